package com.melratix.sanmedley.Activity_Class;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.tp.adapter.TourPlanGridAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The month calendar of the older tour plan that Tp_monthlist opens: the previous, current or
 * next month (MONTHTYPE prev, curr or next) as a grid, the days in
 * CalendarCollection.date_collection_arr (vwTourPlan rows) marked. A planned day opens view_event,
 * an empty one CreateEvent; both come back here with the same MONTHTYPE.
 */
public class Calendercustom extends AppCompatActivity {
    String monthtype;
    Calendar shown;
    TourPlanGridAdapter gridadap;
    Map<Integer, String> plans = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tp_calendar);
        TextView tv_month = findViewById(R.id.calendar_date_display);
        GridView gv_days = findViewById(R.id.calendar_grid);
        findViewById(R.id.calendar_prev_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.calendar_next_button).setVisibility(View.INVISIBLE);
        findViewById(R.id.tpcal_status).setVisibility(View.GONE);
        findViewById(R.id.tpcal_list).setVisibility(View.GONE);
        findViewById(R.id.tpcal_submit).setVisibility(View.GONE);

        monthtype = getIntent().getStringExtra("MONTHTYPE");
        if (!"prev".equals(monthtype) && !"next".equals(monthtype)) monthtype = "curr";
        shown = Calendar.getInstance();
        shown.set(Calendar.DAY_OF_MONTH, 1);
        shown.add(Calendar.MONTH, monthtype.equals("prev") ? -1 : monthtype.equals("next") ? 1 : 0);
        String suffix = "-" + new SimpleDateFormat("MMMM", Locale.ENGLISH).format(shown.getTime()) + "-" + shown.get(Calendar.YEAR);
        tv_month.setText(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(shown.getTime()));

        for (CalendarCollection event : CalendarCollection.date_collection_arr) {
            if (event.date.endsWith(suffix)) {
                plans.put(Integer.parseInt(event.date.split("-")[0]), event.event_message);
            }
        }
        gridadap = new TourPlanGridAdapter(this, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH) + 1, plans);
        gv_days.setAdapter(gridadap);
        gv_days.setOnItemClickListener((parent, view, position, id) -> {
            int day = gridadap.getItem(position);
            if (day == 0) return;
            // Both screens come back here through a new Calendercustom, so this one closes.
            Intent intent = new Intent(this, plans.containsKey(day) ? view_event.class : CreateEvent.class);
            intent.putExtra("intentid", "1");
            intent.putExtra("DATE", day + "-WHITE" + suffix);
            intent.putExtra("EventMsg", plans.containsKey(day) ? plans.get(day) : "");
            intent.putExtra("MONTHTYPE", monthtype);
            finish();
            startActivity(intent);
        });
        findViewById(R.id.back_btntpcal).setOnClickListener(v -> {
            finish();
            startActivity(new Intent(this, Tp_monthlist.class));
        });
    }
}
