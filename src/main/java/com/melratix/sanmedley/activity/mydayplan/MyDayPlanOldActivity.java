package com.melratix.sanmedley.activity.mydayplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.adapter.MultiClusterCheckAdapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.melratix.sanmedley.util.NetworkEnabledReceiver;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.json.JSONObject;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Fcm_Notification_Block;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.util.TimeUtils;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.Activity_Class.Help_activity;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.activity.FAQActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.complaint.activity.ComplaintFormActivity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.ListView;
import com.melratix.sanmedley.adapter.cuslistadapter;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.melratix.sanmedley.listener.OnCampaignClicklistener_cluster;
import java.util.Collections;
import android.app.ProgressDialog;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.JsonArray;
import android.view.WindowManager;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import android.database.DatabaseUtils;
import java.util.Objects;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import androidx.core.content.PermissionChecker;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import java.io.IOException;

/**
 * Day-plan screen that also acts as a navigation-menu and location-update listener.
 * <p>
 * Day plan entry screen. It loads work type, HQ and cluster masters from SQLite, applies the day's
 * plan, and saves through a validation step that may sit behind biometric authentication.
 * Screen for picking the day's cluster(s). The Clust_* lists, arrayList_clust, strClustIDnew and
 * Clust_status are static, so their contents outlive one instance of this activity and other
 * classes can reach them.
 * Day plan screen. The public static fields belong to the class rather than an instance, so values
 * written here remain after this activity is gone and are seen by any code reading them.
 * Screen for saving the day plan: work type, cluster, HQ and remark. It posts the plan to the
 * server when online, or stores and queues it when offline. The public static fields are shared
 * across instances and keep their values after this activity finishes.
 * Screen logic for the deviation-reason dialog, sending that reason with dcr/save, and building
 * the master-sync list.
 * Check-out screen that posts a TP_Attendance record with the last known position and battery
 * level, then returns to LoginActivity. Back is disabled, so the check-out dialog paths are the
 * way out.
 */
public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    TextClock plantime;
    TextView app_vers;
    EditText et_worktype,et_clustrers,et_type,et_hq,et_day_doctor,day_remark;
    Button save;
    public static final String statusky = "statusKey";
    public static final String Name = "nameKey";

    CardView Card_view_cat;

    ImageView iv_back,img_refresh;
    TextView tv_name,tv_number,tv_details,tv_clustercap,tv_Sdot,tv_Cdot,tv_Ddot,tv_Ldot,tv_Udot;

    Switch switchButton;
    Resources resources;
    APIInterface apiService;
    MultiClusterCheckAdapter muladapter;
    /**
     * These static lists are shared by every instance and outlive the activity, so entries stay
     * until something clears them.
     * These static lists outlive the activity, so selections persist across instances until they
     * are changed.
     */
    public static ArrayList<Multicheckclass_clust> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> SelectedClusters = new ArrayList<>();
    /**
     * These lists are static, so they outlive any one activity instance and are shared across
     * them. Each load clears and refills them.
     */
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<>();

    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    /**
     * The adapter holds this list directly, so it is filtered in place rather than replaced.
     */
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    public static String strcategory = "",strtowncategory = "";
    /**
     * Clust_status is set to 1 or 2 by the toggle, depending on where the clusters came from.
     * worktype_status is set to 2 when the toggle is checked.
     * The load methods set these to 1 once the cluster and work type data have been read.
     */
    public static int Clust_status = 0, worktype_status = 0;
    ArrayAdapter<String> adapter1;

    LinearLayout ll_tool1,ll_tool2;
    TextView doctor_caption,checkintxt,checkouttxt,notetxt;
    TextView txt_adress,txt_lat,txt_long;
    public String bestProvider;
    double mLatitude;
    double mLongitude;
    Context Context;
    public LocationManager mLocationManager;
    public static final int BIO_REQUEST_CODE = 101;

    ProgressBar mProgressDialog1;
    NavigationView navigationView;
    GPSTracker gpsTrack;
    /**
     * Static and kept as strings, so a later screen of this class starts with the last coordinates
     * set, or "0.0" if none were set.
     * These default to "0.0", the same value the location callback rejects as not captured.
     * Static fields that hold "0.0" until the first save reads the GPS position.
     */
    static String selLat = "0.0", selLong = "0.0";
    Location locationGPS;
    public Criteria criteria;
    SharedPreferences sharedpreferences;
    /**
     * Separate from sharedpreferences below. The check-out callbacks write "nameKey" through this
     * one, so it must be assigned before any of them run. LanguageSetup only assigns the other
     * field.
     */
    SharedPreferences sharedpreferencess;
    NetworkEnabledReceiver networkEnabledReceiver ;
    IntentFilter mIntentFilter ;
    SQLite sqlite;
    // ID, Name, Flag values to store in local
    String id_plan = "",name_plan = "",flag_plan = "",cluster_id = "", work_typestatus = "";
    ArrayList<String> worktype_list1WtypCat = new ArrayList<String>();
    String worktypename = "";
    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<JSONObject>();
    ArrayList<String> worktype_list1tflag = new ArrayList<String>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<JSONObject>();
    ArrayList<String> worktype_list1terr = new ArrayList<String>();
    ArrayList<String> worktype_list1flag = new ArrayList<String>();
    ArrayList<String> worktype_list1id1 = new ArrayList<String>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<JSONObject>();

    ArrayList<String> worktype_list1id = new ArrayList<String>();
    ArrayList<String> temp_sel_cluster = new ArrayList<String>();

    ArrayList< MasterSyncNewModel > list = new ArrayList<>();
    String Latitude,Longtitude;
    ArrayList < String > worktype_list11 = new ArrayList< String >() ;
    ArrayList<JSONObject> Clusterlist = new ArrayList<JSONObject>();
    ArrayList<String> worktype_list1 = new ArrayList<String>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<String>();
    String FinalFwFlag = "",FirstTimeClusterEmpty = "",HQCode,HQName,clustername,clusterid,ClusterCode,ClusterName,TPClusterCode;
    /**
     * hq_list1 and hq_list1id are parallel lists, as are hq_listnew and hq_listidnew. An index in
     * a name list gives the id at the same index.
     */
    ArrayList<String> hq_listidnew = new ArrayList<String>();
    /**
     * Parallel to hq_list1: hq_list1id.get(x) is the SF code for the HQ name at the same index.
     */
    ArrayList<String> hq_list1id = new ArrayList<String>();
    ArrayList<String> hq_listnew = new ArrayList<String>();
    String name = "",detail = "",phonenumber = "",worktype;
    ArrayList<String> hq_list1 = new ArrayList<String>();
    String strClustID = "",strClustName = "";
    String WtypCat_plan = "", str_sfcode = "",sfcode_sp = "";
    String tp_flag = "0";
    String curval = null,strcode = "";

    String KeyName = "";
    /**
     * These statics are shared by every instance and by other classes, and they outlive this
     * screen. Catneed is reloaded from preferences on each create.
     */
    public static String hd_sfcode,Catneed;
    int DeviateFlag = 0,sync_count = 0,dcr_status;
    String sfcode = "",planid = "",mHQ_Id = "";
    /**
     * tp_alert:
     * Gate for the reason dialog: it only submits while this is 0, and a successful deviation
     * submit sets it to 1.
     * LocFlag:
     * Counts location denials across permission results for the activity's lifetime. It is
     * compared against 1 only when the stored geo check value is not "0".
     */
    int tp_alert = 0,LocFlag = 0;
    String Tp_end,Tp_start,remark;
    public static String HeadquaterfromTp = "",subordinateid1 = "",strClustIDnew = "",clusters1 = "";
    /**
     * TPFLAG is compared with 1 when a work type is chosen and with 2 when a headquarters is
     * chosen.
     */
    int TPFLAG = 1;
    public static int TPFLAG1 = 0, DEV_TP = 0;

    Executor executor ;
    BiometricPrompt biometricPrompt ;
    BiometricManager biometricManager ;
    RelativeLayout parentlay ;

    public static final String mypreference = "mypref";

    LinearLayout checkinlay;
    CardView card_view_doctor,card_address;
    CardView card_deviate,card_view_hq,card_view_cluster;
    /**
     * The item click loops declare their own i, which hides this field inside those loops.
     */
    int i = 0;

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so returning here with automatic time still off opens the
        // warning screen again.
        if (!isTimeAutomatic(MyDayPlanOldActivity.this)) {
            Intent i = new Intent(this, Mock_locationActivity.class);
            i.putExtra(getResources().getString(R.string.warning),getResources().getString(R.string.autotime_off));
            startActivity(i);
        }

        // Ask for location permission once when it was denied and automatic sync with geo check is on
        if(Shared_Preference_Common.GetLocationPermissionFlag(MyDayPlanOldActivity.this).equalsIgnoreCase("Deny")
                && Shared_Preference_Common.GetLocationPermissionCheckTimes(MyDayPlanOldActivity.this).equalsIgnoreCase("0")
                && Shared_Preference_Common.getAutomassyncFromSP(MyDayPlanOldActivity.this)
                && Shared_Preference_Common.getGeoChkFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0")){
            // The stored permission state changes in both branches, and the conditions above read
            // it on later resumes.
            if(!CheckLocPermission()){
                Shared_Preference_Common.PutLocationPermission(MyDayPlanOldActivity.this,"Deny","1","1");
                RequestLocationPermission();
            }
            else {
                Shared_Preference_Common.PutLocationPermission(MyDayPlanOldActivity.this,"Allow","0","1");
            }
        }

        // Runs on every resume, so mIntentFilter must already be non-null by the first resume, and
        // each registration needs a matching unregister.
        this.registerReceiver(this.networkEnabledReceiver, mIntentFilter);
    }


    /**
     * A missing setting reads as 0, so only an explicit 1 counts as automatic time.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Same rule as isTimeAutomatic: only a stored 1 means the time zone is set automatically.
     */
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Adds an entry before super so the saved bundle is never empty; nothing in this class
        // reads it back.
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Receives broadcasts but does nothing with them.
	 * Receives nothing, since onReceive is empty.
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };



















    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myplan_activity);
        LanguageSetup();
        // Automatic time off opens the warning screen. This activity still finishes its setup
        // underneath.
        if (!isTimeAutomatic(this)) {
            Intent intent = new Intent(this, Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }
        biometricManager = BiometricManager.from(this);
        executor = ContextCompat.getMainExecutor(this);
        iv_back = (ImageView) findViewById(R.id.back_btnmdp);
        et_worktype = (EditText) findViewById(R.id.et_day_worktype);
        et_type = (EditText) findViewById(R.id.et_day_type);
        et_clustrers = (EditText) findViewById(R.id.et_day_cluster);
        et_day_doctor = (EditText) findViewById(R.id.et_day_doctor);
        et_hq = (EditText) findViewById(R.id.et_day_hq);
        switchButton = (Switch) findViewById(R.id.switchButton);
        card_deviate = (CardView) findViewById(R.id.card_view_deviate);
        card_view_hq = (CardView) findViewById(R.id.card_view_hq);
        Card_view_cat = (CardView) findViewById(R.id.card_view_cat);
        card_view_cluster = (CardView) findViewById(R.id.card_view_cluster);
        card_view_doctor = (CardView) findViewById(R.id.card_view_doctor);
        ll_tool1 = (LinearLayout) findViewById(R.id.toolbarheadmdp);
        ll_tool2 = (LinearLayout) findViewById(R.id.toolbarheadmdpnew);
        tv_clustercap = (TextView) findViewById(R.id.Cluster_caption);
        doctor_caption = (TextView) findViewById(R.id.doctor_caption);
        mProgressDialog1 = (ProgressBar) findViewById(R.id.progress_hq);
        notetxt = (TextView) findViewById(R.id.notetxt);
        img_refresh = (ImageView) findViewById(R.id.mydayplan_refresh);
        card_address = (CardView) findViewById(R.id.card_view_address);
        txt_adress = (TextView) findViewById(R.id.txt_address);
        txt_lat = (TextView) findViewById(R.id.txt_lattitude);
        txt_long = (TextView) findViewById(R.id.txt_longitude);
        notetxt.setVisibility(View.GONE);
        // A geo check value of "0" turns on location features on this screen: the address card,
        // the location calls and the permission request at the end.
        if (Shared_Preference_Common.getGeoChkFromSP(this).equals("0"))
        {
            card_address.setVisibility(View.VISIBLE);
        }
        else
        {
            card_address.setVisibility(View.GONE);
        }
        et_worktype.setLongClickable(false);
        et_clustrers.setLongClickable(false);
        et_hq.setLongClickable(false);
        biometricManager = BiometricManager.from(this);
        executor = ContextCompat.getMainExecutor(this);
        getlocation_status(MyDayPlanOldActivity.this);
        sqlite = new SQLite(this);
        // Callers must pass PLAN_ID, because it is compared below without a null check. "1" opens
        // a sub-screen with a back button and a locked drawer. Any other value shows the home
        // toolbar, the drawer menu and the profile header.
        planid = getIntent().getStringExtra("PLAN_ID");
        Catneed = Shared_Preference_Common.getCatneedFromSP(MyDayPlanOldActivity.this);
        tv_clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        Tp_start = Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanOldActivity.this);
        Tp_end = Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanOldActivity.this);
        // Cleared on every open. It is set again further down only when TPDCR deviation is "0".
        Dcrdatas.str_Deviation_Approved = "";
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkEnabledReceiver = new NetworkEnabledReceiver();

        // The connectivity status is only logged; nothing below depends on it here.
        int status = NetworkUtil.getConnectivityStatus(MyDayPlanOldActivity.this);
        if (status > 0) {
            System.out.println("Internet Connect");
        } else {
            System.out.println("No Connection");
        }
        registerReceiver(mBroadcastReceiver, new IntentFilter("INTERNET_NOT_CONNECTED"));
        sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        parentlay = (RelativeLayout) findViewById(R.id.parentlay);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Log_Values from the first login row is parsed into CustomerMeList. The code below reads
        // get(0) in many places, so the login row must exist and hold at least one entry. With no
        // row, curval stays null and Gson returns null.
        Cursor c = sqlite.FetchLoginDetails();
        if (c.moveToFirst()) {
            curval = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);
        // The stored approval status must be an integer string, or parseInt throws and the screen
        // fails to open.
        dcr_status = Integer.parseInt(Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanOldActivity.this));


        if (planid.equals("1")) {
            iv_back.setVisibility(View.VISIBLE);
            ll_tool1.setVisibility(View.VISIBLE);
            ll_tool2.setVisibility(View.GONE);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            iv_back.setVisibility(View.GONE);
            ll_tool1.setVisibility(View.GONE);
            ll_tool2.setVisibility(View.VISIBLE);
            Toolbar toolbar = (Toolbar) findViewById(R.id.ToolbarHome);
            navigationView = (NavigationView) findViewById(R.id.nav_view1);
            Menu menu = navigationView.getMenu();
            // Logout is offered only in the full drawer mode.
            menu.findItem(R.id.logout).setVisible(true);
            View headerView = navigationView.getHeaderView(0);
            tv_name = (TextView) headerView.findViewById(R.id.profilename);
            tv_details = (TextView) headerView.findViewById(R.id.details);
            tv_number = (TextView) headerView.findViewById(R.id.phonenumber);
            checkinlay = (LinearLayout) headerView.findViewById(R.id.checkinlay);
            checkintxt = (TextView) headerView.findViewById(R.id.check_in);
            checkouttxt = (TextView) headerView.findViewById(R.id.check_out);

            name = Shared_Preference_Common.getnameFromSP(MyDayPlanOldActivity.this);
            detail = Shared_Preference_Common.getusernameFromSP(MyDayPlanOldActivity.this);
            phonenumber = Shared_Preference_Common.getnameFromSP(MyDayPlanOldActivity.this);
            tv_name.setText(name);
            tv_details.setText(detail);
            tv_number.setText("");
            findViews(parentlay);
            tv_Ldot = (TextView) findViewById(R.id.tv_dot);
            tv_Ddot = (TextView) findViewById(R.id.tv_dot1);
            tv_Cdot = (TextView) findViewById(R.id.tv_dot2);
            tv_Sdot = (TextView) findViewById(R.id.tv_dot3);
            tv_Udot = (TextView) findViewById(R.id.tv_dot4);
            AppIdentify();
            if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                location();
                location1();

            }
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);
            UpdateNavigationItemCaption(menu);
            // For these menu settings, "0" means the entry is shown.
            menu.findItem(R.id.tpentrynew).setVisible(Shared_Preference_Common.gettpneedFromSP(MyDayPlanOldActivity.this).equals("0"));
            menu.findItem(R.id.travel_dist).setVisible(Shared_Preference_Common.gettravelDistance_Need(MyDayPlanOldActivity.this).equals("0"));
            menu.findItem(R.id.rcpanew).setVisible(Shared_Preference_Common.getrcpaFromSP(MyDayPlanOldActivity.this).equals("0"));
            CustomerMeList = gson.fromJson(curval, type);
            menu.findItem(R.id.missed_date).setVisible(Shared_Preference_Common.getmissedneedFromSP(MyDayPlanOldActivity.this).equals("0"));
            // Campaign approval, approvals and the map report are hidden for designation "MR".
            // Each also needs its own setting to be "0".
            menu.findItem(R.id.camp_appr).setVisible(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") && Shared_Preference_Common.getcmpgnneedFromSP(MyDayPlanOldActivity.this).equals("0"));


            // Near-me and refresh-location are shown when geo check is "0", or when any geofencing
            // flag for a customer kind is "1".
            menu.findItem(R.id.nearme).setVisible(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanOldActivity.this).equals("0") || Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getSp_geofencingcip(MyDayPlanOldActivity.this).equals("1"));
            menu.findItem(R.id.expense_entry).setVisible(Shared_Preference_Common.getMis_expense(MyDayPlanOldActivity.this).equals("0"));

            menu.findItem(R.id.faq).setVisible(Shared_Preference_Common.getfaq_need(MyDayPlanOldActivity.this).equals("0"));
            menu.findItem(R.id.approval_screen).setVisible(Shared_Preference_Common.getApprneedFromSP(MyDayPlanOldActivity.this).equals("0")&& !CustomerMeList.get(0).getDesigCode().equals("MR"));

            menu.findItem(R.id.mapreport).setVisible(!CustomerMeList.get(0).getDesigCode().equals("MR") && Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0"));
            menu.findItem(R.id.refresh_location).setVisible(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanOldActivity.this).equals("0") || Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getSp_geofencingcip(MyDayPlanOldActivity.this).equals("1"));

            // The check-in strip is shown only when the start/end setting is "0". Otherwise it is
            // made invisible, so it still takes its space in the header.
            if (Shared_Preference_Common.getSp_SrtNdSP(MyDayPlanOldActivity.this).equals("0")) {
                checkinlay.setVisibility(View.VISIBLE);
                CheckInData();

            } else {
                checkinlay.setVisibility(View.INVISIBLE);
            }

            checkouttxt.setOnClickListener(v -> {
                CheckOutData();
            });
        }
        plantime=(TextClock) findViewById(R.id.onlystarttimer);
        String formattedDate = new SimpleDateFormat("HH:mm a", Locale.ENGLISH)
                .format(new Date());
       plantime.setText(formattedDate);
        save = (Button) findViewById(R.id.mydaysave);
        day_remark = (EditText) findViewById(R.id.dayremark);
        app_vers = (TextView) findViewById(R.id.app_vers);


        String app_version = Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this);
        // Every "N" in the stored version is dropped before display, e.g. "N1.2.3" shows as "V
        // 1.2.3".
        app_version = app_version.replace("N", "");
        app_vers.setText("V " + app_version);
        String fcmresult = Shared_Preference_Common.getfcm_block(MyDayPlanOldActivity.this);
        Log.d("fcm_block_msg_main-----", Shared_Preference_Common.getSFStatFromSP(MyDayPlanOldActivity.this) + "----: " + fcmresult);
        // The block screen opens only for SF status 1, 2, 4 or 5 together with one of these exact,
        // case-sensitive messages. For other statuses the message is ignored. NEW_TASK lets it
        // start as a separate task.
        if (Shared_Preference_Common.getSFStatFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getSFStatFromSP(MyDayPlanOldActivity.this).equals("2") || Shared_Preference_Common.getSFStatFromSP(MyDayPlanOldActivity.this).equals("4") || Shared_Preference_Common.getSFStatFromSP(MyDayPlanOldActivity.this).equals("5")) {
            switch (fcmresult) {
                case "Your ID has been Vacant":
                case "Your ID has been Deactivated":
                case "Your ID has been Blocked":
                case "Your ID has been Hold":
                    Intent i2 = new Intent(this, Fcm_Notification_Block.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i2);
                    break;
            }
        }

        // A stored plan counts only for the day it was made. The first entry's TPDt holds its own
        // JSON text, whose "date" is "yyyy-MM-dd HH:mm:ss". Only the day part is compared with
        // today. For an older day, the deviation reset marker goes to "0", mypln is emptied to
        // "[]" and the plan detail rows are deleted. A JSON error is only printed and leaves the
        // stored plan in place.
        String Myplan = GetSQLiteData("mypln");
        // An empty string, the literal "null" and "[]" all mean no stored plan.
        if (!Myplan.equals("") && !Myplan.isEmpty() && !Myplan.equals("null") && !Myplan.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(Myplan);
                if (jsonArray.length() > 0) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                    String TPDate = jsonObject1.getString("TPDt");
                    JSONObject jsonObject4 = new JSONObject(TPDate);
                    String fgtcrtdate=TimeUtils.GetCurrentDateTime("yyyy-MM-dd");

                    String fetch_date = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", jsonObject4.getString("date"));

                    if(!fgtcrtdate.equalsIgnoreCase(fetch_date)){
                        Shared_Preference_Common.putDeviationResetedDetails(this, "0");
                        InsertTable("mypln", "[]");
                        sqlite.DeleteMyDayPlanDetails();
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The first-save marker holds the day of the first save. On a new day it is blanked. When
        // TPDCR deviation is "0", the approval status in SP_SETUP_DETAILS is also reset to "2".
        // dcr_status was read before this reset, so on such a day it keeps the earlier value. From
        // here on sharedpreferencess points at SP_SETUP_DETAILS, not "mypref".
        String fetch_MyDayPlanDate =  Shared_Preference_Common.getDayPlanFirstSaveDetails(this);
        String CurrentDate =TimeUtils.GetCurrentDateTime("yyyy-MM-dd");
        if (!fetch_MyDayPlanDate.equalsIgnoreCase(CurrentDate)){

            Shared_Preference_Common.putDayPlanFirstSave(this,"");
            if(Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")){
                sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                editor.putString("TPDCR_Deviation_Appr_Status", "2");
                editor.apply();
            }
        }


        // This runs after the stale-plan reset above, so a plan from an earlier day has already
        // forced the marker to "0" and leaves deviation unapproved. The flag is "1" only when the
        // marker is exactly "4".
        if(Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
            if (Shared_Preference_Common.getDeviationResetedDetails(this).equalsIgnoreCase("4")) {
                Dcrdatas.str_Deviation_Approved = "1";
            } else {
                Dcrdatas.str_Deviation_Approved = "0";
            }
        }

        try
        {
            // Work types are loaded before HQs and clusters. The cluster picker needs a work type
            // chosen first.
            String workype = GetSQLiteData("mas_worktype");
            if (workype != null) {
                if (!workype.isEmpty() && !workype.equals("null")) {
                    ParseJsonWorkTypeData(workype);
                }
            }

            // Non-MR users pick a headquarters. With no HQ master stored, hq_list1 gets a single
            // empty entry.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                card_view_hq.setVisibility(View.VISIBLE);
                String clusters = GetSQLiteData("headquaters_master");
                if (clusters != null && !clusters.isEmpty() && !clusters.equals("null")) {
                    ParseJsonHeadquartersData(clusters);
                } else {
                    hq_list1.add("");
                }

                // Clusters are read from the town master keyed by the user's own SF code. With
                // multi_cluster "0", strClustIDnew is cleared first so the multi-select parse
                // starts with no ids selected.
                String clusters_data = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                if (clusters_data != null) {
                    if (!clusters_data.isEmpty() && !clusters_data.equals("null") && !clusters_data.equalsIgnoreCase("[]")) {
                        notetxt.setVisibility(View.GONE);
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                        {
                            strClustIDnew="";
                            ParseJsonMultiClusterData(clusters_data);
                        }
                        else
                        {
                            ParseJsonSingleClusterData(clusters_data);
                        }

                    }
                }

                Calendar c1 = Calendar.getInstance();
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                String formattedDateCurrent = df1.format(c1.getTime());
                // Runs once per calendar day, and only for non-MR users. The first open on a new
                // day empties mypln, records today and calls InsertCountTable.
                if (!Shared_Preference_Common.getmpdcurrent_date(MyDayPlanOldActivity.this).equalsIgnoreCase(formattedDateCurrent)) {
                    InsertTable("mypln", "[]");
                    Shared_Preference_Common.putmpdcurrent_date(this, formattedDateCurrent);
                    InsertCountTable();
                }


                // Every branch here ends in SetMyDayPlanAsPerTP, whatever the network state or
                // stored date.
                if (isNetworkConnected()) {
                    Log.d("", "");
                    c1 = Calendar.getInstance();
                    df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    formattedDateCurrent = df1.format(c1.getTime());

                    if (Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this).equals(""))
                    {
                        SetMyDayPlanAsPerTP();
                    }
                    else
                    {
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        // A stored date that does not parse as yyyy-MM-dd throws here. The outer
                        // catch then skips SetMyDayPlanAsPerTP for this load.
                        Date tpdate = dateFormat1.parse(Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                        SetMyDayPlanAsPerTP();
                    }

                } else {
                    SetMyDayPlanAsPerTP();
                }
            }
            else
            {
                card_view_hq.setVisibility(View.GONE);
                // MR users have no HQ choice, so their own SF code serves as the HQ code.
                Dcrdatas.hdid_sfcode = CustomerMeList.get(0).getSFCode();
                String clusters_data = GetSQLiteData("town_master_" +Shared_Preference_Common.getsfcodeFromSP(this));
                if (clusters_data != null) {
                    if (!clusters_data.isEmpty() && !clusters_data.equals("null") && !clusters_data.equalsIgnoreCase("[]")) {
                        notetxt.setVisibility(View.GONE);
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                        {
                            strClustIDnew="";
                            ParseJsonMultiClusterData(clusters_data);
                        }
                        else
                        {
                            ParseJsonSingleClusterData(clusters_data);
                        }

                    }
                }
                if (isNetworkConnected()) {
                    Calendar c1 = Calendar.getInstance();
                    SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String formattedDate1 = df1.format(c1.getTime());
                    if (Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this).equals(""))
                    {
                        SetMyDayPlanAsPerTP();
                    }
                    else
                    {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Date lastupddate = dateFormat.parse(Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Date tpdate = dateFormat1.parse(formattedDate1);
                        if (lastupddate.compareTo(tpdate) == 0)
                        {
                            SetMyDayPlanAsPerTP();
                        }
                        else
                        {
                            SetMyDayPlanAsPerTP();
                        }
                    }
                } else {
                    SetMyDayPlanAsPerTP();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Going back resets custlist to 2 and the customer id to "0" before opening HomeActivity.
        // This screen is not finished here.
        iv_back.setOnClickListener(v -> {
            Dcrdatas.custlist = 2;
            Shared_Preference_Common.put_cust_id(MyDayPlanOldActivity.this, "0");
            Intent i1 = new Intent(this, HomeActivity.class);
            startActivity(i1);
        });

        et_worktype.setOnClickListener(v -> {
            ShowWorkTypeAlert();
        });
        et_hq.setOnClickListener(v -> {
            ShowHeadquartersAlert();
        });

        // The cluster picker needs a work type first. Non-MR users also need an HQ, because their
        // clusters depend on it. The multi_cluster setting "0" selects the multi-choice dialog.
        et_clustrers.setOnClickListener(v -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (et_hq.getText().toString().equals("")) {
                        Toast.makeText(this, resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                    } else {
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                        {
                            ShowMultipleClusterAlert();
                        }
                        else
                        {
                            ShowSingleClusterAlert();
                        }
                    }
                }
                else
                {
                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                    {
                        ShowMultipleClusterAlert();
                    }
                    else
                    {
                        ShowSingleClusterAlert();
                    }
                }
            }
        });

        // Checked sets tp_flag "0", clears the TP values held in Dcrdatas and reloads the masters
        // for manual choice. Unchecked sets tp_flag "1" and reloads the saved plan. In both cases
        // the work type and cluster fields are cleared and the HQ and cluster cards hidden, so the
        // user has to pick a work type again.
        switchButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {

                String workype = GetSQLiteData("mas_worktype");
                if (workype != null) {
                    if (!workype.isEmpty() && !workype.equals("null")) {
                        ParseJsonWorkTypeData(workype);
                    }
                }

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    try {
                        // Turns the HQ name shown in the field into its id by a case-insensitive
                        // name match; the last match wins. mHQ_Id is blanked only when a name is
                        // present, so with an empty field the id from a previous pass carries
                        // over.
                        String hqnameID = et_hq.getText().toString().trim();
                        if (!hqnameID.equalsIgnoreCase("")) {
                            mHQ_Id = "";
                            String clusters = GetSQLiteData("headquaters_master");
                            JSONArray jsonArray = new JSONArray(clusters);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.getString("name").equalsIgnoreCase(hqnameID)) {
                                    mHQ_Id = jsonObject.getString("id");
                                }
                            }
                        }


                        String clusters = GetSQLiteData("headquaters_master");
                        if (clusters != null && !clusters.isEmpty() && !clusters.equals("null")) {
                            ParseJsonHeadquartersData(clusters);
                        } else {
                            hq_list1.add("");
                        }
                        // Clust_status records where the cluster list came from. 2 means the
                        // user's own SF code, because no HQ id was found. 1 means the selected
                        // HQ's town master.
                        if (mHQ_Id.equalsIgnoreCase("")){
                            Clust_status = 2;
                            clusters = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        }
                        else {
                            Clust_status = 1;
                            clusters = GetSQLiteData("town_master_" + mHQ_Id);
                        }
                        if (clusters != null && !clusters.isEmpty() && !clusters.equals("null") && !clusters.equalsIgnoreCase("[]")) {
                            notetxt.setVisibility(View.GONE);
                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                            {
                                strClustIDnew="";
                                ParseJsonMultiClusterData(clusters);
                            }
                            else
                            {
                                ParseJsonSingleClusterData(clusters);
                            }

                        }
                        else
                        {
                            // With no cluster data, the lists of the active mode are emptied so
                            // the picker cannot offer clusters from an earlier load. The note
                            // tells non-MR users to sync the HQ and MR users to do a master sync.
                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                Clust_list.clear();
                                Clust_listtp.clear();
                            }
                            else
                            {
                                Cluster_list1.clear();
                                Cluster_listnew.clear();
                                Clusterlist.clear();
                                Cluster_list1ALL.clear();
                            }

                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                notetxt.setVisibility(View.VISIBLE);
                                notetxt.setText("Data Not Available. Sync Relevant "+resources.getString(R.string.headquater)+".");
                            } else {
                                notetxt.setVisibility(View.VISIBLE);
                                notetxt.setText("Data Not Available. Do Master Sync.");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String clusters_data = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    if (clusters_data != null && !clusters_data.isEmpty() && !clusters_data.equals("null") && !clusters_data.equalsIgnoreCase("[]")) {
                        notetxt.setVisibility(View.GONE);
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                        {
                            strClustIDnew="";
                            ParseJsonMultiClusterData(clusters_data);
                        }
                        else
                        {
                            ParseJsonSingleClusterData(clusters_data);
                        }

                    }
                    else
                    {
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                            Clust_list.clear();
                            Clust_listtp.clear();
                        }
                        else
                        {
                            Cluster_list1.clear();
                            Cluster_listnew.clear();
                            Clusterlist.clear();
                            Cluster_list1ALL.clear();
                        }

                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            notetxt.setVisibility(View.VISIBLE);
                            notetxt.setText("Data Not Available. Sync Relevant "+resources.getString(R.string.headquater)+".");
                        } else {
                            notetxt.setVisibility(View.VISIBLE);
                            notetxt.setText("Data Not Available. Do Master Sync.");
                        }
                    }

                    Clust_status = 2;
                }
                // Reached on both paths above, so the cluster text and worktype_status 2 are
                // always reset after a checked toggle.
                et_clustrers.setText("");
                et_clustrers.setEnabled(true);
                et_worktype.setEnabled(true);
                tp_flag = "0";
                Dcrdatas.tpdoctor = "";
                Dcrdatas.tpcluster = "";
                Dcrdatas.tpworktype = "";
                worktype_status = 2;
                et_worktype.getText().clear();
                notetxt.setVisibility(View.GONE);
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    card_view_hq.setVisibility(View.GONE);
                    card_view_cluster.setVisibility(View.GONE);

                } else {

                    card_view_cluster.setVisibility(View.GONE);
                }
            } else {
                // Blanked on each unchecked toggle, before the masters are reloaded.
                FirstTimeClusterEmpty="";
                String workype = GetSQLiteData("mas_worktype");
                if (workype != null) {
                    if (!workype.isEmpty() && !workype.equals("null")) {
                        ParseJsonWorkTypeData(workype);
                    }
                }

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    String clusters = GetSQLiteData("headquaters_master");
                    if (clusters != null && !clusters.isEmpty() && !clusters.equals("null")) {
                        ParseJsonHeadquartersData(clusters);
                    } else {
                        hq_list1.add("");
                    }
                }


                String clusters_data = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                if (clusters_data != null && !clusters_data.isEmpty() && !clusters_data.equals("null") && !clusters_data.equalsIgnoreCase("[]")) {
                    notetxt.setVisibility(View.GONE);
                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0"))
                    {
                        strClustIDnew="";
                        ParseJsonMultiClusterData(clusters_data);
                    }
                    else
                    {
                        ParseJsonSingleClusterData(clusters_data);
                    }


                }
                else
                {
                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                        Clust_list.clear();
                        Clust_listtp.clear();
                    }
                    else
                    {
                        Cluster_list1.clear();
                        Cluster_listnew.clear();
                        Clusterlist.clear();
                        Cluster_list1ALL.clear();
                    }

                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        notetxt.setVisibility(View.VISIBLE);
                        notetxt.setText("Data Not Available. Sync Relevant "+resources.getString(R.string.headquater)+".");
                    } else {
                        notetxt.setVisibility(View.VISIBLE);
                        notetxt.setText("Data Not Available. Do Master Sync.");
                    }
                }

                // The cluster and work type pickers are enabled only when a saved plan for the day
                // exists. Empty, "null" or "[]" leaves them disabled.
                String Myplanon = GetSQLiteData("mypln");
                if (Myplanon != null) {
                    if (!Myplanon.isEmpty() && !Myplanon.equals("null") && !Myplanon.equals("[]")) {
                        ParseJSONMyDayPlanData(Myplanon);
                        et_clustrers.setEnabled(true);
                        et_worktype.setEnabled(true);
                    } else {
                        et_clustrers.setEnabled(false);
                        et_worktype.setEnabled(false);
                    }
                } else {
                    et_clustrers.setEnabled(false);
                    et_worktype.setEnabled(false);
                }


                // Only non-MR users choose an HQ, so only they get the HQ field re-enabled.
                if (!CustomerMeList.get(0).getDesigCode().equals("MR"))
                    et_hq.setEnabled(true);
                tp_flag = "1";
                et_clustrers.setText("");
                et_clustrers.setHint(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
                et_worktype.getText().clear();

                notetxt.setVisibility(View.GONE);

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    card_view_hq.setVisibility(View.GONE);
                    card_view_cluster.setVisibility(View.GONE);

                } else {
                    card_view_cluster.setVisibility(View.GONE);
                }
            }
        });


        // Callbacks run on the main executor, so the toasts and ValidateToSaveMyDayPlan run on the
        // UI thread. Any error, including the user cancelling, shows the failure toast.
        // onAuthenticationFailed fires for each rejected attempt while the prompt stays open.
        biometricPrompt = new BiometricPrompt(MyDayPlanOldActivity.this,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Toast.makeText(MyDayPlanOldActivity.this,
                                "Authentication Failed", Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onAuthenticationSucceeded(
                    BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Toast.makeText(MyDayPlanOldActivity.this,
                        "Authentication Successful", Toast.LENGTH_SHORT).show();
                ValidateToSaveMyDayPlan();

            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(MyDayPlanOldActivity.this, "Authentication Failed",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // A biometric setting of "0" means the plan is saved only after authentication succeeds.
        // Any other value saves directly.
        save.setOnClickListener(v -> {
            if (Shared_Preference_Common.getBiometricAuthPermission(MyDayPlanOldActivity.this).equals("0"))
            {
                biometricAuthentication();
            }
            else
            {
                ValidateToSaveMyDayPlan();
            }
        });
        img_refresh.setOnClickListener(v -> {
            getlocation_status(MyDayPlanOldActivity.this);

        });
        // Location permission is asked for only when geo check is "0", and only if it is not
        // already granted.
        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0"))
        {
            if (!CheckLocPermission()) {
                RequestLocationPermission();
            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.home) {
            // Dcrdatas fields are static, process-wide state rather than intent extras. They are
            // set before each launch and stay set after this screen is gone.
            if (Shared_Preference_Common.getSp_Target_report_md(this).equals("0")) {
                Dcrdatas.setTagId(29);
                Dcrdatas.custlist = 4;
                Dcrdatas.tarcount = 1;
                Intent homeactivity = new Intent(this, FragmentSwitcherActivity.class);
                startActivity(homeactivity);
            } else {
                Dcrdatas.custlist = 2;
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            }
        }
        else if (id == R.id.refresh_location) {
            // Location is captured and shown on the main thread after a 500 ms delay. The toast
            // reads Dcrdatas.Loc_Addr_Pop right after getlocation_status returns.
            new Handler().postDelayed(() -> {
                Dcrdatas.getlocation_status(this);
                Toast.makeText(this, Html.fromHtml(resources.getString(R.string.Loc_cptured) + " : " + Dcrdatas.Loc_Addr_Pop), Toast.LENGTH_LONG).show();
            }, 500);
        }
        else if (id == R.id.tpentrynew) {
            Intent newoff = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
            newoff.putExtra("tagID", "0");
            newoff.putExtra("TYPE", "1");
            newoff.putExtra("TYPEnew", "1");
            newoff.putExtra("lastseen", "current");
            newoff.putExtra("Skip_mand", "0");
            newoff.putExtra("skip_month", "0");
            startActivity(newoff);
        } else if (id == R.id.missed_date) {
            Dcrdatas.setTagId(15);
            Dcrdatas.missed_intent = 0;
            Dcrdatas.edit_date = "";
            startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));

        }
        else if (id == R.id.Leave) {
            Dcrdatas.setTagId(47);
            Intent at1 = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            at1.putExtra("tagID", 47);
            at1.putExtra("lastseen", "current");
            startActivity(at1);
        } else if (id == R.id.expense_entry) {
            startActivity(new Intent(this, ExpenseEntry.class));
        } else if (id == R.id.travel_dist) {
            startActivity(new Intent(getApplicationContext(), Distance_travelled.class));

        } else if (id == R.id.outbox) {
            Dcrdatas.setTagId(9);
            startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
        }
        else if (id == R.id.tpentry) {
            Intent newoff = new Intent(getApplicationContext(), Tp_monthlist.class);
            // tagID is sent as an int here and for Leave, but as a String from tpentrynew. Readers
            // must use the getter that matches each sender.
            newoff.putExtra("tagID", 0);
            startActivity(newoff);

        } else if (id == R.id.nearme) {

            // The map opens only when the connectivity status is above zero. This screen then
            // finishes, so back does not return to it.
            if (NetworkUtil.getConnectivityStatus(this) > 0) {
                Intent newoff = new Intent(getApplicationContext(), MapActivitymain.class);
                newoff.putExtra("tagID", 0);
                startActivity(newoff);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.logout) {

            // When the start/end setting is "0", logout is handed to the checkout confirmation.
            // Otherwise the session is ended at once without asking.
            if (Shared_Preference_Common.getSp_SrtNdSP(this).equals("0")) {
                CheckOutConfirmation();
            } else {

                sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                // apply() writes in the background. The login screen may start before "nameKey" is
                // on disk, but it reads the in-memory value.
                editor.putString("nameKey", "1");
                editor.apply();
                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
            }

        } else if (id == R.id.approval_screen) {
            Dcrdatas.setTagId(12);
            startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));

        } else if (id == R.id.master_data) {
            startActivity(new Intent(this, MasterDataActivity.class));

        }
        else if (id == R.id.mas_sync) {
            Intent newoff = new Intent(this, MasterSyncNewActivity.class);
            newoff.putExtra("MAS_ID", "1");
            startActivity(newoff);


        } else if (id == R.id.complaint) {
            Intent writer = new Intent(getApplicationContext(), ComplaintFormActivity.class);
            startActivity(writer);

        } else if (id == R.id.faq) {

            startActivity(new Intent(getApplicationContext(), FAQActivity.class));

        } else if (id == R.id.help) {

            startActivity(new Intent(getApplicationContext(), Help_activity.class));

        } else if (id == R.id.report) {
            // Sets cust id "5" and custlist 3 before opening HomeActivity, then finishes this
            // screen.
            Shared_Preference_Common.put_cust_id(this, "5");
            Dcrdatas.custlist = 3;
            startActivity(new Intent(this, HomeActivity.class));
            finish();

        } else if (id == R.id.mapreport) {

            Dcrdatas.setTagId(52);
            startActivity(new Intent(this, FragmentSwitcherActivity.class));
            finish();
        }

        // Every branch reaches this line, so the drawer closes even for items with no handler
        // above, such as mydayplan, precall or rcpanew. Returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    public void UpdateNavigationItemCaption(Menu menu) {

        int count;
        sqlite = new SQLite(this);
        count = sqlite.checkcountdcr();

        // Pending outbox count shown beside the outbox item
        TextView view2 = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.outbox));
        view2.setGravity(Gravity.CENTER_VERTICAL);
        view2.setTypeface(null, Typeface.BOLD);
        view2.setTextColor(getResources().getColor(R.color.colorAccent));
        view2.setText(String.valueOf(count));


        // resources must already be assigned, and every listed id must exist in the menu. A
        // missing item makes findItem return null and setTitle throw.
        menu.findItem(R.id.home).setTitle(resources.getString(R.string.home));
        menu.findItem(R.id.mydayplan).setTitle(resources.getString(R.string.mydayplan));
        menu.findItem(R.id.outbox).setTitle(resources.getString(R.string.outbox));
        menu.findItem(R.id.dayremarks).setTitle(resources.getString(R.string.dayactivityremark));
        menu.findItem(R.id.Leave).setTitle(resources.getString(R.string.leave));
        menu.findItem(R.id.tpentrynew).setTitle(resources.getString(R.string.tourplan));
        menu.findItem(R.id.travel_dist).setTitle(resources.getString(R.string.trvl_dist));
        menu.findItem(R.id.missed_date).setTitle(resources.getString(R.string.missed_date));
        menu.findItem(R.id.expense_entry).setTitle(resources.getString(R.string.expense_entry));
        menu.findItem(R.id.precall).setTitle(resources.getString(R.string.precall));
        menu.findItem(R.id.nearme).setTitle(resources.getString(R.string.nearme));
        menu.findItem(R.id.rcpanew).setTitle(resources.getString(R.string.rcpa));
        menu.findItem(R.id.mas_sync).setTitle(resources.getString(R.string.master_sync));
        menu.findItem(R.id.faq).setTitle(resources.getString(R.string.faq));
        menu.findItem(R.id.complaint).setTitle(resources.getString(R.string.writer));
        menu.findItem(R.id.help).setTitle(resources.getString(R.string.help));
        menu.findItem(R.id.report).setTitle(resources.getString(R.string.reports));
        menu.findItem(R.id.sundayholiday).setTitle(resources.getString(R.string.sundayholiday));
        menu.findItem(R.id.refresh_location).setTitle(resources.getString(R.string.loc_rfsh));
        menu.findItem(R.id.approval_screen).setTitle(resources.getString(R.string.Approvals));
        menu.findItem(R.id.master_data).setTitle(resources.getString(R.string.Master_Data));
        menu.findItem(R.id.logout).setTitle(resources.getString(R.string.Logout));
    }

    /**
     * Walks the whole view tree depth-first and logs the text of every TextView leaf, EditText
     * included. ViewGroups are never logged themselves. Any exception stops the walk and is only
     * printed.
     */
    public static void findViews(View root) {
        try {
            if (root instanceof ViewGroup) {
                final ViewGroup viewGroup = (ViewGroup) root;
                for (int i = 0; i < viewGroup.getChildCount(); i++)
                    findViews(viewGroup.getChildAt(i));
            } else {
                if (root instanceof TextView)
                    Log.d("Textview", ((TextView) root).getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // True whenever any network is active. That does not show the network can reach a server.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The location dot appears when its setting is "0"; the other four appear when theirs is "1".
     * This method only ever shows dots and never hides one already visible.
     */
    public void AppIdentify() {
        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
            tv_Ldot.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getgeofencingneedFromSP(this).equalsIgnoreCase("1")) {
            tv_Ddot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingcheFromSP(this).equalsIgnoreCase("1")) {
            tv_Cdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingstockFromSP(this).equalsIgnoreCase("1")) {
            tv_Sdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingunlistedFromSP(this).equalsIgnoreCase("1")) {
            tv_Udot.setVisibility(View.VISIBLE);
        }
    }

    private int MyDayPlanStatus() {

        // 2 is returned when no plan is stored, when the stored text is "null" or "[]", and when
        // no entry carries a flag.
        int MypLnStNew = 2;
        String jsonresp = GetSQLiteData("mypln");

        if (!jsonresp.isEmpty() && !jsonresp.equals("null") && !jsonresp.equals("[]")) {


            try {
                JSONArray jsonArray = new JSONArray(jsonresp);

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject c = jsonArray.getJSONObject(i);
                        // Entries are read in order, and the last one with a non-empty TpVwFlg
                        // wins. A missing key throws JSONException and keeps the value found so
                        // far. A non-numeric flag throws NumberFormatException, which this catch
                        // does not handle.
                        if (!c.getString("TpVwFlg").equalsIgnoreCase("")) {
                            MypLnStNew = Integer.parseInt(c.getString("TpVwFlg"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return MypLnStNew;
    }

    private void ParseJsonWorkTypeData(String jsonresp) {

        // The planned-only path runs only when TP-based DCR is "0", no deviation has been approved
        // and the switch is off. Any other combination falls through to the else branch, which
        // loads every work type marked for DCR.
        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") && !Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1") && !switchButton.isChecked()) {


            try {

                // All nine lists are cleared together and always filled together so one index
                // refers to the same work type in each. The exception is worktype_list1WtypCat,
                // which is filled only when the category setting is "0" and otherwise stays empty.
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                TerrSlFlg_list.clear();
                worktype_list11.clear();
                worktype_list1id1.clear();
                worktype_list1terr.clear();
                worktype_list1tflag.clear();
                worktype_list1WtypCat.clear();


                String json_mypln = GetSQLiteData("mypln");

                if (!json_mypln.equals("") && !json_mypln.isEmpty() && !json_mypln.equals("null") && !json_mypln.equals("[]")) {

                    // Only the first day plan entry holds the planned work types
                    JSONArray obj1x = new JSONArray(json_mypln);

                    JSONObject json = obj1x.getJSONObject(0);
                    String worktypesp = json.optString("TP_worktype");

                    String WorkType1 = "";
                    String WorkType2 = "";
                    String WorkType3 = "";
                    // TP_worktype holds up to three comma-separated work type ids. "5,7" gives
                    // slots 5, 7, "0"; a blank value gives slot one as "", which is then skipped.
                    // Four or more ids leave all three slots empty, so no work type is loaded.
                    if (worktypesp.split(",").length == 3) {
                        WorkType1 = worktypesp.split(",")[0];
                        WorkType2 = worktypesp.split(",")[1];
                        WorkType3 = worktypesp.split(",")[2];
                    } else if (worktypesp.split(",").length == 2) {
                        WorkType1 = worktypesp.split(",")[0];
                        WorkType2 = worktypesp.split(",")[1];
                        WorkType3 = "0";

                    } else if (worktypesp.split(",").length == 1) {
                        WorkType1 = worktypesp.split(",")[0];
                        WorkType2 = "0";
                        WorkType3 = "0";
                    }


                    // jsonresp is parsed again for each slot, and each slot scans the full array.
                    // Only entries whose TP_DCR contains "D" qualify.
                    JSONArray obj2 = new JSONArray(jsonresp);

                    for (int i = 0; i < obj2.length(); i++) {
                        JSONObject json1 = obj2.getJSONObject(i);
                        String check = json1.optString("TP_DCR");
                        // Slot one is used only when it holds a real id; "" and the "0"
                        // placeholder both mean no work type.
                        if (!(WorkType1.equalsIgnoreCase("")) && !(WorkType1.equalsIgnoreCase("0"))) {
                            if (WorkType1.equalsIgnoreCase(json1.optString("id")) && check.contains("D")) {
                                String name = "";
                                String id = "";
                                String flag = "";
                                String TerrSlFlg = "";
                                String WtypCat = "";

                                id = json1.optString("id");
                                name = json1.optString("name");
                                flag = json1.optString("FWFlg");

                                TerrSlFlg = json1.optString("TerrSlFlg");

                                worktype_list1.add(name);
                                worktype_list1id.add(id);
                                worktype_list1flag.add(flag);
                                TerrSlFlg_list.add(TerrSlFlg);

                                worktype_list11.add(name);
                                worktype_list1id1.add(id);
                                // worktype_list1terr receives the FWFlg value, the same one stored
                                // in worktype_list1flag. Readers of this list get that flag, not a
                                // territory value.
                                worktype_list1terr.add(flag);
                                worktype_list1tflag.add(TerrSlFlg);

                                if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                                    WtypCat = json1.optString("WtypCat");
                                    worktype_list1WtypCat.add(WtypCat);
                                }
                            }
                        }
                    }


                    JSONArray obj3 = new JSONArray(jsonresp);

                    for (int i = 0; i < obj3.length(); i++) {
                        JSONObject json1 = obj3.getJSONObject(i);
                        String check = json1.optString("TP_DCR");
                        // The second slot is skipped when it repeats the first, ignoring case, so
                        // "5,5,7" loads 5 and 7 once each. List order follows slot order, not the
                        // order of entries in jsonresp.
                        if (!(WorkType1.equalsIgnoreCase(WorkType2)) && !(WorkType2.equalsIgnoreCase("")) && !(WorkType2.equalsIgnoreCase("0"))) {
                            if (WorkType2.equalsIgnoreCase(json1.optString("id")) && check.contains("D")) {
                                String name = "";
                                String id = "";
                                String flag = "";
                                String TerrSlFlg = "";
                                String WtypCat = "";


                                id = json1.optString("id");
                                name = json1.optString("name");
                                flag = json1.optString("FWFlg");
                                TerrSlFlg = json1.optString("TerrSlFlg");

                                worktype_list1.add(name);
                                worktype_list1id.add(id);
                                worktype_list1flag.add(flag);
                                TerrSlFlg_list.add(TerrSlFlg);

                                worktype_list11.add(name);
                                worktype_list1id1.add(id);
                                worktype_list1terr.add(flag);
                                worktype_list1tflag.add(TerrSlFlg);

                                if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                                    WtypCat = json1.optString("WtypCat");
                                    worktype_list1WtypCat.add(WtypCat);
                                }
                            }
                        }
                    }


                    JSONArray obj4 = new JSONArray(jsonresp);

                    for (int i = 0; i < obj4.length(); i++) {
                        JSONObject json1 = obj4.getJSONObject(i);
                        String check = json1.optString("TP_DCR");
                        // The third slot is skipped when it repeats either earlier slot, so each
                        // planned id is added once per slot. An id that occurs in several "D"
                        // entries of jsonresp is still added once for each of those entries.
                        if (!(WorkType1.equalsIgnoreCase(WorkType3)) && !(WorkType2.equalsIgnoreCase(WorkType3)) && !(WorkType3.equalsIgnoreCase("")) && !(WorkType3.equalsIgnoreCase("0"))) {
                            if (WorkType3.equalsIgnoreCase(json1.optString("id")) && check.contains("D")) {
                                String name = "";
                                String id = "";
                                String flag = "";
                                String TerrSlFlg = "";
                                String WtypCat = "";


                                id = json1.optString("id");
                                name = json1.optString("name");
                                flag = json1.optString("FWFlg");
                                TerrSlFlg = json1.optString("TerrSlFlg");

                                worktype_list1.add(name);
                                worktype_list1id.add(id);
                                worktype_list1flag.add(flag);
                                TerrSlFlg_list.add(TerrSlFlg);

                                worktype_list11.add(name);
                                worktype_list1id1.add(id);
                                worktype_list1terr.add(flag);
                                worktype_list1tflag.add(TerrSlFlg);

                                if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                                    WtypCat = json1.optString("WtypCat");
                                    worktype_list1WtypCat.add(WtypCat);
                                }
                            }
                        }
                    }
                }


            } catch (JSONException je) {
                je.printStackTrace();
            }
        } else {
            try {
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                TerrSlFlg_list.clear();
                worktype_list11.clear();
                worktype_list1id1.clear();
                worktype_list1terr.clear();
                worktype_list1tflag.clear();
                worktype_list1WtypCat.clear();
                // Only this branch empties the work type field. The planned-only branch leaves any
                // previous text in place.
                et_worktype.getText().clear();
                JSONArray jsonArray = new JSONArray(jsonresp);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String check = c.optString("TP_DCR");
                    String name = "";
                    String id = "";
                    String flag = "";
                    String TerrSlFlg = "";
                    String WtypCat = "";

                    // Only entries whose TP_DCR contains "D" are listed; all others are dropped.
                    if (check.contains("D")) {
                        id = c.optString("id");
                        name = c.optString("name");

                        flag = c.optString("FWFlg");
                        TerrSlFlg = c.optString("TerrSlFlg");

                        worktype_list1.add(name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(TerrSlFlg);

                        worktype_list11.add(name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(TerrSlFlg);

                        if (Shared_Preference_Common.getCatneedFromSP(this).equals("0")) {
                            WtypCat = c.optString("WtypCat");
                            worktype_list1WtypCat.add(WtypCat);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }












    public void ShowWorkTypeAlert() {

        // It'll check the worktype_status flag, on set condition it will refer the WorkType JSON array data if it contains the same.
        if (worktype_status != 1) {

            // A work type list is only loaded from the local store while worktype_status is not 1.
            // Otherwise the lists already held are shown as they are.
            String worktype = GetSQLiteData("mas_worktype");

            if (worktype != null && !worktype.isEmpty() && !worktype.equals("null")) {

                ParseJsonWorkTypeData(worktype);
            } else {

                // With no stored work types the dialog still opens, showing one blank row. The
                // parallel id, flag and category lists get no matching entry.
                worktype_list1.add("");
            }
        }

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);
        alertDialog2.setCancelable(false);
        alertDialog2.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> {

            // Non-MR users also lose the headquarters card on close. MR users keep its current
            // state, because that card is not used for them.
            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                et_worktype.getText().clear();
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);
            } else {

                et_worktype.getText().clear();
                card_view_cluster.setVisibility(View.GONE);
            }
            dialog.dismiss();
        });


        final EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final ListView dailogrv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + ".....");

        // adapter1 is one field shared by both dialogs, and each dialog replaces it. The search
        // watchers filter whichever adapter was set last.
        dailogrv_list.setAdapter(adapter1 = new ArrayAdapter<>(MyDayPlanOldActivity.this, R.layout.list_view_text, worktype_list1));

        final AlertDialog alertDialog1 = alertDialog2.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // When user changed the Text
                MyDayPlanOldActivity.this.adapter1.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {
            }
        });

        dailogrv_list.setOnItemClickListener((parent, view, position, id) -> {

            // The row is read back from the list, which may be filtered, and matched by name to
            // find its index. That index is then used in worktype_list1id, worktype_list1flag,
            // TerrSlFlg_list and worktype_list1WtypCat, so all of these lists must keep the same
            // length and order as worktype_list1.
            String selecteditem = dailogrv_list.getItemAtPosition(position).toString();


            // The loop does not stop at the first match. If two work types share a name, each
            // match runs the whole body, and the last one decides id_plan, flag_plan and the card
            // visibility.
            for (int i = 0; i < worktype_list1.size(); i++) {

                if (selecteditem.equals(worktype_list1.get(i))) {

                    et_worktype.setText(selecteditem);
                    id_plan = worktype_list1id.get(i);
                    Dcrdatas.mypln_worktype = worktype_list1id.get(i);
                    Dcrdatas.mypln_worktypename = name_plan = worktype_list1.get(i);
                    flag_plan = worktype_list1flag.get(i);
                    work_typestatus = TerrSlFlg_list.get(i);

                    // A territory flag of "Y" means a headquarters and cluster must be picked.
                    // Non-MR users see both cards with cleared text, and MR users see neither.
                    if (TerrSlFlg_list.get(i).equals("Y")) {

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                            card_view_hq.setVisibility(View.VISIBLE);
                            card_view_cluster.setVisibility(View.VISIBLE);

                            et_hq.setText("");
                            et_clustrers.setText("");
                        } else {

                            card_view_hq.setVisibility(View.GONE);
                            card_view_cluster.setVisibility(View.GONE);
                        }
                    } else {

                        card_view_cluster.setVisibility(View.GONE);

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                            card_view_hq.setVisibility(View.GONE);
                        }
                    }

                    // The work type category is only kept when Catneed is "0", so both
                    // WtypCat_plan and strtowncategory keep their earlier values in any other
                    // case.
                    if (Catneed.equals("0")) {

                        WtypCat_plan = worktype_list1WtypCat.get(i);
                        strtowncategory = worktype_list1WtypCat.get(i);
                    }

                    // Only "F" work types go on to load headquarters or cluster data. The three
                    // branches depend on getSp_TPbasedDCR and MyDayPlanStatus(), and they run in
                    // this order.
                    if (flag_plan.equals("F")) {

                        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() >= 1) {

                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                                card_view_hq.setVisibility(View.VISIBLE);


                                String headquaters_master = GetSQLiteData("headquaters_master");

                                if (headquaters_master != null && !headquaters_master.isEmpty() && !headquaters_master.equals("null") && !headquaters_master.equals("[]]")) {

                                    try {

                                        // Ids are joined with commas and split again. Ids "A" and
                                        // "B" give "A,B" and then ["A","B"]. An empty array gives
                                        // [""], so a single key "town_master_" is looked up.
                                        JSONArray jsonArraySFCode = new JSONArray(headquaters_master);

                                        String strSFCode = "";

                                        for (int hqrplen = 0; hqrplen < jsonArraySFCode.length(); hqrplen++) {

                                            JSONObject jSonObjSFCode = jsonArraySFCode.getJSONObject(hqrplen);

                                            if (strSFCode.equalsIgnoreCase("")) {

                                                strSFCode = jSonObjSFCode.getString("id");
                                            } else {
                                                strSFCode = strSFCode + "," + jSonObjSFCode.getString("id");
                                            }
                                        }

                                        String[] jsonArraySFArr = strSFCode.split(",");

                                        // This counts the headquarters that have no synced town
                                        // data. One missing headquarters is enough to show the
                                        // sync note.
                                        int isTown_master = 0;

                                        for (int hqrplen = 0; hqrplen < jsonArraySFArr.length; hqrplen++) {

                                            String town_master = GetSQLiteData("town_master" + "_" + jsonArraySFArr[hqrplen]);

                                            if (town_master == null || town_master.isEmpty() || town_master.equals("null") || town_master.equals("[]")) {

                                                isTown_master = isTown_master + 1;
                                            }
                                        }

                                        if (isTown_master > 0) {

                                            notetxt.setVisibility(View.VISIBLE);

                                            notetxt.setText("Data Not Available. Sync " + "Relevant " + resources.getString(R.string.headquater) + ".");
                                        } else {

                                            notetxt.setVisibility(View.GONE);
                                        }

                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }

                            } else {

                                card_view_hq.setVisibility(View.GONE);
                                card_view_cluster.setVisibility(View.VISIBLE);

                                // MR users have no headquarters choice, so clusters are read from
                                // the town data stored under their own code.
                                String town_master = GetSQLiteData("town_master" + "_" + Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));

                                if (town_master != null && !town_master.isEmpty() && !town_master.equals("null") && !town_master.equalsIgnoreCase("[]")) {

                                    notetxt.setVisibility(View.GONE);

                                    // When getmulti_cluster is "0" the clusters are parsed for
                                    // multi-select, and for any other value they are parsed for
                                    // single select.
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                        ParseJsonMultiClusterData(town_master);
                                    } else {

                                        ParseJsonSingleClusterData(town_master);
                                    }

                                } else {

                                    notetxt.setVisibility(View.VISIBLE);
                                    notetxt.setText("Data Not Available. Do Master Sync.");
                                }

                                // A saved plan is loaded again only when the switch is off, TPFLAG
                                // is 1, no deviation is approved, and the first saved entry has
                                // FWFlg "F".
                                if (!switchButton.isChecked()) {

                                    if (TPFLAG == 1) {

                                        if (!Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {

                                            String mypln = GetSQLiteData("mypln");

                                            if (mypln != null && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                                                try {

                                                    JSONArray Jarr = new JSONArray(mypln);

                                                    if (Jarr.length() > 0) {

                                                        JSONObject json_object = Jarr.getJSONObject(0);

                                                        String FieldWork_flag = json_object.optString("FWFlg");

                                                        if (FieldWork_flag.equalsIgnoreCase("F")) {

                                                            ParseJSONMyDayPlanData(mypln);
                                                        }
                                                    }
                                                } catch (JSONException e) {

                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } else if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() == 0) {

                            String mypln = GetSQLiteData("mypln");

                            if (mypln != null && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                                try {

                                    JSONArray Jarr = new JSONArray(mypln);

                                    if (Jarr.length() > 0) {

                                        JSONObject json_object = Jarr.getJSONObject(0);

                                        String FieldWork_flag = json_object.optString("FWFlg");

                                        if (FieldWork_flag.equalsIgnoreCase("F")) {

                                            ParseJSONMyDayPlanData(mypln);
                                        }
                                    }
                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }

                            }
                        } else if (!Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {

                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                                card_view_hq.setVisibility(View.VISIBLE);
                                card_view_cluster.setVisibility(View.VISIBLE);

                            } else {

                                card_view_hq.setVisibility(View.GONE);
                                card_view_cluster.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            // The dialog closes after any tap, including one that matched no row.
            alertDialog1.cancel();
        });

        alertDialog1.show();


    }

    // This method is to handle Head Quarters Data which stored into local
    // ID, Name values to store in local
    private void ParseJsonHeadquartersData(String jsonheadquarters) {

        // Under these conditions the list holds only the headquarters named in the saved plan's
        // TP_HQCode, read from the stored master. The jsonheadquarters argument is then not used.
        // In every other case the list comes from the argument.
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")
                && !switchButton.isChecked()) {
            try {

                // All four lists are cleared before either source is parsed. A JSONException part
                // way through leaves only the entries added before it.
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();

                String mypln = GetSQLiteData("mypln");

                if (!mypln.equals("") && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                    JSONArray jsonArray = new JSONArray(mypln);

                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    // optString gives "" when TP_HQCode is absent, and that value is still copied
                    // into Dcrdatas.TPHQCodes.
                    String tp_hadquarterCode = jsonObject.optString("TP_HQCode");

                    // Declared Public static variable
                    Dcrdatas.TPHQCodes = tp_hadquarterCode;

                    String[] TPcsv = tp_hadquarterCode.split(",");

                    // Empty segments are dropped, so "A,,B," becomes "A,B".
                    StringBuilder finalMessage = new StringBuilder();

                    for (String s : TPcsv) {

                        if (!s.equalsIgnoreCase("")) {

                            if (finalMessage.toString().equalsIgnoreCase("")) {

                                finalMessage = new StringBuilder(s);
                            } else {

                                finalMessage.append(",").append(s);
                            }
                        }
                    }

                    String[] commaseparate = finalMessage.toString().split(",");

                    String HeadquartersMasterData = GetSQLiteData("headquaters_master");

                    JSONArray mJsonArray = new JSONArray(HeadquartersMasterData);

                    // The outer loop runs over the plan codes, so the list follows TP_HQCode order
                    // rather than master order. A code listed twice is added twice. Ids are
                    // matched without regard to case.
                    for (String s : commaseparate) {

                        for (int u = 0; u < mJsonArray.length(); u++) {

                            JSONObject jsonObjectCluster = mJsonArray.getJSONObject(u);

                            if (jsonObjectCluster.getString("id").equalsIgnoreCase(s)) {

                                // hq_list1 and hq_list1id are filled in step, as are hq_listnew
                                // and hq_listidnew. A name's index always gives its id.
                                hq_list1id.add(jsonObjectCluster.getString("id"));
                                hq_list1.add(jsonObjectCluster.getString("name"));
                                hq_listidnew.add(jsonObjectCluster.getString("id"));
                                hq_listnew.add(jsonObjectCluster.getString("name"));
                            }

                        }
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        } else {

            try {

                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();

                JSONArray jsonArray = new JSONArray(jsonheadquarters);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");

                    // The user's own code is left out of the list. CustomerMeList must hold at
                    // least one entry here.
                    if (!CustomerMeList.get(0).getSFCode().equals(id)) {

                        hq_list1.add(name);
                        hq_list1id.add(id);
                        hq_listnew.add(name);
                        hq_listidnew.add(id);
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

    }

    public void ShowHeadquartersAlert() {

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);
        alertDialog2.setCancelable(false);
        // Closing this dialog only dismisses it. Unlike the work type dialog, it leaves the chosen
        // text and cards as they are.
        alertDialog2.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        final EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final ListView dailogrv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + "..... ");

        dailogrv_list.setAdapter(adapter1 = new ArrayAdapter<>(MyDayPlanOldActivity.this, R.layout.list_view_text, hq_list1));

        final AlertDialog alertDialog1 = alertDialog2.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                MyDayPlanOldActivity.this.adapter1.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {

            }
        });

        dailogrv_list.setOnItemClickListener((parent, view, position, id) -> {

            String selecteditem = dailogrv_list.getItemAtPosition(position).toString();

            // As in the work type dialog, the name is matched back to its index. Every match with
            // the same name runs the full body.
            for (int i = 0; i < hq_list1.size(); i++) {

                if (selecteditem.equals(hq_list1.get(i))) {

                    et_hq.setText(selecteditem);

                    // Clusters belong to a headquarters, so a new headquarters choice always
                    // clears the cluster field.
                    et_clustrers.setText("");

                    et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

                    hd_sfcode = hq_list1id.get(i);

                    // Stored doctor data for this headquarters is taken as the sign that it has
                    // been synced. Without it the headquarters is synced when online, or the
                    // choice is cleared when offline.
                    String doctor_master = GetSQLiteData("doctor_master" + "_" + hd_sfcode);

                    if (!doctor_master.isEmpty() && !doctor_master.equals("[]") && !doctor_master.equals("null")) {

                        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {

                            String mypln = GetSQLiteData("mypln");

                            if (!mypln.equals("") && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                                    try {

                                        JSONArray mJsonArray = new JSONArray(mypln);
                                        JSONObject jsonObject = mJsonArray.getJSONObject(0);

                                        // getString throws when TP_HQCode is missing. The
                                        // exception is caught, and HQCode, HQName, ClusterCode and
                                        // ClusterName then keep their earlier values.
                                        String tp_hadquarterCode = jsonObject.getString("TP_HQCode");
                                        // optInt gives 0 when TpVwFlg is absent, so that case
                                        // reads clusterid.
                                        int TpVwFlg = jsonObject.optInt("TpVwFlg");

                                        Dcrdatas.TPHQCodes = tp_hadquarterCode;

                                        // A value made only of commas, such as ",,", counts as
                                        // empty, and no cluster is taken from the plan.
                                        if (!tp_hadquarterCode.replace(",", "").equalsIgnoreCase("")) {

                                            // Split tp_hadquarterCode by commas to get the list of HQ codes
                                            String[] TPcsv = tp_hadquarterCode.split(",");

                                            String clustrer_id = "";
                                            String clustrer_name = "";

                                            for (int i1 = 0; i1 < TPcsv.length; i1++) {

                                                // Of the plan's headquarters codes, only the one
                                                // just chosen is used to pick clusters.
                                                if (hd_sfcode.equalsIgnoreCase(TPcsv[i1])) {

                                                    String townData = GetSQLiteData("town_master" + "_" +
                                                            TPcsv[i1]);

                                                    if (townData != null && !townData.isEmpty() && !townData.equals("null")) {

                                                        JSONArray jsonArray = new JSONArray(townData);

                                                        String tp_clustrerCode;

                                                        // A TpVwFlg of 2 takes the plan's clusters from
                                                        // TP_cluster, and any other value takes them from
                                                        // clusterid.
                                                        if (TpVwFlg == 2) {

                                                            tp_clustrerCode = jsonObject.getString("TP_cluster");
                                                        } else {

                                                            tp_clustrerCode = jsonObject.getString("clusterid");
                                                        }

                                                        // Check if tp_clustrerCode is not empty after removing commas
                                                        if (!tp_clustrerCode.replace(",", "").equalsIgnoreCase("")) {

                                                            String[] clusterArray = tp_clustrerCode.split(",");
                                                            // Iterate over available TP cluster codes and match with jsonArray
                                                            for (String s : clusterArray) {
                                                                for (int j = 0; j < jsonArray.length(); j++) {

                                                                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                                                                    if (s.equalsIgnoreCase(jsonObject1.optString("id"))) {

                                                                        // Append matched cluster ID and name to strings
                                                                        clustrer_id = clustrer_id + jsonObject1.getString("id") + ",";
                                                                        clustrer_name = clustrer_name + jsonObject1.getString("name") + ",";
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Assign the extracted values to class-level variables
                                            HQCode = hd_sfcode;
                                            HQName = selecteditem;
                                            ClusterCode = clustrer_id;
                                            ClusterName = clustrer_name;
                                        }
                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }

                                // tp_flag records whether the plan is followed: "0" with the
                                // switch on and "1" with it off.
                                if (switchButton.isChecked()) {

                                    tp_flag = "0";

                                    et_clustrers.setText("");

                                } else {

                                    tp_flag = "1";

                                    // With an approved deviation, the planned cluster name is
                                    // filled in and the full cluster list for this headquarters is
                                    // loaded so it can be changed.
                                    if (Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {

                                        if (ClusterName.equalsIgnoreCase("")) {

                                            et_clustrers.setText("");
                                        } else {

                                            et_clustrers.setText(ClusterName);
                                        }

                                        String town_master = GetSQLiteData("town_master" + "_" + hd_sfcode);

                                        if (town_master != null && !town_master.isEmpty() && !town_master.equals("null") && !town_master.equalsIgnoreCase("[]")) {

                                            // Multi-cluster mode also sets Dcrdatas.multicluster
                                            // to "1". Clust_status becomes 1 in both modes.
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                                Dcrdatas.multicluster = "1";
                                                Clust_status = 1;

                                                ParseJsonMultiClusterData(town_master);

                                            } else {

                                                Clust_status = 1;

                                                ParseJsonSingleClusterData(town_master);
                                            }

                                        }

                                    } else {

                                        // Without a deviation, multi-cluster mode shows the full
                                        // planned list. Single mode shows the name only when it
                                        // holds no comma.
                                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                            et_clustrers.setText(ClusterName);
                                        } else {

                                            if (ClusterName.contains(",")) {

                                                et_clustrers.setText("");
                                            } else {

                                                et_clustrers.setText(ClusterName);
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // This check does not depend on getSp_TPbasedDCR, so it runs after the
                        // block above whenever TPFLAG is 2.
                        if (TPFLAG == 2) {

                            String town_master = GetSQLiteData("town_master" + "_" +
                                    hd_sfcode);

                            if (town_master != null && !town_master.isEmpty() && !town_master.equals("null") && !town_master.equalsIgnoreCase("[]")) {

                                notetxt.setVisibility(View.GONE);

                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                    Dcrdatas.multicluster = "1";
                                    Clust_status = 1;

                                    ParseJsonMultiClusterData(town_master);
                                } else {

                                    Clust_status = 1;

                                    ParseJsonSingleClusterData(town_master);
                                }

                            } else {

                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                    // Only the lists of the active cluster mode are cleared, so no
                                    // clusters from a previously chosen headquarters stay
                                    // selectable.
                                    Clust_list.clear();
                                    Clust_listtp.clear();
                                } else {

                                    Cluster_list1.clear();
                                    Cluster_listnew.clear();
                                    Clusterlist.clear();
                                    Cluster_list1ALL.clear();
                                }

                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                    notetxt.setVisibility(View.VISIBLE);
                                    notetxt.setText("Data Not Available. Sync " + "Relevant " + resources.getString(R.string.headquater) + ".");
                                } else {

                                    notetxt.setVisibility(View.VISIBLE);
                                    notetxt.setText("Data Not Available. Do Master Sync.");
                                }
                            }

                        }

                    } else {

                        if (isNetworkConnected()) {

                            // HQName is set before the sync is started.
                            HQName = selecteditem;
                            GetMasterSyncData(hd_sfcode);
                        } else {

                            et_hq.setText("");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            // The dialog closes after every tap, including a tap that starts a sync.
            alertDialog1.cancel();
        });

        alertDialog1.show();
    }





    private void ParseJsonSingleClusterData(String strRet) {
        // Tour-plan restriction: it applies only when TPbasedDCR is "0", MyDayPlanStatus() is at
        // least 1 and str_Deviation_Approved is "0". Under it, a checked switch lists every
        // cluster and an unchecked one lists only the stored plan's clusters. In every other case
        // every cluster is listed.
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() >= 1 && Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("0")) {
            if (switchButton.isChecked()) {
                try {
                    Cluster_list1.clear();
                    Cluster_listnew.clear();
                    Clusterlist.clear();
                    Cluster_list1ALL.clear();
                    JSONArray clusterlistarray = new JSONArray(strRet);
                    // Comma-terminated list of ids already added. Both the list and the id get a
                    // leading comma, so "3" never matches inside "34": after "34," the test looks
                    // for ",3," in ",34,".
                    StringBuilder ClstIDList = new StringBuilder();
                    for (int i = 0; i < clusterlistarray.length(); i++) {
                        JSONObject json = clusterlistarray.getJSONObject(i);
                        // skip clusters whose id was already added
                        if (!("," + ClstIDList).contains(("," + json.optString("id") + ","))) {
                            Cluster_list1.add(json);
                            Cluster_listnew.add(json);
                            Clusterlist.add(json);
                            Cluster_list1ALL.add(json);
                            ClstIDList.append(json.optString("id"));
                            ClstIDList.append(",");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Only the first record of the stored "mypln" array is read.
                String TP_And_DCR_Data = GetSQLiteData("mypln");
                // An empty string, "null" or "[]" counts as no stored plan. The cluster lists are
                // then not cleared and keep whatever they held before.
                if (!TP_And_DCR_Data.isEmpty() && !TP_And_DCR_Data.equals("null") && !TP_And_DCR_Data.equals("[]")) {
                    try {
                        Clust_list.clear();
                        Clust_listtp.clear();
                        Cluster_list1.clear();
                        Cluster_listnew.clear();
                        Clusterlist.clear();
                        Cluster_list1ALL.clear();
                        JSONArray DcrPlanOrigjsonarray = new JSONArray(TP_And_DCR_Data);
                        JSONObject DcrPlanOrigjson = DcrPlanOrigjsonarray.getJSONObject(0);
                        HQName = DcrPlanOrigjson.optString("HQNm");
                        ClusterCode = DcrPlanOrigjson.optString("clusterid");
                        ClusterName = DcrPlanOrigjson.optString("clstrName");
                        TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                        JSONArray clusterlistarray = new JSONArray(strRet);
                        // An empty cluster master leaves the lists cleared and et_clustrers
                        // unchanged.
                        if (clusterlistarray.length() > 0) {
                            for (int i = 0; i < clusterlistarray.length(); i++) {
                                JSONObject json = clusterlistarray.getJSONObject(i);
                                // An id matches only when TP_cluster has a comma after it.
                                // "12,34," gives ",12,34," and matches 34, but "12,34" would match
                                // only 12. No de-duplication happens here, so a repeated id in
                                // strRet is listed twice.
                                if (("," + TPClusterCode).indexOf("," + json.optString("id") + ",") > -1) {
                                    Cluster_list1.add(json);
                                    Cluster_listnew.add(json);
                                    Clusterlist.add(json);
                                    Cluster_list1ALL.add(json);
                                    json.optString("id");
                                }
                            }
                            Clust_list_temp.clear();
                            Clust_list_temp.addAll(Clust_list);
                            arrayList_clust.clear();
                            arrayList_clust.addAll(Clust_list);
                            // A comma-separated name holds several clusters. The single-cluster
                            // field is cleared instead of showing them.
                            if (ClusterName.contains(",")) {
                                et_clustrers.setText("");
                            } else {
                                et_clustrers.setText(ClusterName);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                Cluster_list1.clear();
                Cluster_listnew.clear();
                Clusterlist.clear();
                Cluster_list1ALL.clear();
                JSONArray clusterlistarray = new JSONArray(strRet);
                StringBuilder ClstIDList = new StringBuilder();
                for (int i = 0; i < clusterlistarray.length(); i++) {
                    JSONObject json = clusterlistarray.getJSONObject(i);
                    // skip clusters whose id was already added
                    if (!("," + ClstIDList).contains(("," + json.optString("id") + ","))) {
                        Cluster_list1.add(json);
                        Cluster_listnew.add(json);
                        Clusterlist.add(json);
                        Cluster_list1ALL.add(json);
                        ClstIDList.append(json.optString("id"));
                        ClstIDList.append(",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void ShowSingleClusterAlert() {
        // When Clust_status is 1, nothing is reloaded and the dialog lists whatever Cluster_list1
        // already holds.
        if (Clust_status != 1) {
            String strClusterData = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));
            if (strClusterData != null && !strClusterData.isEmpty() && !strClusterData.equals("null") && !strClusterData.equalsIgnoreCase("[]")) {
                notetxt.setVisibility(View.GONE);
                i = 1;
                // A multi_cluster value of "0" routes to the multi-cluster parse, which fills only
                // the Clust_* lists. The dialog below always lists Cluster_list1.
                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                    ParseJsonMultiClusterData(strClusterData);
                } else {
                    ParseJsonSingleClusterData(strClusterData);
                }
            } else {
                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                    Clust_list.clear();
                    Clust_listtp.clear();
                } else {
                    Cluster_list1.clear();
                    Cluster_listnew.clear();
                    Clusterlist.clear();
                    Cluster_list1ALL.clear();
                }
                // CustomerMeList must hold at least one entry, or get(0) throws. Designation "MR"
                // gets the master-sync hint; every other designation is asked to sync its
                // headquarters.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    notetxt.setVisibility(View.VISIBLE);
                    notetxt.setText("Data Not Available. Sync Relevant " + resources.getString(R.string.headquater) + ".");
                } else {
                    notetxt.setVisibility(View.VISIBLE);
                    notetxt.setText("Data Not Available. Do Master Sync.");
                }
            }
        }

        // The dialog is built and shown even when no data was found, in which case it shows an
        // empty list.
        AlertDialog.Builder alertdialog_product = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater().inflate(R.layout.dailog_searchablelist, null));
        alertdialog_product.setView(convertView);
        // Not cancelable, so only Close or picking an item dismisses it.
        alertdialog_product.setCancelable(false);
        alertdialog_product.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });

        EditText et_productsearch_alert = ((EditText) convertView.findViewById(R.id.et_productsearch_alert));
        ListView listview = ((ListView) convertView.findViewById(R.id.dailogrv_list));
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        cuslistadapter cusadapter = new cuslistadapter(MyDayPlanOldActivity.this, Cluster_list1, 0, "0");
        listview.setAdapter(cusadapter);
        final AlertDialog alert = alertdialog_product.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Cluster_list1 is cleared and refilled in place, because the adapter was handed
                // this same instance. Cluster_list1ALL stays the full source for every search.
                Cluster_list1.clear();
                for (JSONObject item : Cluster_list1ALL) {
                    try {
                        // The match is a case-insensitive substring, so an empty query restores
                        // every cluster. An item without "name" throws here and is left out of the
                        // results.
                        if (item.getString("name").toLowerCase().contains(cs.toString().toLowerCase())) {
                            Cluster_list1.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cusadapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listview.setOnItemClickListener((parent, view, position, arg3) -> {
            try {
                // The position indexes the filtered Cluster_list1, which matches what is on
                // screen.
                JSONObject sitem = Cluster_list1.get(position);
                et_clustrers.setText(sitem.getString("name"));
                // str_clustername, mypln_clusterid and mypln_cluster are static fields in
                // Dcrdatas, so the pick is readable after this dialog closes.
                Dcrdatas.str_clustername = et_clustrers.getText().toString();
                String clstrids = sitem.getString("id");
                cluster_id = sitem.getString("id");
                Log.d("clid", clstrids);
                Dcrdatas.mypln_clusterid = cluster_id;
                Dcrdatas.mypln_cluster = sitem.getString("name");
                // A missing "name" or "id" throws before this line. The catch then ends the
                // handler, and the dialog stays open with only the fields set before the failure.
                alert.cancel();
            } catch (Exception e) {
            }
        });
        alert.show();
    }

    public void ParseJsonMultiClusterData(String strRet) {
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() >= 1 && Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("0")) {
            if (switchButton.isChecked()) {
                try {
                    Clust_list.clear();
                    Clust_listtp.clear();
                    JSONArray arrJsonCust = new JSONArray(strRet);
                    JSONObject jsonObj;
                    if (arrJsonCust.length() > 0) {
                        for (int i = 0; i < arrJsonCust.length(); i++) {
                            try {
                                jsonObj = arrJsonCust.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObj = null;
                            }
                            String cluster_codenew = jsonObj.getString("id");
                            String cluster_name = jsonObj.getString("name");
                            // The checkbox state comes from strClustIDnew, using the same comma
                            // rule: "5,9," checks ids 5 and 9.
                            boolean bCheckProd = ("," + strClustIDnew).contains("," + cluster_codenew + ",");
                            Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                            // The same object goes into both Clust_list and Clust_listtp.
                            Clust_list.add(object);
                            Clust_listtp.add(object);
                        }
                        // Clust_list_temp and arrayList_clust are rebuilt only after the loop.
                        // They hold the same objects as Clust_list, in a separate list.
                        Clust_list_temp.clear();
                        Clust_list_temp.addAll(Clust_list);
                        arrayList_clust.clear();
                        arrayList_clust.addAll(Clust_list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String TP_And_DCR_Data = GetSQLiteData("mypln");
                if (!TP_And_DCR_Data.equals("") && !TP_And_DCR_Data.isEmpty() && !TP_And_DCR_Data.equals("null") && !TP_And_DCR_Data.equals("[]")) {
                    // Designation "MR" takes the branch at the bottom, which reads only the
                    // cluster fields and leaves HQCode and HQName as they were.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        try {
                            Clust_list.clear();
                            Clust_listtp.clear();
                            JSONArray DcrPlanOrigjsonarray = new JSONArray(TP_And_DCR_Data);
                            JSONObject DcrPlanOrigjson = DcrPlanOrigjsonarray.getJSONObject(0);
                            // Only the presence of TP_HQCode is checked, never its value. When it
                            // exists, the first HQ's fields are used whatever et_hq shows.
                            if (DcrPlanOrigjson.has("TP_HQCode")) {
                                HQCode = DcrPlanOrigjson.optString("HQCd");
                                HQName = DcrPlanOrigjson.optString("HQNm");
                                ClusterCode = DcrPlanOrigjson.optString("clusterid");
                                ClusterName = DcrPlanOrigjson.optString("clstrName");
                                TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                                JSONArray arrJsonCust = new JSONArray(strRet);
                                JSONObject jsonObj;
                                if (arrJsonCust.length() > 0) {
                                    String clustname = "";
                                    for (int i = 0; i < arrJsonCust.length(); i++) {
                                        jsonObj = arrJsonCust.getJSONObject(i);
                                        String cluster_codenew = jsonObj.getString("id");
                                        if (("," + TPClusterCode).indexOf("," + cluster_codenew + ",") > -1) {
                                            String cluster_name = jsonObj.getString("name");
                                            // This is always true here, because it repeats the
                                            // filter test above.
                                            boolean bCheckProd = ("," + TPClusterCode).contains("," + cluster_codenew + ",");
                                            Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                                            Clust_list.add(object);
                                            Clust_listtp.add(object);
                                            // Names are joined with a trailing comma: clusters A
                                            // and B give "A,B,".
                                            clustname = clustname + cluster_name + ",";
                                        }
                                    }
                                    Clust_list_temp.clear();
                                    Clust_list_temp.addAll(Clust_list);
                                    arrayList_clust.clear();
                                    arrayList_clust.addAll(Clust_list);
                                    // When no cluster matched, et_clustrers keeps its old text.
                                    if (!clustname.equalsIgnoreCase("")) {
                                        et_clustrers.setText(clustname);
                                    }
                                }
                            } else {
                                // The HQ is picked by comparing et_hq's text, ignoring case, with
                                // HQNm, HQNm2 and HQNm3. An empty et_hq falls back to the first
                                // HQ.
                                if (!et_hq.getText().toString().equalsIgnoreCase("") && !et_hq.getText().toString().isEmpty()) {
                                    // When none of the three names match, HQCode, HQName,
                                    // ClusterCode and ClusterName keep their previous values.
                                    if (et_hq.getText().toString().equalsIgnoreCase(DcrPlanOrigjson.optString("HQNm"))) {
                                        HQCode = DcrPlanOrigjson.optString("HQCd");
                                        HQName = DcrPlanOrigjson.optString("HQNm");
                                        ClusterCode = DcrPlanOrigjson.optString("clusterid");
                                        ClusterName = DcrPlanOrigjson.optString("clstrName");
                                    } else if (et_hq.getText().toString().equalsIgnoreCase(DcrPlanOrigjson.optString("HQNm2"))) {
                                        HQCode = DcrPlanOrigjson.optString("HQCd2");
                                        HQName = DcrPlanOrigjson.optString("HQNm2");
                                        ClusterCode = DcrPlanOrigjson.optString("clusterid2");
                                        ClusterName = DcrPlanOrigjson.optString("clstrName2");
                                    } else if (et_hq.getText().toString().equalsIgnoreCase(DcrPlanOrigjson.optString("HQNm3"))) {
                                        HQCode = DcrPlanOrigjson.optString("HQCd3");
                                        HQName = DcrPlanOrigjson.optString("HQNm3");
                                        ClusterCode = DcrPlanOrigjson.optString("clusterid3");
                                        ClusterName = DcrPlanOrigjson.optString("clstrName3");
                                    }
                                } else {
                                    HQCode = DcrPlanOrigjson.optString("HQCd");
                                    HQName = DcrPlanOrigjson.optString("HQNm");
                                    ClusterCode = DcrPlanOrigjson.optString("clusterid");
                                    ClusterName = DcrPlanOrigjson.optString("clstrName");
                                }

                                // TP_cluster is read from the same record whichever HQ was chosen,
                                // so the filter below does not depend on that choice.
                                TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                                JSONArray arrJsonCust = new JSONArray(strRet);
                                JSONObject jsonObj;
                                if (arrJsonCust.length() > 0) {
                                    String clustname = "";
                                    for (int j = 0; j < arrJsonCust.length(); j++) {
                                        jsonObj = arrJsonCust.getJSONObject(j);
                                        String cluster_codenew = jsonObj.getString("id");
                                        if (("," + TPClusterCode).indexOf("," + cluster_codenew + ",") > -1) {
                                            String cluster_name = jsonObj.getString("name");
                                            boolean bCheckProd = ("," + TPClusterCode).contains("," + cluster_codenew + ",");
                                            Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                                            Clust_list.add(object);
                                            Clust_listtp.add(object);
                                            clustname = clustname + cluster_name + ",";
                                        }
                                    }
                                    Clust_list_temp.clear();
                                    Clust_list_temp.addAll(Clust_list);
                                    arrayList_clust.clear();
                                    arrayList_clust.addAll(Clust_list);
                                    if (!clustname.equalsIgnoreCase("")) {
                                        et_clustrers.setText(clustname);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Clust_list.clear();
                            Clust_listtp.clear();
                            JSONArray DcrPlanOrigjsonarray = new JSONArray(TP_And_DCR_Data);
                            JSONObject DcrPlanOrigjson = DcrPlanOrigjsonarray.getJSONObject(0);
                            ClusterCode = DcrPlanOrigjson.optString("clusterid");
                            ClusterName = DcrPlanOrigjson.optString("clstrName");
                            TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                            JSONArray arrJsonCust = new JSONArray(strRet);
                            JSONObject jsonObj;
                            if (arrJsonCust.length() > 0) {
                                String clustname = "";
                                for (int i = 0; i < arrJsonCust.length(); i++) {
                                    jsonObj = arrJsonCust.getJSONObject(i);
                                    String cluster_codenew = jsonObj.getString("id");
                                    if (("," + TPClusterCode).indexOf("," + cluster_codenew + ",") > -1) {
                                        String cluster_name = jsonObj.getString("name");
                                        boolean bCheckProd = ("," + TPClusterCode).contains("," + cluster_codenew + ",");
                                        Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                                        Clust_list.add(object);
                                        Clust_listtp.add(object);
                                        clustname = clustname + cluster_name + ",";
                                    }
                                }
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);
                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                if (!clustname.equalsIgnoreCase("")) {
                                    et_clustrers.setText(clustname);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            try {
                // No tour-plan restriction applies: every cluster is listed, and only ids in
                // strClustIDnew start checked.
                Clust_list.clear();
                Clust_listtp.clear();
                JSONArray arrJsonCust = new JSONArray(strRet);
                JSONObject jsonObj;
                if (arrJsonCust.length() > 0) {
                    for (int i = 0; i < arrJsonCust.length(); i++) {
                        try {
                            jsonObj = arrJsonCust.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObj = null;
                        }
                        String cluster_codenew = jsonObj.getString("id");
                        String cluster_name = jsonObj.getString("name");
                        boolean bCheckProd = ("," + strClustIDnew).contains("," + cluster_codenew + ",");
                        Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                        Clust_list.add(object);
                        Clust_listtp.add(object);
                    }
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);
                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }






    public void ShowMultipleClusterAlert() {

        Log.d("clust_status", String.valueOf(Clust_status));

        // Once a confirmation sets Clust_status to 1, the cluster data is not parsed again, so
        // reopening the dialog keeps the earlier ticks and list.
        if (Clust_status != 1) {

            String StrClusterData;
            // CustomerMeList must hold at least one entry. MR users read their own town master,
            // and all others read the master of hd_sfcode.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                StrClusterData = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));
            } else {
                StrClusterData = GetSQLiteData("town_master_" + hd_sfcode);
            }

            // Absent, empty, "null" and "[]" data leave the current cluster list untouched.
            if (StrClusterData != null && !StrClusterData.isEmpty()) {
                if (!StrClusterData.equals("null")) {
                    if (!StrClusterData.equalsIgnoreCase("[]")) {
                        // A getmulti_cluster value of "0" selects the multi-cluster parser, and
                        // any other value selects the single-cluster parser.
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                            ParseJsonMultiClusterData(StrClusterData);
                        } else {
                            ParseJsonSingleClusterData(StrClusterData);
                        }
                    }
                }
            }
        }


        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyDayPlanOldActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_searchheader_mul = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        // The dialog cannot be cancelled, so the Done button is the only way to close it.
        builder.setCancelable(false);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        RecyclerView dailogRv_list = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new MultiClusterCheckAdapter(Clust_list, getApplicationContext(), new OnCampaignClicklistener_cluster() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass_clust worker) {
                if (worker != null) {
                    listSelectedclust.add(worker);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass_clust worker) {
                if (worker != null) {
                    listSelectedclust.remove(worker);
                }
            }
        });
        // Done sits on the negative button, which is the only button this dialog has.
        builder.setNegativeButton(getResources().getString(R.string.done), (di, i) -> {
            // On the first confirmation with nothing ticked, every listed cluster is taken
            if (Clust_list.size() > 0) {
                if (listSelectedclust.size() == 0) {
                    // FirstTimeClusterEmpty becomes "1" after the first confirmation that has a
                    // selection. From then on, confirming with nothing ticked clears the field
                    // instead of taking every cluster.
                    if (FirstTimeClusterEmpty.equalsIgnoreCase("")) {
                        listSelectedclust.addAll(Clust_list);
                    }
                }
            }

            if (listSelectedclust.size() > 0) {
                FirstTimeClusterEmpty = "1";
                // Clearing the search fires the TextWatcher, which refills Clust_list with every
                // cluster from arrayList_clust. It must run before the loop below, or ticked
                // clusters hidden by the filter would be dropped from the result.
                editText.getText().clear();
                strClustID = "";
                strClustName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                String selectedUsers = "";
                String selectedUsersval = "";
                // The result comes from the isChecked flags on the full list, not from
                // listSelectedclust. Ids and names each keep a trailing comma. For example,
                // ticking A (id 11) and B (id 12) gives "11,12," and "A,B,".
                for (Multicheckclass_clust s : Clust_list) {
                    if (s.isChecked()) {
                        selectedUsers = selectedUsers + s.getStrname() + ",";
                        Log.d("selectedUsersval", selectedUsers);
                        selectedUsersval = selectedUsersval + s.getStrid() + ",";
                        Log.d("selectedUsersval", selectedUsersval);
                        strClustID = selectedUsersval;
                        strClustName = selectedUsers;
                        et_clustrers.setText(selectedUsers);
                        // str_clusterid receives the names string, and the id fields receive the
                        // ids string.
                        Dcrdatas.str_clusterid = strClustName;
                        Dcrdatas.multicluster = strClustID;
                        cluster_id = strClustID;
                        strClustIDnew = strClustID;
                        Dcrdatas.mypln_clusterid = strClustID;
                        Dcrdatas.mypln_cluster = strClustName;
                        Dcrdatas.missed_cluster = strClustName;
                    }
                }
                listSelectedClustnew.clear();
                listSelectedClustnew.addAll(listSelectedclust);
                // Selections were recorded but none is checked, so the field and the multicluster
                // value are cleared.
                if (strClustName.equalsIgnoreCase("")) {
                    et_clustrers.setText("");
                    Dcrdatas.multicluster = "";
                }
                Clust_status = 1;
                Log.d("listSelectedClustnew", String.valueOf(listSelectedClustnew.size()));
            } else {
                et_clustrers.setText("");
                Dcrdatas.multicluster = "";


            }
            di.dismiss();
        });

        dailogRv_list.setLayoutManager(new LinearLayoutManager(MyDayPlanOldActivity.this));
        dailogRv_list.setItemAnimator(new DefaultItemAnimator());
        dailogRv_list.setAdapter(muladapter);
        android.app.AlertDialog b = builder.create();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is lowercased with the default locale, the same locale the filter uses
                // for names.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                FilterMultiCluster(text);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        b.show();


    }

    /**
     * Clust_list is the list the adapter shows, and arrayList_clust holds every cluster. An empty
     * query restores them all, and any other query keeps names that contain it, ignoring case.
     * This needs muladapter, which is only set once the dialog has been built.
     */
    public void FilterMultiCluster(String text) {
        String charText = text.toLowerCase(Locale.getDefault());
        Clust_list.clear();
        if (charText.length() == 0) {
            Clust_list.addAll(arrayList_clust);
        } else {
            for (Multicheckclass_clust wp : arrayList_clust) {
                if (wp.getStrname().toLowerCase().contains(charText)) {
                    Clust_list.add(wp);
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Only the first row is read. Without a row the result is "", not null, and the cursor is
     * always closed.
     */
    public String GetSQLiteData(String strKey) {
        String value = "";
        Cursor mCur = sqlite.getAllMasterSyncData(strKey);
        if (mCur.moveToFirst()) {
            value = mCur.getString(mCur.getColumnIndex("Master_Sync_Values"));
            Log.d(strKey, value);
        }
        mCur.close();
        return value;
    }

    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            // The permission request runs asynchronously with request code 1, so false here means
            // "asked", not "refused".
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    /**
     * The GPS settings prompt appears only when permission is already held. Otherwise only the
     * permission request is made.
     */
    public void EnableGPS() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationFineGranted = isFineLocationPermissionGranted();
        if (locationFineGranted) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }

    }

    public void location() {
        gpsTrack = new GPSTracker(MyDayPlanOldActivity.this);
        if (!gpsTrack.canGetLocation()) {
            Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        } else {
            LocationRequest locationRequest = new LocationRequest();
            // Updates are asked for every 10 s and accepted as often as every 3 s. Only the first
            // result is kept, because the callback removes itself.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // The method returns silently when neither fine nor coarse permission is held.
            if (ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.getFusedLocationProviderClient(MyDayPlanOldActivity.this).
                    requestLocationUpdates(locationRequest, new LocationCallback() {
                        @Override
                        public void onLocationResult(@NonNull LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                            // Only a single fix is needed
                            LocationServices.getFusedLocationProviderClient(getApplicationContext()).removeLocationUpdates(this);
                            if (locationResult.getLocations().size() > 0) {
                                // A result can carry several fixes. The last one in the batch is
                                // used.
                                int index = locationResult.getLocations().size() - 1;
                                double latitude = locationResult.getLocations().get(index).getLatitude();
                                double longitude = locationResult.getLocations().get(index).getLongitude();
                                Location mLocation = new Location("providerNA");
                                mLocation.setLatitude(latitude);
                                mLocation.setLongitude(longitude);
                                selLat = "";
                                selLong = "";
                                selLat = String.valueOf(latitude);
                                selLong = String.valueOf(longitude);
                                Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);
                                // String.valueOf(0.0) is "0.0", so a coordinate of exactly zero is
                                // treated as no fix, and the alert offers a retry.
                                if (!selLat.equals("0.0") && !selLong.equals("0.0")) {
                                    if (!selLat.equals("") && !selLong.equals("")) {

                                    } else {
                                        ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                    }
                                } else {
                                    ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                }
                            }
                        }
                    }, Looper.getMainLooper());


        }
    }

    /**
     * This method behaves the same as location(), but its retry alert still calls location().
     */
    public void location1() {
        gpsTrack = new GPSTracker(MyDayPlanOldActivity.this);
        if (!gpsTrack.canGetLocation()) {
            Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        } else {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            if (ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.getFusedLocationProviderClient(MyDayPlanOldActivity.this).
                    requestLocationUpdates(locationRequest, new LocationCallback() {
                        @Override
                        public void onLocationResult(@NonNull LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                            // Only a single fix is needed
                            LocationServices.getFusedLocationProviderClient(getApplicationContext()).removeLocationUpdates(this);
                            if (locationResult.getLocations().size() > 0) {
                                int index = locationResult.getLocations().size() - 1;
                                double latitude = locationResult.getLocations().get(index).getLatitude();
                                double longitude = locationResult.getLocations().get(index).getLongitude();
                                Location mLocation = new Location("providerNA");
                                mLocation.setLatitude(latitude);
                                mLocation.setLongitude(longitude);
                                selLat = "";
                                selLong = "";
                                selLat = String.valueOf(latitude);
                                selLong = String.valueOf(longitude);
                                Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);
                                if (!selLat.equals("0.0") && !selLong.equals("0.0")) {
                                    if (!selLat.equals("") && !selLong.equals("")) {

                                    } else {
                                        ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                    }
                                } else {
                                    ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                }
                            }
                        }
                    }, Looper.getMainLooper());


        }
    }

    /**
     * Every call builds and shows a new dialog, whatever is already on screen.
     */
    public void ShowAlertLocation(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(msg);

        alertDialog.setButton(resources.getString(R.string.ok), (dialog, which) -> {

            // OK retries through location(), not location1(). Each retry that still yields zero
            // coordinates shows this alert again.
            location();

        });


        alertDialog.show();
    }

    public void showSettingsAlert() {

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
     * The tour plan is used only when the TP-based flag is "0". Otherwise the stored plan is
     * parsed as it stands.
     */
    public void SetMyDayPlanAsPerTP() {
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
            // When plans follow the tour plan and the first save was made today, "mypln" is
            // rewritten from the stored day plan before it is read below.
            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanOldActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd")))
            {
                Log.d("SetMyDayPlanAsPerTP", sqlite.getMyDayPlanDetails());
                InsertTable("mypln",sqlite.getMyDayPlanDetails());
            }
        }

        String strMyDayPlan = GetSQLiteData("mypln");
        // An empty, "null" or "[]" value counts as no plan for today.
        if (strMyDayPlan.equals("") || strMyDayPlan.isEmpty() || strMyDayPlan.equals("null") || strMyDayPlan.equals("[]")) {
            //check TP available TP is there then creat mydayplan
            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
                String tpdata = GetSQLiteData("tourplan_current");
                JSONArray tpdataArr;
                try {
                    if (!tpdata.equalsIgnoreCase("") && !tpdata.equalsIgnoreCase("null") && !tpdata.isEmpty()) {
                        tpdataArr = new JSONArray(tpdata);
                    } else {
                        tpdataArr = new JSONArray("[]");
                    }
                    // When entries exist but none is dated today, the method ends without creating
                    // a plan or leaving the screen.
                    if (tpdataArr.length() > 0) {
                        for (int i = 0; i < tpdataArr.length(); i++) {
                            JSONObject tpobj = tpdataArr.getJSONObject(i);
                            // TPDt is a nested object. Its JSON text is parsed again to read
                            // "date", which must match today in the form "yyyy-MM-dd 00:00:00",
                            // such as "2000-01-31 00:00:00".
                            JSONObject tpDate = new JSONObject(tpobj.getString("TPDt"));
                            if (TimeUtils.GetCurrentDateTime("yyyy-MM-dd 00:00:00").equals(tpDate.getString("date"))) {
                                //TP approved
                                if (tpobj.getString("Change_Status").equals("3")) {
                                    //Create dayplan
                                    JSONArray jsonArrayMyPlan = new JSONArray();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("SFCode", tpobj.getString("SFCode"));
                                    // putOpt copies the TPDt object itself, not its string form.
                                    jsonObject.putOpt("TPDt", tpobj.getJSONObject("TPDt"));
                                    jsonObject.put("worktype", tpobj.getString("WTCode"));
                                    jsonObject.put("WTNm", tpobj.getString("WTName"));
                                    jsonObject.put("FWFlg", tpobj.getString("FWFlg"));
                                    jsonObject.put("subordinateid", tpobj.getString("HQCodes"));
                                    jsonObject.put("HQNm", tpobj.getString("HQNames"));
                                    jsonObject.put("clusterid", tpobj.getString("ClusterCode"));
                                    jsonObject.put("clstrName", tpobj.getString("ClusterName"));
                                    jsonObject.put("remarks", tpobj.getString("DayRemarks"));
                                    jsonObject.put("TpVwFlg", "2");
                                    jsonObject.put("TP_Doctor", tpobj.getString("Dr_Code") + "," + tpobj.getString("Dr_two_code") + "," + tpobj.getString("Dr_three_code") + ",");
                                    // Each TP_ field joins three slots with a trailing comma.
                                    // Cluster codes C1, C2 and C3 give "C1,C2,C3,", and empty
                                    // second and third slots give "C1,,,".
                                    jsonObject.put("TP_cluster", tpobj.getString("ClusterCode") + "," + tpobj.getString("ClusterCode2") + "," + tpobj.getString("ClusterCode3") + ",");
                                    jsonObject.put("TP_worktype", tpobj.getString("WTCode") + "," + tpobj.getString("WTCode2") + "," + tpobj.getString("WTCode3") + ",");
                                    jsonObject.put("TP_HQCode", tpobj.getString("HQCodes") + "," + tpobj.getString("HQCodes2") + "," + tpobj.getString("HQCodes3") + ",");
                                    jsonArrayMyPlan.put(jsonObject);
                                    InsertTable("mypln", jsonArrayMyPlan.toString());
                                    Log.d("SetMyDayPlanAsPerTP", "MyDayPlan Created from MyDayPlanOldActivity.");

                                    Dcrdatas.tpcluster= tpobj.getString("ClusterCode") + "," + tpobj.getString("ClusterCode2") + "," + tpobj.getString("ClusterCode3") + ",";
                                    Dcrdatas.tpworktype= tpobj.getString("WTCode") + "," + tpobj.getString("WTCode2") + "," + tpobj.getString("WTCode3") + ",";
                                    Dcrdatas.TPHQCodes= tpobj.getString("HQCodes") + "," + tpobj.getString("HQCodes2") + "," + tpobj.getString("HQCodes3") + ",";

                                    // The activity finishes and restarts with its own launching
                                    // intent and no transition animation, so the screen reloads
                                    // with the plan just stored.
                                    Intent intent = getIntent();
                                    overridePendingTransition(0, 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(intent);
                                } else {
                                    Shared_Preference_Common.putTPCompulsory(MyDayPlanOldActivity.this, "1");
                                    Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanOldActivity.this, "0", "");
                                    Intent res = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                                    Toast.makeText(MyDayPlanOldActivity.this, Shared_Preference_Common.GetTPCMNotApprovedStatus(MyDayPlanOldActivity.this), Toast.LENGTH_LONG).show();
                                    res.putExtra("Skip_mand", "1");
                                    res.putExtra("tagID", "0");
                                    res.putExtra("TYPE", "1");
                                    res.putExtra("TYPEnew", "1");
                                    res.putExtra("lastseen", "current");
                                    res.putExtra("skip_month", "0");
                                    startActivity(res);
                                    finish();
                                }
                            }
                        }
                    } else {
                        //TP Not Generated
                        Shared_Preference_Common.putTPCompulsory(MyDayPlanOldActivity.this, "1");
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanOldActivity.this, "0", "");
                        Intent res = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        Toast.makeText(MyDayPlanOldActivity.this, Shared_Preference_Common.GetTPCMNotApprovedStatus(MyDayPlanOldActivity.this), Toast.LENGTH_LONG).show();
                        res.putExtra("Skip_mand", "1");
                        res.putExtra("tagID", "0");
                        res.putExtra("TYPE", "1");
                        res.putExtra("TYPEnew", "1");
                        res.putExtra("lastseen", "current");
                        res.putExtra("skip_month", "0");
                        startActivity(res);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A stored plan exists, so no tour plan lookup is needed.
            ParseJSONMyDayPlanData(strMyDayPlan);
        }
    }













    /**
     * Reads the day plan JSON array, stores each row into Dcrdatas, the statics and shared
     * preferences, then fills the form from the last row. TPFLAG 2 builds the form from TP data
     * here. TPFLAG 1 and 0 hand off to the deviated or non-deviated setup. An empty array changes
     * nothing. Tp_start, Tp_end and the input views must be set first. CustomerMeList must have an
     * entry wherever its first element is read.
     */
    private void ParseJSONMyDayPlanData(String planString) {

        try {
            String subordinateid = "";
            String remarks = "";
            String cluster_name = "";
            String clusterid = "";
            String worktype = "";
            try {
                Calendar c = Calendar.getInstance();
                // Locale.ENGLISH keeps digits and separators in ASCII whatever the device locale.
                // The timestamp is taken once, so every row is saved with the same time.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String formattedDate = df.format(c.getTime());
                try {
                    JSONArray json = new JSONArray(planString);
                    if (json.length() > 0) {
                        // Every row overwrites the same fields and statics. With several rows, the
                        // last row decides the work type, clusters, TPFLAG and the UI built after
                        // the loop. This loop's i shadows the field i.
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonobject = json.getJSONObject(i);
                            String sfcode = jsonobject.optString("SFCode");
                            worktype = jsonobject.optString("worktype");
                            Dcrdatas.mypln_worktype=worktype;
                            worktypename = jsonobject.optString("WTNm");
                            Dcrdatas.mypln_worktypename=worktypename;
                            flag_plan = jsonobject.optString("FWFlg");
                            subordinateid = jsonobject.optString("subordinateid");
                            hd_sfcode = subordinateid;
                            // With FWFlg "N" the row's SFCode becomes subordinateid1; otherwise
                            // subordinateid is used. hd_sfcode always takes subordinateid.
                            if (flag_plan.equals("N")) {
                                subordinateid1 = sfcode;
                            } else {
                                subordinateid1 = subordinateid;
                            }
                            clusterid = jsonobject.optString("clusterid");
                            clusters1 = clusterid;
                            cluster_id = clusterid;
                            strClustIDnew = clusterid;
                            Dcrdatas.mypln_clusterid=clusterid;
                            cluster_name = jsonobject.optString("clstrName");
                            Dcrdatas.mypln_cluster=cluster_name;
                            remarks = jsonobject.optString("remarks");
                            Dcrdatas.multicluster=clusterid;
                            // optInt returns 0 when a key is missing or not numeric. So a row
                            // without "TpVwFlg" ends up on the TPFLAG == 0 path below.
                            DEV_TP = jsonobject.optInt("devflg");
                            TPFLAG1 = jsonobject.optInt("TpVwFlg");
                            TPFLAG = jsonobject.optInt("TpVwFlg");
                            // TP values are copied only when TP-based DCR is "0", both TP bounds
                            // are not "0" and dcr_status is below 4. Otherwise they are reset to
                            // "", because Dcrdatas fields are static and would keep values from an
                            // earlier plan. Later checks against "" rely on this reset.
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Tp_start.equals("0") && !Tp_end.equals("0") && (dcr_status < 4)) {
                                Dcrdatas.tpdoctor = jsonobject.optString("TP_Doctor");
                                Dcrdatas.tpcluster = jsonobject.optString("TP_cluster");
                                Dcrdatas.tpworktype = jsonobject.optString("TP_worktype");
                            } else {
                                Dcrdatas.tpdoctor = "";
                                Dcrdatas.tpcluster = "";
                                Dcrdatas.tpworktype = "";
                            }
                            // This is called once per row, with that row's values and the TP
                            // doctor value set just above.
                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, worktype, worktypename, clusterid, cluster_name, subordinateid1, formattedDate, TPFLAG, Dcrdatas.tpdoctor, true);
                        }
                        // TPFLAG now holds the value from the last row parsed.
                        if (TPFLAG == 2) {
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Tp_start.equals("0") && !Tp_end.equals("0") && (dcr_status < 4)) {
                                et_worktype.setEnabled(true);
                                // Users with designation "MR" never get the HQ field enabled or
                                // its card shown in this method.
                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                    et_hq.setEnabled(true);
                                }
                                et_clustrers.setEnabled(true);
                                if (!Dcrdatas.tpworktype.equals("")) {
                                    String MastTpWorkType = Dcrdatas.tpworktype;
                                    // tpworktype is a comma-separated list of work type ids, each
                                    // looked up in worktype_list1id1. worktype_list1id1,
                                    // worktype_list11, worktype_list1terr and worktype_list1tflag
                                    // are read at the same index, so they must stay the same
                                    // length and order. Repeated ids are added once, in TP order.
                                    // For example, "7,3,7" yields ids [7, 3].
                                    String[] split_tpworktype = MastTpWorkType.split(",");
                                    worktype_list1.clear();
                                    worktype_list1id.clear();
                                    worktype_list1flag.clear();
                                    TerrSlFlg_list.clear();
                                    // With a deviation reset of "4", the lists just cleared stay
                                    // empty, so no TP work type is offered and et_worktype is not
                                    // set here.
                                    if (!Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("4")) {
                                        for (String spwt : split_tpworktype) {
                                            for (int i = 0; i < worktype_list1id1.size(); i++) {
                                                if (spwt.equals(worktype_list1id1.get(i))) {
                                                    if (!worktype_list1id.contains(spwt)) {
                                                        String wt = worktype_list11.get(i);
                                                        worktype_list1.add(wt);
                                                        worktype_list1id.add(spwt);
                                                        worktype_list1flag.add(worktype_list1terr.get(i));
                                                        TerrSlFlg_list.add(worktype_list1tflag.get(i));
                                                        worktype_status = 1;
                                                        if (worktype.equalsIgnoreCase(worktype_list1id1.get(i))) {
                                                            et_worktype.setText(worktype_list11.get(i));
                                                            // Here the cluster and HQ cards follow the territory
                                                            // flag being "F". The loops further down use
                                                            // TerrSlFlg_list being "Y" instead.
                                                            if (worktype_list1terr.get(i).equalsIgnoreCase("F")) {
                                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                                    card_view_hq.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                card_view_cluster.setVisibility(View.GONE);
                                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                                    card_view_hq.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    Cluster_list1.clear();
                                    Clust_list.clear();
                                    // A multi_cluster value of "0" uses the checkable
                                    // Multicheckclass_clust lists. Any other value uses the JSON
                                    // cluster objects and plain text in et_clustrers.
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                        ArrayList<Multicheckclass_clust> tempList = new ArrayList<>();
                                        if (TPFLAG == 1 || TPFLAG == 2) {
                                            ArrayList<String> sp_tp_clu = new ArrayList<>();
                                            // The TP cluster list decides which master clusters
                                            // are offered, and the plan's own clusterid decides
                                            // which of them start checked. For example, tpcluster
                                            // "11,12" with clusterid "12" gives Clust_list [11
                                            // unchecked, 12 checked], in Clust_listtp order.
                                            Collections.addAll(sp_tp_clu, Dcrdatas.tpcluster.split(","));
                                            ArrayList<String> sp_dev_clu = new ArrayList<>();
                                            Collections.addAll(sp_dev_clu, clusterid.split(","));
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                if (sp_tp_clu.contains(Clust_listtp.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    tempList.add(aa);
                                                }
                                            }
                                            for (int i = 0; i < tempList.size(); i++) {
                                                if (sp_dev_clu.contains(tempList.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(tempList.get(i).getStrid(), tempList.get(i).getStrname(), "", true);
                                                    Clust_list.add(aa);
                                                } else {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(tempList.get(i).getStrid(), tempList.get(i).getStrname(), "", false);
                                                    Clust_list.add(aa);
                                                }
                                            }
                                            // The cluster text is overwritten with the plan's name
                                            // only while DeviateFlag is 0.
                                            if (DeviateFlag == 0) {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        } else {
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                // The TP cluster string and each id are wrapped in
                                                // commas so only whole ids match. For example,
                                                // ",12,5," contains ",5," but not ",1,", so id 1
                                                // does not match inside 12.
                                                String sppcluti_tp = "," + Dcrdatas.tpcluster + ",";
                                                if (sppcluti_tp.contains("," + Clust_listtp.get(i).getStrid() + ",")) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    Clust_list.add(aa);
                                                }
                                            }
                                        }
                                        // listSelectedclust is replaced with the same entries as
                                        // Clust_list, including their checked state.
                                        listSelectedclust.clear();
                                        listSelectedclust.addAll(Clust_list);
                                        Clust_status = 1;
                                    } else {
                                        // Each TP cluster id adds every Clusterlist object with a
                                        // matching "id". A missing "id" makes getString throw, and
                                        // the inner catch then ends the whole update.
                                        for (String spclu : Dcrdatas.tpcluster.split(",")) {
                                            for (int i = 0; i < Clusterlist.size(); i++) {
                                                JSONObject obj = Clusterlist.get(i);
                                                if (spclu.equals(obj.getString("id"))) {
                                                    Cluster_list1.add(obj);
                                                    Clust_status = 1;
                                                }
                                            }
                                            if (TPFLAG == 1) {
                                                if (clusterid.length() > 1 && cluster_name.length() > 1) {
                                                    // The cluster text is filled only while the field is
                                                    // empty, so text already present is kept.
                                                    if (et_clustrers.getText().toString().equals("")) {
                                                        et_clustrers.setText(cluster_name);
                                                    }
                                                } else if (clusterid.contains(",") || cluster_name.contains(",")) {
                                                    // replaceAll(",$", "") drops a single trailing comma
                                                    // from the name.
                                                    String cluname = cluster_name.replaceAll(",$", "");
                                                    if (et_clustrers.getText().toString().equals("")) {
                                                        et_clustrers.setText(cluname);
                                                    }
                                                } else if (et_clustrers.getText().toString().equals("")) {
                                                    et_clustrers.setText(cluster_name);
                                                }
                                            }
                                        }
                                    }
                                } else if (!Dcrdatas.tpcluster.equals("")) {
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                        if (!clusters1.equals("")) {
                                            SelectedClusters.clear();
                                            String spclu1 = clusters1;
                                            String[] spclu01 = spclu1.split(",");
                                            // Every Clust_listtp entry is kept. Those whose id
                                            // appears in clusters1 are marked checked, in
                                            // Clust_listtp order.
                                            Collections.addAll(temp_sel_cluster, spclu01);
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                if (temp_sel_cluster.contains(Clust_listtp.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", true);
                                                    SelectedClusters.add(aa);
                                                } else {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    SelectedClusters.add(aa);
                                                }
                                            }
                                            Clust_list.clear();
                                            Clust_list.addAll(SelectedClusters);
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                            Clust_status = 1;

                                        } else {
                                            Clust_listtp.clear();
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                Clust_list.add(aa);

                                            }
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                        }

                                    } else {
                                        // The field is filled only when empty, so an existing
                                        // value wins over the plan's cluster name.
                                        if (clusterid.length() > 1 && cluster_name.length() > 1) {
                                            if (et_clustrers.getText().toString().equals("")) {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        } else if (clusterid.contains(",") || cluster_name.contains(",")) {
                                            String cluname = cluster_name.replaceAll(",$", "");
                                            if (et_clustrers.getText().toString().equals("")) {
                                                et_clustrers.setText(cluname);
                                            }
                                        } else {
                                            if (et_clustrers.getText().toString().equals("")) {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        }
                                    }
                                } else {
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                        if (!clusters1.equals("")) {
                                            SelectedClusters.clear();
                                            String spclu1 = clusters1;
                                            String[] spclu01 = spclu1.split(",");
                                            Collections.addAll(temp_sel_cluster, spclu01);
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                if (temp_sel_cluster.contains(Clust_listtp.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", true);
                                                    SelectedClusters.add(aa);
                                                } else {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    SelectedClusters.add(aa);
                                                }
                                            }
                                            Clust_list.clear();
                                            Clust_list.addAll(SelectedClusters);
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                            Clust_status = 1;

                                        } else {
                                            Clust_listtp.clear();
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                Clust_list.add(aa);

                                            }
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                        }

                                    } else {
                                        // This sets text only when clusterid or cluster_name is
                                        // one character or shorter. The exact-id lookup below can
                                        // then replace the text. A comma-joined clusterid never
                                        // equals a single id, so a multi-cluster plan keeps the
                                        // name set here.
                                        if (clusterid.length() <= 1 || cluster_name.length() <= 1) {
                                            if (clusterid.contains(",") || cluster_name.contains(",")) {
                                                String cluname = cluster_name.replaceAll(",$", "");
                                                et_clustrers.setText(cluname);
                                            } else {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        }
                                        for (int i = 0; i < Cluster_list1.size(); i++) {
                                            JSONObject obj = Cluster_list1.get(i);
                                            if (clusterid.equals(obj.getString("id"))) {
                                                et_clustrers.setText(obj.getString("name"));

                                            }
                                        }
                                    }
                                    // The work type text and card visibility come from the entry
                                    // whose id matches the plan's work type, ignoring case. With
                                    // no match, both stay as they were.
                                    for (int i = 0; i < worktype_list1id.size(); i++) {
                                        if (worktype.equalsIgnoreCase(worktype_list1id.get(i))) {
                                            et_worktype.setText(worktype_list1.get(i));

                                            if (TerrSlFlg_list.get(i).equals("Y")) {
                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                    card_view_hq.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                card_view_cluster.setVisibility(View.GONE);
                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                    card_view_hq.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                                day_remark.setText(remarks);
                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    // HQ names and ids are parallel lists matched on
                                    // subordinateid, not subordinateid1.
                                    for (int i = 0; i < hq_list1.size(); i++) {
                                        if (subordinateid.equals(hq_list1id.get(i))) {
                                            et_hq.setText(hq_list1.get(i));

                                        }
                                    }
                                    et_hq.setEnabled(true);
                                }
                            } else {
                                et_worktype.setEnabled(true);
                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                    et_hq.setEnabled(true);
                                }
                                et_clustrers.setEnabled(true);

                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                    if (!clusters1.equals("")) {
                                        SelectedClusters.clear();
                                        String spclu1 = clusters1;
                                        String[] spclu01 = spclu1.split(",");
                                        Collections.addAll(temp_sel_cluster, spclu01);
                                        for (int i = 0; i < Clust_listtp.size(); i++) {
                                            if (temp_sel_cluster.contains(Clust_listtp.get(i).getStrid())) {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", true);
                                                SelectedClusters.add(aa);
                                            } else {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                SelectedClusters.add(aa);
                                            }
                                        }
                                        Clust_list.clear();
                                        Clust_list.addAll(SelectedClusters);
                                        listSelectedclust.addAll(Clust_list);
                                        // As in the TP branch, a non-zero DeviateFlag keeps the
                                        // cluster text already shown.
                                        if (DeviateFlag == 0) {
                                            et_clustrers.setText(cluster_name);
                                        }
                                        Clust_status = 1;

                                    } else {
                                        Clust_listtp.clear();
                                        for (int i = 0; i < Clust_listtp.size(); i++) {
                                            Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                            Clust_list.add(aa);

                                        }
                                        listSelectedclust.addAll(Clust_list);
                                        et_clustrers.setText(cluster_name);
                                    }

                                } else {
                                    if (clusterid.length() <= 1 || cluster_name.length() <= 1) {
                                        if (clusterid.contains(",") || cluster_name.contains(",")) {
                                            String cluname = cluster_name.replaceAll(",$", "");
                                            et_clustrers.setText(cluname);
                                        } else {
                                            et_clustrers.setText(cluster_name);
                                        }
                                    }
                                    // An exact id match replaces the text chosen just above with
                                    // the cluster object's "name".
                                    for (int i = 0; i < Cluster_list1.size(); i++) {
                                        JSONObject obj = Cluster_list1.get(i);
                                        if (clusterid.equals(obj.getString("id"))) {
                                            et_clustrers.setText(obj.getString("name"));

                                        }
                                    }
                                }
                                day_remark.setText(remarks);
                                for (int i = 0; i < worktype_list1id.size(); i++) {
                                    if (worktype.equalsIgnoreCase(worktype_list1id.get(i))) {
                                        et_worktype.setText(worktype_list1.get(i));
                                        if (TerrSlFlg_list.get(i).equals("Y")) {
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            card_view_cluster.setVisibility(View.GONE);
                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }

                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    for (int i = 0; i < hq_list1.size(); i++) {
                                        if (subordinateid.equals(hq_list1id.get(i))) {
                                            et_hq.setText(hq_list1.get(i));

                                        }
                                    }
                                }
                                // This runs after the work type and cards were set above, so a
                                // deviation reset of "4" always ends with an empty work type and
                                // hidden cluster card. For non-MR users the HQ card is hidden as
                                // well.
                                if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("4")) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        et_worktype.setText("");
                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.GONE);
                                    } else {
                                        et_worktype.setText("");
                                        card_view_cluster.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // The deviate card is considered only under the same TP window and
                            // dcr_status below 4 as the TP copy above, and only when TP deviation
                            // is "0".
                            if (Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0") && !Tp_start.equals("0") && !Tp_end.equals("0") && (dcr_status < 4)) {
                                if (TPFLAG >= 1) {
                                    if (TPFLAG == 1) {
                                        et_worktype.setEnabled(true);
                                        et_clustrers.setEnabled(true);
                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            et_hq.setEnabled(true);
                                        }
                                    } else {
                                        et_worktype.setEnabled(true);
                                        et_clustrers.setEnabled(true);
                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            et_hq.setEnabled(true);
                                        }
                                    }
                                    // After a deviation reset of "4", the deviate card stays
                                    // hidden even though fields are editable.
                                    if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("4")) {
                                        card_deviate.setVisibility(View.GONE);
                                    } else {
                                        card_deviate.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    et_worktype.setEnabled(true);
                                    et_clustrers.setEnabled(true);
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        et_hq.setEnabled(true);
                                    }
                                    card_deviate.setVisibility(View.GONE);
                                }
                            }
                        } else if (TPFLAG == 1) {
                            if (Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {
                                SetDeviatedMyDayPlan();
                            } else {
                                SetWithoutDeviatedMyDayPlan();
                            }
                        } else if (TPFLAG == 0) {
                            SetDeviatedMyDayPlan();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * This restores the saved plan into the form as it is, and builds the cluster choices limited
     * to the TP clusters.
     */
    private void SetWithoutDeviatedMyDayPlan() {
        String my_day_list = GetSQLiteData("mypln");
        // Nothing is restored when the stored plan is empty, the literal "null" or an empty JSON
        // array.
        if (!my_day_list.isEmpty() && !my_day_list.equals("null") && !my_day_list.equals("[]")) {
            String Cname = "";
            try {
                JSONArray jsonArray = new JSONArray(my_day_list);
                // Only the first stored plan entry is used.
                JSONObject jbj1 = jsonArray.getJSONObject(0);
                String subid = jbj1.getString("subordinateid");
                String cluseterid = jbj1.getString("clusterid");
                ClusterName = jbj1.getString("clstrName");
                // optString yields "" when TP_cluster is absent. The getString reads around it
                // throw instead, and that skips the rest of the method.
                TPClusterCode = jbj1.optString("TP_cluster");
                String OptionalName = jbj1.getString("WTNm");
                et_worktype.setText(OptionalName);
                String my_day_list1 = GetSQLiteData("mas_worktype");
                if (my_day_list1 != null) {
                    if (!my_day_list1.isEmpty() && !my_day_list1.equals("null") && !my_day_list1.equals("[]]")) {
                        ParseJsonWorkTypeData(my_day_list1);
                    }
                }
                if (jbj1.getString("FWFlg").equalsIgnoreCase("F")) {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        card_view_hq.setVisibility(View.VISIBLE);
                        if (jbj1.has("HQNm")) {
                            et_hq.setText(jbj1.getString("HQNm"));
                        }
                    }
                    card_view_cluster.setVisibility(View.VISIBLE);
                    // When multi-cluster is on, an MR with more than one saved cluster (a comma in
                    // the name) gets an empty field and has to pick again. Other designations get
                    // both the HQ and cluster fields cleared.
                    if (!Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            if (ClusterName.contains(",")) {
                                et_clustrers.setText("");
                            } else {
                                et_clustrers.setText(ClusterName);
                            }
                        } else {
                            card_view_hq.setVisibility(View.VISIBLE);
                            card_view_cluster.setVisibility(View.VISIBLE);
                            et_hq.setText("");
                            et_clustrers.setText("");
                        }
                    } else {
                        et_clustrers.setText(ClusterName);
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            try {
                                Clust_list.clear();
                                Clust_listtp.clear();
                                // Non-MR users load the subordinate's town master, while MR users
                                // load their own sfcode's master.
                                String my_day_list4 = GetSQLiteData("town_master_" + subid);
                                if (my_day_list4 != null && !my_day_list4.isEmpty() && !my_day_list4.equals("null") && !my_day_list4.equalsIgnoreCase("[]")) {
                                    JSONArray alljson = new JSONArray(my_day_list4);
                                    if (alljson.length() > 0) {
                                        for (int i = 0; i < alljson.length(); i++) {
                                            JSONObject json_data = alljson.getJSONObject(i);
                                            String Clusterid = json_data.getString("id");
                                            // ids are comma-separated; match whole ids only
                                            if ((","+TPClusterCode).indexOf(","+Clusterid+",")>-1) {
                                                String ClusterName = json_data.getString("name");
                                                // The selected flag uses the same whole-id test
                                                // against the plan's clusterid, so only clusters
                                                // named there start checked.
                                                boolean Cluster_Name = ("," + cluseterid).contains("," + Clusterid + ",");
                                                // Clust_list and Clust_listtp hold the same object,
                                                // so a change to its checked state shows in both
                                                // lists.
                                                Multicheckclass_clust multicheckclass_clust = new Multicheckclass_clust(Clusterid, ClusterName, "", Cluster_Name);
                                                Clust_list.add(multicheckclass_clust);
                                                Clust_listtp.add(multicheckclass_clust);
                                                Cname = Cname + ClusterName + ",";
                                            }
                                        }
                                        // These copies are refreshed only when the town master has
                                        // rows. If it has none, Clust_list is empty but
                                        // Clust_list_temp and arrayList_clust keep their earlier
                                        // contents.
                                        Clust_list_temp.clear();
                                        Clust_list_temp.addAll(Clust_list);
                                        arrayList_clust.clear();
                                        arrayList_clust.addAll(Clust_list);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                Clust_list.clear();
                                Clust_listtp.clear();
                                String my_day_list4 = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                                if (my_day_list4 != null && !my_day_list4.isEmpty() && !my_day_list4.equals("null") && !my_day_list4.equalsIgnoreCase("[]")) {
                                    JSONArray alljson = new JSONArray(my_day_list4);
                                    if (alljson.length() > 0) {
                                        // With no saved cluster selection, clusterid falls back to
                                        // the TP clusters, so every cluster listed below starts
                                        // checked.
                                        if (cluseterid.equalsIgnoreCase("")) {
                                            cluseterid = TPClusterCode;
                                        }
                                        for (int i = 0; i < alljson.length(); i++) {
                                            JSONObject json_data = alljson.getJSONObject(i);
                                            String Clusterid = json_data.getString("id");
                                            if ((","+TPClusterCode).indexOf(","+Clusterid+",")>-1) {
                                                String ClusterName = json_data.getString("name");
                                                boolean Cluster_Name = ("," + cluseterid).contains("," + Clusterid + ",");
                                                Multicheckclass_clust multicheckclass_clust = new Multicheckclass_clust(Clusterid, ClusterName, "", Cluster_Name);
                                                Clust_list.add(multicheckclass_clust);
                                                Clust_listtp.add(multicheckclass_clust);
                                                Cname = Cname + ClusterName + ",";
                                            }
                                        }
                                        Clust_list_temp.clear();
                                        Clust_list_temp.addAll(Clust_list);
                                        arrayList_clust.clear();
                                        arrayList_clust.addAll(Clust_list);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // For MR only the cluster card is hidden, because the HQ card is never shown
                    // to MR in this method.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                    } else {
                        card_view_cluster.setVisibility(View.GONE);
                    }
                }
                // Set on every successful parse, whether or not the plan is field work.
                Clust_status = 1;
                // A deviation reset value of "4" hides the deviation card. Any other value shows
                // it.
                if (Shared_Preference_Common.getDeviationResetedDetails(this).equalsIgnoreCase("4")) {
                    card_deviate.setVisibility(View.GONE);
                } else {
                    card_deviate.setVisibility(View.VISIBLE);
                }
                day_remark.setText(jbj1.getString("remarks"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The checks run in a fixed order, and only the first failing one is reported: work type, then
     * cluster (field work only), then remarks. Remarks are required when the remarks setting
     * equals "0".
     */
    private void ValidateToSaveMyDayPlan() {
        if (switchButton.isChecked()) {
            if (flag_plan.equalsIgnoreCase("F")) {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (et_clustrers.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        // The last HQ whose name equals the field text wins. With no match, sfcode
                        // keeps whatever it held from an earlier call, or "" initially.
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    // When the switch is on and all four settings match, the deviation alert is
                    // shown instead of saving directly.
                    if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")
                    ) {
                        ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                    } else {
                        SaveMyDayPlanDetails(sfcode, "0");
                    }
                    // Set only on the switch-on field-work path, whether the alert was shown or
                    // the plan was saved.
                    DeviateFlag = 1;
                }
            } else {
                // Non-field-work plans skip the cluster check.
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")
                ) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0")
                            && Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")
                    ) {
                        ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                    } else {
                        SaveMyDayPlanDetails(sfcode, "0");
                    }
                }
            }
        } else {
            // With the switch off, the plan is saved directly and no deviation alert is offered.
            if (flag_plan.equalsIgnoreCase("F")) {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (et_clustrers.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")
                ) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    SaveMyDayPlanDetails(sfcode, "0");
                }
            } else {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")
                ) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    SaveMyDayPlanDetails(sfcode, "0");
                }
            }
        }
    }

    /**
     * This rebuilds the work type lists from the master for deviation and restores the plan's HQ,
     * cluster and remarks into the form.
     */
    private void SetDeviatedMyDayPlan() {
        String my_day_list = GetSQLiteData("mypln");
        if (!my_day_list.isEmpty() && !my_day_list.equals("null") && !my_day_list.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(my_day_list);
                JSONObject jbj1 = jsonArray.getJSONObject(0);
                // The value is discarded, but getString throws if "worktype" is absent, which
                // skips everything that follows through the outer catch.
                jbj1.getString("worktype");
                String subid = jbj1.getString("subordinateid");
                String cluseterid = jbj1.getString("clusterid");
                String my_day_list1 = GetSQLiteData("mas_worktype");
                if (my_day_list1 != null) {
                    if (!my_day_list1.isEmpty() && !my_day_list1.equals("null") && !my_day_list1.equals("[]]")) {
                        try {
                            worktype_list1.clear();
                            worktype_list1id.clear();
                            worktype_list1flag.clear();
                            TerrSlFlg_list.clear();
                            worktype_list11.clear();
                            worktype_list1id1.clear();
                            worktype_list1terr.clear();
                            worktype_list1tflag.clear();
                            worktype_list1WtypCat.clear();
                            et_worktype.getText().clear();
                            JSONArray alljson = new JSONArray(my_day_list1);
                            for (int i = 0; i < alljson.length(); i++) {
                                JSONObject json_data = alljson.getJSONObject(i);
                                // Only work types whose TP_DCR contains "D" are offered here.
                                if (json_data.optString("TP_DCR").contains("D")) {
                                    String id1 = json_data.optString("id");
                                    String name = json_data.optString("name");
                                    String FWFlg = json_data.optString("FWFlg");
                                    String TerrSlFlg = json_data.optString("TerrSlFlg");
                                    // The eight lists stay index-aligned with one entry per
                                    // accepted work type.
                                    worktype_list1.add(name);
                                    worktype_list1id.add(id1);
                                    worktype_list1flag.add(FWFlg);
                                    TerrSlFlg_list.add(TerrSlFlg);
                                    worktype_list11.add(name);
                                    worktype_list1id1.add(id1);
                                    worktype_list1terr.add(FWFlg);
                                    worktype_list1tflag.add(TerrSlFlg);
                                    // The WtypCat list is filled only when the category setting is
                                    // "0". Otherwise it stays empty and is not aligned with the
                                    // other lists.
                                    if(Shared_Preference_Common.getCatneedFromSP(this).equals("0")){
                                        String WtypCat = json_data.optString("WtypCat");
                                        worktype_list1WtypCat.add(WtypCat);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Set even when the work type master was missing or failed to parse.
                worktype_status = 1;
                if (jbj1.getString("FWFlg").equalsIgnoreCase("F")) {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                        card_view_hq.setVisibility(View.VISIBLE);
                        et_hq.setText(jbj1.getString("HQNm"));
                    }
                    card_view_cluster.setVisibility(View.VISIBLE);
                    ClusterName = jbj1.getString("clstrName");
                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                        // ClusterName here holds the plan's clstrName, read just above.
                        et_clustrers.setText(ClusterName);
                    } else {
                        if (ClusterName.contains(",")) {
                            et_clustrers.setText("");
                        } else {
                            et_clustrers.setText(ClusterName);
                        }
                    }
                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                        // Unlike SetWithoutDeviatedMyDayPlan, no TP filter is applied here, so
                        // every cluster in the subordinate's town master is listed.
                        String my_day_list4 = GetSQLiteData("town_master_" + subid);
                        try {
                            Clust_list.clear();
                            Clust_listtp.clear();
                            Cluster_list1.clear();
                            Clust_list.clear();
                            JSONArray alljson = new JSONArray(my_day_list4);
                            if (alljson.length() > 0) {
                                for (int i = 0; i < alljson.length(); i++) {
                                    JSONObject json_data = null;
                                    try {
                                        json_data = alljson.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String Clusterid = json_data.getString("id");
                                    String ClusterName = json_data.getString("name");
                                    boolean Cluster_Name = ("," + cluseterid).contains("," + Clusterid + ",");
                                    Multicheckclass_clust multicheckclass_clust = new Multicheckclass_clust(Clusterid, ClusterName, "", Cluster_Name);
                                    Clust_list.add(multicheckclass_clust);
                                    Clust_listtp.add(multicheckclass_clust);
                                }
                                // Clust_status becomes 1 only when the town master had rows.
                                Clust_status = 1;
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);
                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                Log.d("Multicluster6", Clust_list_temp.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For MR, non-field-work leaves the cards and fields as they were.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                        et_hq.setText("");
                        et_clustrers.setText("");
                    }
                }
                ClusterName = jbj1.getString("clstrName");
                String OptionalName = jbj1.getString("WTNm");
                et_worktype.setText(OptionalName);
                // This overwrites whatever the multi-cluster branch above put in the field. Any
                // run that gets this far always ends with the saved clstrName shown.
                et_clustrers.setText(ClusterName);
                day_remark.setText(jbj1.getString("remarks"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }







    /**
     * Saves today's plan for whichuser, which is sent as SFMem, with insert_type sent as InsMode.
     * A plan flagged "L" is not posted. It opens the fragment screen with tag 47 instead. Holiday
     * and Weekly Off can only be saved when the matching edit setting is "0".
     */
    public void SaveMyDayPlanDetails(final String whichuser, String insert_type) {

        // This check uses flag_plan as it stands before the work-type lookup below can change it.
        if (flag_plan.equals("L")) {
            Dcrdatas.setTagId(47);
            Intent switchFragmentActivityIntent = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            switchFragmentActivityIntent.putExtra("tagID", 47);
            switchFragmentActivityIntent.putExtra("lastseen", "current");
            startActivity(switchFragmentActivityIntent);
            finish();
        } else if (et_worktype.getText().toString().equals("Holiday") && !Shared_Preference_Common.getEditHolidayFromSP(this).equals("0")) {
            Toast.makeText(this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        } else if (et_worktype.getText().toString().equals("Weekly Off") && !Shared_Preference_Common.getEditWeeklyOffFromSP(this).equals("0")) {
            Toast.makeText(this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        } else {

            try {
                // The dialog is not cancelable, so the user cannot submit again while a request is
                // running. onResponse, onFailure and the offline path dismiss it.
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                remark = day_remark.getText().toString();
                apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                final Calendar cal = Calendar.getInstance();
                // ENGLISH keeps the digits ASCII whatever the device locale is. The server and the
                // yyyy-MM-dd parse below both rely on that.
                final SimpleDateFormat simpleDateFormate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                Log.d("tpdoctor", "--" + Dcrdatas.tpdoctor + "---");
                // tp_flag is always "0" or "1". When Catneed is "0", only a non-MR user with the
                // switch off and TPFLAG1 not 0 gets "1". Otherwise "1" needs the switch off,
                // TPFLAG1 not 0 and dcr_status below 4.
                if (Catneed.equals("0")) {
                    // This reads CustomerMeList as it was before the list is reloaded from the
                    // login row further down.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        if (switchButton.isChecked())
                            tp_flag = "0";
                        else {
                            if (TPFLAG1 == 0)
                                tp_flag = "0";
                            else
                                tp_flag = "1";
                        }
                    } else
                        tp_flag = "0";
                } else {

                    // With the switch on, the TP doctor, cluster and work type are cleared, so the
                    // request sends empty strings for them.
                    if (switchButton.isChecked()) {
                        tp_flag = "0";
                        Dcrdatas.tpdoctor = "";
                        Dcrdatas.tpcluster = "";
                        Dcrdatas.tpworktype = "";
                        Log.d("doctp", Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype + "---" + Dcrdatas.tpworktype);
                    } else {

                        Log.d("DEV_TP", TPFLAG1 + "  " + DEV_TP);
                        if (TPFLAG1 == 0 && DEV_TP == 0) {
                            tp_flag = "0";
                        } else if (TPFLAG1 == 0 && DEV_TP == 1)
                            tp_flag = "0";
                        else if (dcr_status >= 4)
                            tp_flag = "0";
                        else
                            tp_flag = "1";
                    }
                }

                SQLite myDb = new SQLite(this);
                // Only the first login row is read. If there is none, curval keeps its earlier
                // value.
                Cursor rs = myDb.FetchLoginDetails();
                if (rs.moveToFirst()) {
                    String username = rs.getString(rs.getColumnIndex("Log_Values"));
                    curval = username;
                }
                rs.close();
                Gson gson = new Gson();

                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                String str_plantime = simpleDateFormate.format(cal.getTime());

                // The SF and division codes in the request come from this reloaded list, not from
                // the copy used above.
                CustomerMeList = gson.fromJson(curval, type);
                worktype = et_worktype.getText().toString();
                // Work types flagged "N" carry no cluster, so the name and id are blanked before
                // they are sent.
                if (flag_plan.equalsIgnoreCase("N")) {
                    clustername = "";
                    cluster_id = "";
                } else {
                    clustername = et_clustrers.getText().toString();
                }
                Log.d("cluster", flag_plan + "-" + worktype + " " + clustername);


                // With no preselected work type, the id and flag are matched by display name.
                // Otherwise they are matched by id, ignoring case. The loops do not break, so the
                // last match wins. With no match, id_plan and flag_plan keep their current values.
                id_plan = Dcrdatas.mypln_worktype;
                if (id_plan.equals(""))
                    for (int x = 0; x < worktype_list1.size(); x++) {
                        Log.d("worktype", worktype + "-" + id_plan + "//*" + worktype_list1id.get(x));
                        if (et_worktype.getText().toString().equals(worktype_list1.get(x))) {
                            id_plan = worktype_list1id.get(x);
                            flag_plan = worktype_list1flag.get(x);
                            Log.d("id work", id_plan + "  " + flag_plan);
                        }
                    }
                else
                    for (int x = 0; x < worktype_list1id.size(); x++) {
                        Log.d("worktype", worktype + "-" + id_plan + "//*" + worktype_list1id.get(x));
                        if (id_plan.equalsIgnoreCase(worktype_list1id.get(x))) {
                            // Only the part before the first dot is sent, so "12.5" becomes "12".
                            // id_plan changes inside the loop, so later entries are compared
                            // against the shortened value.
                            if (worktype_list1id.get(x).contains(".")) {
                                id_plan = worktype_list1id.get(x).substring(0, worktype_list1id.get(x).indexOf("."));
                                Log.d("worktype_list1id1234", id_plan);
                            } else
                                id_plan = worktype_list1id.get(x);

                            flag_plan = worktype_list1flag.get(x);
                            Log.d("id work", id_plan + "  " + flag_plan);
                        }
                    }

                 Log.d("cluster_id1234",cluster_id);

                // The position is taken at save time and sent as "lat:long". For example, 12.9716
                // and 77.5946 give "12.9716:77.5946".
                gpsTrack = new GPSTracker(this);
                selLat = String.valueOf(gpsTrack.getLatitude());
                selLong = String.valueOf(gpsTrack.getLongitude());
                Log.d("locate new", selLat + "-" + selLong);


                Log.d("Myplansub", id_plan + " ," + worktype + " ," + cluster_id + "," + clustername + " ," + tp_flag + " ," + flag_plan + " " + whichuser);


                JSONArray mainArr = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    final JSONObject params = new JSONObject();
                    params.put("SF", CustomerMeList.get(0).getSFCode());
                    params.put("Div", CustomerMeList.get(0).getDivisionCode());
                    params.put("SFMem", whichuser);
                    params.put("TPDt", str_plantime);
                    // A non-empty cluster id is also kept in Dcrdatas.strdevclusid, which the
                    // visit sync and the deviation alert read later. An empty id leaves that
                    // field's earlier value in place.
                    if (cluster_id.equals("")) params.put("Pl", "");
                    else {
                        params.put("Pl", cluster_id);
                        Dcrdatas.strdevclusid = cluster_id;
                    }
                    params.put("PlNm", clustername);
                    params.put("WT", id_plan);
                    params.put("Rem", day_remark.getText().toString());
                    params.put("WTNMm", worktype);
                    params.put("TpVwFlg", tp_flag);
                    params.put("Tpcluster", clusters1);
                    params.put("Tpheadquaters", subordinateid1);
                    // The TP_* keys are always present, with an empty string when unset.
                    if (!Dcrdatas.tpdoctor.equals(""))
                        params.put("TP_Doctor", Dcrdatas.tpdoctor);
                    else
                        params.put("TP_Doctor", "");

                    if (!Dcrdatas.tpcluster.equals(""))
                        params.put("TP_DocCluster", Dcrdatas.tpcluster);
                    else
                        params.put("TP_DocCluster", "");

                    if (!Dcrdatas.tpworktype.equals(""))
                        params.put("TP_Worktype", Dcrdatas.tpworktype);
                    else
                        params.put("TP_Worktype", "");

                    if (selLat.equals("") && selLong.equals(""))
                        params.put("location", "");
                    else
                        params.put("location", selLat + ":" + selLong);

                    params.put("InsMode", insert_type);
                    params.put("app_version", Shared_Preference_Common.getApp_version(this));
                    params.put("Mode", "Android-App");

                    Log.d("doctormyday", params.toString());
                    mainArr.put(jsonObject);
                    Log.d("array", mainArr.toString());

                    // axn selects the server action. The plan itself goes as the JSON text of
                    // params.
                    final Map<String, String> QryStrings = new HashMap<>();
                    QryStrings.put("axn", "save/todayTP");

                    Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(this) + "  " + str_plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(this));

                    Log.d("QStrmap mydayplan", QryStrings.toString());
                    Log.d("jsonarr mydayplan", mainArr.toString());
                    if (isNetworkConnected()) {
                        // Retrofit on Android delivers these callbacks on the main thread, so the
                        // dialogs, toasts and views below can be touched directly.
                        apiService.getDataAsJObj(AppConfig.getBaseurl(), QryStrings, params.toString()).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();

                                // Only 200 and 201 count as answers. Any other code just shows a
                                // toast and stores nothing.
                                if (response.code() != 200 && response.code() != 201) {
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    Toast.makeText(MyDayPlanOldActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        // A body without "success" or "update" throws
                                        // JSONException. The catch below only logs it, so nothing
                                        // is saved or shown.
                                        boolean flg = jsonObject.getBoolean("success");
                                        if (flg) {
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());
                                            // Stores an empty JSON array under "mypln".
                                            String qry = "[]";
                                            InsertTable("mypln", qry);
                                            // optInt gives 0 when the server omits TpVwFlg.
                                            int tp_dcr_status = jsonObject.optInt("TpVwFlg");

                                            SaveDayPlan(params.toString());
                                            //Check for mydayplan first save
                                            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("")) {
                                                Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanOldActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));

                                                GetMyDayPlanData();
                                            }

                                            //Goto Visit Sync

                                            if ((Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) && (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {

                                                if (flag_plan.equalsIgnoreCase("F")) {
                                                    SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                                } else {
                                                    SyncVisitData(flag_plan, worktype, "", "");
                                                }

                                            }

                                            // A non-MR user takes the SF code of the HQ whose name
                                            // matches the HQ field. If nothing matches, sfcode_sp
                                            // keeps its previous value. An MR user always uses
                                            // their own SF code.
                                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                                for (int x = 0; x < hq_list1.size(); x++) {
                                                    if (et_hq.getText().toString().equals(hq_list1.get(x))) {
                                                        sfcode_sp = hq_list1id.get(x);
                                                    }
                                                }
                                            } else {
                                                sfcode_sp = CustomerMeList.get(0).getSFCode();
                                            }
                                            Dcrdatas.hdid_sfcode = sfcode_sp;

                                            // The stored date and str_plantime are both parsed
                                            // with yyyy-MM-dd. parse stops after the pattern, so
                                            // the time part is ignored and only the day is
                                            // compared. An unparseable stored date throws
                                            // ParseException, which skips both writes inside the
                                            // try.
                                            if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this)) {
                                                String gotDate = Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this);
                                                Log.d("dateplan", gotDate + "  " + str_plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this));
                                                SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                                int c = 0;
                                                try {
                                                    Date date2 = dfDate.parse(gotDate);
                                                    Date date1 = dfDate.parse(str_plantime);

                                                    c = date2.compareTo(date1);
                                                    if (c == 0) {
                                                        Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                                    } else {
                                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);
                                                        Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                                        Log.d("putMydayplanInfoToSP1", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + str_plantime + "," + tp_dcr_status);
                                                    }

                                                    Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));

                                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);
                                                    Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                                    Log.d("putMydayplanInfoToSPnew", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + str_plantime + "," + tp_dcr_status);


                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                            } else {
                                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                                Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this) + "  " + str_plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this));
                                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);
                                                Log.d("putMydayplanInfoToSP", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + str_plantime + "," + tp_dcr_status);
                                            }

                                            // This runs on every successful online save, after the
                                            // branch above, with the last argument true.
                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);
                                            Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();

                                            // The deviation alert is shown only when all of these
                                            // hold: the switch is on, TP-based DCR is "0", manager
                                            // approval is not "0", and the deviation setting is
                                            // "0". In every other case the user goes home.
                                            if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")) {
                                                ShowAlertTPDeviation(whichuser, id_plan, name_plan, Dcrdatas.strdevclusid, clustername);
                                            } else {
                                                Dcrdatas.custlist = 2;
                                                Intent intent = new Intent(MyDayPlanOldActivity.this, HomeActivity.class);
                                                SharedPreferences.Editor editor = MyDayPlanOldActivity.this.getSharedPreferences(mypreference, Context.MODE_PRIVATE).edit();
                                                // The online path stores flag_plan, while the
                                                // offline path stores FinalFwFlag.
                                                editor.putString("statusKey", flag_plan);
                                                editor.apply();
                                                startActivity(intent);
                                            }
                                        } else {

                                            Log.d("alert123", tp_flag + "---" + Dcrdatas.strdevclusid + "---" + Dcrdatas.tpdoctor + "---" + Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype);


                                            // When tp_flag is "0", the TP doctor, cluster and work
                                            // type are cleared before the plan-change dialog
                                            // receives them.
                                            if (tp_flag.equalsIgnoreCase("0")) {
                                                Dcrdatas.tpdoctor = "";
                                                Dcrdatas.tpcluster = "";
                                                Dcrdatas.tpworktype = "";
                                            }
                                            Boolean update = jsonObject.getBoolean("update");
                                            Log.d("updt", String.valueOf(update));
                                            // When update is true, the plan-change dialog is shown
                                            // with the values just sent. Otherwise the server's
                                            // Msg is shown.
                                            if (update) {
                                                ShowAlertPlanChange(whichuser, tp_flag, Dcrdatas.strdevclusid, clustername, id_plan, worktype, Dcrdatas.tpdoctor, Dcrdatas.tpcluster, Dcrdatas.tpworktype);
                                            } else {
                                                AlertDialog myalertDialog = new AlertDialog.Builder(MyDayPlanOldActivity.this).create();
                                                myalertDialog.setTitle("SANSFE");
                                                myalertDialog.setMessage(jsonObject.getString("Msg"));
                                                myalertDialog.setButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.cancel());
                                                myalertDialog.show();
                                            }


                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }

                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                // A failed call only closes the dialog and logs the error. Nothing
                                // is stored locally and nothing is queued.
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Log.e("Reponse TAG", "onFailure : " + t);
                            }
                        });
                    } else {
                        // Offline, the plan is saved and the request body and query map are queued
                        // under "Mydayplanoffline" to be sent later.
                        SaveDayPlan(params.toString());
                        //Check for mydayplan first save
                        if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("")) {
                            Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanOldActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                        }
                        myDb.SaveEntryToLocal("Mydayplanoffline", params.toString(), QryStrings.toString(), "Mydayplan offline");
                        // There is no server TpVwFlg offline, so the locally computed flag (0 or
                        // 1) is stored instead.
                        int tp_dcr_status = Integer.parseInt(tp_flag);
                        //Goto Visit Sync
                        if ((Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) && (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                            if (flag_plan.equalsIgnoreCase("F")) {
                                SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                            } else {
                                SyncVisitData(flag_plan, worktype, "", "");
                            }
                        }


                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            for (int x = 0; x < hq_list1.size(); x++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(x))) {
                                    sfcode_sp = hq_list1id.get(x);
                                }
                            }
                        } else {
                            sfcode_sp = CustomerMeList.get(0).getSFCode();
                        }
                        Dcrdatas.hdid_sfcode = sfcode_sp;
                        // This repeats the online date handling, including the final write with
                        // true below.
                        if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this)) {
                            String gotDate = Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this);
                            SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            int c = 0;
                            try {
                                Date date2 = dfDate.parse(gotDate);
                                Date date1 = dfDate.parse(str_plantime);

                                c = date2.compareTo(date1);
                                if (c == 0) {
                                    Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this));
                                } else {
                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);

                                }

                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, false);

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanOldActivity.this);
                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);
                        }
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, str_plantime, tp_dcr_status, Dcrdatas.tpdoctor, true);

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(this, getResources().getString(R.string.myplnlocally), Toast.LENGTH_SHORT).show();

                        Dcrdatas.custlist = 2;
                        // "mypref" is reopened here, as on the online path. commit writes
                        // synchronously before HomeActivity starts.
                        sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        editor.putString("statusKey", FinalFwFlag);
                        editor.commit();
                        Intent home = new Intent(this, HomeActivity.class);
                        startActivity(home);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reshapes a today-plan payload into the vwMyDayPlan column names, so the local row has the
     * same keys as the rows fetched from the server. SF, TPDt, WT, WTNMm, SFMem, Pl and PlNm are
     * required: a missing one throws, and nothing is stored. Rem, TpVwFlg and TP_Doctor default to
     * "".
     */
    private void SaveDayPlan(String PlanDetails){
        try {
            JSONObject jsonObject = new JSONObject(PlanDetails);
            JSONArray jsonArray = new JSONArray();
            JSONObject jObj = new JSONObject();
            jObj.put("SFCode", jsonObject.getString("SF"));
            JSONObject jj = new JSONObject();
            // Only the date is kept, because the output pattern fixes the time at 00:00:00. For
            // example, a "… 14:35:10" plan time is stored as "… 00:00:00". It is stored as an
            // object with date, timezone_type and timezone, not as a plain string.
            jj.put("date",TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd 00:00:00", jsonObject.getString("TPDt")) );
            jj.put("timezone_type","3");
            jj.put("timezone","Asia/Kolkata");
            jObj.put("TPDt",jj);
            jObj.put("worktype", jsonObject.getString("WT"));
            jObj.put("WTNm", jsonObject.getString("WTNMm"));

            // Worktype rows are matched on name, ignoring case, against WTNMm, and the last match
            // wins. With no match, FWFlg is left out of the row and FinalFwFlag keeps its earlier
            // value. A malformed worktype list only skips this step.
            String worktypeList = GetSQLiteData("mas_worktype");
            if (worktypeList != null && !worktypeList.isEmpty()) {
                if (!worktypeList.equals("null")) {
                    try {
                        JSONArray worktypeListjSONArray = new JSONArray(worktypeList);
                        for (int i = 0; i < worktypeListjSONArray.length(); i++) {
                            JSONObject jobj = worktypeListjSONArray.getJSONObject(i);
                            if (jobj.getString("name").equalsIgnoreCase(jsonObject.getString("WTNMm"))) {
                                jObj.put("FWFlg", jobj.getString("FWFlg"));
                                FinalFwFlag = jobj.getString("FWFlg");
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            jObj.put("subordinateid",jsonObject.getString("SFMem"));
            // Unlike the worktype lookup, this has no try of its own. A malformed HQ list jumps to
            // the outer catch and aborts the save before either table is written.
            String HQList = GetSQLiteData("headquaters_master");
            if (HQList != null && !HQList.isEmpty()) {
                if (!HQList.equals("null")) {
                    JSONArray HQListjSONArray = new JSONArray(HQList);
                    for (int i = 0; i < HQListjSONArray.length(); i++) {
                        JSONObject jobj = HQListjSONArray.getJSONObject(i);
                        if (jobj.optString("id").equalsIgnoreCase(jsonObject.getString("SFMem"))) {
                            jObj.put("HQNm", jobj.getString("name"));
                        }
                    }
                }
            }

            jObj.put("clusterid",jsonObject.getString("Pl"));
            jObj.put("clstrName",jsonObject.getString("PlNm"));

            if(jsonObject.has("Rem")){
                jObj.put("remarks",jsonObject.getString("Rem"));
            }else
                jObj.put("remarks","");

            if(jsonObject.has("TpVwFlg")){
                jObj.put("TpVwFlg",jsonObject.getString("TpVwFlg"));
            }else
                jObj.put("TpVwFlg","");

            if(jsonObject.has("TP_Doctor")){
                jObj.put("TP_Doctor",jsonObject.getString("TP_Doctor"));
            }else
                jObj.put("TP_Doctor","");

            // These three come from shared Dcrdatas state, not from PlanDetails, so they hold
            // whatever was set there when the save runs.
            jObj.put("TP_cluster",Dcrdatas.tpcluster);
            jObj.put("TP_worktype",Dcrdatas.tpworktype);
            jObj.put("TP_HQCode",Dcrdatas.TPHQCodes);

            jsonArray.put(jObj);

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            // Deleting first keeps a single plan row. The same one-element array then also goes
            // into "mypln".
            dataBaseHelper.DeleteMyDayPlanDetails();
            dataBaseHelper.InsertMyDayPlanDetailsTable(jsonArray.toString());

            InsertTable("mypln",jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches today's plan rows from vwMyDayPlan and stores the reply under "mypln" on 200 or 201.
     * It shows no progress, and failures are dropped silently. It needs a stored login row: with
     * none, Gson yields null for "" and get(0) throws, which the JSONException catch does not
     * cover.
     */
    public void GetMyDayPlanData() {
        try {
            String Username = "";

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            Cursor sqLiteDatabase = dataBaseHelper.FetchLoginDetails();

            if (sqLiteDatabase.moveToFirst()) {
                Username = sqLiteDatabase.getString(sqLiteDatabase.getColumnIndex("Log_Values"));
            }
            sqLiteDatabase.close();

            Gson gson = new Gson();
            // This local list shadows the CustomerMeList field, which stays untouched.
            List<CustomerMe> CustomerMeList = gson.fromJson(Username, new TypeToken<List<CustomerMe>>() {
            }.getType());


            Calendar cal = Calendar.getInstance();
            // Locale.ENGLISH keeps the digits ASCII on every device locale. cdate is the device's
            // current date.
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dateObj = curFormater.format(cal.getTime());

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "table/list");
            jsonParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            jsonParams.put("sfCode", CustomerMeList.get(0).getSFCode());
            jsonParams.put("rSF",CustomerMeList.get(0).getSFCode());
            jsonParams.put("cdate",dateObj);
            jsonParams.put("app_version",Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this));
            jsonParams.put("Mode","Android-App");
            jsonParams.put("orderBy","");

            Log.d("QryParam",jsonParams.toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tableName","vwMyDayPlan");
            // The column list is sent as a JSON-array string, not as an array. The aliases turn
            // sf_member_code and cluster into subordinateid and clusterid, the same keys
            // SaveDayPlan writes. Keep this list in step with FetchTodayTPDetails.
            jsonObject.put("coloumns","[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");

            Log.d("jsonObject", jsonObject.toString());

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            apiService.SyncMasterJSON(AppConfig.getSyncurl(),jsonParams, jsonObject.toString()).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.code() == 200 || response.code() == 201) {
                        InsertTable("mypln", response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same query as GetMyDayPlanData, but sfCode comes from shared preferences rather than the
     * login row. The reply is parsed before it is cached. Every path, including failure and no
     * network, dismisses the blocking dialog.
     */
    private void FetchTodayTPDetails(){
        final ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanOldActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String Username = "";

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            Cursor sqLiteDatabase = dataBaseHelper.FetchLoginDetails();

            if (sqLiteDatabase.moveToFirst()) {
                Username = sqLiteDatabase.getString(sqLiteDatabase.getColumnIndex("Log_Values"));
            }
            sqLiteDatabase.close();

            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(Username, new TypeToken<List<CustomerMe>>() {
            }.getType());


            Calendar cal = Calendar.getInstance();
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dateObj = curFormater.format(cal.getTime());

            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "table/list");
            jsonParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            jsonParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));
            jsonParams.put("rSF", CustomerMeList.get(0).getSFCode());
            jsonParams.put("cdate",dateObj);
            jsonParams.put("app_version",Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this));
            jsonParams.put("Mode","Android-App");
            jsonParams.put("orderBy","");

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("tableName", "vwMyDayPlan");
                jsonObject.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
                Log.d("doctor", jsonObject.toString());
                Call<JsonArray> jsonArrayCall = apiInterface.getDataAsJArray(AppConfig.getSyncurl(),jsonParams, jsonObject.toString());
                Log.d("edit Request", jsonParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());

                // The call object is always built, but it is enqueued only when a network is
                // present.
                if(isNetworkConnected()) {
                    jsonArrayCall.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);

                            // The dialog is dismissed before the status check, so it closes on any
                            // reply code.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("todaycallList:Res", response.body().toString());
                                ParseJSONMyDayPlanData(response.body().toString());
                                InsertTable("mypln", response.body().toString());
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
                }else{
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by the back button, so only its buttons close it. Holiday
     * sends InsMode "2", field work sends "1", and cancel closes without saving.
     */
    private void ShowAlertPlanChange(String sfcode,String tpviewflg,String plancode,String planname,String wtCode,String wtName,String Doctor,String DocCluster,String DocWorktype) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_tp, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        TextView btnHoliday = dialogView.findViewById(R.id.btn_tpyesholi);
        TextView btnFieldWork = dialogView.findViewById(R.id.btn_tpyesover);
        TextView btnCancel = dialogView.findViewById(R.id.btn_tpno);

        final android.app.AlertDialog alert = dialogBuilder.create();
        alert.setCancelable(false);

        btnHoliday.setOnClickListener(view -> TodayPlanChange(sfcode,tpviewflg,plancode,planname,wtCode,wtName,"2",Doctor,DocCluster,DocWorktype,alert));

        btnFieldWork.setOnClickListener(view -> TodayPlanChange(sfcode,tpviewflg,plancode,planname,wtCode,wtName,"1",Doctor,DocCluster,DocWorktype,alert));

        btnCancel.setOnClickListener(view -> alert.cancel());

        alert.show();
    }

    /**
     * Saves through "save/todayTP" on the base URL, not the sync URL used by the fetches. The
     * dialog passed in is cancelled only on a successful save, so after a failure it stays open
     * for another try.
     */
    private void TodayPlanChange(String sfcode, String tpviewflag,String plancode,String planname,String worktypecode,String worktypename,String insmode,String doctor,String doccluster,String worktype,android.app.AlertDialog alertDialog){
        final ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanOldActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String Username = "";

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            Cursor sqLiteDatabase = dataBaseHelper.FetchLoginDetails();

            if (sqLiteDatabase.moveToFirst()) {
                Username = sqLiteDatabase.getString(sqLiteDatabase.getColumnIndex("Log_Values"));
            }
            sqLiteDatabase.close();

            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(Username, new TypeToken<List<CustomerMe>>() {
            }.getType());

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "save/todayTP");

            JSONObject jsonObject = new JSONObject();

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // This is device-local time with seconds. RemoveVisitData receives it as is, while
            // SaveDayPlan cuts it to midnight.
            String planTime = currentFormat.format(calendar.getTime());

            try {
                jsonObject.put("SF", CustomerMeList.get(0).getSFCode());
                jsonObject.put("Div", CustomerMeList.get(0).getDivisionCode());
                jsonObject.put("SFMem", sfcode);
                jsonObject.put("TPDt", planTime);
                jsonObject.put("Pl", plancode);
                jsonObject.put("PlNm", planname);
                jsonObject.put("WT", worktypecode);
                jsonObject.put("WTNMm", worktypename);
                // Sent as "lat:long". selLat and selLong are static, so every instance sees the
                // last value set, starting from "0.0:0.0".
                jsonObject.put("location", selLat + ":" + selLong);
                jsonObject.put("sf_type", Shared_Preference_Common.getsftypeFromSP(MyDayPlanOldActivity.this));
                jsonObject.put("TpVwFlg", tpviewflag);
                jsonObject.put("InsMode", insmode);
                // doctor, doccluster and worktype must not be null. equals on null throws, the
                // outer catch takes it, and no request is sent.
                if(!doctor.equals(""))
                    jsonObject.put("TP_Doctor", doctor);
                else
                    jsonObject.put("TP_Doctor", "");
                if(!doccluster.equals(""))
                    jsonObject.put("TP_DocCluster", doccluster);
                else
                    jsonObject.put("TP_DocCluster", "");
                if(!worktype.equals(""))
                    jsonObject.put("TP_Worktype", worktype);
                else
                    jsonObject.put("TP_Worktype", "");
                jsonObject.put("app_version", Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this));
                jsonObject.put("Mode","Android-App");
                Log.d("doctor", jsonObject.toString());
                Call<JsonObject> jsonArrayCall = apiInterface.getDataAsJObj(AppConfig.getBaseurl(),jsonParams, jsonObject.toString());
                Log.d("tpchangeplan Request", jsonObject.toString());

                if(isNetworkConnected()) {
                    jsonArrayCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);

                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("tpchangeplan:Res", response.body().toString());
                                try {
                                    String jsonresult = response.body().toString();
                                    JSONObject jsonObject1 = new JSONObject(jsonresult);
                                    String Success = jsonObject1.getString("Msg");
                                    // The reply must carry both "Msg" and "success". If either is
                                    // missing, a JSONException skips the save and the navigation,
                                    // and the plan dialog stays open.
                                    if (jsonObject1.getBoolean("success")) {

                                        // The saved plan is the request payload sent above, not
                                        // the server's reply, so SaveDayPlan needs the keys set
                                        // here (SF, TPDt, SFMem, Pl, PlNm, WT, WTNMm). It runs
                                        // only after the server reports success.
                                        SaveDayPlan(jsonObject.toString());

                                        // Visit data is removed only when Territory_VstNd is "0"
                                        // and the login designation is MR.
                                        if(Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
                                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                                                RemoveVisitData(planTime, flag_plan, worktypename, planname);
                                        }

                                        // HomeActivity opens unless all four of these hold: the
                                        // switch is on, TP-based DCR is "0", manager approval is
                                        // not "0", and deviation is "0". Only then is the
                                        // deviation dialog shown instead.
                                        if (!switchButton.isChecked() || !Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") || Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0") || !Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")) {

                                            // custlist and statusKey are set before HomeActivity
                                            // starts, so they are in place when it opens.
                                            Dcrdatas.custlist = 2;
                                            Intent in = new Intent(MyDayPlanOldActivity.this, HomeActivity.class);
                                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                                            editor.putString("statusKey", flag_plan);
                                            editor.apply();
                                            startActivity(in);
                                        } else {
                                            // TP deviation is allowed: ask the user before going on
                                            ShowAlertTPDeviation(sfcode,worktypecode,worktypename, Dcrdatas.strdevclusid,planname);
                                        }

                                        // This runs on both success paths, whether going home or
                                        // opening the deviation dialog.
                                        Toast.makeText(MyDayPlanOldActivity.this, Success, Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanOldActivity.this, Success, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.d("tpchangeplan:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                }else{
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on)+"4", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }



    /**
     * Shows a non-cancelable dialog asking why the day's plan deviates from the TP. A reason must
     * be entered before anything is sent.
     */
    private void ShowAlertTPDeviation(String TPDate, String str_wtid, String str_wtname, String clusterid, String cluster_name) {
        Log.d("data_deviation", TPDate + "-" + str_wtid + "-" + str_wtname + "+" + clusterid + "+" + cluster_name);
        AlertDialog.Builder builder = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_dev_reason, null);
        builder.setCancelable(false);
        builder.setView(view);
        EditText et_reason = view.findViewById(R.id.et_reason);
        Button btn_cancel_reason = view.findViewById(R.id.btn_cancel_reason);
        Button btn_add_reason = view.findViewById(R.id.btn_add_reason);
        final AlertDialog dialog = builder.create();
        btn_add_reason.setEnabled(true);
        btn_add_reason.setOnClickListener(view1 -> {
            // Only an exactly empty reason is rejected; a reason of only spaces passes.
            if (!et_reason.getText().toString().equals("")) {
                if (tp_alert == 0) {
                    if (isNetworkConnected()) {
                        // Assigned here because NavigateToDeviationLockScreen reads this field,
                        // and this happens before the submit.
                        sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        // Written before the request so the lock-screen check after a successful
                        // response finds status "3".
                        editor.putString("TPDCR_Deviation_Appr_Status", "3");
                        editor.apply();
                        // Disabled so repeated taps cannot send the same reason more than once.
                        btn_add_reason.setEnabled(false);
                        SubmitMyDayPlanWithDeviation(TPDate, et_reason.getText().toString(), str_wtid, str_wtname, clusterid, cluster_name, dialog);
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mypln_nointerent), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                btn_add_reason.setEnabled(true);
                Toast.makeText(this, resources.getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel_reason.setOnClickListener(view12 -> dialog.cancel());
        dialog.show();
    }

    /**
     * Sends the deviation reason as a one-element JSON array to dcr/save. The caller's dialog is
     * closed only once a 200/201 response has been parsed.
     */
    private void SubmitMyDayPlanWithDeviation(String str_dt, String reason, String str_wtid, String str_wtname, String clusterid, String cluster_name, AlertDialog dialog) {
        try {

            ProgressDialog dialog1;
            dialog1 = new ProgressDialog(MyDayPlanOldActivity.this);
            dialog1.setIndeterminate(true);
            dialog1.setMessage(getResources().getString(R.string.loading));
            dialog1.setCancelable(false);
            dialog1.show();

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite sqLite = new SQLite(MyDayPlanOldActivity.this);
            Cursor res = sqLite.FetchLoginDetails();
            String LogValues = null;
            // LogValues stays null when no login row exists.
            if (res.moveToFirst()) {
                LogValues = res.getString(res.getColumnIndex("Log_Values"));

            }
            res.close();
            Gson gson = new Gson();
            List<CustomerMe> objj = gson.fromJson(LogValues, new TypeToken<List<CustomerMe>>() {
            }.getType());

            JSONArray array = new JSONArray();
            int sk = 0;
            // status depends on whether manager approval of TP/DCR deviation is set
            if (Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0")) {
                sk = 3;
            } else {
                sk = 4;
            }

            // Removes single and double quotes, slashes and backslashes, and turns commas into
            // spaces. Example: "Rain, can't go" becomes "Rain  cant go".
            String reason1 = reason.replaceAll("'", "").replaceAll(",", " ").replaceAll("\"", "").replaceAll("/", "").replaceAll("\\\\", "");


            JSONObject obj = new JSONObject();
            try {
                Log.d("deviated check", str_wtid + " ," + worktype + " ," + clusterid + "," + cluster_name + " ," + reason1 + " ," + sk + " " + sfcode + "");

                JSONObject obj2 = new JSONObject();
                obj2.put("wtype", str_wtid);
                obj2.put("WTNm", str_wtname);
                obj2.put("clusterid", clusterid);
                obj2.put("ClstrName", cluster_name);
                obj2.put("reason", reason1);
                obj2.put("status", sk);

                // Body shape: [{"DCRTPDevReason":{wtype, WTNm, clusterid, ClstrName, reason,
                // status}}].
                obj.put("DCRTPDevReason", obj2);
                array.put(obj);

                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", "dcr/save");
                // Division and SF code come from the first stored CustomerMe.
                QueryString.put("divisionCode", objj.get(0).getDivisionCode());
                QueryString.put("sfCode", objj.get(0).getSFCode());
                QueryString.put("username", Shared_Preference_Common.getusernameFromSP(MyDayPlanOldActivity.this));
                Log.d("QStrmap", QueryString.toString());
                Log.d("jsonobj", array.toString());

                // Checked again because connectivity can change between the tap and this point.
                if (isNetworkConnected()) {
                    apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, array.toString()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call1, Response<JsonObject> response) {
                            if (dialog1.isShowing())
                                dialog1.dismiss();
                            // Only 200 and 201 are parsed. Any other code shows a toast and leaves
                            // the reason dialog open.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    Log.d("DCRTPDevReason:Res", response.body().toString());
                                    if (jsonObject.getBoolean("success")) {
                                        // Runs before dialog.cancel(), so tp_alert is already 1
                                        // when the dialog closes.
                                        NavigateToDeviationLockScreen();
                                        Log.e("DCRTPDevReason:Res", response.toString());
                                        Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.mp_rjct_success), Toast.LENGTH_SHORT).show();
                                        dialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.mp_not_rjct_success), Toast.LENGTH_SHORT).show();
                                        dialog.cancel();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(MyDayPlanOldActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call1, Throwable t) {
                            if (dialog1.isShowing())
                                dialog1.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    Toast.makeText(MyDayPlanOldActivity.this, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When TP-based DCR is "0", the lock screen opens only if manager approval, deviation and the
     * saved status "3" all line up. Any other TP-based setting goes to HomeActivity instead,
     * storing flag_plan under statusKey. Needs sharedpreferencess to be set first.
     */
    private void NavigateToDeviationLockScreen() {
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
            if (Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0")) {
                if (Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    if (sharedpreferencess.getString("TPDCR_Deviation_Appr_Status", "").equals("3")) {
                        // Stops any further submit from the reason dialog.
                        tp_alert = 1;
                        Dcrdatas.str_Dev_Approved = "";
                        Intent intent = new Intent(MyDayPlanOldActivity.this, Status_Alert_Deviation.class);
                        // Starts Status_Alert_Deviation with FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }
        } else {
            Dcrdatas.custlist = 2;
            Intent intent = new Intent(MyDayPlanOldActivity.this, HomeActivity.class);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString("statusKey", flag_plan);
            editor.apply();
            startActivity(intent);
        }

    }

    //For MasterSync
    private void GetMasterSyncData(String hq_datasf) {
        try {

            mProgressDialog1.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Cleared so calling this again does not add the entries twice.
            list.clear();

            // Doctor master is always synced.
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));

            // Fencing views are added when doctor geofencing is "1" or geo-tagging is "0". The
            // chemist, stockist and unlisted blocks below follow the same rule.
            if (Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                list.add(new MasterSyncNewModel("Doctor Fencing", "doctor_fencing", "table/list", "0", "vwDoctor_Master_APP_WithFencing", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            }

            // Each optional master is included only when its need-setting is "0". Its fencing
            // entry is nested inside, so it is never added without the master.
            if (Shared_Preference_Common.getChmNeedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
                // Unlike the doctor and cluster filters, this filter is wrapped in single quotes
                // and starts with a space. The filter strings are sent exactly as written.
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanOldActivity.this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list", "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
                }
            }
            if (Shared_Preference_Common.getStkNeedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Stockist Fencing", "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                }
            }
            if (Shared_Preference_Common.getUNLNeedFromSP(MyDayPlanOldActivity.this).equals("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanOldActivity.this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(MyDayPlanOldActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list", "0", "vwunlisted_doctor_master_APP_WithFencing", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                }
            }

            // These four entries are always synced, and headquarters and leave types carry an
            // empty last-but-one value.
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));


            // Sync calls are started in list order, each with the entry's own key and SF code.
            for (int i1 = 0; i1 < list.size(); i1++) {
                MasterSync(list.get(i1), hq_datasf, list.get(i1).getMastersync_key(), list.get(i1).getSfCode());
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }










    /**
     * Sends one master-sync request for the given model and stores the raw response locally under
     * a key built from the table name. When syncType is "1" the request is made for the HQ code
     * hq_datasf; otherwise it uses the logged-in user's SF code.
     */
    private void MasterSync(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String syncType) {
        try {
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();

            // The login row holds a JSON list of CustomerMe, and only the first entry is used. If
            // there is no row, curval stays null, Gson gives null, and the first get(0) throws
            // into the outer catch, so no request is sent.
            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);


            if (syncType.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode=hq_datasf;
            } else {
                str_sfcode = tablename;
                strcode=CustomerMeList.get(0).getSFCode();
            }
            try {
                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", getDatalist.getUrl());
                if (syncType.equals("1")) {
                    QryParams.put("sfCode", hq_datasf);
                } else {
                    QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                QryParams.put("orderBy", getDatalist.getOrderBy());
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParams.put("rSF", CustomerMeList.get(0).getSFCode());
                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // For vwMyDayPlan the body carries only tableName and coloumns. Every other table
                // also sends the filter fields below.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    // sfCode goes into the body only when the model's own sfCode is empty.
                    if (Objects.equals(getDatalist.getSfCode(), "")) {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParams.toString());
                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParams, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        // Both the log line and the stored output are the Gson form of the body,
                        // so a null body is stored as the text "null".
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String output = new Gson().toJson(response.body());
                        // A TourPlan response is split into its current, next and previous parts
                        // under their own keys. The whole response is also stored under KeyName
                        // below. A missing part stops the remaining splits, but the full store
                        // still runs.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject obj = new JSONObject(output);
                                InsertTable("tourplan_current",obj.getString("current"));
                                InsertTable("tourplan_next",obj.getString("next"));
                                InsertTable("tourplan_previous",obj.getString("previous"));
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                        }
                        // The key gets the HQ suffix only when the model's sfCode is "1". For
                        // example, "town_master" with hq_datasf "H1" becomes "town_master_H1".
                        // This depends on the model, not on syncType.
                        KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? ("_" + hq_datasf) : "");
                        InsertTable(KeyName, output);
                        // This runs after every successful response, not only after the last one.
                        // Only the headquarter is stored; the rest of the stored plan is kept.
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, Shared_Preference_Common.getworktypeFromSP(MyDayPlanOldActivity.this), Shared_Preference_Common.getworktypenameFromSP(MyDayPlanOldActivity.this), Shared_Preference_Common.getclusterFromSP(MyDayPlanOldActivity.this), Shared_Preference_Common.getclusternameFromSP(MyDayPlanOldActivity.this), hq_datasf, Shared_Preference_Common.getdateFromSP(MyDayPlanOldActivity.this), Shared_Preference_Common.gettpflagFromSP(MyDayPlanOldActivity.this), Dcrdatas.tpdoctor, Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanOldActivity.this));
                        Clust_status = 2;
                        sync_count = sync_count + 1;
                        // Every response or failure advances sync_count. The progress bar and touch
                        // block are released once the count equals list.size(), and the count is
                        // then reset for the next round.
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            // Removes the touch block so the screen responds to input again after
                            // the sync.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
                                String mypln = GetSQLiteData("mypln");
                                // An empty value, the literal "null" or an empty array skips the
                                // cluster prefill entirely.
                                if (mypln.equals("") || mypln.isEmpty() || mypln.equals("null") || mypln.equals("[]")) {
                                } else {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        JSONObject jsonObject = null;
                                        try {
                                            JSONArray jsonArray = new JSONArray(mypln);
                                            jsonObject = jsonArray.getJSONObject(0);

                                            // A plan with TP_HQCode is read as comma lists of HQ
                                            // codes and clusters. Any other plan is read from the
                                            // fixed HQCd, HQCd2 and HQCd3 slots.
                                            if (jsonObject.has("TP_HQCode")) {
                                                Dcrdatas.TPHQCodes = jsonObject.getString("TP_HQCode");

                                                // A value made only of commas counts as empty.
                                                if (!Dcrdatas.TPHQCodes.replace(",", "").equalsIgnoreCase("")) {
                                                    String testString = Dcrdatas.TPHQCodes;
                                                    String[] TPHQCodes = testString.split(",");
                                                    String ClusCode = "", ClusName = "";
                                                    for (int i = 0; i < TPHQCodes.length; i++) {
                                                        if (MyDayPlanOldActivity.hd_sfcode.equalsIgnoreCase(TPHQCodes[i])) {
                                                            String jsonString = GetSQLiteData("town_master_" + TPHQCodes[i]);
                                                            if (jsonString == null || jsonString.isEmpty() || jsonString.equals("null")) {
                                                            } else {
                                                                JSONArray jsonarray = new JSONArray(jsonString);
                                                                String TPCluster = jsonObject.getString("TP_cluster");

                                                                if (!TPCluster.replace(",", "").equalsIgnoreCase("")) {
                                                                    String TPClustes = TPCluster;
                                                                    String[] TourPlanCL = TPClustes.split(",");
                                                                    // Collect the ids and names of the town clusters planned in the tour plan
                                                                    for (String TourPlanCode : TourPlanCL) {
                                                                        for (int j = 0; j < jsonarray.length(); j++) {
                                                                            JSONObject clusterObject = jsonarray.getJSONObject(j);
                                                                            if (TourPlanCode.equalsIgnoreCase(clusterObject.optString("id"))) {
                                                                                // Every match adds a trailing comma. TP_cluster
                                                                                // "C1,C2" matching both towns gives ClusCode
                                                                                // "C1,C2," and a name list in the same order.
                                                                                ClusCode = ClusCode + clusterObject.getString("id") + ",";
                                                                                ClusName = ClusName + clusterObject.getString("name") + ",";
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // These are set whenever the TP_HQCode list is
                                                    // non-empty. If hd_sfcode matched no code, the
                                                    // cluster fields become empty strings.
                                                    HQCode = hd_sfcode;
                                                    ClusterCode = ClusCode;
                                                    ClusterName = ClusName;
                                                }
                                            } else {
                                                // getString throws when a slot key is missing. The
                                                // catch below then leaves the HQ and cluster fields
                                                // as they were.
                                                if (jsonObject.getString("HQCd").equalsIgnoreCase(hd_sfcode)) {
                                                    HQCode = jsonObject.optString("HQCd");
                                                    HQName = jsonObject.optString("HQNm");
                                                    ClusterCode = jsonObject.optString("clusterid");
                                                    ClusterName = jsonObject.optString("clstrName");
                                                } else if (jsonObject.getString("HQCd2").equalsIgnoreCase(hd_sfcode)) {
                                                    HQCode = jsonObject.optString("HQCd2");
                                                    HQName = jsonObject.optString("HQNm2");
                                                    ClusterCode = jsonObject.optString("clusterid2");
                                                    ClusterName = jsonObject.optString("clstrName2");
                                                } else if (jsonObject.getString("HQCd3").equalsIgnoreCase(hd_sfcode)) {
                                                    HQCode = jsonObject.optString("HQCd3");
                                                    HQName = jsonObject.optString("HQNm3");
                                                    ClusterCode = jsonObject.optString("clusterid3");
                                                    ClusterName = jsonObject.optString("clstrName3");
                                                }
                                            }
                                        } catch (JSONException err) {
                                            err.printStackTrace();
                                        }
                                    }
                                    // Checked switch means tp_flag "0" and a blank cluster field.
                                    // Unchecked means tp_flag "1" and the field may be prefilled
                                    // from the plan.
                                    if (switchButton.isChecked()) {
                                        tp_flag = "0";
                                        et_clustrers.setText("");
                                    } else {
                                        tp_flag = "1";
                                        if (Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {
                                            et_clustrers.setText("");
                                        } else {
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                                et_clustrers.setText(ClusterName);
                                            } else {
                                                // Names from the tour-plan path always end with a
                                                // comma, so even a single match such as "A," lands
                                                // here. Names from the HQCd slots are taken as
                                                // stored.
                                                if (ClusterName.contains(",")) {
                                                    et_clustrers.setText("");
                                                } else {
                                                    et_clustrers.setText(ClusterName);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Replaces the stored value for KeyName with output. An existing row is
                    // deleted only when checksfcodekey reports the key, then the new value is
                    // inserted.
                    private void InsertTable(String KeyName, String output) {
                        Cursor TableData = sqlite.getAllMasterSyncData(KeyName);
                        String checkdata = DatabaseUtils.dumpCursorToString(TableData);
                        TableData.close();
                        // dumpCursorToString always writes its header and footer lines. This
                        // length test therefore passes even for zero rows, and checksfcodekey
                        // alone decides the delete.
                        if (checkdata.length() > 0) {
                            if (sqlite.checksfcodekey(KeyName)) {
                                sqlite.getDelMasterSyncData(KeyName);
                            }
                        }
                        System.out.println(KeyName + ":" + output);
                        sqlite.insertMasterSyncvalues(KeyName, output);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        sync_count = sync_count + 1;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites Visit_control as the stored entries plus one new entry for today, with Dcr_flag "1"
     * and CustType "0". Nothing is written when no list is stored yet.
     */
    private void SyncVisitData(String fw_indicator, String worktypename, String planTownCode, String planTownName) {
        try {
            String Visit_data_count = GetSQLiteData("Visit_control");
            ArrayList<String> customerdownload = new ArrayList<>();
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Month pattern "M" has no leading zero, so March is written as "3".
            SimpleDateFormat curFormater1 = new SimpleDateFormat("M", Locale.ENGLISH);
            SimpleDateFormat curFormater2 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String datetime = curFormater.format(new Date());
            String mnth = curFormater1.format(new Date());
            String yr = curFormater2.format(new Date());
            if (Visit_data_count.equalsIgnoreCase("") || Visit_data_count.equalsIgnoreCase("null")) {
            } else {
                JSONArray visit = new JSONArray(Visit_data_count);
                JSONArray finalvisit = new JSONArray();
                JSONObject jsonObject1 = new JSONObject();

                JSONObject itm = null;
                customerdownload.clear();
                for (int i = 0; i < visit.length(); i++) {
                    itm = visit.getJSONObject(i);
                    String Dcrdt = itm.getString("Dcr_dt");
                    String townCode = itm.getString("town_code");
                    String customerType = itm.getString("CustType");
                    finalvisit.put(itm);
                    customerdownload.add(townCode + "~" + Dcrdt + "~" + customerType);
                }
                jsonObject1.put("CustCode", "");
                jsonObject1.put("CustType", "0");
                jsonObject1.put("Dcr_dt", datetime);
                jsonObject1.put("Mnth", mnth);
                jsonObject1.put("Yr", yr);
                jsonObject1.put("CustName", "");
                jsonObject1.put("town_code", planTownCode);
                jsonObject1.put("town_name", planTownName);
                jsonObject1.put("Dcr_flag", "1");
                jsonObject1.put("FW_Indicator", fw_indicator);
                jsonObject1.put("WorkType_Name", worktypename);

                finalvisit.put(jsonObject1);
                Log.d("finaladd", finalvisit.toString());
                InsertTable("Visit_control", finalvisit.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every stored visit whose day of month equals the planned day, then appends a fresh
     * entry for that plan.
     */
    private void RemoveVisitData(String PlannedDate, String fw_indicator, String worktypename, String townName) {
        try {
            String Visit_data_count = GetSQLiteData("Visit_control");
            ArrayList<Object> customerdownload = new ArrayList<>();
            if (Visit_data_count.equalsIgnoreCase("") || Visit_data_count.equalsIgnoreCase("null")) {
            } else {
                JSONArray visit = new JSONArray(Visit_data_count);
                JSONObject itm = null;
                customerdownload.clear();
                // Keep only the visits that are not on the planned day
                for (int i = 0; i < visit.length(); i++) {
                    itm = visit.getJSONObject(i);
                    String Dcrdt = itm.getString("Dcr_dt");
                    // Only the day number is compared, so an entry on the 5th of any month matches
                    // a plan on the 5th. If Dcr_dt fails to parse and the plan date fails too,
                    // both give 0 and the entry is dropped.
                    int Dcrdate = GetPlanDate(PlannedDate);
                    if (GetDateFormat(Dcrdt) != Dcrdate) {
                        customerdownload.add(itm);
                    }
                }

                Log.d("finaladd", customerdownload.toString());
                // ArrayList.toString joins each JSONObject's JSON text inside brackets, so the
                // stored value is still a JSON array the next JSONArray parse can read.
                InsertTable("Visit_control", customerdownload.toString());
            }
            // Field-work plans ("F") record Dcrdatas.strdevclusid as the town code. Other work
            // types store empty town fields.
            if (fw_indicator.equalsIgnoreCase("F")) {
                SyncVisitData(fw_indicator, worktypename, Dcrdatas.strdevclusid, townName);
            } else {
                SyncVisitData(fw_indicator, worktypename, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes "yyyy-MM-dd HH:mm:ss" and returns the day of month, 1 to 31. For example "...-07
     * 10:30:00" gives 7. Any parse failure returns 0.
     */
    private int GetPlanDate(String PlannedDate) {
        int dt = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(PlannedDate);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd", Locale.ENGLISH); // the day of the month
            dt = Integer.parseInt(simpleDateformat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Same as GetPlanDate but for "yyyy-MM-dd" input. Returns 0 when parsing fails.
     */
    private int GetDateFormat(String Dcrdt) {
        int dt = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(Dcrdt);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd", Locale.ENGLISH); // the day of the month
            dt = Integer.parseInt(simpleDateformat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    private void InsertTable(String KeyName, String output) {
        Cursor TableData = sqlite.getAllMasterSyncData(KeyName);
        String checkdata = DatabaseUtils.dumpCursorToString(TableData);
        TableData.close();
        if (checkdata.length() > 0) {
            if (sqlite.checksfcodekey(KeyName)) {
                sqlite.getDelMasterSyncData(KeyName);
            }
        }
        System.out.println(KeyName + ":" + output);
        sqlite.insertMasterSyncvalues(KeyName, output);
    }

    /**
     * Resets the activity_count row to an empty value and clears "countkey" in the "mypref"
     * preferences.
     */
    private void InsertCountTable() {
        if (sqlite.checkcount() > 0) {
            sqlite.delLocalCountDataByID("activity_count");
        }
        sqlite.SaveoverallcountToLocal("activity_count", "");
        SharedPreferences sp = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putString("countkey", "");
        Ed.apply();
    }

    /**
     * Fetches the user's check-in details and shows the start time. It opens its own SQLite
     * instance and reads a local copy of the login list, leaving the activity fields untouched.
     */
    private void CheckInData() {
        SQLite sqLite;
        try {
            sqLite = new SQLite(this);
            Cursor cursor = sqLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> QryParams = new HashMap<>();
            QryParams.put("axn", "checkin_details");
            QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            // sfCode comes from shared preferences, while rSF and username come from the stored
            // login.
            QryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));

            QryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            QryParams.put("username", CustomerMeList.get(0).getUsername());


            Call<JsonArray> call;

            call = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParams);

            Log.d("edit Request", String.valueOf(QryParams));
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response);
                    // Only 200 and 201 are handled. Any other code, or a parse error, leaves
                    // checkintxt unchanged.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycall:Res", response.body().toString());
                        try {
                            JSONArray array = new JSONArray(response.body().toString());
                            JSONObject data = null;
                            String dataas = "";
                            String startime = "";
                            // Only the last element's Start_Time is shown. An empty array, or a
                            // missing key in the last element, sets the text to "".
                            for (int i = 0; i < array.length(); i++) {
                                data = array.getJSONObject(i);
                                dataas = data.optString("status");
                                startime = data.optString("Start_Time");
                                Log.d("dataas", dataas);
                            }
                            checkintxt.setText(startime);

                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("mydayplan:Failure", t.toString());
                }
            });

        } catch (Exception error) {
            error.printStackTrace();
        }


    }




    /**
     * Three-way gate. If GPS is off it only calls EnableGPS. If fine location is not granted it
     * only requests it with code 1, which onRequestPermissionsResult handles. Only when both hold
     * does it send the record.
     */
    private void CheckOutData() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            EnableGPS();
        } else if (ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        } else {

            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Interval 0 ms and distance 0 m ask for every GPS fix, delivered to
            // onLocationChanged. The record below is built from the last known fix, not from these
            // updates.
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0, (android.location.LocationListener) this);
            // Getting the location manager
            mLocationManager = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);

            // Creating a criteria object to retrieve provider
            criteria = new Criteria();

            // Getting the name of the best provider
            bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true));

            locationGPS = mLocationManager.getLastKnownLocation(bestProvider);
            if (locationGPS != null)
                Log.d("lattit", String.valueOf(locationGPS.getLatitude()));

            if (locationGPS != null) {
                double lat = locationGPS.getLatitude();
                double longi = locationGPS.getLongitude();
                 String latitude = String.valueOf(lat);
                 String longitude = String.valueOf(longi);
                 Log.d("lattit", latitude);

                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                String address = "" ;
                // String.valueOf of a double is never empty, so with a fix this lookup always
                // runs. The empty address stays only when the geocoder finds nothing or throws
                // IOException.
                if (!latitude.equals("")) {
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat, longi, 1);
                        if(addresses != null && addresses.size()!=0)
                            address = addresses.get(0).getAddressLine(0);
                    } catch (IOException e) {
                        address = "" ;
                        e.printStackTrace();
                    }
                } else address = "" ;

                String dateformat = "yyyy-MM-dd HH:mm:ss";
                // Locale.ENGLISH keeps the timestamp digits and separators in the fixed
                // "yyyy-MM-dd HH:mm:ss" form whatever UI language LanguageSetup chose.
                SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
                String datatime = sdf.format(new Date());

                SQLite dba = new SQLite(getApplicationContext());
                Cursor csr = dba.FetchLoginDetails();
                String obj_Log_Values = null;
                // Only the first stored login row is read. Its Log_Values holds a JSON list of
                // CustomerMe, and entry 0 supplies divisionCode, sfCode and username. At least one
                // entry must exist.
                if (csr.moveToFirst()) {
                    obj_Log_Values = csr.getString(csr.getColumnIndex("Log_Values"));
                }
                csr.close();
                Gson gson = new Gson();
                List<CustomerMe> Login_data  = gson.fromJson(obj_Log_Values, new TypeToken<List<CustomerMe>>() {}.getType());

                JSONObject object = new JSONObject();
                try {


                    if(!latitude.equals("") && !longitude.equals("")) {
                        object.put("lat", latitude);
                        object.put("long", longitude);
                        object.put("address", address);
                    } else {
                        object.put("lat", "");
                        object.put("long", "");
                        object.put("address", "");
                    }
                    object.put("time", datatime);

                    BatteryManager bm = (BatteryManager) getSystemService(getApplicationContext().BATTERY_SERVICE);
                    // Battery capacity is a whole percentage sent as text, for example "87".
                    object.put("battery", String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
                    object.put("Mode", "Android-App");

                    JSONObject obj = new JSONObject();
                    // Request body shape:
                    // [{"TP_Attendance":{"lat","long","address","time","battery","Mode"}}].
                    obj.put("TP_Attendance", object);
                    JSONArray array = new JSONArray();
                    array.put(obj);
                    Log.d("tp_attendance", array.toString());


                    APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                    Map<String, String> QryParam = new HashMap<>();
                    QryParam.put("axn", "dcr/save");
                    QryParam.put("update", "1");
                    QryParam.put("divisionCode", Login_data.get(0).getDivisionCode());
                    QryParam.put("sfCode", Login_data.get(0).getSFCode());
                    QryParam.put("username", Login_data.get(0).getUsername());

                    Call<JsonArray> StockValueCall = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam, array.toString());
                    Log.d("QryParam", QryParam.toString());
                    // When offline the call is never enqueued. Nothing is saved and the screen
                    // stays open.
                    if (isNetworkConnected()) {
                        StockValueCall.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> Stockcall, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                // Only 200 or 201 moves on. Any other status leaves the user here
                                // without a message.
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    // "nameKey" = "1" is written before LoginActivity starts.
                                    // finish() keeps this screen off the back stack.
                                    editor.apply();
                                    startActivity(sync);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> Stockcall, Throwable t) {
                                Log.d("Checkin TAG", "onFailure : " +  t);
                                new SQLite(getApplicationContext()).SaveEntryToLocal("Daycheckoutoffline", array.toString(), QryParam.toString(), "sending..");
                                Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("nameKey", "1");
                                editor.apply();
                                startActivity(sync);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {


                // Without a last known fix, the same record is sent with empty lat, long and
                // address; time, battery and mode are still filled.
                String dateformat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
                String datatime = sdf.format(new Date());

                SQLite dba = new SQLite(getApplicationContext());
                Cursor csr = dba.FetchLoginDetails();
                String obj_Log_Values = null;
                if (csr.moveToFirst()) {
                    obj_Log_Values = csr.getString(csr.getColumnIndex("Log_Values"));
                }
                csr.close();
                Gson gson = new Gson();
                List<CustomerMe> Login_data  = gson.fromJson(obj_Log_Values, new TypeToken<List<CustomerMe>>() {}.getType());

                JSONObject object = new JSONObject();
                try {
                    object.put("lat", "");
                    object.put("long", "");
                    object.put("address", "");


                    object.put("time", datatime);
                    BatteryManager bm = (BatteryManager) getSystemService(getApplicationContext().BATTERY_SERVICE);
                    object.put("battery", String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
                    object.put("Mode", "Android-App");

                    JSONObject obj = new JSONObject();
                    obj.put("TP_Attendance", object);
                    JSONArray array = new JSONArray();
                    array.put(obj);
                    Log.d("tp_attendance", array.toString());

                    APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                    Map<String, String> QryParam = new HashMap<>();
                    QryParam.put("axn", "dcr/save");
                    QryParam.put("update", "1");
                    QryParam.put("divisionCode", Login_data.get(0).getDivisionCode());
                    QryParam.put("sfCode", Login_data.get(0).getSFCode());
                    QryParam.put("username", Login_data.get(0).getUsername());

                    Call<JsonArray> StockValueCall = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam, array.toString());

                    if (isNetworkConnected()) {
                        StockValueCall.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> Stockcall, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    editor.apply();
                                    startActivity(sync);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> Stockcall, Throwable t) {
                                Log.d("Checkin TAG", "onFailure : " + t.toString());
                                new SQLite(getApplicationContext()).SaveEntryToLocal("Daycheckoutoffline", array.toString(), QryParam.toString(), "sending..");
                                Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("nameKey", "1");
                                editor.apply();
                                startActivity(sync);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

	/**
	 * Relies on resources from LanguageSetup. The dialog cannot be dismissed by touching outside
	 * it, so the user must pick Yes or No.
	 */
	private void CheckOutConfirmation() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        alertDialogBuilder.setTitle(resources.getString(R.string.conform));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(resources.getString(R.string.wantcheckout));
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.yes),
                (arg0, arg1) -> {
                    CheckOutData();
                });

        // No skips sending and leaves exactly as a successful send would, including setting
        // "nameKey".
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.no), (dialog, which) -> {
            Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString("nameKey", "1");
            editor.apply();
            startActivity(sync);
            finish();
        });

        alertDialogBuilder.show();
    }

	 /**
	  * An unset or empty language falls back to "en". The locale is applied twice.
	  * SelectedLanguage updates this activity's own resources, used by getResources() in
	  * ShowPermissionAlert. LocaleHelper returns the context whose resources back the resources
	  * field used for dialog texts.
	  */
	 private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);
        SharedPreferences languageSettings = getSharedPreferences("Preference", MODE_PRIVATE);
        String lang = languageSettings.getString("language_string", "");
        if (!lang.equals("")) {
            SelectedLanguage(lang);
            Context = LocaleHelper.setLocale(this, lang);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");
        }

        resources = Context.getResources();
    }

	 /**
	  * Mutates the activity's current Configuration in place, so later getResources() lookups use
	  * the new locale.
	  */
	 private void SelectedLanguage(String mLang) {
        Locale myLocale = new Locale(mLang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

	/**
	 * Chooses the flow from canAuthenticate. With no biometric hardware it may ask for a secure
	 * lock screen, then prompts allowing device credential. With nothing enrolled it only opens
	 * enrollment. In every other case, including success, it shows a biometric-only prompt.
	 */
	private void biometricAuthentication() {
        boolean flag_fr = false, flag_fingerprint = false;
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG | BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                flag_fr = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                flag_fingerprint = true;
                break;
        }


        if (flag_fr) {
            KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // The device-credential prompt needs a secure keyguard, so a new password is requested
            // first when none is set.
            if (!mKeyguardManager.isKeyguardSecure()) {
                startActivityForResult(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD), BIO_REQUEST_CODE);
            }
        }
        if (flag_fingerprint) {

            Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG | BIOMETRIC_WEAK);
            // Enrollment returns through onActivityResult with code 101; the prompt is shown only
            // after a retry from there.
            startActivityForResult(enrollIntent, BIO_REQUEST_CODE);
        }

        if (flag_fr) {
            BiometricPrompt.PromptInfo promptInfo =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("Please conform your credentials")
                            .setDescription("Use Pattern,Password...")
                            .setAllowedAuthenticators(BIOMETRIC_STRONG | BIOMETRIC_WEAK | DEVICE_CREDENTIAL)
                            .setConfirmationRequired(false)
                            .build();

            biometricPrompt.authenticate(promptInfo);
        } else if (flag_fingerprint) {
            // enrollment screen was opened above; no prompt yet
        } else {

            BiometricPrompt.PromptInfo promptInfo =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("Please conform your credentials")
                            .setDescription("Use biometric for authentication")
                            .setNegativeButtonText("Cancel")
                            .setConfirmationRequired(false)
                            .build();

            biometricPrompt.authenticate(promptInfo);

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 101 is shared by the lock-screen and enrollment screens. Any
            // result other than RESULT_OK from either of them shows the toast and restarts
            // biometricAuthentication.
            case BIO_REQUEST_CODE:
                if (resultCode == RESULT_OK) {

                } else {
                    Toast.makeText(this, "Please enable Biometric Authentication!!", Toast.LENGTH_SHORT).show();
                    biometricAuthentication();
                }
        }
    }

	/**
	 * True only when both fine and coarse location are granted.
	 */
	public boolean CheckLocPermission() {
        int result = ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;

    }

	 /**
	  * Does nothing once fine location is granted. Both branches issue the same request with code
	  * 1.
	  */
	 private void RequestLocationPermission() {
        if (ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }

	 @Override
    public void onLocationChanged(android.location.Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                boolean b_manually_denied = false;
                for (String permission : permissions) {
                    // A rationale being due means the user denied without choosing
                    // never-ask-again. If the geo check value is "0" the request is made again at
                    // once; otherwise the denial is only counted.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                            RequestLocationPermission();
                        } else LocFlag++;
                    } else {
                        // No rationale plus not granted means a permanent denial. The loop stops
                        // at the first one.
                        if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            if (!Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0"))
                                LocFlag++;
                            b_manually_denied = true;
                            break;
                        }
                    }
                }
                if (b_manually_denied) {
                    if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                        ShowPermissionAlert();
                    } else {
                        // Example: the geo check value is not "0". A first denial counts LocFlag
                        // to 1 with no alert, and a later permanent denial reaches 2 and shows it.
                        // If the geo check value is "0", every permanent denial shows it.
                        if (LocFlag > 1) ShowPermissionAlert();
                    }
                }
                break;
        }
    }

	public void ShowPermissionAlert() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_plan, null);
        alertbox.setView(dialogLayout);
        TextView tv_textentry = dialogLayout.findViewById(R.id.tv_textentry1);
        Button btn_yes = dialogLayout.findViewById(R.id.btn_tpyes);
        Button btn_no = dialogLayout.findViewById(R.id.btn_tpno);
        tv_textentry.setText(getResources().getString(R.string.permission_msg));
        btn_yes.setText(getResources().getString(R.string.Go_Settings));
        btn_no.setText(getResources().getString(R.string.cancel));
        AlertDialog alertDialog = alertbox.create();
        // Cannot be dismissed with back or outside touch.
        alertDialog.setCancelable(false);
        btn_yes.setOnClickListener(v -> {
            alertDialog.cancel();
            OpenSettings();
        });
        btn_no.setOnClickListener(v -> {
            alertDialog.cancel();
            // If the geo check value is "0", Cancel reopens the same alert, so Settings is the
            // only way past it.
            if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0"))
                ShowPermissionAlert();
        });
        alertDialog.show();
    }

	private void OpenSettings() {
        // Records the permission state before leaving for settings. No result is expected back
        // from the settings screen.
        Shared_Preference_Common.PutLocationPermission(this, "Deny", "0", "1");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

	@Override
    public void onBackPressed() {
        //Do nothing when back button is pressed.
    }

    /**
     * Always returns "" at once. The position arrives later through the callback, which fills
     * Latitude, Longtitude and the three TextViews; those views must be bound before a fix
     * arrives.
     */
    public String getlocation_status(Activity activity) {
        try {

            new LocationFinder(activity, new LocationEvents() {
                Location mlocation;

                @Override
                public void OnLocationRecived(Location location) {

                    mlocation = location;
                    if (location != null) {
                        Latitude = String.valueOf(location.getLatitude());
                        Longtitude = String.valueOf(mlocation.getLongitude());
                        Log.d("Location1233", "Latitude : " + location.getLatitude() + "Longitude : " + location.getLongitude());

                        txt_lat.setText(" Latitude: " + Latitude);
                        txt_long.setText(" Longitude: " + Longtitude);
                        // The coordinates pass through text and back to double for the lookup.
                        txt_adress.setText(getAddress(Double.parseDouble(Latitude), Double.parseDouble(Longtitude)));
                    }

                }
                // Returns "" when no address matches or the geocoder throws IOException.
                public  String getAddress(double latitude, double longitude) {
                    String address = "";
                    Geocoder geocoder = new Geocoder(MyDayPlanOldActivity.this, Locale.getDefault());
                    try {
                        List<Address> addresses = null;
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);

                        if(addresses != null && addresses.size()!=0)
                            address = addresses.get(0).getAddressLine(0);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return address;
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
        }


        return "";

    }

	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set when it is declared, so this check always passes. unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so it must be
        // registered before the activity is destroyed.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
    }
}
