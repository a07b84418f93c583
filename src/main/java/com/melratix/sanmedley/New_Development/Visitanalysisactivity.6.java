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
 * This screen shows visit-analysis counts and four percentage rings (coverage, multi coverage,
 * missed, repeated), either for the team or for self. The figures come from the server or from the
 * stored last response.
 */
public class Visitanalysisactivity extends AppCompatActivity {

    /**
     * pichtxt1 to pichtxt4 caption rings 1 to 4 in order.
     */
    TextView pichtxt1;
    TextView pichtxt2;
    TextView pichtxt3;
    TextView pichtxt4;    TextView methd;
    TextView periodtime;
    TextView modetype;
    TextView mettx;
    TextView msdhd;
    TextView msdtx;
    TextView seenhd;
    TextView ttlhd;
    TextView ttltx;
    TextView call_average;
    TextView seentx;
    PieChart pieChart1;
    PieChart pieChart2;
    PieChart pieChart3;
    PieChart pieChart4;
    /**
     * The data sets are offset by one from the charts: chartdataset feeds pieChart1, chartdataset1
     * pieChart2, chartdataset2 pieChart3 and chartdataset3 pieChart4.
     */
    PieDataSet chartdataset;   PieDataSet chartdataset2;
    PieDataSet chartdataset1;
    PieDataSet chartdataset3;
    /**
     * chartdata2 belongs to pieChart3 and chartdata1 to pieChart2, following the same offset as
     * the data sets.
     */
    PieData chartdata2;
PieData chartdata1;
    PieData chartdata3;
    /**
     * cr2 to cr4 are made visible together with rings 2 to 4.
     */
    CardView cr2;
    CardView cr3;
    CardView cr4;
    ProgressDialog mProgressDialog;

    PieData chartdata;

    /**
     * This is assigned only on the network path, when the login row is read.
     */
    SQLite SQLite1;

    // "0" loads the visit analysis from the server and caches it; any other value shows the cached response.
    public void gettingdata(String rowState) {
        // rowState must be non-null. The comparison ignores case, and only "0" starts a network
        // load. Only that branch assigns SQLite1 and shows the dialog.
        if (rowState.equalsIgnoreCase("0")) {
            SQLite1 = new SQLite(this);
            Cursor cursor = SQLite1.FetchLoginDetails();
            String Loginstring = null;
            // Only the first login row is read, and only the first CustomerMe in its JSON list is
            // used. A stored login row is required: with none, Loginstring stays null, Gson
            // returns null for it, and CustomerMeListData has no list to read from.
            if (cursor.moveToFirst()) {
                Loginstring = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            List<CustomerMe> CustomerMeListData = new Gson().fromJson(Loginstring, new TypeToken<List<CustomerMe>>() {
            }.getType());

            // This local dialog shadows the mProgressDialog field. The callbacks below show and
            // dismiss this local one, and the field is never assigned.
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            // The dialog cannot be cancelled, so the screen stays blocked until onResponse or
            // onFailure runs. Every exit path of both callbacks dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            // The division code may be a comma-separated list, and only its first entry is sent.
            // For example, "12,34" sends "12"; a code without commas is sent whole.
            String du = CustomerMeListData.get(0).getDivisionCode();
            String[] separated = du.split(",");
            String divisionCodeSingle = separated[0];
            Date c = Calendar.getInstance().getTime();

            System.out.println("Current time => " + c);

            // vst_date comes from the device clock in its default time zone, formatted as
            // zero-padded year-month-day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currendate = sdf.format(c);

            Log.d("currendate", currendate);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/vist_analysis");
            data.put("vst_date", currendate);
            data.put("divisionCode", divisionCodeSingle);
            data.put("sfCode", CustomerMeListData.get(0).getSFCode());
            data.put("username", CustomerMeListData.get(0).getUsername());
            AppConfig am = AppConfig.getInstance(getApplicationContext());
            // The base URL is read from AppConfig on each call. The form map carries the action
            // name and the user fields taken from the login record.
            Call<JsonArray> call = apiInterface.getDataAsJArray(am.getBaseurl(), data);
            Log.d("edit Request", String.valueOf(data));
            // On Android, Retrofit delivers these callbacks on the main thread, and the view
            // updates inside them depend on that.
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                    // Both 200 and 201 count as success. Any other status only dismisses the
                    // dialog and logs, leaving the views and the stored body unchanged.
                    switch (response.code()) {
                        case 200:
                        case 201:

                            Log.d("todaycallList:Res", response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            try {
                                // The raw body is stored before parsing, so a body that fails to
                                // parse below is still saved.
                                Shared_Preference_Common.putPsalesMCL_Data(Visitanalysisactivity.this, response.body().toString());

                                JSONArray jarray = new JSONArray(response.body().toString());
                                String ttl_doc = "";
                                String met_doc = "";
                                String seen_doc = "";
                                String msd_doc = "";
                                // These all start empty. The Team branch overwrites every one of
                                // them, while the self branch overwrites only those whose keys are
                                // present.
                                String msd_percent = "";
                                String coverage_val = "";
                                String repeat_Coverage="";
                                String Multi_coverage="";
                                Double Call_average;
                                // Only the first array element is used. An empty array makes
                                // getJSONObject(0) throw a JSONException, which is caught below
                                // before any view has changed.
                                JSONObject jobj = jarray.getJSONObject(0);
                                // The Team tab reads the unprefixed keys and any other tab reads
                                // the self_ keys. Selected_Tab must be non-null. The optString
                                // defaults apply only when a key is absent. A key that is present
                                // must hold a number, because its text goes straight to parseFloat
                                // or parseDouble.
                                if ((Dcrdatas.Selected_Tab).equalsIgnoreCase("Team")) {
                                    ttl_doc = jobj.optString("ttl");
                                    ttlhd.setText("Doctors Total");
                                    ttltx.setText(ttl_doc);

                                    met_doc = jobj.optString("met");
                                    methd.setText("Doctors Met");
                                    mettx.setText(met_doc);
                                    seen_doc = jobj.optString("seen");
                                    seenhd.setText("Doctors Seen");
                                    seentx.setText(seen_doc);
                                    msd_doc =jobj.optString("msd");
                                    msdhd.setText("Doctors Missed");
                                    msdtx.setText(msd_doc);
                                    msd_percent =jobj.optString("msd_prcnt", "0.0");
                                    coverage_val = jobj.optString("coverage", "0.0");
                                    // The call average is rounded to two places for display; for
                                    // example, "3.456" shows as "3.46".
                                    Call_average=Double.parseDouble(jobj.optString("call_avg", "0.0")) ;
                                    String Average_value=String.format("%.2f", Call_average);
                                    call_average.setText(Average_value);
                                    repeat_Coverage = jobj.optString("rpt_coverage", "0.0");
                                    Multi_coverage =jobj.optString("Multi_coverage", "0.0");
                                    Calendar cal = Calendar.getInstance();
                                    // "MMMM" gives the full month name in the default locale,
                                    // taken from the device clock rather than from the response.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                                    String monthName = dateFormat.format(cal.getTime());
                                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                                    periodtime.setText(monthName);
                                    // Whichever branch runs, rings 2 to 4, their captions and
                                    // cards cr2 to cr4 end up visible.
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


                                    // Each ring is two slices, the value and 100 minus it, so the
                                    // value is read as a percentage in 0 to 100. For example,
                                    // coverage "62.5" gives slices 62.5 and 37.5 and centre text
                                    // "62.50%". Colours are matched to entries by index: the
                                    // accent colour goes to the value slice, then the grey shared
                                    // by all four rings goes to the remainder.
                                    ArrayList arrsf = new ArrayList();
                                    arrsf.add(Color.rgb(246, 99, 9));
                                    arrsf.add(Color.rgb(229, 231, 233));
                                    Float valuesd = Float.parseFloat(coverage_val);
                                    // "%.2f" follows the default locale, so the decimal separator
                                    // may be a comma. The string is only displayed and is never
                                    // parsed back.
                                    String testString = String.format("%.2f", valuesd);

                                    Float b = Float.valueOf(100.00f);
                                    Float result = b - valuesd;
                                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    entries.add(new PieEntry(valuesd, ""));
                                    entries.add(new PieEntry(result, ""));
                                    // Every load builds new data sets and replaces each chart's
                                    // data, so the fields hold only the latest ones.
                                    chartdataset = new PieDataSet(entries, "");
                                    chartdata = new PieData(chartdataset);
                                    // setUsePercentValues shows each slice as a share of the
                                    // total. The total is the value plus 100 minus it, so the
                                    // shares equal the raw values. Value labels are drawn at size
                                    // 0, so the number appears only in the centre text and in
                                    // pichtxt1.
                                    chartdata.setValueFormatter(new PercentFormatter());
                                    pieChart1.setData(chartdata);
                                    pieChart1.setUsePercentValues(true);
                                    pieChart1.setDrawHoleEnabled(true);
                                    pieChart1.setCenterTextSize(15);
                                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                                    pieChart1.setTransparentCircleRadius(40f);
                                    pieChart1.setHoleRadius(72);

                                    chartdataset.setColors(arrsf);
                                    chartdata.setValueTextSize(0f);
                                    chartdata.setValueTextColor(Color.WHITE);
                                    // The animation runs 1400 ms on both axes and replays every
                                    // time data is set.
                                    pieChart1.animateXY(1400, 1400);
                                    pieChart1.setCenterText(testString + "%");
                                    pieChart1.getDescription().setEnabled(false);
                                    pieChart1.getLegend().setEnabled(false);
                                    pichtxt1.setText("Coverage" + " " + testString + "%");
                                    // The multi coverage ring follows the same two-slice rule with
                                    // its own accent colour; for example, "30" gives slices 30 and
                                    // 70.
                                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                                    String testnm = String.format("%.2f", valuesd2);
                                    Float b2 = Float.valueOf(100.00f);
                                    Float result2 = b2 - valuesd2;
                                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                                    pay2.add(new PieEntry(valuesd2, ""));
                                    pay2.add(new PieEntry(result2, ""));
                                    ArrayList arrsf2 = new ArrayList();
                                    arrsf2.add(Color.rgb(84, 15, 196));
                                    arrsf2.add(Color.rgb(229, 231, 233));
                                    chartdataset1 = new PieDataSet(pay2, "");
                                    chartdata1 = new PieData(chartdataset1);
                                    chartdata1.setValueFormatter(new PercentFormatter());
                                    pieChart2.setData(chartdata1);
                                    pieChart2.setUsePercentValues(true);
                                    pieChart2.setDrawHoleEnabled(true);
                                    pieChart2.setTransparentCircleRadius(40f);
                                    pieChart2.setHoleRadius(72);
                                    pieChart2.setCenterTextSize(15);
                                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                                    chartdataset1.setColors(arrsf2);
                                    chartdata1.setValueTextSize(0f);
                                    chartdata1.setValueTextColor(Color.WHITE);
                                    pieChart2.animateXY(1400, 1400);
                                    pieChart2.setCenterText(testString + "%");
                                    pieChart2.getDescription().setEnabled(false);
                                    pieChart2.getLegend().setEnabled(false);
                                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                                    ArrayList payms = new ArrayList();
                                    ArrayList arrsfms = new ArrayList();

                                    arrsfms.add(Color.rgb(15, 77, 196));
                                    arrsfms.add(Color.rgb(229, 231, 233));
                                    // The missed ring uses the same rule; for example, "20" gives
                                    // slices 20 and 80 and the caption "Missed 20.00%".
                                    Float valuesdms = Float.parseFloat(msd_percent);
                                    String testmsd = String.format("%.2f", valuesdms);

                                    Float bms = Float.valueOf(100.00f);
                                    Float resultms = bms - valuesdms;
                                    payms.add(new PieEntry(valuesdms, ""));
                                    payms.add(new PieEntry(resultms, ""));
                                    chartdataset2 = new PieDataSet(payms, "");
                                    chartdata2 = new PieData(chartdataset2);
                                    chartdata2.setValueFormatter(new PercentFormatter());
                                    pieChart3.setData(chartdata2);
                                    pieChart3.setUsePercentValues(true);
                                    pieChart3.setDrawHoleEnabled(true);
                                    pieChart3.setTransparentCircleRadius(40f);
                                    pieChart3.setHoleRadius(72);
                                    chartdataset2.setColors(arrsfms);
                                    chartdata2.setValueTextSize(0f);
                                    pieChart3.setCenterTextSize(15);
                                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                                    chartdata2.setValueTextColor(Color.WHITE);
                                    pieChart3.animateXY(1400, 1400);
                                    pieChart3.setCenterText(testmsd + "%");
                                    pieChart3.getDescription().setEnabled(false);
                                    pieChart3.getLegend().setEnabled(false);
                                    pichtxt3.setText("Missed" + " " + testmsd + "%");
                                    ArrayList payrpz = new ArrayList();
                                    ArrayList arrsfrpz = new ArrayList();

                                    arrsfrpz.add(Color.rgb(14, 231, 10));
                                    arrsfrpz.add(Color.rgb(229, 231, 233));
                                    // The repeated ring uses the same rule; for example, "7.5"
                                    // gives slices 7.5 and 92.5 and the centre text "7.50%".
                                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                                    String testrpz = String.format("%.2f", valuesdrpz);

                                    Float bms_arr = Float.valueOf(100.00f);
                                    Float resultrptz = bms_arr - valuesdrpz;
                                    payrpz.add(new PieEntry(valuesdrpz, ""));
                                    payrpz.add(new PieEntry(resultrptz, ""));


                                    pieChart4.setUsePercentValues(true);
                                    pieChart4.setCenterTextSize(15);
                                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                                    chartdataset3 = new PieDataSet(payrpz, "");
                                    chartdata3 = new PieData(chartdataset3);
                                    chartdata3.setValueFormatter(new PercentFormatter());
                                    pieChart4.setData(chartdata3);
                                    pieChart4.setDrawHoleEnabled(true);
                                    pieChart4.setTransparentCircleRadius(40f);
                                    pieChart4.setHoleRadius(72);
                                    chartdataset3.setColors(arrsfrpz);
                                    chartdata3.setValueTextSize(0f);
                                    chartdata3.setValueTextColor(Color.WHITE);
                                    pieChart4.animateXY(1400, 1400);
                                    pieChart4.setCenterText(testrpz + "%");
                                    pieChart4.getDescription().setEnabled(false);
                                    pieChart4.getLegend().setEnabled(false);
                                    pichtxt4.setText("Repeated" + " " + testrpz + "%");



                                } else {
                                    // Each self_ key is read only when present, so a missing key
                                    // leaves the empty default. The four percentages are forced to
                                    // "0" below because Float.parseFloat rejects an empty string.
                                    // The four counts are not normalised and show as blank text.
                                    if (jobj.has("self_ttl")) {
                                        ttl_doc = jobj.optString("self_ttl");
                                    }
                                    ttlhd.setText("Doctors Total");
                                    ttltx.setText(ttl_doc);
                                    if (jobj.has("self_met")) {
                                        met_doc = jobj.optString("self_met");
                                    }
                                    methd.setText("Doctors Met");
                                    mettx.setText(met_doc);
                                    if (jobj.has("self_seen")) {
                                        seen_doc = jobj.optString("self_seen");
                                    }
                                    seenhd.setText("Doctors Seen");
                                    seentx.setText(seen_doc);
                                    if (jobj.has("self_msd")) {
                                        msd_doc = jobj.optString("self_msd");
                                    }
                                    msdhd.setText("Doctors Missed");
                                    msdtx.setText(msd_doc);
                                    Double Call__avg=Double.valueOf(0);
                                    if (jobj.has("self_msd_prcnt")) {
                                        msd_percent = jobj.optString("self_msd_prcnt","0.0");
                                    }
                                    if (jobj.has("self_coverage")) {
                                        coverage_val = jobj.optString("self_coverage","0.0");
                                    }
                                    // The call average text is written only when self_call_avg is
                                    // present. Otherwise the view keeps whatever text it had
                                    // before this load. Call__avg is not read after this block.
                                    if (jobj.has("self_call_avg")) {
                                        Call__avg=Double.parseDouble(jobj.optString("self_call_avg","0.0"));
                                        String Average_value=String.format("%.2f", Call__avg);
                                        call_average.setText(Average_value);
                                    }

                                    if (jobj.has("self_rpt_coverage")) {
                                        repeat_Coverage = jobj.optString("self_rpt_coverage", "0.0");
                                    }
                                    // The multi coverage key for self starts with a capital S,
                                    // unlike every other self_ key. JSON keys match
                                    // case-sensitively, so this spelling must follow the server's
                                    // key exactly.
                                    if (jobj.has("Self_Multi_coverage")) {

                                        Multi_coverage=jobj.optString("Self_Multi_coverage", "0.0");
                                    }
                                    // Missing values are drawn as 0%
                                    if(msd_percent.equalsIgnoreCase("")){
                                        msd_percent="0";
                                    }
                                    if(coverage_val.equalsIgnoreCase("")){
                                        coverage_val="0";
                                    }
                                    if(repeat_Coverage.equalsIgnoreCase("")){
                                        repeat_Coverage="0";
                                    }
                                    if(Multi_coverage.equalsIgnoreCase("")){
                                        Multi_coverage="0";
                                    }



                                    Calendar cal = Calendar.getInstance();
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                                    String monthName = dateFormat.format(cal.getTime());
                                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                                    periodtime.setText(monthName);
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


                                    ArrayList arrsf = new ArrayList();
                                    arrsf.add(Color.rgb(246, 99, 9));
                                    arrsf.add(Color.rgb(229, 231, 233));
                                    Float valuesd = Float.parseFloat(coverage_val);
                                    String testString = String.format("%.2f", valuesd);

                                    Float b = Float.valueOf(100.00f);
                                    Float result = b - valuesd;
                                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                                    entries.add(new PieEntry(valuesd, ""));
                                    entries.add(new PieEntry(result, ""));
                                    chartdataset = new PieDataSet(entries, "");
                                    chartdata = new PieData(chartdataset);
                                    chartdata.setValueFormatter(new PercentFormatter());
                                    pieChart1.setData(chartdata);
                                    pieChart1.setUsePercentValues(true);
                                    pieChart1.setDrawHoleEnabled(true);
                                    pieChart1.setCenterTextSize(15);
                                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                                    pieChart1.setTransparentCircleRadius(40f);
                                    pieChart1.setHoleRadius(72);

                                    chartdataset.setColors(arrsf);
                                    chartdata.setValueTextSize(0f);
                                    chartdata.setValueTextColor(Color.WHITE);
                                    pieChart1.animateXY(1400, 1400);
                                    pieChart1.setCenterText(testString + "%");
                                    pieChart1.getDescription().setEnabled(false);
                                    pieChart1.getLegend().setEnabled(false);
                                    pichtxt1.setText("Coverage" + " " + testString + "%");
                                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                                    String testnm = String.format("%.2f", valuesd2);
                                    Float b2 = Float.valueOf(100.00f);
                                    Float result2 = b2 - valuesd2;
                                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                                    pay2.add(new PieEntry(valuesd2, ""));
                                    pay2.add(new PieEntry(result2, ""));
                                    ArrayList arrsf2 = new ArrayList();
                                    arrsf2.add(Color.rgb(84, 15, 196));
                                    arrsf2.add(Color.rgb(229, 231, 233));
                                    chartdataset1 = new PieDataSet(pay2, "");
                                    chartdata1 = new PieData(chartdataset1);
                                    chartdata1.setValueFormatter(new PercentFormatter());
                                    pieChart2.setData(chartdata1);
                                    pieChart2.setUsePercentValues(true);
                                    pieChart2.setDrawHoleEnabled(true);
                                    pieChart2.setTransparentCircleRadius(40f);
                                    pieChart2.setHoleRadius(72);
                                    pieChart2.setCenterTextSize(15);
                                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                                    chartdataset1.setColors(arrsf2);
                                    chartdata1.setValueTextSize(0f);
                                    chartdata1.setValueTextColor(Color.WHITE);
                                    pieChart2.animateXY(1400, 1400);
                                    pieChart2.setCenterText(testString + "%");
                                    pieChart2.getDescription().setEnabled(false);
                                    pieChart2.getLegend().setEnabled(false);
                                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                                    ArrayList payms = new ArrayList();
                                    ArrayList arrsfms = new ArrayList();

                                    arrsfms.add(Color.rgb(15, 77, 196));
                                    arrsfms.add(Color.rgb(229, 231, 233));
                                    Float valuesdms = Float.parseFloat(msd_percent);
                                    String testmsd = String.format("%.2f", valuesdms);

                                    Float bms = Float.valueOf(100.00f);
                                    Float resultms = bms - valuesdms;
                                    payms.add(new PieEntry(valuesdms, ""));
                                    payms.add(new PieEntry(resultms, ""));
                                    chartdataset2 = new PieDataSet(payms, "");
                                    chartdata2 = new PieData(chartdataset2);
                                    chartdata2.setValueFormatter(new PercentFormatter());
                                    pieChart3.setData(chartdata2);
                                    pieChart3.setUsePercentValues(true);
                                    pieChart3.setDrawHoleEnabled(true);
                                    pieChart3.setTransparentCircleRadius(40f);
                                    pieChart3.setHoleRadius(72);
                                    chartdataset2.setColors(arrsfms);
                                    chartdata2.setValueTextSize(0f);
                                    pieChart3.setCenterTextSize(15);
                                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                                    chartdata2.setValueTextColor(Color.WHITE);
                                    pieChart3.animateXY(1400, 1400);
                                    pieChart3.setCenterText(testmsd + "%");
                                    pieChart3.getDescription().setEnabled(false);
                                    pieChart3.getLegend().setEnabled(false);
                                    pichtxt3.setText("Missed" + " " + testmsd + "%");

                                    ArrayList payrpz = new ArrayList();
                                    ArrayList arrsfrpz = new ArrayList();

                                    arrsfrpz.add(Color.rgb(14, 231, 10));
                                    arrsfrpz.add(Color.rgb(229, 231, 233));
                                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                                    String testrpz = String.format("%.2f", valuesdrpz);

                                    Float bms_arr = Float.valueOf(100.00f);
                                    Float resultrpt = bms_arr - valuesdrpz;
                                    payrpz.add(new PieEntry(valuesdrpz, ""));
                                    payrpz.add(new PieEntry(resultrpt, ""));


                                    pieChart4.setUsePercentValues(true);
                                    pieChart4.setCenterTextSize(15);
                                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                                    chartdataset3 = new PieDataSet(payrpz, "");
                                    chartdata3 = new PieData(chartdataset3);
                                    chartdata3.setValueFormatter(new PercentFormatter());
                                    pieChart4.setData(chartdata3);
                                    pieChart4.setDrawHoleEnabled(true);
                                    pieChart4.setTransparentCircleRadius(40f);
                                    pieChart4.setHoleRadius(72);
                                    chartdataset3.setColors(arrsfrpz);
                                    chartdata3.setValueTextSize(0f);
                                    chartdata3.setValueTextColor(Color.WHITE);
                                    pieChart4.animateXY(1400, 1400);
                                    pieChart4.setCenterText(testrpz + "%");
                                    pieChart4.getDescription().setEnabled(false);
                                    pieChart4.getLegend().setEnabled(false);
                                    pichtxt4.setText("Repeated" + " " + testrpz + "%");

                                }
                            } catch (JSONException e) {
                                // The dialog was already dismissed before parsing began, so this
                                // check normally finds it hidden.
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                e.printStackTrace();
                            }

                            break;

                        default:
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("todaycall:Res", "1112222233333444");

                            break;

                    }

                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("mydayplan:Failure", t.toString());
                }
            });

        }
        else{
            // The cached path parses the same way as the response handler but catches every
            // Exception. A missing or malformed stored value, or a non-numeric percentage, stops
            // the update there. Views set before the failure keep their new values and the rest
            // keep their old ones.
            try {
                JSONArray jarray = new JSONArray(Shared_Preference_Common.getPsales_MCL_Coverage(Visitanalysisactivity.this));
                String ttl_doc = "";
                String met_doc = "";
                String seen_doc = "";
                String msd_doc = "";
                String msd_percent = "";
                String coverage_val = "";
                String repeat_Coverage="";
                String Multi_coverage="";
                Double Call_average;
                JSONObject jobj = jarray.getJSONObject(0);
                // Same tab rule as the network path: Team reads the unprefixed keys and any other
                // tab reads the self_ keys.
                if ((Dcrdatas.Selected_Tab).equalsIgnoreCase("Team")) {
                    ttl_doc = jobj.optString("ttl");
                    ttlhd.setText("Doctors Total");
                    ttltx.setText(ttl_doc);

                    met_doc = jobj.optString("met");
                    methd.setText("Doctors Met");
                    mettx.setText(met_doc);
                    seen_doc = jobj.optString("seen");
                    seenhd.setText("Doctors Seen");
                    seentx.setText(seen_doc);
                    msd_doc =jobj.optString("msd");
                    msdhd.setText("Doctors Missed");
                    msdtx.setText(msd_doc);
                    msd_percent =jobj.optString("msd_prcnt", "0.0");
                    coverage_val = jobj.optString("coverage", "0.0");
                    Call_average=Double.parseDouble(jobj.optString("call_avg", "0.0")) ;
                    String Average_value=String.format("%.2f", Call_average);
                    call_average.setText(Average_value);
                    repeat_Coverage = jobj.optString("rpt_coverage", "0.0");
                    Multi_coverage =jobj.optString("Multi_coverage", "0.0");
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                    String monthName = dateFormat.format(cal.getTime());
                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                    periodtime.setText(monthName);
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


                    // Same two-slice rings as the network path, built from the stored body.
                    ArrayList arrsf = new ArrayList();
                    arrsf.add(Color.rgb(246, 99, 9));
                    arrsf.add(Color.rgb(229, 231, 233));
                    Float valuesd = Float.parseFloat(coverage_val);
                    String testString = String.format("%.2f", valuesd);

                    Float b = Float.valueOf(100.00f);
                    Float result = b - valuesd;
                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    entries.add(new PieEntry(valuesd, ""));
                    entries.add(new PieEntry(result, ""));
                    chartdataset = new PieDataSet(entries, "");
                    chartdata = new PieData(chartdataset);
                    chartdata.setValueFormatter(new PercentFormatter());
                    pieChart1.setData(chartdata);
                    pieChart1.setUsePercentValues(true);
                    pieChart1.setDrawHoleEnabled(true);
                    pieChart1.setCenterTextSize(15);
                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                    pieChart1.setTransparentCircleRadius(40f);
                    pieChart1.setHoleRadius(72);

                    chartdataset.setColors(arrsf);
                    chartdata.setValueTextSize(0f);
                    chartdata.setValueTextColor(Color.WHITE);
                    pieChart1.animateXY(1400, 1400);
                    pieChart1.setCenterText(testString + "%");
                    pieChart1.getDescription().setEnabled(false);
                    pieChart1.getLegend().setEnabled(false);
                    pichtxt1.setText("Coverage" + " " + testString + "%");
                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                    String testnm = String.format("%.2f", valuesd2);
                    Float b2 = Float.valueOf(100.00f);
                    Float result2 = b2 - valuesd2;
                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                    pay2.add(new PieEntry(valuesd2, ""));
                    pay2.add(new PieEntry(result2, ""));
                    ArrayList arrsf2 = new ArrayList();
                    arrsf2.add(Color.rgb(84, 15, 196));
                    arrsf2.add(Color.rgb(229, 231, 233));
                    chartdataset1 = new PieDataSet(pay2, "");
                    chartdata1 = new PieData(chartdataset1);
                    chartdata1.setValueFormatter(new PercentFormatter());
                    pieChart2.setData(chartdata1);
                    pieChart2.setUsePercentValues(true);
                    pieChart2.setDrawHoleEnabled(true);
                    pieChart2.setTransparentCircleRadius(40f);
                    pieChart2.setHoleRadius(72);
                    pieChart2.setCenterTextSize(15);
                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                    chartdataset1.setColors(arrsf2);
                    chartdata1.setValueTextSize(0f);
                    chartdata1.setValueTextColor(Color.WHITE);
                    pieChart2.animateXY(1400, 1400);
                    pieChart2.setCenterText(testString + "%");
                    pieChart2.getDescription().setEnabled(false);
                    pieChart2.getLegend().setEnabled(false);
                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                    ArrayList payms = new ArrayList();
                    ArrayList arrsfms = new ArrayList();

                    arrsfms.add(Color.rgb(15, 77, 196));
                    arrsfms.add(Color.rgb(229, 231, 233));
                    Float valuesdms = Float.parseFloat(msd_percent);
                    String testmsd = String.format("%.2f", valuesdms);

                    Float bms = Float.valueOf(100.00f);
                    Float resultms = bms - valuesdms;
                    payms.add(new PieEntry(valuesdms, ""));
                    payms.add(new PieEntry(resultms, ""));
                    chartdataset2 = new PieDataSet(payms, "");
                    chartdata2 = new PieData(chartdataset2);
                    chartdata2.setValueFormatter(new PercentFormatter());
                    pieChart3.setData(chartdata2);
                    pieChart3.setUsePercentValues(true);
                    pieChart3.setDrawHoleEnabled(true);
                    pieChart3.setTransparentCircleRadius(40f);
                    pieChart3.setHoleRadius(72);
                    chartdataset2.setColors(arrsfms);
                    chartdata2.setValueTextSize(0f);
                    pieChart3.setCenterTextSize(15);
                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                    chartdata2.setValueTextColor(Color.WHITE);
                    pieChart3.animateXY(1400, 1400);
                    pieChart3.setCenterText(testmsd + "%");
                    pieChart3.getDescription().setEnabled(false);
                    pieChart3.getLegend().setEnabled(false);
                    pichtxt3.setText("Missed" + " " + testmsd + "%");
                    ArrayList payrpz = new ArrayList();
                    ArrayList arrsfrpz = new ArrayList();

                    arrsfrpz.add(Color.rgb(14, 231, 10));
                    arrsfrpz.add(Color.rgb(229, 231, 233));
                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                    String testrpz = String.format("%.2f", valuesdrpz);

                    Float bms_arr = Float.valueOf(100.00f);
                    Float resultrptz = bms_arr - valuesdrpz;
                    payrpz.add(new PieEntry(valuesdrpz, ""));
                    payrpz.add(new PieEntry(resultrptz, ""));


                    pieChart4.setUsePercentValues(true);
                    pieChart4.setCenterTextSize(15);
                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                    chartdataset3 = new PieDataSet(payrpz, "");
                    chartdata3 = new PieData(chartdataset3);
                    chartdata3.setValueFormatter(new PercentFormatter());
                    pieChart4.setData(chartdata3);
                    pieChart4.setDrawHoleEnabled(true);
                    pieChart4.setTransparentCircleRadius(40f);
                    pieChart4.setHoleRadius(72);
                    chartdataset3.setColors(arrsfrpz);
                    chartdata3.setValueTextSize(0f);
                    chartdata3.setValueTextColor(Color.WHITE);
                    pieChart4.animateXY(1400, 1400);
                    pieChart4.setCenterText(testrpz + "%");
                    pieChart4.getDescription().setEnabled(false);
                    pieChart4.getLegend().setEnabled(false);
                    pichtxt4.setText("Repeated" + " " + testrpz + "%");



                } else {
                    // Same self_ rules as the network path: absent keys stay empty, and the
                    // percentages are then forced to "0".
                    if (jobj.has("self_ttl")) {
                        ttl_doc = jobj.optString("self_ttl");
                    }
                    ttlhd.setText("Doctors Total");
                    ttltx.setText(ttl_doc);
                    if (jobj.has("self_met")) {
                        met_doc = jobj.optString("self_met");
                    }
                    methd.setText("Doctors Met");
                    mettx.setText(met_doc);
                    if (jobj.has("self_seen")) {
                        seen_doc = jobj.optString("self_seen");
                    }
                    seenhd.setText("Doctors Seen");
                    seentx.setText(seen_doc);
                    if (jobj.has("self_msd")) {
                        msd_doc = jobj.optString("self_msd");
                    }
                    msdhd.setText("Doctors Missed");
                    msdtx.setText(msd_doc);
                    Double Call__avg=Double.valueOf(0);
                    if (jobj.has("self_msd_prcnt")) {
                        msd_percent = jobj.optString("self_msd_prcnt","0.0");
                    }
                    if (jobj.has("self_coverage")) {
                        coverage_val = jobj.optString("self_coverage","0.0");
                    }
                    // As on the network path, the call average is written only when self_call_avg
                    // is present.
                    if (jobj.has("self_call_avg")) {
                        Call__avg=Double.parseDouble(jobj.optString("self_call_avg","0.0"));
                        String Average_value=String.format("%.2f", Call__avg);
                        call_average.setText(Average_value);
                    }

                    if (jobj.has("self_rpt_coverage")) {
                        repeat_Coverage = jobj.optString("self_rpt_coverage", "0.0");
                    }
                    // The capital S in Self_Multi_coverage is deliberate here too; JSON keys match
                    // case-sensitively.
                    if (jobj.has("Self_Multi_coverage")) {

                        Multi_coverage=jobj.optString("Self_Multi_coverage", "0.0");
                    }
                    // Missing values are drawn as 0%
                    if(msd_percent.equalsIgnoreCase("")){
                        msd_percent="0";
                    }
                    if(coverage_val.equalsIgnoreCase("")){
                        coverage_val="0";
                    }
                    if(repeat_Coverage.equalsIgnoreCase("")){
                        repeat_Coverage="0";
                    }
                    if(Multi_coverage.equalsIgnoreCase("")){
                        Multi_coverage="0";
                    }



                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
                    String monthName = dateFormat.format(cal.getTime());
                    modetype.setText(Shared_Preference_Common.getDrCapFromSP(Visitanalysisactivity.this));
                    periodtime.setText(monthName);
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


                    ArrayList arrsf = new ArrayList();
                    arrsf.add(Color.rgb(246, 99, 9));
                    arrsf.add(Color.rgb(229, 231, 233));
                    // Same two-slice rings as the network path, built from the self_ values.
                    Float valuesd = Float.parseFloat(coverage_val);
                    String testString = String.format("%.2f", valuesd);

                    Float b = Float.valueOf(100.00f);
                    Float result = b - valuesd;
                    ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
                    entries.add(new PieEntry(valuesd, ""));
                    entries.add(new PieEntry(result, ""));
                    chartdataset = new PieDataSet(entries, "");
                    chartdata = new PieData(chartdataset);
                    chartdata.setValueFormatter(new PercentFormatter());
                    pieChart1.setData(chartdata);
                    pieChart1.setUsePercentValues(true);
                    pieChart1.setDrawHoleEnabled(true);
                    pieChart1.setCenterTextSize(15);
                    pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
                    pieChart1.setTransparentCircleRadius(40f);
                    pieChart1.setHoleRadius(72);

                    chartdataset.setColors(arrsf);
                    chartdata.setValueTextSize(0f);
                    chartdata.setValueTextColor(Color.WHITE);
                    pieChart1.animateXY(1400, 1400);
                    pieChart1.setCenterText(testString + "%");
                    pieChart1.getDescription().setEnabled(false);
                    pieChart1.getLegend().setEnabled(false);
                    pichtxt1.setText("Coverage" + " " + testString + "%");
                    Float valuesd2 = Float.parseFloat(Multi_coverage);
                    String testnm = String.format("%.2f", valuesd2);
                    Float b2 = Float.valueOf(100.00f);
                    Float result2 = b2 - valuesd2;
                    ArrayList<PieEntry> pay2 = new ArrayList<PieEntry>();
                    pay2.add(new PieEntry(valuesd2, ""));
                    pay2.add(new PieEntry(result2, ""));
                    ArrayList arrsf2 = new ArrayList();
                    arrsf2.add(Color.rgb(84, 15, 196));
                    arrsf2.add(Color.rgb(229, 231, 233));
                    chartdataset1 = new PieDataSet(pay2, "");
                    chartdata1 = new PieData(chartdataset1);
                    chartdata1.setValueFormatter(new PercentFormatter());
                    pieChart2.setData(chartdata1);
                    pieChart2.setUsePercentValues(true);
                    pieChart2.setDrawHoleEnabled(true);
                    pieChart2.setTransparentCircleRadius(40f);
                    pieChart2.setHoleRadius(72);
                    pieChart2.setCenterTextSize(15);
                    pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                    chartdataset1.setColors(arrsf2);
                    chartdata1.setValueTextSize(0f);
                    chartdata1.setValueTextColor(Color.WHITE);
                    pieChart2.animateXY(1400, 1400);
                    pieChart2.setCenterText(testString + "%");
                    pieChart2.getDescription().setEnabled(false);
                    pieChart2.getLegend().setEnabled(false);
                    pichtxt2.setText("Multi Coverage" + " " + testnm + "%");


                    ArrayList payms = new ArrayList();
                    ArrayList arrsfms = new ArrayList();

                    arrsfms.add(Color.rgb(15, 77, 196));
                    arrsfms.add(Color.rgb(229, 231, 233));
                    Float valuesdms = Float.parseFloat(msd_percent);
                    String testmsd = String.format("%.2f", valuesdms);

                    Float bms = Float.valueOf(100.00f);
                    Float resultms = bms - valuesdms;
                    payms.add(new PieEntry(valuesdms, ""));
                    payms.add(new PieEntry(resultms, ""));
                    chartdataset2 = new PieDataSet(payms, "");
                    chartdata2 = new PieData(chartdataset2);
                    chartdata2.setValueFormatter(new PercentFormatter());
                    pieChart3.setData(chartdata2);
                    pieChart3.setUsePercentValues(true);
                    pieChart3.setDrawHoleEnabled(true);
                    pieChart3.setTransparentCircleRadius(40f);
                    pieChart3.setHoleRadius(72);
                    chartdataset2.setColors(arrsfms);
                    chartdata2.setValueTextSize(0f);
                    pieChart3.setCenterTextSize(15);
                    pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                    chartdata2.setValueTextColor(Color.WHITE);
                    pieChart3.animateXY(1400, 1400);
                    pieChart3.setCenterText(testmsd + "%");
                    pieChart3.getDescription().setEnabled(false);
                    pieChart3.getLegend().setEnabled(false);
                    pichtxt3.setText("Missed" + " " + testmsd + "%");

                    ArrayList payrpz = new ArrayList();
                    ArrayList arrsfrpz = new ArrayList();

                    arrsfrpz.add(Color.rgb(14, 231, 10));
                    arrsfrpz.add(Color.rgb(229, 231, 233));
                    Float valuesdrpz = Float.parseFloat(repeat_Coverage);
                    String testrpz = String.format("%.2f", valuesdrpz);

                    Float bms_arr = Float.valueOf(100.00f);
                    Float resultrpt = bms_arr - valuesdrpz;
                    payrpz.add(new PieEntry(valuesdrpz, ""));
                    payrpz.add(new PieEntry(resultrpt, ""));


                    pieChart4.setUsePercentValues(true);
                    pieChart4.setCenterTextSize(15);
                    pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));

                    chartdataset3 = new PieDataSet(payrpz, "");
                    chartdata3 = new PieData(chartdataset3);
                    chartdata3.setValueFormatter(new PercentFormatter());
                    pieChart4.setData(chartdata3);
                    pieChart4.setDrawHoleEnabled(true);
                    pieChart4.setTransparentCircleRadius(40f);
                    pieChart4.setHoleRadius(72);
                    chartdataset3.setColors(arrsfrpz);
                    chartdata3.setValueTextSize(0f);
                    chartdata3.setValueTextColor(Color.WHITE);
                    pieChart4.animateXY(1400, 1400);
                    pieChart4.setCenterText(testrpz + "%");
                    pieChart4.getDescription().setEnabled(false);
                    pieChart4.getLegend().setEnabled(false);
                    pichtxt4.setText("Repeated" + " " + testrpz + "%");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
