package com.melratix.sanmedley.fragment.dcr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclistedhospital;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapterHospital;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.OnClassItemhospCheckListener;
import com.melratix.sanmedley.modelclass.EditCallDetails;
import com.melratix.sanmedley.modelclass.Missedcallsaveclass;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.melratix.sanmedley.fragment.dcr.DoctorFragment.callParams;
import static com.melratix.sanmedley.fragment.dcr.DoctorFragment.clearCall;
import static com.melratix.sanmedley.fragment.dcr.DoctorFragment.section;
import static com.melratix.sanmedley.fragment.dcr.DoctorFragment.showCard;
import static com.melratix.sanmedley.fragment.dcr.DoctorFragment.toList;

/**
 * Screen for recording a call on a hospital (FragmentSwitcherActivity tag 5): the hospital, POB,
 * joint work, the products given (Activity_Hosp_Sample_Report), feedback, remarks, event capture
 * and dynamic activities. It keeps its state in the same shared static fields as DoctorFragment,
 * whose helpers it uses, and saves the same way: today's call into the local queue
 * "hospoffline" (sent by SQLite.upload_dcr_data as dcr/save), a call of the sequential or
 * missed-date list into HomeActivity.missedhosplist, and a call added from the edit list into
 * hoseditcallslocally for TodayCallEdit.
 */
public class HospitalFragment extends Fragment {

    /** Number of joint-work members picked; ExpandableListAdapterHospital shows it in its header. */
    public static int i_count_hosp = 0;
    /** The joint-work list with its picks, kept while the call is entered. */
    public static ArrayList<Myjointworkclass> listItemhosp = new ArrayList<>();
    /** New calls added from the edit list of a day; TodayCallEdit queues them on submit. */
    public static ArrayList<EditCallDetails> hoseditcallslocally = new ArrayList<>();

    View v;
    SQLite sqLite;
    List<CustomerMe> CustomerMeList;
    int tadidcall;
    EditText et_spinhosp, et_pob, et_spinfeed, et_remarks;
    TextView tv_title, tv_hospcap, tv_pobcap, tv_procount, tv_eventcount, tv_objcount;
    CardView cardpob, cardjointwork, cardproduct, cardevent, cardactivity, cardfeedback;
    ImageView iv_back;
    Button btn_submit;
    ExpandableListView expListView;
    ExpandableListAdapterHospital expListAdapter;
    ArrayList<String> listHeaderParent = new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups = new LinkedHashMap<>();
    ArrayList<JSONObject> hosp_listnew = new ArrayList<>(), hosp_listall = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>(), feedbackreportlistid = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    JSONObject selectedHospital;
    String selLat = "", selLong = "", mAddress = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.activity_dcrhospital, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        sqLite = new SQLite(getActivity());
        CustomerMeList = DoctorFragment.loginDetails(getActivity());
        tadidcall = Dcrdatas.getTagId();

        iv_back = v.findViewById(R.id.back_btndcrhosp);
        tv_title = v.findViewById(R.id.toolbar_titlehosp);
        tv_hospcap = v.findViewById(R.id.txtlblhos);
        et_spinhosp = v.findViewById(R.id.showhosp);
        cardpob = v.findViewById(R.id.card_pob_hosp);
        tv_pobcap = v.findViewById(R.id.cap_pobhosp);
        et_pob = v.findViewById(R.id.et_hospital_pob);
        cardjointwork = v.findViewById(R.id.card_jointwork_hosp);
        expListView = v.findViewById(R.id.lvExphosp);
        cardproduct = v.findViewById(R.id.cardprohosp);
        tv_procount = v.findViewById(R.id.procounthosp);
        cardevent = v.findViewById(R.id.cardeventhosp);
        tv_eventcount = v.findViewById(R.id.eventcounthosp);
        cardactivity = v.findViewById(R.id.cardobjhosp);
        tv_objcount = v.findViewById(R.id.objcounthosp);
        cardfeedback = v.findViewById(R.id.card_feedback_hosp);
        et_spinfeed = v.findViewById(R.id.showfeedhosp);
        et_remarks = v.findViewById(R.id.et_hosp_remarks);
        btn_submit = v.findViewById(R.id.submit_dcrhosp);

        String cap = Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity());
        tv_title.setText(cap);
        tv_hospcap.setText(cap);
        et_spinhosp.setHint(getString(R.string.select) + " " + cap);
        tv_pobcap.setText(Shared_Preference_Common.gethosp_pob_cap(getActivity()));
        // As on the CIP screen, "0" shows a card.
        showCard(cardpob, Shared_Preference_Common.getHosPOBNd(getActivity()).equals("0"));
        showCard(cardproduct, Shared_Preference_Common.getHPNeed(getActivity()).equals("0"));
        showCard(cardfeedback, Shared_Preference_Common.getHFNeed(getActivity()).equals("0"));
        showCard(cardevent, Shared_Preference_Common.getheneed(getActivity()).equals("0"));
        showCard(cardactivity, Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equals("0"));

        DoctorFragment.parseFeedback(feedbackreportlist, feedbackreportlistid, DoctorFragment.getvalues(getActivity(), "report_template_master"));
        restoreCall();
        et_pob.setText(Dcrdatas.DCRPOB);
        et_remarks.setText(Dcrdatas.DCRRemarks);
        for (int i = 0; i < feedbackreportlistid.size(); i++) {
            if (!Dcrdatas.DCRrx.equals("") && Dcrdatas.DCRrx.equals(feedbackreportlistid.get(i))) Dcrdatas.DCRFeedback = feedbackreportlist.get(i);
        }
        et_spinfeed.setText(Dcrdatas.DCRFeedback);
        DoctorFragment.watch(et_pob, s -> Dcrdatas.DCRPOB = s);
        DoctorFragment.watch(et_remarks, s -> Dcrdatas.DCRRemarks = s.replaceAll("'", ""));

        setupJointWork();
        showCounts();

        et_spinhosp.setOnClickListener(view -> {
            if (isNewCall()) loadHospitals();
        });
        et_spinfeed.setOnClickListener(view -> DoctorFragment.showSearchList(getActivity(), getString(R.string.sclt_feedback), feedbackreportlist, pos -> {
            Dcrdatas.DCRFeedback = feedbackreportlist.get(pos);
            Dcrdatas.DCRFeedbackid = feedbackreportlistid.get(pos);
            Dcrdatas.DCRrx = feedbackreportlistid.get(pos);
            et_spinfeed.setText(Dcrdatas.DCRFeedback);
        }));
        cardproduct.setOnClickListener(view -> {
            if (hospitalChosen()) {
                Dcrdatas.hideKeyboard(getActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
            }
        });
        cardevent.setOnClickListener(view -> {
            if (hospitalChosen()) {
                Intent intent = new Intent(getActivity(), EventCaptureActivity.class);
                intent.putExtra("selectname", et_spinhosp.getText().toString());
                intent.putExtra("selectcaption", cap);
                startActivity(intent);
            }
        });
        cardactivity.setOnClickListener(view -> {
            if (hospitalChosen()) {
                Intent intent = new Intent(getActivity(), Dynamiclistedhospital.class);
                intent.putExtra("hospname", Dcrdatas.hospitalname);
                intent.putExtra("hospid", Dcrdatas.hospitalid);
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

    boolean isNewCall() {
        return tadidcall == 5 && Dcrdatas.Intent_value != 1 && (Dcrdatas.getMissed_intent_id() == 6 || Dcrdatas.DCRTransid.equals(""));
    }

    private ArrayList<JSONObject> hospitalMaster() {
        return toList(new FencingDataClass(getActivity()).hospital_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity())));
    }

    /** The hospital handed in by the edit or missed-date list, or the one picked before. */
    private void restoreCall() {
        if (Dcrdatas.Intent_value == 1 && tadidcall == 5) {
            Dcrdatas.hospitalid = Dcrdatas.missed_custid;
            Dcrdatas.hospitalname = Dcrdatas.doc_missed_name;
            for (Missedcallsaveclass saved : HomeActivity.missedhosplist) {
                if (saved.getCall_id().equals(Dcrdatas.missed_custid) && pList.isEmpty()) restoreQueued(saved.getCall_jsonarray());
            }
        } else if (!isNewCall() && !Dcrdatas.trandetailcode.equals("")) {
            Dcrdatas.hospitalid = Dcrdatas.trandetailcode;
            Dcrdatas.hospitalname = Dcrdatas.DCRCustName;
            pList.addAll(DoctorFragment.parseProducts(Dcrdatas.DCRProductcode, Dcrdatas.DCRProductname));
            if (TodayCallListDetails.arrprocount.isEmpty()) TodayCallListDetails.arrprocount.addAll(pList);
        }
        if (!Dcrdatas.hospitalid.equals("")) {
            for (JSONObject h : hospitalMaster()) {
                if (h.optString("id").equals(Dcrdatas.hospitalid)) selectedHospital = h;
            }
            if (selectedHospital != null) Dcrdatas.hospitalname = selectedHospital.optString("name");
            Dcrdatas.DCRCustName = Dcrdatas.hospitalname;
            et_spinhosp.setText(Dcrdatas.hospitalname);
        }
        et_spinhosp.setEnabled(isNewCall());
    }

    private void restoreQueued(String call) {
        try {
            JSONArray arr = new JSONArray(call);
            JSONObject rep = arr.getJSONObject(0).getJSONObject("Activity_Report_APP");
            JSONObject hosp = arr.getJSONObject(1).getJSONObject("Activity_Hosp_Report");
            if (Dcrdatas.DCRPOB.equals("")) Dcrdatas.DCRPOB = hosp.optString("Hosp_POB");
            if (Dcrdatas.DCRRemarks.equals("")) Dcrdatas.DCRRemarks = hosp.optString("Activity_Remarks");
            if (Dcrdatas.DCRrx.equals("")) Dcrdatas.DCRrx = rep.optString("rx_t");
            if (Dcrdatas.DCRJointworkid.equals("")) Dcrdatas.DCRJointworkid = hosp.optString("Worked_With");
            JSONArray products = arr.getJSONObject(3).getJSONArray("Activity_Hosp_Sample_Report");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                pList.add(new DCR_ProductListModel(p.optString("product_code"), p.optString("product_Name"),
                        p.optString("Product_Rx_Qty"), p.optString("Product_Sample_Qty"), "", true, true));
            }
            if (TodayCallListDetails.arrprocount.isEmpty()) TodayCallListDetails.arrprocount.addAll(pList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Picks among the hospitals of the planned clusters, or those inside the geo fence when it is on. */
    private void loadHospitals() {
        Runnable show = () -> {
            hosp_listnew.clear();
            hosp_listnew.addAll(hosp_listall);
            DoctorFragment.showCustomerList(getActivity(), Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()), hosp_listnew, hosp_listall, h -> {
                selectedHospital = h;
                Dcrdatas.hospitalid = h.optString("id");
                Dcrdatas.hospitalname = h.optString("name");
                Dcrdatas.DCRCustName = Dcrdatas.hospitalname;
                Dcrdatas.town_code = h.optString("town_code");
                Dcrdatas.town_name = h.optString("town_name");
                et_spinhosp.setText(Dcrdatas.hospitalname);
            });
        };
        if (!Shared_Preference_Common.getSp_geofencingcip(getActivity()).equalsIgnoreCase("1")) {
            hosp_listall.clear();
            hosp_listall.addAll(DoctorFragment.filterByCluster(getActivity(), hospitalMaster()));
            show.run();
            return;
        }
        DoctorFragment.locate(getActivity(), true, (lat, lng, addr) -> {
            hosp_listall.clear();
            hosp_listall.addAll(DoctorFragment.filterByFence(getActivity(), hospitalMaster(), lat, lng));
            show.run();
        }, () -> {
        });
    }

    private void setupJointWork() {
        if (listItemhosp.isEmpty()) DoctorFragment.buildJointWork(getActivity(), listItemhosp, CustomerMeList, Dcrdatas.DCRJointworkid);
        recountJointWork();
        listHeaderParent.clear();
        listHeaderParent.add(getString(R.string.joint_wrk));
        mapStandardsAndGroups.put(getString(R.string.joint_wrk), listItemhosp);
        expListAdapter = new ExpandableListAdapterHospital(getActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassItemhospCheckListener() {
            @Override
            public void classhospItem_addClass(String type, Myjointworkclass picked) {
                DoctorFragment.pickJointWork(getActivity(), listItemhosp, picked);
                recountJointWork();
                expListAdapter.notifyDataSetChanged();
            }

            @Override
            public void classhospItem_removeClass(String type, Myjointworkclass picked) {
                recountJointWork();
            }
        });
        expListView.setAdapter(expListAdapter);
        expListView.setOnGroupClickListener((parent, view, groupPosition, id) -> {
            DoctorFragment.sizeExpandableList(parent, groupPosition);
            return false;
        });
    }

    private void recountJointWork() {
        int n = 0;
        for (Myjointworkclass m : listItemhosp) {
            if (m.isSelected()) n++;
        }
        i_count_hosp = n;
    }

    private void showCounts() {
        if (tv_procount == null) return;
        tv_procount.setText(String.valueOf(DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0 ? HomeActivity.listedproduct.size() : pList.size()));
        tv_eventcount.setText(String.valueOf(EventCaptureActivity.imglist.size()));
        tv_objcount.setText(String.valueOf(DoctorFragment.dynamicEntries(getActivity())));
    }

    private boolean hospitalChosen() {
        if (et_spinhosp.getText().toString().equals("")) {
            Toast.makeText(getActivity(), getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void validateAndSave() {
        if (!hospitalChosen()
                || DoctorFragment.refused(getActivity(), cardpob, Shared_Preference_Common.getHosPOBMd(getActivity()), et_pob.getText().toString().trim().equals(""), getString(R.string.entr_pob))
                || DoctorFragment.refused(getActivity(), cardevent, Shared_Preference_Common.getHospEvent_Md(getActivity()), EventCaptureActivity.imglist.isEmpty(), getString(R.string.select) + " " + getString(R.string.evnt_capture))) {
            return;
        }
        btn_submit.setEnabled(false);
        DoctorFragment.locate(getActivity(), false, (lat, lng, addr) -> {
            selLat = lat;
            selLong = lng;
            mAddress = addr;
            if (Dcrdatas.Intent_value == 1 || Shared_Preference_Common.getDCRNewOrEdit(getActivity()) != 0) {
                back();
            } else {
                submit();
            }
        }, () -> btn_submit.setEnabled(true));
    }

    /** The six sections of a hospital call, in the order the upload and the outbox read them. */
    JSONArray buildCall(String meetTime, String activityDate) throws JSONException {
        String remarks = et_remarks.getText().toString().replaceAll("'", "");
        String townCode = selectedHospital != null ? selectedHospital.optString("town_code") : Dcrdatas.DCRClust_id;
        String townName = selectedHospital != null ? selectedHospital.optString("town_name") : Shared_Preference_Common.getclusternameFromSP(getActivity());
        JSONObject header = DoctorFragment.reportHeader(getActivity(), CustomerMeList, townCode, townName, remarks, activityDate);

        JSONObject hosp = new JSONObject();
        hosp.put("Hosp_POB", et_pob.getText().toString());
        hosp.put("Doctor_code", "");
        hosp.put("Doctor_name", "");
        hosp.put("hospital_code", Dcrdatas.hospitalid);
        hosp.put("hospital_name", Dcrdatas.hospitalname);
        hosp.put("Worked_With", DoctorFragment.jointWorkIds(listItemhosp));
        hosp.put("Tlvst", "");
        DoctorFragment.putLocation(hosp, selLat, selLong, mAddress);
        hosp.put("Hosp_Meet_Time", meetTime);
        hosp.put("modified_time", TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_1));
        hosp.put("Activity_Remarks", remarks);
        JSONObject fkey = new JSONObject();
        fkey.put("Activity_Report_Code", "Activity_Report_APP");
        hosp.put("f_key", fkey);

        JSONArray samples = new JSONArray();
        for (DCR_ProductListModel p : products()) samples.put(DoctorFragment.productRow(p, "activity_msl_code", "Activity_Hosp_Report"));

        JSONArray call = new JSONArray();
        call.put(section("Activity_Report_APP", header));
        call.put(section("Activity_Hosp_Report", hosp));
        call.put(section("Activity_POB_Report", new JSONArray()));
        call.put(section("Activity_Hosp_Sample_Report", samples));
        call.put(section("Activity_Event_Captures", DoctorFragment.eventCaptures()));
        call.put(section("Dynamic_Activity_App", DoctorFragment.dynamicActivities(getActivity(), Dcrdatas.hospitalid, Dcrdatas.hospitalname)));
        return call;
    }

    private ArrayList<DCR_ProductListModel> products() {
        return DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0 ? HomeActivity.listedproduct : pList;
    }

    /** Today's call: queued as "hospoffline" for the upload (dcr/updateEntry for an edited call). */
    public void submit() {
        try {
            String activityDate = TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_27);
            JSONArray call = buildCall(TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_1), activityDate);
            Map<String, String> params = callParams(getActivity(), CustomerMeList, Dcrdatas.DCRTransid.equals("") ? "dcr/save" : "dcr/updateEntry");
            if (!Dcrdatas.DCRTransid.equals("")) {
                params.put("arc", Dcrdatas.DCRTransid);
                params.put("amc", Dcrdatas.DCRTransids);
            }
            for (DCR_ProductListModel p : products()) DoctorFragment.takeSampleStock(getActivity(), p.getProductid(), p.getProductsamle());
            String tag = "DCR" + TimeUtils.GetCurrentDateTime(TimeUtils.FORMAT_14) + Dcrdatas.hospitalid;
            sqLite.SaveEntryToLocal("hospoffline", call.toString(), params.toString(), "Sending..", "", "",
                    Dcrdatas.getmonthformat(activityDate), "D", "0", tag);
            Toast.makeText(getActivity(), Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()) + " " + getString(R.string.call_add_success), Toast.LENGTH_SHORT).show();
            clearCall(getActivity());
            if (DoctorFragment.isNetworkConnected(getActivity())) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
            } else {
                DoctorFragment.alert(getActivity(), getString(R.string.localysave));
            }
        } catch (Exception e) {
            btn_submit.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /** A call of another day: queued in HomeActivity.missedhosplist, or kept for TodayCallEdit. */
    public void back() {
        try {
            String date = DoctorFragment.missedDate();
            JSONArray call = buildCall(date, date);
            DoctorFragment.putDayWorktype(getActivity(), call);
            Map<String, String> params = callParams(getActivity(), CustomerMeList, "dcr/save");
            if (!Dcrdatas.missedheadid.equals("")) params.put("Head_id", Dcrdatas.missedheadid);
            if (Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                params.put("arc", "0");
                params.put("amc", "0");
            }
            for (DCR_ProductListModel p : products()) DoctorFragment.takeSampleStock(getActivity(), p.getProductid(), p.getProductsamle());
            String id = Dcrdatas.hospitalid;
            if (Dcrdatas.Intent_value == 1) {
                for (int i = HomeActivity.missedhosplist.size() - 1; i >= 0; i--) {
                    if (HomeActivity.missedhosplist.get(i).getCall_id().equals(id)) HomeActivity.missedhosplist.remove(i);
                }
                HomeActivity.missedhosplist.add(new Missedcallsaveclass(id, call.toString(), params.toString(), Dcrdatas.missedheadid));
                clearCall(getActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
            } else {
                JSONObject row = new JSONObject();
                row.put("Trans_SlNo", "");
                row.put("Trans_Detail_Info_Code", id);
                row.put("Trans_Detail_Name", Dcrdatas.hospitalname);
                row.put("POB", et_pob.getText().toString());
                row.put("Worked_with_Code", DoctorFragment.jointWorkIds(listItemhosp));
                row.put("Worked_with_Name", DoctorFragment.jointWorkNames(listItemhosp));
                row.put("Activity_Remarks", et_remarks.getText().toString().replaceAll("'", ""));
                row.put("Rx", Dcrdatas.DCRrx);
                row.put("DataSF", CustomerMeList.get(0).getSFCode());
                Shared_Preference_Common.putDCRHosNewCallsData(getActivity(),
                        DoctorFragment.appendTodayCall(Shared_Preference_Common.getDCRHosNewCallsData(getActivity()), row), 1);
                hoseditcallslocally.add(new EditCallDetails(params.toString(), call.toString()));
                clearCall(getActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
            }
        } catch (Exception e) {
            btn_submit.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void leave() {
        Dcrdatas.hideKeyboard(getActivity());
        new android.app.AlertDialog.Builder(getActivity())
                .setMessage("Are you sure you want clear and exit?")
                .setPositiveButton(getString(R.string.yes), (d, w) -> {
                    clearCall(getActivity());
                    if (Dcrdatas.Intent_value == 1) {
                        Dcrdatas.Intent_value = 2;
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                    } else if (isNewCall()) {
                        startActivity(new Intent(getActivity(), HomeActivity.class));
                    } else {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    }
                })
                .setNegativeButton(getString(R.string.no), null)
                .show();
    }
}
