/*
 * Shows a monthly visit-monitor report for the logged-in field user as a list fetched from a
 * server. onCreateView applies the saved language and binds the list to an adapter over
 * monitorDetails. It then calls visitmonitor_count for the current month. Picking a date from the
 * filter icon stores it in formattedDate1 and reloads the report for that date's month and year.
 * visitmonitor_count reads the login record from SQLite, posts the request, and passes a 200 or
 * 201 body to parseJsonDatavisitmonitor, which refills the shared list in place and notifies the
 * adapter.
 */
package com.melratix.sanmedley.fragment.reports.visitmonitor.ui;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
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
import com.melratix.sanmedley.fragment.reports.visitmonitor.adapter.VisitMonitorAdapter;
import com.melratix.sanmedley.fragment.reports.visitmonitor.model.VisitMonitorModel;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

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
 * Hides the host activity's static toolbar and offers its own back button, which finishes the
 * whole host activity rather than popping the fragment.
 */
public class VisitMonitorReport extends Fragment {
    /**
     * Localized context set in onCreateView; the resources taken from it supply the strings shown
     * in the network callbacks and in the parser, so both fields must be set before
     * visitmonitor_count first runs.
     */
    Context Context;
    Resources resources;
    /**
     * The adapter keeps this same list, so it is only cleared and refilled, never reassigned; a
     * new list object would leave the adapter showing stale rows.
     */
    ArrayList<VisitMonitorModel> monitorDetails = new ArrayList<>();
    ImageView imp_back;
    RecyclerView rv_visi_rpt;
    VisitMonitorAdapter monitordetaillist;
    ImageView filter;
    String div_code="";
    /**
     * Empty until the user picks a date, after which it holds the picked date as year-month-day
     * without zero padding.
     */
    String formattedDate1="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.visitmonitor_view, container, false);
        super.onCreate(savedInstanceState);

        // An empty saved language falls back to English, so the locale is always set before any
        // string is read.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = sharedPref.getString("language_string", "");
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            // Strings shown inside the callbacks come from this localized context, while other
            // messages use getResources(), which selected has switched to the same locale.
            Context = LocaleHelper.setLocale(getActivity(), language);
            resources = Context.getResources();
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(getActivity(), "en");
            resources = Context.getResources();
        }

        rv_visi_rpt = view.findViewById(R.id.rv_visitmonitor_report);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        imp_back = view.findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared Dcrdatas flag to 3 before the host activity closes, so code that
                // reads it afterwards sees that value.
                Dcrdatas.custlist=3;
                getActivity().finish();
            }
        });
        filter=(ImageView)view.findViewById((R.id.day_spin));

        // The layout manager must be set before the adapter so the first notifyDataSetChanged can
        // lay out rows.
        monitordetaillist = new VisitMonitorAdapter(monitorDetails, getActivity());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rv_visi_rpt.setLayoutManager(mLayoutManager);
        rv_visi_rpt.setItemAnimator(new DefaultItemAnimator());
        rv_visi_rpt.setAdapter(monitordetaillist);


        // Shared by the picker listener and the click handler, so the dialog reopens on the last
        // picked date; it starts at today.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based here, matching Calendar.MONTH, so it is stored
                // unchanged; only the label string adds one.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                Log.d("SELDATE", String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth));
                // For 5 March 2024 this builds "2024-3-5": the month is one-based and neither
                // month nor day is padded.
                String selected_value= String.valueOf(year)+"-"+String.valueOf(monthOfYear+1)+"-"+String.valueOf(dayOfMonth);
                updateLabel(selected_value);

            }

        };
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on the calendar's current date and reports the choice to the
                // listener above.
                new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
                System.out.println("selection time time => "+myCalendar.get(Calendar.MONTH));
            }
        });
        // First load: formattedDate1 is still empty here, so the request uses the current month
        // and year.
        visitmonitor_count();
        return view;
    }

    /**
     * Replaces the locale on the fragment's own resources configuration, so later getResources()
     * string lookups (loading text, offline and error messages) come out in the chosen language.
     */
    public void selected(String lang) {
        Locale locale = null;
        String lang1 = lang;
        locale = new Locale(lang1);
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Only the year and month of the stored date reach the server; the day is dropped when the
     * request is built.
     */
    private void updateLabel(String selected_dt) {

        formattedDate1=selected_dt;
        System.out.println("Selected Date => "+formattedDate1);
        visitmonitor_count();

    }

    /**
     * Builds the request from the first login record and the chosen or current month, and shows a
     * blocking progress dialog. It then posts the request only when a network is present. A
     * missing login row leaves sfname null, Gson returns null for it, and the get(0) call throws
     * into the outer catch, which shows the error toast.
     */
    private void visitmonitor_count() {
        try {
            SQLite dbvoice = new SQLite(getActivity());
            Shared_Preference_Common.getusernameFromSP(getActivity());
            Cursor c2 = dbvoice.FetchLoginDetails();
            String sfname = null;
            if (c2.moveToFirst()) {
                // Log_Values holds a JSON list of CustomerMe; only its first entry supplies the
                // field-force code and division code.
                sfname = c2.getString(c2.getColumnIndex("Log_Values"));
            }
            c2.close();
            Gson gson = new Gson();
            List<CustomerMe> CustomerMeListDataSF = gson.fromJson(sfname, new TypeToken<List<CustomerMe>>() {
            }.getType());

            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());

            // a division code list ends with a trailing comma, which is dropped
            if (CustomerMeListDataSF.get(0).getDivisionCode().contains(",")) {
                // Only the last character is cut whenever a comma appears anywhere, so "5,"
                // becomes "5" and "5,7," becomes "5,7".
                div_code = CustomerMeListDataSF.get(0).getDivisionCode().substring(0, CustomerMeListDataSF.get(0).getDivisionCode().length() - 1);
            } else {
                div_code = CustomerMeListDataSF.get(0).getDivisionCode();
            }
            String currentDateformat="";
            String currentyearformat="";
            System.out.println("first2 => "+Dcrdatas.dayreport_flag);
            System.out.println("first2formated date => "+formattedDate1);
            // With no picked date the current month and year are formatted, so March 2024 sends
            // month "03" and year "2024".
            if(formattedDate1.equals("")){
                System.out.println("first333 => "+Dcrdatas.dayreport_flag);
                Date currentTime = Calendar.getInstance().getTime();
                System.out.println("Current time => "+currentTime);
                String datef = "MM";
                SimpleDateFormat dateformat = new SimpleDateFormat(datef);

                String yearform= "yyyy";
                SimpleDateFormat yearformat = new SimpleDateFormat(yearform);

                currentDateformat = dateformat.format(currentTime);
                currentyearformat = yearformat.format(currentTime);
            }
            else if(!formattedDate1.equals("")){
                System.out.println("selected date12 => "+formattedDate1);
                String selectedDateTime = formattedDate1 + " 00:00:00";
                System.out.println("selected date123 => "+selectedDateTime);
                // Splitting "2024-3-5" on the hyphen gives month "3" and year "2024", so a picked
                // date sends an unpadded month, unlike the "03" of the current-date path.
                String[] tempDate = formattedDate1.split("[-]");
                currentDateformat = tempDate[1];
                currentyearformat = tempDate[0];
            }
            else{
                Date currentTime = Calendar.getInstance().getTime();
                System.out.println("Current time => "+currentTime);
                String datef = "MM";
                SimpleDateFormat dateformat = new SimpleDateFormat(datef);

                String yearform= "yyyy";
                SimpleDateFormat yearformat = new SimpleDateFormat(yearform);

                currentDateformat = dateformat.format(currentTime);
                currentyearformat = yearformat.format(currentTime);
            }
            System.out.println("first2formated 5454454446date => "+formattedDate1);
            System.out.println("first2datemonth => "+currentDateformat);
            APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

            Map<String, String> data = new HashMap<>();
            // The server reads the action name from axn and the report parameters from the
            // remaining four keys.
            data.put("axn", "get/Visit_monitor");
            data.put("divisionCode", div_code);
            data.put("sfCode", CustomerMeListDataSF.get(0).getSFCode());
            data.put("month", currentDateformat);
            data.put("year", currentyearformat);
            Log.e("visitmonitor_count", data.toString());
            try {
                // Not cancelable, so the user waits until one of the three paths below dismisses
                // it: response, failure, or no network.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();


                // Without an active network no call is made; the dialog is closed at once and the
                // turn-on-internet message is shown.
                if (isNetworkConnected()) {
                    AppConfig.getInstance(getActivity());
                    // AppConfig.getInstance runs first so that getBaseurl returns the configured
                    // server address for this call.
                    Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(), data);
                    call.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // A user who left the screen before the answer came has no rows to see.
                            if (!isAdded()) return;

                            Log.d("response:Code", response.code() + " - " + response.toString());

                            // Only 200 and 201 count as success; any other code shows the
                            // no-record message and leaves the current rows unchanged.
                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("expense:Res", response.body().toString());
                                parseJsonDatavisitmonitor(response.body().toString());

                            } else {
                                Toast toast = Toast.makeText(getActivity(), resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT);
                                toast.show();

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            // A failed call only logs the cause, so the list keeps whatever rows
                            // it showed before.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.d("Visitmonitor:Failure", t.toString());
                        }

                    });
                } else {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Toast.makeText(getActivity(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Turns each JSON object into a VisitMonitorModel by reading fixed keys as strings. A missing
     * key throws JSONException, which shows the no-record message. Rows parsed before the bad
     * object stay in the list, because it was cleared before the loop.
     */
    private void parseJsonDatavisitmonitor(String jsnResponse) {

        try {
            JSONArray jsonArray = new JSONArray(jsnResponse);
            if (jsonArray.length()>0) {
                // Clearing before the loop replaces the previous month's rows instead of appending
                // to them.
                monitorDetails.clear();
                for (int a = 0; a < jsonArray.length(); a++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(a);
                    SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");


                    VisitMonitorModel monitorlist = new VisitMonitorModel(jsonObject.getString("S.NO"),
                            jsonObject.getString("sf_code"), jsonObject.getString("FieldForce Name"),
                            jsonObject.getString("Designation Name"), jsonObject.getString("HQ"),
                            jsonObject.getString("vmonth"), jsonObject.getString("Total_Listed_Drs"),
                            jsonObject.getString("Doctors_Met"), jsonObject.getString("Coverage_Per"),
                            jsonObject.getString("Listed_Drs_Missed"), jsonObject.getString("Call Details UnListed Drs Met"),
                            jsonObject.getString("Attendance Days Worked"), jsonObject.getString("No_Of_Field_Wrk_Days"),
                            jsonObject.getString("Attendance Days Non Field"), jsonObject.getString("Attendance Days On Leave"),
                            jsonObject.getString("Doctors_Calls_Seen"), jsonObject.getString("Call_Average"),
                            jsonObject.getString("Summary Chemist Calls Seen"), jsonObject.getString("Summary Call Average"),
                            jsonObject.getString("Joint Work Days"), jsonObject.getString("Joint Work Calls Met"),
                            jsonObject.getString("Joint Work Calls Seen"), jsonObject.getString("Joint Work Call Average"),
                            jsonObject.getString("Repeated Calls Met"), jsonObject.getString("Repeated Calls Coverage (%)"));
                    monitorDetails.add(monitorlist);
                    // The adapter is notified after every added row, so the list redraws as it
                    // grows.
                    monitordetaillist.notifyDataSetChanged();
                }
            }else {
                // An empty array still clears the old rows, so a month with no data shows an empty
                // list plus the no-record message.
                monitorDetails.clear();
                monitordetaillist.notifyDataSetChanged();
                Toast toast = Toast.makeText(getActivity(), resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT);
                toast.show();

            }
        }
        catch(JSONException e){
            e.printStackTrace();
            final Toast toast = Toast.makeText(getActivity(), resources.getString(R.string.no_record_found), Toast.LENGTH_SHORT);
            toast.show();
        }
        catch(Exception e){
            // Any other error, such as a null activity after detaching, shows the generic error
            // text with the exception message.
            final Toast toast = Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Returns true when the system reports any active network, even one that cannot reach the
     * server; getActiveNetworkInfo returns null only when there is no default network.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }
}
