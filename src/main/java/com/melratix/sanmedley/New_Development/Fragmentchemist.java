/*
 * Fetches a doctor/chemist visit-coverage percentage and draws it as a two-slice donut chart.
 * onCreateView reads the stored period and team-member preferences and the designation of the
 * logged-in user, then calls one of three loaders. getcurdatas covers today for the user's own
 * login, gettingmgrdata covers today for a given code and name, and chemistmethod covers the first
 * day of a chosen month. Each loader posts the same "get/vist_analysis" request and draws the
 * chart in its callback. Every loader reads the first login record from SQLite, and chemistmethod
 * also rewrites the shared DataSF and nameof fields before sending.
 */
package com.melratix.sanmedley.New_Development;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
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

public class Fragmentchemist extends Fragment {


    /**
     * Name of the private preferences file read in onCreateView and chemistmethod. The keys
     * "periodkey", "sfcodekey" and "sfnamekey" are expected to be written into it before this
     * fragment is created.
     */
    public static final String MyPREFERENCES = "mypref";
    SharedPreferences sharedpreferences;
    /**
     * Raw preference values as read. The string "nothing" is treated as the sentinel for "not
     * chosen", and a missing key reads as an empty string.
     */
    String periodPref;
    String sfCodePref;
    String sfNamePref;
    String getperiod;
    SQLite SQLite1;
    /**
     * Code and name of the person whose figures are requested. onCreateView fills them from
     * preferences, and chemistmethod overwrites them before building its request, so whichever ran
     * last decides what is logged and sent.
     */
    String DataSF, nameof;
    ArrayList<String> hq_list1;
    ArrayList<String> hq_list1id;
    /**
     * The chart is found once in onCreateView, and every response replaces its data set and data
     * with fresh objects built from two entries.
     */
    PieChart pieChart1;
    PieDataSet chartdataset;
    PieData chartdata;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before the chart lookup below, because findViewById searches
        // only this inflated tree.
        View v = inflater.inflate(R.layout.graphslide_page1, container, false);


        pieChart1=v.findViewById(R.id.piechart1gh1);

        hq_list1 = new ArrayList<>();
        hq_list1id = new ArrayList<>();


        // getActivity() must be non-null here, which holds while onCreateView runs for an attached
        // fragment.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        periodPref = sharedpreferences.getString("periodkey", "");
        sfCodePref = sharedpreferences.getString("sfcodekey", "");
        sfNamePref = sharedpreferences.getString("sfnamekey", "");

        // Log.d rejects a null message, and this call relies on getString returning the "" default
        // rather than null when the key is missing.
        Log.d("sharedpref",periodPref);

        getperiod = periodPref;
        DataSF  = sfCodePref;
        nameof = sfNamePref;



        SQLite1 = new SQLite(getActivity());
        SQLite1 = new SQLite(getActivity());
        // The login record is a JSON array stored in the "Log_Values" column, and only the first
        // row of the cursor is read. At least one stored row with at least one entry is required,
        // because the code below reads element 0 without checking.
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shiftname = null;
        if (cursor.moveToFirst()) {
            shiftname = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        // Gson needs the TypeToken to build a List<CustomerMe> rather than a list of maps. The
        // same decode step is repeated in getcurdatas, gettingmgrdata and chemistmethod.
        List<CustomerMe> CustomerMeListData = gson.fromJson(shiftname, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // The designation code of the first login entry is compared case-insensitively to "MR"
        // below, so "mr" and "Mr" take the MR path too.
        String designation=CustomerMeListData.get(0).getDesigCode();

        // MR users without a chosen period load today's figures for their own login. Everyone else
        // loads today's figures for the code and name stored in preferences, or for their own login
        // when no team member is stored. "nothing" is the sentinel meaning no period has been picked.
        if(designation.equalsIgnoreCase("MR")){
            if(getperiod.equals("nothing")){
                getcurdatas();
            }
            else {
                chemistmethod(getperiod);
            }

        }else{
            if(getperiod.equals("nothing")){
                if(DataSF.equals("nothing") || DataSF.isEmpty()){
                    getcurdatas();
                }else {
                    gettingmgrdata(DataSF,nameof);
                }
            }else {
                chemistmethod(getperiod);
            }

        }


        return v;
    }

    /**
     * Returns the "Master_Sync_Values" text of the first row that getAllMasterSyncData returns for
     * the given work type, or null when the cursor has no rows. The cursor is closed before the
     * method returns in both cases.
     */
    public String getvalues(String worktype)
    {
        String hqval = null;
        Cursor cursor = SQLite1.getAllMasterSyncData(worktype);
        if (cursor.moveToFirst()) {
            hqval = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", worktype);
        }
        cursor.close();

        return hqval;
    }
    /**
     * Sends today's visit-analysis request with the code, username and division of the logged-in
     * user. It returns at once, and the chart is drawn later from the Retrofit callback.
     */
    public void getcurdatas() {
        SQLite1 = new SQLite(getActivity());
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shiftname = null;
        if (cursor.moveToFirst()) {

            shiftname = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        List<CustomerMe> CustomerMeListData = gson.fromJson(shiftname, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // Only the first comma-separated division code is sent. For example, "12,15" splits into
        // ["12","15"] and "12" is used. A value with no comma is sent unchanged.
        String div_code = CustomerMeListData.get(0).getDivisionCode();
        String[] divcode_split = div_code.split(",");
        String div_codevalue = divcode_split[0];

        // Today's date in the device's default time zone, formatted as yyyy-MM-dd, for example
        // 2024-03-07. Locale.getDefault() only affects the digits, not the pattern order.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(c);

        Log.d("currendate",formattedDate);

        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        // Query parameters for the shared endpoint. "axn" selects the server action, and the other
        // four keys say which day, division and person to analyse.
        Map<String, String> filter = new HashMap<>();
        filter.put("axn", "get/vist_analysis");
        filter.put("vst_date", formattedDate);
        filter.put("divisionCode", div_codevalue);
        filter.put("sfCode", CustomerMeListData.get(0).getSFCode());
        filter.put("username", CustomerMeListData.get(0).getUsername());


        // The base URL comes from AppConfig at call time, so a changed configuration takes effect
        // on the next request without rebuilding the fragment.
        Call<JsonArray> userCall = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), filter);
        Log.d("edit Request", String.valueOf(filter));
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure back on the main thread, which is what allows the chart calls inside them
        // to touch the view.
        userCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                JSONArray jArray11 = null;
                // Only 200 and 201 are drawn. Any other status, including 204, leaves whatever
                // chart is already shown and only logs the status.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());

                    try {
                        // The Gson JsonArray is turned back into text and reparsed as an org.json
                        // JSONArray so that optString defaults can be used. An empty array makes
                        // getJSONObject(0) throw a JSONException, which the catch below prints and
                        // skips.
                        jArray11 = new JSONArray(response.body().toString());
                        JSONObject val1 = jArray11.getJSONObject(0);
                        // Dcrdatas.Selected_Tab is read when the response arrives, not when the
                        // request was sent. A tab switch in between therefore changes which key is
                        // charted: "Team" reads C_coverage, and any other tab reads
                        // C_Self_coverage.
                        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                            // A missing key falls back to "0.0", which draws an empty orange
                            // slice. A present but non-numeric value makes Float.parseFloat throw
                            // NumberFormatException, caught below.
                            String c_coverage = val1.optString("C_coverage", "0.0");


                            ArrayList<Integer> noOfEmp = new ArrayList<>();

                            // Slice colours are applied in entry order, so the first entry (the
                            // coverage) is orange and the second (the remainder) is light grey.
                            noOfEmp.add(Color.rgb(246, 99, 9));
                            noOfEmp.add(Color.rgb(229, 231, 233));
                            Float no1 = Float.parseFloat(c_coverage);
                            String values = String.format("%.2f", no1);

                            // The grey slice is the remainder up to 100. For example, C_coverage
                            // "62.5" gives slices 62.5 and 37.5 and the centre text "62.50%".
                            Float no2 = 100-no1;



                            ArrayList<PieEntry> entry1 = new ArrayList<>();
                            entry1.add(new PieEntry(no1,""));
                            entry1.add(new PieEntry(no2,""));
                            chartdataset = new PieDataSet(entry1,"");
                            chartdata= new PieData(chartdataset);
                            // With setUsePercentValues on, the chart divides each slice by the
                            // total of all slices. Because the two slices add up to 100, each
                            // percentage equals the raw value.
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setTransparentCircleRadius(40f);
                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            // A hole radius of 72 percent leaves a thin ring. The centre text set
                            // below is the only visible number, because slice labels are shrunk to
                            // size 0 two steps later.
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(noOfEmp);

                            // A text size of 0 hides the per-slice value labels, so the white
                            // colour below has no visible effect while the size stays 0.
                            chartdata.setValueTextSize(0f);

                            chartdata.setValueTextColor(Color.WHITE);



                            // animateXY also redraws the chart, so the new data appears without a
                            // separate invalidate call.
                            pieChart1.animateXY(1400, 1400);

                            // The centre text is the value rounded to two decimals by
                            // String.format in the default locale, followed by a percent sign.
                            pieChart1.setCenterText(values+"%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);


                        } else {
                            String c_self_coverage = val1.optString("C_Self_coverage", "0.0");

                            ArrayList<Integer> noOfEmp = new ArrayList<>();

                            noOfEmp.add(Color.rgb(246, 99, 9));
                            noOfEmp.add(Color.rgb(229, 231, 233));
                            Float no = 0.0f;
                            Float no1 = Float.parseFloat(c_self_coverage);
                            String values = String.format("%.2f", no1);

                            Float no2 = 100-no1;



                            ArrayList<PieEntry> entry1 = new ArrayList<>();
                            entry1.add(new PieEntry(no1,""));
                            entry1.add(new PieEntry(no2,""));
                            chartdataset = new PieDataSet(entry1,"");
                            chartdata= new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setTransparentCircleRadius(40f);
                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(noOfEmp);

                            chartdata.setValueTextSize(0f);

                            chartdata.setValueTextColor(Color.WHITE);



                            pieChart1.animateXY(1400, 1400);

                            pieChart1.setCenterText(values+"%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A non-2xx status only logs a fixed marker, and the chart keeps its previous
                    // state.
                    Log.d("todaycall:Res", "1112222233333444");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

                // A network or conversion failure is only logged. No retry is made and the chart
                // is not cleared.
                Log.d("mydayplan:Failure", t.toString());
            }
        });
    }


    /**
     * Same request and drawing as getcurdatas for today's date, but sfCode and username come from
     * dts and names, normally the stored team member. The division code still comes from the
     * logged-in user's record.
     */
    public void gettingmgrdata(String dts, String names){
        Log.d("datafirst", dts+","+names);

        SQLite1 = new SQLite(getActivity());
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shiftname = null;
        if (cursor.moveToFirst()) {

            shiftname = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        List<CustomerMe> CustomerMeListData = gson.fromJson(shiftname, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // Only the first comma-separated part of the logged-in user's division is sent, even when
        // the requested person is someone else.
        String div_code = CustomerMeListData.get(0).getDivisionCode();
        String[] divcode_split = div_code.split(",");
        String div_codevalue = divcode_split[0];

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String formattedDate = df.format(c);

        Log.d("currendate",formattedDate);

        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> filter = new HashMap<>();
        filter.put("axn", "get/vist_analysis");
        filter.put("vst_date", formattedDate);
        filter.put("divisionCode", div_codevalue);
        // The arguments are sent as given. onCreateView passes the stored preference values here
        // only after checking that the code is neither "nothing" nor empty.
        filter.put("sfCode", dts);
        filter.put("username", names);


        Call<JsonArray> userCall = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), filter);
        Log.d("edit Request", String.valueOf(filter));
        userCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                JSONArray jArray11 = null;
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());

                    try {
                        jArray11 = new JSONArray(response.body().toString());
                        JSONObject val1 = jArray11.getJSONObject(0);
                        // The tab is read at response time, and a missing or bad number is handled
                        // as described in getcurdatas.
                        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                            String c_coverage = val1.optString("C_coverage", "0.0");


                            ArrayList<Integer> noOfEmp = new ArrayList<>();

                            noOfEmp.add(Color.rgb(246, 99, 9));
                            noOfEmp.add(Color.rgb(229, 231, 233));
                            Float no1 = Float.parseFloat(c_coverage);
                            String values = String.format("%.2f", no1);

                            Float no2 = 100-no1;



                            ArrayList<PieEntry> entry1 = new ArrayList<>();
                            entry1.add(new PieEntry(no1,""));
                            entry1.add(new PieEntry(no2,""));
                            chartdataset = new PieDataSet(entry1,"");
                            chartdata= new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setTransparentCircleRadius(40f);
                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(noOfEmp);

                            chartdata.setValueTextSize(0f);

                            chartdata.setValueTextColor(Color.WHITE);



                            pieChart1.animateXY(1400, 1400);

                            pieChart1.setCenterText(values+"%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);


                        } else {
                            String c_self_coverage = val1.optString("C_Self_coverage", "0.0");

                            ArrayList<Integer> noOfEmp = new ArrayList<>();

                            noOfEmp.add(Color.rgb(246, 99, 9));
                            noOfEmp.add(Color.rgb(229, 231, 233));
                            Float no = 0.0f;
                            Float no1 = Float.parseFloat(c_self_coverage);
                            String values = String.format("%.2f", no1);

                            Float no2 = 100-no1;



                            ArrayList<PieEntry> entry1 = new ArrayList<>();
                            entry1.add(new PieEntry(no1,""));
                            entry1.add(new PieEntry(no2,""));
                            chartdataset = new PieDataSet(entry1,"");
                            chartdata= new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setTransparentCircleRadius(40f);
                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(noOfEmp);

                            chartdata.setValueTextSize(0f);

                            chartdata.setValueTextColor(Color.WHITE);



                            pieChart1.animateXY(1400, 1400);

                            pieChart1.setCenterText(values+"%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.d("todaycall:Res", "1112222233333444");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

                Log.d("mydayplan:Failure", t.toString());
            }
        });
    }



    /**
     * Charts a chosen period: a is a month label as stored under "periodkey". The label is turned
     * into a yyyy-MM-dd date, the target person is chosen, and the same request as the other
     * loaders is sent with that date.
     */
    public void chemistmethod(String a) {

        Log.d("Chemist method",DataSF+","+nameof);


        String valueyear ="";

        Calendar now = Calendar.getInstance();

        // The month name is formatted in the default locale. The label is compared against English
        // month names, so on a device set to another language the current month does not match
        // here and falls through to the fixed labels below.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM");
        String month_name = month_date.format(now.getTime());

        String gettingcurrentdate = null;


        // The current month uses today's date; any other period starts on the first of that month
        if(month_name.equals(a)){
            // For the current month the request uses today's date, so the server gets the same
            // form of date as in getcurdatas.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            gettingcurrentdate = df.format(c);
        }else{
            // Only these fourteen labels set a date. Any other value of a leaves
            // gettingcurrentdate null, so Retrofit refuses the request and onFailure only logs
            // it. Plain month names always take the current year, so "December" means December
            // of this year even when the current month is earlier.
            String currentmonthname = a;
            if(currentmonthname.equals("January")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-01-01";
            }
            else if(currentmonthname.equals("February")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-02-01" ;
            }
            else if(currentmonthname.equals("March")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-03-01" ;
            }

            else if(currentmonthname.equals("April")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-04-01" ;
            }
            else if(currentmonthname.equals("May")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-05-01" ;
            }
            else if(currentmonthname.equals("June")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-06-01" ;
            }
            else if(currentmonthname.equals("July")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-07-01" ;
            }
            else if(currentmonthname.equals("August")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-08-01" ;
            }
            else if(currentmonthname.equals("September")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-09-01" ;
            }
            else if(currentmonthname.equals("October")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-10-01" ;
            }
            else if(currentmonthname.equals("November")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-11-01" ;
            }
            else if(currentmonthname.equals("December")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                gettingcurrentdate = valueyear+"-12-01" ;
            }
            else if(currentmonthname.equals("November(Last year)")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1);
                gettingcurrentdate = valueyear+"-11-01" ;
            }
            else if(currentmonthname.equals("December(Last year)")){
                valueyear= String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1);
                gettingcurrentdate = valueyear+"-12-01" ;
            }


        }



        // dates may still be null at this point if a matched none of the labels.
        String dates = gettingcurrentdate;


        // The login record is read again here because chemistmethod can be reached without going
        // through onCreateView's local list.
        SQLite1 = new SQLite(getActivity());
        Cursor cursor = SQLite1.FetchLoginDetails();
        String shiftname = null;
        if (cursor.moveToFirst()) {
            shiftname = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson1 = new Gson();
        List<CustomerMe> CustomerMeListDataSf = gson1.fromJson(shiftname, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String div_code = CustomerMeListDataSf.get(0).getDivisionCode();
        String[] divcode_split = div_code.split(",");
        String div_codevalue = divcode_split[0];

        String designation = CustomerMeListDataSf.get(0).getDesigCode();

        // MR users always request their own figures, whatever is stored under "sfcodekey".
        if(designation.equalsIgnoreCase("MR")){

                DataSF = CustomerMeListDataSf.get(0).getSFCode();
                nameof = CustomerMeListDataSf.get(0).getUsername();

        }else{

            // Other users re-read the stored team member instead of trusting the fields. Only the
            // sentinel "nothing" falls back to the user's own login here. An empty stored code is
            // copied into DataSF as it is, unlike the empty-code check in onCreateView.
            sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

            sfCodePref = sharedpreferences.getString("sfcodekey", "");
            sfNamePref = sharedpreferences.getString("sfnamekey", "");
            if(sfCodePref.equals("nothing")){
                DataSF = CustomerMeListDataSf.get(0).getSFCode();
                nameof = CustomerMeListDataSf.get(0).getUsername();
            }else {
                DataSF  = sfCodePref;
                nameof = sfNamePref;
            }

        }





        Log.d("currendate",String.valueOf(dates));

        Log.d("CustomerMeListDataSF11", CustomerMeListDataSf.get(0).getSFCode() + " " + CustomerMeListDataSf.get(0).getDivisionCode() + " " + CustomerMeListDataSf.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSf.get(0).getDivisionCode());

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> filter = new HashMap<>();
        filter.put("axn", "get/vist_analysis");
        filter.put("vst_date", dates);
        filter.put("divisionCode", div_codevalue);
        // The request reads DataSF and nameof after the branch above has set them, so this call
        // and any later read of those fields agree.
        filter.put("sfCode", DataSF);
        filter.put("username", nameof);


        Call<JsonArray> userCall = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), filter);
        Log.d("edit Request", String.valueOf(filter));
        userCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                JSONArray jArray11 = null;
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());

                    try {
                        jArray11 = new JSONArray(response.body().toString());
                        JSONObject val1 = jArray11.getJSONObject(0);
                        // The tab is read when the response arrives, with the same fallback and
                        // error handling as in getcurdatas.
                        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                            String c_coverage = val1.optString("C_coverage", "0.0");


                            ArrayList<Integer> noOfEmp = new ArrayList<>();

                            noOfEmp.add(Color.rgb(246, 99, 9));
                            noOfEmp.add(Color.rgb(229, 231, 233));
                            Float no1 = Float.parseFloat(c_coverage);
                            String values = String.format("%.2f", no1);

                            Float no2 = 100-no1;



                            ArrayList<PieEntry> entry1 = new ArrayList<>();
                            entry1.add(new PieEntry(no1,""));
                            entry1.add(new PieEntry(no2,""));
                            chartdataset = new PieDataSet(entry1,"");
                            chartdata= new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setTransparentCircleRadius(40f);
                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(noOfEmp);

                            chartdata.setValueTextSize(0f);

                            chartdata.setValueTextColor(Color.WHITE);



                            pieChart1.animateXY(1400, 1400);

                            pieChart1.setCenterText(values+"%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);


                        } else {
                            String c_self_coverage = val1.optString("C_Self_coverage", "0.0");

                            ArrayList<Integer> noOfEmp = new ArrayList<>();

                            noOfEmp.add(Color.rgb(246, 99, 9));
                            noOfEmp.add(Color.rgb(229, 231, 233));
                            Float no = 0.0f;
                            Float no1 = Float.parseFloat(c_self_coverage);
                            String values = String.format("%.2f", no1);

                            Float no2 = 100-no1;



                            ArrayList<PieEntry> entry1 = new ArrayList<>();
                            entry1.add(new PieEntry(no1,""));
                            entry1.add(new PieEntry(no2,""));
                            chartdataset = new PieDataSet(entry1,"");
                            chartdata= new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setTransparentCircleRadius(40f);
                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(noOfEmp);

                            chartdata.setValueTextSize(0f);

                            chartdata.setValueTextColor(Color.WHITE);



                            pieChart1.animateXY(1400, 1400);

                            pieChart1.setCenterText(values+"%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.d("todaycall:Res", "1112222233333444");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {

                Log.d("mydayplan:Failure", t.toString());
            }
        });


    }

    /**
     * Draws the same donut chart synchronously from a JSON array already saved in preferences,
     * without any network request. pieChart1 must already be set, so this can only succeed after
     * onCreateView has run.
     */
    public void chemistdata() {

        try {

            // The stored text must be a JSON array whose first element carries C_coverage or
            // C_Self_coverage, in the same shape as the server response handled in the loaders.
            String getMCL_CPV = Shared_Preference_Common.getPsales_MCL_Coverage(getActivity());

            // A missing, malformed or empty stored array throws a JSONException here, which the
            // catch prints, leaving the chart unchanged.
            JSONArray jArray11 = new JSONArray(getMCL_CPV);
            JSONObject val1 = jArray11.getJSONObject(0);

            if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String c_coverage = val1.optString("C_coverage", "0.0");


                ArrayList<Integer> noOfEmp = new ArrayList<>();

                noOfEmp.add(Color.rgb(246, 99, 9));
                noOfEmp.add(Color.rgb(229, 231, 233));
                Float no1 = Float.parseFloat(c_coverage);
                String values = String.format("%.2f", no1);

                Float no2 = 100-no1;



                ArrayList<PieEntry> entry1 = new ArrayList<>();
                entry1.add(new PieEntry(no1,""));
                entry1.add(new PieEntry(no2,""));
                chartdataset = new PieDataSet(entry1,"");
                chartdata= new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72);

                chartdataset.setColors(noOfEmp);

                chartdata.setValueTextSize(0f);

                chartdata.setValueTextColor(Color.WHITE);



                pieChart1.animateXY(1400, 1400);

                pieChart1.setCenterText(values+"%");
                pieChart1.getDescription().setEnabled(false);
                pieChart1.getLegend().setEnabled(false);


            } else {
                String c_self_coverage = val1.optString("C_Self_coverage", "0.0");

                ArrayList<Integer> noOfEmp = new ArrayList<>();

                noOfEmp.add(Color.rgb(246, 99, 9));
                noOfEmp.add(Color.rgb(229, 231, 233));
                Float no = 0.0f;
                Float no1 = Float.parseFloat(c_self_coverage);
                String values = String.format("%.2f", no1);

                Float no2 = 100-no1;



                ArrayList<PieEntry> entry1 = new ArrayList<>();
                entry1.add(new PieEntry(no1,""));
                entry1.add(new PieEntry(no2,""));
                chartdataset = new PieDataSet(entry1,"");
                chartdata= new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setCenterTextSize(15);
                pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                pieChart1.setHoleRadius(72);

                chartdataset.setColors(noOfEmp);

                chartdata.setValueTextSize(0f);

                chartdata.setValueTextColor(Color.WHITE);



                pieChart1.animateXY(1400, 1400);

                pieChart1.setCenterText(values+"%");
                pieChart1.getDescription().setEnabled(false);
                pieChart1.getLegend().setEnabled(false);
            }


        } catch (JSONException | NumberFormatException e) {
            // Both parse failures are only printed. The chart keeps whatever it showed before,
            // which may be the empty default chart.
            e.printStackTrace();
        }

    }
}
