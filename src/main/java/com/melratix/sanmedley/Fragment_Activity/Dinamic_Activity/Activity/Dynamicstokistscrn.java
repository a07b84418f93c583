/*
 * Shows the stockist's dynamic activities that apply to the logged-in user's designation, and
 * marks which of them already have saved entries. onCreate reads the stockist extras, opens the
 * preferences and calls dynamicactivity. That method sends the user's division to the server and
 * keeps active rows whose Activity_For includes "3" and whose Activity_Desig includes the stored
 * designation name. It flags each kept row against the '~'-separated entries held in preferences,
 * then binds the adapter. RemoveData drops one saved entry by serial number, rewrites the
 * preferences and restarts the screen so the flags are rebuilt.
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
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicstokadap;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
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

public class Dynamicstokistscrn extends AppCompatActivity {

    ImageView go_back;
    RecyclerView activityview;
    SQLite SQLite1;
    Dynamicstokadap toadapter;

    /**
     * actsno, actname, actfor and actdes are parallel lists indexed by server row, and they hold
     * only the active rows.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    /**
     * actname1 and actsno1 hold the rows matched to this user. status1 is filled in the same
     * order, so index i of all three describes one list item.
     */
    ArrayList<String> actname1 = new ArrayList<>();
    ArrayList<String> actsno1 = new ArrayList<>();
    ArrayList<String> actdes = new ArrayList<>();
    /**
     * Serial numbers read from the saved preference entries, used to decide each item's status.
     */
    ArrayList<String> serialno1 = new ArrayList<>();
    ArrayList<String> status1 = new ArrayList<>();
    /**
     * serialno2 and JsonData1 are parallel lists used by RemoveData: a serial number and the full
     * JSON text of the saved entry it came from.
     */
    ArrayList<String> serialno2 = new ArrayList<>();
    ArrayList<String> JsonData1 = new ArrayList<>();

    /**
     * screenno and activityname keep the last matched row. stkid and stkname are replaced by the
     * intent extras and become null when an extra is missing.
     */
    String screenno, activityname, stkid = "", stkname = "";

    public static final String MyPREFERENCES = "mypref";
    /**
     * Key of a single string that holds every saved entry, each a JSON object followed by '~'.
     */
    public static final String jsondatakey = "jsondatakey";
    SharedPreferences sharedPreferences;

    String storingdata = "";
    String ah = "", filename = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicstokistscrn);

        go_back = (ImageView) findViewById(R.id.back_btn);
        activityview = (RecyclerView) findViewById(R.id.actscrn);

        // These extras are not used here except to pass them on to the adapter.
        stkid = getIntent().getStringExtra("stkid");
        stkname = getIntent().getStringExtra("stkname");

        // The preferences must be opened before dynamicactivity runs, because the response handler
        // reads the saved entries from them.
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dynamicactivity();
    }

    public void dynamicactivity()
    {
        try{

            SQLite1 = new SQLite(Dynamicstokistscrn.this);
            String log2 = null;
            // The first row's Log_Values column holds the login response as a JSON list of
            // CustomerMe. If there is no row, log2 stays null and Gson returns null, so
            // user.get(0) throws and the outer catch shows the toast.
            Cursor cursor1 = SQLite1.FetchLoginDetails();
            if (cursor1.moveToFirst()) {
                log2 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
            }
            cursor1.close();
            Gson gson1 = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> user = gson1.fromJson(log2, type);

            Log.d("CustomerMeListDataSF11",user.get(0).getSFCode()+" "+user.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> map = new HashMap<>();
            // The axn query value selects the server action that returns the activity definitions.
            map.put("axn", "get/dynactivity");

            JSONObject div = new JSONObject();

            String divisionData;
            try {
                // Strips one trailing comma from the division list, so "12,14," is sent as
                // "12,14".
                divisionData = user.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", divisionData);
                div.put("div", divisionData);
                Log.d("doctor",div.toString());

                // The dialog cannot be cancelled by the user, so both onResponse and onFailure
                // dismiss it.
                final ProgressDialog mProgressDialog = new ProgressDialog(Dynamicstokistscrn.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> getcalldoctrlst = apii.getDataAsJArray(AppConfig.getBaseurl(),map,div.toString());

                Log.d("edit Request", map.toString()+div.toString());

                getcalldoctrlst.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 are processed. Any other status is just logged and
                        // leaves the list empty.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());
                            try {
                                JSONArray jsonArray = new JSONArray(response.body().toString());
                                // The server lists are cleared before refilling so that a repeated
                                // response does not mix old and new rows.
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();

                                for(int i=0;i<jsonArray.length();i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String activityno = jsonObject.optString("Activity_SlNo");
                                    String activityname = jsonObject.optString("Activity_Name");
                                    String activityfor = jsonObject.optString("Activity_For");
                                    String activeflag = jsonObject.optString("Active_Flag");
                                    String desin = jsonObject.optString("Activity_Desig");
                                    // Rows are kept only when Active_Flag is exactly "0".
                                    // optString returns "" for a missing key, so such rows are
                                    // dropped.
                                    if(activeflag.equals("0")) {
                                        actsno.add(activityno);
                                        actname.add(activityname);
                                        actfor.add(activityfor);
                                        actdes.add(desin);
                                    }
                                }

                                for(int i=0;i<actfor.size();i++) {
                                    Log.d("activity",actfor.get(i));
                                }
                                if(actfor.size() > 0) {
                                    for (int i = 0; i < actfor.size(); i++) {
                                        // Example: Activity_For "1,3" splits into "1" and "3". At
                                        // "3", Activity_Desig "MR,ASM" is split and each code is
                                        // compared with the stored designation, ignoring case, so
                                        // a user named "asm" adds this row. A row that repeats "3"
                                        // or the designation is added once per match.
                                        String[] actfor1 = actfor.get(i).split(",");
                                        for (int j = 0; j < actfor1.length; j++) {
                                            if(actfor1[j].equals("3")) {
                                                String[] desincode = actdes.get(i).split(",");
                                                for(int k=0;k<desincode.length;k++) {
                                                    Log.d("desincodeeee", Shared_Preference_Common.getSp_DS_name(Dynamicstokistscrn.this));
                                                    if(Shared_Preference_Common.getSp_DS_name(Dynamicstokistscrn.this).equalsIgnoreCase(desincode[k])) {
                                                        Log.d("actfor", actfor1[j] + " " + actname.get(i));
                                                        screenno = actsno.get(i);
                                                        activityname = actname.get(i);
                                                        actname1.add(activityname);
                                                        actsno1.add(screenno);
                                                        Log.d("Activity_SlNo", screenno);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                // stored entries are JSON objects separated by '~'
                                String jsondata = sharedPreferences.getString(jsondatakey,"");
                                // The trailing '~' is removed first so that split does not depend
                                // on it. An empty preference still gives one empty string, which
                                // makes new JSONObject throw. The catch below then leaves
                                // serialno1 empty, and every item gets status "0".
                                String[] list1 = jsondata.replaceAll("~$", "")
                                        .split("~");

                                try {
                                    // The JSONArray built from the string array is only used for
                                    // its length. Each element is parsed separately from list1.
                                    JSONArray jsonarray = new JSONArray(list1);
                                    if(jsonarray.length() > 0) {
                                        for (int k = 0; k < jsonarray.length(); k++) {
                                            JSONObject jsonObject = new JSONObject(list1[k]);
                                            // "val" holds a JSON array as a string, and only its
                                            // first element's slno identifies the saved entry. One
                                            // malformed entry aborts the loop, and later entries
                                            // are not read.
                                            String firstObj1 = jsonObject.getString("val");
                                            JSONArray val1 = new JSONArray(firstObj1);
                                                JSONObject slnooo = val1.getJSONObject(0);
                                                String slno = slnooo.getString("slno");
                                                serialno1.add(slno);
                                        }
                                    }
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }

                                // Gives each matched item status "1" when a saved entry with its
                                // serial number exists, otherwise "0".
                                for(int j=0;j<actsno1.size();j++) {
                                    String tokactivityslno = actsno1.get(j);
                                    if(serialno1.contains(tokactivityslno)){
                                        status1.add("1");
                                    } else
                                        status1.add("0");
                                }

                                // The adapter gets this activity as well as the lists, and the
                                // lists must stay the same length since they are indexed together.
                                toadapter = new Dynamicstokadap(getApplicationContext(),actname1,actsno1,stkid,stkname,status1, Dynamicstokistscrn.this);
                                activityview.setHasFixedSize(true);
                                activityview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                activityview.setAdapter(toadapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else
                            Log.d("todaycall:Res", "1112222233333444");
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
            Toast.makeText(getApplicationContext(), "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the saved entry whose first "val" element has this slno, for example 5 matching "5".
     * It then writes the remaining entries back and reloads the screen.
     */
    public void RemoveData(int serialnumberrr) {
        String removeslno = String.valueOf(serialnumberrr);

        String jsondata = sharedPreferences.getString(jsondatakey,"");
        String[] list1 = jsondata.replaceAll("~$", "")
                .split("~");

        try {
            // Every stored entry is parsed before anything is written. If any one fails to parse,
            // the catch skips the rewrite, the toast and the restart, so nothing is deleted.
            JSONArray jsonarray = new JSONArray(list1);
            if (jsonarray.length() > 0) {
                for (int k = 0; k < jsonarray.length(); k++) {
                    JSONObject jsonObject = new JSONObject(list1[k]);
                    String firstObj1 = jsonObject.getString("val");
                    JSONArray val1 = new JSONArray(firstObj1);
                    JSONObject slnooo = val1.getJSONObject(0);
                    String slno = slnooo.getString("slno");
                    serialno2.add(slno);
                    JsonData1.add(jsonObject.toString());
                }
            }
            // indexOf finds only the first entry with this serial number, so a duplicate stays
            // stored. Removing from both lists at the same index keeps them aligned.
            if(serialno2.contains(removeslno)) {
                int removeslnoindex = serialno2.indexOf(removeslno);
                serialno2.remove(removeslnoindex);
                JsonData1.remove(removeslnoindex);
            }

            // storingdata is reset here, so the rebuild always runs and starts from an empty
            // string.
            storingdata = "";
            if (storingdata == null || storingdata.isEmpty()) {
                for (int i = 0; i < JsonData1.size(); i++) {
                    // Each kept entry is followed by '~', the same format that dynamicactivity
                    // splits. If no entries remain, an empty string is stored.
                    storingdata += JsonData1.get(i) + "~";
                }

                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit writes synchronously, so the restarted screen reads the updated string.
                editor.commit();
            }

            Toast.makeText(getApplicationContext(),"Deleted Successfully", Toast.LENGTH_SHORT).show();
            // Finishing and restarting with the same intent rebuilds the list, status flags and
            // stockist extras from the new stored data.
            finish();
            startActivity(getIntent());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
