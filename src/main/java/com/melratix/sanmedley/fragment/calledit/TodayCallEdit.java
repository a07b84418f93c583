/*
 * Shows how many calls of each kind were recorded for one day and lets the user open a category's
 * call list for that day, pick an earlier editable date, or save edit calls held in memory.
 * onCreateView applies the saved language, resets static selections shared with the call-entry
 * fragments, decodes the stored login record and wires the back and submit buttons. It then loads
 * data in one of two ways. With a sequential date passed in the intent, it asks for that date's
 * counts directly. Otherwise editdates fetches the editable dates into a spinner, and each spinner
 * choice either loads counts or opens a confirmation dialog. todaycallListAPI gets the counts from
 * the server or from a cached copy in preferences, and parseJsonDatafeedbackreport shows them and
 * binds the category cards.
 */
package com.melratix.sanmedley.fragment.calledit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.HospitalFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.missed.Doctor_list;
import com.melratix.sanmedley.fragment.missed.Misseddate_dcr;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.fragment.remaindercall.RemainderCallFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Todaycallclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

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
 * One instance drives the whole screen. Its fields carry the chosen date, the category code and
 * the spinner lists between the network callbacks and the click listeners it creates.
 */
public class TodayCallEdit extends Fragment {
    /**
     * Name of the private preferences file that the category cards read on a today-dated tap.
     */
    public static final String mypreference = "mypref";
    /**
     * Key in that file whose value must equal "F", ignoring case, before a today-dated category
     * can be opened.
     */
    public static final String statusky = "statusKey";
    /**
     * Static, so every instance and any other class see the same list. This class only clears it,
     * on each parse of the count response.
     */
    public static ArrayList<Todaycallclass> todaylist = new ArrayList<>();
    /**
     * Decoded from the stored login JSON. Only index 0 is used, for its SF code, division code and
     * designation code.
     */
    List<CustomerMe> CustomerMeList;
    RecyclerView rvtodaycall;
    TextView tv_doc, tv_che, tv_sto, tv_unlist, tv_remarks, tv_halfday, tv_holiday, tv_ciplist, tv_hospital;
    ImageView iv_back;
    /**
     * Plain "dd MMM yyyy" dates. When the server returns dates, position i matches spinner label i
     * in daterem, and position 0 is today.
     */
    ArrayList<String> datelist = new ArrayList<String>();
    /**
     * Cleared with the other date lists but not filled in this class.
     */
    ArrayList<String> datelistid = new ArrayList<String>();
    ArrayList<String> datestatus = new ArrayList<String>();
    /**
     * Spinner labels. Today comes first, then one "date\n(remark)\nhead id" entry per editable
     * date, so one label shows all three parts on separate lines.
     */
    ArrayList<String> daterem = new ArrayList<String>();
    /**
     * Head ids aligned with datelist. An empty string is inserted at position 0 after the loop so
     * that today has no head id.
     */
    ArrayList<String> headidlist = new ArrayList<String>();
    /**
     * Copy of the tag id held by Dcrdatas. It is refreshed on create and on each count parse, and
     * the cards set a new one before navigating.
     */
    int tagidcall;
    /**
     * seqedit_date is the "dd MMM yyyy" date from the "seqdate" intent extra when Intent_value is
     * 11. outputDateStr is the same date rewritten as "yyyy-MM-dd 00:00:00".
     */
    String outputDateStr ="",seqedit_date="";
    CardView card1, card2, card3, card4, card5, card7,card8,card9;
    Spinner spin_edit;
    TextView doc_cap,chm_cap,stck_cap,undoc_cap,cip_cap,hosp_cap;
    Button btn_submit;
    RelativeLayout btn_rel;
    /**
     * curval holds the raw login JSON. SelectedRejectionDate is the date that the cards store with
     * the chosen category. DCRType is the category code sent with it: DOC, CHE, STK, UN_LST_DOC,
     * CIP or HOS.
     */
    String curval = null,SelectedRejectionDate,DCRType;
    LinearLayout rl_spin;
    SharedPreferences sharedpreferencess;
    /**
     * This instance saves edit calls and reads and writes the master sync table. The one below is
     * used only to read the login record.
     */
    SQLite SQLite;
    SQLite sqlite;
    /**
     * Localized context returned by LocaleHelper. The resources field is taken from it, so toast
     * and dialog strings follow the chosen language rather than the device default.
     */
    Context Context;
    Resources resources;
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts one fixed key and value into the saved state before the superclass adds its own
        // entries.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is returned even if setup below throws, so the screen still appears
        // with whatever was bound before the failure.
        View view = inflater.inflate(R.layout.activity_todaycall, container, false);
        // Language code stored under "language_string" in the private "Preference" file. An empty
        // value falls back to "en" in the else branch.
        SharedPreferences  pref1 = getActivity().getSharedPreferences("Preference", 0); // 0 - for private mode
        String lang  = pref1.getString("language_string","");
        if(!lang.equals("")){
            Log.d("conflang",lang);
            String languageToLoad  = lang;
            // Locale is applied twice: selected changes this fragment's own Resources, and
            // LocaleHelper supplies the context whose resources feed the strings shown here.
            selected(languageToLoad);
            Context = LocaleHelper.setLocale(getActivity(),languageToLoad);
        }else{
            Log.d("conflang","1231213");
            String languageToLoad  = "en";
            selected(languageToLoad);
            Context = LocaleHelper.setLocale(getActivity(),languageToLoad);
        }
        // Must run before the try block, because the catch handlers and every later toast read
        // their text from this field.
        resources = Context.getResources();
        try
        {
            // The toolbar is hidden and every static selection, counter and list shared with the
            // doctor, chemist, stockist, unlisted doctor, CIP, product, input and missed-date
            // screens is reset. This way an edit session starts with no joint work, products,
            // inputs or missed-call data left from an earlier visit. These fields are static, so
            // the clearing affects those other screens as well.
            FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
            Dcrdatas.DCRJointworkid = "";
            Dcrdatas.DCRJointworkname = "";
            Dcrdatas.DCRProductcode = "";
            Dcrdatas.DCRProductname = "";
            Dcrdatas.DCRInputcode = "";
            Dcrdatas.DCRInputname = "";
            Dcrdatas.DCRCustName = "";
            Dcrdatas.Edit_latitude = "";
            Dcrdatas.Edit_longitude = "";
            Dcrdatas.Edit_Address = "";
            Dcrdatas.Doc_productcode = "";
            Dcrdatas.ClearInstance();
            HomeActivity.misseddoclist.clear();
            HomeActivity.missedchelist.clear();
            DoctorFragment.i_count=0;
            HomeActivity.listjointworkSELECTED_doc.clear();
            DoctorFragment.listItemdoc.clear();
            TodayCallListDetails.listItemdoc11.clear();
            HomeActivity.listSelectedproduct1 .clear();
            HomeActivity.listSelectedinput .clear();

            ChemistFragment.i_count_che=0;
            HomeActivity.listjointworkSELECTED.clear();
            ChemistFragment.listItemche.clear();


            StockistFragment.i_count_stock=0;
            HomeActivity.listjointworkSELECTEDsockist.clear();
            StockistFragment. listjointworksockist.clear();


            UnlistedDoctorFragment.i_count_undoc=0;
            HomeActivity.listjointworkSELECTED_undoc.clear();
            UnlistedDoctorFragment.listjointworkundoc.clear();

            CIPFragment.i_count_cip=0;
            HomeActivity.listjointworkSELECTEDCip.clear() ;
            CIPFragment.listItemcip.clear();

            RemainderCallFragment.i_count_digi=0;
            TodayCallListDetails.listItemdoc11.clear();
            HomeActivity.listItemcall.clear();
            TodayCallListDetails.arrprocount.clear();
            DCR_ProductListFragment.productlistrxsam.clear();
            DCR_ProductListFragment.productlisttemp.clear();
            Dcrdatas.Editvalue="";
            DCR_ProductListFragment.Commmonlistproductche_count.clear();
            DCR_ProductListFragment.Commmonlistproductdoc_count.clear();
            DCR_ProductListFragment.Commmonlistproductstock_count.clear();
            DCR_ProductListFragment.Commmonlistproductundoc_count.clear();
            DCR_ProductListFragment.Commmonlistproductcip_count.clear();

            DCR_InputListFragment.Commmonlistinputdoc_count.clear();
            DCR_InputListFragment.Commmonlistinputche_count.clear();
            DCR_InputListFragment.Commmonlistinputstock_count.clear();
            DCR_InputListFragment.Commmonlistinputundoc_count.clear();
            DCR_InputListFragment.Commmonlistinputcip_count.clear();
            TodayCallListDetails.arrinputcount.clear();
            DCR_InputListFragment.inputlistrxsam.clear();
            DCR_InputListFragment.inputlisttemp.clear();

            Dcrdatas.DCRProductcode = "";
            Dcrdatas.DCRProductname = "";
            Dcrdatas.DCRInputcode = "";
            Dcrdatas.DCRFeedback ="";
            Dcrdatas.DCRInputname = "";
            Dcrdatas.DCRCustName = "";
            Dcrdatas.DCRrx = "";
            Dcrdatas.DCRFeedbackid="";
            Dcrdatas.dcr_custcodegeo = "";
            Log.d("DCR","111");

            HomeActivity.listedproduct.clear();
            Dcrdatas.missed_date ="";
            Dcrdatas.missed_worktype="";

            HomeActivity.listinput .clear();
            Doctor_list.doclisttempdoc .clear();
            Doctor_list.doclisttempche .clear();
            Doctor_list.doclisttempstock .clear();
            Doctor_list.doclisttempundoc .clear();
            Dcrdatas.missed_cluster="";
            Dcrdatas.missed_hq="";
            HomeActivity.misseddoclist .clear();
            HomeActivity.missedchelist .clear();
            HomeActivity.missedstocklist .clear();
            HomeActivity.missedunldoclist .clear();
            Dcrdatas.str_clusterid = "";
            Dcrdatas.str_worktypeid = "";
            Dcrdatas.strclusteridnew = "";

            rvtodaycall = (RecyclerView) view.findViewById(R.id.rv_todaycalledit);
            iv_back = (ImageView) view.findViewById(R.id.back_btnedit);

            // Reads the first row's "Log_Values" column and decodes it as a list of CustomerMe
            // with Gson. If there is no row, curval stays null.
            sqlite = new SQLite(getActivity());
            Cursor csr = sqlite.FetchLoginDetails();
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
            }
            csr.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Gson gson = new Gson();
            CustomerMeList = gson.fromJson(curval, type);
            // When the screen was opened for a sequential date (Intent_value 11), back sets tag
            // 17, resets Intent_value to 0 and reopens FragmentSwitcherActivity. Otherwise it
            // blanks the cached counts, the new-or-edit flag, the stored selected date and flag,
            // and the new-call data for all six categories, then returns to HomeActivity without a
            // transition animation.
            iv_back.setOnClickListener(view1 -> {

                if(Dcrdatas.Intent_value==11){
                    Dcrdatas.setTagId(17);
                    Dcrdatas.Intent_value=0;
                    startActivity(new Intent(getActivity(), FragmentSwitcherActivity.class));
                }else {
                    Shared_Preference_Common.putEditCallsCount(getActivity(), "");
                    Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 0);
                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(), "", "", 0);
                    Shared_Preference_Common.putDCRDocNewCallsData(getActivity(), "", 0);
                    Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), "", 0);
                    Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), "", 0);
                    Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), "", 0);
                    Shared_Preference_Common.putDCRCipNewCallsData(getActivity(), "", 0);
                    Shared_Preference_Common.putDCRHosNewCallsData(getActivity(), "", 0);
                    startActivity(new Intent(getActivity(), HomeActivity.class));
                    getActivity().overridePendingTransition(0, 0);

                }
            });

            tv_doc = (TextView) view.findViewById(R.id.tv_doccount_edit);
            tv_che = (TextView) view.findViewById(R.id.tv_checount_edit);
            tv_sto = (TextView) view.findViewById(R.id.tv_stockcount_edit);
            tv_unlist = (TextView) view.findViewById(R.id.tv_undoccount_edit);
            tv_remarks = (TextView) view.findViewById(R.id.tv_remarkscount_edit);
            tv_halfday = (TextView) view.findViewById(R.id.tv_halfdaycount_edit);
            tv_holiday = (TextView) view.findViewById(R.id.tv_holidaycount_edit);
            tv_ciplist = view.findViewById(R.id.tv_cipcount_edit);
            tv_hospital = view.findViewById(R.id.tv_hospcount_edit);

            card1 = (CardView) view.findViewById(R.id.card1_edit);
            card2 = (CardView) view.findViewById(R.id.card2_edit);
            card3 = (CardView) view.findViewById(R.id.card3_edit);
            card4 = (CardView) view.findViewById(R.id.card4_edit);
            card5 = (CardView) view.findViewById(R.id.card5_edit);
            card7 = (CardView) view.findViewById(R.id.card7_edit);
            card8 = (CardView) view.findViewById(R.id.card_cip);
            card9 = (CardView) view.findViewById(R.id.card_hospital);

            spin_edit = (Spinner) view.findViewById(R.id.spin_edit);

            doc_cap = view.findViewById(R.id.tv_doc_edit);
            chm_cap = view.findViewById(R.id.tv_che_edit);
            stck_cap = view.findViewById(R.id.tv_stock_edit);
            undoc_cap = view.findViewById(R.id.tv_undoc_edit);
            cip_cap = view.findViewById(R.id.tv_cip_edit);
            hosp_cap = view.findViewById(R.id.tv_hospital_edit);

            SQLite = new SQLite(getActivity());
            btn_submit = (Button) view.findViewById(R.id.btn_submit);
            btn_rel = (RelativeLayout) view.findViewById(R.id.btn_rel);
            rl_spin = (LinearLayout) view.findViewById(R.id.rl_spin);
            // Category captions come from preferences, so each card's title can differ by setup.
            doc_cap.setText(Shared_Preference_Common.getDrCapFromSP(getActivity()));
            chm_cap.setText(Shared_Preference_Common.getChmCapFromSP(getActivity()));
            stck_cap.setText(Shared_Preference_Common.getStkCapFromSP(getActivity()));
            undoc_cap.setText(Shared_Preference_Common.getNLCapFromSP(getActivity()));
            cip_cap.setText(Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            hosp_cap.setText(Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));

            // The submit row starts hidden, and the spinner handler hides it again whenever today
            // is chosen.
            btn_rel.setVisibility(View.GONE);
            datelist.clear();
            // With a sequential date, the spinner is made invisible but keeps its layout space.
            // Otherwise, editable dates are fetched only when the sequential setting is not "0".
            // When it is "0" and no sequential date is given, onCreateView loads no counts at all.
            if(Dcrdatas.Intent_value==11){
                rl_spin.setVisibility(View.INVISIBLE);
            }else if (!Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0")) {
                editdates();
            }
            // For each optional category a preference value of "0" shows its card, and any other
            // value hides it. The doctor card is not toggled here.
            if (Shared_Preference_Common.getChmNeedFromSP(getActivity()).equals("0")) {
                card2.setVisibility(View.VISIBLE);
            } else {
                card2.setVisibility(View.GONE);
            }
            if (Shared_Preference_Common.getStkNeedFromSP(getActivity()).equals("0")) {
                card3.setVisibility(View.VISIBLE);
            } else {
                card3.setVisibility(View.GONE);
            }
            if (Shared_Preference_Common.getUNLNeedFromSP(getActivity()).equals("0")) {
                card4.setVisibility(View.VISIBLE);
            } else {
                card4.setVisibility(View.GONE);
            }
            if (Shared_Preference_Common.getCipNeedFromSP(getActivity()).equals("0")) {
                card8.setVisibility(View.VISIBLE);
            } else {
                card8.setVisibility(View.GONE);
            }
            if (Shared_Preference_Common.getHospNeedFromSP(getActivity()).equals("0")) {
                card9.setVisibility(View.VISIBLE);
            } else {
                card9.setVisibility(View.GONE);
            }
            // getInstance is called before the tag id is read from Dcrdatas.
            Dcrdatas.getInstance();
            tagidcall = Dcrdatas.getTagidcall();

            // Current date and time in "yyyy-MM-dd HH:mm:ss", sent as eDate when today's counts
            // are requested.
            Calendar todaydate = Calendar.getInstance();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String currentdate = formatter.format(todaydate.getTime());
            // Sequential path: the intent date is reformatted for the count request. For example,
            // "05 Mar 2024" becomes "2024-03-05 00:00:00", which becomes both the request date and
            // SelectedRejectionDate. If parsing fails, date stays null, the format call throws,
            // and the outer catch shows the error toast.
            if (Dcrdatas.Intent_value == 11) {
                seqedit_date=getActivity().getIntent().getStringExtra("seqdate");
                // The call screens date a call of this day by missed_date, which was cleared above.
                Dcrdatas.missed_date = seqedit_date;
                @SuppressLint("SimpleDateFormat") DateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                @SuppressLint("SimpleDateFormat") SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
                Date date= null;
                String seq_edit_date = seqedit_date;
                try {
                    date = originalFormat.parse(seq_edit_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = targetFormat.format(date);
                outputDateStr = formattedDate;
                SelectedRejectionDate=outputDateStr;
                todaycallListAPI(formattedDate);
            } else if (!Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0") && Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 0) {
                todaycallListAPI(currentdate);
            }
        }

        catch(Exception e){
            // Any failure during setup ends here as a toast that appends the exception message to
            // the localized error text.
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        // Saves the edit calls collected by the six call-entry fragments in their static lists. If
        // every list is empty, the user only sees "Nothing to Save".
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoctorFragment.doceditcallslocally.size() == 0 && ChemistFragment.cheeditcallslocally.size() == 0 && StockistFragment.stkeditcallslocally.size() == 0 &&
                        UnlistedDoctorFragment.undoceditcallslocally.size() == 0 && CIPFragment.cipeditcallslocally.size() == 0 &&
                        HospitalFragment.hoseditcallslocally.size() == 0
                ) {
                    Toast.makeText(getActivity(), "Nothing to Save", Toast.LENGTH_SHORT).show();

                }else {
                    // The dialog cannot be cancelled and stays up while the saves below run on
                    // this thread. It is dismissed just before navigating home.
                    ProgressDialog mDialog = new ProgressDialog(getActivity());
                    // Set progressdialog message
                    mDialog.setIndeterminate(true);
                    mDialog.setMessage(resources.getString(R.string.loading));
                    mDialog.setCancelable(false);
                    mDialog.show();

                    // Each entry is written to its category's offline store with its DCR and input
                    // params, a fixed status text and type "D". A failing entry is only logged,
                    // and the loop continues with the next one. The list is cleared after its
                    // loop, so a later tap cannot save the same calls again.
                    if (DoctorFragment.doceditcallslocally.size() != 0) {
                        for(int i=0;i<DoctorFragment.doceditcallslocally.size();i++) {
                            try {
                                SQLite.SaveEntryToLocal("Doctoroffline",DoctorFragment.doceditcallslocally.get(i).getDCRParams(), DoctorFragment.doceditcallslocally.get(i).getInputParams(), "New call From Edit call Sending...", "", "", "", "D", "", "");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DoctorFragment.doceditcallslocally.clear();
                    }

                    if (ChemistFragment.cheeditcallslocally.size() != 0) {
                        for(int i=0;i<ChemistFragment.cheeditcallslocally.size();i++) {
                            try {
                                SQLite.SaveEntryToLocal("Chemistoffline", ChemistFragment.cheeditcallslocally.get(i).getDCRParams(), ChemistFragment.cheeditcallslocally.get(i).getInputParams(), "New call From Edit call Sending...", "", "", "", "D", "", "");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ChemistFragment.cheeditcallslocally.clear();
                    }

                    if (StockistFragment.stkeditcallslocally.size() != 0) {
                        for(int i=0;i<StockistFragment.stkeditcallslocally.size();i++) {
                            try {
                                SQLite.SaveEntryToLocal("Stokistoffline", StockistFragment.stkeditcallslocally.get(i).getDCRParams(), StockistFragment.stkeditcallslocally.get(i).getInputParams(), "New call From Edit call Sending...", "", "", "", "D", "", "");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        StockistFragment.stkeditcallslocally.clear();

                    }

                    if (UnlistedDoctorFragment.undoceditcallslocally.size() != 0) {
                        for(int i=0;i<UnlistedDoctorFragment.undoceditcallslocally.size();i++) {
                            try {
                                SQLite.SaveEntryToLocal("UnListedDoctoroffline", UnlistedDoctorFragment.undoceditcallslocally.get(i).getDCRParams(), UnlistedDoctorFragment.undoceditcallslocally.get(i).getInputParams(), "New call From Edit call Sending...", "", "", "", "D", "", "");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        UnlistedDoctorFragment.undoceditcallslocally.clear();
                    }

                    if (CIPFragment.cipeditcallslocally.size() != 0) {
                        for(int i=0;i<CIPFragment.cipeditcallslocally.size();i++) {
                            try {
                                SQLite.SaveEntryToLocal("cipoffline", CIPFragment.cipeditcallslocally.get(i).getDCRParams(), CIPFragment.cipeditcallslocally.get(i).getInputParams(), "New call From Edit call Sending...", "", "", "", "D", "", "");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        CIPFragment.cipeditcallslocally.clear();
                    }

                    if (HospitalFragment.hoseditcallslocally.size() != 0) {
                        for(int i=0;i<HospitalFragment.hoseditcallslocally.size();i++) {
                            try {
                                SQLite.SaveEntryToLocal("hospoffline", HospitalFragment.hoseditcallslocally.get(i).getDCRParams(), HospitalFragment.hoseditcallslocally.get(i).getInputParams(), "New call From Edit call Sending...", "", "", "", "D", "", "");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        HospitalFragment.hoseditcallslocally.clear();
                    }

                    mDialog.dismiss();

                        // Returns to HomeActivity after all six lists have been processed, whether
                        // or not any single save failed.
                        Intent myIntent = new Intent(getActivity(), HomeActivity.class);
                        startActivity(myIntent);
                        getActivity().overridePendingTransition(0, 0);


                }
            }
        });
        return view;
    }
    /**
     * Sets the locale of this fragment's Resources configuration from a language code such as
     * "en", so resources resolved through it follow that language.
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
     * Asks the user to confirm editing a past date. date must already be in "yyyy-MM-dd 00:00:00"
     * form, and head is the head id at the same spinner position. The dialog cannot be dismissed
     * outside its two buttons.
     */
    public void showalertdcr(final Spinner spin, final String date,final String head) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_edit, null);
        alertDialogBuilder.setView(dialogView);

        Button yes = (Button) dialogView.findViewById(R.id.btn_editmiss);
        Button no = (Button) dialogView.findViewById(R.id.btn_cancelmiss);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setCancelable(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming stores the date and head id in Dcrdatas before the missed-date screen
                // replaces this one, so that screen can read them.
                Dcrdatas.edit_date = date;
                Dcrdatas.missedheadid = head;
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Misseddate_dcr()).commit();
                // For an MR designation, when either visit setting is "0", the date's
                // visit-control entries are marked and the reject-call flag is set. If both
                // settings are "0" the sync runs twice, and the result is the same because it only
                // sets the flag to "2".
                if(Shared_Preference_Common.getvstneedFromSP(getActivity()).equalsIgnoreCase("0")&&CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                    visit_data_sync(Dcrdatas.edit_date);
                    Shared_Preference_Common.put_rejectcall(getActivity(),"1");
                }

                if(Shared_Preference_Common.getsp_Territory_VstNd(getActivity()).equalsIgnoreCase("0")&&CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    visit_data_sync(Dcrdatas.edit_date);
                    Shared_Preference_Common.put_rejectcall(getActivity(), "1");
                }
                alertDialog.cancel();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the spinner to position 0, which is today. If that changes the
                // selection, the selection handler reloads today's counts.
                alertDialog.cancel();
                spin.setSelection(0);
            }
        });

        alertDialog.show();
    }
    /**
     * Marks the chosen date in the stored "Visit_control" JSON array. The date is cut to its day
     * part, for example "2024-03-05 00:00:00" becomes "2024-03-05". Every entry whose Dcr_dt
     * equals it, ignoring case, gets Dcr_flag "2", and the whole array is written back. If parsing
     * fails, currentdate stays "" and only entries with an empty Dcr_dt match.
     */
    private void visit_data_sync(String seldate) {
        try {
            String visit_control=getvalues("Visit_control");
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat curformmat = new SimpleDateFormat("yyyy", Locale.ENGLISH);

            String currentdate ="";
            try {
                currentdate = targetFormat.format(originalFormat.parse(seldate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // A missing row gives "" and a stored literal "null" is also skipped, so nothing is
            // written unless there is an array to update.
            if (!visit_control.equalsIgnoreCase("") && !visit_control.equalsIgnoreCase("null")) {
                JSONArray ob = new JSONArray(visit_control);
                JSONArray arr = new JSONArray();
                JSONObject map = new JSONObject();
                for (int i = 0; i < ob.length(); i++) {
                    JSONObject explrObject = ob.getJSONObject(i);
                    if (explrObject.getString("Dcr_dt").equalsIgnoreCase(currentdate)){
                        explrObject.put("Dcr_flag","2");
                    }
                    arr.put(explrObject);
                }
                Log.d("finaladd",arr.toString());
                insertTable("Visit_control",arr.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
    /**
     * Returns the "Master_Sync_Values" column of the first master-sync row for the given key, or
     * "" when there is no row.
     */
    public String getvalues(String val) {
        Cursor db = SQLite.getAllMasterSyncData(val);
        String selected = "";
        if (db.moveToFirst()) {
            String value = db.getString(db.getColumnIndex("Master_Sync_Values"));
            selected = value;
            Log.d("Values12345", val + "  " + value);
        }
        db.close();
        return selected;
    }
    /**
     * Replaces the stored value for a key. The existing row is deleted when checksfcodekey reports
     * the key, before the new value is inserted, so a key does not end up with two rows.
     */
    private void insertTable(String key, String val) {
        Cursor selectSQL = SQLite .getAllMasterSyncData(key);
        String cnt = DatabaseUtils.dumpCursorToString(selectSQL);
        selectSQL.close();
        if (cnt.length() > 0) {
            if (SQLite .checksfcodekey(key))
                SQLite.getDelMasterSyncData(key);
        }
        SQLite .getAllMasterSyncData(key);
        System.out.println(key + ":" + val);
        SQLite.insertMasterSyncvalues(key, val);
    }
    /**
     * Shows the counts from an entry/count response, which may come from the network or from the
     * cached copy. It then binds each category card to those counts. The response is an object
     * whose "data" array holds one named count per position: 0 doctor, 1 chemist, 2 stockist, 3
     * unlisted doctor, 4 remarks, 6 hospital and 7 CIP.
     */
    private void parseJsonDatafeedbackreport(String response) {

        try {
            JSONObject obj = new JSONObject(response);
            JSONArray dataArray = obj.getJSONArray("data");

                todaylist.clear();
                // All counts are read before any view is changed. If the array has fewer than
                // eight entries, the JSONException leaves the old counts and card listeners in
                // place.
                String doctorcount = dataArray.getJSONObject(0).getString("doctor_count");
                String chemistcount = dataArray.getJSONObject(1).getString("chemist_count");
                String stockistcount = dataArray.getJSONObject(2).getString("stockist_count");
                String undoccount = dataArray.getJSONObject(3).getString("uldoctor_count");
                String remaindercount = dataArray.getJSONObject(4).getString("remarks");
                String cipcount = dataArray.getJSONObject(7).getString("cip_count");
                String hospitlcount = dataArray.getJSONObject(6).getString("hospital_count");

                Dcrdatas.getInstance();
                tagidcall = Dcrdatas.getTagidcall();

                tv_doc.setText(doctorcount);
                tv_che.setText(chemistcount);
                tv_sto.setText(stockistcount);
                tv_unlist.setText(undoccount);
                tv_remarks.setText(remaindercount);
                tv_ciplist.setText(cipcount);
                tv_hospital.setText(hospitlcount);

                // Each card handler follows the same pattern. A past date is always allowed: the
                // tag id and category code are stored with the date and flag 1, and the call list
                // opens. Today's date needs status "F" in mypref and a count other than "0", and
                // is stored with flag 0. The count tested is the string captured when this
                // response was parsed, not the text currently shown.
                card1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDate()) {
                            // Tag ids used by the cards: doctor 1, chemist 2, stockist 3, unlisted
                            // doctor 4, hospital 5, CIP 6.
                            Dcrdatas.setTagidcall(1);
                            DCRType = "DOC";
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,1);
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();
                        } else {
                            sharedpreferencess = getActivity().getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);

                            String StatusKey = sharedpreferencess.getString(statusky, "");
                            // A status other than "F" blocks opening today's calls and shows the
                            // cannot-save message.
                            if (StatusKey.equalsIgnoreCase("F")) {
                                if (!doctorcount.equals("0")) {
                                    Dcrdatas.setTagidcall(1);
                                    DCRType = "DOC";
                                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,0);
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                                } else {
                                    // A status of "F" with a zero doctor count shows the
                                    // not-available message instead of opening an empty list.
                                    Toast.makeText(getActivity(),  resources.getString(R.string.value_not_available), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.cannotsavecall), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });

                // Chemist card, same checks as the doctor card, with code CHE and tag 2.
                card2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDate()) {
                            Dcrdatas.setTagidcall(2);
                            DCRType = "CHE";
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,1);
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        } else {
                            sharedpreferencess = getActivity().getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);

                            String StatusKey = sharedpreferencess.getString(statusky, "");
                            if (StatusKey.equalsIgnoreCase("F")) {

                                if (!chemistcount.equals("0")) {
                                    Dcrdatas.setTagidcall(2);
                                    DCRType = "CHE";
                                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,0);
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                                } else {
                                    Toast.makeText(getActivity(),  resources.getString(R.string.value_not_available), Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.cannotsavecall), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });

                // Stockist card, with code STK and tag 3.
                card3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDate()) {
                            Dcrdatas.setTagidcall(3);
                            DCRType = "STK";
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,1);
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        } else {
                            sharedpreferencess = getActivity().getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);

                            String StatusKey = sharedpreferencess.getString(statusky, "");
                            if (StatusKey.equalsIgnoreCase("F")) {
                                if (!stockistcount.equals("0")) {
                                    Dcrdatas.setTagidcall(3);

                                    DCRType = "STK";
                                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,0);
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                                } else {
                                    Toast.makeText(getActivity(),  resources.getString(R.string.value_not_available), Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getActivity(),resources.getString(R.string.cannotsavecall), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });

                // Unlisted doctor card, with code UN_LST_DOC and tag 4.
                card4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDate()) {
                            Dcrdatas.setTagidcall(4);
                            DCRType = "UN_LST_DOC";
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,1);
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        } else {
                            sharedpreferencess = getActivity().getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);

                            String StatusKey = sharedpreferencess.getString(statusky, "");
                            if (StatusKey.equalsIgnoreCase("F")) {
                                if (!undoccount.equals("0")) {
                                    Dcrdatas.setTagidcall(4);
                                    DCRType = "UN_LST_DOC";
                                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,0);
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                                } else {
                                    Toast.makeText(getActivity(),resources.getString(R.string.value_not_available), Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.cannotsavecall), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });
                // CIP card, with code CIP and tag 6. Its count was read from position 7 of the
                // data array.
                card8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDate()) {
                            Dcrdatas.setTagidcall(6);
                            DCRType = "CIP";
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,1);
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        } else {
                            sharedpreferencess = getActivity().getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);

                            String StatusKey = sharedpreferencess.getString(statusky, "");
                            if (StatusKey.equalsIgnoreCase("F")) {
                                if (!cipcount.equals("0")) {
                                    Dcrdatas.setTagidcall(6);
                                    DCRType = "CIP";
                                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,0);
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                                } else {
                                    Toast.makeText(getActivity(),resources.getString(R.string.value_not_available), Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.cannotsavecall), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });
                // Hospital card, with code HOS and tag 5. Its count was read from position 6 of
                // the data array.
                card9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (CheckDate()) {
                            Dcrdatas.setTagidcall(5);
                            DCRType="HOS";
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,1);
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                        } else {
                            sharedpreferencess = getActivity().getSharedPreferences(mypreference,
                                    Context.MODE_PRIVATE);

                            String StatusKey = sharedpreferencess.getString(statusky, "");
                            if (StatusKey.equalsIgnoreCase("F")) {
                                if (!hospitlcount.equals("0")) {
                                    Dcrdatas.setTagidcall(5);
                                    DCRType = "HOS";
                                    Shared_Preference_Common.putEditCallSelectedDate(getActivity(),SelectedRejectionDate,DCRType,0);
                                    getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new TodayCallListDetails()).commit();

                                } else {
                                    Toast.makeText(getActivity(),resources.getString(R.string.value_not_available), Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(getActivity(), resources.getString(R.string.cannotsavecall), Toast.LENGTH_SHORT).show();

                            }
                        }

                    }
                });

            } catch (JSONException e) {
                // Malformed JSON is only logged. Other exceptions, such as a missing view, fall
                // through to the toast below.
                e.printStackTrace();
            }

        catch(Exception e){
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Returns true when the date being edited is not today. It uses the intent date on the
     * sequential path and the selected spinner label otherwise. The check uses contains because a
     * label can be "05 Mar 2024\n(remark)\nhead". With today as 05 Mar 2024, that label gives
     * false, and "04 Mar 2024" gives true.
     */
    public boolean CheckDate() {
        Date today = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        String todaycompareddate = dateFormat.format(today);
        String editdate="";
        if(Dcrdatas.Intent_value==11){
            editdate = seqedit_date;
        }else {
            editdate = spin_edit.getSelectedItem().toString();
        }

        return !editdate.contains(todaycompareddate);
    }

    /**
     * Fetches the dates the user may edit for this SF and division. The login record is decoded
     * again here. The JSON body carries SF and div, and the query carries axn "get/editdates". A
     * 200 or 201 reply goes to parseJsonDatadate, other codes and failures are only logged, and
     * with no network a toast asks the user to turn it on. The progress dialog is dismissed on
     * every one of these paths.
     */
    private void editdates() {
        try {
            SQLite lite = new SQLite(getActivity());
            String usernamestr = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor csr = lite.FetchLoginDetails();
            String curval = null;
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
            }
            csr.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

            Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog message
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(resources.getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            JSONObject paramObject = new JSONObject();
            paramObject.put("SF", CustomerMeList.get(0).getSFCode());
            paramObject.put("div", CustomerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapinput = new HashMap<>();
            mapinput.put("axn", "get/editdates");

            Log.d("paramObject", paramObject.toString());

            if (isNetworkConnected()) {
                Log.d("QStrmapinput", mapinput.toString());
                final Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), mapinput, paramObject.toString());
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("edit:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("edit:Res", response.body().toString());
                            parseJsonDatadate(response.body().toString());
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("edit:Failure", t.toString());
                    }
                });
            } else {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(getActivity(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Turns the editable-dates array into the spinner, with today first. Each entry's ADate comes
     * as "dd/MM/yyyy". For example, "04/03/2024" with Rem "leave" and Head_id "12" adds "04 Mar
     * 2024" to datelist and "04 Mar 2024\n(leave)\n12" to daterem.
     */
    private void parseJsonDatadate(String response) {
        try {
            try {
                JSONArray dataArray = new JSONArray(response);
                // An empty array skips to the else branch, which shows only today and binds no
                // selection handler.
                if (dataArray.length() > 0) {
                    datelist.clear();
                    datelistid.clear();
                    datestatus.clear();
                    headidlist.clear();
                    Date today = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + today);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    String todaycompareddate = dateFormat.format(today);
                    datelist.add(todaycompareddate);
                    daterem.add(todaycompareddate);
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject obj = dataArray.getJSONObject(i);
                        String Date = obj.getString("ADate");
                        //second argument is the format of input date
                        SimpleDateFormat inputSDF = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
                        // An entry whose date cannot be parsed is skipped as a whole, so datelist,
                        // headidlist and the labels stay aligned. A missing Rem or Head_id key
                        // throws a JSONException, which ends the loop through the outer catch.
                        try {
                            Date dateInputStr = inputSDF.parse(Date);

                            //formatting input time into output time
                            SimpleDateFormat outputSDF = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                            String outputDateStr = outputSDF.format(dateInputStr);
                            System.out.println("DATE :" + Date);
                            String headid = obj.getString("Head_id");
                            String remaark = obj.getString("Rem");
                            String Typ = obj.getString("Typ");
                            datelist.add(outputDateStr);
                            headidlist.add(headid);
                            daterem.add(outputDateStr+"\n"+"("+remaark+")"+"\n"+headid);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // Index 0 gets an empty head id for today, matching the today entry that was
                    // placed first in datelist.
                    headidlist.add(0, "");
                    Log.d("listnw", headidlist.toString());
                    ArrayAdapter<String> subCatAdapter = new ArrayAdapter<>(getActivity(),
                            R.layout.spinner_item, daterem);
                    subCatAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spin_edit.setAdapter(subCatAdapter);
                    // The listener is attached after selecting position 0. A Spinner reports its
                    // current selection once it is laid out, so choosing today normally loads
                    // today's counts through the handler.
                    spin_edit.setSelection(0);

                    spin_edit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                            int spin = spin_edit.getSelectedItemPosition();
                            ((TextView) adapterView.getChildAt(0)).setTextColor(Color.parseColor("#FFFFFF"));

                            Date today = Calendar.getInstance().getTime();
                            System.out.println("Current time => " + today);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                            String todaycompareddate = dateFormat.format(today);
                            String inicomparedate = datelist.get(i);
                            String head = headidlist.get(spin);
                            if (todaycompareddate.equals(inicomparedate)) {

                                Calendar todaydate = Calendar.getInstance();
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                String currentdate = formatter.format(todaydate.getTime());

                                btn_rel.setVisibility(View.GONE);
                                todaycallListAPI(currentdate);
                            } else {
                                Dcrdatas.missed_date = inicomparedate;
                                String datestartdate = null;

                                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                                Date parsed = null;
                                try {
                                    parsed = sourceFormat.parse(inicomparedate);
                                    SimpleDateFormat tempat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
                                    datestartdate = tempat.format(parsed);

                                    System.out.println("DATE :" + datestartdate);
                                    showalertdcr(spin_edit, datestartdate,head);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                } else {
                    Date today = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + today);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                    String todaycompareddate = dateFormat.format(today);
                    datelist.add(todaycompareddate);
                    ArrayAdapter<String> subCatAdapter = new ArrayAdapter<>(getActivity(),
                            R.layout.spinner_item, datelist);
                    subCatAdapter.setDropDownViewResource(R.layout.spinner_item);
                    spin_edit.setAdapter(subCatAdapter);
                    spin_edit.setSelection(0);

                }

                // When a date was stored earlier with flag 1, its "yyyy-MM-dd 00:00:00" form is
                // turned back into "dd MMM yyyy" and selected in the spinner. A past date selected
                // this way runs the handler, which shows the confirmation dialog again.
                if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 1) {
                    String date = Shared_Preference_Common.getEditCallSelectedDate(getActivity());
                    String outputDateStr;
                    SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
                    Date parsed = null;
                    try {
                        parsed = sourceFormat.parse(date);
                        SimpleDateFormat tempat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
                        outputDateStr = tempat.format(parsed);
                        spin_edit.setSelection(getIndex(outputDateStr));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any other failure while building the spinner is only logged, and the spinner keeps
            // whatever adapter it had.
            Log.d("Exception", "Something went wrong111");
        }
    }

    /**
     * Returns the first spinner position whose label contains the given "dd MMM yyyy" date, or 0
     * (today) when none matches.
     */
    private int getIndex(String currendate) {
        for (int i = 0; i < spin_edit.getCount(); i++) {
            if (spin_edit.getItemAtPosition(i).toString().contains(currendate)) {
                return i;
            }
        }
        return 0;
    }

    //GetDCR data
    private void todaycallListAPI(String currentdate) {
        if (Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity()) == 0 || Shared_Preference_Common.getEditCallsCount(getActivity()).equals("")) {
            try {
                SQLite lite = new SQLite(getActivity());
                String usernamestr = Shared_Preference_Common.getusernameFromSP(getActivity());
                Cursor csr = lite.FetchLoginDetails();
                String curval = null;
                if (csr.moveToFirst()) {
                    curval = csr.getString(csr.getColumnIndex("Log_Values"));
                }
                csr.close();
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                Gson gson = new Gson();
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

                Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                // Set progressdialog message
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
                Map<String, String> mapinput = new HashMap<>();
                // The query sends division and SF codes from the login record, the same SF code as
                // rSF, the requested date as eDate, and the stored username.
                mapinput.put("axn", "entry/count");
                mapinput.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                mapinput.put("sfCode", CustomerMeList.get(0).getSFCode());
                mapinput.put("rSF", CustomerMeList.get(0).getSFCode());
                mapinput.put("eDate", currentdate);
                mapinput.put("username", usernamestr);

                if (isNetworkConnected()) {
                    Log.d("QStrmapinput1", mapinput.toString());
                    // getInstance is called before the base URL is read.
                    AppConfig.getInstance(getActivity());
                    final Call<JsonObject> call = apii.getDataAsJObj(AppConfig.getBaseurl(), mapinput);
                    call.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("callList:Code", response.code() + " - " + response.toString());
                            // Only a 200 or 201 reply is parsed. The body is cached only when the
                            // sequential setting is "0", and the cached copy is what the else
                            // branch below reuses.
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("callList:Res", response.body().toString());
                                parseJsonDatafeedbackreport(response.body().toString());

                                if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                    Shared_Preference_Common.putEditCallsCount(getActivity(), response.body().toString());
                                }

                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("callList:Failure", t.toString());
                        }
                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), resources.getString(R.string.int_turn_on), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

            }
        } else {
            // Reuses the cached response, so a flagged date reopens with its earlier counts and
            // without the network.
            parseJsonDatafeedbackreport(Shared_Preference_Common.getEditCallsCount(getActivity()));
        }
    }
    /**
     * Reports a connection whenever the system has an active default network. It does not check
     * whether that network can reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
