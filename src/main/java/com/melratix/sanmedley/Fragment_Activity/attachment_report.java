/*
 * Loads and lists the attachment records for one entry, identified by the two intent extras "slno"
 * and "slno_detail". Rcpa_view reads the cached login row from SQLite, turns it into a CustomerMe
 * list with Gson, builds the query map and sends an asynchronous Retrofit request naming the
 * Event_Captures_report table. A successful response body goes to parsejsondata, which builds
 * Attachclass items into the shared attclass list and binds them to the RecyclerView through
 * Attach_adapter. A non-cancelable progress dialog covers the screen until one of the Retrofit
 * callbacks dismisses it.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.app.ProgressDialog;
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
import com.melratix.sanmedley.Fragment_Activity.rcpaview.Attach_adapter;
import com.melratix.sanmedley.Fragment_Activity.rcpaview.Attachclass;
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

public class attachment_report extends AppCompatActivity {
    ImageView back;
    RecyclerView rv_list;
    Attach_adapter attach_adapter;
    /**
     * Backing list for the adapter; only parsejsondata adds to it, appending on each call.
     */
    ArrayList<Attachclass> attclass = new ArrayList<Attachclass>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_report);
        back = findViewById(R.id.back_btndcr);
        rv_list = findViewById(R.id.attach_cycle);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extras are passed straight through and become the arc and arc_dt query values.
        Rcpa_view(getIntent().getStringExtra("slno"),getIntent().getStringExtra("slno_detail"));
    }

    // System back is ignored; the screen is closed through the back button only.
    @Override
    public void onBackPressed() {

    }

    /**
     * Needs a saved login row; if none exists JWorkType stays null, Gson returns null for it, and
     * the get(0) call throws, which the outer catch reports as a toast with the exception text.
     */
    public void Rcpa_view(String arc,String arc_dt) {
        try {
            SQLite dba = new SQLite(this);
            Cursor cursor = dba.FetchLoginDetails();
            String JWorkType = null;
            // Only the first row's Log_Values column is used; it holds the login data as a JSON
            // array.
            if (cursor.moveToFirst()) {
                JWorkType = cursor.getString(cursor.getColumnIndex("Log_Values"));

            }
            cursor.close();
            Gson gson = new Gson();
            Type logintype = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // Shown before the request is built, and made non-cancelable so the user waits for
            // either onResponse or onFailure to dismiss it.
            ProgressDialog mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            List<CustomerMe> CustomerMeListData = gson.fromJson(JWorkType, logintype);
            Log.d("CustomerMeListDataSF11", CustomerMeListData.get(0).getSFCode() + " " + CustomerMeListData.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(this).create(APIInterface.class);
            Map<String, String> QueryString = new HashMap<>();
            QueryString.put("axn", "table/list");
            QueryString.put("sfCode", CustomerMeListData.get(0).getSFCode());
            QueryString.put("arc",arc);
            QueryString.put("arc_dt",arc_dt);
            // The report target depends on designation: with DesigCode "MR" (case ignored) rptSF
            // is the user's own SF code, and with any other code it is the value held in
            // Dcrdatas.monthreport_hq.
            if (CustomerMeListData.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                QueryString.put("rptSF", CustomerMeListData.get(0).getSFCode());
            } else {
                QueryString.put("rptSF", Dcrdatas.monthreport_hq);
            }

            // The body only carries the table name; JSONException can come only from this put and
            // is handled by the inner catch.
            JSONObject jsobjt = new JSONObject();
            try {
                jsobjt.put("tableName", "Event_Captures_report");
                Log.d("doctor", jsobjt.toString());
                // The base URL is read from AppConfig on every call and passed with the query map
                // and the JSON body text.
                Call<JsonArray> Callto = apii.getDataAsJArray(AppConfig.getBaseurl(), QueryString, jsobjt.toString());
                Log.d("edit Request", QueryString + CustomerMeListData.get(0).getSFCode());
                Log.d("edit Request", jsobjt.toString());
                // enqueue returns at once; Retrofit on Android delivers these callbacks on the
                // main thread, so they can touch the views and show toasts.
                Callto.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Only 200 and 201 count as success; any other status is logged, and the
                        // user sees nothing except the dismissed dialog.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());
                            if (response.body().toString().equalsIgnoreCase("") && response.body().toString().equalsIgnoreCase("Null")) {
                                Toast.makeText(attachment_report.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();

                            } else {
                                // The Gson JsonArray is turned back into text so org.json can
                                // parse it in parsejsondata.
                                parsejsondata(response.body().toString());
                            }
                        } else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // A network or conversion failure shows the same no-record message as an
                        // empty result.
                        Toast.makeText(attachment_report.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
                        Log.d("mydayplan:Failure", t.toString());

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(attachment_report.this,
                    getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Each element must be an object with the string keys sf_code, Eventimg, title and remarks; a
     * missing key throws JSONException, which ends the loop, and the list is then not bound to the
     * view.
     */
    public void parsejsondata(String json) {

        try {
            JSONArray array = new JSONArray(json);
            // An empty array, e.g. "[]", skips binding and shows the no-record toast instead.
            if (array.length()>0){
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object = array.getJSONObject(j);
                    Attachclass attachlass = new Attachclass();
                    attachlass.setSf_code(object.getString("sf_code"));
                    attachlass.setEventimg(object.getString("Eventimg"));
                    attachlass.setTitle(object.getString("title"));
                    attachlass.setRemarks(object.getString("remarks"));
                    attclass.add(attachlass);
                }
                // A new adapter is built on each call over the same attclass list, so it shows
                // every item appended so far.
                attach_adapter = new Attach_adapter(attachment_report.this, attclass);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(attachment_report.this);
                rv_list.setLayoutManager(layoutManager);
                rv_list.setItemAnimator(new DefaultItemAnimator());
                rv_list.setAdapter(attach_adapter);
                attach_adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(attachment_report.this, getResources().getString(R.string.no_record_found), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
