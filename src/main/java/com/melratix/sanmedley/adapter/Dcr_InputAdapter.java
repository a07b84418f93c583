/*
 * Lists the inputs recorded for a report in a RecyclerView. Each Input_report_class row is
 * inflated into the report_inputdetails layout, which shows its input name and quantity.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Input_report_class;

import java.util.ArrayList;

public class Dcr_InputAdapter extends RecyclerView.Adapter<Dcr_InputAdapter.MyViewHolder> {
    String div_code = "";
    Context cnxt;
    /**
     * Read by position on each bind; the adapter keeps the caller's list reference rather than a
     * copy of it.
     */
    public ArrayList<Input_report_class> report_input;

    public Dcr_InputAdapter(ArrayList<Input_report_class> report_input, Context cnxt) {
        this.report_input = report_input;
        this.cnxt = cnxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The item view is not attached here, because RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.report_inputdetails, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Binding is text only, with no listeners, so a recycled holder just gets both values
        // overwritten.
        Input_report_class rowItem = report_input.get(position);
        holder.gift_name.setText(rowItem.getInputname());
        holder.input_qty.setText(rowItem.getInput_qty());
    }

    @Override
    public int getItemCount() {
        return report_input.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView gift_name,input_qty;


        /**
         * Looks up the name and quantity views once per holder.
         */
        public MyViewHolder(View view) {
            super(view);
            gift_name = (TextView) view.findViewById(R.id.gift_name);
            input_qty = (TextView) view.findViewById(R.id.input_qty);
        }
    }
}
