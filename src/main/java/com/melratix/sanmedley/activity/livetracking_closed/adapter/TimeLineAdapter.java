/*
 * Binds TimeLineModel entries to item_timeline rows in a RecyclerView. Each row shows a status
 * marker, a line segment, the time, a message and an optional battery reading. The entry's
 * OrderStatus picks the marker drawable and the line color, and LAST_ACTIVE also starts a blinking
 * animation on a current-location marker. The battery views appear only when mBatteryPercent is
 * not "0", and the icon comes from mBatteryStatus. The constructor stores the orientation and
 * line-padding flag alongside the data list and context.
 */
package com.melratix.sanmedley.activity.livetracking_closed.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.livetracking_closed.model.OrderStatus;
import com.melratix.sanmedley.activity.livetracking_closed.model.Orientation;
import com.melratix.sanmedley.activity.livetracking_closed.model.TimeLineModel;

import java.util.ArrayList;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.MyViewHolder> {
    /**
     * Held by reference. A null list is allowed and gives zero rows through getItemCount.
     */
    ArrayList<TimeLineModel> InfoDataSet;
    Orientation mOrientation;
    boolean mWithLinePadding;
    Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mDate;
        public TextView mMessage;
        public View Line;
        public ImageView IV_active_Status,IV_battery;
        public  TextView text_battery_percent;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.mDate = (TextView) itemView.findViewById(R.id.text_timeline_date);
            this.mMessage = (TextView) itemView.findViewById(R.id.text_timeline_title);
            this.Line = itemView.findViewById(R.id.Line);
            this.IV_active_Status = (ImageView) itemView.findViewById(R.id.IV_active_Status);
            this.IV_battery = (ImageView) itemView.findViewById(R.id.IV_battery);
            this.text_battery_percent = (TextView) itemView.findViewById(R.id.text_battery_percent);
        }
    }

    /**
     * The context is kept because binding needs it for colors and for loading the animation, not
     * only for inflating rows.
     */
    public TimeLineAdapter(ArrayList<TimeLineModel> data, Orientation orientation, boolean withLinePadding, Context Context) {
        InfoDataSet = data;
        mOrientation = orientation;
        mWithLinePadding = withLinePadding;
        mContext=Context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timeline, parent, false);

        return new MyViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {
        TimeLineModel timeLineModel = InfoDataSet.get(listPosition);
        // Statuses are compared by identity against the enum constants, so a null status matches
        // no branch and this block changes nothing.
        if (timeLineModel.getmStatus() == OrderStatus.INACTIVE) {
            holder.IV_active_Status.setImageResource(R.drawable.ic_marker_inactive);
            holder.Line.setBackgroundColor(mContext.getResources().getColor(R.color.grey));
        } else if (timeLineModel.getmStatus() == OrderStatus.ACTIVE) {
            holder.IV_active_Status.setImageResource(R.drawable.ic_marker_active);
            holder.Line.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
            // setPadding takes pixels, not density-independent units.
            holder.IV_active_Status.setPadding(4,4,4,4);
        } else if(timeLineModel.getmStatus() == OrderStatus.LAST_ACTIVE){
            // track_blink is loaded again on each bind and started on the marker, so the
            // LAST_ACTIVE point blinks.
            Animation slide_up; slide_up = AnimationUtils.loadAnimation(mContext, R.anim.track_blink);
            holder.IV_active_Status.setImageResource(R.drawable.img_current_loc);
            holder.IV_active_Status.startAnimation(slide_up);
            holder.Line.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        // The date view is made visible on every bind, but it is filled with mTime; mDate is not
        // read by this adapter.
        holder.mDate.setVisibility(View.VISIBLE);
        holder.mDate.setText(timeLineModel.getmTime());
        holder.mMessage.setText(timeLineModel.getmMessage());
        // The percent is compared as text. "0" hides both battery views, while any other value,
        // such as "45", shows "45%" next to an icon. A null mBatteryPercent throws
        // NullPointerException here.
        if(!timeLineModel.mBatteryPercent.equalsIgnoreCase("0")){
        // a recycled holder may have had the battery views hidden
        holder.text_battery_percent.setVisibility(View.VISIBLE);
        holder.IV_battery.setVisibility(View.VISIBLE);
        holder.text_battery_percent.setText(timeLineModel.mBatteryPercent+"%");
        // The match ignores case. A value other than FULL, MEDIUM, LOW or VERY LOW sets no icon,
        // so the holder keeps the image it last had. A null mBatteryStatus throws
        // NullPointerException.
        if(timeLineModel.mBatteryStatus.equalsIgnoreCase("FULL")) {
            holder.IV_battery.setImageResource(R.drawable.img_battery_full);
        } else if(timeLineModel.mBatteryStatus.equalsIgnoreCase("MEDIUM")) {
            holder.IV_battery.setImageResource(R.drawable.img_battery_medium);
        }else if(timeLineModel.mBatteryStatus.equalsIgnoreCase("LOW")) {
            holder.IV_battery.setImageResource(R.drawable.img_battery_low);
        }else if(timeLineModel.mBatteryStatus.equalsIgnoreCase("VERY LOW")) {
            holder.IV_battery.setImageResource(R.drawable.img_battery_very_low);
        }
        }else{
            holder.text_battery_percent.setVisibility(View.GONE);
            holder.IV_battery.setVisibility(View.GONE);
        }
     }

    @Override
    public int getItemCount() {
        // Guards against a null list, which counts as empty.
        return (InfoDataSet != null ? InfoDataSet.size() : 0);
    }
}
