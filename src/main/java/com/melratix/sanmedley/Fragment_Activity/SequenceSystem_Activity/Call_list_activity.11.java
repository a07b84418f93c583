package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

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
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {

    ArrayList<String> clust = new ArrayList<>();
    Calldoctorlistadapter missadapter;
    public static ArrayList<Todaycalldetailsclass> todaylist = new ArrayList<>();
    private void todaycallListAPI() {

        try {

            SQLite localDB = new SQLite(getActivity());
            retrofit2.Call<JsonArray> call;
            String uid = Shared_Preference_Common.getusernameFromSP(getActivity());
            Date date = Calendar.getInstance().getTime();
            System.out.println("Current time => " + date);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String formattedDate = df.format(date);
            String jsonStr = null;
            Cursor cursor = localDB.FetchLoginDetails();
            if (cursor.moveToFirst()) {


                jsonStr = cursor.getString(cursor.getColumnIndex("Log_Values"));

                String Trans_Slno = Dcrdatas.DCRTransid;
                Log.d("Trans_SlNo", Trans_Slno);
                JSONObject json1 = new JSONObject();
                try {
                    json1.put("tableName", "vwactivity_msl_details");
                    json1.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                    json1.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                    json1.put("or", String.valueOf(1));
                    json1.put("orderBy", "[\"cast(time as datetime)\"]");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            cursor.close();

            Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> listCustomerMe = new Gson().fromJson(jsonStr, userType);
            Log.d("CustomerMeListDataSF11", listCustomerMe.get(0).getSFCode() + " " + listCustomerMe.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> vlogin = new HashMap<>();

            vlogin.put("axn", "table/list");
            vlogin.put("divisionCode", listCustomerMe.get(0).getDivisionCode());
            vlogin.put("sfCode", listCustomerMe.get(0).getSFCode());
            vlogin.put("rSF", listCustomerMe.get(0).getSFCode());
            vlogin.put("username", uid);


            String Trans_Slno = Dcrdatas.DCRTransid;
            Log.d("Trans_SlNo", Trans_Slno);
            JSONObject json1 = new JSONObject();
            try {
                json1.put("tableName", "vwactivity_msl_details");
                json1.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                json1.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json1.put("or", String.valueOf(1));
                json1.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json2 = new JSONObject();
            try {
                json2.put("tableName", "vwActivity_CSH_Detail");
                json2.put("coloumns", "[\"*\"]");
                json2.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json2.put("or", String.valueOf(2));
                json2.put("orderBy", "[\"chm_meet_time\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject json3 = new JSONObject();
            try {
                json3.put("tableName", "vwActivity_CSH_Detail");
                json3.put("coloumns", "[\"*\"]");
                json3.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json3.put("or", String.valueOf(3));
                json3.put("orderBy", "[\"stk_meet_time\"]");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject json4 = new JSONObject();
            try {
                json4.put("tableName", "vwActivity_Unlst_Detail");
                json4.put("coloumns", "[\"*,cast(time as datetime) tm\"]");
                json4.put("where", "[\"Trans_SlNo='" + Trans_Slno + "'\"]");
                json4.put("or", String.valueOf(1));
                json4.put("orderBy", "[\"cast(time as datetime)\"]");

            } catch (JSONException e) {
                e.printStackTrace();
            }



            if (Dcrdatas.getMissed_intent_id() == 1) {
                Log.d("doctor", json1.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json1.toString());
                Log.d("edit Request1",vlogin+listCustomerMe.get(0).getDivisionCode()+"MR0416MR0416mu1");
                Log.d("edit Request1",json1.toString());
                call.enqueue(new Callback<JsonArray>() {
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
                Log.d("chemist", json2.toString());
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json2.toString());
                call.enqueue(new Callback<JsonArray>() {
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
                Log.d("stockist", json3.toString());
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json3.toString());
                Log.d("Request", vlogin + listCustomerMe.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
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
                Log.d("unlisted", json4.toString());
                AppConfig.getInstance(getActivity());
                call = apiInterface.getDataAsJArray(AppConfig.getBaseurl(),vlogin,json4.toString());
                Log.d("Request", vlogin + listCustomerMe.get(0).getDivisionCode() + "MR0417MR0417mu2");
                call.enqueue(new Callback<JsonArray>() {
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
    private void parseJsonDatatodaycallsdoc(String Response) {
        Log.d("parseJsonDatatodaycalls", Response);
        try {
            JSONArray jsonArray = new JSONArray(Response);
            if (jsonArray.length() > 0) {
                clust.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);

                    Todaycalldetailsclass todaytmplist = new Todaycalldetailsclass();
                    todaytmplist.setStrtrans_sno(object.getString("Trans_SlNo"));
                    todaytmplist.setStrtrans_detailsl_no(object.getString("Trans_Detail_Slno"));
                    todaytmplist.setStrsf_code(object.getString("sf_code"));
                    todaytmplist.setStrtrans_detail_info_type(object.getString("Trans_Detail_Info_Type"));
                    todaytmplist.setStrTrans_Detail_Info_Code(object.getString("Trans_Detail_Info_Code"));
                    todaytmplist.setStrsession(object.getString("Session"));
                    todaytmplist.setStrSession_Code(object.getString("Session_Code"));
                    if (object.getString("tm") != null && !object.getString("tm").isEmpty() &&
                            !object.getString("tm").equals("null")) {
                        Log.d("tmvalue", object.getString("tm"));
                        JSONObject tm = object.getJSONObject("tm");
                        todaytmplist.setStrdate_tm(tm.getString("date"));
                        todaytmplist.setStrtime_zone_type_tm(tm.getString("timezone_type"));
                        todaytmplist.setStrtime_zone_tm(tm.getString("timezone"));
                        Log.d("Date11111111111", tm.getString("date"));
                    }
                    if (object.getString("Time") != null && !object.getString("Time").isEmpty() &&
                            !object.getString("Time").equals("null")) {
                        Log.d("Time", object.getString("Time"));
                        JSONObject time = object.getJSONObject("Time");
                        todaytmplist.setStrdate_Time(time.getString("date"));
                        todaytmplist.setStrtime_zone_type_Time(time.getString("timezone_type"));
                        todaytmplist.setStrtime_zone_Time(time.getString("timezone"));
                        Log.d("Time", time.getString("date"));
                    }
                    todaytmplist.setStrmin(object.getString("Minutes"));
                    todaytmplist.setStrsec(object.getString("Seconds"));
                    todaytmplist.setStrpob(object.getString("POB"));
                    todaytmplist.setStrworked_with_code(object.getString("Worked_with_Code"));
                    todaytmplist.setStrWorked_with_Name(object.getString("Worked_with_Name"));
                    todaytmplist.setStrProduct_Code(object.getString("Product_Code"));
                    todaytmplist.setStrProduct_Detail(object.getString("Product_Detail"));
                    todaytmplist.setStrAdditional_Prod_Code(object.getString("Additional_Prod_Code"));
                    todaytmplist.setStrAdditional_Prod_Dtls(object.getString("Additional_Prod_Dtls"));
                    todaytmplist.setStrGift_Code(object.getString("Gift_Code"));
                    todaytmplist.setStrGift_Name(object.getString("Gift_Name"));
                    todaytmplist.setStrGift_Qty(object.getString("Gift_Qty"));
                    todaytmplist.setStrAdditional_Gift_Code(object.getString("Additional_Gift_Code"));
                    todaytmplist.setStrAdditional_Gift_Dtl(object.getString("Additional_Gift_Dtl"));
                    todaytmplist.setStrPOB_Value(object.getString("POB_Value"));
                    todaytmplist.setStrSDP(object.getString("SDP"));
                    clust.add(object.getString("SDP"));
                    todaytmplist.setStrActivity_Remarks(object.getString("Activity_Remarks"));
                    todaytmplist.setStrDivision_Code(object.getString("Division_Code"));
                    todaytmplist.setStrTrans_Detail_Name(object.getString("Trans_Detail_Name"));
                    todaytmplist.setStrSDP_Name(object.getString("SDP_Name"));
                    todaytmplist.setStrRx(object.getString("Rx"));

                    Log.d("ModTime", object.getString("ModTime"));
                    JSONObject ModTime = object.getJSONObject("ModTime");
                    todaytmplist.setStrdate_ModTime(ModTime.getString("date"));
                    todaytmplist.setStrtimezone_type_ModTime(ModTime.getString("timezone_type"));
                    todaytmplist.setStrtimezone_ModTime(ModTime.getString("timezone"));
                    todaytmplist.setStrlati(object.getString("lati"));
                    todaytmplist.setStrlong(object.getString("long"));
                    todaytmplist.setStrEntry_Mode(object.getString("Entry_Mode"));
                    todaytmplist.setStrDataSF(object.getString("DataSF"));
                    todaytmplist.setStrGeoAddrs(object.getString("GeoAddrs"));


                    Log.d("DCRDt", object.getString("DCRDt"));
                    JSONObject DCRDt = object.getJSONObject("ModTime");
                    todaytmplist.setStrdate_DCRDt(DCRDt.getString("date"));
                    todaytmplist.setStrtimezone_type_DCRDt(DCRDt.getString("timezone_type"));
                    todaytmplist.setStrtimezone_DCRDt(DCRDt.getString("timezone"));
                    todaytmplist.setStrNextVstDate(object.getString("NextVstDate"));

                    todaylist.add(todaytmplist);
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
