package com.melratix.sanmedley.listener;

import com.melratix.sanmedley.modelclass.Geolistclass;

/**
 * Told which geo-tag row was tapped.
 */
public interface OnGeoItemClickListener {
    void onGeoItemClick(Geolistclass geolistclass);
}
