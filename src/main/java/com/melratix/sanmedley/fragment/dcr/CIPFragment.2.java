package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamiclistedcip;
import com.melratix.sanmedley.Fragment_Activity.Rcpa;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddCIPActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapterCIP;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassItemcipCheckListener;
import com.melratix.sanmedley.modelclass.Commonclass;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.storage.SQLite;
import com.tooltip.Tooltip;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file is one section of a much larger class that drives the CIP screen of the daily
// call report. This section handles view setup, restoring saved selections, parsing the
// stored master lists, and wiring up click and text listeners.
// Members used here that are declared elsewhere in the class:
//   public static boolean isTimeAutomatic(Context context)
//   public boolean isTimeZoneAutomatic(Context context)
//   public void selected(String s)
//   public String getvalues(String s)
//   private void parseJsonDatajointworknew(String s)
//   private void parseJsonDatafeedbackreport(String s)
//   private void parseJsonDatafeedbacktemp(String s)
//   private void parseJsonData(String s)
//   public void enableGPS()
//   private void createGroupList()
//   private void createCollection(ArrayList<Myjointworkclass> list)
//   public void dynamicactivity()
//   public boolean isFineLocationPermissionGranted()
//   public void back()
//   public void Locationstatus()
//   public void actcount(String s)
//   public void location()
//   parseJsonDatajointwork
//   parseJsonDatas
//   setExpandableListViewHeight
//   showAlertlocation
//   showalert
//   showalertFeedback
//   showalertdoc
//   showalerthospital
//   submit1
//   todaycallactivitydetails
//   blockCharacterSet_1
public class CIPFragment extends Fragment {
    LinearLayout ll_tool;
    LinearLayout rl_submit;
    EditText et_cippob;
    public static int i_count_cip = 0;
    ImageView image;
    EditText spinner_cip, spinner_hosp;
    CardView card1;


    //Feedback
    EditText et_Feedback, et_remaks;

    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();


    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    int tadidcall = 0, missedcall = 0;

    Button submit;
    CardView cardpob, cardjointwork, cardobjcip;
    FrameLayout productframe, inputframe;
    RelativeLayout rl_pro, rl_input, r1_rcpa, rl_event;
    CardView cardproduct, cardinput, cardrcpa, cardevent, cardfeedback;
    SQLite sqlite, SQLite;
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    /**
     * An insertion is dropped (returning "") when its whole text appears inside
     * blockCharacterSet_1, so a single typed character from that set never reaches the field.
     * Returning null keeps the input unchanged.
     */
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        if (source != null && blockCharacterSet_1.contains(("" + source))) {
            return "";
        }
        return null;
    };

    //TOOLBAR
    ImageView iv_back, dcr_refresh, iv_currentloc;
    LinearLayout tv_temp;
    TextView tv_procount, tv_inputcount, tv_activitycount, tv_rcpacount, ciptoolcap;
    TextView cip_caption, ins_caption, btn;
    Context Context;
    LinearLayout lladdnewtag_cip;

    ExpandableListView expListView;
    ExpandableListAdapterCIP expListAdapter;
    List<CustomerMe> CustomerMeList;

    ArrayList<String> listHeaderParent = new ArrayList<String>();

    ArrayList<String> arr2 = new ArrayList<>();
    FencingDataClass fencingDataClass;


    String strhosp;
    String strcip;
    TextView cap_pob;
    Resources resources;
    Tooltip mTooltip;
    SharedPreferences sharedpreferences;
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    ArrayList<JSONObject> hospital_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> cip_listnew1 = new ArrayList<>();
    String[] splittedcode;
    String[] splittedname;
    String curval = null;
    ArrayList<String> arr1 = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cip, container, false);

        // Pan mode keeps the form from resizing when the keyboard opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // An empty language setting falls back to "en". Text read through resources follows the
        // chosen language.
        SharedPreferences languageshare = requireActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = languageshare.getString("language_string", "");
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            Context = LocaleHelper.setLocale(requireActivity(), language);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(requireActivity(), "en");
            resources = Context.getResources();
        }




        // If automatic time or time zone is off, the warning screen opens on top, and this view is
        // still built.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);
        }

        //init fencing
        fencingDataClass = new FencingDataClass(getActivity());


        ll_tool = (LinearLayout) view.findViewById(R.id.toolbarheadcip);
        // The host toolbar is hidden while this screen's own toolbar is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        ll_tool.setVisibility(View.VISIBLE);
        Commonclass.typedata = 2;
        // GPS is switched on only when the geo check flag is "0".
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
            enableGPS();
        }


        et_cippob = (EditText) view.findViewById(R.id.et_cip_pob);
        spinner_cip = (EditText) view.findViewById(R.id.spinner_cip);
        et_Feedback = (EditText) view.findViewById(R.id.et_call);
        et_remaks = (EditText) view.findViewById(R.id.et_feedback);
        spinner_hosp = (EditText) view.findViewById(R.id.spinner_hospital);
        btn = (TextView) view.findViewById(R.id.btn);
        tv_procount = (TextView) view.findViewById(R.id.procountdcr);

        tv_inputcount = (TextView) view.findViewById(R.id.inputcountdcr);
        tv_activitycount = (TextView) view.findViewById(R.id.objcountdcr);
        tv_rcpacount = (TextView) view.findViewById(R.id.rcpacountdcr);
        productframe = (FrameLayout) view.findViewById(R.id.productlist);
        inputframe = (FrameLayout) view.findViewById(R.id.inputlist);
        iv_back = (ImageView) view.findViewById(R.id.back_btnche);
        submit = (Button) view.findViewById(R.id.submit_dcr1);
        cardproduct = (CardView) view.findViewById(R.id.cardprodoc);
        cardinput = (CardView) view.findViewById(R.id.cardinputdoc);
        cardpob = (CardView) view.findViewById(R.id.card3);
        cardrcpa = (CardView) view.findViewById(R.id.cardrcpadoc);
        cardevent = (CardView) view.findViewById(R.id.cardeventdoc);
        cardjointwork = (CardView) view.findViewById(R.id.card4);
        cardfeedback = (CardView) view.findViewById(R.id.cardfeed);
        rl_pro = (RelativeLayout) view.findViewById(R.id.ll_productdoc);
        rl_input = (RelativeLayout) view.findViewById(R.id.ll_indoc);
        r1_rcpa = (RelativeLayout) view.findViewById(R.id.ll_rcpadoc);
        tv_temp = (LinearLayout) view.findViewById(R.id.temp_doc);
        rl_event = (RelativeLayout) view.findViewById(R.id.ll_docevent);
        SQLite = new SQLite(requireActivity());
        sqlite = new SQLite(requireActivity());
        rl_submit = (LinearLayout) view.findViewById(R.id.linear_doc_bottomdcr);
        image = (ImageView) view.findViewById(R.id.img_spin_doc);
        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);
        ciptoolcap = (TextView) view.findViewById(R.id.toolbar_title);
        cardobjcip = (CardView) view.findViewById(R.id.cardobjcip);
        ins_caption = (TextView) view.findViewById(R.id.Instite_caption);
        dcr_refresh = (ImageView) view.findViewById(R.id.dcr_refresh);
        ins_caption.setText(Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        cip_caption = (TextView) view.findViewById(R.id.cip_caption);
        iv_currentloc = (ImageView) view.findViewById(R.id.iv_currentloc);
        card1 = (CardView) view.findViewById(R.id.card1);
        cip_caption.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        ciptoolcap.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        lladdnewtag_cip = (LinearLayout) view.findViewById(R.id.addnewtag_cip);
        spinner_cip.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        spinner_hosp.setHint(resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()));
        cap_pob = (TextView) view.findViewById(R.id.cap_pob);
        cap_pob.setText(Shared_Preference_Common.getcip_pob_cap(requireActivity()));
        submit.setEnabled(true);

        ((ScrollView) view.findViewById(R.id.dcr_main_form)).smoothScrollTo(spinner_hosp.getScrollX(), spinner_hosp.getScrollY());
        et_Feedback.clearFocus();
        Log.d("USERNAME", Shared_Preference_Common.getusernameFromSP(requireActivity()));

        // The tag and missed ids are read once here, and every mode check below uses these copies.
        tadidcall = Dcrdatas.getTagId();
        missedcall = Dcrdatas.getMissed_intent_id();

        Log.d("Values123", tadidcall + "   " + missedcall);
        Log.d("NewValues", tadidcall + "    " + Dcrdatas.DCRCustName);
        Log.d("Values121", missedcall + "   " + tadidcall+" "+Dcrdatas.DCRTransid);

        // POB input passes the character filter first and is then capped at 7 characters.
        et_cippob.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(7)});

        //Get Login response
        Cursor cursor_login = SQLite.FetchLoginDetails();
        // If the login row is absent, curval stays null. Element 0 of the parsed list is treated
        // as the current user throughout this method.
        if (cursor_login.moveToFirst()) {
            curval = cursor_login.getString(cursor_login.getColumnIndex("Log_Values"));
        }
        cursor_login.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, type);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() +" "+ CustomerMeList.get(0).getDivisionCode());

        // With both ids 6 the selectors stay editable and the add-new link depends on designation
        // flags. With tag 6 and missed 55, selection is locked and the submit bar is hidden. Any
        // other pair locks selection but keeps submit visible.
        if (missedcall == 6 && tadidcall == 6) {
            spinner_hosp.setEnabled(true);
            rl_submit.setVisibility(View.VISIBLE);
            image.setVisibility(View.VISIBLE);
            // The add-new link shows for an "MR" designation when the entry form flag is "0". For
            // any other designation it shows when the manager flag is "0".
            if (Shared_Preference_Common.getentryFormNeed(requireActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_cip.setVisibility(View.VISIBLE);
            } else if (Shared_Preference_Common.getentryFormMgr(requireActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_cip.setVisibility(View.VISIBLE);
            } else {
                lladdnewtag_cip.setVisibility(View.GONE);
            }

        } else if (missedcall == 55 && tadidcall == 6) {
            rl_submit.setVisibility(View.GONE);
            spinner_hosp.setEnabled(false);
            spinner_cip.setEnabled(false);
            card1.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
            lladdnewtag_cip.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.GONE);
            spinner_hosp.setEnabled(false);
            spinner_cip.setEnabled(false);
            rl_submit.setVisibility(View.VISIBLE);
            dcr_refresh.setVisibility(View.GONE);
            lladdnewtag_cip.setVisibility(View.GONE);
        }
        // With the customer start flag "0", a fresh entry that has no CIP name starts with an
        // empty customer name.
        if (Shared_Preference_Common.getcustsrtnd(requireActivity()).equals("0")) {
            if (Dcrdatas.DCRcipName.equalsIgnoreCase("") && missedcall == 6 && tadidcall == 6) {
                Dcrdatas.DCRCustName = "";
            }
        }
        // With the CIP start flag "0", submitting also checks out, as the button caption shows.
        if (Shared_Preference_Common.getCipSrtNd(requireActivity()).equalsIgnoreCase("0")) {
            submit.setText(resources.getString(R.string.submit) + " / " + resources.getString(R.string.checkout));
        }

        // This runs after the mode block, so Intent_value 1 brings the submit bar back even in
        // missed-call mode.
        if (Dcrdatas.Intent_value == 1) {
            rl_submit.setVisibility(View.VISIBLE);
        }

        // For each section flag, "0" shows the card and any other value hides it.
        if (Shared_Preference_Common.getCipPNeedFromSP(requireActivity()).equals("0")) {
            cardproduct.setVisibility(View.VISIBLE);
        } else {
            cardproduct.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCIPPOBNd(requireActivity()).equals("0")) {
            cardpob.setVisibility(View.VISIBLE);
        } else {
            cardpob.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipINeedFromSP(requireActivity()).equals("0")) {
            cardinput.setVisibility(View.VISIBLE);
        } else {
            cardinput.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipFNeedFromSP(requireActivity()).equals("0")) {
            cardfeedback.setVisibility(View.VISIBLE);
        } else {
            cardfeedback.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipJointworkNeedFromSP(requireActivity()).equals("0")) {
            cardjointwork.setVisibility(View.VISIBLE);
        } else {
            cardjointwork.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getCipENeedFromSP(requireActivity()).equals("0")) {
            cardevent.setVisibility(View.VISIBLE);
        } else {
            cardevent.setVisibility(View.GONE);
        }

        lladdnewtag_cip.setOnClickListener(view1 -> {
            Intent i = new Intent(requireActivity(), AddCIPActivity.class);
            startActivity(i);
        });

        // In tag-6 mode the hospitals come from the logged-in code. Otherwise they come from
        // DCRSFMR, while the CIP master below always uses the logged-in code.
        if (tadidcall == 6) {
            Log.d("cip1", Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
            strhosp = fencingDataClass.hospital_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        } else {
            strhosp = fencingDataClass.hospital_master_and_fencing(Dcrdatas.DCRSFMR);
        }
        // The text "null" is treated like an empty value. When nothing is stored, one empty entry
        // is added to each of the name and id lists so they stay the same length.
        if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
            parseJsonDatas(strhosp);
        } else {
            hosp_list.add("");
            hosp_listid.add("");
        }

        strcip = getvalues("Cip_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        if (strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
            parseJsonData(strcip);
        } else {
            cip_list.add("");
            cip_listid.add("");
        }


        // Feedback labels and ids come from the same template and are matched by index.
        String feed = getvalues("report_template_master");
        if (feed != null && !feed.isEmpty() && !feed.equals("null")) {
            Log.d("report_template11", feed);
            parseJsonDatafeedbackreport(feed);
        } else {
            feedbackreportlist.add("");
            feedbackreportlistid.add("");
        }
        String feedtemp = getvalues("nonreport_template_master");
        if (feedtemp != null && !feedtemp.isEmpty() && !feedtemp.equals("null")) {
            parseJsonDatafeedbacktemp(feedtemp);
        } else {
            // With no templates, "No value found" becomes the only dialog choice, and choosing it
            // writes that text into the remarks.
            feedbacktemplist.add("No value found");
        }

        // The activity card starts hidden. "1" shows it and "2" keeps it hidden, and any other
        // value defers to dynamicactivity() when the activity need flag is "0".
        cardobjcip.setVisibility(View.GONE);
        String activity_needcip = Shared_Preference_Common.getactivity_need(requireActivity());
        if (activity_needcip.equalsIgnoreCase("1")) {
            cardobjcip.setVisibility(View.VISIBLE);
        } else if (activity_needcip.equalsIgnoreCase("2")) {
            cardobjcip.setVisibility(View.GONE);
        } else {
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(requireActivity()).equalsIgnoreCase("0")) {
                dynamicactivity();
            }
        }

        // The activity screen opens only after a CIP is chosen. It receives the held customer name
        // and id.
        cardobjcip.setOnClickListener(v -> {
            if (spinner_cip.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Intent it = new Intent(requireActivity(), Dynamiclistedcip.class);
                it.putExtra("cipname", Dcrdatas.DCRCustName);
                it.putExtra("cipid", Dcrdatas.cipid);
                requireActivity().startActivity(it);
            }

        });


        // The current location icon shows only with CIP geofencing "1" in the fresh (6/6) mode.
        if (Shared_Preference_Common.getSp_geofencingcip(requireActivity()).equals("1") && tadidcall == 6 && missedcall == 6) {
            iv_currentloc.setVisibility(View.VISIBLE);
        } else {
            iv_currentloc.setVisibility(View.GONE);
        }

        // The tooltip text is built only on the first tap. Later taps only toggle it, so newer
        // location values are not shown.
        iv_currentloc.setOnClickListener(v -> {
            if (mTooltip == null) {
                Spanned text = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.Loc_Lat_Pop + ", Longitude: " + Dcrdatas.Loc_Long_Pop + "<br><br>" + Dcrdatas.Loc_Addr_Pop + "</font><br><br>" +
                        "<font color='grey'><medium>Dismiss</medium></font>");
                mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                        .setDismissOnClick(true)
                        .setGravity(Gravity.BOTTOM)
                        .setText(text)
                        .show();
            } else if (mTooltip.isShowing()) {
                mTooltip.dismiss();
            } else {
                mTooltip.show();
            }
        });

        dcr_refresh.setOnClickListener(v -> {
            Locationstatus();
        });

        // Only a missed-call entry (tag 6, missed 55) takes this branch. The name and id come from
        // the missed-call values, and the stored call JSON for the matching id refills the form.
        // Every other combination restores from Dcrdatas and shared preferences in the else
        // branch.
        if (tadidcall == 6 && missedcall == 55) {
            spinner_cip.setText(Dcrdatas.doc_missed_name);
            Dcrdatas.cipid = Dcrdatas.missed_custid;
            Dcrdatas.DCRCIPName = Dcrdatas.doc_missed_name;
            // An empty missed-call list leaves only the name and id set.
            if (HomeActivity.missedciplist.size() == 0) {
            } else {
                for (int i = 0; i < HomeActivity.missedciplist.size(); i++) {
                    String docidmissed = HomeActivity.missedciplist.get(i).getCall_id();

                    if (docidmissed.equals(Dcrdatas.missed_custid)) {
                        Log.d("misseddoclistnew", HomeActivity.missedciplist.size() + "," + HomeActivity.missedciplist.get(i).getCall_jsonarray());
                        try {
                            // The stored call is a JSON array read by position: 0 is
                            // Activity_Report_APP, 1 is Activity_Cip_Report, 2 is
                            // Activity_Sample_Report and 3 is Activity_Input_Report. The dynamic
                            // activity block is at 5, and position 4 is not read here. A missing
                            // position or key throws JSONException, and every section after it is
                            // skipped.
                            String misseddocjson = HomeActivity.missedciplist.get(i).getCall_jsonarray();
                            JSONArray json = new JSONArray(misseddocjson);
                            JSONObject jsonobj = json.getJSONObject(0);
                            Log.d("Jsonobj", jsonobj.toString());
                            JSONObject jsonObject = jsonobj.getJSONObject("Activity_Report_APP");
                            String daywise_rmk = jsonObject.getString("Daywise_Remarks");
                            if (daywise_rmk.equals("")) {
                                et_remaks.setText(Dcrdatas.DCRRemarks);
                            } else {
                                et_remaks.setText(daywise_rmk);

                            }
                            String feedback_value = jsonObject.getString("rx_t");
                            if (feedback_value.equals("")) {
                                et_Feedback.setText(Dcrdatas.DCRFeedback);
                            } else {
                                // The saved feedback code becomes a label through the parallel id
                                // and label lists. If no id matches, the field keeps its current
                                // text.
                                for (int kk = 0; kk < feedbackreportlistid.size(); kk++) {
                                    if (feedbackreportlistid.get(kk).equals(feedback_value)) {
                                        String feedback = feedbackreportlist.get(kk);
                                        et_Feedback.setText(feedback);
                                    }
                                }
                            }

                            JSONObject jobj1 = json.getJSONObject(1);
                            Log.d("Jsonobj", jobj1.toString());
                            JSONObject jsonObject1 = jobj1.getJSONObject("Activity_Cip_Report");//doctor_code 	Doctor_POB 	Worked_With
                            Log.d("JSONObjectjobj1", jsonObject1.toString());
                            // With no hospital held in Dcrdatas, the field is cleared and the
                            // hospital is looked up from the CIP entry whose "id" equals
                            // doctor_code. Only Dcrdatas.hospitalid and hospitalname are set, so
                            // the hospital field stays blank on screen. If several entries match,
                            // the last one wins.
                            if (Dcrdatas.hospitalname.equals("")) {
                                spinner_hosp.setText("");
                                String hosp_code = jsonObject1.getString("doctor_code");
                                if (!hosp_code.equals("")) {
                                    // This reads cip_listnew1, so whatever fills it must already
                                    // have run before this point.
                                    for (int jk = 0; jk < cip_listnew1.size(); jk++) {
                                        JSONObject obj = cip_listnew1.get(jk);
                                        String town_id = obj.getString("id");
                                        if (hosp_code.equals(town_id)) {

                                            Dcrdatas.hospitalid = obj.getString("hospital_code");
                                            Dcrdatas.hospitalname = obj.getString("hospital_name");
                                        }
                                    }
                                }
                            } else {
                                spinner_hosp.setText(Dcrdatas.hospitalname);
                            }
                            String cippob = jsonObject1.getString("Doctor_POB");
                            if (cippob.equals("")) {
                                et_cippob.setText(Dcrdatas.DCRPOB);
                            } else {
                                et_cippob.setText(cippob);
                            }

                            // Without a salesforce master, the list holds only the user's own SF
                            // code as "independent", so only that saved id can be matched.
                            String Worked_With = jsonObject1.getString("Worked_With");
                            Log.d("jointwork1", Worked_With);
                            if (!Worked_With.equals("")) {
                                try {
                                    String jointstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
                                    if (jointstr != null && !jointstr.isEmpty() && !jointstr.equals("null")) {
                                        parseJsonDatajointworknew(jointstr);
                                    } else {
                                        String text_independent = CustomerMeList.get(0).getSFCode();
                                        String textcapt_independent = getResources().getString(R.string.independent);
                                        Myjointworkclass independent_myjointworkclass = new Myjointworkclass(text_independent, textcapt_independent, false);
                                        listItemjwnew.add(independent_myjointworkclass);
                                    }

                                    Log.d("jointwork111", Worked_With);
                                    // Joint work ids are saved with "$$" between them. For
                                    // example, "S1$$S2" becomes "S1,S2" and then ["S1", "S2"].
                                    Worked_With = Worked_With.replace("$$", ",");
                                    Log.d("NEW STRING", Worked_With);
                                    splittedcode = Worked_With.split(",");
                                    arr1.clear();
                                    for (String splitcode : splittedcode) {
                                        arr1.add(splitcode);
                                        String s = splitcode + "\n" + arr1.size();
                                        Log.d("jointworkcode", s);
                                    }
                                    Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                    Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));
                                    if (arr1.size() > 0) {
                                        String allSelectedData = "";
                                        arr2.clear();
                                        // The outer loop runs over the master list, so names come
                                        // out in master order, not saved order. allSelectedData
                                        // holds the ids already taken, each followed by a comma.
                                        // Testing ",id," against it with a leading comma matches
                                        // whole ids only, so "1" is not taken as already present
                                        // when "11" is.
                                        for (int nn = 0; nn < listItemjwnew.size(); nn++) {
                                            for (int mm = 0; mm < arr1.size(); mm++) {
                                                Log.d("listItemjwnew", listItemjwnew.get(nn).getJointworkname() + "  " + listItemjwnew.get(nn).getJointworkid() + "  " + listItemjwnew.size());
                                                if (listItemjwnew.get(nn).getJointworkid().equals(arr1.get(mm))
                                                        && !("," + allSelectedData).contains("," + listItemjwnew.get(nn).getJointworkid() + ",")) {
                                                    Log.d("workcode111", listItemjwnew.get(nn).getJointworkid() + " " + arr1.get(mm));
                                                    String display = listItemjwnew.get(nn).getJointworkname();
                                                    arr2.add(display);
                                                    String textval = arr1.get(mm);
                                                    Myjointworkclass myjointworkclass = new Myjointworkclass(textval, display, true);
                                                    // Unlike the two other restore paths, this one
                                                    // appends to listItemdoc11 and
                                                    // HomeActivity.listItemcall without clearing them
                                                    // first.
                                                    TodayCallListDetails.listItemdoc11.add(myjointworkclass);
                                                    allSelectedData = allSelectedData + listItemjwnew.get(nn).getJointworkid() + ",";
                                                }
                                            }
                                        }
                                    }

                                    for (int aa = 0; aa < TodayCallListDetails.listItemdoc11.size(); aa++) {
                                        Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(aa).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(aa).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());
                                    }
                                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                                } catch (Exception e) {
                                    Toast.makeText(requireActivity(), "Something went wrong new jw  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("Item Detailsinput1", e.getMessage());
                                }
                            }

                            JSONObject jobj2 = json.getJSONObject(2);
                            Log.d("Jsonobj2", jobj2.toString());
                            JSONArray jsonarray2 = jobj2.getJSONArray("Activity_Sample_Report");//product_code 	product_Name 	Product_Rx_Qty 	Product_Sample_Qty
                            // The label counts every array entry, including empty objects and code
                            // "-1" rows, but those rows are kept out of pList. For example, three
                            // entries with one "-1" show 3 while pList holds 2. The count block
                            // near the end may overwrite this label.
                            String count = String.valueOf(jsonarray2.length());
                            tv_procount.setText(count);
                            pList.clear();
                            for (int j1 = 0; j1 < jsonarray2.length(); j1++) {
                                JSONObject obj = jsonarray2.getJSONObject(j1);
                                if (obj.length() > 0) {
                                    String Productname = obj.getString("product_Name");
                                    String Productcode = obj.getString("product_code");
                                    String Rx_Qty = obj.getString("Product_Rx_Qty");
                                    String Sample_Qty = obj.getString("Product_Sample_Qty");

                                    if (!Productcode.equals("-1")) {
                                        DCR_ProductListModel productlistModel = new DCR_ProductListModel();
                                        productlistModel.setProductid(Productcode);
                                        productlistModel.setProductname(Productname);
                                        productlistModel.setProductsamle(Sample_Qty);
                                        productlistModel.setProductrxqty(Rx_Qty);
                                        productlistModel.setChecked(true);
                                        pList.add(productlistModel);
                                    }
                                }
                            }

                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);

                            JSONObject jobj3 = json.getJSONObject(3);
                            Log.d("Jsonobj3", jobj3.toString());
                            // The label here is likewise the raw array length, while iList skips
                            // empty objects and code "-1".
                            JSONArray jsonarray3 = jobj3.getJSONArray("Activity_Input_Report");//Gift_Name Gift_Code Gift_Qty

                            String count_in = String.valueOf(jsonarray3.length());

                            tv_inputcount.setText(count_in);
                            Log.d("incount", count_in);
                            iList.clear();
                            for (int j1 = 0; j1 < jsonarray3.length(); j1++) {
                                JSONObject obj = jsonarray3.getJSONObject(j1);
                                if (obj.length() > 0) {
                                    String inputname = obj.getString("Gift_Name");
                                    String inputcode = obj.getString("Gift_Code");
                                    String inputqty = obj.getString("Gift_Qty");

                                    if (!inputcode.equals("-1")) {
                                        DCR_InputModel InputModel = new DCR_InputModel();
                                        InputModel.setChecked(true);
                                        InputModel.setinputid(inputcode);
                                        InputModel.setinputname(inputname);
                                        InputModel.setinputrxqty(inputqty);
                                        // A restored input uses its saved quantity both as the rx
                                        // quantity and as the main input.
                                        InputModel.setMainInput(inputqty);
                                        iList.add(InputModel);
                                    }

                                }
                            }

                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);


                            // The whole serialized array is searched for the key. When it is
                            // found, position 5 is assumed to hold it. If it sits elsewhere,
                            // getJSONObject or getJSONArray throws and the catch skips the rest.
                            if (json.toString().contains("Dynamic_Activity_App")) {
                                JSONObject jobj5 = json.getJSONObject(5);
                                JSONArray jsonarray5 = jobj5.getJSONArray("Dynamic_Activity_App");

                                int count_of_obj = jsonarray5.length();
                                if (count_of_obj > 0) {
                                    JSONObject activitycount = jsonarray5.getJSONObject(0);
                                    String jsondata = activitycount.toString();
                                    // Only the first dynamic activity object is kept. A "~" is
                                    // appended to it before it is saved as "jsondatakey" in
                                    // "mypref", and then actcount("3") runs.
                                    String jsondata1 = jsondata + "~";
                                    SharedPreferences.Editor editor = requireActivity().getSharedPreferences("mypref", 0).edit();
                                    editor.putString("jsondatakey", jsondata1);
                                    editor.apply();
                                    actcount("3");

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            //check whether form is resumed or not
            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            // The check-in status is stored as text and parsed as an int, with "0" as the default.
            // At status 6, the saved customer and hospital overwrite the Dcrdatas values before
            // the fields below are filled.
            int checkin_status = Integer.parseInt(sharedpreferences.getString("checkin_status", "0"));
            if (checkin_status == 6) {
                //get values from shared
                String custname = sharedpreferences.getString("cust_name", "");
                String custid = sharedpreferences.getString("cust_id", "");
                String hospname = sharedpreferences.getString("hosp_cust_name", "");
                String hospid = sharedpreferences.getString("hosp_cust_id", "");
                Dcrdatas.DCRCustName = custname;
                Dcrdatas.cipid = custid;
                Dcrdatas.hospitalid = hospid;
                Dcrdatas.hospitalname = hospname;

            }
            if (!Dcrdatas.hospitalname.equals("")) {
                spinner_hosp.setText(Dcrdatas.hospitalname);
            } else {
                spinner_hosp.setText("");
            }
            if (!Dcrdatas.DCRCustName.equals("")) {
                spinner_cip.setText(Dcrdatas.DCRCustName);
            } else {
                spinner_cip.setText("");
            }
            if (!Dcrdatas.DCRFeedback.equals("")) {
                et_Feedback.setText(Dcrdatas.DCRFeedback);
            } else {
                et_Feedback.setText("");
            }
            if (!Dcrdatas.DCRRemarks.equals("")) {
                et_remaks.setText(Dcrdatas.DCRRemarks);
            } else {
                et_remaks.setText("");
            }

            if (!Dcrdatas.DCRPOB.equals("")) {
                et_cippob.setText(Dcrdatas.DCRPOB);
            } else {
                et_cippob.setText("");
            }
            // The town code and name come from the hospital whose "name" equals the held hospital
            // name, ignoring case. If several hospitals match, the last one wins. If none match,
            // the previous town values stay.
            if (!Dcrdatas.hospitalname.equals("")) {
                for (int zz = 0; zz < hospital_listnew1.size(); zz++) {
                    JSONObject obj = hospital_listnew1.get(zz);
                    try {
                        String town_text1 = obj.getString("name");
                        if (Dcrdatas.hospitalname.equalsIgnoreCase(town_text1)) {
                            Dcrdatas.town_code = obj.getString("town_code");
                            Dcrdatas.town_name = obj.getString("town_name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!Dcrdatas.DCRJointworkid.equals("")) {
                try {
                    String jointstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
                    if (jointstr != null && !jointstr.isEmpty() && !jointstr.equals("null")) {
                        parseJsonDatajointworknew(jointstr);
                    } else {
                        String text_independent = CustomerMeList.get(0).getSFCode();
                        String textcapt_independent = getResources().getString(R.string.independent);
                        Myjointworkclass independent_myjointworkclass = new Myjointworkclass(text_independent, textcapt_independent, false);
                        listItemjwnew.add(independent_myjointworkclass);
                    }

                    // On this path the entries follow the saved id order, and each id is added
                    // once even if it repeats or matches several master rows. listItemdoc11 is
                    // cleared first, and listItemcall is replaced rather than appended to.
                    String str = Dcrdatas.DCRJointworkid.replace("$$", ",");
                    Log.d("NEW STRING", str);
                    String str_justname = Dcrdatas.DCRJointworkname;
                    splittedcode = str.trim().split(",");
                    splittedname = str_justname.trim().split(",");
                    TodayCallListDetails.listItemdoc11.clear();
                    String allSelectedData = "";
                    for (int k = 0; k < splittedcode.length; k++) {
                        String s = splittedcode[k];
                        Log.d("Myjointworkclassnew", splittedcode[k] + "  ");
                        for (int l = 0; l < listItemjwnew.size(); l++) {
                            if (splittedcode[k].equals(listItemjwnew.get(l).getJointworkid())) {
                                if (!("," + allSelectedData).contains("," + splittedcode[k] + ",")) {
                                    String testname = listItemjwnew.get(l).getJointworkname();
                                    Log.d("Myjointworkclass_id", s + "  " + testname);
                                    Myjointworkclass myjointworkclass = new Myjointworkclass(s, testname, true);
                                    TodayCallListDetails.listItemdoc11.add(myjointworkclass);
                                    allSelectedData = allSelectedData + splittedcode[k] + ",";
                                }
                            }

                        }
                    }

                    HomeActivity.listItemcall.clear();
                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                    Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "" + "-2");
                } catch (Exception e) {
                    Toast.makeText(requireActivity(), "Something went wrong jw " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("Item Detailsinput123456", e.getMessage());
                }

            }
            try {
                // Saved products are one string: entries split on "#", and fields inside an entry
                // split on "~". The "~" is turned into "$" so it can be split with the regex
                // "[$]". For example, "P1~2~3#P2~0~1" gives P1 with sample 2 and rx 3, and P2 with
                // sample 0 and rx 1. A value of exactly "~#" means nothing was saved, and both
                // strings must then be non-empty and not the text "null".
                if (Dcrdatas.DCRProductcode != null && !Dcrdatas.DCRProductcode.isEmpty() && !Dcrdatas.DCRProductcode.equals("null")
                        && Dcrdatas.DCRProductname != null && !Dcrdatas.DCRProductname.isEmpty() && !Dcrdatas.DCRProductname.equals("null")) {
                    Log.d("DCRProductcode", Dcrdatas.DCRProductcode);
                    if (!Dcrdatas.DCRProductcode.equals("~#") && !Dcrdatas.DCRProductname.equals("~#")) {
                        pList.clear();
                        String temp_product_code = Dcrdatas.DCRProductcode.replace("~", "$");
                        String[] splitnamenew123 = temp_product_code.split("#");

                        String leng_name_product = Dcrdatas.DCRProductname.replace("~", "$");
                        String[] splitnewlengname = leng_name_product.split("#");

                        // The name string is indexed with the same i, so it needs at least as many
                        // "#" entries as the code string. Every code entry also needs three
                        // fields. String.split drops trailing empty fields, so "P1~2~" yields only
                        // two. A shorter entry throws here, and the catch below shows a toast
                        // while pList keeps only the rows built so far.
                        for (int i = 0; i < splitnamenew123.length; i++) {
                            String[] splitproductcode = splitnamenew123[i].split("[$]");
                            String[] splitproductname = splitnewlengname[i].split("[$]");
                            Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + splitproductcode[0]);
                            DCR_ProductListModel productlistModel = new DCR_ProductListModel();
                            productlistModel.setProductid(splitproductcode[0]);
                            productlistModel.setProductname(splitproductname[0]);

                            productlistModel.setChecked(true);

                            if (splitproductcode[1] != null && !splitproductcode[1].isEmpty()
                                    && !splitproductcode[1].equals("null")) {
                                productlistModel.setProductsamle(splitproductcode[1]);
                            }
                            if (splitproductcode[2] != null && !splitproductcode[2].isEmpty()
                                    && !splitproductcode[2].equals("null")) {
                                productlistModel.setProductrxqty(splitproductcode[2]);
                            }
                            pList.add(productlistModel);

                        }
                        TodayCallListDetails.arrprocount.clear();
                        // When Editvalue is "1", pList is rebuilt but arrprocount stays empty.
                        // Otherwise it mirrors pList.
                        if (Dcrdatas.Editvalue.equals("1")) {

                        } else {
                            TodayCallListDetails.arrprocount.addAll(pList);
                        }

                        for (int ij = 0; ij < pList.size(); ij++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(ij).getProductname() + "  " + pList.get(ij).getProductid() + "  " + pList.get(ij).getProductrxqty()
                                    + "  " + pList.get(ij).getProductsamle());
                        }
                    }

                } else {
                    Log.d("Item Detailsinput1", "");
                }

            } catch (Exception e) {
                Toast.makeText(requireActivity(), "Something went wrong product " + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Item Detailsinput1", e.getMessage());
            }

            try {
                if (Dcrdatas.DCRInputcode != null && !Dcrdatas.DCRInputcode.isEmpty() && !Dcrdatas.DCRInputcode.equals("null")
                        && Dcrdatas.DCRInputname != null && !Dcrdatas.DCRInputname.isEmpty() && !Dcrdatas.DCRInputname.equals("null")) {
                    Log.d("DCRInputcode", Dcrdatas.DCRInputcode);
                    // Saved inputs use the same "#" and "~" layout, but "~" becomes "," before
                    // splitting. An entry with one field sets only the id, and main input becomes
                    // "0". With two or more fields, the second is both the rx quantity and the
                    // main input. For example, "G1~5#G2" gives G1 with quantity 5, and G2 with
                    // main input "0".
                    if (!Dcrdatas.DCRInputcode.equals("~#") && !Dcrdatas.DCRInputcode.equals("~#")) {
                        String splitnamenew = Dcrdatas.DCRInputcode.replace("~", ",");
                        String[] splitnewinputname = splitnamenew.split("#");

                        String splitinameleg = Dcrdatas.DCRInputname.replace("~", ",");
                        String[] splitnewname = splitinameleg.split("#");
                        iList.clear();
                        for (int i = 0; i < splitnewinputname.length; i++) {
                            String[] splitinputcode = splitnewinputname[i].split("[,]");
                            String[] splitinputname = splitnewname[i].split("[,]");
                            Log.d("item", String.valueOf(splitnewinputname.length) + String.valueOf(splitinputcode.length));
                            DCR_InputModel InputModel = new DCR_InputModel();
                            // This branch leaves the rx quantity unset, and the else branch sets
                            // the main input even when the quantity text is empty or "null".
                            if (splitinputcode.length == 1) {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + splitinputcode[0]);
                                if (splitinputcode[0] != null && !splitinputcode[0].isEmpty()
                                        && !splitinputcode[0].equals("null")) {
                                    InputModel.setinputid(splitinputcode[0]);
                                }
                                if (splitinputname[0] != null && !splitinputname[0].isEmpty()
                                        && !splitinputname[0].equals("null")) {
                                    InputModel.setinputname(splitinputname[0]);
                                }
                                InputModel.setChecked(true);
                                InputModel.setMainInput("0");

                            } else {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + splitinputcode[0]);
                                Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + splitinputcode[1] + " 111111111");

                                if (splitinputcode[0] != null && !splitinputcode[0].isEmpty()
                                        && !splitinputcode[0].equals("null")) {
                                    InputModel.setinputid(splitinputcode[0]);
                                }
                                if (splitinputname[0] != null && !splitinputname[0].isEmpty()
                                        && !splitinputname[0].equals("null")) {
                                    InputModel.setinputname(splitinputname[0]);
                                }
                                InputModel.setChecked(true);
                                if (splitinputcode[1] != null && !splitinputcode[1].isEmpty()
                                        && !splitinputcode[1].equals("null")) {
                                    InputModel.setinputrxqty(splitinputcode[1]);
                                }
                                InputModel.setMainInput(splitinputcode[1]);

                            }

                            iList.add(InputModel);

                        }
                        TodayCallListDetails.arrinputcount.clear();
                        TodayCallListDetails.arrinputcount.addAll(iList);
                        for (int aa = 0; aa < iList.size(); aa++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " +
                                    iList.get(aa).getinputid() + "  " + iList.get(aa).getinputname() + "  "
                                    + iList.get(aa).getinputrxqty() + "  " + iList.get(aa).getinputsamle());
                        }
                    }
                }

            } catch (Exception e) {
                Toast.makeText(requireActivity(), "Something went wrong input  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Item Detailsinput1", e.getMessage());
            }
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(requireActivity()).equalsIgnoreCase("0")
                    && !Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransids.equals("")) {
                todaycallactivitydetails(Dcrdatas.DCRTransid, Dcrdatas.DCRTransids);
            }
        }


        Log.d("JWJW",Shared_Preference_Common.getjointwork_selected(requireActivity()));
        // This runs after the branch above, so in the fresh (6/6) mode a saved joint-work
        // selection from preferences replaces whatever listItemcall held. The same whole-id dedupe
        // applies.
        if (!Shared_Preference_Common.getjointwork_selected(requireActivity()).equals("")&& tadidcall == 6 && missedcall == 6){
            try {
                String jointstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
                if (jointstr != null && !jointstr.isEmpty() && !jointstr.equals("null")) {
                    parseJsonDatajointworknew(jointstr);
                } else {
                    String text_independent = CustomerMeList.get(0).getSFCode();
                    String textcapt_independent = getResources().getString(R.string.independent);
                    Myjointworkclass independent_myjointworkclass = new Myjointworkclass(text_independent, textcapt_independent, false);
                    listItemjwnew.add(independent_myjointworkclass);
                }

                String str = Shared_Preference_Common.getjointwork_selected(requireActivity()).replace("$$", ",");
                Log.d("NEW STRING", str);
                String str_justname = Dcrdatas.DCRJointworkname;
                splittedcode = str.trim().split(",");
                splittedname = str_justname.trim().split(",");
                TodayCallListDetails.listItemdoc11.clear();
                String allSelectedData = "";
                for (int k = 0; k < splittedcode.length; k++) {
                    String s = splittedcode[k];
                    Log.d("Myjointworkclassnew", splittedcode[k] + "  ");
                    for (int l = 0; l < listItemjwnew.size(); l++) {

                        if (splittedcode[k].equals(listItemjwnew.get(l).getJointworkid())) {
                            if (!("," + allSelectedData).contains("," + splittedcode[k] + ",")) {
                                String testname = listItemjwnew.get(l).getJointworkname();
                                Log.d("Myjointworkclass_id", s + "  " + testname);
                                Myjointworkclass myjointworkclass = new Myjointworkclass(s, testname, true);
                                TodayCallListDetails.listItemdoc11.add(myjointworkclass);
                                allSelectedData = allSelectedData + splittedcode[k] + ",";
                            }
                        }

                    }
                }

                HomeActivity.listItemcall.clear();
                HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "" + "-2");

            } catch (Exception e) {
                Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
                Log.d("Item Detailsinput123456", e.getMessage());
            }

        }






        // Without a salesforce master, the joint work tree holds just the user's own code as
        // "independent".
        String jointworkstr = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        if (jointworkstr != null && !jointworkstr.isEmpty() && !jointworkstr.equals("null")) {
            parseJsonDatajointwork(jointworkstr);
        } else {
            String textnew = CustomerMeList.get(0).getSFCode();
            String textcaptnew = getResources().getString(R.string.independent);
            Myjointworkclass independentmyjointworkclass = new Myjointworkclass(textnew, textcaptnew, false);
            listItem.add(independentmyjointworkclass);
            createGroupList();
            createCollection(listItem);
        }

        //get feedback details
        if (Dcrdatas.DCRrx != null && !Dcrdatas.DCRrx.isEmpty() && !Dcrdatas.DCRrx.equals("null")) {
            for (int s = 0; s < feedbackreportlistid.size(); s++) {
                if (Dcrdatas.DCRrx.equals(feedbackreportlistid.get(s))) {
                    Dcrdatas.DCRFeedback = feedbackreportlist.get(s);
                    Log.d("DCRrx111", Dcrdatas.DCRFeedback + "  " + feedbackreportlistid.get(s));
                }
            }
            Log.d("DCRrx22", Dcrdatas.DCRFeedback);
            et_Feedback.setText(Dcrdatas.DCRFeedback);
        }


        // Both callbacks act only when the type equals the localized joint work caption.
        // i_count_cip rises and falls with HomeActivity.listjointworkSELECTEDCip.
        expListAdapter = new ExpandableListAdapterCIP(requireActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassItemcipCheckListener() {
            @Override
            public void classstockistItemdoc_addClass(String val, Myjointworkclass model) {
                Log.d("TYPE", val);

                if (val.equals(resources.getString(R.string.joint_wrk))) {
                    if (model != null) {
                        HomeActivity.listjointworkSELECTEDCip.add(model);
                        model.setSelected(true);
                        Log.d("select", String.valueOf(HomeActivity.listjointworkSELECTEDCip.size()));
                        i_count_cip++;
                    }
                }
            }

            @Override
            public void classstockistItemdoc_removeClass(String val, Myjointworkclass model) {
                Log.d("TYPE", val);

                if (val.equals(resources.getString(R.string.joint_wrk))) {
                    if (model != null) {
                        HomeActivity.listjointworkSELECTEDCip.remove(model);
                        model.setSelected(false);
                        i_count_cip--;

                        HomeActivity.listjointworkSELECTEDCip.size();
                        Log.d("unselect", String.valueOf(HomeActivity.listjointworkSELECTEDCip.size()));
                    }
                }
            }
        });
        expListView.setAdapter(expListAdapter);
        Log.d("LENGTH", expListView.getCount() + "");
        Log.d("LENGTHChild", expListView.getChildCount() + "");
        // Returning false lets the list expand or collapse the group as usual after the height is
        // set.
        expListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            setExpandableListViewHeight(parent, groupPosition);
            Dcrdatas.hideKeyboard(requireActivity());
            return false;
        });


        tv_temp.setOnClickListener(view1 -> {
            Log.d("feedbacktemplist", String.valueOf(feedbacktemplist.size()));
            // Picking a template replaces the remarks text rather than appending to it.
            CharSequence temp_list[] = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
            AlertDialog.Builder rcpa_dailog = new AlertDialog.Builder(requireActivity());
            rcpa_dailog.setTitle("Select Option");
            rcpa_dailog.setItems(temp_list, (dialog, which) -> {
                String selected = temp_list[which].toString();
                et_remaks.setText(selected);

            });
            rcpa_dailog.create().show();
        });

        // The checks run in order, and the first one that fails shows a toast: hospital, then CIP,
        // then POB (only when both the POB need and mandatory flags are "0"). The event photo is
        // required only when the event flag is "0" in tag-6 mode. When GeoChk is not "0", the call
        // is submitted, or back() runs if Intent_value is 1, without a location. When GeoChk is
        // "0", fine location permission is required first.
        submit.setOnClickListener(v -> {

            if (spinner_hosp.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else if (Shared_Preference_Common.getCIPPOBNd(requireActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getCIPPOBMd(requireActivity()).equalsIgnoreCase("0") && et_cippob.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

            } else if (Shared_Preference_Common.getCipEvent_Md(requireActivity()).equals("0") && EventCaptureActivity.imglist.size() == 0 && tadidcall == 6) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
            } else if (!Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
                if (Dcrdatas.Intent_value == 1) {
                    Dcrdatas.miss_dcr_back = 0;
                    back();
                } else {
                    Dcrdatas.miss_dcr_back = 0;
                    submit1();
                }
            } else {
                if (isFineLocationPermissionGranted()) {
                    location();
                } else {
                    showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                }
            }
        });

        et_cippob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The POB value is copied into Dcrdatas on every change, so leaving the screen
                // keeps the latest text.
                Dcrdatas.DCRPOB = et_cippob.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_remaks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Apostrophes are stripped from the stored copy only, and the field keeps them.
                // For example, "Dr's" is stored as "Drs".
                Dcrdatas.DCRRemarks = et_remaks.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        spinner_hosp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hospital dialog opens only when the edit status is "true". Disabling the
                // field first stops further taps until it is enabled again.
                if (Shared_Preference_Common.getCheckindcr_editstatus(getActivity()).equalsIgnoreCase("true")) {
                    spinner_hosp.setEnabled(false);
                    showalerthospital();
                }
            }
        });

        spinner_cip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CIP can be chosen only after a hospital.
                if (spinner_hosp.getText().toString().equals("")) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(requireActivity()), Toast.LENGTH_LONG).show();
                } else {
                    showalertdoc();
                }
            }
        });
        et_Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalertFeedback();
            }
        });

        // The product, input, RCPA and event screens all need a CIP chosen first.
        rl_pro.setOnClickListener(v -> {
            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Dcrdatas.hideKeyboard(requireActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
            }
        });
        rl_input.setOnClickListener(v -> {

            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Dcrdatas.hideKeyboard(requireActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
            }
        });

        r1_rcpa.setOnClickListener(v -> {
            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Dcrdatas.hideKeyboard(requireActivity());
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Rcpa()).commit();
            }
        });
        rl_event.setOnClickListener(v -> {

            if (spinner_cip.getText().toString().equals("")) {
                Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
            } else {
                Intent i = new Intent(requireActivity(), EventCaptureActivity.class);
                i.putExtra("selectname", spinner_cip.getText().toString());
                i.putExtra("selectcaption", Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
                startActivity(i);

            }
        });

        // The counts prefer the totals kept by the product and input list screens whenever those
        // lists have entries. Otherwise they fall back to the rows restored above, or "0".
        if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {

            String count = String.valueOf(DCR_ProductListFragment.count);
            tv_procount.setText(count);
        } else {
            if (pList.size() != 0) {
                tv_procount.setText(String.valueOf(pList.size()));
            } else {
                tv_procount.setText("0");
            }
        }

        if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {

            tv_inputcount.setText(DCR_InputListFragment.count);
        } else {
            if (iList.size() != 0) {
                Log.e("in2", String.valueOf(iList.size()));
                tv_inputcount.setText(String.valueOf(iList.size()));
            } else {
                tv_inputcount.setText("0");
            }
        }

        // In missed-call mode without Intent_value 1, back runs the same checks as submit, except
        // the hospital check, and it requires the event photo whatever the tag.
        iv_back.setOnClickListener(v -> {
            if (missedcall == 55 && tadidcall == 6 && Dcrdatas.Intent_value != 1) {
                if (spinner_cip.getText().toString().equals("")) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getCIPPOBNd(requireActivity()).equalsIgnoreCase("0") && Shared_Preference_Common.getCIPPOBMd(requireActivity()).equalsIgnoreCase("0") && et_cippob.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

                } else if (Shared_Preference_Common.getCipEvent_Md(requireActivity()).equals("0") && EventCaptureActivity.imglist.size() == 0) {
                    Toast.makeText(requireActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                } else {
                    Dcrdatas.miss_dcr_back = 0;
                    back();
                }


            } else {
                sharedpreferences = requireActivity().getSharedPreferences("mypref", 0);
                String checkin_status = sharedpreferences.getString("checkin_status", "");
                // At check-in status "6", back closes the host activity and sets checkincip_finsh
                // to "finish". Otherwise, edit-call mode returns to the call list and any other
                // case asks for confirmation.
                if (checkin_status.equals("6") && !checkin_status.equals("") && !checkin_status.isEmpty()) {
                    requireActivity().finish();
                    Dcrdatas.checkincip_finsh="finish";
                } else {
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(requireActivity()) == 1) {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    } else {
                        Dcrdatas.miss_dcr_back = 1;
                        showalert();
                    }
                }

            }

        });

        // The activity count is refreshed once the screen is built.
        actcount("2");
        return view;
    }
}
