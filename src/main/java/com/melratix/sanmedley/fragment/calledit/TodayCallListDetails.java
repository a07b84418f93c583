/*
 * Shows and maintains the list of calls recorded for one visit type in the call-edit flow.
 * onCreateView sets the locale, clears state shared with the other call screens, and then loads
 * the list. It either rebuilds the list from JSON cached in preferences or asks the server for the
 * day's activity rows. In the second case it requests the detail rows of each transaction serial,
 * merges every response into detailRows and re-parses the whole set into the static todaylist
 * shown by the adapter. Public methods fetch activity and RCPA data into preferences, and remove
 * entries from locally synced JSON tables. The back button writes the list size into the stored
 * per-type call counts.
 */
package com.melratix.sanmedley.fragment.calledit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.MainActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.Todaycalllistdetailsadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.dcr.CIPFragment;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.HospitalFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.model.DCR_InputModel;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.fragment.remaindercall.RemainderCallFragment;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import com.melratix.sanmedley.modelclass.Rcpaclass;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.modelclass.orderproductclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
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

public class TodayCallListDetails extends Fragment {
    ImageView iv_back, image_add_doc;
    RecyclerView rvtodaycall;
    TextView tv_tittle, text_add_doc;
    /**
     * Static, so one list is shared by every instance of this fragment and by the adapter built on
     * it. Each parse method clears it and refills it from the full JSON it receives, then notifies
     * the adapter, so the adapter never needs a new list reference.
     */
    public static ArrayList<Todaycalldetailsclass> todaylist = new ArrayList<>();
    Todaycalllistdetailsadapter todayadap;
    /**
     * Visit-type tag read from Dcrdatas when the view is created. Going by the captions and
     * fragments matched to each value below, it means 1 doctor, 2 chemist, 3 stockist, 4 unlisted
     * doctor, 5 hospital and 6 CIP. It decides both the title text and which single detail query
     * todaycallListAPI sends.
     */
    int tadidcall;
    /**
     * These static selection lists are only cleared by this class, on every onCreateView, so each
     * edit session starts with them empty; listItemdoc11 is otherwise only read for its size in a
     * log line.
     */
    public  static ArrayList<Myjointworkclass> listItemdoc11 = new ArrayList<Myjointworkclass>();
    public static ArrayList<DCR_ProductListModel> arrprocount = new ArrayList<DCR_ProductListModel>();
    public static ArrayList<orderproductclass> arrprocounts = new ArrayList<orderproductclass>();
    public static ArrayList<DCR_InputModel> arrinputcount = new ArrayList<DCR_InputModel>();
    public static ArrayList<Rcpaclass> arrrcpacount = new ArrayList<Rcpaclass>();
    /**
     * Context returned by LocaleHelper.setLocale and its Resources. Every user-facing string this
     * class loads through resources comes from this localized context rather than from the
     * activity.
     */
    Context Context; Resources resources;
    /**
     * Local database helper created in onCreateView. getvalues and insertTable use this field
     * instead of creating their own, so they depend on onCreateView having run first.
     */
    SQLite SQLite;
    List<CustomerMe> CustomerMeList;
    /**
     * Raw login JSON from the Log_Values column. It stays null when the login table has no row,
     * and Gson then yields a null list.
     */
    String curval=null;
    LinearLayout add_doc;
    /**
     * Collects the detail rows of every transaction returned in one load. parseJsonDatatodaycalls
     * replaces it with an empty array before fanning out, and mergeDetails appends each response,
     * so every parse sees all rows received so far in that load.
     */
    JSONArray detailRows = new JSONArray();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts one fixed entry into the bundle before the superclass stores its own state, so the
        // saved bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
    /**
     * Name of the preference file opened into sharedpreferencess; the RCPA and edit-activity
     * callbacks write into it.
     */
    public static final String mypreference = "mypref";
    /**
     * Key for the stored RCPA response. The RCPA methods write an empty string here when the
     * request fails or returns a status other than 200 or 201, so the key holds either the latest
     * good body or an empty string.
     */
    public static final String rcpadata="rcpaKey";
    /**
     * Key for the raw vwedit_activity response saved by todaycallactivitydetails.
     */
    public static final String editjsondatakeys="jsondatakey";
    /**
     * Opened in onCreateView and used by the network callbacks, so the public fetch methods need
     * the view to have been created first.
     */
    SharedPreferences sharedpreferencess;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_todaycalldetails, container, false);
        // The saved language code decides the locale. An empty value, which is also the default
        // when nothing was ever saved, falls back to English.
        String languageToLoad = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string","");
        if (!languageToLoad.equals("")){
            Log.d("conflang",languageToLoad);
            // selected changes this fragment's own Resources configuration, while
            // LocaleHelper.setLocale returns a separate context whose resources serve every string
            // lookup in this class. Both are set to the same language so the two paths agree.
            selected(languageToLoad);
            this.Context = LocaleHelper.setLocale(getActivity(), languageToLoad);
            resources = Context.getResources();
        } else{
            Log.d("conflang","1231213");
            selected("en");
            this.Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }
        SQLite = new SQLite(getActivity());
        // Only the first row of the login table is read, and the cursor is closed before the JSON
        // is parsed.
        Cursor csr = SQLite.FetchLoginDetails();
        if(csr.moveToFirst()){
            curval = csr.getString(csr.getColumnIndex("Log_Values"));
        }
        csr.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Log_Values holds a JSON array of CustomerMe objects. The network methods below re-read
        // it on each call and take element 0 for the division and SF codes, so an empty array
        // makes them fail before sending anything.
        CustomerMeList = gson.fromJson(curval, type);
        try {
            Dcrdatas.Editvalue="";
            // Hides the host activity's static toolbar, since this layout supplies its own back
            // button and title view.
            FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
            iv_back = (ImageView) view.findViewById(R.id.back_btneditdetails);
            rvtodaycall = (RecyclerView) view.findViewById(R.id.rv_todaycalleditdetails);
            tv_tittle = (TextView) view.findViewById(R.id.toolbar_titleedit);
            add_doc = (LinearLayout) view.findViewById(R.id.add_doc);
            text_add_doc = (TextView) view.findViewById(R.id.text_add_doc);
            image_add_doc = (ImageView) view.findViewById(R.id.image_add_doc);
            tadidcall = Dcrdatas.getTagidcall();
            Log.d("Tagid", String.valueOf(tadidcall));
            // The adapter receives the static list object itself, so later clear and add calls in
            // the parse methods change its data in place.
            todayadap = new Todaycalllistdetailsadapter(todaylist, getActivity(), TodayCallListDetails.this);
            // Vertical list with the default item animator. Contents change only through
            // notifyDataSetChanged, which rebinds the whole list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            rvtodaycall.setLayoutManager(layoutManager);
            rvtodaycall.setItemAnimator(new DefaultItemAnimator());
            rvtodaycall.setAdapter(todayadap);
            // Opened before any request can be made, because the RCPA and activity callbacks write
            // into it.
            sharedpreferencess = getActivity().getSharedPreferences(mypreference,Context.MODE_PRIVATE);
            // Back press: when the sequential DCR setting is anything other than "0" and the
            // selected-date flag is 1, the stored per-type call counts are rewritten before
            // returning to TodayCallEdit. Otherwise the handler only resets the flags and hides
            // the keyboard before navigating.
            iv_back.setOnClickListener(v -> {
                // Both the product and input edit flags go back to "0" on every back press,
                // whether or not the counts are rewritten.
                Dcrdatas.str_DCR_Product_Edit_Call_Edit_Flag="0";
                Dcrdatas.str_DCR_Input_Edit_Call_Edit_Flag="0";
                Dcrdatas.hideKeyboard(getActivity());
                if(!Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equals("0")) {

                    if(Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity())==1)
                    {
                        try
                        {
                            // The stored counts are a JSON object whose data array holds one
                            // single-key object per count, read here by fixed position: 0 doctor,
                            // 1 chemist, 2 stockist, 3 unlisted doctor, 4 remarks, 6 hospital, 7
                            // CIP. Position 5 is not read and is always rewritten as an empty
                            // halfdaywrk. A shorter array makes getJSONObject throw; the catch
                            // only prints the error, and navigation still happens.
                            String str = Shared_Preference_Common.getEditCallsCount(getActivity());
                            JSONObject jname = new JSONObject(str);
                            JSONArray array = jname.getJSONArray("data");
                            JSONObject c = array.getJSONObject(0);
                            String strdoccount = c.optString("doctor_count");
                            c = array.getJSONObject(1);
                            String strchecount = c.optString("chemist_count");
                            c = array.getJSONObject(2);
                            String strstockcount = c.optString("stockist_count");
                            c = array.getJSONObject(3);
                            String strundoccount = c.optString("uldoctor_count");
                            c = array.getJSONObject(4);
                            String strremarkscount = c.optString("remarks");
                            c = array.getJSONObject(7);
                            String strcipcount = c.optString("cip_count");
                            c = array.getJSONObject(6);
                            String strhoscount = c.optString("hospital_count");

                            // The live list size replaces the count for the selected type only.
                            // For example, with type CHE and three rows in todaylist,
                            // chemist_count becomes "3" and the other six values are written back
                            // unchanged.
                            int intcallcount = todaylist. size();
                            String strcallcount = String.valueOf(intcallcount);

                            JSONObject objDOC = new JSONObject();
                            JSONObject objDOC1 = new JSONObject();
                            JSONObject objDOC2 = new JSONObject();
                            JSONObject objDOC3 = new JSONObject();
                            JSONObject objDOC4 = new JSONObject();
                            JSONObject objDOC5 = new JSONObject();
                            JSONObject objDOC6 = new JSONObject();
                            JSONObject objDOC7 = new JSONObject();
                            // The DCR type stored with the selected edit date decides which count
                            // takes the list size.
                            String strdcrtype=Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity());
                            // Every case writes the same eight objects; the cases differ only in
                            // which local count was replaced just before the puts. A type that
                            // matches no case leaves all eight objects empty, so the stored data
                            // becomes eight {} entries.
                            switch (strdcrtype) {
                                case "DOC":
                                    strdoccount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                                case "CHE":
                                    strchecount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                                case "STK":
                                    strstockcount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                                case "UN_LST_DOC":
                                    strundoccount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                                case "REMARK":
                                    strremarkscount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                                case "CIP":
                                    strcipcount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                                case "HOS":
                                    strhoscount=strcallcount;
                                    objDOC.put("doctor_count", strdoccount);
                                    objDOC1.put("chemist_count", strchecount);
                                    objDOC2.put("stockist_count", strstockcount);
                                    objDOC3.put("uldoctor_count", strundoccount);
                                    objDOC4.put("remarks", strremarkscount);
                                    objDOC5.put("halfdaywrk", "");
                                    objDOC6.put("hospital_count", strhoscount);
                                    objDOC7.put("cip_count", strcipcount);
                                    break;
                            }
                            // The JSON is assembled by string concatenation in the same order as
                            // the positions read above (halfdaywrk at 5, hospital at 6, CIP at 7).
                            // The next read of this value therefore finds each count at the index
                            // it expects; reordering these objects would shift every later read.
                            String strcallsstringobjects="{\"success\":true,\"data\":[" + objDOC +  "," + objDOC1 +  "," + objDOC2 +  "," + objDOC3 +  ","
                                    + objDOC4 +  "," + objDOC5 +  "," + objDOC6 +  "," + objDOC7 + "]}";
                            Shared_Preference_Common.putEditCallsCount(getActivity(),strcallsstringobjects);
                            // Saves the same date and type again with flag 1, so the selected-date
                            // flag stays at 1 after the counts change.
                            Shared_Preference_Common.putEditCallSelectedDate(getActivity(), Shared_Preference_Common.getEditCallSelectedDate(getActivity()), strdcrtype, 1);
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
                // Navigation runs in every case: when the counts were rewritten, when the rewrite
                // threw, and when the setting or flag skipped it.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.DCRMain_Frame,new TodayCallEdit()).commit();
            });
            // With no selected date stored, the add button is shown only when the selected-date
            // flag is not 0. With a date stored, the button is always shown. In both visible cases
            // the label comes from the stored DCR type.
            if(Shared_Preference_Common.getEditCallSelectedDate(getActivity()).equals(""))
            {
                if(Shared_Preference_Common.getEditCallSelectedDateFlag(getActivity())==0) {
                    add_doc.setVisibility(View.GONE);
                }
                else {
                    add_doc.setVisibility(View.VISIBLE);
                    String Drtype1=Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity());
                    // Maps the DCR type string to an index, then the index to a fixed English
                    // label. REMARK and any unknown type leave the index at -1, so setText is not
                    // called and the button keeps the layout's text.
                    int selecttype=-1;
                    switch (Drtype1) {
                        case "DOC":
                            selecttype=0;
                            break;
                        case "CHE":
                            selecttype=1;
                            break;
                        case "STK":
                            selecttype=2;
                            break;
                        case "UN_LST_DOC":
                            selecttype=3;
                            break;
                        case "CIP":
                            selecttype=4;
                            break;
                        case "HOS":
                            selecttype=5;
                            break;
                    }
                    switch (selecttype) {
                        case 0:
                            text_add_doc.setText("Doctor");
                            break;
                        case 1:
                            text_add_doc.setText("Chemist");
                            break;
                        case 2:
                            text_add_doc.setText("Stokist");
                            break;
                        case 3:
                            text_add_doc.setText("Unlisted Dr.");
                            break;
                        case 4:
                            text_add_doc.setText("CIP");
                            break;
                        case 5:
                            text_add_doc.setText("Hospital");
                            break;
                    }
                }
            }
            else
            {
                add_doc.setVisibility(View.VISIBLE);
                String Drtype2=Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity());
                int selecttype1=-1;
                switch (Drtype2) {
                    case "DOC":
                        selecttype1=0;
                        break;
                    case "CHE":
                        selecttype1=1;
                        break;
                    case "STK":
                        selecttype1=2;
                        break;
                    case "UN_LST_DOC":
                        selecttype1=3;
                        break;
                    case "CIP":
                        selecttype1=4;
                        break;
                    case "HOS":
                        selecttype1=5;
                        break;
                }
                switch (selecttype1) {
                    case 0:
                        text_add_doc.setText("Doctor");
                        break;
                    case 1:
                        text_add_doc.setText("Chemist");
                        break;
                    case 2:
                        text_add_doc.setText("Stokist");
                        break;
                    case 3:
                        text_add_doc.setText("Unlisted Dr.");
                        break;
                    case 4:
                        text_add_doc.setText("CIP");
                        break;
                    case 5:
                        text_add_doc.setText("Hospital");
                        break;
                }
            }
            // Add: opens the new-call screen for the stored type. Each case sets the same tag
            // numbers that tadidcall is compared with below (doctor 1, chemist 2, stockist 3,
            // unlisted 4, hospital 5, CIP 6), sets missed intent id 6 and sets DCRNewOrEdit to 1
            // before replacing the frame. REMARK or an unknown type does nothing.
            add_doc.setOnClickListener(v -> {
                String Drtypedoc = Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity());
                switch (Drtypedoc) {
                    case "DOC":
                        Dcrdatas.hideKeyboard(getActivity());
                        Dcrdatas.setTagId(1);
                        Dcrdatas.setMissed_intent_id(6);
                        Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 1);
                        FragmentTransaction fragmentTransaction111 = getFragmentManager().beginTransaction();
                        fragmentTransaction111.replace(R.id.DCRMain_Frame, new DoctorFragment()).commit();
                        break;
                    case "CHE":
                        Dcrdatas.hideKeyboard(getActivity());
                        Dcrdatas.setTagId(2);
                        Dcrdatas.setMissed_intent_id(6);
                        Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 1);
                        FragmentTransaction fragmentTransaction1111 = getFragmentManager().beginTransaction();
                        fragmentTransaction1111.replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                        break;
                    case "STK":
                        Dcrdatas.hideKeyboard(getActivity());
                        Dcrdatas.setTagId(3);
                        Dcrdatas.setMissed_intent_id(6);
                        Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 1);
                        FragmentTransaction fragmentTransaction11111 = getFragmentManager().beginTransaction();
                        fragmentTransaction11111.replace(R.id.DCRMain_Frame, new StockistFragment()).commit();
                        break;
                    case "UN_LST_DOC":
                        Dcrdatas.hideKeyboard(getActivity());
                        Dcrdatas.setTagId(4);
                        Dcrdatas.setMissed_intent_id(6);
                        Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 1);
                        FragmentTransaction fragmentTransaction111111 = getFragmentManager().beginTransaction();
                        fragmentTransaction111111.replace(R.id.DCRMain_Frame, new UnlistedDoctorFragment()).commit();
                        break;
                    case "CIP":
                        Dcrdatas.hideKeyboard(getActivity());
                        Dcrdatas.setTagId(6);
                        Dcrdatas.setMissed_intent_id(6);
                        Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 1);
                        FragmentTransaction fragmentTransaction2221 = getFragmentManager().beginTransaction();
                        fragmentTransaction2221.replace(R.id.DCRMain_Frame, new CIPFragment()).commit();
                        break;
                    case "HOS":
                        Dcrdatas.hideKeyboard(getActivity());
                        Dcrdatas.setTagId(5);
                        Dcrdatas.setMissed_intent_id(6);
                        Shared_Preference_Common.putDCRNewOrEdit(getActivity(), 1);
                        FragmentTransaction fragmentTransactionhosed = getFragmentManager().beginTransaction();
                        fragmentTransactionhosed.replace(R.id.DCRMain_Frame, new HospitalFragment()).commit();
                        break;
                }
            });

            // The title is the localized Edit Call text, a hyphen and the caption stored for the
            // visit type. A tadidcall outside 1 to 6 matches none of these checks, so the title is
            // not set here.
            if (tadidcall == 1) {
                tv_tittle.setText(""+resources.getString(R.string.Edit_Call)+"-" + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            }
            if (tadidcall == 2) {
                tv_tittle.setText(""+resources.getString(R.string.Edit_Call)+"-" + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            }
            if (tadidcall == 3) {
                tv_tittle.setText(""+resources.getString(R.string.Edit_Call)+"-" + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            }
            if (tadidcall == 4) {
                tv_tittle.setText(""+resources.getString(R.string.Edit_Call)+"-" + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            }
            if (tadidcall == 6) {
                tv_tittle.setText(""+resources.getString(R.string.Edit_Call)+"-" + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            }
            if (tadidcall == 5) {
                tv_tittle.setText(""+resources.getString(R.string.Edit_Call)+"-" + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            }
            // Clears static selections, counters and Dcrdatas strings shared with the doctor,
            // chemist, stockist, unlisted doctor, CIP, product, input and RCPA screens. Nothing
            // picked during an earlier call remains when the calls for this date are loaded and
            // edited.
            HomeActivity.listinput.clear();
            HomeActivity.listedproduct.clear();
            listItemdoc11.clear();
            MainActivity.listItemcall.clear();
            DoctorFragment.i_count=0;
            HomeActivity.listjointworkSELECTED_doc.clear();
            DoctorFragment.listItemdoc.clear();
            ChemistFragment.i_count_che=0;
            HomeActivity.listjointworkSELECTED.clear();
            ChemistFragment.listItemche.clear();
            StockistFragment.i_count_stock=0;
            HomeActivity.listjointworkSELECTEDsockist.clear();
            StockistFragment.listjointworksockist.clear();
            UnlistedDoctorFragment.i_count_undoc=0;
            HomeActivity.listjointworkSELECTED_undoc.clear();
            UnlistedDoctorFragment.listjointworkundoc.clear();
            CIPFragment.i_count_cip=0;
            HomeActivity.listjointworkSELECTEDCip.clear();
            CIPFragment.listItemcip.clear();
            RemainderCallFragment.i_count_digi=0;
            arrprocount.clear();
            arrprocounts.clear();
            DCR_ProductListFragment.productlistrxsam.clear();
            DCR_ProductListFragment.productlisttemp.clear();
            HomeActivity.rcpalist.clear();
            HomeActivity.selectprod.clear();
            HomeActivity.singleselects.clear();
            arrinputcount.clear();
            DCR_InputListFragment.inputlistrxsam.clear();
            DCR_InputListFragment.inputlisttemp.clear();
            Dcrdatas.DCRJointworkid="";
            Dcrdatas.DCRJointworkname="";
            Dcrdatas.DCRProductcode="";
            Dcrdatas.DCRProductname="";
            Dcrdatas.DCRInputcode="";
            Dcrdatas.DCRInputname="";
            Dcrdatas.DCRCustName="";
            Dcrdatas.Edit_latitude="";
            Dcrdatas.Edit_longitude="";
            Dcrdatas.Edit_Address="";
            Dcrdatas.Doc_productcode="";
            Dcrdatas.docid="";
            Dcrdatas.cheid="";
            Dcrdatas.DCRFeedback="";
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
            HomeActivity.listSelectedproduct1.clear();
            HomeActivity.listSelectedinput.clear();
            Dcrdatas.Rcpa_intent1 = "0";
            // For each DCR type, cached JSON that is non-empty, or a cache flag other than 0,
            // makes the list rebuild from that cache without a network call. Only empty data with
            // flag 0 calls todaycallListAPI1. With a non-zero flag and empty data, the parser gets
            // an empty string, cannot read a JSONArray and shows its error toast. REMARK or an
            // unknown type loads nothing.
            if (Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity()).equals("DOC")) {
                if(Shared_Preference_Common.getDCRDocNewCallsData(getActivity()).equals("") && Shared_Preference_Common.getDCRDocNewCallsFlag(getActivity())==0) {
                    todaycallListAPI1();
                }
                else
                {
                    parseJsonDatatodaycallsdoc(Shared_Preference_Common.getDCRDocNewCallsData(getActivity()));
                }
            } else if (Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity()).equals("CHE")) {
                if(Shared_Preference_Common.getDCRCheNewCallsData(getActivity()).equals("") && Shared_Preference_Common.getDCRCheNewCallsFlag(getActivity())==0) {
                    todaycallListAPI1();
                }
                else
                {
                    parseJsonDatatodaycallsche(Shared_Preference_Common.getDCRCheNewCallsData(getActivity()));
                }
            } else if (Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity()).equals("STK")) {
                if(Shared_Preference_Common.getDCRStkNewCallsData(getActivity()).equals("") && Shared_Preference_Common.getDCRStkNewCallsFlag(getActivity())==0) {
                    todaycallListAPI1();
                }
                else
                {
                    parseJsonDatatodaycallsstock(Shared_Preference_Common.getDCRStkNewCallsData(getActivity()));
                }
            } else if (Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity()).equals("UN_LST_DOC")) {
                if(Shared_Preference_Common.getDCRUnDocNewCallsData(getActivity()).equals("") && Shared_Preference_Common.getDCRUnDocNewCallsFlag(getActivity())==0) {
                    todaycallListAPI1();
                }
                else
                {
                    parseJsonDatatodaycallsunlistdoc(Shared_Preference_Common.getDCRUnDocNewCallsData(getActivity()));
                }
            }
            else if (Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity()).equals("CIP")) {
                if(Shared_Preference_Common.getDCRCipNewCallsData(getActivity()).equals("") && Shared_Preference_Common.getDCRCipNewCallsFlag(getActivity())==0) {
                    todaycallListAPI1();
                }
                else
                {
                    parseJsonDatatodaycallscip(Shared_Preference_Common.getDCRCipNewCallsData(getActivity()));
                }
            }
            else if (Shared_Preference_Common.getEditCallSelectedDateDCRType(getActivity()).equals("HOS")) {
                if(Shared_Preference_Common.getDCRHosNewCallsData(getActivity()).equals("") && Shared_Preference_Common.getDCRHosNewCallsFlag(getActivity())==0) {
                    todaycallListAPI1();
                }
                else
                {
                    parseJsonDatatodaycallshospital(Shared_Preference_Common.getDCRHosNewCallsData(getActivity()));
                }
            }

        }
        catch (Exception ex){
            // resources is assigned before this try block, so the toast can always load its text
            // even when the failure happened early in the block.
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    /**
     * Builds a Locale from the code and writes it into this fragment's Resources configuration in
     * place. updateConfiguration changes that shared Resources object, so strings loaded
     * afterwards through getResources use the new language.
     */
    public void selected(String language) {
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    /**
     * First stage of the server load: requests the vwactivity_report rows for one day and hands
     * the array to parseJsonDatatodaycalls, which sends one detail request per transaction. A null
     * or empty login list throws at get(0), and the outer catch shows its toast before any request
     * is sent.
     */
    private void todaycallListAPI1() {
        try {
            SQLite SQLite = new SQLite(getActivity());
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor csr = SQLite.FetchLoginDetails();
            String curval = null;
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
            }
            csr.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            String currentDateTimeString = "";
            Date currentTime;
            currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            // Digits are not pattern letters, so the output is the current local day followed by a
            // literal 00:00:00, which is midnight of today as text.
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            currentDateTimeString = dff.format(currentTime);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            // Query parameters shared by the list calls: the action, division code, SF code (sent
            // again as rSF) and the stored user name.
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "table/list");
            mapString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            mapString.put("sfCode", CustomerMeList.get(0).getSFCode());
            mapString.put("rSF", CustomerMeList.get(0).getSFCode());
            mapString.put("username", username);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "vwactivity_report");
                jsonObject.put("coloumns", "[\"*\"]");
                // With the sequential DCR setting at "0", the user-chosen edit date is queried;
                // any other setting queries today at midnight.
                if (Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                    jsonObject.put("today", Shared_Preference_Common.getEditCallSelectedDate(getActivity()));
                } else {
                    jsonObject.put("today", currentDateTimeString);
                }
                jsonObject.put("wt", 1);
                jsonObject.put("orderBy", "[\"activity_date asc\"]");
                Log.d("doctor", jsonObject.toString());
                // A non-cancellable dialog that both callbacks dismiss, so the screen stays
                // blocked until the call ends, whether it succeeds or fails.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject.toString());
                Log.d("edit Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 count as data. Any other status is just logged and
                        // leaves todaylist as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycalls(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one request per report row. For each row it stores Trans_SlNo in the static
     * Dcrdatas.DCRTransid and calls todaycallListAPI, which reads that field while building its
     * query, before returning. Every request therefore carries its own serial, even though the
     * next iteration overwrites the field. An empty array changes nothing, and each call opens its
     * own progress dialog, one per row.
     */
    private void parseJsonDatatodaycalls(String response) {
        try {
            JSONArray json = null;
            try {
                json = new JSONArray(response);
                if (json.length() > 0) {
                    // The list and detailRows are reset once, before the loop. mergeDetails can
                    // then gather the responses of all transactions in this load; a reset inside
                    // the loop would drop the rows of earlier transactions.
                    todaylist.clear();
                    detailRows = new JSONArray();
                    // one detail request per transaction row
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject sfCodeJson = json.getJSONObject(i);
                        Dcrdatas.DCRTransid = sfCodeJson.getString("Trans_SlNo");
                        todaycallListAPI();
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
     * Second stage: builds one query per visit-type table, each filtered on the current
     * transaction serial and tagged with an or value equal to the type number, and sends only the
     * one matching tadidcall. Every successful response is merged with the earlier ones, and the
     * combined array is parsed again, replacing todaylist wholesale. When the sequential DCR
     * setting is "0", the combined array is also cached under the type's key with flag 1.
     */
    private void todaycallListAPI() {
        try {
            SQLite SQLite = new SQLite(getActivity());
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            String currentDateTimeString = "";
            Date currentTime;
            currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            currentDateTimeString = dff.format(currentTime);
            Cursor csr = SQLite.FetchLoginDetails();
            String curval = null;
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
                String Transids=Dcrdatas.DCRTransid;
                Log.d("Trans_SlNo",Transids);
                JSONObject jsonObject1 = new JSONObject();
                try {
                    jsonObject1.put("tableName", "vwactivity_msl_details");
                    jsonObject1.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                    jsonObject1.put("where", "[\"Trans_SlNo='"+Transids+"'\"]");
                    jsonObject1.put("or", String.valueOf(1));
                    jsonObject1.put("orderBy", "[\"cast(time as datetime)\"]");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            csr.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "table/list");
            mapString.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            mapString.put("sfCode", CustomerMeList.get(0).getSFCode());
            mapString.put("rSF", CustomerMeList.get(0).getSFCode());
            mapString.put("username", username);
            // Read once, synchronously, before any request is queued. This must stay before any
            // asynchronous step, because the caller's loop overwrites the field for the next
            // transaction as soon as this method returns.
            String Transid=Dcrdatas.DCRTransid;
            Log.d("Trans_SlNo",Transid);
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("tableName", "vwactivity_msl_details");
                // The doctor, unlisted and CIP queries add a tm column cast from time and sort by
                // that cast, which gives the doctor, unlisted and CIP parsers a tm object to read.
                // Chemist and stockist sort by their own meet-time columns instead.
                jsonObject1.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonObject1.put("where", "[\"Trans_SlNo='"+Transid+"'\"]");
                jsonObject1.put("or", String.valueOf(1));
                jsonObject1.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("tableName", "vwActivity_CSH_Detail");
                jsonObject2.put("coloumns", "[\"*\"]");
                jsonObject2.put("where", "[\"Trans_SlNo='"+Transid+"'\"]");
                jsonObject2.put("or", String.valueOf(2));
                jsonObject2.put("orderBy", "[\"chm_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Chemist and stockist both read vwActivity_CSH_Detail and differ only in the or value
            // and the sort column. The hospital query below uses the same table with or 5 and the
            // tm cast.
            JSONObject jsonObject3 = new JSONObject();
            try {
                jsonObject3.put("tableName", "vwActivity_CSH_Detail");
                jsonObject3.put("coloumns", "[\"*\"]");
                jsonObject3.put("where", "[\"Trans_SlNo='"+Transid+"'\"]");
                jsonObject3.put("or", String.valueOf(3));
                jsonObject3.put("orderBy", "[\"stk_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject4 = new JSONObject();
            try {
                jsonObject4.put("tableName", "vwActivity_Unlst_Detail");
                jsonObject4.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonObject4.put("where", "[\"Trans_SlNo='"+Transid+"'\"]");
                jsonObject4.put("or", String.valueOf(4));
                jsonObject4.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject5 = new JSONObject();
            try {
                jsonObject5.put("tableName", "vwactivity_cip_details");
                jsonObject5.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonObject5.put("where", "[\"Trans_SlNo='"+Transid+"'\"]");
                jsonObject5.put("or", String.valueOf(6));
                jsonObject5.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject hosjsonObject = new JSONObject();
            try {
                hosjsonObject.put("tableName", "vwActivity_CSH_Detail");
                hosjsonObject.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                hosjsonObject.put("where", "[\"Trans_SlNo='"+Transid+"'\"]");
                hosjsonObject.put("or", String.valueOf(5));
                hosjsonObject.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Exactly one of the six branches runs for a tadidcall from 1 to 6. Any other value
            // sends nothing for this transaction, and the list emptied by the caller stays empty.
            if (tadidcall == 1) {
                Log.d("doctor", jsonObject1.toString());
                final ProgressDialog mProgressDialog1 = new ProgressDialog(getActivity());
                mProgressDialog1.setIndeterminate(true);
                mProgressDialog1.setMessage(resources.getString(R.string.loading));
                mProgressDialog1.setCancelable(false);
                mProgressDialog1.show();
                // Each branch shows its own dialog before queueing the request, and the callback
                // closes only that dialog. Overlapping requests from several transactions each
                // clear their own dialog when their answer or failure arrives.
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject1.toString());
                Log.d("edit Request1", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request1", jsonObject1.toString());
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog1.isShowing()) mProgressDialog1.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            // mergeDetails returns every row received so far in this load, not
                            // just this response. For example, if the first transaction returns 2
                            // rows and the second returns 3, the second parse rebuilds the list
                            // with all 5. Rows appear in the order the responses arrive, which
                            // need not match the serial order.
                            String details = mergeDetails(response.body().toString());
                            parseJsonDatatodaycallsdoc(details);
                            // Each response overwrites the cache with the combined array, so the
                            // last response to arrive stores the complete set. The flag 1 then
                            // makes onCreateView read this cache instead of calling the server.
                            if(Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                Shared_Preference_Common.putDCRDocNewCallsData(getActivity(), details, 1);
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog1.isShowing()) mProgressDialog1.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            }
            if (tadidcall == 2) {
                final ProgressDialog mProgressDialog2 = new ProgressDialog(getActivity());
                mProgressDialog2.setIndeterminate(true);
                mProgressDialog2.setMessage(resources.getString(R.string.loading));
                mProgressDialog2.setCancelable(false);
                mProgressDialog2.show();
                Log.d("chemist", jsonObject2.toString());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject2.toString());
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog2.isShowing()) mProgressDialog2.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String details = mergeDetails(response.body().toString());
                            parseJsonDatatodaycallsche(details);
                            // Chemist results go under the chemist cache key, the same key
                            // onCreateView checks when the stored type is CHE.
                            if(Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                Shared_Preference_Common.putDCRCheNewCallsData(getActivity(), details, 1);
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog2.isShowing()) mProgressDialog2.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            }
            if (tadidcall == 3) {
                final ProgressDialog mProgressDialog3 = new ProgressDialog(getActivity());
                mProgressDialog3.setIndeterminate(true);
                mProgressDialog3.setMessage(resources.getString(R.string.loading));
                mProgressDialog3.setCancelable(false);
                mProgressDialog3.show();
                Log.d("stockist", jsonObject3.toString());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject3.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog3.isShowing()) mProgressDialog3.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String details = mergeDetails(response.body().toString());
                            parseJsonDatatodaycallsstock(details);
                            // Stockist results go under the key onCreateView checks for type STK.
                            if(Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                Shared_Preference_Common.putDCRStkNewCallsData(getActivity(), details, 1);
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog3.isShowing()) mProgressDialog3.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            }
            if (tadidcall == 4) {
                final ProgressDialog mProgressDialog4 = new ProgressDialog(getActivity());
                mProgressDialog4.setIndeterminate(true);
                mProgressDialog4.setMessage(resources.getString(R.string.loading));
                mProgressDialog4.setCancelable(false);
                mProgressDialog4.show();
                Log.d("unlisted", jsonObject4.toString());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject4.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog4.isShowing()) mProgressDialog4.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String details = mergeDetails(response.body().toString());
                            parseJsonDatatodaycallsunlistdoc(details);
                            // Unlisted doctor results go under the key onCreateView checks for
                            // type UN_LST_DOC.
                            if(Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                Shared_Preference_Common.putDCRUnDocNewCallsData(getActivity(), details, 1);
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog4.isShowing()) mProgressDialog4.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            }
            if (tadidcall == 6) {
                final ProgressDialog mProgressDialog5 = new ProgressDialog(getActivity());
                mProgressDialog5.setIndeterminate(true);
                mProgressDialog5.setMessage(resources.getString(R.string.loading));
                mProgressDialog5.setCancelable(false);
                mProgressDialog5.show();
                Log.d("cip", jsonObject5.toString());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject5.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog5.isShowing()) mProgressDialog5.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String details = mergeDetails(response.body().toString());
                            parseJsonDatatodaycallscip(details);
                            // CIP results go under the key onCreateView checks for type CIP.
                            if(Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                Shared_Preference_Common.putDCRCipNewCallsData(getActivity(), details, 1);
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog5.isShowing()) mProgressDialog5.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            }
            if (tadidcall == 5) {
                final ProgressDialog mProgressDialog6 = new ProgressDialog(getActivity());
                mProgressDialog6.setIndeterminate(true);
                mProgressDialog6.setMessage(resources.getString(R.string.loading));
                mProgressDialog6.setCancelable(false);
                mProgressDialog6.show();
                Log.d("hospital", hosjsonObject.toString());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, hosjsonObject.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog6.isShowing()) mProgressDialog6.dismiss();
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            String details = mergeDetails(response.body().toString());
                            parseJsonDatatodaycallshospital(details);
                            // Hospital results go under the key onCreateView checks for type HOS.
                            if(Shared_Preference_Common.getsp_sequential_dcr(getActivity()).equalsIgnoreCase("0")) {
                                Shared_Preference_Common.putDCRHosNewCallsData(getActivity(), details, 1);
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog6.isShowing()) mProgressDialog6.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            }
        }
        catch (Exception ex)
        {
            // Any exception before a request is queued, such as an empty login list, shows this
            // toast and sends nothing for this transaction. The caller's loop still moves on to
            // the next serial.
            Toast.makeText(getActivity(), "Something went wrong222", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends each element of body to the instance-level detailRows and returns the whole combined
     * array as text. If body cannot be read as a JSON array, nothing is appended and body is
     * returned unchanged.
     */
    private String mergeDetails(String body) {
        try {
            JSONArray rows = new JSONArray(body);
            for (int i = 0; i < rows.length(); i++) {
                detailRows.put(rows.get(i));
            }
            return detailRows.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return body;
        }
    }

    /**
     * Rebuilds todaylist from a JSON array of doctor detail rows. Every key read with getString is
     * required: a missing key throws, and the catch shows a toast with the exception text. Rows
     * added before the failure stay in todaylist, and the adapter is not notified. tm and Time are
     * optional, ModTime and DCRDt must be JSON objects, and hospital_code and hospital_name
     * default to empty strings.
     */
    private void parseJsonDatatodaycallsdoc(String response) {
        Log.d("parseJsonDatatodaycalls", response);
        JSONArray json = null;
        try {
            json = new JSONArray(response);
            // todaylist is cleared only after the text has parsed as a non-empty array, so an
            // unreadable or empty response keeps the rows already shown.
            if (json.length() > 0) {
                JSONObject sfJson = null;
                todaylist.clear();
                for (int i = 0; i < json.length(); i++) {
                    sfJson = json.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass=new Todaycalldetailsclass();
                    // Each model keeps the full array text it came from, not only its own row.
                    todaycalldetailsclass.setJsonarray(response);
                    todaycalldetailsclass.setStrtrans_sno(sfJson.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(sfJson.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(sfJson.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(sfJson.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(sfJson.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(sfJson.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(sfJson.getString("Session_Code"));
                    // org.json's getString turns a JSON null into the text "null" and a nested
                    // object into its JSON text. This test therefore tells a real date object
                    // apart from a null value; a missing key would already have thrown at
                    // getString.
                    if(sfJson.getString("tm")!=null && !sfJson.getString("tm").isEmpty() && !sfJson.getString("tm").equals("null"))
                    {
                        Log.d("tmvalue",sfJson.getString("tm"));
                        JSONObject mainsfJson = sfJson.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(mainsfJson.getString("timezone"));
                        Log.d("Date11111111111",mainsfJson.getString("date"));
                    }
                    if(sfJson.getString("Time")!=null && !sfJson.getString("Time").isEmpty() && !sfJson.getString("Time").equals("null"))
                    {
                        Log.d("Time",sfJson.getString("Time"));
                        JSONObject mainsfJson = sfJson.getJSONObject("Time");
                        String dateString = mainsfJson.getString("date");
                        // parse(String) reads from the start of the text and may stop before its
                        // end, so text after the seconds does not make it fail. If parsing fails
                        // anyway, tmres stays null and the format call below throws, ending the
                        // whole parse through the outer catch.
                        SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        Date tmres = null;
                        try {
                            tmres = sdfServer.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Reformats with day first and a 12-hour clock plus AM/PM marker; for
                        // example, a time of 14:05:09 is shown as 02:05:09 PM.
                        SimpleDateFormat formatter11 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                        dateString = formatter11.format(tmres);
                        Log.d("date123",dateString);
                        todaycalldetailsclass.setStrdate_Time(dateString);
                        todaycalldetailsclass.setStrtime_zone_type_Time(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(mainsfJson.getString("timezone"));
                        Log.d("Time",mainsfJson.getString("date"));
                    }
                    todaycalldetailsclass.setStrmin(sfJson.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(sfJson.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(sfJson.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(sfJson.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(sfJson.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(sfJson.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(sfJson.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(sfJson.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(sfJson.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(sfJson.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(sfJson.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(sfJson.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(sfJson.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(sfJson.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(sfJson.getString("POB_Value"));
                    todaycalldetailsclass.setStrSDP(sfJson.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(sfJson.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(sfJson.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(sfJson.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(sfJson.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(sfJson.getString("Rx"));
                    Log.d("ModTime",sfJson.getString("ModTime"));
                    // ModTime is required for doctor rows. getJSONObject throws when the key is
                    // missing or when its value is not an object, such as a JSON null.
                    JSONObject subsfJson = sfJson.getJSONObject("ModTime");
                    todaycalldetailsclass.setStrdate_ModTime(subsfJson.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_ModTime(subsfJson.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_ModTime(subsfJson.getString("timezone"));
                    todaycalldetailsclass.setStrlati(sfJson.getString("lati"));
                    todaycalldetailsclass.setStrlong(sfJson.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(sfJson.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(sfJson.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(sfJson.getString("GeoAddrs"));
                    Log.d("DCRDt",sfJson.getString("DCRDt"));
                    JSONObject subsfJsons = sfJson.getJSONObject("DCRDt");
                    todaycalldetailsclass.setStrdate_DCRDt(subsfJsons.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_DCRDt(subsfJsons.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_DCRDt(subsfJsons.getString("timezone"));
                    // NextVstDate is kept as its raw text, with no date conversion.
                    todaycalldetailsclass.setStrNextVstDate(sfJson.getString("NextVstDate"));
                    // hospital_code and hospital_name are optional for doctor rows and fall back
                    // to empty strings, while the CIP parser requires both keys.
                    if (sfJson.has("hospital_code"))
                        todaycalldetailsclass.setStrhospitalid(sfJson.getString("hospital_code"));
                    else
                        todaycalldetailsclass.setStrhospitalid("");
                    if (sfJson.has("hospital_name"))
                        todaycalldetailsclass.setStrhospitalname(sfJson.getString("hospital_name"));
                    else
                        todaycalldetailsclass.setStrhospitalname("");
                    todaylist.add(todaycalldetailsclass);
                }
                todayadap.notifyDataSetChanged();
            } else {
                // An empty array leaves todaylist and the adapter untouched, so the previous rows
                // stay on screen.
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong)+e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist rows carry no Session_Code, Minutes, Seconds, product or gift fields. vstTime is
     * converted to the same day-first 12-hour text as the doctor Time, and ModTime and DCRDt are
     * optional. ATime must be a JSON object, otherwise the whole parse stops with this method's
     * toast.
     */
    private void parseJsonDatatodaycallsche(String response) {
        Log.d("parseJsoncallschemist", response);
        JSONArray json = null;
        try {
            json = new JSONArray(response);
            if (json.length() > 0) {
                JSONObject sfJson = null;
                todaylist.clear();
                for (int i = 0; i < json.length(); i++) {
                    sfJson = json.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass=new Todaycalldetailsclass();
                    todaycalldetailsclass.setJsonarray(response);
                    todaycalldetailsclass.setStrtrans_sno(sfJson.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(sfJson.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(sfJson.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(sfJson.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(sfJson.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrpob(sfJson.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(sfJson.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(sfJson.getString("Worked_with_Name"));
                    Log.d("listItemdoc11sizecall", String.valueOf(listItemdoc11.size()));
                    todaycalldetailsclass.setStrActivity_Remarks(sfJson.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(sfJson.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(sfJson.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(sfJson.getString("SDP_Name"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(sfJson.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(sfJson.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(sfJson.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(sfJson.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrsession(sfJson.getString("Session"));
                    if(sfJson.getString("vstTime")!=null && !sfJson.getString("vstTime").isEmpty() && !sfJson.getString("vstTime").equals("null"))
                    {
                        JSONObject mainsfJson1 = sfJson.getJSONObject("vstTime");
                        String dateString = mainsfJson1.getString("date");
                        SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        Date tmres = null;
                        try {
                            tmres = sdfServer.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat formatter11 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);

                        // Only the formatted day-first text reaches the model; the original server
                        // date string is not kept for the visit time.
                        todaycalldetailsclass.setStrdate_Vst(formatter11.format(tmres));
                        todaycalldetailsclass.setStrtimezone_type_Vst(mainsfJson1.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_Vst(mainsfJson1.getString("timezone"));
                    }
                    if(sfJson.getString("ModTime")!=null && !sfJson.getString("ModTime").isEmpty() && !sfJson.getString("ModTime").equals("null"))
                    {
                        Log.d("ModTime",sfJson.getString("ModTime"));
                        JSONObject mainsfJson = sfJson.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(mainsfJson.getString("timezone"));
                    }
                    todaycalldetailsclass.setStrRx(sfJson.getString("Rx"));
                    todaycalldetailsclass.setStrlati(sfJson.getString("lati"));
                    todaycalldetailsclass.setStrlong(sfJson.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(sfJson.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(sfJson.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(sfJson.getString("GeoAddrs"));
                    JSONObject subsfJson = sfJson.getJSONObject("ATime");
                    todaycalldetailsclass.setStrdate_at(subsfJson.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_at(subsfJson.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_at(subsfJson.getString("timezone"));

                    if(sfJson.getString("DCRDt")!=null && !sfJson.getString("DCRDt").isEmpty() && !sfJson.getString("DCRDt").equals("null"))
                    {
                        Log.d("DCRDt",sfJson.getString("DCRDt"));
                        JSONObject subsfJson2 = sfJson.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(subsfJson2.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(subsfJson2.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(subsfJson2.getString("timezone"));
                    }


                    todaylist.add(todaycalldetailsclass);
                }
                todayadap.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong 444 ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same shape as the chemist parser, plus SDP and Visit_Type, with ATime optional as well. A
     * missing required key, or a vstTime date that fails to parse, ends the parse with this
     * method's toast.
     */
    private void parseJsonDatatodaycallsstock(String response) {
        Log.d("parseJsonDatatodaystoc", response);
        JSONArray json = null;
        try {
            json = new JSONArray(response);
            Log.d("jsonlenthstock", String.valueOf(json.length()));

            if (json.length() > 0) {
                JSONObject sfJson = null;
                todaylist.clear();
                for (int i = 0; i < json.length(); i++) {
                    sfJson = json.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass=new Todaycalldetailsclass();
                    todaycalldetailsclass.setJsonarray(response);
                    todaycalldetailsclass.setStrtrans_sno(sfJson.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(sfJson.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(sfJson.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(sfJson.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(sfJson.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrpob(sfJson.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(sfJson.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(sfJson.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrSDP(sfJson.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(sfJson.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(sfJson.getString("Division_Code"));
                    // Visit_Type is read only for stockist rows, so a stockist response without
                    // that key fails the whole parse.
                    todaycalldetailsclass.setStrVist_Type(sfJson.getString("Visit_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(sfJson.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(sfJson.getString("SDP_Name"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(sfJson.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(sfJson.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(sfJson.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(sfJson.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrsession(sfJson.getString("Session"));
                    if(sfJson.getString("vstTime")!=null && !sfJson.getString("vstTime").isEmpty() && !sfJson.getString("vstTime").equals("null"))
                    {
                        JSONObject mainsfJson1 = sfJson.getJSONObject("vstTime");
                        String dateString = mainsfJson1.getString("date");
                        SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        Date tmres = null;
                        try {
                            tmres = sdfServer.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat formatter11 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);

                        todaycalldetailsclass.setStrdate_Vst(formatter11.format(tmres));
                        todaycalldetailsclass.setStrtimezone_type_Vst(mainsfJson1.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_Vst(mainsfJson1.getString("timezone"));
                    }
                    if(sfJson.getString("ModTime")!=null && !sfJson.getString("ModTime").isEmpty() && !sfJson.getString("ModTime").equals("null"))
                    {
                        Log.d("ModTime",sfJson.getString("ModTime"));
                        JSONObject mainsfJson = sfJson.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(mainsfJson.getString("timezone"));
                    }
                    todaycalldetailsclass.setStrRx(sfJson.getString("Rx"));
                    todaycalldetailsclass.setStrlati(sfJson.getString("lati"));
                    todaycalldetailsclass.setStrlong(sfJson.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(sfJson.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(sfJson.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(sfJson.getString("GeoAddrs"));
                    if(sfJson.getString("ATime")!=null && !sfJson.getString("ATime").isEmpty() && !sfJson.getString("ATime").equals("null"))
                    {
                        JSONObject subsfJson = sfJson.getJSONObject("ATime");
                        todaycalldetailsclass.setStrdate_at(subsfJson.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_at(subsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_at(subsfJson.getString("timezone"));
                    }
                    if(sfJson.getString("DCRDt")!=null && !sfJson.getString("DCRDt").isEmpty() && !sfJson.getString("DCRDt").equals("null"))
                    {
                        Log.d("DCRDt",sfJson.getString("DCRDt"));
                        JSONObject subsfJson2 = sfJson.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(subsfJson2.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(subsfJson2.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(subsfJson2.getString("timezone"));
                    }

                    todaylist.add(todaycalldetailsclass);
                }
                todayadap.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong 555 ", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Unlisted doctor rows first store the raw Time text as the displayed time. When ETime holds a
     * date object, its formatted value overwrites that text, so the shown time comes from ETime
     * whenever ETime is present. ModTime, DCRDt and tm are all optional here.
     */
    private void parseJsonDatatodaycallsunlistdoc(String response) {
        Log.d("parseJsontodayunlist", response);
        JSONArray json = null;
        try {
            json = new JSONArray(response);
            if (json.length() > 0) {
                JSONObject sfJson = null;
                todaylist.clear();
                for (int i = 0; i < json.length(); i++) {
                    sfJson = json.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass=new Todaycalldetailsclass();
                    todaycalldetailsclass.setJsonarray(response);
                    todaycalldetailsclass.setStrtrans_sno(sfJson.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(sfJson.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(sfJson.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(sfJson.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(sfJson.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(sfJson.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(sfJson.getString("Session_Code"));
                    // Fallback for the displayed time, stored unformatted and replaced below when
                    // ETime is present.
                    todaycalldetailsclass.setStrdate_Time(sfJson.getString("Time"));
                    todaycalldetailsclass.setStrmin(sfJson.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(sfJson.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(sfJson.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(sfJson.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(sfJson.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(sfJson.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(sfJson.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(sfJson.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(sfJson.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(sfJson.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(sfJson.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(sfJson.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(sfJson.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(sfJson.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(sfJson.getString("POB_Value"));
                    todaycalldetailsclass.setStrSDP(sfJson.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(sfJson.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(sfJson.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(sfJson.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(sfJson.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(sfJson.getString("Rx"));
                    if(sfJson.getString("ModTime")!=null && !sfJson.getString("ModTime").isEmpty() && !sfJson.getString("ModTime").equals("null"))
                    {
                        Log.d("ModTime",sfJson.getString("ModTime"));
                        JSONObject mainsfJson = sfJson.getJSONObject("ModTime");
                        todaycalldetailsclass.setStrdate_ModTime(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_ModTime(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_ModTime(mainsfJson.getString("timezone"));
                    }
                    todaycalldetailsclass.setStrlati(sfJson.getString("lati"));
                    todaycalldetailsclass.setStrlong(sfJson.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(sfJson.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(sfJson.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(sfJson.getString("GeoAddrs"));
                    if(sfJson.getString("ETime")!=null && !sfJson.getString("ETime").isEmpty() && !sfJson.getString("ETime").equals("null"))
                    {
                        JSONObject mainsfJson = sfJson.getJSONObject("ETime");
                        String dateString = mainsfJson.getString("date");
                        SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        Date tmres = null;
                        try {
                            tmres = sdfServer.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat formatter11 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                        todaycalldetailsclass.setStrdate_Time(formatter11.format(tmres));
                        todaycalldetailsclass.setStrtime_zone_type_Time(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(mainsfJson.getString("timezone"));
                        Log.d("Time",mainsfJson.getString("date"));
                    }
                    if(sfJson.getString("DCRDt")!=null && !sfJson.getString("DCRDt").isEmpty() && !sfJson.getString("DCRDt").equals("null"))
                    {
                        Log.d("DCRDt",sfJson.getString("DCRDt"));
                        JSONObject mainsfJson = sfJson.getJSONObject("DCRDt");
                        todaycalldetailsclass.setStrdate_DCRDt(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtimezone_type_DCRDt(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtimezone_DCRDt(mainsfJson.getString("timezone"));
                    }
                    if(sfJson.getString("tm")!=null && !sfJson.getString("tm").isEmpty() && !sfJson.getString("tm").equals("null"))
                    {
                        Log.d("tmvalue",sfJson.getString("tm"));
                        JSONObject mainsfJson = sfJson.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(mainsfJson.getString("timezone"));
                        Log.d("Date11111111111",mainsfJson.getString("date"));
                    }
                    todaylist.add(todaycalldetailsclass);
                }
                todayadap.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong  666"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same fields as the doctor parser, but stricter: ModTime and DCRDt must be objects, and
     * hospital_code and hospital_name are required keys, so a CIP row without them fails the whole
     * parse.
     */
    private void parseJsonDatatodaycallscip(String response) {
        Log.d("parseJsontodaycip", response);
        JSONArray json = null;
        try {
            json = new JSONArray(response);
            if (json.length() > 0) {
                JSONObject sfJson = null;
                todaylist.clear();
                for (int i = 0; i < json.length(); i++) {
                    sfJson = json.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass=new Todaycalldetailsclass();
                    todaycalldetailsclass.setJsonarray(response);
                    todaycalldetailsclass.setStrtrans_sno(sfJson.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(sfJson.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(sfJson.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(sfJson.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(sfJson.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(sfJson.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(sfJson.getString("Session_Code"));
                    if(sfJson.getString("tm")!=null && !sfJson.getString("tm").isEmpty() && !sfJson.getString("tm").equals("null"))
                    {
                        Log.d("tmvalue",sfJson.getString("tm"));
                        JSONObject mainsfJson = sfJson.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(mainsfJson.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(mainsfJson.getString("timezone"));
                        Log.d("Date11111111111",mainsfJson.getString("date"));
                    }
                    if(sfJson.getString("Time")!=null && !sfJson.getString("Time").isEmpty() && !sfJson.getString("Time").equals("null"))
                    {
                        Log.d("Time",sfJson.getString("Time"));
                        JSONObject mainsfJson = sfJson.getJSONObject("Time");
                        String dateString = mainsfJson.getString("date");
                        SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                        Date tmres = null;
                        try {
                            tmres = sdfServer.parse(dateString);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat formatter11 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                        todaycalldetailsclass.setStrdate_Time(formatter11.format(tmres));
                        todaycalldetailsclass.setStrtime_zone_type_Time(mainsfJson.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(mainsfJson.getString("timezone"));
                        Log.d("Time",mainsfJson.getString("date"));
                    }
                    todaycalldetailsclass.setStrmin(sfJson.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(sfJson.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(sfJson.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(sfJson.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(sfJson.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(sfJson.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(sfJson.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(sfJson.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(sfJson.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(sfJson.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(sfJson.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(sfJson.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(sfJson.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(sfJson.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(sfJson.getString("POB_Value"));
                    todaycalldetailsclass.setStrSDP(sfJson.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(sfJson.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(sfJson.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(sfJson.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(sfJson.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(sfJson.getString("Rx"));
                    Log.d("ModTime",sfJson.getString("ModTime"));
                    JSONObject mainsfJson = sfJson.getJSONObject("ModTime");
                    todaycalldetailsclass.setStrdate_ModTime(mainsfJson.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_ModTime(mainsfJson.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_ModTime(mainsfJson.getString("timezone"));
                    todaycalldetailsclass.setStrlati(sfJson.getString("lati"));
                    todaycalldetailsclass.setStrlong(sfJson.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(sfJson.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(sfJson.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(sfJson.getString("GeoAddrs"));
                    Log.d("DCRDt",sfJson.getString("DCRDt"));
                    JSONObject subsfJsons = sfJson.getJSONObject("DCRDt");
                    todaycalldetailsclass.setStrdate_DCRDt(subsfJsons.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_DCRDt(subsfJsons.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_DCRDt(subsfJsons.getString("timezone"));
                    todaycalldetailsclass.setStrNextVstDate(sfJson.getString("NextVstDate"));
                    todaycalldetailsclass.setStrhospitalid(sfJson.getString("hospital_code"));
                    todaycalldetailsclass.setStrhospitalname(sfJson.getString("hospital_name"));
                    todaylist.add(todaycalldetailsclass);
                }
                todayadap.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong  666"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hospital rows have no separate visit-time field here. The ModTime date is parsed and
     * formatted into the displayed-time setter, while ModTime's timezone values go to the ModTime
     * setters. ModTime must be a date object, and the DCRDt key must exist even though it is only
     * logged.
     */
    private void parseJsonDatatodaycallshospital(String response) {
        Log.d("parseJsontodaycip", response);
        JSONArray json = null;
        try {
            json = new JSONArray(response);
            if (json.length() > 0) {
                JSONObject sfJson = null;
                todaylist.clear();
                for (int i = 0; i < json.length(); i++) {
                    sfJson = json.getJSONObject(i);
                    Todaycalldetailsclass todaycalldetailsclass=new Todaycalldetailsclass();
                    todaycalldetailsclass.setJsonarray(response);
                    todaycalldetailsclass.setStrtrans_sno(sfJson.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(sfJson.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(sfJson.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(sfJson.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(sfJson.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(sfJson.getString("Session"));
                    todaycalldetailsclass.setStrpob(sfJson.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(sfJson.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(sfJson.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(sfJson.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(sfJson.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(sfJson.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(sfJson.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrSDP(sfJson.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(sfJson.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(sfJson.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(sfJson.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(sfJson.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(sfJson.getString("Rx"));
                    Log.d("ModTime",sfJson.getString("ModTime"));
                    JSONObject mainsfJson = sfJson.getJSONObject("ModTime");
                    String dateString = mainsfJson.getString("date");
                    SimpleDateFormat sdfServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    Date tmres = null;
                    try {
                        tmres = sdfServer.parse(dateString);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat formatter11 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);


                    // ModTime's date goes into the Time field, so the ModTime date field is never
                    // set for hospital rows.
                    todaycalldetailsclass.setStrdate_Time(formatter11.format(tmres));
                    todaycalldetailsclass.setStrtimezone_type_ModTime(mainsfJson.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_ModTime(mainsfJson.getString("timezone"));
                    Log.d("ModTime",mainsfJson.getString("date"));
                    todaycalldetailsclass.setStrlati(sfJson.getString("lati"));
                    todaycalldetailsclass.setStrlong(sfJson.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(sfJson.getString("Entry_Mode"));
                    todaycalldetailsclass.setStrDataSF(sfJson.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(sfJson.getString("GeoAddrs"));
                    Log.d("DCRDt",sfJson.getString("DCRDt"));
                    todaylist.add(todaycalldetailsclass);
                }
                todayadap.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong  666"+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Requests the vwedit_activity rows for one activity code and date, and stores the raw body
     * under editjsondatakeys. Unlike the RCPA methods, it uses apply(), which writes
     * asynchronously, and no navigation follows. A failure or a status other than 200 or 201
     * leaves the previously stored value in place.
     */
    public void todaycallactivitydetails(String activitycode,String activitydate) {
        try {
            SQLite SQLite = new SQLite(getActivity());
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor csr = SQLite.FetchLoginDetails();
            String curval = null;
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
            }
            csr.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            String currentDateTimeString = "";
            Date currentTime;
            currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            currentDateTimeString = dff.format(currentTime);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "table/list");
            mapString.put("sfCode", CustomerMeList.get(0).getSFCode());
            // arc and arc_dt take the place of the division and user-name parameters used by the
            // list queries. The date string is sent exactly as the caller passes it.
            mapString.put("arc", activitycode);
            mapString.put("arc_dt", activitydate);
            JSONObject jsonObject = new JSONObject();
            try {
                // Only the table name goes in the body; arc and arc_dt in the query map select the
                // activity.
                jsonObject.put("tableName", "vwedit_activity");
                Log.d("doctor1", mapString.toString());
                Log.d("doctor", jsonObject.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("activity_values:Res", response.body().toString());
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            // The body is stored as text without being parsed, so any 2xx body,
                            // even an empty array, replaces the previous value.
                            editor.putString(editjsondatakeys, response.body().toString());
                            editor.apply();

                        } else {
                            Log.d("activitycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(Exception ex)
            {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
            }
        }

    /**
     * Fetches RCPA rows from the rcpadetail table, stores them, then opens the screen chosen by
     * datasss: 1 opens DoctorFragment with Dcrdatas.rcpaeditint set to 1, 2 opens ChemistFragment,
     * and any other value stays here. Navigation also happens on an error status and on network
     * failure, and in those two cases the stored RCPA value is set to an empty string first.
     */
    public void todaycallrcpadetails1(String activitycode,String activitydate,int datasss) {
        try {
            SQLite SQLite = new SQLite(getActivity());
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor csr = SQLite.FetchLoginDetails();
            String curval = null;
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
            }
            csr.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            String currentDateTimeString = "";
            Date currentTime;
            currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            currentDateTimeString = dff.format(currentTime);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "table/list");
            mapString.put("sfCode", CustomerMeList.get(0).getSFCode());
            mapString.put("arc", activitycode);
            mapString.put("arc_dt", activitydate);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "rcpadetail");
                jsonObject.put("orderBy", "[\"name asc\"]");
                Log.d("doctor1", mapString.toString());
                Log.d("doctor", jsonObject.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("rcpa_url:Code", response.code() + " - " + response.toString());
                        // Error status: the stored RCPA data is cleared before navigating, so the
                        // preference never keeps data from an earlier call.
                        if (response.code() != 200 && response.code() != 201) {
                            Log.d("todaycall:Res", "1112222233333444");
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString(rcpadata, "");
                            // commit() writes synchronously, so the cleared value is saved before
                            // the fragment replacement is requested.
                            editor.commit();
                            if(datasss==1) {
                                Dcrdatas.rcpaeditint = 1;
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DoctorFragment()).commit();
                            }
                            else if(datasss==2) {
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                            }
                        }
                        else {
                            Log.d("rcpa_values:Res", response.body().toString());
                            try {
                                // The body is parsed only to check that it is a JSON array. If it
                                // is not, the JSONException skips both the storing and the
                                // navigation, leaving this screen open with its dialog already
                                // dismissed.
                                JSONArray json_doc_productcount = new JSONArray(response.body().toString());
                                Log.d("jsonarry", String.valueOf(json_doc_productcount.length()));
                                // The same text goes to two Dcrdatas fields and to the preference
                                // key.
                                Dcrdatas.rcpavalue=response.body().toString();
                                Dcrdatas.rcpavalue1=response.body().toString();
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString(rcpadata, response.body().toString());
                                editor.commit();
                                if(datasss==1) {
                                    Dcrdatas.rcpaeditint = 1;
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DoctorFragment()).commit();
                                }
                                else if(datasss==2) {
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new ChemistFragment()).commit();
                                }
                                Log.d("rcpadata",Dcrdatas.rcpavalue);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }


                    // A transport failure is handled like an error status: clear, commit, then
                    // navigate by datasss.
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();

                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        editor.putString(rcpadata, "");
                        editor.commit();
                        if(datasss==1) {
                            Dcrdatas.rcpaeditint = 1;
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DoctorFragment()).commit();
                        }
                        else if(datasss==2) {
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new ChemistFragment()).commit();
                        }
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as todaycallrcpadetails1 except that it queries rcpadetail_new. datangff picks the
     * next screen the same way (1 opens the doctor screen with rcpaeditint 1, 2 opens the chemist
     * screen). A change to the storage or navigation rules in one needs the same change in the
     * other to keep both paths alike.
     */
    public void todaycallrcpadetails(String activitycode,String activitydate,int datangff) {
        try {
            SQLite SQLite = new SQLite(getActivity());
            String username = Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor csr = SQLite.FetchLoginDetails();
            String curval = null;
            if (csr.moveToFirst()) {
                curval = csr.getString(csr.getColumnIndex("Log_Values"));
            }
            csr.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            String currentDateTimeString = "";
            Date currentTime;
            currentTime = Calendar.getInstance().getTime();
            System.out.println("Current time => " + currentTime);
            SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            currentDateTimeString = dff.format(currentTime);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> mapString = new HashMap<>();
            mapString.put("axn", "table/list");
            mapString.put("sfCode", CustomerMeList.get(0).getSFCode());
            mapString.put("arc", activitycode);
            mapString.put("arc_dt", activitydate);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tableName", "rcpadetail_new");
                jsonObject.put("orderBy", "[\"name asc\"]");
                Log.d("doctor1", mapString.toString());
                Log.d("doctor", jsonObject.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(resources.getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> responseCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), mapString, jsonObject.toString());
                Log.d("Request", mapString + CustomerMeList.get(0).getDivisionCode() + "MR0417MR0417mu2");
                responseCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("rcpa_url:Code", response.code() + " - " + response.toString());
                        if (response.code() != 200 && response.code() != 201) {
                            Log.d("todaycall:Res", "1112222233333444");
                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                            editor.putString(rcpadata, "");
                            editor.commit();
                            if(datangff==1) {
                                Dcrdatas.rcpaeditint = 1;
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DoctorFragment()).commit();
                            }
                            else if(datangff==2) {
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new ChemistFragment()).commit();
                            }
                        }
                        else {
                            Log.d("rcpa_values:Res", response.body().toString());
                            try {
                                JSONArray json_doc_productcount = new JSONArray(response.body().toString());
                                Log.d("jsonarry", String.valueOf(json_doc_productcount.length()));
                                Dcrdatas.rcpavalue=response.body().toString();
                                Dcrdatas.rcpavalue1=response.body().toString();
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString(rcpadata, response.body().toString());
                                editor.commit();

                                if(datangff==1) {
                                    Dcrdatas.rcpaeditint = 1;
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DoctorFragment()).commit();
                                }
                                else if(datangff==2) {
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new ChemistFragment()).commit();
                                }
                               Log.d("rcpadata",Dcrdatas.rcpavalue);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }


                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();

                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                        editor.putString(rcpadata, "");
                        editor.commit();

                        if(datangff==1) {
                            Dcrdatas.rcpaeditint = 1;
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new DoctorFragment()).commit();
                        }
                        else if(datangff==2) {
                            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame,new ChemistFragment()).commit();
                        }
                        Log.d("todaycall:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Removes visit-control entries for one customer on one day from the locally synced JSON.
     * dumycals, given in the day-first 12-hour text used by the list, is cut down to its
     * yyyy-MM-dd date. The array stored under Visit_control is walked, an entry is removed when
     * its CustCode equals custcode ignoring case and its Dcr_dt equals that date, and the array is
     * written back through insertTable.
     */
    public void remove_vistdata(String custcode,String dumycals)
    {
        try {
                // An empty string comes back when no Visit_control row exists. new JSONArray("")
                // then throws, the catch only prints it, and nothing is written.
                String str = getvalues("Visit_control");
                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
                String dateString = dumycals;
                Date tmres = null;
                try {
                    tmres = formatter.parse(dateString);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat formatter11 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                // If the date text did not parse, tmres is null and this format call throws, so an
                // unreadable date skips the whole removal.
                dateString = formatter11.format(tmres);
                Log.d("date123", dateString);

                if (!str.equalsIgnoreCase("") || !str.equalsIgnoreCase("null")) {
                    JSONArray jsonarry = new JSONArray(str);
                    for (int i = 0; i < jsonarry.length(); i++) {
                        JSONObject c1 = jsonarry.getJSONObject(i);
                        String type = c1.getString("CustCode");
                        String Dcr_dt = c1.getString("Dcr_dt");
                        // Dcr_dt must be stored as plain yyyy-MM-dd text to match; a stored value
                        // that carries a time part never matches.
                        if (custcode.equalsIgnoreCase(type) && dateString.equalsIgnoreCase(Dcr_dt)) {
                            jsonarry.remove(i);
                        }
                    }
                    // The array is written back even when no entry matched.
                    insertTable("Visit_control", jsonarry.toString());
                }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Same removal as remove_vistdata, applied to the array stored under Dcr_details, with
     * dumydate converted the same way.
     */
    public void remove_dcrdata(String custcode,String dumydate)
    {
       try {
            String str = getvalues("Dcr_details");
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a", Locale.ENGLISH);
            String dateString = dumydate;
            Date tmres = null;
            try {
                tmres = formatter.parse(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat formatter11 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            dateString = formatter11.format(tmres);
            Log.d("date123", dateString);
            if (!str.equalsIgnoreCase("") || !str.equalsIgnoreCase("null")) {
                JSONArray jsonarry = new JSONArray(str);
                JSONArray newJSONArray = new JSONArray();
                if (jsonarry.length() > 0) {
                    for (int j = 0; j < jsonarry.length(); j++) {
                        JSONObject c1 = jsonarry.getJSONObject(j);
                        String type = c1.getString("CustCode");
                        String Dcr_dt = c1.getString("Dcr_dt");
                        if (custcode.equalsIgnoreCase(type) && dateString.equalsIgnoreCase(Dcr_dt)) {
                            jsonarry.remove(j);
                        }
                    }

                }
                // Written back whether or not any entry matched, including when the stored array
                // is empty.
                insertTable("Dcr_details", jsonarry.toString());
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the Master_Sync_Values text stored under keyvaluenew, or an empty string when no row
     * exists. It uses the SQLite field that onCreateView creates, so on an instance whose view was
     * never created it throws on the null helper.
     */
    public String getvalues(String keyvaluenew)
    {
        String values="";
        // Rows are looked up by key, and only the first row of the cursor is read.
        Cursor MasterSyncCursor = SQLite.getAllMasterSyncData(keyvaluenew);
        if (MasterSyncCursor.moveToFirst()) {
            values =  MasterSyncCursor.getString(MasterSyncCursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345",keyvaluenew+"  "+values);
        }
        MasterSyncCursor.close();
        return values;
    }
    /**
     * Replaces the stored value for key. When the existing rows exist and checksfcodekey confirms
     * the key, the old row is deleted, then values is inserted. The delete runs before the insert,
     * so the old row is gone by the time the new one is written.
     */
    private void insertTable(String key,String values) {
        String cusdetails="";
        Cursor MasterSyncCursors = SQLite.getAllMasterSyncData(key);
        // The cursor is rendered as text, and only its length is used, as a presence check before
        // the key test.
        cusdetails = DatabaseUtils.dumpCursorToString(MasterSyncCursors);
        MasterSyncCursors.close();
        // replace any existing row for this key
        if (cusdetails.length() > 0) {
            if (SQLite.checksfcodekey(key)) {
                SQLite.getDelMasterSyncData(key);
            }
        }
        SQLite.getAllMasterSyncData(key);
        System.out.println(key + ":" + values);
        SQLite.insertMasterSyncvalues(key, values);
    }

}
