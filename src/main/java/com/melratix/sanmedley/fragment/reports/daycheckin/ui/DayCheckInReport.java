/*
 * Shows a day check-in report for one date as a summary list, plus a full-screen dialog listing
 * one staff member's raw rows. onCreateView sets the locale and the buttons, binds the summary
 * adapter to a static list and calls dayreport_count. dayreport_count takes the logged-in user
 * from SQLite, picks the report date and requests the report through Retrofit. The response goes
 * to parseJsonDatadcrCount, which fills dayInModels with every row and day_in_report_models with
 * merged rows. The static DisplayCheckInDetail reads dayInModels, so a parse must have run and
 * onCreateView must have created the dialog first.
 */
package com.melratix.sanmedley.fragment.reports.daycheckin.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.reports.daycheckin.adapter.DayCheckInDetailReportAdapter;
import com.melratix.sanmedley.fragment.reports.daycheckin.adapter.DayCheckInReportAdapter;
import com.melratix.sanmedley.fragment.reports.daycheckin.model.DayCheckInModel;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.text.DateFormat;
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

public class DayCheckInReport extends Fragment {
    /**
     * Created in onCreateView and reused by the static DisplayCheckInDetail; calling that method
     * before any onCreateView finds it null.
     */
    public static Dialog DisplayDayCheckInDetail;
    Context Context;
    Resources resources;
    ImageView Back;
    ImageView filter;
    /**
     * Date picked in the date dialog as year-month-day; it stays empty until the user picks one,
     * and while empty dayreport_count falls back to another date.
     */
    String formattedDate1 ="";
    RecyclerView rv_checkinreport;
    DayCheckInReportAdapter day_checkInReport_adapter;
    public static DayCheckInDetailReportAdapter day_checkIn_detail_Report_adapter;
    /**
     * Every row of the last report, in response order; DisplayCheckInDetail filters it. Like the
     * other static lists it outlives the fragment, so a new view shows the earlier load's rows
     * until a response replaces them.
     */
    public static ArrayList<DayCheckInModel> dayInModels = new ArrayList<>();
    /**
     * One merged row per run of the same SF_Code; the summary adapter holds this very list, so
     * refilling it and calling notifyDataSetChanged updates the screen.
     */
    public static ArrayList<DayCheckInModel> day_in_report_models = new ArrayList<>();
    /**
     * SF_Code of each row of dayInModels at the same index, so an index found here also points
     * into dayInModels.
     */
    public static ArrayList<String> AuditLogReport = new ArrayList<>();
    /**
     * Rows shown in the detail dialog, rebuilt on each DisplayCheckInDetail call.
     */
    public static ArrayList<DayCheckInModel> DayInDetailReportList = new ArrayList<>();
    public DayCheckInReport() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_day_checkin_report, container, false);
        // The stored language code picks the locale; an empty value falls back to "en".
        SharedPreferences preferences = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = preferences.getString("language_string","");
        if(!language.equals("")) {
            // selected changes the fragment's own resources, while LocaleHelper returns a separate
            // context whose resources are kept in the resources field.
            selected(language);
            Context = LocaleHelper.setLocale(getActivity(), language);
            resources = Context.getResources();
        }else{
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }
        DisplayDayCheckInDetail = new Dialog(getActivity(), R.style.AppTheme_Fullscreen);
        rv_checkinreport = (RecyclerView) view.findViewById(R.id.rv_checkinreport);
        // Hides the host activity's shared toolbar; this screen has its own back_btn_report.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        Back = (ImageView)  view.findViewById(R.id.back_btn_report);
        filter = (ImageView)  view.findViewById(R.id.img_spin);
        // Only AuditLogReport is cleared here; the other static lists keep their rows until
        // parseJsonDatadcrCount refills them.
        AuditLogReport.clear();
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity rather than popping this fragment.
                getActivity().finish();
            }
        });
        day_checkInReport_adapter = new DayCheckInReportAdapter(day_in_report_models, getActivity(),  DayCheckInReport.this);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_checkinreport.setLayoutManager(layoutManager);
        rv_checkinreport.setItemAnimator(new DefaultItemAnimator());
        rv_checkinreport.setAdapter(day_checkInReport_adapter);
        // Starts at today and keeps the last picked date, so the picker reopens on it.
        final java.util.Calendar myCalendar = java.util.Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(java.util.Calendar.YEAR, year);
                myCalendar.set(java.util.Calendar.MONTH, monthOfYear);
                myCalendar.set(java.util.Calendar.DAY_OF_MONTH, dayOfMonth);
                Log.d("SELDATE", year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                // monthOfYear is zero-based, hence the +1; the parts are not zero-padded, so March
                // 5 becomes year-3-5, while the today fallback in dayreport_count formats as
                // yyyy-MM-dd, giving 03-05.
                String datestr = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                updateLabel(datestr);
            }

        };
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date, myCalendar
                        .get(java.util.Calendar.YEAR), myCalendar.get(java.util.Calendar.MONTH),
                        myCalendar.get(java.util.Calendar.DAY_OF_MONTH)).show();
                // Prints the zero-based month, so March shows as 2.
                System.out.println("selection time time => " + myCalendar.get(java.util.Calendar.MONTH));
            }
        });
        dayreport_count();
        return view;
    }
    public void selected(String languagecode) {
        Locale locale = new Locale(languagecode);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }
    private void updateLabel(String datestr) {
        // Once stored here, the pick is used by every later dayreport_count in both branches of
        // its date choice.
        formattedDate1 = datestr;
        System.out.println("Selected Date => " + formattedDate1);
        // Also written to the shared static Dcrdatas.dayreport_id; nothing in this class reads it
        // back.
        Dcrdatas.dayreport_id = datestr;
        dayreport_count();
    }
    /**
     * Loads the report for the chosen date: it reads the user, chooses the date, builds the query
     * and sends it asynchronously, so results arrive in parseJsonDatadcrCount rather than as a
     * return value. Any exception before the request, such as having no login row, is printed and
     * nothing is sent.
     */
    private void dayreport_count() {
        try {
            String Log_Values = null;
            SQLite data;
            Cursor cursor;
            data = new SQLite(getActivity());
            // The first login row's Log_Values holds a JSON array of users; with no row,
            // Log_Values stays null, Gson returns null for it, and lst.get(0) throws into the
            // outer catch.
            cursor = data.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                Log_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            List<CustomerMe> lst = new Gson().fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
            }.getType());
             // With checkinreport_flag "2", a date picked here is used first, then
             // Dcrdatas.checkinreport_id, then today. Otherwise the picked date is used, or today
             // if none was picked.
             String checkinreportid = null;
             if(Dcrdatas.checkinreport_flag.equals("2"))
             {
                 if(!formattedDate1.equals("")){
                     checkinreportid = formattedDate1;
                 }else if(!Dcrdatas.checkinreport_id.equals("")){
                     checkinreportid = Dcrdatas.checkinreport_id;
                 }else {
                     Date currentTime = Calendar.getInstance().getTime();
                     System.out.println("Current time => " + currentTime);
                     DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                     checkinreportid = dateFormat.format(currentTime).toString();
                 }
             }else {
                 if (formattedDate1.equals("")) {
                     Date currentTime = Calendar.getInstance().getTime();
                     System.out.println("Current time => " + currentTime);
                     DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                     checkinreportid = dateFormat.format(currentTime).toString();
                 } else {
                     checkinreportid = formattedDate1;
                 }
             }
            APIInterface api = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "get/DayCheckInRpt");
            // Division and SF code both come from the first user in that array.
            QryParam.put("divisionCode", lst.get(0).getDivisionCode());
            QryParam.put("sfCode", lst.get(0).getSFCode());
            // rSF takes the same logged-in SF code as sfCode.
            QryParam.put("rSF", lst.get(0).getSFCode());
            QryParam.put("rptDt", checkinreportid);
            Log.d("checkin_QryParam", QryParam.toString());
            try {
                // Not cancelable, so the user waits until one of the two callbacks dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                Call<JsonArray> call = api.getDataAsJArray(AppConfig.getBaseurl(), QryParam);
                // enqueue returns at once; Retrofit on Android delivers the callbacks on the main
                // thread, so they can touch views and adapters.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // Dismissed before the isAdded check, so the spinner closes even when the
                        // fragment is gone.
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        // A user who left the screen before the answer came has no rows to see.
                        if (!isAdded()) return;
                        Log.d("checkin_response", response.code()+response.toString());
                        // Only 200 and 201 are parsed; any other code is treated as an empty
                        // array, which clears the lists and shows the no-record toast.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("checkin_response", response.body().toString());
                            parseJsonDatadcrCount(response.body().toString());
                        }else{
                            parseJsonDatadcrCount("[]");
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("expense:Failure", t.toString());
                    }
                });
            } catch (Exception e) {

                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the JSON array text into the static lists and refreshes the summary list. An empty
     * array clears everything and shows the no-record toast; text that is not a JSON array, or a
     * row lacking one of the eight keys, lands in the JSONException catch.
     */
    private void parseJsonDatadcrCount(String response) {
        try {
            try {
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() > 0) {
                    // Cleared only after the text has parsed as an array, so invalid text leaves
                    // the earlier rows in place.
                    dayInModels.clear();
                    day_in_report_models.clear();
                    AuditLogReport.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dataObject = jsonArray.getJSONObject(i);
                        String SF_Code= dataObject.getString("SF_Code");
                        String SF_Name = dataObject.getString("SF_Name");
                        String Reporting_To_SF = dataObject.getString("Reporting_To_SF");
                        String Activity_date = dataObject.getString("Activity_date");
                        String Start_Time = dataObject.getString("Start_Time");
                        String End_Time = dataObject.getString("End_Time");
                        String Start_addres = dataObject.getString("Start_addres");
                        String End_addres = dataObject.getString("End_addres");
                        DayCheckInModel model = new DayCheckInModel(SF_Code, SF_Name, Reporting_To_SF,Activity_date,Start_Time, End_Time,Start_addres,End_addres);
                        dayInModels.add(model);
                        // Added at the same index as its model, keeping the two lists parallel.
                        AuditLogReport.add(dataObject.getString("SF_Code"));
                    }
                    // The preference serves as the code of the last summary row added; resetting
                    // it stops a code left from an earlier load from being taken as the previous
                    // one.
                    Shared_Preference_Common.putCheckInReportSFCode(getActivity(), "");
                    // A row whose code differs from the previous summary row starts a new summary
                    // row: start time and address come from that row, end time and address from
                    // the last row in the whole list with that code. Example: codes A, A, B, A
                    // give three rows: A from row 0 to row 3, B from row 2 to row 2, and A from
                    // row 3 to row 3.
                    for (int i = 0; i < AuditLogReport.size() ; i++) {
                        String currentElement = AuditLogReport.get(i);
                        if (!currentElement.equals(Shared_Preference_Common.getCheckInReportSFCode(getActivity()))) {
                            // lastIndexOf searches the whole list, not just the current run of
                            // equal codes.
                            int index = AuditLogReport.lastIndexOf(currentElement);
                            String sfcode = dayInModels.get(i).getSF_Code();
                            String sfname = dayInModels.get(i).getSF_Name();
                            String sfReoting_To_SF = dayInModels.get(i).getReporting_To_SF();
                            String sfActivity_date = dayInModels.get(i).getActivity_date();
                            String sfStart_Time = dayInModels.get(i).getStart_Time();
                            String sfStart_addres = dayInModels.get(i).getStart_addres();
                            String sfEnd_Time = dayInModels.get(index).getEnd_Time();
                            String sfEnd_addres = dayInModels.get(index).getEnd_addres();
                            DayCheckInModel models = new DayCheckInModel(sfcode, sfname, sfReoting_To_SF,sfActivity_date,sfStart_Time, sfEnd_Time,sfStart_addres,sfEnd_addres);
                            day_in_report_models.add(models);
                            // Called once for each summary row added.
                            day_checkInReport_adapter.notifyDataSetChanged();
                            // Stored so that the following rows with this same code are skipped.
                            Shared_Preference_Common.putCheckInReportSFCode(getActivity(), sfcode);
                        }
                    }
                }else {
                    // Reached for an empty array, including the "[]" passed in for a non-success
                    // HTTP code.
                    dayInModels.clear();
                    day_in_report_models.clear();
                    AuditLogReport.clear();
                    day_checkInReport_adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Catches anything else the parsing throws.
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Fills and shows the detail dialog for one staff member on one date. It copies every row of
     * dayInModels whose SF_Code and Activity_date equal the arguments, so it lists the raw rows
     * the summary merged. It needs onCreateView to have created the dialog and a parse to have
     * filled dayInModels.
     */
    public static void DisplayCheckInDetail( String sfcode,String sfname,String reportdate) {
        // Runs on each call and replaces the previous views; a new adapter is also made each time.
        DisplayDayCheckInDetail.setContentView(R.layout.day_check_in_detail_report);
        ImageView btnClose = (ImageView) DisplayDayCheckInDetail.findViewById(R.id.btnClose);
        RecyclerView rv_popupdaycheckinrep = (RecyclerView) DisplayDayCheckInDetail.findViewById(R.id.rv_popupdaycheckinrep);
        TextView sf_name = (TextView) DisplayDayCheckInDetail.findViewById(R.id.sf_name);
        TextView reportdates = (TextView) DisplayDayCheckInDetail.findViewById(R.id.reportdate);
        sf_name.setText(sfname);
        reportdates.setText(reportdate);
        DayInDetailReportList.clear();
        for (int i = 0; i < dayInModels.size() ; i++) {
            // Both values must match exactly as strings; a reportdate written in another format
            // than Activity_date matches nothing and leaves the list empty.
            if(sfcode.equals(dayInModels.get(i).getSF_Code()) && reportdate.equals(dayInModels.get(i).getActivity_date())) {
                DayCheckInModel model = new DayCheckInModel(
                        dayInModels.get(i).getSF_Code(),
                        dayInModels.get(i).getSF_Name(),
                        dayInModels.get(i).getReporting_To_SF(),
                        dayInModels.get(i).getActivity_date(),
                        dayInModels.get(i).getStart_Time(),
                        dayInModels.get(i).getEnd_Time(),
                        dayInModels.get(i).getStart_addres(),
                        dayInModels.get(i).getEnd_addres()
                );
                DayInDetailReportList.add(model);
            }
        }
        day_checkIn_detail_Report_adapter = new DayCheckInDetailReportAdapter(DayInDetailReportList,DisplayDayCheckInDetail.getContext());
        RecyclerView.LayoutManager verticalLayoutManager1 = new LinearLayoutManager(DisplayDayCheckInDetail.getContext());
        rv_popupdaycheckinrep.setLayoutManager(verticalLayoutManager1);
        rv_popupdaycheckinrep.setItemAnimator(new DefaultItemAnimator());
        rv_popupdaycheckinrep.setAdapter(day_checkIn_detail_Report_adapter);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayDayCheckInDetail.dismiss();
            }
        });
        WindowManager.LayoutParams lp = DisplayDayCheckInDetail.getWindow().getAttributes();
        // A dim amount of 0 leaves the screen behind undimmed.
        lp.dimAmount = 0.0f;
        DisplayDayCheckInDetail.getWindow().setAttributes(lp);
        // With cancel turned off the back key does not close the dialog; btnClose dismisses it.
        DisplayDayCheckInDetail.setCancelable(false);
        DisplayDayCheckInDetail.getWindow().addFlags(0);
        DisplayDayCheckInDetail.show();
    }
}
