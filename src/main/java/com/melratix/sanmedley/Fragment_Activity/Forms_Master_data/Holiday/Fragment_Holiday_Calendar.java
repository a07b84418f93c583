/*
 * Shows the holiday master list for the logged-in user. It reads the list from the local
 * master-sync store and, when nothing is stored, requests it from the server. onCreateView decodes
 * the stored login record into CustomerMe entries, takes the first entry's SF code and reads the
 * "holiday" value. A non-empty JSON array goes through parseJsonHoliday into
 * Holiday_Calendar_Model rows for the RecyclerView; otherwise a prompt text is shown. With no
 * stored data and an active network, getmasdatas runs getdetails, whose Retrofit callback writes
 * the response body back into the store, so the list shows it the next time the view is created.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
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

public class Fragment_Holiday_Calendar extends Fragment {


    SQLite sqlite;
    APIInterface apiService;
    /**
     * Raw JSON text of the stored login record, read from the Log_Values column; it stays null
     * until a row is found.
     */
    String curval = null;
    List<CustomerMe> CustomerMeList;
    /**
     * Storage key that getdetails checks. It is the table name, with "_" and the HQ SF code added
     * when the entry's SF-code flag is "1".
     */
    String str_sfcode = "";
    ArrayList<Holiday_Calendar_Model> holiday_calendar_list;
    RecyclerView rv_Holiday_Calendar;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    /**
     * Static, so the SF code set by the latest onCreateView is shared by every instance of this
     * fragment.
     */
    public static String hd_sfcode;

    /**
     * KeyName and sync_count are written from the Retrofit callback. sync_count is never reset, so
     * it counts responses over the fragment's whole life, not per getmasdatas run.
     */
    String KeyName = "";
    int sync_count = 0;
    String strholiday="";

    /**
     * Parallel lists kept index-aligned: each parsed holiday adds one entry to every list, and
     * each no-data path adds one blank entry to each.
     */
    ArrayList<String> holiday_name_list = new ArrayList<>();
    ArrayList<String> holiday_date_list = new ArrayList<>();
    ArrayList<String> holiday_month_list = new ArrayList<>();
    ArrayList<String> holiday_hday_list = new ArrayList<>();
    ArrayList<String> holiday_flag_list = new ArrayList<>();
    ArrayList<String> holiday_day_name_list = new ArrayList<>();
    ArrayList<String> holiday_month_name_list = new ArrayList<>();

    Toolbar toolbar;
    TextView no_data_tv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_holiday_calendar, container, false);
        sqlite = new SQLite(getActivity());
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

        // The first row's Log_Values column holds the login record as a JSON array of CustomerMe
        // objects; if the table has no row, curval keeps its previous value.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type TYPE_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + TYPE_LIST);
        CustomerMeList = gson.fromJson(curval, TYPE_LIST);
        rv_Holiday_Calendar = (RecyclerView) view.findViewById(R.id.rv_Holiday_Calendar);
        no_data_tv = (TextView) view.findViewById(R.id.no_data_holiday_tv);
        holiday_calendar_list = new ArrayList<>();

            // Only the first CustomerMe entry is used, so the decoded list must be non-empty for
            // the view to build.
            hd_sfcode = CustomerMeList.get(0).getSFCode();
            Log.v("hd_sfcode",hd_sfcode);
            strholiday =getvalues("holiday");
            Log.v("strholiday",strholiday);

            // A missing row (""), a stored JSON null ("null") and an empty array ("[]") are all
            // treated as no data: the RecyclerView is hidden and the text asks for a master sync.
            if (strholiday == null || strholiday.isEmpty() || strholiday.equals("null") || strholiday.equals("[]")) {
                holiday_name_list.add("");
                holiday_date_list.add("");
                holiday_month_list.add("");
                holiday_hday_list.add("");
                holiday_flag_list.add("");
                holiday_day_name_list.add("");
                holiday_month_name_list.add("");
                rv_Holiday_Calendar.setVisibility(View.GONE);
                no_data_tv.setText(getResources().getString(R.string.do_master_sync_holiday));
            } else {
                // Reads the store again rather than reusing strholiday; nothing writes the key in
                // between, so it gets the same value.
                parseJsonHoliday(getvalues("holiday"));
                no_data_tv.setVisibility(View.GONE);
            }

            // Nothing stored yet: fetch the holiday master from the server
            if ((strholiday.isEmpty()||strholiday.equals("[]")) && isNetworkConnected()) {
                // Only the empty and "[]" cases trigger a fetch. A stored "null" shows the prompt
                // but is not requested again from this screen.
                getmasdatas(hd_sfcode);
            }
        return view;
    }

    /**
     * Rebuilds the one-entry list of masters and calls getdetails for each entry. With list.size()
     * equal to 1, the first response makes sync_count reach list.size(). Any exception is logged
     * and swallowed.
     */
    public void getmasdatas(String hqSfCode) {
        try {
            list.clear();
            list.add(new MasterSyncNewModel("Holiday Master", "holiday", "FF_holiday", "0", "", "", "", "", "", "", "", ""));

            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hqSfCode, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }
        } catch (Exception e) {
            Log.v("Exception22", e.getMessage());
        }
    }

    /**
     * True when the platform reports an active network; it does not check whether that network is
     * actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Builds the storage key and the query map for one master entry. It then either enqueues the
     * sync request or, when the key is already stored, reads the stored value. A non-cancelable
     * dialog is shown first, and every path that reaches the server call or the stored-value
     * branch dismisses it.
     */
    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String sfCodeFlag) {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            // Example: tablename "holiday", hq_datasf "MR123" and flag "1" give "holiday_MR123";
            // any other flag gives just "holiday".
            if (sfCodeFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
            } else {
                str_sfcode = tablename;
            }

            JSONObject paramObject = new JSONObject();
            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type TYPE_LIST = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + TYPE_LIST);
            CustomerMeList = gson.fromJson(curval, TYPE_LIST);
            Map mapIndex = new HashMap();
            mapIndex.put("axn", getDatalist.getUrl());
            // With flag "1" the request is made for the HQ SF code, otherwise for the logged-in
            // user's own code. rSF and divisionCode always come from the user's own record.
            if (sfCodeFlag.equals("1")) {
                mapIndex.put("sfCode", hq_datasf);
            } else {
                mapIndex.put("sfCode", CustomerMeList.get(0).getSFCode());
            }
            mapIndex.put("orderBy", getDatalist.getOrderBy());
            mapIndex.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            mapIndex.put("rSF", CustomerMeList.get(0).getSFCode());

            System.out.println("Passing Querys" + mapIndex.toString());
            System.out.println("Passing FormData" + paramObject.toString());

            Log.d("paramObject", paramObject.toString());
            Log.d("QryParam", mapIndex.toString());
            Log.e("tablename11" + hq_datasf, tablename + "_" + hq_datasf + "  " + sqlite.checksfcodekey(tablename + "_" + hq_datasf));

            // The server is called only when the key is not yet stored, so already-synced masters
            // never go back to the network from here.
            if (!sqlite.checksfcodekey(str_sfcode)) {
                Log.e("tablename22" + hq_datasf, tablename + "_" + hq_datasf);
                apiService.SyncMasterJson(AppConfig.getSyncurl(), mapIndex).enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                        Log.e("Reponse:Res", response.toString());

                        // Gson serializes the parsed body back into JSON text, and that text is
                        // what gets stored; a null body becomes the string "null".
                        String responseBody = new Gson().toJson(response.body());
                        // The TourPlan master is split into three stored keys from its current,
                        // next and previous members. A missing member throws JSONException, which
                        // is only printed, and the combined body is still stored below.
                        if (tablename.equals("TourPlan")) {
                            try {
                                JSONObject mResonseObject = new JSONObject(responseBody);
                                insertTable("tourplan_current", mResonseObject.getString("current"));
                                insertTable("tourplan_next", mResonseObject.getString("next"));
                                insertTable("tourplan_previous", mResonseObject.getString("previous"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Rebuilds the same key as str_sfcode from the entry's flag, here compared
                        // case-insensitively, so the response lands under the key that was
                        // checked.
                        KeyName = tablename;
                        if (getDatalist.getSfCode().equalsIgnoreCase("1")) {
                            KeyName += "_" + hq_datasf;
                        }

                        // A null body is not stored, so the key stays absent and is requested
                        // again.
                        if (response.body() != null)
                            insertTable(KeyName, responseBody);

                        sync_count += 1;
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Reaching list.size() only prints the counts; no further step is started.
                        if (sync_count == list.size()) {
                            System.out.println("mastersync size :" + list.size());
                            System.out.println("mastersync count :" + sync_count);
                        }
                    }

                    // Replaces any existing row for the key, so each key holds a single value. The
                    // current rows are dumped to a string and, when the key exists, deleted before
                    // the new value is inserted.
                    private void insertTable(String keyName, String values) {
                        String dummp;
                        Cursor fromVisitCount = sqlite.getAllMasterSyncData(keyName);
                        dummp = DatabaseUtils.dumpCursorToString(fromVisitCount);
                        fromVisitCount.close();

                        if (dummp.length() > 0 && sqlite.checksfcodekey(keyName)) {
                            sqlite.getDelMasterSyncData(keyName);
                        }

                        System.out.println(keyName + ":" + values);
                        sqlite.insertMasterSyncvalues(keyName, values);
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());
                    }
                });


            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("tablename" + str_sfcode, str_sfcode);
                // The key is already stored, so the stored value is read instead of calling the
                // server.
                getvalues1(str_sfcode);
            }

        } catch (Exception e) {
            Log.d("Exception1111", e.getMessage());
        }
    }

    /**
     * Returns Master_Sync_Values from the first row for the key, or null when there is no row;
     * getvalues returns an empty string in that case.
     */
    public String getvalues1(String KeyName) {
        String responseBody = null;
        Cursor cursor = sqlite.getAllMasterSyncData(KeyName);
        if (cursor.moveToFirst()) {
            responseBody = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("typevalue", responseBody);
        }
        cursor.close();
        return responseBody;
    }

    /**
     * Expects a JSON array of holiday objects. A non-empty array clears the parallel lists,
     * refills them, appends one model per object and attaches the adapter with a vertical layout.
     * An empty array only adds one blank entry to each list and leaves the RecyclerView without an
     * adapter. Malformed JSON is printed and the view is left as it was.
     */
    private void parseJsonHoliday(String json_splitvalues_str) {
        try {
            try {
                JSONArray jsonArray = new JSONArray(json_splitvalues_str);
                if (jsonArray.length() > 0) {
                    holiday_name_list.clear();
                    holiday_date_list.clear();
                    holiday_month_list.clear();
                    holiday_hday_list.clear();
                    holiday_flag_list.clear();
                    holiday_day_name_list.clear();
                    holiday_month_name_list.clear();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // optString returns an empty string for a missing key, so an object
                        // without Holiday_Name still yields a row with blank fields.
                        String holiday_name = jsonObject.optString("Holiday_Name");
                        String holiday_date = jsonObject.optString("Holiday_Date");
                        String holiday_month = jsonObject.optString("Holiday_month");
                        String hday = jsonObject.optString("Hday");
                        String flag = jsonObject.optString("Flag");
                        String day_name = jsonObject.optString("day_name");
                        String month_name = jsonObject.optString("month_name");

                        holiday_name_list.add(holiday_name);
                        holiday_date_list.add(holiday_date);
                        holiday_month_list.add(holiday_month);
                        holiday_hday_list.add(hday);
                        holiday_flag_list.add(flag);
                        holiday_day_name_list.add(day_name);
                        holiday_month_name_list.add(month_name);

                        Holiday_Calendar_Model holiday_calendar_model = new Holiday_Calendar_Model(holiday_name, holiday_date, holiday_month, hday, flag, day_name, month_name);
                        // holiday_calendar_list is not cleared here. It is created empty in
                        // onCreateView, so each call appends to whatever earlier calls added.
                        holiday_calendar_list.add(holiday_calendar_model);
                    }

                    Holiday_Calendar_Adapter holiday_calendar_adapter = new Holiday_Calendar_Adapter(holiday_calendar_list, getActivity());
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());

                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_Holiday_Calendar.setLayoutManager(manager);
                    rv_Holiday_Calendar.setAdapter(holiday_calendar_adapter);
                } else {
                    holiday_name_list.add("");
                    holiday_date_list.add("");
                    holiday_month_list.add("");
                    holiday_hday_list.add("");
                    holiday_flag_list.add("");
                    holiday_day_name_list.add("");
                    holiday_month_name_list.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.v("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Returns "" when the key has no row, which onCreateView reads as no data; a row whose column
     * is null returns null.
     */
    public String getvalues(String KeyName) {
        String responseBody = "";
        Cursor cursor = sqlite.getAllMasterSyncData(KeyName);
        if (cursor.moveToFirst()) {
            responseBody = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", KeyName + "  " + responseBody);
        }
        cursor.close();
        return responseBody;
    }
}
