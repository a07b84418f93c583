/*
 * Shows a Google Map of tagged customer locations near the user's position, one customer category
 * at a time. onCreateView seeds the position from the stored coordinates in Dcrdatas, asks for
 * location permissions, attaches a SupportMapFragment and wires the buttons. onMapReady falls back
 * to a GPSTracker fix when those coordinates are unset, picks a category from
 * Dcrdatas.DCr_longitude and reads its JSON from SQLite through getvalues. parseJsonData turns
 * that JSON into Locationclass entries, adds markers for entries within the stored radius as
 * measured by distance, draws a circle and installs the info window and optional photo dialog. The
 * floating buttons reload another category the same way, and each load writes the category code to
 * Dcrdatas.dcr_custcodegeo.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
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
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.MyInfoWindowAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Locationclass;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that serves as its own map-ready callback and Play Services listener; all drawing goes
 * through mMap, which exists only after onMapReady runs.
 */
public class Multitag extends Fragment implements OnMapReadyCallback, LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private GoogleMap mMap;
    /**
     * Search centre for the distance filter and the circle. onCreateView sets it from Dcrdatas
     * when both stored values are usable; otherwise onMapReady sets it from the GPS fix. It stays
     * 0,0 until one of them runs.
     */
    double currentLat, currentLng;
    GoogleApiClient mGoogleApiClient;
    GPSTracker gpsTrack;
    /**
     * Last raw JSON read from SQLite for each category; strcip and strhosp are both filled from
     * the same Hospital key.
     */
    String strdoc = "";
    String strchm = "";
    String strstock = "";
    String strundoc = "";
    String strcip = "";
    String strhosp = "";
    /**
     * Rebuilt by each parseJsonData call that gets a non-empty array and passed whole to
     * MyInfoWindowAdapter, including entries too far away to get a marker; an empty array leaves
     * the previous entries in place.
     */
    ArrayList<Locationclass> loclist = new ArrayList<Locationclass>();
    /**
     * Parsed from the stored radius setting on each map load and used only to size the circle;
     * parseJsonData re-reads the same setting for the marker filter.
     */
    double limitKm;
    Circle mCircle;
    Marker marker;
    /**
     * Set by the fab listeners to the number of the chosen category (1, 2, 3, 4 or 6); static, so
     * all instances of the fragment share it.
     */
    public static int i;
    ImageView refreshmap;
    SupportMapFragment mapFragment;
    SQLite sqlite;
    Location mLastLocation;
    FloatingActionButton fab, fab1, fab2, fab3, fab4, fab5, fab6;
    LinearLayout ll_addtag;
    ImageView iv_back;
    FloatingActionMenu menudown;
    @Override
    public void onResume() {
        super.onResume();
        enableGPS();
    }
    /**
     * Request code for the location permission request made in onCreateView.
     */
    int PERMISSION_ALL1 = 1;
    String[] PERMISSIONSloc;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds one fixed entry so the bundle handed to the superclass always holds at least one
        // value.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY","WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_multitag, container, false);
        PERMISSIONSloc = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
        };
        // The permission request is asynchronous and onCreateView does not wait for it; onMapReady
        // later checks the grants itself before turning on the my-location layer.
        if (!Multitag.hasPermissions(getActivity(), PERMISSIONSloc)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONSloc, PERMISSION_ALL1);
        }

        // Stored DCR coordinates are used only when both are non-empty and neither is "0.0"; the
        // fallback test in onMapReady is the exact complement, so exactly one of the two sources
        // sets the position.
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")){
            if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                currentLat = Double.parseDouble(Dcrdatas.dcr_latitude);
                currentLng = Double.parseDouble(Dcrdatas.dcr_longitute);
            }
        }

       // The map fragment is created only once per fragment instance; getMapAsync is requested
       // now, and its callback fires after the replace below has attached it.
       if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();

           mapFragment.getMapAsync(this);
       }
         // A connectivity status of zero or below opens the non-cancelable internet dialog, whose
         // only button returns to HomeActivity.
         if (NetworkUtil.getConnectivityStatus(getActivity()) <= 0) {
             showSettingsAlert();
        }

        // The map is hosted in R.id.map1 by the child fragment manager; the refresh button later
        // looks it up again by that id.
        getChildFragmentManager().beginTransaction().replace(R.id.map1, mapFragment).commit();
        sqlite = new SQLite(getActivity());
        fab = v.findViewById(R.id.fabadd);
        fab1 = v.findViewById(R.id.fab1_tag);
        fab2 = v.findViewById(R.id.fab2_tag);
        fab3 = v.findViewById(R.id.fab3_tag);
        fab4 = v.findViewById(R.id.fab4_tag);
        fab5 = v.findViewById(R.id.fab5_tag);
        fab6 = v.findViewById(R.id.fab6_tag);
        ll_addtag = v.findViewById(R.id.addnewtag_geo);
        refreshmap = v.findViewById(R.id.refreshmap);
        iv_back = v.findViewById(R.id.back_btntag);
        menudown = (FloatingActionMenu) v.findViewById(R.id.menu_down);
        // Button labels come from captions stored in shared preferences, not from fixed strings.
        fab1.setLabelText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        fab2.setLabelText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        fab3.setLabelText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        fab4.setLabelText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
        fab5.setLabelText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
        fab6.setLabelText(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting DCr_longitude to "0" makes the next onMapReady take the default branch,
                // which loads the doctor category.
                Dcrdatas.DCr_longitude="0";
                Intent ij = new Intent(getActivity(), HomeActivity.class);
                startActivity(ij);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        // Both the add-tag row and the main fab replace the activity's R.id.Map_Frame container
        // with a new GeoTagging fragment, without adding the transaction to the back stack.
        ll_addtag.setOnClickListener(view -> {
            GeoTagging gpt = new GeoTagging();
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.Map_Frame, gpt);
            ft.commit();
        });


        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeoTagging gpt= new GeoTagging();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.Map_Frame, gpt);
                ft.commit();
            }
        });
        refreshmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requesting the map again runs onMapReady in full. That takes a new GPS fix,
                // builds a new client, re-registers the listeners and redraws the category
                // selected by Dcrdatas.DCr_longitude, not the last fab pressed.
                mapFragment = ((SupportMapFragment) getChildFragmentManager()
                        .findFragmentById(R.id.map1));
                mapFragment.getMapAsync(Multitag.this);

            }
        });
        enableGPS();

            // When RecentlyFakeLocationApplied is "1", NearmeClicked is set to "1" and the flag is
            // reset so this fires only once. The back button's handler then runs, which leaves for
            // HomeActivity.
            if (Dcrdatas.RecentlyFakeLocationApplied.equalsIgnoreCase("1"))
            {
                Dcrdatas.NearmeClicked="1";
                Dcrdatas.RecentlyFakeLocationApplied="0";
                iv_back.performClick();
            }


        return v;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // A GPS fix is taken on every map load but only used by the fallback below.
        gpsTrack = new GPSTracker(getActivity());
        String strlatitude = String.valueOf(gpsTrack.getLatitude());
        String strlongitude = String.valueOf(gpsTrack.getLongitude());
        // The stored radius string must parse as a double; "0.5", for example, gives 0.5.
        limitKm=Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));

        // The GPS fix replaces the position only when a stored DCR coordinate is empty or "0.0".
        // Other stored values parsed in onCreateView take precedence.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("")||Dcrdatas.dcr_longitute.equalsIgnoreCase("")
                ||Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")||Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")) {

            currentLat = Double.parseDouble(strlatitude);
            currentLng = Double.parseDouble(strlongitude);
        }

        // The Play Services client and the my-location layer are set up here only with
        // fine-location permission; the same layer call is repeated at the end when either fine or
        // coarse permission is granted.
        if(ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED){
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
        // Dcrdatas.DCr_longitude selects the first category: "2" chemist, "3" stockist, "4"
        // unlisted doctor, "5" and "6" both the Hospital key. "1" and any other value, including
        // the "0" set by the back button, select the doctor key. Each key ends with the stored sf
        // code. Each branch writes its code D, C, S, U or H to dcr_custcodegeo even when nothing
        // is stored.
        switch (Dcrdatas.DCr_longitude) {
            case "2":
                strchm = getvalues("chemist_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                // getvalues returns null when there is no row, and the stored text can be the
                // literal "null", so both are skipped rather than parsed.
                if (strchm != null && !strchm.isEmpty() && !strchm.equals("null")) {
                    Log.d("doc", strchm);
                    parseJsonData(strchm);
                }
                Dcrdatas.dcr_custcodegeo = "C";
                break;
            case "3":
                strstock = getvalues("stockist_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strstock != null && !strstock.isEmpty() && !strstock.equals("null")) {
                    Log.d("doc", strstock);
                    parseJsonData(strstock);
                }
                Dcrdatas.dcr_custcodegeo = "S";
                break;
            case "4":
                strundoc = getvalues("unlisted_doctor_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strundoc != null && !strundoc.isEmpty() && !strundoc.equals("null")) {
                    Log.d("doc", strundoc);
                    parseJsonData(strundoc);
                }
                Dcrdatas.dcr_custcodegeo = "U";
                break;
            case "5":
                strcip = getvalues("Hospital_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
                    Log.d("doc", strcip);
                    parseJsonData(strcip);
                }
                Dcrdatas.dcr_custcodegeo = "H";
                break;
            case "6":
                strhosp = getvalues("Hospital_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                    Log.d("doc", strhosp);
                    parseJsonData(strhosp);
                }
                Dcrdatas.dcr_custcodegeo = "H";
                break;
            case "1":
            default:
                strdoc = getvalues("doctor_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    Log.d("doc", strdoc);
                    parseJsonData(strdoc);
                }
                Dcrdatas.dcr_custcodegeo = "D";
                break;
        }

        // The chemist, stockist, unlisted and hospital buttons are made visible when their need
        // flag is "0"; fab1 and fab5 keep the visibility they already have.
        if(Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0"))
        {
            fab2.setVisibility(View.VISIBLE);
        }

        if(Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0"))
        {
            fab3.setVisibility(View.VISIBLE);
        }

        if(Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0"))
        {
            fab4.setVisibility(View.VISIBLE);
        }

        if(Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0"))
        {
            fab6.setVisibility(View.VISIBLE);
        }
        // The category listeners are attached here, after mMap is assigned, because parseJsonData
        // calls mMap.clear() first and needs the map.
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strdoc = getvalues("doctor_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                    Log.d("doc", strdoc);
                    parseJsonData(strdoc);
                }

                i=1;

                menudown.close(true);
                Dcrdatas.dcr_custcodegeo = "D";

            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=2;
                strchm = getvalues("chemist_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strchm != null && !strchm.isEmpty() && !strchm.equals("null")) {
                    Log.d("doc", strchm);
                    parseJsonData(strchm);
                }
                menudown.close(true);
                Dcrdatas.dcr_custcodegeo = "C";

            }
        });

        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=3;
                strstock = getvalues("stockist_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strstock != null && !strstock.isEmpty() && !strstock.equals("null")) {
                    Log.d("doc", strstock);
                    parseJsonData(strstock);
                }
                menudown.close(true);

                Dcrdatas.dcr_custcodegeo = "S";

            }
        });

        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=4;
                strundoc = getvalues("unlisted_doctor_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strundoc != null && !strundoc.isEmpty() && !strundoc.equals("null")) {
                    Log.d("doc", strundoc);
                    parseJsonData(strundoc);
                }
                menudown.close(true);

                Dcrdatas.dcr_custcodegeo = "U";

            }
        });

        fab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                i=6;
                strhosp = getvalues("Hospital_fencing_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                    Log.d("doc", strhosp);
                    parseJsonData(strhosp);
                }
                menudown.close(true);

                Dcrdatas.dcr_custcodegeo = "H";

            }
        });

        // After any markers, the camera is centred on the search position at zoom 16.
        LatLng latLng = new LatLng(currentLat, currentLng);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 16.0f));
        // This return only skips the repeated my-location call; all other map setup is already
        // done.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);

    }

    /**
     * Builds a Play Services client for the location API, with this fragment as connection and
     * failure listener, and connects it. The callback bodies below are empty, so connection events
     * are ignored here.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
    /**
     * The dialog appears whenever the GPS provider is off, even if other location providers are
     * on.
     */
    public void enableGPS() {



        final LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            showSettingsAlert(manager);
        }
    }

    /**
     * This overload, taking a LocationManager, is the GPS dialog; the no-argument overload is the
     * internet dialog.
     */
    public void showSettingsAlert(final LocationManager manager){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.gps_setting));
        // Not cancelable, so the dialog closes only through its buttons.
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.gps_notenable));

        // On pressing Settings button
        alertDialog.setPositiveButton(getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // Opens the system location settings; on return, onResume runs enableGPS again.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);

            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel re-checks the provider. While GPS is still off it shows a toast and opens
                // a fresh dialog, so the dialog goes away only once GPS is on.
                if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                    Toast.makeText(getActivity(),getResources().getString(R.string.enbleloc), Toast.LENGTH_SHORT).show();
                    showSettingsAlert(manager);
                }
                else {
                    dialog.cancel();
                }
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * Internet dialog; its single button starts HomeActivity, taking the user off the map screen.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.internet));
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.internetnotavailable));

        // On pressing OK button
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent ij = new Intent(getActivity(), HomeActivity.class);
                startActivity(ij);
                getActivity().overridePendingTransition(0, 0);

            }
        });


        // Showing Alert Message
        alertDialog.show();
    }




    /**
     * Returns the Master_Sync_Values column of the first row SQLite gives for the key, or null
     * when there is none; the cursor is closed on both paths.
     */
    public String getvalues(String key) {
        String values = null;
        Cursor res = sqlite.getAllMasterSyncData(key);
        if (res.moveToFirst()) {
            values = res.getString(res.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", key + "  " + values);
        }
        res.close();
        return values;
    }

    private void parseJsonData(String respon) {
        Log.d("respon", respon);
        try {
            // Clearing comes before parsing, so the previous category's markers and circle
            // disappear even when the new JSON is empty or malformed.
            mMap.clear();
            JSONArray jsonArray = new JSONArray(respon);
            // An empty array only shows the no-tag toast. The map stays cleared and loclist keeps
            // its previous entries.
            if (jsonArray.length() > 0) {
                loclist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // optString gives "" for a missing key, which the coordinate checks below
                    // reject the same way as an absent value.
                    String strname = jsonObject.optString("name");
                    String strlat = jsonObject.optString("lat");
                    String strlong = jsonObject.optString("long");
                    String straddr = jsonObject.optString("addr");
                    jsonObject.optString("town_code");
                    String strimgs = jsonObject.optString("img_name");
                    String strphn = jsonObject.optString("cus_phone");
                    Locationclass loc = new Locationclass();
                    loc.setName(strname);
                    loc.setStrlat(strlat);
                    loc.setStrlong(strlong);
                    loc.setImgs(strimgs);
                    // A missing address or phone becomes "--", so the snippet fields and the info
                    // window never hold an empty value.
                    if (!straddr.equals("") && straddr != null) {
                        loc.setAddr(straddr);
                    } else {
                        loc.setAddr("--");
                    }


                    if (!strphn.equals("") && strphn != null) {
                        loc.setPhon(strphn);
                    } else {
                        loc.setPhon("--");
                    }

                    loclist.add(loc);
                }

                // Every parsed entry stays in loclist. A marker is added only when both
                // coordinates are present, are not "0.0" and not the text "null", and lie within
                // the stored radius.
                for (int l = 0; l < loclist.size(); l++) {
                    if (loclist.get(l).getStrlat() != null && loclist.get(l).getStrlat().length() > 0) {
                        if (!loclist.get(l).getStrlat().equalsIgnoreCase("0.0") && !loclist.get(l).getStrlong().equalsIgnoreCase("0.0")) {
                            if (!loclist.get(l).getStrlat().equalsIgnoreCase("") && !loclist.get(l).getStrlong().equalsIgnoreCase("")) {
                                if (!loclist.get(l).getStrlat().equalsIgnoreCase("null") && !loclist.get(l).getStrlong().equalsIgnoreCase("null")) {
                                    if (!loclist.get(l).getStrlat().equalsIgnoreCase(null) && !loclist.get(l).getStrlong().equalsIgnoreCase(null)) {
                                        // distance returns miles and is compared directly with the
                                        // stored radius value. For example, two points 0.01 degree
                                        // of latitude apart give about 0.01 × 60 × 1.1515 ≈ 0.69,
                                        // which is under a stored "1", so the entry gets a marker.
                                        double limitmr = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
                                        double disf = distance(currentLat, currentLng, Double.parseDouble(loclist.get(l).getStrlat()),
                                                Double.parseDouble(loclist.get(l).getStrlong()));
                                        Double df = Double.valueOf(disf);
                                        if (df < limitmr) {
                                            Log.d("loclisy", Double.parseDouble(loclist.get(l).getStrlat()) + "---" + Double.parseDouble(loclist.get(l).getStrlong()));
                                            LatLng xyz = new LatLng(Double.parseDouble(loclist.get(l).getStrlat()), Double.parseDouble(loclist.get(l).getStrlong()));
                                            // The camera moves to each marker and is at once
                                            // animated back to the search position, so the view
                                            // ends centred on the user.
                                            mMap.moveCamera(CameraUpdateFactory.newLatLng(xyz));
                                            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLat, currentLng), 16.0f));
                                            // The snippet packs five fields separated by "~":
                                            // address, image name, phone, latitude and longitude.
                                            // The click handler reads field 1 as the image name.
                                            // Hue 240 is the library's blue.
                                            marker = mMap.addMarker(new MarkerOptions().position(xyz).title(loclist.get(l).getName())
                                                    .snippet(loclist.get(l).getAddr() + "~" + loclist.get(l).getImgs() + "~" + loclist.get(l).getPhon() + "~" + loclist.get(l).getStrlat() + "~" + loclist.get(l).getStrlong()).draggable(false)
                                                    .icon(BitmapDescriptorFactory.defaultMarker((float) 240))
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The circle is centred on the search position, with limitKm × 1300 as its radius
                // in metres; a stored "0.5" gives 650 m. It is drawn even when no entry fell
                // inside the limit.
                CircleOptions addCircle = new CircleOptions()
                        .center(new LatLng(currentLat, currentLng))
                        .radius(limitKm * 1300)
                        .strokeWidth(0f)
                        .fillColor(0x550000FF);
                mCircle = mMap.addCircle(addCircle);

                // The adapter gets the full loclist and the search position.
                MyInfoWindowAdapter customInfoWindow = new MyInfoWindowAdapter(getActivity(), loclist, currentLat, currentLng);
                mMap.setInfoWindowAdapter(customInfoWindow);
                try{
                    // The photo dialog is installed only when the geo-tag image setting is "0".
                    // Any exception while installing it is printed, and the map stays as drawn.
                    if (Shared_Preference_Common.getSp_geoTagImg(getActivity()).equals("0"))
                    {
                        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

                            @Override
                            public void onInfoWindowClick(Marker marker) {

                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                // The empty handler is enough, since pressing an AlertDialog
                                // button dismisses the dialog.
                                builder.setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });

                                AlertDialog dialog = builder.create();
                                View alertLayout = getLayoutInflater().inflate(R.layout.image_dialogbox, null);
                                dialog.setView(alertLayout);


                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Reads the stored login JSON and deserialises it with Gson into a
                                // list of CustomerMe.
                                Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
                                String items = null;

                                if (cursor.moveToFirst()) {
                                    items = cursor.getString(cursor.getColumnIndex("Log_Values"));
                                }
                                cursor.close();
                                Gson gson = new Gson();
                                List<CustomerMe> customerme = gson.fromJson(items, new TypeToken<List<CustomerMe>>() {
                                }.getType());
                                ImageView imgview = (ImageView) alertLayout.findViewById(R.id.webview);
                                // The second snippet field holds the image file name
                                Dcrdatas.DCr_latitude=marker.getSnippet().split("~")[1];

                                Log.d("tagimag", Dcrdatas.DCr_latitude);

                                // An empty image name, or one containing "noimage", shows the
                                // bundled no_image drawable instead of loading anything.
                                if (Dcrdatas.DCr_latitude.equals("") || Dcrdatas.DCr_latitude.contains("noimage")) {
                                    imgview.setImageResource(R.drawable.no_image);
                                }
                                else {


                                    String value1=Shared_Preference_Common.getconfig_url(getActivity());
                                    String phot="/";
                                    String ht="photos/";
                                    String add=value1+phot;
                                    // The URL is the configured base + "/" + "photos/" + the image
                                    // name. For example, base B and name a.jpg give
                                    // B/photos/a.jpg.
                                    String loadimage=add+ht+ Dcrdatas.DCr_latitude;

                                    Log.d("tagimag", loadimage);
                                    Picasso.with(getActivity())
                                            .load(loadimage)
                                            .into(imgview, new Callback(){
                                                @Override public void onSuccess() {
                                                }@Override public void onError() {
                                                    // Retry with the other URL scheme
                                                    if(loadimage.contains("https"))
                                                    {
                                                        Picasso.with(getActivity())
                                                                .load(loadimage.replace("https","http"))
                                                                .into(imgview);
                                                    }
                                                    else {
                                                        // A URL without "https" is retried once with "https"
                                                        // in place of "http"; neither retry has a callback,
                                                        // so it is tried only once.
                                                        Picasso.with(getActivity())
                                                                .load(loadimage.replace("http","https"))
                                                                .into(imgview);
                                                    }
                                                }
                                            });

                                }

                                // The dialog shows at once, while Picasso fills the image
                                // asynchronously.
                                dialog.show();

                            }
                        });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_tag_list), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Malformed JSON is only printed. The map was already cleared above, so it shows no
            // markers or circle.
            e.printStackTrace();
        }
    }

    /**
     * Uses the spherical law of cosines to get the central angle, turns it into degrees, then into
     * statute miles at 60 nautical miles per degree times 1.1515. Identical points give a cosine
     * of 1, an angle of 0 and a distance of 0.
     */
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1))
                * Math.sin(deg2rad(lat2))
                + Math.cos(deg2rad(lat1))
                * Math.cos(deg2rad(lat2))
                * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }
    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * array returns true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Converts degrees to radians for the trigonometric calls in distance; 180 degrees gives π.
     */
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    /**
     * Turns the arc angle from acos back into degrees before the mile conversion in distance.
     */
    private double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }
}
