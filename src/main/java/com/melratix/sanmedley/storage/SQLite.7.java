package com.melratix.sanmedley.storage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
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

/**
 * Local store and offline-call uploader. The three static counters are shared by every instance
 * and grow by one per finished upload attempt: count for doctor calls, count1 for chemist calls,
 * count2 for stockist calls.
 */
public class SQLite extends SQLiteOpenHelper {
    public static int count=0;
    public static int count1=0;
    public static int count2=0;
    public Context Context;

    public Context mContext;


    /**
     * Filled only after a successful upload. Entry i here is the original file value and entry i
     * of rename is its new name, so the two lists must stay the same length and order. Each
     * successful upload clears both lists first, so they only hold the most recent call's files.
     */
    ArrayList<String> uploadingfiles=new ArrayList<String>();
    ArrayList<String>rename=new ArrayList<>();

    /**
     * Uploads one queued doctor call. jsonParam is the JSON array payload and qstrmap holds the
     * query parameters. On success the entry leaves the queue. On rejection, a non-2xx response, a
     * parse error or a network failure, the entry is removed and saved again with sCount plus one.
     * sCount must parse as an int, or the callback throws.
     */
    private void InsertNewdoc(Context context, final String jsonParam, String qstrmap, String sDCRID, final String identity, final String sDate, final String sType, final String sCount, final String dcrcode) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String,String> ProductList = convertToHashMap(qstrmap);
        // Head_id is sent only when a DCR id is known; an empty sDCRID leaves the query map as
        // stored.
        if(!sDCRID.equalsIgnoreCase(""))
            ProductList.put("Head_id", sDCRID);

        JSONArray jsonObject = null;
        JSONObject jsobj = null;
        String axnobj = "";
        try {
            jsonObject = new JSONArray(jsonParam);
            jsobj = new JSONObject(ProductList);
            // The axn query value decides later whether a month count is updated; if the map has
            // no axn, it stays "" and no count is updated.
            axnobj = jsobj.getString("axn");
            Log.d("AXN",axnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams", ProductList.toString());
        Log.d("JsonObject", jsonObject.toString());
        final String data = jsonObject.toString();

        final String finalAxnobj = axnobj;
        apii.getDataAsJObj(AppConfig.getBaseurl(), ProductList, jsonObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code",""+response.code()+" - "+response);
                // Only 200 and 201 are read as server replies; any other code falls through to the
                // retry tail below.
                if(response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject1;
                    Log.d("Uploadoffline:Res",""+response.body().toString());
                    try {
                        jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            // The entry is removed before the payload is read again. If anything
                            // below throws, the catch leads to the retry tail, which removes and
                            // re-saves it with "Please Try Again".
                            removeSingleContact(jsonParam);
                            count = count + 1;

                            JSONArray jsonArray=new JSONArray(data);
                            // The payload must have at least six elements: element 0 holds
                            // Activity_Report_APP, element 1 the doctor report and element 5
                            // Dynamic_Activity_App.
                            JSONObject fobj=jsonArray.getJSONObject(0);
                            JSONObject dob=jsonArray.getJSONObject(1);
                            JSONObject cobj=jsonArray.getJSONObject(5);

                            JSONObject callrep = dob.getJSONObject("Activity_Doctor_Report");
                            JSONObject fob = fobj.getJSONObject("Activity_Report_APP");
                            String act=cobj.getString("Dynamic_Activity_App");


                            String dt = callrep.getString("Doc_Meet_Time");
                            String mon="";
                            String dsf = fob.getString("DataSF");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                            try {
                                // Doc_Meet_Time must match yyyy-MM-dd HH:mm:ss. It is reduced to
                                // yyyy-MM for the month check. If parsing fails, mon stays "",
                                // never equals the current month, and no count is updated.
                                String date = month.format(sdf.parse(dt));
                                mon=date;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Only calls of the current month update the DCR count
                            Date date1 = Calendar.getInstance().getTime();
                            String cmon = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(date1);
                            if(mon.equalsIgnoreCase(cmon)) {
                                // Only a dcr/save action counts; other actions for the current
                                // month leave the count unchanged.
                                if (finalAxnobj.equalsIgnoreCase("dcr/save"))
                                    dcrcount(dsf);

                            }



                            // The logged-in user comes from the first row's Log_Values JSON. The
                            // list's first entry supplies the designation code and SF code used
                            // below.
                            Cursor cursor1 = FetchLoginDetails();
                            String ListingData1=null;
                            if (cursor1.moveToFirst())
                                ListingData1 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                            cursor1.close();
                            List<CustomerMe> ListCustomer = null;
                            Gson g = new Gson();
                            ListCustomer = g.fromJson(ListingData1, new TypeToken<List<CustomerMe>>() {
                            }.getType());


                            // Visit data is synced only for an MR user, when either visit-need
                            // flag is "0", and for Missed_dcr, Daily_DCR or Rejection_dcr entries.
                            // mContext must be an Activity here, because of the cast.
                            if ((Shared_Preference_Common.getvstneedFromSP((Activity) mContext).equalsIgnoreCase("0")||Shared_Preference_Common.getsp_Territory_VstNd((Activity) mContext).equalsIgnoreCase("0"))&&ListCustomer.get(0).getDesigCode().equalsIgnoreCase("MR")&&(identity.equalsIgnoreCase("Missed_dcr")||identity.equalsIgnoreCase("Daily_DCR")||identity.equalsIgnoreCase("Rejection_dcr"))){
                               visit_data_sync(identity);
                            }

                            // Collect file controls (ctrl_id 10) of the dynamic activity and their new file names
                            if(!act.equalsIgnoreCase("")) {
                                JSONArray favarr = new JSONArray(act);
                                uploadingfiles.clear();
                                rename.clear();
                                if (favarr.length() > 0) {
                                    for (int i = 0; i < favarr.length(); i++) {
                                        // Each activity's val is itself a JSON array string of
                                        // controls, so it is parsed a second time.
                                        String jsonstring = favarr.getJSONObject(i).getString("val");
                                        JSONArray ar = new JSONArray(jsonstring);
                                        for (int j = 0; j < ar.length(); j++) {
                                            JSONObject jobj = ar.getJSONObject(j);
                                            String id = jobj.getString("ctrl_id");
                                            String val = jobj.getString("values");
                                            if (id.equals("10") && !val.equals("")) {
                                                String timest = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                uploadingfiles.add(val);
                                                // New name is SFCode_yyyyMMdd_millis_original; for
                                                // SF code S1 and file a.jpg this gives
                                                // S1_<yyyyMMdd>_<millis>_a.jpg. The millisecond part
                                                // keeps names apart across uploads made on the same
                                                // day.
                                                String rename1 = ListCustomer.get(0).getSFCode()+"_"+timest+"_"+System.currentTimeMillis()+"_"+val;
                                                rename.add(rename1);

                                            }
                                        }

                                    }
                                }
                            }
                        }
                        else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String msg=jsonObject1.getString("msg");
                            // The server's "Call Already Exists" is stored as "Call Already
                            // Synced" so the queue shows the call as already on the server. Any
                            // other message is stored as sent.
                            if(msg.equalsIgnoreCase("Call Already Exists"))
                                msg="Call Already Synced";
                            removeSingleContact(jsonParam);
                            int sc = Integer.parseInt(sCount);
                            sc = sc + 1;
                            // A rejected call stays in the doctor queue with the server message
                            // and a retry count one higher.
                            SaveEntryToLocal("Doctoroffline", jsonParam, qstrmap, msg, sDCRID, identity, sDate, sType, String.valueOf(sc), dcrcode);
                            count = count + 1;
                        }

                        // Success and server rejection both end here, so the retry tail below runs
                        // only for non-2xx codes and exceptions.
                        return;
                    } catch (Exception e) {
                        Log.e("off:Exception",e.getMessage());
                    }
                } else {
                    Log.e("StatusNot1", "ActivityValue" + jsonParam + " :ReasonResponse false-" + response.code());
                }
                // Re-queue the entry with an incremented retry count
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Doctoroffline", jsonParam, qstrmap, "Please Try Again", sDCRID, identity, sDate, sType, String.valueOf(sc), dcrcode);
                count =count+1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failure: the entry is re-queued exactly as for a non-2xx
                // reply.
                Log.d("off:Failure",""+t.toString());
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Doctoroffline", jsonParam, qstrmap, "Please Try Again", sDCRID, identity, sDate, sType, String.valueOf(sc), dcrcode);
                count =count+1;
            }
        });
    }
    /**
     * Passes the call on to InsertNewche, with mDCR_Code moved to the last argument. identity is
     * not passed, so chemist entries are re-saved with an empty identity.
     */
    private void InsertchemistCall(Context context, final String mDCR_Code, final String jsonParam, String qstrmap, String sDCRID, String identity, String sDate, String sType, String sCount) {
        InsertNewche(context, jsonParam, qstrmap, sDCRID, sDate, sType, sCount, mDCR_Code);
    }
    /**
     * Uploads one queued chemist call. It follows the same flow as the doctor upload, but reads
     * Activity_Chemist_Report and Chm_Meet_Time, updates count1 and dcrchecount, and re-queues
     * into Chemistoffline.
     */
    private void InsertNewche(Context context, final String jsonParam, String qstrmap, String sDCRID, final String sDate, final String sType, final String sCount, final String mDCR_Code) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String,String> ProductList = convertToHashMap(qstrmap);
        if(!sDCRID.equalsIgnoreCase(""))
            ProductList.put("Head_id", sDCRID);
        Log.d("Map",convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        String axnobj = "";
        JSONObject jsobj = null;
        try {
            jsonObject = new JSONArray(jsonParam);
            jsobj = new JSONObject(ProductList);
            // Same rule as for doctors: without an axn key the month count is never updated.
            axnobj = jsobj.getString("axn");
            Log.d("AXN",axnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams", ProductList.toString());
        Log.d("JsonObject", jsonObject.toString());

        final String data = jsonObject.toString();
        final String finalAxnobj = axnobj;
        apii.getDataAsJObj(AppConfig.getBaseurl(), ProductList, jsonObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code",""+response.code()+" - "+response);
                if(response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject1;
                    Log.d("Uploadoffline:Res",""+response.body().toString());
                    try {
                        jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam+ " "+qstrmap);
                            removeSingleContact(jsonParam);
                            count1=count1+1;

                            JSONArray jsonArray=new JSONArray(data);
                            JSONObject fobj=jsonArray.getJSONObject(0);
                            JSONObject dob=jsonArray.getJSONObject(1);
                            // Element 5 must carry Dynamic_Activity_App, or the exception sends
                            // the already removed entry to the retry tail.
                            JSONObject cobj=jsonArray.getJSONObject(5);

                            JSONObject callrep = dob.getJSONObject("Activity_Chemist_Report");
                            JSONObject fob = fobj.getJSONObject("Activity_Report_APP");
                            String act=cobj.getString("Dynamic_Activity_App");


                            // Chm_Meet_Time must match yyyy-MM-dd HH:mm:ss; otherwise mon stays ""
                            // and dcrchecount is skipped.
                            String dt = callrep.getString("Chm_Meet_Time");
                            String mon="";
                            String dsf = fob.getString("DataSF");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                            try {
                                String date = month.format(sdf.parse(dt));
                                mon=date;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Date date1 = Calendar.getInstance().getTime();
                            String cmon = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH).format(date1);
                            if(mon.equalsIgnoreCase(cmon)){
                                if (finalAxnobj.equalsIgnoreCase("dcr/save"))
                                    dcrchecount(dsf);

                            }

                            Cursor cursor1 = FetchLoginDetails();
                            String ListingData1=null;
                            if (cursor1.moveToFirst())
                                ListingData1 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                            cursor1.close();
                            List<CustomerMe> ListCustomer = null;
                            Gson g = new Gson();
                            ListCustomer = g.fromJson(ListingData1, new TypeToken<List<CustomerMe>>() {
                            }.getType());
                            // Same file collection as the doctor upload; control id "10" with a
                            // non-empty value marks a file.
                            if(!act.equalsIgnoreCase("")) {
                                JSONArray favarr = new JSONArray(act);
                                uploadingfiles.clear();
                                rename.clear();
                                if (favarr.length() > 0) {
                                    for (int i = 0; i < favarr.length(); i++) {
                                        String jsonstring = favarr.getJSONObject(i).getString("val");
                                        JSONArray ar = new JSONArray(jsonstring);
                                        for (int j = 0; j < ar.length(); j++) {
                                            JSONObject jobj = ar.getJSONObject(j);
                                            String id = jobj.getString("ctrl_id");
                                            String val = jobj.getString("values");
                                            if (id.equals("10") && !val.equals("")) {
                                                String timest = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                uploadingfiles.add(val);
                                                String rename1 = ListCustomer.get(0).getSFCode() + "_" + timest + "_" + System.currentTimeMillis() + "_" + val;
                                                rename.add(rename1);

                                            }
                                        }

                                    }
                                }
                            }
                        }
                        else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + "  "+qstrmap+" :Reasonfalse");
                            String msg=jsonObject1.getString("msg");
                            // The same message mapping as the doctor upload applies before the
                            // entry is saved again.
                            if(msg.equalsIgnoreCase("Call Already Exists"))
                                msg="Call Already Synced";

                            removeSingleContact(jsonParam);
                            int sc = Integer.parseInt(sCount);
                            sc = sc + 1;
                            // In this branch count1 is not increased; only the retry tail and
                            // onFailure increase it.
                            SaveEntryToLocal("Chemistoffline", jsonParam, qstrmap, msg, sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                        }

                        // Skips the retry tail for both success and server rejection.
                        return;
                    } catch (Exception e) {
                        Log.e("off:Exception",e.getMessage());
                    }
                }
                // Reached on a non-2xx code or any exception while reading the reply.
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Chemistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count1 =count1+1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure",""+t.toString());
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Chemistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count1 =count1+1;
            }
        });
    }

    /**
     * Passes the call on to InsertNewstock with mDCR_Code last. Stockist entries are re-saved with
     * an empty identity.
     */
    private void InsertstockistCall(Context context, final String mDCR_Code, final String jsonParam, String qstrmap, String sDCRID, String identity, String sDate, String sType, String sCount) {
        InsertNewstock(context, jsonParam, qstrmap, sDCRID, sDate, sType, sCount, mDCR_Code);
    }
    /**
     * Uploads one queued stockist call. Entries are removed through removeSingleContactstock
     * rather than removeSingleContact, count2 is updated, and failed calls are re-queued into
     * Stockistoffline.
     */
    private void InsertNewstock(Context context, final String jsonParam, String qstrmap, String sDCRID, final String sDate, final String sType, final String sCount, final String mDCR_Code) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String,String> ProductList = convertToHashMap(qstrmap);
        if(!sDCRID.equalsIgnoreCase(""))
            ProductList.put("Head_id", sDCRID);

        Log.d("Map",convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        String axnobj = "";
        JSONObject jsobj = null;
        try {
            jsonObject = new JSONArray(jsonParam);
            jsobj = new JSONObject(ProductList);
            axnobj = jsobj.getString("axn");
            Log.d("AXN",axnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams", ProductList.toString());
        Log.d("JsonObject", jsonObject.toString());
        final String data = jsonObject.toString();
        final String finalAxnobj = axnobj;
        apii.getDataAsJObj(AppConfig.getBaseurl(), ProductList, jsonObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code",""+response.code()+" - "+response);
                if(response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject1;
                    Log.d("Uploadoffline:Res",""+response.body().toString());
                    try {
                        jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam );
                            removeSingleContactstock(jsonParam);
                            count2=count2+1;
                            JSONArray jsonArray=new JSONArray(data);
                            JSONObject fobj=jsonArray.getJSONObject(0);
                            // Element 1 must hold Activity_Stockist_Report and element 0
                            // Activity_Report_APP.
                            JSONObject dob=jsonArray.getJSONObject(1);

                            JSONObject callrep = dob.getJSONObject("Activity_Stockist_Report");
                            JSONObject fob = fobj.getJSONObject("Activity_Report_APP");
                            String dt = callrep.getString("Stk_Meet_Time");
                            String dsf = fob.getString("DataSF");
                            // Element 5 is read after the report fields, so a payload shorter than
                            // six elements fails only once those fields were found. In every case
                            // the exception leads to the retry tail.
                            JSONObject cdob=jsonArray.getJSONObject(5);
                            String act=cdob.getString("Dynamic_Activity_App");

                            String mon="";
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                            try {
                                // Stk_Meet_Time must match yyyy-MM-dd HH:mm:ss; on a parse failure
                                // dcrstkcount is skipped.
                                String date = month.format(sdf.parse(dt));
                                mon=date;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Date date1 = Calendar.getInstance().getTime();
                            String cmon = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH).format(date1);
                            if(mon.equalsIgnoreCase(cmon)){
                                // Only dcr/save actions for the current month update the stockist
                                // count.
                                if (finalAxnobj.equalsIgnoreCase("dcr/save"))
                                    dcrstkcount(dsf);

                            }

                            Cursor cursor1 = FetchLoginDetails();
                            String ListingData1=null;
                            if (cursor1.moveToFirst())
                                ListingData1 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                            cursor1.close();
                            List<CustomerMe> ListCustomer = null;
                            Gson g = new Gson();
                            ListCustomer = g.fromJson(ListingData1, new TypeToken<List<CustomerMe>>() {
                            }.getType());
                            if(!act.equalsIgnoreCase("")) {
                                JSONArray favarr = new JSONArray(act);
                                uploadingfiles.clear();
                                rename.clear();
                                if (favarr.length() > 0) {
                                    for (int i = 0; i < favarr.length(); i++) {
                                        String jsonstring = favarr.getJSONObject(i).getString("val");
                                        JSONArray ar = new JSONArray(jsonstring);
                                        for (int j = 0; j < ar.length(); j++) {
                                            JSONObject jobj = ar.getJSONObject(j);
                                            String id = jobj.getString("ctrl_id");
                                            String val = jobj.getString("values");
                                            // Control id "10" with a non-empty value marks a file;
                                            // it is renamed as SFCode_yyyyMMdd_millis_original.
                                            if (id.equals("10") && !val.equals("")) {
                                                String timest = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                uploadingfiles.add(val);
                                                String rename1 = ListCustomer.get(0).getSFCode() + "_" + timest + "_" + System.currentTimeMillis() + "_" + val;
                                                rename.add(rename1);

                                            }
                                        }

                                    }
                                }
                            }
                        }
                        else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String msg=jsonObject1.getString("msg");
                            if(msg.equalsIgnoreCase("Call Already Exists"))
                                msg="Call Already Synced";
                            // A rejected stockist call is removed and saved again with the server
                            // message and a retry count one higher.
                            removeSingleContactstock(jsonParam);
                            int sc = Integer.parseInt(sCount);
                            sc = sc + 1;
                            SaveEntryToLocal("Stockistoffline", jsonParam, qstrmap, msg, sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                            count2=count2+1;
                        }

                        // Success and rejection both stop here; the tail below handles only
                        // non-2xx codes and exceptions.
                        return;
                    } catch (Exception e) {
                        Log.e("off:Exception",e.getMessage());
                    }
                }
                // The entry is re-queued with "Please Try Again" and sCount plus one.
                removeSingleContactstock(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Stockistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count2 =count2+1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure",""+t.toString());
                // A network failure re-queues the stockist entry the same way as a non-2xx reply.
                removeSingleContactstock(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Stockistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count2 =count2+1;
            }
        });
    }





}
