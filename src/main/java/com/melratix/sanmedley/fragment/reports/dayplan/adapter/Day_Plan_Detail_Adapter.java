/*
 * Binds a list of day_plan_model entries into dayplanreportdetail rows, showing date, time, work
 * type and customer names the same way Day_Plan_Adapter does. There is no details link handling
 * and no report callback. Each bind clears LL_CustomerDetails, splits ListedDr_Name on "~" and
 * adds one TextView per non-empty name. TextViewDetails is never touched, so its visibility is
 * whatever the layout defines.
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

import java.util.ArrayList;

public class Day_Plan_Detail_Adapter extends RecyclerView.Adapter<Day_Plan_Detail_Adapter.MyViewHolder> {

    /**
     * Held by reference and indexed directly by getItemCount and onBindViewHolder, so it must not
     * be null.
     */
    public ArrayList<day_plan_model> dayplanreportdetails;
    Context mContext;

    public Day_Plan_Detail_Adapter(ArrayList<day_plan_model> dayplanreportdetails, Context mContext) {
        this.dayplanreportdetails = dayplanreportdetails;
        this.mContext = mContext;
    }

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
        // The row is inflated against parent for its layout params but not attached, as
        // RecyclerView adds it.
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
        // split drops trailing empty strings: "A~~B" gives nLen 3 with one empty piece, "~~" gives
        // nLen 0, and a null ListedDr_Name throws here.
        int nLen = arrDetails.length;
        TextView Text_CustomerName;

        // Clearing is required because a recycled holder still contains the names from its
        // previous item.
        holder.LL_CustomerDetails.removeAllViews();

        for (int i = 0; i < nLen; i++) {
            // Empty pieces from leading or repeated tildes add no row.
            if (!arrDetails[i].isEmpty()) {
                LinearLayout hiddenRLayout = new LinearLayout(mContext);
                hiddenRLayout.setOrientation(LinearLayout.VERTICAL);
                holder.LL_CustomerDetails.addView(hiddenRLayout);

                Text_CustomerName = new TextView(mContext);
                Text_CustomerName.setText("\u27A3 " + arrDetails[i]);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // These margins and the padding below are raw pixels; the leading zeros make octal
                // literals that still equal 2 and 5.
                layoutParams.setMargins(0, 02, 00, 02);
                Text_CustomerName.setPadding(20, 05, 10, 05);
                Text_CustomerName.setTextColor(Color.BLACK);
                Text_CustomerName.setGravity(Gravity.LEFT);
                Text_CustomerName.setLayoutParams(layoutParams);
                Text_CustomerName.setTextSize(14);
                hiddenRLayout.addView(Text_CustomerName);
            }
        }
        // Only turns the customer rows on; when nLen is 0 their visibility stays as the layout or
        // an earlier bind set it.
        if (nLen > 0) {
            holder.TR_Customer.setVisibility(View.VISIBLE);
            holder.LL_CustomerDetails.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows.
        return dayplanreportdetails.size();
    }

}
