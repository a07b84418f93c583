/*
 * Serves as a holding screen that polls a deviation status and offers a reduced drawer menu, a
 * refresh button and logout or day check-out. onCreate applies the saved language to `resources`,
 * parses the stored login JSON into CustomerMeList and wires the drawer, header and buttons.
 * dev_refresh asks the server for today's status, writes any code other than "3" to shared
 * preferences and then opens HomeActivity. Logging out goes either straight to LoginActivity or,
 * through checkoutconformation and check_outdata, posts a check-out record built from the last
 * known location. That record is kept locally when offline or when the call fails, and the flow
 * ends on DisplayLocation or LoginActivity.
 */
package com.melratix.sanmedley.fragment.deviation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.complaint.activity.ComplaintFormActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives drawer clicks through onNavigationItemSelected, which onCreate registers on the
 * NavigationView.
 */
public class Status_Alert_Deviation extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {




    NavigationView navigationView;
    TextView tv_details;
    TextView tv_number;
    TextView tv_name;
    TextView app_vers;
    TextView mTitle;
    /**
     * Shared by several methods and repointed more than once. onCreate and the logout paths set it
     * to "mypref", and dev_refresh sets it to "SP_SETUP_DETAILS". check_outdata's callbacks write
     * Name through whichever file it points to at that moment.
     */
    SharedPreferences sharedpreferencess;
    /**
     * File name of the preferences that hold the Name key written on every logout path here.
     */
    public static final String mypreference = "mypref";
    /**
     * Key that each logout or check-out path sets to "1" in the mypreference file before leaving
     * for login.
     */
    public static final String Name = "nameKey";
    String name = "";
    String detail = "";
     String phonenumber = "";
    Button button,refresh;
    /**
     * Localized Resources built by LanguageSetup. Every menu title, dialog text and most toasts
     * read from it, so it must be set before updatenavigationbarcaption or any dialog runs.
     */
    Resources resources;

    Animation anim;


    /**
     * Field named like its type. Later `SQLite.SaveEntryToLocal` calls inside check_outdata
     * resolve to this instance created in onCreate.
     */
    SQLite SQLite;
    /**
     * Raw JSON text of the login row read in onCreate; stays null when the login table has no row.
     */
    String curval = null;
/**
 * Parsed login list. Code here reads element 0 for designation, division, SF code and user name,
 * so a stored non-empty list is a precondition.
 */
List<CustomerMe> CustomerMeList;


    /**
     * Assigned only in check_outdata once location permission is granted. onDestroy reads it to
     * stop the GPS updates that check_outdata started.
     */
    public LocationManager mLocationManager;
//Location object
    public Criteria criteria;
    //String provider name
    public String bestProvider;
    // Only keeps GPS updates running, so that getLastKnownLocation at check-out has a recent fix;
    // the check-out reads that fix, not these callbacks.
    private final LocationListener checkoutLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    /**
     * Only locationGPS is assigned; it holds the last known fix used for the check-out record.
     */
    Location locationGPS,network_loc,gps_loc,final_loc;


    /**
     * Locale-wrapped context returned by LocaleHelper in LanguageSetup; its resources become the
     * `resources` field.
     */
    Context context;


    /**
     * Created on the first DisplayLocation call and reused afterwards, with its content view set
     * again each time.
     */
    Dialog PopupLocation;

    RelativeLayout parentrel;
    LinearLayout linear1,linear2,adjustll;
    GifImageView locationicon;

    TextView labelcheckin,labecolon1,checkindetail,
            labellatitude,labelcolon2, latitudedetail,labellongitude,labelcolon3,longitudedetail;
    TextView labeladdress,labelcolon4,addressdetail;
    TableRow tablecheckin,tablelatitude,tablelongitude,tableaddress;
    /**
     * Filled together only when the geocoder returns at least one address. DisplayLocation and the
     * post-check-out branch read them, and they stay empty when geocoding yields nothing or
     * throws.
     */
    String  DisplayLongitude  = "";
    String  DisplayLatitude = "";
    String  DisplayAddress  = "";

    /**
     * Runs on every resume, so returning from system settings checks again. While automatic time
     * is off, each resume opens Mock_locationActivity with the autotime_off warning text keyed by
     * the warning string.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!isTimeAutomatic(this)){
            Intent mock=new Intent(this, Mock_locationActivity.class);
            mock.putExtra((getResources().getString(R.string.warning)),(getResources().getString(R.string.autotime_off)));
            startActivity(mock);

        }
    }
    /**
     * Reads Settings.Global.AUTO_TIME with default 0, so a missing setting counts as disabled and
     * only the value 1 counts as automatic.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }
    /**
     * Same check for AUTO_TIME_ZONE; a missing value counts as not automatic.
     */
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Setup order matters: LanguageSetup fills `resources` before updatenavigationbarcaption uses
     * it, and the login list is parsed before the approval-menu check reads element 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviation_navigation);

        // Logout button in the layout, which is separate from the logout item in the drawer menu.
        button = findViewById(R.id.logout);
        refresh = findViewById(R.id.refresh);
        LanguageSetup();
        SQLite = new SQLite(this);
        // The first login row's Log_Values column holds the user list as JSON; Gson parses it into
        // CustomerMe objects.
        Cursor cursor =SQLite.FetchLoginDetails();
        if (cursor.moveToFirst())
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));//get the login val
        cursor.close();
        Gson gson = new Gson();// for json array convertion to string
        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        // With no row, curval stays null, Gson returns null here, and the get(0) call below fails.
        CustomerMeList = gson.fromJson(curval, type);
        navigationView = findViewById(R.id.nav_view2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        Menu nav_Menu = navigationView.getMenu();
        // Logout stays visible in the drawer whatever the other flags say.
        nav_Menu.findItem(R.id.logout).setVisible(true);
        View headView = navigationView.getHeaderView(0);
        adjustll = (LinearLayout)headView.findViewById(R.id.adjustll);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout143);
        // Binds the toolbar's hamburger icon to drawer_layout143; syncState sets the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Sets localized titles on the menu items before most of them are hidden below.
        updatenavigationbarcaption(nav_Menu);
        tv_name = (TextView) headView.findViewById(R.id.profilename);
        tv_details = (TextView) headView.findViewById(R.id.details);
        tv_number = (TextView) headView.findViewById(R.id.phonenumber);
        mTitle=(TextView)toolbar.findViewById(R.id.toolbar_title);
        app_vers = (TextView)findViewById(R.id.app_vers);

        sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // Header shows the stored name and user name; the phone line is then cleared by the
        // setText("") call.
        name = (Shared_Preference_Common.getnameFromSP(this));
        detail = (Shared_Preference_Common.getusernameFromSP(this));
        phonenumber = Shared_Preference_Common.getnameFromSP(this);

        tv_name.setText(name);
        tv_details.setText(detail);
        tv_number.setText("");

        // Every capital N is removed from the stored app version, and the result is shown with a
        // "V " prefix.
        String versionName = Shared_Preference_Common.getApp_version(this);
        String pre_version = versionName.replace("N","");
        app_vers.setText("V "+ pre_version);

        // Hides the regular workflow items so that from this screen the drawer offers only report,
        // holiday, complaint, help, logout and the conditional items below.
        nav_Menu.findItem(R.id.home).setVisible(false);
        nav_Menu.findItem(R.id.precall).setVisible(false);
        nav_Menu.findItem(R.id.mydayplan).setVisible(false);
        nav_Menu.findItem(R.id.outbox).setVisible(false);
        nav_Menu.findItem(R.id.dayremarks).setVisible(false);
        nav_Menu.findItem(R.id.Leave).setVisible(false);
        nav_Menu.findItem(R.id.master_data).setVisible(false);
        nav_Menu.findItem(R.id.mas_sync).setVisible(false);
        nav_Menu.findItem(R.id.tpentrynew).setVisible(false);
        nav_Menu.findItem(R.id.travel_dist).setVisible(false);
        nav_Menu.findItem(R.id.rcpanew).setVisible(false);
        nav_Menu.findItem(R.id.nearme).setVisible(false);
        nav_Menu.findItem(R.id.missed_date).setVisible(false);
        nav_Menu.findItem(R.id.camp_appr).setVisible(false);
        nav_Menu.findItem(R.id.mapreport).setVisible(false);
        nav_Menu.findItem(R.id.faq).setVisible(false);
        nav_Menu.findItem(R.id.expense_entry).setVisible(false);
        // Report and Sunday-holiday stay reachable without a day report.
        nav_Menu.findItem(R.id.report).setVisible(true);//no dcr nav
        nav_Menu.findItem(R.id.sundayholiday).setVisible(true);//no dcr nav

// Approval is shown only when the approval-needed preference is "0" and the user's designation
// code is not "MR".
boolean apprflg = Shared_Preference_Common.getApprneedFromSP(this).equals("0") && !(CustomerMeList.get(0).getDesigCode()).equals("MR");
        nav_Menu.findItem(R.id.approval_screen).setVisible(apprflg);

        //To hide refresh location
        if(Shared_Preference_Common.getGeoChkFromSP(this).equals("0") ||
                Shared_Preference_Common.getgeofencingneedFromSP(this).equals("1") ||
                Shared_Preference_Common.getgeofencingcheFromSP(this).equals("1") ||
                Shared_Preference_Common.getgeofencingstockFromSP(this).equals("1")||
                Shared_Preference_Common.getgeofencingunlistedFromSP(this).equals("1")||
                Shared_Preference_Common.getSp_geofencingcip(this).equals("1"))
        {
            // Refresh-location is shown when the geo check preference is "0" or any one of the
            // five geofencing preferences is "1"; otherwise it is hidden.
            nav_Menu.findItem(R.id.refresh_location).setVisible(true);
        }
        else{
            nav_Menu.findItem(R.id.refresh_location).setVisible(false);
        }



        // Plain logout with no check-out: clears the login status, marks Name as "1" and opens
        // LoginActivity. Unlike the drawer path, this activity is not finished.
        button.setOnClickListener(v -> {
            Intent intnt = new Intent(this,LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(this,false);
            sharedpreferencess = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
            editor1.putString(Name, "1");
            editor1.apply();
            startActivity(intnt);
        });



// Asks the server again whether the deviation has been handled; see dev_refresh.
refresh.setOnClickListener(view -> {
        dev_refresh();
});
    }

    /**
     * Needs `resources` from LanguageSetup. Every item looked up here must exist in nav_view2's
     * menu, or findItem returns null and setTitle fails.
     */
    public void updatenavigationbarcaption(Menu nav_Menu)
    {
        nav_Menu.findItem(R.id.home).setTitle(resources.getString(R.string.home));
        nav_Menu.findItem(R.id.mydayplan).setTitle(resources.getString(R.string.mydayplan));
        nav_Menu.findItem(R.id.outbox).setTitle(resources.getString(R.string.outbox));
        nav_Menu.findItem(R.id.dayremarks).setTitle(resources.getString(R.string.dayactivityremark));
        nav_Menu.findItem(R.id.Leave).setTitle(resources.getString(R.string.leave));
        nav_Menu.findItem(R.id.tpentrynew).setTitle(resources.getString(R.string.tourplan));
        nav_Menu.findItem(R.id.travel_dist).setTitle(resources.getString(R.string.trvl_dist));
        nav_Menu.findItem(R.id.missed_date).setTitle(resources.getString(R.string.missed_date));
        nav_Menu.findItem(R.id.expense_entry).setTitle(resources.getString(R.string.expense_entry));
        nav_Menu.findItem(R.id.precall).setTitle(resources.getString(R.string.precall));
        nav_Menu.findItem(R.id.nearme).setTitle(resources.getString(R.string.nearme));
        nav_Menu.findItem(R.id.rcpanew).setTitle(resources.getString(R.string.rcpa));
        nav_Menu.findItem(R.id.mas_sync).setTitle(resources.getString(R.string.master_sync));
        nav_Menu.findItem(R.id.faq).setTitle(resources.getString(R.string.faq));
        nav_Menu.findItem(R.id.complaint).setTitle(resources.getString(R.string.writer));
        nav_Menu.findItem(R.id.help).setTitle(resources.getString(R.string.help));
        nav_Menu.findItem(R.id.logout).setTitle(resources.getString(R.string.Logout));

    }
    /**
     * Every handled item ends by closing the drawer. Returning false leaves the tapped item
     * unmarked as selected.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Dcrdatas.getInstance();

        switch (item.getItemId()) {

            // Home is hidden by onCreate, so this case runs only if another path makes it visible.
            case R.id.home:

                // Target-report flag "0" opens FragmentSwitcherActivity on tag 29 and keeps this
                // screen; any other value finishes this screen and opens HomeActivity with
                // custlist 2.
                if (Shared_Preference_Common.getSp_Target_report_md(this).equals("0")){
                    Dcrdatas.setTagId(29);
                    Dcrdatas.custlist = 4;
                    Dcrdatas.tarcount = 1;
                    startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                }else {
                    Dcrdatas.custlist = 2;
                    finish();
                    Intent intent_dash = new Intent(this, HomeActivity.class);
                    startActivity(intent_dash);
                }
                // The contact-admin toast appears after either branch.
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();

                break;

            // Report sets custlist and both deviation preferences to "3", then finishes into
            // HomeActivity.
            case R.id.report:
                // When automatic master sync is off, a network connection is required first; with
                // sync on, the report opens offline too.
                if(!Shared_Preference_Common.getAutomassyncFromSP(this)) {

                    if (isNetworkConnected()) {
                        Dcrdatas.custlist = 3;
                        Shared_Preference_Common.put_cust_id(this,"3");
                        Shared_Preference_Common.putDeviationResetedDetails(this,"3");

                        Intent intent_dash = new Intent(this, HomeActivity.class);
                        startActivity(intent_dash);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                    }
                }else {

                    Dcrdatas.custlist = 3;
                    Shared_Preference_Common.put_cust_id(this,"3");
                    Shared_Preference_Common.putDeviationResetedDetails(this,"3");
                    Intent intent_dash = new Intent(this, HomeActivity.class);
                    startActivity(intent_dash);
                    finish();
                }
                break;
            // Travel distance is hidden in onCreate but still handled here. It writes "3" to both
            // deviation preferences and opens Distance_travelled.
            case R.id.travel_dist:
                Shared_Preference_Common.put_cust_id(this,"3");

                Shared_Preference_Common.putDeviationResetedDetails(this,"3");
                startActivity(new Intent(getApplicationContext(), Distance_travelled.class));
                break;

            // Tag 12 tells FragmentSwitcherActivity which screen to show. This screen stays on the
            // back stack.
            case R.id.approval_screen:
                Dcrdatas.setTagId(12);//approval screen show tag
                Shared_Preference_Common.put_cust_id(this,"3");
                Shared_Preference_Common.putDeviationResetedDetails(this,"3");

                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            // Writes "3" to both deviation preferences before opening the complaint form, as the
            // other navigation cases do.
            case R.id.complaint:
                Shared_Preference_Common.put_cust_id(this,"3");

                Shared_Preference_Common.putDeviationResetedDetails(this,"3");
                startActivity(new Intent(getApplicationContext(), ComplaintFormActivity.class));
                break;


            // Both deviation preferences become "3" before either logout route is taken.
            case R.id.logout:


                Shared_Preference_Common.put_cust_id(this,"3");

                Shared_Preference_Common.putDeviationResetedDetails(this,"3");

                // A start/end preference of "0" requires a check-out confirmation; any other value
                // logs out immediately and finishes this screen.
                if(Shared_Preference_Common.getSp_SrtNdSP(this).equals("0")) {
                    checkoutconformation();
                }else {
                    sharedpreferencess = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                    editor1.putString(Name, "1");
                    editor1.apply();
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }

                break;

            // Waits 500 ms before calling Dcrdatas.getlocation_status, then shows the captured
            // address held in Dcrdatas.Loc_Addr_Pop as a long toast rendered from HTML.
            case R.id.refresh_location:

                Handler refreshLoc = new Handler();
                refreshLoc.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {

                                               Dcrdatas.getlocation_status(Status_Alert_Deviation.this);

                                               Spanned sp = Html.fromHtml(resources.getString(R.string.Loc_cptured)+" : "+Dcrdatas.Loc_Addr_Pop);
                                               Toast.makeText(Status_Alert_Deviation.this,sp,Toast.LENGTH_LONG).show();
                                           }
                                       },

                        500);

            break;
            }
        // Drawer is closed here for every item, including those that have already started another
        // activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout143);
        drawer.closeDrawer(GravityCompat.START);
       return false;
    }

    /**
     * Confirmation that cannot be dismissed by tapping outside. Yes posts a check-out stamped with
     * the current time; No logs out without a check-out.
     */
    public void checkoutconformation()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.conform));
        builder.setCancelable(false);
        builder.setMessage(resources.getString(R.string.wantcheckout));
        builder.setPositiveButton(resources.getString(R.string.yes), (dialog, which) -> {
            // Empty date with flag "0" makes check_outdata stamp the record with the current time
            // and end in the logout flow rather than HomeActivity.
            check_outdata("","0");

        });
        // Same logout steps as the logout button, but this screen is finished as well.
        builder.setNegativeButton(resources.getString(R.string.no), (dialog, which) -> {

            Intent intnt = new Intent(this,LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(this,false);
            sharedpreferencess = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
            editor1.putString(Name, "1");
            editor1.apply();
            startActivity(intnt);
            finish();

        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * True when any network is active. It does not test whether the server can be reached;
     * unreachable servers surface later in the Retrofit onFailure callbacks.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Builds and sends one check-out record. Flag "1" stamps it with check_date and returns to
     * HomeActivity; any other flag stamps it with the current time and ends in DisplayLocation or
     * LoginActivity. This file's only caller passes "" and "0".
     */
    private void check_outdata(String check_date, String Auto_Clsoe_Flag)
    {
        String check_out_time_cal="";

        Log.d("check_date",check_date+"*-*"+Auto_Clsoe_Flag);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, nothing is sent. The GPS prompt appears only when the geo check preference
        // is "0"; otherwise the call just returns.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Shared_Preference_Common.getGeoChkFromSP(this).equals("0"))
            {

                enableGPS();
            }
        }else {
        String S_latitude, S_Langitude,Address = "";

        // Without fine-location permission, the request is shown with request code 1 and no record
        // is sent in this call; the user has to trigger check-out again.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        } else {
            // Starts continuous GPS updates (0 ms, 0 m) so a fresh fix can be cached; onDestroy
            // removes them.
            mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            //get the location by gps
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, checkoutLocationListener);
            mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            //creating a criteria object
            criteria = new Criteria();
            //getting the name of the best provider
            bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true));
            //getting Current Location
            locationGPS = mLocationManager.getLastKnownLocation(bestProvider);

            // With a fix, the record carries coordinates and a geocoded address; without one, the
            // else branch sends the same request with empty location fields.
            if (locationGPS != null) {
                Log.d("lattit", String.valueOf(locationGPS.getLatitude()));

                double latitude = locationGPS.getLatitude();
                double longitude = locationGPS.getLongitude();

                // Coordinates go out as Java double text, for example 12.5 becomes "12.5", so this
                // string is never empty here.
                S_latitude = String.valueOf(latitude);
                S_Langitude = String.valueOf(longitude);

                Log.d("lattit", S_latitude);

                // Geocoder uses the device's default locale, so the address line is in that
                // language.
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                if(S_latitude.equals(""))
                {
                    Address = "";
                }
                else {
                    try {
                        // Only the first match is used; its first address line becomes both the
                        // sent address and the address shown in DisplayLocation.
                        List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses == null || addresses.size() == 0) {
                            Address = "";
                        } else {
                            android.location.Address returnedAddress = addresses.get(0);
                            Address = returnedAddress.getAddressLine(0);
                            DisplayAddress = Address.toString();
                            DisplayLatitude =  S_latitude.toString();
                            DisplayLongitude =  S_Langitude.toString();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }



                //get current time
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


                // Local device time, for example "yyyy-MM-dd HH:mm:ss" with 24-hour hours, sent
                // when the flag is not "1".
                String date_in = inFormat.format(new Date());
                // Reads the login list again from the database instead of using the field, with
                // the same non-empty precondition for get(0).
                Cursor cursor = new SQLite(this).FetchLoginDetails();
                String curval = null;
                if (cursor.moveToFirst())
                    curval = cursor.getString(cursor.getColumnIndex("Log_Values"));//get the login val
                cursor.close();
                Gson gson = new Gson();// for json array convertion to string
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

                // Request body shape: a one-element array
                // [{"TP_Attendance":{"lat":…,"long":…,"address":…,"time":…}}].
                JSONObject TP_Attendance = new JSONObject();
                JSONObject Sub_Data = new JSONObject();
                try {

                    if (!S_latitude.equals("") && !S_Langitude.equals("")) {
                        TP_Attendance.put("lat", S_latitude);
                        TP_Attendance.put("long", S_Langitude);
                        TP_Attendance.put("address", Address);

                    } else {
                        TP_Attendance.put("lat", "");
                        TP_Attendance.put("long", "");
                        TP_Attendance.put("address", "");
                    }

                    // Flag "1" sends the caller's check_date unchanged; any other flag sends
                    // date_in.
                    if (Auto_Clsoe_Flag.equals("1")) {
                        check_out_time_cal = check_date;
                        TP_Attendance.put("time", check_out_time_cal);

                    } else {
                        check_out_time_cal = date_in;
                        TP_Attendance.put("time", check_out_time_cal);

                    }

                    Sub_Data.put("TP_Attendance", TP_Attendance);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(Sub_Data);
                    Log.d("tp_attendance", jsonArray.toString());

                    // dcr/save with update=1 plus division, SF code and user name from the first
                    // login entry; the JSON array is the request body.
                    APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
                    Map<String, String> QryParam = new HashMap<>();
                    QryParam.put("axn", "dcr/save");
                    QryParam.put("update", "1");
                    QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                    QryParam.put("username", CustomerMeList.get(0).getUsername());

                    Call<JsonArray> callCheckout = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonArray.toString());
                    Log.d("QryParam", QryParam.toString());

                    // Offline, the call is never enqueued; the record goes straight to local
                    // storage below.
                    if (isNetworkConnected()) {
                        callCheckout.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                // Only 200 or 201 lead anywhere. Other codes neither store the
                                // record nor navigate, so the user stays on this screen.
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    if (Auto_Clsoe_Flag.equals("1")) {

                                        Intent intnt = new Intent(Status_Alert_Deviation.this, HomeActivity.class);
                                        startActivity(intnt);
                                        finish();
                                    } else {

                                        // Writes Name through the shared preferences field, which
                                        // onCreate pointed at "mypref".
                                        SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                        editor1.putString(Name, "1");
                                        editor1.apply();

                                        // The location popup is chosen when a geocoded address was
                                        // captured; otherwise the user goes straight to login.
                                        if(!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                        {
                                            DisplayLocation();
                                        }else
                                        {
                                            Intent intnt = new Intent(Status_Alert_Deviation.this, LoginActivity.class);
                                            Shared_Preference_Common.saveLoginStatus(Status_Alert_Deviation.this, false);
                                            startActivity(intnt);
                                            finish();
                                        }
                                    }
                                }
                            }

                            // A failed call keeps the check-out in "Daycheckoutoffline" and then
                            // takes the same path as a success.
                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                                Log.d("Checkin TAG", "onFailure" + " : " + t.toString());
                                SQLite.SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), QryParam.toString(), "sending..");
                                if (Auto_Clsoe_Flag.equals("1")) {

                                    Intent intnt = new Intent(Status_Alert_Deviation.this, HomeActivity.class);
                                    startActivity(intnt);
                                    finish();
                                } else {

                                    SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                    editor1.putString(Name, "1");
                                    editor1.apply();

                                    if(!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                    {
                                        DisplayLocation();
                                    }else
                                    {
                                        Intent intnt = new Intent(Status_Alert_Deviation.this, LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(Status_Alert_Deviation.this, false);
                                        startActivity(intnt);
                                        finish();
                                    }
                                }
                            }
                        });
                    } else {
                        // Same body and query text that the network call would have used, stored
                        // with the "sending.." status under Daycheckoutoffline.
                        SQLite.SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), QryParam.toString(), "sending..");
                        // Tells the user the check-out was saved locally; navigation then follows
                        // the same rules as a successful post.
                        Toast.makeText(this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();

                        if (Auto_Clsoe_Flag.equals("1")) {
                            Intent intnt = new Intent(this, HomeActivity.class);
                            startActivity(intnt);
                            finish();
                        } else {

                            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                            editor1.putString(Name, "1");
                            editor1.apply();

                            if(!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                            {
                                DisplayLocation();
                            }else
                            {
                                Intent intnt = new Intent(this, LoginActivity.class);
                                Shared_Preference_Common.saveLoginStatus(this, false);
                                startActivity(intnt);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else
            {


                // No cached fix: the record is built with empty lat, long and address, and is
                // otherwise identical to the branch above.
                SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);


                String date_in = inFormat.format(new Date());
                Cursor cursor = new SQLite(this).FetchLoginDetails();
                String curval = null;
                if (cursor.moveToFirst())
                    curval = cursor.getString(cursor.getColumnIndex("Log_Values"));//get the login val
                cursor.close();
                Gson gson = new Gson();// for json array convertion to string
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

                JSONObject TP_Attendance = new JSONObject();
                JSONObject Sub_Data = new JSONObject();
                try {


                    // Empty location fields mean the Display values stay empty as well, so this
                    // branch normally ends in LoginActivity rather than the popup.
                    TP_Attendance.put("lat", "");
                    TP_Attendance.put("long", "");
                    TP_Attendance.put("address", "");


                    if (Auto_Clsoe_Flag.equals("1")) {
                        check_out_time_cal = check_date;
                        TP_Attendance.put("time", check_out_time_cal);

                    } else {
                        check_out_time_cal = date_in;
                        TP_Attendance.put("time", check_out_time_cal);

                    }

                    Sub_Data.put("TP_Attendance", TP_Attendance);
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(Sub_Data);
                    Log.d("tp_attendance", jsonArray.toString());

                    APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
                    Map<String, String> QryParam = new HashMap<>();
                    QryParam.put("axn", "dcr/save");
                    QryParam.put("update", "1");
                    QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                    QryParam.put("username", CustomerMeList.get(0).getUsername());

                    // Same dcr/save call and body layout as the located branch.
                    Call<JsonArray> callCheckout = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonArray.toString());

                    // Offline, success and failure behave as in the located branch: failure and
                    // offline both store the record under Daycheckoutoffline.
                    if (isNetworkConnected()) {
                        callCheckout.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    if (Auto_Clsoe_Flag.equals("1")) {

                                        Intent intnt = new Intent(Status_Alert_Deviation.this, HomeActivity.class);
                                        startActivity(intnt);
                                        finish();
                                    } else {

                                        SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                        editor1.putString(Name, "1");
                                        editor1.apply();

                                        if(!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                        {
                                            DisplayLocation();
                                        }else
                                        {
                                            Intent intnt = new Intent(Status_Alert_Deviation.this, LoginActivity.class);
                                            Shared_Preference_Common.saveLoginStatus(Status_Alert_Deviation.this, false);
                                            startActivity(intnt);
                                            finish();
                                        }
                                    }
                                }
                            }

                            // Failure stores the record locally and then navigates exactly as a
                            // success would.
                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                                Log.d("Checkin TAG", "onFailure" + " : " + t.toString());
                                SQLite.SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), QryParam.toString(), "sending..");
                                if (Auto_Clsoe_Flag.equals("1")) {

                                    Intent intnt = new Intent(Status_Alert_Deviation.this, HomeActivity.class);
                                    startActivity(intnt);
                                    finish();
                                } else {

                                    SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                    editor1.putString(Name, "1");
                                    editor1.apply();

                                    if(!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                    {
                                        DisplayLocation();
                                    }else
                                    {
                                        Intent intnt = new Intent(Status_Alert_Deviation.this, LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(Status_Alert_Deviation.this, false);
                                        startActivity(intnt);
                                        finish();
                                    }
                                }
                            }
                        });
                    } else {
                        SQLite.SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), QryParam.toString(), "sending..");
                        Toast.makeText(this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();

                        if (Auto_Clsoe_Flag.equals("1")) {
                            Intent intnt = new Intent(this, HomeActivity.class);
                            startActivity(intnt);
                            finish();
                        } else {

                            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                            editor1.putString(Name, "1");
                            editor1.apply();

                            if(!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                            {
                                DisplayLocation();
                            }else
                            {
                                Intent intnt = new Intent(this, LoginActivity.class);
                                Shared_Preference_Common.saveLoginStatus(this, false);
                                startActivity(intnt);
                                finish();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }
        }
    }

    /**
     * Popup confirming the check-out with time, coordinates and address, followed by logout. It
     * leaves for LoginActivity after OK or after 3 seconds, whichever comes first.
     */
    public  void  DisplayLocation()
    {
        // Reuses one Dialog per activity; setContentView below replaces its views, so the lookups
        // must follow it.
        if (PopupLocation == null) {
            PopupLocation = new Dialog(this);
        }
        PopupLocation.setContentView(R.layout.activity_display_location);

        ImageView butok =(ImageView)PopupLocation.findViewById(R.id.buttonOk);
        parentrel = (RelativeLayout)PopupLocation.findViewById(R.id.parentrel);
        linear1 = (LinearLayout)PopupLocation.findViewById(R.id.linear1);
        locationicon = (GifImageView)PopupLocation.findViewById(R.id.locationicon);
        linear2 = (LinearLayout)PopupLocation.findViewById(R.id.linear2);


        tablecheckin = (TableRow)PopupLocation.findViewById(R.id.tablecheckin);
        labelcheckin = (TextView)PopupLocation.findViewById(R.id.labelcheckin);
        labecolon1 = (TextView)PopupLocation.findViewById(R.id.labelcolon1);
        checkindetail = (TextView)PopupLocation.findViewById(R.id.checkindetail);
        tablelatitude = (TableRow)PopupLocation.findViewById(R.id.tablelatitude);
        labellatitude = (TextView)PopupLocation.findViewById(R.id.labellatitude);
        labelcolon2 = (TextView)PopupLocation.findViewById(R.id.labelcolon2);
        latitudedetail = (TextView)PopupLocation.findViewById(R.id.latitudedetail);
        tablelongitude = (TableRow)PopupLocation.findViewById(R.id.tablelongitude);
        labellongitude = (TextView)PopupLocation.findViewById(R.id.labellongitude);
        labelcolon3 = (TextView)PopupLocation.findViewById(R.id.labelcolon3);
        longitudedetail = (TextView)PopupLocation.findViewById(R.id.longitudedetail);
        tableaddress = (TableRow)PopupLocation.findViewById(R.id.tableaddress);
        labeladdress = (TextView)PopupLocation.findViewById(R.id.labeladdress);
        labelcolon4 = (TextView)PopupLocation.findViewById(R.id.labelcolon4);
        addressdetail = (TextView)PopupLocation.findViewById(R.id.addressdetail);




        // Formats now and parses it back; the Date only feeds the display pattern below.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        Date dateObj = null;
        SimpleDateFormat inpFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            dateObj = inpFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Display pattern, for example "Mar 05 …" is followed by the year and a 12-hour time with
        // the AM/PM marker written right after the minutes, all wrapped in the same red font tag
        // as the coordinates.
        String checkindetails = "<font color=" + "#cc2311" + ">" + new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH).format(dateObj) + "</font>";
        String latitudedetails = "<font color=" + "#cc2311" + ">" + DisplayLatitude + "</font>";
        String longitudedetails = "<font color=" + "#cc2311" + ">" + DisplayLongitude + "</font>";


        // Labels are fixed English text rather than values from `resources`.
        labelcheckin.setText("Check Out");
        labellatitude.setText("Latitude");
        labellongitude.setText("Longitude");
        labeladdress.setText("Address");
        checkindetail.setText(Html.fromHtml(checkindetails));
        latitudedetail.setText(Html.fromHtml(latitudedetails));
        longitudedetail.setText(Html.fromHtml(longitudedetails));
        addressdetail.setText(DisplayAddress);


        // Either this button or the 3 s timer below leads to LoginActivity. OK removes the timer.
        Handler delayTime = new Handler();
        // OK cancels the pending 3-second timer before leaving, so LoginActivity is not started
        // twice.
        butok.setOnClickListener(v -> {
            delayTime.removeCallbacksAndMessages(null);
            Intent intnt = new Intent(Status_Alert_Deviation.this, LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(Status_Alert_Deviation.this, false);
            startActivity(intnt);
            finish();
        });


        // Runs unless OK was pressed first. It clears the login status and finishes this screen.
        delayTime.postDelayed(() -> {
                                                        Intent intnt = new Intent(Status_Alert_Deviation.this, LoginActivity.class);
                                                        Shared_Preference_Common.saveLoginStatus(Status_Alert_Deviation.this, false);
                                                        startActivity(intnt);
                                                        finish();

        }, 3000); // 3000 milliseconds delay

        // Rotation animation on the location icon while the popup waits.
        anim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        PopupLocation.findViewById(R.id.locationicon).startAnimation(anim);



        // No dimming, but a blur flag is set on the popup window.
        WindowManager.LayoutParams layoutParams = PopupLocation.getWindow().getAttributes();

        layoutParams.dimAmount = 0.0f;
        PopupLocation.getWindow().setAttributes(layoutParams);

        // Not cancelable, so Back or an outside tap cannot close it; only OK or the timer leave.
        PopupLocation.setCancelable(false);
        PopupLocation.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);


        PopupLocation.show();
    }

    /**
     * Prompts for location settings only when fine-location permission is already granted and GPS
     * is off. Without permission, it only requests the permission.
     */
    public void enableGPS()
    {
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;


        if (isFineLocationPermissionGranted()) {

            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gps_enabled) {
                showSettingsAlert();
            }


        }
    }

    /**
     * Settings opens the system location-source screen; Cancel closes the dialog. Neither choice
     * retries the check-out.
     */
    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(resources.getString(R.string.gps_setting));

        alertDialog.setMessage(resources.getString(R.string.gps_notenable));


        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);

        });


        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> dialog.cancel());


        alertDialog.show();
    }


    /**
     * Returns true when permission is granted. Otherwise it starts a permission request with code
     * 1 and returns false at once, without waiting for the answer.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {

            Log.v("Write_Etnl_Permission","Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }


    /**
     * Queries dev_status for today's date and this user. Any status other than "3" is saved and
     * leads to HomeActivity, "3" shows a not-approved toast, and an empty answer is treated as
     * status "2".
     */
    public void  dev_refresh(){


        try{
            // A local SQLite instance that hides the field of the same name within this method.
            SQLite SQLite = new SQLite(this);
            Cursor cursor = SQLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst())
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));//get the login val
            cursor.close();
            Gson gson = new Gson();// for json array convertion to string
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);


            final Calendar c = Calendar.getInstance();
            Date date = c.getTime();
            System.out.println("Current time => " + date);
            // Quoted zeros are literal, so the date is followed by a fixed midnight time and every
            // call made on the same day sends the same devDt.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String System_Date = simpleDateFormat1.format(date);

            APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dev_status");
            QryParam.put("devDt", System_Date);
            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
            Log.e("devstatus", QryParam.toString());


            try {
                // Shown before the connectivity check; every path (offline, failure, any response)
                // dismisses it if still showing.
                final ProgressDialog mProgressDialog = new ProgressDialog(Status_Alert_Deviation.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                if (isNetworkConnected()){
                    // Two-argument form with no request body; the status comes from the query
                    // parameters alone.
                    Call<JsonArray> callHeads = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), QryParam);
                callHeads.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("devtp", response.toString());
                        // Non-200/201 codes only close the progress dialog and leave the screen
                        // unchanged.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("devtp", response.body().toString());
                            try {
                                String respBody = response.body().toString().equalsIgnoreCase("") && response.body().toString().equalsIgnoreCase("null") && response.body().toString().isEmpty()
                                        ? "[]" : response.body().toString();
                                JSONArray jsonarray = new JSONArray(respBody);
                                if (jsonarray.length() > 0) {


                                    // Only the first object's Status is read; getString throws
                                    // JSONException if the key is missing, and that is caught
                                    // below.
                                    JSONObject obttpjson = jsonarray.getJSONObject(0);
                                    String dev_status = obttpjson.getString("Status");
                                    // Status "3" keeps the user here. Any other value, for example
                                    // "1", is written to both deviation preferences and to
                                    // TPDCR_Deviation_Appr_Status before HomeActivity opens.
                                    if(!dev_status.equalsIgnoreCase("3")) {

                                        Shared_Preference_Common.putDeviationResetedDetails(Status_Alert_Deviation.this, dev_status);
                                        Shared_Preference_Common.put_cust_id(Status_Alert_Deviation.this, dev_status);

                                        // Repoints the shared preferences field to
                                        // SP_SETUP_DETAILS; this screen finishes right after.
                                        sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE);

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString("TPDCR_Deviation_Appr_Status", dev_status);
                                        editor.apply();
                                        // custlist 2 and str_Dev_Approved "1" are static values
                                        // that HomeActivity can read after the switch.
                                        Dcrdatas.custlist = 2;
                                        Dcrdatas.str_Dev_Approved =  "1";
                                        Intent intent_dash = new Intent(getApplicationContext(), HomeActivity.class);

                                        startActivity(intent_dash);
                                        finish();
                                    }else
                                    {
                                        // Not approved yet: the user stays here and can press
                                        // refresh again.
                                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.Deviation_not_Approved), Toast.LENGTH_SHORT).show();

                                    }
                                } else {

                                    // An empty array is handled like status "2" in all three
                                    // stores, then HomeActivity opens.
                                    Shared_Preference_Common.putDeviationResetedDetails(Status_Alert_Deviation.this, "2");
                                    Shared_Preference_Common.put_cust_id(Status_Alert_Deviation.this, "2");
                                    sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("TPDCR_Deviation_Appr_Status", "2");
                                    editor.apply();
                                    Dcrdatas.custlist = 2;

                                    Intent intent_dash = new Intent(getApplicationContext(), HomeActivity.class);

                                    startActivity(intent_dash);
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Network failure only closes the dialog and logs; no toast or stored state
                    // changes.
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("expense:Failure", t.toString());
                    }


                });}else
                {   if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                    // Offline path: nothing is sent and the user is asked to turn on internet.
                    Toast.makeText(this, getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                // Catches runtime errors from building or sending the request, for example a
                // missing login list, so the button does not crash the screen.
                e.printStackTrace();
            }


        }catch(Exception e){
            e.printStackTrace();
        }


    }



    /**
     * Fetches today's day plan from vwMyDayPlan and caches the response under "mypln" through
     * insertTable. A failed call caches "[]"; a non-200/201 answer keeps the previous cache.
     */
    public void GetMyDayPlanData(){
        try {

            SQLite db = new SQLite(this);
            Cursor cursor = db.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst())
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));//get the login val
            cursor.close();
            Gson gson = new Gson();// for json array convertion to string
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> inCustomerMe;
            inCustomerMe = gson.fromJson(curval, type);

            Calendar c = Calendar.getInstance();
            // Date only, yyyy-MM-dd, unlike the midnight-stamped date used by dev_refresh.
            String System_Date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());

            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("divisionCode", (inCustomerMe.get(0).getDivisionCode()));
            QryParam.put("sfCode", (inCustomerMe.get(0).getSFCode()));
            // rSF repeats the user's own SF code, so the plan requested is the user's own.
            QryParam.put("rSF", (inCustomerMe.get(0).getSFCode()));

            QryParam.put("cdate", System_Date);
            QryParam.put("app_version", Shared_Preference_Common.getApp_version(this));
            QryParam.put("Mode", "Android-App");
            QryParam.put("orderBy","");
            Log.d("QryParam", QryParam.toString());


            String tableName ="vwMyDayPlan";
            // Column list passed as JSON text; the aliases rename sf_member_code to subordinateid
            // and cluster to clusterid in the result.
            String fields = "[\"worktype\",\"FWFlg\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"ClstrName\",\"remarks\"]";

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tableName", tableName);
            jsonObject.put("coloumns", fields);

            Log.d("jsonObject",jsonObject.toString());

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // Query map and JSON body go to the shared base URL; the response is taken as a
            // generic Object and stored by its toString text.
            Call<Object> call1 = apiInterface.SyncMasterJSON(AppConfig.getBaseurl(), QryParam, jsonObject.toString());
            call1.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    if (response.code() == 200 || response.code() == 201) {

                        insertTable("mypln", response.body().toString());


                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // On failure the old cached plan is replaced by an empty list, so readers of
                    // "mypln" see no plan rather than a stale one.
                    insertTable("mypln", "[]");

                }
            });

        }catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Replace-style write: existing "mypln"-style rows for the key are deleted when the dump has
     * text and checksfcodekey reports the key, then the new value is inserted.
     */
    private void insertTable(String key, String value) {
        SQLite db = new SQLite(this);

        Cursor cursor = db.getAllMasterSyncData(key);
        String val = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();


        if (val.length() > 0 && db.checksfcodekey(key))
            db.getDelMasterSyncData(key);
        System.out.println(key + ":" + value);
        // Insert runs whether or not a delete happened, so a key that checksfcodekey does not
        // report can gain extra rows.
        db.insertMasterSyncvalues(key, value);


    }
    /**
     * Applies the saved language and builds `resources`. It also turns off finish-on-touch-outside
     * for this activity.
     */
    @SuppressLint("Range")
    private void LanguageSetup() {
        this.setFinishOnTouchOutside(false);
        String language = "";

        //  Getting Selected Language Code From Shared Preference

        SharedPreferences prefs = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // Saved code from the "Preference" file; an empty or absent value falls back to "en".
        language = prefs.getString("language_string", "");
        if(!language.equals(""))
        {
            SelectedLanguage(language);
            // Both the activity's own configuration and a locale-wrapped context are updated, so
            // getResources() and `resources` agree on the language.
            context = LocaleHelper.setLocale(this, language);


        }else {
            SelectedLanguage("en");
            context = LocaleHelper.setLocale(this, "en");

        }
        // Must run before updatenavigationbarcaption and any dialog, which read this field.
        resources = context.getResources();
    }

    /**
     * Rewrites the locale in this activity's resource configuration in place; strings read later
     * through getResources() use it.
     */
    public void SelectedLanguage(String languagecode) {
        Locale myLocale;
        myLocale = new Locale(languagecode);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // Deprecated locale field and updateConfiguration call; LocaleHelper separately provides
        // the context used for `resources`.
        config.locale = myLocale;
        resources.updateConfiguration(config, dm);
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Stops the GPS updates that check_outdata started so the listener does not outlive the
     * activity; skipped when check-out never got location permission.
     */
    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(checkoutLocationListener);
        }
        super.onDestroy();
    }
}
