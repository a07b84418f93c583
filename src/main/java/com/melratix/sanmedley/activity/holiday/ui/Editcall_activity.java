/*
 * Fetches from the server, when the screen is created, the list of dated entries that can be
 * edited and shows them through holidaycalls_adapter. The request is built from the first login
 * record stored in SQLite and only goes out when a network is active. Each successful non-empty
 * response rebuilds listed_data and attaches a new adapter, whose deletion flow later opens other
 * screens. The back button clears the date-lock fields in Dcrdatas and returns to HomeActivity.
 */
package com.melratix.sanmedley.activity.holiday.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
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
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.holiday.adapter.holidaycalls_adapter;
import com.melratix.sanmedley.activity.holiday.model.holidaymodelclass;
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

public class Editcall_activity extends AppCompatActivity {
    ImageView back_btnche;
    SQLite sqlite;
    RecyclerView rv_holidaylist;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled before each new adapter
     * is attached.
     */
    public ArrayList<holidaymodelclass> listed_data = new ArrayList<holidaymodelclass>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editcall);
        back_btnche = (ImageView) findViewById(R.id.back_btnche);
        rv_holidaylist = (RecyclerView) findViewById(R.id.rv_holidaylist);
        // Loading starts only after the views are looked up, because the response callback writes
        // into rv_holidaylist.
        weekoffdetails();

        back_btnche.setOnClickListener(view -> {
            // Resets the lock state that a successful deletion in the adapter sets, so leaving
            // this screen does not carry a locked date forward.
            Dcrdatas.LockDateCallORNonCall = 0;
            Dcrdatas.CallORNonCallDateLock = "";
            // Finishing this screen means back navigation from Home does not return to it.
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            finish();
        });
    }

    public void weekoffdetails() {
        // With no active network the request is skipped and only a toast is shown.
        if (isNetworkConnected()) {
            try {
                String curval=null;
                sqlite = new SQLite(Editcall_activity.this);
                List<CustomerMe> CustomerMeList;
                Cursor cursor = sqlite.FetchLoginDetails();
                if (cursor.moveToFirst()) {
                    curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
                }
                cursor.close();
                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                CustomerMeList = gson.fromJson(curval, type);
                // Gson yields null when no login row exists; throwing here, before the progress
                // dialog is shown, means this case leaves no dialog open, and the catch below only
                // logs it.
                if (CustomerMeList == null)
                    throw new IllegalStateException("No login details");


                ProgressDialog mProgressDialog = new ProgressDialog(Editcall_activity.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                Map<String, String> postParams = new HashMap<>();
                postParams.put("axn", "vweditDcr");
                postParams.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                postParams.put("sfCode", CustomerMeList.get(0).getSFCode());
                postParams.put("rSF", CustomerMeList.get(0).getSFCode());
                postParams.put("username", CustomerMeList.get(0).getUsername());

                Log.d("edit Request", String.valueOf(postParams));
                APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                AppConfig.getInstance(getApplicationContext());
                apiInterface.getDataAsJArray(AppConfig.getBaseurl(), postParams).enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("camp:Code", response.code() + " - " + response);
                        // Only 200 and 201 fill the list; other codes just close the dialog and
                        // keep the previous rows.
                        if ((response.code() == 200) || (response.code() == 201)) {
                            Log.d("camp:Res4", response.body().toString());
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            int i;
                            try {
                                JSONArray eventlistarray = new JSONArray(response.body().toString());
                                // Cleared first so a repeated call does not append duplicate rows.
                                listed_data.clear();
                                // An empty array is reported with a short failure toast and the
                                // RecyclerView keeps its previous adapter.
                                if (eventlistarray.length() > 0) {
                                    for (i = 0; i < eventlistarray.length(); i++) {
                                        JSONObject obj = eventlistarray.getJSONObject(i);
                                        // The name field carries the date that the adapter shows
                                        // and later parses as dd MMM yyyy; a missing key throws
                                        // JSONException, so no new adapter is attached for this
                                        // response.
                                        String dates = obj.getString("name");
                                        String types = obj.getString("WorkType_Name");
                                        listed_data.add(new holidaymodelclass(dates, types));
                                    }

                                    // A fresh adapter is created for every successful non-empty
                                    // response rather than reusing one, so each starts with its
                                    // isNonCall field at "0".
                                    holidaycalls_adapter callstatus_adapter = new holidaycalls_adapter(Editcall_activity.this, listed_data);
                                    RecyclerView.LayoutManager eLayoutManager = new LinearLayoutManager(Editcall_activity.this);
                                    rv_holidaylist.setLayoutManager(eLayoutManager);
                                    rv_holidaylist.setItemAnimator(new DefaultItemAnimator());
                                    rv_holidaylist.setAdapter(callstatus_adapter);
                                    callstatus_adapter.notifyDataSetChanged();
                                } else
                                    Toast.makeText(Editcall_activity.this, "failure", Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                e.printStackTrace();
                            }
                        } else if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("Failure : ", t.toString());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            Toast.makeText(this, getResources().getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // True whenever an active network exists; it does not check that the server can actually
        // be reached.
        return cm.getActiveNetworkInfo() != null;
    }


}
