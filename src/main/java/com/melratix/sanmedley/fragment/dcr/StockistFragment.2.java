package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.MainActivity;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicstokistscrn;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapterstockist;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassstockistItemCheckListener;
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

//Main Stockist Screen
public class StockistFragment extends Fragment implements View.OnClickListener {
    Button btn_stockist;
    LinearLayout ll_tool, lladdnewtag_stock;
    TextView tittlecap, stckcap, cap_pob;
    EditText et_stockistpob, et_remaks;
    Context Context;
    Resources resources;
    ImageView iv_back, iv_currentloc, iv_arrow, dcr_refresh;
    LinearLayout btn;
    FrameLayout productframe, inputframe;
    EditText et_spindoc, et_spinfeed, et_spinhq;
    SQLite SQLite;
    Tooltip mTooltip;
    int missedcall;
    int tadidcall;
    String[] splittedcode;
    String[] splittedname;
    Dcrdatas dcrdatas = Dcrdatas.getInstance();
    String strdoc = "";
    String strhdq = "";
    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> stockisttownname = new ArrayList<>();
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    /**
     * Static, so the count of chosen joint work entries is shared by every instance of this
     * fragment. The submit and back checks read 0 as "none chosen".
     */
    public static int i_count_stock;
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    ArrayList<String> listHeaderParent = new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    ExpandableListAdapterstockist expListAdapter;
    ExpandableListView expListView;
    FencingDataClass fencingDataClass;
    ProgressBar progressBar;
    RelativeLayout rl_pro, rl_input, rl_event, rl_submit;
    CardView cardproduct, cardinput, cardfeedback, cardjointwork, cardpob, cardhdq,
            cardactivity, cardevent;
    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();
    TextView tv_procount, tv_inputcount, tv_pro, tv_input, tv_activitycount;
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    /**
     * This lists the two sessions, with codes "M" and "E". It is parsed only when Medlay setup is
     * "0".
     */
    String SessionDataList = "[{\"id\": \"1\",\"name\":\"Morning\",\"code\":\"M\"},{\"id\": \"2\",\"name\":\"Evening\",\"code\":\"E\"}]";
    String selectedSession = "";
    CardView card_session;
    EditText show_session;
    ImageView img_spin_session;
    CardView card_unlisted_jntwrk;
    EditText et_unlisted_jntwrk;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.stockistfragment, container, false);
        (getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // An empty language preference falls back to English. Text read through the resources
        // field follows this chosen locale.
        String lang = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");
        if (!lang.equals("")) {
            Log.d("conflang", lang);
            selected(lang);
            Context = LocaleHelper.setLocale(getActivity(), lang);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }
        btn_stockist = (Button) v.findViewById(R.id.stockist_submit);
        ll_tool = (LinearLayout) v.findViewById(R.id.toolbarheadstockist);
        Commonclass.typedata = 2;

        et_stockistpob = (EditText) v.findViewById(R.id.et_stockist_pob);

        et_remaks = (EditText) v.findViewById(R.id.et_feedbackstockist);

        btn = (LinearLayout) v.findViewById(R.id.btnstockist);
        productframe = v.findViewById(R.id.productlist);
        inputframe = v.findViewById(R.id.inputlist);


        iv_back = v.findViewById(R.id.back_btnstockist);
        SQLite = new SQLite(getActivity());
        progressBar = v.findViewById(R.id.progress_hq);

        expListView = (ExpandableListView) v.findViewById(R.id.lvExpstockist);


        et_spindoc = (EditText) v.findViewById(R.id.showstock);
        et_spinfeed = (EditText) v.findViewById(R.id.showfeedstock);


        rl_pro = (RelativeLayout) v.findViewById(R.id.ll_productstock);
        rl_input = (RelativeLayout) v.findViewById(R.id.ll_instock);
        rl_event = (RelativeLayout) v.findViewById(R.id.ll_docevent);
        rl_submit = (RelativeLayout) v.findViewById(R.id.linear_stockist_bottom);

        cardpob = (CardView) v.findViewById(R.id.cardstockpob);
        cardjointwork = (CardView) v.findViewById(R.id.cardstockjw);
        cardproduct = (CardView) v.findViewById(R.id.cardprostock);
        cardinput = (CardView) v.findViewById(R.id.cardinputstock);
        cardfeedback = (CardView) v.findViewById(R.id.cardfeedbackstock);
        tv_procount = (TextView) v.findViewById(R.id.procountstock);
        tv_inputcount = (TextView) v.findViewById(R.id.inputcountstock);
        tv_pro = (TextView) v.findViewById(R.id.tv_prostock);
        tv_input = (TextView) v.findViewById(R.id.tv_inputstock);

        tv_activitycount = (TextView) v.findViewById(R.id.objcountdcr);
        iv_arrow = (ImageView) v.findViewById(R.id.stock_arrow);

        cardactivity = (CardView) v.findViewById(R.id.cardtre);

        lladdnewtag_stock = (LinearLayout) v.findViewById(R.id.addnewtag_stock);
        dcr_refresh = (ImageView) v.findViewById(R.id.dcr_refresh);

        cardhdq = (CardView) v.findViewById(R.id.cardhq);

        cardevent = (CardView) v.findViewById(R.id.cardeventdoc);

        et_spinhq = (EditText) v.findViewById(R.id.showhq);

        tittlecap = (TextView) v.findViewById(R.id.toolbar_title);

        stckcap = (TextView) v.findViewById(R.id.txt_stck);
        cap_pob = (TextView) v.findViewById(R.id.cap_pob);
        iv_currentloc = (ImageView) v.findViewById(R.id.iv_currentloc);

        card_session = (CardView) v.findViewById(R.id.card_session);
        show_session = (EditText) v.findViewById(R.id.show_session);
        img_spin_session = (ImageView) v.findViewById(R.id.img_spin_session);

        card_unlisted_jntwrk = (CardView) v.findViewById(R.id.card_unlisted_jntwrk);
        et_unlisted_jntwrk = (EditText) v.findViewById(R.id.et_unlisted_jntwrk);

        cap_pob.setText(Shared_Preference_Common.getstk_pob_cap(getActivity()));

        btn_stockist.setEnabled(true);
        fencingDataClass = new FencingDataClass(getActivity());


        // POB is limited to 7 characters and the unlisted joint work field to 100. Each field's
        // filter runs before its length cap.
        et_stockistpob.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(7)});
        et_unlisted_jntwrk.setFilters(new InputFilter[]{filter_2, new InputFilter.LengthFilter(100)});

        // Medlay setup "0" turns on the session and unlisted joint work fields. They are refilled
        // from Dcrdatas so values survive moving between screens.
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            card_session.setVisibility(View.VISIBLE);
            card_unlisted_jntwrk.setVisibility(View.VISIBLE);
            if (!Dcrdatas.getInstance().DCRSession.equals("")) {
                show_session.setText(Dcrdatas.getInstance().DCRSession);
            } else {
                show_session.setText("");
            }
            if (!Dcrdatas.getInstance().DCRUnlistJointWrk.equals("")) {
                et_unlisted_jntwrk.setText(Dcrdatas.getInstance().DCRUnlistJointWrk);
            } else {
                et_unlisted_jntwrk.setText("");
            }
            ParseJsonSession(SessionDataList);
        } else {
            card_session.setVisibility(View.GONE);
            card_unlisted_jntwrk.setVisibility(View.GONE);
        }

        show_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowSession();
            }
        });

        show_session.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This fires for programmatic setText too, so after the missed-call load it holds
                // the shown label ("Morning"/"Evening") rather than the code. selectedSession
                // keeps the code. Apostrophes are stripped before storing.
                Dcrdatas.getInstance().DCRSession = show_session.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_unlisted_jntwrk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including programmatic setText, is copied into Dcrdatas with
                // apostrophes removed.
                Dcrdatas.getInstance().DCRUnlistJointWrk = et_unlisted_jntwrk.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lladdnewtag_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        iv_currentloc.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The tooltip is built once with the location values current at the first tap.
                // Later taps only toggle it, so its text is not refreshed.
                if (mTooltip == null) {
                    Spanned spanned = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.getInstance().Loc_Lat_Pop
                            + ", Longitude: " + Dcrdatas.getInstance().Loc_Long_Pop + "<br><br>" + Dcrdatas.getInstance().Loc_Addr_Pop + "</font><br><br><font color='grey'><medium>Dismiss</medium></font>");

                    mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                            .setDismissOnClick(true)
                            .setGravity(Gravity.BOTTOM)
                            .setText(spanned)
                            .show();
                } else {
                    if (mTooltip.isShowing())
                        mTooltip.dismiss();
                    else
                        mTooltip.show();
                }
            }
        });
        tittlecap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        stckcap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));

        et_spindoc.setHint(Shared_Preference_Common.getStkCapFromSP(getActivity()));
        tv_pro.setText(Shared_Preference_Common.getStk_Product_captionFromSP(getActivity()));
        tv_input.setText(Shared_Preference_Common.getStk_Input_captionFromSP(getActivity()));
        // The geo check flag "0" means location is required, so GPS is requested as soon as the
        // screen opens.
        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
            enableGPS();
        }
        String strname = null;
        SQLite = new SQLite(getActivity());
        // A login row must exist. With no row, strname stays null, Gson returns null for a null
        // string, and the get(0) below throws. Index 0 of the stored user list is treated as the
        // signed-in user everywhere in this screen.
        Cursor c = SQLite.FetchLoginDetails();
        if (c.moveToFirst()) {
            strname = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(strname, type);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
        tadidcall = Dcrdatas.getInstance().getTagId();
        missedcall = Dcrdatas.getInstance().getMissed_intent_id();
        Log.d("Valuestock", tadidcall + ", " + missedcall + "," + Dcrdatas.getInstance().str_clustername);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Mode is decided by the tag and missed-call ids. Tag 3 with 6 is a fresh entry: the
        // stockist picker is enabled and submit is shown. Tag 3 with 3 is a missed-call view: the
        // picker is locked and submit and refresh are hidden. Any other pair locks the picker but
        // keeps submit. An Intent_value of 1 below forces submit visible in every mode.
        if (missedcall == 6 && tadidcall == 3) {
            et_spindoc.setEnabled(true);
            rl_submit.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
        } else if (missedcall == 3 && tadidcall == 3) {
            et_spindoc.setEnabled(false);
            rl_submit.setVisibility(View.GONE);
            iv_arrow.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
        } else {
            et_spindoc.setEnabled(false);
            rl_submit.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
        }
        if (Dcrdatas.getInstance().Intent_value == 1) {
            rl_submit.setVisibility(View.VISIBLE);
        }
        // The location icon appears only when stockist geofencing is "1" and the screen is in
        // fresh-entry mode.
        if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equals("1") &&
                tadidcall == 3 && missedcall == 6) {
            iv_currentloc.setVisibility(View.VISIBLE);
        } else {
            iv_currentloc.setVisibility(View.GONE);
        }

        // With setting "0" and no stockist chosen yet, the customer name is cleared for a fresh
        // entry so that an earlier call's name is not shown.
        if (Shared_Preference_Common.getcustsrtnd(getActivity()).equals("0")) {
            if (Dcrdatas.getInstance().DCRstkName.equalsIgnoreCase("")) {
                if (missedcall == 6 && tadidcall == 3) {
                    Dcrdatas.getInstance().DCRCustName = "";
                }
            }
        }


        // When automatic time or time zone is off, a warning screen is opened, but setup of this
        // screen still continues.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {

            Intent intent1 = new Intent(getActivity(), Mock_locationActivity.class);
            intent1.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent1);
        }


        // Activity setting "1" shows the card and "2" hides it. For any other value, the second
        // activity flag "0" hands over to the dynamic activity setup.
        cardactivity.setVisibility(View.GONE);
        String sp_activitymode_need = Shared_Preference_Common.getactivity_need(getActivity());
        if (sp_activitymode_need.equalsIgnoreCase("1")) {
            cardactivity.setVisibility(View.VISIBLE);
        } else if (sp_activitymode_need.equalsIgnoreCase("2")) {
            cardactivity.setVisibility(View.GONE);
        } else if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
            dynamicactivity();
        }

        cardactivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity screen needs a stockist id and name, so a stockist must be chosen
                // first.
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getActivity(), Dynamicstokistscrn.class);
                    intent.putExtra("stkid", Dcrdatas.getInstance().stockid);
                    intent.putExtra("stkname", Dcrdatas.getInstance().DCRCustName);
                    startActivity(intent);
                }
            }
        });
        // The saved call is read as a JSON array with fixed positions. Index 0 holds
        // Activity_Report_APP (remarks and rx_t), 1 holds Activity_Stockist_Report (POB, session,
        // unlisted joint work, Worked_With), 2 the product rows and 3 the input rows. Index 5
        // holds Dynamic_Activity_App when it is present. If any position or key is missing, a
        // JSONException is thrown and caught below, and every later step for that entry is
        // skipped.
        if (tadidcall == 3 && missedcall == 3) {
            et_spindoc.setText(Dcrdatas.getInstance().doc_missed_name);
            Dcrdatas.getInstance().stockid = Dcrdatas.getInstance().missed_custid;
            /*Checking for missed stockist details */
            if (HomeActivity.missedstocklist.size() != 0) {
                for (int i = 0; i < HomeActivity.missedstocklist.size(); i++) {
                    if (HomeActivity.missedstocklist.get(i).getCall_id().equals(Dcrdatas.getInstance().missed_custid)) {
                        Log.d("misseddoclistnew", HomeActivity.missedstocklist.size() + "," + HomeActivity.missedstocklist.get(i).getCall_jsonarray());
                        try {
                            String string = HomeActivity.missedstocklist.get(i).getCall_jsonarray();
                            JSONArray jsonarray = new JSONArray(string);
                            JSONObject jsonobject = jsonarray.getJSONObject(0);
                            Log.d("Jsonobj", jsonobject.toString());
                            JSONObject Activity_Report_APP = jsonobject.getJSONObject("Activity_Report_APP");
                            String strremarks = Activity_Report_APP.getString("Daywise_Remarks");
                            // An empty saved remark falls back to the value already held in
                            // Dcrdatas.
                            if (!strremarks.equals("")) {
                                et_remaks.setText(strremarks);
                            } else {
                                et_remaks.setText(Dcrdatas.getInstance().DCRRemarks);
                            }
                            //feedback
                            String strfeed1 = getvalues("report_template_master");
                            if (strfeed1 != null && !strfeed1.isEmpty() && !strfeed1.equals("null")) {
                                Log.d("report_template11", strfeed1);
                                parseJsonDatafeedbackreport(strfeed1);
                            } else {
                                feedbackreportlist.add("");
                                feedbackreportlistid.add("");
                            }
                            String strfeed = Activity_Report_APP.getString("rx_t");
                            if (!strfeed.equals("")) {
                                // The feedback id is mapped to its name. If the id occurs more
                                // than once, the last match wins.
                                for (int j = 0; j < feedbackreportlistid.size(); j++) {
                                    if (feedbackreportlistid.get(j).equals(strfeed)) {
                                        String name = feedbackreportlist.get(j);
                                        et_spinfeed.setText(name);
                                    }

                                }
                            } else {
                                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
                            }
                            //stockist pob details
                            JSONObject stoclist = jsonarray.getJSONObject(1);
                            Log.d("Jsonobj", stoclist.toString());
                            JSONObject ActivityStockistReport = stoclist.getJSONObject("Activity_Stockist_Report");
                            String pob = ActivityStockistReport.getString("Stockist_POB");
                            et_stockistpob.setText(pob);
                            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {

                                // Only the codes "M" and "E" set a session. Any other value leaves
                                // the session as it was.
                                String strsession = ActivityStockistReport.getString("session");
                                if (strsession.equalsIgnoreCase("M")) {
                                    selectedSession = "M";
                                    show_session.setText("Morning");
                                } else if (strsession.equalsIgnoreCase("E")) {


                                    selectedSession = "E";
                                    show_session.setText("Evening");
                                } else {
                                    if (Dcrdatas.getInstance().DCRSession.equalsIgnoreCase("")) {
                                        if (Dcrdatas.getInstance().DCRSession.equalsIgnoreCase("M")) {
                                            selectedSession = "M";
                                            show_session.setText("Morning");
                                        } else if (Dcrdatas.getInstance().DCRSession.equalsIgnoreCase("E")) {
                                            selectedSession = "E";
                                            show_session.setText("Evening");

                                        }
                                    }
                                }
                                // The unlisted joint work value is read only when Medlay setup is
                                // "0", the same condition under which its field is shown.
                                String strUnlisted = ActivityStockistReport.getString("unlst_jointwork");
                                et_unlisted_jntwrk.setText(strUnlisted);
                            }

                            //stockist jointwork details
                            String tempjoint = ActivityStockistReport.getString("Worked_With");
                            Log.d("jointwork1", tempjoint);
                            // Worked_With joins codes with "$$". For example "S1$$S2$$" becomes
                            // "S1,S2,", and split drops the trailing empty piece, giving
                            // ["S1","S2"]. Only codes that also appear in the sales force master
                            // list gain a name and reach the selection list.
                            if (!tempjoint.equals("")) {
                                try {
                                    String jointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                    if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {
                                        parseJsonDatajointworknew(jointwork);
                                    } else {
                                        Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
                                        listItemjwnew.add(m);
                                    }
                                    String new_string = "";
                                    Log.d("jointwork111", tempjoint);
                                    new_string = tempjoint.replace("$$", ",");
                                    Log.d("NEW STRING", new_string);
                                    splittedcode = new_string.split(",");
                                    arr1.clear();
                                    for (String strsplit : splittedcode) {
                                        arr1.add(strsplit);
                                        Log.d("jointworkcode", strsplit + "\n" + arr1.size());
                                    }
                                    Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                    Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));
                                    if (arr1.size() > 0) {
                                        arr2.clear();
                                        String codecheck = "";
                                        for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {
                                            for (int i2 = 0; i2 < arr1.size(); i2++) {

                                                Log.d("listItemjwnew", listItemjwnew.get(i1).getJointworkname() + "  " + listItemjwnew.get(i1).getJointworkid() + "  " + listItemjwnew.size());
                                                if (listItemjwnew.get(i1).getJointworkid().equals(arr1.get(i2))) {
                                                    // Codes are matched with commas around them so that
                                                    // one code cannot match inside another. For example,
                                                    // with codecheck "S12," the search for ",S1," fails,
                                                    // so S1 is still added. A code already added is
                                                    // skipped even if Worked_With lists it twice.
                                                    if (("," + codecheck).indexOf("," + listItemjwnew.get(i1).getJointworkid() + ",") < 0) {
                                                        Log.d("workcode111", listItemjwnew.get(i1).getJointworkid() + " " + arr1.get(i2));
                                                        String mName = listItemjwnew.get(i1).getJointworkname();
                                                        arr2.add(mName);
                                                        Myjointworkclass m = new Myjointworkclass(arr1.get(i2), mName, true);
                                                        // Matches are appended to the static list shared
                                                        // with the call list screen.
                                                        TodayCallListDetails.listItemdoc11.add(m);
                                                        codecheck = codecheck + listItemjwnew.get(i1).getJointworkid() + ",";
                                                    }


                                                }
                                            }
                                        }
                                    }
                                    for (int j = 0; j < TodayCallListDetails.listItemdoc11.size(); j++) {
                                        Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(j).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(j).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());
                                    }
                                    // On the missed-call path the matched entries go to
                                    // HomeActivity.listItemcall. The other paths fill
                                    // MainActivity.listItemcall.
                                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);

                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "Something went wrong new jw  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("Item Detailsinput1", e.getMessage());
                                }
                            }

                            //products pob
                            JSONObject pob_prolist_report = jsonarray.getJSONObject(2);
                            Log.d("Jsonobj2", pob_prolist_report.toString());
                            JSONArray Activity_DCR_Chemist_POB_ReportArr = pob_prolist_report.getJSONArray("Activity_Stk_POB_Report");
                            // The count shown is the raw array length. It is taken before rows
                            // with code "-1" or empty objects are dropped from pList.
                            String procount = String.valueOf(Activity_DCR_Chemist_POB_ReportArr.length());
                            tv_procount.setText(procount);
                            pList.clear();
                            for (int k1 = 0; k1 < Activity_DCR_Chemist_POB_ReportArr.length(); k1++) {
                                JSONObject pob_prolist_details = Activity_DCR_Chemist_POB_ReportArr.getJSONObject(k1);
                                if (pob_prolist_details.length() > 0) {
                                    String strpname = pob_prolist_details.getString("product_Name");
                                    String strpcode = pob_prolist_details.getString("product_code");
                                    String strprxqty = pob_prolist_details.getString("Qty");
                                    String strsamplqty = pob_prolist_details.getString("Product_Sample_Qty");
                                    // A code of "-1" marks a row that is not a real product, so it
                                    // stays out of the selected list.
                                    if (!strpcode.equals("-1")) {
                                        DCR_ProductListModel DCRproductmodel = new DCR_ProductListModel();
                                        DCRproductmodel.setProductid(strpcode);
                                        DCRproductmodel.setProductname(strpname);
                                        DCRproductmodel.setProductsamle(strsamplqty);
                                        DCRproductmodel.setProductrxqty(strprxqty);
                                        DCRproductmodel.setChecked(true);
                                        pList.add(DCRproductmodel);
                                    }
                                }
                            }
                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);

                            //input details
                            JSONObject pob_inputlist_report = jsonarray.getJSONObject(3);

                            Log.d("Jsonobj3", pob_inputlist_report.toString());
                            JSONArray Activity_DCR_Chemist_POB_ReportArr1 = pob_inputlist_report.getJSONArray("Activity_Stk_Sample_Report");
                            String incount = String.valueOf(Activity_DCR_Chemist_POB_ReportArr1.length());
                            tv_inputcount.setText(incount);
                            Log.d("incount", incount);
                            iList.clear();
                            for (int m = 0; m < Activity_DCR_Chemist_POB_ReportArr1.length(); m++) {
                                JSONObject pob_inputlist_details = Activity_DCR_Chemist_POB_ReportArr1.getJSONObject(m);
                                if (pob_inputlist_details.length() > 0) {
                                    String strinputname = pob_inputlist_details.getString("Gift_Name");
                                    String strinputcode = pob_inputlist_details.getString("Gift_Code");
                                    String strinputrxqty = pob_inputlist_details.getString("Gift_Qty");
                                    // Input rows with code "-1" are skipped in the same way as
                                    // product rows.
                                    if (!strinputcode.equals("-1")) {
                                        DCR_InputModel DCR_InputModel = new DCR_InputModel();
                                        DCR_InputModel.setChecked(true);
                                        DCR_InputModel.setinputid(strinputcode);
                                        DCR_InputModel.setinputname(strinputname);
                                        DCR_InputModel.setinputrxqty(strinputrxqty);
                                        // The saved quantity also becomes the main input value for
                                        // the input list screen.
                                        DCR_InputModel.setMainInput(strinputrxqty);
                                        iList.add(DCR_InputModel);
                                    }
                                }
                            }
                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);

                            // The key is searched in the whole serialized array, but its data is
                            // read from position 5. The first dynamic activity object plus a "~"
                            // separator is stored under jsondatakey. commit() writes
                            // synchronously, so the value is saved before actcount("3") runs.
                            if (jsonarray.toString().contains("Dynamic_Activity_App")) {

                                JSONObject Dynamic_Activity_App5 = jsonarray.getJSONObject(5);
                                JSONArray Dynamic_Activity_App4 = Dynamic_Activity_App5.getJSONArray
                                        ("Dynamic_Activity_App");
                                JSONObject jsonobj = Dynamic_Activity_App4.getJSONObject(0);
                                StringBuilder strBuilder = new StringBuilder();

                                strBuilder.append(jsonobj.toString());
                                strBuilder.append("~");
                                SharedPreferences prefs = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();

                                editor.putString("jsondatakey", strBuilder.toString());

                                editor.commit();

                                actcount("3");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    Log.e("Dcrdatas.DCRrx", Dcrdatas.getInstance().DCRrx);
                    // The feedback name comes from the stored rx id. A null, empty or "null" id
                    // leaves the feedback untouched.
                    if (Dcrdatas.getInstance().DCRrx != null && !Dcrdatas.getInstance().DCRrx.isEmpty() &&
                            !Dcrdatas.getInstance().DCRrx.equals("null")) {
                        for (int j = 0; j < feedbackreportlistid.size(); j++) {
                            if (Dcrdatas.getInstance().DCRrx.equals(feedbackreportlistid.get(j))) {
                                Dcrdatas.getInstance().DCRFeedback = feedbackreportlist.get(j);
                                Log.d("DCRrx111", Dcrdatas.getInstance().DCRFeedback + "  " + feedbackreportlistid.get(j));
                            }
                        }
                        Log.d("DCRrx22", Dcrdatas.getInstance().DCRFeedback);
                        et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
                    }
                }

            }


        } else {
//      Todaycalllistdetails
            if (!Dcrdatas.getInstance().DCRJointworkid.equals("")) {
                String jointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {
                    parseJsonDatajointworknew(jointwork);
                } else {
                    // Without master data, the only option is Independent under the user's own
                    // code, left unselected.
                    Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
                    listItemjwnew.add(m);
                }
                String new_string = "";
                String sfmname = "";
                new_string = Dcrdatas.getInstance().DCRJointworkid.replace("$$", ",");
                Log.d("NEW STRING", new_string);
                sfmname = Dcrdatas.getInstance().DCRJointworkname;
                splittedcode = new_string.split(",");
                splittedname = sfmname.split(",");

                // The shared selection list is cleared before it is rebuilt from the stored joint
                // work ids.
                TodayCallListDetails.listItemdoc11.clear();
                String codecheck = "";
                for (int i = 0; i < splittedcode.length; i++) {
                    String strsplit = splittedcode[i];
                    Log.d("Myjointworkclassnew", strsplit + "  ");
                    for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {
                        if (splittedcode[i].equals(listItemjwnew.get(i1).getJointworkid())) {
                            if (("," + codecheck).indexOf("," + splittedcode[i] + ",") < 0) {
                                String mName = listItemjwnew.get(i1).getJointworkname();
                                Log.d("Myjointworkclass_id", strsplit + "  " + mName);
                                Myjointworkclass m = new Myjointworkclass(strsplit, mName, true);

                                TodayCallListDetails.listItemdoc11.add(m);
                                codecheck = codecheck + splittedcode[i] + ",";
                            }


                        }
                    }
                }
                // The rebuilt selection replaces the contents of MainActivity.listItemcall.
                MainActivity.listItemcall.clear();
                MainActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
            }


            // Products arrive as two parallel strings: entries split by "#", and each entry's code
            // and quantity split by "~". For example "P1~5#P2~3#" becomes "P1$5#P2$3#", then
            // ["P1$5","P2$3"], and entry 0 gives id "P1" with rx qty "5". A value of just "~#" is
            // excluded because it holds no entry. The name string must have at least as many "#"
            // parts as the code string, because it is indexed by the same k.
            if (Dcrdatas.getInstance().DCRProductcode != null && !Dcrdatas.getInstance().DCRProductcode.isEmpty()
                    && !Dcrdatas.getInstance().DCRProductcode.equals("null") && Dcrdatas.getInstance().DCRProductname != null &&
                    !Dcrdatas.getInstance().DCRProductname.isEmpty() && !Dcrdatas.getInstance().DCRProductname.equals("null") &&
                    !Dcrdatas.getInstance().DCRProductcode.equals("~#") && !Dcrdatas.getInstance().DCRProductname.equals("~#")) {
                String doctourcode = Dcrdatas.getInstance().DCRProductcode.replace("~", "$");
                String doctourname = Dcrdatas.getInstance().DCRProductname.replace("~", "$");
                String array[] = doctourcode.split("#");
                String array_1[] = doctourname.split("#");
                pList.clear();
                for (int k = 0; k < array.length; k++) {
                    // The split uses "[$]" because a bare "$" is a regex end anchor and would not
                    // split on the character.
                    String code[] = array[k].split("[$]");
                    String name[] = array_1[k].split("[$]");
                    Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                    DCR_ProductListModel productmodel = new DCR_ProductListModel();
                    // The sample quantity is always blank here because the stored string carries
                    // only code and rx quantity.
                    productmodel.setProductsamle("");
                    // A single part means the entry carried a code but no quantity, so the rx
                    // quantity is left unset.
                    if (code.length == 1) {
                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            productmodel.setProductid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            productmodel.setProductname(name[0]);
                        }
                        productmodel.setChecked(true);
                    } else {

                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                        Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + code[1].toString() + " 111111111");


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            productmodel.setProductid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            productmodel.setProductname(name[0]);
                        }
                        productmodel.setChecked(true);
                        if (code[1] != null && !code[1].isEmpty() && !code[1].equals("null")) {
                            productmodel.setProductrxqty(code[1]);

                        }
                    }
                    pList.add(productmodel);

                }
                TodayCallListDetails.arrprocount.clear();
                TodayCallListDetails.arrprocount.addAll(pList);
                for (int k = 0; k < pList.size(); k++) {
                    Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(k).getProductname() + "  " + pList.get(k).getProductid() + "  " + pList.get(k).getProductrxqty() + "  " + pList.get(k).getProductsamle());

                }
            }

            if (Dcrdatas.getInstance().DCRInputcode != null && !Dcrdatas.getInstance().DCRInputcode.isEmpty() && !Dcrdatas.getInstance().DCRInputcode.equals("null")
                    && Dcrdatas.getInstance().DCRInputname != null &&
                    !Dcrdatas.getInstance().DCRInputname.isEmpty() && !Dcrdatas.getInstance().DCRInputname.equals("null") &&
                    !Dcrdatas.getInstance().DCRInputcode.equals("~#") && !Dcrdatas.getInstance().DCRInputcode.equals("~#")) {
                String doctourcode = Dcrdatas.getInstance().DCRInputcode.replace("~", "$");
                String doctourname = Dcrdatas.getInstance().DCRInputname.replace("~", "$");
                String array[] = doctourcode.split("#");
                String array_1[] = doctourname.split("#");
                iList.clear();
                for (int k = 0; k < array.length; k++) {
                    String code[] = array[k].split("[$]");
                    String name[] = array_1[k].split("[$]");
                    Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                    DCR_InputModel inputmodel = new DCR_InputModel();
                    // An entry with no "~" part has only a code. Its main input is set to "0"
                    // because no quantity was recorded.
                    if (code.length == 1) {
                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            inputmodel.setinputid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            inputmodel.setinputname(name[0]);
                        }
                        inputmodel.setMainInput("0");
                        inputmodel.setChecked(true);
                    } else {

                        Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + code[0].toString());
                        Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + code[1].toString() + " 111111111");


                        if (code[0] != null && !code[0].isEmpty() && !code[0].equals("null")) {
                            inputmodel.setinputid(code[0]);
                        }
                        if (name[0] != null && !name[0].isEmpty() && !name[0].equals("null")) {
                            inputmodel.setinputname(name[0]);
                        }
                        inputmodel.setChecked(true);
                        if (code[1] != null && !code[1].isEmpty() && !code[1].equals("null")) {
                            inputmodel.setinputrxqty(code[1]);

                        }
                        // With two or more parts, part 1 is both the rx quantity and the main
                        // input.
                        inputmodel.setMainInput(code[1]);
                    }
                    iList.add(inputmodel);

                }
                TodayCallListDetails.arrinputcount.clear();
                TodayCallListDetails.arrinputcount.addAll(iList);
                for (int k = 0; k < iList.size(); k++) {
                    Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + iList.get(k).getinputid() + "  " + iList.get(k).getinputname() + "  " + iList.get(k).getinputrxqty() + "  " + iList.get(k).getinputsamle());

                }
            }

            // Activity details are loaded only when the activity setting is "0" and both
            // transaction ids are present.
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                if (!Dcrdatas.getInstance().DCRTransid.equals("") && !Dcrdatas.getInstance().DCRTransids.equals("")) {
                    todaycallactivitydetails(Dcrdatas.getInstance().DCRTransid, Dcrdatas.getInstance().DCRTransids);
                }
            }
            // A non-empty transaction detail code overrides the stockist id for this edit.
            if (!Dcrdatas.getInstance().trandetailcode.equalsIgnoreCase("")) {
                Dcrdatas.getInstance().stockid = Dcrdatas.getInstance().trandetailcode;
            }
            if (!Dcrdatas.getInstance().DCRCustName.equals("")) {
                et_spindoc.setText(Dcrdatas.getInstance().DCRCustName);
            } else {
                et_spindoc.setText("");
            }
            if (!Dcrdatas.getInstance().DCRPOB.equals("")) {
                et_stockistpob.setText(Dcrdatas.getInstance().DCRPOB);
            } else {
                et_stockistpob.setText("");
            }
            if (!Dcrdatas.getInstance().DCRFeedback.equals("")) {
                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
            } else {
                et_spinfeed.setText("");
            }
            if (!Dcrdatas.getInstance().DCRRemarks.equals("")) {
                et_remaks.setText(Dcrdatas.getInstance().DCRRemarks);
            } else {
                et_remaks.setText("");
            }

        }
        if (HomeActivity.listinput.size() != 0) {
            tv_inputcount.setText(DCR_InputListFragment.count);

        } else if (iList.size() != 0) {
            String incount1 = String.valueOf(iList.size());
            tv_inputcount.setText(incount1);
        } else {
            String incount1 = "0";
            tv_inputcount.setText(incount1);

        }
        // This block runs after the one above, so its result is what the input count finally
        // shows. It uses the input list fragment's count when that list has entries, then the
        // parsed list size, then "0".
        if (DCR_InputListFragment.Commmonlistinputdoc_count.size() != 0) {
            tv_inputcount.setText(DCR_InputListFragment.count);
        } else if (iList.size() != 0) {
            String incount1 = String.valueOf(iList.size());
            Log.e("in2", incount1);
            tv_inputcount.setText(incount1);

        } else {
            String incount1 = "0";
            tv_inputcount.setText(incount1);

        }
        // The product count prefers the product list fragment's count, then the parsed list size,
        // then "0".
        if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
            String procount1 = String.valueOf(DCR_ProductListFragment.count);
            tv_procount.setText(procount1);
        } else if (pList.size() != 0) {
            String procount1 = String.valueOf(pList.size());
            tv_procount.setText(procount1);
        } else {
            String procount1 = "0";
            tv_procount.setText(procount1);

        }
        // For these flags "1" means hide the card. The event card below uses the opposite sense,
        // and "0" shows it.
        if (Shared_Preference_Common.getStk_Pob_NeedFromSP(getActivity()).equals("1")) {
            cardpob.setVisibility(View.GONE);
        } else {
            cardpob.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getStk_jointwork_NeedFromSP(getActivity()).equals("1")) {
            cardjointwork.setVisibility(View.GONE);
        } else {
            cardjointwork.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getSPNeedFromSP(getActivity()).equals("1")) {
            cardproduct.setVisibility(View.GONE);
        } else {
            cardproduct.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getSINeedFromSP(getActivity()).equals("1")) {
            cardinput.setVisibility(View.GONE);
        } else {
            cardinput.setVisibility(View.VISIBLE);
        }
        if (Shared_Preference_Common.getSFNeedFromSP(getActivity()).equals("1")) {
            cardfeedback.setVisibility(View.GONE);
        } else {
            cardfeedback.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getseneed(getActivity()).equals("0")) {
            cardevent.setVisibility(View.VISIBLE);
        } else {
            cardevent.setVisibility(View.GONE);
        }

//      hq
        String prohq = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (prohq != null && !prohq.isEmpty() && !prohq.equals("null")) {
            parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        } else {
            clustcode.add("");
            towncode.add("");
        }
        // With no headquarters master stored, a single blank entry is kept.
        strhdq = getvalues("headquaters_master");
        if (strhdq != null && !strhdq.isEmpty() && !strhdq.equals("null")) {
            Log.d("hospital_master", getvalues("headquaters_master"));
            parseJsonData_hq(strhdq);
        } else {
            hq_list1.add("");
        }


        // Both tag 3 modes read stockists for the signed-in user. In other modes a non-MR
        // designation reads the stockists of the rep chosen for the report (DCRSFMR), while an MR
        // reads their own.
        if (missedcall == 6 && tadidcall == 3) {
            strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else if (missedcall == 3 && tadidcall == 3) {
            strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else {
            Log.d("DCRSFMR", Dcrdatas.getInstance().DCRSFMR);
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                strdoc = fencingDataClass.stockiest_master_and_fencing(Dcrdatas.getInstance().DCRSFMR);
            } else {
                strdoc = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

            }
        }
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
            Log.d("strchemist", strdoc);
            parseJsonDatastockist(strdoc);
        } else {
            // One blank item is added to each of the three parallel lists, so indexes stay aligned
            // and the picker still has a row when no master data is stored.
            stockistnamelist.add("");
            stockistnamelistid.add("");
            stockisttownname.add("");
        }
//      feedback reports
        String strfeedback = getvalues("report_template_master");
        if (strfeedback != null && !strfeedback.isEmpty() && !strfeedback.equals("null")) {
            Log.d("report_template11", strfeedback);
            parseJsonDatafeedbackreport(strfeedback);
        } else {
            feedbackreportlist.add("");
            feedbackreportlistid.add("");
        }
        String strtempfeedback = getvalues("nonreport_template_master");
        if (strtempfeedback != null && !strtempfeedback.isEmpty() && !strtempfeedback.equals("null")) {
            parseJsonDatafeedbacktemp(strtempfeedback);
        } else {
            feedbacktemplist.add("No value found");
        }
        Log.d("JWJW", Shared_Preference_Common.getjointwork_selected(getActivity()));
        // A joint work selection saved in preferences is restored only for a fresh entry. Any
        // failure while rebuilding it is shown as a toast and setup continues.
        if (!Shared_Preference_Common.getjointwork_selected(getActivity()).equals("")) {
            if (tadidcall == 3 && missedcall == 6) {
                try {
                    String jointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {
                        parseJsonDatajointworknew(jointwork);
                    } else {
                        Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
                        listItemjwnew.add(m);
                    }

                    String new_string = "";
                    String sfmname = "";
                    new_string = Shared_Preference_Common.getjointwork_selected(getActivity()).replace("$$", ",");
                    Log.d("NEW STRING", new_string);
                    sfmname = Dcrdatas.getInstance().DCRJointworkname;
                    // The string is trimmed before splitting so that edge spaces do not stop a
                    // code from matching a master id.
                    splittedcode = new_string.trim().split(",");
                    splittedname = sfmname.trim().split(",");

                    // The shared selection list is cleared first, so this path replaces any
                    // earlier selection instead of adding to it.
                    TodayCallListDetails.listItemdoc11.clear();
                    String codecheck = "";
                    for (int i = 0; i < splittedcode.length; i++) {
                        String strsplit = splittedcode[i];
                        Log.d("Myjointworkclassnew", strsplit + "  ");
                        for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {
                            if (splittedcode[i].equals(listItemjwnew.get(i1).getJointworkid())) {
                                if (("," + codecheck).indexOf("," + splittedcode[i] + ",") < 0) {
                                    String mName = listItemjwnew.get(i1).getJointworkname();
                                    Log.d("Myjointworkclass_id", strsplit + "  " + mName);
                                    Myjointworkclass m = new Myjointworkclass(strsplit, mName, true);

                                    TodayCallListDetails.listItemdoc11.add(m);
                                    codecheck = codecheck + splittedcode[i] + ",";
                                }


                            }
                        }
                    }
                    MainActivity.listItemcall.clear();
                    MainActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                    Log.e("Myjointworkclass", MainActivity.listItemcall.size() + "-2");
                } catch (Exception e) {
                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("Item Detailsinput123456", e.getMessage());
                }
            }


        }
        // The full joint work master is always loaded for the expandable list. Without master
        // data, a single unselected Independent entry for the signed-in user is shown instead.
        String masterData = "";
        masterData = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (masterData != null && !masterData.isEmpty() && !masterData.equals("null")) {
            parseJsonDatajointwork(masterData);
        } else {
            Myjointworkclass m = new Myjointworkclass(CustomerMeList.get(0).getSFCode(), getResources().getString(R.string.independent), false);
            listItem.add(m);
            createGroupList();
            createCollection(listItem);
        }


        // The stored rx id is mapped to its name once more after the feedback list has been built
        // for this screen. The last matching id wins.
        if (Dcrdatas.getInstance().DCRrx != null && !Dcrdatas.getInstance().DCRrx.isEmpty() &&
                !Dcrdatas.getInstance().DCRrx.equals("null")) {
            for (int i = 0; i < feedbackreportlistid.size(); i++) {
                if (Dcrdatas.getInstance().DCRrx.equals(feedbackreportlistid.get(i))) {
                    Dcrdatas.getInstance().DCRFeedback = feedbackreportlist.get(i);
                    Log.d("DCRrx111", Dcrdatas.getInstance().DCRFeedback + "  " + feedbackreportlistid.get(i));
                }
            }
            Log.d("DCRrx22", Dcrdatas.getInstance().DCRFeedback);
            et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dcrdatas.getInstance().hideKeyboard(getActivity());
                // In missed-call mode, leaving the screen applies the same checks as submit and
                // then calls back() with miss_dcr_back 0. Otherwise the edit-call flag 1 returns
                // straight to the call list, and any other value sets miss_dcr_back to 1 and asks
                // for confirmation first.
                if (missedcall == 3 && tadidcall == 3 && Dcrdatas.getInstance().Intent_value != 1) {
                    if (et_spindoc.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                    } else if (Shared_Preference_Common.getStk_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") &&
                                   et_stockistpob.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getStk_jointwork_NeedFromSP(getActivity()).equals("0") &&
                                   Shared_Preference_Common.getStk_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0") && i_count_stock == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getStkEvent_Md(getActivity()).equals("0") &&
                                   EventCaptureActivity.imglist.size() == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 0;
                        back();
                    }
                } else {
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 1) {
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 1;
                        showalert();
                    }
                }

            }
        });
        expListAdapter = new ExpandableListAdapterstockist(getActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassstockistItemCheckListener() {
            @Override
            public void classstockistItemdoc_addClass(String type, Myjointworkclass n) {
                // Choosing Independent clears every other selection in all groups and resets the
                // selected list to exactly this entry, with a count of 1. Choosing anyone else
                // only unticks Independent entries.
                if (n.jointworkname.equalsIgnoreCase(getResources().getString(R.string.independent))) {
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        String strbrand = entry.getKey();
                        for (Myjointworkclass Object : entry.getValue()
                        ) {
                            Object.setSelected(false);
                        }
                    }
                    n.setSelected(true);
                    HomeActivity.listjointworkSELECTEDsockist.clear();
                    HomeActivity.listjointworkSELECTEDsockist.add(n);
                    expListAdapter.notifyDataSetChanged();
                    i_count_stock = 1;

                } else {
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        for (Myjointworkclass Object : entry.getValue()
                        ) {

                          if (Object.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))) {
                            Object.setSelected(false);
                             }
                        }
                    }
                    // An entry is added only when the type equals the joint work caption in the
                    // currently chosen language.
                    if (type.equals(resources.getString(R.string.joint_wrk))) {
                        if (n != null) {
                            HomeActivity.listjointworkSELECTEDsockist.add(n);
                            i_count_stock = i_count_stock + 1;
                        }
                    }
                    expListAdapter.notifyDataSetChanged();
                }
            }


            @Override
            public void classstockistItemdoc_removeClass(String type, Myjointworkclass n) {
                Log.d("TYPE", type);
                if (n != null) {
                    // Removal relies on Myjointworkclass equality to find n in the list. The
                    // counter drops by one whether or not n was found.
                    HomeActivity.listjointworkSELECTEDsockist.remove(n);
                    i_count_stock = i_count_stock - 1;
                }

            }
        });
        expListView.setAdapter(expListAdapter);
        Log.d("LENGTH", String.valueOf(expListView.getCount()));
        Log.d("LENGTHChild", String.valueOf(expListView.getChildCount()));
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView p, final View v, int pos, final long id) {
                // The list height is recalculated for the tapped group. Returning false keeps the
                // default expand and collapse behaviour.
                setExpandableListViewHeight(p, pos);
                return false;
            }
        });
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog options come from the remarks template list. Without templates, the
                // only option is "No value found".
                final CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
                AlertDialog.Builder myDialog = new AlertDialog.Builder(getActivity());
                myDialog.setTitle(resources.getString(R.string.sclt_option));
                myDialog.setItems(temp, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        String str = temp[item].toString();
                        et_remaks.setText(str);
                    }
                });
                AlertDialog di = myDialog.create();
                di.show();

            }
        });
        et_stockistpob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change to the POB text is mirrored into Dcrdatas as typed.
                String strpob = et_stockistpob.getText().toString();
                Dcrdatas.getInstance().DCRPOB = strpob;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_remaks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Remarks are stored without apostrophes. Picking a template from the dialog also
                // reaches Dcrdatas through this watcher.
                String strremakr = et_remaks.getText().toString().replaceAll("'", "");
                Dcrdatas.getInstance().DCRRemarks = strremakr;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_spindoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is disabled before its dialog opens, and a disabled view gets no
                // further clicks until it is enabled again.
                et_spindoc.setEnabled(false);
                showalertstock();
            }
        });
        et_spinfeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showalertfeed();
            }
        });
        et_spinhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalerthq();
            }
        });
        dcr_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Locationstatus("0");
            }
        });
        // Checks run in a fixed order and only the first failure is reported: stockist chosen, POB
        // when its mandatory flag is "0", joint work when both need and mandatory flags are "0"
        // and nothing is counted, then event photos in tag 3 mode. A geo check flag other than "0"
        // skips location entirely. With "0", fine location permission is required before
        // location() runs.
        btn_stockist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " +
                            Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getStk_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_stockistpob.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getStk_jointwork_NeedFromSP(getActivity()).equals("0") && Shared_Preference_Common.getStk_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0") && i_count_stock == 0) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getStkEvent_Md(getActivity()).equals("0") && EventCaptureActivity.imglist.size() == 0 && tadidcall == 3) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                } else if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                    if (Dcrdatas.getInstance().Intent_value == 1) {
                        Dcrdatas.getInstance().miss_dcr_back = 0;
                        back();
                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 0;
                        submit();
                    }
                } else {
                    if (isFineLocationPermissionGranted()) {
                        location();
                    } else {
                        showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                    }

                }
            }
        });
        rl_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Product entry is blocked until a stockist is chosen.
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                } else if (missedcall == 3) {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();

                } else {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
                }

            }
        });
        rl_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                } else if (missedcall == 3) {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
                } else {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
                }

            }
        });
        rl_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spindoc.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                } else {
                    // The event screen is labelled with the chosen stockist name and the stockist
                    // caption.
                    Intent intent = new Intent(getActivity(), EventCaptureActivity.class);
                    intent.putExtra("selectname", et_spindoc.getText().toString());
                    intent.putExtra("selectcaption", Shared_Preference_Common.getStkCapFromSP(getActivity()));
                    startActivity(intent);
                }

            }
        });

        // Views are declared after all listeners are set. The activity count is then refreshed
        // with mode "2".
        Declaration_View(v);
        actcount("2");
        return v;
    }

    // Rejects input that is one of the blocked characters
    private InputFilter filter_1 = new InputFilter() {
        // The whole inserted text is tested as one value, so a single typed character in the
        // blocked set is dropped. Returning "" discards the input and returning null keeps it
        // unchanged.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet_1.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };

    /**
     * This applies the same rule to the unlisted joint work field, using the second blocked set.
     */
    private InputFilter filter_2 = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (source != null && blockCharacterSet_2.contains(("" + source))) {
                return "";
            }
            return null;
        }
    };


}
