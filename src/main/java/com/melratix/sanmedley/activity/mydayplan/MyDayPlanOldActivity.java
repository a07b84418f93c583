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

/**
 * Day-plan screen that also acts as a navigation-menu and location-update listener.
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
     */
    public static ArrayList<Multicheckclass_clust> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> SelectedClusters = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<>();

    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    public static String strcategory = "",strtowncategory = "";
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
     */
    static String selLat = "0.0", selLong = "0.0";
    Location locationGPS;
    public Criteria criteria;
    SharedPreferences sharedpreferences;
    SharedPreferences sharedpreferencess;
    NetworkEnabledReceiver networkEnabledReceiver ;
    IntentFilter mIntentFilter ;
    SQLite sqlite;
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
    ArrayList<String> hq_listidnew = new ArrayList<String>();
    ArrayList<String> hq_list1id = new ArrayList<String>();
    ArrayList<String> hq_listnew = new ArrayList<String>();
    String name = "",detail = "",phonenumber = "",worktype;
    ArrayList<String> hq_list1 = new ArrayList<String>();
    String strClustID = "",strClustName = "";
    String WtypCat_plan = "", str_sfcode = "",sfcode_sp = "";
    String tp_flag = "0";
    String curval = null,strcode = "";

    String KeyName = "";
    public static String hd_sfcode,Catneed;
    int DeviateFlag = 0,sync_count = 0,dcr_status;
    String sfcode = "",planid = "",mHQ_Id = "";
    int tp_alert = 0,LocFlag = 0;
    String Tp_end,Tp_start,remark;
    public static String HeadquaterfromTp = "",subordinateid1 = "",strClustIDnew = "",clusters1 = "";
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
     */
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

}
