package com.melratix.sanmedley.storage;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SQLite extends SQLiteOpenHelper {

    /**
     * Counts finished unlisted-doctor uploads. Every callback path in InsertNewundoc adds one,
     * whether the server accepted, rejected or never answered, so it counts completions, not
     * successes.
     */
    public static int count3;
    /**
     * Counts finished cip uploads. Every callback path in InsertNewcip adds exactly one, whatever
     * the outcome.
     */
    public static int count4;
    /**
     * Counts finished hospital uploads. Every callback path in InsertNewhosp adds exactly one,
     * whatever the outcome.
     */
    public static int count5;
    public Context Context;

    ArrayList<String> uploadingfiles = new ArrayList<>();
    ArrayList<String> rename = new ArrayList<>();

    /**
     * Thin wrapper that drops sIdentity and moves mDCR_Code to the last argument.
     */
    private void InsertunlistedCall(Context context,String mDCR_Code,final String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount){
        InsertNewundoc(context, finalJsonarray, qstrmap, sDCRID, sDate, sType, sCount,mDCR_Code);
    }
    /**
     * Uploads one queued unlisted-doctor call. On acceptance it removes the entry, may raise the
     * month count and gathers attached file names. On any other outcome it re-saves the entry
     * under "Unlisteddocoffline". count3 rises by one either way.
     */
    private void InsertNewundoc(Context context,String finalJsonarray, String qstrmap,String sDCRID,String sDate,String sType,String sCount,String mDCR_Code){
        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        Map mapQuery = convertToHashMap(qstrmap);
        JSONArray jsonarray=null;
        String sAxnobj = "";
        // Head_id is added only when a DCR id is known. An empty id sends the query map exactly as
        // parsed from qstrmap.
        if(!sDCRID.equalsIgnoreCase("")){
            mapQuery.put("Head_id",sDCRID);
        }
        Log.d("Map",convertToHashMap(qstrmap).toString());
        try {
            // finalJsonarray must be JSON array text. It is parsed and re-serialized as the
            // request body.
            jsonarray = new JSONArray(finalJsonarray);
            JSONObject objQStrmap = new JSONObject(mapQuery);
            // qstrmap must carry "axn". Without it the JSONException is swallowed and sAxnobj
            // stays empty, so the dcr/save count is never raised.
            sAxnobj = objQStrmap.getString("axn");
            Log.d("AXN",sAxnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams",mapQuery.toString());
        Log.d("JsonObject",jsonarray.toString());
        String data=jsonarray.toString();
        String finalAxnobj = sAxnobj;
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), mapQuery, jsonarray.toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                        // Both 200 and 201 count as HTTP success. The body is then expected to be
                        // non-null JSON with a boolean "success".
                        if (response.code() == 200 || response.code() ==201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            try {
                                JSONObject jsonobje = new JSONObject(response.body().toString());
                                boolean status = jsonobje.getBoolean("success");
                                if(status){
                                    Log.e("SuccessSqlLite", "ActivityValue" + finalJsonarray);
                                    removeSingleContactundoc(finalJsonarray);
                                    count3++;
                                    JSONArray jsonArray=new JSONArray(data);
                                    JSONObject DOb=jsonArray.getJSONObject(0);
                                    JSONObject DoDataSF=jsonArray.getJSONObject(1);
                                    // The payload is read by position: element 0 holds
                                    // Activity_Report_APP, element 1 the visit report and element
                                    // 5 Dynamic_Activity_App. A payload with fewer than six
                                    // elements throws here, after the entry was already removed,
                                    // and the outer catch then saves it again.
                                    JSONObject dynActivity=jsonArray.getJSONObject(5);
                                    String spitDat=dynActivity.getString("Dynamic_Activity_App");
                                    JSONObject doc=DoDataSF.getJSONObject("Activity_UnListedDoctor_Report");
                                    JSONObject dr=DOb.getJSONObject("Activity_Report_APP");
                                    String SPITDate=doc.getString("UnListed_Doc_Meet_Time");
                                    String spitDatasf=dr.getString("DataSF");
                                    // The fixed English locale keeps the month strings in ASCII
                                    // digits whatever the device locale is.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH);
                                    String sDateMonth = "";
                                    try {
                                        // Cuts the "yyyy-MM-dd HH:mm:ss" meet time down to
                                        // "yyyy-MM", so only year and month are compared with
                                        // today.
                                        sDateMonth = sdf.format(simpleDateFormat.parse(SPITDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Date today = Calendar.getInstance().getTime();
                                    SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH);
                                    String sCMonth = sdfMonth.format(today);
                                    // The visit count is raised only for a "dcr/save" call whose
                                    // meet time falls in the device's current month. A meet time
                                    // that fails to parse leaves sDateMonth empty, which never
                                    // matches.
                                    if(sDateMonth.equalsIgnoreCase(sCMonth)){
                                        if(finalAxnobj.equalsIgnoreCase("dcr/save")){
                                            dcrunlstcount(spitDatasf);
                                        }
                                    }

                                    Cursor login_det = FetchLoginDetails();
                                    String Log_det = null;
                                    if (login_det.moveToFirst()) {
                                        Log_det = login_det.getString(login_det.getColumnIndex("Log_Values"));
                                    }
                                    login_det.close();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                                    // Log_Values holds a JSON list of CustomerMe. Its first
                                    // element supplies the SF code used in file names, so a stored
                                    // login row is needed whenever a file is attached.
                                    List<CustomerMe> results = gson.fromJson(Log_det, type);
                                    // An empty Dynamic_Activity_App string skips the file scan.
                                    // Otherwise it is a JSON array whose items carry a "val"
                                    // string that is itself a JSON array of ctrl_id/values pairs.
                                    if(!spitDat.toString().equalsIgnoreCase("")){
                                        JSONArray jsonArray2 = new JSONArray(spitDat);
                                        // Both lists are cleared on each successful response, so
                                        // they hold only the files of the most recently accepted
                                        // entry.
                                        uploadingfiles.clear();
                                        rename.clear();
                                        if(jsonArray2.length()>0) {
                                            for (int s = 0; s < jsonArray2.length(); s++) {
                                                JSONObject jsonObject = jsonArray2.getJSONObject(s);
                                                String str = jsonObject.getString("val");
                                                JSONArray jsonArray3 = new JSONArray(str);
                                                for (int t = 0; t < jsonArray3.length(); t++) {
                                                    JSONObject jsonObject1 = jsonArray3.getJSONObject(t);
                                                    String sid = jsonObject1.getString("ctrl_id");
                                                    String sval = jsonObject1.getString("values").toString();

                                                    // control id 10 holds an attached file name
                                                    if (sid.equals("10")) {
                                                        if (!sval.equals("")) {
                                                            Date mDate = new Date();
                                                            String mTime = new SimpleDateFormat("yyyyMMdd").format(mDate);
                                                            // uploadingfiles and rename are filled in step, so
                                                            // index i of rename is the new name for index i of
                                                            // uploadingfiles.
                                                            uploadingfiles.add(sval);
                                                            String prevfile = sval;
                                                            // The new name joins SF code, today's yyyyMMdd,
                                                            // current millis and the original name with
                                                            // underscores, e.g.
                                                            // "S1_<yyyyMMdd>_<millis>_photo.jpg".
                                                            String sNewFileName = results.get(0).getSFCode() + "_" + mTime + "_" + System.currentTimeMillis() + "_" + prevfile;
                                                            rename.add(sNewFileName);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }

                                }else{
                                    Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                                    String msgreason=jsonobje.getString("msg");
                                    String newmsgreason="";
                                    // The server's "Call Already Exists" reply is stored as "Call
                                    // Already Synced". Any other message is kept as sent.
                                    if(msgreason.equalsIgnoreCase("Call Already Exists")){
                                        newmsgreason="Call Already Synced";
                                    }else{
                                        newmsgreason=msgreason;
                                    }

                                    removeSingleContactundoc(finalJsonarray);
                                    // A rejected call is removed and saved again with its attempt
                                    // count raised by one and the server's reason, so it stays
                                    // queued. sCount must parse as an int, e.g. "2" is stored back
                                    // as "3".
                                    int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                    SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, newmsgreason,sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                    count3++;
                                }

                            } catch (Exception e) {
                                // A parse or lookup error inside the 2xx branch is handled like a
                                // failed upload: the entry is re-queued with "Please Try Again".
                                Log.e("off:Exception",e.getMessage());
                                removeSingleContactundoc(finalJsonarray);
                                int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                count3++;
                            }
                        } else {
                            // Any status other than 200 or 201 re-queues the entry without reading
                            // the body.
                            Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                            removeSingleContactundoc(finalJsonarray);
                            int newactivityCOunt = Integer.parseInt(sCount) + 1;
                            SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                            count3++;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // A transport failure re-queues the entry the same way as a rejection,
                        // with "Please Try Again" as the reason and the attempt count raised by
                        // one.
                        Log.d("off:Failure",t.toString());

                        int newactivityCOunt = Integer.parseInt(sCount) + 1;
                        SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                        removeSingleContactundoc(finalJsonarray);
                        count3++;
                    }
                });
    }

    /**
     * Unlike the other two wrappers, this passes sIdentity on, because cip entries are removed and
     * saved together with it.
     */
    private void InsertcipCall(Context context,String mDCR_Code,final String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount){
        InsertNewcip(context, finalJsonarray, qstrmap, sDCRID,sIdentity, sDate, sType, sCount,mDCR_Code);
    }
    /**
     * Uploads one queued cip call with the same flow as InsertNewundoc. The report object is
     * Activity_Cip_Report, the time key is Doc_Meet_Time, and the queue name is "cipoffline".
     * count4 rises by one on every outcome.
     */
    private void InsertNewcip(Context context,String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount,String mDCR_Code){
        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        Map mapQuery = convertToHashMap(qstrmap);
        JSONArray jsonarray=null;
        String sAxnobj = "";
        if(!sDCRID.equalsIgnoreCase("")){
            mapQuery.put("Head_id",sDCRID);
        }
        Log.d("Map",convertToHashMap(qstrmap).toString());
        try {
            jsonarray = new JSONArray(finalJsonarray);
            JSONObject objQStrmap = new JSONObject(mapQuery);
            sAxnobj = objQStrmap.getString("axn");
            Log.d("tttt",sAxnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QStrmap",mapQuery.toString());
        Log.d("jsonarr",jsonarray.toString());
        String data=jsonarray.toString();
        String finalSAxnobj = sAxnobj;
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), mapQuery, jsonarray.toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 ||response.code() ==201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            try {
                                JSONObject jsonobje = new JSONObject(response.body().toString());
                                boolean status = jsonobje.getBoolean("success");
                                if(status){
                                    Log.e("SuccessSqlLite", "ActivityValue" + finalJsonarray);
                                    // A cip entry is removed by its JSON text together with
                                    // sIdentity, and re-saves below keep the same sIdentity.
                                    removeSingleContactcip(finalJsonarray,sIdentity);
                                    count4++;
                                    JSONArray jsonArray=new JSONArray(data);
                                    // Same positional layout as the unlisted payload: 0 for
                                    // Activity_Report_APP, 1 for the visit report, 5 for
                                    // Dynamic_Activity_App.
                                    JSONObject DOb=jsonArray.getJSONObject(0);
                                    JSONObject DoDataSF=jsonArray.getJSONObject(1);
                                    JSONObject doc=DoDataSF.getJSONObject("Activity_Cip_Report");
                                    JSONObject dr=DOb.getJSONObject("Activity_Report_APP");
                                    String SPITDate=doc.getString("Doc_Meet_Time");
                                    String spitDatasf=dr.getString("DataSF");
                                    JSONObject dynActivity=jsonArray.getJSONObject(5);
                                    String spitDat=dynActivity.getString("Dynamic_Activity_App");
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                                    String sDateMonth = "";
                                    try {
                                        sDateMonth = sdf.format(simpleDateFormat.parse(SPITDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Date today = Calendar.getInstance().getTime();
                                    SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String sCMonth = sdfMonth.format(today);
                                    // Only a "dcr/save" call met in the current month raises the
                                    // cip count. An unparsable Doc_Meet_Time leaves sDateMonth
                                    // empty and skips it.
                                    if(sDateMonth.equalsIgnoreCase(sCMonth)){
                                        if(finalSAxnobj.equalsIgnoreCase("dcr/save")){
                                            dcrcipcount(spitDatasf);
                                        }
                                    }
                                    Cursor login_det = FetchLoginDetails();
                                    String Log_det = null;
                                    if (login_det.moveToFirst()) {
                                        Log_det = login_det.getString(login_det.getColumnIndex("Log_Values"));
                                    }
                                    login_det.close();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                                    List<CustomerMe> results = gson.fromJson(Log_det, type);
                                    if(!spitDat.toString().equalsIgnoreCase("")){
                                        JSONArray jsonArray2 = new JSONArray(spitDat);
                                        uploadingfiles.clear();
                                        rename.clear();
                                        if(jsonArray2.length()>0) {
                                            for (int s = 0; s < jsonArray2.length(); s++) {
                                                JSONObject jsonObject = jsonArray2.getJSONObject(s);
                                                String str = jsonObject.getString("val");
                                                JSONArray jsonArray3 = new JSONArray(str);
                                                for (int t = 0; t < jsonArray3.length(); t++) {
                                                    JSONObject jsonObject1 = jsonArray3.getJSONObject(t);
                                                    String sid = jsonObject1.getString("ctrl_id");
                                                    String sval = jsonObject1.getString("values").toString();

                                                    // control id 10 holds an attached file name
                                                    if (sid.equals("10")) {
                                                        if (!sval.equals("")) {
                                                            Date mDate = new Date();
                                                            String mTime = new SimpleDateFormat("yyyyMMdd").format(mDate);
                                                            uploadingfiles.add(sval);
                                                            String prevfile = sval;
                                                            String sNewFileName = results.get(0).getSFCode() + "_" + mTime + "_" + System.currentTimeMillis() + "_" + prevfile;
                                                            rename.add(sNewFileName);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }else{
                                    Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                                    // A rejection must carry a "msg" string. If it is absent the
                                    // JSONException falls to the catch below, which re-queues with
                                    // "Please Try Again" instead.
                                    String msgreason=jsonobje.getString("msg");
                                    String newmsgreason="";
                                    if(msgreason.equalsIgnoreCase("Call Already Exists")){
                                        newmsgreason="Call Already Synced";
                                    }else{
                                        newmsgreason=msgreason;
                                    }

                                    removeSingleContactcip(finalJsonarray,sIdentity);
                                    int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                    SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, newmsgreason,sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                    count4++;
                                }

                            } catch (Exception e) {
                                Log.e("off:Exception",e.getMessage());
                                removeSingleContactcip(finalJsonarray,sIdentity);
                                int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                count4++;
                            }
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                            removeSingleContactcip(finalJsonarray,sIdentity);
                            int newactivityCOunt = Integer.parseInt(sCount) + 1;
                            SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                            count4++;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("off:Failure",t.toString());

                        removeSingleContactcip(finalJsonarray,sIdentity);
                        int newactivityCOunt = Integer.parseInt(sCount) + 1;
                        SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                        count4++;
                    }
                });
    }

    /**
     * Thin wrapper that drops sIdentity; hospital entries are stored with an empty identity.
     */
    private void InserthospitalCall(Context context,String mDCR_Code,final String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount){
        InsertNewhosp(context, finalJsonarray, qstrmap, sDCRID, sDate, sType, sCount,mDCR_Code);
    }
    /**
     * Uploads one queued hospital call with the same flow as InsertNewundoc. The report object is
     * Activity_Hosp_Report, the time key is Hosp_Meet_Time, and the queue name is "hospoffline".
     * count5 rises by one on every outcome.
     */
    private void InsertNewhosp(Context context,String finalJsonarray, String qstrmap,String sDCRID,String sDate,String sType,String sCount,String mDCR_Code){

        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        Map mapQuery = convertToHashMap(qstrmap);
        JSONArray jsonarray=null;
        String sAxnobj= "";
        if(!sDCRID.equalsIgnoreCase("")){
            mapQuery.put("Head_id",sDCRID);
        }
        Log.d("Map",convertToHashMap(qstrmap).toString());
        try {
            jsonarray = new JSONArray(finalJsonarray);
            JSONObject objQStrmap = new JSONObject(mapQuery);
            sAxnobj = objQStrmap.getString("axn");
            Log.d("AXN",sAxnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams",mapQuery.toString());
        Log.d("JsonObject",jsonarray.toString());
        String data=jsonarray.toString();
        String finalsAxnobj = sAxnobj;
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), mapQuery, jsonarray.toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 ||response.code() ==201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            try {
                                JSONObject jsonobje = new JSONObject(response.body().toString());
                                boolean status = jsonobje.getBoolean("success");
                                if(status){
                                    Log.e("SuccessSqlLite", "ActivityValue" + finalJsonarray);
                                    removeSingleContacthosp(finalJsonarray);
                                    count5++;
                                    JSONArray jsonArray=new JSONArray(data);
                                    JSONObject DOb=jsonArray.getJSONObject(0);
                                    JSONObject DoDataSF=jsonArray.getJSONObject(1);
                                    JSONObject doc=DoDataSF.getJSONObject("Activity_Hosp_Report");
                                    JSONObject dr=DOb.getJSONObject("Activity_Report_APP");
                                    String SPITDate=doc.getString("Hosp_Meet_Time");
                                    String spitDatasf=dr.getString("DataSF");
                                    // Dynamic_Activity_App is read from element 5. A shorter
                                    // payload throws after the entry was already removed, and the
                                    // catch saves it again.
                                    JSONObject dynActivity=jsonArray.getJSONObject(5);
                                    String spitDat=dynActivity.getString("Dynamic_Activity_App");
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                                    String sDateMonth = "";
                                    try {
                                        sDateMonth = sdf.format(simpleDateFormat.parse(SPITDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Date today = Calendar.getInstance().getTime();
                                    SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String sCMonth = sdfMonth.format(today);
                                    // Only a "dcr/save" call met in the current month raises the
                                    // hospital count. An unparsable Hosp_Meet_Time leaves
                                    // sDateMonth empty and skips it.
                                    if(sDateMonth.equalsIgnoreCase(sCMonth)){
                                        if(finalsAxnobj.equalsIgnoreCase("dcr/save")){
                                            dcrhospcount(spitDatasf);
                                        }
                                    }
                                    Cursor login_det = FetchLoginDetails();
                                    String Log_det = null;
                                    if (login_det.moveToFirst()) {
                                        Log_det = login_det.getString(login_det.getColumnIndex("Log_Values"));
                                    }
                                    login_det.close();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                                    List<CustomerMe> results = gson.fromJson(Log_det, type);
                                    if(!spitDat.toString().equalsIgnoreCase("")){
                                        JSONArray jsonArray2 = new JSONArray(spitDat);
                                        uploadingfiles.clear();
                                        rename.clear();
                                        if(jsonArray2.length()>0) {
                                            for (int s = 0; s < jsonArray2.length(); s++) {
                                                JSONObject jsonObject = jsonArray2.getJSONObject(s);
                                                String str = jsonObject.getString("val");
                                                JSONArray jsonArray3 = new JSONArray(str);
                                                for (int t = 0; t < jsonArray3.length(); t++) {
                                                    JSONObject jsonObject1 = jsonArray3.getJSONObject(t);
                                                    String sid = jsonObject1.getString("ctrl_id");
                                                    String sval = jsonObject1.getString("values").toString();

                                                    // control id 10 holds an attached file name
                                                    if (sid.equals("10")) {
                                                        if (!sval.equals("")) {
                                                            Date mDate = new Date();
                                                            String mTime = new SimpleDateFormat("yyyyMMdd").format(mDate);
                                                            uploadingfiles.add(sval);
                                                            String prevfile = sval;
                                                            String sNewFileName = results.get(0).getSFCode() + "_" + mTime + "_" + System.currentTimeMillis() + "_" + prevfile;
                                                            rename.add(sNewFileName);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }else{
                                    Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                                    String msgreason=jsonobje.getString("msg");
                                    String newmsgreason="";
                                    if(msgreason.equalsIgnoreCase("Call Already Exists")){
                                        newmsgreason="Call Already Synced";
                                    }else{
                                        newmsgreason=msgreason;
                                    }
                                    removeSingleContacthosp(finalJsonarray);
                                    int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                    // Hospital re-saves pass "" as the identity argument, matching
                                    // how removeSingleContacthosp is called without one.
                                    SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, newmsgreason,sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                    count5++;
                                }

                            } catch (Exception e) {
                                // Any error in the 2xx branch, including a missing "success" or
                                // "msg", re-queues the entry with the attempt count raised by one.
                                Log.e("off:Exception",e.getMessage());
                                int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                removeSingleContacthosp(finalJsonarray);
                                count5++;
                            }
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                            removeSingleContacthosp(finalJsonarray);
                            int newactivityCOunt = Integer.parseInt(sCount) + 1;
                            SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                            count5++;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        Log.d("off:Failure",t.toString());

                        int newactivityCOunt = Integer.parseInt(sCount) + 1;
                        SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                        removeSingleContacthosp(finalJsonarray);
                        count5++;
                    }
                });
    }

}
