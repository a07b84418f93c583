/*
 * Lists product entries read-only in the productlist layout. Each row shows a name, rx quantity
 * and sample count. On every bind, both quantity containers are made visible and the checkbox is
 * hidden.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductListModel;

import java.util.ArrayList;

public class productdetailsadapter extends RecyclerView.Adapter<productdetailsadapter.MyViewHolder>
{
    public Context Context;
    public ArrayList<DCR_ProductListModel> productlist;
    public productdetailsadapter(ArrayList<DCR_ProductListModel> arrlist,Context context){
        // Holds the caller's list itself, so changes show after the caller notifies this adapter.
        this.productlist = arrlist;
        this.Context =context;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.productlist, parent, false);
            return new productdetailsadapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
              DCR_ProductListModel mylist = productlist.get(position);
              holder.tv_product.setText(mylist.getProductname());
              holder.editTextrxqty.setText(mylist.getProductrxqty());
              holder.editTextsample.setText(mylist.getProductsamle());
              // Both containers are set visible on every bind, whatever visibility the layout
              // starts with, so every row shows both quantities.
              holder.ll_rx.setVisibility(View.VISIBLE);
              holder.ll_sam.setVisibility(View.VISIBLE);
              // Hidden on every bind, so this list never offers selection.
              holder.ch.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return productlist.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product;
        protected EditText editTextrxqty,editTextsample;
        CheckBox ch;
        LinearLayout ll_sam,ll_rx;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_product = (TextView) itemView.findViewById(R.id.tv_productlist);
            editTextrxqty = (EditText)itemView.findViewById(R.id.et_rxqtypro);
            editTextsample = (EditText)itemView.findViewById(R.id.et_samplepro);
            ch = (CheckBox)itemView.findViewById(R.id.ch_productnew);
            ll_sam = (LinearLayout) itemView.findViewById(R.id.ll_pro_sample);
            ll_rx = (LinearLayout)itemView.findViewById(R.id.ll_pro_rxqty);
            // Editing is turned off once per holder, so quantities can be shown here but never
            // changed.
            editTextrxqty.setEnabled(false);
            editTextsample.setEnabled(false);

        }
    }
}
