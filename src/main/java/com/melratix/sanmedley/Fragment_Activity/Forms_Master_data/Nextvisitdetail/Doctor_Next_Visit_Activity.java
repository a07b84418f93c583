/*
 * Shows a list of next-visit records, taken either from a JSON array cached in shared preferences
 * or from a server request. onCreate reads the login row from SQLite, wires the sync and back
 * buttons, and binds the static Doc_Nxt_Vst_ArrayList to the adapter. It then fetches from the
 * server when the cache is empty and loads the cache otherwise. Get_DoctorNextVisit rebuilds the
 * shared list from the response and stores the raw JSON with a sync time, which
 * Load_DoctorNextVisit parses into the same list on later visits.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Nextvisitdetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.MasterDataActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Doctor_Next_Visit_Activity extends AppCompatActivity {

    Toolbar toolbar;
    TextView toolbar_title, TV_LastSync;
    RecyclerView rv_Listdrvisited;
    Doc_Nxt_Vst_Adapter doc_nxt_vst_adapter;
    /**
     * Static, so the list outlives any single activity instance. Each load path clears it before
     * adding rows, so entries from an earlier visit to this screen are not shown twice.
     */
    public static ArrayList<Doc_Nxt_Vst_Model> Doc_Nxt_Vst_ArrayList = new ArrayList();
    ImageView iv_back, btn_sync;
    Animation anim;
    /**
     * Holds the raw Log_Values text of the first login row; it stays null when the login table has
     * no rows.
     */
    String curval = null;
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    int appColor;
    int appTheme;
    int themeColor;
    SharedPreferences app_preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_nextvisited_tabactivity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        rv_Listdrvisited = (RecyclerView) findViewById(R.id.dataListdrvisited);
        iv_back = (ImageView) findViewById(R.id.back_btn_drpt);
        btn_sync = (ImageView) findViewById(R.id.btn_sync);
        TV_LastSync = (TextView) findViewById(R.id.TV_LastSync);

        // The title joins a label read from shared preferences with the localized resource string.
        toolbar_title.setText(Shared_Preference_Common.getDrCapFromSP(Doctor_Next_Visit_Activity.this) + " " + getResources().getString(R.string.nxtvstd));

        sqlite = new SQLite(Doctor_Next_Visit_Activity.this);
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();

        // Parses the stored login JSON into CustomerMe objects. Get_DoctorNextVisit reads the
        // login row again into its own local list rather than using this field.
        CustomerMeList = gson.fromJson(curval, type);

        btn_sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The rotation only gives visual feedback; the request below runs whether or not
                // the animation finishes.
                anim = AnimationUtils.loadAnimation(Doctor_Next_Visit_Activity.this, R.anim.anim_rotate);
                btn_sync.startAnimation(anim);

                Get_DoctorNextVisit();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is finished before MasterDataActivity starts, so this screen does
                // not remain on the back stack under it.
                finish();

                Intent masterdata = new Intent(Doctor_Next_Visit_Activity.this, MasterDataActivity.class);
                startActivity(masterdata);

            }
        });

        // The adapter receives the shared list itself, not a copy. Later clear and add calls,
        // followed by notifyDataSetChanged, update the screen without setting a new adapter.
        doc_nxt_vst_adapter = new Doc_Nxt_Vst_Adapter(Doc_Nxt_Vst_ArrayList, Doctor_Next_Visit_Activity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(Doctor_Next_Visit_Activity.this);
        rv_Listdrvisited.setLayoutManager(mLayoutManager);
        rv_Listdrvisited.setItemAnimator(new DefaultItemAnimator());
        rv_Listdrvisited.setAdapter(doc_nxt_vst_adapter);

        // Shows the sync time saved with the last successful server load, or whatever the
        // preference helper returns when nothing has been saved yet.
        TV_LastSync.setText(Shared_Preference_Common.getDocNxtVstLastSync(Doctor_Next_Visit_Activity.this));

        // Fetch from the server when nothing is cached, otherwise show the cached data
        if (Shared_Preference_Common.getDocNxtVstJsonData(Doctor_Next_Visit_Activity.this).equalsIgnoreCase("")) {
            Get_DoctorNextVisit();
        } else {
            Load_DoctorNextVisit();
        }


    }

    /**
     * Shows a non-cancelable progress dialog, builds the request parameters from the login record
     * and preferences, and enqueues the call asynchronously. The method returns at once. Each
     * callback branch that runs (rows, empty array, JSON error, other status code, network
     * failure) dismisses the dialog.
     */
    private void Get_DoctorNextVisit() {
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(Doctor_Next_Visit_Activity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            SQLite sqlite = new SQLite(Doctor_Next_Visit_Activity.this);
            Cursor cursor = sqlite.FetchLoginDetails();
            String curval = null;
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(curval, new TypeToken<List<CustomerMe>>() {
            }.getType());

            Map<String, String> data = new HashMap<>();
            // Reads only the first CustomerMe entry, so a stored login list with at least one
            // element is a precondition of this request.
            data.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            data.put("axn", "get/DocNxtVisit");
            // rSF takes the SF code from the login record, while sfCode takes the one kept in
            // shared preferences.
            data.put("rSF", CustomerMeList.get(0).getSFCode());
            data.put("sfCode", Shared_Preference_Common.getsfcodeFromSP(Doctor_Next_Visit_Activity.this));

            Log.d("DocNxtVst_0", data.toString());

            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            // The request goes to the base URL from AppConfig, with the map as its parameters, and
            // the response body is typed as a Gson JsonArray.
            Call<JsonArray> callback = apii.getDataAsJArray(AppConfig.getInstance(getApplicationContext()).getBaseurl(), data);
            callback.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("DocNxtVst_1", response.code() + response.toString());
                    // Only 200 and 201 are parsed. Any other code just closes the dialog and
                    // leaves the list, the cache and the sync time unchanged.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("DocNxtVst_2", response.body().toString());

                        try {
                            // The Gson array is turned back into text and parsed again as an
                            // org.json JSONArray, so the reads below use org.json accessors.
                            JSONArray jArray = new JSONArray(response.body().toString());

                            // The list is cleared before the length check. An empty array
                            // therefore empties the screen, but the cached JSON and the sync time
                            // are not rewritten.
                            Doc_Nxt_Vst_ArrayList.clear();
                            doc_nxt_vst_adapter.notifyDataSetChanged();

                            if (jArray.length() > 0) {

                                for (int i = 0; i < jArray.length(); i++) {
                                    JSONObject jsonobject = jArray.getJSONObject(i);

                                    // getString throws JSONException when a key is missing. That
                                    // ends the loop with the earlier rows already added, and the
                                    // catch below only closes the dialog.
                                    String date = jsonobject.getString("date");
                                    String Trans_Detail_Name = jsonobject.getString("Trans_Detail_Name");
                                    String PrevVisit = jsonobject.getString("PrevVisit");
                                    String Cluster = jsonobject.getString("Cluster");

                                    Doc_Nxt_Vst_Model doc_nxt_vst_model = new Doc_Nxt_Vst_Model(date, Trans_Detail_Name, PrevVisit, Cluster);
                                    Doc_Nxt_Vst_ArrayList.add(doc_nxt_vst_model);
                                    doc_nxt_vst_adapter.notifyDataSetChanged();
                                }

                                Calendar now = Calendar.getInstance();
                                // The pattern gives a two-digit day, a short month name, a
                                // four-digit year and 12-hour time with an AM/PM marker, all in
                                // the default locale.
                                SimpleDateFormat df_1 = new SimpleDateFormat("dd MMM yyyy hh:mm:ss a");
                                String formattedDate_2 = df_1.format(now.getTime());
                                TV_LastSync.setText(formattedDate_2);

                                Shared_Preference_Common.putDocNxtVstDetails(Doctor_Next_Visit_Activity.this, "", "");
                                // The second call overwrites the blank values from the first. It
                                // stores the raw response and the same timestamp shown on screen,
                                // which onCreate and Load_DoctorNextVisit read on the next visit.
                                Shared_Preference_Common.putDocNxtVstDetails(Doctor_Next_Visit_Activity.this, response.body().toString(), formattedDate_2);

                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }

                            } else {

                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                            }

                        } catch (JSONException e) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            e.printStackTrace();
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("DocNxtVst:Failure", t.toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared list from the cached JSON text without any network call. onCreate calls
     * it only when the cache is non-empty. It shows the same progress dialog as the server path
     * and closes it once the cached array has been read.
     */
    private void Load_DoctorNextVisit() {
        try {
            final ProgressDialog mProgressDialog = new ProgressDialog(Doctor_Next_Visit_Activity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            String DocNxtVstJsonData = Shared_Preference_Common.getDocNxtVstJsonData(Doctor_Next_Visit_Activity.this);
            if (!DocNxtVstJsonData.equalsIgnoreCase("")) {
                JSONArray jArray = new JSONArray(DocNxtVstJsonData);
                // The cached text is only stored after a response with at least one row, so this
                // branch is the usual case. The else branch covers a stored empty array.
                if (jArray.length() > 0) {
                    Doc_Nxt_Vst_ArrayList.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonobject = jArray.getJSONObject(i);

                        // The cache holds the server response unchanged, so it uses the same four
                        // keys as the server parsing path.
                        String date = jsonobject.getString("date");
                        String Trans_Detail_Name = jsonobject.getString("Trans_Detail_Name");
                        String PrevVisit = jsonobject.getString("PrevVisit");
                        String Cluster = jsonobject.getString("Cluster");

                        Doc_Nxt_Vst_Model doc_nxt_vst_model = new Doc_Nxt_Vst_Model(date, Trans_Detail_Name, PrevVisit, Cluster);
                        Doc_Nxt_Vst_ArrayList.add(doc_nxt_vst_model);
                        doc_nxt_vst_adapter.notifyDataSetChanged();
                    }
                } else {
                    // This clear is not followed by notifyDataSetChanged, so the adapter is not
                    // told that the list is now empty.
                    Doc_Nxt_Vst_ArrayList.clear();
                }
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so the system back action does nothing. Leaving the screen goes through
     * the back button, which opens MasterDataActivity.
     */
    @Override
    public void onBackPressed() {
    }
}
