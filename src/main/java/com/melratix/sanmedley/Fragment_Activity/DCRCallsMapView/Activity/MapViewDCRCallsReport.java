/*
 * Shows one field-force member's day-report rows for a chosen date, and on request fetches visit
 * locations for one of those rows. onCreateView reads the logged-in user from SQLite and uses the
 * designation to decide whether a headquarters picker is shown. It then either renders a response
 * cached in shared preferences or calls DayReportDetails. DayReportDetails sends a get/DayRpt_Geo
 * request, caches the body and passes it to parseJsonDatadcrCount, which rebuilds both the list
 * the adapter shows and the SF-to-ACode index. DCRCallsLocationDetails reads that index, so it
 * finds a code only after a parse has filled it, and the chosen date and headquarters live both in
 * fields and in static Dcrdatas values.
 */
package com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Adapter.MapViewDCRCallAdapter;
import com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Model.MapViewDCRCallModel;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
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

/**
 * Fragment whose fields DataSF, formattedDate1 and the two subordinate lists carry state between
 * the picker dialogs, the asynchronous network callbacks and the parser.
 */
public class MapViewDCRCallsReport extends Fragment {
    RecyclerView rv_mapviewreport;
    Toolbar toolbar;
    Resources resources;
    /**
     * Localized context built in onCreateView from the stored language; the resources field is
     * read from it.
     */
    Context Context;
    RelativeLayout rpt_spin_hq;

    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned, and notifyDataSetChanged then shows the new rows.
     */
    ArrayList<MapViewDCRCallModel> DCRCallsLocArrayList = new ArrayList<>();
    /**
     * Entries have the form SF_Code~ACode, one for each run of consecutive rows with the same
     * SF_Code; DCRCallsLocationDetails looks codes up here.
     */
    ArrayList<String> SFBasedACode = new ArrayList<>();
    MapViewDCRCallAdapter mapViewDCRCallAdapter;
    Gson gson;
    String div_code = "";
    String formattedDate1="";
    /**
     * Holds the SF_Code of the previous row only while parseJsonDatadcrCount runs, and is reset to
     * empty after a parse that completes.
     */
    String LastSFCode = "";
    ImageView imp_back, filter;
    EditText show_headquaters;
    /**
     * subordinate_list is what the picker's adapter displays and filters, while subordinate_list1
     * keeps the full set so the filter can be rebuilt and the list restored.
     */
    ArrayList<JSONObject> subordinate_list = new ArrayList<>();
    ArrayList<JSONObject> subordinate_list1 = new ArrayList<>();
    SQLite SQLite1;
    /**
     * Raw Log_Values JSON of the login row; it stays null when the login table has no row.
     */
    String curval = null;
    /**
     * Field-force code sent as rptSF in the day-report request, set from the picker, from the
     * stored headquarters, or from the user's own SF code.
     */
    String DataSF="";
    String Hqdata="";

    List<CustomerMe> CustomerMeList;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Puts a fixed key/value pair into the bundle before delegating, so the saved state handed
        // to the superclass is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.mapview_head_screen, container, false);
        toolbar = root.findViewById(R.id.toolbar);

        //Language translation
        SharedPreferences sh = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String conf_Language = sh.getString("language_string", "");

        if (!conf_Language.equals("")) {
            Log.d("conflang", conf_Language);
            Locale locale = new Locale(conf_Language);
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            Context = LocaleHelper.setLocale(getActivity(), conf_Language);
        } else {
            Log.d("conflang", "1231213");
            Locale locale = new Locale("en");
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            Configuration conf = res.getConfiguration();
            conf.locale = locale;
            res.updateConfiguration(conf, dm);
            Context = LocaleHelper.setLocale(getActivity(), "en");
        }
        resources = Context.getResources();

        rv_mapviewreport = root.findViewById(R.id.rv_mapviewreport);
        filter = root.findViewById(R.id.day_img_spin);
        imp_back = root.findViewById(R.id.back_btn_drpt);
        // Hides the host activity's static toolbar while this screen is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        show_headquaters = root.findViewById(R.id.show_headquaters);
        rpt_spin_hq = root.findViewById(R.id.rpt_spin_hq);


        imp_back.setOnClickListener(view -> {
            Dcrdatas.custlist=3;
            getActivity().finish();
        });

        // cldr is shared by the date listener and the click handler, so the picker reopens at the
        // last chosen date, or at today the first time.
        final Calendar cldr = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener mDateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            cldr.set(Calendar.YEAR, year);
            cldr.set(Calendar.MONTH, monthOfYear);
            cldr.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The callback's month is zero-based, hence the +1, and the parts are not zero-padded:
            // day 5 of March gives Y-3-5, unlike the padded yyyy-MM-dd default built in
            // DayReportDetails.
            String selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            String mStart = selectedDate;
            formattedDate1 = mStart;
            System.out.println("Selected Date => " + mStart);
            // The date goes into both formattedDate1 and Dcrdatas.dayreport_id, so
            // DayReportDetails uses it whichever branch dayreport_flag selects, and the request
            // keeps the current DataSF.
            Dcrdatas.dayreport_id=mStart;
            DayReportDetails(DataSF);
        };
        filter.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),android.R.style.Theme_Holo_Dialog,
                    mDateSetListener,
                    cldr.get(Calendar.YEAR),
                    cldr.get(Calendar.MONTH),
                    cldr.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

            System.out.println("selection time time => " + cldr.get(Calendar.MONTH));
        });
        SQLite1 = new SQLite(getActivity());
        // Login details are stored as a Gson-serialized list of CustomerMe; only the first entry
        // is used in this class.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()){
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {}.getType();
        System.out.println("TYPETOKEN_LIST"+type);
        CustomerMeList = gson.fromJson(curval, type);

        show_headquaters.setOnClickListener(view -> showalertsubordinate());
        // The adapter shares DCRCallsLocArrayList by reference, so every later update goes through
        // that list followed by notifyDataSetChanged.
        mapViewDCRCallAdapter = new MapViewDCRCallAdapter(DCRCallsLocArrayList, getActivity(),MapViewDCRCallsReport.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_mapviewreport.setLayoutManager(mLayoutManager);
        rv_mapviewreport.setItemAnimator(new DefaultItemAnimator());
        rv_mapviewreport.setAdapter(mapViewDCRCallAdapter);

        // Any designation other than MR, compared case-insensitively, gets the headquarters picker
        // and can report on a subordinate, while MR users report on their own SF code.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rpt_spin_hq.setVisibility(View.VISIBLE);
            String headquaters_master = getvalues("subordinate");
            // The master value counts as missing when it is null, empty or the literal text null,
            // and in that case the user's own SF code is the fallback.
            if(!(headquaters_master == null || headquaters_master.isEmpty() || headquaters_master.equals("null"))){
                Log.d("headquaters_master", headquaters_master);
                parseJsonData_hq(headquaters_master);
            }else {
                DataSF = CustomerMeList.get(0).getSFCode();
            }

            // A headquarters chosen earlier and stored in Dcrdatas.dayreport_hq takes precedence
            // over the user's own code.
            if(Dcrdatas.dayreport_hq.equals("")){
                Hqdata = CustomerMeList.get(0).getSFCode();
            }else{
                Hqdata = Dcrdatas.dayreport_hq;
            }

            // Looks up Hqdata among the subordinates to set DataSF and the label; with no match
            // DataSF keeps its earlier value and the label is not touched, and if several entries
            // share the id the last one wins.
            for (int i = 0; i < subordinate_list.size(); i++) {
                JSONObject jsonObject = subordinate_list.get(i);
                if (jsonObject.optString("id").equals(Hqdata)) {
                    DataSF = jsonObject.optString("id");
                    show_headquaters.setText(jsonObject.optString("SF_HQ"));
                }
            }

            // A cached response from an earlier fetch is rendered without a network call; a
            // request goes out only when the cache is empty.
            String jsonOffline_data = Shared_Preference_Common.getMapViewrepJsonData(getActivity());
            Log.v("JsonData_offline_main", jsonOffline_data);
            if (!jsonOffline_data.equalsIgnoreCase("")) {
                parseJsonDatadcrCount(jsonOffline_data);
            } else {
                DayReportDetails(DataSF);
            }
        } else {
            rpt_spin_hq.setVisibility(View.GONE);
            // For MR users the headquarters is also pinned to their own code in the static
            // Dcrdatas, so later screens reading it see that code.
            Dcrdatas.dayreport_hq= CustomerMeList.get(0).getSFCode();
            DataSF = CustomerMeList.get(0).getSFCode();

            String jsonOffline_data = Shared_Preference_Common.getMapViewrepJsonData(getActivity());
            Log.v("JsonData_offline_main", jsonOffline_data);
            if (!jsonOffline_data.equalsIgnoreCase("")) {
                parseJsonDatadcrCount(jsonOffline_data);
            } else {
                DayReportDetails(DataSF);
            }
        }
        return root;
    }

    /**
     * Fills both subordinate lists with the same JSONObject instances. The string is parsed before
     * the lists are cleared, so a malformed string leaves the previous contents in place, while an
     * element that is not an object stops the loop partway.
     */
    private void parseJsonData_hq(String jsonResponse) {
        Log.d("jsonResponse_hq", jsonResponse);
        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            subordinate_list.clear();
            subordinate_list1.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                subordinate_list.add(jsonObject);
                subordinate_list1.add(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns Master_Sync_Values from the first row for the given master type, or null when there
     * is no row; the cursor is closed in both cases.
     */
    public String getvalues(String mas_type) {
        String json_values = null;
        Cursor cursor = SQLite1.getAllMasterSyncData(mas_type);
        if (cursor.moveToFirst()) {
            json_values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", mas_type);
        }
        cursor.close();
        return json_values;
    }

    /**
     * Opens a non-cancelable search dialog over subordinate_list. Both ways out, Close and picking
     * an item, restore subordinate_list from subordinate_list1, so the next opening starts
     * unfiltered.
     */
    public void showalertsubordinate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, i) -> {
            show_headquaters.setEnabled(true);
            subordinate_list.clear();
            subordinate_list.addAll(subordinate_list1);
            dialog.dismiss();
        });
        EditText et_productsearch = view.findViewById(R.id.et_productsearch_alert);
        TextView tv_searchheader = view.findViewById(R.id.tv_searchheader);
        TextView tv_refree = view.findViewById(R.id.refree);
        et_productsearch.setHint(getResources().getString(R.string.search) + " Field Force");
        tv_searchheader.setText(getResources().getString(R.string.select) + " Field Force");
        tv_refree.setVisibility(View.GONE);
        ListView lv_list = view.findViewById(R.id.dailogrv_list);
        cuslistadapter adapter = new cuslistadapter(getActivity(), subordinate_list, 0, "MapViewReport");
        lv_list.setAdapter(adapter);
        AlertDialog alert = builder.create();
        et_productsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the filtered list on each keystroke from the full copy by
                // case-insensitive substring match on SF_HQ, so typing ab keeps ABC and Lab;
                // objects without SF_HQ make getString throw and are left out.
                subordinate_list.clear();
                for (JSONObject jsonObject : subordinate_list1) {
                    try {
                        if (jsonObject.getString("SF_HQ").toLowerCase().contains(s.toString().toLowerCase())) {
                            subordinate_list.add(jsonObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv_list.setOnItemClickListener((arg0, arg1, pos, id) -> {
            // pos indexes the filtered list, so the entry is read before the list is restored
            // below. The choice goes into DataSF and into the static Dcrdatas, which onCreateView
            // reads back when the fragment is rebuilt, and the report is then fetched again.
            JSONObject jsonObject1 = subordinate_list.get(pos);
            show_headquaters.setText(jsonObject1.optString("SF_HQ"));
            DataSF = jsonObject1.optString("id");
            String name = jsonObject1.optString("SF_HQ");
            Dcrdatas.dayreport_hq=jsonObject1.optString("id");
            Dcrdatas.dayreport_name=jsonObject1.optString("SF_HQ");
            Log.d("DataSF", DataSF+" "+name);
            DayReportDetails(DataSF);
            subordinate_list.clear();
            subordinate_list.addAll(subordinate_list1);
            alert.cancel();
        });
        alert.show();
    }


    /**
     * Fetches the day report for field_force on the resolved date and, on success, caches and
     * parses it. A blocking progress dialog is dismissed on every outcome: success, an error code,
     * a failure, or an exception thrown before the call is queued.
     */
    private void DayReportDetails(String field_force) {
        ProgressDialog mProgressDialog;
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        try {
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String curval1 = null;
            if (cursor.moveToFirst()) {
                curval1 = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList1 = gson1.fromJson(curval1, type);
            Log.d("CustomerMeListDataSF11", CustomerMeList1.get(0).getSFCode() + " "+CustomerMeList1.get(0).getDivisionCode());

            // When the division code contains a comma its last character is dropped, so 14,
            // becomes 14; otherwise it is sent unchanged.
            if (CustomerMeList1.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeList1.get(0).getDivisionCode().substring(0, CustomerMeList1.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeList1.get(0).getDivisionCode();
            }

            String date_str = "";

            // When dayreport_flag is 2 the date comes from Dcrdatas.dayreport_id, otherwise from
            // formattedDate1; in either branch an empty value falls back to today formatted as
            // yyyy-MM-dd with English digits.
            if(Dcrdatas.dayreport_flag.equals("2")){
                if(!Dcrdatas.dayreport_id.equals("")){
                    date_str = Dcrdatas.dayreport_id;
                }else{
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String formattedDate = df.format(c);
                    date_str = formattedDate;
                }
            }else{
                if(formattedDate1.equals("")){
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String formattedDate = df.format(c);
                    date_str = formattedDate;
                }else{
                    date_str = formattedDate1;
                }
            }

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            final Map<String, String> asd = new HashMap<>();
            asd.put("axn", "get/DayRpt_Geo");
            asd.put("rptDt", date_str);
            asd.put("divisionCode", div_code);
            // sfCode and rSF identify the logged-in user, while rptSF is the member whose report
            // is requested.
            asd.put("sfCode", CustomerMeList1.get(0).getSFCode());
            asd.put("rSF", CustomerMeList1.get(0).getSFCode());
            asd.put("rptSF", field_force);
            Log.e("DayReportDetails", asd.toString());
            Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), asd);
            // enqueue runs the call asynchronously, so results arrive in the callbacks below after
            // this method has returned.
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                    Log.d("DayReportDetails", response.code() + " - " + response.toString());
                    // Only 200 and 201 count as success. The body is cached before parsing so that
                    // the next onCreateView can render it without a request.
                    if (response.code() == 200 || response.code() == 201) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("DayReportDetails", response.body().toString());
                        Shared_Preference_Common.putMapViewrepJsonData(getActivity(), response.body().toString());
                        parseJsonDatadcrCount(response.body().toString());
                    } else {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                    Log.d("DayReportDetails", "OnFailure");
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
            e.printStackTrace();
        }

    }

    /**
     * Clears the list and the SF index, then builds one model per array element from twelve fields
     * read with getString. A missing key therefore throws, ends the loop and keeps the rows added
     * so far, and an empty array clears the view and shows the no-record toast.
     */
    public void parseJsonDatadcrCount(String jsonResponse) {
        try {
            DCRCallsLocArrayList.clear();
            SFBasedACode.clear();
            JSONArray jsonArray = new JSONArray(jsonResponse);
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String ACode = jsonObject.getString("ACode");
                    String Activity_Date = jsonObject.getString("Activity_Date");
                    String Adate = jsonObject.getString("Adate");
                    String Desig_Code = jsonObject.getString("Desig_Code");
                    String FWFlg = jsonObject.getString("FWFlg");
                    String HalfDay_FW_Type = jsonObject.getString("HalfDay_FW_Type");
                    String SF_Code = jsonObject.getString("SF_Code");
                    String SF_Name = jsonObject.getString("SF_Name");
                    String remarks = jsonObject.getString("remarks");
                    String rptdate = jsonObject.getString("rptdate");
                    String wtype = jsonObject.getString("wtype");
                    String TerrWrk = jsonObject.getString("TerrWrk");

                    // An SF_Code~ACode entry is added only when SF_Code changes from the previous
                    // row, so consecutive rows for one member keep the first ACode: rows SF1/A1,
                    // SF1/A2, SF2/A3 give SF1~A1 and SF2~A3. A member who appears again later is
                    // added again.
                    if (!LastSFCode.equalsIgnoreCase(SF_Code)) {
                        LastSFCode = SF_Code;
                        String SF_ACode = SF_Code+"~"+ACode;
                        SFBasedACode.add(SF_ACode);
                    }

                    MapViewDCRCallModel mapViewDCRCallModel = new MapViewDCRCallModel(
                            ACode, Activity_Date, Adate, Desig_Code,
                            FWFlg, HalfDay_FW_Type, SF_Code, SF_Name, remarks, rptdate, wtype, TerrWrk
                    );

                    DCRCallsLocArrayList.add(mapViewDCRCallModel);
                    // The adapter is notified after each added row rather than once at the end.
                    mapViewDCRCallAdapter.notifyDataSetChanged();
                }
            }else{
                DCRCallsLocArrayList.clear();
                mapViewDCRCallAdapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
            // Reset only after a parse without exception, so the next parse starts with no
            // previous code.
            LastSFCode = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests visit details for the member in Dcrdatas.MapViewDCRSFCode, using the same date rule
     * as DayReportDetails, and opens the location screen when rows come back. It depends on
     * SFBasedACode having been filled by parseJsonDatadcrCount; with no matching entry no request
     * is sent, and any exception while building the request shows the no-record toast.
     */
    public void DCRCallsLocationDetails() {

        try {
            Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
            String curval1 = null;
            if (cursor.moveToFirst()) {
                curval1 = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList1 = gson1.fromJson(curval1, type);
            Log.d("CustomerMeListDataSF11", CustomerMeList1.get(0).getSFCode() + " "+CustomerMeList1.get(0).getDivisionCode());

            if (CustomerMeList1.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeList1.get(0).getDivisionCode().substring(0, CustomerMeList1.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeList1.get(0).getDivisionCode();
            }

            String date_str = "";

            if(Dcrdatas.dayreport_flag.equals("2")){
                if(!Dcrdatas.dayreport_id.equals("")){
                    date_str = Dcrdatas.dayreport_id;
                }else{
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String formattedDate = df.format(c);
                    date_str = formattedDate;
                }
            }else{
                if(formattedDate1.equals("")){
                    Date c = Calendar.getInstance().getTime();
                    System.out.println("Current time => " + c);
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String formattedDate = df.format(c);
                    date_str = formattedDate;
                }else{
                    date_str = formattedDate1;
                }
            }

            String ACodeStr = "";
            // Scans every entry and keeps the last match: with entries SF1~A1, SF2~A3 and SF1~A4
            // and SF1 selected, ACodeStr is A4.
            for(int i = 0; i < SFBasedACode.size(); i++){
                String[] SeparatedSFCodeStr = SFBasedACode.get(i).split("~");
                if(SeparatedSFCodeStr[0].equalsIgnoreCase(Dcrdatas.MapViewDCRSFCode)){
                    ACodeStr = SeparatedSFCodeStr[1];
                }
            }

            Log.d("ACode_str", "ACode_str: "+ACodeStr);

            if(!ACodeStr.equalsIgnoreCase("")) {
                Map<String, String> asd = new HashMap<>();
                asd.put("divisionCode", div_code);
                asd.put("ACd", ACodeStr);
                asd.put("typ", "1");
                asd.put("axn", "get/vwVstDet_Geo");
                asd.put("sfCode", CustomerMeList1.get(0).getSFCode());
                // rSF here is the SF code saved in shared preferences, not the login row's code
                // that DayReportDetails sends.
                asd.put("rSF", Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                asd.put("rptDt", date_str);
                Log.d("DCRCallsLocationDetails", asd.toString());
                APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
                Call<JsonArray> call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), asd);
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                        Log.d("DCRCallsLocationDetails", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DCRCallsLocationDetails", response.body().toString());
                            try {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                // Only a non-empty array opens the location screen. The raw body
                                // is saved under MapViewDCRCalls_Data in the MapViewDCRCalls
                                // preferences file, and the transaction goes on the back stack so
                                // that back returns to this list.
                                if (jsonArray.length() > 0) {
                                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MapViewDCRCallLocation(), "").addToBackStack(null).commit();
                                    SharedPreferences MapViewDCRCallsReport = getActivity().getSharedPreferences("MapViewDCRCalls", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor dcrcallsloc = MapViewDCRCallsReport.edit();
                                    dcrcallsloc.putString("MapViewDCRCalls_Data", response.body().toString());
                                    dcrcallsloc.apply();
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("DCRCallsLocationDetails", "OnFailure");
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }

}
