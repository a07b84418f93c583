/*
 * Shows the details of one selected camp, read from static fields in Dcrdatas, and lets the user
 * approve or reject it. onCreateView binds the views and fills either the OPD panel or the CME
 * panel, depending on the camp's approval status. It then wires both buttons to approvedoc with a
 * mode of "approve" or "reject". approvedoc reads the first login record from SQLite, builds a
 * request map from it and from the Dcrdatas camp fields, and posts the request through Retrofit
 * while a progress dialog is open. A reply whose success flag is true swaps this fragment for the
 * Approval_camp list; other outcomes only show a toast or write a log.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Approval_camp_details  extends Fragment {
    TextView tv_Doctor_Name, tvPlace_Camp, tv_Expected_Patients, tv_Exp_Bussiness, tv_ROI_From_Month, tv_ROI_To_Month,
            tv_ROI_From_Year, tv_ROI_To_Year, tv_CME_Speaker_Name, tv_CME_Participant_List, tv_CME_Venue, tv_CME_Start_Date
            , tv_CME_End_Date, tv_CME__Other_Speaker_Name;
    ImageView iv_back;
    Button btn_apprv,btn_reject;
    LinearLayout ll_camp_opd_appr, ll_camp_cme_appr;
    /**
     * The stored month number is used as a zero-based index, so "0" gives January and "11" gives
     * December; a parsed value outside 0–11 makes the lookup throw.
     */
    String[] monthName = {"January", "February",
            "March", "April", "May", "June", "July",
            "August", "September", "October", "November",
            "December"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_approval_camp_details,container,false);

        ll_camp_opd_appr=view.findViewById(R.id.camp_opd_appr);
        ll_camp_cme_appr=view.findViewById(R.id.camp_cme_appr);
        tv_Doctor_Name= view.findViewById(R.id.camp_docname);
        tvPlace_Camp = view.findViewById(R.id.camp_placeappr);
        tv_Expected_Patients= view.findViewById(R.id.Camp_exp_pat_appr);
        tv_Exp_Bussiness=view.findViewById(R.id.Camp_expbusappr);
        tv_ROI_From_Month= view.findViewById(R.id.Camp_roifromappr);
        tv_ROI_To_Month= view.findViewById(R.id.Camp_roitoappr);
        tv_CME_Speaker_Name=view.findViewById(R.id.camp_CME_Speaker_Name);
        tv_CME_Participant_List=view.findViewById(R.id.camp_CME_Participant_List);
        tv_CME_Venue=view.findViewById(R.id.camp_CME_Venue);
        tv_CME_Start_Date=view.findViewById(R.id.Camp_CME_Start_Date);
        tv_CME_End_Date=view.findViewById(R.id.Camp_CME_End_Date);
        tv_CME__Other_Speaker_Name=view.findViewById(R.id.camp_CME__Other_Speaker_Name);
        btn_apprv = view.findViewById(R.id.submit_campapprnew);
        btn_reject = view.findViewById(R.id.submit_camprejectnew);
        iv_back = view.findViewById(R.id.back_btntpeventcampapprdet);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the camp approval list by replacing the content of DCRMain_Frame;
                // no back-stack entry is added.
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approval_camp()).commit();
            }
        });

        // The camp is read only from Dcrdatas' static fields; a status of "1" selects the OPD
        // panel, and every other value selects the CME panel.
        if (Dcrdatas.Camp_apprstatus.equals("1")){
            ll_camp_opd_appr.setVisibility(LinearLayout.VISIBLE);
            ll_camp_cme_appr.setVisibility(LinearLayout.GONE);

            tv_Doctor_Name.setText(Dcrdatas.CampDoctor_Name);

            tvPlace_Camp.setText(Dcrdatas.Place_Camp);
            tv_Expected_Patients.setText(Dcrdatas.Expected_Patients);
            tv_Exp_Bussiness.setText(Dcrdatas.Exp_Bussiness);
            // An empty from-month leaves the from-line unset; otherwise the month name and year
            // are joined, so month "3" shows "April" followed by a space and the stored year.
            if (!Dcrdatas.ROI_From_Month.equals("")) {
                String camp_from_month= monthName[Integer.parseInt(Dcrdatas.ROI_From_Month)];
                tv_ROI_From_Month.setText(camp_from_month + " "+Dcrdatas.ROI_From_Year);
            } else {
                tv_ROI_To_Month.setText("");
            }

            // The to-line needs both a month and a year; if either is empty, the line is cleared.
            if (!Dcrdatas.ROI_To_Year.equals("") && !Dcrdatas.ROI_To_Month.equals("")) {
                String camp_to_month = monthName[Integer.parseInt(Dcrdatas.ROI_To_Month)];
                tv_ROI_To_Month.setText(camp_to_month + " " + Dcrdatas.ROI_To_Year);
            } else {
                tv_ROI_To_Month.setText("");
            }

        }else {
            ll_camp_opd_appr.setVisibility(LinearLayout.GONE);
            ll_camp_cme_appr.setVisibility(LinearLayout.VISIBLE);

            // CME values are shown exactly as stored, with no formatting of the start and end
            // dates.
            tv_CME_Speaker_Name.setText(Dcrdatas.CME_Speaker_Name);
            tv_CME_Participant_List.setText(Dcrdatas.CME_Participant_List);
            tv_CME_Venue.setText(Dcrdatas.CME_Venue);
            tv_CME_Start_Date.setText(Dcrdatas.CME_Start_Date);
            tv_CME_End_Date.setText(Dcrdatas.CME_End_Date);
            tv_CME__Other_Speaker_Name.setText(Dcrdatas.CME__Other_Speaker_Name);
        }
        // Both buttons call approvedoc; only the mode string sent to the server differs.
        btn_apprv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                approvedoc("approve");
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                approvedoc("reject");
            }
        });
        return view;
    }


    /**
     * Sends one approve or reject request for the camp in Dcrdatas. Any exception thrown before
     * the call is queued ends in the "Something went wrong" toast below. The reply is handled
     * later in the Retrofit callbacks, outside that catch.
     */
    private void approvedoc(String mode)
    {
        Cursor cursor;
        String SalesForceList = null;
        try {
            // The login record is stored as a JSON list of CustomerMe in column Log_Values, and
            // only the first row and first list element are used. With no row, the string stays
            // null, Gson returns null, and the later get(0) falls into the catch.
            cursor = new SQLite(getActivity()).FetchLoginDetails();
            if (cursor.moveToFirst()) {
                SalesForceList = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gsonSF = new Gson();
            Type typedata = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> SalesForceDatus = gsonSF.fromJson(SalesForceList, typedata);

            Log.d("CustomerMeListDataSF", SalesForceDatus.get(0).getSFCode() + " " + SalesForceDatus.get(0).getDivisionCode());
            // The dialog cannot be cancelled, so the screen stays blocked until one of the two
            // callbacks dismisses it.
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            // A division code containing a comma loses its last character, so "12," becomes "12";
            // a code without a comma is sent unchanged.
            String div = SalesForceDatus.get(0).getDivisionCode().contains(",") ?
                    SalesForceDatus.get(0).getDivisionCode().substring(0, SalesForceDatus.get(0).getDivisionCode().length() - 1) :
                    SalesForceDatus.get(0).getDivisionCode();
            // These pairs form the request map. The SF code comes from shared preferences; the one
            // parsed from the login record is only logged.
            Map<String, String> JsonObjData = new HashMap<String, String>();
            JsonObjData.put("axn", "dcr/save");
            JsonObjData.put("divisionCode", div);

            JsonObjData.put("Camp_Code", Dcrdatas.Camp_Code);
            JsonObjData.put("mode", mode);
            JsonObjData.put("Camp_Type", Dcrdatas.Camp_Type);
            JsonObjData.put("dr_code", Dcrdatas.Dr_code);
            JsonObjData.put("Sf_code", Shared_Preference_Common.getsfcodeFromSP(getActivity()));

            // The body is a one-element array whose approvereject_camp object is empty, giving
            // [{"approvereject_camp":{}}]; all camp details travel in the map above.
            JSONArray jsonarray = new JSONArray();
            JSONObject jsonobject = new JSONObject();
            JSONObject jsondata = new JSONObject();

            jsonobject.put("approvereject_camp",jsondata);

            jsonarray.put(jsonobject);
            Log.d("jsonarr",jsonarray.toString());
            AppConfig.getInstance(getActivity());
            Call<JsonObject> call = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), JsonObjData,jsonarray.toString());

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Closing the dialog first means it closes whatever the reply holds.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("approve:Code", response.code() + " - " + response.toString());
                    // A reply with no body ends here without any message to the user.
                    if (response.body() == null)
                        return;
                    // This check only controls logging; the parsing below runs for every response
                    // code that has a body.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("approve:Res", response.body().toString());
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        System.out.println("Response" + response.body().toString());
                        // The reply must carry a boolean success field. If that field is missing,
                        // getBoolean throws and the catch only prints the trace, so no toast
                        // appears.
                        if (jsonObject.getBoolean("success")) {


                            // On success, the list fragment replaces this one, and then the toast
                            // for the chosen mode is shown.
                            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Approval_camp()).commit();

                            if(mode.equals("approve")){
                                Toast.makeText(getActivity(), "Approved sucessfully", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(getActivity(), "Rejected sucessfully", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            // A false success flag keeps the user on this screen, with a toast
                            // that matches the mode.
                            if(mode.equals("approve")){
                                Toast.makeText(getActivity(), "Not approved", Toast.LENGTH_SHORT).show();
                            }
                            else {
                                Toast.makeText(getActivity(), "Rejection failed", Toast.LENGTH_SHORT).show();

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure closes the dialog and logs the error; the user gets no
                    // toast and stays on this screen.
                    if (mProgressDialog.isShowing())
                        mProgressDialog.dismiss();
                    Log.d("approve:Failure", t.toString());

                }
            });

        }catch (Exception e)
        {
            // The exception's message is appended to the toast text.
            Toast.makeText(getActivity(), "Something went wrong  " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


}
