/*
 * Adapter that shows one row per ordered product with its rate, discounts, scheme, sale and free
 * quantities, values and remarks. Binding any row also writes the order total into a TextView
 * owned by the caller. The shared Dcrdatas.proid value decides whether the scheme and standard
 * discount rows appear and which discount field fills the actual discount text.
 */
package com.melratix.sanmedley.Activity_Class;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Order_Management.orderproductdetailsclass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

import java.util.ArrayList;

public class Productordered extends RecyclerView.Adapter<Productordered.MyViewHolder> {

    Context Context;
    ArrayList<orderproductdetailsclass> details;
    /**
     * Outside view that receives the order total; it is set from inside onBindViewHolder, not by
     * the caller.
     */
    TextView ordertotal;


    public Productordered(android.content.Context context, ArrayList<orderproductdetailsclass> details, TextView txt_ordrtotal) {


        Context = context;
        this.details = details;
        this.ordertotal = txt_ordrtotal;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(Context).inflate(R.layout.productdetailslist, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        orderproductdetailsclass details1 = details.get(position);
        holder.tv_product.setText(details1.getProduct_Name());
        // String.valueOf hands setText text in every case; a raw int passed to setText would be
        // taken as a string resource id.
        holder.tv_rate.setText(String.valueOf(details1.getOrder_Rate()));
        holder.tv_discount.setText(String.valueOf(details1.getStd_discount()));
        holder.tv_schemeqty.setText(String.valueOf(details1.getOrder_Sch_Qty()));
        holder.tv_NRV.setText(String.valueOf(details1.getNRV_Value()));
        holder.editTextsample.setText(String.valueOf(details1.getOrder_Sal_Qty()));
        holder.additnalqty.setText(String.valueOf(details1.getOrder_Free_Qty()));
        holder.freevalue.setText(String.valueOf(details1.getOrder_Free_Value()));
        holder.totlvalue.setText(String.valueOf(details1.getOrder_Value()));
        holder.feedback.setText(details1.getRemarks());
        // Rewritten on every bind with element 0's total, so the shown total is always the first
        // item's value whichever row is being bound. With an empty list no row binds and the view
        // is left unchanged.
        ordertotal.setText(details.get(0).getOrdtotal());

        // secondary orders hide scheme and standard discount rows
        if(Dcrdatas.proid.equalsIgnoreCase("Secondary")) {
                holder.lv_scheme.setVisibility(View.GONE);
                holder.lv_std.setVisibility(View.GONE);
                holder.tv_actdiscount.setText(String.valueOf(details1.getOrddiscount()));
        } else {
                holder.lv_scheme.setVisibility(View.VISIBLE);
                holder.lv_std.setVisibility(View.VISIBLE);
                holder.tv_actdiscount.setText(String.valueOf(details1.getDiscount()));
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so a change to it shows only after the
        // adapter is notified.
        return details.size();
    }


    /**
     * Looks up the row's views once, when the row is inflated, so binding only sets text and
     * visibility.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product,tv_NRV,editTextsample,totlvalue,freevalue,additnalqty,tv_rate,tv_discount,tv_schemeqty,tv_actdiscount;
        TextView feedback;
        TableRow ll_sam,lv_std,lv_scheme;
        LinearLayout ll_rx;

        public MyViewHolder(View view) {
            super(view);
            tv_product = (TextView) view.findViewById(R.id.tv_productlist);
            tv_NRV = (TextView) view.findViewById(R.id.et_rxqtypro);
            editTextsample = (TextView) view.findViewById(R.id.et_samplepro);
            ll_sam = (TableRow) view.findViewById(R.id.ll_pro_sample);
            ll_rx = (LinearLayout) view.findViewById(R.id.ll_pro_rxqty);
            totlvalue=(TextView)view.findViewById(R.id.tv_mnqty);
            freevalue=(TextView)view.findViewById(R.id.tv_mxqty);
            additnalqty=(TextView)view.findViewById(R.id.addtnlqty);
            tv_rate=(TextView)view.findViewById(R.id.tv_rate);
            tv_discount=(TextView)view.findViewById(R.id.stddiscount);
            tv_schemeqty=(TextView)view.findViewById(R.id.schemeqty);
            tv_actdiscount=(TextView)view.findViewById(R.id.actdiscount);
            feedback=(TextView) view.findViewById(R.id.feedback);
            lv_scheme=(TableRow)view.findViewById(R.id.lv_scheme);
            lv_std=(TableRow)view.findViewById(R.id.lv_stddisc);
        }
    }
}
