/*
 * Lists the activities set up for a CIP visit, using the same flow as the chemist screen but
 * keeping entries whose Activity_For list contains 1. The division code from the first stored
 * login row is posted to get/dynactivity. Active rows matching the user's designation are kept,
 * and each is flagged by whether a saved draft with its serial sits in the mypref store under
 * jsondatakey. RemoveData edits that tilde-separated store and relaunches the screen so the flags
 * are rebuilt. The screen also hides the toolbar held by FragmentSwitcherActivity and ignores the
 * system back action, so only its own back button closes it.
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
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicliscipadapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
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

public class Dynamiclistedcip extends AppCompatActivity {
    RecyclerView actscrn;
    Dynamicliscipadapter toadapter;
    SQLite SQLite1;
    /**
     * Parallel lists of serial, name, target list and designation list for every active activity
     * in the reply, kept index for index.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname=new ArrayList<>();
    ArrayList<String> actfor=new ArrayList<>();
    /**
     * Displayed names and serials, parallel to status1; they are only ever appended to, so they
     * grow on each successful load.
     */
    ArrayList<String> actname1=new ArrayList<>();
    ArrayList<String> actsno1=new ArrayList<>();
    ArrayList<String> actdes=new ArrayList<>();
    ImageView back_btn;
    String activityname,screenno,cipname,cipid;
    /**
     * Serials of saved drafts, used only to compute status1 when the list is built.
     */
    ArrayList<String> serialno1=new ArrayList<>();
    ArrayList<String> status1=new ArrayList<>();
    public static final String MyPREFERENCES = "mypref";
    /**
     * RemoveData's working copies of draft serials and raw draft objects, kept index for index so
     * one position removes both.
     */
    ArrayList<String> serialno2=new ArrayList<>();
    ArrayList<String> JsonData1 =new ArrayList<>();
    public static final String jsondatakey = "jsondatakey";
    SharedPreferences sharedPreferences;
    /**
     * storingdata is rebuilt from JsonData1 and then written back under jsondatakey.
     */
    String storingdata="";
    String ah="";
    String filename="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamiclistedcip);
        back_btn=findViewById(R.id.back_btn);
        actscrn=findViewById(R.id.actscrn);
        // The toolbar is a static field of FragmentSwitcherActivity, so hiding it here changes
        // that shared view while this screen is open.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // CIP name and id arrive as intent extras and are handed unchanged to the adapter.
        cipname=getIntent().getStringExtra("cipname");
        cipid=getIntent().getStringExtra("cipid");
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request is sent straight away; the RecyclerView has no adapter until the response is
        // processed.
        dynamicactivity();
    }


    /**
     * Gathers the division from local login data and queues the request. Filtering, draft lookup
     * and adapter creation all run later in onResponse. Errors before the call is queued, such as
     * no login row, are caught by the outer block and reported with a toast.
     */
    public void dynamicactivity() {
        try {
            Log.d("sname",Shared_Preference_Common.getSp_DS_name(this));
            Log.d("sname1111",Shared_Preference_Common.getSp_SrtNdSP(this));
            SQLite1 = new SQLite(this);
            // Only the Log_Values column of the first row is read; a missing row leaves myValue
            // null, so the list below is null and get(0) throws.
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
                // One trailing comma is trimmed, for example 7,9, becomes 7,9, before it goes into
                // the div field.
                String div1 = div.replaceAll(",$", "");
                Log.d("testing", div1);
                rOBJ.put("div", div1);

                Log.d("doctor", rOBJ.toString());

                // Not cancelable, so the user waits until onResponse or onFailure closes it.
                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getApplicationContext());
                // Query map and JSON body go to the configured base URL; the reply is parsed as a
                // JSON array.
                Call<JsonArray> Call = apii.getDataAsJArray(AppConfig.getBaseurl(), params, rOBJ.toString());
                Log.d("edit Request", params.toString() + rOBJ.toString());
                Call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", "" + response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Codes other than 200 or 201 leave the screen without a list and only
                        // log.
                        if (response.code() == 200 || response.code() == 201) {
                            try {
                                Log.d("dynamicscreen", response.body().toString());
                                JSONArray myJsonArray = new JSONArray(response.body().toString());
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();

                                // optString returns an empty string for a missing field, so an
                                // entry without Active_Flag fails the check below and is skipped.
                                for (int j = 0; j < myJsonArray.length(); j++) {
                                    JSONObject object = myJsonArray.getJSONObject(j);
                                    String ASlno = object.optString("Activity_SlNo");
                                    String Aname = object.optString("Activity_Name");
                                    String afor = object.optString("Activity_For");
                                    String Afflg = object.optString("Active_Flag");
                                    String Aa_des = object.optString("Activity_Desig");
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


                                            // Nested scan: for each kept activity, if its
                                            // comma-separated Activity_For holds 1, each
                                            // comma-separated Activity_Desig entry is compared
                                            // case-insensitively with the stored designation. With
                                            // For 1, Desig ABM,MR and designation abm the activity
                                            // is added once; a matching entry repeated in Desig
                                            // adds it once per repeat.
                                            for (int j=0;j<actfor.size();j++){
                                        String[] m=actfor.get(j).split(",");

                                        for(int i=0;i<m.length;i++){
                                            if(m[i].equals("1")){
                                                String[] m1=actdes.get(j).split(",");
                                                for (int l=0;l<m1.length;l++){
                                                    Log.d("desincodeeee", Shared_Preference_Common.getSp_DS_name(Dynamiclistedcip.this));
                                                    if (Shared_Preference_Common.getSp_DS_name(Dynamiclistedcip.this).equalsIgnoreCase(m1[l])) {
                                                      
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

                                Log.d("cipnanne",cipname+"///"+cipid);

                                // Stored drafts are separated by tildes; one trailing tilde is
                                // removed before splitting, so x~y~ yields x and y.
                                String[] myJsonArrayy = sharedPreferences.getString(jsondatakey, "").replaceAll("~$", "").split("~");

                                try {
                                    // The JSONArray only supplies the count; each split string is
                                    // parsed as its own JSON object, and a bad one aborts the rest
                                    // through the catch.
                                    JSONArray myJsonArray11 = new JSONArray(myJsonArrayy);
                                    if (myJsonArray11.length() > 0) {
                                        for (int j = 0; j < myJsonArray11.length(); j++) {

                                            JSONObject json = new JSONObject(myJsonArrayy[j]);
                                            String value = json.getString("val");
                                            JSONArray jsonArray1 = new JSONArray(value);
                                            // The serial is the slno field of the first object
                                            // inside the draft's val array, which is stored as
                                            // text and parsed again here.
                                            JSONObject object = jsonArray1.getJSONObject(0);

                                            String slno = object.getString("slno");
                                            serialno1.add(slno);
                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // One flag per displayed activity in display order: 1 if a draft
                                // shares its serial, 0 otherwise.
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

                                // Names, serials and flags are passed as parallel lists, so their
                                // sizes must match for rows to line up.
                                toadapter = new Dynamicliscipadapter(getApplicationContext(), actname1, actsno1,cipname,cipid,status1, Dynamiclistedcip.this);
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
                        // Network errors only close the dialog and log; no retry is made and the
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
     * Removes the draft whose slno equals String.valueOf(position), so the argument is matched as
     * a serial, not as a row index. For example RemoveData(3) drops the first draft with slno 3
     * and keeps the others in order.
     */
    public void RemoveData(int position) {
        String key = String.valueOf(position);
        String[] myJsonArrayy = sharedPreferences.getString(jsondatakey, "").replaceAll("~$", "").split("~");
        try {
            JSONArray myJsonArray = new JSONArray(myJsonArrayy);
            if (myJsonArray.length() > 0) {
                for (int j = 0; j < myJsonArray.length(); j++) {

                    // The draft is parsed to read its serial and then stored again via toString,
                    // so the rewritten text may differ in formatting but keeps the same content.
                    JSONObject json = new JSONObject(myJsonArrayy[j]);
                    String value = json.getString("val");
                    JSONArray jsonArray1 = new JSONArray(value);
                    JSONObject object = jsonArray1.getJSONObject(0);

                    String slno = object.getString("slno");
                    serialno2.add(slno);
                    JsonData1.add(json.toString());
                }

            }

            // indexOf finds the first draft with that serial, and the same index removes the
            // matching object from JsonData1.
            if (serialno2.contains(key)) {
                int i = serialno2.indexOf(key);
                serialno2.remove(i);
                JsonData1.remove(i);
            }
            storingdata="";
            if ("".equals("") || storingdata.isEmpty()) {
                // Remaining drafts are joined, each followed by a tilde, matching the format the
                // readers split; an empty list stores an empty string.
                for (int k = 0; k < JsonData1.size(); k++) {
                    storingdata = storingdata + JsonData1.get(k) + "~";
                }
                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit is synchronous, so the write is finished before the activity is
                // relaunched.
                editor.commit();
            }

            Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
            // Relaunching with the original intent keeps the CIP name and id and rebuilds the list
            // from the new store.
            finish();
            startActivity(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    // The system back action is ignored on this screen.
    @Override
    public void onBackPressed() {
    }
}
