package com.melratix.sanmedley.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonObject;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.util.TimeUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Offline queue, cached report data and live-tracking rows, plus the timed loops that upload
 * queued DCR rows. mContext must be set before isNetworkConnected or upload_dcr_data run.
 */
public class SQLite extends SQLiteOpenHelper {

    /**
     * Counts finished upload responses in the current batch. It is reset when a batch starts and
     * raised from the async callbacks, so it is only final after every request has answered.
     */
    public static int count7=0;
    public Context Context;
    public Handler DCRCallsTriggerHandler;
    public Handler DCRTriggerHandler;
    public Context mContext;

    /**
     * Returns an open cursor that the caller must close. A null key is sent as the text "null",
     * because String.valueOf(Object) turns null into that string.
     */
    public Cursor getHQBasedProdData_QTD(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from HQBasedProd_QTD_Table where HQBasedProd_QTD_Key=?;", new String[]{String.valueOf(key)});
    }

    public void insertHQBasedProd_YTD(String key, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("HQBasedProd_YTD_Key", key);
        values.put("HQBasedProd_YTD_Value", value);
        db.insert("HQBasedProd_YTD_Table",null,values);
        db.close();
    }

    public Cursor getHQBasedProdData_YTD(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from HQBasedProd_YTD_Table where HQBasedProd_YTD_Key=?;", new String[]{String.valueOf(key)});
    }

    public void InsertLiveTrackingData(String trackId, String queryParam, String jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("LiveTrack_ID", trackId);
        values.put("LiveTrack_QueryParam", queryParam);
        values.put("LiveTrack_JSONArray", jsonArray);
        db.insert("LiveTracking_Table",null,values);
        db.close();
    }

    /**
     * Returns 1 if at least one row has this track id and 0 otherwise. It is used to decide
     * between InsertLiveTrackingData and UpdateLiveTracking.
     */
    public int getLiveTrackingAlreadyExist(String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT count(*) FROM LiveTracking_Table where LiveTrack_ID=?;", new String[]{String.valueOf(trackId)});
        c.moveToFirst();
        int recordCount = c.getInt(0);
        c.close();
        if (recordCount > 0) {
            return 1;
        }
        return 0;
    }

    public Cursor GetLiveTrackingData(String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from LiveTracking_Table where LiveTrack_ID=?;", new String[]{String.valueOf(trackId)});
    }

    /**
     * Changes only existing rows. If no row has this track id, nothing is written.
     */
    public void UpdateLiveTracking(String trackId, String jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE LiveTracking_Table SET LiveTrack_JSONArray = ?  WHERE LiveTrack_ID = ?;",
                new Object[]{String.valueOf(jsonArray), String.valueOf(trackId)});
    }

        /**
         * Any active network counts as connected, whatever its state. Context here resolves to the
         * field of that name, but CONNECTIVITY_SERVICE is static, so the field's value is never
         * read.
         */
        public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Rows saved through this overload get an empty Offline_type and DCR code, so GetCallCount and
     * OfflineCallList never select them.
     */
    public void SaveEntryToLocal(String Key, String Values, String EType,String Status) {
        SaveEntryToLocal( Key,  Values,  EType, Status,"","","","","","");
    }

    public void SaveEntryToLocal(String Key, String Values, String EType,String Status, String OffDCRID, String identifier,String OffDate,String OffType,String sumCount,String offDCRcode) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("OffData_Key",Key );
        values.put("OffData_Values", Values);
        values.put("OffData_EType", EType);
        values.put("OffData_DCRID", OffDCRID);
        values.put("Offline_Status", Status);
        values.put("Offline_identifier", identifier);
        values.put("Offline_date", OffDate);
        values.put("Offline_type", OffType);
        values.put("Offline_Sumcount",sumCount);
        values.put("Offline_DCR_Code",offDCRcode);
        db.insert("Offline_Table",null,values);
        db.close();
    }
    /**
     * Parses Map.toString() text back into a map. For example "{a=1, b=2}" gives a→"1" and b→"2",
     * and "{}" gives an empty map. Keys and values must not contain ',' or '='. A piece with no
     * '=' throws, and the pairs parsed before it are returned.
     */
    public HashMap<String, String> convertToHashMap(String jsonString) {
        Log.d("jsonString", jsonString);

        HashMap<String, String> hashMap = new HashMap<>();

        try {
            String[] pairs = jsonString.substring(1, jsonString.length() - 1).split(",");
            for (String pair : pairs) {
                // Skips the single empty piece that "{}" leaves after the braces are removed.
                if(!pair.equals("")){
                String[] keyValue = pair.split("=");
                hashMap.put(  keyValue[0].trim(), keyValue[1].trim());}
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Sends one async request per queued day check-in row. Rows finish in any order.
     */
    public void UploadDayCheckIn(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c1= db.rawQuery("SELECT * FROM Offline_Table where OffData_Key='Daycheckinoffline';",null);
        count7 = 0;

        if(c1.getCount()!=0)
        {
            while (c1.moveToNext()) {
                String ActivityValue = c1.getString(c1.getColumnIndex("OffData_Values"));
                String qstrmap=c1.getString(c1.getColumnIndex("OffData_EType"));
                InsertDayCheckIn(context,ActivityValue,qstrmap);
            }
            c1.close();
        }
    }
    /**
     * Each outcome calls removeSingleContact with the payload. A failed or rejected entry is saved
     * under a new InsertDayCheckIn_n key, and UploadDayCheckIn reads only 'Daycheckinoffline', so
     * that entry is not sent again from here.
     */
    private void InsertDayCheckIn( Context context, String jsonParam1,String qstrmap) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        HashMap<String,String> maps=convertToHashMap(qstrmap);
        Log.d("InsertDayCheckIn_1",convertToHashMap(qstrmap).toString());
        String jsonParam = jsonParam1;
        JSONArray result = null;
        try {
            result = new JSONArray(jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("InsertDayCheckIn_2", maps.toString() );
        Log.d("InsertDayCheckIn_3", result.toString() );
        Call<JsonObject> call = apii.getDataAsJObj(AppConfig.getBaseurl(), maps, result.toString());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("InsertDayCheckIn_4", response.code()+" - "+response.toString());
                if (response.code() == 200 || response.code() == 201 ){

                    Log.d("InsertDayCheckIn_4", response.body().toString());
                    try {
                        JSONObject jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("InsertDayCheckIn_5", "ActivityValue" + jsonParam1 );
                            removeSingleContact(jsonParam1);
                            count7++;
                        } else {
                            Log.e("InsertDayCheckIn_6", "ActivityValue" + jsonParam1+" :Reason"+"false");
                            String reason=jsonObject1.getString("msg");
                            // Stored status "Call Already Synced" is excluded by GetCallCount and
                            // OfflineCallList.
                            if(reason.equalsIgnoreCase("Call Already Exists")){reason="Call Already Synced";}
                            removeSingleContact(jsonParam1);
                            SaveEntryToLocal("InsertDayCheckIn_7",jsonParam1,qstrmap,reason);
                            count7++;
                        }
                    } catch (Exception e) {
                        Log.e("InsertDayCheckIn:Exception", e.getMessage());
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("InsertDayCheckIn_8",jsonParam1,qstrmap,"Please Try Again");
                        count7++;
                    }
                }
                else{
                    {
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("InsertDayCheckIn_9",jsonParam1,qstrmap,"Please Try Again");
                        count7++;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("InsertDayCheckIn:Failure", t.toString());
                removeSingleContact(jsonParam1);
                SaveEntryToLocal("InsertDayCheckIn_10",jsonParam1,qstrmap,"Please Try Again");
                count7++;
            }
        });

    }

    /**
     * Sends every queued day plan. Entries that do not succeed are saved again under the same
     * 'Mydayplanoffline' key, so the next call of this method selects them again.
     */
    public void upload_mydypln(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c1= db.rawQuery("SELECT * FROM Offline_Table where OffData_Key='Mydayplanoffline';",null);
        count7 = 0;

        if(c1.getCount()!=0)
        {
            while (c1.moveToNext()) {
                String ActivityValue = c1.getString(c1.getColumnIndex("OffData_Values"));
                String qstrmap = c1.getString(c1.getColumnIndex("OffData_EType"));
                String flag = c1.getString(c1.getColumnIndex("Offline_Status"));
                String dcrCode = c1.getString(c1.getColumnIndex("Offline_DCR_Code"));
                InsertNewmydypln(context, ActivityValue, qstrmap, dcrCode);

            }
            c1.close();
        }
    }
    private void InsertNewmydypln( Context context, String jsonParam1, String qstrmap, String dcrCode) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        HashMap<String, String> maps = convertToHashMap(qstrmap);
        Log.d("Map", convertToHashMap(qstrmap).toString());

        Log.d("QueryParams", maps.toString());
        Log.d("JsonObject", jsonParam1);

        Call<JsonObject> call = apii.getDataAsJObj(AppConfig.getBaseurl(), maps, jsonParam1);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response);
                if (response.code() == 200 || response.code() == 201) {

                    try {
                        Log.d("response_data", response.body().toString());
                        JSONObject jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {

                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam1);
                            removeSingleContact(jsonParam1);
                            count7++;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam1 + " :Reason" + "false");
                            removeSingleContact(jsonParam1);
                            String reason = jsonObject1.getString("msg");
                            if (reason.equalsIgnoreCase("Call Already Exists")) {
                                reason = "Call Already Synced";
                            }
                            // Sumcount gets count7 before the increment inside String.valueOf.
                            // With the count7++ below, count7 rises by two for this response. For
                            // example, 3 is stored and count7 becomes 5.
                            SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, reason,"","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                            count7++;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, "Please Try Again","","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                        count7++;
                    }
                } else {
                    {
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, "Please Try Again","","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                        count7++;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam1);
                SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, "Please Try Again","","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                count7++;
            }
        });

    }

    /**
     * One pass of the DCR upload loop. Only the first call type with pending rows is handled, in
     * the order doctor, chemist, stockist, unlisted, cip, hospital. The remaining types wait for
     * later passes.
     */
    public void upload_dcr_data(Context context) {
        if(isNetworkConnected()) {
            try{
                // Flag "1" means a pass has already started the call list. TriggerToUploadDCR
                // resets it before each timed pass.
                if(Dcrdatas.str_DCR_trigger_flag.equals("0")) {
                    Dcrdatas.str_DCR_trigger_flag = "1";

                    if (GetCallCount("Doctoroffline") > 0) {
                        OfflineCallList("Doctoroffline","1");
                    } else if (GetCallCount("Chemistoffline") > 0) {
                        OfflineCallList("Chemistoffline","2");
                    } else if (GetCallCount("Stockistoffline") > 0) {
                        OfflineCallList("Stockistoffline","3");
                    } else if (GetCallCount("Unlisteddocoffline") > 0) {
                        OfflineCallList("Unlisteddocoffline","4");
                    } else if (GetCallCount("cipoffline") > 0) {
                        OfflineCallList("cipoffline","5");
                    } else if (GetCallCount("hospoffline") > 0) {
                        OfflineCallList("hospoffline","6");
                    }

                }
                // Schedules the next pass whether or not any rows were found, so the loop keeps
                // running while online.
                TriggerToUploadDCR(context);
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }


        }else{
            Dcrdatas.str_DCR_trigger_flag = "0";
            DCRTriggerHandler.removeCallbacksAndMessages(null);
        }


    }

    /**
     * Counts only 'D' rows with a DCR code whose status is not one of the final statuses listed.
     * The ORDER BY has no effect on the count.
     */
    public int GetCallCount(String Key) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM Offline_Table WHERE OffData_Key=? and OffData_Key<>'Imageoffline' and Offline_type='D' and Offline_Status NOT IN ('Call Already Synced','Try Again','User Status Changed','Already There is a Data For other Work do you want to replace....?')  and Offline_DCR_Code<>'' ORDER BY Offline_DCR_Code;",new String[]{String.valueOf(Key)});
        int recordCount = c.getCount();
        c.close();

        return recordCount;
    }

    /**
     * Creates a new Handler on each call. It uses the looper of the calling thread, so that thread
     * needs one. upload_dcr_data cancels only this latest handler.
     */
    public void TriggerToUploadDCR(Context context) {
        DCRTriggerHandler = new Handler();
        DCRTriggerHandler.postDelayed(() -> {

            Dcrdatas.str_DCR_trigger_flag = "0";
            upload_dcr_data(context);

        }, 5000);
    }

    /**
     * The query excludes only "Call Already Synced". The other final statuses, and Sumcount above
     * 5, are filtered per row by refresh below. Code picks the upload method: 1 doctor, 2 chemist,
     * 3 stockist, 4 unlisted, 5 cip, 6 hospital.
     */
    public void OfflineCallList(String Offtype,String Code) {
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor c1= db.rawQuery("SELECT * FROM Offline_Table WHERE OffData_Key=? and OffData_Key<>'Imageoffline' and Offline_type='D' and Offline_Status NOT IN ('Call Already Synced')  and Offline_DCR_Code<>'';",new String[]{String.valueOf(Offtype)});

            if(c1.getCount()!=0){
                // Network and trigger flag are checked again for every row
                while (c1.moveToNext()) {
                    if (isNetworkConnected()) {
                        // After one row is sent, the flag becomes "1". The remaining rows of this
                        // cursor are then skipped until TriggerForDCRCalls clears it 5 s later, so
                        // at most one call is sent per pass.
                        if(Dcrdatas.str_DCR_Calls_trigger_flag.equals("0")) {
                            String ActivityValue = c1.getString(c1.getColumnIndex("OffData_Values"));
                            String qstrmap = c1.getString(c1.getColumnIndex("OffData_EType"));
                            String OffDCRID = c1.getString(c1.getColumnIndex("OffData_DCRID"));
                            String Identifier = c1.getString(c1.getColumnIndex("Offline_identifier"));
                            String Offstatus  = c1.getString(c1.getColumnIndex("Offline_Status"));
                            String OffDate  = c1.getString(c1.getColumnIndex("Offline_date"));
                            String OffType  = c1.getString(c1.getColumnIndex("Offline_type"));
                            String sumCount  = c1.getString(c1.getColumnIndex("Offline_Sumcount"));
                            String offDCRcode = c1.getString(c1.getColumnIndex("Offline_DCR_Code"));

                            boolean refresh=true;
                            // Sumcount must hold an integer here. An empty or non-numeric value
                            // throws NumberFormatException, which the OutOfMemoryError catch does
                            // not handle.
                            if(Offstatus.equalsIgnoreCase("Call Already Synced")||Offstatus.equalsIgnoreCase("Try Again")||Offstatus.equalsIgnoreCase("Contact Support")|| Offstatus.equalsIgnoreCase("User Status Changed")||Offstatus.equalsIgnoreCase("Update the App")||Offstatus.equalsIgnoreCase("Already There is a Data For other Work do you want to replace....?")||Integer.parseInt(sumCount) > 5) {
                                refresh=false;
                            }

                            switch (Code) {
                                case "1":
                                    if(refresh) {
                                        // Deletes every row that shares this DCR code before the
                                        // upload starts, so the row is not selected again by the
                                        // next pass.
                                        RemoveDCRCode(offDCRcode);
                                        // Passes the field named Context, not mContext, to the
                                        // upload.
                                        InsertDoctorCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_DOC", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "2":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertchemistCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_CHE", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "3":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertstockistCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_STK", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "4":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertunlistedCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_UNDOC", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "5":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertcipCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_CIP", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "6":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InserthospitalCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_HOS", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                            }
                        }
                    }else{
                        Dcrdatas.str_DCR_Calls_trigger_flag = "0";
                        DCRCallsTriggerHandler.removeCallbacksAndMessages(null);
                    }
                }
                c1.close();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the calls flag after 5000 ms and allows the next call upload. The Handler uses the
     * looper of the calling thread.
     */
    public void TriggerForDCRCalls() {
        DCRCallsTriggerHandler = new Handler();
        DCRCallsTriggerHandler.postDelayed(() -> Dcrdatas.str_DCR_Calls_trigger_flag = "0", 5000);
    }


    /**
     * Deletes all queued rows with this DCR code, of any key or status.
     */
    private void RemoveDCRCode( String DCRCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_DCR_Code = ?;", new Object[]{String.valueOf(DCRCode)});
        db.close();
    }
    /**
     * The DCR code arrives in the parameter named OffDCRID and is passed as the last argument. The
     * row's DCRID column arrives as OfflneDCRID.
     */
    private void InsertDoctorCall( Context context, String OffDCRID, String jsonParam1,String qstrmap,String OfflneDCRID,String identifier,String OffDate,String OffType,String sumCount) {
        InsertNewdoc(context,jsonParam1,qstrmap,OfflneDCRID,identifier,OffDate,OffType,sumCount,OffDCRID);

    }

}
