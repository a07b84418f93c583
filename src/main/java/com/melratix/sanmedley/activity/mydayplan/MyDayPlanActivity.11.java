package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.LocationListener;
import android.util.Log;
import android.view.LayoutInflater;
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
import java.lang.reflect.Type;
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

// Saving a day plan locally, fetching the day plan and today's tour plan from the server,
// posting a tour plan change, and showing the dialog that asks the user to confirm a plan change.
// Members used here but declared in other parts of the class:
//   private boolean isNetworkConnected()
//   public String GetSQLiteData(String s)
//   private void ShowAlertTPDeviation(String s, String s1, String s2, String s3, String s4)
//   private void RemoveVisitData(String s, String s1, String s2, String s3)
//   private void InsertTable(String s, String s1)
public class MyDayPlanActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    APIInterface apiService;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    String flag_plan = "";
    String FinalFwFlag = "";
    Resources resources;
    TextClock plantime;
    SharedPreferences sharedpreferencess;
    Switch switchButton;
    static String selLat = "0.0";
    static String selLong = "0.0";

    /**
     * Reshapes a save/todayTP request (keys SF, TPDt, WT, WTNMm, SFMem, Pl, PlNm and optional Rem,
     * TpVwFlg, TP_Doctor) into the row shape that vwMyDayPlan returns. The result replaces the
     * single locally stored day plan.
     */
    private void SaveDayPlan(String strData) {
        try {
            JSONObject jb = new JSONObject(strData);
            JSONArray ja = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SFCode", jb.getString("SF"));
            JSONObject c = new JSONObject();
            // Only the time is dropped. A TPDt ending 14:35:10 is stored as the same day at
            // 00:00:00, which lets the full timestamp sent by TodayPlanChange match a whole-day
            // plan.
            c.put("date", TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd 00:00:00", jb.getString("TPDt")));
            c.put("timezone_type", "3");
            c.put("timezone", "Asia/Kolkata");
            jsonObject.put("TPDt", c);
            jsonObject.put("worktype", jb.getString("WT"));
            jsonObject.put("WTNm", jb.getString("WTNMm"));
            // Fetch worktype fwflg based on selection
            String worktypeData = GetSQLiteData("mas_worktype");
            // The cache may hold the literal text "null", which is treated like an empty value.
            if (worktypeData != null && !worktypeData.isEmpty() && !worktypeData.equals("null")) {
                JSONArray worktypeArray;
                try {
                    worktypeArray = new JSONArray(worktypeData);
                    // The loop has no break, so if names match case-insensitively more than once,
                    // the last match wins. With no match, FWFlg is left out and FinalFwFlag keeps
                    // its earlier value.
                    for (int i = 0; i < worktypeArray.length(); i++) {
                        JSONObject object = worktypeArray.getJSONObject(i);
                        if (object.getString("name").equalsIgnoreCase(jb.getString("WTNMm"))) {
                            jsonObject.put("FWFlg", object.getString("FWFlg"));
                            FinalFwFlag = object.getString("FWFlg");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            jsonObject.put("subordinateid", jb.getString("SFMem"));
            // Fetch HQNm from headquaters_master table

            String HQdata = GetSQLiteData("headquaters_master");
            if (HQdata != null && !HQdata.isEmpty() && !HQdata.equals("null")) {
                JSONArray HQArray;
                // This parse is outside the inner try. Malformed headquarters data aborts the
                // whole save, while malformed worktype data only leaves FWFlg unset.
                HQArray = new JSONArray(HQdata);
                for (int i = 0; i < HQArray.length(); i++) {
                    JSONObject object = HQArray.getJSONObject(i);
                    // optString makes entries without an id compare as an empty string instead of
                    // throwing. The last matching entry sets HQNm, and with no match HQNm is left
                    // out.
                    if (object.optString("id").equalsIgnoreCase(jb.getString("SFMem"))) {
                        jsonObject.put("HQNm", object.getString("name"));
                    }
                }
            }
            jsonObject.put("clusterid", jb.getString("Pl"));
            jsonObject.put("clstrName", jb.getString("PlNm"));

            // Optional inputs are stored as empty strings so the row always has the same keys.
            if (jb.has("Rem"))
                jsonObject.put("remarks", jb.getString("Rem"));
            else
                jsonObject.put("remarks", "");
            if (jb.has("TpVwFlg"))
                jsonObject.put("TpVwFlg", jb.getString("TpVwFlg"));
            else
                jsonObject.put("TpVwFlg", "");
            if (jb.has("TP_Doctor"))
                jsonObject.put("TP_Doctor", jb.getString("TP_Doctor"));
            else
                jsonObject.put("TP_Doctor", "");
            // These come from shared static fields in Dcrdatas. Whatever they hold at save time is
            // stored, even if they were set for an earlier selection.
            jsonObject.put("TP_cluster",  Dcrdatas.tpcluster);
            jsonObject.put("TP_worktype", Dcrdatas.tpworktype);
            jsonObject.put("TP_HQCode", Dcrdatas.TPHQCodes);
            ja.put(jsonObject);
            SQLite db = new SQLite(this);
            // The old plan is deleted only after every field has been built. If a required key is
            // missing, the JSONException skips both steps and the previous plan stays.
            db.DeleteMyDayPlanDetails();
            db.InsertMyDayPlanDetailsTable(ja.toString());
            InsertTable("mypln", ja.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a stored login row holding at least one entry. Only JSONException is caught, so
     * anything else thrown while building the request is not handled here.
     */
    public  void GetMyDayPlanData() {
        try {
            SQLite db = new SQLite(this);
            Cursor cur = db.FetchLoginDetails();
            String logVal = null;
            // With no login row, logVal stays null and Gson yields a null list.
            if (cur.moveToFirst()) logVal = cur.getString(cur.getColumnIndex("Log_Values"));
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(logVal, type);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());
            Map<String, String> Mydayplanset = new HashMap<>();
            Mydayplanset.put("axn", "table/list");
            Mydayplanset.put("divisionCode",CustomerMeList.get(0).getDivisionCode());
            Mydayplanset.put("sfCode", CustomerMeList.get(0).getSFCode());
            Mydayplanset.put("rSF", CustomerMeList.get(0).getSFCode());
            Mydayplanset.put("cdate", formattedDate);
            Mydayplanset.put("app_version", Shared_Preference_Common.getApp_version(this));
            Mydayplanset.put("Mode", "Android-App" );
            Mydayplanset.put("orderBy","");

            Log.d("QryParam",Mydayplanset.toString());

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tableName", "vwMyDayPlan");
            // The aliases rename sf_member_code and cluster to subordinateid and clusterid, so
            // rows from the server use the same keys SaveDayPlan writes.
            jsonObject.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
            jsonObject.put("today", "");
            jsonObject.put("where", "");
            jsonObject.put("or", "");
            jsonObject.put("wt", "");
            jsonObject.put("orderBy","");
            jsonObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            Log.d("jsonObject", jsonObject.toString());
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getSyncurl(), Mydayplanset, jsonObject.toString());
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    // Only 200 and 201 replies are cached, under the same "mypln" key that
                    // SaveDayPlan writes. Other codes and failures are ignored without telling the
                    // user.
                    if (response.code() == 200 || response.code() == 201) {
                        InsertTable("mypln", response.body().toString());
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void FetchTodayTPDetails() {
        // The dialog cannot be cancelled by the user, so every exit path dismisses it: success,
        // failure, no network, and both exception handlers.
        final ProgressDialog progressDialog = new ProgressDialog(MyDayPlanActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(resources.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            SQLite db = new SQLite(this);
            Cursor cur = db.FetchLoginDetails();
            String logVal = null;
            if (cur.moveToFirst()) logVal = cur.getString(cur.getColumnIndex("Log_Values"));
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(logVal, type);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode()+ " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apiCall = APIClient.getClient(getApplicationContext()).create(APIInterface.class);


            // sfCode comes from shared preferences here, but from the login row in
            // GetMyDayPlanData. rSF comes from the login row in both.
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("axn", "table/list");
            jsonMap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            jsonMap.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(this));
            jsonMap.put("rSF", CustomerMeList.get(0).getSFCode());
            jsonMap.put("cdate", formattedDate);
            jsonMap.put("app_version", Shared_Preference_Common.getApp_version(this));
            jsonMap.put("Mode", "Android-App" );
            jsonMap.put("orderBy","");

            JSONObject jparam = new JSONObject();

            try {
                jparam.put("tableName", "vwMyDayPlan");
                jparam.put("coloumns", "[\"SFCode\",\"TPDt\",\"sf_member_code as subordinateid\",\"cluster as clusterid\",\"worktype\",\"FWFlg\",\"WTNm\",\"HQNm\",\"clstrName\",\"remarks\",\"TpVwFlg\",\"TP_Doctor\",\"TP_cluster\",\"TP_worktype\"]");
                Log.d("doctor", jparam.toString());
                Call<JsonArray> callCurrentpln = apiCall.getDataAsJArray(AppConfig.getSyncurl(), jsonMap, jparam.toString());
                Log.d("edit Request", jsonMap + CustomerMeList.get(0).getDivisionCode() + "MR0416MR0416mu1");
                Log.d("edit Request", jparam.toString());
                // The call is built even when offline but is enqueued only when a connection is
                // reported.
                if (isNetworkConnected()) {
                    callCurrentpln.enqueue(new Callback<JsonArray>() {
                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if ((response.code() == 200) || (response.code() == 201)) {
                                Log.d("todaycallList:Res", response.body().toString());
                                InsertTable("mypln", response.body().toString());

                            } else {
                                Log.d("todaycall:Res", "1112222233333444");

                            }
                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernet), Toast.LENGTH_SHORT).show();
                }


            } catch (JSONException e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    private void ShowAlertPlanChange(String sfcode, String tpVwFlg, String pl, String plName, String worktypemCode, String workType,String doctorCode,String strCLusName,String strWTName  ) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyDayPlanActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dailog_tp, null);
        builder.setCancelable(false);
        builder.setView(dialogLayout);
        TextView btn_tpyesholi = (TextView) dialogLayout.findViewById(R.id.btn_tpyesholi);
        TextView btn_tpyesover = (TextView) dialogLayout.findViewById(R.id.btn_tpyesover);
        TextView btn_tpno = (TextView) dialogLayout.findViewById(R.id.btn_tpno);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // The yes buttons leave the dialog open. TodayPlanChange cancels it only after a
        // successful save, so after a failure the user can retry or pick No.
        btn_tpyesholi.setOnClickListener(view -> {
            TodayPlanChange(sfcode, tpVwFlg, pl, plName, worktypemCode, workType, "2",doctorCode,strCLusName,strWTName, dialog);
        });
        btn_tpyesover.setOnClickListener(view -> {
            TodayPlanChange(sfcode, tpVwFlg, pl, plName, worktypemCode, workType, "1",doctorCode,strCLusName,strWTName, dialog);
        });
        btn_tpno.setOnClickListener(view -> {
            dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Posts the changed plan to the base URL, while the list calls go to the sync URL. On success
     * the plan is saved locally before any navigation.
     */
    private void TodayPlanChange(String sfcode, String tpVwFlg, String pl, String plName, String worktypemCode, String workType, String InsMode,String doctorCode,String strCLusName,String strWTName,AlertDialog alertDialog) {
        final ProgressDialog progressDialog = new ProgressDialog(MyDayPlanActivity.this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(resources.getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            SQLite db = new SQLite(this);
            Cursor cur = db.FetchLoginDetails();
            String logVal = null;
            if (cur.moveToFirst()) logVal = cur.getString(cur.getColumnIndex("Log_Values"));
            cur.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {}.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(logVal, type);

            APIInterface apiCall = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("axn", "save/todayTP");
            JSONObject jsonParam = new JSONObject();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            String formattedDate = df.format(c.getTime());
            try {
                jsonParam.put("SF", CustomerMeList.get(0).getSFCode());
                jsonParam.put("Div", CustomerMeList.get(0).getDivisionCode());
                jsonParam.put("SFMem", sfcode);
                // The current time with seconds is sent. SaveDayPlan truncates it to midnight when
                // storing.
                jsonParam.put("TPDt", formattedDate);
                jsonParam.put("Pl", pl);
                jsonParam.put("PlNm", plName);
                jsonParam.put("WT", worktypemCode);
                jsonParam.put("WTNMm", workType);
                // Sent as "lat:long". It stays "0.0:0.0" until selLat and selLong are set
                // elsewhere.
                jsonParam.put("location", selLat + ":" + selLong);
                jsonParam.put("sf_type", Shared_Preference_Common.getsftypeFromSP(this));
                jsonParam.put("TpVwFlg", tpVwFlg);
                jsonParam.put("InsMode", InsMode);
                if (!doctorCode.equals("")) {
                    jsonParam.put("TP_Doctor", doctorCode);
                } else {
                    jsonParam.put("TP_Doctor", "");
                }
                if (!strCLusName.equals("")) {
                    jsonParam.put("TP_DocCluster", strCLusName);
                } else {
                    jsonParam.put("TP_DocCluster", "");
                }
                if (!strWTName.equals("")) {
                    jsonParam.put("TP_Worktype", strWTName);
                } else {
                    jsonParam.put("TP_Worktype", "");
                }
                jsonParam.put("app_version", Shared_Preference_Common.getApp_version(this));
                jsonParam.put("Mode", "Android-App");
                Log.d("doctor", jsonParam.toString());

                Call<JsonObject> callCurrentpln = apiCall.getDataAsJObj(AppConfig.getBaseurl(), jsonMap, jsonParam.toString());
                Log.d("tpchangeplan Request", jsonParam.toString());
                if (isNetworkConnected()) {
                    callCurrentpln.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            // Any other status only logs. The progress dialog was already
                            // dismissed above.
                            if ((response.code() == 200) || (response.code() == 201)) {
                                Log.d("tpchangeplan:Res", response.body().toString());

                                try {
                                    String resVal = response.body().toString();
                                    JSONObject jObjectRes = new JSONObject(resVal);
                                    // A reply missing Msg or success throws here and is swallowed.
                                    // The progress dialog is already gone and the plan dialog
                                    // stays open.
                                    String msg = jObjectRes.getString("Msg");
                                    boolean success = jObjectRes.getBoolean("success");
                                    if (success) {
                                        // This stores the request that was sent, not the server
                                        // reply. Remarks are never sent, so the saved plan always
                                        // has empty remarks.
                                        SaveDayPlan(jsonParam.toString());
                                        // Visit data is cleared only when the territory visit flag
                                        // is "0" and the user's designation is MR. flag_plan is
                                        // read as it is at reply time, not when the request was
                                        // sent.
                                        if (Shared_Preference_Common.getsp_Territory_VstNd(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                                String strTPDate = formattedDate;
                                                RemoveVisitData(strTPDate,flag_plan,workType,plName);
                                            }
                                        }

                                        // The deviation prompt appears only when the switch is on,
                                        // the TP-based DCR flag is "0", manager approval is
                                        // anything but "0", and the deviation flag is "0". Every
                                        // other case goes straight to the home screen.
                                        if (switchButton.isChecked() && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && !Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                                            final String strTPSFCode ;
                                         final String strTPWTCode;
                                         final String strTPWTNAME;
                                         final String strTPDrNAME;
                                            strTPSFCode = sfcode;
                                            strTPWTCode = worktypemCode;
                                            strTPWTNAME = workType;
                                            strTPDrNAME = plName;
                                            ShowAlertTPDeviation(strTPSFCode,strTPWTCode,strTPWTNAME,Dcrdatas.strdevclusid,strTPDrNAME);

                                        } else {
                                            // Sets the shared custlist value before HomeActivity
                                            // starts.
                                            Dcrdatas.custlist = 2;
                                            Intent intcust = new Intent(MyDayPlanActivity.this, HomeActivity.class);
                                            intcust.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // statusKey is written before HomeActivity starts, so
                                            // the new screen can read the current flag_plan.
                                            SharedPreferences.Editor editor = sharedpreferencess.edit();
                                            editor.putString("statusKey", flag_plan);
                                            editor.apply();
                                            startActivity(intcust);
                                        }
                                        // The message is shown and the dialog cancelled in both
                                        // branches above, including after the deviation prompt
                                        // opens.
                                        Toast.makeText(MyDayPlanActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        alertDialog.cancel();
                                    } else {
                                        Toast.makeText(MyDayPlanActivity.this, msg, Toast.LENGTH_SHORT).show();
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
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.int_turn_on)+"4", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }

    }

}
