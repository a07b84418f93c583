package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melratix.sanmedley.R;

/**
 * Info window of a team member's marker: the name from the title "code~name", and the time,
 * mobile and address from the snippet "time~mobile~address~lat~lon", each "--" when empty.
 */
public class TeamTrackingPopDetails implements GoogleMap.InfoWindowAdapter {

    private Context Context;
    double lat1, lat2;
    String mode;

    public TeamTrackingPopDetails(Context Context, double lat1, double lat2, String mode) {
        this.Context = Context;
        this.lat1 = lat1;
        this.lat2 = lat2;
        this.mode = mode;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = ((Activity) Context).getLayoutInflater().inflate(R.layout.activity_track_pop, null);

        TextView Txt_Name = view.findViewById(R.id.Txt_Name);
        TextView Txt_VisitTime = view.findViewById(R.id.Txt_VisitTime);
        TextView Txt_Mobile = view.findViewById(R.id.Txt_Mobile);
        TextView Txt_Address = view.findViewById(R.id.Txt_Address);
        LinearLayout ll_Distance = view.findViewById(R.id.ll_Distance);
        LinearLayout ll_Route = view.findViewById(R.id.ll_Route);
        view.findViewById(R.id.Txt_TagImage).setVisibility(View.GONE);
        ll_Distance.setVisibility(View.GONE);
        ll_Route.setVisibility(View.GONE);

        String[] title = marker.getTitle().split("~");
        String[] details = marker.getSnippet().split("~");
        Txt_Name.setText(title.length > 1 && !title[1].equals("") ? title[1] : "--");
        Txt_VisitTime.setText(details[0].equals("") ? "--" : details[0].toUpperCase());
        Txt_Mobile.setText(details[1].equals("") ? "--" : details[1]);
        Txt_Address.setText(details[2].equals("") ? "--" : details[2]);
        return view;
    }
}
