package com.melratix.sanmedley.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.melratix.sanmedley.listener.LocationEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the device's position once and hands it to the listener given at construction.
 * The freshest last known fix of the enabled providers is handed on at once, inside the
 * constructor; without one, a single update is asked of each enabled provider and the first one
 * to answer is handed on. With no provider enabled the listener gets null at once.
 * Needs the location permission: without it the constructor throws SecurityException.
 */
public class LocationFinder implements LocationListener {

    /**
     * The same callback under the name some screens use for it.
     */
    public interface MyLocationListener extends LocationEvents {
        void locationDetect(Location location);

        @Override
        default void OnLocationRecived(Location location) {
            locationDetect(location);
        }
    }

    private final LocationManager locationManager;
    private final LocationEvents locationEvents;
    private boolean delivered = false;

    public LocationFinder(Context context, LocationEvents locationEvents) {
        this.locationEvents = locationEvents;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager != null && locationManager.isProviderEnabled(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            deliver(null);
            return;
        }

        Location best = null;
        for (String provider : providers) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            deliver(best);
            return;
        }
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
        }
    }

    private void deliver(Location location) {
        if (delivered) {
            return;
        }
        delivered = true;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        locationEvents.OnLocationRecived(location);
    }

    @Override
    public void onLocationChanged(Location location) {
        deliver(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
