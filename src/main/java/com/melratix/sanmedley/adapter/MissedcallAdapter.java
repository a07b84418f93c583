/*
 * Lists missed-call report summaries, one card per entry, showing name, month, cluster and three
 * counts, and opens a detail screen when the missed count is tapped. Each row is bound directly
 * from the list the adapter was given. A tap writes the chosen entry's date and sf code into
 * static Dcrdatas fields and swaps Missedreport_Details into the DCRMain_Frame container. The
 * context must be a FragmentActivity, because both the caption lookup and the fragment transaction
 * cast it.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.reports.missedcall.Missedreport_Details;
import com.melratix.sanmedley.modelclass.Missreportclass;

import java.util.ArrayList;

public class MissedcallAdapter extends RecyclerView.Adapter<MissedcallAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView  msf_name,mis_month,mis_cluster,mis_totaldr,misdr_met,mis_dr,doc_cap;

        public MyViewHolder(View view) {
            super(view);
           msf_name = (TextView) view.findViewById(R.id.msf_name);
            mis_month = (TextView) view.findViewById(R.id.mis_month);
            mis_cluster = (TextView) view.findViewById(R.id.mis_cluster);
            mis_totaldr = (TextView) view.findViewById(R.id.mis_totaldr);
            misdr_met = (TextView) view.findViewById(R.id.misdr_met);
            mis_dr = (TextView) view.findViewById(R.id.mis_dr);

            doc_cap = (TextView) view.findViewById(R.id.doc_cap);
        }
    }


    public ArrayList<Missreportclass> missreport_head;
     Context cnxt;
    String div_code = "";


    /**
     * The list is kept by reference, not copied, so later changes the caller makes to it appear
     * once the adapter is notified.
     */
    public MissedcallAdapter(ArrayList<Missreportclass> miss_list, Context context) {
        this.missreport_head = miss_list;
        this.cnxt = context;
    }

    @Override
    public MissedcallAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.missed_report_count, parent, false);

        return new MissedcallAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MissedcallAdapter.MyViewHolder holder, int position) {
        // Declared final so the click listener below can capture the entry for this position.
        final Missreportclass missreport = missreport_head.get(position);
         holder.msf_name.setText(missreport.getName());
        holder.mis_month.setText(missreport.getMRptdate());
        holder.mis_cluster.setText(missreport.getCluster());
        holder.mis_totaldr.setText(missreport.getDcnt());
        holder.misdr_met.setText(missreport.getDmet());
        holder.mis_dr.setText(missreport.getDmis());


        holder.mis_dr.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The shared fields are filled before the fragment is created and committed, so
                // they hold this row's values when the detail screen opens.
                Dcrdatas.report_id="1";
                Dcrdatas.missedreport_date=missreport.getMdate();
                Dcrdatas.missedreport_sf=missreport.getSf_code();
                // The label is the doctor caption from shared preferences, a space, then the
                // details string. A caption of "Doctor" and a string of "Details" give "Doctor
                // Details".
                Dcrdatas.Select_type=Shared_Preference_Common.getDrCapFromSP((Activity)MissedcallAdapter.this.cnxt) +" "+cnxt.getResources().getString(R.string.details);
                FragmentTransaction fragmentTransaction = ((FragmentActivity) MissedcallAdapter.this.cnxt).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.DCRMain_Frame, new Missedreport_Details());
                // commit() schedules the replace on the activity's fragment manager rather than
                // running it immediately.
                fragmentTransaction.commit();
            }
        });
        // The caption is read from shared preferences on every bind, not cached in the adapter.
        holder.doc_cap.setText(Shared_Preference_Common.getDrCapFromSP((Activity) this.cnxt));
    }

    @Override
    public int getItemCount() {
        return missreport_head.size();
    }


}
