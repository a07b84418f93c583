/*
 * Builds the content of a Google Maps marker's info window from the marker's title. getInfoWindow
 * returns null, so the map keeps its default window frame and asks getInfoContents for the inner
 * view. getInfoContents splits the title on "~" into five positional fields (name, SDP, worked
 * with, time, address) and puts them in five TextViews. The first four fields show "--" when
 * empty.
 */
package com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melratix.sanmedley.R;

public class MapViewMarkerWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * Cast to Activity to get a LayoutInflater, so the adapter must be built with an Activity.
     */
    private Context Context;

    public MapViewMarkerWindowAdapter(Context con){
        Context = con;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Inflated with no parent. The map measures and draws the returned view itself.
        View infoWindow = ((Activity) Context).getLayoutInflater().inflate(R.layout.map_marker_info_window, null);

        TextView nameTxt = (TextView) infoWindow.findViewById(R.id.nameTxt);
        TextView Sdp_name = (TextView) infoWindow.findViewById(R.id.SDP_Name);
        TextView Worked_with = (TextView) infoWindow.findViewById(R.id.Worked_with_Name);
        TextView timeTxt = (TextView) infoWindow.findViewById(R.id.timeTxt);
        TextView addressTxt = (TextView) infoWindow.findViewById(R.id.addressTxt);

        // Marker title fields are joined with "~": name, SDP, worked with, time, address
        String[] title = marker.getTitle().split("~", -1);

        // A title with fewer than four "~" separators gives fewer than five parts, and the
        // indexing throws ArrayIndexOutOfBoundsException. For "A~~B~10:30~X", name shows A, SDP
        // shows "--", worked with shows B, time shows 10:30 and address shows X.
        if (title[0].equals("")){
            nameTxt.setText("--");
        }
        else {
            nameTxt.setText(title[0]);
        }
        if (title[1].equals("")){
            Sdp_name.setText("--");
        }
        else {
            Sdp_name.setText(title[1]);
        }
        if (title[2].equals("")){
            Worked_with.setText("--");
        }
        else {
            Worked_with.setText(title[2]);
        }
        if (title[3].equals("")){
            timeTxt.setText("--");
        }
        else {
            timeTxt.setText(title[3]);
        }
        // The address has no "--" fallback. The -1 limit keeps trailing empty strings, so
        // "a~b~c~d~" yields five parts and an empty address is shown blank.
        addressTxt.setText(title[4]);
        return infoWindow;
    }
}
