/*
 * Runs the screen for reporting a past (missed) or rejected working day. The user picks a date, a
 * work type, a headquarter (non-MR users only) and one or more clusters. Then the user either adds
 * calls per customer category through Doctor_list or submits a non-field day plan. Selections are
 * shared with other screens through static Dcrdatas fields, and pending calls live in the static
 * HomeActivity.missed* lists. Pick lists come from master JSON cached in SQLite under keys such as
 * mas_worktype, headquaters_master, town_master_<sfcode> and missed_dates; a headquarter with no
 * cached doctor master triggers getmasdatas to download its masters. Field-work submit writes each
 * pending call to a local offline table and drops the submitted date from missed_dates, while
 * other work types go through daysavenew to save/todayTP, or to the NonFwoffline table when there
 * is no network.
 */
package com.melratix.sanmedley.fragment.missed;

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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.ApplyLeaveActivity;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallEdit;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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

/**
 * Implements View.OnClickListener only so the back image can route to showalert; every other
 * control gets its own lambda listener in onCreateView.
 */
public class Misseddate_dcr extends Fragment implements View.OnClickListener {
    TextView but_clear;
    TextView img_leave;
    CardView card_cluster;
    LinearLayout linear_dcr;
    CardView card_remark;
    CardView card_hq;
    TextView tv_title;
    TextView tv_doccount;
    TextView tv_stockcount;
    TextView tv_undoccount;
    TextView tv_checount;
    TextView tv_cipcap;
    TextView tv_cipcount;
    TextView tv_hospcap;
    TextView tv_hospcount;
    TextView cluster_cap;
    ProgressBar mProgressDialog1;
    /**
     * Counts finished master downloads of the current getmasdatas run, successes and failures
     * alike. When it reaches list.size() the progress bar hides, touches come back and the count
     * returns to 0.
     */
    int sync_count=0;
    /**
     * Names and ids of the missed dates, kept parallel by index. parseJsonDatamisseddate fills
     * them; when nothing is cached each gets one empty entry instead.
     */
    ArrayList<String> misseddate = new ArrayList<>();
    ArrayList<String> misseddateid = new ArrayList<>();
    /**
     * Work type names, ids and TerrSlFlg values, parallel by index with indicatorFlg_list.
     * parseJsonDataworktype fills all four in one pass, and the pickers and daysavenew read the
     * same index from each list.
     */
    ArrayList<String> worktype=new ArrayList<>();
    ArrayList<String> worktypeid=new ArrayList<>();
    ArrayList<String> TerrSlFlg_list=new ArrayList<>();
    /**
     * Headquarter names and their sfcode ids, parallel by index; the user's own SFCode is never
     * among them.
     */
    ArrayList<String> headquaters =new ArrayList<>();
    ArrayList<String> headquatersid=new ArrayList<>();
    /**
     * Cluster names and ids from the town master, filled by parseJsonDatacluster; showalertclust
     * appends one empty pair when no town list is cached.
     */
    ArrayList<String> cluster=new ArrayList<>();
    ArrayList<String> clusterid=new ArrayList<>();
    /**
     * Static: the FWFlg prefix of each kept work type. showalertworktype copies the picked one
     * into Dcrdatas.missed_worktypeincat, and only an "F" there opens the call rows and takes the
     * field-work submit path.
     */
    public static ArrayList<String> indicatorFlg_list =new ArrayList<>();
    /**
     * clusterdata is what the single-select cluster dialog shows and is rewritten on each search
     * keystroke; clusterdataAll keeps the full parsed list that the search filters from.
     */
    ArrayList<JSONObject>  clusterdata=new ArrayList<>();
    ArrayList<JSONObject>  clusterdataAll=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclistfinal = new ArrayList<>();
    EditText et_cluster, et_date, et_worktype, et_headquaters, et_remarks;
    Button btn_submit;
    String clusterid1;
    String clustername;
    /**
     * Preferences file written on logout, where nameKey is set to "1".
     */
    public static final String mypreference = "mypref";
    /**
     * Static sfcode of the last picked headquarter. It is the key suffix for doctor_master_ and
     * town_master_ lookups and the prefix of the hq~id tokens kept in
     * Dcrdatas.missed_selected_cluster_code.
     */
    public static String hd_sfcode;
    SQLite SQLite;
    /**
     * Context returned by LocaleHelper.setLocale; resources is read from it, so strings fetched
     * through resources follow the chosen language.
     */
    Context Context;
    TextView tv_checap;
    TextView tv_doccap;
    TextView tv_stockcap;
    TextView tv_undoccap;
    SharedPreferences sharedpreferencess;
    ArrayAdapter<String> adapter1;
    String strClustID, strClustName;
    String KeyName="";
    /**
     * Static. A headquarter pick sets 1 right after parsing that headquarter's towns, and while it
     * is 1 both cluster dialogs skip reloading. getdetails sets 2 when a master response arrives,
     * and any value but 1 makes the dialogs reparse town_master_ for the stored sfcode.
     */
    public static int Clust_status = 0;
    APIInterface apiService;
    String str_sfcode = "", strcode = "";
    ImageView btnBack;
    String missed_list;
    /**
     * misseddate_list backs the date dialog and is refiltered on each search keystroke;
     * misseddate_list1 holds the same parsed objects unfiltered as the search source.
     */
    ArrayList<JSONObject> misseddate_list = new ArrayList<>();
    ArrayList<JSONObject> misseddate_list1 = new ArrayList<>();
    /**
     * Raw Log_Values JSON of the login row; several methods reread it and parse it into
     * CustomerMeList before use.
     */
    String curval = null;
    /**
     * Master tables queued by getmasdatas; its size is the target that sync_count must reach
     * before the screen is released.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    CardView miss_doctor ;
    View rootView;
    Resources resources;
    CardView miss_chemist,miss_stockist,miss_unlisted,miss_cip,miss_hosp;
    ImageView miss_logout;
    RelativeLayout rl_doc,rl_che,rl_stock,rl_undoc,rl_cip,rl_hosp;
    /**
     * Tag id from Dcrdatas: 15 makes onCreateView load the cached missed dates and 17 switches the
     * title.
     */
    int tadidcall;
    /**
     * Parsed login row; element 0 is the logged-in user, whose designation code MR decides whether
     * a headquarter is needed and whose SFCode and DivisionCode go into every request.
     */
    List<CustomerMe> CustomerMeList;
    ProgressBar pbar;
    int TPFLAG = 1;
    String worktype1;
    /**
     * Scratch value of parseJsonDataworktype, holding the current entry's FWFlg prefix before it
     * is added to indicatorFlg_list.
     */
    String FWFlagValue = "";
    /**
     * Static counter reset to 0 whenever the selections are cleared or a new date is picked.
     */
    public static int workcontains=0;
    /**
     * Static multi-select cluster state. Clust_list feeds the Multicheckadapter and is rebuilt by
     * filterclust. arrayList_clust keeps the full list for filtering. listSelectedclust collects
     * ticks from the adapter callbacks, and listSelectedClustnew is its snapshot taken on Done.
     * Clust_list_temp and Clust_listtp are the copies parsejsoncluster works from.
     */
    public static ArrayList<Multicheckclass> Clust_list = new ArrayList<>();
    public static ArrayList<Multicheckclass> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> Clust_list_temp = new ArrayList<>();
    Multicheckadapter muladapter;
    /**
     * Comma-joined ids of the last multi-cluster selection, for example "3,5,"; parsejsoncluster
     * compares it with Dcrdatas.multicluster to decide whether to keep earlier ticks.
     */
    public static String strClustIDnew = "";
    /**
     * FWFlg prefix of the chosen work type, set in daysavenew and passed to visit_data_Insert as
     * the entry's FW_Indicator.
     */
    String flag_plan="";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts one fixed entry into the saved state before the superclass saves its own; nothing
        // in this class reads it back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets up the whole screen in one pass: language, views, captions and category visibility
        // from preferences, earlier picks restored from Dcrdatas, pick lists loaded from the
        // SQLite cache, and all listeners. It returns the inflated view.
        rootView = inflater.inflate(R.layout.dcr_missed, container, false);
        // An empty language_string falls back to "en". Both branches update the fragment's
        // Resources through selected and build the localized Context from which resources is
        // taken.
        SharedPreferences prf = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String cnglang = prf.getString("language_string", "");
        if(!cnglang.equals("")){
            Log.d("conflang", cnglang);
            selected(cnglang);
            Context = LocaleHelper.setLocale(getActivity(), cnglang);
        }else{
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        resources = Context.getResources();
        SQLite = new SQLite(getActivity());
        // Hides the host activity's shared static toolbar while this screen shows, since the
        // layout has its own title and back image.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        mProgressDialog1 =  rootView.findViewById(R.id.progress_hq_miss);
        // The client is rebuilt in daysavenew and getdetails as well, so this instance only serves
        // until those run.
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        tadidcall = Dcrdatas.getTagId();

        et_date = rootView.findViewById(R.id.et_date_missed);
        iv_date = rootView.findViewById(R.id.img_spin_date);
        et_worktype = rootView.findViewById(R.id.et_worktype_missed);
        et_headquaters = rootView.findViewById(R.id.et_hq_missed);
        et_cluster = rootView.findViewById(R.id.et_cluster_missed);
        et_remarks = rootView.findViewById(R.id.et_remark_missed);
        tv_checount = rootView.findViewById(R.id.che_count);
        tv_doccount = rootView.findViewById(R.id.doc_count);
        tv_stockcount = rootView.findViewById(R.id.stk_count);
        tv_undoccount = rootView.findViewById(R.id.ul_count);
        tv_cipcount = rootView.findViewById(R.id.cip_count);
        tv_hospcount = rootView.findViewById(R.id.hosp_count);
        tv_title = rootView.findViewById(R.id.toolbar_title);
        tv_doccap = rootView.findViewById(R.id.tv_doc);
        tv_checap = rootView.findViewById(R.id.tv_chm);
        tv_stockcap = rootView.findViewById(R.id.tv_stk);
        tv_undoccap = rootView.findViewById(R.id.tv_undoc);
        tv_cipcap = rootView.findViewById(R.id.tv_cip);
        tv_hospcap = rootView.findViewById(R.id.tv_hosp);
        pbar = rootView.findViewById(R.id.missed_progressbar);
        btn_submit = rootView.findViewById(R.id.submit_dcr_missed);
        card_hq = rootView.findViewById(R.id.card3_hq);
        card_cluster = rootView.findViewById(R.id.card4);
        card_remark = rootView.findViewById(R.id.card_view_rk);
        linear_dcr = rootView.findViewById(R.id.linear_dcr);
        miss_doctor = rootView.findViewById(R.id.miss_doctor);
        miss_chemist = rootView.findViewById(R.id.miss_chemist);
        miss_stockist = rootView.findViewById(R.id.miss_stockist);
        miss_unlisted = rootView.findViewById(R.id.miss_unlisted);
        miss_cip = rootView.findViewById(R.id.miss_cip);
        miss_hosp = rootView.findViewById(R.id.miss_hosp);
        rl_doc = rootView.findViewById(R.id.ll_md_doc);
        rl_che = rootView.findViewById(R.id.md_chemist);
        rl_stock = rootView.findViewById(R.id.ll_md_stockist);
        rl_undoc = rootView.findViewById(R.id.ll_md_unlisted);
        rl_cip = rootView.findViewById(R.id.ll_md_cip);
        rl_hosp = rootView.findViewById(R.id.ll_md_hosp);
        btnBack = rootView.findViewById(R.id.miss_back);
        cluster_cap = rootView.findViewById(R.id.cluster_cap);
        but_clear=rootView.findViewById(R.id.img_clear);
        img_leave=rootView.findViewById(R.id.img_leave);
        miss_logout = rootView.findViewById(R.id.miss_logout);
        // The cluster caption is configurable, so both the label and the hint take it from
        // preferences rather than a fixed string.
        cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        et_cluster.setHint(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));

        tv_doccap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        tv_checap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        tv_stockcap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        tv_undoccap.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
        tv_cipcap.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
        tv_hospcap.setText(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        btnBack.setOnClickListener(this);
        Log.d("tggedid",String.valueOf(tadidcall));
        Log.d("tggedid",String.valueOf(misseddate.size()));
        Log.d("head", Dcrdatas.missedheadid);
        // Every new view starts with the submit button enabled, in case an earlier submit left it
        // disabled.
        btn_submit.setEnabled(true);
        // The logout icon is visible only when Dcrdatas.missed_intent is 1; otherwise it keeps its
        // space but is invisible.
        if(Dcrdatas.missed_intent==1){
            miss_logout.setVisibility(View.VISIBLE);
        }else{
            miss_logout.setVisibility(View.INVISIBLE);
        }
        // Logout sets the saved login status to false and writes "1" under nameKey in mypref
        // before LoginActivity opens.
        miss_logout.setOnClickListener(v -> {
            Intent i = new Intent(getActivity(), LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(requireContext(),false);
            sharedpreferencess = getActivity().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString("nameKey", "1");
            editor.apply();
            startActivity(i);
        });
        // Only tag id 17 switches the title; edit mode later overrides it with reject_entry.
        if(tadidcall==17){
            tv_title.setText(resources.getString(R.string.call_activity));
        }
        // A need flag of "0" means the category is in use and its card shows; any other value
        // hides it. getmasdatas applies the same "0" test when choosing which masters to download.
        if(Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0")){
            miss_chemist.setVisibility(View.VISIBLE);
        }else{
            miss_chemist.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0")){
            miss_stockist.setVisibility(View.VISIBLE);
        }else{
            miss_stockist.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0")){
            miss_unlisted.setVisibility(View.VISIBLE);
        }else{
            miss_unlisted.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0")){
            miss_cip.setVisibility(View.VISIBLE);
        }else{
            miss_cip.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")){
            miss_hosp.setVisibility(View.VISIBLE);
        }else{
            miss_hosp.setVisibility(View.GONE);
        }

        // Logs each pending doctor call's JSON and query map.
        for(int k=0;k<HomeActivity.misseddoclist.size();k++){
            Log.d("misseddoclist69",HomeActivity.misseddoclist.size()+HomeActivity.misseddoclist.get(k).getCall_jsonarray()+"\n"+HomeActivity.misseddoclist.get(k).getCall_Qmap());
        }


        // A non-empty Dcrdatas.edit_date means a rejected entry is being redone. The date is
        // locked, its icon hidden and the title changed, and todaycallListAPI1 runs at the end of
        // setup to load that day's calls.
        if(!Dcrdatas.edit_date.equals("")){
            et_date.setEnabled(false);
            iv_date.setVisibility(View.GONE);
            tv_title.setText(getResources().getString(R.string.reject_entry));
        }else{
            et_date.setEnabled(true);
            iv_date.setVisibility(View.VISIBLE);
        }
        // Restores earlier picks from Dcrdatas, so coming back from Doctor_list shows the same
        // date, work type, headquarter and cluster.
        if(!Dcrdatas.missed_cluster.equals("")){
            et_cluster.setText(Dcrdatas.missed_cluster);
        }
        if(!Dcrdatas.missed_hq.equals("")){
            et_headquaters.setText(Dcrdatas.missed_hq);
        }
        if(!Dcrdatas.missed_worktype.equals("")){
            et_worktype.setText(Dcrdatas.missed_worktype);
        }
        if(!Dcrdatas.missed_date.equals("")){
            et_date.setText(Dcrdatas.missed_date);
        }
        // Each counter shows the size of its static pending list; a size of 0 shows "0" either
        // way.
        if(HomeActivity.misseddoclist.size()!=0){
            tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
        }else{
            tv_doccount.setText("0");
        }
        if(HomeActivity.missedstocklist.size()!=0){
            tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
        }else{
            tv_stockcount.setText("0");
        }
        if(HomeActivity.missedchelist.size()!=0){
            tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
        }else{
            tv_checount.setText("0");
        }
        if(HomeActivity.missedunldoclist.size()!=0){
            tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
        }else{
            tv_undoccount.setText("0");
        }
        if(HomeActivity.missedciplist.size()!=0){
            tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
        }else{
            tv_cipcount.setText("0");
        }
        if(HomeActivity.missedhosplist.size()!=0){
            tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
        }else{
            tv_hospcount.setText("0");
        }
        // Reads the stored login JSON; CustomerMeList.get(0) is then the logged-in user for the
        // rest of the screen.
        Cursor cursor = SQLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        CustomerMeList = gson.fromJson(curval, type);
        // MR users work in their own headquarter, so the headquarter card is hidden and the
        // cluster and submit checks skip the headquarter test for them.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            card_hq.setVisibility(View.GONE);
        } else {
            card_hq.setVisibility(View.VISIBLE);
        }


        // Missed dates are loaded only for tag id 15; otherwise the lists stay empty until
        // Missed_detail fills them.
        if (tadidcall==15) {
            Log.d("missd", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            Log.d("missed1", String.valueOf(misseddate.size()));
            missed_list = getvalues("missed_dates");
            if (missed_list != null && !missed_list.isEmpty() && !missed_list.equals("null")) {
                Log.d(resources.getString(R.string.sclt_miss_date), missed_list);
                parseJsonDatamisseddate(missed_list);
            } else {
                // An empty name and id pair stand in for an empty cache.
                misseddate.add("");
                misseddateid.add("");
            }
        }
        // Work types are always loaded, because every date needs one before anything else can be
        // picked.
        String missed_list1 = getvalues("mas_worktype");
        if (missed_list1 != null && !missed_list1.isEmpty() && !missed_list1.equals("null")) {
            parseJsonDataworktype(missed_list1);
        } else {
            worktype.add("");
            worktypeid.add("");
            TerrSlFlg_list.add("");
        }
        // The cluster list is preloaded unless Dcrdatas.str_clusint is "1". A multi_cluster value
        // of "0" builds the checkbox list (Clust_list), and any other value builds the
        // single-select list.
        if(!Dcrdatas.str_clusint.equals("1")){
            String missed_list3 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (missed_list3 != null && !missed_list3.isEmpty() && !missed_list3.equals("null")) {
                if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                    parsejsoncluster_multi(missed_list3);
                } else {
                    parseJsonDatacluster(missed_list3, 0);
                }
            } else {
                cluster.add("");
                clusterid.add("");
            }
        }
        // Headquarters are loaded for every user, although only non-MR users see the picker.
        String missed_list2 = getvalues("headquaters_master");
        if (missed_list2 != null && !missed_list2.isEmpty() && !missed_list2.equals("null")) {
            parseJsonDataheadquater(missed_list2);
        } else {
            headquaters.add("");
            headquatersid.add("");
        }
        // The pickers enforce an order: a date before the work type, and a work type before the
        // headquarter and cluster.
        et_date.setOnClickListener(view -> showalertmisseddate());
        et_worktype.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else {
                showalertworktype();
            }
        });
        et_headquaters.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                showalerthq();
            }
        });
        et_cluster.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                // Non-MR users must pick a headquarter before a cluster, because the clusters come
                // from that headquarter's town master.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") && et_headquaters.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                } else {
                    // multi_cluster "0" opens the checkbox dialog (showalertclust1); any other
                    // value opens the single-select list (showalertclust).
                    if(Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")){
                        showalertclust1();
                    }else{
                        showalertclust();
                    }
                }
            }
        });
        // Resets every selection and the cluster tokens and empties all six pending call lists, so
        // calls not yet submitted are dropped; the counters then show 0.
        but_clear.setOnClickListener(view -> {
            et_cluster.setText("");
            et_cluster.setHint(getResources().getString(R.string.select)+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
            et_worktype.setText("");
            et_date.setText("");
            et_cluster.setText("");
            et_headquaters.setText("");
            workcontains=0;
            listSelectedclust.clear();
            listSelectedClustnew.clear();
            Doctor_list.doclisttempdoccount.clear();
            HomeActivity.missedchelist.clear();
            HomeActivity.misseddoclist.clear();
            HomeActivity.missedstocklist.clear();
            HomeActivity.missedunldoclist.clear();
            HomeActivity.missedciplist.clear();
            HomeActivity.missedhosplist.clear();
            Dcrdatas.strclusteridnew="";
            Dcrdatas.missed_selected_dcr_code="";
            Dcrdatas.missed_selected_cluster_code="";
            //Update Count
            tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
            tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
            tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
            tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
            tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
            tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
        });
        // Opens the leave form in DCRMain_Frame. Unlike the call rows it is added to the back
        // stack, so back returns here.
        img_leave.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.sclt_date), Toast.LENGTH_LONG).show();
            } else {
                Fragment nextFrag= new ApplyLeaveActivity();
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.DCRMain_Frame, nextFrag);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        // Each category row needs a cluster, a date and a work type, and only a work type whose
        // indicator is "F" opens Doctor_list. The id given to Dcrdatas.setMissed_intent_id is the
        // only difference between the six rows: 1 here, then 2, 3, 4, 55 and 7 for the chemist,
        // stockist, unlisted, CIP and hospital rows. The replacement is not added to the back
        // stack.
        rl_doc.setOnClickListener(view -> {
            if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(),getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()),Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {

                Toast.makeText(getActivity(),resources.getString(R.string.sclt_miss_date),Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {

                Toast.makeText(getActivity(),resources.getString(R.string.worktype),Toast.LENGTH_SHORT).show();
            } else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(1);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();

                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit)+" "+et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();	}
            }
        });
        rl_che.setOnClickListener(view -> {
            if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(),getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()),Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.sclt_miss_date),Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {

                Toast.makeText(getActivity(),resources.getString(R.string.worktype),Toast.LENGTH_SHORT).show();	} else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(2);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit)+et_worktype.getText().toString() , Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_stock.setOnClickListener(view -> {
            if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(),getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()),Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.sclt_miss_date),Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {

                Toast.makeText(getActivity(),resources.getString(R.string.worktype),Toast.LENGTH_SHORT).show();	} else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(3);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit)+et_worktype.getText().toString() , Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_undoc.setOnClickListener(view -> {
            if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(),getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()),Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.sclt_miss_date),Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.worktype),Toast.LENGTH_SHORT).show();	} else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(4);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit)+et_worktype.getText().toString() , Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_cip.setOnClickListener(view -> {
            if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(),getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()),Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.sclt_miss_date),Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.worktype),Toast.LENGTH_SHORT).show();	}
            else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(55);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit)+et_worktype.getText().toString() , Toast.LENGTH_SHORT).show();
                }
            }
        });
        rl_hosp.setOnClickListener(view -> {
            if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(),getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()),Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.sclt_miss_date),Toast.LENGTH_SHORT).show();

            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(),resources.getString(R.string.worktype),Toast.LENGTH_SHORT).show();	} else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(7);
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit)+et_worktype.getText().toString() , Toast.LENGTH_SHORT).show();
                }
            }
        });
        // misseddate_sync "1" asks for a server refresh of the missed dates; changing it to "2"
        // right away makes the refresh run once, not on every recreation of the view.
        if(Dcrdatas.misseddate_sync.equalsIgnoreCase("1")){
            Missed_detail();
            Dcrdatas.misseddate_sync ="2";
        }
        btn_submit.setOnClickListener(view -> {
            // Missed_dcr for an ordinary missed date and Rejection_dcr when edit_date is set; only
            // the doctor rows store this value.
            String rejectway="";
            if(Dcrdatas.edit_date.equalsIgnoreCase("")) {
                rejectway ="Missed_dcr";
            }else{
                rejectway ="Rejection_dcr";
            }
            // Blocks repeat taps. A failed check here or the reply in daysavenew turns it back
            // on.
            btn_submit.setEnabled(false);
            // Resets the rejectcall preference to "0" at the start of every submit, before
            // daysavenew or the Visit_control updates read it.
            Shared_Preference_Common.put_rejectcall(getActivity(),"0");
            // Field-work path. It needs a headquarter for non-MR users, a cluster and at least one
            // pending call in any category, and each failed check turns the button back on.
            if (Dcrdatas.missed_worktypeincat.equals("F")) {
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") && et_headquaters.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_LONG).show();
                    btn_submit.setEnabled(true);
                } else if (et_cluster.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_LONG).show();
                    btn_submit.setEnabled(true);
                } else if (HomeActivity.misseddoclist.size() == 0  && HomeActivity.missedchelist.size() == 0 && HomeActivity.missedstocklist.size() == 0 && HomeActivity.missedunldoclist.size() == 0 && HomeActivity.missedciplist.size() == 0 && HomeActivity.missedhosplist.size() == 0) {
                    Toast.makeText(getActivity(), resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                    btn_submit.setEnabled(true);
                } else {
                    // Each pending doctor call becomes one row of Doctoroffline. getCall_jsonarray
                    // must be a JSON array whose element 0 holds Activity_Report_APP and element 1
                    // Activity_Doctor_Report. getCall_Qmap is a "{k=v, k=v}" text that
                    // convertToHashMap turns back into a map.
                    if (HomeActivity.misseddoclist.size() > 0) {
                        for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                            Log.d("misseddoclist69", HomeActivity.misseddoclist.get(i).getCall_jsonarray() + " " + HomeActivity.misseddoclist.get(i).getCall_Qmap());
                            try {
                                JSONArray jsonarr = new JSONArray(HomeActivity.misseddoclist.get(i).getCall_jsonarray());
                                HashMap<String, String> Qmap_dcr = convertToHashMap(HomeActivity.misseddoclist.get(i).getCall_Qmap());

                                // For MR users, each visit-need preference at "0" adds this doctor
                                // to Visit_control. When both are "0", visit_data_sync1 runs
                                // twice, and its CustCode~Dcr_dt check stops the second run from
                                // adding a duplicate.
                                if(Shared_Preference_Common.getsp_Territory_VstNd(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                                    String sp_visit_controil = jsonarr.toString();
                                    visit_data_sync1(sp_visit_controil);
                                }
                                if(Shared_Preference_Common.getvstneedFromSP(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                                    String sp_visit_controil = jsonarr.toString();
                                    visit_data_sync1(sp_visit_controil);
                                }
                                // DCR_ID is "Missed", then the activity date rewritten from
                                // dd-MM-yyyy into the ddMMyyyyHHmmssSSS pattern, then the customer
                                // code. The id therefore depends only on the date and the
                                // customer.
                                String date = Dcr_activity_Date(jsonarr.toString());
                                String doc_code = activitycode("Doctoroffline",jsonarr.toString());
                                String DCR_ID = "Missed"+ TimeUtils.GetConvertedDate("dd-MM-yyyy","ddMMyyyyHHmmssSSS",date)+doc_code;
                                SQLite.SaveEntryToLocal("Doctoroffline", jsonarr.toString(), Qmap_dcr.toString(), "Missed call Sending...", Dcrdatas.missedheadid,rejectway,date ,"D", "0",DCR_ID);
                            } catch (JSONException e) {
                                Log.e("JSONException", "" + e.toString());
                            }
                        }
                    }

                    // Chemist, stockist, unlisted and hospital calls follow the doctor loop. They
                    // pass "" where doctors pass rejectway and skip the Visit_control step.
                    if (HomeActivity.missedchelist.size() > 0) {
                        for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                            try {
                                JSONArray jsonarr = new JSONArray(HomeActivity.missedchelist.get(i).getCall_jsonarray());
                                HashMap<String, String> Qmap_dcr = convertToHashMap(HomeActivity.missedchelist.get(i).getCall_Qmap());
                                String date = Dcr_activity_Date(jsonarr.toString());
                                String doc_code = activitycode("Chemistoffline",jsonarr.toString());
                                String DCR_ID = "Missed"+ TimeUtils.GetConvertedDate("dd-MM-yyyy","ddMMyyyyHHmmssSSS",date)+doc_code;
                                SQLite.SaveEntryToLocal("Chemistoffline", jsonarr.toString(), Qmap_dcr.toString(), "Missed call Sending", Dcrdatas.missedheadid,"",date,"D", "0",DCR_ID);
                            } catch (JSONException e) {
                                Log.e("JSONException", "" + e.toString());
                            }

                        }
                    }


                    if (HomeActivity.missedstocklist.size() > 0) {
                        for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                            try {
                                JSONArray jsonarr = new JSONArray(HomeActivity.missedstocklist.get(i).getCall_jsonarray());
                                HashMap<String, String> Qmap_dcr = convertToHashMap(HomeActivity.missedstocklist.get(i).getCall_Qmap());

                                String date = Dcr_activity_Date(jsonarr.toString());
                                String doc_code = activitycode("Stockistoffline",jsonarr.toString());
                                String DCR_ID = "Missed"+ TimeUtils.GetConvertedDate("dd-MM-yyyy","ddMMyyyyHHmmssSSS",date)+doc_code;
                                SQLite.SaveEntryToLocal("Stockistoffline", jsonarr.toString(), Qmap_dcr.toString(), "Missed call Sending", Dcrdatas.missedheadid,"",date,"D", "0",DCR_ID);
                            } catch (JSONException e) {
                                Log.e("JSONException", "" + e.toString());
                            }
                        }
                    }

                    if (HomeActivity.missedunldoclist.size() > 0) {
                        for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                            try {
                                JSONArray jsonarr = new JSONArray(HomeActivity.missedunldoclist.get(i).getCall_jsonarray());
                                HashMap<String, String> Qmap_dcr = convertToHashMap(HomeActivity.missedunldoclist.get(i).getCall_Qmap());

                                String date = Dcr_activity_Date(jsonarr.toString());
                                String doc_code = activitycode("Unlisteddocoffline",jsonarr.toString());
                                String DCR_ID = "Missed"+ TimeUtils.GetConvertedDate("dd-MM-yyyy","ddMMyyyyHHmmssSSS",date)+doc_code;
                                SQLite.SaveEntryToLocal("Unlisteddocoffline", jsonarr.toString(), Qmap_dcr.toString(), "Missed call Sending", Dcrdatas.missedheadid,"",date,"D", "0",DCR_ID);
                            } catch (JSONException e) {
                                Log.e("JSONException", "" + e.toString());
                            }
                        }
                    }

                    // CIP calls read the code from Activity_Cip_Report directly instead of through
                    // activitycode, and store "doctor_code,Doc_Meet_Time" where the other
                    // categories store rejectway or "".
                    if (HomeActivity.missedciplist.size() > 0) {
                        for (int i = 0; i < HomeActivity.missedciplist.size(); i++) {
                            try {
                                JSONArray jsonarr = new JSONArray(HomeActivity.missedciplist.get(i).getCall_jsonarray());
                                HashMap<String, String> Qmap_dcr = convertToHashMap(HomeActivity.missedciplist.get(i).getCall_Qmap());
                                String my_activity_dt = "";
                                String docode = "";
                                if(jsonarr.length()>0){
                                    // Element 1 is read even though the guard only checks for a
                                    // non-empty array; an array with one element throws here and
                                    // that call is skipped by the catch.
                                    JSONObject cipJson = jsonarr.getJSONObject(1);
                                    JSONObject cipobj = cipJson.getJSONObject("Activity_Cip_Report");
                                    Log.e("doctor_code",cipobj.getString("doctor_code"));
                                    my_activity_dt = cipobj.getString("doctor_code")+","+cipobj.getString("Doc_Meet_Time");
                                    docode = cipobj.getString("doctor_code");
                                }
                                String date = Dcr_activity_Date(jsonarr.toString());
                                String DCR_ID = "Missed"+TimeUtils.GetConvertedDate("dd-MM-yyyy","ddMMyyyyHHmmssSSS",date)+docode;
                                SQLite.SaveEntryToLocal("cipoffline", jsonarr.toString(), Qmap_dcr.toString(), "Missed call Sending", Dcrdatas.missedheadid,my_activity_dt,date,"D", "0",DCR_ID);
                            } catch (JSONException e) {
                                Log.e("JSONException", "" + e.toString());
                            }
                        }
                    }

                    if (HomeActivity.missedhosplist.size() > 0) {
                        for (int i = 0; i < HomeActivity.missedhosplist.size(); i++) {
                            try {
                                JSONArray jsonarr = new JSONArray(HomeActivity.missedhosplist.get(i).getCall_jsonarray());
                                HashMap<String, String> Qmap_dcr = convertToHashMap(HomeActivity.missedhosplist.get(i).getCall_Qmap());

                                String date = Dcr_activity_Date(jsonarr.toString());
                                String doc_code = activitycode("hospoffline",jsonarr.toString());
                                String DCR_ID = "Missed"+ TimeUtils.GetConvertedDate("dd-MM-yyyy","ddMMyyyyHHmmssSSS",date)+doc_code;
                                SQLite.SaveEntryToLocal("hospoffline", jsonarr.toString(), Qmap_dcr.toString(), "Missed call Sending", Dcrdatas.missedheadid,"",date,"D", "0",DCR_ID);
                            } catch (JSONException e) {
                                Log.e("JSONException", "" + e.toString());
                            }
                        }
                    }
                    // Removes the submitted date from the cached missed_dates. An entry is kept
                    // only if its EDate differs from Dcrdatas.missed_date rewritten from "dd MMMM
                    // yyyy" to "yyyy-MM-dd 00:00:00". Kept entries are copied field by field and
                    // the cache row is replaced; if every entry matched, "[]" is stored.
                    String misseddateval = getvalues("missed_dates");
                    if (misseddateval != null && !misseddateval.isEmpty() && !misseddateval.equals("null")) {
                        try {
                            JSONArray misseddatearry = new JSONArray(misseddateval);
                            if(misseddatearry.length()>0){
                                JSONArray misseddatearry1 = new JSONArray();
                                for(int j=0;j<misseddatearry.length();j++){
                                    JSONObject sp_miss = misseddatearry.getJSONObject(j);
                                    String dateformat = Dcrdatas.missed_date;
                                    String newdate = TimeUtils.GetConvertedDate("dd MMMM yyyy", "yyyy-MM-dd 00:00:00", dateformat);
                                    if(!newdate.equalsIgnoreCase(sp_miss.optString("EDate"))){
                                        String id = sp_miss.optString("id");
                                        String name = sp_miss.optString("name");
                                        String DDate = sp_miss.optString("DDate");
                                        String DMon = sp_miss.optString("DMon");
                                        String DYr = sp_miss.optString("DYr");
                                        String DDay = sp_miss.optString("DDay");
                                        String EDate = sp_miss.optString("EDate");
                                        JSONObject missedJson = new JSONObject();
                                        missedJson.put("id",id);missedJson.put("name",name);missedJson.put("DDate",DDate);
                                        missedJson.put("DMon",DMon); missedJson.put("DYr",DYr);missedJson.put("DDay",DDay);
                                        missedJson.put("EDate",EDate);
                                        misseddatearry1.put(missedJson);
                                    }
                                }
                                // A fresh helper is made before the delete and insert; insertTable
                                // then makes its own.
                                SQLite = new SQLite(getActivity());
                                SQLite.getDelMasterSyncData("missed_dates");
                                insertTable("missed_dates", misseddatearry1.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // Success is reported as soon as the local rows are written; sending them is
                    // left to whatever drains the offline tables.
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_submit), Toast.LENGTH_SHORT).show();
                    Dcrdatas.custlist = 2;
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                }


            } else {
                //Work types other than F
                String hq_sf="";
                // For other work types only the work type is required. Non-MR users send as SFMem
                // the id of the headquarter whose name matches the field, or "" if none matches
                // (the last match if names repeat). MR users send their own SFCode.
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                    btn_submit.setEnabled(true);
                }else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < headquaters.size(); i++) {
                            if (et_headquaters.getText().toString().equals(headquaters.get(i))) {
                                hq_sf = headquatersid.get(i);
                            }
                        }
                    } else {
                        hq_sf =  CustomerMeList.get(0).getSFCode();
                    }
                    daysavenew(hq_sf,"0");
                }
            }
        });
        if(!Dcrdatas.edit_date.equals("")) {
            todaycallListAPI1();
        }

        return rootView;
    }

    /**
     * Puts lang into the locale of this fragment's Resources configuration and applies it with
     * updateConfiguration, so getResources() strings follow it too; lang is a language code such
     * as "en".
     */
    public void selected(String lang){
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Dropdown icon beside the date field; hidden in edit mode, where the date cannot change.
     */
    ImageView iv_date;
    /**
     * Submits a non-field day plan for the date, work type and cluster text on screen. The body
     * carries SF and Div from the login row, SFMem as sfCode, TPDt, PlNm as the cluster text, WT
     * and WTNMm from Dcrdatas, the remarks and InsMode as insumode. Online it posts to
     * save/todayTP; offline it stores the same body in NonFwoffline. Both paths update
     * Visit_control and open HomeActivity.
     */
    public void daysavenew(String sfCode, String insumode) {
        try {
            // The dialog cannot be cancelled; it is dismissed in both network callbacks and in the
            // offline branch.
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            try {
                apiService = APIClient.getClient(getActivity()).create(APIInterface.class);


                Calendar C = Calendar.getInstance();
                SimpleDateFormat dfCurTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                // A one-element array so the anonymous callback can assign the headquarter code; a
                // local String would have to be effectively final.
                String[] sfcode_sp = {""};
                SQLite lite = new SQLite(getActivity());
                Cursor cursor = lite.FetchLoginDetails();
                if (cursor.moveToFirst()) {
                    curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
                }
                cursor.close();
                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                String mCurTime = dfCurTime.format(C.getTime());
                CustomerMeList = gson.fromJson(curval, type);


                // The shown date is parsed with "dd MMM yyyy" and re-emitted as "yyyy-MM-dd
                // HH:mm:ss" with a zero time, which is the TPDt form the server and
                // visit_data_Insert expect.
                String date = et_date.getText().toString();
                SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                Date cur_dt = null;
                try {
                    cur_dt = df.parse(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(cur_dt);

                String wrktype = et_worktype.getText().toString();
                String clust = et_cluster.getText().toString();

                // flag_plan becomes the FWFlg prefix of the work type whose id equals
                // Dcrdatas.str_worktypeid. With no match it keeps its previous value, which starts
                // as "". worktypeid and indicatorFlg_list share index i, so they must stay
                // parallel.
                for(int i=0;i<worktypeid.size();i++){
                    Log.d("worktype",wrktype+" "+worktype.get(i));
                    if(Dcrdatas.str_worktypeid.equalsIgnoreCase( worktypeid.get(i))){
                        flag_plan = indicatorFlg_list.get(i);
                        Log.d("id work","  "+flag_plan);
                    }
                }




                // Only nonFieldMyDaParams is sent; jsonArray and its empty jsonObject serve the
                // log lines only.
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject nonFieldMyDaParams = new JSONObject();
                    nonFieldMyDaParams.put("SF", CustomerMeList.get(0).getSFCode());
                    nonFieldMyDaParams.put("Div", CustomerMeList.get(0).getDivisionCode());
                    nonFieldMyDaParams.put("SFMem", sfCode);
                    nonFieldMyDaParams.put("TPDt", dt);
                    nonFieldMyDaParams.put("Pl","");
                    nonFieldMyDaParams.put("PlNm", clust);
                    nonFieldMyDaParams.put("WT", Dcrdatas.str_worktypeid);
                    nonFieldMyDaParams.put("Rem", et_remarks.getText().toString());
                    nonFieldMyDaParams.put("WTNMm", Dcrdatas.missed_worktype);
                    nonFieldMyDaParams.put("TpVwFlg", "0");
                    nonFieldMyDaParams.put("location", "");
                    nonFieldMyDaParams.put("InsMode", insumode);
                    nonFieldMyDaParams.put("app_version", Shared_Preference_Common.getApp_version(getActivity()));
                    nonFieldMyDaParams.put("Mode", "Android-App");
                    Log.d("doctor", nonFieldMyDaParams.toString());
                    jsonArray.put(jsonObject);
                    Log.d("array", jsonArray.toString());

                    Map<String, String> mydayplan_Map = new HashMap<>();
                    mydayplan_Map.put("axn", "save/todayTP");
                    // Head_id is sent only when a head id exists, so a plain missed day omits it.
                    if (!Dcrdatas.missedheadid.equals("")) {
                        mydayplan_Map.put("Head_id", Dcrdatas.missedheadid);
                    }

                    Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(getActivity()) + "  " + mCurTime + " " + Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                    Log.d("QStrmap mydayplan", mydayplan_Map.toString());
                    Log.d("jsonarr mydayplan", jsonArray.toString());
                    // The network check decides between posting now and queuing the same body
                    // locally; both branches end on HomeActivity when they succeed.
                    if (isNetworkConnected()) {
                        apiService.getDataAsJObj(AppConfig.getBaseurl(), mydayplan_Map, nonFieldMyDaParams.toString()).enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                // Only 200 and 201 are read. The body must hold a boolean
                                // "success", and a missing key throws JSONException, which is only
                                // printed.
                                if (response.code() == 200 || response.code() == 201) {

                                    try {
                                        JSONObject Jobj = new JSONObject(response.body().toString());
                                        if (Jobj.getBoolean("success")) {
                                            btn_submit.setEnabled(true);
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());
                                            Jobj.optInt("TpVwFlg");
                                            // For MR users with territory visit need "0",
                                            // Visit_control entries with flag "2" are dropped
                                            // first when rejectcall is "1". Then one entry without
                                            // a customer is appended for the plan date with the
                                            // work type's indicator.
                                            if (Shared_Preference_Common.getsp_Territory_VstNd(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                if(Shared_Preference_Common.getrejectcall(getActivity()).equalsIgnoreCase("1")){
                                                    visit_data_sync();
                                                }
                                                visit_data_Insert(flag_plan,Dcrdatas.missed_worktype,dt);
                                            }

                                            if(Shared_Preference_Common.getvstneedFromSP(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                                                if(Shared_Preference_Common.getrejectcall(getActivity()).equalsIgnoreCase("1")){
                                                    visit_data_sync();
                                                }
                                            }


                                            // The headquarter code is looked up again by name, as
                                            // when SFMem was built, and saved to
                                            // Dcrdatas.hdid_sfcode for later screens.
                                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                for (int i = 0; i < headquaters.size(); i++) {
                                                    if (et_headquaters.getText().toString().equals(headquaters.get(i))) {
                                                        sfcode_sp[0] = headquatersid.get(i);
                                                    }
                                                }
                                            } else {
                                                sfcode_sp[0] = CustomerMeList.get(0).getSFCode();
                                            }
                                            Dcrdatas.hdid_sfcode = sfcode_sp[0];
                                            Toast.makeText(getActivity(), resources.getString(R.string.date_submit), Toast.LENGTH_SHORT).show();
                                            Dcrdatas.custlist = 2;

                                            Intent intent = new Intent(getActivity(), HomeActivity.class);
                                            startActivity(intent);

                                        } else {
                                            btn_submit.setEnabled(true);
                                            Toast.makeText(getActivity(), resources.getString(R.string.date_not_submit), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Log.e("Reponse TAG", "onFailure : " + t.toString());
                                btn_submit.setEnabled(true);
                                Toast.makeText(getActivity(), resources.getString(R.string.date_not_submit), Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        // Offline submit repeats the Visit_control updates, then stores the body
                        // and the query map text in NonFwoffline with the head id and blanks for
                        // the other fields. The user sees the same success toast as online.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        //offline Submission
                        if (Shared_Preference_Common.getsp_Territory_VstNd(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            if(Shared_Preference_Common.getrejectcall(getActivity()).equalsIgnoreCase("1")){
                                visit_data_sync();
                            }
                            visit_data_Insert(flag_plan,Dcrdatas.missed_worktype,dt);
                        }

                        if(Shared_Preference_Common.getvstneedFromSP(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                            if(Shared_Preference_Common.getrejectcall(getActivity()).equalsIgnoreCase("1")){
                                visit_data_sync();
                            }
                        }
                        lite.SaveEntryToLocal("NonFwoffline", nonFieldMyDaParams.toString(), mydayplan_Map.toString(),
                                "Missed call Sending",Dcrdatas.missedheadid,"","","","","");
                        Toast.makeText(getActivity(), resources.getString(R.string.date_submit), Toast.LENGTH_SHORT).show();
                        Dcrdatas.custlist = 2;
                        Intent intent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(intent);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        // Only the back image is registered with this listener, so its id is the only one handled.
        if (view.getId() == R.id.miss_back) {
            showalert();
        }
    }
    /**
     * Confirms leaving the screen with the yes and no buttons of dialog_plan.
     */
    public void showalert(){
        final AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        dbuilder.setView(dialogView);
        Button btnyes = dialogView.findViewById(R.id.btn_tpyes);
        Button btnno = dialogView.findViewById(R.id.btn_tpno);

        final AlertDialog alertDialog = dbuilder.create();
        // Not cancelable, so the dialog closes only through its two buttons.
        alertDialog.setCancelable(false);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside edit mode, yes returns to HomeActivity with cust_id "0" and custlist 2.
                if(Dcrdatas.edit_date.equals("")) {
                    Dcrdatas.custlist = 2;
                    Shared_Preference_Common.put_cust_id(getActivity(),"0");
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    startActivity(intent);
                }else{
                    // In edit mode, when either visit-need flag is "0" and rejectcall is "1",
                    // Visit_control entries of the edited date go from flag "2" back to "1".
                    // TodayCallEdit then replaces this fragment without a back-stack entry.
                    if(Shared_Preference_Common.getvstneedFromSP(getActivity()).equalsIgnoreCase("0") || Shared_Preference_Common.getsp_Territory_VstNd(getActivity()).equalsIgnoreCase("0")){
                        if(Shared_Preference_Common.getrejectcall(getActivity()).equalsIgnoreCase("1")){
                            visit_data_sync(Dcrdatas.edit_date);
                        }
                    }
                    Fragment nextFrag= new TodayCallEdit();
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.DCRMain_Frame, nextFrag);
                    fragmentTransaction.commit();
                }
                alertDialog.cancel();
            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Resets Dcr_flag "2" to "1" for Visit_control entries of one day and rewrites the whole
     * array. editdate must carry the literal time "00:00:00", because digits in a SimpleDateFormat
     * pattern are matched as literal text.
     */
    private void visit_data_sync(String editdate){
        try{
            String sp_visit_controil = getvalues("Visit_control");
            SimpleDateFormat dfpre = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String formatdatetoday = "";
            SimpleDateFormat dfpretoday = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat dfpreyear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            // A parse failure leaves formatdatetoday as "", so only entries with an empty Dcr_dt
            // could match.
            try {
                String toDay_date = editdate;
                Date toDate = dfpre.parse(toDay_date);
                formatdatetoday = dfpretoday.format(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if(sp_visit_controil.equalsIgnoreCase("") && sp_visit_controil.equalsIgnoreCase("null")){

            } else {
                // Each entry must carry Dcr_dt and Dcr_flag; a missing key throws before the
                // write, and the cache stays unchanged.
                JSONArray jsonarr = new JSONArray(sp_visit_controil);
                JSONArray concatarr = new JSONArray();
                for(int j=0;j<jsonarr.length();j++) {
                    JSONObject visitobj = jsonarr.getJSONObject(j);
                    String visitdate = visitobj.getString("Dcr_dt");
                    String visitflag = visitobj.getString("Dcr_flag");
                    // Every entry is copied into concatarr whether or not its flag changed, so the
                    // rewrite keeps the full list.
                    if(visitdate.equalsIgnoreCase(formatdatetoday)){
                        if(visitflag.equalsIgnoreCase("2")) {
                            visitobj.put("Dcr_flag", "1");
                        }
                    }
                    concatarr.put(visitobj);
                }
                Log.d("finaladd", concatarr.toString());
                insertTable("Visit_control", concatarr.toString());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns the Master_Sync_Values column of the first row cached under key, or "" when there is
     * none. Callers treat "", null and the text "null" alike as nothing cached.
     */
    public String getvalues(String key){
        String sp_val = "";
        Cursor cursor_cluster = SQLite.getAllMasterSyncData(key);
        if(cursor_cluster.moveToFirst()) {
            sp_val = cursor_cluster.getString(cursor_cluster.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype",key);
        }
        cursor_cluster.close();
        return sp_val;
    }

    /**
     * Clears all four date lists first, so a malformed payload leaves them empty. Each element
     * adds its name and id to the parallel lists and the object itself to both the shown list and
     * the full list.
     */
    private void parseJsonDatamisseddate(String data) {
        try {

            try {
                misseddate.clear();
                misseddateid.clear();
                misseddate_list.clear();
                misseddate_list1.clear();
                JSONArray jsonarr = new JSONArray(data);
                if (jsonarr.length() > 0) {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject jsonObject = jsonarr.getJSONObject(i);
                        Log.v("printing_town1", jsonObject + "");
                        String Id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        Log.v("printing_town1", Id + " kk " + Name);
                        misseddate.add(Name);
                        misseddateid.add(Id);
                        misseddate_list.add(jsonObject);
                        misseddate_list1.add(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(),getResources().getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Keeps only work types whose TP_DCR contains "D" and whose raw, untrimmed FWFlg is not "L".
     * The lists are cleared only for a non-empty array; an empty array appends a "" placeholder to
     * the name, id and TerrSlFlg lists.
     */
    private void parseJsonDataworktype(String data) {
        try {
            JSONArray jsonarr = new JSONArray(data);
            if (jsonarr.length() > 0) {
                worktype.clear();
                worktypeid.clear();
                TerrSlFlg_list.clear();
                indicatorFlg_list.clear();
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonObject = jsonarr.getJSONObject(i);
                    String TP_DCR = jsonObject.optString("TP_DCR");
                    String FWFlgV = jsonObject.optString("FWFlg");
                    String FWFlgTrimmed = FWFlgV.trim();
                    // The indicator is the trimmed FWFlg up to its first comma, for example " F,N
                    // " trims to "F,N" and yields "F", while "F" alone stays "F".
                    if (FWFlgTrimmed.contains(",")) {
                        FWFlagValue = FWFlgTrimmed.split(",")[0];
                    } else {
                        FWFlagValue = FWFlgTrimmed.trim();
                    }
                    Log.d("Worktypedlist", jsonObject.toString());
                    Log.d("Worktypedlists", TP_DCR);
                    // TP_DCR is matched by substring, so any value containing "D" qualifies.
                    if (TP_DCR.contains("D")) {
                        if (!FWFlgV.equalsIgnoreCase("L")){
                            String Id = jsonObject.optString("id");
                            String Name = jsonObject.optString("name");
                            String TerrSlFlg = jsonObject.optString("TerrSlFlg");
                            worktype.add(Name);
                            worktypeid.add(Id);
                            TerrSlFlg_list.add(TerrSlFlg);
                            indicatorFlg_list.add(FWFlagValue);
                        }
                    }
                }
            } else {
                worktype.add("");
                worktypeid.add("");
                TerrSlFlg_list.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Lists the subordinate headquarters from the cached master. It is cleared only for a
     * non-empty array; an empty one adds a single "" placeholder.
     */
    private void parseJsonDataheadquater(String data) {
        try {
            JSONArray jsonarr = new JSONArray(data);
            if (jsonarr.length() > 0) {
                headquaters.clear();
                headquatersid.clear();
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonObject = jsonarr.getJSONObject(i);
                    String Id = jsonObject.optString("id");
                    String Name = jsonObject.optString("name");
                    // The user's own SFCode is left out, so the picker offers only other
                    // headquarters.
                    if (!CustomerMeList.get(0).getSFCode().equals(Id)) {
                        headquaters.add(Name);
                        headquatersid.add(Id);
                    }
                }
            } else {
                headquaters.add("");
                headquatersid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * typefrom 0 only rebuilds the four cluster lists. typefrom 1 also, when doctor calls are
     * pending, reselects the cluster named in Dcrdatas.missed_selected_dcr_code and copies it into
     * the field and Dcrdatas.
     */
    private void parseJsonDatacluster(String data1,int typefrom) {
        try {
            JSONArray jsonarr = new JSONArray(data1);
            if (jsonarr.length() > 0) {
                cluster.clear();
                clusterid.clear();
                clusterdata.clear();
                clusterdataAll.clear();
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonObject = jsonarr.getJSONObject(i);
                    String Id = jsonObject.optString("id");
                    String Name = jsonObject.optString("name");
                    cluster.add(Name);
                    clusterid.add(Id);
                    clusterdata.add(jsonObject);
                    clusterdataAll.add(jsonObject);
                }
                // Reselection runs only after a headquarter or cluster-dialog reload, so pending
                // doctor calls keep their cluster shown.
                if(typefrom==1){
                    Log.d("sclt_list",Dcrdatas.missed_selected_dcr_code);
                    if (HomeActivity.misseddoclist.size() > 0) {
                        try {
                            if (clusterdata.size() > 0) {
                                for (int j = 0; j < clusterdata.size(); j++) {
                                    JSONObject dr = clusterdata.get(j);
                                    // A cluster counts as the one already chosen when its id is
                                    // the town of an entry of missed_selected_dcr_code (first of a
                                    // town list: "~id;" or "~id,"). When several clusters match,
                                    // the last one wins and becomes the shown cluster.
                                    if((";"+Dcrdatas.missed_selected_dcr_code).contains("~"+dr.getString("id")+";") || (";"+Dcrdatas.missed_selected_dcr_code).contains("~"+dr.getString("id")+",")){
                                        et_cluster.setText(dr.optString("name"));
                                        Dcrdatas.str_clusterid = dr.optString("id");
                                        Dcrdatas.str_clustername = dr.optString("name");
                                        Dcrdatas.missed_clusterid = dr.optString("id");
                                        Dcrdatas.missed_clustid = dr.optString("id");
                                        Dcrdatas.missed_cluster=dr.optString("name");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e);
                        }
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Shows the missed dates in a searchable list. Typing refills misseddate_list from
     * misseddate_list1 by case-insensitive substring of name, and the adapter shares that list
     * object, so notifyDataSetChanged shows the result.
     */
    public void showalertmisseddate(){
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dbuilder.setView(dialogView);
        dbuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        final EditText et_pro_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list= (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_pro_search.setHint(getResources().getString(R.string.search)+"..... ");
        // The adapter holds misseddate_list itself, not a copy, so the filtering below changes
        // what it shows.
        cuslistadapter mAdapter = new cuslistadapter(getActivity(), misseddate_list,0,"MissedDate");
        rv_list.setAdapter(mAdapter);
        final AlertDialog alertDialog = dbuilder.create();


        et_pro_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                misseddate_list.clear();
                for (JSONObject dcr : misseddate_list1) {
                    try {
                        if (dcr.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            misseddate_list.add(dcr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // Position i indexes the current, possibly filtered, misseddate_list. With territory visit
        // control on, the only allowed pick is the item listed first after filtering.
        rv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            if (Shared_Preference_Common.getsp_Territory_VstNd(getActivity()).equalsIgnoreCase("0") ) {
                // Only the first listed date can be picked when territory visit control is on
                if(i==0){
                    JSONObject misseddateItem = misseddate_list.get(i);
                    et_date.setText(misseddateItem.optString("name"));
                    Dcrdatas.missed_date = misseddateItem.optString("name");
                    misseddateItem.optString("Status").equalsIgnoreCase("6");
                }else{
                    Toast.makeText(getActivity(),getResources().getString(R.string.Select_dt),Toast.LENGTH_SHORT).show();
                    et_date.setText("");
                    Dcrdatas.missed_date="";
                }
            }else {
                JSONObject misseddateItem = misseddate_list.get(i);
                et_date.setText(misseddateItem.optString("name"));
                Dcrdatas.missed_date = misseddateItem.optString("name");
            }
            // Any date tap, even a refused one, clears the work type, headquarter, cluster text
            // and the multi-cluster tokens. The pending call lists stay as they were, so the
            // counters still show calls gathered earlier.
            et_worktype.setText("");
            et_headquaters.setText("");
            et_cluster.setText("");
            et_cluster.setHint(getResources().getString(R.string.select)+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
            workcontains=0;
            listSelectedclust.clear();
            listSelectedClustnew.clear();
            Dcrdatas.strclusteridnew="";
            Dcrdatas.missed_selected_dcr_code="";

            //Update Count
            tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
            tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
            tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
            tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
            tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
            tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    /**
     * Shows the work types in a searchable list and applies the pick to the field, to Dcrdatas and
     * to the layout.
     */
    public void showalertworktype(){
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dbuilder.setView(dialogView);
        dbuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        final EditText et_pro_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list= (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_pro_search.setHint(getResources().getString(R.string.search)+"..... ");
        adapter1 = new ArrayAdapter(getActivity(), R.layout.list_view_text, worktype);
        rv_list.setAdapter(adapter1);
        final AlertDialog alertDialog = dbuilder.create();


        et_pro_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter filters into its own internal list, so worktype keeps every name
                // for the index lookup below.
                adapter1.getFilter().filter(s);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        rv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            // The clicked text is matched back to its index in worktype, because a filtered
            // position no longer equals the list index; every matching name is applied, so the
            // last one wins.
            String selected = rv_list.getItemAtPosition(i).toString();
            for(int k=0;k<worktype.size();k++){
                if(selected.equals(worktype.get(k))){
                    et_worktype.setText(selected);
                    Dcrdatas.missed_worktype=selected;
                    Dcrdatas.str_worktypeid = worktypeid.get(k);
                    Dcrdatas.missed_worktypeincat= indicatorFlg_list.get(k);

                    Log.d("str_worktypeid", Dcrdatas.str_worktypeid);

                    // TerrSlFlg "Y" marks a work type tied to a territory. It shows the cluster
                    // card and call rows and hides remarks, and otherwise the reverse. The
                    // headquarter card is toggled only for non-MR users.
                    if (TerrSlFlg_list.get(k).equals("Y")) {
                        card_cluster.setVisibility(View.VISIBLE);
                        linear_dcr.setVisibility(View.VISIBLE);
                        card_remark.setVisibility(View.GONE);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR"))
                            card_hq.setVisibility(View.VISIBLE);
                    } else {
                        card_cluster.setVisibility(View.GONE);
                        linear_dcr. setVisibility(View.GONE);
                        card_remark.setVisibility(View.VISIBLE);
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR"))
                            card_hq.setVisibility(View.GONE);
                    }
                }
            }
            // Cluster, headquarter and remarks are cleared after every pick, because they depend
            // on the work type.
            et_cluster.setText("");
            et_headquaters.setText("");
            et_remarks.setText("");
            alertDialog.cancel();
        });
        alertDialog.show();
    }
    /**
     * Single-select cluster picker with search over clusterdata, used when multi_cluster is not
     * "0".
     */
    public void showalertclust(){
        Log.d("clust_status",String.valueOf(Clust_status));


        // When Clust_status is 1, a headquarter pick has already parsed its towns and the list is
        // reused. Otherwise the towns are reparsed for the sfcode stored in preferences, with
        // typefrom 1 so a pending doctor call can preselect its cluster.
        if(Clust_status!=1) {
            String missed_list3 = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (missed_list3 != null && !missed_list3.isEmpty() && !missed_list3.equals("null")) {
                parseJsonDatacluster(missed_list3,1);
            } else {
                cluster.add("");
                clusterid.add("");
            }
        }
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dbuilder.setView(dialogView);
        final EditText et_pro_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list= (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_pro_search.setHint(getResources().getString(R.string.search)+"..... ");


        dbuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            et_pro_search.getText().clear();
            dialog.dismiss();
        });
        // Same shared-list arrangement as the date dialog: the adapter shows clusterdata, and the
        // search refills it from clusterdataAll.
        cuslistadapter mAdapter = new cuslistadapter(requireActivity(), clusterdata,0,"MissedDate");
        rv_list.setAdapter(mAdapter);
        AlertDialog alertDialog = dbuilder.create();

        et_pro_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clusterdata.clear();
                for (JSONObject dcr : clusterdataAll) {
                    try {
                        if (dcr.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            clusterdata.add(dcr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        // i indexes the filtered clusterdata, so the object picked is the one the row showed. Its
        // id and name go into five Dcrdatas fields, and missed_cluster is what onCreateView
        // restores into the field.
        rv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            try {
                JSONObject dr = clusterdata.get(i);
                et_cluster.setText(dr.getString("name"));
                Dcrdatas.str_clusterid = dr.getString("id");
                Dcrdatas.str_clustername = dr.getString("name");
                Dcrdatas.missed_clusterid = dr.getString("id");
                Dcrdatas.missed_clustid = dr.getString("id");
                Dcrdatas.missed_cluster = dr.getString("name");

                //Update Count
                tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
                tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
                tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
                tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
                tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
                tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
                alertDialog.cancel();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        alertDialog.show();
    }
    /**
     * Headquarter picker variant. It also clears Dcrdatas.strclusteridnew and
     * missed_selected_dcr_code, reloads clusters through parsejsoncluster rather than
     * parsejsoncluster_multi in multi mode, and appends a "" cluster when the headquarter has no
     * cached towns.
     */
    public void showalerthq1(){
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dbuilder.setView(dialogView);
        dbuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        final EditText et_pro_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list= (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_pro_search.setHint(getResources().getString(R.string.search)+"..... ");
        adapter1 = new ArrayAdapter(getActivity(), R.layout.list_view_text, headquaters);
        rv_list.setAdapter(adapter1);
        final AlertDialog alertDialog = dbuilder.create();


        et_pro_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        rv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            String selected = rv_list.getItemAtPosition(i).toString();
            for(int k=0;k<headquaters.size();k++){
                Log.d("hq_list1idheadqua",  headquaters.get(k)+"   "+headquatersid.get(k));
                if(selected.equals(headquaters.get(k))){
                    et_headquaters.setText(selected);
                    et_cluster.setText("");
                    et_cluster.setHint(getResources().getString(R.string.select)+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
                    hd_sfcode = headquatersid.get(k);
                    Dcrdatas.missed_hq = selected;
                    Dcrdatas.missed_hqid = headquatersid.get(k);
                    Dcrdatas.strclusteridnew="";
                    Dcrdatas.missed_selected_dcr_code="";
                    //Update Count
                    tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
                    tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
                    tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
                    tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
                    tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
                    tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
                    Log.d("hq_list1",selected +"  " + hd_sfcode);
                    // A headquarter counts as synced when doctor_master_<sfcode> holds something
                    // other than "" or "[]"; then only the headquarter is written into the stored
                    // day plan. Otherwise getmasdatas downloads its masters, or, offline, the pick
                    // is undone with a toast.
                    String sp_check_doc_data = getvalues("doctor_master_"+hd_sfcode);
                    Log.d("checking_data",hd_sfcode+sp_check_doc_data);
                    if(!sp_check_doc_data.isEmpty() && !sp_check_doc_data.equals("[]") && !sp_check_doc_data.equals(null) && !sp_check_doc_data.equals("")){
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hd_sfcode, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                    }else{
                        if(isNetworkConnected()){
                            getmasdatas(hd_sfcode);
                        }else{
                            et_headquaters.setText("");
                            Toast.makeText(Context, getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }

                    }

                }
            }
            Log.d("checking_data","123456789");
            Log.d("town_master_","town_master_"+hd_sfcode);
            // getmasdatas is asynchronous, so the town list parsed here is whatever is cached at
            // this moment. Clust_status 1 keeps the cluster dialogs from reparsing until a sync
            // response sets it to 2.
            String missed_list3 = getvalues("town_master_"+hd_sfcode);
            Clust_status=1;
            Log.d("clustspin_list2hq2",missed_list3);
            if (missed_list3 != null && !missed_list3.isEmpty() && !missed_list3.equals("null")) {
                if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                    parsejsoncluster(missed_list3);
                    Log.d("worktype","1");
                } else {
                    parseJsonDatacluster(missed_list3,1);
                    Log.d("worktype","2");
                }
            } else {
                cluster.add("");
            }
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    /**
     * Headquarter picker wired to the headquarter field. It keeps the existing cluster tokens, and
     * in multi mode it rebuilds the checkbox list through parsejsoncluster_multi; tokens carry the
     * headquarter prefix, so those of another headquarter tick nothing.
     */
    public void showalerthq(){
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dbuilder.setView(dialogView);
        dbuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        final EditText et_pro_search = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list= (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_pro_search.setHint(getResources().getString(R.string.search)+"..... ");
        rv_list.setAdapter(adapter1 = new ArrayAdapter(getActivity(), R.layout.list_view_text, headquaters));
        final AlertDialog alertDialog = dbuilder.create();


        et_pro_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }

        });

        rv_list.setOnItemClickListener((adapterView, view, i, l) -> {
            String selected = rv_list.getItemAtPosition(i).toString();
            for(int k=0;k<headquaters.size();k++){
                if(selected.equals(headquaters.get(k))){
                    et_headquaters.setText(selected);
                    et_cluster.setText("");
                    et_cluster.setHint(getResources().getString(R.string.select)+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
                    hd_sfcode = headquatersid.get(k);
                    Dcrdatas.missed_hq = selected;
                    Dcrdatas.missed_hqid = headquatersid.get(k);

                    //Update Count
                    tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
                    tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
                    tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
                    tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
                    tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
                    tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
                    String sp_check_doc_data = getvalues("doctor_master_"+hd_sfcode);
                    Log.d("checking_data",hd_sfcode+sp_check_doc_data);
                    // Same synced test as in showalerthq1: cached doctor data means only the
                    // plan's headquarter is updated, no data means a download or, offline, an
                    // undone pick.
                    if(!sp_check_doc_data.isEmpty() && !sp_check_doc_data.equals("[]") && !sp_check_doc_data.equals(null) && !sp_check_doc_data.equals("")){
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hd_sfcode, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                    }else{
                        if(isNetworkConnected()){
                            getmasdatas(hd_sfcode);
                        }else{
                            et_headquaters.setText("");
                            Toast.makeText(Context, getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }


                    }

                }
            }
            // Parsed straight after any download starts, so a first-time headquarter may show no
            // clusters until the dialog reparses once Clust_status is 2.
            String missed_list3 = getvalues("town_master_"+hd_sfcode);
            Clust_status=1;
            Log.d("clustspin_list2hq2",missed_list3);
            if (missed_list3 != null && !missed_list3.isEmpty() && !missed_list3.equals("null")) {
                if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                    parsejsoncluster_multi(missed_list3);

                } else {
                    parseJsonDatacluster(missed_list3,1);
                }
            }
            alertDialog.cancel();
        });
        alertDialog.show();
    }
    /**
     * Queues one master download per table for hq_data. The list holds 10 fixed tables plus the
     * chemist, stockist and unlisted masters when their need flag is "0", and the CIP and hospital
     * pair when either of those flags is "0": 10 to 15 requests in all.
     */
    public void getmasdatas(String hq_data) {
        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            // The window stops taking touches while the inline progress bar shows; getdetails
            // restores both once every queued table has reported back.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            list.clear();
            //-------------------------Doctor Master------------------------------//
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0",
                    "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));


            //////////////////////////Chemists Master///////////////////////////
            if (Shared_Preference_Common.getChmNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0",
                        "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "","", "1",""));
            }
            /////////////////////////Stockist Master///////////////////////////////
            if (Shared_Preference_Common.getStkNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0",
                        "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "","","1", ""));
            }
            ////////////////////////Unlisted Doctor//////////////////////////////
            if (Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0",
                        "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "","","1", ""));
            }
            // CIP and hospital masters are fetched together, so either need flag brings both.
            if (Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0") || Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")) {
                //CIP master
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()), "Cip_master", "table/list", "0",
                        "vwCIP_APP", "", "", "'[\"isnull(activeflg,0)=0\"]'", "","","1", "[\"name asc\"]"));
                //hospital master
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()), "Hospital_master", "table/list", "0",
                        "vwHosp_Master_App", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "","","1", "[\"name asc\"]"));
            }
            ////////////////////////Worktype////////////////////////////
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0",
                    "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'","","","", ""));
            ///////////////////////Product Master/////////////////////////
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0",
                    "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "","","",""));
            ////////////////////Gift Master//////////////////////////
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0",
                    "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'","","","", ""));

            ////////////////////////Joint work////////////////////////////
            list.add(new MasterSyncNewModel("Salesforce Master","salesforce_master","get/jointwork","0",
                    "salesforce_master", "", "", "", "","","1",""));

            ///////////////////////Headquaters Master//////////////////////
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0",
                    "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "","","",""));

            /////////////////////////Cluster/////////////////////////////////////
            list.add(new MasterSyncNewModel("Cluster","town_master","table/list","0",
                    "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "","","1",""));

            ////////////////////////Feedback Remarks///////////////////////////
            list.add(new MasterSyncNewModel("FeedBack","report_template_master","table/list","0",
                    "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "","","",""));
            list.add(new MasterSyncNewModel("Remarks","nonreport_template_master","table/list","0",
                    "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "","","", ""));

            list.add(new MasterSyncNewModel("My Day Plan","mypln",
                    "table/list","0","vwMyDayPlan","","","","","", "", ""));
            // Each request is started at once; they run in parallel and finish in any order, which
            // is why completion is counted rather than chained.
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_data,list.get(i).getMastersync_key(),list.get(i).getSfCode());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Downloads one master table and caches it. sp_fflag "1" makes the table headquarter specific:
     * the request uses hq_datasf as sfCode and the cache key gets "_" + hq_datasf, for example
     * doctor_master with H1 becomes doctor_master_H1. Other tables use the user's SFCode and a
     * bare key such as mas_worktype.
     */
    public void getdetails(MasterSyncNewModel tablename, String hq_datasf, String tname,String sp_fflag) {
        Log.d("hq_datasf",hq_datasf);
        try {
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            Cursor cursor = SQLite.FetchLoginDetails();

            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            CustomerMeList = gson.fromJson(curval, type);
            // str_sfcode and strcode are fields, so parallel calls overwrite each other's values;
            // the callback builds its key from its own captured arguments instead.
            if(sp_fflag.equals("1")){
                str_sfcode = tname+"_"+hq_datasf;
                strcode = hq_datasf;
            }else{
                str_sfcode = tname;
                strcode =  CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode",strcode);
            try {

                Map<String, String> QryStrMap = new HashMap<>();
                QryStrMap.put("axn", tablename.getUrl());
                if(sp_fflag.equals("1")){
                    QryStrMap.put("sfCode", hq_datasf);
                }else{
                    QryStrMap.put("sfCode",  CustomerMeList.get(0).getSFCode());
                }
                QryStrMap.put("orderBy",tablename.getOrderBy());
                QryStrMap.put("divisionCode",  CustomerMeList.get(0).getDivisionCode());
                QryStrMap.put("rSF",  CustomerMeList.get(0).getSFCode());
                paramObject.put("tableName",tablename.getTableName());
                paramObject.put("coloumns",tablename.getColoumns());
                // vwMyDayPlan gets only tableName and coloumns; every other table also sends
                // filter, ordering and division fields.
                if(!tablename.getTableName().equals("vwMyDayPlan")){
                    paramObject.put("today",tablename.getToday());
                    paramObject.put("where",tablename.getWhere());
                    paramObject.put("or",tablename.getOr());
                    paramObject.put("wt",tablename.getWt());
                    if (tablename.getSfCode()=="")
                        paramObject.put("sfCode",  CustomerMeList.get(0).getSFCode());
                    paramObject.put("orderBy",tablename.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                Log.d("paramObject",paramObject.toString());
                Log.d("QryParam",QryStrMap.toString());
                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryStrMap, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response "+tname+": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        // The body is serialised back to JSON text by Gson, because the cache
                        // stores strings under KeyName.
                        String str_Response = new Gson().toJson(response.body());
                        KeyName = tname+(tablename.getSfCode().equalsIgnoreCase("1")?"_"+hq_datasf:"");
                        Log.d("day1234",worktype1+","+clusterid1+","+clustername);
                        insertTable(KeyName,str_Response);
                        // Only the headquarter is stored here, for the readers of getsfcodeFromSP;
                        // the rest of the stored plan is kept as it was.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), Shared_Preference_Common.getworktypeFromSP(getActivity()), Shared_Preference_Common.getworktypenameFromSP(getActivity()), Shared_Preference_Common.getclusterFromSP(getActivity()), Shared_Preference_Common.getclusternameFromSP(getActivity()), hq_datasf, Shared_Preference_Common.getdateFromSP(getActivity()), Shared_Preference_Common.gettpflagFromSP(getActivity()), "", Shared_Preference_Common.getworktypestatusFromSP(getActivity()));

                        KeyName.equals("mypln");
                        // Successes and failures both advance the count, so one failed table does
                        // not leave the screen blocked.
                        sync_count++;
                        if(sync_count==list.size()){
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count =0;
                        }
                        // Marks that fresh masters exist, so the next cluster dialog reparses
                        // town_master_ for the headquarter just stored in preferences.
                        Clust_status=2;
                    }
                    // Same replace-then-insert as the fragment's insertTable, but on the current
                    // SQLite field without making a new helper.
                    private void  insertTable(String tableName, String s_val) {
                        Cursor cursor = SQLite.getAllMasterSyncData(tableName);
                        String dbString = DatabaseUtils.dumpCursorToString(cursor);
                        cursor.close();
                        if(dbString.length() > 0) {
                            if (SQLite.checksfcodekey(tableName)) {
                                SQLite.getDelMasterSyncData(tableName);
                            }
                        }

                        SQLite.getAllMasterSyncData(tableName);
                        SQLite.insertMasterSyncvalues(tableName, s_val);
                    }

                    // A failed table caches nothing and leaves Clust_status unchanged; it only
                    // advances the count.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure "+tname+": " + t.toString());
                        sync_count++;
                        if(sync_count==list.size()){
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count =0;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(),getResources().getString(R.string.somthingwrong)+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True when any network is active; the server is not probed, so an unreachable server still
     * takes the online path and ends in onFailure.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
    /**
     * Parses a "{k=v, k=v}" text. For example "{a=1, b=2}" is stripped to "a=1, b=2" and split on
     * commas, giving a→1 and b→2. "{}" gives an empty map, and an empty string throws inside the
     * try and also gives an empty map. A value holding "," or "=" is cut at that character, and a
     * piece without "=" throws, keeping only the pairs added before it.
     */
    public HashMap<String, String> convertToHashMap(String jsonString) {
        Log.d("jsonString",jsonString);
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // Remove the curly braces from the start and end
            jsonString = jsonString.substring(1, jsonString.length() - 1);
            // Split the string into key-value pairs
            String[] keyValuePairs = jsonString.split(",");
            for (String pair : keyValuePairs) {
                // Skip empty strings (in case of extra commas)
                if (!pair.equals("")) {
                    // Split each pair by the equals sign
                    String[] entry = pair.split("=");
                    // Add the key-value pair to the HashMap
                    hashMap.put(entry[0].trim(), entry[1].trim());
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Used only in edit mode. It loads the vwactivity_report rows for Dcrdatas.edit_date, ordered
     * by activity_date, for the logged-in user and hands the array to parseJsonDatatodaycalls;
     * failures are only logged.
     */
    private void todaycallListAPI1() {
        try {

            SQLite lite = new SQLite(getActivity());
            String userid;
            userid = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor cursor = lite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListdata = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF11", CustomerMeListdata.get(0).getSFCode() + " " + CustomerMeListdata.get(0).getDivisionCode());
            APIInterface api_interface;
            api_interface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> todaycall = new HashMap<>();
            todaycall.put("axn", "table/list");
            todaycall.put("divisionCode", CustomerMeListdata.get(0).getDivisionCode());
            todaycall.put("sfCode", CustomerMeListdata.get(0).getSFCode());
            todaycall.put("rSF", CustomerMeListdata.get(0).getSFCode());
            todaycall.put("username", userid);
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("tableName", "vwactivity_report");
                paramObject.put("coloumns", "[\"*\"]");
                // edit_date is sent unchanged as the today filter, so it must already be in the
                // server's date form.
                paramObject.put("today", Dcrdatas.edit_date);
                paramObject.put("wt", 1);
                paramObject.put("orderBy", "[\"activity_date asc\"]");
                Log.d("doctor", paramObject.toString());

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> call = api_interface.getDataAsJArray(AppConfig.getBaseurl(), todaycall, paramObject.toString());
                Log.d("edit Request", todaycall + CustomerMeListdata.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", paramObject.toString());
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycalls(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444" );
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong " , Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Applies the edited day's rows to the screen. Every row overwrites Dcrdatas.DCRTransids, so
     * the last row's Trans_SlNo is kept.
     */
    private void parseJsonDatatodaycalls(String data) {
        try {
            try {
                JSONArray jsonarr = new JSONArray(data);
                if (jsonarr.length() > 0) {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject jsonObject = jsonarr.getJSONObject(i);
                        Dcrdatas.DCRTransids = jsonObject.getString("Trans_SlNo");
                        Log.d("type1", Dcrdatas.missed_worktype +"--empty");
                        // Only while no work type was picked in this session is the layout set
                        // from each row's WorkType_Name, with the same TerrSlFlg rule as
                        // showalertworktype, and str_clusterid from Plan_No, where the last row
                        // wins.
                        if(Dcrdatas.missed_worktype.equals("")){
                            String wrkname = jsonObject.getString("WorkType_Name");
                            if(!wrkname.equals("")) {
                                for (int k = 0; k < worktype.size(); k++) {
                                    if (worktype.get(k).equals(wrkname)) {
                                        if (TerrSlFlg_list.get(k).equals("Y")) {
                                            card_cluster.setVisibility(View.VISIBLE);
                                            linear_dcr.setVisibility(View.VISIBLE);
                                            card_remark.setVisibility(View.GONE);
                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR"))
                                                card_hq.setVisibility(View.VISIBLE);
                                        } else {
                                            card_cluster.setVisibility(View.GONE);
                                            linear_dcr.setVisibility(View.GONE);
                                            card_remark.setVisibility(View.VISIBLE);
                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR"))
                                                card_hq.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // A row lacking WorkType_Name, Plan_No or Trans_SlNo throws and stops
                            // the loop, keeping what earlier rows set.
                            Dcrdatas.str_clusterid = jsonObject.getString("Plan_No");
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch(Exception e){
            Log.d("Exception","Something went wrong111");
        }
    }


    /**
     * Downloads the vwDCR_MissedDates list for the logged-in user from the sync URL.
     */
    private void Missed_detail() {
        try {
            SQLite = new SQLite(getActivity());
            Cursor cursor = SQLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> CustomerMeListdata = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF11", CustomerMeListdata.get(0).getSFCode() + " " + CustomerMeListdata.get(0).getDivisionCode());
            APIInterface api_interface;
            api_interface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> todaycall = new HashMap<>();
            todaycall.put("axn", "table/list");
            todaycall.put("divisionCode", CustomerMeListdata.get(0).getDivisionCode());
            todaycall.put("sfCode", CustomerMeListdata.get(0).getSFCode());
            todaycall.put("rSF", CustomerMeListdata.get(0).getSFCode());
            todaycall.put("orderBy", "");
            JSONObject paramObject = new JSONObject();
            try {
                paramObject.put("tableName", "vwDCR_MissedDates");
                paramObject.put("today", "");
                paramObject.put("where", "");
                paramObject.put("or", "");
                paramObject.put("wt", "");
                paramObject.put("sfCode",  CustomerMeListdata.get(0).getSFCode());
                paramObject.put("orderBy", "");
                paramObject.put("divisionCode", CustomerMeListdata.get(0).getDivisionCode());
                Log.d("doctor", paramObject.toString());

                AppConfig.getInstance(getActivity());
                // Unlike the edit-mode request, this one goes to the sync URL, the same one
                // getdetails uses for masters.
                Call<JsonArray> call = api_interface.getDataAsJArray(AppConfig.getSyncurl(), todaycall, paramObject.toString());
                Log.d("edit Request", todaycall + CustomerMeListdata.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", paramObject.toString());


                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {

                            // Fills the date lists for the picker and caches the same JSON under
                            // missed_dates, which tag-15 setup and the field-work submit read
                            // later.
                            parseJsonDatamisseddate(response.body().toString());
                            insertTable("missed_dates", response.body().toString());

                        } else {
                            Log.d("todaycall:Res", "1112222233333444" );
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(),getResources().getString(R.string.somthingwrong)+e.toString(),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Multi-select cluster picker with checkboxes, used when multi_cluster is "0"; like
     * showalertclust it reloads the towns unless Clust_status is 1.
     */
    public void showalertclust1(){
        Log.d("clust_status",String.valueOf(Clust_status));

        if(Clust_status!=1) {
            String missed_list3 = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (missed_list3 != null && !missed_list3.isEmpty() && !missed_list3.equals("null")) {
                parsejsoncluster_multi(missed_list3);
            } else {
                cluster.add("");
                clusterid.add("");
            }
        }
        AlertDialog.Builder dbuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
        final EditText et_pro_search = (EditText) dialogView.findViewById(R.id.search_multiple);
        final TextView tv_header = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        dbuilder.setView(dialogView);
        et_pro_search.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        tv_header.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        RecyclerView rv_list = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
        // The adapter reports ticks and unticks through these callbacks; listSelectedclust only
        // decides whether Done treats anything as selected, while the names and ids come from each
        // row's checked flag.
        muladapter = new Multicheckadapter(Clust_list, getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedclust.add(multicheckclass);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedclust.remove(multicheckclass);
                }
            }
        });
        // On Done, the names and ids of ticked rows are joined with trailing commas; for example
        // ticks on A (id 3) and B (id 5) give "A,B," and "3,5,". These go to strClustID,
        // Dcrdatas.str_clusterid, multicluster and strClustIDnew.
        dbuilder.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
            // Clearing the search text fires filterclust with "", which restores the full list, so
            // the loop below sees every cluster and not only the filtered ones.
            et_pro_search.getText().clear();
            strClustID = "";
            strClustName = "";
            Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
            if (listSelectedclust.size() > 0) {
                String selectedUsersval = "";
                String selectedUsersid = "";
                String sftname;
                for (int i = 0; i < Clust_list.size(); i++) {
                    if (Clust_list.get(i).isChecked()) {
                        sftname = Clust_list.get(i).getStrname();
                        selectedUsersval = selectedUsersval + sftname + ",";

                        sftname = Clust_list.get(i).getStrid() + ",";
                        selectedUsersid = selectedUsersid + sftname;
                        strClustID = selectedUsersid;
                        strClustName = selectedUsersval;
                        et_cluster.setText(selectedUsersval);
                        Dcrdatas.str_clusterid = strClustID;
                        Dcrdatas.multicluster = strClustID;
                        strClustIDnew = strClustID;
                        Dcrdatas.missed_cluster = strClustName;
                        // Each ticked row adds its hq~id, token once, so the selection survives
                        // reloads through parsejsoncluster_multi.
                        String cluster_verify = hd_sfcode + "~" + Clust_list.get(i).getStrid() + ",";
                        if (!Dcrdatas.missed_selected_cluster_code.contains(cluster_verify)) {
                            Dcrdatas.missed_selected_cluster_code = Dcrdatas.missed_selected_cluster_code + cluster_verify;
                        }
                    } else {
                        // An unticked row removes its token, and the field is set to the names
                        // gathered so far; after the last row it holds every ticked name.
                        String cluster_verify = hd_sfcode + "~" + Clust_list.get(i).getStrid() + ",";
                        Dcrdatas.missed_selected_cluster_code = Dcrdatas.missed_selected_cluster_code.replaceAll(cluster_verify, "");
                        et_cluster.setText(strClustName);
                        Dcrdatas.missed_cluster = strClustName;
                        Dcrdatas.str_clusterid = strClustID;
                    }
                }
                // Snapshot of the ticked items that parsejsoncluster uses to decide whether
                // earlier ticks should be kept.
                listSelectedClustnew.clear();
                listSelectedClustnew.addAll(listSelectedclust);
                for (int k=0;k<listSelectedclust.size();k++){
                    Log.d("listSelectedClustnew",listSelectedclust.get(k).getStrid()+"\n"+listSelectedclust.get(k).getStrname()+"\n"+listSelectedclust.get(k).isChecked());
                }
                Log.d("listSelectedClustnew",String.valueOf(listSelectedClustnew.size()));


            } else {
                et_cluster.setText("");
                Dcrdatas.multicluster = "";
            }
            dialog.dismiss();
        });
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setItemAnimator(new DefaultItemAnimator());
        rv_list.setAdapter(muladapter);

        AlertDialog alertDialog = dbuilder.create();

        et_pro_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String t_char = et_pro_search.getText().toString().toLowerCase(Locale.getDefault());
                filterclust(t_char);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        alertDialog.show();
    }
    // Filters the cluster list by name
    public void filterclust(String charText) {
        // The same Multicheckclass objects move between arrayList_clust and Clust_list, so a tick
        // made while filtered stays on its object when the filter changes; empty text restores
        // every cluster.
        String text_char = charText.toLowerCase(Locale.getDefault());
        Clust_list.clear();
        if (text_char.length() == 0) {
            Clust_list.addAll(arrayList_clust);
        } else {
            for (int i = 0; i < arrayList_clust.size(); i++) {
                if (arrayList_clust.get(i).getStrname().toLowerCase().contains(text_char)) {
                    Clust_list.add(arrayList_clust.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    /**
     * Rebuilds the checkbox list after a headquarter pick in showalerthq1.
     */
    public void parsejsoncluster(String data) {
        Log.d("Multicluster1",Dcrdatas.multicluster+"--"+strClustIDnew);
        Log.d("Multicluster2",String.valueOf(listSelectedClustnew.size()));
        Log.d("Multicluster3",String.valueOf(Clust_list_temp.size()));
        JSONArray jsonarr = null;
        // When the last Done selection (strClustIDnew) still equals Dcrdatas.multicluster and
        // something was ticked, the list is rebuilt from Clust_list_temp copies with their checked
        // flags. Otherwise it is parsed fresh from data with every cluster unticked.
        if (strClustIDnew.equals(Dcrdatas.multicluster)) {
            if (listSelectedClustnew.size() > 0) {
                Clust_list.clear();
                Clust_listtp.clear();
                for (int i = 0; i < Clust_list_temp.size(); i++) {
                    Log.d("Multicluster4", Clust_list_temp.get(i).getStrid()+"\n"+Clust_list_temp.get(i).getStrname()+"\n"+Clust_list_temp.get(i).isChecked());
                    Log.d("Multicluster4", Clust_list_temp.get(i).getStrid());
                    Multicheckclass mpro = new Multicheckclass(Clust_list_temp.get(i).getStrid(), Clust_list_temp.get(i).getStrname(), Clust_list_temp.get(i).isChecked());
                    Clust_list.add(mpro);
                    Clust_listtp.add(mpro);
                }
                Clust_list_temp.clear();
                Clust_list_temp.addAll(Clust_list);
                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list);
                Log.d("Multicluster5", Clust_list.toString());
            } else {
                try {
                    jsonarr = new JSONArray(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Clust_list.clear();
                Clust_listtp.clear();
                if (jsonarr.length() > 0) {
                    for (int i = 0; i < jsonarr.length(); i++) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = jsonarr.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String Id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        Multicheckclass mpro = new Multicheckclass(Id, Name, false);
                        Clust_list.add(mpro);
                        Clust_listtp.add(mpro);
                    }
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);
                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                    Log.d("Multicluster6", Clust_list_temp.toString());
                }
            }
        } else {
            try {
                jsonarr = new JSONArray(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Clust_list.clear();
            Clust_listtp.clear();
            if (jsonarr.length() > 0) {
                for (int i = 0; i < jsonarr.length(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jsonarr.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String Id = jsonObject.optString("id");
                    String Name = jsonObject.optString("name");
                    Multicheckclass mpro = new Multicheckclass(Id, Name, false);
                    Clust_list.add(mpro);
                    Clust_listtp.add(mpro);
                }
                Clust_list_temp.clear();
                Clust_list_temp.addAll(Clust_list);
                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list);
                Log.d("Multicluster6", Clust_list_temp.toString());
            }
        }
    }

    /**
     * Builds the checkbox list from town JSON and drops repeated ids. A cluster starts ticked when
     * its hd_sfcode~id token is in Dcrdatas.missed_selected_cluster_code; with hd_sfcode H1 and
     * tokens "H1~3,H1~5,", clusters 3 and 5 start ticked. The joined names and ids are then
     * rebuilt as Done does and written to the field and Dcrdatas.
     */
    public void parsejsoncluster_multi(String gettpclusterlist) {
        try {
            Clust_list.clear();
            JSONArray tp_jarray = new JSONArray(gettpclusterlist);
            if (tp_jarray.length() > 0) {
                String tpt_str_id = "";
                for (int i = 0; i < tp_jarray.length(); i++) {
                    // Skip ids already added
                    if (!("," + tpt_str_id).contains("," + tp_jarray.getJSONObject(i).optString("id") + ",")) {

                        // The leading comma anchors the token, so ",H1~3," matches "H1~3," at the
                        // start but not inside "H11~3,".
                        boolean checkedornot = ("," + Dcrdatas.missed_selected_cluster_code).contains("," + hd_sfcode + "~" + tp_jarray.getJSONObject(i).optString("id") + ",");

                        tpt_str_id = tpt_str_id + tp_jarray.getJSONObject(i).optString("id") + ",";
                        Multicheckclass cus_data = new Multicheckclass(tp_jarray.getJSONObject(i).optString("id"), tp_jarray.getJSONObject(i).optString("name"), checkedornot);
                        Clust_list.add(cus_data);
                    }
                }

                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list);
                if (Clust_list.size() > 0) {
                    strClustID = "";
                    strClustName = "";
                    String selectedUsersval = "";
                    String selectedUsersid = "";
                    String sftname;
                    for (int i = 0; i < Clust_list.size(); i++) {
                        if (Clust_list.get(i).isChecked()) {
                            sftname = Clust_list.get(i).getStrname();
                            selectedUsersval = selectedUsersval + sftname + ",";
                            Log.d("selectedUsersval", selectedUsersval);

                            sftname = Clust_list.get(i).getStrid() + ",";
                            selectedUsersid = selectedUsersid + sftname;
                            Log.d("selectedUsersval", selectedUsersid);

                            strClustID = selectedUsersid;
                            strClustName = selectedUsersval;
                            et_cluster.setText(selectedUsersval);
                            Dcrdatas.str_clusterid = strClustID;
                            Dcrdatas.multicluster = strClustID;
                            strClustIDnew = strClustID;
                            Dcrdatas.missed_cluster = strClustName;
                        } else {
                            et_cluster.setText(strClustName);
                            Dcrdatas.missed_cluster = strClustName;
                            Dcrdatas.str_clusterid = strClustID;
                        }
                    }
                } else {
                    et_cluster.setText("");

                }
            }
        } catch (JSONException js) {
            js.printStackTrace();
        }
    }

    /**
     * Replaces the cached value under name: when checksfcodekey reports the key the old row is
     * deleted, then the new text is inserted. Each call assigns a new helper to the SQLite field.
     */
    private void insertTable(String name, String response) {
        SQLite = new SQLite(getActivity());
        Cursor cursor = SQLite.getAllMasterSyncData(name);
        String dbString = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();
        if(dbString.length() > 0) {
            if (SQLite.checksfcodekey(name)) {
                SQLite.getDelMasterSyncData(name);
            }
        }
        SQLite.getAllMasterSyncData(name);
        SQLite.insertMasterSyncvalues(name, response);
    }
    /**
     * Adds a Visit_control entry for one doctor call unless one with the same CustCode~Dcr_dt
     * already exists. In data, element 0 carries Town_code and Town_name in Activity_Report_APP,
     * and element 1 carries the doctor's code, name and Doc_Meet_Time in Activity_Doctor_Report.
     */
    public void visit_data_sync1(String data){
        try{
            ArrayList<String> kk = new ArrayList<>();
            JSONArray jsonarr = new JSONArray(data);
            JSONObject jsonObject = jsonarr.getJSONObject(0);
            JSONObject detailsobj = jsonarr.getJSONObject(1);
            JSONObject Actobj = detailsobj.getJSONObject("Activity_Doctor_Report");
            JSONObject appobj = jsonObject.getJSONObject("Activity_Report_APP");
            String mydayplandate = Actobj.getString("Doc_Meet_Time");
            String visitcode = appobj.getString("Town_code");
            String visitname = appobj.getString("Town_name");
            String cust_code = Actobj.getString("doctor_code");
            String cust_name = Actobj.getString("doctor_name");
            String formatdateone = "";
            SimpleDateFormat dfpre = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat dfpreone = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String my_activity_month="";
            String my_activity_year="";
            SimpleDateFormat dfprethree = new SimpleDateFormat("M", Locale.ENGLISH);
            SimpleDateFormat dfpreyear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            // Doc_Meet_Time must be yyyy-MM-dd HH:mm:ss. It gives Dcr_dt as yyyy-MM-dd, Mnth
            // without a leading zero (pattern M turns month 3 into "3") and Yr. A parse failure
            // leaves all three "", and the entry is still built with them empty.
            try {
                String toDay_date = mydayplandate;
                Date toDate = dfpre.parse(toDay_date);
                formatdateone = dfpreone.format(toDate);
                my_activity_month = dfprethree.format(toDate);
                my_activity_year = dfpreyear.format(toDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String sp_visit_controil = getvalues("Visit_control");
            if(sp_visit_controil.equalsIgnoreCase("") && sp_visit_controil.equalsIgnoreCase("null")){

            } else {
                JSONArray jsonarr1 = new JSONArray(sp_visit_controil);
                JSONArray concatarr = new JSONArray();
                JSONObject finalobj = new JSONObject();
                kk.clear();
                for(int j=0;j<jsonarr1.length();j++){
                    JSONObject visitobj = jsonarr1.getJSONObject(j);
                    String visitdate = visitobj.getString("Dcr_dt");
                    String custcode = visitobj.getString("CustCode");
                    concatarr.put(visitobj);
                    kk.add(custcode+"~"+visitdate);
                }
                // New entries are always doctor visits: CustType "1", Dcr_flag "1", FW_Indicator
                // "F" and WorkType_Name "Field Work".
                if(!kk.contains(cust_code+"~"+formatdateone)){
                    finalobj.put("CustCode",cust_code);
                    finalobj.put("CustType","1");
                    finalobj.put("Dcr_dt",formatdateone);
                    finalobj.put("Mnth",my_activity_month);
                    finalobj.put("Yr",my_activity_year);
                    finalobj.put("CustName",cust_name);
                    finalobj.put("town_code",visitcode);
                    finalobj.put("town_name",visitname);
                    finalobj.put("Dcr_flag","1");
                    finalobj.put("FW_Indicator",("F"));
                    finalobj.put("WorkType_Name","Field Work");
                    concatarr.put(finalobj);
                }
                Log.d("finaladd", concatarr.toString());
                insertTable("Visit_control", concatarr.toString());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Drops every Visit_control entry whose Dcr_flag is "2" and rewrites the cache; an entry
     * without Dcr_flag throws, and the cache stays unchanged.
     */
    private void visit_data_sync(){
        try{
            String sp_visit_controil = getvalues("Visit_control");
            if(sp_visit_controil.equalsIgnoreCase("") && sp_visit_controil.equalsIgnoreCase("null")){
            } else {
                JSONArray jsonarr = new JSONArray(sp_visit_controil);
                    for(int j=0;j<jsonarr.length();j++) {
                        JSONObject visitobj = jsonarr.getJSONObject(j);
                        String visitflag = visitobj.getString("Dcr_flag");
                        if (visitflag.equalsIgnoreCase("2")) {
                            jsonarr.remove(j);
                            // Stay on the same index, the next entry has shifted into it
                            j--;
                        }

                    }
                Log.d("finaladd", jsonarr.toString());
                insertTable("Visit_control", jsonarr.toString());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Appends one entry without a customer (CustType "0") for tpdate, carrying the work type name
     * and its indicator. tpdate must be yyyy-MM-dd HH:mm:ss as daysavenew builds it; a bad value
     * throws before any write, and nothing is written when Visit_control has no cached value.
     */
    public void visit_data_Insert(String indicator,String worktype,String tpdate){
        try{
            String sp_visit_controil = getvalues("Visit_control");
            SimpleDateFormat output_coverted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat dfpreone = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat dfprethree = new SimpleDateFormat("M", Locale.ENGLISH);
            SimpleDateFormat dfpreyear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String input_tpdate = tpdate;
            Date input_tpdate_converted = output_coverted.parse(input_tpdate);
            String formatdatetwo_coverted = dfpreone.format(input_tpdate_converted);
            String my_activity_month = dfprethree.format(input_tpdate_converted);
            String my_activity_year = dfpreyear.format(input_tpdate_converted);
                if(!sp_visit_controil.equalsIgnoreCase("") && !sp_visit_controil.equalsIgnoreCase("null")){
                    JSONArray jsonarr1 = new JSONArray(sp_visit_controil);
                    JSONArray concatarr = new JSONArray();
                    JSONObject finalobj = new JSONObject();
                    for(int j=0;j<jsonarr1.length();j++) {
                        JSONObject visitobj = jsonarr1.getJSONObject(j);
                        concatarr.put(visitobj);
                    }
                    finalobj.put("CustCode", "");
                    finalobj.put("CustType", "0");
                    finalobj.put("Dcr_dt", formatdatetwo_coverted);
                    finalobj.put("Mnth", my_activity_month);
                    finalobj.put("Yr", my_activity_year);
                    finalobj.put("CustName", "");
                    finalobj.put("town_code", "");
                    finalobj.put("town_name", "");
                    finalobj.put("Dcr_flag", "1");
                    finalobj.put("FW_Indicator", (indicator));
                    finalobj.put("WorkType_Name", worktype);
                    concatarr.put(finalobj);
                    Log.d("finaladd", concatarr.toString());
                    insertTable("Visit_control", concatarr.toString());
                }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place by Dcr_dt text; for zero-padded yyyy-MM-dd values text order is date order.
     * An entry without Dcr_dt compares as equal to any other.
     */
    public void sortlist(ArrayList<JSONObject> getlist) {
        // Sort by Dcr_dt
        Collections.sort(getlist, (o1, o2) -> {
            try {
                String s1 = o1.getString("Dcr_dt");
                s1 = s1.toLowerCase();
                String s2 = o2.getString("Dcr_dt");
                s2 = s2.toLowerCase();
                return s1.compareTo(s2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        });
    }
    /**
     * Returns the call's dcr_activity_date from element 0's Activity_Report_APP, reformatted by
     * getmonthformat to dd-MM-yyyy, or "" when the JSON or the date does not parse.
     */
    public String Dcr_activity_Date(String data){
        String activitydate = "";
        try {
            JSONArray jsonarr = new JSONArray(data);
            JSONObject jsonObject = jsonarr.getJSONObject(0);
            JSONObject appobj = jsonObject.getJSONObject("Activity_Report_APP");
            String dcr_activity_date = appobj.getString("dcr_activity_date");
            activitydate = getmonthformat(dcr_activity_date);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return activitydate;
    }

    /**
     * Returns the customer code that element 1 of the call JSON holds for the given offline table,
     * for example doctor_code for Doctoroffline and hospital_code for hospoffline; an unknown
     * table name or bad JSON returns "".
     */
    public String activitycode(String Tablename,String data){
        String cust_code = "";
        try {
            switch (Tablename) {
                case "Doctoroffline": {
                    JSONArray jsonarr = new JSONArray(data);
                    JSONObject detailsobj = jsonarr.getJSONObject(1);
                    JSONObject Actobj = detailsobj.getJSONObject("Activity_Doctor_Report");
                    cust_code = Actobj.getString("doctor_code");
                    break;
                }
                case "Chemistoffline": {
                    JSONArray jsonarr = new JSONArray(data);
                    JSONObject detailsobj = jsonarr.getJSONObject(1);
                    JSONObject Actobj = detailsobj.getJSONObject("Activity_Chemist_Report");
                    cust_code = Actobj.getString("chemist_code");
                    break;
                }
                case "Stockistoffline": {
                    JSONArray jsonarr = new JSONArray(data);
                    JSONObject detailsobj = jsonarr.getJSONObject(1);
                    JSONObject Actobj = detailsobj.getJSONObject("Activity_Stockist_Report");
                    cust_code = Actobj.getString("stockist_code");
                    break;
                }
                case "Unlisteddocoffline": {
                    JSONArray jsonarr = new JSONArray(data);
                    JSONObject detailsobj = jsonarr.getJSONObject(1);
                    JSONObject Actobj = detailsobj.getJSONObject("Activity_UnListedDoctor_Report");
                    cust_code = Actobj.getString("uldoctor_code");
                    break;
                }
                case "cipoffline": {
                    JSONArray jsonarr = new JSONArray(data);
                    JSONObject detailsobj = jsonarr.getJSONObject(1);
                    JSONObject Actobj = detailsobj.getJSONObject("Activity_Cip_Report");
                    cust_code = Actobj.getString("doctor_code");
                    break;
                }
                case "hospoffline": {
                    JSONArray jsonarr = new JSONArray(data);
                    JSONObject detailsobj = jsonarr.getJSONObject(1);
                    JSONObject Actobj = detailsobj.getJSONObject("Activity_Hosp_Report");
                    cust_code = Actobj.getString("hospital_code");
                    break;
                }

            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return cust_code;
    }
    /**
     * Expects a yyyy-MM-dd date followed by the literal text " 00:00:00.000", since digits in the
     * pattern are matched as text, and returns it as dd-MM-yyyy; a date with any other time, or an
     * unparsable one, returns "".
     */
    public String getmonthformat(String getdateformat){
        String finalDate="";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        try {
            Date date = sdf.parse(getdateformat);
            finalDate = output.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return finalDate;
        }
        return finalDate;
    }

}
