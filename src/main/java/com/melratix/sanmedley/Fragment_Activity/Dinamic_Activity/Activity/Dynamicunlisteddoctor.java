/*
 * Fetches the dynamic activities for the logged-in user's division from the server and lists the
 * ones that apply here in a RecyclerView, each with a status flag. Login data comes from the local
 * SQLite login table, and the user's designation comes from Shared_Preference_Common. Entries
 * saved under jsondatakey in SharedPreferences mark which listed activities already have stored
 * data. The intent extras unlistdocid and unlistdocname are passed through to the adapter.
 * RemoveData deletes one saved entry by serial number and restarts the screen so the statuses are
 * rebuilt.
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
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicunlisdocadpter;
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

public class Dynamicunlisteddoctor extends AppCompatActivity {
    RecyclerView activityview;
    Dynamicunlisdocadpter toadapter;
    SQLite SQLite1;
    String storingdata="",ah="",filename="";

    /**
     * Raw lists filled from the response. actsno, actname, actfor and actdes stay aligned by index
     * because they are only appended to together.
     */
    ArrayList<String>actsno=new ArrayList<>();
    ArrayList<String>actname=new ArrayList<>();
    ArrayList<String>actfor=new ArrayList<>();
    String activityname,screenno;
    /**
     * Filtered activity names and serial numbers shown by the adapter, aligned by index with
     * status1.
     */
    ArrayList<String>actname1=new ArrayList<>();
    ArrayList<String>actsno1=new ArrayList<>();
    ArrayList<String>actdes=new ArrayList<>();
    /**
     * The slno values read from the saved entries, used to decide each activity's status.
     */
    ArrayList<String>serialno1=new ArrayList<>();
    ArrayList<String>status1=new ArrayList<>();
    /**
     * Parallel lists used by RemoveData: a saved entry's slno and its JSON text at the same index.
     */
    ArrayList<String>serialno2=new ArrayList<>();
    ArrayList<String>JsonData1=new ArrayList<>();
    String unlistdocid,unlistdocname;
    ImageView go_back;
    public static final String MyPREFERENCES = "mypref";
    /**
     * The stored value is a run of JSON object strings, each followed by '~'. Each object's "val"
     * holds a JSON array string whose first element carries "slno".
     */
    public static final String jsondatakey = "jsondatakey";
    SharedPreferences sharedPreferences;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamicunlisteddoctor);

        go_back=findViewById(R.id.back_btn);
        activityview=findViewById(R.id.actscrn);
        // Hides a static toolbar held by FragmentSwitcherActivity, so that toolbar must already
        // exist when this screen opens.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        unlistdocid=getIntent().getStringExtra("unlistdocid");
        unlistdocname=getIntent().getStringExtra("unlistdocname");

        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
        dynamicactivity();

    }
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }
    /**
     * Empty without calling super, so the system back key does nothing. The screen closes only
     * through go_back.
     */
    public void onBackPressed() {

    }
    public void dynamicactivity() {
        try {

            SQLite1 = new SQLite(Dynamicunlisteddoctor.this);
            String str = null;
            // Only the first row's Log_Values is read. With no row, str stays null and the parse
            // below yields null, so get(0) throws into the outer catch, which shows a toast.
            Cursor c1 = SQLite1.FetchLoginDetails();
            if (c1.moveToFirst()) {
                str = c1.getString(c1.getColumnIndex("Log_Values"));

            }
            c1.close();

            Gson gson = new Gson();
            List<CustomerMe> CustomerMeListDataSF = gson.fromJson(str, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF.get(0).getSFCode() + " " + CustomerMeListDataSF.get(0).getDivisionCode());


            APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // The action name is sent in a query map under "axn", while the division goes in the
            // JSON body.
            String apiType = "get/dynactivity";
            Map<String, String> data = new HashMap<String, String>();
            data.put("axn", apiType);

            JSONObject param = new JSONObject();
            try {

                String dcderiv = CustomerMeListDataSF.get(0).getDivisionCode();
                // Drops one trailing comma, for example "12,34," becomes "12,34".
                dcderiv = dcderiv.replaceAll(",$", "");
                Log.d("testing", dcderiv);

                param.put("div", dcderiv);
                Log.d("doctor", param.toString());

                final ProgressDialog mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);

                mProgressDialog.show();
                // Kept in a field so that onDestroy can dismiss the dialog if the screen closes
                // before the callback runs.
                progressDialog = mProgressDialog;

                AppConfig.getInstance(getApplicationContext());
                Call<JsonArray> call = apiService.getDataAsJArray(AppConfig.getBaseurl(), data, param.toString());
                Log.d("edit Request", data.toString()+param.toString());

                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 are parsed. Any other code just dismisses the dialog
                        // and leaves the list empty.
                        if (response.code() == 200 || response.code() == 201) {



                            Log.d("dynamicscreen", response.body().toString());
                            JSONArray ja1 = null;

                            try {
                                ja1 = new JSONArray(response.body().toString());

                                // Clears the raw lists so that a repeated response does not leave
                                // stale rows behind.
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();

                                for (int i = 0; i < ja1.length(); i++) {
                                    JSONObject jsonObj = ja1.getJSONObject(i);
                                    String Activity_SlNo = jsonObj.optString("Activity_SlNo");
                                    String Activity_Name = jsonObj.optString("Activity_Name");
                                    String Activity_For = jsonObj.optString("Activity_For");
                                    String Active_Flag = jsonObj.optString("Active_Flag");
                                    String Activity_Desig = jsonObj.optString("Activity_Desig");

                                    // Only entries whose Active_Flag is "0" are kept. The other
                                    // entries are skipped entirely.
                                    if (Active_Flag.equals("0")) {

                                        actsno.add(Activity_SlNo);
                                        actname.add(Activity_Name);
                                        actfor.add(Activity_For);
                                        actdes.add(Activity_Desig);
                                    }
                                }

                                for (int j = 0; j < actfor.size(); j++) {
                                    Log.d("activity", actfor.get(j));
                                }

                                // Keep activities meant for type "4" whose designation list contains the user's designation
                                for (int i = 0; i < actfor.size(); i++) {
                                    // Activity_For is a comma list, for example "1,4" splits to
                                    // ["1","4"], and only the "4" passes. Each matching
                                    // designation adds a row, so a repeated "4" or a repeated
                                    // designation adds the same activity more than once.
                                    String df = actfor.get(i);
                                    String[] dfa = df.split(",");


                                    for (int k = 0; k < dfa.length; k++) {
                                        if (dfa[k].equals("4")) {

                                            String dft = actdes.get(i);
                                            String desin[] = dft.split(",");

                                            for (int m = 0; m < desin.length; m++) {

                                                Log.d("desincodeeee",  Shared_Preference_Common.getSp_DS_name(Dynamicunlisteddoctor.this));

                                                // Compares the stored designation name against each
                                                // entry of Activity_Desig, ignoring case. For
                                                // example "MR" matches "mr" in "mr,ASM".
                                                if ( Shared_Preference_Common.getSp_DS_name(Dynamicunlisteddoctor.this).equalsIgnoreCase(desin[m])) {
                                                    Log.d("actfor", dfa[k] + " " + actname.get(i));
                                                    screenno = actsno.get(i);
                                                    activityname = actname.get(i);
                                                    actname1.add(activityname);
                                                    actsno1.add(screenno);
                                                    String Activity_SlNo = screenno;
                                                    Log.d("Activity_SlNo", Activity_SlNo);


                                                }
                                            }
                                        }
                                    }
                                }


                                // Strips one trailing '~' before splitting, so "A~B~" gives
                                // ["A","B"]. An empty store gives [""], and parsing that element
                                // throws, which is caught and leaves serialno1 empty.
                                String alls = sharedPreferences.getString(jsondatakey, "").replaceAll("~$","");
                                String[] recentjsondata_all = alls.split("~");
                                try {
                                    // Builds the array from the split strings only to get a count.
                                    // Each string is then parsed on its own, and the first bad
                                    // entry stops the loop, keeping the slno values already
                                    // collected.
                                    JSONArray abc1 = new JSONArray(recentjsondata_all);
                                    if (abc1.length() > 0) {

                                        for (int j = 0; j < abc1.length(); ++j) {

                                            String ha1 = new JSONObject(recentjsondata_all[j]).getString("val");
                                            JSONArray hab = new JSONArray(ha1);
                                            String slagdd = hab.getJSONObject(0).getString("slno");
                                            serialno1.add(slagdd);

                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // status1 gets "1" for an activity whose serial number has saved
                                // data and "0" otherwise, in the same order as actsno1.
                                for(int i = 0; i<actsno1.size(); i++){
                                    String actspish = actsno1.get(i);
                                    if(serialno1.contains(actspish)){
                                        status1.add("1");
                                    }
                                    else{
                                        status1.add("0");
                                    }
                                }

                                // The adapter receives this activity along with the doctor extras
                                // and the three aligned lists.
                                toadapter = new Dynamicunlisdocadpter(getApplicationContext(), actname1,actsno1,unlistdocid,unlistdocname,status1, Dynamicunlisteddoctor.this);
                                activityview.setHasFixedSize(true);
                                activityview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                activityview.setAdapter(toadapter);



                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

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
            Toast.makeText(getApplicationContext(), "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Removes the first saved entry whose slno equals the argument written as a decimal string,
     * for example 7 matches "7", and then rewrites the store.
     */
    public void RemoveData(int adapterPosition) {

        String checkrcpa = String.valueOf(adapterPosition);

        String all2 = sharedPreferences.getString(jsondatakey, "").replaceAll("~$","");
        String[] recentjsondata_all = all2.split("~");

        try {
            JSONArray abc1 = new JSONArray(recentjsondata_all);
            if (abc1.length() > 0) {

                for (int j = 0; j < abc1.length(); ++j) {

                    // Each entry is parsed and re-serialized, so the rewritten store holds the
                    // toString form of every kept entry.
                    JSONObject hai1 = new JSONObject(recentjsondata_all[j]);
                    String ha1 = hai1.getString("val");
                    JSONArray hab = new JSONArray(ha1);
                    String slagdd = hab.getJSONObject(0).getString("slno");
                    serialno2.add(slagdd);
                    JsonData1.add(hai1.toString());

                }

            }

            // Only the first matching entry is removed. With no match the store is rewritten with
            // the same entries.
            if (serialno2.contains(checkrcpa)) {

                int count = serialno2.indexOf(checkrcpa);
                serialno2.remove(count);

                JsonData1.remove(count);


            }

            storingdata = "";

            if (storingdata == null || storingdata == "" || storingdata.isEmpty()) {

                // Rebuild the '~'-separated store without the removed entry
                for(int i = 0; i<JsonData1.size(); i++){
                    // Each entry is followed by '~', which keeps the format that the reading code
                    // strips and splits.
                    storingdata += JsonData1.get(i) + "~";
                }

                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(jsondatakey, storingdata);
                // commit writes synchronously, so the restarted screen reads the updated store.
                editor.commit();

            }

            Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
            // Restarting with the same intent reloads the list with fresh statuses and keeps the
            // doctor extras.
            finish();
            startActivity(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
