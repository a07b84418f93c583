package com.melratix.sanmedley.storage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.retrofit.HttpClient;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SQLite extends SQLiteOpenHelper {

    public Context Context;
    public Context mContext;
    public static int count6=0;
    public static int count7=0;
    int mDataCount=0;


    public void UploadCheckIn(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'checkinoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        count6 = 0;
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                Insertcheckin(activitycontext,OffData_Values,OffData_EType);
            }
        }
    }

    private void Insertcheckin(final Context activitycontext,final String jsonParam,final String qstrmap) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);

        Log.d("Map", convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        try {
            jsonObject = new JSONArray(jsonParam);
        } catch (JSONException e ) {
            e.printStackTrace();
        }

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject.toString());
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject.toString());
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() != 200 && response.code() != 201) {
                    removeSingleContact(jsonParam);
                    SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,"Please Try Again");
                    ++count6;
                } else {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if (resobj.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            ++count6;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String Reason=resobj.getString("msg");
                            if(Reason.equalsIgnoreCase("Call Already Exists")){
                                Reason ="Call Already Synced";
                            }
                            removeSingleContact(jsonParam);
                            SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,Reason);
                            ++count6;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam);
                        SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,"Please Try Again");
                       ++count6;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,"Please Try Again");
                ++count6;
            }
        });
    }

    public void upload_checkout(final Context activitycontext) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SQLiteDatabase db = getReadableDatabase();
                String query = "SELECT * FROM Offline_Table where OffData_Key=\'checkoutoffline\';";
                Cursor cursor = db.rawQuery(query, null);
                count7 = 0;
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                        String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                        Insertcheckout(activitycontext, OffData_Values, OffData_EType);

                    }
                }
            }
        }, 5000);
    }

    private void Insertcheckout(final Context activitycontext,final String jsonParam,final String qstrmap) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);

        Log.d("Map", convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
       try {
            jsonObject = new JSONArray(jsonParam);
        } catch (JSONException e ) {
            e.printStackTrace();
        }

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject.toString());
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject.toString());
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() != 200 && response.code() != 201) {
                    removeSingleContact(jsonParam);
                    SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,"Please Try Again");
                    ++count7;
                } else {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if (resobj.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            ++count7;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String Reason=resobj.getString("msg");
                            if(Reason.equalsIgnoreCase("Call Already Exists")){
                                Reason ="Call Already Synced";
                            }
                            removeSingleContact(jsonParam);
                            SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,Reason);
                            ++count7;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam);
                        SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,"Please Try Again");
                        ++count7;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,"Please Try Again");
                ++count7;
            }
        });
    }

    public void upload_daycheckout(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'Daycheckoutoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        count7 = 0;
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                Insertdaycheckout(activitycontext,OffData_Values,OffData_EType);
            }
        }
    }

    private void Insertdaycheckout(final Context activitycontext,final String jsonParam,final String qstrmap) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);

        Log.d("Map", convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        try {
            jsonObject = new JSONArray(jsonParam);
        } catch (JSONException e ) {
            e.printStackTrace();
        }

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject.toString());
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject.toString());
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() != 200 && response.code() != 201) {
                    removeSingleContact(jsonParam);
                    SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,"Please Try Again");
                    ++count7;
                } else {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if (resobj.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            ++count7;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String Reason=resobj.getString("msg");
                            if(Reason.equalsIgnoreCase("Call Already Exists")){
                                Reason ="Call Already Synced";
                            }
                            removeSingleContact(jsonParam);
                            SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,Reason);
                            ++count7;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam);
                        SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,"Please Try Again");
                        ++count7;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,"Please Try Again");
                ++count7;
            }
        });
    }

    public void upload_image(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'Imageoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                String sidentify = cursor.getString(cursor.getColumnIndex("Offline_identifier"));
                String sStatus = cursor.getString(cursor.getColumnIndex("Offline_Status"));
                String sDate = cursor.getString(cursor.getColumnIndex("Offline_date"));
                String sType = cursor.getString(cursor.getColumnIndex("Offline_type"));
                String sCount = cursor.getString(cursor.getColumnIndex("Offline_Sumcount"));
                // only retry images whose attempt count has not passed five
                if(Integer.parseInt(sCount)<=5){
                    InsertImage(OffData_Values,OffData_EType,sidentify,sStatus,sDate,sType,sCount,activitycontext);
                }
            }

            cursor.close();
        }
    }

    public MultipartBody.Part convertimg(String Name, String path,Context context) {
        MultipartBody.Part part = null;
        Log.d("pathaa1",Name+"-"+path);
        try {
            File file = new File(path);
            if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                file =new Compressor(context).compressToFile(new File(path));
                Log.d("pathaa2",Name+"-"+path);
            }else
            {
                file =new File(path);
            }
            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
            part = MultipartBody.Part.createFormData(Name, file.getName(), requestFile);
            Log.d("pathaa3",String.valueOf(part));
        } catch (Exception e) {
        }

        return part;
    }

    private void InsertImage(final String jsonParam,final String qstrmap,final String sidentify,final String sStatus,final String sDate,final String sType,final String sCount,final Context activitycontext) {
        Log.d("QStrmap",jsonParam+","+jsonParam.length());
        String url = Shared_Preference_Common.getconfig_url((Activity)mContext)+"/";
        Gson gson = new GsonBuilder().setLenient().create();
        APIInterface apii = new Retrofit.Builder()
                .baseUrl(url)
                .client(HttpClient.getUnsafeOkHttpClient().build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);
        MultipartBody.Part Imgfile= convertimg("imgfile",jsonParam,activitycontext);

        Log.d("QStrmap",QueryString.toString());

        Call<ResponseBody> callback =apii.uploadFile(AppConfig.getBaseurl(), QueryString,Imgfile);
        callback.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                try {
                    if (response.code() != 200 && response.code() != 201) {
                        Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                        removeSingleContact(jsonParam);
                        int count=Integer.parseInt(sCount)+1;
                        SaveEntryToLocal("Imageoffline",jsonParam,qstrmap,sStatus,"",sidentify,sDate,sType,String.valueOf(count),"");
                        ++count7;
                    } else {
                        Log.d("Uploadoffline:Res", response.body().toString());
                        Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                        removeSingleContact(jsonParam);
                        ++count7;

                    }
                } catch (Exception e) {
                    Log.e("off:Exception", e.getMessage());
                    removeSingleContact(jsonParam);
                    int count=Integer.parseInt(sCount)+1;
                    SaveEntryToLocal("Imageoffline",jsonParam,qstrmap,"Please Try Again","",sidentify,sDate,sType,String.valueOf(count),"");
                    ++count7;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                int count=Integer.parseInt(sCount)+1;
                SaveEntryToLocal("Imageoffline",jsonParam,qstrmap,"Please Try Again","",sidentify,sDate,sType,String.valueOf(count),"");
                ++count7;
            }
        });
    }



    public void upload_tpdata(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="select * from storeoffline_tp";
        Cursor cursor = db.rawQuery(query,null);
        mDataCount=cursor.getCount();
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffStore_Data = cursor.getString(cursor.getColumnIndex("storeoffline_tp_data"));
                --mDataCount;
                upload_tp(activitycontext,OffStore_Data);
            }
            cursor.close();
        }
    }

    public void upload_tp(final Context activitycontext, final String jsonObject) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn", "save/tpdaynew");

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject);
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject);
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response);
                if (response.code() == 200 || response.code() == 201){
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if(resobj.getBoolean("success"))
                        {
                            Log.d("countme"," "+mDataCount);
                            if(mDataCount==0)
                                getdeleteAllinsertofflinetpdata();
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
            }
        });
    }


    public void upload_tpdata_New(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="select * from storeoffline_tp_New";
        Cursor cursor = db.rawQuery(query,null);
        mDataCount=cursor.getCount();
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffStore_Data = cursor.getString(cursor.getColumnIndex("storeoffline_tp_dataNew"));
                String OffStore_Date = cursor.getString(cursor.getColumnIndex("storeoffline_tp_dateNew"));
                --mDataCount;
                upload_tpnew(activitycontext,OffStore_Data,OffStore_Date);
            }
            cursor.close();
        }
    }

    public void upload_tpnew(final Context activitycontext, final String jsonObject,final String OffStore_Date) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn", "Save/TP");
        QueryString.put("tpdate", OffStore_Date);

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject);
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject);
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response);
                if (response.code() == 200 || response.code() == 201){
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if(resobj.getBoolean("success"))
                        {
                            Log.d("countme"," "+mDataCount);
                            if(mDataCount==0)
                                getdeleteAllinsertofflinetpdata_New();
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
            }
        });
    }

    public void upload_missednonfieldwork(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'NonFwoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        count7 = 0;
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                String OffData_DCRId = cursor.getString(cursor.getColumnIndex("OffData_DCRID"));
                String sidentify = cursor.getString(cursor.getColumnIndex("Offline_identifier"));
                String sStatus = cursor.getString(cursor.getColumnIndex("Offline_Status"));
                String sDate = cursor.getString(cursor.getColumnIndex("Offline_date"));
                String sType = cursor.getString(cursor.getColumnIndex("Offline_type"));
                String sCount = cursor.getString(cursor.getColumnIndex("Offline_Sumcount"));
                Insertmissednonfieldwork(activitycontext,OffData_Values,OffData_EType,OffData_DCRId,sidentify,sStatus,sDate,sType,sCount);
            }
            cursor.close();
        }
    }


}
