/*
 * Lets the logged-in user download server master data (customers, places, work types, plans,
 * products, hierarchy and app setup) into the local SQLite master-sync table, one row, one group
 * or everything at once. onCreate builds the grouped row list from setup flags in preferences, or
 * restores a saved copy, and picks the staff code to sync for. With MAS_ID "2", an MR user or a
 * manager without a stored staff code gets a full sync started on open. Row taps, group taps,
 * SyncAll and the headquarters picker all end in getdetails, which sends a Retrofit request,
 * stores the reply by key and toggles spinner and error flags on the row models; successSync
 * counts replies and leaves the screen when all have answered.
 */
package com.melratix.sanmedley.activity.mastersync.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.adapter.MasterSyncNewAdapter;
import com.melratix.sanmedley.activity.mastersync.model.GroupViewModelClass;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class MasterSyncNewActivity extends AppCompatActivity implements  ExpandableListView.OnGroupExpandListener ,ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener{
    /**
     * Both state hooks only delegate to the framework. The screen's lists, chosen staff code and
     * progress flags are not put in the bundle; onCreate rebuilds them from preferences and the
     * database.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    ImageView back_btnmas;
    RelativeLayout rl_spin_hq;
    EditText show_headquaters;
    TextView lastseen_text, Rest_configuration, sync_text;
    ExpandableListView expandableListViewExample;
    LinearLayout ll_buttonlayout, sync_layout, layout;
    /**
     * Entries for the groups synced as a whole: sample/input stocks, quiz, survey and app setup.
     * SyncAll and onGroupClick look for the entry whose name equals a tapped group title and pass
     * its request details to getdetails.
     */
    List<MasterSyncNewModel> GroupSync=new ArrayList<>();
    SharedPreferences sharedpreferences;
    /**
     * The list actually bound to the adapter: either the copy restored from the "mastersync"
     * preference or the freshly built MasterSyncDataList. It is also what the back button
     * serialises, progress flags included.
     */
    List<GroupViewModelClass> MasterSyncDataList1 =new ArrayList<>();
    /**
     * Freshly built groups, cleared and refilled by CreateMasterSyncList from the current setup
     * flags.
     */
    List<GroupViewModelClass> MasterSyncDataList=new ArrayList<>();
    ArrayList<String> HQ_Name_List=new ArrayList<>();
    ArrayList<String> HQ_ID_List=new ArrayList<>();
    /**
     * Titles of the whole-group entries. A group whose visible title is in this list is synced
     * through GroupSync instead of child by child.
     */
    List<String> GrounName=new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    /**
     * Keys of the customer and place masters. getdetails skips these for a non-MR user while no
     * headquarters is shown, and successSync subtracts their count in the same case. Each key is
     * added alongside exactly one child row, which keeps that subtraction in step with the skipped
     * requests.
     */
    ArrayList<String> master_list=new ArrayList<>();
    /**
     * Full copy of the cached headquarters entries; the dialog filter rebuilds subordinate_list
     * from it.
     */
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();
    /**
     * Headquarters entries currently offered in the picker. The dialog's adapter is given this
     * same list, so filtering changes it in place.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();
    /**
     * Staff code used for row, group and picker-started syncs. It is static, so a value chosen on
     * an earlier visit survives into a new instance until onCreate or the picker overwrites it.
     */
    public static String DataSF="";
    APIInterface apiService;
    String KeyName;
    /**
     * Raw Log_Values JSON of the logged-in user. Every later access goes through
     * CustomerMeList.get(0), so the parsed list must hold at least one entry.
     */
    public String curval = null;
    Gson gson;
    SQLite sqlite;
    Resources resources;
    Context context;
    /**
     * Set to 1 by Reset_Configuration when a config entry matches the stored key, and used to
     * choose the success or failure toast. It is a field, so its value persists across calls
     * within this screen.
     */
    public int success_flg = 0;
    /**
     * Index of the last expanded group; -1 before any expansion. Used to keep at most one group
     * open.
     */
    int previousGroup = -1;
    /**
     * MAS_ID from the launching intent. "2" selects the automatic flow: back button and last-sync
     * label are hidden, onCreate may start the sync, group taps do not expand, and successSync
     * navigates away once all rows have answered.
     */
    public static String masid="";
    /**
     * Number of child requests started with key true that have answered, whether with data, an
     * empty reply or a failure. successSync compares it with the expected row count.
     */
    int syncadd = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_sync_new);
        // LanguageSetup must run before CreateMasterSyncList, because it sets the resources and
        // context fields that the group titles and toasts read. It also points sharedpreferences
        // at "mypref", which is replaced by "mastersync" a few lines below.
        LanguageSetup();
        back_btnmas=findViewById(R.id.back_btnmas);
        rl_spin_hq=findViewById(R.id.rl_spin_hq1);
        show_headquaters=findViewById(R.id.show_headquaters);
        expandableListViewExample = findViewById(R.id.expandableListViewSample);
        ll_buttonlayout=findViewById(R.id.ll_buttonlayout);
        Rest_configuration=findViewById(R.id.Rest_configuration);
        sync_layout=findViewById(R.id.sync_layout);
        sync_text = findViewById(R.id.sync_text);
        lastseen_text=findViewById(R.id.toolbar_last_seeen);
        layout=findViewById(R.id.ll_MainLayout);

        // getStringExtra returns null when the launcher omits MAS_ID, and the later masid.equals
        // calls need a non-null value, so the extra is required.
        masid = getIntent().getStringExtra("MAS_ID");

        sqlite=new SQLite(this);
        Cursor login=sqlite.FetchLoginDetails();
        if (login.moveToFirst()) {
            // The login row stores the user list as JSON; if no row exists curval stays null and
            // Gson yields a null list.
            curval=login.getString(login.getColumnIndex("Log_Values"));
        }
        login.close();
        gson=new Gson();
        Type userType_target = new TypeToken<List<CustomerMe>>() {}.getType();
        CustomerMeList=gson.fromJson(curval,userType_target);
        sharedpreferences = getSharedPreferences("mastersync", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // Saved copy of the group list written by the back button. appSetup sets it to null so the
        // next start rebuilds from fresh setup flags; Gson turns a null string into a null list,
        // which the check below treats like an empty one.
        String json = sharedpreferences.getString("data", null);
        Type type = new TypeToken<ArrayList<GroupViewModelClass>>() {}.getType();
        // Last-sync label text, stored by getdetails after each non-empty reply.
        String date=sharedpreferences.getString("date", null);
        lastseen_text.setText(date);


        if (masid.equals("2")) {
            back_btnmas.setVisibility(View.GONE);
            lastseen_text.setVisibility(View.GONE);
        }
        // Always rebuilt, even when a saved copy is used below, because master_list, GroupSync and
        // GrounName are filled here and every sync path relies on them.
        CreateMasterSyncList();


        // Master_List_key is a shared flag. Any value other than 1 prefers the saved list, so
        // progress and error icons from the last visit reappear; 1 forces the fresh list. Whenever
        // the fresh list is taken the flag becomes 2, so later starts in the same process try the
        // saved copy first.
        if (Dcrdatas.Master_List_key != 1) {
            MasterSyncDataList1.clear();
            MasterSyncDataList1 = gson.fromJson(json, type);
            if (MasterSyncDataList1 == null || MasterSyncDataList1.size() == 0) {
                MasterSyncDataList1 = MasterSyncDataList;
                Dcrdatas.Master_List_key = 2;
            }
        } else {
            MasterSyncDataList1 = MasterSyncDataList;
            Dcrdatas.Master_List_key = 2;
        }
        // The adapter gets MasterSyncDataList1, and getdetails and the click handlers read groups
        // back through the adapter, so they work on whichever list was chosen above.
        expandableListAdapter = new MasterSyncNewAdapter(MasterSyncNewActivity.this, MasterSyncDataList1);
        expandableListViewExample.setGroupIndicator(null);
        expandableListViewExample.setAdapter(expandableListAdapter);
        // The activity itself handles expansion (one open group at a time), child taps (single row
        // or Sync all) and group taps (whole-group syncs).
        expandableListViewExample.setOnGroupExpandListener(this);
        expandableListViewExample.setOnChildClickListener(this);
        expandableListViewExample.setOnGroupClickListener(this);

        // Non-MR users pick a headquarters whose staff code drives the sync; MR users sync for
        // their own code.
        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rl_spin_hq.setVisibility(View.VISIBLE);
            // No stored staff code yet: in the automatic flow today's day plan is fetched first,
            // and its reply chooses the code and starts SyncAll.
            if (Shared_Preference_Common.getsfcodeFromSP(this).equals("")) {
                if (masid.equals("2"))
                    today_tpplan();
            } else {
                // Uses the headquarters reply cached by an earlier sync; getvalues returns an
                // empty string when none is stored, which leads to the own-code fallback.
                String response = getvalues("headquaters_master");
                if (response != null && !response.isEmpty() && !response.equals("null")) {
                    Log.d("headquaters_master", response);
                    parseJsonData_hq(response);
                } else {
                    DataSF = CustomerMeList.get(0).getSFCode();
                }
                // Defaults the picker to the first cached entry. With no cached entries get(0)
                // throws, the catch swallows it, and DataSF keeps the value set just above or from
                // before.
                try {
                    JSONObject firstSub = subordinate_list.get(0);
                    DataSF = firstSub.optString("id");
                    String subNme = firstSub.optString("name");
                    show_headquaters.setText(subNme);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A stored staff code overrides the default when it matches an entry's id; with
            // several matches the last one wins.
            if (!Shared_Preference_Common.getsfcodeFromSP(this).equals("")) {
                for (int i = 0; i < subordinate_list.size(); i++) {
                    JSONObject jsonObject = subordinate_list.get(i);
                    if (Shared_Preference_Common.getsfcodeFromSP(this).equals(jsonObject.optString("id"))) {
                        DataSF = jsonObject.optString("id");
                        String subNme = jsonObject.optString("name");
                        show_headquaters.setText(subNme);
                    }
                }

            }
            // Fallback when neither the cache nor the stored code produced a value. A non-empty
            // value left from an earlier instance is kept, because DataSF is static.
            if (DataSF.equalsIgnoreCase("")) {
                DataSF = CustomerMeList.get(0).getSFCode();
            }
        }else {
            rl_spin_hq.setVisibility(View.GONE);
            DataSF = CustomerMeList.get(0).getSFCode();
            // MR users in the automatic flow sync immediately, since no headquarters choice is
            // needed.
            if (masid.equals("2")){
                SyncAll(DataSF);
            }
        }
        // Both the text field and its container open the same picker dialog.
        show_headquaters.setOnClickListener(view -> ShowAlertSubordinate());
        rl_spin_hq.setOnClickListener(v->{ShowAlertSubordinate(); });


        Rest_configuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reset_Configuration();
            }
        });
        sync_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button syncs for the user's own staff code, not for DataSF, so a chosen
                // headquarters is not used here.
                SyncAll(CustomerMeList.get(0).getSFCode());
            }
        });

        back_btnmas.setOnClickListener(v -> {
            // Deviation status "3" sends the user to the deviation alert and closes this screen
            // instead of returning home.
            if (Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MasterSyncNewActivity.this).equals("3")) {
                Dcrdatas.str_Dev_Approved = "";
                Toast.makeText(
                        getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),
                        Toast.LENGTH_SHORT
                ).show();
                startActivity(new Intent(MasterSyncNewActivity.this, Status_Alert_Deviation.class));
                finish();
            }else {
                // Saving the bound list first lets the next visit restore the current progress and
                // error icons. custlist and the customer id are reset before going home; this
                // screen is not finished here.
                saveData_sharedPreferences_Sync_list();
                Dcrdatas.custlist = 2;
                Shared_Preference_Common.put_cust_id(MasterSyncNewActivity.this, "0");
                startActivity(new Intent(MasterSyncNewActivity.this, HomeActivity.class));
            }


        });

        // With auto master sync enabled, the manual sync bar shows only for MR users. With it
        // disabled, the whole button bar is removed and the main layout gets zero margins so it
        // fills the freed space.
        if (Shared_Preference_Common.getAutomassyncFromSP(MasterSyncNewActivity.this)) {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                sync_layout.setVisibility(View.VISIBLE);
                else
                    sync_layout.setVisibility(View.GONE);
        }
        else {
            ll_buttonlayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            layout.setLayoutParams(params);
        }

    }
    /**
     * Only checks that an active network exists; it does not confirm the server is reachable, so a
     * request can still end in onFailure.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Created in onCreate after CreateMasterSyncList. getdetails, SyncAll and the visibility
     * helpers all dereference it, so none of them may run before onCreate sets it.
     */
    MasterSyncNewAdapter expandableListAdapter;
    /**
     * Builds MasterSyncDataList and fills GroupSync, GrounName and master_list from setup flags in
     * preferences. Most need flags include a row when they equal "0", while the geofencing flags
     * add the fenced view when "1" or when geo-tagging is "0". Flag-driven groups get a trailing
     * Sync all row only when they end up with more than one row; the fixed groups add it
     * unconditionally. Where present, Sync all is the last row of its group, which onChildClick
     * and getTotalChildviewCount rely on.
     */
    public void CreateMasterSyncList() {
        List<MasterSyncNewModel> General_Doctor = new ArrayList<>();
        List<MasterSyncNewModel> Chemist = new ArrayList<>();
        List<MasterSyncNewModel> Stockist = new ArrayList<>();
        List<MasterSyncNewModel> Unlisted_Doctor = new ArrayList<>();
        List<MasterSyncNewModel> hospital = new ArrayList<>();
        List<MasterSyncNewModel> CIP = new ArrayList<>();
        List<MasterSyncNewModel> Work_Place = new ArrayList<>();
        List<MasterSyncNewModel> worktype = new ArrayList<>();
        List<MasterSyncNewModel> dcr = new ArrayList<>();
        List<MasterSyncNewModel> others = new ArrayList<>();
        List<MasterSyncNewModel> hierarchy = new ArrayList<>();
        List<MasterSyncNewModel> tour_plan = new ArrayList<>();
        List<MasterSyncNewModel> product = new ArrayList<>();
        // groups that are synced as a whole carry no child rows
        List<MasterSyncNewModel> emptyChildren = new ArrayList<>();
        List<MasterSyncNewModel> Visit_CheckIn = new ArrayList<>();
        List<MasterSyncNewModel> leave = new ArrayList<>();

        // The collections are cleared first because the method rebuilds them from scratch; without
        // this a second call would duplicate rows and keys.
        MasterSyncDataList.clear();
        GroupSync.clear();
        GrounName.clear();
        // These titles must equal the names given to the GroupSync entries further down, since
        // SyncAll and onGroupClick match one against the other.
        GrounName.add(resources.getString(R.string.Survey));
        GrounName.add(resources.getString(R.string.Quiz));
        GrounName.add(resources.getString(R.string.Sample_Input_Stocks));
        GrounName.add(resources.getString(R.string.app_setup));

        master_list.clear();
        // Doctor rows are always present, so this group is added unconditionally later. Its key
        // goes into master_list right after, so the headquarters gate in getdetails covers it.
        General_Doctor.add(new MasterSyncNewModel(Shared_Preference_Common.getDrCapFromSP(this), "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", "", false, false, "POST"));
        master_list.add("doctor_master");
        // The fenced doctor view is added when doctor geofencing is "1" or geo-tagging is "0";
        // only then does the group exceed one row and gain a Sync all entry.
        if (Shared_Preference_Common.getgeofencingneedFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
            General_Doctor.add(new MasterSyncNewModel(resources.getString(R.string.Geo) + " " + Shared_Preference_Common.getDrCapFromSP(this), "doctor_fencing", "table/list", "0", "vwDoctor_Master_APP_WithFencing", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", "", false, false, "POST"));
            master_list.add("doctor_fencing");
        }
        if (General_Doctor.size() > 1) {
            General_Doctor.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        // Chemist rows appear when any of the chemist or RCPA flags is "0"; otherwise Chemist
        // stays empty and the group is left out of the list below.
        if (Shared_Preference_Common.getChmNeedFromSP(this).equals("0") || Shared_Preference_Common.getrcpaneedFromSP(this).equals("0") || Shared_Preference_Common.getrcpaFromSP(this).equals("0")) {
            master_list.add("chemist_master");
            Chemist.add(new MasterSyncNewModel(Shared_Preference_Common.getChmCapFromSP(this), "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", "", false, false, "POST"));
            if (Shared_Preference_Common.getgeofencingcheFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                Chemist.add(new MasterSyncNewModel(resources.getString(R.string.Geo) + " " + Shared_Preference_Common.getChmCapFromSP(this), "chemist_fencing", "table/list", "0", "vwChemists_Master_APP_WithFencing", "", "", "'[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", "", false, false, "POST"));
                master_list.add("chemist_fencing");
            }
        }
        if (Chemist.size() > 1) {
            Chemist.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        // Stockist and unlisted-doctor groups follow the chemist pattern: a master row, an
        // optional fenced row, and a Sync all row when both exist.
        if (Shared_Preference_Common.getStkNeedFromSP(this).equals("0")) {
            master_list.add("stockist_master");
            Stockist.add(new MasterSyncNewModel(resources.getString(R.string.stockist_mast), "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", "", false, false, "POST"));
            if (Shared_Preference_Common.getgeofencingstockFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                Stockist.add(new MasterSyncNewModel(resources.getString(R.string.Geo) + " " + resources.getString(R.string.stockist_mast), "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", "", false, false, "POST"));
                master_list.add("stockist_fencing");
            }
        }
        if (Stockist.size() > 1) {
            Stockist.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        if (Shared_Preference_Common.getUNLNeedFromSP(this).equals("0")) {
            master_list.add("unlisted_doctor_master");
            Unlisted_Doctor.add(new MasterSyncNewModel(resources.getString(R.string.Unlisted_Doctor), "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", "", false, false, "POST"));
            if (Shared_Preference_Common.getgeofencingunlistedFromSP(this).equals("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                Unlisted_Doctor.add(new MasterSyncNewModel(resources.getString(R.string.Geo) + " " + resources.getString(R.string.Unlisted_Doctor), "unlisted_doctor_fencing", "table/list", "0", "vwunlisted_doctor_master_APP_WithFencing", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", "", false, false, "POST"));
                master_list.add("unlisted_doctor_fencing");
            }
        }
        if (Unlisted_Doctor.size() > 1) {
            Unlisted_Doctor.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        //end unlisted

        if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0") || Shared_Preference_Common.getHospNeedFromSP(this).equals("0")) {
            // CIP and hospital master rows are both added when either need flag is "0", so a
            // hospital row can appear when only CIP is enabled and the reverse. These keys are not
            // added to master_list, so they are not held back for a missing headquarters.
            CIP.add(new MasterSyncNewModel(Shared_Preference_Common.getCipCaptionNeedFromSP(this), "Cip_master", "table/list", "0", "vwCIP_APP", "", "", "'[\"isnull(activeflg,0)=0\"]'", "", "", "1", "[\"name asc\"]", false, false, "POST"));
            hospital.add(new MasterSyncNewModel(Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_master", "table/list", "0", "vwHosp_Master_App", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "", "1", "[\"name asc\"]", false, false, "POST"));
            if (Shared_Preference_Common.getSp_geofencingcip(this).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(this).equals("0")) {
                hospital.add(new MasterSyncNewModel(resources.getString(R.string.Geo) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(this), "Hospital_fencing", "table/list", "0", "vwHosp_Master_App_withFencing", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "", "1", "[\"name asc\"]", false, false, "POST"));
            }
        }
        if (hospital.size() > 1) {
            hospital.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        // The four CIP lookup tables (designation, qualification, department, class) are added
        // only when CIP and the entry form are both enabled; with them the CIP group grows past
        // one row and gets a Sync all entry.
        if (Shared_Preference_Common.getCipNeedFromSP(this).equals("0")&&Shared_Preference_Common.getentryFormNeed(this).equalsIgnoreCase("0")) {

            CIP.add(new MasterSyncNewModel(resources.getString(R.string.CIP) + getResources().getString(R.string.designation), "cip_desigation_master", "table/list", "0", "Mas_CIP_Designation", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]", false, false, "POST"));
            CIP.add(new MasterSyncNewModel(resources.getString(R.string.CIP) + getResources().getString(R.string.qualification), "cip_qualification_master", "table/list", "0", "Mas_CIP_Qualification", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]", false, false, "POST"));
            CIP.add(new MasterSyncNewModel(resources.getString(R.string.CIP) + getResources().getString(R.string.deprtmnt), "cip_department_master", "table/list", "0", "vwCIPDepartment", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]", false, false, "POST"));
            CIP.add(new MasterSyncNewModel(resources.getString(R.string.CIP) + getResources().getString(R.string.class1), "cip_class_master", "table/list", "0", "vwCIPClass", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "[\\\"name asc\\\"]", false, false, "POST"));
        }
        if (CIP.size() > 1) {
            CIP.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        // The gift row is needed when any input flag (doctor, chemist, stockist, unlisted, CIP) is
        // "0".
        if (Shared_Preference_Common.getDINeedFromSP(this).equals("0") || Shared_Preference_Common.getCINeedFromSP(this).equals("0") || Shared_Preference_Common.getSINeedFromSP(this).equals("0") || Shared_Preference_Common.getNINeedFromSP(this).equals("0") || Shared_Preference_Common.getCipINeedFromSP(this).equals("0")) {
            Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.gift), "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));
        }

        // Super stockists need both order management and primary orders enabled; the key joins
        // master_list, so managers fetch it only after choosing a headquarters.
        if (Shared_Preference_Common.getordermanagementFromSP(this).equals("0") && Shared_Preference_Common.getPrimaryNeedFromSP(this).equals("0")) {
            Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.supr_stock), "mas_superstockist", "table/list", "0", "mas_superstockist", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "1", "", false, false, "POST"));
            master_list.add("mas_superstockist");
        }
        // The town master and four lookup lists are always present, so this group always ends with
        // a Sync all row.
        master_list.add("town_master");
        Work_Place.add(new MasterSyncNewModel(Shared_Preference_Common.getclusterCaptionFromSP(this), "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "[\"isnull(Town_Activation_Flag,0)=0\"]", "", "", "1", "[\"name asc\"]", false, false, "POST"));
        Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.qualification), "qualification", "get/quali", "0", "Qualification", "", "", "", "", "", "", "", false, false, "POST"));
        Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.class1), "class", "get/class", "0", "Class", "", "", "", "", "", "", "", false, false, "POST"));
        Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.category), "category", "get/categorys", "0", "Category", "", "", "", "", "", "", "", false, false, "POST"));
        Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.speciality), "speciality", "get/speciality", "0", "speciality", "", "", "", "", "", "", "", false, false, "POST"));
        Work_Place.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        // Work types: the half-day row reads the same view with an extra HalfDyNeed filter.
        // Holiday and weekly off later take the query-only request path in getdetails.
        worktype.add(new MasterSyncNewModel(resources.getString(R.string.worktype), "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", "", false, false, "POST"));
        worktype.add(new MasterSyncNewModel(resources.getString(R.string.halfday), "halfdayworks", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\",\"isnull(HalfDyNeed,0)=1\"]'", "", "", "", "", false, false, "POST"));
        worktype.add(new MasterSyncNewModel(resources.getString(R.string.holiday), "holiday", "FF_holiday", "0", "holiday", "", "", "", "", "", "", "", false, false, "POST"));
        worktype.add(new MasterSyncNewModel(getResources().getString(R.string.week_off), "weekly_off", "FF_weekoff", "0", "weekly_off", "", "", "", "", "", "", "", false, false, "POST"));
        worktype.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        // The Leave key is sent with a fixed action in getdetails and also uses the query-only
        // request.
        leave.add(new MasterSyncNewModel(resources.getString(R.string.leave), "Leave", "vwCheckLeave", "0", "vwCheckLeave", "", "", "", "", "", "", "", false, false, "POST"));
        leave.add(new MasterSyncNewModel(resources.getString(R.string.leave_type), "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", "", false, false, "POST"));
        leave.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        // When Medlay setup is "0" the missed-dates row gets the call-date caption instead of the
        // missed-date one; key and view stay the same.
        dcr.add(new MasterSyncNewModel(resources.getString(R.string.mydayplan), "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", "", false, false, "POST"));
        if (Shared_Preference_Common.getmissedneedFromSP(this).equals("0") || Shared_Preference_Common.getMedlay_Setup(this).equalsIgnoreCase("0")) {
            if (Shared_Preference_Common.getMedlay_Setup(this).equalsIgnoreCase("0"))
                dcr.add(new MasterSyncNewModel(resources.getString(R.string.str_dcr_call_date), "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", "", false, false, "POST"));
            else
                dcr.add(new MasterSyncNewModel(resources.getString(R.string.missed_date), "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", "", false, false, "POST"));
        }
        dcr.add(new MasterSyncNewModel(getResources().getString(R.string.DCR_Count), "DCR_Count", "get/DaySummCnt", "0", "DaySummCnt", "", "", "", "", "", "", "", false, false, "POST"));

        // Feedback templates are needed when any of the six feedback flags is "0"; the remarks
        // template row is always listed.
        if (Shared_Preference_Common.getDFNeedFromSP(this).equals("0") || Shared_Preference_Common.getCFNeedFromSP(this).equals("0") || Shared_Preference_Common.getSFNeedFromSP(this).equals("0") || Shared_Preference_Common.getNFNeedFromSP(this).equals("0") || Shared_Preference_Common.getCipFNeedFromSP(this).equals("0") || Shared_Preference_Common.getHFNeed(this).equals("0")) {
            dcr.add(new MasterSyncNewModel(resources.getString(R.string.feedback), "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));
        }
        dcr.add(new MasterSyncNewModel(resources.getString(R.string.remarks), "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));

        dcr.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        // The headquarters row in this group uses the key that onCreate reads back with getvalues
        // to fill the manager's picker.
        hierarchy.add(new MasterSyncNewModel(resources.getString(R.string.sales_mas), "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", "[\"name asc\"]", false, false, "POST"));
        hierarchy.add(new MasterSyncNewModel(resources.getString(R.string.Hierarchy), "subordinate", "get/submgr", "0", "subordinate", "", "", "", "", "", "", "", false, false, "POST"));
        hierarchy.add(new MasterSyncNewModel(getString(R.string.head_mas), "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", "", false, false, "POST"));
        hierarchy.add(new MasterSyncNewModel(resources.getString(R.string.mailsf), "mailsSF", "table/list", "0", "GetMailSF", "", "", "", "", "", "", "[\"name asc\"]", false, false, "POST"));
        // The division row appears only when target reports are enabled.
        if (Shared_Preference_Common.getTarget_report_Nd(this).equals("0")) {
            hierarchy.add(new MasterSyncNewModel(resources.getString(R.string.division), "division", "getdivision_ho_sf", "0", "division", "", "", "", "", "", "", "", false, false, "POST"));
        }
        hierarchy.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        // Tour plan rows come as a set: monthly plan, setup flag (sent query-only in getdetails)
        // and Sync all.
        if (Shared_Preference_Common.gettpneedFromSP(this).equals("0") || Shared_Preference_Common.gettpneednewFromSP(this).equals("0")) {
            tour_plan.add(new MasterSyncNewModel(resources.getString(R.string.tourplan), "Tptotal_month", "table/list", "0", "vwtp_plan", "", "", "", "", "", "", "", false, false, "POST"));
            tour_plan.add(new MasterSyncNewModel(resources.getString(R.string.setup), "TourPlanflag", "get/tpsetup", "0", "", "", "", "", "", "", "", "", false, false, "GET"));
            tour_plan.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        }

        // Product rows. Several are optional, but the group itself is added only when one of the
        // product-related flags checked near the end is "0".
        product.add(new MasterSyncNewModel(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " " + resources.getString(R.string.master), "product_master", "table/list", "0", "mas_product", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));
        product.add(new MasterSyncNewModel(Shared_Preference_Common.getDoc_Product_captionFromSP(this) + " " + resources.getString(R.string.cat_mas), "Category_master", "table/list", "0", "category_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));
        product.add(new MasterSyncNewModel(resources.getString(R.string.Brand_Master), "Brand_master", "table/list", "0", "brand_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));
        if(Shared_Preference_Common.getMedlay_Setup(this).equalsIgnoreCase("0")) {
            product.add(new MasterSyncNewModel(resources.getString(R.string.str_prod_brands), "brand_product_color", "table/list", "0", "brand_product_color", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", "[\"name asc\"]", false, false, "POST"));
        }
        if (Shared_Preference_Common.getprdfdbackFromSP(this).equals("0")) {
            product.add(new MasterSyncNewModel(resources.getString(R.string.Product_Fdb), "Product Feedback", "table/list", "0", "prod_feedbk", "", "", "[\"isnull(ActiveFlg,0)=0\"]", "", "", "", "[\"name asc\"]", false, false, "POST"));
        }
        if (Shared_Preference_Common.getrcpaFromSP(this).equals("0") || Shared_Preference_Common.getrcpaneedFromSP(this).equals("0") || Shared_Preference_Common.getsp_Chm_RCPA_Need(this).equals("0")) {
            product.add(new MasterSyncNewModel(resources.getString(R.string.comp_prod), "Competitor_Product", "table/list", "0", "Map_Competitor_Product", "", "", "", "", "", "", "", false, false, "POST"));
        }
        if (Shared_Preference_Common.getrcpaextraFromSP(this).equals("0")) {
            product.add(new MasterSyncNewModel(resources.getString(R.string.comp_remark), "Competiror_Remarks", "get/comp_remark", "0", "Competiror_Remarks", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", "", false, false, "POST"));
        }
        product.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, "POST"));
        // Visit and check-in rows depend on the sort flags, visit control (MR users only) and the
        // first-selfie setting; the group is dropped when none apply.
        if (Shared_Preference_Common.getSp_SrtNdSP(this).equals("0") || Shared_Preference_Common.getcustsrtnd(this).equals("0") || Shared_Preference_Common.getCipSrtNd(this).equals("0")) {
            Visit_CheckIn.add(new MasterSyncNewModel(resources.getString(R.string.chekin_detail), "checkin_details", "get/last_checkindetails", "0", "checkin_details", "", "", "", "", "", "", "", false, false, "POST"));
        }
        if ((Shared_Preference_Common.getvstneedFromSP(this).equals("0") || Shared_Preference_Common.getsp_Territory_VstNd(this).equalsIgnoreCase("0")) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            Visit_CheckIn.add(new MasterSyncNewModel(getResources().getString(R.string.Visit_Control), "Visit_control", "get/visit_control", "0", "visit_control", "", "", "", "", "", "", "", false, false, "POST"));
        }
        if (Shared_Preference_Common.getDCR_firstselfie(this).equals("0")) {
            Visit_CheckIn.add(new MasterSyncNewModel(getResources().getString(R.string.DCR_details), "Dcr_details", "get/Dcr_details", "0", "Dcr_details", "", "", "", "", "", "", "", false, false, "POST"));
        }
        if (Visit_CheckIn.size() > 1) {
            Visit_CheckIn.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        if (Shared_Preference_Common.getCampneedFromSP(this).equals("0")) {
            others.add(new MasterSyncNewModel(resources.getString(R.string.Campaign), "campaign", "table/list", "0", "Campaign", "", "", "", "", "", "", "", false, false, "POST"));
        }
        if (Shared_Preference_Common.getmailneedFromSP(this).equals("0")) {
            others.add(new MasterSyncNewModel(resources.getString(R.string.folder), "folders", "table/list", "0", "vwFolders", "", "", "", "", "", "", "[\"name asc\"]", false, false, "POST"));
        }
        if (others.size() > 1) {
            others.add(new MasterSyncNewModel(resources.getString(R.string.sync_all), " ", "", "", "", "", "", "", "", "", "", "", false, false, ""));
        }
        // The sample/input entry is flagged "1" when the local count check is non-zero at build
        // time. SyncAll and onGroupClick read that flag to show the outbox prompt instead of
        // syncing.
        if (sqlite.checkcountdcr() != 0)
            GroupSync.add(new MasterSyncNewModel(resources.getString(R.string.Sample_Input_Stocks), "SampleInputStocks", "table/list", "1", "vwSample_Input_Stocks", "", "", "", "", "", "", "", false, false, "POST"));
        else
            GroupSync.add(new MasterSyncNewModel(resources.getString(R.string.Sample_Input_Stocks), "SampleInputStocks", "table/list", "0", "vwSample_Input_Stocks", "", "", "", "", "", "", "", false, false, "POST"));
        if (Shared_Preference_Common.getQuizneedFromSP(this).equals("0"))
            GroupSync.add(new MasterSyncNewModel(resources.getString(R.string.Quiz), "quiz", "table/list", "0", "quiz", "", "", "", "", "", "", "", false, false, "POST"));
        if (Shared_Preference_Common.getSp_SurveyNeedFromSP(this).equals("0"))
            GroupSync.add(new MasterSyncNewModel(resources.getString(R.string.Survey), "Survey", "getsurvey", "0", "survey", "", "", "", "", "", "", "", false, false, "POST"));

        // App setup is the last whole-group entry and is always present.
        GroupSync.add(new MasterSyncNewModel(resources.getString(R.string.app_setup), "appsetup", "table/list", "", "app_setup", "", "", "", "", "", "", "", false, false, "POST"));

        // Group titles mostly come from captions stored in preferences. listedDoctor holds the
        // chemist rows and chemistNew the stockist rows.
        GroupViewModelClass generalDoctor = new GroupViewModelClass(Shared_Preference_Common.getDrCapFromSP(this), General_Doctor, false, false);
        GroupViewModelClass listedDoctor = new GroupViewModelClass(Shared_Preference_Common.getChmCapFromSP(this), Chemist, false, false);
        GroupViewModelClass chemistNew = new GroupViewModelClass(Shared_Preference_Common.getStkCapFromSP(this), Stockist, false, false);
        GroupViewModelClass unlistedDoctor = new GroupViewModelClass(Shared_Preference_Common.getNLCapFromSP(this), Unlisted_Doctor, false, false);
        GroupViewModelClass hosp = new GroupViewModelClass(Shared_Preference_Common.getHospCaptionNeedFromSP(this), hospital, false, false);
        GroupViewModelClass cip = new GroupViewModelClass(Shared_Preference_Common.getCipCaptionNeedFromSP(this), CIP, false, false);
        GroupViewModelClass WorkPlace = new GroupViewModelClass(resources.getString(R.string.Master), Work_Place, false, false);
        GroupViewModelClass worktype1 = new GroupViewModelClass(resources.getString(R.string.worktype), worktype, false, false);
        GroupViewModelClass dcr1 = new GroupViewModelClass(resources.getString(R.string.DCR), dcr, false, false);
        GroupViewModelClass hierarchy1 = new GroupViewModelClass(resources.getString(R.string.subordinate), hierarchy, false, false);
        GroupViewModelClass tourplan = new GroupViewModelClass(resources.getString(R.string.tourplan), tour_plan, false, false);
        GroupViewModelClass product1 = new GroupViewModelClass(resources.getString(R.string.Product), product, false, false);
        GroupViewModelClass others1 = new GroupViewModelClass(resources.getString(R.string.Others), others, false, false);
        // The four whole-group entries share the single emptyChildren list, so anything added to
        // it would appear under all four.
        GroupViewModelClass Sample_Input_Stock = new GroupViewModelClass(resources.getString(R.string.Sample_Input_Stocks), emptyChildren, false, false);
        GroupViewModelClass Survey = new GroupViewModelClass(resources.getString(R.string.Survey), emptyChildren, false, false);
        GroupViewModelClass Quiz = new GroupViewModelClass(resources.getString(R.string.Quiz), emptyChildren, false, false);
        GroupViewModelClass Visit_CheckIn_New = new GroupViewModelClass(resources.getString(R.string.Visit_CheckIn), Visit_CheckIn, false, false);
        GroupViewModelClass leaves = new GroupViewModelClass(resources.getString(R.string.leave), leave, false, false);
        GroupViewModelClass APP_Setup = new GroupViewModelClass(resources.getString(R.string.app_setup), emptyChildren, false, false);
        // The order of adds is the on-screen order. Groups with rows are added only when
        // non-empty; the whole-group entries have no rows and are added by their own flags.
        MasterSyncDataList.add(generalDoctor);
        if (Chemist.size() != 0) {
            MasterSyncDataList.add(listedDoctor);
        }
        if (Stockist.size() != 0) {
            MasterSyncDataList.add(chemistNew);
        }
        if (Unlisted_Doctor.size() != 0) {
            MasterSyncDataList.add(unlistedDoctor);
        }
        if (hospital.size() != 0) {
            MasterSyncDataList.add(hosp);
        }
        if (CIP.size() != 0) {
            MasterSyncDataList.add(cip);
        }
        MasterSyncDataList.add(WorkPlace);
        MasterSyncDataList.add(worktype1);
        // Product group: added when any product, input-stock, RCPA, business or order flag is "0".
        if (Shared_Preference_Common.getDPNeedFromSP(this).equals("0") || Shared_Preference_Common.getCPNeedFromSP(this).equals("0") || Shared_Preference_Common.getSPNeedFromSP(this).equals("0") || Shared_Preference_Common.getNPNeedFromSP(this).equals("0") || Shared_Preference_Common.getCipPNeedFromSP(this).equals("0") || Shared_Preference_Common.getrcpaneedFromSP(this).equals("0") || Shared_Preference_Common.getsp_Chm_RCPA_Need(this).equals("0") || Shared_Preference_Common.getdoc_business_product(this).equals("0") || Shared_Preference_Common.getdoc_business_value(this).equals("0") || Shared_Preference_Common.getordermanagementFromSP(this).equals("0"))
            MasterSyncDataList.add(product1);
        MasterSyncDataList.add(leaves);
        if (tour_plan.size() != 0) {
            MasterSyncDataList.add(tourplan);
        }
        MasterSyncDataList.add(dcr1);
        MasterSyncDataList.add(hierarchy1);
        if (Visit_CheckIn.size() != 0) {
            MasterSyncDataList.add(Visit_CheckIn_New);
        }
        if (others.size() != 0) {
            MasterSyncDataList.add(others1);
        }
        // Survey and quiz groups use the same flags as their GroupSync entries, and the sample and
        // app setup entries exist unconditionally, so every visible whole-group title has a
        // matching entry.
        if (Shared_Preference_Common.getSp_SurveyNeedFromSP(this).equals("0")) {
            MasterSyncDataList.add(Survey);
        }
        if (Shared_Preference_Common.getQuizneedFromSP(this).equals("0")) {
            MasterSyncDataList.add(Quiz);
        }
        // The sample/input stock group is shown when either sample or input validation is "1".
        if (Shared_Preference_Common.get_sample_validation_Need(this).equals("1") || Shared_Preference_Common.get_input_validation_Need(this).equals("1")) {
            MasterSyncDataList.add(Sample_Input_Stock);
        }
        MasterSyncDataList.add(APP_Setup);
    }
    /**
     * Sends one master request and stores its reply. Masterkey picks the parameter layout and
     * storage key; SF is the staff code used when input_sfcode is "1"; groupViewModelClass and
     * productItem, either possibly null, are the rows whose spinner and error flags are toggled;
     * key marks SyncAll child requests counted for successSync. The call is asynchronous, so the
     * method returns before anything is stored.
     */
    public void getdetails(String url, String orderBy, String tableName, String coloumns, String today, String where, String or, String wt, String input_sfcode, String Masterkey, String SF, GroupViewModelClass groupViewModelClass, MasterSyncNewModel productItem, boolean key) {
        // The ternary yields 0 only for a master_list key while the headquarters field is empty
        // and the user is not MR; then the call is skipped silently, with no icon change and no
        // callback, so nothing is counted. Example: a manager with no headquarters chosen asking
        // for town_master gets nothing, while mas_worktype proceeds.
        if (isNetworkConnected() && (master_list.contains(Masterkey) && show_headquaters.getText().toString().equals("") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") ? 0 : 1) != 0) {
            if (groupViewModelClass != null) {
                // Spinner on and error icon off for the rows being synced; every callback path
                // resets both.
                groupViewModelClass.setVisible_pbr(true);
                groupViewModelClass.setVisible_img(false);
            }
            if (productItem != null) {
                productItem.setVisible_pbr(true);
                productItem.setVisible_img(false);
            }
            expandableListAdapter.notifyDataSetChanged();
            String axn = url;
            String filedforcelist = tableName;
            JSONObject paramObject = new JSONObject();
            Map<String, String> QryParam = new HashMap<>();

            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            int currentMonth = calendar.get(Calendar.MONTH) + 1; // January is 0, so add 1
            int currentYear = calendar.get(Calendar.YEAR);
            // formattedDate is today's date as yyyy-MM-dd with English digits, used as cdate for
            // the day-plan view in the default case.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());

            try {
                // When the division code contains a comma, its last character is dropped, e.g.
                // "12,34," becomes "12,34". Only checkin_details uses the trimmed value; other
                // keys send the raw code.
                String DivCode = (CustomerMeList.get(0).getDivisionCode().contains(",") ?
                        CustomerMeList.get(0).getDivisionCode().
                                substring(0, CustomerMeList.get(0).getDivisionCode().length() - 1) : CustomerMeList.get(0).getDivisionCode());
                // Every request carries the app version and mode in the query map; some cases add
                // them again in the body.
                QryParam.put("app_version", Shared_Preference_Common.getApp_version(this));
                QryParam.put("Mode", "Android-App");

                // Each case fills the query map (sent as parameters) and paramObject (sent as the
                // body) differently; keys without a case use the default layout.
                switch (Masterkey) {

                    // Lookup lists send only the user's staff code in the body.
                    case "qualification":
                    case "class":
                    case "category":
                    case "speciality":
                        QryParam.put("axn", axn);
                        paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                        break;

                    // TourPlannew sends month and year, plus version and mode, in the body
                    // alongside the user's staff code.
                    case "TourPlannew":
                        QryParam.put("axn", axn);
                        paramObject.put("SF", CustomerMeList.get(0).getSFCode());
                        paramObject.put("Month", String.valueOf(currentMonth));
                        paramObject.put("Year", String.valueOf(currentYear));
                        paramObject.put("app_version", Shared_Preference_Common.getApp_version(MasterSyncNewActivity.this));
                        paramObject.put("Mode", "Android-App");
                        break;

                    // Holidays are requested for the current calendar year only.
                    case "holiday":
                        QryParam.put("axn", axn);
                        String year = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(c.getTime());
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("year", year);
                        Log.v("holiday:Res_adapter", QryParam.toString());
                        break;

                    case "weekly_off":
                        QryParam.put("axn", axn);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        Log.v("holiday:Res_weekoff", QryParam.toString());
                        break;

                    // Leave always uses the vwCheckLeave action regardless of url and passes the
                    // past-leave setting.
                    case "Leave":
                        QryParam.put("axn", "vwCheckLeave");
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        QryParam.put("username", Shared_Preference_Common.getusernameFromSP(MasterSyncNewActivity.this));
                        QryParam.put("Pastleave", Shared_Preference_Common.getSp_past_leave_needFromSP(MasterSyncNewActivity.this));
                        break;

                    case "Product Feedback":
                        QryParam.put("axn", axn);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        QryParam.put("username", Shared_Preference_Common.getusernameFromSP(MasterSyncNewActivity.this));
                        paramObject.put("tableName", filedforcelist);
                        paramObject.put("coloumns", coloumns);
                        break;

                    // The tour plan uses a fixed action and table; month and year come from the
                    // current date, and the reply carries current, next and previous months.
                    case "Tptotal_month":
                        QryParam.put("axn", "table/list");
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        QryParam.put("tp_month", TimeUtils.GetCurrentDateTime("MM"));
                        QryParam.put("tp_year", TimeUtils.GetCurrentDateTime("yyyy"));
                        QryParam.put("orderBy", "");
                        paramObject.put("tableName", "vwtp_plan");
                        break;


                    // The sample/input stock request passes both validation flags in the query and
                    // only the table name in the body.
                    case "SampleInputStocks":
                        QryParam.put("axn", axn);
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("Sample_Need", Shared_Preference_Common.get_sample_validation_Need(MasterSyncNewActivity.this));
                        QryParam.put("Input_Need", Shared_Preference_Common.get_input_validation_Need(MasterSyncNewActivity.this));
                        paramObject.put("tableName", filedforcelist);
                        break;

                    // Check-in details use the trimmed division code in the query but the raw one
                    // in the body.
                    case "checkin_details":
                        QryParam.put("axn", url);
                        QryParam.put("divisionCode", DivCode);
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        QryParam.put("orderBy", orderBy);
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        paramObject.put("today", today);
                        paramObject.put("where", where);
                        paramObject.put("or", or);
                        paramObject.put("wt", wt);
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                        paramObject.put("orderBy", orderBy);
                        paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        break;

                    // Headquarters and campaign requests put the full filter set in the body and
                    // use the user's own code everywhere, whatever SF holds.
                    case "headquaters_master":
                        QryParam.put("axn", axn);
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("orderBy", orderBy);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        paramObject.put("today", today);
                        paramObject.put("where", where);
                        paramObject.put("or", or);
                        paramObject.put("wt", wt);
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                        paramObject.put("orderBy", orderBy);
                        paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        break;

                    case "campaign":
                        QryParam.put("axn", axn);
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        QryParam.put("orderBy", orderBy);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        paramObject.put("today", today);
                        paramObject.put("where", where);
                        paramObject.put("or", or);
                        paramObject.put("wt", wt);
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                        paramObject.put("orderBy", orderBy);
                        paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        break;

                    // App setup sends only the table name in the body; its reply is applied by
                    // appSetup.
                    case "appsetup":
                        QryParam.put("axn", url);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        paramObject.put("tableName", tableName);
                        break;
                    // brand_product_color and the default case use SF for sfCode when input_sfcode
                    // is "1", otherwise the user's own code; rSF is always the user's own code.
                    case "brand_product_color":
                        QryParam.put("axn", url);
                        if (input_sfcode.equals("1")) {
                            QryParam.put("sfCode", SF);
                        } else {
                            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        }
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        QryParam.put("orderBy", orderBy);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        paramObject.put("today", today);
                        paramObject.put("where", where);
                        paramObject.put("or", or);
                        paramObject.put("wt", wt);
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                        paramObject.put("orderBy", orderBy);
                        paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        break;
                    default:
                        QryParam.put("axn", url);
                        if (input_sfcode.equals("1")) {
                            QryParam.put("sfCode", SF);
                        } else {
                            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                        }
                        QryParam.put("orderBy", orderBy);
                        QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
                        // The day-plan view gets today's date and version in the query and only
                        // table and columns in the body; other tables get the full filter set.
                        if (tableName.equals("vwMyDayPlan")) {
                            QryParam.put("cdate", formattedDate);
                            QryParam.put("app_version", Shared_Preference_Common.getApp_version(MasterSyncNewActivity.this));
                            QryParam.put("Mode", "Android-App");
                        }
                        paramObject.put("tableName", tableName);
                        paramObject.put("coloumns", coloumns);
                        if (!tableName.equals("vwMyDayPlan")) {
                            paramObject.put("today", today);
                            paramObject.put("where", where);
                            paramObject.put("or", or);
                            paramObject.put("wt", wt);
                            // sfCode goes into the body only when input_sfcode is empty, so a row
                            // flagged "1" sends its code in the query alone.
                            if (input_sfcode.equals(""))
                                paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                            paramObject.put("orderBy", orderBy);
                            paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                        }
                        break;

                }
                Log.d("FormData", Masterkey + "  " + Masterkey);
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParam.toString());
                // The sync URL is read from AppConfig when the call is built, so a
                // Reset_Configuration that changes it affects later requests.
                apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                Call<Object> call;
                // These four keys use the query-only request; every other key also posts
                // paramObject as a string body.
                if (Masterkey.equals("TourPlanflag") || Masterkey.equals("Leave") || Masterkey.equals("weekly_off") || Masterkey.equals("holiday"))
                    call = apiService.SyncMasterJson(AppConfig.getSyncurl(), QryParam);
                else
                    call = apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString());

                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse:Resmas", Masterkey + " :" + response);
                        Log.e("Reponse TAGmas", "response " + Masterkey + ": " +
                                new Gson().toJson(response.body()));
                        // A reply counts as data only when the body is non-null and does not
                        // serialise to "{}" or an empty string; an empty array still passes and is
                        // stored.
                        if (response.body() != null && !response.body().equals("null") && !response.body().toString().equalsIgnoreCase("{}") && !response.body().toString().isEmpty()) {
                            // The last-sync label and its stored copy are updated before storing,
                            // so they change even if parsing below fails.
                            lastseen_text.setText("Last Sync : " + TimeUtils.GetCurrentDateTime("dd MMM yyyy hh:mm a"));
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            String str = "Last Sync : " + TimeUtils.GetCurrentDateTime("dd MMM yyyy hh:mm a");
                            editor.putString("date", str);
                            editor.apply();
                            // With Callback<Object> the body arrives as a generic Gson object
                            // tree, so it is turned back into a JSON string for parsing and
                            // storage.
                            String mRes = new Gson().toJson(response.body());
                            // keys that break out of saveResult keep their data only in the tables filled here
                            saveResult:
                            {
                                switch (Masterkey) {
                                    // The three month arrays go to their own tables; a missing
                                    // member throws and stops the remaining inserts, keeping the
                                    // earlier ones.
                                    case "Tptotal_month":
                                        try {
                                            JSONObject obj = new JSONObject(mRes);
                                            insertTable("tourplan_current", obj.getString("current"));
                                            insertTable("tourplan_next", obj.getString("next"));
                                            insertTable("tourplan_previous", obj.getString("previous"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break saveResult;
                                    case "DCR_Count":
                                        insertcountTable("activity_count", mRes);
                                        break saveResult;
                                    // The old stock row is removed, the new reply stored, then
                                    // read back, so parsing works from what was saved.
                                    case "SampleInputStocks":
                                        sqlite.getDelMasterSyncData("SampleInputStocks");
                                        insertTable("SampleInputStocks", mRes);
                                        Cursor mdatas = sqlite.getAllMasterSyncData("SampleInputStocks");
                                        String mval = "";
                                        if (mdatas.moveToFirst()) {
                                            mval = mdatas.getString(mdatas.getColumnIndex("Master_Sync_Values"));
                                        }
                                        mdatas.close();
                                        try {
                                            if (!mval.equalsIgnoreCase("") && !mval.equalsIgnoreCase(null) && !mval.equalsIgnoreCase("null") && !mval.isEmpty()) {
                                                JSONObject jsonResult = new JSONObject(mval);
                                                JSONArray jArraySample = jsonResult.getJSONArray("Sample_Stock");
                                                // Local available-stock rows are replaced only when
                                                // the reply has at least one entry, so an empty
                                                // array leaves the previous stock intact. A balance
                                                // containing "-" is stored as 0 and ".0" is stripped
                                                // before parsing, e.g. "12.0" gives 12 and "-3.0"
                                                // gives 0.
                                                if (jArraySample.length() > 0) {
                                                    sqlite.DeleteSampleAvailableStock();
                                                    for (int i = 0; i < jArraySample.length(); i++) {
                                                        JSONObject jsonChildNode = jArraySample.getJSONObject(i);
                                                        String Code = jsonChildNode.optString("Code");
                                                        String Name = jsonChildNode.optString("Name");
                                                        String Pack = jsonChildNode.optString("Pack");
                                                        String Balance_Stock = jsonChildNode.optString("Balance_Stock");
                                                        int updatedBalanceStock;
                                                        if (Balance_Stock.contains("-")) {
                                                            updatedBalanceStock = 0;
                                                        } else {
                                                            // A value that is still not an integer after
                                                            // stripping, such as "2.5", throws
                                                            // NumberFormatException; the catch ends parsing, so
                                                            // later rows and the maintained flag are skipped.
                                                            updatedBalanceStock = Integer.parseInt(Balance_Stock.replace(".0", ""));
                                                        }
                                                        sqlite.CreateSampleStockDetails(CustomerMeList.get(0).getSFCode(), CustomerMeList.get(0).getDivisionCode(), Code, Name, Pack, String.valueOf(updatedBalanceStock));
                                                    }

                                                }
                                                // getJSONArray throws when Input_Stock is absent,
                                                // which also skips the maintained flag below.
                                                JSONArray jArrayInput = jsonResult.getJSONArray("Input_Stock");
                                                if (jArrayInput.length() > 0) {
                                                    sqlite.DeleteInputAvailableStock();
                                                    for (int i = 0; i < jArrayInput.length(); i++) {
                                                        JSONObject jsonChildNode = jArrayInput.getJSONObject(i);
                                                        String Code = jsonChildNode.optString("Code");
                                                        String Name = jsonChildNode.optString("Name");
                                                        String Balance_Stock = jsonChildNode.optString("Balance_Stock");
                                                        int updatedBalanceStock;
                                                        if (Balance_Stock.contains("-")) {
                                                            updatedBalanceStock = 0;
                                                        } else {
                                                            updatedBalanceStock = Integer.parseInt(Balance_Stock.replace(".0", ""));
                                                        }
                                                        sqlite.CreateInputStockDetails(CustomerMeList.get(0).getSFCode(), CustomerMeList.get(0).getDivisionCode(), Code, Name, String.valueOf(updatedBalanceStock));
                                                    }
                                                }
                                                // Set only after both arrays were read without
                                                // error.
                                                Shared_Preference_Common.putSampleInputStockDataMaintained(MasterSyncNewActivity.this, true);
                                            }
                                        } catch (JSONException | NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        break saveResult;
                                    // Unlike the other cases this uses a plain break, which leaves
                                    // only the switch, so the reply is also stored under the
                                    // appsetup key below. appSetup may already have called
                                    // finish() and restarted the screen, but the rest of this
                                    // callback still runs.
                                    case "appsetup":
                                        if (!mRes.equalsIgnoreCase("") && !mRes.equalsIgnoreCase("null") && !mRes.isEmpty()) {
                                            appSetup(mRes);
                                        } else {
                                            String mResApp = "[]";
                                            appSetup(mResApp);
                                        }
                                        break;
                                    case "quiz":
                                        try {
                                            // Quiz data is split into four tables; a missing
                                            // member stops the remaining inserts.
                                            JSONObject obj = new JSONObject(mRes);
                                            insertTable("quiztitle", obj.getString("quiztitle"));
                                            insertTable("processUser", obj.getString("processUser"));
                                            insertTable("questions", obj.getString("questions"));
                                            insertTable("answers", obj.getString("answers"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break saveResult;
                                    case "mailsSF":
                                        try {
                                            // The raw list is stored first, then the chat member
                                            // table is rebuilt when the list is non-empty:
                                            // cleared, seeded with a fixed Admin entry, then every
                                            // returned member except the user.
                                            insertTable("mailsSF", mRes);
                                            if (!mRes.isEmpty() && !mRes.equals("[]") && !mRes.equals("null") && !mRes.equals("")) {
                                                JSONArray mailList = null;

                                                mailList = new JSONArray(mRes);
                                                if (mailList.length() > 0) {
                                                    sqlite.DeleteChatMemberBox();
                                                    sqlite.InsertChatMemberBoxDetails("100000", "Admin", "", "", "", "", "0", "0", TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS"));
                                                    for (int i = 0; i < mailList.length(); i++) {
                                                        JSONObject obj = mailList.getJSONObject(i);
                                                        if (!CustomerMeList.get(0).getSFCode().equalsIgnoreCase(obj.getString("id"))) {
                                                            sqlite.InsertChatMemberBoxDetails(obj.getString("id"), obj.getString("name"), "", "", "", "", "0", "0", TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS"));
                                                        }
                                                        Log.e("MailSF", "MasterSync name : " + obj.getString("name") + " & id : " + obj.getString("id"));
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        break saveResult;
                                }
                                // Storage key: the master key, suffixed with "_" and SF when
                                // input_sfcode is "1". For example, doctor_master with SF "42"
                                // gives doctor_master_42, so each staff code keeps its own copy.
                                KeyName = Masterkey + (input_sfcode.equalsIgnoreCase("1") ? "_" + SF : "");
                                if (!mRes.equalsIgnoreCase("") && !mRes.equalsIgnoreCase("null") && !mRes.isEmpty()) {
                                    insertTable(KeyName, mRes);
                                }
                                Log.e("KeyName", KeyName + "---" + mRes);
                                Log.d("KeyName1", KeyName + ", " + "headquaters_master");
                                // When no staff code is stored, a day-plan reply saves SF as the
                                // plan's subordinate code in preferences.
                                if (KeyName.equals("mypln")) {
                                    if (Shared_Preference_Common.getsfcodeFromSP(MasterSyncNewActivity.this).equals(""))
                                        Shared_Preference_Common.putMydayplanInfoToSP(MasterSyncNewActivity.this, "", "", "", "", SF, "", 0, "", true);
                                }
                                // Syncing missed dates records today as the sequence date and
                                // resets Intent_value.
                                if (Masterkey.equals("missed_dates")) {
                                    Shared_Preference_Common.putsequencedate(MasterSyncNewActivity.this, TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                                    Dcrdatas.Intent_value = 0;
                                }
                            }
                            // The success path clears both flags; the empty-reply and failure
                            // paths below show the error icon instead.
                            if (groupViewModelClass != null) {
                                groupViewModelClass.setVisible_pbr(false);
                                groupViewModelClass.setVisible_img(false);
                            }
                            if (productItem != null) {
                                productItem.setVisible_pbr(false);
                                productItem.setVisible_img(false);
                            }
                            expandableListAdapter.notifyDataSetChanged();
                            // Group flags are recomputed from their children after every reply, so
                            // a group keeps showing an error until all its failed rows succeed.
                            handleAllGroupViewVisibility();
                            // Empty replies and failures are counted too, so the automatic flow
                            // still finishes when some requests return nothing.
                            if (key) {
                                syncadd = syncadd + 1;
                                successSync(syncadd);
                            }

                        } else {
                            // Empty reply: spinner off and error icon on, so the row shows that it
                            // received nothing.
                            if (groupViewModelClass != null) {
                                groupViewModelClass.setVisible_pbr(false);
                                groupViewModelClass.setVisible_img(true);
                            }
                            if (productItem != null) {
                                productItem.setVisible_pbr(false);
                                productItem.setVisible_img(true);
                            }
                            expandableListAdapter.notifyDataSetChanged();
                            handleAllGroupViewVisibility();
                            if (key) {
                                syncadd = syncadd + 1;
                                successSync(syncadd);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // A transport or conversion failure is shown the same way as an empty
                        // reply.
                        if (groupViewModelClass != null) {
                            groupViewModelClass.setVisible_pbr(false);
                            groupViewModelClass.setVisible_img(true);
                        }
                        if (productItem != null) {
                            productItem.setVisible_pbr(false);
                            productItem.setVisible_img(true);
                        }
                        expandableListAdapter.notifyDataSetChanged();
                        handleAllGroupViewVisibility();
                        if (key) {
                            syncadd = syncadd + 1;
                            successSync(syncadd);
                        }
                    }

                    // Keeps one stored row per key: an existing row is deleted before the reply is
                    // inserted.
                    private void insertTable(String Key, String mRes) {
                        Cursor mdata = sqlite.getAllMasterSyncData(Key);
                        String mValues = DatabaseUtils.dumpCursorToString(mdata);
                        mdata.close();
                        if (mValues.length() > 0)
                            sqlite.getDelMasterSyncData(Key);
                        sqlite.insertMasterSyncvalues(Key, mRes);
                    }

                    // Replaces the stored count for the key and mirrors the reply into countkey of
                    // the "mypref" preferences, opened through the localized context field.
                    private void insertcountTable(String Key, String mRes) {
                        if (sqlite.checkcount() > 0)
                            sqlite.delLocalCountDataByID(Key);
                        sqlite.SaveoverallcountToLocal(Key, mRes);
                        SharedPreferences.Editor editor = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        String key = "countkey";
                        editor.putString(key, mRes);
                        editor.apply();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Syncs every visible group for the given staff code. Whole-group titles go through GroupSync
     * with key false; other groups send one request per child, skipping rows whose text starts
     * with "Sync", with key true so successSync can count them. Without a network only a toast is
     * shown.
     */
    public void SyncAll(String sfcode) {
        if (isNetworkConnected()) {
            int groupCount = expandableListAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                // Passing null for the convert view and parent makes the adapter build a new view
                // just to read the group's title and icon.
                View groupView = expandableListAdapter.getGroupView(i, false, null, null);
                TextView textView = groupView.findViewById(R.id.group_item);
                ImageView imageView = groupView.findViewById(R.id.infoBar11);
                String str = textView.getText().toString();
                if (GrounName.contains(str)) {
                    GroupViewModelClass groupViewModelClass = (GroupViewModelClass) expandableListAdapter.getGroup(i);
                    for (int j = 0; j < GroupSync.size(); j++) {
                        String res_key = GroupSync.get(j).getName();
                        String key = GroupSync.get(j).getMastersync_key();
                        if (res_key.equals(str)) {
                            // Sample/input stocks are not fetched while the local count check is
                            // non-zero; if the entry was flagged at build time, the outbox icon
                            // and prompt appear. With a zero count the stock is requested for
                            // DataSF, not for sfcode.
                            if (key.equalsIgnoreCase("SampleInputStocks")) {
                                if (new SQLite(context).checkcountdcr() != 0) {
                                    if (GroupSync.get(j).getItem().equalsIgnoreCase("1")) {
                                        imageView.setImageResource(R.drawable.outbox);
                                        groupViewModelClass.setVisible_img(true);
                                        expandableListAdapter.notifyDataSetChanged();
                                        Toast.makeText(context, "Check the outbox and sync.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    imageView.setImageResource(R.drawable.access_denied);
                                    MasterSyncNewModel productItem = null;
                                    getdetails(GroupSync.get(j).getUrl(), GroupSync.get(j).getOrderBy(), GroupSync.get(j).getTableName(), GroupSync.get(j).getColoumns(), GroupSync.get(j).getToday(), GroupSync.get(j).getWhere(), GroupSync.get(j).getOr(), GroupSync.get(j).getWt(), GroupSync.get(j).getSfCode(), GroupSync.get(j).getMastersync_key(), DataSF, groupViewModelClass, productItem, false);
                                }
                            } else if(key.equalsIgnoreCase("appsetup")){
                                // App setup is refetched during a full sync only when auto master
                                // sync is enabled.
                                if (Shared_Preference_Common.getAutomassyncFromSP(MasterSyncNewActivity.this))
                                    getdetails(GroupSync.get(j).getUrl(), GroupSync.get(j).getOrderBy(), GroupSync.get(j).getTableName(), GroupSync.get(j).getColoumns(), GroupSync.get(j).getToday(), GroupSync.get(j).getWhere(), GroupSync.get(j).getOr(), GroupSync.get(j).getWt(), GroupSync.get(j).getSfCode(), GroupSync.get(j).getMastersync_key(), sfcode, groupViewModelClass, null, false);
                            }
                            else
                                getdetails(GroupSync.get(j).getUrl(), GroupSync.get(j).getOrderBy(), GroupSync.get(j).getTableName(), GroupSync.get(j).getColoumns(), GroupSync.get(j).getToday(), GroupSync.get(j).getWhere(), GroupSync.get(j).getOr(), GroupSync.get(j).getWt(), GroupSync.get(j).getSfCode(), GroupSync.get(j).getMastersync_key(), sfcode, groupViewModelClass, null, false);

                        }
                    }


                } else {
                    GroupViewModelClass groupViewModelClass = (GroupViewModelClass) expandableListAdapter.getGroup(i);
                    // The child count includes the Sync all row, which the text check below
                    // filters out.
                    int childCount = expandableListAdapter.getChildrenCount(i);
                    for (int j = 0; j < childCount; j++) {
                        View reviewView = expandableListAdapter.getChildView(i, j, false, null, null);
                        TextView key_name = reviewView.findViewById(R.id.child_item);
                        String key = key_name.getText().toString();
                        if (!key.startsWith("Sync")) {
                            MasterSyncNewModel productItem = groupViewModelClass.getChildItems().get(j);
                            getdetails(productItem.getUrl(), productItem.getOrderBy(), productItem.getTableName(), productItem.getColoumns(), productItem.getToday(), productItem.getWhere(), productItem.getOr(), productItem.getWt(), productItem.getSfCode(), productItem.getMastersync_key(), sfcode, groupViewModelClass, productItem, true);
                        }
                    }
                }

            }
        } else {
            Toast.makeText(context, getResources().getString(R.string.noint_master), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Counts sync rows across groups: a group with more than one row loses one for its Sync all
     * entry, a single-row group counts 1, and whole-group entries count 0. Example: groups of 3, 1
     * and 5 rows give 2 + 1 + 4 = 7, matching the keyed requests SyncAll sends.
     */
    private int getTotalChildviewCount() {
        int count = 0;
        int groupCount = expandableListAdapter.getGroupCount();
        for (int j = 0; j < groupCount; j++) {
            if (expandableListAdapter.getChildrenCount(j) != 0)
                count +=(expandableListAdapter.getChildrenCount(j)>1)?expandableListAdapter.getChildrenCount(j)-1:expandableListAdapter.getChildrenCount(j);
        }
        return count;
    }
    /**
     * Rolls child state up to each group that has rows: any child with the error icon gives the
     * group the error icon; otherwise any spinning child gives a spinner; otherwise both are
     * cleared. A child with both flags counts as spinning. Whole-group entries have no rows and
     * keep what their own requests set.
     */
    private void handleAllGroupViewVisibility() {
        int groupCount = expandableListAdapter.getGroupCount();
        for (int j = 0; j < groupCount; j++) {
            if (expandableListAdapter.getChildrenCount(j) != 0) {
                GroupViewModelClass groupViewModelClass = (GroupViewModelClass) expandableListAdapter.getGroup(j);

                int countchild_pbr = 0;
                int countchild_img = 0;
                int childCount = expandableListAdapter.getChildrenCount(j);
                for (int k = 0; k < childCount; k++) {
                    MasterSyncNewModel productItem = groupViewModelClass.getChildItems().get(k);
                    if (productItem.isVisible_pbr()) {
                        countchild_pbr++;
                    } else if (productItem.isVisible_img()) {
                        countchild_img++;
                    }
                }
                if (countchild_img != 0) {
                    groupViewModelClass.setVisible_img(true);
                    expandableListAdapter.notifyDataSetChanged();
                } else if (countchild_pbr != 0) {
                    groupViewModelClass.setVisible_pbr(true);
                    expandableListAdapter.notifyDataSetChanged();
                } else {
                    groupViewModelClass.setVisible_img(false);
                    groupViewModelClass.setVisible_pbr(false);
                    expandableListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    //get response from sqlite
    public String getvalues(String key) {
        // Returns the stored value for the key, or an empty string when there is no row.
        Cursor mdata = sqlite.getAllMasterSyncData(key);
        String mval = "";
        if (mdata.moveToFirst()) {
            mval = mdata.getString(mdata.getColumnIndex("Master_Sync_Values"));
        }
        mdata.close();
        return mval;
    }
    /**
     * Parses the cached headquarters array into the picker lists. The local name receives the id
     * field and sub_id the name field, so HQ_Name_List gets names and HQ_ID_List ids. If the
     * string is not a JSON array, the lists stay as they were.
     */
    private void parseJsonData_hq(String responseData) {
        try {
            JSONArray response_arr = new JSONArray(responseData);
            HQ_Name_List.clear();
            HQ_ID_List.clear();
            subordinate_list.clear();
            subordinate_list1.clear();
            for (int i = 0; i < response_arr.length(); i++) {
                JSONObject head_qrt = response_arr.getJSONObject(i);
                String name = head_qrt.optString("id");
                String sub_id = head_qrt.optString("name");
                HQ_Name_List.add(sub_id);
                HQ_ID_List.add(name);
                subordinate_list.add(head_qrt);
                subordinate_list1.add(head_qrt);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows a non-cancelable, searchable headquarters list. Picking an entry sets the field and
     * DataSF and immediately starts SyncAll for that code.
     */
    public void ShowAlertSubordinate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MasterSyncNewActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setCancelable(false);

        builder.setNegativeButton(getResources().getString(R.string.close), (dialogInterface, i) -> {
            show_headquaters.setEnabled(true);
            dialogInterface.dismiss();
        });

        EditText et_productsearch_alert = dialogView.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader);
        TextView refree = dialogView.findViewById(R.id.refree);

        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " " + getResources().getString(R.string.headquater));
        tv_searchheader.setText(getResources().getString(R.string.sclt_headquater));
        refree.setVisibility(View.GONE);
        ListView lv_list = dialogView.findViewById(R.id.dailogrv_list);

        // The adapter is given subordinate_list itself, so the filter below changes what it shows
        // by changing that list.
        cuslistadapter adapter = new cuslistadapter(MasterSyncNewActivity.this, subordinate_list, 0, "0");
        lv_list.setAdapter(adapter);
        AlertDialog alertDialog = builder.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the shown list from the full copy by case-insensitive substring match
                // on name. An empty query matches every entry; an entry without a name throws and
                // is skipped.
                subordinate_list.clear();
                for (JSONObject itemObj : subordinate_list1) {
                    try {
                        if (itemObj.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            subordinate_list.add(itemObj);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
// set listener click listener
        lv_list.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the filtered list, which is what the adapter shows.
            JSONObject data = subordinate_list.get(position);
            show_headquaters.setText(data.optString("name"));
            DataSF = data.optString("id");
            String subNme = data.optString("name");
            SyncAll(DataSF);
            Log.d("DataSF", DataSF +" "+ subNme);
            // Clearing the search fires onTextChanged with empty text, which restores the full
            // list for the next opening.
            et_productsearch_alert.setText("");
            alertDialog.cancel();
        });
        alertDialog.show();

    }

    /**
     * Refetches the server configuration. It loads the config array relative to the stored config
     * URL, finds the entry whose key matches the stored config key, loads its URLs and paths into
     * AppConfig and stores the whole entry as AppSettings.
     */
    public void Reset_Configuration() {
        if (isNetworkConnected()) {
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIClient.ClearRetrofit();
            // This client is built on the stored config URL rather than the sync base;
            // ClearRetrofit is called again once a match has been applied.
            APIInterface apiInterface = APIClient.getClient(getApplicationContext(), Shared_Preference_Common.getconfig_url(this)).create(APIInterface.class);

            // Retrofit resolves this relative path against the config URL given to the client, one
            // level up.
            String endpointPath = "../Apps/ConfigMedley.json";

            Log.d("mas_request", Shared_Preference_Common.getconfig_url(this) + endpointPath);
            Call<JsonArray> call = apiInterface.ConfigJSON(endpointPath);

            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("mas_response", String.valueOf(response.body()));
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    try {
                        // A null body throws here, and the catch only closes the dialog, so no
                        // toast is shown in that case.
                        String cardconfig = response.body().toString();
                        JSONArray jsonArray = new JSONArray(cardconfig);
                        if (jsonArray.length() > 0) {
                            for (int z = 0; z < jsonArray.length(); z++) {
                                JSONObject jsonCardObj = jsonArray.getJSONObject(z);
                                // The key match is case-insensitive. Every listed config member
                                // except syncurl is required; a missing one throws and ends
                                // processing without a toast.
                                if (jsonCardObj.getString("key").equalsIgnoreCase(Shared_Preference_Common.getconfig_key(MasterSyncNewActivity.this))) {
                                    JSONObject config = jsonCardObj.getJSONObject("config");

                                    AppConfig.setWeburl(config.getString("weburl"));
                                    AppConfig.setBaseurl(config.getString("sfeurl"));
                                    AppConfig.setvCardUrl(config.getString("vCardUrl"));
                                    AppConfig.setMailPath(config.getString("mailPath"));
                                    AppConfig.setUploadPath(config.getString("uploadPath"));
                                    AppConfig.setDivision(config.getString("division"));
                                    AppConfig.setLogoimg(config.getString("logoimg"));
                                    AppConfig.setLogoimg(config.getString("logoimg"));
                                    AppConfig.setMediaPath(config.getString("mediaPath"));
                                    AppConfig.setPDpath(config.getString("PDpath"));
                                    AppConfig.setOptionFiles(config.getString("optionFiles"));
                                    AppConfig.setReportPath(config.getString("reportPath"));

                                    // Check for the existence of 'syncurl' key before trying to get it
                                    AppConfig.setSyncurl(config.has("syncurl") ? config.getString("syncurl") : "");

                                    // The old AppSettings row is removed only when rows exist and
                                    // checksfcodekey confirms the key; then the matching entry is
                                    // stored whole.
                                    String mValues = DatabaseUtils.dumpCursorToString(sqlite.getAllMasterSyncData("AppSettings"));
                                    if (mValues.length() > 0) {
                                        if (sqlite.checksfcodekey("AppSettings")) {
                                            sqlite.getDelMasterSyncData("AppSettings");
                                        }
                                    }
                                    sqlite.insertMasterSyncvalues("AppSettings", jsonCardObj.toString());

                                    APIClient.ClearRetrofit();

                                    success_flg = 1;
                                }
                            }
                            // Evaluated after all entries are checked, so the toast reflects
                            // whether any entry matched.
                            if (success_flg == 0) {
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.un_comfig), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.suc_comfig), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                    }
                }
                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Unable to Configure..", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Empty override: the system back action does nothing here. The on-screen back button, when
     * shown, is the manual way out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Serialises the bound list, including spinner and error flags, into "data" of the
     * "mastersync" preferences for onCreate to restore. It also repoints the sharedpreferences
     * field at that file.
     */
    private void saveData_sharedPreferences_Sync_list() {
        sharedpreferences = getSharedPreferences("mastersync",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(MasterSyncDataList1);
        editor.putString("data", json);
        editor.apply();
    }
    /**
     * Fetches today's day plan for the user and hands a 200 or 201 reply to parseJsonDatamyplan.
     * Other codes and failures are only logged, so no sync starts in those cases.
     */
    private void today_tpplan() {
        try {
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("cdate", TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
            QryParam.put("axn", "table/list");
            QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
            QryParam.put("rSF", CustomerMeList.get(0).getSFCode());
            QryParam.put("orderBy", "");
            QryParam.put("app_version", Shared_Preference_Common.getApp_version(this));
            QryParam.put("Mode", "Android-App");
            Log.d("QryParam", QryParam.toString());

            JSONObject paramObject = new JSONObject();
            paramObject.put("tableName", "vwMyDayPlan");
            // The columns alias sf_member_code as subordinateid and cluster as clusterid, the
            // names parseJsonDatamyplan reads.
            paramObject.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
            Log.d("paramObject", paramObject.toString());
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getSyncurl(), QryParam, paramObject.toString());
            call.enqueue(new Callback<JsonArray>()
            {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response);
                    if (response.code() == 200 || response.code() == 201) {
                        String myplan = response.body().toString();
                        parseJsonDatamyplan(myplan);
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t)
                {
                    Log.d("todaycall:Failure", t.toString());
                }
            });

            } catch (JSONException e) {
                e.printStackTrace();
            }

    }
    /**
     * Saves each returned plan row into preferences and starts a SyncAll for its subordinate code,
     * or for the user's own code when the row has none; an empty array syncs for the user. Several
     * rows start several full syncs. DataSF is not changed here.
     */
    private void parseJsonDatamyplan(String response) {
        String todcur = TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        try {
            JSONArray response_arr = new JSONArray(response);
            if (response_arr.length() > 0) {
                for (int i = 0; i < response_arr.length(); i++) {
                    JSONObject obj = response_arr.getJSONObject(i);
                    String worktype = obj.optString("worktype");
                    String wtname = obj.optString("WTNm");
                    String clstrid = obj.optString("clusterid");
                    String clstname = obj.optString("ClstrName");
                    String subor_code = obj.optString("subordinateid");
                    // TpVwFlg defaults to 0 when absent.
                    int TpVwFlg = obj.optInt("TpVwFlg");
                    String TP_Doctor = obj.optString("TP_Doctor");
                    String headquater = obj.optString("HQNm");
                    Shared_Preference_Common.putMydayplanInfoToSP(MasterSyncNewActivity.this, worktype, wtname, clstrid, clstname, subor_code, todcur, TpVwFlg, TP_Doctor, true);
                    // A headquarters name from the plan, when present, is shown in the picker
                    // field, which also opens the master_list gate in getdetails.
                    if (!headquater.isEmpty() && !headquater.equalsIgnoreCase("") && !headquater.equalsIgnoreCase("null")) {
                        show_headquaters.setText(headquater);
                    }
                    if (!subor_code.isEmpty() && !subor_code.equalsIgnoreCase("") && !subor_code.equalsIgnoreCase("null")) {
                        SyncAll(subor_code);
                    } else {
                        SyncAll(CustomerMeList.get(0).getSFCode());
                    }
                }

            }
            else
                SyncAll(CustomerMeList.get(0).getSFCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping Sync all, meaning a child whose text starts with "Sync", requests every row before
     * it; any other child requests just itself. Both use DataSF and pass key false, so successSync
     * is not involved. Returning false lets the list handle the click as usual.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (isNetworkConnected()) {
            Object item = expandableListAdapter.getChild(groupPosition, childPosition);
            String childItem = item.toString();
            GroupViewModelClass groupViewModelClass = (GroupViewModelClass) expandableListAdapter.getGroup(groupPosition);
            if (childItem.startsWith("Sync")) {
                // Sync all is the last child, hence the minus one.
                int childCount = expandableListAdapter.getChildrenCount(groupPosition) - 1;
                for (int j2 = 0; j2 < childCount; j2++) {
                    MasterSyncNewModel productItem = groupViewModelClass.getChildItems().get(j2);
                    getdetails(productItem.getUrl(), productItem.getOrderBy(), productItem.getTableName(), productItem.getColoumns(), productItem.getToday(), productItem.getWhere(), productItem.getOr(), productItem.getWt(), productItem.getSfCode(), productItem.getMastersync_key(), DataSF, null, productItem, false);

                }
            } else {
                GroupViewModelClass GroupItem = (GroupViewModelClass) expandableListAdapter.getGroup(groupPosition);
                MasterSyncNewModel productItem = GroupItem.getChildItems().get(childPosition);
                getdetails(productItem.getUrl(), productItem.getOrderBy(), productItem.getTableName(), productItem.getColoumns(), productItem.getToday(), productItem.getWhere(), productItem.getOr(), productItem.getWt(), productItem.getSfCode(), productItem.getMastersync_key(), DataSF, null, productItem, false);
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Group taps sync only whole-group entries; other groups just expand. In the automatic flow it
     * returns true, which tells ExpandableListView the click is consumed, so groups neither expand
     * nor collapse.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (isNetworkConnected()) {
            TextView textView = v.findViewById(R.id.group_item);
            ImageView imageView = v.findViewById(R.id.infoBar11);
            String str = textView.getText().toString();
            if (GrounName.contains(str)) {
                GroupViewModelClass groupViewModelClass = (GroupViewModelClass) expandableListAdapter.getGroup(groupPosition);
                for (int j = 0; j < GroupSync.size(); j++) {
                    String res_key = GroupSync.get(j).getName();
                    String key = GroupSync.get(j).getMastersync_key();
                    if (res_key.equals(str)) {
                        if (key.equalsIgnoreCase("SampleInputStocks")) {
                            // Same outbox rule as in SyncAll, but the request here always uses
                            // DataSF.
                            if (new SQLite(context).checkcountdcr() != 0) {
                                if (GroupSync.get(j).getItem().equalsIgnoreCase("1")) {
                                    imageView.setImageResource(R.drawable.outbox);
                                    groupViewModelClass.setVisible_img(true);
                                    expandableListAdapter.notifyDataSetChanged();
                                    Toast.makeText(context, "Check the outbox and sync.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                imageView.setImageResource(R.drawable.access_denied);
                                MasterSyncNewModel productItem = null;
                                getdetails(GroupSync.get(j).getUrl(), GroupSync.get(j).getOrderBy(), GroupSync.get(j).getTableName(), GroupSync.get(j).getColoumns(), GroupSync.get(j).getToday(), GroupSync.get(j).getWhere(), GroupSync.get(j).getOr(), GroupSync.get(j).getWt(), GroupSync.get(j).getSfCode(), GroupSync.get(j).getMastersync_key(), DataSF, groupViewModelClass, productItem, false);
                            }
                        } else
                            getdetails(GroupSync.get(j).getUrl(), GroupSync.get(j).getOrderBy(), GroupSync.get(j).getTableName(), GroupSync.get(j).getColoumns(), GroupSync.get(j).getToday(), GroupSync.get(j).getWhere(), GroupSync.get(j).getOr(), GroupSync.get(j).getWt(), GroupSync.get(j).getSfCode(), GroupSync.get(j).getMastersync_key(), DataSF, groupViewModelClass, null, false);
                    }
                }
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
        }
        if(masid.equals("2"))
        return true;
        else
            return  false;
    }
    /**
     * Keeps one group open: expanding a different group collapses the previous one.
     */
    @Override
    public void onGroupExpand(int groupPosition) {
        if (previousGroup != -1 && groupPosition != previousGroup) {
            expandableListViewExample.collapseGroup(previousGroup);
        }
        previousGroup = groupPosition;
        expandableListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs only in the automatic flow. The expected total is the child row count, minus the
     * master_list keys when a non-MR user has no headquarters, because getdetails skipped those
     * without a callback. Example: 7 rows and 2 master keys give 5. Only an exact match sets both
     * sync flags and moves the user on.
     */
    private void successSync(int syncadd) {
        int totalcount = 0;
        if (masid.equals("2")) {
            if (!show_headquaters.getText().toString().equals("") || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                totalcount = getTotalChildviewCount();
                Log.d("totalcount", " " + totalcount+" "+syncadd);
            } else {
                totalcount = getTotalChildviewCount() - master_list.size();
                Log.d("totalkkkcount", " " + totalcount+" "+syncadd+" "+master_list.size());
            }
            if (syncadd == totalcount) {
                Shared_Preference_Common.putMastersyn_status(MasterSyncNewActivity.this, true);
                Shared_Preference_Common.putParentmastersyncToSP(MasterSyncNewActivity.this, true);
                // A pending deviation status "3" takes priority over normal navigation. Otherwise
                // a target report setting of "0" opens the target screen (tag 29), else home.
                if (Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MasterSyncNewActivity.this).equals("3")) {
                    Dcrdatas.str_Dev_Approved = "";
                    Toast.makeText(
                            getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),
                            Toast.LENGTH_SHORT
                    ).show();
                    startActivity(new Intent(MasterSyncNewActivity.this, Status_Alert_Deviation.class));
                    finish();
                } else {
                    if (Shared_Preference_Common.getSp_Target_report_md(this).equals("0")){
                        Dcrdatas.setTagId(29);
                        Dcrdatas.custlist = 4;
                        Dcrdatas.tarcount = 1;
                        startActivity(new Intent(MasterSyncNewActivity.this, FragmentSwitcherActivity.class));
                        finish();
                    }else {
                        Dcrdatas.custlist = 2;
                        startActivity(new Intent(MasterSyncNewActivity.this, HomeActivity.class));
                        finish();
                    }
                }

            }
        }
    }

    /**
     * Applies the saved language, defaulting to "en", to this activity's resources and keeps a
     * localized context. resources taken from that context supplies every group title, so titles
     * follow the chosen language. setFinishOnTouchOutside(false) stops outside touches from
     * closing the activity when it is shown as a dialog.
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);

        SharedPreferences preferences = getSharedPreferences("Preference", MODE_PRIVATE);
        String lang_str = preferences.getString("language_string", "");

        if (!lang_str.equals("")) {
            SelectedLanguage(lang_str);
            context = LocaleHelper.setLocale(this, lang_str);
        } else {
            SelectedLanguage("en");
            context = LocaleHelper.setLocale(this, "en");
        }
        resources = context.getResources();

    }

    /**
     * Changes the locale on this activity's own Resources configuration, separately from the
     * localized context LocaleHelper returns.
     */
    public void SelectedLanguage(String input) {
        Locale myLocale = new Locale(input);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration conf = getResources().getConfiguration();
        conf.locale = myLocale;
        getResources().updateConfiguration(conf, dm);

    }
//Setup Datas Stored
    private void appSetup(String mRes) {
        // Applies an app setup reply. Only the first array element is read, and only when its
        // success flag is true. Optional members fall back to defaults; every other member passed
        // to putSetupInfoToSP is required, and a missing one throws into the catch, which skips
        // the preference reset and restart below.
        try {
            JSONArray respArr = new JSONArray(mRes);
            if (respArr.length() > 0) {
                JSONObject jsonObject = respArr.getJSONObject(0);
                boolean success = jsonObject.getBoolean("success");
                if (success) {
                    Dcrdatas.Dcr_Sfcode = jsonObject.getString("sfCode");
                    Log.d("Dcr_Sfcode", "" + Dcrdatas.Dcr_Sfcode);
                    // Defaults: geo-tagging, tag approval, business needs, Medlay setup and
                    // feedback mode default to "1", quantities and authentication to empty, and
                    // the remarks caption to the localized string.
                    String geoTagging = jsonObject.has("GeoTagging") ? jsonObject.getString("GeoTagging") : "1";
                    String Sample_Val_Qty = jsonObject.has("Sample_Val_Qty") ? String.valueOf(jsonObject.getInt("Sample_Val_Qty")) : "";
                    String Input_Val_Qty = jsonObject.has("Input_Val_Qty") ? String.valueOf(jsonObject.getInt("Input_Val_Qty")) : "";
                    String Authentication = jsonObject.has("Authentication") ? jsonObject.getString("Authentication") : "";
                    String GeoTagApprovalNeed = jsonObject.has("GeoTagApprovalNeed") ? jsonObject.getString("GeoTagApprovalNeed") : "1";
                    String DCRDocBusinessNeed = jsonObject.has("DCRDocBusinessNeed") ? jsonObject.getString("DCRDocBusinessNeed") : "1";
                    String DayActivityRemarksCaption = jsonObject.has("DayActivityRemarksCaption") ? jsonObject.getString("DayActivityRemarksCaption") : getResources().getString(R.string.dayactivityremark);
                    String Medlay_Setup = jsonObject.has("Medlay_Setup") ? jsonObject.getString("Medlay_Setup") : "1";
                    String ProductFeedbackMd = jsonObject.has("ProductFeedbackMd") ? jsonObject.getString("ProductFeedbackMd") : "1";
                    String DCRDocBusinessNeedMd = jsonObject.has("DCRDocBusinessNeed_Md") ? jsonObject.getString("DCRDocBusinessNeed_Md") : "1";
                    Shared_Preference_Common.putSetupInfoToSP(this, jsonObject.getString("AppTyp"), jsonObject.getString("Attendance"), jsonObject.getString("TBase"), jsonObject.getString("UserN"), jsonObject.getString("Pass"), jsonObject.getString("GeoChk"), jsonObject.getString("ChmNeed"), jsonObject.getString("StkNeed"), jsonObject.getString("UNLNeed"), jsonObject.getString("DPNeed"), jsonObject.getString("DINeed"), jsonObject.getString("CPNeed"), jsonObject.getString("CINeed"), jsonObject.getString("SPNeed"), jsonObject.getString("SINeed"), jsonObject.getString("NPNeed"), jsonObject.getString("NINeed"), jsonObject.getString("DrCap"), jsonObject.getString("ChmCap"), jsonObject.getString("StkCap"), jsonObject.getString("NLCap"), jsonObject.getString("MCLDet"), jsonObject.getString("username"), jsonObject.getString("call_report_from_date"), jsonObject.getString("call_report_to_date"), jsonObject.getString("DRxCap"), jsonObject.getString("DSmpCap"), jsonObject.getString("CQCap"), jsonObject.getString("SQCap"), jsonObject.getString("NRxCap"), jsonObject.getString("NSmpCap"), jsonObject.getString("SFStat"), "", jsonObject.getString("days"), jsonObject.getString("No_of_TP_View"), jsonObject.getString("circular"), jsonObject.getString("doctor_dobdow"), jsonObject.getString("Doc_Pob_Mandatory_Need"), jsonObject.getString("Chm_Pob_Mandatory_Need"), jsonObject.getString("product_pob_need_msg"), jsonObject.getString("product_pob_need"), jsonObject.getString("multiple_doc_need"), jsonObject.getString("mailneed"), jsonObject.getString("TPDCR_Deviation_Appr_Status"), jsonObject.getString("TPDCR_Deviation"), jsonObject.getString("TPDCR_MGRAppr"), jsonObject.getString("NextVst"), jsonObject.getString("NextVst_Mandatory_Need"), jsonObject.getString("TP_Mandatory_Need"), jsonObject.getString("Appr_Mandatory_Need"), jsonObject.getString("RCPAQty_Need"), jsonObject.getString("Prod_Stk_Need"), jsonObject.getString("Tp_Start_Date"), jsonObject.getString("Tp_End_Date"), jsonObject.getString("currentDay"), jsonObject.getString("dayplan_tp_based"), jsonObject.getString("Doc_Pob_Need"), jsonObject.getString("Chm_Pob_Need"), jsonObject.getString("Stk_Pob_Need"), jsonObject.getString("Ul_Pob_Need"), jsonObject.getString("Stk_Pob_Mandatory_Need"), jsonObject.getString("Ul_Pob_Mandatory_Need"), jsonObject.getString("Doc_jointwork_Need"), jsonObject.getString("Chm_jointwork_Need"), jsonObject.getString("Stk_jointwork_Need"), jsonObject.getString("Ul_jointwork_Need"), jsonObject.getString("Doc_jointwork_Mandatory_Need"), jsonObject.getString("Chm_jointwork_Mandatory_Need"), jsonObject.getString("Stk_jointwork_Mandatory_Need"), jsonObject.getString("Ul_jointwork_Mandatory_Need"), jsonObject.getString("Doc_Product_caption"), jsonObject.getString("Chm_Product_caption"), jsonObject.getString("Stk_Product_caption"), jsonObject.getString("Ul_Product_caption"), jsonObject.getString("DFNeed"), jsonObject.getString("CFNeed"), jsonObject.getString("SFNeed"), jsonObject.getString("NFNeed"), jsonObject.getString("Catneed"), jsonObject.getString("quiz_need"), jsonObject.getString("chmsamQty_need"), jsonObject.getString("Campneed"), jsonObject.getString("tp_need"), jsonObject.getString("Approveneed"), jsonObject.getString("Expenseneed"), jsonObject.getString("GEOTagNeed"), jsonObject.getString("Doc_Input_caption"), jsonObject.getString("Chm_Input_caption"), jsonObject.getString("Stk_Input_caption"), jsonObject.getString("Ul_Input_caption"), jsonObject.getString("Sep_RcpaNd"), jsonObject.getString("tp_new"), jsonObject.getString("DrRxNd"), jsonObject.getString("DrSampNd"), jsonObject.getString("prdfdback"), jsonObject.getString("VstNd"), jsonObject.getString("MsdEntry"), jsonObject.getString("CmpgnNeed"), jsonObject.getString("DisRad"), jsonObject.getString("GEOTagNeedche"), jsonObject.getString("GEOTagNeedstock"), jsonObject.getString("RcpaNd"), jsonObject.getString("Rcpa_Competitor_extra"), jsonObject.getString("Order_management"), jsonObject.getString("Order_caption"), jsonObject.getString("Primary_order_caption"), jsonObject.getString("Secondary_order_caption"), jsonObject.getString("Primary_order"), jsonObject.getString("Secondary_order"), jsonObject.getString("Gst_option"), jsonObject.getString("cip_need"), jsonObject.getString("CIP_PNeed"), jsonObject.getString("CIP_INeed"), jsonObject.getString("CIP_FNeed"), jsonObject.getString("CIP_ENeed"), jsonObject.getString("CIP_QNeed"), jsonObject.getString("CIP_jointwork_Need"), jsonObject.getString("CIP_Caption"), jsonObject.getString("hosp_need"), jsonObject.getString("hosp_caption"), jsonObject.getString("wrk_area_Name"), jsonObject.getString("Product_Rate_Editable"), jsonObject.getString("Taxname_caption"), jsonObject.getString("secondary_order_discount"), jsonObject.getString("DrPrdMd"), jsonObject.getString("DrInpMd"), jsonObject.getString("GeoTagNeedcip"), jsonObject.getString("misc_expense_need"), jsonObject.getString("dashboard"), jsonObject.getString("Location_track"), jsonObject.getString("tracking_time"), jsonObject.getString("SurveyNd"), jsonObject.getString("ActivityNd"), jsonObject.getString("past_leave_post"), jsonObject.getString("SrtNd"), jsonObject.getString("DS_name"), jsonObject.getString("GEOTagNeedunlst"), jsonObject.getString("ChmSmpCap"), jsonObject.getString("geoTagImg"), jsonObject.getString("TPbasedDCR"), jsonObject.getString("Target_report_md"), jsonObject.getString("RCPA_unit_nd"), jsonObject.getString("Chm_RCPA_Need"), jsonObject.getString("Currentday_TPplanned"), jsonObject.getString("Doc_cluster_based"), jsonObject.getString("CustSrtNd"), jsonObject.getString("DlyCtrl"), jsonObject.getString("DENeed"), jsonObject.getString("CENeed"), jsonObject.getString("SENeed"), jsonObject.getString("NENeed"), jsonObject.getString("HENeed"), jsonObject.getString("RmdrNeed"), jsonObject.getString("multi_cluster"), jsonObject.getString("RcpaMd"), jsonObject.getString("RcpaMd_Mgr"), jsonObject.getString("DrFeedMd"), jsonObject.getString("TempNd"), jsonObject.getString("cntRemarks"), jsonObject.getString("Terr_based_Tag"), jsonObject.getString("Pwdsetup"), jsonObject.getString("sfMobile"), jsonObject.getString("sfEmail"), jsonObject.getString("prod_det_need"), jsonObject.getString("faq"), jsonObject.getString("edit_holiday"), jsonObject.getString("edit_weeklyoff"), jsonObject.getString("Target_report_Nd"), jsonObject.getString("Doc_pob_caption"), jsonObject.getString("Chm_pob_caption"), jsonObject.getString("Stk_pob_caption"), jsonObject.getString("Uldoc_pob_caption"), jsonObject.getString("CIP_pob_caption"), jsonObject.getString("Hosp_pob_caption"), jsonObject.getString("Remainder_call_cap"), jsonObject.getString("Remainder_geo"), jsonObject.getString("sequential_dcr"), jsonObject.getString("mydayplan_need"), jsonObject.getString("DrEvent_Md"), jsonObject.getString("ChmEvent_Md"), jsonObject.getString("StkEvent_Md"), jsonObject.getString("UlDrEvent_Md"), jsonObject.getString("CipEvent_Md"), jsonObject.getString("HospEvent_Md"), jsonObject.getString("missedDateMand"), jsonObject.getString("HosPOBNd"), jsonObject.getString("HosPOBMd"), jsonObject.getString("HPNeed"), jsonObject.getString("HINeed"), jsonObject.getString("HFNeed"), jsonObject.getString("CIPPOBNd"), jsonObject.getString("CIPPOBMd"), jsonObject.getString("Leave_entitlement_need"), jsonObject.getString("Remainder_prd_Md"), jsonObject.getString("quiz_heading"), jsonObject.getString("entryFormNeed"), jsonObject.getString("entryFormMgr"), jsonObject.getString("quiz_need_mandt"), jsonObject.getString("primarysec_need"), jsonObject.getString("mediaTrans_Need"), jsonObject.getString("tracking_interval"), jsonObject.getString("SFTPDate"), jsonObject.getString("Territory_VstNd"), jsonObject.getString("DrSmpQMd"), jsonObject.getString("DrRxQMd"), jsonObject.getString("myplnRmrksMand"), jsonObject.getString("Dcr_firstselfie"), jsonObject.getString("CipSrtNd"), jsonObject.getString("ChmSrtNd"), jsonObject.getString("UnlistSrtNd"), jsonObject.getString("travelDistance_Need"), jsonObject.getString("Dr_mappingproduct"), jsonObject.getString("prod_remark"), jsonObject.getString("sample_validation"), jsonObject.getString("input_validation"), jsonObject.getString("ChmRxQty"), jsonObject.getString("doc_business_product"), jsonObject.getString("doc_business_value"), jsonObject.getString("dcr_doc_business_product"), geoTagging,Sample_Val_Qty,Input_Val_Qty,Authentication,GeoTagApprovalNeed,jsonObject.getString("RCPA_competitor_add"),DCRDocBusinessNeed,DayActivityRemarksCaption,Medlay_Setup,ProductFeedbackMd,DCRDocBusinessNeedMd);

                    // Writes to the file the sharedpreferences field currently points at, normally
                    // "mastersync". The last-sync text is kept and "data" cleared, so the
                    // restarted screen rebuilds its list from the new flags instead of restoring
                    // the saved copy.
                    SharedPreferences.Editor editor1 = sharedpreferences.edit();
                    editor1.putString("date", lastseen_text.getText().toString());
                    editor1.putString("data", null);
                    editor1.apply();

                    String TPDCR_Deviation_Appr_Status = jsonObject.getString("TPDCR_Deviation_Appr_Status");
                    // Deviation status "3" is also written to SP_SETUP_DETAILS and the user is
                    // sent to the deviation alert; after this, the sharedpreferences field points
                    // at that file.
                    if(TPDCR_Deviation_Appr_Status.equals("3")){
                        Dcrdatas.str_Dev_Approved = "";
                        sharedpreferences = getSharedPreferences("SP_SETUP_DETAILS", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("TPDCR_Deviation_Appr_Status", TPDCR_Deviation_Appr_Status);
                        editor.apply();
                        Toast.makeText(
                                getApplicationContext(), getResources().getString(R.string.contact_admin_deviation),
                                Toast.LENGTH_SHORT
                        ).show();
                        startActivity(new Intent(MasterSyncNewActivity.this, Status_Alert_Deviation.class));
                        finish();
                    }else {
                        // Otherwise the screen restarts with its original intent, keeping MAS_ID,
                        // with animations suppressed on both sides of finish(), so onCreate runs
                        // again under the new setup.
                        Intent intent = getIntent();
                        overridePendingTransition(0, 0);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        finish();
                        overridePendingTransition(0, 0);
                        startActivity(intent);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
