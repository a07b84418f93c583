/*
 * Info-window adapter for a marker whose snippet holds "time~address". It fills the default window
 * frame with a layout that shows only the visit time and the address, hiding the name, mobile and
 * route rows. The context passed in must be an Activity, because its layout inflater builds the
 * view.
 */
package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melratix.sanmedley.R;

public class TeamTrackSFPopDetails implements GoogleMap.InfoWindowAdapter {

    private Context Context;
    double lat1, lat2;

    public TeamTrackSFPopDetails(Context Context, double lat1, double lat2) {
        this.Context = Context;
        this.lat1 = lat1;
        this.lat2 = lat2;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        View view = ((Activity) Context).getLayoutInflater().inflate(R.layout.activity_track_pop, null);

        LinearLayout ll_Name = (LinearLayout) view.findViewById(R.id.ll_Name);
        TextView Txt_Name = (TextView) view.findViewById(R.id.Txt_Name);
        LinearLayout ll_Time = (LinearLayout) view.findViewById(R.id.ll_Time);
        TextView Txt_VisitTime = (TextView) view.findViewById(R.id.Txt_VisitTime);
        LinearLayout ll_Mobile = (LinearLayout) view.findViewById(R.id.ll_Mobile);
        TextView Txt_Mobile = (TextView) view.findViewById(R.id.Txt_Mobile);
        LinearLayout ll_Address = (LinearLayout) view.findViewById(R.id.ll_Address);
        TextView Txt_Address = (TextView) view.findViewById(R.id.Txt_Address);
        LinearLayout ll_Distance = (LinearLayout) view.findViewById(R.id.ll_Distance);
        TextView Txt_KM = (TextView) view.findViewById(R.id.Txt_KM);
        LinearLayout ll_Route = (LinearLayout) view.findViewById(R.id.ll_Route);
        TextView Txt_Route = (TextView) view.findViewById(R.id.Txt_Route);
        TextView Txt_TagImage = (TextView) view.findViewById(R.id.Txt_TagImage);

        // The distance row and tag image are left with the visibility the layout gives them.
        ll_Name.setVisibility(View.GONE);
        ll_Mobile.setVisibility(View.GONE);
        ll_Route.setVisibility(View.GONE);
        ll_Time.setVisibility(View.VISIBLE);
        ll_Address.setVisibility(View.VISIBLE);

        // Index 0 is the time, shown in upper case, and index 1 is the address. String.split drops
        // trailing empty parts, so "10:15 am~" yields one element, and the length check then shows
        // "--" for the address. An empty snippet yields [""], so both rows show "--".
        String[] Details = marker.getSnippet().split("~");

        if (Details[0].equals("")) {
            Txt_VisitTime.setText("--");
        } else {
            Txt_VisitTime.setText(Details[0].toUpperCase());
        }

        if (Details.length < 2 || Details[1].equals("")) {
            Txt_Address.setText("--");
        } else {
            Txt_Address.setText(Details[1]);
        }

        return view;
    }
}
