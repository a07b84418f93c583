/*
 * Lists missed-visit counts, one row per staff member and month, showing the name, month, cluster,
 * total, met and missed counts along with the doctor caption from shared preferences. Tapping the
 * missed count stores a report id, that row's date and staff code, and a title in static Dcrdatas
 * fields. It then starts Psales_Missedreport_Details with an Intent that carries no extras; the
 * row's values are left in those static fields instead.
 */
package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Activity.Psales_Missedreport_Details;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass.Psales_Missreportclass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;

public class Psales_MissedcallAdapter extends RecyclerView.Adapter<Psales_MissedcallAdapter.MyViewHolder>{
    public ArrayList<Psales_Missreportclass> missreport_head;
    Context cnxt;
    String div_code="";

    /**
     * The context must be an Activity. Binding casts it to read the doctor caption from
     * preferences, and the click handler starts the details screen from it.
     */
    public Psales_MissedcallAdapter(ArrayList<Psales_Missreportclass> missreport_head, Context cnxt) {
        this.missreport_head = missreport_head;
        this.cnxt = cnxt;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.missed_report_count, parent, false);

        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final Psales_Missreportclass missreport=missreport_head.get(position);


        holder.msf_name.setText(missreport.getName());
        holder.mis_month.setText(missreport.getMRptdate());
        holder.mis_cluster.setText(missreport.getCluster());
        holder.mis_totaldr.setText(missreport.getDcnt());
        holder.misdr_met.setText(missreport.getDmet());
        holder.mis_dr.setText(missreport.getDmis());

        // Only the missed count is clickable. The statics are written just before startActivity,
        // so they hold the values of the row that was tapped last.
        holder.mis_dr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dcrdatas.report_id="1";
                Dcrdatas.missedreport_date=missreport.getMdate();
                Dcrdatas.missedreport_sf=missreport.getSf_code();
                // The screen title is the doctor caption from preferences, a space, then the
                // localized "details" string.
                Dcrdatas.Select_type=Shared_Preference_Common.getDrCapFromSP((Activity) cnxt)+" "+cnxt.getResources().getString(R.string.details);
                Intent missed_detail=new Intent(cnxt, Psales_Missedreport_Details.class);
                cnxt.startActivity(missed_detail);

            }
        });

        // The caption is read from preferences again on every bind rather than cached in the
        // adapter.
        holder.doc_cap.setText(Shared_Preference_Common.getDrCapFromSP((Activity) cnxt));

    }// onbindview end


    @Override
    public int getItemCount() {

        return missreport_head.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView msf_name,mis_month,mis_cluster,mis_totaldr,misdr_met,mis_dr,doc_cap;


        public MyViewHolder(final View view) {
            super(view);
            msf_name = view.findViewById(R.id.msf_name);
            mis_month = view.findViewById(R.id.mis_month);
            mis_cluster = view.findViewById(R.id.mis_cluster);
            mis_totaldr = view.findViewById(R.id.mis_totaldr);
            misdr_met = view.findViewById(R.id.misdr_met);
            mis_dr = view.findViewById(R.id.mis_dr);
            doc_cap = view.findViewById(R.id.doc_cap);


        }

    }



}
