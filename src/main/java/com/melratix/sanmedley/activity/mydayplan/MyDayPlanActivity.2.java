package com.melratix.sanmedley.activity.mydayplan;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

import androidx.annotation.NonNull;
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
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day plan screen. With PLAN_ID "1" it opens from inside the app, showing a back button with the
 * drawer locked shut; with any other value it acts as the landing screen, with the navigation
 * drawer, profile header and feature menu.
 */
public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    List<CustomerMe> CustomerMeList;
    TextClock plantime;
    LinearLayout ll_tool1,ll_tool2;
    Resources resources;
    RelativeLayout parentlay;
    int dcr_status;
    String TP_Deviation_Remarks = "";
    String TP_Deviation_Flag = "";

    SQLite sqlite;
    BiometricManager biometricManager;
    BiometricPrompt biometricPrompt;
    Executor executor;
    AlertDialog alertDialog;


    SharedPreferences sharedpreferencess;
    String Tp_start, Tp_end;

    ImageView iv_back,img_refresh;
    Button save;
    EditText et_hq, et_type, et_worktype, et_clustrers, et_day_doctor, day_remark;
    NavigationView navigationView;
    Switch switchButton;
    CardView card_view_hq, card_view_cluster, card_view_doctor, Card_view_cat,card_deviate,card_address;
    ProgressBar mProgressDialog1;
    TextView tv_Ldot, tv_Ddot, tv_Cdot,tv_Sdot,tv_Udot;

    TextView tv_name, tv_number, tv_details,notetxt,app_vers;
    LinearLayout checkinlay;
    TextView checkintxt, checkouttxt;
    /**
     * Static, so every instance shares it; each onCreate overwrites it from preferences.
     */
    static public String Catneed;
    String curval = null;
    TextView txt_lat, txt_long, txt_adress, tv_clustercap, doctor_caption;
    String sfcode = "";
    String planid = "";
    String id_plan = "";
    String name_plan = "";
    String cluster_id = "";
    /**
     * Static and shared with other code; cleared before the multi-select cluster list is rebuilt
     * so earlier selections do not carry over.
     */
    static public String strClustIDnew = "";

    String FirstTimeClusterEmpty = "";
    String name = "";
    String detail = "";
    String phonenumber = "";
    String clustername;
    /**
     * "0" while the switch is on (plan chosen from the full lists), "1" after it is turned off.
     */
    String tp_flag = "0";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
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

        // Mode 0 is MODE_PRIVATE.
        sharedpreferencess = getSharedPreferences("mypref", 0);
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


}
