package com.melratix.sanmedley.fragment.reports.missedcall;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.adapter.MissedcallAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.Missreportclass;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Missed-call report (FragmentSwitcherActivity tag 23): for each field force member, the listed
 * doctors, those met and those missed in the month up to the report date. Tapping a missed count
 * opens Missedreport_Details. The date is today until one is picked; coming back from the details
 * (missedreport_flag "2") keeps the date picked before.
 */
public class Missedcallreport_Head extends Fragment {
    RecyclerView rv_missed_headreport;
    ImageView imp_back, filter;
    MissedcallAdapter Missed_countlist;
    ArrayList<Missreportclass> missedlist = new ArrayList<>();
    String formattedDate1 = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_salesreport_missed_details, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        rv_missed_headreport = view.findViewById(R.id.rv_missed_headreport);
        imp_back = view.findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(v -> {
            Dcrdatas.custlist = 3;
            getActivity().finish();
        });
        filter = view.findViewById(R.id.day_img_spin);

        Missed_countlist = new MissedcallAdapter(missedlist, getActivity());
        rv_missed_headreport.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_missed_headreport.setItemAnimator(new DefaultItemAnimator());
        rv_missed_headreport.setAdapter(Missed_countlist);

        final Calendar myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener date = (picker, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(year, monthOfYear, dayOfMonth);
            formattedDate1 = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            Dcrdatas.missedreport_id = formattedDate1;
            missedcall_report_count();
        };
        filter.setOnClickListener(v -> new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Dialog, date,
                myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        missedcall_report_count();
        return view;
    }

    /**
     * Asks get/MissedRpt for the report date: with flag "2" the date kept in
     * Dcrdatas.missedreport_id, else the one picked here, else today.
     */
    private void missedcall_report_count() {
        try {
            Cursor cur = new SQLite(getActivity()).FetchLoginDetails();
            String LogValues = null;
            if (cur.moveToFirst()) {
                LogValues = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = new Gson().fromJson(LogValues, type);

            String rptDt = Dcrdatas.missedreport_flag.equals("2") ? Dcrdatas.missedreport_id : formattedDate1;
            if (rptDt.equals("")) {
                rptDt = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            }

            Map<String, String> params = new HashMap<>();
            params.put("axn", "get/MissedRpt");
            params.put("rptDt", rptDt);
            params.put("sfCode", CustomerMeList.get(0).getSFCode());
            params.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.e("Missedreport_count", params.toString());

            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            AppConfig.getInstance(getActivity());
            apii.getDataAsJArray(AppConfig.getBaseurl(), params).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if ((response.code() == 200 || response.code() == 201) && isAdded()) {
                        parseJsonMissedCount(response.body().toString());
                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("Missedreport:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the rows with the response; an empty one clears them and says so.
     */
    private void parseJsonMissedCount(String response) {
        try {
            JSONArray jArr = new JSONArray(response);
            missedlist.clear();
            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jsonObject = jArr.getJSONObject(i);
                missedlist.add(new Missreportclass(jsonObject.getString("sf_code"), jsonObject.getString("Dcnt"), jsonObject.getString("Dmet"),
                        jsonObject.getString("Dmis"), jsonObject.getString("MRptdate"), jsonObject.getString("Name"), jsonObject.getString("Cluster"),
                        jsonObject.getString("Mdate")));
            }
            Missed_countlist.notifyDataSetChanged();
            if (missedlist.isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }
}
