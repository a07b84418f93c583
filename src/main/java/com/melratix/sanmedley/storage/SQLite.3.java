package com.melratix.sanmedley.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.Outbox_dcr_model;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.datemodel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.offlinetpdata;
import java.util.ArrayList;

/**
 * Data access for the app's local tables: Offline_Table, Count_Offline_Table, mastersync,
 * Precallanlysis_Table, storeoffline_tp and storeoffline_tp_New. Cursor-returning methods leave
 * closing the cursor to the caller.
 */
public class SQLite extends SQLiteOpenHelper {
    /**
     * Returns every row whose OffData_Key equals key, which may be none. String.valueOf turns a
     * null key into the text "null", so a null key matches rows stored under that literal key
     * rather than throwing.
     */
    public Cursor getLocalDataByID(String key) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from Offline_Table where OffData_Key=?", new String[]{String.valueOf(key)});


    }
    /**
     * Only checks whether at least one row exists for the key; the stored value is never read. The
     * key is bound directly, so a null key fails when it is bound rather than becoming "null".
     */
    public boolean checksfcodekey(String key) {
        Log.d("checksfcodekey",key);
        SQLiteDatabase db = this.getWritableDatabase();

        String query = "select Master_Sync_Values from mastersync where Master_Sync_Key =?";
        Log.d("query",query);
        Cursor cursor = db.rawQuery(query, new String[]{key});
        boolean exists = (cursor.getCount() > 0);

        return exists;
    }

    /**
     * Always inserts and never replaces, so saving an existing key adds a second row. insert
     * reports failure by returning -1 rather than throwing, and that result is ignored here.
     */
    public void SaveoverallcountToLocal(String key, String value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Count_OffData_Key", key);
        values.put("Count_OffData_Values", value);

        db.insert("Count_Offline_Table", null, values);
        db.close(); // Closing database connection
    }

    /**
     * count(*) always yields exactly one row, so moveToFirst succeeds and an empty table gives 0.
     */
    public int checkcount() {
        int iCount = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT count(*) FROM Count_Offline_Table";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        iCount = cursor.getInt(0);
        iCount = iCount > 0 ? iCount : 0;
        return iCount;
    }
    public Cursor getLocalCountDataByID(String key) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from Count_Offline_Table where Count_OffData_Key=?", new String[]{String.valueOf(key)});


    }
  

    /**
     * Removes every row with this key, not just the first one.
     */
    public void delLocalCountDataByID(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Count_Offline_Table WHERE Count_OffData_Key=?", new Object[]{String.valueOf(key)});
        db.close();
    }




    /**
     * Uses the same WHERE clause as the other getDoc*list methods, each of which reads one column.
     * With no ORDER BY, their lists line up index by index only as far as SQLite returns the rows
     * in the same order each time. If an exception occurs partway through, the rows already read
     * stay in the list.
     */
    public ArrayList<String> getDoclist(String Docoffkey, String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            String query = "select * from Offline_Table where OffData_Key=? and Offline_date =?";
            Log.d("Query", "" + query);
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(Docoffkey), String.valueOf(No_Call_date)});
            while (cursor.moveToNext()) {
                String dist_name = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                contacts.add(dist_name);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }
    /**
     * Builds one model per row of the given date, passing the Offline_Table columns in the order
     * the constructor takes them. On an exception the partial list is returned.
     */
    public ArrayList<Outbox_dcr_model> getoutboxlist_datewise(String date) {
        ArrayList<Outbox_dcr_model> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            String que = "select * from Offline_Table where Offline_date=?";
            Log.d("Query",""+que);
            Cursor cursor = db.rawQuery(que, new String[]{String.valueOf(date)});
            while (cursor.moveToNext()) {
                Outbox_dcr_model modal = new Outbox_dcr_model(
                        cursor.getString(cursor.getColumnIndex("OffData_Key")),
                        cursor.getString(cursor.getColumnIndex("OffData_Values")),
                        cursor.getString(cursor.getColumnIndex("OffData_DCRID")),
                        cursor.getString(cursor.getColumnIndex("OffData_EType")),
                        cursor.getString(cursor.getColumnIndex("Offline_Status")),
                        cursor.getString(cursor.getColumnIndex("Offline_identifier")),
                        cursor.getString(cursor.getColumnIndex("Offline_date")),
                        cursor.getString(cursor.getColumnIndex("Offline_type")),
                        cursor.getString(cursor.getColumnIndex("Offline_Sumcount")));
                contacts.add(modal);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("ContentValues", "Erro in geting friends " + e.toString());
        }
        return contacts;
    }
    public ArrayList<String> getDocqmaplist(String Docoffkey,String date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery("select * from Offline_Table where OffData_Key=? and Offline_date = ?", new String[]{String.valueOf(Docoffkey), String.valueOf(date)});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                contacts.add(type);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("ContentValues", "Erro in geting friends " + e);
        }
        return contacts;
    }

    public ArrayList<String> getDocstatuslist(String Docoffkey, String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery("select * from Offline_Table where OffData_Key=? and Offline_date =?", new String[]{String.valueOf(Docoffkey), String.valueOf(No_Call_date)});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("Offline_Status"));
                contacts.add(type);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("ContentValues", "Erro in geting friends " + e);
        }
        return contacts;
    }

    public ArrayList<String> getDocIDlist(String Docoffkey, String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery("select * from Offline_Table where OffData_Key=? and Offline_date =?", new String[]{String.valueOf(Docoffkey), String.valueOf(No_Call_date)});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("OffData_DCRID"));
                contacts.add(type);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("ContentValues", "Erro in geting friends " + e);
        }
        return contacts;
    }
    public ArrayList<String> getDocidentitylist(String Docoffkey, String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery("select * from Offline_Table where OffData_Key=? and Offline_date =?", new String[]{String.valueOf(Docoffkey), String.valueOf(No_Call_date)});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("Offline_identifier"));
                contacts.add(type);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }
    public ArrayList<String> getDocactdatelist(String Docoffkey, String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery("select * from Offline_Table where OffData_Key=? and Offline_date =?", new String[]{String.valueOf(Docoffkey), String.valueOf(No_Call_date)});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("Offline_date"));
                contacts.add(type);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contacts;
    }
    public ArrayList<String> getDocdcrcountlist(String Docoffkey,String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        try {
            Cursor cursor = db.rawQuery("select * from Offline_Table where OffData_Key=? and Offline_date =?", new String[]{String.valueOf(Docoffkey), String.valueOf(No_Call_date)});
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("Offline_Sumcount"));
                contacts.add(type);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("ContentValues", "Erro in geting friends " + e);
        }
        return contacts;
    }

    /**
     * Adds one entry per 'D' row without DISTINCT, so a date appears once for each row stored on
     * it.
     */
    public ArrayList<datemodel> getcalldatelist() {
        ArrayList<datemodel> contacts = new ArrayList<>();
        contacts.clear();

        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select Offline_date from Offline_Table where Offline_type='D'", null);
            while (cursor.moveToNext()) {
                datemodel modal = new datemodel(cursor.getString(cursor.getColumnIndex("Offline_date")));
                contacts.add(modal);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("ContentValues", "Erro in geting friends " + e);
        }
        return contacts;
    }
    /**
     * The caller must close the returned cursor.
     */
    public Cursor getAllPrecallanlysisData(String key) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from Precallanlysis_Table where Precallanlysis_Key=?;", new String[]{String.valueOf(key)});
    }

    public void getDelPrecallanlysisData(String key) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("Precallanlysis_Table", "Precallanlysis_Key=?", new String[]{String.valueOf(key)});
        db.close();
    }
    /**
     * Appends a row; an existing key is kept, so delete it first if only one value should remain.
     */
    public void insertPrecallanlysisvalues(String key, String values) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("Precallanlysis_Key", key);
        cv.put("Precallanlysis_Values", values);
        db.insert("Precallanlysis_Table", null, cv);
        db.close();
    }
    /**
     * A failed insert (row id -1) is only logged, and the caller is not told.
     */
    public void insertofflinetpdata(String offlinedata,String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("storeoffline_tp_data",offlinedata);
        values.put("storeoffline_tp_date",date);
        long newRowId = db.insert("storeoffline_tp", null, values);
        if (newRowId != -1) {
            Log.d("checkit_data","New row added, row id: " + newRowId);
            // Data inserted successfully
        } else {
            Log.d("checkit_wrong","Something wrong");
            // Something went wrong
        }
        db.close(); // Closing database connection


    }
    /**
     * The month is stored exactly as passed. getcountofflinetpdataNew and offlinetpformonth look
     * it up as a two-digit text value such as "03", so it must be written in that form to be
     * found.
     */
    public void insertofflinetpdataNew(String offlinedata,String date,String month) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("storeoffline_tp_dataNew",offlinedata);
        values.put("storeoffline_tp_dateNew",date);
        values.put("storeoffline_tp_monthNew",month);
        long newRowId = db.insert("storeoffline_tp_New", null, values);
        if (newRowId != -1) {
            Log.d("checkit_data","New row added, row id: " + newRowId);
            // Data inserted successfully
        } else {
            Log.d("checkit_wrong","Something wrong");
            // Something went wrong
        }
        db.close(); // Closing database connection


    }

    public Cursor getinsertofflinetpdata(String date) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp where storeoffline_tp_date=?", new String[]{String.valueOf(date)});
    }
    public Cursor getinsertofflinetpdataNew(String date) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp_New where storeoffline_tp_dateNew=?", new String[]{String.valueOf(date)});
    }
    /**
     * The argument is matched against storeoffline_tp_date, so this deletes every row for that
     * date. Errors are printed and otherwise swallowed.
     */
    public void tpdeleteByID(String key) {
        try {
            SQLiteDatabase db = getWritableDatabase();


            db.delete("storeoffline_tp", "storeoffline_tp_date=?", new String[]{String.valueOf(key)});


            db.close(); // Closing database connection
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Deletes every storeoffline_tp_New row whose storeoffline_tp_dateNew equals the argument.
     * Errors are printed and swallowed.
     */
    public void tpdeleteByIDNew(String key) {
        try {
            SQLiteDatabase db = getWritableDatabase();


            db.delete("storeoffline_tp_New", "storeoffline_tp_dateNew=?", new String[]{String.valueOf(key)});


            db.close(); // Closing database connection
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Returns a 0/1 flag, not the row count. For example, 3 gives "03" and 12 stays "12". 0 gives
     * "00", and -1 already has two characters, so it stays "-1".
     */
    @SuppressLint("Range")
    public int getcountofflinetpdataNew(int datemonth){
        String month = String.valueOf(datemonth);
        // Single-digit months are stored with a leading zero
        if (month.length() <= 1) {
            month = "0"+datemonth;
        }
        SQLiteDatabase db = getWritableDatabase();
        // The month comes from an int, so only digits and an optional minus sign are put between
        // the quotes. It is compared as text, so "03" and "3" do not match.
        String countQuery1 = "SELECT COUNT(*) FROM storeoffline_tp_New WHERE " +"storeoffline_tp_monthNew"+ " = '"+ month +"';";


        // Create a query to check if there are any rows in the database
        Cursor cursor = db.rawQuery(countQuery1, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0); // Get the result of the count query

        if (count > 0) {
            return 1; // Some data exists in the table
        } else {
            return 0; // No data exists in the table
        }
    }

    /**
     * Uses the same zero-padding as getcountofflinetpdataNew and returns an empty list when the
     * month has no rows.
     */
    @SuppressLint("Range")
    public ArrayList<offlinetpdata> offlinetpformonth(int datemonth) {
        SQLiteDatabase db = getReadableDatabase();
        String month = String.valueOf(datemonth);
        if (month.length() <= 1) {
            month = "0"+datemonth;
        }
        String selectQuery = "SELECT * FROM storeoffline_tp_New WHERE " +"storeoffline_tp_monthNew"+ " = '"+ month +"';";
        Cursor cursor = db.rawQuery(selectQuery, null);


        ArrayList<offlinetpdata> offlinetp = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                // Extract data from the cursor and create an offlinetpdata object
                offlinetpdata objNew_TP = new offlinetpdata(
                        cursor.getString(cursor.getColumnIndex("storeoffline_tp_dataNew")),
                        cursor.getString(cursor.getColumnIndex("storeoffline_tp_dateNew")),
                        cursor.getString(cursor.getColumnIndex("storeoffline_tp_monthNew"))
                );
                offlinetp.add(objNew_TP);
            } while (cursor.moveToNext());
        }
        cursor.close(); // Close the cursor

        return offlinetp;
    }
    public Cursor getAllinsertofflinetpdata() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp",  null);
    }
    public Cursor getAllinsertofflinetpdataNew() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp_New",  null);
    }
    /**
     * Clears the whole table.
     */
    public void getdeleteAllinsertofflinetpdata() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "storeoffline_tp");
        db.close();
    }
    public void getdeleteAllinsertofflinetpdata_New() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "storeoffline_tp_New");
        db.close();
    }
    /**
     * Counts today's rows for one fixed key, using Dcrdatas.Selected_date as the date. SQLite
     * column names are case-insensitive, so Offline_Type here is the same column as Offline_type
     * elsewhere. Try-with-resources closes the cursor on every path.
     */
    public int checkcountdoc() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='Doctoroffline' and Offline_date=? " +
                "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }
    public int checkcountche() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='Chemistoffline' and Offline_date=? " +
                "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }
    public int checkcountstock() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='Stockistoffline' and Offline_date=? " +
                "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }
    public int checkcountundoc() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='Unlisteddocoffline' and Offline_date=? " +
                "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }
    public int checkcountcip() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='cipoffline' and Offline_date=? " +
                "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }
    public int checkcounthosp() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='hospoffline' and Offline_date=? " +
                "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }
    /**
     * There is no space between 'Imageoffline' and "and". SQLite still splits them because the
     * string literal ends at its closing quote.
     */
    public int checkcountimg() {
        SQLiteDatabase db = getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table where OffData_Key='Imageoffline'" +
                "and Offline_date=? " +"and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            count = Math.max(count, 0);
            return count;
        }
    }
    public int checkcountdayplan() {
        SQLiteDatabase db = getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table where OffData_Key='Mydayplanoffline'" +
                "and Offline_date=? " + "and Offline_Type='D';";
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            count = Math.max(count, 0);
            return count;
        }
    }
    /**
     * If an OutOfMemoryError is caught, count stays 0 and that is returned.
     */
    public int checkcountdcr123() {
        @SuppressLint("Recycle") SQLiteDatabase db = getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table where Offline_Type='D';";
        int count = 0;
        try (Cursor cursor = db.rawQuery(countQuery, null);) {
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return Math.max(count, 0);
    }

    /**
     * count(Offline_Type) skips NULLs, but the ='D' filter already excludes them, so this equals
     * count(*). longForQuery reads the first column of the first row, and the long result is
     * narrowed to int.
     */
    public int checkcountdcr() {
        SQLiteDatabase db = getWritableDatabase();
        String countQuery = "SELECT count(Offline_Type) FROM Offline_Table where Offline_Type='D';";
        int count = (int) DatabaseUtils.longForQuery(db, countQuery, null);
        DbClose(db);
        return count;
    }



    /**
     * Rows with a NULL Offline_Status are not counted: comparing NULL with != yields NULL, not
     * true. The status text must match exactly, including case.
     */
    public int checkcountdcrwithstatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table where Offline_Type='D' and Offline_Status !='Call Already Synced';";
        try (Cursor cursor = db.rawQuery(countQuery, null)) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }

    /**
     * Reads only the first matching row, in no defined order, and returns null when the key has no
     * row.
     */
    public String getvalues(String key) {
        String values = null;
        Cursor cursor = getLocalDataByID(key);
        if (cursor.moveToFirst()) {
            int columnindex = cursor.getColumnIndex("OffData_Values");
            values = cursor.getString(columnindex);
            Log.d("feedbackreport", key);

        }
        cursor.close();
        return values;
    }
    /**
     * Same lookup as getvalues but returns OffData_EType; null when nothing matches.
     */
    public String getvalues1(String key) {
        String values = null;
        Cursor cursor = getLocalDataByID(key);
        if (cursor.moveToFirst()) {
            int columnindex = cursor.getColumnIndex("OffData_EType");
            values = cursor.getString(columnindex);
            Log.d("feedbackreport", key);

        }
        cursor.close();
        return values;
    }
    /**
     * Unlike getvalues, returns "" rather than null when the key has no row.
     */
    public String getvaluesdata(String key) {
        String values = "";
        Cursor cursor = getAllMasterSyncData(key);
        if (cursor.moveToFirst()) {
            int columnindex = cursor.getColumnIndex("Master_Sync_Values");
            values = cursor.getString(columnindex);
            Log.d("feedbackreport", key);

        }
        cursor.close();
        return values;
    }
    /**
     * Leaves a single Visit_control row holding result. dumpCursorToString adds header and footer
     * text even for an empty cursor, so checksfcodekey is what decides whether the old rows are
     * deleted before the insert.
     */
    private void insertTable(String result) {
        Cursor crs = getAllMasterSyncData("Visit_control");
        String res = DatabaseUtils.dumpCursorToString(crs);
        crs.close();
        if (res.length() > 0) {
            if (checksfcodekey("Visit_control")) {
                getDelMasterSyncData("Visit_control");
            }
        }
        insertMasterSyncvalues("Visit_control", result);
    }

    /**
     * Deletes every Offline_Table row whose OffData_Values equals the argument exactly, whatever
     * its key, date or type.
     */
    public void removeSingleContact(String Values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{String.valueOf(Values)});
        db.close();
    }
    /**
     * Runs the same statement as removeSingleContact; the key is not part of the filter.
     */
    public void removeSingleContactche(String Values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{String.valueOf(Values)});
        db.close();
    }
    /**
     * Runs the same statement as removeSingleContact; the key is not part of the filter.
     */
    public void removeSingleContactstock(String Values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{String.valueOf(Values)});
        db.close();
    }

}
