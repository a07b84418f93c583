package com.melratix.sanmedley.fragment.reports.monthlysummary.ui;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.melratix.sanmedley.adapter.Monthdcr_DetailAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.Monthdcr_Detailclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The calls of one day of the monthly summary, of the kind tapped in MonthdcrAdapter: the day is
 * Dcrdatas.Trans_id, the kind Dcrdatas.report_id and the member Dcrdatas.monthreport_hq. Back
 * returns to MonthlyReportHead with monthreport_flag "2", so it keeps its month and member.
 */
public class MonthReportDetails extends Fragment {
    RecyclerView rv_monthreportDetail;
    ArrayList<Monthdcr_Detailclass> dcrDetails = new ArrayList<>();
    Monthdcr_DetailAdapter monthreportdetaillist;
    ImageView imp_back;
    TextView mTitle;
    String div_code = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.monthdcr_detail_head, container, false);
        rv_monthreportDetail = view.findViewById(R.id.rv_monthreportDetail);
        mTitle = view.findViewById(R.id.toolbar_title);
        mTitle.setText(Dcrdatas.Select_type);
        imp_back = view.findViewById(R.id.back_btn_drpt);
        imp_back.setOnClickListener(view1 -> {
            Dcrdatas.monthreport_flag = "2";
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MonthlyReportHead()).commit();
        });

        monthreportdetaillist = new Monthdcr_DetailAdapter(dcrDetails, getActivity(), MonthReportDetails.this);
        rv_monthreportDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_monthreportDetail.setItemAnimator(new DefaultItemAnimator());
        rv_monthreportDetail.setAdapter(monthreportdetaillist);

        monthreport_detail();
        return view;
    }

    /**
     * Asks get/vwVstDet for the calls of the chosen day and kind.
     */
    private void monthreport_detail() {
        try {
            Cursor res = new SQLite(getActivity()).FetchLoginDetails();
            String Sa = null;
            if (res.moveToFirst()) {
                Sa = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeListData = new Gson().fromJson(Sa, type);
            div_code = CustomerMeListData.get(0).getDivisionCode().replaceAll(",$", "");

            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/vwVstDet");
            data.put("ACd", Dcrdatas.Trans_id);
            data.put("typ", Dcrdatas.report_id);
            data.put("divisionCode", div_code);
            data.put("sfCode", CustomerMeListData.get(0).getSFCode());
            data.put("rSF", Dcrdatas.monthreport_hq);
            Log.e("monthreport_detail", data.toString());

            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            APIInterface apii = APIClient.getClient(getActivity()).create(APIInterface.class);
            AppConfig.getInstance(getActivity());
            apii.getDataAsJArray(AppConfig.getBaseurl(), data).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    if ((response.code() == 200 || response.code() == 201) && isAdded()) {
                        parseJsonDatadcrDetail(response.body().toString());
                    } else if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("monthreport:Failure", t.toString());
                }
            });
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Replaces the rows with the response; an empty one clears them and says so.
     */
    private void parseJsonDatadcrDetail(String response) {
        try {
            JSONArray obj = new JSONArray(response);
            dcrDetails.clear();
            for (int i = 0; i < obj.length(); i++) {
                JSONObject ListData = obj.getJSONObject(i);
                dcrDetails.add(new Monthdcr_Detailclass(
                        ListData.getString("ModTime"),
                        ListData.getString("Territory"),
                        ListData.getString("WWith"),
                        ListData.getString("dcr_dt"),
                        ListData.getString("gifts"),
                        ListData.getString("name"),
                        ListData.getString("products"),
                        ListData.getString("remarks"),
                        ListData.getString("visitTime"),
                        ListData.getString("NextVstDate"),
                        ListData.getString("pob_value"),
                        ListData.getString("Call_Fdback"),
                        ListData.getString("Trans_Detail_Slno"),
                        ListData.getString("checkin"),
                        ListData.getString("checkout")));
            }
            monthreportdetaillist.notifyDataSetChanged();
            if (dcrDetails.isEmpty()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
        }
    }
}
