/*
 * Shows the activities set up for a chemist visit. It reads the signed-in user's division from the
 * login JSON stored in SQLite, posts it to the get/dynactivity action, and keeps only active
 * entries whose Activity_For list contains 2 and whose Activity_Desig list contains the user's
 * designation. Each kept activity is flagged 1 or 0 by whether a saved draft with the same serial
 * exists under jsondatakey in the mypref preferences. The names, serials, chemist name and id, and
 * flags then go to the adapter. RemoveData deletes one draft from that tilde-separated store and
 * restarts the screen, so dynamicactivity runs again and recomputes the flags.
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
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynmicactchmadapt;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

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

public class Dynamicchemistscrn extends AppCompatActivity {
    RecyclerView activityview;
    Dynmicactchmadapt toadapter;
    SQLite SQLite1;
    /**
     * actsno, actname, actfor and actdes are parallel lists filled from the response in the same
     * order, so index j means one activity across all four.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname=new ArrayList<>();
    ArrayList<String> actfor=new ArrayList<>();
    /**
     * actname1 and actsno1 hold only the activities that are displayed, parallel to each other and
     * to status1; this class appends to them and never clears them.
     */
    ArrayList<String> actname1=new ArrayList<>();
    ArrayList<String> actsno1=new ArrayList<>();
    ArrayList<String> actdes=new ArrayList<>();
    ImageView go_back;
    String activityname,screenno,chename,cheid;
    /**
     * serialno1 collects the slno of every saved draft for the status check; serialno2 and
     * JsonData1 are the parallel serial and raw-object lists that RemoveData edits before
     * rewriting the store.
     */
    ArrayList<String> serialno1=new ArrayList<>();
    ArrayList<String> status1=new ArrayList<>();
    ArrayList<String> serialno2=new ArrayList<>();
    ArrayList<String> JsonData1 =new ArrayList<>();
    /**
     * Preference file and key shared by both methods; RemoveData writes the value as JSON objects
     * each followed by a tilde, e.g. {...}~{...}~.
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String jsondatakey = "jsondatakey";
    SharedPreferences sharedPreferences;
    String storingdata="";
    String ah="";
    String filename="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicchemistscrn);
        go_back=findViewById(R.id.back_btn);
        activityview=findViewById(R.id.recyclerview);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Chemist name and id come from the launching intent and are only passed through to the
        // adapter.
        chename=getIntent().getStringExtra("chename");
        cheid=getIntent().getStringExtra("cheid");
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Loading starts at once; the list stays empty until the network callback creates and sets
        // the adapter.
        dynamicactivity();
    }



    /**
     * Builds the request from stored login data and sends it asynchronously; all filtering and
     * adapter setup happen inside onResponse. Any exception before the call is queued, including a
     * missing login row, ends in a toast.
     */
    public void dynamicactivity() {
        try {
            SQLite1 = new SQLite(this);
            // Only the first row's Log_Values is used; with no row myValue stays null, Gson
            // returns null for it, and the get(0) below throws into the outer catch.
            Cursor cursor = SQLite1.FetchLoginDetails();
            String myValue = null;
            if (cursor.moveToFirst()) {
                myValue = cursor.getString(cursor.getColumnIndex("Log_Values")); // Retrieve specific data
            }
            cursor.close(); // Always close the cursor
            List<CustomerMe> CustomerMeListData = new Gson().fromJson(myValue, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> params = new HashMap<String, String>();
            params.put("axn", "get/dynactivity");

            JSONObject rOBJ = new JSONObject();
            try {
                String div = CustomerMeListData.get(0).getDivisionCode();
                // Exactly one trailing comma is removed, so a division code of 12,34, is sent as
                // 12,34.
                String div1 = div.replaceAll(",$", "");
                Log.d("testing", div1);
                rOBJ.put("div", div1);

                Log.d("doctor", rOBJ.toString());

                // The user cannot cancel the dialog, so it stays up until one of the two callbacks
                // dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getApplicationContext());
                // The axn parameter selects the action and the JSON body carries only the
                // division; the reply is read as an array of activity objects.
                Call<JsonArray> Call = apii.getDataAsJArray(AppConfig.getBaseurl(), params, rOBJ.toString());
                Log.d("edit Request", params.toString() + rOBJ.toString());
                Call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 build the list; any other code is just logged and no
                        // adapter is set.
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                Log.d("dynamicscreen", response.body().toString());
                                // The Gson array is turned back into text and re-parsed with
                                // org.json, so the optString reads below give an empty string for
                                // missing fields.
                                JSONArray myJsonArray = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int j = 0; j < myJsonArray.length(); j++) {
                                    JSONObject object = myJsonArray.getJSONObject(j);
                                    String ASlno = object.optString("Activity_SlNo");
                                    String Aname = object.optString("Activity_Name");
                                    String afor = object.optString("Activity_For");
                                    String Afflg = object.optString("Active_Flag");
                                    String Aa_des = object.optString("Activity_Desig");
                                    // Only entries whose Active_Flag is the text 0 are kept; any
                                    // other value, or a missing flag, drops the entry.
                                    if (Afflg.equals("0")) {
                                        actsno.add(ASlno);
                                        actname.add(Aname);
                                        actfor.add(afor);
                                        actdes.add(Aa_des);
                                    }

                                }
                                for (int j=0;j<actfor.size();j++){
                                    Log.d("activity",actfor.get(j));

                                }

                                // Activity_For and Activity_Desig are comma lists. An activity is
                                // shown when Activity_For holds 2 and a Desig entry equals the
                                // stored designation, ignoring case. For example For 1,2 with
                                // Desig MR,ABM and stored designation mr adds it once, and a
                                // designation listed twice would add it twice.
                                if(actfor.size()>0){
                                    for (int j=0;j<actfor.size();j++){
                                        String[] m=actfor.get(j).split(",");
                                        for(int i=0;i<m.length;i++){
                                            // The value 2 selects chemist activities;
                                            // Dynamiclistedcip uses 1 here instead.
                                            if(m[i].equals("2")){
                                                String[] m1=actdes.get(j).split(",");
                                                for (int l=0;l<m1.length;l++){
                                                    Log.d("desincodeeee", Shared_Preference_Common.getSp_DS_name(Dynamicchemistscrn.this));
                                                    if (Shared_Preference_Common.getSp_DS_name(Dynamicchemistscrn.this).equalsIgnoreCase(m1[l])) {

                                                        Log.d("actfor", m[i] +" " +actname.get(j));
                                                        screenno=actsno.get(j);
                                                        activityname=actname.get(j);
                                                        actname1.add(activityname);
                                                        actsno1.add(screenno);
                                                        Log.d("Activity_SlNo", screenno);
                                                    }
                                                }


                                            }
                                        }
                                    }

                                }
                                // Drafts are read by stripping one trailing tilde and splitting on
                                // the rest, so {a}~{b}~ gives two segments. An empty store gives
                                // one empty segment, whose parse throws and is caught, which
                                // leaves serialno1 empty.
                                String[] myJsonArrayy = sharedPreferences.getString(jsondatakey, "").replaceAll("~$", "").split("~");
                                try {
                                    // The array is built from the split strings only for its
                                    // length; each segment is parsed on its own below.
                                    JSONArray myJsonArray11 = new JSONArray(myJsonArrayy);
                                    if (myJsonArray11.length() > 0) {
                                        for (int j = 0; j < myJsonArray11.length(); j++) {

                                            // Each draft is an object whose val field holds a JSON
                                            // array as text; only the slno of its first element is
                                            // taken.
                                            JSONObject json = new JSONObject(myJsonArrayy[j]);
                                            String value = json.getString("val");
                                            JSONArray jsonArray1 = new JSONArray(value);
                                            JSONObject object = jsonArray1.getJSONObject(0);

                                            String slno = object.getString("slno");
                                            serialno1.add(slno);
                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // status1 gets one entry per displayed activity in the same order:
                                // 1 when a draft with that serial was found, otherwise 0.
                                for (int k=0;k<actsno1.size();k++){
                                    String  Att_Dsno = actsno1.get(k);
                                    if (serialno1.contains(Att_Dsno)) {
                                        status1.add("1");
                                    }
                                    else
                                    {
                                        status1.add("0");
                                    }
                                }

                                toadapter = new Dynmicactchmadapt(getApplicationContext(), actname1, actsno1,chename,cheid,status1,Dynamicchemistscrn.this);
                                activityview.setHasFixedSize(true);
                                activityview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                activityview.setAdapter(toadapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        // On failure the dialog is closed and the only trace is the log line; the
                        // list stays empty.
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Deletes the saved draft whose slno equals the argument as text; the number is compared with
     * slno values, not used as a list index. For example RemoveData(5) removes the first draft
     * with slno 5 and keeps the rest in order.
     */
    public void RemoveData(int position) {
        String key = String.valueOf(position);
        String[] myJsonArrayy = sharedPreferences.getString(jsondatakey, "").replaceAll("~$", "").split("~");
        try {
            JSONArray myJsonArray = new JSONArray(myJsonArrayy);
            if (myJsonArray.length() > 0) {
                for (int j = 0; j < myJsonArray.length(); j++) {

                    JSONObject json = new JSONObject(myJsonArrayy[j]);
                    String value = json.getString("val");
                    JSONArray jsonArray1 = new JSONArray(value);
                    JSONObject object = jsonArray1.getJSONObject(0);

                    String slno = object.getString("slno");
                    serialno2.add(slno);
                    // The whole draft object is kept beside its serial, so one shared index
                    // removes the matching pair.
                    JsonData1.add(json.toString());
                }

            }

            // Only the first match is removed. If nothing matches, the store is rewritten with the
            // same drafts and the success toast still shows.
            if (serialno2.contains(key)) {
                int i = serialno2.indexOf(key);
                serialno2.remove(i);
                JsonData1.remove(i);
            }
            storingdata="";
            if ("".equals("") || storingdata.isEmpty()) {
                // Each remaining draft is written followed by a tilde, the form the readers strip
                // and split; with no drafts left the stored value becomes an empty string.
                for (int k = 0; k < JsonData1.size(); k++) {
                    storingdata = storingdata + JsonData1.get(k) + "~";
                }
                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit writes synchronously, so the restarted screen reads the updated store.
                editor.commit();
            }

            Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
            // Finishing and restarting with the same intent reloads the list and recomputes every
            // flag from the edited store.
            finish();
            startActivity(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
