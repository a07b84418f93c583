/*
 * Lists the dynamic activities the signed-in user can open where Activity_Available is "M", using
 * the same layout and adapter as Dynamic_Request. dynamicactivity loads the saved login JSON from
 * SQLite, trims one trailing comma from the first record's division code and posts it with the
 * get/dynactivity action. In the asynchronous callback, rows with Active_Flag "0" are copied into
 * parallel lists. They are kept only when Activity_For includes "0" and Activity_Desig includes
 * the designation from shared preferences, and the surviving names and serial numbers feed the
 * RecyclerView. onCreateView must create the list fields before the request starts, because the
 * callback writes to them.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Activity;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Adapter.Dynamicscrnmactadap;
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

public class Dynamic_approval extends Fragment {
    ImageView back_btn;
    RecyclerView actscrn;
    int jk = 0;
    SQLite SQLite1;
    /**
     * Five parallel lists indexed by row: each active row appends one entry to actsno, actname,
     * actfor, actdes and actavl, so index j means the same row everywhere.
     */
    ArrayList<String> actsno;
    ArrayList<String> actname;
    ArrayList<String> actfor;
    /**
     * The filtered names and serial numbers passed to Dynamicscrnmactadap, built in the order the
     * rows appear in the response.
     */
    ArrayList<String> actname1;
    ArrayList<String> actsno1;
    ArrayList<String> actdes;
    ArrayList<String> actavl;
    /**
     * Hold the serial number and name of the latest match while it is appended to the adapter
     * lists.
     */
    String screenno;
    String activityname;
    Dynamicscrnmactadap toadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager places the returned view in the container.
        View rootView = inflater.inflate(R.layout.dynamic_mainactivity, container, false);
        super.onCreate(savedInstanceState);
        back_btn = rootView.findViewById(R.id.back_btn);
        actscrn = rootView.findViewById(R.id.actscrn);
        // Hides the host's shared static toolbar.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared static flag to 2 and then finishes the host activity rather than
                // removing only this fragment.
                Dcrdatas.custlist = 2;
                getActivity().finish();
            }
        });
        // Created before dynamicactivity is called so the callback has lists to clear and fill.
        actsno = new ArrayList<String>();
        actname = new ArrayList<String>();
        actfor = new ArrayList<String>();
        actname1 = new ArrayList<String>();
        actsno1 = new ArrayList<String>();
        actdes = new ArrayList<String>();
        actavl = new ArrayList<String>();
        dynamicactivity();
        return rootView;
    }


    /**
     * Starts the lookup and returns before the data arrives; every list and adapter change happens
     * in the callback.
     */
    public void dynamicactivity() {
        try {
            SQLite1 = new SQLite(getActivity());
            String Log_Values = null;
            Cursor cursor_Login_Details = SQLite1.FetchLoginDetails();

            // If the login table has no row, Log_Values stays null, Gson returns null for it and
            // get(0) throws, which the outer catch reports in a toast.
            if (cursor_Login_Details.moveToFirst()) {
                Log_Values = cursor_Login_Details.getString(cursor_Login_Details.getColumnIndex("Log_Values"));
            }
            cursor_Login_Details.close();
            Gson gson = new Gson();
            List<CustomerMe> CustomerMeListDataSF1 = gson.fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", CustomerMeListDataSF1.get(0).getSFCode() + " " + CustomerMeListDataSF1.get(0).getDivisionCode());
            APIInterface apiNew = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> apijson = new HashMap<>();
            // Only the action name goes in this map; the division filter is sent as a separate
            // JSON string.
            apijson.put("axn", "get/dynactivity");

            JSONObject jsonObject_doctor = new JSONObject();
            try {
                String replaceFirst;
                // Removes only one comma at the end: "4,7," gives "4,7", while "4,7,," keeps one
                // comma.
                replaceFirst = CustomerMeListDataSF1.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing",replaceFirst);
                jsonObject_doctor.put("div", replaceFirst);
                Log.d("doctor", jsonObject_doctor.toString());
                ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                // The dialog cannot be cancelled, so it stays until onResponse or onFailure
                // dismisses it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // The base URL is read from AppConfig at call time.
                Call<JsonArray> call1 = apiNew.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), apijson, jsonObject_doctor.toString());
                Log.d("edit Request", apijson.toString() + jsonObject_doctor.toString());
                // Queued asynchronously; Retrofit runs the callback on the main thread, so the
                // view updates inside it are made on that thread.
                call1.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, retrofit2.Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Any status other than 200 or 201 is only logged and no adapter is
                        // attached.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dynamicscreen", response.body().toString());
                            try {
                                // The Gson body is reserialised and parsed with org.json;
                                // optString returns an empty string for a missing key rather than
                                // throwing.
                                JSONArray js = new JSONArray(response.body().toString());
                                // Clearing the five lists together keeps their indices in step
                                // with this response.
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                actavl.clear();
                                for (int i = 0; i < js.length(); i++) {
                                    JSONObject actjson = js.getJSONObject(i);
                                    String actdat1 = actjson.optString("Activity_SlNo");
                                    String actdat2 = actjson.optString("Activity_Name");
                                    String actdat3 = actjson.optString("Activity_For");
                                    String actdat4 = actjson.optString("Active_Flag");
                                    String actdat5 = actjson.optString("Activity_Desig");
                                    String actdat6 = actjson.optString("Activity_Available");
                                    Log.d("dataaeeee", actdat6);

                                    // Only an exact "0" in Active_Flag keeps the row; missing or
                                    // other values drop it.
                                    if (actdat4.equals("0")) {
                                        actsno.add(actdat1);
                                        actname.add(actdat2);
                                        actfor.add(actdat3);
                                        actdes.add(actdat5);
                                        if (actjson.optString("Activity_Available").equals(null)) {
                                            actavl.add("no");
                                        } else {
                                            actavl.add(actdat6);
                                        }
                                    }
                                }
                                // Debug logging of the Activity_For and Activity_Available values
                                // and the row count; nothing is changed.
                                for (int i = 0; i < actfor.size(); i++) {
                                    Log.d("activity", actfor.get(i));
                                }
                                for (int i = 0; i < actavl.size(); i++) {
                                    Log.d("activity11", actavl.get(i));
                                }
                                Log.d("activity1122", String.valueOf(actavl.size()));
                                // Keep the activities meant for "0" that match the user's designation and are available as "M"
                                for (int j = 0; j < actfor.size(); j++) {
                                    // Activity_For is a comma list of codes; for "0,3" the first
                                    // code equals "0" and the designation check runs.
                                    String[] af = actfor.get(j).split(",");
                                    for (int k = 0; k < af.length; k++) {

                                        if (af[k].equals("0")) {
                                            // Example: Activity_Desig "ASM,RSM", stored
                                            // designation "rsm" and Activity_Available "m" add the
                                            // row, since both tests ignore case; a row matched by
                                            // several code and designation pairs is added once per
                                            // pair.
                                            String[] afdes = actdes.get(j).split(",");
                                            for (int t = 0; t < afdes.length; t++) {
                                                Log.d("desincodeeee", Shared_Preference_Common.getSp_DS_name(getActivity()) + "------" + afdes[t]+"---"+actavl.get(j));
                                                // The stored designation is read again from shared
                                                // preferences on each comparison.
                                                if (Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(afdes[t]) && actavl.get(j).equalsIgnoreCase("M")) {
                                                    Log.d("actfor", af[k] + " " + actname.get(j));
                                                    screenno = actsno.get(j);
                                                    activityname = actname.get(j);
                                                    actname1.add(activityname);
                                                    actsno1.add(screenno);
                                                    Log.d("Activity_SlNo", screenno);
                                                }
                                            }

                                        }
                                    }
                                }
                                // A fresh adapter over the filtered lists replaces any earlier
                                // one; when nothing matches, the list shows empty.
                                toadapter = new Dynamicscrnmactadap(getActivity(), actname1, actsno1);
                                actscrn.setHasFixedSize(true);
                                actscrn.setLayoutManager(new LinearLayoutManager(getActivity()));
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
                        // On failure the dialog is closed and the error logged; nothing is shown
                        // to the user.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            // Catches errors thrown before the request is queued, e.g. a null login record or
            // division code, and shows the message in a toast.
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
