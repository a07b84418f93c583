package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventnew extends AppCompatActivity {

    String edit_event = "";

    ArrayList<Multicheckclass> arrayList1_che;
    ArrayList<Multicheckclass> arrayList1_che2;
    ArrayList<Multicheckclass> arrayList1_che3;
    ArrayList<Multicheckclass> arrayList1_doc;
    ArrayList<Multicheckclass> arrayList1_doc2;
    ArrayList<Multicheckclass> arrayList1_doc3;
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<Multicheckclass> arrayList1_hosp2;
    ArrayList<Multicheckclass> arrayList1_hosp3;
    ArrayList<Multicheckclass> arrayList1_jw;
    ArrayList<Multicheckclass> arrayList1_jw2;
    ArrayList<Multicheckclass> arrayList1_jw3;
    ArrayList<Multicheckclass> arrayList1_stkt;
    ArrayList<Multicheckclass> arrayList1_stkt2;
    ArrayList<Multicheckclass> arrayList1_stkt3;
    ArrayList<Multicheckclass> arrayList_clust;
    ArrayList<Multicheckclass> arrayList_clust2;
    ArrayList<Multicheckclass> arrayList_clust3;
    private LinearLayout parentLinearLayout;
    private String[] months;
    Multicheckadapter muladapter;
    /**
     * Days per month, indexed from zero. February is fixed at 28 here.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list3 = new ArrayList<>();
    int i;

    SQLite sqlite;

    // Returns the stored offline tour plan date of the first matching row, or "" if none.
    public String getvaluesTpdate(String date)
    {
        String temp_values = "";
        Log.d("getvalues", date);
        Cursor i = sqlite.getinsertofflinetpdata(date);

        if (i.moveToFirst()) {
            temp_values = i.getString(i.getColumnIndex("storeoffline_tp_date"));
            Log.d("tempvalues", temp_values);
        }
        i.close();
        return temp_values;
    }
    /**
     * True only when the active network is connected or connecting. isNetworkConnected only checks
     * that an active network exists.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Each filter method below follows the same pattern with its own pair of lists. The arrayList
     * source is never changed, and the shown list is cleared and refilled from it. An empty query
     * shows every source item. Otherwise an item is kept when its lowercased name contains the
     * lowercased query.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filter(String charText) {
        // charText and the source list must be non-null, and every item's getStrname() must be
        // non-null.
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list.clear();
        if (charText.length() == 0) {
            Doc_list.addAll(arrayList1_doc);
        } else {
            for (int i = 0; i < arrayList1_doc.size(); i++) {
                if (arrayList1_doc.get(i).getStrname().toLowerCase().contains(charText)) {
                    Doc_list.add(arrayList1_doc.get(i));

                }
            }
        }
        // Only the adapter currently held in muladapter is notified, so it must be the one showing
        // Doc_list for the change to appear.
        muladapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filter1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list2.clear();
        if (charText.length() == 0) {
            Doc_list2.addAll(arrayList1_doc2);
        } else {
            for (int i = 0; i < arrayList1_doc2.size(); i++) {
                if (arrayList1_doc2.get(i).getStrname().toLowerCase().contains(charText)) {
                    Doc_list2.add(arrayList1_doc2.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filter2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list3.clear();
        if (charText.length() == 0) {
            Doc_list3.addAll(arrayList1_doc3);
        } else {
            for (int i = 0; i < arrayList1_doc3.size(); i++) {
                if (arrayList1_doc3.get(i).getStrname().toLowerCase().contains(charText)) {
                    Doc_list3.add(arrayList1_doc3.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterclust(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list1.clear();
        if (charText.length() == 0) {
            Clust_list1.addAll(arrayList_clust);
        } else {
            for (int i = 0; i < arrayList_clust.size(); i++) {
                if (arrayList_clust.get(i).getStrname().toLowerCase().contains(charText)) {
                    Clust_list1.add(arrayList_clust.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterclust1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list2.clear();
        if (charText.length() == 0) {
            Clust_list2.addAll(arrayList_clust2);
        } else {
            for (int i = 0; i < arrayList_clust2.size(); i++) {
                if (arrayList_clust2.get(i).getStrname().toLowerCase().contains(charText)) {
                    Clust_list2.add(arrayList_clust2.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterclust2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list3.clear();
        if (charText.length() == 0) {
            Clust_list3.addAll(arrayList_clust3);
        } else {
            for (int i = 0; i < arrayList_clust3.size(); i++) {
                if (arrayList_clust3.get(i).getStrname().toLowerCase().contains(charText)) {
                    Clust_list3.add(arrayList_clust3.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterchm(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Chm_list.clear();
        if (charText.length() == 0) {
            Chm_list.addAll(arrayList1_che);
        } else {
            for (int i = 0; i < arrayList1_che.size(); i++) {
                if (arrayList1_che.get(i).getStrname().toLowerCase().contains(charText)) {
                    Chm_list.add(arrayList1_che.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterchm1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Chm_list2.clear();
        if (charText.length() == 0) {
            Chm_list2.addAll(arrayList1_che2);
        } else {
            for (int i = 0; i < arrayList1_che2.size(); i++) {
                if (arrayList1_che2.get(i).getStrname().toLowerCase().contains(charText)) {
                    Chm_list2.add(arrayList1_che2.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterchm2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Chm_list3.clear();
        if (charText.length() == 0) {
            Chm_list3.addAll(arrayList1_che3);
        } else {
            for (int i = 0; i < arrayList1_che3.size(); i++) {
                if (arrayList1_che3.get(i).getStrname().toLowerCase().contains(charText)) {
                    Chm_list3.add(arrayList1_che3.get(i));

                }
            }
        }
        muladapter.notifyDataSetChanged();
    }
    @SuppressLint("NotifyDataSetChanged")
    public void filterstkt(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Stkt_list.clear();
        if (charText.length() == 0) {
            Stkt_list.addAll(arrayList1_stkt);
        } else {
            for (int i = 0; i < arrayList1_stkt.size(); i++) {
                if (arrayList1_stkt.get(i).getStrname().toLowerCase().contains(charText)) {
                    Stkt_list.add(arrayList1_stkt.get(i));
                    Log.d("StockList data", String.valueOf(arrayList1_stkt.get(i)));


                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void filterstkt1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Stkt_list2.clear();
        if (charText.length() == 0) {
            Stkt_list2.addAll(arrayList1_stkt2);
        } else {
            for (int i = 0; i < arrayList1_stkt2.size(); i++) {
                if (arrayList1_stkt2.get(i).getStrname().toLowerCase().contains(charText)) {
                    Stkt_list2.add(arrayList1_stkt2.get(i));

                    Log.d("StockList data", String.valueOf(arrayList1_stkt2.get(i)));
                }
            }
        }
        muladapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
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

    @SuppressLint("NotifyDataSetChanged")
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
    @SuppressLint("NotifyDataSetChanged")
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
    @SuppressLint("NotifyDataSetChanged")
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
    @SuppressLint("NotifyDataSetChanged")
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
    @SuppressLint("NotifyDataSetChanged")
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
    @SuppressLint("NotifyDataSetChanged")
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

    public void onDelete(View v) {
        // This removes the clicked view's parent, so v must sit directly inside a row that is
        // itself a child of parentLinearLayout.
        parentLinearLayout.removeView((View) v.getParent());
    }

    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Any active network counts here, even one that is not yet connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * i is zero-based (0 to 11); any other value throws ArrayIndexOutOfBoundsException.
     */
    public int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    // Maps a localized month name to its number as text, or null if it matches none.
    public String monthnumber(String month)
    {
        String number=null;
        // The input is compared with the app's string resources, so it must use the names for the
        // current locale. The result has no padding, for example "3", not "03".
        if (month.equalsIgnoreCase(getResources().getString(R.string.jan)))
        {
            number="1";
        }else if (month.equalsIgnoreCase(getResources().getString(R.string.feb)))
        {
            number="2";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.mar)))
        {
            number="3";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.apr)))
        {
            number="4";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.may)))
        {
            number="5";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.june)))
        {
            number="6";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.july)))
        {
            number="7";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.aug)))
        {
            number="8";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.sep)))
        {
            number="9";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.oct)))
        {
            number="10";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.nov)))
        {
            number="11";

        }else if (month.equalsIgnoreCase(getResources().getString(R.string.dec)))
        {
            number="12";

        }
        return number;
    }

    /**
     * Returns the Master_Sync_Values of the first row for sf_code, or "" when there is none.
     */
    public String getvalues(String sf_code)
    {
        String temp_values = "";
        Log.d("getvalues", sf_code);
        Cursor i = sqlite.getAllMasterSyncData(sf_code);

        if (i.moveToFirst()) {
            temp_values = i.getString(i.getColumnIndex("Master_Sync_Values"));
            Log.d("tempvalues", temp_values);
        }
        i.close();
        return temp_values;
    }

    /**
     * Unlike getvalues, this returns null rather than "" when key has no row, so callers must
     * check for null.
     */
    public String getTableValues(String sf_code)
    {
        String temp_values = null;
        Cursor c = sqlite.getAllMasterSyncData(sf_code);

        if (c.moveToFirst()) {
            temp_values = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("tableValues", temp_values);
        }
        c.close();
        return temp_values;
    }

    // Stores the events under the given key and rebuilds the calendar collection from them.
    public void setEvents(String tableValues,JSONObject jo_inner,String key) {

        Log.d("tableValues:Res", tableValues+" ");
        try {

            // Any earlier row for key is deleted here, before the new array is written.
            Cursor cursor1 = sqlite.getAllMasterSyncData(key);
            String array = DatabaseUtils.dumpCursorToString(cursor1);
            cursor1.close();
            if (array.length() > 0) {
                if (sqlite.checksfcodekey(key))
                    sqlite.getDelMasterSyncData(key);
            }

            // This static collection is cleared before the rebuild so it holds only the entries of
            // the array stored below.
            CalendarCollection.date_collection_arr.clear();
            try {

                // tableValues must be JSON array text. If parsing fails, the inner catch only
                // prints the trace; by then the earlier row for key may already be deleted, and
                // nothing is inserted again.
                JSONArray jsonarray = new JSONArray(tableValues);
                // The EDIT and DATE extras come from the intent that started this activity.
                edit_event = getIntent().getStringExtra("EDIT");
                String edit_click_date = getIntent().getStringExtra("DATE");
                Log.d("edit_event1", jo_inner.toString());
                // jo_inner is added to the array only when EDIT is missing, empty, the text
                // "null", or anything other than "yes". In edit mode it goes in only through the
                // date match in the loop below.
                if (edit_event != null && edit_event.isEmpty() == false && edit_event.equals("null") == false)

                    if (edit_event.equals("yes")) {
                        Log.d("edit_event_date", edit_click_date);
                    } else {
                        jsonarray.put(jo_inner);
                    }
                else {

                    jsonarray.put(jo_inner);
                }


                // The row for key is deleted and inserted again with the full array, so key holds
                // one row whose value is the complete JSON array.
                sqlite.getDelMasterSyncData(key);
                sqlite.insertMasterSyncvalues(key, jsonarray.toString());
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject ob = jsonarray.getJSONObject(i);
                    // The date must be "year-month-day" text. A missing "date" gives "" from
                    // optString, so s1 has one element and s1[2] throws; the outer catch then
                    // stops the loop with the collection only partly rebuilt.
                    String[] s1 = ob.optString("date").split("-");
                    // A non-numeric day or month throws NumberFormatException, not JSONException,
                    // so the outer catch handles it.
                    int date1 = Integer.parseInt(s1[2]);
                    String month = s1[1];
                    String year = s1[0];
                    // This builds the calendar key. For example, day "04" and month "07" give 4
                    // (parsed, so no leading zero), then "WHITE", then months[6], then the year
                    // text unchanged. It must match the format of the DATE extra for the edit
                    // match below to succeed.
                    String s = date1 + "-" + "WHITE" + "-" + getMonthAsString(Integer.parseInt(month)) + "-" + year;
                    // When the key built for this entry equals the DATE extra, the entry is
                    // swapped for jo_inner and the whole array is stored again for key. ob is read
                    // back so the calendar entry added below carries the array's content after the
                    // swap.
                    if (edit_click_date.equals(s)) {
                        jsonarray.remove(i);
                        jsonarray.put(i, jo_inner);
                        ob = jsonarray.getJSONObject(i);
                        sqlite.getDelMasterSyncData(key);
                        sqlite.insertMasterSyncvalues(key, jsonarray.toString());
                    }
                    CalendarCollection.date_collection_arr.add(new CalendarCollection(s, ob.toString()));

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        catch (Exception e)
        {
            Log.d("Exception555",e.getMessage());
        }
    }

    /**
     * i is one-based (1 to 12), and months must be filled before this is called.
     */
    private String getMonthAsString(int i) {
        return months[i - 1];
    }
}
