package com.melratix.sanmedley.activity.mydayplan;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDayPlanOldActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    TextView checkintxt;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    APIInterface apiService;
    String str_sfcode = "";
    String tp_flag = "0";

    String curval = null;
    List<CustomerMe> CustomerMeList;
    String strcode="";
    SQLite sqlite;
    String KeyName = "";
    ProgressBar mProgressDialog1;
    Switch switchButton;
    EditText et_clustrers;
    public static int Clust_status = 0;

    int sync_count = 0;

    int TPFLAG = 1;
    public static String hd_sfcode;

    int i = 0;

    String ClusterCode;
    String ClusterName;
    String HQCode;
    String HQName;
    String clusterid;
    String clustername;
    String worktype;

    /**
     * Sends one master-sync request for the given model and stores the raw response locally under
     * a key built from the table name. When syncType is "1" the request is made for the HQ code
     * hq_datasf; otherwise it uses the logged-in user's SF code.
     */
    private void MasterSync(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String syncType) {
        try {
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();

            // The login row holds a JSON list of CustomerMe, and only the first entry is used. If
            // there is no row, curval stays null, Gson gives null, and the first get(0) throws
            // into the outer catch, so no request is sent.
            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);


            if (syncType.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode=hq_datasf;
            } else {
                str_sfcode = tablename;
                strcode=CustomerMeList.get(0).getSFCode();
            }
            try {
                Map<String, String> QryParams = new HashMap<>();
                QryParams.put("axn", getDatalist.getUrl());
                if (syncType.equals("1")) {
                    QryParams.put("sfCode", hq_datasf);
                } else {
                    QryParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                }

                QryParams.put("orderBy", getDatalist.getOrderBy());
                QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryParams.put("rSF", CustomerMeList.get(0).getSFCode());
                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // For vwMyDayPlan the body carries only tableName and coloumns. Every other table
                // also sends the filter fields below.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    // sfCode goes into the body only when the model's own sfCode is empty.
                    if (Objects.equals(getDatalist.getSfCode(), "")) {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParams.toString());
                apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParams, paramObject.toString()).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        // Both the log line and the stored output are the Gson form of the body,
                        // so a null body is stored as the text "null".
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());
                        String output = new Gson().toJson(response.body());
                        // A TourPlan response is split into its current, next and previous parts
                        // under their own keys. The whole response is also stored under KeyName
                        // below. A missing part stops the remaining splits, but the full store
                        // still runs.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject obj = new JSONObject(output);
                                InsertTable("tourplan_current",obj.getString("current"));
                                InsertTable("tourplan_next",obj.getString("next"));
                                InsertTable("tourplan_previous",obj.getString("previous"));
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }
                        }
                        // The key gets the HQ suffix only when the model's sfCode is "1". For
                        // example, "town_master" with hq_datasf "H1" becomes "town_master_H1".
                        // This depends on the model, not on syncType.
                        KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? ("_" + hq_datasf) : "");
                        InsertTable(KeyName, output);
                        // This runs after every successful response, not only after the last one.
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, worktype, "", clusterid, clustername, hq_datasf, "", TPFLAG, Dcrdatas.tpdoctor, true);
                        Clust_status = 2;
                        sync_count = sync_count + 1;
                        // Only successful responses advance sync_count. The progress bar and touch
                        // block are released once the count equals list.size(), and the count is
                        // then reset for the next round.
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            // Removes the touch block so the screen responds to input again after
                            // the sync.
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
                                String mypln = GetSQLiteData("mypln");
                                // An empty value, the literal "null" or an empty array skips the
                                // cluster prefill entirely.
                                if (mypln.equals("") || mypln.isEmpty() || mypln.equals("null") || mypln.equals("[]")) {
                                } else {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        JSONObject jsonObject = null;
                                        try {
                                            JSONArray jsonArray = new JSONArray(mypln);
                                            jsonObject = jsonArray.getJSONObject(0);

                                            // A plan with TP_HQCode is read as comma lists of HQ
                                            // codes and clusters. Any other plan is read from the
                                            // fixed HQCd, HQCd2 and HQCd3 slots.
                                            if (jsonObject.has("TP_HQCode")) {
                                                Dcrdatas.TPHQCodes = jsonObject.getString("TP_HQCode");

                                                // A value made only of commas counts as empty.
                                                if (!Dcrdatas.TPHQCodes.replace(",", "").equalsIgnoreCase("")) {
                                                    String testString = Dcrdatas.TPHQCodes;
                                                    String[] TPHQCodes = testString.split(",");
                                                    String ClusCode = "", ClusName = "";
                                                    for (int i = 0; i < TPHQCodes.length; i++) {
                                                        if (MyDayPlanOldActivity.hd_sfcode.equalsIgnoreCase(TPHQCodes[i])) {
                                                            String jsonString = GetSQLiteData("town_master_" + TPHQCodes[i]);
                                                            if (jsonString == null || jsonString.isEmpty() || jsonString.equals("null")) {
                                                            } else {
                                                                JSONArray jsonarray = new JSONArray(jsonString);
                                                                String TPCluster = jsonObject.getString("TP_cluster");

                                                                if (!TPCluster.replace(",", "").equalsIgnoreCase("")) {
                                                                    String TPClustes = TPCluster;
                                                                    String[] TourPlanCL = TPClustes.split(",");
                                                                    // Collect the ids and names of the town clusters planned in the tour plan
                                                                    for (String TourPlanCode : TourPlanCL) {
                                                                        for (int j = 0; j < jsonarray.length(); j++) {
                                                                            JSONObject clusterObject = jsonarray.getJSONObject(j);
                                                                            if (TourPlanCode.equalsIgnoreCase(clusterObject.optString("id"))) {
                                                                                // Every match adds a trailing comma. TP_cluster
                                                                                // "C1,C2" matching both towns gives ClusCode
                                                                                // "C1,C2," and a name list in the same order.
                                                                                ClusCode = ClusCode + clusterObject.getString("id") + ",";
                                                                                ClusName = ClusName + clusterObject.getString("name") + ",";
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // These are set whenever the TP_HQCode list is
                                                    // non-empty. If hd_sfcode matched no code, the
                                                    // cluster fields become empty strings.
                                                    HQCode = hd_sfcode;
                                                    ClusterCode = ClusCode;
                                                    ClusterName = ClusName;
                                                }
                                            } else {
                                                // getString throws when a slot key is missing. The
                                                // catch below then leaves the HQ and cluster fields
                                                // as they were.
                                                if (jsonObject.getString("HQCd").equalsIgnoreCase(hd_sfcode)) {
                                                    HQCode = jsonObject.optString("HQCd");
                                                    HQName = jsonObject.optString("HQNm");
                                                    ClusterCode = jsonObject.optString("clusterid");
                                                    ClusterName = jsonObject.optString("clstrName");
                                                } else if (jsonObject.getString("HQCd2").equalsIgnoreCase(hd_sfcode)) {
                                                    HQCode = jsonObject.optString("HQCd2");
                                                    HQName = jsonObject.optString("HQNm2");
                                                    ClusterCode = jsonObject.optString("clusterid2");
                                                    ClusterName = jsonObject.optString("clstrName2");
                                                } else if (jsonObject.getString("HQCd3").equalsIgnoreCase(hd_sfcode)) {
                                                    HQCode = jsonObject.optString("HQCd3");
                                                    HQName = jsonObject.optString("HQNm3");
                                                    ClusterCode = jsonObject.optString("clusterid3");
                                                    ClusterName = jsonObject.optString("clstrName3");
                                                }
                                            }
                                        } catch (JSONException err) {
                                            err.printStackTrace();
                                        }
                                    }
                                    // Checked switch means tp_flag "0" and a blank cluster field.
                                    // Unchecked means tp_flag "1" and the field may be prefilled
                                    // from the plan.
                                    if (switchButton.isChecked()) {
                                        tp_flag = "0";
                                        et_clustrers.setText("");
                                    } else {
                                        tp_flag = "1";
                                        if (Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {
                                            et_clustrers.setText("");
                                        } else {
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                                et_clustrers.setText(ClusterName);
                                            } else {
                                                // Names from the tour-plan path always end with a
                                                // comma, so even a single match such as "A," lands
                                                // here. Names from the HQCd slots are taken as
                                                // stored.
                                                if (ClusterName.contains(",")) {
                                                    et_clustrers.setText("");
                                                } else {
                                                    et_clustrers.setText(ClusterName);
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    }

                    // Replaces the stored value for KeyName with output. An existing row is
                    // deleted only when checksfcodekey reports the key, then the new value is
                    // inserted.
                    private void InsertTable(String KeyName, String output) {
                        Cursor TableData = sqlite.getAllMasterSyncData(KeyName);
                        String checkdata = DatabaseUtils.dumpCursorToString(TableData);
                        TableData.close();
                        // dumpCursorToString always writes its header and footer lines. This
                        // length test therefore passes even for zero rows, and checksfcodekey
                        // alone decides the delete.
                        if (checkdata.length() > 0) {
                            if (sqlite.checksfcodekey(KeyName)) {
                                sqlite.getDelMasterSyncData(KeyName);
                            }
                        }
                        System.out.println(KeyName + ":" + output);
                        sqlite.insertMasterSyncvalues(KeyName, output);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites Visit_control as the stored entries plus one new entry for today, with Dcr_flag "1"
     * and CustType "0". Nothing is written when no list is stored yet.
     */
    private void SyncVisitData(String fw_indicator, String worktypename, String planTownCode, String planTownName) {
        try {
            String Visit_data_count = GetSQLiteData("Visit_control");
            ArrayList<String> customerdownload = new ArrayList<>();
            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Month pattern "M" has no leading zero, so March is written as "3".
            SimpleDateFormat curFormater1 = new SimpleDateFormat("M", Locale.ENGLISH);
            SimpleDateFormat curFormater2 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String datetime = curFormater.format(new Date());
            String mnth = curFormater1.format(new Date());
            String yr = curFormater2.format(new Date());
            if (Visit_data_count.equalsIgnoreCase("") || Visit_data_count.equalsIgnoreCase("null")) {
            } else {
                JSONArray visit = new JSONArray(Visit_data_count);
                JSONArray finalvisit = new JSONArray();
                JSONObject jsonObject1 = new JSONObject();

                JSONObject itm = null;
                customerdownload.clear();
                for (int i = 0; i < visit.length(); i++) {
                    itm = visit.getJSONObject(i);
                    String Dcrdt = itm.getString("Dcr_dt");
                    String townCode = itm.getString("town_code");
                    String customerType = itm.getString("CustType");
                    finalvisit.put(itm);
                    customerdownload.add(townCode + "~" + Dcrdt + "~" + customerType);
                }
                jsonObject1.put("CustCode", "");
                jsonObject1.put("CustType", "0");
                jsonObject1.put("Dcr_dt", datetime);
                jsonObject1.put("Mnth", mnth);
                jsonObject1.put("Yr", yr);
                jsonObject1.put("CustName", "");
                jsonObject1.put("town_code", planTownCode);
                jsonObject1.put("town_name", planTownName);
                jsonObject1.put("Dcr_flag", "1");
                jsonObject1.put("FW_Indicator", fw_indicator);
                jsonObject1.put("WorkType_Name", worktypename);

                finalvisit.put(jsonObject1);
                Log.d("finaladd", finalvisit.toString());
                InsertTable("Visit_control", finalvisit.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops every stored visit whose day of month equals the planned day, then appends a fresh
     * entry for that plan.
     */
    private void RemoveVisitData(String PlannedDate, String fw_indicator, String worktypename, String townName) {
        try {
            String Visit_data_count = GetSQLiteData("Visit_control");
            ArrayList<Object> customerdownload = new ArrayList<>();
            if (Visit_data_count.equalsIgnoreCase("") || Visit_data_count.equalsIgnoreCase("null")) {
            } else {
                JSONArray visit = new JSONArray(Visit_data_count);
                JSONObject itm = null;
                customerdownload.clear();
                // Keep only the visits that are not on the planned day
                for (int i = 0; i < visit.length(); i++) {
                    itm = visit.getJSONObject(i);
                    String Dcrdt = itm.getString("Dcr_dt");
                    // Only the day number is compared, so an entry on the 5th of any month matches
                    // a plan on the 5th. If Dcr_dt fails to parse and the plan date fails too,
                    // both give 0 and the entry is dropped.
                    int Dcrdate = GetPlanDate(PlannedDate);
                    if (GetDateFormat(Dcrdt) != Dcrdate) {
                        customerdownload.add(itm);
                    }
                }

                Log.d("finaladd", customerdownload.toString());
                // ArrayList.toString joins each JSONObject's JSON text inside brackets, so the
                // stored value is still a JSON array the next JSONArray parse can read.
                InsertTable("Visit_control", customerdownload.toString());
            }
            // Field-work plans ("F") record Dcrdatas.strdevclusid as the town code. Other work
            // types store empty town fields.
            if (fw_indicator.equalsIgnoreCase("F")) {
                SyncVisitData(fw_indicator, worktypename, Dcrdatas.strdevclusid, townName);
            } else {
                SyncVisitData(fw_indicator, worktypename, "", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes "yyyy-MM-dd HH:mm:ss" and returns the day of month, 1 to 31. For example "...-07
     * 10:30:00" gives 7. Any parse failure returns 0.
     */
    private int GetPlanDate(String PlannedDate) {
        int dt = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(PlannedDate);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd", Locale.ENGLISH); // the day of the month
            dt = Integer.parseInt(simpleDateformat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    /**
     * Same as GetPlanDate but for "yyyy-MM-dd" input. Returns 0 when parsing fails.
     */
    private int GetDateFormat(String Dcrdt) {
        int dt = 0;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(Dcrdt);
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd", Locale.ENGLISH); // the day of the month
            dt = Integer.parseInt(simpleDateformat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    private void InsertTable(String KeyName, String output) {
        Cursor TableData = sqlite.getAllMasterSyncData(KeyName);
        String checkdata = DatabaseUtils.dumpCursorToString(TableData);
        TableData.close();
        if (checkdata.length() > 0) {
            if (sqlite.checksfcodekey(KeyName)) {
                sqlite.getDelMasterSyncData(KeyName);
            }
        }
        System.out.println(KeyName + ":" + output);
        sqlite.insertMasterSyncvalues(KeyName, output);
    }

    /**
     * Resets the activity_count row to an empty value and clears "countkey" in the "mypref"
     * preferences.
     */
    private void InsertCountTable() {
        if (sqlite.checkcount() > 0) {
            sqlite.delLocalCountDataByID("activity_count");
        }
        sqlite.SaveoverallcountToLocal("activity_count", "");
        SharedPreferences sp = getSharedPreferences("mypref", 0);
        SharedPreferences.Editor Ed = sp.edit();
        Ed.putString("countkey", "");
        Ed.apply();
    }

    /**
     * Fetches the user's check-in details and shows the start time. It opens its own SQLite
     * instance and reads a local copy of the login list, leaving the activity fields untouched.
     */
    private void CheckInData() {
        SQLite sqLite;
        try {
            sqLite = new SQLite(this);
            Cursor cursor = sqLite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> QryParams = new HashMap<>();
            QryParams.put("axn", "checkin_details");
            QryParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            // sfCode comes from shared preferences, while rSF and username come from the stored
            // login.
            QryParams.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));

            QryParams.put("rSF", CustomerMeList.get(0).getSFCode());
            QryParams.put("username", CustomerMeList.get(0).getUsername());


            Call<JsonArray> call;

            call = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParams);

            Log.d("edit Request", String.valueOf(QryParams));
            call.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response);
                    // Only 200 and 201 are handled. Any other code, or a parse error, leaves
                    // checkintxt unchanged.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycall:Res", response.body().toString());
                        try {
                            JSONArray array = new JSONArray(response.body().toString());
                            JSONObject data = null;
                            String dataas = "";
                            String startime = "";
                            // Only the last element's Start_Time is shown. An empty array, or a
                            // missing key in the last element, sets the text to "".
                            for (int i = 0; i < array.length(); i++) {
                                data = array.getJSONObject(i);
                                dataas = data.optString("status");
                                startime = data.optString("Start_Time");
                                Log.d("dataas", dataas);
                            }
                            checkintxt.setText(startime);

                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("mydayplan:Failure", t.toString());
                }
            });

        } catch (Exception error) {
            error.printStackTrace();
        }


    }

}
