package com.melratix.sanmedley.fragment.dcr;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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
import androidx.fragment.app.FragmentActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicunlisteddoctor;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddUnlistedDoctorActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapterundoc;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassItemunlistdocCheckListener;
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

/**
 * Screen for recording a visit to an unlisted doctor in the daily call report. Its state lives in
 * static fields of Dcrdatas, HomeActivity, TodayCallListDetails and the product and input
 * fragments, so it survives switching to those screens and back. onCreateView both builds the view
 * and restores that state.
 */
public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {

    View v;
    LinearLayout ll_tool;
    RelativeLayout rl_submit;
    Button save;
    FrameLayout productframe, inputframe;
    LinearLayout lladdnewtag_undoc;
    ImageView iv_currentloc, iv_arrow, dcr_refresh;
    List<CustomerMe> CustomerMeList;
    /**
     * Count of joint-work picks. It is static, so every instance shares it and it survives view
     * recreation. Submit requires it above 0 when joint work is mandatory.
     */
    public static int i_count_undoc;

    Resources resources;
    Context Context;

    TextView tv_pro,tv_input,cap_pob;
    TextView tv_procount,tv_inputcount,tv_activitycount;

    EditText et_docpob, et_remaks,et_spindoc,et_spinfeed;

    CardView cardproduct, cardinput, cardfeedback,cardevent,card_session,cardhdq, cardpob,cardjointwork,cardactivity,card_unlisted_jntwrk;
    RelativeLayout rl_input,rl_pro,rl_event;
    TextView undoccap,nwundoc,undoc_title;

    ArrayList<String> uldoc_list = new ArrayList<>();
    ArrayList<String> uldoc_listid = new ArrayList<>();
    ArrayList<JSONObject> uldoc_listnew = new ArrayList<>();
    SQLite SQLite;
    FencingDataClass fencingDataClass;
    ProgressBar progressBar;
    EditText et_spinhq,et_unlisted_jntwrk,show_session;
    ImageView img_spin_session;

    ArrayList<String> listHeaderParent = new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    ExpandableListAdapterundoc expListAdapter;
    ExpandableListView expListView;


    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();

    ArrayList<String> feedbacktemplist = new ArrayList<>();

    String strdoc = "", strhdq = "";
    String[] splittedcode;

    String[] splittedname;

    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();
    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();


    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();

    LinearLayout tv_temp;
    ArrayList<String> hq_list1 = new ArrayList<>();
    Tooltip mTooltip;

    int missedcall;
    int tadidcall;

    String selectedSession = "";


    /**
     * Fixed session options: id "1" is Morning with code "M", id "2" is Evening with code "E". The
     * missed-call restore compares the saved session against these M/E codes.
     */
    String SessionDataList = "[{\"id\":" + " \"1\"," + "\"name\":" + "\"Morning\"," + "\"code\":" + "\"M\"}," +
    "{\"id\":" + " \"2\"," + "\"name\":" + "\"Evening\"," + "\"code\":" + "\"E\"}]";


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            v = inflater.inflate(R.layout.activity_dcrunlisted, container, false);
            // Pan mode is set on the host activity's window, so it stays in effect for whatever
            // that window shows next.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            ll_tool = (LinearLayout) v.findViewById(R.id.toolbarheadundcr);

            // The language comes from the "Preference" prefs, and an empty value falls back to
            // "en". Strings read through `resources` follow the chosen locale. Calls to
            // getResources() use the activity's own configuration.
            SharedPreferences sh_Pref = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
            String language = sh_Pref.getString("language_string","");
            if(!language.equals(""))
            {
                Log.d("conflang",language);
                selected(language);
                Context = LocaleHelper.setLocale(getActivity(), language);
                resources = Context.getResources();
            }
            else
            {
                Log.d("conflang","1231213");
                selected("en");
                Context = LocaleHelper.setLocale(getActivity(), "en");
                resources = Context.getResources();
            }

            productframe = (FrameLayout) v.findViewById(R.id.productlistdcr);
            inputframe = (FrameLayout) v.findViewById(R.id.inputlistdcr);

            expListView = (ExpandableListView) v.findViewById(R.id.lvExpdocundoc);
            tv_temp = (LinearLayout) v.findViewById(R.id.tvtempundoc);

            et_docpob = (EditText) v.findViewById(R.id.et_doc_pobundoc);
            et_remaks = (EditText) v.findViewById(R.id.et_doc_feedback1undoc);

            et_spindoc = (EditText) v.findViewById(R.id.showundoc);
            et_spinfeed = (EditText) v.findViewById(R.id.showfeedundoc);

            SQLite = new SQLite(getActivity());

            rl_pro = (RelativeLayout) v.findViewById(R.id.ll_productundoc);
            rl_input = (RelativeLayout) v.findViewById(R.id.ll_inundoc);
            iv_arrow = (ImageView) v.findViewById(R.id.unlist_arrow);
            rl_event = (RelativeLayout) v.findViewById(R.id.ll_docevent);


            rl_submit = (RelativeLayout) v.findViewById(R.id.linear_unli_bottomundoc);

            tv_procount = (TextView) v.findViewById(R.id.procountunlist);
            tv_inputcount = (TextView) v.findViewById(R.id.inputcountunlist);
            tv_activitycount = (TextView) v.findViewById(R.id.objcountdcr);

            cardpob = (CardView) v.findViewById(R.id.cardundocpob);
            cardjointwork = (CardView) v.findViewById(R.id.cardundocjw);

            cardproduct = (CardView) v.findViewById(R.id.cardproundoc);
            cardinput = (CardView) v.findViewById(R.id.cardinputundoc);
            cardfeedback = (CardView) v.findViewById(R.id.cardundocfeedback);
            tv_pro = (TextView) v.findViewById(R.id.tv_prounld);
            tv_input = (TextView) v.findViewById(R.id.tv_inputunld);
            cardactivity = (CardView) v.findViewById(R.id.cardtre);

            lladdnewtag_undoc = (LinearLayout) v.findViewById(R.id.addnewtag_undoc);
            dcr_refresh = (ImageView) v.findViewById(R.id.dcr_refresh);

            cardhdq = (CardView) v.findViewById(R.id.cardhq);
            cardevent = (CardView) v.findViewById(R.id.cardeventdoc);
            progressBar = (ProgressBar) v.findViewById(R.id.progress_hq);
            et_spinhq = (EditText) v.findViewById(R.id.showhq);
            undoc_title = (TextView) v.findViewById(R.id.toolbar_titleundoc);
            nwundoc = (TextView) v.findViewById(R.id.new_undocs);
            undoccap = (TextView) v.findViewById(R.id.uncap);
            cap_pob = (TextView) v.findViewById(R.id.cap_pob);
            iv_currentloc = (ImageView) v.findViewById(R.id.iv_currentloc);

            save = (Button) v.findViewById(R.id.submit_dcrundoc);

            card_session = (CardView) v.findViewById(R.id.card_session);
            show_session = (EditText) v.findViewById(R.id.show_session);
            img_spin_session = (ImageView) v.findViewById(R.id.img_spin_session);
            card_unlisted_jntwrk = (CardView) v.findViewById(R.id.card_unlisted_jntwrk);
            et_unlisted_jntwrk = (EditText) v.findViewById(R.id.et_unlisted_jntwrk);

        // With Medlay setup "0", the session and unlisted joint-work cards are shown and prefilled
        // from Dcrdatas, and the session options are parsed. Otherwise both cards are hidden.
        if(Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0"))
        {
            card_session.setVisibility(VISIBLE);
            card_unlisted_jntwrk.setVisibility(VISIBLE);

            if(!Dcrdatas.DCRSession.equals("")) {
                show_session.setText(Dcrdatas.DCRSession);
            }else {
                show_session.setText("");
            }
            if(!Dcrdatas.DCRUnlistJointWrk.equals("")) {
                et_unlisted_jntwrk.setText(Dcrdatas.DCRUnlistJointWrk);
            }else {
                et_unlisted_jntwrk.setText("");
            }

            ParseJsonSession(SessionDataList);
        }
        else
        {
            card_session.setVisibility(GONE);
            card_unlisted_jntwrk.setVisibility(GONE);
        }

        show_session.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowSession();


            }
        });

        // Registered after the prefill above, so that setText does not echo back into Dcrdatas.
        // Later setText calls, such as the missed-call restore, do update it, and they store the
        // display name ("Morning") rather than the code. Single quotes are removed, e.g.
        // "Morning's" is stored as "Mornings".
        show_session.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str2 = show_session.getText().toString().replaceAll("'","");
                Dcrdatas.DCRSession = str2;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // This mirrors edits into Dcrdatas.DCRUnlistJointWrk with single quotes removed. Length is
        // capped at 100 by the filters set below.
        et_unlisted_jntwrk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String str3 = et_unlisted_jntwrk.getText().toString().replaceAll("'","");
                Dcrdatas.DCRUnlistJointWrk = str3;
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });


            cap_pob.setText(Shared_Preference_Common.getuldoc_pob_cap(getActivity()));
            fencingDataClass = new FencingDataClass(getActivity());


            // Filters run in array order. filter_1 can drop an insertion before LengthFilter caps
            // POB at 7 characters, so an 8th character is rejected.
            et_docpob.setFilters(new InputFilter[]{
                    filter_1, new InputFilter.LengthFilter(7)
            });
            // filter_2 plus a 100-character cap for the unlisted joint-work text.
            et_unlisted_jntwrk.setFilters(new InputFilter[]{
                    filter_2, new InputFilter.LengthFilter(100)
            });

            SQLite = new SQLite(getActivity());
            // Precondition: the login table must hold a row whose Log_Values parses to a non-empty
            // CustomerMe list. With no row, VisitDoc is null and Gson returns null for it. Every
            // CustomerMeList.get(0) in this method depends on that first element.
            Cursor c = SQLite.FetchLoginDetails();
            String VisitDoc;
            if (c.moveToFirst()) {

                VisitDoc = c.getString(c.getColumnIndex("Log_Values"));
            } else {
                VisitDoc = null;
            }
            c.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();

            CustomerMeList = gson.fromJson(VisitDoc, type);
            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            lladdnewtag_undoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), AddUnlistedDoctorActivity.class);
                    startActivity(intent);
                }
            });
            iv_currentloc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tooltip is built once, with the coordinates and address held at that
                    // moment. Later taps only toggle it and reuse that text.
                    if (mTooltip == null) {
                        Spanned txt = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.Loc_Lat_Pop + ", Longitude: " + Dcrdatas.Loc_Long_Pop + "<br><br>" + Dcrdatas.Loc_Addr_Pop +
                                "</font><br><br>" + "<font color='grey'>" + "<medium>" + "Dismiss" + "</medium></font>");
                        // instantiate Tooltip.Builder:
                        mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                                .setDismissOnClick(true)
                                .setGravity(Gravity.BOTTOM)
                                .setText
                                        (txt)
                                .show();

                    } else if (mTooltip.isShowing()) {
                        mTooltip.dismiss();
                    } else {
                        mTooltip.show();
                    }
                }
            });
            undoc_title.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
            nwundoc.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
            undoccap.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));


            et_spindoc.setHint(resources.getString(R.string.select) + " "
                    + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            tv_pro.setText(Shared_Preference_Common.getUl_Product_captionFromSP(getActivity()));
            tv_input.setText(Shared_Preference_Common.getUl_Input_captionFromSP(getActivity()));


            // The result of getInstance() is not kept; the values below are read through static
            // getters.
            Dcrdatas.getInstance();
            tadidcall = Dcrdatas.getTagId();
            missedcall = Dcrdatas.getMissed_intent_id();
            Log.d("Valueunlisted", tadidcall + ", " + missedcall);
            // Hides the switcher activity's shared toolbar while this screen, with its own toolbar
            // layout, is shown.
            FragmentSwitcherActivity.toolbar111.setVisibility(GONE);

            // The two intent flags select the screen mode. (missed 6, tag 4) allows picking the
            // doctor and submitting. (4, 4) is read-only and hides submit, arrow, add link and
            // refresh. Any other pair keeps submit but locks the doctor field.
            if (missedcall == 6 && tadidcall == 4) {
                et_spindoc.setEnabled(true);
                rl_submit.setVisibility(VISIBLE);
                iv_arrow.setVisibility(VISIBLE);


                // The add-new link depends on designation. "MR" users need entryFormNeed "0";
                // every other designation needs entryFormMgr "0".
                if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0")
                        && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0")
                        && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else {
                    lladdnewtag_undoc.setVisibility(GONE);
                }
            } else if (missedcall == 4 && tadidcall == 4) {
                et_spindoc.setEnabled(false);
                rl_submit.setVisibility(GONE);
                iv_arrow.setVisibility(GONE);
                lladdnewtag_undoc.setVisibility(GONE);
                dcr_refresh.setVisibility(GONE);
            } else {
                iv_arrow.setVisibility(GONE);
                et_spindoc.setEnabled(false);
                rl_submit.setVisibility(VISIBLE);
                lladdnewtag_undoc.setVisibility(GONE);
                dcr_refresh.setVisibility(GONE);
            }
            // This runs after the mode branch, so Intent_value 1 shows the submit bar even in the
            // (4, 4) read-only mode.
            if (Dcrdatas.Intent_value == 1) {
                rl_submit.setVisibility(VISIBLE);
            }


            // The location icon appears only when unlisted geofencing is "1" and the mode is (tag
            // 4, missed 6). Every other combination hides it.
            if (Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity()).equals("1")) {
                if (tadidcall == 4 && missedcall == 6) {
                    iv_currentloc.setVisibility(VISIBLE);
                } else {
                    iv_currentloc.setVisibility(GONE);
                }

            } else {
                if (tadidcall == 4 && missedcall == 6) {
                    iv_currentloc.setVisibility(GONE);
                } else {
                    iv_currentloc.setVisibility(GONE);
                }
            }

            // Checkout mode (UnlistSrtNd "0") with no unlisted name stored: a new entry (6, 4)
            // starts with DCRCustName cleared.
            if (Shared_Preference_Common.getUnlistSrtNd(getActivity()).equals("0") && Dcrdatas.DCRunlName.equalsIgnoreCase("")) {
                if (missedcall == 6 && tadidcall == 4) {
                    Dcrdatas.DCRCustName = "";
                }
            }
            // In checkout mode the button reads submit / checkout and the same clearing rule is
            // applied. Otherwise it reads submit only.
            if (Shared_Preference_Common.getUnlistSrtNd(getActivity()).equals("0")) {
                save.setText(resources.getString(R.string.submit) + " / " + resources.getString(R.string.checkout));
                if (Dcrdatas.DCRunlName.equalsIgnoreCase("")) {
                    if (missedcall == 6 && tadidcall == 4) {
                        Dcrdatas.DCRCustName = "";
                    }
                }
            } else {
                save.setText(resources.getString(R.string.submit));
            }

            cardactivity.setVisibility(GONE);
            // Opens the warning screen when automatic time or automatic time zone is off. Setup
            // continues below without returning, so the view is still built behind it.
            if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {
                Intent in = new Intent(getActivity(), Mock_locationActivity.class);

                in.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
                startActivity(in);
            }

            // activity_need "1" forces the activity card on and "2" forces it off. Any other value
            // leaves it hidden unless SpActivityNeed is "0", in which case dynamicactivity() runs.
            String actnd = Shared_Preference_Common.getactivity_need(getActivity());
            if (actnd.equalsIgnoreCase("1")) {
                cardactivity.setVisibility(VISIBLE);
            } else if (actnd.equalsIgnoreCase("2")) {
                cardactivity.setVisibility(GONE);
            } else {
                if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                    dynamicactivity();

                }
            }
            // With Medlay setup "0" this decides the add-new link again for every mode, overriding
            // the hide applied above in the read-only and other modes. The rule matches the
            // new-entry branch: entryFormNeed for "MR", entryFormMgr for all other designations.
            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equals("0")) {
                if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0")
                        && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0")
                        && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    lladdnewtag_undoc.setVisibility(VISIBLE);
                }
                else {
                    lladdnewtag_undoc.setVisibility(GONE);
                }
            }
            cardactivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_spindoc.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.sclt_unlist), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), Dynamicunlisteddoctor.class);
                        intent.putExtra("unlistdocid", Dcrdatas.unlistdocid);
                        intent.putExtra("unlistdocname", Dcrdatas.DCRCustName);
                        startActivity(intent);


                    }
                }
            });
            if (missedcall == 4 && tadidcall == 4) {
                et_spindoc.setText(Dcrdatas.doc_missed_name);
                Dcrdatas.unlistdocid = Dcrdatas.missed_custid;
                Dcrdatas.DCRUnListName = Dcrdatas.doc_missed_name;

                if (HomeActivity.missedunldoclist.size()!=0)
                {
                    for (int i = 0; i < HomeActivity.missedunldoclist.size(); i++) {
                        if(HomeActivity.missedunldoclist.get(i).getCall_id().equals(Dcrdatas.missed_custid))
                        {
                            Log.d("missedunldoclistnew",HomeActivity.missedunldoclist.size()+","+HomeActivity.missedunldoclist.get(i).getCall_jsonarray());
                            // The saved call is a JSON array read by position: 0 day report, 1
                            // unlisted-doctor report, 2 samples, 3 gifts, 5 dynamic activity.
                            // Index 4 is never read. A JSONException at any step ends the restore
                            // for this call, and the fields after that point keep their current
                            // values.
                            try {
    // JSON array value parsing
                                String jsonstring = HomeActivity.missedunldoclist.get(i).getCall_jsonarray();
                                JSONArray jarray = new JSONArray(jsonstring);

                                JSONObject jsonobj = jarray.getJSONObject(0);
                                Log.d("Jsonobj", jsonobj.toString());
                                JSONObject Rep = jsonobj.getJSONObject("Activity_Report_APP");
                                String Remark = Rep.getString("Daywise_Remarks");

                                // An empty saved remark falls back to the in-progress Dcrdatas
                                // value. Feedback and POB below follow the same pattern.
                                if (!Remark.equals("")) {
                                    et_remaks.setText(Remark);
                                } else {
                                    et_remaks.setText(Dcrdatas.DCRRemarks);
                                }

                                String strfeed1 = getvalues("report_template_master");
                                if (strfeed1 != null && !strfeed1.isEmpty() && !strfeed1.equals("null")) {
                                    parseJsonDatafeedbackreport(getvalues("report_template_master"));
                                } else {
                                    feedbackreportlist.add("");
                                    feedbackreportlistid.add("");
                                }
    // Daywise Report
                                String str_fed = Rep.getString("rx_t");
                                Log.d("strfeed", str_fed + "vv" + feedbackreportlistid.toString());
                                if (!str_fed.equals("")) {
                                    // Maps the saved feedback id to its display text. With no
                                    // match the field keeps its current text; if ids repeat, the
                                    // last match wins.
                                    for (int j = 0; j < feedbackreportlistid.size(); j++) {
                                        if (feedbackreportlistid.get(j).equals(str_fed)) {
                                            final String SET_FEED_BACK = feedbackreportlist.get(j);
                                            et_spinfeed.setText(SET_FEED_BACK);
                                        }
                                    }
                                } else {
                                    et_spinfeed.setText(Dcrdatas.DCRFeedback);
                                }

    // UnListed Doctor POB
                                JSONObject jsonobj1 = jarray.getJSONObject(1);
                                Log.d("Jsonobj", jsonobj1.toString());
                                JSONObject Rep1 = jsonobj1.getJSONObject("Activity_UnListedDoctor_Report");

                                String docpob = Rep1.getString("UnListed_Doctor_POB");
                                if (!docpob.equals("")) {
                                    et_docpob.setText(docpob);
                                } else {
                                    et_docpob.setText(Dcrdatas.DCRPOB);
                                }

    // MEDLAY SETUP Session && UnListedDoctorJointWork
                                if(Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0"))
                                {
                                    // A session code of "M" or "E" in the saved report selects
                                    // Morning or Evening.
                                    String sesscode = Rep1.getString("session");
                                    if(sesscode.equalsIgnoreCase("M"))
                                    {
                                        selectedSession ="M" ;
                                        show_session.setText("Morning");
                                    }
                                    else if(sesscode.equalsIgnoreCase("E"))
                                    {
                                        selectedSession="E";
                                        show_session.setText("Evening");
                                    }
                                    else
                                    {
                                    if(Dcrdatas.DCRSession.equalsIgnoreCase(""))
                                    {
                                        if(Dcrdatas.DCRSession.equalsIgnoreCase("M"))
                                        {
                                            selectedSession="M";
                                            show_session.setText("Morning");
                                        }
                                        else if(Dcrdatas.DCRSession.equalsIgnoreCase("E"))
                                        {
                                            selectedSession="E";
                                            show_session.setText("Evening");
                                        }
                                    }
                                    }
                                    // The report's joint-work text replaces the field and, through
                                    // its watcher, Dcrdatas.DCRUnlistJointWrk.
                                    et_unlisted_jntwrk.setText(Rep1.getString("unlst_jointwork"));
                                }

    // Jointwork
                                String strJointworkname = Rep1.getString("Worked_With");
                                Log.d("jointwork1",strJointworkname);
                                if (!strJointworkname.equals("")) {
                                    try {
                                        String strjo;

                                        strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                                        if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                                            parseJsonDatajointworknew(strjo);
                                        } else {
                                            // Without the salesforce master, the only candidate is
                                            // an unselected "independent" entry for the signed-in
                                            // SF code, so only that code can be matched.
                                            Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                                                    getResources().getString(R.string.independent), false);
                                            listItemjwnew.add(ob1);
                                        }
                                        Log.d("jointwork111",strJointworkname);
                                        String new1 = strJointworkname.replace("$$", ",");
                                        Log.d("NEW STRING", new1);
                                        splittedcode = new1.split(",");
                                        arr1.clear();
                                        for (String jcode : splittedcode) {
                                            arr1.add(jcode);
                                            Log.d("jointworkcode", jcode + "\n" + arr1.size());
                                        }
                                        Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                        Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));

    //jointwork doc - 2
                                        if (arr1.size() > 0) {
                                            arr2.clear();
                                            String codesplit = "";
                                            for (int ii = 0; ii < listItemjwnew.size(); ii++) {
                                                for (int jj = 0; jj < arr1.size(); jj++) {
                                                    Log.d("listItemjwnew", listItemjwnew.get(ii).getJointworkname() + "  " + listItemjwnew.get(ii).getJointworkid() + "  " + listItemjwnew.size());

                                                    if (listItemjwnew.get(ii).getJointworkid().equals(arr1.get(jj))) {
                                                        // Duplicate guard on the ids already added. Commas
                                                        // on both sides make it match whole ids only. With
                                                        // codesplit "12,34,", the probe ",34," is found in
                                                        // ",12,34," and skipped. A probe ",2," is not found,
                                                        // so an id that is only part of another id still
                                                        // gets added.
                                                        if (("," + codesplit).indexOf("," + listItemjwnew.get(ii).getJointworkid() + ",") < 0) {
                                                            Log.d("workcode111", listItemjwnew.get(ii).getJointworkid() + " " + arr1.get(jj));
                                                            String newname = listItemjwnew.get(ii).getJointworkname();
                                                            arr2.add(newname);

                                                            final Myjointworkclass ob1 = new Myjointworkclass(arr1.get(jj),
                                                                    newname, true
                                                            );

                                                            TodayCallListDetails.listItemdoc11.add(ob1);
                                                            codesplit += (listItemjwnew.get(ii).getJointworkid() + ",");
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                        for (int i111 = 0; i111 < TodayCallListDetails.listItemdoc11.size(); i111++) {

                                            Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(i111).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(i111).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());

                                        }
                                        HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);

                                    } catch (Exception ex) {
                                        Toast.makeText(getActivity(), "Something went wrong new jw  " + ex.getMessage(), Toast.LENGTH_SHORT).show();
                                        Log.d("Item Detailsinput1", ex.getMessage());
                                    }
                                }
    // Product
                                JSONObject jsonobj2 = jarray.getJSONObject(2);
                                Log.d("Jsonobj2", jsonobj2.toString());
                                JSONArray Productlist = jsonobj2.getJSONArray("Activity_Unlistedsample_Report");
                                // This count is the raw array length. It includes empty objects
                                // and "-1" rows, which are skipped below. The count refresh at the
                                // end of onCreateView overwrites it with the pList size unless the
                                // product screen already holds its own selection count.
                                String procount = String.valueOf(Productlist.length());
                                tv_procount.setText(procount);

    //Productlist
                                pList.clear();
                                for (int k = 0; k < Productlist.length(); k++)
                                {
                                    JSONObject samplelist = Productlist.getJSONObject(k);
                                    if (samplelist.length() > 0) {
                                        String pname = samplelist.getString("product_Name");
                                        String pcode = samplelist.getString("product_code");
                                        String pr = samplelist.getString("Product_Rx_Qty");
                                        String ps = samplelist.getString("Product_Sample_Qty");
                                        // A product code of "-1" marks a row that is left out of
                                        // pList.
                                        if (!pcode.equals("-1")) {
                                            DCR_ProductListModel pp = new DCR_ProductListModel();
                                            pp.setProductid(pcode);
                                            pp.setProductname(pname);
                                            pp.setProductsamle(ps);
                                            pp.setProductrxqty(pr);
                                            pp.setChecked(true);

                                            pList.add(pp);
                                        }
                                    }
                                }

                                TodayCallListDetails.arrprocount.clear();
                                TodayCallListDetails.arrprocount.addAll(pList);

    //Input
                                JSONObject jsonobj3 = jarray.getJSONObject(3);
                                Log.d("Jsonobj3", jsonobj3.toString());
                                JSONArray inputlist = jsonobj3.getJSONArray("activity_unlistedGift_Report");
                                String incount = String.valueOf(inputlist.length());
                                tv_inputcount.setText(incount);
                                Log.d("incount", incount);


    //Inputproduct
                                iList.clear();
                                for (int k = 0; k < inputlist.length(); k++) {
                                    JSONObject samplelist = inputlist.getJSONObject(k);
                                    if (samplelist.length() > 0)
                                    {
                                        String iname = samplelist.getString("Gift_Name");
                                        String icode = samplelist.getString("Gift_Code");
                                        String ir = samplelist.getString("Gift_Qty");
                                        // A gift code of "-1" marks a row that is left out of
                                        // iList.
                                        if(!icode.equals("-1")) {
                                            DCR_InputModel ii = new DCR_InputModel();
                                            ii.setChecked(true);
                                            ii.setinputid(icode);
                                            ii.setinputname(iname);
                                            ii.setinputrxqty(ir);
                                            ii.setMainInput(ir);

                                            iList.add(ii);
                                        }
                                    }
                                }
                                TodayCallListDetails.arrinputcount.clear();
                                TodayCallListDetails.arrinputcount.addAll(iList);

    //Activity
                                if(jarray.toString().contains("Dynamic_Activity_App")) {
                                    JSONObject jsonobj5 = jarray.getJSONObject(5);
                                    JSONArray Prolist = jsonobj5.getJSONArray("Dynamic_Activity_App");
                                    JSONObject samplelist = Prolist.getJSONObject(0);
                                    // A "~" is appended to the single activity object before it is
                                    // stored under "jsondatakey" in the "mypref" preferences.
                                    // commit() writes synchronously, so the value is stored before
                                    // actcount("3") runs.
                                    String strjsonobj = samplelist.toString() + "~";

                                    SharedPreferences mypref = getActivity().getSharedPreferences("mypref", 0);
                                    SharedPreferences.Editor editor = mypref.edit();

                                    editor.putString("jsondatakey", strjsonobj);
                                    editor.commit();
                                    actcount("3");

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                // Outside missed-call mode, the visit is restored from the in-progress Dcrdatas
                // fields instead of the saved JSON.
                if (!Dcrdatas.DCRJointworkid.equals("")) {
                        String strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                        if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                            parseJsonDatajointworknew(strjo);
                        } else {
                            Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                                    getResources().getString(R.string.independent), false);
                            listItemjwnew.add(ob1);
                        }
                        String old = Dcrdatas.DCRJointworkid;
                        String new1 = old.replace("$$", ",");
                        Log.d("NEW STRING", new1);

                        String oldname = Dcrdatas.DCRJointworkname;
                        splittedcode = new1.split(",");
                        splittedname = oldname.split(",");

                        // Cleared before rebuilding so repeated view creation does not add
                        // duplicates. HomeActivity.listItemcall is then replaced with the rebuilt
                        // list.
                        TodayCallListDetails.listItemdoc11.clear();
                        String codesplit = "";

                        for (int i = 0; i < splittedcode.length; i++) {
                            final String singlecode = splittedcode[i];
                            Log.d("Myjointworkclassnew", singlecode + "  ");

                            for (int ii = 0; ii < listItemjwnew.size(); ii++) {
                                if (splittedcode[i].equals(listItemjwnew.get(ii).getJointworkid())) {
                                    if (("," + codesplit).indexOf("," + splittedcode[i] + ",") < 0) {

                                        String newname = listItemjwnew.get(ii).getJointworkname();
                                        Log.d("Myjointworkclass_id", singlecode + "  " + newname);
                                        final Myjointworkclass ob1 = new Myjointworkclass(singlecode,
                                                newname,
                                                true
                                        );
                                        TodayCallListDetails.listItemdoc11.add(ob1);
                                        codesplit += (splittedcode[i] + ",");
                                    }
                                }
                            }
                        }
                        HomeActivity.listItemcall.clear();
                        HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                }
                if (Dcrdatas.DCRProductcode != null && !Dcrdatas.DCRProductcode.isEmpty() && !Dcrdatas.DCRProductcode.equals("null")) {
                    if (Dcrdatas.DCRProductname != null && !Dcrdatas.DCRProductname.isEmpty() && !Dcrdatas.DCRProductname.equals("null")) {
                        // A value of "~#" alone means no products were chosen. The rebuild is
                        // skipped, and pList and arrprocount keep their contents.
                        if (!Dcrdatas.DCRProductcode.equals("~#") && !Dcrdatas.DCRProductname.equals("~#")) {
                            String olds = Dcrdatas.DCRProductcode;
                            String newsplit = olds.replace("~", "$");
                            // DCRProductcode holds entries separated by "#", and the fields inside
                            // an entry are separated by "~". Each "~" becomes "$" so the entry can
                            // be split on the regex "[$]"; the brackets are needed because a bare
                            // "$" is the end-of-input anchor. Example: "P1~2~3#P2~0~1#" becomes
                            // "P1$2$3#P2$0$1#", which splits into "P1$2$3" and "P2$0$1".
                            String[] productcodes = newsplit.split("#");
//==============================================================================================
                            String order = Dcrdatas.DCRProductname;
                            String neworder = order.replace("~", "$");
                            String[] productnames = neworder.split("#");

                            pList.clear();

                            // Entries are matched by position. productnames must have at least as
                            // many entries as productcodes. Each code entry must split into three
                            // fields: id, sample quantity, Rx quantity. String.split drops
                            // trailing empty strings, so an entry whose last field is empty yields
                            // fewer than three.
                            for (int i = 0; i < productcodes.length; i++) {
//Bifurcate sample and code

                                final String subcode = productcodes[i];
                                String[] bi_data = subcode.split("[$]");

                                final String subname = productnames[i];
                                String[] bi_name = subname.split("[$]");

                                Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());

                                DCR_ProductListModel pp = new DCR_ProductListModel();
                                pp.setProductid(bi_data[0]);
                                pp.setProductname(bi_name[0]);
                                pp.setChecked(true);
                                if (bi_data[1] != null && !bi_data[1].isEmpty() && !bi_data[1].equals("null")) {
                                    pp.setProductsamle(bi_data[1]);
                                }
                                if (bi_data[2] != null && !bi_data[2].isEmpty() && !bi_data[2].equals("null")) {
                                    pp.setProductrxqty(bi_data[2]);
                                }

                                pList.add(pp);

                            }

                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);
                            for (int jj = 0; jj < pList.size(); jj++) {
                                Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(jj).getProductname() + "  " +
                                        pList.get(jj).getProductid()+ "  " +pList.get(jj).getProductrxqty()+"  " + pList.get(jj).getProductsamle());

                            }
                        }
                    }
                }

                Log.d("DCRInputcode", Dcrdatas.DCRInputcode);
                if (Dcrdatas.DCRInputcode != null && !Dcrdatas.DCRInputcode.isEmpty() && !Dcrdatas.DCRInputcode.equals("null")) {
                    if (Dcrdatas.DCRInputname != null && !Dcrdatas.DCRInputname.isEmpty() && !Dcrdatas.DCRInputname.equals("null")) {
                        if (!Dcrdatas.DCRInputcode.equals("~#") && !Dcrdatas.DCRInputcode.equals("~#")) {
                            String olds = Dcrdatas.DCRInputcode;
                            String newsplit = olds.replace("~", "$");
                            String[] inputcodes = newsplit.split("#");
//==============================================================================================
                            String order = Dcrdatas.DCRInputname;
                            String neworder = order.replace("~", "$");
                            String[] inputnames = neworder.split("#");

                            iList.clear();

                            for (int i = 0; i < inputcodes.length; i++)
                            {
//Bifurcate sample and code

                                final String subcode = inputcodes[i];
                                String[] bi_data = subcode.split("[$]");

                                final String subname = inputnames[i];
                                String[] bi_name = subname.split("[$]");

                                Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());

                                final DCR_InputModel pp = new DCR_InputModel();
                                // Each input entry has an id and an optional quantity. With only
                                // an id, MainInput is "0" and the Rx quantity stays unset. With a
                                // quantity, that value is used both as Rx quantity and as
                                // MainInput. Example: "G1~5" gives id "G1" and quantity "5"; "G1"
                                // alone gives MainInput "0".
                                if(bi_data.length==1) {
                                    Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());
                                    if (bi_data[0] != null && !bi_data[0].isEmpty() && !bi_data[0].equals("null")) {
                                        pp.setinputid(bi_data[0]);
                                    }
                                    if (bi_name[0] != null && !bi_name[0].isEmpty() && !bi_name[0].equals("null")) {
                                        pp.setinputname(bi_name[0]);
                                    }

                                    pp.setMainInput("0");
                                    pp.setChecked(true);
                                }
                                else {
                                    Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + bi_data[0].toString());
                                    Log.d("Item Detailsinput2new","parseJsonDatatodaycallsdoc123: " + bi_data[1].toString()+" 111111111");

                                    if (bi_data[0] != null && !bi_data[0].isEmpty() && !bi_data[0].equals("null")) {
                                        pp.setinputid(bi_data[0]);
                                    }
                                    if (bi_name[0] != null && !bi_name[0].isEmpty() && !bi_name[0].equals("null")) {
                                        pp.setinputname(bi_name[0]);
                                    }

                                    pp.setChecked(true);
                                    if (bi_data[1] != null && !bi_data[1].isEmpty() && !bi_data[1].equals("null")) {
                                        pp.setinputrxqty(bi_data[1]);
                                    }

                                    pp.setMainInput(bi_data[1]);
                                }
                                iList.add(pp);
                            }

                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);
                            for (int jj = 0; jj < iList.size(); jj++) {
                                Log.d("TEst Details12", "parseJsonDatatodaycallsdoc: " + iList.get(jj).getinputid() + "  " +
                                        iList.get(jj).getinputname()+ "  " +iList.get(jj).getinputrxqty()+"  " + iList.get(jj).getinputsamle());

                            }


                        }
                    }
                }

//update today calls activity
                if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                    // Today-call activity details are restored only when the activity feature is
                    // on (SpActivityNeed "0") and both transaction ids are present.
                    if (!Dcrdatas.DCRTransid.equals("") && !Dcrdatas.DCRTransids.equals("")) {
                        todaycallactivitydetails(Dcrdatas.DCRTransid, Dcrdatas.DCRTransids);
                    }
                }


                // A stored transaction detail code becomes the stock id.
                if (!Dcrdatas.trandetailcode.equalsIgnoreCase("")) {
                    Dcrdatas.stockid = Dcrdatas.trandetailcode;
                }

                // The gate is DCRCustName but the text shown is DCRUnListName.
                if (!Dcrdatas.DCRCustName.equals("")) {
                    et_spindoc.setText(Dcrdatas.DCRUnListName);
                } else {
                    et_spindoc.setText("");
                }

                if (!Dcrdatas.DCRPOB.equals("")) {
                    et_docpob.setText(Dcrdatas.DCRPOB);
                } else {
                    et_docpob.setText("");
                }

                if (!Dcrdatas.DCRFeedback.equals("")) {
                    et_spinfeed.setText(Dcrdatas.DCRFeedback);
                } else {
                    et_spinfeed.setText("");
                }

                if (!Dcrdatas.DCRRemarks.equals("")) {
                    et_remaks.setText(Dcrdatas.DCRRemarks);
                } else {
                    et_remaks.setText("");
                }
            }


            // For POB, joint work, product, input and feedback, a value of "1" hides the card. The
            // event card below is the reverse and is shown only on "0".
            if (Shared_Preference_Common.getUl_Pob_NeedFromSP(getActivity()).equals("1")) {
                cardpob.setVisibility(GONE);
            } else {
                cardpob.setVisibility(VISIBLE);
            }

            if (Shared_Preference_Common.getUl_jointwork_NeedFromSP(getActivity()).equals("1")) {
                cardjointwork.setVisibility(GONE);
            } else {
                cardjointwork.setVisibility(VISIBLE);
            }

            if (Shared_Preference_Common.getNPNeedFromSP(getActivity()).equals("1")) {
                cardproduct.setVisibility(GONE);
            } else {
                cardproduct.setVisibility(VISIBLE);
            }
            if (Shared_Preference_Common.getNINeedFromSP(getActivity()).equals("1")) {
                cardinput.setVisibility(GONE);
            } else {
                cardinput.setVisibility(VISIBLE);
            }
            if (Shared_Preference_Common.getNFNeedFromSP(getActivity()).equals("1")) {
                cardfeedback.setVisibility(GONE);
            } else {
                cardfeedback.setVisibility(VISIBLE);
            }
            if (Shared_Preference_Common.getneneed(getActivity()).equals("0")) {
                cardevent.setVisibility(VISIBLE);
            } else {
                cardevent.setVisibility(GONE);
            }


            // A master that is missing, empty or the text "null" gets a single empty placeholder
            // entry, so the lists are never empty.
            String strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {
                parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
            } else {
                clustcode.add("");
                towncode.add("");
            }


            strhdq = getvalues("headquaters_master");
            if (strhdq != null && !strhdq.isEmpty() && !strhdq.equals("null")) {
                Log.d("hospital_master", getvalues("headquaters_master"));
                parseJsonData_hq(strhdq);

            } else {

                hq_list1.add("");

            }


            // Tag 4 loads the unlisted doctors for the signed-in SF code. Other modes load them
            // for Dcrdatas.DCRSFMR.
            if (tadidcall == 4) {
                strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                Log.v("iopiopppp22", strdoc + "ggg");

            } else {
                strdoc = fencingDataClass.unlistedDoctor_master_and_fencing(Dcrdatas.DCRSFMR);
                Log.v("iopiopppp222", strdoc + "ggg");

            }
            Log.v("iopiopppp2", strdoc + "ggg");

            String strdoctor = strdoc;
            if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {
                parseJsonData(strdoctor);
            } else {
                uldoc_list.add("");
                uldoc_listid.add("");
            }
            String strfeed = getvalues("report_template_master");
            if (strfeed != null && !strfeed.isEmpty() && !strfeed.equals("null")) {
                parseJsonDatafeedbackreport(getvalues("report_template_master"));
            } else {
                feedbackreportlist.add("");
                feedbackreportlistid.add("");
            }
            String strnew_temp = getvalues("nonreport_template_master");
            if (strnew_temp != null && !strnew_temp.isEmpty() && !strnew_temp.equals("null")) {
                parseJsonDatafeedbacktemp(strnew_temp);
            } else {
                feedbacktemplist.add("");
            }

            Log.d("JWJW", Shared_Preference_Common.getjointwork_selected(getActivity()));

        // A saved joint-work selection is rebuilt only in new-entry mode (tag 4, missed 6). The
        // codes use the same "$$" separator.
        if (!Shared_Preference_Common.getjointwork_selected(getActivity()).equals("")) {
            if (tadidcall == 4 && missedcall == 6) {
                try {
                    String strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                    if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                        parseJsonDatajointworknew(strjo);
                    } else {
                        Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                                getResources().getString(R.string.independent), false);
                        listItemjwnew.add(ob1);
                    }
                    String strjoi = Shared_Preference_Common.getjointwork_selected(getActivity());
                    String old = strjoi;
                    String new_jointwrk = old.replace("$$", ",");
                    Log.d("NEW STRING", new_jointwrk);
                    String oldname = Dcrdatas.DCRJointworkname;
                    // Whitespace around the whole string is trimmed before splitting, so a leading
                    // or trailing blank does not become part of the first or last code.
                    splittedcode = new_jointwrk.trim().split(",");
                    splittedname = oldname.trim().split(",");
                    // Cleared first so repeated view creation does not accumulate entries.
                    TodayCallListDetails.listItemdoc11.clear();

                    String codesplit = "";

                    for (int i = 0; i < splittedcode.length; i++) {
                        final String singlecode = splittedcode[i];
                        Log.d("Myjointworkclassnew", singlecode + "  ");

                        for (int ii = 0; ii < listItemjwnew.size(); ii++) {
                            if (splittedcode[i].equals(listItemjwnew.get(ii).getJointworkid())) {
                                if (("," + codesplit).indexOf("," + splittedcode[i] + ",") < 0) {

                                    String newname = listItemjwnew.get(ii).getJointworkname();
                                    Log.d("Myjointworkclass_id", singlecode + "  " + newname);
                                    final Myjointworkclass ob1 = new Myjointworkclass(singlecode,
                                            newname,
                                            true
                                    );
                                    TodayCallListDetails.listItemdoc11.add(ob1);
                                    codesplit += (splittedcode[i] + ",");
                                }
                            }
                        }
                    }
                    HomeActivity.listItemcall.clear();
                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                    Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "-2");

                } catch (Exception ex) {
                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
                    Log.d("Item Detailsinput123456", ex.getMessage());
                }
            }
        }

            // This master feeds the expandable joint-work selector. When it is missing or the text
            // "null", the selector gets one group holding a single unselected "independent" item
            // for the signed-in SF code.
            String strjo;
            strjo = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));

            if (strjo != null && !strjo.isEmpty() && !strjo.equals("null")) {
                parseJsonDatajointwork(strjo);
            } else {
                Myjointworkclass ob1 = new Myjointworkclass(CustomerMeList.get(0).getSFCode(),
                        getResources().getString(R.string.independent), false);
                listItem.add(ob1);
                createGroupList();
                createCollection(listItem);
            }

            // Maps the stored feedback id to its display text; if ids repeat, the last match wins.
            // This runs only when DCRrx is non-empty and not the text "null".
            if (Dcrdatas.DCRrx != null && !Dcrdatas.DCRrx.isEmpty() && !Dcrdatas.DCRrx.equals("null")) {
                for (int i = 0; i < feedbackreportlistid.size(); i++) {
                    if (Dcrdatas.DCRrx.equals(feedbackreportlistid.get(i))) {
                        Dcrdatas.DCRFeedback = feedbackreportlist.get(i);
                        Log.d("DCRrx111", Dcrdatas.DCRFeedback + "  " + feedbackreportlistid.get(i));
                    }
                }
                Log.d("DCRrx22", Dcrdatas.DCRFeedback);
                et_spinfeed.setText(Dcrdatas.DCRFeedback);
            }
            tv_temp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Lists the non-report templates; the chosen one replaces the remarks text. An
                    // empty master shows one blank option.
                    final CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                    builder1.setTitle(resources.getString(R.string.sclt_option));


                    builder1.setItems(temp, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String SET_FEED_BACK = temp[which].toString();
                            et_remaks.setText(SET_FEED_BACK);
                        }
                    });
                    builder1.create().show();

                }
            });

            save.setEnabled(true);
            // Checks run in order and stop at the first failure:
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
    //validate the entries, then submit
                    if (et_spindoc.getText().toString().equals(""))
                    {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity())+ " " + resources.getString(R.string.name1),
                                Toast.LENGTH_SHORT).show();
                    }
                    else if(Shared_Preference_Common.getUl_Pob_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && et_docpob.getText().toString().equals(""))
                    {
                        Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();
                    }
                    else if (Shared_Preference_Common.getUl_jointwork_NeedFromSP(getActivity()).equals("0")
                            && Shared_Preference_Common.getUl_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && i_count_undoc == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();
                    }
                    else if (Shared_Preference_Common.getUlDrEvent_Md(getActivity()).equals("0")
                            && EventCaptureActivity.imglist.size() == 0 && tadidcall == 4) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " " + resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    }
                    else if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                        if (Dcrdatas.Intent_value == 1) {
                            Dcrdatas.miss_dcr_back = 0;
                            back();
                        } else {
                            Dcrdatas.miss_dcr_back = 0;
                            submit();
                        }
                    }
                    else if (isFineLocationPermissionGranted()) {
                        location();
                    }
                    else {
                        showAlertlocation(resources.getString(R.string.alert), resources.getString(R.string.permission_notgiven));
                    }
                }
            });


            FragmentActivity faActivity = getActivity();
            expListAdapter = new ExpandableListAdapterundoc(faActivity, listHeaderParent, mapStandardsAndGroups, expListView,
            new OnClassItemunlistdocCheckListener() {

            @Override
            public void classGropItemundoc_addClass(String groupType,
            Myjointworkclass grocery) {
                Log.d("TYPE", groupType);

            // Picking "independent" is exclusive. Every item is deselected, this one alone is
            // selected, the shared selection list is reset to it, and the count is set to 1.
            if (grocery.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))) {
                for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                    ArrayList<Myjointworkclass> value = entry.getValue();
                    for (Myjointworkclass c : value) {
                        c.setSelected(false);

                    }
                }
                grocery.setSelected(true);
                HomeActivity.listjointworkSELECTED_undoc.clear();
                HomeActivity.listjointworkSELECTED_undoc.add(grocery);
                expListAdapter.notifyDataSetChanged();
                i_count_undoc = 1;
            }else {
                // Any other pick clears the selected flag on "independent" items. Only picks under
                // the group titled with the localized joint-work caption are added and counted.
                for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                    ArrayList<Myjointworkclass> value = entry.getValue();
                    for (Myjointworkclass c : value) {
                        if (c.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))) {
                            c.setSelected(false);
                        }
                    }
                }
                if (groupType.equals(resources.getString(R.string.joint_wrk))) {
                    if (grocery != null) {
                        HomeActivity.listjointworkSELECTED_undoc.add(grocery);
                        i_count_undoc++;
                    }
                }
                expListAdapter.notifyDataSetChanged();
                        }
                    }

            @Override
            public void classGropItemundoc_removeClass(String removeType,
            Myjointworkclass grocery) {
                // Removing a pick takes it out of the shared selection list and decrements the
                // static count that the submit check reads.
                if (grocery != null) {
                    HomeActivity.listjointworkSELECTED_undoc.remove(grocery);
                    i_count_undoc--;
                }
                }
            });

            expListView.setAdapter(expListAdapter);

            int listcount = this.expListView.getCount();
            Log.d("LENGTH", listcount + "");
            int childcount = this.expListView.getChildCount();
            Log.d("LENGTHChild", childcount + "");


            expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                    // The height is adjusted before the default handling. Returning false lets the
                    // list still expand or collapse the group.
                    setExpandableListViewHeight(parent, groupPosition);
                    return false;
                }
            });

            // all click event

            et_spinhq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showalerthq();
                }
            });

            // In checkout mode, a stored check-in doctor name fixes the doctor: the field is
            // filled and disabled.
            if (Shared_Preference_Common.getUnlistSrtNd(getActivity()).equals("0")) {
                if (!Shared_Preference_Common.getCheckindcr_docname(getActivity()).equals("")) {
                    et_spindoc.setEnabled(false);
                    et_spindoc.setText(Shared_Preference_Common.getCheckindcr_docname(getActivity()));
                }
            }

            et_spindoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is disabled on tap, before the picker opens, so further taps do
                    // not open more pickers while this one is up.
                    et_spindoc.setEnabled(false);
                    showalertdoc();
                }
            });

            et_docpob.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // POB is stored as typed. Unlike remarks, single quotes are not stripped here;
                    // only the input filters and the 7-character cap apply.
                    Dcrdatas.DCRPOB = et_docpob.getText().toString();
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
                    // Remarks are stored with single quotes removed.
                    String valued = et_remaks.getText().toString();
                    String repced = valued.replaceAll("'", "");
                    Dcrdatas.DCRRemarks = repced;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            et_spinfeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showalertfeed();
                }
            });


            dcr_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Locationstatus("0");
                }
            });
            // Both branches hide the keyboard and replace DCRMain_Frame with the product list. A
            // doctor must be selected first.
            rl_pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (et_spindoc.getText().toString().equals("")) {

                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + resources.getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else if (missedcall == 4) {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();
                    } else {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_ProductListFragment()).commit();

                    }
                }
            });
            rl_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (et_spindoc.getText().toString().equals("")) {

                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + resources.getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else if (missedcall == 4) {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();
                    } else {

                        Dcrdatas.hideKeyboard(getActivity());
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DCR_InputListFragment()).commit();


                    }
                }
            });
            rl_event.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_spindoc.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select) + " "
                                + Shared_Preference_Common.getNLCapFromSP(getActivity()) + " " + resources.getString(R.string.name1), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent  intent = new Intent(getActivity(), EventCaptureActivity.class);
                        intent.putExtra("selectname", et_spindoc.getText().toString());
                        intent.putExtra("selectcaption", Shared_Preference_Common.getNLCapFromSP(getActivity()));
                        startActivity(intent);
                    }
                }
            });
            // The product count prefers the product screen's own count once it has a selection,
            // then the restored pList size, else "0".
            if (DCR_ProductListFragment.Commmonlistproductdoc_count.size() != 0) {
                tv_procount.setText(String.valueOf(DCR_ProductListFragment.count));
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
            //Unlistdoc
            if (!Dcrdatas.DCRCustName.equals("")) {
                for (int jj = 0; jj < uldoc_listnew.size(); jj++) {
                    JSONObject parsed = uldoc_listnew.get(jj);
                    try {
                        if (Dcrdatas.unlistdocid.equalsIgnoreCase(parsed.getString("id"))) {
                            Dcrdatas.DCRCustName = parsed.getString("name");
                            Dcrdatas.town_code = parsed.getString("town_code");
                            Dcrdatas.town_name = parsed.getString("town_name");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        Declaration_View(v);
        actcount("2");
//If missed_call get docspspcode
        if (missedcall == 4) {
            Dcrdatas.str_doc_specialityCode = GetDocSpcsCode(Dcrdatas.missed_custid);
        }
        return v;
    }

    /**
     * Null input passes unchanged. The whole src is tested against blockCharacterSet_1, not the
     * start..end slice. On a hit the insertion is replaced by nothing; returning null keeps it as
     * typed.
     */
    private InputFilter filter_1 = (src, start, end, dest, dstart, dend) -> {
        if (src == null) {
            return null;
        }
        if (blockCharacterSet_1.contains(("" + src))) {
            return "";
        }
        return null;
    };


    /**
     * Same rule as filter_1, using blockCharacterSet_2, for the joint-work text.
     */
    private InputFilter filter_2 = (src, start, end, dest, dstart, dend) -> {
        if (src == null) {
            return null;
        }
        if (blockCharacterSet_2.contains(("" + src))) {
            return "";

        }
        return null;
    };

}
