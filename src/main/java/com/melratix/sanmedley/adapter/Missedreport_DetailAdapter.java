/*
 * Renders the detail rows for one missed-call report. Each card shows a doctor's name and date,
 * then the territory, qualification, category, speciality and class values, headed by a running
 * serial number. The adapter reads directly from the list it was given and does no filtering or
 * sorting, so rows appear in list order.
 */
package com.melratix.sanmedley.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.modelclass.Missedreport_Detailclass;

import java.util.ArrayList;

public class Missedreport_DetailAdapter extends RecyclerView.Adapter<Missedreport_DetailAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  dr_name,dcr_date,mis_clust,pre_date,qua_value,cat_value,spec_value,class_val,sl_no;

        public MyViewHolder(View view) {
            super(view);
            dr_name = (TextView) view.findViewById(R.id.dr_name);
            dcr_date = (TextView) view.findViewById(R.id.dcr_date);
            mis_clust = (TextView) view.findViewById(R.id.mis_clust);
            pre_date = (TextView) view.findViewById(R.id.pre_date);

            qua_value = (TextView) view.findViewById(R.id.qua_value);
            cat_value = (TextView) view.findViewById(R.id.cat_value);
             spec_value = (TextView) view.findViewById(R.id.spec_value);
            class_val = (TextView) view.findViewById(R.id.class_val);
            sl_no = (TextView) view.findViewById(R.id.sl_no);


        }
    }


    public ArrayList<Missedreport_Detailclass> missedDetaillist;
    Context cnxt;


    public Missedreport_DetailAdapter(ArrayList<Missedreport_Detailclass> missedlist, Context context) {
        this.missedDetaillist= missedlist;
        this.cnxt = context;
    }

    @Override
    public Missedreport_DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.missedreport_details, parent, false);

        return new Missedreport_DetailAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(Missedreport_DetailAdapter.MyViewHolder holder, int position) {
        final Missedreport_Detailclass missreport = missedDetaillist.get(position);
        // The serial number counts from one using the adapter position: position 0 shows "1) " and
        // position 4 shows "5) ".
        String sl_no=String.valueOf(position+1);
        holder.dr_name.setText(missreport.getListedDr_Name());
        holder.dcr_date.setText(missreport.getMsdt());
        // The leading colon is added in code, so an empty value still shows ":" on its own.
        holder.mis_clust.setText(":"+missreport.getTerritory_Name());
        holder.qua_value.setText(":"+missreport.getDoc_QuaName());
        holder.cat_value.setText(":"+missreport.getDoc_Cat_SName());
        holder.spec_value.setText(":"+missreport.getDoc_Special_SName());
        holder.class_val.setText(":"+missreport.getDoc_ClsSName());
        holder.sl_no.setText(sl_no+") ");

    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so entries added to the shared list
        // appear once the adapter is notified.
        return missedDetaillist.size();
    }



}
