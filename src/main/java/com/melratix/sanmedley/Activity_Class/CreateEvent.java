/*
 * Lets a user plan one day of a monthly tour. It prefills the work type, HQ and cluster fields
 * from the launching intent and fills their pick lists from JSON cached in the local SQLite
 * master-sync table, then posts the plan to the server. Non-MR users must pick an HQ, which starts
 * a per-HQ master sync through getmasdatas and getdetails; the cluster list is then keyed by that
 * HQ's SF code, while MR users only see their own clusters. Pickers set only the visible names,
 * and daysave maps each name back to its id through parallel name and id lists. After a 200 or 201
 * reply, setEvents merges the plan into the cached month array and the calendar screen is
 * reopened.
 */
package com.melratix.sanmedley.Activity_Class;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most state lives in instance fields shared by the listeners, dialogs and network callbacks
 * below; arrdate and hd_sfcode are static and so shared by every instance of this screen.
 */
public class CreateEvent extends AppCompatActivity {

    TextView tv_date, tv, timer;
    Button btn, btnClose;
    /**
     * monthtype holds the MONTHTYPE extra, one of prev, curr or next in the branches below. It
     * decides which calendar month the back icon and a successful save return to, and which
     * tourplan_ cache key is updated.
     */
    String date, EventMsg, monthtype;
    ImageView iv_back;
    /**
     * Prefill values taken from the launching intent; daysave later reuses worktype to hold the
     * name typed in the work type field.
     */
    String worktype = "", hq = "", cluster = "", remarks = "";
    List<CustomerMe> CustomerMeList;
    /**
     * curval is the raw login JSON read from the local table. evetdate is the day-Month-year text
     * shown on screen, and tourdate is the year-month-day text sent to the server, with the month
     * unpadded, so March gives 3.
     */
    String curval = null, evetdate, month, monthtyp, tourdate;
    /**
     * Adapter of whichever picker dialog was built last; each picker reassigns it, and the search
     * box of the open dialog filters through this field.
     */
    ArrayAdapter<String> adapter1;

    APIInterface apiService;
    /**
     * Days per month indexed from 0 and read only through getNumberOfDaysOfMonth; February is
     * fixed at 28.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private final String[] months = {
            "January", "February", "March", "April", "May", "June", "July", "August", "September", "October",
            "November", "December"};
    /**
     * Ids resolved from the picked names. id_plan and flag_plan come from the work type picker or
     * from daysave's name lookup, while hq_id and cluster_id come only from daysave's lookup; a
     * lookup that finds nothing leaves the earlier value in place.
     */
    String cluster_id, cluster_name,  id_plan,   hq_id, name_plan, flag_plan;
    TextView plantime;
    String clusterid, worktypeid,  clustername,  hqname;
    Button save;
    /**
     * sfcode is the SF code of the HQ prefilled on an edit, found by matching the HQ name in
     * onCreate.
     */
    String sfcode, worktypeflag, Wk_value, Hq_value, Cl_value;
    EditText et_worktype, et_clustrers, et_hq, day_remark;
    CardView card_view_hq;
    int noOfDays;
    String remark;
    SQLite sqlite;
    String edit_event = "";
    String tablename = "";
    String KeyName = "";
    int TPFLAG = 0;

    String intentid;
    public static ArrayList<String> arrdate = new ArrayList<>();
    String Dy_remark;
    /**
     * Extra key under which the month type is handed to the calendar after a save; it is the same
     * key this screen reads its own month type from.
     */
    String strval = "MONTHTYPE";
    /**
     * Written by showalerthq and by the edit prefill in onCreate; read when building town_master_
     * cache keys and by the cluster field's tap handler.
     */
    public static String hd_sfcode;

    /**
     * Sets things up in this order: date parsing, view lookup, listeners, intent prefill, login
     * parse, then pick-list loading. The save and cluster listeners read CustomerMeList, which is
     * only assigned further down; this works because clicks arrive after onCreate returns.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_event);
        tv_date = (TextView) findViewById(R.id.tv_date);

        btn = (Button) findViewById(R.id.btn_date);
        btnClose = (Button) findViewById(R.id.btn_close);

        date = getIntent().getStringExtra("DATE");
        EventMsg = getIntent().getStringExtra("EventMsg");
        monthtype = getIntent().getStringExtra("MONTHTYPE");
        iv_back = (ImageView) findViewById(R.id.back_btntpevent);

        worktype = getIntent().getStringExtra("worktype_name");
        hq = getIntent().getStringExtra("Worked_with_Name");
        cluster = getIntent().getStringExtra("RouteName");
        remarks = getIntent().getStringExtra("remarks");

        Log.d("EventMsg", "onItemSelected: " + EventMsg);
        intentid = getIntent().getStringExtra("intentid");

        card_view_hq = (CardView) findViewById(R.id.card_view_hq_event);

        // DATE is expected as four dash-separated parts: the day, a second part that is skipped,
        // the English month name and the year. For day 7 of March the display reads 7-March-
        // followed by the year, and tourdate reads the year followed by -3-7.
        try {
            String[] split = date.split("-");
            String day = split[0];
            String monthname = split[2];
            String year = split[3];
            evetdate = day + "-" + monthname + "-" + year;
            month = monthnumber(monthname);
            tourdate = year + "-" + month + "-" + day;
            tv_date.setText(evetdate);
            // month is 1-based, the days table is 0-based
            noOfDays = getNumberOfDaysOfMonth(Integer.parseInt(month) - 1);
        } catch (Exception e) {
            // A null DATE, too few parts or an unknown month name (monthnumber returns null and
            // parseInt throws) is only logged. Fields assigned before the failing step keep their
            // values, and noOfDays stays 0.
            Log.d("Exception", e.getMessage());
        }


        et_worktype = (EditText) findViewById(R.id.et_day_worktype_event);
        et_clustrers = (EditText) findViewById(R.id.et_day_cluster_event);
        et_hq = (EditText) findViewById(R.id.et_day_hq_event);


        plantime = findViewById(R.id.onlystarttimer);
        // Shows the clock time at the moment the screen opens; it is not refreshed later.
        plantime.setText(new SimpleDateFormat("HH:mm a", Locale.ENGLISH).format(new Date()));


        save = (Button) findViewById(R.id.mydaysave);
        day_remark = (EditText) findViewById(R.id.dayremark);

        // Save validation: a work type whose text contains Field Work also needs a cluster, and
        // non-MR users must fill the HQ too. Any other work type only needs the work type itself.
        // daysave runs only when these checks pass.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String et_worktype_txt = et_worktype.getText().toString();
                String et_clust_txt = et_hq.getText().toString();

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    Log.d("Event1", "11111");
                    if (et_worktype_txt.contains("Field Work")) {
                        Log.d("Event2", "2222");
                        if (et_worktype.getText().toString().isEmpty()) {
                            Log.d("Event3", "3333");
                            Toast.makeText(CreateEvent.this, "Enter the worktype", Toast.LENGTH_SHORT).show();
                        } else if (et_clustrers.getText().toString().isEmpty()) {
                            Log.d("Event4", "4444");
                            Toast.makeText(CreateEvent.this, "Enter the Cluster", Toast.LENGTH_SHORT).show();
                        } else if (et_hq.getText().toString().isEmpty()) {
                            Log.d("Event5", "5555");
                            Toast.makeText(CreateEvent.this, "Enter the HeadQuater", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("Event6", "6666");

                            daysave();
                        }

                    } else {
                        Log.d("Event7", "7777");
                        if (et_worktype.getText().toString().isEmpty()) {
                            Log.d("Event8", "888");
                            Toast.makeText(CreateEvent.this, "Enter the worktype", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("Event9", "99999");
                            daysave();
                        }

                    }

                } else {
                    Log.d("Event10", "10000");
                    if (et_worktype_txt.contains("Field Work")) {
                        if (et_worktype.getText().toString().isEmpty()) {
                            Toast.makeText(CreateEvent.this, "Enter the worktype", Toast.LENGTH_SHORT).show();
                        } else if (et_clustrers.getText().toString().isEmpty()) {
                            Toast.makeText(CreateEvent.this, "Enter the Cluster", Toast.LENGTH_SHORT).show();
                        } else {
                            daysave();
                        }

                    } else {
                        if (et_worktype.getText().toString().isEmpty()) {
                            Toast.makeText(CreateEvent.this, "Enter the worktype", Toast.LENGTH_SHORT).show();
                        } else {
                            daysave();
                        }
                    }
                }
            }
        });
        // Leaves the screen and opens the one named by intentid: 1 returns to the calendar, and 2
        // to the event view, which also gets DATE and EventMsg back. With any other intentid the
        // activity just closes. MONTHTYPE is passed through so the same month is shown.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only marks the activity to close, so the code after it still runs and
                // starts the next screen.
                finish();

                Log.d("intentid", intentid + monthtype);
                if (intentid.equals("1")) {
                    Intent i = new Intent(CreateEvent.this, Calendercustom.class);
                    if (monthtype.equals("prev")) {
                        i.putExtra("MONTHTYPE", "prev");
                    } else if (monthtype.equals("curr")) {
                        i.putExtra("MONTHTYPE", "curr");
                        i.putExtra("MONTHTYPE", "curr");
                    } else if (monthtype.equals("next")) {
                        i.putExtra("MONTHTYPE", "next");

                    }
                    startActivity(i);
                } else if (intentid.equals("2")) {
                    Intent i = new Intent(CreateEvent.this, view_event.class);
                    if (monthtype.equals("prev")) {
                        i.putExtra("MONTHTYPE", "prev");
                    } else if (monthtype.equals("curr")) {
                        i.putExtra("MONTHTYPE", "curr");
                    } else if (monthtype.equals("next")) {
                        i.putExtra("MONTHTYPE", "next");

                    }
                    i.putExtra("DATE", date);
                    i.putExtra("EventMsg", EventMsg);
                    startActivity(i);
                }
            }
        });


        sqlite = new SQLite(this);

        // A prefill applies only when its extra is present, non-empty and not the literal text
        // null.
        if (worktype != null && !worktype.isEmpty() && !worktype.equals("null")) {
            et_worktype.setText(worktype);
        }
        if (hq != null && !hq.isEmpty() && !hq.equals("null")) {
            et_hq.setText(hq);
        }
        if (cluster != null && !cluster.isEmpty() && !cluster.equals("null")) {
            et_clustrers.setText(cluster);
        }
        if (remarks != null && !remarks.isEmpty() && !remarks.equals("null")) {
            day_remark.setText(remarks);
        }

        // The logged-in user's details are stored as a JSON array in the Log_Values column, and
        // only the first row is read. Element 0 of the parsed list supplies the designation, SF
        // code, name and division used throughout this screen.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + type);
        CustomerMeList = gson.fromJson(curval, type);

        // Work type names, ids and FWFlg flags come from the mas_worktype cache; with no cache,
        // the picker shows a single blank row.
        String worktype_list = getvalues("mas_worktype");

        if (worktype_list != null && !worktype_list.isEmpty() && !worktype_list.equals("null")) {
            parseJsonData(worktype_list);
        } else {
            worktype_list1.add("");
        }
        // Non-MR users choose an HQ first, so the HQ card is shown and the HQ list is filled from
        // the headquaters_master cache.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            try {
                card_view_hq.setVisibility(View.VISIBLE);
                String hospital_list = getvalues("headquaters_master");
                Log.d("hospital_master", getvalues("headquaters_master"));
                if (hospital_list != null && !hospital_list.isEmpty() && !hospital_list.equals("null")) {
                    parseJsonData_hq(hospital_list);
                } else {
                    hq_list1.add("");
                }
                // intentid 2 means an existing plan is being edited. The prefilled HQ name is
                // looked up to find its SF code, which is stored in both sfcode and hd_sfcode, and
                // getmasdatas then syncs that HQ's masters in the background.
                if (intentid.equals("2")) {
                    if (hq != null && !hq.isEmpty() && !hq.equals("null")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (hq.equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                                hd_sfcode = sfcode;
                                getmasdatas(sfcode);
                            }
                        }
                    }
                    // While no clusters are loaded, an online device asks the server for this HQ's
                    // clusters through today_tpplan, and an offline one reads the cached
                    // town_master_ entry for sfcode. Setting clusterSource to 1 keeps
                    // parseJsonData_cluster from opening the picker.
                    if (cluster_list1.size() == 0) {

                        if (isNetworkConnected()) {
                            today_tpplan(sfcode);
                        } else {
                            Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEvent.this));
                            String cluster_list = getvalues("town_master_" + sfcode);
                            if (cluster_list != null && !cluster_list.isEmpty() && !cluster_list.equals("null")) {
                                clusterSource = 1;
                                parseJsonData_cluster(cluster_list);
                            } else {
                                cluster_list1.add("");
                            }
                        }
                    } else {
                        Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEvent.this));
                        String cluster_list = getvalues("town_master_" + sfcode);
                        if (cluster_list != null && !cluster_list.isEmpty() && !cluster_list.equals("null")) {
                            clusterSource = 1;
                            parseJsonData_cluster(cluster_list);
                        } else {
                            cluster_list1.add("");
                        }
                    }
                } else {
                    Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEvent.this));
                    // hd_sfcode holds the HQ last picked, or prefilled on edit, in any CreateEvent. Before any pick it is
                    // null, and the key becomes "town_master_null".
                    String cluster_list = getvalues("town_master_" + hd_sfcode);
                    if (cluster_list != null && !cluster_list.isEmpty() && !cluster_list.equals("null")) {
                        clusterSource = 1;
                        parseJsonData_cluster(cluster_list);
                    } else {
                        cluster_list1.add("");
                    }
                }

                // The HQ picker is wired only for non-MR users and only inside this try block, so
                // an exception earlier in the block leaves the HQ field without a tap handler.
                et_hq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showalerthq();
                    }
                });
            } catch (Exception e) {
                Log.d("Exception", e.getMessage());
            }
        } else {
            // MR users plan only under their own SF code. The HQ card is hidden,
            // Dcrdatas.hdid_sfcode is set to their own code, and clusters come from town_master_
            // plus the SF code kept in shared preferences.
            try {
                card_view_hq.setVisibility(View.GONE);

                Dcrdatas.hdid_sfcode = CustomerMeList.get(0).getSFCode();
                Log.d("town_master_", "town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEvent.this));
                String cluster_list = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEvent.this));
                Log.d("clustspin_list11", cluster_list);
                if (cluster_list != null && !cluster_list.isEmpty() && !cluster_list.equals("null")) {
                    clusterSource = 2;
                    parseJsonData_cluster(cluster_list);
                } else {
                    // Without a cache, both cluster lists get one blank entry, so names and ids
                    // stay index-aligned.
                    cluster_list1.add("");
                    cluster_list1id.add("");
                }
            } catch (Exception e) {
                Log.d("Exception", e.getMessage());
            }
        }

        et_worktype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalertworktype();
            }
        });
        et_clustrers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local sfcode hides the field of the same name, so the HQ code that the edit
                // prefill stored in that field is not used here; hd_sfcode is used instead.
                String sfcode = "";
                // Non-MR users read the cluster cache of the HQ picked or prefilled last; MR users read their
                // own. On the non-MR path the picker opens from inside parseJsonData_cluster via
                // clusterSource 3, or directly here when the cache is empty.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    sfcode = hd_sfcode;
                } else {
                    sfcode = Shared_Preference_Common.getsfcodeFromSP(CreateEvent.this);
                }
                String cluster_list = getvalues("town_master_" + sfcode);
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (cluster_list != null && !cluster_list.isEmpty() && !cluster_list.equals("null")) {
                        clusterSource = 3;
                        parseJsonData_cluster(cluster_list);
                    } else {
                        // With no cache, a blank row is added before the picker opens, so the
                        // dialog always has at least one entry.
                        cluster_list1.add("");
                        showalertclust();
                    }
                } else {
                    showalertclust();
                }

            }
        });
    }

    /**
     * Treats the device as online whenever ConnectivityManager reports an active network. It is
     * used only to choose between today_tpplan and the cached cluster list.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public void onClick(View v) {
        v.getId();
    }

    /**
     * Takes a 0-based month index, so index 1 returns 28. An index outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException, which onCreate's try block catches.
     */
    public int getNumberOfDaysOfMonth(int month) {
        return daysOfMonth[month];
    }

    /**
     * Maps a full English month name to its unpadded number as a string, so September gives 9.
     * Matching is case-sensitive, any other text returns null, and a null argument throws when the
     * switch runs.
     */
    public String monthnumber(String month) {
        String monnum = null;
        switch (month) {
            case "January":
                monnum = "1";
                break;
            case "February":
                monnum = "2";
                break;
            case "March":
                monnum = "3";
                break;
            case "April":
                monnum = "4";
                break;
            case "May":
                monnum = "5";
                break;
            case "June":
                monnum = "6";
                break;
            case "July":
                monnum = "7";
                break;
            case "August":
                monnum = "8";
                break;
            case "September":
                monnum = "9";
                break;
            case "October":
                monnum = "10";
                break;
            case "November":
                monnum = "11";
                break;
            case "December":
                monnum = "12";
                break;
        }
        return monnum;
    }

    /**
     * Returns the Master_Sync_Values text of the first row stored under the given key, or null
     * when the key has no row. Keys used here include mas_worktype, headquaters_master,
     * town_master_ plus an SF code, and the three tourplan_ month keys.
     */
    public String getvalues(String type) {
        String tableValues = null;
        Cursor c = sqlite.getAllMasterSyncData(type);
        if (c.moveToFirst()) {
            tableValues = c.getString(c.getColumnIndex("Master_Sync_Values"));

            Log.d("mas_worktype", type);
        }
        c.close();
        return tableValues;
    }

    /**
     * Merges one saved plan into a month's cached array and rebuilds the calendar's day list from
     * it. tableValues is the cached array, jsonobject is the new plan and type is the cache key.
     * The plan's date must be year-month-day so that the key rebuilt below can match the DATE
     * extra.
     */
    public void setEvents(String tableValues, JSONObject jsonobject, String type) {
        Log.d("tableValues:Res", tableValues + " ");
        try {
            Cursor crs = sqlite.getAllMasterSyncData(type);
            String data = DatabaseUtils.dumpCursorToString(crs);
            crs.close();
            // Any existing row for the key is removed first; the array is written back below.
            if (data.length() > 0) {
                if (sqlite.checksfcodekey(type)) {
                    sqlite.getDelMasterSyncData(type);
                }
            }
            // Add date list
            try {
                JSONArray jsonArray = new JSONArray(tableValues);
                // When EDIT is yes, the new plan is not appended, because the loop below
                // overwrites the entry whose date matches DATE. In every other case, including a
                // missing EDIT extra, the plan is appended to the end.
                edit_event = getIntent().getStringExtra("EDIT");
                String selectedDate = getIntent().getStringExtra("DATE");
                Log.d("edit_event1", jsonobject.toString());
                if (edit_event != null && !edit_event.isEmpty() && !edit_event.equals("null")) {
                    if (edit_event.equals("yes")) {
                        Log.d("edit_event_date", selectedDate);
                    } else {
                        jsonArray.put(jsonobject);
                    }
                } else {
                    jsonArray.put(jsonobject);
                }
                // Every write deletes the key's row before inserting, so the key keeps one row.
                sqlite.getDelMasterSyncData(type);

                sqlite.insertMasterSyncvalues(type, jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    String obj = object.optString("date");

                    // Rebuilds the calendar key from the entry's year-month-day date. For a date
                    // whose parts read the year, 3 and 07, parseInt gives day 7 and the month name
                    // is March, so the key reads 7-WHITE-March- followed by the year, the same
                    // shape as DATE.
                    String today[] = obj.split("-");

                    int day = Integer.parseInt(today[2]);
                    String selected_month = today[1];
                    String selected_year = today[0];

                    String today_res = day + "-WHITE-" + getMonthAsString(Integer.parseInt(selected_month)) + "-" + selected_year;

                    // The entry for the selected day is replaced by the new plan, and the whole
                    // array is stored again. A plan that was just appended matches itself and is
                    // written once more.
                    if (selectedDate.equals(today_res)) {
                        jsonArray.put(i, jsonobject);
                        object = jsonArray.getJSONObject(i);

                        sqlite.getDelMasterSyncData(type);

                        sqlite.insertMasterSyncvalues(type, jsonArray.toString());
                    }

                    // Every entry, replaced or not, is added to the static
                    // CalendarCollection.date_collection_arr, which this method does not clear.
                    CalendarCollection.date_collection_arr.add(new CalendarCollection(today_res, object.toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
        }
    }

    /**
     * Takes a 1-based month number, so 1 gives January and 12 gives December; 0 or 13 throws
     * ArrayIndexOutOfBoundsException.
     */
    private String getMonthAsString(int i) {
        return months[i - 1];
    }

    /**
     * Sends the planned day to the server and, on success, updates the local month cache and
     * returns to the calendar. Picked names are turned back into ids by scanning the parallel
     * lists, so an id is found only when the field text exactly equals a list entry.
     */
    public void daysave() {

        // The user cannot cancel the dialog; the response callbacks and the error paths
        // dismiss it.
        final ProgressDialog mProgressDialog = new ProgressDialog(CreateEvent.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        try {
            remark = day_remark.getText().toString();
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            // Login details are read again through a fresh SQLite helper rather than taken from
            // the copy loaded in onCreate.
            SQLite db = new SQLite(this);
            Cursor cursor = db.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            CustomerMeList = gson.fromJson(curval, type);

            worktype = et_worktype.getText().toString();
            clustername = et_clustrers.getText().toString();
            hqname = et_hq.getText().toString();
            // The loop does not stop at a match, so with duplicate names the last one wins. With
            // no match, id_plan and flag_plan keep what the work type picker set, or stay null.
            for (int i = 0; i < worktype_list1.size(); i++) {
                Log.d("worktype12344", worktype + " " + worktype_list1.get(i));
                if (worktype.equals(worktype_list1.get(i))) {
                    id_plan = worktype_list1id.get(i);
                    flag_plan = worktype_list1flag.get(i);
                    Log.d("id work**", id_plan + "  " + flag_plan + "  " + worktype);
                }
            }

            // For non-MR users, the typed HQ name selects hq_id. That HQ's cached cluster list is
            // then reloaded, so cluster_id is searched only among that HQ's clusters;
            // clusterSource 4 keeps the picker closed.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                for (int j = 0; j < hq_list1.size(); j++) {
                    Log.d("hq_id1234", hq_id + "  " + hqname + "  " + hq_list1.get(j));
                    if (hqname.equals(hq_list1.get(j))) {
                        hq_id = hq_list1id.get(j);
                        Log.d("hq_id**", hq_id + "  " + hqname + "  " + hq_list1.get(j));
                        String cluster_list = getvalues("town_master_" + hq_id);
                        if (cluster_list != null && !cluster_list.isEmpty() && !cluster_list.equals("null")) {
                            clusterSource = 4;
                            parseJsonData_cluster(cluster_list);
                        } else {
                            // With no cached clusters, a blank name is added and the id list is
                            // padded with blanks until it is as long as the name list, so the
                            // index lookup below stays inside the id list.
                            cluster_list1.add("");
                            while (cluster_list1id.size() < cluster_list1.size()) {
                                cluster_list1id.add("");
                            }
                        }
                        for (int k = 0; k < cluster_list1.size(); k++) {

                            Log.d("cluster_id1234", cluster_id + "  " + clustername + "  " + cluster_list1.get(k));
                            if (clustername.equals(cluster_list1.get(k))) {
                                cluster_id = cluster_list1id.get(k);
                                Log.d("cluster_id**", cluster_id + "  " + clustername + "  " + cluster_list1.get(k));
                            }
                        }
                    }
                }
            } else {
                // MR users have a single cluster list, loaded in onCreate, so only the cluster
                // name needs matching.
                for (int k = 0; k < cluster_list1.size(); k++) {
                    Log.d("cluster_id1234", cluster_id + "  " + clustername + "  " + cluster_list1.get(k));
                    if (clustername.equals(cluster_list1.get(k))) {
                        cluster_id = cluster_list1id.get(k);
                        Log.d("cluster_id**", cluster_id + "  " + clustername + "  " + cluster_list1.get(k));
                    }
                }
            }

            final JSONArray array = new JSONArray();
            JSONObject parmobj = new JSONObject();
            JSONObject tourplan = new JSONObject();

            try {

                // In the server payload every value is wrapped in single quotes: id_plan 5 becomes
                // '5' and a null id becomes 'null'. The second and third work type and route slots
                // are sent as two quote marks.
                final JSONObject obj = new JSONObject();
                obj.put("worktype_code", "'" + id_plan + "'");
                obj.put("worktype_name", "'" + worktype + "'");
                obj.put("worktype_code2", "''");
                obj.put("worktype_name2", "''");
                obj.put("worktype_code3", "''");
                obj.put("worktype_name3", "''");
                obj.put("Worked_with_Code", "'" + hq_id + "'");
                obj.put("Worked_with_Name", "'" + hqname + "'");
                obj.put("RouteCode", "'" + cluster_id + "'");
                obj.put("objective", "'" + remark + "'");
                obj.put("RouteName", "'" + clustername + "'");
                obj.put("RouteCode2", "''");
                obj.put("RouteName2", "''");
                obj.put("RouteCode3", "''");
                obj.put("RouteName3", "''");
                obj.put("Tour_Date", "'" + tourdate + "'");
                obj.put("sfName", "'" + CustomerMeList.get(0).getSFName() + "'");
                parmobj.put("Tour_Plan", obj);

                // The request body is a one-element array holding an object with the key
                // Tour_Plan, sent as text.
                array.put(parmobj);
                Log.d("array", array.toString());

                // Unquoted copy of the same plan, which setEvents stores in the calendar cache. It
                // uses remarks and date where the server payload uses objective and Tour_Date, and
                // leaves sfName blank.
                tourplan.put("worktype_code", id_plan);
                tourplan.put("worktype_name", worktype);
                tourplan.put("worktype_code2", "");
                tourplan.put("worktype_name2", "");
                tourplan.put("worktype_code3", "");
                tourplan.put("worktype_name3", "");
                tourplan.put("Worked_with_Code", hq_id);
                tourplan.put("Worked_with_Name", hqname);
                tourplan.put("RouteCode", cluster_id);
                tourplan.put("remarks", remark);
                tourplan.put("RouteName", clustername);
                tourplan.put("RouteCode2", "");
                tourplan.put("RouteName2", "");
                tourplan.put("RouteCode3", "");
                tourplan.put("RouteName3", "");
                tourplan.put("date", tourdate);
                tourplan.put("sfName", "");


                // The query selects the dcr/save action and identifies the user by name, SF code
                // and division from the login record.
                Map<String, String> QryStr = new HashMap<>();
                QryStr.put("axn", "dcr/save");
                QryStr.put("sf_name", CustomerMeList.get(0).getSFName());
                QryStr.put("sfCode", CustomerMeList.get(0).getSFCode());
                QryStr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());

                Log.d("dateplan11", Shared_Preference_Common.getdateFromSP(CreateEvent.this) + "  " + plantime + " " + Shared_Preference_Common.getworktypestatusFromSP(CreateEvent.this));
                Log.d("QStrmap mydayplan", QryStr.toString());
                Log.d("jsonarr mydayplan", array.toString());
                // This call goes to the base URL from AppConfig, whereas the master-sync calls in
                // getdetails and today_tpplan go to the sync URL.
                Call<JsonObject> listCall = apiService.getDataAsJObj(AppConfig.getInstance(getApplicationContext()).getBaseurl(), QryStr, array.toString());
                listCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        // Only 200 and 201 count as success; any other status just closes the
                        // dialog and leaves the form filled in.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("doccall:Res", response.body().toString());
                            Log.e("mydayplan:Res", response.toString());
                            Toast.makeText(getApplicationContext(), "Tour Plan Submited successfully", Toast.LENGTH_SHORT).show();
                            Intent i = getIntent();
                            String  date = i.getStringExtra("DATE");
                            String monthtype = i.getStringExtra("MONTHTYPE");
                            // The MONTHTYPE extra picks which cached month array receives the
                            // plan; a value other than prev, curr or next leaves monthtyp as it
                            // was.
                            if (monthtype.equals("prev")) {
                              monthtyp="tourplan_previous";
                            } else if (monthtype.equals("curr")) {
                                monthtyp="tourplan_current";
                            } else if (monthtype.equals("next")) {
                                monthtyp="tourplan_next";
                            }
                            // setEvents runs before the calendar is started, so the cache and date
                            // collection already hold the new plan when that screen is created.
                            String tableValues = getvalues(monthtyp);
                            setEvents(tableValues, tourplan, monthtyp);
                            Intent intent = new Intent(CreateEvent.this, Calendercustom.class);
                            intent.putExtra(strval, monthtype);
                            intent.putExtra("TYPE", "3");
                            startActivity(intent);
                            CreateEvent.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.e("Reponse TAG", "onFailure : " + t.toString());
                    }
                });
            } catch (JSONException e) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the given message in a titled dialog whose OK button only shows a toast.
     */
    public void alert(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(CreateEvent.this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(msg);
        alertDialog.setButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(),
                        "You clicked on OK", Toast.LENGTH_SHORT).show();
            }
        });

        alertDialog.show();
    }

    /**
     * Opens a searchable list of work type names. Typing filters through the shared adapter1, and
     * tapping a row copies the chosen name into the work type field.
     */
    public void showalertworktype() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEvent.this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        final EditText et_listhint = (EditText) view.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);

        et_listhint.setHint("Search.....");

        adapter1 = new ArrayAdapter<>(CreateEvent.this, android.R.layout.simple_list_item_1, worktype_list1);
        rv_list.setAdapter(adapter1);


        final AlertDialog alertDialog = builder.create();

        et_listhint.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter1.getFilter().filter(cs);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // After filtering, the position refers to the filtered rows, so the tapped text is
                // matched against the full name list to find the index into the id and flag lists.
                String itemValue = rv_list.getItemAtPosition(position).toString();

                for (int i = 0; i < worktype_list1.size(); i++) {
                    if (itemValue.equals(worktype_list1.get(i))) {

                        et_worktype.setText(itemValue);
                        id_plan = worktype_list1id.get(i);
                        name_plan = worktype_list1.get(i);
                        flag_plan = worktype_list1flag.get(i);
                        // Changing the work type clears the cluster field, so a cluster has to be
                        // picked again for the new type.
                        et_clustrers.setText("");
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * The same searchable dialog, built over cluster_list1. A pick only sets the cluster text;
     * daysave later finds the cluster id from that text.
     */
    public void showalertclust() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEvent.this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        final EditText et_listhint = (EditText) view.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);

        et_listhint.setHint("Search.....");

        adapter1 = new ArrayAdapter<>(CreateEvent.this, android.R.layout.simple_list_item_1, cluster_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        et_listhint.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter1.getFilter().filter(cs);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String itemValue = rv_list.getItemAtPosition(position).toString();

                for (int i = 0; i < cluster_list1.size(); i++) {
                    if (itemValue.equals(cluster_list1.get(i))) {

                        et_clustrers.setText(itemValue);
                    }
                }
                alertDialog.cancel();

            }
        });
        alertDialog.show();
    }

    /**
     * Work type records that parseJsonData builds alongside the name, id and flag lists.
     */
    ArrayList<Mydayplanclass> worktype_list = new ArrayList<Mydayplanclass>();
    ArrayList<Mydayplanclass> cluster_list = new ArrayList<Mydayplanclass>();
    ArrayList<String> hq_list = new ArrayList<>();
    /**
     * Name lists shown in the pickers. Entry i of each belongs with entry i of its id list, and
     * for work types also with entry i of the flag list. The parse methods clear and refill each
     * group together.
     */
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();

    /**
     * Inline list of HQ records in the same id and name shape as the headquaters_master cache.
     */
    String hqspin_list = "[{\"id\":\"MR0403\",\"name\":\"ALLEPPEY ( Demo Trial id )\",\"OwnDiv\":19,\"Division_Code\":\"19,\"},{\"id\":\"MR0397\",\"name\":\"ANDHERI ( USER A )\",\"OwnDiv\":19,\"Division_Code\":\"19,\"},{\"id\":\"MR0416\",\"name\":\"DOMBIVILI ( USER B )\",\"OwnDiv\":19,\"Division_Code\":\"19,\"},{\"id\":\"MR0417\",\"name\":\"KALYAN ( USER C )\",\"OwnDiv\":19,\"Division_Code\":\"19,\"},{\"id\":\"MR0418\",\"name\":\"THANE ( USER D )\",\"OwnDiv\":19,\"Division_Code\":\"19,\"}]";

    /**
     * Id and flag lists that run parallel to the name lists above.
     */
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> cluster_list1flag = new ArrayList<>();

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    /**
     * Reads a JSON array of objects with id, name and FWFlg keys; a missing key becomes an empty
     * string through optString. The lists are cleared before the loop, so a malformed element
     * leaves them holding only the entries read before it.
     */
    private void parseJsonData(String hospital_list) {

        try {
            JSONArray dataArray = null;

            try {
                dataArray = new JSONArray(hospital_list);

                worktype_list.clear();
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject mainObject = dataArray.getJSONObject(i);
                    String sfcode_plan = mainObject.optString("id");
                    String name_plan = mainObject.optString("name");
                    String flag_plan = mainObject.optString("FWFlg");
                    Mydayplanclass plan_class = new Mydayplanclass(sfcode_plan, name_plan, flag_plan);
                    Log.d("PLAN_ID", sfcode_plan + " " + name_plan + " " + flag_plan);
                    worktype_list.add(plan_class);

                    worktype_list1.add(name_plan);
                    worktype_list1id.add(sfcode_plan);
                    worktype_list1flag.add(flag_plan);
                }


            } catch (JSONException e) {
                // if there is an error then print the error
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same pattern for HQ records: names go to hq_list1 and SF codes go to hq_list1id, kept in the
     * same order.
     */
    private void parseJsonData_hq(String hospital_list) {
        try {
            JSONArray dataArray = null;

            try {
                dataArray = new JSONArray(hospital_list);

                hq_list1.clear();
                hq_list1id.clear();

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject mainObject = dataArray.getJSONObject(i);
                    String sfcode_plan = mainObject.optString("id");
                    String name_plan = mainObject.optString("name");

                    hq_list1.add(name_plan);
                    hq_list1id.add(sfcode_plan);
                }
            } catch (JSONException e) {
                // if there is an error then print the error
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells parseJsonData_cluster which path called it. 1 and 2 are onCreate's non-MR and MR cache
     * loads, 3 is the cluster field tap and 4 is daysave's id lookup. Only 3 opens the picker, and
     * the value stays set between calls.
     */
    int clusterSource = 0;

    /**
     * Refills the cluster name and id lists from an array of id and name objects, taken either
     * from a town_master_ cache entry or from today_tpplan's server reply.
     */
    private void parseJsonData_cluster(String hospital_list) {

        try {
            JSONArray dataArray = null;

            try {
                dataArray = new JSONArray(hospital_list);


                cluster_list1.clear();
                cluster_list1id.clear();

                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject mainObject = dataArray.getJSONObject(i);
                    String sfcode_plan = mainObject.optString("id");
                    String name_plan = mainObject.optString("name");

                    cluster_list1.add(name_plan);
                    cluster_list1id.add(sfcode_plan);
                }

                if (clusterSource == 3) {
                    showalertclust();
                }

            } catch (JSONException e) {
                // if there is an error then print the error
                e.printStackTrace();
            }

        } catch (Exception e) {
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Descriptors of the master tables that getmasdatas syncs for a chosen HQ; sync_count is
     * compared against their number.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    /**
     * Cache key of the table handled by the current getdetails call; every call overwrites it.
     */
    String str_sfcode = "";

    /**
     * Searchable HQ list. Picking an HQ clears the cluster field, stores the HQ's SF code in
     * hd_sfcode and starts getmasdatas for it. That sync fills the town_master_ cache the cluster
     * field later reads.
     */
    public void showalerthq() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEvent.this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(view);

        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        final EditText et_listhint = (EditText) view.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list = (ListView) view.findViewById(R.id.dailogrv_list);

        et_listhint.setHint("Search.....");

        adapter1 = new ArrayAdapter<>(CreateEvent.this, android.R.layout.simple_list_item_1, hq_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = builder.create();

        et_listhint.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter1.getFilter().filter(cs);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                String itemValue = rv_list.getItemAtPosition(position).toString();

                for (int i = 0; i < hq_list1.size(); i++) {
                    if (itemValue.equals(hq_list1.get(i))) {

                        et_hq.setText(itemValue);
                        et_clustrers.setText("");
                        et_clustrers.setHint("Select the Cluster");
                        hd_sfcode = hq_list1id.get(i);
                        getmasdatas(hd_sfcode);
                    }
                }
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Rebuilds the fixed list of 18 master-table descriptors and calls getdetails for each one.
     * Each call either finds its data cached or starts its own request, so the requests run side
     * by side and can finish in any order.
     */
    public void getmasdatas(String hd_datasf) {
        try {
            list.clear();
            list.add(new MasterSyncNewModel("Doctor Master", "doctor_master", "table/list", "0", "vwDoctor_Master_APP", "", "", "[\"isnull(Doctor_Active_flag,0)=0\"]", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Chemist Master", "chemist_master", "table/list", "0", "vwChemists_Master_APP", "", "", " '[\"isnull(Chemist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Unlisted Doctor", "unlisted_doctor_master", "table/list", "0", "vwunlisted_doctor_master_APP", "", "", "'[\"isnull(unlisted_activation_flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Worktype", "mas_worktype", "table/list", "0", "mas_worktype", "", "", "'[\"isnull(Active_flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Product Master", "product_master", "table/list", "0", "product_master", "", "", "'[\"isnull(Product_DeActivation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Gift", "gift_master", "table/list", "0", "gift_master", "", "", "'[\"isnull(Gift_DeActivate_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Salesforce Master", "salesforce_master", "get/jointwork", "0", "salesforce_master", "", "", "", "", "", "1", ""));
            list.add(new MasterSyncNewModel("Headquaters master", "headquaters_master", "get/subordinate", "0", "subordinate_master", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Cluster", "town_master", "table/list", "0", "vwTown_Master_APP", "", "", "'[\"isnull(Town_Activation_Flag,0)=0\"]'", "", "", "1", ""));
            list.add(new MasterSyncNewModel("FeedBack", "report_template_master", "table/list", "0", "vwFeedTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("Remarks", "nonreport_template_master", "table/list", "0", "vwRmksTemplate", "", "", "'[\"isnull(ActFlag,0)=0\"]'", "", "", "", ""));
            list.add(new MasterSyncNewModel("My Day Plan", "mypln", "table/list", "0", "vwMyDayPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Leave Types", "LeaveTypes", "table/list", "0", "vwLeaveType", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Tour Plan", "TourPlan", "table/list", "0", "vwTourPlan", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Missed Dates", "missed_dates", "table/list", "0", "vwDCR_MissedDates", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Quiz", "quiz", "table/list", "0", "quiz", "", "", "", "", "", "", ""));
            list.add(new MasterSyncNewModel("Campaign", "campaign", "table/list", "0", "Campaign", "", "", "", "", "", "", ""));

            for (int i = 0; i < list.size(); i++) {
                Log.d("getMastersyncKey", list.get(i).getMastersync_key());
                getdetails(list.get(i), hd_datasf, list.get(i).getMastersync_key(), list.get(i).getSfCode());
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches one master table and stores the raw JSON reply under a cache key. A descriptor whose
     * getSfCode is 1 is per SF code, so its key gets _ plus the HQ code appended and the query
     * asks for that HQ. Other descriptors use the bare key and the user's own code.
     */
    public void getdetails(final MasterSyncNewModel getDatalist, final String hd_datasf, final String tablename, final String commasf) {
        try {
            // Each descriptor shows its own non-cancelable dialog, so a full sync stacks one
            // dialog per table. Each dialog is closed by its own reply or failure, or at once when
            // the key is already cached.
            final ProgressDialog mProgressDialog = new ProgressDialog(CreateEvent.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(getResources().getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);


            if (commasf.equals("1")) {
                str_sfcode = tablename + "_" + hd_datasf;
            } else {
                str_sfcode = tablename;
            }

            final JSONObject object = new JSONObject();

            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            CustomerMeList = gson.fromJson(curval, type);


            try {
                // axn is the descriptor's action, such as table/list, get/jointwork or
                // get/subordinate. rSF always carries the logged-in user's own SF code.
                Map<String, String> QryStr = new HashMap<>();
                QryStr.put("axn", getDatalist.getUrl());
                if (commasf.equals("1")) {
                    QryStr.put("sfCode", hd_datasf);
                } else {

                    QryStr.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryStr.put("orderBy", getDatalist.getOrderBy());
                QryStr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                QryStr.put("rSF", CustomerMeList.get(0).getSFCode());

                // The body names the table and its columns, plus filter, sort and division fields
                // taken from the descriptor; the Campaign table is sent without orderBy.
                object.put("tableName", getDatalist.getTableName());
                object.put("coloumns", getDatalist.getColoumns());
                if (!getDatalist.getTableName().equals("vwMyDayPlan") || !getDatalist.getTableName().equals("Campaign")) {
                    object.put("today", getDatalist.getToday());
                    object.put("where", getDatalist.getWhere());
                    object.put("or", getDatalist.getOr());
                    object.put("wt", getDatalist.getWt());
                    if (getDatalist.getSfCode() == "") {
                        object.put("sfCode", CustomerMeList.get(0).getSFCode());
                    }
                    if (!getDatalist.getTableName().equals("Campaign")) {
                        object.put("orderBy", getDatalist.getOrderBy());
                    }
                    object.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                }

                System.out.println("Passing Querys" + QryStr.toString());
                System.out.println("Passing FormData" + object.toString());
                Log.d("paramObject", object.toString());
                Log.d("QryParam", QryStr.toString());

                Log.e("tablename11" + hd_datasf, tablename + "_" + hd_datasf + "  " + sqlite.checksfcodekey(tablename + "_" + hd_datasf));

                // A key already present in SQLite is not fetched again here, so cached masters are
                // reused as they are.
                if (!sqlite.checksfcodekey(str_sfcode)) {
                    Log.e("tablename22" + hd_datasf, tablename + "_" + hd_datasf);
                    apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryStr, object.toString()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {

                            Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));
                            Log.e("Reponse:Res", response.toString());
                            String  jsonValueString =new Gson().toJson(response.body());
                            // The TourPlan reply is an object with current, next and previous
                            // arrays. Each is also stored on its own under tourplan_current,
                            // tourplan_next and tourplan_previous, the keys daysave's month lookup
                            // reads.
                            if(tablename.equals("TourPlan")){
                                try {

                                    JSONObject jsonObject=new JSONObject(jsonValueString);
                                    insertTable("tourplan_current",jsonObject.getString("current"));
                                    insertTable("tourplan_next",jsonObject.getString("next"));
                                    insertTable("tourplan_previous",jsonObject.getString("previous"));
                                }catch (JSONException e){
                                    e.printStackTrace();
                                }
                            }
                            // The whole reply is stored as well, under the table key with _ and
                            // the HQ code appended when the descriptor is per SF code.
                            KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? ("_" + hd_datasf) : "");
                            insertTable(KeyName, jsonValueString);


                            // sync_count counts successful replies across all getdetails calls and
                            // is never reset in this class; reaching list.size() only logs the
                            // totals.
                            sync_count = sync_count + 1;
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            if (sync_count == list.size()) {

                                System.out.println("mastersync size :" + list.size());
                                System.out.println("mastersync count :" + sync_count);
                            }
                        }

                        // Replaces the row for a key: any existing row is deleted before the new
                        // text is inserted, so each key keeps one row.
                        private void insertTable(String tablename, String string) {
                            Cursor crs = sqlite.getAllMasterSyncData(tablename);
                            String data = DatabaseUtils.dumpCursorToString(crs);
                            crs.close();
                            if (data.length() > 0) {
                                if (sqlite.checksfcodekey(tablename)) {
                                    sqlite.getDelMasterSyncData(tablename);
                                }
                            }
                            sqlite.getAllMasterSyncData(tablename);
                            System.out.println(tablename + ":" + string);
                            sqlite.insertMasterSyncvalues(tablename, string);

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
                    // The key is already cached, so the dialog closes at once and the stored value
                    // is only read back, which logs it.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Log.e("tablename" + str_sfcode, str_sfcode);
                    String check_res = getvalues1(str_sfcode);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                System.out.println("JSON Expections" + object.toString());
            }
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Number of successful master-sync replies since this activity was created.
     */
    int sync_count = 0;

    /**
     * Same lookup as getvalues, but it also logs the value found.
     */
    public String getvalues1(String type) {
        String tableValues = null;

        Cursor c = sqlite.getAllMasterSyncData(type);
        if (c.moveToFirst()) {
            tableValues = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("typevalue", tableValues);
        }
        c.close();
        return tableValues;
    }

    /**
     * Loads the clusters of the HQ given by sfcode straight from the server, used when onCreate
     * prepares an edit while online. The reply only refills the in-memory lists and is not written
     * to the cache. clusterSource is not set here, so the picker opens only if it already holds 3.
     */
    private void today_tpplan(String sfcode) {

        final ProgressDialog mProgressDialog = new ProgressDialog(CreateEvent.this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        try {
            SQLite db = new SQLite(CreateEvent.this);
            String curval = null;
            Cursor cursor = db.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Gson gson = new Gson();


            List<CustomerMe> CustomerMe_List = gson.fromJson(curval, new TypeToken<List<CustomerMe>>() {
            }.getType());
            Log.d("CustomerMeListDataSF11", CustomerMe_List.get(0).getSFCode() + " " + CustomerMe_List.get(0).getDivisionCode());
            APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Map<String, String> QryStr = new HashMap<>();
            QryStr.put("axn", "table/list");

            QryStr.put("divisionCode", CustomerMe_List.get(0).getDivisionCode());
            // sfCode names the HQ whose clusters are wanted, while rSF is the logged-in user's own
            // code.
            QryStr.put("sfCode", sfcode);
            QryStr.put("rSF", CustomerMe_List.get(0).getSFCode());

            JSONObject object = new JSONObject();
            try {

                object.put("tableName", "vwTown_Master_APP");
                // The columns alias town_code and town_name to id and name, the two keys
                // parseJsonData_cluster reads.
                object.put("coloumns", "[\"town_code as id\", \"town_name as name\"]");
                object.put("today", "");
                object.put("where", "'[\"isnull(Town_Activation_Flag,0)=0\"]'");
                object.put("or", "");
                object.put("wt", "");
                object.put("orderBy", "");
                object.put("divisionCode", CustomerMe_List.get(0).getDivisionCode());

                Log.d("doctor", object.toString());
                // Expects a bare JSON array in the reply, unlike getdetails, which accepts any
                // JSON value.
                Call<JsonArray> apiCallList = apii.getDataAsJArray(AppConfig.getSyncurl(), QryStr, object.toString());
                Log.d("edit Request", QryStr+CustomerMe_List.get(0).getDivisionCode()+"MR0416MR0416mu1");
                Log.d("edit Request", object.toString());
                apiCallList.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        Log.d("todaycallList:Code", response.code() + " - " + response.toString());
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        // Any other status leaves the cluster lists as they were.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("todaycallList:Res", response.body().toString());

                            parseJsonData_cluster(response.body().toString());
                        }else {
                            Log.d("todaycall:Res", "1112222233333444");
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonArray> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("mydayplan:Failure", t.toString());
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

        } catch (Exception e) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            e.printStackTrace();
            Toast.makeText(CreateEvent.this, "Something went wrong  " + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The body is empty, so the system back button does nothing. The screen is left only through
     * the back icon or after a successful save.
     */
    @Override
    public void onBackPressed() {
    }
}
