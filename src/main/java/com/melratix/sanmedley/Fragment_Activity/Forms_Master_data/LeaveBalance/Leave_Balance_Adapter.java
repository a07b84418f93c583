/*
 * Binds a list of leave balance records to RecyclerView rows, one row per list element. Each bind
 * paints the balance badge a new random opaque colour, then picks a row shape from a setup flag
 * read through Shared_Preference_Common. When the flag is "0" and a record's total days text is
 * "-1", the total column, the taken column and the divider lines are hidden, and the label shows
 * the consumed-days string next to the taken count. Otherwise the full row is shown. The view
 * holder saves the label's layout text and colours when it is created, so a recycled row can be
 * put back after the "-1" shape changed it.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;
import java.util.Random;

public class Leave_Balance_Adapter extends RecyclerView.Adapter<Leave_Balance_Adapter.RecyclerViewHolder>{
    /**
     * The constructor stores this list as given, so getItemCount and onBindViewHolder read the
     * caller's list directly.
     */
    private ArrayList<Leave_Balance_model> leave_balance_DataArrayList;
    /**
     * Must be an Activity, because onBindViewHolder casts it to Activity before reading the setup
     * flag; it also supplies the string and colour resources.
     */
    private Context mcontext;

    public Leave_Balance_Adapter(ArrayList<Leave_Balance_model> leave_balance_DataArrayList, Context mcontext) {
        this.leave_balance_DataArrayList = leave_balance_DataArrayList;
        this.mcontext = mcontext;
    }

    @Override
    public Leave_Balance_Adapter.RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_leave_balance_cl, parent, false);

        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Leave_Balance_Adapter.RecyclerViewHolder holder, int position) {
        Leave_Balance_model leaveBalanceModel = leave_balance_DataArrayList.get(position);
        // A fresh Random is made on every bind, so the same row gets a different badge colour each
        // time it is rebound, for example after scrolling away and back.
        Random rnd = new Random();
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

        // The badge background must be a GradientDrawable, or this cast throws ClassCastException;
        // setColor then recolours that drawable in place.
        GradientDrawable drawable = (GradientDrawable) holder.mLeave_Balance_Days_display.getBackground();
        drawable.setColor(color);

        if (Shared_Preference_Common.getMedlay_Setup(((Activity) mcontext)).equalsIgnoreCase("0")){
            // "-1" total days: only the consumed days are shown
            if (String.valueOf(leaveBalanceModel.getNo_Of_Days()).equalsIgnoreCase("-1")){
                // Holders are recycled, so this branch and the next one set every toggled view
                // explicitly; otherwise a row bound with "-1" would pass its hidden columns on to
                // the next record.
                holder.viewline1.setVisibility(View.GONE);
                holder.viewline2.setVisibility(View.GONE);
                holder.tv_Total_Leave.setVisibility(View.GONE);
                holder.mtotal_No_Of_Days.setVisibility(View.GONE);
                holder.mLeave_Taken_Days_display.setVisibility(View.GONE);
                holder.tvLeave_Taken.setVisibility(View.GONE);
                holder.mLeave_Type_Code_display.setText(leaveBalanceModel.getLeave_Type_Code());
               holder. mdayAvail.setText(mcontext.getResources().getString(R.string.consume));
               holder. mdayAvail.setTextColor(mcontext.getColor(R.color.theme_color));
                holder.mLeave_Balance_Days_display.setText(String.valueOf(leaveBalanceModel.getLeave_Taken_Days()));
            }
            else {
                holder.viewline1.setVisibility(View.VISIBLE);
                holder.viewline2.setVisibility(View.VISIBLE);
                holder.tv_Total_Leave.setVisibility(View.VISIBLE);
                holder.mtotal_No_Of_Days.setVisibility(View.VISIBLE);
                holder.mLeave_Taken_Days_display.setVisibility(View.VISIBLE);
                holder.tvLeave_Taken.setVisibility(View.VISIBLE);
                // Restores the text and colours captured in the holder constructor, undoing the
                // consume label a recycled holder may still show.
                holder.mdayAvail.setText(holder.mDayAvailText);
                holder.mdayAvail.setTextColor(holder.mDayAvailColors);
                holder.mLeave_Type_Code_display.setText(leaveBalanceModel.getLeave_Type_Code());
                // No_Of_Days is a String, so it goes straight into setText. The int counts are
                // wrapped in String.valueOf because setText(int) would be read as a resource id.
                holder.mtotal_No_Of_Days.setText(leaveBalanceModel.getNo_Of_Days());
                holder.mLeave_Balance_Days_display.setText(String.valueOf(leaveBalanceModel.getLeave_Balance_Days()));
                holder.mLeave_Taken_Days_display.setText(String.valueOf(leaveBalanceModel.getLeave_Taken_Days()));
            }
        }
        else {
            // With the flag not "0", all four values are written, but visibility and the label
            // text are left as they already are on this holder.
            holder.mLeave_Type_Code_display.setText(leaveBalanceModel.getLeave_Type_Code());
            holder.mtotal_No_Of_Days.setText(leaveBalanceModel.getNo_Of_Days());
            holder.mLeave_Balance_Days_display.setText(String.valueOf(leaveBalanceModel.getLeave_Balance_Days()));
            holder.mLeave_Taken_Days_display.setText(String.valueOf(leaveBalanceModel.getLeave_Taken_Days()));
        }



    }

    @Override
    public int getItemCount() {
        return leave_balance_DataArrayList.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView mLeave_Type_Code_display,mtotal_No_Of_Days,mLeave_Balance_Days_display,mLeave_Taken_Days_display,mdayAvail,tv_Total_Leave,tvLeave_Taken;
        ConstraintLayout mLayout;
        View viewline1,viewline2;
        CharSequence mDayAvailText;
        ColorStateList mDayAvailColors;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            mLeave_Type_Code_display = itemView.findViewById(R.id.Leave_Type_Code_display);

            tv_Total_Leave = itemView.findViewById(R.id.tv_Total_Leave);
            mtotal_No_Of_Days = itemView.findViewById(R.id.tv_Total_Leave_display);

            mLeave_Balance_Days_display = itemView.findViewById(R.id.Leave_Balance_Days_display);

            mLeave_Taken_Days_display = itemView.findViewById(R.id.tvLeave_Taken_display);
            viewline1 = itemView.findViewById(R.id.viewline1);
            viewline2 = itemView.findViewById(R.id.viewline2);
            mdayAvail = itemView.findViewById(R.id.dayAvail);
            // Read here, before any bind changes the label, so these hold the layout's own text
            // and colours for restoring at bind time.
            mDayAvailText = mdayAvail.getText();
            mDayAvailColors = mdayAvail.getTextColors();
            mLayout = itemView.findViewById(R.id.layout_cl);
            tvLeave_Taken = itemView.findViewById(R.id.tvLeave_Taken);
        }
    }
}
