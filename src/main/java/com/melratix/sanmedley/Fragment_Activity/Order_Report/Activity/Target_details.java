package com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.melratix.sanmedley.R;

import java.util.Arrays;

/**
 * One field force member's sales against target, as the row tapped in the target reports hands
 * it on: title, Target, primary, Sec, acheive, growth, prr (target pro-rated to today), pcr
 * (sales to today), Fromdate and Todate. The three values are also drawn as bars.
 */
public class Target_details extends AppCompatActivity {
    ImageView back_btn;
    TextView toolbar_title, tv_period, tv_target, tv_primary, tv_secondary, tv_achieve, tv_growth, tv_prr, tv_pcr;
    BarChart chart_target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_target_view);
        back_btn = findViewById(R.id.back_btn);
        toolbar_title = findViewById(R.id.toolbar_title);
        tv_period = findViewById(R.id.tv_period);
        tv_target = findViewById(R.id.tv_target);
        tv_primary = findViewById(R.id.tv_primary);
        tv_secondary = findViewById(R.id.tv_secondary);
        tv_achieve = findViewById(R.id.tv_achieve);
        tv_growth = findViewById(R.id.tv_growth);
        tv_prr = findViewById(R.id.tv_prr);
        tv_pcr = findViewById(R.id.tv_pcr);
        chart_target = findViewById(R.id.chart_target);
        back_btn.setOnClickListener(v -> finish());

        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String target = text(extras, "Target");
        String primary = text(extras, "primary");
        // "Sec" comes as a number from one adapter and as text from the other.
        String secondary = text(extras, "Sec");
        toolbar_title.setText(text(extras, "title"));
        tv_period.setText(text(extras, "Fromdate") + text(extras, "Todate"));
        tv_target.setText(target);
        tv_primary.setText(primary);
        tv_secondary.setText(secondary);
        tv_achieve.setText(text(extras, "acheive") + "%");
        tv_growth.setText(text(extras, "growth") + "%");
        tv_prr.setText(text(extras, "prr"));
        tv_pcr.setText(text(extras, "pcr"));

        Target_Vs_Sales.drawBars(chart_target, new float[]{number(target), number(primary), number(secondary)},
                Arrays.asList("Target", "Primary", "Secondary"));
    }

    /**
     * An extra as text, "" when it is missing.
     */
    static String text(Bundle extras, String key) {
        Object value = extras.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * A figure for the chart; text that is no number counts as 0.
     */
    static float number(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
