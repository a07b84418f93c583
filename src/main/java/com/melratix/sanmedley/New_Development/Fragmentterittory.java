/*
 * Shows one donut chart of territory coverage as a percentage. onCreateView reads a period label
 * and a chosen staff code and name from the "mypref" preferences, reads the stored login record,
 * and picks one of three request methods. Each method sends a "get/vist_analysis" query through
 * Retrofit. On success it takes terr_coverage from the first element of the returned JSON array
 * and draws two slices that add up to 100. All of them draw into the shared pieChart1 and replace
 * chartdataset and chartdata, and territorytmethod also overwrites DataSF and nameof. terittory
 * draws the same chart from a cached JSON string and makes no network call.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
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

public class Fragmentterittory extends Fragment {
    /**
     * The only chart in the layout. It is bound in onCreateView before any request is sent, so the
     * asynchronous callbacks can draw into it. Each successful response replaces its data.
     */
    PieChart pieChart1;
    ArrayList<String> hq_list1;
    ArrayList<String> hq_list1id;
    SharedPreferences sharedpreferences;
    /**
     * Preference file name. Both onCreateView and territorytmethod read the keys periodkey,
     * sfcodekey and sfnamekey from it.
     */
    public static final String MyPREFERENCES = "mypref";
    /**
     * periodKey and getperiod hold a month label or "nothing"; the preference default is "", so
     * neither is null. DataSF and nameof are the staff code and name sent by territorytmethod,
     * which sets them again itself before sending.
     */
    String periodKey, sfCode,sfName, getperiod, DataSF, nameof;
    /**
     * Rebuilt on every draw; only the most recent data set is kept.
     */
    PieDataSet chartdataset;
    PieData chartdata;
    /**
     * Local database helper. Every request method creates a fresh instance before it reads the
     * login record.
     */
    SQLite SQLite1;
    /**
     * Inflates the layout, loads the preferences and login record, then starts exactly one request
     * based on designation, period and stored staff code. The request completes asynchronously, so
     * the returned view shows an empty chart until a callback sets data.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        view =  inflater.inflate(R.layout.graphslide_page2, container, false);
        pieChart1 = (PieChart) view.findViewById(R.id.piechart1gh2);
        hq_list1=new ArrayList<>();
        hq_list1id=new ArrayList<>();
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        periodKey = sharedpreferences.getString("periodkey","");
        sfCode = sharedpreferences.getString("sfcodekey","");
        sfName = sharedpreferences.getString("sfnamekey","");
        getperiod = periodKey;
        Log.d("sharedpref",periodKey);
        DataSF =sfCode;
        nameof=sfName;
        SQLite1 = new SQLite(getActivity());
        // Only the first row's Log_Values column is read. With no row, vLogin stays null.
        Cursor c = SQLite1.FetchLoginDetails();
        String vLogin = null;
        if (c.moveToFirst()) {
            vLogin = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        // The login JSON is parsed as a list, and only element 0 is used throughout the class.
        List<CustomerMe> CustomerMeListDataSF = (List<CustomerMe>) new Gson().fromJson(vLogin, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // Any designation other than "MR" can view another person's data. The code and name read
        // from preferences are sent as they are, or the login's own when none is stored. The
        // period "nothing" asks for today's figures instead of a month.
        if  (!(CustomerMeListDataSF.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
            if(getperiod.equals("nothing")){
                // The isEmpty check covers the "" default returned when sfcodekey was never
                // stored. For example, a non-MR user with period "nothing" and no stored code gets
                // their own figures through getcurdatas.
                if(DataSF.equals("nothing") || DataSF.isEmpty()){
                    getcurdatas();
                }else {
                    gettingmgrdata(DataSF,nameof);
                }
            }else{
                // territorytmethod reads sfcodekey and sfnamekey again on its own, so the values
                // copied into DataSF and nameof above are replaced before its request is built.
                territorytmethod(getperiod);
            }
            Log.d("DataSF", DataSF + " " + nameof);
        }else {
            // For MR the stored staff code is never consulted; both paths end up sending the
            // login's own code and name.
            if(getperiod.equals("nothing")) {
                getcurdatas();
            }else{
                territorytmethod(getperiod);
            }
        }
        return view;
    }
    /**
     * Returns the Master_Sync_Values column of the first row stored under keyName, or null when no
     * row exists. The cursor is closed in both cases.
     */
    public String getvalues(String keyName) {
        Cursor cur = SQLite1.getAllMasterSyncData(keyName);
        String vals = null;
        if (cur.moveToFirst()) {
            vals = cur.getString(cur.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", keyName);
        }
        cur.close();
        return vals;
    }
    /**
     * Requests today's visit analysis for the logged-in user, using the login record's code,
     * username and division.
     */
    public void getcurdatas(){
        SQLite1 = new SQLite(getActivity());
        Cursor c = SQLite1.FetchLoginDetails();
        String vLogin = null;
        if (c.moveToFirst()) {
            vLogin = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();

        List<CustomerMe> CustomerMeListDataSF = (List<CustomerMe>) new Gson().fromJson(vLogin, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String Divicode=(CustomerMeListDataSF.get(0).getDivisionCode());
        // The division code may hold several values separated by commas, and only the first is
        // sent. For example, "12,15" sends "12", and a value with no comma yields a one-element
        // array holding the whole string.
        String Divicodes[]=Divicode.split(",");


        Date currentTime = Calendar.getInstance().getTime();
        // The date has a four-digit year and two-digit month and day, joined by hyphens, using the
        // device's default locale.
        String currendate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentTime);
        Log.d("currendate",currendate);
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode()+" "+ CustomerMeListDataSF.get(0).getDivisionCode()+" "+ CustomerMeListDataSF.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getDivisionCode());

        // The Retrofit service is created anew on each call; nothing is cached in the fragment.
        APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> qryParams = new HashMap<>();
        qryParams.put("axn", "get/vist_analysis");
        qryParams.put("vst_date", currendate);
        qryParams.put("divisionCode", Divicodes[0]);
        qryParams.put("sfCode", CustomerMeListDataSF.get(0).getSFCode());
        qryParams.put("username", CustomerMeListDataSF.get(0).getUsername());
        Call<JsonArray> Callto;
        // The returned instance is discarded. The call is made before the static getBaseurl is
        // read.
        AppConfig.getInstance(getActivity());
        Callto = apiService.getDataAsJArray(AppConfig.getBaseurl(), qryParams);
        Log.d("edit Request",String.valueOf(qryParams));
        // Retrofit on Android delivers these callbacks on the main thread, which is what allows
        // the chart to be changed directly inside onResponse.
        Callto.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                // Only 200 and 201 draw the chart. Any other status is logged, and the chart keeps
                // whatever it showed before.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());

                    try {
                        // The Gson JsonArray is turned back into text and re-parsed with org.json.
                        // An empty array makes getJSONObject(0) throw JSONException, which is
                        // caught below.
                        JSONArray result1=new JSONArray(response.body().toString());
                        JSONObject intgg = result1.getJSONObject(0);
                        // A missing terr_coverage key defaults to "0.0", which draws a full grey
                        // ring with "0.00%". A present but non-numeric value makes parseFloat
                        // throw NumberFormatException, which is caught below.
                        String terr_coverage = intgg.optString("terr_coverage", "0.0");

                        // covered share in orange, remainder in light grey
                        ArrayList<Integer> colors = new ArrayList<>();

                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));


                        // Worked example: terr_coverage "37.456" gives sum 37.456, rounded
                        // "37.46", and slices of 37.456 and 62.544.
                        Float sum = Float.parseFloat(terr_coverage);
                        // String.format uses the default locale, so where the decimal separator is
                        // a comma the centre text shows "37,46%".
                        String rounded = String.format("%.2f", sum);
                        float totalUPPS = (float) 100;
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        entries.add(new PieEntry(sum, ""));
                        entries.add(new PieEntry(totalUPPS - sum, ""));
                        chartdataset = new PieDataSet(entries, "");
                        chartdata = new PieData(chartdataset);
                        // setUsePercentValues makes the chart express each slice as a share of the
                        // total. Because the two slices always sum to 100, the shares equal the
                        // raw values.
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setTransparentCircleRadius(40f);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        // A value text size of 0 hides the slice labels, so the centre text is the
                        // only place the number appears.
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        // Both axes animate over 1400 milliseconds each time new data is drawn.
                        pieChart1.animateXY(1400, 1400);
                        pieChart1.setCenterText(rounded + "%");
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }

                } else {
                    Log.d("todaycall:Res", "1112222233333444");
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Network or conversion failures are only logged, and the chart is left unchanged.
                Log.d("mydayplan:Failure", t.toString());
            }
        });

    }
    /**
     * Works like getcurdatas, but sends mgr and mgrname as the staff code and username. The
     * division code and date still come from the login record and today.
     */
    public void gettingmgrdata(String mgr,String mgrname) {
        Log.d("datafirst",mgr+","+mgrname);
        SQLite1 = new SQLite(getActivity());
        Cursor c = SQLite1.FetchLoginDetails();
        String vLogin = null;
        if (c.moveToFirst()) {
            vLogin = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> CustomerMeListDataSF = (List<CustomerMe>) new Gson().fromJson(vLogin, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String Divicode=(CustomerMeListDataSF.get(0).getDivisionCode());
        String Divicodes[]=Divicode.split(",");
        Date currentTime = Calendar.getInstance().getTime();
        String currendate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentTime);
        Log.d("currendate",currendate);
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode()+" "+ CustomerMeListDataSF.get(0).getDivisionCode()+" "+ CustomerMeListDataSF.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getDivisionCode());

        APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> qryParams = new HashMap<>();
        qryParams.put("axn", "get/vist_analysis");
        qryParams.put("vst_date", currendate);
        qryParams.put("divisionCode", Divicodes[0]);
        // The caller's values are sent exactly as given; nothing here checks them against the
        // login record.
        qryParams.put("sfCode",mgr);
        qryParams.put("username",mgrname);
        Call<JsonArray> Callto;
        AppConfig.getInstance(getActivity());
        Callto = apiService.getDataAsJArray(AppConfig.getBaseurl(), qryParams);
        Log.d("edit Request",String.valueOf(qryParams));
        Callto.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());

                    try {
                        JSONArray result1=new JSONArray(response.body().toString());
                        JSONObject intgg = result1.getJSONObject(0);
                        String terr_coverage = intgg.optString("terr_coverage", "0.0");
                        // covered share in orange, remainder in light grey
                        ArrayList<Integer> colors = new ArrayList<>();

                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));


                        Float sum = Float.parseFloat(terr_coverage);
                        String rounded = String.format("%.2f", sum);
                        float totalUPPS = (float) 100;
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        entries.add(new PieEntry(sum, ""));
                        entries.add(new PieEntry(totalUPPS - sum, ""));
                        chartdataset = new PieDataSet(entries, "");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setTransparentCircleRadius(40f);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        pieChart1.animateXY(1400, 1400);
                        pieChart1.setCenterText(rounded + "%");
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);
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
     * Turns a period label into a visit date, chooses whose data to request, then draws the
     * returned coverage like the other request methods.
     */
    public void territorytmethod(String datechosed){
        Log.d("territory method",DataSF+","+nameof);
        String currendate=null;
        Calendar c;
        c = Calendar.getInstance();
        // The month name comes from the default locale, and the comparison below checks it against
        // datechosed exactly as written.
        String currentmonth=new SimpleDateFormat("MMMM").format(c.getTime());
        // If the label names the current month, today's date is sent. Any other month sends the
        // first day of that month in the current year; for example, "March" in year Y gives
        // "Y-03-01".
        if (currentmonth.equals(datechosed)){
            Date currentTime = Calendar.getInstance().getTime();
            currendate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentTime);
        }else {
            if (datechosed.equals("January")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"01"+"-"+"01";
            } else if (datechosed.equals("February")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"02"+"-"+"01";

            } else if (datechosed.equals("March")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"03"+"-"+"01";

            } else if (datechosed.equals("April")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"04"+"-"+"01";

            } else if (datechosed.equals("May")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"05"+"-"+"01";

            } else if (datechosed.equals("June")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"06"+"-"+"01";

            } else if (datechosed.equals("July")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"07"+"-"+"01";

            } else if (datechosed.equals("August")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"08"+"-"+"01";

            } else if (datechosed.equals("September")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"09"+"-"+"01";

            } else if (datechosed.equals("October")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"10"+"-"+"01";

            } else if (datechosed.equals("November")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"11"+"-"+"01";

            } else if (datechosed.equals("December")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR))+"-"+"12"+"-"+"01";

            } else if (datechosed.equals("November(Last year)")) {
                // The two "(Last year)" labels take the year from the calendar minus one, so
                // "November(Last year)" in year Y gives "(Y-1)-11-01".
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1)+"-"+"11"+"-"+"01";

            } else if (datechosed.equals("December(Last year)")) {
                currendate = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1)+"-"+"12"+"-"+"01";

            }
        }
        SQLite1 = new SQLite(getActivity());
        Cursor c1 = SQLite1.FetchLoginDetails();
        String vLogin = null;
        if (c1.moveToFirst()) {
            vLogin = c1.getString(c1.getColumnIndex("Log_Values"));
        }
        c1.close();
        List<CustomerMe> CustomerMeListDataSF = (List<CustomerMe>) new Gson().fromJson(vLogin, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String Divicode=(CustomerMeListDataSF.get(0).getDivisionCode());
        String Divicodes[]=Divicode.split(",");
        // Non-MR users send the staff code and name stored in preferences. Only the exact value
        // "nothing" falls back to the login's own, so an empty stored code is sent as an empty
        // string.
        if (!(CustomerMeListDataSF.get(0).getDesigCode().equalsIgnoreCase("MR"))){
            sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            sfCode = sharedpreferences.getString("sfcodekey","");
            sfName = sharedpreferences.getString("sfnamekey","");
            if (sfCode.equals("nothing")){
                DataSF=CustomerMeListDataSF.get(0).getSFCode();
                nameof=CustomerMeListDataSF.get(0).getUsername();
            }else {
                DataSF = sfCode;
                nameof = sfName;
            }
        }else {
            // MR users always send their own login code and username, whatever is stored in
            // preferences.
            DataSF=CustomerMeListDataSF.get(0).getSFCode();
            nameof=CustomerMeListDataSF.get(0).getUsername();
        }

        // A label that matches none of the branches above leaves currendate null. It is logged as
        // "null", and Retrofit refuses the request, so onFailure only logs it.
        Log.d("currendate",String.valueOf(currendate));
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode()+" "+ CustomerMeListDataSF.get(0).getDivisionCode()+" "+ CustomerMeListDataSF.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getDivisionCode());

        APIInterface apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> qryParams = new HashMap<>();
        qryParams.put("axn", "get/vist_analysis");
        // currendate is either today's date or the first day of the chosen month, built above.
        qryParams.put("vst_date", currendate);
        qryParams.put("divisionCode", Divicodes[0]);
        // DataSF and nameof were just assigned in the branch above, so these fields reflect this
        // call and not the values set in onCreateView.
        qryParams.put("sfCode", DataSF);
        qryParams.put("username", nameof);
        Call<JsonArray> Callto;
        AppConfig.getInstance(getActivity());
        Callto = apiService.getDataAsJArray(AppConfig.getBaseurl(), qryParams);
        Log.d("edit Request",String.valueOf(qryParams));
        Callto.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                // Same handling as the other callbacks: only 200 and 201 draw, and anything else
                // leaves the chart as it was.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());

                    try {
                        JSONArray result1=new JSONArray(response.body().toString());
                        JSONObject intgg = result1.getJSONObject(0);
                        String terr_coverage = intgg.optString("terr_coverage", "0.0");
                        // covered share in orange, remainder in light grey
                        ArrayList<Integer> colors = new ArrayList<>();

                        colors.add(Color.rgb(246, 99, 9));
                        colors.add(Color.rgb(229, 231, 233));


                        // Same arithmetic as the other draws: the covered value and 100 minus it
                        // form the two slices, and the centre shows the value to two decimals.
                        Float sum = Float.parseFloat(terr_coverage);
                        String rounded = String.format("%.2f", sum);
                        float totalUPPS = (float) 100;
                        ArrayList<PieEntry> entries = new ArrayList<>();
                        entries.add(new PieEntry(sum, ""));
                        entries.add(new PieEntry(totalUPPS - sum, ""));
                        chartdataset = new PieDataSet(entries, "");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setTransparentCircleRadius(40f);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setHoleRadius(72f);
                        chartdataset.setColors(colors);
                        chartdata.setValueTextSize(0f);
                        chartdata.setValueTextColor(Color.WHITE);
                        pieChart1.animateXY(1400, 1400);
                        pieChart1.setCenterText(rounded + "%");
                        pieChart1.getDescription().setEnabled(false);
                        Legend l = pieChart1.getLegend();
                        l.setEnabled(false);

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
     * Draws the coverage chart from a JSON array string cached by Shared_Preference_Common instead
     * of calling the server. pieChart1 must already be bound by onCreateView.
     */
    public void terittory(){
        try {
        String terr =Shared_Preference_Common.getPsales_MCL_Coverage(getActivity());
            JSONArray result1=new JSONArray(terr);
            JSONObject intgg = result1.getJSONObject(0);
            // As in the callbacks, a missing key draws 0.00%.
            String terr_coverage = intgg.optString("terr_coverage", "0.0");
            // covered share in orange, remainder in light grey
            ArrayList<Integer> colors = new ArrayList<>();

            colors.add(Color.rgb(246, 99, 9));
            colors.add(Color.rgb(229, 231, 233));


            Float sum = Float.parseFloat(terr_coverage);
            String rounded = String.format("%.2f", sum);
            float totalUPPS = (float) 100;
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(sum, ""));
            entries.add(new PieEntry(totalUPPS - sum, ""));
            chartdataset = new PieDataSet(entries, "");
            chartdata = new PieData(chartdataset);
            chartdata.setValueFormatter(new PercentFormatter());
            pieChart1.setData(chartdata);
            pieChart1.setUsePercentValues(true);
            pieChart1.setDrawHoleEnabled(true);
            pieChart1.setTransparentCircleRadius(40f);
            pieChart1.setCenterTextSize(15f);
            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
            pieChart1.setHoleRadius(72f);
            chartdataset.setColors(colors);
            chartdata.setValueTextSize(0f);
            chartdata.setValueTextColor(Color.WHITE);
            pieChart1.animateXY(1400, 1400);
            pieChart1.setCenterText(rounded + "%");
            pieChart1.getDescription().setEnabled(false);
            Legend l = pieChart1.getLegend();
            l.setEnabled(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
