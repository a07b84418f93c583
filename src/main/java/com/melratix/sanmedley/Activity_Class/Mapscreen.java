/*
 * Lets the user tag a customer's location on a map. The screen opens on the stored visit
 * coordinates and marks the customer's earlier tag from locally stored master data. The fixed map
 * center is the point that gets tagged. Every camera move copies that center into the laty and
 * lngy fields, and an idle camera turns it into an address. Tapping the tag area checks the range
 * and may capture a photo through the camera app; a confirmation dialog then posts the tag to the
 * server. After a successful post, the customer type held in Dcrdatas.dcr_custcodegeo decides
 * which master and fencing lists are downloaded again into SQLite, and each stored list opens
 * MapActivitymain on the page for that type.
 */
package com.melratix.sanmedley.Activity_Class;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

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
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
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
import com.melratix.sanmedley.util.GPSTracker;
import com.squareup.picasso.Picasso;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One activity serves as the map-ready callback, the fused location listener and the
 * location-client connection callbacks, so all of those events arrive in methods below and share
 * the same fields.
 */
public class Mapscreen extends FragmentActivity implements OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the camera permission. onRequestPermissionsResult handles only this code,
     * so requests made with any other code get no follow-up there.
     */
    private static final int MY_CAMERA_PERMISSION_CODE = 100;
    private GoogleMap mMap;
    LinearLayout rv;
    GPSTracker gpsTrack;
    TextView location_but;
    ImageView img, iv_back;
    SQLite dbHelper, syncDbHelper;
    /**
     * Raw JSON text of the stored master lists, one per customer type; onMapReady fills only the
     * one for the current type before passing it to parseJsonData.
     */
    String strdoc = "", strchm = "", strstock = "", strundoc = "", strcip = "", strhosp = "";
    /**
     * Marker that parseJsonData adds for the customer being tagged.
     */
    Marker marker;
    int heigt;
    /**
     * A single dialog created in onCreate; MapConfirmationDialog swaps in its content each time it
     * opens.
     */
    Dialog MapConfirmation;
    TextView tag_txt;
    /**
     * Every customer parsed from the current master list; parseJsonData clears and rebuilds it and
     * hands it to the info-window adapter.
     */
    ArrayList<Locationclass> loclist = new ArrayList<>();
    /**
     * Values from the launching Intent. docid is matched against list ids to find the customer to
     * mark, and clstlatlong holds latitude, longitude and a limit separated by tildes.
     */
    String docid = "", docname = "", cluster_code = "", cluster_name = "", clstlatlong = "";

    /**
     * Multipart image part that tag_Image builds from filePath; it is null when convertimg gets an
     * empty path or fails.
     */
    MultipartBody.Part multi = null;
    /**
     * Map-center coordinates as strings, rewritten on every camera move and empty until the first
     * one; they are the point that is tagged and the origin of the range check.
     */
    String laty = "", lngy = "";
    Location mLastLocation;
    Marker mCurrLocationMarker;
    LocationRequest mLocationRequest;
    /**
     * Request code for the start-up permission request. It equals the location request code in
     * isFineLocationPermissionGranted and also PICTURE_RESULT, but permission results and activity
     * results arrive in different callbacks, so the values do not clash.
     */
    int PERMISSION_ALL = 1;
    static final int PICTURE_RESULT = 1;
    String clustcode = "";
    /**
     * Visit coordinates parsed from Dcrdatas in onCreate; they stay 0.0 when the stored strings
     * are empty or "0.0".
     */
    double dcrLat, dcrLng;
    String curval = null;
    /**
     * User records parsed from the stored login JSON; element 0 gives the user code used in photo
     * file names.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * Photo file name sent as imge_name with the tag; it stays empty when no photo was taken.
     */
    String imgfile = "";

    Circle mCircle;
    /**
     * Range factor, taken from the third field of CUST_latlong or from the radius preference.
     * Multiplied by 1300, it gives the meters used for both the circle radius and the range check.
     */
    double limitKm;
    /**
     * Content URI given to the camera app. After capture it is turned into filePath, which
     * tag_Image uploads; finalPath is the storage root put in front of that path.
     */
    Uri outputFileUri;
    String filePath, finalPath;

    /**
     * Runs after onCreate and on every return to the screen, so GPS and time settings are checked
     * again when the user comes back from a settings page. The GPS prompt and the location status
     * call run only when the geo check preference is "0".
     */
    @Override
    public void onResume(){
        super.onResume();
        if (Shared_Preference_Common.getGeoChkFromSP(Mapscreen.this).equals("0")) {
            enableGPS();
            // isFineLocationPermissionGranted requests the permission and returns false when it is
            // missing, so Dcrdatas.getlocation_status is skipped this time and tried again on the
            // next resume.
            if (isFineLocationPermissionGranted()) {
                Dcrdatas.getlocation_status(this);
            }
        }
        // If automatic time or automatic time zone is off, the user is sent to
        // Mock_locationActivity; both the extra's key and its value are string resources. At first
        // launch onCreate makes the same check, so that activity can be started from both places.
        if (!isTimeAutomatic(this) || !isTimeZoneAutomatic(this)){
            Intent i = new Intent(this,Mock_locationActivity.class);
            i.putExtra((getResources().getString(R.string.warning)),getResources().getString(R.string.autotime_off));
            startActivity(i);
        }
    }

    /**
     * Reads the global auto-time setting, counting a missing value as 0; only 1 counts as on.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Same rule as isTimeAutomatic, applied to the automatic time zone setting.
     */
    public boolean isTimeZoneAutomatic(Context context) {
        return android.provider.Settings.Global.getInt(context.getContentResolver(),
                android.provider.Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it starts an asynchronous
     * request with code 1 and returns false at once. No handler here acts on code 1, so the next
     * onResume is what tries again.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        return false;
    }

    /**
     * Reads the launch extras and stored settings and fixes the range limit and visit coordinates.
     * It then asks for permissions and checks the network, starts the map load and wires the three
     * click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mapscreen);
        // Created once and reused; MapConfirmationDialog only replaces its content.
        MapConfirmation = new Dialog(this);

        if (!isTimeAutomatic(this) || !isTimeZoneAutomatic(this)) {
            Intent i = new Intent(this, Mock_locationActivity.class);
            i.putExtra((getResources().getString(R.string.warning)), getResources().getString(R.string.autotime_off));
            startActivity(i);
        }
        rv = findViewById(R.id.rv);

        location_but = findViewById(R.id.location_but);
        img = findViewById(R.id.img_marker1);
        iv_back = findViewById(R.id.back_btntagging);
        tag_txt = findViewById(R.id.tvaddr);
        // The extras must include DOC_ID, because parseJsonData compares list ids with it. When
        // territory-based tagging is "0", they must also include CUST_latlong as lat~lng~limit;
        // without it the split below throws.
        docid = getIntent().getStringExtra("DOC_ID");
        docname = getIntent().getStringExtra("DOC_Name");
        cluster_code = getIntent().getStringExtra("Cluster_Code");
        cluster_name = getIntent().getStringExtra("Cluster_Name");
        clstlatlong = getIntent().getStringExtra("CUST_latlong");


        // When the territory-based flag is "0", the limit is the third tilde field: "a~b~0.5"
        // gives limitKm 0.5. Any other flag value uses the radius preference, which must parse as
        // a number.
        if (Shared_Preference_Common.getTerr_based_Tag(Mapscreen.this).equals("0")) {
            String[] clstlatlng=clstlatlong.split("~");
            limitKm= Double.parseDouble(clstlatlng[2]);
        }
        else {
            limitKm= Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(Mapscreen.this));
        }

        dbHelper = new SQLite(this);

        // Only the first row's Log_Values column is used. With no row, curval stays null and Gson
        // returns a null list, so later get(0) calls throw.
        Cursor sql = dbHelper.FetchLoginDetails();
        if (sql.moveToFirst()) {
            curval = sql.getString(sql.getColumnIndex("Log_Values"));
        }
        sql.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, listType);


        // Camera is the only permission asked for here, and only when the geo-tag-image preference
        // is "0". Otherwise the array stays empty and hasPermissions returns true for it, so no
        // request is made.
        String[] PERMISSIONS = {};

        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equalsIgnoreCase("0")) {
            PERMISSIONS =new String[]{Manifest.permission.CAMERA};
        }

        if(!hasPermissions(this, PERMISSIONS)){
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        // Without a connection the user gets a blocking dialog whose only button goes to
        // HomeActivity.
        if(NetworkUtil.getConnectivityStatus(this)>0){
            System.out.println("Connect");
        }else {
            System.out.println("No connection");
            showSettingsAlerts();
        }

        // The visit coordinates are parsed only when neither string is "0.0" or empty. Missing
        // visit data leaves dcrLat and dcrLng at 0.0, so onMapReady first centers on 0,0 until a
        // location update arrives.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") || Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")) {

        } else {
            if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") || Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {

            } else {
                dcrLat = Double.parseDouble(Dcrdatas.dcr_latitude);
                dcrLng = Double.parseDouble(Dcrdatas.dcr_longitute);
            }
        }

        // onMapReady runs asynchronously once the map is ready; everything that uses mMap runs
        // there or later.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
        mapFragment.getMapAsync(this);
        // The location button requests the map again, which runs onMapReady again: a new location
        // client, reloaded markers and a re-centered camera.
        location_but.setOnClickListener(view -> {
            SupportMapFragment mapFragment1 = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
            img = findViewById(R.id.img_marker1);
            mapFragment1.getMapAsync(Mapscreen.this);
        });
        // Tag tap. In territory-based mode the map center must be within range of the cluster
        // point before a photo or confirmation is offered. In the other mode there is no distance
        // check.
        rv.setOnClickListener(view -> {
            if (Shared_Preference_Common.getTerr_based_Tag(Mapscreen.this).equals("0")) {
                String[] clstlatlng = clstlatlong.split("~");
                double limit = Double.parseDouble(clstlatlng[2]);
                Log.v("clstlatlng", clstlatlng[0] + clstlatlng[1] + clstlatlng[2] + limit);
                // Needs laty and lngy set by the camera-move listener; before the first move they
                // are empty and parsing them throws. distance returns meters.
                Double dist = distance(Double.parseDouble(laty), Double.parseDouble(lngy), Double.parseDouble(clstlatlng[0]), Double.parseDouble(clstlatlng[1]));
                String distcn= String.valueOf(dist);
                // The range in meters is the limit times 1300. A limit of 0.5 gives 650, so a
                // center 400 m from the cluster point passes and one 700 m away shows the
                // out-of-range toast.
                double limt= limit*1300;
                Log.d("disnc","12132121--"+distcn+"*--*"+limt);
                if (dist < limt) {
                    if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {

                        // CheckCameraPermission returns true when the permission is missing, so
                        // this branch asks for it and the else branch opens the camera.
                        if (CheckCameraPermission()) {
                            RequestCameraPermission();
                        } else {
                            Open_Camera();
                        }

                    } else {
                        // With no photo required, the confirmation dialog opens at once.
                        MapConfirmationDialog();
                    }
                } else {
                    Log.d("disnc","eaeeaeee");
                    // When out of range, the toast names the customer type through its caption
                    // preference. A type other than D, C, S, U or H shows no toast.
                    if (Dcrdatas.dcr_custcodegeo.equals("D")) {
                        Toast.makeText(getApplicationContext(), Shared_Preference_Common.getDrCapFromSP(Mapscreen.this) + " " + getResources().getString(R.string.not_range), Toast.LENGTH_SHORT).show();
                    } else if (Dcrdatas.dcr_custcodegeo.equals("C")) {
                        Toast.makeText(getApplicationContext(), Shared_Preference_Common.getChmCapFromSP(Mapscreen.this) + " " + getResources().getString(R.string.not_range), Toast.LENGTH_SHORT).show();
                    } else if (Dcrdatas.dcr_custcodegeo.equals("S")) {
                        Toast.makeText(getApplicationContext(), Shared_Preference_Common.getStkCapFromSP(Mapscreen.this) + " " + getResources().getString(R.string.not_range), Toast.LENGTH_SHORT).show();
                    } else if (Dcrdatas.dcr_custcodegeo.equals("U")) {
                        Toast.makeText(getApplicationContext(), Shared_Preference_Common.getNLCapFromSP(Mapscreen.this) + " " + getResources().getString(R.string.not_range), Toast.LENGTH_SHORT).show();
                    } else if (Dcrdatas.dcr_custcodegeo.equals("H")) {
                        Toast.makeText(getApplicationContext(), Shared_Preference_Common.getHospCaptionNeedFromSP(Mapscreen.this) + " " + getResources().getString(R.string.not_range), Toast.LENGTH_SHORT).show();
                    }
                }
            } else
            if (Shared_Preference_Common.getSp_geoTagImg(this).equals("0")) {
                // The request uses MY_CAMERA_PERMISSION_CODE, so a grant reaches
                // onRequestPermissionsResult, which opens the camera through Open_Camera.
                if(checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED){
                    String [] permissions={Manifest.permission.CAMERA};
                    requestPermissions(permissions,MY_CAMERA_PERMISSION_CODE);
                }
                else{
                    Intent intent = new Intent((MediaStore.ACTION_IMAGE_CAPTURE));
                    // The file name is the user code, GEO and the time as HHmmss; for user code X
                    // at 14:05:09 it is X_GEO_140509.jpeg in the external cache directory. Two
                    // captures within the same second get the same name.
                    SimpleDateFormat s = new SimpleDateFormat("HHmmss");
                    String format = s.format(new Date());
                    String filename=CustomerMeList.get(0).getSFCode() + "_" + "GEO" + "_" + format;
                    File file2=getExternalCacheDir();
                    File pathtoSave=new File(file2.getPath(),filename+".jpeg");

                    // The FileProvider authority is the package name plus ".provider" and must
                    // match a provider declared for the app. The camera app writes the full image
                    // to this URI, so onActivityResult gets the file location from outputFileUri
                    // and not from the result Intent.
                    outputFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", pathtoSave);
                    Log.v("FILE_PATH", String.valueOf(outputFileUri));
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    // The result comes back in onActivityResult under PICTURE_RESULT, which builds
                    // filePath and imgfile and then opens the confirmation dialog.
                    startActivityForResult(intent, PICTURE_RESULT);
                }

            } else {
                MapConfirmationDialog();
            }

        });

        iv_back.setOnClickListener(view -> {
            finish();
        });
        // Prompts for GPS when the screen is created. onResume repeats this only while the geo
        // check preference is "0".
        enableGPS();
    }

    /**
     * Runs every time getMapAsync is called (at start, from the location button and from Cancel in
     * the dialog). Each run builds a new location client, reloads the customer marker, and resets
     * the camera and gestures.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        gpsTrack = new GPSTracker(this);

        // Both the location client and the my-location layer need fine location. Without it the
        // map still loads, but no location update arrives and no range circle is drawn.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
        // The customer type selects the stored master list. Its key is a type prefix plus the user
        // code, the same key the sync methods write after a successful tag. A missing row gives an
        // empty string, and the literal text "null" is also skipped, so parseJsonData gets only
        // stored data.
        if (Dcrdatas.dcr_custcodegeo.equals("D")) {
            Log.d("Doctor", "D");
            strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                Log.d("doc", strdoc);
                parseJsonData(strdoc);
            }
        } else if (Dcrdatas.dcr_custcodegeo.equals("C")) {
            Log.d("Chemist", "C");
            strchm = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            if (strchm != null && !strchm.isEmpty() && !strchm.equals("null")) {
                Log.d("doc", strchm);
                parseJsonData(strchm);
            }
        } else if (Dcrdatas.dcr_custcodegeo.equals("S")) {
            Log.d("stockist", "S");
            strstock = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            if (strstock != null && !strstock.isEmpty() && !strstock.equals("null")) {
                Log.d("doc", strstock);
                parseJsonData(strstock);
            }
        } else if (Dcrdatas.dcr_custcodegeo.equals("U")) {
            Log.d("unlisted", "U");
            strundoc = getvalues("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            if (strundoc != null && !strundoc.isEmpty() && !strundoc.equals("null")) {
                Log.d("doc", strundoc);
                parseJsonData(strundoc);
            }
        } else if (Dcrdatas.dcr_custcodegeo.equals("H")) {
            strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                Log.d("doc", strhosp);
                parseJsonData(strhosp);
            }
        }

        // Centers on the visit coordinates at zoom 18. This runs after parseJsonData, so this
        // animation replaces the zoom-16 move made there.
        LatLng currentlocLatLng = new LatLng(dcrLat, dcrLng);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentlocLatLng));

        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dcrLat, dcrLng), 18));
        // With every gesture turned off the user cannot pan. The map center, and so the tagged
        // point, changes only through these programmatic camera moves and the first location
        // update.
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setZoomGesturesEnabled(false);
        mMap.getUiSettings().setScrollGesturesEnabledDuringRotateOrZoom(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


        }

        // Every camera move, animations included, copies the camera target into laty and lngy as
        // strings; those are the values later tagged and range-checked.
        mMap.setOnCameraMoveListener(() -> {
            Log.v("screen_layyy123456", heigt + " observer ");
            Log.v("centerLat_move", mMap.getCameraPosition().target.latitude + "-" + mMap.getCameraPosition().target.longitude);
            laty = String.valueOf(mMap.getCameraPosition().target.latitude);
            lngy = String.valueOf(mMap.getCameraPosition().target.longitude);
        });
        // When motion stops, the center is turned into an address in the address view. The empty
        // check skips this before the first move.
        mMap.setOnCameraIdleListener(() -> {
            if (!laty.trim().isEmpty()) {
                gettingAddress(Double.parseDouble(laty), Double.parseDouble(lngy));
            }
        });

    }

    /**
     * Builds and connects a new location client. onConnected starts location updates when the
     * connection completes.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {

        // Asks for high-accuracy updates every second. onLocationChanged removes them after the
        // first update, so each connection uses one location.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        // Checked again because the permission can change between building the client and
        // connecting.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        }
    }



    /**
     * Handles the first location update: draws the range circle around it, centers the map there
     * at zoom 18 and stops further updates. Centering moves the camera, so laty and lngy become
     * this location.
     */
    @Override
    public void onLocationChanged(Location location) {

        mLastLocation = location;
        if (mCurrLocationMarker != null) {
            mCurrLocationMarker.remove();
        }
        LatLng currentlocLatLng = new LatLng(location.getLatitude(), location.getLongitude());

        // The radius in meters is limitKm times 1300, the same formula as the range check: limitKm
        // 0.5 draws a 650 m circle. The stroke width is zero.
        CircleOptions mCirclecircleOptions = new CircleOptions().center(currentlocLatLng)
                .radius(limitKm * 1300)
                .strokeWidth(0)
                .fillColor(0x550000FF);

        // Each call adds one more circle. Earlier circles are removed only when parseJsonData
        // clears the map.
        mCircle = mMap.addCircle(mCirclecircleOptions);

        //move map camera
        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentlocLatLng));
        // The zoom animation starts after the instant move, so the map zooms in around the new
        // center.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(18));

        //stop location updates

        if (mGoogleApiClient != null) {
            // Once updates stop, the camera no longer follows the device, so the center stays
            // where this first update placed it.
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }


    /**
     * Returns the Master_Sync_Values column of the first row stored under name, or an empty string
     * when there is no row.
     */
    public String getvalues(String name) {
        Cursor sql = dbHelper.getAllMasterSyncData(name);
        String val = "";
        if (sql.moveToFirst()) {
            val = sql.getString(sql.getColumnIndex("Master_Sync_Values"));


        }
        sql.close();
        return val;
    }

    /**
     * Turns lat and lng into at most one address and shows its first line. No result, or an
     * IOException, leaves the previous text in the view. The Geocoder call is synchronous on the
     * calling thread, here the camera-idle callback.
     */
    public void gettingAddress(double lat, double lng) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(this, Locale.getDefault());
        try {
            addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() != 0) {
                String address = addresses.get(0).getAddressLine(0);
                tag_txt.setText(address);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection failures are ignored. No location updates start, so the map keeps the visit
     * coordinates.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Posts the tag as axn save/geotag, with the user codes as query parameters and a JSON body.
     * The coordinates sent are the laty and lngy fields; the address is add with single quotes
     * removed, or empty when the address view is empty. On a true success flag, the customer type
     * decides which master and fencing lists are downloaded again and whether the photo is
     * uploaded. Otherwise the server's Msg is shown.
     */
    private void tag_value(String lat, String lng, String add) {
        ProgressDialog mProgressDialog;
        SQLite dbHelper = new SQLite(Mapscreen.this);
        Cursor sql = dbHelper.FetchLoginDetails();
        String curval = null;
        if (sql.moveToFirst()) {
            curval = sql.getString(sql.getColumnIndex("Log_Values"));
        }
        sql.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Needs a stored login record with at least one entry; element 0 supplies the user code,
        // division and name.
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
        mProgressDialog = new ProgressDialog(Mapscreen.this);
        mProgressDialog.setIndeterminate(true);
        // Set progressdialog message
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        // Not cancelable, so the user waits until a callback or the offline branch dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        Shared_Preference_Common.getusernameFromSP(Mapscreen.this);
        final Calendar c = Calendar.getInstance();
        // Tag time as local device time in yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = currentTime.format(c.getTime());


        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> qryParams = new HashMap<String, String>();
        qryParams.put("axn", "save/geotag");
        qryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
        qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        qryParams.put("sfname", CustomerMeList.get(0).getSFName());
        Log.d("QryParam", qryParams.toString());
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lat", laty);
            jsonObject.put("long", lngy);
            jsonObject.put("cuscode", docid);
            jsonObject.put("cusname", docname);

            // The address field depends on what the view shows, not on add. An empty view sends ""
            // even when add has text.
            if (tag_txt.getText().toString().equals("")) {
                jsonObject.put("Addr", "");
            } else {
                jsonObject.put("Addr", add.replace("'", ""));
            }
            // imgfile is set only after a photo capture, so without a photo imge_name is sent
            // empty.
            if (imgfile.equals("")) {
                jsonObject.put("imge_name", "");
            } else {
                jsonObject.put("imge_name", imgfile);
            }

            // Approval-need "0" sends TaggedStatus 1; any other value sends 0.
            if (Shared_Preference_Common.get_GeoTagApprovalNeed(Mapscreen.this).equalsIgnoreCase("0")) {

                jsonObject.put("TaggedStatus", "1");
            } else {
                jsonObject.put("TaggedStatus", "0");
            }

            // Removes one trailing comma: "10,20," becomes "10,20", and a code without one is
            // unchanged.
            jsonObject.put("divcode", CustomerMeList.get(0).getDivisionCode().replaceAll(",$", ""));
            jsonObject.put("sfcode", CustomerMeList.get(0).getSFCode());
            jsonObject.put("sfname", CustomerMeList.get(0).getSFName());
            jsonObject.put("cust", Dcrdatas.dcr_custcodegeo);
            jsonObject.put("tagged_time", datetime);
            // tagged_hq is the user code from preferences, which can differ from the login
            // record's code sent as sfcode.
            jsonObject.put("tagged_hq", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            jsonObject.put("tagged_cluster_code", cluster_code);
            jsonObject.put("tagged_cluster_name", cluster_name);
            jsonObject.put("tagged_version",Shared_Preference_Common.getApp_version(Mapscreen.this));
            jsonObject.put("Mode","Android-App");
            Log.d("table/list&orderBy", jsonObject.toString());

            // When offline, the dialog is dismissed and a toast asks the user to turn on internet;
            // nothing is queued for later.
            if (isNetworkConnected()) {
                Call<JsonObject> call1 = apii.getDataAsJObj(AppConfig.getBaseurl(), qryParams, jsonObject.toString());
                call1.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 are read. The Gson object is turned into text and
                        // parsed again with org.json to read success; a missing key throws
                        // JSONException, which is only printed.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            JSONObject js;
                            try {
                                js = new JSONObject(response.body().toString());
                                boolean urls = js.getBoolean("success");
                                if (urls) {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }

                                    // Each type starts its master and fencing syncs. Both finish
                                    // asynchronously and each calls insertTable. When photo
                                    // tagging is on, the image upload starts alongside them.
                                    if (Dcrdatas.dcr_custcodegeo.equals("D")) {
                                        doc_data_sync();
                                        doc_fencing_data_sync();
                                        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {
                                            tag_Image();
                                        }

                                    } else if (Dcrdatas.dcr_custcodegeo.equals("C")) {
                                        che_data_sync();
                                        che_fencing_data_sync();
                                        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {
                                            tag_Image();
                                        }
                                    } else if (Dcrdatas.dcr_custcodegeo.equals("S")) {
                                        stockiest_data_sync();
                                        Stockiest_fencing_data_sync();
                                        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {
                                            tag_Image();
                                        }
                                    } else if (Dcrdatas.dcr_custcodegeo.equals("U")) {
                                        Unlisted_Data_sync();
                                        Unlisted_fencing_data_sync();
                                        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {
                                            tag_Image();
                                        }
                                    } else if (Dcrdatas.dcr_custcodegeo.equals("H")) {
                                        hospital_data_sync();
                                        hospital_fencing_data_sync();
                                        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {
                                            tag_Image();
                                        }
                                    }

                                } else {
                                    // A false success flag shows the server's Msg and downloads
                                    // nothing.
                                    Toast.makeText(Mapscreen.this, js.getString("Msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A network failure only dismisses the dialog and logs the error; the user
                        // sees no message.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //Doctor-Sync
    private void doc_data_sync() {
        // Downloads doctors whose active flag is null or 0 from vwDoctor_Master_APP. It stores the
        // raw JSON array under doctor_master_ plus the user code, the key onMapReady reads. sfCode
        // comes from preferences; rSF and divisionCode come from the login record.
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            // Kept in a field because insertTable, called from the response callback, uses
            // syncDbHelper; every sync method assigns it again.
            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");


            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwDoctor_Master_APP");
                // The column list and the where clause are sent as JSON-array text. The aliases id
                // and name are the keys parseJsonData reads.
                jsonObject.put("coloumns", "[\"doctor_code as id\", \"doctor_name as name\",\"hospital_code\",\"hospital_name\",\"town_code\",\"town_name\",\"doctor_category\",\"Doc_Cat_Code\",\"doctor_speciality\",\"Doc_Class_ShortName as dr_class\",\"Doc_ClsCode\",\"isnull(ListedDr_DOB,'')DOB\",\"isnull(ListedDr_DOW,'')DOW\",\"Tlvst\",\"isnull(Drvst_month,3)Drvst_month\",\"Product_Code\",\"Product_Brd_Code\",\"Doc_Special_Code\",\"idsl\",\"Gcount\",\"Geototal\",\"cus_phone\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "[\"isnull(Doctor_Active_flag,0)=0\"]");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // Dismissed in the response and the failure callbacks alike, so the
                        // blocking dialog ends with the call.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // Stores the whole array text. insertTable replaces any earlier row
                            // and then opens MapActivitymain.
                            insertTable("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any other exception, such as a null or empty login list, ends here and shows a toast
            // with the exception text.
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    //Doctor-Sync-cordinate
    private void doc_fencing_data_sync() {
        // Same request shape as the doctor master sync, on the fencing view, adding lat, long,
        // address, image name, tag time and tagger. The result is stored under doctor_fencing_
        // plus the user code.
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");


            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwDoctor_Master_APP_WithFencing");
                jsonObject.put("coloumns", "[\"doctor_code as id\", \"doctor_name as name\",\"hospital_code\",\"hospital_name\",\"town_code\",\"town_name\",\"lat\",\"long\",\"addrs\",\"img_name\",\"Tagged_time\",\"Tagged_by\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "[\"isnull(Doctor_Active_flag,0)=0\"]");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // This success also goes through insertTable, so together with the
                            // master sync MapActivitymain is started once per successful response.
                            insertTable("doctor_fencing_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    // chmest offline sync

    private void che_data_sync() {
        // Downloads chemists whose status is null or 0 from vwChemists_Master_APP into
        // chemist_master_ plus the user code. Unlike the doctor query, the where value is sent
        // wrapped in single quotes.
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwChemists_Master_APP");
                // Includes addr, img_name and cus_phone, which parseJsonData reads; this master
                // view has no lat or long columns.
                jsonObject.put("coloumns", "[\"chemists_code as id\", \"chemists_name as name\",\"town_code\",\"town_name\",\"Chemist_Status\",\"addr\",\"Chemists_Phone\",\"Chemists_Mobile\",\"Chemists_Fax\",\"idsl\",\"Chemists_Email\",\"Chm_cat\",\"img_name\",\"cus_phone\",\"Division_Code\",\"SF_Code\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Chemist_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            insertTable("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Chemist version of the fencing sync: the same filter on vwChemists_Master_APP_WithFencing
     * with coordinates and tag counts added. The result is stored under chemist_fencing_ plus the
     * user code.
     */
    private void che_fencing_data_sync() {
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwChemists_Master_APP_WithFencing");
                jsonObject.put("coloumns", "[\"chemists_code as id\", \"chemists_name as name\",\"town_code\",\"town_name\",\"Chemist_Status\",\"Chemists_Address1\",\"Chemists_Phone\",\"Chemists_Mobile\",\"Chemists_Fax\",\"idsl\",\"Chemists_Email\",\"Chm_cat\",\"img_name\",\"cus_phone\",\"addr\",\"Chemists_Contact\",\"lat\",\"long\",\"Division_Code\",\"SF_Code\",\"Geo_Tag_Count\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Chemist_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            insertTable("chemist_fencing_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    // stockiest offline sync
    private void stockiest_data_sync() {
        // Downloads stockists whose status is null or 0 from vwstockiest_Master_APP into
        // stockist_master_ plus the user code. Its callback does no response logging and dismisses
        // the dialog once before storing.
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwstockiest_Master_APP");
                jsonObject.put("coloumns", "[\"stockiest_code as id\", \"stockiest_name as name\",\"town_code\",\"town_name\",\"Stockist_Address\",\"addr\",\"Stockist_ContactPerson\",\"Stockist_Mobile\",\"Stockist_Status\",\"Division_Code\",\"SF_Code\",\"cus_phone\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Stockist_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());

                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            // A 200 or 201 with a null body would throw here; the stored text is
                            // the Gson array's string form.
                            insertTable("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stockist fencing sync: vwstockiest_Master_APP_WithFencing with image name, coordinates and
     * tag counts, stored under stockist_fencing_ plus the user code.
     */
    private void Stockiest_fencing_data_sync() {
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwstockiest_Master_APP_WithFencing");
                jsonObject.put("coloumns", "[\"stockiest_code as id\", \"stockiest_name as name\",\"town_code\",\"town_name\",\"Stockist_Address\",\"addr\",\"Stockist_ContactPerson\",\"Stockist_Mobile\",\"Stockist_Status\",\"Division_Code\",\"SF_Code\",\"cus_phone\",\"Geo_Tag_Count\",\"GEOTagCnt\",\"img_name\",\"lat\",\"long\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Stockist_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());

                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            insertTable("stockist_fencing_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Downloads unlisted doctors whose activation flag is null or 0 from
     * vwunlisted_doctor_master_APP into unlisted_doctor_master_ plus the user code, the key
     * onMapReady reads for type U.
     */
    private void Unlisted_Data_sync() {
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwunlisted_doctor_master_APP");
                jsonObject.put("coloumns", "[\"unlisted_doctor_code as id\", \"unlisted_doctor_name as name\",\"town_code\",\"town_name\",\"unlisted_activation_flag\",\"UnListedDr_Address1\",\"Division_Code\",\"SF_Code\",\"UnListedDr_DOB\",\"UnListedDr_DOW\",\"Doc_Cat_Code\",\"Doc_Cat_SName\",\"Doc_Special_SName\",\"Doc_Special_Code\",\"Doc_QuaName\",\"UnListedDr_Email\",\"UnListedDr_Mobile\",\"UnListedDr_Phone\",\"cus_phone\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(unlisted_activation_flag,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("unlisted_responsse:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            insertTable("unlisted_doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Unlisted-doctor fencing sync: the same columns plus tag counts, image name and coordinates,
     * stored under unlisted_doctor_fencing_ plus the user code.
     */
    private void Unlisted_fencing_data_sync() {
        try {
            ProgressDialog mProgressDialog;

            // Progress dialog
            mProgressDialog = new ProgressDialog(Mapscreen.this);
            mProgressDialog.setIndeterminate(true);
            // Set progressdialog message
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwunlisted_doctor_master_APP_WithFencing");
                jsonObject.put("coloumns", "[\"unlisted_doctor_code as id\", \"unlisted_doctor_name as name\",\"town_code\",\"town_name\",\"unlisted_activation_flag\",\"UnListedDr_Address1\",\"Division_Code\",\"SF_Code\",\"UnListedDr_DOB\",\"UnListedDr_DOW\",\"Doc_Cat_Code\",\"Doc_Cat_SName\",\"Doc_Special_SName\",\"Doc_Special_Code\",\"Doc_QuaName\",\"UnListedDr_Email\",\"UnListedDr_Mobile\",\"UnListedDr_Phone\",\"cus_phone\",\"Geo_Tag_Count\",\"GEOTagCnt\",\"img_name\",\"lat\",\"long\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(unlisted_activation_flag,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("unlisted_responsse:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            insertTable("unlisted_doctor_fencing_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    //Hospital

    private void today_cip() {
        // Hospital list with only id, name, coordinates and town, from vwHosp_Master_App. It is
        // stored under Hospital_master_ plus the user code, the same key hospital_data_sync
        // writes, and runs without a progress dialog.
        try {

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwHosp_Master_App");
                jsonObject.put("coloumns", "[\"Hospital_Code as id\",\"Hospital_Name as name\",\"lat\",\"long\",\"town_code\",\"town_name\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Hospital_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());

                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        if (response.code() == 200 || response.code() == 201) {
                            insertTable("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hospital fencing sync with no progress dialog: vwHosp_Master_App_withFencing, including
     * coordinates, tag time and tagger, stored under Hospital_fencing_ plus the user code.
     */
    private void hospital_fencing_data_sync() {
        try {

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwHosp_Master_App_withFencing");
                jsonObject.put("coloumns", "[\"Hospital_Code as id\",\"Hospital_Name as name\",\"SF_Code\",\"Hospital_Status\",\"Division_Code\",\"town_code\",\"town_name\",\"addr\",\"img_name\",\"cus_phone\",\"lat\",\"long\",\"Tagged_time\",\"Tagged_by\",\"StatFlag\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Hospital_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", jsonObject.toString());

                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        if (response.code() == 200 || response.code() == 201) {
                            insertTable("Hospital_fencing_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Hospital master sync with no progress dialog: vwHosp_Master_App, active rows only, stored
     * under Hospital_master_ plus the user code for onMapReady's type H branch.
     */
    private void hospital_data_sync() {
        try {

            syncDbHelper = new SQLite(Mapscreen.this);
            Cursor sql = syncDbHelper.FetchLoginDetails();
            String curval = null;
            if (sql.moveToFirst()) {
                curval = sql.getString(sql.getColumnIndex("Log_Values"));
            }
            sql.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> qryParams = new HashMap<String, String>();
            qryParams.put("axn", "table/list");
            qryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this));
            qryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            qryParams.put("orderBy", "");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwHosp_Master_App");
                // Unlike the hospital query with coordinates, this column list has no lat or long,
                // so parseJsonData places no marker from this data alone.
                jsonObject.put("coloumns", "[\"Hospital_Code as id\",\"Hospital_Name as name\",\"SF_Code\",\"Hospital_Status\",\"Division_Code\",\"town_code\",\"town_name\",\"addr\",\"img_name\",\"cus_phone\"]");
                jsonObject.put("today", "");
                jsonObject.put("where", "'[\"isnull(Hospital_Status,0)=0\"]'");
                jsonObject.put("or", "");
                jsonObject.put("wt", "");
                jsonObject.put("orderBy", "");
                jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Log.d("doctor", jsonObject.toString());
                Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParams, jsonObject.toString());
                Log.d("edit Request", qryParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        if (response.code() == 200 || response.code() == 201) {
                            insertTable("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(Mapscreen.this), response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mapscreen.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Stores one downloaded list as the single row under name, then shows the tag-success toast
     * and opens MapActivitymain on the page for the customer type. Every successful sync ends
     * here, so a tag that starts a master and a fencing sync shows the toast and starts
     * MapActivitymain once per response.
     */
    private void insertTable(String name, String resp) {
        // The old row is deleted only when the dump text is not empty and checksfcodekey reports
        // the key; a new key is simply inserted.
        Cursor chk = syncDbHelper.getAllMasterSyncData(name);
        String res = DatabaseUtils.dumpCursorToString(chk);
        chk.close();
        if (res.length() > 0) {
            if (syncDbHelper.checksfcodekey(name)) {
                syncDbHelper.getDelMasterSyncData(name);
            }
        }
        syncDbHelper.getAllMasterSyncData(name);

        System.out.println(name + ":" + resp);
        syncDbHelper.insertMasterSyncvalues(name, resp);
        Toast.makeText(Mapscreen.this, getResources().getString(R.string.tag_success), Toast.LENGTH_SHORT).show();
        Intent k = new Intent(Mapscreen.this, MapActivitymain.class);
        // Page values: D is 1, C is 2, S is 3, U is 4, H is 5 and HP is 6. Any other type starts
        // the screen without a page extra.
        if (Dcrdatas.dcr_custcodegeo.equals("D")) {
            k.putExtra("page", "1");
        } else if (Dcrdatas.dcr_custcodegeo.equals("C")) {
            k.putExtra("page", "2");
        } else if (Dcrdatas.dcr_custcodegeo.equals("S")) {
            k.putExtra("page", "3");
        } else if (Dcrdatas.dcr_custcodegeo.equals("U")) {
            k.putExtra("page", "4");
        } else if (Dcrdatas.dcr_custcodegeo.equals("H")) {
            k.putExtra("page", "5");
        } else if (Dcrdatas.dcr_custcodegeo.equals("HP")) {
            k.putExtra("page", "6");
        }

        // This activity is not finished here, so it stays on the back stack under MapActivitymain.
        startActivity(k);
    }

    /**
     * Checks only the GPS provider, so a device with network location alone still gets the dialog.
     */
    public void enableGPS() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!isGPSEnabled) {
            showSettingsAlert(lm);
        }
    }

    /**
     * GPS prompt that cannot be cancelled. Settings opens the system location page; Cancel checks
     * the provider again and, while GPS is still off, shows a toast and a new dialog. Cancel alone
     * therefore never leaves with GPS off.
     */
    public void showSettingsAlert(LocationManager lm) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.gps_setting));
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.gps_notenable));

        // On pressing Settings button
        alertDialog.setPositiveButton(getResources().getString(R.string.setting), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            }
        });


        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // lm is the manager captured when the dialog was built; the check is made at the
                // moment the button is pressed.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(Mapscreen.this, getResources().getString(R.string.enbleloc), Toast.LENGTH_SHORT).show();
                    showSettingsAlert(lm);
                } else {
                    dialog.cancel();
                }
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * True when every listed permission is granted. A null context, a null array or an empty array
     * also gives true, and then the caller makes no request.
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
     * Only the camera result is handled. A cancelled capture, or any other request code such as
     * 101 from OpenSettings, passes straight to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.d("aaaaa", "bbbbb");
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case PICTURE_RESULT:
                    // Builds a file path from the URI path by replacing its first segment with a
                    // fixed storage root. For a URI path /a/b/c.jpeg, substring(1) gives
                    // a/b/c.jpeg, the part from its first slash is /b/c.jpeg, and filePath becomes
                    // the root plus /b/c.jpeg.
                    finalPath = "/storage/emulated/0";
                    filePath=outputFileUri.getPath();
                    filePath = filePath.substring(1);
                    filePath = finalPath + filePath.substring(filePath.indexOf("/"));
                    Log.d("filePath", filePath);
                    // imgfile is the piece at index 8 after splitting on "/", counting the empty
                    // piece before the leading slash as index 0. The path needs at least nine
                    // pieces, or this throws ArrayIndexOutOfBoundsException.
                    imgfile = filePath.split("/")[8];
                    Log.d("splitet", imgfile);
                    // The photo name is now known, so the confirmation dialog opens. tag_value
                    // later sends imgfile, and tag_Image uploads filePath.
                    MapConfirmationDialog();

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads the captured photo as the multipart part imgfile, with axn imgupload and the user
     * code from the login record. It builds its own Retrofit instance on the configured URL with
     * the shared OkHttp client. The callbacks dismiss the progress dialog and log the outcome.
     */
    private void tag_Image() {
        SQLite loginDb = new SQLite(Mapscreen.this);
        Cursor sql = loginDb.FetchLoginDetails();
        String curval = null;
        if (sql.moveToFirst()) {
            curval = sql.getString(sql.getColumnIndex("Log_Values"));
        }
        sql.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
        ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(Mapscreen.this);
        mProgressDialog.setIndeterminate(true);
        // Set progressdialog message
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        Shared_Preference_Common.getusernameFromSP(Mapscreen.this);

        String url = Shared_Preference_Common.getconfig_url(Mapscreen.this) + "/";

        // Retrofit requires a base URL that ends in a slash, so one is appended to the configured
        // URL.
        retrofit2.Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                .client(APIClient.Get_Ok_Client()).addConverterFactory(GsonConverterFactory.create()).build();

        APIInterface apii = retrofit.create(APIInterface.class);

        Map<String, String> qryParams = new HashMap<String, String>();
        qryParams.put("axn", "imgupload");
        qryParams.put("sf_code", CustomerMeList.get(0).getSFCode());
        // convertimg returns null for an empty filePath or a failed conversion; the upload call is
        // still made with that part.
        multi = convertimg("imgfile", filePath);
        AppConfig.getInstance(getApplicationContext());
        retrofit2.Call<ResponseBody> call1 = apii.uploadFile(AppConfig.getBaseurl(), qryParams, multi);
        Log.d("request", multi+","+call1);

        call1.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // The body is turned into text and parsed for success. A body that is not a JSON
                // object throws JSONException, which is only printed.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());
                    try {
                        JSONObject js = new JSONObject(response.body().toString());

                        js.getBoolean("success");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d("todaycall:Res", "1112222233333444");

                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d("todaycall:Failure", t.toString());
            }
        });
    }

    /**
     * Turns a file path into a multipart form part named tag. Paths containing .png, .jpg or .jpeg
     * anywhere are first compressed with Compressor into a new file; other paths are sent as they
     * are. An empty path returns null, and any exception is swallowed and also returns null.
     */
    public MultipartBody.Part convertimg(String tag, String imagpath) {
        MultipartBody.Part body = null;

        try {

            if (!TextUtils.isEmpty(imagpath)) {
                File f = new File(imagpath);
                File file = null;

                if (imagpath.contains(".png") || imagpath.contains(".jpg") || imagpath.contains(".jpeg")) {
                    file = new Compressor(getApplicationContext()).compressToFile(new File(imagpath));
                } else {
                    file = new File(imagpath);
                }


                // The request body is given the multipart form-data media type instead of an image
                // type.
                RequestBody mFile = RequestBody.create(MultipartBody.FORM, file);

                // The file name in the form part comes from the file actually sent, which is the
                // compressed output when compression ran.
                body = MultipartBody.Part.createFormData(tag, file.getName(), mFile);
                Log.d("pathaa", String.valueOf(body));
            }
        } catch (Exception ex) {

        }
        return body;
    }

    /**
     * No-internet dialog that cannot be cancelled. OK sets Dcrdatas.custlist to 2 and opens
     * HomeActivity without a transition animation; this activity stays on the back stack.
     */
    public void showSettingsAlerts() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(getResources().getString(R.string.internet));
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.internetnotavailable));

        alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Dcrdatas.custlist = 2;
                Intent i = new Intent(Mapscreen.this, HomeActivity.class);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        alertDialog.show();
    }

    /**
     * True whenever there is an active network, whether or not it reaches the internet; tag_value
     * uses it to decide whether to send.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Clears the map and rebuilds loclist from a JSON array of customers. It puts a blue marker
     * only on the entry whose id equals docid and whose coordinates are usable. An empty array
     * shows the no-tag-list toast, a JSON error is printed, and any other exception shows a toast
     * with its message.
     */
    private void parseJsonData(String json) {
        try {
            try {
                // Clearing first removes the range circle and any markers from an earlier load.
                mMap.clear();

                JSONArray jsonObject = new JSONArray(json);
                if (jsonObject.length() > 0) {
                    loclist.clear();
                    for (int i = 0; i < jsonObject.length(); i++) {
                        JSONObject ob = jsonObject.getJSONObject(i);
                        // optString returns an empty string for a missing key, so absent fields
                        // arrive as "" and not as null.
                        String custname = ob.optString("name");
                        String clat = ob.optString("lat");
                        String clong = ob.optString("long");
                        String caddr = ob.optString("addr");
                        String id= ob.optString("id");

                        String photo= ob.optString("img_name");
                        String phon= ob.optString("cus_phone");

                        Locationclass locat = new Locationclass();
                        locat.setName(custname);

                        // Missing coordinates become "0.0", which the marker check below treats as
                        // not yet tagged.
                        if (clat.equals("")) {
                            locat.setStrlat("0.0");
                        } else {
                            locat.setStrlat(clat);
                        }

                        if (clong.equals("")) {
                            locat.setStrlong("0.0");
                        } else {
                            locat.setStrlong(clong);
                        }

                        locat.setImgs(photo);

                        // An empty id, address or phone becomes "--", so those parts of the marker
                        // snippet always have text.
                        if (id.equals("") || id==null) {
                            locat.setStrcustid("--");
                        } else {
                            locat.setStrcustid(id);
                        }
                        if (caddr.equals("") || caddr==null) {
                            locat.setAddr("--");
                        } else {
                            locat.setAddr(caddr);
                        }
                        if (phon.equals("") || phon==null){
                            locat.setPhon("--");
                        }else {
                            locat.setPhon(phon);
                        }

                        loclist.add(locat);
                    }

                    Log.e("CUSTCODE", docid + "," + clustcode);
                    // Only the customer being tagged, whose id equals docid, gets a marker; the
                    // rest stay in loclist for the info-window adapter.
                    for (int j = 0; j < loclist.size(); j++) {

                        if (docid.equals(loclist.get(j).getStrcustid())) {
                            Log.e("CUSTCODE123", docid + "," + loclist.get(j).getStrcustid() + "," + loclist.get(j).getStrlat() + "," + loclist.get(j).getStrlong());

                            // An empty, "null" or "0.0" value in either coordinate means no tag
                            // yet, so no marker is added.
                            if (loclist.get(j).getStrlat().equalsIgnoreCase(null) || loclist.get(j).getStrlong().equalsIgnoreCase(null) ||
                                    loclist.get(j).getStrlat().equalsIgnoreCase("") ||
                                            loclist.get(j).getStrlong().equalsIgnoreCase("") ||
                                    loclist.get(j).getStrlat().equalsIgnoreCase("null") ||
                                    loclist.get(j).getStrlong().equalsIgnoreCase("null")||
                                    loclist.get(j).getStrlat().equalsIgnoreCase("0.0") ||
                                    loclist.get(j).getStrlong().equalsIgnoreCase("0.0")) {
                            } else {
                                double pharmlat = Double.parseDouble(Double.parseDouble(loclist.get(j).getStrlat()) + "");
                                double pharmlong = Double.parseDouble(Double.parseDouble(loclist.get(j).getStrlong()) + "");

                                LatLng currentlocLatLng = new LatLng(pharmlat, pharmlong);
                                mMap.moveCamera(CameraUpdateFactory.newLatLng(currentlocLatLng));
                                // The camera moves to the customer and is then animated to the
                                // visit coordinates at zoom 16, so the visit point is what ends up
                                // centered.
                                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(dcrLat, dcrLng), 16));
                                // The snippet packs address, image name, phone, latitude and
                                // longitude joined by "~", the format the info-window click
                                // splits. A "~" inside an address moves every later index.
                                marker = mMap.addMarker(new MarkerOptions()
                                        .position(currentlocLatLng)
                                        .title(loclist.get(j).getName())
                                        .snippet(loclist.get(j).getAddr()+"~"+loclist.get(j).getImgs() +"~"+ loclist.get(j).getPhon()+"~"+ loclist.get(j).getStrlat()+"~"+loclist.get(j).getStrlong())
                                        .draggable(false)
                                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                            }
                        }
                    }
                    // The adapter gets the full list and the visit coordinates to draw the info
                    // windows.
                    MyInfoWindowAdapter myInfoWindowAdapter = new MyInfoWindowAdapter(Mapscreen.this, loclist, dcrLat, dcrLng);
                    mMap.setInfoWindowAdapter(myInfoWindowAdapter);
                    try {
                        // With photo tagging on, tapping an info window opens a dialog with a
                        // Close button that shows the customer's stored photo.
                        if (Shared_Preference_Common.getSp_geoTagImg(Mapscreen.this).equals("0")) {
                            mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                                @Override
                                public void onInfoWindowClick(Marker marker) {
                                    AlertDialog.Builder alm_builder = new AlertDialog.Builder(Mapscreen.this);
                                    alm_builder.setPositiveButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    AlertDialog alert = alm_builder.create();
                                    LayoutInflater inflater = getLayoutInflater();
                                    View alm_dlg = inflater.inflate(R.layout.image_dialogbox, null);

                                    alert.setView(alm_dlg);
                                    alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    SQLite loginDb = new SQLite(Mapscreen.this);

                                    Cursor sql = loginDb.FetchLoginDetails();
                                    String curval = null;
                                    if (sql.moveToFirst()) {
                                        curval = sql.getString(sql.getColumnIndex("Log_Values"));
                                    }
                                    sql.close();
                                    Gson gson = new Gson();
                                    Type listType = new TypeToken<List<CustomerMe>>() {
                                    }.getType();
                                    List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
                                    final ImageView imgview = alm_dlg.findViewById(R.id.webview);
                                    // Index 1 of the snippet is the image name; it is kept in
                                    // Dcrdatas.DCr_latitude as it stands.
                                    Dcrdatas.DCr_latitude = marker.getSnippet().split("~")[1];
                                    Log.d("tagimag", Dcrdatas.DCr_latitude);

                                    // An empty image name shows a toast, and the dialog still
                                    // opens with no image loaded.
                                    if (Dcrdatas.DCr_latitude.equals("")) {
                                        Toast.makeText(Mapscreen.this, "Image Not Found", Toast.LENGTH_LONG).show();
                                    } else {
                                        String url = Shared_Preference_Common.getconfig_url(Mapscreen.this) + "/";

                                        // The photo address is the configured URL, a slash,
                                        // "photos/" and the image name.
                                        final String loadimage = url + "photos/" + Dcrdatas.DCr_latitude;
                                        Log.d("tagimag", loadimage);
                                        Picasso.with(Mapscreen.this).load(loadimage).into(imgview, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                // On a load error the scheme is switched once: an
                                                // address containing https is retried with http, and
                                                // any other with https. The retry has no callback,
                                                // so a second failure leaves the view empty.
                                                if (loadimage.contains("https")) {
                                                    Picasso.with(Mapscreen.this).load(loadimage.replace("https", "http")).into(imgview);
                                                } else {
                                                    Picasso.with(Mapscreen.this).load(loadimage.replace("http", "https")).into(imgview);
                                                }
                                            }
                                        });
                                    }
                                    alert.show();
                                }

                            });
                        }
                } catch (Exception exception) {
                }
                }else {
                    // Reached when the stored array has no entries. loclist then keeps its earlier
                    // contents, and no adapter or click listener is set.
                    Toast.makeText(this, getResources().getString(R.string.no_tag_list), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }
    /**
     * Measures from the map center to the given point and compares the result with the radius
     * preference times 1300 meters. The result is only logged; nothing is returned or changed. It
     * needs laty and lngy to be set.
     */
    public void filterByFenc(String lati,String longi){
        double radii=Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(Mapscreen.this));
        Double dist = Double.valueOf(distance(Double.parseDouble(laty), Double.parseDouble(lngy),Double.parseDouble(lati), Double.parseDouble(longi)));
        double Ra=radii*1300;
        if(dist<Ra){
            Log.d("disnc","12132121--"+Ra);

        }else{
            Log.d("disnc","eaeeaeee--"+Ra);
        }
    }

    /**
     * Haversine great-circle distance in meters on a sphere of radius 6,371,000 m; a is the
     * squared half-chord and c the central angle in radians. For two points 0.001 degrees of
     * latitude apart, c is about 1.745e-5 and the distance about 111.2 m. The value is narrowed to
     * float before it is returned, so about seven significant digits remain.
     */
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        // Radius of the earth in meters
        double R = 6371000;
        double lat1Rad = Math.toRadians(lat1);
        double lon1Rad = Math.toRadians(lon1);
        double lat2Rad = Math.toRadians(lat2);
        double lon2Rad = Math.toRadians(lon2);
        double diffLat = lat2Rad - lat1Rad;
        double diffLon = lon2Rad - lon1Rad;
        double a = (Math.sin(diffLat / 2) * Math.sin(diffLat / 2)) + (Math.cos(lat1Rad) * Math.cos(lat2Rad)) * (Math.sin(diffLon / 2) * Math.sin(diffLon / 2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        float distanceMeters =(float) (R * c);
        Log.d("Distance", String.valueOf(distanceMeters));
        return distanceMeters;
    }
    /**
     * Fills the reused dialog with the customer and cluster names from the Intent, the current
     * center and the address shown on screen, then waits for Confirm or Cancel. The check on
     * Confirm uses the values captured when the dialog opened.
     */
    public void MapConfirmationDialog() {
        MapConfirmation.setContentView(R.layout.activity_popup_address_confirm);
        TextView TV_DCR_Name = MapConfirmation.findViewById(R.id.TV_DCR_Name);
        TextView TV_LatLong = MapConfirmation.findViewById(R.id.TV_LatLong);
        TextView TV_Address = MapConfirmation.findViewById(R.id.TV_Address);
        Button Btn_Confirm = MapConfirmation.findViewById(R.id.Btn_Confirm);
        Button Btn_Cancel = MapConfirmation.findViewById(R.id.Btn_Cancel);
        // Enabled again on every opening, since a valid Confirm tap disables it.
        Btn_Confirm.setEnabled(true);
        String dcrname = getIntent().getStringExtra("DOC_Name");
        String cluster_name = getIntent().getStringExtra("Cluster_Name");
        String addr = tag_txt.getText().toString();
        String lat = laty;
        String longg = lngy;
        // If the address view still shows the text Address, the dialog shows "No Address Found!",
        // and that text is passed to tag_value as add.
        if (addr.equalsIgnoreCase(("Address"))) {
            addr = "No Address Found!";
        }
        TV_DCR_Name.setText(dcrname + " - (" + cluster_name + ")");
        TV_LatLong.setText("Lat: " + lat + ", Long: " + longg);
        TV_Address.setText(addr);
        String finalLat = lat;
        String finalLongg = longg;
        String finalAddr = addr;
        Btn_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or "0.0" coordinates mean no center has been captured; a toast asks for
                // location and the button stays enabled. Otherwise the button is disabled so that
                // a second tap cannot post the tag twice.
                if (finalLat.equalsIgnoreCase("") || finalLongg.equalsIgnoreCase("") || finalLat.equalsIgnoreCase("0.0") || finalLongg.equalsIgnoreCase("0.0")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.loc_notcap), Toast.LENGTH_SHORT).show();
                } else {
                    Btn_Confirm.setEnabled(false);
                    tag_value(finalLat, finalLongg, finalAddr);
                }
            }
        });
        Btn_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog and reloads the map through onMapReady, which
                // re-centers it and resets the markers.
                MapConfirmation.dismiss();
                SupportMapFragment mapFragment1 = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map1);
                img = findViewById(R.id.img_marker1);
                mapFragment1.getMapAsync(Mapscreen.this);
            }
        });
        // The dialog does not dim what is behind it, adds the blur-behind flag, and cannot be
        // closed with back or a tap outside.
        WindowManager.LayoutParams lp = MapConfirmation.getWindow().getAttributes();
        lp.dimAmount = 0.0f;
        MapConfirmation.getWindow().setAttributes(lp);
        MapConfirmation.setCancelable(false);
        MapConfirmation.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        MapConfirmation.show();
    }

    public boolean CheckCameraPermission(){ //true - if you dont have permission else false
        int result = ContextCompat.checkSelfPermission(Mapscreen.this, Manifest.permission.CAMERA);
        return result != PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Requests the camera with MY_CAMERA_PERMISSION_CODE whether or not a rationale should be
     * shown; both branches make the same request and no explanation is displayed. If the
     * permission is already granted, nothing happens.
     */
    private void RequestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {

                ActivityCompat.requestPermissions(Mapscreen.this,
                        new String[]{Manifest.permission.CAMERA},MY_CAMERA_PERMISSION_CODE);


            } else {
                ActivityCompat.requestPermissions(Mapscreen.this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_CAMERA_PERMISSION_CODE);
            }
        }
    }
    /**
     * Handles only the camera code; results for code 1 reach only the super call. For each
     * permission: if a rationale should be shown, it asks again. If the permission is not granted
     * and no rationale applies, it stops and shows the settings alert. If it is granted, it opens
     * the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_CAMERA_PERMISSION_CODE:
                boolean permissionDenied = false;
                for (String permission : permissions) {
                    // A rationale is shown for a permission that was denied but may still be asked
                    // for, so the request goes out again instead of the settings alert appearing.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Mapscreen.this, permission)) {
                        //denied
                        RequestCameraPermission();
                    } else {
                        if (PermissionChecker.checkCallingOrSelfPermission(this,
                                permission) != PackageManager.PERMISSION_GRANTED) {
                            // Denied with no rationale means the system will not ask again, so
                            // only the app settings page can grant the permission.
                            permissionDenied = true;
                            break;
                        } else {
                            Open_Camera();
                        }
                    }
                }
                if (permissionDenied) {
                    ShowPermissionAlert();
                }
                break;
        }
    }
    /**
     * Dialog that cannot be cancelled and explains the camera permission. Its confirm button opens
     * this app's details page; its cancel button closes the dialog and finishes the activity.
     */
    public void ShowPermissionAlert(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        int layout = R.layout.dialog_plan;
        final View dialogView = inflater.inflate(layout, null);
        builder.setView(dialogView);
        TextView head_tittle = (TextView) dialogView.findViewById(R.id.head_tittle);
        TextView tv_textentry1 = (TextView) dialogView.findViewById(R.id.tv_textentry1);
        Button btn_tpyes = (Button) dialogView.findViewById(R.id.btn_tpyes);
        Button btn_tpno = (Button) dialogView.findViewById(R.id.btn_tpno);

        tv_textentry1.setText(getResources().getString(R.string.cam_permission_msg));
        btn_tpyes.setText(getResources().getString(R.string.Go_Settings));
        btn_tpno.setText(getResources().getString(R.string.cancel));

        // The same font is applied to the title, message and both buttons.
        Typeface myfont = ResourcesCompat.getFont(this,R.font.poppins_semibold);
        head_tittle.setTypeface(myfont);
        tv_textentry1.setTypeface(myfont);
        btn_tpyes.setTypeface(myfont);
        btn_tpno.setTypeface(myfont);

        AlertDialog planDialog = builder.create();
        planDialog.setCancelable(false);
        btn_tpyes.setOnClickListener(v -> {
            planDialog.cancel();
            OpenSettings();
        });
        btn_tpno.setOnClickListener(v -> {
            planDialog.cancel();
            finish();
        });
        planDialog.show();
    }
    /**
     * Opens the system details page for this package with code 101. onActivityResult does nothing
     * for that code, and onResume runs its checks again when the user returns.
     */
    private void OpenSettings(){
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(myAppSettings,101);
    }
    /**
     * Checks the permission again so it can be called straight from the permission result. It then
     * captures to a new cache file exactly like the non-territory branch of the tag tap.
     * outputFileUri is set before the camera starts so that onActivityResult can find the image.
     */
    public void Open_Camera(){
        if(CheckCameraPermission()){
            RequestCameraPermission();
        }else {
            Intent intent = new Intent((MediaStore.ACTION_IMAGE_CAPTURE));
            SimpleDateFormat s = new SimpleDateFormat("HHmmss");
            String format = s.format(new Date());

            // Uses the CustomerMeList field parsed in onCreate, so a login record with at least
            // one entry is required here too.
            String filename=CustomerMeList.get(0).getSFCode() + "_" + "GEO" + "_" + format;
            File file2=getExternalCacheDir();
            File pathtoSave=new File(file2.getPath(),filename+".jpeg");

            // Same authority rule as the tag tap: the package name plus ".provider".
            outputFileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName()+".provider", pathtoSave);
            Log.v("FILE_PATH", String.valueOf(outputFileUri));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The capture result returns under PICTURE_RESULT, which leads to the confirmation
            // dialog.
            startActivityForResult(intent, PICTURE_RESULT);
        }
    }


}
