/*
 * Shows the half-day work types from the synced master list as a tick list, preloads today's saved
 * remark and ticks, and sends the remark with the ticked types to the server. onCreate reads the
 * "mas_worktype" master data. parseJsonData keeps the half-day types and then either fetches
 * today's record through gethalfdaydata or, when offline, reuses the copy cached in shared
 * preferences. As rows are ticked, the adapter calls gefinaldata and gedeletedata, which keep
 * final_name and final_nameid in step, and submitt joins those two lists into one string and posts
 * it. worktype_list1, worktype_list1id and correctedvalue are parallel lists handed to the
 * adapter, so their indexes must stay aligned.
 */
package com.melratix.sanmedley.New_Development;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Dayactivity_remarks extends AppCompatActivity {

    SQLite sqliteHelper;
    TextView toolbar_title, tv_sub_title;
    RecyclerView halfdaywork_list;
    /**
     * worktype_list1, worktype_list1id and worktype_list1flag hold the name, id and flag of each
     * half-day type at the same index. final_name and final_nameid hold the ticked types in tick
     * order, and correctedvalue holds "1" or "0" per row for the adapter. halfday_works and
     * counting_values are scratch lists used while matching today's saved record.
     */
    ArrayList<String> worktype_list1, worktype_list1id, worktype_list1flag, final_name, final_nameid, halfday_works, correctedvalue, counting_values;
    Dayacty_remarkadapter adapter;
    ImageView back_acivity;
    APIInterface apiService;
    EditText remarks;
    Button submit;
    Context context;
    /**
     * Resources of the locale-wrapped context; the toast texts on this screen are read from it.
     */
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dayremarks);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The saved language code decides the locale, and an empty value falls back to English;
        // both the activity's own resources and a LocaleHelper context are switched.
        SharedPreferences preferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = preferences.getString("language_string", "");
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            context = LocaleHelper.setLocale(Dayactivity_remarks.this, language);
        } else {
            Log.d("conflang", "1231213");
            selected("en");
            context = LocaleHelper.setLocale(Dayactivity_remarks.this, "en");
        }

        resources = context.getResources();
        toolbar_title = findViewById(R.id.toolbar_title);
        tv_sub_title = findViewById(R.id.tv_sub_title);
        back_acivity = findViewById(R.id.back_btn_darm);
        halfdaywork_list = findViewById(R.id.haldy_list);
        remarks = findViewById(R.id.comment_lines);
        submit = findViewById(R.id.hlfdybut);

        worktype_list1 = new ArrayList<>();
        worktype_list1id = new ArrayList<>();
        worktype_list1flag = new ArrayList<>();
        final_name = new ArrayList<>();
        final_nameid = new ArrayList<>();
        halfday_works = new ArrayList<>();
        correctedvalue = new ArrayList<>();
        counting_values = new ArrayList<>();

        toolbar_title.setText(Shared_Preference_Common.getDayActivityRemarksCaption(this));
        tv_sub_title.setText(Shared_Preference_Common.getDayActivityRemarksCaption(this));
        // Resets the stored customer id to "0" and opens HomeActivity; this activity is not
        // finished here.
        back_acivity.setOnClickListener(view -> {
            Shared_Preference_Common.put_cust_id(Dayactivity_remarks.this, "0");
            Intent back_act = new Intent(Dayactivity_remarks.this, HomeActivity.class);
            startActivity(back_act);
        });

        submit.setOnClickListener(view -> {

            String remark = remarks.getText().toString();

            // Only a blank or whitespace-only remark is rejected. Ticked half-day types are
            // optional, so both branches below submit.
            if (remark.trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
            } else {

                if (final_name.size() > 0) {


                    submitt(remark);


                } else {

                    submitt(remark);
                }

            }

        });


        // The helper must exist before getvalues runs, because getvalues reads through this field.
        sqliteHelper = new SQLite(this);

        String worktype = getvalues("mas_worktype");

        // getvalues returns an empty string when no master row exists, and the stored text may be
        // the literal "null"; all three cases skip parsing.
        if (worktype != null && !worktype.isEmpty() && !worktype.equals("null")) {
            // If worktype is not empty or null, parse it
            parseJsonData(worktype);

        } else {
            // With no master data the list gets a single empty name, and no adapter is attached in
            // this branch.
            worktype_list1.add("");
        }

    }

    /**
     * Overwrites the locale in this activity's resource configuration in place, so strings loaded
     * through getResources() afterwards use the given language code.
     */
    public void selected(String languagePref) {
        Locale locale;
        locale = new Locale(languagePref);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, dm);


    }


    /**
     * Builds one Activity_Report object holding the user's SF code, the remark and the ticked
     * types, wraps it in a one-element JSON array and posts it with axn "dcr/updRem". On success
     * the ticked lists are emptied and the screen closes.
     */
    public void submitt(String remarkss) {

        SQLite sqliteHelper = new SQLite(Dayactivity_remarks.this);
        // The login row stores the signed-in user as a JSON list of CustomerMe, and only the first
        // element's SF code is used.
        Cursor cursor1 = sqliteHelper.FetchLoginDetails();
        String CustomerMeList = null;
        if (cursor1.moveToFirst()) {
            CustomerMeList = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        Gson gson = new Gson();
        cursor1.close();


        List<CustomerMe> CustomerMeListData = gson.fromJson(CustomerMeList, new TypeToken<List<CustomerMe>>() {
        }.getType());


        // The constructor argument is only an initial capacity. Each ticked type becomes its name,
        // then its id in spaced parentheses, then a comma: ticks Meeting/5 and Leave/7 give
        // "Meeting ( 5 ),Leave ( 7 ),". parseJson_Data_Day_Activity_Remark splits on the same
        // commas to tick the rows again.
        StringBuilder halfday = new StringBuilder(final_name.size());
        for (int i = 0; i < final_name.size(); i++) {
            String finalname = final_name.get(i);
            String finalnameid = final_nameid.get(i);
            halfday.append(finalname).append(" ( ").append(finalnameid).append(" ),");

            Log.d("finaldata", finalname + " " + finalnameid);
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SF_code", CustomerMeListData.get(0).getSFCode());
            jsonObject.put("remarks", remarkss);
            jsonObject.put("HalfDay_FW_Type", halfday);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject mainobject = new JSONObject();
        try {
            mainobject.put("Activity_Report", jsonObject);


            JSONArray jsonArray = new JSONArray();
            jsonArray.put(mainobject);

            // The action goes in the query map, and the JSON array travels as the body string.
            Map<String, String> jsonParams = new HashMap<String, String>();
            jsonParams.put("axn", "dcr/updRem");

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Call<JsonObject> callCurrentPayment = apiService.getDataAsJObj(AppConfig.getBaseurl(), jsonParams, jsonArray.toString());

            // Connectivity is checked only after the call is built; when offline, the call is
            // never enqueued and only a toast is shown.
            if (isNetworkConnected()) {
                Log.d("edit Request", String.valueOf(jsonParams));
                Log.d("edit Request", jsonArray.toString());
                {
                    callCurrentPayment.enqueue(new Callback<JsonObject>() {

                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            Log.d("todaycallList:rcp", response.code() + " - " + response);
                            // Only 200 and 201 count as success. Other codes and onFailure are
                            // only logged, the screen stays open and the ticked lists keep their
                            // entries for another try.
                            if (response.code() == 200 || response.code() == 201) {

                                Log.d("doccall:Res", response.body().toString());

                                final_name.clear();
                                final_nameid.clear();


                                finish();


                            } else {
                                Log.d("doccall:Res", "No data");
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            Log.d("On-failure", t.getMessage());

                        }
                    });
                }

            } else {

                Toast.makeText(getApplicationContext(), resources.getString(R.string.nointernetcnnection), Toast.LENGTH_SHORT).show();

            }


        } catch (Exception e) {
            // Exceptions thrown while building or enqueuing the request end up here and are shown
            // in a toast with their message.
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Returns true whenever the system reports any active network; it does not test whether the
     * server can be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onBackPressed() {

    }


    /**
     * Returns the Master_Sync_Values text of the first row for the given master name, or an empty
     * string when there is no row.
     */
    public String getvalues(String mas_name) {

        String values = "";
        Cursor cursor = sqliteHelper.getAllMasterSyncData(mas_name);


        if (cursor.moveToFirst()) {
            values = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d(mas_name, values);
        }
        cursor.close();
        Log.d("111111111", values);
        return values;
    }

    /**
     * Rebuilds the three type lists from the master JSON array, keeping only entries whose
     * Hlfdy_flag is "1". It then attaches an adapter with every row unticked and loads today's
     * record, either online or from the cached copy. A JSON error is caught and only printed.
     */
    private void parseJsonData(String jsonResponse) {
        try {

            try {

                Log.d("jsonResponse", jsonResponse);

                JSONArray jsonArray = new JSONArray(jsonResponse);

                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // The "id" field is read into name and "name" into place; the lists below
                    // receive them in those roles.
                    String name = item.optString("id");
                    String place = item.optString("name");
                    String plan = item.optString("Hlfdy_flag");

                    if (plan.equals("1")) {


                        worktype_list1.add(place);
                        worktype_list1id.add(name);
                        worktype_list1flag.add(plan);
                    } else {

                        Log.d("PLAN_ID", name + " " + place + " " + plan);
                    }

                }


                // Show the half-day types unticked until today's record, if any, replaces this.
                correctedvalue.clear();
                for (int i = 0; i < worktype_list1.size(); i++) {
                    correctedvalue.add("0");
                }
                // The adapter stores references to these lists rather than copies.
                adapter = new Dayacty_remarkadapter(this, worktype_list1, worktype_list1id, correctedvalue);
                halfdaywork_list.setHasFixedSize(true);
                halfdaywork_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                halfdaywork_list.setAdapter(adapter);

                // When online, today's record is fetched. When offline, the response cached by the
                // last successful fetch is parsed instead, if one exists, and the user is asked to
                // turn the internet on.
                if (isNetworkConnected()) {

                    gethalfdaydata();
                } else {

                    if (!Shared_Preference_Common.getDay_Act_rep_JsonData(Dayactivity_remarks.this).equalsIgnoreCase("")) {
                        parseJson_Data_Day_Activity_Remark(Shared_Preference_Common.getDay_Act_rep_JsonData(Dayactivity_remarks.this));
                    }
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.int_turn_on), Toast.LENGTH_SHORT).show();
                }


                for (int i = 0; i < worktype_list1.size(); i++) {

                    Log.d("PLAN_ID", worktype_list1.get(i) + " " + worktype_list1id.get(i) + " " + worktype_list1flag.get(i));
                }


                Log.d("conting ", String.valueOf(correctedvalue.size()));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    /**
     * The adapter calls this when a row is ticked. Name and id are appended at the same index so
     * that submitt can pair them.
     */
    public void gefinaldata(String types_work, String types_workid) {

        final_name.add(types_work);

        final_nameid.add(types_workid);
    }


    /**
     * The adapter calls this when a row is unticked. ArrayList.remove(Object) drops only the first
     * equal entry from each list, so a name or id held twice loses one copy.
     */
    public void gedeletedata(String types_work, String types_workid) {

        final_name.remove(types_work);

        final_nameid.remove(types_workid);
    }


    /**
     * Requests today's row of vwactivity_report, asking for the remarks column and Half_Day_FW
     * renamed to Halfday, filtered on Activity_Date against the server's current date. A 200 or
     * 201 reply is applied to the screen and also cached in shared preferences, which is the copy
     * parseJsonData reads when offline.
     */
    public void gethalfdaydata() {
        try {


            SQLite sqliteHelper = new SQLite(getApplicationContext());
            Cursor cursor1 = sqliteHelper.FetchLoginDetails();
            String CustomerMeList = null;
            if (cursor1.moveToFirst()) {
                CustomerMeList = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
            }
            Gson gson = new Gson();
            cursor1.close();


            List<CustomerMe> CustomerMeListData = gson.fromJson(CustomerMeList, new TypeToken<List<CustomerMe>>() {
            }.getType());


            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode() + " " + CustomerMeListData.get(0).getUsername());
            APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);

            Map<String, String> jsonParams = new HashMap<String, String>();

            jsonParams.put("axn", "table/list");
            // Division, SF code and username all come from the first CustomerMe in the stored
            // login list.
            jsonParams.put("divisionCode", CustomerMeListData.get(0).getDivisionCode());
            jsonParams.put("sfCode", CustomerMeListData.get(0).getSFCode());
            jsonParams.put("rSF", CustomerMeListData.get(0).getSFCode());
            jsonParams.put("username", CustomerMeListData.get(0).getUsername());

            JSONObject userInfo = new JSONObject();
            try {
                userInfo.put("tableName", "vwactivity_report");
                // The columns and the where clause are sent as JSON-array text inside string
                // fields, not as nested arrays.
                userInfo.put("coloumns", "[\"remarks\",\"Half_Day_FW as Halfday\"]");
                userInfo.put("where", "[\"Activity_Date=convert(varchar,getDate(),101)\"]");

                Log.d("doctor", userInfo.toString());

                Call<JsonArray> callCurrentPayment = apiService.getDataAsJArray(AppConfig.getBaseurl(), jsonParams, userInfo.toString());


                Log.d("edit Request", jsonParams + CustomerMeListData.get(0).getDivisionCode());
                Log.d("edit Request", userInfo.toString());
                {
                    callCurrentPayment.enqueue(new Callback<JsonArray>() {

                        @Override
                        public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                            Log.d("todaycallList:Code", response.code() + " - " + response);
                            if (response.code() == 200 || response.code() == 201) {
                                Log.d("todaycallList:Res", response.body().toString());
                                parseJson_Data_Day_Activity_Remark(response.body().toString());
                                Shared_Preference_Common.putDay_Act_rep_JsonData(Dayactivity_remarks.this, response.body().toString());

                            } else {
                                Log.d("todaycall:Res", "1112222233333444");
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonArray> call, Throwable t) {
                            Log.d("mydayplan:Failure", t.toString());

                        }
                    });
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.somthingwrong) + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Applies only the first row of today's record. It fills the remark box, splits the Halfday
     * text on commas and marks each half-day type "1" in correctedvalue when its label equals one
     * of the parts, otherwise "0". Matched types are also appended to final_name and final_nameid,
     * so a later submit sends them. An empty array changes nothing.
     */
    private void parseJson_Data_Day_Activity_Remark(String jsonResponse) {
        try {

            JSONArray jsonArray = new JSONArray(jsonResponse);
            if (jsonArray.length() > 0) {
                JSONObject item = jsonArray.getJSONObject(0);
                String remarkss = item.optString("remarks");

                remarks.setText(remarkss);


                String remarks2 = item.optString("Halfday");


                // String.split drops trailing empty parts, so "Meeting ( 5 ),Leave ( 7 )," yields
                // two parts. A missing Halfday gives one empty part, which matches no label.
                String[] items = remarks2.split(",");

                halfday_works.clear();
                halfday_works.addAll(Arrays.asList(items));

                counting_values.clear();
                correctedvalue.clear();

                for (int i = 0; i < worktype_list1.size(); i++) {
                    // Rebuilds the label format that submitt writes, so the row Meeting with id 5
                    // is compared as "Meeting ( 5 )".
                    String mainarray = worktype_list1.get(i) + " ( " + worktype_list1id.get(i) + " )";


                    Log.d("test", mainarray);

                    int firstarraysize = counting_values.size();
                    int matchingIndex1 = -1;
                    for (int j = 0; j < halfday_works.size(); j++) {

                        Log.d("testable", halfday_works.get(j));

                        if (mainarray.equals(halfday_works.get(j))) {
                            counting_values.add(worktype_list1.get(i));
                            final_name.add(worktype_list1.get(i));
                            final_nameid.add(worktype_list1id.get(i));
                            Log.d("tagg1", worktype_list1.get(i) + worktype_list1id.get(i));
                        }
                    }

                    // A match on this row grows counting_values, so comparing its size with the
                    // size taken before the inner loop tells whether row i was found.
                    if (counting_values.size() > firstarraysize) {
                        matchingIndex1 = 1;
                    }

                    if (matchingIndex1 != -1) {
                        correctedvalue.add("1");
                    } else {
                        correctedvalue.add("0");
                    }

                    Log.d("numbwer", correctedvalue.get(i));
                }
                Log.d("numbwercount", String.valueOf(correctedvalue.size()));

                // A new adapter is attached because correctedvalue was rebuilt; the rows now show
                // the saved ticks.
                adapter = new Dayacty_remarkadapter(this, worktype_list1, worktype_list1id, correctedvalue);
                halfdaywork_list.setHasFixedSize(true);
                halfdaywork_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                halfdaywork_list.setAdapter(adapter);


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
