package com.melratix.sanmedley.activity.mydayplan;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Fcm_Notification_Block;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.NetworkEnabledReceiver;
import com.melratix.sanmedley.util.TimeUtils;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day plan entry screen. It loads work type, HQ and cluster masters from SQLite, applies the day's
 * plan, and saves through a validation step that may sit behind biometric authentication.
 */
public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    LinearLayout checkinlay;
    TextView checkintxt, checkouttxt;
    /**
     * These statics are shared by every instance and by other classes, and they outlive this
     * screen. Catneed is reloaded from preferences on each create.
     */
    public static String Catneed, strClustIDnew = "";

    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<Multicheckclass_clust>();
    /**
     * Clust_status is set to 1 or 2 by the toggle, depending on where the clusters came from.
     * worktype_status is set to 2 when the toggle is checked.
     */
    public static int Clust_status = 0;
    public static int worktype_status = 0;
    LinearLayout ll_tool1, ll_tool2;
    ImageView iv_back, img_refresh;
    TextView tv_name, tv_details, tv_number, notetxt;
    TextClock plantime;
    Switch switchButton;
    Button save;
    String Tp_start, Tp_end;
    TextView tv_Ldot, tv_Ddot, tv_Cdot, tv_Sdot, tv_Udot;
    EditText et_worktype, et_clustrers, et_hq;
    TextView tv_clustercap,doctor_caption;
    CardView card_deviate, Card_view_cat, card_view_cluster,card_view_hq,card_view_doctor,card_address;
    EditText et_type, et_day_doctor;
    EditText day_remark;
    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<JSONObject>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<JSONObject>();
    ArrayList<JSONObject> Clusterlist = new ArrayList<JSONObject>();
    String FirstTimeClusterEmpty = "";
    TextView txt_adress,txt_lat,txt_long;
    ProgressBar mProgressDialog1;
    String name = "", detail = "", phonenumber = "";
    ArrayList<String> hq_list1 = new ArrayList<String>();
    BiometricManager biometricManager;
    BiometricPrompt biometricPrompt;
    Executor executor;
    NetworkEnabledReceiver networkEnabledReceiver;
    IntentFilter mIntentFilter;
    String tp_flag = "0";
    int dcr_status;
    String curval = null;
    SharedPreferences sharedpreferencess;
    TextView app_vers;
    RelativeLayout parentlay;
    List<CustomerMe> CustomerMeList;
    Resources resources;
    String planid = "";
    NavigationView navigationView;
    String mHQ_Id = "";
    int i = 0;

    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    SQLite sqlite;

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
}
