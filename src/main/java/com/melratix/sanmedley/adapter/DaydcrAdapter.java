/*
 * Shows one card per daily report entry in a RecyclerView, filling name, work type, visit counts,
 * half-day type, remarks, territory and date from each Dcrcountclass. onBindViewHolder reads
 * shared-preference flags through the context to decide which count columns and check-in/out rows
 * appear, and uses the row's FWFlg to choose which detail sections open. Tapping a count above
 * zero writes a report kind, the row's ACode and a title into the static Dcrdatas fields, then
 * swaps a DayReportDetails fragment into the DCRMain_Frame container. The context must be a
 * FragmentActivity, because it is cast to one.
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
import com.melratix.sanmedley.fragment.reports.daysummary.ui.DayReportDetails;
import com.melratix.sanmedley.modelclass.Dcrcountclass;

import java.util.ArrayList;

public class DaydcrAdapter extends RecyclerView.Adapter<DaydcrAdapter.MyViewHolder> {
    /**
     * Used for resources, toasts, preference reads and fragment transactions; it is cast to
     * Activity and FragmentActivity, so any other Context type fails with ClassCastException on
     * bind or on a tap.
     */
    Context cnxt;
    /**
     * Read by position on each bind; the adapter keeps the caller's list reference, so later
     * changes show only once the caller notifies the adapter.
     */
    public ArrayList<Dcrcountclass> dcrcount_head;

    public DaydcrAdapter(ArrayList<Dcrcountclass> dcrcount_head, Context cnxt) {
        this.dcrcount_head = dcrcount_head;
        this.cnxt = cnxt;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself, while passing
        // the parent still lets the layout params from the XML root apply.
        View view = inflater.inflate(R.layout.daydcr_count, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Held final so every click listener below captures this row and reads its ACode when
        // tapped.
        final Dcrcountclass recordlst = dcrcount_head.get(position);
        holder.sf_name.setText(recordlst.getSF_Name());
        holder.wt_name.setText(recordlst.getWtype());
        // Counts go in as text, and the click listeners later parse this same text back into an
        // int.
        holder.dr_count.setText(recordlst.getDrs());
        holder.chm_count.setText(recordlst.getChm());
        holder.stk_count.setText(recordlst.getStk());
        holder.uldr_count.setText(recordlst.getUdr());
        holder.cip_count.setText(recordlst.getCip());
        holder.hosp_count.setText(recordlst.getHos());
        // Only a type containing "(" is shown, with every run of characters other than commas and
        // ASCII letters removed, e.g. "Meeting (M), Leave (L)" becomes "MeetingM,LeaveL"; any
        // other type shows as just ": ".
        String type = recordlst.getHalfDay_FW_Type().contains("(") ? recordlst.getHalfDay_FW_Type().replaceAll("[^,a-zA-Z]+", "") : "";
        holder.Halfday_wk.setText(": " + type);
        holder.rpt_remarks.setText(": " + recordlst.getRemarks());
        // Each "null" in the territory becomes a space, e.g. "North,null" shows as "North, ", so a
        // missing territory appears blank rather than as the word.
        holder.day_cluster.setText(recordlst.getTerrWrk().replace("null", (" ")));
        holder.dy_dcr.setText(recordlst.getRptdate());
        holder.rmdr_count.setText(recordlst.getRmdr());

        // A flag of "0" fills the check-in and check-out times and addresses; any other value
        // hides the header, time and address rows.
        if (Shared_Preference_Common.getSp_SrtNdSP((Activity) cnxt).equals("0")) {
            holder.textcheckintime.setText(recordlst.getIntime());
            holder.textcheckouttime.setText(recordlst.getOuttime());
            holder.textcheckinaddress.setText(recordlst.getInaddress());
            holder.textcheckoutaddress.setText(recordlst.getOutaddress());
        } else {
            holder.tableheadercheckinout.setVisibility(View.GONE);
            holder.tablechecktime.setVisibility(View.GONE);
            holder.tablecheckaddress.setVisibility(View.GONE);
        }

        // From here each optional count follows one rule: a preference value of "0" shows the
        // caption and count together, anything else hides both. Both branches set visibility so a
        // recycled holder never keeps the previous row's state.
        if (Shared_Preference_Common.getChmNeedFromSP((Activity) cnxt).equals("0")) {
            holder.chmcap.setVisibility(View.VISIBLE);
            holder.chm_count.setVisibility(View.VISIBLE);
        } else {
            holder.chmcap.setVisibility(View.GONE);
            holder.chm_count.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getStkNeedFromSP((Activity) cnxt).equals("0")) {
            holder.stkcap.setVisibility(View.VISIBLE);
            holder.stk_count.setVisibility(View.VISIBLE);
        } else {
            holder.stkcap.setVisibility(View.GONE);
            holder.stk_count.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getUNLNeedFromSP((Activity) cnxt).equals("0")) {
            holder.uldrcap.setVisibility(View.VISIBLE);
            holder.uldr_count.setVisibility(View.VISIBLE);
        } else {
            holder.uldrcap.setVisibility(View.GONE);
            holder.uldr_count.setVisibility(View.GONE);
        }

        if (Shared_Preference_Common.getCipNeedFromSP((Activity) cnxt).equals("0")) {
            holder.cipcap.setVisibility(View.VISIBLE);
            holder.cip_count.setVisibility(View.VISIBLE);
        } else {
            holder.cipcap.setVisibility(View.GONE);
            holder.cip_count.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getHospNeedFromSP((Activity) cnxt).equals("0")) {
            holder.hospcap.setVisibility(View.VISIBLE);
            holder.hosp_count.setVisibility(View.VISIBLE);
        } else {
            holder.hospcap.setVisibility(View.GONE);
            holder.hosp_count.setVisibility(View.GONE);
        }
        if (Shared_Preference_Common.getrmdrneed((Activity) cnxt).equals("0")) {
            holder.rmdrcap.setVisibility(View.VISIBLE);
            holder.rmdr_count.setVisibility(View.VISIBLE);
        } else {
            holder.rmdrcap.setVisibility(View.GONE);
            holder.rmdr_count.setVisibility(View.GONE);
        }

        // The count is read back from the view and parsed, so text that is not a whole number
        // makes Integer.parseInt throw NumberFormatException. For a count above zero the shared
        // Dcrdatas fields are set first and then the fragment is replaced, so they already hold
        // this row's values, here report_id "1" and the Dr caption plus the details string; a zero
        // or negative count only shows a short toast.
        holder.dr_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.dr_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "1";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getDrCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        // Same flow as the Dr count, using report_id "2" and the Chm caption from preferences.
        holder.chm_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.chm_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "2";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getChmCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }

        });
        // Same flow, using report_id "3" and the Stk caption.
        holder.stk_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.stk_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "3";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getStkCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        // Same flow, using report_id "4" and the NL caption.
        holder.uldr_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.uldr_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "4";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getNLCapFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        // Same flow, but the Cip count sends report_id "6" while the Hosp count below sends "5".
        holder.cip_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.cip_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "6";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getCipCaptionNeedFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        holder.hosp_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.hosp_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "5";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = Shared_Preference_Common.getHospCaptionNeedFromSP((Activity) cnxt) + " " + cnxt.getResources().getString(R.string.details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });
        // Same flow with report_id "7", except the title comes from a fixed string resource rather
        // than a preference caption.
        holder.rmdr_count.setOnClickListener(v -> {
            if (Integer.parseInt(holder.rmdr_count.getText().toString()) > 0) {
                Dcrdatas.report_id = "7";
                Dcrdatas.Trans_id = recordlst.getACode();
                Dcrdatas.Select_type = cnxt.getResources().getString(R.string.remainder_details);
                ((FragmentActivity) cnxt).getSupportFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new DayReportDetails()).commit();
            } else {
                Toast.makeText(cnxt, cnxt.getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        });


        // The cluster label is the caption from preferences with a colon appended.
        holder.cluster_cap.setText(Shared_Preference_Common.getclusterCaptionFromSP((Activity) cnxt) + ":");
        // The comparison ignores case, so "customer" or "CUSTOMER" also shortens the caption to
        // "CUS"; any other caption uses the dr string resource.
        if (Shared_Preference_Common.getDrCapFromSP((Activity) cnxt).equalsIgnoreCase("Customer")){
            holder.drcap.setText("CUS");
        }else {
            holder.drcap.setText(cnxt.getResources().getString(R.string.dr));
        }
        // Flags "F", "F,N", "null" or empty, compared ignoring case, open the count, half-day and
        // cluster sections together.
        if (recordlst.getFWFlg().equalsIgnoreCase("F") || recordlst.getFWFlg().equalsIgnoreCase("") ||
                recordlst.getFWFlg().equalsIgnoreCase("null") || recordlst.getFWFlg().equalsIgnoreCase("F,N")) {
            holder.Dcr_countdetails.setVisibility(View.VISIBLE);
            holder.Dcr_halfdaydetails.setVisibility(View.VISIBLE);
            holder.Dcr_clusterdetails.setVisibility(View.VISIBLE);
        } else {
            // For any other flag, the cluster section opens only when the territory text is not
            // empty once "null" is removed. The half-day section opens only when the half-day type
            // is not empty. The count section and any section not opened are set to GONE.
            holder.Dcr_countdetails.setVisibility(View.GONE);
            // Unlike the displayed text, "null" is removed with an empty string here, so a
            // territory of only "null" counts as empty and hides the section.
            if (!recordlst.getTerrWrk().replace("null", "").equalsIgnoreCase(""))
            {
                holder.Dcr_clusterdetails.setVisibility(View.VISIBLE);
            } else {
                holder.Dcr_clusterdetails.setVisibility(View.GONE);
            }
            // This checks the raw half-day type, so a type without "(" still opens the section
            // even though its label above shows only ": ".
            if (!recordlst.getHalfDay_FW_Type().equalsIgnoreCase(""))
            {
                holder.Dcr_halfdaydetails.setVisibility(View.VISIBLE);
            } else {
                holder.Dcr_halfdaydetails.setVisibility(View.GONE);
            }
        }



    }

    @Override
    public int getItemCount() {
        // One card per element of the list passed to the constructor.
        return dcrcount_head.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView sf_name, dr_count, chm_count, stk_count, uldr_count, cip_count, Halfday_wk, rpt_remarks, day_cluster, dy_dcr, wt_name, hosp_count;
        TextView hospcap,rmdr_count, rmdrcap, chmcap, stkcap, uldrcap, cipcap, cluster_cap, drcap;
        LinearLayout lv1, lv2, Dcr_countdetails,Dcr_clusterdetails,Dcr_halfdaydetails;
        TextView textcheckintime, textcheckouttime, textcheckinaddress, textcheckoutaddress;
        TableRow tableheadercheckinout, tablechecktime, tablecheckaddress;


        /**
         * Each view is found once per holder, so binding never searches the layout again. The
         * cluster section comes from R.id.clusterdetails and the Dr caption from R.id.dr_caption.
         */
        public MyViewHolder(View view) {
            super(view);

            sf_name = (TextView) view.findViewById(R.id.sf_name);
            wt_name = (TextView) view.findViewById(R.id.wt_name);
            dr_count = (TextView) view.findViewById(R.id.dr_count);
            chm_count = (TextView) view.findViewById(R.id.chm_count);
            stk_count = (TextView) view.findViewById(R.id.stk_count);
            uldr_count = (TextView) view.findViewById(R.id.uldr_count);
            cip_count = (TextView) view.findViewById(R.id.cip_count);
            Halfday_wk = (TextView) view.findViewById(R.id.Halfday_wk);
            rpt_remarks = (TextView) view.findViewById(R.id.rpt_remarks);
            day_cluster = (TextView) view.findViewById(R.id.day_cluster);
            dy_dcr = (TextView) view.findViewById(R.id.dy_dcr);

            drcap = (TextView) view.findViewById(R.id.dr_caption);
            chmcap = (TextView) view.findViewById(R.id.chm_caption);

            stkcap = (TextView) view.findViewById(R.id.stk_caption);
            uldrcap = (TextView) view.findViewById(R.id.uldr_caption);
            cipcap = (TextView) view.findViewById(R.id.cip_caption);

            hosp_count = (TextView) view.findViewById(R.id.hosp_count);
            hospcap = (TextView) view.findViewById(R.id.hosp_caption);

            rmdr_count = (TextView) view.findViewById(R.id.rmdr_count);
            rmdrcap = (TextView) view.findViewById(R.id.rmdr_caption);

            cluster_cap = (TextView) view.findViewById(R.id.cluster);

            lv1 = (LinearLayout) view.findViewById(R.id.Lv_dayreportname);
            lv2 = (LinearLayout) view.findViewById(R.id.Lv_dayreportcount);

            Dcr_countdetails=(LinearLayout)view.findViewById(R.id.Dcr_countdetails);
            Dcr_clusterdetails=(LinearLayout)view.findViewById(R.id.clusterdetails);
            Dcr_halfdaydetails=(LinearLayout)view.findViewById(R.id.Dcr_halfdaydetails);

            // These three rows are the ones hidden when the check-in/out preference is not "0".
            tableheadercheckinout = (TableRow) view.findViewById(R.id.tableheadercheckinout);
            tablechecktime = (TableRow) view.findViewById(R.id.tablechecktime);
            tablecheckaddress = (TableRow) view.findViewById(R.id.tablecheckaddress);
            textcheckintime = (TextView) view.findViewById(R.id.textcheckintime);
            textcheckouttime = (TextView) view.findViewById(R.id.textcheckouttime);
            textcheckinaddress = (TextView) view.findViewById(R.id.textcheckinaddress);
            textcheckoutaddress = (TextView) view.findViewById(R.id.textcheckoutaddress);


        }
    }
}
