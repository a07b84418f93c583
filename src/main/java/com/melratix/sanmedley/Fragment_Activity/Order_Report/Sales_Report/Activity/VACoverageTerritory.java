/*
 * Shows territory coverage as a single donut chart. It reads "terr_coverage" from the first object
 * of the JSON array in shared preferences, which is the same stored array the doctor coverage
 * fragment reads. onCreateView binds the chart and fills it synchronously before returning the
 * view.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VACoverageTerritory extends Fragment {

    /**
     * Bound in onCreateView, which must happen before GetTerritoryCurrentDateRequest uses it.
     */
    PieChart pieChart1;
    PieData chartdata;
    PieDataSet chartdataset;
    SQLite SQLite;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_territory_coverage, container, false);

        pieChart1 = v.findViewById(R.id.piechart1gh2);

        // Called after the chart is bound, so the chart holds its data before the view is
        // returned.
        GetTerritoryCurrentDateRequest();

        return v;
    }

    public  void GetTerritoryCurrentDateRequest()
    {
        try {

            String coveragelist = Shared_Preference_Common.getMCLCoverageData(getActivity());
            JSONArray array = new JSONArray(coveragelist);
            // Only index 0 is read. An empty array throws JSONException, and the chart keeps no
            // data.
            JSONObject object = array.getJSONObject(0);
            // Only "terr_coverage" feeds the chart.
            String  Self_tl_dr_cnt_terr=object.optString("terr_ttl");
            String terr_seen_terr=object.optString("terr_met");
            String terr_missed_terr=object.optString("terr_miss");
            String dr_prcnt_terr=object.optString("terr_coverage");
            String  self_dr_coverage_terr=object.optString("call_avg");

            // The first colour paints the coverage slice and the second paints the remainder,
            // matching the order of the entries.
            ArrayList<Integer> colors=new ArrayList<Integer>();
            colors.add(Color.rgb(246, 99, 9));
            colors.add(Color.rgb(229, 231, 233));
            // Example: "80" gives slices 80 and 20 with centre text "80.00%". A missing key yields
            // "", which makes parseFloat throw NumberFormatException, and the chart stays without
            // data.
            Float coverage_value=Float.parseFloat(dr_prcnt_terr);
            String ss1=String.format("%.2f",coverage_value);
            // The remainder is taken from 100, so the two slices always add up to 100 and the
            // percent display equals the raw value.
            Float cov_per=100-coverage_value;
            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(coverage_value,""));
            entries.add(new PieEntry(cov_per,""));
            chartdataset = new PieDataSet(entries, "");
            chartdata = new PieData(chartdataset);

            chartdata.setValueFormatter(new PercentFormatter());
            pieChart1.setData(chartdata);
            pieChart1.setUsePercentValues(true);
            pieChart1.setDrawHoleEnabled(true);
            pieChart1.setTransparentCircleRadius(40);
            pieChart1.setCenterTextSize(15);
            pieChart1.setCenterTextColor(Color.rgb(246, 99, 9));
            pieChart1.setHoleRadius(72);
            chartdataset.setColors(colors);
            // A text size of 0 leaves the slice labels effectively invisible, so only the centre
            // text shows the number.
            chartdata.setValueTextSize(0);
            chartdata.setValueTextColor(Color.WHITE);
            pieChart1.animateXY(1400, 1400);
            pieChart1.setCenterText(ss1 + "%");
            Description description = pieChart1.getDescription();
            description.setEnabled(false);
            Legend legend = pieChart1.getLegend();
            legend.setEnabled(false);


        }catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }
}
