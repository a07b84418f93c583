package com.melratix.sanmedley.activity.tp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {
    TextView tvche_count, tvdoc_count, tvhosp_count, tvstkt_count, tvjw_count;
    CardView hq_card, cluster_card;
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    String strChmName, strclustname, strChmID = "",
            strclustid = "", strDocName, strDocID = "", strstktName, strhospName, strhospID, strJwName, strJwID, strstktID;
    ImageView tp_chm, tp_doc, tp_stkst, tp_jw, tp_hos;
    EditText et_worktype, et_clustrers, et_hq, et_worktype1, et_worktype2;
    ArrayList<Multicheckclass> Stkt_list3, arrayList1_stkt3;
    ArrayList<Multicheckclass> Jw_list2, arrayList1_jw2;
    ArrayList<Multicheckclass> Jw_list, arrayList1_jw;
    ArrayList<Multicheckclass> Hosp_list, arrayList1_hosp;
    ArrayList<Multicheckclass> Hosp_list2, arrayList1_hosp2,Jw_list3, arrayList1_jw3;
    ArrayList<Multicheckclass> Hosp_list3, arrayList1_hosp3;
    public ArrayList<Multicheckclass> listSelectedstkt, listSelectedhosp, listSelectedDoc, listSelectedChm, listSelectedjw;
    String name_plan, id_plan, flag_plan1, terrsl_id;
    String DrNeed, ChmNeed, JWNeed, StkNeed, HospNeed;
    SQLite sqlite;
    public ArrayList<Multicheckclass> listSelectedclust;
    ArrayList<Multicheckclass> clust_listtemp;
    Resources resources;
    String edit_event;
    ArrayAdapter<String> adapter1;
    List<CustomerMe> CustomerMeList;
    public static String strTerrslflag = "";
    Multicheckadapter muladapter;
    private String[] months;
    private LinearLayout parentLinearLayout;
    private final int[] daysOfMonth;
    ArrayList<String> worktype_list1, worktype_list1id, worktype_list1flag, TerrSlFlg_list;
    int i;

    /**
     * Rebuilds the visible list Jw_list from the full copy arrayList1_jw using a case-insensitive
     * substring match. An empty query restores every item. muladapter is only notified, not
     * rebound, so it must already be backed by Jw_list.
     */
    public void filterjw(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Jw_list.clear();
        if (charText.length() == 0) {
            Jw_list.addAll(arrayList1_jw);
        } else {
            for (int i = 0; i < arrayList1_jw.size(); i++) {
                if (arrayList1_jw.get(i).getStrname().toLowerCase().contains(charText)) {
                    Jw_list.add(arrayList1_jw.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same as filterjw, but for Jw_list3 and arrayList1_jw3.
     */
    public void filterjw2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Jw_list3.clear();
        if (charText.length() == 0) {
            Jw_list3.addAll(arrayList1_jw3);
        } else {
            for (int i = 0; i < arrayList1_jw3.size(); i++) {
                if (arrayList1_jw3.get(i).getStrname().toLowerCase().contains(charText)) {
                    Jw_list3.add(arrayList1_jw3.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same as filterjw, but for Jw_list2 and arrayList1_jw2.
     */
    public void filterjw1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Jw_list2.clear();
        if (charText.length() == 0) {
            Jw_list2.addAll(arrayList1_jw2);
        } else {
            for (int i = 0; i < arrayList1_jw2.size(); i++) {
                if (arrayList1_jw2.get(i).getStrname().toLowerCase().contains(charText)) {
                    Jw_list2.add(arrayList1_jw2.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same as filterjw, but for Hosp_list and arrayList1_hosp.
     */
    public void filterhosp(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Hosp_list.clear();
        if (charText.length() == 0) {
            Hosp_list.addAll(arrayList1_hosp);
        } else {
            for (int i = 0; i < arrayList1_hosp.size(); i++) {
                if (arrayList1_hosp.get(i).getStrname().toLowerCase().contains(charText)) {
                    Hosp_list.add(arrayList1_hosp.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same as filterjw, but for Hosp_list2 and arrayList1_hosp2.
     */
    public void filterhosp2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Hosp_list2.clear();
        if (charText.length() == 0) {
            Hosp_list2.addAll(arrayList1_hosp2);
        } else {
            for (int i = 0; i < arrayList1_hosp2.size(); i++) {
                if (arrayList1_hosp2.get(i).getStrname().toLowerCase().contains(charText)) {
                    Hosp_list2.add(arrayList1_hosp2.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same as filterjw, but for Hosp_list3 and arrayList1_hosp3.
     */
    public void filterhosp3(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Hosp_list3.clear();
        if (charText.length() == 0) {
            Hosp_list3.addAll(arrayList1_hosp3);
        } else {
            for (int i = 0; i < arrayList1_hosp3.size(); i++) {
                if (arrayList1_hosp3.get(i).getStrname().toLowerCase().contains(charText)) {
                    Hosp_list3.add(arrayList1_hosp3.get(i));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Same as filterjw, but for Stkt_list3 and arrayList1_stkt3. Each match is also logged.
     */
    public void filterstkt2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Stkt_list3.clear();
        if (charText.length() == 0) {
            Stkt_list3.addAll(arrayList1_stkt3);
        } else {
            for (int i = 0; i < arrayList1_stkt3.size(); i++) {
                if (arrayList1_stkt3.get(i).getStrname().toLowerCase().contains(charText)) {
                    Stkt_list3.add(arrayList1_stkt3.get(i));
                    Log.d("StockList data", String.valueOf(arrayList1_stkt3.get(i)));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    /**
     * Removes the whole row that contains the tapped view. v must be a direct child of a row added
     * to parentLinearLayout.
     */
    public void onDelete(View v) {
        parentLinearLayout.removeView((View) v.getParent());
    }

    /**
     * True whenever any active network exists, even if it is not yet connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    public void onClick(View v) {
        v.getId();
    }

    public int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

/**
 * Matches the name case-insensitively against the app's localized month strings and returns "1" to
 * "12". An unmatched name returns null.
 */
public String monthnumber(String string_month) {

        String valueof_MonthName = null;
        if (string_month.equalsIgnoreCase(getResources().getString(R.string.jan))) {
            valueof_MonthName = "1";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.feb))) {
            valueof_MonthName = "2";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.mar))) {
            valueof_MonthName = "3";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.apr))) {
            valueof_MonthName = "4";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.may))) {
            valueof_MonthName = "5";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.june))) {
            valueof_MonthName = "6";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.july))) {
            valueof_MonthName = "7";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.aug))) {
            valueof_MonthName = "8";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.sep))) {
            valueof_MonthName = "9";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.oct))) {
            valueof_MonthName = "10";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.nov))) {
            valueof_MonthName = "11";
        } else if (string_month.equalsIgnoreCase(getResources().getString(R.string.dec))) {
            valueof_MonthName = "12";
        }

        return valueof_MonthName;
    }

/**
 * Returns the first stored Master_Sync_Values for key, or "" when no row exists.
 */
public String getvalues(String key) {
        Log.d("getvalues", key);
        Cursor cursor_getvalues = sqlite.getAllMasterSyncData(key);
        String data = "";
        if (cursor_getvalues.moveToFirst()) {
            data = cursor_getvalues.getString(cursor_getvalues.getColumnIndex("Master_Sync_Values"));
            Log.d("tempvalues", data);
        }
        cursor_getvalues.close();
        return data;
    }

    /**
     * Same lookup as getvalues, but without logging the key.
     */
    public String getTableValues(String key) {
        Cursor cursor_getvalues = sqlite.getAllMasterSyncData(key);
        String tableValues = "";
        if (cursor_getvalues.moveToFirst()) {
            tableValues = cursor_getvalues.getString(cursor_getvalues.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", tableValues);
        }
        cursor_getvalues.close();
        return tableValues;
    }

    /**
     * Rebuilds the stored event array for key and refills CalendarCollection.date_collection_arr
     * from it. Any existing stored value is removed first. A non-JSON data string is only logged,
     * leaving the calendar collection empty.
     */
    public void setEvents(String data, JSONObject t_date, String key) {
        Log.d("tableValues:Res", data + " ");
        try {
            Cursor cursor_clear = sqlite.getAllMasterSyncData(key);
            String val = DatabaseUtils.dumpCursorToString(cursor_clear);
            cursor_clear.close();
            // The delete runs only when the cursor dump is non-empty and checksfcodekey accepts
            // the key.
            if (val.length() > 0) {
                if (sqlite.checksfcodekey(key)) {
                    sqlite.getDelMasterSyncData(key);
                }
            }

            CalendarCollection.date_collection_arr.clear();
            try {
                JSONArray dsal = new JSONArray(data);
                edit_event = getIntent().getStringExtra("EDIT");
                String date = getIntent().getStringExtra("DATE");
                Log.d("edit_event1", t_date.toString());
                // Unless the EDIT extra is exactly "yes", t_date is appended as a new event. In
                // edit mode nothing is appended, and t_date reaches storage only if an existing
                // entry's key matches DATE in the loop below.
                if (edit_event == null || edit_event.isEmpty() || edit_event.equals("null")) {

                    dsal.put(t_date);
                } else {
                    if (edit_event.equals("yes")) {
                        Log.d("edit_event_date", date);
                    } else {
                        dsal.put(t_date);
                    }
                }

                // The array is written before the loop runs, so storage keeps the new array even
                // if a later entry fails to parse.
                sqlite.getDelMasterSyncData(key);
                sqlite.insertMasterSyncvalues(key, dsal.toString());

                for (int i = 0; i < dsal.length(); i++) {
                    JSONObject hm = dsal.getJSONObject(i);
                    String string_date = hm.optString("date");
                    // Each entry's date must split on "-" into year, month, day. A missing part,
                    // or a non-numeric month or day, throws past the inner JSONException catch to
                    // the outer catch, leaving date_collection_arr partly filled.
                    String[] split = string_date.split("-");
                    // parseInt drops leading zeros, so day "05" with month "03" gives the key
                    // "5-WHITE-" + months[2] + "-" + year. The key only compares equal to DATE
                    // when DATE uses the same unpadded form.
                    int dt = Integer.parseInt(split[2]);
                    int mon = Integer.parseInt(split[1]);
                    String yr = split[0];
                    // Calendar key in the form day-WHITE-Month-year
                    String eventdates = dt + "-WHITE-" + getMonthAsString(mon) + "-" + yr;
                    if (date.equals(eventdates)) {

                        // The matching entry is replaced in place and the whole array stored
                        // again. hm is re-read so the calendar entry below shows the new event,
                        // not the old one.
                        dsal.put(i, t_date);
                        hm = dsal.getJSONObject(i);
                        sqlite.getDelMasterSyncData(key);
                        sqlite.insertMasterSyncvalues(key, dsal.toString());
                    }

                    CalendarCollection.date_collection_arr.add(new CalendarCollection(eventdates, hm.toString()));
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            Log.d("Exception555", e.getMessage());
        }
    }

    private String getMonthAsString(int i) {
        // Month numbers are 1-based: 1 reads months[0] and 12 reads months[11]. A month of 0 or
        // above months.length throws ArrayIndexOutOfBoundsException.
        return months[i - 1];
    }
/**
 * Opens a searchable dialog of work types. Picking one resets every selection on the screen and
 * shows or hides the cluster, HQ and per-category pickers for that work type.
 */
public void showalertworktype1() {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        LayoutInflater inflater = getLayoutInflater();

        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> dialog.dismiss());

        EditText et_search = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView listView = dialogView.findViewById(R.id.dailogrv_list);
        et_search.setHint(getResources().getString(R.string.search) + "..... ");

        adapter1 = new ArrayAdapter<>(TourPlanCreateEvent.this, R.layout.list_view_text, worktype_list1);
        listView.setAdapter(adapter1);

        final AlertDialog alertDialog = dialogBuilder.create();
        et_search.addTextChangedListener(new TextWatcher() {


            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                (TourPlanCreateEvent.this).adapter1.getFilter().filter(s);

            }


            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {

            // The value is taken from the filtered adapter, not worktype_list1, so positions after
            // filtering still yield the right name.
            String value = listView.getItemAtPosition(position).toString();
            // For designation "MR", a work type already in et_worktype1 or et_worktype2 is always
            // refused, whatever its flag. CustomerMeList must hold at least one entry here.
            if (et_worktype1.getText().toString().equalsIgnoreCase(value) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
            } else if (et_worktype2.getText().toString().equalsIgnoreCase(value) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
            } else {
                // worktype_list1, worktype_list1id, worktype_list1flag and TerrSlFlg_list are
                // parallel lists and must share length and order. If a name occurs twice, each
                // match runs and the last one's id and flags remain.
                for (int i = 0; i < worktype_list1.size(); i++) {
                    if (value.equals(worktype_list1.get(i))) {
                        id_plan = worktype_list1id.get(i);
                        name_plan = worktype_list1.get(i);
                        flag_plan1 = worktype_list1flag.get(i);
                        terrsl_id = TerrSlFlg_list.get(i);
                        // strTerrslflag is static, so the chosen flag stays visible to other
                        // classes after this activity closes.
                        strTerrslflag = TerrSlFlg_list.get(i);
                        // For other designations a repeat is refused only when the flag is not
                        // "F". Repeating an "F" work type is allowed.
                        if (!flag_plan1.equals("F") && et_worktype1.getText().toString().equalsIgnoreCase(value) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                        } else if (!flag_plan1.equals("F") && et_worktype2.getText().toString().equalsIgnoreCase(value) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                        } else {
                            et_worktype.setText(value);
                            et_clustrers.setText("");
                            // The HQ field is kept for "MR" and cleared for every other
                            // designation.
                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                et_hq.setText("");
                            }
                            tvdoc_count.setText("0");
                            tvche_count.setText("0");
                            tvstkt_count.setText("0");
                            tvjw_count.setText("0");
                            strChmID = "";
                            strChmName = "";
                            strDocID = "";
                            strDocName = "";
                            strstktID = "";
                            strstktName = "";
                            strJwID = "";
                            strJwName = "";
                            strclustname = "";
                            strclustid = "";
                            strhospName = "";
                            strhospID = "";
                            tvhosp_count.setText("0");
                            listSelectedhosp.clear();
                            listSelectedDoc.clear();
                            listSelectedChm.clear();
                            listSelectedstkt.clear();
                            listSelectedjw.clear();
                            listSelectedclust.clear();
                            // listSelectedClustnew is static and shared, so clearing it also
                            // discards cluster picks held anywhere else in the app.
                            listSelectedClustnew.clear();
                            // Reloads the cluster list for the current sf code into
                            // clust_listtemp. An empty or "null" stored value leaves
                            // clust_listtemp unchanged.
                            String storedValue = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            if (storedValue != null) {
                                if (!storedValue.isEmpty() && !storedValue.equals("null")) {
                                    parseJsonData_cluster1(storedValue, clust_listtemp);
                                }
                            }
                            // Pickers are shown only when TerrSlFlg is "Y" and the work-type flag
                            // is "F". Every other combination hides them all.
                            if (TerrSlFlg_list.get(i).equals("Y")) {
                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    if (flag_plan1.equals("F")) {
                                        cluster_card.setVisibility(View.VISIBLE);
                                        hq_card.setVisibility(View.VISIBLE);
                                        // A Need value of "0" shows that category's icon and
                                        // count; any other value hides them.
                                        if (DrNeed.equals("0")) {
                                            tp_doc.setVisibility(View.VISIBLE);
                                            tvdoc_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_doc.setVisibility(View.GONE);
                                            tvdoc_count.setVisibility(View.GONE);
                                        }
                                        if (ChmNeed.equals("0")) {
                                            tp_chm.setVisibility(View.VISIBLE);
                                            tvche_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_chm.setVisibility(View.GONE);
                                            tvche_count.setVisibility(View.GONE);
                                        }
                                        if (StkNeed.equals("0")) {
                                            tp_stkst.setVisibility(View.VISIBLE);
                                            tvstkt_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_stkst.setVisibility(View.GONE);
                                            tvstkt_count.setVisibility(View.GONE);
                                        }
                                        if (JWNeed.equals("0")) {
                                            tp_jw.setVisibility(View.VISIBLE);
                                            tvjw_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_jw.setVisibility(View.GONE);
                                            tvjw_count.setVisibility(View.GONE);
                                        }
                                        if (HospNeed.equals("0")) {
                                            tp_hos.setVisibility(View.VISIBLE);
                                            tvhosp_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_hos.setVisibility(View.GONE);
                                            tvhosp_count.setVisibility(View.GONE);
                                        }
                                    } else {
                                        cluster_card.setVisibility(View.GONE);
                                        hq_card.setVisibility(View.GONE);
                                        tp_doc.setVisibility(View.GONE);
                                        tp_chm.setVisibility(View.GONE);
                                        tp_stkst.setVisibility(View.GONE);
                                        tp_jw.setVisibility(View.GONE);
                                        tvche_count.setVisibility(View.GONE);
                                        tvdoc_count.setVisibility(View.GONE);
                                        tvstkt_count.setVisibility(View.GONE);
                                        tvjw_count.setVisibility(View.GONE);
                                        tp_hos.setVisibility(View.GONE);
                                        tvhosp_count.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The "MR" branch never changes hq_card visibility, so it
                                    // keeps whatever state it already had.
                                    if (flag_plan1.equals("F")) {
                                        cluster_card.setVisibility(View.VISIBLE);
                                        if (DrNeed.equals("0")) {
                                            tp_doc.setVisibility(View.VISIBLE);
                                            tvdoc_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_doc.setVisibility(View.GONE);
                                            tvdoc_count.setVisibility(View.GONE);
                                        }
                                        if (ChmNeed.equals("0")) {
                                            tp_chm.setVisibility(View.VISIBLE);
                                            tvche_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_chm.setVisibility(View.GONE);
                                            tvche_count.setVisibility(View.GONE);
                                        }
                                        if (StkNeed.equals("0")) {
                                            tp_stkst.setVisibility(View.VISIBLE);
                                            tvstkt_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_stkst.setVisibility(View.GONE);
                                            tvstkt_count.setVisibility(View.GONE);
                                        }
                                        if (JWNeed.equals("0")) {
                                            tp_jw.setVisibility(View.VISIBLE);
                                            tvjw_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_jw.setVisibility(View.GONE);
                                            tvjw_count.setVisibility(View.GONE);
                                        }
                                        if (HospNeed.equals("0")) {
                                            tp_hos.setVisibility(View.VISIBLE);
                                            tvhosp_count.setVisibility(View.VISIBLE);
                                        } else {
                                            tp_hos.setVisibility(View.GONE);
                                            tvhosp_count.setVisibility(View.GONE);
                                        }
                                    } else {
                                        cluster_card.setVisibility(View.GONE);
                                        tp_doc.setVisibility(View.GONE);
                                        tp_chm.setVisibility(View.GONE);
                                        tp_stkst.setVisibility(View.GONE);
                                        tp_jw.setVisibility(View.GONE);
                                        tvche_count.setVisibility(View.GONE);
                                        tvdoc_count.setVisibility(View.GONE);
                                        tvstkt_count.setVisibility(View.GONE);
                                        tvjw_count.setVisibility(View.GONE);
                                        tp_hos.setVisibility(View.GONE);
                                        tvhosp_count.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                cluster_card.setVisibility(View.GONE);
                                hq_card.setVisibility(View.GONE);
                                tp_doc.setVisibility(View.GONE);
                                tp_chm.setVisibility(View.GONE);
                                tp_stkst.setVisibility(View.GONE);
                                tp_jw.setVisibility(View.GONE);
                                tvche_count.setVisibility(View.GONE);
                                tvdoc_count.setVisibility(View.GONE);
                                tvstkt_count.setVisibility(View.GONE);
                                tvjw_count.setVisibility(View.GONE);
                                tp_hos.setVisibility(View.GONE);
                                tvhosp_count.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Runs after every tap, including a refused one, so the dialog always closes and the
            // user must reopen it to choose again.
            alertDialog.cancel();
        });
        alertDialog.show();

    }


}
