/*
 * Shows the user's weekly off days as a vertical list read from the local master-sync table in
 * SQLite. onCreateView takes the SF code from the stored login row and, when online, calls
 * getmasdatas, which passes one MasterSyncNewModel item to getdetails. getdetails either finds the
 * key already stored or enqueues a Retrofit call, and insertTable writes the response back to the
 * table. The call is asynchronous, so onCreateView reads "weekly_off" straight away.
 * parseJsonweeklyoff turns that JSON into Split_Holiday_Weekoff_Model rows for
 * Split_Holiday_Weekoff_Adapter, and onDestroyView cancels the pending call and closes its dialog.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Fragment_Holiday_weekoff extends Fragment {
    Toolbar toolbar;
    RecyclerView rv_Holiday_weekoff;
    TextView no_data_weekly;
    SQLite sqlite;
    /**
     * Raw JSON from the Log_Values column of the login row; null until a row is found, and
     * reloaded by getdetails.
     */
    String curval = null;
    /**
     * Rows handed to the adapter; parseJsonweeklyoff clears and refills it with one row per day
     * token.
     */
    public ArrayList<Split_Holiday_Weekoff_Model> split_holiday_weekofflist = new ArrayList<Split_Holiday_Weekoff_Model>();
    /**
     * Static, so every instance shares it and it holds the SF code from the most recently created
     * view.
     */
    public static String hd_sfcode;
    List<CustomerMe> CustomerMeList;
    /**
     * Storage key built by the latest getdetails call; the response callback computes its own key
     * in KeyName rather than reading this field, which a later call can overwrite.
     */
    String str_sfcode = "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    APIInterface apiService;
    String KeyName = "";
    /**
     * Counts answered requests, not failures, and is compared with list.size(); it is never reset,
     * so it keeps counting across calls.
     */
    int sync_count = 0;
    /**
     * Starts as "", so the check in onCreateView passes for the first view; if the view is rebuilt
     * it holds the value read last time.
     */
    String strweeklyoff="";
    /**
     * Parallel lists: index i of each holds the State_Code, Division_Code and Holiday_Mode of
     * array entry i.
     */
    ArrayList<String> state_code_list = new ArrayList<>();
    ArrayList<String> division_code_list = new ArrayList<>();
    ArrayList<String> holiday_mode_list = new ArrayList<>();
    /**
     * Dialog and call from the latest getdetails, kept so onDestroyView can close and cancel them.
     */
    ProgressDialog mSyncDialog;
    Call<Object> mSyncCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_holiday_weekoff, container, false);
        sqlite = new SQLite(getActivity());
        apiService = APIClient.getClient(getActivity()).create(APIInterface.class);

        // Login details are stored as a JSON list of CustomerMe, and the first element is taken as
        // the signed-in user. With no login row curval stays null, Gson returns null and the
        // get(0) below throws, so a stored login is a precondition.
        Cursor cur = sqlite.FetchLoginDetails();
        if (cur.moveToFirst()) {
            curval = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        Gson gson = new Gson();
        Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
        CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);
        rv_Holiday_weekoff = (RecyclerView) view.findViewById(R.id.rv_Holiday_weekoff);
        no_data_weekly = (TextView) view.findViewById(R.id.no_data_weekly);
        hd_sfcode = CustomerMeList.get(0).getSFCode();
        Log.v("hd_sfcode",hd_sfcode);
        // Passes on the first view because strweeklyoff is still "", so the network request is
        // started before the local value is read below.
        if(strweeklyoff.isEmpty() || strweeklyoff.equals("[]")){
            if(isNetworkConnected()){
                getmasdatas(hd_sfcode);
            }else {
                // Offline: hide the list and ask for a master sync; the read below still shows
                // stored data if any exists.
                rv_Holiday_weekoff.setVisibility(View.GONE);
                no_data_weekly.setText(getResources().getString(R.string.do_master_sync_week_off));
            }
        }

        // getvalues returns "" when no row exists. Data requested just above usually arrives after
        // this read and appears the next time the view is built.
        strweeklyoff = getvalues("weekly_off");
        Log.v("strweeklyoff",strweeklyoff);
        // null, "", the literal text "null" and "[]" all count as nothing stored.
        if(strweeklyoff!=null && !strweeklyoff.isEmpty() && !strweeklyoff.equals("null") &&
                !strweeklyoff.equals("[]")) {
            rv_Holiday_weekoff.setVisibility(View.VISIBLE);
            parseJsonweeklyoff(getvalues("weekly_off"));
            no_data_weekly.setVisibility(View.GONE);
        }else {
            // With nothing stored, each code list gets one "" placeholder; parseJsonweeklyoff
            // clears them before filling.
            state_code_list.add("");
            division_code_list.add("");
            holiday_mode_list.add("");
            rv_Holiday_weekoff.setVisibility(View.GONE);
            no_data_weekly.setText(getResources().getString(R.string.do_master_sync_week_off));
        }
        return view;
    }

    /**
     * The list is cleared first, so repeat calls do not add duplicate items; each item then goes
     * to getdetails with the given SF code. Exceptions are only logged.
     */
    public void getmasdatas(String hq_datasf) {
        try {
            list.clear();

            list.add(new MasterSyncNewModel(getResources().getString(R.string.week_off), "weekly_off", "FF_weekoff", "0", "", "", "", "", "", "", "", ""));

            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hq_datasf, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }
        } catch (Exception e) {
            Log.v("Exception22", e.getMessage());
        }
    }

    /**
     * If the storage key already exists locally, this reads the cached value and sends no request.
     * Otherwise it posts the item to AppConfig.getSyncurl() and stores the response body under the
     * key. sfCodeFlag "1" makes both the key and the sfCode parameter specific to hq_datasf.
     */
    public void getdetails(MasterSyncNewModel getDatalist, String hq_datasf, final String tablename, String sfCodeFlag) {
        try {

            // Setting up progress bar
            final ProgressDialog mProgressDialog = new ProgressDialog(getActivity());
            // Not cancelable, so the user cannot dismiss it; only the response or failure
            // callback, the cached branch or onDestroyView closes it.
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            mSyncDialog = mProgressDialog;
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            // Example: tablename "weekly_off", hq_datasf "MR12" and flag "1" give the key
            // "weekly_off_MR12"; any other flag gives "weekly_off".
            if (sfCodeFlag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
            } else {
                str_sfcode = tablename;
            }


            JSONObject json = new JSONObject();
            // Reloads the login row so that the division and SF codes sent match the currently
            // stored user.
            Cursor cur = sqlite.FetchLoginDetails();
            if (cur.moveToFirst()) {
                curval = cur.getString(cur.getColumnIndex("Log_Values"));
            }
            cur.close();

            Gson gson = new Gson();
            Type TYPETOKEN_LIST = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + TYPETOKEN_LIST);
            CustomerMeList = gson.fromJson(curval, TYPETOKEN_LIST);
            // Request body: axn from the item, sfCode naming whose data is wanted, orderBy, and
            // the signed-in user's divisionCode and rSF.
            HashMap<String, String> input = new HashMap<String, String>();
            input.put("axn", getDatalist.getUrl());
            if (sfCodeFlag.equals("1")) {
                input.put("sfCode", hq_datasf);
            } else {
                input.put("sfCode", CustomerMeList.get(0).getSFCode());
            }
            input.put("orderBy", getDatalist.getOrderBy());
            input.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
            input.put("rSF", CustomerMeList.get(0).getSFCode());

            // Only a missing key triggers a request; once a key is stored this screen never
            // fetches it again unless that row is removed.
            if (!sqlite.checksfcodekey(str_sfcode)) {
                Log.e("tablename22" + hq_datasf, tablename + "_" + hq_datasf);
                mSyncCall = apiService.SyncMasterJson(AppConfig.getSyncurl(), input);
                mSyncCall.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(Call<Object> call, Response<Object> response) {
                                Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                                Log.e("Reponse:Res", response.toString());
                                // A null body is not stored, so the key stays absent and is
                                // requested again.
                                String Responce = new Gson().toJson(response.body());
                                // Rebuilt inside the callback from the captured arguments, using
                                // the same rule as str_sfcode, because that field may belong to a
                                // later call by the time this response arrives.
                                KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");
                                if (response.body() != null)
                                    insertTable(KeyName, Responce);
                                // Counted even when the body is null.
                                sync_count++;

                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                // Only onResponse increments the count, so after any failure in a
                                // batch this condition is not met for it.
                                if (sync_count == list.size()) {

                                    System.out.println("mastersync size :" + list.size());
                                    System.out.println("mastersync count :" + sync_count);
                                }

                            }


                            /*Insert Response value to DB*/
                            private void insertTable(String key, String data) {
                                // Any existing row for the key is deleted before inserting, so
                                // each key holds one stored value. The local String named sqlite
                                // hides the field, which is why the field is reached through
                                // Fragment_Holiday_weekoff.this.
                                Cursor c = sqlite.getAllMasterSyncData(key);
                                String sqlite = DatabaseUtils.dumpCursorToString(c);
                                c.close();
                                if (sqlite.length() > 0) {
                                    if (Fragment_Holiday_weekoff.this.sqlite.checksfcodekey(key)) {
                                        Fragment_Holiday_weekoff.this.sqlite.getDelMasterSyncData(key);
                                    }
                                }

                                System.out.println(key + ":" + data);
                                Fragment_Holiday_weekoff.this.sqlite.insertMasterSyncvalues(key, data);
                            }

                            @Override
                            public void onFailure(Call<Object> call, Throwable t) {
                                // Failures are only logged and nothing is stored, so the key stays
                                // absent and is requested on the next attempt.
                                if (mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();

                                Log.e("Reponse TAG", "onFailure " + tablename + ": " + t.toString());

                            }

                        });
            } else {

                // Cached branch: no request is made, so the dialog closes at once.
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();

                Log.e("tablename" + str_sfcode, str_sfcode);
                getvalues1(str_sfcode);

            }
        } catch (Exception e) {
            Log.d("Exception1111", e.getMessage());
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the pending request and closes the dialog that getdetails left showing, before the
        // view is destroyed.
        if (mSyncCall != null)
            mSyncCall.cancel();
        if (mSyncDialog != null && mSyncDialog.isShowing())
            mSyncDialog.dismiss();
        super.onDestroyView();
    }

    /**
     * Same lookup as getvalues, but returns null rather than "" when no row matches; only the
     * first row is read.
     */
    public String getvalues1(String type) {
        String value = null;
        Cursor cursor = sqlite.getAllMasterSyncData(type);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("typevalue", value);
        }
        cursor.close();
        return value;
    }

    // check network connection
    private boolean isNetworkConnected() {
        // Any active network counts as connected, without checking that the server is reachable;
        // requireActivity throws if the fragment is detached.
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /*weekly off parse json*/
    private void parseJsonweeklyoff(String json) {
        // Expects a JSON array of objects with State_Code, Division_Code and Holiday_Mode. A
        // missing key makes getString throw, the error is printed and the adapter is not set. An
        // empty array leaves the lists and the RecyclerView untouched.
        try {
            try {
                JSONArray array = new JSONArray(json);
                if (array.length() > 0) {
                    state_code_list.clear();
                    division_code_list.clear();
                    holiday_mode_list.clear();
                    split_holiday_weekofflist.clear();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json1 = array.getJSONObject(i);
                        String strstate_code = json1.getString("State_Code");
                        String strdivisio_code = json1.getString("Division_Code");
                        String strholiday_mode = json1.getString("Holiday_Mode");

                        state_code_list.add(strstate_code);
                        division_code_list.add(strdivisio_code);
                        holiday_mode_list.add(strholiday_mode);

                        // Holiday_Mode is a comma list of day numbers, with 0 for Sunday through 6
                        // for Saturday, so "0,6" yields two rows, Sunday and Saturday. Tokens are
                        // matched exactly, so " 6" or "7" still adds a row with no day text.
                        if (!strholiday_mode.equals("[]") && !strholiday_mode.equals("null") && !strholiday_mode.isEmpty()) {
                            String[] strholiday_split = strholiday_mode.split(",");
                            for (String element : strholiday_split) {
                                Log.v("holiday_sunday_split", element);
                                Split_Holiday_Weekoff_Model split_holiday_weekoff_Model = new Split_Holiday_Weekoff_Model();
                                if (element.equals("0")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.sunday));
                                }
                                if (element.equals("1")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.monday));
                                }
                                if (element.equals("2")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.tuesday));
                                }
                                if (element.equals("3")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.wednesday));
                                }
                                if (element.equals("4")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.thursday));
                                }
                                if (element.equals("5")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.friday));
                                }
                                if (element.equals("6")) {
                                    split_holiday_weekoff_Model.setHolidayweekoff_split(getString(R.string.saturday));
                                }
                                // The list is cleared once before the loop, so rows from every
                                // array entry accumulate.
                                split_holiday_weekofflist.add(split_holiday_weekoff_Model);
                            }
                        } else {
                            // An entry with no days adds one blank row, hides the list and shows
                            // the sync prompt.
                            Split_Holiday_Weekoff_Model split_holiday_weekoff_Model = new Split_Holiday_Weekoff_Model();
                            split_holiday_weekoff_Model.setHolidayweekoff_split("");
                            split_holiday_weekofflist.add(split_holiday_weekoff_Model);
                            rv_Holiday_weekoff.setVisibility(View.GONE);
                            no_data_weekly.setText(getResources().getString(R.string.do_master_sync_week_off));
                        }
                    }
                    // A new adapter and layout manager are attached on every parse, replacing any
                    // previous ones.
                    Split_Holiday_Weekoff_Adapter holiday_weekoff_adapter = new Split_Holiday_Weekoff_Adapter(split_holiday_weekofflist, getActivity());
                    LinearLayoutManager cmbats = new LinearLayoutManager(getActivity());
                    cmbats.setOrientation(RecyclerView.VERTICAL);
                    rv_Holiday_weekoff.setLayoutManager(cmbats);
                    rv_Holiday_weekoff.setAdapter(holiday_weekoff_adapter);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.v("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Returns the Master_Sync_Values text of the first row for type, or "" when there is none; a
     * null column value comes back as null.
     */
    public String getvalues(String type) {
        String value = "";
        Cursor cursor = sqlite.getAllMasterSyncData(type);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", type + "  " + value);
        }
        cursor.close();
        return value;
    }
}
