package com.melratix.sanmedley.activity.tp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melratix.sanmedley.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * One month as a grid of day cells, seven a row from Sunday, for the tour-plan calendars
 * (TourPlanCalenderActivity, TPMain, Calendercustom). A day with a plan shows in red with its icon.
 * The cells before the 1st are blank and hold day 0.
 */
public class TourPlanGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> days = new ArrayList<>();
    private final Map<Integer, String> plans;

    /**
     * month is 1-based; plans holds each planned day's event text by day of month.
     */
    public TourPlanGridAdapter(Context context, int year, int month, Map<Integer, String> plans) {
        this.context = context;
        this.plans = plans;
        Calendar first = new GregorianCalendar(year, month - 1, 1);
        for (int i = Calendar.SUNDAY; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            days.add(0);
        }
        for (int d = 1; d <= first.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            days.add(d);
        }
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Integer getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.tpcalendar_item, parent, false);
        TextView date = row.findViewById(R.id.date);
        ImageView icon = row.findViewById(R.id.date_icon);
        int day = days.get(position);
        boolean planned = plans.containsKey(day);
        date.setText(day == 0 ? "" : String.valueOf(day));
        date.setTextColor(planned ? Color.RED : Color.BLACK);
        icon.setVisibility(planned ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
