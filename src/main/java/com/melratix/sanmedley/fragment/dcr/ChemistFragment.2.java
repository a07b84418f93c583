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
import androidx.fragment.app.FragmentManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity.Dynamicchemistscrn;
import com.melratix.sanmedley.Fragment_Activity.RCPA_New.Rcpa_new;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddChemistActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.ExpandableListAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.OnClassGroupItemCheckListener;
import com.melratix.sanmedley.model.RcpaClassNew;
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

// DCR chemist call screen: view setup, restoring a saved or missed call, and the click handlers.
public class ChemistFragment extends Fragment implements View.OnClickListener{

    Context Context;
    ImageView dcr_refresh;
    TextView toolbarcap, chmcap, cap_pob;
    TextView newcap;
    RelativeLayout relativeparent, rl_pro, rl_input, rl_event, rl_submit;
    TextView tv_proname, tv_rcpacount, tv_input, tv_procount, tv_inputcount, tv_activitycount;
    EditText et_spinhq, et_spinche, et_cluster, et_spinfeed, et_chemistpob, et_remaks, show_session, et_unlisted_jntwrk;
    LinearLayout temp_che, ll_tool;
    LinearLayout lladdnewtag_che;
    ProgressBar progressBar, progress_load_cluster;
    FrameLayout productframe, inputframe;
    CardView cardpob, cardinput, cardproduct, cardrcpa, cardevent, cardjointwork, cardfeedback, cardhdq, cardremarks, cardtre, card_cluster, card_session, card_unlisted_jntwrk;
    RelativeLayout r1_rcpa;
    SQLite SQLite;
    Button btn_chemist;
    ImageView iv_back, iv_arrow, iv_currentloc, img_spin_session;

    Resources resources;

    FencingDataClass fencingDataClass;
    Tooltip mTooltip;

    /**
     * Chemists loaded by chemistlist(). The name binding below reads their "id", "name",
     * "town_code" and "town_name" keys.
     */
    ArrayList<JSONObject> chemistlistnew = new ArrayList<JSONObject>();
    ArrayList<String> feedbackreportlist = new ArrayList<String>();
    ArrayList<String> feedbackreportlistid = new ArrayList<String>();
    ArrayList<String> feedbacktemplist = new ArrayList<String>();
    ArrayList<String> hq_list1 = new ArrayList<String>();
    ArrayList<String> clustcode = new ArrayList<String>();
    ArrayList<String> towncode = new ArrayList<String>();
    /**
     * Static count of selected joint-work items, shared by every instance of this screen. The
     * submit and back checks treat 0 as nothing selected, so it must rise and fall together with
     * HomeActivity.listjointworkSELECTED.
     */
    public static int i_count_che;

    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<Myjointworkclass>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<Myjointworkclass>();
    ExpandableListAdapter expListAdapter;
    ExpandableListView expListView;

    ArrayList<String> listHeaderParent = new ArrayList<>();
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;
    String[] splittedcode;
    String[] splittedname;
    Dcrdatas dcrdatas = Dcrdatas.getInstance();

    ArrayList<String> arr1 = new ArrayList<>();
    ArrayList<String> arr2 = new ArrayList<>();

    ArrayList<DCR_ProductListModel> pList = new ArrayList<>();
    ArrayList<DCR_InputModel> iList = new ArrayList<>();

    String strchemist = "";
    String strhdq = "";

    int tadidcall, missedcall;
    String curval = null;

    /**
     * Static, so the flag outlives this fragment being replaced. The back and submit handlers
     * reset it to false.
     */
    public static boolean backFromRcpa = false;

    /**
     * Static RCPA rows for this chemist call. Rows built in this class are one per competitor, and
     * the RCPA counter shows the list size.
     */
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();

    List<CustomerMe> CustomerMeList;

    ArrayList<String> cluster_list = new ArrayList<>();
    ArrayList<String> cluster_listid = new ArrayList<>();
    String selectedSession = "";

    //Session Data
    String SessionDataList = "[{\"id\": \"1\",\"name\":\"Morning\",\"code\":\"M\"},{\"id\": \"2\",\"name\":\"Evening\",\"code\":\"E\"}]";

    // Drops typed characters that appear in the blocked character sets
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        // Only the inserted text is tested, as one string. A single typed character found in the
        // set is dropped by returning "", and null keeps the input. A pasted run of several
        // characters is dropped only if that exact run occurs in the set.
        if (source != null && blockCharacterSet_1.contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };

    private InputFilter filter_2 = (source, start, end, dest, dstart, dend) -> {
        if (source != null && blockCharacterSet_2.contains("" + String.valueOf(source))) {
            return "";
        }
        return null;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chemistscreen, container, false);
        // The window pans instead of resizing when the keyboard opens, so the layout keeps its
        // size while the focused field stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The language code comes from the "Preference" file, and English is used when it is
        // unset. All texts fetched through resources follow that locale.
        SharedPreferences shared = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String lang = (shared.getString("language_string", ""));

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

        SQLite = new SQLite(getActivity());
        fencingDataClass = new FencingDataClass(getActivity());
        ll_tool=view.findViewById(R.id.toolbarheadchemist);
        btn_chemist = (Button) view.findViewById(R.id.chemist_submit);
        tadidcall = Dcrdatas.getInstance().getTagId();

        missedcall = Dcrdatas.getInstance().getMissed_intent_id();
        // Hides the host activity's static toolbar; this screen has its own header.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        Log.d("Valuechemist", tadidcall + ", " + missedcall);

        Commonclass.typedata = 2;

        progressBar = (ProgressBar) view.findViewById(R.id.progress_hq);
        et_chemistpob = (EditText) view.findViewById(R.id.et_chemist_pob);
        et_remaks = (EditText) view.findViewById(R.id.et_feedback);
        temp_che = (LinearLayout) view.findViewById(R.id.temp_che);
        productframe = (FrameLayout) view.findViewById(R.id.productlist);
        inputframe = (FrameLayout) view.findViewById(R.id.inputlist);

        et_spinhq = (EditText) view.findViewById(R.id.showhq);
        et_spinche = (EditText) view.findViewById(R.id.showche);
        et_spinfeed = (EditText) view.findViewById(R.id.showfeedche);

        iv_back = (ImageView) view.findViewById(R.id.back_btnche);

        cardpob = (CardView) view.findViewById(R.id.card_pob_che);
        cardinput = (CardView) view.findViewById(R.id.cardinputche);
        cardproduct = (CardView) view.findViewById(R.id.cardproche);
        tv_rcpacount = (TextView) view.findViewById(R.id.rcpacountche);
        tv_activitycount = (TextView) view.findViewById(R.id.objcountdcr);
        cardrcpa = (CardView) view.findViewById(R.id.cardrcpa);
        cardevent = (CardView) view.findViewById(R.id.cardeventdoc);
        r1_rcpa = (RelativeLayout) view.findViewById(R.id.ll_rcpache);
        rl_event = (RelativeLayout) view.findViewById(R.id.ll_docevent);
        cardjointwork = (CardView) view.findViewById(R.id.card_jointwork_che);
        cardfeedback = (CardView) view.findViewById(R.id.card_feedback_che);
        cardremarks = (CardView) view.findViewById(R.id.car_remarks_che);
        cardhdq = (CardView) view.findViewById(R.id.cardhq);

        tv_proname = (TextView) view.findViewById(R.id.tv_che_proname);
        tv_proname.setText(Shared_Preference_Common.getChm_Product_captionFromSP(getActivity()));

        tv_procount = (TextView) view.findViewById(R.id.procountche);
        tv_inputcount = (TextView) view.findViewById(R.id.inputcountche);
        rl_pro = (RelativeLayout) view.findViewById(R.id.ll_productche);
        rl_input = (RelativeLayout) view.findViewById(R.id.ll_inche);
        rl_submit = (RelativeLayout) view.findViewById(R.id.linear_chemist_bottom);

        tv_input = (TextView) view.findViewById(R.id.tv_inputche);
        iv_arrow = (ImageView) view.findViewById(R.id.che_arrow);
        toolbarcap = (TextView) view.findViewById(R.id.toolbar_title);
        chmcap = (TextView) view.findViewById(R.id.chm_caption);
        newcap = (TextView) view.findViewById(R.id.new_caption);
        cardtre = (CardView) view.findViewById(R.id.cardtre);
        relativeparent = (RelativeLayout) view.findViewById(R.id.relativeparent);
        lladdnewtag_che = (LinearLayout) view.findViewById(R.id.addnewtag_che);
        dcr_refresh = (ImageView) view.findViewById(R.id.dcr_refresh);
        cap_pob = (TextView) view.findViewById(R.id.cap_pob);
        card_cluster = (CardView) view.findViewById(R.id.card_cluster);
        et_cluster = (EditText) view.findViewById(R.id.et_cluster);
        progress_load_cluster = (ProgressBar) view.findViewById(R.id.progress_load_cluster);
        iv_currentloc=(ImageView)view.findViewById(R.id.iv_currentloc);

        //Session and Unlisted joint work
        card_session = (CardView) view.findViewById(R.id.card_session);
        show_session = (EditText) view.findViewById(R.id.show_session);
        img_spin_session = (ImageView) view.findViewById(R.id.img_spin_session);

        card_unlisted_jntwrk = (CardView) view.findViewById(R.id.card_unlisted_jntwrk);
        et_unlisted_jntwrk = (EditText) view.findViewById(R.id.et_unlisted_jntwrk);

        cap_pob.setText(Shared_Preference_Common.getchm_pob_cap(getActivity()));

        findViews(relativeparent);
        btn_chemist.setEnabled(true);
        SQLite = new SQLite(getActivity());
        Cursor cursor = SQLite.FetchLoginDetails();

        // The character filters run before the length limits: at most 7 characters for POB and 100
        // for unlisted joint work.
        et_chemistpob.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(7)});
        et_unlisted_jntwrk.setFilters(new InputFilter[]{filter_2, new InputFilter.LengthFilter(100)});

        // Only the first login row is read, and the cursor is closed before parsing.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();

        // Every CustomerMeList.get(0) below depends on this parse, so a login row holding a
        // non-empty list must exist before this screen opens. With no row, curval stays null and
        // Gson returns null.
        CustomerMeList = gson.fromJson(curval, type);

        //Session and jnwrk
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {
            // Setup "0" shows the session and unlisted joint-work fields and fills them from
            // Dcrdatas. The texts are set before the TextWatchers below are attached, so restoring
            // them does not write back into Dcrdatas.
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

        show_session.setOnClickListener(view1 -> {
            ShowSession();
        });

        //Session onchage
        show_session.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Apostrophes are removed from the stored copy only; the field still shows them.
                Dcrdatas.getInstance().DCRSession = show_session.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        //unlisted jnwrk onchage
        et_unlisted_jntwrk.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Apostrophes are removed from the stored copy only; the field still shows them.
                Dcrdatas.getInstance().DCRUnlistJointWrk = et_unlisted_jntwrk.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        lladdnewtag_che.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), AddChemistActivity.class);
            startActivity(intent);
        });

        // The current-location icon appears only when geofencing is set to "1" and missedcall is 6
        // with tadidcall 2.
        if (Shared_Preference_Common.getgeofencingcheFromSP(getActivity()).equalsIgnoreCase("1") && tadidcall == 2 && missedcall == 6) {
            iv_currentloc.setVisibility(View.VISIBLE);
        } else {
            iv_currentloc.setVisibility(View.GONE);
        }

        iv_currentloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tooltip is built once, with the location held at the first tap. Later taps
                // only toggle it, so its text is not refreshed.
                if (mTooltip == null) {
                    Spanned ss = Html.fromHtml("<font color='black'> Latitude: " + Dcrdatas.getInstance().Loc_Lat_Pop + ", Longitude: " + Dcrdatas.getInstance().Loc_Long_Pop + "<br><br>" + Dcrdatas.getInstance().Loc_Addr_Pop + "</font>" +
                            "<br><br><font color='grey'><medium>Dismiss</medium></font>");
                    mTooltip = new Tooltip.Builder(iv_currentloc, R.style.Tooltip)
                            .setDismissOnClick(true)
                            .setGravity(Gravity.BOTTOM)
                            .setText(ss)
                            .show();


                } else {
                    if (mTooltip.isShowing()) {
                        mTooltip.dismiss();
                    } else {
                        mTooltip.show();
                    }
                }
            }
        });

        // If either automatic time or automatic time zone is off, a warning screen is opened.
        // Setup continues here either way.
        if (!isTimeAutomatic(getActivity()) || !isTimeZoneAutomatic(getActivity())) {

            Log.d("onResume: ", "test2");

            Intent intent = new Intent(getActivity(), Mock_locationActivity.class);
            intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(intent);

        }

        cardtre.setVisibility(View.GONE);
        // "1" shows the activity card and "2" hides it. Any other value leaves it hidden and calls
        // dynamicactivity() when the activity setting is "0".
        String need=Shared_Preference_Common.getactivity_need(getActivity());
        if (need.equalsIgnoreCase("1")){
            cardtre.setVisibility(View.VISIBLE);
        }else if (need.equalsIgnoreCase("2")){
            cardtre.setVisibility(View.GONE);
        }else {
            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                dynamicactivity();
            }
        }

        cardtre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A chemist must be chosen first. The dynamic activity screen receives the current
                // cheid and name.
                if (et_spinche.getText().toString().equals("") ) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent(getActivity(), Dynamicchemistscrn.class);
                    intent.putExtra("cheid", dcrdatas.cheid);
                    intent.putExtra("chename",dcrdatas.DCRCustName);
                    startActivity(intent);
                }
            }
        });


        Log.d("missedcall", missedcall + "  " + tadidcall);

        // Missed call 6 with tag 2 is the only editable mode: the chemist picker, submit bar and
        // arrow are shown. Add-new depends on designation: "MR" users follow the entry-form
        // setting, others the manager setting, and "0" shows it.
        if (missedcall == 6 && tadidcall == 2) {
            et_spinche.setEnabled(true);
            rl_submit.setVisibility(View.VISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else {
                lladdnewtag_che.setVisibility(View.GONE);
            }
        } else if (missedcall == 2 && tadidcall == 2) {
            // Missed call 2 with tag 2 restores a call read-only, with no submit bar, chemist
            // picker, add-new, HQ or refresh.
            rl_submit.setVisibility(View.GONE);
            et_spinche.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            lladdnewtag_che.setVisibility(View.GONE);
            cardhdq.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);

        } else {
            // Any other mode is read-only as well, but leaves the submit bar as laid out.
            et_spinche.setEnabled(false);
            iv_arrow.setVisibility(View.GONE);
            lladdnewtag_che.setVisibility(View.GONE);
            cardhdq.setVisibility(View.GONE);
            dcr_refresh.setVisibility(View.GONE);
        }

        // Intent_value 1 brings the submit bar back, even in the read-only modes.
        if (Dcrdatas.getInstance().Intent_value == 1) {
            rl_submit.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getChmSrtNd(getActivity()).equals("0")) {
            btn_chemist.setText(resources.getString(R.string.submit) + " / " + resources.getString(R.string.checkout));
            // In check-in/out mode, a new 6/2 call with no stored chemist name starts with
            // DCRCustName cleared.
            if (dcrdatas.DCRChmName.equalsIgnoreCase("")) {
                if (missedcall == 6 && tadidcall == 2) {
                    dcrdatas.DCRCustName = "";
                }
            }
        } else {
            btn_chemist.setText(resources.getString(R.string.submit));
        }

        // A checked-in chemist name locks the chemist field to that name.
        if (Shared_Preference_Common.getChmSrtNd(getActivity()).equals("0") && !Shared_Preference_Common.getCheckindcr_docname(getActivity()).equals("")) {
            et_spinche.setEnabled(false);
            et_spinche.setText(Shared_Preference_Common.getCheckindcr_docname(requireActivity()));
        }

        // With setup "0" this overrides the add-new visibility chosen above in every mode,
        // including the read-only ones.
        if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equals("0")) {
            if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                lladdnewtag_che.setVisibility(View.VISIBLE);
            } else {
                lladdnewtag_che.setVisibility(View.GONE);
            }

        }
        expListView = (ExpandableListView) view.findViewById(R.id.lvExp);

        if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
            enableGPS();
        }

        // For these card settings "1" hides the card and any other value shows it. The event card
        // below works the other way and is shown only for "0".
        if (Shared_Preference_Common.getChm_Pob_NeedFromSP(getActivity()).equals("1")) {
            cardpob.setVisibility(View.GONE);
        } else {
            cardpob.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.geChm_jointwork_NeedFromSP(getActivity()).equals("1")) {
            cardjointwork.setVisibility(View.GONE);
        } else {
            cardjointwork.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getCPNeedFromSP(getActivity()).equals("1")) {
            cardproduct.setVisibility(View.GONE);
        } else {
            cardproduct.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getCINeedFromSP(getActivity()).equals("1")) {
            cardinput.setVisibility(View.GONE);
        } else {
            cardinput.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getsp_Chm_RCPA_Need(getActivity()).equals("1")) {
            cardrcpa.setVisibility(View.GONE);
        } else {
            cardrcpa.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getCFNeedFromSP(getActivity()).equals("1")) {
            cardfeedback.setVisibility(View.GONE);
        } else {
            cardfeedback.setVisibility(View.VISIBLE);
        }

        if (Shared_Preference_Common.getceneed(getActivity()).equals("0")) {
            cardevent.setVisibility(View.VISIBLE);
        } else {
            cardevent.setVisibility(View.GONE);
        }

        tv_input.setText(Shared_Preference_Common.getChm_Input_captionFromSP(getActivity()));

        toolbarcap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        chmcap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        newcap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
        et_spinche.setHint(resources.getString(R.string.select)+" " + Shared_Preference_Common.getChmCapFromSP(getActivity()));


        String cluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        // Missing, empty and the text "null" all count as no data. A single empty placeholder
        // keeps the list non-empty. The same rule is applied to every master read below.
        if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {

            parseJsonDataclust(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        } else {
            clustcode.add("");
            towncode.add("");
        }

        Log.d("Dceche", Dcrdatas.getInstance().DCRSFMR);
        Log.d("trandetailcode11", Dcrdatas.getInstance().trandetailcode);

        // In sequential DCR for a new entry, the cluster and HQ cards are hidden, and MR users get
        // the cluster list loaded for the chemist picker.
        if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0")
                && Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
            card_cluster.setVisibility(View.GONE);

            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                cardhdq.setVisibility(View.GONE);

            } else {
                if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                    cardhdq.setVisibility(View.GONE);


                    String cluster_che= getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                    Log.d("clustspin_list22", cluster_che);
                    if (cluster_che != null && !cluster_che.isEmpty() && !cluster_che.equals("null")) {

                        parseJsonDatacluster(cluster_che);
                    } else {
                        cluster_list.add("");
                        cluster_listid.add("");

                    }

                }

            }
        }
        if (Shared_Preference_Common.getChmSrtNd(getActivity()).equals("0") && !Shared_Preference_Common.getCheckindcr_docname(getActivity()).equals("")) {
            et_spinche.setEnabled(false);
            et_spinche.setText(Shared_Preference_Common.getCheckindcr_docname(getActivity()));
        }

        // Runs after the check-in blocks. When DCRCustName is set, the field shows DCRChmName and
        // is locked. Otherwise it is cleared, including any checked-in name set above, and its
        // enabled state is left as it was.
        if (!dcrdatas.DCRCustName.equals("")) {
            et_spinche.setText(dcrdatas.DCRChmName);
            et_spinche.setEnabled(false);
        } else {
            et_spinche.setText("");
        }

        String headquatercode= getvalues("headquaters_master");
        strhdq = headquatercode;
        if (headquatercode != null && !headquatercode.isEmpty() && !strhdq.equals("null")) {
            Log.d("hospital_master", getvalues("headquaters_master"));
            parseJsonData_hq(strhdq);
        } else {
            hq_list1.add("");
        }

        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        // Modes 6/2 and 2/2 list the signed-in user's chemists. Otherwise a non-MR user lists the
        // chemists of the MR held in DCRSFMR.
        if (missedcall == 6 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        } else if (missedcall == 2 && tadidcall == 2) {
            strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

        } else {
            Log.d("DCRSFMR", Dcrdatas.getInstance().DCRSFMR);
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                strchemist = fencingDataClass.mergeMethod_str_chemist(Dcrdatas.getInstance().DCRSFMR);
            } else {
                strchemist = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            }
        }


        chemistlist(strchemist);


        String templatereport= getvalues("report_template_master");
        if (templatereport != null && !templatereport.isEmpty() && !templatereport.equals("null")) {

            parseJsonDatafeedbackreport(getvalues("report_template_master"));
        } else {
            feedbackreportlist.add("");
            feedbackreportlistid.add("");
        }

        String no_templatereport= getvalues("nonreport_template_master");
        if (no_templatereport != null && !no_templatereport.isEmpty() && !no_templatereport.equals("null")) {

            parseJsonDatafeedbacktemp(no_templatereport);
        } else {
            feedbacktemplist.add("No value found");
        }


        //bind chemistname to id
        if (!dcrdatas.DCRCustName.equals("")) {
            // A non-empty trandetailcode replaces cheid before matching. The whole list is
            // scanned, so with duplicate ids the last match sets the name and town. An entry
            // missing a key is logged and skipped.
            if (!Dcrdatas.getInstance().trandetailcode.equalsIgnoreCase("")) {
                dcrdatas.cheid = Dcrdatas.getInstance().trandetailcode;
            }
            for (int i = 0; i < chemistlistnew.size(); i++) {
                JSONObject jsonObject_DCRChmName = chemistlistnew.get(i);
                try {
                    if (dcrdatas.cheid.equalsIgnoreCase(jsonObject_DCRChmName.getString("id"))) {
                        dcrdatas.DCRCustName = jsonObject_DCRChmName.getString("name");
                        dcrdatas.town_code = jsonObject_DCRChmName.getString("town_code");
                        dcrdatas.town_name = jsonObject_DCRChmName.getString("town_name");


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //bind values
        if (missedcall == 2 && tadidcall == 2) {

            // Missed calls take the name and id from the missed-call fields. Only the
            // HomeActivity.missedchelist entry with the same call id is restored.
            et_spinche.setText(dcrdatas.doc_missed_name);
            dcrdatas.cheid = dcrdatas.missed_custid;
            if (HomeActivity.missedchelist.size() != 0) {
                for (int i = 0; i < HomeActivity.missedchelist.size(); i++) {
                    if (HomeActivity.missedchelist.get(i).getCall_id().equals(dcrdatas.missed_custid)) {
                        Log.d("misseddoclistnew", HomeActivity.missedchelist.size() + "," + HomeActivity.missedchelist.get(i).getCall_jsonarray());
                        try {
                            // The saved call is a JSON array read by position. Slot 0 holds
                            // Activity_Report_APP, 1 Activity_Chemist_Report, 2
                            // Activity_POB_Report, 3 Activity_Chm_Sample_Report and 5
                            // Dynamic_Activity_App. A missing slot or key throws JSONException,
                            // which is caught at the end of this try, and every later restore step
                            // for this call is skipped.
                            JSONArray jsonArray = new JSONArray(HomeActivity.missedchelist.get(i).getCall_jsonarray());
                            JSONObject jsonObject_Act = jsonArray.getJSONObject(0);
                            Log.d("Jsonobj", jsonObject_Act.toString());
                            JSONObject jsonObject_name = jsonObject_Act.getJSONObject("Activity_Report_APP");

                            String Daywise_Remarks = jsonObject_name.getString("Daywise_Remarks");
                            // Saved values win, and the in-memory Dcrdatas value is the fallback
                            // when the saved one is empty.
                            if (!Daywise_Remarks.equals("")) {
                                et_remaks.setText(Daywise_Remarks);
                            } else {
                                et_remaks.setText(Dcrdatas.getInstance().DCRRemarks);
                            }

                            String rx_t = jsonObject_name.getString("rx_t");
                            // rx_t is an id, and its text is looked up at the matching position in
                            // feedbackreportlistid. No match leaves the field unchanged.
                            if (!rx_t.equals("")) {
                                for (int j = 0; j < feedbackreportlistid.size(); j++) {
                                    if (feedbackreportlistid.get(j).equals(rx_t)) {
                                        String feedbacktext = feedbackreportlist.get(j);
                                        et_spinfeed.setText(feedbacktext);

                                    }
                                }
                            } else {
                                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);
                            }


                            JSONObject jsonObject_SubAct = jsonArray.getJSONObject(1);
                            Log.d("Jsonobj", jsonObject_SubAct.toString());

                            JSONObject jsonObject_subname = jsonObject_SubAct.getJSONObject("Activity_Chemist_Report");

                            String Chemist_POB = jsonObject_subname.getString("Chemist_POB");
                            if (!Chemist_POB.equals("")) {
                                et_chemistpob.setText(Chemist_POB);
                            } else {
                                et_chemistpob.setText(Dcrdatas.getInstance().DCRPOB);
                            }

                            if (Shared_Preference_Common.getMedlay_Setup(getActivity()).equalsIgnoreCase("0")) {

                                // The session codes "M" and "E" match SessionDataList, and the
                                // field shows the matching name.
                                if (jsonObject_subname.getString("session").equalsIgnoreCase("M")) {
                                    show_session.setText("Morning");
                                    selectedSession = "M";
                                } else if (jsonObject_subname.getString("session").equalsIgnoreCase("E")) {
                                    show_session.setText("Evening");
                                    selectedSession = "E";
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

                                et_unlisted_jntwrk.setText(jsonObject_subname.getString("unlst_jointwork"));

                            }

                            String jointwork = jsonObject_subname.getString("Worked_With");
                            Log.d("jointwork1", jointwork);

                            if (!jointwork.equals("")) {
                                try {
                                    String salesforcejointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                    if (salesforcejointwork != null && !salesforcejointwork.isEmpty() && !salesforcejointwork.equals("null")) {
                                        parseJsonDatajointworknew(salesforcejointwork);

                                    } else {

                                        // Without a salesforce master, a single unselected
                                        // Independent entry with the user's code is the only match
                                        // candidate.
                                        String SFTypeAdd = CustomerMeList.get(0).getSFCode();
                                        String names = getResources().getString(R.string.independent);
                                        Myjointworkclass groupItem1 = new Myjointworkclass(SFTypeAdd, names, false);
                                        listItemjwnew.add(groupItem1);
                                    }
                                    Log.d("jointwork111", jointwork);
                                    // Saved joint-work ids are separated by "$$". Turning that
                                    // into commas lets one split handle both forms. Example:
                                    // "A1$$A2$$" becomes "A1,A2,", which splits to ["A1", "A2"]
                                    // because String.split drops trailing empty strings.
                                    jointwork = jointwork.replace("$$", ",");
                                    Log.d("NEW STRING", jointwork);
                                    splittedcode = jointwork.split(",");
                                    arr1.clear();


                                    for (String item : splittedcode) {
                                        arr1.add(item);
                                        Log.d("jointworkcode", item + "\n" + arr1.size());
                                    }

                                    Log.d("Myjointworkclass123", String.valueOf(arr1.size()));
                                    Log.d("listItemjwnew", String.valueOf(listItemjwnew.size()));

                                    if (arr1.size() > 0) {
                                        arr2.clear();
                                        String jointworkid = "";

                                        // The master list is the outer loop here, so restored
                                        // joint-work items come out in master-list order, not in
                                        // saved order. Saved ids that are not in the master list
                                        // are dropped.
                                        for (int i1 = 0; i1 < listItemjwnew.size(); i1++) {

                                            for (int i11 = 0; i11 < arr1.size(); i11++) {
                                                Log.d("listItemjwnew", listItemjwnew.get(i1).getJointworkname() + "  " + listItemjwnew.get(i1).getJointworkid() + "  " + listItemjwnew.size());

                                                if (listItemjwnew.get(i1).getJointworkid().equals(arr1.get(i11))) {
                                                    Log.d("workcode111", listItemjwnew.get(i1).getJointworkid() + " " + arr1.get(i11));

                                                    // The ids accepted so far are kept as "id1,id2,". A
                                                    // leading comma is added so every id is wrapped in
                                                    // commas and the search matches whole ids only.
                                                    // Example: with "A1,A12," the text searched is
                                                    // ",A1,A12,". ",A1," is found at 0 and skipped;
                                                    // ",A2," returns -1 and is added. Each id is kept
                                                    // once even when listItemjwnew or the saved string
                                                    // holds it twice.
                                                    String option_Selected = "," + jointworkid;
                                                    boolean addpts = false;
                                                    int points = option_Selected.indexOf("," + listItemjwnew.get(i1).getJointworkid() + ",");
                                                    if (points < 0) {
                                                        addpts = true;
                                                    } else {
                                                        addpts = false;
                                                    }
                                                    if (addpts) {
                                                        String getmyvalues = listItemjwnew.get(i1).getJointworkname();
                                                        arr2.add(getmyvalues);
                                                        Myjointworkclass groupItem = new Myjointworkclass(arr1.get(i11), getmyvalues, true);
                                                        TodayCallListDetails.listItemdoc11.add(groupItem);
                                                        jointworkid = jointworkid + listItemjwnew.get(i1).getJointworkid() + ",";
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    for (int i12 = 0; i12 < TodayCallListDetails.listItemdoc11.size(); i12++) {
                                        Log.d("listItemjwnew", TodayCallListDetails.listItemdoc11.get(i12).getJointworkname() + "  " + TodayCallListDetails.listItemdoc11.get(i12).getJointworkid() + "  " + TodayCallListDetails.listItemdoc11.size());
                                    }
                                    HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();
                                    Log.d("Item Detailsinput1", e.getMessage());

                                }
                            }

                            JSONObject jsonObject_pro = jsonArray.getJSONObject(2);
                            Log.d("Jsonobj2", jsonObject_pro.toString());
                            JSONArray Activity_POB_Report = jsonObject_pro.getJSONArray("Activity_POB_Report");
                            // The count shown is the raw array length, taken before empty entries
                            // and "-1" codes are skipped. It may be replaced by the list size
                            // further down.
                            String count_pro = String.valueOf(Activity_POB_Report.length());

                            tv_procount.setText(count_pro);

                            pList.clear();

                            for (int i13 = 0; i13 < Activity_POB_Report.length(); i13++) {
                                JSONObject json_objects;
                                json_objects = Activity_POB_Report.getJSONObject(i13);
                                if (json_objects.length() > 0) {

                                    String productname = json_objects.getString("product_Name");
                                    String pr_id = json_objects.getString("product_code");
                                    String qty = json_objects.getString("Qty");
                                    String sampleqty = json_objects.getString("Product_Sample_Qty");
                                    // A product code of "-1" is not restored as a selected
                                    // product.
                                    if (!pr_id.equals("-1")) {
                                        DCR_ProductListModel model = new DCR_ProductListModel();
                                        model.setProductid(pr_id);
                                        model.setProductname(productname);
                                        model.setProductsamle(sampleqty);
                                        model.setProductrxqty(qty);
                                        model.setChecked(true);
                                        pList.add(model);
                                    }
                                }
                            }

                            TodayCallListDetails.arrprocount.clear();
                            TodayCallListDetails.arrprocount.addAll(pList);


                            JSONObject jsonObject_input = jsonArray.getJSONObject(3);
                            Log.d("Jsonobj3", jsonObject_input.toString());

                            JSONArray Activity_Chm_Sample_Report = jsonObject_input.getJSONArray("Activity_Chm_Sample_Report");
                            String count_input = String.valueOf(Activity_Chm_Sample_Report.length());
                            tv_inputcount.setText(count_input);
                            Log.d("incount", count_input);
                            iList.clear();
                            for (int i14 = 0; i14 < Activity_Chm_Sample_Report.length(); i14++) {
                                JSONObject json_objects = Activity_Chm_Sample_Report.getJSONObject(i14);
                                if (json_objects.length() > 0) {
                                    String iname = json_objects.getString("Gift_Name");
                                    String id = json_objects.getString("Gift_Code");
                                    String qty = json_objects.getString("Gift_Qty");
                                    // An input code of "-1" is not restored as a selected input.
                                    if (!id.equals("-1")) {
                                        DCR_InputModel model = new DCR_InputModel();
                                        model.setChecked(true);
                                        model.setinputid(id);
                                        model.setinputname(iname);
                                        model.setinputrxqty(qty);
                                        model.setMainInput(qty);
                                        iList.add(model);
                                    }
                                }
                            }
                            TodayCallListDetails.arrinputcount.clear();
                            TodayCallListDetails.arrinputcount.addAll(iList);


                            //übernahme für Rcpa
                            if (Shared_Preference_Common.getrcpaneedFromSP(requireActivity()).equals("0") && Dcrdatas.getInstance().getMissed_intent_id() == 1 && Dcrdatas.getInstance().getTagId() == 1 && Dcrdatas.getInstance().Rcpa_intentmiss.equalsIgnoreCase("0")) {
                                // The raw ChemistRCPAEntry string is stored before it is parsed.
                                // Any failure here is swallowed. A failure before the clear leaves
                                // the old rows in place; one after it keeps only the rows added so
                                // far.
                                try {

                                    JSONObject jsonObject_rcpa = jsonObject_SubAct.getJSONObject("Activity_Chemist_Report");
                                    String rcpajsonarray = jsonObject_rcpa.getString("ChemistRCPAEntry");

                                    Shared_Preference_Common.putDocrcpamiseddDetails(requireActivity(), rcpajsonarray);
                                    rcpaArrayDcrChemist.clear();
                                    {


                                        JSONArray jsonArray_one = new JSONArray(rcpajsonarray);
                                        for (int j = 0; j < jsonArray_one.length(); j++) {
                                            JSONObject jsonObject_parent = jsonArray_one.getJSONObject(j);
                                            String rcpa_comp = jsonObject_parent.getString("RcpaComp");
                                            JSONArray jsonArray_Comp = new JSONArray(rcpa_comp);
                                            for (int k = 0; k < jsonArray_Comp.length(); k++) {
                                                RcpaClassNew rcpaClassNew = new RcpaClassNew();
                                                JSONObject jsonObject_child = jsonArray_Comp.getJSONObject(k);
                                                rcpaClassNew.setDoctorName(jsonObject_parent.getString("DrName"));
                                                rcpaClassNew.setDoctorId(jsonObject_parent.getString("DrCode"));

                                                rcpaClassNew.setChemistName(jsonObject_parent.getString("ChmName"));
                                                rcpaClassNew.setChemistId(jsonObject_parent.getString("ChmCode"));


                                                rcpaClassNew.setChemistProductId(jsonObject_parent.getString("OPCode"));
                                                rcpaClassNew.setChemistProductName(jsonObject_parent.getString("OPName"));
                                                rcpaClassNew.setChemistQuantity(jsonObject_parent.getString("OPQty"));
                                                rcpaClassNew.setOurProductRate(jsonObject_parent.getString("OPRate"));

                                                rcpaClassNew.setCompetitorBrandId(jsonObject_child.getString("CompCode"));
                                                rcpaClassNew.setCompetitorBrandName(jsonObject_child.getString("CompName"));
                                                rcpaClassNew.setCompetitorProductId(jsonObject_child.getString("CompPCode"));
                                                rcpaClassNew.setCompetitorProduct(jsonObject_child.getString("CompPName"));
                                                rcpaClassNew.setCompetitorQuantity(jsonObject_child.getString("CPQty"));
                                                rcpaClassNew.setCompetitorRate(jsonObject_child.getString("CPRate"));
                                                // Each saved RCPA entry is flattened to one row per
                                                // competitor, and the entry's doctor, chemist and
                                                // own-product fields are repeated on each row. The
                                                // first row of an entry gets type 0 and the rest
                                                // type 1. Example: an entry with three competitors
                                                // gives rows typed 0, 1, 1. An entry with no
                                                // competitors adds no rows.
                                                if (k == 0) {
                                                    rcpaClassNew.setType(0);
                                                } else {
                                                    rcpaClassNew.setType(1);
                                                }
                                                rcpaArrayDcrChemist.add(rcpaClassNew);
                                            }
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }

                            // The key is searched for in the whole array text, so its presence
                            // anywhere switches to reading slot 5 by position. Only the first
                            // activity object found there is kept.
                            if (jsonArray.toString().contains("Dynamic_Activity_App")) {
                                JSONObject jsonObject_activity = jsonArray.getJSONObject(5);
                                JSONArray jsonObject_actname = jsonObject_activity.getJSONArray("Dynamic_Activity_App");
                                JSONObject json_activity = jsonObject_actname.getJSONObject(0);
                                // Stored under "jsondatakey" in the "mypref" preferences as the
                                // activity object's JSON followed by "~". commit() writes
                                // synchronously, before actcount("3") runs.
                                String jsondatakey = json_activity.toString() + "~";
                                SharedPreferences csharedPreferences = getActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = csharedPreferences.edit();
                                editor.putString("jsondatakey", jsondatakey);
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
            if (!Dcrdatas.getInstance().DCr_headquaters.equals("")) {
                et_spinhq.setText(dcrdatas.DCr_headquaters);
            }

            if (!dcrdatas.DCRCustName.equals("")) {
                et_spinche.setText(dcrdatas.DCRCustName);
            } else {
                et_spinche.setText("");
            }


            if (!dcrdatas.DCRPOB.equals("")) {
                et_chemistpob.setText(dcrdatas.DCRPOB);
            } else {
                et_chemistpob.setText("");
            }

            if (!dcrdatas.DCRFeedback.equals("")) {
                et_spinfeed.setText(dcrdatas.DCRFeedback);

            } else {
                et_spinfeed.setText("");
            }

            if (!dcrdatas.DCRRemarks.equals("")) {
                et_remaks.setText(dcrdatas.DCRRemarks);
            } else {
                et_remaks.setText("");
            }


            if (!dcrdatas.DCRJointworkid.equals("")) {

                String salesforcejointwork = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (salesforcejointwork != null && !salesforcejointwork.isEmpty() && !salesforcejointwork.equals("null")) {
                    parseJsonDatajointworknew(salesforcejointwork);

                } else {

                    String SFTypeAdd = CustomerMeList.get(0).getSFCode();
                    String names = getResources().getString(R.string.independent);
                    Myjointworkclass groupItem1 = new Myjointworkclass(SFTypeAdd, names, false);
                    listItemjwnew.add(groupItem1);
                }

                String jointwork = dcrdatas.DCRJointworkid;
                jointwork = jointwork.replace("$$", ",");
                Log.d("NEW STRING", jointwork);
                String jointworkname = dcrdatas.DCRJointworkname;

                splittedcode = jointwork.split(",");
                splittedname = jointworkname.split(",");


                String jointworkid = "";
                // listItemdoc11 is cleared so selections from an earlier call do not carry over.
                // listItemcall is then replaced with its contents.
                TodayCallListDetails.listItemdoc11.clear();

                // The saved codes drive the outer loop here, so items keep their saved order.
                // Codes missing from listItemjwnew are dropped without notice.
                for (int i = 0; i < splittedcode.length; i++) {

                    String jwid = splittedcode[i];

                    Log.d("Myjointworkclassnew", jwid + "  ");
                    for (int j = 0; j < listItemjwnew.size(); j++) {
                        if (splittedcode[i].equals(listItemjwnew.get(j).getJointworkid())) {
                            // Same whole-id duplicate guard as in the missed-call branch. The text
                            // searched is "," plus the accepted ids, so "A1" is not taken as part
                            // of "A12".
                            String option_Selected = "," + jointworkid;
                            boolean addpts = false;
                            int points = option_Selected.indexOf("," + splittedcode[i] + ",");
                            if (points < 0) {
                                addpts = true;
                            } else {
                                addpts = false;
                            }
                            if (addpts) {
                                String getmyvalues = listItemjwnew.get(j).getJointworkname();
                                Log.d("Myjointworkclass_id", jwid + "  " + getmyvalues);
                                Myjointworkclass groupItem = new Myjointworkclass(jwid, getmyvalues, true);
                                TodayCallListDetails.listItemdoc11.add(groupItem);


                                jointworkid = jointworkid + splittedcode[i] + ",";
                            }
                        }
                    }
                }
                HomeActivity.listItemcall.clear();
                HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
            }
            Log.d("Dcrdatas.DCRProductcode", dcrdatas.DCRProductcode);

            // Nothing is restored when the code or the name is null, empty or the text "null".
            if (dcrdatas.DCRProductcode == null || dcrdatas.DCRProductcode.isEmpty() || dcrdatas.DCRProductcode.equals("null") || dcrdatas.DCRProductname == null || dcrdatas.DCRProductname.isEmpty() || dcrdatas.DCRProductname.equals("null")) {

            }
            else {
                try{
                // "~#" alone marks an empty product entry and is skipped.
                if (dcrdatas.DCRProductcode.equals("~#") || dcrdatas.DCRProductname.equals("~#")) {

                } else {
                    // Saved products use "#" between items and "~" between an item's fields. "~"
                    // is turned into "$" so each item can be split on "[$]". Example: "P1~5#P2~3#"
                    // gives ["P1$5", "P2$3"], then ["P1", "5"] and ["P2", "3"].
                    String allproductcodes = dcrdatas.DCRProductcode.replace("~", "$");
                    String[] alproductcodes = allproductcodes.split("#");

                    String allproductnames = dcrdatas.DCRProductname.replace("~", "$");
                    String[] alproductname = allproductnames.split("#");

                    pList.clear();
                    for (int i = 0; i < alproductcodes.length; i++) {

                        // A bare "$" is the end-of-input anchor in a regex, so it is wrapped in a
                        // character class to split on the literal character. Names use the same
                        // index i, so the name string needs at least as many "#" items as the code
                        // string. Otherwise the catch below shows a toast and arrprocount keeps
                        // its previous contents.
                        String[] productids1 = alproductcodes[i].split("[$]");
                        String[] productname1 = alproductname[i].split("[$]");
                        Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + productids1[0].toString());
                        DCR_ProductListModel model = new DCR_ProductListModel();
                        model.setProductsamle("");
                        // An item with no quantity part keeps only its id and name. The sample
                        // stays "" from above and no Rx quantity is set.
                        if (productids1.length == 1) {
                            Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + productids1[0].toString());
                            String code = productids1[0];
                            if (code != null && !code.isEmpty() && !code.equals("null")) {
                                model.setProductid(productids1[0]);
                            }
                            String name = productname1[0];
                            if (name != null && !name.isEmpty() && !name.equals("null")) {
                                model.setProductname(productname1[0]);
                            }
                            if (productids1.length == 3) {
                                if (productname1[1].equals("")) {
                                    model.setProductsamle("0");
                                } else {
                                    model.setProductsamle(productname1[1]);
                                }
                                if (productname1[2].equals("")) {
                                    model.setProductrxqty("0");
                                } else {
                                    model.setProductrxqty(productname1[2]);
                                }
                            }
                            model.setChecked(true);
                        } else {
                            Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + productids1[0].toString());
                            Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + productids1[1].toString() + " 111111111");
                            String code = productids1[0];
                            if (code != null && !code.isEmpty() && !code.equals("null")) {
                                model.setProductid(productids1[0]);
                            }
                            String name = productname1[0];
                            if (name != null && !name.isEmpty() && !name.equals("null")) {
                                model.setProductname(productname1[0]);
                            }
                            model.setChecked(true);
                            // The second code part is the Rx quantity. Example: "P1$5" gives id P1
                            // and quantity 5. An empty value or the text "null" leaves it unset.
                            String productrx = productids1[1];
                            if (productrx != null && !productrx.isEmpty() && !productrx.equals("null")) {
                                model.setProductrxqty(productids1[1]);
                            }

                            // When the code item has three parts, sample and Rx quantity come from
                            // the second and third parts of the name item. This replaces the Rx
                            // value set just above, and blank parts are stored as "0". The name
                            // item must then also have three parts.
                            if (productids1.length == 3) {
                                if (productname1[1].equals("")) {
                                    model.setProductsamle("0");
                                } else {
                                    model.setProductsamle(productname1[1]);
                                }
                                if (productname1[2].equals("")) {
                                    model.setProductrxqty("0");
                                } else {
                                    model.setProductrxqty(productname1[2]);
                                }
                            }
                        }
                        pList.add(model);
                    }

                    TodayCallListDetails.arrprocount.clear();
                    TodayCallListDetails.arrprocount.addAll(pList);

                    for (int i = 0; i < pList.size(); i++) {
                        Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + pList.get(i).getProductname() + "  " + pList.get(i).getProductid() + "  " + pList.get(i).getProductrxqty() + "  " + pList.get(i).getProductsamle());
                    }
                }
            } catch (Exception e) {
                Log.d("Item Detailsinput1", e.getMessage());
                Toast.makeText(getActivity(), "Something went wrong pro "+ e.getMessage(), Toast.LENGTH_SHORT).show();

            }
            }
            if (dcrdatas.DCRInputcode == null || dcrdatas.DCRInputcode.isEmpty() || dcrdatas.DCRInputcode.equals("null") || dcrdatas.DCRInputname == null || dcrdatas.DCRInputname.isEmpty() || dcrdatas.DCRInputname.equals("null")) {

            } else {
                Log.d("DCRInputcode", dcrdatas.DCRInputcode);
                try {
                    // An input code string of just "~#" marks an empty entry and is skipped.
                    if (dcrdatas.DCRInputcode.equals("~#") || dcrdatas.DCRInputcode.equals("~#")) {

                    } else {
                        // Inputs use the same "#" and "~" layout, but "~" becomes a comma.
                        // Example: "G1~2#G3#" gives ["G1,2", "G3"], so G1 is restored with
                        // quantity 2 and G3 with main input "0". Names use the same index i, so
                        // fewer name items than code items ends in the catch below and
                        // arrinputcount keeps its previous contents.
                        String allinputcodes = dcrdatas.DCRInputcode.replace("~", ",");
                        String[] alinputcodes = allinputcodes.split("#");

                        String allinputnames = dcrdatas.DCRInputname.replace("~", ",");
                        String[] alinputnames = allinputnames.split("#");


                        iList.clear();
                        for (int i = 0; i < alinputcodes.length; i++) {

                            String[] inputids1 = alinputcodes[i].split("[,]");
                            String[] inputname1 = alinputnames[i].split("[,]");


                            Log.d("Item Details", "parseJsonDatatodaycallsdoc: " + inputids1[0].toString());
                            DCR_InputModel model = new DCR_InputModel();
                            if (inputids1.length == 1) {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + inputids1[0].toString());
                                String code = inputids1[0];
                                if (code != null && !code.isEmpty() && !code.equals("null")) {
                                    model.setinputid(inputids1[0]);
                                }
                                String name = inputname1[0];
                                if (name != null && !name.isEmpty() && !name.equals("null")) {
                                    model.setinputname(inputname1[0]);
                                }
                                model.setMainInput("0");
                                model.setChecked(true);
                            } else {
                                Log.d("Item Detailsinputnew", "parseJsonDatatodaycallsdoc: " + inputids1[0].toString());
                                Log.d("Item Detailsinput2new", "parseJsonDatatodaycallsdoc123: " + inputids1[1].toString() + " 111111111");
                                String code = inputids1[0];
                                if (code != null && !code.isEmpty() && !code.equals("null")) {
                                    model.setinputid(inputids1[0]);
                                }
                                String name = inputname1[0];
                                if (name != null && !name.isEmpty() && !name.equals("null")) {
                                    model.setinputname(inputname1[0]);
                                }
                                model.setChecked(true);
                                String inputrx = inputids1[1];
                                if (inputrx != null && !inputrx.isEmpty() && !inputrx.equals("null")) {
                                    model.setinputrxqty(inputids1[1]);
                                }
                                model.setMainInput(inputids1[1]);
                            }
                            iList.add(model);
                        }

                        TodayCallListDetails.arrinputcount.clear();
                        TodayCallListDetails.arrinputcount.addAll(iList);

                        for (int i = 0; i < iList.size(); i++) {
                            Log.d("TEst Details", "parseJsonDatatodaycallsdoc: " + iList.get(i).getinputid() + "  " + iList.get(i).getinputname() + "  " + iList.get(i).getinputrxqty() + "  " + iList.get(i).getinputsamle());
                        }
                    }
                } catch (Exception e) {
                    Log.d("Item Detailsinput1", e.getMessage());
                    Toast.makeText(getActivity(), "Something went wrong  in"+ e.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            if (Shared_Preference_Common.getSp_ActivityNeedFromSP(getActivity()).equalsIgnoreCase("0")) {
                // Today's activity details load only when activities are enabled and both
                // transaction ids are set.
                if (!Dcrdatas.getInstance().DCRTransid.equals("") && !Dcrdatas.getInstance().DCRTransids.equals("")) {

                    todaycallactivitydetails(Dcrdatas.getInstance().DCRTransid, Dcrdatas.getInstance().DCRTransids);
                }
            }
        }
        // When HomeActivity.listinput has items, DCR_InputListFragment.count is shown. Otherwise
        // the size of the restored iList is shown, and an empty iList leaves the text as it was.
        if (HomeActivity.listinput.size() != 0) {
            tv_inputcount.setText(DCR_InputListFragment.count);
        } else {

            if (iList.size() != 0) {
                tv_inputcount.setText(String.valueOf(iList.size()));
            }
        }

        // Same rule for products: DCR_ProductListFragment.count wins when
        // HomeActivity.listedproduct has items, and the restored pList size is the fallback.
        if (HomeActivity.listedproduct.size() != 0) {
            tv_procount.setText(String.valueOf(DCR_ProductListFragment.count));
        } else {
            if (pList.size() != 0) {
                tv_procount.setText(String.valueOf(pList.size()));
            }

        }

        // RCPA rows are reloaded from today's call only when a transaction id exists, Rcpa_intent1
        // is "0" and backFromRcpa is false. The back and submit buttons reset that flag.
        if (!Dcrdatas.getInstance().DCRTransid.equals("")) {
            if (Dcrdatas.getInstance().Rcpa_intent1.equals("0") && !backFromRcpa) {
                todayCallRcpaDetails();
            }
        }

        // Shows the number of rows in rcpaArrayDcrChemist. Rows built above are one per
        // competitor, not one per RCPA entry.
        if (rcpaArrayDcrChemist.size() != 0) {

            tv_rcpacount.setText(String.valueOf(rcpaArrayDcrChemist.size()));

        } else {
            tv_rcpacount.setText("0");
        }


        // Runs after the restore steps, so a matching DCRrx id overrides any feedback text set
        // earlier. With several matches the last one wins. No match leaves DCRFeedback and the
        // field unchanged.
        if (Dcrdatas.getInstance().DCRrx != null) {
            if (!Dcrdatas.getInstance().DCRrx.isEmpty() && !Dcrdatas.getInstance().DCRrx.equals("null")) {

                for (int i = 0; i < feedbackreportlistid.size(); i++) {
                    if (Dcrdatas.getInstance().DCRrx.equals(feedbackreportlistid.get(i))) {

                        Dcrdatas.getInstance().DCRFeedback = feedbackreportlist.get(i);

                        String feed = feedbackreportlistid.get(i);
                        Log.d("DCRrx111", Dcrdatas.getInstance().DCRFeedback + "  " + feed);
                    }
                }
                Log.d("DCRrx22", Dcrdatas.getInstance().DCRFeedback);

                et_spinfeed.setText(Dcrdatas.getInstance().DCRFeedback);

            }
        }

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFromRcpa = false;



                // In mode 2/2, unless Intent_value is 1, back runs the chemist, POB, joint-work
                // and event-capture checks before leaving.
                if (missedcall == 2 && tadidcall == 2 && Dcrdatas.getInstance().Intent_value != 1) {


                    if (et_spinche.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" " + Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();

                    } else if (Shared_Preference_Common.getChm_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_chemistpob.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

                    } else if (Shared_Preference_Common.geChm_jointwork_NeedFromSP(getActivity()).equals("0") &&
                            Shared_Preference_Common.getChm_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                            && i_count_che == 0) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();


                    }  else if (Shared_Preference_Common.getChmEvent_Md(getActivity()).equals("0") &&
                            (EventCaptureActivity.imglist.size() == 0)) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();


                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 0;

                        back();
                    }
                } else {
                    // An edit-call session returns straight to the call list. Otherwise
                    // miss_dcr_back is set to 1 before showalert().
                    if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 1) {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.DCRMain_Frame, new TodayCallListDetails())
                                .commit();
                    } else {
                        Dcrdatas.getInstance().miss_dcr_back = 1;

                        showalert();
                    }

                }

            }
        });


        Log.d("JWJW", Shared_Preference_Common.getjointwork_selected(getActivity()));
        // A preselected joint work from preferences is applied only in mode 6/2, and listItemdoc11
        // and listItemcall are rebuilt from it.
        if (!Shared_Preference_Common.getjointwork_selected(getActivity()).equals("")) {
            if (tadidcall == 2) {
                if (missedcall == 6) {
                    try {
                        String salesforcejointworkn = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                        if (salesforcejointworkn != null && !salesforcejointworkn.isEmpty() && !salesforcejointworkn.equals("null")) {
                            parseJsonDatajointworknew(salesforcejointworkn);

                        } else {

                            String SFTypeAdd = CustomerMeList.get(0).getSFCode();
                            String names = getResources().getString(R.string.independent);
                            Myjointworkclass groupItem1 = new Myjointworkclass(SFTypeAdd, names, false);
                            listItemjwnew.add(groupItem1);
                        }
                        String jointwork = Shared_Preference_Common.getjointwork_selected(getActivity());
                        jointwork = jointwork.replace("$$", ",");
                        Log.d("NEW STRING", jointwork);
                        String jointworkname = dcrdatas.DCRJointworkname;

                        // Trimmed before splitting, so a leading or trailing space does not end up
                        // in the first or last id.
                        splittedcode = jointwork.trim().split(",");
                        splittedname = jointworkname.trim().split(",");


                        String jointworkid = "",jwid;
                        TodayCallListDetails.listItemdoc11.clear();

                        for (int i = 0; i < splittedcode.length; i++) {

                            jwid = splittedcode[i];

                            Log.d("Myjointworkclassnew", jwid + "  ");
                            for (int j = 0; j < listItemjwnew.size(); j++) {
                                if (splittedcode[i].equals(listItemjwnew.get(j).getJointworkid())) {

                                    // Whole-id duplicate guard. The accepted text always ends with
                                    // a comma, so the last id is wrapped as well.
                                    String option_Selected = "," + jointworkid;
                                    boolean addpts = false;
                                    int points = option_Selected.indexOf("," + splittedcode[i] + ",");
                                    if (points < 0) {
                                        addpts = true;
                                    } else {
                                        addpts = false;
                                    }
                                    if (addpts) {
                                        String getmyvalues = listItemjwnew.get(j).getJointworkname();
                                        Log.d("Myjointworkclass_id", jwid + "  " + getmyvalues);
                                        Myjointworkclass groupItem = new Myjointworkclass(jwid, getmyvalues, true);
                                        TodayCallListDetails.listItemdoc11.add(groupItem);


                                        jointworkid = jointworkid + splittedcode[i] + ",";
                                    }

                                }

                            }
                        }
                        HomeActivity.listItemcall.clear();
                        HomeActivity.listItemcall.addAll(TodayCallListDetails.listItemdoc11);
                        Log.e("Myjointworkclass", HomeActivity.listItemcall.size() + "-2");

                    } catch (Exception e) {
                        Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+ e.getMessage(), Toast.LENGTH_SHORT).show();

                        Log.d("Item Detailsinput123456", e.getMessage());
                    }


                }


            }
        }

        // Builds the joint-work groups for the list. Without master data, a single unselected
        // Independent item with the user's code is the only choice.
        String jointwork= getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (jointwork != null && !jointwork.isEmpty() && !jointwork.equals("null")) {

            parseJsonDatajointwork(jointwork);

        } else {
            String Addsfcode = CustomerMeList.get(0).getSFCode();
            String names = getResources().getString(R.string.independent);
            Myjointworkclass groupItem = new Myjointworkclass(Addsfcode, names, false);
            listItem.add(groupItem);
            createGroupList();
            createCollection(listItem);
        }


        expListAdapter = new ExpandableListAdapter(getActivity(), listHeaderParent, mapStandardsAndGroups, expListView, new OnClassGroupItemCheckListener() {
            @Override
            public void classGropItem_addClass(String type, Myjointworkclass jointworkclass) {
                Log.d("TYPE", type);
                // Independent is recognised by its display name, so the fallback item built from
                // R.string.independent and this check must use the same string. Choosing it
                // deselects every item in every group, makes it the only entry in
                // listjointworkSELECTED, and sets the counter to 1.
                if (jointworkclass.jointworkname.equalsIgnoreCase(getResources().getString(R.string.independent))) {
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        String Key = entry.getKey();
                        for (Myjointworkclass h : entry.getValue()) {
                            h.setSelected(false);
                        }
                    }
                    jointworkclass.setSelected(true);
                    HomeActivity.listjointworkSELECTED.clear();

                    HomeActivity.listjointworkSELECTED.add(jointworkclass);
                    expListAdapter.notifyDataSetChanged();
                    i_count_che = 1;

                } else {
                    // Choosing anyone else only clears the Independent check mark. Only items
                    // whose group type equals the joint-work caption are added to
                    // listjointworkSELECTED and counted.
                    for (Map.Entry<String, ArrayList<Myjointworkclass>> entry : mapStandardsAndGroups.entrySet()) {
                        String Key = entry.getKey();

                        for (Myjointworkclass h : entry.getValue()) {


                            if (h.getJointworkname().equalsIgnoreCase(getResources().getString(R.string.independent))){
                                h.setSelected(false);
                            }

                        }

                    }


                    if (type.equals(resources.getString(R.string.joint_wrk))) {

                        if (jointworkclass != null) {

                            HomeActivity.listjointworkSELECTED.add(jointworkclass);
                            i_count_che = i_count_che + 1;

                        }
                    }

                    expListAdapter.notifyDataSetChanged();


                }
            }

            @Override
            public void classGropItem_removeClass(String type, Myjointworkclass jointworkclass) {

                Log.d("TYPE", type);

                // The list and the counter change together here, because the submit and back
                // checks read only i_count_che.
                if (jointworkclass != null) {
                    HomeActivity.listjointworkSELECTED.remove(jointworkclass);
                    i_count_che = i_count_che - 1;

                }
            }
        });
        expListView.setAdapter(expListAdapter);

        Log.d("LENGTH", "" + expListView.getCount());
        Log.d("LENGTHChild", "" + expListView.getChildCount());

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1, int index, long arg3) {

                // Returning false keeps the default expand and collapse after the height is
                // recomputed.
                setExpandableListViewHeight(arg0, index);
                return false;
            }
        });


        temp_che.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence[] temp = feedbacktemplist.toArray(new String[feedbacktemplist.size()]);
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                builder1.setTitle(resources.getString(R.string.sclt_option));
                builder1.setItems(temp, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The picked template replaces the whole remarks text, and the remarks
                        // watcher then stores it.
                        String sitemp = temp[item].toString();
                        et_remaks.setText(sitemp);

                    }
                });

                builder1.create().show();
            }
        });

        btn_chemist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backFromRcpa = false;

                // Checks run in order and stop at the first failure: chemist, mandatory POB ("0"),
                // joint work when both needed and mandatory, then mandatory event capture.
                if (et_spinche.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" " + Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getChm_Pob_Mandatory_NeedFromSP(getActivity()).equals("0") && et_chemistpob.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.entr_pob), Toast.LENGTH_SHORT).show();

                } else if (Shared_Preference_Common.geChm_jointwork_NeedFromSP(getActivity()).equals("0") &&
                        Shared_Preference_Common.getChm_jointwork_Mandatory_NeedFromSP(getActivity()).equals("0")
                        && i_count_che == 0) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.joint_wrk), Toast.LENGTH_SHORT).show();


                }
                else if (Shared_Preference_Common.getChmEvent_Md(getActivity()).equals("0") &&
                        (EventCaptureActivity.imglist.size() == 0)) {
                    // Missing event capture blocks submit only when tadidcall is 2. Otherwise
                    // submit goes ahead exactly as in the branch below.
                    if (tadidcall == 2) {
                        Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ resources.getString(R.string.evnt_capture), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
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
                } else {
                    // Geo check "0" goes through location() and needs fine-location permission.
                    // Any other value saves directly, and Intent_value 1 uses back() instead of
                    // submit().
                    if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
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

            }
        });

        et_chemistpob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // POB is stored exactly as typed. filter_1 and the 7-character limit are the only
                // limits on it.
                dcrdatas.DCRPOB = et_chemistpob.getText().toString();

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
                // Apostrophes are removed from the stored remarks only; the field still shows
                // them.
                dcrdatas.DCRRemarks = et_remaks.getText().toString().replaceAll("'", "");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        et_spinche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // In sequential DCR for a new entry, the chemist picker needs an HQ (unless the
                // user is MR) and a cluster first. The field is disabled as the picker opens.
                if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0") &&
                        Shared_Preference_Common.getDCRNewOrEdit(getActivity()) == 1) {
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") || !et_spinhq.getText().toString().equals("")) {
                        if (!et_cluster.getText().toString().equals("")) {

                            et_spinche.setEnabled(false);
                            showalertche();
                        } else {

                            Toast.makeText(getActivity(), resources.getString(R.string.sclt_cluster), Toast.LENGTH_SHORT).show();

                        }
                    } else {

                        Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    et_spinche.setEnabled(false);
                    showalertche();
                }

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

                // The HQ picker needs a network connection.
                if (isNetworkConnected()) {
                    showalerthq();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.nointernetcnnection), Toast.LENGTH_SHORT).show();
                }


            }

        });

        et_cluster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") || !et_spinhq.getText().toString().equals("")) {
                    showalertsinglecluster();
                } else {
                    Toast.makeText(getActivity(), resources.getString(R.string.sclt_headquater), Toast.LENGTH_SHORT).show();
                }

            }
        });

        dcr_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Locationstatus("0");

            }

        });

        rl_pro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(et_spinche.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else if(missedcall==2){
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_ProductListFragment())
                            .commit();

                }else{
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_ProductListFragment())
                            .commit();
                }
            }
        });

        rl_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(et_spinche.getText().toString().equals("")){
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else if(missedcall==2){
                    Dcrdatas.getInstance().hideKeyboard(getActivity());
                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_InputListFragment())
                            .commit();

                }else{
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new DCR_InputListFragment())
                            .commit();
                }

            }
        });

        r1_rcpa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spinche.getText().toString().equals("")){
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else {
                    Dcrdatas.getInstance().hideKeyboard(getActivity());

                    Dcrdatas.getInstance().Rcpa_intent = "2";
                    Dcrdatas.getInstance().rcpachee = 1;
                    FragmentManager missedproduct = getFragmentManager();
                    missedproduct.beginTransaction()
                            .replace(R.id.DCRMain_Frame, new Rcpa_new())
                            .commit();

                }

            }
        });

        rl_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_spinche.getText().toString().equals("")){
                    Toast.makeText(getActivity(), resources.getString(R.string.select)+" "+ Shared_Preference_Common.getChmCapFromSP(getActivity()), Toast.LENGTH_SHORT).show();
                }else {
                    // The event screen receives the chemist name as shown in the field, plus the
                    // chemist caption.
                    Intent eventintent = new Intent(getActivity(), EventCaptureActivity.class);
                    eventintent.putExtra("selectname", et_spinche.getText().toString());
                    eventintent.putExtra("selectcaption", Shared_Preference_Common.getChmCapFromSP(getActivity()));
                    startActivity(eventintent);

                }
            }
        });

        Declaration_View(view);
        actcount("2");

        return view;
    }


}
