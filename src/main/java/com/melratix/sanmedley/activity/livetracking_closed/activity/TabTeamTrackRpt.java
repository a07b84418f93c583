/*
 * Shows team members' positions as blue markers on a map held in a child SupportMapFragment, and
 * opens TeamTrackBottomOption when a marker's info window is tapped. Markers come from
 * TrackingReportMainActivity.ArrayMapLoc but are drawn only when the stored live-location JSON is
 * non-empty. Each marker packs its data into "~"-joined title and snippet strings.
 * onInfoWindowClick splits them back into static Dcrdatas fields that the bottom sheet reads, so
 * the two formats must stay in step.
 */
package com.melratix.sanmedley.activity.livetracking_closed.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

public class TabTeamTrackRpt extends Fragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    private GoogleMap mMap;
    public SupportMapFragment mapFragment;
    String JSONData = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_track_rpt, container, false);

        // Created and registered for onMapReady once per fragment instance; a recreated view
        // reuses the same map fragment.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(this);
        }

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.Fragment_Team, mapFragment);
        ft.addToBackStack(null).commit();

        return view;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        Dcrdatas.MapSFMobile = "";
        Dcrdatas.MapRouteSFAddr = "";
        Dcrdatas.MapPopUpSFCode = "";

        // The title is "code~name", so index 0 is the staff code.
        Dcrdatas.MapPopUpSFCode = marker.getTitle().split("~")[0];
        // The snippet is "time~mobile~address~lat~lon". Lat and lon were parsed as numbers to
        // place the marker, so they are non-empty, and split therefore keeps empty mobile and
        // address entries at indices 1 and 2. Example: "10:15~~Main Rd~12.9~77.6" sets MapSFMobile
        // to "--" and MapRouteSFAddr to "Main Rd".
        String[] Details = marker.getSnippet().split("~");

        if(Details[1].equals("")){
            Dcrdatas.MapSFMobile = "--";
        }else{
            Dcrdatas.MapSFMobile = Details[1];
        }

        if(Details[2].equals("")){
            Dcrdatas.MapRouteSFAddr= "--";
        }else{
            Dcrdatas.MapRouteSFAddr = Details[2];
        }

        // The sheet reads the Dcrdatas fields set above, so they must be assigned before it is
        // shown.
        TeamTrackBottomOption teamTrackBottomOption = new TeamTrackBottomOption();
        teamTrackBottomOption.show(getActivity().getSupportFragmentManager(), "ModalBottomSheet");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        try {
            mMap = googleMap;
            // Removes any earlier markers before drawing.
            mMap.clear();

            // The stored string only gates drawing on whether it is empty; marker values come from
            // ArrayMapLoc.
            JSONData = Shared_Preference_Common.getLiveTrackSFLocationJsonData(getActivity());

            if(JSONData.equalsIgnoreCase("")){
                JSONData = "[]";
            }else {
                for (int i = 0; i < TrackingReportMainActivity.ArrayMapLoc.size(); i++) {
                    Log.d("onMapReady:",""+TrackingReportMainActivity.ArrayMapLoc.size());
                    double Lat = Double.parseDouble(TrackingReportMainActivity.ArrayMapLoc.get(i).getLat());
                    double Lon = Double.parseDouble(TrackingReportMainActivity.ArrayMapLoc.get(i).getLon());

                    LatLng latLng = new LatLng(Lat, Lon);
                    mMap.addMarker(new MarkerOptions().position(latLng)
                            .title(TrackingReportMainActivity.ArrayMapLoc.get(i).getSF_Code() + "~" + TrackingReportMainActivity.ArrayMapLoc.get(i).getSf_Name())
                            .snippet(TrackingReportMainActivity.ArrayMapLoc.get(i).getTime() + "~" + TrackingReportMainActivity.ArrayMapLoc.get(i).getSF_Mobile() + "~" + TrackingReportMainActivity.ArrayMapLoc.get(i).getAddr()+"~"+TrackingReportMainActivity.ArrayMapLoc.get(i).getLat()+"~"+TrackingReportMainActivity.ArrayMapLoc.get(i).getLon())
                            .draggable(false)
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

                    // The camera moves for every marker, so it ends centred on the last one at
                    // zoom 10.
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Lat, Lon), 10.0f));

                    TeamTrackingPopDetails info = new TeamTrackingPopDetails(getActivity(), Lat, Lon,"1");
                    // The map keeps only the most recently set adapter, so the one built with the
                    // last marker's coordinates is the one used.
                    mMap.setInfoWindowAdapter(info);
                }

                mMap.setOnInfoWindowClickListener(this);
            }

        } catch (Exception e) {

            // A non-numeric lat or lon stops drawing at that entry, keeping the earlier markers,
            // and the click listener is then never registered.
            e.printStackTrace();
        }
    }
}
