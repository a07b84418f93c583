package com.melratix.sanmedley.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The call screens and the day plan take the position LocationFinder hands them. */
@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    private final List<Location> received = new ArrayList<>();

    @Test
    public void handsOnTheFirstFixOnceAndNullWithNoProvider() {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        new LocationFinder(context, received::add);
        assertEquals(0, received.size());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(13.0827);
        fix.setLongitude(80.2707);
        shadowOf(manager).simulateLocation(fix);
        Location later = new Location(LocationManager.GPS_PROVIDER);
        later.setLatitude(12.0);
        shadowOf(manager).simulateLocation(later);
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertEquals(13.0827, received.get(0).getLatitude(), 1e-9);

        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        received.clear();
        new LocationFinder(context, received::add);
        assertEquals(1, received.size());
        assertNull(received.get(0));
    }
}
