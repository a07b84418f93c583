/*
 * Shows one card per visit-monitor record in a RecyclerView. Each bound row fills its text fields
 * from a VisitMonitorModel and draws six bars in a small chart, and tapping that chart opens a
 * dialog with a larger labelled chart of the same six numbers. Both charts read the values as
 * strings, turn each "-" into "0" and parse them as floats, in the order total listed, met, seen,
 * missed, call average, coverage. Values reach the dialog through its argument bundle and through
 * the static fields, and the dialog overwrites those fields from the bundle when it has one. The
 * context passed in must be a FragmentActivity, since it is cast to Activity for the captions and
 * to FragmentActivity to show the dialog.
 */
package com.melratix.sanmedley.fragment.reports.visitmonitor.adapter;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.reports.visitmonitor.model.VisitMonitorModel;

import java.util.ArrayList;

public class VisitMonitorAdapter extends RecyclerView.Adapter<VisitMonitorAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on each call, so edits to this
     * list reach the adapter once the RecyclerView is notified of them.
     */
    public ArrayList<VisitMonitorModel> visitmonitor;
    Context cnxt;
    BarDataSet barDataSet;
    BarData barData;
    /**
     * Shared by every holder: each holder constructor stores its own chart here, and
     * onBindViewHolder resets it to the chart of the row being bound before using it.
     */
    BarChart barChart;
    private PopupWindow mPopupWindow;
    /**
     * Static, so there is one set for the whole process: each showPopup call overwrites the values
     * of any earlier click, and the dialog reads them back.
     */
    public static String totaldrs1, doctormet1, callseen1, missdr1, call_avg1, coverage1;

    public VisitMonitorAdapter(ArrayList<VisitMonitorModel> visitmonitor, Context cnxt) {
        this.visitmonitor = visitmonitor;
        this.cnxt = cnxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // still passed so the layout's size parameters apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visitmonitor_list, parent, false);

        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final VisitMonitorModel visit_monitor = visitmonitor.get(position);

        // use the chart of the holder being bound, not the one of the last created holder
        barChart = holder.itemView.findViewById(R.id.barchart);

        holder.sf_name.setText(visit_monitor.getFieldForce_Name());
        holder.design.setText(visit_monitor.getDesignation_Name());
        // Coverage here and call average further down are shown as received, without the "-" to
        // "0" mapping that the counts get.
        holder.cov.setText(visit_monitor.getCoverage_Per());

        holder.cluster_name.setText(visit_monitor.getHQ());
        // replace swaps every hyphen, so "-" shows as "0" and, for example, "-3" shows as "03".
        holder.total_dr.setText(visit_monitor.getTotal_Listed_Drs().replace("-", "0"));
        holder.miss_dr.setText(visit_monitor.getListed_Drs_Missed().replace("-", "0"));
        holder.doctor_met.setText(visit_monitor.getDoctors_Met().replace("-", "0"));
        holder.dr_seen.setText(visit_monitor.getDoctors_Calls_Seen().replace("-", "0"));
        holder.field_work.setText(visit_monitor.getNo_Of_Field_Wrk_Days().replace("-", "0"));
        holder.call_average.setText(visit_monitor.getCall_Average());
        holder.vwmonth.setText(visit_monitor.getVwmonth());

        // Captions are read from shared preferences on each bind; with a caption of "Customer" the
        // next lines give "Total Customer:", "Customer met :" and "Customer Seen :". Each cast
        // needs cnxt to be an Activity, or it throws ClassCastException.
        holder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) cnxt) + ":");
        holder.visit_cap.setText("Total "+Shared_Preference_Common.getDrCapFromSP((Activity) cnxt) + ":");
        holder.drmet_cap.setText(Shared_Preference_Common.getDrCapFromSP((Activity) cnxt) + " met :");
        holder.drseen_cap.setText(Shared_Preference_Common.getDrCapFromSP((Activity) cnxt) + " Seen :");


        // A new listener replaces the old one on each bind, so a recycled row's chart opens the
        // dialog for the record now captured in visit_monitor.
        barChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("cliked", "cliked");

                showPopup(visit_monitor.getTotal_Listed_Drs(), visit_monitor.getDoctors_Met(), visit_monitor.getDoctors_Calls_Seen(),
                        visit_monitor.getListed_Drs_Missed(), visit_monitor.getCall_Average(), visit_monitor.getCoverage_Per(),cnxt);

            }
        });

        // x values 0 to 5 give one bar per metric at integer positions, matching the x-axis
        // granularity of 1. Each string must be a number after the mapping, or parseFloat throws
        // NumberFormatException and the bind fails; a null getter result throws
        // NullPointerException at replace.
        ArrayList<BarEntry> ADS = new ArrayList<>();
        ADS.add(new BarEntry(0f, Float.parseFloat(visit_monitor.getTotal_Listed_Drs().replace("-", "0"))));
        ADS.add(new BarEntry(1f, Float.parseFloat(visit_monitor.getDoctors_Met().replace("-", "0"))));
        ADS.add(new BarEntry(2f, Float.parseFloat(visit_monitor.getDoctors_Calls_Seen().replace("-", "0"))));
        ADS.add(new BarEntry(3f, Float.parseFloat(visit_monitor.getListed_Drs_Missed().replace("-", "0"))));
        ADS.add(new BarEntry(4f, Float.parseFloat(visit_monitor.getCall_Average().replace("-", "0"))));
        ADS.add(new BarEntry(5f, Float.parseFloat(visit_monitor.getCoverage_Per().replace("-", "0"))));

        // Six empty labels, one per bar index, so the row chart shows no text under its bars.
        ArrayList<String> items1 = new ArrayList<String>();
        items1.add("");
        items1.add("");
        items1.add("");
        items1.add("");
        items1.add("");
        items1.add("");

        // Built fresh on each bind, so a recycled chart never keeps the previous record's bars.
        BarDataSet barDataSet = new BarDataSet(ADS, "Visit Data");
        BarData data = new BarData();
        data.addDataSet(barDataSet);
        barChart.setData(data);
        // Each bar fills half of the one-unit spacing between x positions; setting this after
        // setData still takes effect because the chart holds this same BarData object.
        data.setBarWidth(0.5f);
        barChart.setDescription(null);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);
        barChart.getAxisRight().setDrawGridLines(false);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        // Plays a 500 ms grow-in on every bind, including when a row scrolled back into view is
        // bound again.
        barChart.animateY(500);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(items1));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = barChart.getAxisLeft();
        // Keeps 35 percent of the axis range free above the tallest bar.
        leftAxis.setSpaceTop(35f);

    }


    @Override
    public int getItemCount() {
        return visitmonitor.size();
    }


    /**
     * Non-static inner class, so the barChart assigned in its constructor is the adapter's field,
     * not a holder field.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sf_name, design, cov, cluster_name, total_dr, miss_dr, doctor_met, dr_seen, field_work, call_average, vwmonth;
        public TextView cluster_cap;
        LinearLayout llpopup;
        TextView visit_cap, drmet_cap, drseen_cap;



        public MyViewHolder(View view) {
            super(view);
            sf_name = view.findViewById(R.id.sf_name);
            design = view.findViewById(R.id.design);
            cov = view.findViewById(R.id.cov);
            cluster_name = view.findViewById(R.id.cluster_name);
            total_dr = view.findViewById(R.id.total_dr);
            miss_dr = view.findViewById(R.id.miss_dr);
            doctor_met = view.findViewById(R.id.doctor_met);
            dr_seen = view.findViewById(R.id.dr_seen);
            field_work = view.findViewById(R.id.field_work);
            call_average = view.findViewById(R.id.call_average);
            vwmonth = view.findViewById(R.id.vwmonth);
            llpopup = view.findViewById(R.id.report_bar);
            barChart = view.findViewById(R.id.barchart);
            cluster_cap = view.findViewById(R.id.clust_cap);
            visit_cap = view.findViewById(R.id.visit_cap);
            drmet_cap = view.findViewById(R.id.drmet_cap);
            drseen_cap = view.findViewById(R.id.drseen_cap);


        }
    }

    /**
     * Stores the row's raw strings in the static fields and passes them to the dialog as
     * arguments, then shows the dialog. The "-" to "0" mapping is applied there, not here.
     */
    public void showPopup(String totaldrs, String doctormet, String callseen, String missdr, String call_avg, String coverage, Context context) {
        VisitMonitorAdapter.totaldrs1 = totaldrs;
        VisitMonitorAdapter.doctormet1 = doctormet;
        VisitMonitorAdapter.callseen1 = callseen;
        VisitMonitorAdapter.missdr1 = missdr;
        VisitMonitorAdapter.call_avg1 = call_avg;
        VisitMonitorAdapter.coverage1 = coverage;
        Log.d("cliked", "call click");
        PopupDialogFragment popu = new PopupDialogFragment();
        Bundle args = new Bundle();
        args.putString("totaldrs1", totaldrs);
        args.putString("doctormet1", doctormet);
        args.putString("callseen1", callseen);
        args.putString("missdr1", missdr);
        args.putString("call_avg1", call_avg);
        args.putString("coverage1", coverage);
        popu.setArguments(args);
        // Casts the adapter's cnxt to FragmentActivity to reach its support fragment manager, and
        // adds the dialog under the tag "OpenPopup".
        popu.show(((FragmentActivity) cnxt).getSupportFragmentManager(), "OpenPopup");

    }

    /**
     * Reads VisitMonitorAdapter's static fields, copied from its arguments first, so a dialog the
     * fragment manager recreates still has its row's values.
     */
    public static class PopupDialogFragment extends DialogFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.report_popup, container, false);
            Bundle args = getArguments();
            // Without arguments, the values left in the static fields by the last showPopup call
            // are used instead.
            if (args != null) {
                totaldrs1 = args.getString("totaldrs1");
                doctormet1 = args.getString("doctormet1");
                callseen1 = args.getString("callseen1");
                missdr1 = args.getString("missdr1");
                call_avg1 = args.getString("call_avg1");
                coverage1 = args.getString("coverage1");
            }


            BarChart barChart_popup;

            barChart_popup = view.findViewById(R.id.barchart_popup);
            ArrayList<BarEntry> ADS = new ArrayList<>();

            // Same order and mapping as the row chart, so bar i here matches bar i there; a null
            // or non-numeric value throws while the view is created.
            ADS.add(new BarEntry(0f, Float.parseFloat(String.valueOf(totaldrs1.replace("-", "0")))));
            ADS.add(new BarEntry(1f, Float.parseFloat(String.valueOf(doctormet1.replace("-", "0")))));
            ADS.add(new BarEntry(2f, Float.parseFloat(String.valueOf(callseen1.replace("-", "0")))));
            ADS.add(new BarEntry(3f, Float.parseFloat(String.valueOf(missdr1.replace("-", "0")))));
            ADS.add(new BarEntry(4f, Float.parseFloat(String.valueOf(call_avg1.replace("-", "0")))));
            ADS.add(new BarEntry(5f, Float.parseFloat(String.valueOf(coverage1.replace("-", "0")))));

            BarDataSet barDataSet = new BarDataSet(ADS, "Visit Data");

            ArrayList<String> items = new ArrayList<String>();
            // Takes the first label from the same caption the rows use: "customer" in any letter
            // case gives "Cus", and any other caption gives "Doc".
            if (Shared_Preference_Common.getDrCapFromSP(getActivity()).equalsIgnoreCase("Customer")) {
                items.add("Cus");
            } else {
                items.add("Doc");
            }

            // Labels follow the entry order, since IndexAxisValueFormatter maps x value 1 to items
            // index 1, and so on up to coverage at 5.
            items.add("Met");
            items.add("Seen");
            items.add("Miss");
            items.add("Avg");
            items.add("Cov");


            BarData data = new BarData();
            data.addDataSet(barDataSet);
            barChart_popup.setData(data);
            barChart_popup.setDescription(null);
            data.setBarWidth(0.5f);
            barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);


            XAxis xAxis_popup = barChart_popup.getXAxis();
            xAxis_popup.setValueFormatter(new IndexAxisValueFormatter(items));
            // Labels sit at each bar's x position rather than between positions, and BOTTOM_INSIDE
            // draws them inside the chart area.
            xAxis_popup.setCenterAxisLabels(false);
            xAxis_popup.setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE);
            xAxis_popup.setGranularity(1f);
            xAxis_popup.setGranularityEnabled(true);


            barChart_popup.animateY(500);

            return view;
        }
    }
}
