package com.melratix.sanmedley.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.maps.LocationSource;

/**
 * Map location source fed by LocationManager: while the map has it active, the last known fix
 * and then every fix of the enabled GPS and network providers go to the map's listener.
 */
public class CurrentLocationProviderUtils implements LocationSource, LocationListener {

    private final LocationManager locationManager;
    private OnLocationChangedListener listener;

    public CurrentLocationProviderUtils(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        listener = onLocationChangedListener;
        if (locationManager == null) {
            return;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    Location last = locationManager.getLastKnownLocation(provider);
                    if (last != null) {
                        listener.onLocationChanged(last);
                    }
                    locationManager.requestLocationUpdates(provider, 5000L, 5f, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // Without the location permission the map shows no own position.
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        listener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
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
