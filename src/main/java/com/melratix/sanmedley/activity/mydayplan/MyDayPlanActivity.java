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

/**
 * Day plan screen. Each resume checks the device clock settings, redirects on a stored customer
 * id, discards a stored plan whose date is not today, and may ask once for location permission.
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
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    String FinalFwFlag="",FirstTimeClusterEmpty="";

    ArrayList<String> hq_listidnew = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
     String name = "";
     String detail = "";
    public static String strcategory = "", strtowncategory ="" ,subordinateid1="",strClustIDnew="";
    public static String Catneed;
    String phonenumber = "";
     ArrayList<String> hq_list1 = new ArrayList<>();
      String Latitude,Longtitude;
    /**
     * These static lists are shared across instances and keep their contents after the activity
     * finishes, so whoever fills them must also clear them.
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
    public static int TPFLAG1 = 0;
    public static int DEV_TP = 0;
    String strClustID = "",strClustName = "",WtypCat_plan="",str_sfcode ="";
    EditText et_worktype, et_hq, et_clustrers,et_day_doctor,day_remark,et_type;
    TextClock plantime;
    String sfcode_sp ="";
    String tp_flag ="0";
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
    SharedPreferences sharedpreferencess;
    SharedPreferences sharedpreferences;

    public static final int BIO_REQUEST_CODE=101;
    BiometricManager biometricManager;
    AlertDialog alertDialog;
    TextView tv_details;
    ImageView img_refresh;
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
    String sfcode = "",planid = "";
    int tp_alert = 0;

    int LocFlag =0;
    int TPFLAG = 1;
    String Tp_start;
    String Tp_end;
    String TP_Deviation_Remarks ="",TP_Deviation_Flag="";
    String DayPlanIssue ="";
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
}
