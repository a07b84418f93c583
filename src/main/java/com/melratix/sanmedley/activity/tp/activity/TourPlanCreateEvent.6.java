package com.melratix.sanmedley.activity.tp.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {


    /**
     * "Connecting" also counts as online. No active network gives false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * lastseen selects one of the three tourplan tables. SFTP_Date may be empty, which disables
     * the date lower bound in SubmitWeekOFF.
     */
    String date, lastseen, SFTP_Date, WeekOFF_WTCode, WeekOFF_WTName;
    List<CustomerMe> CustomerMeList;
    ArrayList<String> weeklyday;
    int i;

    /**
     * Auto-posts week-off days for the tour plan period chosen by lastseen. Step 1 removes from
     * weeklyday every date that already has a planned entry. Step 2 writes a week-off record for
     * each remaining date into the local table and into the offline upload queue.
     */
    private void SubmitWeekOFF() {

        /* Step-1 :- Check Already Present WeekOFF Data At WeekOFF Day */

        try {
            JSONArray TP_WDArray = null;
            String Day_TourPlan = "";
            // lastseen must be "previous", "current" or "next" (any case). Any other value leaves
            // the plan empty, skips the table writes below, and still queues offline records. A
            // null lastseen throws before anything is written.
            if (lastseen.equalsIgnoreCase("previous")) {
                Day_TourPlan = GetTableValues1("tourplan_previous");
                // A stored empty array is treated as no data, and the table is cleared.
                if (Day_TourPlan.equals("[]") || Day_TourPlan.isEmpty()) {
                    SQLite.getDelMasterSyncData("tourplan_previous");
                }
            } else if (lastseen.equalsIgnoreCase("current")) {
                Day_TourPlan = GetTableValues1("tourplan_current");
                if (Day_TourPlan.equals("[]") || Day_TourPlan.isEmpty()) {
                    SQLite.getDelMasterSyncData("tourplan_current");
                }
            } else if (lastseen.equalsIgnoreCase("next")) {
                Day_TourPlan = GetTableValues1("tourplan_next");
                if (Day_TourPlan.equals("[]") || Day_TourPlan.isEmpty()) {
                    SQLite.getDelMasterSyncData("tourplan_next");
                }
            }

            // GetTableValues1 can return an empty string. It is mapped to "[]" so the JSONArray
            // constructor does not throw.
            if(Day_TourPlan.equalsIgnoreCase("")){
                Day_TourPlan = "[]";
            }
            TP_WDArray = new JSONArray(Day_TourPlan);
            if (TP_WDArray.length() > 0) {
                for (int i = 0; i < TP_WDArray.length(); i++) {
                    JSONObject jsonObject = TP_WDArray.getJSONObject(i);
                    String TourPlanDate = jsonObject.getString("TPDt");
                    // TPDt holds a nested JSON string whose "date" field is converted to
                    // "yyyy-M-d" with no zero padding. weeklyday entries must use that same
                    // unpadded form, because remove() matches by String.equals.
                    TourPlanDate = TimeUtils.GetConvertedDate("yyyy-MM-dd HH:mm:ss", "yyyy-M-d", new JSONObject(TourPlanDate).getString("date"));
                    // A day stays eligible for auto week-off only when IsWeekOFFPosted is present
                    // and equals "0". A missing flag or any other value counts as already planned,
                    // so the date is dropped.
                    if (jsonObject.has("IsWeekOFFPosted")) {
                        if (!jsonObject.getString("IsWeekOFFPosted").equalsIgnoreCase("0")){
                            // ArrayList.remove(Object) drops only the first matching entry, so a
                            // date listed twice in weeklyday survives once.
                            weeklyday.remove(TourPlanDate);
                        }
                    } else {
                        weeklyday.remove(TourPlanDate);
                    }
                }
            }
            /* Step-2 :- Save WeekOFF Data */
            for (int i = 0; i < weeklyday.size(); i++) {
                String dayno = GetDateFormat(weeklyday.get(i));
                String Tour_Month = GetMonthFormat(weeklyday.get(i));
                String Tour_Year = GetYearFormat(weeklyday.get(i));
                String TPDt = GetDateTime(weeklyday.get(i));
                String tpmonth = GetDateMonthFormat(weeklyday.get(i));
                String tpday = GetDayFormat(weeklyday.get(i));


                // When SFTP_Date is set, only days on or after it are saved, and earlier days are
                // skipped without any write. With no SFTP_Date, every remaining day is saved by
                // the else branch. The two branches build the same record and must be kept in
                // step.
                if (!SFTP_Date.equalsIgnoreCase("")) {
                    String tpdatewithouttime = TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "yyyy-MM-dd", SFTP_Date);
                    String tpdatecompare = TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "yyyy-MM-dd", TPDt);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date date1 = sdf.parse(tpdatecompare);
                    Date date2 = sdf.parse(tpdatewithouttime);
                    // Both values are reduced to yyyy-MM-dd and parsed with the same pattern, so
                    // they compare by calendar day. A day equal to SFTP_Date is included.
                    if (date1.compareTo(date2) > 0 || date1.compareTo(date2) == 0) {
                        JSONObject WeekOFF_JsonObject = new JSONObject();
                        // Requires CustomerMeList to have at least one element. Every record uses
                        // the first customer.
                        WeekOFF_JsonObject.put("SFCode", CustomerMeList.get(0).getSFCode());
                        WeekOFF_JsonObject.put("SFName", CustomerMeList.get(0).getSFName());
                        WeekOFF_JsonObject.put("Div", CustomerMeList.get(0).getDivisionCode());
                        WeekOFF_JsonObject.put("Mnth", Tour_Month);
                        WeekOFF_JsonObject.put("Yr", Tour_Year);
                        WeekOFF_JsonObject.put("dayno", dayno);
                        WeekOFF_JsonObject.put("Change_Status", "0");
                        WeekOFF_JsonObject.put("Rejection_Reason", "");
                        WeekOFF_JsonObject.put("TPDt", TPDt);
                        WeekOFF_JsonObject.put("WTCode", WeekOFF_WTCode);
                        WeekOFF_JsonObject.put("WTCode2", "");
                        WeekOFF_JsonObject.put("WTCode3", "");
                        WeekOFF_JsonObject.put("WTName", WeekOFF_WTName);
                        WeekOFF_JsonObject.put("WTName2", "");
                        WeekOFF_JsonObject.put("WTName3", "");
                        WeekOFF_JsonObject.put("ClusterCode", "");
                        WeekOFF_JsonObject.put("ClusterCode2", "");
                        WeekOFF_JsonObject.put("ClusterCode3", "");
                        WeekOFF_JsonObject.put("ClusterName", "");
                        WeekOFF_JsonObject.put("ClusterName2", "");
                        WeekOFF_JsonObject.put("ClusterName3", "");
                        WeekOFF_JsonObject.put("ClusterSFNms", "");
                        WeekOFF_JsonObject.put("ClusterSFs", "");
                        WeekOFF_JsonObject.put("JWCodes", "");
                        WeekOFF_JsonObject.put("JWNames", "");
                        WeekOFF_JsonObject.put("JWCodes2", "");
                        WeekOFF_JsonObject.put("JWNames2", "");
                        WeekOFF_JsonObject.put("JWCodes3", "");
                        WeekOFF_JsonObject.put("JWNames3", "");
                        WeekOFF_JsonObject.put("Dr_Code", "");
                        WeekOFF_JsonObject.put("Dr_Name", "");
                        WeekOFF_JsonObject.put("Dr_two_code", "");
                        WeekOFF_JsonObject.put("Dr_two_name", "");
                        WeekOFF_JsonObject.put("Dr_three_code", "");
                        WeekOFF_JsonObject.put("Dr_three_name", "");
                        WeekOFF_JsonObject.put("Chem_Code", "");
                        WeekOFF_JsonObject.put("Chem_Name", "");
                        WeekOFF_JsonObject.put("Chem_two_code", "");
                        WeekOFF_JsonObject.put("Chem_two_name", "");
                        WeekOFF_JsonObject.put("Chem_three_code", "");
                        WeekOFF_JsonObject.put("Chem_three_name", "");
                        WeekOFF_JsonObject.put("Stockist_Code", "");
                        WeekOFF_JsonObject.put("Stockist_Name", "");
                        WeekOFF_JsonObject.put("Stockist_two_code", "");
                        WeekOFF_JsonObject.put("Stockist_two_name", "");
                        WeekOFF_JsonObject.put("Stockist_three_code", "");
                        WeekOFF_JsonObject.put("Stockist_three_name", "");
                        WeekOFF_JsonObject.put("Day", dayno);
                        WeekOFF_JsonObject.put("Tour_Month", Tour_Month);
                        WeekOFF_JsonObject.put("Tour_Year", Tour_Year);
                        WeekOFF_JsonObject.put("tpmonth", tpmonth);
                        WeekOFF_JsonObject.put("tpday", tpday);
                        WeekOFF_JsonObject.put("DayRemarks", "");
                        WeekOFF_JsonObject.put("DayRemarks2", "");
                        WeekOFF_JsonObject.put("DayRemarks3", "");
                        WeekOFF_JsonObject.put("access", "1");
                        WeekOFF_JsonObject.put("EFlag", "1");
                        WeekOFF_JsonObject.put("FWFlg", "W");
                        WeekOFF_JsonObject.put("FWFlg2", "");
                        WeekOFF_JsonObject.put("FWFlg3", "");
                        WeekOFF_JsonObject.put("HQCodes", "");
                        WeekOFF_JsonObject.put("HQNames", "");
                        WeekOFF_JsonObject.put("HQCodes2", "");
                        WeekOFF_JsonObject.put("HQNames2", "");
                        WeekOFF_JsonObject.put("HQCodes3", "");
                        WeekOFF_JsonObject.put("HQNames3", "");
                        WeekOFF_JsonObject.put("submitted_time", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                        WeekOFF_JsonObject.put("Entry_mode", "Apps");
                        WeekOFF_JsonObject.put("Approve_mode", "");
                        WeekOFF_JsonObject.put("Approved_time", "");
                        WeekOFF_JsonObject.put("app_version", Shared_Preference_Common.getApp_version(TourPlanCreateEvent.this));
                        WeekOFF_JsonObject.put("Mode", "Android-App");
                        // The offline queue takes an array, so the single record is wrapped.
                        JSONArray WeekOFF_ArrayObject = new JSONArray();
                        WeekOFF_ArrayObject.put(WeekOFF_JsonObject);
                        Log.d("WeekOFF_ArrayObject", WeekOFF_ArrayObject.toString());

                        // The table is re-read for every week-off day, so each insert sees the
                        // rows written for earlier days in this loop. Reading it once outside the
                        // loop would let each write overwrite the previous day's entry.
                        String TP_WD = "";
                        if (lastseen.equalsIgnoreCase("previous")) {
                            TP_WD = GetTableValues1("tourplan_previous");
                        } else if (lastseen.equalsIgnoreCase("current")) {
                            TP_WD = GetTableValues1("tourplan_current");
                        } else if (lastseen.equalsIgnoreCase("next")) {
                            TP_WD = GetTableValues1("tourplan_next");
                        }
                        // Same empty-string guard as in step 1.
                        if(TP_WD.equalsIgnoreCase("")){
                            TP_WD = "[]";
                        }
                        final JSONArray TP_WDJsonArray = new JSONArray(TP_WD);
                        for (int j = 0; j < TP_WDJsonArray.length(); j++) {
                            JSONObject Obj = TP_WDJsonArray.getJSONObject(j);
                            // get() throws when an entry has no "dayno" key, which aborts the
                            // remaining days.
                            Object dayNo = Obj.get("dayno");
                            // dayno is a String, so equals() matches only when the stored "dayno"
                            // is also a JSON string. A numeric value stored under that key never
                            // matches.
                            if (dayno.equals(dayNo)) {
                                TP_WDJsonArray.remove(j);
                            }
                        }
                        // The entry kept in the local table is built by GetWeekOFF_JsonObjects,
                        // separately from the payload queued offline. Field changes may be needed
                        // in both.
                        JSONObject WeekOFF_TP = GetWeekOFF_JsonObjects(Tour_Month, Tour_Year, dayno, TPDt, tpmonth, tpday, WeekOFF_WTCode, WeekOFF_WTName, "2", "");
                        TP_WDJsonArray.put(WeekOFF_TP);

                        // The merged array replaces the period's table contents.
                        if (lastseen.equalsIgnoreCase("previous")) {
                            TourPlanInsertTable("tourplan_previous",TP_WDJsonArray.toString());
                        } else if (lastseen.equalsIgnoreCase("current")) {
                            TourPlanInsertTable("tourplan_current",TP_WDJsonArray.toString());
                        } else if (lastseen.equalsIgnoreCase("next")) {
                            TourPlanInsertTable("tourplan_next", TP_WDJsonArray.toString());
                        }
                        Log.d("TP_WDJsonArray", TP_WDJsonArray.toString());
                        // Queues the one-element payload for upload, keyed by TPDt and by its
                        // two-digit "MM" month.
                        SQLite.insertofflinetpdataNew(WeekOFF_ArrayObject.toString(), TPDt, TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "MM", TPDt));
                    }
                } else {
                    JSONObject WeekOFF_JsonObject = new JSONObject();
                    WeekOFF_JsonObject.put("SFCode", CustomerMeList.get(0).getSFCode());
                    WeekOFF_JsonObject.put("SFName", CustomerMeList.get(0).getSFName());
                    WeekOFF_JsonObject.put("Div", CustomerMeList.get(0).getDivisionCode());
                    WeekOFF_JsonObject.put("Mnth", Tour_Month);
                    WeekOFF_JsonObject.put("Yr", Tour_Year);
                    WeekOFF_JsonObject.put("dayno", dayno);
                    WeekOFF_JsonObject.put("Change_Status", "0");
                    WeekOFF_JsonObject.put("Rejection_Reason", "");
                    WeekOFF_JsonObject.put("TPDt", TPDt);
                    WeekOFF_JsonObject.put("WTCode", WeekOFF_WTCode);
                    WeekOFF_JsonObject.put("WTCode2", "");
                    WeekOFF_JsonObject.put("WTCode3", "");
                    WeekOFF_JsonObject.put("WTName", WeekOFF_WTName);
                    WeekOFF_JsonObject.put("WTName2", "");
                    WeekOFF_JsonObject.put("WTName3", "");
                    WeekOFF_JsonObject.put("ClusterCode", "");
                    WeekOFF_JsonObject.put("ClusterCode2", "");
                    WeekOFF_JsonObject.put("ClusterCode3", "");
                    WeekOFF_JsonObject.put("ClusterName", "");
                    WeekOFF_JsonObject.put("ClusterName2", "");
                    WeekOFF_JsonObject.put("ClusterName3", "");
                    WeekOFF_JsonObject.put("ClusterSFNms", "");
                    WeekOFF_JsonObject.put("ClusterSFs", "");
                    WeekOFF_JsonObject.put("JWCodes", "");
                    WeekOFF_JsonObject.put("JWNames", "");
                    WeekOFF_JsonObject.put("JWCodes2", "");
                    WeekOFF_JsonObject.put("JWNames2", "");
                    WeekOFF_JsonObject.put("JWCodes3", "");
                    WeekOFF_JsonObject.put("JWNames3", "");
                    WeekOFF_JsonObject.put("Dr_Code", "");
                    WeekOFF_JsonObject.put("Dr_Name", "");
                    WeekOFF_JsonObject.put("Dr_two_code", "");
                    WeekOFF_JsonObject.put("Dr_two_name", "");
                    WeekOFF_JsonObject.put("Dr_three_code", "");
                    WeekOFF_JsonObject.put("Dr_three_name", "");
                    WeekOFF_JsonObject.put("Chem_Code", "");
                    WeekOFF_JsonObject.put("Chem_Name", "");
                    WeekOFF_JsonObject.put("Chem_two_code", "");
                    WeekOFF_JsonObject.put("Chem_two_name", "");
                    WeekOFF_JsonObject.put("Chem_three_code", "");
                    WeekOFF_JsonObject.put("Chem_three_name", "");
                    WeekOFF_JsonObject.put("Stockist_Code", "");
                    WeekOFF_JsonObject.put("Stockist_Name", "");
                    WeekOFF_JsonObject.put("Stockist_two_code", "");
                    WeekOFF_JsonObject.put("Stockist_two_name", "");
                    WeekOFF_JsonObject.put("Stockist_three_code", "");
                    WeekOFF_JsonObject.put("Stockist_three_name", "");
                    WeekOFF_JsonObject.put("Day", dayno);
                    WeekOFF_JsonObject.put("Tour_Month", Tour_Month);
                    WeekOFF_JsonObject.put("Tour_Year", Tour_Year);
                    WeekOFF_JsonObject.put("tpmonth", tpmonth);
                    WeekOFF_JsonObject.put("tpday", tpday);
                    WeekOFF_JsonObject.put("DayRemarks", "");
                    WeekOFF_JsonObject.put("DayRemarks2", "");
                    WeekOFF_JsonObject.put("DayRemarks3", "");
                    WeekOFF_JsonObject.put("access", "1");
                    WeekOFF_JsonObject.put("EFlag", "1");
                    WeekOFF_JsonObject.put("FWFlg", "W");
                    WeekOFF_JsonObject.put("FWFlg2", "");
                    WeekOFF_JsonObject.put("FWFlg3", "");
                    WeekOFF_JsonObject.put("HQCodes", "");
                    WeekOFF_JsonObject.put("HQNames", "");
                    WeekOFF_JsonObject.put("HQCodes2", "");
                    WeekOFF_JsonObject.put("HQNames2", "");
                    WeekOFF_JsonObject.put("HQCodes3", "");
                    WeekOFF_JsonObject.put("HQNames3", "");
                    WeekOFF_JsonObject.put("submitted_time", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss.SSSSS"));
                    WeekOFF_JsonObject.put("Entry_mode", "Apps");
                    WeekOFF_JsonObject.put("Approve_mode", "");
                    WeekOFF_JsonObject.put("Approved_time", "");
                    WeekOFF_JsonObject.put("app_version", Shared_Preference_Common.getApp_version(TourPlanCreateEvent.this));
                    WeekOFF_JsonObject.put("Mode", "Android-App");
                    JSONArray WeekOFF_ArrayObject = new JSONArray();
                    WeekOFF_ArrayObject.put(WeekOFF_JsonObject);
                    Log.d("WeekOFF_ArrayObject", WeekOFF_ArrayObject.toString());

                    String TP_WD = "";
                    if (lastseen.equalsIgnoreCase("previous")) {
                        TP_WD = GetTableValues1("tourplan_previous");
                    } else if (lastseen.equalsIgnoreCase("current")) {
                        TP_WD = GetTableValues1("tourplan_current");
                    } else if (lastseen.equalsIgnoreCase("next")) {
                        TP_WD = GetTableValues1("tourplan_next");
                    }
                    if(TP_WD.equalsIgnoreCase("")){
                        TP_WD = "[]";
                    }
                    final JSONArray TP_WDJsonArray = new JSONArray(TP_WD);
                    for (int j = 0; j < TP_WDJsonArray.length(); j++) {
                        JSONObject Obj = TP_WDJsonArray.getJSONObject(j);
                        Object dayNo = Obj.get("dayno");
                        if (dayno.equals(dayNo)) {
                            TP_WDJsonArray.remove(j);
                        }
                    }
                    JSONObject WeekOFF_TP = GetWeekOFF_JsonObjects(Tour_Month, Tour_Year, dayno, TPDt, tpmonth, tpday, WeekOFF_WTCode, WeekOFF_WTName, "2", "");
                    TP_WDJsonArray.put(WeekOFF_TP);

                    if (lastseen.equalsIgnoreCase("previous")) {
                        TourPlanInsertTable("tourplan_previous",TP_WDJsonArray.toString());
                    } else if (lastseen.equalsIgnoreCase("current")) {
                        TourPlanInsertTable("tourplan_current",TP_WDJsonArray.toString());
                    } else if (lastseen.equalsIgnoreCase("next")) {
                        TourPlanInsertTable("tourplan_next", TP_WDJsonArray.toString());
                    }
                    Log.d("TP_WDJsonArray", TP_WDJsonArray.toString());
                    SQLite.insertofflinetpdataNew(WeekOFF_ArrayObject.toString(), TPDt, TimeUtils.GetConvertedDate("yyyy-MM-dd 00:00:00", "MM", TPDt));

                }

                // The auto-post marker is written only when the last weeklyday entry has been
                // handled, and it uses that entry's Tour_Month. It is written even if that day was
                // skipped by the SFTP_Date check. It is never written if weeklyday is empty or an
                // exception ends the loop early.
                if(i==weeklyday.size()-1){
                    if (lastseen.equalsIgnoreCase("previous")) {
                        Shared_Preference_Common.putWeekOFFAutoPostPrev(TourPlanCreateEvent.this,Tour_Month);
                    } else if (lastseen.equalsIgnoreCase("current")) {
                        Shared_Preference_Common.putWeekOFFAutoPostCurrent(TourPlanCreateEvent.this,Tour_Month);
                    } else if (lastseen.equalsIgnoreCase("next")) {
                        Shared_Preference_Common.putWeekOFFAutoPostNext(TourPlanCreateEvent.this,Tour_Month);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces a master-sync table's stored value with DataValue. DatabaseUtils.dumpCursorToString
     * always returns header text, even for an empty or zero-row cursor, so the length check always
     * passes and the delete runs before every insert. The cursor is closed before the delete.
     */
    private void TourPlanInsertTable(String TableName, String DataValue) {
        Cursor cursor = SQLite.getAllMasterSyncData(TableName);
        String storeData = "";
        storeData = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();
        if (storeData.length() > 0) {
            SQLite.getDelMasterSyncData(TableName);
        }
        SQLite.insertMasterSyncvalues(TableName, DataValue);
        return;
    }

    /* tour plan stored  */
    public String getvaluesTpdate(String values) {
        Cursor curData;
        String Storedvalues = "";
        Log.d("getvalues",values);
        curData = sqlite.getinsertofflinetpdataNew(values);
        if (curData.moveToFirst()) {
            Storedvalues = curData.getString(curData.getColumnIndex("storeoffline_tp_dateNew"));
            Log.d("tempvalues",Storedvalues);

        }
        curData.close();
        return Storedvalues;
    }
    /**
     * Same lookup as getvaluesTpdate, but returns the data column. Only the first row is read.
     */
    public String getvaluesTpdata(String values) {
        Cursor curData;
        String Storedvalues = "";
        curData = sqlite.getinsertofflinetpdataNew(values);
        if (curData.moveToFirst()) {
            Storedvalues = curData.getString(curData.getColumnIndex("storeoffline_tp_dataNew"));

        }
        curData.close();
        return Storedvalues;
    }



    Multicheckadapter muladapter;
    /**
     * This field shares its type's name and obscures the class, so every "SQLite." call in this
     * class resolves through this field; static methods still resolve if it is null, but any
     * instance method needs it assigned first.
     */
    SQLite SQLite;
    SQLite sqlite;
    ArrayList<Multicheckclass> Doc_list;
    ArrayList<Multicheckclass> arrayList1_doc;
    ArrayList<Multicheckclass> Clust_list1;
    ArrayList<Multicheckclass> arrayList_clust;
    ArrayList<Multicheckclass> Stkt_list;
    ArrayList<Multicheckclass> arrayList1_stkt;
    ArrayList<Multicheckclass> Chm_list;
    ArrayList<Multicheckclass> arrayList1_che;
    ArrayList<Multicheckclass> Doc_list2;
    ArrayList<Multicheckclass> arrayList1_doc2;
    ArrayList<Multicheckclass> Doc_list3;
    ArrayList<Multicheckclass> arrayList1_doc3;
    ArrayList<Multicheckclass> Chm_list2;
    ArrayList<Multicheckclass> arrayList1_che2;
    ArrayList<Multicheckclass> Chm_list3;
    ArrayList<Multicheckclass> arrayList1_che3;
    ArrayList<Multicheckclass> Stkt_list2;
    ArrayList<Multicheckclass> arrayList1_stkt2;
    ArrayList<Multicheckclass> Clust_list2;
    ArrayList<Multicheckclass> arrayList_clust2;
    ArrayList<Multicheckclass> Clust_list3;
    ArrayList<Multicheckclass> arrayList_clust3;

    /**
     * Rebuilds Doc_list from the full arrayList1_doc using a case-insensitive substring match on
     * getStrname(). An empty query restores the full list. When the source is empty, Doc_list is
     * still cleared but the adapter is not notified.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list.clear();
        if(arrayList1_doc.size()>0) {
            if (charText.length() == 0) {
                Doc_list.addAll(arrayList1_doc);
            } else {
                for (int i = 0; i < arrayList1_doc.size(); i++) {
                    // A null name throws here, so every source entry needs getStrname() set.
                    if (arrayList1_doc.get(i).getStrname().toLowerCase().contains(charText)) {
                        Doc_list.add(arrayList1_doc.get(i));
                    }
                }
            }
            // All filters notify the one shared muladapter, whichever list they changed.
            muladapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as filter, for the second doctor list.
     */
    public void filter1(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list2.clear();
        if(arrayList1_doc2.size()>0) {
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
    }

    /**
     * Same as filter, for the third doctor list.
     */
    public void filter2(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        Doc_list3.clear();
        if(arrayList1_doc3.size()>0) {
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
    }
    /**
     * Same matching as filter, but with no empty-source check, so the adapter is always notified.
     */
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
    /**
     * Same matching as filterclust, for the first chemist list.
     */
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
    /**
     * Same matching as filterclust, for the first stockist list. Each match is also logged.
     */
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
}
