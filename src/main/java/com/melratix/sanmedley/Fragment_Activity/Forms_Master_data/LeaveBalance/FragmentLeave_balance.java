/*
 * Shows the logged-in user's leave balances. onCreateView reads the stored login JSON from SQLite
 * into CustomerMe objects, finds the RecyclerView and calls Leave_Balance_details. That method
 * reads the login row again, shows a blocking progress dialog and posts a vwLeaveStatus request
 * with the user's division code, SF code and stored username. On a 200 or 201 reply it splits the
 * JSON array into two buckets, regular leave types and LWP entries marked "-1", then joins them in
 * that order into the displayed list. It attaches a fresh adapter each time. The three lists are
 * fields, so every call clears them before refilling.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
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

public class FragmentLeave_balance extends Fragment {
    Toolbar toolbar;
    ImageView ivback;

    /**
     * The list the adapter displays. It is rebuilt on every response as the regular bucket
     * followed by the LWP bucket.
     */
    private ArrayList<Leave_Balance_model> leave_balance_DataArrayList;
    List<CustomerMe> CustomerMeList;
    SQLite sqlite;
    APIInterface apiService;
    //Declare Session Variables
    SharedPreferences app_preferences;
    int themeColor;
    int appColor;
    int appTheme;
    String curval = null;
    private RecyclerView rv_leave_balance;
    private Leave_Balance_Adapter mLeave_Balance_Adapter;
    Context context;


    /**
     * Temporary buckets that fix the display order. Both are cleared at the start of each parse,
     * so repeated calls do not duplicate rows.
     */
    private ArrayList<Leave_Balance_model> leave_balance_DataArrayList_1 = new ArrayList<Leave_Balance_model>();
    private ArrayList<Leave_Balance_model> leave_balance_DataArrayList_2 = new ArrayList<Leave_Balance_model>();

    public FragmentLeave_balance() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        // false keeps the fragment manager in charge of attaching the view.
        View view=inflater.inflate(R.layout.activity_leave_balance, container,false);
        toolbar=(Toolbar) view.findViewById(R.id.toolbar);

        sqlite = new SQLite(getActivity());
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

        // Only the first row's Log_Values is read. With no row, curval stays null.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));

        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST"+listType);
        // The parsed list is kept in a field. Leave_Balance_details parses its own copy, though.
        CustomerMeList = gson.fromJson(curval, listType);
        rv_leave_balance = view.findViewById(R.id.rv_leave_balance);
        leave_balance_DataArrayList = new ArrayList<>();
        // Must run after rv_leave_balance and the list are set, because the response callback
        // writes to both.
        Leave_Balance_details();


        return view;

    }


    public void Leave_Balance_details() {

        // Reads the login row again, separately from onCreateView, so this method depends only on
        // the database.
        Cursor cursor = new SQLite(getActivity()).FetchLoginDetails();
        String MyValues = null;
        if (cursor.moveToFirst()) {
            MyValues = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        List<CustomerMe> list = gson.fromJson(MyValues, new TypeToken<List<CustomerMe>>() {
        }.getType());

        // The dialog cannot be cancelled, so it stays up until one of the two callbacks dismisses
        // it.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The first CustomerMe entry supplies every code sent. The list must hold at least one
        // entry.
        Log.d("block", list.get(0).getSFCode() + " " + list.get(0).getDivisionCode());

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

        // sfCode and rSF both carry the same SF code. The username comes from shared preferences
        // rather than the login row.
        Map<String, String> put = new HashMap<String, String>();
         put.put("axn", "vwLeaveStatus");
        put.put("divisionCode", list.get(0).getDivisionCode());
        put.put("sfCode", list.get(0).getSFCode());
        put.put("rSF", list.get(0).getSFCode());
        put.put("username", Shared_Preference_Common.getusernameFromSP(getActivity()));





        try {
            // The base URL comes from the AppConfig instance for this activity. enqueue runs the
            // call asynchronously and delivers the callbacks later.
            Call<JsonArray> callCount = apiInterface.getDataAsJArray(AppConfig.getInstance(getActivity()).getBaseurl(), put);
            Log.d("block Request", put.toString());
            callCount.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    Log.d("block:Code", response.code() + " - " + response.toString());
                    // The isShowing check avoids dismissing a dialog that is already gone.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Any other status code still dismisses the dialog, but it leaves the list and
                    // adapter as they were and shows nothing.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("todaycall:res", response.body().toString());
                        try {
                            String msg = response.body().toString();

                            //recyclerview list clear
                            leave_balance_DataArrayList.clear();
                            leave_balance_DataArrayList_1.clear();
                            leave_balance_DataArrayList_2.clear();
                            JSONArray jsonArray = new JSONArray(msg);
                            JSONObject jsonObject;
                            // Regular leave types first, unlimited LWP entries afterwards
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                // Empty objects are skipped. A missing key makes getString or
                                // getInt throw JSONException, which stops the whole parse.
                                if (jsonObject.length() > 0) {
                                    String Leave_Type_Code=jsonObject.getString("Leave_Type_Code");
                                    int Leave_Balance_Days = jsonObject.getInt("Leave_Balance_Days");
                                    String No_Of_Days = jsonObject.getString("No_Of_Days");
                                    int Leave_Taken_Days = jsonObject.getInt("Leave_Taken_Days");

                                    // Worked example: {"Leave_Type_Code":"CL","No_Of_Days":"12"}
                                    // goes to the first bucket. An LWP entry with "-1" is left for
                                    // the second pass. An LWP entry with "5", or any other code
                                    // with "-1", matches neither test and is dropped.
                                    if (!No_Of_Days.equalsIgnoreCase("-1") && (!Leave_Type_Code.equalsIgnoreCase("LWP")))
                                    {
                                    Leave_Balance_model model = new Leave_Balance_model
                                            (Leave_Type_Code, Leave_Balance_Days, No_Of_Days, Leave_Taken_Days);
                                    leave_balance_DataArrayList_1.add(model);
                                    }
                                }
                            }
                            // A second pass over the same array collects only the entries where
                            // both No_Of_Days is "-1" and the code is LWP, compared
                            // case-insensitively.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                if (jsonObject.length() > 0) {
                                    String Leave_Type_Code=jsonObject.getString("Leave_Type_Code");
                                    int Leave_Balance_Days = jsonObject.getInt("Leave_Balance_Days");
                                    String No_Of_Days = jsonObject.getString("No_Of_Days");
                                    int Leave_Taken_Days = jsonObject.getInt("Leave_Taken_Days");

                                    if (No_Of_Days.equalsIgnoreCase("-1") && (Leave_Type_Code.equalsIgnoreCase("LWP")))
                                    {
                                        Leave_Balance_model model = new Leave_Balance_model
                                                (Leave_Type_Code, Leave_Balance_Days, No_Of_Days, Leave_Taken_Days);
                                        leave_balance_DataArrayList_2.add(model);

                                    }
                                }
                            }
                            // Regular types come first and LWP rows last, whatever order the
                            // server sends.
                            leave_balance_DataArrayList.addAll(leave_balance_DataArrayList_1);
                            leave_balance_DataArrayList.addAll(leave_balance_DataArrayList_2);
                            // A new adapter and layout manager are created on each successful
                            // reply instead of notifying the old adapter.
                            mLeave_Balance_Adapter = new Leave_Balance_Adapter(leave_balance_DataArrayList, getActivity());
                            LinearLayoutManager linearLayout1 = new LinearLayoutManager(getActivity());
                            linearLayout1.setOrientation(LinearLayoutManager.VERTICAL);
                            rv_leave_balance.setLayoutManager(linearLayout1);
                            rv_leave_balance.setAdapter(mLeave_Balance_Adapter);

                        } catch (JSONException e) {
                            // A parse error skips the adapter step, and the trace is only printed.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    // On a network or conversion failure the dialog is closed and the error is
                    // only logged. The list is left untouched.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Failure", t.toString());
                }
            });

        } catch (Exception e) {
            // This catches only errors thrown while building or enqueueing the call, not errors
            // inside the callbacks.
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong) + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    }
