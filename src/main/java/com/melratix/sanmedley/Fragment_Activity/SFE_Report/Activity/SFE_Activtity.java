package com.melratix.sanmedley.Fragment_Activity.SFE_Report.Activity;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.melratix.sanmedley.Fragment_Activity.Order_Report.Activity.Target_Vs_Sales;
import com.melratix.sanmedley.Fragment_Activity.SFE_Report.Modelclass.hqclass;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sales force effectiveness (FragmentSwitcherActivity tag 40) of one field force member for a
 * month: doctor coverage (also as a ring), call average, missed doctors, chemist and territory
 * coverage, from the visit analysis the server computes from the calls it holds.
 */
public class SFE_Activtity extends AppCompatActivity {
    ImageView back_btn, month_filter;
    TextView tv_month, tv_dr_coverage, tv_call_avg, tv_missed, tv_chm_coverage, tv_terr_coverage;
    Spinner spin_sf;
    PieChart piechart_sfe;
    ArrayList<hqclass> hqlist = new ArrayList<>();
    Calendar month = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sfe);
        back_btn = findViewById(R.id.back_btn);
        month_filter = findViewById(R.id.month_filter);
        tv_month = findViewById(R.id.tv_month);
        tv_dr_coverage = findViewById(R.id.tv_dr_coverage);
        tv_call_avg = findViewById(R.id.tv_call_avg);
        tv_missed = findViewById(R.id.tv_missed);
        tv_chm_coverage = findViewById(R.id.tv_chm_coverage);
        tv_terr_coverage = findViewById(R.id.tv_terr_coverage);
        spin_sf = findViewById(R.id.spin_sf);
        piechart_sfe = findViewById(R.id.piechart_sfe);
        back_btn.setOnClickListener(v -> finish());

        List<CustomerMe> login = Target_Vs_Sales.login(this);
        loadFieldForce(login.get(0));
        ArrayList<String> names = new ArrayList<>();
        for (hqclass hq : hqlist) {
            names.add(hq.getSf_Name());
        }
        spin_sf.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        spin_sf.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadSFE();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        DatePickerDialog.OnDateSetListener picked = (picker, year, monthOfYear, dayOfMonth) -> {
            month.set(year, monthOfYear, 1);
            loadSFE();
        };
        month_filter.setOnClickListener(v -> new DatePickerDialog(this, android.R.style.Theme_Holo_Dialog, picked,
                month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1).show());
        loadSFE();
    }

    /**
     * The members the user may look at: the headquarters of master sync, else the user alone.
     */
    void loadFieldForce(CustomerMe me) {
        Cursor cursor = new SQLite(this).getAllMasterSyncData("subordinate");
        String values = null;
        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
        }
        cursor.close();
        try {
            JSONArray array = new JSONArray(values == null || values.equals("null") ? "[]" : values);
            for (int i = 0; i < array.length(); i++) {
                hqlist.add(member(array.getJSONObject(i).optString("id"), array.getJSONObject(i).optString("name"), me));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (hqlist.isEmpty()) {
            hqlist.add(member(me.getSFCode(), me.getSFName(), me));
        }
    }

    static hqclass member(String code, String name, CustomerMe me) {
        hqclass hq = new hqclass();
        hq.setSf_Code(code);
        hq.setSf_Name(name);
        hq.setDivision_code(me.getDivisionCode());
        return hq;
    }

    /**
     * Asks get/vist_analysis for the chosen member and month and shows the figures.
     */
    void loadSFE() {
        tv_month.setText(new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(month.getTime()));
        int position = Math.max(spin_sf.getSelectedItemPosition(), 0);
        hqclass hq = hqlist.get(position);
        Map<String, String> params = new HashMap<>();
        params.put("axn", "get/vist_analysis");
        params.put("vst_date", new SimpleDateFormat("yyyy-MM-01", Locale.ENGLISH).format(month.getTime()));
        params.put("divisionCode", hq.getDivision_code());
        params.put("sfCode", hq.getSf_Code());
        params.put("username", hq.getSf_Name());
        Log.d("SFE_Request", params.toString());
        AppConfig.getInstance(this);
        APIClient.getClient(this).create(APIInterface.class).getDataAsJArray(AppConfig.getBaseurl(), params).enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (response.code() == 200 || response.code() == 201) {
                    showSFE(response.body().toString());
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("SFE:Failure", t.toString());
            }
        });
    }

    void showSFE(String response) {
        try {
            JSONObject figures = new JSONArray(response).getJSONObject(0);
            float coverage = Float.parseFloat(figures.optString("coverage", "0"));
            tv_dr_coverage.setText(figures.optString("coverage") + "% (" + figures.optString("met") + " / " + figures.optString("ttl") + ")");
            tv_call_avg.setText(figures.optString("call_avg"));
            tv_missed.setText(figures.optString("msd") + " (" + figures.optString("msd_prcnt") + "%)");
            tv_chm_coverage.setText(figures.optString("C_coverage") + "%");
            tv_terr_coverage.setText(figures.optString("terr_coverage") + "%");

            ArrayList<PieEntry> entries = new ArrayList<>();
            entries.add(new PieEntry(coverage, ""));
            entries.add(new PieEntry(100 - coverage, ""));
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(Color.rgb(246, 99, 9), Color.rgb(229, 231, 233));
            piechart_sfe.setData(new PieData(dataSet));
            piechart_sfe.setUsePercentValues(true);
            piechart_sfe.setDrawHoleEnabled(true);
            piechart_sfe.setCenterText(String.format(Locale.ENGLISH, "%.2f%%", coverage));
            piechart_sfe.getDescription().setEnabled(false);
            piechart_sfe.getLegend().setEnabled(false);
            piechart_sfe.invalidate();
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            tv_dr_coverage.setText("");
            tv_call_avg.setText("");
            tv_missed.setText("");
            tv_chm_coverage.setText("");
            tv_terr_coverage.setText("");
            piechart_sfe.clear();
            Toast.makeText(this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }
}
