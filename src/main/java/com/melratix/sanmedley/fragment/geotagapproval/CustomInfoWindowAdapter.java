/*
 * Builds the content of a Google Map marker's info window from a single Locationclass given to the
 * constructor. getInfoWindow returns null, so the map keeps its default frame and calls
 * getInfoContents for the inner view. That method inflates the infowindow layout, shows the
 * marker's title and the stored address, hides the number and distance sections, and shows the
 * image section only when a shared-preference value equals "0". The context must be an Activity,
 * because it is cast to one.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Locationclass;

public class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    /**
     * The empty Locationclass created here is replaced by the constructor argument.
     */
    private Locationclass data=new Locationclass();

    private Context context;

    public CustomInfoWindowAdapter(Context ctx, Locationclass locationclass){
        context = ctx;
        data=locationclass;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Casting to Activity throws ClassCastException if the adapter was built with a
        // non-Activity context.
        View view = ((Activity)context).getLayoutInflater()
                .inflate(R.layout.infowindow, null);

        TextView nameTxt = view.findViewById(R.id.nameTxt);
        TextView addressTxt = view.findViewById(R.id.addressTxt);
        TextView tagimg = view.findViewById(R.id.tagimage);
        LinearLayout imgView = view.findViewById(R.id.imglv);
        LinearLayout llnumber = view.findViewById(R.id.numberLayout);
        LinearLayout lldistance = view.findViewById(R.id.distanceLayout);

        nameTxt.setText(marker.getTitle());
        // The address comes from the adapter's single data object, not from the marker, so every
        // marker using this adapter shows the same address.
        addressTxt.setText(data.getStraddr());
        llnumber.setVisibility(View.GONE);
        lldistance.setVisibility(View.GONE);
        // Only the exact string "0" shows the image section; any other value hides it.
        if(Shared_Preference_Common.getSp_geoTagImg((Activity) context).equals("0")){
            imgView.setVisibility(View.VISIBLE);
        }else {
            imgView.setVisibility(View.GONE);
        }

        // return the view
        return view;
    }
}
