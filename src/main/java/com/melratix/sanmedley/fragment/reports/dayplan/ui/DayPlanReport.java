/*
 * Shows a day-plan report for one field code and one date, fetched from the server and reduced to
 * a single summary row, plus a full-screen dialog listing the plan entries behind that row.
 * onCreateView applies the saved language, reads the stored login record from SQLite and picks the
 * code. An MR user's own code is fetched at once, while other users choose a subordinate from a
 * spinner filled from stored master data. Picking a date or a spinner item clears the lists and
 * calls dayplan_details, whose callback hands the JSON to ParseDayPlanJsonData. Matched entries
 * sit in static lists so the static DisplayPlanDetail can filter them by code and date.
 */
package com.melratix.sanmedley.fragment.reports.dayplan.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.fragment.reports.dayplan.adapter.Day_Plan_Adapter;
import com.melratix.sanmedley.fragment.reports.dayplan.adapter.Day_Plan_Detail_Adapter;
import com.melratix.sanmedley.fragment.reports.dayplan.model.day_plan_model;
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
import retrofit2.Response;

public class DayPlanReport extends Fragment {

    RecyclerView rv_dayplanreport;
    Day_Plan_Adapter day_plan_adapter;
    SQLite SQLite1;
    ImageView Back, filter;
    Spinner spnHqSF;
    RelativeLayout rpt_spin_hq;
    Context Context;
    /**
     * Parallel lists: the spinner shows names from subordinate, and the same position in
     * subordinateid gives the code sent to the server.
     */
    ArrayList<String> subordinate = new ArrayList<>();
    ArrayList<String> subordinateid = new ArrayList<>();
    /**
     * Date picked by the user as year-month-day; while empty, dayplan_details asks for today's
     * date.
     */
    String formattedDate1 = "";
    /**
     * Every row of the last response whose sf_code matched DataSF; static so DisplayPlanDetail can
     * read it without an instance.
     */
    public static ArrayList<day_plan_model> DayPlanModels = new ArrayList<>();
    /**
     * Backs the main list adapter; each successful parse with matches adds exactly one summary row
     * here.
     */
    public static ArrayList<day_plan_model> DayPlanReportModels = new ArrayList<>();
    /**
     * Rows for the detail dialog, cleared and rebuilt on each DisplayPlanDetail call.
     */
    public static ArrayList<day_plan_model> DayPlanReportList = new ArrayList<>();
    /**
     * One name per matched row; in this class it only serves to count the matches.
     */
    public static ArrayList<String> DayPalnArraylist = new ArrayList<>();
    /**
     * Code whose plan is requested and whose rows are kept when parsing; set from the login record
     * or from the spinner.
     */
    String DataSF = "";
    String curval = null;
    Gson gson;
    List<CustomerMe> CustomerMeList;
    public static Day_Plan_Detail_Adapter day_plan_detail_adapter;
    /**
     * Created in onCreateView and held statically because the static DisplayPlanDetail fills and
     * shows it, so a view must have been created before that method runs.
     */
    public static Dialog DisplayDayPlanDetail;
    /**
     * Running number stamped on each matched row; after a parse it equals the match count carried
     * by the summary row, and nothing in this class sets it back to zero.
     */
    int recordcount = 0;
    Resources resources;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_day_plan_report, container, false);

        String myPrefs = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE).getString("language_string", "");

        // An empty saved language falls back to "en", both for this fragment's own resources and
        // for the context LocaleHelper returns.
        if (!myPrefs.equals("")) {
            selected(myPrefs);
            Context = LocaleHelper.setLocale(getActivity(), myPrefs);
            resources = Context.getResources();
        } else {
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }

        DisplayDayPlanDetail = new Dialog(getActivity(), R.style.AppTheme_Fullscreen);

        rv_dayplanreport = v.findViewById(R.id.rv_dayplanreport);

        // Hides the host activity's shared toolbar; this screen uses its own back button instead.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        Back = v.findViewById(R.id.back_btn_report);
        filter = v.findViewById(R.id.img_spin);
        spnHqSF = v.findViewById(R.id.report_spin1);
        rpt_spin_hq = v.findViewById(R.id.rpt_spin_hq);

        SQLite1 = new SQLite(getActivity());
        // Keeps the last picked date so the picker reopens on it; the date listener and the filter
        // click handler both capture it.
        final Calendar myCalendar = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                String y = String.valueOf(year);
                String m = String.valueOf(monthOfYear + 1);
                String d = String.valueOf(dayOfMonth);

                Log.d("SELDATE", y + "-" + m + "-" + d);
                int monthIndex = monthOfYear + 1;
                // Builds the date without zero padding, so zero-based month 2 and day 5 end in
                // "-3-5", whereas the default path formats today as yyyy-MM-dd.
                String myFormat = String.valueOf(year) + "-" + String.valueOf(monthIndex) + "-" + String.valueOf(dayOfMonth);
                updateLabel(myFormat);
            }
        };

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                System.out.println("selection time time => " + myCalendar.get(Calendar.MONTH));
            }
        });

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than only leaving this fragment.
                getActivity().finish();
            }
        });

        // The main list shows only the summary rows; the adapter also receives this fragment.
        day_plan_adapter = new Day_Plan_Adapter(DayPlanReportModels, getActivity(), this);
        RecyclerView.LayoutManager linearlayoutmanager = new LinearLayoutManager(getActivity());
        rv_dayplanreport.setLayoutManager(linearlayoutmanager);
        rv_dayplanreport.setItemAnimator(new DefaultItemAnimator());
        rv_dayplanreport.setAdapter(day_plan_adapter);

        // Only the first login row is read; its Log_Values column holds the login JSON array.
        Cursor loginCursor = SQLite1.FetchLoginDetails();
        if (loginCursor.moveToFirst()) {
            curval = loginCursor.getString(loginCursor.getColumnIndex("Log_Values"));
        }
        loginCursor.close();
        gson = new Gson();
        Type listType1 = new TypeToken<List<CustomerMe>>() {
        }.getType();//List Format
        System.out.println("TYPETOKEN_LIST" + listType1);
        CustomerMeList = gson.fromJson(curval, listType1);//CustomerMeList contains the stored login Json Array as List<CustomerMe>

        // Only the first login record decides the mode: "MR" (any case) hides the spinner and
        // fetches the user's own plan straight away.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            rpt_spin_hq.setVisibility(View.GONE);
            DataSF = CustomerMeList.get(0).getSFCode();
            dayplan_details(DataSF);

        } else {

            rpt_spin_hq.setVisibility(View.VISIBLE);
            String jsonResponse_hq = getvalues("subordinate");
            // With no stored subordinate data the spinner never gets an adapter, so no selection
            // event fires and nothing is fetched here; DataSF still gets the user's own code so a
            // later date pick has a code to send.
            if (jsonResponse_hq == null || jsonResponse_hq.isEmpty() || jsonResponse_hq.equals("null")) {
                subordinate.add("");
                subordinateid.add("");
                DataSF = CustomerMeList.get(0).getSFCode();
            } else {
                Log.d("headquaters_master", jsonResponse_hq);
                parseJsonData_hq(jsonResponse_hq);
            }

            // For non-MR users this listener makes the fetches: the spinner's selection event,
            // fired once it has items and is laid out, loads the first subordinate, and every
            // later choice clears the list and fetches again.
            spnHqSF.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                    // The position indexes subordinateid, which parseJsonData_hq filled in step
                    // with the names shown.
                    DataSF = subordinateid.get(position);
                    Dcrdatas.monthreport_hq = DataSF;
                    Log.d("DataSF", DataSF);
                    ClearRV();
                    dayplan_details(DataSF);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        return v;
    }

    /**
     * Changes the locale of the resources this fragment reads through getResources(), which the
     * toasts and progress message use.
     */
    public void selected(String lang) {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Stores the picked date, empties the current report and refetches for whichever code is
     * selected now.
     */
    private void updateLabel(String myFormat) {
        formattedDate1 = myFormat;
        ClearRV();
        dayplan_details(DataSF);
    }

    /**
     * Returns the Master_Sync_Values of the first row stored under the given master key, or null
     * when no row exists.
     */
    public String getvalues(String master) {
        String JsonData = null;


        Cursor headquaters_master = SQLite1.getAllMasterSyncData(master);
        if (headquaters_master.moveToFirst()) {
            String strword = master;
            JsonData = headquaters_master.getString(headquaters_master.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", strword);
        }
        headquaters_master.close();
        return JsonData;
    }

    private void parseJsonData_hq(String jsonResponse_hq) {
        Log.d("jsonResponse_hq", jsonResponse_hq);
        try {
            JSONArray jsonArray_hq = new JSONArray(jsonResponse_hq);
            // Both lists are emptied before filling so they stay the same length; if the JSON
            // fails to parse part way, the spinner keeps its earlier adapter.
            subordinate.clear();
            subordinateid.clear();
            for (int i = 0; i < jsonArray_hq.length(); i++) {
                JSONObject obj_hq = jsonArray_hq.getJSONObject(i);
                // optString returns an empty string for a missing key, so an entry without id or
                // name still takes a slot.
                String id = obj_hq.optString("id");
                String name = obj_hq.optString("name");
                subordinate.add(name);
                subordinateid.add(id);
            }
            ArrayAdapter<String> dataAdapter_hq = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, subordinate);
            dataAdapter_hq.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnHqSF.setAdapter(dataAdapter_hq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one report request for the given code and the picked or current date; the asynchronous
     * callback passes a 200 or 201 body to ParseDayPlanJsonData.
     */
    private void dayplan_details(String DataSF) {
        try {
            // The login record is read again here to get the division code for the request.
            SQLite database = new SQLite(getActivity());
            String curval = null;
            Cursor loginCursor = database.FetchLoginDetails();
            if (loginCursor.moveToFirst()) {
                curval = loginCursor.getString(loginCursor.getColumnIndex("Log_Values"));
            }
            loginCursor.close();

            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> monthsList = gson.fromJson(curval, listType);
            String reportdate = "";
            if (formattedDate1.equals("")) {
                Date c = Calendar.getInstance().getTime();
                System.out.println("Current time => " + c);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                reportdate = df.format(c);

            } else {
                reportdate = formattedDate1;
            }

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> jsonparam = new HashMap<>();
            jsonparam.put("axn", "get/DayPlanRpt");
            jsonparam.put("divisionCode", monthsList.get(0).getDivisionCode());
            // The same code goes in both sfCode and rSF.
            jsonparam.put("sfCode", DataSF);
            jsonparam.put("rSF", DataSF);
            jsonparam.put("rptDt", reportdate);
            Log.e("DayPlanRpt", jsonparam.toString());

            try {
                // The progress dialog cannot be cancelled by the user; both callbacks dismiss it.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // AppConfig is initialised with the activity before its base URL is read for the
                // call.
                AppConfig.getInstance(getActivity());
                Call<JsonArray> callCurrentStock = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonparam);
                callCurrentStock.enqueue(new Callback<JsonArray>() {

                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A user who left the screen before the answer came has no plan to see.
                        if (!isAdded()) return;
                        Log.d("DayPlanRpt", response.code() + response.toString());
                        // Any status other than 200 or 201 only shows the no-record toast and
                        // leaves the lists as they were.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("DayPlanRpt", response.body().toString());
                            ParseDayPlanJsonData(response.body().toString());

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // A network failure is only logged; the user sees no message beyond the
                        // dialog closing.
                        Log.d("expense:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Covers failures while building the request, such as reading the login record; the
            // exception message is appended to the toast.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Keeps the rows for the selected code, then adds one summary row, the last match labelled
     * with the match count, to the list the main adapter shows.
     */
    private void ParseDayPlanJsonData(String jsonResponse) {
        try {
            try {
                JSONArray obj = new JSONArray(jsonResponse);
                if (obj.length() > 0) {
                    // All three lists are emptied only when the response has at least one element.
                    DayPlanModels.clear();
                    DayPlanReportModels.clear();
                    DayPalnArraylist.clear();
                    for (int i = 0; i < obj.length(); i++) {
                        JSONObject jsonObject1 = obj.getJSONObject(i);
                        // getString throws for a missing key, which ends the parse in the
                        // JSONException handler below with the no-record toast.
                        String sf_code = jsonObject1.getString("sf_code");
                        // Compares with the field DataSF, not the code the request was built from;
                        // a spinner change during a pending call makes later answers match the new
                        // code.
                        if (DataSF.equals(sf_code)) {
                            String sF_Name = jsonObject1.getString("SF_Name");
                            String wTypeName = jsonObject1.getString("wTypeName");
                            String pln_Date = jsonObject1.getString("Pln_Date");
                            String pln_Time = jsonObject1.getString("Pln_Time");
                            String tp_Docotor = jsonObject1.getString("TP_Docotor");
                            String listedDr_Name = jsonObject1.getString("ListedDr_Name");
                            String remarks = jsonObject1.getString("remarks");
                            // Numbering continues from the field's current value; for example, if
                            // a previous parse left 3, two new matches get 4 and 5.
                            recordcount++;
                            day_plan_model day_plan_model = new day_plan_model(sf_code, sF_Name, wTypeName, pln_Date, pln_Time, tp_Docotor, listedDr_Name, remarks, recordcount);
                            DayPlanModels.add(day_plan_model);
                            DayPalnArraylist.add(sF_Name);
                        }
                    }

                    if (DayPalnArraylist.size() > 0) {
                        // Resets the count to the number of matches, the figure the summary row
                        // shows; with 3 matches it becomes 3.
                        recordcount = DayPalnArraylist.size();
                        int value = 0;
                        // Picks the last match: 3 matches give index 2, a single match gives index
                        // 0.
                        if (DayPalnArraylist.size() > 1)
                            value = DayPalnArraylist.size() - 1;
                        String sf_code = DayPlanModels.get(value).getSf_code();
                        String sF_Name = DayPlanModels.get(value).getSF_Name();
                        String wTypeName = DayPlanModels.get(value).getWorkType();
                        String pln_Date = DayPlanModels.get(value).getPln_Date();
                        String pln_Time = DayPlanModels.get(value).getPln_Time();
                        String tp_Docotor = DayPlanModels.get(value).getTP_Docotor();
                        String listedDr_Name = DayPlanModels.get(value).getListedDr_Name();
                        String remarks = DayPlanModels.get(value).getRemarks();
                        day_plan_model daysummary = new day_plan_model(sf_code, sF_Name, wTypeName, pln_Date, pln_Time, tp_Docotor, listedDr_Name, remarks, recordcount);
                        DayPlanReportModels.add(daysummary);
                        day_plan_adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An empty array clears only the matched rows; the summary list is left as it
                    // is, already emptied when ClearRV ran before the fetch.
                    DayPlanModels.clear();
                    day_plan_adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empties the three result lists and redraws the main list; recordcount and the detail list
     * are not touched.
     */
    public void ClearRV() {
        DayPlanModels.clear();
        DayPlanReportModels.clear();
        DayPalnArraylist.clear();
        day_plan_adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the detail dialog from the matched rows sharing the given code and plan date and
     * shows it; it relies on DisplayDayPlanDetail and DayPlanModels set by an existing instance.
     */
    public static void DisplayPlanDetail(String sf_code, String sf_name, String pln_date) {
        // Setting the content view on each call replaces the views from the last call, so the
        // lookups below find fresh widgets.
        DisplayDayPlanDetail.setContentView(R.layout.day_check_in_detail_report);
        ImageView btn = DisplayDayPlanDetail.findViewById(R.id.btnClose);
        RecyclerView rv_popupdaycheckinrep = DisplayDayPlanDetail.findViewById(R.id.rv_popupdaycheckinrep);
        TextView txt_sf_name = DisplayDayPlanDetail.findViewById(R.id.sf_name);
        TextView txt_date = DisplayDayPlanDetail.findViewById(R.id.reportdate);

        txt_sf_name.setText(sf_name);
        txt_date.setText(pln_date);
        // The date is set but hidden; only the name stays visible.
        txt_date.setVisibility(View.GONE);

        DayPlanReportList.clear();

        for (int i = 0; i < DayPlanModels.size(); i++) {
            if (sf_code.equals(DayPlanModels.get(i).getSf_code()) && pln_date.equals(DayPlanModels.get(i).getPln_Date())) {
                // Each matching row is copied into a new model, recordCount included, so the
                // detail list holds its own objects.
                day_plan_model day_plan_model = new day_plan_model(DayPlanModels.get(i).getSf_code(), DayPlanModels.get(i).getSF_Name(), DayPlanModels.get(i).getWorkType(),
                        DayPlanModels.get(i).getPln_Date(), DayPlanModels.get(i).getPln_Time(), DayPlanModels.get(i).getTP_Docotor(),
                        DayPlanModels.get(i).getListedDr_Name(), DayPlanModels.get(i).getRemarks(), DayPlanModels.get(i).getRecordCount());
                DayPlanReportList.add(day_plan_model);
            }
        }

        day_plan_detail_adapter = new Day_Plan_Detail_Adapter(DayPlanReportList, DayPlanReport.DisplayDayPlanDetail.getContext());
        RecyclerView.LayoutManager linearlayoutmanager = new LinearLayoutManager(DayPlanReport.DisplayDayPlanDetail.getContext());
        rv_popupdaycheckinrep.setLayoutManager(linearlayoutmanager);
        rv_popupdaycheckinrep.setItemAnimator(new DefaultItemAnimator());
        rv_popupdaycheckinrep.setAdapter(day_plan_detail_adapter);
        day_plan_detail_adapter.notifyDataSetChanged();

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayPlanReport.DisplayDayPlanDetail.dismiss();
            }
        });

        WindowManager.LayoutParams params = DayPlanReport.DisplayDayPlanDetail.getWindow().getAttributes();
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        params.dimAmount = 0.0f;
        DayPlanReport.DisplayDayPlanDetail.getWindow()
                .setAttributes(params);
        // Not cancelable, so back presses and outside taps do not close it; only the close button
        // does.
        DayPlanReport.DisplayDayPlanDetail.setCancelable(false);
        // Adding a zero flag mask changes no window flags.
        DayPlanReport.DisplayDayPlanDetail.getWindow().addFlags(0);

        DayPlanReport.DisplayDayPlanDetail.show();

    }
}
