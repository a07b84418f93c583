/*
 * Runs the home screen: onCreate wires the toolbar, drawer and bottom tabs, then chooses what
 * fills Main_Frame, which is the day plan, a forced master sync, the home tiles or a tab named by
 * Dcrdatas.custlist. While online it also asks the server whether the app is locked today and
 * fetches the day's summary counts. Drawer items open other screens or set a Dcrdatas tag and hand
 * over to FragmentSwitcherActivity. Logout may first check the day out: checkoutconformation,
 * check_outdata, checkoutCall and keepCheckoutOffline, ending in DisplayLocation or LoginActivity.
 * Static lists and views let other screens share state with the home.
 */
package com.melratix.sanmedley.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.MainActivity;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Fragment_Activity.Home_Fragment_Activity;
import com.melratix.sanmedley.Fragment_Activity.MyActivity_Fragment;
import com.melratix.sanmedley.Fragment_Activity.MyReports_Fragment;
import com.melratix.sanmedley.Fragment_Activity.MyResource_Fragment;
import com.melratix.sanmedley.NetworkOffline.NetworkChangeReceiver;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.BlockAppActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.mydayplan.MyDayPlanActivity;
import com.melratix.sanmedley.New_Development.Notification_tabactivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.common.UserSetups;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.modelclass.Rcpaclass;
import com.melratix.sanmedley.modelclass.orderproductclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener{

    //Tag ids passed to FragmentSwitcherActivity
//    1-doctor
//    2-chemist
//    3-Stockist
//    4-unlisteddoctor
//    5-hospital
//    6-cip
//    7-todays call
//    9-outbox

    SQLite SQLite1;
    /**
     * Request code for asking both location permissions together in enableGPS;
     * isFineLocationPermissionGranted asks with the literal 1, so both requests report under the
     * same code.
     */
    int PERMISSION_ALL1 = 1;
    /**
     * Checked together by hasPermissions: the request in enableGPS is made only when at least one
     * of the two is not yet granted.
     */
    String[] PERMISSIONSloc = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    String name ="";
    String detail = "";
    String phonenumber = "";

    /**
     * Drawer header fields, looked up in onCreate from header view 0 of the navigation view.
     */
    TextView tv_name,tv_number,tv_details;
    /**
     * enableGPS keeps head_gpson and head_gpsoff in step, making one of them visible and hiding
     * the other on each call.
     */
    ImageView head_home, head_gpson;
    /**
     * Static, so Dcrdatas.getlocation_status can switch the location icon of the last home shown.
     */
    public static ImageView head_gpsoff;
    /**
     * Static so Show_Counter can reach it without an instance; it stays null until an onCreate has
     * run, and each new home replaces it with its own view.
     */
    public static TextView tv_notification_count;
    FrameLayout mydayplan,dcrmain;
    public static RelativeLayout tool_Rel;

    /**
     * The filter and receiver are created once in onCreate and paired in onResume and onPause;
     * unregisterReceiver throws if the receiver is not registered, so the two calls must stay
     * balanced.
     */
    IntentFilter intentFilter;
    NetworkChangeReceiver receiver;

    int PERMISSION_ALL = 1;
    /**
     * Visited counts per customer type from get/DaySummCnt: CustType 1, 2 and 3 fill these in that
     * order. They are not reset between responses, so a type missing from a reply keeps its
     * earlier value, 0 at first.
     */
    int vDCnt=0,vCCnt=0,vSCnt=0;
    /**
     * Day counts by FWFlg from the second array of the same reply: F, L, H and O, shown as field
     * work, leave, holiday and others.
     */
    int FWCnt=0,LCnt=0,HCnt=0,OCnt=0;
    /**
     * Main_Frame holds both the platform home tiles and the support tab fragments; loadFragment
     * and the end of onCreate depend on only one of them being there.
     */
    FrameLayout mainFrame;
    BottomNavigationView bottomNavigation;
    NavigationView navigationView ;
    TextView mTitle;
    TextView tv_daycount;
    protected MainActivity.OnBackPressedListner onBackPress;

    /**
     * Lists the call screens share while a call is recorded: the picked products, inputs, joint
     * workers and RCPA rows, and the missed-date calls queued for sending. Each screen fills and
     * clears its own; they live for the whole process.
     */
    public static ArrayList<DCR_ProductListModel> listedproduct = new ArrayList<>();
    public static ArrayList<DCR_ProductListModel> listSelectedproduct1 = new ArrayList<>();
    public static ArrayList<DCR_InputModel> listinput = new ArrayList<>();
    public static ArrayList<DCR_InputModel> listSelectedinput = new ArrayList<>();
    public static ArrayList<orderproductclass> listedproducts = new ArrayList<>();
    public static ArrayList<orderproductclass> listedproductss = new ArrayList<>();
    public static ArrayList<orderproductclass> listSelectedproduct2 = new ArrayList<>();
    public static ArrayList<orderproductclass> listSelectedproduct22 = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listItemcall = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listjointworkSELECTED_doc = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listjointworkSELECTED = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listjointworkSELECTEDsockist = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listjointworkSELECTED_undoc = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listjointworkSELECTEDCip = new ArrayList<>();
    public static ArrayList<Missedcallsaveclass> misseddoclist = new ArrayList<>();
    public static ArrayList<Missedcallsaveclass> missedchelist = new ArrayList<>();
    public static ArrayList<Missedcallsaveclass> missedstocklist = new ArrayList<>();
    public static ArrayList<Missedcallsaveclass> missedunldoclist = new ArrayList<>();
    public static ArrayList<Missedcallsaveclass> missedciplist = new ArrayList<>();
    public static ArrayList<Missedcallsaveclass> missedhosplist = new ArrayList<>();
    public static ArrayList<Rcpaclass> rcpalist = new ArrayList<>();
    public static ArrayList<Rcpaclass> rcpalist1 = new ArrayList<>();
    public static ArrayList<Rcpaclass> rcpalisttemp = new ArrayList<>();
    /**
     * Product feedback picks, one string each as the product adapters write them; the RCPA
     * product picks are cleared with them.
     */
    public static ArrayList<String> singleselects = new ArrayList<>();
    public static ArrayList<String> selectprod = new ArrayList<>();
    public static ArrayList<String> compprod = new ArrayList<>();

    /**
     * Preference file and key written during logout: each check-out path and the No button of
     * checkoutconformation store "1" under nameKey before leaving.
     */
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";
    SharedPreferences sharedpreferencess;
    /**
     * Filled by check_outdata and read by DisplayLocation; they start empty and keep their values
     * across later check-outs of the same instance.
     */
    String DisplayAddress = "", DisplayLatitude = "", DisplayLongitude = "";
    /**
     * Text of the last check-out request, saved by checkoutCall so keepCheckoutOffline can store
     * it; checkoutKept makes that store happen once per request. Offline, checkoutCall stores it
     * first, the enqueued call then fails and the second keepCheckoutOffline returns early.
     */
    String checkoutBody = "", checkoutParams = "";
    boolean checkoutKept;



    /**
     * Bottom tab handler: each tap builds a new fragment, renames the toolbar and loads it through
     * loadFragment. Returning true marks the tab selected; an unknown id returns false and the
     * selection stays. setSelectedItemId in onCreate runs this same handler.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    Fragment selectedFragment = null;
                    switch (item.getItemId()) {
                        case R.id.btMyActivity:
                            changeToolBarText("My Activity");
                            selectedFragment = new MyActivity_Fragment();
                            loadFragment(selectedFragment);
                            return true;


                        case R.id.btMyReports:
                            changeToolBarText("Reports");
                            selectedFragment = new MyReports_Fragment();
                            loadFragment(selectedFragment);
                            return true;
                        case R.id.btMyResource:
                            changeToolBarText("My Resource");
                            selectedFragment = new MyResource_Fragment();
                            loadFragment(selectedFragment);
                            return true;
                    }
                    return false;
                }
            };


    /** As in MainActivity: the network receiver works while the home is in front. */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror onResume, since the receiver is registered only while the home is in front.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_activitynew);

        Toolbar toolbar = findViewById(R.id.ToolbarHome);
        tool_Rel = findViewById(R.id.tool_Rel);
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        head_home = findViewById(R.id.head_home1);
        head_gpson = findViewById(R.id.headon_gps);
        // Reassigned on every creation, so the static field points at the icon of the most
        // recently created home.
        head_gpsoff = findViewById(R.id.head_gps);
        tv_notification_count = findViewById(R.id.tv_notification_count);
        tv_daycount = findViewById(R.id.tv_daycount);
        mainFrame = findViewById(R.id.Main_Frame);
        // The one database helper of this instance, later used by check_outdata,
        // keepCheckoutOffline and myact.
        SQLite1 = new SQLite(this);
        intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver();
        // Preference file opened once here; checkoutconformation and the check-out callbacks write
        // through it.
        sharedpreferencess = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // The bell opens the wishes and circulars; the circular tab clears the counter.
        findViewById(R.id.head_notification).setOnClickListener(v -> startActivity(new Intent(this, Notification_tabactivity.class)));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // syncState matches the hamburger icon to the drawer's current open or closed state;
        // without it the icon may not show until the drawer moves.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        View headerView = navigationView.getHeaderView(0);
        tv_name = headerView.findViewById(R.id.profilename);
        tv_details = headerView.findViewById(R.id.details);
        tv_number = headerView.findViewById(R.id.phonenumber);
        tv_name.setText(Shared_Preference_Common.getnameFromSP(this));
        // The second header line shows the username; tv_number gets no text in this class.
        tv_details.setText(Shared_Preference_Common.getusernameFromSP(this));
        // The older tour plan entry shows only when the tpneed flag is "0", as in MainActivity.
        navigationView.getMenu().findItem(R.id.tpentry).setVisible(Shared_Preference_Common.gettpneedFromSP(this).equals("0"));
        changeToolBarText(getResources().getString(R.string.home));

        bottomNavigation = findViewById(R.id.bottom_navigationnew);
        // Child 0 of the Material bottom bar is its menu view, whose item views hold the icon
        // views resized below.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);

        // Each tab icon is set to 28 by 28 dp. applyDimension scales by screen density and the
        // cast drops the fraction: at density 2.625, 28 dp is 73.5 px and becomes 73.
        for (int i = 0; i < menuView.getChildCount(); i++) {
            final View iconView = menuView.getChildAt(i).findViewById(R.id.icon);
            final ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // set your height here
            int height = 28;

            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, displayMetrics);

            // set your width here
            int width = 28;
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, displayMetrics);
            iconView.setLayoutParams(layoutParams);
        }

        // Set after resizing; from here any selection, including the one at the end of onCreate,
        // goes through mOnNavigationItemSelectedListener.
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // The lock check runs only when Catneed is "0" and a network is active; offline nothing is
        // asked.
        if(Shared_Preference_Common.getCatneedFromSP(HomeActivity.this).equals("0")){
            if(isNetworkConnected()){
                today_block();
            }
        }
        // With GeoChk "0" the GPS state is checked at start, which may show the settings dialog or
        // ask for location permission.
        if(Shared_Preference_Common.getGeoChkFromSP(HomeActivity.this).equals("0")){
            enableGPS();
        }


        // True once master data is synced; otherwise the else branch sends the user to the forced
        // sync.
        if(Shared_Preference_Common.getAutomassyncFromSP(HomeActivity.this)){
            try{
                // True when a work type is stored for a day plan; the stored plan date is then
                // compared with today.
                if(Shared_Preference_Common.getworktypestatusFromSP(HomeActivity.this)) {

                    String mydayplandate = Shared_Preference_Common.getdateFromSP(HomeActivity.this);
                    Shared_Preference_Common.gettpflagFromSP(HomeActivity.this);
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String formattedDate = formatter.format(c.getTime());
                    try {
                        // Both sides are parsed with the date-only pattern; parse(String) reads
                        // the leading date and ignores the rest, so the time in formattedDate
                        // drops out and only the days are compared. An empty or malformed stored
                        // date throws ParseException, which is only logged, and the fallback at
                        // the end of onCreate then shows the tiles.
                        if ((new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(mydayplandate).compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(formattedDate))) != 0) {
                            Intent mydayplan = new Intent(HomeActivity.this, MyDayPlanActivity.class);
                            // Any PLAN_ID but "1" opens the day plan as the landing screen.
                            mydayplan.putExtra("PLAN_ID", "0");
                            startActivity(mydayplan);
                        } else {
                            // A plan exists for today. The home fragment is shown here only when
                            // offline. When online, the end of onCreate shows it after asking for
                            // the day counts.
                            if(!isNetworkConnected()) {
                                FragmentManager fragmentMn = getFragmentManager();
                                FragmentTransaction ft = fragmentMn.beginTransaction();
                                ft.replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                                Dcrdatas.ClearInstance();
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }else{
                    FragmentManager fragmentMn = getFragmentManager();
                    FragmentTransaction ft = fragmentMn.beginTransaction();
                    ft.replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
                    Dcrdatas.ClearInstance();
                }
                }catch (Exception e){
                e.printStackTrace();
                Toast.makeText(HomeActivity.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();

            }
        } else {
            // An unfinished master sync wins, as in MainActivity: the forced sync ("2") sets the
            // flag and comes back here.
            startActivity(new Intent(HomeActivity.this, MasterSyncNewActivity.class).putExtra("MAS_ID", "2"));
        }
        // The counts are fetched only online; offline tv_daycount keeps its layout text.
        if (isNetworkConnected()) {
            myact();
        }

        // Dcrdatas.custlist names the tab the caller comes back to: 1 My Resource (from the
        // customer lists), 3 and 4 Reports. Any other value shows the home tiles.
        if (Dcrdatas.custlist == 1) {
            // Selecting a tab runs the bottom bar listener, whose loadFragment removes any tiles
            // committed above before loading the tab.
            bottomNavigation.setSelectedItemId(R.id.btMyResource);
        } else if (Dcrdatas.custlist == 3 || Dcrdatas.custlist == 4) {
            bottomNavigation.setSelectedItemId(R.id.btMyReports);
        } else {
            // Commits are asynchronous, so pending ones are run first; without this a tiles commit
            // made above would not be found yet and a second set of tiles would be added over it.
            getFragmentManager().executePendingTransactions();
            if (getFragmentManager().findFragmentById(R.id.Main_Frame) == null) {
                getFragmentManager().beginTransaction().replace(R.id.Main_Frame, new Home_Fragment_Activity()).commit();
            }
        }
    }

    /**
     * Sets the unread notification counter on the home toolbar; 0 hides it.
     */
    public static void Show_Counter(int count) {
        // Before any home has been created the view is null and the call does nothing; e.g. a
        // count of 3 shows "3", a count of 0 hides the badge.
        if (tv_notification_count != null) {
            tv_notification_count.setText(String.valueOf(count));
            tv_notification_count.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Any active network counts as connected, with no check that the server is reachable.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Asks the server, through table/list with tableName gethomelock, whether the app is locked
     * for this user today; each returned row with flg "1" opens BlockAppActivity with the row's
     * msg.
     */
    private void today_block() {
        SQLite SQLite1;
        SQLite1 = new SQLite(this);
        Cursor cur = SQLite1.FetchLoginDetails();
        String Login_Values = null;
        // Only the first login row is read; with no row Login_Values stays null.
        if (cur.moveToFirst()) {
            Login_Values = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        Gson g = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Expects the stored login JSON to be a list with at least one CustomerMe; entry 0 gives
        // the division and SF codes below.
        List<CustomerMe> items = g.fromJson(Login_Values, type);
        Log.d("block",items.get(0).getSFCode()+" "+items.get(0).getDivisionCode());

        final APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> datas = new HashMap<>();

        // axn picks the server action. sfCode comes from Dcrdatas.Dcr_Sfcode while rSF comes from
        // the login entry, so the two may differ.
        datas.put("axn", "table/list");
        datas.put("divisionCode", items.get(0).getDivisionCode());
        datas.put("sfCode", Dcrdatas.Dcr_Sfcode);
        datas.put("rSF", items.get(0).getSFCode());
        datas.put("orderBy", "");

        try {

            JSONObject objLogin = new JSONObject();
            try {
                objLogin.put("tableName", "gethomelock");
                objLogin.put("sfCode", Dcrdatas.Dcr_Sfcode);
                objLogin.put("divisionCode", items.get(0).getDivisionCode());

                Log.d("block", objLogin.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> userCall = apii.getDataAsJArray(com.melratix.sanmedley.retrofit.AppConfig.getBaseurl(), datas,objLogin.toString());
            Log.d("block Request",datas.toString());
            Log.d("block Request",objLogin.toString());
            userCall.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 are read; any other status is logged and the home stays
                    // usable.
                    if (response.code() == 200 || response.code() == 201) {

                        Log.d("block:Res", response.body().toString());
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            // Every row is checked, so two rows with flg "1" start
                            // BlockAppActivity twice.
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // optString gives "" for a missing key, so a row without
                                        // flg never locks the app.
                                        String flg = jsonObject.optString("flg");
                                        String msg = jsonObject.optString("msg");
                                        if(flg.equals("1")) {
                                            Intent blocked = new Intent(HomeActivity.this, BlockAppActivity.class);
                                            blocked.putExtra("BlockMsg",msg);
                                            startActivity(blocked);
                                        }
                                    } catch (JSONException err) {
                                        err.printStackTrace();
                                    }
                                }
                            }
                        } catch (JSONException err) {
                            err.printStackTrace();
                        }

                    } else {
                        Log.d("todaycall:Res", "1112222233333444");
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("todaycall:Failure", t.toString());
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Three outcomes: permission granted but GPS off shows the off icon and the settings dialog;
     * permission missing shows the off icon and asks for both location permissions; otherwise the
     * on icon shows. The permission helper used here itself asks for fine location when it is
     * missing.
     */
    public void enableGPS() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isFineLocationPermissionGranted() && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            head_gpsoff.setVisibility(View.VISIBLE);
            head_gpson.setVisibility(View.GONE);
            showSettingsAlert();
        } else {
            if (!isFineLocationPermissionGranted()) {
                head_gpsoff.setVisibility(View.VISIBLE);
                head_gpson.setVisibility(View.GONE);
                if (!hasPermissions(this, PERMISSIONSloc)) {
                    ActivityCompat.requestPermissions(this, PERMISSIONSloc, PERMISSION_ALL1);
                }
            } else {
                head_gpsoff.setVisibility(View.GONE);
                head_gpson.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Function to show settings alert dialog
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("GPS Setting");
        alertDialog.setMessage("GPS is Not Enabled");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the system location settings; nothing in this class rechecks the icons on
                // return.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns false at the first permission not granted; a null context, a null array or an empty
     * array gives true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Not a pure check: when fine location is missing it also asks for it with request code 1 and
     * returns false, so a caller that got false must wait for the user and be used again.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Drawer handler: list entries set a tag in flg and hand over to FragmentSwitcherActivity
     * below, while day plan, master sync and tour plan open their screen and keep the home open.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        Dcrdatas.getInstance();
        int flg = 0;
        switch (menuItem.getItemId()) {
            case R.id.doctor:
                mTitle.setText("Listed Doctor");
                flg = 1;
                Dcrdatas.setTagId(flg);
                Dcrdatas.setIntent_id(5);
                Dcrdatas.setMissed_intent_id(0);
                break;
            case R.id.chemist_dcr:
                mTitle.setText("Chemist");
                flg = 2;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.stockist_dcr:
                mTitle.setText("Stockist");
                flg = 3;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.unlisted_dcr:
                mTitle.setText("Unlisted Doctors");
                flg = 4;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.hospital_dcr:
                mTitle.setText("Hospital");
                flg = 5;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.todaycall_edit:
                mTitle.setText("Today's call");
                flg = 7;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.outbox:
                flg = 9;
                Dcrdatas.setTagId(flg);
                mTitle.setText("Outbox");
                break;
            case R.id.cip_dcr:
                mTitle.setText("CIP");
                flg = 6;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.mydayplan:
                mTitle.setText("My Day Plan");
                // PLAN_ID "1" opens the day plan as a page with a back button.
                startActivity(new Intent(getApplicationContext(), MyDayPlanActivity.class).putExtra("PLAN_ID", "1"));
                break;
            case R.id.mas_sync:
                Intent masterSync = new Intent(getApplicationContext(), MasterSyncNewActivity.class);
                // MAS_ID "1" is the manual sync from the drawer; onCreate sends "2" for the forced
                // one.
                masterSync.putExtra("MAS_ID", "1");
                startActivity(masterSync);
                break;
            case R.id.home:
                mTitle.setText("Home");
                // finish only marks the activity to close, so the MainActivity start on the next
                // line still runs.
                finish();
                Intent home = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(home);
                break;
            case R.id.nearme:
                // Without fine location the helper has just asked for it and nothing opens; the
                // user has to pick the entry again.
                if (isFineLocationPermissionGranted()) {
                    Intent mapmain = new Intent(getApplicationContext(), MapActivitymain.class);
                    mapmain.putExtra("tagID", 0);
                    startActivity(mapmain);
                    finish();
                }
                break;
            case R.id.Leave:
                flg = 47;
                Dcrdatas.setTagId(flg);
                break;
            case R.id.logout:
                // With the start/end flag "0" the day is checked out first, as on the day plan
                // screens.
                if (Shared_Preference_Common.getSp_SrtNdSP(this).equals("0")) {
                    checkoutconformation();
                    break;
                }
                // Logout without check-out: the login status is cleared before LoginActivity
                // opens.
                Shared_Preference_Common.saveLoginStatus(HomeActivity.this, false);
                Intent login = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(login);
                finish();
                break;
            case R.id.tpentry:
                Intent tpact = new Intent(getApplicationContext(), Tp_monthlist.class);
                tpact.putExtra("tagID", 0);
                startActivity(tpact);
                break;
        }
        // Any positive tag opens FragmentSwitcherActivity with it as tagID and closes the home;
        // e.g. Leave gives 47, Outbox 9.
        if (flg > 0) {
            Intent fswf = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            fswf.putExtra("tagID", flg);
            startActivity(fswf);
            finish();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    private void loadFragment(Fragment fragment) {
        // The home tiles are a platform fragment in the same frame, so they are taken out first.
        getFragmentManager().executePendingTransactions();
        android.app.Fragment home = getFragmentManager().findFragmentById(R.id.Main_Frame);
        if (home != null) {
            getFragmentManager().beginTransaction().remove(home).commit();
        }
        // replace on the support manager only replaces support fragments, which is why the
        // platform tiles had to be removed above.
        getSupportFragmentManager().beginTransaction().replace(R.id.Main_Frame, fragment).commit();
    }

    /**
     * Yes checks the day out and then logs out; No logs out without sending a check-out.
     */
    public void checkoutconformation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.conform));
        // Not cancelable, so the user must choose Yes or No; either choice ends in a logout.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getResources().getString(R.string.wantcheckout));
        // An empty check date with flag "0" stamps the check-out with the current time and logs
        // out afterwards.
        alertDialog.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> check_outdata("", "0"));
        alertDialog.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            // Same "1" under nameKey that the check-out callbacks write, so both answers leave the
            // preference in the same state.
            editor.putString(Name, "1");
            editor.apply();
            Shared_Preference_Common.saveLoginStatus(this, false);
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        alertDialog.show();
    }

    /**
     * Sends the day's check-out, [{"TP_Attendance":{lat,long,address,time}}], to dcr/save with
     * update 1. Auto_Clsoe_Flag "1" stamps it with check_date and reopens home; any other value
     * stamps it now and logs out. With GPS off nothing is sent. Offline, or when the call fails,
     * the check-out is kept in Daycheckoutoffline, and the failed call then moves on like any failure.
     */
    private void check_outdata(String check_date, String Auto_Clsoe_Flag) {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With GPS off nothing is built or sent and the user stays on the home; only with GeoChk
        // "0" is the GPS prompt shown.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Shared_Preference_Common.getGeoChkFromSP(this).equals("0")) {
                enableGPS();
            }
            return;
        }
        // Missing permission: the helper has asked for it and the method returns, so the user has
        // to pick logout again after granting.
        if (!isFineLocationPermissionGranted()) {
            return;
        }
        // Flag "1" uses check_date exactly as given; any other flag formats the current time with
        // the pattern "yyyy-MM-dd HH:mm:ss".
        String check_out_time = Auto_Clsoe_Flag.equals("1") ? check_date : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        // Null when the GPS provider has no cached fix; the else branch below then sends empty
        // coordinates.
        Location locationGPS = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // The first login row supplies the division, SF code and username for checkoutCall.
        Cursor cursor = SQLite1.FetchLoginDetails();
        String curval = null;
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        JSONObject TP_Attendance = new JSONObject();
        try {
            if (locationGPS != null) {
                String S_latitude = String.valueOf(locationGPS.getLatitude());
                String S_Langitude = String.valueOf(locationGPS.getLongitude());
                String address = "";
                try {
                    // The Display fields are set only when an address is found; the popup needs
                    // all three.
                    List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(locationGPS.getLatitude(), locationGPS.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        // Only the first line of the single requested result is used; an
                        // IOException from the geocoder leaves the address empty and the Display
                        // fields as they were.
                        address = addresses.get(0).getAddressLine(0);
                        DisplayAddress = address;
                        DisplayLatitude = S_latitude;
                        DisplayLongitude = S_Langitude;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                TP_Attendance.put("lat", S_latitude);
                TP_Attendance.put("long", S_Langitude);
                TP_Attendance.put("address", address);
                TP_Attendance.put("time", check_out_time);
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, new TypeToken<List<CustomerMe>>() {
                }.getType());
                // Retrofit on Android delivers both callbacks on the main thread, so they can
                // start activities and show dialogs directly.
                checkoutCall(CustomerMeList, TP_Attendance).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable th) {
                        Log.d("Checkin TAG", (new StringBuilder()).append("onFailure : ").append(th.toString()).toString());
                        // keepCheckoutOffline stores the request unless the offline path in
                        // checkoutCall already did for this request.
                        keepCheckoutOffline();
                        // Flag "1" reopens a fresh HomeActivity and closes this one, without
                        // logging out.
                        if (Auto_Clsoe_Flag.equals("1")) {
                            Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // commit writes synchronously here, while the branch without a fix
                            // uses apply; both store the same value.
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString("nameKey", "1");
                            editor.commit();
                            if (!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                DisplayLocation();
                            else {
                                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                Intent intent2 = new Intent(HomeActivity.this, LoginActivity.class);
                                startActivity(intent2);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());
                        // Any other status ends here: nothing is kept offline, no screen opens and
                        // the user stays on the home.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Stock_call:Res", response.body().toString());
                            if (Auto_Clsoe_Flag.equals("1")) {
                                Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("nameKey", "1");
                                editor.commit();
                                if (!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                    DisplayLocation();
                                else {
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                    Intent intent2 = new Intent(HomeActivity.this, LoginActivity.class);
                                    startActivity(intent2);
                                    finish();
                                }
                            }
                        }
                    }
                });
            } else {
                // No fix: the check-out goes out with empty coordinates and address.
                TP_Attendance.put("lat", "");
                TP_Attendance.put("long", "");
                TP_Attendance.put("address", "");
                TP_Attendance.put("time", check_out_time);
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, new TypeToken<List<CustomerMe>>() {
                }.getType());
                // Same callbacks as the fix branch. No address is looked up here, so
                // DisplayLocation runs only if an earlier check-out of this instance found one;
                // otherwise LoginActivity opens directly.
                checkoutCall(CustomerMeList, TP_Attendance).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable th) {
                        Log.d("Checkin TAG", (new StringBuilder()).append("onFailure : ").append(th.toString()).toString());
                        keepCheckoutOffline();
                        if (Auto_Clsoe_Flag.equals("1")) {
                            Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString("nameKey", "1");
                            // apply writes in the background, which is enough here since nothing
                            // reads the key before leaving.
                            editor.apply();
                            if (!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                DisplayLocation();
                            else {
                                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                Intent intent2 = new Intent(HomeActivity.this, LoginActivity.class);
                                startActivity(intent2);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Stock_call:Res", response.body().toString());
                            if (Auto_Clsoe_Flag.equals("1")) {
                                Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("nameKey", "1");
                                editor.apply();
                                if (!DisplayAddress.equals("") && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0")) && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0")))
                                    DisplayLocation();
                                else {
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                    Intent intent2 = new Intent(HomeActivity.this, LoginActivity.class);
                                    startActivity(intent2);
                                    finish();
                                }
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dcr/save call for one check-out and, offline, keeps it for the outbox.
     */
    private Call<JsonArray> checkoutCall(List<CustomerMe> CustomerMeList, JSONObject TP_Attendance) throws JSONException {
        // The body is one element, [{"TP_Attendance":{...}}], matching the form saved offline.
        JSONObject Sub_Data = new JSONObject();
        Sub_Data.put("TP_Attendance", TP_Attendance);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(Sub_Data);
        Map<String, String> QryParam = new HashMap<>();
        QryParam.put("axn", "dcr/save");
        QryParam.put("update", "1");
        // Only entry 0 of the login list is used; an empty list throws IndexOutOfBoundsException
        // before any call is built.
        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
        QryParam.put("username", CustomerMeList.get(0).getUsername());
        // The body is kept as JSON text and the params in Map.toString form, e.g. {axn=dcr/save,
        // update=1, ...}; HashMap gives no fixed key order in that text.
        checkoutBody = jsonArray.toString();
        checkoutParams = QryParam.toString();
        // Reset for each new request so its check-out can be stored once.
        checkoutKept = false;
        // Offline, the check-out is stored before the call is returned; the caller still enqueues
        // it, and the failure that follows finds checkoutKept set.
        if (!isNetworkConnected()) {
            keepCheckoutOffline();
        }
        AppConfig.getInstance(getApplicationContext());
        return APIClient.getClient(getApplicationContext()).create(APIInterface.class).getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonArray.toString());
    }

    /**
     * Saves the last built check-out as a Daycheckoutoffline entry with status "sending..", then
     * toasts that it was saved locally.
     */
    private void keepCheckoutOffline() {
        if (checkoutKept) {
            return;
        }
        checkoutKept = true;
        SQLite1.SaveEntryToLocal("Daycheckoutoffline", checkoutBody, checkoutParams, "sending..");
        Toast.makeText(this, getResources().getString(R.string.localysave), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the check-out time, coordinates and address, then opens LoginActivity on OK or after 3
     * seconds.
     */
    public void DisplayLocation() {
        Dialog PopupLocation = new Dialog(this);
        PopupLocation.setContentView(R.layout.activity_display_location);
        // The popup time is taken when it opens, not the time sent in the check-out; the pattern
        // gives a 12-hour clock with AM or PM.
        String summary = "<font color=#cc2311>" + new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH).format(new Date()) + "</font>";
        ((TextView) PopupLocation.findViewById(R.id.labelcheckin)).setText("Check Out");
        ((TextView) PopupLocation.findViewById(R.id.labellatitude)).setText("Latitude");
        ((TextView) PopupLocation.findViewById(R.id.labellongitude)).setText("Longitude");
        ((TextView) PopupLocation.findViewById(R.id.labeladdress)).setText("Address");
        ((TextView) PopupLocation.findViewById(R.id.checkindetail)).setText(Html.fromHtml(summary));
        ((TextView) PopupLocation.findViewById(R.id.latitudedetail)).setText(Html.fromHtml("<font color=#cc2311>" + DisplayLatitude + "</font>"));
        ((TextView) PopupLocation.findViewById(R.id.longitudedetail)).setText(Html.fromHtml("<font color=#cc2311>" + DisplayLongitude + "</font>"));
        ((TextView) PopupLocation.findViewById(R.id.addressdetail)).setText(DisplayAddress);
        // Created on the main thread, so toLogin runs there after the delay.
        Handler handler = new Handler();
        Runnable toLogin = () -> {
            PopupLocation.dismiss();
            Shared_Preference_Common.saveLoginStatus(HomeActivity.this, false);
            startActivity(new Intent(HomeActivity.this, LoginActivity.class));
            finish();
        };
        // OK cancels the pending timer before running toLogin, so the login screen is not started
        // twice.
        PopupLocation.findViewById(R.id.buttonOk).setOnClickListener(v -> {
            handler.removeCallbacks(toLogin);
            toLogin.run();
        });
        // The popup closes by itself 3000 ms after it is shown.
        handler.postDelayed(toLogin, 3000);
        // Back cannot dismiss it, so the popup ends only through OK or the timer, both leading to
        // login.
        PopupLocation.setCancelable(false);
        PopupLocation.show();
    }

    /**
     * Used by onCreate and the bottom tabs; drawer items set mTitle directly.
     */
    public void changeToolBarText( String toolbarText) {
        Log.d("Title Checking ", toolbarText);
        mTitle.setText(toolbarText);
    }


    // Fetches the day summary counts into the count fields and shows them above the tiles
    private void myact() {

        try {
            // Reads the first login row as in today_block; with no row the lookups below throw and
            // the outer catch shows a toast.
            Cursor cur = SQLite1.FetchLoginDetails();
            String Login_Values = null;
            if (cur.moveToFirst()) {
                Login_Values = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Gson g = new Gson();
            List<CustomerMe> items = g.fromJson(Login_Values, type);


            // Blocks the screen until the reply; each path of both callbacks dismisses it when it
            // is still showing.
            final ProgressDialog mProgressDialog = new ProgressDialog(HomeActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            List<UserSetups> TaskList = new ArrayList<>();
            UserSetups Tasks;
            Tasks = UserSetups.getInstance();

            // Requested with an empty "[]" body; rSF carries the same SF code as sfCode.
            Map<String, String> data = new HashMap<String, String>();
            data.put("axn", "get/DaySummCnt");
            data.put("sfCode", items.get(0).getSFCode());
            data.put("divisionCode", items.get(0).getDivisionCode());
            data.put("rSF", items.get(0).getSFCode());

            Log.d("DaySummCnt", data.toString());

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            com.melratix.sanmedley.retrofit.AppConfig.getInstance(getApplicationContext());
            Call<Object> mCall = apiInterface.SyncMasterJSON(com.melratix.sanmedley.retrofit.AppConfig.getBaseurl(), data, "[]");
            mCall.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    try {
                        Log.e("Reponse TAG", "response " + new Gson().toJson(response.body()));
                        Log.d("Response", response.body().toString());
                        Log.e("respon", response.toString());
                        // The body arrives as a plain Object, so it is turned back into text and
                        // parsed again with JsonParser.
                        JsonElement mJsonElement = new JsonParser().parse(response.body().toString());
                        JsonArray jsonArray = mJsonElement.getAsJsonArray();
                        // Expected shape: element 0 lists {CustType, Cnt}, element 1 lists {FWFlg,
                        // Cnt}. E.g.
                        // [[{"CustType":1,"Cnt":4},{"CustType":2,"Cnt":2}],[{"FWFlg":"F","Cnt":3}]]
                        // sets vDCnt 4, vCCnt 2 and FWCnt 3, leaving the other counts as they
                        // were.
                        JsonArray jsonArray_1 = jsonArray.get(0).getAsJsonArray();
                        for (int i = 0; i < jsonArray_1.size(); i++) {
                            JsonObject jsonObject = jsonArray_1.get(i).getAsJsonObject();
                            // CustType values other than 1, 2 and 3 are skipped; a row without
                            // CustType throws, and the catch below leaves the text unchanged.
                            if (jsonObject.get("CustType").getAsInt() == 1) {
                                vDCnt = jsonObject.get("Cnt").getAsInt();
                            }
                            if (jsonObject.get("CustType").getAsInt() == 2) {

                                vCCnt = jsonObject.get("Cnt").getAsInt();
                            }
                            if (jsonObject.get("CustType").getAsInt() == 3) {

                                vSCnt = jsonObject.get("Cnt").getAsInt();
                            }

                        }
                        JsonArray jsonArray_2 = jsonArray.get(1).getAsJsonArray();
                        for (int i = 0; i < jsonArray_2.size(); i++) {
                            JsonObject jsonObject = jsonArray_2.get(i).getAsJsonObject();
                            // Compared ignoring case, so "f" counts as field work too.
                            if (jsonObject.get("FWFlg").getAsString().equalsIgnoreCase("F")) {

                                FWCnt = jsonObject.get("Cnt").getAsInt();
                            }
                            if (jsonObject.get("FWFlg").getAsString().equalsIgnoreCase("L")) {

                                LCnt = jsonObject.get("Cnt").getAsInt();
                            }
                            if (jsonObject.get("FWFlg").getAsString().equalsIgnoreCase("H")) {

                                HCnt = jsonObject.get("Cnt").getAsInt();
                            }
                            if (jsonObject.get("FWFlg").getAsString().equalsIgnoreCase("O")) {

                                OCnt = jsonObject.get("Cnt").getAsInt();
                            }

                        }
                        // Two lines: the doctor, chemist and stockist captions from preferences
                        // each followed by its count, then the four day counts; e.g. counts 4, 2
                        // and 0 give "<doctor caption> 4   <chemist caption> 2   <stockist
                        // caption> 0".
                        tv_daycount.setText(Shared_Preference_Common.getDrCapFromSP(HomeActivity.this) + " " + vDCnt + "   " + Shared_Preference_Common.getChmCapFromSP(HomeActivity.this) + " " + vCCnt + "   " + Shared_Preference_Common.getStkCapFromSP(HomeActivity.this) + " " + vSCnt
                                + "\nField work " + FWCnt + "   Leave " + LCnt + "   Holiday " + HCnt + "   Others " + OCnt);

                    } catch (Exception e) {
                        // Any parse error leaves tv_daycount unchanged; the dialog was normally
                        // dismissed already above, hence the check.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        e.printStackTrace();
                        System.out.println("JSON Expections" + data.toString());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {

                    // A failed call leaves the counts and their text as they were.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.e("Reponse TAG", "onFailure : " + t.toString());

                }
            });
        } catch (Exception e) {
            // Reached for errors before the call is queued, such as a missing login row.
            Toast.makeText(HomeActivity.this, "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
