/*
 * Lists customers of one kind, chosen by Dcrdatas.getMissed_intent_id(), and queues one dcr/save
 * request for each ticked row. onCreateView clears shared call state, reads the login row and
 * passes the stored master JSON to a parser that filters it by cluster or town into the static
 * doclist behind the adapter. Each tick or untick reaches a back* method that builds the request
 * and adds it to, or drops it from, a static list in HomeActivity. While Dcrdatas.strclusteridnew
 * matches the current cluster and ticks or queued calls exist, the parsers replay their saved list
 * so the ticks survive.
 */
package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddChemistActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddUnlistedDoctorActivity;
import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.widget.Toast;
import android.text.Editable;
import android.text.TextWatcher;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.text.DateFormat;
import android.app.ProgressDialog;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.retrofit.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnCheckDoctorListener_seq. Its customer lists and meet dates are static, so they are
 * shared by every instance and outlive a recreated fragment.
 *
 * Lists customers of one type for a call entry, with the type set by
 * Dcrdatas.getMissed_intent_id(). Each tick or untick in the list goes to the matching add or
 * remove handler.
 *
 * Fragment behind the sequence call list. doclist, doclisttempdoc and doclisttempdoccount are
 * static, so every instance shares them and their contents outlive the fragment.
 *
 * Fills the shared doclist from a JSON response and keeps copies in doclisttempche and
 * doclisttempstock, so a later call can restore the list with its selections instead of parsing
 * again.
 *
 * Fragment that builds the doctor and hospital lists for a cluster. The lists at class level are
 * static, so they outlive any one instance and are shared by every copy of this fragment in the
 * process.
 *
 * Fragment that lists hospital rows for the selected cluster and lets the user check them. It
 * keeps a count of checked rows to drive the OK button. It also builds pending "dcr/save" payloads
 * for missed calls in HomeActivity.misseddoclist.
 *
 * Fragment callback that builds a DCR save payload for a missed chemist or stockist call. On "add"
 * it queues the payload in HomeActivity's missed lists; on any other action it removes the entries
 * queued under that id.
 *
 * Missed-date call list. Each back* method builds one dcr/save body and query map for a single
 * customer. It then adds them to, or removes them from, a static list in HomeActivity; nothing
 * here sends them.
 *
 * Parsers that read today's call-list server responses into call detail
 * objects, collect the cluster entries, and refresh the list adapter.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    public static ArrayList<Doctorlistclass_seq> doclisttempdoc_new;
    /**
     * doclist:
     * These lists are static, so they outlive this fragment and are shared with other screens.
     * doclist is the adapter's data.
     * Static, so every instance and every parse method shares this list. Each parse method clears
     * it before refilling.
     * Backs the adapter. The doctor and hospital parsers all clear and refill this one list, so
     * whichever ran last owns its contents.
     * Static, so the doctor list is shared by every instance of this fragment and outlives it. The
     * cluster loops index it in step with clust.
     * doclisttempcount:
     * When going back, doclisttempcount is replaced with a copy of doclisttempdoccount, which
     * holds the entries ticked on this screen.
     * doclisttempche:
     * Copy of the last list built by parseJsonDatache1. It is replayed, with selection flags,
     * when no new entries were added.
     * doclisttempstock:
     * Copy of the last list built by the stock parsers. It is replayed whenever
     * HomeActivity.missedstocklist is not empty.
     * doclisttempcip:
     * Last doctor list built for Dcrdatas.strclusteridnew. When the cluster is unchanged it is
     * copied back into doclist, keeping each row's select status.
     * doclisttemphosp:
     * Hospital counterpart of doclisttempcip. Only parseJsonDatahosp reads or writes it.
     */
    public static ArrayList<Doctorlistclass_seq> doclist, doclisttemp, doclisttempdoc, doclisttempche, doclisttempstock, doclisttempundoc, doclisttempcip, doclisttemphosp, doclisttempdoccount, doclisttempcount;
    /**
     * Set by backdoc and backdoc1 to the current time as yyyy-MM-dd HH:mm:ss on every add or
     * remove. The same text goes into the doctor payload's modified_time. Being static, the last
     * value outlives this fragment and any later instance starts with it.
     */
    public static String str_docmeetdate = "";
    /**
     * Written the same way by backche and backche1 through a chained assignment, and sent as the
     * chemist payload's modified_time.
     */
    public static String str_chemeetdate = "";
    /**
     * Written by backstock and backstock1 with the current time and copied into the stockist
     * part's modified_time.
     */
    public static String str_stockmeetdate = "";
    /**
     * Written by backunldoc and backunldoc1; the same text becomes the unlisted doctor part's
     * modified_time.
     */
    public static String str_undocmeetdate = "";
    /**
     * Written by both backcip and backhosp, so it holds the time of whichever of the two ran last.
     */
    public static String str_cipmeetdate = "";
    public static String str_hospcmeetdate = "";

    static {
        // A static initialiser runs once per class load, so each list object is created once per
        // process. Code below only clears and refills them and never assigns a new list. That
        // keeps the adapter, other screens and the saved copies all holding the same objects.
        doclist = new ArrayList<Doctorlistclass_seq>();
        doclisttemp = new ArrayList<Doctorlistclass_seq>();
        doclisttempdoc = new ArrayList<Doctorlistclass_seq>();
        doclisttempche = new ArrayList<Doctorlistclass_seq>();
        doclisttempstock = new ArrayList<Doctorlistclass_seq>();
        doclisttempundoc = new ArrayList<Doctorlistclass_seq>();
        doclisttempcip = new ArrayList<Doctorlistclass_seq>();
        doclisttemphosp = new ArrayList<Doctorlistclass_seq>();
        doclisttempdoccount = new ArrayList<Doctorlistclass_seq>();
        doclisttempcount = new ArrayList<Doctorlistclass_seq>();
        doclisttempdoc_new = new ArrayList<Doctorlistclass_seq>();
    }

    /**
     * Parsed from the stored login JSON in onCreateView. Element 0 supplies the designation code
     * that picks between the hqid key and the SF code key. onResume also reads it and depends on
     * onCreateView having run first, which the fragment lifecycle ensures.
     */
    List<CustomerMe> CustomerMeList;
    /**
     * Its text feeds filter() through the watcher that doSearch attaches. The hint is set per
     * customer kind from captions kept in SharedPreferences.
     */
    EditText et_search;
    /**
     * Row that opens an add-customer screen. Its visibility is decided once, at the end of
     * onCreateView, from str_is_add_screen, the designation and an entry-form preference.
     */
    LinearLayout addnewtag;
    /**
     * Doctor rows packed as id~name~town_code~town_name. The doctor parser never clears it, so
     * strings from an earlier call on the same instance stay in, and the LinkedHashSet pass drops
     * only exact repeats.
     */
    ArrayList<String> doc_list = new ArrayList<String>();
    /**
     * Doctor names deduplicated next to doc_list. The rows themselves are built from doc_list
     * alone.
     */
    ArrayList<String> doc_listid = new ArrayList<String>();

    /**
     * Chemist packing list in the same id~name~town_code~town_name form as doc_list. It is
     * likewise kept across calls on this instance.
     */
    ArrayList<String> chm_list = new ArrayList<String>();
    ArrayList<String> chm_listid = new ArrayList<String>();

    /**
     * Holds packed id~name~town_code~town_name strings in parseJsonDatastock but bare ids in
     * parseJsonDatastock1, where it is index-aligned with stoc_listid and the two lists below.
     */
    ArrayList<String> stoc_list = new ArrayList<String>();
    ArrayList<String> stoc_listid = new ArrayList<String>();
    /**
     * Used only by parseJsonDatastock1. They hold the town code and town name found at the same
     * index as the id in stoc_list.
     */
    ArrayList<String> stoc_listtwode = new ArrayList<String>();
    ArrayList<String> stoc_listtwname = new ArrayList<String>();

    /**
     * undoc_list holds packed strings in parseJsonDataundoc and bare ids in parseJsonDataundoc1.
     * In the latter, undoc_listid, undoc_listtc and undoc_listtn hold the name, town code and town
     * name at the same index.
     */
    ArrayList<String> undoc_list = new ArrayList<String>();
    ArrayList<String> undoc_listid = new ArrayList<String>();
    ArrayList<String> undoc_listtc = new ArrayList<String>();
    ArrayList<String> undoc_listtn = new ArrayList<String>();

    /**
     * CIP packing list in the id~name~town_code~town_name form. Like the other packing lists it is
     * not cleared between calls.
     */
    ArrayList<String> cip_list = new ArrayList<String>();
    ArrayList<String> cip_listid = new ArrayList<String>();

    /**
     * Hospital packing list in the same form. Both the single and the multi-cluster hospital
     * parsers append to it.
     */
    ArrayList<String> hosp_list = new ArrayList<String>();
    ArrayList<String> hosp_listid = new ArrayList<String>();

    /**
     * clusterid is read by index in backstock1.
     */
    ArrayList<String> clusterid = new ArrayList<String>();

    Dcrdatas dcrval;

    /**
     * Snapshot taken at the end of each parser and read by filter(). It starts empty, so a search
     * typed before any parser has run shows no rows. Parsers assign a new list rather than clear
     * it.
     */
    ArrayList<Doctorlistclass_seq> arrayList = new ArrayList<Doctorlistclass_seq>();
    /**
     * Created in onCreateView around the static doclist. Every parser calls notifyDataSetChanged
     * on it, so no parser may run before this field is assigned; onCreateView creates it before
     * any loadvalues call.
     */
    Calldoctorlistadapter missadapter;
    /**
     * Changed only by this fragment's own doctor_addClass_seq and doctor_removeClass_seq, and read
     * by enableDisableNext to set the OK button.
     */
    private int i_doctor_count;
    /**
     * Ticks minus unticks reported by the adapter's anonymous listener. It is kept apart from
     * i_doctor_count.
     */
    int i_doc_count;
    RecyclerView rv_doclist;

    /**
     * Created at the start of onCreateView. getvalues and the login read both query it, so it must
     * exist before either runs.
     */
    SQLite sqlite;

    /**
     * tv_Ok changes state only through enableDisableNext. tv_title shows the select caption for
     * the current kind.
     */
    TextView tv_title, tv_Ok;
    ImageView iv_back;
    /**
     * Static, so rows appended by parseJsonDatatodaycallsdoc pile up across calls and instances.
     * No method here clears it.
     */
    public static ArrayList<Todaycalldetailsclass> todaylist = new ArrayList<Todaycalldetailsclass>();


    //cluster
    String curval = null;
    /**
     * clustcode and towncode get one empty entry each when no town master is stored.
     * clustcode and towncode are parallel lists: the town code for clustcode.get(i) is
     * towncode.get(i).
     */
    ArrayList<String> clustcode= new ArrayList<String>();
    ArrayList<String> towncode= new ArrayList<String>();
    /**
     * Town codes for the cluster saved in SharedPreferences, looked up in towncode by the chemist
     * town-base branches. It keeps its value between calls, so when no clustcode entry matches,
     * the previous town codes are used again.
     */
    String strtowncode = "";
    /**
     * SDP values from the last today-call response, one per object. The same list object is handed
     * to the adapter, so clearing and refilling it here changes what the adapter was given.
     */
    ArrayList<String> clust= new ArrayList<String>();

    /**
     * Clears the per-call state that other screens keep in static fields, so a call started from
     * this list does not inherit products, inputs, joint work, images or counts from the last one.
     * It may then reload the chemist or unlisted list and may swap in Call_activity_fragment. Both
     * steps use views and CustomerMeList that onCreateView set, which the lifecycle runs first.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reset the selections and entered call data left over from a previous call
        DoctorFragment.i_count = 0;
        // Doctor joint-work picks, the doctor item list and the shared selected product and input
        // lists are emptied before any other kind is reset.
        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listSelectedproduct1.clear();
        HomeActivity.listSelectedinput.clear();

        // The same pattern follows for chemist, stockist and unlisted doctor: each kind's counter
        // goes back to zero and its joint-work lists are emptied.
        ChemistFragment.i_count_che = 0;
        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();
        DCR_ProductListFragment.count=0;
        // Images captured for the previous call are discarded, and the input count text goes back
        // to an empty string rather than a number.
        EventCaptureActivity.imglist.clear();
        DCR_InputListFragment.count="";

        StockistFragment.i_count_stock = 0;
        HomeActivity.listjointworkSELECTEDsockist.clear();
        StockistFragment.listjointworksockist.clear();

        UnlistedDoctorFragment.i_count_undoc = 0;
        HomeActivity.listjointworkSELECTED_undoc.clear();
        UnlistedDoctorFragment.listjointworkundoc.clear();

        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listItemcall.clear();

        // Product and input count lists for every customer kind are emptied together, so
        // per-product quantities start again from nothing.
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
        DCR_InputListFragment.Commmonlistinputcip_count.clear();
        TodayCallListDetails.arrinputcount.clear();
        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();

        // Call detail fields in Dcrdatas return to empty strings. Unlike onCreateView, this path
        // leaves DCRPOB, DCRRemarks, DCRSession and DCRUnlistJointWrk as they are.
        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";
        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRInputname = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";

        Log.d("DCR", "111");
        // The listed products and inputs held by HomeActivity are emptied last, after the per-kind
        // counts.
        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();

        // The chemist and unlisted lists are reloaded only when str_is_add_screen is "1". The back
        // button sets that flag to an empty string before leaving, so a return through back does
        // not trigger this reload.
        if (Dcrdatas.str_is_add_screen.equalsIgnoreCase("1")) {
            if (Dcrdatas.getMissed_intent_id() == 2) {    // Chemist Intent ID
                // Hint and title use the chemist caption stored in SharedPreferences. The unlisted
                // branch below does the same with its own caption.
                et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
                tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
                // Non-MR users load the master saved under Dcrdatas.missed_hqid and MR users the
                // one under their own SF code. The key is the prefix plus that id, so
                // chemist_master_ followed by the chosen id.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Log.d("masters", "chemist_master_" + Dcrdatas.missed_hqid);
                    loadvaluesche("chemist_master_" + Dcrdatas.missed_hqid);
                } else {
                    Log.d("masters", "chemist_master_" + CustomerMeList.get(0).getSFCode());
                    loadvaluesche("chemist_master_" + CustomerMeList.get(0).getSFCode());
                }
            }
            // Same reload for unlisted doctors. Here the key prefix is unlisted_doctor_master_ and
            // the same designation rule picks the id.
            if (Dcrdatas.getMissed_intent_id() == 4) {  // UnListed Doctor Intent ID
                et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
                tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    loadvaluesunlist("unlisted_doctor_master_" + Dcrdatas.missed_hqid);
                } else {
                    loadvaluesunlist("unlisted_doctor_master_" + CustomerMeList.get(0).getSFCode());
                }

            }
        }
        // A newly added chemist or unlisted doctor swaps the whole screen for
        // Call_activity_fragment. The chemist flag is tested first, so if it is "1" while the
        // intent id is 4, nothing happens, because the unlisted flag is then never checked.
        if(Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")){
            if (Dcrdatas.getMissed_intent_id() == 2) {    // Chemist Intent ID
                // The replace is committed without addToBackStack, so this fragment is removed
                // from DCRMain_Frame rather than kept underneath.
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_activity_fragment()).commit();
            }
        }else if(Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")) {
            if (Dcrdatas.getMissed_intent_id() == 4) {  // UnListed Doctor Intent ID
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_activity_fragment()).commit();
            }
        }
    }

    /**
     * Builds the screen in a fixed order: clear shared call state, find views, attach search, add
     * and back handlers, create the adapter around the static doclist, read the login row, load
     * the master for the current kind, then read the town master and decide whether the add row
     * shows. The adapter must exist before any loadvalues call, because every parser notifies it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misseddoclist, container, false);
        // Must be created before getvalues or FetchLoginDetails is used further down.
        sqlite = new SQLite(getActivity());
        // Hides the host activity's toolbar through a static field on FragmentSwitcherActivity, so
        // only this layout's title bar shows.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Session and unlisted joint-work text are cleared only here and not in onResume. They
        // therefore survive a return from another screen but not a rebuilt view.
        Dcrdatas.DCRSession="";
        Dcrdatas.DCRUnlistJointWrk="";
        DoctorFragment.i_count = 0;
        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listSelectedproduct1.clear();
        HomeActivity.listSelectedinput.clear();
        ChemistFragment.i_count_che = 0;
        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();

        // Product count and input count text are reset here as in onResume, before the image list
        // is emptied.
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
        HomeActivity.listItemcall.clear();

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
        DCR_InputListFragment.Commmonlistinputundoc_count.clear();

        TodayCallListDetails.arrinputcount.clear();

        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();

        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";
        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        // POB and remarks are also reset only when the view is created.
        Dcrdatas.DCRPOB="";
        Dcrdatas.DCRRemarks="";
        Dcrdatas.DCRInputname = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRrx ="";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";


        // The HomeActivity product and input lists are the last shared state cleared before the
        // views are found.
        Log.d("DCR","111");
        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();
        Log.d("DCR","111");
        // Every view is found before doSearch, the click handlers or the adapter touch them.
        rv_doclist = (RecyclerView) view.findViewById(R.id.doc_rvdocList);
        iv_back = (ImageView) view.findViewById(R.id.back_btndoclist);
        et_search = (EditText) view.findViewById(R.id.et_missed_search);
        tv_Ok = (TextView) view.findViewById(R.id.doc_tvOk);
        tv_title = (TextView) view.findViewById(R.id.toolbar_titledoclist);
        addnewtag = (LinearLayout) view.findViewById(R.id.addnewtag);

        // doSearch attaches its watcher to et_search, so it must follow the findViewById calls
        // above.
        doSearch();
        dcrval = Dcrdatas.getInstance();
        Log.e("Missed_intent_id", String.valueOf(Dcrdatas.getMissed_intent_id()));
        // Only intents 2 and 4 open an add screen. The visibility test at the end of onCreateView
        // does not look at the intent id, so for other kinds the row may show while the click does
        // nothing.
        addnewtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Dcrdatas.getMissed_intent_id() == 2) {
                    Intent i = new Intent(getActivity(), AddChemistActivity.class);
                    startActivity(i);
                } else if (Dcrdatas.getMissed_intent_id() == 4) {
                    Intent i = new Intent(getActivity(), AddUnlistedDoctorActivity.class);
                    startActivity(i);
                }

            }
        });

        // Back moves forward to a new Call_activity_fragment by replacing DCRMain_Frame rather
        // than popping the back stack.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore the selection count from the entries picked on this screen
                doclisttempcount.clear();
                doclisttempcount.addAll(doclisttempdoccount);
                // Clearing the flag hides addnewtag the next time onCreateView runs and keeps
                // onResume from reloading the chemist or unlisted list.
                Dcrdatas.str_is_add_screen="";
                getFragmentManager().beginTransaction()
                        .replace(R.id.DCRMain_Frame, new Call_activity_fragment())
                        .commit();
            }
        });

        // The adapter is given the static doclist itself, so each later clear and refill in a
        // parser is what it shows. The anonymous listener here, not this fragment, receives its
        // ticks; the fragment's own doctor_addClass_seq and doctor_removeClass_seq are not passed
        // in.
        missadapter = new Calldoctorlistadapter(doclist, Dcrdatas.getMissed_intent_id(), getActivity(), clust, new OnCheckDoctorListener_seq() {
            // Called for each ticked row. It records the row, then routes by intent id to the
            // matching back handler with action "add".
            @Override
            public void doctor_addClass_seq(Doctorlistclass_seq doctorlistclass) {


                // Each tick appends the row to doclisttempdoccount. A non-empty
                // doclisttempdoccount is what makes the doctor parsers replay doclisttempdoc with
                // its ticks instead of parsing the master again.
                doclisttempdoccount.add( doctorlistclass);
                i_doc_count++;

                Log.d("doclisttempdoccount1", "added  " + doclisttempdoccount.size()+ "  " + doctorlistclass.getStrdocid());
                // The name comes from getStrdoc here but from getDocname on remove. The remove
                // paths match queued calls by id only, so the name only affects a payload that is
                // built and then discarded.
                String docid = doctorlistclass.getStrdocid();
                String docname = doctorlistclass.getStrdoc();
                String clsname = doctorlistclass.getTownname();
                String clsid = doctorlistclass.getStrtownid();
                // When multi_cluster is "0" the *1 handlers run and also receive the row's own
                // town id. backdoc1, backche1 and backunldoc1 write it into
                // Dcrdatas.str_clusterid, while backstock1 looks it up among the cluster names.
                // The other handlers keep the current cluster and take only the town name.
                if (Dcrdatas.getMissed_intent_id() == 1) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backdoc1("add", docid, docname, clsid,clsname);

                    } else {
                        backdoc("add", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 2) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backche1("add", docid, docname, clsid,clsname);

                    } else {
                        backche("add", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 3) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backstock1("add", docid, docname, clsid,clsname);

                    } else {
                        backstock("add", docid, docname, clsname);


                    }

                } else if (Dcrdatas.getMissed_intent_id() == 4) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backunldoc1("add", docid, docname, clsid,clsname);

                    } else {
                        backunldoc("add", docid, docname, clsname);
                    }

                } else if (Dcrdatas.getMissed_intent_id() == 5) {
                    // CIP (5) and hospital (7) have one handler each, whatever multi_cluster says.
                    // Any other intent id, such as 6, records the tick but queues nothing.
                    backcip("add", docid, docname, clsname);

                }
                else if (Dcrdatas.getMissed_intent_id() == 7) {
                    backhosp("add", docid, docname, clsname);

                }


            }

            // Called for each unticked row. It mirrors the add path, sending "remove" so the
            // handler deletes queued calls with this id.
            @Override
            public void doctor_removeClass_seq(Doctorlistclass_seq doctorlistclass) {
                // List.remove(Object) drops the first element equal to this row. A row ticked
                // twice without an untick in between therefore leaves one copy behind.
                doclisttempdoccount.remove( doctorlistclass);
                i_doc_count--;
                Log.d("doclisttempdoccount2", "removed" + doclisttempdoccount.size() + " " + doctorlistclass.getStrdocid());
                String docid = doctorlistclass.getStrdocid();
                String docname = doctorlistclass.getDocname();
                String clsid = doctorlistclass.getStrtownid();
                String clsname = doctorlistclass.getTownname();
                // The same intent id and multi_cluster rules as on add choose the handler, so a
                // call is removed from the same HomeActivity list it was added to.
                if (Dcrdatas.getMissed_intent_id() == 1) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backdoc1("remove", docid, docname, clsid,clsname);

                    } else {
                        backdoc("remove", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 2) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backche1("remove", docid, docname, clsid,clsname);

                    } else {
                        backche("remove", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 3) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backstock1("remove", docid, docname, clsid,clsname);

                    } else {
                        backstock("remove", docid, docname, clsname);
                    }

                } else if (Dcrdatas.getMissed_intent_id() == 4) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backunldoc1("remove", docid, docname, clsid,clsname);

                    } else {
                        backunldoc("remove", docid, docname, clsname);
                    }

                }
                else if (Dcrdatas.getMissed_intent_id() == 5) {
                    backcip("remove", docid, docname, clsname);

                }
                else if (Dcrdatas.getMissed_intent_id() == 7) {
                    backhosp("remove", docid, docname, clsname);

                }
            }
        }, new OnItemClickListener_seq() {
            // Row clicks are ignored; only the tick callbacks above do any work.
            @Override
            public void onItemClick(Doctorlistclass_seq item) {
            }
        });


        // A plain vertical LinearLayoutManager with the default animator. The adapter is notified
        // once here even though doclist is still unfilled.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_doclist.setLayoutManager(manager);
        rv_doclist.setItemAnimator(new DefaultItemAnimator());
        rv_doclist.setAdapter(missadapter);
        missadapter.notifyDataSetChanged();

        // Only logs the queued doctor calls; nothing is changed.
        if(HomeActivity.misseddoclist.size()!=0) {
            for(int i = 0;i<HomeActivity.misseddoclist.size();i++){
                Log.d("misseddoclist",HomeActivity.misseddoclist.size()+","+HomeActivity.misseddoclist.get(i).getCall_jsonarray());
            }

        }
        // Only the first login row is read. If there is none, curval stays null and the parse
        // below has nothing to read.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson1 = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Every branch below reads element 0, so the stored login JSON must hold at least one
        // customer entry.
        CustomerMeList = gson1.fromJson(curval, userType);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        // The intent id picks caption and master key: 1 doctor_master_, 2 chemist_master_, 3
        // stockist_master_, 4 unlisted_doctor_master_, and 5 and 7 both Hospital_master_. Any
        // other id leaves the title, the hint and the list untouched.
        if (Dcrdatas.getMissed_intent_id() == 1) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters","doctor_master_"+Dcrdatas.missed_hqid);
                loadvaluesdoc("doctor_master_"+Dcrdatas.missed_hqid);
            }else{
                Log.d("masters1","doctor_master_"+CustomerMeList.get(0).getSFCode());
                loadvaluesdoc("doctor_master_"+CustomerMeList.get(0).getSFCode());
            }

        } else if (Dcrdatas.getMissed_intent_id() == 2) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters","chemist_master_"+Dcrdatas.missed_hqid);
                loadvaluesche("chemist_master_"+Dcrdatas.missed_hqid);
            }else{
                Log.d("masters","chemist_master_"+CustomerMeList.get(0).getSFCode());
                loadvaluesche("chemist_master_"+CustomerMeList.get(0).getSFCode());
            }


        } else if (Dcrdatas.getMissed_intent_id() == 3) {
            // Stockist captions come from their own preference. The parsers this load reaches do
            // no cluster filtering at all.
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                loadvaluesstock("stockist_master_"+Dcrdatas.missed_hqid);
            }else{
                loadvaluesstock("stockist_master_"+CustomerMeList.get(0).getSFCode());
            }


        }else if (Dcrdatas.getMissed_intent_id() == 4) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                loadvaluesunlist("unlisted_doctor_master_"+Dcrdatas.missed_hqid);
            }else{
                loadvaluesunlist("unlisted_doctor_master_"+CustomerMeList.get(0).getSFCode());
            }


        }else if (Dcrdatas.getMissed_intent_id() == 5) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            // CIP and hospital both read Hospital_master_ keys. Only the caption and the parser
            // pair that runs differ.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                loadvaluescip("Hospital_master_"+Dcrdatas.missed_hqid);
            }else{
                loadvaluescip("Hospital_master_"+CustomerMeList.get(0).getSFCode());
            }


        }
        else if (Dcrdatas.getMissed_intent_id() == 7) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "Hospital_master_"+CustomerMeList.get(0).getSFCode());

                loadvalueshospital("Hospital_master_"+Dcrdatas.missed_hqid);
            }else{
                Log.d("masters","Hospital_master_"+CustomerMeList.get(0).getSFCode());
                loadvalueshospital("Hospital_master_"+CustomerMeList.get(0).getSFCode());
            }


        }



        // The town master key always uses the SF code from SharedPreferences, whatever the
        // designation. This read comes after the load above, so a chemist list parsed in town-base
        // mode during onCreateView sees clustcode and towncode still empty; a reload from onResume
        // sees them filled.
        String value =getvalues("town_master_"+ Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        // The same three-way test as in the loadvalues methods: null, empty, and the literal text
        // null all count as absent.
        if (value!=null && !value.isEmpty() && !value.equals("null")) {
            parseJsonDataclust(getvalues("town_master_"+ Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        }else{
            // With no town master, clustcode and towncode each get a single empty entry and
            // clusterid stays empty.
            clustcode.add("");
            towncode.add("");
        }

        // clust is filled only by the today-call parsers. On a freshly built instance it is empty,
        // so this logging loop does nothing.
        for(int i =0;i<clust.size();i++){
            Log.d("newwwwwwwwwww",clust.size()+","+clust.get(i)+","+Dcrdatas.str_clusterid);
            if(Dcrdatas.str_clusterid.equals(clust.get(i))){
                Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());

            }

        }

            // The add row shows only when str_is_add_screen is "1" or "2" and the entry-form
            // preference for the user's role is "0". MR users are checked against
            // getentryFormNeed, the rest against getentryFormMgr. An MR user whose
            // getentryFormNeed is "1" fails the first test and, being MR, the second too, so the
            // row is hidden.
            if (Dcrdatas.str_is_add_screen.equalsIgnoreCase("1") || Dcrdatas.str_is_add_screen.equalsIgnoreCase("2")) {
                if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    addnewtag.setVisibility(View.VISIBLE);
                } else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    addnewtag.setVisibility(View.VISIBLE);
                } else {
                    addnewtag.setVisibility(View.GONE);
                }
            } else {
                addnewtag.setVisibility(View.GONE);
            }
        return view;
    }

    /**
     * Reads the stored doctor master and sends it to the multi-cluster parser when multi_cluster
     * is "0", otherwise to the single-cluster one. With nothing stored it only clears doclist; the
     * adapter is not notified and arrayList keeps its old rows.
     */
    public void loadvaluesdoc(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatadoc1(str);
            } else {
                parseJsonDatadoc(str);
            }
        } else {
            doclist.clear();
        }
    }

    /**
     * Same dispatch for chemists: "0" selects parseJsonDatache1 and any other value
     * parseJsonDatache.
     */
    public void loadvaluesche(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatache1(str);
            } else {
                parseJsonDatache(str);
            }
        } else {
            doclist.clear();
        }
    }

    /**
     * Same dispatch for stockists. Neither stockist parser filters by cluster, so the whole stored
     * master is listed.
     */
    public void loadvaluesstock(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatastock1(str);
            } else {
                parseJsonDatastock(str);
            }
        } else {
            doclist.clear();
        }
    }

    /**
     * The test is written the other way round, but the outcome matches the other loaders: absent
     * data clears doclist and present data goes to parseJsonDataundoc1 or parseJsonDataundoc.
     */
    public void loadvaluesunlist(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str == null || str.isEmpty() || str.equals("null")) {
            doclist.clear();
        } else {
            Log.d("strdoc", str);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataundoc1(str);
            } else {
                parseJsonDataundoc(str);
            }
        }
    }

    /**
     * CIP loader. Unlike the loaders above it writes no log line before dispatching.
     */
    public void loadvaluescip(String call_doctor_interface) {
        String str = getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatacip1(str);
            } else {
                parseJsonDatacip(str);
            }
        } else {
            doclist.clear();

        }
    }

    /**
     * Hospital loader with the same absent-data rule as the others.
     */
    public void loadvalueshospital(String call_doctor_interface) {
        String str =getvalues(call_doctor_interface);
        if (str != null && !str.isEmpty() && !str.equals("null"))
        {
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatahosp1(str);
            } else {
                parseJsonDatahosp(str);
            }
        }else{
            doclist.clear();
        }
    }

    // Returns the stored master-sync JSON for the given key, or null when there is no row.
    public String getvalues(String key) {
        String str = null;
        // Only the first row's Master_Sync_Values column is used. The cursor is closed on both
        // paths before returning.
        Cursor cursor = sqlite.getAllMasterSyncData(key);
        if (cursor.moveToFirst()) {
            str = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", key);
        }
        cursor.close();
        return str;
    }

    /**
     * Builds the single-cluster doctor list for Dcrdatas.str_clusterid. With the cluster unchanged
     * and ticks recorded in doclisttempdoccount, it replays doclisttempdoc and rebuilds
     * doclisttempdoccount from the ticked rows. Otherwise it parses the master, keeps objects
     * whose town_code list contains the cluster id, deduplicates and saves a copy in
     * doclisttempdoc. A JSONException is only printed, leaving doclist as it stood when the
     * exception was thrown.
     */
    private void parseJsonDatadoc(String page_list) {
        JSONArray array = null;
        try {
            // strclusteridnew holds the cluster the last list was built for. Equality means the
            // saved doclisttempdoc still belongs to this cluster and may be replayed.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                // Ticks recorded by the adapter listener turn this into a replay.
                // doclisttempdoccount is rebuilt from saved rows whose select status is true, so
                // afterwards it matches what is shown ticked.
                if (doclisttempdoccount.size() > 0) {
                    doclisttempdoccount.clear();
                    doclist.clear();
                    for (int d = 0; d < doclisttempdoc.size(); d++) {
                        if (doclisttempdoc.get(d).isSelectStatus()) {
                            doclisttempdoccount.add(doclisttempdoc.get(d));
                        }
                        Log.d("doclist`3434", doclisttempdoc.size() + "  " + doclisttempdoc.get(d).isSelectStatus());
                        // Each saved row is copied into a new object from six fields, select
                        // status included. Dcrdatas.str_doc_specialityCode ends up holding the
                        // speciality of the last row copied.
                        Doctorlistclass_seq asa = new Doctorlistclass_seq(doclisttempdoc.get(d).getStrdoc(),
                                doclisttempdoc.get(d).getStrdocid(), doclisttempdoc.get(d).getStrpposition(),
                                doclisttempdoc.get(d).getStrtownid(), doclisttempdoc.get(d).getTownname(), doclisttempdoc.get(d).isSelectStatus());
                        Dcrdatas.str_doc_specialityCode = doclisttempdoc.get(d).getDocspec();
                        doclist.add(asa);

                    }
                    Log.d("doclist1111", String.valueOf(doclist.size()));
                    // doclisttempdoc is switched to the fresh copies, so the next replay reads
                    // these objects.
                    doclisttempdoc.clear();
                    doclisttempdoc.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                } else {
                    // No ticks yet for this cluster, so the master is parsed again.
                    array = new JSONArray(page_list);
                    doclist.clear();
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            // Assigned inside the loop, so it changes only when the array has at
                            // least one object, marking this cluster as built.
                            Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                            String townid = object.optString("town_code");
                            Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid + "  " + Dcrdatas.str_clusterid);
                            // Wrapping both sides in commas matches whole codes only. town_code
                            // 12,15 becomes ,12,15, which contains ,15, for cluster 15 but not ,5,
                            // for cluster 5.
                            String strTwn = "," + townid + ",";
                            String strCluster = "," + Dcrdatas.str_clusterid + ",";
                            if (strTwn.indexOf(strCluster) > -1) {
                                String Doc_id = object.optString("id");
                                String Doc_Name = object.optString("name");
                                String twnnme = object.optString("town_name");
                                // doc_list is not cleared before this loop. Strings added by an
                                // earlier call on this instance are kept, and only exact
                                // duplicates are removed below.
                                doc_list.add(Doc_id + "~" + Doc_Name + "~" + townid + "~" + twnnme);
                                doc_listid.add(Doc_Name);
                            }
                        }
                        Log.d("kkk", doc_list.toString() + doc_listid.toString());
                        // A LinkedHashSet drops exact duplicate strings and keeps first-seen
                        // order; the list is then refilled from it.
                        ArrayList<String> deptId = new ArrayList<>();
                        Set<String> s = new LinkedHashSet<String>();
                        s.addAll(doc_list);
                        deptId.clear();
                        deptId.addAll(s);
                        doc_list.clear();
                        doc_list.addAll(deptId);
                        ArrayList<String> deptId1 = new ArrayList<>();
                        Set<String> s1 = new LinkedHashSet<String>();
                        s1.addAll(doc_listid);
                        deptId1.clear();
                        deptId1.addAll(s1);
                        doc_listid.clear();
                        doc_listid.addAll(deptId1);
                        for (int j = 0; j < doc_list.size(); j++) {
                            String[] docstring = doc_list.get(j).split("~");
                            // docstring[1] is the name and docstring[0] the id. The rows in this
                            // branch carry no town id or name, so the add callback passes empty
                            // town values for them.
                            Doctorlistclass_seq asa = new Doctorlistclass_seq(docstring[1], docstring[0], "", "", "", false);
                            doclist.add(asa);
                        }
                        doclisttempdoc.clear();
                        doclisttempdoc.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                        Log.d("doclist", doclist.size() + "  " + doc_list.toString());
                    } else {
                        // An empty master array gives one blank row rather than an empty list.
                        // That row is not copied into doclisttempdoc.
                        Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(asa);
                    }
                }
            } else {
                // Cluster changed: doclist and doclisttempdoc are both cleared and the marker is
                // set before parsing, so even an empty array records this cluster as built.
                array = new JSONArray(page_list);
                doclist.clear();
                doclisttempdoc.clear();
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String twid = object.optString("town_code");
                        Log.d("townid---", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + twid + " " + Dcrdatas.str_clusterid);
                        Log.d("townid+++", Dcrdatas.missed_hqid + " " + twid + " " + Dcrdatas.missed_clustid);
                        // MR users filter by the selected cluster, Dcrdatas.str_clusterid. Other
                        // designations filter by Dcrdatas.missed_clustid instead.
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            String strTwn = "," + twid + ",";
                            String strCluster = "," + Dcrdatas.str_clusterid + ",";
                            if (strTwn.indexOf(strCluster) > -1) {
                                String Doc_id = object.optString("id");
                                String Doc_Name = object.optString("name");
                                String twnnme = object.optString("town_name");
                                doc_list.add(Doc_id + "~" + Doc_Name + "~" + twid + "~" + twnnme);
                                doc_listid.add(Doc_Name);
                            }
                        } else {
                            String strTwn = "," + twid + ",";
                            String strCluster = "," + Dcrdatas.missed_clustid + ",";
                            if (strTwn.indexOf(strCluster) > -1) {
                                String Doc_id = object.optString("id");
                                String Doc_Name = object.optString("name");
                                String twnnme = object.optString("town_name");
                                doc_list.add(Doc_id + "~" + Doc_Name + "~" + twid + "~" + twnnme);
                                doc_listid.add(Doc_Name);
                            }
                        }
                    }
                    Log.d("kkk", doc_list.toString() + doc_listid.toString());
                    ArrayList<String> deptId = new ArrayList<>();
                    Set<String> s = new LinkedHashSet<String>();
                    s.addAll(doc_list);
                    deptId.clear();
                    deptId.addAll(s);
                    doc_list.clear();
                    doc_list.addAll(deptId);
                    ArrayList<String> deptId1 = new ArrayList<>();
                    Set<String> s1 = new LinkedHashSet<String>();
                    s1.addAll(doc_listid);
                    deptId1.clear();
                    deptId1.addAll(s1);
                    doc_listid.clear();
                    doc_listid.addAll(deptId1);
                    Log.d("doclist", doc_listid.size() + "," + doc_list.size());
                    for (int j = 0; j < doc_list.size(); j++) {
                        String[] docstring = doc_list.get(j).split("~");
                        // These rows keep the town code at docstring[2] and the town name at
                        // docstring[3]. The add callback passes them on as clsid and clsname.
                        Doctorlistclass_seq asa = new Doctorlistclass_seq(docstring[1], docstring[0], "", docstring[2], docstring[3], false);
                        doclist.add(asa);
                    }
                    // doclisttempdoc was cleared above, so it now holds exactly the new rows.
                    doclisttempdoc.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", doclist.size() + "  ");
                } else {
                    Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(asa);
                }
            }
            // A new ArrayList is assigned, so filter() reads this snapshot. The adapter is
            // notified again for either branch.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged(); // notify adapter to show new data

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Multi-cluster doctor list keyed by Dcrdatas.multicluster, a comma-separated list of cluster
     * ids. Replay works as in parseJsonDatadoc. A fresh parse adds an object once for each id its
     * town_code contains, with no dedupe. When the cluster set has changed and Dcrdatas.tpdoctor
     * is set, the filter switches from towns to doctor ids listed in tpdoctor.
     */
    private void parseJsonDatadoc1(String page_list) {
        JSONArray array = null;
        try {
            // The whole multicluster string is compared, so the same ids in a different order
            // count as a change and force a fresh parse.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.multicluster)) {
                Log.d("entry_value", String.valueOf(1));

                // Replay as in the single-cluster version. No notify happens inside; the one at
                // the end of the method covers it.
                if (doclisttempdoccount.size() > 0) {
                    doclisttempdoccount.clear();
                    doclist.clear();
                    Log.d("entry_value", String.valueOf(2));
                    for (int d = 0; d < doclisttempdoc.size(); d++) {

                        if (doclisttempdoc.get(d).isSelectStatus()) {
                            doclisttempdoccount.add(doclisttempdoc.get(d));

                        }
                        Log.d("entry_value", String.valueOf(3));
                        Log.d("doclist`3434", doclisttempdoc.size() + "  " + doclisttempdoc.get(d).isSelectStatus());
                        Doctorlistclass_seq asa = new Doctorlistclass_seq(doclisttempdoc.get(d).getStrdoc(),
                                doclisttempdoc.get(d).getStrdocid(), doclisttempdoc.get(d).getStrpposition(),
                                doclisttempdoc.get(d).getStrtownid(), doclisttempdoc.get(d).getTownname(), doclisttempdoc.get(d).isSelectStatus());
                        Dcrdatas.str_doc_specialityCode = doclisttempdoc.get(d).getDocspec();
                        doclist.add(asa);

                    }
                    Log.d("doclist1111", String.valueOf(doclist.size()));
                    doclisttempdoc.clear();
                    doclisttempdoc.addAll(doclist);

                }
                else {
                    // No ticks recorded, so the master is parsed again and matched against every
                    // id in multicluster.
                    array = new JSONArray(page_list);
                    doclist.clear();
                    Log.d("entry_value", String.valueOf(4));
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                            Log.d("entry_value", String.valueOf(5));
                            String townid = object.optString("town_code");
                            // The split runs per object. An object whose town_code is 3,7 with
                            // multicluster 3,7 matches both ids and is added twice.
                            String[] mclusterId = Dcrdatas.multicluster.split(",");
                            for (int s = 0; s < mclusterId.length; s++) {
                                Log.d("multiclus", townid + "--" + mclusterId[s]);
                                String strTwn = "," + townid + ",";
                                String strCluster = "," + mclusterId[s] + ",";
                                if (strTwn.indexOf(strCluster) > -1) {
                                    String Doc_id = object.optString("id");
                                    String Doc_Name = object.optString("name");
                                    String twnnme = object.optString("town_name");
                                    Doctorlistclass_seq asa = new Doctorlistclass_seq(Doc_Name, Doc_id, "", townid, twnnme, false);
                                    doclist.add(asa);
                                    Log.d("entry_value", String.valueOf(6));

                                }
                            }
                        }
                        // The saved copy is replaced with everything just built, duplicates
                        // included.
                        doclisttempdoc.clear();
                        doclisttempdoc.addAll(doclist);
                        Log.d("doclist", doclist.size() + "  ");
                    } else {
                        Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(asa);
                    }
                }
            } else {

                Log.d("tpdoct", Dcrdatas.tpdoctor);
                // Cluster set changed: lists and marker are reset before parsing, so an empty
                // array still records the new set.
                array = new JSONArray(page_list);
                doclist.clear();
                doclisttempdoc.clear();
                Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                Log.d("entry_value", String.valueOf(7));
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Log.d("entry_value", String.valueOf(8));
                        String Doc_id = object.optString("id");
                        // A non-empty tpdoctor makes the filter use doctor ids: the comma-wrapped
                        // id must contain one tpdoctor entry wrapped in commas, so id 104 matches
                        // entry 104 but not entry 10. Town codes are not checked in this case.
                        if (!Dcrdatas.tpdoctor.equals("")) {


                            String[] mclusterId = Dcrdatas.tpdoctor.split(",");
                            Log.d("rrtrr", String.valueOf(mclusterId.length));
                            for (int s = 0; s < mclusterId.length; s++) {
                                String strTwn = "," + Doc_id + ",";
                                String strCluster = "," + mclusterId[s] + ",";
                                if (strTwn.indexOf(strCluster) > -1) {
                                    String Doc_id1 = object.optString("id");
                                    String Doc_Name = object.optString("name");
                                    String townid = object.optString("town_code");
                                    String twnnme = object.optString("town_name");
                                    Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid);
                                    Doctorlistclass_seq asa = new Doctorlistclass_seq(Doc_Name, Doc_id1, "", townid, twnnme, false);
                                    doclist.add(asa);
                                    Log.d("entry_value", String.valueOf(9));

                                }
                            }
                        } else {
                            // Without tpdoctor, objects are kept by town against the multicluster
                            // ids, as in the fresh parse above.
                            String Doc_id1 = object.optString("id");
                            String Doc_Name = object.optString("name");
                            String townid = object.optString("town_code");
                            String twnnme = object.optString("town_name");
                            Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid);
                            String[] mclusterId = Dcrdatas.multicluster.split(",");
                            for (int s = 0; s < mclusterId.length; s++) {
                                Log.d("multiclus", townid + "--" + mclusterId[s]);
                                String strTwn = "," + townid + ",";
                                String strCluster = "," + mclusterId[s] + ",";
                                if (strTwn.indexOf(strCluster) > -1) {
                                    Doctorlistclass_seq asa = new Doctorlistclass_seq(Doc_Name, Doc_id1, "", townid, twnnme, false);
                                    doclist.add(asa);
                                    Log.d("entry_value", String.valueOf(10));
                                }
                            }

                        }
                    }
                    // doclisttempdoc was cleared above, so it now holds exactly these rows.
                    doclisttempdoc.addAll(doclist);
                    Log.d("entry_value", String.valueOf(11));
                    Log.d("doclist", doclist.size() + "  ");
                } else {
                    Doctorlistclass_seq asa = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(asa);
                }
            }
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            Log.d("entry_value", String.valueOf(12));
            missadapter.notifyDataSetChanged(); // notify adapter to show new data
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-cluster chemist list. With the cluster unchanged and chemist calls already queued, it
     * rebuilds from the master after a new chemist was added, or else replays doclisttempche,
     * keeping ticks by id. Otherwise it parses the master and filters by town or by cluster
     * according to the TBase preference. doclisttempche is refreshed from the result on every path
     * except an empty master array.
     */
    private void parseJsonDatache(String response) {
        try {
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                // Queued chemist calls in HomeActivity, not adapter ticks, decide between replay
                // and a fresh parse here.
                if (HomeActivity.missedchelist.size() > 0) {
                    // Remember the ids of the currently selected entries
                    String str_checkedid = "";
                    if (doclist.size() > 0) {
                        for (int index = 0; index < doclist.size(); index++) {
                            if (doclist.get(index).isSelectStatus()) {
                                // Each id is wrapped in commas, so the selection test further
                                // down matches whole ids only.
                                str_checkedid += "," + doclist.get(index).getStrdocid() + ",";
                            }
                        }
                    }
                    doclist.clear();
                    // When a chemist was just added, the master is read again so the new entry can
                    // appear. The id string built above restores ticks on rows that were ticked
                    // before.
                    if (Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")) {
                        JSONArray jsonMainNode = new JSONArray(response);
                        // The rebuild runs only when the master length differs from the number of
                        // queued chemist calls. With three objects and three queued calls, doclist
                        // stays empty and that empty list is saved to doclisttempche.
                        if (jsonMainNode.length() != HomeActivity.missedchelist.size()) {
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                // Here town_code must equal the cluster id, ignoring case. A
                                // multi-town code such as 12,15 does not match cluster 15, unlike
                                // the comma-wrapped test used elsewhere.
                                if (Dcrdatas.str_clusterid.equalsIgnoreCase(jsonChildNode.getString("town_code"))) {
                                    // With ticked ids 7 and 17 the string is ,7,,17,. An object
                                    // with id 1 looks for ,1, and finds nothing, so it comes back
                                    // unticked.
                                    if (!str_checkedid.equalsIgnoreCase("") && str_checkedid.contains("," + jsonChildNode.getString("id") + ",")) {
                                        // The position field receives the object's index in the
                                        // master array as text.
                                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(jsonChildNode.getString("name"), jsonChildNode.getString("id"), String.valueOf(i), jsonChildNode.getString("town_code"), jsonChildNode.getString("town_name"), true);
                                        doclist.add(doclist1);
                                    } else {
                                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(jsonChildNode.getString("name"), jsonChildNode.getString("id"), String.valueOf(i), jsonChildNode.getString("town_code"), jsonChildNode.getString("town_name"), false);
                                        doclist.add(doclist1);
                                    }
                                }
                            }
                        }
                    } else {
                        // No new chemist: saved rows are copied field by field with their ticks,
                        // so the list comes back exactly as it was.
                        for (int i = 0; i < doclisttempche.size(); i++) {
                            Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(doclisttempche.get(i).getStrdoc(), doclisttempche.get(i).getStrdocid(), doclisttempche.get(i).getStrpposition(), doclisttempche.get(i).getStrtownid(), doclisttempche.get(i).getTownname(), doclisttempche.get(i).isSelectStatus());
                            doclist.add(doclist1);
                        }
                    }
                    doclisttempche.clear();
                    doclisttempche.addAll(doclist);
                } else {
                    Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                    JSONArray jsonMainNode = new JSONArray(response);
                    doclist.clear();
                    Log.d("111", "111");
                    if (jsonMainNode.length() > 0) {
                        Log.d("getTBaseFromSP2", "TBase");
                        // TBase "0" filters by town, using the town codes that towncode holds for
                        // the cluster saved in SharedPreferences. Any other value filters by
                        // Dcrdatas.str_clusterid.
                        if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                            //For Town
                            for (int i = 0; i < clustcode.size(); i++) {
                                // If several clustcode entries match, the last one wins. If none
                                // match, strtowncode keeps whatever an earlier call left.
                                if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                    strtowncode = towncode.get(i);
                                }
                            }
                            // A trailing x is cut off, so a stored value of 12,15x becomes 12,15
                            // before matching.
                            if (strtowncode != null && strtowncode.length() > 0 && strtowncode.charAt(strtowncode.length() - 1) == 'x')
                                strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                String townid2 = jsonChildNode.optString("town_code");
                                Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid2);

                                // strtowncode is matched as one piece here. With 12, a town_code
                                // of 12,15 matches; with 12,15, only a town_code whose
                                // comma-wrapped form contains ,12,15, does.
                                if (("," + townid2 + ",").indexOf("," + strtowncode + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    // Packed as id~name~town_code~town_name and split on '~'
                                    // below. A '~' inside any field shifts the pieces. The split
                                    // keeps trailing empty strings, so an empty town name still
                                    // gives four pieces.
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            }
                            // Exact duplicate packed strings are dropped in first-seen order. The
                            // name list is deduplicated separately and is not used to build rows.
                            ArrayList<String> namewithoutduplicate = new ArrayList<String>();
                            Set<String> unique = new LinkedHashSet<String>();
                            unique.addAll(chm_list);
                            namewithoutduplicate.clear();
                            namewithoutduplicate.addAll(unique);
                            chm_list.clear();
                            chm_list.addAll(namewithoutduplicate);
                            ArrayList<String> namewithoutduplicateid = new ArrayList<String>();
                            Set<String> uniqueid = new LinkedHashSet<String>();
                            uniqueid.addAll(chm_listid);
                            namewithoutduplicateid.clear();
                            namewithoutduplicateid.addAll(uniqueid);
                            chm_listid.clear();
                            chm_listid.addAll(namewithoutduplicateid);
                            for (int i = 0; i < chm_list.size(); i++) {
                                String[] separated = chm_list.get(i).split("~", -1);
                                String Id = separated[0];
                                String name = separated[1];
                                String cord = separated[2];
                                String town = separated[3];
                                Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", cord, town, false);
                                doclist.add(doclist1);
                            }
                        } else {
                            Log.d("getTBaseFromSP3", "clustBase");
                            //For Cluster
                            Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                            for (int i = 0; i < jsonMainNode.length(); i++) {
                                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                                String townid2 = jsonChildNode.optString("town_code");
                                // town_code 4,9 becomes ,4,9, which contains ,9, for cluster 9 and
                                // not ,49, for cluster 49.
                                if (("," + townid2 + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            }
                            ArrayList<String> namewithoutduplicate = new ArrayList<String>();
                            Set<String> unique = new LinkedHashSet<String>();
                            unique.addAll(chm_list);
                            namewithoutduplicate.clear();
                            namewithoutduplicate.addAll(unique);
                            chm_list.clear();
                            chm_list.addAll(namewithoutduplicate);
                            ArrayList<String> namewithoutduplicateid = new ArrayList<String>();
                            Set<String> uniqueid = new LinkedHashSet<String>();
                            uniqueid.addAll(chm_listid);
                            namewithoutduplicateid.clear();
                            namewithoutduplicateid.addAll(uniqueid);
                            chm_listid.clear();
                            chm_listid.addAll(namewithoutduplicateid);
                            for (int i = 0; i < chm_list.size(); i++) {
                                String[] separated = chm_list.get(i).split("~", -1);
                                String Id = separated[0];
                                String name = separated[1];
                                String cord = separated[2];
                                String town = separated[3];
                                Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", cord, town, false);
                                doclist.add(doclist1);
                            }
                        }
                        // The saved copy is refreshed only for a non-empty master; an empty one
                        // adds the blank row below and leaves doclisttempche as it was.
                        doclisttempche.clear();
                        doclisttempche.addAll(doclist);
                        Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                    } else {
                        // An empty master array yields one blank row so the list is never shown
                        // empty on this path.
                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(doclist1);
                    }
                }
                // Refreshes the search snapshot and the adapter for this half. The same steps run
                // again at the end of the method.
                arrayList = new ArrayList<Doctorlistclass_seq>();
                arrayList.addAll(doclist);
                missadapter.notifyDataSetChanged();
            } else {
                // Cluster changed: the marker is set first, then the list is rebuilt from the
                // master with no replay.
                Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                JSONArray jsonMainNode = new JSONArray(response);
                doclist.clear();
                Log.d("111", "111");
                if (jsonMainNode.length() > 0) {
                    Log.d("getTBaseFromSP2", "TBase");
                    if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                        //For Town
                        for (int i = 0; i < clustcode.size(); i++) {
                            if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                strtowncode = towncode.get(i);
                            }
                        }
                        if (strtowncode != null && strtowncode.length() > 0 && strtowncode.charAt(strtowncode.length() - 1) == 'x')
                            strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                        for (int i = 0; i < jsonMainNode.length(); i++) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            String townid2 = jsonChildNode.optString("town_code");
                            Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + townid2);
                            // Unlike the first half, a town list containing commas is split and
                            // each object must equal one code exactly. strtowncode 12,15 keeps
                            // town_code 12 and town_code 15 but not town_code 12,15.
                            if (strtowncode.contains(",")) {
                                String[] items = strtowncode.split(",");

                                for (String item : items) {
                                    System.out.println("item = " + item);
                                    if (townid2.equals(item)) {
                                        String Id = jsonChildNode.optString("id");
                                        String name = jsonChildNode.optString("name");
                                        String townname = jsonChildNode.optString("town_name");
                                        Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", townid2, townname, false);
                                        doclist.add(doclist1);
                                    }
                                }
                            } else if (("," + townid2 + ",").indexOf("," + strtowncode + ",") > -1) {
                                String Id = jsonChildNode.optString("id");
                                String name = jsonChildNode.optString("name");
                                String townname = jsonChildNode.optString("town_name");
                                Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", townid2, townname, false);
                                doclist.add(doclist1);
                            }
                        }
                    } else {
                        Log.d("getTBaseFromSP3", "clustBase");
                        //For Cluster
                        Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                        for (int i = 0; i < jsonMainNode.length(); i++) {
                            JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
                            String townid2 = jsonChildNode.optString("town_code");
                            // In cluster base, non-MR users filter by Dcrdatas.missed_clustid and
                            // MR users by str_clusterid, the same split as in parseJsonDatadoc.
                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                if (("," + townid2 + ",").indexOf("," + Dcrdatas.missed_clustid + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    // Same id~name~town_code~town_name packing and accumulating
                                    // chm_list as the reuse branch. The same limit on '~' applies.
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            } else {
                                if (("," + townid2 + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Id = jsonChildNode.optString("id");
                                    String name = jsonChildNode.optString("name");
                                    String townname = jsonChildNode.optString("town_name");
                                    chm_list.add(Id + "~" + name + "~" + townid2 + "~" + townname);
                                    chm_listid.add(name);
                                }
                            }
                        }
                        // Dedupe as in the first half. chm_list may still hold strings from
                        // earlier calls on this instance.
                        ArrayList<String> namewithoutduplicate = new ArrayList<String>();
                        Set<String> unique = new LinkedHashSet<String>();
                        unique.addAll(chm_list);
                        namewithoutduplicate.clear();
                        namewithoutduplicate.addAll(unique);
                        chm_list.clear();
                        chm_list.addAll(namewithoutduplicate);
                        ArrayList<String> namewithoutduplicateid = new ArrayList<String>();
                        Set<String> uniqueid = new LinkedHashSet<String>();
                        uniqueid.addAll(chm_listid);
                        namewithoutduplicateid.clear();
                        namewithoutduplicateid.addAll(uniqueid);
                        chm_listid.clear();
                        chm_listid.addAll(namewithoutduplicateid);
                        for (int i = 0; i < chm_list.size(); i++) {
                            String[] separated = chm_list.get(i).split("~", -1);
                            String Id = separated[0];
                            String name = separated[1];
                            String cord = separated[2];
                            String town = separated[3];
                            Doctorlistclass_seq doclist1 = new Doctorlistclass_seq(name, Id, "", cord, town, false);
                            doclist.add(doclist1);
                        }
                    }
                    // Saved copy for the next replay, taken before the shared tail runs.
                    doclisttempche.clear();
                    doclisttempche.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {
                    // Blank placeholder row for an empty master array, not saved to
                    // doclisttempche.
                    Doctorlistclass_seq doclist1 = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(doclist1);
                }
            }
            // Shared tail: refreshes the search snapshot and the adapter for whichever half ran.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     /**
      * Multi-cluster chemist list. Replay or reload follows parseJsonDatache but is keyed on
      * Dcrdatas.multicluster. A fresh parse in cluster base tests town_code against each id in
      * multicluster and adds every match directly to doclist without packing. An object whose town
      * matches two ids therefore appears twice.
      */
     private void parseJsonDatache1(String response) {

         try {
             // The whole multicluster string is the key, so a reordered but equal set counts as a
             // change.
             if(Dcrdatas.strclusteridnew.equals(Dcrdatas.multicluster)){
                 // Chemist calls already queued in HomeActivity, not ticks, trigger the replay or
                 // the reload.
                 if (HomeActivity.missedchelist.size() > 0) {
                     // ids of the entries that were selected before the list is rebuilt
                     String strid = "";
                     if (doclist.size() > 0) {
                         for (int j = 0; j < doclist.size(); j++) {
                             if (doclist.get(j).isSelectStatus()) {
                                 strid = strid + "," + doclist.get(j).getStrdocid() + ",";
                             }
                         }
                     }

                     doclist.clear();
                     if (Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")) {
                         final JSONArray jsonArray = new JSONArray(response);

                         // The reload happens only when the master length differs from the queued
                         // call count; when they are equal the list stays empty and is saved that
                         // way.
                         if (jsonArray.length() != HomeActivity.missedchelist.size()) {
                             for (int i = 0; i < jsonArray.length(); i++) {

                                 final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                 // Only Dcrdatas.str_clusterid is matched here, exactly and
                                 // ignoring case, even though this is the multi-cluster parser.
                                 if (Dcrdatas.str_clusterid.equalsIgnoreCase(jsonObject.getString("town_code"))) {
                                     // An empty id string means nothing was ticked, so every row
                                     // comes back unticked without running the contains test.
                                     if (!strid.equalsIgnoreCase("")) {
                                         if (strid.contains("," + jsonObject.getString("id") + ",")) {
                                             final Doctorlistclass_seq wt = new Doctorlistclass_seq(jsonObject.getString("name"), jsonObject.getString("id"), String.valueOf(i), jsonObject.getString("town_code"), jsonObject.getString("town_name"), true);
                                             doclist.add(wt);
                                         }else {
                                             final Doctorlistclass_seq wt = new Doctorlistclass_seq(jsonObject.getString("name"), jsonObject.getString("id"), String.valueOf(i), jsonObject.getString("town_code"), jsonObject.getString("town_name"), false);
                                             doclist.add(wt);
                                         }
                                     }else {
                                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(jsonObject.getString("name"), jsonObject.getString("id"), String.valueOf(i), jsonObject.getString("town_code"), jsonObject.getString("town_name"), false);
                                         doclist.add(wt);
                                     }
                                 }

                             }
                         }
                     } else {
                         // Replays the saved rows with their ticks when no chemist was added.
                         for (int j = 0; j < doclisttempche.size(); j++) {

                             final Doctorlistclass_seq wt = new Doctorlistclass_seq(doclisttempche.get(j).getStrdoc(), doclisttempche.get(j).getStrdocid(), doclisttempche.get(j).getStrpposition(), doclisttempche.get(j).getStrtownid(), doclisttempche.get(j).getTownname(), doclisttempche.get(j).isSelectStatus());
                             doclist.add(wt);
                         }
                     }
                     doclisttempche.clear();

                     doclisttempche.addAll(doclist);
                 } else {
                     Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                     final JSONArray jsonArray = new JSONArray(response);
                     doclist.clear();
                     Log.d("111", "111");
                     if (jsonArray.length() > 0) {
                         Log.d("getTBaseFromSP2", "TBase");
                         // Town base uses the cluster's town codes from towncode, as in
                         // parseJsonDatache.
                         if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) { // town base
                             for (int i = 0; i < clustcode.size(); i++) {
                                 if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                     strtowncode = towncode.get(i);
                                 }
                             }
                             // drop a trailing 'x' from the town code
                             if (strtowncode != null) {
                                 if (strtowncode.length() > 0) {
                                     if (strtowncode.charAt(strtowncode.length() - 1) == 'x') {
                                         strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                                     }
                                 }
                             }
                             // Matched as one piece, like the first half of parseJsonDatache;
                             // splitting a comma list happens only in the changed-set half below.
                             for (int i = 0; i < jsonArray.length(); i++) {
                                 final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                 String rishistorycount = jsonObject.optString("town_code");
                                 Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + rishistorycount);
                                 String towncodestr = rishistorycount;
                                 String slmowncode = strtowncode;
                                 if (("," + towncodestr + ",").indexOf("," + slmowncode + ",") > -1) {
                                     final String id = jsonObject.optString("id");
                                     final String name = jsonObject.optString("name");
                                     final String town_code = jsonObject.optString("town_code");
                                     final String town_name = jsonObject.optString("town_name");
                                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                     doclist.add(wt);
                                 }
                             }
                         } else {
                             Log.d("getTBaseFromSP3", "clustBase");
                             // Cluster base records the multicluster set as built before matching.
                             Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                             for (int i = 0; i < jsonArray.length(); i++) {
                                 final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                 String rishistorycount = jsonObject.optString("town_code");
                                 // Split per object. With multicluster 3,7, town_code 7 adds one
                                 // row and town_code 3,7 adds two.
                                 String[] towncode_arrStrings = Dcrdatas.multicluster.split(",");

                                 for (int k = 0; k < towncode_arrStrings.length; k++) {
                                     Log.d("multiclus", rishistorycount + "--" + towncode_arrStrings[k]);
                                     String towncodestr = rishistorycount;
                                     String multitwn = towncode_arrStrings[k];
                                     if (("," + towncodestr + ",").indexOf("," + multitwn + ",") > -1) {
                                     final String id = jsonObject.optString("id");
                                     final String name = jsonObject.optString("name");
                                     final String town_code = jsonObject.optString("town_code");
                                     final String town_name = jsonObject.optString("town_name");
                                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                     doclist.add(wt);
                                 }
                             }
                         }
                     }
                         // Saved copy for later replay; an empty master skips this and adds only
                         // the blank row.
                         doclisttempche.clear();

                         doclisttempche.addAll(doclist);
                         Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                     } else {
                         final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "", "", "", false);
                         doclist.add(wt);
                     }
                 }

                 // Snapshot and notify for the unchanged half. The tail after the if-else repeats
                 // them.
                 arrayList = new ArrayList<>();
                 arrayList.addAll(doclist);
                 missadapter.notifyDataSetChanged();

             }else{
                 // Set changed: the marker is recorded before parsing.
                 Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                 Log.d("getTBaseFromSP1", "TBase" + Shared_Preference_Common.getTBaseFromSP(getActivity()));
                 final JSONArray jsonArray = new JSONArray(response);
                 doclist.clear();
                 Log.d("111", "111");
                 if (jsonArray.length() > 0) {
                     Log.d("getTBaseFromSP2", "TBase");
                     if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) { // town base
                         for (int i = 0; i < clustcode.size(); i++) {
                             if (clustcode.get(i).equals(Shared_Preference_Common.getclusterFromSP(getActivity()))) {
                                 strtowncode = towncode.get(i);
                             }
                         }
                         // drop a trailing 'x' from the town code
                         if (strtowncode != null) {
                             if (strtowncode.length() > 0) {
                                 if (strtowncode.charAt(strtowncode.length() - 1) == 'x') {
                                     strtowncode = strtowncode.substring(0, strtowncode.length() - 1);
                                 }
                             }
                         }
                         for (int i = 0; i < jsonArray.length(); i++) {
                             final JSONObject jsonObject = jsonArray.getJSONObject(i);
                             String rishistorycount = jsonObject.optString("town_code");
                             Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + rishistorycount);

                             // A town list containing commas is split and each object must equal
                             // one code exactly. A single code does not use strtowncode at all;
                             // the branch below falls back to the multicluster ids.
                             if (strtowncode.contains(",")) {
                                 for (String item : strtowncode.split(",")) {
                                     System.out.println("item = " + item);
                                     if (rishistorycount.equals(item)) {
                                         final String id = jsonObject.optString("id");
                                         final String name = jsonObject.optString("name");
                                         final String town_code = jsonObject.optString("town_code");
                                         final String town_name = jsonObject.optString("town_name");
                                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                         doclist.add(wt);
                                     }

                                 }
                             } else {
                                 // Fallback to the cluster ids. With multicluster 3,7, town_code
                                 // 3,7 again adds two rows.
                                 String[] towncode_arrStrings = Dcrdatas.multicluster.split(",");
                                 for (int k = 0; k < towncode_arrStrings.length; k++) {
                                     Log.d("multiclus", rishistorycount + "--" + towncode_arrStrings[k]);
                                     String towncodestr = rishistorycount;
                                     String multitwn = towncode_arrStrings[k];
                                     if (("," + towncodestr + ",").indexOf("," + multitwn + ",") > -1) {
                                         final String id = jsonObject.optString("id");
                                         final String name = jsonObject.optString("name");
                                         final String town_code = jsonObject.optString("town_code");
                                         final String town_name = jsonObject.optString("town_name");
                                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                         doclist.add(wt);
                                     }
                                 }
                             }
                         }
                     } else {
                         Log.d("getTBaseFromSP3", "clustBase");
                         // Cluster base: the same per-id loop as in the unchanged half.
                         Dcrdatas.strclusteridnew = Dcrdatas.multicluster;
                         for (int i = 0; i < jsonArray.length(); i++) {
                             final JSONObject jsonObject = jsonArray.getJSONObject(i);
                             String rishistorycount = jsonObject.optString("town_code");
                             String[] towncode_arrStrings = Dcrdatas.multicluster.split(",");

                             for (int k = 0; k < towncode_arrStrings.length; k++) {
                                 Log.d("multiclus", rishistorycount + "--" + towncode_arrStrings[k]);
                                 String towncodestr = rishistorycount;
                                 String multitwn = towncode_arrStrings[k];
                                 if (("," + towncodestr + ",").indexOf("," + multitwn + ",") > -1) {
                                     final String id = jsonObject.optString("id");
                                     final String name = jsonObject.optString("name");
                                     final String town_code = jsonObject.optString("town_code");
                                     final String town_name = jsonObject.optString("town_name");
                                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(name, id, "", town_code, town_name, false);
                                     doclist.add(wt);
                                 }
                             }
                         }
                     }
                     // Saved copy of the rebuilt list for the next replay.
                     doclisttempche.clear();

                     doclisttempche.addAll(doclist);
                     Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                 } else {
                     final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "", "", "", false);
                     doclist.add(wt);
                 }
             }
             // Shared tail for both halves: search snapshot and adapter refresh.
             arrayList = new ArrayList<>();
             arrayList.addAll(doclist);
             missadapter.notifyDataSetChanged();
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }

     /**
      * Single-cluster stockist list. Queued stockist calls trigger a replay of doclisttempstock
      * with its ticks. Otherwise every object in the master is listed with no cluster or town
      * filter, then packed, deduplicated and saved to doclisttempstock.
      */
     private void parseJsonDatastock(String response) {

        try {

            // Unlike the doctor and chemist parsers, the cluster marker is not compared here, so
            // queued calls replay the saved list even after a cluster change.
            if (HomeActivity.missedstocklist.size() > 0) {
                doclist.clear();

                for (int j = 0; j < doclisttempstock.size(); j++) {
                    Log.d("doclist`3434", String.valueOf(doclisttempstock.size()) + "  " + String.valueOf(doclisttempstock.get(j).isSelectStatus()));
                    final Doctorlistclass_seq wt = new Doctorlistclass_seq(doclisttempstock.get(j).getStrdoc(), doclisttempstock.get(j).getStrdocid(), doclisttempstock.get(j).getStrpposition(), doclisttempstock.get(j).getStrtownid(), doclisttempstock.get(j).getTownname(), doclisttempstock.get(j).isSelectStatus());
                    doclist.add(wt);
                }
                doclisttempstock.clear();
                doclisttempstock.addAll(doclist);

                missadapter.notifyDataSetChanged();

            }
            else
                {
                final JSONArray jsonArray = new JSONArray(response);
                doclist.clear();

                if (jsonArray.length() > 0) {
                    // Dcrdatas.strclusteridnew is one field shared by every customer kind, so this
                    // assignment is also what the next doctor, chemist or CIP parse compares
                    // against.
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject jsonObject = jsonArray.getJSONObject(i);
                        final String id = jsonObject.optString("id");
                        final String name = jsonObject.optString("name");
                        final String town_code = jsonObject.optString("town_code");
                        final  String town_name = jsonObject.optString("town_name");
                        // Packed id~name~town_code~town_name. stoc_list is not cleared first, so
                        // strings from an earlier call on this instance stay in.
                        stoc_list.add(id+"~"+name+"~"+town_code+"~"+town_name);
                        stoc_listid.add(name);
                    }

                    // remove duplicate entries, keeping their order
                    ArrayList listWithoutDuplicates = new ArrayList<>();
                    Set<String> secondSet = new LinkedHashSet<>();
                    secondSet.addAll(stoc_list);
                    listWithoutDuplicates.clear();
                    listWithoutDuplicates.addAll(secondSet);
                    stoc_list.clear();
                    stoc_list.addAll(listWithoutDuplicates);

                    // Names are deduplicated separately; rows are built from stoc_list only.
                    ArrayList listWithdle = new ArrayList<>();
                    Set<String> thirdSet = new LinkedHashSet<>();
                    thirdSet.addAll(stoc_listid);
                    listWithdle.clear();
                    listWithdle.addAll(thirdSet);
                    stoc_listid.clear();
                    stoc_listid.addAll(listWithdle);

                    for (int j = 0; j < stoc_list.size(); j++) {
                        String listname=stoc_list.get(j);
                        // parts[3] is read, and split("~") with no limit drops trailing empty
                        // pieces, so this relies on each town_name being non-empty.
                        String parts[] = listname.split("~");
                        final Doctorlistclass_seq wt = new Doctorlistclass_seq(parts[1], parts[0],"",parts[2],parts[3], false);
                        doclist.add(wt);
                    }



                    doclisttempstock.clear();

                    doclisttempstock.addAll(doclist);

                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                }
                else {
                    // An empty master array gives one blank row and no saved copy.
                    final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "","","",false);
                    doclist.add(wt);
                }
            }

            // Shared tail: the search snapshot is refreshed and the adapter notified.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

     /**
      * Multi-cluster stockist list. Replay is the same as in parseJsonDatastock. A fresh parse
      * clears the four index-aligned lists, keeps the first object seen for each id, and builds
      * one row per kept id from the same index of each list. No cluster filter is applied;
      * Dcrdatas.multicluster is only recorded as the built set.
      */
     private void parseJsonDatastock1(String response) {

         try {

             // Queued stockist calls alone decide the replay; the cluster marker is not checked.
             if (HomeActivity.missedstocklist.size() > 0) {
                 doclist.clear();

                 for (int j = 0; j < doclisttempstock.size(); j++) {
                     Log.d("doclist`3434", String.valueOf(doclisttempstock.size()) + "  " + String.valueOf(doclisttempstock.get(j).isSelectStatus()));
                     final Doctorlistclass_seq wt = new Doctorlistclass_seq(doclisttempstock.get(j).getStrdoc(), doclisttempstock.get(j).getStrdocid(), doclisttempstock.get(j).getStrpposition(), doclisttempstock.get(j).getStrtownid(), doclisttempstock.get(j).getTownname(), doclisttempstock.get(j).isSelectStatus());
                     doclist.add(wt);
                 }
                 doclisttempstock.clear();
                 doclisttempstock.addAll(doclist);

                 missadapter.notifyDataSetChanged();

             }
             else
             {
                 final JSONArray jsonArray = new JSONArray(response);
                 doclist.clear();
                 // All four lists are cleared, so on each fresh parse they start aligned at index
                 // 0.
                 stoc_list.clear();
                 stoc_listid.clear();
                 stoc_listtwode.clear();
                 stoc_listtwname.clear();

                 if (jsonArray.length() > 0) {
                     // Records the multicluster set in the marker that every kind shares.
                     Dcrdatas.strclusteridnew=Dcrdatas.multicluster;
                     for (int i = 0; i < jsonArray.length(); i++) {
                         final JSONObject jsonObject = jsonArray.getJSONObject(i);
                         final String id = jsonObject.optString("id");
                         final String name = jsonObject.optString("name");
                         final String town_code = jsonObject.optString("town_code");
                         final  String town_name = jsonObject.optString("town_name");
                         // The first object seen for an id wins. A later object with the same id
                         // but a different name or town is dropped.
                         if (stoc_list.contains(id)) continue;
                         stoc_list.add(id);
                         stoc_listid.add(name);
                         stoc_listtwode.add(town_code);
                         stoc_listtwname.add(town_name);
                     }

                     // remove duplicate entries, keeping their order
                     ArrayList listWithoutDuplicates = new ArrayList<>();
                     // A repeated id is skipped above, so ids stay unique. Names are kept as they
                     // are, so all four lists keep one entry per record.
                     Set<String> secondSet = new LinkedHashSet<>();
                     secondSet.addAll(stoc_list);
                     listWithoutDuplicates.clear();
                     listWithoutDuplicates.addAll(secondSet);
                     stoc_list.clear();
                     stoc_list.addAll(listWithoutDuplicates);

                     for (int j = 0; j < stoc_listid.size(); j++) {
                         // Row j takes the name, id, town code and town name from index j of the
                         // four lists.
                         final Doctorlistclass_seq wt = new Doctorlistclass_seq(stoc_listid.get(j), stoc_list.get(j),"",stoc_listtwode.get(j),stoc_listtwname.get(j), false);
                         doclist.add(wt);
                     }



                     // The saved copy is refreshed only after a non-empty master.
                     doclisttempstock.clear();

                     doclisttempstock.addAll(doclist);

                     missadapter.notifyDataSetChanged();
                     Log.d("doclist", String.valueOf(doclist.size()) + "  ");


                 }
                 else {
                     // Blank row for an empty master, as in the other parsers.
                     final Doctorlistclass_seq wt = new Doctorlistclass_seq("", "", "","","",false);
                     doclist.add(wt);
                 }
             }

             arrayList = new ArrayList<>();
             arrayList.addAll(doclist);
             missadapter.notifyDataSetChanged();
         } catch (JSONException e) {
             e.printStackTrace();
         }
     }

    /**
     * Single-cluster unlisted doctor list. With the cluster unchanged and unlisted calls queued,
     * it reloads the master after a new unlisted doctor was added, or else replays
     * doclisttempundoc, keeping ticks by id. Otherwise it parses the master, keeps objects whose
     * town_code contains str_clusterid and saves a copy. A Toast reports an empty result.
     */
    private void parseJsonDataundoc(String data) {
        try {

            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {


                // Queued unlisted doctor calls in HomeActivity decide between replay and a fresh
                // parse.
                if (HomeActivity.missedunldoclist.size() > 0) {
                    String selectlst = "";

                    // Collects the ids of currently ticked rows before doclist is cleared, so the
                    // rebuilt rows can keep their ticks. Each id is wrapped in commas and the
                    // string is only used by the contains test below.
                    if (doclist.size() > 0) {
                        for (int jj = 0; jj < doclist.size(); jj++) {
                            if (doclist.get(jj).isSelectStatus()) {
                                selectlst = selectlst + "," + doclist.get(jj).getStrdocid() + ",";
                            }
                        }
                    }
                    doclist.clear();

                    // A newly added unlisted doctor forces the master to be read again so it can
                    // appear.
                    if (Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")) {
                        JSONArray doc_list = new JSONArray(data);

                        // The master length is compared with the saved row count in
                        // doclisttempundoc, not with the queued calls. When they are equal the
                        // list stays empty and the empty list is saved.
                        if (doc_list.length() != doclisttempundoc.size()) {
                            for (int i = 0; i < doc_list.length(); i++) {

                                JSONObject object = doc_list.getJSONObject(i);


                                // An exact, case-insensitive match on town_code; town_code 12,15
                                // does not match cluster 15 here.
                                if (Dcrdatas.str_clusterid.equalsIgnoreCase(object.getString("town_code"))) {

                                    if (!selectlst.equalsIgnoreCase("")) {


                                        // With ticked ids 3 and 30 the string is ,3,,30,. An
                                        // object with id 0 looks for ,0, and stays unticked.
                                        if (selectlst.contains("," + object.getString("id") + ",")) {

                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), true);
                                            doclist.add(doctorlistclass);
                                        } else {
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                            doclist.add(doctorlistclass);
                                        }

                                    } else {
                                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                        doclist.add(doctorlistclass);

                                    }


                                }
                            }
                        }
                    } else {

                        // No new unlisted doctor: the saved rows come back with their ticks.
                        for (int j = 0; j < doclisttempundoc.size(); j++) {
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(doclisttempundoc.get(j).getStrdoc(), doclisttempundoc.get(j).getStrdocid(), doclisttempundoc.get(j).getStrpposition(), doclisttempundoc.get(j).getStrtownid(), doclisttempundoc.get(j).getTownname(), doclisttempundoc.get(j).isSelectStatus());
                            doclist.add(doctorlistclass);
                        }
                    }
                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);


                    missadapter.notifyDataSetChanged();

                } else {

                    JSONArray doc_list = new JSONArray(data);

                    doclist.clear();
                    if (doc_list.length() > 0) {
                        // Marks this cluster as built; the marker is shared with every other
                        // customer kind.
                        Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;


                        for (int i = 0; i < doc_list.length(); i++) {

                            JSONObject object = doc_list.getJSONObject(i);


                            String tc = object.optString("town_code");
                            // The comma-wrapped whole-code test: town_code 8,11 matches cluster 11
                            // but not cluster 1.
                            if (("," + tc + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                String doc_id = object.optString("id");
                                String doc_name = object.optString("name");
                                // The local named town_code receives the town_name field. The
                                // packed order is id, name, town code, town name.
                                String town_code = object.optString("town_name");

                                undoc_list.add(doc_id + "~" + doc_name + "~" + tc + "~" + town_code);
                                undoc_listid.add(doc_name);

                            }
                        }

                        // Exact duplicate packed strings are dropped in first-seen order.
                        List<String> doclist11 = new ArrayList();
                        Set<String> unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_list);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_list.clear();
                        undoc_list.addAll(doclist11);

                        doclist11 = new ArrayList();
                        unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_listid);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_listid.clear();
                        undoc_listid.addAll(doclist11);

                        for (int i = 0; i < undoc_list.size(); i++) {
                            String code = undoc_list.get(i);
                            // split("~") without a limit; split[3] is read, so the town name must
                            // not be empty.
                            String[] split = code.split("~");
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(split[1], split[0], "", split[2], split[3], false);
                            doclist.add(doctorlistclass);
                        }

                        doclisttempundoc.clear();
                        doclisttempundoc.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                    } else {

                        // An empty master array adds a single blank row, so the Toast check below
                        // does not fire.
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(doctorlistclass);
                    }
                }

                // The Toast shows only when doclist ends empty, for example when the master has
                // objects but none in this cluster.
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                }
            } else {

                // Cluster changed: rebuilt straight from the master without replay.
                JSONArray doc_list = new JSONArray(data);

                doclist.clear();
                if (doc_list.length() > 0) {
                    Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;

                    for (int i = 0; i < doc_list.length(); i++) {

                        JSONObject object = doc_list.getJSONObject(i);


                        String tc = object.optString("town_code");
                        if (("," + tc + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                            String doc_id = object.optString("id");
                            String doc_name = object.optString("name");
                            String town_code = object.optString("town_name");
                            undoc_list.add(doc_id + "~" + doc_name + "~" + tc + "~" + town_code);
                            undoc_listid.add(doc_name);
                        }
                    }


                    List<String> doclist11 = new ArrayList();
                    Set<String> unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_list);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_list.clear();
                    undoc_list.addAll(doclist11);

                    doclist11 = new ArrayList();
                    unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_listid);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_listid.clear();
                    undoc_listid.addAll(doclist11);

                    for (int i = 0; i < undoc_list.size(); i++) {
                        String code = undoc_list.get(i);
                        String[] split = code.split("~");
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(split[1], split[0], "", split[2], split[3], false);
                        doclist.add(doctorlistclass);
                    }

                    // Saved copy for the next replay of this cluster.
                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);

                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  " + "");


                } else {

                    Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(doctorlistclass);
                }
            }
            // Shared tail: snapshot, adapter refresh and an empty-list message.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);

            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-cluster unlisted doctor list. It clears the four index-aligned lists first, then
     * follows parseJsonDataundoc: replay or master reload while the set is unchanged and unlisted
     * calls are queued, otherwise a fresh parse. In a fresh parse each object is tested against
     * the ids in Dcrdatas.multicluster and added once, at its first matching id.
     */
    private void parseJsonDataundoc1(String data) {
        try {
            // Cleared on entry, so the aligned lists never carry entries from an earlier call.
            undoc_list.clear();
            undoc_listid.clear();
            undoc_listtc.clear();
            undoc_listtn.clear();
            // The key is the whole multicluster string, compared exactly.
            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.multicluster)) {


                if (HomeActivity.missedunldoclist.size() > 0) {
                    String selectlst = "";

                    if (doclist.size() > 0) {
                        for (int jj = 0; jj < doclist.size(); jj++) {
                            if (doclist.get(jj).isSelectStatus()) {
                                selectlst = selectlst + "," + doclist.get(jj).getStrdocid() + ",";
                            }
                        }
                    }
                    doclist.clear();
                    if (Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")) {
                        JSONArray doc_list = new JSONArray(data);

                        if (doc_list.length() != doclisttempundoc.size()) {
                            for (int i = 0; i < doc_list.length(); i++) {

                                JSONObject object = doc_list.getJSONObject(i);

                                // Only str_clusterid is matched here, exactly and ignoring case,
                                // not the multicluster ids.
                                if (Dcrdatas.str_clusterid.equalsIgnoreCase(object.getString("town_code"))) {

                                    if (!selectlst.equalsIgnoreCase("")) {

                                        if (selectlst.contains("," + object.getString("id") + ",")) {
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), true);
                                            doclist.add(doctorlistclass);
                                        } else {
                                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                            doclist.add(doctorlistclass);
                                        }
                                    } else {
                                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(object.getString("name"), object.getString("id"), String.valueOf(i), object.getString("town_code"), object.getString("town_name"), false);
                                        doclist.add(doctorlistclass);
                                    }
                                }
                            }
                        }
                    } else {

                        for (int j = 0; j < doclisttempundoc.size(); j++) {
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(doclisttempundoc.get(j).getStrdoc(), doclisttempundoc.get(j).getStrdocid(), doclisttempundoc.get(j).getStrpposition(), doclisttempundoc.get(j).getStrtownid(), doclisttempundoc.get(j).getTownname(), doclisttempundoc.get(j).isSelectStatus());
                            doclist.add(doctorlistclass);
                        }
                    }
                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);


                    missadapter.notifyDataSetChanged();

                } else {


                    JSONArray doc_list = new JSONArray(data);

                    doclist.clear();
                    if (doc_list.length() > 0) {
                        Dcrdatas.strclusteridnew = Dcrdatas.multicluster;

                        for (int i = 0; i < doc_list.length(); i++) {

                            JSONObject object = doc_list.getJSONObject(i);

                            String tc = object.optString("town_code");
                            // Split per object. The break after the first match means town_code
                            // 3,7 with multicluster 3,7 gives one row, not two.
                            String[] mulist = Dcrdatas.multicluster.split(",");
                            for (int j = 0; j < mulist.length; j++) {
                                Log.d("multiclus", tc + "--" + mulist[j]);
                                if (("," + tc + ",").indexOf("," + mulist[j] + ",") > -1) {
                                    String doc_id = object.optString("id");
                                    String doc_name = object.optString("name");
                                    String town_code = object.optString("town_name");
                                    // A repeated id leaves the inner loop without adding anything,
                                    // so only the first object with a given id is kept.
                                    if (undoc_list.contains(doc_id)) break;
                                    undoc_list.add(doc_id);
                                    undoc_listid.add(doc_name);
                                    undoc_listtc.add(tc);
                                    undoc_listtn.add(town_code);
                                    // add each doctor once so the parallel lists stay aligned
                                    break;
                                }
                            }

                        }


                        // A repeated id is skipped when collecting, so ids stay unique. Names are
                        // kept as they are, so all four lists stay aligned.
                        List<String> doclist11 = new ArrayList();
                        Set<String> unique = new LinkedHashSet<String>();
                        unique.addAll(undoc_list);
                        doclist11.clear();
                        doclist11.addAll(unique);
                        undoc_list.clear();
                        undoc_list.addAll(doclist11);


                        // Row i takes index i from each of the four lists.
                        for (int i = 0; i < undoc_listid.size(); i++) {
                            Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(undoc_listid.get(i), undoc_list.get(i), "", undoc_listtc.get(i), undoc_listtn.get(i), false);
                            doclist.add(doctorlistclass);
                        }

                        doclisttempundoc.clear();
                        doclisttempundoc.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                        Log.d("doclist", String.valueOf(doclist.size()) + "  " + "");
                    } else {

                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(doctorlistclass);
                    }
                }

                // An empty result after replay or reload shows the no-doctor message.
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                }


            } else {
                // Set changed: rebuilt from the master. Unlike the unchanged half, a repeated id
                // is not skipped here.
                JSONArray doc_list = new JSONArray(data);

                doclist.clear();
                if (doc_list.length() > 0) {
                    Dcrdatas.strclusteridnew = Dcrdatas.multicluster;

                    for (int i = 0; i < doc_list.length(); i++) {

                        JSONObject object = doc_list.getJSONObject(i);

                        String tc = object.optString("town_code");
                        String[] mulist = Dcrdatas.multicluster.split(",");
                        for (int j = 0; j < mulist.length; j++) {
                            Log.d("multiclus", tc + "--" + mulist[j]);
                            // Comma-wrapped test against each multicluster id, stopping at the
                            // first match.
                            if (("," + tc + ",").indexOf("," + mulist[j] + ",") > -1) {
                                String doc_id = object.optString("id");
                                String doc_name = object.optString("name");
                                String town_code = object.optString("town_name");
                                undoc_list.add(doc_id);
                                undoc_listid.add(doc_name);
                                undoc_listtc.add(tc);
                                undoc_listtn.add(town_code);
                                // add each doctor once so the parallel lists stay aligned
                                break;
                            }
                        }

                    }


                    List<String> doclist11 = new ArrayList();
                    Set<String> unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_list);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_list.clear();
                    undoc_list.addAll(doclist11);

                    doclist11 = new ArrayList();
                    unique = new LinkedHashSet<String>();
                    unique.addAll(undoc_listid);
                    doclist11.clear();
                    doclist11.addAll(unique);
                    undoc_listid.clear();
                    undoc_listid.addAll(doclist11);


                    for (int i = 0; i < undoc_listid.size(); i++) {
                        Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq(undoc_listid.get(i), undoc_list.get(i), "", undoc_listtc.get(i), undoc_listtn.get(i), false);
                        doclist.add(doctorlistclass);
                    }

                    // Saved copy for a later replay of this set.
                    doclisttempundoc.clear();
                    doclisttempundoc.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  " + "");
                } else {

                    Doctorlistclass_seq doctorlistclass = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(doctorlistclass);
                }
            }
            // Shared tail: snapshot and adapter refresh, then the empty-list message.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();


            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    // Fills the doctor list with entries whose town codes contain the current cluster.
    private void parseJsonDatacip(String response)
    {
        // The replay test uses HomeActivity.missedciplist: with the cluster unchanged and CIP
        // calls queued, doclisttempcip is replayed with its ticks. In every other case the master
        // is parsed again, filtered by the cluster and deduplicated.
        try
        {
            if(Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                {
                    if (HomeActivity.missedciplist.size() >0) {


                        // The saved rows are copied into new objects, and doclisttempcip is
                        // switched to the copies.
                        doclist.clear();
                        for (int i = 0; i < doclisttempcip.size(); i++) {

                            Log.d("doclist`3434", String.valueOf(doclisttempcip.size()) + "  " + doclisttempcip.get(i).isSelectStatus());

                            Doctorlistclass_seq missedcall1 = new Doctorlistclass_seq(doclisttempcip.get(i).getStrdoc(), doclisttempcip.get(i).getStrdocid(), doclisttempcip.get(i).getStrpposition(), doclisttempcip.get(i).getStrtownid(), doclisttempcip.get(i).getTownname(), doclisttempcip.get(i).isSelectStatus());
                            doclist.add(missedcall1);

                        }
                        doclisttempcip.clear();
                        doclisttempcip.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                    } else {
                        JSONArray jsonarray = new JSONArray(response);
                        doclist.clear();
                        if (jsonarray.length() > 0) {
                            // Marks this cluster as built, in the marker every kind shares.
                            Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                                String Town_coder = jsonobjdataarr.optString("town_code");
                                // Town_coder 21,34 becomes ,21,34, which holds ,34, for cluster 34
                                // but not ,3, for cluster 3.
                                String dta = "," + Town_coder + ",";
                                if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Name = jsonobjdataarr.optString("id");
                                    String Name2 = jsonobjdataarr.optString("name");
                                    String Name3 = jsonobjdataarr.optString("town_name");
                                    // Packed as id~name~town_code~town_name. cip_list is not
                                    // cleared, so strings from an earlier call on this instance
                                    // stay in.
                                    cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                    cip_listid.add(Name2);
                                }
                            }
                            // Exact duplicates are dropped in first-seen order. The name list is
                            // deduplicated separately and not used for rows.
                            ArrayList<String> cip_listtemp = new ArrayList<>();
                            Set<String> uncitiesSet = new LinkedHashSet<>();
                            uncitiesSet.addAll(cip_list);
                            cip_listtemp.clear();
                            cip_listtemp.addAll(uncitiesSet);
                            cip_list.clear();
                            cip_list.addAll(cip_listtemp);


                            ArrayList<String> cip_listidtemp = new ArrayList<>();
                            Set<String> uncitiesSet1 = new LinkedHashSet<>();
                            uncitiesSet1.addAll(cip_listid);
                            cip_listidtemp.clear();
                            cip_listidtemp.addAll(uncitiesSet1);
                            cip_listid.clear();
                            cip_listid.addAll(cip_listidtemp);


                            for (int i = 0; i < cip_list.size(); i++) {
                                // Index 1 is the name and index 0 the id; 2 and 3 are the town
                                // code and name.
                                String[] plannamearr = cip_list.get(i).split("~");
                                Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                                doclist.add(missedcall);
                            }

                            doclisttempcip.clear();
                            doclisttempcip.addAll(doclist);
                            missadapter.notifyDataSetChanged();
                            Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                        } else {

                            // An empty master gives one blank row and no saved copy.
                            Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                            doclist.add(missedcall);
                        }
                    }
                    // Message when the list ended empty, for example a non-empty master with
                    // nothing in this cluster.
                    if (doclist.size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                    }

                }
            } else {
                // Cluster changed: parsed fresh with the same filter, packing and dedupe.
                JSONArray jsonarray = new JSONArray(response);
                doclist.clear();
                if (jsonarray.length() > 0) {
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                        String Town_coder = jsonobjdataarr.optString("town_code");
                        String dta = "," + Town_coder + ",";
                        if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                            String Name = jsonobjdataarr.optString("id");
                            String Name2 = jsonobjdataarr.optString("name");
                            String Name3 = jsonobjdataarr.optString("town_name");
                            cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                            cip_listid.add(Name2);
                        }
                    }
                    ArrayList<String> cip_listtemp = new ArrayList<>();
                    Set<String> uncitiesSet = new LinkedHashSet<>();
                    uncitiesSet.addAll(cip_list);
                    cip_listtemp.clear();
                    cip_listtemp.addAll(uncitiesSet);
                    cip_list.clear();
                    cip_list.addAll(cip_listtemp);


                    ArrayList<String> cip_listidtemp = new ArrayList<>();
                    Set<String> uncitiesSet1 = new LinkedHashSet<>();
                    uncitiesSet1.addAll(cip_listid);
                    cip_listidtemp.clear();
                    cip_listidtemp.addAll(uncitiesSet1);
                    cip_listid.clear();
                    cip_listid.addAll(cip_listidtemp);


                    for (int i = 0; i < cip_list.size(); i++) {
                        String[] plannamearr = cip_list.get(i).split("~");
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                        doclist.add(missedcall);
                    }

                    doclisttempcip.clear();
                    doclisttempcip.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {

                    Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(missedcall);
                }
            }
            // Shared tail, including a second empty-list check.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }


        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Same as parseJsonDatacip, but matches against every cluster in Dcrdatas.multicluster.
    private void parseJsonDatacip1(String response)
    {
        try
        {
            // The unchanged test compares with str_clusterid rather than multicluster, and
            // str_clusterid is what gets recorded. A change in multicluster alone therefore still
            // replays the saved list while CIP calls are queued.
            if(Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                if (HomeActivity.missedciplist.size() >0) {

                        doclist.clear();
                        for (int i = 0; i < doclisttempcip.size(); i++) {

                            Log.d("doclist`3434", String.valueOf(doclisttempcip.size()) + "  " + doclisttempcip.get(i).isSelectStatus());

                            Doctorlistclass_seq missedcall1 = new Doctorlistclass_seq(doclisttempcip.get(i).getStrdoc(), doclisttempcip.get(i).getStrdocid(), doclisttempcip.get(i).getStrpposition(), doclisttempcip.get(i).getStrtownid(), doclisttempcip.get(i).getTownname(), doclisttempcip.get(i).isSelectStatus());
                            doclist.add(missedcall1);

                        }
                        doclisttempcip.clear();
                        doclisttempcip.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                } else {
                    JSONArray jsonarray = new JSONArray(response);
                    doclist.clear();
                    if (jsonarray.length() > 0) {
                        Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                            String Town_coder = jsonobjdataarr.optString("town_code");
                            // With multicluster 3,7 and town_code 3,7 the packed string is added
                            // twice, but the LinkedHashSet pass below keeps only one.
                            String[] muticlusarray = Dcrdatas.multicluster.split(",");
                            for (int j = 0; j < muticlusarray.length; j++) {
                                String dta = "," + Town_coder + ",";
                                if (dta.indexOf("," + muticlusarray[j] + ",") > -1) {
                                    String Name = jsonobjdataarr.optString("id");
                                    String Name2 = jsonobjdataarr.optString("name");
                                    String Name3 = jsonobjdataarr.optString("town_name");
                                    cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                    cip_listid.add(Name2);

                                }
                            }
                        }
                        ArrayList<String> cip_listtemp = new ArrayList<>();
                        Set<String> uncitiesSet = new LinkedHashSet<>();
                        uncitiesSet.addAll(cip_list);
                        cip_listtemp.clear();
                        cip_listtemp.addAll(uncitiesSet);
                        cip_list.clear();
                        cip_list.addAll(cip_listtemp);


                        ArrayList<String> cip_listidtemp = new ArrayList<>();
                        Set<String> uncitiesSet1 = new LinkedHashSet<>();
                        uncitiesSet1.addAll(cip_listid);
                        cip_listidtemp.clear();
                        cip_listidtemp.addAll(uncitiesSet1);
                        cip_listid.clear();
                        cip_listid.addAll(cip_listidtemp);


                        for (int i = 0; i < cip_list.size(); i++) {
                            String[] plannamearr = cip_list.get(i).split("~");
                            Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                            doclist.add(missedcall);
                        }

                        // Saved copy for a later replay.
                        doclisttempcip.clear();
                        doclisttempcip.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                        Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                    } else {

                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(missedcall);
                    }
                }
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                }

            } else {
                // Cluster changed: parsed fresh against every multicluster id.
                JSONArray jsonarray = new JSONArray(response);
                doclist.clear();
                if (jsonarray.length() > 0) {
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                        String Town_coder = jsonobjdataarr.optString("town_code");
                        String[] muticlusarray = Dcrdatas.multicluster.split(",");
                        for (int j = 0; j < muticlusarray.length; j++) {
                            String dta = "," + Town_coder + ",";
                            if (dta.indexOf("," + muticlusarray[j] + ",") > -1) {
                                String Name = jsonobjdataarr.optString("id");
                                String Name2 = jsonobjdataarr.optString("name");
                                String Name3 = jsonobjdataarr.optString("town_name");
                                cip_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                cip_listid.add(Name2);

                            }
                        }
                    }
                    ArrayList<String> cip_listtemp = new ArrayList<>();
                    Set<String> uncitiesSet = new LinkedHashSet<>();
                    uncitiesSet.addAll(cip_list);
                    cip_listtemp.clear();
                    cip_listtemp.addAll(uncitiesSet);
                    cip_list.clear();
                    cip_list.addAll(cip_listtemp);


                    ArrayList<String> cip_listidtemp = new ArrayList<>();
                    Set<String> uncitiesSet1 = new LinkedHashSet<>();
                    uncitiesSet1.addAll(cip_listid);
                    cip_listidtemp.clear();
                    cip_listidtemp.addAll(uncitiesSet1);
                    cip_listid.clear();
                    cip_listid.addAll(cip_listidtemp);


                    for (int i = 0; i < cip_list.size(); i++) {
                        String[] plannamearr = cip_list.get(i).split("~");
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                        doclist.add(missedcall);
                    }

                    doclisttempcip.clear();
                    doclisttempcip.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {

                    Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(missedcall);
                }
            }
            // Shared tail: snapshot, adapter refresh and empty-list message.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }


        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Fills the doctor list with hospitals whose town codes contain the current cluster.
    private void parseJsonDatahosp(String response)
    {
        // Replay needs an unchanged cluster and hospital calls queued in
        // HomeActivity.missedhosplist. Otherwise the master is parsed again, filtered by
        // str_clusterid, packed and deduplicated, and the result saved in doclisttemphosp.
        try
        {
            if(Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                {
                    if (HomeActivity.missedhosplist.size() > 0) {


                        // The saved rows are copied with their ticks, and the saved list is
                        // switched to the copies.
                        doclist.clear();
                        for (int i = 0; i < doclisttemphosp.size(); i++) {

                            Log.d("doclist`3434", String.valueOf(doclisttemphosp.size()) + "  " + doclisttemphosp.get(i).isSelectStatus());

                            Doctorlistclass_seq missedcall1 = new Doctorlistclass_seq(doclisttemphosp.get(i).getStrdoc(), doclisttemphosp.get(i).getStrdocid(), doclisttemphosp.get(i).getStrpposition(), doclisttemphosp.get(i).getStrtownid(), doclisttemphosp.get(i).getTownname(), doclisttemphosp.get(i).isSelectStatus());
                            doclist.add(missedcall1);

                        }
                        doclisttemphosp.clear();
                        doclisttemphosp.addAll(doclist);
                        missadapter.notifyDataSetChanged();
                    } else {
                        JSONArray jsonarray = new JSONArray(response);
                        doclist.clear();
                        if (jsonarray.length() > 0) {
                            Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                                String Town_coder = jsonobjdataarr.optString("town_code");
                                String dta = "," + Town_coder + ",";
                                // Whole-code match: town_code 5,50 matches cluster 50 and cluster
                                // 5, because both ,5, and ,50, occur in ,5,50,.
                                if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String Name = jsonobjdataarr.optString("id");
                                    String Name2 = jsonobjdataarr.optString("name");
                                    String Name3 = jsonobjdataarr.optString("town_name");
                                    // Packed as id~name~town_code~town_name. hosp_list is not
                                    // cleared, so earlier strings on this instance stay in.
                                    hosp_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                                    hosp_listid.add(Name2);
                                }
                            }
                            // Exact duplicates are dropped in first-seen order before rows are
                            // built.
                            ArrayList<String> hosp_listtemp = new ArrayList<>();
                            Set<String> uncitiesSet = new LinkedHashSet<>();
                            uncitiesSet.addAll(hosp_list);
                            hosp_listtemp.clear();
                            hosp_listtemp.addAll(uncitiesSet);
                            hosp_list.clear();
                            hosp_list.addAll(hosp_listtemp);


                            ArrayList<String> hosp_listidtemp = new ArrayList<>();
                            Set<String> uncitiesSet1 = new LinkedHashSet<>();
                            uncitiesSet1.addAll(hosp_listid);
                            hosp_listidtemp.clear();
                            hosp_listidtemp.addAll(uncitiesSet1);
                            hosp_listid.clear();
                            hosp_listid.addAll(hosp_listidtemp);


                            for (int i = 0; i < hosp_list.size(); i++) {
                                String[] plannamearr = hosp_list.get(i).split("~");
                                Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                                doclist.add(missedcall);
                            }

                            doclisttemphosp.clear();
                            doclisttemphosp.addAll(doclist);
                            missadapter.notifyDataSetChanged();
                            Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                        } else {

                            // Blank placeholder row for an empty master.
                            Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                            doclist.add(missedcall);
                        }
                    }
                    if (doclist.size() == 0) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


                    }

                }
            }else {
                // Cluster changed: rebuilt from the master with the same filter and dedupe.
                JSONArray jsonarray = new JSONArray(response);
                doclist.clear();
                if (jsonarray.length() > 0) {
                    Dcrdatas.strclusteridnew=Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobjdataarr = jsonarray.getJSONObject(i);
                        String Town_coder = jsonobjdataarr.optString("town_code");
                        String dta = "," + Town_coder + ",";
                        if (dta.indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                            String Name = jsonobjdataarr.optString("id");
                            String Name2 = jsonobjdataarr.optString("name");
                            String Name3 = jsonobjdataarr.optString("town_name");
                            hosp_list.add(Name + "~" + Name2 + "~" + Town_coder + "~" + Name3);
                            hosp_listid.add(Name2);
                        }
                    }
                    ArrayList<String> hosp_listtemp = new ArrayList<>();
                    Set<String> uncitiesSet = new LinkedHashSet<>();
                    uncitiesSet.addAll(hosp_list);
                    hosp_listtemp.clear();
                    hosp_listtemp.addAll(uncitiesSet);
                    hosp_list.clear();
                    hosp_list.addAll(hosp_listtemp);


                    ArrayList<String> hosp_listidtemp = new ArrayList<>();
                    Set<String> uncitiesSet1 = new LinkedHashSet<>();
                    uncitiesSet1.addAll(hosp_listid);
                    hosp_listidtemp.clear();
                    hosp_listidtemp.addAll(uncitiesSet1);
                    hosp_listid.clear();
                    hosp_listid.addAll(hosp_listidtemp);
                    Log.d("hossize", String.valueOf(hosp_list.size()));

                    for (int i = 0; i < hosp_list.size(); i++) {
                        String[] plannamearr = hosp_list.get(i).split("~");
                        Doctorlistclass_seq missedcall = new Doctorlistclass_seq(plannamearr[1], plannamearr[0], "", plannamearr[2], plannamearr[3], false);
                        doclist.add(missedcall);
                    }

                    doclisttemphosp.clear();
                    doclisttemphosp.addAll(doclist);
                    missadapter.notifyDataSetChanged();
                    Log.d("doclist", String.valueOf(doclist.size()) + "  ");
                } else {

                    Doctorlistclass_seq missedcall = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(missedcall);
                }
            }
            // Shared tail: snapshot, adapter refresh and an empty-list message.
            arrayList = new ArrayList<Doctorlistclass_seq>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();
            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();


            }


        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Multi-cluster hospital list. It replays doclisttemphosp while str_clusterid is unchanged and
     * hospital calls are queued. Otherwise it keeps every object whose town_code contains any id
     * in Dcrdatas.multicluster, then packs and deduplicates it. Like parseJsonDatacip1, it records
     * and compares str_clusterid, not multicluster.
     */
    private void parseJsonDatahosp1(String response) {
        try {

            if (Dcrdatas.strclusteridnew.equals(Dcrdatas.str_clusterid)) {
                if (HomeActivity.missedhosplist.size() > 0) {
                    doclist.clear();
                    for (int i = 0; i < doclisttemphosp.size(); i++) {
                        Log.d("doclist`3434", String.valueOf(doclisttemphosp.size())+"  "+doclisttemphosp.get(i).isSelectStatus());
                        // Each saved row is copied into a new object, select status included.
                        Doctorlistclass_seq hl = new Doctorlistclass_seq(doclisttemphosp.get(i).getStrdoc(),
                                doclisttemphosp.get(i).getStrdocid(),
                                doclisttemphosp.get(i).getStrpposition(),
                                doclisttemphosp.get(i).getStrtownid(),
                                doclisttemphosp.get(i).getTownname(),
                                doclisttemphosp.get(i).isSelectStatus());
                        doclist.add(hl);
                    }
                    doclisttemphosp.clear();
                    doclisttemphosp.addAll(doclist);
                    missadapter.notifyDataSetChanged();

                } else {

                    JSONArray jsonArray = new JSONArray(response);
                    doclist.clear();
                    if (jsonArray.length() > 0) {
                        Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            String str_towncode = obj.optString("town_code");
                            // Split per object. Each matching id adds the packed string once more,
                            // and the dedupe below collapses those repeats.
                            String[] getTcodeMulti = Dcrdatas.multicluster.split(",");
                            for (int i1 = 0; i1 < getTcodeMulti.length; i1++) {
                                String check = "," + str_towncode + ",";
                                if (check.indexOf("," + (getTcodeMulti[i1]) + ",") > -1) {
                                    String str_hospid = obj.optString("id");
                                    String str_hop_name = obj.optString("name");
                                    String str_towncode_new = obj.optString("town_code");
                                    String str_towname = obj.optString("town_name");
                                    hosp_list.add(str_hospid + "~" + str_hop_name + "~" + str_towncode_new + "~" + str_towname);
                                    hosp_listid.add(str_hop_name);

                                }
                            }
                        }
                        // Repeats produced by two matching ids become one packed string here.
                        ArrayList<String> list = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<>();
                        set.addAll(hosp_list);
                        list.clear(); list.addAll(set);
                        hosp_list.clear();
                        hosp_list.addAll(list);

                        ArrayList<String> listid = new ArrayList<String>();
                        Set<String> setid = new LinkedHashSet<>();
                        setid.addAll(hosp_listid);
                        listid.clear(); listid.addAll(setid);
                        hosp_listid.clear();
                        hosp_listid.addAll(listid);

                        for (int j = 0; j < hosp_list.size(); j++) {
                            String[] all_hosp = hosp_list.get(j).split("~");

                            Doctorlistclass_seq hl = new Doctorlistclass_seq(all_hosp[1],
                                    all_hosp[0],
                                    "",
                                    all_hosp[2],
                                    all_hosp[3],
                                    false);
                            doclist.add(hl);
                        }
                        doclisttemphosp.clear();
                        doclisttemphosp.addAll(doclist);
                        missadapter.notifyDataSetChanged();

                        Log.d("doclist", String.valueOf(doclist.size())+"  ");

                    } else {
                        // An empty master gives one blank row, which keeps the Toast below from
                        // firing.
                        Doctorlistclass_seq hl = new Doctorlistclass_seq("", "", "", "", "", false);
                        doclist.add(hl);
                    }
                }

                // Message when the replayed or rebuilt list is empty.
                if (doclist.size() == 0) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();
                }

            } else {
                // Cluster changed: parsed fresh against every multicluster id.
                JSONArray jsonArray = new JSONArray(response);
                doclist.clear();
                if (jsonArray.length() > 0) {
                    Dcrdatas.strclusteridnew = Dcrdatas.str_clusterid;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String str_towncode = obj.optString("town_code");
                        String[] getTcodeMulti = Dcrdatas.multicluster.split(",");
                        for (int i1 = 0; i1 < getTcodeMulti.length; i1++) {
                            String check = "," + str_towncode + ",";
                            if (check.indexOf("," + (getTcodeMulti[i1]) + ",") > -1) {
                                String str_hospid = obj.optString("id");
                                String str_hop_name = obj.optString("name");
                                String str_towncode_new = obj.optString("town_code");
                                String str_towname = obj.optString("town_name");
                                hosp_list.add(str_hospid + "~" + str_hop_name + "~" + str_towncode_new + "~" + str_towname);
                                hosp_listid.add(str_hop_name);
                            }
                        }
                    }

                    ArrayList<String> list = new ArrayList<String>();
                    Set<String> set = new LinkedHashSet<>();
                    set.addAll(hosp_list);
                    list.clear(); list.addAll(set);
                    hosp_list.clear();
                    hosp_list.addAll(list);

                    ArrayList<String> listid = new ArrayList<String>();
                    Set<String> setid = new LinkedHashSet<>();
                    setid.addAll(hosp_listid);
                    listid.clear(); listid.addAll(setid);
                    hosp_listid.clear();
                    hosp_listid.addAll(listid);

                    Log.d("hossize", String.valueOf(hosp_list.size()));
                    for (int j = 0; j < hosp_list.size(); j++) {
                        String[] all_hosp = hosp_list.get(j).split("~");

                        Doctorlistclass_seq hl = new Doctorlistclass_seq(all_hosp[1],
                                all_hosp[0],
                                "",
                                all_hosp[2],
                                all_hosp[3],
                                false);
                        doclist.add(hl);
                    }
                    doclisttemphosp.clear();
                    doclisttemphosp.addAll(doclist);
                    missadapter.notifyDataSetChanged();

                    Log.d("doclist", String.valueOf(doclist.size())+"  ");

                } else {
                    Doctorlistclass_seq hl = new Doctorlistclass_seq("", "", "", "", "", false);
                    doclist.add(hl);
                }
            }

            // arrayList is the unfiltered snapshot that filter() reads from. It must be taken
            // after doclist is final.
            arrayList = new ArrayList<>();
            arrayList.addAll(doclist);
            missadapter.notifyDataSetChanged();

            if (doclist.size() == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_doc_found), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a watcher to et_search. Only afterTextChanged acts: on every change it lowercases
     * the whole field with the default locale and passes it to filter.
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
                String str_searchtext = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(str_searchtext);
                Log.d("Printlog", "example log");
            }
        });


    }

    // Filters the list by doctor name
    public void filter(String charText) {
        // Lowercased again, so callers may pass text in any case.
        charText = charText.toLowerCase(Locale.getDefault());
        // doclist is emptied and refilled from arrayList. The rows put back are the same objects,
        // not copies, so tick state on them carries across searches.
        doclist.clear();
        if (charText.length() == 0) {
            // Empty text restores the whole snapshot.
            doclist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                // Substring match on the lowercased row name: the text ab matches names such as
                // xABy or ab, but not a b.
                if (arrayList.get(i).getStrdoc().toLowerCase().contains(charText)) {
                    doclist.add(arrayList.get(i));
                }
            }
        }
        missadapter.notifyDataSetChanged();
    }

    /**
     * This fragment's own listener method: it counts one more ticked row and refreshes the OK
     * button. The adapter built in onCreateView is given a separate anonymous listener, so this
     * runs only when something calls the fragment directly.
     */
    @Override
    public void doctor_addClass_seq(Doctorlistclass_seq doctor) {

        i_doctor_count++;
        Log.e("Checked doc", "docter checked" + i_doctor_count);
        enableDisableNext();

    }

    /**
     * A null row is ignored. Otherwise the count drops by one and OK is refreshed; the count is
     * not floored, so it can go below zero, which still leaves OK disabled.
     */
    @Override
    public void doctor_removeClass_seq(Doctorlistclass_seq doctor) {

        if (doctor != null) {
            i_doctor_count--;
            enableDisableNext();
            Log.e("UNChecked doc", "docter unchecked" + i_doctor_count);
        }

    }

    /**
     * OK is enabled for a count of one or more and disabled for zero or less.
     */
    private void enableDisableNext() {
        if (i_doctor_count > 0) {
            tv_Ok.setEnabled(true);
        } else {
            tv_Ok.setEnabled(false);
        }
    }

    /**
     * Reads the town master into three index-aligned lists: clustcode gets each object's id,
     * towncode its TCodes and clusterid its name. All three are cleared first. An empty array
     * leaves one empty entry in clustcode and towncode only. A JSONException is printed; any other
     * exception shows a Toast.
     */
    private void parseJsonDataclust(String response) {
        try {

            try {

                JSONArray jsonArray = new JSONArray(response);

                clustcode.clear();
                towncode.clear();
                clusterid.clear();

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // optString returns an empty string for an absent key, so an object
                        // without TCodes still keeps the lists aligned.
                        String str_codemulti = obj.optString("TCodes");
                        String str_clusterid = obj.optString("id");
                        String str_towncode = obj.optString("name");
                        clustcode.add(str_clusterid);
                        towncode.add(str_codemulti);
                        // clusterid holds the name field despite the local names. backstock1
                        // compares its argument against these entries.
                        clusterid.add(str_towncode);

                    }
                } else {
                    // Placeholder entries, so index 0 exists in clustcode and towncode even with
                    // an empty master.
                    clustcode.add("");
                    towncode.add("");

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {

            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Builds a dcr/save request for one doctor on the missed date. For action "add" it appends the
     * request to HomeActivity.misseddoclist; any other action removes queued entries whose call id
     * is custid. The body is a five-element JSON array and the query is stored as map text.
     * Dcrdatas.str_clustersname is overwritten with the passed name, even on remove.
     */
    public void backdoc(String add, String custid, String doctorname, String str_clustersname) {
        try {
            Dcrdatas.str_clustersname=str_clustersname;
            Log.d("dswa", "daaaaac");
            SQLite db = new SQLite(getActivity());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            // ft gives the current time for modified_time and str_docmeetdate.
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat ft1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String user_name = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", user_name);
            String LoginValueString = null;
            String CustomerMeListDataSF = null;
            String div_code = null;


            // Only the first login row is read; the cursor is closed before parsing.
            Cursor c_lo = db.FetchLoginDetails();
            if (c_lo.moveToFirst()) {
                LoginValueString = c_lo.getString(c_lo.getColumnIndex("Log_Values"));
            }
            c_lo.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String doc_meetdate = ft1.format(calendar.getTime());
            List<CustomerMe> CustomerMeListData = gson.fromJson(LoginValueString, type);
            // Element 0 of the stored login list supplies the SF and division codes used in the
            // body and the query.
            CustomerMeListDataSF = CustomerMeListData.get(0).getSFCode();
            div_code = CustomerMeListData.get(0).getDivisionCode();

            Log.d("CustomerMeListDataSF", CustomerMeListDataSF + " " + div_code);


            // missed_date is parsed as dd MMM yyyy with the default locale, so its month
            // abbreviation must match that locale. It is rewritten as yyyy-MM-dd with a fixed
            // 00:00:00.000 time. A ParseException skips the payload and shows the error Toast.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date formatedate = sdf.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdffromat = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000");
            String formatedatestr = sdffromat.format(formatedate);

            Log.d("formatedate_missed", formatedatestr);

            final String doc_meetdate_final = ft.format(calendar.getTime());
            // The same current-time text is kept in the static str_docmeetdate.
            str_docmeetdate = doc_meetdate_final;
            try {

                Log.d("Commmonlistinput", "input");


                JSONArray Activity_REPORT_ARRAY = new JSONArray();
                JSONObject json_cur_call_Activity_Report = new JSONObject();

                JSONObject Activity_Doctor_Report = new JSONObject();

                JSONObject Activity_Sample_Report = new JSONObject();

                JSONObject Activity_Input_Report = new JSONObject();
                JSONObject Activity_Event_Captures = new JSONObject();

                // Doctor part: code and name come from the row, Doc_Meet_Time is the missed date
                // and modified_time the current time. Other fields are blank, location is a lone
                // colon and RCPAEntry an empty array.
                JSONObject jsondocchemistlist = new JSONObject();
                jsondocchemistlist.put("Doctor_POB", "");
                jsondocchemistlist.put("doctor_code", custid);
                jsondocchemistlist.put("doctor_name", doctorname);
                jsondocchemistlist.put("hospital_code", "");
                jsondocchemistlist.put("hospital_name", "");


                jsondocchemistlist.put("Worked_With", "");
                jsondocchemistlist.put("Tlvst", "");
                jsondocchemistlist.put("location", ":");

                jsondocchemistlist.put("geoaddress", "");
                jsondocchemistlist.put("Doc_Meet_Time", formatedatestr);
                jsondocchemistlist.put("modified_time", doc_meetdate_final);
                jsondocchemistlist.put("nextVisitDate", "");
                jsondocchemistlist.put("Activity_Remarks", "");
                jsondocchemistlist.put("RCPAEntry", new JSONArray());


                // Report part: Town_code is the current Dcrdatas.str_clusterid and Town_name the
                // name passed in, plus work type code and name, user name, rx_t from
                // Dcrdatas.DCRrx, the SF code and the missed date as dcr_activity_date.
                JSONObject jsonreportlist = new JSONObject();
                jsonreportlist.put("Town_code", Dcrdatas.str_clusterid);
                jsonreportlist.put("Town_name", str_clustersname);
                jsonreportlist.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonreportlist.put("Worktype_name", Dcrdatas.missed_worktype);
                jsonreportlist.put("username", user_name);
                jsonreportlist.put("app_device_id", "");
                jsonreportlist.put("Daywise_Remarks", "");
                jsonreportlist.put("rx", "");
                jsonreportlist.put("nrx_t", "");

                jsonreportlist.put("rx_t", Dcrdatas.DCRrx);
                jsonreportlist.put("DataSF", CustomerMeListData.get(0).getSFCode());
                jsonreportlist.put("dcr_activity_date", formatedatestr);

                JSONArray submit_sample = new JSONArray();
                JSONArray submit_inputs = new JSONArray();
                JSONArray jsonevntcpturs = new JSONArray();


                //Activity_Report_APP
                json_cur_call_Activity_Report.put("Activity_Report_APP", jsonreportlist);
                Activity_Doctor_Report.put("Activity_Doctor_Report", jsondocchemistlist);
                Activity_Sample_Report.put("Activity_Sample_Report", submit_sample);
                Activity_Input_Report.put("Activity_Input_Report", submit_inputs);
                Activity_Event_Captures.put("Activity_Event_Captures", jsonevntcpturs);


                // The five wrapped parts go in this order: report, doctor, samples, inputs, event
                // captures. The sample, input and capture arrays are all empty.
                Activity_REPORT_ARRAY.put(json_cur_call_Activity_Report);
                Activity_REPORT_ARRAY.put(Activity_Doctor_Report);
                Activity_REPORT_ARRAY.put(Activity_Sample_Report);
                Activity_REPORT_ARRAY.put(Activity_Input_Report);
                Activity_REPORT_ARRAY.put(Activity_Event_Captures);

                // Head_id is included only when Dcrdatas.missedheadid is non-empty.
                Map<String, String> mapQueryString = new HashMap<>();
                mapQueryString.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    mapQueryString.put("Head_id", Dcrdatas.missedheadid);
                }
                mapQueryString.put("sfCode", CustomerMeListData.get(0).getSFCode());
                mapQueryString.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                mapQueryString.put("username", user_name);

                System.out.println("Passing Querys" + mapQueryString.toString());
                System.out.println("Passing FormData" + Activity_REPORT_ARRAY.toString());


                // Missedcallsaveclass receives the id, the body as JSON text, the query map as
                // HashMap text such as {axn=dcr/save, ...} in unspecified key order, and the head
                // id.
                if (add.equals("add")) {
                    Log.d("missed_custid1", custid);

                    Missedcallsaveclass callSaveclass = new Missedcallsaveclass(
                            custid,
                            Activity_REPORT_ARRAY.toString(),
                            mapQueryString.toString(), Dcrdatas.missedheadid);
                    // Each add appends, so ticking the same doctor twice queues two entries.
                    HomeActivity.misseddoclist.add(callSaveclass);

                } else {
                    // Remove walks the list by index and drops entries whose call id equals
                    // custid. The body built above is discarded on this path.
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
     * The same request as backdoc, for the multi-cluster list. Dcrdatas.str_clusterid is first set
     * to the row's own town id, so Town_code in the body is that town rather than the cluster
     * selected earlier. The assignment stays in effect after the call returns.
     */
    public void backdoc1(String add, String custid, String doctorname,String str_clusterid1, String str_clustersname) {
        try {
            Log.d("dswa", Dcrdatas.missed_date+"--daaaaac");
            // Written before the body is built, and kept for every later request and parse that
            // reads str_clusterid.
            Dcrdatas.str_clusterid=str_clusterid1;
            Dcrdatas.str_clustersname=str_clustersname;
            SQLite db = new SQLite(getActivity());
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat ft1 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String user_name = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", user_name);
            String LoginValueString = null;
            String CustomerMeListDataSF = null;
            String div_code = null;


            Cursor c_lo = db.FetchLoginDetails();
            if (c_lo.moveToFirst()) {
                LoginValueString = c_lo.getString(c_lo.getColumnIndex("Log_Values"));
            }
            c_lo.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String doc_meetdate = ft1.format(calendar.getTime());
            List<CustomerMe> CustomerMeListData = gson.fromJson(LoginValueString, type);
            CustomerMeListDataSF = CustomerMeListData.get(0).getSFCode();
            div_code = CustomerMeListData.get(0).getDivisionCode();

            Log.d("CustomerMeListDataSF", CustomerMeListDataSF + " " + div_code);


            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            Date formatedate = sdf.parse(Dcrdatas.missed_date);
            SimpleDateFormat sdffromat = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000");
            String formatedatestr = sdffromat.format(formatedate);

            Log.d("formatedate_missed", formatedatestr);

            final String doc_meetdate_final = ft.format(calendar.getTime());
            str_docmeetdate = doc_meetdate_final;
            try {

                Log.d("Commmonlistinput", "input");


                JSONArray Activity_REPORT_ARRAY = new JSONArray();
                JSONObject json_cur_call_Activity_Report = new JSONObject();

                JSONObject Activity_Doctor_Report = new JSONObject();

                JSONObject Activity_Sample_Report = new JSONObject();

                JSONObject Activity_Input_Report = new JSONObject();
                JSONObject Activity_Event_Captures = new JSONObject();

                JSONObject jsondocchemistlist = new JSONObject();
                jsondocchemistlist.put("Doctor_POB", "");
                jsondocchemistlist.put("doctor_code", custid);
                jsondocchemistlist.put("doctor_name", doctorname);
                jsondocchemistlist.put("hospital_code", "");
                jsondocchemistlist.put("hospital_name", "");


                jsondocchemistlist.put("Worked_With", "");
                jsondocchemistlist.put("Tlvst", "");
                jsondocchemistlist.put("location", ":");

                jsondocchemistlist.put("geoaddress", "");
                jsondocchemistlist.put("Doc_Meet_Time", formatedatestr);
                jsondocchemistlist.put("modified_time", doc_meetdate_final);
                jsondocchemistlist.put("nextVisitDate", "");
                jsondocchemistlist.put("Activity_Remarks", "");
                jsondocchemistlist.put("RCPAEntry", new JSONArray());


                JSONObject jsonreportlist = new JSONObject();
                // Town_code now carries str_clusterid1 from the row.
                jsonreportlist.put("Town_code", Dcrdatas.str_clusterid);
                jsonreportlist.put("Town_name", str_clustersname);
                jsonreportlist.put("Worktype_code", Dcrdatas.str_worktypeid);
                jsonreportlist.put("Worktype_name", Dcrdatas.missed_worktype);
                jsonreportlist.put("username", user_name);
                jsonreportlist.put("app_device_id", "");
                jsonreportlist.put("Daywise_Remarks", "");
                jsonreportlist.put("rx", "");
                jsonreportlist.put("nrx_t", "");

                jsonreportlist.put("rx_t", Dcrdatas.DCRrx);
                jsonreportlist.put("DataSF", CustomerMeListData.get(0).getSFCode());
                jsonreportlist.put("dcr_activity_date", formatedatestr);

                JSONArray submit_sample = new JSONArray();
                JSONArray submit_inputs = new JSONArray();
                JSONArray jsonevntcpturs = new JSONArray();


                //Activity_Report_APP
                json_cur_call_Activity_Report.put("Activity_Report_APP", jsonreportlist);
                Activity_Doctor_Report.put("Activity_Doctor_Report", jsondocchemistlist);
                Activity_Sample_Report.put("Activity_Sample_Report", submit_sample);
                Activity_Input_Report.put("Activity_Input_Report", submit_inputs);
                Activity_Event_Captures.put("Activity_Event_Captures", jsonevntcpturs);


                Activity_REPORT_ARRAY.put(json_cur_call_Activity_Report);
                Activity_REPORT_ARRAY.put(Activity_Doctor_Report);
                Activity_REPORT_ARRAY.put(Activity_Sample_Report);
                Activity_REPORT_ARRAY.put(Activity_Input_Report);
                Activity_REPORT_ARRAY.put(Activity_Event_Captures);

                Map<String, String> mapQueryString = new HashMap<>();
                mapQueryString.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals("")) {
                    mapQueryString.put("Head_id", Dcrdatas.missedheadid);
                }
                mapQueryString.put("sfCode", CustomerMeListData.get(0).getSFCode());
                mapQueryString.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
                mapQueryString.put("username", user_name);

                System.out.println("Passing Querys" + mapQueryString.toString());
                System.out.println("Passing FormData" + Activity_REPORT_ARRAY.toString());

                // On add, the request goes to the same misseddoclist as single-cluster doctor
                // calls.
                if (add.equals("add")) {
                    Log.d("missed_custid1", custid);

                    Missedcallsaveclass callSaveclass = new Missedcallsaveclass(
                            custid,
                            Activity_REPORT_ARRAY.toString(),
                            mapQueryString.toString(), Dcrdatas.missedheadid);
                    HomeActivity.misseddoclist.add(callSaveclass);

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
     * Builds a chemist dcr/save request for the missed date and queues it in
     * HomeActivity.missedchelist on "add", or removes entries with this id otherwise. The body has
     * five parts: report, Activity_Chemist_Report, POB, chemist samples and event captures, the
     * last three empty. Queued chemist calls are what make parseJsonDatache replay or reload.
     */
    public void backche( String action,  String id, String checkname,String clustername) {
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            // The cluster name is stored for the rest of the call flow even on remove.
            Dcrdatas.str_clustersname=clustername;
            String UserName = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            // The current time goes into str_chemeetdate and, further down, into modified_time.
            str_chemeetdate =    str_chemeetdate = df1.format(c.getTime());
            String formattedDate = df.format(c.getTime());

            // Same missed-date conversion as the doctor requests: dd MMM yyyy in, yyyy-MM-dd
            // 00:00:00.000 out, with the default locale.
            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);


            try {


                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();


                ChemDetail1.put("Chemist_POB", "");
                ChemDetail1.put("chemist_code", id);
                ChemDetail1.put("chemist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Chm_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_chemeetdate);
                ChemDetail1.put("Activity_Remarks", "");


                // f_key_obj is put into ChemDetail1 before its own key is set. org.json stores the
                // object reference, so Activity_Report_Code still appears in the output.
                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);

                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                // The report part here has no Worktype_name, unlike the doctor request.
                JSONObject dcr_obj = new JSONObject();
                dcr_obj.put("Town_code", Dcrdatas.str_clusterid);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();

                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Chemist_Report", ChemDetail1);

                ChemistPob.put("Activity_POB_Report", pob_jarray);
                jointWork.put("Activity_Chm_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                // Order of the five parts: report, chemist, POB, chemist samples, event captures.
                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5

                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                // Head_id is added only for a non-empty head id.
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }

                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_doc input", array.toString());
                Log.d("QStrmap input", QueParams.toString());


                // Each add appends a new entry, even for an id already queued.
                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(ml);
                }
                else {
                    // Index walk that drops entries whose call id equals the row id.
                    for(int i=0;i<HomeActivity.missedchelist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedchelist.get(i).getCall_id()))
                        {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());


            }

        }  catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As backche, but Dcrdatas.str_clusterid is first set to the row's town id so Town_code
     * carries it, and the chemist part also gets an empty RCPAEntry array.
     */
    public void backche1( String action,  String id, String checkname,String str_clusterid1,String clustername) {
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            // Both cluster fields are overwritten before the body is built, and they stay changed
            // afterwards.
            Dcrdatas.str_clusterid=str_clusterid1;
            Dcrdatas.str_clustersname=clustername;

            String UserName = Shared_Preference_Common.getusernameFromSP(getActivity());
            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            str_chemeetdate =    str_chemeetdate = df1.format(c.getTime());
            String formattedDate = df.format(c.getTime());

            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);


            try {


                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();


                ChemDetail1.put("Chemist_POB", "");
                ChemDetail1.put("chemist_code", id);
                ChemDetail1.put("chemist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Chm_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_chemeetdate);
                ChemDetail1.put("Activity_Remarks", "");


                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);

                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                // Empty RCPAEntry array, present only in this multi-cluster variant of the chemist
                // request.
                JSONArray arr_pod_report=new JSONArray();
                ChemDetail1.put("RCPAEntry",arr_pod_report);

                JSONObject dcr_obj = new JSONObject();
                dcr_obj.put("Town_code", Dcrdatas.str_clusterid);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();

                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Chemist_Report", ChemDetail1);

                ChemistPob.put("Activity_POB_Report", pob_jarray);
                jointWork.put("Activity_Chm_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5

                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }

                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_doc input", array.toString());
                Log.d("QStrmap input", QueParams.toString());


                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedchelist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedchelist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedchelist.get(i).getCall_id()))
                        {
                            HomeActivity.missedchelist.remove(i);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("cheException : ", e.toString());


            }

        }  catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stockist request for the missed date, queued in HomeActivity.missedstocklist on "add" or
     * removed by id otherwise. Its report part takes Town_code from Dcrdatas.str_clustername,
     * which backstock1 sets; this method leaves that field as it was. Parts: report,
     * Activity_Stockist_Report, Activity_Stk_POB_Report, Activity_Stk_Sample_Report, event
     * captures.
     */
    public void backstock(String action,String id, String checkname, String clustername) {
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Dcrdatas.str_clustersname=clustername;


            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            String UserName =  Shared_Preference_Common.getusernameFromSP(getActivity());
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            str_stockmeetdate =    str_stockmeetdate = df1.format(calendar.getTime());
            String formattedDate = dfs.format(calendar.getTime());

            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);
            try {
                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();

                // Stockist part: blank POB and worked-with, location a lone colon, Stk_Meet_Time
                // the missed date and modified_time the current time.
                ChemDetail1.put("Stockist_POB", "");
                ChemDetail1.put("stockist_code", id);
                ChemDetail1.put("stockist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Stk_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_stockmeetdate);
                ChemDetail1.put("Activity_Remarks", "");

                // As in the chemist request, f_key is attached first and filled afterwards through
                // the shared reference.
                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);
                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcr_obj = new JSONObject();
                // Town_code here is Dcrdatas.str_clustername, not str_clusterid.
                dcr_obj.put("Town_code", Dcrdatas.str_clustername);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();


                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Stockist_Report", ChemDetail1);
                ChemistPob.put("Activity_Stk_POB_Report", pob_jarray);
                jointWork.put("Activity_Stk_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5


                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }
                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_stock input", array.toString());
                Log.d("QStrmap inputstock", QueParams.toString());




                // Queued stockist calls make the stockist parsers replay their saved list on the
                // next load.
                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedstocklist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedstocklist.get(i).getCall_id()))
                        {
                            HomeActivity.missedstocklist.remove(i);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("Exception : ", e.toString());
            }

        } catch (Exception e) {
            // If showing the Toast itself throws, for example because getResources fails with the
            // fragment detached, a second Toast is tried with that exception's message.
            try {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Stockist request for the multi-cluster list. It looks up newclust among the clusterid
     * entries read from the town master and, on a case-insensitive match, stores that entry in
     * Dcrdatas.str_clustername for Town_code. Without a match str_clustername keeps its earlier
     * value. The rest is the same as backstock.
     */
    public void backstock1(String action,String id, String checkname,String newclust,String clustername) {
        try {

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            Log.d("clustid",newclust);
            Log.d("clustid", String.valueOf(clustcode.size()));
            Log.d("clustid",clustcode.toString());


            // The passed name is stored even if the lookup below finds nothing.
            Dcrdatas.str_clustersname=clustername;
            // Pick the cluster id matching the given one as the town code
            for(int i=0;i<clusterid.size();i++)
            {
                // With several equal entries the last match is stored; the stored text is the
                // entry from the list, not newclust.
                if(newclust.equalsIgnoreCase(clusterid.get(i)))
                {
                    Log.d("clustid", clusterid.get(i));
                    Dcrdatas.str_clustername=clusterid.get(i);
                }
            }


            SQLite dataBaseHelper = new SQLite(getActivity());
            List<CustomerMe> Customer_me_Get;
            Cursor Customer_me_Cursor = dataBaseHelper.FetchLoginDetails();
            String Customerme = null;
            String UserName =  Shared_Preference_Common.getusernameFromSP(getActivity());
            if (Customer_me_Cursor.moveToFirst()) {
                Customerme = Customer_me_Cursor.getString(Customer_me_Cursor.getColumnIndex("Log_Values"));
            }
            Customer_me_Cursor.close();
            Gson gsonmap = new Gson();
            Type type5 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Customer_me_Get = gsonmap.fromJson(Customerme, type5);
            Log.d("CustomerMeListDataSF", Customer_me_Get.get(0).getSFCode() + " " + Customer_me_Get.get(0).getDivisionCode());


            str_stockmeetdate =    str_stockmeetdate = df1.format(calendar.getTime());
            String formattedDate = dfs.format(calendar.getTime());

            Date dateformat = new SimpleDateFormat("dd MMM yyyy").parse(Dcrdatas.missed_date);
            String formatedate = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000").format(dateformat);
            Log.d("formatedate_missed1" ,formatedate);
            try {
                JSONArray array = new JSONArray();

                JSONObject jsonObject = new JSONObject();  //1
                JSONObject activity_doctor_report = new JSONObject();  //2
                JSONObject ChemistPob = new JSONObject();  //3
                JSONObject jointWork = new JSONObject();  //4
                JSONObject tpdcr = new JSONObject();  //5
                JSONObject ChemDetail1 = new JSONObject();

                ChemDetail1.put("Stockist_POB", "");
                ChemDetail1.put("stockist_code", id);
                ChemDetail1.put("stockist_name", checkname);
                ChemDetail1.put("Worked_With", "");
                ChemDetail1.put("location", ":");
                ChemDetail1.put("geoaddress", "");
                ChemDetail1.put("Stk_Meet_Time", formatedate);
                ChemDetail1.put("modified_time", str_stockmeetdate);
                ChemDetail1.put("Activity_Remarks", "");

                JSONObject f_key_obj = new JSONObject();
                ChemDetail1.put("f_key", f_key_obj);
                f_key_obj.put("Activity_Report_Code", "Activity_Report_APP");

                JSONObject dcr_obj = new JSONObject();
                // Town_code takes whatever str_clustername holds after the lookup.
                dcr_obj.put("Town_code", Dcrdatas.str_clustername);
                dcr_obj.put("Town_name", clustername);
                dcr_obj.put("Worktype_code", Dcrdatas.str_worktypeid);
                dcr_obj.put("username", UserName);
                dcr_obj.put("app_device_id", "");
                dcr_obj.put("Daywise_Remarks", "");
                dcr_obj.put("rx", "");
                dcr_obj.put("nrx_t", "");
                dcr_obj.put("rx_t", Dcrdatas.DCRrx);
                dcr_obj.put("DataSF", Customer_me_Get.get(0).getSFCode());
                dcr_obj.put("dcr_activity_date", formatedate);

                JSONArray pob_jarray = new JSONArray();
                JSONArray samples_jarray = new JSONArray();
                JSONArray input_jsonArray = new JSONArray();


                jsonObject.put("Activity_Report_APP", dcr_obj);
                activity_doctor_report.put("Activity_Stockist_Report", ChemDetail1);
                ChemistPob.put("Activity_Stk_POB_Report", pob_jarray);
                jointWork.put("Activity_Stk_Sample_Report", samples_jarray);
                tpdcr.put("Activity_Event_Captures", input_jsonArray);

                array.put(jsonObject);                //1
                array.put(activity_doctor_report);    //2
                array.put(ChemistPob);                //3
                array.put(jointWork);                 //4
                array.put(tpdcr);    //5


                Map<String, String> QueParams = new HashMap<>();
                QueParams.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                {
                    QueParams.put("Head_id", Dcrdatas.missedheadid);
                }
                QueParams.put("sfCode", Customer_me_Get.get(0).getSFCode());
                QueParams.put("divisionCode", Customer_me_Get.get(0).getDivisionCode());
                QueParams.put("username", UserName);

                Log.d("array_stock input", array.toString());
                Log.d("QStrmap inputstock", QueParams.toString());




                if( action.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass ml = new Missedcallsaveclass(id, array.toString(),QueParams.toString(), Dcrdatas.missedheadid);
                    HomeActivity.missedstocklist.add(ml);
                }
                else {
                    for(int i=0;i<HomeActivity.missedstocklist.size();i++)
                    {
                        if(id.equals(HomeActivity.missedstocklist.get(i).getCall_id()))
                        {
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
            } catch (Exception ex) {
                Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

     /**
      * Unlisted doctor request for the missed date, queued in HomeActivity.missedunldoclist on
      * "add" and removed by id otherwise. The body wraps report, Activity_UnListedDoctor_Report,
      * unlisted samples, unlisted gifts and event captures. The doctor part's f_key names
      * Activity_MSL_Code rather than Activity_Report_Code.
      */
     public void backunldoc(String str_from, String id, String name, String clustervalues){
        try {

            Dcrdatas.str_clustersname=clustervalues;

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            SQLite dbhelper = new SQLite(getActivity());
            Cursor cur = dbhelper.FetchLoginDetails();
            String Login_Details=null;
            if (cur.moveToFirst()) {
                Login_Details=cur.getString(cur.getColumnIndex("Log_Values"));
            }

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            cur.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // The current time goes into str_undocmeetdate and modified_time through one chained
            // assignment.
            String Doc_Meet_Time = str_undocmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());
            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            // Missed date parsed as dd MMM yyyy and rewritten as yyyy-MM-dd 00:00:00.000; a parse
            // failure ends in the Toast below and queues nothing.
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);

            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            try {
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();
                JSONObject activity_sales_reporting = new JSONObject();
                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_gift_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();




                //////////Undoc_array/////////

                JSONObject list_in_undoc_json_for_errs = new JSONObject();
                String UNDoc_POB = "";
                String Worked_with = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                String Doc_id = id;
                String Doc_Name = name;
                String Doc_remarks = "";

                list_in_undoc_json_for_errs.put("UnListed_Doctor_POB", UNDoc_POB);
                list_in_undoc_json_for_errs.put("Worked_With", Worked_with);
                list_in_undoc_json_for_errs.put("location", location);
                list_in_undoc_json_for_errs.put("geoaddress", geoaddress);
                list_in_undoc_json_for_errs.put("UnListed_Doc_Meet_Time", meettime);
                list_in_undoc_json_for_errs.put("modified_time", mdifiedtime);
                list_in_undoc_json_for_errs.put("uldoctor_code", Doc_id);
                list_in_undoc_json_for_errs.put("uldoctor_name", Doc_Name);
                list_in_undoc_json_for_errs.put("Activity_Remarks", Doc_remarks);
                JSONObject undoc_fkey = new JSONObject();
                list_in_undoc_json_for_errs.put("f_key", undoc_fkey);
                // undoc_fkey is already attached above; org.json keeps the reference, so this key
                // appears in the output.
                undoc_fkey.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                //////////Main_Array/////////
                JSONObject undoctor_main = new JSONObject();

                String Undoc_Town_Code = Dcrdatas.str_clusterid;
                String undoc_Town_Name = clustervalues;
                String undoc_Worktype_Code = Dcrdatas.str_worktypeid;
                String undoc_Worktype_Name = Dcrdatas.missed_worktype;
                // username inside the report part is left blank, while the query map carries the
                // stored user name.
                String undoc_username = "";
                String undoc_appdeviceid = "";
                String undoc_remarks = "";
                String undoc_rx = "";
                String undoc_ntx_t = "";
                String undoc_rx_t = Dcrdatas.DCRrx;
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;
                undoctor_main.put("Town_code", Undoc_Town_Code);
                undoctor_main.put("Town_name", undoc_Town_Name);
                undoctor_main.put("Worktype_code", undoc_Worktype_Code);
                undoctor_main.put("Worktype_name", undoc_Worktype_Name);
                undoctor_main.put("username", undoc_username);
                undoctor_main.put("app_device_id", undoc_appdeviceid);
                undoctor_main.put("Daywise_Remarks", undoc_remarks);
                undoctor_main.put("rx", undoc_rx);
                undoctor_main.put("nrx_t", undoc_ntx_t);
                undoctor_main.put("rx_t", undoc_rx_t);
                undoctor_main.put("DataSF", Datasf);
                undoctor_main.put("dcr_activity_date", modifideddate);

                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_gift = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();

                activity_repot.put("Activity_Report_APP", undoctor_main);
                activity_sales_reporting.put("Activity_UnListedDoctor_Report", list_in_undoc_json_for_errs);
                activity_sample_array.put("Activity_Unlistedsample_Report", inner_array_for_sample);
                activity_gift_array.put("activity_unlistedGift_Report", inner_array_for_gift);
                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);

                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(activity_gift_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                // Without braces, only the Head_id put depends on this test; the other three keys
                // are always added.
                if (!Dcrdatas.missedheadid.equals(""))
                map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());


               // Queued unlisted calls are what parseJsonDataundoc checks before replaying.
               if (str_from.equals("add")) {
                   Log.d("missed_custid1", id);
                   Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                     HomeActivity.missedunldoclist.add(innermissedlisfrm_cust);

                     Doctorlistclass_seq doctorlistclass_seq = new Doctorlistclass_seq();

                } else {
                    // Index walk removing entries whose call id equals the row id.
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if (id.equals(HomeActivity.missedunldoclist.get(i).getCall_id()))
                            HomeActivity.missedunldoclist.remove(i);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
            }
        }catch (Exception e)
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * As backunldoc, but Dcrdatas.str_clusterid is set first to the row's town id, which then
     * becomes Town_code in the report part.
     */
    public void backunldoc1(String str_from, String id, String name, String clusterids, String clustervalues){
        try {
            // Both fields stay changed after the call and are read by later parses and requests.
            Dcrdatas.str_clusterid=clusterids;
            Dcrdatas.str_clustersname=clustervalues;

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

            SQLite dbhelper = new SQLite(getActivity());
            Cursor cur = dbhelper.FetchLoginDetails();
            String Login_Details=null;
            if (cur.moveToFirst()) {
                Login_Details=cur.getString(cur.getColumnIndex("Log_Values"));
            }

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            cur.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            String Doc_Meet_Time = str_undocmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());
            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed1", formatedate_missed);

            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());
            try {
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();
                JSONObject activity_sales_reporting = new JSONObject();
                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_gift_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();




                //////////Undoc_array/////////

                JSONObject list_in_undoc_json_for_errs = new JSONObject();
                String UNDoc_POB = "";
                String Worked_with = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                String Doc_id = id;
                String Doc_Name = name;
                String Doc_remarks = "";

                list_in_undoc_json_for_errs.put("UnListed_Doctor_POB", UNDoc_POB);
                list_in_undoc_json_for_errs.put("Worked_With", Worked_with);
                list_in_undoc_json_for_errs.put("location", location);
                list_in_undoc_json_for_errs.put("geoaddress", geoaddress);
                list_in_undoc_json_for_errs.put("UnListed_Doc_Meet_Time", meettime);
                list_in_undoc_json_for_errs.put("modified_time", mdifiedtime);
                list_in_undoc_json_for_errs.put("uldoctor_code", Doc_id);
                list_in_undoc_json_for_errs.put("uldoctor_name", Doc_Name);
                list_in_undoc_json_for_errs.put("Activity_Remarks", Doc_remarks);
                JSONObject undoc_fkey = new JSONObject();
                list_in_undoc_json_for_errs.put("f_key", undoc_fkey);
                undoc_fkey.put("Activity_MSL_Code", "Activity_UnListed_Doctor_Report");


                //////////Main_Array/////////
                JSONObject undoctor_main = new JSONObject();

                String Undoc_Town_Code = Dcrdatas.str_clusterid;
                String undoc_Town_Name = clustervalues;
                String undoc_Worktype_Code = Dcrdatas.str_worktypeid;
                String undoc_Worktype_Name = Dcrdatas.missed_worktype;
                String undoc_username = "";
                String undoc_appdeviceid = "";
                String undoc_remarks = "";
                String undoc_rx = "";
                String undoc_ntx_t = "";
                String undoc_rx_t = Dcrdatas.DCRrx;
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;
                undoctor_main.put("Town_code", Undoc_Town_Code);
                undoctor_main.put("Town_name", undoc_Town_Name);
                undoctor_main.put("Worktype_code", undoc_Worktype_Code);
                undoctor_main.put("Worktype_name", undoc_Worktype_Name);
                undoctor_main.put("username", undoc_username);
                undoctor_main.put("app_device_id", undoc_appdeviceid);
                undoctor_main.put("Daywise_Remarks", undoc_remarks);
                undoctor_main.put("rx", undoc_rx);
                undoctor_main.put("nrx_t", undoc_ntx_t);
                undoctor_main.put("rx_t", undoc_rx_t);
                undoctor_main.put("DataSF", Datasf);
                undoctor_main.put("dcr_activity_date", modifideddate);

                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_gift = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();

                activity_repot.put("Activity_Report_APP", undoctor_main);
                activity_sales_reporting.put("Activity_UnListedDoctor_Report", list_in_undoc_json_for_errs);
                activity_sample_array.put("Activity_Unlistedsample_Report", inner_array_for_sample);
                activity_gift_array.put("activity_unlistedGift_Report", inner_array_for_gift);
                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);

                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(activity_gift_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                    map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());


                if (str_from.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                     HomeActivity.missedunldoclist.add(innermissedlisfrm_cust);

                    Doctorlistclass_seq doctorlistclass_seq = new Doctorlistclass_seq();

                } else {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if (id.equals(HomeActivity.missedunldoclist.get(i).getCall_id()))
                            HomeActivity.missedunldoclist.remove(i);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("UndocException : ", e.toString());
            }
        }catch (Exception e)
        {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * CIP request for the missed date, queued in HomeActivity.missedciplist on "add" and removed
     * by id otherwise. The row id and name go into hospital_code and hospital_name under
     * Activity_Cip_Report, with the doctor fields blank. Parts: report, CIP, samples, inputs,
     * event captures.
     */
    public void backcip(String str_from, String id, String name, String clustervalues){
        try {
            Log.d("dswa", "daaaaac");

            // The passed cluster name is stored before anything can fail.
            Dcrdatas.str_clustersname=clustervalues;
            SQLite dbhelper = new SQLite(getActivity());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", spusername);
            String Login_Details = null;
            Cursor cur = dbhelper.FetchLoginDetails();
            if (cur.moveToFirst()) {
                Login_Details = (cur.getString(cur.getColumnIndex("Log_Values")));
            }
            cur.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());

            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());


            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            // Missed date conversion as in the other requests, default locale.
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed", formatedate_missed);


           // Writes the current time to str_cipmeetdate, which becomes modified_time.
           String Doc_Meet_Time = str_cipmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());

            try {
                Log.d("Commmonlistinput", "input");
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();


                JSONObject cip_main = new JSONObject();

                String POB = "";
                String doc_code = "";
                String doc_name = "";
                String hosp_code = id;
                String hosp_name = name;
                String Worked_with = "";
                String territory = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                // nextVisitDate is sent as two single quotes, not as an empty string.
                String nextvisitdate = "''";
                cip_main.put("Doctor_POB", POB);
                cip_main.put("doctor_code", doc_code);
                cip_main.put("doctor_name", doc_name);
                cip_main.put("hospital_code", hosp_code);
                cip_main.put("hospital_name", hosp_name);
                cip_main.put("Worked_With", Worked_with);
                cip_main.put("Tlvst", territory);
                cip_main.put("location", location);
                cip_main.put("geoaddress", geoaddress);
                cip_main.put("Doc_Meet_Time", meettime);
                cip_main.put("modified_time", mdifiedtime);
                cip_main.put("nextVisitDate", nextvisitdate);


                JSONObject jfk_mainmenu = new JSONObject();
                // f_key is attached before its key is set and still carries Activity_Report_Code
                // through the shared reference.
                cip_main.put("f_key", jfk_mainmenu);
                jfk_mainmenu.put("Activity_Report_Code", "Activity_Report_APP");


                JSONObject activity_sales_reporting = new JSONObject();


                String Cip_Town_Code = Dcrdatas.str_clusterid;
                String Cip_Town_Name = clustervalues;
                String Cip_Worktype_Code = Dcrdatas.str_worktypeid;
                String Cip_Worktype_Name = Dcrdatas.missed_worktype;
                String Cip_username = spusername;
                String Cip_appdeviceid = "";
                String Cip_remarks = "";
                String Cip_rx = "";
                String Cip_ntx_t = "";
                // rx_t is blank in this request instead of Dcrdatas.DCRrx.
                String Cip_rx_t = "";
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;

                JSONObject cip_fkey = new JSONObject();
                cip_fkey.put("Town_code", Cip_Town_Code);
                cip_fkey.put("Town_name", Cip_Town_Name);
                cip_fkey.put("Worktype_code", Cip_Worktype_Code);
                cip_fkey.put("Worktype_name", Cip_Worktype_Name);
                cip_fkey.put("username", Cip_username);
                cip_fkey.put("app_device_id", Cip_appdeviceid);
                cip_fkey.put("Daywise_Remarks", Cip_remarks);
                cip_fkey.put("rx", Cip_rx);
                cip_fkey.put("nrx_t", Cip_ntx_t);
                cip_fkey.put("rx_t", Cip_rx_t);
                cip_fkey.put("DataSF", Datasf);
                cip_fkey.put("dcr_activity_date", modifideddate);



                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_input_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();


                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_input = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();


                activity_repot.put("Activity_Report_APP", cip_fkey);


                activity_sales_reporting.put("Activity_Cip_Report", cip_main);


                activity_sample_array.put("Activity_Sample_Report", inner_array_for_sample);


                activity_input_array.put("Activity_Input_Report", inner_array_for_input);


                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);



                // Part order: report, CIP, samples, inputs, event captures.
                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(activity_input_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                    map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());

                // Queued CIP calls make both CIP parsers replay doclisttempcip.
                if (str_from.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                    HomeActivity.missedciplist.add(innermissedlisfrm_cust);
                } else {
                    for (int i = 0; i < HomeActivity.missedciplist.size(); i++) {
                        if (id.equals(HomeActivity.missedciplist.get(i).getCall_id()))
                            HomeActivity.missedciplist.remove(i);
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
     * Hospital request for the missed date, queued in HomeActivity.missedhosplist on "add" and
     * removed by id otherwise. Parts: report, Activity_Hosp_Report, Activity_POB_Report,
     * Activity_Hosp_Sample_Report and event captures; the POB part comes before samples, unlike
     * the CIP order.
     */
    public void backhosp(String str_from, String id, String name, String clustervalues){
        try {
            Log.d("dswa", "daaaaac");

            Dcrdatas.str_clustersname=clustervalues;
            SQLite dbhelper = new SQLite(getActivity());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

            Calendar dcr_max_dates_cal = Calendar.getInstance();
            SimpleDateFormat dcr_max_dates_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String spusername = Shared_Preference_Common.getusernameFromSP(getActivity());
            Log.d("USERNAME", spusername);
            String Login_Details = null;
            Cursor cur = dbhelper.FetchLoginDetails();
            if (cur.moveToFirst()) {
                Login_Details = (cur.getString(cur.getColumnIndex("Log_Values")));
            }
            cur.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();

            SimpleDateFormat dcr_priv_current_dates_format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            dcr_priv_current_dates_format.format(dcr_max_dates_cal.getTime());

            List<CustomerMe> customerMeList = gson.fromJson(Login_Details, listType);
            Log.d("CustomerMeListDataSF", customerMeList.get(0).getSFCode() + " " + customerMeList.get(0).getDivisionCode());


            final String afrnderedateformate = "dd MMM yyyy";
            final String beforesenderformat = "yyyy-MM-dd 00:00:00.000";
            final DateFormat sdf2 = new SimpleDateFormat(afrnderedateformate);
            final Date date1 = sdf2.parse(Dcrdatas.missed_date);

            final DateFormat sdf3 = new SimpleDateFormat(beforesenderformat);
            String formatedate_missed = sdf3.format(date1);
            Log.d("formatedate_missed", formatedate_missed);


            // Stores the current time in str_cipmeetdate, the same field backcip writes.
            String Doc_Meet_Time = str_cipmeetdate= dcr_max_dates_format.format(dcr_max_dates_cal.getTime());

            try {
                Log.d("Commmonlistinput", "input");
                JSONArray mainmenuarray = new JSONArray();
                JSONObject activity_repot = new JSONObject();


                JSONObject hosp_main = new JSONObject();

                String POB = "";
                String doc_code = "";
                String doc_name = "";
                String hosp_code = id;
                String hosp_name = name;
                String Worked_with = "";
                String territory = "";
                String location = ":";
                String geoaddress = "";
                String meettime = formatedate_missed;
                String mdifiedtime = Doc_Meet_Time;
                String Activity_Remarks = "";
                // Hospital part: id and name from the row, doctor code and name blank,
                // Hosp_Meet_Time the missed date, and modified_time the current time.
                hosp_main.put("Hosp_POB", POB);
                hosp_main.put("Doctor_code", doc_code);
                hosp_main.put("hospital_code", hosp_code);
                hosp_main.put("hospital_name", hosp_name);
                hosp_main.put("Doctor_name", doc_name);
                hosp_main.put("Worked_With", Worked_with);
                hosp_main.put("Tlvst", territory);
                hosp_main.put("location", location);
                hosp_main.put("geoaddress", geoaddress);
                hosp_main.put("Hosp_Meet_Time", meettime);
                hosp_main.put("modified_time", mdifiedtime);
                hosp_main.put("Activity_Remarks", Activity_Remarks);


                JSONObject jfk_mainmenu = new JSONObject();
                hosp_main.put("f_key", jfk_mainmenu);
                jfk_mainmenu.put("Activity_Report_Code", "Activity_Report_APP");


                JSONObject activity_sales_reporting = new JSONObject();


                // The report part here has neither Worktype_name nor rx_t.
                String Cip_Town_Code = Dcrdatas.str_clusterid;
                String Cip_Town_Name = clustervalues;
                String Cip_Worktype_Code = Dcrdatas.str_worktypeid;
                String Cip_username = spusername;
                String Cip_appdeviceid = "";
                String Cip_remarks = "";
                String Cip_rx = "";
                String Cip_ntx_t = "";
                String Datasf = customerMeList.get(0).getSFCode();
                String modifideddate = formatedate_missed;

                JSONObject cip_fkey = new JSONObject();
                cip_fkey.put("Town_code", Cip_Town_Code);
                cip_fkey.put("Town_name", Cip_Town_Name);
                cip_fkey.put("Worktype_code", Cip_Worktype_Code);
                cip_fkey.put("username", Cip_username);
                cip_fkey.put("app_device_id", Cip_appdeviceid);
                cip_fkey.put("Daywise_Remarks", Cip_remarks);
                cip_fkey.put("rx", Cip_rx);
                cip_fkey.put("nrx_t", Cip_ntx_t);
                cip_fkey.put("DataSF", Datasf);
                cip_fkey.put("dcr_activity_date", modifideddate);



                JSONObject activity_sample_array = new JSONObject();
                JSONObject activity_pob_array = new JSONObject();
                JSONObject event_capture_array = new JSONObject();


                JSONArray inner_array_for_sample = new JSONArray();
                JSONArray inner_array_for_pob = new JSONArray();
                JSONArray inner_array_for_event_capture = new JSONArray();


                activity_repot.put("Activity_Report_APP", cip_fkey);


                activity_sales_reporting.put("Activity_Hosp_Report", hosp_main);


                activity_sample_array.put("Activity_Hosp_Sample_Report", inner_array_for_sample);


                activity_pob_array.put("Activity_POB_Report", inner_array_for_pob);


                event_capture_array.put("Activity_Event_Captures", inner_array_for_event_capture);



                // Part order: report, hospital, POB, samples, event captures.
                mainmenuarray.put(activity_repot);
                mainmenuarray.put(activity_sales_reporting);
                mainmenuarray.put(activity_pob_array);
                mainmenuarray.put(activity_sample_array);
                mainmenuarray.put(event_capture_array);

                Map<String, String> map = new HashMap<String, String>();
                map.put("axn", "dcr/save");
                if (!Dcrdatas.missedheadid.equals(""))
                    map.put("Head_id", Dcrdatas.missedheadid);
                map.put("sfCode", customerMeList.get(0).getSFCode());
                map.put("divisionCode", customerMeList.get(0).getDivisionCode());
                map.put("username", spusername);


                System.out.println("Passing Querys" + map.toString());
                System.out.println("Passing FormData" + mainmenuarray.toString());

                // Queued hospital calls make the hospital parsers replay doclisttemphosp.
                if (str_from.equals("add")) {
                    Log.d("missed_custid1", id);
                    Missedcallsaveclass innermissedlisfrm_cust = new Missedcallsaveclass(id,mainmenuarray.toString(),map.toString(),Dcrdatas.missedheadid);
                     HomeActivity.missedhosplist.add(innermissedlisfrm_cust);
                } else {
                    for (int i = 0; i < HomeActivity.missedhosplist.size(); i++) {
                        if (id.equals(HomeActivity.missedhosplist.get(i).getCall_id()))
                            HomeActivity.missedhosplist.remove(i);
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
     * Fetches the calls already recorded for the transaction in Dcrdatas.DCRTransid through a
     * table/list request, picking the view by intent id: 1 doctor details, 2 and 3 the CSH detail
     * view ordered by chemist or stockist meet time, 4 unlisted details. A non-cancellable
     * progress dialog shows until a callback runs. A 200 or 201 body goes to the matching parser;
     * other ids send nothing.
     */
    private void todaycallListAPI() {

        try {

            SQLite localDB = new SQLite(getActivity());
            retrofit2.Call<JsonArray> call;
            String uid = Shared_Preference_Common.getusernameFromSP(getActivity());
            Date date = Calendar.getInstance().getTime();
            System.out.println("Current time => " + date);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String formattedDate = df.format(date);
            String jsonStr = null;
            Cursor cursor = localDB.FetchLoginDetails();
            if (cursor.moveToFirst()) {


                jsonStr = cursor.getString(cursor.getColumnIndex("Log_Values"));

                String Trans_Slno = Dcrdatas.DCRTransid;
                Log.d("Trans_SlNo", Trans_Slno);
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("tableName", "vwactivity_msl_details");
                    json1.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                    json1.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                    json1.put("or", String.valueOf(1));
                    json1.put("orderBy", "[\"cast(time as datetime)\"]");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            cursor.close();

            // Element 0 gives the division and SF codes. sfCode and rSF are both the user's own SF
            // code.
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> listCustomerMe = new Gson().fromJson(jsonStr, userType);
            Log.d("CustomerMeListDataSF11", listCustomerMe.get(0).getSFCode() + " " + listCustomerMe.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> vlogin = new HashMap<>();

            // Query parameters shared by all four requests; the table request travels separately
            // as JSON text.
            vlogin.put("axn", "table/list");
            vlogin.put("divisionCode", listCustomerMe.get(0).getDivisionCode());
            vlogin.put("sfCode", listCustomerMe.get(0).getSFCode());
            vlogin.put("rSF", listCustomerMe.get(0).getSFCode());
            vlogin.put("username", uid);


            String Trans_Slno = Dcrdatas.DCRTransid;
            Log.d("Trans_SlNo", Trans_Slno);
            JSONObject json1 = new JSONObject();
            try {
                // Each request names a view, its columns, a where clause on Trans_SlNo and an
                // order. The where text places the Trans_SlNo value between single quotes inside
                // an array-style string.
                json1.put("tableName", "vwactivity_msl_details");
                json1.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                json1.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json1.put("or", String.valueOf(1));
                json1.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json2 = new JSONObject();
            try {
                // Chemist and stockist requests read the same view and differ only in their or
                // value and sort column.
                json2.put("tableName", "vwActivity_CSH_Detail");
                json2.put("coloumns", "[\"*\"]");
                json2.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json2.put("or", String.valueOf(2));
                json2.put("orderBy", "[\"chm_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject json3 = new JSONObject();
            try {
                json3.put("tableName", "vwActivity_CSH_Detail");
                json3.put("coloumns", "[\"*\"]");
                json3.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json3.put("or", String.valueOf(3));
                json3.put("orderBy", "[\"stk_meet_time\"]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject json4 = new JSONObject();
            try {
                json4.put("tableName", "vwActivity_Unlst_Detail");
                json4.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                json4.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json4.put("or", String.valueOf(1));
                json4.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }



            // Each intent id enqueues at most one call; the checks are separate ifs, but only one
            // id can match.
            if (Dcrdatas.getMissed_intent_id() == 1) {
                Log.d("doctor", json1.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                // setCancelable(false) means only the callbacks close the dialog.
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json1.toString());
                Log.d("edit Request1",vlogin+listCustomerMe.get(0).getDivisionCode()+"MR0416MR0416mu1");
                Log.d("edit Request1",json1.toString());
                // Retrofit delivers these callbacks on the Android main thread, so the dialog and
                // the adapter are touched directly.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed; any other code is logged and the list is
                        // left as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsdoc(response.body().toString());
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
            if (Dcrdatas.getMissed_intent_id() == 2) {
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Log.d("chemist", json2.toString());
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json2.toString());
                call.enqueue(new Callback<JsonArray>() {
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

            if (Dcrdatas.getMissed_intent_id() == 3) {
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Log.d("stockist", json3.toString());
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json3.toString());
                Log.d("Request", vlogin + listCustomerMe.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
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
            if (Dcrdatas.getMissed_intent_id() == 4) {
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Log.d("unlisted", json4.toString());
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json4.toString());
                Log.d("Request", vlogin + listCustomerMe.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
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
            // Any exception before a call is queued ends here: a Toast is shown and nothing is
            // sent.
            Toast.makeText(getActivity(), "Something went wrong222", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns a doctor call-detail response into Todaycalldetailsclass objects appended to the
     * static todaylist, and collects each row's SDP into clust. tm and Time are read as nested
     * objects only when their text is neither empty nor null. ModTime and DCRDt are read without
     * that check. An absent key or wrong type stops the loop with a Toast, keeping rows already
     * appended.
     */
    private void parseJsonDatatodaycallsdoc(String Response) {
        Log.d("parseJsonDatatodaycalls", Response);
        try {
            JSONArray jsonArray = new JSONArray(Response);
            if (jsonArray.length() > 0) {
                // clust is cleared only when the response has rows. todaylist is never cleared
                // here, so clust indexes match this response's rows, not todaylist positions.
                clust.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    Todaycalldetailsclass todaytmplist = new Todaycalldetailsclass();
                    todaytmplist.setStrtrans_sno(object.getString("Trans_SlNo"));
                    todaytmplist.setStrtrans_detailsl_no(object.getString("Trans_Detail_Slno"));
                    todaytmplist.setStrsf_code(object.getString("sf_code"));
                    todaytmplist.setStrtrans_detail_info_type(object.getString("Trans_Detail_Info_Type"));
                    todaytmplist.setStrTrans_Detail_Info_Code(object.getString("Trans_Detail_Info_Code"));
                    todaytmplist.setStrsession(object.getString("Session"));
                    todaytmplist.setStrSession_Code(object.getString("Session_Code"));
                    // The text of the value is tested first; a nested read follows only when it is
                    // non-empty and not the word null.
                    if (object.getString("tm") != null && !object.getString("tm").isEmpty() &&
                            !object.getString("tm").equals("null")) {
                        Log.d("tmvalue", object.getString("tm"));
                        JSONObject tm = object.getJSONObject("tm");
                        todaytmplist.setStrdate_tm(tm.getString("date"));
                        todaytmplist.setStrtime_zone_type_tm(tm.getString("timezone_type"));
                        todaytmplist.setStrtime_zone_tm(tm.getString("timezone"));
                        Log.d("Date11111111111", tm.getString("date"));
                    }
                    if (object.getString("Time") != null && !object.getString("Time").isEmpty() &&
                            !object.getString("Time").equals("null")) {
                        Log.d("Time", object.getString("Time"));
                        JSONObject time = object.getJSONObject("Time");
                        todaytmplist.setStrdate_Time(time.getString("date"));
                        todaytmplist.setStrtime_zone_type_Time(time.getString("timezone_type"));
                        todaytmplist.setStrtime_zone_Time(time.getString("timezone"));
                        Log.d("Time", time.getString("date"));
                    }
                    todaytmplist.setStrmin(object.getString("Minutes"));
                    todaytmplist.setStrsec(object.getString("Seconds"));
                    todaytmplist.setStrpob(object.getString("POB"));
                    todaytmplist.setStrworked_with_code(object.getString("Worked_with_Code"));
                    todaytmplist.setStrWorked_with_Name(object.getString("Worked_with_Name"));
                    todaytmplist.setStrProduct_Code(object.getString("Product_Code"));
                    todaytmplist.setStrProduct_Detail(object.getString("Product_Detail"));
                    todaytmplist.setStrAdditional_Prod_Code(object.getString("Additional_Prod_Code"));
                    todaytmplist.setStrAdditional_Prod_Dtls(object.getString("Additional_Prod_Dtls"));
                    todaytmplist.setStrGift_Code(object.getString("Gift_Code"));
                    todaytmplist.setStrGift_Name(object.getString("Gift_Name"));
                    todaytmplist.setStrGift_Qty(object.getString("Gift_Qty"));
                    todaytmplist.setStrAdditional_Gift_Code(object.getString("Additional_Gift_Code"));
                    todaytmplist.setStrAdditional_Gift_Dtl(object.getString("Additional_Gift_Dtl"));
                    todaytmplist.setStrPOB_Value(object.getString("POB_Value"));
                    todaytmplist.setStrSDP(object.getString("SDP"));
                    // clust receives the same SDP value set on the row, one entry per object.
                    clust.add(object.getString("SDP"));
                    todaytmplist.setStrActivity_Remarks(object.getString("Activity_Remarks"));
                    todaytmplist.setStrDivision_Code(object.getString("Division_Code"));
                    todaytmplist.setStrTrans_Detail_Name(object.getString("Trans_Detail_Name"));
                    todaytmplist.setStrSDP_Name(object.getString("SDP_Name"));
                    todaytmplist.setStrRx(object.getString("Rx"));

                    Log.d("ModTime", object.getString("ModTime"));
                    // ModTime must be a nested object with date, timezone_type and timezone;
                    // anything else throws and ends parsing.
                    JSONObject ModTime = object.getJSONObject("ModTime");
                    todaytmplist.setStrdate_ModTime(ModTime.getString("date"));
                    todaytmplist.setStrtimezone_type_ModTime(ModTime.getString("timezone_type"));
                    todaytmplist.setStrtimezone_ModTime(ModTime.getString("timezone"));
                    todaytmplist.setStrlati(object.getString("lati"));
                    todaytmplist.setStrlong(object.getString("long"));
                    todaytmplist.setStrEntry_Mode(object.getString("Entry_Mode"));
                    todaytmplist.setStrDataSF(object.getString("DataSF"));
                    todaytmplist.setStrGeoAddrs(object.getString("GeoAddrs"));


                    Log.d("DCRDt", object.getString("DCRDt"));
                    // DCRDt is read the same unchecked way as ModTime.
                    JSONObject DCRDt = object.getJSONObject("DCRDt");
                    todaytmplist.setStrdate_DCRDt(DCRDt.getString("date"));
                    todaytmplist.setStrtimezone_type_DCRDt(DCRDt.getString("timezone_type"));
                    todaytmplist.setStrtimezone_DCRDt(DCRDt.getString("timezone"));
                    todaytmplist.setStrNextVstDate(object.getString("NextVstDate"));

                    todaylist.add(todaytmplist);
                }
                // The adapter is refreshed because clust, which it was given, has changed.
                missadapter.notifyDataSetChanged();

            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist response: fills a Todaycalldetailsclass per object from a smaller field set and
     * collects each SDP into clust. vstTime, ModTime and DCRDt are read only when present; ATime
     * is always required.
     */
    private void parseJsonDatatodaycallsche(String response) {
        Log.d("parseJsoncallschemist", response);

        try {
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();
                    todaycalldetailsclass.setStrtrans_sno(jsonobject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonobject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonobject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonobject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonobject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrpob(jsonobject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonobject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonobject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrActivity_Remarks(jsonobject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonobject.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonobject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonobject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrSDP(jsonobject.getString("SDP"));
                    clust.add(jsonobject.getString("SDP"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonobject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonobject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonobject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonobject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrsession(jsonobject.getString("Session"));

                    // Nested vstTime is read only when its text is neither empty nor null.
                    if (jsonobject.getString("vstTime") != null && !jsonobject.getString("vstTime").isEmpty() && !jsonobject.getString("vstTime").equals("null")) {
                        JSONObject timemod = jsonobject.getJSONObject("vstTime");
                        todaycalldetailsclass.setStrdate_Vst(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_Vst(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_Vst(timemod.getString("timezone"));
                    }

                    if (jsonobject.getString("ModTime") != null && !jsonobject.getString("ModTime").isEmpty() && !jsonobject.getString("ModTime").equals("null")) {
                        Log.d("ModTime", jsonobject.getString("ModTime"));
                        JSONObject timemod = jsonobject.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(timemod.getString("timezone"));
                    }


                    todaycalldetailsclass.setStrRx(jsonobject.getString("Rx"));
                    todaycalldetailsclass.setStrlati(jsonobject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonobject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonobject.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(jsonobject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonobject.getString("GeoAddrs"));

                    // ATime is read with no presence check, so an object without a nested ATime
                    // object stops the loop and shows the Toast.
                    JSONObject timeobj = jsonobject.getJSONObject("ATime");
                    todaycalldetailsclass.setStrdate_at(timeobj.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_at(timeobj.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_at(timeobj.getString("timezone"));

                    if (jsonobject.getString("DCRDt") != null && !jsonobject.getString("DCRDt").isEmpty() && !jsonobject.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt", jsonobject.getString("DCRDt"));
                        JSONObject timemodel = jsonobject.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(timemodel.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(timemodel.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(timemodel.getString("timezone"));
                    }


                }


                // Logging only: it prints the doclist row at the same index as each SDP equal to
                // the current cluster.
                for (int i = 0; i < clust.size(); i++) {
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc", clust.get(i) + " , " + doclist.get(i).getStrdoc());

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
     * Stockist response: like the chemist version, but it also reads Visit_Type and treats ATime
     * as optional, so no nested time field is required.
     */
    private void parseJsonDatatodaycallsstock(String response) {
        Log.d("parseJsonDatatodaystoc", response);
        try {
            JSONArray jsonarray = new JSONArray(response);
            Log.d("jsonlenthstock", String.valueOf(jsonarray.length()));
            if (jsonarray.length() > 0) {

                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();
                    todaycalldetailsclass.setStrtrans_sno(jsonobject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonobject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonobject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonobject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonobject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrpob(jsonobject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonobject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonobject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrSDP(jsonobject.getString("SDP"));
                    clust.add(jsonobject.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(jsonobject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonobject.getString("Division_Code"));
                    // Visit_Type is read only for stockists.
                    todaycalldetailsclass.setStrVist_Type(jsonobject.getString("Visit_Type"));

                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonobject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonobject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonobject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonobject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonobject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonobject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrsession(jsonobject.getString("Session"));


                    if (jsonobject.getString("vstTime") != null && !jsonobject.getString("vstTime").isEmpty() && !jsonobject.getString("vstTime").equals("null")) {
                        JSONObject timemod = jsonobject.getJSONObject("vstTime");
                        todaycalldetailsclass.setStrdate_Vst(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_Vst(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_Vst(timemod.getString("timezone"));
                    }

                    if (jsonobject.getString("ModTime") != null && !jsonobject.getString("ModTime").isEmpty() && !jsonobject.getString("ModTime").equals("null")) {
                        Log.d("ModTime", jsonobject.getString("ModTime"));
                        JSONObject timemod = jsonobject.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(timemod.getString("timezone"));
                    }

                    todaycalldetailsclass.setStrRx(jsonobject.getString("Rx"));
                    todaycalldetailsclass.setStrlati(jsonobject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonobject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonobject.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(jsonobject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonobject.getString("GeoAddrs"));
                    // ATime is optional here, unlike in the chemist parser.
                    if (jsonobject.getString("ATime") != null && !jsonobject.getString("ATime").isEmpty() && !jsonobject.getString("ATime").equals("null")) {
                        JSONObject timeobj = jsonobject.getJSONObject("ATime");
                        todaycalldetailsclass.setStrdate_at(timeobj.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_at(timeobj.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_at(timeobj.getString("timezone"));
                    }

                    if (jsonobject.getString("DCRDt") != null && !jsonobject.getString("DCRDt").isEmpty() && !jsonobject.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt", jsonobject.getString("DCRDt"));
                        JSONObject timemodel = jsonobject.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(timemodel.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(timemodel.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(timemodel.getString("timezone"));
                    }
                }
                // Logging only, pairing each matching SDP index with the doclist row at that
                // index.
                for (int i = 0; i < clust.size(); i++) {
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc", clust.get(i) + " , " + doclist.get(i).getStrdoc());

                    }
                }


                missadapter.notifyDataSetChanged();


            } else {


                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {


            Toast.makeText(getActivity(),"Something went wrong 555 ",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlisted doctor response: reads the full detail field set, stores Time first as plain text
     * and replaces it with the nested ETime date when ETime is present. ModTime, DCRDt and tm are
     * optional nested objects.
     */
    private void parseJsonDatatodaycallsunlistdoc(String response) {
        Log.d("parseJsontodayunlist", response);

        try {
            JSONArray jsonarray = new JSONArray(response);
            if (jsonarray.length() > 0) {
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();
                    todaycalldetailsclass.setStrtrans_sno(jsonobject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonobject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonobject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonobject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonobject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(jsonobject.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(jsonobject.getString("Session_Code"));
                    // Time is stored as raw text here; the ETime branch below overwrites it with a
                    // nested date when available.
                    todaycalldetailsclass.setStrdate_Time(jsonobject.getString("Time"));
                    todaycalldetailsclass.setStrmin(jsonobject.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(jsonobject.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(jsonobject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonobject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonobject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(jsonobject.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(jsonobject.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonobject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonobject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(jsonobject.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(jsonobject.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(jsonobject.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonobject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonobject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(jsonobject.getString("POB_Value"));
                    todaycalldetailsclass.setStrSDP(jsonobject.getString("SDP"));
                    clust.add(jsonobject.getString("SDP"));


                    todaycalldetailsclass.setStrActivity_Remarks(jsonobject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonobject.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonobject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonobject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(jsonobject.getString("Rx"));


                    if (jsonobject.getString("ModTime") != null && !jsonobject.getString("ModTime").isEmpty() && !jsonobject.getString("ModTime").equals("null")) {
                        Log.d("ModTime", jsonobject.getString("ModTime"));
                        JSONObject timemod = jsonobject.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(timemod.getString("timezone"));
                    }

                    todaycalldetailsclass.setStrlati(jsonobject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonobject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonobject.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(jsonobject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonobject.getString("GeoAddrs"));
                    // ETime fills the Time fields, replacing the plain text set earlier.
                    if (jsonobject.getString("ETime") != null && !jsonobject.getString("ETime").isEmpty() && !jsonobject.getString("ETime").equals("null")) {
                        JSONObject Time1 = jsonobject.getJSONObject("ETime");
                        todaycalldetailsclass.setStrdate_Time(Time1.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_Time(Time1.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(Time1.getString("timezone"));
                        Log.d("Time", Time1.getString("date"));
                    }


                    if (jsonobject.getString("DCRDt") != null && !jsonobject.getString("DCRDt").isEmpty() && !jsonobject.getString("DCRDt").equals("null")) {
                        Log.d("DCRDt", jsonobject.getString("DCRDt"));
                        JSONObject timemod = jsonobject.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(timemod.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(timemod.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(timemod.getString("timezone"));
                    }


                    // tm is read last and only when present, as in the doctor parser.
                    if (jsonobject.getString("tm") != null && !jsonobject.getString("tm").isEmpty() && !jsonobject.getString("tm").equals("null")) {
                        Log.d("tmvalue", jsonobject.getString("tm"));
                        JSONObject Time1 = jsonobject.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(Time1.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(Time1.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(Time1.getString("timezone"));
                        Log.d("Date11111111111", Time1.getString("date"));
                    }


                }

                for (int i = 0; i < clust.size(); i++) {
                    if (Dcrdatas.str_clusterid.equals(clust.get(i))) {
                        Log.d("test_doc", clust.get(i) + " , " + doclist.get(i).getStrdoc());

                    }
                }


                // The adapter is refreshed after clust has been rebuilt from this response.
                missadapter.notifyDataSetChanged();


            } else {


                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {


            Toast.makeText(getActivity(),"Something went wrong  666"+e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }
}
