/*
 * Binds Holiday_Calendar_Model rows to holiday_cl_card views in a RecyclerView, showing the month
 * name, day, holiday name and weekday on each card. The month and day labels get a background pair
 * chosen by the row's Holiday_month value, "1" to "12". The adapter keeps the list it was given
 * rather than a copy, so a caller that changes that list must notify the adapter itself.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;

public class Holiday_Calendar_Adapter extends RecyclerView.Adapter<Holiday_Calendar_Adapter.MyViewHolder> {
    /**
     * The same list object the caller passed in; getItemCount and onBindViewHolder read it live.
     */
    public ArrayList<Holiday_Calendar_Model> holiday_calendar_list;
    private final Context context;


    public Holiday_Calendar_Adapter(ArrayList<Holiday_Calendar_Model> holiday_calendar_list, Context context) {
        this.holiday_calendar_list = holiday_calendar_list;
        this.context = context;
    }


    /**
     * Creates one holder per card. RecyclerView reuses holders for other rows, so each bind
     * overwrites the previous row's texts.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holidaycl = LayoutInflater.from(context).inflate(R.layout.holiday_cl_card, null);
        MyViewHolder myViewHolder = new MyViewHolder(holidaycl);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Holiday_Calendar_Model holiday_calendar_model = holiday_calendar_list.get(position);
        holder.holiday_month_dis.setText(holiday_calendar_model.getMonth_name());
        holder.holiday_day_dis.setText(holiday_calendar_model.getHday());
        // String.valueOf turns a null holiday name or day name into the text "null", whereas the
        // month and day setText calls above show nothing for null.
        holder.Holiday_Name.setText(String.valueOf(holiday_calendar_model.getHoliday_Name()));
        holder.day_name.setText(String.valueOf(holiday_calendar_model.getDay_name()));

        // Holiday_month is read from the field directly because it has no getter. The match is on
        // text, so "01" or " 1" matches no branch, and the label keeps whatever background the
        // layout or this reused holder last had. Example: month "3" gives light_Purple to the
        // month label and dark_Purple to the day label.
        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("1")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_pink));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_pink));
        }
        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("2")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_red));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_red));
        }
        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("3")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Purple));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Purple));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("4")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Indigo));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Indigo));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("5")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Blue));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Blue));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("6")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Cyan));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Cyan));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("7")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Teal));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Teal));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("8")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Green));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Green));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("9")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Lime));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Lime));
        }

        // October uses redcolor and colorAccent instead of a light/dark pair.
        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("10")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.redcolor));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("11")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Brown));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Brown));
        }

        if (holiday_calendar_list.get(position).Holiday_month.equalsIgnoreCase("12")) {
            holder.holiday_month_dis.setBackgroundColor(context.getResources().getColor(R.color.light_Gray));
            holder.holiday_day_dis.setBackgroundColor(context.getResources().getColor(R.color.dark_Gray));
        }

    }


    @Override
    public int getItemCount() {
        // Size of the shared list at the moment RecyclerView asks.
        return holiday_calendar_list.size();
    }

    /**
     * Holds one card's views, which are looked up once when the holder is created so that binding
     * does not search the view tree.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView holiday_month_dis, holiday_day_dis, Holiday_Name, day_name;
        CardView cardview;
        LinearLayout layout_cl;

        public MyViewHolder(View holidaycl) {
            super(holidaycl);

            holiday_month_dis = holidaycl.findViewById(R.id.holiday_month_dis);
            holiday_day_dis = holidaycl.findViewById(R.id.holiday_day_dis);
            Holiday_Name = holidaycl.findViewById(R.id.Holiday_Name);
            day_name = holidaycl.findViewById(R.id.day_name);
            layout_cl = holidaycl.findViewById(R.id.layout_cl);
            cardview = holidaycl.findViewById(R.id.card1);

        }
    }
}
