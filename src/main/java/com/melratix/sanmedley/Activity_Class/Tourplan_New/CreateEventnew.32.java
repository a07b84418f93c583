package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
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
 * Activity holding master-sync helpers. A master table is fetched from the sync endpoint and its
 * raw JSON is cached in SQLite under a key, or the cached copy is read when that key already
 * exists.
 */
public class CreateEventnew extends AppCompatActivity  {
    APIInterface apiService;
    SQLite sqlite;
    String curval = null;
    String str_sfcode= "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int sync_count;
    String KeyName;

    /**
     * With flag "1", both the cache key and the request's sfCode come from the given sfcode. Any
     * other flag uses tablename alone as the key and takes the SF code from the stored login
     * record. Example: tablename "TourPlan", sfcode "X1", flag "1" gives key "TourPlan_X1".
     */
    public void getdetails(MasterSyncNewModel getDatalist, String sfcode, String tablename,String flag) {
        try {

            // The dialog cannot be cancelled, so it is dismissed explicitly on the response,
            // failure, cached-read and JSON-error paths.
            final ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            JSONObject paramObject;
            if(flag.equals("1")) {
                str_sfcode = tablename + "_" + sfcode;
            }else{
                str_sfcode = tablename ;
            }

            paramObject = new JSONObject();
            // Reads through the sqlite field, which has to be set before this method is called.
            SQLite db = sqlite;
            Cursor iCur = db.FetchLoginDetails();
            // With no login row, curval keeps whatever an earlier call left in the field. If it is
            // null, Gson returns null, and the get(0) calls below throw into the outer catch.
            if (iCur.moveToFirst()) {
                curval = iCur.getString(iCur.getColumnIndex("Log_Values"));
            }
            iCur.close();


            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            // Only the first entry of the stored login list supplies the SF and division codes.
            CustomerMeList = gson1.fromJson(curval, type);

            try {
                Map<String, String> Qrymap = new HashMap<>();
                Qrymap.put("axn", getDatalist.getUrl());
                if(flag.equals("1")) {
                    Qrymap.put("sfCode", sfcode);
                }else{
                    Qrymap.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                Qrymap.put("orderBy",getDatalist.getOrderBy());
                Qrymap.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                Qrymap.put("rSF", CustomerMeList.get(0).getSFCode());
                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());

                if (!getDatalist.getTableName().equals("vwMyDayPlan") || !getDatalist.getTableName().equals("Campaign")) {
                    paramObject.put("today", getDatalist.getToday());
                    paramObject.put("where", getDatalist.getWhere());
                    paramObject.put("or", getDatalist.getOr());
                    paramObject.put("wt", getDatalist.getWt());
                    if("".equals(getDatalist.getSfCode()))
                    {
                        paramObject.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    if(!getDatalist.getTableName().equals("Campaign")) {
                        paramObject.put("orderBy", getDatalist.getOrderBy());
                    }
                    paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }
                System.out.println("Passing Querys" + Qrymap.toString());
                System.out.println("Passing FormData" + paramObject.toString());

                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", Qrymap.toString());
                Log.e("tablename11"+sfcode,tablename+"_"+sfcode+"  "+sqlite.checksfcodekey(tablename+"_"+sfcode));
                // The request goes out only when no cached row is registered for str_sfcode.
                // Otherwise the cached JSON is read instead of calling the server.
                if (!sqlite.checksfcodekey(str_sfcode)) {
                    Log.e("tablename22"+sfcode,tablename+"_"+sfcode);
                    AppConfig.getInstance(getApplicationContext());
                    apiService.SyncMasterJSON(AppConfig.getSyncurl(), Qrymap, paramObject.toString()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());

                            String jsonresp = new Gson().toJson(response.body());
                            // TourPlan bodies also have their current, next and previous sections
                            // stored under separate keys. If one section is missing, getString
                            // throws and the later sections are skipped, but the whole body is
                            // still stored below.
                            if(tablename.equals("TourPlan")){
                                try {
                                    JSONObject jsonObject = new JSONObject(jsonresp);

                                    insertTable("tourplan_current",jsonObject.getString("current")) ;
                                    insertTable("tourplan_next",jsonObject.getString("next")) ;
                                    insertTable("tourplan_previous",jsonObject.getString("previous")) ;

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            // The suffix depends on getDatalist.getSfCode(), not on flag. "1"
                            // gives e.g. "Doctor_X1", anything else gives "Doctor".
                            KeyName= tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + sfcode:"");

                            insertTable( KeyName,jsonresp) ;


                            // Counts completed responses across calls. Failures do not increment
                            // it, so it reaches list.size() only if every request got a response.
                            sync_count++;
                            if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }

                            if (sync_count == list.size()) {
                                System.out.println("mastersync size :" + list.size());
                                System.out.println("mastersync count :" + sync_count);
                            }

                        }
                        // Stores jsonresp under key s. An existing row is deleted first so the
                        // insert replaces it rather than adding a duplicate.
                        private void insertTable(String s,String jsonresp){
                            Cursor res = sqlite.getAllMasterSyncData(s);
                            String data = DatabaseUtils.dumpCursorToString(res);
                            res.close();
                            // dumpCursorToString emits header lines even for an empty cursor, so
                            // the length check always passes and deletion rests on checksfcodekey
                            // alone.
                            if (data.length() > 0 && sqlite.checksfcodekey(s)) {
                                 sqlite.getDelMasterSyncData(s);
                            }
                            res = sqlite.getAllMasterSyncData(s);
                            System.out.println(s+":"+jsonresp);
                            sqlite.insertMasterSyncvalues(s, jsonresp);
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }
                            Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                        }
                    });
                }
                else
                {
                    if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }
                    Log.e("tablename"+str_sfcode,str_sfcode);
                     getvalues1(str_sfcode);


                }

            } catch (JSONException e) {

                e.printStackTrace();
                if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }
                 System.out.println("JSON Expections"+paramObject.toString());
            }
        } catch (Exception e) {
            Log.d("Exception1111", e.getMessage());
        }
    }

    /**
     * Returns the cached Master_Sync_Values for the key, or null when no row exists.
     */
    public String getvalues1(String strdata) {
        String type = null;

        Cursor iCur = sqlite.getAllMasterSyncData(strdata);
        if (iCur.moveToFirst()) {
             type = iCur.getString(iCur.getColumnIndex("Master_Sync_Values"));
            Log.d("typevalue", type);
        }
        iCur.close();
        return type;
    }

    String type1;

    /**
     * Loads the active towns (Town_Activation_Flag null or 0) for sfcode as id/name pairs and
     * hands the body to parseJsonData_cluster1 along with clust_listtemp.
     */
    private void today_tpplan(String sfcode) {
        final ProgressDialog mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            SQLite db = new SQLite(this);
            Cursor iCur = db.FetchLoginDetails();
            String curval = null;
            if (iCur.moveToFirst()) {
                curval = iCur.getString(iCur.getColumnIndex("Log_Values"));
            }
            iCur.close();
            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // As in getdetails, only the first login entry is used. A missing login row makes
            // get(0) throw into the outer catch, which dismisses the dialog.
            final List<CustomerMe> CustomerMeList = gson1.fromJson(curval, type);

            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode()+" "+CustomerMeList.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> qryParam = new HashMap<>();


            qryParam.put("axn", "table/list");
            qryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            qryParam.put("sfCode", sfcode);
            qryParam.put("rSF", CustomerMeList.get(0).getSFCode());
            JSONObject paramObject = new JSONObject();

            try {
                paramObject.put("tableName", "vwTown_Master_APP");
                paramObject.put("coloumns", "[\"town_code as id\", \"town_name as name\"]");
                paramObject.put("today", "");
                // The where value is a JSON array string wrapped in single quotes and is sent
                // exactly as written.
                paramObject.put("where", "'[\"isnull(Town_Activation_Flag,0)=0\"]'");
                paramObject.put("or", "");
                paramObject.put("wt", "");
                paramObject.put("orderBy", "");
                paramObject.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("doctor", paramObject.toString());

                Call<JsonArray> Call = apii.getDataAsJArray(AppConfig.getSyncurl(), qryParam, paramObject.toString());
                Log.d("edit Request", qryParam+CustomerMeList.get(0).getDivisionCode()+"MR0416MR0416mu1");
                Log.d("edit Request", paramObject.toString());
                Call.enqueue(new Callback<JsonArray>() {

                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }

                        // Only 200 and 201 bodies are parsed. Other codes are just logged, and the
                        // dialog was already dismissed above either way.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());

                            parseJsonData_cluster1(response.body().toString(),clust_listtemp);
                        }else{
                            Log.d("todaycall:Res","1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        Log.d("mydayplan:Failure", t.toString());

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }

            }
        } catch (Exception e) {
            if (mProgressDialog.isShowing()) { mProgressDialog.dismiss(); }
            e.printStackTrace();
        }
    }

    /**
     * Chooses a parser by the number of DayPlan entries. 2 and 3 have dedicated parsers, and any
     * other count, including 0 or 1, goes to parsearray1. Each parser receives the full response
     * string, not the array.
     */
    private void parseeditday(String response) {
        try {
            Log.d("dayreport1234",response );
            JSONObject jsonObject = new JSONObject(response);
            Log.d("jsonArray",jsonObject.toString()+jsonObject.length());
            String day_plan = jsonObject.getString("DayPlan");
            JSONArray jsonArray= new JSONArray(day_plan);
            Log.d("jsonArray1new",jsonArray.toString()+jsonArray.length());
            // Looks up the town master cached for the SF code held in shared preferences before
            // the day plan is parsed.
            getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(this));
            if(jsonArray.length()==2){
                parsearray2(response);
            }else if(jsonArray.length()==3){
                parsearray3(response);
            }
            else{
                parsearray1(response);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    List<CustomerMe> CustomerMeList;
    ArrayList<Multicheckclass> clust_listtemp;
    SQLite SQLite;

    }
