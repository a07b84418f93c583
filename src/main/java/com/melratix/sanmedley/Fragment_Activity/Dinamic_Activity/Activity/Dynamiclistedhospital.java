/*
 * Shows the dynamic activities whose Activity_For list contains "1" and whose designation list
 * matches the logged-in user, and marks which of them already have a saved entry. onCreate wires
 * the views and preferences, then calls dynamicactivity. That method reads the login record from
 * SQLite, posts the division code to the get/dynactivity endpoint, and in the asynchronous
 * callback filters the reply and hands names, serial numbers and saved flags to
 * Dynamiclishospadapter. Saved entries are kept as one "~"-joined string under jsondatakey.
 * dynamicactivity only reads that string, while RemoveData rewrites it without one serial number
 * and relaunches the screen so the list is rebuilt.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import android.app.ProgressDialog;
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
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamiclishospadapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.common.Dcrdatas;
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

public class Dynamiclistedhospital extends AppCompatActivity {
    SQLite SQLite1;
    ImageView back_btn;
    RecyclerView actscrn;
    String activityname;

    /**
     * Parallel lists filled from the server reply, where index i in each refers to the same
     * activity; only entries with Active_Flag "0" reach them. They are cleared on every successful
     * response, whereas actname1, actsno1, serialno1 and status1 are never cleared by
     * dynamicactivity.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    /**
     * actname1 and actsno1 hold, in matching order, the activities that passed the type and
     * designation filter; these are what the adapter displays.
     */
    ArrayList<String> actname1 = new ArrayList<>();
    ArrayList<String> actsno1 = new ArrayList<>();
    Dynamiclishospadapter toadapter;
    ArrayList<String> actdes = new ArrayList<>();
    /**
     * serialno1 gathers serial numbers found in saved entries, and status1 runs parallel to
     * actsno1 with "1" for saved and "0" otherwise; serialno2 and JsonData1 are RemoveData's
     * parallel lists of serial numbers and their whole stored objects.
     */
    ArrayList<String> serialno1 = new ArrayList<>();
    ArrayList<String> status1 = new ArrayList<>();
    ArrayList<String> serialno2 = new ArrayList<>();
    ArrayList<String> JsonData1 = new ArrayList<>();
    SharedPreferences sharedPreferences;
    String screenno, docname, docid;

    /**
     * Preference file and key shared by the read in dynamicactivity and the rewrite in RemoveData;
     * RemoveData writes the value as JSON objects each followed by "~".
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String jsondatakey = "jsondatakey";
    String storingdata = "";
    String ah = "";
    String filename = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamiclisteddoctor);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        actscrn = (RecyclerView) findViewById(R.id.actscrn);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Opened here, before dynamicactivity runs, because the response callback reads the saved
        // entries from these preferences.
        sharedPreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        docname = getIntent().getStringExtra("hospname");
        docid = getIntent().getStringExtra("hospid");
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
          finish();
            }
        });
        // Only starts the request; the RecyclerView gets its adapter later, inside the callback.
        dynamicactivity();
    }

    @Override
    public void onBackPressed() {
        // Hardware back is ignored; the toolbar back button closes the screen.
    }

    public void dynamicactivity() {
        try {
            Log.d("sname", Shared_Preference_Common.getSp_DS_name(Dynamiclistedhospital.this));
            Log.d("sname1111", Shared_Preference_Common.getSp_SrtNdSP(Dynamiclistedhospital.this));
            SQLite1 = new SQLite(Dynamiclistedhospital.this);
            // Only the first row's Log_Values column is used, parsed as a JSON list of CustomerMe
            // of which only element 0 is read. With no row, Values is null, Gson returns null, and
            // the get(0) below throws into the outer catch, which shows a toast and sends no
            // request.
            Cursor cur = SQLite1.FetchLoginDetails();
            String Values ;
            if (cur.moveToFirst()) {
                Values = cur.getString(cur.getColumnIndex("Log_Values"));
            } else {
                Values = null;
            }
            cur.close();
            Gson gson = new Gson();
            List<CustomerMe> CustomerMeListDataSF = gson.fromJson(Values,
                    new TypeToken<List<CustomerMe>>() {
                    }.getType());


            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());
            APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> params = new HashMap();
            params.put("axn", "get/dynactivity");
            JSONObject jsonObject = new JSONObject();

            try {

                // Strips one trailing comma from the division code, e.g. "21,34," becomes "21,34";
                // a code without a trailing comma is sent unchanged.
                String divsionCode = CustomerMeListDataSF
                        .get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", divsionCode);
                jsonObject.put("div", divsionCode);
                Log.d("doctor", jsonObject.toString());

                // The non-cancelable dialog stays up until one of the two callbacks dismisses it.
                final ProgressDialog mProgressDialog = new ProgressDialog(Dynamiclistedhospital.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(this.getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();


                AppConfig.getInstance(this.getApplicationContext());
                String mainurl = AppConfig.getBaseurl();

                Call<JsonArray> call = apiInterface.getDataAsJArray(mainurl, params, jsonObject.toString());
                Log.d("edit Request", params.toString() + jsonObject.toString());

                // enqueue is asynchronous, so dynamicactivity returns before any list is filled;
                // Retrofit delivers these callbacks on the Android main thread, which lets them
                // touch views.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 count as success; any other code just logs, and the
                        // screen is left without an adapter.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dynamicscreen",response.body().toString());
                            try {

                                // The Gson JsonArray body is re-parsed as an org.json array
                                // through its text.
                                JSONArray AllActivityList = new JSONArray(response.body().toString());

                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();

                                for (int i = 0; i < AllActivityList.length(); i++) {
                                    JSONObject DynamicActivity = AllActivityList.getJSONObject(i);
                                    String serialno = DynamicActivity.optString("Activity_SlNo");
                                    String activityname = DynamicActivity.optString("Activity_Name");
                                    String activityfor = DynamicActivity.optString("Activity_For");
                                    String activestatus = DynamicActivity.optString("Active_Flag");
                                    String designation = DynamicActivity.optString("Activity_Desig");
                                    if (activestatus.equals("0")) {

                                        actsno.add(serialno);
                                        actname.add(activityname);
                                        actfor.add(activityfor);
                                        actdes.add(designation);

                                    }
                                }

                                for (int i = 0; i < actfor.size(); i++) {
                                    Log.d("activity",actfor.get(i));
                                }

                                // Keep hospital activities ("1") allowed for the user's designation
                                for (int i = 0; i < actfor.size(); i++) {
                                    // An activity is added once for each pair of a matching "1"
                                    // token and a matching designation, so duplicates in either
                                    // list add it more than once. Example: Activity_For "0,1",
                                    // Activity_Desig "MR,ABM" and user designation "abm" match
                                    // only at j=1 and k=1, so the activity is added once.
                                    String[] fornocommax = actfor.get(i).split(",");
                                    for (int j = 0; j < fornocommax.length; j++) {

                                        if (fornocommax[j].equals("1")) {
                                            String[] desnocommax = actdes.get(i).split(",");
                                            for (int k = 0; k < desnocommax.length; k++) {
                                                Log.d("desincodeeee", Shared_Preference_Common.getSp_DS_name(Dynamiclistedhospital.this));
                                                if (Shared_Preference_Common.getSp_DS_name(Dynamiclistedhospital.this).equalsIgnoreCase(desnocommax[k])) {
                                                    Log.d("actfor", fornocommax[j] + " " + actname.get(i));
                                                    // screenno and activityname end up holding the last
                                                    // match; each match is also appended to the
                                                    // displayed lists.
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


                                // Saved entries are stored as "~"-separated JSON objects
                                String JsonData = sharedPreferences.getString(jsondatakey, "");
                                // Example: a stored string "A~B~" loses its last "~" and splits
                                // into the pieces A and B.
                                JsonData = JsonData.replaceAll("~$", "");
                                String[] Data_SharedPreference = JsonData.split("~");

                                try {
                                    // The pieces are wrapped in a JSONArray only to count them;
                                    // each piece is parsed on its own below.
                                    JSONArray HospitalArray = new JSONArray(Data_SharedPreference);
                                    if (HospitalArray.length() > 0) {
                                        for (int i = 0; i < HospitalArray.length(); i++) {

                                            // Each piece must be an object whose "val" is the text
                                            // of a JSON array; the "slno" of that array's first
                                            // element identifies the activity. Example:
                                            // {"val":"[{\"slno\":\"7\"}]"} yields "7". A piece
                                            // that fails to parse jumps to the catch, keeping only
                                            // the serials collected before it.
                                            JSONObject jsonObject1 = new JSONObject(Data_SharedPreference[i]);
                                            String filterval = jsonObject1.getString("val");
                                            JSONArray filterjsonArray = new JSONArray(filterval);
                                            JSONObject jsonObject2 = filterjsonArray.getJSONObject(0);
                                            String SerialNo = jsonObject2.getString("slno");
                                            serialno1.add(SerialNo);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Derives one saved flag per displayed activity by matching its
                                // serial number against the saved serials.
                                for (int i = 0; i < actsno1.size(); i++) {
                                    String seril = actsno1.get(i);

                                    if (serialno1.contains(seril)) {
                                        status1.add("1");
                                    } else {
                                        status1.add("0");
                                    }
                                }


                                // The hospital name and id passed in come from the static Dcrdatas
                                // fields, not from the intent extras; this activity itself is
                                // passed in as well.
                                toadapter = new Dynamiclishospadapter(getApplicationContext(), actname1, actsno1,
                                        Dcrdatas.hospitalname, Dcrdatas.hospitalid, status1, Dynamiclistedhospital.this);
                                actscrn.setHasFixedSize(true);
                                RecyclerView.LayoutManager MyLayoutManager2;
                                MyLayoutManager2 = new LinearLayoutManager(getApplicationContext());
                                actscrn.setLayoutManager(MyLayoutManager2);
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
            Toast.makeText(this.getApplicationContext(), "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * pos is matched against stored slno values, not against a list position. Example:
     * RemoveData(7) drops the first stored entry whose slno is "7". If none matches, every entry
     * is written back in re-serialised form. Any parse failure lands in the catch, so nothing is
     * written, no toast appears and the screen is not relaunched.
     */
    public void RemoveData(int pos) {

        String positon = String.valueOf(pos);

        String JsonData = sharedPreferences.getString(jsondatakey, "");
        JsonData = JsonData.replaceAll("~$", "");
        String[] Data_SharedPreference = JsonData.split("~");
        try {
            JSONArray HospitalArray = new JSONArray(Data_SharedPreference);
            if (HospitalArray.length() > 0)
            {
                for (int i = 0; i < HospitalArray.length(); i++)
                {
                    JSONObject jsonObject1 = new JSONObject(Data_SharedPreference[i]);
                    String filterval = jsonObject1.getString("val");
                    JSONArray filterjsonArray = new JSONArray(filterval);
                    JSONObject jsonObject2 = filterjsonArray.getJSONObject(0);
                    String SerialNo = jsonObject2.getString("slno");
                    serialno2.add(SerialNo);
                    // The re-serialised object is kept so that it can be written back in the same
                    // "~"-joined format.
                    JsonData1.add(jsonObject1.toString());

                }
            }

            // indexOf finds the first match only, so just one entry is removed even if several
            // share the serial number.
            if (serialno2.contains(positon))
            {
                int index = serialno2.indexOf(positon);
                serialno2.remove(index);
                JsonData1.remove(index);
            }

            storingdata = "";
            if (storingdata.equals("") || storingdata.isEmpty())
            {
                for (int i = 0; i < JsonData1.size(); i++) {
                    // Each entry is followed by "~", the form that dynamicactivity and this method
                    // strip and split when reading.
                    storingdata = storingdata + JsonData1.get(i) + "~";
                }
                sharedPreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit writes synchronously, so the new value is stored before the screen is
                // relaunched below.
                editor.commit();
            }
            Toast.makeText(getApplicationContext(),"Deleted Successfully",Toast.LENGTH_SHORT).show();
            // Relaunching with the same intent runs onCreate again, so dynamicactivity rebuilds
            // the list and its saved flags from the updated preferences.
            finish();
            startActivity(getIntent());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
