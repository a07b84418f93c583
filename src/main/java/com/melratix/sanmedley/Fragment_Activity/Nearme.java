/*
 * Shows a map around the user's position with geotagged customer locations fetched from a server,
 * keeping only those within a radius stored in preferences. The fused location client started in
 * onCreateView writes each fix into the latitude and longitude fields, and every drawing path
 * reads them; until the first fix arrives they stay 0.0. totaltags posts a customer-type code,
 * rebuilds loclist from the JSON reply and redraws the own-position marker, the radius circle and
 * the in-range markers; the floating buttons call it with different codes. onMapReady also
 * registers a my-location listener that repeats the same redraw from loclist on each location
 * change. When the geotag-image flag is "0", tapping an info window opens a dialog that loads that
 * location's photo with Picasso.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.MyInfoWindowAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Locationclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.CurrentLocationProviderUtils;
import com.melratix.sanmedley.util.GPSTracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the map-ready, Google API connection and fused-location callbacks itself, so this
 * instance is the listener passed to getMapAsync, to the GoogleApiClient builder and to
 * requestLocationUpdates.
 */
public class Nearme extends Fragment implements OnMapReadyCallback,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,LocationListener {
    /**
     * Kept across view re-creation: onCreateView creates it and calls getMapAsync only while it is
     * null, and each new view re-attaches the same instance.
     */
    private SupportMapFragment mapFragment;
    /**
     * Assigned in onMapReady, which is also where every totaltags call and button listener
     * originates, so the response handlers run with it set.
     */
    private GoogleMap mMap;
      GPSTracker gpsTrack;
    ImageView iv_back;
    /**
     * Each draw loop overwrites this, so it only refers to the most recently added marker.
     */
    Marker marker;
    private Circle mCircle;
    Location location;
    /**
     * Search radius in kilometres. Multiplied by 1000 it gives both the circle radius and the
     * cutoff in metres that distance() results are compared against.
     */
    double limitKm;
    FloatingActionButton fab1,fab2,fab3,fab4,fab5,fab6;

    /**
     * Written only by onLocationChanged. Both stay 0.0 until the first fused update, so early
     * draws put the circle and own marker at 0,0.
     */
    double latitude, longitude;
    LocationManager locationManager;
    /**
     * Locations last fetched. totaltags replaces its contents only when a reply has at least one
     * entry. The location listener and every info-window adapter read it.
     */
    ArrayList<Locationclass> loclist = new ArrayList<Locationclass>();
    GoogleApiClient mLocationClient;
    /**
     * Set to 1 through 6 by whichever floating button was pressed last.
     */
    int tab_id =0;
    FloatingActionMenu menudown;
    private static final String TAG = "Tracking_activity";
    /**
     * Priority is set to high accuracy in onCreateView. onConnected passes this request to
     * requestLocationUpdates.
     */
    LocationRequest mLocationRequest = new LocationRequest();


    /**
     * Re-checks the GPS provider every time the fragment resumes, so coming back from the settings
     * screen with GPS still off shows the alert again.
     */
    @Override
    public void onResume() {
        super.onResume();
        enableGPS();
    }

    @Override
    public void onDestroyView() {
        // Removing updates needs a connected client, so it is done only while connected. The
        // disconnect that follows stops further onLocationChanged calls after the view is gone.
        if (mLocationClient != null && mLocationClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mLocationClient, this);
        }
        if (mLocationClient != null) {
            mLocationClient.disconnect();
        }
        super.onDestroyView();
    }

    /**
     * Inflates the layout, attaches the map, labels the buttons, prompts for GPS and starts the
     * fused location client. Map drawing itself waits for onMapReady.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.activity_nearme, container, false);

        // getMapAsync is called only when the map fragment is first created. A later view reuses
        // the instance without asking for the map again.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(this); // getMapAsync must be called on the main thread.
        }

        // The stored radius string must parse as a double. A non-numeric value throws
        // NumberFormatException here and the view is not created.
        String strlimitKM = Shared_Preference_Common.getdiisradFromSP(getActivity());
        limitKm = Double.parseDouble(strlimitKM);

        Log.d("KM", String.valueOf(limitKm));

        // The map is hosted as a child fragment in R.id.map2. replace swaps the retained instance
        // into each newly inflated container.
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.map2, mapFragment);
        fragmentTransaction.commit();

        fab1 = (FloatingActionButton) v.findViewById(R.id.fab1_near);
        fab2 = (FloatingActionButton) v.findViewById(R.id.fab2_near);
        fab3 = (FloatingActionButton) v.findViewById(R.id.fab3_near);
        fab4 = (FloatingActionButton) v.findViewById(R.id.fab4_near);
        fab5 = (FloatingActionButton) v.findViewById(R.id.fab5_near);
        fab6 = (FloatingActionButton) v.findViewById(R.id.fab6_near);


        // Captions come from shared preferences. Visibility of buttons 2 to 6 is decided later, in
        // onMapReady.
        fab1.setLabelText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        fab2.setLabelText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        fab3.setLabelText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        fab4.setLabelText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
        fab5.setLabelText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
        fab6.setLabelText(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));


        iv_back = (ImageView) v.findViewById(R.id.back_btnnearme);
        // Back starts HomeActivity with no transition animation.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent mIntent = new Intent(getActivity(), HomeActivity.class);
                startActivity(mIntent);
                getActivity().overridePendingTransition(0, 0);

            }
        });

        menudown = (FloatingActionMenu) v.findViewById(R.id.menu_down);


        // The location client below is built and connected whatever the user answers in the GPS
        // prompt.
        enableGPS();

        // Once the client connects, onConnected requests updates for this instance.
        // onConnectionFailed and onConnectionSuspended are empty, so a failed connection leaves
        // latitude and longitude at their last values.
        mLocationClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this) .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mLocationClient.connect();
        // The priority is set right after connect() is requested. The request object is only read
        // when onConnected runs.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationClient.connect();

        return v;
    }


    /**
     * Runs once the map is available. It seeds loclist, starts the first fetch with code "D", sets
     * up the buttons, draws the initial markers and circle, and installs the my-location redraw
     * listener.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;


        // gpsTrack supplies the coordinates handed to each MyInfoWindowAdapter. Creating it here
        // means every adapter built later in this fragment has a non-null tracker.
        gpsTrack = new GPSTracker(getActivity()) ;

        Log.d("Locationclass", String.valueOf(latitude)+"  "+String.valueOf(longitude));

        // loclist is reset to a single entry built from the latitude and longitude fields. That
        // entry is what the loop below draws, because the totaltags reply that refills loclist
        // arrives asynchronously, after onMapReady returns.
        loclist.clear();


        Locationclass loc11 = new Locationclass(String.valueOf(latitude),String.valueOf(longitude),"Nungambakkam","","","","","");
        loclist.add(loc11);


        // Loads the "D" set as the default view; the first button sends the same code.
        totaltags("D");


        // Each of buttons 2 to 6 becomes visible only when its preference flag is exactly "0". Any
        // other value leaves the layout's default visibility.
        if (Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0")){
            fab2.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0")){
            fab3.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0")){
            fab4.setVisibility(View.VISIBLE);
            }

        if (Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0")){
            fab5.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")){
            fab6.setVisibility(View.VISIBLE);
        }



        // Each button sends its customer code to totaltags, records its number in tab_id and
        // closes the menu with animation. The map is redrawn only when the reply arrives.
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totaltags("D");
                tab_id = 1;
                menudown.close(true);
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totaltags("C");
                tab_id = 2;
                menudown.close(true);
            }
        });

        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totaltags("S");
                tab_id = 3;
                menudown.close(true);
            }
        });

        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totaltags("U");
                tab_id = 4;
                menudown.close(true);
            }
        });

        fab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totaltags("H");
                tab_id = 5;
                menudown.close(true);
            }
        });

        fab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totaltags("H");
                tab_id = 6;
                menudown.close(true);
            }
        });

        // Each move to a point is followed by an animated zoom-15 camera change to the current
        // position, so the camera ends on the user. Each snippet joins two fields with '~', and
        // the info-window click handler splits them apart again.
        for (int i = 0; i < loclist.size(); i++) {

            String strlatitu = loclist.get(i).getStrlat();
            String strlongitu = loclist.get(i).getStrlong();
            // Coordinates are stored as strings. A non-numeric value throws NumberFormatException,
            // and nothing in onMapReady catches it.
            LatLng point2 = new LatLng(Double.parseDouble(strlatitu),Double.parseDouble(strlongitu));

            mMap.moveCamera(CameraUpdateFactory.newLatLng(point2));


            LatLng coordinate = new LatLng(latitude, longitude);
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 15));


            marker = mMap.addMarker(new MarkerOptions()
                    .position(point2)
                    .title(loclist.get(i).getName())

                    .snippet(loclist.get(i).getStraddr() +"~"+ loclist.get(i).getImgs())
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

        }

        // Setting a custom info window adapter for the google map
        MyInfoWindowAdapter infoWindowAdapter = new MyInfoWindowAdapter(getActivity(),loclist,gpsTrack.getLatitude(),gpsTrack.getLongitude());
        mMap.setInfoWindowAdapter(infoWindowAdapter);

        // The try covers only registering the listener. Exceptions thrown later inside the click
        // handler, such as a snippet with no '~' or an empty login list, are not caught by it.
        try {

            // The photo dialog is attached only when the geotag-image preference is exactly "0".
            if (Shared_Preference_Common.getSp_geoTagImg(getActivity()).equals("0")){

                mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {



            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog dialog = builder.create();
            LayoutInflater inflater1 = getLayoutInflater();
            View dialogLayout = inflater1.inflate(R.layout.image_dialogbox, null);
            dialog.setView(dialogLayout);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // The SF code for the photo URL comes from the first CustomerMe in the login JSON
            // stored in SQLite. With no row, Log_Values stays null, Gson returns null, and
            // Cus_list.get(0) throws.
            SQLite db = new SQLite(getActivity());
            Cursor cursor = db.FetchLoginDetails();
            String Log_Values=null;
            if (cursor.moveToFirst()) {
                Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            List<CustomerMe> Cus_list = new Gson().fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
            }.getType());


            final ImageView  imgview = (ImageView) dialogLayout.findViewById(R.id.webview);

            // Index 1 is the text after the first '~'. The -1 limit keeps it even when it is
            // empty, and a snippet with no '~' throws ArrayIndexOutOfBoundsException. The value is
            // shared through the static Dcrdatas field.
            Dcrdatas.DCr_latitude  = marker.getSnippet().split("~", -1)[1];

            Log.d("tagimag",Dcrdatas.DCr_latitude);

            String get_url_response = Shared_Preference_Common.getconfig_url(getActivity());

            // Example: base B, SF code S and image name N give B/photos/S_N.
            final  String loadimage = get_url_response + "/"+"photos/"+Cus_list.get(0).getSFCode()+"_"+Dcrdatas.DCr_latitude;

            Log.d("tagimag",loadimage);

            // If the first load fails, one retry is made with the scheme swapped. String.replace
            // changes every occurrence of the substring, not only the scheme, and the retry has no
            // further fallback.
            Picasso.with(getActivity()).load(loadimage).into(imgview, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    if(loadimage.contains("https")){
                        Picasso.with(getActivity()).load(loadimage.replace("https","http")).into(imgview);
                    }
                    else{
                        Picasso.with(getActivity()).load(loadimage.replace("http","https")).into(imgview);
                    }
                }
            });

            dialog.show();



                    }
                });
            }
        }catch (Exception ex){

        }


        // The radius is in metres, so limitKm 2.5 gives 2500. The circle is centred on the
        // latitude and longitude fields, not on the entries drawn above.
        final CircleOptions co = new CircleOptions().center(new LatLng(latitude, longitude)).radius(limitKm* 1000).strokeWidth(0f)
                .fillColor(0x550000FF);

        LatLng coordinate0 = new LatLng(latitude, longitude);

        // Hue 0 keeps the own-position marker distinct from the HUE_BLUE location markers.
        marker = mMap.addMarker(new MarkerOptions().position(coordinate0) .icon(BitmapDescriptorFactory.defaultMarker(0)));

        mCircle = googleMap.addCircle(co);
        // The custom location source feeds the my-location layer. That layer drives the listener
        // below once setMyLocationEnabled is called at the end of this method.
        mMap.setLocationSource(new CurrentLocationProviderUtils(getActivity()));

        // On every location change the map is cleared and rebuilt from loclist around the latitude
        // and longitude fields. The Location argument is not read, so the picture follows the
        // fused fixes stored by onLocationChanged.
        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

                float[] distance = new float[2];

                // clear removes all markers and the circle, so the own marker, the in-range
                // markers and the circle are all re-added below in the same pass.
                mMap.clear();

                LatLng coordinate = new LatLng(latitude, longitude);
                marker = mMap.addMarker(new MarkerOptions().position(coordinate) .icon(BitmapDescriptorFactory.defaultMarker(0)));

                try {
                for (int i = 0; i < loclist.size(); i++) {


                    String strlatitu = loclist.get(i).getStrlat();
                String strlongitu = loclist.get(i).getStrlong();

                    String latitutest = loclist.get(i).getStrlat();

                    // Only the latitude is checked here. An empty longitude still reaches
                    // parseDouble, and the NumberFormatException catch then ends the loop early,
                    // leaving later entries undrawn.
                    if (latitutest!= null && latitutest.length() > 0 ) {

                    LatLng point2 = new LatLng(Double.parseDouble(strlatitu),Double.parseDouble(strlongitu));

                    mMap.moveCamera(CameraUpdateFactory.newLatLng(point2));

                    LatLng coordinate112 = new LatLng(latitude, longitude);
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate112, 15));


                    Double Km_dist = distance(latitude, longitude, Double.parseDouble(loclist.get(i).getStrlat()), Double.parseDouble(loclist.get(i).getStrlong()));

                    // Double.compareTo returns 1 only when the distance is strictly greater, so a
                    // point exactly on the radius still gets a marker. With limitKm 1, a point
                    // 1112 m away is skipped and one 800 m away is drawn.
                    if (Km_dist.compareTo(limitKm* 1000) == 1) {

                    // Location is outside the circle, no marker
                    } else {


                        marker = mMap.addMarker(new MarkerOptions()
                                .position(point2)
                                .title(loclist.get(i).getName())
                                .snippet(loclist.get(i).getAddr() +"~"+ loclist.get(i).getImgs())
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));



                    }
                        }
                }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }



                // Setting a custom info window adapter for the google map
                MyInfoWindowAdapter infoWindowAdapter = new MyInfoWindowAdapter(getActivity(),loclist,gpsTrack.getLatitude(),gpsTrack.getLongitude());
                mMap.setInfoWindowAdapter(infoWindowAdapter);

                // The flag is re-read on every location change, so a changed preference takes
                // effect on the next redraw.
                if (Shared_Preference_Common.getSp_geoTagImg(getActivity()).equals("0")){

                    mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                        @Override
                        public void onInfoWindowClick(Marker marker) {


                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        AlertDialog dialog = builder.create();
                        LayoutInflater inflater1 = getLayoutInflater();
                        View dialogLayout = inflater1.inflate(R.layout.image_dialogbox, null);
                        dialog.setView(dialogLayout);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        SQLite db = new SQLite(getActivity());
                        Cursor cursor = db.FetchLoginDetails();
                        String Log_Values=null;
                        if (cursor.moveToFirst()) {
                            Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
                        }
                        cursor.close();
                        List<CustomerMe> Cus_list = new Gson().fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
                        }.getType());


                        final ImageView  imgview = (ImageView) dialogLayout.findViewById(R.id.webview);

                        // Same snippet rule as the other click handlers: index 1 is the text after
                        // the first '~', possibly empty.
                        Dcrdatas.DCr_latitude  = marker.getSnippet().split("~", -1)[1];

                        Log.d("tagimag",Dcrdatas.DCr_latitude);

                        String get_url_response = Shared_Preference_Common.getconfig_url(getActivity());

                      final  String loadimage = get_url_response + "/"+"photos/"+Cus_list.get(0).getSFCode()+"_"+Dcrdatas.DCr_latitude;

                        Log.d("tagimag",loadimage);

                        Picasso.with(getActivity()).load(loadimage).into(imgview, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                                if(loadimage.contains("https")){
                                    Picasso.with(getActivity()).load(loadimage.replace("https","http")).into(imgview);
                                }
                                else{
                                    Picasso.with(getActivity()).load(loadimage.replace("http","https")).into(imgview);
                                }
                            }
                        });



                        dialog.show();




                     }
                    });
                }

                // The circle is re-added last, centred on the same latitude and longitude as the
                // own marker drawn at the start of this pass.
                CircleOptions co = new CircleOptions().center(new LatLng(latitude, longitude)).radius(limitKm* 1000).strokeWidth(0f)
                        .fillColor(0x550000FF);



                mCircle = googleMap.addCircle(co);

                Location.distanceBetween(latitude,
                        longitude,
                        mCircle.getCenter().latitude,
                        mCircle.getCenter().longitude,
                        distance);


            }
        });

        // Without fine or coarse location permission the method stops here. Everything above is
        // already drawn, but the my-location layer that triggers the listener stays off.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);

    }


    /**
     * Reverse-geocodes a point to its first match and logs the full address line. Only IOException
     * is caught, so an empty result list throws IndexOutOfBoundsException out of this method.
     */
    public void gettingAddress(double latitu, double longitu){
        Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
        List<Address> addresses = null;
        try {
            // The call is synchronous and blocks the calling thread while the lookup runs. A limit
            // of 1 asks for at most one address.
            addresses = geocoder.getFromLocation(latitu, longitu, 1);

            String address_total = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();

            Log.v("totally_printing_add",address_total);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Haversine great-circle distance in metres, using degree inputs on a sphere of radius 6371000
     * m. Example: two points 0.01° of latitude apart on one meridian give dLat ≈ 0.00017453 rad, c
     * ≈ 0.00017453 and about 1112 m.
     */
    public double distance(double lat1, double lng1, double lat2, double lng2) {
        double earthRadius = 6371000; //meters
        double dLat = Math.toRadians(lat2-lat1);
        double dLng = Math.toRadians(lng2-lng1);
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLng/2) * Math.sin(dLng/2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
        // The float cast rounds the result to float precision, about a millimetre at 10 km, before
        // it is widened back to double.
        double dist = (float) (earthRadius * c);

        Log.d("Distance", String.valueOf(dist));

        return dist;
    }


    /**
     * Fetches geotagged locations for one customer code and redraws the map from the reply. It
     * posts axn=get/geotag with a JSON body holding the stored SF code and the code. A
     * non-cancelable progress dialog shows until the call completes. A 200 or 201 reply with
     * entries replaces loclist and redraws the own marker, circle and in-range markers. When
     * nothing is in range, it shows a toast instead.
     */
    private void totaltags(String customer_code) {

        // Cus_list is used only in a log line below, but get(0) there still needs at least one
        // stored login entry; otherwise it throws before the call is enqueued and the progress
        // dialog stays up.
        SQLite db = new SQLite(getActivity());
        Cursor cursor = db.FetchLoginDetails();
        String Log_Values=null;
        if (cursor.moveToFirst()) {
            Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        List<CustomerMe> Cus_list = new Gson().fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // The dialog cannot be cancelled, so the user waits until onResponse or onFailure
        // dismisses it; both check isShowing first.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);

        Map<String, String> map_postdata = new HashMap<>();
        // The action travels in the query map, and the JSON string is passed separately to
        // getDataAsJArray against the base URL read from AppConfig.
        map_postdata.put("axn", "get/geotag");


        JSONObject json = new JSONObject();
        try {
            json.put("SF",Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            json.put("cust",customer_code);
            Log.d("doctor",json.toString());

            AppConfig.getInstance(getActivity());
            Call<JsonArray> mydayplancall = apii.getDataAsJArray(AppConfig.getBaseurl(),map_postdata,json.toString());
            Log.d("map Request", map_postdata + Cus_list.get(0).getDivisionCode() + "MR0416MR0416mu1");
            Log.d("map Request", json.toString());

            mydayplancall.enqueue(new retrofit2.Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("map:Code", response.code()+" - "+response.toString());

                    if(mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }

                    boolean shownear =false;

                    // Only 200 and 201 count as success. Any other code is logged, and the map and
                    // loclist are left as they were.
                    if(response.code()==200 || response.code()==201){

                        Log.d("map:Res", response.body().toString());
                        try {

                            // The map is cleared before parsing, so a reply that is not a JSON
                            // array leaves it empty until the next draw.
                            mMap.clear();

                            JSONArray myarray = new JSONArray(response.body().toString());

                            // An empty array keeps the previous loclist and skips all drawing.
                            // shownear stays false, so the block below leaves only the own marker
                            // and circle.
                            if (myarray.length()>0) {

                                loclist.clear();


                                for (int i = 0; i < myarray.length(); i++) {

                                    JSONObject jsonObject = myarray.getJSONObject(i);

                                    String name = jsonObject.optString("name");
                                    String beatName = jsonObject.optString("addr");
                                    String Subregion_phone = jsonObject.optString("phone");
                                    String Img_Name = jsonObject.optString("img_name");
                                    String mapid = jsonObject.optString("MapId");
                                    String Cust_id = jsonObject.optString("Cust_Code");
                                    String strlt = jsonObject.optString("lat");
                                    String strlong = jsonObject.optString("long");
                                    String straddr = jsonObject.optString("addrs");
                                    String stat_flag = jsonObject.optString("StatFlag");
                                    String div_code = jsonObject.optString("Division_code");


                                            // Each JSON object becomes one Locationclass.
                                            // optString turns missing keys into empty strings, and
                                            // the empty-latitude check below relies on that to
                                            // skip entries.
                                            Locationclass loc3 = new Locationclass(strlt, strlong, name + "," + beatName, Cust_id, name, beatName, Subregion_phone, Img_Name);
                                            loclist.add(loc3);


                                }

                                // The own marker and the zoom-15 camera use the latitude and
                                // longitude fields, so before the first fix they point at 0,0.
                                LatLng coordinate12 = new LatLng(latitude, longitude);
                                marker = mMap.addMarker(new MarkerOptions().position(coordinate12).icon(BitmapDescriptorFactory.defaultMarker(0)));
                                mMap.moveCamera(CameraUpdateFactory.newLatLng(coordinate12));
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinate12, 15));


                                MyInfoWindowAdapter infoWindowAdapter = new MyInfoWindowAdapter(getActivity(),loclist,gpsTrack.getLatitude(),gpsTrack.getLongitude());
                                mMap.setInfoWindowAdapter(infoWindowAdapter);

                                final CircleOptions co = new CircleOptions().center(new LatLng(latitude, longitude)).radius(limitKm* 1000).strokeWidth(0f)
                                        .fillColor(0x550000FF);
                                mCircle = mMap.addCircle(co);

                                // shownear turns true at the first entry within the radius. Only
                                // then does this redraw stay on screen instead of being cleared
                                // below.
                                for (int j = 0; j < loclist.size(); j++) {

                                    String latitutest = loclist.get(j).getStrlat();

                                    // An empty lat skips the entry. A non-empty lat or long that
                                    // is not numeric throws NumberFormatException, which the
                                    // catch below handles by ending the redraw.
                                    if (latitutest!= null && latitutest.length() > 0 ) {

                                    String latituess = loclist.get(j).getStrlat();
                                    String longtuess = loclist.get(j).getStrlong();

                                    LatLng point3 = new LatLng(Double.parseDouble(latituess),Double.parseDouble(longtuess));

                                    Double Km_dist = distance(latitude, longitude, Double.parseDouble(loclist.get(j).getStrlat()), Double.parseDouble(loclist.get(j).getStrlong()));
                                    // Same cutoff as the location listener: entries strictly
                                    // farther than limitKm*1000 metres get no marker.
                                    if (Km_dist.compareTo(limitKm* 1000) == 1) {

                                        // Location is outside the circle, no marker
                                    } else {
                                        shownear=true;

                                        marker = mMap.addMarker(new MarkerOptions()
                                                .position(point3)
                                                .title(loclist.get(j).getName())
                                                .snippet(loclist.get(j).getAddr() +"~"+ loclist.get(j).getImgs())
                                                .draggable(true)
                                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

                                    }
                                        }
                                }


                                // Setting a custom info window adapter for the google map
                                MyInfoWindowAdapter infoWindowAdapter1 = new MyInfoWindowAdapter(getActivity(),loclist,gpsTrack.getLatitude(),gpsTrack.getLongitude());
                                // This adapter replaces the one set before the loop.
                                mMap.setInfoWindowAdapter(infoWindowAdapter1);

                                // Registration happens only in the non-empty branch, so an empty
                                // reply keeps whichever info-window listener was set before.
                                try {
                                    if (Shared_Preference_Common.getSp_geoTagImg(getActivity()).equals("0")){
                                        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick(Marker marker) {


                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });

                                    AlertDialog dialog = builder.create();
                                    LayoutInflater inflater1 = getLayoutInflater();
                                    View dialogLayout = inflater1.inflate(R.layout.image_dialogbox, null);
                                    dialog.setView(dialogLayout);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                    SQLite db = new SQLite(getActivity());
                                    Cursor cursor = db.FetchLoginDetails();
                                    String Log_Values=null;
                                    if (cursor.moveToFirst()) {
                                        Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
                                    }
                                    cursor.close();
                                    List<CustomerMe> Cus_list = new Gson().fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
                                    }.getType());


                                    final ImageView  imgview = (ImageView) dialogLayout.findViewById(R.id.webview);

                                    // The snippet is built as "address~image name". Index 1 takes
                                    // the text after the first '~', so an address containing '~'
                                    // shifts the fields. An empty image name gives an empty
                                    // field, since the limit -1 keeps trailing empty fields.
                                    Dcrdatas.DCr_latitude  = marker.getSnippet().split("~", -1)[1];

                                    Log.d("tagimag",Dcrdatas.DCr_latitude);

                                    String get_url_response = Shared_Preference_Common.getconfig_url(getActivity());

                                    final  String loadimage = get_url_response + "/"+"photos/"+Cus_list.get(0).getSFCode()+"_"+Dcrdatas.DCr_latitude;

                                    Log.d("tagimag",loadimage);

                                    Picasso.with(getActivity()).load(loadimage).into(imgview, new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                        }

                                        @Override
                                        public void onError() {
                                            if(loadimage.contains("https")){
                                                Picasso.with(getActivity()).load(loadimage.replace("https","http")).into(imgview);
                                            }
                                        else{
                                            Picasso.with(getActivity()).load(loadimage.replace("http","https")).into(imgview);
                                        }
                                        }
                                    });



                                    dialog.show();

                                }
                                            }
                                        );
                                    }
                                }catch (Exception ex){

                                }


                            }

                            // Reached when the reply was empty or no entry fell inside the radius.
                            // Example: with limitKm 1 and every location farther than 1000 m, the
                            // map is cleared and shows only the own marker and circle.
                            if (shownear == false){

                                mMap .clear();

                                Toast.makeText(getActivity(),"No locations found",Toast.LENGTH_SHORT).show();
                                final CircleOptions co = new CircleOptions().center(new LatLng(latitude, longitude)).radius(limitKm* 1000).strokeWidth(0f)

                                        .fillColor(0x550000FF);

                                LatLng coordinate1 = new LatLng(latitude, longitude);

                                marker = mMap.addMarker(new MarkerOptions().position(coordinate1) .icon(BitmapDescriptorFactory.defaultMarker(0)));

                                mCircle = mMap.addCircle(co);



                            }

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }


                    }
                    else {
                        // Non-success codes are only logged; the progress dialog was already
                        // dismissed above.
                        Log.d("map:Res", "1112222233333444");
                    }
                }

                // Network or conversion failures only dismiss the dialog and log, so the map keeps
                // its previous contents.
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if(mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    Log.d("mydayplan:Failure", t.toString());
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }



    /**
     * Only the GPS provider is checked, so a device with network location on but GPS off still
     * gets the alert.
     */
    public void enableGPS(){

        final LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            showSettingsAlert(manager);
        }

    }


    /**
     * Non-cancelable alert. Settings opens the system location settings. Cancel re-checks GPS and,
     * while it is still off, shows a toast and opens a fresh alert, so Cancel closes it only once
     * GPS is on.
     */
    public void showSettingsAlert(final LocationManager manager){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
        alertDialog.setTitle("GPS Setting");

        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage("GPS is Not Enabled");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {

                    Toast.makeText(getActivity(),"Enable the location and proceed...!",
                            Toast.LENGTH_SHORT).show();

                    showSettingsAlert(manager);

                }
                else {
                    dialog.cancel();
                }

            }
        });

        alertDialog.show();
    }

    /**
     * Starts fused updates with mLocationRequest, delivered to onLocationChanged. It returns early
     * only when neither fine nor coarse permission is granted.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Log.d(TAG, "== Error On onConnected() Permission not granted");

            //Permission not granted by user so cancel the further execution.

            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);

        Log.d(TAG, "Connected to Google API");

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Stores the fix and redraws nothing. The map catches up on the next my-location change or
     * totaltags reply.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        //If everything went fine lets get latitude and longitude

        latitude = location.getLatitude();
        longitude = location.getLongitude();

    }

    /**
     * Degrees to radians: 180 gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Radians to degrees: π gives 180.
     */
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

}
