/*
 * Shows the dynamic activities that the signed-in user's designation may fill in for the customer
 * passed in the intent as docname and docid, and keeps saved activity records in one "~"-separated
 * string under the jsondatakey preference. On creation, dynamicactivity fetches the division's
 * activity definitions, filters them, and marks each as saved or not by matching its serial number
 * against the saved records, then hands the result to Dynamiclisdocadapter.
 * todaycallactivitydetails fetches earlier activity rows, parsedataactivity splits them into
 * index-aligned lists, and subeditdata turns them into one {"val":[...]} record appended to the
 * preference. RemoveData drops one saved record by serial number and restarts the screen so the
 * statuses are recomputed.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiclisdocadapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dynamiclisteddoctor extends AppCompatActivity {
    ImageView back_btn;
    RecyclerView actscrn;
    /**
     * actsno, actname, actfor and actdes are parallel lists: index i in each describes the same
     * activity row whose Active_Flag was "0".
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    /**
     * actname1 and actsno1 hold only the activities matched to the user's designation, in matching
     * order; status1 is aligned with them by index.
     */
    ArrayList<String> actname1 = new ArrayList<>();
     ArrayList<String> actsno1 = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    String screenno,activityname;
    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> editcrtnlname = new ArrayList<>();
    ArrayList<String> editcrtncode = new ArrayList<>();
    ArrayList<String> editcrtnid = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    /**
     * One JSON string per activity entry built by subeditdata, later wrapped into a single saved
     * record.
     */
    ArrayList<String> jsondata=new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();
    /**
     * Serial numbers of the records already saved in the preference, read in dynamicactivity to
     * decide each row's status.
     */
    ArrayList<String> serialno1 = new ArrayList<>();
    ArrayList<String> status1 = new ArrayList<>();
    /**
     * serialno2 and JsonData1 are aligned by index so that removing one index drops both a serial
     * number and its full record.
     */
    ArrayList<String> serialno2 = new ArrayList<>();
    ArrayList<String> JsonData1 = new ArrayList<>();
    Dynamiclisdocadapter toadapter;
    /**
     * Buffer for the "~"-separated string that is written back to the jsondatakey preference.
     */
    String storingdata = "";
    String ah = "";
    SharedPreferences sharedPreferences;
    public static final String MyPREFERENCES = "mypref" ;
    /**
     * The value under this key is a sequence of JSON object strings, each followed by "~", such as
     * {"val":[...]}~{"val":[...]}~.
     */
    public static final String jsondatakey = "jsondatakey";
    SQLite SQLite1;
    String docname,docid;
    String filename = "";
    /**
     * Holds the dialog shown by dynamicactivity so that onDestroy can dismiss it if the request is
     * still pending.
     */
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamiclisteddoctor);

        back_btn = (ImageView) findViewById(R.id.back_btn);
        actscrn = (RecyclerView) findViewById(R.id.actscrn);
        // Hides the static toolbar of FragmentSwitcherActivity while this screen is shown; nothing
        // in this class shows it again.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // docname and docid are given to the adapter and copied into every record that subeditdata
        // saves as cusname and cus_code.
        docname = getIntent().getStringExtra("docname");
        docid = getIntent().getStringExtra("docid");


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts the network load straight away; the list stays empty until the response arrives.
        dynamicactivity();

    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing dialog before the window goes away; otherwise Android reports
        // a leaked window when the activity is destroyed mid-request.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key is ignored; the screen is closed via back_btn.
    }
    /**
     * Loads the activity definitions for the user's division, keeps those that are active, apply
     * to "1" and list the user's designation, and then builds the adapter with a saved/unsaved
     * flag per row. All the list building happens in the asynchronous callback, so fields filled
     * there are empty until it runs.
     */
    public void dynamicactivity() {
        try {
            Log.d("sname",Shared_Preference_Common.getSp_DS_name(Dynamiclisteddoctor.this));
            Log.d("sname1111",Shared_Preference_Common.getSp_SrtNdSP(Dynamiclisteddoctor.this));
            SQLite1 = new SQLite(Dynamiclisteddoctor.this);
            Cursor mCur = SQLite1.FetchLoginDetails();
            // Reads the Log_Values column of the first login row; with no row, dataget is null,
            // Gson yields null, and the get(0) below throws into the outer catch, which shows the
            // toast.
            String dataget = mCur.moveToFirst() ? mCur.getString(mCur.getColumnIndex("Log_Values")) : null;
            mCur.close();
            List<CustomerMe> items1 =new Gson().fromJson(dataget, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", items1.get(0).getSFCode()+" "+items1.get(0).getDivisionCode());
            APIInterface apiInterface11 = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> mapReq = new HashMap<>();
            mapReq.put("axn", "get/dynactivity");
            JSONObject paramObject1 = new JSONObject();

            try {
                // Strips one trailing comma from the division code, so "12," becomes "12" and
                // "12,13," becomes "12,13".
                String div  = items1.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing",div);
                paramObject1.put("div", div);

                Log.d("doctor", paramObject1.toString());
                final ProgressDialog mProgressDialog = new ProgressDialog(Dynamiclisteddoctor.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // Keeping the dialog in the field lets onDestroy close it; the callbacks dismiss
                // it through the local final reference.
                progressDialog = mProgressDialog;
                // The base URL, the axn map and the JSON body as a string are passed together; the
                // response is expected to be a JSON array.
                Call<JsonArray> mCallcalwl = apiInterface11.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getBaseurl(),mapReq, paramObject1.toString());
                Log.d("edit Request", mapReq.toString() + paramObject1.toString());
                mCallcalwl.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 build the list; any other code is just logged, and the
                        // screen is left with no adapter.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen",response.body().toString());
                            try {

                                // The Gson array is turned back into text and reparsed with
                                // org.json, so the fields are read with optString, which gives ""
                                // for missing keys instead of throwing.
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String  activityNo = jsonObject.optString("Activity_SlNo");
                                    String  activityName = jsonObject.optString("Activity_Name");
                                    String  activityfor = jsonObject.optString("Activity_For");
                                    String  active = jsonObject.optString("Active_Flag");
                                    String  designation = jsonObject.optString("Activity_Desig");

                                    // Only rows whose Active_Flag is the string "0" are kept, and
                                    // all four lists are appended together so their indexes stay
                                    // aligned.
                                    if (active.equals("0")){
                                        actsno.add(activityNo);
                                        actname.add(activityName);
                                        actfor.add(activityfor);
                                        actdes.add(designation);

                                    }

                                }
                                for (int i=0;i<actfor.size();i++){
                                    Log.d("activity",actfor.get(i));
                                }

                                // Activity_For and Activity_Desig are comma lists. For example,
                                // "1,2" with "MR,ASM" and a stored designation of "mr" adds the
                                // activity once. One entry is added for each pair of a "1" token
                                // and a matching designation.
                                for(int i = 0; i < actfor.size(); i++)
                                {
                                    String[] dt = actfor.get(i).split(",");

                                    for(int j = 0; j < dt.length; j++) {
                                        if (dt[j].equals("1")) {
                                            String[] des = actdes.get(i).split(",");

                                            for(int k = 0; k < des.length; k++) {
                                                Log.d("desincodeeee",Shared_Preference_Common.getSp_DS_name(Dynamiclisteddoctor.this));
                                                // The comparison ignores case, so the stored
                                                // designation name only needs to match a listed code
                                                // up to letter case.
                                                if(Shared_Preference_Common.getSp_DS_name(Dynamiclisteddoctor.this).equalsIgnoreCase(des[k])){
                                                    Log.d("actfor",dt[j]+" "+actname.get(i));
                                                    screenno = actsno.get(i);
                                                    activityname = actname.get(i);
                                                    actname1.add(activityname);
                                                    actsno1.add(screenno);
                                                    Log.d("Activity_SlNo",screenno);
                                                }
                                            }
                                        }
                                    }

                                }


                                // Reads the saved records and drops one trailing "~" before
                                // splitting, so "A~B~" gives the two records A and B.
                                String values = sharedPreferences.getString("jsondatakey", "");
                                String data=values.replaceAll("~$", "");

                                String[] datas = data.split("~");
                                try {
                                    // Wrapping the String[] makes the array length equal the
                                    // record count; each record is then parsed from datas itself.
                                    // With nothing saved, the split yields one empty string,
                                    // parsing it throws, and serialno1 stays empty, so every row
                                    // gets status "0".
                                    JSONArray json = new JSONArray(datas);
                                    if(json.length()>0){
                                        for (int q = 0; q < json.length(); q++) {
                                            JSONObject json1 = new JSONObject(datas[q]);
                                            JSONArray json2 = new JSONArray(json1.getString("val"));
                                            // A record is identified only by the slno of the first
                                            // entry in its val array.
                                            JSONObject json3 = json2.getJSONObject(0);
                                            serialno1.add(json3.getString("slno"));
                                        }

                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                // For example, saved slnos [3, 7] and matched serials [3, 5] give
                                // status1 [1, 0].
                                for(int i=0;i<actsno1.size();i++)
                                {
                                    String serialnumber1 = actsno1.get(i);
                                    if(serialno1.contains(serialnumber1)){

                                        status1.add("1");

                                    }
                                    else {
                                        status1.add("0");
                                    }
                                }

                                // The adapter receives the matched names, serials and statuses as
                                // parallel lists, plus the customer details and this activity.
                                toadapter = new Dynamiclisdocadapter(getApplicationContext(),actname1,actsno1,docname,docid,status1,Dynamiclisteddoctor.this);
                                actscrn.setHasFixedSize(true);
                                actscrn.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                actscrn.setAdapter(toadapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong" + "  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Removes the first saved record whose first entry has the given slno, rewrites the preference
     * from the records that remain, and relaunches the screen. For example, with saved slnos 3 and
     * 7, RemoveData(3) leaves only the slno 7 record followed by "~".
     */
    public void RemoveData(int serialno){
        String serialnumber = String.valueOf(serialno);
        String values = sharedPreferences.getString("jsondatakey", "");
        String data=values.replaceAll("~$", "");
        String[] datas = data.split("~");
        try {
            // The records are parsed in the same way as in dynamicactivity; a record that fails to
            // parse aborts the whole removal through the catch, with no write and no toast.
            JSONArray json = new JSONArray(datas);
            if(json.length()>0){
                for (int q = 0; q < json.length(); q++) {
                    JSONObject json1 = new JSONObject(datas[q]);
                    JSONArray json2 = new JSONArray(json1.getString("val"));
                    JSONObject json3 = json2.getJSONObject(0);
                    serialno2.add(json3.getString("slno"));
                    JsonData1.add(json1.toString());
                }
            }
            // indexOf finds only the first match, so when two records share an slno just one is
            // removed.
            if (serialno2.contains(serialnumber)) {
                int index = serialno2.indexOf(serialnumber);

                serialno2.remove(index);
                JsonData1.remove(index);

            }


            // storingdata is reset just before sp is read, so sp is always empty and the rewrite
            // below runs even when no record matched.
            storingdata = "";
            String sp = storingdata;
            if ( sp.equals("") || sp.isEmpty()){
                for (int c=0;c<JsonData1.size();c++) {


                        // Each remaining record is followed by "~", the same format subeditdata
                        // writes; removing the last record stores an empty string.
                        storingdata = storingdata + JsonData1.get(c) + "~";


                }
                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit writes synchronously, so the relaunched screen reads the updated string.
                editor.commit();
            }
            Toast.makeText(getApplicationContext(),"Deleted Successfully",Toast.LENGTH_SHORT).show();
            // Finishing and starting the same intent rebuilds the screen with the same docname and
            // docid and recomputes every row's status from the updated preference.
            finish();
            startActivity(getIntent());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requests the vwedit_activity table rows for the signed-in SF code, with the caller's
     * document_details and onlydate sent as arc and arc_dt, and passes a successful body to
     * parsedataactivity, which stores it.
     */
    public void  todaycallactivitydetails(String document_details,String onlydate) {
        try {
            SQLite SQLite1 = new SQLite(Dynamiclisteddoctor.this);
            Cursor mCur = SQLite1.FetchLoginDetails();
            String dataget = mCur.moveToFirst() ? mCur.getString(mCur.getColumnIndex("Log_Values")) : null;
            mCur.close();
            List<CustomerMe> items1 =new Gson().fromJson(dataget, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
            String formattedDate = df.format(c);
            Log.d("CustomerMeListDataSF11", items1.get(0).getSFCode()+" "+items1.get(0).getDivisionCode());

            APIInterface apiInterface11 = APIClient.getClient(Dynamiclisteddoctor.this).create(APIInterface.class);
            Map<String, String> mapReq = new HashMap<>();
            mapReq.put("axn","table/list");
            // sfCode comes from the first login row, so a missing login makes this line throw into
            // the outer catch, which shows the toast.
            mapReq.put("sfCode", items1.get(0).getSFCode());
            mapReq.put("arc", document_details);
            mapReq.put("arc_dt", onlydate);

            JSONObject paramObject1 = new JSONObject();

            try {

                paramObject1.put("tableName", "vwedit_activity");

                Log.d("doctor1", mapReq.toString());
                Log.d("doctor", paramObject1.toString());
                // This dialog is held only by the callbacks, which dismiss it on both response and
                // failure.
                final ProgressDialog mProgressDialog = new ProgressDialog(Dynamiclisteddoctor.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Call<JsonArray> mCallcalwl = apiInterface11.getDataAsJArray(AppConfig.getInstance(Dynamiclisteddoctor.this).getBaseurl(),mapReq, paramObject1.toString());
                Log.d("Request", mapReq.toString()+items1.get(0).getDivisionCode()+"MR0417MR0417mu2");
                mCallcalwl.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("activity_url:Code", response.code() + " - " + response.toString());

                        // Only 200 and 201 lead to parsing and saving; other codes are only
                        // logged.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("activity_values:Res", response.body().toString());
                            final String parms = response.body().toString();
                            parsedataactivity(parms);

                        } else {
                            Log.d("activitycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {

                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("todaycall:Failure", t.toString());

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {

            Toast.makeText(Dynamiclisteddoctor.this, "Something went wrong ", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Parses the table rows into editactivity, mainid and groupid, which are aligned by index, and
     * then hands off to subeditdata. The lists are cleared first so that a repeated call does not
     * mix rows from earlier responses.
     */
    public void parsedataactivity(String data) {
        editactivity.clear();
        editctrlid.clear();
        editcrtnlname.clear();
        editcrtncode.clear();
        editcrtnid.clear();
        mainid.clear();
        groupid.clear();

        try {
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws when a key is missing, which abandons the whole parse before
                // subeditdata runs, so nothing is saved. Only Activity_data, Main_id and Group_id
                // are kept.
                String main_id = jsonObject.getString("Main_id");
                String main_name = jsonObject.getString("Main_Name");
                String dcr = jsonObject.getString("DCR_Date");
                String group_id = jsonObject.getString("Group_id");
                String sf = jsonObject.getString("Sf_code");
                String actdata = jsonObject.getString("Activity_data");
                Log.d("arrayactdata",actdata);
                editactivity.add(actdata);
                mainid.add(main_id);
                groupid.add(group_id);
            }

            // subeditdata must run after the loop because it walks mainid and reads editactivity
            // and groupid at the same index.
            subeditdata();
            Log.d("valueedit",editctrlid.size()+" -- "+editctrlid.toString());
            Log.d("valuename",editcrtnlname.size()+" -- "+editcrtnlname.toString());
            Log.d("valuecode",editcrtncode.size()+" -- "+editcrtncode.toString());
            Log.d("valueid",editcrtnid.size()+" -- "+editcrtnid.toString());
            Log.d("valuemain",mainid.size()+" -- "+mainid.toString());
            Log.d("valuegroup",groupid.size()+" -- "+groupid.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns every stored activity row into one JSON entry per control and appends them as a single
     * {"val":[...]} record to the jsondatakey preference. It reads the login row again for the SF
     * and division codes, and uses docname and docid from the intent.
     */
    public void subeditdata() {
        jsondata.clear();
        Date c = new Date();
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String accessdate = df2.format(c);
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
        // onlydate is today's date followed by a fixed 00:00:00 and is saved as dcr_date;
        // accessdate carries the current time and fills both act_date and update_time.
        String onlydate = df1.format(c) + " 00:00:00";
        Log.d("acrdate", accessdate);
        Log.d("dcrdate", onlydate);
        SQLite SQLite1 = new SQLite(getApplicationContext());
        Cursor mCur = SQLite1.FetchLoginDetails();
        String dataget = mCur.moveToFirst() ? mCur.getString(mCur.getColumnIndex("Log_Values")) : null;
        mCur.close();
        List<CustomerMe> items1 = new Gson().fromJson(dataget, new TypeToken<List<CustomerMe>>() {
        }.getType());
        JSONArray jsonqusarray1 = new JSONArray();
        JSONObject jsondataval = new JSONObject();
        JSONObject json = new JSONObject();
        try {

            Log.d("logsize", String.valueOf(editctrlid.size()));
            for(int j=0;j<mainid.size();j++) {
                // Activity_data is itself a JSON array string with one object per control; a
                // malformed one throws into the outer catch, and then nothing is saved.
                JSONArray jsonArray = new JSONArray(editactivity.get(j));
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String sfcode = jsonObject.getString("Sf_Code");
                    String ctrllid = jsonObject.getString("Ctrl_id");
                    String creatnid = jsonObject.getString("Creation_id");
                    String creatncode = jsonObject.getString("Creation_Code");
                    String creatnlname = jsonObject.getString("Creation_Name");

                    // Controls with Ctrl_id 14 or 16 produce no entry at all.
                    if(ctrllid.equals("14")){

                    }else if(ctrllid.equals("16")){

                    }else {
                        // One JSONObject is reused for every entry, and each entry is captured as
                        // a string at the end. For a Ctrl_id not listed below, such as 15, values
                        // and codes keep whatever the previous entry put there.
                        json.put("SF", items1.get(0).getSFCode());
                        json.put("div", items1.get(0).getDivisionCode().replaceAll(",$", ""));
                        json.put("act_date", accessdate);
                        json.put("dcr_date", onlydate);
                        json.put("update_time", accessdate);
                        // slno comes from this row's Main_id; dynamicactivity and RemoveData later
                        // look at the slno of the record's first entry only.
                        json.put("slno", mainid.get(j));
                        json.put("ctrl_id", ctrllid);
                        json.put("creat_id", creatnid);
                        json.put("group_creat_id", groupid.get(j));
                        json.put("WT", "0");
                        json.put("Pl", "0");
                        json.put("lat", "");
                        json.put("lng", "");
                        json.put("cusname", docname);
                        json.put("cus_code", docid);
                        json.put("DataSF", items1.get(0).getSFCode());
                        json.put("type", "1");

                        if (ctrllid.equals("1")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        }else if (ctrllid.equals("0")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("2")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("3")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("4")) {

                            // For the date and time controls (4 to 7), a placeholder caption such
                            // as "Select Date" is saved as empty values and codes instead of the
                            // caption text.
                            if (creatnlname.equals("Select Date")) {

                                json.put("values", "");
                                json.put("codes", "");

                            }

                            else {
                                json.put("values", creatnlname);
                                json.put("codes", creatncode);
                            }

                        } else if (ctrllid.equals("5")) {
                            if (creatnlname.equals("Select From Date")){

                                json.put("values", "");
                                json.put("codes", "");

                            }else {
                                json.put("values", creatnlname);
                                json.put("codes", creatncode);
                            }

                        } else if (ctrllid.equals("6")) {
                            if (creatnlname.equals("Select Time")){

                                json.put("values", "");
                                json.put("codes", "");

                            }
                            else {
                                json.put("values", creatnlname);
                                json.put("codes", creatncode);
                            }


                        } else if (ctrllid.equals("7")) {
                            if (creatnlname.equals("Select From Time")){

                                json.put("values", "");
                                json.put("codes", "");

                            } else {
                                json.put("values", creatnlname);
                                json.put("codes", creatncode);
                            }



                        } else if (ctrllid.equals("11")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("8")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("9")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("10")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("12")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("13")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        } else if (ctrllid.equals("17")) {
                            json.put("values", creatnlname);
                            json.put("codes", creatncode);
                        }
                        Log.d("editJsondata", json.toString());
                        // The toString snapshot freezes the shared object's current keys, so later
                        // puts do not change entries already added.
                        jsondata.add(json.toString());
                    }
                }
            }

            Log.d("jsondatasize",String.valueOf(jsondata.size()));

            // Each snapshot is parsed back into an object for the val array; one that fails is
            // logged and left out.
            for(int g=0;g<jsondata.size();g++) {

                try {
                    jsonqusarray1.put(new JSONObject(jsondata.get(g)));
                    Log.d("Json_data11", jsondata.get(g));
                } catch (JSONException e) {
                    Log.d("Error", e.toString());
                }
            }

            // When no entries were collected, the method returns before touching the preference.
            if (jsonqusarray1.length() == 0) {
                return;
            }
            jsondataval.put("val", jsonqusarray1);
            Log.d("Json_data", jsondataval.toString());


            // The local ah and storingdata start as the saved string; an empty value means this
            // record is the first one.
            String s = sharedPreferences.getString("jsondatakey", "");
            ah = s;
            storingdata = s;
            if ( s.equals("") || s.isEmpty()){
                storingdata = storingdata + jsondataval.toString() + "~";
                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                editor.commit();
            }else {
                String ah = sharedPreferences.getString("jsondatakey", "");
                String data=ah.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz",data);
                // The existing records are split and then rejoined with "~", so "A~B~" becomes
                // "A~B~" again before the new record is appended as "A~B~C~".
                String[] dt = data.split("~");
                dynamicscreendata.clear();
                for (int i = 0; i < dt.length; i++) {
                    dynamicscreendata.add(dt[i]);
                    Log.d("tested_data", dynamicscreendata.get(i));
                }

                storingdata = "";
                for (int f=0;f<dynamicscreendata.size();f++){
                    storingdata = storingdata + dynamicscreendata.get(f) + "~";
                }

                Log.d("editstoring_data", storingdata);
                storingdata = storingdata + jsondataval.toString() + "~";
                Log.d("dataa",storingdata);
                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit writes synchronously, so a following read of jsondatakey already sees the
                // new record.
                editor.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
