package com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter.Targetadapter_newsecnd;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetPrimary_Class;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetSecondary_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Secondary sales against target for a month, team by team: a manager's row opens that
 * manager's team (getsubdata), and the back arrow of a row returns to the team above
 * (getbackdata). Opened from Target_Vs_Sales.
 */
public class Target_Vs_Secondary extends Fragment {
    TextView tx1, tx2, toolbar_title;
    ImageView back_btn, month_filter;
    BarChart chart_target;
    RecyclerView rv_target;
    Targetadapter_newsecnd targetAdapter;
    ArrayList<TargetPrimary_Class> targetdetails = new ArrayList<>();
    ArrayList<TargetSecondary_class> targetsdetails = new ArrayList<>();
    Calendar month = Calendar.getInstance();
    /**
     * The teams walked down, as "code~name"; the last one is shown. Empty: the user's own team.
     */
    ArrayList<String> teams = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_target_vs_secondary, container, false);
        tx1 = view.findViewById(R.id.tv_todate);
        tx2 = view.findViewById(R.id.tv_fromdate);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        back_btn = view.findViewById(R.id.back_btn);
        month_filter = view.findViewById(R.id.month_filter);
        chart_target = view.findViewById(R.id.chart_target);
        rv_target = view.findViewById(R.id.rv_target);
        back_btn.setOnClickListener(v -> getFragmentManager().popBackStack());

        targetAdapter = new Targetadapter_newsecnd(getActivity(), targetdetails, targetsdetails, tx1, tx2, this);
        rv_target.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_target.setAdapter(targetAdapter);

        DatePickerDialog.OnDateSetListener picked = (picker, year, monthOfYear, dayOfMonth) -> {
            month.set(year, monthOfYear, 1);
            loadTeam();
        };
        month_filter.setOnClickListener(v -> new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, picked,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1).show());
        loadTeam();
        return view;
    }

    /**
     * Shows the team of the manager tapped.
     */
    public void getsubdata(String sfCode, String sfName) {
        teams.add(sfCode + "~" + sfName);
        loadTeam();
    }

    /**
     * Returns to the team above the one shown; at the user's own team it stays there.
     */
    public void getbackdata(String sfCode, String sfName) {
        if (teams.isEmpty()) {
            Toast.makeText(getActivity(), "This is your own team", Toast.LENGTH_SHORT).show();
            return;
        }
        teams.remove(teams.size() - 1);
        loadTeam();
    }

    void loadTeam() {
        Target_Vs_Sales.showMonth(month, tx1, tx2);
        String rSF = teams.isEmpty() ? "" : teams.get(teams.size() - 1).split("~")[0];
        toolbar_title.setText(teams.isEmpty() ? "Secondary VS Target" : teams.get(teams.size() - 1).split("~")[1]);
        try {
            Target_Vs_Sales.targetCall(getActivity(), rSF, month).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if ((response.code() == 200 || response.code() == 201) && isAdded()) {
                        parseTargets(response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("Secondary:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the rows; the team's primary total goes to Dcrdatas.primaryvalue, which the details
     * screen shows beside each member's secondary.
     */
    void parseTargets(String response) {
        float[] totals = Target_Vs_Sales.readTargets(response, targetdetails, targetsdetails);
        Dcrdatas.primaryvalue = String.format(Locale.ENGLISH, "%.2f", totals[1]);
        targetAdapter.notifyDataSetChanged();
        Target_Vs_Sales.drawBars(chart_target, totals, Arrays.asList("Target", "Primary", "Secondary"));
        if (targetsdetails.isEmpty()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }
}
