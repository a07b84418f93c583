package com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Adapter.check;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetPrimary_Class;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass.TargetSecondary_class;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Target against sales for a month (FragmentSwitcherActivity tag 31): the team's primary rows,
 * then their secondary rows, and the month's totals as bars. The month is the current one ("Till
 * Date", with targets pro-rated to today) until another is picked. The Secondary button opens the
 * secondary report that walks down the team.
 */
public class Target_Vs_Sales extends Fragment {
    TextView tx1, tx2;
    ImageView back_btn, month_filter;
    Button btn_secondary;
    BarChart chart_target;
    RecyclerView rv_target;
    check targetAdapter;
    ArrayList<TargetPrimary_Class> targetdetails = new ArrayList<>();
    ArrayList<TargetSecondary_class> targetSecondary = new ArrayList<>();
    Calendar month = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_target_vs_sales, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        tx1 = view.findViewById(R.id.tv_todate);
        tx2 = view.findViewById(R.id.tv_fromdate);
        back_btn = view.findViewById(R.id.back_btn);
        month_filter = view.findViewById(R.id.month_filter);
        btn_secondary = view.findViewById(R.id.btn_secondary);
        chart_target = view.findViewById(R.id.chart_target);
        rv_target = view.findViewById(R.id.rv_target);
        back_btn.setOnClickListener(v -> getActivity().finish());
        btn_secondary.setOnClickListener(v -> getFragmentManager().beginTransaction()
                .replace(R.id.DCRMain_Frame, new Target_Vs_Secondary()).addToBackStack(null).commit());

        targetAdapter = new check(getActivity(), targetdetails, targetSecondary, tx1, tx2);
        rv_target.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_target.setAdapter(targetAdapter);

        DatePickerDialog.OnDateSetListener picked = (picker, year, monthOfYear, dayOfMonth) -> {
            month.set(year, monthOfYear, 1);
            loadTargets();
        };
        month_filter.setOnClickListener(v -> new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, picked,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1).show());
        loadTargets();
        return view;
    }

    /**
     * Sets the headers for the month and asks for the team's figures.
     */
    void loadTargets() {
        showMonth(month, tx1, tx2);
        try {
            targetCall(getActivity(), "", month).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if ((response.code() == 200 || response.code() == 201) && isAdded()) {
                        parseTargets(response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("Target:Failure", t.toString());
                    if (isAdded()) {
                        targetdetails.clear();
                        targetSecondary.clear();
                        targetAdapter.notifyDataSetChanged();
                        drawBars(chart_target, new float[3], Arrays.asList("Target", "Primary", "Secondary"));
                        Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void parseTargets(String response) {
        float[] totals = readTargets(response, targetdetails, targetSecondary);
        targetAdapter.notifyDataSetChanged();
        drawBars(chart_target, totals, Arrays.asList("Target", "Primary", "Secondary"));
        if (targetdetails.isEmpty()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Refills both lists from the get/target_sales rows (the secondary rows carry the secondary
     * achievement and growth) and returns the totals of target, primary and secondary.
     */
    static float[] readTargets(String response, ArrayList<TargetPrimary_Class> primaryRows, ArrayList<TargetSecondary_class> secondaryRows) {
        primaryRows.clear();
        secondaryRows.clear();
        float[] totals = new float[3];
        try {
            JSONArray rows = new JSONArray(response);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                primaryRows.add(new TargetPrimary_Class(row.getString("sf_name"), row.getString("Sl_Target"),
                        row.getString("Sl_Primary"), row.getString("Sl_Achieve"), row.getString("Sl_growth")));
                secondaryRows.add(new TargetSecondary_class(row.getString("sf_code"), row.getString("sf_name"), row.getString("Sl_Target"),
                        row.getString("Sl_Secondary"), row.getString("Sl_SecAchieve"), row.getString("Sl_SecGrowth")));
                totals[0] += (float) row.getDouble("Sl_Target");
                totals[1] += (float) row.getDouble("Sl_Primary");
                totals[2] += (float) row.getDouble("Sl_Secondary");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return totals;
    }

    /**
     * tx2 takes the month as "MMM yyyy"; tx1 takes "Till Date" for the current month, which the
     * adapters read as "pro-rate to today", else the month again.
     */
    static void showMonth(Calendar month, TextView tx1, TextView tx2) {
        String shown = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(month.getTime());
        Calendar now = Calendar.getInstance();
        boolean current = now.get(Calendar.YEAR) == month.get(Calendar.YEAR) && now.get(Calendar.MONTH) == month.get(Calendar.MONTH);
        tx2.setText(shown);
        tx1.setText(current ? "Till Date" : shown);
    }

    /**
     * The get/target_sales call for one month: a row per member of the team of rSF (empty: the
     * logged-in user's team) with target, primary and secondary values, achievement and growth.
     */
    static Call<JsonArray> targetCall(Context context, String rSF, Calendar month) {
        List<CustomerMe> login = login(context);
        String mm = String.format(Locale.ENGLISH, "%02d", month.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(month.get(Calendar.YEAR));
        Map<String, String> params = new HashMap<>();
        params.put("axn", "get/target_sales");
        params.put("sfCode", login.get(0).getSFCode());
        params.put("divisionCode", login.get(0).getDivisionCode());
        params.put("rSF", rSF.equals("") ? login.get(0).getSFCode() : rSF);
        params.put("FMonth", mm);
        params.put("FYear", yy);
        params.put("TMonth", mm);
        params.put("TYear", yy);
        Log.d("target_sales", params.toString());
        AppConfig.getInstance(context);
        return APIClient.getClient(context).create(APIInterface.class).getDataAsJArray(AppConfig.getBaseurl(), params);
    }

    /**
     * The logged-in user as the login table keeps it.
     */
    public static List<CustomerMe> login(Context context) {
        Cursor cursor = new SQLite(context).FetchLoginDetails();
        String values = null;
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        return new Gson().fromJson(values, type);
    }

    /**
     * One bar per value, in lakhs, labelled below.
     */
    public static void drawBars(BarChart chart, float[] values, List<String> labels) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            entries.add(new BarEntry(i, values[i]));
        }
        BarDataSet dataSet = new BarDataSet(entries, "Value in Lakhs");
        dataSet.setColors(Color.rgb(255, 69, 0), Color.rgb(0, 154, 0), Color.rgb(15, 77, 196));
        BarData data = new BarData(dataSet);
        data.setBarWidth(0.5f);
        chart.setData(data);
        chart.getDescription().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        chart.animateY(500);
        chart.invalidate();
    }
}
