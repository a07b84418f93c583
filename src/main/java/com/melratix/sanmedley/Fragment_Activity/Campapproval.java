package com.melratix.sanmedley.Fragment_Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The camp of one doctor of an approved OPD campaign (Dcrdatas.Camp_docname, Camp_doccode): with
 * Camp_apprflag "1" the representative enters the place, the expected patients and business and
 * the months of return on investment, and sends them for approval (dcr/save
 * savecamp_approval); any other flag shows the screen without the submit button.
 */
public class Campapproval extends Fragment {
    TextView tv_campname, tv_docname, tv_roifrommonth, tv_roifromyear, tv_roitomonth, tv_roitoyear;
    EditText et_place, et_patients, et_business;
    Button btn_submit;
    String[] monthName = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};
    /**
     * The ROI months are kept as 0-based indexes (0 is January), as the approval screen reads them.
     */
    int[] roi = {-1, -1};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_campapproval, container, false);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        tv_campname = view.findViewById(R.id.tv_campname_appr);
        tv_docname = view.findViewById(R.id.tv_campdoc_appr);
        et_place = view.findViewById(R.id.et_camp_addr_appr);
        et_patients = view.findViewById(R.id.tv_camp_exp_patients_appr);
        et_business = view.findViewById(R.id.tv_camp_exp_business_appr);
        tv_roifrommonth = view.findViewById(R.id.tv_camproimonth_apprfrom);
        tv_roifromyear = view.findViewById(R.id.tv_camproiyear_apprfrom);
        tv_roitomonth = view.findViewById(R.id.tv_camproitomonth_appr);
        tv_roitoyear = view.findViewById(R.id.tv_camproitoyear_appr);
        btn_submit = view.findViewById(R.id.submit_campappr);
        ImageView img_back = view.findViewById(R.id.back_btncampappr);

        tv_campname.setText(Dcrdatas.Camp_name);
        tv_docname.setText(Dcrdatas.Camp_docname);
        img_back.setOnClickListener(v -> getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CampentryDetail()).commit());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = {String.valueOf(year), String.valueOf(year + 1)};
        tv_roifrommonth.setOnClickListener(v -> pick(tv_roifrommonth, monthName, 0));
        tv_roifromyear.setOnClickListener(v -> pick(tv_roifromyear, years, -1));
        tv_roitomonth.setOnClickListener(v -> pick(tv_roitomonth, monthName, 1));
        tv_roitoyear.setOnClickListener(v -> pick(tv_roitoyear, years, -1));

        if (Dcrdatas.Camp_apprflag.equals("1")) {
            btn_submit.setOnClickListener(v -> {
                if (et_place.getText().toString().trim().isEmpty() || et_patients.getText().toString().trim().isEmpty()
                        || roi[0] < 0 || roi[1] < 0 || tv_roifromyear.getText().toString().isEmpty() || tv_roitoyear.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.please_fill_field), Toast.LENGTH_SHORT).show();
                } else {
                    sendtoapproval();
                }
            });
        } else {
            btn_submit.setVisibility(View.GONE);
            for (View field : new View[]{et_place, et_patients, et_business, tv_roifrommonth, tv_roifromyear, tv_roitomonth, tv_roitoyear}) {
                field.setEnabled(false);
            }
        }
        return view;
    }

    /**
     * A list to pick from; a month also keeps its index in roi[slot].
     */
    private void pick(TextView target, String[] items, int slot) {
        new AlertDialog.Builder(getActivity()).setItems(items, (dialog, which) -> {
            target.setText(items[which]);
            if (slot >= 0) roi[slot] = which;
        }).show();
    }

    private void sendtoapproval() {
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String curval = null;
            Cursor c = new SQLite(getActivity()).FetchLoginDetails();
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = new Gson().fromJson(curval, userType);

            JSONObject obj = new JSONObject();
            obj.put("Camp_Name", Dcrdatas.Camp_name);
            obj.put("Camp_Code", Dcrdatas.Camp_code);
            obj.put("Camp_Type", Dcrdatas.Camp_Type1);
            obj.put("Doctor_Code", Dcrdatas.Camp_doccode);
            obj.put("Doctor_Name", Dcrdatas.Camp_docname);
            obj.put("Place_Camp", et_place.getText().toString().trim());
            obj.put("Expected_Patients", et_patients.getText().toString().trim());
            obj.put("Exp_Bussiness", et_business.getText().toString().trim());
            obj.put("ROI_From_Month", String.valueOf(roi[0]));
            obj.put("ROI_From_Year", tv_roifromyear.getText().toString());
            obj.put("ROI_To_Month", String.valueOf(roi[1]));
            obj.put("ROI_To_Year", tv_roitoyear.getText().toString());
            obj.put("Camp_Status", "0");
            obj.put("Entry_Date", new SimpleDateFormat("yyyy-MM-dd 00:00:00").format(Calendar.getInstance().getTime()));
            obj.put("Sf_Code", Dcrdatas.Camp_HQ_Code);
            obj.put("Entry_Sf_Code", CustomerMeList.get(0).getSFCode());
            obj.put("Entry_Sf_name", CustomerMeList.get(0).getSFName());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("savecamp_approval", obj);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            Map<String, String> query = new HashMap<>();
            query.put("axn", "dcr/save");
            query.put("sfCode", CustomerMeList.get(0).getSFCode());
            query.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            query.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            AppConfig.getInstance(getActivity());
            apiInterface.getDataAsJObj(AppConfig.getBaseurl(), query, jsonArray.toString()).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    if ((response.code() == 200 || response.code() == 201) && response.body().get("success").getAsBoolean()) {
                        Toast.makeText(getActivity(), "Saved successfully", Toast.LENGTH_SHORT).show();
                        getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new CampentryDetail()).commit();
                    } else {
                        Toast.makeText(getActivity(), "Not Saved successfully", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("Campapproval", "onFailure : " + t);
                    Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }
}
