/*
 * Lists customers of one kind for a missed date and turns each tick or untick into a queued or
 * withdrawn payload. onCreateView clears selection state kept statically by other DCR screens,
 * reads the user from SQLite and picks a cached master by Dcrdatas.getMissed_intent_id();
 * loadvalues* and parse* methods then refill the static doclist shown by the adapter. Each tick
 * reaches a back* method, which builds a JSON payload and query map and adds or removes a
 * Missedcallsaveclass in a static HomeActivity list keyed by customer id. todaycallListAPI fetches
 * the day's call details, whose SDP values its parsers keep in clust.
 */
package com.melratix.sanmedley.fragment.missed;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import org.json.JSONArray;
import org.json.JSONException;
import android.text.Editable;
import android.text.TextWatcher;
import java.util.Locale;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.text.DateFormat;
import android.app.ProgressDialog;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.retrofit.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.Collections;
import java.util.Comparator;

/**
 * Doctor_list fragment. Holds the shared doctor, chemist, stockist, unlisted
 * and CIP lists with their meeting dates; on resume it clears the selection
 * and product/input state held by other screens.
 *
 * Missed-date DCR picker that lists one customer type from the locally stored masters. Picked and
 * unpicked rows are forwarded to the matching back* handler.
 *
 * Fragment listing doctors for missed calls. Parses JSON lists of doctors, hospitals and
 * clusters into the doctor lists, filters the doctor list by search text, and tracks how
 * many doctors are checked.
 *
 * Fragment whose four methods build "dcr/save" payloads for missed doctor and chemist visits and
 * queue or drop them in HomeActivity's shared lists. The two static fields hold the modified_time
 * written by the last doctor call and the last chemist call; they are shared by every instance and
 * overwritten on each call.
 *
 * Fragment that builds "dcr/save" payloads for missed stockist and unlisted-doctor calls. It
 * queues them in the static lists on HomeActivity, keyed by call id, or drops them from those
 * lists.
 *
 * Fragment callbacks that build a "dcr/save" payload for a visit on the missed date
 * (Dcrdatas.missed_date). An action of "add" queues the payload in one of HomeActivity's static
 * lists; any other action takes the queued entry for that customer back out.
 *
 * Fragment for the missed-doctor list. Its three parsers read one kind of today's call response
 * each, record each row's SDP in clust, and refresh missadapter.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener
    {

    /**
     * Raw Log_Values JSON from the first login row, read once in onCreateView. It stays null when
     * the login table has no row, and Gson is then handed null.
     */
    String curval=null;
    /**
     * Tick counter changed only by this fragment's own doctor_addClass and doctor_removeClass
     * overrides near the end of the class; through enableDisableNext it decides whether tv_Ok is
     * enabled. The anonymous listener given to the adapter does not touch it.
     */
    private int i_doctor_count;
    /**
     * Tick counter raised and lowered by the anonymous adapter listener in onCreateView, one step
     * per tick or untick, kept apart from i_doctor_count.
     */
    int i_doc_count;
    /**
     * Search box; doSearch hooks a TextWatcher to it that calls filter after every edit.
     */
    EditText et_search;

    /**
     * Unfiltered rows of the last parse. Each parse method swaps in a new list holding doclist's
     * contents, and filter rebuilds doclist from it. It starts empty, so a search typed before any
     * parse has run leaves the list empty.
     */
    ArrayList<Doctorlistclass> arrayList = new ArrayList<>();
    RecyclerView rv_doclist;
    /**
     * Built in onCreateView before any load method runs; the parse methods call
     * notifyDataSetChanged on it, so they depend on it being assigned first.
     */
    Misseddoctorlistadapter missadapter;
    /**
     * Filled only by parseJsonDataDoc_single: one "id~name~town_code~town_name~Tlvst" string per
     * matching master row, added before the duplicate check, with doc_listid holding the name at
     * the same index.
     */
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    /**
     * Appended by both CIP parsers in the form "id~name~town code~town name~hospital name", with
     * cip_listid holding the name at the same index. No method in this class clears these two
     * lists, so a second load in the same instance keeps the earlier entries.
     */
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    /**
     * Hospital rows matched by parseJsonDataHosp_single, stored as "id~name~town code~town name";
     * parseJsonDataHosp_Multi turns each entry into an extra row, and hosp_listid keeps the names
     * at the same indices.
     */
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    /**
     * backstock1 loops over clusterid.size() and reads clusterid at each index. Entries are kept
     * in the same order as clustcode.
     */
    ArrayList<String> clusterid = new ArrayList<>();
    /**
     * Emptied by parseJsonDatacipdata; nothing in this class adds to it.
     */
    ArrayList<JSONObject> cip_data = new ArrayList<>();
    /**
     * Town master "id" values filled by parseJsonDataclust, or one empty entry when the town
     * master is missing or has no rows; backstock1 logs its size and contents while looking up
     * clusterid.
     */
    ArrayList<String> clustcode = new ArrayList<>();
    /**
     * Town master "TCodes" values, kept index-aligned with clustcode and clusterid by
     * parseJsonDataclust.
     */
    ArrayList<String> towncode = new ArrayList<>();
    /**
     * SDP values from the today-call parsers, one per response row in response order. The
     * adapter's constructor gets this same object, and the parsers clear and refill it in place
     * before notifying, so the adapter sees the new values without a new list.
     */
    ArrayList<String> clust = new ArrayList<>();
    /**
     * Hospital master rows whose town_code holds the selected cluster or clusters, filled by
     * cipcluster_code. Both CIP parsers resolve each CIP's hospital_code against these rows to
     * find the town code, town name and hospital name.
     */
    ArrayList<JSONObject> ciptowncode = new ArrayList<>();



    /**
     * Dcrdatas singleton fetched in onCreateView; the rest of the class reads Dcrdatas through its
     * static members instead.
     */
    Dcrdatas dcrval;
    /**
     * Login user list parsed in onCreateView; only element 0 is read, for the SF code, division
     * code and designation code.
     */
    List<CustomerMe> CustomerMeList;


    /**
     * These static lists live as long as the process and are shared with other classes; onResume
     * does not clear them, so they keep their contents across resumes.
     * Shared static list given to the adapter. The load methods clear it when a master has no
     * data, so an empty result never shows rows from a previous customer type.
     * Every parse method clears and refills this one list, whichever category is loaded. It is
     * static, so all instances see the same contents.
     * These lists are static, so every instance of this fragment shares them. doclist is cleared
     * and refilled in place, and the adapter is notified after each change. The temp lists hold a
     * snapshot of doclist for each source.
     * Static, so every instance of this fragment and any other class share one list. The parsers
     * read it at the same index as clust.
     */
    public static ArrayList<Doctorlistclass> doclist=new ArrayList<>();
    /**
     * Copy of doclist after a doctor parse: emptied when either doctor parser starts and refilled
     * once the master array has rows.
     */
    public static ArrayList<Doctorlistclass> doclisttempdoc=new ArrayList<>();
    /**
     * Copy of doclist after a chemist parse. Unlike the doctor copy it is emptied only when the
     * master array has rows, so otherwise it keeps the previous chemist result.
     */
    public static ArrayList<Doctorlistclass> doclisttempche=new ArrayList<>();
    /**
     * Copy of doclist after either stockist parse, replaced only when the master array has rows.
     */
    public static ArrayList<Doctorlistclass> doclisttempstock=new ArrayList<>();
    /**
     * Copy of doclist after either unlisted-doctor parse, replaced only when the master array has
     * rows.
     */
    public static ArrayList<Doctorlistclass> doclisttempundoc=new ArrayList<>();
    /**
     * Copy of doclist after either CIP parse, replaced only when the CIP array has rows.
     */
    public static ArrayList<Doctorlistclass> doclisttempcip=new ArrayList<>();
    /**
     * Copy of doclist after either hospital parse, replaced only when the hospital array has rows.
     */
    public static ArrayList<Doctorlistclass> doclisttemphosp=new ArrayList<>();
    /**
     * Rows ticked in the adapter, in tick order: the anonymous listener appends the row on tick
     * and removes the first equal element on untick. The back button copies it into
     * doclisttempcount.
     */
    public static ArrayList<Doctorlistclass> doclisttempdoccount=new ArrayList<>();

    /**
     * Snapshot of doclisttempdoccount taken when the back button is pressed. It is emptied first,
     * so it mirrors the ticks at that moment rather than piling up copies from earlier presses.
     */
    public static ArrayList<Doctorlistclass> doclisttempcount=new ArrayList<>();


    TextView tv_title,tv_Ok;
    ImageView iv_back;
    /**
     * Today's call details; only parseJsonDatatodaycallsdoc appends to it, while the other
     * today-call parsers record just their SDP values in clust.
     */
    public static ArrayList<Todaycalldetailsclass> todaylist=new ArrayList<>();

    /**
     * These static meeting dates are likewise kept across resumes, since onResume does not reset
     * them.
     * str_stockmeetdate:
     * Set to the device's current time ("yyyy-MM-dd HH:mm:ss") each time backstock or backstock1
     * builds a payload. Being static, the value is shared by every instance.
     * str_undocmeetdate:
     * Set the same way as str_stockmeetdate, but by backunldoc.
     * str_cipmeetdate:
     * Static, so the value is shared by every instance. backcip and backhosp both overwrite
     * str_cipmeetdate with the current time.
     */
    public static String str_docmeetdate="",str_chemeetdate="",str_stockmeetdate="",str_undocmeetdate="",str_cipmeetdate="";

    /**
     * Database helper created in onCreateView; getvalues and the login reads depend on it, so they
     * must not run before onCreateView.
     */
    SQLite sqlite;

    /**
     * Runs each time the fragment comes back to the foreground, including right after onCreateView
     * on first show, so part of the reset below repeats. It zeroes counters and empties lists that
     * the doctor, chemist, stockist, unlisted, product, input, event capture and RCPA screens keep
     * statically, and blanks Dcrdatas text fields. It leaves doclist and the HomeActivity missed*
     * queues alone, so ticks and queued payloads made before a pause survive the resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Doctor screen tick counter back to zero; the matching joint-work selection and item
        // lists are emptied next so the count and the lists agree.
        DoctorFragment.i_count=0;

        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();

        //product selected list clear
        HomeActivity.listSelectedproduct1.clear();

        //input list clear
        HomeActivity.listSelectedinput.clear();

        // Same reset for the chemist screen: counter first, then its selected joint-work list and
        // item list.
        ChemistFragment.i_count_che=0;

        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();

        // The product screen counter is numeric, while the input screen counter further down is a
        // String and is reset to an empty string instead of zero.
        DCR_ProductListFragment.count=0;

        // Empties the static image list kept by EventCaptureActivity.
        EventCaptureActivity.imglist.clear();

        DCR_InputListFragment.count="";

        //stockist
        StockistFragment.i_count_stock=0;
        // Stockist selection: the HomeActivity copy and the StockistFragment list are both emptied
        // after the counter, mirroring the doctor and chemist resets.
        HomeActivity.listjointworkSELECTEDsockist.clear();
        StockistFragment.listjointworksockist.clear();

        //unlisted doc
        UnlistedDoctorFragment.i_count_undoc=0;
        // Unlisted-doctor selection, reset the same way as the stockist one.
        HomeActivity.listjointworkSELECTED_undoc.clear();
        UnlistedDoctorFragment.listjointworkundoc.clear();


        TodayCallListDetails.listItemdoc11.clear();

        // Clears the shared call-item list in HomeActivity, then the product count list that
        // TodayCallListDetails keeps.
        HomeActivity.listItemcall.clear();

        TodayCallListDetails.arrprocount.clear();

        // Empties the product working lists and the per-type product count lists for chemist,
        // doctor, stockist and unlisted doctor.
        DCR_ProductListFragment.productlistrxsam.clear();
        DCR_ProductListFragment.productlisttemp.clear();
        DCR_ProductListFragment.Commmonlistproductche_count.clear();
        DCR_ProductListFragment.Commmonlistproductdoc_count.clear();
        DCR_ProductListFragment.Commmonlistproductstock_count.clear();

        // Per-type input count lists. onResume also clears the CIP one, which onCreateView leaves
        // as it is.
        DCR_ProductListFragment.Commmonlistproductundoc_count.clear();
        DCR_InputListFragment.Commmonlistinputdoc_count.clear();
        DCR_InputListFragment.Commmonlistinputche_count.clear();
        DCR_InputListFragment.Commmonlistinputstock_count.clear();
        DCR_InputListFragment.Commmonlistinputundoc_count.clear();
        DCR_InputListFragment.Commmonlistinputcip_count.clear();

        TodayCallListDetails.arrinputcount.clear();


        // Input working lists, mirroring the product ones cleared above.
        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();


        // Blanks the Dcrdatas fields a previous entry may have filled for product, input,
        // feedback, customer, CIP, Rx, geo customer code, RCPA quantity and hospital. DCRPOB and
        // DCRRemarks are blanked only in onCreateView, while rcpaquantity is blanked only here.
        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";
        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRInputname = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRCIPName = "";
        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";
        Dcrdatas.rcpaquantity = "";
        Dcrdatas.hospitalname = "";
        Dcrdatas.hospitalid = "";
        Log.d("DCR","111");

        // Listed product and input lists in HomeActivity, also cleared in onCreateView.
        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();

        // The two RCPA lists and the edit flag are reset in onCreateView as well, but the product
        // selection lists and the Dcrdatas RCPA text fields below are reset only here.
        HomeActivity.rcpalist.clear();
        HomeActivity.rcpalist1.clear();
        Dcrdatas.rcpaeditint=0;
        // Product selection lists used by the RCPA screens, emptied only on resume.
        HomeActivity.selectprod.clear();
        HomeActivity.compprod.clear();
        HomeActivity.singleselects.clear();
         Dcrdatas.rcpachemist = "";
         Dcrdatas.rcpaproduct = "";
         Dcrdatas.rcpadocter = "";
         Dcrdatas.rcpachemistid = "";
         Dcrdatas.rcpaproductid = "";
         Dcrdatas.rcpadocterid = "";
         Dcrdatas.rcpacompname = "";
         Dcrdatas.rcpacompbrand = "";
         // Rcpa_intentmiss is a String flag, reset to "0" rather than emptied like its neighbours.
         Dcrdatas.Rcpa_intentmiss="0";
        // Doc_productcode is blanked in both lifecycle methods.
        Dcrdatas.Doc_productcode="";

    }


    /**
     * Builds the view, resets the shared DCR selection state, reads the logged-in user, wires the
     * list and its tick callbacks, loads the master chosen by Dcrdatas.getMissed_intent_id(), and
     * finally parses the town master. Because the loaders call notifyDataSetChanged, the adapter
     * has to exist before the intent-id branch runs, and the order below keeps that.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.misseddoclist, container, false);
        // Created first, as getvalues and the login read further down both query through it.
        sqlite = new SQLite(getActivity());
        // Hides the host activity's static toolbar; this screen sets its own title in tv_title
        // further down.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // Reset any DCR selection state left over from a previous entry
        DoctorFragment.i_count = 0;
        // The reset below largely mirrors onResume, with the differences noted there.
        // Dcrdatas.DCRrx matters most for this screen: it is written into rx_t by every back*
        // method except backcip and backhosp, so blanking it keeps an earlier entry's Rx out of
        // these payloads.
        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listSelectedproduct1.clear();
        HomeActivity.listSelectedinput.clear();

        ChemistFragment.i_count_che = 0;
        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();

        // As in onResume, the product counter is numeric and the input counter is a String.
        DCR_ProductListFragment.count = 0;
        DCR_InputListFragment.count = "";
        EventCaptureActivity.imglist.clear();

        StockistFragment.i_count_stock = 0;
        HomeActivity.listjointworkSELECTEDsockist.clear();
        StockistFragment.listjointworksockist.clear();

        UnlistedDoctorFragment.i_count_undoc = 0;
        HomeActivity.listjointworkSELECTED_undoc.clear();
        UnlistedDoctorFragment.listjointworkundoc.clear();

        TodayCallListDetails.listItemdoc11.clear();

        // Call items and both RCPA lists go next; the RCPA product selections and text fields are
        // left to onResume.
        HomeActivity.listItemcall.clear();
        HomeActivity.rcpalist.clear();
        HomeActivity.rcpalist1.clear();

        // RCPA edit flag back to its numeric zero.
        Dcrdatas.rcpaeditint = 0;
        TodayCallListDetails.arrprocount.clear();

        DCR_ProductListFragment.productlistrxsam.clear();
        DCR_ProductListFragment.productlisttemp.clear();

        DCR_ProductListFragment.Commmonlistproductche_count.clear();
        DCR_ProductListFragment.Commmonlistproductdoc_count.clear();
        DCR_ProductListFragment.Commmonlistproductstock_count.clear();
        DCR_ProductListFragment.Commmonlistproductundoc_count.clear();

        DCR_InputListFragment.Commmonlistinputdoc_count.clear();
        DCR_InputListFragment.Commmonlistinputche_count.clear();
        DCR_InputListFragment.Commmonlistinputstock_count.clear();
        DCR_InputListFragment.Commmonlistinputundoc_count.clear();

        TodayCallListDetails.arrinputcount.clear();

        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();

        // Product and input text fields blanked before the list is shown.
        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";

        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        // POB and remarks are blanked only here, not in onResume.
        Dcrdatas.DCRPOB = "";
        Dcrdatas.DCRRemarks = "";
        Dcrdatas.DCRInputname = "";

        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRCIPName = "";

        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";
        Dcrdatas.hospitalname = "";
        Dcrdatas.hospitalid = "";
        // Last Dcrdatas field cleared before the views are bound.
        Dcrdatas.Doc_productcode = "";

        Log.d("DCR", "111");

        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();

        Log.d("DCR", "111");

        // Views from the misseddoclist layout: list, back button, search box, OK button and title.
        rv_doclist = (RecyclerView) view.findViewById(R.id.doc_rvdocList);
        iv_back = (ImageView) view.findViewById(R.id.back_btndoclist);
        et_search = (EditText) view.findViewById(R.id.et_missed_search);
        tv_Ok = (TextView) view.findViewById(R.id.doc_tvOk);
        tv_title = (TextView) view.findViewById(R.id.toolbar_titledoclist);

        // The watcher attached here fires only on edits, which happen after this method returns,
        // by which time missadapter and arrayList are set.
        doSearch();
        dcrval = Dcrdatas.getInstance();

        // Intent id: 1 doctor, 2 chemist, 3 stockist, 4 unlisted doctor, 55 CIP and 7 hospital,
        // going by the master and back* method each value selects below; no other value leads to a
        // load.
        String getmis_selected_id = String.valueOf(Dcrdatas.getMissed_intent_id());
        Log.e("Missed_intent_id", getmis_selected_id);

        // Only the first login row is used; with no row curval stays null.
        Cursor cur = sqlite.FetchLoginDetails();
        if (cur.moveToFirst()) {
            curval = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        // The TypeToken subclass keeps the List<CustomerMe> element type for Gson, which erasure
        // would otherwise lose.
        Gson gson = new Gson();
        java.lang.reflect.Type fullName = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, fullName);

        // Reads element 0, so the stored login JSON must hold at least one user.
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        // Back button: snapshots the ticks into doclisttempcount, then replaces the DCRMain_Frame
        // container with Misseddate_dcr without adding to the back stack.
        iv_back.setOnClickListener(view1 -> {
            doclisttempcount.clear();
            doclisttempcount.addAll(doclisttempdoccount);
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Misseddate_dcr()).commit();
        });

        // val is the owner id handed to the adapter: the user's own SF code when the designation
        // code equals MR ignoring case, otherwise Dcrdatas.missed_hqid.
        String val;
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            val = CustomerMeList.get(0).getSFCode();
        } else {
            val = Dcrdatas.missed_hqid;
        }

        // The adapter receives the static doclist object itself, so each clear and add on doclist
        // is what it displays; it also gets the intent id, val and clust. The first listener
        // forwards ticks and unticks to the back* methods; the second callback is an empty lambda.
        missadapter = new Misseddoctorlistadapter(doclist, Dcrdatas.getMissed_intent_id(), val, getActivity(), clust,
                new OnCheckDoctorListener() {
                    @Override
                    public void doctor_addClass(Doctorlistclass doctorlistclass) {

                        // Tick: records the row, then builds and queues a payload for it through
                        // the back* method matching the intent id.
                        doclisttempdoccount.add(doctorlistclass);
                        i_doc_count = i_doc_count + 1;

                        Log.d("doclisttempdoccount1", "added  " + doclisttempdoccount.size() + "  " + doctorlistclass.getStrdocid());
                        // On a tick the name comes from getStrdoc; the untick path below reads
                        // getDocname instead. On untick only the id decides which queued entry
                        // goes, because the remove branch of each back* method does not keep the
                        // payload it builds.
                        String str_docid = doctorlistclass.getStrdocid();
                        String str_docname = doctorlistclass.getStrdoc();
                        String str_clustersname = doctorlistclass.getTownname();
                        String str_clusterid = doctorlistclass.getStrtownid();


                        // Dispatch rule: for ids 1 to 4, a multi_cluster preference of "0" selects
                        // the five-argument variant, which first writes the row's town id into
                        // Dcrdatas.str_clusterid (backstock1 instead looks up a town name), while
                        // any other value selects the four-argument variant that keeps what
                        // Dcrdatas already holds. Example: id 2 with preference "0" calls
                        // backche1. Ids 55 and 7 ignore the preference.
                        if (Dcrdatas.getMissed_intent_id() == 1) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backdoc1("add", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backdoc("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 2) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backche1("add", str_docid, str_docname, str_clusterid, str_clustersname);

                            } else {
                                backche("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 3) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backstock1("add", str_docid, str_docname, str_clusterid, str_clustersname);

                            } else {
                                backstock("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 4) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backunldoc1("add", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backunldoc("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 55) {
                            // CIP ticks pass the town id too, and backcip stores it in
                            // Dcrdatas.str_clusterid.
                            backcip("add", str_docid, str_docname, str_clusterid, str_clustersname);
                        } else if (Dcrdatas.getMissed_intent_id() == 7) {
                            // Hospital ticks pass no town id, so backhosp's Town_code is whatever
                            // Dcrdatas.str_clusterid holds already.
                            backhosp("add", str_docid, str_docname, str_clustersname);
                        }

                    }


                    @Override
                    public void doctor_removeClass(Doctorlistclass doctorlistclass) {
                        // Untick: drops the first element equal to the row from the tick list,
                        // then asks the same back* method with "remove" to take the queued payload
                        // out.
                        doclisttempdoccount.remove(doctorlistclass);
                        i_doc_count = i_doc_count - 1;

                        Log.d("doclisttempdoccount2", "removed" + doclisttempdoccount.size() + " " + doctorlistclass.getStrdocid());
                        String str_docid = doctorlistclass.getStrdocid();
                        String str_clusterid = doctorlistclass.getStrtownid();
                        String str_docname = doctorlistclass.getDocname();
                        String str_clustersname = doctorlistclass.getTownname();
                        // Same routing table as the tick path. Both variants for an id work on the
                        // same HomeActivity list, so an untick reaches the entry whichever variant
                        // queued it.
                        if (Dcrdatas.getMissed_intent_id() == 1) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backdoc1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backdoc("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 2) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backche1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backche("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 3) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backstock1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backstock("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 4) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backunldoc1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backunldoc("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 55) {
                            backcip("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                        } else if (Dcrdatas.getMissed_intent_id() == 7) {
                            backhosp("remove", str_docid, str_docname, str_clustersname);
                        }


                    }
                },
                doctorlistclass -> {
                });


        // Vertical linear layout for the list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        rv_doclist.setLayoutManager(mLayoutManager);
        rv_doclist.setItemAnimator(new DefaultItemAnimator());
        rv_doclist.setAdapter(missadapter);
        // doclist is static, so at this point it may still hold rows from an earlier visit; the
        // load below replaces them.
        missadapter.notifyDataSetChanged();
        // Each branch sets the search hint and title from the caption stored for that customer
        // type, then builds the master key from a prefix plus an owner id: Dcrdatas.missed_hqid
        // when the designation code is not MR, the user's SF code when it is. Example: designation
        // MR with SF code AB1 loads doctor_master_AB1 and passes AB1 on as the check value used
        // for pre-ticking.
        if (Dcrdatas.getMissed_intent_id() == 1) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "doctor_master_" + Dcrdatas.missed_hqid);
                String getval = "doctor_master_" + Dcrdatas.missed_hqid;
                loadvaluesdoc(getval, Dcrdatas.missed_hqid);

            } else {
                Log.d("masters1", "doctor_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "doctor_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesdoc(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 2) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "chemist_master_" + Dcrdatas.missed_hqid);
                String getval = "chemist_master_" + Dcrdatas.missed_hqid;
                loadvaluesche(getval, Dcrdatas.missed_hqid);
            } else {
                Log.d("masters", "chemist_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "chemist_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesche(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 3) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                String getval = "stockist_master_" + Dcrdatas.missed_hqid;
                loadvaluesstock(getval, Dcrdatas.missed_hqid);
            } else {
                String getval = "stockist_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesstock(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 4) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                String getval = "unlisted_doctor_master_" + Dcrdatas.missed_hqid;
                loadvaluesunlist(getval, Dcrdatas.missed_hqid);
            } else {
                String getval = "unlisted_doctor_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesunlist(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 55) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                String getvalhospital = "Hospital_master_" + Dcrdatas.missed_hqid;
                cipcluster_code(getvalhospital);

                String getval = "Cip_master_" + Dcrdatas.missed_hqid;
                loadvaluescip(getval, Dcrdatas.missed_hqid);

            } else {
                String getvalhospital = "Hospital_master_" + CustomerMeList.get(0).getSFCode();
                cipcluster_code(getvalhospital);
                String getval = "Cip_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluescip(getval, Dcrdatas.missed_hqid);
            }
        } else if (Dcrdatas.getMissed_intent_id() == 7) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "Hospital_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "Hospital_master_" + Dcrdatas.missed_hqid;
                loadvalueshospital(getval, Dcrdatas.missed_hqid);
            } else {
                Log.d("masters", "Hospital_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "Hospital_master_" + CustomerMeList.get(0).getSFCode();
                loadvalueshospital(getval, CustomerMeList.get(0).getSFCode());

            }
        }
        // The town master is read under the SF code stored in shared preferences and only after
        // the list load, so the parsers above do not see this fill; backstock1 reads the resulting
        // clusterid list at tick time.
        String a = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        // The text "null" counts as missing, like null and empty.
        if (a != null && !a.isEmpty() && !a.equals("null")) {
            String getvaluesclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            parseJsonDataclust(getvaluesclust);
        } else {
            // Fallback of one empty entry in clustcode and towncode. clusterid stays empty, so
            // backstock1's lookup matches nothing and Dcrdatas.str_clustername keeps its earlier
            // value.
            clustcode.add("");
            towncode.add("");
        }

        return view;
    }

    /**
     * Loads the doctor master stored under key s and parses it; s1 is the check value searched for
     * inside Dcrdatas.missed_selected_dcr_code to pre-tick rows. A missing, empty, "null" or "[]"
     * value empties doclist and shows a not-found toast built from the doctor caption.
     */
    public void loadvaluesdoc(String s, String s1) {
        String strdoc = getvalues(s);
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null") && !strdoc.equalsIgnoreCase("[]")) {
            Log.d("strdoc", strdoc);
            // multi_cluster "0" routes to the parser that filters by Dcrdatas.tpdoctor or
            // Dcrdatas.multicluster; any other value routes to the one that filters by a single
            // cluster id.
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataDoc_Multi(strdoc, Dcrdatas.getMissed_intent_id(), s1);
            } else {
                parseJsonDataDoc_single(strdoc, Dcrdatas.getMissed_intent_id(), s1);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " "
                    + Shared_Preference_Common.getDrCapFromSP(getActivity()) + " "
                    + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist counterpart of loadvaluesdoc with the same four missing-value guards and the same
     * preference rule; the toast uses the chemist caption.
     */
    public void loadvaluesche(String s, String s1) {
        String strche = getvalues(s);
        if (strche != null && !strche.isEmpty() && !strche.equals("null") && !strche.equalsIgnoreCase("[]")) {
            Log.d("strdoc", strche);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatache_Multi(strche, Dcrdatas.getMissed_intent_id(), s1);
            } else {
                parseJsonDatache_single(strche, Dcrdatas.getMissed_intent_id(), s1);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " "
                    + Shared_Preference_Common.getChmCapFromSP(getActivity()) + " "
                    + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stockist counterpart. Both stockist parsers ignore town_code, so the preference only picks
     * which of two loops with the same effect runs.
     */
    public void loadvaluesstock(String s, String s1) {
        String strstk = getvalues(s);
        if (strstk != null && !strstk.isEmpty() && !strstk.equals("null") && !strstk.equalsIgnoreCase("[]")) {
            Log.d("strdoc", strstk);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataStk_Multi(strstk, Dcrdatas.getMissed_intent_id(), s1);
            } else {
                parseJsonDataStk_single(strstk, Dcrdatas.getMissed_intent_id(), s1);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " "
                    + Shared_Preference_Common.getStkCapFromSP(getActivity()) + " "
                    + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlisted-doctor counterpart. The condition is written the other way round, but the mapping
     * is the same: "0" goes to the Multi parser, anything else to the single one.
     */
    public void loadvaluesunlist(String key_name, String check) {
        String strdoc = getvalues(key_name);
        Log.d("strdoc", String.valueOf(strdoc));
        if ((strdoc != null) && (!strdoc.isEmpty()) && (!strdoc.equals("null") && (!strdoc.equalsIgnoreCase("[]")))) {

            if (!Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataUnlisted_single(strdoc, Dcrdatas.getMissed_intent_id(), check);
            } else {
                parseJsonDataUnlisted_Multi(strdoc, Dcrdatas.getMissed_intent_id(), check);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                            Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CIP loader. Unlike the doctor, chemist, stockist and unlisted loaders it does not treat "[]"
     * as missing: an empty array reaches the parser, which empties doclist, refreshes the adapter
     * and shows the not-found toast itself.
     */
    public void loadvaluescip(String key_name, String check) {
        String strcip = getvalues(key_name);
        if ((strcip != null) && (!strcip.isEmpty()) && (!strcip.equals("null"))) {

            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataCip_Multi(strcip, Dcrdatas.getMissed_intent_id(), check);
            } else {
                parseJsonDataCip_single(strcip, Dcrdatas.getMissed_intent_id(), check);
            }
        } else {
                doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                            Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads a raw value by key and, when present and not "null", hands it to parseJsonDatacipdata,
     * which stores the text in Dcrdatas.strcipdata without parsing it.
     */
    private void loadvaluescipdata(String strcipData) {
        String strdoccipdata = getvalues(strcipData);
        if ((strdoccipdata != null) && (!strdoccipdata.isEmpty()) && (!strdoccipdata.equals("null"))) {

            parseJsonDatacipdata(strdoccipdata);
        }
    }

    /**
     * Filters the hospital master stored under code into ciptowncode and returns 0 on every path.
     * A row is kept when its town_code holds one of the comma-separated clusters in
     * Dcrdatas.multicluster or, when that is empty, Dcrdatas.str_clusterid. Invalid JSON is logged
     * and leaves ciptowncode as it was, since the clear comes after the parse.
     */
    public int cipcluster_code(String code) {
        String strcipcluster = getvalues(code);

        if ((strcipcluster != null) && (!strcipcluster.isEmpty() && (!strcipcluster.equals("null")))) {
            JSONArray jsonarray = null;
            try {
                jsonarray = new JSONArray(strcipcluster);
                ciptowncode.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsOnjectCip = jsonarray.getJSONObject(i);

                        String town_code = jsOnjectCip.optString("town_code");

                        // A non-empty multicluster wins over str_clusterid. Each listed cluster is
                        // tested on its own, so a row whose town_code holds two listed clusters is
                        // added twice.
                        if (!Dcrdatas.multicluster.equalsIgnoreCase("")) {
                            String[] sp_multi = Dcrdatas.multicluster.split(",");
                            for (String strmul : sp_multi) {

                                // Commas are wrapped around both sides so only whole codes match.
                                // Example: town_code "T1,T12" becomes ",T1,T12,"; cluster T1 looks
                                // for ",T1," and matches, while cluster T2 looks for ",T2," and
                                // does not, although "T12" contains "T2".
                                if (("," + town_code + ",").contains("," + strmul + ",")) {
                                    ciptowncode.add(jsOnjectCip);
                                }
                            }
                        } else {
                            // Single-cluster case: the same whole-code test against
                            // Dcrdatas.str_clusterid.
                            if (("," + town_code + ",").contains("," + Dcrdatas.str_clusterid + ",")) {
                                ciptowncode.add(jsOnjectCip);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return 0;

    }

    /**
     * Stores the raw CIP data text in Dcrdatas.strcipdata and empties cip_data.
     */
    private void parseJsonDatacipdata(String strcSip) {
        cip_data.clear();
        Dcrdatas.strcipdata = "";
        Dcrdatas.strcipdata = strcSip;
    }

    /**
     * Hospital loader; like loadvaluescip it lets "[]" through to the parser, which then shows the
     * toast.
     */
    public void loadvalueshospital(String key_name, String check) {
        String strcip = getvalues(key_name);
        if ((strcip != null) && (!strcip.isEmpty()) && (!strcip.equals("null"))) {

            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataHosp_Multi(strcip, Dcrdatas.getMissed_intent_id(), check);
            } else {
                parseJsonDataHosp_single(strcip, Dcrdatas.getMissed_intent_id(), check);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                            Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Returns the stored master sync value for the key, or null when there is no row.
    public String getvalues(String key_name) {
        // Returns null when no row exists for the key; callers also treat "" and the text "null"
        // as missing.
        String str = null;
        // Looks up the master sync row by key and reads the Master_Sync_Values column of the first
        // row.
        Cursor Getvalue = sqlite.getAllMasterSyncData(key_name);
        if (Getvalue.moveToFirst()) {
            str = Getvalue.getString(Getvalue.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", key_name);
        }

        // Closed on both paths before returning, so no cursor is left open.
        Getvalue.close();
        return str;
    }

    /**
     * Fills doclist with doctors from the master whose town_code holds the relevant cluster:
     * Dcrdatas.missed_clustid when the designation code is not MR, Dcrdatas.str_clusterid when it
     * is. index and check, joined with the id, form the key searched for in
     * missed_selected_dcr_code to set each row's tick. Rows keep master order and repeated ids are
     * dropped.
     */
    private void parseJsonDataDoc_single(String strDoctor, int index, String check) {
        try {

            // Any exception, including a JSONException from a missing Product_Code, ends in the
            // catch below with the rows added so far and without the copy, refresh or toast.
            JSONArray jsonarray = new JSONArray(strDoctor);
            // doclist and the doctor copy are emptied before rows are read, so the next refresh
            // shows only this parse.
            doclist.clear();
            doclisttempdoc.clear();
            // Ids already added, each followed by a comma, used to drop repeats of the same
            // doctor.
            StringBuilder sbdoclist = new StringBuilder();
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String town_code = jsOnjectdoc.optString("town_code");
                    // The cluster compared depends on the designation code: missed_clustid for
                    // designations other than MR, str_clusterid for MR.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        // Whole-code match as in cipcluster_code: ",T1,T12," contains ",T1," but
                        // not ",T2,".
                        if (("," + town_code + ",").contains("," + Dcrdatas.missed_clustid + ",")) {

                            String id = jsOnjectdoc.optString("id");
                            String name = jsOnjectdoc.optString("name");
                            String town_name = jsOnjectdoc.optString("town_name");
                            String TLVST = jsOnjectdoc.optString("Tlvst");

                            String Dr_mapprod = "";
                            // Product_Code is read with getString only when the mapping preference
                            // is "0"; getString throws when the key is absent, unlike the
                            // optString reads above, which give an empty string.
                            if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                                Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                            }

                            // The tilde-joined record goes into doc_list before the duplicate
                            // check, so doc_list gets one entry per matching master row even when
                            // doclist gets one per id.
                            String str = id + "~" + name + "~" + town_code + "~" + town_name + "~" + TLVST;
                            doc_list.add(str);
                            doc_listid.add(name);
                            // Example: with sbdoclist "D1,D2," and id D2, ",D1,D2," contains
                            // ",D2,", so the row is skipped.
                            if (!(("," + sbdoclist).contains("," + id + ","))) {
                                // Tick state: the selection code is prefixed with ";" and searched
                                // for ";id~index~check~". Example: with code
                                // "D2~1~AB1~x;D5~1~AB1~y", id D5, index 1 and check AB1, the
                                // search for ";D5~1~AB1~" succeeds and the row starts ticked.
                                Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                        index + "~" + check + "~");
                                Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, TLVST,
                                        Dr_mapprod, IsChecked);
                                doclist.add(doclistt);
                                sbdoclist.append(id).append(",");
                            }
                        }
                    } else {
                        // MR branch: identical row building, but the cluster compared is
                        // Dcrdatas.str_clusterid.
                        if (("," + town_code + ",").contains("," + Dcrdatas.str_clusterid + ",")) {

                            String id = jsOnjectdoc.optString("id");
                            String name = jsOnjectdoc.optString("name");
                            String town_name = jsOnjectdoc.optString("town_name");
                            String TLVST = jsOnjectdoc.optString("Tlvst");

                            String Dr_mapprod = "";
                            if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                                Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                            }

                            String str = id + "~" + name + "~" + town_code + "~" + town_name + "~" + TLVST;
                            doc_list.add(str);
                            doc_listid.add(name);
                            if (!(("," + sbdoclist).contains("," + id + ","))) {
                                Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                        index + "~" + check + "~");
                                Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, TLVST,
                                        Dr_mapprod, IsChecked);
                                doclist.add(doclistt);
                                sbdoclist.append(id).append(",");
                            }
                        }
                    }

                }

                // Copy taken before arrayList below; both hold the same row objects as doclist.
                doclisttempdoc.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");

            }else{
                doclist.clear();
            }

            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            // The toast appears both when the master has no rows and when none match the cluster.
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getDrCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Multi-cluster doctor parser. When Dcrdatas.tpdoctor lists ids, only those doctors are shown,
     * whatever their town; otherwise a doctor is shown when its town_code holds any cluster listed
     * in Dcrdatas.multicluster. Tick state and duplicate dropping work as in the single parser.
     * Only JSONException is caught here.
     */
    private void parseJsonDataDoc_Multi(String strDoctor, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strDoctor);
            doclist.clear();
            doclisttempdoc.clear();
            // Records the cluster set in use in Dcrdatas.strclusteridnew.
            Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
            StringBuilder sbdoclist = new StringBuilder();
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);
                    String str_Docid = jsOnjectdoc.optString("id");

                    // tpdoctor takes precedence: a non-empty value skips the cluster test
                    // entirely.
                    if (!Dcrdatas.tpdoctor.equals("")) {
                        String[] sp_tpdoc = Dcrdatas.tpdoctor.split(",");
                        Log.d("rrtrr", String.valueOf(sp_tpdoc.length));
                        for (String strTp : sp_tpdoc) {
                            // Whole-id match. Example: for id D12, entry D1 tests ",D12," for
                            // ",D1," and fails, entry D12 matches, so a partial id does not pull
                            // in a longer one.
                            if (("," + str_Docid + ",").contains("," + strTp + ",")) {

                                String id = jsOnjectdoc.optString("id");
                                String name = jsOnjectdoc.optString("name");
                                String town_code = jsOnjectdoc.optString("town_code");
                                String town_name = jsOnjectdoc.optString("town_name");
                                String TLVST = jsOnjectdoc.optString("Tlvst");

                                String Dr_mapprod = "";
                                if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                                    Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                                }

                                // The sbdoclist check keeps a doctor once even when tpdoctor
                                // repeats its id.
                                if (!(("," + sbdoclist).contains("," + id + ","))) {
                                    Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                            index + "~" + check + "~");

                                    Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code,
                                            town_name, TLVST, Dr_mapprod, IsChecked);
                                    doclist.add(doclistt);
                                    sbdoclist.append(id).append(",");
                                }
                            }
                        }
                    } else {

                        String id = jsOnjectdoc.optString("id");
                        String name = jsOnjectdoc.optString("name");
                        String town_code = jsOnjectdoc.optString("town_code");
                        String town_name = jsOnjectdoc.optString("town_name");
                        String TLVST = jsOnjectdoc.optString("Tlvst");

                        String Dr_mapprod = "";
                        if (Shared_Preference_Common.getDr_mappingproduct_Need(getActivity()).equalsIgnoreCase("0")) {
                            Dr_mapprod = jsOnjectdoc.getString("Product_Code");
                        }
                        // Each listed cluster is tested separately, and sbdoclist keeps a doctor
                        // matching two clusters from being added twice. With an empty
                        // multicluster, split yields one empty string and the test looks for ",,",
                        // so only rows with an empty town_code, or an empty segment in it, pass.
                        String[] wla = Dcrdatas.multicluster.split(",");
                        for (String strwla : wla) {

                            if (("," + town_code + ",").contains("," + strwla + ",")) {
                                if (!(("," + sbdoclist).contains("," + id + ","))) {
                                    Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                            index + "~" + check + "~");
                                    Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code,
                                            town_name, TLVST, Dr_mapprod, IsChecked);
                                    doclist.add(doclistt);
                                    sbdoclist.append(id).append(",");
                                }
                            }
                        }
                    }
                }
                // Unlike the single parser, this one leaves the refresh to the common code below.
                doclisttempdoc.addAll(doclist);
                Log.d("doclist", doclist.size() + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getDrCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Other runtime exceptions are not caught here, whereas the single parser catches
            // Exception.
            e.printStackTrace();
        }
    }

    /**
     * Chemist rows whose town_code holds Dcrdatas.str_clusterid, with repeated ids dropped and
     * Tlvst and product code left empty.
     */
    private void parseJsonDatache_single(String strChe, int index, String check) {
        try {

            JSONArray jsonarray = new JSONArray(strChe);
            doclist.clear();
            StringBuilder sbdoclist = new StringBuilder();
            Log.d("111", "111");
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String town_code = jsOnjectdoc.optString("town_code");
                    // Whole-code test against the current single cluster; the designation code
                    // plays no part for chemists.
                    if (("," + town_code + ",").contains("," + Dcrdatas.str_clusterid + ",")) {

                        String id = jsOnjectdoc.optString("id");
                        String name = jsOnjectdoc.optString("name");
                        String town_name = jsOnjectdoc.optString("town_name");

                        if (!(("," + sbdoclist).contains("," + id + ","))) {
                            Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                    index + "~" + check + "~");
                            Doctorlistclass doclisttt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                    "", IsChecked);
                            doclist.add(doclisttt);
                            sbdoclist.append(id).append(",");
                        }
                    }
                }

                // Copy replaced only when the master array had rows.
                doclisttempche.clear();
                doclisttempche.addAll(doclist);
                missadapter.notifyDataSetChanged();
            }

            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chemist rows whose town_code holds any cluster in Dcrdatas.multicluster, deduplicated by id
     * across clusters.
     */
    private void parseJsonDatache_Multi(String strChe, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strChe);
            doclist.clear();
            // Copy, refresh and toast all sit inside this branch. loadvaluesche does not pass
            // "[]", so a call from it normally reaches this branch.
            if (jsonarray.length() > 0) {
                StringBuilder sbdoclist = new StringBuilder();

                // The cluster list is split once before the loop, whereas the other Multi parsers
                // split it again for every row.
                String[] spcluster = Dcrdatas.multicluster.split(",");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);
                    String town_code = jsOnjectdoc.optString("town_code");
                    for (String strcluster : spcluster) {

                        if (("," + town_code + ",").contains("," + strcluster + ",")) {

                            String id = jsOnjectdoc.optString("id");
                            String name = jsOnjectdoc.optString("name");
                            String town_name = jsOnjectdoc.optString("town_name");

                            if (!(("," + sbdoclist).contains("," + id + ","))) {
                                Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).contains(";" + id + "~" +
                                        index + "~" + check + "~");

                                Doctorlistclass doclisttt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                        "", IsChecked);
                                doclist.add(doclisttt);
                                sbdoclist.append(id).append(",");
                            }
                        }
                    }
                }

                doclisttempche.clear();
                doclisttempche.addAll(doclist);

                arrayList = new ArrayList<>();
                arrayList.addAll(doclist);
                missadapter.notifyDataSetChanged();
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                    Shared_Preference_Common.getChmCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds every stockist in the master, whatever its town_code, with repeated ids dropped;
     * parseJsonDataStk_Multi does the same.
     */
    private void parseJsonDataStk_single(String strStk, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strStk);
            doclist.clear();
            // Comma-terminated ids seen so far. Example: with tempList "S1,S2," and id S1,
            // ",S1,S2," contains ",S1,", so the row is skipped.
            String tempList = "";
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String id = jsOnjectdoc.optString("id");
                    String name = jsOnjectdoc.optString("name");
                    String town_code = jsOnjectdoc.optString("town_code");
                    String town_name = jsOnjectdoc.optString("town_name");

                    if (!(("," + tempList).indexOf("," + id + ",") >= 0)) {
                        // indexOf(...) > -1 is the same test as contains in the other parsers.
                        Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + id + "~" +
                                index + "~" + check + "~") > -1;
                        Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                "", IsChecked);
                        doclist.add(doclistt);
                        tempList = tempList + id + ",";
                    }
                }

                doclisttempstock.clear();
                doclisttempstock.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getStkCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same loop as parseJsonDataStk_single: no cluster filter is applied in either variant, and
     * only JSONException is caught here.
     */
    private void parseJsonDataStk_Multi(String strStk, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strStk);
            doclist.clear();
            String tempList = "";
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String id = jsOnjectdoc.optString("id");
                    String name = jsOnjectdoc.optString("name");
                    String town_code = jsOnjectdoc.optString("town_code");
                    String town_name = jsOnjectdoc.optString("town_name");


                    if (!(("," + tempList).indexOf("," + id + ",") >= 0)) {
                        Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + id + "~" +
                                index + "~" + check + "~") > -1;
                        Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                "", IsChecked);
                        doclist.add(doclistt);
                        tempList = tempList + id + ",";
                    }
                }

                doclisttempstock.clear();
                doclisttempstock.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");

            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getStkCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlisted doctors whose town_code holds Dcrdatas.str_clusterid, deduplicated by id.
     */
    private void parseJsonDataUnlisted_single(String strUnlisted, int index, String check) {
        try {
            JSONArray jsonarray = new JSONArray(strUnlisted);
            doclist.clear();
            String tempList = "";
            if (jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsOnjectdoc = jsonarray.getJSONObject(i);

                    String town_code = jsOnjectdoc.optString("town_code");
                    // Whole-code test written with indexOf; equivalent to the contains tests
                    // elsewhere.
                    if (("," + town_code + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                        String id = jsOnjectdoc.optString("id");
                        String name = jsOnjectdoc.optString("name");
                        String town_name = jsOnjectdoc.optString("town_name");

                        if (!(("," + tempList).indexOf("," + id + ",") >= 0)) {
                            Boolean IsChecked = (";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + id + "~" +
                                    index + "~" + check + "~") > -1;
                            Doctorlistclass doclistt = new Doctorlistclass(name, id, "", town_code, town_name, "",
                                    "", IsChecked);
                            doclist.add(doclistt);
                            tempList = tempList + id + ",";
                        }
                    }
                }

                doclisttempundoc.clear();
                doclisttempundoc.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", doclist.size() + "  ");
            }

            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {

                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " +
                                Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + getResources().getString(R.string.found),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlisted doctors whose town_code holds any cluster in Dcrdatas.multicluster. sdpos and
     * subPosition play the part of index and check in the other parsers and feed the same tick
     * lookup.
     */
    private void parseJsonDataUnlisted_Multi(final String response, final int sdpos, String subPosition ) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();
            String str_memid = "";

            if (jsonArray.length() > 0) {

                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject jsonObject_cip = jsonArray.getJSONObject(j);
                    String town_code = jsonObject_cip.optString("town_code");
                    // Split again for every row; the result is the same each time.
                    String[] str_town_code = Dcrdatas.multicluster.split(",");

                    for (int l = 0; l < str_town_code.length; l++) {


                        if (("," + town_code + ",").indexOf("," + str_town_code[l] + ",") > -1) {


                            String user_code = jsonObject_cip.optString("id");
                            String doctorname_cip = jsonObject_cip.optString("name");
                            String clustname_cip = jsonObject_cip.optString("town_name");


                            // each doctor is added only once, even when several clusters match
                            if (("," + str_memid).indexOf("," + user_code + ",") < 0) {

                                boolean Isselected = false;
                                // Tick key ";id~sdpos~subPosition~", as in the other parsers.
                                if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                    Isselected = true;
                                } else {
                                    Isselected = false;
                                }

                                Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code, "", "" + town_code, clustname_cip, "", "", Isselected);

                                doclist.add(doctorlistclass);

                                str_memid = str_memid + user_code + ",";
                            }
                        }
                    }
                }

                doclisttempundoc.clear();
                doclisttempundoc.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            // arrayList must be a separate copy. filter clears doclist and refills it from
            // arrayList, so sharing one list would empty both.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CIP rows linked to hospitals in ciptowncode, so cipcluster_code must have filled it. A
     * hospital_code with commas is split and each part compared with hospital ids ignoring case,
     * taking town and hospital names from the matching hospital row. A code without commas uses a
     * whole-code match, takes the hospital name from the CIP row, and builds a different tick key.
     * Rows are deduplicated by CIP id; each match still goes to cip_list.
     */
    private void parseJsonDataCip_single(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();


            if (jsonArray.length() > 0) {

                // Records the single cluster in Dcrdatas.strclusteridnew, only when the array has
                // rows.
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                String str_memco_id = "";

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String hospital_code = jsonObject.optString("hospital_code");


                    // A CIP with an empty hospital_code is skipped.
                    if (!hospital_code.equalsIgnoreCase("")) {
                        // Several hospitals: each split code is looked up in ciptowncode, and the
                        // first matching hospital decides the row's town and hospital name, since
                        // later matches hit the duplicate check.
                        if (hospital_code.contains(",")) {
                            String[] str_shosp_code = hospital_code.split(",");
                            if (str_shosp_code.length > 0) {
                                for (int l = 0; l < str_shosp_code.length; l++) {
                                    for (int k = 0; k < ciptowncode.size(); k++) {

                                        JSONObject jsonObject_hosp_code = ciptowncode.get(k);
                                        String user_code_hos = jsonObject_hosp_code.optString("id");
                                        String hosp_name = jsonObject_hosp_code.optString("name");

                                        // Exact id comparison ignoring case, not the comma-wrapped
                                        // test used in the other branch.
                                        if (user_code_hos.equalsIgnoreCase(str_shosp_code[l])) {

                                            String user_code_cip = jsonObject.optString("id");
                                            String doctorname_cip = jsonObject.optString("name");
                                            String clustname_cip = jsonObject_hosp_code.optString("town_name");
                                            String clustercode_cip = jsonObject_hosp_code.optString("town_code");

                                            // cip_list gets an entry for each hospital match,
                                            // before the duplicate check on the CIP id.
                                            cip_list.add(user_code_cip + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + hosp_name);

                                            cip_listid.add(doctorname_cip);

                                            // Example: str_memco_id "C1,C4," with id C4 finds
                                            // ",C4," and skips the row.
                                            if (("," + str_memco_id).indexOf("," + user_code_cip + ",") < 0) {

                                                boolean Isselected = false;
                                                if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code_cip + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                                    Isselected = true;
                                                } else {
                                                    Isselected = false;
                                                }

                                                Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code_cip, "", "" + clustercode_cip, clustname_cip, "", hosp_name, Isselected);

                                                doclist.add(doctorlistclass);

                                                str_memco_id = str_memco_id + user_code_cip + ",";

                                            }
                                        }
                                    }
                                }
                            }


                        } else {

                            // One hospital code: each ciptowncode row is tested with the
                            // comma-wrapped whole-code match against its id.
                            for (int k = 0; k < ciptowncode.size(); k++) {


                                JSONObject jsonObject_cip = ciptowncode.get(k);
                                String town_code = jsonObject_cip.optString("id");
                                if (("," + hospital_code + ",").indexOf("," + town_code + ",") > -1) {


                                    String user_code = jsonObject.optString("id");
                                    String doctorname_cip = jsonObject.optString("name");
                                    String clustname_cip = jsonObject_cip.optString("town_name");
                                    String clustercode_cip = jsonObject_cip.optString("town_code");
                                    // SF_Code of the matched hospital row feeds the tick key in
                                    // this branch only.
                                    String sfcode = jsonObject_cip.optString("SF_Code");
                                    String str_hosp_name = "";

                                    // An empty hospital_name in the CIP row is shown as "-".
                                    if (jsonObject.optString("hospital_name").equalsIgnoreCase("")) {

                                        str_hosp_name = "-";

                                    } else {
                                        str_hosp_name = jsonObject.optString("hospital_name");
                                    }

                                    cip_list.add(user_code + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + str_hosp_name);

                                    cip_listid.add(doctorname_cip);

                                    if (("," + str_memco_id).indexOf("," + user_code + ",") < 0) {

                                        boolean Isselected = false;
                                        // Here the key is ";id~sdpos~SF_Code~town code", built
                                        // from the hospital row rather than from subPosition, with
                                        // no trailing tilde.
                                        if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code + "~" + sdpos + "~" + sfcode + "~" + clustercode_cip) > -1) {

                                            Isselected = true;
                                        } else {
                                            Isselected = false;
                                        }

                                        Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code, "", clustercode_cip, clustname_cip, "", str_hosp_name, Isselected);

                                        doclist.add(doctorlistclass);

                                        str_memco_id = str_memco_id + user_code + ",";
                                    }
                                }

                            }
                        }


                    }


                }

                doclisttempcip.clear();
                doclisttempcip.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);

            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-cluster CIP parser in two passes: the first walks each CIP and hospital link and
     * appends matches to cip_list; the second turns each cip_list entry into a row. Unlike the
     * single variant, rows are not deduplicated by CIP id, and every row uses the
     * ";id~sdpos~subPosition~" key.
     */
    private void parseJsonDataCip_Multi(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();

            if (jsonArray.length() > 0) {

                // Dcrdatas.str_clusterid is recorded in strclusteridnew here, as in the single
                // variant.
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String hospital_code = jsonObject.optString("hospital_code");


                    if (!hospital_code.equalsIgnoreCase("")) {
                        // Same hospital resolution as parseJsonDataCip_single, but this pass only
                        // records cip_list entries; rows are built afterwards.
                        if (hospital_code.contains(",")) {
                            String[] str_shosp_code = hospital_code.split(",");
                            if (str_shosp_code.length > 0) {
                                for (int l = 0; l < str_shosp_code.length; l++) {
                                    for (int k = 0; k < ciptowncode.size(); k++) {

                                        JSONObject jsonObject_hosp_code = ciptowncode.get(k);
                                        String user_code_hos = jsonObject_hosp_code.optString("id");
                                        String hosp_name = jsonObject_hosp_code.optString("name");

                                        if (user_code_hos.equalsIgnoreCase(str_shosp_code[l])) {

                                            String user_code_cip = jsonObject.optString("id");
                                            String doctorname_cip = jsonObject.optString("name");
                                            String clustname_cip = jsonObject_hosp_code.optString("town_name");
                                            String clustercode_cip = jsonObject_hosp_code.optString("town_code");

                                            cip_list.add(user_code_cip + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + hosp_name);

                                            cip_listid.add(doctorname_cip);
                                        }


                                    }
                                }
                            }


                        } else {

                            for (int k = 0; k < ciptowncode.size(); k++) {


                                JSONObject jsonObject_cip = ciptowncode.get(k);

                                // One hospital code, comma-wrapped whole-code match against each
                                // hospital id.
                                if (("," + hospital_code + ",").contains("," + jsonObject_cip.optString("id") + ",")) {


                                    String user_code = jsonObject.optString("id");
                                    String doctorname_cip = jsonObject.optString("name");
                                    String clustname_cip = jsonObject_cip.optString("town_name");
                                    String clustercode_cip = jsonObject_cip.optString("town_code");
                                    // Empty hospital name shows as "-", the same rule as in the
                                    // single parser.
                                    String str_hosp_name = jsonObject.optString("hospital_name").equalsIgnoreCase("") ? "-"
                                            : jsonObject.optString("hospital_name");
                                    cip_list.add(user_code + "~" + doctorname_cip + "~" + clustercode_cip + "~" + clustname_cip + "~" + str_hosp_name);

                                    cip_listid.add(doctorname_cip);
                                }

                            }
                        }


                    }


                }

                // entries are "id~name~town code~town name~hospital name"
                for (int i = 0; i < cip_list.size(); i++) {
                    String[] strcip_list = cip_list.get(i).split("~");

                    boolean Isselected = false;
                    // Tick key from the id at index 0 with sdpos and subPosition.
                    if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + strcip_list[0] + "~" + sdpos + "~" + subPosition + "~") > -1
                    ) {

                        Isselected = true;
                    } else {
                        Isselected = false;
                    }

                    // The hospital name from index 4 goes into the constructor position where the
                    // doctor parsers pass the mapped product code.
                    Doctorlistclass doctorlistclass = new Doctorlistclass("" + strcip_list[1], "" + strcip_list[0], "", "" + strcip_list[2], strcip_list[3], "", strcip_list[4], Isselected);

                    doclist.add(doctorlistclass);

                }

                doclisttempcip.clear();
                doclisttempcip.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);

            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hospitals whose town_code holds Dcrdatas.str_clusterid, deduplicated by id. Each match also
     * goes to hosp_list, which parseJsonDataHosp_Multi reads.
     */
    private void parseJsonDataHosp_single(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();
            String str_memid = "";
            if (jsonArray.length() > 0) {


                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject object = jsonArray.getJSONObject(j);


                    String str_town_code = object.optString("town_code");


                    // Whole-code test against the single current cluster.
                    if (("," + str_town_code + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {

                        String user_code_cip = object.optString("id");

                        String doctorname_cip = object.optString("name");
                        String clustname_cip = object.optString("town_name");


                        // Recorded before the duplicate check, so a repeated id adds to hosp_list
                        // but not to doclist.
                        hosp_list.add(user_code_cip + "~" + doctorname_cip + "~" + str_town_code + "~" + clustname_cip);

                        hosp_listid.add(doctorname_cip);


                        if (("," + str_memid).indexOf("," + user_code_cip + ",") < 0) {

                            boolean Isselected = false;
                            if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code_cip + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                Isselected = true;
                            } else {
                                Isselected = false;
                            }

                            Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code_cip, "", "" + str_town_code, clustname_cip, "", "", Isselected);

                            doclist.add(doctorlistclass);

                            str_memid = str_memid + user_code_cip + ",";
                        }


                    }


                }

                doclisttemphosp.clear();
                doclisttemphosp.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Hospitals whose town_code holds any cluster in Dcrdatas.multicluster, deduplicated by id;
     * after the loop, a row is appended for each entry of hosp_list, without a duplicate check.
     */
    private void parseJsonDataHosp_Multi(final String response, final int sdpos, String subPosition) {

        try {
            JSONArray jsonArray = new JSONArray(response);
            doclist.clear();
            String str_memid = "";
            if (jsonArray.length() > 0) {


                // Records Dcrdatas.str_clusterid in strclusteridnew when the array has rows.
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;

                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject object = jsonArray.getJSONObject(j);


                    String str_town_code = object.optString("town_code");
                    // Split per row; an empty multicluster yields one empty string and matches
                    // only rows with an empty town_code segment.
                    String[] strclusttemp = Dcrdatas.multicluster.split(",");

                    for (int l = 0; l < strclusttemp.length; l++) {


                        if (("," + str_town_code + ",").indexOf("," + strclusttemp[l] + ",") > -1) {

                            String user_code_cip = object.optString("id");

                            String doctorname_cip = object.optString("name");
                            String clustname_cip = object.optString("town_name");


                            if (("," + str_memid).indexOf("," + user_code_cip + ",") < 0) {


                                boolean Isselected = false;
                                if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + user_code_cip + "~" + sdpos + "~" + subPosition + "~") > -1) {

                                    Isselected = true;
                                } else {
                                    Isselected = false;
                                }

                                Doctorlistclass doctorlistclass = new Doctorlistclass("" + doctorname_cip, "" + user_code_cip, "", "" + str_town_code, clustname_cip, "", "", Isselected);

                                doclist.add(doctorlistclass);

                                str_memid = str_memid + user_code_cip + ",";
                            }
                        }
                    }

                }

                // entries are "id~name~town code~town name"
                for (int j = 0; j < hosp_list.size(); j++) {
                    String[] strdoctemp = hosp_list.get(j).split("~");

                    boolean Isselected = false;
                    if ((";" + Dcrdatas.missed_selected_dcr_code).indexOf(";" + strdoctemp[0] + "~" + sdpos + "~" + subPosition + "~") > -1) {

                        Isselected = true;
                    } else {
                        Isselected = false;
                    }

                    // Rows from hosp_list carry no product or hospital field, like the rows built
                    // in the loop above.
                    Doctorlistclass doctorlistclass = new Doctorlistclass("" + strdoctemp[1], "" + strdoctemp[0], "", "" + strdoctemp[2], strdoctemp[3], "", "", Isselected);

                    doclist.add(doctorlistclass);
                }

                doclisttemphosp.clear();
                doclisttemphosp.addAll(doclist);
                missadapter.notifyDataSetChanged();
                Log.d("doclist", String.valueOf(doclist.size()) + "  ");
            }


            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Attaches the search watcher; only afterTextChanged does work, the other two callbacks are
     * empty.
     */
    private void doSearch() {

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text at this point.
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);

                Log.d("Printlog", "example log");
            }
        });
    }

    /**
     * Rebuilds doclist from arrayList: every row for empty text, otherwise rows whose getStrdoc
     * name contains the text, ignoring case. The rows are the same objects, so their tick state
     * survives filtering. Example: "ten" keeps a row named "Row Ten" and drops "Row Nine".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Emptied in place, since the adapter holds this very list object.
        doclist.clear();

        if (charText.length() == 0) {
            doclist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                // toLowerCase() uses the default locale, matching how charText was lower-cased.
                if (arrayList.get(i).getStrdoc().toLowerCase()
                        .contains(charText)) {
                    doclist.add(arrayList.get(i));
                }
            }
        }
        // One refresh covers both the full and the filtered case.
        missadapter.notifyDataSetChanged();
    }

    /**
     * Fragment's own tick callback: counts up and refreshes tv_Ok.
     */
    @Override
    public void doctor_addClass(Doctorlistclass doctorproductclass) {
        i_doctor_count = i_doctor_count + 1;
        Log.e("Checked doc", "docter checked" + i_doctor_count);
        enableDisableNext();

    }

    /**
     * A null row is ignored, so the counter falls only for real rows.
     */
    @Override
    public void doctor_removeClass(Doctorlistclass doctorproductclass) {

        if (doctorproductclass != null) {

            i_doctor_count = i_doctor_count - 1;
            enableDisableNext();

            Log.e("UNChecked doc", "docter unchecked" + i_doctor_count);
        }

    }

    /**
     * OK is enabled for a count of one or more. Example: two ticks and three unticks give -1,
     * which keeps it disabled.
     */
    private void enableDisableNext() {
        if (i_doctor_count > 0) {
            tv_Ok.setEnabled(true);
        } else {
            tv_Ok.setEnabled(false);
        }
    }

    /**
     * Fills three index-aligned lists from the town master: id into clustcode, TCodes into
     * towncode, name into clusterid. An empty array adds one empty entry to clustcode and towncode
     * only. Invalid JSON is logged by the inner catch and leaves the lists as they were; other
     * exceptions reach the outer catch, which shows a toast.
     */
    private void parseJsonDataclust(String response) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(response);
                clustcode.clear();
                towncode.clear();
                clusterid.clear();
                if (jsonarray.length() > 0) {

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // optString gives an empty string for a missing key, so each row adds
                        // exactly one entry to each list and the three stay aligned.
                        String code = jsonobject.optString("TCodes");
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        clustcode.add(id);
                        towncode.add(code);
                        clusterid.add(name);
                    }
                } else {
                    clustcode.add("");
                    towncode.add("");
                }


            } catch (JSONException e) {
                // The lists are cleared only after the text parses, so a bad value leaves the
                // previous entries in place.
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Only exceptions other than JSONException reach this handler.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Builds the save payload for a missed doctor visit and queues it in HomeActivity,
    // or removes the queued entry for the doctor when doc_state is not "add".
    public void backdoc(String doc_state, String custid, String custname, String clusters_name) {

        // Failures outside the inner JSON block, such as a ParseException from missed_date, skip
        // queueing and show a toast with the exception message.
        try {

            // Town name stored in Dcrdatas; the Town_code written below comes from
            // Dcrdatas.str_clusterid, which this variant does not set.
            Dcrdatas.str_clustersname = clusters_name;
            Log.d("dswa", "daaaaac");
            SQLite sqLite = new SQLite(getActivity());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final SimpleDateFormat sddmyformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            Log.d("USERNAME", username);

            // The login row is read again here rather than reusing CustomerMeList, so the SF and
            // division codes come from the value stored at tick time.
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            sddmyformat.format(regularCalendar.getTime());
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            // Converts Dcrdatas.missed_date from the dd MMM yyyy pattern into yyyy-MM-dd followed
            // by a zero time; digits, colons and dots are not pattern letters, so "00:00:00.000"
            // is copied as is.
            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            // Parsing uses Locale.ENGLISH, so the month must be an English abbreviation whatever
            // the device language.
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed", formatedate_missed);
            // Device time when the payload is built, written as modified_time. The parse above
            // runs first, so a bad missed_date leaves str_docmeetdate unchanged.
            str_docmeetdate = sddtformat.format(regularCalendar.getTime());
            try {
                Log.d("Commmonlistinput", "input");
                // Six single-key wrapper objects are appended to one array in a fixed order:
                // activity, doctor report, samples, inputs, event captures, dynamic activity.
                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();

                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Doctor_POB", "");
                array_userdoctorchild.put("doctor_code", custid);
                array_userdoctorchild.put("doctor_name", custname);
                array_userdoctorchild.put("hospital_code", "");
                array_userdoctorchild.put("hospital_name", "");
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("Tlvst", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                // Doc_Meet_Time is the missed date at midnight, while modified_time is the moment
                // of the tick.
                array_userdoctorchild.put("Doc_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_docmeetdate);
                array_userdoctorchild.put("nextVisitDate", "");
                array_userdoctorchild.put("Activity_Remarks", "");
                array_userdoctorchild.put("RCPAEntry", new JSONArray());


                // Activity section: town from Dcrdatas.str_clusterid, work type id and name from
                // Dcrdatas, Rx from Dcrdatas.DCRrx, and the missed date again as
                // dcr_activity_date. This variant writes no DcrHQ key; backdoc1 does.
                JSONObject array_userdoctor_act = new JSONObject();
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("Worktype_name", Dcrdatas.missed_worktype);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                // Sample, input and event sections go out as empty arrays, and
                // Dynamic_Activity_App as an empty string.
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Doctor_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_Sample_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Input_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);


                // Query map kept with the payload: action dcr/save, SF and division codes from the
                // login, username from shared preferences, and Head_id only when
                // Dcrdatas.missedheadid is non-empty.
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                System.out.println("Passing Querys" + Strmap.toString());
                System.out.println("Passing FormData" + array_userdoctorparent.toString());
                // Add appends a new entry holding the customer id as call id, the array text, the
                // map text and the head id; a second tick on the same id adds a second entry.
                // Remove scans misseddoclist for an entry whose call id equals custid and deletes
                // it.
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    // Strmap is stored as HashMap.toString() text, "{key=value, ...}" with no
                    // fixed key order.
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.misseddoclist.add(missed_callsave);
                } else {
                    for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                        if (custid.equals(HomeActivity.misseddoclist.get(i).getCall_id())) {
                            HomeActivity.misseddoclist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Doctor variant for the multi-cluster preference "0": sets Dcrdatas.str_clusterid and
     * str_clustersname from the ticked row first, so Town_code is that row's own town, and adds
     * DcrHQ from Dcrdatas.missed_hqid to the activity section. Otherwise the payload, date
     * handling and queueing match backdoc.
     */
    public void backdoc1(String doc_state, String custid, String custname, String clusterid, String clusters_name) {
        try {
            Log.d("dswa", "daaaaac");
            Dcrdatas.str_clusterid = clusterid;
            Dcrdatas.str_clustersname = clusters_name;
            SQLite sqLite = new SQLite(getActivity());
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", username);
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed", formatedate_missed);

            // Set after the missed-date parse, as in backdoc.
            str_docmeetdate = sddtformat.format(regularCalendar.getTime());
            try {
                Log.d("Commmonlistinput", "input");
                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();
                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Doctor_POB", "");
                array_userdoctorchild.put("doctor_code", custid);
                array_userdoctorchild.put("doctor_name", custname);
                array_userdoctorchild.put("hospital_code", "");
                array_userdoctorchild.put("hospital_name", "");
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("Tlvst", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Doc_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_docmeetdate);
                array_userdoctorchild.put("nextVisitDate", "");
                array_userdoctorchild.put("Activity_Remarks", "");
                array_userdoctorchild.put("RCPAEntry", new JSONArray());
                JSONObject array_userdoctor_act = new JSONObject();
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("Worktype_name", Dcrdatas.missed_worktype);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                // Among the doctor methods, DcrHQ appears only in this variant.
                array_userdoctor_act.put("DcrHQ", Dcrdatas.missed_hqid);
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Doctor_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_Sample_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Input_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                System.out.println("Passing Querys" + Strmap);
                System.out.println("Passing FormData" + array_userdoctorparent);

                // Same add and remove handling as backdoc, on HomeActivity.misseddoclist.
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.misseddoclist.add(missed_callsave);
                } else {
                    for (int i = 0; i < HomeActivity.misseddoclist.size(); i++) {
                        if (custid.equals(HomeActivity.misseddoclist.get(i).getCall_id())) {
                            HomeActivity.misseddoclist.remove(i);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist payload for a tick or untick, queued in HomeActivity.missedchelist. Its sections are
     * activity, chemist report, POB report, chemist samples, event captures and dynamic activity;
     * the activity section carries DcrHQ but no Worktype_name. Town_code is read from
     * Dcrdatas.str_clusterid, which this variant leaves as it is.
     */
    public void backche(String doc_state, String custid, String custname, String clusters_name) {
        try {
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final SimpleDateFormat sddmyformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            Dcrdatas.str_clustersname = clusters_name;
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite sqLite = new SQLite(getActivity());
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());

            // Unlike the doctor methods, the meeting time is stored before missed_date is parsed,
            // so it is updated even when that parse fails.
            str_chemeetdate = sddtformat.format(regularCalendar.getTime());
            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);
            try {

                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();

                JSONObject array_userdoctorchild = new JSONObject();
                // Chemist section keys: Chemist_POB, chemist_code and chemist_name, with
                // Chm_Meet_Time for the missed date at midnight.
                array_userdoctorchild.put("Chemist_POB", "");
                array_userdoctorchild.put("chemist_code", custid);
                array_userdoctorchild.put("chemist_name", custname);
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Chm_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_chemeetdate);
                array_userdoctorchild.put("Activity_Remarks", "");
                // f_key is put before its content is added; JSONObject keeps the reference, so the
                // Activity_Report_Code added next still appears when the array is turned into
                // text.
                JSONObject array_childkey = new JSONObject();
                array_userdoctorchild.put("f_key", array_childkey);
                array_childkey.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject array_userdoctor_act = new JSONObject();
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("DcrHQ", Dcrdatas.missed_hqid);
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                // Section order for chemists: report second, then POB, then the chemist sample
                // section.
                array_userdoctorchildone.put("Activity_Chemist_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_POB_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Chm_Sample_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                Log.d("array_doc input", array_userdoctorparent.toString());
                Log.d("QStrmap input", Strmap.toString());

                // Same add and remove handling as the doctor methods, on the chemist queue.
                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(missed_callsave);
                } else {
                    for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                        if (custid.equals(HomeActivity.missedchelist.get(i).getCall_id())) {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist variant for preference "0": writes the row's town id and name to Dcrdatas first and
     * adds an empty RCPAEntry array to the chemist section; otherwise as backche.
     */
    public void backche1(String doc_state, String custid, String custname, String clusterid, String clusters_name) {
        try {
            final Calendar regularCalendar = Calendar.getInstance();
            SimpleDateFormat sddtformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            final SimpleDateFormat sddmyformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            Dcrdatas.str_clusterid = clusterid;
            Dcrdatas.str_clustersname = clusters_name;
            final String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite sqLite = new SQLite(getActivity());
            Cursor c = sqLite.FetchLoginDetails();
            String strlog = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = gson.fromJson(strlog, type);
            Log.d("CustomerMeListDataSF", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            str_chemeetdate = sddtformat.format(regularCalendar.getTime());
            SimpleDateFormat s_format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date1 = s_format.parse(Dcrdatas.missed_date);
            SimpleDateFormat second_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = second_format.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);
            try {
                JSONArray array_userdoctorparent = new JSONArray();
                JSONObject array_userdoctor_actchild = new JSONObject();
                JSONObject array_userdoctorchildone = new JSONObject();
                JSONObject array_userdoctor_samplechild = new JSONObject();
                JSONObject array_userchilddocinput = new JSONObject();
                JSONObject array_userdoctor_eventchield = new JSONObject();
                JSONObject array_userdoctor_child_annual_data = new JSONObject();

                JSONObject array_userdoctorchild = new JSONObject();
                array_userdoctorchild.put("Chemist_POB", "");
                array_userdoctorchild.put("chemist_code", custid);
                array_userdoctorchild.put("chemist_name", custname);
                array_userdoctorchild.put("Worked_With", "");
                array_userdoctorchild.put("location", ":");
                array_userdoctorchild.put("geoaddress", "");
                array_userdoctorchild.put("Chm_Meet_Time", formatedate_missed);
                array_userdoctorchild.put("modified_time", str_chemeetdate);
                array_userdoctorchild.put("Activity_Remarks", "");
                JSONObject array_childkey = new JSONObject();
                array_userdoctorchild.put("f_key", array_childkey);
                array_childkey.put("Activity_Report_Code", "Activity_Report_APP");
                // Of the two chemist methods, only this one includes RCPAEntry.
                array_userdoctorchild.put("RCPAEntry", new JSONArray());
                JSONObject array_userdoctor_act = new JSONObject();
                array_userdoctor_act.put("Town_code", Dcrdatas.str_clusterid);
                array_userdoctor_act.put("Town_name", clusters_name);
                array_userdoctor_act.put("Worktype_code", Dcrdatas.str_worktypeid);
                array_userdoctor_act.put("username", username);
                array_userdoctor_act.put("app_device_id", "");
                array_userdoctor_act.put("Daywise_Remarks", "");
                array_userdoctor_act.put("rx", "");
                array_userdoctor_act.put("nrx_t", "");
                array_userdoctor_act.put("rx_t", Dcrdatas.DCRrx);
                array_userdoctor_act.put("DataSF", CustomerMeListData.get(0).getSFCode());
                array_userdoctor_act.put("DcrHQ", Dcrdatas.missed_hqid);
                array_userdoctor_act.put("dcr_activity_date", formatedate_missed);
                JSONArray sampleentry_array = new JSONArray();
                JSONArray array_userdoctor_input = new JSONArray();
                JSONArray array_eventinput = new JSONArray();
                array_userdoctor_actchild.put("Activity_Report_APP", array_userdoctor_act);
                array_userdoctorchildone.put("Activity_Chemist_Report", array_userdoctorchild);
                array_userdoctor_samplechild.put("Activity_POB_Report", sampleentry_array);
                array_userchilddocinput.put("Activity_Chm_Sample_Report", array_userdoctor_input);
                array_userdoctor_eventchield.put("Activity_Event_Captures", array_eventinput);
                array_userdoctor_child_annual_data.put("Dynamic_Activity_App", "");
                array_userdoctorparent.put(array_userdoctor_actchild);
                array_userdoctorparent.put(array_userdoctorchildone);
                array_userdoctorparent.put(array_userdoctor_samplechild);
                array_userdoctorparent.put(array_userchilddocinput);
                array_userdoctorparent.put(array_userdoctor_eventchield);
                array_userdoctorparent.put(array_userdoctor_child_annual_data);
                Map<String, Object> Strmap = new HashMap<>();
                Strmap.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    Strmap.put("Head_id", Dcrdatas.missedheadid);
                }
                Strmap.put("sfCode", CustomerMeListData.get(0).getSFCode());
                Strmap.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                Strmap.put("username", username);
                Log.d("array_doc input", array_userdoctorparent.toString());
                Log.d("QStrmap input", Strmap.toString());

                if (doc_state.equals("add")) {
                    Log.d("missed_custid1", custid);
                    Missedcallsaveclass missed_callsave = new Missedcallsaveclass(custid, array_userdoctorparent.toString(), Strmap.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(missed_callsave);
                } else {
                    for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                        if (custid.equals(HomeActivity.missedchelist.get(i).getCall_id())) {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stockist payload for a tick or untick, queued in HomeActivity.missedstocklist. falg is the
     * action, str_stockcode the stockist id and call id, str_missed1 the name and str_music the
     * town name. Town_code comes from Dcrdatas.str_clustername, so it reflects whatever backstock1
     * or other code last stored there.
     */
    public void backstock(String falg, String str_stockcode, String str_missed1, String str_music) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            // Only the town name is written to Dcrdatas here.
            Dcrdatas.str_clustersname = str_music;
            SQLite dbsql = new SQLite(getActivity());
            Cursor c_Details = dbsql.FetchLoginDetails();
            String LOGdetails = null;

            String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            // Login JSON from the first row only, as elsewhere.
            if (c_Details.moveToFirst()) {
                LOGdetails = c_Details.getString(c_Details
                        .getColumnIndex("Log_Values"));
            }

            c_Details.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            // This local list shadows the CustomerMeList field; the field is not touched.
            List<CustomerMe> CustomerMeList = null;
            CustomerMeList = (List<CustomerMe>) gson.fromJson(LOGdetails,
                    type);

            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            String meetAt;
            meetAt = df1.format(calendar.getTime());
            // Meeting time kept in the static field before missed_date is parsed.
            str_stockmeetdate = meetAt;
            df2.format(calendar.getTime());

            // Same dd MMM yyyy to zero-time conversion as the doctor methods, through DateFormat
            // references.
            DateFormat input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat output = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            Date d = input.parse(Dcrdatas.missed_date);
            String formatedate_missed = output.format(d);
            Log.d("formatedate_missed1", formatedate_missed);

            String QryStock = "";

            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject dcr_activity_info = new JSONObject();
                JSONObject lstdoctorfeedbkInput = new JSONObject();
                JSONObject primarysample = new JSONObject();
                JSONObject Dynamic_Activity_info = new JSONObject();
                JSONObject eventCaptures = new JSONObject();
                JSONObject dynamicActivity = new JSONObject();
                JSONObject activeReportinput = new JSONObject();
                // Stockist section with f_key pointing at Activity_Report_APP, like the chemist
                // payload.
                activeReportinput.put("Stockist_POB", "");
                activeReportinput.put("stockist_code", str_stockcode);
                activeReportinput.put("stockist_name", str_missed1);
                activeReportinput.put("Worked_With", "");
                activeReportinput.put("location", ":");
                activeReportinput.put("geoaddress", "");
                activeReportinput.put("Stk_Meet_Time", formatedate_missed);
                activeReportinput.put("modified_time", meetAt);
                activeReportinput.put("Activity_Remarks", "");

                JSONObject fKeyObject = new JSONObject();
                activeReportinput.put("f_key", fKeyObject);
                fKeyObject.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcraddInput = new JSONObject();
                // Town_code is Dcrdatas.str_clustername, set by backstock1's lookup or by other
                // code.
                dcraddInput.put("Town_code", Dcrdatas.str_clustername);
                dcraddInput.put("Town_name", str_music);

                dcraddInput.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcraddInput.put("username", username);
                dcraddInput.put("app_device_id", "");
                dcraddInput.put("Daywise_Remarks", "");
                dcraddInput.put("rx", "");
                dcraddInput.put("nrx_t", "");
                dcraddInput.put("rx_t", Dcrdatas.DCRrx);
                dcraddInput.put("DataSF", CustomerMeList.get(0).getSFCode());
                dcraddInput.put("DcrHQ", Dcrdatas.missed_hqid);
                dcraddInput.put("dcr_activity_date", formatedate_missed);

                JSONArray primarysampleArray = new JSONArray();
                JSONArray lstdoctorfeedbkArray = new JSONArray();
                JSONArray eventCapturesArray = new JSONArray();
                dcr_activity_info.put("Activity_Report_APP", dcraddInput);
                lstdoctorfeedbkInput.put("Activity_Stockist_Report", activeReportinput);
                primarysample.put("Activity_Stk_POB_Report", primarysampleArray);
                Dynamic_Activity_info.put("Activity_Stk_Sample_Report", lstdoctorfeedbkArray);
                eventCaptures.put("Activity_Event_Captures", eventCapturesArray);
                dynamicActivity.put("Dynamic_Activity_App", "");
                jsonArray.put(dcr_activity_info);
                jsonArray.put(lstdoctorfeedbkInput);
                jsonArray.put(primarysample);
                jsonArray.put(Dynamic_Activity_info);
                jsonArray.put(eventCaptures);
                jsonArray.put(dynamicActivity);
                // Query map typed Map<String, String>, stored as its toString text like the doctor
                // map.
                final Map<String, String> Qry = new HashMap<>();
                QryStock = "dcr/save";
                Qry.put("axn", QryStock);
                if (!Dcrdatas.missedheadid.equals("")) {
                    Qry.put("Head_id", Dcrdatas.missedheadid);
                }
                Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
                Qry.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qry.put("username", username);

                Log.d("array_stock input", jsonArray.toString());
                Log.d("QStrmap inputstock", Qry.toString());
                // Queue the missed call for saving, or drop it from the pending list
                if (falg.equals("add")) {
                    // Same add and remove handling as the other back* methods, on the stockist
                    // queue.
                    Log.d("missed_custid1", str_stockcode);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(str_stockcode, jsonArray.toString(), Qry.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(missedcallsaveclass);

                } else {
                    for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                        if (str_stockcode.equals(HomeActivity.missedstocklist.get(i).getCall_id())) {
                            HomeActivity.missedstocklist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {

            // If showing the toast fails, a second toast is tried with the new exception's
            // message; an exception from that attempt is not caught here.
            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception batt) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + batt.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Stockist variant for preference "0". custid carries the row's town id; it is compared,
     * ignoring case, with each clusterid entry (town master names), and a match is copied to
     * Dcrdatas.str_clustername, which becomes Town_code. With no match the earlier value stays.
     * Unlike the other five-argument variants it leaves Dcrdatas.str_clusterid as it is.
     */
    public void backstock1(String falg, String str_stockcode, String str_missed1, String custid, String str_music) {

        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            Log.d("clustid", custid);
            Log.d("clustid", String.valueOf(clustcode.size()));
            Log.d("clustid", clustcode.toString());
            Dcrdatas.str_clustersname = str_music;
            // The whole list is scanned and the stored value takes the list's own spelling.
            // Example: custid "east" against entries "North" and "EAST" sets str_clustername to
            // "EAST".
            for (int i = 0; i < clusterid.size(); i++) {
                if (custid.equalsIgnoreCase(clusterid.get(i))) {
                    Log.d("clustid", clusterid.get(i));
                    Dcrdatas.str_clustername = clusterid.get(i);

                }
            }
            SQLite dbsql = new SQLite(getActivity());
            Cursor c_Details = dbsql.FetchLoginDetails();
            String LOGdetails = null;

            String username = Shared_Preference_Common.getusernameFromSP(getActivity());

            if (c_Details.moveToFirst()) {
                LOGdetails = c_Details.getString(c_Details
                        .getColumnIndex("Log_Values"));
            }

            c_Details.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            List<CustomerMe> CustomerMeList = null;
            CustomerMeList = (List<CustomerMe>) gson.fromJson(LOGdetails,
                    type);

            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            String meetAt;
            meetAt = df1.format(calendar.getTime());
            // Meeting time recorded before the date parse, as in backstock.
            str_stockmeetdate = meetAt;

            DateFormat input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat output = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            Date d = input.parse(Dcrdatas.missed_date);
            String formatedate_missed = output.format(d);
            Log.d("formatedate_missed1", formatedate_missed);

            String QryStock = "";

            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject dcr_activity_info = new JSONObject();
                JSONObject lstdoctorfeedbkInput = new JSONObject();
                JSONObject primarysample = new JSONObject();
                JSONObject Dynamic_Activity_info = new JSONObject();
                JSONObject eventCaptures = new JSONObject();
                JSONObject dynamicActivity = new JSONObject();
                JSONObject activeReportinput = new JSONObject();
                activeReportinput.put("Stockist_POB", "");
                activeReportinput.put("stockist_code", str_stockcode);
                activeReportinput.put("stockist_name", str_missed1);
                activeReportinput.put("Worked_With", "");
                activeReportinput.put("location", ":");
                activeReportinput.put("geoaddress", "");
                activeReportinput.put("Stk_Meet_Time", formatedate_missed);
                activeReportinput.put("modified_time", meetAt);
                activeReportinput.put("Activity_Remarks", "");

                JSONObject fKeyObject = new JSONObject();
                activeReportinput.put("f_key", fKeyObject);
                fKeyObject.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcraddInput = new JSONObject();
                // Town_code from the lookup above, not from Dcrdatas.str_clusterid.
                dcraddInput.put("Town_code", Dcrdatas.str_clustername);
                dcraddInput.put("Town_name", str_music);

                dcraddInput.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcraddInput.put("username", username);
                dcraddInput.put("app_device_id", "");
                dcraddInput.put("Daywise_Remarks", "");
                dcraddInput.put("rx", "");
                dcraddInput.put("nrx_t", "");
                dcraddInput.put("rx_t", Dcrdatas.DCRrx);
                dcraddInput.put("DataSF", CustomerMeList.get(0).getSFCode());
                dcraddInput.put("DcrHQ", Dcrdatas.missed_hqid);
                dcraddInput.put("dcr_activity_date", formatedate_missed);

                JSONArray primarysampleArray = new JSONArray();
                JSONArray lstdoctorfeedbkArray = new JSONArray();
                JSONArray eventCapturesArray = new JSONArray();
                dcr_activity_info.put("Activity_Report_APP", dcraddInput);
                lstdoctorfeedbkInput.put("Activity_Stockist_Report", activeReportinput);
                primarysample.put("Activity_Stk_POB_Report", primarysampleArray);
                Dynamic_Activity_info.put("Activity_Stk_Sample_Report", lstdoctorfeedbkArray);
                eventCaptures.put("Activity_Event_Captures", eventCapturesArray);
                dynamicActivity.put("Dynamic_Activity_App", "");
                jsonArray.put(dcr_activity_info);
                jsonArray.put(lstdoctorfeedbkInput);
                jsonArray.put(primarysample);
                jsonArray.put(Dynamic_Activity_info);
                jsonArray.put(eventCaptures);
                jsonArray.put(dynamicActivity);
                final Map<String, String> Qry = new HashMap<>();
                QryStock = "dcr/save";
                Qry.put("axn", QryStock);
                if (!Dcrdatas.missedheadid.equals("")) {
                    Qry.put("Head_id", Dcrdatas.missedheadid);
                }
                Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
                Qry.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qry.put("username", username);

                Log.d("array_stock input", jsonArray.toString());
                Log.d("QStrmap inputstock", Qry.toString());
                // Queue the missed call for saving, or drop it from the pending list
                if (falg.equals("add")) {
                    Log.d("missed_custid1", str_stockcode);
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(str_stockcode, jsonArray.toString(), Qry.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(missedcallsaveclass);

                } else {
                    for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                        if (str_stockcode.equals(HomeActivity.missedstocklist.get(i).getCall_id())) {
                            HomeActivity.missedstocklist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }
        } catch (Exception e) {

            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception batt) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + batt.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Unlisted-doctor payload for the four-argument path, queued in HomeActivity.missedunldoclist.
     * str_docname is written as uldoctor_code and is the call id, str_docuction becomes
     * uldoctor_name, str_music the town name. Sections: activity, unlisted doctor report, samples,
     * gifts, event captures, dynamic activity.
     */
    public void backunldoc(String falg, String str_docname, String str_docuction, String str_music) {

        try {
            Dcrdatas.str_clustersname = str_music;
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            SQLite dbsql = new SQLite(getActivity());
            Cursor c_Details = dbsql.FetchLoginDetails();
            String LOGdetails = null;
            // username starts null and is read from shared preferences after the cursor check.
            String username = null;

            if (c_Details.moveToFirst()) {
                LOGdetails = c_Details.getString(c_Details
                        .getColumnIndex("Log_Values"));
            }

            username = Shared_Preference_Common.getusernameFromSP(getActivity());

            c_Details.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String meetAt;
            meetAt = df1.format(calendar.getTime());
            // Meeting time recorded before missed_date is parsed.
            str_undocmeetdate = meetAt;
            df2.format(calendar.getTime());
            DateFormat input = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            DateFormat output = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            Date d = input.parse(Dcrdatas.missed_date);
            String formatedate_missed = output.format(d);
            Log.d("formatedate_missed1", formatedate_missed);

            List<CustomerMe> CustomerMeList = null;
            CustomerMeList = (List<CustomerMe>) gson.fromJson(LOGdetails,
                    type);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            String undocqrycreate = "";
            try {

                JSONArray jsonArray = new JSONArray();
                JSONObject eventCaptures = new JSONObject();
                JSONObject dynamicActivity = new JSONObject();

                JSONObject dcr_activity_info = new JSONObject();

                JSONObject primarysample = new JSONObject();

                JSONObject cip = new JSONObject();

                JSONObject Dynamic_Activity_info = new JSONObject();

                JSONObject activeReportinput = new JSONObject();

                // No RCPAEntry or Tlvst here, and f_key names Activity_MSL_Code instead of
                // Activity_Report_Code.
                activeReportinput.put("UnListed_Doctor_POB", "");
                activeReportinput.put("Worked_With", "");
                activeReportinput.put("location", ":");
                activeReportinput.put("geoaddress", "");
                activeReportinput.put("UnListed_Doc_Meet_Time", formatedate_missed);
                activeReportinput.put("modified_time", meetAt);
                activeReportinput.put("uldoctor_code", str_docname);
                activeReportinput.put("uldoctor_name", str_docuction);
                activeReportinput.put("Activity_Remarks", "");


                JSONObject fKeyObject = new JSONObject();
                activeReportinput.put("f_key", fKeyObject);
                fKeyObject.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");

                JSONObject dcraddInput = new JSONObject();

                // Town_code from Dcrdatas.str_clusterid, which this variant leaves unchanged.
                dcraddInput.put("Town_code", Dcrdatas.str_clusterid);
                dcraddInput.put("Town_name", str_music);

                dcraddInput.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcraddInput.put("Worktype_name", Dcrdatas.missed_worktype);
                // The activity section's username is written empty, while the query map below
                // carries the stored username.
                dcraddInput.put("username", "");
                dcraddInput.put("app_device_id", "");
                dcraddInput.put("Daywise_Remarks", "");
                dcraddInput.put("rx", "");
                dcraddInput.put("nrx_t", "");
                dcraddInput.put("rx_t", Dcrdatas.DCRrx);
                dcraddInput.put("DataSF", CustomerMeList.get(0).getSFCode());
                dcraddInput.put("DcrHQ", Dcrdatas.missed_hqid);
                dcraddInput.put("dcr_activity_date", formatedate_missed);

                JSONArray primarysampleArray = new JSONArray();
                JSONArray lstdoctorfeedbkArray = new JSONArray();
                JSONArray achievementArray = new JSONArray();


                dcr_activity_info.put("Activity_Report_APP", dcraddInput);
                primarysample.put("Activity_UnListedDoctor_Report", activeReportinput);
                cip.put("Activity_Unlistedsample_Report", primarysampleArray);
                Dynamic_Activity_info.put("activity_unlistedGift_Report", lstdoctorfeedbkArray);
                eventCaptures.put("Activity_Event_Captures", achievementArray);
                dynamicActivity.put("Dynamic_Activity_App", "");

                jsonArray.put(dcr_activity_info);
                jsonArray.put(primarysample);
                jsonArray.put(cip);
                jsonArray.put(Dynamic_Activity_info);
                jsonArray.put(eventCaptures);
                jsonArray.put(dynamicActivity);

                // Head_id only when missedheadid is non-empty, as in every back* method.
                final Map<String, String> Qry = new HashMap<>();
                undocqrycreate = "dcr/save";
                Qry.put("axn", undocqrycreate);
                if (!Dcrdatas.missedheadid.equals("")) {
                    Qry.put("Head_id", Dcrdatas.missedheadid);
                }
                Qry.put("sfCode", CustomerMeList.get(0).getSFCode());
                Qry.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qry.put("username", username);

                System.out.println("Passing Querys" + Qry.toString());
                System.out.println("Passing FormData" + jsonArray.toString());
                // Queue the missed call for saving, or drop it from the pending list
                if (falg.equals("add")) {
                    Log.d("missed_custid1", str_docname);
                    // Call id is str_docname, the same value used for uldoctor_code.
                    Missedcallsaveclass missedcallsaveclass = new Missedcallsaveclass(str_docname, jsonArray.toString(), Qry.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedunldoclist.add(missedcallsaveclass);

                    new Doctorlistclass();


                } else {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if (str_docname.equals(HomeActivity.missedunldoclist.get(i).getCall_id())) {
                            HomeActivity.missedunldoclist.remove(i);
                        }
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlisted-doctor variant for preference "0", declared by OnCheckDoctorListener. It stores the
     * row's town id and name in Dcrdatas before building the same six-section payload as
     * backunldoc, then queues or removes it in HomeActivity.missedunldoclist under
     * list_customerid.
     */
    @Override
    public void backunldoc1(String action, String list_customerid, String list_name,String list_customerregionId,String list_customervisited) {

        try {
            // Town id and name from the row are stored first, so Town_code is the row's own town.
            Dcrdatas.str_clusterid= list_customerregionId;
            Dcrdatas.str_clustersname = list_customervisited;
            Calendar fc = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat sdfhomeformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);

            SQLite dboperation= new SQLite(getActivity());

            Cursor headerloop = dboperation.FetchLoginDetails();
            String Json_Value=null;
            if(headerloop.moveToFirst()) {
                Json_Value = headerloop.getString(headerloop.getColumnIndex("Log_Values"));
            }
            String pass_usernamevalue = Shared_Preference_Common.getusernameFromSP(getActivity());
            headerloop.close();
            Gson son=new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {}.getType();
            // Meeting time taken before missed_date is parsed.
            str_undocmeetdate=sdf.format(fc.getTime());
            String str_cipmeetdate1=sdfhomeformat.format(fc.getTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = sdf1.format(date);
            Log.d("formatedate_missed1",formatedate_missed);

            final List<CustomerMe> customerList = son.fromJson(Json_Value, type1);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());


            try {
                JSONArray formDataArray = new JSONArray();
                JSONObject formDataObj = new JSONObject();
                JSONObject unlisteddoctor= new JSONObject();
                JSONObject activity_unlistedsample= new JSONObject();
                JSONObject activity_unlistedgift= new JSONObject();
                JSONObject Dynamic= new JSONObject();
                JSONObject EventCaptures= new JSONObject();
                JSONObject unlistedfield= new JSONObject();

                unlistedfield.put("UnListed_Doctor_POB","");
                unlistedfield.put("Worked_With","");
                unlistedfield.put("location",":");
                unlistedfield.put("geoaddress","");
                unlistedfield.put("UnListed_Doc_Meet_Time", formatedate_missed);
                unlistedfield.put("modified_time", str_undocmeetdate);
                unlistedfield.put("uldoctor_code",list_customerid);
                unlistedfield.put("uldoctor_name",list_name);
                unlistedfield.put("Activity_Remarks","");

                JSONObject unlistedfieldf_key= new JSONObject();
                unlistedfield.put("f_key",unlistedfieldf_key);
                // Activity_MSL_Code links the section to the unlisted report, as in backunldoc.
                unlistedfieldf_key.put("Activity_MSL_Code","Activity_UnListed_Doctor_Report");


                JSONObject dcrfield= new JSONObject();
                dcrfield.put("Town_code",Dcrdatas.str_clusterid);
                dcrfield.put("Town_name",list_customervisited);
                dcrfield.put("Worktype_code",Dcrdatas.str_worktypeid);
                dcrfield.put("Worktype_name" ,Dcrdatas.missed_worktype);
                // Empty username inside the payload, stored username in params.
                dcrfield.put("username","");
                dcrfield.put("app_device_id","");
                dcrfield.put("Daywise_Remarks","");
                dcrfield.put("rx","");
                dcrfield.put("nrx_t","");
                dcrfield.put("rx_t",Dcrdatas.DCRrx);
                dcrfield.put("DataSF",customerList.get(0).getSFCode());
                dcrfield.put("DcrHQ",Dcrdatas.missed_hqid);
                dcrfield.put("dcr_activity_date",formatedate_missed);

                JSONArray unlistedsample= new JSONArray();
                JSONArray unlistedgift= new JSONArray();
                JSONArray Event_Captures= new JSONArray();

                formDataObj.put("Activity_Report_APP",dcrfield);
                unlisteddoctor.put("Activity_UnListedDoctor_Report",unlistedfield);
                activity_unlistedsample.put("Activity_Unlistedsample_Report",unlistedsample);
                activity_unlistedgift.put("activity_unlistedGift_Report",unlistedgift);
                EventCaptures.put("Activity_Event_Captures",Event_Captures);
                Dynamic.put("Dynamic_Activity_App","");
                formDataArray.put(formDataObj);
                formDataArray.put(unlisteddoctor);
                formDataArray.put(activity_unlistedsample);
                formDataArray.put(activity_unlistedgift);
                formDataArray.put(EventCaptures);
                formDataArray.put(Dynamic);

                Map<String, String> params = new HashMap<String, String>();
                params.put("axn", "dcr/save");
                if(!Dcrdatas.missedheadid.equals("")){
                    params.put("Head_id",Dcrdatas.missedheadid);
                }
                params.put("sfCode",customerList.get(0).getSFCode());
                params.put("divisionCode",customerList.get(0).getDivisionCode());
                params.put("username",pass_usernamevalue);

                System.out.println("Passing Querys" + params.toString());
                System.out.println("Passing FormData" + formDataArray.toString());
                // Add or remove on the unlisted queue keyed by list_customerid.
                if(action.equals("add")) {
                    Log.d("missed_custid1", list_customerid);
                    Missedcallsaveclass missedcallsaveclass= new Missedcallsaveclass(list_customerid,formDataArray.toString(),params.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedunldoclist.add(missedcallsaveclass);
                    Doctorlistclass doctorlistadapter = new Doctorlistclass();
                }
                else {
                    for (int i=0;i<HomeActivity.missedunldoclist.size();i++) {
                        if (list_customerid.equals(HomeActivity.missedunldoclist.get(i).getCall_id())) {
                            HomeActivity.missedunldoclist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());

            }
        }
        catch (Exception e){
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CIP payload, declared by OnCheckDoctorListener. Stores the row's town id and name in
     * Dcrdatas, builds a six-section array with an Activity_Cip_Report section, and queues or
     * removes it in HomeActivity.missedciplist. Ticks and unticks both overwrite str_cipmeetdate.
     */
    @Override
    public void backcip(String action, String list_customerid, String list_name,String list_customerregionId,String list_customervisited) {

        try {
            Log.d("dswa","daaaaac");
            Dcrdatas.str_clustersname= list_customervisited;
            Dcrdatas.str_clusterid = list_customerregionId;
            SQLite dboperation= new SQLite(getActivity());
            Calendar fc = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale. ENGLISH);
            SimpleDateFormat sdfhomeformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String pass_usernamevalue = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME",pass_usernamevalue);

            Cursor headerloop = dboperation.FetchLoginDetails();
            String Json_Value=null;
            if(headerloop.moveToFirst()) {
                Json_Value = headerloop.getString(headerloop.getColumnIndex("Log_Values"));
            }
            headerloop.close();
            Gson son=new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {}.getType();
            final List<CustomerMe> customerList = son.fromJson(Json_Value, type1);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = sdf1.format(date);
            Log.d("formatedate_missed",formatedate_missed);
            // Set after the missed-date parse; backhosp writes the same static field.
            str_cipmeetdate=sdf.format(fc.getTime());


            try {
                Log.d("Commmonlistinput","input");


                JSONArray formDataArray = new JSONArray();
                JSONObject formDataObj = new JSONObject();
                JSONObject ciplocaldoctor= new JSONObject();
                JSONObject activitysample= new JSONObject();
                JSONObject activityinput= new JSONObject();
                JSONObject Dynamic= new JSONObject();
                JSONObject EventCaptures= new JSONObject();
                JSONObject cipfield= new JSONObject();

                // The CIP section uses the doctor field names, with hospital fields empty and no
                // Activity_Remarks or RCPAEntry.
                cipfield.put("Doctor_POB","");
                cipfield.put("doctor_code",list_customerid);
                cipfield.put("doctor_name",list_name);
                cipfield.put("hospital_code","");
                cipfield.put("hospital_name","");
                cipfield.put("Worked_With","");
                cipfield.put("Tlvst","");
                cipfield.put("location",":");
                cipfield.put("geoaddress","");
                cipfield.put("Doc_Meet_Time", formatedate_missed);
                cipfield.put("modified_time", str_cipmeetdate);
                // nextVisitDate holds the two-character text '' rather than the empty string used
                // in the doctor payloads.
                cipfield.put("nextVisitDate","''");
                JSONObject cipfieldkey= new JSONObject();
                cipfield.put("f_key",cipfieldkey);
                cipfieldkey.put("Activity_Report_Code","Activity_Report_APP");

                JSONObject dcrfield= new JSONObject();
                dcrfield.put("Town_code",Dcrdatas.str_clusterid);
                dcrfield.put("Town_name",list_customervisited);
                dcrfield.put("Worktype_code",Dcrdatas.str_worktypeid);
                dcrfield.put("Worktype_name" ,Dcrdatas.missed_worktype);
                dcrfield.put("username",pass_usernamevalue);
                dcrfield.put("app_device_id","");
                dcrfield.put("Daywise_Remarks","");
                dcrfield.put("rx","");
                dcrfield.put("nrx_t","");
                // rx_t is written empty here instead of Dcrdatas.DCRrx.
                dcrfield.put("rx_t","");
                dcrfield.put("DataSF",customerList.get(0).getSFCode());
                dcrfield.put("DcrHQ",Dcrdatas.missed_hqid);
                dcrfield.put("dcr_activity_date",formatedate_missed);

                JSONArray samplefield= new JSONArray();
                JSONArray inputfield= new JSONArray();
                JSONArray EventCapturedea= new JSONArray();

                formDataObj.put("Activity_Report_APP",dcrfield);
                // Sections: activity, CIP report, samples, inputs, event captures, dynamic
                // activity.
                ciplocaldoctor.put("Activity_Cip_Report",cipfield);
                activitysample.put("Activity_Sample_Report",samplefield);
                activityinput.put("Activity_Input_Report",inputfield);
                EventCaptures.put("Activity_Event_Captures",EventCapturedea);

                Dynamic.put("Dynamic_Activity_App","");

                formDataArray.put(formDataObj);
                formDataArray.put(ciplocaldoctor);
                formDataArray.put(activitysample);
                formDataArray.put(activityinput);
                formDataArray.put(EventCaptures);
                formDataArray.put(Dynamic);
                Map<String, String> params = new HashMap<String, String>();
                params.put("axn", "dcr/save");
                if(!Dcrdatas.missedheadid.equals("")){
                    params.put("Head_id",Dcrdatas.missedheadid);
                }
                params.put("sfCode",customerList.get(0).getSFCode());
                params.put("divisionCode",customerList.get(0).getDivisionCode());
                params.put("username",pass_usernamevalue);

                System.out.println("Passing Querys" + params.toString());
                System.out.println("Passing FormData" + formDataArray.toString());
                // Queue or drop on missedciplist, keyed by list_customerid.
                if(action.equals("add")) {
                    Log.d("missed_custid1", list_customerid);
                    Missedcallsaveclass missedcallsaveclass= new Missedcallsaveclass(list_customerid,formDataArray.toString(),params.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedciplist.add(missedcallsaveclass);
                }
                else {
                    for (int i=0;i<HomeActivity.missedciplist.size();i++) {
                        if (list_customerid.equals(HomeActivity.missedciplist.get(i).getCall_id())) {
                            HomeActivity.missedciplist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());

            }    }

        catch (Exception e){
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hospital payload, declared by OnCheckDoctorListener. Only the town name is stored in
     * Dcrdatas; Town_code is read from Dcrdatas.str_clusterid as it stands. The array carries
     * activity, hospital report, POB, hospital samples, event captures and dynamic activity, and
     * goes to HomeActivity.missedhosplist.
     */
    @Override
    public void backhosp(String action, String list_customerid, String list_name,String list_customervisited) {

        try {

            Log.d("dswa","daaaaac");
            Dcrdatas.str_clustersname= list_customervisited;
            SQLite dboperation= new SQLite(getActivity());

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar fc = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat sdfhomeformat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String pass_usernamevalue = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME",pass_usernamevalue);

            Cursor headerloop = dboperation.FetchLoginDetails();
            String Json_Value=null;
            if(headerloop.moveToFirst()) {
                Json_Value = headerloop.getString(headerloop.getColumnIndex("Log_Values"));
            }
            headerloop.close();
            Gson son=new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {}.getType();
            final List<CustomerMe> customerList = son.fromJson(Json_Value, type1);
            Log.d("CustomerMeListDataSF", customerList.get(0).getSFCode() + " " + customerList.get(0).getDivisionCode());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date date = simpleDateFormat.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH);
            String formatedate_missed = sdf1.format(date);
            Log.d("formatedate_missed",formatedate_missed);
            // Shares str_cipmeetdate with backcip, so the field holds whichever of the two ran
            // last.
            str_cipmeetdate=sdf.format(fc.getTime());


            try {
                Log.d("Commmonlistinput","input");

                JSONArray formDataArray = new JSONArray();
                JSONObject formDataObj = new JSONObject();
                JSONObject hosplocaldoctor= new JSONObject();
                JSONObject pobfield= new JSONObject();
                JSONObject activityhospsample= new JSONObject();
                JSONObject Dynamic= new JSONObject();
                JSONObject EventCaptures= new JSONObject();
                JSONObject hospfield= new JSONObject();

                // Hospital section: the hospital id and name go into hospital_code and
                // hospital_name, and the doctor fields stay empty.
                hospfield.put("Hosp_POB","");
                hospfield.put("Doctor_code","");
                hospfield.put("hospital_code",list_customerid);
                hospfield.put("hospital_name",list_name);
                hospfield.put("Doctor_name","");
                hospfield.put("Worked_With","");
                hospfield.put("Tlvst","");
                hospfield.put("location",":");
                hospfield.put("geoaddress","");
                hospfield.put("Hosp_Meet_Time", formatedate_missed);
                hospfield.put("modified_time",str_cipmeetdate);
                hospfield.put("Activity_Remarks","");
                JSONObject hospfieldkey= new JSONObject();
                hospfield.put("f_key",hospfieldkey);
                hospfieldkey.put("Activity_Report_Code","Activity_Report_APP");

                JSONObject dcrfield= new JSONObject();
                dcrfield.put("Town_code",Dcrdatas.str_clusterid);
                dcrfield.put("Town_name",list_customervisited);
                dcrfield.put("Worktype_code",Dcrdatas.str_worktypeid);
                dcrfield.put("Worktype_name" ,Dcrdatas.missed_worktype);
                dcrfield.put("username",pass_usernamevalue);
                dcrfield.put("app_device_id","");
                dcrfield.put("Daywise_Remarks","");
                dcrfield.put("rx","");
                dcrfield.put("nrx_t","");
                // No rx_t key in this activity section.
                dcrfield.put("DataSF",customerList.get(0).getSFCode());
                dcrfield.put("DcrHQ",Dcrdatas.missed_hqid);
                dcrfield.put("dcr_activity_date",formatedate_missed);

                JSONArray pobfield1= new JSONArray();
                JSONArray activityhosp= new JSONArray();
                JSONArray EventCapturedea= new JSONArray();

                formDataObj.put("Activity_Report_APP",dcrfield);
                hosplocaldoctor.put("Activity_Hosp_Report",hospfield);
                pobfield.put("Activity_POB_Report",pobfield1);
                activityhospsample.put("Activity_Hosp_Sample_Report",activityhosp);
                EventCaptures.put("Activity_Event_Captures",EventCapturedea);
                Dynamic.put("Dynamic_Activity_App","");

                formDataArray.put(formDataObj);
                formDataArray.put(hosplocaldoctor);
                formDataArray.put(pobfield);
                formDataArray.put(activityhospsample);
                formDataArray.put(EventCaptures);
                formDataArray.put(Dynamic);


                Map<String, String> params = new HashMap<String, String>();
                params.put("axn", "dcr/save");
                if(!Dcrdatas.missedheadid.equals("")){
                    params.put("Head_id",Dcrdatas.missedheadid);
                }

                params.put("sfCode",customerList.get(0).getSFCode());
                params.put("divisionCode",customerList.get(0).getDivisionCode());
                params.put("username",pass_usernamevalue);

                System.out.println("Passing Querys" + params.toString());
                System.out.println("Passing FormData" + formDataArray.toString());
                // Add or remove on missedhosplist by list_customerid.
                if(action.equals("add")) {
                    Log.d("missed_custid1", list_customerid);
                    Missedcallsaveclass missedcallsaveclass= new Missedcallsaveclass(list_customerid,formDataArray.toString(),params.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedhosplist.add(missedcallsaveclass);
                }
                else {
                    for (int i=0;i<HomeActivity.missedhosplist.size();i++) {
                        if (list_customerid.equals(HomeActivity.missedhosplist.get(i).getCall_id())) {
                            HomeActivity.missedhosplist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());

            }
        }
        catch (Exception e){
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches today's call details for transaction Dcrdatas.DCRTransid through the table/list
     * action and hands the response to the parser matching the intent id, for ids 1 to 4. Each
     * request shows a non-cancelable progress dialog that onResponse or onFailure dismisses;
     * responses with code 200 or 201 are parsed, others only logged. An exception while building
     * the requests shows a toast.
     */
    private void todaycallListAPI() {
        try {
            SQLite sqLite = new SQLite(getActivity());

            String user_name = Shared_Preference_Common.getusernameFromSP(getActivity());
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String formattedDate = df.format(c);

            Cursor c_product_list = sqLite.FetchLoginDetails();
            String LoginDetails = null;
            if (c_product_list.moveToFirst()) {

                LoginDetails = c_product_list.getString(c_product_list.getColumnIndex("Log_Values"));
                String Trans_SlNo = Dcrdatas.DCRTransid;
                Log.d("Trans_SlNo", Trans_SlNo);
                JSONObject jsonValue = new JSONObject();
                try {
                    jsonValue.put("tableName", "vwactivity_msl_details");
                    jsonValue.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                    jsonValue.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                    jsonValue.put("or", String.valueOf(1));
                    jsonValue.put("orderBy", "[\"cast(time as datetime)\"]");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            c_product_list.close();

            List<CustomerMe> loginObject = new Gson().fromJson(LoginDetails, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", loginObject.get(0).getSFCode() +
                    " " + loginObject.get(0).getDivisionCode());

            // One query map serves all four requests: action table/list, division and SF codes
            // from the login, rSF set to the user's own SF code, and the stored username.
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "table/list");
            jsonParams.put("divisionCode", loginObject.get(0).getDivisionCode());
            jsonParams.put("sfCode", loginObject.get(0).getSFCode());
            jsonParams.put("rSF", loginObject.get(0).getSFCode());
            jsonParams.put("username", user_name);


            String Trans_SlNo = Dcrdatas.DCRTransid;
            Log.d("Trans_SlNo", Trans_SlNo);
            // Doctor request: vwactivity_msl_details for the transaction, with time cast to
            // datetime as tm and rows ordered by that cast; the "or" value is 1.
            JSONObject jsonValue = new JSONObject();
            try {
                jsonValue.put("tableName", "vwactivity_msl_details");
                jsonValue.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonValue.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue.put("or", String.valueOf(1));
                jsonValue.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Chemist request: vwActivity_CSH_Detail with "or" 2, ordered by chm_meet_time.
            JSONObject jsonValue1 = new JSONObject();
            try {
                jsonValue1.put("tableName", "vwActivity_CSH_Detail");
                jsonValue1.put("coloumns", "[\"*\"]");
                jsonValue1.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue1.put("or", String.valueOf(2));
                jsonValue1.put("orderBy", "[\"chm_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stockist request: the same view with "or" 3, ordered by stk_meet_time.
            JSONObject jsonValue2 = new JSONObject();
            try {
                jsonValue2.put("tableName", "vwActivity_CSH_Detail");
                jsonValue2.put("coloumns", "[\"*\"]");
                jsonValue2.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue2.put("or", String.valueOf(3));
                jsonValue2.put("orderBy", "[\"stk_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Unlisted request: vwActivity_Unlst_Detail with "or" 1 and the same time cast and
            // order as the doctor request.
            JSONObject jsonValue3 = new JSONObject();
            try {
                jsonValue3.put("tableName", "vwActivity_Unlst_Detail");
                jsonValue3.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonValue3.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue3.put("or", String.valueOf(1));
                jsonValue3.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // 1 = doctor, 2 = chemist, 3 = stockist, 4 = unlisted doctor
            if (Dcrdatas.getMissed_intent_id() == 1) {
                Log.d("doctor", jsonValue.toString());

                // Shown before enqueue and not cancelable, so the user waits until a callback
                // dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                AppConfig appConfig = AppConfig.getInstance(getActivity());
                // getDataAsJArray takes the base URL, the query map and the request JSON as text;
                // enqueue runs the call asynchronously, and Retrofit on Android delivers the
                // callbacks on the main thread, where the adapter can be refreshed.
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue.toString());

                Log.d("edit Request1", jsonParams + loginObject.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request1", jsonValue.toString());


                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        // 201 is accepted as success along with 200.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            // The Gson JsonArray body is turned back into text and parsed again
                            // with org.json.
                            parseJsonDatatodaycallsdoc(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    // Failure only dismisses the dialog and logs; the list is left as it was.
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }
            // Separate if blocks rather than else-if, but the intent id matches at most one of
            // them.
            if (Dcrdatas.getMissed_intent_id() == 2) {

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("chemist", jsonValue1.toString());

                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue1.toString());


                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsche(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }


            // Stockist request, same callback shape as the doctor and chemist ones.
            if (Dcrdatas.getMissed_intent_id() == 3) {

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("stockist", jsonValue2.toString());


                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue2.toString());

                Log.d("Request", jsonParams + loginObject.get(0).getDivisionCode() + "MR0417MR0417mu2");

                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsstock(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }

            // Unlisted request, same callback shape.
            if (Dcrdatas.getMissed_intent_id() == 4) {

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("unlisted", jsonValue3.toString());

                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue3.toString());

                Log.d("Request", jsonParams + loginObject.get(0).getDivisionCode() + "MR0417MR0417mu2");

                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsunlistdoc(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }

        } catch (Exception e) {
            // The toast text is fixed and does not include the exception.
            Toast.makeText(getActivity(), "Something went wrong222", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses doctor call details into Todaycalldetailsclass objects appended to todaylist and
     * records each row's SDP in clust. clust is cleared only for a non-empty response. Required
     * keys are read with getString, so a row missing any of them, or with ModTime or DCRDt not a
     * JSON object, throws; the catch shows a toast and keeps the rows handled before it.
     */
    private void parseJsonDatatodaycallsdoc(String jsonString) {

        Log.d("parseJsonDatatodaycalls", jsonString);


        try {
            JSONArray jsonarray = new JSONArray(jsonString);

            if (jsonarray.length() > 0) {
                // Cleared only once the response has rows, so an empty response keeps the previous
                // SDP values.
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);

                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();

                    todaycalldetailsclass.setStrtrans_sno(jsonObject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonObject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonObject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonObject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonObject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(jsonObject.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(jsonObject.getString("Session_Code"));

                    // tm and Time may be JSON null: getString returns the text "null" for them,
                    // which this test rejects, while an object value returns its JSON text and
                    // passes on to getJSONObject.
                    if (jsonObject.getString("tm") != null && !jsonObject.getString("tm").isEmpty() && !jsonObject.getString("tm").equals("null")) {
                        Log.d("tmvalue", jsonObject.getString("tm"));
                        JSONObject jsonobjectuser22 = jsonObject.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(jsonobjectuser22.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(jsonobjectuser22.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(jsonobjectuser22.getString("timezone"));
                        Log.d("Date11111111111", jsonobjectuser22.getString("date"));
                    }
                    if (jsonObject.getString("Time") != null && !jsonObject.getString("Time").isEmpty() && !jsonObject.getString("Time").equals("null")) {
                        Log.d("Time", jsonObject.getString("Time"));
                        JSONObject jsonobjectuser22 = jsonObject.getJSONObject("Time");
                        todaycalldetailsclass.setStrdate_Time(jsonobjectuser22.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_Time(jsonobjectuser22.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(jsonobjectuser22.getString("timezone"));
                        Log.d("Time", jsonobjectuser22.getString("date"));
                    }

                    todaycalldetailsclass.setStrmin(jsonObject.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(jsonObject.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(jsonObject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonObject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonObject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(jsonObject.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(jsonObject.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonObject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonObject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(jsonObject.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(jsonObject.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(jsonObject.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonObject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonObject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(jsonObject.getString("POB_Value"));

                    // SDP is stored in the detail object and appended to clust in the same order
                    // as the response rows.
                    todaycalldetailsclass.setStrSDP(jsonObject.getString("SDP"));
                    clust.add(jsonObject.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(jsonObject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonObject.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonObject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonObject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(jsonObject.getString("Rx"));

                    // ModTime and DCRDt are read as objects without the null test applied to tm
                    // and Time.
                    Log.d("ModTime", jsonObject.getString("ModTime"));
                    JSONObject jsonobjectuser22 = jsonObject.getJSONObject("ModTime");
                    todaycalldetailsclass.setStrdate_ModTime(jsonobjectuser22.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_ModTime(jsonobjectuser22.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_ModTime(jsonobjectuser22.getString("timezone"));

                    todaycalldetailsclass.setStrlati(jsonObject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonObject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonObject.getString("Entry_Mode"));

                    todaycalldetailsclass.setStrDataSF(jsonObject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonObject.getString("GeoAddrs"));
                    Log.d("DCRDt", jsonObject.getString("DCRDt"));
                    JSONObject jsonobjectuser34 = jsonObject.getJSONObject("DCRDt");
                    todaycalldetailsclass.setStrdate_DCRDt(jsonobjectuser34.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_DCRDt(jsonobjectuser34.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_DCRDt(jsonobjectuser34.getString("timezone"));
                    todaycalldetailsclass.setStrNextVstDate(jsonObject.getString("NextVstDate"));


                    // Only this parser appends to todaylist.
                    todaylist.add(todaycalldetailsclass);
                }

                // The adapter shares clust, so one refresh shows the new SDP values.
                missadapter.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Chemist call details, same pattern as the doctor parser with chemist fields. vstTime,
     * ModTime and DCRDt go through the null test, ATime does not. SDP values go to clust in
     * response order.
     */
    private void parseJsonDatatodaycallsche(String jsonArrayResponse) {
        Log.d("parseJsoncallschemist",jsonArrayResponse);
        try {
            JSONArray arrayofjson = new JSONArray(jsonArrayResponse);

            if (arrayofjson.length() > 0) {
                // As in the doctor parser, clust is cleared only for a non-empty response.
                clust.clear();
                for (int i = 0; i < arrayofjson.length(); i++) {
                    JSONObject jsonobjects = arrayofjson.getJSONObject(i);
                    Todaycalldetailsclass detaillist = new Todaycalldetailsclass();
                    detaillist.setStrtrans_sno(jsonobjects.getString("Trans_SlNo"));
                    detaillist.setStrtrans_detailsl_no(jsonobjects.getString("Trans_Detail_Slno"));
                    detaillist.setStrsf_code(jsonobjects.getString("sf_code"));
                    detaillist.setStrtrans_detail_info_type(jsonobjects.getString("Trans_Detail_Info_Type"));
                    detaillist.setStrTrans_Detail_Info_Code(jsonobjects.getString("Trans_Detail_Info_Code"));
                    detaillist.setStrpob(jsonobjects.getString("POB"));
                    detaillist.setStrworked_with_code(jsonobjects.getString("Worked_with_Code"));
                    detaillist.setStrWorked_with_Name(jsonobjects.getString("Worked_with_Name"));
                    detaillist.setStrActivity_Remarks(jsonobjects.getString("Activity_Remarks"));
                    detaillist.setStrDivision_Code(jsonobjects.getString("Division_Code"));
                    detaillist.setStrTrans_Detail_Name(jsonobjects.getString("Trans_Detail_Name"));
                    detaillist.setStrSDP_Name(jsonobjects.getString("SDP_Name"));
                    detaillist.setStrSDP(jsonobjects.getString("SDP"));
                    clust.add(jsonobjects.getString("SDP"));
                    detaillist.setStrAdditional_Prod_Code(jsonobjects.getString("Additional_Prod_Code"));
                    detaillist.setStrAdditional_Prod_Dtls(jsonobjects.getString("Additional_Prod_Dtls"));
                    detaillist.setStrAdditional_Gift_Code(jsonobjects.getString("Additional_Gift_Code"));
                    detaillist.setStrAdditional_Gift_Dtl(jsonobjects.getString("Additional_Gift_Dtl"));
                    detaillist.setStrsession(jsonobjects.getString("Session"));
                    if (jsonobjects.getString("vstTime") != null && !jsonobjects.getString("vstTime").isEmpty() && !jsonobjects.getString("vstTime").equals("null")) {
                        JSONObject jsonobjectsvstTime = jsonobjects.getJSONObject("vstTime");
                        detaillist.setStrdate_Vst(jsonobjectsvstTime.getString("date"));
                        detaillist.setStrtimezone_type_Vst(jsonobjectsvstTime.getString("timezone_type"));
                        detaillist.setStrtimezone_Vst(jsonobjectsvstTime.getString("timezone"));
                    }
                    if (jsonobjects.getString("ModTime") != null && !jsonobjects.getString("ModTime").isEmpty() && !jsonobjects.getString("ModTime").equals("null")) {
                        Log.d("ModTime",jsonobjects.getString("ModTime"));
                        JSONObject obj = jsonobjects.getJSONObject("ModTime");
                        detaillist.setStrdate_ModTime(obj.getString("date"));
                        detaillist.setStrtimezone_type_ModTime(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_ModTime(obj.getString("timezone"));
                    }

                    detaillist.setStrRx(jsonobjects.getString("Rx"));

                    detaillist.setStrlati(jsonobjects.getString("lati"));
                    detaillist.setStrlong(jsonobjects.getString("long"));
                    detaillist.setStrEntry_Mode(jsonobjects.getString("Entry_Mode"));
                    detaillist.setStrDataSF(jsonobjects.getString("DataSF"));
                    detaillist.setStrGeoAddrs(jsonobjects.getString("GeoAddrs"));

                    // ATime is read as an object without the null test, so a null or missing ATime
                    // ends the parse in the catch.
                    JSONObject jsonobjectsATime = jsonobjects.getJSONObject("ATime");
                    detaillist.setStrdate_at(jsonobjectsATime.getString("date"));
                    detaillist.setStrtimezone_type_at(jsonobjectsATime.getString("timezone_type"));
                    detaillist.setStrtimezone_at(jsonobjectsATime.getString("timezone"));

                    if (jsonobjects.getString("DCRDt") != null && !jsonobjects.getString("DCRDt").isEmpty() && !jsonobjects.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt",jsonobjects.getString("DCRDt"));
                        JSONObject obj = jsonobjects.getJSONObject("DCRDt");
                        detaillist.setStrdate_DCRDt(obj.getString("date"));
                        detaillist.setStrtimezone_type_DCRDt(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_DCRDt(obj.getString("timezone"));
                    }

                }
                // Logs rows whose SDP equals Dcrdatas.str_clusterid together with the doclist row
                // at the same position.
                for (int i=0;i<clust.size();i++){
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());
                    }
                }
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong 444 ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Stockist call details, like the chemist parser plus Visit_Type; here ATime also goes through
     * the null test.
     */
    private void parseJsonDatatodaycallsstock(String jsonArrayResponse) {
        Log.d("parseJsonDatatodaystoc",jsonArrayResponse);
        try {
            JSONArray arrayofjson = new JSONArray(jsonArrayResponse);
            Log.d("jsonlenthstock",String.valueOf(arrayofjson.length()));
            if (arrayofjson.length() > 0) {
                clust.clear();
                for (int i = 0; i < arrayofjson.length(); i++) {
                    JSONObject jsonobjects = arrayofjson.getJSONObject(i);
                    Todaycalldetailsclass detaillist = new Todaycalldetailsclass();
                    detaillist.setStrtrans_sno(jsonobjects.getString("Trans_SlNo"));
                    detaillist.setStrtrans_detailsl_no(jsonobjects.getString("Trans_Detail_Slno"));
                    detaillist.setStrsf_code(jsonobjects.getString("sf_code"));
                    detaillist.setStrtrans_detail_info_type(jsonobjects.getString("Trans_Detail_Info_Type"));
                    detaillist.setStrTrans_Detail_Info_Code(jsonobjects.getString("Trans_Detail_Info_Code"));
                    detaillist.setStrpob(jsonobjects.getString("POB"));
                    detaillist.setStrworked_with_code(jsonobjects.getString("Worked_with_Code"));
                    detaillist.setStrWorked_with_Name(jsonobjects.getString("Worked_with_Name"));
                    detaillist.setStrSDP(jsonobjects.getString("SDP"));
                    clust.add(jsonobjects.getString("SDP"));
                    detaillist.setStrActivity_Remarks(jsonobjects.getString("Activity_Remarks"));
                    detaillist.setStrDivision_Code(jsonobjects.getString("Division_Code"));
                    // Visit_Type is read only for stockists.
                    detaillist.setStrVist_Type(jsonobjects.getString("Visit_Type"));

                    detaillist.setStrTrans_Detail_Name(jsonobjects.getString("Trans_Detail_Name"));
                    detaillist.setStrSDP_Name(jsonobjects.getString("SDP_Name"));

                    detaillist.setStrAdditional_Prod_Code(jsonobjects.getString("Additional_Prod_Code"));
                    detaillist.setStrAdditional_Prod_Dtls(jsonobjects.getString("Additional_Prod_Dtls"));

                    detaillist.setStrAdditional_Gift_Code(jsonobjects.getString("Additional_Gift_Code"));
                    detaillist.setStrAdditional_Gift_Dtl(jsonobjects.getString("Additional_Gift_Dtl"));

                    detaillist.setStrsession(jsonobjects.getString("Session"));
                    if (jsonobjects.getString("vstTime") != null && !jsonobjects.getString("vstTime").isEmpty() && !jsonobjects.getString("vstTime").equals("null")) {
                        JSONObject jsonobjectsvstTime = jsonobjects.getJSONObject("vstTime");
                        detaillist.setStrdate_Vst(jsonobjectsvstTime.getString("date"));
                        detaillist.setStrtimezone_type_Vst(jsonobjectsvstTime.getString("timezone_type"));
                        detaillist.setStrtimezone_Vst(jsonobjectsvstTime.getString("timezone"));
                    }
                    if (jsonobjects.getString("ModTime") != null && !jsonobjects.getString("ModTime").isEmpty() && !jsonobjects.getString("ModTime").equals("null")) {
                        Log.d("ModTime",jsonobjects.getString("ModTime"));
                        JSONObject obj = jsonobjects.getJSONObject("ModTime");
                        detaillist.setStrdate_ModTime(obj.getString("date"));
                        detaillist.setStrtimezone_type_ModTime(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_ModTime(obj.getString("timezone"));
                    }

                    detaillist.setStrRx(jsonobjects.getString("Rx"));
                    detaillist.setStrlati(jsonobjects.getString("lati"));
                    detaillist.setStrlong(jsonobjects.getString("long"));
                    detaillist.setStrEntry_Mode(jsonobjects.getString("Entry_Mode"));
                    detaillist.setStrDataSF(jsonobjects.getString("DataSF"));
                    detaillist.setStrGeoAddrs(jsonobjects.getString("GeoAddrs"));
                    // Null-tested here, unlike the chemist parser.
                    if (jsonobjects.getString("ATime") != null && !jsonobjects.getString("ATime").isEmpty() && !jsonobjects.getString("ATime").equals("null")) {
                        JSONObject jsonobjectsATime = jsonobjects.getJSONObject("ATime");
                        detaillist.setStrdate_at(jsonobjectsATime.getString("date"));
                        detaillist.setStrtimezone_type_at(jsonobjectsATime.getString("timezone_type"));
                        detaillist.setStrtimezone_at(jsonobjectsATime.getString("timezone"));
                    }

                    if (jsonobjects.getString("DCRDt") != null && !jsonobjects.getString("DCRDt").isEmpty() && !jsonobjects.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt",jsonobjects.getString("DCRDt"));
                        JSONObject obj = jsonobjects.getJSONObject("DCRDt");
                        detaillist.setStrdate_DCRDt(obj.getString("date"));
                        detaillist.setStrtimezone_type_DCRDt(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_DCRDt(obj.getString("timezone"));
                    }

                }
                for (int i=0;i<clust.size();i++){
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());
                    }
                }
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong 555 ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Unlisted call details. Time is first stored as plain text and replaced by the date inside
     * ETime when ETime is an object; tm, ModTime and DCRDt are also null-tested. SDP values go to
     * clust.
     */
    private void parseJsonDatatodaycallsunlistdoc(String jsonArrayResponse) {
        Log.d("parseJsontodayunlist",jsonArrayResponse);
        try {
            JSONArray arrayofjson = new JSONArray(jsonArrayResponse);

            if (arrayofjson.length() > 0) {
                clust.clear();
                for (int i = 0; i < arrayofjson.length(); i++) {
                    JSONObject jsonobjects = arrayofjson.getJSONObject(i);
                    Todaycalldetailsclass detaillist = new Todaycalldetailsclass();
                    detaillist.setStrtrans_sno(jsonobjects.getString("Trans_SlNo"));
                    detaillist.setStrtrans_detailsl_no(jsonobjects.getString("Trans_Detail_Slno"));
                    detaillist.setStrsf_code(jsonobjects.getString("sf_code"));
                    detaillist.setStrtrans_detail_info_type(jsonobjects.getString("Trans_Detail_Info_Type"));
                    detaillist.setStrTrans_Detail_Info_Code(jsonobjects.getString("Trans_Detail_Info_Code"));
                    detaillist.setStrsession(jsonobjects.getString("Session"));
                    detaillist.setStrSession_Code(jsonobjects.getString("Session_Code"));

                    // Overwritten by the ETime date below when that key holds an object.
                    detaillist.setStrdate_Time(jsonobjects.getString("Time"));
                    detaillist.setStrmin(jsonobjects.getString("Minutes"));
                    detaillist.setStrsec(jsonobjects.getString("Seconds"));

                    detaillist.setStrpob(jsonobjects.getString("POB"));

                    detaillist.setStrworked_with_code(jsonobjects.getString("Worked_with_Code"));
                    detaillist.setStrWorked_with_Name(jsonobjects.getString("Worked_with_Name"));

                    detaillist.setStrProduct_Code(jsonobjects.getString("Product_Code"));
                    detaillist.setStrProduct_Detail(jsonobjects.getString("Product_Detail"));

                    detaillist.setStrAdditional_Prod_Code(jsonobjects.getString("Additional_Prod_Code"));
                    detaillist.setStrAdditional_Prod_Dtls(jsonobjects.getString("Additional_Prod_Dtls"));

                    detaillist.setStrGift_Code(jsonobjects.getString("Gift_Code"));
                    detaillist.setStrGift_Name(jsonobjects.getString("Gift_Name"));
                    detaillist.setStrGift_Qty(jsonobjects.getString("Gift_Qty"));

                    detaillist.setStrAdditional_Gift_Code(jsonobjects.getString("Additional_Gift_Code"));
                    detaillist.setStrAdditional_Gift_Dtl(jsonobjects.getString("Additional_Gift_Dtl"));
                    detaillist.setStrPOB_Value(jsonobjects.getString("POB_Value"));
                    detaillist.setStrSDP(jsonobjects.getString("SDP"));
                    clust.add(jsonobjects.getString("SDP"));
                    detaillist.setStrActivity_Remarks(jsonobjects.getString("Activity_Remarks"));
                    detaillist.setStrDivision_Code(jsonobjects.getString("Division_Code"));
                    detaillist.setStrTrans_Detail_Name(jsonobjects.getString("Trans_Detail_Name"));
                    detaillist.setStrSDP_Name(jsonobjects.getString("SDP_Name"));
                    detaillist.setStrRx(jsonobjects.getString("Rx"));
                    if (jsonobjects.getString("ModTime") != null && !jsonobjects.getString("ModTime").isEmpty() && !jsonobjects.getString("ModTime").equals("null")) {
                        Log.d("ModTime",jsonobjects.getString("ModTime"));
                        JSONObject obj = jsonobjects.getJSONObject("ModTime");
                        detaillist.setStrdate_ModTime(obj.getString("date"));
                        detaillist.setStrtimezone_type_ModTime(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_ModTime(obj.getString("timezone"));
                    }
                    detaillist.setStrlati(jsonobjects.getString("lati"));
                    detaillist.setStrlong(jsonobjects.getString("long"));
                    detaillist.setStrEntry_Mode(jsonobjects.getString("Entry_Mode"));
                    detaillist.setStrDataSF(jsonobjects.getString("DataSF"));
                    detaillist.setStrGeoAddrs(jsonobjects.getString("GeoAddrs"));
                    if (jsonobjects.getString("ETime") != null && !jsonobjects.getString("ETime").isEmpty() && !jsonobjects.getString("ETime").equals("null")) {
                        JSONObject jsonobjectsTime = jsonobjects.getJSONObject("ETime");
                        detaillist.setStrdate_Time(jsonobjectsTime.getString("date"));
                        detaillist.setStrtime_zone_type_Time(jsonobjectsTime.getString("timezone_type"));
                        detaillist.setStrtime_zone_Time(jsonobjectsTime.getString("timezone"));
                        Log.d("Time",  jsonobjectsTime.getString("date"));
                    }


                    if (jsonobjects.getString("DCRDt") != null && !jsonobjects.getString("DCRDt").isEmpty() && !jsonobjects.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt",jsonobjects.getString("DCRDt"));
                        JSONObject obj = jsonobjects.getJSONObject("DCRDt");
                        detaillist.setStrdate_DCRDt(obj.getString("date"));
                        detaillist.setStrtimezone_type_DCRDt(obj.getString("timezone_type"));
                        detaillist.setStrtimezone_DCRDt(obj.getString("timezone"));
                    }

                    // tm fills the tm fields only when it is an object, as in the doctor parser.
                    if (jsonobjects.getString("tm") != null && !jsonobjects.getString("tm").isEmpty() && !jsonobjects.getString("tm").equals("null")) {
                        Log.d("tmvalue",  jsonobjects.getString("tm"));
                        JSONObject jsonobjectstm = jsonobjects.getJSONObject("tm");
                        detaillist.setStrdate_tm(jsonobjectstm.getString("date"));
                        detaillist.setStrtime_zone_type_tm(jsonobjectstm.getString("timezone_type"));
                        detaillist.setStrtime_zone_tm(jsonobjectstm.getString("timezone"));
                        Log.d("Date11111111111",  jsonobjectstm.getString("date"));
                    }

                }
                // Same SDP logging against doclist as the chemist and stockist parsers.
                for (int i=0;i<clust.size();i++){
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());
                    }
                }
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong  666"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Sorts the given list in place by getStrname, ignoring case through toLowerCase with the
     * default locale. Example: "beta", "Alpha", "gamma" become "Alpha", "beta", "gamma".
     */
    public void sortlist(ArrayList<Multicheckclass> arrayget){
        Collections.sort(arrayget, new Comparator<Multicheckclass>() {
            @Override
            public int compare(Multicheckclass multicheckclass, Multicheckclass t1) {
                return multicheckclass.getStrname().toLowerCase().compareTo(t1.getStrname().toLowerCase());
            }
        });
    }
}
