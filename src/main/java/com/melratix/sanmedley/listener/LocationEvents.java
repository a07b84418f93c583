package com.melratix.sanmedley.listener;

import android.location.Location;

/**
 * Receives the position that LocationFinder finds; null when no position could be had.
 */
public interface LocationEvents {
    void OnLocationRecived(Location location);
}
