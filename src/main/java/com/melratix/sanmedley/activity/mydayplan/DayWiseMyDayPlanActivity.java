/*
 * Screen where a field user sets today's plan: work type, cluster, headquarters for users whose
 * designation is not MR, and doctors, then posts it through save/todayTP. onCreate reads cached
 * master tables from the SQLite master-sync store through getvalues and parses them into parallel
 * name and id lists that share one index per entry. It then fills the form from the cached plan or
 * from the vwMyDayPlan answer of today_tpplan. The pickers read and rewrite those lists and the
 * static fields of Dcrdatas, while Clust_status and doctor_status decide whether a picker reparses
 * its master first. When PLAN_ID is not "1" it also hosts the navigation drawer and, when enabled,
 * the check-in display and check-out with location capture.
 */
package com.melratix.sanmedley.activity.mydayplan;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.ExpenseEntry;
import com.melratix.sanmedley.Activity_Class.Help_activity;
import com.melratix.sanmedley.Activity_Class.MapActivitymain;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Activity_Class.Tp_monthlist;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.Fragment_Activity.Travel_distance.Distance_travelled;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FAQActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.PreCallActivity;
import com.melratix.sanmedley.New_Development.Dayactivity_remarks;
import com.melratix.sanmedley.activity.noncallactivity.NonCallActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.livetracking_closed.Location_sevice;
import com.melratix.sanmedley.activity.mastersync.activity.MasterSyncNewActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.common.UserSetups;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the save button and as the GPS listener that check_outdata
 * registers; the drawer item listener is attached only when PLAN_ID is not "1".
 */
public class DayWiseMyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, LocationListener {

    /**
     * Local store for the login row, the master-sync JSON and the day counts; getvalues,
     * getdetails and countsave read and write through it.
     */
    SQLite sqlite;
    /**
     * These fields open pickers on click rather than taking typed text; on save, the text of et_hq
     * and et_clustrers is matched back against the name lists to find ids.
     */
    EditText et_hq, et_clustrers, et_day_doctor, et_worktype,et_type;
    public HomeActivity activity;
    ProgressBar mProgressDialog1;
    RelativeLayout parentlay, parentrel;
    Animation anim;
    NavigationView navigationView;
    APIInterface apiService;
    /**
     * Category flag from preferences. "0" turns on WtypCat collection and the category filter of
     * parseJsonData_cluster, and it changes how daysavenew chooses tp_flag.
     */
    public static String Catneed;
    /**
     * Doctor lists: Doc_list_temp keeps the last full parse and maps plan doctor ids to names,
     * arrayList_doc is the unfiltered source for filter(), and Doc_list is what the multi-check
     * dialog shows.
     */
    ArrayList<Multicheckclass> Doc_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList_doc = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    Multicheckadapter muladapter;
    TextView tv_details, tv_name, tv_number;
    /**
     * Parsed login row. Element 0 is the signed-in user and is read without a size check
     * throughout, so a stored login row must exist before this screen opens.
     */
    List<CustomerMe> CustomerMeList;
    GPSTracker gpsTrack;
    /**
     * Last GPS reading as text, sent as "lat:long" in the location field of the plan requests;
     * location() and location1() set both to "" before each read.
     */
    static String selLat = "0.0", selLong = "0.0";
    /**
     * strcategory and strtowncategory filter the cluster list in parseJsonData_cluster: the first
     * is set by showalerttype, the second by the WtypCat of the chosen work type.
     */
    public static String HeadquaterfromTp = "",strcategory="",strtowncategory="";
    String strClustID, strDocID, strDocName;
    /**
     * Headquarters id taken from the last plan row: SFCode when FWFlg is "N", otherwise the
     * subordinateid column. daysavenew sends it as Tpheadquaters.
     */
    public static String subordinateid1 = "";
    public static String clusters1 = "";
    /**
     * 1 means the doctor list was filled from a TP plan whose TpVwFlg is not 0, so showalertdoc
     * opens it without reparsing; any other value makes showalertdoc reload the doctor master
     * first.
     */
    public static int doctor_status = 0;
    /**
     * 1 after showalerthq loaded the chosen headquarters' clusters from cache; showalertclust then
     * keeps that list instead of reloading the town master of the stored sfcode.
     */
    public static int Clust_status = 0;
    /**
     * Shared by the single-choice pickers. Each picker replaces it with an adapter over its own
     * list, so the search watcher filters whichever picker opened last.
     */
    ArrayAdapter<String> adapter1;
    /**
     * Copies of TpVwFlg and devflg from the last plan row parsed; daysavenew reads both when it
     * chooses tp_flag.
     */
    public static int TPFLAG1 = 0;
    public static int DEV_TP = 0;
    TextView plantime, notetxt;
    Button save;
    EditText day_remark;
    /**
     * Work type master kept as parallel lists: index k of worktype_list1 (names),
     * worktype_list1id, worktype_list1flag (FWFlg) and TerrSlFlg_list describes one work type.
     * worktype_list1WtypCat is filled only when Catneed is "0".
     */
    ArrayList<Mydayplanclass> worktype_list = new ArrayList<>();
    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    /**
     * cluster_list1 and cluster_list1id hold what the cluster picker offers and may be filtered by
     * category; cluster_listnew and cluster_listidnew receive every town of the last parse.
     */
    ArrayList<Mydayplanclass> cluster_list = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1town = new ArrayList<>();
    ArrayList<String> cluster_list1flag = new ArrayList<>();
    ArrayList<String> cluster_listidnew = new ArrayList<>();
    ArrayList<String> cluster_list1cat = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    /**
     * Headquarters names and ids from headquaters_master, index-aligned; onClick and the save
     * callback map the et_hq text back to an id through them.
     */
    ArrayList<Mydayplanclass> hq_list = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> cluster_listnew = new ArrayList<>();
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    ArrayList<String> clusterlistid = new ArrayList<>();
    ArrayList<String> type_list1id = new ArrayList<>();
    ArrayList<String> hq_listidnew = new ArrayList<>();
    ArrayList<String> clusterlist = new ArrayList<>();
    TextView tv_clustercap, doctor_caption;
    /**
     * Static copy of the doctor selection, taken when the doctor dialog's Done button is pressed
     * with a non-empty selection.
     */
    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    /**
     * Selection kept by the adapter's add and remove callbacks. While it is non-empty,
     * parsejsondoc rebuilds the doctor list from Doc_list_temp instead of reparsing JSON.
     */
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    ArrayList<Multicheckclass> adda = new ArrayList<>();
    ArrayList<String> doc_listid2 = new ArrayList<>();
    ArrayList<String> doc_listid3 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> type_list1 = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    /**
     * Master tables requested by the current getmasdatas run; its size is the number of answers
     * getdetails waits for before the window takes touches again.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String name = "", detail = "", phonenumber = "";
    ArrayList<String> doc_lists = new ArrayList<>();
    ArrayList<String> doc_list2 = new ArrayList<>();
    ArrayList<String> doc_list3 = new ArrayList<>();
    ArrayList<String> doc_spect = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> doc_cat = new ArrayList<>();

    /**
     * Deviation switch: checked sends TpVwFlg "0" and unlocks the pickers; unchecked restores the
     * cached plan and sends "1".
     */
    Switch switchButton;
    CardView Card_view_cat;
    CardView card_deviate, card_view_hq, card_view_cluster, card_view_doctor;
    String worktype;
    String cluster_id, remark;
    String clusterid;
    String clustername;
    String worktypeid;
    String id_plan, name_plan;
    String tablename = "", KeyName = "";
    String flag_plan, WtypCat_plan = "";
    String str_sfcode = "";
    LinearLayout ll_remarks;
    LinearLayout ll_tool1, ll_tool2;
    String work_typestatus;
    /**
     * The mypref file and its keys: statusKey receives the saved work type's FWFlg after a save,
     * and nameKey is set to "1" at logout and at check-out.
     */
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";
    public static final String statusky = "statusKey";
    SharedPreferences sharedpreferencess;
    boolean fromTp = false;
    /**
     * tp_flag is the TpVwFlg text sent on save, TPFLAG is the int read from the plan answer, and
     * curval holds the raw login JSON last read from SQLite.
     */
    String sfcode_sp = "", curval = null, tp_flag = "0", doc_list = "";
    int TPFLAG = 1;
    /**
     * Context returned by LocaleHelper for the chosen language. resources is taken from it, and
     * every resources.getString call depends on onCreate setting it before any other use.
     */
    Context Context;
    ImageView iv_back;
    String strcode = "";
    /**
     * sync_count counts answered requests of one getmasdatas batch and returns to 0 when the batch
     * completes. clusterRequest is set to 1 by showalertclust, and parseJsonData_cluster opens the
     * picker only when it equals 3.
     */
    int sync_count = 0, clusterRequest = 0;
    String sfcode = "", planid = "";
    String typeSelection="";
    /**
     * Id of the headquarters last chosen in showalerthq; its cached doctor_master_ entry decides
     * whether the masters must be downloaded.
     */
    public static String hd_sfcode;
    Resources resources;
    public String bestProvider;
    public Criteria criteria;
    public LocationManager mLocationManager;
    Location gps_loc, network_loc, final_loc;
    Location locationGPS;
    double mLatitude;
    double mLongitude;
    /* Variables for Location */
    String DisplayAddress = "", DisplayLongitude = "", DisplayLatitude = "";
    /**
     * Views of the check-out popup; DisplayLocation looks them up again each time it builds the
     * popup.
     */
    TextView addressdetail, checkindetail, latitudedetail, longitudedetail;
    TextView labeladdress;
    TableRow tableaddress;
    TextView labelcheckin;
    TableRow tablecheckin;
    TextView labellatitude;
    TableRow tablelatitude;
    TextView labellongitude;
    TableRow tablelongitude;
    TextView labelcolon1, labelcolon2, labelcolon3, labelcolon4;
    LinearLayout linear1, linear2, checkinlay, checkinemmpty;
    TextView checkintxt, checkouttxt;
    GifImageView locationicon;
    /**
     * Created once in onCreate and reused; DisplayLocation sets its content view each time it is
     * shown.
     */
    Dialog PopupLocation;

    /**
     * Runs on every resume, so turning off automatic time or time zone while the app was in the
     * background is caught on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean isTimeAutomatic = isTimeAutomatic(this);
        boolean isTimeZoneAutomatic = isTimeZoneAutomatic(this);
        // Both settings must be on. A missing setting reads as the default 0 and counts as off,
        // which opens the warning screen with the autotime_off text.
        if (!isTimeAutomatic || !isTimeZoneAutomatic) {
            Intent intent = new Intent(this, Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }
    }

    /**
     * Reads AUTO_TIME from the global settings; any value other than 1, including the fallback 0
     * for a missing setting, returns false.
     */
    public static boolean isTimeAutomatic(Context context) {
        return Settings.Global.getInt(
                context.getContentResolver(),
                Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Same check for AUTO_TIME_ZONE. It reads only the given context, not any state of this
     * activity.
     */
    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(
                c.getContentResolver(),
                Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Adds one fixed entry before the base class writes the activity's state. Nothing in this
     * class reads it back and no form values are saved, so onCreate rebuilds the form from caches.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Builds the screen in this order: locale, views, login row, drawer (unless PLAN_ID is "1"),
     * then masters and plan. Work types and doctors are parsed before any plan parse, because
     * parseJsonDatamydaypaln1 maps plan ids to names through worktype_list1id and Doc_list_temp.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydayplan_appaswami);
        PopupLocation = new Dialog(this);

        // The language comes from the "Preference" file; an empty value means English. selected()
        // rewrites this activity's Resources configuration, and LocaleHelper supplies the context
        // whose resources give every localized string below.
        String langCode = getSharedPreferences("Preference", MODE_PRIVATE).getString("language_string", "");
        if (!langCode.equals("")) {
            Log.d("conflang", langCode);
            selected(langCode);
            Context = LocaleHelper.setLocale(this, langCode);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        mProgressDialog1 = findViewById(R.id.progress_hq);
        sqlite = new SQLite(this);
        // Catneed is static and is reset here on each onCreate; parseJsonData_cluster,
        // showalertworktype and daysavenew read it.
        Catneed = Shared_Preference_Common.getCatneedFromSP(this);
        iv_back = findViewById(R.id.back_btnmdp);
        et_worktype = findViewById(R.id.et_day_worktype);
        et_type = findViewById(R.id.et_day_type);
        et_clustrers = findViewById(R.id.et_day_cluster);
        et_day_doctor = findViewById(R.id.et_day_doctor);
        et_hq = findViewById(R.id.et_day_hq);
        switchButton = findViewById(R.id.switchButton);
        card_deviate = findViewById(R.id.card_view_deviate);
        card_view_hq = findViewById(R.id.card_view_hq);
        Card_view_cat = findViewById(R.id.card_view_cat);
        // PLAN_ID must be supplied: it is logged and compared with "1" below, outside the try
        // block, and a missing extra makes planid.equals throw.
        planid = this.getIntent().getStringExtra("PLAN_ID");
        card_view_cluster = findViewById(R.id.card_view_cluster);
        card_view_doctor = findViewById(R.id.card_view_doctor);
        ll_tool1 = findViewById(R.id.toolbarheadmdp);
        ll_tool2 = findViewById(R.id.toolbarheadmdpnew);
        tv_clustercap = findViewById(R.id.Cluster_caption);
        doctor_caption = findViewById(R.id.doctor_caption);
        notetxt = findViewById(R.id.notetxt);
        // The cluster caption from preferences serves both as the card label and as the suffix of
        // the picker hint.
        tv_clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP(DayWiseMyDayPlanActivity.this));
        et_clustrers.setHint(resources.getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(DayWiseMyDayPlanActivity.this));
        this.sharedpreferencess = this.getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        parentlay = findViewById(R.id.parentlay);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Login details are stored as a JSON list in Log_Values and Gson turns them into
        // CustomerMe objects. With no row, curval stays null, Gson returns null, and the later
        // get(0) calls fail.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + type);
        CustomerMeList = gson.fromJson(curval, type);
        Log.d("PLAN_ID", planid);
        // PLAN_ID "1" shows the back-arrow toolbar and locks the drawer closed. Any other value
        // sets up the drawer, its header, the time check and the location reads; in the "1" mode
        // the drawer views and checkinlay are never looked up.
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
            Menu menu = navigationView.getMenu();

            menu.findItem(R.id.logout).setVisible(true);
            View header = navigationView.getHeaderView(0);
            tv_name = header.findViewById(R.id.profilename);
            tv_details = header.findViewById(R.id.details);
            tv_number = header.findViewById(R.id.phonenumber);
            checkinlay = header.findViewById(R.id.checkinlay);
            checkintxt = header.findViewById(R.id.check_in);
            checkouttxt = header.findViewById(R.id.check_out);

            // The header shows the stored name and user name; the phone line is set to empty text.
            name = Shared_Preference_Common.getnameFromSP(this);
            detail = Shared_Preference_Common.getusernameFromSP(this);
            phonenumber = Shared_Preference_Common.getnameFromSP(this);

            tv_name.setText(name);
            tv_details.setText(detail);
            tv_number.setText("");

            // Walks the whole layout only to log each TextView's text; it changes nothing.
            findViews(parentlay);
            // Same automatic time check as onResume.
            boolean isTimeAutomatic = isTimeAutomatic(this);
            boolean isTimeZoneAutomatic = isTimeZoneAutomatic(this);
            if (!isTimeAutomatic || !isTimeZoneAutomatic) {
                Intent intent = new Intent(this, Mock_locationActivity.class);
                intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
                startActivity(intent);
            }

            // Both methods read the GPS into selLat and selLong; location() also warns when the
            // reading is exactly 0.0, 0.0 and retries when the user taps OK.
            location();
            location1();

            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer,
                    toolbar, R.string.navigation_drawer_open,
                    R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            navigationView.setNavigationItemSelectedListener(this);
            // Titles come from the localized resources, so the drawer follows the language chosen
            // above.
            updatenavigationbarcaption(menu);

            // Each optional menu item is visible when its preference flag is "0" and hidden for
            // any other value.
            String tpneed = Shared_Preference_Common.gettpneedFromSP(this);
            if (tpneed.equals("0")) {
                menu.findItem(R.id.tpentrynew).setVisible(true);
            } else {
                menu.findItem(R.id.tpentrynew).setVisible(false);
            }
            String distance_need = Shared_Preference_Common.gettravelDistance_Need(this);
            if (distance_need.equals("0")) {
                menu.findItem(R.id.travel_dist).setVisible(true);
            } else {
                menu.findItem(R.id.travel_dist).setVisible(false);
            }
            String rcpanew = Shared_Preference_Common.getrcpaFromSP(this);
            if (rcpanew.equals("0")) {
                menu.findItem(R.id.rcpanew).setVisible(true);
            } else {
                menu.findItem(R.id.rcpanew).setVisible(false);
            }
            CustomerMeList = gson.fromJson(curval, type);
            String missed_date = Shared_Preference_Common.getmissedneedFromSP(this);
            if (missed_date.equals("0")) {
                menu.findItem(R.id.missed_date).setVisible(true);
            } else {
                menu.findItem(R.id.missed_date).setVisible(false);
            }
            Log.d("getDesigCode", CustomerMeList.get(0).getDesigCode());
            // Users with designation MR never see camp_appr; others see it when the campaign flag
            // is "0".
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                menu.findItem(R.id.camp_appr).setVisible(false);
            } else {
                String camp_appr = Shared_Preference_Common.getcmpgnneedFromSP(this);
                if (camp_appr.equals("0")) {
                    menu.findItem(R.id.camp_appr).setVisible(true);
                } else {
                    menu.findItem(R.id.camp_appr).setVisible(false);
                }
            }
            // nearme and refresh_location follow one rule: visible when the geo check flag is "0"
            // or when any of the five geofencing flags is "1", hidden otherwise.
            String GeoSts = Shared_Preference_Common.getGeoChkFromSP(this);
            String geo_need = Shared_Preference_Common.getgeofencingneedFromSP(this);
            String geo_che = Shared_Preference_Common.getgeofencingcheFromSP(this);
            String geo_stockis = Shared_Preference_Common.getgeofencingstockFromSP(this);
            String geo_unl = Shared_Preference_Common.getgeofencingunlistedFromSP(this);
            String geo_cip = Shared_Preference_Common.getSp_geofencingcip(this);

            if (GeoSts.equals("0")) {
                menu.findItem(R.id.nearme).setVisible(true);
            } else if (geo_need.equals("1") || geo_che.equals("1") || geo_stockis.equals("1") || geo_unl.equals("1") || geo_cip.equals("1")) {
                menu.findItem(R.id.nearme).setVisible(true);
            } else {
                menu.findItem(R.id.nearme).setVisible(false);
            }
            if (GeoSts.equals("0")) {
                menu.findItem(R.id.refresh_location).setVisible(true);
            } else if (geo_need.equals("1") || geo_che.equals("1") || geo_stockis.equals("1") || geo_unl.equals("1") || geo_cip.equals("1")) {
                menu.findItem(R.id.refresh_location).setVisible(true);
            } else {
                menu.findItem(R.id.refresh_location).setVisible(false);
            }
            String expense_entry = Shared_Preference_Common.getMis_expense(this);
            if (expense_entry.equals("0")) {
                menu.findItem(R.id.expense_entry).setVisible(true);
            } else {
                menu.findItem(R.id.expense_entry).setVisible(false);
            }
            String faq_need = Shared_Preference_Common.getfaq_need(DayWiseMyDayPlanActivity.this);
            if (faq_need.equals("0")) {
                menu.findItem(R.id.faq).setVisible(true);
            } else {
                menu.findItem(R.id.faq).setVisible(false);
            }

            // With the start/end flag "0" the header shows the check-in panel and check_indata
            // loads the check-in time; the check-out label then runs check_outdata.
            String checkinout = Shared_Preference_Common.getSp_SrtNdSP(DayWiseMyDayPlanActivity.this);
            if (checkinout.equals("0")) {
                checkinlay.setVisibility(View.VISIBLE);
                check_indata();
                Log.d("hhhh","jkjkjk");
            }
            else {
                checkinlay.setVisibility(View.INVISIBLE);
            }

            checkouttxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    check_outdata();
                }
            });

            et_day_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DayWiseMyDayPlanActivity.this.showalertdoc();
                }
            });

        }
        Log.d("getsfcodeFromSP", Shared_Preference_Common.getsfcodeFromSP(this));
        plantime = findViewById(R.id.onlystarttimer);

        // HH gives 24-hour hours while a adds the AM/PM marker, so a quarter past two in the
        // afternoon shows as 14:15 PM.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a", Locale.ENGLISH);

        final String strDate = sdf.format(new Date());
        plantime.setText(strDate);

        save = findViewById(R.id.mydaysave);
        day_remark = findViewById(R.id.dayremark);
        // current is read only for the log line below.
        String current = getvalues("tourplan_current");

        Log.d("tableValues1", current + ' ' + Shared_Preference_Common.getclusternameFromSP(DayWiseMyDayPlanActivity.this));
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DayWiseMyDayPlanActivity.this, HomeActivity.class);
                startActivity(intent);

            }
        });
        // An exception anywhere in this block is caught at its end, so the listeners attached
        // after the failing step, including the save button's, are not set.
        try {
            // Work types are parsed first. An empty or "null" cache leaves a single "" entry in
            // worktype_list1 with no matching id, so the work type picker shows one blank row.
            String worktypes = getvalues("mas_worktype");
            if (worktypes != null && !worktypes.isEmpty() && !worktypes.equals("null")) {
                parseJsonData(worktypes);
            } else {
                worktype_list1.add("");
            }
            // The doctor master is cached per headquarters under doctor_master_ plus the sfcode;
            // here the sfcode stored in preferences is used.
            String doctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
            if (doctor != null && !doctor.isEmpty() && !doctor.equals("null")) {
                parsejsondoc(doctor);
            } else {
                doc_lists.add("");
            }

            Log.d("Maydayplan", "mmopl");

            // MR users plan only for themselves: the headquarters card is hidden and
            // Dcrdatas.hdid_sfcode becomes their own SFCode.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                card_view_hq.setVisibility(View.GONE);
                Dcrdatas.hdid_sfcode = CustomerMeList.get(0).getSFCode();
                Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                Log.d("clustspin_list11", cluster);
                if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                    parseJsonData_cluster1(cluster);
                } else {
                    cluster_list1.add("");
                }
                // Online only: the stored plan date is compared by day with now. No stored date,
                // another day, or no cached mypln all fetch the plan from the server; the same day
                // with a cache parses the cache. Offline, MR users get only a toast and the form
                // stays empty.
                if (isNetworkConnected()) {
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    final String datetime = df.format(c.getTime());
                    if (Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this).equals("")) {
                        today_tpplan();
                    } else {
                        Log.d("DATE", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this) + "," + datetime);
                        // Parsing with yyyy-MM-dd reads only the date prefix of a yyyy-MM-dd
                        // HH:mm:ss string, so two times on the same day compare equal.
                        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this));
                        Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(datetime);
                        if (date1.compareTo(date2) == 0) {
                            String mypln = getvalues("mypln");
                            if (mypln != null && !mypln.isEmpty() && !mypln.equals("null")) {
                                Log.d("mydayplan22222", mypln);
                                parseJsonDatamydaypaln1(mypln);
                            } else {
                                today_tpplan();
                            }
                        } else {
                            today_tpplan();
                        }
                    }

                } else {
                    Toast.makeText(this, resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Non-MR users start today_tpplan here whatever the network state. Its answer is
                // parsed in a callback after onCreate returns, so when it succeeds it overwrites
                // what the cached plan below put into the form.
                card_view_hq.setVisibility(View.VISIBLE);
                today_tpplan();
                // The headquarters list must exist before any plan parse, which matches the plan's
                // subordinate id against hq_list1id to show the headquarters name.
                String hospital_master = getvalues("headquaters_master");
                Log.d("hospital_master", getvalues("headquaters_master"));
                if (hospital_master != null && !hospital_master.isEmpty() && !hospital_master.equals("null")) {
                    parseJsonData_hq(hospital_master);
                } else {
                    hq_list1.add("");
                }

                Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                Log.d("clustspin_list22", cluster);
                if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                    parseJsonData_cluster1(cluster);
                } else {
                    cluster_list1.add("");
                }

                // The cached plan is parsed here and may be parsed again below when online on the
                // same day.
                String mypln = getvalues("mypln");
                if (mypln != null && !mypln.isEmpty() && !mypln.equals("null")) {
                    Log.d("mydayplan111111", mypln);
                    parseJsonDatamydaypaln1(mypln);
                } else {
                    today_tpplan();
                }

                // Only non-MR users get the headquarters picker; for MR users the card is hidden
                // and this listener is never set.
                et_hq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showalerthq();
                            }
                });

                if (isNetworkConnected()) {
                    Log.d("","");
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    final String datetime = df.format(c.getTime());
                    if (Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this).equals("")) {
                        today_tpplan();
                    } else {
                        Log.d("DATE", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this) + "," + datetime);
                        Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this));
                        Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(datetime);
                        if (date1.compareTo(date2) == 0) {
                            String mypln1 = getvalues("mypln");
                            if (mypln1 != null && !mypln1.isEmpty() && !mypln1.equals("null")) {
                                Log.d("mydayplan111111", mypln1);
                                parseJsonDatamydaypaln1(mypln1);
                            } else {
                                today_tpplan();
                            }
                        } else {
                            today_tpplan();
                        }
                    }
                } else {
                    // Offline, the cached plan is used when present, with no check of its date.
                    Toast.makeText(this, resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    String mypln1 = getvalues("mypln");
                    if (mypln1 != null && !mypln1.isEmpty() && !mypln1.equals("null")) {
                        Log.d("mydayplan", mypln1);
                        parseJsonDatamydaypaln1(mypln1);
                    }
                }
            }

            et_clustrers.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showalertclust();
                        }
            });

            // Checked means deviating from the tour plan: the full town list is reloaded, the
            // pickers unlock (headquarters only for non-MR), tp_flag becomes "0", and both status
            // flags become 2 so the next cluster and doctor dialogs reload their masters.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                        Log.d("clustspin_list22", cluster);
                        if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                            parseJsonData_cluster1(cluster);
                        } else {
                            cluster_list1.add("");
                        }
                        et_clustrers.setEnabled(true);
                        et_worktype.setEnabled(true);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setEnabled(true);
                        }
                        tp_flag = "0";
                        Clust_status = 2;
                        doctor_status = 2;
                    } else {
                        // Unchecking restores the cached plan and locks the work type and
                        // headquarters; without a cached plan the cluster picker is locked too.
                        String mypln = getvalues("mypln");
                        if (mypln != null && !mypln.isEmpty() && !mypln.equals("null")) {
                            Log.d("mydayplan111111", mypln);
                            parseJsonDatamydaypaln1(mypln);
                            et_clustrers.setEnabled(true);
                            et_worktype.setEnabled(false);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(false);
                            }
                        } else {
                            et_clustrers.setEnabled(false);
                            et_worktype.setEnabled(false);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(false);
                            }
                        }
                        et_clustrers.setHint("Select " + Shared_Preference_Common.getclusterCaptionFromSP(DayWiseMyDayPlanActivity.this));
                        // "1" marks the plan as following the tour plan; daysavenew recomputes
                        // tp_flag from the switch anyway.
                        tp_flag = "1";
                    }

                }
            });

            et_worktype.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showalertworktype();
                        }
            });

            et_day_doctor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showalertdoc();
                        }
            });
            // The activity itself handles the save click; see onClick.
            save.setOnClickListener(DayWiseMyDayPlanActivity.this);
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }
        // The live tracking service runs with the day's screen; it sends only while tracking is on.
        startLocationservice();

    }
    /**
     * Changes the locale of this activity's Resources in place through the deprecated
     * Configuration.locale field and updateConfiguration, so strings looked up afterwards through
     * getResources() use the new language.
     */
    public void selected(String lang) {

        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);

    }
    /**
     * Fetches today's vwMyDayPlan rows through the sync URL and hands a 200 or 201 body to
     * parseJsonDatamydaypaln1. A non-cancelable progress dialog blocks the screen until the
     * answer, a failure or an exception dismisses it; other status codes are only logged.
     */
    private void today_tpplan() {
        final ProgressDialog mProgressDialog = new ProgressDialog(DayWiseMyDayPlanActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String curval = null;
        try {
            Cursor cursor = new SQLite(DayWiseMyDayPlanActivity.this).FetchLoginDetails();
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

            // sfCode is the sfcode stored in preferences, which may be a chosen headquarters,
            // while rSF is always the signed-in user's own code.
            Map<String, String> map = new HashMap<String, String>();
            map.put("axn", "table/list");
            map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            map.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
            map.put("rSF", CustomerMeList.get(0).getSFCode());
            map.put("orderBy", "");
            JSONObject jsonObject1 = new JSONObject();
            try {

                jsonObject1.put("tableName", "vwMyDayPlan");
                // Column list asked of the view; the aliases subordinateid and clusterid are the
                // keys parseJsonDatamydaypaln1 reads back.
                jsonObject1.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
                Log.d("doctor", jsonObject1.toString());

                Call<JsonArray> managerCall11 = apii.getDataAsJArray(AppConfig.getSyncurl(), map, jsonObject1.toString());

                Log.d("edit Request", map + CustomerMeList.get(0).getDivisionCode() + "MR0000MR0000mu" + 1);
                Log.d("edit Request", jsonObject1.toString());
                managerCall11.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 count as success; the body is turned back into JSON
                        // text before parsing.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatamydaypaln1(response.body().toString());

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
            } catch (JSONException ex) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ex.printStackTrace();
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * Fills the form from plan rows, either the cached mypln or a server answer. Every row is
     * written to preferences in turn, so the last row's values are the ones stored and shown. An
     * empty array changes nothing, and malformed JSON is logged and ignored.
     */
    private void parseJsonDatamydaypaln1(String jsondayplan) {

        JSONArray jsonArray = null;

        try {
            Log.d("jsonResponsedaypaln2222", jsondayplan);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            // Each row is stored with the current time, not its TPDt, so the stored plan date
            // becomes today.
            final String datetime = df.format(c.getTime());
            try {

                jsonArray = new JSONArray(jsondayplan);

                if (jsonArray.length() > 0) {

                    String worktypeid = "";
                    String worktype = "";
                    String clustername = "";
                    String clusterid = "";
                    String doctorNames = "";
                    String remark = "";
                    String subid1 = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonobject = jsonArray.getJSONObject(i);

                        String sfcode = jsonobject.optString("SFCode");
                        worktypeid = jsonobject.optString("worktype");
                        worktype = jsonobject.optString("WTNm");
                        String flag = jsonobject.optString("FWFlg");

                        subid1 = jsonobject.optString("subordinateid");
                        // A row with FWFlg "N" is the user's own plan, so its SFCode is the
                        // headquarters; any other flag takes the subordinateid column.
                        if (flag.equals("N")) {
                            subordinateid1 = sfcode;
                        } else {
                            subordinateid1 = subid1;
                        }
                        clusterid = jsonobject.optString("clusterid");
                        clusters1 = clusterid;
                        clustername = jsonobject.optString("clstrName");
                        remark = jsonobject.optString("remarks");
                        String HQName = jsonobject.optString("HQNm");
                        DEV_TP = jsonobject.optInt("devflg");
                        TPFLAG = jsonobject.optInt("TpVwFlg");
                        TPFLAG1 = TPFLAG;

                        // TP doctor, cluster and work type go into Dcrdatas only when today has a
                        // tour plan (flag "0"); otherwise they are cleared, so daysavenew sends
                        // empty TP_ fields.
                        if (Shared_Preference_Common.getcurrentday_tpplanned(DayWiseMyDayPlanActivity.this).equals("0")) {
                            Dcrdatas.tpdoctor = jsonobject.optString("TP_Doctor");
                            Dcrdatas.tpcluster = jsonobject.optString("TP_cluster");
                            Dcrdatas.tpworktype = jsonobject.optString("TP_worktype");
                        } else {
                            Dcrdatas.tpdoctor = "";
                            Dcrdatas.tpcluster = "";
                            Dcrdatas.tpworktype = "";
                        }
                        Log.d("doctp", doc_list);
                        Log.d("cluster", clustername + " " + clusterid + "  " + sfcode + " " + subordinateid1 + " " + flag);
                        // Called once per row with the final argument true; later rows overwrite
                        // earlier ones.
                        Shared_Preference_Common.putMydayplanInfoToSP(DayWiseMyDayPlanActivity.this, worktypeid, worktype, clusterid, clustername, subordinateid1, datetime, TPFLAG, Dcrdatas.tpdoctor, true);
                        Log.d("tbbas44", Shared_Preference_Common.getSp_TPbasedDCR(DayWiseMyDayPlanActivity.this) + "---" + Shared_Preference_Common.getTPDCR_DeviationFromSP(DayWiseMyDayPlanActivity.this) + "\n" + TPFLAG);
                    }

                    // Today planned: cluster and doctors come from the TP. Doctor ids are split on
                    // commas and matched against Doc_list_temp, so ids missing from the parsed
                    // doctor master are dropped. For TP_Doctor "12,45," split gives 12 and 45,
                    // since Java drops trailing empty parts, and the field shows both names, each
                    // followed by a comma.
                    if (Shared_Preference_Common.getcurrentday_tpplanned(DayWiseMyDayPlanActivity.this).equals("0")) {
                        et_clustrers.setText(clustername);
                        Doc_list.clear();
                        String doc = Dcrdatas.tpdoctor;
                        String[] idsplit1 = doc.split(",");
                        for (int k = 0; k < idsplit1.length; k++) {
                            Log.d("doc_tp", idsplit1[k]);
                            for (int k1 = 0; k1 < Doc_list_temp.size(); k1++) {

                                if (idsplit1[k].equals(Doc_list_temp.get(k1).getStrid())) {
                                    doctorNames = doctorNames + Doc_list_temp.get(k1).getStrname() + ",";
                                    et_day_doctor.setText(doctorNames);

                                    // With TpVwFlg 0 the status is 2, so showalertdoc reparses
                                    // and, with this selection non-empty, rebuilds every row
                                    // unchecked; with 1 or more it is 1 and this checked list is
                                    // shown as is.
                                    if (TPFLAG == 0) {
                                        doctor_status = 2;
                                    } else {
                                        doctor_status = 1;
                                    }

                                    Multicheckclass multiloadclass = new Multicheckclass(Doc_list_temp.get(k1).getStrid(), Doc_list_temp.get(k1).getStrname(), true);
                                    Doc_list.add(multiloadclass);
                                }
                            }

                        }
                        // The filter source and the selection both start from the TP doctors, so
                        // Done in the doctor dialog sees a non-empty selection.
                        arrayList_doc.clear();
                        arrayList_doc.addAll(Doc_list);
                        listSelectedDoc.clear();
                        listSelectedDoc.addAll(Doc_list);

                        day_remark.setText(remark);
                        // Matches the plan's work type id against worktype_list1id; TerrSlFlg_list
                        // must stay index-aligned with it. The cluster card is hidden in both
                        // cases, and for non-MR users the headquarters card shows only when
                        // TerrSlFlg is "Y".
                        for (int i = 0; i < worktype_list1id.size(); i++) {
                            Log.d("worktype_list1id", worktype_list1id.get(i));
                            if (worktypeid.equalsIgnoreCase(worktype_list1id.get(i))) {
                                et_worktype.setText(worktype_list1.get(i));
                                if (TerrSlFlg_list.get(i).equals("Y")) {
                                    card_view_cluster.setVisibility(View.GONE);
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
                            // Uses the raw subordinateid of the last row (subid1), not
                            // subordinateid1, to find the headquarters name.
                            for (int i = 0; i < hq_list1.size(); i++) {
                                Log.d("subid", String.valueOf(subid1.equals(hq_list1id.get(i))));
                                if (subid1.equals(hq_list1id.get(i))) {
                                    et_hq.setText(hq_list1.get(i));
                                }
                            }
                            et_hq.setEnabled(false);
                        }
                        // A TP day locks the work type and headquarters but leaves the cluster
                        // picker open.
                        et_worktype.setEnabled(false);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setEnabled(false);
                        }
                        et_clustrers.setEnabled(true);
                    } else {
                        // No TP today: every picker is editable. A comma in the cluster id or name
                        // means several clusters, and the field shows only the first name, so
                        // "A,B" shows A.
                        et_worktype.setEnabled(true);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setEnabled(true);
                        }
                        et_clustrers.setEnabled(true);
                        Log.d("msgh", clusterid + "--" + clustername);
                        // Only the name is split; the id is not used to pick the shown cluster.
                        if (clusterid.contains(",") || clustername.contains(",")) {
                            String strclust[] = clustername.split(",");
                            et_clustrers.setText(strclust[0]);
                        } else {
                            et_clustrers.setText(clustername);
                        }
                        day_remark.setText(remark);
                        for (int i = 0; i < worktype_list1id.size(); i++) {
                            Log.d("worktype_list1id", worktype_list1id.get(i));
                            if (worktypeid.equalsIgnoreCase(worktype_list1id.get(i))) {
                                et_worktype.setText(worktype_list1.get(i));
                                if (TerrSlFlg_list.get(i).equals("Y")) {
                                    card_view_cluster.setVisibility(View.GONE);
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
                                Log.d("subid", String.valueOf(subid1.equals(hq_list1id.get(i))));
                                if (subid1.equals(hq_list1id.get(i))) {
                                    et_hq.setText(hq_list1.get(i));
                                }
                            }
                        }
                    }
                    // With the TP/DCR deviation flag "0", TpVwFlg decides the lock last: 1 or more
                    // locks the pickers and shows the deviate card, 0 unlocks them and hides it.
                    // This overrides the enables set above.
                    if (Shared_Preference_Common.getTPDCR_DeviationFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                        if (TPFLAG >= 1) {
                            et_worktype.setEnabled(false);
                            et_clustrers.setEnabled(false);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(false);
                            }
                            card_deviate.setVisibility(View.VISIBLE);
                        } else {
                            et_worktype.setEnabled(true);
                            et_clustrers.setEnabled(true);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(true);
                            }
                            card_deviate.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Save click: a doctor must be chosen first. Non-MR users save for the headquarters whose name
     * equals the et_hq text; if no name matches, sfcode keeps its previous value, initially "". MR
     * users save for their own SFCode. The plan is then posted with InsMode "0".
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.mydaysave) {
            if (et_day_doctor.getText().toString().isEmpty()) {
                Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.select)+" "+Shared_Preference_Common.getDrCapFromSP(DayWiseMyDayPlanActivity.this), Toast.LENGTH_SHORT).show();
            } else {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    for (int h = 0; h < hq_list1.size(); h++) {

                        if (et_hq.getText().toString().equals(hq_list1.get(h))) {
                            sfcode = hq_list1id.get(h);
                        }
                    }
                } else {
                    sfcode = CustomerMeList.get(0).getSFCode();
                }
                Log.d("sfcode", sfcode);
                daysavenew(sfcode, "0");
            }
        }
    }

    /**
     * True when any active network exists; it does not test that the server is reachable, so
     * requests can still end in onFailure.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Returns Master_Sync_Values of the first row stored under the key, or "" when there is none.
     * getdetails stores a null response body as the text "null", which is why callers test for
     * both "" and "null".
     */
    public String getvalues(String tablename) {
        String values = "";
        Cursor cursor = sqlite.getAllMasterSyncData(tablename);
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d(tablename, values);
        }
        cursor.close();
        Log.d("111111111", values);
        return values;
    }

    /**
     * Downloads the master tables for one headquarters. The window ignores touches and the spinner
     * shows until every request in list has answered. sync_count advances in onResponse and in
     * onFailure, so a failed request also counts as answered.
     */
    public void getmasdatas(String sfcode) {
        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Cleared first so that list.size() counts only this batch, the number getdetails
            // compares sync_count with.
            list.clear();
            // Doctor master, salesforce, headquarters, cluster and leave types are always
            // requested. Fencing views are added when their geofencing flag is "1" or geo tagging
            // is "0", and the chemist, stockist and unlisted masters only when their need flag is
            // "0".
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            if (Shared_Preference_Common.getgeofencingneedFromSP(DayWiseMyDayPlanActivity.this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                list.add(new MasterSyncNewModel("Doctor Fencing", "doctor_fencing", "table/list", "0", "vwDoctor_Master_APP_WithFencing", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            }
            if (Shared_Preference_Common.getChmNeedFromSP(DayWiseMyDayPlanActivity.this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingcheFromSP(DayWiseMyDayPlanActivity.this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Chemist Fencing", "chemist_fencing", "table/list", "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
                }
            }
            if (Shared_Preference_Common.getStkNeedFromSP(DayWiseMyDayPlanActivity.this).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingstockFromSP(DayWiseMyDayPlanActivity.this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Stockist Fencing", "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                }
            }
            if (Shared_Preference_Common.getUNLNeedFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                if (Shared_Preference_Common.getgeofencingunlistedFromSP(DayWiseMyDayPlanActivity.this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                    list.add(new MasterSyncNewModel("Unlisted fencing", "unlisted_doctor_fencing", "table/list", "0", "vwunlisted_doctor_master_APP_WithFencing", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
                }
            }
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));

            // Each entry is sent with the chosen headquarters code; getdetails decides from the
            // entry's getSfCode() whether the request and the stored key use it.
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), sfcode, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Generic message dialog; its OK button shows a fixed toast and closes.
     */
    public void alert(String strdata) {
        AlertDialog alertDialog = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(strdata);
        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(DayWiseMyDayPlanActivity.this, "You clicked on OK", Toast.LENGTH_SHORT).show();
                    }
                });
        alertDialog.show();
    }

    /**
     * Shown when save/todayTP answers success false. The two action buttons resend the plan
     * through today_tpchangeplan with InsMode "2" or "1", and the third closes. Back and outside
     * taps do not close it, and it is passed along so a successful resend can close it.
     */
    public void showalert(String sfcode, String tp_flag, String cluster_id, String clustername, String worktypeid, String worktype) {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);
        Log.d("worktype", worktypeid + " " + worktype);
        final View rodesign = getLayoutInflater().inflate(R.layout.dailog_tp, null);
        builder.setView(rodesign);

        final AlertDialog alertDialog = builder.create();
        TextView btn_holi = rodesign.findViewById(R.id.btn_tpyesholi);
        TextView btn_over = rodesign.findViewById(R.id.btn_tpyesover);
        TextView btn_no = rodesign.findViewById(R.id.btn_tpno);

        alertDialog.setCancelable(false);


        btn_holi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                today_tpchangeplan(sfcode, tp_flag, cluster_id, clustername, worktypeid, worktype, "2", alertDialog);
            }
        });

        btn_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                today_tpchangeplan(sfcode, tp_flag, cluster_id, clustername, worktypeid, worktype, "1", alertDialog);
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();

            }
        });
        alertDialog.show();

    }

    /**
     * Rebuilds the work type lists from the worktype master. The id goes to worktype_list1id and
     * the name to worktype_list1, although the local variables are named the other way round.
     * worktype_list1WtypCat is not cleared here and is filled only when the category flag is "0".
     */
    private void parseJsonData(String jsondayplan) {

        JSONArray jsonArray = null;

        try {
            try {
                Log.d("jsonResponse", jsondayplan);
                jsonArray = new JSONArray(jsondayplan);
                worktype_list.clear();
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                TerrSlFlg_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject = jsonArray.getJSONObject(i);


                    String sfname = jsonobject.optString("id");
                    String sfcode = jsonobject.optString("name");
                    String flag = jsonobject.optString("FWFlg");
                    String terrSlFlg = jsonobject.optString("TerrSlFlg");

                    Mydayplanclass mydayplanclass = new Mydayplanclass(sfname, sfcode, flag);
                    Log.d("PLAN_ID", sfname + " " + sfcode + " " + flag);
                    worktype_list.add(mydayplanclass);
                    worktype_list1.add(sfcode);
                    worktype_list1id.add(sfname);
                    worktype_list1flag.add(flag);
                    TerrSlFlg_list.add(terrSlFlg);
                    if (Shared_Preference_Common.getCatneedFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                        String WtypCat = jsonobject.optString("WtypCat");
                        worktype_list1WtypCat.add(WtypCat);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the headquarters name and id lists, and their *new copies, from headquaters_master.
     * The array is parsed before the lists are cleared, so JSON that fails to parse leaves the old
     * lists untouched.
     */
    private void parseJsonData_hq(String jsondayplan) {

        JSONArray jsonArray = null;

        try {
            try {
                jsonArray = new JSONArray(jsondayplan);
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject = jsonArray.getJSONObject(i);


                    String addrscode = jsonobject.optString("id");
                    String addrsname = jsonobject.optString("name");

                    hq_list1.add(addrsname);
                    hq_list1id.add(addrscode);
                    hq_listnew.add(addrsname);
                    hq_listidnew.add(addrscode);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cluster picker's lists with a category filter. When the category flag is "0"
     * and the user is MR, a town is kept only if Tcatv equals strcategory and its category and
     * strtowncategory are both "OS" or both "HQ", EX counting as HQ. Otherwise every town is kept.
     */
    private void parseJsonData_cluster(String jsondayplan, String strcategory, String strtowncategory) {
        Log.d("parseJsonData_cluster", strcategory + "  " + strtowncategory);
        JSONArray jsonArray = null;

        try {
            try {
                jsonArray = new JSONArray(jsondayplan);
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_listnew.clear();
                cluster_listidnew.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    String clustercode = jsonobject.optString("id");
                    String clustername = jsonobject.optString("name");
                    Log.d("Catneed", Catneed);
                    if (Catneed.equals("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        String Tcatv = jsonobject.optString("Tcatv");
                        String Town_category = jsonobject.optString("Town_category");
                        if (Town_category.equals("EX")) {
                            Town_category = "HQ";
                        }
                        // cluster_list1cat and cluster_list1town get an entry for every town, kept
                        // or not, and are not cleared here.
                        cluster_list1cat.add(Tcatv);
                        cluster_list1town.add(Town_category);
                        Log.e("Tcatvcluster", Tcatv + "- " + strcategory + " ,   " + Town_category + " - " + strtowncategory);
                        // With strcategory "V," and strtowncategory "HQ", a town with Tcatv "V,"
                        // and Town_category "EX" is kept, while one with Tcatv "K," or
                        // Town_category "OS" is dropped.
                        if (Tcatv.equals(strcategory) && strtowncategory.equals("OS") && Town_category.equals("OS")) {
                            cluster_list1.add(clustername);
                            cluster_list1id.add(clustercode);
                        } else if (Tcatv.equals(strcategory) && strtowncategory.equals("HQ") && Town_category.equals("HQ")) {
                            cluster_list1.add(clustername);
                            cluster_list1id.add(clustercode);
                        }
                    } else {
                        cluster_list1.add(clustername);
                        cluster_list1id.add(clustercode);
                    }
                    cluster_listnew.add(clustername);
                    cluster_listidnew.add(clustercode);
                }

                // The picker opens from here only when clusterRequest equals 3; showalertclust
                // sets it to 1.
                if (clusterRequest == 3) {
                    showalertclust();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.somthingwrong) + e.getMessage(),

                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the cluster lists with every town, unfiltered, replacing any category filter
     * applied before.
     */
    private void parseJsonData_cluster1(String jsondayplan) {

        JSONArray jsonArray = null;

        try {
            try {
                jsonArray = new JSONArray(jsondayplan);
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_listnew.clear();
                cluster_listidnew.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    String clustercode = jsonobject.optString("id");
                    String clustername = jsonobject.optString("name");
                    cluster_list1.add(clustername);
                    cluster_list1id.add(clustercode);
                    cluster_listnew.add(clustername);
                    cluster_listidnew.add(clustercode);

                    // clusterlist and clusterlistid are appended to without being cleared, so each
                    // call adds the towns again.
                    clusterlist.add(clustername);
                    clusterlistid.add(clustercode);

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.somthingwrong) + e.getMessage(),

                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests one master table and stores its JSON in the master-sync store. With sfCodeFlag "1"
     * the request is made for hq_datasf and the key gets "_" plus that code, so town_master
     * becomes town_master_ followed by the headquarters code; otherwise the user's own code and
     * the bare key are used.
     */
    public void getdetails(final MasterSyncNewModel getDatalist, final String hq_datasf, final String tablename, String sfCodeFlag) {

        Log.d("hq_datasf", hq_datasf);
        try {
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            JSONObject jsonObject1 = new JSONObject();
            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);
            // str_sfcode and strcode record the key and code of the latest request only; each call
            // overwrites them.
            if (sfCodeFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;
            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode", strcode);
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", getDatalist.getUrl());
                if (sfCodeFlag.equals("1")) {
                    map.put("sfCode", hq_datasf);
                } else {
                    map.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                map.put("orderBy", getDatalist.getOrderBy());
                map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                map.put("rSF", CustomerMeList.get(0).getSFCode());
                jsonObject1.put("tableName", getDatalist.getTableName());
                jsonObject1.put("coloumns", getDatalist.getColoumns());

                // Tables other than vwMyDayPlan get the full filter set: today, where, or, wt,
                // orderBy and division code.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    jsonObject1.put("today", getDatalist.getToday());
                    jsonObject1.put("where", getDatalist.getWhere());
                    jsonObject1.put("or", getDatalist.getOr());
                    jsonObject1.put("wt", getDatalist.getWt());
                    if (getDatalist.getSfCode() == "") {
                        jsonObject1.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    jsonObject1.put("orderBy", getDatalist.getOrderBy());
                    jsonObject1.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + jsonObject1.toString());

                Log.d("paramObject", jsonObject1.toString());
                Log.d("QryParam", map.toString());
                AppConfig.getInstance(getApplicationContext());
                Call<Object> call = apiService.SyncMasterJSON(AppConfig.getSyncurl(), map, jsonObject1.toString());


                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        // The body is serialized back to JSON whatever it holds; a null body
                        // becomes the text "null" and is stored as such.
                        String jsonInString = new Gson().toJson(response.body());
                        // TourPlan answers carry current, next and previous parts, each stored
                        // under its own key in addition to the whole body.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject jsonObject = new JSONObject(jsonInString);
                                insertTable("tourplan_current", jsonObject.getString("current"));
                                insertTable("tourplan_next", jsonObject.getString("next"));
                                insertTable("tourplan_previous", jsonObject.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // KeyName is a field rewritten by each callback; the stored key follows
                        // the same rule as the request, using the entry's getSfCode().
                        KeyName = tablename;
                        if (getDatalist.getSfCode().equalsIgnoreCase("1")) {
                            KeyName = KeyName + "_" + hq_datasf;
                        }
                        insertTable(KeyName, jsonInString);
                        // Only the headquarter is stored here, for the pickers that read
                        // getsfcodeFromSP; the rest of the stored plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(DayWiseMyDayPlanActivity.this, Shared_Preference_Common.getworktypeFromSP(DayWiseMyDayPlanActivity.this), Shared_Preference_Common.getworktypenameFromSP(DayWiseMyDayPlanActivity.this), Shared_Preference_Common.getclusterFromSP(DayWiseMyDayPlanActivity.this), Shared_Preference_Common.getclusternameFromSP(DayWiseMyDayPlanActivity.this), hq_datasf, Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this), Shared_Preference_Common.gettpflagFromSP(DayWiseMyDayPlanActivity.this), Dcrdatas.tpdoctor, Shared_Preference_Common.getworktypestatusFromSP(DayWiseMyDayPlanActivity.this));
                        KeyName.equals("mypln");
                        // Counted after the store write, so the spinner stays until the last
                        // answer is saved; once the count reaches list.size() the window takes
                        // touches again and the count returns to 0 for the next batch.
                        sync_count++;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }


                    }

                    // Nothing is stored on failure, so the cached copy of that table stays as it
                    // was.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        sync_count++;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }


                    // Keeps one row per key: when the store reports an existing row for the key it
                    // is deleted, then the new JSON is inserted, so getvalues reads the latest
                    // answer.
                    private void insertTable(String key, String jsonResponse) {

                        Cursor c = sqlite.getAllMasterSyncData(key);

                        String dumpString = DatabaseUtils.dumpCursorToString(c);
                        c.close();


                        if (dumpString.length() > 0) {
                            boolean countvalues = sqlite.checksfcodekey(key);
                            if (countvalues) {
                                sqlite.getDelMasterSyncData(key);

                            }
                        }

                        c = sqlite.getAllMasterSyncData(key);
                        System.out.println(key + ":" + jsonResponse);
                        sqlite.insertMasterSyncvalues(key, jsonResponse);
                    }

                });
            } catch (
                    JSONException e) {
                e.printStackTrace();
                System.out.println("JSON Expections" + jsonObject1.toString());
            }

        } catch (
                Exception e) {
           Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.somthingwrong) + e.getMessage(),

                    Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Searchable single-choice list of work type names. Typing filters through ArrayAdapter's
     * filter, which keeps names whose text, or any word of it, begins with the typed text.
     */
    public void showalertworktype() {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);

        final View rodesign = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(rodesign);
        builder.setNegativeButton(getResources().getString(R.string.close), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        final EditText et_assetinput = rodesign.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = rodesign.findViewById(R.id.dailogrv_list);
        et_assetinput.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(DayWiseMyDayPlanActivity.this, android.R.layout.simple_list_item_1, worktype_list1);
        rv_list.setAdapter(adapter1);


        final AlertDialog alertDialog = builder.create();

        et_assetinput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                adapter1.getFilter().filter(s);
            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                // The tapped text is looked up by value in worktype_list1 because filtering
                // changes positions; with duplicate names every match runs and the last one wins.
                String itemValue = rv_list.getItemAtPosition(i).toString();

                for (int k = 0; k < worktype_list1.size(); k++) {
                    if (itemValue.equals(worktype_list1.get(k))) {
                        et_worktype.setText(itemValue);
                        id_plan = worktype_list1id.get(k);
                        name_plan = worktype_list1.get(k);
                        flag_plan = worktype_list1flag.get(k);
                        work_typestatus = TerrSlFlg_list.get(k);
                        Dcrdatas.tpworktype = worktype_list1id.get(k);

                        // TerrSlFlg "Y" shows the doctor card and, for non-MR users, the
                        // headquarters card; other values hide both. The cluster card is hidden
                        // either way.
                        if (TerrSlFlg_list.get(k).equals("Y")) {
                            card_view_cluster.setVisibility(View.GONE);
                            card_view_doctor.setVisibility(View.VISIBLE);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                card_view_hq.setVisibility(View.VISIBLE);
                            }
                        } else {
                            card_view_cluster.setVisibility(View.GONE);
                            card_view_doctor.setVisibility(View.GONE);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                card_view_hq.setVisibility(View.GONE);
                            }
                        }
                        // With the category flag "0" the work type's WtypCat becomes
                        // strtowncategory, which the cluster filter below reads; EX is turned into
                        // HQ before filtering.
                        if(Catneed.equals("0")) {
                            WtypCat_plan = worktype_list1WtypCat.get(k);
                            strtowncategory = WtypCat_plan;
                        }
                        // The note text shows for every work type whose FWFlg is not "F".
                        if (!flag_plan.equals("F")) {
                            notetxt.setVisibility(View.VISIBLE);
                        } else {
                            notetxt.setVisibility(View.GONE);
                        }
                        String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                        Log.d("clustspin_list22", cluster);
                        if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                            if(strtowncategory.equals("EX")){
                                strtowncategory = "HQ";
                            }
                            parseJsonData_cluster(cluster, strcategory, strtowncategory);
                        } else {
                            cluster_list1.add("");
                        }
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Picker with two fixed types. The cluster field is cleared and the cluster list is refiltered
     * with the chosen category and the current strtowncategory.
     */
    public void showalerttype(){
        type_list1.clear();
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);

        final View rodesign = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(rodesign);
        builder.setNegativeButton(getResources().getString(R.string.close), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        final EditText et_assetinput = rodesign.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = rodesign.findViewById(R.id.dailogrv_list);
        et_assetinput.setHint("Search.....");

        type_list1.add("KOL/VIP");
        type_list1.add("VIPM");

        adapter1 = new ArrayAdapter<String>(DayWiseMyDayPlanActivity.this, android.R.layout.simple_list_item_1, type_list1);
        rv_list.setAdapter(adapter1);


        final AlertDialog alertDialog = builder.create();

        et_assetinput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                adapter1.getFilter().filter(s);
            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                String itemValue = rv_list.getItemAtPosition(i).toString();

                for (int k = 0; k < type_list1.size(); k++) {
                    if (itemValue.equals(type_list1.get(k))) {
                        et_type.setText(itemValue);
                        et_clustrers.setText("");
                        et_clustrers.setHint("Select " + Shared_Preference_Common.getclusterCaptionFromSP(DayWiseMyDayPlanActivity.this));
                        // VIPM sets the category to "V,", the other choice to "K,";
                        // parseJsonData_cluster compares Tcatv with this exact text, comma
                        // included.
                        if(itemValue.equals("VIPM")){
                            typeSelection="V,";
                        }else{
                            typeSelection="K,";
                        }
                        String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                        Log.d("clustspin_list22", cluster);
                        if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                            Log.d("cluststr", typeSelection);
                            strcategory=typeSelection;
                            parseJsonData_cluster(cluster, strcategory, strtowncategory);
                        } else {
                            cluster_list1.add("");
                        }
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Unless Clust_status is 1, the cluster list is first reloaded, unfiltered, from the town
     * master of the stored sfcode, replacing any category filter applied earlier.
     */
    public void showalertclust() {
        Log.d("Clust_status", String.valueOf(Clust_status));
        if (Clust_status != 1) {
            String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
            Log.d("clustspin_list2211", cluster);
            if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                clusterRequest = 1;
                parseJsonData_cluster1(cluster);
            } else {
                cluster_list1.add("");
            }

        }

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);

        final View rodesign = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(rodesign);
        builder.setNegativeButton(getResources().getString(R.string.close), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        final EditText et_assetinput = rodesign.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = rodesign.findViewById(R.id.dailogrv_list);
        et_assetinput.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(DayWiseMyDayPlanActivity.this, android.R.layout.simple_list_item_1, cluster_list1);
        rv_list.setAdapter(adapter1);


        final AlertDialog alertDialog = builder.create();

        et_assetinput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                adapter1.getFilter().filter(s);
            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                String itemValue = rv_list.getItemAtPosition(i).toString();

                // Looked up by value, since the filter changes positions; the id at the same index
                // becomes Dcrdatas.tpcluster and the name Dcrdatas.str_clustername.
                for (int k = 0; k < cluster_list1.size(); k++) {
                    if (itemValue.equals(cluster_list1.get(k))) {
                        et_clustrers.setText(itemValue);

                        Dcrdatas.str_clustername = et_clustrers.getText().toString();


                        Dcrdatas.tpcluster = cluster_list1id.get(k);
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Choosing a headquarters clears the cluster field and records hd_sfcode. When a doctor master
     * is cached for that code, its town master is loaded from cache at once; otherwise the masters
     * are downloaded through getmasdatas when online, or a toast says the internet is needed.
     */
    public void showalerthq() {

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);

        final View rodesign = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(rodesign);
        builder.setNegativeButton(getResources().getString(R.string.close), new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });


        final EditText et_assetinput = rodesign.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = rodesign.findViewById(R.id.dailogrv_list);
        et_assetinput.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(DayWiseMyDayPlanActivity.this, android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        et_assetinput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                adapter1.getFilter().filter(s);
            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                String itemValue = rv_list.getItemAtPosition(i).toString();

                for (int k = 0; k < hq_list1.size(); k++) {
                    Log.d("hq_list1idheadqua", hq_list1.get(k) + "   " + hq_list1id.get(k));
                    if (itemValue.equals(hq_list1.get(k))) {
                        et_hq.setText(itemValue);
                        et_clustrers.setText("");
                        et_clustrers.setHint("Select " + Shared_Preference_Common.getclusterCaptionFromSP(DayWiseMyDayPlanActivity.this));
                        // Clust_status 2 is the default after a choice; only the cached path below
                        // sets it to 1.
                        hd_sfcode = hq_list1id.get(k);
                        Clust_status = 2;
                        Log.d("hq_list1", itemValue + "  " + hd_sfcode);
                        String doc_map = getvalues("doctor_master" + "_" + hd_sfcode);
                        Log.d("checking_data", hd_sfcode + doc_map);
                        // An empty text or "[]" both mean no usable doctor master for this
                        // headquarters.
                        if (!doc_map.isEmpty() && !doc_map.equals("[]") && !doc_map.equals(null) && !doc_map.equals("")) {
                            Log.d("checking_data", "123456789");
                            Log.d("town_master_", "town_master_" + hd_sfcode);
                            String cluster = getvalues("town_master_" + hd_sfcode);
                            // Clust_status 1 stops showalertclust from replacing this list with
                            // the towns of the stored sfcode.
                            Clust_status = 1;
                            Log.d("clustspin_list2hq2", cluster);
                            if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
                                parseJsonData_cluster1(cluster);
                            } else {
                                cluster_list1.add("");
                            }
                        } else {
                            // After a download Clust_status stays 2, so the next cluster dialog
                            // reloads from the town master of the stored sfcode.
                            if (isNetworkConnected()) {
                                getmasdatas(hd_sfcode);
                            } else {
                                Toast.makeText(DayWiseMyDayPlanActivity.this.getApplicationContext(), DayWiseMyDayPlanActivity.this.getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                alertDialog.cancel();
            }
        });
        alertDialog.show();

    }


    /**
     * Resends today's plan to save/todayTP with the given InsMode. On success true it saves
     * flag_plan under statusKey, closes this screen, opens HomeActivity, toasts Msg and closes the
     * choice dialog; on false it toasts Msg and leaves the dialog open.
     */
    private void today_tpchangeplan(String sfcode, String tp_flag, String cluster_id, String clustername, String worktypeid, String worktype, String tpflag, AlertDialog alertDialog) {
        final ProgressDialog mProgressDialog = new ProgressDialog(DayWiseMyDayPlanActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        String curval = null;
        try {
            Cursor cursor = new SQLite(DayWiseMyDayPlanActivity.this).FetchLoginDetails();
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

            Map<String, String> QryParam = new HashMap<String, String>();
            QryParam.put("axn", "save/todayTP");
            JSONObject jsonObject1 = new JSONObject();

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            final String datetime = df.format(c.getTime());

            try {
                jsonObject1.put("SF", CustomerMeList.get(0).getSFCode());
                jsonObject1.put("Div", CustomerMeList.get(0).getDivisionCode());
                // SFMem is the member the plan is for, Pl and PlNm carry the cluster, TPDt is the
                // full time of the resend, and location reuses the last selLat:selLong reading.
                jsonObject1.put("SFMem", sfcode);
                jsonObject1.put("TPDt", datetime);
                jsonObject1.put("Pl", cluster_id);

                jsonObject1.put("PlNm", clustername);
                jsonObject1.put("WT", worktypeid);
                jsonObject1.put("WTNMm", worktype);
                jsonObject1.put("location", selLat + ":" + selLong);
                jsonObject1.put("InsMode", tpflag);

                Log.d("doctor", jsonObject1.toString());


                AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                Call<JsonObject> managerCall11 = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonObject1.toString());

                Log.d("tpchangeplan Request", jsonObject1.toString());
                if (isNetworkConnected()) {
                    managerCall11.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("tpchangeplan:Res", response.body().toString());
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    // success is read as text first; getString also returns a
                                    // boolean as text. A missing success or Msg key throws into
                                    // the JSONException catch, which only logs.
                                    String responseString = jsonObject.getString("success");
                                    final String process = jsonObject.getString("Msg");
                                    Boolean response_success = jsonObject.getBoolean("success");
                                    // finish() comes before startActivity, so this screen is not
                                    // kept on the back stack under HomeActivity.
                                    if (response_success == true) {
                                        finish();
                                        Intent intent = new Intent(DayWiseMyDayPlanActivity.this, HomeActivity.class);
                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString(statusky, flag_plan);
                                        editor.commit();
                                        startActivity(intent);
                                        Toast.makeText(DayWiseMyDayPlanActivity.this, process, Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(DayWiseMyDayPlanActivity.this, process, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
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
                } else {
                    // Offline the request is built but never sent; the dialog is dismissed and a
                    // toast asks for the internet.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException ex) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ex.printStackTrace();
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }

    }

    /**
     * Routes drawer choices. Several items reuse FragmentSwitcherActivity and pick its screen
     * through Dcrdatas.setTagId before starting it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        Dcrdatas.getInstance();
        switch (id) {

            case R.id.home:
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                break;
            case R.id.tpentrynew:
                Intent in04 = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                in04.putExtra("tagID", "0");
                in04.putExtra("TYPE", "1");
                in04.putExtra("TYPEnew", "1");
                in04.putExtra("lastseen", "current");
                in04.putExtra("Skip_mand", "0");
                in04.putExtra("skip_month", "0");
                startActivity(in04);
                break;
            case R.id.tpentry:
                Intent in4 = new Intent(getApplicationContext(), Tp_monthlist.class);
                in4.putExtra("tagID", 0);
                startActivity(in4);
                break;
            case R.id.travel_dist:
                Intent in6 = new Intent(getApplicationContext(), Distance_travelled.class);
                startActivity(in6);
                break;
            case R.id.nearme:
                // The map screen opens only with connectivity, and this screen is finished when it
                // does.
                if (NetworkUtil.getConnectivityStatus(this) > 0) {
                    Intent in7 = new Intent(getApplicationContext(), MapActivitymain.class);
                    in7.putExtra("tagID", 0);
                    startActivity(in7);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.Leave:
                // Leave passes tag 47 both through Dcrdatas and as an intent extra.
                Dcrdatas.setTagId(47);

                Intent i47 = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
                i47.putExtra("tagID", 47);
                i47.putExtra("lastseen", "current");
                startActivity(i47);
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
            case R.id.precall:
                startActivity(new Intent(this, PreCallActivity.class));
                break;
            case R.id.outbox:
                Dcrdatas.setTagId(9);
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.missed_date:
                Dcrdatas.setTagId(15);
                Dcrdatas.missed_intent = 0;
                Dcrdatas.edit_date = "";
                Dcrdatas.misseddate_sync = "1";
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.help:
                Intent in11 = new Intent(getApplicationContext(), Help_activity.class);
                startActivity(in11);
                break;
            case R.id.refresh_location:
                // Waits 500 ms before reading Dcrdatas' location status, then toasts the captured
                // address.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Dcrdatas.getlocation_status(DayWiseMyDayPlanActivity.this);
                        Spanned first = Html.fromHtml(resources.getString(R.string.Loc_cptured) + " : " + Dcrdatas.Loc_Addr_Pop);
                        Toast.makeText(DayWiseMyDayPlanActivity.this, first, Toast.LENGTH_LONG).show();
                    }
                }, 500);
                break;
            case R.id.logout:
                // With check-in/out enabled ("0") logout asks whether to check out first;
                // otherwise the login status is cleared, nameKey becomes "1", and the login screen
                // replaces this one.
                String chkinkey = Shared_Preference_Common.getSp_SrtNdSP(DayWiseMyDayPlanActivity.this);
                if (chkinkey.equals("0")) {
                    checkoutconformation();
                } else {
                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                    editor.putString(Name, "1");
                    editor.commit();
                    startActivity(in);
                    finish();
                }
                break;
            case R.id.mas_sync:
                Intent inse = new Intent(DayWiseMyDayPlanActivity.this, MasterSyncNewActivity.class);
                inse.putExtra("MAS_ID", "1");
                startActivity(inse);
                break;
            case R.id.master_data:
                Intent inm = new Intent(DayWiseMyDayPlanActivity.this, MasterDataActivity.class);
                startActivity(inm);
                break;
            case R.id.expense_entry:
                Intent i60 = new Intent(DayWiseMyDayPlanActivity.this, ExpenseEntry.class);
                startActivity(i60);
                break;
            case R.id.faq:
                Intent i62 = new Intent(getApplicationContext(), FAQActivity.class);
                startActivity(i62);
                break;
            default:
                break;
        }

        // Every item, matched or not, closes the drawer and returns true, which marks the item as
        // selected.
        DrawerLayout drawer = this.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
    /**
     * Sends the start action to Location_sevice unless isLocationserviceRunning reports a running
     * service.
     */
    private void startLocationservice() {
        if (!isLocationserviceRunning()) {
            Intent serviceIntent = new Intent(getApplicationContext(), Location_sevice.class);
            serviceIntent.setAction("startLocationService");
            startService(serviceIntent);

        }
    }

    /**
     * Stopping also goes through startService, with the stop action, so the service handles both
     * actions itself.
     */
    private void stopLocationservice() {
        Intent serviceIntent = new Intent(getApplicationContext(), Location_sevice.class);
        serviceIntent.setAction("stopLocationService");
        startService(serviceIntent);
    }

    /**
     * True only for a matching service that runs in the foreground; a background match counts as
     * not running, and a start is then sent again.
     */
    private boolean isLocationserviceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (LocationServices.class.getName().equals(service.service.getClassName())) {
                    if (service.foreground) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns at once: when the permission is missing it starts the system request with code 1 and
     * returns false, so the caller skips its location step this time; the answer is not handled in
     * this class.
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
     * Builds and posts today's plan through save/todayTP. It requires CustomerMeList to be loaded
     * and a cluster with its id in cluster_list1 and cluster_list1id. Without one (the
     * "" placeholder of a missing town master has no id) the save stops with a toast.
     */
    public void daysavenew(String sfcode, String tpflag) {
        final ProgressDialog mProgressDialog = new ProgressDialog(DayWiseMyDayPlanActivity.this);
        try {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(resources.getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // The remark is kept in the field here, while the request below reads the text from
            // the view again.
            remark = day_remark.getText().toString();
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Log.d("tpdoctor", "--" + Dcrdatas.tpdoctor + "---");

            // tp_flag ends as "0" when the switch is on, or for MR users whenever the category
            // flag is "0"; every other case sends "1", whatever TPFLAG1 and DEV_TP hold. A non-MR
            // user with the switch off, for example, sends "1".
            if (Catneed.equals("0")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    if (switchButton.isChecked()) {
                        tp_flag = "0";
                    } else {
                        if (TPFLAG1 == 0) {
                            tp_flag = "1";
                        } else {
                            tp_flag = "1";
                        }
                    }

                } else {
                    tp_flag = "0";
                }
            } else {
                if (switchButton.isChecked()) {
                    tp_flag = "0";
                } else {
                    Log.d("DEV_TP", TPFLAG1 + "  " + DEV_TP);
                    if (TPFLAG1 == 0 && DEV_TP == 0) {
                        tp_flag = "1";
                    } else if (TPFLAG1 == 0 && DEV_TP == 1) {
                        tp_flag = "1";
                    } else {
                        tp_flag = "1";
                    }
                }
            }

            // The login row is read again so the SF and Div fields use the current stored user.
            Cursor cursor = new SQLite(DayWiseMyDayPlanActivity.this).FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            final String plantime = df.format(c.getTime());
            CustomerMeList = gson.fromJson(curval, type);
            // The work type is looked up by the name "Field Work", not taken from the picker; when
            // worktype_list1 has no such name, id_plan and flag_plan keep their previous values.
            worktype = "Field Work";
            // The cluster its field shows is used as the plan cluster, or the first entry of
            // cluster_list1 when the field names none of the list. Pl, PlNm and Tpcluster send it.
            clustername = cluster_list1.get(Math.max(cluster_list1.indexOf(et_clustrers.getText().toString()), 0));
            Log.d("cluster", worktype + " " + clustername);
            for (int k1 = 0; k1 < worktype_list1.size(); k1++) {
                Log.d("worktype", worktype + " " + worktype_list1.get(k1));
                if (worktype.equalsIgnoreCase(worktype_list1.get(k1))) {
                    // Ids containing a dot are cut at it, so "7.0" is sent as "7"; the cluster id
                    // below follows the same rule.
                    if (worktype_list1id.get(k1).contains(".")) {
                        Log.d("worktype_list1id1234", id_plan = worktype_list1id.get(k1).substring(0, worktype_list1id.get(k1).indexOf(".")));
                    } else {
                        id_plan = worktype_list1id.get(k1);
                    }
                    flag_plan = worktype_list1flag.get(k1);
                    Log.d("id work", id_plan + "  " + flag_plan);
                }
            }
            if (worktype.equalsIgnoreCase("Field Work")) {
                Log.d("cluster", cluster_list1.toString());
                // cluster_id is the id at the index of clustername; with repeated names the last
                // match wins.
                for (int k2 = 0; k2 < cluster_list1.size(); k2++) {

                    if (clustername.equals(cluster_list1.get(k2))) {
                        if (cluster_list1id.get(k2).contains(".")) {
                            Log.d("cluster_id1234", cluster_id = cluster_list1id.get(k2).substring(0, cluster_list1id.get(k2).indexOf(".")));

                        } else {
                            cluster_id = cluster_list1id.get(k2);
                        }
                    }
                }

            } else {
                cluster_id = "";
            }

            // A fresh GPS reading replaces selLat and selLong, so location is sent as their values
            // joined by a colon, for example "1.5:2.5".
            gpsTrack = new GPSTracker(this);
            selLat = String.valueOf(gpsTrack.getLatitude());
            selLong = String.valueOf(gpsTrack.getLongitude());
            Log.d("locate new", selLat + "-" + selLong);


            Log.d("Myplansub", id_plan + " ," + worktype + " ," + cluster_id + "," + clustername + " ," + tp_flag + " ," + flag_plan + " " + sfcode);

            // jsonArray only ever holds the empty jsonObjectchk and appears in logs; the request
            // body is jsonObject1.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectchk = new JSONObject();

            try {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("SF", CustomerMeList.get(0).getSFCode());
                jsonObject1.put("Div", CustomerMeList.get(0).getDivisionCode());
                jsonObject1.put("sf_type", Shared_Preference_Common.getsftypeFromSP(DayWiseMyDayPlanActivity.this));
                jsonObject1.put("SFMem", sfcode);
                jsonObject1.put("TPDt", plantime);
                // Pl is empty when no cluster id was resolved. Otherwise the resolved id is
                // sent.
                if (cluster_id.equals("")) {
                    jsonObject1.put("Pl", "");
                } else {
                    jsonObject1.put("Pl", cluster_id);
                }

                jsonObject1.put("PlNm", clustername);
                jsonObject1.put("WT", id_plan);
                jsonObject1.put("Rem", day_remark.getText().toString());
                jsonObject1.put("WTNMm", worktype);
                jsonObject1.put("TpVwFlg", tp_flag);
                jsonObject1.put("Tpcluster", clustername);
                // subordinateid1 comes from the last plan parse, not from the headquarters picker;
                // the picker's choice travels as SFMem.
                jsonObject1.put("Tpheadquaters", subordinateid1);

                // Each TP_ value comes from Dcrdatas, set by the plan parse or by the pickers; an
                // empty value is sent as "".
                if (!Dcrdatas.tpdoctor.equals("")) {
                    jsonObject1.put("TP_Doctor", Dcrdatas.tpdoctor);
                } else {
                    jsonObject1.put("TP_Doctor", "");
                }

                if (!Dcrdatas.tpcluster.equals("")) {
                    jsonObject1.put("TP_DocCluster", Dcrdatas.tpcluster);
                } else {
                    jsonObject1.put("TP_DocCluster", "");
                }

                if (!Dcrdatas.tpworktype.equals("")) {
                    jsonObject1.put("TP_Worktype", Dcrdatas.tpworktype);
                } else {
                    jsonObject1.put("TP_Worktype", "");
                }

                if (selLat.equals("") && selLong.equals("")) {
                    jsonObject1.put("location", "");
                } else {
                    jsonObject1.put("location", selLat + ":" + selLong);
                }

                // InsMode comes from the caller; the save button passes "0", and the override
                // dialog later resends with "1" or "2".
                jsonObject1.put("InsMode", tpflag);
                Log.d("doctormyday", jsonObject1.toString());
                jsonArray.put(jsonObjectchk);
                Log.d("array", jsonArray.toString());

                Map<String, String> QryParam = new HashMap<String, String>();
                QryParam.put("axn", "save/todayTP");

                Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this) + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(DayWiseMyDayPlanActivity.this));
                Log.d("QStrmap mydayplan", QryParam.toString());
                Log.d("jsonarr mydayplan", jsonArray.toString());
                if (isNetworkConnected()) {
                    AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                    Call<JsonObject> managerCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonObject1.toString());
                    managerCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (response.code() == 200 || response.code() == 201) {
                                // countsave runs for every 200 or 201 answer, before success is
                                // checked, and reuses the apiService set at the start of this
                                // method.
                                countsave();

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());

                                    Boolean response_success = jsonObject.getBoolean("success");
                                    if (response_success == true) {
                                        Log.d("doccall:Res", response.body().toString());
                                        Log.e("mydayplan:Res", response.toString());
                                        int TpVwFlg = jsonObject.optInt("TpVwFlg");
                                        // sfcode_sp is resolved again from the et_hq text, the
                                        // same way onClick resolved sfcode, and is also stored in
                                        // Dcrdatas.hdid_sfcode.
                                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                            for (int i = 0; i < hq_list1.size(); i++) {

                                                if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                                    sfcode_sp = hq_list1id.get(i);
                                                }
                                            }
                                        } else {
                                            sfcode_sp = CustomerMeList.get(0).getSFCode();
                                        }
                                        Dcrdatas.hdid_sfcode = sfcode_sp;
                                        // When the stored work type status is true, the stored
                                        // date is compared by day with this save, and either way
                                        // the plan is cleared and rewritten with false; otherwise
                                        // it is cleared and rewritten with true. The call after
                                        // this if/else then writes the plan once more with true,
                                        // so its values are the ones kept.
                                        if (Shared_Preference_Common.getworktypestatusFromSP(DayWiseMyDayPlanActivity.this)) {
                                            String dt = Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this);
                                            Log.d("dateplan", dt + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(DayWiseMyDayPlanActivity.this));
                                            Date date1 = null;
                                            try {
                                                date1 = new SimpleDateFormat("yyyy-MM-dd").parse(dt);
                                                Date date2 = new SimpleDateFormat("yyyy-MM-dd").parse(plantime);

                                                if (date1.compareTo(date2) == 0) {
                                                    Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this));
                                                } else {
                                                    Shared_Preference_Common.clearParentSharedPreference(DayWiseMyDayPlanActivity.this);
                                                    Shared_Preference_Common.putMydayplanInfoToSP(DayWiseMyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, false);
                                                    Log.d("DATE new", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this));
                                                    Log.d("putMydayplanInfoToSP1", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + plantime + "," + TpVwFlg);
                                                }
                                                Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
                                                Shared_Preference_Common.clearParentSharedPreference(DayWiseMyDayPlanActivity.this);
                                                Shared_Preference_Common.putMydayplanInfoToSP(DayWiseMyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, false);
                                                Log.d("DATE new", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this));
                                                Log.d("putMydayplanInfoToSPnew", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + plantime + "," + TpVwFlg);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            Shared_Preference_Common.clearParentSharedPreference(DayWiseMyDayPlanActivity.this);
                                            Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(DayWiseMyDayPlanActivity.this) + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(DayWiseMyDayPlanActivity.this));
                                            Shared_Preference_Common.putMydayplanInfoToSP(DayWiseMyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, true);
                                            Log.d("putMydayplanInfoToSP", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + plantime + "," + TpVwFlg);
                                        }

                                        Shared_Preference_Common.putMydayplanInfoToSP(DayWiseMyDayPlanActivity.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, true);
                                        Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();

                                        Intent intent = new Intent(DayWiseMyDayPlanActivity.this, HomeActivity.class);
                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        // statusKey receives flag_plan, the FWFlg of the Field
                                        // Work entry found above.
                                        editor.putString(statusky, flag_plan);
                                        editor.commit();
                                        startActivity(intent);
                                    } else {
                                        // success false offers the override dialog with the same
                                        // plan values.
                                        showalert(sfcode, tp_flag, cluster_id, clustername, id_plan, worktype);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // A status other than 200 or 201 shows a fixed toast; countsave is
                                // not run.
                                Toast.makeText(DayWiseMyDayPlanActivity.this, "Response not found", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // A network failure only dismisses the progress dialog; no message is
                            // shown.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } else {
                    // Offline, nothing is sent and nothing is stored for later.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Like location() without the 0.0 check: selLat and selLong are reset to "" and filled only
     * when permission is held and GPS can give a reading; without GPS the user is asked to turn it
     * on.
     */
    public void location1() {
        GPSTracker tracker = new GPSTracker(this);
        selLat = "";
        selLong = "";
        if (isFineLocationPermissionGranted()) {

            if (tracker.canGetLocation()) {

                selLat = String.valueOf(tracker.getLatitude());
                selLong = String.valueOf(tracker.getLongitude());
                Log.d("GPS Tracker","Latitude :" + selLat + " Longitude :" + selLong);

            } else {

                Toast.makeText(this, "Please On the GPS", Toast.LENGTH_SHORT).show();
                enableGPS();

            }

        }
    }

    /**
     * Shows the settings dialog only when the permission is held and the GPS provider is off;
     * without permission it starts the permission request instead.
     */
    public void enableGPS() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isFineLocationPermissionGranted()) {
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }
    }

    /**
     * Settings opens the system location screen; the activity does not wait for a result.
     */
    public void showSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        alertDialog.setPositiveButton(resources.getString(R.string.setting), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });

        alertDialog.show();

    }

    /**
     * Reads GPS into gpsTrack, selLat and selLong. A reading of exactly 0.0, 0.0 opens alertloc,
     * whose OK runs this method again, so the alert repeats on each OK until a non-zero reading
     * arrives.
     */
    public void location() {
        gpsTrack = new GPSTracker(this);
        selLat = "";
        selLong = "";
        if (isFineLocationPermissionGranted()) {

            if (gpsTrack.canGetLocation()) {

                selLat = String.valueOf(gpsTrack.getLatitude());
                selLong = String.valueOf(gpsTrack.getLongitude());
                Log.d("GPS Tracker","Latitude :" + selLat + " Longitude :" + selLong);

                // equals("0.0") already excludes null, empty and "null", so in effect both
                // coordinates must read 0.0.
                if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0")) {
                    if (selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {
                        alertloc(resources.getString(R.string.loc_notcapture));
                    }
                }

            } else {

                Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
                enableGPS();

            }

        }
    }

    /**
     * OK retries location(); closing the dialog any other way ends the retries.
     */
    public void alertloc(String strdata) {
        AlertDialog alertDialog = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(strdata);
        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                location();
            }
        });
        alertDialog.show();
    }

    /**
     * Recursive depth-first walk: a group recurses into each child, and any other view that is a
     * TextView, EditText and Button included as subclasses, has its text logged. An exception ends
     * only the walk of that subtree.
     */
    public static void findViews(View v) {

        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;

                for (int i = 0; i < vg.getChildCount(); i++) {

                    View child = vg.getChildAt(i);

                    findViews(child);
                }
            } else {
                if (v instanceof TextView) {
                    Log.d("Textview", ((TextView) v).getText().toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the day summary counts through get/DaySummCnt and keeps the answer in two places:
     * the activity_count row in SQLite and countkey in mypref. It uses the apiService field, so it
     * must run after daysavenew or getdetails has created it.
     */
    public void countsave() {

        try {

            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);
            List<UserSetups> UserSetupsList = new ArrayList<>();
            UserSetups.getInstance();


            Map<String, String> QryParam = new HashMap<String, String>();
            QryParam.put("axn", "get/DaySummCnt");
            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
            QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
            Log.d("DaySummCnt", QryParam.toString());
            String countval = getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "");
                Log.d("nett", "data uploaded to net");
                AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                // Posts an empty JSON array as the body; the query parameters alone describe the
                // request.
                Call<Object> countDataCall = apiService.SyncMasterJSON(AppConfig.getBaseurl(), QryParam, "[]");
                countDataCall.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        try {
                            Log.e("Reponse TAG", "response " + new Gson().toJson(response.body()));
                            // checkcount decides whether an old activity_count row is deleted
                            // before the new one is saved, so a single row is kept.
                            if (sqlite.checkcount() > 0) {
                                sqlite.delLocalCountDataByID("activity_count");
                            }
                            Log.d("datanewformee", new Gson().toJson(response.body()));
                            sqlite.SaveoverallcountToLocal("activity_count", new Gson().toJson(response.body()));
                            SharedPreferences.Editor editor = getSharedPreferences("mypref", MODE_PRIVATE).edit();
                            editor.putString("countkey", new Gson().toJson(response.body()));
                            editor.commit();

                            Log.d("Menu", "Mainmenu");


                        } catch (Exception ex) {

                            ex.printStackTrace();
                            System.out.println("JSON Expections" + QryParam.toString());

                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure : " + t.toString());

                    }
                });

        } catch (
                JsonSyntaxException e) {
            e.printStackTrace();

        }
    }


    /**
     * Asks checkin_details for the user's check-in rows and shows the Start_Time of the last row
     * in the drawer header. Parse errors are swallowed; checkintxt exists only in drawer mode, the
     * only mode that calls this.
     */
    public void check_indata() {
        try {
            String curval = null;
            Cursor cursor = new SQLite(DayWiseMyDayPlanActivity.this).FetchLoginDetails();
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

            Map<String, String> map = new HashMap<String, String>();
            map.put("axn", "checkin_details");
            map.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            map.put("sfCode", CustomerMeList.get(0).getSFCode());
            map.put("rSF", CustomerMeList.get(0).getSFCode());
            map.put("username", CustomerMeList.get(0).getUsername());

            AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> managerCall11 = apii.getDataAsJArray(AppConfig.getBaseurl(), map);

            Log.d("edit Request", String.valueOf(map));
            managerCall11.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response.toString());
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycall:Res", response.body().toString());
                        String jsonResponse = response.body().toString();
                        JSONArray jsonArray;
                        try {
                            String st_date = "";
                            jsonArray = new JSONArray(response.body().toString());
                            // Each row overwrites st_date, so the last row's Start_Time is shown,
                            // and an empty array shows "".
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String status = jsonObject.optString("status");
                                String Start_Time = jsonObject.optString("Start_Time");
                                st_date = Start_Time;

                                Log.d("dataas", status);
                            }
                            checkintxt.setText(st_date);
                        } catch (Exception e) {
                        }

                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("mydayplan:Failure", t.toString());

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Check-out. With GPS off it only offers the settings dialog when the geo check flag is "0",
     * and otherwise does nothing. Without location permission it requests it and stops, so the
     * user taps again after granting. With both, it posts a TP_Attendance record to dcr/save with
     * update 1 and then ends the session.
     */
    private void check_outdata() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (Shared_Preference_Common.getGeoChkFromSP(DayWiseMyDayPlanActivity.this).equals("0")) {
                enableGPS();
            }
        } else {
            int hasLocationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(DayWiseMyDayPlanActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(DayWiseMyDayPlanActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                } else {
                    ActivityCompat.requestPermissions(DayWiseMyDayPlanActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            } else {
                // Registers for GPS updates at 0 ms and 0 m; the listener stays registered until
                // onDestroy removes it.
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                criteria = new Criteria();
                bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true)).toString();
                // Uses the last known fix of the best enabled provider, so no new reading is
                // awaited.
                locationGPS = mLocationManager.getLastKnownLocation(bestProvider);
                if (locationGPS != null) {
                    Log.d("lattit", String.valueOf(locationGPS.getLatitude()));
                    double lat = locationGPS.getLatitude();
                    double longi = locationGPS.getLongitude();
                    String latitude = String.valueOf(lat);
                    String longitude = String.valueOf(longi);

                    Log.d("lattit", latitude);
                    Geocoder geocoder;
                    List<Address> addresses;
                    geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    String address = "";
                    if (!latitude.equals("")) {
                        try {
                            // Reverse geocoding asks for one result; on IOException or an empty
                            // answer, address stays "" and DisplayAddress keeps its previous
                            // value.
                            addresses = geocoder.getFromLocation(lat, longi, 1);
                            if (addresses != null && addresses.size() != 0) {
                                address = addresses.get(0).getAddressLine(0);
                                DisplayAddress = address.toString();
                                DisplayLatitude = latitude.toString();
                                DisplayLongitude = longitude.toString();

                            }


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    final String datetime = df.format(c.getTime());

                    Cursor cursor1 = new SQLite(getApplicationContext()).FetchLoginDetails();
                    String curval = null;
                    if (cursor1.moveToFirst()) {
                        curval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                    }
                    cursor1.close();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
                    JSONObject jsonObject1 = new JSONObject();

                    try {
                        if (!latitude.equals("") && !longitude.equals("")) {
                            jsonObject1.put("lat", latitude);
                            jsonObject1.put("long", longitude);
                            jsonObject1.put("address", address);
                        } else {
                            jsonObject1.put("lat", "");
                            jsonObject1.put("long", "");
                            jsonObject1.put("address", "");
                        }
                        jsonObject1.put("time", datetime);

                        JSONObject jsonObjectchk = new JSONObject();
                        // Payload shape: a one-element array
                        // [{"TP_Attendance":{"lat","long","address","time"}}], time being the
                        // current local date-time.
                        jsonObjectchk.put("TP_Attendance", jsonObject1);

                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(jsonObjectchk);
                        Log.d("tp_attendance", jsonArray.toString());

                        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

                        Map<String, String> QryParam = new HashMap<String, String>();
                        QryParam.put("axn", "dcr/save");
                        QryParam.put("update", "1");
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("username", CustomerMeList.get(0).getUsername());

                        AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                        Call<JsonArray> managerCall11 = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonArray.toString());
                        Log.d("QryParam", QryParam.toString());
                        // Online, a 200 or 201 answer sets nameKey to "1" and ends the session,
                        // while other codes leave the user here. A network failure, like being
                        // offline, queues the record in SQLite as Daycheckoutoffline with status
                        // sending.. and also sets checkinkey to "1".
                        if(isNetworkConnected()){
                        managerCall11.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString(Name, "1");
                                    editor.commit();
                                    // With no geocoded address the login screen opens straight
                                    // away; otherwise the check-out popup shows first and leads to
                                    // the login screen itself.
                                    if (DisplayAddress.equals("") || (DisplayLatitude.equals("") && DisplayLatitude.equals("0.0")) || (DisplayLongitude.equals("") && DisplayLongitude.equals("0.0"))) {
                                        Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                        startActivity(in);
                                        finish();
                                    } else {
                                        DisplayLocation();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                                Log.d("Checkin TAG", "onFailure : " + t.toString());
                                // The same payload and query are queued, so the record can be
                                // resent later from the local store.
                                sqlite.SaveEntryToLocal("Daycheckoutoffline",jsonArray.toString(), QryParam.toString(),"sending..");
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString(Name, "1");
                                editor.putString("checkinkey", "1");
                                editor.commit();
                                if (DisplayAddress.equals("") || (DisplayLatitude.equals("") && DisplayLatitude.equals("0.0")) || (DisplayLongitude.equals("") && DisplayLongitude.equals("0.0"))) {
                                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                    startActivity(in);
                                    finish();
                                } else {
                                    DisplayLocation();
                                }
                            }
                        });
                    } else {
                            sqlite.SaveEntryToLocal("Daycheckoutoffline", jsonArray.toString(), QryParam.toString(),"sending..");
                            Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString(Name, "1");
                            editor.putString("checkinkey", "1");
                            editor.commit();
                            if (DisplayAddress.equals("") || (DisplayLatitude.equals("") && DisplayLatitude.equals("0.0")) || (DisplayLongitude.equals("") && DisplayLongitude.equals("0.0"))) {
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                startActivity(in);
                                finish();
                            } else {
                                DisplayLocation();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // No last known fix: the same check-out is sent with empty lat, long and
                    // address, followed by the same online and offline handling.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    final String datetime = df.format(c.getTime());

                    Cursor cursor1 = new SQLite(getApplicationContext()).FetchLoginDetails();
                    String curval = null;
                    if (cursor1.moveToFirst()) {
                        curval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                    }
                    cursor1.close();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
                    JSONObject jsonObject1 = new JSONObject();

                    try {
                        jsonObject1.put("lat", "");
                        jsonObject1.put("long", "");
                        jsonObject1.put("address", "");
                        jsonObject1.put("time", datetime);

                        JSONObject jsonObjectchk = new JSONObject();
                        jsonObjectchk.put("TP_Attendance", jsonObject1);

                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(jsonObjectchk);
                        Log.d("tp_attendance", jsonArray.toString());

                        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

                        Map<String, String> QryParam = new HashMap<String, String>();
                        QryParam.put("axn", "dcr/save");
                        QryParam.put("update", "1");
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("username", CustomerMeList.get(0).getUsername());
                        AppConfig appConfig = AppConfig.getInstance(getApplicationContext());
                        Call<JsonArray> managerCall11 = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonArray.toString());

                        if(isNetworkConnected()){
                        managerCall11.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString(Name, "1");
                                    editor.commit();
                                    if (DisplayAddress.equals("") || (DisplayLatitude.equals("") && DisplayLatitude.equals("0.0")) || (DisplayLongitude.equals("") && DisplayLongitude.equals("0.0"))) {
                                        Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                        startActivity(in);
                                        finish();
                                    } else {
                                        DisplayLocation();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> call, Throwable t) {
                                Log.d("Checkin TAG", "onFailure : " + t.toString());
                                sqlite.SaveEntryToLocal("Daycheckoutoffline",jsonArray.toString(), QryParam.toString(),"sending..");
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString(Name, "1");
                                editor.putString("checkinkey", "1");
                                editor.commit();
                                if (DisplayAddress.equals("") || (DisplayLatitude.equals("") && DisplayLatitude.equals("0.0")) || (DisplayLongitude.equals("") && DisplayLongitude.equals("0.0"))) {
                                    Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                    startActivity(in);
                                    finish();
                                } else {
                                    DisplayLocation();
                                }
                            }
                        });
                    }else{
                            sqlite.SaveEntryToLocal("Daycheckoutoffline",jsonArray.toString(), QryParam.toString(),"sending..");
                            Toast.makeText(DayWiseMyDayPlanActivity.this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString("checkinkey", "1");
                            editor.putString(Name, "1");
                            editor.commit();
                            if (DisplayAddress.equals("") || (DisplayLatitude.equals("") && DisplayLatitude.equals("0.0")) || (DisplayLongitude.equals("") && DisplayLongitude.equals("0.0"))) {
                                Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                                startActivity(in);
                                finish();
                            } else {
                                DisplayLocation();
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
     * Receives the updates that check_outdata requests and keeps the latest coordinates in
     * mLatitude and mLongitude.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    /**
     * Removes the GPS listener registered in check_outdata; mLocationManager stays null when
     * check-out never reached that step.
     */
    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * The back key is ignored: the base implementation is not called, so this screen is left only
     * through the back arrow, the drawer or a save.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Opens the multi-check doctor dialog. Unless doctor_status is 1, the doctor master of the
     * stored sfcode is reparsed first.
     */
    public void showalertdoc() {
        Log.d("doctstatus", String.valueOf(doctor_status));
        if (doctor_status != 1) {
            String doc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(DayWiseMyDayPlanActivity.this));
            if (doc != null && !doc.isEmpty() && !doc.equals("null")) {
                parsejsondoc(doc);
            } else {
                doc_lists.add("");
            }
        }

        AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);
        final View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText editText = (EditText) dialogView.findViewById(R.id.search_multiple);

        TextView tv_searchheader_mul = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        dialogbuilder.setView(dialogView);
        editText.setHint(resources.getString(R.string.search)+" "+Shared_Preference_Common.getDrCapFromSP(DayWiseMyDayPlanActivity.this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) +" "+Shared_Preference_Common.getDrCapFromSP(DayWiseMyDayPlanActivity.this));
        final RecyclerView rvLeadList = dialogView.findViewById(R.id.dailogrv_list_mul);

        // The adapter's callbacks keep listSelectedDoc in step with taps; null items are ignored.
        muladapter = new Multicheckadapter(Doc_list, DayWiseMyDayPlanActivity.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass teammodal) {
                if (teammodal != null) {
                    listSelectedDoc.add(teammodal);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass teammodal) {
                if (teammodal != null) {
                    listSelectedDoc.remove(teammodal);
                }
            }

        });


        dialogbuilder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the search text fires the watcher, and filter("") refills Doc_list with
                // every doctor, so the loop below sees the checked state of the whole list, not
                // only the filtered rows.
                editText.getText().clear();
                strDocID = "";
                strDocName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc.size()));
                // A non-empty selection rebuilds the text and ids from the checked rows: with
                // doctors 12 and 45 checked, Dcrdatas.tpdoctor becomes "12,45," and the field
                // shows both names, each followed by a comma.
                if (listSelectedDoc.size() > 0) {
                    String userlist = "";
                    String idslist = "";
                    for (int k = 0; k < Doc_list.size(); k++) {
                        if (Doc_list.get(k).isChecked()) {
                            userlist += Doc_list.get(k).getStrname() + ",";
                            Log.d("selectedUsersval", userlist);
                            idslist += Doc_list.get(k).getStrid() + ",";
                            Log.d("selectedUsersval", idslist);
                            et_day_doctor.setText(userlist);
                            Dcrdatas.tpdoctor = idslist;
                            strDocID = idslist;
                            strDocName = userlist;
                        }
                    }
                    Log.d("idsswa", strDocName);
                    listSelectedDocnew.clear();
                    listSelectedDocnew.addAll(listSelectedDoc);
                } else {
                    // An empty selection clears the field but leaves Dcrdatas.tpdoctor as it was.
                    et_day_doctor.setText("");


                }

            }
        });

        rvLeadList.setLayoutManager(new LinearLayoutManager(DayWiseMyDayPlanActivity.this));
        rvLeadList.setItemAnimator(new DefaultItemAnimator());
        rvLeadList.setAdapter(muladapter);
        final AlertDialog alertDialog = dialogbuilder.create();

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the list with the lowercased search text.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alertDialog.show();
    }

    /**
     * Case-insensitive substring match on the doctor name, so "ram" keeps "Dr Ramesh". Doc_list is
     * refilled in place from arrayList_doc, keeping the list object handed to the adapter, and
     * both lists hold the same Multicheckclass objects, so checks made in a filtered view stay on
     * them.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());

        Doc_list.clear();
        if (charText.length() == 0) {
            Doc_list.addAll(arrayList_doc);
        } else {
            for (int i = 0; i < arrayList_doc.size(); i++) {

                if (arrayList_doc.get(i).getStrname().toLowerCase().contains(charText)) {
                    Doc_list.add(arrayList_doc.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Builds the doctor lists. Doctors come from the JSON, filtered by cluster when the
     * cluster-based flag is "0", deduplicated, and copied into Doc_list, Doc_list_temp and
     * arrayList_doc.
     */
    public void parsejsondoc(String doctorListArr) {
        Log.d("split1", String.valueOf(Doc_list_temp.size()));
        // With a selection already made, the JSON is ignored and Doc_list is rebuilt from
        // Doc_list_temp with every row unchecked.
        if (listSelectedDoc.size() > 0) {
            Doc_list.clear();
            adda.clear();
            for (int h = 0; h < Doc_list_temp.size(); h++) {
                Multicheckclass teammodal = new Multicheckclass(Doc_list_temp.get(h).getStrid(), Doc_list_temp.get(h).getStrname(), false);
                Doc_list.add(teammodal);
                Log.d("testing", "testing--" + teammodal.toString());
            }
            arrayList_doc.clear();
            arrayList_doc.addAll(Doc_list);
            Log.d("Multicluster5", Doc_list.size() + "---" + Doc_list.toString());
        } else {
            // Cluster-based: only doctors whose town_code list contains the current cluster id are
            // kept.
            if (Shared_Preference_Common.getdoc_cluster_based(DayWiseMyDayPlanActivity.this).equals("0")) {
                try {
                    JSONArray jsonArray = new JSONArray(doctorListArr);
                    Doc_list.clear();
                    Doc_list.clear();
                    doc_lists.clear();
                    doc_listid.clear();
                    doc_spect.clear();
                    doc_cat.clear();
                    // An empty array leaves Doc_list empty while Doc_list_temp and arrayList_doc
                    // keep their old contents.
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            String town_code = jsonobject.optString("town_code");
                            // The cluster is the stored one, or Dcrdatas.tpcluster when none is
                            // stored.
                            String cluster = Shared_Preference_Common.getclusterFromSP(DayWiseMyDayPlanActivity.this);
                            if (cluster.equals("")) {
                                cluster = Dcrdatas.tpcluster;
                            }
                            // Wrapping both sides in commas matches whole ids only: town_code
                            // "101,205" with cluster "205" searches ",101,205," for ",205," and
                            // keeps the doctor, while cluster "20" finds no ",20," and drops it.
                            if (("," + town_code + ",").indexOf(("," + cluster + ",")) > -1) {
                                String docid = jsonobject.optString("id");
                                String docname = jsonobject.optString("name");
                                String doctor_speciality = jsonobject.optString("doctor_speciality");
                                String doctor_category = jsonobject.optString("doctor_category");
                                doc_lists.add(docname);
                                doc_listid.add(docid);
                                doc_spect.add(doctor_speciality);
                                doc_cat.add(doctor_category);
                            }
                        }
                        ArrayList<String> doctorList = new ArrayList<String>();
                        // The LinkedHashSet drops repeated id~name pairs and keeps first-seen
                        // order; the pairs are then split back on "~" into ids and names.
                        Set<String> doctorSet = new LinkedHashSet();
                        for (int p = 0; p < doc_listid.size(); p++) {
                            doctorSet.add(doc_listid.get(p) + "~" + doc_lists.get(p));
                        }
                        doctorList.clear();
                        doctorList.addAll(doctorSet);
                        doc_listid.clear();
                        doc_lists.clear();
                        for (int q = 0; q < doctorList.size(); q++) {
                            String docInput = doctorList.get(q);
                            String spl[] = docInput.split("~");
                            doc_listid.add(spl[0]);
                            doc_lists.add(spl[1]);

                        }
                        for (int k = 0; k < doc_listid.size(); k++) {
                            Multicheckclass multiloadclass = new Multicheckclass(doc_listid.get(k), doc_lists.get(k), false);
                            Doc_list.add(multiloadclass);
                        }
                        Doc_list_temp.clear();
                        Doc_list_temp.addAll(Doc_list);
                        arrayList_doc.clear();
                        arrayList_doc.addAll(Doc_list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other flag value keeps every doctor in the JSON, deduplicated the same way.
                JSONArray jsonArray = null;

                try {
                    jsonArray = new JSONArray(doctorListArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list.clear();
                Doc_list.clear();
                doc_lists.clear();
                doc_listid.clear();
                doc_spect.clear();
                doc_cat.clear();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonobject = null;
                        try {
                            jsonobject = jsonArray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String docid = jsonobject.optString("id");
                        String docname = jsonobject.optString("name");
                        String doctor_speciality = jsonobject.optString("doctor_speciality");
                        String doctor_category = jsonobject.optString("doctor_category");
                        doc_lists.add(docname);
                        doc_listid.add(docid);
                        doc_spect.add(doctor_speciality);
                        doc_cat.add(doctor_category);

                    }

                    ArrayList<String> doctorList = new ArrayList<String>();
                    Set<String> doctorSet = new LinkedHashSet();
                    for (int p = 0; p < doc_listid.size(); p++) {
                        doctorSet.add(doc_listid.get(p) + "~" + doc_lists.get(p));
                    }
                    doctorList.clear();
                    doctorList.addAll(doctorSet);
                    doc_listid.clear();
                    doc_lists.clear();
                    for (int q = 0; q < doctorList.size(); q++) {
                        String docInput = doctorList.get(q);
                        String spl[] = docInput.split("~");
                        doc_listid.add(spl[0]);
                        doc_lists.add(spl[1]);

                    }
                    for (int k = 0; k < doc_listid.size(); k++) {
                        Multicheckclass multiloadclass = new Multicheckclass(doc_listid.get(k), doc_lists.get(k), false);
                        Doc_list.add(multiloadclass);
                    }

                    Doc_list_temp.clear();
                    Doc_list_temp.addAll(Doc_list);
                    arrayList_doc.clear();
                    arrayList_doc.addAll(Doc_list);
                    for (int j = 0; j < Doc_list_temp.size(); j++) {
                        Log.d("Multicluster6", Doc_list_temp.get(j).getStrname());
                    }
                    for (int j = 0; j < arrayList_doc.size(); j++) {
                        Log.d("Multicluster7", arrayList_doc.get(j).getStrname() + "--" + arrayList_doc.size());
                    }
                }
            }
        }
    }

    /**
     * Yes runs check_outdata, which ends the session when it finishes; No logs out at once without
     * a check-out record. The dialog cannot be cancelled, so one of the two must be chosen.
     */
    public void checkoutconformation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DayWiseMyDayPlanActivity.this);
        alertDialog.setTitle(resources.getString(R.string.conform));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(resources.getString(R.string.wantcheckout));

        alertDialog.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                check_outdata();
                return;
            }
        });
        alertDialog.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent in = new Intent(DayWiseMyDayPlanActivity.this, LoginActivity.class);
                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                editor.putString(Name, "1");
                editor.commit();
                startActivity(in);

                finish();
                return;
            }
        });
        alertDialog.show();

    }

    /**
     * Retitles drawer items from the localized resources; items with no line here, such as
     * camp_appr, refresh_location and master_data, keep the titles from the menu resource.
     */
    public void updatenavigationbarcaption(Menu menu) {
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
        menu.findItem(R.id.help).setTitle(resources.getString(R.string.help));
        menu.findItem(R.id.logout).setTitle(resources.getString(R.string.Logout));
    }

    /**
     * Shows the check-out summary popup with time, latitude, longitude and address, then goes to
     * the login screen after 3000 ms or on close, whichever comes first.
     */
    public void DisplayLocation() {
        PopupLocation.setContentView(R.layout.activity_display_location);

        ImageView closeButton = PopupLocation.findViewById(R.id.buttonOk);
        parentrel = PopupLocation.findViewById(R.id.parentrel);
        linear1 = PopupLocation.findViewById(R.id.linear1);
        locationicon = PopupLocation.findViewById(R.id.locationicon);
        linear2 = PopupLocation.findViewById(R.id.linear2);
        tablecheckin = PopupLocation.findViewById(R.id.tablecheckin);
        labelcheckin = PopupLocation.findViewById(R.id.labelcheckin);
        labelcolon1 = PopupLocation.findViewById(R.id.labelcolon1);
        checkindetail = PopupLocation.findViewById(R.id.checkindetail);
        tablelatitude = PopupLocation.findViewById(R.id.tablelatitude);
        labellatitude = PopupLocation.findViewById(R.id.labellatitude);
        labelcolon2 = PopupLocation.findViewById(R.id.labelcolon2);
        latitudedetail = PopupLocation.findViewById(R.id.latitudedetail);
        tablelongitude = PopupLocation.findViewById(R.id.tablelongitude);
        labellongitude = PopupLocation.findViewById(R.id.labellongitude);
        labelcolon3 = PopupLocation.findViewById(R.id.labelcolon3);
        longitudedetail = PopupLocation.findViewById(R.id.longitudedetail);
        tableaddress = PopupLocation.findViewById(R.id.tableaddress);
        labeladdress = PopupLocation.findViewById(R.id.labeladdress);
        labelcolon4 = PopupLocation.findViewById(R.id.labelcolon4);
        addressdetail = PopupLocation.findViewById(R.id.addressdetail);

        // The current time is formatted and parsed straight back, giving the instant shown below
        // as month abbreviation, two-digit day, year and 12-hour time with AM/PM.
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date dateObj = null;
        try {
            dateObj = curFormater.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat dateFormatNeeded = new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.getDefault());

        String summary = "<font color=#cc2311>" + dateFormatNeeded.format(dateObj) + "</font>";
        String summary1 = "<font color=#cc2311>" + DisplayLatitude + "</font>";
        String summary2 = "<font color=#cc2311>" + DisplayLongitude + "</font>";

        // These labels are fixed English text, unlike the localized strings used elsewhere.
        labelcheckin.setText("Check Out");
        labellatitude.setText("Latitude");
        labellongitude.setText("Longitude");
        labeladdress.setText("Address");

        checkindetail.setText(Html.fromHtml(summary));
        latitudedetail.setText(Html.fromHtml(summary1));
        longitudedetail.setText(Html.fromHtml(summary2));
        addressdetail.setText(DisplayAddress);

        Handler handler = new Handler();
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancels the pending 3-second redirect so the login screen is not started and
                // finish() not run a second time.
                handler.removeCallbacksAndMessages(null);
                Intent in = new Intent(DayWiseMyDayPlanActivity.this.getApplicationContext(), LoginActivity.class);
                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                startActivity(in);
                finish();
            }
        });

        // Runs unless the close button removed it first; it clears the login status just like the
        // button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent in = new Intent(DayWiseMyDayPlanActivity.this.getApplicationContext(), LoginActivity.class);
                Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
                startActivity(in);
                finish();
            }
        }, 3000);
        anim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_rotate);
        PopupLocation.findViewById(R.id.locationicon).startAnimation(anim);

        // A dim amount of 0 leaves the screen behind undimmed while FLAG_BLUR_BEHIND is added; the
        // popup cannot be cancelled, so the timer or the close button ends it.
        WindowManager.LayoutParams layoutParams = PopupLocation.getWindow().getAttributes();
        layoutParams.dimAmount = 0.0f;
        PopupLocation.getWindow().setAttributes(layoutParams);
        PopupLocation.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        PopupLocation.setCancelable(false);
        PopupLocation.show();
    }
}
