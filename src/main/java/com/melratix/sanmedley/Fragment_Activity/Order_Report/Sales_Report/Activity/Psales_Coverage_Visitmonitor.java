/*
 * Shows a monthly visit monitor report for the logged-in user. onCreate applies the saved
 * language, wires the back button, the date picker and a RecyclerView backed by monitorDetails,
 * then calls visitmonitor_count for the first load. visitmonitor_count reads the sf code and
 * division code from the stored login JSON. It takes the month and year from the picked date, or
 * from the period preferences chosen by Dcrdatas.primarysalesselectedtdtag, and posts a
 * get/Visit_monitor request through Retrofit. The asynchronous reply goes to
 * parseJsonDatavisitmonitor, which rebuilds monitorDetails and refreshes the adapter, and each new
 * date pick repeats the request.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter.Psales_Viewmonitor_Adapter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Psales_Viewmonitor_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class Psales_Coverage_Visitmonitor extends AppCompatActivity {
    /**
     * Backing list given to the adapter in onCreate; parseJsonDatavisitmonitor clears and refills
     * this same instance and then notifies the adapter built from it.
     */
    ArrayList<Psales_Viewmonitor_class> monitorDetails = new ArrayList<>();
    Psales_Viewmonitor_Adapter monitordetaillist;
    RecyclerView rv_visi_rpt;
    ImageView imp_back,filter;

    /**
     * formattedDate1 stays empty until the user picks a date, and while it is empty the request
     * month and year come from the stored period preferences. div_code is rewritten from the login
     * data on every request.
     */
    String div_code = "", formattedDate1 = "";

    //Language translation

    Context Context;
    /**
     * Resources of the locale-wrapped context, used for the toast texts in the callback and the
     * parser. Both branches in onCreate set it before visitmonitor_count runs at the end of
     * onCreate.
     */
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psales__coverage__visitmonitor);

        //language Translation Shared Preference
        SharedPreferences prefs = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        // An empty saved language falls back to English in the else branch. Either way the
        // language is applied twice: to this activity's own resources by selected, and to a
        // wrapped context whose resources feed the toasts.
        String restoredText = prefs.getString("language_string", "");

        //Language translation

        if (!restoredText.equals("")) {
            Log.d("conflang", restoredText);
            selected(restoredText);
            Context = LocaleHelper.setLocale(this, restoredText);
            resources = Context.getResources();

        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        rv_visi_rpt = findViewById(R.id.rv_visitmonitor_report);

        // Hides the toolbar held in a static field of FragmentSwitcherActivity.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        imp_back = findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        filter = findViewById(R.id.day_spin);

        // The adapter wraps monitorDetails before any data arrives; rows appear later, when the
        // parser fills the list and calls notifyDataSetChanged.
        monitordetaillist = new Psales_Viewmonitor_Adapter(monitorDetails, this);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        rv_visi_rpt.setLayoutManager(layoutManager1);
        rv_visi_rpt.setItemAnimator(new DefaultItemAnimator());
        rv_visi_rpt.setAdapter(monitordetaillist);

        // Shared by the date listener and the click handler. Each pick is written back here, so
        // the next dialog opens on the previously chosen day, and the first one opens on today.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Log.d("SELDATE", String.valueOf(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth));

                // Builds the date as year-month-day without zero padding, adding one because the
                // picker's month is zero-based. Picking the third month gives a middle part of 3,
                // which visitmonitor_count later sends as the month.
                String sel_date = String.valueOf(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                updateLabel(sel_date);
            }
        };

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a Holo-styled picker preset from myCalendar; its listener is the date
                // listener above, so confirming a day triggers a new request.
                new DatePickerDialog(Psales_Coverage_Visitmonitor.this, android.R.style.Theme_Holo_Dialog, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                System.out.println("selection time time => " + myCalendar.get(Calendar.MONTH));
            }
        });

        // First load runs with formattedDate1 still empty, so the period preferences decide the
        // month and year.
        visitmonitor_count();
    }

    /**
     * Sets the given language code as the locale of this activity's Resources configuration.
     * Strings looked up through getResources, such as the loading message and the generic error
     * text, then follow the saved language.
     */
    public void selected(String restoredText) {
        Locale myLocale = new Locale(restoredText);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Stores the picked date and reloads. Nothing else in the class sets formattedDate1, so once a
     * date has been picked the period preferences are no longer consulted.
     */
    private void updateLabel(String sel_date) {

        formattedDate1 = sel_date;
        System.out.println("Selected Date => " + formattedDate1);
        visitmonitor_count();
    }

    /**
     * Builds and sends one report request. An error raised before the call is queued, such as
     * missing login data, lands in the outer catch and shows a toast; network results arrive later
     * in the callback.
     */
    private void visitmonitor_count() {
        try {
            SQLite dbvu = new SQLite(this);
            Shared_Preference_Common.getusernameFromSP(this);
            // The login row's Log_Values column holds the customer list as JSON. If the cursor has
            // no row, Cus_no stays null, Gson returns null for it, and the get(0) below throws
            // into the outer catch.
            Cursor cus = dbvu.FetchLoginDetails();
            String Cus_no = null;
            if (cus.moveToFirst()) {
                Cus_no = cus.getString(cus.getColumnIndex("Log_Values"));
            }
            cus.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListDataSF = gson.fromJson(Cus_no, type);
            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

            // A division code that contains a comma loses its last character, so 12, is sent as 12
            // and 12,13, as 12,13; a code without a comma is sent unchanged.
            if (CustomerMeListDataSF.get(0).getDivisionCode().contains(",")) {
                div_code = CustomerMeListDataSF.get(0).getDivisionCode().substring(0, CustomerMeListDataSF.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeListDataSF.get(0).getDivisionCode();
            }

            String from_month = "", from_year = "";

            System.out.println("first2 => " + Dcrdatas.dayreport_flag);
            System.out.println("first2formated date => " + formattedDate1);

            // With no picked date, the tag chooses the getters: 0 selects the MTD month and year,
            // 1 the QTD, 2 the YTD and 3 the DTD. Any other tag leaves both empty, and the request
            // goes out with an empty month and year.
            if (formattedDate1.equals("")) {
                if (Dcrdatas.primarysalesselectedtdtag == 0) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(Psales_Coverage_Visitmonitor.this);
                } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(Psales_Coverage_Visitmonitor.this);
                } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(Psales_Coverage_Visitmonitor.this);
                } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(Psales_Coverage_Visitmonitor.this);
                }
            } else if (!formattedDate1.equals("")) {
                System.out.println("selected date12 => " + formattedDate1);
                String selectedDateTime = formattedDate1 + " " + "00:00:00";
                System.out.println("selected date123 => " + selectedDateTime);

                String scheduleStartDateAndTime1 = formattedDate1;
                // With a picked date, splitting formattedDate1 on the hyphen puts the year at
                // index 0 and the unpadded month at index 1; selectedDateTime is only logged.
                String[] separated111 = scheduleStartDateAndTime1.split("[-]");

                from_month = separated111[1];
                from_year = separated111[0];

            } else {
                if (Dcrdatas.primarysalesselectedtdtag == 0) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_MTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_MTD(Psales_Coverage_Visitmonitor.this);
                } else if (Dcrdatas.primarysalesselectedtdtag == 1) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_QTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_QTD(Psales_Coverage_Visitmonitor.this);
                } else if (Dcrdatas.primarysalesselectedtdtag == 2) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_YTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_YTD(Psales_Coverage_Visitmonitor.this);
                } else if (Dcrdatas.primarysalesselectedtdtag == 3) {
                    from_month = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromMonth_DTD(Psales_Coverage_Visitmonitor.this);
                    from_year = com.melratix.sanmedley.common.Shared_Preference_Common.getPrimarySalesReportFromYear_DTD(Psales_Coverage_Visitmonitor.this);
                }
            }

            System.out.println("first2formated 5454454446date => " + formattedDate1);
            System.out.println("first2datemonth => " + from_month);
            // The request map carries the action get/Visit_monitor, the trimmed division code, the
            // sf code of the first login record, and the chosen month and year.
            APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
            Map<String, String> productGroupdata = new HashMap<>();
            productGroupdata.put("axn", "get/Visit_monitor");
            productGroupdata.put("divisionCode", div_code);
            productGroupdata.put("sfCode", CustomerMeListDataSF.get(0).getSFCode());
            productGroupdata.put("month", from_month);
            productGroupdata.put("year", from_year);

            Log.e("visitmonitor_count", productGroupdata.toString());

            try {
                // A non-cancelable spinner blocks the screen until one of the two callbacks
                // dismisses it; the isShowing checks there skip the dismiss when the dialog is no
                // longer shown.
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Call<JsonArray> productgroupCall;
                com.melratix.sanmedley.retrofit.AppConfig.getInstance(this);
                // AppConfig.getInstance runs before getBaseurl is read, and the base URL is passed
                // to getDataAsJArray together with the parameter map.
                productgroupCall = apiInterface.getDataAsJArray(com.melratix.sanmedley.retrofit.AppConfig.getBaseurl(), productGroupdata);
                productgroupCall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        // Retrofit on Android delivers this callback on the main thread, so the
                        // dialog, toasts and adapter updates that follow can run here directly.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("response:Code", response.code() + " - " + response.toString());
                        // Only 200 and 201 are parsed: the JSON array body is turned back into
                        // text and reparsed with org.json. Any other code shows the no-record
                        // toast and leaves the current rows in place.
                        if (response.code() == 200 || response.code() == 201) {
                            String aa = response.body().toString();
                            Log.d("expense:Res", aa);
                            parseJsonDatavisitmonitor(aa);
                        } else {
                            Toast.makeText(Psales_Coverage_Visitmonitor.this, resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        // On a network or conversion failure the spinner is closed and the error
                        // is only logged; the list keeps whatever rows it had.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("Visitmonitor:Failure", t.toString());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e)

        {
            // Shows the generic error text with the exception message appended, taken from this
            // activity's resources rather than the wrapped ones.
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the response text into rows: a non-empty array replaces the whole list, while an empty
     * one clears it and shows no record found. A row missing any of the keys read below throws a
     * JSONException; rows added before it stay in the list and the no-record toast is shown.
     */
    private void parseJsonDatavisitmonitor(String aa) {
        try {
            try {
                JSONArray dayReportArray;
                dayReportArray = new JSONArray(aa);
                if (dayReportArray.length() > 0) {
                    monitorDetails.clear();
                    for (int i = 0; i < dayReportArray.length(); i++) {
                        JSONObject dayReportObject = dayReportArray.getJSONObject(i);
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                        // The 25 values are passed positionally, from S.NO through Repeated Calls
                        // Coverage (%), so their order must follow the Psales_Viewmonitor_class
                        // constructor's parameters.
                        Psales_Viewmonitor_class daymngt = new Psales_Viewmonitor_class(dayReportObject.getString("S.NO"), dayReportObject.getString("sf_code"),
                                dayReportObject.getString("FieldForce Name"), dayReportObject.getString("Designation Name"), dayReportObject.getString("HQ"), dayReportObject.getString("vmonth"),
                                dayReportObject.getString("Total_Listed_Drs"), dayReportObject.getString("Doctors_Met"),
                                dayReportObject.getString("Coverage_Per"), dayReportObject.getString("Listed_Drs_Missed"),
                                dayReportObject.getString("Call Details UnListed Drs Met"), dayReportObject.getString("Attendance Days Worked"),
                                dayReportObject.getString("No_Of_Field_Wrk_Days"), dayReportObject.getString("Attendance Days Non Field"), dayReportObject.getString("Attendance Days On Leave"),
                                dayReportObject.getString("Doctors_Calls_Seen"), dayReportObject.getString("Call_Average"), dayReportObject.getString("Summary Chemist Calls Seen"),
                                dayReportObject.getString("Summary Call Average"), dayReportObject.getString("Joint Work Days"), dayReportObject.getString("Joint Work Calls Met"),
                                dayReportObject.getString("Joint Work Calls Seen"), dayReportObject.getString("Joint Work Call Average"), dayReportObject.getString("Repeated Calls Met"),
                                dayReportObject.getString("Repeated Calls Coverage (%)"));
                        monitorDetails.add(daymngt);
                        // The adapter is notified once per added row, and each refresh covers the
                        // list as built so far.
                        monitordetaillist.notifyDataSetChanged();
                    }
                } else {
                    // An empty array also clears rows from an earlier request before the toast, so
                    // no stale month stays on screen.
                    monitorDetails.clear();
                    monitordetaillist.notifyDataSetChanged();
                    Toast.makeText(this, resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(this, resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e)

        {
            // Catches any other exception raised while parsing or filling the list, and shows the
            // generic error text with the message appended.
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
