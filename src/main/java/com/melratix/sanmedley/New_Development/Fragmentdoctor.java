/*
 * Fetches visit-analysis percentages from a remote endpoint and draws them as four donut pie
 * charts. Each chart splits 100 into the returned figure and its remainder. onCreateView reads a
 * saved period, code and name from the mypref preferences and the stored login JSON from the local
 * SQLite store, then starts one of three requests: getcurdatas for today and the login's own code,
 * gettingmgrdata for today and a given code and name, or doctormethod for a date derived from a
 * month name. Each request runs asynchronously, and its callback reads the first object of the
 * returned array, using either the team keys or the self keys as Dcrdatas.Selected_Tab decides.
 * doctordata draws the same charts from a JSON string cached through Shared_Preference_Common, and
 * all of these paths share the chart views, the chart data fields and the DataSF and nameof
 * fields.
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

/**
 * A fragment whose view is the graphslide_page layout. Every drawing path writes into the four
 * PieChart fields bound in onCreateView, so no request method or doctordata may run before that
 * method has bound the views.
 */
public class Fragmentdoctor extends Fragment {

    /**
     * Name of the private preferences file read in onCreateView and again in doctormethod. Because
     * it is public and static, other code can open the same file by this name. The keys read from
     * it here are periodkey, sfcodekey and sfnamekey.
     */
    public static final String MyPREFERENCES = "mypref";

    /**
     * Bound once in onCreateView and then written by every response callback and by doctordata.
     * pieChart1 shows coverage, pieChart2 the Multi_coverage figure, pieChart3 the msd percentage
     * and pieChart4 the reporting coverage, or the self counterparts of these four when the tab is
     * not Team.
     */
    PieChart pieChart1,pieChart2,pieChart3,pieChart4;
    /**
     * chartdata and chartdataset belong to pieChart1, and the fields numbered 1, 2 and 3 below
     * belong to pieChart2, pieChart3 and pieChart4 in that order. Each render replaces them with
     * new objects, so they only hold the data drawn most recently and keep nothing between
     * renders.
     */
    PieData chartdata;
    ArrayList<String> hq_list1, hq_list1id;
    PieDataSet chartdataset;
    PieData chartdata1;
    PieData chartdata2;
    PieData chartdata3;
    PieDataSet chartdataset1;
    PieDataSet chartdataset2;
    PieDataSet chartdataset3;

    /**
     * Local store handle. getcurdatas, gettingmgrdata and doctormethod each replace it with a new
     * instance before reading, and getvalues uses whatever instance is current, so getvalues needs
     * onCreateView to have run first or it finds the field null.
     */
    SQLite SQLite1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        View myview = inflater.inflate(R.layout.graphslide_page,container,false);

        pieChart1 = (PieChart) myview.findViewById(R.id.piechart1gh);
        pieChart2 = (PieChart)myview.findViewById(R.id.piechart2gh);
        pieChart3 = (PieChart)myview.findViewById(R.id.piechart3gh);
        pieChart4 = (PieChart)myview.findViewById(R.id.piechart4gh);

        hq_list1 = new ArrayList<String>();
        hq_list1id = new ArrayList<String>();



        // getActivity() is used directly, which relies on the fragment being attached, as it is
        // during onCreateView. A missing key reads as an empty string, not as the word "nothing",
        // and the branches below treat those two values differently.
        sharedpreferences=getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        savedPeriod = sharedpreferences.getString("periodkey", "");
        savedSfCode = sharedpreferences.getString("sfcodekey","");
        savedSfName = sharedpreferences.getString("sfnamekey","");
        Log.d("sharedpref",savedPeriod);
        // These copies are the fields that the branches below and the logs read. doctormethod
        // later overwrites DataSF and nameof with the person it actually sends, so after that call
        // these fields no longer mirror the preferences.
        getperiod = savedPeriod;
        DataSF = savedSfCode;
        nameof = savedSfName;

        SQLite1=new SQLite(getActivity());
        SQLite1 = new SQLite(getActivity());
        // Only the first row's Log_Values column is read. With no row, userdata stays null and
        // Gson returns null for null input, so the get(0) below needs a stored login list with at
        // least one entry.
        Cursor cursor1 = SQLite1.FetchLoginDetails();
        String userdata=null;
        if (cursor1.moveToFirst()) {
            userdata = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic List<CustomerMe> type, so Gson
        // builds CustomerMe objects instead of plain maps.
        List<CustomerMe> Datalist_Login = gson.fromJson(userdata, new TypeToken<List<CustomerMe>>(){}.getType());


        // Only the first login entry's designation decides the path, compared without regard to
        // case. With the MR designation the saved code and name are ignored, and every request is
        // made with the login's own identity.
        if(!Datalist_Login.get(0).getDesigCode().equalsIgnoreCase("MR"))
        {
            // A period of exactly "nothing" means today's figures. Any other value, including the
            // empty string left when periodkey was never written, goes to doctormethod, and an
            // empty period there matches no month branch.
            if(getperiod.equals("nothing")){
                // Passes the code and name read from preferences rather than the login's own, so
                // the request is made for the person saved under sfcodekey and sfnamekey. With no
                // person saved there, the login's own figures are loaded through getcurdatas.
                if(DataSF.equals("nothing") || DataSF.isEmpty()){
                    getcurdatas();
                }else {
                    gettingmgrdata(DataSF,nameof);
                }
            }
            else{
                // doctormethod does not take DataSF and nameof as arguments; it resolves the
                // person again from preferences and the login entry, and overwrites both fields as
                // it does so.
                doctormethod(getperiod);
            }
            // When doctormethod has just run, it has already replaced DataSF and nameof, so this
            // logs the person it chose; on the other paths it logs the values copied from
            // preferences.
            Log.d("DataSF",DataSF +" "+ nameof);

        }else
        {
            // For the MR designation only the period matters: "nothing" loads today's figures for
            // the login, and any other value goes to doctormethod, which again picks the login's
            // own code and name for this designation.
            if(getperiod.equals("nothing")){
                getcurdatas();
            }else{
                doctormethod(getperiod);
            }
        }

        // The view is returned before any request completes; the charts stay empty until a
        // response callback fills them.
        return myview;
    }

    /**
     * Returns the Master_Sync_Values column of the first row found for the given key, or null when
     * the cursor has no rows. The cursor is closed before returning, so the string is all the
     * caller keeps.
     */
    public String getvalues(String key) {
        String getvalue = null;
        // Only the first row of the cursor returned for this key is read, even if the cursor holds
        // several.
        Cursor db_Retailer = SQLite1.getAllMasterSyncData(key);
        if (db_Retailer.moveToFirst()) {
            getvalue = db_Retailer.getString(db_Retailer.getColumnIndex("Master_Sync_Values"));
            Log.d("mas_worktype", key);
        }
        db_Retailer.close();
        return getvalue;
    }

    /**
     * Requests today's figures for the signed-in user, taking the code, username and division all
     * from the stored login entry rather than from preferences.
     */
    public void getcurdatas(){
        // A fresh store handle replaces the field on each call, and the login row is read again
        // rather than reusing the list parsed in onCreateView, so the same non-empty login list is
        // required here.
        SQLite1 = new SQLite(getActivity());
        Cursor cursor1 = SQLite1.FetchLoginDetails();
        String userdata=null;
        if (cursor1.moveToFirst()) {
            userdata = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();
        Gson gson =new Gson();
        List<CustomerMe> CustomerMeListData = gson.fromJson(userdata, new TypeToken<List<CustomerMe>>(){}.getType());


        // Only the first comma-separated division is sent: a stored value of "12,40" gives "12",
        // and a value without commas is used whole.
        String divcode = CustomerMeListData.get(0).getDivisionCode().split(",")[0];
        Date curdate = Calendar.getInstance().getTime();
        // Today's date in the device's time zone as yyyy-MM-dd, the same shape doctormethod builds
        // by hand for other months.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        String curdates = dateFormat.format(curdate);
        Log.d("currendate", curdates);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode()+" "+CustomerMeListData.get(0).getDivisionCode()+" "+CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        // A new service proxy is built for each request. The base URL comes from AppConfig, and
        // every field travels in the params map passed to getDataAsJArray.
        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        // All three request methods send this same action; they differ only in vst_date, sfCode
        // and username.
        params.put("axn", "get/vist_analysis");
        params.put("vst_date",curdates);
        params.put("divisionCode", divcode);
        params.put("sfCode", CustomerMeListData.get(0).getSFCode());
        params.put("username", CustomerMeListData.get(0).getUsername());

        Call<JsonArray> Callto = apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), params);
        Log.d("edit Request", String.valueOf(params));

        // enqueue returns at once, so this method ends before any data arrives. Retrofit on
        // Android delivers the callback on the main thread, which lets the charts be changed
        // directly inside it.
        Callto.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code()+" - "+response.toString());
                // Only 200 and 201 count as success. Any other status just logs a fixed marker and
                // leaves the charts as they were.
                if (response.code() == 200 || response.code() == 201) {
                    // For a success status Retrofit has already converted the body into a Gson
                    // JsonArray, so toString yields its JSON text.
                    Log.d("todaycallList:Res", response.body().toString());
                    try {
                        // The Gson array is turned back into text and reparsed with org.json. Only
                        // the first element is read; an empty array makes getJSONObject throw
                        // JSONException, which the catch logs without drawing anything.
                        JSONArray jsonArray = new JSONArray(String.valueOf(response.body().toString()));
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // Dcrdatas.Selected_Tab is a static value read when the response arrives,
                        // not when the request was sent, so a tab change while the request is in
                        // flight changes which set of keys is read.
                        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){
                            // optString without a default returns an empty string for a missing
                            // key. This branch does not map that to "0", so a missing key makes
                            // Float.parseFloat throw NumberFormatException; charts drawn before
                            // that point keep their new data and the rest keep their old data.
                            String msd_percentage = jsonObject.optString("msd_prcnt");
                            String coverage = jsonObject.optString("coverage");
                            String reporting_coverage = jsonObject.optString("rpt_coverage");

                            String missed_coverage = jsonObject.optString("Multi_coverage");


                            // Visibility is set before any figure is parsed, so these three charts
                            // become visible even when a later parse fails. pieChart1 is not
                            // touched here.
                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);


                            // The first colour paints the returned figure and the light grey
                            // paints the remainder; PieDataSet applies its colours to the entries
                            // in order.
                            ArrayList<Integer> colors = new ArrayList<Integer>();
                            colors.add(Color.rgb(246,99,9));
                            colors.add(Color.rgb(229, 231, 233));

                            // Worked example: coverage "62.5" gives p = 62.5, centre text "62.50%"
                            // and a remainder of 37.5, so the two slices total 100. Nothing clamps
                            // p, so a figure of 120 gives a remainder of -20.
                            Float p = Float.parseFloat(coverage);
                            // String.format without a locale uses the device's default locale, so
                            // the decimal separator in the centre text can be a comma.
                            String v=String.format("%.2f", p);

                            Float r=100.0f-p;
                            ArrayList<PieEntry> pieEntries=new ArrayList<>();
                            // The empty labels keep text off the slices; the figure appears only
                            // as the centre text.
                            pieEntries.add(new PieEntry(p,""));
                            pieEntries.add(new PieEntry(r,""));

                            chartdataset =new PieDataSet(pieEntries,"");
                            chartdata = new PieData(chartdataset);
                            // With setUsePercentValues on, slice values are shown as shares of the
                            // total, and because the two entries sum to 100 each share equals the
                            // raw figure. The value text size of 0 set below hides these slice
                            // labels anyway.
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);

                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);

                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                            // A hole radius of 72 leaves a thin ring around a large centre, where
                            // the formatted figure is written.
                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors);
                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            // animateXY runs a 1400 ms animation on each axis and makes the chart
                            // redraw, so the new data and styling appear without a separate
                            // invalidate call.
                            pieChart1.animateXY(1400,1400);
                            pieChart1.setCenterText(v+"%");

                            // The legend and the description are both disabled, so only the ring
                            // and its centre text are drawn.
                            Legend legend = pieChart1.getLegend();
                            pieChart1.getDescription().setEnabled(false);
                            legend.setEnabled(false);


                            // Multi_coverage goes to pieChart2 with the same two-slice scheme: 100
                            // minus the figure becomes the grey remainder.
                            Float q = Float.parseFloat(missed_coverage);

                            String y=String.format("%.2f", q);

                            Float u=100.0f-q;
                            ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                            pieEntries1.add(new PieEntry(q,""));
                            pieEntries1.add(new PieEntry(u,""));

                            ArrayList<Integer> colors1 = new ArrayList<Integer>();
                            colors1.add(Color.rgb(84,15,196));
                            colors1.add(Color.rgb(229, 231, 233));

                            // A new data set and data object are built for this chart on each
                            // render; the previous ones held in the fields are simply replaced.
                            chartdataset1 =new PieDataSet(pieEntries1,"");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);

                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);



                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15);
                            pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                            chartdataset1.setColors(colors1);
                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400,1400);
                            pieChart2.setCenterText(y+"%");
                            Legend legend1 = pieChart2.getLegend();
                            pieChart2.getDescription().setEnabled(false);
                            legend1.setEnabled(false);

                            ArrayList<Integer> colors2 = new ArrayList<Integer>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));



                            // msd_prcnt goes to pieChart3 in the same way: for "40" the slices are
                            // 40 and 60 and the centre shows "40.00%".
                            Float vp = Float.parseFloat(msd_percentage);

                            String w=String.format("%.2f", vp);

                            Float ww=100.0f-vp;
                            ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                            pieEntries2.add(new PieEntry(vp,""));
                            pieEntries2.add(new PieEntry(ww,""));
                            chartdataset2 =new PieDataSet(pieEntries2,"");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);
                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);


                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);
                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400,1400);
                            pieChart3.setCenterText(w+"%");
                            Legend legend2 = pieChart3.getLegend();
                            pieChart3.getDescription().setEnabled(false);
                            legend2.setEnabled(false);


                            ArrayList<Integer> colors3 = new ArrayList<Integer>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            // rpt_coverage goes to pieChart4. Its styling calls come in a
                            // different order from the other three charts, but they set the same
                            // properties with the same values.
                            Float k = Float.parseFloat(reporting_coverage);
                            String j=String.format("%.2f", k);
                            Float f=100.0f-k;

                            ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                            pieEntries3.add(new PieEntry(k,""));
                            pieEntries3.add(new PieEntry(f,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3=new PieDataSet(pieEntries3,"");
                            chartdata3=new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);

                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);
                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400,1400);
                            pieChart4.setCenterText(j+"%");
                            Legend legend3 =pieChart4.getLegend();
                            pieChart4.getDescription().setEnabled(false);
                            legend3.setEnabled(false);

                        }else {
                            // The self branch gives every key a default of "0.0", so a missing
                            // figure draws a ring with an empty share and "0.00%" instead of
                            // stopping the render.
                            String msd_percentage = jsonObject.optString("self_msd_prcnt", "0.0");
                            String coverage = jsonObject.optString("self_coverage", "0.0");
                            String reporting_coverage = jsonObject.optString("self_rpt_coverage", "0.0");
                            String missed_coverage = jsonObject.optString("Self_Multi_coverage", "0.0");

                            // equalsIgnoreCase against an empty string works like isEmpty here. It
                            // covers keys that are present with an empty value, which the
                            // optString default above does not replace.
                            msd_percentage = msd_percentage.equalsIgnoreCase("") ? "0" : msd_percentage;
                            coverage = coverage.equalsIgnoreCase("") ? "0" : coverage;
                            reporting_coverage = reporting_coverage.equalsIgnoreCase("") ? "0" : reporting_coverage;
                            missed_coverage = missed_coverage.equalsIgnoreCase("") ? "0" : missed_coverage;

                            // From here the four charts are built exactly as in the team branch,
                            // only from the self figures; for example self_coverage "0.0" gives
                            // slices of 0 and 100 and centre text "0.00%".
                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);


                            ArrayList<Integer> colors = new ArrayList<Integer>();
                            colors.add(Color.rgb(246, 99, 9));
                            colors.add(Color.rgb(229, 231, 233));

                            // After the defaults and the empty-to-"0" mapping, only a value that
                            // is present but not a number can still throw here.
                            Float p = Float.parseFloat(coverage);
                            String v = String.format("%.2f", p);

                            Float r = 100.0f - p;
                            ArrayList<PieEntry> pieEntries = new ArrayList<>();
                            pieEntries.add(new PieEntry(p, ""));
                            pieEntries.add(new PieEntry(r, ""));

                            chartdataset = new PieDataSet(pieEntries, "");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);

                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);

                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));

                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors);
                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400, 1400);
                            pieChart1.setCenterText(v + "%");

                            Legend legend = pieChart1.getLegend();
                            pieChart1.getDescription().setEnabled(false);
                            legend.setEnabled(false);


                            // Self_Multi_coverage drives pieChart2, drawn the same way as
                            // Multi_coverage is in the team branch.
                            Float q = Float.parseFloat(missed_coverage);

                            String y = String.format("%.2f", q);

                            Float u = 100.0f - q;
                            ArrayList<PieEntry> pieEntries1 = new ArrayList<>();
                            pieEntries1.add(new PieEntry(q, ""));
                            pieEntries1.add(new PieEntry(u, ""));

                            ArrayList<Integer> colors1 = new ArrayList<Integer>();
                            colors1.add(Color.rgb(84, 15, 196));
                            colors1.add(Color.rgb(229, 231, 233));

                            chartdataset1 = new PieDataSet(pieEntries1, "");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);

                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);


                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15);
                            pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                            chartdataset1.setColors(colors1);
                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400, 1400);
                            pieChart2.setCenterText(y + "%");
                            Legend legend1 = pieChart2.getLegend();
                            pieChart2.getDescription().setEnabled(false);
                            legend1.setEnabled(false);

                            ArrayList<Integer> colors2 = new ArrayList<Integer>();
                            colors2.add(Color.rgb(15, 77, 196));
                            colors2.add(Color.rgb(229, 231, 233));


                            // self_msd_prcnt drives pieChart3; for "7.125" the centre text shows
                            // "7.13%" once %.2f has rounded it, or "7.12%" depending on how the
                            // float value rounds.
                            Float vp = Float.parseFloat(msd_percentage);

                            String w = String.format("%.2f", vp);

                            Float ww = 100.0f - vp;
                            ArrayList<PieEntry> pieEntries2 = new ArrayList<>();
                            pieEntries2.add(new PieEntry(vp, ""));
                            pieEntries2.add(new PieEntry(ww, ""));
                            chartdataset2 = new PieDataSet(pieEntries2, "");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);
                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);


                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);
                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15);
                            pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400, 1400);
                            pieChart3.setCenterText(w + "%");
                            Legend legend2 = pieChart3.getLegend();
                            pieChart3.getDescription().setEnabled(false);
                            legend2.setEnabled(false);


                            ArrayList<Integer> colors3 = new ArrayList<Integer>();
                            colors3.add(Color.rgb(14, 231, 10));
                            colors3.add(Color.rgb(229, 231, 233));

                            // self_rpt_coverage drives pieChart4; by this point all four inputs
                            // are non-empty strings.
                            Float k = Float.parseFloat(reporting_coverage);
                            String j = String.format("%.2f", k);
                            Float f = 100.0f - k;

                            ArrayList<PieEntry> pieEntries3 = new ArrayList<>();
                            pieEntries3.add(new PieEntry(k, ""));
                            pieEntries3.add(new PieEntry(f, ""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15);
                            pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                            chartdataset3 = new PieDataSet(pieEntries3, "");
                            chartdata3 = new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);

                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);
                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400, 1400);
                            pieChart4.setCenterText(j + "%");
                            Legend legend3 = pieChart4.getLegend();
                            pieChart4.getDescription().setEnabled(false);
                            legend3.setEnabled(false);
                        }





                    }catch (JSONException | NumberFormatException e) {
                        // Both parse errors end here after the stack trace is printed. There is no
                        // retry and no user message, so the screen shows whatever was drawn before
                        // the exception.
                        e.printStackTrace();
                    }


                }else {
                    // The marker is fixed text; the actual status code appears in the earlier
                    // todaycallList:Code log.
                    Log.d("todaycall:Res", "1112222233333444");
                }
            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Connection failures, and failures while the request is being built, arrive here;
                // only the throwable's text is logged and the charts are left unchanged.
                Log.d("mydayplan:Failure", t.toString());
            }
        });

    }
    /**
     * Snapshots of the three preference values taken in onCreateView. doctormethod refreshes
     * savedSfCode and savedSfName from the same keys before choosing the person.
     */
    String savedPeriod;
    String savedSfCode;
    String savedSfName;
    /**
     * Reassigned in both onCreateView and doctormethod, each time to the same mypref file.
     */
    SharedPreferences sharedpreferences;
    /**
     * Requests today's figures for the code and name passed in. onCreateView calls it with the
     * sfcodekey and sfnamekey values when the period is "nothing" and the saved code is neither
     * empty nor "nothing".
     */
    public void gettingmgrdata(String sfcode,String usernames){
        Log.d("datafirst",sfcode+","+usernames);
        // The login row is read only for the division code and the logs; sfCode and username come
        // from the arguments.
        SQLite1 = new SQLite(getActivity());
        Cursor cursor1 = SQLite1.FetchLoginDetails();
        String userdata=null;
        if (cursor1.moveToFirst()) {
            userdata = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();
        Gson gson =new Gson();
        List<CustomerMe> CustomerMeListData = gson.fromJson(userdata, new TypeToken<List<CustomerMe>>(){}.getType());


        // The same first-division rule as in getcurdatas applies: "12,40" becomes "12". The
        // division is always the login's, even though the code belongs to the caller's choice.
        String divcode = CustomerMeListData.get(0).getDivisionCode().split(",")[0];
        Date curdate = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
        String curdates = dateFormat.format(curdate);
        Log.d("currendate", curdates);
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode()+" "+CustomerMeListData.get(0).getDivisionCode()+" "+CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("axn", "get/vist_analysis");
        params.put("vst_date",curdates);
        params.put("divisionCode", divcode);
        // Unlike getcurdatas, the identity fields are the arguments, so the request is made for
        // whatever code and name the caller passed.
        params.put("sfCode", sfcode);
        params.put("username", usernames);

        Call<JsonArray> Callto = apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), params);
        Log.d("edit Request", String.valueOf(params));

        // The callback follows getcurdatas: status 200 or 201 leads to parsing the first array
        // element, and anything else is only logged.
        Callto.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code()+" - "+response.toString());
                // Any status other than 200 or 201 skips parsing, leaving the charts unchanged.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());
                    try {
                        JSONArray jsonArray = new JSONArray(String.valueOf(response.body().toString()));
                        JSONObject jsonObject = jsonArray.getJSONObject(0);

                        // The team keys are read without defaults here too, so a missing key stops
                        // the render at the first chart that needs it.
                        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){

                            String msd_percentage = jsonObject.optString("msd_prcnt");
                            String coverage = jsonObject.optString("coverage");
                            String reporting_coverage = jsonObject.optString("rpt_coverage");
                            String missed_coverage = jsonObject.optString("Multi_coverage");



                            Calendar now = Calendar.getInstance();

                            SimpleDateFormat formatter = new SimpleDateFormat("MMMM");

                            // As in getcurdatas, these charts are made visible before any value is
                            // parsed.
                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);


                            ArrayList<Integer> colors = new ArrayList<Integer>();
                            colors.add(Color.rgb(246,99,9));
                            colors.add(Color.rgb(229, 231, 233));

                            // Worked example: coverage "45" gives slices of 45 and 55 and centre
                            // text "45.00%".
                            Float p = Float.parseFloat(coverage);

                            String v=String.format("%.2f", p);

                            Float r=100.0f-p;
                            ArrayList<PieEntry> pieEntries=new ArrayList<>();
                            pieEntries.add(new PieEntry(p,""));
                            pieEntries.add(new PieEntry(r,""));
                            chartdataset =new PieDataSet(pieEntries,"");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);

                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);

                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors);

                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400,1400);
                            pieChart1.setCenterText(v+"%");

                            Legend legend = pieChart1.getLegend();
                            pieChart1.getDescription().setEnabled(false);
                            legend.setEnabled(false);


                            // Multi_coverage drives pieChart2 with its own colour and the shared
                            // grey remainder.
                            Float q = Float.parseFloat(missed_coverage);

                            String y=String.format("%.2f", q);

                            Float u=100.0f-q;
                            ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                            pieEntries1.add(new PieEntry(q,""));
                            pieEntries1.add(new PieEntry(u,""));



                            ArrayList<Integer> colors1 = new ArrayList<Integer>();
                            colors1.add(Color.rgb(84,15,196));
                            colors1.add(Color.rgb(229, 231, 233));

                            chartdataset1 =new PieDataSet(pieEntries1,"");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);

                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);



                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15);
                            pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                            chartdataset1.setColors(colors1);

                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400,1400);
                            pieChart2.setCenterText(y+"%");
                            Legend legend1 = pieChart2.getLegend();
                            pieChart2.getDescription().setEnabled(false);
                            legend1.setEnabled(false);



                            ArrayList<Integer> colors2 = new ArrayList<Integer>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));



                            // msd_prcnt drives pieChart3 with the same two-slice scheme.
                            Float vp = Float.parseFloat(msd_percentage);

                            String w=String.format("%.2f", vp);

                            Float ww=100.0f-vp;
                            ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                            pieEntries2.add(new PieEntry(vp,""));
                            pieEntries2.add(new PieEntry(ww,""));
                            chartdataset2 =new PieDataSet(pieEntries2,"");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);

                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);




                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);

                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400,1400);
                            pieChart3.setCenterText(w+"%");
                            Legend legend2 = pieChart3.getLegend();
                            pieChart3.getDescription().setEnabled(false);
                            legend2.setEnabled(false);


                            ArrayList<Integer> colors3 = new ArrayList<Integer>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            // rpt_coverage drives pieChart4; a value of "100" leaves a remainder
                            // of 0, so the ring is filled entirely with the first colour.
                            Float k = Float.parseFloat(reporting_coverage);
                            String j=String.format("%.2f", k);
                            Float f=100.0f-k;

                            ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                            pieEntries3.add(new PieEntry(k,""));
                            pieEntries3.add(new PieEntry(f,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3=new PieDataSet(pieEntries3,"");
                            chartdata3=new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);


                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);

                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400,1400);
                            pieChart4.setCenterText(j+"%");
                            Legend legend3 =pieChart4.getLegend();
                            pieChart4.getDescription().setEnabled(false);
                            legend3.setEnabled(false);

                        }else {


                            // No default is given here, so a missing key returns an empty string.
                            // The mapping just below turns it into "0", which ends up the same as
                            // the "0.0" default in getcurdatas.
                            String msd_percentage = jsonObject.optString("self_msd_prcnt");
                            String coverage = jsonObject.optString("self_coverage");
                            String reporting_coverage = jsonObject.optString("self_rpt_coverage");
                            String missed_coverage = jsonObject.optString("Self_Multi_coverage");

                            // After these four assignments, no self value is empty, so a missing
                            // key can no longer stop the render.
                            msd_percentage=msd_percentage.equalsIgnoreCase("")?"0":msd_percentage;
                            coverage=coverage.equalsIgnoreCase("")?"0":coverage;
                            reporting_coverage=reporting_coverage.equalsIgnoreCase("")?"0":reporting_coverage;
                            missed_coverage=missed_coverage.equalsIgnoreCase("")?"0":missed_coverage;


                            Calendar now = Calendar.getInstance();

                            SimpleDateFormat formatter = new SimpleDateFormat("MMMM");

                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);


                            ArrayList<Integer> colors = new ArrayList<Integer>();
                            colors.add(Color.rgb(246,99,9));
                            colors.add(Color.rgb(229, 231, 233));

                            // For example, an empty self_coverage has become "0" here, which gives
                            // slices of 0 and 100 and centre text "0.00%".
                            Float p = Float.parseFloat(coverage);

                            String v=String.format("%.2f", p);

                            Float r=100.0f-p;
                            ArrayList<PieEntry> pieEntries=new ArrayList<>();
                            pieEntries.add(new PieEntry(p,""));
                            pieEntries.add(new PieEntry(r,""));
                            chartdataset =new PieDataSet(pieEntries,"");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);

                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);

                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors);

                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400,1400);
                            pieChart1.setCenterText(v+"%");

                            Legend legend = pieChart1.getLegend();
                            pieChart1.getDescription().setEnabled(false);
                            legend.setEnabled(false);


                            // Self_Multi_coverage drives pieChart2.
                            Float q = Float.parseFloat(missed_coverage);

                            String y=String.format("%.2f", q);

                            Float u=100.0f-q;
                            ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                            pieEntries1.add(new PieEntry(q,""));
                            pieEntries1.add(new PieEntry(u,""));



                            ArrayList<Integer> colors1 = new ArrayList<Integer>();
                            colors1.add(Color.rgb(84,15,196));
                            colors1.add(Color.rgb(229, 231, 233));

                            chartdataset1 =new PieDataSet(pieEntries1,"");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);

                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);



                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15);
                            pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                            chartdataset1.setColors(colors1);

                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400,1400);
                            pieChart2.setCenterText(y+"%");
                            Legend legend1 = pieChart2.getLegend();
                            pieChart2.getDescription().setEnabled(false);
                            legend1.setEnabled(false);



                            ArrayList<Integer> colors2 = new ArrayList<Integer>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));



                            // self_msd_prcnt drives pieChart3.
                            Float vp = Float.parseFloat(msd_percentage);

                            String w=String.format("%.2f", vp);

                            Float ww=100.0f-vp;
                            ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                            pieEntries2.add(new PieEntry(vp,""));
                            pieEntries2.add(new PieEntry(ww,""));
                            chartdataset2 =new PieDataSet(pieEntries2,"");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);

                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);




                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);

                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400,1400);
                            pieChart3.setCenterText(w+"%");
                            Legend legend2 = pieChart3.getLegend();
                            pieChart3.getDescription().setEnabled(false);
                            legend2.setEnabled(false);


                            ArrayList<Integer> colors3 = new ArrayList<Integer>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            // self_rpt_coverage drives pieChart4, the last chart in this branch.
                            Float k = Float.parseFloat(reporting_coverage);
                            String j=String.format("%.2f", k);
                            Float f=100.0f-k;

                            ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                            pieEntries3.add(new PieEntry(k,""));
                            pieEntries3.add(new PieEntry(f,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3=new PieDataSet(pieEntries3,"");
                            chartdata3=new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);


                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);

                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400,1400);
                            pieChart4.setCenterText(j+"%");
                            Legend legend3 =pieChart4.getLegend();
                            pieChart4.getDescription().setEnabled(false);
                            legend3.setEnabled(false);
                        }





                    }catch (JSONException | NumberFormatException e) {
                        // As in getcurdatas, errors are only printed, and any chart not yet
                        // updated keeps its previous data.
                        e.printStackTrace();
                    }


                }else {
                    // The same fixed marker as in getcurdatas; the status code is in the log
                    // written on entry to onResponse.
                    Log.d("todaycall:Res", "1112222233333444");
                }
            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Only the throwable's text is logged; no chart is changed.
                Log.d("mydayplan:Failure", t.toString());
            }
        });

    }


    /**
     * The period, code and name this fragment works with. onCreateView fills all three from
     * preferences, doctormethod overwrites DataSF and nameof, and inside doctormethod its
     * parameter named getperiod hides this field.
     */
    String getperiod;
    String nameof;
    String DataSF;


   /**
    * Requests the figures for a named month, turning the name into vst_date. The current month's
    * name gives today's date, the other English month names give the first day of that month in
    * the current year, and the two "(Last year)" names give the first of November or December of
    * the previous year.
    */
   public void doctormethod(String getperiod){

        // The current month's name comes from SimpleDateFormat("MMMM") in the default locale,
        // while the names tested below are English. On a device whose locale spells the month
        // differently, the first branch never matches, and the current month's English name falls
        // through to its first-of-month branch instead of today's date.
        Calendar now = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MMMM");
        String month = formatter.format(now.getTime());
        // Stays null when getperiod is neither the current month nor one of the names tested
        // below, so Retrofit refuses the request and onFailure only logs it.
        String curdates=null;
       // This logs DataSF and nameof as they stood before this call; they are reassigned further
       // down.
       Log.d("TAG method",DataSF+","+nameof);
       // the current month uses today's date, other months their first day
       if (month.equals(getperiod)){
            Date curdate = Calendar.getInstance().getTime();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
            curdates = dateFormat.format(curdate);
        }else if(getperiod.equals("January")){
            // The year is always the current one, so in year Y "January" gives Y-01-01, even when
            // that month is still ahead of today.
            curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"01"+"-"+"01";
        }
        else if(getperiod.equals("February")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"02"+"-"+"01";
        }else if(getperiod.equals("March")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"03"+"-"+"01";
        }
        else if(getperiod.equals("April")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"04"+"-"+"01";
        }else if(getperiod.equals("May")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"05"+"-"+"01";
        } else if (getperiod.equals("June")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"06"+"-"+"01";
        }else if (getperiod.equals("July")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"07"+"-"+"01";
        }
        else if (getperiod.equals("August")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"08"+"-"+"01";
        }else if (getperiod.equals("September")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"09"+"-"+"01";
        }
        else if (getperiod.equals("October")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"10"+"-"+"01";
        }else if (getperiod.equals("November")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"11"+"-"+"01";
        }else if (getperiod.equals("December")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "-"+"12"+"-"+"01";
        }else if (getperiod.equals("November(Last year)")){
           // The two "(Last year)" names subtract one from the year: in year Y, "November(Last
           // year)" gives (Y-1)-11-01 and "December(Last year)" gives (Y-1)-12-01.
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1) + "-"+"11"+"-"+"01";
        }
        else if (getperiod.equals("December(Last year)")){
           curdates = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)-1) + "-"+"12"+"-"+"01";
       }

        // The login row is read again here for the division and the designation, which again needs
        // a stored login list with at least one entry.
        SQLite1 = new SQLite(getActivity());
        Cursor cursor1 = SQLite1.FetchLoginDetails();
        String userdata=null;
        if (cursor1.moveToFirst()) {
            userdata = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();
        Gson gson =new Gson();
        List<CustomerMe> CustomerMeListData = gson.fromJson(userdata, new TypeToken<List<CustomerMe>>(){}.getType());

        // The first comma-separated division is sent, as in the other two request methods.
        String divcode = CustomerMeListData.get(0).getDivisionCode().split(",")[0];


        // This repeats the designation check from onCreateView: for MR the login's own code is
        // always sent, and for any other designation the saved person decides.
        if(!CustomerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR"))
        {
            // The preferences are read again, so a person saved after onCreateView ran is picked
            // up. Only the exact string "nothing" selects the login's own code and name; an empty
            // stored code, as when sfcodekey was never written, takes the else branch and is sent
            // as an empty sfCode.
            sharedpreferences=getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            savedSfCode = sharedpreferences.getString("sfcodekey","");
            savedSfName = sharedpreferences.getString("sfnamekey","");

            if(savedSfCode.equals("nothing")){
                DataSF=CustomerMeListData.get(0).getSFCode();
                nameof = CustomerMeListData.get(0).getUsername();
            }
            else{
                // These assignments update the shared fields, so later reads of DataSF and nameof
                // in this fragment, including the log in onCreateView, see the person used for
                // this request.
                DataSF = savedSfCode;
                nameof = savedSfName;
            }

        }
        else
        {
            // With the MR designation the login's own code and name always replace whatever
            // onCreateView copied from preferences.
            DataSF=CustomerMeListData.get(0).getSFCode();
            nameof=CustomerMeListData.get(0).getUsername();
        }

        // String.valueOf writes "null" here when no month branch matched the period.
        Log.d("currendate", String.valueOf(curdates));
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode()+" "+CustomerMeListData.get(0).getDivisionCode()+" "+CustomerMeListData.get(0).getUsername());
        Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());

        APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("axn", "get/vist_analysis");
        // vst_date holds the derived date; HashMap accepts the null it may contain.
        params.put("vst_date",curdates);
        params.put("divisionCode", divcode);
        params.put("sfCode", DataSF);
        params.put("username",nameof);

        // The same base URL and action as the other request methods; only the date and the person
        // differ.
        Call<JsonArray> Callto = apii.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), params);
        Log.d("edit Request", String.valueOf(params));

        // The callback matches the other two request methods: status 200 or 201 leads to parsing
        // the first array element, and anything else is only logged.
        Callto.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, final Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code()+" - "+response.toString());
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("todaycallList:Res", response.body().toString());
                    try {
                        JSONArray jsonArray = new JSONArray(String.valueOf(response.body().toString()));
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        // Selected_Tab is read when the response arrives, as in the other
                        // callbacks.
                        if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){


                            // The team keys have no default here; an absent key gives an empty
                            // string, and the parse for its chart throws.
                            String msd_percentage = jsonObject.optString("msd_prcnt");
                            String coverage = jsonObject.optString("coverage");
                            String reporting_coverage = jsonObject.optString("rpt_coverage");
                            String missed_coverage = jsonObject.optString("Multi_coverage");

                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);


                            ArrayList<Integer> colors = new ArrayList<Integer>();
                            colors.add(Color.rgb(246,99,9));
                            colors.add(Color.rgb(229, 231, 233));

                            // Worked example: coverage "80" gives slices of 80 and 20 and centre
                            // text "80.00%".
                            Float p = Float.parseFloat(coverage);
                            String v=String.format("%.2f", p);
                            Float r=100.0f-p;

                            ArrayList<PieEntry> pieEntries=new ArrayList<>();
                            pieEntries.add(new PieEntry(p,""));
                            pieEntries.add(new PieEntry(r,""));

                            chartdataset =new PieDataSet(pieEntries,"");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);

                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);

                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors);

                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400,1400);
                            pieChart1.setCenterText(v+"%");

                            Legend legend = pieChart1.getLegend();
                            pieChart1.getDescription().setEnabled(false);
                            legend.setEnabled(false);


                            // Multi_coverage drives pieChart2.
                            Float q = Float.parseFloat(missed_coverage);

                            String y=String.format("%.2f", q);

                            Float u=100.0f-q;
                            ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                            pieEntries1.add(new PieEntry(q,""));
                            pieEntries1.add(new PieEntry(u,""));



                            ArrayList<Integer> colors1 = new ArrayList<Integer>();
                            colors1.add(Color.rgb(84,15,196));
                            colors1.add(Color.rgb(229, 231, 233));

                            chartdataset1 =new PieDataSet(pieEntries1,"");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);

                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);
                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15);
                            pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                            chartdataset1.setColors(colors1);
                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400,1400);
                            pieChart2.setCenterText(y+"%");
                            Legend legend1 = pieChart2.getLegend();
                            pieChart2.getDescription().setEnabled(false);
                            legend1.setEnabled(false);



                            ArrayList<Integer> colors2 = new ArrayList<Integer>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));



                            // msd_prcnt drives pieChart3.
                            Float vp = Float.parseFloat(msd_percentage);
                            String w=String.format("%.2f", vp);
                            Float ww=100.0f-vp;

                            ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                            pieEntries2.add(new PieEntry(vp,""));
                            pieEntries2.add(new PieEntry(ww,""));
                            chartdataset2 =new PieDataSet(pieEntries2,"");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);

                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);
                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);
                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400,1400);
                            pieChart3.setCenterText(w+"%");
                            Legend legend2 = pieChart3.getLegend();
                            pieChart3.getDescription().setEnabled(false);
                            legend2.setEnabled(false);


                            ArrayList<Integer> colors3 = new ArrayList<Integer>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            // rpt_coverage drives pieChart4.
                            Float k = Float.parseFloat(reporting_coverage);
                            String j=String.format("%.2f", k);
                            Float f=100.0f-k;

                            ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                            pieEntries3.add(new PieEntry(k,""));
                            pieEntries3.add(new PieEntry(f,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3=new PieDataSet(pieEntries3,"");
                            chartdata3=new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);

                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);

                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400,1400);
                            pieChart4.setCenterText(j+"%");
                            Legend legend3 =pieChart4.getLegend();
                            pieChart4.getDescription().setEnabled(false);
                            legend3.setEnabled(false);

                        }else {
                            // Self keys without defaults; the empty-to-"0" mapping below makes an
                            // absent key parse as zero.
                            String msd_percentage = jsonObject.optString("self_msd_prcnt");
                            String coverage = jsonObject.optString("self_coverage");
                            String reporting_coverage = jsonObject.optString("self_rpt_coverage");
                            String missed_coverage = jsonObject.optString("Self_Multi_coverage");

                            // After this mapping each self value is non-empty, so parsing only
                            // fails for text that is not a number.
                            msd_percentage=msd_percentage.equalsIgnoreCase("")?"0":msd_percentage;
                            coverage=coverage.equalsIgnoreCase("")?"0":coverage;
                            reporting_coverage=reporting_coverage.equalsIgnoreCase("")?"0":reporting_coverage;
                            missed_coverage=missed_coverage.equalsIgnoreCase("")?"0":missed_coverage;



                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);


                            ArrayList<Integer> colors = new ArrayList<Integer>();
                            colors.add(Color.rgb(246,99,9));
                            colors.add(Color.rgb(229, 231, 233));


                            // For example, self_coverage "100" gives slices of 100 and 0 and
                            // centre text "100.00%".
                            Float p = Float.parseFloat(coverage);

                            String v=String.format("%.2f", p);

                            Float r=100.0f-p;
                            ArrayList<PieEntry> pieEntries=new ArrayList<>();
                            pieEntries.add(new PieEntry(p,""));
                            pieEntries.add(new PieEntry(r,""));

                            chartdataset =new PieDataSet(pieEntries,"");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);

                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);

                            pieChart1.setCenterTextSize(15);
                            pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);

                            chartdataset.setColors(colors);
                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400,1400);
                            pieChart1.setCenterText(v+"%");

                            Legend legend = pieChart1.getLegend();
                            pieChart1.getDescription().setEnabled(false);
                            legend.setEnabled(false);


                            // Self_Multi_coverage drives pieChart2.
                            Float q = Float.parseFloat(missed_coverage);

                            String y=String.format("%.2f", q);

                            Float u=100.0f-q;
                            ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                            pieEntries1.add(new PieEntry(q,""));
                            pieEntries1.add(new PieEntry(u,""));


                            ArrayList<Integer> colors1 = new ArrayList<Integer>();
                            colors1.add(Color.rgb(84,15,196));
                            colors1.add(Color.rgb(229, 231, 233));

                            chartdataset1 =new PieDataSet(pieEntries1,"");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);

                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);

                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15);
                            pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                            chartdataset1.setColors(colors1);

                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400,1400);
                            pieChart2.setCenterText(y+"%");

                            Legend legend1 = pieChart2.getLegend();
                            pieChart2.getDescription().setEnabled(false);
                            legend1.setEnabled(false);


                            ArrayList<Integer> colors2 = new ArrayList<Integer>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));



                            // self_msd_prcnt drives pieChart3.
                            Float vp = Float.parseFloat(msd_percentage);

                            String w=String.format("%.2f", vp);

                            Float ww=100.0f-vp;
                            ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                            pieEntries2.add(new PieEntry(vp,""));
                            pieEntries2.add(new PieEntry(ww,""));
                            chartdataset2 =new PieDataSet(pieEntries2,"");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);

                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);
                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);
                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400,1400);
                            pieChart3.setCenterText(w+"%");
                            Legend legend2 = pieChart3.getLegend();
                            pieChart3.getDescription().setEnabled(false);
                            legend2.setEnabled(false);


                            ArrayList<Integer> colors3 = new ArrayList<Integer>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            // self_rpt_coverage drives pieChart4.
                            Float k = Float.parseFloat(reporting_coverage);
                            String j=String.format("%.2f", k);
                            Float f=100.0f-k;

                            ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                            pieEntries3.add(new PieEntry(k,""));
                            pieEntries3.add(new PieEntry(f,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3=new PieDataSet(pieEntries3,"");
                            chartdata3=new PieData(chartdataset3);
                            chartdata3.setValueFormatter(new PercentFormatter());
                            pieChart4.setData(chartdata3);
                            pieChart4.setDrawHoleEnabled(true);

                            pieChart4.setTransparentCircleRadius(40);
                            pieChart4.setHoleRadius(72);
                            chartdataset3.setColors(colors3);

                            chartdata3.setValueTextSize(0);
                            chartdata3.setValueTextColor(Color.WHITE);
                            pieChart4.animateXY(1400,1400);
                            pieChart4.setCenterText(j+"%");
                            Legend legend3 =pieChart4.getLegend();
                            pieChart4.getDescription().setEnabled(false);
                            legend3.setEnabled(false);
                        }



                    }catch (JSONException | NumberFormatException e) {
                        // Errors are only printed; any chart not yet updated keeps its earlier
                        // data.
                        e.printStackTrace();
                    }


                }else {
                    // Any status other than 200 or 201 lands here and changes nothing on screen.
                    Log.d("todaycall:Res", "1112222233333444");
                }
            }
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // Only the throwable's text is logged, including a failure to build the request.
                Log.d("mydayplan:Failure", t.toString());
            }
        });

    }

    /**
     * Draws the four charts from the JSON array string returned by
     * Shared_Preference_Common.getPsales_MCL_Coverage instead of a network call. It runs
     * synchronously on the calling thread, so it must be called on the main thread after
     * onCreateView has bound the chart views.
     */
    public void doctordata() {

        try {

            String stockiest;

            // The cached string has to hold a JSON array whose first object carries the same keys
            // as the network response.
            stockiest= Shared_Preference_Common.getPsales_MCL_Coverage(getActivity());

            // A string that is not a JSON array, or an empty array at getJSONObject(0), throws
            // JSONException and ends in the catch at the bottom with no chart changed.
            JSONArray jsonArray = new JSONArray(stockiest);

            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // Selected_Tab is read at call time and chooses team keys or self keys exactly as the
            // network callbacks do.
            if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){


                // The team keys have no default and no empty mapping, so a missing key throws
                // NumberFormatException at its chart.
                String msd_percentage = jsonObject.optString("msd_prcnt");
                String coverage = jsonObject.optString("coverage");
                String reporting_coverage = jsonObject.optString("rpt_coverage");
                String missed_coverage = jsonObject.optString("Multi_coverage");



                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);


                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(246,99,9));
                colors.add(Color.rgb(229, 231, 233));

                // Worked example: coverage "33.333" gives centre text "33.33%" because %.2f rounds
                // to two decimals, and a remainder of about 66.667.
                Float p = Float.parseFloat(coverage);

                String v=String.format("%.2f", p);


                Float r=100.0f-p;
                ArrayList<PieEntry> pieEntries=new ArrayList<>();
                pieEntries.add(new PieEntry(p,""));
                pieEntries.add(new PieEntry(r,""));
                chartdataset =new PieDataSet(pieEntries,"");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);

                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);

                pieChart1.setCenterTextSize(15);
                pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                pieChart1.setTransparentCircleRadius(40);
                pieChart1.setHoleRadius(72);
                chartdataset.setColors(colors);

                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400,1400);
                pieChart1.setCenterText(v+"%");

                Legend legend = pieChart1.getLegend();
                pieChart1.getDescription().setEnabled(false);
                legend.setEnabled(false);


                // Multi_coverage drives pieChart2.
                Float q = Float.parseFloat(missed_coverage);

                String y=String.format("%.2f", q);

                Float u=100.0f-q;
                ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                pieEntries1.add(new PieEntry(q,""));
                pieEntries1.add(new PieEntry(u,""));



                ArrayList<Integer> colors1 = new ArrayList<Integer>();
                colors1.add(Color.rgb(84,15,196));
                colors1.add(Color.rgb(229, 231, 233));

                chartdataset1 =new PieDataSet(pieEntries1,"");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);

                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);

                pieChart2.setTransparentCircleRadius(40);
                pieChart2.setHoleRadius(72);
                pieChart2.setCenterTextSize(15);
                pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                chartdataset1.setColors(colors1);

                chartdata1.setValueTextSize(0);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400,1400);
                pieChart2.setCenterText(y+"%");
                Legend legend1 = pieChart2.getLegend();
                pieChart2.getDescription().setEnabled(false);
                legend1.setEnabled(false);



                ArrayList<Integer> colors2 = new ArrayList<Integer>();
                colors2.add(Color.rgb(15,77,196));
                colors2.add(Color.rgb(229, 231, 233));




                // msd_prcnt drives pieChart3.
                Float vp = Float.parseFloat(msd_percentage);

                String w=String.format("%.2f", vp);

                Float ww=100.0f-vp;
                ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                pieEntries2.add(new PieEntry(vp,""));
                pieEntries2.add(new PieEntry(ww,""));
                chartdataset2 =new PieDataSet(pieEntries2,"");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);


                pieChart3.setTransparentCircleRadius(40);
                pieChart3.setHoleRadius(72);
                chartdataset2.setColors(colors2);

                chartdata2.setValueTextSize(0);
                pieChart3.setCenterTextSize(15);
                pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400,1400);
                pieChart3.setCenterText(w+"%");
                Legend legend2 = pieChart3.getLegend();
                pieChart3.getDescription().setEnabled(false);
                legend2.setEnabled(false);


                ArrayList<Integer> colors3 = new ArrayList<Integer>();
                colors3.add(Color.rgb(14,231,10));
                colors3.add(Color.rgb(229, 231, 233));

                // rpt_coverage drives pieChart4.
                Float k = Float.parseFloat(reporting_coverage);
                String j=String.format("%.2f", k);
                Float f=100.0f-k;

                ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                pieEntries3.add(new PieEntry(k,""));
                pieEntries3.add(new PieEntry(f,""));

                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15);
                pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                chartdataset3=new PieDataSet(pieEntries3,"");
                chartdata3=new PieData(chartdataset3);
                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);

                pieChart4.setTransparentCircleRadius(40);
                pieChart4.setHoleRadius(72);
                chartdataset3.setColors(colors3);

                chartdata3.setValueTextSize(0);
                chartdata3.setValueTextColor(Color.WHITE);
                pieChart4.animateXY(1400,1400);
                pieChart4.setCenterText(j+"%");
                Legend legend3 =pieChart4.getLegend();
                pieChart4.getDescription().setEnabled(false);
                legend3.setEnabled(false);

            }else {
                // Self keys without defaults, followed by the same empty-to-"0" mapping used in
                // the network callbacks.
                String msd_percentage = jsonObject.optString("self_msd_prcnt");
                String coverage = jsonObject.optString("self_coverage");
                String reporting_coverage = jsonObject.optString("self_rpt_coverage");
                String missed_coverage = jsonObject.optString("Self_Multi_coverage");

                // Once these four values are mapped, a missing self key draws as 0.00% rather than
                // stopping the render.
                msd_percentage=msd_percentage.equalsIgnoreCase("")?"0":msd_percentage;
                coverage=coverage.equalsIgnoreCase("")?"0":coverage;
                reporting_coverage=reporting_coverage.equalsIgnoreCase("")?"0":reporting_coverage;
                missed_coverage=missed_coverage.equalsIgnoreCase("")?"0":missed_coverage;


                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);


                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(246,99,9));
                colors.add(Color.rgb(229, 231, 233));


                // Worked example: self_coverage "12.5" gives slices of 12.5 and 87.5 and centre
                // text "12.50%".
                Float p = Float.parseFloat(coverage);

                String v=String.format("%.2f", p);

                Float r=100.0f-p;
                ArrayList<PieEntry> pieEntries=new ArrayList<>();
                pieEntries.add(new PieEntry(p,""));
                pieEntries.add(new PieEntry(r,""));

                chartdataset =new PieDataSet(pieEntries,"");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);

                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);

                pieChart1.setCenterTextSize(15);
                pieChart1.setCenterTextColor(Color.rgb(246,99,9));

                pieChart1.setTransparentCircleRadius(40);
                pieChart1.setHoleRadius(72);

                chartdataset.setColors(colors);
                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400,1400);
                pieChart1.setCenterText(v+"%");

                Legend legend = pieChart1.getLegend();
                pieChart1.getDescription().setEnabled(false);
                legend.setEnabled(false);


                // Self_Multi_coverage drives pieChart2.
                Float q = Float.parseFloat(missed_coverage);

                String y=String.format("%.2f", q);

                Float u=100.0f-q;
                ArrayList<PieEntry> pieEntries1=new ArrayList<>();
                pieEntries1.add(new PieEntry(q,""));
                pieEntries1.add(new PieEntry(u,""));


                ArrayList<Integer> colors1 = new ArrayList<Integer>();
                colors1.add(Color.rgb(84,15,196));
                colors1.add(Color.rgb(229, 231, 233));

                chartdataset1 =new PieDataSet(pieEntries1,"");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);

                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);


                pieChart2.setTransparentCircleRadius(40);
                pieChart2.setHoleRadius(72);
                pieChart2.setCenterTextSize(15);
                pieChart2.setCenterTextColor(Color.rgb(84,15,196));
                chartdataset1.setColors(colors1);

                chartdata1.setValueTextSize(0);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400,1400);
                pieChart2.setCenterText(y+"%");

                Legend legend1 = pieChart2.getLegend();
                pieChart2.getDescription().setEnabled(false);
                legend1.setEnabled(false);


                ArrayList<Integer> colors2 = new ArrayList<Integer>();
                colors2.add(Color.rgb(15,77,196));
                colors2.add(Color.rgb(229, 231, 233));



                // self_msd_prcnt drives pieChart3.
                Float vp = Float.parseFloat(msd_percentage);

                String w=String.format("%.2f", vp);

                Float ww=100.0f-vp;
                ArrayList<PieEntry> pieEntries2=new ArrayList<>();
                pieEntries2.add(new PieEntry(vp,""));
                pieEntries2.add(new PieEntry(ww,""));
                chartdataset2 =new PieDataSet(pieEntries2,"");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);

                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);


                pieChart3.setTransparentCircleRadius(40);
                pieChart3.setHoleRadius(72);
                chartdataset2.setColors(colors2);
                chartdata2.setValueTextSize(0);
                pieChart3.setCenterTextSize(15);
                pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400,1400);
                pieChart3.setCenterText(w+"%");
                Legend legend2 = pieChart3.getLegend();
                pieChart3.getDescription().setEnabled(false);
                legend2.setEnabled(false);


                ArrayList<Integer> colors3 = new ArrayList<Integer>();
                colors3.add(Color.rgb(14,231,10));
                colors3.add(Color.rgb(229, 231, 233));

                // self_rpt_coverage drives pieChart4.
                Float k = Float.parseFloat(reporting_coverage);
                String j=String.format("%.2f", k);
                Float f=100.0f-k;

                ArrayList<PieEntry> pieEntries3=new ArrayList<>();
                pieEntries3.add(new PieEntry(k,""));
                pieEntries3.add(new PieEntry(f,""));

                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15);
                pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                chartdataset3=new PieDataSet(pieEntries3,"");
                chartdata3=new PieData(chartdataset3);
                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);


                pieChart4.setTransparentCircleRadius(40);
                pieChart4.setHoleRadius(72);
                chartdataset3.setColors(colors3);

                chartdata3.setValueTextSize(0);
                chartdata3.setValueTextColor(Color.WHITE);
                pieChart4.animateXY(1400,1400);
                pieChart4.setCenterText(j+"%");
                Legend legend3 =pieChart4.getLegend();
                pieChart4.getDescription().setEnabled(false);
                legend3.setEnabled(false);
            }

        }
        catch (JSONException | NumberFormatException e)
        {
            // Both parse failures only print a stack trace; charts updated before the failure keep
            // their new data, and the rest keep their old data.
            e.printStackTrace();
        }

    }




}
