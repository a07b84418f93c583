package com.melratix.sanmedley.storage;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store behind the app. Most tables keep one text payload per row with no key, so inserts
 * append and never replace. Every table appears in three places: onCreate, onUpgrade and
 * DeleteAllTables.
 */
public class SQLite extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The login table has a single column and no key. Each CreateLoginDetails call adds a row,
        // so FetchLoginDetails returns every login stored since the table was last emptied.
        db.execSQL("CREATE TABLE IF NOT EXISTS login(Log_Values text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS mastersync(Master_Sync_Key text,Master_Sync_Values text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS doctor_dob_dow(doctor_dob_dow_data text)");

        // Each tourplan table holds one text payload per row. The insert method appends, so a
        // caller that wants a single current plan runs the matching delete first.
        db.execSQL("CREATE TABLE IF NOT EXISTS tourplan_new1(tourplan_new1_data text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tourplan_previous(tourplan_previous_data text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tourplan_beforeprevious(tourplan_beforeprevious_data text)");


        // Every column, including the date, status and count, has text affinity. Comparisons and
        // sorting on them are string-based, so "10" sorts before "9".
        db.execSQL("CREATE TABLE IF NOT EXISTS Offline_Table(OffData_Key text,OffData_Values text,"
                + "OffData_DCRID text,OffData_EType text,"
                + "Offline_Status text,Offline_identifier text,"
                + "Offline_date text,Offline_type text,"
                + "Offline_Sumcount text,Offline_DCR_Code text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS Count_Offline_Table(Count_OffData_Key text,Count_OffData_Values text,"
                + "Count_OffData_EType text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS Precallanlysis_Table(Precallanlysis_Key text,Precallanlysis_Values text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS storeoffline_tp(storeoffline_tp_data text,"
                + "storeoffline_tp_date text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS storeoffline_tp_New(storeoffline_tp_dataNew text,"
                + "storeoffline_tp_dateNew text,storeoffline_tp_monthNew text)");


        db.execSQL("CREATE TABLE IF NOT EXISTS HQBasedBrand_MTD_Table(HQBasedBrand_MTD_Key text,"
                + "HQBasedBrand_MTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS HQBasedBrand_QTD_Table(HQBasedBrand_QTD_Key text,"
                + "HQBasedBrand_QTD_Value text)");


        db.execSQL("CREATE TABLE IF NOT EXISTS HQBasedBrand_YTD_Table(HQBasedBrand_YTD_Key text,"
                + "HQBasedBrand_YTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS BrandBasedBrand_MTD_Table(BrandBasedBrand_MTD_Key text,"
                + "BrandBasedBrand_MTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS BrandBasedBrand_QTD_Table(BrandBasedBrand_QTD_Key text,"
                + "BrandBasedBrand_QTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS BrandBasedBrand_YTD_Table(BrandBasedBrand_YTD_Key text,"
                + "BrandBasedBrand_YTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FFBasedBrand_MTD_Table(FFBasedBrand_MTD_Key text,"
                + "FFBasedBrand_MTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FFBasedBrand_QTD_Table(FFBasedBrand_QTD_Key text,"
                + "FFBasedBrand_QTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FFBasedBrand_YTD_Table(FFBasedBrand_YTD_Key text,"
                + "FFBasedBrand_YTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FFBasedProd_MTD_Table(FFBasedProd_MTD_Key text,"
                + "FFBasedProd_MTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FFBasedProd_QTD_Table(FFBasedProd_QTD_Key text,"
                + "FFBasedProd_QTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS FFBasedProd_YTD_Table(FFBasedProd_YTD_Key text,"
                + "FFBasedProd_YTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS HQBasedProd_MTD_Table(HQBasedProd_MTD_Key text,"
                + "HQBasedProd_MTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS HQBasedProd_QTD_Table(HQBasedProd_QTD_Key text,"
                + "HQBasedProd_QTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS HQBasedProd_YTD_Table(HQBasedProd_YTD_Key text,"
                + "HQBasedProd_YTD_Value text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS LiveTracking_Table(LiveTrack_ID text,"
                + "LiveTrack_QueryParam text,LiveTrack_JSONArray text)");

        // slno is an alias for the rowid. When an insert omits it, SQLite assigns the current
        // maximum plus one, so after the table is emptied numbering starts again at 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_sample_stock_board("
                + "slno integer primary key,sf_code text, division_code text, product_code text, "
                + "product_name text, product_unit text, stock_balance text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_input_stock_board("
                + "slno integer primary key,sf_code text, division_code text, product_code text, "
                + "product_name text, stock_balance text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_edited_sample_stock_board("
                + "slno integer primary key,product_code text, "
                + "product_name text, old_typed_stock_balance text, old_available_stock_balance text, new_typed_stock_balance text, new_available_stock_balance text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_edited_input_stock_board("
                + "slno integer primary key,product_code text, "
                + "product_name text, old_typed_stock_balance text, old_available_stock_balance text, new_typed_stock_balance text, new_available_stock_balance text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_sample_stock_edit_call_board(slno integer primary key,sf_code text, product_code text, stock_balance text)");

        // ListedDrCode is UNIQUE, which allows one row per doctor code across all months and
        // years. A second row with the same code is rejected. Through SQLiteDatabase.insert that
        // shows up as a -1 return, not an exception.
        db.execSQL("CREATE TABLE IF NOT EXISTS Doctor_Sale_data_1 (Head_No TEXT NOT NULL, Sf_Code TEXT NOT NULL, Division_Code TEXT NOT NULL, Trans_Month TEXT NOT NULL, Trans_Year TEXT NOT NULL, ListedDrCode TEXT UNIQUE NOT NULL, ListedDr_Name TEXT NOT NULL, Created_Date TEXT NOT NULL )");

        // Trans_Sl_No and ListedDrCode are each unique on their own. A row that repeats either one
        // is rejected, even if the other value is new.
        db.execSQL("CREATE TABLE IF NOT EXISTS VALU_WISE_TABLE (Trans_Sl_No TEXT  UNIQUE NOT NULL, Sf_Code TEXT NOT NULL, Division_Code TEXT NOT NULL, Trans_Month TEXT NOT NULL, Trans_Year TEXT NOT NULL, ListedDrCode TEXT UNIQUE NOT NULL, ListedDr_Name TEXT NOT NULL, Business_Value TEXT NOT NULL, Created_Date TEXT NOT NULL )");

        // AUTOINCREMENT means an Id is never handed out twice, even after rows are deleted. The
        // reference to Doctor_Sale_data_1(ListedDrCode) is checked only while SQLite foreign keys
        // are switched on for the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS Doctor_Sale_data (Id INTEGER PRIMARY KEY AUTOINCREMENT, Value TEXT NOT NULL, month TEXT NOT NULL, year TEXT NOT NULL, Speciality_Code TEXT NOT NULL, Territory_Code TEXT NOT NULL, MRP_Price TEXT NOT NULL, Retailor_Price TEXT NOT NULL, Distributor_Price TEXT NOT NULL, NSR_Price TEXT NOT NULL, Sample_Price TEXT NOT NULL, Territory_Name TEXT NOT NULL, Target_Price TEXT NOT NULL, Product_Detail_Name TEXT NOT NULL, Product_Quantity TEXT NOT NULL, Product_Sale_Unit TEXT NOT NULL, Product_code TEXT  NOT NULL, Doctor_Listed_code TEXT NOT NULL,FOREIGN KEY(Doctor_Listed_code) REFERENCES Doctor_Sale_data_1(ListedDrCode))");

        // slno is assigned by AUTOINCREMENT, and each row carries one text object. Ids keep rising
        // after DeleteAllTables, for the same reason as in Doctor_Sale_data.
        db.execSQL("CREATE TABLE IF NOT EXISTS mydayplan_details (slno INTEGER PRIMARY KEY AUTOINCREMENT, object text)");

        // There is no key, so the same member id can appear in several rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_chat_member_details (id text,name text,message text,message_time text,message_date text,message_datetime text,message_count text,is_viewed text,chat_order_id text,unique_id text)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_chat_message_details("
                + "sl_no integer primary key,message_owner_id text,message_sender_id text,message_receiver_id text,messages text,date text,"
                + "time text,datetime text,files text,message_status text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_doc_wish_details("
                + "sl_no integer primary key,"
                + "doc_id text,"
                + "doc_name text,"
                + "sf_code text,"
                + "dob_dd text ,"
                + "dob_mm text ,"
                + "dob_date datetime ,"
                + "dow_dd text ,"
                + "dow_mm text ,"
                + "dow_date datetime,"
                + "hq_name text,"
                + "is_dob text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_tp_deviation_status("
                + "sl_no integer primary key,"
                + "date text, "
                + "flag text)");


        // These three tables have no key, so the same product and brand pair can be stored more
        // than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS Rcba_AddCompetitor(Our_prd_code INTEGER,Our_prd_name TEXT,Brand_ID INTEGER,Brand_Name TEXT,Product_ID INTEGER,Product_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Rcba_Addbrand(Our_prd_code INTEGER,Our_prd_name TEXT,Brand_ID INTEGER,Brand_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Rcpa_AddedReason(Our_prd_code INTEGER,Our_prd_name TEXT,Brand_ID INTEGER,Brand_Name TEXT,Product_ID INTEGER,Product_Name TEXT,CompReasonId INTEGR,CompReason TEXT)");


    }

    /**
     * Any schema version increase drops every table and rebuilds it empty, so the stored login and
     * all Offline_Table rows are lost. A table created in onCreate but not dropped here keeps its
     * old columns, because CREATE TABLE IF NOT EXISTS then skips it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS login");
        db.execSQL("DROP TABLE IF EXISTS mastersync");
        db.execSQL("DROP TABLE IF EXISTS Offline_Table");
        db.execSQL("DROP TABLE IF EXISTS doctor_dob_dow");
        db.execSQL("DROP TABLE IF EXISTS tourplan_new1");
        db.execSQL("DROP TABLE IF EXISTS tourplan_previous");
        db.execSQL("DROP TABLE IF EXISTS tourplan_beforeprevious");
        db.execSQL("DROP TABLE IF EXISTS Precallanlysis_Table");
        db.execSQL("DROP TABLE IF EXISTS storeoffline_tp");
        db.execSQL("DROP TABLE IF EXISTS storeoffline_tp_New");
        db.execSQL("DROP TABLE IF EXISTS Count_Offline_Table");
        db.execSQL("DROP TABLE IF EXISTS HQBasedBrand_MTD_Table");
        db.execSQL("DROP TABLE IF EXISTS HQBasedBrand_QTD_Table");
        db.execSQL("DROP TABLE IF EXISTS HQBasedBrand_YTD_Table");

        db.execSQL("DROP TABLE IF EXISTS BrandBasedBrand_MTD_Table");
        db.execSQL("DROP TABLE IF EXISTS BrandBasedBrand_QTD_Table");
        db.execSQL("DROP TABLE IF EXISTS BrandBasedBrand_YTD_Table");

        db.execSQL("DROP TABLE IF EXISTS FFBasedBrand_MTD_Table");
        db.execSQL("DROP TABLE IF EXISTS FFBasedBrand_QTD_Table");
        db.execSQL("DROP TABLE IF EXISTS FFBasedBrand_YTD_Table");

        db.execSQL("DROP TABLE IF EXISTS FFBasedProd_MTD_Table");
        db.execSQL("DROP TABLE IF EXISTS FFBasedProd_QTD_Table");
        db.execSQL("DROP TABLE IF EXISTS FFBasedProd_YTD_Table");

        db.execSQL("DROP TABLE IF EXISTS HQBasedProd_MTD_Table");
        db.execSQL("DROP TABLE IF EXISTS HQBasedProd_QTD_Table");
        db.execSQL("DROP TABLE IF EXISTS HQBasedProd_YTD_Table");


        db.execSQL("DROP TABLE IF EXISTS LiveTracking_Table");

        db.execSQL("DROP TABLE IF EXISTS tbl_sample_stock_board");
        db.execSQL("DROP TABLE IF EXISTS tbl_input_stock_board");
        db.execSQL("DROP TABLE IF EXISTS tbl_edited_sample_stock_board");
        db.execSQL("DROP TABLE IF EXISTS tbl_edited_input_stock_board");

        db.execSQL("DROP TABLE IF EXISTS tbl_sample_stock_edit_call_board");

        db.execSQL("DROP TABLE IF EXISTS Doctor_Sale_data_1");

        db.execSQL("DROP TABLE IF EXISTS VALU_WISE_TABLE");

        db.execSQL("DROP TABLE IF EXISTS Doctor_Sale_data");

        db.execSQL("DROP TABLE IF EXISTS mydayplan_details");

        db.execSQL("DROP TABLE IF EXISTS tbl_chat_member_details");
        db.execSQL("DROP TABLE IF EXISTS tbl_chat_message_details");

        db.execSQL("DROP TABLE IF EXISTS tbl_doc_wish_details");

        db.execSQL("DROP TABLE IF EXISTS tbl_tp_deviation_status");

        db.execSQL("DROP TABLE IF EXISTS Rcba_AddCompetitor");
        db.execSQL("DROP TABLE IF EXISTS Rcba_Addbrand");
        db.execSQL("DROP TABLE IF EXISTS Rcpa_AddedReason");

        // This runs after the drops, so every CREATE above starts from a missing table and gets
        // the current columns.
        onCreate(db);
    }

    /**
     * This empties every table but keeps the schema. Each DELETE runs on its own, outside a
     * transaction, so an exception partway leaves earlier tables empty and later ones intact.
     * DELETE does not reset AUTOINCREMENT counters. If Doctor_Sale_data held ids 1 to 5, the next
     * row after this call gets id 6.
     */
    public void DeleteAllTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM login");
        db.execSQL("DELETE FROM mastersync");
        db.execSQL("DELETE FROM Offline_Table");
        db.execSQL("DELETE FROM doctor_dob_dow");
        db.execSQL("DELETE FROM tourplan_new1");
        db.execSQL("DELETE FROM tourplan_previous");
        db.execSQL("DELETE FROM tourplan_beforeprevious");
        db.execSQL("DELETE FROM Precallanlysis_Table");
        db.execSQL("DELETE FROM storeoffline_tp");
        db.execSQL("DELETE FROM storeoffline_tp_New");
        db.execSQL("DELETE FROM Count_Offline_Table");
        db.execSQL("DELETE FROM HQBasedBrand_MTD_Table");
        db.execSQL("DELETE FROM HQBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM HQBasedBrand_YTD_Table");

        db.execSQL("DELETE FROM BrandBasedBrand_MTD_Table");
        db.execSQL("DELETE FROM BrandBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM BrandBasedBrand_YTD_Table");

        db.execSQL("DELETE FROM FFBasedBrand_MTD_Table");
        db.execSQL("DELETE FROM FFBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM FFBasedBrand_YTD_Table");

        db.execSQL("DELETE FROM FFBasedProd_MTD_Table");
        db.execSQL("DELETE FROM FFBasedProd_QTD_Table");
        db.execSQL("DELETE FROM FFBasedProd_YTD_Table");

        db.execSQL("DELETE FROM HQBasedProd_MTD_Table");
        db.execSQL("DELETE FROM HQBasedProd_QTD_Table");
        db.execSQL("DELETE FROM HQBasedProd_YTD_Table");

        db.execSQL("DELETE FROM LiveTracking_Table");

        db.execSQL("DELETE FROM tbl_sample_stock_board");
        db.execSQL("DELETE FROM tbl_input_stock_board");
        db.execSQL("DELETE FROM tbl_edited_sample_stock_board");
        db.execSQL("DELETE FROM tbl_edited_input_stock_board");
        db.execSQL("DELETE FROM tbl_sample_stock_edit_call_board");

        db.execSQL("DELETE FROM Doctor_Sale_data_1");

        db.execSQL("DELETE FROM VALU_WISE_TABLE");

        db.execSQL("DELETE FROM Doctor_Sale_data");

        db.execSQL("DELETE FROM mydayplan_details");

        db.execSQL("DELETE FROM tbl_chat_member_details");
        db.execSQL("DELETE FROM tbl_chat_message_details");

        db.execSQL("DELETE FROM tbl_doc_wish_details");

        db.execSQL("DELETE FROM tbl_tp_deviation_status");
        db.execSQL("DELETE FROM Rcba_AddCompetitor");
        db.execSQL("DELETE FROM Rcba_Addbrand");
        db.execSQL("DELETE FROM Rcpa_AddedReason");


        db.close();
    }

    public void CreateLoginDetails(String LogValues) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Log_Values", LogValues);
        db.insert("login", null, values);
        db.close();
    }

    /**
     * The caller owns the returned cursor and must close it. The database is left open here, since
     * closing it would invalidate the cursor.
     */
    public Cursor FetchLoginDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from login", null);
        return cur;
    }

    public void insertdoctor_dob_dow_datas(String doctor_dob_dow_datas) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("doctor_dob_dow_data", doctor_dob_dow_datas);
        db.insert("doctor_dob_dow", null, values);
        db.close();
    }

    /**
     * The cursor is returned open, and the caller must close it.
     */
    public Cursor getAlldoctor_dob_dow_datas() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from doctor_dob_dow", null);
        return cur;
    }

    public void getdeleteAlldoc_dob_dowdatas() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM doctor_dob_dow");
        db.close();
    }

    public void inserttourplans(String tourplandatas) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tourplan_new1_data", tourplandatas);
        db.insert("tourplan_new1", null, values);
        db.close();
    }

    public Cursor getAllinserttourplanss() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from tourplan_new1", null);
        return cur;
    }

    public void getdeleteAllinserttourplanss() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tourplan_new1");
        db.close();
    }

    public void inserttourplansprevious(String tourplanspreviousdatas) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tourplan_previous_data", tourplanspreviousdatas);
        db.insert("tourplan_previous", null, values);
        db.close();
    }

    public Cursor getAllinserttourplansprevious() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from tourplan_previous", null);
        return cur;
    }

    public void getdeleteAllinserttourplansprevious() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tourplan_previous");
        db.close();
    }

    // Builds the row but does not insert it
    public void inserttourplansbeforeprevious(String tourplanbeforeprevious) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tourplan_beforeprevious_data", tourplanbeforeprevious);
        db.close();
    }

    public Cursor getAllinserttourplansbeforeprevious() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from tourplan_beforeprevious", null);
        return cur;
    }

    public void getdeleteAllinserttourplansbeforeprevious() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tourplan_beforeprevious");
        db.close();
    }

    public Cursor getAllMasterSyncData(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf turns a null key into the four characters "null". The query then matches
        // rows stored under that text instead of failing on a null bind argument. There is no
        // ORDER BY, so the order of several rows for one key is not defined.
        Cursor cursor = db.rawQuery("SELECT * FROM mastersync WHERE Master_Sync_Key=?", new String[]{String.valueOf(key)});
        return cursor;
    }

    public void getDelMasterSyncData(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        // This removes every row with that key, not just one.
        db.delete("mastersync", "Master_Sync_Key=?", new String[]{String.valueOf(key)});
        db.close();
    }

    /**
     * mastersync has no unique key. Calling this again with an existing key adds a second row, and
     * getAllMasterSyncData then returns both. To replace a value, call getDelMasterSyncData first.
     */
    public void insertMasterSyncvalues(String key, String values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Master_Sync_Key", key);
        contentValues.put("Master_Sync_Values", values);
        db.insert("mastersync", null, contentValues);
        db.close();

    }

}
