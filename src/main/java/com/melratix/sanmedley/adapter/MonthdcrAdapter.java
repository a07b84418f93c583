/*
 * Fills a RecyclerView with one row per entry of a monthly summary list, showing the date, work
 * type, cluster, remarks, half-day type and the dr, chm, stk, uldr, cip, hosp and rmdr counts.
 * onCreateViewHolder inflates the row and MyViewHolder looks up its views once. onBindViewHolder
 * then fills them from the Monthdcr_countclass at that position and sets what is visible from the
 * entry's flag and from Shared_Preference_Common settings. Tapping a count above zero writes a
 * report id, the entry's code and a title into the static Dcrdatas fields and then swaps a new
 * MonthReportDetails into DCRMain_Frame; a zero count shows a toast instead.
 */
package com.melratix.sanmedley.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.reports.monthlysummary.ui.MonthReportDetails;
import com.melratix.sanmedley.modelclass.Monthdcr_countclass;

import java.util.ArrayList;

public class MonthdcrAdapter extends RecyclerView.Adapter<MonthdcrAdapter.MyViewHolder>{
    /**
     * The caller's list is kept by reference, so getItemCount and every bind read it as it is at
     * that moment; the caller must call a notify method after changing it.
     */
    ArrayList<Monthdcr_countclass> Monthdcrcount_head;
    /**
     * Must be a FragmentActivity, because onBindViewHolder casts it to Activity for each
     * preference read and the click handlers cast it to FragmentActivity to reach the fragment
     * manager.
     */
    Context cnxt;
    public MonthdcrAdapter(ArrayList<Monthdcr_countclass>Monthdcrcount,Context cnx)
    {
        Monthdcrcount_head=Monthdcrcount;
        cnxt=cnx;
    }
    @Override
    public MonthdcrAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving the adding of the view to the RecyclerView itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.monthlydcr_count, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Caches every row view once per inflated layout so that binding a recycled row only sets text
     * and visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView dcr_date,wt_name, day_cluster,chm_count,dr_count,stk_count,uldr_count,cip_count,hosp_count,rmdr_count,rpt_remarks,Halfday_wk;
        TextView drcap,chmcap,stkcap,uldrcap,cipcap,hospcap,rmdrcap,cluster_cap;
        LinearLayout lv1,lv2,Dcr_countdetails,Dcr_clusterdetails,Dcr_halfdaydetails;
        TableRow tableheadercheckinout,tablechecktime,tablecheckaddress;
        TextView textcheckintime,textcheckouttime,textcheckinaddress,textcheckoutaddress;

        public MyViewHolder(View view) {
            super(view);
            dcr_date = (TextView) view.findViewById(R.id.dcr_date);

            wt_name= (TextView) view.findViewById(R.id.wt_name);
            dr_count= (TextView) view.findViewById(R.id.dr_count);
            chm_count= (TextView) view.findViewById(R.id.chm_count);
            stk_count= (TextView) view.findViewById(R.id.stk_count);
            uldr_count= (TextView) view.findViewById(R.id.uldr_count);
            cip_count= (TextView) view.findViewById(R.id.cip_count);
            hosp_count= (TextView) view.findViewById(R.id.hosp_count);
            rmdr_count= (TextView) view.findViewById(R.id.rmdr_count);
            Halfday_wk= (TextView) view.findViewById(R.id.Halfday_wk);
            rpt_remarks= (TextView) view.findViewById(R.id.rpt_remarks);

            day_cluster= (TextView) view.findViewById(R.id.day_cluster);
            drcap=(TextView) view.findViewById(R.id.dr_caption);
            chmcap=(TextView) view.findViewById(R.id.chm_caption);
            stkcap=(TextView) view.findViewById(R.id.stk_caption);
            uldrcap=(TextView) view.findViewById(R.id.uldr_caption);
            cipcap=(TextView) view.findViewById(R.id.cip_caption);
            hospcap=(TextView) view.findViewById(R.id.hosp_caption);
            rmdrcap=(TextView) view.findViewById(R.id.rmdr_caption);
            cluster_cap= (TextView) view.findViewById(R.id.cluster);
            lv1=(LinearLayout) view.findViewById(R.id.Lv_dayreportname);
            lv2=(LinearLayout) view.findViewById(R.id.Lv_dayreportcount);
            Dcr_countdetails=(LinearLayout) view.findViewById(R.id.Dcr_countdetails);
            Dcr_clusterdetails=(LinearLayout) view.findViewById(R.id.clusterdetails);
            Dcr_halfdaydetails=(LinearLayout) view.findViewById(R.id.Dcr_halfdaydetails);
            tableheadercheckinout=(TableRow)view.findViewById(R.id.tableheadercheckinout);
            tablechecktime=(TableRow)view.findViewById(R.id.tablechecktime);
            tablecheckaddress=(TableRow)view.findViewById(R.id.tablecheckaddress);
            textcheckintime=(TextView)view.findViewById(R.id.textcheckintime);
            textcheckouttime=(TextView)view.findViewById(R.id.textcheckouttime);
            textcheckinaddress=(TextView)view.findViewById(R.id.textcheckinaddress);
            textcheckoutaddress=(TextView)view.findViewById(R.id.textcheckoutaddress);


        }
    }
    @Override
    public void onBindViewHolder(MonthdcrAdapter.MyViewHolder holder, int position) {

        // The entry is final so that the click lambdas below can capture it and read its code when
        // tapped.
        final Monthdcr_countclass monthdcrlists=Monthdcrcount_head.get(position);
        holder.wt_name.setText(monthdcrlists.getWtype());
        holder.dr_count.setText(monthdcrlists.getDrs());
        holder.chm_count.setText(monthdcrlists.getChm());
        holder.stk_count.setText(monthdcrlists.getStk());
        holder.uldr_count.setText(monthdcrlists.getUdr());
        holder.cip_count.setText(monthdcrlists.getCip());
        holder.hosp_count.setText(monthdcrlists.getHos());
        holder.rmdr_count.setText(monthdcrlists.getRmdr());
        // The colon is put in front of the value, so an empty half-day type or remark still shows
        // as ":".
        holder.Halfday_wk.setText(":"+monthdcrlists.getHalfDay_FW_Type());
        holder.rpt_remarks.setText(":"+monthdcrlists.getRemarks());
        // Each "null" substring becomes a space, so a cluster text of "null" is shown as a blank
        // instead of the word.
        holder.day_cluster.setText(monthdcrlists.getTerrWrk().replace("null", " "));
        holder.dcr_date.setText(monthdcrlists.getAdate());
        // Flags "F", "" and "F,N" show the counts, half-day and cluster sections together; any
        // other flag hides all three first and may bring two of them back below.
        if(monthdcrlists.getFWFlg().equals("F")||monthdcrlists.getFWFlg().equals("")||monthdcrlists.getFWFlg().equals("F,N"))
        {
            holder.Dcr_countdetails.setVisibility(View.VISIBLE);
            holder.Dcr_halfdaydetails.setVisibility(View.VISIBLE);
            holder.Dcr_clusterdetails.setVisibility(View.VISIBLE);
        }
        else {
            // All three sections are hidden here before the checks below, because a recycled row
            // may still show the sections of the entry it last held.
            holder.Dcr_countdetails.setVisibility(View.GONE);
            holder.Dcr_halfdaydetails.setVisibility(View.GONE);
            holder.Dcr_clusterdetails.setVisibility(View.GONE);
            // The cluster is shown again only if text other than "null" remains; for "null" the
            // replace gives "" and the section stays hidden, while "A,null" gives "A," and it is
            // shown.
            if(!monthdcrlists.getTerrWrk().replace("null", "").equalsIgnoreCase(""))
            {
                holder.Dcr_clusterdetails.setVisibility(View.VISIBLE);
            }
            // The half-day section comes back only for a non-empty type, so the counts section
            // stays hidden for every flag outside the three above.
            if(!monthdcrlists.getHalfDay_FW_Type().equalsIgnoreCase(""))
            {
                holder.Dcr_halfdaydetails.setVisibility(View.VISIBLE);
            }

        }
        // A setting of "0" fills the check-in and check-out time and address rows from the entry;
        // any other value hides those three table rows.
        if (Shared_Preference_Common.getSp_SrtNdSP((Activity)cnxt).equals("0"))
        {
            holder.textcheckintime.setText(monthdcrlists.getIntime());
            holder.textcheckouttime.setText(monthdcrlists.getOuttime());
            holder.textcheckinaddress.setText(monthdcrlists.getInaddress());
            holder.textcheckoutaddress.setText(monthdcrlists.getOutaddress());
        }
        else {
            holder.tableheadercheckinout.setVisibility(View.GONE);
            holder.tablechecktime.setVisibility(View.GONE);
            holder.tablecheckaddress.setVisibility(View.GONE);
        }
        // Each category setting works the same way: "0" shows both the caption and the count for
        // that category, and any other value hides both. Both branches set visibility, so a
        // recycled row never keeps the state of its last entry.
        if(Shared_Preference_Common.getChmNeedFromSP((Activity)cnxt).equals("0"))
        {
            holder.chmcap.setVisibility(View.VISIBLE);
            holder.chm_count.setVisibility(View.VISIBLE);
        }
        else {
            holder.chmcap.setVisibility(View.GONE);
            holder.chm_count.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getStkNeedFromSP((Activity)cnxt).equals("0"))
        {
            holder.stkcap.setVisibility(View.VISIBLE);
            holder.stk_count.setVisibility(View.VISIBLE);
        }
        else {
            holder.stkcap.setVisibility(View.GONE);
            holder.stk_count.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getUNLNeedFromSP((Activity)cnxt).equals("0"))
        {
            holder.uldrcap.setVisibility(View.VISIBLE);
            holder.uldr_count.setVisibility(View.VISIBLE);
        }
        else {
            holder.uldrcap.setVisibility(View.GONE);
            holder.uldr_count.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getCipNeedFromSP((Activity)cnxt).equals("0"))
        {
            holder.cipcap.setVisibility(View.VISIBLE);
            holder.cip_count.setVisibility(View.VISIBLE);
        }
        else {
            holder.cipcap.setVisibility(View.GONE);
            holder.cip_count.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getHospNeedFromSP((Activity)cnxt).equals("0"))
        {
            holder.hospcap.setVisibility(View.VISIBLE);
            holder.hosp_count.setVisibility(View.VISIBLE);
        }
        else {
            holder.hospcap.setVisibility(View.GONE);
            holder.hosp_count.setVisibility(View.GONE);
        }
        if(Shared_Preference_Common.getrmdrneed((Activity)cnxt).equals("0"))
        {
            holder.rmdrcap.setVisibility(View.VISIBLE);
            holder.rmdr_count.setVisibility(View.VISIBLE);
        }
        else {
            holder.rmdrcap.setVisibility(View.GONE);
            holder.rmdr_count.setVisibility(View.GONE);
        }


        // Each count listener is set again on every bind, replacing the listener of the entry this
        // recycled row held before.
        holder.dr_count.setOnClickListener((View v) -> {
            // The count is read back from the TextView text and not from the entry. For example, a
            // text of "3" opens the details and "0" shows the no-record toast.
            if (Integer.parseInt(holder.dr_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "1";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                // The three Dcrdatas fields are static shared state and are written before the
                // fragment is created and committed, so a MonthReportDetails made here sees the
                // values of this tap.
                Dcrdatas.Select_type = Shared_Preference_Common.getDrCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                FragmentActivity activity = (FragmentActivity) (cnxt);

                // replace removes any fragment already in DCRMain_Frame. No back stack entry is
                // added, so Back does not return to this list through the fragment manager.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        });
        holder.chm_count.setOnClickListener((View v) -> {
            if (Integer.parseInt(holder.chm_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "2";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getChmCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                FragmentActivity activity = (FragmentActivity) (cnxt);

                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        holder.stk_count.setOnClickListener((View v) -> {
            if (Integer.parseInt(holder.stk_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "3";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getStkCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                FragmentActivity activity = (FragmentActivity) (cnxt);

                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        holder.uldr_count.setOnClickListener((View v) -> {
            // The uldr count uses report id "4" and takes its title from the NL caption setting.
            if (Integer.parseInt(holder.uldr_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "4";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getNLCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);

                FragmentActivity activity = (FragmentActivity) (cnxt);

                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        holder.cip_count.setOnClickListener((View v) -> {
            if (Integer.parseInt(holder.cip_count.getText().toString()) > 0) {
                // The cip count uses report id "6", while hosp below uses "5"; the ids follow the
                // category and not the order of the listeners.
                Dcrdatas.report_id = "6";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getCipCaptionNeedFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                FragmentActivity activity = (FragmentActivity) (cnxt);

                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        holder.hosp_count.setOnClickListener((View v) -> {
            if (Integer.parseInt(holder.hosp_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "5";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getHospCaptionNeedFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                FragmentActivity activity = (FragmentActivity) (cnxt);

                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        holder.rmdr_count.setOnClickListener((View v) -> {
            if (Integer.parseInt(holder.rmdr_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "7";
                Dcrdatas.Trans_id = monthdcrlists.getACode();
                // The rmdr title does not come from a caption setting but from a fixed string
                // resource with a leading space.
                Dcrdatas.Select_type = " " + cnxt.getResources().getString(R.string.remainder_details);
                FragmentActivity activity = (FragmentActivity) (cnxt);

                activity.getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        });

        // Only a doctor caption of "Customer", in any letter case, turns the dr caption into
        // "CUS"; every other caption shows the dr string resource.
        if(Shared_Preference_Common.getDrCapFromSP((Activity)cnxt).equalsIgnoreCase("Customer")){
            holder.drcap.setText("CUS");
        }else{
            holder.drcap.setText(cnxt.getResources().getString(R.string.dr));
        }

    }
    @Override
    public int getItemCount() {
        // Row count follows the caller's list directly, so an empty list shows no rows.
        return Monthdcrcount_head.size();
    }
}
