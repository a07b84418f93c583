/*
 * Shows a list of leave records as cards in a RecyclerView. onCreateViewHolder inflates one card
 * layout, and RecyclerViewHolder looks up its text views once. onBindViewHolder then copies one
 * Leave_History_model's fields into those views and uses the record's active flag to pick the
 * status label, its color and whether the rejection-reason row shows. The constructor's list is
 * kept by reference and read on every bind and count, so changes to it must be followed by the
 * adapter's notify calls.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Leave_History_Adapter extends RecyclerView.Adapter<Leave_History_Adapter.RecyclerViewHolder> {
    /**
     * Backing rows; the adapter position is the index into this list, and getItemCount returns its
     * size.
     */
    ArrayList<Leave_History_model> leave_history_DataArrayList;
    Context mcontext;


    public Leave_History_Adapter(ArrayList<Leave_History_model> leave_history_DataArrayList, Context mcontext) {
        this.leave_history_DataArrayList = leave_history_DataArrayList;
        this.mcontext = mcontext;

    }


    @Override
    public Leave_History_Adapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_leave_history_cl, parent, false);
        return new Leave_History_Adapter.RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Leave_History_Adapter.RecyclerViewHolder holder, int position) {

        Leave_History_model leave_History_model = leave_history_DataArrayList.get(position);
        // Joins the two date strings with " To ", so a from value "X" and a to value "Y" show as
        // "X To Y".
        holder.mleavedate.setText(leave_History_model.getFrom_Date() + " To " + leave_History_model.getTo_Date());

        // The flag must be non-null because equalsIgnoreCase is called on it; each branch below
        // sets the label, its color and all three rejection-reason views together.
        String Leave_Active_Flag = leave_history_DataArrayList.get(position).getLeave_Active_Flag();

        // Flag "0" shows Approved in green and hides the rejection-reason label, colon and value.
        if (Leave_Active_Flag.equalsIgnoreCase("0")) {
            holder.mApprovals_flag.setText("Approved");
            holder.mApprovals_flag.setTextColor(Color.parseColor("#27AE62"));
            holder.mRejected_reason_tv_display.setVisibility(View.GONE);
            holder.mRejected_reason_tv.setVisibility(View.GONE);
            holder.mcolon_rej_reason.setVisibility(View.GONE);
        } else if (Leave_Active_Flag.equalsIgnoreCase("1")) {
            holder.mApprovals_flag.setText("Rejected");
            holder.mApprovals_flag.setTextColor(Color.parseColor("#cc2311"));
            holder.mRejected_reason_tv_display.setVisibility(View.VISIBLE);
            holder.mRejected_reason_tv.setVisibility(View.VISIBLE);
            holder.mcolon_rej_reason.setVisibility(View.VISIBLE);
        }
            else if (Leave_Active_Flag.equalsIgnoreCase("2")) {
            holder.mApprovals_flag.setText("Pending");
            holder.mApprovals_flag.setTextColor(Color.parseColor("#00BCD4"));
            holder.mRejected_reason_tv_display.setVisibility(View.GONE);
            holder.mRejected_reason_tv.setVisibility(View.GONE);
            holder.mcolon_rej_reason.setVisibility(View.GONE);
        }

        // Every field is set on each bind because holders are reused across rows. The rejected
        // reason is written even when its row is hidden, so it is already in place if a later bind
        // shows the row.
        holder.mleave_type_display_tv.setText(leave_History_model.getLeave_type());
        holder.mdays_dis_tv.setText(leave_History_model.getNo_Of_Days());
        holder.mapplied_date_dis_tv.setText(leave_History_model.getApply_date());
        holder.mreason_display_tv.setText(leave_History_model.getLeave_Reason());
        holder.mRejected_reason_tv_display.setText(leave_History_model.getRejected_Reason());

    }

    @Override
    public int getItemCount() {
        return leave_history_DataArrayList.size();
    }

    /**
     * Static holder that finds the card's views by id once, so binds do not repeat findViewById;
     * label views such as mleave_type_tv keep their text from the layout.
     */
    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView mleavedate, mApprovals_flag, mleave_type_tv, mleave_type_display_tv, mDays_tv, mdays_dis_tv, mreason_tv, mreason_display_tv, mRejected_reason_tv,
                mRejected_reason_tv_display, mcolon_rej_reason, mapplied_tv, mapplied_date_dis_tv;
        View viewlinehoz;
        ConstraintLayout mLayout_history;


        public RecyclerViewHolder(View itemView) {
            super(itemView);
            mleavedate = itemView.findViewById(R.id.leavedate);
            mApprovals_flag = itemView.findViewById(R.id.Approvals_flag);
            mleave_type_tv = itemView.findViewById(R.id.leave_type_tv);
            mleave_type_display_tv = itemView.findViewById(R.id.leave_type_display_tv);
            mDays_tv = itemView.findViewById(R.id.Days_tv);
            mdays_dis_tv = itemView.findViewById(R.id.days_dis_tv);
            mreason_tv = itemView.findViewById(R.id.reason_tv);
            mreason_display_tv = itemView.findViewById(R.id.reason_display_tv);
            mRejected_reason_tv = itemView.findViewById(R.id.Rejected_reason_tv);
            mRejected_reason_tv_display = itemView.findViewById(R.id.Rejected_reason_tv_display);
            mcolon_rej_reason = itemView.findViewById(R.id.colon_rej_reason);
            mapplied_tv = itemView.findViewById(R.id.applied_tv);
            mapplied_date_dis_tv = itemView.findViewById(R.id.applied_date_dis_tv);

            viewlinehoz = itemView.findViewById(R.id.viewlinehoz);

            mLayout_history = itemView.findViewById(R.id.layout_history_cl);

        }
    }
}
