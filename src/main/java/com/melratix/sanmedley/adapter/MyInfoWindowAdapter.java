/*
 * Builds the contents of a Google Maps marker info window from the marker's title and a
 * '~'-separated snippet. It shows name, phone and address, hides or shows the image row from a
 * geo-tag setting, and shows the distance from a fixed point given in the constructor. It also
 * holds a separate great-circle distance helper that getInfoContents does not use.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Locationclass;

import java.util.ArrayList;
import java.util.Locale;

public class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    ArrayList<Locationclass>loclists=new ArrayList<Locationclass>() ;
    private Context Context;
    /**
     * The constructor's third argument is stored in lat1 and used as the latitude of the start
     * point, and its fourth is stored in lat2 and used as the longitude.
     */
    double lat1,lat2;

    public MyInfoWindowAdapter(Context activity,ArrayList<Locationclass> loclist,double lat,double lat_)  {
        Context=activity;
        loclists=loclist;
        lat1=lat;
        lat2=lat_;

    }

    @Override
    public View getInfoWindow(Marker marker){
        // Returning null makes the map keep its default window frame and ask getInfoContents for
        // the inner view.
        return null;
    }
    /* Builds the info window contents from the marker's title and snippet */
    @Override
    public View getInfoContents(Marker marker) {
        // The context must be an Activity, because its layout inflater is used and it is passed on
        // to the preference read.
        View vi=((Activity)Context).getLayoutInflater().inflate(R.layout.infowindow,null);

        TextView tv1 = (TextView) vi.findViewById(R.id.nameTxt);
        TextView tv2 = (TextView) vi.findViewById(R.id.mobileTxt);
        TextView tv3 = (TextView) vi.findViewById(R.id.addressTxt);
        TextView tv_dist= (TextView) vi.findViewById(R.id.kmTxt);
        TextView tv_Tag= (TextView) vi.findViewById(R.id.tagimage);
        LinearLayout ll_img=(LinearLayout) vi.findViewById(R.id.imglv);
        // A geo-tag image setting of "0" shows the image row; any other value hides it.
        if (Shared_Preference_Common.getSp_geoTagImg((Activity)Context).equals("0"))
        {
            ll_img.setVisibility(View.VISIBLE);
        }else
        {
            ll_img.setVisibility(View.GONE);
        }

        tv1.setText(marker.getTitle());
        // Snippet fields are '~'-separated: address at 0, phone at 2, latitude and longitude at 3 and 4
        String string_Dist = marker.getSnippet();
        // String.split drops trailing empty fields, so the snippet needs a non-empty fifth field
        // for indices 3 and 4 to exist.
        String[] address = string_Dist.split("~");
        if(address[0].equals("")){
            tv3.setText("--");
        }
        else {
            tv3.setText(address[0]);
        }
        String string_Dist1 = marker.getSnippet();
        String[] ph_num = string_Dist1.split("~");
        if(ph_num[2].equals("")){
            tv2.setText("--");
        }
        else {
            tv2.setText(ph_num[2]);
        }
        String string_Dist2 = marker.getSnippet();
        String[] coordinator = string_Dist2.split("~");
        // distanceBetween writes the distance in meters at index 0; the other slots of the array
        // are not read.
        float[] distance = new float[10];
        Location.distanceBetween(lat1,lat2,
                Double.parseDouble(coordinator[3]),Double.parseDouble(coordinator[4]),distance);

        float dismeter=distance[0]/1000;
        // A distance over 1 km is shown in km with one decimal, and anything up to exactly 1 km in
        // meters. For example, 2500 m gives "2.5Km" and 1000 m gives "1000m".
        if(dismeter>1.0f){
            tv_dist.setText("Distance : "+String.format("%.1f",dismeter)+"Km");
        }else{
            // The value is rounded to three decimals in Locale.US so that parseDouble always sees
            // a dot. For example, 432.7 m gives 0.4327 km, which becomes "0.433" and then 433,
            // shown as "433m".
            Double distance_m=Double.parseDouble(String.format(Locale.US,"%.3f",dismeter));
            tv_dist.setText("Distance : "+String.format("%.0f",distance_m*1000)+"m");
        }
        return vi;
    }

    public double distance(double startLat, double startLong,
                           double endLat, double endLong) {

        // Uses the spherical law of cosines: the central angle is turned into degrees, times 60
        // gives nautical miles, and times 1.1515 gives statute miles.
        double dist = radToDeg(Math.acos( Math.sin( degToRad(startLat) ) * Math.sin( degToRad( endLat ) ) + Math.cos( degToRad(startLat) ) * Math.cos( degToRad( endLat )) * Math.cos( degToRad( startLong - endLong ) ) )) * 60 * 1.1515;

        return dist;
    }

    //This function converts decimal degrees to radians
    private  double degToRad(double d) {
        return (d * 3.141592653589793D / 180.0D);
    }
    //This function converts radians to decimal degrees
    private  double radToDeg(double d) {
        return (d * 180.0D / 3.141592653589793D);
    }
}
