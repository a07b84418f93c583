/*
 * Shows the activity-detail report for the record whose slno and slno_detail come in the launching
 * intent. onCreate reads both extras and calls Activity_view. That method takes the logged-in user
 * from the SQLite login row and posts a Rpt_ActivityDet request through Retrofit. The async
 * callback hands a non-empty JSON array to parseactivity_view. That method rebuilds view_class and
 * attaches an activity_adapter that draws one card per main entry.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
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

public class Activity_view extends AppCompatActivity {


    /**
     * Backing list for activity_adap. It is cleared and refilled on each parse, so the adapter
     * always sees the latest response only.
     */
    ArrayList<activityview_class> view_class = new ArrayList<>();
    activity_adapter activity_adap;
    RecyclerView rv_dayDetail;
    ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        rv_dayDetail = findViewById(R.id.activity_recycle);
        back = findViewById(R.id.back_btndcr);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both extras are passed as read. A missing extra arrives as null and is still put into
        // the request map.
        Activity_view(getIntent().getStringExtra("slno"),getIntent().getStringExtra("slno_detail"));

    }
    /**
     * Left empty so the system back key does nothing. The back image's finish() is the only way
     * out of this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds the request from the first stored CustomerMe entry and starts an async call, so it
     * returns before any data arrives. Any exception while building the request is caught below
     * and shown as a toast.
     */
    public void Activity_view(String slno,String slno_detail) {

        try {
            // Stays null when the login table has no row. Gson then returns null and the get(0)
            // below throws into the catch.
            String curval = null;
            SQLite sqLite = new SQLite(this);
            Cursor cursor = sqLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

            Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

            APIInterface apiInterface = APIClient.getClient(this).create(APIInterface.class);
            Map<String, String> data = new HashMap<>();
            data.put("axn", "get/Rpt_ActivityDet");
            data.put("arc", slno);
            data.put("arc_dt", slno_detail);
            data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            data.put("sfCode", CustomerMeList.get(0).getSFCode());
            // For a user whose designation is MR, ignoring case, the report is for the user's own
            // SF code. Any other designation sends the shared static Dcrdatas.monthreport_hq as it
            // stands.
            if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                data.put("rptSF", CustomerMeList.get(0).getSFCode());}
            else{
                data.put("rptSF", Dcrdatas.monthreport_hq);

            }
            // Called only for its side effect, since the return value is ignored. It runs before
            // AppConfig.getBaseurl() is read on the next line.
            AppConfig.getInstance(this);
            Call<JsonArray> activityview_clscall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), data);
            Log.d("activity_Request", data + CustomerMeList.get(0).getSFCode());
            activityview_clscall.enqueue(new Callback<JsonArray>() {

                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("activityList:Code", response.code() + " - " + response.toString());
                    // Only 200 and 201 count as success. Any other status is logged and shows no
                    // message to the user.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("activityList:Res", response.body().toString());
                        // Gson prints an empty JsonArray as "[]". The "[]" check is the one that
                        // turns an empty result into the no-record toast instead of an empty list.
                        if(!response.body().toString().equals("") && !response.body().toString().isEmpty() && !response.body().toString().equals("[]")) {

                            parseactivity_view(response.body().toString());
                        }else { Toast.makeText(Activity_view.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show(); }
                    } else {
                        Log.d("activity:Res", "1112222233333444");
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    Log.d("activity:Failure", t.toString());
                    // A network or conversion failure shows the same no-record text as an empty
                    // result.
                    Toast.makeText(Activity_view.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }    });


        } catch ( Exception e) {
            e.printStackTrace();
            // The exception text is appended to the generic error string so the toast shows the
            // cause.
            Toast.makeText(this, getResources().getString(R.string.somthingwrong)+e.toString(), Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Runs on the Retrofit callback path with the raw array text. A missing key or bad JSON is
     * only logged, and view_class keeps the rows parsed before the error. Activity_data is kept as
     * a string; activity_adapter parses it again into detail rows.
     */
    public void parseactivity_view(String body) {
        try {
            JSONArray jsonArray = new JSONArray(body);
            view_class.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                activityview_class itemm = new activityview_class();


                itemm.setMainid(jsonObject.getString("Main_id"));
                itemm.setMainname(jsonObject.getString("Main_Name"));
                itemm.setGroupid(jsonObject.getString("Group_id"));
                itemm.setActivitydata(jsonObject.getString("Activity_data"));
                view_class.add(itemm);
            }
            // A new adapter and layout manager are set on every parse rather than reusing the old
            // ones. That makes the notifyDataSetChanged call after setAdapter redundant but
            // harmless.
            activity_adap = new activity_adapter(this, view_class);
            LinearLayoutManager holiView = new LinearLayoutManager(this);
            rv_dayDetail.setLayoutManager(holiView);
            rv_dayDetail.setItemAnimator(new DefaultItemAnimator());
            rv_dayDetail.setAdapter(activity_adap);
            activity_adap.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
