/*
 * Shows RCPA detail rows for one date. onCreate takes the date from the "slno_detail" extra, and
 * Rcpa_view sends a Retrofit request for the rcpadetail_report table. The request is scoped to the
 * logged-in user, or to Dcrdatas.monthreport_hq for users who are not MR. When the reply arrives,
 * parsercpaview turns each JSON object into an rcpaviewclass, stores the rows in rcpaclass and
 * attaches a new rcpviewadapter to the list. A modal progress dialog covers the call and is
 * dismissed on response, on failure and on any setup exception. The system back action is
 * swallowed, so the back image is the way out.
 */
package com.melratix.sanmedley.Fragment_Activity.rcpaview;

import android.app.ProgressDialog;
import android.content.Intent;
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

public class Rcpa_report extends AppCompatActivity {
    ImageView back;
    RecyclerView rv_list;
    /**
     * Handed to the adapter by reference; cleared and refilled only when a reply has at least one
     * row.
     */
    ArrayList<rcpaviewclass> rcpaclass = new ArrayList<>();
    rcpviewadapter rcviewadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcpa_report);
        back = (ImageView) findViewById(R.id.back_btndcr);
        rv_list = (RecyclerView) findViewById(R.id.dailogrv_list);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent i = getIntent();
        // The extra's text is sent unchanged as the arc_dt parameter.
        String date = i.getStringExtra("slno_detail");
        Rcpa_view(date);
    }

    public void Rcpa_view(String selDate) {
        // Declared before the try so the outer catch can dismiss it.
        final ProgressDialog mProgressDialog = new ProgressDialog(Rcpa_report.this);
        try {
            SQLite db = new SQLite(Rcpa_report.this);
            Cursor c1 = db.FetchLoginDetails();
            String curval = null;

            if (c1.moveToFirst()) {
                curval = c1.getString(c1.getColumnIndex("Log_Values"));
            }
            c1.close();
            Gson gson = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();


            // Not cancelable, so the user waits for a response or failure; every exit path below
            // dismisses it if it is showing.
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            List<CustomerMe> CustomerMeListData = gson.fromJson(curval, listType);
            // get(0) expects the stored login JSON to hold at least one user; any failure here is
            // caught by the outer catch, which dismisses the dialog.
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(Rcpa_report.this).create(APIInterface.class);
            Map<String, String> jsonLogin = new HashMap<>();
            jsonLogin.put("axn", "table/list");
            jsonLogin.put("sfCode", CustomerMeListData.get(0).getSFCode());
            jsonLogin.put("arc_dt", selDate);


            // MR users request their own rows; other designations request the headquarters held in
            // Dcrdatas.monthreport_hq.
            if (CustomerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR"))
                jsonLogin.put("rptSF", CustomerMeListData.get(0).getSFCode());
            else
                jsonLogin.put("rptSF", Dcrdatas.monthreport_hq);

            // The table name goes as a JSON string body, while the query map carries the action,
            // user code, date and report scope.
            JSONObject apiDataset = new JSONObject();
            try {
                apiDataset.put("tableName", "rcpadetail_report");
                Log.d("doctor", apiDataset.toString());

                AppConfig.getInstance(Rcpa_report.this);
                Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), jsonLogin, apiDataset.toString());
                Log.d("edit Request", jsonLogin + CustomerMeListData.get(0).getSFCode());
                Log.d("edit Request", apiDataset.toString());
                // enqueue returns at once; Retrofit runs the callbacks later on the main thread,
                // which is why they can touch views and show toasts.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 are parsed; any other code just logs, leaving the list
                        // as it was.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            parsercpaview(response.body().toString());
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Network or conversion failures show the no-record message rather than an
                        // error text.
                        Toast.makeText(Rcpa_report.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        Log.d("mydayplan:Failure", t.toString());

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Reached when setup throws, for example if the login data is missing; the message
            // shown includes the exception text.
            e.printStackTrace();
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(Rcpa_report.this, getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();


        }
    }

    /**
     * Left empty without calling super, so the system back action does nothing while this screen
     * is open.
     */
    @Override
    public void onBackPressed() {
    }

    private void parsercpaview(String data) {
        try {
            try {
                // An empty array keeps the previous rows and only shows a toast.
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() > 0) {
                    rcpaclass.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        rcpaviewclass rcview = new rcpaviewclass();
                        // getString throws when a key is missing, which ends the loop and shows
                        // the no-record toast; objects added before that stay in rcpaclass.
                        rcview.setDrname(jsonObject.getString("DrName"));
                        rcview.setChmName(jsonObject.getString("ChmName"));
                        rcview.setOPName(jsonObject.getString("OPName"));
                        rcview.setOPQty(jsonObject.getString("OPQty"));
                        rcview.setOPUnit(jsonObject.getString("OPUnit"));
                        rcview.setCompName(jsonObject.getString("CompName"));
                        rcview.setCompPName(jsonObject.getString("CompPName"));
                        rcview.setCPQty(jsonObject.getString("CPQty"));
                        rcview.setCPUnit(jsonObject.getString("CPUnit"));
                        rcpaclass.add(rcview);
                    }
                    // A new adapter and layout manager are installed on every successful parse.
                    rcviewadapter = new rcpviewadapter(Rcpa_report.this, rcpaclass);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(Rcpa_report.this);
                    rv_list.setLayoutManager(layoutManager);
                    rv_list.setItemAnimator(new DefaultItemAnimator());
                    rv_list.setAdapter(rcviewadapter);
                    rcviewadapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(Rcpa_report.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(Rcpa_report.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Catches anything other than JSON errors, such as a null reply body, and shows its
            // message.
            Toast.makeText(Rcpa_report.this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
