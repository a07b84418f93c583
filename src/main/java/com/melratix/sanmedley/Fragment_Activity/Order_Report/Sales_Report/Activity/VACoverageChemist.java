/*
 * Draws a single donut chart of chemist call coverage from coverage JSON saved in preferences.
 * onCreateView inflates the layout, binds the chart and calls GetChemCurrentDateRequest. That
 * method reads the first object of the stored array and picks the team keys (C_...) or the self
 * keys (C_Self_...) depending on Dcrdatas.Psales_Selected_Tab. The coverage percentage and its
 * remainder up to 100 become two pie slices, and the percentage is also shown as the centre text.
 * A JSON or number error is printed, and the chart is then left without data.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VACoverageChemist extends Fragment {
    PieChart pieChart1;
    PieDataSet chartdataset;
    PieData chartdata;
    SQLite  SQLite;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_chem_coverage, container, false);
        pieChart1 = view.findViewById(R.id.piechart1gh1);
        GetChemCurrentDateRequest();
        return view;
    }
    /**
     * Must run after pieChart1 is bound, because it writes straight to the chart.
     */
    public void GetChemCurrentDateRequest(){


        try{

            // Only the first element is used. A stored value that is not a JSON array, or an empty
            // array, throws JSONException and leaves the chart empty.
            JSONObject jsonObject = new JSONArray(Shared_Preference_Common.getMCLCoverageData(getActivity())).getJSONObject(0);
            // Any tab name other than "Team", compared ignoring case, shows the user's own
            // figures.
            if(Dcrdatas.Psales_Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl_count = jsonObject.optString("C_ttl");
                String M_CNT = jsonObject.optString("C_met");
                String CHM_CNT = jsonObject.optString("C_seen");
                // optInt gives 0 for a missing or non-numeric key, so this count never
                // throws.
                int no_of_miss_cnt = (jsonObject.optInt("C_ttl") - jsonObject.optInt("C_met"));
                String call_coverage = jsonObject.optString("C_coverage");
                String call_avg = jsonObject.optString("call_avg");

                // Colours apply to the entries in order: orange for the covered slice, light grey
                // for the remainder.
                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(Color.rgb(246, 99, 9));

                //Adding color light shade to chart
                colors.add(Color.rgb(229, 231, 233));

                // optString gives an empty string when C_coverage is missing, so parseFloat throws
                // NumberFormatException, which is caught below. For example, "62.5" gives slices
                // of 62.5 and 37.5 and the centre text "62.50%".
                Float value1 = Float.parseFloat(call_coverage);
                String floatingvalue = String.format("%.2f", value1);

                Float value2 = 100 - value1;
                ArrayList<PieEntry> Entry = new ArrayList<>();
                Entry.add(new PieEntry(value1, ""));
                Entry.add(new PieEntry(value2, ""));
                chartdataset = new PieDataSet(Entry, "");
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
                // A text size of 0 hides the per-slice labels, leaving the centre text as the only
                // number shown.
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(floatingvalue + "%");
                Description description = pieChart1.getDescription();
                description.setEnabled(false);

                Legend l = pieChart1.getLegend();
                l.setEnabled(false);
            }else {
                String ttl_count = jsonObject.optString("C_Self_ttl");
                String M_CNT = jsonObject.optString("C_Self_met");
                String CHM_CNT = jsonObject.optString("C_Self_seen");
                // Uses the same parsing as the team branch, with the self keys, so a missing key
                // gives 0 in the same way.
                int no_of_miss_cnt = (jsonObject.optInt("C_Self_ttl") - jsonObject.optInt("C_Self_met"));
                String call_coverage = jsonObject.optString("C_Self_coverage");
                String call_avg = jsonObject.optString("C_Self_call_avg");

                ArrayList<Integer> colors = new ArrayList<>();
                colors.add(Color.rgb(246, 99, 9));

                //Adding color light shade to chart
                colors.add(Color.rgb(229, 231, 233));

                // Same parsing and slice split as the team branch, using C_Self_coverage.
                Float value1 = Float.parseFloat(call_coverage);
                String floatingvalue = String.format("%.2f", value1);

                Float value2 = 100 - value1;
                ArrayList<PieEntry> Entry = new ArrayList<>();
                Entry.add(new PieEntry(value1, ""));
                Entry.add(new PieEntry(value2, ""));
                chartdataset = new PieDataSet(Entry, "");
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
                pieChart1.setCenterText(floatingvalue + "%");
                Description description = pieChart1.getDescription();
                description.setEnabled(false);

                Legend l = pieChart1.getLegend();
                l.setEnabled(false);
            }



        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
