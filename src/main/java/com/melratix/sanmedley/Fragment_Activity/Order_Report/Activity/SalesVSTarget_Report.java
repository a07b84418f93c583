package com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter.TargetAdapterPrimary;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter.TargetAdapterSecondary;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetPrimary_Class;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetSecondary_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sales against target for a month (FragmentSwitcherActivity tag 32): one row per team member
 * with target, sales and achievement, primary or secondary as chosen, and the two totals as bars.
 */
public class SalesVSTarget_Report extends Fragment {
    TextView tx1, tx2;
    ImageView back_btn, month_filter;
    RadioButton rb_primary, rb_secondary;
    BarChart chart_target;
    RecyclerView rv_target;
    ArrayList<TargetPrimary_Class> targetdetails = new ArrayList<>();
    ArrayList<TargetSecondary_class> targetsdetails = new ArrayList<>();
    float[] totals = new float[3];
    Calendar month = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sales_vs_target, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        tx1 = view.findViewById(R.id.tv_todate);
        tx2 = view.findViewById(R.id.tv_fromdate);
        back_btn = view.findViewById(R.id.back_btn);
        month_filter = view.findViewById(R.id.month_filter);
        rb_primary = view.findViewById(R.id.rb_primary);
        rb_secondary = view.findViewById(R.id.rb_secondary);
        chart_target = view.findViewById(R.id.chart_target);
        rv_target = view.findViewById(R.id.rv_target);
        rv_target.setLayoutManager(new LinearLayoutManager(getActivity()));
        back_btn.setOnClickListener(v -> getActivity().finish());
        rb_primary.setOnClickListener(v -> showRows());
        rb_secondary.setOnClickListener(v -> showRows());

        DatePickerDialog.OnDateSetListener picked = (picker, year, monthOfYear, dayOfMonth) -> {
            month.set(year, monthOfYear, 1);
            loadTargets();
        };
        month_filter.setOnClickListener(v -> new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, picked,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1).show());
        loadTargets();
        return view;
    }

    void loadTargets() {
        Target_Vs_Sales.showMonth(month, tx1, tx2);
        try {
            Target_Vs_Sales.targetCall(getActivity(), "", month).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if ((response.code() == 200 || response.code() == 201) && isAdded()) {
                        totals = Target_Vs_Sales.readTargets(response.body().toString(), targetdetails, targetsdetails);
                        showRows();
                        if (targetdetails.isEmpty()) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("SalesVSTarget:Failure", t.toString());
                    if (isAdded()) {
                        targetdetails.clear();
                        targetsdetails.clear();
                        totals = new float[3];
                        showRows();
                        Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the primary or the secondary rows, with target and that sales total as bars.
     */
    void showRows() {
        if (rb_secondary.isChecked()) {
            rv_target.setAdapter(new TargetAdapterSecondary(getActivity(), targetsdetails));
            Target_Vs_Sales.drawBars(chart_target, new float[]{totals[0], totals[2]}, Arrays.asList("Target", "Secondary"));
        } else {
            rv_target.setAdapter(new TargetAdapterPrimary(getActivity(), targetdetails));
            Target_Vs_Sales.drawBars(chart_target, new float[]{totals[0], totals[1]}, Arrays.asList("Target", "Primary"));
        }
    }
}
