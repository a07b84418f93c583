/*
 * Lets the user enter calls for a missed past day: pick one of the missed dates, a work type, a
 * headquarters (for users whose designation code is not MR) and one or more clusters, then open
 * Call_list_activity per category to prepare calls. Prepared calls sit in HomeActivity's static
 * missed*list collections. This screen counts and clears them, and on submit writes them to local
 * SQLite rows. Non-field-work types instead post a day plan to the server. State passes through
 * static fields of Dcrdatas, HomeActivity and Call_list_activity, the "mypref" preferences and
 * master-sync rows read by key. The selectors enforce an order: date, then work type, then
 * headquarters and cluster, then the category rows.
 */
package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.lang.reflect.Type;
import java.text.DateFormat;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form's views, several name and id lists kept parallel by index and loaded from
 * master-sync JSON, and static cluster-selection lists. The static fields keep their values across
 * fragment instances. A new instance created after coming back from a call list therefore starts
 * with the previous selection still in them.
 */
public class Call_activity_fragment extends Fragment {
    ImageView btnBack, refresh;
    Button btn_submit;
    APIInterface apiService;
    EditText et_headquaters, et_date, et_worktype, et_cluster, et_remarks;
    SharedPreferences sharedPreferences;
    RelativeLayout rl_doc, rl_che, rl_stock, rl_undoc, rl_cip, rl_hosp;
    TextView tv_doccount, tv_checount, tv_stockcount, tv_undoccount, tv_cipcount, tv_hospcount, but_clear, cluster_cap;
    ProgressBar mProgressDialog1;

    /**
     * Multi-select cluster state. Clust_list is what the checkbox dialog shows and filterclust
     * narrows, and arrayList_clust is the unfiltered source it is rebuilt from. Clust_list_temp
     * keeps the last built items so parsejsoncluster can reuse them. listSelectedclust collects
     * items ticked through the adapter callbacks, and listSelectedClustnew is its copy taken when
     * Done is pressed. Clust_listtp is filled and cleared alongside Clust_list.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public static ArrayList<Multicheckclass> Clust_list_temp = new ArrayList<>();
    public static ArrayList<Multicheckclass> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass> Clust_list = new ArrayList<>();

    public static ArrayList<Doctorlistclass_seq> doclistfinal = new ArrayList<>();

    String missed_list;
    /**
     * misseddate_list1 holds every missed-date object in server order, so its indexes 0 and 1 are
     * the two dates that may be picked. misseddate_list is the search-filtered view bound to the
     * date dialog and holds the same object instances. misseddate_list2 is scratch space used by
     * removedata when building what it stores.
     */
    ArrayList<JSONObject> misseddate_list1 = new ArrayList<>();
    ArrayList<JSONObject> misseddate_list2 = new ArrayList<>();
    ArrayList<JSONObject> misseddate_list = new ArrayList<>();

    /**
     * Master tables requested by getmasdatas. The getdetails callbacks count answers in sync_count
     * against this list's size to know when every request has returned.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    ArrayList<String> doc_list_offline = new ArrayList<>();
    /**
     * Parallel by index with worktype, worktypeid and TerrSlFlg_list, holding the raw FWFlg text
     * of each listed work type. It gets no placeholder when the work-type master is missing or
     * empty. It can therefore be shorter than worktype, which is why showalertworktype checks its
     * size before reading it.
     */
    public static ArrayList<String> indicatorFlg_list = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    /**
     * headquaters/headquatersid, misseddate/misseddateid, worktype/worktypeid and
     * cluster/clusterid are pairs kept parallel by index: a name at index i has its id at index i
     * of the partner list. When a master is missing, each pair gets one empty-string entry so the
     * pickers still have a row to show.
     */
    ArrayList<String> headquatersid = new ArrayList<>();
    ArrayList<String> misseddateid = new ArrayList<>();
    ArrayList<String> headquaters = new ArrayList<>();
    ArrayList<String> misseddate = new ArrayList<>();
    ArrayList<String> worktypeid = new ArrayList<>();
    ArrayList<String> clusterid = new ArrayList<>();
    ArrayList<String> worktype = new ArrayList<>();
    ArrayList<String> cluster = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    SQLite SQLite1;
    SQLite SQLite;
    String curval = null;
    cuslistadapter cuslistadapter;
    ArrayAdapter<String> adapter1;
    String tablename = "";
    /**
     * Name of the preferences file that caches the missed-date JSON under the Missedate key. It is
     * a different file from the "Preference" file that holds the language choice.
     */
    public static final String mypreference = "mypref";
    String KeyName = "";

    /**
     * Success counters for the chained posts in submit_doc, submit_che, submit_stock and
     * submit_unlisted. Each is compared with the size of its HomeActivity list to decide when to
     * start the next category and when every category is done.
     */
    int docSubmitCount = 0;
    int chemistSubmitCount = 0;
    int stockSubmitCount = 0;
    int unlistedSubmitCount = 0;
    /**
     * Cluster loading state. showalerthq sets it to 2 while switching headquarters and to 1 once
     * it has read that headquarters' town master. showalertclust1 reloads clusters from the user's
     * own town master only while the value is not 1, so a headquarters' clusters are not replaced
     * by the user's own.
     */
    public static int Clust_status = 0;
    public static int worktype_status = 0;
    public static int workcontains = 0;
    String FWFlagValue = "";
    public static final String Missedate = "missedate";

    Multicheckadapter muladapter;
    /**
     * Comma-terminated ids of the last confirmed multi-cluster selection. parsejsoncluster reuses
     * the saved checkbox list only while this equals Dcrdatas.multicluster.
     */
    public static String strClustIDnew = "";
    String strClustID, strClustName;
    String clustername, clusterid1, worktype1;
    String str_sfcode = "";
    /**
     * Id of the headquarters picked in showalerthq. It builds the per-headquarters keys such as
     * "town_master_" or "doctor_master_" followed by this id.
     */
    public static String hd_sfcode;
    String strcode = "";
    /**
     * Number of master-sync answers, successes and failures alike, received since getmasdatas
     * started. It is set back to 0 once it reaches list.size().
     */
    int sync_count = 0;
    /**
     * Localized context returned by LocaleHelper. Its resources, kept in the resources field,
     * supply most texts on this screen; a few texts still come from getResources().
     */
    Context Context;
    TextView img_leave;
    /**
     * Passed unchanged as the plan flag whenever putMydayplanInfoToSP is called here.
     */
    int TPFLAG = 1;
    int tadidcall;
    CardView card_cluster,card_hq,card_remark;
    LinearLayout linear_dcr;
    TextView tv_doccap,tv_checap,tv_stockcap,tv_undoccap,tv_cipcap,tv_hospcap,tv_title;
    Resources resources;
    ProgressBar pbar;

    /**
     * Inflates the form, applies the saved language and hides the category rows the configuration
     * turns off. It restores choices kept in Dcrdatas, shows call counts, and loads missed dates,
     * work types, clusters and headquarters from cache or the server before wiring the click
     * handlers. It may finish the host activity, or at its end replace itself with
     * Call_list_activity when an add screen has just reported a new entry.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View V= inflater.inflate(R.layout.fragment_call_activity_fragment, container, false);

        // The code saved under "language_string" picks the locale, and "en" is used when nothing
        // is saved. selected() changes this fragment's own resources. LocaleHelper returns the
        // context whose resources fill the resources field used for later texts.
        SharedPreferences prefs = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String name = prefs.getString("language_string", "");
        if(!name.equals("")){
            Log.d( "conflang",name);
            selected(name);
            Context = LocaleHelper.setLocale(getActivity(),name);
            resources = Context.getResources();
        }else{
            Log.d( "conflang","1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }

        SQLite = new SQLite(getActivity());
        // Hides the host activity's static toolbar; this layout has its own title view, which is
        // set further down.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        mProgressDialog1 = V.findViewById(R.id.progress_hq_miss);
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        // The tag id from the Dcrdatas singleton is only logged on this screen.
        Dcrdatas dcrval = Dcrdatas.getInstance();
        tadidcall = dcrval.getTagId();
        et_date = V.findViewById(R.id.et_date_missed);
        iv_date = V.findViewById(R.id.img_spin_date);
        et_worktype = V.findViewById(R.id.et_worktype_missed);
        et_headquaters = V.findViewById(R.id.et_hq_missed);
        et_cluster = V.findViewById(R.id.et_cluster_missed);
        et_remarks = V.findViewById(R.id.et_remark_missed);
        tv_checount = V.findViewById(R.id.che_count);
        tv_doccount = V.findViewById(R.id.doc_count);
        tv_stockcount = V.findViewById(R.id.stk_count);
        tv_undoccount = V.findViewById(R.id.ul_count);
        tv_cipcount = V.findViewById(R.id.cip_count);
        tv_hospcount = V.findViewById(R.id.hosp_count);
        tv_title = V.findViewById(R.id.toolbar_title);
        tv_doccap = V.findViewById(R.id.tv_doc);
        tv_checap = V.findViewById(R.id.tv_chm);
        tv_stockcap = V.findViewById(R.id.tv_stk);
        tv_undoccap = V.findViewById(R.id.tv_undoc);
        tv_cipcap = V.findViewById(R.id.tv_cip);
        tv_hospcap = V.findViewById(R.id.tv_hosp);
        pbar = V.findViewById(R.id.missed_progressbar);
        card_hq=V.findViewById(R.id.card3_hq);
        card_cluster=V.findViewById(R.id.card4);
        card_remark = V.findViewById(R.id.card_view_rk);
        linear_dcr = V.findViewById(R.id.linear_dcr);
        rl_doc = V.findViewById(R.id.ll_md_doc);
        rl_che = V.findViewById(R.id.md_chemist);
        rl_stock = V.findViewById(R.id.ll_md_stockist);
        rl_undoc = V.findViewById(R.id.ll_md_unlisted);
        rl_cip = V.findViewById(R.id.ll_md_cip);
        rl_hosp = V.findViewById(R.id.ll_md_hosp);
        btnBack = V.findViewById(R.id.miss_back);
        btn_submit = V.findViewById(R.id.submit_dcr_missed);
        cluster_cap = V.findViewById(R.id.cluster_cap);
        but_clear = V.findViewById(R.id.img_clear);
        img_leave = V.findViewById(R.id.img_leave);
        // Captions for the cluster field and each category row come from Shared_Preference_Common
        // instead of fixed strings. The cluster hint is built as "select" plus that caption.
        cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        et_cluster.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        tv_doccap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
        tv_checap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        tv_stockcap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        tv_undoccap.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
        tv_cipcap.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
        tv_hospcap.setText(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        refresh = V.findViewById(R.id.dcr_refresh);

        Log.d("tggedid", String.valueOf(tadidcall));
        Log.d("tggedid", String.valueOf(misseddate.size()));
        Log.d("head", Dcrdatas.missedheadid);
        // sharedPreferences opens the "mypref" file that holds the cached missed dates under
        // Missedate.
        sharedPreferences = getActivity().getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Reset to "0" on every open. Only the leave button sets it to "1", just before it opens
        // ApplyLeaveActivity.
        Dcrdatas.IsCallActivity = "0";
        tv_title.setText(resources.getString(R.string.call_activity));
        // The stored "dcr_control" JSON's missflag is read as a count, with "null" or "" taken as
        // 0. A count above 1 finishes the host activity: "2" closes it, while "1" keeps the
        // screen. When no "dcr_control" row exists, getvalues returns "", the JSONObject
        // constructor throws, and the catch leaves the screen open.
        try {
            String dcrflag = getvalues("dcr_control");
            JSONObject json = new JSONObject(dcrflag);
            String miss = json.getString("missflag");
            Log.d("miss:Code", miss);
            int missNewEntry_count = miss.equalsIgnoreCase("null")||miss.equalsIgnoreCase("")||miss.equals(null)?0:Integer.parseInt(miss);
            if(missNewEntry_count > 1){
                getActivity().finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A setup value of "0" hides the leave button; any other value shows it.
        if(Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0"))
            img_leave.setVisibility(View.GONE);
        else
            img_leave.setVisibility(View.VISIBLE);
        // For each optional category, a need value of "0" shows its row and any other value hides
        // it. The doctor row has no such switch. getmasdatas uses the same flags to decide which
        // masters to request.
        if (Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0")) {
            rl_che.setVisibility(View.VISIBLE);
        } else {
            rl_che.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0")) {
            rl_stock.setVisibility(View.VISIBLE);
        } else {
            rl_stock.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0")) {
            rl_undoc.setVisibility(View.VISIBLE);
        } else {
            rl_undoc.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0")) {
            rl_cip.setVisibility(View.VISIBLE);
        } else {
            rl_cip.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")) {
            rl_hosp.setVisibility(View.VISIBLE);
        } else {
            rl_hosp.setVisibility(View.GONE);
        }

        for (int j = 0; j < HomeActivity.misseddoclist.size(); j++) {
            Log.d("misseddoclist69", HomeActivity.misseddoclist.size() + HomeActivity.misseddoclist.get(j).getCall_jsonarray() + "\n" + HomeActivity.misseddoclist.get(j).getCall_Qmap());
        }


        // When Dcrdatas.edit_date is set, the date field is disabled and its picker icon hidden so
        // the day cannot be changed. With no edit date, both are enabled.
        if(!Dcrdatas.edit_date.equals("")){
            et_date.setEnabled(false);
            iv_date.setVisibility(View.GONE);
        }else{
            et_date.setEnabled(true);
            iv_date.setVisibility(View.VISIBLE);
        }

        // Values kept in Dcrdatas from earlier in this flow refill the form. Coming back from
        // Call_list_activity, which replaced this fragment, therefore shows the same date, work
        // type, headquarters and cluster.
        if (!Dcrdatas.missed_cluster.equals("")) {
            et_cluster.setText(Dcrdatas.missed_cluster);
        }

        if (!Dcrdatas.missed_hq.equals("")) {
            et_headquaters.setText(Dcrdatas.missed_hq);
        }

        if (!Dcrdatas.missed_worktype.equals("")) {
            et_worktype.setText(Dcrdatas.missed_worktype);
        }

        if (!Dcrdatas.missed_date.equals("")) {
            et_date.setText(Dcrdatas.missed_date);
        }

        // Each count shows the size of the HomeActivity list only when the matching
        // Call_list_activity temp list is non-empty. Otherwise it shows 0, even if the
        // HomeActivity list holds entries.
        if (Call_list_activity.doclisttempdoc.size() != 0) {
            tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));

        } else {
            tv_doccount.setText("0");
        }
        if (Call_list_activity.doclisttempstock.size() != 0) {
            tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
        } else {
            tv_stockcount.setText("0");
        }
        if (Call_list_activity.doclisttempche.size() != 0) {

            tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
        } else {
            tv_checount.setText("0");
        }
        if (Call_list_activity.doclisttempundoc.size() != 0) {

            tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
        } else {
            tv_undoccount.setText("0");
        }
        if (Call_list_activity.doclisttempcip.size() != 0) {

            tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
        } else {
            tv_cipcount.setText("0");
        }
        if (Call_list_activity.doclisttemphosp.size() != 0) {

            tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
        } else {
            tv_hospcount.setText("0");
        }

        // The stored login JSON is read as a list of CustomerMe and only its first entry is used,
        // so a login row must exist. A designation code other than "MR", compared ignoring case,
        // shows the headquarters card.
        Cursor managec = SQLite.FetchLoginDetails();
        if (managec.moveToFirst()) {
            curval = managec.getString(managec.getColumnIndex("Log_Values"));
        }
        managec.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);
        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            card_hq.setVisibility(View.VISIBLE);

        }else {
            card_hq.setVisibility(View.GONE);
        }

        Log.d("missd", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        Log.d("missed1", String.valueOf(misseddate.size()));

        // strDate is today in yyyy-MM-dd form. It is compared with the day stored by
        // putsequencedate to decide whether the cached missed dates can still be used.
        final Calendar ca = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = sdf.format(new Date());

        // The server list of missed dates is fetched when the day that Missed_detail recorded on
        // its last success is not today. The answer arrives asynchronously, so the cache reads
        // below run first and the fetched list replaces their result later.
        if (!Shared_Preference_Common.getMissedDateAPICall(getActivity()).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))) {
            Missed_detail();
        }
        // Intent_value 3 forces a fresh fetch and is then reset to 0. Otherwise the branch depends
        // on whether today matches the stored sequence date, as described at the next check.
        if(Dcrdatas.Intent_value == 3){
            Missed_detail();
            Dcrdatas.Intent_value = 0;
        }else {
            // On the same day as the stored sequence date, dates come from the "missedate"
            // preference. When that is empty they come from the "missed_dates" master-sync row,
            // which is then copied into the preference. On a new day the list is fetched and today
            // is stored as the sequence date.
            if (strDate.equalsIgnoreCase(Shared_Preference_Common.getsq_currentDate(getActivity()))) {
                String xyz = sharedPreferences.getString(Missedate, "");
                Log.d("xyz", xyz);
                if (xyz.equals("") && xyz.isEmpty()) {

                    missed_list = getvalues("missed_dates");

                    if ((missed_list != null && !missed_list.isEmpty()) && (!missed_list.equals("null"))) {
                        Log.d("selct_missed_datae", missed_list);
                        parseJsonDatamisseddate(missed_list);

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(Missedate, missed_list);
                        editor.commit();
                    } else {
                        // Placeholders keep misseddate and misseddateid non-empty when no cached
                        // list exists. The date dialog binds misseddate_list, which stays empty in
                        // this case.
                        misseddate.add("");
                        misseddateid.add("");
                    }

                } else {

                    parseJsonDatamisseddate(xyz);
                }
            } else {
                Missed_detail();
                Shared_Preference_Common.putsequencedate(getActivity(), strDate);
            }
        }

        // Work types come only from the master-sync row. When it is missing, the three parallel
        // lists get one empty entry each; indicatorFlg_list gets none.
        String str_worktype = getvalues("mas_worktype");
        if (str_worktype != null && !str_worktype.isEmpty() && !str_worktype.equals("null")) {
            parseJsonDataworktype(str_worktype);
        } else {
            worktype.add("");
            worktypeid.add("");
            TerrSlFlg_list.add("");

        }

        // Clusters load here unless str_clusint is "1". A multi_cluster value of "0" builds the
        // checkbox list through parsejsoncluster; any other value fills the single-choice
        // cluster/clusterid lists. The key uses the user's own sfcode, and showalerthq reloads for
        // a chosen headquarters later.
        if (!Dcrdatas.str_clusint.equals("1")) {

            String cluster_val = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if ((cluster_val != null && !cluster_val.isEmpty()) && (!cluster_val.equals("null"))) {
                if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                    parsejsoncluster(cluster_val);
                    Log.d("worktype", "1");
                } else {
                    parseJsonDatacluster(cluster_val);
                    Log.d("worktype", "2");
                }
            } else {
                cluster.add("");
                clusterid.add("");
            }
        }
        // Headquarters master. When it is missing, one empty placeholder pair is added.
        String headqua = getvalues("headquaters_master");

        if ((headqua != null && !headqua.isEmpty()) && (!headqua.equals("null"))) {
            parseJsonDataheadquater(headqua);
        } else {
            headquaters.add("");
            headquatersid.add("");

        }
        // While a date lock is active, the form is pinned to that date. Dcrdatas.missed_date is
        // set to match and the date field and icon are disabled. The joint-work selection is
        // cleared if it belongs to another date, the stored doctor business data is cleared, and
        // the refresh icon is hidden but keeps its space.
        if(Dcrdatas.LockDateCallORNonCall == 1 && !Dcrdatas.CallORNonCallDateLock.equals("")){
            et_date.setText(Dcrdatas.CallORNonCallDateLock);
            Dcrdatas.missed_date = Dcrdatas.CallORNonCallDateLock;
            et_date.setEnabled(false);
            iv_date.setEnabled(false);

            if (!Shared_Preference_Common.getJiointworkDate(requireActivity()).equalsIgnoreCase(Dcrdatas.CallORNonCallDateLock)) {
                Shared_Preference_Common.putjointwork_selected(requireActivity(), "");
                Shared_Preference_Common.setJointworkDate(requireActivity(), Dcrdatas.CallORNonCallDateLock);
            }
            Shared_Preference_Common.saveArrayListDocBusiness(requireActivity(), null);
            Shared_Preference_Common.saveDCR_Doc_Business_DataNoproductlist(requireActivity(), null);
            refresh.setVisibility(View.INVISIBLE);
        }

        // Back asks for confirmation in showalert. Confirming ends the date lock before
        // HomeActivity opens.
        btnBack.setOnClickListener(v -> {
            showalert();

        });

        et_date.setOnClickListener(v -> {
            showalertmisseddate();
        });

        // Refresh fetches the missed dates from the server again, whatever the cache holds.
        refresh.setOnClickListener(v -> {
            Missed_detail();
        });

        // Each selector checks the field before it, so the order is date, then work type, then
        // headquarters or cluster.
        et_worktype.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else {
                showalertworktype();
            }
        });

        // Headquarters needs a chosen work type. A new headquarters then resets the cluster and
        // prepared calls.
        et_headquaters.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                showalerthq();
            }

        });

        // A cluster needs a work type and, for non-MR users, a headquarters. multi_cluster "0"
        // opens the checkbox dialog (showalertclust1); any other value opens the single-choice
        // list (showalertclust).
        et_cluster.setOnClickListener(view -> {
            if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else if ((!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) &&
                    (et_headquaters.getText().toString().equals(""))) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
            } else {
                if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                    showalertclust1();
                } else {
                    showalertclust();
                }
            }


        });

        // Clear acts only once a date is set. It empties every selection field and drops all
        // prepared calls in the six HomeActivity lists and in
        // Call_list_activity.doclisttempdoccount. It also resets workcontains and the new cluster
        // id, sets every count to 0, and erases the stored doctor business data.
        but_clear.setOnClickListener(view -> {
            if (!et_date.getText().toString().equals("")) {
                et_cluster.setText("");
                et_cluster.setHint(getResources().getString(R.string.select) + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
                et_worktype.setText("");
                et_date.setText("");
                et_cluster.setText("");
                et_headquaters.setText("");
                workcontains = 0;
                Call_list_activity.doclisttempdoccount.clear();

                HomeActivity.missedchelist.clear();
                HomeActivity.misseddoclist.clear();
                HomeActivity.missedstocklist.clear();
                HomeActivity.missedunldoclist.clear();
                HomeActivity.missedciplist.clear();
                HomeActivity.missedhosplist.clear();

                Dcrdatas.strclusteridnew = "";

                tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
                tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
                tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
                tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
                tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
                tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));

                Shared_Preference_Common.saveDCR_Doc_Business_DataNoproductlist(requireContext(), null);
                Shared_Preference_Common.saveArrayListDocBusiness(requireContext(), null);
            }
        });

        // Leave needs a date. For a day whose status is "6", the user first confirms deleting that
        // day's report (showalertdcr type "0"), and the leave screen opens after a successful
        // delete. For any other status, the leave screen opens at once in DCRMain_Frame with a
        // back stack entry, so back returns here.
        img_leave.setOnClickListener(view -> {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), "Please select the date", Toast.LENGTH_LONG).show();
            } else {
                if (Dcrdatas.missed_status.equalsIgnoreCase("6")) {
                    showalertdcr("0", Dcrdatas.missed_date, resources.getString(R.string.dcr_Message), resources.getString(R.string.leave_entry),
                            resources.getString(R.string.yes), resources.getString(R.string.no));
                } else {
                    // need_doc and IsCallActivity are set to "1" before ApplyLeaveActivity is
                    // created.
                    Dcrdatas.need_doc = "1";
                    Dcrdatas.IsCallActivity = "1";
                    ApplyLeaveActivity fragobj = new ApplyLeaveActivity();
                    FragmentManager refresh = getFragmentManager();
                    FragmentTransaction refresh1 = refresh.beginTransaction();
                    refresh1.replace(R.id.DCRMain_Frame, fragobj);
                    refresh1.addToBackStack(null);
                    refresh1.commit();
                }
            }
        });

        // All category rows run the same checks in this order: a cluster id, a date, then a work
        // type. With nothing chosen, the cluster prompt appears first. Calls are allowed only when
        // the work-type category is "F". Each row then sets its own missed intent id and replaces
        // this fragment with Call_list_activity without a back stack entry: 1 here, 2 chemist, 3
        // stockist, 4 unlisted, 5 CIP and 7 hospital.
        rl_doc.setOnClickListener(view -> {

            if (Dcrdatas.str_clusterid.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_miss_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    Dcrdatas.setMissed_intent_id(1);
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Call_list_activity())
                            .commit();
                } else {
                    // Any other category shows that calls cannot be entered for the chosen
                    // work-type name.
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit) + " " + et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_che.setOnClickListener(view -> {
            if (Dcrdatas.str_clusterid.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_miss_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.worktype), Toast.LENGTH_SHORT).show();
            } else {

                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    // Besides its intent id, the chemist row clears str_New_Chm_Added and sets
                    // str_is_add_screen to "1".
                    Dcrdatas.setMissed_intent_id(2);
                    Dcrdatas.str_New_Chm_Added = "";
                    Dcrdatas.str_is_add_screen = "1";
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Call_list_activity())
                            .commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit) + et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        rl_stock.setOnClickListener(view -> {
            if (Dcrdatas.str_clusterid.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_miss_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    // The stockist row sets only its intent id, 3.
                    Dcrdatas.setMissed_intent_id(3);
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Call_list_activity())
                            .commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit) + et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_undoc.setOnClickListener(view -> {
            if (Dcrdatas.str_clusterid.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_miss_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    // Besides its intent id, the unlisted row clears str_New_Unlst_Added and sets
                    // str_is_add_screen to "2".
                    Dcrdatas.setMissed_intent_id(4);
                    Dcrdatas.str_New_Unlst_Added = "";
                    Dcrdatas.str_is_add_screen = "2";
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Call_list_activity())
                            .commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit) + et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_cip.setOnClickListener(view -> {
            if (Dcrdatas.str_clusterid.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_miss_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    // The CIP row sets only its intent id, 5.
                    Dcrdatas.setMissed_intent_id(5);
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Call_list_activity())
                            .commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit) + et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        rl_hosp.setOnClickListener(view -> {
            if (Dcrdatas.str_clusterid.equals("")) {
                Toast.makeText(getActivity(), getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            } else if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_miss_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.worktype), Toast.LENGTH_SHORT).show();
            } else {
                if (Dcrdatas.missed_worktypeincat.equals("F")) {
                    // The hospital row uses intent id 7; no row here uses 6.
                    Dcrdatas.setMissed_intent_id(7);
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Call_list_activity())
                            .commit();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.calls_cant_submit) + et_worktype.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // For a day with status "6", submit goes through showalert_option, whose confirm button
        // deletes that day's report and then calls Submit_dcr. Any other day calls Submit_dcr
        // directly.
        btn_submit.setOnClickListener(view -> {
            if (Dcrdatas.missed_status.equalsIgnoreCase("6")) {
                showalert_option();
            } else {
                Submit_dcr();
            }
        });

        // Returning from the add screens reopens the matching call list
        if (Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")) {
            // The flag is cleared before replacing, so the next creation of this fragment does not
            // reopen the list again. Nothing opens unless the chosen work type is category "F".
            if(Dcrdatas.missed_worktypeincat.equals("F")) {
                Dcrdatas.setMissed_intent_id(2);
                Dcrdatas.str_New_Chm_Added = "";
                Dcrdatas.str_is_add_screen = "1";
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.DCRMain_Frame, new Call_list_activity())
                        .commit();
            }
        }

        // Same handling for a newly added unlisted entry: intent id 4, with the flag cleared
        // first.
        if (Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")){
            if(Dcrdatas.missed_worktypeincat.equals("F")) {
                Dcrdatas.setMissed_intent_id(4);
                Dcrdatas.str_New_Unlst_Added = "";
                Dcrdatas.str_is_add_screen = "1";
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.DCRMain_Frame, new Call_list_activity())
                        .commit();
            }
        }

        return  V;
    }

    ImageView iv_date;
    /**
     * Sets the locale on this fragment's Resources configuration. The local resources variable
     * shadows the field, so the field set in onCreateView from LocaleHelper is not changed here.
     */
    public void selected(String name){
        String languageToLoad  = name;
        Locale locale = new Locale(languageToLoad);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
    }

    /**
     * Takes one of two paths by work-type category. For "F" it checks date, headquarters (non-MR
     * only) and cluster, and that at least one call is prepared. It then writes every prepared
     * call of the six categories to local SQLite rows, marks the date done and returns to
     * HomeActivity. Any other category needs only a date and a work type, and posts a day plan
     * through daysavenew.
     */
    public void Submit_dcr() {
        if (Dcrdatas.missed_worktypeincat.equals("F")) {
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else if ((!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) &&
                    (et_headquaters.getText().toString().equals(""))) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_LONG).show();
            } else if (et_cluster.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()), Toast.LENGTH_LONG).show();
            }
            else if (HomeActivity.misseddoclist.size() == 0 && HomeActivity.missedchelist.size() == 0 && HomeActivity.missedstocklist.size() == 0 &&
                    HomeActivity.missedunldoclist.size() == 0 && HomeActivity.missedciplist.size() == 0 && HomeActivity.missedhosplist.size() == 0) {
                Toast.makeText(getActivity(), resources.getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            } else {

                // Each entry's stored JSON array and map text are parsed back, and the map is
                // saved as its toString text again. A JSONException skips only that entry. Doctor
                // rows pass "sending..", "" and "Daily_DCR" as the fourth to sixth arguments. The
                // other five categories pass "Missed call Sending", Dcrdatas.missedheadid and "".
                if (HomeActivity.misseddoclist.size() > 0) {
                    for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                        Log.d("misseddoclist69",HomeActivity.misseddoclist.get(i).getCall_jsonarray()+" "+HomeActivity.misseddoclist.get(i).getCall_Qmap());
                        try {
                            JSONArray jsonarr = new JSONArray(HomeActivity.misseddoclist.get(i).getCall_jsonarray());
                            Map<String, String> QStrmap = convertToHashMap(HomeActivity.misseddoclist.get(i).getCall_Qmap());
                            // date is the first element's dcr_activity_date in dd-MM-yyyy form, or
                            // "" when it is absent or does not parse.
                            String date = Dcr_activity_Date(jsonarr.toString());
                            // The row name is "DCR", then the current time to the millisecond as
                            // ddMMyyyyHHmmssSSS, then the call id. The timestamp plus the id keep
                            // the names of entries saved in the same loop apart.
                            String name = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + HomeActivity.misseddoclist.get(i).getCall_id();
                            SQLite.SaveEntryToLocal("Doctoroffline", jsonarr.toString(), QStrmap.toString(), "sending..", "", "Daily_DCR", date, "D", "0", name);
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e.toString());
                        }
                    }
                }
                if (HomeActivity.missedchelist.size() > 0) {
                    for (int j = 0; j < HomeActivity.missedchelist.size(); j++) {
                        try {

                            // Chemist, stockist, unlisted, CIP and hospital entries follow the
                            // same steps, each written to its own table.
                            JSONArray jsonarr = new JSONArray(HomeActivity.missedchelist.get(j).getCall_jsonarray());
                            Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedchelist.get(j).getCall_Qmap());
                            String date = Dcr_activity_Date(jsonarr.toString());
                            String name = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + HomeActivity.missedchelist.get(j).getCall_id();
                            SQLite.SaveEntryToLocal("Chemistoffline", jsonarr.toString(), QStrmap.toString(), "Missed call Sending", Dcrdatas.missedheadid, "", date, "D", "0", name);
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e.toString());
                        }
                    }
                }
                if (HomeActivity.missedstocklist.size() > 0) {

                    for (int j = 0; j < HomeActivity.missedstocklist.size(); j++) {
                        try {

                            JSONArray jsonarr = new JSONArray(HomeActivity.missedstocklist.get(j).getCall_jsonarray());
                            Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedstocklist.get(j).getCall_Qmap());
                            String date = Dcr_activity_Date(jsonarr.toString());
                            String name = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + HomeActivity.missedstocklist.get(j).getCall_id();
                            SQLite.SaveEntryToLocal("Stockistoffline", jsonarr.toString(), QStrmap.toString(), "Missed call Sending", Dcrdatas.missedheadid, "", date, "D", "0", name);
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e.toString());
                        }
                    }

                }
                if (HomeActivity.missedunldoclist.size() > 0) {

                    for (int j = 0; j < HomeActivity.missedunldoclist.size(); j++) {
                        try {

                            JSONArray jsonarr = new JSONArray(HomeActivity.missedunldoclist.get(j).getCall_jsonarray());
                            Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedunldoclist.get(j).getCall_Qmap());
                            String date = Dcr_activity_Date(jsonarr.toString());
                            String name = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + HomeActivity.missedunldoclist.get(j).getCall_id();
                            SQLite.SaveEntryToLocal("Unlisteddocoffline", jsonarr.toString(), QStrmap.toString(), "Missed call Sending", Dcrdatas.missedheadid, "", date, "D", "0", name);
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e.toString());
                        }
                    }

                }
                if (HomeActivity.missedciplist.size() > 0) {

                    for (int j = 0; j < HomeActivity.missedciplist.size(); j++) {
                        try {

                            JSONArray jsonarr = new JSONArray(HomeActivity.missedciplist.get(j).getCall_jsonarray());
                            Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedciplist.get(j).getCall_Qmap());
                            String date = Dcr_activity_Date(jsonarr.toString());
                            String name = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + HomeActivity.missedciplist.get(j).getCall_id();
                            SQLite.SaveEntryToLocal("cipoffline", jsonarr.toString(), QStrmap.toString(), "Missed call Sending", Dcrdatas.missedheadid, "", date, "D", "0", name);
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e.toString());
                        }
                    }

                }
                if (HomeActivity.missedhosplist.size() > 0) {

                    for (int j = 0; j < HomeActivity.missedhosplist.size(); j++) {
                        try {

                            JSONArray jsonarr = new JSONArray(HomeActivity.missedhosplist.get(j).getCall_jsonarray());
                            Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedhosplist.get(j).getCall_Qmap());
                            String date = Dcr_activity_Date(jsonarr.toString());
                            String name = "DCR" + TimeUtils.GetCurrentDateTime("ddMMyyyyHHmmssSSS") + HomeActivity.missedhosplist.get(j).getCall_id();
                            SQLite.SaveEntryToLocal("hospoffline", jsonarr.toString(), QStrmap.toString(), "Missed call Sending", Dcrdatas.missedheadid, "", date, "D", "0", name);
                        } catch (JSONException e) {
                            Log.e("JSONException", "" + e.toString());
                        }
                    }

                }
                Toast.makeText(getActivity(), resources.getString(R.string.calls_submit), Toast.LENGTH_SHORT).show();

                // removedata marks Dcrdatas.missed_date with Status "2" in the saved dates.
                removedata();
                // HomeActivity is started without a transition animation.
                Intent main = new Intent(getActivity(), HomeActivity.class);
                startActivity(main);
                getActivity().overridePendingTransition(0, 0);
            }
            // This runs whether or not the checks above passed.
            DoctorFragment.rcpaArrayDcrDoctor.clear();
        } else {

            // Non-field-work path: no cluster or prepared calls are needed, only a date and a work
            // type.
            if (et_date.getText().toString().equals("")) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_date), Toast.LENGTH_SHORT).show();
            } else if (et_worktype.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else {
                String sfcode = "";
                // The headquarters id is found by comparing the field text with each name. The
                // last equal name wins, and no match leaves sfcode empty. MR users send their own
                // SFCode.
                if ((!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
                    for (int i = 0; i < headquaters.size(); i++) {
                        if (et_headquaters.getText().toString().equals(headquaters.get(i))) {

                            sfcode = headquatersid.get(i);
                        }
                    }
                } else {
                    sfcode = CustomerMeList.get(0).getSFCode();

                }
                // removedata runs right after the request is queued, without waiting for the
                // server's answer.
                daysavenew(sfcode, "0");
                removedata();
            }

        }
    }

    /**
     * Posts the day plan for the chosen date as "save/todayTP" while a non-cancelable progress
     * dialog is shown. The date text, in dd MMM yyyy form, becomes yyyy-MM-dd HH:mm:ss at
     * midnight. Work-type and cluster ids are looked up from their displayed names. A success flag
     * stores the headquarters code in Dcrdatas.hdid_sfcode and opens HomeActivity; otherwise a
     * toast is shown.
     */
    public void daysavenew(String sfcode, String insmode) {

        try {


            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            et_remarks.getText().toString();
            this.apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strDate;

            JSONObject json;
            final String[] sfcode_sp = {""};
            // Login details are read again, so CustomerMeList is refreshed from storage before the
            // body is built.
            SQLite db = new SQLite(getActivity());
            Cursor managerc = db.FetchLoginDetails();
            if (managerc.moveToFirst()) {
                curval = managerc.getString(managerc.getColumnIndex("Log_Values"));
            }
            managerc.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            strDate = dateformat.format(c.getTime());
            CustomerMeList = (List<CustomerMe>) gson.fromJson(curval, type);
            // et_date holds the name of a missed-date entry and is parsed with the dd MMM yyyy
            // pattern.
            String date1 = et_date.getText().toString();

            SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");

            // If the text does not parse, dt1 stays null, format2.format throws, and the outer
            // catch ends the method before any request is queued.
            Date dt1 = null;
            try {
                dt1 = format1.parse(date1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String finalDay = format2.format(dt1);
            String worktypeName = et_worktype.getText().toString();
            String clusterName = et_cluster.getText().toString();

            // Ids are matched by name: ignoring case for work types, exactly for clusters. An id
            // containing a dot is cut at the first one, so "12.0" becomes "12". The last matching
            // name wins, and with no match the id stays empty.
            String wrk_type = "";
            String finalClustername = "";
            for (int i = 0; i < worktypeid.size(); i++) {
                Log.d("worktype", worktypeName + " " + worktype.get(i));
                if (worktypeName.equalsIgnoreCase(worktype.get(i))) {
                    if (worktypeid.get(i).contains(".")) {
                        wrk_type = worktypeid.get(i).substring(0, worktypeid.get(i).indexOf("."));
                        Log.d("worktype_list1id1234", wrk_type);

                    } else {
                        wrk_type = worktypeid.get(i);
                    }

                    Log.d("id work", wrk_type + "  " + worktypeid.get(i));
                }
            }
            for (int i = 0; i < clusterid.size(); i++) {
                if (clusterName.equals(cluster.get(i))) {
                    if (clusterid.get(i).contains(".")) {
                        finalClustername = clusterid.get(i).substring(0, clusterid.get(i).indexOf("."));
                        Log.d("cluster_id1234", finalClustername);

                    } else {
                        finalClustername = clusterid.get(i);
                    }
                }
            }


            JSONArray jsonarr = new JSONArray();
            JSONObject jtpday = new JSONObject();

            try {
                // The request body is this flat object: SF and Div from the login, SFMem as the
                // sfcode argument and TPDt as the date. Pl and PlNm carry the cluster id and name,
                // WT and WTNMm the work-type id and name, Rem the remarks, and InsMode the insmode
                // argument.
                json = new JSONObject();
                json.put("SF", CustomerMeList.get(0).getSFCode());
                json.put("Div", CustomerMeList.get(0).getDivisionCode());
                json.put("SFMem", sfcode);
                json.put("TPDt", finalDay);
                json.put("Pl", finalClustername);
                json.put("PlNm", clusterName);
                json.put("WT", wrk_type);
                json.put("Rem", et_remarks.getText().toString());
                json.put("WTNMm", worktypeName);
                json.put("TpVwFlg", "0");
                json.put("location", "");
                json.put("InsMode", insmode);

                Log.d("doctor", json.toString());
                jsonarr.put(jtpday);
                Log.d("array", jsonarr.toString());
                Map<String, String> QStrmap = new HashMap<>();
                QStrmap.put("axn", "save/todayTP");
                // Head_id is added to the query only when a missed head id is known.
                if (!Dcrdatas.missedheadid.equals("")) {
                    QStrmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(getActivity()) + "  " + strDate + " " + Shared_Preference_Common.getworktypestatusFromSP(getActivity()));
                Log.d("QStrmap mydayplan", QStrmap.toString());
                Log.d("jsonarr mydayplan", jsonarr.toString());
                apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QStrmap, json.toString())
                        .enqueue(new Callback<JsonObject>() {

                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                // The dialog is dismissed first on every answer. Only status 200
                                // or 201 with a true "success" counts as saved.
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                if (response.code() == 200 || response.code() == 201) {
                                    try {
                                        JSONObject jsonobj=new JSONObject(response.body().toString());
                                        if(jsonobj.getBoolean("success")){
                                            Log.d("doccall:Res", response.body().toString());
                                            Log.e("mydayplan:Res", response.toString());
                                            int ff = jsonobj.optInt("TpVwFlg");
                                            // The headquarters code is resolved again from the
                                            // current field text rather than taken from the sfcode
                                            // argument.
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

                                            Intent main = new Intent(getActivity(), HomeActivity.class);
                                            startActivity(main);

                                        }else{
                                            Toast.makeText(getActivity(), resources.getString(R.string.date_not_submit), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.reponse_not_found), Toast.LENGTH_SHORT).show();

                                }
                            }

                            // A network failure only closes the dialog and logs; the form keeps
                            // its values.
                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                Log.e("Reponse TAG", "onFailure : " + t.toString());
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
     * Back confirmation. Yes ends any date lock by clearing LockDateCallORNonCall and
     * CallORNonCallDateLock, then opens HomeActivity; No only closes the dialog.
     */
    public void showalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(dialogView);
        Button btnyes = dialogView.findViewById(R.id.btn_tpyes);
        Button btno = dialogView.findViewById(R.id.btn_tpno);


        final AlertDialog alert = builder.create();
        // Not cancelable, so back or an outside tap cannot dismiss it without a choice.
        alert.setCancelable(false);

        btnyes.setOnClickListener(view -> {
            Dcrdatas.LockDateCallORNonCall = 0;
            Dcrdatas.CallORNonCallDateLock = "";
            Intent to = new Intent(getActivity(), HomeActivity.class);
            startActivity(to);
            alert.cancel();
        });

        btno.setOnClickListener(view -> alert.cancel());
        alert.show();
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored under strkey, or "" when there
     * is none. Callers treat "", null and the text "null" alike as missing.
     */
    public String getvalues(String strkey) {
        String tem = "";
        Cursor c = SQLite.getAllMasterSyncData(strkey);
        if (c.moveToFirst()) {
            tem = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", strkey);
        }
        c.close();
        return tem;
    }


    /**
     * Replaces the missed-date lists with the parsed array.
     */
    private void parseJsonDatamisseddate(String response) {
        try {

            // The array is parsed before anything is cleared, so invalid JSON leaves the old lists
            // as they were.
            JSONArray jsonarray = new JSONArray(response);
            misseddate.clear();
            misseddateid.clear();
            misseddate_list.clear();
            misseddate_list1.clear();
            Log.d("jarry", "" + jsonarray.length());
            // An empty array leaves both object lists empty and puts one "" placeholder in
            // misseddate and misseddateid.
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    Log.v("printing_town1", "" + obj);
                    String id = obj.optString("id");
                    String name = obj.optString("name");
                    misseddate.add(name);
                    misseddateid.add(id);
                    // Both object lists receive the same JSONObject instance. That lets
                    // removedata's Status change appear in both lists and lets the dialog's
                    // indexOf map a filtered row back to its index.
                    misseddate_list.add(obj);
                    misseddate_list1.add(obj);

                }
            } else {
                misseddate.add("");
                misseddateid.add("");


            }


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps only work types whose first FWFlg part is "F" or "f" and whose TP_DCR contains "D".
     * FWFlg "F,X" with TP_DCR "TD" is listed; FWFlg "N" is not. Invalid JSON leaves the lists
     * untouched. An empty array keeps the old entries and appends placeholders. A non-empty array
     * with no qualifying row leaves all four lists empty.
     */
    private void parseJsonDataworktype(String response) {
        try {

            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                worktype.clear();
                worktypeid.clear();
                TerrSlFlg_list.clear();
                indicatorFlg_list.clear();

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String tp_dcr = obj.optString("TP_DCR");
                    String fWflag = obj.optString("FWFlg").trim();
                    // Only the part before the first comma decides the category.
                    if (fWflag.contains(",")) {
                        String[] str = fWflag.split(",");
                        FWFlagValue = str[0];
                    } else {
                        FWFlagValue = fWflag.trim();
                    }

                    Log.d("Worktypedlist", obj.toString());
                    Log.d("Worktypedlists", tp_dcr);


                    // Only field-work types usable in DCR are listed
                    if ((FWFlagValue.equals("F") || FWFlagValue.equals("f")) && (tp_dcr.contains("D"))) {
                        if (FWFlagValue.equals("L") || FWFlagValue.equals("l")) {

                        } else {
                            String id = obj.optString("id");
                            String name = obj.optString("name");
                            String terrslflf = obj.optString("TerrSlFlg");
                            String fwflag = obj.optString("FWFlg");
                            worktype.add(name);
                            worktypeid.add(id);
                            TerrSlFlg_list.add(terrslflf);
                            // indicatorFlg_list stores the whole FWFlg text, not the first part
                            // used in the filter above.
                            indicatorFlg_list.add(fwflag);
                        }


                    }

                }


            } else {

                // Placeholders are appended to whatever the lists already hold, since they were
                // not cleared on this path.
                worktype.add("");
                worktypeid.add("");
                TerrSlFlg_list.add("");


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the headquarters names and ids only when the array has rows. An empty array keeps
     * the old pairs and appends an empty placeholder; invalid JSON changes nothing.
     */
    private void parseJsonDataheadquater(String response) {
        try {

            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                headquaters.clear();
                headquatersid.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String id = obj.optString("id");
                    String name = obj.optString("name");
                    headquaters.add(name);
                    headquatersid.add(id);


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
     * Fills the single-choice cluster lists. Unlike the other parsers, an empty array leaves them
     * empty with no placeholder. Both branches also clear Clust_list and Clust_listtp, which
     * belong to the checkbox dialog.
     */
    private void parseJsonDatacluster(String response) {
        try {

            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                cluster.clear();
                clusterid.clear();
                Clust_list.clear();
                Clust_listtp.clear();

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = jsonarray.getJSONObject(i);
                    String id = obj.optString("id");
                    String name = obj.optString("name");
                    cluster.add(name);
                    clusterid.add(id);


                }
            } else {
                cluster.clear();
                clusterid.clear();
                Clust_list.clear();
                Clust_listtp.clear();


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a searchable list of missed dates. Typing filters misseddate_list, which the adapter
     * shows, out of the full misseddate_list1.
     */
    public void showalertmisseddate() {

        // Opening the dialog clears the stored doctor business data at once, whether or not a date
        // is then picked.
        Shared_Preference_Common.saveArrayListDocBusiness(requireActivity(), null);
        Shared_Preference_Common.saveDCR_Doc_Business_DataNoproductlist(requireActivity(), null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        final EditText edittext = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        edittext.setHint(getResources().getString(R.string.search) + "..... ");

        // The adapter is bound to the filtered list, so filtering only needs to refill that list
        // and notify.
        cuslistadapter = new cuslistadapter(getActivity(), misseddate_list, 0, "CallActivity");

        lv.setAdapter(cuslistadapter);
        final AlertDialog alertDialog = builder.create();
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filtered list is rebuilt from scratch on each keystroke, and an empty search
                // copies every entry back.
                misseddate_list.clear();

                for (JSONObject object : misseddate_list1) {
                    try {
                        // Matching is a case-insensitive substring test on each entry's "name".
                        if (object.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            misseddate_list.add(object);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only the first two missed dates may be picked
        lv.setOnItemClickListener((parent, view, clicked_position, id) -> {
            // The tapped row is mapped back to its index in the full list, since the filtered
            // position differs once a search narrows the list.
            int list_position = misseddate_list1.indexOf(misseddate_list.get(clicked_position));
            if (list_position == 0 || list_position == 1) {
                Dcrdatas.miss_dcr_back = 0;
                JSONObject obj = misseddate_list1.get(list_position);
                // Joint-work data tied to a different date is reset when the chosen date changes.
                Dcrdatas.missed_date = obj.optString("name");
                if (!Shared_Preference_Common.getJiointworkDate(requireActivity()).equalsIgnoreCase(obj.optString("name"))) {
                    Shared_Preference_Common.putjointwork_selected(requireActivity(), "");
                    Shared_Preference_Common.setJointworkDate(requireActivity(), obj.optString("name"));
                }
                et_date.setText(obj.optString("name"));
                Dcrdatas.list_position = list_position;
                // missed_status starts as the picked date's own Status and decides the edit prompt
                // below.
                Dcrdatas.missed_status = obj.optString("Status");
                // Status "6" offers to edit that day's report through showalertdcr type "1"
                // instead of starting a new entry.
                if (Dcrdatas.missed_status.equals("6")) {
                    showalertdcr("1", Dcrdatas.missed_date, resources.getString(R.string.want_editcal), resources.getString(R.string.edit_entry), resources.getString(R.string.edit), resources.getString(R.string.cancel));

                } else {
                    // Index 1 is accepted only when index 0 has Status "2". missed_status then
                    // becomes the first date's status, and list_firstdate holds its name. With [A
                    // Status "2", B Status "1"], tapping B is accepted with missed_status "2". If
                    // A were "1", the date would be cleared and Select_dt shown.
                    if (list_position == 1) {
                        JSONObject obj1 = misseddate_list1.get(0);
                        Dcrdatas.missed_status = obj1.optString("Status");
                        if (Dcrdatas.missed_status.equals("2")) {
                            Dcrdatas.list_firstdate = obj1.optString("name");
                            if (list_position == 0 || list_position == 1) {
                                JSONObject obj2 = misseddate_list1.get(0);
                                Dcrdatas.missed_status = obj2.optString("Status");
                                Dcrdatas.list_firstdate = obj2.optString("name");
                            } else {

                                et_date.setText("");
                                Dcrdatas.missed_date = "";
                                Dcrdatas.list_firstdate = "";
                                Dcrdatas.list_position = 0;
                                Toast.makeText(getActivity(), getResources().getString(R.string.Select_dt), Toast.LENGTH_SHORT).show();


                            }
                        } else {

                            et_date.setText("");
                            Dcrdatas.missed_date = "";
                            Dcrdatas.list_firstdate = "";
                            Dcrdatas.list_position = 0;
                            Toast.makeText(getActivity(), getResources().getString(R.string.Select_dt), Toast.LENGTH_SHORT).show();

                        }
                    }
                }


            } else {

                // Any index from 2 on is refused: the date and its Dcrdatas values are cleared and
                // Select_pr_dt is shown.
                et_date.setText("");
                Dcrdatas.missed_date = "";
                Dcrdatas.list_firstdate = "";
                Dcrdatas.list_position = 0;

                Toast.makeText(getActivity(), getResources().getString(R.string.Select_pr_dt), Toast.LENGTH_SHORT).show();
            }
            // Every tap, accepted or not, empties the work-type, headquarters and cluster fields.
            // The matching Dcrdatas values are not changed here.
            et_worktype.setText("");
            et_headquaters.setText("");
            et_cluster.setText("");
            alertDialog.cancel();
        });

        cuslistadapter.notifyDataSetChanged();
        alertDialog.show();
    }


    /**
     * Searchable single-choice list of work types. The ArrayAdapter filter shows matching names,
     * and the tapped text is looked up again in worktype to find its index into the parallel
     * lists.
     */
    public void showalertworktype() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        EditText edittext = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        edittext.setHint(getResources().getString(R.string.search) + "..... ");

        // adapter1 is a shared field and is reassigned by each picker dialog. The watcher below
        // filters whichever adapter this dialog created.
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                worktype);
        lv.setAdapter(adapter1);
        final AlertDialog alertDialog = builder.create();
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter1.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The name match runs over the whole list without stopping, so with duplicate
                // names the last one's id and flags win.
                String str = lv.getItemAtPosition(position).toString();
                for (int k = 0; k < worktype.size(); k++) {
                    if (str.equals(worktype.get(k))) {
                        et_worktype.setText(str);
                        Dcrdatas.missed_worktype = str;
                        Dcrdatas.str_worktypeid = worktypeid.get(k);
                        // indicatorFlg_list can be shorter than worktype after placeholders were
                        // added, so a missing entry gives the category "".
                        Dcrdatas.missed_worktypeincat = k < indicatorFlg_list.size() ? indicatorFlg_list.get(k) : "";
                        Log.d("str_worktypeid", Dcrdatas.str_worktypeid);
                        // TerrSlFlg "Y" shows the cluster card, the category rows and the remarks
                        // card, plus the headquarters card for non-MR users.
                        if(TerrSlFlg_list.get(k).equals("Y")) {
                            card_cluster.setVisibility(View.VISIBLE);
                            linear_dcr.setVisibility(View.VISIBLE);
                            card_remark.setVisibility(View.VISIBLE);
                            if(!(CustomerMeList.get(0).getDesigCode().equals("MR"))) {
                                card_hq.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            // Any other TerrSlFlg hides the cluster card and category rows, and
                            // for non-MR users the headquarters card, while remarks stay visible.
                            card_cluster.setVisibility(View.GONE);
                            linear_dcr.setVisibility(View.GONE);
                            card_remark.setVisibility(View.VISIBLE);

                            if(!(CustomerMeList.get(0).getDesigCode().equals("MR"))) {
                                card_hq.setVisibility(View.GONE);
                            }

                        }

                    }
                }
                // A work-type pick empties the cluster, headquarters and remarks fields. The
                // Dcrdatas cluster and headquarters values stay as they were.
                et_cluster.setText("");
                et_headquaters.setText("");
                et_remarks.setText("");
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Single-choice cluster list. Clusters are reloaded on every open: from the user's own town
     * master for MR users, or from the chosen headquarters (hd_sfcode) for others.
     */
    public void showalertclust() {
        Log.d("clust_status", String.valueOf(Clust_status));
        String headqua;
        // The designation check here is case-insensitive, like the one in onCreateView.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
             headqua = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        }else {
             headqua = getvalues("town_master_" + hd_sfcode);
        }

        if (headqua != null && !headqua.isEmpty() && !headqua.equals("null")) {
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parsejsoncluster(headqua);
                Log.d("worktype", "1");
            }else {
                parseJsonDatacluster(headqua);
                Log.d("worktype", "2");
            }
        } else {
            // With no stored master, placeholders are appended to whatever the lists already hold.
            cluster.add("");
            clusterid.add("");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        EditText edittext = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        edittext.setHint(getResources().getString(R.string.search) + "..... ");

        Log.d("misclus", cluster.toString() + "\n" + clusterid.toString());
        // The list adapter is bound to cluster, and the tapped text is matched back to find the id
        // at the same index.
        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                cluster);
        lv.setAdapter(adapter1);
        final AlertDialog alertDialog = builder.create();
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter1.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                String str = lv.getItemAtPosition(position).toString();

                for (int k = 0; k < cluster.size(); k++) {
                    if (str.equals(cluster.get(k))) {

                        et_cluster.setText(str);
                        // Picking a cluster discards every prepared call in all six categories and
                        // sets every count to 0.
                        Call_list_activity.doclisttempdoccount.clear();

                        HomeActivity.missedchelist.clear();
                        HomeActivity.misseddoclist.clear();
                        HomeActivity.missedstocklist.clear();
                        HomeActivity.missedunldoclist.clear();
                        HomeActivity.missedciplist.clear();
                        HomeActivity.missedhosplist.clear();
                        Dcrdatas.strclusteridnew = "";

                        // The chosen id is stored under several Dcrdatas names, and the name under
                        // str_clustername and missed_cluster.
                        Dcrdatas.str_clusterid = clusterid.get(k);
                        Dcrdatas.str_clustername = cluster.get(k);
                        Dcrdatas.missed_clusterid = clusterid.get(k);
                        Dcrdatas.missed_clustid = clusterid.get(k);
                        Dcrdatas.missed_cluster = str;

                        tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
                        tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
                        tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
                        tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
                        tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
                        tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Headquarters picker for non-MR users. Picking one resets the cluster choice and all prepared
     * calls and stores the headquarters id in hd_sfcode and Dcrdatas. When no doctor master is
     * stored for it, that headquarters' masters are synced if a network is available. It then
     * loads that headquarters' clusters.
     */
    public void showalerthq() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        EditText edittext = (EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        ListView lv = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        edittext.setHint(getResources().getString(R.string.search) + "..... ");

        adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                headquaters);
        lv.setAdapter(adapter1);
        final AlertDialog alertDialog = builder.create();
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                adapter1.getFilter().filter(cs);
            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                String str = lv.getItemAtPosition(position).toString();
                for (int k = 0; k < headquaters.size(); k++) {
                    Log.d("hq_list1idheadqua", headquaters.get(k) + "   " + headquatersid.get(k));
                    if (str.equals(headquaters.get(k))) {
                        et_headquaters.setText(str);
                        et_cluster.setText("");
                        // Clust_status 2 marks a headquarters change; it becomes 1 after the
                        // cluster load below.
                        Clust_status = 2;
                        et_cluster.setHint(getResources().getString(R.string.select)+Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));


                        hd_sfcode = headquatersid.get(k);
                        Dcrdatas.missed_hq = str;
                        Dcrdatas.missed_hqid = headquatersid.get(k);
                        // Both selection lists are cleared so a multi-cluster choice made under
                        // another headquarters is not reused.
                        listSelectedclust.clear();
                        listSelectedClustnew.clear();
                        Call_list_activity.doclisttempdoccount.clear();
                        HomeActivity.missedchelist.clear();
                        HomeActivity.misseddoclist.clear();
                        HomeActivity.missedstocklist.clear();
                        HomeActivity.missedunldoclist.clear();
                        HomeActivity.missedciplist.clear();
                        HomeActivity.missedhosplist.clear();
                        Dcrdatas.strclusteridnew = "";
                        tv_doccount.setText(String.valueOf(HomeActivity.misseddoclist.size()));
                        tv_checount.setText(String.valueOf(HomeActivity.missedchelist.size()));
                        tv_stockcount.setText(String.valueOf(HomeActivity.missedstocklist.size()));
                        tv_undoccount.setText(String.valueOf(HomeActivity.missedunldoclist.size()));
                        tv_cipcount.setText(String.valueOf(HomeActivity.missedciplist.size()));
                        tv_hospcount.setText(String.valueOf(HomeActivity.missedhosplist.size()));

                        Log.d("hq_list1", str + "  " + hd_sfcode);
                        // The doctor master stored under "doctor_master_" plus the headquarters id
                        // is the test for whether this headquarters was synced before.
                        String town_datas = getvalues("doctor_master_" + hd_sfcode);
                        Log.d("checking_data", hd_sfcode + town_datas);
                        // Masters of this headquarter are synced only if not stored yet
                        if ((town_datas.isEmpty() || town_datas.equals("[]"))||(town_datas.equals(null)||town_datas.equals(""))) {

                            // Without a network the headquarters text is emptied, although
                            // hd_sfcode and the Dcrdatas values keep the new id.
                            if (isNetworkConnected()) {
                                getmasdatas(hd_sfcode);
                            } else {
                                et_headquaters.setText("");
                                Toast.makeText(Context, getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Masters are already stored, so only the day-plan info is written
                            // with this headquarters id.
                            Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktype1, "", clusterid1, clustername, hd_sfcode, "", TPFLAG, "", true);
                        }
                    }
                }
                Log.d("checking_data", "123456789");
                Log.d("town_master_", "town_master_" + hd_sfcode);
                // The town master is read right away. When getmasdatas has just started, its
                // asynchronous answers may not have stored it yet, leaving the cluster lists empty
                // until a later read, such as the next showalertclust open.
                String clust_val = getvalues("town_master_" + hd_sfcode);
                Clust_status = 1;
                Log.d("clustspin_list2hq2", clust_val);
                if (clust_val != null && !clust_val.isEmpty() && !clust_val.equals("null")) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        parsejsoncluster(clust_val);
                        Log.d("worktype", "1");
                    }else {
                        parseJsonDatacluster(clust_val);
                        Log.d("worktype", "2");
                    }
                } else {
                    cluster.clear();
                    clusterid.clear();
                    Clust_list.clear();
                    Clust_listtp.clear();
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Requests the master tables for one headquarters. A progress bar is shown and the window is
     * made not touchable until every request has answered. The getdetails callbacks clear the flag
     * when sync_count reaches list.size().
     */
    public void getmasdatas(String sfcode) {

        try {
            mProgressDialog1.setVisibility(View.VISIBLE);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            // The list is rebuilt on every call, so list.size() always matches the requests sent
            // in this round.
            list.clear();

            // Ten masters are always requested, and up to five more depending on the need flags.
            // With every flag "0", 15 requests are sent and sync_count must reach 15.
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "","1",""));

            if (Shared_Preference_Common.getChmNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "","1",""));

            }

            if (Shared_Preference_Common.getStkNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "","1",""));

            }

            if (Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "","1",""));

            }

            // CIP and hospital masters are added together when either is needed.
            if (Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0") || Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")) {
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()), "Cip_master", "table/list", "0", "vwCIP_APP", "", "", "'[\"isnull(activeflg,0)=0\"]'", "", "","1","[\"name asc\"]"));
                list.add(new MasterSyncNewModel(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()), "Hospital_master", "table/list", "0", "vwHosp_Master_App", "", "", "'[\"isnull(Hospital_Status,0)=0\"]'", "", "","1","[\"name asc\"]"));

            }

            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "","",""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "","",""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "","",""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master","get/jointwork", "0", "salesforce_master", "", "", "", "", "","1",""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "","",""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "","1",""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "","",""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "","",""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "","",""));

            // Each entry is requested separately with sfcode as the headquarters id. An entry
            // whose getSfCode() is "1" makes getdetails query that headquarters and store under a
            // key ending in "_" plus the id.
            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), sfcode, list.get(i).getMastersync_key(),list.get(i).getSfCode());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one master-sync request and stores the answer under the entry's key. With getSfCode()
     * "1", the query's sfCode is the headquarters, and town_master for headquarters X is stored as
     * town_master_X, the key showalerthq reads. Otherwise the user's own SFCode is sent and the
     * plain key is used.
     */
    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf, String tablename,String sfcode) {
        Log.d("hq_datasf",hq_datasf);
        try {
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject qryparams = new JSONObject();

            Cursor managec = SQLite.FetchLoginDetails();
            if (managec.moveToFirst()) {
                curval = managec.getString(managec.getColumnIndex("Log_Values"));
            }
            managec.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);
            // str_sfcode and strcode follow the same rule as the key, but only strcode is logged.
            if(sfcode.equals("1")) {
                str_sfcode = tablename+"_"+hq_datasf;
                strcode = hq_datasf;
            }else{
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();
            }
            Log.d("sfCode",strcode);
            try {
                Map<String, String> QueryString = new HashMap<>();
                QueryString.put("axn", getDatalist.getUrl());
                if(sfcode.equals("1")) {
                    QueryString.put("sfCode", hq_datasf);
                }else {
                    QueryString.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QueryString.put("orderBy", getDatalist.getOrderBy());
                QueryString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QueryString.put("rSF", CustomerMeList.get(0).getSFCode());
                qryparams.put("tableName",getDatalist.getTableName());
                qryparams.put("coloumns",getDatalist.getColoumns());
                // The My Day Plan table sends only tableName and coloumns in its body.
                if(!getDatalist.getTableName().equals("vwMyDayPlan")) {

                    qryparams.put("today",getDatalist.getToday());
                    qryparams.put("where",getDatalist.getWhere());
                    qryparams.put("or",getDatalist.getOr());
                    qryparams.put("wt",getDatalist.getWt());
                    if(getDatalist.getSfCode()=="") {
                        qryparams.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    qryparams.put("orderBy", getDatalist.getOrderBy());
                    qryparams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                System.out.println("Passing Querys" + QueryString.toString());
                System.out.println("Passing FormData" + qryparams.toString());
                Log.d("paramObject",qryparams.toString());
                Log.d("QryParam",QueryString.toString());
                apiService.SyncMasterJSON(AppConfig.getSyncurl(),QueryString,qryparams.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        Log.e("Reponse TAG", "response "+tablename+": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        // The answer is serialized with Gson. A null body, as Retrofit gives for
                        // an error status, becomes the text "null" and is still stored and
                        // counted.
                        String strResponse = new Gson().toJson(response.body());

                        // A TourPlan answer is also split into current, next and previous rows.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject jsonObject = new JSONObject(strResponse);

                                insertTable("tourplan_current", jsonObject.getString("current"));
                                insertTable("tourplan_next", jsonObject.getString("next"));
                                insertTable("tourplan_previous", jsonObject.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");
                        Log.d("day1234", worktype1 +","+clusterid1+","+clustername);
                        insertTable(KeyName, strResponse);
                        // The day-plan info is written after every answer, not once at the end.
                        Shared_Preference_Common.putMydayplanInfoToSP(getActivity(), worktype1, "", clusterid1, clustername, hq_datasf, "", TPFLAG, "", true);
                        if (KeyName.equals("mypln")) {

                        }
                        sync_count++;
                        System.out.println("mastersyncsize1 :" + list.size());
                        System.out.println("mastersynccount1 :" + sync_count);
                        // All master tables are in: unlock the screen
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count=0;
                            System.out.println("mastersyncsize :" + list.size());
                            System.out.println("mastersynccount :" + sync_count);
                        }
                    }

                    // Replaces the stored row for KeyName: it deletes the row when checksfcodekey
                    // reports the key, then inserts the new text.
                    private void insertTable(String KeyName, String strResponse) {
                        Cursor c = SQLite.getAllMasterSyncData(KeyName);
                        String nam = DatabaseUtils.dumpCursorToString(c);
                        c.close();

                        if (nam.length() > 0) {
                            if (SQLite.checksfcodekey(KeyName)) {
                                SQLite.getDelMasterSyncData(KeyName);
                            }
                        }
                        Cursor c1 = SQLite.getAllMasterSyncData(KeyName);
                        System.out.println(KeyName + ":" + strResponse);
                        SQLite.insertMasterSyncvalues(KeyName, strResponse);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        Log.e("Reponse TAG", "onFailure "+tablename+": " + t.toString());
                        // Failures count too, so one failed table still lets the counter reach
                        // list.size() and unlock the screen.
                        sync_count++;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count=0;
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
     * Posts each prepared doctor call while online, or stores it in the Doctoroffline table when
     * offline. docSubmitCount advances on a success, on an unreadable body and on a network
     * failure. When it equals the doctor list size, the dialog closes and submit_che starts, so
     * the chain runs doctor, chemist, stockist, then unlisted. CIP and hospital lists are not
     * posted by this chain. An empty doctor list does nothing and starts no chain.
     */
    public void submit_doc() {
        if (HomeActivity.misseddoclist.size() != 0) {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                Log.d("misseddoclist", HomeActivity.misseddoclist.size() + "," + HomeActivity.misseddoclist.get(i).getCall_jsonarray());
                try {
                    JSONArray jsonarr = new JSONArray(HomeActivity.misseddoclist.get(i).getCall_jsonarray());
                    Map<String, String> QStrmap = convertToHashMap(HomeActivity.misseddoclist.get(i).getCall_Qmap());


                    // The call object is built before the connectivity check; offline it is never
                    // enqueued.
                    Call<JsonObject> Callto = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QStrmap, jsonarr.toString());
                    if (isNetworkConnected()) {
                        Callto.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                Log.d("Doc_Success", String.valueOf(response.body()));
                                Log.d("Doc_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("doccall:Res", response.body().toString());
                                    try {
                                        JSONObject json = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        if (json.getBoolean("success")) {
                                            Log.d("misseddoclist", String.valueOf(HomeActivity.misseddoclist.size()) + "," + docSubmitCount);
                                            docSubmitCount++;
                                            if (HomeActivity.misseddoclist.size() == docSubmitCount) {
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                submit_che();
                                            }
                                            // The activity finishes only when all four counters
                                            // equal their list sizes. With 2 doctors and 1
                                            // chemist, the second doctor answer starts submit_che
                                            // but cannot finish, because chemistSubmitCount is
                                            // still 0. The chemist answer then finishes it, since
                                            // empty stockist and unlisted lists compare 0 with 0.
                                            if (HomeActivity.misseddoclist.size() == docSubmitCount && HomeActivity.missedchelist.size() == chemistSubmitCount && HomeActivity.missedstocklist.size() == stockSubmitCount && HomeActivity.missedunldoclist.size() == unlistedSubmitCount) {
                                                getActivity().finish();
                                                Toast.makeText(getActivity(), "All calls added successfully...!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // An answer without success is stored locally instead
                                            // and does not advance the counter.
                                            doc_list_offline.add(jsonarr.toString());
                                            SQLite.SaveEntryToLocal("Doctoroffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not valid JSON or lacks "success" is
                                        // counted as done, the same as a success.
                                        e.printStackTrace();
                                        Log.d("misseddoclist", String.valueOf(HomeActivity.misseddoclist.size()) + "," + docSubmitCount);
                                        docSubmitCount++;
                                        if (HomeActivity.misseddoclist.size() == docSubmitCount) {
                                            if (mProgressDialog.isShowing())
                                                mProgressDialog.dismiss();
                                            submit_che();
                                        }
                                        if (HomeActivity.misseddoclist.size() == docSubmitCount && HomeActivity.missedchelist.size() == chemistSubmitCount && HomeActivity.missedstocklist.size() == stockSubmitCount && HomeActivity.missedunldoclist.size() == unlistedSubmitCount) {
                                            getActivity().finish();
                                            Toast.makeText(getActivity(), "All calls added successfully...!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    // Any status other than 200 or 201 only shows an alert and
                                    // does not advance the counter.
                                    showAlert("Alert", "Values not found...");

                                }
                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.d("DocReponse TAG", "onFailure : " + t.toString());
                                // A network failure counts as done and can still start submit_che.
                                docSubmitCount++;
                                Log.d("misseddoclist111", String.valueOf(HomeActivity.misseddoclist.size()) + "," + docSubmitCount);
                                if (HomeActivity.misseddoclist.size() == docSubmitCount) {
                                    if (mProgressDialog.isShowing())
                                        mProgressDialog.dismiss();
                                    Toast.makeText(getActivity(), "All unlisted doctor saved successfully", Toast.LENGTH_SHORT).show();
                                    submit_che();
                                }

                            }
                        });
                    } else {
                        doc_list_offline.add(jsonarr.toString());
                        SQLite.SaveEntryToLocal("Doctoroffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");

                        Toast.makeText(getActivity(), "No Internet Connection! Call Saved Locally", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Same shape as submit_doc, for chemists. Here only a true "success" advances
     * chemistSubmitCount, and failures only show an alert. submit_stock therefore starts only when
     * every chemist post succeeds. Offline entries go to the Chemistoffline table.
     */
    public void submit_che() {
        if (HomeActivity.missedchelist.size() != 0) {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                Log.d("misseddoclist", HomeActivity.missedchelist.size() + "," + HomeActivity.missedchelist.get(i).getCall_jsonarray());
                try {
                    JSONArray jsonarr = new JSONArray(HomeActivity.missedchelist.get(i).getCall_jsonarray());
                    Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedchelist.get(i).getCall_Qmap());
                    if (isNetworkConnected()) {
                        Call<JsonObject> Callto = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QStrmap, jsonarr.toString());
                        Log.d("misseddoclist", HomeActivity.missedchelist.size() + "," + HomeActivity.missedchelist.get(i).getCall_jsonarray());
                        Callto.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                Log.d("Chemist_Success", String.valueOf(response.body()));
                                Log.d("Chemistsuccessvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Chemistcall:Res", response.body().toString());
                                    try {
                                        JSONObject json = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        if (json.getBoolean("success")) {
                                            // The chemist count must reach the list size both to
                                            // start stockists and, with the other three, to
                                            // finish.
                                            chemistSubmitCount++;
                                            Log.d("missedchelist", String.valueOf(HomeActivity.missedchelist.size()) + "," + chemistSubmitCount);
                                            if (HomeActivity.missedchelist.size() == chemistSubmitCount) {
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                Toast.makeText(getActivity(), "All Chemist doctor saved successfully", Toast.LENGTH_SHORT).show();
                                                submit_stock();

                                            }
                                            if (HomeActivity.misseddoclist.size() == docSubmitCount && HomeActivity.missedchelist.size() == chemistSubmitCount && HomeActivity.missedstocklist.size() == stockSubmitCount && HomeActivity.missedunldoclist.size() == unlistedSubmitCount) {
                                                getActivity().finish();
                                                Toast.makeText(getActivity(), "All calls added successfully...!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            // A false "success" stores the call in Chemistoffline
                                            // and leaves the count unchanged.
                                            SQLite.SaveEntryToLocal("Chemistoffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");
                                            Toast.makeText(getActivity(), "Call Saved Locally", Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showAlert("Alert", "Response not found..Try again..!");
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.d("CheReponse TAG", "onFailure : " + t.toString());
                                showAlert("Alert", "Cannot process your request..Try again..!");
                            }
                        });
                    } else {
                        SQLite.SaveEntryToLocal("Chemistoffline", jsonarr.toString(), QStrmap.toString(), "Offline call,Sending", "", "", "", "D", "", "");

                        Toast.makeText(getActivity(), "No Connection! Call Saved Locally", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stockist step of the chain. It starts submit_unlisted only when every stockist post
     * succeeds, and failures only show an alert.
     */
    public void submit_stock() {
        if (HomeActivity.missedstocklist.size() != 0) {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                Log.d("misseddoclist", HomeActivity.missedstocklist.size() + "," + HomeActivity.missedstocklist.get(i).getCall_jsonarray());
                try {
                    JSONArray jsonarr = new JSONArray(HomeActivity.missedstocklist.get(i).getCall_jsonarray());
                    Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedstocklist.get(i).getCall_Qmap());

                    Call<JsonObject> Callto = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QStrmap, jsonarr.toString());
                    // Offline, each entry closes the dialog and is stored in Stockistoffline.
                    if (isNetworkConnected()) {
                        Callto.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    try {
                                        JSONObject json = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        if (json.getBoolean("success")) {
                                            stockSubmitCount++;
                                            Log.d("missedstocklist", String.valueOf(HomeActivity.missedstocklist.size()) + "," + stockSubmitCount);
                                            if (HomeActivity.missedstocklist.size() == stockSubmitCount) {
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                Toast.makeText(getActivity(), "All Stockist doctor saved successfully", Toast.LENGTH_SHORT).show();

                                                submit_unlisted();
                                            }
                                            if (HomeActivity.misseddoclist.size() == docSubmitCount && HomeActivity.missedchelist.size() == chemistSubmitCount && HomeActivity.missedstocklist.size() == stockSubmitCount && HomeActivity.missedunldoclist.size() == unlistedSubmitCount) {
                                                getActivity().finish();
                                                Toast.makeText(getActivity(), "All calls added successfully...!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            SQLite.SaveEntryToLocal("Stockistoffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");
                                            Toast.makeText(getActivity(), "Call Saved Locally", Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showAlert("Alert", "Response not found...! Try again...");
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.d("stockReponse TAG", "onFailure : " + t.toString());
                                showAlert("Alert", "Cannot process your request..Try again..!");
                            }
                        });
                    } else {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        SQLite.SaveEntryToLocal("Stockistoffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");
                        Toast.makeText(getActivity(), "No Internet Connection! Call Saved Locally", Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Last step of the chain, for unlisted doctors. The activity finishes once all four counters
     * match their lists.
     */
    public void submit_unlisted() {
        if (HomeActivity.missedunldoclist.size() != 0) {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                Log.d("misseddoclist", HomeActivity.missedunldoclist.size() + "," + HomeActivity.missedunldoclist.get(i).getCall_jsonarray());
                try {
                    JSONArray jsonarr = new JSONArray(HomeActivity.missedunldoclist.get(i).getCall_jsonarray());
                    Map<String, String> QStrmap = convertToHashMap(HomeActivity.missedunldoclist.get(i).getCall_Qmap());

                    Call<JsonObject> Callto = apiService.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QStrmap, jsonarr.toString());
                    if (isNetworkConnected()) {
                        Callto.enqueue(new Callback<JsonObject>() {
                            @Override
                            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                Log.d("Unlisted_Success", String.valueOf(response.body()));
                                Log.d("Unlisted_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Unlisted_call:Res", response.body().toString());
                                    try {
                                        JSONObject json = new JSONObject(response.body().toString());
                                        System.out.println("Response" + response.body().toString());
                                        if (json.getBoolean("success")) {
                                            unlistedSubmitCount++;
                                            Log.d("missedunldoclist", String.valueOf(HomeActivity.missedunldoclist.size()) + "," + unlistedSubmitCount);
                                            if (HomeActivity.missedunldoclist.size() == unlistedSubmitCount) {
                                                if (mProgressDialog.isShowing())
                                                    mProgressDialog.dismiss();
                                                Toast.makeText(getActivity(), "All unlisted doctor saved successfully", Toast.LENGTH_SHORT).show();

                                            }
                                            // Here the toast is shown before finish is called, the
                                            // reverse of the other steps.
                                            if (HomeActivity.misseddoclist.size() == docSubmitCount && HomeActivity.missedchelist.size() == chemistSubmitCount && HomeActivity.missedstocklist.size() == stockSubmitCount && HomeActivity.missedunldoclist.size() == unlistedSubmitCount) {
                                                Toast.makeText(getActivity(), "All calls added successfully...!", Toast.LENGTH_SHORT).show();
                                                getActivity().finish();
                                            }
                                        } else {
                                            SQLite.SaveEntryToLocal("Unlisteddocoffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");
                                            Toast.makeText(getActivity(), "Calls saved in locally", Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showAlert("Alert", "Response not found.Try again..!");
                                }

                            }

                            @Override
                            public void onFailure(Call<JsonObject> call, Throwable t) {
                                Log.d("UndocReponse TAG", "onFailure : " + t.toString());
                                showAlert("Alert", "Cannot process your request..Try again..!");
                            }
                        });
                    } else {

                        SQLite.SaveEntryToLocal("Unlisteddocoffline", jsonarr.toString(), QStrmap.toString(), "Missed call,Sending", "", "", "", "D", "", "");
                        Toast.makeText(getActivity(), "No Internet connection...Calls saved in locally", Toast.LENGTH_SHORT).show();

                    }


                } catch (JSONException e) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    e.printStackTrace();
                }


            }
        }
        // This toast is shown as soon as the requests are queued, before any answer, and also when
        // the list is empty.
        Toast.makeText(getActivity(), "Calls Saved Successfully", Toast.LENGTH_SHORT).show();
    }


    /**
     * Plain alert whose OK button only closes it. setCancelable(false) stops back from dismissing
     * it.
     */
    private void showAlert(String title, String message) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setCancelable(false);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface alert, int whichButton) {
            }
        });
        alert.show();
    }

    /**
     * Reports only that an active network is known; its connected state is not read.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null;
    }

    // Parses the "{key=value, ...}" text of a Map back into a map
    public HashMap<String, String> convertToHashMap(String getmap) {
        // Example: "{axn=dcr/save, sfCode=X}" loses its braces, splits on commas into
        // "axn=dcr/save" and " sfCode=X", and each part splits on "=" into a trimmed key and
        // value.
        Log.d("jsonString", getmap);
        HashMap<String, String> map = new HashMap<String, String>();
        String[] tokenize1;
        try {

            // A string shorter than two characters throws here, and the catch returns an empty
            // map; "{}" also gives an empty map.
            String str1 = getmap.substring(1, getmap.length() - 1);
            String[] tokenize = str1.split(",");

            for (int i = 0; i < tokenize.length; i++) {

                // A comma inside a value splits off a part with no "=", which throws; the catch
                // then returns only the entries parsed before it. An "=" inside a value keeps only
                // the text up to it.
                if (!tokenize[i].equals("")) {
                    tokenize1 = tokenize[i].split("=");
                    map.put(tokenize1[0].trim(), tokenize1[1].trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Loads the activity report rows for Dcrdatas.edit_date and passes them to
     * parseJsonDatatodaycalls, which fills in the work type and cluster.
     */
    private void todaycallListAPI1() {
        try {
            SQLite SQLite = new SQLite(getActivity());
            String userid = Shared_Preference_Common.getusernameFromSP(getActivity());
            String curval = null;
            Cursor managerc = SQLite.FetchLoginDetails();
            if (managerc.moveToFirst()) {
                curval = managerc.getString(managerc.getColumnIndex("Log_Values"));
            }
            managerc.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerList = gson.fromJson(curval, type);

            Log.d("CustomerMeListDataSF11", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());

            Call<JsonArray> Callto;
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "table/list");
            QueryString.put("divisionCode", customerList.get(0).getDivisionCode());
            QueryString.put("sfCode", customerList.get(0).getSFCode());
            QueryString.put("rSF", customerList.get(0).getSFCode());
            QueryString.put("username", userid);

            JSONObject jsonarr = new JSONObject();
            try {
                jsonarr.put("tableName", "vwactivity_report");
                jsonarr.put("coloumns", "[\"*\"]");
                // The report is asked for the day in Dcrdatas.edit_date, in the form that field
                // already holds.
                jsonarr.put("today", Dcrdatas.edit_date);
                jsonarr.put("wt", 1);
                jsonarr.put("orderBy", "[\"activity_date asc\"]");

                Log.d("doctor", jsonarr.toString());

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Callto = apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QueryString, jsonarr.toString());

                Log.d("edit Request", QueryString + customerList.get(0).getDivisionCode() + "SF0001SF0001demo1");
                Log.d("edit Request", jsonarr.toString());
                Callto.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            // Only status 200 or 201 is parsed; other statuses and failures close
                            // the dialog and log.
                            parseJsonDatatodaycalls(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable jsonObjectCall) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", jsonObjectCall.toString());
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prefills the form from the day's report rows. Any missing key throws, and the catch stops
     * processing the remaining rows.
     */
    private void parseJsonDatatodaycalls(String response) {
        try {
            try {

                JSONArray jsonarray = new JSONArray(response);
                if (jsonarray.length() > 0) {

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = jsonarray.getJSONObject(i);
                        // Trans_SlNo is written for every row, so the last row's value remains in
                        // Dcrdatas.DCRTransids.
                        Dcrdatas.DCRTransids = obj.getString("Trans_SlNo");
                        Log.d("type1", Dcrdatas.missed_worktype + "--empty");
                        // Only while no work type is chosen, WorkType_Name fills the field and its
                        // TerrSlFlg toggles the cards the same way showalertworktype does.
                        if (Dcrdatas.missed_worktype.equals("")) {
                            String worktypename = obj.getString("WorkType_Name");
                            et_worktype.setText(worktypename);
                            if(!worktypename.equals("")){
                                for (int j = 0; j < worktype.size();j++){
                                    if(worktype.get(j).equals(worktypename)) {
                                        if (TerrSlFlg_list.get(j).equals("Y")) {
                                            card_cluster.setVisibility(View.VISIBLE);
                                            linear_dcr.setVisibility(View.VISIBLE);
                                            card_remark.setVisibility(View.VISIBLE);
                                            if (!(CustomerMeList.get(0).getDesigCode().equals("MR")))
                                            {
                                                card_hq.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            card_cluster.setVisibility(View.GONE);
                                            linear_dcr.setVisibility(View.GONE);
                                            card_remark.setVisibility(View.VISIBLE);
                                            if (!(CustomerMeList.get(0).getDesigCode().equals("MR")))
                                            {
                                                card_hq.setVisibility(View.GONE);
                                            }

                                        }
                                    }
                                }
                            }

                            // Plan_No becomes the cluster id, and the field shows the cluster name
                            // whose id matches it.
                            Dcrdatas.str_clusterid = obj.getString("Plan_No");
                            for (int j = 0; j < cluster.size(); j++) {
                                if(clusterid.get(j).equals(Dcrdatas.str_clusterid)){
                                    et_cluster.setText(cluster.get(j));
                                }
                            }
                            Dcrdatas.missed_cluster = obj.getString("Plan_Name");
                            Dcrdatas.missed_clusterid = obj.getString("Plan_No");

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

            Log.d("Exception", "Something went wrong111");
        }
    }

    /**
     * Builds a stockist call for Dcrdatas.missed_custid as a five-element dcr/save payload with
     * empty POB, sample and capture arrays. It keeps the call in HomeActivity.missedstocklist
     * instead of sending it.
     */
    public void backstock() {
        try {
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            final Calendar c = Calendar.getInstance();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            SQLite db = new SQLite(getActivity());
            Cursor managerc = db.FetchLoginDetails();
            String userid = Shared_Preference_Common.getusernameFromSP(getActivity());
            String curval = null;
            if (managerc.moveToFirst()) {
                curval = managerc.getString(managerc.getColumnIndex("Log_Values"));
            }
            managerc.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            String strDate = dateformat.format(c.getTime());
            String strDate109 = dateformat1.format(c.getTime());


            // The missed date, in dd MMM yyyy form, is stored as yyyy-MM-dd 00:00:00. An
            // unparsable date goes to the outer catch, which shows a toast with the message.
            Date dt1 = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String actual_date = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(dt1);

            try {
                JSONArray jsonarr = new JSONArray();
                JSONObject jsonObj11 = new JSONObject();
                JSONObject jsonObj111 = new JSONObject();
                JSONObject jsonObj1111 = new JSONObject();
                JSONObject jsonObj11111 = new JSONObject();
                JSONObject jsonObj111111 = new JSONObject();
                JSONObject Stockist_POB = new JSONObject();
                Stockist_POB.put("Stockist_POB", "");
                Stockist_POB.put("stockist_code", Dcrdatas.missed_custid);
                Stockist_POB.put("Worked_With", "");
                Stockist_POB.put("location", "");
                Stockist_POB.put("geoaddress", "");
                Stockist_POB.put("Stk_Meet_Time", "");
                Stockist_POB.put("modified_time", strDate);
                Stockist_POB.put("Activity_Remarks", "");

                JSONObject Stockist_POB_1 = new JSONObject();
                // The f_key object is attached first and filled on the next line.
                Stockist_POB.put("f_key", Stockist_POB_1);
                Stockist_POB_1.put("Activity_Report_Code", "Activity_Report_APP");


                JSONObject jsonObj = new JSONObject();
                // Cluster, work type, user and call date go in the Activity_Report_APP object
                // shared by every call of the day.
                jsonObj.put("Town_code", Dcrdatas.str_clusterid);
                jsonObj.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonObj.put("username", userid);
                jsonObj.put("app_device_id", "");
                jsonObj.put("Daywise_Remarks", "");
                jsonObj.put("rx", "");
                jsonObj.put("nrx_t", "");
                jsonObj.put("rx_t", Dcrdatas.DCRrx);
                jsonObj.put("DataSF", customerList.get(0).getSFCode());
                jsonObj.put("dcr_activity_date", actual_date);


                JSONArray Activity_Stk_POB_Report = new JSONArray();

                JSONArray Activity_Stk_Sample_Report = new JSONArray();

                JSONArray Activity_Event_Captures = new JSONArray();

                jsonObj11.put("Activity_Report_APP", jsonObj);

                jsonObj111.put("Activity_Stockist_Report", Stockist_POB);


                jsonObj1111.put("Activity_Stk_POB_Report", Activity_Stk_POB_Report);


                jsonObj11111.put("Activity_Stk_Sample_Report", Activity_Stk_Sample_Report);
                jsonObj111111.put("Activity_Event_Captures", Activity_Event_Captures);

                // Element 0 must remain the Activity_Report_APP object, because Dcr_activity_Date
                // reads the call date from there on submit.
                jsonarr.put(jsonObj11);
                jsonarr.put(jsonObj111);
                jsonarr.put(jsonObj1111);
                jsonarr.put(jsonObj11111);
                jsonarr.put(jsonObj111111);

                // The query map is stored as its toString text, and convertToHashMap turns it back
                // into a map on submit.
                Map<String, String> QStrmap = new HashMap<>();
                QStrmap.put("axn", "dcr/save");
                QStrmap.put("sfCode", customerList.get(0).getSFCode());
                QStrmap.put("divisionCode", customerList.get(0).getDivisionCode());
                QStrmap.put("username", userid);
                Log.d("array_stock input", jsonarr.toString());
                Log.d("QStrmap inputstock", QStrmap.toString());


                // An empty list gets this call as its first entry. Otherwise an entry with the
                // same call id is replaced, or the call is added when none matches. The new one
                // goes to the end of the list.
                if (HomeActivity.missedstocklist.size() == 0) {
                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass missedclas = new Missedcallsaveclass(Dcrdatas.missed_custid,
                            jsonarr.toString(), QStrmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(missedclas);

                } else {
                    Log.d("missed_custid2", Dcrdatas.missed_custid);
                    boolean found = false;
                    for (int k = 0; k < HomeActivity.missedstocklist.size(); k++) {
                        if (Dcrdatas.missed_custid.equals(HomeActivity.missedstocklist.get(k).getCall_id())) {
                            HomeActivity.missedstocklist.remove(k);
                            Missedcallsaveclass missedclas = new Missedcallsaveclass(Dcrdatas.missed_custid,
                                    jsonarr.toString(), QStrmap.toString(), Dcrdatas.missedheadid);
                            HomeActivity.missedstocklist.add(missedclas);
                            found = true;
                        }

                    }
                    if (!found) {
                        HomeActivity.missedstocklist.add(new Missedcallsaveclass(Dcrdatas.missed_custid,
                                jsonarr.toString(), QStrmap.toString(), Dcrdatas.missedheadid));
                    }

                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");


            }


        } catch (Exception e) {
            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Unlisted-doctor counterpart of backstock. It uses the same five-element layout, with an
     * UnListed report and empty sample, gift and capture arrays, and keeps the call in
     * HomeActivity.missedunldoclist.
     */
    public void backundoc() {

        try {
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            SQLite db = new SQLite(getActivity());
            Cursor managerc = db.FetchLoginDetails();
            if (managerc.moveToFirst()) {
                curval = managerc.getString(managerc.getColumnIndex("Log_Values"));
            }
            String userid = Shared_Preference_Common.getusernameFromSP(getActivity());
            managerc.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String strDate = dateformat.format(c.getTime());
            String strDate109 = dateformat1.format(c.getTime());
            CustomerMeList = gson.fromJson(curval, type);
            // The date conversion and failure handling match backstock.
            Date dt1 = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String actual_date = new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(dt1);

            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            try {
                JSONArray jsonarr = new JSONArray();
                JSONObject jsonObj11 = new JSONObject();
                JSONObject jsonObj111 = new JSONObject();
                JSONObject jsonObj1111 = new JSONObject();
                JSONObject jsonObj11111 = new JSONObject();
                JSONObject jsonObj111111 = new JSONObject();
                JSONObject unlisted_POB = new JSONObject();
                unlisted_POB.put("UnListed_Doctor_POB", "");
                unlisted_POB.put("Worked_With", "");
                unlisted_POB.put("location", "");
                unlisted_POB.put("geoaddress", "");
                unlisted_POB.put("UnListed_Doc_Meet_Time", "");
                unlisted_POB.put("modified_time","");
                // The customer id goes in uldoctor_code, the key this payload uses for the
                // unlisted doctor.
                unlisted_POB.put("uldoctor_code", Dcrdatas.missed_custid);
                unlisted_POB.put("Activity_Remarks", "");

                JSONObject poB_1 = new JSONObject();
                unlisted_POB.put("f_key", poB_1);
                poB_1.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                JSONObject jsonObj = new JSONObject();
                jsonObj.put("Town_code", Dcrdatas.str_clusterid);
                jsonObj.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonObj.put("username", userid);
                jsonObj.put("app_device_id", "");
                jsonObj.put("Daywise_Remarks", "");
                jsonObj.put("rx", "");
                jsonObj.put("rx_t", "");
                jsonObj.put("rx_t", Dcrdatas.DCRrx);
                jsonObj.put("DataSF", CustomerMeList.get(0).getSFCode());
                jsonObj.put("dcr_activity_date", actual_date);

                JSONArray unlisted_samplearr = new JSONArray();

                JSONArray unlisted_giftarr = new JSONArray();

                JSONArray Activity_Event_Captures = new JSONArray();

                jsonObj11.put("Activity_Report_APP", jsonObj);


                jsonObj111.put("Activity_UnListedDoctor_Report", unlisted_POB);


                jsonObj1111.put("Activity_Unlistedsample_Report", unlisted_samplearr);


                jsonObj11111.put("activity_unlistedGift_Report", unlisted_giftarr);
                jsonObj111111.put("Activity_Event_Captures", Activity_Event_Captures);

                jsonarr.put(jsonObj11);
                jsonarr.put(jsonObj111);
                jsonarr.put(jsonObj1111);
                jsonarr.put(jsonObj11111);
                jsonarr.put(jsonObj111111);

                Map<String, String> QStrmap = new HashMap<>();
                QStrmap.put("axn", "dcr/save");
                QStrmap.put("sfCode", CustomerMeList.get(0).getSFCode());
                QStrmap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QStrmap.put("username", userid);
                System.out.println("Passing Querys" + QStrmap.toString());
                System.out.println("Passing FormData" + jsonarr.toString());


                // An empty list gets this call as its first entry. Otherwise an entry with the
                // same call id is replaced, or the call is added when none matches, with the new
                // one at the end.
                if (HomeActivity.missedunldoclist.size() == 0) {
                    Log.d("missed_custid1", Dcrdatas.missed_custid);
                    Missedcallsaveclass missedclas = new Missedcallsaveclass(Dcrdatas.missed_custid,
                            jsonarr.toString(), QStrmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedunldoclist.add(missedclas);

                } else {
                    Log.d("missed_custid2", Dcrdatas.missed_custid);
                    boolean found = false;
                    for (int k = 0; k < HomeActivity.missedunldoclist.size(); k++) {
                        if (Dcrdatas.missed_custid.equals(HomeActivity.missedunldoclist.get(k).getCall_id())) {
                            HomeActivity.missedunldoclist.remove(k);
                            Missedcallsaveclass missedclas = new Missedcallsaveclass(Dcrdatas.missed_custid,
                                    jsonarr.toString(), QStrmap.toString(), Dcrdatas.missedheadid);
                            HomeActivity.missedunldoclist.add(missedclas);
                            found = true;
                        }

                    }
                    if (!found) {
                        HomeActivity.missedunldoclist.add(new Missedcallsaveclass(Dcrdatas.missed_custid,
                                jsonarr.toString(), QStrmap.toString(), Dcrdatas.missedheadid));
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
                showAlert("Alert", "Cannot process your request..Try again..!");


            }


        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the user's missed dates (vwDCR_MissedDates) behind a non-cancelable progress dialog.
     * Other statuses and failures leave the lists unchanged.
     */
    private void Missed_detail() {
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // SQLite1 is a separate helper instance from the SQLite field and is used only to read
            // the login row.
            SQLite1 = new SQLite(getActivity());

            Cursor managerc = SQLite1.FetchLoginDetails();

            String curval = null;
            if (managerc.moveToFirst()) {
                curval = managerc.getString(managerc.getColumnIndex("Log_Values"));
            }
            managerc.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            List<CustomerMe> customerList = gson.fromJson(curval, type);


            Log.d("CustomerMeListDataSF11", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());

            Call<JsonArray> Callto;
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "table/list");
            QueryString.put("divisionCode", customerList.get(0).getDivisionCode());
            QueryString.put("sfCode", customerList.get(0).getSFCode());
            QueryString.put("rSF", customerList.get(0).getSFCode());
            QueryString.put("orderBy", "");
            JSONObject jsonarr = new JSONObject();
            try {
                jsonarr.put("tableName", "vwDCR_MissedDates");
                jsonarr.put("today", "");
                jsonarr.put("where", "");
                jsonarr.put("or", "");
                jsonarr.put("wt", "");
                jsonarr.put("sfCode", customerList.get(0).getSFCode());
                jsonarr.put("orderBy", "");
                jsonarr.put("divisionCode", customerList.get(0).getDivisionCode());

                Log.d("doctor", jsonarr.toString());


                Callto = apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), QueryString, jsonarr.toString());

                Log.d("edit Request", QueryString + customerList.get(0).getDivisionCode() + "SF0001SF0001demo1");
                Log.d("edit Request", jsonarr.toString());
                Callto.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        if (response.code() == 200 || response.code() == 201) {
                            // On 200 or 201, today is recorded as the last fetch day, which stops
                            // onCreateView from fetching again until tomorrow.
                            Shared_Preference_Common.putMissedDateAPICall(getActivity(),TimeUtils.GetCurrentDateTime("yyyy-MM-dd"));
                            parseJsonDatamisseddate(response.body().toString());
                            // The same JSON is cached both in the "missedate" preference and in
                            // the "missed_dates" master-sync row, the two sources onCreateView
                            // reads when it does not fetch.
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString(Missedate, response.body().toString());
                            editor.commit();
                            insertTable("missed_dates", response.body().toString());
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
                e.printStackTrace();

            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same replace rule as the helper in getdetails: the row for KeyName is deleted when
     * checksfcodekey reports it, then the new text is inserted.
     */
    private void insertTable(String KeyName, String strResponse) {
        Cursor c = SQLite.getAllMasterSyncData(KeyName);
        String nam = DatabaseUtils.dumpCursorToString(c);
        c.close();

        if (nam.length() > 0) {
            if (SQLite.checksfcodekey(KeyName)) {
                SQLite.getDelMasterSyncData(KeyName);
            }
        }
        Cursor c1 = SQLite.getAllMasterSyncData(KeyName);
        System.out.println(KeyName + ":" + strResponse);
        SQLite.insertMasterSyncvalues(KeyName, strResponse);
    }

    /**
     * Checkbox dialog for choosing several clusters. Ticks and unticks arrive through the adapter
     * callbacks into listSelectedclust. Done turns the ticked items into comma-terminated name and
     * id strings.
     */
    public void showalertclust1() {
        Log.d("clust_status", String.valueOf(Clust_status));
        // Unless Clust_status is 1, meaning clusters were just loaded for a chosen headquarters,
        // Clust_list is reloaded from the user's own town master.
        if (Clust_status != 1) {
            String headqua = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (headqua != null && !headqua.isEmpty() && !headqua.equals("null")) {
                parsejsoncluster(headqua);
            } else {
                Clust_list.clear();
                clusterid.clear();
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
        final EditText edittext = dialogView.findViewById(R.id.search_multiple);
        TextView tv_searchheader = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);

        edittext.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        tv_searchheader.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        RecyclerView rv_cluster_mu1 = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);
        // The adapter gets Clust_list itself, so filterclust can change what it shows by refilling
        // that list and notifying.
        muladapter = new Multicheckadapter(Clust_list,getActivity(), new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass reportsSelectedItem) {

                if (reportsSelectedItem != null) {
                    listSelectedclust.add(reportsSelectedItem);


                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass reportsSelectedItem) {

                if (reportsSelectedItem != null) {
                    listSelectedclust.remove(reportsSelectedItem);

                }

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.done), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // When a search text is present, clearing it fires the watcher, which calls
                // filterclust("") and restores the full list. The loop below then sees every
                // cluster, not only the filtered ones.
                edittext.getText().clear();
                strClustID = "";
                strClustName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                // listSelectedclust decides whether anything was picked; the strings come from the
                // checked flags in Clust_list.
                if (listSelectedclust.size() > 0) {
                    String selectedUsersval = "";
                    String selectedUserscode = "";
                    // Ticked "A" (id 1) and "B" (id 2) give names "A,B," and ids "1,2,". The ids
                    // go to Dcrdatas.multicluster and strClustIDnew, and the names go to the
                    // field, str_clusterid and missed_cluster.
                    for (int i = 0; i < Clust_list.size(); i++) {
                        if (Clust_list.get(i).isChecked()) {
                            selectedUsersval = selectedUsersval + (Clust_list.get(i).getStrname()) + ",";
                            Log.d("selectedUsersval", selectedUsersval);
                            selectedUserscode = selectedUserscode + (Clust_list.get(i).getStrid()) + ",";
                            Log.d("selectedUsersval", selectedUserscode);
                            strClustID = selectedUserscode;
                            strClustName = selectedUsersval;
                            et_cluster.setText(strClustName);
                            Dcrdatas.str_clusterid = strClustName;
                            Dcrdatas.multicluster = strClustID;
                            strClustIDnew = strClustID;
                            Dcrdatas.missed_cluster = strClustName;
                        }
                    }
                    // listSelectedClustnew keeps a copy of the selection, and parsejsoncluster
                    // reuses the old checkbox list while it is non-empty.
                    listSelectedClustnew.clear();
                    listSelectedClustnew.addAll(listSelectedclust);

                    for (int j = 0; j < listSelectedclust.size(); j++) {
                        Log.d("listSelectedClustnew", listSelectedclust.get(j).getStrid() + "\n" + listSelectedclust.get(j).getStrname() + "\n" + listSelectedclust.get(j).isChecked());
                    }
                    Log.d("listSelectedClustnew", String.valueOf(listSelectedClustnew.size()));
                } else {
                    // When nothing is ticked, the field and Dcrdatas.multicluster are cleared.
                    et_cluster.setText("");
                    Dcrdatas.multicluster = "";
                }
                dialog.dismiss();
            }
        });

        rv_cluster_mu1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_cluster_mu1.setItemAnimator(new DefaultItemAnimator());
        rv_cluster_mu1.setAdapter(muladapter);

        final AlertDialog alertDialog = builder.create();
        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Every keystroke filters with the whole current text in lower case.
                String text = edittext.getText().toString().toLowerCase(Locale.getDefault());
                filterclust(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        alertDialog.show();
    }

    /**
     * Rebuilds Clust_list from arrayList_clust, keeping names that contain the lowercase text; an
     * empty text restores all of them.
     */
    public void filterclust(String charText) {
        // The kept items are the same objects as in arrayList_clust, so their checked state
        // survives filtering.
        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list.clear();
        if (charText.length() == 0) {
            Clust_list.addAll(arrayList_clust);
        } else {
            for (int i = 0; i < arrayList_clust.size(); i++) {

                if (arrayList_clust.get(i).getStrname().toLowerCase().contains(charText)) {

                    Clust_list.add(arrayList_clust.get(i));

                }
            }

        }
        muladapter.notifyDataSetChanged();
    }

    // Keeps the previous multi-cluster selection while it is still current
    public void parsejsoncluster(String response) {
        Multicheckclass data;
        JSONArray jsonarray = null;
        Log.d("Multicluster1", Dcrdatas.multicluster + "--" + strClustIDnew);
        Log.d("Multicluster2", String.valueOf(listSelectedClustnew.size()));
        Log.d("Multicluster3", String.valueOf(Clust_list_temp.size()));

        // Both strings start empty, so the first call takes this branch and, with no saved
        // selection, parses the response. After Done with ids "1,2,", both equal "1,2,", and the
        // saved items are copied instead of being parsed again.
        if (strClustIDnew.equals(Dcrdatas.multicluster)) {

            if (listSelectedClustnew.size() > 0) {


                Clust_list.clear();
                Clust_listtp.clear();
                for (int i = 0; i < Clust_list_temp.size(); i++) {

                    Log.d("Multicluster4", Clust_list_temp.get(i).getStrid() + "\n" + Clust_list_temp.get(i).getStrname() + "\n" + Clust_list_temp.get(i).isChecked());
                    Log.d("Multicluster4", Clust_list_temp.get(i).getStrid());
                    // Clust_list_temp holds the same objects Clust_list held after the last parse,
                    // so whatever checked state those objects carry is copied into the new items
                    // here.
                    data = new Multicheckclass(Clust_list_temp.get(i).getStrid(), Clust_list_temp.get(i).getStrname(), Clust_list_temp.get(i).isChecked());
                    Clust_list.add(data);
                    Clust_listtp.add(data);

                }
                // The copies become the new saved list and the new unfiltered source for
                // filterclust.
                Clust_list_temp.clear();
                Clust_list_temp.addAll(Clust_list);

                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list);
                Log.d("Multicluster5", Clust_list.toString());
            } else {

                try {
                    jsonarray = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Clust_list.clear();
                Clust_listtp.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject obj = null;
                        try {
                            obj = jsonarray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String id = obj.optString("id");
                        String name = obj.optString("name");

                        // Freshly parsed items start unchecked.
                        data = new Multicheckclass(id, name, false);

                        Clust_list.add(data);
                        Clust_listtp.add(data);


                    }
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);

                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                    Log.d("Multicluster6", Clust_list_temp.toString());


                } else {
                    Clust_list.clear();
                    Clust_listtp.clear();


                }


            }

        } else {

            // When the saved ids differ from Dcrdatas.multicluster, clusters are parsed again and
            // all start unchecked.
            try {
                jsonarray = new JSONArray(response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Clust_list.clear();
            Clust_listtp.clear();
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject obj = null;
                    try {
                        obj = jsonarray.getJSONObject(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String id = obj.optString("id");
                    String name = obj.optString("name");

                    data = new Multicheckclass(id, name, false);

                    Clust_list.add(data);
                    Clust_listtp.add(data);


                }
                Clust_list_temp.clear();
                Clust_list_temp.addAll(Clust_list);

                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list);
                Log.d("Multicluster6", Clust_list_temp.toString());


            } else {
                Clust_list.clear();
                Clust_listtp.clear();


            }


        }
    }

    // Marks the submitted date as done and stores the remaining missed dates
    public void removedata() {
        // The copy lets misseddate_list1 be refilled in the same order while iterating. The
        // objects are shared with misseddate_list, so Status "2" also shows in the dialog's
        // filtered list.
        ArrayList<JSONObject> all_dates = new ArrayList<>(misseddate_list1);
        misseddate_list1.clear();
        for (int i = 0; i < all_dates.size(); i++) {


            JSONObject result = null;
            try {
                result = all_dates.get(i);

                // Every entry whose name equals the submitted date gets Status "2".
                if (Dcrdatas.missed_date.equals(result.getString("name"))) {
                    result.put("Status", "2");

                }
                misseddate_list1.add(result);

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        // After submitting the second date (list_position 1), the first date, whose name is
        // list_firstdate, is left out of what is stored. With [A Status "2", B Status "1"],
        // submitting B stores [B Status "2"]. Submitting A at position 0 stores [A Status "2", B
        // Status "1"]. misseddate_list1 itself keeps the first date; only the stored copy drops
        // it.
        if (Dcrdatas.list_position == 1) {
            misseddate_list2.clear();
            for (int i = 0; i < misseddate_list1.size(); i++) {
                try {
                    JSONObject result = misseddate_list1.get(i);
                    if (!Dcrdatas.list_firstdate.equals(result.getString("name"))) {

                        misseddate_list2.add(result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            Log.d("misseddatelist", misseddate_list1.toString());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // ArrayList.toString of JSONObjects gives "[{...}, {...}]", valid JSON array text that
            // parseJsonDatamisseddate can read back.
            editor.putString(Missedate, misseddate_list2.toString());
            editor.commit();
        } else {
            Log.d("misseddatelist", misseddate_list1.toString());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Missedate, misseddate_list1.toString());
            editor.commit();
        }

    }

    /**
     * Confirmation dialog with texts supplied by the caller. It is not cancelable, so one of its
     * two buttons must be used.
     */
    public void showalertdcr(String type, final String date, String Message, String heading, String btntext1, String btntext2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dailog_edit, null);
        builder.setView(dialogView);
        Button btnok = (Button) dialogView.findViewById(R.id.btn_editmiss);
        Button btncancel = (Button) dialogView.findViewById(R.id.btn_cancelmiss);
        TextView tvtext = (TextView) dialogView.findViewById(R.id.tv_textentry);
        TextView head = (TextView) dialogView.findViewById(R.id.dilog_title);
        tvtext.setText(Message);
        head.setText(heading);
        btnok.setText(btntext1);
        btncancel.setText(btntext2);
        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        // Type "0" deletes the day's report and opens the leave screen after a successful delete.
        // Any other type opens FragmentSwitcherActivity to edit the calls of that date, passed as
        // "seqdate".
        btnok.setOnClickListener(view -> {

            if (type.equalsIgnoreCase("0")) {
                Dcr_delete(date, type);
            } else {
                // Tag id 7 and Intent_value 11 are set before the activity starts, then the stored
                // edit-call counts, selected date and per-category new-call data are reset.
                Dcrdatas dcrval = Dcrdatas.getInstance();
                dcrval.setTagId(7);
                Dcrdatas.Intent_value = 11;
                Intent in = new Intent(getActivity(), FragmentSwitcherActivity.class);
                in.putExtra("seqdate", date);
                startActivity(in);
                Shared_Preference_Common.putEditCallsCount(getActivity(), "");
                Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 0);
                Shared_Preference_Common.putEditCallSelectedDate(getActivity(), "", "", 0);
                Shared_Preference_Common.putDCRDocNewCallsData(getActivity(), "", 0);
                Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), "", 0);
                Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), "", 0);
                Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), "", 0);
                Shared_Preference_Common.putDCRCipNewCallsData(getActivity(), "", 0);
                Shared_Preference_Common.putDCRHosNewCallsData(getActivity(), "", 0);

            }


            alert.cancel();
        });
        btncancel.setOnClickListener(view -> alert.cancel());
        alert.show();
    }

    /**
     * Deletes the report of a date on the server with axn delete_dcr and dcr_dt in yyyy-MM-dd
     * 00:00:00 form. On success, type "7" resubmits through Submit_dcr, and any other type opens
     * the leave screen with a back stack entry.
     */
    public void Dcr_delete(final String date, final String type) {
        try {
            SQLite1 = new SQLite(getActivity());

            Cursor managerc = SQLite1.FetchLoginDetails();

            String curval = null;
            if (managerc.moveToFirst()) {
                curval = managerc.getString(managerc.getColumnIndex("Log_Values"));
            }
            managerc.close();
            Gson gson = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();

            List<CustomerMe> customerList = gson.fromJson(curval, type1);
            // The date text is in dd MMM yyyy form. If it does not parse, dt1 stays null,
            // format1.format throws, and the outer catch shows a toast.
            DateFormat format = new SimpleDateFormat("dd MMM yyyy");
            DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Date dt1 = null;
            try {
                dt1 = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            String Createddate = format1.format(dt1);

            Log.d("CustomerMeListDataSF11", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());

            Call<JsonObject> Callto;
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "delete_dcr");
            QueryString.put("sfCode", customerList.get(0).getSFCode());
            QueryString.put("divisionCode", customerList.get(0).getDivisionCode());
            QueryString.put("dcr_dt", Createddate);


            Callto = apii.getDataAsJObj(AppConfig.getInstance(getActivity()).getBaseurl(), QueryString);
            Log.d("edit Request", QueryString.toString());
            // Without a network only a toast is shown and no request is sent.
            if (isNetworkConnected()) {
                Callto.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            try {
                                JSONObject obj = new JSONObject(response.body().toString());
                                boolean sucess = obj.getBoolean("success");
                                if (sucess) {
                                    // A false "success", another status or a failure only logs, so
                                    // neither resubmission nor leave follows.
                                    if (type.equalsIgnoreCase("7")) {
                                        Submit_dcr();

                                    } else {
                                        Dcrdatas.need_doc = "1";
                                        ApplyLeaveActivity fragobj = new ApplyLeaveActivity();
                                        FragmentManager refresh = getFragmentManager();
                                        FragmentTransaction refresh1 = refresh.beginTransaction();
                                        refresh1.replace(R.id.DCRMain_Frame, fragobj);
                                        refresh1.addToBackStack(null);
                                        refresh1.commit();


                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());
                    }

                });
            } else {
                Toast.makeText(getActivity(), resources.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Options for a day with status "6". The holiday option is hidden, the other confirm button
     * deletes that day and resubmits (Dcr_delete type "7"), and the last button closes the dialog.
     */
    public void showalert_option() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_tp, null);
        builder.setView(dialogView);
        TextView btn_tpyesholi = dialogView.findViewById(R.id.btn_tpyesholi);
        TextView btn_tpyesover = dialogView.findViewById(R.id.btn_tpyesover);
        TextView btn_tpno = dialogView.findViewById(R.id.btn_tpno);
        btn_tpyesholi.setVisibility(View.GONE);


        final AlertDialog alert = builder.create();
        alert.setCancelable(false);
        btn_tpyesholi.setOnClickListener(view -> {
            alert.cancel();
        });
        btn_tpyesover.setOnClickListener(view -> {
            Dcr_delete(Dcrdatas.missed_date, "7");
            alert.cancel();
        });
        btn_tpno.setOnClickListener(view -> {
            alert.cancel();
        });

        alert.show();
    }

    /**
     * Returns the dcr_activity_date of the Activity_Report_APP object in element 0 of a stored
     * call payload, converted to dd-MM-yyyy by getmonthformat. An empty array gives "", and a
     * missing key or non-array text is caught and also gives "".
     */
    public String Dcr_activity_Date(String response) {
        String Status = "";
        try {


            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                JSONObject json = jsonarray.getJSONObject(0);
                JSONObject jsonObjectList = json.getJSONObject("Activity_Report_APP");
                String created_date = jsonObjectList.getString("dcr_activity_date");
                Status = getmonthformat(created_date);


            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Status;
    }

    /**
     * Converts a stored activity date to dd-MM-yyyy. Only the leading "yyyy-MM-dd" part is read,
     * so values with or without a time or milliseconds parse, and trailing text is ignored. A
     * value that does not start with such a date fails to parse and "" is returned.
     */
    public String getmonthformat(String value) {
        String month = "";
        try {
            final String OLD_FORMAT = "yyyy-MM-dd";
            final String NEW_FORMAT = "dd-MM-yyyy";

            Date date = null;
            String currentdate = null;
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
            date = sdf.parse(value);

            sdf = new SimpleDateFormat(NEW_FORMAT);
            currentdate = sdf.format(date);
            month = currentdate;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return month;
    }


}
