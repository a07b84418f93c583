/*
 * RecyclerView adapter that shows one card per product model. Each card holds the product name,
 * the target and current sale values rounded to three decimals with an "L" suffix, achievement and
 * growth percentages, a PCPM percentage, and a two-bar chart comparing target with sale. Tapping a
 * card's chart calls showPopup, which stores that row's raw target and sale strings in the static
 * fields Target and Sale. It then opens PopupDialogFragment, which reads those fields to draw a
 * larger copy of the chart. The context given to the constructor must be a FragmentActivity, or
 * showing the dialog fails.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.PSalesBrandBasedProductModel;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class PSalesBrandBasedProductAdapter extends RecyclerView.Adapter<PSalesBrandBasedProductAdapter.MyViewHolder> {

    /**
     * Backing rows, kept by reference from the constructor; getItemCount returns its size and
     * binding indexes it by adapter position.
     */
    public ArrayList<PSalesBrandBasedProductModel> pSalesBrandBasedProductModel;
    public Context context;
    /**
     * Static, so shared by every adapter instance; showPopup writes Target and Sale and
     * PopupDialogFragment reads them, always as raw unrounded strings.
     */
    public static String Target;
    public static String Sale;

    public PSalesBrandBasedProductAdapter(ArrayList<PSalesBrandBasedProductModel> pSalesBrandBasedProductModel, Context context) {
        this.pSalesBrandBasedProductModel = pSalesBrandBasedProductModel;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapt_psale_hq_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        PSalesBrandBasedProductModel productModel = pSalesBrandBasedProductModel.get(position);
        holder.tv_dot.setTextColor(Color.rgb(0xFF, 0xA5, 0x00));
        holder.tv_achie.setTextColor(Color.rgb(0xFF, 0xA5, 0x00));
        holder.tv_HQName.setText(productModel.getProduct_Name());
        // Hidden on every bind, so the card's title line shows only the product name.
        holder.tv_DivName.setVisibility(View.GONE);

        // Rounds to three places by scaling by 10^3, rounding and dividing back: "12.34567" gives
        // 12345.67, then 12346, then 12.346, shown as "₹ 12.346L". A null string or a non-numeric
        // one makes parseDouble throw, failing the bind.
        String targ = productModel.getTargtVal();
        Double d = Double.parseDouble(targ);
        int places = 3;
        double p = Math.pow(10, places);
        double n1tag = d * p;
        double value = Math.round(n1tag);
        double numtarget = value / p;
        holder.tv_target.setText("₹ " + numtarget + "L");

        // Same three-place rounding as the target, applied to the current sale value.
        String primaty = productModel.getCSaleVal();
        Double dprimary = Double.parseDouble(primaty);
        int place = 3;
        double pri = Math.pow(10, place);
        double n1pri = dprimary * pri;
        double val = Math.round(n1pri);
        double numprim = val / pri;
        holder.tv_primary.setText("₹ " + numprim + "L");

        // Achievement and growth are shown as received, with no parsing or rounding.
        holder.tv_achie.setText(" " + productModel.getAch() + "%");
        holder.tv_growth.setText(" " + productModel.getGrowth() + "%");

        // Forced visible so the PCPM row appears regardless of its state in the layout.
        holder.tr_pcpm.setVisibility(View.VISIBLE);
        // Same three-place rounding; "0.1" is shown as " 0.1%".
        String pcpm = productModel.getPCPM();
        Double dpcpm = Double.parseDouble(pcpm);
        int pl = 3;
        double pcpmpl = Math.pow(10, pl);
        double pcpmn1 = dpcpm * pcpmpl;
        double pcpmval = Math.round(pcpmn1);
        double numpcpmm = pcpmval / pcpmpl;
        holder.tv_pcpm.setText(" " + numpcpmm + "%");


        // Target goes at x=0 and sale at x=1, each in its own data set so each gets its own colour
        // and legend entry. The bars use the full unrounded values parsed as floats, and the two
        // empty labels leave nothing printed under the bars.
        final ArrayList<String> labels = new ArrayList<>();
        final ArrayList<BarEntry> barEntry = new ArrayList<>();
        final ArrayList<BarEntry> barEntrypri = new ArrayList<>();
        barEntry.clear();
        barEntrypri.clear();
        barEntry.add(new BarEntry(0, Float.parseFloat(productModel.getTargtVal())));
        barEntrypri.add(new BarEntry(1, Float.parseFloat(productModel.getCSaleVal())));
        labels.add("");
        labels.add("");
        BarDataSet primary = new BarDataSet(barEntry, "Target");
        primary.setColor(Color.rgb(0xFF, 0x45, 0x00));
        BarDataSet secondary = new BarDataSet(barEntrypri, "Sale");
        secondary.setColor(Color.rgb(0x00, 0x9A, 0x00));
        BarData data = new BarData(primary, secondary);
        holder.BarGraph.setData(data);
        // A width of 0.5 x-units leaves a 0.5 gap between the bars at 0 and 1.
        data.setBarWidth(0.5f);
        holder.BarGraph.setDescription(null);
        holder.BarGraph.getXAxis().setDrawGridLines(false);
        holder.BarGraph.getAxisLeft().setDrawGridLines(false);
        holder.BarGraph.getAxisRight().setDrawGridLines(false);
        // Replays on every bind, including when a recycled row is rebound while scrolling.
        holder.BarGraph.animateY(500);
        XAxis xAxis = holder.BarGraph.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 stops the axis from placing labels between the two integer bar positions.
        xAxis.setGranularity(1);
        xAxis.setGranularityEnabled(true);
        // Leaves 35 percent headroom above the taller bar.
        holder.BarGraph.getAxisLeft().setSpaceTop(35);
        // Reads the list again at click time using the position captured during this bind.
        holder.BarGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(pSalesBrandBasedProductModel.get(position).getTargtVal(),
                        pSalesBrandBasedProductModel.get(position).getCSaleVal());

            }
        });

    }

    @Override
    public int getItemCount() {
        return pSalesBrandBasedProductModel.size();
    }

    /**
     * Looks up each card's views once so that binding does not repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        BarChart BarGraph;
        CardView Card_HQ_Details;
        TextView tv_dot, tv_HQName, tv_DivName, tv_target, tv_primary, tv_achie, tv_growth, tv_pcpm;
        TableRow tr_pcpm;

        public MyViewHolder(View view) {
            super(view);
            tv_dot = (TextView) view.findViewById(R.id.tv_dot);
            tv_HQName = (TextView) view.findViewById(R.id.tv_HQName);
            tv_DivName = (TextView) view.findViewById(R.id.tv_DivName);
            tv_target = (TextView) view.findViewById(R.id.tv_target);
            tv_primary = (TextView) view.findViewById(R.id.tv_primary);
            tv_achie = (TextView) view.findViewById(R.id.tv_achie);
            tv_growth = (TextView) view.findViewById(R.id.tv_growth);
            tr_pcpm = (TableRow) view.findViewById(R.id.tablepcpm);
            tv_pcpm = (TextView) view.findViewById(R.id.tv_pcpm);
            BarGraph = (BarChart) view.findViewById(R.id.BarGraph);
            Card_HQ_Details = (CardView) view.findViewById(R.id.Card_HQ_Details);
        }
    }


    /**
     * The statics must be written before show, because the dialog reads them only when it builds
     * its view. The tag "OpenPopup" names the fragment in the support fragment manager.
     */
    public void showPopup(String target, String sale) {
        Target = target;
        Sale = sale;
        PopupDialogFragment dialog = new PopupDialogFragment();
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "OpenPopup");
    }

    /**
     * Static nested class with no adapter reference, so it gets its data only through Target and
     * Sale; if showPopup never ran, parseFloat receives null and throws.
     */
    public static class PopupDialogFragment extends DialogFragment {

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.popup_barchart, container, false);
            BarChart popupChart = view.findViewById(R.id.barchart_popup);
            TextView valuedetail = view.findViewById(R.id.textvaluedetail);
            // The caption states the unit, matching the "L" suffix on the card values.
            valuedetail.setText("Value in Lakhs");

            final ArrayList<BarEntry> barEntry = new ArrayList<>();

            final ArrayList<String> labels = new ArrayList<>();
            final ArrayList<BarEntry> barEntrySale = new ArrayList<>();
            barEntry.clear();
            barEntrySale.clear();
            // Builds the same two-bar layout, colours and axis settings as the card chart, so the
            // popup is an enlarged copy of it.
            barEntry.add(new BarEntry(0, Float.parseFloat(Target)));
            barEntrySale.add(new BarEntry(1, Float.parseFloat(Sale)));
            labels.add("");
            labels.add("");
            BarDataSet primary = new BarDataSet(barEntry, "Target");
            primary.setColor(Color.rgb(0xFF, 0x45, 0x00));
            BarDataSet secondary = new BarDataSet(barEntrySale, "Sale");
            secondary.setColor(Color.rgb(0x00, 0x9A, 0x00));
            BarData pow = new BarData(primary, secondary);
            popupChart.setData(pow);
            pow.setBarWidth(0.5f);
            popupChart.setDescription(null);
            popupChart.getXAxis().setDrawGridLines(false);
            popupChart.getAxisLeft().setDrawGridLines(false);
            popupChart.getAxisRight().setDrawGridLines(false);
            popupChart.animateY(500);
            XAxis xAxis = popupChart.getXAxis();
            xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
            xAxis.setCenterAxisLabels(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularity(1);
            xAxis.setGranularityEnabled(true);
            popupChart.getAxisLeft().setSpaceTop(35);
            return view;
        }
    }
}
