/*
 * Lists the logged-in user's leave applications. onCreateView reads the stored login JSON from
 * SQLite, finds the RecyclerView, clears the shared Dcrdatas back-click flag and calls
 * Leave_History_details. That method reads the login row again, shows a blocking progress dialog
 * and posts a LeaveHistory request with the division and SF codes. On a 200 or 201 reply it turns
 * each non-empty JSON object into a Leave_History_model and attaches a new adapter over the
 * rebuilt list.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class FragmentLeave_history extends Fragment {

    Toolbar toolbar;

    /**
     * Reused across calls and cleared before each parse, so a repeated request replaces the rows
     * instead of appending.
     */
    ArrayList<Leave_History_model> leave_history_DataArrayList;
    List<CustomerMe> CustomerMeList;
    SQLite sqlite;
    APIInterface apiService;
    String curval = null;
    RecyclerView rv_leave_history;
    Leave_History_Adapter mLeave_History_Adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.activity_leave_history, container,false);
        toolbar=(Toolbar) view.findViewById(R.id.toolbar);

        sqlite = new SQLite(getActivity());
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

        //Cursor for Login Time_return Value
        Cursor cursor = sqlite.FetchLoginDetails();
        // Only the first login row is read. With no row, curval stays null.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST"+listType);
        // Kept in a field, but Leave_History_details parses its own copy.
        CustomerMeList = gson.fromJson(curval, listType);

        rv_leave_history = view.findViewById(R.id.rv_leave_history);

        leave_history_DataArrayList = new ArrayList<Leave_History_model>();
        // Resets a flag shared through Dcrdatas each time this view is created.
        Dcrdatas.forms_leave_history_back_click="";
        // Must run after rv_leave_history and the list exist, because the callback uses both.
        Leave_History_details();

        return view;

    }



    public void Leave_History_details() {

        // Reads the login row again, separately, so this method depends only on the database.
        Cursor cursor=new SQLite(getActivity()).FetchLoginDetails();
        String MyValues=null;
        if (cursor.moveToFirst()){
            MyValues=cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        List<CustomerMe> list = gson.fromJson(MyValues, new TypeToken<List<CustomerMe>>() {}.getType());

        // The dialog cannot be cancelled, so it closes only in onResponse or onFailure.
        final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        // The first CustomerMe entry supplies both codes sent. The list must hold at least one
        // entry.
        Log.d("block", list.get(0).getSFCode()+" "+ list.get(0).getDivisionCode());

        APIInterface apiInterface = APIClient.getClient(getActivity()).create(APIInterface.class);

        // Only three parameters are sent here. Unlike the balance request, there is no username.
        Map<String,String> put = new HashMap<String, String>();

        put.put("divisionCode",list.get(0).getDivisionCode());
        put.put("axn", "LeaveHistory");
        put.put("sfCode",list.get(0).getSFCode());



        try {
            // Uses the static AppConfig.getBaseurl() rather than an instance lookup. enqueue
            // delivers the result asynchronously.
            Call<JsonArray> callCount = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), put);
            Log.d("block Request history", put.toString());
            callCount.enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                    Log.d("block:Code_history", response.code() + " - " + response);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    // Other status codes close the dialog and leave the displayed list unchanged,
                    // with no message.
                    if (response.code() == 200 || response.code() == 201) {

                        Log.d("balance_history", response.body().toString());
                        try {
                            String msg = response.body().toString();


                            //recyclerview list clear
                            leave_history_DataArrayList.clear();
                            JSONArray jsonArray = new JSONArray(msg);
                            JSONObject jsonObject;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                // Empty objects are skipped. Every other object must have all
                                // eleven keys, or JSONException ends the parse.
                                if (jsonObject.length() > 0) {
                                    String Leave_type =jsonObject.getString("Leave_type");
                                    String From_Date = jsonObject.getString("From_Date");
                                    String To_Date = jsonObject.getString("To_Date");
                                    String No_of_Days = jsonObject.getString("No_of_Days");
                                    String Apply_date = jsonObject.getString("Apply_date");
                                    String Rejected_Reason = jsonObject.getString("Rejected_Reason");
                                    String leave_Reason = jsonObject.getString("leave_Reason");
                                    String Address =jsonObject.getString("Address");
                                    String Leave_Active_Flag = jsonObject.getString("Leave_Active_Flag");
                                    String Leave_App_Mgr = jsonObject.getString("Leave_App_Mgr");
                                    String Entry_Mode = jsonObject.getString("Entry_Mode");

                                    // The twelfth constructor argument is always an empty string
                                    // here, so that field never comes from the server.
                                    Leave_History_model model = new Leave_History_model
                                            (Leave_type, From_Date,To_Date, No_of_Days,Apply_date,
                                                    Rejected_Reason,leave_Reason,Address,Leave_Active_Flag,Leave_App_Mgr,Entry_Mode,"");

                                    leave_history_DataArrayList.add(model);
                                }
                            }
                            // A fresh adapter and layout manager replace the previous ones on each
                            // successful reply.
                            mLeave_History_Adapter = new Leave_History_Adapter(leave_history_DataArrayList, getActivity());
                            LinearLayoutManager linearLayout1 = new LinearLayoutManager(getActivity());
                            linearLayout1.setOrientation(LinearLayoutManager.VERTICAL);
                            rv_leave_history.setLayoutManager(linearLayout1);
                            rv_leave_history.setAdapter(mLeave_History_Adapter);


                        } catch (JSONException e) {
                            // A parse error leaves the list partly filled and skips the adapter
                            // step. The trace is only printed.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonArray> call, Throwable t) {
                    // On failure the dialog is closed and the error is only logged.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.d("todaycall:Failure", t.toString());
                }
            });

        } catch (Exception e) {
            // This catches only errors raised while building or enqueueing the call. The toast
            // appends the exception text to the generic message.
            e.printStackTrace();
            Toast.makeText(getActivity(), getResources().getString(R.string.somthingwrong)+ e, Toast.LENGTH_SHORT).show();
        }
    }

}
