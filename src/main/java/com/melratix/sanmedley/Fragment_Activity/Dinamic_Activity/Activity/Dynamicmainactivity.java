/*
 * Fragment listing the dynamic activities whose Activity_For contains "0" and whose designation
 * list matches the logged-in user, leaving out those with availability "M" or "O". onCreateView
 * inflates the layout, hides the shared toolbar, wires the back button and calls dynamicactivity.
 * That method reads the login record from SQLite, posts the division code to get/dynactivity and
 * fills the list in the asynchronous callback. Results go to Dynamicscrnmactadap as parallel lists
 * of names and serial numbers. Every list is cleared at the start of each successful response, so
 * a repeated fetch replaces the list rather than appending to it.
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

public class Dynamicmainactivity extends Fragment {

    SQLite SQLite1;
    ImageView back_btn;
    RecyclerView actscrn;
    String activityname;

    /**
     * Parallel lists from the server reply, where index i in each refers to the same activity;
     * actavl carries Activity_Available for the availability check.
     */
    ArrayList<String> actsno = new ArrayList<>();
    ArrayList<String> actname = new ArrayList<>();
    ArrayList<String> actfor = new ArrayList<>();
    /**
     * actname1 and actsno1 hold, in matching order, the activities that passed every filter; these
     * are what the adapter displays.
     */
    ArrayList<String> actname1 = new ArrayList<>();
    ArrayList<String> actsno1 = new ArrayList<>();
    Dynamicscrnmactadap toadapter;
    ArrayList<String> actdes = new ArrayList<>();
    ArrayList<String> actavl = new ArrayList<>();
    /**
     * Ends up holding the serial number of the last activity that matched.
     */
    String screenno;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dynamic_mainactivity, container, false);
        super.onCreate(savedInstanceState);
        back_btn = (ImageView) v.findViewById(R.id.back_btn);
        actscrn = (RecyclerView) v.findViewById(R.id.actscrn);
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 2 in the static Dcrdatas.custlist, then closes the whole hosting activity
                // rather than only this fragment.
                Dcrdatas.custlist=2;
                getActivity().finish();
            }
        });
        // Only starts the request; the adapter is attached later in the callback, after the view
        // has been returned.
        dynamicactivity();
        return v;
    }

    public void dynamicactivity() {
        try {
            SQLite1 = new SQLite(getActivity());
            // Reads the first login row; with none, Gson yields null and get(0) throws into the
            // outer catch, which shows a toast and skips the request.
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
            APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);
            Map<String, String> params = new HashMap();
            params.put("axn", "get/dynactivity");

            JSONObject jsonObject = new JSONObject();

            try {

                String divsionCode = CustomerMeListDataSF
                        .get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing", divsionCode);
                jsonObject.put("div", divsionCode);
                Log.d("doctor", jsonObject.toString());

                // Shown before the call and dismissed by whichever callback runs; it cannot be
                // cancelled by the user.
                final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(this.getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();


                AppConfig.getInstance(getActivity());
                String mainurl = AppConfig.getBaseurl();

                Call<JsonArray> call = apiInterface.getDataAsJArray(mainurl, params, jsonObject.toString());
                Log.d("edit Request", params.toString() + jsonObject.toString());

                // Asynchronous: dynamicactivity returns at once, and Retrofit delivers these
                // callbacks on the Android main thread.
                call.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        // Only 200 and 201 are treated as success; other codes just log and leave
                        // the list empty.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("dynamicscreen",response.body().toString());
                            try {

                                JSONArray AllActivityList = new JSONArray(response.body().toString());


                                // Clearing the filtered lists here as well keeps a repeated fetch
                                // from duplicating rows.
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                actavl.clear();
                                actname1.clear();
                                actsno1.clear();
                                for (int i = 0; i < AllActivityList.length(); i++) {
                                    JSONObject DynamicActivity = AllActivityList.getJSONObject(i);
                                    String serialno = DynamicActivity.optString("Activity_SlNo");
                                    String activityname = DynamicActivity.optString("Activity_Name");
                                    String activityfor = DynamicActivity.optString("Activity_For");
                                    String activestatus = DynamicActivity.optString("Active_Flag");
                                    String designation = DynamicActivity.optString("Activity_Desig");
                                    // optString returns "" for a missing key, so activities
                                    // without availability pass the "M"/"O" check below.
                                    String availability = DynamicActivity.optString("Activity_Available");
                                    if (activestatus.equals("0")) {

                                        actsno.add(serialno);
                                        actname.add(activityname);
                                        actfor.add(activityfor);
                                        actdes.add(designation);
                                        actavl.add(availability);
                                    }
                                }


                                // Keep activities of type "0" for the user's designation, except availability "M" and "O"
                                for (int i = 0; i < actfor.size(); i++) {
                                    // An activity is added once per matching type token and
                                    // designation pair. Example: Activity_For "0", Activity_Desig
                                    // "MR", user designation "mr" and availability "S" is added;
                                    // the same activity with availability "m" is excluded because
                                    // the check ignores case.
                                    String[] fornocommax = actfor.get(i).split(",");
                                    for (int j = 0; j < fornocommax.length; j++) {
                                        if (fornocommax[j].equals("0")) {
                                            String[] desnocommax = actdes.get(i).split(",");
                                            for (int k = 0; k < desnocommax.length; k++) {
                                                Log.d("desincodeeee", Shared_Preference_Common.getSp_DS_name(getActivity()));
                                                if (Shared_Preference_Common.getSp_DS_name(getActivity()).equalsIgnoreCase(desnocommax[k])) {
                                                    if (!actavl.get(i).equalsIgnoreCase("M") && !actavl.get(i).equalsIgnoreCase("O")) {
                                                        Log.d("actfor", fornocommax[j] + " " + actname.get(i));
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


                                // This adapter gets only names and serial numbers; no saved-status
                                // flags are computed on this screen.
                                toadapter = new Dynamicscrnmactadap(getActivity(), actname1, actsno1);
                                actscrn.setHasFixedSize(true);
                                RecyclerView.LayoutManager MyLayoutManager2;
                                MyLayoutManager2 = new LinearLayoutManager(getActivity());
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
            // Covers a missing login row and any other exception thrown before the request is
            // queued.
            Toast.makeText(getActivity(), "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }


    }
}
