/*
 * Binds each missed-visit detail record to a numbered card showing the doctor's name, the date,
 * territory, qualification, category, speciality and class. The adapter reads only the list passed
 * to its constructor and looks up each record by adapter position.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Psales_Missedreport_Detailclass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Psales_Missedreport_DetailAdapter extends RecyclerView.Adapter<Psales_Missedreport_DetailAdapter.MyViewHolder> {
    public  ArrayList<Psales_Missedreport_Detailclass> missedDetaillist;
    Context cnxt;
    public Psales_Missedreport_DetailAdapter(ArrayList<Psales_Missedreport_Detailclass> missedDetaillist, Context cnxt) {
        this.missedDetaillist = missedDetaillist;
        this.cnxt = cnxt;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.missedreport_details, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Psales_Missedreport_Detailclass missedDetaillist_val = missedDetaillist.get(position);
        // Serial numbers count from one based on the adapter position, so position 0 shows "1) "
        // and position 9 shows "10) ".
        String slno= String.valueOf(position+1);
        holder.dr_name.setText(missedDetaillist_val.getListedDr_Name());
        holder.dcr_date.setText(missedDetaillist_val.getMsdt());
        // Detail values are prefixed with a colon. Because string concatenation renders null as
        // "null", a missing value appears as ":null".
        holder.mis_clust.setText(":"+missedDetaillist_val.getTerritory_Name());
        // The record has no value for this field, so it always shows the placeholder ":-".
        holder.pre_date.setText(":-");
        holder.qua_value.setText(":"+missedDetaillist_val.getDoc_QuaName());
        holder.cat_value.setText(":"+missedDetaillist_val.getDoc_Cat_SName());
        holder.spec_value.setText(":"+missedDetaillist_val.getDoc_Special_SName());
        holder.class_val.setText(":"+missedDetaillist_val.getDoc_ClsSName());
        holder.sl_no.setText(slno+") ");
    }
    @Override
    public int getItemCount() {

        return missedDetaillist.size();
    }

    /**
     * Each view is looked up once per holder, so binding only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dr_name,dcr_date,mis_clust,pre_date,qua_value,cat_value,spec_value,class_val,sl_no;
        public MyViewHolder(final View view) {
            super(view);
            dr_name = view.findViewById(R.id.dr_name);
            dcr_date = view.findViewById(R.id.dcr_date);
            mis_clust = view.findViewById(R.id.mis_clust);
            pre_date = view.findViewById(R.id.pre_date);
            qua_value = view.findViewById(R.id.qua_value);
            cat_value = view.findViewById(R.id.cat_value);
            spec_value = view.findViewById(R.id.spec_value);
            class_val = view.findViewById(R.id.class_val);
            sl_no = view.findViewById(R.id.sl_no);
        }

    }
}
