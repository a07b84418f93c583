/*
 * Shows one geo-tagged customer record on a Google Map, with its name, town, street address and
 * distance from the work location stored in Dcrdatas. onCreate sets up locale-aware resources,
 * reads the record id and master key from the intent and requests the map. onMapReady picks a
 * stored fencing JSON list by the key's prefix and hands it to parseJsonData. That method draws a
 * tagged marker for each matching entry and a radius circle around the current point. Tapping a
 * marker refills the panel and, when the geo-tag image preference is "0" and a network is present,
 * opens an info window that loads the record's photo.
 */
package com.melratix.sanmedley.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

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
import com.melratix.sanmedley.Activity_Class.Locationclass1;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the map-ready and marker-click callbacks itself, so the map, the panel views and the
 * fields below are state shared between those callbacks.
 */
public class ResourcesMapViewActivity extends FragmentActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener
{
    private GoogleMap mMap;
    SQLite sqlite;
    Resources resources;
    Context context;
    GPSTracker gpsTrack;
    /**
     * Origin for every distance and centre of the circle; stays 0.0 unless onMapReady finds a
     * usable latitude and longitude in Dcrdatas.
     */
    double currentLat, currentLng;
    /**
     * Fence radius in kilometres, read as text from shared preferences in onCreate; text that is
     * not a number makes parseDouble throw there. Multiplied by 1000 for the circle, so 0.5 draws
     * a 500 m circle.
     */
    double limitKm;
    /**
     * Entries of the fencing list whose id matches docid1; each parseJsonData call rebuilds it.
     */
    ArrayList<Locationclass1> loclist = new ArrayList<>();
    Circle mCircle;
    ImageView iv_back;
    TextView txt_town_name, txt_name, txt_distanse, txt_distanse1, toolbar_title;
    Marker marker;
    TextView address;
    /**
     * Raw JSON text fetched per master type; onMapReady fills only the one matching the key's
     * prefix.
     */
    String strdoc = "";
    String strchm = "";
    String strstock = "";
    String strundoc = "";
    String strcip = "";
    /**
     * Image name of the last tapped marker; onMarkerClick sets it before showing the info window,
     * and the adapter reads it to build the photo URL.
     */
    String imge = "";
    /**
     * Record id from the DOC_ID extra; only JSON entries with an equal "id" are put on the map.
     */
    String docid1 = "";
    /**
     * Master key from the KEY extra; its prefix selects which fencing list onMapReady loads, so
     * the extra must be present.
     */
    String skey = "";
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagging_view_map);
        // Runs before anything reads resources, because onMapReady and onMarkerClick take their
        // strings from the localized resources this sets.
        LanguageSetup();
        txt_town_name = findViewById(R.id.town_name);
        txt_name = findViewById(R.id.name);
        toolbar_title = findViewById(R.id.toolbar_title);
        address = findViewById(R.id.address);
        iv_back = findViewById(R.id.back_btngeo);
        txt_distanse1 = findViewById(R.id.Distance1);
        txt_distanse = findViewById(R.id.Distance);
        sqlite = new SQLite(this);
        docid1 = getIntent().getStringExtra("DOC_ID");
        skey = getIntent().getStringExtra("KEY");
        limitKm = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(this));
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map arrives later through onMapReady; nothing touches mMap until then.
        mapFragment.getMapAsync(this);
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        mMap=googleMap;
        gpsTrack = new GPSTracker(ResourcesMapViewActivity.this);
        // Uses the stored location only when both values are non-empty and not "0.0"; otherwise
        // currentLat and currentLng keep 0.0 and distances are measured from there.
        if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || Dcrdatas.dcr_latitude.equalsIgnoreCase("") || Dcrdatas.dcr_longitute.equalsIgnoreCase("")))
        {
            currentLat = Double.parseDouble(Dcrdatas.dcr_latitude);
            currentLng = Double.parseDouble(Dcrdatas.dcr_longitute);
            Log.d("Doctorssa", Dcrdatas.DCr_longitude + "===" + Dcrdatas.dcr_custcodegeo);
        }
        // Prefixes are tested in order and the first match wins. Each fencing key is the type name
        // plus the sfcode from shared preferences, e.g. a doctor key loads "doctor_fencing_" +
        // sfcode. A key matching no prefix loads nothing and leaves the map empty.
        if (skey.startsWith("doctor_master_"))
        {
            toolbar_title.setText(resources.getString(R.string.Geo) + " " + Shared_Preference_Common.getDrCapFromSP(ResourcesMapViewActivity.this));
            strdoc = GetMasterSyncValue("doctor_fencing_" + Shared_Preference_Common.getsfcodeFromSP(ResourcesMapViewActivity.this));
            // GetMasterSyncValue returns "" when no row exists, and the stored text can be the
            // literal "null", so both cases skip parsing.
            if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null"))
            {
                Log.d("doc", strdoc);
                parseJsonData(strdoc);
            }
        }
        else if (skey.startsWith("chemist_master_"))
        {
            toolbar_title.setText(resources.getString(R.string.Geo) + " " + Shared_Preference_Common.getChmCapFromSP(ResourcesMapViewActivity.this));
            strchm = GetMasterSyncValue("chemist_fencing_" + Shared_Preference_Common.getsfcodeFromSP(ResourcesMapViewActivity.this));
            if (strchm != null && !strchm.isEmpty() && !strchm.equals("null"))
            {
                Log.d("doc", strchm);
                parseJsonData(strchm);
            }
        }
        else if (skey.startsWith("stockist_master_"))
        {
            toolbar_title.setText(resources.getString(R.string.Geo) + " " + resources.getString(R.string.Stockiest));
            strstock = GetMasterSyncValue("stockist_fencing_" + Shared_Preference_Common.getsfcodeFromSP(ResourcesMapViewActivity.this));
            if (strstock != null && !strstock.isEmpty() && !strstock.equals("null"))
            {
                Log.d("doc", strstock);
                parseJsonData(strstock);
            }
        }
        else if (skey.startsWith("unlisted_doctor_master_"))
        {
            toolbar_title.setText(resources.getString(R.string.Geo) + " " + resources.getString(R.string.Unlisted_Doctor));
            strundoc = GetMasterSyncValue("unlisted_doctor_fencing_" + Shared_Preference_Common.getsfcodeFromSP(ResourcesMapViewActivity.this));
            if (strundoc != null && !strundoc.isEmpty() && !strundoc.equals("null"))
            {
                Log.d("doc", strundoc);
                parseJsonData(strundoc);
            }
        }
        else if (skey.startsWith("Hospital_master_"))
        {
            // Unlike the other branches, this one sets no toolbar title.
            strcip = GetMasterSyncValue("Hospital_fencing_" + Shared_Preference_Common.getsfcodeFromSP(ResourcesMapViewActivity.this));
            if (strcip != null && !strcip.isEmpty() && !strcip.equals("null"))
            {
                Log.d("doc", strcip);
                parseJsonData(strcip);
            }
        }
    }

    /**
     * Clears the map and rebuilds loclist from the entries whose "id" equals docid1. For each
     * entry with a latitude it centres the camera on the first entry, adds a blue marker tagged
     * with that entry's Locationclass1, and writes its details and distance into the panel. With
     * several matches the panel ends up showing the last one. The circle is added only when the
     * array is non-empty, and a JSONException is logged with the map left cleared.
     */
    private void parseJsonData(String data)
    {
        try
        {
            // Clearing first removes the markers and circle left by an earlier call.
            mMap.clear();
            JSONArray jsonArray = new JSONArray(data);
            if (jsonArray.length() > 0)
            {
                loclist.clear();
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id=jsonObject.optString("id");
                    // optString yields "" for a missing id, so such entries match only when docid1
                    // is empty too.
                    if(docid1.equals(id)){
                    Locationclass1 loc = new Locationclass1();
                    loc.setStrname(jsonObject.optString("name"));
                    loc.setStrlat(jsonObject.optString("lat"));
                    loc.setStrlong(jsonObject.optString("long"));
                    loc.setStr_townname(jsonObject.optString("town_name"));
                    loc.setImgs(jsonObject.optString("img_name"));

                    loclist.add(loc);
                    }
                }
                for (int i = 0; i < loclist.size(); i++)
                {
                    // Entries without a latitude are skipped; a latitude that is present must
                    // parse as a number, and so must the longitude.
                    if (loclist.get(i).getStrlat() != null && loclist.get(i).getStrlat().length() > 0)
                    {
                        LatLng geopoints = new LatLng(Double.parseDouble(loclist.get(i).getStrlat()), Double.parseDouble(loclist.get(i).getStrlong()));
                        // The camera target is always the first matching entry, whatever i is.
                        LatLng currentgeo = new LatLng(Double.parseDouble(loclist.get(0).getStrlat()), Double.parseDouble(loclist.get(0).getStrlong()));
                        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentgeo));
                        // Zoom in the Google Map
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(loclist.get(0).getStrlat()), Double.parseDouble(loclist.get(0).getStrlong())), 15));
                        // The my-location layer is turned on only when either location permission
                        // is already granted; none is requested here.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        {
                            mMap.setMyLocationEnabled(true);
                        }
                        marker = mMap.addMarker(new MarkerOptions()
                                .position(geopoints)
                                .draggable(false)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                        // onMarkerClick reads this tag back, so every marker added here carries
                        // its Locationclass1.
                        marker.setTag(loclist.get(i));
                        mMap.setOnMarkerClickListener(this);
                        txt_town_name.setText(loclist.get(i).getStr_townname());
                        txt_name.setText(loclist.get(i).getStrname());
                        // getAddress runs the geocoder lookup on the calling thread, which here is
                        // the main thread.
                        address.setText(getAddress(Double.parseDouble(loclist.get(i).getStrlat()), Double.parseDouble(loclist.get(i).getStrlong())));
                        // The adapter inflates its layout when constructed, so each pass through
                        // the loop builds a new one.
                        mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
                        mMap.setOnMarkerClickListener(this);
                        float[] results = new float[10];
                        // results[0] receives the distance in metres; the other slots of the array
                        // are not read.
                        Location.distanceBetween(currentLat, currentLng, Double.parseDouble(loclist.get(i).getStrlat()), Double.parseDouble(loclist.get(i).getStrlong()), results);

                        // Despite its name, meters holds kilometres. Example: 2500 m gives 2.5,
                        // shown as "2.5" Km; 450 m gives 0.45, which the branch below shows as
                        // "450" Meters.
                        float meters = results[0] / 1000;
                        if (meters > 1)
                        {
                            txt_distanse1.setText(String.format("%.1f", meters));
                            txt_distanse.setText("Km");
                        }
                        else
                        {
                            // Rounds the kilometre value to three decimals, i.e. to the whole
                            // metre, before scaling back: 0.4567 km becomes "0.457", then 457.0,
                            // shown as "457".
                            String dc = String.format("%.3f", meters);
                            double d_1 = Double.parseDouble(dc);
                            d_1 = d_1 * 1000;
                            String i_meters = String.format("%.0f", d_1);
                            txt_distanse1.setText(i_meters);
                            txt_distanse.setText("Meters");
                        }
                    }
                }
                // The circle is centred on the current point, not on a marker, with a radius of
                // limitKm in metres; it is drawn once per call, after the loop.
                mCircle = mMap.addCircle(new CircleOptions()
                        .center(new LatLng(currentLat, currentLng))
                        .radius(limitKm * 1000)
                        .strokeWidth(0f)
                        .fillColor(0x550000FF));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under key, or "" when there is
     * none; the cursor is closed before returning.
     */
    private String GetMasterSyncValue(String key)
    {
        Cursor c = sqlite.getAllMasterSyncData(key);
        String stData = "";
        if (c.moveToFirst())
            stData = c.getString(c.getColumnIndex("Master_Sync_Values"));

        c.close();
        return stData;
    }

    /**
     * Asks the platform Geocoder for at most one result and returns its first address line.
     * Returns "" when there is no result or the lookup throws IOException. The call blocks until
     * the lookup finishes.
     */
    public String getAddress(double lat, double lng)
    {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        String address = "";
        try
        {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() != 0)
            {
                address = addresses.get(0).getAddressLine(0);
            }

        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Because getInfoWindow returns null, the map draws its default window frame around the view
     * from getInfoContents. The one inflated view is reused for every marker.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
    {
        private final View mWindow;

        public CustomInfoWindowAdapter()
        {
            @SuppressLint("InflateParams") View inflater = getLayoutInflater().inflate(R.layout.image_dialog1, null);
            this.mWindow = inflater;
        }

        @Override
        public View getInfoWindow(Marker marker)
        {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker)
        {

            final ImageView webview = mWindow.findViewById(R.id.webview);
            // A photo is loaded only when imge is non-empty and does not contain "noimage". The
            // URL is the config URL + "/photos/" + imge.
            if (!imge.equals("") && !imge.contains("noimage"))
            {
                String img_url = Shared_Preference_Common.getconfig_url(ResourcesMapViewActivity.this)+"/";
                final String loadimage = img_url + "photos/" + imge;
                Log.d("tagitsgdjkwgukehhmag", loadimage);
                Picasso.with(ResourcesMapViewActivity.this).load(loadimage).into(webview, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        // Retry with the other scheme
                        if (loadimage.contains("https")) {
                            // String.replace swaps every occurrence in the URL, not only the
                            // scheme prefix.
                            Picasso.with(ResourcesMapViewActivity.this).load(loadimage.replace("https", "http")).into(webview);
                        } else {
                            Picasso.with(ResourcesMapViewActivity.this).load(loadimage.replace("http", "https")).into(webview);
                        }
                    }
                });
            }
            // The same view is returned whether or not a photo load was started. When imge is
            // empty or contains "noimage", the ImageView keeps whatever it last showed.
            return mWindow;
        }
    }

    /**
     * Returns true so the map skips its default marker handling; the info window opens only
     * through showInfoWindow below. The tag must be a Locationclass1, which every marker added in
     * parseJsonData has.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Locationclass1 item = (Locationclass1) marker.getTag();
        txt_town_name.setText(item.getStr_townname());
        txt_name.setText(item.getStrname());
        address.setText(getAddress(Double.parseDouble(item.getStrlat()), Double.parseDouble(item.getStrlong())));
        float[] results = new float[10];
        Location.distanceBetween(currentLat,currentLng,
                Double.parseDouble(item.getStrlat()),Double.parseDouble(item.getStrlong()), results);

        // Same kilometre-to-display conversion as in parseJsonData: above 1 km the value is shown
        // to one decimal, otherwise as whole metres.
        float meters = results[0]/1000;
        if (meters > 1) {
            txt_distanse1.setText(String.format("%.1f",meters));
            txt_distanse.setText("Km");
        } else {
            String dc=String.format("%.3f",meters);
            double d_1= Double.parseDouble(dc);
            d_1=d_1*1000;
            String i_meters = String.format("%.0f",d_1);
            txt_distanse1.setText(i_meters);
            txt_distanse.setText("Meters");
        }


        // Set before showInfoWindow because the adapter reads this field when it builds the
        // window.
        imge = item.getImgs();
        String  s = Shared_Preference_Common.getSp_geoTagImg(ResourcesMapViewActivity.this);
        // The window opens only when the geo-tag image preference is "0" and a network is present.
        // With any other value, no window and no message appear.
        if (s.equals("0"))
        {
            if(isNetworkConnected())
            {
                marker.showInfoWindow();
            }
            else
            {
                Toast.makeText(ResourcesMapViewActivity.this, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }

    /**
     * Counts any active network as connected; the state of that network is not examined.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Great-circle distance by the spherical law of cosines. The cosine of the central angle is
     * built from both latitudes and the longitude gap, and acos turns it into an angle. That
     * angle, in degrees, is then scaled by the constants below. Equal points give acos(1) = 0, so
     * the result is 0.
     */
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        double theta = lon1 - lon2;
        double dist = Math.sin(degreesToRadians(lat1)) * Math.sin(degreesToRadians(lat2))
                + Math.cos(degreesToRadians(lat1)) * Math.cos(degreesToRadians(lat2)) * Math.cos(degreesToRadians(theta));
        dist = Math.acos(dist);
        dist = radiansToDegrees(dist);
        dist = dist * 60 * 1.1515;

        return (dist);
    }


    /*::::::This function converts decimal degrees to radians:::::::*/
    private double degreesToRadians(double deg) {
        return (deg * Math.PI / 180.0);
    }


    /*::::::This function converts radians to decimal degrees:::::::*/
    private double radiansToDegrees(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Reads "language_string" from the "Preference" file, falling back to "en" when it is empty or
     * missing. The language is applied twice: to this activity's own configuration, and to the
     * context LocaleHelper returns, whose Resources become the resources field used for displayed
     * strings. Touches outside the window do not finish the activity.
     */
    private void LanguageSetup()
    {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);
        SharedPreferences prefs = getSharedPreferences("Preference", MODE_PRIVATE);
        String restoredText = prefs.getString("language_string", "");
        if(!restoredText.equals(""))
        {
            SelectedLanguage(restoredText);
            context = LocaleHelper.setLocale(this, restoredText);
        }
        else
        {
            SelectedLanguage("en");
            context = LocaleHelper.setLocale(this, "en");
        }
        resources=context.getResources();
    }

    /**
     * Replaces the locale on this activity's Resources in place. The local resources shadows the
     * field of the same name, so the field is not changed here.
     */
    public void SelectedLanguage(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }
}
