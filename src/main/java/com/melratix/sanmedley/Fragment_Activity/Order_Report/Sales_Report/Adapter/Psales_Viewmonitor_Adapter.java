/*
 * Shows a RecyclerView list where each row pairs text fields with a small bar chart of six figures
 * from one Psales_Viewmonitor_class item; tapping that chart opens a dialog with a larger,
 * labelled chart of the same six figures. Data flows from the list given to the constructor into
 * onBindViewHolder, which fills the holder's views and builds the row chart, then into showPopup,
 * which copies the tapped row's raw values into static fields and dialog arguments for
 * PopupDialogFragment to read back. The context is cast to Activity and to FragmentActivity, so it
 * must be one. Both charts turn "-" into "0" before parsing.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Psales_Viewmonitor_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;
import java.util.List;

public class Psales_Viewmonitor_Adapter extends RecyclerView.Adapter<Psales_Viewmonitor_Adapter.MyViewHolder> {

     /**
      * The adapter keeps the caller's list itself, not a copy, so getItemCount and each bind read
      * whatever it holds at that moment.
      */
     public ArrayList<Psales_Viewmonitor_class> visitmonitor;
    Context cnxt;
    /**
     * Written by each holder's constructor and again at the start of every bind, so during a bind
     * it refers to the chart of the row being bound.
     */
    BarChart barChart;
    BarData barData;
    BarDataSet barDataSet;
    private PopupWindow mPopupWindow;
    public Psales_Viewmonitor_Adapter(ArrayList<Psales_Viewmonitor_class> visitmonitor, Context cnxt) {

        this.visitmonitor=visitmonitor;
        this.cnxt=cnxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitmonitor_list,parent,false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final Psales_Viewmonitor_class visit_monitor = visitmonitor.get(position);
        // use the chart of the row being bound, not the last one created
        barChart = holder.itemView.findViewById(R.id.barchart);

        holder.sf_name.setText(visit_monitor.getFieldForce_Name());
        holder.design.setText(visit_monitor.getDesignation_Name());
        holder.cov.setText(visit_monitor.getCoverage_Per());
        holder.cluster_name.setText(visit_monitor.getHQ());
        // A "-" count is shown as zero, e.g. "-" becomes "0"; any other text is shown unchanged.
        holder.total_dr.setText(visit_monitor.getTotal_Listed_Drs().replace("-", "0"));
        holder.miss_dr.setText(visit_monitor.getListed_Drs_Missed().replace("-", "0"));
        holder.doctor_met.setText(visit_monitor.getDoctors_Met().replace("-", "0"));
        holder.dr_seen.setText(visit_monitor.getDoctors_Calls_Seen().replace("-", "0"));
        holder.field_work.setText(visit_monitor.getNo_Of_Field_Wrk_Days().replace("-", "0"));
        holder.call_average.setText(visit_monitor.getCall_Average());
        holder.vwmonth.setText(visit_monitor.getVwmonth());
        // The captions come from shared preferences through an Activity cast, so cnxt must be an
        // Activity; a caption of "Doctor" would give "Total Doctor:", "Doctor met :" and "Doctor
        // Seen :".
        holder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) cnxt)+":");
        holder.visit_cap.setText("Total "+Shared_Preference_Common.getDrCapFromSP((Activity) cnxt)+":");
        holder.drmet_cap.setText(Shared_Preference_Common.getDrCapFromSP((Activity) cnxt)+" met "+":");
        holder.drseen_cap.setText(Shared_Preference_Common.getDrCapFromSP((Activity) cnxt)+" Seen "+":");


        // The listener captures this row's item, so a tap shows that row's values even after the
        // holder is rebound to another position.
        barChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("cliked","cliked");
                // Raw strings are passed, "-" included; the dialog does its own "-" to "0"
                // replacement before parsing.
                showPopup(visit_monitor.getTotal_Listed_Drs(),visit_monitor.getDoctors_Met(),visit_monitor.getDoctors_Calls_Seen(),visit_monitor.getListed_Drs_Missed(),visit_monitor.getCall_Average(),visit_monitor.getCoverage_Per(),cnxt);
            }
        });
        List<BarEntry> barEntries = new ArrayList<>();
        // The x positions 0 to 5 follow the same order as the popup's labels: total, met, seen,
        // missed, average, coverage. "-" parses as 0f and "12" as 12f; any other non-numeric text
        // makes parseFloat throw NumberFormatException and ends the bind.
        barEntries.add(new BarEntry(0f, Float.parseFloat(visit_monitor.getTotal_Listed_Drs().replace("-", "0"))));
        barEntries.add(new BarEntry(1f, Float.parseFloat(visit_monitor.getDoctors_Met().replace("-", "0"))));
        barEntries.add(new BarEntry(2f, Float.parseFloat(visit_monitor.getDoctors_Calls_Seen().replace("-", "0"))));
        barEntries.add(new BarEntry(3f, Float.parseFloat(visit_monitor.getListed_Drs_Missed().replace("-", "0"))));
        barEntries.add(new BarEntry(4f, Float.parseFloat(visit_monitor.getCall_Average().replace("-", "0"))));
        barEntries.add(new BarEntry(5f, Float.parseFloat(visit_monitor.getCoverage_Per().replace("-", "0"))));


        // Six empty labels, one per bar, so the row chart's x axis shows no text under the bars.
        List<String> labelNames = new ArrayList<>();
        labelNames.add("");
        labelNames.add("");
        labelNames.add("");
        labelNames.add("");
        labelNames.add("");
        labelNames.add("");
        // These locals, not the fields with the same names, hold each row's data, so every bind
        // builds a fresh data set for its own chart.
        BarDataSet barDataSet = new BarDataSet(barEntries, "Visit Data");
        BarData barData = new BarData();
        barData.addDataSet(barDataSet);
        barChart.setData(barData);

        // The bar width is in x-axis units, so with bars one unit apart each bar fills half its
        // slot.
        barData.setBarWidth(0.5f);
        barChart.setDescription(null);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        // The 500 ms rise replays on every bind, including when a recycled row scrolls back into
        // view.
        barChart.animateY(500);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labelNames));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps one axis label per whole x value, so the labels line up with
        // the bar indices 0 to 5.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // Leaves extra room above the tallest bar, given as a percentage of the left axis range.
        barChart.getAxisLeft().setSpaceTop(35f);
    }

    @Override
    public int getItemCount() {

        return visitmonitor.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView sf_name,design,cov,cluster_name,total_dr,miss_dr,doctor_met,dr_seen,field_work,call_average,vwmonth,cluster_cap;
       LinearLayout llpopup;

        TextView visit_cap,drmet_cap,drseen_cap;

        public MyViewHolder(final View view) {
            super(view);

            sf_name = view.findViewById(R.id.sf_name);
            design  = view.findViewById(R.id.design);
            cov     =view.findViewById(R.id.cov);
            cluster_name= view.findViewById(R.id.cluster_name);
            total_dr=  view.findViewById(R.id.total_dr);
            miss_dr=    view.findViewById(R.id.miss_dr);
            doctor_met= view.findViewById(R.id.doctor_met);
            dr_seen=    view.findViewById(R.id.dr_seen);
            field_work= view.findViewById(R.id.field_work);
            call_average= view.findViewById(R.id.call_average);
            vwmonth= view.findViewById(R.id.vwmonth);
            llpopup=view.findViewById(R.id.report_bar);

            // This writes the adapter's shared field, not the holder; onBindViewHolder reassigns
            // it from the bound row before using it.
            barChart = view.findViewById(R.id.barchart);

            cluster_cap=view.findViewById(R.id.clust_cap);
            visit_cap=view.findViewById(R.id.visit_cap);
            drmet_cap=view.findViewById(R.id.drmet_cap);
            drseen_cap=view.findViewById(R.id.drseen_cap);

        }
    }
    /**
     * These hold the last tapped row's values for the dialog. showPopup also passes them to
     * PopupDialogFragment as arguments, which it copies back here when it is recreated. They are
     * null until showPopup runs.
     */
    public static String totaldrs1;
    public static String doctormet1;
    public static String callseen1;
    public static String missdr1;


    public static String call_avg1;
    public static String coverage1;

    /**
     * The values go to the dialog as arguments, which its onCreateView reads into the statics.
     * The dialog is shown through the adapter's cnxt.
     */
    public void showPopup(String totaldr, String doctormet, String callseen, String missdr, String call_avg, String coverage, Context cxt ){
        totaldrs1=totaldr;
        doctormet1=doctormet;
        callseen1=callseen;
        missdr1=missdr;
        call_avg1=call_avg;
        coverage1=coverage;
        Log.d("cliked","call click");
        DialogFragment dialog = new PopupDialogFragment();
        Bundle args = new Bundle();
        args.putString("totaldrs1", totaldr);
        args.putString("doctormet1", doctormet);
        args.putString("callseen1", callseen);
        args.putString("missdr1", missdr);
        args.putString("call_avg1", call_avg);
        args.putString("coverage1", coverage);
        dialog.setArguments(args);
        // The adapter's cnxt, not the cxt parameter, supplies the fragment manager, and the cast
        // throws ClassCastException unless it is a FragmentActivity.
        dialog.show(((FragmentActivity) cnxt).getSupportFragmentManager(), "OpenPopup");

    }
    /**
     * Being static lets the fragment manager recreate it with the no-argument constructor. Its
     * data comes from its arguments, copied into the adapter's static fields.
     */
    public static class PopupDialogFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the custom layout
            View view = inflater.inflate(R.layout.report_popup, container, false);
            // With no arguments, the chart falls back to whatever the static fields already hold.
            Bundle args = getArguments();
            if (args != null) {
                totaldrs1 = args.getString("totaldrs1");
                doctormet1 = args.getString("doctormet1");
                callseen1 = args.getString("callseen1");
                missdr1 = args.getString("missdr1");
                call_avg1 = args.getString("call_avg1");
                coverage1 = args.getString("coverage1");
            }


            BarChart barChartPopup = view.findViewById(R.id.barchart_popup);
            List<BarEntry> barEntries1 = new ArrayList<>();
            // String.valueOf adds nothing to the replaced string; the parse follows the same "-"
            // to zero rule as the row chart.
            barEntries1.add(new BarEntry(0f,Float.parseFloat(String.valueOf(totaldrs1.replace("-","0")))));
            barEntries1.add(new BarEntry(1f,Float.parseFloat(String.valueOf(doctormet1.replace("-","0")))));
            barEntries1.add(new BarEntry(2f,Float.parseFloat(String.valueOf(callseen1.replace("-","0")))));
            barEntries1.add(new BarEntry(3f,Float.parseFloat(String.valueOf(missdr1.replace("-","0")))));
            barEntries1.add(new BarEntry(4f,Float.parseFloat(String.valueOf(call_avg1.replace("-","0")))));
            barEntries1.add(new BarEntry(5f,Float.parseFloat(String.valueOf(coverage1.replace("-","0")))));

            BarDataSet barDataSetPopup = new BarDataSet(barEntries1, "Visit Data");

            List<String> labelNamesPopup = new ArrayList<>();
            // The first label depends on the stored caption: "Customer" in any letter case gives
            // "Cus", any other caption gives "Doc".
            if (Shared_Preference_Common.getDrCapFromSP(getActivity()).equalsIgnoreCase("Customer")) {

                labelNamesPopup.add("Cus");
            }else{
                labelNamesPopup.add("Doc");
            }
            labelNamesPopup.add("Met");
            labelNamesPopup.add("Seen");
            labelNamesPopup.add("Miss");
            labelNamesPopup.add("Avg");
            labelNamesPopup.add("Cov");

            BarData barDatapopup = new BarData();
            barDatapopup.addDataSet(barDataSetPopup);
            barChartPopup.setData(barDatapopup);
            barChartPopup.setDescription(null);
            barDatapopup.setBarWidth(0.5f);
            barDataSetPopup.setColors(ColorTemplate.COLORFUL_COLORS);

            XAxis xAxisPopup = barChartPopup.getXAxis();
            xAxisPopup.setValueFormatter(new IndexAxisValueFormatter(labelNamesPopup));
            // Unlike the row chart, labels are not centred, so each sits directly under its own
            // bar; BOTTOM_INSIDE draws them inside the chart area at its bottom edge.
            xAxisPopup.setCenterAxisLabels(false);
            xAxisPopup.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            xAxisPopup.setGranularity(1f);
            xAxisPopup.setGranularityEnabled(true);
            barChartPopup.animateY(500);
            return view;
        }
    }
}
