package com.melratix.sanmedley.activity.mydayplan;
import android.content.Context;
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
import androidx.cardview.widget.CardView;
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

public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        LocationListener {

    /**
     * These static values are shared by every instance of this activity and outlive any one
     * instance within the process.
     */
    public static String hd_sfcode;
    public static String strClustIDnew = "";
    public static int Clust_status = 0;

    EditText et_clustrers, day_remark;
    TextView checkintxt;

    APIInterface apiService;

    List<CustomerMe> CustomerMeList;
    String str_sfcode = "";
    int dcr_status ;

    SQLite sqlite;

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String curval = null, strcode = "";
    String clusterid, clustername, worktype;

    ProgressBar mProgressDialog1;
    CardView card_deviate;
    CardView card_view_cluster;
    CardView card_view_hq;
    String KeyName = "";
    int sync_count = 0;
    Switch switchButton;
    int TPFLAG = 1;

    private void MasterSync(MasterSyncNewModel getDatalist, String hq_sfcode, String table_name, String status) {
        try {
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            Cursor c = sqlite.FetchLoginDetails();
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, listType);
            // Status "1" fetches data for the chosen headquarters code; any other value fetches
            // for the logged-in user. Both paths read CustomerMeList.get(0), so with no stored
            // login row this throws, the outer catch swallows it, no request is sent and
            // sync_count is not advanced for this entry.
            if( status.equals("1"))
            {
                // Joins table name and headquarters code with "_", e.g. table T and code H give
                // "T_H".
                str_sfcode = table_name + "_" + hq_sfcode ;
                strcode =  hq_sfcode;
            }
            else
            {
                str_sfcode = table_name ;
                strcode =  CustomerMeList.get(0).getSFCode();
            }
            try {
                Map<String, String> mapQueryParam = new HashMap<String, String>();
                mapQueryParam.put("axn", getDatalist.getUrl());
                if ( status.equals("1") )
                    mapQueryParam.put("sfCode", hq_sfcode);
                else
                    mapQueryParam.put("sfCode", CustomerMeList.get(0).getSFCode());


                mapQueryParam.put("orderBy", getDatalist.getOrderBy());
                mapQueryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                mapQueryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());
                // For vwMyDayPlan the body carries only tableName and coloumns; the today, where,
                // or, wt, sfCode, orderBy and divisionCode entries are sent for every other table.
                if (!getDatalist.getTableName().equals("vwMyDayPlan")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    // The login SF code goes into the body only when the model's sfCode is exactly
                    // empty; any other value, including "1", leaves sfCode out of the body.
                    if (Objects.equals(getDatalist.getSfCode(), ""))
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    paramObject.put("orderBy", getDatalist.getOrderBy());
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", mapQueryParam.toString());

                Call<Object> yy = apiService.SyncMasterJSON(AppConfig.getSyncurl(), mapQueryParam, paramObject.toString());
                yy.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + table_name + ": " + new Gson().toJson(response.body()));

                        // Gson writes a null body as the text "null", so a response without a body
                        // is still stored under the key.
                        String output = new Gson().toJson(response.body());
                        // The cache key gets the "_" + hq_sfcode suffix only when the model's own
                        // sfCode is "1" (any case), whatever status was used to build the request.
                        String SubName = getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_sfcode : "";
                        KeyName = table_name + SubName;

                        InsertTable(KeyName, output);

                        // Runs on every response, so the saved plan info and Clust_status 2 are
                        // rewritten once per table, not once per batch.
                        Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanActivity.this, worktype, "", clusterid, clustername, hq_sfcode,"",TPFLAG,Dcrdatas.tpdoctor,true);
                        Clust_status = 2;
                        sync_count = sync_count + 1;
                        // Success and failure both advance sync_count, and the batch counts as
                        // finished only when it reaches list.size(), so list must hold exactly the
                        // entries of the current batch. Until then the progress bar stays visible
                        // and touches stay blocked; the counter then goes back to 0 for the next
                        // batch.
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0")) {
                                if (MyDayPlanStatus() == 2) {
                                    if (card_deviate.getVisibility() != View.VISIBLE && dcr_status == 4) {
                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            card_view_hq.setVisibility(View.VISIBLE);
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            ParseJsonHeadquartersWithoutFilter();
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            // A multi_cluster value of "0" selects the
                                            // multi-cluster list. Before that list is rebuilt
                                            // without a filter, the earlier selection in
                                            // strClustIDnew is cleared; the filtered variants keep
                                            // it.
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        } else {
                                            card_view_hq.setVisibility(View.GONE);
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        }
                                        // Cleared after the lists are rebuilt, so no earlier
                                        // cluster name stays in the field.
                                        et_clustrers.getText().clear();

                                    } else {
                                        if (switchButton.isChecked()){
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        }else {
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                ParseJsonMultiClusterWithFilter(hd_sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithFilter(hd_sfcode);
                                            }
                                        }

                                    }

                                }else if (MyDayPlanStatus() == 1) {
                                    if ( dcr_status <4) {
                                        if (switchButton.getVisibility() == View.VISIBLE) {
                                                if (switchButton.isChecked()){
                                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                        strClustIDnew = "";
                                                        ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                                    } else {
                                                        ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                                    }
                                                }else {
                                                    String InputString = GetSQLiteData("mypln");
                                                    // The saved plan is used only when it is non-empty
                                                    // and not the text "null" or "[]"; only its first
                                                    // entry is read.
                                                    if (!InputString.isEmpty() && !InputString.equals("null") && !InputString.equals("[]")) {
                                                        try {
                                                            JSONArray jsonArray = new JSONArray(InputString);
                                                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                                                            String subordinateid = jsonObject.getString("subordinateid");
                                                            String clstrName = jsonObject.getString("clstrName");
                                                            String remarks = jsonObject.getString("remarks");
                                                            // The saved cluster name is restored only if the
                                                            // plan belongs to the headquarters now chosen; the
                                                            // remarks are restored either way.
                                                            if (subordinateid.equalsIgnoreCase(hd_sfcode)) {
                                                                et_clustrers.setText(clstrName);
                                                            } else {
                                                                et_clustrers.getText().clear();
                                                            }

                                                            day_remark.setText(remarks);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Reached even when the saved plan failed to parse,
                                                        // so the filtered cluster list is still built.
                                                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                            ParseJsonMultiClusterWithFilter(hd_sfcode);
                                                        } else {
                                                            ParseJsonSingleClusterWithFilter(hd_sfcode);
                                                        }

                                                    }
                                                }
                                        }else{
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                            }
                                        }

                                    }else{
                                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                        }
                                    }

                                } else {
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                        strClustIDnew = "";
                                        ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                    } else {
                                        ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                    }
                                }
                            } else {
                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")) {
                                    strClustIDnew = "";
                                    ParseJsonMultiClusterWithoutFilter(hd_sfcode);

                                } else {
                                    ParseJsonSingleClusterWithoutFilter(hd_sfcode);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // A failed request still counts as finished so the progress state can be released
                        sync_count = sync_count + 1;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }
                    }
                    private void InsertTable(String network_namenew, String output) {
                        Cursor cursor = sqlite.getAllMasterSyncData(network_namenew);
                        String countValue = DatabaseUtils.dumpCursorToString(cursor);
                        cursor.close();
                        // Follows the same rule as the outer InsertTable: remove the old row for
                        // the key, then insert the new value.
                        if (countValue.length() > 0) {
                            if (sqlite.checksfcodekey(network_namenew)) {
                                sqlite.getDelMasterSyncData(network_namenew);
                            }
                        }
                        sqlite.insertMasterSyncvalues(network_namenew, output);

                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void SyncVisitData(String FW_Indicator, String WorkType_Name, String town_code, String town_name) {
        try {
            String InputString = GetSQLiteData("Visit_control");
            List<String> plnStrings = new ArrayList<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Pattern "M" is not zero-padded, so March is stored as "3", while Dcr_dt keeps the
            // padded "yyyy-MM-dd" form. Locale.ENGLISH keeps the digits ASCII whatever the device
            // locale is.
            SimpleDateFormat sdfmon = new SimpleDateFormat("M", Locale.ENGLISH);
            SimpleDateFormat sdfyr = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            String currentDateandTime = sdf.format(new Date());
            String currentmon = sdfmon.format(new Date());
            String currentyr = sdfyr.format(new Date());
            if (!InputString.equalsIgnoreCase("") || !InputString.equalsIgnoreCase("null")) {
                JSONArray jsonvalarray = new JSONArray(InputString);
                JSONArray finalArray = new JSONArray();
                JSONObject newJSONObject = new JSONObject();
                plnStrings.clear();
                for (int n = 0; n < jsonvalarray.length(); n++) {
                    JSONObject object = jsonvalarray.getJSONObject(n);
                    String Dcr_dt = object.getString("Dcr_dt");
                    String town_code1 = object.getString("town_code");
                    String cust_type = object.getString("CustType");
                    finalArray.put(object);
                    plnStrings.add(town_code1 + "~" + Dcr_dt + "~" + cust_type);
                }

                newJSONObject.put("CustCode", "");
                newJSONObject.put("CustType", "0");
                newJSONObject.put("Dcr_dt", currentDateandTime);
                newJSONObject.put("Mnth", currentmon);
                newJSONObject.put("Yr", currentyr);
                newJSONObject.put("CustName", "");
                newJSONObject.put("town_code", town_code);
                newJSONObject.put("town_name", town_name);
                newJSONObject.put("Dcr_flag", "1");
                newJSONObject.put("FW_Indicator", FW_Indicator);
                newJSONObject.put("WorkType_Name", WorkType_Name);
                // The new entry always goes last, after every existing entry copied unchanged,
                // with empty CustCode and CustName.
                finalArray.put(newJSONObject);
                Log.d("finaladd", String.valueOf(finalArray));
                InsertTable("Visit_control", String.valueOf(finalArray));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void RemoveVisitData(String dcr_dt, String FW_Indicator, String WorkType_Name, String TownName) {
        try {
            String InputString = GetSQLiteData("Visit_control");
            List<JSONObject> plnObjects = new ArrayList<>();
            if (!InputString.equalsIgnoreCase("") || !InputString.equalsIgnoreCase("null")) {
                JSONArray jsonvalarray = new JSONArray(InputString);
                plnObjects.clear();
                // Keep only the entries whose day differs from the plan date
                for (int i = 0; i < jsonvalarray.length(); i++) {
                    JSONObject object = jsonvalarray.getJSONObject(i);
                    String dcrdt = object.getString("Dcr_dt");
                    // Only the day of the month is compared, so an entry on the same day number in
                    // another month is dropped as well. A date that fails to parse gives 0, and
                    // two such dates match each other.
                    int day1 = GetPlanDate(dcr_dt);
                    int day2 = GetDateFormat(dcrdt);
                    if (day2 != day1) {
                        plnObjects.add(object);
                    }

                }
                Log.d("finaladd", plnObjects.toString());
                // The filtered list is written before SyncVisitData reads Visit_control again, so
                // the new entry is appended to the reduced list, not the original one.
                InsertTable("Visit_control", plnObjects.toString());
            }

            // Only an indicator of "F" (any case) records the deviation cluster and town name; any
            // other indicator stores empty town fields.
            if (FW_Indicator.equalsIgnoreCase("F"))
                SyncVisitData(FW_Indicator, WorkType_Name, Dcrdatas.strdevclusid, TownName);
            else
                SyncVisitData(FW_Indicator, WorkType_Name, "", "");

        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" and returns the day of the month, 1 to 31. A date without the
     * time part fails to parse and yields 0.
     */
    private int GetPlanDate(String dcr_date) {
        int day = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = sdf.parse(dcr_date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            day = Integer.parseInt(sdf1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;

    }

    /**
     * Expects "yyyy-MM-dd" and returns the day of the month, or 0 when parsing fails.
     * SimpleDateFormat.parse ignores text after the date, so a value that also carries a time
     * still parses here.
     */
    private int GetDateFormat(String date) {
        int day = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date1 = sdf.parse(date);
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd", Locale.ENGLISH);
            day = Integer.parseInt(sdf1.format(date1));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;

    }

    private void InsertTable(String network_namenew, String output) {

        // dumpCursorToString always returns header text, even for an empty cursor, so the old row
        // is deleted whenever checksfcodekey reports the key. The new value is inserted in every
        // case.
        Cursor cursor = sqlite.getAllMasterSyncData(network_namenew);
        String countValue = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();
        if (countValue.length() > 0) {
            if (sqlite.checksfcodekey(network_namenew)) {
                sqlite.getDelMasterSyncData(network_namenew);
            }
        }
        sqlite.insertMasterSyncvalues(network_namenew, output);

    }

    /**
     * Removes the activity_count row when any count row exists, then saves an empty one and clears
     * "countkey". apply() writes the preference asynchronously.
     */
    private void InsertCountTable() {
        if (sqlite.checkcount() > 0) {
            sqlite.delLocalCountDataByID("activity_count");
        }

        sqlite.SaveoverallcountToLocal("activity_count", "");
        SharedPreferences myPref1 = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = myPref1.edit();
        editor1.putString("countkey", "");
        editor1.apply();
    }

    private void CheckInData(){
        try {
            // These locals shadow the fields with the same names, so this check leaves the
            // activity's sqlite, curval and CustomerMeList unchanged.
            SQLite sqlite =new SQLite(this);
            Cursor c = sqlite.FetchLoginDetails();
            String curval = null;
            if (c.moveToFirst()) {
                curval = c.getString(c.getColumnIndex("Log_Values"));
            }
            c.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, listType);
            Log.d("CustomerMeListDataSF11",CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());
            APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> mapQueryParam = new HashMap<String, String>();
            mapQueryParam.put("axn", "checkin_details");
            mapQueryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            // sfCode comes from the stored preference, while rSF is always the logged-in user's
            // code.
            mapQueryParam.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(this));
            mapQueryParam.put("rSF", CustomerMeList.get(0).getSFCode());
            mapQueryParam.put("username", CustomerMeList.get(0).getUsername());
            Call<JsonArray> yy = apiService.getDataAsJArray(AppConfig.getBaseurl(), mapQueryParam);
            Log.d("edit Request",String.valueOf(mapQueryParam));
            yy.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("block:Code", response.code() + " - " + response);
                    // Only 200 and 201 are read; any other code is ignored without a message.
                    if (response.code() == 200 || //ok
                            response.code() == 201) { //create
                        Log.d("todaycall:Res", response.body().toString());
                           try { String status="";
                               String Start_Time="";
                               JSONArray jsonArray=new JSONArray(response.body().toString());

                               // Each pass overwrites status and Start_Time, so the text shows the
                               // last entry's start time. An empty array sets the text to empty.
                               for(int i=0;i<jsonArray.length();i++){
                                   JSONObject object = jsonArray.getJSONObject(i);
                                   status = object.optString("status");
                                   Start_Time = object.optString("Start_Time");
                                   Log.d("dataas", status);
                               }
                               checkintxt.setText(Start_Time);
                          }catch (Exception E){
                           }


                    }

                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("mydayplan:Failure", t.toString());
                }
            });

        }catch (Exception E){
            E.printStackTrace();
        }


    }


}
