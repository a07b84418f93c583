/*
 * Shows visit-coverage figures as four donut charts, each read from the first object of a JSON
 * array kept in shared preferences. onCreateView binds the charts and two tappable cards, then
 * calls GetDocCurrentDateRequest before returning the view. That method picks either the team keys
 * or the "self_" keys according to Dcrdatas.Psales_Selected_Tab. For each chart it draws one
 * number against its remainder to 100. Tapping a card opens a separate screen; the missed-calls
 * card first sets a shared flag in Dcrdatas.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VACoverageDoctor extends Fragment {

    /**
     * Assigned in onCreateView before GetDocCurrentDateRequest runs, so the method can use them
     * without null checks as long as it is called only after findViewById.
     */
    PieChart pieChart1,pieChart2,pieChart3,pieChart4;
    CardView crdmissed,crdcoverage;
    /**
     * These data objects and their datasets are replaced on every call to
     * GetDocCurrentDateRequest, and each one is attached to a single chart.
     */
    PieData chartdata,chartdata1,chartdata2,chartdata3;
    PieDataSet chartdataset,chartdataset1,chartdataset2,chartdataset3;
    SQLite SQLite;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot hands the inflated tree back to the Fragment, which adds
        // it to the container itself.
        View v = inflater.inflate(R.layout.fragment_mcl_coverage, container, false);

        pieChart1 = v.findViewById(R.id.piechart1gh);
        pieChart2 = v.findViewById(R.id.piechart2gh);
        pieChart3 = v.findViewById(R.id.piechart3gh);
        pieChart4 = v.findViewById(R.id.piechart4gh);
        crdmissed=v.findViewById(R.id.crd3);
        crdcoverage=v.findViewById(R.id.crd1);


        // This card opens the missed-call details screen.
        crdmissed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before startActivity so that it already holds "1" when the new
                // screen is created. It is never reset in this class.
                Dcrdatas.missedreport_flag="1";
                Intent intent =new Intent(getActivity(),Salesreport_missedCall_details.class);
                startActivity(intent);
            }
        });
        // This card opens the coverage visit-monitor screen and sets no shared flag.
        crdcoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getActivity(), Psales_Coverage_Visitmonitor.class);
                startActivity(intent);
            }
        });
        // Runs synchronously on the main thread while the view is being created. The charts
        // therefore hold their data before the view is returned, and no network wait is involved.
        GetDocCurrentDateRequest();


        return v;

    }

    /**
     * Fills all four charts from one JSON object. Both branches draw the same charts with the same
     * styling and differ only in the keys they read. optString returns "" for an absent key, and
     * Float.parseFloat throws NumberFormatException on that. The catch below handles that
     * exception along with JSONException, and any chart not yet filled stays empty.
     */
    public  void GetDocCurrentDateRequest()
    {
        try {

            String coveragelist = Shared_Preference_Common.getMCLCoverageData(getActivity());
            JSONArray array = new JSONArray(coveragelist);
            // Only index 0 is read. An empty array makes getJSONObject throw JSONException, and no
            // chart receives data.
            JSONObject object = array.getJSONObject(0);
            String ttl_count,dr_seendr_msddr_prcntdr_coverage,dr_Missed,dr_coverage,dr_ave,repeat_coverage,multi_coverage;
            // The comparison ignores case, so "team" or "TEAM" also choose this branch. Any other
            // value selects the "self_" keys in the else branch.
            if(Dcrdatas.Psales_Selected_Tab.equalsIgnoreCase("Team")) {
                // In this branch only "coverage", "Multi_coverage", "msd_prcnt" and "rpt_coverage"
                // feed the charts, in that order, to charts 1 to 4.
                ttl_count = object.optString("ttl");
                dr_seendr_msddr_prcntdr_coverage = object.optString("met");
                dr_Missed = object.optString("seen");
                dr_coverage = object.optString("msd");
                dr_ave = object.optString("msd_prcnt");
                String dr_coverage1 = object.optString("coverage");
                String doctor_ave = object.optString("call_avg");
                repeat_coverage = object.optString("rpt_coverage");
                multi_coverage = object.optString("Multi_coverage");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format1 = new SimpleDateFormat("MMMM");
                String formatted = format1.format(calendar.getTime());


                // single coverage
                pieChart2.setVisibility(View.VISIBLE);
                // Charts 2 to 4 become visible before any value is parsed. If a later parse
                // throws, they stay visible but empty.
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);
                // The first colour paints the value slice and the second paints the remainder
                // slice, matching the order in which the two entries are added below. The
                // remainder colour is the same on all four charts.
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(246, 99, 9));
                colors.add(Color.rgb(229, 231, 233));
                // Example: "72.5" gives slices of 72.5 and 27.5 and the centre text "72.50%".
                Float coverage_value = Float.parseFloat(dr_coverage1);
                // String.format uses the default locale, so the decimal separator in the centre
                // text follows the device settings.
                String ss1 = String.format("%.2f", coverage_value);
                // Taking the remainder from 100 makes the two slices add up to 100 for any input.
                // setUsePercentValues therefore shows each slice at its own value.
                Float cov_per = 100 - coverage_value;
                ArrayList<PieEntry> entries = new ArrayList<>();
                entries.add(new PieEntry(coverage_value, ""));
                entries.add(new PieEntry(cov_per, ""));
                chartdataset = new PieDataSet(entries, "");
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
                // A value text size of 0 leaves the slice labels effectively invisible, so the
                // number appears only as the centre text.
                chartdata.setValueTextSize(0);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(ss1 + "%");
                Description description = pieChart1.getDescription();
                // Turning off the description and the legend leaves only the ring and the centre
                // text on the chart.
                description.setEnabled(false);
                Legend legend = pieChart1.getLegend();
                legend.setEnabled(false);

                // multi coverage
                Float coverage_value2 = Float.parseFloat(multi_coverage);
                String ss12 = String.format("%.2f", coverage_value2);
                // 100f and the int 100 used in the other charts give the same float result,
                // because the int is promoted before the subtraction.
                Float cov_per2 = 100f - coverage_value2;
                ArrayList<PieEntry> entries2 = new ArrayList<>();
                entries2.add(new PieEntry(coverage_value2, ""));
                entries2.add(new PieEntry(cov_per2, ""));

                // Same layout as the first chart's colours: accent colour for the value, grey for
                // the remainder.
                ArrayList<Integer> colors2 = new ArrayList<Integer>();
                colors2.add(Color.rgb(84, 15, 196));
                colors2.add(Color.rgb(229, 231, 233));

                chartdataset1 = new PieDataSet(entries2, "");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                // Each chart receives its own PieData. Reusing one PieData across charts would
                // link their styling.
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40);
                pieChart2.setHoleRadius(72);
                pieChart2.setCenterTextSize(15);
                pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                chartdataset1.setColors(colors2);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400, 1400);
                pieChart2.setCenterText(ss12 + "%");
                Description description2 = pieChart2.getDescription();
                description2.setEnabled(false);
                Legend legend2 = pieChart2.getLegend();
                legend2.setEnabled(false);

                // missed call
                ArrayList<Integer> colors1 = new ArrayList<Integer>();
                // Third chart, fed by "msd_prcnt". Apart from the source key and the accent
                // colour, it follows the same steps as the two charts above.
                colors1.add(Color.rgb(15, 77, 196));
                colors1.add(Color.rgb(229, 231, 233));

                // The parsed value becomes the first slice and the centre text. For example, "12"
                // gives slices 12 and 88 and the text "12.00%".
                Float coverage_value1 = Float.parseFloat(dr_ave);
                String ss = String.format("%.2f", coverage_value1);
                Float coverageper = 100 - coverage_value1;
                ArrayList<PieEntry> entries1 = new ArrayList<>();
                entries1.add(new PieEntry(coverage_value1, ""));
                entries1.add(new PieEntry(coverageper, ""));
                chartdataset2 = new PieDataSet(entries1, "");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40);
                pieChart3.setHoleRadius(72);
                chartdataset2.setColors(colors1);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15);
                pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400, 1400);
                pieChart3.setCenterText(ss + "%");
                Description description1 = pieChart3.getDescription();
                description1.setEnabled(false);
                Legend legend1 = pieChart3.getLegend();
                legend1.setEnabled(false);

                // repeat coverage
                ArrayList<Integer> colors3 = new ArrayList<Integer>();
                // Fourth chart, fed by "rpt_coverage", with its own accent colour followed by the
                // shared grey.
                colors3.add(Color.rgb(14, 231, 10));
                colors3.add(Color.rgb(229, 231, 233));

                Float repeatavg = Float.parseFloat(repeat_coverage);
                String ss3 = String.format("%.2f", repeatavg);
                Float repeatpercentage = 100 - repeatavg;
                ArrayList<PieEntry> entries3 = new ArrayList<>();
                entries3.add(new PieEntry(repeatavg, ""));
                entries3.add(new PieEntry(repeatpercentage, ""));

                // On this chart the display options are set before setData, whereas the other
                // charts set them after. These setters store drawing options, so the chart looks
                // the same either way.
                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15);
                pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                chartdataset3 = new PieDataSet(entries3, "");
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
                pieChart4.setCenterText(ss3 + "%");
                Description description3 = pieChart4.getDescription();
                description3.setEnabled(false);
                Legend legend3 = pieChart4.getLegend();
                legend3.setEnabled(false);
            }else{
                // In this branch the charts are fed by "self_coverage", "Self_Multi_coverage",
                // "self_msd_prcnt" and "self_rpt_coverage", in that order, to charts 1 to 4. Note
                // the capital S in "Self_Multi_coverage".
                String  Self_tl_dr_cnt=object.optString("self_ttl");
                String dr_seen_self=object.optString("self_met");
                String dr_missed_self=object.optString("self_seen");
                String dr_cntwith_prcnt_self=object.optString("self_msd");
                String dr_prcnt_self=object.optString("self_msd_prcnt");
                String  self_dr_coverage_self=object.optString("self_coverage");
                String doctor_ave_self=object.optString("self_call_avg");
                String  repeat_coverage_self=object.optString("self_rpt_coverage");
                String  multi_coverage_self=object.optString("Self_Multi_coverage");

                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat format1 = new SimpleDateFormat("MMMM");
                String formatted = format1.format(calendar.getTime());


                // single coverage
                pieChart2.setVisibility(View.VISIBLE);
                // As in the team branch, charts 2 to 4 are shown before any parsing, so a failure
                // later leaves them visible and empty.
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);
                // The colours are identical to the team branch, so both modes look the same and
                // differ only in their numbers.
                ArrayList<Integer> colors = new ArrayList<Integer>();
                colors.add(Color.rgb(246, 99, 9));
                colors.add(Color.rgb(229, 231, 233));
                // Fed by "self_coverage". Non-numeric or missing text throws
                // NumberFormatException, which the catch at the end of the method handles.
                Float coverage_value = Float.parseFloat(self_dr_coverage_self);
                String ss1 = String.format("%.2f", coverage_value);
                Float cov_per = 100 - coverage_value;
                ArrayList<PieEntry> entries = new ArrayList<>();
                entries.add(new PieEntry(coverage_value, ""));
                entries.add(new PieEntry(cov_per, ""));
                chartdataset = new PieDataSet(entries, "");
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
                pieChart1.setCenterText(ss1 + "%");
                Description description = pieChart1.getDescription();
                description.setEnabled(false);
                Legend legend = pieChart1.getLegend();
                legend.setEnabled(false);


                // multi coverage
                Float coverage_value2 = Float.parseFloat(multi_coverage_self);
                // Second chart, from "Self_Multi_coverage". Example: "40" gives slices 40 and 60
                // and the text "40.00%".
                String ss12 = String.format("%.2f", coverage_value2);
                Float cov_per2 = 100f - coverage_value2;
                ArrayList<PieEntry> entries2 = new ArrayList<>();
                entries2.add(new PieEntry(coverage_value2, ""));
                entries2.add(new PieEntry(cov_per2, ""));
                ArrayList<Integer>  colors2 = new ArrayList<Integer>();
                colors2.add(Color.rgb(84, 15, 196));
                colors2.add(Color.rgb(229, 231, 233));

                // New dataset and data objects replace the ones stored in the fields, so nothing
                // carries over from an earlier call.
                chartdataset1 = new PieDataSet(entries2, "");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40);
                pieChart2.setHoleRadius(72);
                pieChart2.setCenterTextSize(15);
                pieChart2.setCenterTextColor(Color.rgb(84, 15, 196));
                chartdataset1.setColors(colors2);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400, 1400);
                pieChart2.setCenterText(ss12 + "%");
                Description description2 = pieChart2.getDescription();
                description2.setEnabled(false);
                Legend legend2 = pieChart2.getLegend();
                legend2.setEnabled(false);

                // missed call
                ArrayList<Integer> colors1 = new ArrayList<Integer>();
                colors1.add(Color.rgb(15, 77, 196));
                colors1.add(Color.rgb(229, 231, 233));
                // Third chart, fed by "self_msd_prcnt". A missing key yields "", the parse throws,
                // and chart 4 is then also left empty.
                Float coverage_value1 = Float.parseFloat(dr_prcnt_self);
                String ss = String.format("%.2f", coverage_value1);
                Float coverageper = 100 - coverage_value1;
                ArrayList<PieEntry> entries1 = new ArrayList<>();
                entries1.add(new PieEntry(coverage_value1, ""));
                entries1.add(new PieEntry(coverageper, ""));
                chartdataset2 = new PieDataSet(entries1, "");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40);
                pieChart3.setHoleRadius(72);
                chartdataset2.setColors(colors1);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15);
                pieChart3.setCenterTextColor(Color.rgb(15, 77, 196));
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400, 1400);
                pieChart3.setCenterText(ss + "%");
                Description description1 = pieChart3.getDescription();
                description1.setEnabled(false);
                Legend legend1 = pieChart3.getLegend();
                legend1.setEnabled(false);



                // repeat coverage
                ArrayList<Integer> colors3 = new ArrayList<Integer>();
                colors3.add(Color.rgb(14, 231, 10));
                colors3.add(Color.rgb(229, 231, 233));

                // Fourth chart, fed by "self_rpt_coverage". It is parsed last, so a failure here
                // leaves charts 1 to 3 already drawn.
                Float repeatavg = Float.parseFloat(repeat_coverage_self);
                String ss3 = String.format("%.2f", repeatavg);
                Float repeatpercentage = 100 - repeatavg;
                ArrayList<PieEntry> entries3 = new ArrayList<>();
                entries3.add(new PieEntry(repeatavg, ""));
                entries3.add(new PieEntry(repeatpercentage, ""));

                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15);
                pieChart4.setCenterTextColor(Color.rgb(14, 231, 10));
                chartdataset3 = new PieDataSet(entries3, "");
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
                pieChart4.setCenterText(ss3 + "%");
                Description description3 = pieChart4.getDescription();
                description3.setEnabled(false);
                Legend legend3 = pieChart4.getLegend();
                legend3.setEnabled(false);
            }



        }catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }
    }
