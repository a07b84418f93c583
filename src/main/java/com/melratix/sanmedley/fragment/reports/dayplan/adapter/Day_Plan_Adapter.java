/*
 * Feeds a RecyclerView with one row per day_plan_model. Each row is inflated from
 * dayplanreportdetail and filled with the plan date, time and work type. The "~"-separated
 * customer string becomes one generated TextView per non-empty name, rebuilt on every bind. A
 * details link appears only for entries whose record count exceeds one. Tapping it passes that
 * entry's sf_code, SF_Name and Pln_Date to the static DayPlanReport.DisplayPlanDetail.
 */
package com.melratix.sanmedley.fragment.reports.dayplan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.fragment.reports.dayplan.model.day_plan_model;
import com.melratix.sanmedley.fragment.reports.dayplan.ui.DayPlanReport;

import java.util.ArrayList;

public class Day_Plan_Adapter extends RecyclerView.Adapter<Day_Plan_Adapter.MyViewHolder> {

    /**
     * Held by reference, not copied; getItemCount, each bind and each click read straight from it.
     */
    public ArrayList<day_plan_model> dayplanreportdetails;
    Context mContext;
    DayPlanReport dayPlanReport;

    public Day_Plan_Adapter(ArrayList<day_plan_model> dayplanreportdetails, Context mContext, DayPlanReport dayPlanReport) {
        this.dayplanreportdetails = dayplanreportdetails;
        this.mContext = mContext;
        this.dayPlanReport = dayPlanReport;
    }

    /**
     * Caches the row's views once per inflated layout so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView TextActivityDate, TextActivityTime, TextWorkType, LabelRemark, TextRemark, TextViewDetails;
        TableRow TR_ActivityDate, TR_Customer, TR_Remark;
        LinearLayout LL_CustomerDetails;

        public MyViewHolder(View view) {
            super(view);

            TR_ActivityDate = (TableRow) view.findViewById(R.id.TR_ActivityDate);
            TextActivityDate = (TextView) view.findViewById(R.id.TextActivityDate);
            TextActivityTime = (TextView) view.findViewById(R.id.TextActivityTime);
            TextWorkType = (TextView) view.findViewById(R.id.TextWorkType);

            TR_Customer = (TableRow) view.findViewById(R.id.TR_Customer);
            LL_CustomerDetails = (LinearLayout) view.findViewById(R.id.LL_CustomerDetails);
            TR_Remark = (TableRow) view.findViewById(R.id.TR_Remark);
            LabelRemark = (TextView) view.findViewById(R.id.LabelRemark);
            TextRemark = (TextView) view.findViewById(R.id.TextRemark);
            TextViewDetails = (TextView) view.findViewById(R.id.TextViewDetails);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the XML layout params are honoured.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dayplanreportdetail, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        day_plan_model s = dayplanreportdetails.get(position);

        holder.TextActivityDate.setText(s.getPln_Date());
        holder.TextActivityTime.setText(s.getPln_Time());
        holder.TextWorkType.setText(s.getWorkType());

        // Customer names are separated by "~"
        String[] arrDetails = s.getListedDr_Name().split("~");
        // ListedDr_Name must not be null since split is called on it directly; split drops
        // trailing empty strings, so "A~~B" gives ["A","","B"] (nLen 3), "~~" gives nLen 0 and ""
        // gives [""] (nLen 1).
        int nLen = arrDetails.length;
        TextView Text_CustomerName;

        // Holders are recycled, so names added by an earlier bind must be cleared first or they
        // would pile up under this entry.
        holder.LL_CustomerDetails.removeAllViews();

        for (int i = 0; i < nLen; i++) {
            // Pieces left empty by leading or repeated tildes are skipped, so "A~~B" adds two name
            // rows.
            if (!arrDetails[i].isEmpty()) {
                LinearLayout hiddenRLayout = new LinearLayout(mContext);
                hiddenRLayout.setOrientation(LinearLayout.VERTICAL);
                holder.LL_CustomerDetails.addView(hiddenRLayout);

                Text_CustomerName = new TextView(mContext);
                Text_CustomerName.setText("\u27A3 " + arrDetails[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixels (02 and 05 are octal literals equal to 2 and
                // 5), while setTextSize(14) is in scaled pixels.
                layoutParams.setMargins(0, 02, 00, 02);
                Text_CustomerName.setPadding(20, 05, 10, 05);
                Text_CustomerName.setTextColor(Color.BLACK);
                Text_CustomerName.setGravity(Gravity.LEFT);
                Text_CustomerName.setLayoutParams(layoutParams);
                Text_CustomerName.setTextSize(14);
                hiddenRLayout.addView(Text_CustomerName);
            }
        }
        // Visibility is only switched on here; with nLen 0 the rows keep whatever state the layout
        // or a previous bind left.
        if (nLen > 0) {
            holder.TR_Customer.setVisibility(View.VISIBLE);
            holder.LL_CustomerDetails.setVisibility(View.VISIBLE);
        }

        // A count of 0 or 1 hides the link with GONE so it takes no space in the row.
        if (s.getRecordCount() > 1){
            holder.TextViewDetails.setVisibility(View.VISIBLE);
        }else{
            holder.TextViewDetails.setVisibility(View.GONE);
        }

        // The click reads the list at tap time using the position captured at bind, so it reports
        // whatever entry then sits at that index.
        holder.TextViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayPlanReport.DisplayPlanDetail(dayplanreportdetails.get(position).getSf_code(),dayplanreportdetails.get(position).getSF_Name(),dayplanreportdetails.get(position).getPln_Date());
            }
        });

    }

    @Override
    public int getItemCount() {
        return dayplanreportdetails.size();
    }

}
