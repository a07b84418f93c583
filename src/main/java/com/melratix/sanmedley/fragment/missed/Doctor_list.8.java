package com.melratix.sanmedley.fragment.missed;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Doctor_list extends Fragment implements OnCheckDoctorListener {

    public static ArrayList<Todaycalldetailsclass> todaylist = new ArrayList<>();
    Misseddoctorlistadapter missadapter;

    ArrayList<String> clust = new ArrayList<>();


    private void todaycallListAPI() {
        try {
            SQLite sqLite = new SQLite(getActivity());

            String user_name = Shared_Preference_Common.getusernameFromSP(getActivity());
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00", Locale.ENGLISH);
            String formattedDate = df.format(c);

            Cursor c_product_list = sqLite.FetchLoginDetails();
            String LoginDetails = null;
            if (c_product_list.moveToFirst()) {

                LoginDetails = c_product_list.getString(c_product_list.getColumnIndex("Log_Values"));
                String Trans_SlNo = Dcrdatas.DCRTransid;
                Log.d("Trans_SlNo", Trans_SlNo);
                JSONObject jsonValue = new JSONObject();
                try {
                    jsonValue.put("tableName", "vwactivity_msl_details");
                    jsonValue.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                    jsonValue.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                    jsonValue.put("or", String.valueOf(1));
                    jsonValue.put("orderBy", "[\"cast(time as datetime)\"]");


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            c_product_list.close();

            List<CustomerMe> loginObject = new Gson().fromJson(LoginDetails, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", loginObject.get(0).getSFCode() +
                    " " + loginObject.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "table/list");
            jsonParams.put("divisionCode", loginObject.get(0).getDivisionCode());
            jsonParams.put("sfCode", loginObject.get(0).getSFCode());
            jsonParams.put("rSF", loginObject.get(0).getSFCode());
            jsonParams.put("username", user_name);


            String Trans_SlNo = Dcrdatas.DCRTransid;
            Log.d("Trans_SlNo", Trans_SlNo);
            JSONObject jsonValue = new JSONObject();
            try {
                jsonValue.put("tableName", "vwactivity_msl_details");
                jsonValue.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonValue.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue.put("or", String.valueOf(1));
                jsonValue.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonValue1 = new JSONObject();
            try {
                jsonValue1.put("tableName", "vwActivity_CSH_Detail");
                jsonValue1.put("coloumns", "[\"*\"]");
                jsonValue1.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue1.put("or", String.valueOf(2));
                jsonValue1.put("orderBy", "[\"chm_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject jsonValue2 = new JSONObject();
            try {
                jsonValue2.put("tableName", "vwActivity_CSH_Detail");
                jsonValue2.put("coloumns", "[\"*\"]");
                jsonValue2.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue2.put("or", String.valueOf(3));
                jsonValue2.put("orderBy", "[\"stk_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject jsonValue3 = new JSONObject();
            try {
                jsonValue3.put("tableName", "vwActivity_Unlst_Detail");
                jsonValue3.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                jsonValue3.put("where", "[\"Trans_SlNo='" + Trans_SlNo + "'\"]");
                jsonValue3.put("or", String.valueOf(1));
                jsonValue3.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // 1 = doctor, 2 = chemist, 3 = stockist, 4 = unlisted doctor
            if (Dcrdatas.getMissed_intent_id() == 1) {
                Log.d("doctor", jsonValue.toString());

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue.toString());

                Log.d("edit Request1", jsonParams + loginObject.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request1", jsonValue.toString());


                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsdoc(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }
            if (Dcrdatas.getMissed_intent_id() == 2) {

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("chemist", jsonValue1.toString());

                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue1.toString());


                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsche(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }


            if (Dcrdatas.getMissed_intent_id() == 3) {

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("stockist", jsonValue2.toString());


                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue2.toString());

                Log.d("Request", jsonParams + loginObject.get(0).getDivisionCode() + "MR0417MR0417mu2");

                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsstock(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }

            if (Dcrdatas.getMissed_intent_id() == 4) {

                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Log.d("unlisted", jsonValue3.toString());

                AppConfig appConfig = AppConfig.getInstance(getActivity());
                Call<JsonArray> clusterlistcall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), jsonParams,
                        jsonValue3.toString());

                Log.d("Request", jsonParams + loginObject.get(0).getDivisionCode() + "MR0417MR0417mu2");

                clusterlistcall.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parseJsonDatatodaycallsunlistdoc(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("todaycall:Failure", t.toString());

                    }
                });

            }

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong222", Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonDatatodaycallsdoc(String jsonString) {

        Log.d("parseJsonDatatodaycalls", jsonString);


        try {
            JSONArray jsonarray = new JSONArray(jsonString);

            if (jsonarray.length() > 0) {
                clust.clear();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonObject = jsonarray.getJSONObject(i);

                    Todaycalldetailsclass todaycalldetailsclass = new Todaycalldetailsclass();

                    todaycalldetailsclass.setStrtrans_sno(jsonObject.getString("Trans_SlNo"));
                    todaycalldetailsclass.setStrtrans_detailsl_no(jsonObject.getString("Trans_Detail_Slno"));
                    todaycalldetailsclass.setStrsf_code(jsonObject.getString("sf_code"));
                    todaycalldetailsclass.setStrtrans_detail_info_type(jsonObject.getString("Trans_Detail_Info_Type"));
                    todaycalldetailsclass.setStrTrans_Detail_Info_Code(jsonObject.getString("Trans_Detail_Info_Code"));
                    todaycalldetailsclass.setStrsession(jsonObject.getString("Session"));
                    todaycalldetailsclass.setStrSession_Code(jsonObject.getString("Session_Code"));

                    if (jsonObject.getString("tm") != null && !jsonObject.getString("tm").isEmpty() && !jsonObject.getString("tm").equals("null")) {
                        Log.d("tmvalue", jsonObject.getString("tm"));
                        JSONObject jsonobjectuser22 = jsonObject.getJSONObject("tm");
                        todaycalldetailsclass.setStrdate_tm(jsonobjectuser22.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_tm(jsonobjectuser22.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_tm(jsonobjectuser22.getString("timezone"));
                        Log.d("Date11111111111", jsonobjectuser22.getString("date"));
                    }
                    if (jsonObject.getString("Time") != null && !jsonObject.getString("Time").isEmpty() && !jsonObject.getString("Time").equals("null")) {
                        Log.d("Time", jsonObject.getString("Time"));
                        JSONObject jsonobjectuser22 = jsonObject.getJSONObject("Time");
                        todaycalldetailsclass.setStrdate_Time(jsonobjectuser22.getString("date"));
                        todaycalldetailsclass.setStrtime_zone_type_Time(jsonobjectuser22.getString("timezone_type"));
                        todaycalldetailsclass.setStrtime_zone_Time(jsonobjectuser22.getString("timezone"));
                        Log.d("Time", jsonobjectuser22.getString("date"));
                    }

                    todaycalldetailsclass.setStrmin(jsonObject.getString("Minutes"));
                    todaycalldetailsclass.setStrsec(jsonObject.getString("Seconds"));
                    todaycalldetailsclass.setStrpob(jsonObject.getString("POB"));
                    todaycalldetailsclass.setStrworked_with_code(jsonObject.getString("Worked_with_Code"));
                    todaycalldetailsclass.setStrWorked_with_Name(jsonObject.getString("Worked_with_Name"));
                    todaycalldetailsclass.setStrProduct_Code(jsonObject.getString("Product_Code"));
                    todaycalldetailsclass.setStrProduct_Detail(jsonObject.getString("Product_Detail"));
                    todaycalldetailsclass.setStrAdditional_Prod_Code(jsonObject.getString("Additional_Prod_Code"));
                    todaycalldetailsclass.setStrAdditional_Prod_Dtls(jsonObject.getString("Additional_Prod_Dtls"));
                    todaycalldetailsclass.setStrGift_Code(jsonObject.getString("Gift_Code"));
                    todaycalldetailsclass.setStrGift_Name(jsonObject.getString("Gift_Name"));
                    todaycalldetailsclass.setStrGift_Qty(jsonObject.getString("Gift_Qty"));
                    todaycalldetailsclass.setStrAdditional_Gift_Code(jsonObject.getString("Additional_Gift_Code"));
                    todaycalldetailsclass.setStrAdditional_Gift_Dtl(jsonObject.getString("Additional_Gift_Dtl"));
                    todaycalldetailsclass.setStrPOB_Value(jsonObject.getString("POB_Value"));

                    todaycalldetailsclass.setStrSDP(jsonObject.getString("SDP"));
                    clust.add(jsonObject.getString("SDP"));
                    todaycalldetailsclass.setStrActivity_Remarks(jsonObject.getString("Activity_Remarks"));
                    todaycalldetailsclass.setStrDivision_Code(jsonObject.getString("Division_Code"));
                    todaycalldetailsclass.setStrTrans_Detail_Name(jsonObject.getString("Trans_Detail_Name"));
                    todaycalldetailsclass.setStrSDP_Name(jsonObject.getString("SDP_Name"));
                    todaycalldetailsclass.setStrRx(jsonObject.getString("Rx"));

                    Log.d("ModTime", jsonObject.getString("ModTime"));
                    JSONObject jsonobjectuser22 = jsonObject.getJSONObject("ModTime");
                    todaycalldetailsclass.setStrdate_ModTime(jsonobjectuser22.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_ModTime(jsonobjectuser22.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_ModTime(jsonobjectuser22.getString("timezone"));

                    todaycalldetailsclass.setStrlati(jsonObject.getString("lati"));
                    todaycalldetailsclass.setStrlong(jsonObject.getString("long"));
                    todaycalldetailsclass.setStrEntry_Mode(jsonObject.getString("Entry_Mode"));

                    todaycalldetailsclass.setStrDataSF(jsonObject.getString("DataSF"));
                    todaycalldetailsclass.setStrGeoAddrs(jsonObject.getString("GeoAddrs"));
                    Log.d("DCRDt", jsonObject.getString("DCRDt"));
                    JSONObject jsonobjectuser34 = jsonObject.getJSONObject("ModTime");
                    todaycalldetailsclass.setStrdate_DCRDt(jsonobjectuser34.getString("date"));
                    todaycalldetailsclass.setStrtimezone_type_DCRDt(jsonobjectuser34.getString("timezone_type"));
                    todaycalldetailsclass.setStrtimezone_DCRDt(jsonobjectuser34.getString("timezone"));
                    todaycalldetailsclass.setStrNextVstDate(jsonObject.getString("NextVstDate"));


                    todaylist.add(todaycalldetailsclass);
                }

                missadapter.notifyDataSetChanged();
            } else {
                Log.d("array", "Server Response Failed. Try again");
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

}
