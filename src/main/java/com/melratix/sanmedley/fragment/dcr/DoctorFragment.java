package com.melratix.sanmedley.fragment.dcr;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclisteddoctor;
import com.melratix.sanmedley.Fragment_Activity.Informationdetails;
import com.melratix.sanmedley.Fragment_Activity.RCPA_New.Rcpa_new;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.doctorbussiness.activity.Entries_productlist_Activity;
import com.melratix.sanmedley.activity.doctorbussiness.model.CallWiseEntryModle;
import com.melratix.sanmedley.activity.eventcapture.adapter.EventCaptureAdapter;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapterdoc;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.OnClassItemdocCheckListener;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.modelclass.EditCallDetails;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Screen for recording a call on a listed doctor (FragmentSwitcherActivity tag 1). It works like
 * its siblings: the call's state lives in static fields (Dcrdatas, HomeActivity's product and input
 * lists, the counts of DCR_ProductListFragment and DCR_InputListFragment, EventCaptureActivity's
 * photos, the joint-work list here and the RCPA rows Rcpa_new hands back), so it survives the trip
 * to the product, input, RCPA and event screens, which each replace this fragment and open a new
 * one on return.
 * <p>
 * Modes: a new call of today (the doctor is picked from the planned clusters, or by geo fence);
 * an edit of a saved call (tag 0, intent 1, from TodayCallListDetails: the doctor and the entries
 * come from Dcrdatas); and a call of the sequential list (Intent_value 1) or of the missed-date list
 * (missed intent 1: Misseddoctorlistadapter), where the doctor is Dcrdatas.missed_custid, the day
 * Dcrdatas.missed_date, and the call is queued in HomeActivity.misseddoclist. Today's call is
 * kept in the local queue ("Doctoroffline"), which SQLite.upload_dcr_data sends as dcr/save; a new
 * call added from the edit list (DCRNewOrEdit not 0) goes to doceditcallslocally for TodayCallEdit.
 * <p>
 * The static helpers here are shared with HospitalFragment.
 */
public class DoctorFragment extends Fragment {

    /** Number of joint-work members picked; ExpandableListAdapterdoc shows it in its header. */
    public static int i_count = 0;
    /** The joint-work list with its picks, kept while the call is entered. */
    public static ArrayList<Myjointworkclass> listItemdoc = new ArrayList<>();
    /** New calls added from the edit list of a day; TodayCallEdit queues them on submit. */
    public static ArrayList<EditCallDetails> doceditcallslocally = new ArrayList<>();
    /** Set by Entries_productlist_Activity when the doctor is marked as having no business products. */
    public static boolean isNoProduct = false;
    /** The RCPA rows entered on Rcpa_new for this call. */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrDoctor = new ArrayList<>();

    View v;
    SQLite sqLite;
    List<CustomerMe> CustomerMeList;
    int tadidcall, missedcall;
    EditText et_spindoc, et_docpob, et_spinfeed, et_remarks, et_nextvisit;
    TextView tv_title, tv_doccap, tv_pobcap, tv_pro, tv_input, tv_procount, tv_inputcount, tv_rcpacount, tv_eventcount, tv_objcount;
    CardView cardpob, cardjointwork, cardproduct, cardinput, cardrcpa, cardevent, cardactivity, cardbusiness, cardnextvisit, cardfeedback;
    ImageView iv_back, iv_info;
    Button btn_submit;
    ExpandableListView expListView;
    ExpandableListAdapterdoc expListAdapter;
    ArrayList<String> listHeaderParent = new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups = new LinkedHashMap<>();
    ArrayList<JSONObject> doc_listnew = new ArrayList<>(), doc_listall = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>(), feedbackreportlistid = new ArrayList<>();
    /** Products and inputs of the saved call being edited or restored; used until the lists are opened. */
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    JSONObject selectedDoctor;
    String selLat = "", selLong = "", mAddress = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_dcrdoctor, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        sqLite = new SQLite(getActivity());
        CustomerMeList = loginDetails(getActivity());
        tadidcall = Dcrdatas.getTagId();
        missedcall = Dcrdatas.getMissed_intent_id();

        iv_back = v.findViewById(R.id.back_btndcrdoc);
        iv_info = v.findViewById(R.id.doc_infoicon);
        tv_title = v.findViewById(R.id.toolbar_titledoc);
        tv_doccap = v.findViewById(R.id.doc_caption);
        et_spindoc = v.findViewById(R.id.showdoc);
        cardpob = v.findViewById(R.id.card_pob_doc);
        tv_pobcap = v.findViewById(R.id.cap_pobdoc);
        et_docpob = v.findViewById(R.id.et_doc_pob);
        cardjointwork = v.findViewById(R.id.card_jointwork_doc);
        expListView = v.findViewById(R.id.lvExpdoc);
        cardproduct = v.findViewById(R.id.cardprodoc);
        tv_pro = v.findViewById(R.id.tv_prodoc);
        tv_procount = v.findViewById(R.id.procountdoc);
        cardinput = v.findViewById(R.id.cardinputdoc);
        tv_input = v.findViewById(R.id.tv_inputdoc);
        tv_inputcount = v.findViewById(R.id.inputcountdoc);
        cardrcpa = v.findViewById(R.id.cardrcpadoc);
        tv_rcpacount = v.findViewById(R.id.rcpacountdoc);
        cardevent = v.findViewById(R.id.cardeventdoc);
        tv_eventcount = v.findViewById(R.id.eventcountdoc);
        cardactivity = v.findViewById(R.id.cardobjdoc);
        tv_objcount = v.findViewById(R.id.objcountdoc);
        cardbusiness = v.findViewById(R.id.card_doc_business);
        cardnextvisit = v.findViewById(R.id.card_nextvisit_doc);
        et_nextvisit = v.findViewById(R.id.et_doc_nextvisit);
        cardfeedback = v.findViewById(R.id.card_feedback_doc);
        et_spinfeed = v.findViewById(R.id.showfeeddoc);
        et_remarks = v.findViewById(R.id.et_doc_feedback1);
        btn_submit = v.findViewById(R.id.submit_dcrdoc);

        String drCap = Shared_Preference_Common.getDrCapFromSP(getActivity());
        tv_title.setText(drCap);
        tv_doccap.setText(drCap);
        et_spindoc.setHint(getString(R.string.select) + " " + drCap);
        tv_pobcap.setText(Shared_Preference_Common.getdoc_pob_cap(getActivity()));
        tv_pro.setText(Shared_Preference_Common.getDoc_Product_captionFromSP(getActivity()));
        tv_input.setText(Shared_Preference_Common.getDoc_Input_captionFromSP(getActivity()));

        // As on the sibling screens, "1" hides a card; the event card is shown only on "0".
        showCard(cardpob, !Shared_Preference_Common.getDoc_Pob_NeedFromSP(getActivity()).equals("1"));
        showCard(cardjointwork, !Shared_Preference_Common.getDoc_jointwork_NeedFromSP(getActivity()).equals("1"));
        showCard(cardproduct, !Shared_Preference_Common.getDPNeedFromSP(getActivity()).equals("1"));
        showCard(cardinput, !Shared_Preference_Common.getDINeedFromSP(getActivity()).equals("1"));
        showCard(cardfeedback, !Shared_Preference_Common.getDFNeedFromSP(getActivity()).equals("1"));
        showCard(cardevent, Shared_Preference_Common.getdeneed(getActivity()).equals("0"));
        showCard(cardrcpa, Shared_Preference_Common.getrcpaneedFromSP(getActivity()).equals("0"));
        showCard(cardactivity, Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equals("0"));
        showCard(cardbusiness, Shared_Preference_Common.getDCRDocBusinessNeed(getActivity()).equals("0"));
        showCard(cardnextvisit, Shared_Preference_Common.getNextVstFromSP(getActivity()).equals("0"));

        parseFeedback(feedbackreportlist, feedbackreportlistid, getvalues(getActivity(), "report_template_master"));
        restoreCall();

        et_docpob.setText(Dcrdatas.DCRPOB);
        et_remarks.setText(Dcrdatas.DCRRemarks);
        et_nextvisit.setText(Dcrdatas.Docnxtvst);
        for (int i = 0; i < feedbackreportlistid.size(); i++) {
            if (!Dcrdatas.DCRrx.equals("") && Dcrdatas.DCRrx.equals(feedbackreportlistid.get(i))) {
                Dcrdatas.DCRFeedback = feedbackreportlist.get(i);
            }
        }
        et_spinfeed.setText(Dcrdatas.DCRFeedback);
        watch(et_docpob, s -> Dcrdatas.DCRPOB = s);
        watch(et_remarks, s -> Dcrdatas.DCRRemarks = s.replaceAll("'", ""));

        setupJointWork();
        showCounts();

        et_spindoc.setOnClickListener(view -> {
            if (isNewCall()) {
                loadDoctors(this::showalertdoc);
            }
        });
        et_spinfeed.setOnClickListener(view -> showSearchList(getActivity(), getString(R.string.sclt_feedback), feedbackreportlist, pos -> {
            Dcrdatas.DCRFeedback = feedbackreportlist.get(pos);
            Dcrdatas.DCRFeedbackid = feedbackreportlistid.get(pos);
            Dcrdatas.DCRrx = feedbackreportlistid.get(pos);
            et_spinfeed.setText(Dcrdatas.DCRFeedback);
        }));
        et_nextvisit.setOnClickListener(view -> {
            Calendar c = Calendar.getInstance();
            new DatePickerDialog(getActivity(), (picker, y, m, d) -> {
                c.set(y, m, d);
                Dcrdatas.Docnxtvst = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(c.getTime());
                et_nextvisit.setText(Dcrdatas.Docnxtvst);
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        });
        cardproduct.setOnClickListener(view -> open(new DCR_ProductListFragment()));
        cardinput.setOnClickListener(view -> open(new DCR_InputListFragment()));
        cardrcpa.setOnClickListener(view -> {
            // Rcpa_new opens on the doctor side (rcpachee 0) with the doctor field locked.
            Dcrdatas.rcpachee = 0;
            Dcrdatas.Rcpa_intent = "1";
            open(new Rcpa_new());
        });
        iv_info.setOnClickListener(view -> open(new Informationdetails()));
        cardevent.setOnClickListener(view -> {
            if (doctorChosen()) {
                Intent intent = new Intent(getActivity(), EventCaptureActivity.class);
                intent.putExtra("selectname", et_spindoc.getText().toString());
                intent.putExtra("selectcaption", drCap);
                startActivity(intent);
            }
        });
        cardactivity.setOnClickListener(view -> {
            if (doctorChosen()) {
                Intent intent = new Intent(getActivity(), Dynamiclisteddoctor.class);
                intent.putExtra("docname", Dcrdatas.DCRCustName);
                intent.putExtra("docid", Dcrdatas.docid);
                startActivity(intent);
            }
        });
        cardbusiness.setOnClickListener(view -> {
            if (doctorChosen()) {
                // "1" makes the entry screen keep the entry with this call instead of posting it.
                Dcrdatas.DCR_Doc_Business_Clicked = "1";
                Calendar c = Calendar.getInstance();
                Intent intent = new Intent(getActivity(), Entries_productlist_Activity.class);
                intent.putExtra("listedr_code", Dcrdatas.docid);
                intent.putExtra("get_month", String.valueOf(c.get(Calendar.MONTH) + 1));
                intent.putExtra("get_year", String.valueOf(c.get(Calendar.YEAR)));
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(view -> leave());
        btn_submit.setOnClickListener(view -> validateAndSave());
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        showCounts();
    }

    /** A new call (of today, or added from the edit list: missed intent 6), where the doctor is picked here rather than handed in. */
    boolean isNewCall() {
        return tadidcall == 1 && Dcrdatas.Intent_value != 1 && !isMissedDate() && (Dcrdatas.getMissed_intent_id() == 6 || Dcrdatas.DCRTransid.equals(""));
    }

    /** A call of the missed-date list, which opens this screen with missed intent 1 (Doctor_list is where it returns). */
    boolean isMissedDate() {
        return tadidcall == 1 && missedcall == 1 && Dcrdatas.Intent_value != 1;
    }

    /**
     * Decides the doctor of the call and brings back what was entered before: the doctor handed
     * in by the edit or missed-date list, the saved call being edited, or the queued missed call.
     */
    private void restoreCall() {
        if ((Dcrdatas.Intent_value == 1 && tadidcall == 1) || isMissedDate()) {
            Dcrdatas.docid = Dcrdatas.missed_custid;
            Dcrdatas.DCRCustName = Dcrdatas.doc_missed_name;
            for (Missedcallsaveclass saved : HomeActivity.misseddoclist) {
                if (saved.getCall_id().equals(Dcrdatas.missed_custid) && pList.isEmpty()) {
                    restoreQueued(saved.getCall_jsonarray());
                }
            }
        } else if (!isNewCall() && !Dcrdatas.trandetailcode.equals("")) {
            Dcrdatas.docid = Dcrdatas.trandetailcode;
            pList.addAll(parseProducts(Dcrdatas.DCRProductcode, Dcrdatas.DCRProductname));
            iList.addAll(parseInputs(Dcrdatas.DCRInputcode, Dcrdatas.DCRInputname));
            if (TodayCallListDetails.arrprocount.isEmpty()) TodayCallListDetails.arrprocount.addAll(pList);
            if (TodayCallListDetails.arrinputcount.isEmpty()) TodayCallListDetails.arrinputcount.addAll(iList);
        }
        selectedDoctor = null;
        if (!Dcrdatas.docid.equals("")) {
            for (JSONObject doc : doctorMaster()) {
                if (doc.optString("id").equals(Dcrdatas.docid)) selectedDoctor = doc;
            }
            if (selectedDoctor != null) {
                Dcrdatas.DCRCustName = selectedDoctor.optString("name");
            }
            et_spindoc.setText(Dcrdatas.DCRCustName);
        }
        et_spindoc.setEnabled(isNewCall());
    }

    /** Reads back a call queued in HomeActivity.misseddoclist. */
    private void restoreQueued(String call) {
        try {
            JSONArray arr = new JSONArray(call);
            JSONObject rep = arr.getJSONObject(0).getJSONObject("Activity_Report_APP");
            JSONObject doc = arr.getJSONObject(1).getJSONObject("Activity_Doctor_Report");
            if (Dcrdatas.DCRPOB.equals("")) Dcrdatas.DCRPOB = doc.optString("Doctor_POB");
            if (Dcrdatas.DCRRemarks.equals("")) Dcrdatas.DCRRemarks = doc.optString("Activity_Remarks");
            if (Dcrdatas.DCRrx.equals("")) Dcrdatas.DCRrx = rep.optString("rx_t");
            if (Dcrdatas.DCRJointworkid.equals("")) Dcrdatas.DCRJointworkid = doc.optString("Worked_With");
            JSONArray products = arr.getJSONObject(2).getJSONArray("Activity_Sample_Report");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                pList.add(new DCR_ProductListModel(p.optString("product_code"), p.optString("product_Name"),
                        p.optString("Product_Rx_Qty"), p.optString("Product_Sample_Qty"), "", true, true));
            }
            JSONArray inputs = arr.getJSONObject(3).getJSONArray("Activity_Input_Report");
            for (int i = 0; i < inputs.length(); i++) {
                JSONObject g = inputs.getJSONObject(i);
                DCR_InputModel model = new DCR_InputModel(g.optString("Gift_Code"), g.optString("Gift_Name"), g.optString("Gift_Qty"), "", true);
                model.setMainInput(g.optString("Gift_Qty"));
                iList.add(model);
            }
            if (TodayCallListDetails.arrprocount.isEmpty()) TodayCallListDetails.arrprocount.addAll(pList);
            if (TodayCallListDetails.arrinputcount.isEmpty()) TodayCallListDetails.arrinputcount.addAll(iList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** "code~sample~rx#..." with the names in the same form, as the edit list hands them in. */
    static ArrayList<DCR_ProductListModel> parseProducts(String codes, String names) {
        ArrayList<DCR_ProductListModel> out = new ArrayList<>();
        if (codes == null || codes.equals("") || codes.equals("null") || codes.equals("~#")) return out;
        String[] code = codes.replace("~", "$").split("#");
        String[] name = (names == null ? "" : names).replace("~", "$").split("#");
        for (int i = 0; i < code.length; i++) {
            String[] c = code[i].split("[$]");
            if (c.length == 0 || c[0].equals("")) continue;
            DCR_ProductListModel p = new DCR_ProductListModel(c[0], i < name.length ? name[i].split("[$]")[0] : "",
                    c.length > 2 ? c[2] : "", c.length > 1 ? c[1] : "", "", true, true);
            out.add(p);
        }
        return out;
    }

    /** "code~qty#..." with the names in the same form. */
    static ArrayList<DCR_InputModel> parseInputs(String codes, String names) {
        ArrayList<DCR_InputModel> out = new ArrayList<>();
        if (codes == null || codes.equals("") || codes.equals("null") || codes.equals("~#")) return out;
        String[] code = codes.replace("~", "$").split("#");
        String[] name = (names == null ? "" : names).replace("~", "$").split("#");
        for (int i = 0; i < code.length; i++) {
            String[] c = code[i].split("[$]");
            if (c.length == 0 || c[0].equals("")) continue;
            String qty = c.length > 1 ? c[1] : "0";
            DCR_InputModel m = new DCR_InputModel(c[0], i < name.length ? name[i].split("[$]")[0] : "", qty, "", true);
            m.setMainInput(qty);
            out.add(m);
        }
        return out;
    }

    private ArrayList<JSONObject> doctorMaster() {
        String json = new FencingDataClass(getActivity()).mergeMethod_str_doc(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        return toList(json);
    }

    /** Fills the pick list with the doctors of the planned clusters, or those inside the geo fence. */
    private void loadDoctors(Runnable then) {
        boolean fence = Shared_Preference_Common.getgeofencingneedFromSP(getActivity()).equals("1");
        if (!fence) {
            doc_listall.clear();
            doc_listall.addAll(filterByCluster(getActivity(), doctorMaster()));
            then.run();
            return;
        }
        withLocation(this, true, () -> {
            doc_listall.clear();
            doc_listall.addAll(filterByFence(getActivity(), doctorMaster(), selLat, selLong));
            then.run();
        });
    }

    public void showalertdoc() {
        doc_listnew.clear();
        doc_listnew.addAll(doc_listall);
        showCustomerList(getActivity(), Shared_Preference_Common.getDrCapFromSP(getActivity()), doc_listnew, doc_listall, doc -> {
            selectedDoctor = doc;
            Dcrdatas.docid = doc.optString("id");
            Dcrdatas.DCRCustId = Dcrdatas.docid;
            Dcrdatas.DCRCustName = doc.optString("name");
            Dcrdatas.town_code = doc.optString("town_code");
            Dcrdatas.town_name = doc.optString("town_name");
            Dcrdatas.hospitalid = doc.optString("hospital_code");
            Dcrdatas.hospitalname = doc.optString("hospital_name");
            Dcrdatas.Doc_productcode = doc.optString("Product_Code");
            Dcrdatas.str_doc_specialityCode = doc.optString("Doc_Special_Code");
            et_spindoc.setText(Dcrdatas.DCRCustName);
        });
    }

    private void setupJointWork() {
        if (listItemdoc.isEmpty()) {
            buildJointWork(getActivity(), listItemdoc, CustomerMeList, Dcrdatas.DCRJointworkid);
        }
        recountJointWork();
        listHeaderParent.clear();
        listHeaderParent.add(getString(R.string.joint_wrk));
        mapStandardsAndGroups.put(getString(R.string.joint_wrk), listItemdoc);
        expListAdapter = new ExpandableListAdapterdoc(getActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassItemdocCheckListener() {
            @Override
            public void classGropItemdoc_addClass(String type, Myjointworkclass picked) {
                pickJointWork(getActivity(), listItemdoc, picked);
                recountJointWork();
                expListAdapter.notifyDataSetChanged();
            }

            @Override
            public void classGropItemdoc_removeClass(String type, Myjointworkclass picked) {
                recountJointWork();
            }
        });
        expListView.setAdapter(expListAdapter);
        expListView.setOnGroupClickListener((parent, view, groupPosition, id) -> {
            sizeExpandableList(parent, groupPosition);
            return false;
        });
    }

    private void recountJointWork() {
        HomeActivity.listjointworkSELECTED_doc.clear();
        for (Myjointworkclass m : listItemdoc) {
            if (m.isSelected()) HomeActivity.listjointworkSELECTED_doc.add(m);
        }
        i_count = HomeActivity.listjointworkSELECTED_doc.size();
    }

    private void showCounts() {
        if (tv_procount == null) return;
        tv_procount.setText(String.valueOf(DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0 ? HomeActivity.listedproduct.size() : pList.size()));
        tv_inputcount.setText(String.valueOf(DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0 ? HomeActivity.listinput.size() : iList.size()));
        tv_rcpacount.setText(String.valueOf(rcpaArrayDcrDoctor.size()));
        tv_eventcount.setText(String.valueOf(EventCaptureActivity.imglist.size()));
        tv_objcount.setText(String.valueOf(dynamicEntries(getActivity())));
    }

    private boolean doctorChosen() {
        if (et_spindoc.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void open(Fragment next) {
        if (doctorChosen()) {
            Dcrdatas.hideKeyboard(getActivity());
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, next).commit();
        }
    }

    /** True, with the message shown, when a card that the settings make mandatory ("0") is left empty. */
    static boolean refused(Activity activity, View card, String mandatory, boolean empty, String message) {
        if (card.getVisibility() == View.VISIBLE && mandatory.equals("0") && empty) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private void validateAndSave() {
        Activity a = getActivity();
        String select = getString(R.string.select) + " ";
        if (!doctorChosen()
                || refused(a, cardpob, Shared_Preference_Common.getDoc_Pob_Mandatory_NeedFromSP(a), et_docpob.getText().toString().trim().equals(""), getString(R.string.entr_pob))
                || refused(a, cardjointwork, Shared_Preference_Common.getDoc_jointwork_Mandatory_NeedFromSP(a), i_count == 0, select + getString(R.string.joint_wrk))
                || refused(a, cardproduct, Shared_Preference_Common.getDrPrdMd(a), tv_procount.getText().toString().equals("0"), select + tv_pro.getText())
                || refused(a, cardinput, Shared_Preference_Common.getDrInpMd(a), tv_inputcount.getText().toString().equals("0"), select + tv_input.getText())
                || refused(a, cardrcpa, CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") ? Shared_Preference_Common.getRcpaMd(a) : Shared_Preference_Common.getRcpaMd_Mgr(a),
                        rcpaArrayDcrDoctor.isEmpty(), select + getString(R.string.rcpa))
                || refused(a, cardfeedback, Shared_Preference_Common.getDrFeedMd(a), et_spinfeed.getText().toString().equals(""), getString(R.string.sclt_feedback))
                || refused(a, cardevent, Shared_Preference_Common.getDrEvent_Md(a), EventCaptureActivity.imglist.isEmpty(), select + getString(R.string.evnt_capture))
                || refused(a, cardnextvisit, Shared_Preference_Common.getNextVst_Mandatory_NeedFromSP(a), et_nextvisit.getText().toString().equals(""), select + getString(R.string.nxtvstd))
                || refused(a, cardbusiness, Shared_Preference_Common.getDCRDocBusinessNeed_Md(a), !isNoProduct && businessEntry() == null, getString(R.string.select_Doctor_Business_Entries))) {
            return;
        }
        btn_submit.setEnabled(false);
        withLocation(this, false, () -> {
            if (Dcrdatas.Intent_value == 1 || isMissedDate() || Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
                back();
            } else {
                submit();
            }
        });
    }

    /** The doctor business entry kept with this call (Entries_productlist_Activity), or null. */
    private JSONArray businessEntry() {
        ArrayList<CallWiseEntryModle> entries = Shared_Preference_Common.getArrayListDocBusiness(getActivity());
        if (entries != null) {
            for (CallWiseEntryModle e : entries) {
                if (e.getListeredDoctorCode().equalsIgnoreCase(Dcrdatas.docid)) {
                    try {
                        return new JSONArray(e.getValue());
                    } catch (JSONException ex) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /** The whole call: the six sections the upload and the other screens read, in their order. */
    JSONArray buildCall(String meetTime, String activityDate) throws JSONException {
        String remarks = et_remarks.getText().toString().replaceAll("'", "");
        String townCode = selectedDoctor != null ? selectedDoctor.optString("town_code") : Dcrdatas.DCRClust_id;
        String townName = selectedDoctor != null ? selectedDoctor.optString("town_name") : Shared_Preference_Common.getclusternameFromSP(getActivity());
        JSONObject header = reportHeader(getActivity(), CustomerMeList, townCode, townName, remarks, activityDate);

        JSONObject doc = new JSONObject();
        doc.put("Doctor_POB", et_docpob.getText().toString());
        doc.put("doctor_code", Dcrdatas.docid);
        doc.put("doctor_name", Dcrdatas.DCRCustName);
        doc.put("hospital_code", selectedDoctor != null ? selectedDoctor.optString("hospital_code") : Dcrdatas.hospitalid);
        doc.put("hospital_name", selectedDoctor != null ? selectedDoctor.optString("hospital_name") : Dcrdatas.hospitalname);
        doc.put("Worked_With", jointWorkIds(listItemdoc));
        doc.put("Tlvst", selectedDoctor != null ? selectedDoctor.optString("Tlvst") : "");
        putLocation(doc, selLat, selLong, mAddress);
        doc.put("Doc_Meet_Time", meetTime);
        doc.put("modified_time", TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_1));
        doc.put("nextVisitDate", Dcrdatas.Docnxtvst);
        doc.put("Activity_Remarks", remarks);
        doc.put("RCPAEntry", rcpaEntries(rcpaArrayDcrDoctor));
        JSONObject fkey = new JSONObject();
        fkey.put("Activity_Report_Code", "Activity_Report_APP");
        doc.put("f_key", fkey);

        JSONArray samples = new JSONArray();
        ArrayList<DCR_ProductListModel> products = DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0 ? HomeActivity.listedproduct : pList;
        for (DCR_ProductListModel p : products) {
            JSONObject s = productRow(p, "activity_msl_code", "Activity_Doctor_Report");
            s.put("Product_Rcpa_Qty", "0");
            s.put("feedbk_id", p.getProductfeedid() == null ? "" : p.getProductfeedid());
            s.put("feedbk", p.getProductfeed() == null ? "" : p.getProductfeed());
            samples.put(s);
        }
        JSONArray gifts = new JSONArray();
        ArrayList<DCR_InputModel> inputs = DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0 ? HomeActivity.listinput : iList;
        for (DCR_InputModel g : inputs) {
            JSONObject gift = new JSONObject();
            gift.put("Gift_Code", g.getinputid());
            gift.put("Gift_Name", g.getinputname());
            gift.put("Gift_Qty", qty(g.getinputrxqty()));
            JSONObject gkey = new JSONObject();
            gkey.put("activity_msl_code", "Activity_Doctor_Report");
            gift.put("f_key", gkey);
            gifts.put(gift);
        }

        JSONArray call = new JSONArray();
        call.put(section("Activity_Report_APP", header));
        call.put(section("Activity_Doctor_Report", doc));
        call.put(section("Activity_Sample_Report", samples));
        call.put(section("Activity_Input_Report", gifts));
        call.put(section("Activity_Event_Captures", eventCaptures()));
        call.put(section("Dynamic_Activity_App", dynamicActivities(getActivity(), Dcrdatas.docid, Dcrdatas.DCRCustName)));
        JSONArray business = businessEntry();
        if (business != null) {
            for (int i = 0; i < business.length(); i++) call.put(business.get(i));
        }
        return call;
    }

    /** Stock of the samples and inputs given, when the settings keep it on the device. */
    private void takeStock() {
        ArrayList<DCR_ProductListModel> products = DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0 ? HomeActivity.listedproduct : pList;
        for (DCR_ProductListModel p : products) takeSampleStock(getActivity(), p.getProductid(), p.getProductsamle());
        ArrayList<DCR_InputModel> inputs = DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0 ? HomeActivity.listinput : iList;
        for (DCR_InputModel g : inputs) takeInputStock(getActivity(), g.getinputid(), g.getinputname(), g.getinputrxqty());
    }

    /** Today's call: queued locally as "Doctoroffline", from where it is sent as dcr/save (or dcr/updateEntry for an edit). */
    public void submit() {
        try {
            String meetTime = Dcrdatas.DCRTransid.equals("") ? TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_1) : editMeetTime();
            if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.Edit_latitude.equals("") && !Dcrdatas.Edit_latitude.equals("0.0")) {
                selLat = Dcrdatas.Edit_latitude;
                selLong = Dcrdatas.Edit_longitude;
                mAddress = Dcrdatas.Edit_Address;
            }
            String activityDate = TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_27);
            JSONArray call = buildCall(meetTime, activityDate);
            Map<String, String> params = callParams(getActivity(), CustomerMeList, Dcrdatas.DCRTransid.equals("") ? "dcr/save" : "dcr/updateEntry");
            if (!Dcrdatas.DCRTransid.equals("")) {
                params.put("arc", Dcrdatas.DCRTransid);
                params.put("amc", Dcrdatas.DCRTransids);
            }
            takeStock();
            String tag = "DCR" + TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_14) + Dcrdatas.docid;
            sqLite.SaveEntryToLocal("Doctoroffline", call.toString(), params.toString(), "Sending..", "", "",
                    Dcrdatas.getmonthformat(activityDate), "D", "0", tag);
            Toast.makeText(getActivity(), Shared_Preference_Common.getDrCapFromSP(getActivity()) + " " + getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
            clearCall(getActivity());
            if (isNetworkConnected(getActivity())) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            } else {
                alert(getActivity(), getString(R.string.localysave));
            }
        } catch (Exception e) {
            btn_submit.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A call of another day: queued in HomeActivity.misseddoclist for the sequential or missed-date
     * list, which it returns to, or, when added from the edit list, kept for TodayCallEdit.
     */
    public void back() {
        try {
            String date = missedDate();
            JSONArray call = buildCall(date, date);
            putDayWorktype(getActivity(), call);
            Map<String, String> params = callParams(getActivity(), CustomerMeList, "dcr/save");
            if (!Dcrdatas.missedheadid.equals("")) params.put("Head_id", Dcrdatas.missedheadid);
            if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                params.put("arc", "0");
                params.put("amc", "0");
            } else if (Dcrdatas.Intent_value == 11 && Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                params.put("arc", Dcrdatas.DCRTransid);
                params.put("amc", Dcrdatas.DCRTransids);
            }
            takeStock();
            if (Dcrdatas.Intent_value == 1 || isMissedDate()) {
                for (int i = HomeActivity.misseddoclist.size() - 1; i >= 0; i--) {
                    if (HomeActivity.misseddoclist.get(i).getCall_id().equals(Dcrdatas.docid)) HomeActivity.misseddoclist.remove(i);
                }
                HomeActivity.misseddoclist.add(new Missedcallsaveclass(Dcrdatas.docid, call.toString(), params.toString(), Dcrdatas.missedheadid));
                clearCall(getActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, isMissedDate() ? new Doctor_list() : new Call_list_activity()).commit();
            } else {
                Shared_Preference_Common.putDCRDocNewCallsData(getActivity(),
                        appendTodayCall(Shared_Preference_Common.getDCRDocNewCallsData(getActivity()), todayCallRow(call)), 1);
                doceditcallslocally.add(new EditCallDetails(params.toString(), call.toString()));
                clearCall(getActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
            }
        } catch (Exception e) {
            btn_submit.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** The row TodayCallListDetails lists for a call added from the edit list. */
    private JSONObject todayCallRow(JSONArray call) throws JSONException {
        JSONObject doc = call.getJSONObject(1).getJSONObject("Activity_Doctor_Report");
        JSONObject row = new JSONObject();
        row.put("Trans_SlNo", "");
        row.put("Trans_Detail_Slno", "");
        row.put("sf_code", CustomerMeList.get(0).getSFCode());
        row.put("Trans_Detail_Info_Code", Dcrdatas.docid);
        row.put("Trans_Detail_Name", Dcrdatas.DCRCustName);
        row.put("POB", doc.optString("Doctor_POB"));
        row.put("Worked_with_Code", doc.optString("Worked_With"));
        row.put("Worked_with_Name", jointWorkNames(listItemdoc));
        StringBuilder pc = new StringBuilder(), pd = new StringBuilder();
        JSONArray samples = call.getJSONObject(2).getJSONArray("Activity_Sample_Report");
        for (int i = 0; i < samples.length(); i++) {
            JSONObject s = samples.getJSONObject(i);
            String tail = "~" + s.optString("Product_Sample_Qty") + "$" + s.optString("Product_Rx_Qty") + "#";
            pc.append(s.optString("product_code")).append(tail);
            pd.append(s.optString("product_Name")).append(tail);
        }
        row.put("Product_Code", pc.toString());
        row.put("Product_Detail", pd.toString());
        StringBuilder gc = new StringBuilder(), gn = new StringBuilder();
        JSONArray gifts = call.getJSONObject(3).getJSONArray("Activity_Input_Report");
        for (int i = 0; i < gifts.length(); i++) {
            JSONObject g = gifts.getJSONObject(i);
            gc.append(g.optString("Gift_Code")).append("~").append(g.optString("Gift_Qty")).append("#");
            gn.append(g.optString("Gift_Name")).append("~").append(g.optString("Gift_Qty")).append("#");
        }
        row.put("Additional_Gift_Code", gc.toString());
        row.put("Additional_Gift_Dtl", gn.toString());
        row.put("Activity_Remarks", doc.optString("Activity_Remarks"));
        row.put("Division_Code", CustomerMeList.get(0).getDivisionCode());
        row.put("Rx", Dcrdatas.DCRrx);
        row.put("lati", selLat);
        row.put("long", selLong);
        row.put("DataSF", CustomerMeList.get(0).getSFCode());
        JSONObject day = new JSONObject();
        day.put("date", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
        row.put("DCRDt", day);
        return row;
    }

    /** The meet time of the saved call being edited, as the server sent it (dd-MM-yyyy hh:mm:ss a). */
    private String editMeetTime() {
        try {
            Date d = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH).parse(Dcrdatas.DCRCustDate);
            return new SimpleDateFormat(TimeUtils.FORMAT_1, Locale.ENGLISH).format(d);
        } catch (ParseException e) {
            return TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_1);
        }
    }

    /** Leaving without saving: back to the list the call came from, or home. */
    private void leave() {
        Dcrdatas.hideKeyboard(getActivity());
        new AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want clear and exit?")
                .setPositiveButton(getString(R.string.yes), (d, w) -> {
                    clearCall(getActivity());
                    if (Dcrdatas.Intent_value == 1) {
                        Dcrdatas.Intent_value = 2;
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                    } else if (isNewCall()) {
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    } else if (isMissedDate()) {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Doctor_list()).commit();
                    } else {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }

    // ---- shared with HospitalFragment ----

    interface Picked<T> {
        void picked(T value);
    }

    static List<CustomerMe> loginDetails(Activity activity) {
        Cursor c = new SQLite(activity).FetchLoginDetails();
        String log = c.moveToFirst() ? c.getString(c.getColumnIndex("Log_Values")) : null;
        c.close();
        return new Gson().fromJson(log, new TypeToken<List<CustomerMe>>() {
        }.getType());
    }

    /** The first stored row of a synced master, or null. */
    static String getvalues(Activity activity, String key) {
        Cursor c = new SQLite(activity).getAllMasterSyncData(key);
        String value = c.moveToFirst() ? c.getString(c.getColumnIndex("Master_Sync_Values")) : null;
        c.close();
        return value;
    }

    static ArrayList<JSONObject> toList(String json) {
        ArrayList<JSONObject> out = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(json == null || json.equals("") || json.equals("null") ? "[]" : json);
            for (int i = 0; i < arr.length(); i++) out.add(arr.getJSONObject(i));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Collections.sort(out, (a, b) -> a.optString("name").compareToIgnoreCase(b.optString("name")));
        return out;
    }

    /** Customers whose town (one code or a comma list) is one of the day's planned clusters; all of them when none is planned. */
    static ArrayList<JSONObject> filterByCluster(Activity activity, ArrayList<JSONObject> all) {
        String planned = Shared_Preference_Common.getclusterFromSP(activity);
        if (planned.equals("")) return all;
        ArrayList<JSONObject> out = new ArrayList<>();
        for (JSONObject o : all) {
            for (String town : o.optString("town_code").split(",")) {
                if (!town.equals("") && ("," + planned + ",").contains("," + town + ",") && !out.contains(o)) out.add(o);
            }
        }
        return out;
    }

    /** Customers tagged within the fence radius (setting × 1300 m, as the sibling screens) of the given position. */
    static ArrayList<JSONObject> filterByFence(Activity activity, ArrayList<JSONObject> all, String lat, String lng) {
        ArrayList<JSONObject> out = new ArrayList<>();
        if (lat.equals("") || lng.equals("")) return out;
        double radius;
        try {
            radius = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(activity)) * 1300.0;
        } catch (NumberFormatException e) {
            radius = 0;
        }
        for (JSONObject o : all) {
            if (o.optString("lat").equals("") || o.optString("long").equals("") || !o.optString("StatFlag", "0").equalsIgnoreCase("0")) continue;
            try {
                double d = distance(Double.parseDouble(lat), Double.parseDouble(lng), Double.parseDouble(o.optString("lat")), Double.parseDouble(o.optString("long")));
                if (d <= radius) out.add(o);
            } catch (NumberFormatException ignored) {
                // an untagged or badly tagged customer stays out of the fence
            }
        }
        return out;
    }

    /** Haversine distance in metres. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6371000;
    }

    /** The searchable customer list (dailog_searchablelist, cuslistadapter) the call screens pick from. */
    static void showCustomerList(Activity activity, String caption, ArrayList<JSONObject> shown, ArrayList<JSONObject> all, Picked<JSONObject> onPick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(activity.getString(R.string.close), (d, w) -> d.dismiss());
        EditText search = dialogView.findViewById(R.id.et_productsearch_alert);
        TextView header = dialogView.findViewById(R.id.tv_searchheader);
        search.setHint(activity.getString(R.string.search) + " " + caption);
        header.setText(activity.getString(R.string.select) + " " + caption);
        ListView list = dialogView.findViewById(R.id.dailogrv_list);
        cuslistadapter adapter = new cuslistadapter(activity, shown, 0, "0");
        list.setAdapter(adapter);
        AlertDialog dialog = builder.create();
        watch(search, s -> {
            shown.clear();
            for (JSONObject row : all) {
                if (row.optString("name").toLowerCase().contains(s.toLowerCase())) shown.add(row);
            }
            adapter.notifyDataSetChanged();
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            onPick.picked(shown.get(position));
            dialog.dismiss();
        });
        dialog.show();
    }

    /** A searchable list of names (feedback); hands back the index in the full list. */
    static void showSearchList(Activity activity, String title, ArrayList<String> names, Picked<Integer> onPick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(activity.getString(R.string.close), (d, w) -> d.dismiss());
        EditText search = dialogView.findViewById(R.id.et_productsearch_alert);
        ((TextView) dialogView.findViewById(R.id.tv_searchheader)).setText(title);
        search.setHint(activity.getString(R.string.search));
        ListView list = dialogView.findViewById(R.id.dailogrv_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>(names));
        list.setAdapter(adapter);
        AlertDialog dialog = builder.create();
        watch(search, s -> adapter.getFilter().filter(s));
        list.setOnItemClickListener((parent, view, position, id) -> {
            int index = names.indexOf(adapter.getItem(position));
            if (index >= 0) onPick.picked(index);
            dialog.dismiss();
        });
        dialog.show();
    }

    static void parseFeedback(ArrayList<String> names, ArrayList<String> ids, String json) {
        names.clear();
        ids.clear();
        for (JSONObject o : toList(json)) {
            names.add(o.optString("name"));
            ids.add(o.optString("id"));
        }
    }

    /** The members of the HQ's sales force (salesforce_master) and "independent", with the given ids ("a$$b" or "a,b") picked. */
    static void buildJointWork(Activity activity, ArrayList<Myjointworkclass> list, List<CustomerMe> login, String pickedIds) {
        list.clear();
        String picked = "," + (pickedIds == null ? "" : pickedIds.replace("$$", ",")) + ",";
        ArrayList<JSONObject> members = toList(getvalues(activity, "salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(activity)));
        for (JSONObject m : members) {
            list.add(new Myjointworkclass(m.optString("id"), m.optString("name"), picked.contains("," + m.optString("id") + ",")));
        }
        String self = login.get(0).getSFCode();
        list.add(new Myjointworkclass(self, activity.getString(R.string.independent), picked.contains("," + self + ",")));
    }

    /** "independent" excludes everybody else, and picking anybody else drops "independent". */
    static void pickJointWork(Activity activity, ArrayList<Myjointworkclass> list, Myjointworkclass picked) {
        boolean independent = picked.getJointworkname().equalsIgnoreCase(activity.getString(R.string.independent));
        for (Myjointworkclass m : list) {
            if (m != picked && (independent || m.getJointworkname().equalsIgnoreCase(activity.getString(R.string.independent)))) {
                m.setSelected(false);
            }
        }
        picked.setSelected(true);
    }

    static String jointWorkIds(ArrayList<Myjointworkclass> list) {
        StringBuilder b = new StringBuilder();
        for (Myjointworkclass m : list) {
            if (m.isSelected()) b.append(b.length() == 0 ? "" : "$$").append(m.getJointworkid());
        }
        return b.toString();
    }

    static String jointWorkNames(ArrayList<Myjointworkclass> list) {
        StringBuilder b = new StringBuilder();
        for (Myjointworkclass m : list) {
            if (m.isSelected()) b.append(b.length() == 0 ? "" : "$$").append(m.getJointworkname());
        }
        return b.toString();
    }

    /** Gives the expandable list the height of its rows, so it shows inside the scrolling form. */
    static void sizeExpandableList(ExpandableListView listView, int group) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View g = adapter.getGroupView(i, false, null, listView);
            g.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += g.getMeasuredHeight();
            if (listView.isGroupExpanded(i) != (i == group)) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View c = adapter.getChildView(i, j, false, null, listView);
                    c.measure(width, View.MeasureSpec.UNSPECIFIED);
                    height += c.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = Math.max(height, 200);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /** Activity_Report_APP: the day's work, the user and the device, as every call sends it. */
    static JSONObject reportHeader(Activity activity, List<CustomerMe> login, String townCode, String townName, String remarks, String activityDate) throws JSONException {
        JSONObject h = new JSONObject();
        h.put("Town_code", townCode);
        h.put("Town_name", townName);
        h.put("Worktype_code", Shared_Preference_Common.getworktypeFromSP(activity));
        h.put("Worktype_name", Shared_Preference_Common.getworktypenameFromSP(activity));
        h.put("username", Shared_Preference_Common.getusernameFromSP(activity));
        h.put("app_device_id", Shared_Preference_Common.getDevice_idFromSP(activity));
        h.put("app_version", Shared_Preference_Common.getApp_version(activity));
        h.put("Mode", "Android-App");
        h.put("Daywise_Remarks", remarks);
        h.put("rx", "");
        h.put("nrx_t", "");
        h.put("rx_t", Dcrdatas.DCRrx);
        h.put("DataSF", login.get(0).getSFCode());
        h.put("DcrHQ", Shared_Preference_Common.getsfcodeFromSP(activity));
        h.put("dcr_activity_date", activityDate);
        h.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(activity));
        h.put("input_validation", Shared_Preference_Common.get_input_validation_Need(activity));
        return h;
    }

    /** A call of another day takes the work type the date screen set, unless it is added from the edit list (as ChemistFragment does). */
    static void putDayWorktype(Activity activity, JSONArray call) throws JSONException {
        if (Shared_Preference_Common.getDCRNewOrEdit(activity) == 1) return;
        JSONObject h = call.getJSONObject(0).getJSONObject("Activity_Report_APP");
        h.put("Worktype_code", Dcrdatas.str_worktypeid);
        h.put("Worktype_name", Dcrdatas.missed_worktype);
    }

    static Map<String, String> callParams(Activity activity, List<CustomerMe> login, String axn) {
        Map<String, String> params = new HashMap<>();
        params.put("axn", axn);
        params.put("sfCode", login.get(0).getSFCode());
        params.put("divisionCode", login.get(0).getDivisionCode());
        params.put("username", Shared_Preference_Common.getusernameFromSP(activity));
        params.put("sample_validation", Shared_Preference_Common.get_sample_validation_Need(activity));
        params.put("input_validation", Shared_Preference_Common.get_input_validation_Need(activity));
        return params;
    }

    static JSONObject section(String name, Object value) throws JSONException {
        JSONObject o = new JSONObject();
        o.put(name, value);
        return o;
    }

    static JSONObject productRow(DCR_ProductListModel p, String keyName, String keyValue) throws JSONException {
        JSONObject s = new JSONObject();
        s.put("product_code", p.getProductid());
        s.put("product_Name", p.getProductname());
        s.put("Product_Rx_Qty", qty(p.getProductrxqty()));
        s.put("Product_Sample_Qty", qty(p.getProductsamle()));
        JSONObject key = new JSONObject();
        key.put(keyName, keyValue);
        s.put("f_key", key);
        return s;
    }

    static String qty(String q) {
        return q == null || q.equals("") ? "0" : q;
    }

    static void putLocation(JSONObject o, String lat, String lng, String address) throws JSONException {
        o.put("location", lat + ":" + lng);
        o.put("geoaddress", address);
    }

    /** Activity_Event_Captures: each photo of EventCaptureActivity with the name it was uploaded under. */
    static JSONArray eventCaptures() throws JSONException {
        JSONArray out = new JSONArray();
        if (EventCaptureActivity.imglist.size() != 0 && EventCaptureAdapter.SelectedImageList != null) {
            for (int i = 0; i < EventCaptureAdapter.SelectedImageList.size(); i++) {
                String path = EventCaptureAdapter.SelectedImageList.get(i).getStrimgpath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                JSONObject img = new JSONObject();
                img.put("title", EventCaptureAdapter.SelectedImageList.get(i).getStrtitile());
                img.put("remarks", EventCaptureAdapter.SelectedImageList.get(i).getStrdescription());
                img.put("imgurl", name.substring(name.indexOf('_') + 1));
                out.put(img);
            }
        }
        return out;
    }

    /** The dynamic-activity answers kept under "jsondatakey" ("~"-joined), or "" when there are none. */
    static Object dynamicActivities(Activity activity, String custCode, String custName) throws JSONException {
        String stored = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("jsondatakey", "");
        if (stored.equals("")) return "";
        JSONArray out = new JSONArray();
        for (String part : stored.replaceAll("~$", "").split("~")) {
            JSONObject entry = new JSONObject(part);
            JSONArray val = new JSONArray(entry.getString("val"));
            for (int i = 0; i < val.length(); i++) {
                val.getJSONObject(i).put("cusname", custName);
                val.getJSONObject(i).put("cus_code", custCode);
            }
            JSONObject kept = new JSONObject();
            kept.put("val", val.toString());
            out.put(kept);
        }
        return out;
    }

    static int dynamicEntries(Activity activity) {
        String stored = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("jsondatakey", "");
        return stored.equals("") ? 0 : stored.replaceAll("~$", "").split("~").length;
    }

    /** Takes a sample given from the stock kept on the device, when sample validation is on for a new call. */
    static void takeSampleStock(Activity activity, String productId, String quantity) {
        if (!Shared_Preference_Common.get_sample_validation_Need(activity).equalsIgnoreCase("1")
                || !Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") || !Dcrdatas.str_DCR_Product_Edit_Flag.equalsIgnoreCase("1")) return;
        SQLite db = new SQLite(activity);
        int stock = number(db.GetSampleAvailableStock(productId));
        int given = number(quantity);
        if (stock >= given) db.UpdateSampleAvailableStock(productId, String.valueOf(stock - given));
    }

    /** The same for an input, when input validation is on. */
    static void takeInputStock(Activity activity, String inputId, String inputName, String quantity) {
        if (!Shared_Preference_Common.get_input_validation_Need(activity).equalsIgnoreCase("1") || inputName.contains("No Input Selected")
                || !Dcrdatas.str_DCR_Flag.equalsIgnoreCase("1") || !Dcrdatas.str_DCR_Input_Edit_Flag.equalsIgnoreCase("1")) return;
        SQLite db = new SQLite(activity);
        int stock = number(db.GetInputAvailableStock(inputId));
        int given = number(quantity);
        if (stock >= given) db.UpdateInputAvailableStock(inputId, String.valueOf(stock - given));
    }

    static int number(String s) {
        try {
            return s == null || s.contains("-") ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The RCPA rows grouped as the chemist screen sends them: one entry per chemist and our product, with its competitors. */
    static JSONArray rcpaEntries(ArrayList<RcpaClassNew> rows) throws JSONException {
        JSONArray out = new JSONArray();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (RcpaClassNew r : rows) {
            String key = r.getChemistId() + "|" + r.getChemistProductId();
            JSONObject entry = groups.get(key);
            if (entry == null) {
                entry = new JSONObject();
                entry.put("doc_id", r.getDoctorId());
                entry.put("doc_name", r.getDoctorName());
                entry.put("chemist_id", r.getChemistId());
                entry.put("chemist_name", r.getChemistName());
                entry.put("obid", r.getChemistProductId());
                entry.put("obname", r.getChemistProductName());
                entry.put("obqty", r.getChemistQuantity());
                entry.put("obprice", r.ourProductRate);
                entry.put("tamount", number(r.getChemistQuantity()) * amount(r.ourProductRate));
                entry.put("compats", new JSONArray());
                groups.put(key, entry);
                out.put(entry);
            }
            JSONObject comp = new JSONObject();
            comp.put("comptid", r.getCompetitorBrandId());
            comp.put("comptname", r.getCompetitorBrandName());
            comp.put("comptpbid", r.getCompetitorProductId());
            comp.put("comptpname", r.getCompetitorProduct());
            comp.put("comptbqty", r.getCompetitorQuantity());
            comp.put("comptbprice", r.getCompetitorRate());
            comp.put("compreason", r.getCompetitorReason());
            comp.put("compremarks", r.getRemarks());
            comp.put("compunit", r.getUnit());
            comp.put("comptbamount", number(r.getCompetitorQuantity()) * amount(r.getCompetitorRate()));
            entry.getJSONArray("compats").put(comp);
        }
        return out;
    }

    static double amount(String s) {
        try {
            return s == null || s.equals("") ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The day of a call of another day: Dcrdatas.missed_date (dd MMM yyyy) at midnight, else today. */
    static String missedDate() {
        try {
            Date d = new SimpleDateFormat(TimeUtils.FORMAT_13, Locale.ENGLISH).parse(Dcrdatas.missed_date);
            return new SimpleDateFormat(TimeUtils.FORMAT_27, Locale.ENGLISH).format(d);
        } catch (ParseException e) {
            return TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_27);
        }
    }

    /** Adds a row to the "[...]" list kept for the edit list's new calls. */
    static String appendTodayCall(String stored, JSONObject row) throws JSONException {
        JSONArray arr = new JSONArray(stored == null || stored.equals("") ? "[]" : stored);
        arr.put(row);
        return arr.toString();
    }

    /**
     * Gets the position when the geo check needs it (setting "0", or always when asked) and then
     * carries on; without a position the user is told and nothing more happens.
     */
    static void withLocation(DoctorFragment f, boolean always, Runnable then) {
        locate(f.getActivity(), always, (lat, lng, addr) -> {
            f.selLat = lat;
            f.selLong = lng;
            f.mAddress = addr;
            then.run();
        }, () -> f.btn_submit.setEnabled(true));
    }

    interface Located {
        void located(String lat, String lng, String address);
    }

    static void locate(Activity activity, boolean always, Located then, Runnable failed) {
        if (!always && !Shared_Preference_Common.getGeoChkFromSP(activity).equals("0")) {
            then.located("", "", "");
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            Toast.makeText(activity, activity.getString(R.string.permission_notgiven), Toast.LENGTH_SHORT).show();
            failed.run();
            return;
        }
        new LocationFinder(activity, location -> {
            if (location == null) {
                new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.alerthead))
                        .setMessage(activity.getString(R.string.loc_notcapture))
                        .setPositiveButton(activity.getString(R.string.ok), null).show();
                failed.run();
                return;
            }
            Dcrdatas.dcr_latitude = String.valueOf(location.getLatitude());
            Dcrdatas.dcr_longitute = String.valueOf(location.getLongitude());
            String address = "";
            try {
                List<Address> found = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                    address = found.get(0).getAddressLine(0).replaceAll("'", "").replaceAll("&", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            then.located(Dcrdatas.dcr_latitude, Dcrdatas.dcr_longitute, address);
        });
    }

    static boolean isNetworkConnected(Activity activity) {
        return ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    /** The local-save notice; OK goes home. */
    static void alert(Activity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.alerthead)).setMessage(message).setCancelable(false)
                .setPositiveButton(activity.getString(R.string.ok), (d, w) -> activity.startActivity(new Intent(activity, HomeActivity.class)))
                .show();
    }

    static void showCard(View card, boolean shown) {
        card.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    static void watch(EditText field, Picked<String> onText) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onText.picked(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** Clears what one call entry leaves in the shared lists, so the next call starts empty. */
    static void clearCall(Activity activity) {
        i_count = 0;
        listItemdoc.clear();
        HospitalFragment.i_count_hosp = 0;
        HospitalFragment.listItemhosp.clear();
        rcpaArrayDcrDoctor.clear();
        Rcpa_new.rcpaDataArray.clear();
        isNoProduct = false;
        HomeActivity.listjointworkSELECTED_doc.clear();
        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();
        HomeActivity.listSelectedproduct1.clear();
        HomeActivity.listSelectedinput.clear();
        DCR_ProductListFragment.Commmonlistproductdoc_count.clear();
        DCR_ProductListFragment.count = 0;
        DCR_InputListFragment.Commmonlistinputdoc_count.clear();
        DCR_InputListFragment.count = "";
        TodayCallListDetails.arrprocount.clear();
        TodayCallListDetails.arrinputcount.clear();
        EventCaptureActivity.imglist.clear();
        Dcrdatas.docid = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRPOB = "";
        Dcrdatas.DCRRemarks = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRJointworkid = "";
        Dcrdatas.Docnxtvst = "";
        Dcrdatas.Doc_productcode = "";
        Dcrdatas.hospitalid = "";
        Dcrdatas.hospitalname = "";
        Dcrdatas.DCR_Doc_Business_Clicked = "";
        SharedPreferences.Editor editor = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        editor.putString("jsondatakey", "");
        editor.apply();
    }
}
