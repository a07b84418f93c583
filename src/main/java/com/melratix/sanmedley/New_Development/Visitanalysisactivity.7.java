package com.melratix.sanmedley.New_Development;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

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

/**
 * Screen showing visit analysis. It has doctor counts, a call average and four percentage pie
 * charts: coverage, multi coverage, missed and repeated.
 */
public class Visitanalysisactivity extends AppCompatActivity {
    ProgressDialog mProgressDialog;
    TextView pichtxt1;
    TextView pichtxt2;
    TextView pichtxt3;
    TextView pichtxt4;
    PieChart pieChart1;
    PieChart pieChart2;
    PieChart pieChart3;
    PieChart pieChart4;
    PieDataSet chartdataset;
    PieDataSet chartdataset1;
    PieDataSet chartdataset2;
    PieDataSet chartdataset3;
    PieData chartdata;
    PieData chartdata1;
    PieData chartdata2;
    PieData chartdata3;
    CardView cr2;
    CardView cr3;
    CardView cr4;
    SQLite SQLite1;
    TextView ttlhd;
    TextView ttltx;
    TextView methd;
    TextView mettx;
    TextView seenhd;
    TextView seentx;
    TextView msdhd;
    TextView msdtx;
    TextView call_average;
    TextView modetype;
    TextView periodtime;

    /**
     * Loads today's visit analysis for sfCode from the server and fills the count fields, call
     * average and pie charts. When lodr is "0", a blocking progress dialog shows while the request
     * runs. Dcrdatas.Selected_Tab picks which set of response keys is shown.
     */
    public void gettingmgrdata(String sfCode,String dvCode,String lodr){
        Log.d("datafirst",sfCode+","+dvCode);
        SQLite1 =new SQLite(this);
        // Expects a stored login row whose Log_Values is a JSON array of CustomerMe with at least
        // one element. The first element supplies the division code.
        Cursor cu1 = SQLite1.FetchLoginDetails();
        String rs="";
        if (cu1.moveToFirst()) {
            rs = cu1.getString(cu1.getColumnIndex("Log_Values"));
        }
        cu1.close();
        Type type=new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> arrayList=new Gson().fromJson(rs,type);
        String divCode=arrayList.get(0).getDivisionCode();
        // The stored division code may hold several codes joined by commas, and only the first is
        // sent. Example: "A,B" sends "A".
        String[] divCodes=divCode.split(",");
        String divCodeUpdate =divCodes[0];
        // Only "0" shows the dialog. The callbacks dismiss mProgressDialog without checking how
        // the call began, so other lodr values rely on a dialog created by an earlier call.
        if (lodr.equalsIgnoreCase("0")){
            this.mProgressDialog = new ProgressDialog(this);
            this.mProgressDialog.setIndeterminate(true);
            this.mProgressDialog.setMessage(getResources().getString(R.string.loading));
            // Not cancelable, so the screen stays blocked until a callback dismisses the dialog.
            this.mProgressDialog.setCancelable(false);
            this.mProgressDialog.show();
        }

        final Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => " + currentTime);

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // vst_date is today's device date as yyyy-MM-dd. The month label in the callback also
        // comes from the device clock.
        String sd = df.format(currentTime);
        Log.d("currendate",sd);

        APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Map<String, String> Data = new HashMap<String , String>();
        Data.put("axn", "get/vist_analysis");
        Data.put("vst_date", sd);
        Data.put("divisionCode", divCodeUpdate);
        Data.put("sfCode", sfCode);
        // dvCode is sent under the "username" key.
        Data.put("username", dvCode);

        Call<JsonArray> call1 = apii.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getBaseurl(), Data);
        Log.d("edit Request", String.valueOf(Data));
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, which is why they update views directly.
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("todaycallList:Code", response.code()+" - "+response.toString());

                // Only 200 and 201 are read as data. Any other status dismisses the dialog and
                // only logs.
                if (response.code()== 200 || response.code()== 201) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    try {
                        String selfldata;
                        // The raw body is cached before parsing, so it is stored even when the
                        // parsing below throws.
                        Shared_Preference_Common.putPsalesMCL_Data(Visitanalysisactivity.this,response.body().toString());
                        JSONArray psa = new JSONArray(response.body().toString());
                        // Only the first array element is read. An empty array makes getJSONObject
                        // throw JSONException, which the handler below takes.
                        JSONObject get_dsc = psa.getJSONObject(0);
                        // "Team" reads the unprefixed keys. Any other tab value reads the self_
                        // keys, where each missing key shows blank text or a 0 chart.
                        if(Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")){

                        String  tdocttal = get_dsc.optString("ttl");
                        ttlhd.setText("Doctors Total");
                        ttltx.setText(tdocttal);

                        String  dcmt = get_dsc.optString("met");
                        methd.setText("Doctors Met");
                        mettx.setText(dcmt);

                        String  dcseen =get_dsc.optString("seen");
                        seenhd.setText("Doctors Seen");
                        seentx.setText(dcseen);

                        String  tdctms =get_dsc.optString("msd");
                        msdhd.setText("Doctors Missed");
                        msdtx.setText(tdctms);

                        // Values present in the response must be numeric text. parseFloat below
                        // throws NumberFormatException for anything else, and only JSONException
                        // is handled in this block.
                        String  game =get_dsc.optString("msd_prcnt","0.0");
                        String  couage =get_dsc.optString("coverage","0.0");
                        // Shown with two decimals, so 3.456 becomes "3.46".
                        Double callavg = Double.parseDouble(get_dsc.optString("call_avg", "0.0"));
                        call_average.setText(String.format("%.2f",callavg));



                        String  coverage =get_dsc.optString("rpt_coverage","0.0");



                        String  mcovrge =get_dsc.optString("Multi_coverage","0.0");

                        Calendar calendar = Calendar.getInstance();
                        // Get the month name
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                        String currentMonth = dateFormat.format(calendar.getTime());



                        modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                        periodtime.setText(currentMonth);
                        // Every successful response makes charts 2 to 4, their captions and their
                        // cards visible.
                        pichtxt2.setVisibility(View.VISIBLE);
                        pichtxt3.setVisibility(View.VISIBLE);
                        pichtxt4.setVisibility(View.VISIBLE);
                        pieChart2.setVisibility(View.VISIBLE);
                        pieChart3.setVisibility(View.VISIBLE);
                        pieChart4.setVisibility(View.VISIBLE);
                        cr2.setVisibility(View.VISIBLE);
                        cr3.setVisibility(View.VISIBLE);
                        cr4.setVisibility(View.VISIBLE);


                        modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                        //pie  chrt - 1
                        List<Integer> colors1 = new ArrayList<>();
                        colors1.add(Color.rgb(246, 99, 9));
                        colors1.add(Color.rgb(229,231,233));

                        // Each pie has two slices, the value and its remainder to 100, so the
                        // inputs are percentages in 0 to 100. Example: coverage "37.5" gives
                        // slices 37.5 and 62.5 and centre text "37.50%".
                        Float f = Float.parseFloat(couage);
                        String NewFormate = String.format("%.2f",f);
                        Float f11 = 100-Float.parseFloat(couage);
                        ArrayList<PieEntry> yvalues = new ArrayList<>();
                        yvalues.add(new PieEntry(f,""));
                        yvalues.add(new PieEntry(f11,""));

                        chartdataset = new PieDataSet(yvalues, "");
                        chartdata = new PieData(chartdataset);
                        chartdata.setValueFormatter(new PercentFormatter());
                        pieChart1.setData(chartdata);
                        // Slices are drawn as shares of their total. The two slices always add up
                        // to 100, so the shares equal the raw values.
                        pieChart1.setUsePercentValues(true);
                        pieChart1.setDrawHoleEnabled(true);
                        pieChart1.setCenterTextSize(15f);
                        pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                        pieChart1.setTransparentCircleRadius(40);
                        pieChart1.setHoleRadius(72);
                        // Colours apply in entry order. The first marks the value slice and the
                        // second the remainder, and the remainder colour is the same in all four
                        // charts.
                        chartdataset.setColors(colors1);
                        // Slice labels are hidden by size 0, and the number appears as centre text
                        // and in the caption instead.
                        chartdata.setValueTextSize(0);
                        chartdata.setValueTextColor(Color.WHITE);
                        // animateXY animates over 1400 ms on both axes and drives the redraw that
                        // shows the new data.
                        pieChart1.animateXY(1400, 1400);
                        pieChart1.setCenterText(NewFormate + "%");
                        pieChart1.getDescription().setEnabled(false);
                        pieChart1.getLegend().setEnabled(false);
                        pichtxt1.setText("Coverage " + NewFormate + "%");
                        //pie  chrt - 2
                        Float f12 = Float.parseFloat(mcovrge);
                        String mcoverage = String.format("%.2f",f12);
                        Float f13 = 100-Float.parseFloat(mcovrge);
                        ArrayList<PieEntry> yvalues1 = new ArrayList<>();
                        yvalues1.add(new PieEntry(f12,""));
                        yvalues1.add(new PieEntry(f13,""));

                        List<Integer> colors13 = new ArrayList<>();
                        colors13.add(Color.rgb(84, 15, 196));
                        colors13.add(Color.rgb(229,231,233));

                        chartdataset1 = new PieDataSet(yvalues1, "");
                        chartdata1 = new PieData(chartdataset1);
                        chartdata1.setValueFormatter(new PercentFormatter());
                        pieChart2.setData(chartdata1);
                        pieChart2.setUsePercentValues(true);
                        pieChart2.setDrawHoleEnabled(true);
                        pieChart2.setTransparentCircleRadius(40);
                        pieChart2.setHoleRadius(72);
                        pieChart2.setCenterTextSize(15f);
                        pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                        chartdataset1.setColors(colors13);
                        chartdata1.setValueTextSize(0);
                        chartdata1.setValueTextColor(Color.WHITE);
                        pieChart2.animateXY(1400, 1400);
                        pieChart2.setCenterText(mcoverage + "%");
                        pieChart2.getDescription().setEnabled(false);
                        pieChart2.getLegend().setEnabled(false);
                        pichtxt2.setText("Multi Coverage " + mcoverage + "%");

                        //pie  chrt - 3

                        List<Integer> colors2 = new ArrayList<>();
                        colors2.add(Color.rgb(15,77,196));
                        colors2.add(Color.rgb(229, 231, 233));

                        // Chart 3 plots msd_prcnt, held in game, captioned as Missed.
                        Float f14 = Float.parseFloat(game);
                        String medmissed = String.format("%.2f",f14);
                        Float f15 = 100-Float.parseFloat(game);
                        ArrayList<PieEntry> yvalues2 = new ArrayList<>();
                        yvalues2.add(new PieEntry(f14,""));
                        yvalues2.add(new PieEntry(f15,""));

                        chartdataset2 = new PieDataSet(yvalues2, "");
                        chartdata2 = new PieData(chartdataset2);
                        chartdata2.setValueFormatter(new PercentFormatter());
                        pieChart3.setData(chartdata2);
                        pieChart3.setUsePercentValues(true);
                        pieChart3.setDrawHoleEnabled(true);
                        pieChart3.setTransparentCircleRadius(40);
                        pieChart3.setHoleRadius(72);
                        chartdataset2.setColors(colors2);
                        chartdata2.setValueTextSize(0);
                        pieChart3.setCenterTextSize(15f);
                        pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                        chartdata2.setValueTextColor(Color.WHITE);
                        pieChart3.animateXY(1400, 1400);
                        pieChart3.setCenterText(medmissed + "%");
                        pieChart3.getDescription().setEnabled(false);
                        pieChart3.getLegend().setEnabled(false);
                        pichtxt3.setText("Missed " + medmissed + "%");

                        //pie  chrt - 4
                        List<Integer> colors3 = new ArrayList<>();
                        colors3.add(Color.rgb(14,231,10));
                        colors3.add(Color.rgb(229, 231, 233));

                        // Chart 4 plots rpt_coverage, captioned as Repeated.
                        Float f16= Float.parseFloat(coverage);
                         String  coverage3 = String.format("%.2f",f16);
                        Float f17 = 100-Float.parseFloat(coverage);
                        ArrayList<PieEntry> yvalues3 = new ArrayList<>();
                        yvalues3.add(new PieEntry(f16,""));
                        yvalues3.add(new PieEntry(f17,""));

                        pieChart4.setUsePercentValues(true);
                        pieChart4.setCenterTextSize(15f);
                        pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                        chartdataset3 = new PieDataSet(yvalues3, "");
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
                        pieChart4.setCenterText(coverage3 + "%");
                        pieChart4.getDescription().setEnabled(false);
                        pieChart4.getLegend().setEnabled(false);
                        pichtxt4.setText("Repeated " + coverage3 + "%");

                        }else {
                            // A missing count key shows as blank text, not "0".
                            if (get_dsc.has("self_ttl")) {
                                selfldata = get_dsc.optString("self_ttl");
                            }else { selfldata=""; }
                            ttlhd.setText("Doctors Total");
                            ttltx.setText(selfldata);

                            if (get_dsc.has("self_met")) {
                                selfldata = get_dsc.optString("self_met");
                            }else { selfldata=""; }
                            methd.setText("Doctors Met");
                            mettx.setText(selfldata);

                            if (get_dsc.has("self_seen")) {
                                selfldata = get_dsc.optString("self_seen");
                            }else { selfldata=""; }
                            seenhd.setText("Doctors Seen");
                            seentx.setText(selfldata);

                            if (get_dsc.has("self_msd")) {
                                selfldata = get_dsc.optString("self_msd");
                            }else { selfldata=""; }
                            msdhd.setText("Doctors Missed");
                            msdtx.setText(selfldata);

                            // Each self percentage starts empty and stays empty when its key is
                            // absent. The checks further down turn that into "0" so parseFloat
                            // receives a number.
                            String msdprcnt = "";
                            if (get_dsc.has("self_msd_prcnt")) {
                                msdprcnt = get_dsc.optString("self_msd_prcnt", "0.0");
                            }

                            String covrge = "";
                            if (get_dsc.has("self_coverage")) {
                                covrge = get_dsc.optString("self_coverage", "0.0");
                            }

                            // call_average is only rewritten when self_call_avg is present.
                            // Otherwise it keeps whatever text it already had.
                            String call_avg = "";
                            if (get_dsc.has("self_call_avg")) {
                                call_avg = get_dsc.optString("self_call_avg", "0.0");
                                Double callavg = Double.parseDouble(call_avg);
                                call_average.setText(String.format("%.2f", callavg));
                            }

                            String melcvrg = "";
                            if (get_dsc.has("self_rpt_coverage")) {
                                melcvrg = get_dsc.optString("self_rpt_coverage", "0.0");
                            }

                            String multi = "";
                            // This key starts with a capital S, unlike the other self_ keys. has()
                            // matches case exactly, so the key must arrive spelled this way or
                            // chart 2 shows 0.
                            if (get_dsc.has("Self_Multi_coverage")) {
                                multi = get_dsc.optString("Self_Multi_coverage", "0.0");

                            }
                            // Missing values default to 0
                            if (msdprcnt.equalsIgnoreCase("")) {
                                msdprcnt = "0";
                            }
                            if (covrge.equalsIgnoreCase("")) {
                                covrge = "0";
                            }
                            if (call_avg.equalsIgnoreCase("")) {
                                call_avg = "0";
                            }
                            if (melcvrg.equalsIgnoreCase("")) {
                                melcvrg = "0";
                            }
                            if (multi.equalsIgnoreCase("")) {
                                multi = "0";
                            }

                            Calendar calendar = Calendar.getInstance();
                            // Get the month name
                            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                            String currentMonth = dateFormat.format(calendar.getTime());



                            modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                            periodtime.setText(currentMonth);
                            pichtxt2.setVisibility(View.VISIBLE);
                            pichtxt3.setVisibility(View.VISIBLE);
                            pichtxt4.setVisibility(View.VISIBLE);
                            pieChart2.setVisibility(View.VISIBLE);
                            pieChart3.setVisibility(View.VISIBLE);
                            pieChart4.setVisibility(View.VISIBLE);
                            cr2.setVisibility(View.VISIBLE);
                            cr3.setVisibility(View.VISIBLE);
                            cr4.setVisibility(View.VISIBLE);


                            modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                            //pie  chrt - 1
                            List<Integer> colors1 = new ArrayList<>();
                            colors1.add(Color.rgb(246, 99, 9));
                            colors1.add(Color.rgb(229,231,233));

                            // Same chart layout as the Team branch, fed by the self_ values. A
                            // change to one branch needs the same change in the other.
                            Float f = Float.parseFloat(covrge);
                            String NewFormate = String.format("%.2f",f);
                            Float f11 = 100-Float.parseFloat(covrge);
                            ArrayList<PieEntry> yvalues = new ArrayList<>();
                            yvalues.add(new PieEntry(f,""));
                            yvalues.add(new PieEntry(f11,""));

                            chartdataset = new PieDataSet(yvalues, "");
                            chartdata = new PieData(chartdataset);
                            chartdata.setValueFormatter(new PercentFormatter());
                            pieChart1.setData(chartdata);
                            pieChart1.setUsePercentValues(true);
                            pieChart1.setDrawHoleEnabled(true);
                            pieChart1.setCenterTextSize(15f);
                            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                            pieChart1.setTransparentCircleRadius(40);
                            pieChart1.setHoleRadius(72);
                            chartdataset.setColors(colors1);
                            chartdata.setValueTextSize(0);
                            chartdata.setValueTextColor(Color.WHITE);
                            pieChart1.animateXY(1400, 1400);
                            pieChart1.setCenterText(NewFormate + "%");
                            pieChart1.getDescription().setEnabled(false);
                            pieChart1.getLegend().setEnabled(false);
                            pichtxt1.setText("Coverage " + NewFormate + "%");
                            //pie  chrt - 2
                            Float f12 = Float.parseFloat(multi);
                            String mcoverage = String.format("%.2f",f12);
                            Float f13 = 100-Float.parseFloat(multi);
                            ArrayList<PieEntry> yvalues1 = new ArrayList<>();
                            yvalues1.add(new PieEntry(f12,""));
                            yvalues1.add(new PieEntry(f13,""));

                            List<Integer> colors13 = new ArrayList<>();
                            colors13.add(Color.rgb(84, 15, 196));
                            colors13.add(Color.rgb(229,231,233));

                            chartdataset1 = new PieDataSet(yvalues1, "");
                            chartdata1 = new PieData(chartdataset1);
                            chartdata1.setValueFormatter(new PercentFormatter());
                            pieChart2.setData(chartdata1);
                            pieChart2.setUsePercentValues(true);
                            pieChart2.setDrawHoleEnabled(true);
                            pieChart2.setTransparentCircleRadius(40);
                            pieChart2.setHoleRadius(72);
                            pieChart2.setCenterTextSize(15f);
                            pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                            chartdataset1.setColors(colors13);
                            chartdata1.setValueTextSize(0);
                            chartdata1.setValueTextColor(Color.WHITE);
                            pieChart2.animateXY(1400, 1400);
                            pieChart2.setCenterText(mcoverage + "%");
                            pieChart2.getDescription().setEnabled(false);
                            pieChart2.getLegend().setEnabled(false);
                            pichtxt2.setText("Multi Coverage " + mcoverage + "%");

                            //pie  chrt - 3

                            List<Integer> colors2 = new ArrayList<>();
                            colors2.add(Color.rgb(15,77,196));
                            colors2.add(Color.rgb(229, 231, 233));

                            Float f14 = Float.parseFloat(msdprcnt);
                            String medmissed = String.format("%.2f",f14);
                            Float f15 = 100-Float.parseFloat(msdprcnt);
                            ArrayList<PieEntry> yvalues2 = new ArrayList<>();
                            yvalues2.add(new PieEntry(f14,""));
                            yvalues2.add(new PieEntry(f15,""));

                            chartdataset2 = new PieDataSet(yvalues2, "");
                            chartdata2 = new PieData(chartdataset2);
                            chartdata2.setValueFormatter(new PercentFormatter());
                            pieChart3.setData(chartdata2);
                            pieChart3.setUsePercentValues(true);
                            pieChart3.setDrawHoleEnabled(true);
                            pieChart3.setTransparentCircleRadius(40);
                            pieChart3.setHoleRadius(72);
                            chartdataset2.setColors(colors2);
                            chartdata2.setValueTextSize(0);
                            pieChart3.setCenterTextSize(15f);
                            pieChart3.setCenterTextColor(Color.rgb(15,77,196));
                            chartdata2.setValueTextColor(Color.WHITE);
                            pieChart3.animateXY(1400, 1400);
                            pieChart3.setCenterText(medmissed + "%");
                            pieChart3.getDescription().setEnabled(false);
                            pieChart3.getLegend().setEnabled(false);
                            pichtxt3.setText("Missed " + medmissed + "%");

                            //pie  chrt - 4
                            List<Integer> colors3 = new ArrayList<>();
                            colors3.add(Color.rgb(14,231,10));
                            colors3.add(Color.rgb(229, 231, 233));

                            Float f16= Float.parseFloat(melcvrg);
                            String coverage3 = String.format("%.2f",f16);
                            Float f17 = 100-Float.parseFloat(melcvrg);
                            ArrayList<PieEntry> yvalues3 = new ArrayList<>();
                            yvalues3.add(new PieEntry(f16,""));
                            yvalues3.add(new PieEntry(f17,""));

                            pieChart4.setUsePercentValues(true);
                            pieChart4.setCenterTextSize(15f);
                            pieChart4.setCenterTextColor(Color.rgb(14,231,10));
                            chartdataset3 = new PieDataSet(yvalues3, "");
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
                            pieChart4.setCenterText(coverage3 + "%");
                            pieChart4.getDescription().setEnabled(false);
                            pieChart4.getLegend().setEnabled(false);
                            pichtxt4.setText("Repeated " + coverage3 + "%");





                        }

                    } catch (JSONException e) {
                        // Reached when the body is not a JSON array or lacks a first object. Views
                        // already set in the branch keep their new values.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Res","1112222233333444");
                }

            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                // On a network or conversion failure the dialog closes and the error is only
                // logged, so the views keep their previous values.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.d("mydayplan:Failure", t.toString());
            }
        });

    }
}
