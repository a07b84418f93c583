/*
 * Background service that refreshes the locally stored leave dates from the server each time it is
 * started. onStartCommand hands off to SyncLeaveDates, which reads the saved login JSON from
 * SQLite, takes division and SF codes from the first CustomerMe, and sends a vwCheckLeave request
 * asynchronously. The Retrofit callback writes the returned array back through
 * SQLite.UpdateLeaveDates and then stops the service. Transport failures and JSON errors also stop
 * it.
 */
package com.melratix.sanmedley.NetworkOffline;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundOperation extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request is only enqueued here, so this returns before the response arrives, and the
        // callback decides when the service ends.
        SyncLeaveDates();
        // START_NOT_STICKY tells the system not to recreate the service after it is killed unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    private void SyncLeaveDates() {
        SQLite db = new SQLite(BackgroundOperation.this);
        Cursor csr = db.FetchLoginDetails();
        String Log_Vals = null;
        // Only the first row's Log_Values column is read, and it is parsed below as a JSON list of
        // CustomerMe.
        if (csr.moveToFirst()) {
            Log_Vals = csr.getString(csr.getColumnIndex("Log_Values"));
        }
        csr.close();
        Gson gsn = new Gson();
        List<CustomerMe> customermelist = gsn.fromJson(Log_Vals, new TypeToken<List<CustomerMe>>() {
        }.getType());
        APIInterface apii;
        apii = APIClient.getClient(BackgroundOperation.this).create(APIInterface.class);
        Map<String, String> datagetval = new HashMap<>();
        datagetval.put("axn", "vwCheckLeave");
        // Every request field comes from the first list entry, and the SF code is sent twice, as
        // both sfCode and rSF.
        datagetval.put("divisionCode", customermelist.get(0).getDivisionCode());
        datagetval.put("sfCode", customermelist.get(0).getSFCode());
        datagetval.put("rSF", customermelist.get(0).getSFCode());
        // The return value is unused, so only the call itself matters, and it runs before the
        // static getBaseurl() is read.
        AppConfig.getInstance(getApplicationContext());
        Call<JsonArray> mydyngetData = apii.getDataAsJArray(AppConfig.getBaseurl(), datagetval);
        mydyngetData.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> mydyLoginCall, Response<JsonArray> mydyLoginResp) {
                try {
                    // Only status codes 200 and 201 count as success, and any other code leaves
                    // the body unread.
                    if ((mydyLoginResp.code() == 200) || (mydyLoginResp.code() == 201)) {
                        // The regex matches a single backslash, so every backslash is removed
                        // before reparsing. For example, a\"b becomes a"b, and text that is no
                        // longer valid JSON goes to the JSONException branch.
                        String logJson = mydyLoginResp.body().toString().replaceAll("\\\\", "");
                        JSONArray employee = new JSONArray(logJson);
                        SQLite db = new SQLite(getApplicationContext());
                        db.UpdateLeaveDates(employee.toString());
                        // The service stops only after the leave dates have been saved.
                        StopService();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    StopService();
                }
            }

            @Override
            public void onFailure(Call<JsonArray> mydyLoginCall, Throwable e) {
                Log.d("onFailure: ", e.toString());
                StopService();
            }
        });
    }

    public void StopService() {
        Intent serviceIntent = new Intent(BackgroundOperation.this, BackgroundOperation.class);
        stopService(serviceIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StopService();
    }
}
