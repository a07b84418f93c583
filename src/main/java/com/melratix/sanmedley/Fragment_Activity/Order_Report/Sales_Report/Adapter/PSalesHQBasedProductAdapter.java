/*
 * Builds a card for each product row of a sales report and binds it to the product's values and to
 * a two-bar chart of target against sale. The card shows the product name, target, sale,
 * achievement, growth and PCPM. Tapping a row's chart copies that row's target and sale strings
 * into the static Target and Sale fields, then shows PopupDialogFragment. In its onCreateView,
 * that fragment reads those fields to draw a larger copy of the same two bars. The popup gets its
 * data only from these statics, so showPopup must assign them before the dialog's view is created.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.PSalesHQBasedProductModel;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class PSalesHQBasedProductAdapter extends RecyclerView.Adapter<PSalesHQBasedProductAdapter.MyViewHolder>{
    public ArrayList<PSalesHQBasedProductModel> mPSalesHQBasedProductModel;
    public Context context;

    /**
     * Shared between the adapter and the static popup fragment. showPopup writes them and
     * PopupDialogFragment.onCreateView parses them, so both must hold numeric strings by the time
     * the dialog builds its view.
     */
    public static String Target,Sale;

    /**
     * The list is kept by reference as given. The context must be a FragmentActivity, because
     * showPopup casts it to get a fragment manager.
     */
    public PSalesHQBasedProductAdapter(ArrayList<PSalesHQBasedProductModel> mPSalesHQBasedProductModel, Context context) {
        this.mPSalesHQBasedProductModel = mPSalesHQBasedProductModel;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapt_psale_hq_details, parent, false);

        return new PSalesHQBasedProductAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PSalesHQBasedProductModel mManager_Based_TP = mPSalesHQBasedProductModel.get(position);

        holder.tv_dot.setTextColor(Color.rgb(0,191,255));
        holder.tv_achie.setTextColor(Color.rgb(0,191,255));
        holder.tv_HQName.setText(mManager_Based_TP.getProduct_Name());
        // Product rows carry no division, so this view is hidden on every bind.
        holder.tv_DivName.setVisibility(View.GONE);


        // The target, sale and PCPM strings must parse as decimals. A null string throws
        // NullPointerException and non-numeric text throws NumberFormatException while the row is
        // being bound.
        Double target=Double.parseDouble(mManager_Based_TP.getTargtVal());
        // Multiplying by 1000, rounding and dividing back keeps three decimals. For example, a
        // target of "12.34567" becomes 12345.67, rounds to 12346 and is shown as "₹ 12.346L".
        double a = Math.pow(10,3);
        holder.tv_target.setText("₹ "+Math.round(target*a)/a+"L");
        Double sale=Double.parseDouble(mManager_Based_TP.getCSaleVal());
        double b = Math.pow(10,3);
        holder.tv_primary.setText("₹ "+Math.round(sale*b)/b+"L");
        // Achievement and growth are shown as received, with no parsing or rounding.
        holder.tv_achie.setText(" "+mManager_Based_TP.getAch()+"%");
        holder.tv_growth.setText(" "+mManager_Based_TP.getGrowth()+"%");

        // Set visible on every bind so that each product card shows the PCPM row.
        holder.tr_pcpm.setVisibility(View.VISIBLE);
        Double pcpm=Double.parseDouble(mManager_Based_TP.getPCPM());
        double aa = Math.pow(10,3);
        holder.tv_pcpm.setText(" "+Math.round(pcpm*aa)/aa+"%");

        // Each dataset holds one bar, target at x 0 and sale at x 1. This way the two bars stand
        // side by side, each with its own colour and legend entry.
        ArrayList<BarEntry> yEntryData1 = new ArrayList<>();
        ArrayList<BarEntry> yEntryData2 = new ArrayList<>();
        ArrayList<String> BarEntryLabels = new ArrayList<>();

        yEntryData1.clear();
        yEntryData2.clear();

        yEntryData1.add(new BarEntry(0,Float.parseFloat(mManager_Based_TP.getTargtVal())));
        yEntryData2.add(new BarEntry(1,Float.parseFloat(mManager_Based_TP.getCSaleVal())));

        // One blank label per x index, so no text appears under either bar.
        BarEntryLabels.add("");
        BarEntryLabels.add("");

        BarDataSet Bardataset1 = new BarDataSet(yEntryData1, "Target");
        BarDataSet Bardataset2 = new BarDataSet(yEntryData2, "Sale");

        Bardataset1.setColor(Color.rgb(255,69,0));
        Bardataset2.setColor(Color.rgb(0,154,0));

        BarData data = new BarData(Bardataset1,Bardataset2);
        holder.BarGraph.setData(data);

        // A width of 0.5 leaves a gap between bars that are placed one x unit apart.
        data.setBarWidth(0.5f);

        holder.BarGraph.setDescription(null);
        holder.BarGraph.getXAxis().setDrawGridLines(false);
        holder.BarGraph.getAxisLeft().setDrawGridLines(false);
        holder.BarGraph.getAxisRight().setDrawGridLines(false);
        holder.BarGraph.animateY(500);

        final XAxis xAxis =holder.BarGraph.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(BarEntryLabels));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from placing labels between the two integer x positions.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // Adds headroom above the taller bar as a percentage of the axis range, so the bar does
        // not touch the top edge of the chart.
        holder.BarGraph.getAxisLeft().setSpaceTop(35f);

        // When tapped, the listener looks up the row again by the position captured at bind time
        // and passes its raw target and sale strings to showPopup.
        holder.BarGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(mPSalesHQBasedProductModel.get(position).getTargtVal(),mPSalesHQBasedProductModel.get(position).getCSaleVal());

            }
        });
    }

    @Override
    public int getItemCount() {

        return mPSalesHQBasedProductModel.size();
    }



    /**
     * Looks up every view once when the holder is created, so that onBindViewHolder only sets
     * values and builds the chart.
     */
    @SuppressLint("SetTextI18n")
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_dot,tv_HQName,tv_DivName,tv_target,tv_primary,tv_achie,tv_growth,tv_pcpm;
        TableRow tr_pcpm;
        BarChart BarGraph;
        CardView  Card_HQ_Details;
        public MyViewHolder(final View view) {
            super(view);
            tv_dot = view.findViewById(R.id.tv_dot);
            tv_HQName = view.findViewById(R.id.tv_HQName);
            tv_DivName = view.findViewById(R.id.tv_DivName);
            tv_target = view.findViewById(R.id.tv_target);
            tv_primary = view.findViewById(R.id.tv_primary);
            tv_achie = view.findViewById(R.id.tv_achie);
            tv_growth = view.findViewById(R.id.tv_growth);
            tr_pcpm= view.findViewById(R.id.tablepcpm);
            tv_pcpm= view.findViewById(R.id.tv_pcpm);

            BarGraph = view.findViewById(R.id.BarGraph);
            Card_HQ_Details = view.findViewById(R.id.Card_HQ_Details);
        }

    }

    /**
     * Stores the values in the static fields before showing the dialog, because the fragment
     * receives no arguments and reads only those fields. The cast throws ClassCastException if the
     * context is not a FragmentActivity.
     */
    public void showPopup(String amount,String saleval) {
        Target=amount;
        Sale=saleval;

        PopupDialogFragment popupDialog = new PopupDialogFragment();
        FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
        popupDialog.show(fragmentManager, "OpenPopup");
    }
    /**
     * Declared static so it can be created without an enclosing adapter instance. It rebuilds the
     * row chart's styling and bar layout from the static Target and Sale strings.
     */
    public static class PopupDialogFragment extends DialogFragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View popupView = inflater.inflate(R.layout.popup_barchart, container, false);

            BarChart tempChart = popupView.findViewById(R.id.barchart_popup);
            TextView text_value_details=popupView.findViewById(R.id.textvaluedetail);
            // The caption gives the unit of the plotted values, which matches the "L" suffix on
            // the row text.
            text_value_details.setText("Value in Lakhs");

            ArrayList<BarEntry> yEntryData1 = new ArrayList<>();
            ArrayList<BarEntry> yEntryData2 = new ArrayList<>();
            ArrayList<String> BarEntryLabels = new ArrayList<>();

            yEntryData1.clear();
            yEntryData2.clear();

            // Parses whatever showPopup stored last. A null Target or Sale makes parseFloat throw
            // NullPointerException.
            yEntryData1.add(new BarEntry(0,Float.parseFloat(Target)));
            yEntryData2.add(new BarEntry(1,Float.parseFloat(Sale)));

            BarEntryLabels.add("");
            BarEntryLabels.add("");

            BarDataSet Bardataset1 = new BarDataSet(yEntryData1, "Target");
            BarDataSet Bardataset2 = new BarDataSet(yEntryData2, "Sale");


            Bardataset1.setColor(Color.rgb(255,69,0));
            Bardataset2.setColor(Color.rgb(0,154,0));

            BarData data = new BarData(Bardataset1,Bardataset2);
            tempChart.setData(data);

            data.setBarWidth(0.5f);

            tempChart.setDescription(null);
            tempChart.getXAxis().setDrawGridLines(false);
            tempChart.getAxisLeft().setDrawGridLines(false);
            tempChart.getAxisRight().setDrawGridLines(false);
            tempChart.animateY(500);

            final XAxis xAxis =tempChart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(BarEntryLabels));
            xAxis.setCenterAxisLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1f);
            xAxis.setGranularityEnabled(true);
            tempChart.getAxisLeft().setSpaceTop(35f);


            return popupView;
        }
    }
}
