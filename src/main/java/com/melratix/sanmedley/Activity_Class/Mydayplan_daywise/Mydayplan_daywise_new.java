/*
 * Builds and saves today's work plan for the logged-in field user: work type, headquarter for
 * designations other than MR, cluster, customers and a remark. Setup reads the login record and
 * master lists cached in SQLite, splits each into parallel name and id lists, then fills the
 * fields from the cached plan or from one fetched by today_tpplan. The pickers read those lists
 * and write each choice into fields, statics and Dcrdatas; choosing a headquarter may sync that
 * headquarter's masters through getmasdatas. Saving runs through onClick and daysavenew, and, if
 * the server refuses, through showalert and today_tpchangeplan. The drawer adds navigation and a
 * check-out that posts attendance or queues it offline.
 */
package com.melratix.sanmedley.Activity_Class.Mydayplan_daywise;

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
import android.view.LayoutInflater;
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

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the drawer's item listener, as the click listener for the save button only, and as a
 * LocationListener whose GPS updates are registered by check_outdata and removed in onDestroy.
 */
public class Mydayplan_daywise_new extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, LocationListener {

    NavigationView navigationView;
    /**
     * These fields act as pickers: a click opens a dialog, and saving later maps the shown text
     * back to an id by name, so when two entries share a name the last one matched wins.
     */
    EditText et_worktype, et_clustrers, et_hq, et_type, et_day_doctor, et_add_day_doctor;
    /**
     * Raw JSON of the stored login record. Several methods reload it from SQLite before parsing it
     * into CustomerMeList, so it always holds the result of the most recent read.
     */
    String curval = null;
    RelativeLayout parentlay;
    Multicheckadapter muladapter;
    /**
     * Preference file holding Name, set to "1" whenever the user leaves through logout or
     * check-out; statusky, set to the FWFlg of the last saved plan; and the checkinkey and
     * countkey entries written elsewhere in this class.
     */
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";
    public static final String statusky = "statusKey";
    SharedPreferences sharedpreferencess;
    TextView plantime, checkintxt, checkouttxt;
    TextView timer;
    String sfcode = "";
    ArrayAdapter<String> adapter1;
    GPSTracker gpsTrack;
    TextView tv_name, tv_details, tv_number;
    public HomeActivity activity;
    APIInterface apiService;
    List<CustomerMe> CustomerMeList;

    /**
     * Static, so they are shared across instances. location() and location1() first reset them to
     * "" and then fill them from GPSTracker, and daysavenew overwrites them again before sending,
     * so the pair that goes out with a plan is read at save time, as "lat:long".
     */
    static String selLat = "0.0";
    static String selLong = "0.0";
    /**
     * TPFLAG and its static copy TPFLAG1 hold the TpVwFlg of the last plan row parsed. TPFLAG
     * decides whether the cluster field is locked under the deviation setting; TPFLAG1 is read
     * again in daysavenew.
     */
    int TPFLAG = 1;
    public static int TPFLAG1;
    /**
     * devflg of the last plan row parsed. It is 0 when the row has no such key, since optInt
     * defaults to 0.
     */
    public static int DEV_TP;
    String sfcode_sp = "";
    /**
     * Counts finished master sync callbacks, counting successes and failures alike. It returns to
     * 0 once it reaches the size of list.
     */
    int sync_count = 0;
    /**
     * Descriptors of the master tables that getmasdatas syncs. Their count is the target
     * sync_count must reach before touch input comes back.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    /**
     * worktype_list keeps one Mydayplanclass per work type, with id, name and FWFlg. The pickers
     * and the save path read the parallel string lists below instead.
     */
    ArrayList<Mydayplanclass> worktype_list = new ArrayList<>();
    ArrayList<Mydayplanclass> cluster_list = new ArrayList<>();
    ArrayList<Mydayplanclass> hq_list = new ArrayList<>();
    /**
     * Sales force code of the chosen headquarter. For designations other than MR it selects which
     * doctor_master_ key showalertdoc reads. It stays null until a plan row or the headquarter
     * picker sets it.
     */
    public static String hd_sfcode;
    /**
     * A value of 1 means showalerthq has already loaded the chosen headquarter's towns, so
     * showalertclust keeps that list. Any other value, including the initial 0, makes
     * showalertclust reload the full list for the sales force code in shared preferences.
     */
    public static int Clust_status;

    String str_sfcode = "";
    /**
     * worktype_list1, worktype_list1id, worktype_list1flag and TerrSlFlg_list are filled together
     * by parseJsonData, one entry per work type, so the same index gives the name, id, FWFlg and
     * TerrSlFlg of one row.
     */
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1cat = new ArrayList<>();
    ArrayList<String> cluster_list1town = new ArrayList<>();

    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    /**
     * Filled only when the category setting is "0". Its indices therefore line up with the other
     * work type lists only under that setting.
     */
    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    ArrayList<String> cluster_list1flag = new ArrayList<>();
    /**
     * hq_list1 and hq_list1id share indices: the name and sales force code of each headquarter in
     * the headquaters_master cache.
     */
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    String strcode = "";
    /**
     * type_list1 and type_list1id back the two-entry type picker; showalerttype clears type_list1
     * and refills it on each opening.
     */
    ArrayList<String> type_list1 = new ArrayList<>();
    ArrayList<String> type_list1id = new ArrayList<>();
    /**
     * Plan view flag sent as TpVwFlg: "0" when the deviation switch is on, "1" otherwise.
     * daysavenew recomputes it from the switch before every save, so the value set by the switch
     * listener is only an interim one.
     */
    String tp_flag = "0";
    String tablename = "";
    String KeyName = "";
    int i = 0;
    /**
     * cluster_listnew and cluster_listidnew mirror every town parsed, whether or not the town
     * passed a filter. hq_listnew and hq_listidnew mirror the headquarter lists.
     */
    ArrayList<String> cluster_listnew = new ArrayList<>();
    ArrayList<String> cluster_listidnew = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
    ArrayList<String> hq_listidnew = new ArrayList<>();
    /**
     * cluster_id and clustername hold the cluster that daysavenew sends. Both are "" for work
     * types whose FWFlg is not "F".
     */
    String cluster_id, clustername, cluster_name, clusterid;
    Animation anim;
    TextView checkindetail, latitudedetail, longitudedetail, addressdetail;
    public LocationManager mLocationManager;
    public Criteria criteria;
    public String bestProvider;
    double mLongitude, mLatitude;
    String WtypCat_plan = "";
    /**
     * Category setting read from shared preferences in onCreate. A value of "0" turns on work type
     * categories and category-filtered cluster lists.
     */
    public static String Catneed;
    String str = "";
    boolean fromTp = false;
    EditText day_remark;
    Button save;
    ImageView iv_back;
    CardView card_view_hq, card_view_cluster, card_view_doctor, card_deviate, Card_view_cat;
    LinearLayout ll_tool1, ll_tool2, checkinlay, checkinemmpty, ll_remarks;
    GifImageView locationicon;

    TableRow tablecheckin, tablelatitude, tablelongitude, tableaddress;
    RelativeLayout parentrel;
    LinearLayout linear1, linear2;

    TextView labelcheckin, labellatitude, labellongitude, labeladdress, labelcolon1, labelcolon2, labelcolon3, labelcolon4, tv_clustercap, doctor_caption, notetxt;
    Location locationGPS;
    Location final_loc;
    Location gps_loc;
    Location network_loc;
    Dialog PopupLocation;
    public static String HeadquaterfromTp = "";
    Switch switchButton;
    /**
     * clusterid of the last plan row parsed, kept in a static.
     */
    public static String clusters1 = "";
    SQLite sqlite;
    /**
     * PLAN_ID extra. A value of "1" shows the back button and locks the drawer; any other value
     * sets up the drawer, its header and its menu.
     */
    String planid = "";

    ArrayList<String> clusterlist = new ArrayList<>();
    ArrayList<String> clusterlistid = new ArrayList<>();
    String Dy_remark;
    String name = "";
    String detail = "";
    String phonenumber = "";
    /**
     * Sales force code sent as Tpheadquaters. It is the row's own SFCode when the row's FWFlg is
     * "N", and its subordinateid otherwise.
     */
    public static String subordinateid1 = "";
    String worktypeid, worktype;
    String Hq_value, Cl_value, Wk_value;
    String doc_list = "";
    /**
     * Id, name and FWFlg of the chosen work type. The work type picker sets them, and daysavenew
     * sets id_plan and flag_plan again from the field text.
     */
    String id_plan, name_plan, flag_plan;
    String work_typestatus;
    String remark;
    /**
     * A value of 1 makes showalertdoc reuse the current customer list; any other value reloads the
     * list from the cache first. A plan row or the deviation switch sets it to 2.
     */
    public static int doctor_status;
    String strClustID;
    /**
     * Ids of the chosen main customers, each followed by a comma, such as "12,34,". Parsers test
     * membership by searching a comma plus this text for ",id,"; ",12,34," contains ",12," but
     * ",112,34," does not, so "12" is not matched inside "112".
     */
    String strDocID = "";
    String strDocName = "";
    /**
     * Town type filter, set by showalerttype to "V," or "K,". It stays "" until then.
     */
    public static String strcategory = "";

    /**
     * WtypCat of the chosen work type. "EX" is turned into "HQ" before cluster filtering.
     */
    public static String strtowncategory = "";
    /**
     * Items the customer adapter has reported as added and not removed. The Done handlers only
     * test its size; the names they show come from each item's isChecked() instead.
     */
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    /**
     * Static copy of listSelectedDoc, taken when a customer dialog closes with Done.
     */
    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    /**
     * Backing list of the customer adapter. filter() rewrites it in place, and because the adapter
     * holds this same list, it sees every change.
     */
    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();

    /**
     * Snapshot of the last parsed customer list. parseJsonDatamydaypaln1 uses it to turn planned
     * customer ids into names.
     */
    ArrayList<Multicheckclass> Doc_list_temp = new ArrayList<>();
    /**
     * Unfiltered copy of the last parsed customer list; filter() rebuilds Doc_list from it.
     */
    ArrayList<Multicheckclass> arrayList_doc = new ArrayList<>();
    ArrayList<Multicheckclass> adda = new ArrayList<>();
    ArrayList<String> doc_lists = new ArrayList<>();
    ArrayList<String> doc_list2 = new ArrayList<>();
    ArrayList<String> doc_list3 = new ArrayList<>();
    ArrayList<String> doc_spect = new ArrayList<>();
    ArrayList<String> doc_cat = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> doc_listid2 = new ArrayList<>();
    ArrayList<String> doc_listid3 = new ArrayList<>();

    /**
     * strDocID1 and strDocName1 hold the additional customers picked in showalertdoc1, in the same
     * comma-terminated form as strDocID.
     */
    String strClustID1, strDocID1, strDocName1;
    /**
     * Context wrapped by LocaleHelper in the chosen language. resources comes from it and supplies
     * every localized string, so onCreate sets both before any method reads resources.
     */
    Context Context;
    /**
     * Bar shown while getmasdatas runs; it is hidden again once every callback has been counted.
     */
    ProgressBar mProgressDialog1;
    Resources resources;
    /**
     * Filled from reverse geocoding in check_outdata and shown by DisplayLocation. They stay ""
     * when no address comes back.
     */
    String DisplayLatitude = "";
    String DisplayLongitude = "";
    String DisplayAddress = "";

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so turning off automatic time or automatic time zone
        // while away opens the warning screen again, carrying the warning text as an extra.
        super.onResume();
        Boolean isTimeAutomaticEnabled = isTimeAutomatic(Mydayplan_daywise_new.this);
        Boolean isTimeZoneAutomaticEnabled = isTimeZoneAutomatic(Mydayplan_daywise_new.this);
        if (!isTimeAutomaticEnabled || !isTimeZoneAutomaticEnabled) {
            startActivity(new Intent(Mydayplan_daywise_new.this, Mock_locationActivity.class).putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off)));
        }
    }

    /**
     * Reads AUTO_TIME from global settings with a fallback of 0, so a missing setting counts as
     * off.
     */
    public static boolean isTimeAutomatic(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    /**
     * Makes the same test for AUTO_TIME_ZONE, also treating a missing setting as off.
     */
    public boolean isTimeZoneAutomatic(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Puts a fixed entry into the bundle before super saves the view state, so the saved
        // bundle is never empty.
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydayplan_appaswami);
        PopupLocation = new Dialog(this);
        String langpref = "";
        // The language comes from the "Preference" file, and an empty value falls back to English.
        // selected() switches the activity's configuration, and the LocaleHelper context then
        // supplies the resources used for every later string.
        SharedPreferences prefs = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        langpref = prefs.getString("language_string", "");
        if (!langpref.equals("")) {
            Log.d("conflang", langpref);
            selected(langpref);
            Context = LocaleHelper.setLocale(this, langpref);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        mProgressDialog1 = findViewById(R.id.progress_hq);
        sqlite = new SQLite(Mydayplan_daywise_new.this);
        // Read only once, here; a later change to the setting only takes effect the next time the
        // screen is created.
        Catneed = Shared_Preference_Common.getCatneedFromSP(Mydayplan_daywise_new.this);
        iv_back = findViewById(R.id.back_btnmdp);

        et_worktype = findViewById(R.id.et_day_worktype);
        et_type = findViewById(R.id.et_day_type);
        et_clustrers = findViewById(R.id.et_day_cluster);
        et_day_doctor = findViewById(R.id.et_day_doctor);

        et_add_day_doctor = findViewById(R.id.et_day_add_doctor);
        et_hq = findViewById(R.id.et_day_hq);

        switchButton = findViewById(R.id.switchButton);
        card_deviate = findViewById(R.id.card_view_deviate);

        card_view_hq = findViewById(R.id.card_view_hq);
        Card_view_cat = findViewById(R.id.card_view_cat);
        // The extra must be present, because the log call and the equals test below need a
        // non-null value.
        planid = getIntent().getStringExtra("PLAN_ID");

        card_view_cluster = findViewById(R.id.card_view_cluster);
        card_view_doctor = findViewById(R.id.card_view_doctor);
        ll_tool1 = findViewById(R.id.toolbarheadmdp);
        ll_tool2 = findViewById(R.id.toolbarheadmdpnew);

        tv_clustercap = findViewById(R.id.Cluster_caption);
        doctor_caption = findViewById(R.id.doctor_caption);
        notetxt = findViewById(R.id.notetxt);
        tv_clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP(Mydayplan_daywise_new.this));
        et_clustrers.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(Mydayplan_daywise_new.this));

        sharedpreferencess = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        parentlay = (RelativeLayout) findViewById(R.id.parentlay);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        //Fetch Login Customer Details from SQLite
        Cursor get_tableShops = sqlite.FetchLoginDetails();
        // Only the first row's Log_Values column is read. With no row, curval stays null, fromJson
        // then returns null and the first CustomerMeList.get(0) fails, so a stored login record
        // with at least one entry is required.
        if (get_tableShops.moveToFirst()) {
            curval = get_tableShops.getString(get_tableShops.getColumnIndex("Log_Values"));
        }
        get_tableShops.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + type);
        CustomerMeList = gson.fromJson(curval, type);
        Log.d("PLAN_ID", planid);
        // PLAN_ID "1" opens the screen as a child: the back arrow is shown and the drawer is
        // locked closed. The header views, the menu and the check-in controls are bound only in
        // the else branch, so the code that uses them runs only there.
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
            View headerView = navigationView.getHeaderView(0);
            tv_name = (TextView) headerView.findViewById(R.id.profilename);
            tv_details = (TextView) headerView.findViewById(R.id.details);
            tv_number = (TextView) headerView.findViewById(R.id.phonenumber);
            checkinlay = (LinearLayout) headerView.findViewById(R.id.checkinlay);
            checkintxt = (TextView) headerView.findViewById(R.id.check_in);
            checkouttxt = (TextView) headerView.findViewById(R.id.check_out);
            //Fetch Login Customer Details from SP
            name = Shared_Preference_Common.getnameFromSP(this);
            detail = Shared_Preference_Common.getusernameFromSP(this);
            phonenumber = Shared_Preference_Common.getnameFromSP(this);
            //Assign Customer Details to Container
            tv_name.setText(name);
            tv_details.setText(detail);
            tv_number.setText("");
            // Only logs the text of every TextView under the root layout; it changes nothing on
            // screen.
            findViews(parentlay);
            // The same time check as onResume, also run here before the location reads.
            Boolean isTimeAutomaticEnabled = isTimeAutomatic(Mydayplan_daywise_new.this);
            Boolean isTimeZoneAutomaticEnabled = isTimeZoneAutomatic(Mydayplan_daywise_new.this);
            if (!isTimeAutomaticEnabled || !isTimeZoneAutomaticEnabled) {
                startActivity(new Intent(Mydayplan_daywise_new.this, Mock_locationActivity.class).putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off)));
            }
            // With geo check "0" the location is read twice at start. Each call clears selLat and
            // selLong before filling them, so the values of the second read are the ones kept.
            if (Shared_Preference_Common.getGeoChkFromSP(Mydayplan_daywise_new.this).equalsIgnoreCase("0")) {
                location();
                location1();
            }
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();

            navigationView.setNavigationItemSelectedListener(this);
            // Menu titles are set from the language-bound resources.
            updatenavigationbarcaption(menu);
            // Each feature flag from shared preferences uses "0" to mean the item is shown; any
            // other value hides the item.
            if (Shared_Preference_Common.gettpneedFromSP(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.tpentrynew).setVisible(true);
            } else {
                menu.findItem(R.id.tpentrynew).setVisible(false);
            }
            if (Shared_Preference_Common.gettravelDistance_Need(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.travel_dist).setVisible(true);
            } else {
                menu.findItem(R.id.travel_dist).setVisible(false);
            }
            if (Shared_Preference_Common.getrcpaFromSP(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.rcpanew).setVisible(true);
            } else {
                menu.findItem(R.id.rcpanew).setVisible(false);
            }

            CustomerMeList = gson.fromJson(curval, type);

            if (Shared_Preference_Common.getmissedneedFromSP(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.missed_date).setVisible(true);
            } else {
                menu.findItem(R.id.missed_date).setVisible(false);
            }
            Log.d("getDesigCode", CustomerMeList.get(0).getDesigCode());
            // Campaign approval appears only for designations other than MR, and only when the
            // campaign flag is "0".
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")
                    && Shared_Preference_Common.getcmpgnneedFromSP(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.camp_appr).setVisible(true);
            } else {
                menu.findItem(R.id.camp_appr).setVisible(false);
            }
            // Near-me is shown when geo check is "0", or otherwise when any one of the five
            // geofencing flags is "1". The refresh location item below follows the same rule.
            if (Shared_Preference_Common.getGeoChkFromSP(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.nearme).setVisible(true);
            } else {

                if (Shared_Preference_Common.getgeofencingneedFromSP(Mydayplan_daywise_new.this).equals("1")) {
                    menu.findItem(R.id.nearme).setVisible(true);
                } else if (Shared_Preference_Common.getgeofencingcheFromSP(Mydayplan_daywise_new.this).equals("1")) {

                    menu.findItem(R.id.nearme).setVisible(true);
                } else if (Shared_Preference_Common.getgeofencingstockFromSP(Mydayplan_daywise_new.this).equals("1")) {

                    menu.findItem(R.id.nearme).setVisible(true);
                } else if (Shared_Preference_Common.getgeofencingunlistedFromSP(Mydayplan_daywise_new.this).equals("1")) {

                    menu.findItem(R.id.nearme).setVisible(true);
                } else if (Shared_Preference_Common.getSp_geofencingcip(Mydayplan_daywise_new.this).equals("1")) {
                    menu.findItem(R.id.nearme).setVisible(true);
                } else {
                    menu.findItem(R.id.nearme).setVisible(false);
                }

            }
            if (Shared_Preference_Common.getGeoChkFromSP(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.refresh_location).setVisible(true);
            } else {

                if (Shared_Preference_Common.getgeofencingneedFromSP(Mydayplan_daywise_new.this).equals("1")) {
                    menu.findItem(R.id.refresh_location).setVisible(true);
                } else if (Shared_Preference_Common.getgeofencingcheFromSP(Mydayplan_daywise_new.this).equals("1")) {

                    menu.findItem(R.id.refresh_location).setVisible(true);
                } else if (Shared_Preference_Common.getgeofencingstockFromSP(Mydayplan_daywise_new.this).equals("1")) {

                    menu.findItem(R.id.refresh_location).setVisible(true);
                } else if (Shared_Preference_Common.getgeofencingunlistedFromSP(Mydayplan_daywise_new.this).equals("1")) {

                    menu.findItem(R.id.refresh_location).setVisible(true);
                } else if (Shared_Preference_Common.getSp_geofencingcip(Mydayplan_daywise_new.this).equals("1")) {
                    menu.findItem(R.id.refresh_location).setVisible(true);
                } else {
                    menu.findItem(R.id.refresh_location).setVisible(false);
                }
            }
            if (Shared_Preference_Common.getMis_expense(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.expense_entry).setVisible(true);
            } else {
                menu.findItem(R.id.expense_entry).setVisible(false);
            }

            if (Shared_Preference_Common.getfaq_need(Mydayplan_daywise_new.this).equals("0")) {
                menu.findItem(R.id.faq).setVisible(true);
            } else {
                menu.findItem(R.id.faq).setVisible(false);
            }
            // When the start and end of day flag is "0", the check-in and check-out row is shown
            // and today's start time is fetched. Otherwise the row keeps its space on screen but
            // is invisible.
            if (Shared_Preference_Common.getSp_SrtNdSP(Mydayplan_daywise_new.this).equals("0")) {
                checkinlay.setVisibility(View.VISIBLE);
                check_indata();
                Log.d("hhhh", "jkjkjk");
            } else {
                checkinlay.setVisibility(View.INVISIBLE);
            }

            // Tapping check-out in the header goes straight to check_outdata, while the logout
            // item asks for confirmation first through checkoutconformation.
            checkouttxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check_outdata();
                }
            });

            // The listeners set inside the try below replace these two. The replacement for the
            // additional customer field also insists on a main customer first. These versions stay
            // only if the try stops before it reaches them.
            et_day_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showalertdoc();
                }
            });
            et_add_day_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showalertdoc1();
                }
            });

        }
        Log.d("getsfcodeFromSP", Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
        plantime = (TextView) findViewById(R.id.onlystarttimer);

        // HH gives the 24-hour clock and a adds the AM/PM marker, so two in the afternoon shows as
        // "14:00 PM".
        SimpleDateFormat format2 = new SimpleDateFormat("HH:mm a", Locale.ENGLISH);
        String localTime = format2.format(new Date());

        plantime.setText(localTime);
        save = findViewById(R.id.mydaysave);
        day_remark = findViewById(R.id.dayremark);

        Log.d("tableValues1", getvalues("tourplan_current") + " " + Shared_Preference_Common.getclusternameFromSP(Mydayplan_daywise_new.this));

        // Opens the home screen on top of this one; this activity is not finished.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Mydayplan_daywise_new.this, HomeActivity.class);
                startActivity(i);
            }
        });

        try {

            // getvalues returns "" when the key has no row, and a sync reply whose body was null
            // was stored as the text "null", so both count as missing. Adding a blank entry makes
            // the picker show one empty row.
            String tp_curr = getvalues("mas_worktype");
            if (tp_curr != null && !tp_curr.isEmpty() && !tp_curr.equals("null")) {
                parseJsonData(tp_curr);

            } else {
                worktype_list1.add("");
            }
            // The customer master is stored per sales force code, under doctor_master_ plus the
            // code held in shared preferences. Parsing it now fills Doc_list_temp, which the plan
            // parser needs in order to turn planned ids into names.
            String tp_docmast = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
            if (tp_docmast != null && !tp_docmast.isEmpty() && !tp_docmast.equals("null")) {
                parsejsondoc(tp_docmast);
            } else {
                doc_lists.add("");
            }

            Log.d("Maydayplan", "mmopl");
            // Designations other than MR see the headquarter card. today_tpplan is asynchronous,
            // so the cached plan parsed further down fills the fields first, and each network
            // reply later parses again over them. This branch can issue up to three such requests.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                card_view_hq.setVisibility(View.VISIBLE);
                today_tpplan();
                // headquaters_master is keyed without a sales force code. Its names and codes fill
                // hq_list1 and hq_list1id, which the plan parser needs to show the headquarter
                // name.
                String tp_hosiptal_master = getvalues("headquaters_master");
                Log.d("hospital_master", getvalues("headquaters_master"));
                if (tp_hosiptal_master != null && !tp_hosiptal_master.isEmpty() && !tp_hosiptal_master.equals("null")) {
                    parseJsonData_hq(tp_hosiptal_master);

                } else {
                    hq_list1.add("");
                }

                Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                // Town list keyed by the sales force code held in shared preferences. Without it
                // the cluster picker shows one blank row.
                String clustspin_list = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                Log.d("clustspin_list22", clustspin_list);
                if (clustspin_list != null && !clustspin_list.isEmpty() && !clustspin_list.equals("null")) {
                    parseJsonData_cluster1(clustspin_list);
                } else {
                    cluster_list1.add("");
                }

                String mydayplan = getvalues("mypln");
                if (mydayplan != null && !mydayplan.isEmpty() && !mydayplan.equals("null")) {
                    Log.d("mydayplan111111", mydayplan);
                    parseJsonDatamydaypaln1(mydayplan);
                } else {
                    today_tpplan();
                }

                et_hq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showalerthq();
                    }
                });
                // Online, the stored plan date decides what happens. An empty date fetches the
                // plan. Otherwise parse reads only the leading yyyy-MM-dd of each value, so the
                // two timestamps compare by day: the same day reuses the cached plan and falls
                // back to a fetch when that plan is missing, while any other day fetches.
                if (isNetworkConnected()) {
                    Log.d("", "");
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formatted = sdf.format(cal.getTime());
                    if (Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this).equals("")) {
                        today_tpplan();
                    } else {
                        Log.d("DATE", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this) + "," + formatted);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // A stored date that does not start in yyyy-MM-dd form throws
                        // ParseException. The outer catch takes it, so the listeners set after
                        // this point are not attached.
                        Date date1 = dateFormat.parse(Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this));
                        Date date3 = dateFormat.parse(formatted);
                        if (date1.compareTo(date3) == 0) {
                            String mydayplan1 = getvalues("mypln");
                            if (mydayplan1 != null && !mydayplan1.isEmpty() && !mydayplan1.equals("null")) {
                                Log.d("mydayplan111111", mydayplan1);
                                parseJsonDatamydaypaln1(mydayplan1);
                            } else {
                                today_tpplan();

                            }
                        } else {
                            today_tpplan();
                        }

                    }
                } else {
                    // Offline, only the cached plan is used, after a toast asking to turn on the
                    // internet.
                    Toast.makeText(this, resources.getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                    String mydayplan1 = getvalues("mypln");
                    if (mydayplan1 != null && !mydayplan1.isEmpty() && !mydayplan1.equals("null")) {
                        Log.d("mydayplan", mydayplan1);
                        parseJsonDatamydaypaln1(mydayplan1);
                    }
                }

            } else {
                // For MR the user is their own headquarter: the card is hidden and
                // Dcrdatas.hdid_sfcode takes the login SFCode.
                card_view_hq.setVisibility(View.GONE);
                Dcrdatas.hdid_sfcode = CustomerMeList.get(0).getSFCode();

                Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                String clustspin_list = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                Log.d("clustspin_list11", clustspin_list);
                if (clustspin_list != null && !clustspin_list.isEmpty() && !clustspin_list.equals("null")) {
                    parseJsonData_cluster1(clustspin_list);
                } else {
                    cluster_list1.add("");
                }

                // The same date rule as in the branch above applies. Offline, this branch only
                // shows the toast and does not parse the cached plan.
                if (isNetworkConnected()) {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String formatted = sdf.format(cal.getTime());

                    if (Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this).equals("")) {
                        today_tpplan();
                    } else {

                        Log.d("DATE", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this) + "," + formatted);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Date date1 = dateFormat.parse(Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this));
                        Date date3 = dateFormat.parse(formatted);

                        if (date1.compareTo(date3) == 0) {

                            String mydayplan = getvalues("mypln");
                            if (mydayplan != null && !mydayplan.isEmpty() && !mydayplan.equals("null")) {
                                Log.d("mydayplan22222", mydayplan);
                                parseJsonDatamydaypaln1(mydayplan);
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
            }

            et_clustrers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    showalertclust();

                }
            });

            // switch between the tour plan and a deviation plan
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Deviation on: the full town list replaces any filtered one, and both
                    // statuses are set to 2, so the cluster and customer pickers reload their
                    // lists the next time they open.
                    if (isChecked) {
                        String clustspin_list1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                        Log.d("clustspin_list22", clustspin_list1);
                        if (clustspin_list1 != null && !clustspin_list1.isEmpty() && !clustspin_list1.equals("null")) {
                            parseJsonData_cluster1(clustspin_list1);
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
                        // Deviation off: the cached plan is parsed again. With no cached plan the
                        // cluster field stays locked until the switch changes again.
                        String mydayplan = getvalues("mypln");
                        if (mydayplan != null && !mydayplan.isEmpty() && !mydayplan.equals("null")) {
                            Log.d("mydayplan111111", mydayplan);
                            parseJsonDatamydaypaln1(mydayplan);
                            et_clustrers.setEnabled(true);
                            et_worktype.setEnabled(true);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(true);
                            }

                        } else {

                            et_clustrers.setEnabled(false);
                            et_worktype.setEnabled(true);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(true);
                            }
                        }

                        et_clustrers.setHint("Select " + Shared_Preference_Common.getclusterCaptionFromSP(Mydayplan_daywise_new.this));
                        tp_flag = "1";
                    }
                }
            });

            et_worktype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showalertworktype();
                }
            });

            et_day_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showalertdoc();
                }
            });

            et_add_day_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Additional customers can only be added after a main customer has been
                    // picked.
                    if (et_day_doctor.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(Mydayplan_daywise_new.this.getApplicationContext(), "Select Customer", Toast.LENGTH_SHORT).show();

                    } else {
                        showalertdoc1();
                    }
                }
            });
            // Save goes to onClick, which checks the view id before saving.
            save.setOnClickListener(this);
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
        }
        // The live tracking service runs with the day's screen; it sends only while tracking is on.
        startLocationservice();
    }

    /**
     * Switches the activity resources to the given language code by replacing the configuration
     * locale in place.
     */
    public void selected(String sele) {
        //  for changing the language
        Locale locale = new Locale(sele);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Fetches today's plan rows from vwMyDayPlan. The query's sfCode comes from shared
     * preferences, while rSF and divisionCode come from the login record. The column aliases
     * rename sf_member_code to subordinateid and cluster to clusterid, which are the names
     * parseJsonDatamydaypaln1 reads. The dialog cannot be cancelled, so every path below dismisses
     * it.
     */
    private void today_tpplan() {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        try {

            Cursor get_tableShops1 = new SQLite(this).FetchLoginDetails();
            String curval = null;
            if (get_tableShops1.moveToFirst()) {
                curval = get_tableShops1.getString(get_tableShops1.getColumnIndex("Log_Values"));
            }
            get_tableShops1.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList1 = gson.fromJson(curval, type);

            Log.d("CustomerMeListDataSF11", CustomerMeList1.get(0).getSFCode() + " " + CustomerMeList1.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "table/list");
            QryParam.put("divisionCode", CustomerMeList1.get(0).getDivisionCode());
            QryParam.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
            QryParam.put("rSF", CustomerMeList1.get(0).getSFCode());
            QryParam.put("orderBy", "");
            JSONObject paramObject = new JSONObject();

            try {

                paramObject.put("tableName", "vwMyDayPlan");
                paramObject.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
                Log.d("doctor", paramObject.toString());

                Call<JsonArray> productsCall = apii.getDataAsJArray(AppConfig.getSyncurl(), QryParam, paramObject.toString());
                Log.d("edit Request", QryParam + CustomerMeList1.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", paramObject.toString());

                productsCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 reach the parser. Other codes and failures leave the
                        // fields as they were.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatamydaypaln1(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("mydayplan:Failure", t.toString());

                    }
                });
            } catch (JSONException e) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }

        } catch (Exception e) {

            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Applies plan rows to the screen. Each row overwrites the statics, Dcrdatas and the stored
     * plan, so with several rows the last one wins, and the fields are filled once after the loop
     * from those last values. An empty array changes nothing.
     */
    private void parseJsonDatamydaypaln1(String json) {
        try {
            Log.d("jsonResponsedaypaln2222", json);
            String worktypeid = "", worktypenew = "", cluster = "", clustername = "";
            String subordinateid = "", remarks = "";
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatted = sdf.format(cal.getTime());
            try {
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject paln = jsonArray.getJSONObject(i);
                        String SFCode = paln.optString("SFCode");
                        worktypeid = paln.optString("worktype");
                        worktypenew = paln.optString("WTNm");
                        String fwflg = paln.optString("FWFlg");
                        subordinateid = paln.optString("subordinateid");
                        // FWFlg "N" makes the row's own SFCode the headquarter; any other value
                        // makes it the row's subordinateid.
                        if (fwflg.equals("N")) {
                            subordinateid1 = SFCode;
                        } else {
                            subordinateid1 = subordinateid;
                        }
                        // Designations other than MR take the row's subordinate as the chosen
                        // headquarter, which showalertdoc then uses for the customer list.
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            hd_sfcode = subordinateid;
                        }

                        cluster = paln.optString("clusterid");
                        clusters1 = cluster;

                        clustername = paln.optString("clstrName");
                        remarks = paln.optString("remarks");
                        paln.optString("HQNm");

                        DEV_TP = paln.optInt("devflg");
                        // A missing TpVwFlg gives 0 through optInt, which leaves the cluster field
                        // editable under the deviation setting.
                        TPFLAG1 = TPFLAG = paln.optInt("TpVwFlg");

                        // The tour plan customers, cluster and work type are copied only when
                        // today is marked as planned ("0"). Otherwise they are cleared, so nothing
                        // carried over in Dcrdatas is sent with a save.
                        if (Shared_Preference_Common.getcurrentday_tpplanned(Mydayplan_daywise_new.this).equals("0")) {
                            Dcrdatas.tpdoctor = paln.optString("TP_Doctor");
                            Dcrdatas.tpcluster = paln.optString("TP_cluster");
                            Dcrdatas.tpworktype = paln.optString("TP_worktype");
                        } else {
                            Dcrdatas.tpdoctor = "";
                            Dcrdatas.tpcluster = "";
                            Dcrdatas.tpworktype = "";
                        }
                        Log.d("doctp", doc_list);

                        Log.d("cluster", clustername + " " + cluster + "  " + SFCode + " " + subordinateid1 + " " + fwflg);
                        // Each row is stored at once with the current timestamp, before any field
                        // on screen changes.
                        Shared_Preference_Common.putMydayplanInfoToSP(Mydayplan_daywise_new.this, worktypeid, worktypenew, cluster, clustername, subordinateid1, formatted, TPFLAG, Dcrdatas.tpdoctor, true);
                        Log.d("tbbas44", Shared_Preference_Common.getSp_TPbasedDCR(Mydayplan_daywise_new.this) + "---" + Shared_Preference_Common.getTPDCR_DeviationFromSP(Mydayplan_daywise_new.this) + "\n" + TPFLAG);

                    }

                    if (Shared_Preference_Common.getcurrentday_tpplanned(Mydayplan_daywise_new.this).equals("0")) {
                        et_clustrers.setText(clustername);

                        // Doc_list is emptied here; the customer picker refills it unless
                        // doctor_status is 1.
                        Doc_list.clear();
                        String doctlistname = "";
                        // Planned ids are matched against Doc_list_temp. For TP_Doctor "12,34,"
                        // split drops the trailing empty piece and gives 12 and 34; each id found
                        // appends its name and a comma, so the field reads "A,B,". Ids missing
                        // from the parsed list are left out of the text, while strDocID keeps the
                        // full id list.
                        String[] doctplan = Dcrdatas.tpdoctor.split(",");
                        for (int k = 0; k < doctplan.length; k++) {
                            Log.d("doc_tp", doctplan[k]);

                            for (int l = 0; l < Doc_list_temp.size(); l++) {

                                if (doctplan[k].equals(Doc_list_temp.get(l).getStrid())) {
                                    doctlistname = doctlistname + Doc_list_temp.get(l).getStrname() + ",";
                                    et_day_doctor.setText(doctlistname);
                                    strDocID = Dcrdatas.tpdoctor;
                                    doctor_status = 2;

                                }
                            }
                        }

                        day_remark.setText(remarks);

                        // The work type is found by id, ignoring case. TerrSlFlg "Y" shows the
                        // customer card, plus the headquarter card for designations other than MR;
                        // any other value hides both. The cluster card is hidden either way.
                        for (int k = 0; k < worktype_list1id.size(); k++) {
                            Log.d("worktype_list1id", worktype_list1id.get(k));
                            if (worktypeid.equalsIgnoreCase(worktype_list1id.get(k))) {
                                et_worktype.setText(worktype_list1.get(k));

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
                            }
                        }
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            // The headquarter name is looked up by the row's subordinateid. With
                            // no match the field keeps its current text.
                            for (int k = 0; k < hq_list1.size(); k++) {
                                Log.d("subid", String.valueOf(subordinateid.equals(hq_list1id.get(k))));
                                if (subordinateid.equals(hq_list1id.get(k))) {
                                    et_hq.setText(hq_list1.get(k));

                                }
                            }
                            et_hq.setEnabled(true);
                        }
                        et_worktype.setEnabled(true);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setEnabled(true);
                        }
                        et_clustrers.setEnabled(true);

                    } else {

                        et_worktype.setEnabled(true);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setEnabled(true);
                        }
                        et_clustrers.setEnabled(true);

                        Log.d("msgh", cluster + "--" + clustername);

                        // With several clusters only the first name is shown, so "A,B" shows "A".
                        if (!cluster.contains(",") && !clustername.contains(",")) {
                            et_clustrers.setText(clustername);

                        } else {

                            String[] cluste = clustername.split(",");
                            et_clustrers.setText(cluste[0]);
                        }

                        day_remark.setText(remarks);
                        for (int k = 0; k < worktype_list1id.size(); k++) {
                            Log.d("worktype_list1id", worktype_list1id.get(k));
                            if (worktypeid.equalsIgnoreCase(worktype_list1id.get(k))) {
                                et_worktype.setText(worktype_list1.get(k));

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
                            }
                        }
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            for (int k = 0; k < hq_list1.size(); k++) {
                                Log.d("subid", String.valueOf(subordinateid.equals(hq_list1id.get(k))));
                                if (subordinateid.equals(hq_list1id.get(k))) {
                                    et_hq.setText(hq_list1.get(k));

                                }
                            }

                        }
                    }

                    // Under deviation setting "0", a plan whose TpVwFlg is 1 or more locks the
                    // cluster field, and any other plan leaves it editable. The deviation card is
                    // hidden in both cases.
                    if (Shared_Preference_Common.getTPDCR_DeviationFromSP(Mydayplan_daywise_new.this).equals("0")) {
                        if (TPFLAG >= 1) {
                            et_worktype.setEnabled(true);
                            et_clustrers.setEnabled(false);
                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                et_hq.setEnabled(true);
                            }
                            card_deviate.setVisibility(View.GONE);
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
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        // The customer field must be filled for every work type, including those that hide the
        // customer card.
        if (v.getId() == R.id.mydaysave) {
            if (et_day_doctor.getText().toString().isEmpty()) {
                Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(Mydayplan_daywise_new.this), Toast.LENGTH_SHORT).show();
            } else {

                // The headquarter code is found by exact name, and the last match wins. With no
                // match, sfcode keeps its previous value, which is "" on first use.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    for (int k = 0; k < hq_list1.size(); k++) {
                        if (et_hq.getText().toString().equals(hq_list1.get(k))) {
                            sfcode = hq_list1id.get(k);

                        }
                    }

                } else {
                    sfcode = CustomerMeList.get(0).getSFCode();
                }
                Log.d("sfcode", sfcode);
                // This first save is sent with InsMode "0"; showalert later resends with "1" or
                // "2".
                daysavenew(sfcode, "0");

            }

        }
    }

    /**
     * True when the system reports an active default network; getActiveNetworkInfo returns null
     * when there is none.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Reads the first Master_Sync_Values stored under the key and closes the cursor. It returns ""
     * when the key has no row and never returns null.
     */
    public String getvalues(String key) {
        Cursor get_tableShops = sqlite.getAllMasterSyncData(key);
        String tableValue;
        if (get_tableShops.moveToFirst()) {
            tableValue = get_tableShops.getString(get_tableShops.getColumnIndex("Master_Sync_Values"));
            Log.d(key, tableValue);
        } else {
            tableValue = "";
        }
        get_tableShops.close();

        Log.d("111111111", tableValue);
        return tableValue;
    }

    /**
     * Syncs the master tables for a chosen headquarter. The window stops taking touches and the
     * bar shows, list is rebuilt with the descriptors below, and one request per descriptor is
     * sent at once. Touch comes back in getdetails once as many callbacks as list entries have
     * arrived.
     */
    public void getmasdatas(String hq_datasf1) {

        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            // block touches while the masters are synced
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            list.clear();
            // Descriptors whose getSfCode() returns "1" are stored per headquarter, under their
            // key, an underscore and the code. The others overwrite the shared key.
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Tour Plan", "TourPlan", "table/list", "0", "vwTourPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Missed Dates", "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Quiz", "quiz", "table/list", "0", "quiz", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Campaign", "campaign", "table/list", "0", "Campaign", "", "", "", "", "", "", ""));

            // All requests go out together, so their replies arrive in any order; each one is
            // counted in getdetails.
            for (int k = 0; k < list.size(); k++) {
                Log.d("getMastersyncKey", list.get(k).getMastersync_key());
                getdetails(list.get(k), hq_datasf1, list.get(k).getMastersync_key(), list.get(k).getSfCode());
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Plain alert with a single OK button, which only shows a toast.
     */
    public void alert(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                this).create();

        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(message);

        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(Mydayplan_daywise_new.this, "You clicked on OK", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    /**
     * Shown when the server answers a save with success false. Tapping outside does not close it.
     * The first option resends the plan with InsMode "2", the second with "1", and the third only
     * closes the dialog. The tour plan customer, cluster and work type travel as the last three
     * arguments.
     */
    public void showalert(final String sfcode, final String tp_flag, final String cluster_id, final String cluster_name,
                          final String worktypeid, final String worktype, final String tpdoctor, final String tpcluster, final String tpworktype) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        Log.d("worktype", worktypeid + " " + worktype);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_tp, null);
        dialogBuilder.setView(dialogView);

        final TextView btn_tpyes = (TextView) dialogView.findViewById(R.id.btn_tpyesholi);
        final TextView btn_tpyesover = (TextView) dialogView.findViewById(R.id.btn_tpyesover);
        final TextView btn_tpno = (TextView) dialogView.findViewById(R.id.btn_tpno);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setCancelable(false);

        btn_tpyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                today_tpchangeplan(sfcode, tp_flag, cluster_id, cluster_name, worktypeid, worktype, "2", tpdoctor, tpcluster, tpworktype, alertDialog);
            }
        });

        btn_tpyesover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                today_tpchangeplan(sfcode, tp_flag, cluster_id, cluster_name, worktypeid, worktype, "1", tpdoctor, tpcluster, tpworktype, alertDialog);
            }
        });

        btn_tpno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.cancel();

            }
        });
        alertDialog.show();
    }

    /**
     * Rebuilds the work type lists from the mas_worktype cache. worktype_list1WtypCat is only
     * appended to here, while the other lists are cleared first. A JSONException stops parsing and
     * keeps the rows read so far.
     */
    private void parseJsonData(String json) {

        try {

            Log.d("jsonResponse", json);
            try {
                JSONArray jsonArray = new JSONArray(json);
                worktype_list.clear();
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                TerrSlFlg_list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject paln = jsonArray.getJSONObject(i);
                    String worktypeid = paln.optString("id");
                    String worktype = paln.optString("name");
                    String fwflg = paln.optString("FWFlg");
                    String TerrSlFlg = paln.optString("TerrSlFlg");
                    Mydayplanclass mydayplanclass = new Mydayplanclass(worktypeid, worktype, fwflg);

                    Log.d("PLAN_ID", worktypeid + " " + worktype + " " + fwflg);
                    worktype_list.add(mydayplanclass);

                    worktype_list1.add(worktype);
                    worktype_list1id.add(worktypeid);
                    worktype_list1flag.add(fwflg);
                    TerrSlFlg_list.add(TerrSlFlg);

                    // The category is read per row only under setting "0"; showalertworktype reads
                    // it back with the same index.
                    if (Shared_Preference_Common.getCatneedFromSP(Mydayplan_daywise_new.this).equals("0")) {
                        String WtypCat = paln.optString("WtypCat");
                        worktype_list1WtypCat.add(WtypCat);
                    }

                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Fills the headquarter names and codes, and their copies in hq_listnew and hq_listidnew, from
     * the headquaters_master cache. Duplicate entries are kept.
     */
    private void parseJsonData_hq(String json) {

        try {
            try {
                JSONArray jsonArray = new JSONArray(json);
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject paln = jsonArray.getJSONObject(i);

                    String headquaterid = paln.optString("id");
                    String headquaterst = paln.optString("name");

                    hq_list1.add(headquaterst);
                    hq_list1id.add(headquaterid);
                    hq_listnew.add(headquaterst);
                    hq_listidnew.add(headquaterid);

                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Builds the cluster picker list from a town master. Under category setting "0" for MR, a town
     * is kept only when its Tcatv equals cluststr and its Town_category, with "EX" read as "HQ",
     * equals stateid, which must be "OS" or "HQ". For example, cluststr "V," with stateid "HQ"
     * keeps a town whose Tcatv is "V," and whose category is "EX". Otherwise every town is kept.
     */
    private void parseJsonData_cluster(String json, String cluststr, String stateid) {
        Log.d("parseJsonData_cluster", cluststr + "  " + stateid);
        try {
            try {
                JSONArray jsonArray = new JSONArray(json);
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_listnew.clear();
                cluster_listidnew.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject paln = jsonArray.getJSONObject(i);

                    String clusterid = paln.optString("id");
                    String clustername = paln.optString("name");
                    Log.d("Catneed", Catneed);

                    // strcategory stays "" until showalerttype sets it, so before that only towns
                    // with an empty Tcatv pass the filter.
                    if (Catneed.equals("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        String Tcatv = paln.optString("Tcatv");
                        String townCatgry = paln.optString("Town_category");

                        if (townCatgry.equals("EX")) {
                            townCatgry = "HQ";
                        }
                        cluster_list1cat.add(Tcatv);
                        cluster_list1town.add(townCatgry);

                        Log.e("Tcatvcluster", Tcatv + "- " + cluststr + " ,   " + townCatgry + " - " + stateid);
                        if (Tcatv.equals(cluststr) && stateid.equals("OS") && townCatgry.equals("OS")) {
                            cluster_list1.add(clustername);
                            cluster_list1id.add(clusterid);
                        } else if (Tcatv.equals(cluststr) && stateid.equals("HQ") && townCatgry.equals("HQ")) {
                            cluster_list1.add(clustername);
                            cluster_list1id.add(clusterid);
                        }
                    } else {
                        cluster_list1.add(clustername);
                        cluster_list1id.add(clusterid);
                    }

                    // The mirror lists always get every town, whether or not the town passed the
                    // filter.
                    cluster_listnew.add(clustername);
                    cluster_listidnew.add(clusterid);

                }

                if (i == 3) {
                    showalertclust();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fills the cluster lists with every town, unfiltered. clusterlist and clusterlistid are
     * appended to without being cleared.
     */
    private void parseJsonData_cluster1(String json) {

        try {

            try {
                JSONArray jsonArray = new JSONArray(json);
                cluster_list1.clear();
                cluster_list1id.clear();
                cluster_listnew.clear();
                cluster_listidnew.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject paln = jsonArray.getJSONObject(i);

                    String clusterid = paln.optString("id");
                    String clustername = paln.optString("name");

                    cluster_list1.add(clustername);
                    cluster_list1id.add(clusterid);

                    cluster_listnew.add(clustername);
                    cluster_listidnew.add(clusterid);

                    clusterlist.add(clustername);
                    clusterlistid.add(clusterid);

                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Requests one master table and caches the reply. With flag "1" the request's sfCode is the
     * headquarter code, otherwise the login SFCode; divisionCode and rSF always come from the
     * login record. The reply is stored as the Gson JSON of the body, so an empty body is stored
     * as "null", which the readers treat as missing.
     */
    public void getdetails(final MasterSyncNewModel orglist, String hq_datasf, final String tablename, String sfcodeFlag) {
        Log.d("hq_datasf", hq_datasf);
        try {

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            JSONObject objsync = new JSONObject();
            //Fetch Login Customer Details from SQLite
            Cursor get_tableshops = sqlite.FetchLoginDetails();
            if (get_tableshops.moveToFirst()) {
                curval = get_tableshops.getString(get_tableshops.getColumnIndex("Log_Values"));
            }
            get_tableshops.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);

            if (sfcodeFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;

            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();

            }
            Log.d("sfCode", strcode);

            try {
                Map<String, String> QryParam = new HashMap<>();
                QryParam.put("axn", orglist.getUrl());
                if (sfcodeFlag.equals("1")) {
                    QryParam.put("sfCode", hq_datasf);

                } else {
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                QryParam.put("orderBy", orglist.getOrderBy());
                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                objsync.put("tableName", orglist.getTableName());
                objsync.put("coloumns", orglist.getColoumns());
                // For vwMyDayPlan the body carries only tableName and coloumns; every other table
                // also sends its filters, order and division.
                if (!orglist.getTableName().equals("vwMyDayPlan")) {
                    objsync.put("today", orglist.getToday());
                    objsync.put("where", orglist.getWhere());
                    objsync.put("or", orglist.getOr());
                    objsync.put("wt", orglist.getWt());
                    // An sfCode enters the body only for descriptors whose sfCode flag is empty.
                    if (orglist.getSfCode().equals("")) {
                        objsync.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    objsync.put("orderBy", orglist.getOrderBy());
                    objsync.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }

                System.out.println("Passing Querys" + QryParam.toString());
                System.out.println("Passing FormData" + objsync.toString());

                Log.d("paramObject", objsync.toString());
                Log.d("QryParam", QryParam.toString());

                Call<Object> call = apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, objsync.toString());
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String objsync1 = new Gson().toJson(response.body());

                        // Tour plan replies also have current, next and previous parts, each
                        // stored under its own key. A missing part throws and skips the parts
                        // after it, but the whole reply is still stored below.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject respObj = new JSONObject(objsync1);
                                insertTable("tourplan_current", respObj.getString("current"));
                                insertTable("tourplan_next", respObj.getString("next"));
                                insertTable("tourplan_previous", respObj.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The key gets the headquarter suffix for per-headquarter tables, so
                        // lookups such as doctor_master_ or town_master_ plus that code find it
                        // later.
                        KeyName = tablename + (orglist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");
                        insertTable(KeyName, objsync1);
                        // Only the headquarter is stored here, for the pickers that read
                        // getsfcodeFromSP; the rest of the stored plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(Mydayplan_daywise_new.this, Shared_Preference_Common.getworktypeFromSP(Mydayplan_daywise_new.this), Shared_Preference_Common.getworktypenameFromSP(Mydayplan_daywise_new.this), Shared_Preference_Common.getclusterFromSP(Mydayplan_daywise_new.this), Shared_Preference_Common.getclusternameFromSP(Mydayplan_daywise_new.this), hq_datasf, Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this), Shared_Preference_Common.gettpflagFromSP(Mydayplan_daywise_new.this), Dcrdatas.tpdoctor, Shared_Preference_Common.getworktypestatusFromSP(Mydayplan_daywise_new.this));

                        sync_count = sync_count + 1;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);
                        // Touch returns only when sync_count reaches list.size(), which is 18 with
                        // the list built in getmasdatas. onFailure increments the count as well, so
                        // a request that fails does not leave the window ignoring touches.
                        if (sync_count == list.size()) {

                            mProgressDialog1.setVisibility(View.GONE);
                            Mydayplan_daywise_new.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;

                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);

                        }

                    }

                    // Replaces the cached row for the key: the existing row is deleted when
                    // checksfcodekey reports one, then the new value is inserted.
                    // dumpCursorToString always returns its header text, even for an empty cursor,
                    // so the length test passes and the delete depends on checksfcodekey alone.
                    private void insertTable(String key, String objsync2) {
                        Cursor get_key = sqlite.getAllMasterSyncData(key);
                        String tableValues = DatabaseUtils.dumpCursorToString(get_key);
                        get_key.close();
                        if (tableValues.length() > 0) {

                            if (sqlite.checksfcodekey(key)) {
                                sqlite.getDelMasterSyncData(key);

                            }

                        }

                        sqlite.getAllMasterSyncData(key);

                        System.out.println(key + ":" + objsync2);
                        sqlite.insertMasterSyncvalues(key, objsync2);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        sync_count = sync_count + 1;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            Mydayplan_daywise_new.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }
                });
            } catch (JSONException ex) {
                ex.printStackTrace();
                System.out.println("JSON Expections" + objsync.toString());
            }

        } catch (Exception e) {

            // Setup errors, such as a missing login record, only show a toast; no request is sent
            // for this table.
            Toast.makeText(this, resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Work type picker over worktype_list1, whose search box narrows the rows through the
     * adapter's filter. A choice sets the plan fields, shows or hides the cards, and rebuilds the
     * cluster list for the work type's category.
     */
    public void showalertworktype() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);

        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogView.findViewById(R.id.dailogrv_list);

        editText.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(Mydayplan_daywise_new.this, android.R.layout.simple_list_item_1, worktype_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition reads the filtered adapter, so the tapped text, not its
                // position, is used to find the row in the full lists. With duplicate names, the
                // values of the last match stay.
                String selectedItem = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < worktype_list1.size(); i++) {

                    if (selectedItem.equals(worktype_list1.get(i))) {
                        et_worktype.setText(selectedItem);
                        id_plan = worktype_list1id.get(i);
                        name_plan = worktype_list1.get(i);
                        flag_plan = worktype_list1flag.get(i);
                        work_typestatus = TerrSlFlg_list.get(i);
                        Dcrdatas.tpworktype = worktype_list1id.get(i);

                        if (TerrSlFlg_list.get(i).equals("Y")) {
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

                        // Under category setting "0", the work type's category becomes the town
                        // category filter.
                        if (Catneed.equals("0")) {
                            WtypCat_plan = worktype_list1WtypCat.get(i);
                            strtowncategory = WtypCat_plan;

                        }

                        // The note text is shown for any work type whose FWFlg is not "F".
                        if (!flag_plan.equals("F")) {
                            notetxt.setVisibility(View.VISIBLE);
                        } else {
                            notetxt.setVisibility(View.GONE);
                        }

                        // The cluster list is rebuilt and filtered for this work type.
                        // showalertclust reloads the full list unless Clust_status is 1, so the
                        // filter only lasts until then.
                        String clustspin_list = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                        Log.d("clustspin_list22", clustspin_list);
                        if (clustspin_list != null && !clustspin_list.isEmpty() && !clustspin_list.equals("null")) {
                            if (strtowncategory.equals("EX")) {
                                strtowncategory = "HQ";
                            }

                            parseJsonData_cluster(clustspin_list, strcategory, strtowncategory);
                        } else {
                            cluster_list1.add("");
                        }

                    }
                }
                // The dialog closes after any tap, even when no row matched.
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Picker with the two fixed town types. It clears the cluster choice and filters the towns by
     * "V," for VIPM and by "K," for the other type. type_list1 is cleared first, so reopening the
     * picker does not add the entries twice.
     */
    public void showalerttype() {
        type_list1.clear();
        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);

        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogView.findViewById(R.id.dailogrv_list);

        editText.setHint("Search.....");
        type_list1.add("KOL/VIP");
        type_list1.add("VIPM");
        adapter1 = new ArrayAdapter<String>(Mydayplan_daywise_new.this, android.R.layout.simple_list_item_1, type_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < type_list1.size(); i++) {

                    if (selectedItem.equals(type_list1.get(i))) {
                        et_type.setText(selectedItem);
                        et_clustrers.setText("");
                        et_clustrers.setHint("Select " + Shared_Preference_Common.getclusterCaptionFromSP(Mydayplan_daywise_new.this));

                        if (selectedItem.equals("VIPM")) {

                            str = "V,";
                        } else {
                            str = "K,";
                        }

                        String clustspin_list = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                        Log.d("clustspin_list22", clustspin_list);
                        if (clustspin_list != null && !clustspin_list.isEmpty() && !clustspin_list.equals("null")) {
                            Log.d("cluststr", str);
                            strcategory = str;
                            parseJsonData_cluster(clustspin_list, strcategory, strtowncategory);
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
     * Cluster picker. Unless Clust_status is 1, the full town list of the sales force code in
     * shared preferences replaces cluster_list1 first. A choice stores its name in
     * Dcrdatas.str_clustername and its id in Dcrdatas.tpcluster; daysavenew later looks the
     * cluster up again by the field text.
     */
    public void showalertclust() {
        Log.d("Clust_status", String.valueOf(Clust_status));
        if (Clust_status != 1) {
            String trytyp_list = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
            Log.d("clustspin_list2211", trytyp_list);
            if (trytyp_list != null && !trytyp_list.isEmpty() && !trytyp_list.equals("null")) {
                i = 1;
                parseJsonData_cluster1(trytyp_list);

            } else {
                cluster_list1.add("");
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);

        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogView.findViewById(R.id.dailogrv_list);

        editText.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(Mydayplan_daywise_new.this, android.R.layout.simple_list_item_1, cluster_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < cluster_list1.size(); i++) {

                    if (selectedItem.equals(cluster_list1.get(i))) {
                        et_clustrers.setText(selectedItem);
                        Dcrdatas.str_clustername = et_clustrers.getText().toString();
                        Dcrdatas.tpcluster = cluster_list1id.get(i);

                    }
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Headquarter picker. A choice clears the cluster, records the code in hd_sfcode and sets
     * Clust_status to 2. If that headquarter's customer master is cached and not "[]", its towns
     * are loaded and Clust_status becomes 1. Otherwise it syncs that headquarter's masters when
     * online, or shows a toast when offline.
     */
    public void showalerthq() {

        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);

        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText editText = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogView.findViewById(R.id.dailogrv_list);

        editText.setHint("Search.....");
        adapter1 = new ArrayAdapter<String>(Mydayplan_daywise_new.this, android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = rv_list.getItemAtPosition(position).toString();
                for (int i = 0; i < hq_list1.size(); i++) {
                    Log.d("hq_list1idheadqua", hq_list1.get(i) + "   " + hq_list1id.get(i));
                    if (selectedItem.equals(hq_list1.get(i))) {
                        et_hq.setText(selectedItem);
                        et_clustrers.setText("");
                        et_clustrers.setHint("Select " + Shared_Preference_Common.getclusterCaptionFromSP(Mydayplan_daywise_new.this));
                        hd_sfcode = hq_list1id.get(i);
                        Clust_status = 2;
                        Log.d("hq_list1", selectedItem + "  " + hd_sfcode);

                        // This key has the per-headquarter form that getdetails writes: the key,
                        // an underscore and the code.
                        String doc_qry = getvalues("doctor_master_" + hd_sfcode);
                        Log.d("checking_data", hd_sfcode + doc_qry);
                        // A cached "[]" counts as not synced, so online, a headquarter with no
                        // customers is synced again every time it is picked.
                        if (!doc_qry.isEmpty() && !doc_qry.equals("[]") && !doc_qry.equals(null) && !doc_qry.equals("")) {
                            Log.d("checking_data", "123456789");
                            Log.d("town_master_", "town_master_" + hd_sfcode);
                            Clust_status = 1;
                            String clustspin_list = getvalues("town_master_" + hd_sfcode);
                            Log.d("clustspin_list2hq2", clustspin_list);
                            if (clustspin_list != null && !clustspin_list.isEmpty() && !clustspin_list.equals("null")) {
                                parseJsonData_cluster1(clustspin_list);
                            } else {
                                cluster_list1.add("");
                            }
                        } else if (isNetworkConnected()) {
                            // masters of this headquarter are not stored yet
                            getmasdatas(hd_sfcode);
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    /**
     * Resends today's plan after the user answers showalert, with the chosen InsMode, the tour
     * plan customer with its names from Dcrdatas, the cluster and the work type. On success this
     * screen finishes, flag_plan is stored under statusky and home opens. success false only shows
     * a toast and leaves the choice dialog open.
     */
    private void today_tpchangeplan(final String sfcode1, final String tp_flg, final String cluster_id, final String clustername,
                                    final String worktypeid, final String worktypename, final String insmode, final String doc_tp,
                                    final String cluster_status, final String worktype_status, final AlertDialog alertDialog) {

        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        try {

            // Reloads the login record for the SF and Div fields, independently of CustomerMeList.
            Cursor get_tableShops1 = new SQLite(this).FetchLoginDetails();
            String curval = null;
            if (get_tableShops1.moveToFirst()) {
                curval = get_tableShops1.getString(get_tableShops1.getColumnIndex("Log_Values"));
            }
            get_tableShops1.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList1 = gson.fromJson(curval, type);

            Log.d("CustomerMeListDataSF11", CustomerMeList1.get(0).getSFCode() + " " + CustomerMeList1.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "save/todayTP");

            JSONObject paramObject = new JSONObject();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String formatted = sdf.format(cal.getTime());

            try {
                paramObject.put("SF", CustomerMeList1.get(0).getSFCode());
                paramObject.put("Div", CustomerMeList1.get(0).getDivisionCode());
                paramObject.put("SFMem", sfcode1);
                // TPDt is the device time of the resend, in yyyy-MM-dd HH:mm:ss form.
                paramObject.put("TPDt", formatted);
                paramObject.put("Pl", cluster_id);
                paramObject.put("PlNm", clustername);
                paramObject.put("WT", worktypeid);
                paramObject.put("WTNMm", worktypename);
                paramObject.put("location", selLat + ":" + selLong);
                paramObject.put("InsMode", insmode);
                // Empty values are sent as "", so every tour plan key is always present in the
                // body.
                if (!doc_tp.equals("")) {
                    paramObject.put("TP_Doctor", doc_tp);
                } else {
                    paramObject.put("TP_Doctor", "");
                }

                if (!Dcrdatas.tpdoctorname.equals("")) {
                    paramObject.put("TP_Doctorname", Dcrdatas.tpdoctorname);
                } else {
                    paramObject.put("TP_Doctorname", "");
                }

                if (!cluster_status.equals("")) {
                    paramObject.put("TP_DocCluster", cluster_status);
                } else {
                    paramObject.put("TP_DocCluster", "");
                }
                if (!worktype_status.equals("")) {
                    paramObject.put("TP_Worktype", worktype_status);
                } else {
                    paramObject.put("TP_Worktype", "");
                }

                Log.d("doctor", paramObject.toString());

                AppConfig.getInstance(getApplicationContext());
                Call<JsonObject> mydayplan = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, paramObject.toString());
                Log.d("tpchangeplan Request", paramObject.toString());
                // The request is built first and sent only when a network is present. Offline, the
                // progress dialog closes with a toast and the choice dialog stays open.
                if (isNetworkConnected()) {
                    mydayplan.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                            Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("tpchangeplan:Res", response.body().toString());

                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());
                                    // success must be present: getString throws on a missing key,
                                    // and the catch then leaves the choice dialog open.
                                    jsonObject.getString("success");
                                    String message = jsonObject.getString("Msg");
                                    boolean succ = jsonObject.getBoolean("success");

                                    if (succ) {

                                        finish();
                                        Intent intent = new Intent(Mydayplan_daywise_new.this, HomeActivity.class);
                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString(statusky, flag_plan);
                                        // commit writes the flag synchronously, so it is saved
                                        // before home opens.
                                        editor.commit();
                                        startActivity(intent);
                                        Toast.makeText(Mydayplan_daywise_new.this, message, Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();

                                    } else {
                                        Toast.makeText(Mydayplan_daywise_new.this, message, Toast.LENGTH_SHORT).show();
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
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();

                            Log.d("mydayplan:Failure", t.toString());

                        }
                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                e.printStackTrace();
            }

        } catch (Exception e) {

            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            e.printStackTrace();
        }

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Dcrdatas.getInstance();
        switch (item.getItemId()) {
            case R.id.Leave: {
                Dcrdatas.setTagId(47);
                Intent leave = new Intent(getApplicationContext(), FragmentSwitcherActivity.class);
                leave.putExtra("tagID", 47);
                leave.putExtra("lastseen", "current");
                startActivity(leave);
            }
            break;
            case R.id.home: {
                Intent to_home = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(to_home);
            }
            break;
            case R.id.master_data: {
                Intent to_master = new Intent(this, MasterDataActivity.class);
                startActivity(to_master);

            }
            break;
            case R.id.tpentry: {
                Intent tp_entry = new Intent(getApplicationContext(), Tp_monthlist.class);
                tp_entry.putExtra("tagID", 0);
                startActivity(tp_entry);

            }
            break;
            case R.id.tpentrynew: {

                Intent i = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                i.putExtra("tagID", "0");
                i.putExtra("TYPE", "1");
                i.putExtra("TYPEnew", "1");
                i.putExtra("lastseen", "current");
                i.putExtra("Skip_mand", "0");
                i.putExtra("skip_month", "0");
                startActivity(i);
            }
            break;
            case R.id.travel_dist: {
                Intent view_dist = new Intent(getApplicationContext(), Distance_travelled.class);
                startActivity(view_dist);

            }

            break;

            case R.id.refresh_location: {
                final Handler handler = new Handler();

                // Waits 500 ms, then refreshes the location status through Dcrdatas and shows
                // Dcrdatas.Loc_Addr_Pop in a toast.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Dcrdatas.getlocation_status(Mydayplan_daywise_new.this);
                        Spanned currenttime = Html.fromHtml(resources.getString(R.string.Loc_cptured) + " : " + Dcrdatas.Loc_Addr_Pop);
                        Toast.makeText(Mydayplan_daywise_new.this, currenttime, Toast.LENGTH_LONG).show();

                    }
                }, 500);

            }
            break;

            case R.id.nearme: {

                // The map opens only when NetworkUtil reports a status above 0, and this screen
                // then finishes.
                if ((NetworkUtil.getConnectivityStatus(Mydayplan_daywise_new.this) > 0)) {
                    Intent in = new Intent(getApplicationContext(), MapActivitymain.class);
                    in.putExtra("tagID", 0);
                    startActivity(in);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }

            }

            break;

            case R.id.mas_sync: {

                Intent nav_MasterData = new Intent(Mydayplan_daywise_new.this, MasterSyncNewActivity.class);
                nav_MasterData.putExtra("MAS_ID", "1");
                startActivity(nav_MasterData);

            }
            break;

            case R.id.expense_entry: {
                Intent in = new Intent(this, ExpenseEntry.class);
                startActivity(in);
            }

            break;

            case R.id.logout: {

                // With the start and end of day flag at "0", logout goes through the check-out
                // confirmation. Otherwise it marks Name as "1", clears the login status and opens
                // the login screen.
                if (Shared_Preference_Common.getSp_SrtNdSP(Mydayplan_daywise_new.this).equals("0")) {
                    checkoutconformation();
                } else {
                    SharedPreferences.Editor editor;
                    sharedpreferencess = getSharedPreferences(mypreference, MODE_PRIVATE);
                    editor = sharedpreferencess.edit();
                    editor.putString(Name, "1");
                    editor.apply();

                    // Reset login flag condition
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                    Intent Logout = new Intent(getApplicationContext(), LoginActivity.class); // After Logout redirect to Login Page
                    startActivity(Logout);
                    finish();

                }

            }
            break;

            case R.id.faq: {
                Intent to_faq = new Intent(getApplicationContext(), FAQActivity.class);
                startActivity(to_faq);
            }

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
                // The missed dates screen starts with its Dcrdatas fields reset: no intent mode,
                // no edit date, sync flag "1".
                Dcrdatas.setTagId(15);
                Dcrdatas.missed_intent = 0;
                Dcrdatas.edit_date = "";
                Dcrdatas.misseddate_sync = "1";
                startActivity(new Intent(getApplicationContext(), FragmentSwitcherActivity.class));
                break;
            case R.id.help: {
                Intent to_help = new Intent(getApplicationContext(), Help_activity.class);
                startActivity(to_help);
            }

            break;
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Starts Location_sevice with the start action unless isLocationserviceRunning reports a
     * match. startService on a service that is already running delivers the action again instead
     * of creating a second instance.
     */
    private void startLocationservice() {
        if (!isLocationserviceRunning()) {
            Intent intent = new Intent(getApplicationContext(), Location_sevice.class);
            intent.setAction("startLocationService");
            startService(intent);
        }
    }

    /**
     * Sends the stop action to the same service through startService.
     */
    private void stopLocationservice() {
        Intent in = new Intent(getApplicationContext(), Location_sevice.class);
        in.setAction("stopLocationService");
        startService(in);
    }

    /**
     * Scans the running services the system reports and returns true only for one whose class name
     * equals that of LocationServices and that runs in the foreground. It returns false when no
     * ActivityManager is available.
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
            return false;
        }
        return false;
    }

    /**
     * Returns true when fine location is granted. Otherwise it starts the permission request with
     * request code 1 and returns false, so the caller skips its location read this time.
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
     * Saves today's plan with the server. It computes tp_flag, reloads the login record, resolves
     * the work type id and FWFlg from the field text, picks the cluster, reads a fresh GPS fix and
     * posts save/todayTP. On success it stores the plan locally and opens home; on success false
     * it opens showalert.
     */
    public void daysavenew(String sfcode, String insmode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        try {
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(resources.getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            remark = day_remark.getText().toString();

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Log.d("tpdoctor", "--" + Dcrdatas.tpdoctor + "---");

            // tp_flag works out as "0" when the deviation switch is on, or for MR under category
            // setting "0". Every other case gives "1", whatever TPFLAG1 and DEV_TP hold.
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
                    Log.d("DEV_TP", String.valueOf(TPFLAG1) + "  " + String.valueOf(DEV_TP));
                    if (TPFLAG1 == 0 && DEV_TP == 0) {
                        tp_flag = "1";
                    } else if (TPFLAG1 == 0 && DEV_TP == 1) {
                        tp_flag = "1";
                    } else {
                        tp_flag = "1";
                    }
                }
            }

            //Fetch Login Customer Details from SQLite
            Cursor get_tableShops = new SQLite(this).FetchLoginDetails();
            if (get_tableShops.moveToFirst()) {
                curval = get_tableShops.getString(get_tableShops.getColumnIndex("Log_Values"));
            }
            get_tableShops.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String plantime = sdf.format(cal.getTime());
            CustomerMeList = gson.fromJson(curval, type);
            worktype = et_worktype.getText().toString();

            Log.d("cluster", worktype + " " + clustername);

            // The work type is matched by name, ignoring case, and an id such as "5.0" is cut at
            // the dot to "5". If nothing matches and no work type was picked, flag_plan is still
            // null, the FWFlg test below throws, and the outer catch turns that into a toast.
            for (int k = 0; k < worktype_list1.size(); k++) {
                Log.d("worktype", worktype + " " + worktype_list1.get(k));
                if (worktype.equalsIgnoreCase(worktype_list1.get(k))) {

                    if (worktype_list1id.get(k).contains(".")) {
                        id_plan = worktype_list1id.get(k).substring(0, worktype_list1id.get(k).indexOf("."));
                        Log.d("worktype_list1id1234", id_plan);
                    } else {
                        id_plan = worktype_list1id.get(k);
                    }
                    flag_plan = worktype_list1flag.get(k);
                    Log.d("id work", id_plan + "  " + flag_plan);
                }

            }

            // For work types whose FWFlg is "F", the cluster sent is the one its field shows, or
            // entry 0 of cluster_list1 when the field names none of the list, so that list must
            // hold at least one entry. Other work types send no cluster and clear every TP
            // customer field in Dcrdatas, so none of them reach the server.
            if (flag_plan.equalsIgnoreCase("F")) {
                int picked = Math.max(cluster_list1.indexOf(et_clustrers.getText().toString()), 0);
                cluster_id = cluster_list1id.get(picked);
                clustername = cluster_list1.get(picked);

            } else {
                cluster_id = "";
                clustername = "";
                Dcrdatas.tpdoctor = "";
                Dcrdatas.tpdoctorname = "";
                Dcrdatas.tpcluster = "";
                Dcrdatas.tpworktype = "";
            }

            // A new GPSTracker reading replaces the coordinates taken at start.
            gpsTrack = new GPSTracker(this);
            selLat = String.valueOf(gpsTrack.getLatitude());
            selLong = String.valueOf(gpsTrack.getLongitude());
            Log.d("locate new", selLat + "-" + selLong);
            Log.d("Myplansub", id_plan + " ," + worktype + " ," + cluster_id + "," + clustername + " ," + tp_flag + " ," + flag_plan + " " + sfcode);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            try {
                JSONObject paramObject = new JSONObject();
                paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                paramObject.put("Div", CustomerMeList.get(0).getDivisionCode());
                paramObject.put("SFMem", sfcode);
                paramObject.put("TPDt", plantime);
                if (cluster_id.equals("")) {
                    paramObject.put("Pl", "");
                } else {
                    paramObject.put("Pl", cluster_id);
                }

                paramObject.put("PlNm", clustername);
                paramObject.put("WT", id_plan);
                paramObject.put("Rem", day_remark.getText().toString());
                paramObject.put("WTNMm", worktype);
                paramObject.put("TpVwFlg", tp_flag);

                // Tpcluster repeats the cluster name, and Tpheadquaters carries subordinateid1
                // from the last plan row parsed.
                paramObject.put("Tpcluster", clustername);
                paramObject.put("Tpheadquaters", subordinateid1);

                // Empty tour plan values are sent as "", so every key is always present in the
                // body.
                if (!Dcrdatas.tpdoctor.equals("")) {
                    paramObject.put("TP_Doctor", Dcrdatas.tpdoctor);
                } else {
                    paramObject.put("TP_Doctor", "");
                }
                if (!Dcrdatas.tpdoctorname.equals("")) {
                    paramObject.put("TP_Doctorname", Dcrdatas.tpdoctorname);
                } else {
                    paramObject.put("TP_Doctorname", "");
                }
                if (!Dcrdatas.tpcluster.equals("")) {
                    paramObject.put("TP_DocCluster", Dcrdatas.tpcluster);
                } else {
                    paramObject.put("TP_DocCluster", "");
                }
                if (!Dcrdatas.tpworktype.equals("")) {
                    paramObject.put("TP_Worktype", Dcrdatas.tpworktype);
                } else {
                    paramObject.put("TP_Worktype", "");
                }

                if (selLat.equals("") && selLong.equals("")) {
                    paramObject.put("location", "");
                } else {
                    paramObject.put("location", selLat + ":" + selLong);
                }
                paramObject.put("InsMode", insmode);

                Log.d("doctormyday", paramObject.toString());

                jsonArray.put(jsonObject);
                Log.d("array", jsonArray.toString());
                Map<String, String> QryParam = new HashMap<>();
                QryParam.put("axn", "save/todayTP");
                Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this) + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(Mydayplan_daywise_new.this));
                Log.d("QStrmap mydayplan", QryParam.toString());
                Log.d("jsonarr mydayplan", jsonArray.toString());
                // Offline, nothing is sent or stored locally; the dialog closes with a toast.
                if (isNetworkConnected()) {
                    AppConfig.getInstance(getApplicationContext());
                    apiService.getDataAsJObj(AppConfig.getBaseurl(), QryParam, paramObject.toString()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            if (response.code() == 200 || response.code() == 201) {

                                // Day counts are refreshed for any 200 or 201 reply, before
                                // success is read.
                                countsave();
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().toString());

                                    System.out.println("Response" + response.body().toString());

                                    // getBoolean throws when success is missing or not a boolean.
                                    // The catch then leaves the user on this screen with the
                                    // dialog already closed.
                                    boolean tpcheck = jsonObject.getBoolean("success");

                                    if (tpcheck) {
                                        Log.d("doccall:Res", response.body().toString());
                                        Log.e("mydayplan:Res", response.toString());
                                        // TpVwFlg from the reply, or 0 when it is absent, is the
                                        // value stored with the plan.
                                        int TpVwFlg = jsonObject.optInt("TpVwFlg");

                                        // Headquarter code for local storage: the code whose name
                                        // matches the headquarter field for designations other
                                        // than MR, and the login SFCode for MR. It also goes into
                                        // Dcrdatas.hdid_sfcode.
                                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                            for (int k = 0; k < hq_list1.size(); k++) {
                                                if (et_hq.getText().toString().equals(hq_list1.get(k))) {
                                                    sfcode_sp = hq_list1id.get(k);

                                                }
                                            }
                                        } else {
                                            sfcode_sp = CustomerMeList.get(0).getSFCode();
                                        }
                                        Dcrdatas.hdid_sfcode = sfcode_sp;
                                        // When the stored flag is true, the stored date and this
                                        // save's time are compared by their yyyy-MM-dd part. Every
                                        // branch stores this plan, and the write after this block
                                        // stores it again with true as its last argument, which is
                                        // the value that stays.
                                        if (Shared_Preference_Common.getworktypestatusFromSP(Mydayplan_daywise_new.this)) {

                                            String dateupload = Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this);
                                            Log.d("dateplan", dateupload + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(Mydayplan_daywise_new.this));
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                            try {

                                                // A ParseException skips the remaining writes in
                                                // this try, but the write after the block still
                                                // runs.
                                                Date date1 = dateFormat.parse(dateupload);
                                                Date date3 = dateFormat.parse(plantime);

                                                if (date1.compareTo(date3) == 0) {
                                                    Log.d("DATE exist", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this));
                                                } else {
                                                    Shared_Preference_Common.clearParentSharedPreference(Mydayplan_daywise_new.this);
                                                    Shared_Preference_Common.putMydayplanInfoToSP(Mydayplan_daywise_new.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, false);
                                                    Log.d("DATE new", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this));
                                                    Log.d("putMydayplanInfoToSP1", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + plantime + "," + TpVwFlg);

                                                }

                                                Log.d("getsfcodeFromSP00", Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
                                                Shared_Preference_Common.clearParentSharedPreference(Mydayplan_daywise_new.this);
                                                Shared_Preference_Common.putMydayplanInfoToSP(Mydayplan_daywise_new.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, false);
                                                Log.d("DATE new", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this));
                                                Log.d("putMydayplanInfoToSPnew", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + plantime + "," + TpVwFlg);

                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                        } else {

                                            Shared_Preference_Common.clearParentSharedPreference(Mydayplan_daywise_new.this);
                                            Log.d("dateplan222", Shared_Preference_Common.getdateFromSP(Mydayplan_daywise_new.this) + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(Mydayplan_daywise_new.this));
                                            Shared_Preference_Common.putMydayplanInfoToSP(Mydayplan_daywise_new.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, true);
                                            Log.d("putMydayplanInfoToSP", id_plan + " ," + cluster_id + "," + clustername + "," + sfcode_sp + "," + plantime + "," + TpVwFlg);

                                        }
                                        Shared_Preference_Common.putMydayplanInfoToSP(Mydayplan_daywise_new.this, id_plan, name_plan, cluster_id, clustername, sfcode_sp, plantime, TpVwFlg, Dcrdatas.tpdoctor, true);

                                        Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.my_plan_success), Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(Mydayplan_daywise_new.this, HomeActivity.class);
                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        // statusky gets the FWFlg of the saved work type, written
                                        // with commit before home opens.
                                        editor.putString(statusky, flag_plan);
                                        editor.commit();
                                        startActivity(intent);

                                    } else {
                                        // success false hands the current choices to showalert for
                                        // a resend.
                                        showalert(sfcode, tp_flag, cluster_id, clustername, id_plan, worktype, Dcrdatas.tpdoctor, Dcrdatas.tpcluster, Dcrdatas.tpworktype);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Any other status closes the dialog with a toast, and nothing is
                                // stored.
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                Toast.makeText(Mydayplan_daywise_new.this, "Response not found", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());

                        }
                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } catch (Exception e) {

            e.printStackTrace();
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears selLat and selLong, then fills them from GPSTracker when permission is granted and a
     * location can be read. Without GPS it asks the user to enable it. Without permission they
     * stay "" and only the permission request starts.
     */
    public void location1() {
        GPSTracker gpsTracker = new GPSTracker(this);
        selLat = "";
        selLong = "";
        if (isFineLocationPermissionGranted()) {
            if (gpsTracker.canGetLocation()) {
                selLat = String.valueOf(gpsTracker.getLatitude());
                selLong = String.valueOf(gpsTracker.getLongitude());
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
            } else {
                Toast.makeText(this, "Please On the GPS", Toast.LENGTH_SHORT).show();
                enableGPS();
            }
        }
    }

    /**
     * Shows the settings prompt only when permission is granted and the GPS provider is off.
     */
    public void enableGPS() {
        final LocationManager manager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (isFineLocationPermissionGranted()) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }

    }

    /**
     * Settings opens the system location settings; Cancel only closes the prompt.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        //Setting Dialog Title
        builder.setTitle(resources.getString(R.string.gps_setting));

        //Setting Dialog Message
        builder.setMessage(resources.getString(R.string.gps_notenable));

        //On pressing Settings button
        builder.setPositiveButton(resources.getString(R.string.setting), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        //On pressing Cancel Button
        builder.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Works like location1, but a reading of exactly zero for both coordinates opens alertloc,
     * whose OK runs this method again. The prompt therefore repeats until a non-zero fix is read
     * or the alert is dismissed another way.
     */
    public void location() {
        gpsTrack = new GPSTracker(Mydayplan_daywise_new.this);
        selLat = "";
        selLong = "";
        if (isFineLocationPermissionGranted()) {
            if (gpsTrack.canGetLocation()) {
                selLat = String.valueOf(gpsTrack.getLatitude());
                selLong = String.valueOf(gpsTrack.getLongitude());
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
                // The case is chosen when both strings equal "0.0", which is the text
                // String.valueOf gives for a zero reading.
                if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0") && selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {

                    alertloc(resources.getString(R.string.loc_notcapture));
                }

            } else {
                Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
                enableGPS();
            }
        }
    }

    /**
     * Alert whose only button retries the location read through location().
     */
    public void alertloc(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(
                this).create();

        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(message);

        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                location();

            }
        });

        alertDialog.show();
    }

    /**
     * Walks the view tree depth first and logs the text of each TextView; exceptions are only
     * printed.
     */
    public static void findViews(View view) {
        try {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;

                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    View child = viewGroup.getChildAt(index);
                    findViews(child);
                }
            } else if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                Log.d("Textview", text);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fetches the day summary counts with get/DaySummCnt and an empty array body. It uses the
     * apiService field, which daysavenew creates before calling this. The reply replaces the local
     * activity_count row and the countkey entry in mypref, both as the Gson JSON of the body.
     */
    public void countsave() {
        try {
            //Fetch Login Customer Details from SQLite
            Cursor get_tableShops = sqlite.FetchLoginDetails();
            if (get_tableShops.moveToFirst()) {
                curval = get_tableShops.getString(get_tableShops.getColumnIndex("Log_Values"));
            }
            get_tableShops.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);

            UserSetups.getInstance();

            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "get/DaySummCnt");
            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
            QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
            Log.d("DaySummCnt", QryParam.toString());
            getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "");
            Log.d("nett", "data uploaded to net");
            AppConfig.getInstance(getApplicationContext());
            apiService.SyncMasterJSON(AppConfig.getBaseurl(), QryParam, "[]").enqueue(new Callback<Object>() {
                @Override
                public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {

                    try {
                        Log.e("Reponse TAG", "response " + new Gson().toJson(response.body()));
                        // The old count row is deleted only when checkcount reports rows; the new
                        // one is saved either way.
                        if (sqlite.checkcount() > 0) {
                            sqlite.delLocalCountDataByID("activity_count");
                        }
                        Log.d("datanewformee", new Gson().toJson(response.body()));
                        sqlite.SaveoverallcountToLocal("activity_count", new Gson().toJson(response.body()));

                        SharedPreferences pref = getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("countkey", new Gson().toJson(response.body()));
                        editor.commit();

                        Log.d("Menu", "Mainmenu");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        System.out.println("JSON Expections" + QryParam.toString());
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                    Log.e("Reponse TAG", "onFailure : " + t.toString());
                }
            });

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches check-in details and shows the Start_Time of the last row in the drawer header; an
     * empty array sets the text to "". Only the drawer branch of onCreate calls it, and that is
     * where checkintxt is bound. Parsing errors are ignored.
     */
    public void check_indata() {
        try {
            //Fetch Login Customer Details from SQLite
            Cursor get_tableShops = new SQLite(Mydayplan_daywise_new.this).FetchLoginDetails();
            String curval = null;
            if (get_tableShops.moveToFirst()) {
                curval = get_tableShops.getString(get_tableShops.getColumnIndex("Log_Values"));
            }
            get_tableShops.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMeList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF11", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "checkin_details");
            QryParam.put("divisionCode", customerMeList.get(0).getDivisionCode());
            QryParam.put("sfCode", customerMeList.get(0).getSFCode());
            QryParam.put("rSF", customerMeList.get(0).getSFCode());
            // The username goes with the codes in the query; the request has no body.
            QryParam.put("username", customerMeList.get(0).getUsername());

            AppConfig.getInstance(getApplicationContext());
            Call<JsonArray> productsCall = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam);
            Log.d("edit Request", String.valueOf(QryParam));
            productsCall.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response.toString());

                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycall:Res", response.body().toString());

                        response.body().toString();
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            String Start_Time = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject paln = jsonArray.getJSONObject(i);
                                String status = paln.optString("status");
                                Start_Time = paln.optString("Start_Time");

                                Log.d("dataas", status);
                            }
                            checkintxt.setText(Start_Time);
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
     * Checks the user out. With GPS off, the settings prompt appears only when geo check is "0",
     * and no check-out is sent. With permission missing, it is requested and this tap ends there.
     * Otherwise it reads the last known location and sends a TP_Attendance entry through dcr/save,
     * or queues it locally when offline or when the call fails.
     */
    private void check_outdata() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            if (Shared_Preference_Common.getGeoChkFromSP(Mydayplan_daywise_new.this).equals("0")) {
                Mydayplan_daywise_new.this.enableGPS();
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(Mydayplan_daywise_new.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(Mydayplan_daywise_new.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                } else {
                    ActivityCompat.requestPermissions(Mydayplan_daywise_new.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }
            } else {
                mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

                // Updates go to onLocationChanged until onDestroy removes them.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                criteria = new Criteria();
                bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true)).toString();

                // The last known location of the best enabled provider is used, so a stale fix can
                // be sent when no fresh one has arrived yet.
                locationGPS = mLocationManager.getLastKnownLocation(bestProvider);
                if (locationGPS != null) {

                    Log.d("lattit", String.valueOf(locationGPS.getLatitude()));
                    Double lattitude = locationGPS.getLatitude();
                    Double longitude = locationGPS.getLongitude();
                    String latitudeStr = String.valueOf(lattitude);
                    String lon = String.valueOf(longitude);
                    Log.d("lattit", latitudeStr);
                    String address = "";
                    // Reverse geocoding asks for one address. DisplayAddress, DisplayLatitude and
                    // DisplayLongitude are set only when one comes back, and an IOException leaves
                    // them as they were.
                    Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                    if (!latitudeStr.equals("")) {
                        try {

                            List<Address> addresses = geocoder.getFromLocation(lattitude, longitude, 1);
                            if (addresses != null && addresses.size() != 0) {
                                Address returnedAddress = addresses.get(0);
                                address = returnedAddress.getAddressLine(0);
                                DisplayAddress = address.toString();
                                DisplayLatitude = latitudeStr.toString();
                                DisplayLongitude = lon.toString();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // The check-out time is the device clock at send time, in yyyy-MM-dd HH:mm:ss
                    // form.
                    String timed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    Cursor get_tableShops1 = new SQLite(getApplicationContext()).FetchLoginDetails();
                    String curval = null;
                    if (get_tableShops1.moveToFirst()) {
                        curval = get_tableShops1.getString(get_tableShops1.getColumnIndex("Log_Values"));
                    }
                    get_tableShops1.close();
                    Gson gson1 = new Gson();
                    Type type1 = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    List<CustomerMe> customerMeList = gson1.fromJson(curval, type1);
                    JSONObject jsonObject = new JSONObject();

                    try {

                        if (!latitudeStr.equals("") && !lon.equals("")) {
                            jsonObject.put("lat", latitudeStr);
                            jsonObject.put("long", lon);
                            jsonObject.put("address", address);
                        } else {
                            jsonObject.put("lat", "");
                            jsonObject.put("long", "");
                            jsonObject.put("address", "");
                        }
                        jsonObject.put("time", timed);

                        JSONObject jsonObject1 = new JSONObject();
                        // The body is an array holding one object, whose TP_Attendance entry holds
                        // the coordinates, the address and the time.
                        jsonObject1.put("TP_Attendance", jsonObject);
                        JSONArray jsonarray = new JSONArray();
                        jsonarray.put(jsonObject1);

                        Log.d("tp_attendance", jsonarray.toString());

                        APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Map<String, String> QryParam = new HashMap<>();
                        QryParam.put("axn", "dcr/save");
                        QryParam.put("update", "1");
                        QryParam.put("divisionCode", customerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", customerMeList.get(0).getSFCode());
                        QryParam.put("username", customerMeList.get(0).getUsername());
                        AppConfig.getInstance(getApplicationContext());
                        Call<JsonArray> productsCall = apiService.getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonarray.toString());
                        Log.d("QryParam", QryParam.toString());

                        if (isNetworkConnected()) {
                            productsCall.enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    Log.d("Stock_Success", String.valueOf(response.body()));
                                    Log.d("Stock_successvalue", response.toString());
                                    // A 200 or 201 reply marks Name as "1" and ends on the
                                    // location popup or on the login screen. Other codes leave the
                                    // user on this screen.
                                    if (response.code() == 200 || response.code() == 201) {

                                        Log.d("Stock_call:Res", response.body().toString());

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString(Name, "1");
                                        editor.commit();

                                        // The popup opens when geocoding filled DisplayAddress;
                                        // otherwise the login screen opens straight away.
                                        if (!DisplayAddress.equals("")
                                                && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0"))
                                                && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0"))) {
                                            DisplayLocation();
                                        } else {
                                            Intent intent = new Intent(Mydayplan_daywise_new.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable t) {
                                    Log.d("Checkin TAG", "onFailure : " + t.toString());

                                    // A failed call is queued under Daycheckoutoffline with the
                                    // status "sending..", checkinkey is set to "1", and the user
                                    // leaves as on success.
                                    sqlite.SaveEntryToLocal("Daycheckoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString(Name, "1");
                                    editor.putString("checkinkey", "1");
                                    editor.commit();
                                    if (!DisplayAddress.equals("")
                                            && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0"))
                                            && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0"))) {
                                        DisplayLocation();
                                    } else {
                                        Intent intent = new Intent(Mydayplan_daywise_new.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                }
                            });
                        } else {
                            // Offline, the same entry is queued and the user leaves as on success,
                            // after a toast saying it was saved locally.
                            sqlite.SaveEntryToLocal("Daycheckoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                            Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString(Name, "1");
                            editor.putString("checkinkey", "1");
                            editor.commit();
                            if (!DisplayAddress.equals("")
                                    && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0"))
                                    && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0"))) {
                                DisplayLocation();
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                                finish();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    // With no last known location, the same entry is sent with empty lat, long and
                    // address, and the Display values keep whatever they held before.
                    String timed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    Cursor get_tableShops10 = new SQLite(getApplicationContext()).FetchLoginDetails();
                    String curval = null;
                    if (get_tableShops10.moveToFirst()) {
                        curval = get_tableShops10.getString(get_tableShops10.getColumnIndex("Log_Values"));
                    }
                    get_tableShops10.close();

                    Gson gson12 = new Gson();
                    Type type12 = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    List<CustomerMe> customerMeList = gson12.fromJson(curval, type12);
                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("lat", "");
                        jsonObject.put("long", "");
                        jsonObject.put("address", "");
                        jsonObject.put("time", timed);

                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("TP_Attendance", jsonObject);
                        JSONArray jsonarray = new JSONArray();
                        jsonarray.put(jsonObject1);

                        Log.d("tp_attendance", jsonarray.toString());

                        APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Map<String, String> QryParam = new HashMap<>();
                        QryParam.put("axn", "dcr/save");
                        QryParam.put("update", "1");
                        QryParam.put("divisionCode", customerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", customerMeList.get(0).getSFCode());
                        QryParam.put("username", customerMeList.get(0).getUsername());
                        AppConfig.getInstance(getApplicationContext());
                        Call<JsonArray> productsCall = apiService.getDataAsJArray(AppConfig.getBaseurl(), QryParam, jsonarray.toString());

                        if (isNetworkConnected()) {
                            productsCall.enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    Log.d("Stock_Success", String.valueOf(response.body()));
                                    Log.d("Stock_successvalue", response.toString());
                                    if (response.code() == 200 || response.code() == 201) {

                                        Log.d("Stock_call:Res", response.body().toString());

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString(Name, "1");
                                        editor.commit();

                                        if (!DisplayAddress.equals("")
                                                && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0"))
                                                && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0"))) {
                                            DisplayLocation();
                                        } else {
                                            Intent intent = new Intent(Mydayplan_daywise_new.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }

                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable t) {
                                    Log.d("Checkin TAG", "onFailure : " + t.toString());

                                    sqlite.SaveEntryToLocal("Daycheckoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("checkinkey", "1");
                                    editor.putString(Name, "1");
                                    editor.commit();

                                    if (!DisplayAddress.equals("")
                                            && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0"))
                                            && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0"))) {
                                        DisplayLocation();
                                    } else {
                                        Intent intent = new Intent(Mydayplan_daywise_new.this, LoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }

                                }
                            });
                        } else {

                            sqlite.SaveEntryToLocal("Daycheckoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                            Toast.makeText(Mydayplan_daywise_new.this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                            SharedPreferences.Editor editor1 = sharedpreferencess.edit();
                            editor1.putString("checkinkey", "1");
                            editor1.putString(Name, "1");
                            editor1.commit();
                            if (!DisplayAddress.equals("")
                                    && (!DisplayLatitude.equals("") || !DisplayLatitude.equals("0.0"))
                                    && (!DisplayLongitude.equals("") || !DisplayLongitude.equals("0.0"))) {
                                DisplayLocation();
                            } else {
                                startActivity(new Intent(this, LoginActivity.class));
                                finish();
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
     * Back does nothing here; the ways out are the back arrow, the drawer, a save or a check-out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Removes the GPS updates registered by check_outdata before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    /**
     * Keeps the newest GPS fix delivered after check_outdata registers this listener.
     */
    @Override
    public void onLocationChanged(Location location) {

        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }

    /**
     * Main customer picker. Unless doctor_status is 1, the list is reparsed first, from the chosen
     * headquarter's cache for designations other than MR, or else from the code in shared
     * preferences. Each add or remove reported by the adapter updates listSelectedDoc.
     */
    public void showalertdoc() {

        Log.d("doctstatus", String.valueOf(doctor_status));
        if (doctor_status != 1) {

            String doc_qry = "";
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // With no headquarter chosen, hd_sfcode is null and the key reads
                // doctor_master_null. That finds no row, so the current list is kept.
                doc_qry = getvalues("doctor_master_" + hd_sfcode);

            } else {
                doc_qry = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
            }

            if (doc_qry != null && !doc_qry.isEmpty() && !doc_qry.equals("null")) {
                parsejsondoc(doc_qry);
            } else {
                doc_lists.add("");
            }

        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);

        final EditText search = dialogView.findViewById(R.id.search_multiple);

        TextView head = dialogView.findViewById(R.id.tv_searchheader_mul);

        builder.setView(dialogView);

        search.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(Mydayplan_daywise_new.this));
        head.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(Mydayplan_daywise_new.this));

        final RecyclerView list_view = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Doc_list, Mydayplan_daywise_new.this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {

                    listSelectedDoc.add(multicheckclass);

                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {

                    listSelectedDoc.remove(multicheckclass);

                }
            }

        });

        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the search fires the watcher, and filter("") refills Doc_list from the
                // full list, so customers hidden by a search still count below.
                search.getText().clear();
                strDocID = "";
                strDocName = "";

                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc.size()));

                // Checked ids and names are joined as "12,34," and "A,B," into the field, Dcrdatas
                // and strDocID. With nothing checked, these all become "". With listSelectedDoc
                // empty, only the field is cleared and Dcrdatas keeps its values.
                if (listSelectedDoc.size() > 0) {

                    String mDocIds = "";
                    String mDocNames = "";

                    for (int k = 0; k < Doc_list.size(); k++) {

                        if (Doc_list.get(k).isChecked()) {
                            mDocNames = mDocNames + Doc_list.get(k).getStrname() + ",";
                            Log.d("selectedUsersval", mDocNames);
                            mDocIds = mDocIds + Doc_list.get(k).getStrid() + ",";
                            Log.d("selectedUsersval", mDocIds);

                            et_day_doctor.setText(mDocNames);
                            Dcrdatas.tpdoctor = mDocIds;
                            Dcrdatas.tpdoctorname = mDocNames;
                            strDocID = mDocIds;
                            strDocName = mDocNames;
                        }

                    }
                    if (mDocIds.equalsIgnoreCase("")) {
                        et_day_doctor.setText(mDocNames);
                        Dcrdatas.tpdoctor = mDocIds;
                        Dcrdatas.tpdoctorname = mDocNames;
                        strDocID = mDocIds;
                        strDocName = mDocNames;

                    }

                    Log.d("idsswa", strDocName + "\n" + strDocID);
                    listSelectedDocnew.clear();
                    listSelectedDocnew.addAll(listSelectedDoc);
                } else {

                    et_day_doctor.setText("");
                }

            }
        });

        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setItemAnimator(new DefaultItemAnimator());
        list_view.setAdapter(muladapter);

        final AlertDialog alertDialog = builder.create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = search.getText().toString().toLowerCase(Locale.getDefault());

                filter(text);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alertDialog.show();
    }

    // narrows the doctor list to names containing the search text
    public void filter(String text) {

        String charText = text.toLowerCase(Locale.getDefault());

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
     * Additional customer picker. It always reparses the cache for the code in shared preferences
     * through parsejsondoc1, which leaves out the main customers and overwrites Doc_list,
     * Doc_list_temp and arrayList_doc, lists the main picker also uses. Done writes the checked
     * names to the additional field and their ids to strDocID1.
     */
    public void showalertdoc1() {
        String doc_qry = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(Mydayplan_daywise_new.this));
        if (doc_qry != null && !doc_qry.isEmpty() && !doc_qry.equals("null")) {
            parsejsondoc1(doc_qry);
        } else {
            doc_lists.add("");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);

        final EditText search = dialogView.findViewById(R.id.search_multiple);

        TextView head = dialogView.findViewById(R.id.tv_searchheader_mul);

        builder.setView(dialogView);

        search.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(Mydayplan_daywise_new.this));
        head.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(Mydayplan_daywise_new.this));

        final RecyclerView list_view = dialogView.findViewById(R.id.dailogrv_list_mul);

        muladapter = new Multicheckadapter(Doc_list, Mydayplan_daywise_new.this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {

                    listSelectedDoc.add(multicheckclass);

                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {

                    listSelectedDoc.remove(multicheckclass);

                }
            }

        });

        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As in showalertdoc, clearing the search first restores the full list before the
                // checked items are read.
                search.getText().clear();
                strDocID1 = "";
                strDocName1 = "";

                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc.size()));

                if (listSelectedDoc.size() > 0) {

                    String mDocIds = "";
                    String mDocNames = "";

                    for (int k = 0; k < Doc_list.size(); k++) {

                        if (Doc_list.get(k).isChecked()) {
                            mDocNames = mDocNames + Doc_list.get(k).getStrname() + ",";
                            Log.d("selectedUsersval", mDocNames);
                            mDocIds = mDocIds + Doc_list.get(k).getStrid() + ",";
                            Log.d("selectedUsersval", mDocIds);

                            et_add_day_doctor.setText(mDocNames);
                            strDocID1 = mDocIds;
                            strDocName1 = mDocNames;
                        }

                    }

                    Log.d("idsswa", strDocName + "\n" + strDocID);
                    listSelectedDocnew.clear();
                    listSelectedDocnew.addAll(listSelectedDoc);
                } else {

                    et_day_doctor.setText("");
                }

            }
        });

        list_view.setLayoutManager(new LinearLayoutManager(this));
        list_view.setItemAnimator(new DefaultItemAnimator());
        list_view.setAdapter(muladapter);

        final AlertDialog alertDialog = builder.create();

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String text = search.getText().toString().toLowerCase(Locale.getDefault());

                filter(text);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alertDialog.show();

    }

    /**
     * Builds the main customer list from a doctor master. With cluster setting "0", only customers
     * whose town_code list holds the planned cluster id are kept: id "7" matches "3,7" because
     * ",3,7," contains ",7,", but it does not match "17". Ids already added are skipped the same
     * way, and a customer is checked when its id is in strDocID.
     */
    public void parsejsondoc(String doc_qry) {

        Log.d("split1", String.valueOf(Doc_list_temp.size()));
        if (Shared_Preference_Common.getdoc_cluster_based(Mydayplan_daywise_new.this).equals("0")) {
            try {
                JSONArray input = new JSONArray(doc_qry);
                Doc_list.clear();

                if (input.length() > 0) {

                    String split1 = "";

                    for (int i = 0; i < input.length(); i++) {

                        JSONObject paln = input.getJSONObject(i);
                        String townCode = paln.optString("town_code");

                        // The planned cluster comes from shared preferences, or from
                        // Dcrdatas.tpcluster when that is empty.
                        String cluster_id = Shared_Preference_Common.getclusterFromSP(Mydayplan_daywise_new.this);
                        if (cluster_id.equals("")) {
                            cluster_id = Dcrdatas.tpcluster;
                        }

                        String townId = "," + cluster_id + ",";
                        String townCode1 = "," + townCode + ",";
                        int response = townCode1.indexOf(townId);
                        Boolean checked = false;
                        // only doctors of the planned cluster
                        if (response > -1) {

                            String doctorid = paln.optString("id");
                            String doctorname = paln.optString("name");
                            paln.optString("doctor_speciality");
                            paln.optString("doctor_category");

                            doctorid = "," + doctorid + ",";
                            // split1 collects ",id," pieces back to back, like ",12,,34,". The
                            // extra leading comma keeps the search form the same for the first
                            // piece.
                            String splitlst = "," + split1;

                            if (splitlst.indexOf(doctorid) < 0) {

                                String strFiltere1 = "," + strDocID;
                                int isselected = strFiltere1.indexOf(doctorid);

                                if (isselected > -1) {
                                    checked = true;

                                } else {
                                    checked = false;

                                }

                                Multicheckclass multicheckclass = new Multicheckclass(doctorid.substring(1, doctorid.length() - 1), doctorname, checked);
                                Doc_list.add(multicheckclass);
                                split1 = split1 + doctorid;
                            }
                        }

                    }

                    // The result is copied to Doc_list_temp and arrayList_doc only when the array
                    // has entries; an empty master leaves the old copies.
                    Doc_list_temp.clear();
                    Doc_list_temp.addAll(Doc_list);
                    arrayList_doc.clear();
                    arrayList_doc.addAll(Doc_list);

                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        } else {
            // With any other cluster setting, every customer is kept.
            Doc_list.clear();

            try {
                JSONArray input = new JSONArray(doc_qry);
                if (input.length() > 0) {

                    String split1 = "";

                    for (int i = 0; i < input.length(); i++) {

                        JSONObject paln = null;
                        try {
                            paln = input.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String doctorid = paln.optString("id");
                        String doctorname = paln.optString("name");
                        paln.optString("doctor_speciality");
                        paln.optString("doctor_category");

                        doctorid = "," + doctorid + ",";
                        String splitlst = "," + split1;

                        if (splitlst.indexOf(doctorid) < 0) {

                            String strFiltere1 = "," + strDocID;
                            int isselected = strFiltere1.indexOf(doctorid);
                            Boolean checked = false;
                            if (isselected > -1) {
                                checked = true;

                            } else {
                                checked = false;

                            }

                            Multicheckclass multicheckclass = new Multicheckclass(doctorid.substring(1, doctorid.length() - 1), doctorname, checked);
                            Doc_list.add(multicheckclass);
                            split1 = split1 + doctorid;
                        }

                    }

                    // When main customers were already chosen, listSelectedDoc takes every parsed
                    // customer, so the Done handler's size test passes; the names still come from
                    // isChecked().
                    if (!strDocID.equalsIgnoreCase("")) {
                        listSelectedDoc.clear();
                        listSelectedDoc.addAll(Doc_list);
                    }

                    Doc_list_temp.clear();
                    Doc_list_temp.addAll(Doc_list);

                    arrayList_doc.clear();
                    arrayList_doc.addAll(Doc_list);

                }
            } catch (JSONException ex) {
                ex.printStackTrace();

            }
        }

    }

    /**
     * Builds the additional customer list: customers in strDocID are left out, and those in
     * strDocID1 are checked. split1 also records the left-out ids, so a duplicate row for a main
     * customer is skipped too.
     */
    public void parsejsondoc1(String doc_qry) {

        Doc_list.clear();

        try {
            JSONArray input = new JSONArray(doc_qry);
            if (input.length() > 0) {

                String split1 = "";

                for (int i = 0; i < input.length(); i++) {

                    JSONObject paln = null;
                    try {
                        paln = input.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String doctorid = paln.optString("id");
                    String doctorname = paln.optString("name");

                    doctorid = "," + doctorid + ",";
                    String splitlst = "," + split1;

                    if (splitlst.indexOf(doctorid) < 0) {

                        // doctors already chosen as main customers are left out
                        String strFiltere1 = "," + strDocID;
                        int isselected = strFiltere1.indexOf(doctorid);
                        if (isselected <= -1) {
                            Boolean checked = false;
                            strFiltere1 = "," + strDocID1;
                            isselected = strFiltere1.indexOf(doctorid);
                            if (isselected > -1) {
                                checked = true;
                            }
                            Multicheckclass multicheckclass = new Multicheckclass(doctorid.substring(1, doctorid.length() - 1), doctorname, checked);
                            Doc_list.add(multicheckclass);
                        }
                        split1 = split1 + doctorid;
                    }

                }

                Doc_list_temp.clear();
                Doc_list_temp.addAll(Doc_list);

                arrayList_doc.clear();
                arrayList_doc.addAll(Doc_list);

            }
        } catch (JSONException ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Yes runs the check-out. No marks Name as "1" and opens the login screen without checking
     * out. The dialog cannot be cancelled, so one of the two must be chosen.
     */
    public void checkoutconformation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Mydayplan_daywise_new.this);
        builder.setTitle(resources.getString(R.string.conform));
        builder.setCancelable(false);
        builder.setMessage(resources.getString(R.string.wantcheckout));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                check_outdata();

            }
        });

        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent_home = new Intent(Mydayplan_daywise_new.this, LoginActivity.class);
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                editor.putString(Name, "1");
                editor.commit();
                startActivity(intent_home);
                finish();

            }
        });
        builder.show();
    }

    /**
     * Retitles the drawer items with the language-bound resources. Every id used here must exist
     * in the menu, since findItem returns null for a missing one.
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
     * Shows the check-out popup with the time, coordinates and address, then goes to the login
     * screen after 3000 ms or on OK, whichever comes first. It reuses the PopupLocation dialog
     * created in onCreate, which cannot be cancelled and does not dim the screen.
     */
    public void DisplayLocation() {

        PopupLocation.setContentView(R.layout.activity_display_location);
        ImageView buttonOk = (ImageView) PopupLocation.findViewById(R.id.buttonOk);
        parentrel = (RelativeLayout) PopupLocation.findViewById(R.id.parentrel);
        linear1 = (LinearLayout) PopupLocation.findViewById(R.id.linear1);
        locationicon = (GifImageView) PopupLocation.findViewById(R.id.locationicon);
        linear2 = (LinearLayout) PopupLocation.findViewById(R.id.linear2);
        tablecheckin = (TableRow) PopupLocation.findViewById(R.id.tablecheckin);
        labelcheckin = PopupLocation.findViewById(R.id.labelcheckin);
        labelcolon1 = PopupLocation.findViewById(R.id.labelcolon1);
        checkindetail = PopupLocation.findViewById(R.id.checkindetail);
        tablelatitude = (TableRow) PopupLocation.findViewById(R.id.tablelatitude);
        labellatitude = PopupLocation.findViewById(R.id.labellatitude);
        labelcolon2 = PopupLocation.findViewById(R.id.labelcolon2);
        latitudedetail = PopupLocation.findViewById(R.id.latitudedetail);
        tablelongitude = (TableRow) PopupLocation.findViewById(R.id.tablelongitude);
        labellongitude = PopupLocation.findViewById(R.id.labellongitude);
        labelcolon3 = PopupLocation.findViewById(R.id.labelcolon3);
        longitudedetail = PopupLocation.findViewById(R.id.longitudedetail);
        tableaddress = (TableRow) PopupLocation.findViewById(R.id.tableaddress);
        labeladdress = PopupLocation.findViewById(R.id.labeladdress);
        labelcolon4 = PopupLocation.findViewById(R.id.labelcolon4);
        addressdetail = PopupLocation.findViewById(R.id.addressdetail);

        // The current time is formatted, parsed back with an English locale and formatted again as
        // "MMM dd yyyy hh:mmaa", whose time part reads like "02:05PM".
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date myDate = null;
        try {
            myDate = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.getDefault());
        String formattedDate = formatter.format(myDate);
        // The time and coordinates go in as red font HTML through Html.fromHtml; the address is
        // set as plain text.
        String td = "<font color=#cc2311>" + formattedDate + "</font>";
        String lati = "<font color=#cc2311>" + DisplayLatitude + "</font>";
        String longi = "<font color=#cc2311>" + DisplayLongitude + "</font>";
        labelcheckin.setText("Check Out");
        labellatitude.setText("Latitude");
        labellongitude.setText("Longitude");
        labeladdress.setText("Address");

        checkindetail.setText(Html.fromHtml(td));
        latitudedetail.setText(Html.fromHtml(lati));
        longitudedetail.setText(Html.fromHtml(longi));
        addressdetail.setText(DisplayAddress);

        Handler handler = new Handler();
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending callback stops the timer from opening the login screen a
                // second time.
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);
                finish();

            }
        }, 3000);
        // The location icon spins with anim_rotate while the popup is shown.
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);
        PopupLocation.findViewById(R.id.locationicon).startAnimation(anim);
        WindowManager.LayoutParams params = PopupLocation.getWindow().getAttributes();
        params.dimAmount = 0f;
        PopupLocation.getWindow().setAttributes(params);
        PopupLocation.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        PopupLocation.setCancelable(false);
        PopupLocation.show();
    }

}
