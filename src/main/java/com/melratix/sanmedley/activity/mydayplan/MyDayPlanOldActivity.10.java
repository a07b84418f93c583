package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.Switch;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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

public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        LocationListener {
    List<CustomerMe> CustomerMeList;
    String flag_plan = "" ;
    static String selLat = "0.0", selLong = "0.0";
    Resources resources;
    SharedPreferences sharedpreferencess;
    TextClock plantime ;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String FinalFwFlag = "";
    Switch switchButton;
    APIInterface apiService;
    int i = 0;

    /**
     * Reshapes a today-plan payload into the vwMyDayPlan column names, so the local row has the
     * same keys as the rows fetched from the server. SF, TPDt, WT, WTNMm, SFMem, Pl and PlNm are
     * required: a missing one throws, and nothing is stored. Rem, TpVwFlg and TP_Doctor default to
     * "".
     */
    private void SaveDayPlan(String PlanDetails){
        try {
            JSONObject jsonObject = new JSONObject(PlanDetails);
            JSONArray jsonArray = new JSONArray();
            JSONObject jObj = new JSONObject();
            jObj.put("SFCode", jsonObject.getString("SF"));
            JSONObject jj = new JSONObject();
            // Only the date is kept, because the output pattern fixes the time at 00:00:00. For
            // example, a "… 14:35:10" plan time is stored as "… 00:00:00". It is stored as an
            // object with date, timezone_type and timezone, not as a plain string.
            jj.put("date",TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd 00:00:00", jsonObject.getString("TPDt")) );
            jj.put("timezone_type","3");
            jj.put("timezone","Asia/Kolkata");
            jObj.put("TPDt",jj);
            jObj.put("worktype", jsonObject.getString("WT"));
            jObj.put("WTNm", jsonObject.getString("WTNMm"));

            // Worktype rows are matched on name, ignoring case, against WTNMm, and the last match
            // wins. With no match, FWFlg is left out of the row and FinalFwFlag keeps its earlier
            // value. A malformed worktype list only skips this step.
            String worktypeList = GetSQLiteData("mas_worktype");
            if (worktypeList != null && !worktypeList.isEmpty()) {
                if (!worktypeList.equals("null")) {
                    try {
                        JSONArray worktypeListjSONArray = new JSONArray(worktypeList);
                        for (int i = 0; i < worktypeListjSONArray.length(); i++) {
                            JSONObject jobj = worktypeListjSONArray.getJSONObject(i);
                            if (jobj.getString("name").equalsIgnoreCase(jsonObject.getString("WTNMm"))) {
                                jObj.put("FWFlg", jobj.getString("FWFlg"));
                                FinalFwFlag = jobj.getString("FWFlg");
                            }
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            jObj.put("subordinateid",jsonObject.getString("SFMem"));
            // Unlike the worktype lookup, this has no try of its own. A malformed HQ list jumps to
            // the outer catch and aborts the save before either table is written.
            String HQList = GetSQLiteData("headquaters_master");
            if (HQList != null && !HQList.isEmpty()) {
                if (!HQList.equals("null")) {
                    JSONArray HQListjSONArray = new JSONArray(HQList);
                    for (int i = 0; i < HQListjSONArray.length(); i++) {
                        JSONObject jobj = HQListjSONArray.getJSONObject(i);
                        if (jobj.optString("id").equalsIgnoreCase(jsonObject.getString("SFMem"))) {
                            jObj.put("HQNm", jobj.getString("name"));
                        }
                    }
                }
            }

            jObj.put("clusterid",jsonObject.getString("Pl"));
            jObj.put("clstrName",jsonObject.getString("PlNm"));

            if(jsonObject.has("Rem")){
                jObj.put("remarks",jsonObject.getString("Rem"));
            }else
                jObj.put("remarks","");

            if(jsonObject.has("TpVwFlg")){
                jObj.put("TpVwFlg",jsonObject.getString("TpVwFlg"));
            }else
                jObj.put("TpVwFlg","");

            if(jsonObject.has("TP_Doctor")){
                jObj.put("TP_Doctor",jsonObject.getString("TP_Doctor"));
            }else
                jObj.put("TP_Doctor","");

            // These three come from shared Dcrdatas state, not from PlanDetails, so they hold
            // whatever was set there when the save runs.
            jObj.put("TP_cluster",Dcrdatas.tpcluster);
            jObj.put("TP_worktype",Dcrdatas.tpworktype);
            jObj.put("TP_HQCode",Dcrdatas.TPHQCodes);

            jsonArray.put(jObj);

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            // Deleting first keeps a single plan row. The same one-element array then also goes
            // into "mypln".
            dataBaseHelper.DeleteMyDayPlanDetails();
            dataBaseHelper.InsertMyDayPlanDetailsTable(jsonArray.toString());

            InsertTable("mypln",jsonArray.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches today's plan rows from vwMyDayPlan and stores the reply under "mypln" on 200 or 201.
     * It shows no progress, and failures are dropped silently. It needs a stored login row: with
     * none, Gson yields null for "" and get(0) throws, which the JSONException catch does not
     * cover.
     */
    public void GetMyDayPlanData() {
        try {
            String Username = "";

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            Cursor sqLiteDatabase = dataBaseHelper.FetchLoginDetails();

            if (sqLiteDatabase.moveToFirst()) {
                Username = sqLiteDatabase.getString(sqLiteDatabase.getColumnIndex("Log_Values"));
            }
            sqLiteDatabase.close();

            Gson gson = new Gson();
            // This local list shadows the CustomerMeList field, which stays untouched.
            List<CustomerMe> CustomerMeList = gson.fromJson(Username, new TypeToken<List<CustomerMe>>() {
            }.getType());


            Calendar cal = Calendar.getInstance();
            // Locale.ENGLISH keeps the digits ASCII on every device locale. cdate is the device's
            // current date.
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dateObj = curFormater.format(cal.getTime());

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "table/list");
            jsonParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            jsonParams.put("sfCode", CustomerMeList.get(0).getSFCode());
            jsonParams.put("rSF",CustomerMeList.get(0).getSFCode());
            jsonParams.put("cdate",dateObj);
            jsonParams.put("app_version",Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this));
            jsonParams.put("Mode","Android-App");
            jsonParams.put("orderBy","");

            Log.d("QryParam",jsonParams.toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tableName","vwMyDayPlan");
            // The column list is sent as a JSON-array string, not as an array. The aliases turn
            // sf_member_code and cluster into subordinateid and clusterid, the same keys
            // SaveDayPlan writes. Keep this list in step with FetchTodayTPDetails.
            jsonObject.put("coloumns","[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");

            Log.d("jsonObject", jsonObject.toString());

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            apiService.SyncMasterJSON(AppConfig.getSyncurl(),jsonParams, jsonObject.toString()).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.code() == 200 || response.code() == 201) {
                        InsertTable("mypln", response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same query as GetMyDayPlanData, but sfCode comes from shared preferences rather than the
     * login row. The reply is parsed before it is cached. Every path, including failure and no
     * network, dismisses the blocking dialog.
     */
    private void FetchTodayTPDetails(){
        final ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanOldActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String Username = "";

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            Cursor sqLiteDatabase = dataBaseHelper.FetchLoginDetails();

            if (sqLiteDatabase.moveToFirst()) {
                Username = sqLiteDatabase.getString(sqLiteDatabase.getColumnIndex("Log_Values"));
            }
            sqLiteDatabase.close();

            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(Username, new TypeToken<List<CustomerMe>>() {
            }.getType());


            Calendar cal = Calendar.getInstance();
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String dateObj = curFormater.format(cal.getTime());

            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "table/list");
            jsonParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            jsonParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));
            jsonParams.put("rSF", CustomerMeList.get(0).getSFCode());
            jsonParams.put("cdate",dateObj);
            jsonParams.put("app_version",Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this));
            jsonParams.put("Mode","Android-App");
            jsonParams.put("orderBy","");

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("tableName", "vwMyDayPlan");
                jsonObject.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
                Log.d("doctor", jsonObject.toString());
                Call<JsonArray> jsonArrayCall = apiInterface.getDataAsJArray(AppConfig.getSyncurl(),jsonParams, jsonObject.toString());
                Log.d("edit Request", jsonParams + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jsonObject.toString());

                // The call object is always built, but it is enqueued only when a network is
                // present.
                if(isNetworkConnected()) {
                    jsonArrayCall.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);

                            // The dialog is dismissed before the status check, so it closes on any
                            // reply code.
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("todaycallList:Res", response.body().toString());
                                ParseJSONMyDayPlanData(response.body().toString());
                                InsertTable("mypln", response.body().toString());
                            } else {
                                Log.d("todaycall:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                }else{
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by the back button, so only its buttons close it. Holiday
     * sends InsMode "2", field work sends "1", and cancel closes without saving.
     */
    private void ShowAlertPlanChange(String sfcode,String tpviewflg,String plancode,String planname,String wtCode,String wtName,String Doctor,String DocCluster,String DocWorktype) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_tp, null);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setView(dialogView);

        TextView btnHoliday = dialogView.findViewById(R.id.btn_tpyesholi);
        TextView btnFieldWork = dialogView.findViewById(R.id.btn_tpyesover);
        TextView btnCancel = dialogView.findViewById(R.id.btn_tpno);

        final android.app.AlertDialog alert = dialogBuilder.create();
        alert.setCancelable(false);

        btnHoliday.setOnClickListener(view -> TodayPlanChange(sfcode,tpviewflg,plancode,planname,wtCode,wtName,"2",Doctor,DocCluster,DocWorktype,alert));

        btnFieldWork.setOnClickListener(view -> TodayPlanChange(sfcode,tpviewflg,plancode,planname,wtCode,wtName,"1",Doctor,DocCluster,DocWorktype,alert));

        btnCancel.setOnClickListener(view -> alert.cancel());

        alert.show();
    }

    /**
     * Saves through "save/todayTP" on the base URL, not the sync URL used by the fetches. The
     * dialog passed in is cancelled only on a successful save, so after a failure it stays open
     * for another try.
     */
    private void TodayPlanChange(String sfcode, String tpviewflag,String plancode,String planname,String worktypecode,String worktypename,String insmode,String doctor,String doccluster,String worktype,android.app.AlertDialog alertDialog){
        final ProgressDialog mProgressDialog = new ProgressDialog(MyDayPlanOldActivity.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(resources.getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            String Username = "";

            SQLite dataBaseHelper = new SQLite(MyDayPlanOldActivity.this);
            Cursor sqLiteDatabase = dataBaseHelper.FetchLoginDetails();

            if (sqLiteDatabase.moveToFirst()) {
                Username = sqLiteDatabase.getString(sqLiteDatabase.getColumnIndex("Log_Values"));
            }
            sqLiteDatabase.close();

            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(Username, new TypeToken<List<CustomerMe>>() {
            }.getType());

            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "save/todayTP");

            JSONObject jsonObject = new JSONObject();

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // This is device-local time with seconds. RemoveVisitData receives it as is, while
            // SaveDayPlan cuts it to midnight.
            String planTime = currentFormat.format(calendar.getTime());

            try {
                jsonObject.put("SF", CustomerMeList.get(0).getSFCode());
                jsonObject.put("Div", CustomerMeList.get(0).getDivisionCode());
                jsonObject.put("SFMem", sfcode);
                jsonObject.put("TPDt", planTime);
                jsonObject.put("Pl", plancode);
                jsonObject.put("PlNm", planname);
                jsonObject.put("WT", worktypecode);
                jsonObject.put("WTNMm", worktypename);
                // Sent as "lat:long". selLat and selLong are static, so every instance sees the
                // last value set, starting from "0.0:0.0".
                jsonObject.put("location", selLat + ":" + selLong);
                jsonObject.put("sf_type", Shared_Preference_Common.getsftypeFromSP(MyDayPlanOldActivity.this));
                jsonObject.put("TpVwFlg", tpviewflag);
                jsonObject.put("InsMode", insmode);
                // doctor, doccluster and worktype must not be null. equals on null throws, the
                // outer catch takes it, and no request is sent.
                if(!doctor.equals(""))
                    jsonObject.put("TP_Doctor", doctor);
                else
                    jsonObject.put("TP_Doctor", "");
                if(!doccluster.equals(""))
                    jsonObject.put("TP_DocCluster", doccluster);
                else
                    jsonObject.put("TP_DocCluster", "");
                if(!worktype.equals(""))
                    jsonObject.put("TP_Worktype", worktype);
                else
                    jsonObject.put("TP_Worktype", "");
                jsonObject.put("app_version", Shared_Preference_Common.getApp_version(MyDayPlanOldActivity.this));
                jsonObject.put("Mode","Android-App");
                Log.d("doctor", jsonObject.toString());
                Call<JsonObject> jsonArrayCall = apiInterface.getDataAsJObj(AppConfig.getBaseurl(),jsonParams, jsonObject.toString());
                Log.d("tpchangeplan Request", jsonObject.toString());

                if(isNetworkConnected()) {
                    jsonArrayCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);

                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }

                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("tpchangeplan:Res", response.body().toString());
                                try {
                                    String jsonresult = response.body().toString();
                                    JSONObject jsonObject1 = new JSONObject(jsonresult);
                                    String Success = jsonObject1.getString("Msg");
                                    // The reply must carry both "Msg" and "success". If either is
                                    // missing, a JSONException skips the save and the navigation,
                                    // and the plan dialog stays open.
                                    if (jsonObject1.getBoolean("success")) {

                                        // The saved plan is the request payload sent above, not
                                        // the server's reply, so SaveDayPlan needs the keys set
                                        // here (SF, TPDt, SFMem, Pl, PlNm, WT, WTNMm). It runs
                                        // only after the server reports success.
                                        SaveDayPlan(jsonObject.toString());

                                        // Visit data is removed only when Territory_VstNd is "0"
                                        // and the login designation is MR.
                                        if(Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanOldActivity.this).equalsIgnoreCase("0")) {
                                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                                                RemoveVisitData(planTime, flag_plan, worktypename, planname);
                                        }

                                        // HomeActivity opens unless all four of these hold: the
                                        // switch is on, TP-based DCR is "0", manager approval is
                                        // not "0", and deviation is "0". Only then is the
                                        // deviation dialog shown instead.
                                        if (!switchButton.isChecked() || !Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") || Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanOldActivity.this).equals("0") || !Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0")) {

                                            // custlist and statusKey are set before HomeActivity
                                            // starts, so they are in place when it opens.
                                            Dcrdatas.custlist = 2;
                                            Intent in = new Intent(MyDayPlanOldActivity.this, HomeActivity.class);
                                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                                            editor.putString("statusKey", flag_plan);
                                            editor.apply();
                                            startActivity(in);
                                        } else {
                                            // TP deviation is allowed: ask the user before going on
                                            ShowAlertTPDeviation(sfcode,worktypecode,worktypename, Dcrdatas.strdevclusid,planname);
                                        }

                                        // This runs on both success paths, whether going home or
                                        // opening the deviation dialog.
                                        Toast.makeText(MyDayPlanOldActivity.this, Success, Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanOldActivity.this, Success, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.d("tpchangeplan:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                }else{
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on)+"4", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

}
