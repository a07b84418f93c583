package com.melratix.sanmedley.activity.mydayplan;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;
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
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.melratix.sanmedley.util.TimeUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Fcm_Notification_Block;
import com.melratix.sanmedley.activity.HomeActivity;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import androidx.core.view.GravityCompat;
import androidx.core.view.MenuItemCompat;
import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.Activity_Class.Help_activity;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.activity.FAQActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.Activity_Class.Mydayplan_daywise.Mydayplan_daywise_new;
import com.melratix.sanmedley.New_Development.Dayactivity_remarks;
import com.melratix.sanmedley.activity.noncallactivity.NonCallActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.PreCallActivity;
import com.melratix.sanmedley.activity.complaint.activity.ComplaintFormActivity;
import com.melratix.sanmedley.activity.holiday.ui.Editcall_activity;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import java.util.Calendar;
import java.text.DateFormat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ListView;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import com.melratix.sanmedley.adapter.cuslistadapter;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.melratix.sanmedley.listener.OnCampaignClicklistener_cluster;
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
import android.database.DatabaseUtils;
import java.util.Objects;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import java.io.IOException;

/**
 * Day plan screen. Each resume checks the device clock settings, redirects on a stored customer
 * id, discards a stored plan whose date is not today, and may ask once for location permission.
 * <p>
 * Day plan screen. With PLAN_ID "1" it opens from inside the app, showing a back button with the
 * drawer locked shut; with any other value it acts as the landing screen, with the navigation
 * drawer, profile header and feature menu.
 * Screen that decides today's day plan. Several public static fields mirror the loaded plan so
 * other screens can read it without a reference to this activity.
 * Screen for filling in the day plan: work type, headquarters, cluster and remarks. Its form is
 * refilled from the saved "mypln" data or from the work type master held in SQLite.
 * Day plan screen: location capture, the GPS and location alert dialogs, and the
 * validation that runs before a day plan is saved.
 * Screen for the user's day plan. The plan is saved online through the API,
 * or locally when there is no network, and the user is then routed on.
 */
public class MyDayPlanActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener , LocationListener {



    BiometricPrompt biometricPrompt;
    public Criteria criteria;
    public String bestProvider;
    Resources resources;
    LinearLayout ll_tool1,ll_tool2;
    Executor executor;


    String ClusterName,ClusterCode,HQName,HQCode;
    CardView Card_view_cat;
    List<CustomerMe> CustomerMeList;
    GPSTracker gpsTrack;
    int dcr_status;
    String worktype;

    /**
     * Static, so these coordinates are shared by every instance and outlive the activity. "0.0" is
     * the value before any fix is stored.
     * These defaults match the "0.0" text that validation treats as no location.
     * The defaults equal the "0.0" value treated as "not captured". These fields are static, so
     * they outlive this activity instance.
     * Static, so the last chosen coordinates carry over between calls and between instances of
     * this screen.
     */
    static String selLat = "0.0" , selLong = "0.0";
    Location locationGPS;
    public LocationManager mLocationManager;

    String id_plan = "", name_plan = "", flag_plan = "";
    String cluster_id = "",work_typestatus="";
    public static String HeadquaterfromTp="";
    double mLatitude = 0, mLongitude = 0;

    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    String worktypename ="";

    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<>();
    ArrayList<String> worktype_list1tflag = new ArrayList<>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<>();
    ArrayList<String> worktype_list1terr = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1id1 = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<String> worktype_list11 = new ArrayList<>();//worktype
    String clustername;
    String clusterid;

    ArrayList<JSONObject> Clusterlist = new ArrayList<>();
    /**
     * These work type lists run in parallel, one index per work type entry. The one exception is
     * worktype_list1WtypCat, which is only filled when the category preference is "0". Otherwise
     * it stays empty and its indexes do not line up with the rest.
     */
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    /**
     * FirstTimeClusterEmpty:
     * Empty until Done is first pressed with a selection. While empty, an empty selection defaults
     * to all clusters.
     */
    String FinalFwFlag="",FirstTimeClusterEmpty="";

    ArrayList<String> hq_listidnew = new ArrayList<>();
    /**
     * Parallel to hq_list1: the code at index i belongs to the name at index i.
     * hq_list1 and hq_list1id are index-aligned headquarters names and ids.
     */
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
     String name = "";
     String detail = "";
    /**
     * strClustIDnew:
     * Static and shared with other code; cleared before the multi-select cluster list is rebuilt
     * so earlier selections do not carry over.
     * Static, so the cluster id taken from the saved plan outlives this activity instance. The
     * screens that load a saved plan overwrite it, and SetWithoutDeviatedDayPlan blanks it when
     * the plan has no HQ name.
     */
    public static String strcategory = "", strtowncategory ="" ,subordinateid1="",strClustIDnew="";
    /**
     * Static, so every instance shares it; each onCreate overwrites it from preferences.
     * These are static, so their values are shared with other classes and kept across instances of
     * this activity.
     */
    public static String Catneed;
    String phonenumber = "";
     ArrayList<String> hq_list1 = new ArrayList<>();
      String Latitude,Longtitude;
    /**
     * These static lists are shared across instances and keep their contents after the activity
     * finishes, so whoever fills them must also clear them.
     * These lists are static, so they keep their contents across activity instances until they are
     * cleared.
     */
    public static  ArrayList<Multicheckclass_clust> listSelectedClustnew = new ArrayList<>();
    public static  ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();

    public static  ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    public static  ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<>();

    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();

    public static  ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    MultiClusterCheckAdapter muladapter;
    public static String clusters1="";
    public static int Clust_status = 0;
    /**
     * TPFLAG1 and DEV_TP are static and are read when tp_flag is derived at save time.
     */
    public static int TPFLAG1 = 0;
    public static int DEV_TP = 0;
    String strClustID = "",strClustName = "",WtypCat_plan="",str_sfcode ="";
    EditText et_worktype, et_hq, et_clustrers,et_day_doctor,day_remark,et_type;
    TextClock plantime;
    String sfcode_sp ="";
    /**
     * "0" while the switch is on (plan chosen from the full lists), "1" after it is turned off.
     */
    String tp_flag ="0";
    /**
     * These static values are shared by every instance of this activity and outlive any one
     * instance within the process.
     */
    public  static String hd_sfcode;

    String curval=null;
    TextView app_vers;
    String strcode = "",KeyName="";
    LinearLayout checkinlay;
    TextView checkintxt,checkouttxt,notetxt;
    CardView card_view_hq,card_view_cluster,card_view_doctor, card_address,card_deviate;
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";
    public static final String statusky = "statusKey";
    /**
     * The logout paths write nameKey through this field, not through sharedpreferences, so it must
     * be assigned before any of them run.
     */
    SharedPreferences sharedpreferencess;
    SharedPreferences sharedpreferences;

    public static final int BIO_REQUEST_CODE=101;
    BiometricManager biometricManager;
    AlertDialog alertDialog;
    TextView tv_details;
    ImageView img_refresh;
    /**
     * A value of 1 marks a deviation plan. It is set only in the switch-checked, TP-based path.
     */
    int DeviateFlag =0;
    APIInterface apiService;
    ProgressBar mProgressDialog1;
    TextView tv_name,tv_number;
    Switch switchButton;
    ImageView iv_back;
    int sync_count =0;
    TextView tv_clustercap;
    TextView txt_adress;
    RelativeLayout parentlay;
    TextView tv_Sdot;
    TextView tv_Cdot;
    TextView tv_Udot;
    TextView tv_Ldot;
TextView tv_Ddot;

    TextView txt_lat;
    TextView txt_long;
    Button save;
    TextView doctor_caption;
    SQLite sqlite;
    /**
     * sfcode:
     * This is the headquarters code passed to the save. It persists across calls, so a value from
     * an earlier headquarters pick can remain.
     */
    String sfcode = "",planid = "";
    int tp_alert = 0;

    /**
     * Counts location denials for this activity instance. Nothing here resets it, so it only grows
     * until the activity is recreated.
     */
    int LocFlag =0;
    int TPFLAG = 1;
    String Tp_start;
    String Tp_end;
    String TP_Deviation_Remarks ="",TP_Deviation_Flag="";
    String DayPlanIssue ="";
    /**
     * Because this field is named Context, the simple name Context in this class means the field,
     * not the type. So Context.LOCATION_SERVICE and Context.MODE_PRIVATE are static lookups
     * through the field, and they still resolve while the field is null.
     */
    Context Context;
    String TPClusterCode;
    ArrayAdapter<String> adapter1;
    NavigationView navigationView;


    @Override
    protected void onResume() {

        super.onResume();

        // The plan date is compared with the device clock further down, so a manual time or time
        // zone could make an old plan look current. The warning screen opens on top, but this
        // activity is not finished and the rest of onResume still runs.
        if (!isTimeAutomatic(this) || !isTimeZoneAutomatic(this)) {

            Intent intent=new Intent(MyDayPlanActivity.this, Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);

        }

        // finish() only schedules the close, so the plan and permission checks below still run on
        // this pass.
        if (Shared_Preference_Common.getcust_id(MyDayPlanActivity.this).equals("3")){

            Dcrdatas.str_Dev_Approved = "";

            Toast.makeText(getApplicationContext(),getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MyDayPlanActivity.this, Status_Alert_Deviation.class));
            finish();
        }
        String myPlan = GetSQLiteData("mypln");

        // The stored plan is a JSON array. Its first element's "TPDt" holds a JSON string whose
        // "date" is in "yyyy-MM-dd HH:mm:ss" form. Only the day part is compared with today.
        if(!myPlan.isEmpty() && !myPlan.equals("null") && !myPlan.equals("[]")){

            try {
                JSONArray jsonArray = new JSONArray(myPlan);
                // Only the first entry is read. Later entries are assumed to share its date.
                if(jsonArray.length() > 0){
                    String date = jsonArray.getJSONObject(0).getString("TPDt");
                    String getOnlyDate = new JSONObject(date).getString("date");
                    String newFormat = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd",getOnlyDate);
                    String getObjDate = TimeUtils.GetCurrentDateTime("yyyy-MM-dd");
                    // A plan from any other day is wiped. Flags are reset and "mypln" is set to
                    // "[]" before the restart, so the relaunched instance sees an empty plan here
                    // and does not restart again.
                    if (!getObjDate.equalsIgnoreCase(newFormat)) {
                        SQLite sqLite = new SQLite(MyDayPlanActivity.this);
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "2", "");
                        Shared_Preference_Common.putDeviationResetedDetails(this, "0");
                        Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "");
                        Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, "");
                        InsertTable("mypln", "[]");
                        sqLite.DeleteMyDayPlanDetails();
                        Intent intent = getIntent();
                        // Suppressing the transition before and after finish(), together with
                        // FLAG_ACTIVITY_NO_ANIMATION, makes the relaunch look like a refresh
                        // rather than a new screen.
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{

            try {
                JSONArray jsonArray = new JSONArray(myPlan);
                if(jsonArray.length() > 0){
                    String date = jsonArray.getJSONObject(0).getString("TPDt");
                    String getOnlyDate = new JSONObject(date).getString("date");
                    String newFormat = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss","yyyy-MM-dd",getOnlyDate);
                    String getObjDate = TimeUtils.GetCurrentDateTime("yyyy-MM-dd");
                    if (!getObjDate.equalsIgnoreCase(newFormat)) {
                        SQLite sqLite = new SQLite(MyDayPlanActivity.this);
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "2", "");
                        Shared_Preference_Common.putDeviationResetedDetails(this, "0");
                        Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "");
                        Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, "");
                        InsertTable("mypln", "[]");
                        sqLite.DeleteMyDayPlanDetails();
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // This runs only when the stored flag is "Deny" and the check count is "0". It also needs
        // auto master sync on and the geo check value "0".
        if (Shared_Preference_Common.GetLocationPermissionFlag(MyDayPlanActivity.this).equalsIgnoreCase("Deny")
                && Shared_Preference_Common.GetLocationPermissionCheckTimes(MyDayPlanActivity.this).equalsIgnoreCase("0")){

            if (Shared_Preference_Common.getAutomassyncFromSP(MyDayPlanActivity.this)
                    &&
                    Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")){

                if (!CheckLocPermission()){
                    // The stored state is written before the request in both branches, so it
                    // reflects this check whatever the dialog result is.
                    Shared_Preference_Common.PutLocationPermission(MyDayPlanActivity.this,"Deny","1","1");
                    RequestLocationPermission();
                }else {
                    Shared_Preference_Common.PutLocationPermission(MyDayPlanActivity.this,"Allow","0","1");
                }

            }

        }

    }








    /**
     * A missing setting reads as 0 and counts as off. Only exactly 1 counts as automatic.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Same rule as isTimeAutomatic: the default is 0, and only 1 means the time zone is set
     * automatically.
     */
    public boolean isTimeZoneAutomatic(Context context) {
        return android.provider.Settings.Global.getInt(context.getContentResolver(), android.provider.Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This adds one entry so the saved bundle is never empty, before the superclass writes its
        // own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }


















    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // DlyCtrl "0" plans the day customer-wise: DayWiseMyDayPlanActivity, or Mydayplan_daywise_new
        // when additional customers are planned too (multiple_doc_need "0"). The extras go along.
        if (Shared_Preference_Common.getDlyCtrl(this).equals("0")) {
            Intent dayWise = new Intent(this, Shared_Preference_Common.getmultiple_doc_need(this).equals("0") ? Mydayplan_daywise_new.class : DayWiseMyDayPlanActivity.class);
            dayWise.putExtras(getIntent());
            startActivity(dayWise);
            finish();
            return;
        }
        setContentView(R.layout.myplan_activity);
        LanguageSetup();

        // Automatic time or time zone is off, so the warning screen is launched on top; this
        // screen still finishes its setup underneath.
        if (!isTimeAutomatic(MyDayPlanActivity.this) || !isTimeZoneAutomatic(MyDayPlanActivity.this)) {
            Intent intent=new Intent(MyDayPlanActivity.this, Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning),getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }


        save = (Button) findViewById(R.id.mydaysave);
        et_hq = (EditText) findViewById(R.id.et_day_hq);
        notetxt = (TextView) findViewById(R.id.notetxt);
        app_vers = (TextView) findViewById(R.id.app_vers);
        iv_back = (ImageView) findViewById(R.id.back_btnmdp);
        et_type = (EditText) findViewById(R.id.et_day_type);
        day_remark = (EditText) findViewById(R.id.dayremark);
        txt_lat = (TextView) findViewById(R.id.txt_lattitude);
        txt_adress = (TextView) findViewById(R.id.txt_address);
        txt_long = (TextView) findViewById(R.id.txt_longitude);
        ll_tool1 = (LinearLayout) findViewById(R.id.toolbarheadmdp);
        plantime = (TextClock) findViewById(R.id.onlystarttimer);
        switchButton = findViewById(R.id.switchButton);
        card_view_hq = findViewById(R.id.card_view_hq);
        ll_tool2= (LinearLayout) findViewById(R.id.toolbarheadmdpnew);
        et_worktype = (EditText) findViewById(R.id.et_day_worktype);
        et_clustrers = (EditText) findViewById(R.id.et_day_cluster);
        et_day_doctor = (EditText) findViewById(R.id.et_day_doctor);
        Card_view_cat = (CardView) findViewById(R.id.card_view_cat);
        mProgressDialog1 = findViewById(R.id.progress_hq);
        tv_clustercap = findViewById(R.id.Cluster_caption);
        doctor_caption = findViewById(R.id.doctor_caption);
        img_refresh=findViewById(R.id.mydayplan_refresh);
        card_deviate=findViewById(R.id.card_view_deviate);
        card_address=findViewById(R.id.card_view_address);
        card_view_doctor=findViewById(R.id.card_view_doctor);
        card_view_cluster=findViewById(R.id.card_view_cluster);

        // A geo-check value of "0" turns location capture on, which shows the address card and, on
        // the landing layout, starts location updates.
        if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equals("0")){
            card_address.setVisibility(View.VISIBLE);
        }else {
            card_address.setVisibility(View.GONE);
        }

        // These fields are filled only from the selection dialogs opened on click, so the
        // long-press text menu is turned off.
        et_worktype.setLongClickable(false);
        et_clustrers.setLongClickable(false);
        et_hq.setLongClickable(false);


        biometricManager = BiometricManager.from(this);
        executor = ContextCompat.getMainExecutor(this);

        getlocation_status(this);

        sqlite = new SQLite(MyDayPlanActivity.this);
        // PLAN_ID is read directly below, so callers must always pass it.
        planid = getIntent().getStringExtra("PLAN_ID");

        Catneed= Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this);


        tv_clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
        et_clustrers.setHint(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));

        Tp_start = Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this);
        Tp_end = Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this);

        // Cleared on every start; it stays empty unless the deviation check further down sets "0"
        // or "1".
        Dcrdatas.str_Deviation_Approved = "";

        sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        parentlay = (RelativeLayout) findViewById(R.id.parentlay);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);


        // The login row holds the user list as JSON. CustomerMeList.get(0) is read throughout this
        // screen, so the row must hold at least one entry.
        Cursor CustLogin = sqlite.FetchLoginDetails();
        if (CustLogin.moveToFirst()) {
            curval = CustLogin.getString(CustLogin.getColumnIndex("Log_Values"));
        }
        CustLogin.close();


        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type1);




        // An empty or literal "null" stored status counts as 0; any other value is parsed as an
        // integer.
        if ((Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equalsIgnoreCase("")) || Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equalsIgnoreCase("null")) {
            dcr_status = 0;
        } else {
            dcr_status = Integer.parseInt(Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this));
        }

        // The reset marker "4" overrides the stored approval status.
        if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
            dcr_status = Integer.parseInt(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this));
        }



        if (planid.equals("1")) {
            iv_back.setVisibility(View.VISIBLE);
            ll_tool1.setVisibility(View.VISIBLE);
            ll_tool2.setVisibility(View.GONE);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            iv_back.setVisibility(View.GONE);
            ll_tool1.setVisibility(View.GONE);
            ll_tool2.setVisibility(View.VISIBLE);
            Toolbar toolbar = findViewById(R.id.ToolbarHome);
            navigationView = findViewById(R.id.nav_view1);

            Menu nav_Menu = navigationView.getMenu();
            MenuItem prcs = nav_Menu.findItem(R.id.logout);
            prcs.setVisible(true);

            View v = navigationView.getHeaderView(0);
            tv_name = (TextView) v.findViewById(R.id.profilename);

            tv_details = (TextView) v.findViewById(R.id.details);
            tv_number = (TextView) v.findViewById(R.id.phonenumber);
            checkinlay = (LinearLayout) v.findViewById(R.id.checkinlay);
            checkintxt = (TextView) v.findViewById(R.id.check_in);
            checkouttxt = (TextView) v.findViewById(R.id.check_out);

            name = Shared_Preference_Common.getnameFromSP(MyDayPlanActivity.this);
            detail = Shared_Preference_Common.getusernameFromSP(MyDayPlanActivity.this);
            phonenumber = Shared_Preference_Common.getnameFromSP(MyDayPlanActivity.this);

            tv_name.setText(name);
            tv_details.setText(detail);
            tv_number.setText("");

            findViews( parentlay);

            tv_Ldot = findViewById(R.id.tv_dot);
            tv_Ddot = findViewById(R.id.tv_dot1);
            tv_Cdot = findViewById(R.id.tv_dot2);
            tv_Sdot = findViewById(R.id.tv_dot3);
            tv_Udot = findViewById(R.id.tv_dot4);

            AppIdentify();


            // Location updates start only when geo check is "0".
            if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")){
            location();
            location1();
            }


            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);

            UpdateNavigationItemCaption(nav_Menu);


            MenuItem tpentrynew = nav_Menu.findItem(R.id.tpentrynew);
            // For these feature switches "0" means enabled.
            tpentrynew.setVisible(Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0"));

            MenuItem travel_dist = nav_Menu.findItem(R.id.travel_dist);
            travel_dist.setVisible(Shared_Preference_Common.gettravelDistance_Need(MyDayPlanActivity.this).equals("0"));

            MenuItem rcp_entry = nav_Menu.findItem(R.id.rcpanew);
            rcp_entry.setVisible(Shared_Preference_Common.getrcpaFromSP(MyDayPlanActivity.this).equals("0"));


            CustomerMeList = gson.fromJson(curval, type1);

            MenuItem checkout = nav_Menu.findItem(R.id.missed_date);

            checkout.setVisible(Shared_Preference_Common.getmissedneedFromSP(MyDayPlanActivity.this).equals("0"));

            MenuItem nearme = nav_Menu.findItem(R.id.nearme);

            // Shown when geo check is on ("0") or any geofencing switch is "1"; the
            // refresh-location item below uses the same condition.
            nearme.setVisible(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equals("0")||
                    Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanActivity.this).equals("1") ||
                    Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanActivity.this).equals("1") ||
                    Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanActivity.this).equals("1") ||
                    Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanActivity.this).equals("1")||
                    Shared_Preference_Common.getSp_geofencingcip(MyDayPlanActivity.this).equals("1"));

            MenuItem expense = nav_Menu.findItem(R.id.expense_entry);

            expense.setVisible(Shared_Preference_Common.getMis_expense(MyDayPlanActivity.this).equals("0"));

            MenuItem faq = nav_Menu.findItem(R.id.faq);

            faq.setVisible(Shared_Preference_Common.getfaq_need(MyDayPlanActivity.this).equals("0"));

            MenuItem approval_screen = nav_Menu.findItem(R.id.approval_screen);
            // Hidden for the MR designation even when approvals are enabled.
            approval_screen.setVisible((Shared_Preference_Common.getApprneedFromSP(MyDayPlanActivity.this).equals("0")) && (!CustomerMeList.get(0).getDesigCode().equals("MR")));


            MenuItem map_rpt = nav_Menu.findItem(R.id.mapreport);
            map_rpt.setVisible(!CustomerMeList.get(0).getDesigCode().equals("MR") && Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"));

            MenuItem refresh= nav_Menu.findItem(R.id.refresh_location);

            refresh.setVisible(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equals("0")||
                    Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanActivity.this).equals("1") ||
                    Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanActivity.this).equals("1") ||
                    Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanActivity.this).equals("1") ||
                    Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanActivity.this).equals("1")||
                    Shared_Preference_Common.getSp_geofencingcip(MyDayPlanActivity.this).equals("1"));

            // "0" enables check-in/check-out, which shows the header row and loads its data.
            if(Shared_Preference_Common.getSp_SrtNdSP(MyDayPlanActivity.this).equals("0")){
                checkinlay.setVisibility(View.VISIBLE);
                CheckInData();
            }else{
                checkinlay.setVisibility(View.INVISIBLE);
            }

            checkouttxt.setOnClickListener(v1 -> CheckOutData());
        }

        // Hour of day with an AM/PM marker, so 14:05 shows as "14:05 PM".
        String cTime = new SimpleDateFormat("HH:mm a", Locale.ENGLISH).format(new Date());
        plantime.setText(cTime);

        // Every "N" is removed from the stored version, so "2.5N" displays as "V 2.5".
        app_vers.setText("V "+ Shared_Preference_Common.getApp_version(MyDayPlanActivity.this).replace("N",""));

        // Only for status 1, 2, 4 or 5, and only when the stored block message matches one of
        // these texts exactly, is the block screen opened; any other message leaves this screen in
        // use.
        if (Shared_Preference_Common.getSFStatFromSP(MyDayPlanActivity.this).equals("1") || Shared_Preference_Common.getSFStatFromSP(MyDayPlanActivity.this).equals("2") || Shared_Preference_Common.getSFStatFromSP(MyDayPlanActivity.this).equals("4") || Shared_Preference_Common.getSFStatFromSP(MyDayPlanActivity.this).equals("5")) {
            {
                switch (Shared_Preference_Common.getfcm_block(MyDayPlanActivity.this)) {
                    case "Your ID has been Blocked":
                    case "Your ID has been Deactivated":
                    case "Your ID has been Vacant":
                    case "Your ID has been Hold":

                        Intent intent = new Intent(MyDayPlanActivity.this, Fcm_Notification_Block.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }

        }

        // The saved plan is a JSON array whose first object has "TPDt", itself a JSON string with
        // "date" in "yyyy-MM-dd HH:mm:ss". If that day is not today, the skip flag goes to "2",
        // the deviation reset to "0", both save flags are cleared and the stored plan is emptied,
        // so a new day starts without yesterday's plan.
        String line = GetSQLiteData("mypln");
        if (!line.isEmpty() && !line.equals("null") && !line.equals("[]")) {
            try {
                JSONArray ja1 = new JSONArray(line);
                if (ja1.length() > 0) {
                    JSONObject firstObj = ja1.getJSONObject(0);
                    String tpstdate = firstObj.getString("TPDt");
                    JSONObject objDt = new JSONObject(tpstdate);
                    String convetdDate = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", objDt.getString("date"));
                    if (!TimeUtils.GetCurrentDateTime("yyyy-MM-dd").equalsIgnoreCase(convetdDate)) {
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "2", "");
                        Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                        Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "");
                        Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, "");
                        InsertTable("mypln", "[]");
                        sqlite.DeleteMyDayPlanDetails();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This runs after the stale-plan reset above, so it sees the reset value; dcr_status was
        // read before the reset and can still hold 4.
        if (Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
            if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                Dcrdatas.str_Deviation_Approved = "1";
            } else {
                Dcrdatas.str_Deviation_Approved = "0";
            }
        }
        // Back to home with the customer list mode set to 2 and the selected customer cleared to
        // "0".
        iv_back.setOnClickListener(v -> {
            Dcrdatas.custlist = 2;
            Shared_Preference_Common.put_cust_id(MyDayPlanActivity.this, "0");
            Intent intent = new Intent(MyDayPlanActivity.this, HomeActivity.class);
            startActivity(intent);
        });

        et_worktype.setOnClickListener(v -> {
            ShowWorkTypeAlert();
        });


        et_hq.setOnClickListener(v -> {
            ShowHeadquartersAlert();
        });


        // A work type is required first; designations other than MR must also pick a headquarters.
        // Multi-cluster "0" opens the multi-select list, any other value the single-select list.
        et_clustrers.setOnClickListener(v -> {


            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.sclt_worktype),Toast.LENGTH_SHORT).show();
            } else if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if(et_hq.getText().toString().equals("")) {
                    Toast.makeText(MyDayPlanActivity.this,resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                }else {
                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                        ShowMultipleClusterAlert();
                    } else {
                        ShowSingleClusterAlert();
                    }
                }
            }else {
                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                    ShowMultipleClusterAlert();
                } else {
                    ShowSingleClusterAlert();
                }
            }
        });



        // On: every work type is offered without filtering and headquarters and cluster are hidden
        // until chosen again. For MR the clusters load straight away for the stored SF code,
        // falling back to the login SF code when none is stored; other designations reload the
        // headquarters list instead.
        switchButton.setOnCheckedChangeListener((compoundButton, b) -> {

            if(b){
                ParseJsonWorkTypeWithoutFilter();
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);
                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                et_hq.getText().clear();
                ParseJsonHeadquartersWithoutFilter();
                }else {
                    // Local variable that shadows the sfcode field; the field keeps its value.
                    String sfcode="";
                    if(Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this).equalsIgnoreCase(""))
                    {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }else {
                        sfcode=Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this);
                    }

                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        strClustIDnew = "";
                        ParseJsonMultiClusterWithoutFilter(sfcode);
                    }else
                    {
                        ParseJsonSingleClusterWithoutFilter(sfcode);
                    }

                }
                et_worktype.setEnabled(true);
                et_clustrers.setEnabled(true);
                et_clustrers.setHint(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
                et_worktype.getText().clear();

                et_clustrers.getText().clear();
                tp_flag = "0";
            }else {
                // Off: work types are filtered only when the plan status is 1 or 2; otherwise the
                // full list is used.
                if(MyDayPlanStatus()==1 || MyDayPlanStatus()==2) {
                    ParseJsonWorkTypeWithFilter();
                }else {
                    ParseJsonWorkTypeWithoutFilter();
                }
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);
                FirstTimeClusterEmpty = "";
                et_worktype.getText().clear();
                et_clustrers.getText().clear();
                et_clustrers.setHint(getResources().getString(R.string.select)+ " "+Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
                tp_flag = "1";
            }
        });


        // On success the plan is saved, or submitted with its deviation when a deviation is pending
        biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError( int errorCode, @NonNull CharSequence errString ) {
                super.onAuthenticationError(errorCode, errString);
                Toast.makeText(MyDayPlanActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Toast.makeText(MyDayPlanActivity.this, "Authentication Successful", Toast.LENGTH_SHORT).show();
                // Flag "1" submits with the deviation remarks and the plan, cluster and dialog
                // captured before the prompt was shown; otherwise a plain save is done.
                if(TP_Deviation_Flag.equalsIgnoreCase("1")) {
                    SubmitMyDayPlanWithDeviation(sfcode, TP_Deviation_Remarks, id_plan, name_plan, cluster_id, clustername, alertDialog);
                }else {
                    SaveMyDayPlanDetails(sfcode,"0");
                }
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Toast.makeText(MyDayPlanActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
            }
        });




        // When geo check is "0", a tap without location permission only asks for it; the user must
        // tap again after granting it to validate and save.
        save.setOnClickListener(v -> {

            if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                if (!CheckLocPermission()) {
                    RequestLocationPermission();
                } else {
                    ValidateToSaveMyDayPlan();
                }
            }else {
                ValidateToSaveMyDayPlan();
            }
        });

        img_refresh.setOnClickListener(v -> {

            getlocation_status(MyDayPlanActivity.this);

            Toast.makeText(getApplicationContext(),R.string.loction_waiting,Toast.LENGTH_SHORT).show();

        });

        // Asked for on open as well, so the first save tap usually finds the permission already
        // granted.
        if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {

            if (!CheckLocPermission()) {
                RequestLocationPermission();
            }
            }

        CheckTPRange();
    }

    private void CheckTPRange() {
        // The range check runs only when both TP flags are "0" and both window days are set,
        // meaning neither is "0" nor "-1". Otherwise the final else goes straight to the deviation
        // check or the day plan.
        if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0") && (!Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this).equals("0") && !Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this).equals("0")) && (!Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this).equals("-1") && !Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this).equals("-1"))) {
            Log.d("CheckTPRange", "Checking...");
            // An approved next-month plan skips the date-window check entirely.
            if (CheckTPStatusWithMonth("tourplan_next").equalsIgnoreCase("TP Approved")) {
                // Deviation state "3" blocks the day plan. It clears the approved-deviation text
                // and replaces this screen with the deviation status screen. The same rule repeats
                // in every branch that would otherwise call SetMyDayPlan.
                if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                    Dcrdatas.str_Dev_Approved = "";
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                    Intent in=new Intent(this, Status_Alert_Deviation.class);
                    startActivity(in);
                    finish();
                }else{
                    SetMyDayPlan();
                }
            } else if (Shared_Preference_Common.getTPEntrySkipAndMandatory(MyDayPlanActivity.this).equalsIgnoreCase("2") && Shared_Preference_Common.getTPEntrySkipAndMandatoryMonth(MyDayPlanActivity.this).equalsIgnoreCase("-")) {
                if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                    Dcrdatas.str_Dev_Approved = "";
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                    Intent in=new Intent(this, Status_Alert_Deviation.class);
                    startActivity(in);
                    finish();
                }else{
                    SetMyDayPlan();
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat mdformat = new SimpleDateFormat("dd", Locale.ENGLISH);
                SimpleDateFormat mdformatM = new SimpleDateFormat("M", Locale.ENGLISH);
                String strDate = mdformat.format(calendar.getTime());
                String tp_start_Date = Shared_Preference_Common.getTp_Start_DateFromSP(MyDayPlanActivity.this);
                String tp_end_Date = Shared_Preference_Common.getTp_End_DateFromSP(MyDayPlanActivity.this);
                // Both stored dates must be plain day-of-month numbers. The guard above only
                // excludes "0" and "-1", and parseInt throws NumberFormatException on any other
                // non-numeric text, which is not caught here.
                int tp_startDate = Integer.parseInt(tp_start_Date);
                int tp_endDate = Integer.parseInt(tp_end_Date);
                int currentDate = Integer.parseInt(strDate);
                String skipMonth = "";
                // The month is formatted with "M", so it has no leading zero. Example with a
                // window of 10 to 20: on 12 March it gives "4", on 5 March "3", and on 25 March
                // "4". Calendar.add rolls December over to "1".
                if (currentDate >= tp_startDate && currentDate <= tp_endDate) {
                    calendar.add(Calendar.MONTH, 1);
                    skipMonth = mdformatM.format(calendar.getTime());
                } else if (currentDate < tp_startDate) {
                    skipMonth = mdformatM.format(calendar.getTime());
                } else if (currentDate > tp_endDate) {
                    calendar.add(Calendar.MONTH, 1);
                    skipMonth = mdformatM.format(calendar.getTime());
                }
                // The end day itself fails both this test and the one after it, so it reaches the
                // final branch and opens the day plan. Days before the start do the same. Only
                // days from the start up to the day before the end, or days after the end, force
                // the tour plan screen.
                if (currentDate >= tp_startDate && currentDate < tp_endDate) {
                    if (currentDate == tp_endDate) {
                        Log.d("CheckTPRange", "Range End");
                        if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0")) {
                            Shared_Preference_Common.putTPCompulsory(MyDayPlanActivity.this, "1");
                        }
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "0", skipMonth);
                        Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        intent.putExtra("Skip_mand", "0");
                        intent.putExtra("tagID", "0");
                        intent.putExtra("TYPE", "1");
                        intent.putExtra("TYPEnew", "1");
                        intent.putExtra("lastseen", "next");
                        intent.putExtra("prevbut", "1");
                        intent.putExtra("skip_month", skipMonth);
                        startActivity(intent);
                        finish();
                    } else {
                        Log.d("CheckTPRange", "In Range");
                        if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0")) {
                            Shared_Preference_Common.putTPCompulsory(MyDayPlanActivity.this, "1");
                        }
                        // The stored skip state and the Skip_mand extra are kept in step: "1"
                        // inside the window, "0" once it has passed. Both record skipMonth as the
                        // plan month.
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "1", skipMonth);
                        Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        intent.putExtra("Skip_mand", "1"); //Next Month TP
                        intent.putExtra("tagID", "0");
                        intent.putExtra("TYPE", "1");
                        intent.putExtra("TYPEnew", "1");
                        intent.putExtra("lastseen", "next");
                        intent.putExtra("prevbut", "1");
                        intent.putExtra("skip_month", skipMonth);
                        startActivity(intent);
                        finish();
                    }
                } else if (currentDate > tp_endDate) {
                    Log.d("CheckTPRange", "Range End");
                    if (Shared_Preference_Common.gettpneedFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(MyDayPlanActivity.this).equals("0")) {
                        Shared_Preference_Common.putTPCompulsory(MyDayPlanActivity.this, "1");
                    }
                    Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanActivity.this, "0", skipMonth);
                    Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                    intent.putExtra("Skip_mand", "0");
                    intent.putExtra("tagID", "0");
                    intent.putExtra("TYPE", "1");
                    intent.putExtra("TYPEnew", "1");
                    intent.putExtra("lastseen", "next");
                    intent.putExtra("prevbut", "1");
                    intent.putExtra("skip_month", skipMonth);
                    startActivity(intent);
                    // finish() stops Back from returning to this screen and bypassing the tour
                    // plan.
                    finish();
                } else {
                    if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                        Dcrdatas.str_Dev_Approved = "";
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                        Intent in=new Intent(this, Status_Alert_Deviation.class);
                        startActivity(in);
                        finish();
                    }else{
                        SetMyDayPlan();
                    }
                }
            }
        } else {
            if(Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equals("3")){
                Dcrdatas.str_Dev_Approved = "";
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),Toast.LENGTH_SHORT).show();
                Intent in=new Intent(this, Status_Alert_Deviation.class);
                startActivity(in);
                finish();
            }else{
                SetMyDayPlan();
            }
        }
    }

    /**
     * Maps the first cached row's Change_Status: "3" gives approved, "2" rejected, "1" completed,
     * "0" planning, and anything else an empty string. With no rows, or on a JSON error before
     * assignment, it returns "TP Not Planned". Callers compare the result ignoring case.
     */
    private String CheckTPStatusWithMonth(String TpValidataionString) {
        String statusOfTP = "TP Not Planned";

        try {
            String checkClose = GetSQLiteData(TpValidataionString);
            // A stored "null" or empty value is read as an empty array, so it means no plan rather
            // than a parse error.
            if (checkClose.equalsIgnoreCase("null") || checkClose.isEmpty()) {
                checkClose = "[]";
            }
            JSONArray respArray = new JSONArray(checkClose);
            if (respArray.length() > 0) {
                // Only the first element is read; any later rows are ignored.
                JSONObject respObj = respArray.getJSONObject(0);

                statusOfTP = respObj.getString("Change_Status").equals("3") ? "TP Approved" :
                        respObj.getString("Change_Status").equals("2") ? "TP Rejected" :
                                respObj.getString("Change_Status").equals("1") ? "TP Completed" :
                                        respObj.getString("Change_Status").equals("0") ? "TP Planning" : "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return statusOfTP;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent in = null;
        switch (item.getItemId()) {
            case R.id.approval_screen:
                // The static tag selects what FragmentSwitcherActivity shows, so it must be set
                // before startActivity. This intent carries no extras.
                Dcrdatas.setTagId(12);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;

            case R.id.expense_entry:
                startActivity(new Intent(this, ExpenseEntry.class));
                break;
            case R.id.home:

                // Target-report setting "0" sends Home to the target list (tag 29, list 4) instead
                // of HomeActivity.
                if (Shared_Preference_Common.getSp_Target_report_md(this).equals("0")) {
                    Dcrdatas.setTagId(29);
                    Dcrdatas.custlist = 4;
                    Dcrdatas.tarcount = 1;
                    startActivity(new Intent(this, FragmentSwitcherActivity.class));

                } else {
                    Dcrdatas.custlist = 2;
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));


                }

                break;
            case R.id.Leave:
                Dcrdatas.setTagId(47);
                in = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
                // tagID is sent as an int here but as a String for the tour plan screens. The
                // receiver must read it with the matching getter, or it gets the default value.
                in.putExtra("tagID", 47);
                in.putExtra("lastseen", "current");

                startActivity(in);

                break;
            case R.id.master_data:
                startActivity(new Intent(this, MasterDataActivity.class));
                break;
            case R.id.missed_date:
                Dcrdatas.setTagId(15);
                Dcrdatas.missed_intent = 0;
                Dcrdatas.edit_date = "";
                Dcrdatas.misseddate_sync = "1";
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;

            case R.id.outbox:
                Dcrdatas.setTagId(9);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.report:
                Shared_Preference_Common.put_cust_id(MyDayPlanActivity.this, "5");
                Dcrdatas.custlist = 3;
                Shared_Preference_Common.saveSideMenuClickDetails(MyDayPlanActivity.this,"1");
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            case R.id.logout:
                // Setting "0" routes logout through the check-out confirmation. Otherwise it marks
                // "nameKey" as "1" in "mypref", clears the login flag and goes to the login
                // screen.
                if (Shared_Preference_Common.getSp_SrtNdSP(MyDayPlanActivity.this).equals("0")) {
                    CheckOutConfirmation();
                } else {
                    sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor Ed = sharedpreferencess.edit();
                    Ed.putString("nameKey", "1");
                    Ed.apply();
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                    Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                    finish();
                }
                break;
            case R.id.mapreport:
                Dcrdatas.setTagId(52);
                startActivity(new Intent(this, FragmentSwitcherActivity.class));
                finish();
                break;
            case R.id.precall:
                // Customer id "3" blocks pre-call and shows the deviation message instead.
                if (Shared_Preference_Common.getcust_id(this).equals("3")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(this, PreCallActivity.class));
                }
                break;
            case R.id.nearme:
                int status1 = NetworkUtil.getConnectivityStatus(this);
                // Any connectivity status above 0 counts as online for the map screen.
                if (status1 > 0) {
                    Intent in1 = new Intent(getApplicationContext(), MapActivitymain.class);
                    in1.putExtra("tagID", 0);
                    startActivity(in1);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internetnotavailable), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.tpentry:

                Intent in2 = new Intent(getApplicationContext(), Tp_monthlist.class);
                in2.putExtra("tagID", 0);
                startActivity(in2);
                break;
            case R.id.tpentrynew:
                Intent in_new = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                in_new.putExtra("tagID", "0");
                in_new.putExtra("TYPE", "1");
                in_new.putExtra("TYPEnew", "1");
                in_new.putExtra("lastseen", "current");
                in_new.putExtra("Skip_mand", "0");
                in_new.putExtra("skip_month", "0");
                startActivity(in_new);
                break;
            case R.id.travel_dist:

                Intent in3 = new Intent(getApplicationContext(), Distance_travelled.class);
                startActivity(in3);
                break;
            case R.id.mas_sync:

                Intent i=new Intent(MyDayPlanActivity.this, MasterSyncNewActivity.class);
                i.putExtra("MAS_ID", "1");
                startActivity(i);
                break;

            case R.id.sundayholiday:
                startActivity(new Intent(getApplicationContext(), Editcall_activity.class));
                finish();
                break;
            case R.id.faq:
                startActivity(new Intent(getApplicationContext(), FAQActivity.class));
                break;
            case R.id.noncallactivity:
                startActivity(new Intent(this, NonCallActivity.class));
                break;
            case R.id.dayremarks:
                startActivity(new Intent(this, Dayactivity_remarks.class));
                break;
            case R.id.rcpanew:
                Dcrdatas.setTagId(25);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.camp_appr:
                Dcrdatas.setTagId(16);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.help:
                Intent fagg = new Intent(getApplicationContext(), Help_activity.class);
                startActivity(fagg);
                break;
            case R.id.complaint:
                startActivity(new Intent(getApplicationContext(), ComplaintFormActivity.class));
                break;
            case R.id.refresh_location:

                // After 500 ms the location is refreshed, and the toast shows whatever
                // Loc_Addr_Pop holds right after that call. The resources field must already be
                // set when this runs.
                new Handler().postDelayed(() -> {
                    Dcrdatas.getlocation_status(this);
                    Toast.makeText(MyDayPlanActivity.this, Html.fromHtml(resources.getString(R.string.Loc_cptured) + " : " + Dcrdatas.Loc_Addr_Pop), Toast.LENGTH_LONG).show();

                }, 500);

                break;
        }
        // Every item closes the drawer, including those that finished the activity. Returning true
        // marks the item as handled and selected.
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The outbox count is read from the navigationView's own menu, while titles are set on the
     * menu passed in, so both must be the same drawer menu. The outbox action view must be a
     * TextView, or the cast fails.
     */
    public void UpdateNavigationItemCaption(Menu menu) {
        sqlite = new SQLite(this);

        // The count shown beside Outbox comes from the local store each time this runs.
        int check = sqlite.checkcountdcr();
        TextView view = (TextView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.outbox));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTypeface(null, Typeface.BOLD);
        view.setTextColor(getResources().getColor(R.color.colorAccent));
        view.setText(String.valueOf(check));

        menu.findItem(R.id.home).setTitle(resources.getString(R.string.home));
        menu.findItem(R.id.mydayplan).setTitle(resources.getString(R.string.mydayplan));
        menu.findItem(R.id.noncallactivity).setTitle(resources.getString(R.string.noncallactivity));
        menu.findItem(R.id.sundayholiday).setTitle(resources.getString(R.string.sundayholiday));

        // An empty or "NULL" custom caption falls back to the default day-remarks title.
        if(Shared_Preference_Common.getDayActivityRemarksCaption(this).equalsIgnoreCase("") || Shared_Preference_Common.getDayActivityRemarksCaption(this).equalsIgnoreCase("NULL"))
            menu.findItem(R.id.dayremarks).setTitle(getResources().getString(R.string.dayactivityremark));
        else
            menu.findItem(R.id.dayremarks).setTitle(Shared_Preference_Common.getDayActivityRemarksCaption(this));

        // Medlay setup "0" hides My Day Plan and Day Remarks and shows Non-Call Activity and
        // Sunday Holiday. Any other value shows the reverse set.
        if (Shared_Preference_Common.getMedlay_Setup(this).equals("0")) {
            menu.findItem(R.id.mydayplan).setVisible(false);
            menu.findItem(R.id.dayremarks).setVisible(false);
            menu.findItem(R.id.noncallactivity).setVisible(true);
            menu.findItem(R.id.sundayholiday).setVisible(true);

        } else {
            menu.findItem(R.id.mydayplan).setVisible(true);
            menu.findItem(R.id.dayremarks).setVisible(true);
            menu.findItem(R.id.noncallactivity).setVisible(false);
            menu.findItem(R.id.sundayholiday).setVisible(false);
        }
        menu.findItem(R.id.outbox).setTitle(resources.getString(R.string.outbox));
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
     * Walks the view tree depth-first and logs the text of every TextView leaf. A ViewGroup is
     * checked first, so its children are visited rather than the group itself. Exceptions are only
     * printed.
     */
    public static void findViews(View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    findViews(vg.getChildAt(i));
                }
            } else if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                Log.d("Textview", text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True whenever any active network exists, which does not prove the internet can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }






    /**
     * The tour-plan flow runs only when both TP settings are "0" and the TP start and end dates
     * are stored as something other than "0" or "-1". Any other combination goes to
     * WithOutTPBasedDCR.
     */
    private void SetMyDayPlan() {
        if (Shared_Preference_Common.gettpneedFromSP(this).equals("0") && Shared_Preference_Common.getTP_Mandatory_NeedFromSP(this).equals("0")
                && !Shared_Preference_Common.getTp_Start_DateFromSP(this).equals("0") && !Shared_Preference_Common.getTp_End_DateFromSP(this).equals("0")
                && !Shared_Preference_Common.getTp_Start_DateFromSP(this).equals("-1") && !Shared_Preference_Common.getTp_End_DateFromSP(this).equals("-1")) {
            // Copies the pending plan into "mypln" at most once per save. The temp flag is cleared
            // first, so a later call on the same day skips the copy.
            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))
                    && Shared_Preference_Common.getDayPlanSaveFromTemp(this).equalsIgnoreCase("1")) {
                Shared_Preference_Common.putDayPlanSaveFromTemp(this, "");
                InsertTable("mypln", sqlite.getMyDayPlanDetails());
            }
            String planJson = GetSQLiteData("mypln");
            // An empty string, the literal text "null" and "[]" all count as having no saved plan.
            if (!planJson.isEmpty() && !planJson.equals("null") && !planJson.equals("[]")) {
                try {
                    JSONArray array1 = new JSONArray(planJson);
                    if (array1.length() > 0) {
                        // Only the first plan entry is read, even if the array holds more.
                        JSONObject object = array1.getJSONObject(0);
                        String SFCode = object.optString("SFCode"), Fwflag;
                        worktype = object.optString("worktype");
                        worktypename = object.optString("WTNm");
                        Fwflag = object.optString("FWFlg");
                        // getInt throws if TpVwFlg is missing or not numeric, and the catch below
                        // then skips everything after this point. A numeric string such as the "2"
                        // written further down is accepted.
                        TPFLAG = object.getInt("TpVwFlg");
                        String subordinateid = object.optString("subordinateid");
                        clusterid = object.optString("clusterid");
                        // TPDt is read as text and parsed again, so it works whether it was stored
                        // as a nested object or as a JSON string.
                        String TPDt = object.getString("TPDt");
                        JSONObject json = new JSONObject(TPDt);
                        String TPdate = json.getString("date");
                        String clstrName = object.optString("clstrName");
                        int devflg = object.optInt("devflg");
                        flag_plan = Fwflag;
                        hd_sfcode = subordinateid;
                        clusters1 = clusterid;
                        cluster_id = clusterid;
                        strClustIDnew = clusterid;
                        DEV_TP = devflg;
                        TPFLAG1 = TPFLAG;
                        Dcrdatas.mypln_worktype = worktype;
                        Dcrdatas.mypln_worktypename = worktypename;
                        Dcrdatas.mypln_clusterid = cluster_id;
                        Dcrdatas.multicluster = clusterid;
                        Dcrdatas.mypln_cluster = clstrName;
                        // With FWFlg "N" the plan belongs to the user's own SFCode. Otherwise the
                        // chosen subordinate HQ is used.
                        if (Fwflag.equals("N"))
                            subordinateid1 = SFCode;
                        else
                            subordinateid1 = subordinateid;

                        // The deviate card and TP targets apply only when TP-based DCR is "0",
                        // both TP dates are set and dcr_status is below 4.
                        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") && !Tp_start.equals("0")
                                && !Tp_end.equals("0") && dcr_status < 4) {
                            card_deviate.setVisibility(View.VISIBLE);
                            Dcrdatas.tpdoctor = object.optString("TP_Doctor");
                            Dcrdatas.tpcluster = object.optString("TP_cluster");
                            Dcrdatas.tpworktype = object.optString("TP_worktype");
                            // Missing TP details in the day plan are taken from today's approved tour plan
                            if (Dcrdatas.tpdoctor.equalsIgnoreCase("") || Dcrdatas.tpcluster.equalsIgnoreCase("") || Dcrdatas.tpworktype.equalsIgnoreCase("") || object.has("TP_HQCode") && object.optString("TP_HQCode").equalsIgnoreCase("")) {
                                String planData2abc = GetSQLiteData("tourplan_current");
                                try {
                                    if (planData2abc.equalsIgnoreCase("null") || planData2abc.isEmpty()) {
                                        planData2abc = "[]";
                                    }
                                    JSONArray array123 = new JSONArray(planData2abc);
                                    if (array1.length() > 0) {

                                        // Only records dated today with Change_Status "3" are
                                        // used. If several match, the last one wins. Each value
                                        // joins three codes with a trailing comma, e.g.
                                        // "D1,D2,D3,".
                                        for (int i = 0; i < array123.length(); i++) {
                                            JSONObject activityObject = array123.getJSONObject(i);
                                            JSONObject TPDtcurrent;
                                            TPDtcurrent = new JSONObject(activityObject.getString("TPDt"));
                                            // The pattern has no time letters, so this gives
                                            // today's date followed by a literal " 00:00:00". A
                                            // stored date with any other time part never matches.
                                            String Currentdate = TimeUtils.GetCurrentDateTime("yyyy-MM-dd 00:00:00");
                                            if (Currentdate.equals(TPDtcurrent.getString("date"))) {
                                                if (activityObject.getString("Change_Status").equals("3")) {
                                                    Dcrdatas.tpdoctor = activityObject.getString("Dr_Code") + "," + activityObject.getString("Dr_two_code") + "," + activityObject.getString("Dr_three_code") + ",";
                                                    Dcrdatas.tpcluster = activityObject.getString("ClusterCode") + "," + activityObject.getString("ClusterCode2") + "," + activityObject.getString("ClusterCode3") + ",";
                                                    Dcrdatas.tpworktype = activityObject.getString("WTCode") + "," + activityObject.getString("WTCode2") + "," + activityObject.getString("WTCode3") + ",";
                                                    Dcrdatas.TPHQCodes = activityObject.getString("HQCodes") + "," + activityObject.getString("HQCodes2") + "," + activityObject.getString("HQCodes3") + ",";
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            card_deviate.setVisibility(View.GONE);
                            Dcrdatas.tpdoctor = "";
                            Dcrdatas.tpcluster = "";
                            Dcrdatas.tpworktype = "";
                        }
                        Calendar calendar = Calendar.getInstance();
                        Date currentLocalTime = calendar.getTime();
                        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
                        DateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        String localTime = date.format(currentLocalTime);
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, worktype, worktypename, clusterid, clstrName, subordinateid1, localTime, TPFLAG, Dcrdatas.tpdoctor, true);

                        String formatPlan = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", TPdate);
                        // The plan is applied to the screen only when its TPDt falls on today. An
                        // older plan still sets the static fields above but chooses no layout.
                        if (TimeUtils.GetCurrentDateTime("yyyy-MM-dd").equalsIgnoreCase(formatPlan)) {
                            // Routing: TPFLAG 0 or dcr_status 4 and above shows the deviated
                            // layout. 1 shows the normal layout. 2 follows the tour plan.
                            if (TPFLAG == 0 || dcr_status >= 4) {
                                SetDeviatedDayPlan(planJson);
                            } else if (TPFLAG == 1) {
                                SetWithoutDeviatedDayPlan(planJson);
                            } else if (TPFLAG == 2) {
                                if (dcr_status == 4) {
                                    SetDeviatedDayPlan(planJson);
                                } else {
                                    SetDayPlanAsPerTP(planJson);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // There is no saved plan yet, so one is built from today's approved tour plan. If
                // there is none, the user is sent to the TP calendar.
                String planData2abc = GetSQLiteData("tourplan_current");
                try {
                    if (planData2abc.equalsIgnoreCase("null") || planData2abc.isEmpty()) {
                        planData2abc = "[]";
                    }
                    JSONArray array1 = new JSONArray(planData2abc);
                    if (array1.length() > 0) {
                        JSONObject TPDtcurrent;
                        String currentstatus = "0";
                        for (int i = 0; i < array1.length(); i++) {
                            JSONObject activityObject = array1.getJSONObject(i);
                            TPDtcurrent = new JSONObject(activityObject.getString("TPDt"));
                            String Currentdate = TimeUtils.GetCurrentDateTime("yyyy-MM-dd 00:00:00");
                            if (Currentdate.equals(TPDtcurrent.getString("date"))) {
                                if (activityObject.getString("Change_Status").equals("3")) {
                                    // Builds a one-entry array in the same shape the branch above
                                    // reads, with TpVwFlg "2" so that the next load follows the
                                    // tour plan.
                                    JSONArray FjArray = new JSONArray();
                                    JSONObject FjObject = new JSONObject();
                                    FjObject.put("SFCode", activityObject.getString("SFCode"));
                                    FjObject.putOpt("TPDt", activityObject.getJSONObject("TPDt"));
                                    FjObject.put("worktype", activityObject.getString("WTCode"));
                                    FjObject.put("WTNm", activityObject.getString("WTName"));
                                    FjObject.put("FWFlg", activityObject.getString("FWFlg"));
                                    FjObject.put("subordinateid", activityObject.getString("HQCodes"));
                                    FjObject.put("HQNm", activityObject.getString("HQNames"));
                                    FjObject.put("clusterid", activityObject.getString("ClusterCode"));
                                    FjObject.put("clstrName", activityObject.getString("ClusterName"));
                                    FjObject.put("remarks", activityObject.getString("DayRemarks"));
                                    FjObject.put("TpVwFlg", "2");
                                    FjObject.put("TP_Doctor", activityObject.getString("Dr_Code") + "," + activityObject.getString("Dr_two_code") + "," + activityObject.getString("Dr_three_code") + ",");
                                    FjObject.put("TP_cluster", activityObject.getString("ClusterCode") + "," + activityObject.getString("ClusterCode2") + "," + activityObject.getString("ClusterCode3") + ",");
                                    FjObject.put("TP_worktype", activityObject.getString("WTCode") + "," + activityObject.getString("WTCode2") + "," + activityObject.getString("WTCode3") + ",");
                                    FjObject.put("TP_HQCode", activityObject.getString("HQCodes") + "," + activityObject.getString("HQCodes2") + "," + activityObject.getString("HQCodes3") + ",");
                                    Dcrdatas.tpcluster = activityObject.getString("ClusterCode") + "," + activityObject.getString("ClusterCode2") + "," + activityObject.getString("ClusterCode3") + ",";
                                    Dcrdatas.tpworktype = activityObject.getString("WTCode") + "," + activityObject.getString("WTCode2") + "," + activityObject.getString("WTCode3") + ",";
                                    Dcrdatas.TPHQCodes = activityObject.getString("HQCodes") + "," + activityObject.getString("HQCodes2") + "," + activityObject.getString("HQCodes3") + ",";
                                    FjArray.put(FjObject);
                                    InsertTable("mypln", FjArray.toString());
                                    Log.d("SetMyDayPlanAsPerTP", "MyDayPlan Created from MyDayPlanActivity.");
                                    // Restarts this activity with its own intent and no animation,
                                    // so it loads again and now finds the plan just stored in
                                    // "mypln".
                                    Intent a_intent = getIntent();
                                    overridePendingTransition(0, 0);
                                    a_intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(a_intent);
                                    // "1" means a plan was created. "2" means today's TP exists
                                    // but is not at Change_Status "3". "0" means no record for
                                    // today was found.
                                    currentstatus = "1";
                                } else {
                                    currentstatus = "2";
                                    // Marks the TP as compulsory before opening the calendar, so
                                    // the user has to complete today's TP before a day plan can be
                                    // made.
                                    Shared_Preference_Common.putTPCompulsory(this, "1");
                                    Shared_Preference_Common.putTPEntrySkipAndMandatory(this, "0", "");
                                    Intent inTP = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                                    Toast.makeText(this, "Complete the TP", Toast.LENGTH_LONG).show();
                                    inTP.putExtra("Skip_mand", "0");
                                    inTP.putExtra("tagID", "0");
                                    inTP.putExtra("TYPE", "1");
                                    inTP.putExtra("TYPEnew", "1");
                                    inTP.putExtra("lastseen", "current");
                                    inTP.putExtra("skip_month", "0");
                                    startActivity(inTP);
                                    finish();
                                }
                            }
                        }
                        // No TP record matched today, so the user is asked to prepare one.
                        if (currentstatus.equalsIgnoreCase("0")) {
                            Shared_Preference_Common.putTPCompulsory(this, "1");
                            Shared_Preference_Common.putTPEntrySkipAndMandatory(this, "0", "");
                            Intent inTP = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                            Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                            inTP.putExtra("Skip_mand", "0");
                            inTP.putExtra("tagID", "0");
                            inTP.putExtra("TYPE", "1");
                            inTP.putExtra("TYPEnew", "1");
                            inTP.putExtra("lastseen", "current");
                            inTP.putExtra("skip_month", "0");
                            startActivity(inTP);
                            finish();
                        }
                    } else {

                        // An empty or missing tour plan list leads to the same redirect as a list
                        // with no entry for today.
                        Shared_Preference_Common.putTPCompulsory(this, "1");
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(this, "0", "");
                        Intent inTP = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        Toast.makeText(this, "Prepare TP Plan", Toast.LENGTH_LONG).show();
                        inTP.putExtra("Skip_mand", "0");
                        inTP.putExtra("tagID", "0");
                        inTP.putExtra("TYPE", "1");
                        inTP.putExtra("TYPEnew", "1");
                        inTP.putExtra("lastseen", "current");
                        inTP.putExtra("skip_month", "0");
                        startActivity(inTP);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            WithOutTPBasedDCR();
        }
    }

    /**
     * Shows one indicator per enabled check. The location dot shows when GeoChk is "0", and the
     * others show when their flag is "1". Nothing here hides a dot once it is shown.
     */
    public void AppIdentify() {
        if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
            tv_Ldot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingneedFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Ddot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingcheFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Cdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingstockFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Sdot.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getgeofencingunlistedFromSP(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            tv_Udot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the TpVwFlg of the last plan entry whose flag is not empty, or 2 when there is no
     * plan, every flag is empty or the JSON fails to parse. A non-numeric flag is not caught here.
     */
    private int MyDayPlanStatus() {
        int tpViewFlag = 2;
        String planJson = GetSQLiteData("mypln");
        if (!planJson.isEmpty() && !planJson.equals("null") && !planJson.equals("[]")) {
            try {
                JSONArray array = new JSONArray(planJson);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject dayplan_object = array.getJSONObject(i);
                        if (!dayplan_object.getString("TpVwFlg").equalsIgnoreCase(""))
                            tpViewFlag = Integer.parseInt(dayplan_object.getString("TpVwFlg"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return tpViewFlag;
    }




    private void WithOutTPBasedDCR() {
        // A plan first saved today and still marked "1" in the temp flag is copied once into
        // "mypln". The flag is cleared before the insert, so a later call does not copy it again.
        if(Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))&& Shared_Preference_Common.getDayPlanSaveFromTemp(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "");
            InsertTable("mypln", sqlite.getMyDayPlanDetails());
        }
        // The branch for a plan first saved today and the branch for any other date run the same
        // steps on the stored "mypln" data.
        if(Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))){
            String selectedValDayPlan = GetSQLiteData("mypln");
            // An empty string, the literal "null" and "[]" all count as "no saved plan". Any of
            // them leads to the blank form below.
            if(!selectedValDayPlan.isEmpty() && !selectedValDayPlan.equals("null") && !selectedValDayPlan.equals("[]")) {
                try {
                    JSONArray jsonArray = new JSONArray(selectedValDayPlan);
                    // Only the first element of the saved plan array is used.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String worktype_name = jsonObject.getString("WTNm");
                    String subordinateid = jsonObject.getString("subordinateid");
                    // optString gives "" when the key is missing. getString throws instead, and
                    // the catch below then stops the form from being filled any further.
                    clusterid = jsonObject.optString("clusterid");
                    strClustIDnew = clusterid;
                    String hq_code = "";
                    if (jsonObject.has("HQNm"))
                        hq_code = jsonObject.getString("HQNm");
                    String clstrname = jsonObject.getString("clstrName");
                    String remarks = jsonObject.getString("remarks");

                    // Must run before the work type text is set. When the master list is not
                    // empty, it clears et_worktype.
                    ParseJsonWorkTypeWithoutFilter();

                    et_worktype.setText(worktype_name);
                    // FWFlg is read after the work type is already shown. A plan without it keeps
                    // the work type but leaves the HQ and cluster cards as they were.
                    String flag = jsonObject.getString("FWFlg");
                    // Only a plan flagged "F" (in any case) shows the HQ and cluster cards. Every
                    // other flag hides both.
                    if (flag.equalsIgnoreCase("F")) {

                        // Reads the first CustomerMe entry, so the list must hold at least one.
                        // The "MR" designation never sees the HQ card.
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            ParseJsonHeadquartersWithoutFilter();

                            card_view_hq.setVisibility(View.VISIBLE);
                            et_hq.setText(hq_code);
                        }else {
                            card_view_hq.setVisibility(View.GONE);
                        }
                        card_view_cluster.setVisibility(View.VISIBLE);
                        // A multi_cluster value of "0" loads the multi-cluster picker, which shows
                        // the saved names as stored. For example, "A,B" stays "A,B".
                        if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                            ParseJsonMultiClusterWithoutFilter(subordinateid);
                            et_clustrers.setText(clstrname);
                        }else{
                            // The single-cluster picker holds one cluster. A saved name list that
                            // contains a comma is blanked rather than shown.
                            ParseJsonSingleClusterWithoutFilter(subordinateid);
                            if(clstrname.contains(",")){
                                et_clustrers.setText("");
                            }else{
                                et_clustrers.setText(clstrname);
                            }
                        }
                    }else{
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                    }
                    card_deviate.setVisibility(View.GONE);
                    day_remark.setText(remarks);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                // Without a saved plan, clusters are keyed by HQCode for designations other than
                // "MR". For "MR" they are keyed by the user's own SF code.
                ParseJsonWorkTypeWithoutFilter();
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    ParseJsonHeadquartersWithoutFilter();
                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.getText().clear();
                    card_view_cluster.setVisibility(View.VISIBLE);
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(HQCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(HQCode);
                    }
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                    card_view_cluster.setVisibility(View.VISIBLE);
                    String sfCode ="";
                    // The SF code stored in preferences wins. The first CustomerMe entry is the
                    // fallback only when that preference is empty.
                    if(Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this).equalsIgnoreCase("")){
                        sfCode = CustomerMeList.get(0).getSFCode();
                    }else{
                        sfCode = Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this);
                    }
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(sfCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(sfCode);
                    }
                }
                // Runs after the cluster pickers are loaded, so the blank form never keeps an
                // earlier cluster name.
                et_clustrers.getText().clear();
            }
        } else {
            String selectedValDayPlan = GetSQLiteData("mypln");
            if(!selectedValDayPlan.isEmpty() && !selectedValDayPlan.equals("null") && !selectedValDayPlan.equals("[]")) {
                try {
                    JSONArray jsonArray = new JSONArray(selectedValDayPlan);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String worktype_name = jsonObject.getString("WTNm");
                    String subordinateid = jsonObject.getString("subordinateid");
                    clusterid = jsonObject.optString("clusterid");
                    strClustIDnew = clusterid;
                    String hq_code = "";
                    if (jsonObject.has("HQNm"))
                        hq_code = jsonObject.getString("HQNm");
                    String clstrname = jsonObject.getString("clstrName");
                    String remarks = jsonObject.getString("remarks");

                    ParseJsonWorkTypeWithoutFilter();

                    et_worktype.setText(worktype_name);
                    String flag = jsonObject.getString("FWFlg");
                    if (flag.equalsIgnoreCase("F")) {

                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            ParseJsonHeadquartersWithoutFilter();

                            card_view_hq.setVisibility(View.VISIBLE);
                            et_hq.setText(hq_code);
                        }
                        else {
                            card_view_hq.setVisibility(View.GONE);
                        }
                        card_view_cluster.setVisibility(View.VISIBLE);
                        if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                            ParseJsonMultiClusterWithoutFilter(subordinateid);
                            et_clustrers.setText(clstrname);
                        }else{
                            ParseJsonSingleClusterWithoutFilter(subordinateid);
                            if(clstrname.contains(",")){
                                et_clustrers.setText("");
                            }else{
                                et_clustrers.setText(clstrname);
                            }
                        }
                    }else{
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                    }
                    card_deviate.setVisibility(View.GONE);
                    day_remark.setText(remarks);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{

                ParseJsonWorkTypeWithoutFilter();
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    ParseJsonHeadquartersWithoutFilter();
                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.getText().clear();
                    card_view_cluster.setVisibility(View.VISIBLE);
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(HQCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(HQCode);
                    }
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                    card_view_cluster.setVisibility(View.VISIBLE);
                    String sfCode ="";
                    if(Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this).equalsIgnoreCase("")){
                        sfCode = CustomerMeList.get(0).getSFCode();
                    }else{
                        sfCode = Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this);
                    }
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(sfCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(sfCode);
                    }
                }
                et_clustrers.getText().clear();
            }
        }
    }

    /**
     * Fills the form from a given plan using every work type open for the day plan, and hides the
     * deviation card. The local clusterid is read from "subordinateid". It shadows the field and
     * does not touch strClustIDnew.
     */
    private void SetDeviatedDayPlan(String selectedValDayPlan){
        try {
            JSONArray jsonArray = new JSONArray(selectedValDayPlan);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String worktype_name = jsonObject.getString("WTNm");
            // The "subordinateid" value is what keys the cluster lists below.
            String clusterid = jsonObject.getString("subordinateid");
            String hq_code = "";
            if (jsonObject.has("HQNm"))
                hq_code = jsonObject.getString("HQNm");
            String clstrname = jsonObject.getString("clstrName");
            String remarks = jsonObject.getString("remarks");

            ParseJsonWorkTypeWithoutFilter();

            et_worktype.setText(worktype_name);
            String flag = jsonObject.getString("FWFlg");
            if(flag.equalsIgnoreCase("F")){

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    ParseJsonHeadquartersWithoutFilter();

                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.setText(hq_code);
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                }
                card_view_cluster.setVisibility(View.VISIBLE);
                if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                    ParseJsonMultiClusterWithoutFilter(clusterid);
                    et_clustrers.setText(clstrname);
                }else{
                    ParseJsonSingleClusterWithoutFilter(clusterid);
                    if(clstrname.contains(",")){
                        et_clustrers.setText("");
                    }else{
                        et_clustrers.setText(clstrname);
                    }
                }

            }else{
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);

            }
            card_deviate.setVisibility(View.GONE);
            day_remark.setText(remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the form from a given plan but lists only the tour plan's work types, and shows the
     * deviation card.
     */
    private void SetWithoutDeviatedDayPlan(String selectedValDayPlan){
        try {
            JSONArray jsonArray = new JSONArray(selectedValDayPlan);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String worktype_name = jsonObject.getString("WTNm");
            String clusterid = jsonObject.getString("subordinateid");
            String hq_code = "";
            if (jsonObject.has("HQNm"))
                hq_code = jsonObject.getString("HQNm");
            String clstrname = jsonObject.getString("clstrName");
            String remarks = jsonObject.getString("remarks");

            ParseJsonWorkTypeWithFilter();

            et_worktype.setText(worktype_name);
            String flag = jsonObject.getString("FWFlg");
            if(flag.equalsIgnoreCase("F")){

                 if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                     ParseJsonHeadquartersWithFilter();

                     card_view_hq.setVisibility(View.VISIBLE);
                     card_view_cluster.setVisibility(View.VISIBLE);
                     if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                         // With no HQ name, the static cluster id is reset before the
                         // multi-cluster list loads, so no earlier cluster carries over.
                         if(hq_code.equalsIgnoreCase("")){
                             strClustIDnew = "";
                         }
                         ParseJsonMultiClusterWithFilter(clusterid);
                         et_clustrers.setText(clstrname);
                     }
                     else{
                         ParseJsonSingleClusterWithFilter(clusterid);
                         if(clstrname.contains(",")){
                             et_clustrers.getText().clear();
                         }else{
                             et_clustrers.setText(clstrname);
                         }
                     }
                     // Must come after the cluster text is set. An empty HQ name clears both the
                     // HQ and the cluster fields, overriding the name set just above.
                     if(hq_code.equalsIgnoreCase("")){
                         et_hq.getText().clear();
                         et_clustrers.getText().clear();
                     }else{
                         et_hq.setText(hq_code);
                     }

                 }
                 else {

                     card_view_hq.setVisibility(View.GONE);
                     card_view_cluster.setVisibility(View.VISIBLE);
                     if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                         ParseJsonMultiClusterWithFilter(clusterid);
                         et_clustrers.setText(clstrname);
                     }
                     else{
                         ParseJsonSingleClusterWithFilter(clusterid);
                         if(clstrname.contains(",")){
                             et_clustrers.setText("");
                         }else {
                             et_clustrers.setText(clstrname);
                         }
                     }

                 }

            }else{
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);

            }
            card_deviate.setVisibility(View.VISIBLE);
            day_remark.setText(remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same filling as SetWithoutDeviatedDayPlan, but the HQ field always takes the saved HQ name,
     * even when it is empty. The cluster id is not reset.
     */
    private void SetDayPlanAsPerTP(String selectedValDayPlan){
        try {
            JSONArray jsonArray = new JSONArray(selectedValDayPlan);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String worktype_name = jsonObject.getString("WTNm");
            String clusterid = jsonObject.getString("subordinateid");
            String hq_code = "";
            if (jsonObject.has("HQNm"))
                hq_code = jsonObject.getString("HQNm");
            String clstrname = jsonObject.getString("clstrName");
            String remarks = jsonObject.getString("remarks");

            ParseJsonWorkTypeWithFilter();

            et_worktype.setText(worktype_name);
            String flag = jsonObject.getString("FWFlg");
             if(flag.equalsIgnoreCase("F")){

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    ParseJsonHeadquartersWithFilter();

                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.setText(hq_code);
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                }
                card_view_cluster.setVisibility(View.VISIBLE);
                if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                    ParseJsonMultiClusterWithFilter(clusterid);
                    et_clustrers.setText(clstrname);
                }
                else{
                    ParseJsonSingleClusterWithFilter(clusterid);
                    if(clstrname.contains(",")){
                        et_clustrers.setText("");
                    }else {
                        et_clustrers.setText(clstrname);
                    }
                }

            }else{
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);

            }
                card_deviate.setVisibility(View.VISIBLE);
            day_remark.setText(remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the work type lists from every master entry whose TP_DCR contains "D". An empty or
     * "null" master leaves the lists and et_worktype untouched. A JSON error partway through keeps
     * the entries added so far.
     */
    private void ParseJsonWorkTypeWithoutFilter(){

        String task_list =  GetSQLiteData("mas_worktype");
        if (task_list != null && !task_list.isEmpty() && !task_list.equals("null")) {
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

                JSONArray jsonArray = new JSONArray(task_list);

                for(int i = 0; i< jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An entry whose TP_DCR lacks "D" is left out. A missing TP_DCR reads as ""
                    // and is left out too.
                    if(jsonObject.optString("TP_DCR").contains("D")) {

                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if(Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Lists only the work types planned in the tour plan (up to three ids in "TP_worktype").
    private void ParseJsonWorkTypeWithFilter(){

        String task_list =  GetSQLiteData("mas_worktype");
        // Returns before clearing, so the previous lists stay when the master is missing. Unlike
        // the unfiltered version, et_worktype is never cleared here.
        if (task_list == null || task_list.isEmpty() || task_list.equals("null")) {
            return;
        }

        worktype_list1.clear();
        worktype_list1id.clear();
        worktype_list1flag.clear();
        TerrSlFlg_list.clear();
        worktype_list11.clear();
        worktype_list1id1.clear();
        worktype_list1terr.clear();
        worktype_list1tflag.clear();
        worktype_list1WtypCat.clear();

        String selectedValDayPlan = GetSQLiteData("mypln");

        String selectedWT1 = "", selectedWT2 = "", selectedWT3 = "";
        if (!selectedValDayPlan.isEmpty() && !selectedValDayPlan.equals("null") && !selectedValDayPlan.equals("[]")) {
            try {
                JSONArray jsonArrayTpDat = new JSONArray(selectedValDayPlan);
                JSONObject jsonObjectTpDat = jsonArrayTpDat.getJSONObject(0);
                String tpWorktype = jsonObjectTpDat.optString("TP_worktype");
                // The ids are compared exactly as split, without trimming. For example, "5,7"
                // gives WT1 = "5", WT2 = "7" and WT3 = "0". An empty string splits to one empty
                // element, which the check below skips.
                String[] wtArray = tpWorktype.split(",");

                if (!tpWorktype.equalsIgnoreCase("")) {

                    if (wtArray.length == 3) {
                        selectedWT1 = wtArray[0];
                        selectedWT2 = wtArray[1];
                        selectedWT3 = wtArray[2];
                    } else if (wtArray.length == 2) {
                        selectedWT1 = wtArray[0];
                        selectedWT2 = wtArray[1];
                        // "0" and "" both mean "no work type in this slot". The passes below skip
                        // either value.
                        selectedWT3 = "0";
                    } else if (wtArray.length == 1) {
                        selectedWT1 = wtArray[0];
                        selectedWT2 = "0";
                        selectedWT3 = "0";
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Three separate passes keep the tour plan order: every match for WT1 first, then WT2,
        // then WT3, not the master list order. Each pass has its own try, so a parse error in one
        // does not stop the next.
        try {
            JSONArray jsonArray = new JSONArray(task_list);

            for(int i = 0; i< jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tpFlag = jsonObject.optString("TP_DCR");
                if(!selectedWT1.equalsIgnoreCase("") && !selectedWT1.equalsIgnoreCase("0")) {
                    // A planned id is listed only if the master entry is also open for the day
                    // plan (TP_DCR contains "D").
                    if (selectedWT1.equalsIgnoreCase(jsonObject.optString("id")) && tpFlag.contains("D")) {
                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if (Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(task_list);

            for(int i = 0; i< jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tpflag = jsonObject.optString("TP_DCR");
                // WT2 is skipped when it equals WT1, so a repeated id is listed once. For example,
                // "5,5" lists only 5.
                if(!selectedWT1.equalsIgnoreCase(selectedWT2) && !selectedWT2.equalsIgnoreCase("") && !selectedWT2.equalsIgnoreCase("0")) {
                    if (selectedWT2.equalsIgnoreCase(jsonObject.optString("id")) && tpflag.contains("D")) {
                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if (Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(task_list);

            for(int i = 0; i< jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tpDcr = jsonObject.optString("TP_DCR");
                // WT3 is skipped when it repeats WT1 or WT2. For example, "5,7,5" lists 5 then 7.
                if(!selectedWT1.equalsIgnoreCase(selectedWT3) && !selectedWT2.equalsIgnoreCase(selectedWT3) && !selectedWT3.equalsIgnoreCase("") && !selectedWT3.equalsIgnoreCase("0")) {
                    if (selectedWT3.equalsIgnoreCase(jsonObject.optString("id")) && tpDcr.contains("D")) {
                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if (Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }






    /**
     * Fills the four HQ lists from the whole headquarters master, leaving out the entry whose id
     * equals the logged-in user's SF code. CustomerMeList must hold at least one entry.
     */
    private void ParseJsonHeadquartersWithoutFilter() {
        String get_headquaters = GetSQLiteData("headquaters_master");
        // The lists are cleared only inside this check, so a missing, empty or "null" master
        // leaves the previous HQ lists in place.
        if (get_headquaters != null && !get_headquaters.isEmpty() && !get_headquaters.equals("null")) {
            try {
                // All four lists are cleared and filled together so the name and id at the same
                // index always belong to the same HQ.
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                JSONArray jarry = new JSONArray(get_headquaters);
                for (int i = 0; i < jarry.length(); i++) {
                    JSONObject jobjt = jarry.getJSONObject(i);
                    String ID = jobjt.optString("id");
                    String Name = jobjt.optString("name");
                    if(!CustomerMeList.get(0).getSFCode().equals(ID)){
                        hq_list1.add(Name);
                        hq_list1id.add(ID);
                        hq_listnew.add(Name);
                        hq_listidnew.add(ID);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the four HQ lists from only the codes in the saved plan's TP_HQCode, in the order
     * the plan lists them. The lists are cleared before the plan is checked, so with no saved
     * plan, or a plan without TP_HQCode, they end up empty.
     */
    private void ParseJsonHeadquartersWithFilter() {
        String get_headquaters = GetSQLiteData("headquaters_master");
        if (get_headquaters != null && !get_headquaters.isEmpty() && !get_headquaters.equals("null")) {
            try {
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                String get_mypln = GetSQLiteData("mypln");
                if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                    JSONArray jsonArray = new JSONArray(get_mypln);
                    JSONObject jobjt = jsonArray.getJSONObject(0);
                    if (jobjt.has("TP_HQCode")) {
                        Dcrdatas.TPHQCodes = jobjt.optString("TP_HQCode");
                        // Worked example: a TP_HQCode of "12,,34," splits to ["12", "", "34"]
                        // (String.split drops trailing empties), is rebuilt as "12,34" and splits
                        // again to ["12", "34"]. The raw value, empty entries included, stays in
                        // Dcrdatas.TPHQCodes.
                        String[] headquataercode_filtter = Dcrdatas.TPHQCodes.split(",");
                        // Rebuild the code list without empty entries
                        StringBuilder headquaterlist = new StringBuilder();
                        for (String headquater : headquataercode_filtter) {
                            if (!headquater.equalsIgnoreCase("")) {
                                if (headquaterlist.toString().equalsIgnoreCase("")) {
                                    headquaterlist = new StringBuilder(headquater);
                                } else {
                                    headquaterlist.append(",");
                                    headquaterlist.append(headquater);
                                }
                            }
                        }
                        String headquataercode[] = headquaterlist.toString().split(",");
                        String get_headquatersmst = GetSQLiteData("headquaters_master");

                        JSONArray jsonArrayID = new JSONArray(get_headquatersmst);
                        // The outer loop runs over the plan's codes, so a code listed twice adds
                        // its HQ twice. A code missing from the master adds nothing.
                        for (String s : headquataercode) {
                            for (int j = 0; j < jsonArrayID.length(); j++) {
                                JSONObject jsnobjt = jsonArrayID.getJSONObject(j);
                                // Ids match case-insensitively, unlike the exact match against the
                                // SF code in ParseJsonHeadquartersWithoutFilter.
                                if (jsnobjt.getString("id").equalsIgnoreCase(s)) {
                                    hq_list1id.add(jsnobjt.getString("id"));
                                    hq_list1.add(jsnobjt.getString("name"));


                                    hq_listidnew.add(jsnobjt.getString("id"));
                                    hq_listnew.add(jsnobjt.getString("name"));


                                }
                            }
                        }

                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a searchable work-type picker. Picking a work type stores it in the plan fields and in
     * Dcrdatas. It then sets which HQ and cluster cards show, and reloads their lists according to
     * the DCR mode, plan status and designation.
     */
    public void ShowWorkTypeAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alert.setView(view);
        // The dialog cannot be cancelled by tapping outside, so it closes only through Close or a
        // pick. Close discards any partial choice.
        alert.setCancelable(false);
        alert.setNegativeButton(resources.getString(R.string.close), (dialog1, id) -> {
            // For MR, the HQ field and card are left alone because MR users never get the HQ
            // picker. Other designations also have the HQ cleared and hidden.
            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                et_worktype.getText().clear();
                et_hq.getText().clear();
                et_clustrers.getText().clear();

                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);
            } else {
                et_worktype.getText().clear();
                et_clustrers.getText().clear();

                card_view_cluster.setVisibility(View.GONE);
            }


            dialog1.dismiss();
        });

        EditText search_product = (EditText) view.findViewById(R.id.et_productsearch_alert);
        ListView select_alert = (ListView) view.findViewById(R.id.dailogrv_list);
        search_product.setHint(getResources().getString(R.string.search) + ".....");
        // The adapter is built directly on worktype_list1, so that list must be filled before the
        // dialog is shown.
        adapter1 = new ArrayAdapter<>(this, R.layout.list_view_text, worktype_list1);
        select_alert.setAdapter(adapter1);
        AlertDialog dialog = alert.create();

        search_product.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);

            }
        });
        select_alert.setOnItemClickListener((adapterView, view1, i, l) -> {
            // The adapter may be filtered, so i is a position in the filtered view. The name is
            // mapped back to its index in the unfiltered lists, and every matching name in
            // worktype_list1 is processed, not only the first.
            String indexworktype = select_alert.getItemAtPosition(i).toString();
            for (int k = 0; k < worktype_list1.size(); k++) {
                if (indexworktype.equals(worktype_list1.get(k))) {
                    // worktype_list1id, worktype_list1flag and TerrSlFlg_list are read at the same
                    // index k, so they must stay the same length and order as worktype_list1.
                    id_plan = worktype_list1id.get(k);
                    name_plan = worktype_list1.get(k);
                    flag_plan = worktype_list1flag.get(k);
                    work_typestatus = TerrSlFlg_list.get(k);
                    Dcrdatas.mypln_worktype = worktype_list1id.get(k);
                    Dcrdatas.mypln_worktypename = name_plan;

                    et_worktype.setText(indexworktype);

                    // Only work types with territory flag "Y" ask for HQ and cluster. For MR the
                    // HQ card stays hidden and only the cluster card shows.
                    if (TerrSlFlg_list.get(k).equals("Y")) {
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setText("");
                            et_clustrers.setText("");

                            card_view_hq.setVisibility(View.VISIBLE);
                            card_view_cluster.setVisibility(View.VISIBLE);
                        } else {
                            card_view_hq.setVisibility(View.GONE);
                            card_view_cluster.setVisibility(View.VISIBLE);
                        }
                    } else {

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                            card_view_hq.setVisibility(View.GONE);
                        }


                        card_view_cluster.setVisibility(View.GONE);

                    }

                    // Catneed is a static with no initial value, so it must be set before a work
                    // type is picked or this throws NullPointerException. Only when it is "0" is
                    // the category list read, so worktype_list1WtypCat only needs to match
                    // worktype_list1 then.
                    if (Catneed.equals("0")) {
                        WtypCat_plan = worktype_list1WtypCat.get(k);
                        strtowncategory = WtypCat_plan;
                    }


                    // HQ and cluster lists are reloaded only for work types flagged "F" (compared
                    // case-insensitively). Other work types get only the visibility changes above.
                    if (flag_plan.equalsIgnoreCase("F")) {
                        // The branches below apply only when TP-based DCR is "0". Any other value
                        // falls to the final else, which always loads the unfiltered lists.
                        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0")) {
                            if (MyDayPlanStatus() == 2) {
                                // View.VISIBLE is 0, so this branch needs the deviation card
                                // hidden and dcr_status exactly 4.
                                if (card_deviate.getVisibility() != 0 && dcr_status == 4) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        card_view_hq.setVisibility(View.VISIBLE);
                                        card_view_cluster.setVisibility(View.VISIBLE);
                                        ParseJsonHeadquartersWithoutFilter();
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            // strClustIDnew is reset before every multi-cluster
                                            // parse so that no earlier cluster selection carries
                                            // over. The single-cluster path does not reset it.
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                        }
                                    } else {
                                        // This falls back to the user's own SF code when no SF
                                        // code is stored in preferences.
                                        String sfcode = "";
                                        if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                            sfcode = CustomerMeList.get(0).getSFCode();
                                        } else {
                                            sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                        }

                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(sfcode);
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(sfcode);
                                        }

                                    }


                                    et_clustrers.getText().clear();

                                } else if (switchButton.isChecked()) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        card_view_hq.setVisibility(View.VISIBLE);
                                        card_view_cluster.setVisibility(View.VISIBLE);
                                        ParseJsonHeadquartersWithoutFilter();
                                    } else {
                                        String sfcode = "";
                                        if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                            sfcode = CustomerMeList.get(0).getSFCode();
                                        } else {
                                            sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                        }
                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(sfcode);
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(sfcode);
                                        }

                                    }


                                    et_clustrers.getText().clear();
                                } else {
                                    // Neither the deviation path nor the switch applies, so the
                                    // saved plan is used to prefill. subordinateid and remarks
                                    // must be present: if either is missing, getString throws and
                                    // this whole step is skipped, including the remark.
                                    String get_mypln = GetSQLiteData("mypln");
                                    if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(get_mypln);
                                            JSONObject jobjt = jsonArray.getJSONObject(0);
                                            String clusterid = jobjt.getString("subordinateid");
                                            String HqNm = "";
                                            // HQNm is optional, unlike subordinateid and remarks.
                                            if (jobjt.has("HQNm")) {
                                                HqNm = jobjt.getString("HQNm");
                                            }

                                            String hr_description = jobjt.getString("remarks");

                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.VISIBLE);
                                                card_view_cluster.setVisibility(View.VISIBLE);

                                                // Both branches load the plan-filtered HQ list. Only
                                                // the text put in the HQ field differs.
                                                if (HqNm.equalsIgnoreCase("") || HqNm.equalsIgnoreCase("null") || HqNm.isEmpty()) {
                                                    et_hq.setText("");
                                                    ParseJsonHeadquartersWithFilter();
                                                } else {
                                                    et_hq.setText(HqNm);
                                                    ParseJsonHeadquartersWithFilter();
                                                }


                                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                    ParseJsonMultiClusterWithFilter(clusterid);
                                                } else {
                                                    ParseJsonSingleClusterWithFilter(clusterid);
                                                }
                                            } else {
                                                card_view_hq.setVisibility(View.GONE);
                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                    // For MR the cluster filter uses the SF code from
                                                    // preferences as it is, with no fallback to the
                                                    // user's own code and without the plan's
                                                    // subordinateid.
                                                    ParseJsonMultiClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                } else {
                                                    ParseJsonSingleClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                }
                                            }


                                            day_remark.setText(hr_description);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } else if (MyDayPlanStatus() == 1 && dcr_status < 4 && switchButton.getVisibility() == View.VISIBLE) {
                                if (switchButton.isChecked()) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        card_view_hq.setVisibility(View.VISIBLE);
                                        card_view_cluster.setVisibility(View.VISIBLE);
                                        ParseJsonHeadquartersWithoutFilter();
                                    } else {
                                        String sfcode = "";
                                        if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                            sfcode = CustomerMeList.get(0).getSFCode();
                                        } else {
                                            sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                        }
                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(sfcode);
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(sfcode);
                                        }

                                    }


                                    et_clustrers.getText().clear();
                                } else {
                                    String get_mypln = GetSQLiteData("mypln");
                                    if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(get_mypln);
                                            JSONObject jobjt = jsonArray.getJSONObject(0);
                                            String clusterid = jobjt.getString("subordinateid");
                                            String HqNm = "";
                                            if (jobjt.has("HQNm")) {
                                                HqNm = jobjt.getString("HQNm");
                                            }

                                            // clstrName is required on this path as well, so a
                                            // plan without it skips the whole prefill.
                                            String clusterName = jobjt.getString("clstrName");
                                            String hr_description = jobjt.getString("remarks");

                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.VISIBLE);
                                                card_view_cluster.setVisibility(View.VISIBLE);

                                                if (!HqNm.equalsIgnoreCase("") && !HqNm.equalsIgnoreCase("null") && !HqNm.isEmpty()) {
                                                    et_hq.setText(HqNm);

                                                    ParseJsonHeadquartersWithFilter();

                                                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                        ParseJsonMultiClusterWithFilter(clusterid);
                                                    } else {
                                                        ParseJsonSingleClusterWithFilter(clusterid);
                                                    }
                                                    // The cluster text is set after the cluster list is
                                                    // parsed, so the parse step does not leave the field
                                                    // empty.
                                                    et_clustrers.setText(clusterName);
                                                } else {
                                                    // With no saved HQ name, the cluster list is not
                                                    // reloaded, but the saved cluster name is still
                                                    // shown.
                                                    et_hq.getText().clear();
                                                    ParseJsonHeadquartersWithFilter();
                                                    et_clustrers.setText(clusterName);
                                                }
                                            } else {
                                                card_view_hq.setVisibility(View.GONE);
                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                    ParseJsonMultiClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                } else {
                                                    ParseJsonSingleClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                }
                                                et_clustrers.setText(clusterName);
                                            }


                                            day_remark.setText(hr_description);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            } else if (MyDayPlanStatus() != 1 && dcr_status < 4) {
                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                    card_view_hq.setVisibility(View.VISIBLE);
                                    card_view_cluster.setVisibility(View.VISIBLE);
                                    ParseJsonHeadquartersWithoutFilter();
                                } else {
                                    String sfcode = "";
                                    if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                        sfcode = CustomerMeList.get(0).getSFCode();
                                    } else {
                                        sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                    }
                                    card_view_hq.setVisibility(View.GONE);
                                    card_view_cluster.setVisibility(View.VISIBLE);

                                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                        strClustIDnew = "";
                                        ParseJsonMultiClusterWithoutFilter(sfcode);
                                    } else {
                                        ParseJsonSingleClusterWithoutFilter(sfcode);
                                    }
                                }
                                et_clustrers.getText().clear();
                            } else {

                                // This is reached when none of the checks above match, for example
                                // dcr_status above 4. Here the saved plan provides only the
                                // subordinate id for the cluster load and the remark; the HQ and
                                // cluster fields are left empty.
                                String get_mypln = GetSQLiteData("mypln");
                                if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(get_mypln);
                                        JSONObject jobjt = jsonArray.getJSONObject(0);
                                        String clusterid = jobjt.getString("subordinateid");
                                        String HqNm = "";
                                        if (jobjt.has("HQNm")) {
                                            HqNm = jobjt.getString("HQNm");
                                        }
                                        String hr_description = jobjt.getString("remarks");

                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            card_view_hq.setVisibility(View.VISIBLE);
                                            card_view_cluster.setVisibility(View.VISIBLE);

                                            if (HqNm.equalsIgnoreCase("") && HqNm.equalsIgnoreCase("null") && HqNm.isEmpty()) {
                                                et_hq.setText("");
                                                ParseJsonHeadquartersWithoutFilter();
                                            } else {
                                                et_hq.setText("");

                                                ParseJsonHeadquartersWithoutFilter();

                                            }
                                            if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                strClustIDnew = "";
                                                // For non-MR users the plan's subordinateid is
                                                // passed instead of an SF code.
                                                ParseJsonMultiClusterWithoutFilter(clusterid);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(clusterid);
                                            }

                                        } else {
                                            String sfcode = "";
                                            if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                                sfcode = CustomerMeList.get(0).getSFCode();
                                            } else {
                                                sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                            }

                                            card_view_hq.setVisibility(View.GONE);
                                            card_view_cluster.setVisibility(View.VISIBLE);

                                            if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(sfcode);
                                            }

                                        }

                                        et_clustrers.getText().clear();

                                        day_remark.setText(hr_description);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        } else {

                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                card_view_hq.setVisibility(View.VISIBLE);
                                card_view_cluster.setVisibility(View.VISIBLE);
                                ParseJsonHeadquartersWithoutFilter();
                            } else {
                                card_view_hq.setVisibility(View.GONE);
                                card_view_cluster.setVisibility(View.VISIBLE);
                                String sfcode = "";
                                if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                    sfcode = CustomerMeList.get(0).getSFCode();
                                } else {
                                    sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                }
                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                    strClustIDnew = "";
                                    ParseJsonMultiClusterWithoutFilter(sfcode);
                                } else {
                                    ParseJsonSingleClusterWithoutFilter(sfcode);
                                }
                            }
                            et_clustrers.getText().clear();


                        }
                    }
                }

            }
            // The dialog closes after any tap on the list, even when the tapped text matched no
            // work type.
            dialog.cancel();
        });
        dialog.show();
    }






  /**
   * Searchable HQ picker. Choosing an entry sets hd_sfcode, resets the cluster field and reloads
   * clusters for that HQ according to plan status, switch state and cluster mode.
   */
  public void ShowHeadquartersAlert() {
      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      final LayoutInflater inflater = getLayoutInflater();
      View layout = inflater.inflate(R.layout.dailog_searchablelist, null);
      builder.setView(layout);
      builder.setCancelable(false);
      builder.setNegativeButton(getResources().getString(R.string.close), (dialog, id) -> dialog.dismiss());

      final EditText et_productsearch_alert = layout.findViewById(R.id.et_productsearch_alert);
      ListView dailogrv_list = layout.findViewById(R.id.dailogrv_list);
      /*SETTING HINT*/
      et_productsearch_alert.setHint(getResources().getString(R.string.search) + "..... ");
      adapter1 = (new ArrayAdapter<>(this, R.layout.list_view_text, hq_list1));
      dailogrv_list.setAdapter(adapter1);
      final AlertDialog dialog = builder.create();
      et_productsearch_alert.addTextChangedListener(new TextWatcher() {
          public void afterTextChanged(Editable s) {
          }

          public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }

          public void onTextChanged(CharSequence s, int start, int before, int count) {
              adapter1.getFilter().filter(s);
          }
      });

      dailogrv_list.setOnItemClickListener((arg0, arg1, position, arg3) -> {
          // The item is read from the filtered adapter, so its position need not match hq_list1id.
          // The name is matched back to its index in hq_list1 to find the id instead.
          String product_name = dailogrv_list.getItemAtPosition(position).toString();
          String product_id;
          // Every entry whose name equals the tapped name runs the whole block. With duplicate
          // names, hd_sfcode ends up as the id of the last match.
          for (int i = 0; i < hq_list1.size(); i++) {
              if (product_name.equals((hq_list1).get(i))) {
                  product_id = hq_list1id.get(i);
                  hd_sfcode = product_id;
                  et_hq.setText(product_name);
                  et_clustrers.getText().clear();
                  /*SETTING HINT*/
                  et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
                  // A cached doctor master for this HQ decides the path: parse local cluster data,
                  // or fetch it over the network below.
                  String strData = GetSQLiteData("doctor_master_" + hd_sfcode);
                  if (!strData.isEmpty() && !strData.equals("[]") && !strData.equals("null")) {
                      // The cluster list is rebuilt from scratch (WithoutFilter) except in the
                      // filtered branches. Those keep only clusters from the saved plan's
                      // TP_cluster. When getmulti_cluster is "0", the checkable Clust_list is
                      // built. Otherwise the single-pick Cluster_list1 family is built.
                      if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                          if (MyDayPlanStatus() == 2) {
                              if (card_deviate.getVisibility() != View.VISIBLE && dcr_status == 4) {
                                  card_view_cluster.setVisibility(View.VISIBLE);
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      // Clears earlier picks so the rebuilt multi-select list
                                      // opens with nothing checked.
                                      strClustIDnew = "";
                                      ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                  }
                                  et_clustrers.getText().clear();
                              } else if (switchButton.isChecked()) {
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      strClustIDnew = "";
                                      ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                  }
                              } else {
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      ParseJsonMultiClusterWithFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithFilter(hd_sfcode);
                                  }
                              }
                          } else if (MyDayPlanStatus() == 1 && dcr_status < 4 && switchButton.getVisibility() == View.VISIBLE) {
                              if (switchButton.isChecked()) {
                                  if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                      strClustIDnew = "";
                                      ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                  } else {
                                      ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                  }
                              } else {
                                  // Restores the saved plan. Its cluster name is shown only when
                                  // the plan was made for the HQ just chosen, while its remarks
                                  // are restored either way. Only the first plan entry is read.
                                  String strMypln = GetSQLiteData("mypln");
                                  if (!strMypln.isEmpty() && !strMypln.equals("null") && !strMypln.equals("[]")) {
                                      JSONArray jsonArray;
                                      try {
                                          jsonArray = new JSONArray(strMypln);
                                          JSONObject jsonObject = jsonArray.getJSONObject(0);
                                          String clusterSubordinate = jsonObject.getString("subordinateid");
                                          String ClusterName = jsonObject.getString("clstrName");
                                          String DayRemark = jsonObject.getString("remarks");
                                          if (clusterSubordinate.equalsIgnoreCase(hd_sfcode)) {
                                              et_clustrers.setText(ClusterName);
                                          } else {
                                              et_clustrers.getText().clear();
                                          }
                                          day_remark.setText(DayRemark);

                                      } catch (JSONException e) {
                                          e.printStackTrace();
                                      }
                                      // Runs only when a saved plan exists. With no plan, the
                                      // cluster list is left as it was.
                                      if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                          ParseJsonMultiClusterWithFilter(hd_sfcode);
                                      } else {
                                          ParseJsonSingleClusterWithFilter(hd_sfcode);
                                      }
                                  }
                              }
                          } else {
                              if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                  strClustIDnew = "";
                                  ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                              } else {
                                  ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                              }
                          }
                      } else {
                          if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                              strClustIDnew = "";
                              ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                          } else {
                              ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                          }
                      }

                  } else {
                      if (isNetworkConnected()) {
                          // Kept so the name is available while the master data for this HQ is
                          // fetched.
                          HQName = product_name;
                          GetMasterSyncData(hd_sfcode);
                      } else {
                          // With no cached data and no network, the HQ field is cleared so no HQ
                          // appears selected without its data.
                          et_hq.setText("");
                          Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                      }
                  }
              }
          }
          // Closes the picker even when no name matched.
          dialog.cancel();
      });
      dialog.show();
  }

    @SuppressLint("SetTextI18n")
    private void ParseJsonSingleClusterWithoutFilter(String hd_sfcode)
    {
        String strCluster = GetSQLiteData("town_master_" + hd_sfcode);
        JSONArray jsonArray;

        if (strCluster != null && !strCluster.isEmpty() && !strCluster.equals("null") && !strCluster.equals("[]")) {
            try {
                // The four lists are cleared and filled together. Cluster_list1 is later narrowed
                // by search, and Cluster_list1ALL stays complete as the source for that search.
                Cluster_list1.clear();
                Cluster_listnew.clear();
                Clusterlist.clear();
                Cluster_list1ALL.clear();

                jsonArray = new JSONArray(strCluster);
                String strClustids = "";
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject jo = jsonArray.getJSONObject(j);
                    String strClusterid = jo.optString("id");
                    // skip cluster ids already added
                    if (!("," + strClustids).contains("," + strClusterid + ",")) {
                        Cluster_list1.add(jo);
                        Cluster_listnew.add(jo);
                        Clusterlist.add(jo);
                        Cluster_list1ALL.add(jo);
                        strClustids = strClustids + jo.optString("id") + ",";
                    }
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void ParseJsonSingleClusterWithFilter(String hd_sfcode)
    {
        String strCluster = GetSQLiteData("town_master_" + hd_sfcode);

        if (strCluster != null && !strCluster.isEmpty() && !strCluster.equals("null") && !strCluster.equals("[]"))
        {
            String strMypln = GetSQLiteData("mypln");
            if(!strMypln.isEmpty() && !strMypln.equals("null") && !strMypln.equals("[]")) {
                try {
                    Clust_list.clear();
                    Clust_listtp.clear();
                    Cluster_list1.clear();
                    Cluster_listnew.clear();
                    Clusterlist.clear();
                    Cluster_list1ALL.clear();

                    JSONArray jsonArrayMypln = new JSONArray(strMypln);
                    JSONObject joMypln = jsonArrayMypln.getJSONObject(0);
                    HQName = joMypln.optString("HQNm");
                    ClusterCode = joMypln.optString("clusterid");
                    ClusterName = joMypln.optString("clstrName");
                    TPClusterCode = joMypln.optString("TP_cluster");

                    JSONArray jsonArray = new JSONArray(strCluster);
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jo = jsonArray.getJSONObject(j);
                            String id = jo.optString("id");
                            // keep only clusters listed in the tour plan
                            if(("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                Cluster_list1.add(jo);
                                Cluster_listnew.add(jo);
                                Clusterlist.add(jo);
                                Cluster_list1ALL.add(jo);
                            }
                        }

                        // Clust_list was cleared above and is not refilled here, so these copies
                        // end up empty on this path.
                        Clust_list_temp.clear();
                        Clust_list_temp.addAll(Clust_list);

                        arrayList_clust.clear();
                        arrayList_clust.addAll(Clust_list);

                        // A comma means several clusters were planned. That cannot be shown as one
                        // single-select value, so the field is left blank.
                        if(ClusterName.contains(","))
                        {
                            et_clustrers.setText("");
                        }
                        else
                        {
                            et_clustrers.setText(ClusterName);
                        }

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Single-select cluster picker over Cluster_list1. A pick stores the cluster's name and id in
     * the field, cluster_id and Dcrdatas.
     */
    public void ShowSingleClusterAlert() {
       final  AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(layout);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, id) -> dialog.dismiss());

        final EditText et_productsearch_alert = layout.findViewById(R.id.et_productsearch_alert);
        ListView dailogrv_list = layout.findViewById(R.id.dailogrv_list);

        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanActivity.this));
        // The adapter is given Cluster_list1 itself, so the search below edits that list in place
        // and then notifies the adapter.
        final cuslistadapter cuslistadapter = new cuslistadapter(this, Cluster_list1, 0, "0");
        dailogrv_list.setAdapter(cuslistadapter);

        final AlertDialog dialog = builder.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilt from the full list on every keystroke using a case-insensitive substring
                // match. An empty query restores every cluster.
                Cluster_list1.clear();
                for (JSONObject Addrem : Cluster_list1ALL) {
                    try {
                        if (Addrem.getString("name").toLowerCase().contains(s.toString().toLowerCase()))
                            Cluster_list1.add(Addrem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }
        });

      dailogrv_list.setOnItemClickListener((arg0, arg1, position, arg3) -> {
          try {
              // The position refers to the current filtered contents of Cluster_list1, not to
              // Cluster_list1ALL.
              JSONObject obj = Cluster_list1.get(position);
              et_clustrers.setText(obj.getString("name"));
              Dcrdatas.str_clustername = et_clustrers.getText().toString();
              cluster_id = obj.getString("id");
              Dcrdatas.mypln_clusterid = cluster_id;
              Dcrdatas.mypln_cluster = obj.getString("name");
              dialog.cancel();
          } catch (Exception e) {
          }
      });
        dialog.show();
    }

    /**
     * Builds the checkable cluster list for the HQ from the cached town master. With no data, both
     * lists are emptied and a note tells the user which sync to run.
     */
    private void ParseJsonMultiClusterWithoutFilter(String hd_sfcode) {
        String strCluster = GetSQLiteData("town_master_" + hd_sfcode);
        JSONArray jsonArray;
        if (strCluster != null && !strCluster.isEmpty() && !strCluster.equals("null") && !strCluster.equals("[]")) {
            try {
                Clust_list.clear();
                Clust_listtp.clear();
                // Hides any earlier "Data Not Available" note once data exists.
                notetxt.setVisibility(View.GONE);
                jsonArray = new JSONArray(strCluster);
                if (jsonArray.length() > 0) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jo = jsonArray.getJSONObject(j);
                        String id = jo.getString("id");
                        String territory_Name = jo.getString("name");
                        // An item starts checked only if its id is in strClustIDnew, written as
                        // comma-terminated ids like "3,9,". Callers that reset strClustIDnew to ""
                        // first get a list with nothing checked.
                        boolean isChecked = ("," + strClustIDnew).contains("," + id + ",");
                        // The same instance goes into both Clust_list and Clust_listtp, and addAll
                        // below copies only references. A checked state changed through one list
                        // is therefore seen through all four.
                        Multicheckclass_clust item = new Multicheckclass_clust(id, territory_Name, "", isChecked);
                        Clust_list.add(item);
                        Clust_listtp.add(item);
                    }
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);

                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            Clust_list.clear();
            Clust_listtp.clear();
            // The first CustomerMe entry's designation picks the message. Non-"MR" users are told
            // to sync the relevant headquarters, and "MR" users are told to do a master sync.
            if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Sync Relevant " + resources.getString(R.string.headquater) + ".");
            }else
            {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Do Master Sync.");
            }
        }
    }







    /**
     * Builds the cluster choices for cluster_id from the cached town master, marking which ones
     * are preselected from the stored day plan. It fills Clust_list, Clust_listtp, Clust_list_temp
     * and arrayList_clust.
     */
    private void ParseJsonMultiClusterWithFilter(String cluster_id) {
        String resp_cluster_tp = GetSQLiteData("town_master_" + cluster_id);
        if (resp_cluster_tp != null && !resp_cluster_tp.isEmpty() && !resp_cluster_tp.equals("null") && !resp_cluster_tp.equals("[]")) {

            // GetSQLiteData returns "" when there is no row, so the isEmpty check covers a missing
            // plan.
            String Resp_tp02 = GetSQLiteData("mypln");
            if (!Resp_tp02.isEmpty() && !Resp_tp02.equals("null") && !Resp_tp02.equals("[]")) {
                // Requires CustomerMeList to hold at least one entry. MR users take the second
                // branch, which reads cluster fields only and never touches the HQ values.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    try {
                        Clust_list.clear();
                        Clust_listtp.clear();
                        notetxt.setVisibility(View.GONE);

                        JSONArray arr_tp02 = new JSONArray(Resp_tp02);
                        // Only the first plan entry is read. An empty array throws a
                        // JSONException, which is caught below and leaves the lists cleared.
                        JSONObject json_tp02 = arr_tp02.getJSONObject(0);

                        // TP_HQCode decides which branch reads the HQ fields. In this branch, a
                        // missing HQNm blanks both HQName and ClusterCode.
                        if (json_tp02.has("TP_HQCode")) {
                            if (json_tp02.has("HQCd")) {
                                HQCode = json_tp02.optString("HQCd");
                            } else {
                                HQCode = "";
                            }
                            if (json_tp02.has("HQNm")) {
                                HQName = json_tp02.getString("HQNm");
                                ClusterCode = json_tp02.optString("clusterid");
                            } else {
                                HQName = "";
                                ClusterCode = "";
                            }
                            ClusterName = json_tp02.optString("clstrName");
                            TPClusterCode = json_tp02.optString("TP_cluster");

                            JSONArray arr_tp1 = new JSONArray(resp_cluster_tp);
                            if (arr_tp1.length() > 0) {
                                String Clusters = "";
                                for (int i = 0; i < arr_tp1.length(); i++) {
                                    JSONObject json_tp1 = arr_tp1.getJSONObject(i);
                                    String id = json_tp1.getString("id");
                                    // Membership test on a comma-separated id list. The leading
                                    // comma keeps id "2" from matching "12", and it only finds the
                                    // last id if TPClusterCode ends with a comma. For example,
                                    // "12,15," becomes ",12,15,", which contains ",15,", but
                                    // "12,15" would not.
                                    if (("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                        String name = json_tp1.getString("name");
                                        // Here the checkbox comes from TPClusterCode. The outer
                                        // test already required the id to be in that list, so in
                                        // this branch it is always true.
                                        if (MyDayPlanStatus() == 2) {
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + TPClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            // The same object goes into both lists, so ticking it
                                            // in the dialog changes what both lists see.
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        } else {
                                            // Otherwise the checkbox comes from ClusterCode. This
                                            // is also a comma-joined list and needs the same
                                            // trailing comma for its last id to match.
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + ClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        }
                                    }
                                }

                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);

                                // arrayList_clust keeps the unfiltered set that FilterMultiCluster
                                // rebuilds Clust_list from. It must be filled here before any
                                // search runs.
                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                // Clusters ends with a comma, for example "North,South,". The
                                // field is only filled when status is 2 and at least one cluster
                                // matched.
                                if (!Clusters.equalsIgnoreCase("") && MyDayPlanStatus() == 2) {
                                    et_clustrers.setText(Clusters);
                                }
                            }
                        } else {
                            // With the headquarters field empty, the first HQ set is used.
                            // Otherwise the typed name is matched case-insensitively against HQNm,
                            // HQNm2 and HQNm3. If none match, the earlier HQ and cluster values
                            // are kept.
                            if (et_hq.getText().toString().equalsIgnoreCase("") || et_hq.getText().toString().isEmpty()) {
                                HQCode = json_tp02.optString("HQCd");
                                HQName = json_tp02.optString("HQNm");
                                ClusterCode = json_tp02.optString("clusterid");
                                ClusterName = json_tp02.optString("clstrName");
                            } else {
                                if (et_hq.getText().toString().equalsIgnoreCase(json_tp02.optString("HQNm"))) {
                                    HQCode = json_tp02.optString("HQCd");
                                    HQName = json_tp02.optString("HQNm");
                                    ClusterCode = json_tp02.optString("clusterid");
                                    ClusterName = json_tp02.optString("clstrName");
                                } else if (et_hq.getText().toString().equalsIgnoreCase(json_tp02.optString("HQNm2"))) {
                                    HQCode = json_tp02.optString("HQCd2");
                                    HQName = json_tp02.optString("HQNm2");
                                    ClusterCode = json_tp02.optString("clusterid2");
                                    ClusterName = json_tp02.optString("clstrName2");
                                } else if (et_hq.getText().toString().equalsIgnoreCase(json_tp02.optString("HQNm3"))) {
                                    HQCode = json_tp02.optString("HQCd3");
                                    HQName = json_tp02.optString("HQNm3");
                                    ClusterCode = json_tp02.optString("clusterid3");
                                    ClusterName = json_tp02.optString("clstrName3");
                                }
                            }
                            TPClusterCode = json_tp02.optString("TP_cluster");
                            JSONArray arr_tp1 = new JSONArray(resp_cluster_tp);
                            if (arr_tp1.length() > 0) {
                                String Clusters = "";
                                for (int i = 0; i < arr_tp1.length(); i++) {
                                    JSONObject json_tp1 = arr_tp1.getJSONObject(i);
                                    String id = json_tp1.getString("id");
                                    if (("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                        String name = json_tp1.getString("name");
                                        if (MyDayPlanStatus() == 2) {
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + TPClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        } else {
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + ClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        }
                                    }
                                }

                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);

                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                if (!Clusters.equalsIgnoreCase("") && MyDayPlanStatus() == 2) {
                                    et_clustrers.setText(Clusters);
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
                        notetxt.setVisibility(View.GONE);

                        JSONArray arr_tp02 = new JSONArray(Resp_tp02);
                        JSONObject json_tp02 = arr_tp02.getJSONObject(0);

                        ClusterCode = json_tp02.optString("clusterid");
                        ClusterName = json_tp02.optString("clstrName");

                        TPClusterCode = json_tp02.optString("TP_cluster");
                        JSONArray arr_tp1 = new JSONArray(resp_cluster_tp);
                        if (arr_tp1.length() > 0) {
                            String Clusters = "";
                            for (int i = 0; i < arr_tp1.length(); i++) {
                                JSONObject json_tp1 = arr_tp1.getJSONObject(i);
                                String id = json_tp1.getString("id");
                                if (("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                    String name = json_tp1.getString("name");
                                    if (MyDayPlanStatus() == 2) {
                                        boolean checkbox = false;
                                        String clusterId_tp_hq = ("," + TPClusterCode);
                                        String clusterToCheck = ("," + id + ",");
                                        boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                        if (isChecked) {
                                            checkbox = true;
                                        }
                                        Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                        Clust_list.add(mu);
                                        Clust_listtp.add(mu);
                                        Clusters = Clusters + name + ",";
                                    } else {
                                        boolean checkbox = false;
                                        String clusterId_tp_hq = ("," + ClusterCode);
                                        String clusterToCheck = ("," + id + ",");
                                        boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                        if (isChecked) {
                                            checkbox = true;
                                        }
                                        Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                        Clust_list.add(mu);
                                        Clust_listtp.add(mu);
                                        Clusters = Clusters + name + ",";
                                    }
                                }
                            }

                            Clust_list_temp.clear();
                            Clust_list_temp.addAll(Clust_list);

                            arrayList_clust.clear();
                            arrayList_clust.addAll(Clust_list);
                            if (!Clusters.equalsIgnoreCase("") && MyDayPlanStatus() == 2) {
                                et_clustrers.setText(Clusters);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // With no town master data for this cluster, the visible lists are emptied but
            // arrayList_clust is not, and a sync hint is shown instead.
            Clust_list.clear();
            Clust_listtp.clear();
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Sync Relevant " + resources.getString(R.string.headquater) + ".");
            } else {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Do Master Sync.");
            }
        }
    }

    public void ShowMultipleClusterAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText searchProduct = (EditText) convertView.findViewById(R.id.search_multiple);

        TextView tv_searchheader_mul = convertView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(convertView);

        // The dialog cannot be dismissed by back or an outside tap, so Done is the only way out
        // and always runs the handler.
        builder.setCancelable(false);
        searchProduct.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

        RecyclerView rv_mulitlist = (RecyclerView) convertView.findViewById(R.id.dailogrv_list_mul);

        // The adapter holds Clust_list itself. FilterMultiCluster rewrites that list in place, so
        // the rows shown follow the filter without creating a new adapter.
        muladapter = new MultiClusterCheckAdapter(Clust_list, getApplicationContext(), (new OnCampaignClicklistener_cluster() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass_clust t) {
                if (t != null) {
                    // listSelectedclust is static and is not cleared when the dialog opens, so it
                    // carries over between openings.
                    listSelectedclust.add(t);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass_clust t) {
                if (t != null) {
                    listSelectedclust.remove(t);
                }
            }
        }));
        builder.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
            // The first time nothing is selected, all clusters are selected by default
            if (Clust_list.size() > 0 && listSelectedclust.size() == 0 && FirstTimeClusterEmpty.equalsIgnoreCase("")) {
                // The text fields below still come only from items whose isChecked is true, not
                // from listSelectedclust.
                listSelectedclust.addAll(Clust_list);
            }
            if (listSelectedclust.size() > 0) {
                // Marks that a selection has been confirmed, so the select-all default never
                // applies again in this activity.
                FirstTimeClusterEmpty = "1";
                // Clearing the search box fires the TextWatcher, which calls
                // FilterMultiCluster("") and restores Clust_list to every cluster. The loop below
                // then builds the text from all clusters, not just the filtered ones, so this must
                // stay before the loop.
                searchProduct.getText().clear();
                strClustName = "";
                strClustID = "";

                for (Multicheckclass_clust mu : Clust_list) {
                    if (mu.isChecked() == true) {
                        strClustName = strClustName + mu.getStrname() + ",";
                        // Ids and names are joined with a trailing comma, for example "12,15,".
                        // This matches the format the membership test in
                        // ParseJsonMultiClusterWithFilter needs.
                        strClustID = strClustID + mu.getStrid() + ",";
                        cluster_id = strClustID;
                        strClustIDnew = strClustID;
                        et_clustrers.setText(strClustName);
                        // These shared fields are reassigned on every checked item, so they end up
                        // holding the full joined strings from the last checked cluster.
                        Dcrdatas.str_clusterid = strClustName;
                        Dcrdatas.multicluster = strClustID;
                        Dcrdatas.mypln_clusterid = strClustID;
                        Dcrdatas.mypln_cluster = strClustName;
                        Dcrdatas.missed_cluster = strClustName;
                    }
                }
                // Snapshot of the selection, kept separately from the list the adapter callbacks
                // keep changing.
                listSelectedClustnew.clear();
                listSelectedClustnew.addAll(listSelectedclust);
                // Nothing was checked even though the selection list was non-empty, so the cluster
                // text and multicluster are cleared.
                if (strClustName.equalsIgnoreCase("")) {
                    et_clustrers.setText("");
                    Dcrdatas.multicluster = "";
                }
            } else {
                et_clustrers.setText("");
                Dcrdatas.multicluster = "";
            }

            dialog.dismiss();
        });
        rv_mulitlist.setLayoutManager(new LinearLayoutManager(this));
        rv_mulitlist.setItemAnimator(new DefaultItemAnimator());
        rv_mulitlist.setAdapter(muladapter);

        AlertDialog adialog = builder.create();

        searchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = searchProduct.getText().toString().toLowerCase(Locale.getDefault());
                FilterMultiCluster(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adialog.show();

    }

    public void FilterMultiCluster(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list.clear();
        // An empty query restores the full list. Any other query keeps the names containing it,
        // ignoring case.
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
     * Returns the stored value for key, or "" when no row exists. The cursor is closed before
     * returning.
     */
    public String GetSQLiteData(String key) {
        sqlite = new SQLite(this);
        String values = "";
        Cursor MasterSyncData = sqlite.getAllMasterSyncData(key);
        if (MasterSyncData.moveToFirst()) {
            values = MasterSyncData.getString(MasterSyncData.getColumnIndex("Master_Sync_Values"));
        }
        MasterSyncData.close();
        return values;
    }

    /**
     * Asks for the permission when missing and returns false straight away. A grant made in the
     * system prompt only shows up on a later call. Request code is 1.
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

    /**
     * Only prompts for the GPS setting when fine location is already granted and the GPS provider
     * is off.
     */
    public void EnableGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isFineLocationPermissionGranted()) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }

    }

    public void location() {
        gpsTrack = new GPSTracker(this);

        if (!gpsTrack.canGetLocation()) {
            Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        } else {
            // Updates every 10 s, never faster than every 3 s, at high accuracy. The callback
            // removes itself after the first result.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Returns without requesting updates when neither fine nor coarse location is granted.
            // selLat and selLong keep their previous values.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.getFusedLocationProviderClient(MyDayPlanActivity.this).requestLocationUpdates(locationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Only a single fix is needed
                    LocationServices.getFusedLocationProviderClient(MyDayPlanActivity.this.getApplicationContext()).removeLocationUpdates(this);
                    if (locationResult.getLocations().size() > 0) {
                        // The last location in the batch is the newest.
                        int latestlocindex = locationResult.getLocations().size() - 1;
                        double lati = locationResult.getLocations().get(latestlocindex).getLatitude();
                        double longi = locationResult.getLocations().get(latestlocindex).getLongitude();
                        Location location = new Location("providerNA");

                        location.setLatitude(lati);
                        location.setLongitude(longi);
                        selLat = "";
                        selLong = "";
                        selLat = String.valueOf(lati);
                        selLong = String.valueOf(longi);
                        Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);

                        // String.valueOf(0.0) gives "0.0", so a zero on either axis counts as a
                        // location that was not captured.
                        if (selLat.equals("0.0") || selLong.equals("0.0")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        } else if (selLat.equals("") || selLong.equals("")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        }
                    }
                }
            }, Looper.getMainLooper());
        }
    }




    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: work type, then
     * headquarters (non-"MR" designations only, and only when its card is shown), cluster (when
     * its card is shown), remarks, then location. Only when all pass does it reach the deviation
     * alert, the biometric step or the save. CustomerMeList must hold at least one entry, because
     * the designation of its first element picks the branch. For the remarks, geo and biometric
     * settings, a value of "0" turns the step on.
     */
    private void ValidateToSaveMyDayPlan(){
        // The switch can lead to a deviation alert only when both the TP-based DCR and deviation
        // settings are "0". In every other case the final else branch runs the same checks with no
        // deviation path.
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
            // A checked switch marks the plan as a deviation once validation passes. Unchecked,
            // the same checks run, but DeviateFlag is never set and no deviation alert is shown.
            if (switchButton.isChecked()) {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (card_view_hq.getVisibility()==View.VISIBLE) {
                        if (et_hq.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + getResources().getString(R.string.headquater), Toast.LENGTH_SHORT).show();
                        } else {
                            // hq_list1 holds the names shown and hq_list1id the codes at the same
                            // index. The code whose name equals the typed headquarters text is
                            // taken. With duplicate names the last match wins, and with no match
                            // sfcode keeps whatever it held before.
                            for (int i=0;i<hq_list1.size();i++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(i)))
                                    sfcode = hq_list1id.get(i);
                            }
                            if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                            } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                            } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                                Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                            } else {
                                // This is set before the alert or save so that later steps see a
                                // deviation plan. Nothing in this method resets it to 0.
                                DeviateFlag = 1;
                                // Inside this branch the TP-based and deviation settings are
                                // already known to be "0", so the deviation alert depends only on
                                // the approval status not being "4" and the manager approval
                                // setting being "0". Otherwise the flow goes to the biometric step
                                // or saves directly.
                                if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                                    ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                                } else if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                    biometricAuthentication();
                                } else {
                                    SaveMyDayPlanDetails(sfcode, "0");
                                }
                            }
                        }
                    } else {
                        // With the headquarters card hidden, no cluster check runs and sfcode is
                        // not set here. The save uses the value left by an earlier call, or the
                        // initial empty string.
                        if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                        } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                            Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                        } else {
                            DeviateFlag = 1;
                            // As in the headquarters path, only the approval status and the
                            // manager approval setting decide between the deviation alert and the
                            // biometric step or direct save.
                            if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                                ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                            } else if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                biometricAuthentication();
                            } else {
                                SaveMyDayPlanDetails(sfcode, "0");
                            }
                        }
                    }
                } else {
                    if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                    } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                        Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                        Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                    } else {
                        DeviateFlag = 1;
                        // For an "MR" designation the plan is saved under the user's own code from
                        // the first CustomerMeList entry. It is assigned only after every check
                        // has passed.
                        sfcode = CustomerMeList.get(0).getSFCode();
                        // The same reduced test as the other deviation paths, now using the user's
                        // own code just set above.
                        if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                            ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                        } else if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            SaveMyDayPlanDetails(sfcode, "0");
                        }
                    }
                }
            } else {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (card_view_hq.getVisibility() == View.VISIBLE) {
                        if (et_hq.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + getResources().getString(R.string.headquater), Toast.LENGTH_SHORT).show();
                        } else {
                            for (int i=0;i<hq_list1.size();i++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(i)))
                                    sfcode = hq_list1id.get(i);
                            }
                            if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) ,Toast.LENGTH_SHORT).show();
                            } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                            } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                                Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                            } else {
                                // The unchecked path never shows the deviation alert. It goes to
                                // the biometric step when that setting is "0" and saves directly
                                // otherwise.
                                if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                    biometricAuthentication();
                                } else {
                                    SaveMyDayPlanDetails(sfcode, "0");
                                }
                            }
                        }
                    } else {
                        if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                        } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                            Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                        } else {
                            if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                biometricAuthentication();
                            } else {
                                SaveMyDayPlanDetails(sfcode, "0");
                            }
                        }
                    }
                } else {
                    if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()){
                        Toast.makeText(this, resources.getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this),Toast.LENGTH_SHORT).show();
                    } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                        Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                        Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                    } else {
                        // The user's own code is used, as in the switch-checked "MR" path, but
                        // without a deviation alert.
                        sfcode = CustomerMeList.get(0).getSFCode();
                        if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            SaveMyDayPlanDetails(sfcode, "0");
                        }
                    }
                }
            }
        } else {
            // These are the same checks as the unchecked-switch path, and DeviateFlag is left
            // unchanged.
            if (et_worktype.getText().toString().isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (card_view_hq.getVisibility() == View.VISIBLE) {
                    if (et_hq.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + getResources().getString(R.string.headquater), Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i)))
                                sfcode = hq_list1id.get(i);
                        }
                        if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) ,Toast.LENGTH_SHORT).show();
                        } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                        } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                            Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                        } else {
                            if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                biometricAuthentication();
                            } else {
                                SaveMyDayPlanDetails(sfcode, "0");
                            }
                        }
                    }
                } else {
                    if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                        Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                        Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                    } else {
                        if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            SaveMyDayPlanDetails(sfcode, "0");
                        }
                    }
                }
            } else {
                if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) , Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                    Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                } else {
                    sfcode = CustomerMeList.get(0).getSFCode();
                    if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                        biometricAuthentication();
                    } else {
                        SaveMyDayPlanDetails(sfcode, "0");
                    }
                }
            }
        }
    }

    public void location1()
    {
        gpsTrack = new GPSTracker(MyDayPlanActivity.this);
        // When GPSTracker reports that location cannot be obtained, the user is told to turn GPS
        // on, EnableGPS runs, and no update request is made.
        if(!gpsTrack.canGetLocation()){
            Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        }else{
            LocationRequest mLocationRequest = new LocationRequest();
            // Updates are requested every 10000 ms (10 s), never faster than every 3000 ms (3 s),
            // at high accuracy.
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(3000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // If neither fine nor coarse location permission is granted, the method returns
            // without requesting updates or prompting. selLat and selLong then keep their previous
            // values.
            if (ActivityCompat.checkSelfPermission(MyDayPlanActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyDayPlanActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The main looper delivers the callback on the UI thread, which ShowAlertLocation
            // needs in order to show its dialog.
            LocationServices.getFusedLocationProviderClient(MyDayPlanActivity.this).requestLocationUpdates(mLocationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult1) {
                    super.onLocationResult(locationResult1);

                    // Only a single fix is needed, so stop listening right away
                    LocationServices.getFusedLocationProviderClient(getApplicationContext())
                            .removeLocationUpdates(this);

                    if (locationResult1.getLocations().size() > 0) {
                        // LocationResult lists locations oldest first, so the last index is the
                        // newest fix.
                        int latestLocationIndex = locationResult1.getLocations().size() - 1;
                        double latitude = locationResult1.getLocations().get(latestLocationIndex).getLatitude();
                        double longitude = locationResult1.getLocations().get(latestLocationIndex).getLongitude();

                        Location location = new Location("providerNA");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        selLat = "";
                        selLong = "";
                        // These fields are static, so the captured coordinates are shared by every
                        // instance of this activity and outlive it within the process.
                        selLat = String.valueOf(latitude);
                        selLong = String.valueOf(longitude);

                        Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);

                        // A coordinate of exactly 0.0 is treated as no fix, and the user is
                        // alerted.
                        if(selLat.equals("0.0") || selLong.equals("0.0")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        }
                        else if(selLat.equals("") || selLong.equals("")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        }
                    }
                }
            },

                    Looper.getMainLooper());
        }
    }

    public void ShowAlertLocation(String message) {
        // Pressing OK runs location() again. This dialog has no other button.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(MyDayPlanActivity.this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(message);
        alertDialog.setButton(resources.getString(R.string.ok), (dialog, which) -> {
            location();
        });
        alertDialog.show();
    }

    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyDayPlanActivity.this);
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        // Opens the system location settings. Cancel only closes the dialog.
        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);});
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }






    /**
     * Saves today's plan for the signed-in user. The sfcode argument selects the member worked
     * with, and ins_mode is passed through as InsMode. The plan is posted when a network is
     * available, and otherwise saved and queued locally. Callers must have filled the work type
     * and headquarters lists and the static flags first.
     */
    public void SaveMyDayPlanDetails(String sfcode,String ins_mode) {
        String TP_Doctor, TP_Worktype, TP_DocCluster;

        // A flag of "L" skips every check and save. It opens screen tag 47 and finishes this
        // activity. flag_plan here is the value from before this call, since the lookup below has
        // not run yet.
        if(flag_plan.equals("L")) {
            Dcrdatas.setTagId(47);
            Intent actvt = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
            actvt.putExtra("tagID", 47);
            actvt.putExtra("lastseen", "current");
            startActivity(actvt);
            finish();
        }else if (et_worktype.getText().toString().equals("Holiday") && !Shared_Preference_Common.getEditHolidayFromSP(MyDayPlanActivity.this).equals("0")) {
            // Holiday is matched by its exact display text. Saving it is allowed only when the
            // stored edit setting is "0".
            Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        }else if (et_worktype.getText().toString().equals("Weekly Off") && !Shared_Preference_Common.getEditWeeklyOffFromSP(MyDayPlanActivity.this).equals("0")) {
            // Weekly Off follows the same rule as Holiday, using its own setting.
            Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.nopermit_cantactadmin), Toast.LENGTH_SHORT).show();
        } else {

            // A cached plan exists only when "mypln" is not empty, "null" or "[]". With a cached
            // plan, changing the work type needs a network connection. Without one, the else
            // branch saves with no such check.
            String planDataK=GetSQLiteData("mypln");
            if(!planDataK.isEmpty() && !planDataK.equals("null") && !planDataK.equals("[]")) {
                try {
                    JSONArray jsonarray = new JSONArray(planDataK);
                    // A missing "WTNm" key or an empty array throws JSONException. That is caught
                    // at the outer catch, so nothing is saved and no dialog is shown.
                    JSONObject jsonobj = jsonarray.getJSONObject(0);
                    String k=jsonobj.getString("WTNm");
                    // The comparison ignores case. If the work type is unchanged and there is no
                    // network, the request is not blocked and falls through to the local save path
                    // further down.
                    if (!et_worktype.getText().toString().equalsIgnoreCase(k) && !isNetworkConnected()) {
                        Toast.makeText(getApplicationContext(), resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                    } else {

                        try {

                            // The dialog cannot be cancelled by the user. On the online path it is
                            // dismissed in onResponse and in onFailure, offline once the plan is kept.
                            ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanActivity.this);
                            mProgressDialog.setIndeterminate(true);
                            mProgressDialog.setMessage(resources.getString(R.string.loading));
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.show();

                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SQLite db = new SQLite(MyDayPlanActivity.this);

                            Cursor cur = db.FetchLoginDetails();

                            if (cur.moveToFirst()) {

                                // curval is a field, so when the cursor has no row it keeps the
                                // value from an earlier call. Log_Values is read as a JSON list of
                                // CustomerMe, and element 0 is used everywhere below.
                                curval = cur.getString(cur.getColumnIndex("Log_Values"));

                            }
                            cur.close();
                            Gson gson = new Gson();
                            Type type=new TypeToken<List<CustomerMe>>(){}.getType();

                            // The plan time is the device's local time, formatted with the English
                            // locale. It is sent as TPDt and compared by day further down.
                            String plantime = simpleFormat.format(calendar.getTime());
                            CustomerMeList = gson.fromJson(curval, type);

                            // Catneed is a static field and must be non-null before this method
                            // runs. When it is "0", only non-MR users with the switch off and a
                            // nonzero TPFLAG1 get tp_flag "1". All other cases get "0".
                            if(Catneed.equals("0")){

                                if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                    if (switchButton.isChecked()) {

                                        tp_flag = "0";

                                    } else {
                                        if (TPFLAG1 == 0) {
                                            tp_flag = "0";
                                        } else {
                                            tp_flag = "1";
                                        }
                                    }
                                }else{
                                    tp_flag = "0";
                                }

                            }else{

                                // The switch forces tp_flag to "0" and clears the tour plan
                                // doctor, cluster and work type, so stale values are not sent or
                                // shown later.
                                if(switchButton.isChecked()){
                                    tp_flag = "0";
                                    Dcrdatas.tpdoctor = "";
                                    Dcrdatas.tpcluster = "";
                                    Dcrdatas.tpworktype = "";
                                }else {
                                    // With TPFLAG1 at 0, tp_flag is "0" whatever DEV_TP holds.
                                    // When TPFLAG1 is nonzero, a dcr_status of 4 or more also
                                    // gives "0".
                                    if(TPFLAG1==0&&DEV_TP==0){
                                        tp_flag = "0";
                                    }else if(TPFLAG1==0&&DEV_TP==1){
                                        tp_flag = "0";
                                    }else {
                                        if (dcr_status >= 4) {
                                            tp_flag = "0";
                                        } else {
                                            tp_flag = "1";
                                        }

                                    }
                                }

                            }

                            worktype = et_worktype.getText().toString();

                            // This tests flag_plan as it stands before the work-type lookup below
                            // can change it. A value of "N" clears both cluster fields, so PlNm
                            // and Pl go out empty.
                            if (flag_plan.equalsIgnoreCase("N")) {
                                clustername = "";
                                cluster_id ="";
                            }else{
                                clustername = et_clustrers.getText().toString();
                            }
                            // When Dcrdatas.mypln_worktype is empty, the id is found by matching
                            // the displayed name. Otherwise the stored id is matched
                            // case-insensitively. The three worktype lists are index-aligned, so
                            // index i gives the name, id and flag of one entry. The loops do not
                            // break, so the last match wins. With no match, id_plan keeps the
                            // stored value and flag_plan keeps its earlier value.
                            id_plan = Dcrdatas.mypln_worktype;
                            if (id_plan.equals("")) {
                                for (int i = 0; i < worktype_list1.size(); i++) {
                                    if (et_worktype.getText().toString().equals(worktype_list1.get(i))) {
                                        id_plan = worktype_list1id.get(i);
                                        flag_plan = worktype_list1flag.get(i);
                                    }
                                }
                            }else {
                                for (int i = 0; i < worktype_list1id.size(); i++) {
                                    if (id_plan.equalsIgnoreCase(worktype_list1id.get(i))) {

                                        // Ids carrying a decimal part are cut at the first dot,
                                        // for example "12.0" becomes "12". Only the id sent as WT
                                        // changes, not the list entry.
                                        if(worktype_list1id.get(i).contains(".")){
                                            id_plan = worktype_list1id.get(i).substring(0, worktype_list1id.get(i).indexOf("."));
                                        }else{
                                            id_plan = worktype_list1id.get(i);
                                        }
                                        flag_plan = worktype_list1flag.get(i);
                                    }
                                }
                            }
                            String address = "";
                            // Coordinates are copied only when the geo check setting is "0" and
                            // the on-screen latitude and longitude are not both "0.0". Otherwise
                            // selLat and selLong keep whatever an earlier call or instance left in
                            // these static fields. Single quotes are removed from the address
                            // text.
                            if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")){
                                if (!((txt_lat.getText().toString().equals("0.0")) && (txt_long.getText().toString().equals("0.0")))) {
                                    selLat=Latitude;
                                    selLong = Longtitude;
                                    address = txt_adress.getText().toString().replace("'", "");
                                }
                            }


                            // The action travels in the query map, and the whole plan travels as
                            // the JSON body string.
                            Map<String, String> qryParam = new HashMap<>();
                            qryParam.put("axn", "save/todayTP");

                            Log.d("QryParam", qryParam.toString());
                            JSONObject postobj = new JSONObject();
                            postobj.put("SF", CustomerMeList.get(0).getSFCode());
                            postobj.put("Div", CustomerMeList.get(0).getDivisionCode());
                            // SFMem is empty for flag "N". Otherwise it is the sfcode argument, or
                            // the static hd_sfcode when that argument is empty.
                            if (flag_plan.equalsIgnoreCase("N")) {
                                postobj.put("SFMem", "");
                            } else {
                                if(sfcode.equalsIgnoreCase("")){
                                    postobj.put("SFMem", hd_sfcode);
                                }else{
                                    postobj.put("SFMem", sfcode);
                                }
                            }
                            postobj.put("TPDt", plantime);

                            // Dcrdatas.strdevclusid is updated only when a cluster id is set.
                            // Otherwise it keeps its previous value, which is later passed to
                            // SyncVisitData and to the alert dialogs.
                            if (cluster_id.equals("")) {

                                if(strClustIDnew.equalsIgnoreCase("")){
                                    postobj.put("Pl", "");
                                }else{
                                    postobj.put("Pl", strClustIDnew);
                                }

                            }else {
                                postobj.put("Pl", cluster_id);
                                Dcrdatas.strdevclusid = cluster_id;
                            }
                            postobj.put("PlNm", clustername);
                            postobj.put("WT", id_plan);
                            postobj.put("Rem", day_remark.getText().toString());
                            postobj.put("WTNMm", worktype);
                            postobj.put("TpVwFlg", tp_flag);
                            postobj.put("Tpcluster", clusters1);
                            postobj.put("Tpheadquaters", subordinateid1);
                            postobj.put("FWFlg", flag_plan);

                            // The three TP_ keys are always present in the payload. They carry the
                            // Dcrdatas values only when tp_flag is "1", and are empty strings
                            // otherwise.
                            if(tp_flag.equalsIgnoreCase("0")){
                                postobj.put("TP_Doctor","");
                                postobj.put("TP_DocCluster","");
                                postobj.put("TP_Worktype","");
                            }else {

                                if (!Dcrdatas.tpdoctor.equals("")) {
                                    TP_Doctor = Dcrdatas.tpdoctor;
                                    postobj.put("TP_Doctor", TP_Doctor);
                                } else {
                                    TP_Doctor = "";
                                    postobj.put("TP_Doctor","");
                                }
                                if (!Dcrdatas.tpcluster.equals("")) {
                                    TP_DocCluster = Dcrdatas.tpcluster;
                                    postobj.put("TP_DocCluster", TP_DocCluster);
                                } else {
                                    TP_DocCluster = "";
                                    postobj.put("TP_DocCluster","");
                                }
                                if (!Dcrdatas.tpworktype.equals("")) {
                                    TP_Worktype = Dcrdatas.tpworktype;
                                    postobj.put("TP_Worktype", TP_Worktype);
                                } else {
                                    TP_Worktype = "";
                                    postobj.put("TP_Worktype","");
                                }
                            }
                            // location is sent as "lat:long", for example selLat "1.5" and selLong
                            // "2.25" give "1.5:2.25". If either part is empty or "0.0", both
                            // location and addrs are sent empty, even when an address was read.
                            if (selLat.equals("") || selLong.equals("") || selLat.equals("0.0") || selLong.equals("0.0")) {
                                postobj.put("location", "");
                                postobj.put("addrs", "");
                            }else {
                                postobj.put("location", selLat + ":" + selLong);
                                postobj.put("addrs", address);
                            }
                            postobj.put("InsMode", ins_mode);
                            postobj.put("app_version", Shared_Preference_Common.getApp_version(MyDayPlanActivity.this));
                            postobj.put("Mode", "Android-App");

                            Log.d("PostObject", postobj.toString());


                            // Network state is checked again here. It can differ from the check
                            // made before the work-type test, which decides between posting and
                            // queuing.
                            if(isNetworkConnected()) {

                                apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                                Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), qryParam,postobj.toString());
                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        // Only 200 and 201 are parsed. Any other status shows a
                                        // toast and leaves the cached plan, preferences and screen
                                        // as they are.
                                        if (response.code() == 200 || response.code() == 201) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                                // A missing "success" key throws JSONException,
                                                // which skips the rest of this block. The cache
                                                // refresh after the catch still runs.
                                                if (jsonObject.getBoolean("success")) {
                                                    Log.d("doccall:Res", response.body().toString());
                                                    Log.e("mydayplan:Res", response.toString());
                                                    // The cached plan is reset to "[]" before
                                                    // SaveDayPlan. It is refilled from SQLite after the
                                                    // response is handled, but only when the first-save
                                                    // date equals today.
                                                    InsertTable("mypln", "[]");

                                                    // The server's TpVwFlg is stored here, not the local
                                                    // tp_flag. optInt yields 0 when the key is missing
                                                    // or not numeric. The offline path parses tp_flag
                                                    // instead.
                                                    int tp_view_Flg = jsonObject.optInt("TpVwFlg");
                                                    SaveDayPlan(postobj.toString());

                                                    // The first-save markers are written only once,
                                                    // while the stored date is empty. The plan is
                                                    // refetched only on this online path.
                                                    if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                                                        Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                                                        Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                                        GetMyDayPlanData();
                                                    }
                                                    // A deviation reset state of "4" is returned to "0"
                                                    // after any accepted save, online or offline.
                                                    if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                                                        Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                                                    }

                                                    // Visit data is synced only for MR users when the
                                                    // territory visit setting is "0". The cluster is
                                                    // passed only for field work ("F").
                                                    if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                            if (flag_plan.equalsIgnoreCase("F")) {
                                                                SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                                            } else {
                                                                SyncVisitData(flag_plan, worktype, "", "");
                                                            }
                                                        }
                                                    }


                                                    // MR users record their own SF code. Other users
                                                    // record the id of the headquarters whose name
                                                    // matches the text field. If nothing matches,
                                                    // sfcode_sp keeps its previous value.
                                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                        sfcode_sp = CustomerMeList.get(0).getSFCode();
                                                    } else {
                                                        for (int i = 0; i < hq_list1.size(); i++) {
                                                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                                                sfcode_sp = hq_list1id.get(i);
                                                            }
                                                        }
                                                    }
                                                    Dcrdatas.hdid_sfcode = sfcode_sp;
                                                    if(Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)){
                                                        String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);

                                                        Log.d("dateplan", date+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                        try {
                                                            String dat = date;
                                                            String dat1 = plantime;
                                                            SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                                            Date date1 = myFormat.parse(dat);
                                                            Date date2 = myFormat.parse(dat1);
                                                            // Both strings go through a "yyyy-MM-dd" parser, and
                                                            // SimpleDateFormat.parse reads only the leading part
                                                            // of its input. So the time in plantime is ignored
                                                            // and only the calendar days are compared. An empty
                                                            // or malformed stored date throws ParseException,
                                                            // which skips every write inside this try.
                                                            if(date1.compareTo(date2)==0){
                                                                Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                                            } else{
                                                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                                Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                                Log.d("putMydayplanInfoToSP1",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                            }

                                                            Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this));

                                                            // This clear-and-write runs whether or not the dates
                                                            // matched, so on a successful parse the stored info
                                                            // always ends up rewritten with a last argument of
                                                            // false before the call after this block.
                                                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                            Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                            Log.d("putMydayplanInfoToSPnew",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }else{
                                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                        Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this)+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                                        Log.d("putMydayplanInfoToSP",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                    }

                                                    // This runs after every branch of the block above,
                                                    // including a ParseException, with a last argument
                                                    // of true.
                                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                                    Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();
                                                    // With the switch on and TP-based DCR set to "0", a
                                                    // manager approval setting other than "0" combined
                                                    // with a deviation setting of "0" shows the
                                                    // deviation alert instead of opening the home
                                                    // screen.
                                                    if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                                                        String dcr_approve = Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this);
                                                        String dcr_deviation = Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this);
                                                        if (!dcr_approve.equals("0") && dcr_deviation.equals("0")) {
                                                            ShowAlertTPDeviation(sfcode, id_plan, name_plan, Dcrdatas.strdevclusid, clustername);
                                                        }else{
                                                            Dcrdatas.custlist = 2;
                                                            Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                            // sharedpreferencess is not assigned on this path,
                                                            // so it must already be set before the method runs.
                                                            // statusKey takes flag_plan here, written with
                                                            // apply.
                                                            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                            editor1.putString("statusKey", flag_plan);
                                                            editor1.apply();
                                                            startActivity(i5);
                                                        }
                                                    }else{
                                                        Dcrdatas.custlist = 2;
                                                        Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                        SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                        editor1.putString("statusKey", flag_plan);
                                                        editor1.apply();
                                                        startActivity(i5);
                                                    }
                                                } else {
                                                    Log.d("alert123", tp_flag + "---" + Dcrdatas.strdevclusid + "---" + Dcrdatas.tpdoctor + "---" + Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype);
                                                    // On rejection with tp_flag "0", the tour plan
                                                    // fields are cleared before they are handed to the
                                                    // plan-change dialog.
                                                    if (tp_flag.equalsIgnoreCase("0")) {

                                                        Dcrdatas.tpdoctor = "";
                                                        Dcrdatas.tpcluster = "";
                                                        Dcrdatas.tpworktype = "";

                                                    }
                                                    // A missing "update" key throws JSONException and no
                                                    // dialog is shown. When it is true, the user is
                                                    // offered a plan change with the values just sent.
                                                    // When it is false, the server's "Msg" is shown.
                                                    Boolean stockadj = jsonObject.getBoolean("update");
                                                    Log.d("updt", String.valueOf(stockadj));
                                                    if(stockadj){
                                                        ShowAlertPlanChange(sfcode, tp_flag, Dcrdatas.strdevclusid, clustername, id_plan, worktype,Dcrdatas.tpdoctor,Dcrdatas.tpcluster,Dcrdatas.tpworktype);
                                                    }else{
                                                        AlertDialog alertDialog = new AlertDialog.Builder(MyDayPlanActivity.this).create();
                                                        alertDialog.setTitle("SANSFE");
                                                        alertDialog.setMessage(jsonObject.getString("Msg"));
                                                        alertDialog.setButton(MyDayPlanActivity.this.getResources().getString(R.string.ok), (dialog, which) -> dialog.cancel());
                                                        alertDialog.show();
                                                    }

                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            // This runs after a success, a rejection or a JSON
                                            // error alike, as long as the status was 200 or 201.
                                            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {

                                                InsertTable("mypln", sqlite.getMyDayPlanDetails());
                                            }
                                        } else {
                                            if (mProgressDialog.isShowing())
                                                mProgressDialog.dismiss();
                                            Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        // A network failure only closes the dialog and logs. It
                                        // does not fall back to the local queue and shows no
                                        // message.
                                        if (mProgressDialog.isShowing())
                                            mProgressDialog.dismiss();
                                        Log.e("Reponse TAG", "onFailure : " + t);
                                    }
                                });

                            }else{

                                // Offline, the plan is kept through SaveDayPlan and also queued in
                                // local storage as "sending..", to be sent later with the same
                                // body and query map.
                                SaveDayPlan(postobj.toString());

                                if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                                    Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                                    Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                }
                                if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                                    Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                                }

                                // The entry id is "MDN", then the current time as
                                // ddMMyyyyHHmmssSSS, then Dcrdatas.docid. Two saves within the
                                // same millisecond with the same docid get the same id.
                                String randam = "MDN" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.docid;
                                db.SaveEntryToLocal("Mydayplanoffline", postobj.toString(), qryParam.toString(), "sending..", "", "Daily_DCR",

                                        TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"), "D", "4", randam);

                                // tp_flag is always "0" or "1" at this point, because every branch
                                // above assigns one of them, so parseInt cannot fail here.
                                int tp_view_Flg = Integer.parseInt((tp_flag));

                                if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        if (flag_plan.equalsIgnoreCase("F")) {
                                            SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                        } else {
                                            SyncVisitData(flag_plan, worktype, "", "");
                                        }
                                    }
                                }
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    sfcode_sp = CustomerMeList.get(0).getSFCode();
                                } else {
                                    for (int i = 0; i < hq_list1.size(); i++) {
                                        if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                            sfcode_sp = hq_list1id.get(i);
                                        }
                                    }
                                }
                                Dcrdatas.hdid_sfcode = sfcode_sp;
                                if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)) {
                                    String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);
                                    try {
                                        String dat = date;
                                        String dat1 = plantime;
                                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                        Date date1 = myFormat.parse(dat);
                                        Date date2 = myFormat.parse(dat1);
                                        if(date1.compareTo(date2)==0){
                                            Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                        } else{
                                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                                        }

                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                }
                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);

                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.myplnlocally), Toast.LENGTH_SHORT).show();

                                Dcrdatas.custlist= 2;
                                // Offline, statusKey gets FinalFwFlag rather than flag_plan, and
                                // commit writes it synchronously before the home screen opens.
                                sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("statusKey", FinalFwFlag);
                                editor.commit();

                                if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {
                                    InsertTable("mypln", sqlite.getMyDayPlanDetails());
                                }
                                // The offline path always opens the home screen. It never shows
                                // the deviation alert and does not finish this activity.
                                Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                startActivity(i5);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{

                // No cached plan exists, so the work type can be changed offline without a
                // warning. The rest of this branch follows the same steps as the cached-plan
                // branch.
                try {

                    ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanActivity.this);
                    mProgressDialog.setIndeterminate(true);
                    mProgressDialog.setMessage(resources.getString(R.string.loading));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();

                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    SQLite db = new SQLite(MyDayPlanActivity.this);

                    Cursor cur = db.FetchLoginDetails();

                    if (cur.moveToFirst()) {

                        curval = cur.getString(cur.getColumnIndex("Log_Values"));

                    }
                    cur.close();
                    Gson gson = new Gson();
                    Type type=new TypeToken<List<CustomerMe>>(){}.getType();

                    String plantime = simpleFormat.format(calendar.getTime());
                    CustomerMeList = gson.fromJson(curval, type);

                    if(Catneed.equals("0")){

                        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            if (switchButton.isChecked()) {

                                tp_flag = "0";

                            } else {
                                if (TPFLAG1 == 0) {
                                    tp_flag = "0";
                                } else {
                                    tp_flag = "1";
                                }
                            }
                        }else{
                            tp_flag = "0";
                        }

                    }else{

                        if(switchButton.isChecked()){
                            tp_flag = "0";
                            Dcrdatas.tpdoctor = "";
                            Dcrdatas.tpcluster = "";
                            Dcrdatas.tpworktype = "";
                        }else {
                            if(TPFLAG1==0&&DEV_TP==0){
                                tp_flag = "0";
                            }else if(TPFLAG1==0&&DEV_TP==1){
                                tp_flag = "0";
                            }else {
                                if (dcr_status >= 4) {
                                    tp_flag = "0";
                                } else {
                                    tp_flag = "1";
                                }

                            }
                        }

                    }

                    worktype = et_worktype.getText().toString();

                    if (flag_plan.equalsIgnoreCase("N")) {
                        clustername = "";
                        cluster_id ="";
                    }else{
                        clustername = et_clustrers.getText().toString();
                    }

                    id_plan = Dcrdatas.mypln_worktype;
                    if (id_plan.equals("")) {
                        for (int i = 0; i < worktype_list1.size(); i++) {
                            if (et_worktype.getText().toString().equals(worktype_list1.get(i))) {
                                id_plan = worktype_list1id.get(i);
                                flag_plan = worktype_list1flag.get(i);
                            }
                        }
                    }else {
                        for (int i = 0; i < worktype_list1id.size(); i++) {
                            if (id_plan.equalsIgnoreCase(worktype_list1id.get(i))) {

                                if(worktype_list1id.get(i).contains(".")){
                                    id_plan = worktype_list1id.get(i).substring(0, worktype_list1id.get(i).indexOf("."));
                                }else{
                                    id_plan = worktype_list1id.get(i);
                                }
                                flag_plan = worktype_list1flag.get(i);
                            }
                        }
                    }
                    String address = "";
                    if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")){
                        if (!((txt_lat.getText().toString().equals("0.0")) && (txt_long.getText().toString().equals("0.0")))) {
                            selLat=Latitude;
                            selLong = Longtitude;
                            address = txt_adress.getText().toString().replace("'", "");
                        }
                    }


                    Map<String, String> qryParam = new HashMap<>();
                    qryParam.put("axn", "save/todayTP");

                    Log.d("QryParam", qryParam.toString());
                    JSONObject postobj = new JSONObject();
                    postobj.put("SF", CustomerMeList.get(0).getSFCode());
                    postobj.put("Div", CustomerMeList.get(0).getDivisionCode());
                    if (flag_plan.equalsIgnoreCase("N")) {
                        postobj.put("SFMem", "");
                    } else {
                        if(sfcode.equalsIgnoreCase("")){
                            postobj.put("SFMem", hd_sfcode);
                        }else{
                            postobj.put("SFMem", sfcode);
                        }
                    }
                    postobj.put("TPDt", plantime);

                    // Unlike the cached-plan branch, an empty cluster id sends Pl empty and does
                    // not fall back to strClustIDnew.
                    if (cluster_id.equals("")) {

                        postobj.put("Pl", "");

                    }else {
                        postobj.put("Pl", cluster_id);
                        Dcrdatas.strdevclusid = cluster_id;
                    }
                    postobj.put("PlNm", clustername);
                    postobj.put("WT", id_plan);
                    postobj.put("Rem", day_remark.getText().toString());
                    postobj.put("WTNMm", worktype);
                    postobj.put("TpVwFlg", tp_flag);
                    postobj.put("Tpcluster", clusters1);
                    postobj.put("Tpheadquaters", subordinateid1);
                    postobj.put("FWFlg", flag_plan);

                    if(tp_flag.equalsIgnoreCase("0")){
                        postobj.put("TP_Doctor","");
                        postobj.put("TP_DocCluster","");
                        postobj.put("TP_Worktype","");
                    }else {

                        if (!Dcrdatas.tpdoctor.equals("")) {
                            TP_Doctor = Dcrdatas.tpdoctor;
                            postobj.put("TP_Doctor", TP_Doctor);
                        } else {
                            TP_Doctor = "";
                            postobj.put("TP_Doctor","");
                        }
                        if (!Dcrdatas.tpcluster.equals("")) {
                            TP_DocCluster = Dcrdatas.tpcluster;
                            postobj.put("TP_DocCluster", TP_DocCluster);
                        } else {
                            TP_DocCluster = "";
                            postobj.put("TP_DocCluster","");
                        }
                        if (!Dcrdatas.tpworktype.equals("")) {
                            TP_Worktype = Dcrdatas.tpworktype;
                            postobj.put("TP_Worktype", TP_Worktype);
                        } else {
                            TP_Worktype = "";
                            postobj.put("TP_Worktype","");
                        }
                    }
                    if (selLat.equals("") || selLong.equals("") || selLat.equals("0.0") || selLong.equals("0.0")) {
                        postobj.put("location", "");
                        postobj.put("addrs", "");
                    }else {
                        postobj.put("location", selLat + ":" + selLong);
                        postobj.put("addrs", address);
                    }
                    postobj.put("InsMode", ins_mode);
                    postobj.put("app_version", Shared_Preference_Common.getApp_version(MyDayPlanActivity.this));
                    postobj.put("Mode", "Android-App");

                    Log.d("PostObject", postobj.toString());


                    // Both branches handle the response the same way. Only the way Pl was filled
                    // differs.
                    if(isNetworkConnected()) {

                        apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Call<JsonObject> call = apiService.getDataAsJObj(AppConfig.getBaseurl(), qryParam,postobj.toString());
                        call.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                if (response.code() == 200 || response.code() == 201) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body().toString());
                                        if (jsonObject.getBoolean("success")) {
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());
                                            InsertTable("mypln", "[]");

                                            int tp_view_Flg = jsonObject.optInt("TpVwFlg");
                                            SaveDayPlan(postobj.toString());

                                            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                                                Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                                                Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                                GetMyDayPlanData();
                                            }
                                            if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                                                Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                                            }

                                            if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                    if (flag_plan.equalsIgnoreCase("F")) {
                                                        SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                                    } else {
                                                        SyncVisitData(flag_plan, worktype, "", "");
                                                    }
                                                }
                                            }


                                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                sfcode_sp = CustomerMeList.get(0).getSFCode();
                                            } else {
                                                for (int i = 0; i < hq_list1.size(); i++) {
                                                    if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                                        sfcode_sp = hq_list1id.get(i);
                                                    }
                                                }
                                            }
                                            Dcrdatas.hdid_sfcode = sfcode_sp;
                                            if(Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)){
                                                String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);

                                                Log.d("dateplan", date+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                try {
                                                    String dat = date;
                                                    String dat1 = plantime;
                                                    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                                    Date date1 = myFormat.parse(dat);
                                                    Date date2 = myFormat.parse(dat1);
                                                    if(date1.compareTo(date2)==0){
                                                        Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                                    } else{
                                                        Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                        Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                        Log.d("putMydayplanInfoToSP1",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                    }

                                                    Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this));

                                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);

                                                    Log.d("DATE new", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));
                                                    Log.d("putMydayplanInfoToSPnew",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                            }else{
                                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                                Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this)+"  "+plantime+" "+Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                                Log.d("putMydayplanInfoToSP",id_plan+" ,"+cluster_id+","+clustername+","+sfcode_sp+","+plantime+","+tp_view_Flg);
                                            }

                                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                                            Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();
                                            if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                                                String dcr_approve = Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this);
                                                String dcr_deviation = Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this);
                                                if (!dcr_approve.equals("0") && dcr_deviation.equals("0")) {
                                                    ShowAlertTPDeviation(sfcode, id_plan, name_plan, Dcrdatas.strdevclusid, clustername);
                                                }else{
                                                    Dcrdatas.custlist = 2;
                                                    Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                    SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                    editor1.putString("statusKey", flag_plan);
                                                    editor1.apply();
                                                    startActivity(i5);
                                                }
                                            }else{
                                                Dcrdatas.custlist = 2;
                                                Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                                SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                                                editor1.putString("statusKey", flag_plan);
                                                editor1.apply();
                                                startActivity(i5);
                                            }
                                        } else {
                                            Log.d("alert123", tp_flag + "---" + Dcrdatas.strdevclusid + "---" + Dcrdatas.tpdoctor + "---" + Dcrdatas.tpcluster + "---" + Dcrdatas.tpworktype);
                                            if (tp_flag.equalsIgnoreCase("0")) {

                                                Dcrdatas.tpdoctor = "";
                                                Dcrdatas.tpcluster = "";
                                                Dcrdatas.tpworktype = "";

                                            }
                                            Boolean stockadj = jsonObject.getBoolean("update");
                                            Log.d("updt", String.valueOf(stockadj));
                                            if(stockadj){
                                                ShowAlertPlanChange(sfcode, tp_flag, Dcrdatas.strdevclusid, clustername, id_plan, worktype,Dcrdatas.tpdoctor,Dcrdatas.tpcluster,Dcrdatas.tpworktype);
                                            }else{
                                                AlertDialog alertDialog = new AlertDialog.Builder(MyDayPlanActivity.this).create();
                                                alertDialog.setTitle("SANSFE");
                                                alertDialog.setMessage(jsonObject.getString("Msg"));
                                                alertDialog.setButton(MyDayPlanActivity.this.getResources().getString(R.string.ok), (dialog, which) -> dialog.cancel());
                                                alertDialog.show();
                                            }

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {

                                        InsertTable("mypln", sqlite.getMyDayPlanDetails());
                                    }
                                } else {
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                Log.e("Reponse TAG", "onFailure : " + t);
                            }
                        });

                    }else{

                        SaveDayPlan(postobj.toString());

                        if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase("")) {
                            Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "1");
                            Shared_Preference_Common.putDayPlanFirstSave(MyDayPlanActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                        }
                        if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanActivity.this).equalsIgnoreCase("4")) {
                            Shared_Preference_Common.putDeviationResetedDetails(MyDayPlanActivity.this, "0");
                        }

                        String randam = "MDN" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + Dcrdatas.docid;
                        db.SaveEntryToLocal("Mydayplanoffline", postobj.toString(), qryParam.toString(), "sending..", "", "Daily_DCR",

                                TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"), "D", "4", randam);

                        int tp_view_Flg = Integer.parseInt((tp_flag));

                        if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                if (flag_plan.equalsIgnoreCase("F")) {
                                    SyncVisitData(flag_plan, worktype, Dcrdatas.strdevclusid, clustername);
                                } else {
                                    SyncVisitData(flag_plan, worktype, "", "");
                                }
                            }
                        }
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            sfcode_sp = CustomerMeList.get(0).getSFCode();
                        } else {
                            for (int i = 0; i < hq_list1.size(); i++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                    sfcode_sp = hq_list1id.get(i);
                                }
                            }
                        }
                        Dcrdatas.hdid_sfcode = sfcode_sp;
                        if (Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this)) {
                            String date=Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this);
                            try {
                                String dat = date;
                                String dat1 = plantime;
                                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                                Date date1 = myFormat.parse(dat);
                                Date date2 = myFormat.parse(dat1);
                                if(date1.compareTo(date2)==0){
                                    Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this));

                                } else{
                                    Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                    Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                                }

                                Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                                Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,false);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Shared_Preference_Common.clearParentSharedPreference(MyDayPlanActivity.this);
                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);
                        }
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, tp_view_Flg,Dcrdatas.tpdoctor,true);

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(MyDayPlanActivity.this, getResources().getString(R.string.myplnlocally), Toast.LENGTH_SHORT).show();

                        Dcrdatas.custlist= 2;
                        sharedpreferencess = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        editor.putString("statusKey", FinalFwFlag);
                        editor.commit();

                        if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {
                            InsertTable("mypln", sqlite.getMyDayPlanDetails());
                        }
                        Intent i5 = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                        startActivity(i5);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Reshapes a save/todayTP request (keys SF, TPDt, WT, WTNMm, SFMem, Pl, PlNm and optional Rem,
     * TpVwFlg, TP_Doctor) into the row shape that vwMyDayPlan returns. The result replaces the
     * single locally stored day plan.
     */
    private void SaveDayPlan(String strData) {
        try {
            JSONObject jb = new JSONObject(strData);
            JSONArray ja = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SFCode", jb.getString("SF"));
            JSONObject c = new JSONObject();
            // Only the time is dropped. A TPDt ending 14:35:10 is stored as the same day at
            // 00:00:00, which lets the full timestamp sent by TodayPlanChange match a whole-day
            // plan.
            c.put("date", TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd 00:00:00", jb.getString("TPDt")));
            c.put("timezone_type", "3");
            c.put("timezone", "Asia/Kolkata");
            jsonObject.put("TPDt", c);
            jsonObject.put("worktype", jb.getString("WT"));
            jsonObject.put("WTNm", jb.getString("WTNMm"));
            // Fetch worktype fwflg based on selection
            String worktypeData = GetSQLiteData("mas_worktype");
            // The cache may hold the literal text "null", which is treated like an empty value.
            if (worktypeData != null && !worktypeData.isEmpty() && !worktypeData.equals("null")) {
                JSONArray worktypeArray;
                try {
                    worktypeArray = new JSONArray(worktypeData);
                    // The loop has no break, so if names match case-insensitively more than once,
                    // the last match wins. With no match, FWFlg is left out and FinalFwFlag keeps
                    // its earlier value.
                    for (int i = 0; i < worktypeArray.length(); i++) {
                        JSONObject object = worktypeArray.getJSONObject(i);
                        if (object.getString("name").equalsIgnoreCase(jb.getString("WTNMm"))) {
                            jsonObject.put("FWFlg", object.getString("FWFlg"));
                            FinalFwFlag = object.getString("FWFlg");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("subordinateid", jb.getString("SFMem"));
            // Fetch HQNm from headquaters_master table

            String HQdata = GetSQLiteData("headquaters_master");
            if (HQdata != null && !HQdata.isEmpty() && !HQdata.equals("null")) {
                JSONArray HQArray;
                // This parse is outside the inner try. Malformed headquarters data aborts the
                // whole save, while malformed worktype data only leaves FWFlg unset.
                HQArray = new JSONArray(HQdata);
                for (int i = 0; i < HQArray.length(); i++) {
                    JSONObject object = HQArray.getJSONObject(i);
                    // optString makes entries without an id compare as an empty string instead of
                    // throwing. The last matching entry sets HQNm, and with no match HQNm is left
                    // out.
                    if (object.optString("id").equalsIgnoreCase(jb.getString("SFMem"))) {
                        jsonObject.put("HQNm", object.getString("name"));
                    }
                }
            }
            jsonObject.put("clusterid", jb.getString("Pl"));
            jsonObject.put("clstrName", jb.getString("PlNm"));

            // Optional inputs are stored as empty strings so the row always has the same keys.
            if (jb.has("Rem"))
                jsonObject.put("remarks", jb.getString("Rem"));
            else
                jsonObject.put("remarks", "");
            if (jb.has("TpVwFlg"))
                jsonObject.put("TpVwFlg", jb.getString("TpVwFlg"));
            else
                jsonObject.put("TpVwFlg", "");
            if (jb.has("TP_Doctor"))
                jsonObject.put("TP_Doctor", jb.getString("TP_Doctor"));
            else
                jsonObject.put("TP_Doctor", "");
            // These come from shared static fields in Dcrdatas. Whatever they hold at save time is
            // stored, even if they were set for an earlier selection.
            jsonObject.put("TP_cluster",  Dcrdatas.tpcluster);
            jsonObject.put("TP_worktype", Dcrdatas.tpworktype);
            jsonObject.put("TP_HQCode", Dcrdatas.TPHQCodes);
            ja.put(jsonObject);
            SQLite db = new SQLite(this);
            // The old plan is deleted only after every field has been built. If a required key is
            // missing, the JSONException skips both steps and the previous plan stays.
            db.DeleteMyDayPlanDetails();
            db.InsertMyDayPlanDetailsTable(ja.toString());
            InsertTable("mypln", ja.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a stored login row holding at least one entry. Only JSONException is caught, so
     * anything else thrown while building the request is not handled here.
     */
    public  void GetMyDayPlanData() {
        try {
            SQLite db = new SQLite(this);
            Cursor cur = db.FetchLoginDetails();
            String logVal = null;
            // With no login row, logVal stays null and Gson yields a null list.
            if (cur.moveToFirst()) logVal = cur.getString(cur.getColumnIndex("Log_Values"));
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(logVal, type);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());
            Map<String, String> Mydayplanset = new HashMap<>();
            Mydayplanset.put("axn", "table/list");
            Mydayplanset.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
            Mydayplanset.put("sfCode", CustomerMeList.get(0).getSFCode());
            Mydayplanset.put("rSF", CustomerMeList.get(0).getSFCode());
            Mydayplanset.put("cdate", formattedDate);
            Mydayplanset.put("app_version", Shared_Preference_Common.getApp_version(this));
            Mydayplanset.put("Mode", "Android-App" );
            Mydayplanset.put("orderBy","");

            Log.d("QryParam",Mydayplanset.toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tableName", "vwMyDayPlan");
            // The aliases rename sf_member_code and cluster to subordinateid and clusterid, so
            // rows from the server use the same keys SaveDayPlan writes.
            jsonObject.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
            jsonObject.put("today", "");
            jsonObject.put("where", "");
            jsonObject.put("or", "");
            jsonObject.put("wt", "");
            jsonObject.put("orderBy","");
            jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.d("jsonObject", jsonObject.toString());
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getSyncurl(), Mydayplanset, jsonObject.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    // Only 200 and 201 replies are cached, under the same "mypln" key that
                    // SaveDayPlan writes. Other codes and failures are ignored without telling the
                    // user.
                    if (response.code() == 200 || response.code() == 201) {
                        InsertTable("mypln", response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void FetchTodayTPDetails() {
        // The dialog cannot be cancelled by the user, so every exit path dismisses it: success,
        // failure, no network, and both exception handlers.
        final ProgressDialog progressDialog = new ProgressDialog(MyDayPlanActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(resources.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            SQLite db = new SQLite(this);
            Cursor cur = db.FetchLoginDetails();
            String logVal = null;
            if (cur.moveToFirst()) logVal = cur.getString(cur.getColumnIndex("Log_Values"));
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(logVal, type);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode()+ " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apiCall = APIClient.getClient(getApplicationContext()).create(APIInterface.class);


            // sfCode comes from shared preferences here, but from the login row in
            // GetMyDayPlanData. rSF comes from the login row in both.
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("axn", "table/list");
            jsonMap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            jsonMap.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(this));
            jsonMap.put("rSF", CustomerMeList.get(0).getSFCode());
            jsonMap.put("cdate", formattedDate);
            jsonMap.put("app_version", Shared_Preference_Common.getApp_version(this));
            jsonMap.put("Mode", "Android-App" );
            jsonMap.put("orderBy","");

            JSONObject jparam = new JSONObject();

            try {
                jparam.put("tableName", "vwMyDayPlan");
                jparam.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
                Log.d("doctor", jparam.toString());
                Call<JsonArray> callCurrentpln = apiCall.getDataAsJArray(AppConfig.getSyncurl(), jsonMap, jparam.toString());
                Log.d("edit Request", jsonMap + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jparam.toString());
                // The call is built even when offline but is enqueued only when a connection is
                // reported.
                if (isNetworkConnected()) {
                    callCurrentpln.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if ((response.code() == 200) || (response.code() == 201)) {
                                Log.d("todaycallList:Res", response.body().toString());
                                InsertTable("mypln", response.body().toString());

                            } else {
                                Log.d("todaycall:Res", "1112222233333444");

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void ShowAlertPlanChange(String sfcode, String tpVwFlg, String pl, String plName, String worktypemCode, String workType,String doctorCode,String strCLusName,String strWTName  ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyDayPlanActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dailog_tp, null);
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        TextView btn_tpyesholi = (TextView) dialogLayout.findViewById(R.id.btn_tpyesholi);
        TextView btn_tpyesover = (TextView) dialogLayout.findViewById(R.id.btn_tpyesover);
        TextView btn_tpno = (TextView) dialogLayout.findViewById(R.id.btn_tpno);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // The yes buttons leave the dialog open. TodayPlanChange cancels it only after a
        // successful save, so after a failure the user can retry or pick No.
        btn_tpyesholi.setOnClickListener(view -> {
            TodayPlanChange(sfcode, tpVwFlg, pl, plName, worktypemCode, workType, "2",doctorCode,strCLusName,strWTName, dialog);
        });
        btn_tpyesover.setOnClickListener(view -> {
            TodayPlanChange(sfcode, tpVwFlg, pl, plName, worktypemCode, workType, "1",doctorCode,strCLusName,strWTName, dialog);
        });
        btn_tpno.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Posts the changed plan to the base URL, while the list calls go to the sync URL. On success
     * the plan is saved locally before any navigation.
     */
    private void TodayPlanChange(String sfcode, String tpVwFlg, String pl, String plName, String worktypemCode, String workType, String InsMode,String doctorCode,String strCLusName,String strWTName,AlertDialog alertDialog) {
        final ProgressDialog progressDialog = new ProgressDialog(MyDayPlanActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(resources.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            SQLite db = new SQLite(this);
            Cursor cur = db.FetchLoginDetails();
            String logVal = null;
            if (cur.moveToFirst()) logVal = cur.getString(cur.getColumnIndex("Log_Values"));
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(logVal, type);

            APIInterface apiCall = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("axn", "save/todayTP");
            JSONObject jsonParam = new JSONObject();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());
            try {
                jsonParam.put("SF", CustomerMeList.get(0).getSFCode());
                jsonParam.put("Div", CustomerMeList.get(0).getDivisionCode());
                jsonParam.put("SFMem", sfcode);
                // The current time with seconds is sent. SaveDayPlan truncates it to midnight when
                // storing.
                jsonParam.put("TPDt", formattedDate);
                jsonParam.put("Pl", pl);
                jsonParam.put("PlNm", plName);
                jsonParam.put("WT", worktypemCode);
                jsonParam.put("WTNMm", workType);
                // Sent as "lat:long". It stays "0.0:0.0" until selLat and selLong are set
                // elsewhere.
                jsonParam.put("location", selLat + ":" + selLong);
                jsonParam.put("sf_type", Shared_Preference_Common.getsftypeFromSP(this));
                jsonParam.put("TpVwFlg", tpVwFlg);
                jsonParam.put("InsMode", InsMode);
                if (!doctorCode.equals("")) {
                    jsonParam.put("TP_Doctor", doctorCode);
                } else {
                    jsonParam.put("TP_Doctor", "");
                }
                if (!strCLusName.equals("")) {
                    jsonParam.put("TP_DocCluster", strCLusName);
                } else {
                    jsonParam.put("TP_DocCluster", "");
                }
                if (!strWTName.equals("")) {
                    jsonParam.put("TP_Worktype", strWTName);
                } else {
                    jsonParam.put("TP_Worktype", "");
                }
                jsonParam.put("app_version", Shared_Preference_Common.getApp_version(this));
                jsonParam.put("Mode", "Android-App");
                Log.d("doctor", jsonParam.toString());

                Call<JsonObject> callCurrentpln = apiCall.getDataAsJObj(AppConfig.getBaseurl(), jsonMap, jsonParam.toString());
                Log.d("tpchangeplan Request", jsonParam.toString());
                if (isNetworkConnected()) {
                    callCurrentpln.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            // Any other status only logs. The progress dialog was already
                            // dismissed above.
                            if ((response.code() == 200) || (response.code() == 201)) {
                                Log.d("tpchangeplan:Res", response.body().toString());

                                try {
                                    String resVal = response.body().toString();
                                    JSONObject jObjectRes = new JSONObject(resVal);
                                    // A reply missing Msg or success throws here and is swallowed.
                                    // The progress dialog is already gone and the plan dialog
                                    // stays open.
                                    String msg = jObjectRes.getString("Msg");
                                    boolean success = jObjectRes.getBoolean("success");
                                    if (success) {
                                        // This stores the request that was sent, not the server
                                        // reply. Remarks are never sent, so the saved plan always
                                        // has empty remarks.
                                        SaveDayPlan(jsonParam.toString());
                                        // Visit data is cleared only when the territory visit flag
                                        // is "0" and the user's designation is MR. flag_plan is
                                        // read as it is at reply time, not when the request was
                                        // sent.
                                        if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                String strTPDate = formattedDate;
                                                RemoveVisitData(strTPDate,flag_plan,workType,plName);
                                            }
                                        }

                                        // The deviation prompt appears only when the switch is on,
                                        // the TP-based DCR flag is "0", manager approval is
                                        // anything but "0", and the deviation flag is "0". Every
                                        // other case goes straight to the home screen.
                                        if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && !Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                                            final String strTPSFCode ;
                                         final String strTPWTCode;
                                         final String strTPWTNAME;
                                         final String strTPDrNAME;
                                            strTPSFCode = sfcode;
                                            strTPWTCode = worktypemCode;
                                            strTPWTNAME = workType;
                                            strTPDrNAME = plName;
                                            ShowAlertTPDeviation(strTPSFCode,strTPWTCode,strTPWTNAME,Dcrdatas.strdevclusid,strTPDrNAME);

                                        } else {
                                            // Sets the shared custlist value before HomeActivity
                                            // starts.
                                            Dcrdatas.custlist = 2;
                                            Intent intcust = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                            intcust.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // statusKey is written before HomeActivity starts, so
                                            // the new screen can read the current flag_plan.
                                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                                            editor.putString("statusKey", flag_plan);
                                            editor.apply();
                                            startActivity(intcust);
                                        }
                                        // The message is shown and the dialog cancelled in both
                                        // branches above, including after the deviation prompt
                                        // opens.
                                        Toast.makeText(MyDayPlanActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on)+"4", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }

    }


    /**
     * Shows a reason dialog that cannot be dismissed by back or outside touch. Only the cancel or
     * save buttons close it.
     */
    private void ShowAlertTPDeviation(String date, String workTypeId, String
            workTypeName, String clustId, String clustName) {
        Log.d("data_deviation",date+"-"+workTypeId+"-"+workTypeName+ "+"+clustId+"+"+clustName);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog_dev_reason, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);
        EditText editTextR = (EditText) dialogView.findViewById(R.id.et_reason);
        Button btn_close = (Button) dialogView.findViewById(R.id.btn_cancel_reason);
        Button btn_save = (Button) dialogView.findViewById(R.id.btn_add_reason);
        alertDialog = dialogBuilder.create();
        btn_save.setEnabled(true);
        btn_save.setOnClickListener(view1 -> {
            // Only an exactly empty field is rejected here. The text is trimmed afterwards, so a
            // reason made only of spaces is sent as empty.
            if (!editTextR.getText().toString().equals("")) {
                // After the lock screen has been opened, tp_alert is 1 and further taps on save do
                // nothing.
                if (tp_alert == 0) {
                    if (isNetworkConnected()) {
                        TP_Deviation_Flag = "1";
                        // This is the only place the field is assigned.
                        // NavigateToDeviationLockScreen reads it, so that method must not run
                        // before a save tap.
                        sharedpreferencess = getSharedPreferences("SP_SETUP_DETAILS", MODE_PRIVATE);
                        SharedPreferences.Editor editor;
                        editor = sharedpreferencess.edit();
                        // Status "3" is the value NavigateToDeviationLockScreen checks before it
                        // opens the lock screen.
                        editor.putString("TPDCR_Deviation_Appr_Status", "3");
                        editor.apply();
                        // Disabled so a second tap cannot send a second request while this one is
                        // pending.
                        btn_save.setEnabled(false);
                        // With permission "0", the trimmed reason is kept in TP_Deviation_Remarks
                        // and TP_Deviation_Flag stays "1" while biometricAuthentication runs.
                        // Otherwise the plan is submitted at once with the flag set to "0".
                        if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            TP_Deviation_Remarks = editTextR.getText().toString().trim();
                            biometricAuthentication();
                        } else {
                            TP_Deviation_Flag = "0";
                            // The assignment inside the argument also stores the trimmed reason in
                            // TP_Deviation_Remarks.
                            SubmitMyDayPlanWithDeviation(date, TP_Deviation_Remarks = editTextR.getText().toString().trim(), workTypeId, workTypeName,
                                    clustId, clustName, alertDialog);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.mypln_nointerent), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                btn_save.setEnabled(true);
                Toast.makeText(this, resources.getString(R.string.entr_reason), Toast.LENGTH_SHORT).show();
            }
        });
        btn_close.setOnClickListener(view1 -> alertDialog.cancel());
        alertDialog.show();
    }

    /**
     * Sends the deviation reason to "dcr/save" as a one-element JSON array. The dialog it is given
     * is closed only when a parsable 200 or 201 response arrives.
     */
    private void SubmitMyDayPlanWithDeviation(String date, String Reason, String workTypeId, String workTypeName,
                                              String clustId, String clustName, AlertDialog alertDialog) {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            SQLite db = new SQLite(this);
            String Login_Details = null;
            // Only the first login row is read. If there is none, Login_Details stays null and the
            // get(0) calls below throw, which the outer catch swallows.
            Cursor cur_login = db.FetchLoginDetails();
            if (cur_login.moveToFirst()) {
                Login_Details = cur_login.getString(cur_login.getColumnIndex("Log_Values"));
            }
            cur_login.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = new Gson().fromJson(Login_Details, type);
            JSONArray jsonArray = new JSONArray();

            // Status is 3 when the manager-approval flag is "0" and 4 for any other value.
            int status =
                    Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") ? 3 : 4;

            // Strip characters that would break the request payload
            String changedString = Reason.replaceAll("'", "")
                    .replaceAll(",", " ")
                    .replaceAll("\"", "")
                    .replaceAll("/", "")
                    .replaceAll("\\\\", "");
            // For example, the reason a,b/"c" is sent as "a bc".
            JSONObject jsonObject = new JSONObject();
            try {
                Log.d("deviated check", workTypeId + " ," + worktype + " ," + clustId + "," + clustName + " ," + changedString + " ," + status + " " + sfcode);
                JSONObject jsonDev = new JSONObject();
                jsonDev.put("wtype", workTypeId);
                jsonDev.put("WTNm", workTypeName);
                jsonDev.put("clusterid", clustId);
                jsonDev.put("ClstrName", clustName);
                jsonDev.put("reason", changedString);
                jsonDev.put("status", status);
                jsonObject.put("DCRTPDevReason", jsonDev);
                // The array always holds exactly one object, keyed "DCRTPDevReason".
                jsonArray.put(jsonObject);
                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", "dcr/save");
                QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                QueryString.put("username", Shared_Preference_Common.getusernameFromSP(this));
                Log.d("QStrmap", QueryString.toString());
                Log.d("jsonobj", jsonArray.toString());
                // Connectivity is checked again because the dialog's earlier check may be stale by
                // now.
                if (isNetworkConnected()) {
                    Call<JsonObject> Callto = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonArray.toString());
                    Callto.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // The progress dialog is dismissed first so that every outcome below
                            // leaves the screen usable.
                            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                            // Both 200 and 201 count as success. The body must still carry a
                            // boolean "success" key, otherwise getBoolean throws and the reason
                            // dialog stays open.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONObject jsonObj = new JSONObject(response.body().toString());
                                    Log.d("DCRTPDevReason:Res", response.body().toString());
                                    if (jsonObj.getBoolean("success") == true) {
                                        // This may finish the activity before the dialog is
                                        // cancelled.
                                        NavigateToDeviationLockScreen();
                                        Log.e("DCRTPDevReason:Res", response.toString());
                                        Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.mp_rjct_success), Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.mp_not_rjct_success), Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else
                                Toast.makeText(MyDayPlanActivity.this, MyDayPlanActivity.this.getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // On failure only the progress dialog closes. The reason dialog stays
                            // open with save still disabled.
                            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    Toast.makeText(this, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //Deviation Screen Submit
    private void NavigateToDeviationLockScreen() {
        // When all three flags are "0", the lock screen opens only if the stored status is "3".
        // Any other status leaves the user on this screen.
        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") &&
                Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") &&
                Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")) {
            if (sharedpreferencess.getString("TPDCR_Deviation_Appr_Status", "").equals("3")) {
                // Setting tp_alert to 1 blocks further submissions from the reason dialog.
                tp_alert = 1;
                Dcrdatas.str_Dev_Approved = "";

                Intent intent = new Intent(this, Status_Alert_Deviation.class);
                // FLAG_ACTIVITY_NEW_TASK starts the lock screen in a new task. finish() then
                // removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
                finish();
            }
        } else {
            Dcrdatas.custlist = 2;
            Intent i = new Intent(this, HomeActivity.class);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            // Passes flag_plan to the home screen through the same preferences file under
            // "statusKey".
            editor.putString("statusKey", flag_plan);
            editor.apply();

            startActivity(i);
            finish();
        }

    }

    /**
     * Rebuilds the master list from the setup flags and syncs each entry in order. Touch is
     * blocked for the whole window first. This method never clears that block, not even on
     * exception.
     */
    private void GetMasterSyncData(String keyString   ) {
        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Cleared so that repeated calls do not queue duplicate masters.
            list.clear();



            // The doctor master is always synced. Its fencing variant is added when doctor
            // geofencing is "1" or geotagging is "0".
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "",  "1", ""));
                if (Shared_Preference_Common.getgeofencingneedFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                    list.add(new MasterSyncNewModel("Doctor Fencing", "doctor_fencing", "table/list", "0", "vwDoctor_Master_APP_WithFencing", "",
                            "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "",  "1", ""));
                }


            // For these need flags, "0" means the master is included. Each fencing variant follows
            // the same rule as doctors, using its own geofencing flag.
            if (Shared_Preference_Common.getChmNeedFromSP(this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "",
                        " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));

                    if (Shared_Preference_Common.getgeofencingcheFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                        list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list",
                                "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "",
                                 "", "1", ""));
                    }

            }


            if (Shared_Preference_Common.getStkNeedFromSP(this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0",
                        "vwstockiest_Master_APP", "", "",
                        "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));

                    if (Shared_Preference_Common.getgeofencingstockFromSP(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                        list.add(new MasterSyncNewModel("Stockist Fencing", "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                    }

            }

            if (Shared_Preference_Common.getUNLNeedFromSP(this).equals("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0",
                        "vwunlisted_doctor_master_APP", "", "",
                        "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));

                    if (Shared_Preference_Common.getgeofencingunlistedFromSP(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                        list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list",
                                "0", "vwunlisted_doctor_master_APP_WithFencing", "", "",
                                 "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                    }
            }

            // CIP and hospital masters are added together when either need flag is "0", even if
            // only one is needed.
            if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0") || Shared_Preference_Common.getHospNeedFromSP(this).equals("0"))
            {
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getCipCaptionNeedFromSP(this), "Cip_master", "table/list", "0", "vwCIP_APP", "", "", "'[\"isnull(activeflg,0)=0\"]'", "", "", "1", "[\"name asc\"]"));
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_master", "table/list", "0", "vwHosp_Master_App", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "",  "1", "[\"name asc\"]"));
                if (Shared_Preference_Common.getSp_geofencingcip(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                    list.add(new MasterSyncNewModel(resources.getString(R.string.Geo)+" "+Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_fencing", "table/list", "0", "vwHosp_Master_App_withFencing", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "", "1", "[\"name asc\"]"));
                }
            }

                // Salesforce, headquarters and cluster masters are always synced. Salesforce and
                // headquarters use the "get/jointwork" and "get/subordinate" actions instead of
                // "table/list".
                list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "",  "1", ""));
                list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
                list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "",  "1", ""));

            // Each entry is synced with keyString as the HQ code, plus that entry's own sync key
            // and sfCode.
            for (int i = 0; i < list.size(); i++) {
                MasterSync(list.get(i),keyString,list.get(i).getMastersync_key(),list.get(i).getSfCode());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }







    private void MasterSync(MasterSyncNewModel getDatalist, String hq_sfcode, String table_name, String status) {
        try {
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            Cursor c = sqlite.FetchLoginDetails();
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, listType);
            // Status "1" fetches data for the chosen headquarters code; any other value fetches
            // for the logged-in user. Both paths read CustomerMeList.get(0), so with no stored
            // login row this throws, the outer catch swallows it, no request is sent and
            // sync_count is not advanced for this entry.
            if( status.equals("1"))
            {
                // Joins table name and headquarters code with "_", e.g. table T and code H give
                // "T_H".
                str_sfcode = table_name + "_" + hq_sfcode ;
                strcode =  hq_sfcode;
            }
            else
            {
                str_sfcode = table_name ;
                strcode =  CustomerMeList.get(0).getSFCode();
            }
            try {
                Map<String, String> mapQueryParam = new HashMap<String, String>();
                mapQueryParam.put("axn", getDatalist.getUrl());
                if ( status.equals("1") )
                    mapQueryParam.put("sfCode", hq_sfcode);
                else
                    mapQueryParam.put("sfCode", CustomerMeList.get(0).getSFCode());


                mapQueryParam.put("orderBy", getDatalist.getOrderBy());
                mapQueryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                mapQueryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // For vwMyDayPlan the body carries only tableName and coloumns; the today, where,
                // or, wt, sfCode, orderBy and divisionCode entries are sent for every other table.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    // The login SF code goes into the body only when the model's sfCode is exactly
                    // empty; any other value, including "1", leaves sfCode out of the body.
                    if (Objects.equals(getDatalist.getSfCode(), ""))
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", mapQueryParam.toString());

                Call<Object> yy = apiService.SyncMasterJSON(AppConfig.getSyncurl(), mapQueryParam, paramObject.toString());
                yy.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + table_name + ": " + new Gson().toJson(response.body()));

                        // Gson writes a null body as the text "null", so a response without a body
                        // is still stored under the key.
                        String output = new Gson().toJson(response.body());
                        // The cache key gets the "_" + hq_sfcode suffix only when the model's own
                        // sfCode is "1" (any case), whatever status was used to build the request.
                        String SubName = getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_sfcode : "";
                        KeyName = table_name + SubName;

                        InsertTable(KeyName, output);

                        // Runs on every response, so the saved headquarter and Clust_status 2 are
                        // rewritten once per table, not once per batch; the rest of the stored
                        // plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, Shared_Preference_Common.getworktypeFromSP(MyDayPlanActivity.this), Shared_Preference_Common.getworktypenameFromSP(MyDayPlanActivity.this), Shared_Preference_Common.getclusterFromSP(MyDayPlanActivity.this), Shared_Preference_Common.getclusternameFromSP(MyDayPlanActivity.this), hq_sfcode, Shared_Preference_Common.getdateFromSP(MyDayPlanActivity.this), Shared_Preference_Common.gettpflagFromSP(MyDayPlanActivity.this), Dcrdatas.tpdoctor, Shared_Preference_Common.getworktypestatusFromSP(MyDayPlanActivity.this));
                        Clust_status = 2;
                        sync_count = sync_count + 1;
                        // Success and failure both advance sync_count, and the batch counts as
                        // finished only when it reaches list.size(), so list must hold exactly the
                        // entries of the current batch. Until then the progress bar stays visible
                        // and touches stay blocked; the counter then goes back to 0 for the next
                        // batch.
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                                if (MyDayPlanStatus() == 2) {
                                    if (card_deviate.getVisibility() != View.VISIBLE && dcr_status == 4) {
                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            card_view_hq.setVisibility(View.VISIBLE);
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            ParseJsonHeadquartersWithoutFilter();
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            // A multi_cluster value of "0" selects the
                                            // multi-cluster list. Before that list is rebuilt
                                            // without a filter, the earlier selection in
                                            // strClustIDnew is cleared; the filtered variants keep
                                            // it.
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        } else {
                                            card_view_hq.setVisibility(View.GONE);
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        }
                                        // Cleared after the lists are rebuilt, so no earlier
                                        // cluster name stays in the field.
                                        et_clustrers.getText().clear();

                                    } else {
                                        if (switchButton.isChecked()){
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        }else {
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                ParseJsonMultiClusterWithFilter(hd_sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithFilter(hd_sfcode);
                                            }
                                        }

                                    }

                                }else if (MyDayPlanStatus() == 1) {
                                    if ( dcr_status <4) {
                                        if (switchButton.getVisibility() == View.VISIBLE) {
                                                if (switchButton.isChecked()){
                                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                        strClustIDnew = "";
                                                        ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                                    } else {
                                                        ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                                    }
                                                }else {
                                                    String InputString = GetSQLiteData("mypln");
                                                    // The saved plan is used only when it is non-empty
                                                    // and not the text "null" or "[]"; only its first
                                                    // entry is read.
                                                    if (!InputString.isEmpty() && !InputString.equals("null") && !InputString.equals("[]")) {
                                                        try {
                                                            JSONArray jsonArray = new JSONArray(InputString);
                                                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                                                            String subordinateid = jsonObject.getString("subordinateid");
                                                            String clstrName = jsonObject.getString("clstrName");
                                                            String remarks = jsonObject.getString("remarks");
                                                            // The saved cluster name is restored only if the
                                                            // plan belongs to the headquarters now chosen; the
                                                            // remarks are restored either way.
                                                            if (subordinateid.equalsIgnoreCase(hd_sfcode)) {
                                                                et_clustrers.setText(clstrName);
                                                            } else {
                                                                et_clustrers.getText().clear();
                                                            }

                                                            day_remark.setText(remarks);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Reached even when the saved plan failed to parse,
                                                        // so the filtered cluster list is still built.
                                                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                            ParseJsonMultiClusterWithFilter(hd_sfcode);
                                                        } else {
                                                            ParseJsonSingleClusterWithFilter(hd_sfcode);
                                                        }

                                                    }
                                                }
                                        }else{
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        }

                                    }else{
                                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                        }
                                    }

                                } else {
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                        strClustIDnew = "";
                                        ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                    } else {
                                        ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                    }
                                }
                            } else {
                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                    strClustIDnew = "";
                                    ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                } else {
                                    ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // A failed request still counts as finished so the progress state can be released
                        sync_count = sync_count + 1;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }
                    private void InsertTable(String network_namenew, String output) {
                        Cursor cursor = sqlite.getAllMasterSyncData(network_namenew);
                        String countValue = DatabaseUtils.dumpCursorToString(cursor);
                        cursor.close();
                        // Follows the same rule as the outer InsertTable: remove the old row for
                        // the key, then insert the new value.
                        if (countValue.length() > 0) {
                            if (sqlite.checksfcodekey(network_namenew)) {
                                sqlite.getDelMasterSyncData(network_namenew);
                            }
                        }
                        sqlite.insertMasterSyncvalues(network_namenew, output);

                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SyncVisitData(String FW_Indicator, String WorkType_Name, String town_code, String town_name) {
        try {
            String InputString = GetSQLiteData("Visit_control");
            List<String> plnStrings = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Pattern "M" is not zero-padded, so March is stored as "3", while Dcr_dt keeps the
            // padded "yyyy-MM-dd" form. Locale.ENGLISH keeps the digits ASCII whatever the device
            // locale is.
            SimpleDateFormat sdfmon = new SimpleDateFormat("M", Locale.ENGLISH);
            SimpleDateFormat sdfyr = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String currentDateandTime = sdf.format(new Date());
            String currentmon = sdfmon.format(new Date());
            String currentyr = sdfyr.format(new Date());
            if (!InputString.equalsIgnoreCase("") || !InputString.equalsIgnoreCase("null")) {
                JSONArray jsonvalarray = new JSONArray(InputString);
                JSONArray finalArray = new JSONArray();
                JSONObject newJSONObject = new JSONObject();
                plnStrings.clear();
                for (int n = 0; n < jsonvalarray.length(); n++) {
                    JSONObject object = jsonvalarray.getJSONObject(n);
                    String Dcr_dt = object.getString("Dcr_dt");
                    String town_code1 = object.getString("town_code");
                    String cust_type = object.getString("CustType");
                    finalArray.put(object);
                    plnStrings.add(town_code1 + "~" + Dcr_dt + "~" + cust_type);
                }

                newJSONObject.put("CustCode", "");
                newJSONObject.put("CustType", "0");
                newJSONObject.put("Dcr_dt", currentDateandTime);
                newJSONObject.put("Mnth", currentmon);
                newJSONObject.put("Yr", currentyr);
                newJSONObject.put("CustName", "");
                newJSONObject.put("town_code", town_code);
                newJSONObject.put("town_name", town_name);
                newJSONObject.put("Dcr_flag", "1");
                newJSONObject.put("FW_Indicator", FW_Indicator);
                newJSONObject.put("WorkType_Name", WorkType_Name);
                // The new entry always goes last, after every existing entry copied unchanged,
                // with empty CustCode and CustName.
                finalArray.put(newJSONObject);
                Log.d("finaladd", String.valueOf(finalArray));
                InsertTable("Visit_control", String.valueOf(finalArray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RemoveVisitData(String dcr_dt, String FW_Indicator, String WorkType_Name, String TownName) {
        try {
            String InputString = GetSQLiteData("Visit_control");
            List<JSONObject> plnObjects = new ArrayList<>();
            if (!InputString.equalsIgnoreCase("") || !InputString.equalsIgnoreCase("null")) {
                JSONArray jsonvalarray = new JSONArray(InputString);
                plnObjects.clear();
                // Keep only the entries whose day differs from the plan date
                for (int i = 0; i < jsonvalarray.length(); i++) {
                    JSONObject object = jsonvalarray.getJSONObject(i);
                    String dcrdt = object.getString("Dcr_dt");
                    // Only the day of the month is compared, so an entry on the same day number in
                    // another month is dropped as well. A date that fails to parse gives 0, and
                    // two such dates match each other.
                    int day1 = GetPlanDate(dcr_dt);
                    int day2 = GetDateFormat(dcrdt);
                    if (day2 != day1) {
                        plnObjects.add(object);
                    }

                }
                Log.d("finaladd", plnObjects.toString());
                // The filtered list is written before SyncVisitData reads Visit_control again, so
                // the new entry is appended to the reduced list, not the original one.
                InsertTable("Visit_control", plnObjects.toString());
            }

            // Only an indicator of "F" (any case) records the deviation cluster and town name; any
            // other indicator stores empty town fields.
            if (FW_Indicator.equalsIgnoreCase("F"))
                SyncVisitData(FW_Indicator, WorkType_Name, Dcrdatas.strdevclusid, TownName);
            else
                SyncVisitData(FW_Indicator, WorkType_Name, "", "");

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns the day of the month, 1 to 31. A date without the
     * time part fails to parse and yields 0.
     */
    private int GetPlanDate(String dcr_date) {
        int day = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = sdf.parse(dcr_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            day = Integer.parseInt(sdf1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;

    }

    /**
     * Expects "yyyy-MM-dd" and returns the day of the month, or 0 when parsing fails.
     * SimpleDateFormat.parse ignores text after the date, so a value that also carries a time
     * still parses here.
     */
    private int GetDateFormat(String date) {
        int day = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date1 = sdf.parse(date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            day = Integer.parseInt(sdf1.format(date1));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;

    }

    private void InsertTable(String network_namenew, String output) {

        // dumpCursorToString always returns header text, even for an empty cursor, so the old row
        // is deleted whenever checksfcodekey reports the key. The new value is inserted in every
        // case.
        Cursor cursor = sqlite.getAllMasterSyncData(network_namenew);
        String countValue = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();
        if (countValue.length() > 0) {
            if (sqlite.checksfcodekey(network_namenew)) {
                sqlite.getDelMasterSyncData(network_namenew);
            }
        }
        sqlite.insertMasterSyncvalues(network_namenew, output);

    }

    /**
     * Removes the activity_count row when any count row exists, then saves an empty one and clears
     * "countkey". apply() writes the preference asynchronously.
     */
    private void InsertCountTable() {
        if (sqlite.checkcount() > 0) {
            sqlite.delLocalCountDataByID("activity_count");
        }

        sqlite.SaveoverallcountToLocal("activity_count", "");
        SharedPreferences myPref1 = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPref1.edit();
        editor1.putString("countkey", "");
        editor1.apply();
    }

    private void CheckInData(){
        try {
            // These locals shadow the fields with the same names, so this check leaves the
            // activity's sqlite, curval and CustomerMeList unchanged.
            SQLite sqlite =new SQLite(this);
            Cursor c = sqlite.FetchLoginDetails();
            String curval = null;
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());
            APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> mapQueryParam = new HashMap<String, String>();
            mapQueryParam.put("axn", "checkin_details");
            mapQueryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            // sfCode comes from the stored preference, while rSF is always the logged-in user's
            // code.
            mapQueryParam.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(this));
            mapQueryParam.put("rSF", CustomerMeList.get(0).getSFCode());
            mapQueryParam.put("username", CustomerMeList.get(0).getUsername());
            Call<JsonArray> yy = apiService.getDataAsJArray(AppConfig.getBaseurl(), mapQueryParam);
            Log.d("edit Request",String.valueOf(mapQueryParam));
            yy.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response);
                    // Only 200 and 201 are read; any other code is ignored without a message.
                    if (response.code() == 200 || //ok
                            response.code() == 201) { //create
                        Log.d("todaycall:Res", response.body().toString());
                           try { String status="";
                               String Start_Time="";
                               JSONArray jsonArray=new JSONArray(response.body().toString());

                               // Each pass overwrites status and Start_Time, so the text shows the
                               // last entry's start time. An empty array sets the text to empty.
                               for(int i=0;i<jsonArray.length();i++){
                                   JSONObject object = jsonArray.getJSONObject(i);
                                   status = object.optString("status");
                                   Start_Time = object.optString("Start_Time");
                                   Log.d("dataas", status);
                               }
                               checkintxt.setText(Start_Time);
                          }catch (Exception E){
                           }


                    }

                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("mydayplan:Failure", t.toString());
                }
            });

        }catch (Exception E){
            E.printStackTrace();
        }


    }




    private void CheckOutData() {

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled= lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled) {
            // notify user

            EnableGPS();
        } else {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1
                    );
                }  else {
                    ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1
                    );
                }

            } else {
                // Permission has already been granted

                mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Starts GPS updates into onLocationChanged with no minimum interval or distance.
                // The position sent below comes from the last known fix, not from these updates.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                criteria = new Criteria();

                // GPS was just found enabled, so getBestProvider has at least one enabled provider
                // to return.
                bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true));

                // Null when the provider has no cached fix. The else branch then sends the same
                // attendance without coordinates.
                locationGPS = mLocationManager.getLastKnownLocation(bestProvider);

                if (locationGPS != null) {
                    Log.d("lattit", String.valueOf(locationGPS.getLatitude()));
                    double lat = locationGPS.getLatitude();
                    double lon = locationGPS.getLongitude();

                    String slat = String.valueOf(lat);
                    String slong = String.valueOf(lon);
                    Log.d("lattit", slat);
                    String Address_Stg = "";

                    Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses;

                    if (!slat.equals("")) {
                        try {
                            // Asks for at most one result. An IOException leaves the address
                            // empty, and the attendance is still sent.
                            addresses = gcd.getFromLocation(lat, lon, 1);
                            if (addresses != null && addresses.size() != 0) {
                                Address_Stg = addresses.get(0).getAddressLine(0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                    // Locale.ENGLISH keeps the digits Western whatever language the app uses, so
                    // the time always has the shape yyyy-MM-dd HH:mm:ss.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String date = simpleDateFormat.format(new Date());

                    SQLite sqLite = new SQLite(getApplicationContext());
                    List<CustomerMe> lst;
                    Cursor cursor = sqLite.FetchLoginDetails();
                    String Log_Val = "";

                    if (cursor.moveToFirst()) {
                        Log_Val = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    // The login row holds a JSON array of CustomerMe. Only the first entry
                    // supplies divisionCode, sfCode and username below, so at least one entry must
                    // be stored before check-out.
                    lst = gson.fromJson(Log_Val, type);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (slat.equals("") || slong.equals("")) {
                            slat = "";
                            slong = "";
                            Address_Stg = "";
                        }
                        jsonObject.put("lat", slat);
                        jsonObject.put("long", slong);
                        jsonObject.put("address", Address_Stg);
                        jsonObject.put("time", date);

                        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
                        // Battery charge as an integer percent from 0 to 100, sent as text; 87
                        // becomes "87".
                        int battPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                        jsonObject.put("battery", String.valueOf(battPercentage));
                        jsonObject.put("Mode", "Android-App");

                        JSONObject tp_attendance = new JSONObject();

                        tp_attendance.put("TP_Attendance", jsonObject);

                        // The body is a one-element array: [{"TP_Attendance":{lat, long, address,
                        // time, battery, Mode}}].
                        JSONArray jsonArray = new JSONArray();

                        jsonArray.put(tp_attendance);

                        Log.d("tp_attendance", jsonArray.toString());

                        APIInterface apply = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Map<String, String> pairAttend = new HashMap<String, String>();

                        // update=1 with axn dcr/save goes alongside the JSON array built above.
                        pairAttend.put("axn", "dcr/save");
                        pairAttend.put("update", "1");
                        pairAttend.put("divisionCode", lst.get(0).getDivisionCode());
                        pairAttend.put("sfCode", lst.get(0).getSFCode());
                        pairAttend.put("username", lst.get(0).getUsername());

                        Call<JsonArray> call1 = apply.getDataAsJArray(AppConfig.getBaseurl(), pairAttend, jsonArray.toString());

                        Log.d("QryParam", pairAttend.toString());

                        // When offline, no request is made and the user stays here without being
                        // logged out.
                        if (isNetworkConnected() == true) {

                            call1.enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    Log.d("Stock_Success", String.valueOf(response.body()));
                                    Log.d("Stock_successvalue", response.toString());
                                    // Only 200 and 201 end the session. Any other status leaves
                                    // the user on this screen.
                                    if (response.code() == 200 || response.code() == 201) {
                                        Log.d("Stock_call:Res", response.body().toString());

                                        // Clears the login status, stores nameKey "1" and finishes
                                        // this screen after starting login.
                                        Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString("nameKey", "1");
                                        editor.apply();
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                // A failed call keeps the check-out in "Daycheckoutoffline" and
                                // logs out exactly as a success does.
                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable t) {
                                    Log.d("Checkin TAG", "onFailure : " + t);
                                    new SQLite(getApplicationContext()).SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), pairAttend.toString(), "sending..");


                                    Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    editor.apply();
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No last known fix: the same request is built, with empty lat, long and
                    // address.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String date = simpleDateFormat.format(new Date());

                    SQLite sqLite = new SQLite(getApplicationContext());
                    List<CustomerMe> lst;
                    Cursor cursor = sqLite.FetchLoginDetails();
                    String Log_Val = "";

                    if (cursor.moveToFirst()) {
                        Log_Val = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    lst = gson.fromJson(Log_Val, type);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("lat", "");
                        jsonObject.put("long", "");
                        jsonObject.put("address", "");
                        jsonObject.put("time", date);

                        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
                        int battPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                        jsonObject.put("battery", String.valueOf(battPercentage));
                        jsonObject.put("Mode", "Android-App");

                        JSONObject tp_attendance = new JSONObject();

                        tp_attendance.put("TP_Attendance", jsonObject);
                        JSONArray jsonArray = new JSONArray();

                        jsonArray.put(tp_attendance);

                        Log.d("tp_attendance", jsonArray.toString());

                        APIInterface apply = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Map<String, String> pairAttend = new HashMap<String, String>();

                        pairAttend.put("axn", "dcr/save");
                        pairAttend.put("update", "1");
                        pairAttend.put("divisionCode", lst.get(0).getDivisionCode());
                        pairAttend.put("sfCode", lst.get(0).getSFCode());
                        pairAttend.put("username", lst.get(0).getUsername());

                        Call<JsonArray> call1 = apply.getDataAsJArray(AppConfig.getBaseurl(), pairAttend, jsonArray.toString());

                        if (isNetworkConnected() == true) {

                            call1.enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    Log.d("Stock_Success", String.valueOf(response.body()));
                                    Log.d("Stock_successvalue", response.toString());
                                    if (response.code() == 200 || response.code() == 201) {
                                        Log.d("Stock_call:Res", response.body().toString());

                                        Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString("nameKey", "1");
                                        editor.apply();
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable t) {
                                    Log.d("Checkin TAG", "onFailure : " + t.toString());
                                    new SQLite(getApplicationContext()).SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), pairAttend.toString(), "sending..");

                                    Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    editor.apply();
                                    startActivity(intent);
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
    }

    private void CheckOutConfirmation() {
        // Not cancellable, so the user must choose. Yes sends attendance before logging out; No
        // logs out without sending anything.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(resources.getString(R.string.conform));
        builder1.setCancelable(false);
        builder1.setMessage(resources.getString(R.string.wantcheckout));
        builder1.setPositiveButton(resources.getString(R.string.yes),
                (dialogInterface, i) -> {

                    CheckOutData();

                });
        builder1.setNegativeButton(resources.getString(R.string.no),
                (dialog, which) -> {

                    Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                    editor.putString("nameKey", "1");
                    editor.apply();
                    startActivity(intent);
                    finish();

                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Back is swallowed, so this screen is left only through the paths that call finish().
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Must run before anything reads resources, since the check-out dialog texts come from it.
     * Reads language_string from the "Preference" file; an empty value falls back to "en".
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);

        SharedPreferences Language_Pref =
                getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String getlang = Language_Pref.getString("language_string", "");
        if (!getlang.equals("")) {
            SelectedLanguage(getlang);
            Context = LocaleHelper.setLocale(this, getlang);

        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");

        }
        resources = Context.getResources();

    }

    /**
     * Changes the locale of the activity's own Resources in place. The dialog texts use resources
     * taken from the LocaleHelper context instead.
     */
    private void SelectedLanguage(String getlang) {
        Locale locale = new Locale(getlang);
        Resources appResources = getResources();
        DisplayMetrics appDisplayMetrics = appResources.getDisplayMetrics();
        Configuration appConfiguration = appResources.getConfiguration();
        appConfiguration.locale = locale;
        appResources.updateConfiguration(appConfiguration, appDisplayMetrics);
    }

    private void biometricAuthentication() {
        boolean biometric = true, keypad = true;
        // No hardware leads to a prompt that also accepts the device PIN, pattern or password.
        // Nothing enrolled opens the system enrolment screen. Any other result, including success,
        // leads to a biometric-only prompt. biometricManager and biometricPrompt must be assigned
        // before this runs.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // Without biometric hardware, fall back to the device lock; ask for one if none is set
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

                if (!keyguardManager.isKeyguardSecure()) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                    startActivityForResult(intent,BIO_REQUEST_CODE);
                }
                // keypad stays true, so the credential prompt below is started even when the
                // set-password screen was just opened.
                keypad = true;
                biometric = true;
                break;

            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                keypad = false;
                biometric = false;
                break;

            default:
                keypad = false;
                biometric = true;
                break;
        }

        // Allowing DEVICE_CREDENTIAL gives the prompt its own fallback, and androidx.biometric
        // rejects a negative button in that case. The biometric-only prompt below must set one
        // instead.
        if (keypad) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Please conform your credentials")
                    .setDescription("Use Pattern,Password...")
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .build();

            biometricPrompt.authenticate(promptInfo);
        } else if (biometric) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Please conform your credentials")
                    .setDescription("Use biometric for authentication")
                    .setNegativeButtonText("Cancel")
                    .setConfirmationRequired(false)
                    .build();

            biometricPrompt.authenticate(promptInfo);

        } else {
            Intent en = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            en.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_WEAK);

            startActivityForResult(en, BIO_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is shared by the set-password screen and biometric enrolment. Any
        // result other than RESULT_OK, from either of them, shows the toast and starts
        // biometricAuthentication again.
        if (requestCode == BIO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
            } else {
                Toast.makeText(this, "Please enable Biometric Authentication!!", Toast.LENGTH_SHORT).show();
                biometricAuthentication();
            }
        }
    }

    /**
     * True only when both fine and coarse location are granted; if either is missing the result is
     * false.
     */
    public boolean CheckLocPermission() {
        int gps_fine = PackageManager.PERMISSION_DENIED, gps_coarse = PackageManager.PERMISSION_DENIED;

        gps_fine = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);

        gps_coarse = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);

        if (!(gps_fine == PackageManager.PERMISSION_GRANTED && gps_coarse == PackageManager.PERMISSION_GRANTED)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Asks only for fine location. Both branches use request code 1, whose result is handled in
     * onRequestPermissionsResult.
     */
    private void RequestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1
                );
            } else {
                ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1
                );
            }
        }
    }

    /**
     * Only records the latest fix. CheckOutData reads the provider's last known location, not
     * these fields.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used by CheckOutData and RequestLocationPermission. For each
        // permission, no rationale plus not granted means a denial the user cannot be re-asked
        // about. A rationale means the user may be asked again.
        switch (requestCode) {

            case 1: {
                boolean IsPermissionNotGranted = false;
                for (String perm : permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                        if (PermissionChecker.checkCallingOrSelfPermission(
                                MyDayPlanActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                            // LocFlag counts this denial only when the stored geo check value is
                            // not "0".
                            if(!Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                LocFlag++;
                            }
                            IsPermissionNotGranted = true;
                            break;
                        }
                    } else {
                        // With geo check "0" the permission is asked for again straight away.
                        // Otherwise the denial only adds to LocFlag.
                        if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"))
                            RequestLocationPermission();
                        else
                        LocFlag++;
                    }
                }
                // With geo check "0", every denial shows the settings alert. Otherwise the alert
                // waits until LocFlag is above 1. For example, the first counted denial makes it 1
                // and shows nothing; the second makes it 2 and shows the alert.
                if (IsPermissionNotGranted)
                {
                    if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"))
                    {
                        ShowPermissionAlert();
                    }
                    else if(LocFlag>1)
                    {
                        ShowPermissionAlert();
                    }
                }
            }
            break;
        }
    }

    public void ShowPermissionAlert()
    {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MyDayPlanActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_plan, null);

        mBuilder.setView(mView);

        TextView tv_textentry1 = (TextView) mView.findViewById(R.id.tv_textentry1);
        Button btn_tpyes = (Button) mView.findViewById(R.id.btn_tpyes);
        Button btn_tpno = (Button) mView.findViewById(R.id.btn_tpno);

        tv_textentry1.setText(getResources().getString(R.string.permission_msg));
        btn_tpyes.setText(getResources().getString(R.string.Go_Settings));
        btn_tpno.setText(getResources().getString(R.string.cancel));

        final AlertDialog alertNCattendance = mBuilder.create();
        alertNCattendance.setCancelable(false);
        btn_tpyes.setOnClickListener(view -> {
            alertNCattendance.cancel();
            OpenSettings();
        });
        btn_tpno.setOnClickListener(view -> {
            alertNCattendance.cancel();
            // With geo check "0", declining reopens the same dialog, so the only way out is the
            // settings page.
            if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"))
                   ShowPermissionAlert();
        });
        alertNCattendance.show();
    }

    private void OpenSettings()
    {
        // Stores the permission values before leaving. No result is expected back from the
        // settings page.
        Shared_Preference_Common.PutLocationPermission(MyDayPlanActivity.this,"Deny","0","1");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Always returns "" at once. Coordinates arrive later through the callback, which fills
     * txt_lat, txt_long and txt_adress. A SecurityException while starting LocationFinder is
     * logged and ignored.
     */
    public String getlocation_status(Activity critariaAct) {
        try {
            new LocationFinder(critariaAct, new LocationEvents() {
                Location mlocation;

                @Override
                public void OnLocationRecived(Location location) {
                    this.mlocation = location;
                    if (location != null) {
                        Latitude=String.valueOf(location.getLatitude());
                        Longtitude= String.valueOf(mlocation.getLongitude());
                        Log.d("Location1233", "Latitude : " + location.getLatitude() + "Longitude : " + location.getLongitude());
                        txt_lat.setText(Latitude);
                        txt_long.setText(Longtitude);
                        // String.valueOf and Double.parseDouble round-trip a double exactly, so
                        // the address is looked up for the same coordinates that are shown.
                        txt_adress.setText(getAddress(Double.parseDouble(Latitude),Double.parseDouble(Longtitude)));

                    }
                }
            });
        } catch (SecurityException ae) {
            ae.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the first line of the first address. Returns "" when the geocoder finds nothing or
     * throws IOException.
     */
    public String getAddress(double lat, double lng) {
        String Address_Stg = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            if (addressList != null && addressList.size() != 0) {
                Address_Stg = addressList.get(0).getAddressLine(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return Address_Stg;
    }

    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }
}
