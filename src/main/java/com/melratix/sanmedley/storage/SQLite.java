package com.melratix.sanmedley.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import java.util.ArrayList;

public class SQLite extends SQLiteOpenHelper {

    /**
     * This is the file name inside the app's database directory. Changing it makes the helper
     * create a fresh, empty database and leaves the old file untouched.
     */
    public static final String DATABASE_NAME = "sansfe.db";
    public static final String TABLE_INPUT_STOCK_BOARD = "tbl_input_stock_board";
    public static final String TABLE_EDITED_INPUT_STOCK_BOARD = "tbl_edited_input_stock_board";
    /**
     * These strings are the column names SQL sees, not just Java labels. Changing a value renames
     * the column only in newly created tables, so existing databases would no longer match queries
     * built from it.
     */
    public static final String TISB_SF_CODE = "sf_code";
    public static final String TISB_DIVISION = "division_code";
    public static final String TISB_SLNO = "slno";
    public static final String TISB_STOCK_BALANCE = "stock_balance";
    public static final String TISB_PRODUCT_CODE = "product_code";
    public static final String TISB_PRODUCT_NAME = "product_name";
    public static final String TABLE_TP_DEVIATION_STATUS = "tbl_tp_deviation_status";
    public static final String TTPDS_FLAG = "flag";
    public static final String TTPDS_DATE = "date";
    public static final String TTPDS_SLNO = "sl_no";
    public static final String TABLE_SAMPLE_STOCK_BOARD = "tbl_sample_stock_board";
    public static final String TABLE_SAMPLE_STOCK_EDIT_CALL_BOARD = "tbl_sample_stock_edit_call_board";
    public static final String TABLE_EDITED_SAMPLE_STOCK_BOARD = "tbl_edited_sample_stock_board";
    /**
     * These repeat the TISB values one for one, plus product_unit. They are separate constants, so
     * editing one set leaves the other untouched and the two tables can drift apart.
     */
    public static final String TSSB_SF_CODE = "sf_code";
    public static final String TSSB_DIVISION = "division_code";
    public static final String TSSB_SLNO = "slno";
    public static final String TSSB_STOCK_BALANCE = "stock_balance";
    public static final String TSSB_PRODUCT_CODE = "product_code";
    public static final String TSSB_PRODUCT_NAME = "product_name";
    public static final String TSSB_PRODUCT_UNIT = "product_unit";
    public static final String TSSECB_SLNO = "slno";
    public static final String TSSECB_SF_CODE = "sf_code";
    public static final String TSSECB_STOCK_BALANCE = "stock_balance";
    public static final String TSSECB_PRODUCT_CODE = "product_code";
    /**
     * Each balance is kept as an old and a new value, for both available and typed stock. The
     * TESSB constants below repeat these seven names exactly.
     */
    public static final String TEISB_SLNO = "slno";
    public static final String TEISB_OLD_AVAILABLE_STOCK_BALANCE = "old_available_stock_balance";
    public static final String TEISB_NEW_AVAILABLE_STOCK_BALANCE = "new_available_stock_balance";
    public static final String TEISB_OLD_TYPED_STOCK_BALANCE = "old_typed_stock_balance";
    public static final String TEISB_NEW_TYPED_STOCK_BALANCE = "new_typed_stock_balance";
    public static final String TEISB_PRODUCT_CODE = "product_code";
    public static final String TEISB_PRODUCT_NAME = "product_name";
    public static final String TESSB_SLNO = "slno";
    public static final String TESSB_OLD_AVAILABLE_STOCK_BALANCE = "old_available_stock_balance";
    public static final String TESSB_NEW_AVAILABLE_STOCK_BALANCE = "new_available_stock_balance";
    public static final String TESSB_OLD_TYPED_STOCK_BALANCE = "old_typed_stock_balance";
    public static final String TESSB_NEW_TYPED_STOCK_BALANCE = "new_typed_stock_balance";
    public static final String TESSB_PRODUCT_CODE = "product_code";
    public static final String TESSB_PRODUCT_NAME = "product_name";
    public static final String TABLE_CHAT_MEMBER_DETAILS = "tbl_chat_member_details";
    public static final String TCMD_ID = "id";
    public static final String TCMD_Unique_Id = "unique_id";
    public static final String TCMD_Name = "name";
    public static final String TCMD_Message = "message";
    public static final String TCMD_Files = "files";
    public static final String TCMD_Message_IsViewed = "is_viewed";
    public static final String TCMD_Message_Count = "message_count";
    public static final String TCMD_Message_DateTime = "message_datetime";
    public static final String TCMD_MessageStatus = "message_status";
    public static final String TCMD_Messages = "messages";
    /**
     * The columns after this table name still use the TCMD prefix, like the member-detail columns
     * above. The prefix alone does not tell which of the two tables a constant goes with.
     */
    public static final String TABLE_CHAT_MESSAGE_DETAILS = "tbl_chat_message_details";
    public static final String TCMD_SLNo = "sl_no";
    public static final String TCMD_Message_Sender_ID = "message_sender_id";
    public static final String TCMD_Message_Receiver_ID = "message_receiver_id";
    public static final String TCMD_Message_Owner_ID = "message_owner_id";
    public static final String TCMD_Message_Date = "message_date";
    public static final String TCMD_Message_Time = "message_time";
    public static final String TCMD_Date = "date";
    public static final String TCMD_Time = "time";
    public static final String TCMD_DateTime = "datetime";
    public static final String TCMD_Chat_Order_Id = "chat_order_id";
    public static final String TABLE_DOC_WISH_DETAILS = "tbl_doc_wish_details";
    public static final String TDWD_SLNo = "sl_no";
    public static final String TDWD_SF_Code = "sf_code";
    public static final String TDWD_HQ_NAME = "hq_name";
    public static final String TDWD_Doc_ID = "doc_id";
    public static final String TDWD_Doc_Name = "doc_name";
    public static final String TDWD_DOB_MM = "dob_mm";
    public static final String TDWD_DOB_DD = "dob_dd";
    public static final String TDWD_DOB_DATE = "dob_date";
    public static final String TDWD_DOW_MM = "dow_mm";
    public static final String TDWD_DOW_DD = "dow_dd";
    public static final String TDWD_DOW_DATE = "dow_date";
    public static final String TDWD_IS_DOB = "is_dob";
    public static final String LiveTracking_Table = "LiveTracking_Table";
    public static final String LiveTrack_ID = "LiveTrack_ID";
    public static final String LiveTrack_QueryParam = "LiveTrack_QueryParam";
    public static final String LiveTrack_JSONArray = "LiveTrack_JSONArray";
    /**
     * The Java names and the stored names differ here. Offline_Data holds "Offline_Table", and
     * Offline_Key through Offline_DCRID hold "OffData_..." names. SQL written by hand must use the
     * string values.
     */
    public static final String Offline_Data = "Offline_Table";
    public static final String Offline_Type = "Offline_type";
    public static final String Offline_DCR_Code = "Offline_DCR_Code";
    public static final String Offline_identifier = "Offline_identifier";
    public static final String Offline_date = "Offline_date";
    public static final String Offline_Status = "Offline_Status";
    public static final String Offline_Sumcount = "Offline_Sumcount";
    public static final String Offline_Key = "OffData_Key";
    public static final String Offline_Value = "OffData_Values";
    public static final String Offline_Etype = "OffData_EType";
    public static final String Offline_DCRID = "OffData_DCRID";
    public static final String Count_Offline_Data = "Count_Offline_Table";
    public static final String Count_Offline_Key = "Count_OffData_Key";
    public static final String Count_Offline_Value = "Count_OffData_Values";
    public static final String Count_Offline_Etype = "Count_OffData_EType";
    public static final String Doctor_Sale_data = "Doctor_Sale_data";
    public static final String Doctor_Sale_data_1 = "Doctor_Sale_data_1";
    public static final String ListedDrCode = "ListedDrCode";
    public static final String ListedDr_Name = "ListedDr_Name";
    public static final String Division_Code = "Division_Code";
    public static final String Speciality_Code = "Speciality_Code";
    public static final String Trans_Sl_No = "Trans_Sl_No";
    public static final String Trans_Month = "Trans_Month";
    public static final String Trans_Year = "Trans_Year";
    public static final String Brand_ID = "Brand_ID";
    public static final String Brand_Name = "Brand_Name";
    public static final String Retailor_Price = "Retailor_Price";
    public static final String Business_Value = "Business_Value";
    public static final String Product_Sale_Unit = "Product_Sale_Unit";
    public static final String Distributor_Price = "Distributor_Price";
    public static final String VALU_WISE_TABLE = "VALU_WISE_TABLE";
    /**
     * Each of the fifteen triples from here on follows one pattern: a _Data constant whose value
     * ends in _Table, plus _Key and _Value constants with the same prefix. The five groups each
     * come in MTD, QTD and YTD forms.
     */
    public static final String FFBasedProd_MTD_Data = "FFBasedProd_MTD_Table";
    public static final String FFBasedProd_MTD_Key = "FFBasedProd_MTD_Key";
    public static final String FFBasedProd_MTD_Value = "FFBasedProd_MTD_Value";
    public static final String FFBasedProd_QTD_Data = "FFBasedProd_QTD_Table";
    public static final String FFBasedProd_QTD_Key = "FFBasedProd_QTD_Key";
    public static final String FFBasedProd_QTD_Value = "FFBasedProd_QTD_Value";
    public static final String FFBasedProd_YTD_Data = "FFBasedProd_YTD_Table";
    public static final String FFBasedProd_YTD_Key = "FFBasedProd_YTD_Key";
    public static final String FFBasedProd_YTD_Value = "FFBasedProd_YTD_Value";
    public static final String FFBasedBrand_MTD_Data = "FFBasedBrand_MTD_Table";
    public static final String FFBasedBrand_MTD_Key = "FFBasedBrand_MTD_Key";
    public static final String FFBasedBrand_MTD_Value = "FFBasedBrand_MTD_Value";
    public static final String FFBasedBrand_QTD_Data = "FFBasedBrand_QTD_Table";
    public static final String FFBasedBrand_QTD_Key = "FFBasedBrand_QTD_Key";
    public static final String FFBasedBrand_QTD_Value = "FFBasedBrand_QTD_Value";
    public static final String FFBasedBrand_YTD_Data = "FFBasedBrand_YTD_Table";
    public static final String FFBasedBrand_YTD_Key = "FFBasedBrand_YTD_Key";
    public static final String FFBasedBrand_YTD_Value = "FFBasedBrand_YTD_Value";
    public static final String HQBasedProd_MTD_Data = "HQBasedProd_MTD_Table";
    public static final String HQBasedProd_MTD_Key = "HQBasedProd_MTD_Key";
    public static final String HQBasedProd_MTD_Value = "HQBasedProd_MTD_Value";
    public static final String HQBasedProd_QTD_Data = "HQBasedProd_QTD_Table";
    public static final String HQBasedProd_QTD_Key = "HQBasedProd_QTD_Key";
    public static final String HQBasedProd_QTD_Value = "HQBasedProd_QTD_Value";
    public static final String HQBasedProd_YTD_Data = "HQBasedProd_YTD_Table";
    public static final String HQBasedProd_YTD_Key = "HQBasedProd_YTD_Key";
    public static final String HQBasedProd_YTD_Value = "HQBasedProd_YTD_Value";
    public static final String HQBasedBrand_MTD_Data = "HQBasedBrand_MTD_Table";
    public static final String HQBasedBrand_MTD_Key = "HQBasedBrand_MTD_Key";
    public static final String HQBasedBrand_MTD_Value = "HQBasedBrand_MTD_Value";
    public static final String HQBasedBrand_QTD_Data = "HQBasedBrand_QTD_Table";
    public static final String HQBasedBrand_QTD_Key = "HQBasedBrand_QTD_Key";
    public static final String HQBasedBrand_QTD_Value = "HQBasedBrand_QTD_Value";
    public static final String HQBasedBrand_YTD_Data = "HQBasedBrand_YTD_Table";
    public static final String HQBasedBrand_YTD_Key = "HQBasedBrand_YTD_Key";
    public static final String HQBasedBrand_YTD_Value = "HQBasedBrand_YTD_Value";
    public static final String BrandBasedBrand_MTD_Data = "BrandBasedBrand_MTD_Table";
    public static final String BrandBasedBrand_MTD_Key = "BrandBasedBrand_MTD_Key";
    public static final String BrandBasedBrand_MTD_Value = "BrandBasedBrand_MTD_Value";
    public static final String BrandBasedBrand_QTD_Data = "BrandBasedBrand_QTD_Table";
    public static final String BrandBasedBrand_QTD_Key = "BrandBasedBrand_QTD_Key";
    public static final String BrandBasedBrand_QTD_Value = "BrandBasedBrand_QTD_Value";
    public static final String BrandBasedBrand_YTD_Data = "BrandBasedBrand_YTD_Table";
    public static final String BrandBasedBrand_YTD_Key = "BrandBasedBrand_YTD_Key";
    public static final String BrandBasedBrand_YTD_Value = "BrandBasedBrand_YTD_Value";
    /**
     * Unlike the triples above, the value column here is spelled with a plural,
     * Precallanlysis_Values.
     */
    public static final String Precallanlysis_Data = "Precallanlysis_Table";
    public static final String Precallanlysis_Key = "Precallanlysis_Key";
    public static final String Precallanlysis_Value = "Precallanlysis_Values";
    /**
     * This table name is all lower case and has no _Table suffix, while its value column is the
     * plural Master_Sync_Values.
     */
    public static final String Master_Sync = "mastersync";
    public static final String Master_Sync_Key = "Master_Sync_Key";
    public static final String Master_Sync_Values = "Master_Sync_Values";
    public static final String Log_Values = "Log_Values";
    public static final String Product_ID = "Product_ID";
    public static final String Product_Quantity = "Product_Quantity";
    public static final String Product_Name = "Product_Name";
    public static final String Product_Detail_Name = "Product_Detail_Name";
    public static final String MRP_Price = "MRP_Price";
    public static final String NSR_Price = "NSR_Price";
    public static final String Sample_Price = "Sample_Price";
    public static final String Target_Price = "Target_Price";
    public static final String Head_No = "Head_No";
    public static final String Created_Date = "Created_Date";
    /**
     * SQLite matches identifiers without regard to case. So "Sf_Code" here and the lower-case
     * "sf_code" values above name the same column if both end up in one table. The same holds for
     * Product_Name and Product_code against product_name and product_code.
     */
    public static final String Sf_Code = "Sf_Code";
    public static final String Id = "Id";
    public static final String Our_prd_name = "Our_prd_name";
    public static final String Our_prd_code = "Our_prd_code";
    public static final String Town_name = "Town_name";
    public static final String Doctor_Listed_code = "Doctor_Listed_code";
    public static final String Value = "Value";
    public static final String Product_code = "Product_code";
    public static final String Territory_Code = "Territory_Code";
    public static final String Territory_Name = "Territory_Name";
    /**
     * Because this field is named Context, a bare Context used as an expression inside this class
     * resolves to the field, not to the android type. Type positions such as the constructor
     * parameter still mean android.content.Context. The constructor sets only mContext, so this
     * field stays null until something else assigns it.
     */
    public Context Context;
    /**
     * These lists belong to each instance and are empty at construction, unlike the static
     * counters below.
     */
    ArrayList<String> uploadingfiles = new ArrayList<String>();
    ArrayList<String> rename = new ArrayList<String>();
    /**
     * These counters are static, so every SQLite instance in the process reads and writes the same
     * values. They start at 0 once per process and are not reset when a new helper is built.
     */
    public static int count = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0;
    /**
     * Both handlers are public and stay null until a caller assigns them.
     */
    public Handler DCRTriggerHandler;
    public Handler DCRCallsTriggerHandler;
    int mDataCount = 0;
    public static final String LOGIN_DET = "login";
    public static final String plan_object = "object";
    public static final String plan_slno = "slno";
    public static final String tbl_mydayplan_details = "mydayplan_details";
    public static final String compReason = "CompReason";
    public static final String compReasonId = "CompReasonId";
    public static final String Rcba_Addbrand = "Rcba_Addbrand";
    public static final String Rcba_AddCompetitor = "Rcba_AddCompetitor";
    public static final String Rcpa_AddReason = "Rcpa_AddedReason";
    public static final String tourplan_beforeprevious = "tourplan_beforeprevious";
    public static final String tourplan_beforeprevious_data = "tourplan_beforeprevious_data";
    public static final String tourplan_new1 = "tourplan_new1";
    public static final String tourplan_new1_data = "tourplan_new1_data";
    public static final String tourplan_previous = "tourplan_previous";
    public static final String tourplan_previous_data = "tourplan_previous_data";
    public static final String storeoffline_tp = "storeoffline_tp";
    public static final String storeoffline_tp_date = "storeoffline_tp_date";
    public static final String storeoffline_tp_data = "storeoffline_tp_data";
    public static final String storeoffline_tp_New = "storeoffline_tp_New";
    public static final String storeoffline_tp_dateNew = "storeoffline_tp_dateNew";
    public static final String storeoffline_tp_dataNew = "storeoffline_tp_dataNew";
    public static final String storeoffline_tp_monthNew = "storeoffline_tp_monthNew";
    public static final String month = "month";
    public static final String year = "year";
    public final static String doctor_dob_dow = "doctor_dob_dow";
    public static final String doctor_dob_dow_data = "doctor_dob_dow_data";
    public Context mContext;
    /**
     * The constructor does not set this, so it is null until assigned.
     */
    SharedPreferences sharedpreferences;

    public SQLite(Context context) {
        // When SQLiteOpenHelper first opens the file, it compares 7 with the version stored in the
        // database. A file at a lower version goes through onUpgrade, and a higher one goes
        // through onDowngrade, which throws by default. Raise this number whenever the schema
        // changes, or installed copies keep their old tables. Passing null as the factory keeps
        // the platform's default cursors. Nothing is created or opened here; that waits for the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, 7);
        // The helper keeps this reference as long as it lives, so whatever Context is passed in
        // stays reachable that long.
        this.mContext = context;
    }
}
