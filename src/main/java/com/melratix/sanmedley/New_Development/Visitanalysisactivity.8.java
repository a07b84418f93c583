package com.melratix.sanmedley.New_Development;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows doctor visit totals, the call average and four ring charts (coverage, multi coverage,
 * missed and repeated) for either the team or the user's own figures.
 */
public class Visitanalysisactivity extends AppCompatActivity {
    TextView ttlhd,methd,seenhd,msdhd,ttltx,mettx,seentx,msdtx,modetype;
    PieChart pieChart1,pieChart2,pieChart3,pieChart4;
    PieDataSet chartdataset,chartdataset1,chartdataset2,chartdataset3;
    PieData chartdata,chartdata1,chartdata2,chartdata3;
    CardView cr2,cr3,cr4;
    TextView call_average,pichtxt1, pichtxt2,pichtxt3,pichtxt4;


    @SuppressLint("SetTextI18n")
    public void parsedoctordata(String response) {
           try {
            JSONArray array = new JSONArray(response);
            // An empty array throws here, before any view has been changed.
            JSONObject obj = array.getJSONObject(0);
            if (Dcrdatas.Selected_Tab.equalsIgnoreCase("Team")) {
                String ttl = obj.optString("ttl");
                ttlhd.setText("Doctors Total");
                ttltx.setText(ttl);

                String met = obj.optString("met");
                methd.setText("Doctors Met");
                mettx.setText(met);

                String seen = obj.optString("seen");
                seenhd.setText("Doctors Seen");
                seentx.setText(seen);

                String msd = obj.optString("msd");
                msdhd.setText("Doctors Missed");
                msdtx.setText(msd);

                // The "0.0" fallback is used only when the key is absent. "ttl", "met", "seen" and
                // "msd" above have no fallback, so an absent key shows as an empty text.
                String msd_prcnt = obj.optString("msd_prcnt", "0.0");
                String coverage = obj.optString("coverage", "0.0");
                Double call_avg = Double.parseDouble(obj.optString("call_avg", "0.0"));
                // This uses the device's default locale, so 3.456 shows as "3.46", or as "3,46"
                // where the locale uses a decimal comma.
                String getRound = String.format("%.2f", call_avg);
                call_average.setText(getRound);

                String rpt_coverage = obj.optString("rpt_coverage", "0.0");
                String Multi_coverage = obj.optString("Multi_coverage", "0.0");

                // Both branches make charts 2 to 4, their captions and their cards visible, so all
                // four rings show whichever tab is chosen.
                pichtxt2.setVisibility(View.VISIBLE);
                pichtxt3.setVisibility(View.VISIBLE);
                pichtxt4.setVisibility(View.VISIBLE);

                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);

                cr2.setVisibility(View.VISIBLE);
                cr3.setVisibility(View.VISIBLE);
                cr4.setVisibility(View.VISIBLE);

                // The caption shown above the figures comes from shared preferences, not from the
                // response.
                modetype.setText(Shared_Preference_Common.getDrCapFromSP(this));

                int cov = Color.rgb(246, 99, 9);
                int no_cov = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt = new ArrayList<Integer>();
                // Colors are applied in entry order. The first color goes to the value slice and
                // the grey to the remainder slice, so this list must stay in the same order as the
                // entries.
                pichsrt.add(cov);
                pichsrt.add(no_cov);
                float val = Float.parseFloat(coverage);
                String valset = String.format("%.2f", val);
                // The ring's second slice is the remainder up to 100, so the first slice's share
                // of the ring equals the percentage. For example, coverage "62.5" gives slices
                // 62.5 and 37.5 and the center text "62.50%". The remainder only makes sense while
                // the value stays within 0 to 100.
                float pichval = 100 - Float.parseFloat(coverage);

                ArrayList<PieEntry> coveragepie = new ArrayList<>();
                // The same coverage string is parsed again for the slice, so the slice and the
                // center text always show the same value.
                coveragepie.add(new PieEntry(Float.parseFloat(coverage), ""));
                coveragepie.add(new PieEntry(pichval, ""));

                // The empty label is never seen because the legend is disabled below.
                chartdataset = new PieDataSet(coveragepie, "");
                chartdata = new PieData(chartdataset);
                // PercentFormatter matches setUsePercentValues(true). Neither is visible while the
                // value text size is zero.
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(cov);
                // The transparent circle is smaller than the 72 hole radius, so it stays inside
                // the hole.
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(pichsrt);
                // A zero text size keeps the slice values from being seen, so the percentage
                // appears only as the chart's center text.
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                // Each chart animates for 1400 ms on both axes whenever new data is applied.
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(valset + "%");
                Description des1 = pieChart1.getDescription();
                des1.setEnabled(false);
                Legend leg1 = pieChart1.getLegend();
                leg1.setEnabled(false);
                pichtxt1.setText("Coverage " + valset + "%");

                // Multi coverage follows the same slice and remainder rule as coverage, drawn in
                // its own color.
                float pichval1 = 100 - Float.parseFloat(Multi_coverage);
                float val2 = Float.parseFloat(Multi_coverage);
                String valset2 = String.format("%.2f", val2);

                ArrayList<PieEntry> coveragepie1 = new ArrayList<>();
                coveragepie1.add(new PieEntry(Float.parseFloat(Multi_coverage), ""));
                coveragepie1.add(new PieEntry(pichval1, ""));

                int cov1 = Color.rgb(84, 15, 196);
                int no_cov1 = Color.rgb(229, 231, 233);
                ArrayList<Integer> pichsrt1 = new ArrayList<Integer>();
                pichsrt1.add(cov1);
                pichsrt1.add(no_cov1);

                chartdataset1 = new PieDataSet(coveragepie1, "");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40f);
                pieChart2.setHoleRadius(72f);
                pieChart2.setCenterTextSize(15f);
                pieChart2.setCenterTextColor(cov1);
                chartdataset1.setColors(pichsrt1);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400, 1400);
                pieChart2.setCenterText(valset2 + "%");
                Description des2 = pieChart2.getDescription();
                des2.setEnabled(false);
                Legend leg2 = pieChart2.getLegend();
                leg2.setEnabled(false);
                pichtxt2.setText("Multi Coverage " + valset2 + "%");

                int miss = Color.rgb(15, 77, 196);
                int miss1 = Color.rgb(229, 231, 233);
                ArrayList<Integer> pichsrt2 = new ArrayList<Integer>();
                pichsrt2.add(miss);
                pichsrt2.add(miss1);

                // The missed percentage is drawn as its own ring against the remainder. It is not
                // derived from the coverage values.
                float val1 = Float.parseFloat(msd_prcnt);
                String valset1 = String.format("%.2f", val1);
                float pichmiss1 = 100 - Float.parseFloat(msd_prcnt);
                ArrayList<PieEntry> coveragepie2 = new ArrayList<>();
                coveragepie2.add(new PieEntry(Float.parseFloat(msd_prcnt), ""));
                coveragepie2.add(new PieEntry(pichmiss1, ""));

                chartdataset2 = new PieDataSet(coveragepie2, "");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40f);
                pieChart3.setHoleRadius(72f);
                chartdataset2.setColors(pichsrt2);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15f);
                pieChart3.setCenterTextColor(miss);
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400, 1400);
                pieChart3.setCenterText(valset1 + "%");
                Description des3 = pieChart3.getDescription();
                des3.setEnabled(false);
                Legend leg3 = pieChart3.getLegend();
                leg3.setEnabled(false);
                pichtxt3.setText("Missed " + valset1 + "%");

                int rpt = Color.rgb(14, 231, 10);
                int rpt1 = Color.rgb(229, 231, 233);
                ArrayList<Integer> pichsrt4 = new ArrayList<Integer>();
                pichsrt4.add(rpt);
                pichsrt4.add(rpt1);

                // The repeated coverage ring follows the same 0 to 100 slice rule as the other
                // three rings.
                float val3 = Float.parseFloat(rpt_coverage);
                String valset3 = String.format("%.2f", val3);
                float pichrpt1 = 100 - Float.parseFloat(rpt_coverage);
                ArrayList<PieEntry> coverageRepeat = new ArrayList<>();
                coverageRepeat.add(new PieEntry(Float.parseFloat(rpt_coverage), ""));
                coverageRepeat.add(new PieEntry(pichrpt1, ""));

                // Unlike the other charts, this chart's style setters run before its data is set,
                // and the rest after.
                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15f);
                pieChart4.setCenterTextColor(rpt);
                chartdataset3 = new PieDataSet(coverageRepeat, "");
                chartdata3 = new PieData(chartdataset3);
                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);
                pieChart4.setTransparentCircleRadius(40f);
                pieChart4.setHoleRadius(72f);
                chartdataset3.setColors(pichsrt4);
                chartdata3.setValueTextSize(0f);
                chartdata3.setValueTextColor(Color.WHITE);
                pieChart4.animateXY(1400, 1400);
                pieChart4.setCenterText(valset3 + "%");
                Description des4 = pieChart4.getDescription();
                des4.setEnabled(false);
                Legend leg4 = pieChart4.getLegend();
                leg4.setEnabled(false);
                pichtxt4.setText("Repeated "+valset3+"%");


            } else {
                // In the self view, a missing count key leaves its text field empty rather than
                // showing zero.
                String self_ttl = "";
                if (obj.has("self_ttl")) {
                    self_ttl = obj.optString("self_ttl");
                }
                ttlhd.setText("Doctors Total");
                ttltx.setText(self_ttl);

                // Each count is read only when its key is present. Otherwise the empty default
                // stays.
                String self_met = "";
                if (obj.has("self_met")) {
                    self_met = obj.optString("self_met");
                }
                methd.setText("Doctors Met");
                mettx.setText(self_met);

                String self_seen = "";
                if (obj.has("self_seen")) {
                    self_seen = obj.optString("self_seen");
                }
                seenhd.setText("Doctors Seen");
                seentx.setText(self_seen);

                String self_msd = "";
                if (obj.has("self_msd")) {
                    self_msd = obj.optString("self_msd");
                }
                msdhd.setText("Doctors Missed");
                msdtx.setText(self_msd);

                // These fallbacks apply only after has() succeeds, so a present key is read as
                // given.
                String self_msd_prcnt = "";
                if (obj.has("self_msd_prcnt")) {
                    self_msd_prcnt = obj.optString("self_msd_prcnt", "0.0");
                }

                String self_coverage = "";
                if (obj.has("self_coverage")) {
                    self_coverage = obj.optString("self_coverage", "0.0");
                }

                String self_call_avg = "";
                if (obj.has("self_call_avg")) {
                    self_call_avg = obj.optString("self_call_avg", "0.0");
                }
                Double call_avg = Double.parseDouble(self_call_avg);
                String getRound = String.format("%.2f", call_avg);
                call_average.setText(getRound);

                String self_rpt_coverage = "";
                if (obj.has("self_rpt_coverage")) {
                    self_rpt_coverage = obj.optString("self_rpt_coverage", "0.0");
                }

                String Multi_coverage = "";
                // JSON keys are case-sensitive, and this key starts with a capital S, unlike the
                // other "self_" keys. The server key has to match exactly, or multi coverage shows
                // as 0.
                if (obj.has("Self_Multi_coverage")) {
                    Multi_coverage = obj.optString("Self_Multi_coverage", "0.0");
                }

                // Absent percentage keys are left as "" above. They become "0" here so that the
                // Float.parseFloat calls below read them as zero instead of throwing.
                self_msd_prcnt=self_msd_prcnt.equalsIgnoreCase("")?"0":self_msd_prcnt;
                self_coverage=self_coverage.equalsIgnoreCase("")?"0":self_coverage;
                self_call_avg=self_call_avg.equalsIgnoreCase("")?"":self_call_avg;
                self_rpt_coverage=self_rpt_coverage.equalsIgnoreCase("")?"0":self_rpt_coverage;
                Multi_coverage=Multi_coverage.equalsIgnoreCase("")?"0":Multi_coverage;


                pichtxt2.setVisibility(View.VISIBLE);
                pichtxt3.setVisibility(View.VISIBLE);
                pichtxt4.setVisibility(View.VISIBLE);

                pieChart2.setVisibility(View.VISIBLE);
                pieChart3.setVisibility(View.VISIBLE);
                pieChart4.setVisibility(View.VISIBLE);

                cr2.setVisibility(View.VISIBLE);
                cr3.setVisibility(View.VISIBLE);
                cr4.setVisibility(View.VISIBLE);

                modetype.setText(Shared_Preference_Common.getDrCapFromSP(this));

                int cov = Color.rgb(246, 99, 9);
                int no_cov = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt1 = new ArrayList<Integer>();
                pichsrt1.add(cov);
                pichsrt1.add(no_cov);
                // The self coverage ring uses the same colors and layout as the team coverage
                // ring, so both tabs look alike.
                float val = Float.parseFloat(self_coverage);
                String valset = String.format("%.2f", val);
                float pichval = 100 - Float.parseFloat(self_coverage);

                ArrayList<PieEntry> coveragepie = new ArrayList<>();
                coveragepie.add(new PieEntry(Float.parseFloat(self_coverage), ""));
                coveragepie.add(new PieEntry(pichval, ""));

                chartdataset = new PieDataSet(coveragepie, "");
                chartdata = new PieData(chartdataset);
                chartdata.setValueFormatter(new PercentFormatter());
                pieChart1.setData(chartdata);
                pieChart1.setUsePercentValues(true);
                pieChart1.setDrawHoleEnabled(true);
                pieChart1.setCenterTextSize(15f);
                pieChart1.setCenterTextColor(cov);
                pieChart1.setTransparentCircleRadius(40f);
                pieChart1.setHoleRadius(72f);
                chartdataset.setColors(pichsrt1);
                chartdata.setValueTextSize(0f);
                chartdata.setValueTextColor(Color.WHITE);
                pieChart1.animateXY(1400, 1400);
                pieChart1.setCenterText(valset + "%");
                Description des1 = pieChart1.getDescription();
                des1.setEnabled(false);
                Legend leg1 = pieChart1.getLegend();
                leg1.setEnabled(false);
                pichtxt1.setText("Coverage " + valset + "%");

                float pichval2 = 100 - Float.parseFloat(Multi_coverage);
                float val2 = Float.parseFloat(Multi_coverage);
                String valset2 = String.format("%.2f", val2);

                ArrayList<PieEntry> coveragepie1 = new ArrayList<>();
                coveragepie1.add(new PieEntry(Float.parseFloat(Multi_coverage), ""));
                coveragepie1.add(new PieEntry(pichval2, ""));

                int cov1 = Color.rgb(84, 15, 196);
                int no_cov1 = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt2 = new ArrayList<Integer>();
                pichsrt2.add(cov1);
                pichsrt2.add(no_cov1);

                chartdataset1 = new PieDataSet(coveragepie1, "");
                chartdata1 = new PieData(chartdataset1);
                chartdata1.setValueFormatter(new PercentFormatter());
                pieChart2.setData(chartdata1);
                pieChart2.setUsePercentValues(true);
                pieChart2.setDrawHoleEnabled(true);
                pieChart2.setTransparentCircleRadius(40f);
                pieChart2.setHoleRadius(72f);
                pieChart2.setCenterTextSize(15f);
                pieChart2.setCenterTextColor(cov1);
                chartdataset1.setColors(pichsrt2);
                chartdata1.setValueTextSize(0f);
                chartdata1.setValueTextColor(Color.WHITE);
                pieChart2.animateXY(1400, 1400);
                pieChart2.setCenterText(valset2 + "%");
                Description des2 = pieChart2.getDescription();
                des2.setEnabled(false);
                Legend leg2 = pieChart2.getLegend();
                leg2.setEnabled(false);
                pichtxt2.setText("Multi Coverage " + valset2 + "%");

                int miss = Color.rgb(15, 77, 196);
                int miss1 = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt3 = new ArrayList<Integer>();
                pichsrt3.add(miss);
                pichsrt3.add(miss1);

                float val1 = Float.parseFloat(self_msd_prcnt);
                String valset1 = String.format("%.2f", val1);
                float pichval1 = 100 - Float.parseFloat(self_msd_prcnt);

                ArrayList<PieEntry> coveragepie2 = new ArrayList<>();
                coveragepie2.add(new PieEntry(Float.parseFloat(self_msd_prcnt), ""));
                coveragepie2.add(new PieEntry(pichval1, ""));

                chartdataset2 = new PieDataSet(coveragepie2, "");
                chartdata2 = new PieData(chartdataset2);
                chartdata2.setValueFormatter(new PercentFormatter());
                pieChart3.setData(chartdata2);
                pieChart3.setUsePercentValues(true);
                pieChart3.setDrawHoleEnabled(true);
                pieChart3.setTransparentCircleRadius(40f);
                pieChart3.setHoleRadius(72f);
                chartdataset2.setColors(pichsrt3);
                chartdata2.setValueTextSize(0f);
                pieChart3.setCenterTextSize(15f);
                pieChart3.setCenterTextColor(miss);
                chartdata2.setValueTextColor(Color.WHITE);
                pieChart3.animateXY(1400, 1400);
                pieChart3.setCenterText(valset1 + "%");
                Description des3 = pieChart3.getDescription();
                des3.setEnabled(false);
                Legend leg3 = pieChart3.getLegend();
                leg3.setEnabled(false);
                pichtxt3.setText("Missed " + valset1 + "%");

                int rpt = Color.rgb(14, 231, 10);
                int rpt1 = Color.rgb(229, 231, 233);

                ArrayList<Integer> pichsrt4 = new ArrayList<Integer>();
                pichsrt4.add(rpt);
                pichsrt4.add(rpt1);
                float val3 = Float.parseFloat(self_rpt_coverage);
                String valset3 = String.format("%.2f", val3);
                float pichval3 = 100 - Float.parseFloat(self_rpt_coverage);

                ArrayList<PieEntry> coveragepie3 = new ArrayList<>();
                coveragepie3.add(new PieEntry(Float.parseFloat(self_rpt_coverage), ""));
                coveragepie3.add(new PieEntry(pichval3, ""));

                pieChart4.setUsePercentValues(true);
                pieChart4.setCenterTextSize(15f);
                pieChart4.setCenterTextColor(rpt);
                chartdataset3 = new PieDataSet(coveragepie3, "");
                chartdata3 = new PieData(chartdataset3);

                chartdata3.setValueFormatter(new PercentFormatter());
                pieChart4.setData(chartdata3);
                pieChart4.setDrawHoleEnabled(true);
                pieChart4.setTransparentCircleRadius(40f);
                pieChart4.setHoleRadius(72f);
                chartdataset3.setColors(pichsrt4);
                chartdata3.setValueTextSize(0f);
                chartdata3.setValueTextColor(Color.WHITE);

                pieChart4.animateXY(1400, 1400);
                pieChart4.setCenterText(valset3 + "%");
                Description des4 = pieChart4.getDescription();
                des4.setEnabled(false);
                Legend leg4 = pieChart4.getLegend();
                leg4.setEnabled(false);
                pichtxt4.setText("Repeated "+valset3+"%");
            }
        }
        catch (Exception e)
        {
        }
    }








    /**
     * The back key is consumed here without calling super, so pressing it does not finish this
     * activity.
     */
    @Override
    public void onBackPressed() {
        return;
    }
}
