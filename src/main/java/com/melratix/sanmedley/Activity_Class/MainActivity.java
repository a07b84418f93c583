/*
 * Main screen shown after login: it resets the shared call-entry state, builds the navigation
 * drawer and its header, then decides what the user lands on. The landing is driven by stored
 * preference flags. When one flag is "0" and a network exists, a server lock check (today_block)
 * runs first, and only a non-blocking answer continues to the same routing used otherwise. That
 * routing shows a Master Sync title, parses a locally synced plan, fetches today's plan from the
 * server through today_tpplan, or opens the Home fragment. Drawer items set a tag on Dcrdatas and
 * hand off to FragmentSwitcherActivity or other screens.
 */
package com.melratix.sanmedley.Activity_Class;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Home_Fragment_Activity;
import com.melratix.sanmedley.NetworkOffline.NetworkChangeReceiver;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.BlockAppActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both listener interfaces, so the activity passes itself to the navigation view for
 * drawer items and to the home icon for clicks.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Filter and receiver are created in onCreate, registered in onResume and unregistered in
     * onPause, so they exist before the first registration.
     */
    IntentFilter intentFilter;
    NetworkChangeReceiver receiver;
    /**
     * Static, so the header image view outlives this instance; every branch that shows the Home
     * fragment looks it up again and reloads it.
     */
    public static CircularImageView profileicon;
    /**
     * Opened in onCreate before any routing runs; getvalues reads through it, so getvalues must
     * not be called before onCreate.
     */
    SQLite SQLite1;

    /**
     * Despite its name, parseJsonDatamyplan fills this with each plan row's cluster id, in step
     * with worktype1, which gets each row's worktype; both are cleared before a non-empty parse so
     * equal indexes refer to the same row.
     */
    ArrayList<String> worktypeFWFlg = new ArrayList<>();
    ArrayList<String> worktype1 = new ArrayList<>();
    ArrayList<String> subid = new ArrayList<>();
    /**
     * Static list shared across screens; onCreate empties it so each visit to this screen starts
     * with no pending call items.
     */
    public static ArrayList<Myjointworkclass> listItemcall = new ArrayList<>();

    public interface OnBackPressedListner {
        boolean onBackPressed();
    }

    protected OnBackPressedListner onBackPress;
    NavigationView navigationView;
    ImageView head_home, head_gpson, head_gpsoff;
    FrameLayout dcrmain;

    TextView mTitle;
    Common_Class common_class;
    public static RelativeLayout tool_Rel;
    TextView profilename;
    /**
     * Set to the last plan row's worktype and cluster id when a parsed plan leads to the Home
     * fragment.
     */
    String val1, val2;
    FrameLayout mydayplan;
    FrameLayout mainFrame;
    Shared_Preference_Common sharedCommonPref;
    // Set once the routing has chosen today's plan fetch.
    boolean refreshPlan = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Must stay paired with unregisterReceiver in onPause, because Android requires each
        // registration to be undone before the activity stops.
        registerReceiver(receiver, intentFilter);
        // Refreshes the plan only for a logged-in user, since today_tpplan reads the stored login
        // record, and only after the routing has chosen the plan fetch.
        if (refreshPlan && !Shared_Preference_Common.getsfcodeFromSP(this).equals("")) {
            today_tpplan();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so this
        // relies on onResume having registered it.
        unregisterReceiver(receiver);
    }


    /**
     * One outer try wraps setup and routing, so an exception at any step shows a toast and leaves
     * the screen only partly built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            /**Network Checking*/
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkChangeReceiver();
            // A positive status means Wi-Fi or mobile data; the result is only logged and does not
            // affect routing, which uses isNetworkConnected instead.
            int status = NetworkUtil.getConnectivityStatus(this);
            if (status > 0) {//you are connected to wifi or data
                System.out.println("Connect");

            } else {//you are not connected to anything.
                System.out.println("No connection");
            }

            // Starts the calendar collection as a fresh empty list each time this screen is
            // created.
            CalendarCollection.date_collection_arr = new ArrayList<>();
            sharedCommonPref = new Shared_Preference_Common(this);

            // Clears the Dcrdatas singleton, then the static counters and lists of the doctor,
            // chemist, stockist, unlisted doctor, product and input screens, so a new call entry
            // starts from empty state.
            Dcrdatas.ClearInstance();

            DoctorFragment.i_count = 0;
            HomeActivity.listjointworkSELECTED_doc.clear();
            DoctorFragment.listItemdoc.clear();
            TodayCallListDetails.listItemdoc11.clear();

            ChemistFragment.i_count_che = 0;
            HomeActivity.listjointworkSELECTED.clear();
            ChemistFragment.listItemche.clear();

            StockistFragment.i_count_stock = 0;
            HomeActivity.listjointworkSELECTEDsockist.clear();
            StockistFragment.listjointworksockist.clear();

            UnlistedDoctorFragment.i_count_undoc = 0;
            HomeActivity.listjointworkSELECTED_undoc.clear();
            UnlistedDoctorFragment.listjointworkundoc.clear();
            TodayCallListDetails.listItemdoc11.clear();

            listItemcall.clear();
            TodayCallListDetails.arrprocount.clear();
            DCR_ProductListFragment.productlistrxsam.clear();
            DCR_ProductListFragment.productlisttemp.clear();

            TodayCallListDetails.arrinputcount.clear();
            DCR_InputListFragment.inputlistrxsam.clear();
            DCR_InputListFragment.inputlisttemp.clear();

            // The static Dcrdatas strings are set to empty strings rather than null after
            // ClearInstance, so later string operations on them do not hit null.
            Dcrdatas.DCRProductcode = "";
            Dcrdatas.DCRProductname = "";
            Dcrdatas.DCRInputcode = "";
            Dcrdatas.DCRFeedback = "";
            Dcrdatas.DCRInputname = "";
            Dcrdatas.DCRCustName = "";
            Dcrdatas.DCRrx = "";
            Dcrdatas.DCRFeedbackid = "";

            navigationView = (NavigationView) findViewById(R.id.nav_view);
            View headerView = navigationView.getHeaderView(0);
            Toolbar toolbar = (Toolbar) findViewById(R.id.ToolbarHome);
            tool_Rel = (RelativeLayout) findViewById(R.id.tool_Rel);

            // These header text views are fields declared further down; they are filled from
            // shared preferences below.
            tv_name = (TextView) headerView.findViewById(R.id.profilename);
            tv_details = (TextView) headerView.findViewById(R.id.details);
            tv_number = (TextView) headerView.findViewById(R.id.phonenumber);

            final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

            // The toggle ties the toolbar's drawer icon to the drawer; syncState makes the icon
            // match the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            navigationView.setNavigationItemSelectedListener(this);

            Menu menu = navigationView.getMenu();
            // Logout is forced visible whatever the menu resource declares.
            menu.findItem(R.id.logout).setVisible(true);

            head_home = (ImageView) findViewById(R.id.head_home1);
            head_home.setOnClickListener(this);

            head_gpson = findViewById(R.id.headon_gps);
            head_gpsoff = findViewById(R.id.head_gps);

            mTitle = toolbar.findViewById(R.id.toolbar_title);
            mydayplan = findViewById(R.id.mydayplan);
            mainFrame = findViewById(R.id.Main_Frame);

            SQLite1 = new SQLite(MainActivity.this);

            // Name and username come from stored login preferences; the phone line is cleared to
            // an empty string below.
            name = Shared_Preference_Common.getnameFromSP(this);
            detail = Shared_Preference_Common.getusernameFromSP(this);
            phonenumber = Shared_Preference_Common.getnameFromSP(this);
            Log.d("oooooooooo", Shared_Preference_Common.getnameFromSP(this)+"  "+Shared_Preference_Common.getusernameFromSP(this));

            tv_name.setText(name);
            tv_details.setText(detail);
            tv_number.setText("");

            // The TP entry item shows only when the stored flag is exactly "0"; any other value,
            // including an empty one, hides it.
            if(Shared_Preference_Common.gettpneedFromSP(this).equals("0")){
                menu.findItem(R.id.tpentry).setVisible(true);
            }else{
                menu.findItem(R.id.tpentry).setVisible(false);
            }
            Log.d("getCatneedFromSP", Shared_Preference_Common.getCatneedFromSP(this));

            // With the flag "0" and a network present, routing waits for the lock check's server
            // answer; with the flag "0" but offline, or any other flag, the local routing below
            // runs at once.
            if(Shared_Preference_Common.getCatneedFromSP(this).equals("0") && isNetworkConnected()){
                today_block();
            } else {
                // The GPS check runs only when the stored geo flag is "0".
                if (Shared_Preference_Common.getGeoChkFromSP(this).equals("0")) {
                    enableGPS();
                }

                // Routing order: if master sync has not run, only the title changes; with no
                // stored worktype, the plan synced under key "mypln" is parsed; otherwise the
                // stored plan's date decides.
                if(!Shared_Preference_Common.getAutomassyncFromSP(this)){
                    changeToolBarText("Master Sync");
                } else if(Shared_Preference_Common.getworktypeFromSP(this).equals("")) {
                    String value1 = getvalues("mypln");
                    Log.d("myplan", value1 + "");
                    gotoMydayPlan(value1);
                } else {
                    try {
                        // A true work-type status means a plan was saved, so its date is compared
                        // with today; false goes straight to Home.
                        if (Shared_Preference_Common.getworktypestatusFromSP(this) == true) {
                            String myplan_value = Shared_Preference_Common.getdateFromSP(this);
                            Shared_Preference_Common.gettpflagFromSP(this);
                            Calendar calander = Calendar.getInstance();
                            // Today's date and time are formatted, then parsed back with the
                            // date-only pattern; parsing stops after the date part, so both values
                            // become midnight of their day and compareTo gives 0 only when the
                            // stored plan date is today.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String datetime = simpleDateFormat.format(calander.getTime());
                            try {
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                // An empty or malformed stored date throws ParseException, which
                                // is only logged, so no fragment and no title are set.
                                Date date1 = formatter.parse(myplan_value);
                                Date date2 = formatter.parse(datetime);
                                Log.d("datemain", myplan_value + "  " + datetime+"  "+Shared_Preference_Common.getworktypestatusFromSP(MainActivity.this));
                                // Plan from today and online: fetch the plan again from the
                                // server. Today and offline: show Home from what is stored. Any
                                // other day: only the title changes, so the user must enter a new
                                // plan.
                                if (date1.compareTo(date2) == 0) {
                                    if (isNetworkConnected()) {
                                        // Set before the fetch so onResume repeats it; since
                                        // onResume follows onCreate, the first launch sends this
                                        // request and then another one from onResume when a login
                                        // code is stored.
                                        refreshPlan = true;
                                        today_tpplan();
                                    } else {
                                        // Replaces whatever fills Main_Frame with the Home
                                        // fragment through the platform fragment manager.
                                        getFragmentManager().beginTransaction().replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                                        mTitle.setText("Home");
                                        View headerView1 = navigationView.getHeaderView(0);
                                        profileicon = (CircularImageView) headerView1.findViewById(R.id.profile_icon);
                                        profilename = (TextView) headerView1.findViewById(R.id.profilename);
                                        String image = "http://www.app-host.example/images/user.png";
                                        // Loads the bundled logo into the header icon; only when
                                        // that load fails does onError load the remote user image
                                        // with its scheme switched.
                                        Picasso.with(MainActivity.this).load(R.mipmap.logo).into(profileicon, new Callback() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError() {
                                                // The address has no "https", so the else branch
                                                // runs and turns its leading "http" into "https"
                                                // before loading.
                                                if (image.contains("https")) {
                                                    Picasso.with(MainActivity.this).load(image.replace("https", "http")).into(profileicon);
                                                } else {
                                                    Picasso.with(MainActivity.this).load(image.replace("http", "https")).into(profileicon);
                                                }
                                            }
                                        });
                                        // Clears the Dcrdatas singleton again after Home is shown.
                                        Dcrdatas.ClearInstance();
                                    }
                                } else {
                                    // No fragment is loaded here, so Main_Frame keeps whatever the
                                    // layout placed in it.
                                    mTitle.setText("My Day Plan");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mTitle.setText("Home");
                            getFragmentManager().beginTransaction().replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                            View headerView1 = navigationView.getHeaderView(0);
                            profileicon = (CircularImageView) headerView1.findViewById(R.id.profile_icon);
                            profilename = (TextView) headerView1.findViewById(R.id.profilename);
                            String image = "http://www.app-host.example/images/user.png";
                            Picasso.with(MainActivity.this).load(R.mipmap.logo).into(profileicon, new Callback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError() {
                                    if (image.contains("https")) {
                                        Picasso.with(MainActivity.this).load(image.replace("https", "http")).into(profileicon);
                                    } else {
                                        Picasso.with(MainActivity.this).load(image.replace("http", "https")).into(profileicon);
                                    }
                                }
                            });
                            Dcrdatas.ClearInstance();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MainActivity.this, "Something went wrong  "+ e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception e){
            Log.d("Exception", e.getMessage());
            Toast.makeText(MainActivity.this, "Something went wrong  "+ e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null value, an empty string or the literal text "null" all count as no synced plan and
     * only set the title; any other value is parsed as a plan array.
     */
    public void gotoMydayPlan(String value1) {
        if (value1 == null || value1.isEmpty() || value1.equals("null")) {
            mTitle.setText("My Day Plan");
        } else {
            Log.d("dddd", "aaaaaa");
            parseJsonDatamyplan(value1);
        }

    }

    /**
     * Returns the Master_Sync_Values column of the first row stored under the given key, or null
     * when there is no row; the cursor is closed on both paths.
     */
    public String getvalues(String value) {
        String name = null;
        Cursor crsr = SQLite1.getAllMasterSyncData(value);
        if (crsr.moveToFirst()) {
            name = crsr.getString(crsr.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", value);
        }
        crsr.close();
        return name;
    }

    /**
     * Parses a JSON array of plan rows and stores each row with putMydayplanInfoToSP. Only the
     * TpVwFlg of the last row decides the outcome: above 1 only sets the title, otherwise Home
     * opens. For example, rows with TpVwFlg 0 then 2 give the "My Day Plan" title. An empty array
     * also gives that title.
     */
    private void parseJsonDatamyplan(String response) {
        try {
            String worktype, WTNm, FWFlg, clusterid, ClstrName, remarks, subordinateid = "";
            int TpVwFlg = 0;
            String TP_Doctor;
            Calendar calander = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Current date and time, passed as the plan date of every row; onCreate later compares
            // only its date part with today.
            String distPlanDate = simpleDateFormat.format(calander.getTime());

            try {
                // Input that is not a JSON array throws JSONException, which is only logged,
                // leaving the screen unchanged.
                JSONArray jsonArray = new JSONArray(response);

                if (jsonArray.length() > 0) {

                    worktype1.clear();
                    worktypeFWFlg.clear();

                    JSONObject jsb = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsb = jsonArray.getJSONObject(i);
                        // optString returns "" and optInt returns 0 for a missing key, so
                        // incomplete rows are stored with blanks rather than failing.
                        worktype = jsb.optString("worktype");
                        WTNm = jsb.optString("WTNm");
                        FWFlg = jsb.optString("FWFlg");
                        clusterid = jsb.optString("clusterid");
                        ClstrName = jsb.optString("ClstrName");
                        remarks = jsb.optString("remarks");
                        subordinateid = jsb.optString("subordinateid");
                        TpVwFlg = jsb.optInt("TpVwFlg");
                        TP_Doctor = jsb.optString("TP_Doctor");

                        worktype1.add(worktype);
                        worktypeFWFlg.add(clusterid);

                        // Called once per row with the same timestamp; the final true is passed
                        // for every row.
                        Shared_Preference_Common.putMydayplanInfoToSP(MainActivity.this, worktype, WTNm, clusterid, ClstrName, subordinateid, distPlanDate, TpVwFlg, TP_Doctor, true);
                    }
                    // TpVwFlg still holds the value of the last row read in the loop.
                    if (TpVwFlg > 1) {
                        mTitle.setText("My Day Plan");

                    } else {
                        // The array had at least one row, so both lists are non-empty and the last
                        // index is valid.
                        val1 = worktype1.get(worktype1.size() - 1);
                        val2 = worktypeFWFlg.get(worktypeFWFlg.size() - 1);
                        Log.d("subordinateid12344", subordinateid);
                        mTitle.setText("Home");
                        getFragmentManager().beginTransaction().replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                        View headerView1 = navigationView.getHeaderView(0);
                        profileicon = (CircularImageView) headerView1.findViewById(R.id.profile_icon);
                        profilename = (TextView) headerView1.findViewById(R.id.profilename);

                        // Unlike the other Home branches, this one loads the remote user image
                        // directly and shows the bundled logo only as a placeholder.
                        Picasso.with(MainActivity.this).load("http://www.app-host.example/images/user.png").placeholder(R.mipmap.logo).into(profileicon);

                        Dcrdatas.ClearInstance();
                        Log.d("worktype", val1 + val2);
                    }
                } else {
                    mTitle.setText("My Day Plan");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Something went wrong  "+ e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logs the title, then sets it; the Master Sync and Approvals paths use this.
     */
    public void changeToolBarText(String title) {
        Log.d("Title Checking ", title);
        mTitle.setText(title);
    }

    /**
     * All permission requests in this class use request code 1, including the literal 1 in
     * isFineLocationPermissionGranted.
     */
    int PERMISSION_ALL = 1;
    int PERMISSION_ALL1 = 1;
    /**
     * Both location permissions; hasPermissions requires each of them.
     */
    String[] PERMISSIONSloc = {android.Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    String name = "";
    String detail = "";
    String phonenumber = "";
    TextView tv_name, tv_details, tv_number;

    /**
     * Each item either changes only the title, starts another screen, or sets a positive tagID
     * that launches FragmentSwitcherActivity and finishes this one. Always returns true, so the
     * item shows as selected, and the drawer is closed even when the activity is finishing.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int tagID = 0;
        int id = item.getItemId();

        Dcrdatas dcrdatas = Dcrdatas.getInstance();

        switch (item.getItemId()) {
            // Finishes and restarts this activity, so onCreate clears all call state and repeats
            // the routing.
            case R.id.home:
                mTitle.setText("Home");
                finish();
                Intent intent1 = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent1);
                break;
            case R.id.mydayplan:
                mTitle.setText("My Day Plan");
                break;
            case R.id.doctor:
                mTitle.setText("Listed Doctor");
                tagID = 1;
                // Listed Doctor alone also sets Dcrdatas intent ids, 5 and 0; the other tags set
                // only the tag id. For example, Chemist gives tagID 2, stored in Dcrdatas and sent
                // as extra "tagID" = 2.
                Dcrdatas.setTagId(1);
                Dcrdatas.setIntent_id(5);
                Dcrdatas.setMissed_intent_id(0);
                break;
            case R.id.chemist_dcr:
                mTitle.setText("Chemist");
                tagID = 2;
                Dcrdatas.setTagId(2);
                break;
            case R.id.stockist_dcr:
                mTitle.setText("Stockist");
                tagID = 3;
                Dcrdatas.setTagId(3);
                break;
            case R.id.unlisted_dcr:
                mTitle.setText("Unlisted Doctors");
                tagID = 4;
                Dcrdatas.setTagId(4);
                break;
             case R.id.hospital_dcr:
                mTitle.setText("Hospital");
                 tagID = 5;
                 Dcrdatas.setTagId(5);
                 break;

             case R.id.cip_dcr:
                mTitle.setText("CIP");
                tagID = 6;
                Dcrdatas.setTagId(6);
                break;
            case R.id.todaycall_edit:
                mTitle.setText("Today's call");
                tagID = 7;
                Dcrdatas.setTagId(7);
                break;
            case R.id.outbox:
                tagID = 9;
                Dcrdatas.setTagId(9);
                mTitle.setText("Outbox");
                break;
            // Login status is saved as false before LoginActivity starts; then this activity
            // finishes.
            case R.id.logout:
                Intent intents = new Intent(getApplicationContext(), LoginActivity.class);
                Shared_Preference_Common.saveLoginStatus(this, false);
                startActivity(intents);
                finish();
                break;
            // Not finished, so this screen stays under the TP month list in the back stack.
            case R.id.tpentry:
                Intent intent = new Intent(getApplicationContext(), Tp_monthlist.class);
                intent.putExtra("tagID", 0);
                startActivity(intent);
                break;
            case R.id.nearme:
                // When fine location is missing, the check itself asks for it and nothing opens;
                // the user must tap again after granting it.
                if (isFineLocationPermissionGranted()) {
                    Intent address = new Intent(getApplicationContext(), MapActivitymain.class);
                    address.putExtra("tagID", 0);
                    startActivity(address);
                    finish();
                }
                break;
            // Sets Dcrdatas tag 47 but leaves tagID at 0, so the generic switcher launch below
            // does not run a second time.
            case R.id.Leave:
                Dcrdatas.setTagId(47);
                Intent leaveAct = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
                leaveAct.putExtra("tagID", 0);
                startActivity(leaveAct);
                finish();

                break;
            // Approvals and Master Sync only change the title and show tool_Rel; no fragment is
            // loaded here.
            case R.id.approvals:
                changeToolBarText("Approvals");
                tool_Rel.setVisibility(View.VISIBLE);
                break;
            case R.id.mas_sync:
                changeToolBarText("Master Sync");
                tool_Rel.setVisibility(View.VISIBLE);
                break;
        }
        // Only the DCR items set tagID above 0; the same value goes to both Dcrdatas and the
        // intent extra.
        if (tagID > 0) {
            Intent switcher = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            switcher.putExtra("tagID", tagID);
            startActivity(switcher);
            finish();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * array all return true.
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

    // Back navigation is ignored on this screen.
    @Override
    public void onBackPressed() {
    }

    /**
     * Three states: permission granted but GPS provider off shows the off icon and a settings
     * dialog; permission missing shows the off icon and requests both location permissions;
     * otherwise the on icon shows. Each call to isFineLocationPermissionGranted also issues a
     * request when it is denied.
     */
    public void enableGPS() {

        LocationManager service = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isFineLocationPermissionGranted() && !service.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            head_gpsoff.setVisibility(View.VISIBLE);
            head_gpson.setVisibility(View.GONE);
            showSettingsAlert();
        } else if (!isFineLocationPermissionGranted()) {
            head_gpsoff.setVisibility(View.VISIBLE);
            head_gpson.setVisibility(View.GONE);
            if (!hasPermissions(MainActivity.this, PERMISSIONSloc)) {
                ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONSloc, PERMISSION_ALL1);
            }
        } else {
            head_gpsoff.setVisibility(View.GONE);
            head_gpson.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Returns at once and does not wait for the user's answer, so callers act on false and must
     * run again after a grant.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }
    /**
     * Positive opens the system location settings; the icons update again only when enableGPS next
     * runs.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setTitle("GPS Setting");
        alertDialog.setMessage("GPS is Not Enabled");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Any active network counts as connected; this does not test whether it is actually usable.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The home icon is wired to this listener, but its case does nothing, so tapping it has no
     * effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_home1:
                break;
        }

    }

    /**
     * Reads the stored login JSON, takes the first user's division and login code, and sends an
     * asynchronous table/list request for today's plan view. A 200 or 201 answer is passed to
     * parseJsonDatamyplan on the main thread; other codes and failures are only logged. With no
     * stored login row, Gson returns null and the call to get fails, caught below with a toast.
     */
    private void today_tpplan() {
        try {
            SQLite db = new SQLite(MainActivity.this);
            Cursor cursor = db.FetchLoginDetails();
            String myList = null;
            if (cursor.moveToFirst()) {
                myList = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListDataSF = (List<CustomerMe>) gson.fromJson(myList, listType);
            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "table/list");
            data.put("divisionCode", CustomerMeListDataSF.get(0).getDivisionCode());
            data.put("sfCode", CustomerMeListDataSF.get(0).getSFCode());
            data.put("rSF", CustomerMeListDataSF.get(0).getSFCode());
            data.put("orderBy", "");

            JSONObject json = new JSONObject();
            try {
                json.put("tableName", "vwMyDayPlan");
                // The column list is JSON array text stored as a string value; the aliases make
                // the server return subordinateid and clusterid, the keys parseJsonDatamyplan
                // reads.
                json.put("coloumns", "[\"worktype\",\"WTNm\",\"FWFlg\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"ClstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\"]");
                Log.d("doctor", json.toString());

                AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data, json.toString());
                Log.d("edit Request", data + CustomerMeListDataSF.get(0).getDivisionCode() + "SF0001" + "SF0001test");
                Log.d("edit Request", json.toString());
                responseCall.enqueue(new retrofit2.Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // 201 is treated as success, the same as 200.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatamyplan(response.body().toString());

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
            Toast.makeText(MainActivity.this, "Something went wrong  "+ e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sends the home lock check for the stored code in Dcrdatas.Dcr_Sfcode, while rSF comes from
     * the login record. The login parsing sits outside this method's try, so a missing login row
     * throws back into onCreate's handler, which shows a toast, and no routing runs.
     */
    private void today_block() {
        SQLite db = new SQLite(MainActivity.this);
        Cursor cursor = db.FetchLoginDetails();
        String myList = null;
        if (cursor.moveToFirst()) {
            myList = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeListDataSF = (List<CustomerMe>) gson.fromJson(myList, listType);
        Log.d("block", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> data = new HashMap<>();
        data.put("axn", "table/list");
        data.put("divisionCode", CustomerMeListDataSF.get(0).getDivisionCode());
        data.put("sfCode", Dcrdatas.Dcr_Sfcode);
        data.put("rSF", CustomerMeListDataSF.get(0).getSFCode());
        data.put("orderBy", "");

        try {
            JSONObject json = new JSONObject();
            try {

                json.put("tableName", "gethomelock");
                json.put("sfCode", Dcrdatas.Dcr_Sfcode);
                json.put("divisionCode", CustomerMeListDataSF.get(0).getDivisionCode());

                Log.d("block", json.toString());

                AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data, json.toString());
                Log.d("block Request", data.toString());
                Log.d("block Request", json.toString());
                responseCall.enqueue(new retrofit2.Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("block:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("block:Res", response.body().toString());
                            try {
                                // Each row is checked in turn: flg "1" opens BlockAppActivity with
                                // the row's message, without finishing this screen; any other flg
                                // value runs the full routing. With two non-blocking rows the
                                // routing runs twice, for example fetching today's plan twice.
                                JSONArray jsb = new JSONArray(response.body().toString());
                                if (jsb.length() > 0) {
                                    for (int i = 0; i < jsb.length(); i++) {
                                        String serverResponseCode = null;
                                        String msg = null;
                                        JSONObject jb = null;
                                        try {
                                            jb = jsb.getJSONObject(i);
                                            serverResponseCode = jb.optString("flg");
                                            msg = jb.optString("msg");

                                            if (serverResponseCode.equals("1")) {
                                                Intent intent = new Intent(MainActivity.this, BlockAppActivity.class);
                                                intent.putExtra("BlockMsg", msg);
                                                startActivity(intent);
                                            } else {
                                                // This branch repeats the local routing in onCreate,
                                                // so a change to one should be made to the other.
                                                if (Shared_Preference_Common.getGeoChkFromSP(MainActivity.this).equals("0")) {
                                                    enableGPS();
                                                }

                                                if(!Shared_Preference_Common.getAutomassyncFromSP(MainActivity.this)){
                                                    changeToolBarText("Master Sync");
                                                } else if(Shared_Preference_Common.getworktypeFromSP(MainActivity.this).equals("")) {
                                                    String value1 = getvalues("mypln");
                                                    Log.d("myplan", value1 + "");
                                                    gotoMydayPlan(value1);
                                                } else if (Shared_Preference_Common.getworktypestatusFromSP(MainActivity.this) == true) {
                                                    String myplan_value = Shared_Preference_Common.getdateFromSP(MainActivity.this);
                                                    Shared_Preference_Common.gettpflagFromSP(MainActivity.this);
                                                    Calendar calander = Calendar.getInstance();
                                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                    String datetime = simpleDateFormat.format(calander.getTime());
                                                    try {
                                                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                                                        Date date1 = formatter.parse(myplan_value);
                                                        Date date2 = formatter.parse(datetime);
                                                        Log.d("datemain", myplan_value + "  " + datetime+"  "+Shared_Preference_Common.getworktypestatusFromSP(MainActivity.this));
                                                        if (date1.compareTo(date2) == 0) {
                                                            if (isNetworkConnected()) {
                                                                refreshPlan = true;
                                                                today_tpplan();
                                                            } else {
                                                                getFragmentManager().beginTransaction().replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                                                                mTitle.setText("Home");
                                                                View headerView1 = navigationView.getHeaderView(0);
                                                                profileicon = (CircularImageView) headerView1.findViewById(R.id.profile_icon);
                                                                profilename = (TextView) headerView1.findViewById(R.id.profilename);

                                                                // The offline Home here loads the remote image with
                                                                // a logo placeholder instead of the callback form
                                                                // used in onCreate.
                                                                Picasso.with(MainActivity.this).load("http://www.app-host.example/images/user.png").placeholder(R.mipmap.logo).into(profileicon);
                                                                Dcrdatas.ClearInstance();
                                                            }
                                                        } else {
                                                            mTitle.setText("My Day Plan");
                                                        }
                                                    } catch (ParseException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    mTitle.setText("Home");
                                                    getFragmentManager().beginTransaction().replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                                                    View headerView1 = navigationView.getHeaderView(0);
                                                    profileicon = (CircularImageView) headerView1.findViewById(R.id.profile_icon);
                                                    profilename = (TextView) headerView1.findViewById(R.id.profilename);
                                                    String image = "http://www.app-host.example/images/user.png";
                                                    Picasso.with(MainActivity.this).load(R.mipmap.logo).into(profileicon, new Callback() {
                                                        @Override
                                                        public void onSuccess() {

                                                        }

                                                        @Override
                                                        public void onError() {
                                                            if (image.contains("https")) {
                                                                Picasso.with(MainActivity.this).load(image.replace("https", "http")).into(profileicon);
                                                            } else {
                                                                Picasso.with(MainActivity.this).load(image.replace("http", "https")).into(profileicon);
                                                            }
                                                        }
                                                    });
                                                    Dcrdatas.ClearInstance();
                                                }

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // With a non-success code or a failed call no routing runs, so neither
                            // the GPS check nor any fragment or title change happens.
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this, "Something went wrong  "+ e.toString(), Toast.LENGTH_SHORT).show();
        }

    }
}
