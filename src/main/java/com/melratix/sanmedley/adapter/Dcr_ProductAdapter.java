/*
 * Binds the product rows of a report into a RecyclerView. Name, RCPA quantity and feedback text
 * are filled on every row. The rx and sample quantities, and the RCPA and feedback columns, are
 * shown only when a shared-preference flag and the global Dcrdatas.report_id select them. Each
 * shown column also sets a visibility flag field. At the end of every bind the flags are summed
 * into a weight sum for the row layout captured in onCreateViewHolder. The context passed in must
 * be an Activity, because every preference read casts it.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Product_reportclass;

import java.util.ArrayList;

public class Dcr_ProductAdapter extends RecyclerView.Adapter<Dcr_ProductAdapter.MyViewHolder> {
    Context cnxt;
    String div_code = "";
    // Declare Variable
    LinearLayout Detail_layout;
    /**
     * Each flag is 0 or 1 and keeps whatever value the last branch to touch it set, across binds.
     * None is reset at the start of onBindViewHolder, and only the report 3 and 6 branches set
     * rxVisible back to 0.
     */
    int rxVisible = 0;
    int sampleVisible = 0;
    int rcpaVisible = 0;
    int feedbackVisible = 0;
    /**
     * Weight sum last applied to the row layout, recomputed at the end of each bind.
     */
    int Dtotal = 0;

    /**
     * Keeps the caller's list reference itself, so later changes to that list appear once the
     * adapter is notified.
     */
    public Dcr_ProductAdapter(ArrayList<Product_reportclass> Product_reportclass, Context cnxt) {
        this.report_product = Product_reportclass;
        this.cnxt = cnxt;
    }

    public ArrayList<Product_reportclass> report_product;

    /**
     * Caches the five text views of one report_productdetails row so binding does not search for
     * them again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView prod_name;
        public TextView sample_qty;
        public TextView rx_qty;
        public TextView rcpa_qty;
        public TextView feedback;


        public MyViewHolder(View view) {
            super(view);

            prod_name = view.findViewById(R.id.prod_name);
            sample_qty = view.findViewById(R.id.sample_qty);
            rx_qty = view.findViewById(R.id.rx_qty);
            rcpa_qty = view.findViewById(R.id.rcpa_qty);
            feedback = view.findViewById(R.id.feedback);


        }
    }


    @Override
    public Dcr_ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_productdetails, parent, false);

         // This field holds the view of the row inflated most recently. Detail_layout in
         // onBindViewHolder acts on that row, not on the holder being bound.
        Detail_layout = itemView.findViewById(R.id.product_list_row);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Dcr_ProductAdapter.MyViewHolder holder, int position) {

        // Name, RCPA and feedback text are set for every row whatever the report; the branches
        // below only decide visibility and the quantity texts.
        Product_reportclass productreportclass = report_product.get(position);
          holder.prod_name.setText(productreportclass.getProductname());
        holder.rcpa_qty.setText(productreportclass.getRcpaqty());
        holder.feedback.setText(productreportclass.getProductfeedback());
        // For report 1 each column appears when its own preference is enabled, with "1" meaning
        // enabled for rx and sample. An empty quantity is shown as 0, e.g. getRxqty() returning ""
        // displays 0 while "12" displays 12.
        if (Shared_Preference_Common.getrxneedFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "1") {   //getrxneedFromSP
            if (productreportclass.getRxqty().equals("")) {
                holder.rx_qty.setText("0");
            } else {
                holder.rx_qty.setText(productreportclass.getRxqty());
            }
            holder.rx_qty.setVisibility(View.VISIBLE);
            rxVisible = 1;
        }
        if (Shared_Preference_Common.getDrSampNdFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "1") {    //getDrSampNdFromSP
            if (productreportclass.getSampleqty().equals("")) {
                holder.sample_qty.setText("0");
            } else {
                holder.sample_qty.setText(productreportclass.getSampleqty());
            }
            holder.sample_qty.setVisibility(View.VISIBLE);
            sampleVisible = 1;
        }
        // RCPA text was already set above, so this branch only reveals the column.
        if (Shared_Preference_Common.getRCPAQty_NeedFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "1") { // getRCPAQty_NeedFromSP
            holder.rcpa_qty.setVisibility(View.VISIBLE);
            rcpaVisible = 1;
        }

        // Unlike the branches above, feedback is revealed when its preference reads "0".
        if (Shared_Preference_Common.getprdfdbackFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id == "1") {//getprdfdbackFromSP
            holder.feedback.setVisibility(View.VISIBLE);
            feedbackVisible = 1;
        }

        // other reports
        if (Shared_Preference_Common.getChmadqtyFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id=="2") {    //getChmadqtyFromSP
            // For report 2 with the chemist quantity preference at "0", the sample column first
            // receives the rx quantity. The block with the same condition further down runs
            // afterwards and replaces that text with the sample quantity.
            if (productreportclass.getRxqty().equals("")) {
                holder.sample_qty.setText("0");
            } else {
                holder.sample_qty.setText(productreportclass.getRxqty());
            }
            holder.sample_qty.setVisibility(View.VISIBLE);
            sampleVisible = 1;
        }
        // Report 2 shows rx whenever the chemist rx preference reads "0", with an empty value
        // shown as 0.
        if(Shared_Preference_Common.get_ChmRxQty_Need((Activity) cnxt).equalsIgnoreCase("0") && Dcrdatas.report_id.equals("2")) {
            holder.rx_qty.setVisibility(View.VISIBLE);
            if (productreportclass.getRxqty().equals("")) {
                holder.rx_qty.setText("0");
            } else {
                holder.rx_qty.setText(productreportclass.getRxqty());
            }
            rxVisible = 1;
        }

        // Same condition as the earlier report 2 block, and because it runs last its text is what
        // the sample column ends up showing. Example: rx "4" with sample "" gives 0, not 4.
        if(Shared_Preference_Common.getChmadqtyFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id.equals("2")) {    //getChmadqtyFromSP
            holder.sample_qty.setVisibility(View.VISIBLE);
            if (productreportclass.getSampleqty().equals("")) {
                holder.sample_qty.setText("0");
            } else {
                holder.sample_qty.setText(productreportclass.getSampleqty());
            }
            sampleVisible = 1;
        }

        // Report 3 always hides rx and clears its flag before the sample column is considered.
        if (Dcrdatas.report_id == "3") {
            holder.rx_qty.setVisibility(View.GONE);
            rxVisible = 0;
        }
        // Report 3 merges both quantities into the sample column: rx wins when present, then
        // sample, then 0. Example: rx "" with sample "7" shows 7, and rx "3" with sample "7" shows
        // 3.
        if (Shared_Preference_Common.getChmadqtyFromSP((Activity) cnxt).equals("0") && Dcrdatas.report_id=="3") {    //getChmadqtyFromSP
            if (productreportclass.getRxqty().equals("") && productreportclass.getSampleqty().equals("")) {
                holder.sample_qty.setText("0");
            } else if (!productreportclass.getRxqty().equals("")) {
                holder.sample_qty.setText(productreportclass.getRxqty());
            } else if (!productreportclass.getSampleqty().equals("")) {
                holder.sample_qty.setText(productreportclass.getSampleqty());
            }

            holder.sample_qty.setVisibility(View.VISIBLE);
            sampleVisible = 1;
        }
        // Report 4 applies the report 1 rules to rx and sample only; RCPA and feedback visibility
        // are left unchanged for it.
        if (Shared_Preference_Common.getrxneedFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "4") {   //getrxneedFromSP
            if (productreportclass.getRxqty().equals("")) {
                holder.rx_qty.setText("0");
            } else {
                holder.rx_qty.setText(productreportclass.getRxqty());
            }
            holder.rx_qty.setVisibility(View.VISIBLE);
            rxVisible = 1;
        }
        if (Shared_Preference_Common.getDrSampNdFromSP((Activity) cnxt).equals("1") && Dcrdatas.report_id == "4") {    //getDrSampNdFromSP
            if (productreportclass.getSampleqty().equals("")) {
                holder.sample_qty.setText("0");
            } else {
                holder.sample_qty.setText(productreportclass.getSampleqty());
            }
            holder.sample_qty.setVisibility(View.VISIBLE);
            sampleVisible = 1;
        }
        // Report 6 needs no preference. Sample is always shown from the sample quantity, and the
        // hidden rx view is also given the sample quantity text.
        if (Dcrdatas.report_id == "6") {
            holder.rx_qty.setVisibility(View.GONE);
            rxVisible = 0;
            holder.sample_qty.setVisibility(View.VISIBLE);
            sampleVisible = 1;

            if (productreportclass.getSampleqty().equals("")) {
                holder.sample_qty.setText("0");
            } else {
                holder.sample_qty.setText(productreportclass.getSampleqty());
            }  if (productreportclass.getSampleqty().equals("")) {
                holder.rx_qty.setText("0");
            } else {
                holder.rx_qty.setText(productreportclass.getSampleqty());
            }
        }

        // Report 7 always shows rx, with an empty value shown as 0.
        if (Dcrdatas.report_id == "7") {
            if (productreportclass.getRxqty().equals("")) {
                holder.rx_qty.setText("0");
            } else {
                holder.rx_qty.setText(productreportclass.getRxqty());
            }
            holder.rx_qty.setVisibility(View.VISIBLE);
            rxVisible = 1;
        }

        // The leading 1 is a fixed share added to one per flagged column. Example: rx and sample
        // flagged, RCPA and feedback not, gives 1+1+1+0+0 = 3. Because the flags carry over from
        // earlier binds, a column flagged for any earlier row still counts here.
        Dtotal = 1 + rxVisible + sampleVisible + rcpaVisible + feedbackVisible;
        // setWeightSum only changes how the LinearLayout divides space among weighted children;
        // visibility is decided by the branches above.
        Detail_layout.setWeightSum(Dtotal);
    }


    /**
     * Reads the live list size, so the list given to the constructor must not be null.
     */
    @Override
    public int getItemCount() {
        return report_product.size();
    }
}
