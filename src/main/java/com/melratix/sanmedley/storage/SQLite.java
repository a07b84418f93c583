/*
 * Keeps the app's on-device SQLite data behind one SQLiteOpenHelper and also drives the upload of
 * entries that were queued while offline. Writers build ContentValues and insert, update or delete
 * rows, while readers either return an open Cursor or walk one into a list or a single value.
 * Offline_Table is the upload queue: SaveEntryToLocal adds rows, the upload methods select rows by
 * OffData_Key and send each payload through Retrofit, and their callbacks delete the row by its
 * payload and, unless the server reported success, save it again for a later try. upload_dcr_data,
 * OfflineCallList and two Handlers form a loop that sends queued calls one at a time with 5-second
 * pauses, gated by static flags in Dcrdatas. A successful call upload dated in the current month
 * can also raise one customer-type count in the "countkey" JSON kept in the "mypref"
 * SharedPreferences.
 */
package com.melratix.sanmedley.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import java.util.ArrayList;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.annotation.SuppressLint;
import android.database.DatabaseUtils;
import android.util.Log;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.Outbox_dcr_model;
import com.melratix.sanmedley.Fragment_Activity.OutBox_New.datemodel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.modelclass.offlinetpdata;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.net.ConnectivityManager;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.util.TimeUtils;
import java.util.HashMap;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.lang.reflect.Type;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.melratix.sanmedley.retrofit.HttpClient;
import id.zelory.compressor.Compressor;
import java.io.File;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductLocalTableModel;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;
import com.melratix.sanmedley.fragment.chat.model.ChatMemberModel;
import com.melratix.sanmedley.fragment.chat.model.WishModel;
import com.melratix.sanmedley.model.RcpaClassNew;

/**
 * Local store behind the app. Most tables keep one text payload per row with no key, so inserts
 * append and never replace. Every table appears in three places: onCreate, onUpgrade and
 * DeleteAllTables.
 *
 * Data access for the app's local tables: Offline_Table, Count_Offline_Table, mastersync,
 * Precallanlysis_Table, storeoffline_tp and storeoffline_tp_New. Cursor-returning methods leave
 * closing the cursor to the caller.
 *
 * Helper over the Offline_Table rows and over the "countkey" value in the "mypref" preferences.
 * The count methods use mContext, which must be set before any of them is called; a null mContext
 * throws outside their catch blocks.
 *
 * Local store on top of SQLiteOpenHelper. It also keeps the visit-count summary that lives in the
 * "mypref" SharedPreferences under "countkey".
 *
 * Offline queue, cached report data and live-tracking rows, plus the timed loops that upload
 * queued DCR rows. mContext must be set before isNetworkConnected or upload_dcr_data run.
 *
 * Local store and offline-call uploader. The three static counters are shared by every instance
 * and grow by one per finished upload attempt: count for doctor calls, count1 for chemist calls,
 * count2 for stockist calls.
 *
 * Local SQLite store for the stock boards, the edit-tracking tables and the sales tables. Most
 * writers close the database after each call.
 *
 * Helper over the app's local tables: doctor sales, my day plan, chat members and messages, doctor
 * wishes, TP deviation status and competitor entries.
 */
public class SQLite extends SQLiteOpenHelper {

    /**
     * The constructor hands this file name to SQLiteOpenHelper with version 7. The file is opened,
     * and onCreate or onUpgrade run, on the first getReadableDatabase or getWritableDatabase call
     * rather than when the helper is built, so a schema error shows up at that first call and not
     * in the constructor.
     */
    public static final String DATABASE_NAME = "sansfe.db";
    /**
     * These table and column constants hold the same names that the SQL strings in this class
     * spell out literally, and no statement in this class reads them. Changing a constant's value
     * therefore renames nothing in the schema or in the queries; a real rename has to be made in
     * onCreate, onUpgrade, DeleteAllTables and in every query text that mentions the name.
     */
    public static final String TABLE_INPUT_STOCK_BOARD = "tbl_input_stock_board";
    public static final String TABLE_EDITED_INPUT_STOCK_BOARD = "tbl_edited_input_stock_board";
    public static final String TISB_SF_CODE = "sf_code";
    public static final String TISB_DIVISION = "division_code";
    public static final String TISB_SLNO = "slno";
    public static final String TISB_STOCK_BALANCE = "stock_balance";
    public static final String TISB_PRODUCT_CODE = "product_code";
    public static final String TISB_PRODUCT_NAME = "product_name";
    /**
     * tbl_tp_deviation_status keeps a date and a flag per row with an auto-assigned sl_no.
     * UpdateTPDeviationStatus has no WHERE clause, so it rewrites the date and flag of every row
     * in the table at once, while GetTPDeviationStatus looks a flag up by date.
     */
    public static final String TABLE_TP_DEVIATION_STATUS = "tbl_tp_deviation_status";
    public static final String TTPDS_FLAG = "flag";
    public static final String TTPDS_DATE = "date";
    public static final String TTPDS_SLNO = "sl_no";
    /**
     * The sample board gets one row per CreateSampleStockDetails call. product_code is not unique
     * in the schema, so a product inserted twice has two rows; GetSampleAvailableStock then reads
     * the first match and UpdateSampleAvailableStock changes every row with that code.
     */
    public static final String TABLE_SAMPLE_STOCK_BOARD = "tbl_sample_stock_board";
    public static final String TABLE_SAMPLE_STOCK_EDIT_CALL_BOARD = "tbl_sample_stock_edit_call_board";
    public static final String TABLE_EDITED_SAMPLE_STOCK_BOARD = "tbl_edited_sample_stock_board";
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
     * The TEISB_ and TESSB_ values name the columns of the two edited-stock tables.
     * GetBeforeEditSampleStockValue and GetBeforeEditInputStockValue take such a column name as
     * Field_Name; a name that is not a column makes getColumnIndex return -1, and getString with
     * -1 throws instead of returning an empty value.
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
    /**
     * tbl_chat_member_details has no primary key, so the schema does not stop two rows with the
     * same id. The chat member methods look rows up by id and read the first match, and the update
     * methods change every row carrying that id.
     */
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
     * Chat message rows get sl_no from SQLite's rowid. GetChatMessageBoxDetails orders them by the
     * datetime column as text and fills each member name with a separate lookup in
     * tbl_chat_member_details.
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
    /**
     * Doctor wish rows hold birthday (dob) and wedding-day (dow) parts as separate day, month and
     * date columns; is_dob picks which list GetDoctorWishDetails returns, and the caller chooses
     * the sort column.
     */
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
    /**
     * LiveTracking_Table has no key, so nothing in the schema keeps one row per LiveTrack_ID.
     * getLiveTrackingAlreadyExist tells whether an id is stored, and UpdateLiveTracking rewrites
     * the JSON of every row with that id, so checking before InsertLiveTrackingData keeps a single
     * row per id.
     */
    public static final String LiveTracking_Table = "LiveTracking_Table";
    public static final String LiveTrack_ID = "LiveTrack_ID";
    public static final String LiveTrack_QueryParam = "LiveTrack_QueryParam";
    public static final String LiveTrack_JSONArray = "LiveTrack_JSONArray";
    /**
     * SQLite matches column names without regard to case, so queries here that write Offline_Type
     * and ones that write Offline_type refer to the same Offline_type column created in onCreate.
     */
    public static final String Offline_Data = "Offline_Table";
    public static final String Offline_Type = "Offline_type";
    /**
     * RemoveDCRCode deletes by this column just before a queued call is sent. GetCallCount and
     * OfflineCallList skip rows whose code is empty, which covers rows saved through the
     * four-argument SaveEntryToLocal overload.
     */
    public static final String Offline_DCR_Code = "Offline_DCR_Code";
    /**
     * The cip uploader deletes by payload and this column together, and the doctor uploader passes
     * it to the visit-sync test; the chemist, stockist, unlisted-doctor and hospital uploaders
     * save it back as an empty string.
     */
    public static final String Offline_identifier = "Offline_identifier";
    public static final String Offline_date = "Offline_date";
    public static final String Offline_Status = "Offline_Status";
    /**
     * Offline_Sumcount is stored as text and read back with Integer.parseInt. The call uploaders
     * raise it by one on each failed or rejected try, OfflineCallList skips rows above 5, and
     * upload_image sends rows up to 5, so a non-numeric value makes those readers throw.
     */
    public static final String Offline_Sumcount = "Offline_Sumcount";
    /**
     * OffData_Key names the queue a row belongs to; the upload methods select by literal keys such
     * as 'Doctoroffline', 'Imageoffline' or 'NonFwoffline'. OffData_EType holds the request's
     * query map in HashMap.toString form, which convertToHashMap turns back into a map before each
     * request.
     */
    public static final String Offline_Key = "OffData_Key";
    public static final String Offline_Value = "OffData_Values";
    public static final String Offline_Etype = "OffData_EType";
    /**
     * When this column is not empty, the call and non-field-work uploaders add its value to the
     * request's query map as Head_id.
     */
    public static final String Offline_DCRID = "OffData_DCRID";
    /**
     * Count_Offline_Table is a separate key/value table with its own insert, count, lookup and
     * delete helpers; the upload code in this class does not read it.
     */
    public static final String Count_Offline_Data = "Count_Offline_Table";
    public static final String Count_Offline_Key = "Count_OffData_Key";
    public static final String Count_Offline_Value = "Count_OffData_Values";
    public static final String Count_Offline_Etype = "Count_OffData_EType";
    /**
     * Doctor_Sale_data rows are sales lines linked to a doctor row in Doctor_Sale_data_1 through
     * Doctor_Listed_code; the get_ methods sum Value and Product_Quantity over these lines.
     */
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
    /**
     * VALU_WISE_TABLE holds at most one business-value row per doctor, because ListedDrCode and
     * Trans_Sl_No are both declared UNIQUE.
     */
    public static final String VALU_WISE_TABLE = "VALU_WISE_TABLE";
    /**
     * The fifteen report tables below share one pattern: a key column and a text value column, an
     * insert method and a getter that returns a cursor for one key. deletePSaleTables_MTD, _QTD
     * and _YTD each empty the five tables of one period.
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
     * Precallanlysis_Table is a key/value cache with the usual trio of methods: a cursor getter by
     * key, a delete by key and an insert.
     */
    public static final String Precallanlysis_Data = "Precallanlysis_Table";
    public static final String Precallanlysis_Key = "Precallanlysis_Key";
    public static final String Precallanlysis_Value = "Precallanlysis_Values";
    /**
     * mastersync is the general key/value cache. getvaluesdata reads one key as text,
     * UpdateLeaveDates rewrites the 'Leave' entry in place, and insertTable replaces the
     * 'Visit_control' entry by deleting then inserting.
     */
    public static final String Master_Sync = "mastersync";
    public static final String Master_Sync_Key = "Master_Sync_Key";
    public static final String Master_Sync_Values = "Master_Sync_Values";
    /**
     * Log_Values is the single column of the login table. The call uploaders read the first row,
     * parse it with Gson as a list of CustomerMe and use element 0 for the designation and SF
     * codes.
     */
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
     * parameter still mean android.content.Context. The constructor sets it with mContext; the
     * call uploads hand it on.
     */
    public Context Context;
    /**
     * These lists belong to each instance and are empty at construction, unlike the static
     * counters below.
     * Filled only after a successful upload. Entry i here is the original file value and entry i
     * of rename is its new name, so the two lists must stay the same length and order. Each
     * successful upload clears both lists first, so they only hold the most recent call's files.
     */
    ArrayList<String> uploadingfiles = new ArrayList<String>();
    ArrayList<String> rename = new ArrayList<String>();
    /**
     * These counters are static, so every SQLite instance in the process reads and writes the same
     * values. They start at 0 once per process and are not reset when a new helper is built.
     * count7:
     * Counts finished upload responses in the current batch. It is reset when a batch starts and
     * raised from the async callbacks, so it is only final after every request has answered.
     * Static, so it is shared by every instance. It is raised once per finished upload callback.
     * count3:
     * Counts finished unlisted-doctor uploads. Every callback path in InsertNewundoc adds one,
     * whether the server accepted, rejected or never answered, so it counts completions, not
     * successes.
     * count4:
     * Counts finished cip uploads. Every callback path in InsertNewcip adds exactly one, whatever
     * the outcome.
     * count5:
     * Counts finished hospital uploads. Every callback path in InsertNewhosp adds exactly one,
     * whatever the outcome.
     */
    public static int count = 0, count1 = 0, count2 = 0, count3 = 0, count4 = 0, count5 = 0, count6 = 0, count7 = 0;
    /**
     * Each TriggerToUploadDCR call replaces this with a new Handler, so
     * removeCallbacksAndMessages(null) in upload_dcr_data reaches only the tick posted through the
     * most recent one.
     */
    public Handler DCRTriggerHandler;
    /**
     * Replaced on each TriggerForDCRCalls call; its posted callback sets
     * Dcrdatas.str_DCR_Calls_trigger_flag back to "0" five seconds later, which lets
     * OfflineCallList send the next row.
     */
    public Handler DCRCallsTriggerHandler;
    /**
     * mDataCount is set to the draft count at the start of upload_tpdata or upload_tpdata_New and
     * lowered by one per row before its request, so it is 0 once the loop ends; the callbacks only
     * log it.
     */
    int mDataCount = 0;
    /**
     * Table name of the single-column login table written by CreateLoginDetails and read by
     * FetchLoginDetails.
     */
    public static final String LOGIN_DET = "login";
    public static final String plan_object = "object";
    public static final String plan_slno = "slno";
    public static final String tbl_mydayplan_details = "mydayplan_details";
    /**
     * Column names of Rcpa_AddedReason; the three competitor tables (Rcba_AddCompetitor,
     * Rcba_Addbrand and Rcpa_AddedReason) are written by the addCompetitor methods and read back
     * as RcpaClassNew lists.
     */
    public static final String compReason = "CompReason";
    public static final String compReasonId = "CompReasonId";
    public static final String Rcba_Addbrand = "Rcba_Addbrand";
    public static final String Rcba_AddCompetitor = "Rcba_AddCompetitor";
    public static final String Rcpa_AddReason = "Rcpa_AddedReason";
    /**
     * Three single-column tables for tour-plan payloads. Each has an insert method, a getter
     * returning a cursor over every row, and a delete method that empties the table.
     */
    public static final String tourplan_beforeprevious = "tourplan_beforeprevious";
    public static final String tourplan_beforeprevious_data = "tourplan_beforeprevious_data";
    public static final String tourplan_new1 = "tourplan_new1";
    public static final String tourplan_new1_data = "tourplan_new1_data";
    public static final String tourplan_previous = "tourplan_previous";
    public static final String tourplan_previous_data = "tourplan_previous_data";
    /**
     * storeoffline_tp keeps offline tour-plan drafts with their date text. upload_tpdata sends
     * each stored row, and tpdeleteByID removes the rows for a date once the server reports
     * success.
     */
    public static final String storeoffline_tp = "storeoffline_tp";
    public static final String storeoffline_tp_date = "storeoffline_tp_date";
    public static final String storeoffline_tp_data = "storeoffline_tp_data";
    /**
     * The _New variant adds a month column so offlinetpformonth and getcountofflinetpdataNew can
     * select a month's drafts; upload_tpdata_New sends them and tpdeleteByIDNew clears them by
     * date.
     */
    public static final String storeoffline_tp_New = "storeoffline_tp_New";
    public static final String storeoffline_tp_dateNew = "storeoffline_tp_dateNew";
    public static final String storeoffline_tp_dataNew = "storeoffline_tp_dataNew";
    public static final String storeoffline_tp_monthNew = "storeoffline_tp_monthNew";
    public static final String month = "month";
    public static final String year = "year";
    /**
     * doctor_dob_dow holds raw payload text in a single column, read back through
     * getAlldoctor_dob_dow_datas.
     */
    public final static String doctor_dob_dow = "doctor_dob_dow";
    public static final String doctor_dob_dow_data = "doctor_dob_dow_data";
    /**
     * mContext is read by the count rebuilders, isNetworkConnected, InsertImage's config URL
     * lookup and the visit-need checks in InsertNewdoc; a helper built with a null context fails
     * in those methods.
     */
    public Context mContext;
    /**
     * Assigned only by dcrcount; the other count rebuilders fetch the "mypref" preferences into
     * local variables instead.
     */
    SharedPreferences sharedpreferences;

    /**
     * Opens nothing; SQLiteOpenHelper defers the database until the first get...Database call, so
     * building several helpers over the same file is cheap, and they share the static counters.
     */
    public SQLite(Context context) {
        // Version 7 is compared with the stored version on first open. A lower stored version runs
        // onUpgrade; onDowngrade is not overridden, so a file with a higher version fails to open
        // with SQLiteOpenHelper's default behaviour.
        super(context, DATABASE_NAME, null, 7);
        this.mContext = context;
        this.Context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS lets onUpgrade call this method again after its drops, and
        // leaves a table that already exists with its old columns, so a new column added here
        // reaches existing installs only through onUpgrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS login(Log_Values text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS mastersync(Master_Sync_Key text,Master_Sync_Values text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS doctor_dob_dow(doctor_dob_dow_data text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tourplan_new1(tourplan_new1_data text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tourplan_previous(tourplan_previous_data text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tourplan_beforeprevious(tourplan_beforeprevious_data text)");


        // Offline_Table has ten text columns and no key. Rows are found again by payload text
        // (OffData_Values), by key and date, or by Offline_DCR_Code, so two entries with equal
        // payloads cannot be told apart by the payload-based delete helpers.
        db.execSQL("CREATE TABLE IF NOT EXISTS Offline_Table(OffData_Key text,OffData_Values text,"
                + "OffData_DCRID text,OffData_EType text,"
                + "Offline_Status text,Offline_identifier text,"
                + "Offline_date text,Offline_type text,"
                + "Offline_Sumcount text,Offline_DCR_Code text)");

        // Count_Offline_Table repeats the key/value/type shape of the queue table without its
        // status, date and count columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS Count_Offline_Table(Count_OffData_Key text,Count_OffData_Values text,"
                + "Count_OffData_EType text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS Precallanlysis_Table(Precallanlysis_Key text,Precallanlysis_Values text)");

        // storeoffline_tp has no key, so one date can have several rows, and tpdeleteByID removes
        // every row for that date in one statement.
        db.execSQL("CREATE TABLE IF NOT EXISTS storeoffline_tp(storeoffline_tp_data text,"
                + "storeoffline_tp_date text)");

        // storeoffline_tp_monthNew is matched against a zero-padded two-digit month string, so
        // rows stored with "3" instead of "03" are not found by the month queries.
        db.execSQL("CREATE TABLE IF NOT EXISTS storeoffline_tp_New(storeoffline_tp_dataNew text,"
                + "storeoffline_tp_dateNew text,storeoffline_tp_monthNew text)");


        // Each report table is a key/value pair of text columns; a key inserted twice yields two
        // rows, and the matching getter returns both.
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

        // slno is an INTEGER PRIMARY KEY, so SQLite fills it from the rowid when an insert leaves
        // it out, as CreateSampleStockDetails does.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_sample_stock_board("
                + "slno integer primary key,sf_code text, division_code text, product_code text, "
                + "product_name text, product_unit text, stock_balance text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_input_stock_board("
                + "slno integer primary key,sf_code text, division_code text, product_code text, "
                + "product_name text, stock_balance text)");

        // The edited tables record typed and available balances before and after an edit, one row
        // per create call. product_code is not unique, and the update and delete methods act on
        // every row that carries the code.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_edited_sample_stock_board("
                + "slno integer primary key,product_code text, "
                + "product_name text, old_typed_stock_balance text, old_available_stock_balance text, new_typed_stock_balance text, new_available_stock_balance text)");

        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_edited_input_stock_board("
                + "slno integer primary key,product_code text, "
                + "product_name text, old_typed_stock_balance text, old_available_stock_balance text, new_typed_stock_balance text, new_available_stock_balance text)");

        // Edit-call rows are read by product_code and sf_code together and deleted by sf_code
        // alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_sample_stock_edit_call_board(slno integer primary key,sf_code text, product_code text, stock_balance text)");

        // ListedDrCode is UNIQUE and every column NOT NULL, so a second row for the same doctor,
        // or any null argument, makes db.insert return -1 and insert_doctor_sales_details return
        // false.
        db.execSQL("CREATE TABLE IF NOT EXISTS Doctor_Sale_data_1 (Head_No TEXT NOT NULL, Sf_Code TEXT NOT NULL, Division_Code TEXT NOT NULL, Trans_Month TEXT NOT NULL, Trans_Year TEXT NOT NULL, ListedDrCode TEXT UNIQUE NOT NULL, ListedDr_Name TEXT NOT NULL, Created_Date TEXT NOT NULL )");

        // Both Trans_Sl_No and ListedDrCode are UNIQUE, so the table holds at most one
        // business-value row per doctor and per transaction number; get_Business_value's SUM
        // therefore covers a single row.
        db.execSQL("CREATE TABLE IF NOT EXISTS VALU_WISE_TABLE (Trans_Sl_No TEXT  UNIQUE NOT NULL, Sf_Code TEXT NOT NULL, Division_Code TEXT NOT NULL, Trans_Month TEXT NOT NULL, Trans_Year TEXT NOT NULL, ListedDrCode TEXT UNIQUE NOT NULL, ListedDr_Name TEXT NOT NULL, Business_Value TEXT NOT NULL, Created_Date TEXT NOT NULL )");

        // Id is AUTOINCREMENT, so ids are not reused after deletes. Every other column is NOT
        // NULL, which makes insert_sales_data report false when any argument it stores is null.
        db.execSQL("CREATE TABLE IF NOT EXISTS Doctor_Sale_data (Id INTEGER PRIMARY KEY AUTOINCREMENT, Value TEXT NOT NULL, month TEXT NOT NULL, year TEXT NOT NULL, Speciality_Code TEXT NOT NULL, Territory_Code TEXT NOT NULL, MRP_Price TEXT NOT NULL, Retailor_Price TEXT NOT NULL, Distributor_Price TEXT NOT NULL, NSR_Price TEXT NOT NULL, Sample_Price TEXT NOT NULL, Territory_Name TEXT NOT NULL, Target_Price TEXT NOT NULL, Product_Detail_Name TEXT NOT NULL, Product_Quantity TEXT NOT NULL, Product_Sale_Unit TEXT NOT NULL, Product_code TEXT  NOT NULL, Doctor_Listed_code TEXT NOT NULL,FOREIGN KEY(Doctor_Listed_code) REFERENCES Doctor_Sale_data_1(ListedDrCode))");

        // slno is AUTOINCREMENT, while getMyDayPlanDetails reads one row with LIMIT 1 and no ORDER
        // BY.
        db.execSQL("CREATE TABLE IF NOT EXISTS mydayplan_details (slno INTEGER PRIMARY KEY AUTOINCREMENT, object text)");

        // Chat member rows have no key. chat_order_id is created here but
        // InsertChatMemberBoxDetails leaves it out and no method in this class sets it, so it
        // stays NULL for rows written here.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_chat_member_details (id text,name text,message text,message_time text,message_date text,message_datetime text,message_count text,is_viewed text,chat_order_id text,unique_id text)");
        // GetChatMessageBoxDetails sorts these rows by the datetime text, so that text needs a
        // layout that sorts in time order as a string, such as year first.
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_chat_message_details("
                + "sl_no integer primary key,message_owner_id text,message_sender_id text,message_receiver_id text,messages text,date text,"
                + "time text,datetime text,files text,message_status text)");

        // dob_date and dow_date are declared datetime, which SQLite maps to NUMERIC affinity; date
        // text that is not a plain number is kept as text.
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


        // The INTEGER columns here receive String values from the add methods. SQLite stores
        // numeric-looking text in an integer-affinity column as a number, and getString reads it
        // back as text.
        db.execSQL("CREATE TABLE IF NOT EXISTS Rcba_AddCompetitor(Our_prd_code INTEGER,Our_prd_name TEXT,Brand_ID INTEGER,Brand_Name TEXT,Product_ID INTEGER,Product_Name TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Rcba_Addbrand(Our_prd_code INTEGER,Our_prd_name TEXT,Brand_ID INTEGER,Brand_Name TEXT)");
        // CompReasonId is declared INTEGR; SQLite picks affinity by looking for the substring INT
        // in the type name, so this column gets integer affinity like the other id columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS Rcpa_AddedReason(Our_prd_code INTEGER,Our_prd_name TEXT,Brand_ID INTEGER,Brand_Name TEXT,Product_ID INTEGER,Product_Name TEXT,CompReasonId INTEGR,CompReason TEXT)");


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // onUpgrade ignores oldVersion and newVersion and drops every table that onCreate makes,
        // so any version raise deletes stored data, including Offline_Table entries that were
        // never uploaded, before the tables come back empty.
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

        // Recreates the dropped tables with the current definitions; without it the upgraded
        // database would open with no tables and the first query would fail.
        onCreate(db);
    }

    /**
     * Empties every table while keeping the schema and the version. The "mypref"
     * SharedPreferences, the static counters and the Dcrdatas flags are not touched, so a count
     * summary survives this call.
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


        // Closing here closes the helper's shared database object; the next get...Database call
        // reopens it.
        db.close();
    }

    /**
     * Stores one login payload. Readers in this class use the first row the cursor returns, so
     * saving a new login without emptying the table keeps two rows and the readers see only one of
     * them.
     */
    public void CreateLoginDetails(String LogValues) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Log_Values", LogValues);
        db.insert("login", null, values);
        db.close();
    }

    /**
     * Uses the writable database; the call uploaders read Log_Values from the first row and close
     * the cursor themselves.
     */
    public Cursor FetchLoginDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cur = db.rawQuery("select * from login", null);
        return cur;
    }

    /**
     * Stores one payload; clearing old ones is done separately with getdeleteAlldoc_dob_dowdatas,
     * so a refresh is delete first, then insert.
     */
    public void insertdoctor_dob_dow_datas(String doctor_dob_dow_datas) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("doctor_dob_dow_data", doctor_dob_dow_datas);
        db.insert("doctor_dob_dow", null, values);
        db.close();
    }

    /**
     * Returns every stored dob/dow payload, in no particular order since the query has no ORDER
     * BY.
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

    /**
     * Same three-method pattern for tourplan_new1: this insert, getAllinserttourplanss returning
     * every row and getdeleteAllinserttourplanss emptying the table.
     */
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

    /**
     * Same pattern for tourplan_previous, with getAllinserttourplansprevious and
     * getdeleteAllinserttourplansprevious as its reader and cleaner.
     */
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

    /**
     * String.valueOf(key) turns a null key into the text "null", so a null argument matches rows
     * stored under that word instead of failing the bind.
     */
    public Cursor getAllMasterSyncData(String key) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM mastersync WHERE Master_Sync_Key=?", new String[]{String.valueOf(key)});
        return cursor;
    }

    /**
     * Deletes every row stored under the key, so duplicates left by repeated inserts go together.
     */
    public void getDelMasterSyncData(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("mastersync", "Master_Sync_Key=?", new String[]{String.valueOf(key)});
        db.close();
    }

    /**
     * Does not check for an existing key; pair it with getDelMasterSyncData to replace a value, as
     * insertTable does for "Visit_control".
     */
    public void insertMasterSyncvalues(String key, String values) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("Master_Sync_Key", key);
        contentValues.put("Master_Sync_Values", values);
        db.insert("mastersync", null, contentValues);
        db.close();

    }

    /**
     * Returns every Offline_Table row for one queue key; getvalues and getvalues1 read the first
     * of them and close the cursor.
     */
    public Cursor getLocalDataByID(String key) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from Offline_Table where OffData_Key=?", new String[]{String.valueOf(key)});


    }

    /**
     * Answers by the row count of the result instead of reading the value, so a row holding NULL
     * or an empty value still makes the key count as present.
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
     * A key saved twice yields two rows, and delLocalCountDataByID removes both.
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
     * Counts rows in Count_Offline_Table whatever their key. count(*) returns one row even for an
     * empty table, so moveToFirst succeeds and the result is 0.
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

    /**
     * Returns every Count_Offline_Table row for the key; String.valueOf turns a null key into
     * "null".
     */
    public Cursor getLocalCountDataByID(String key) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from Count_Offline_Table where Count_OffData_Key=?", new String[]{String.valueOf(key)});


    }

    /**
     * Deletes every row with that key, including duplicates.
     */
    public void delLocalCountDataByID(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Count_Offline_Table WHERE Count_OffData_Key=?", new Object[]{String.valueOf(key)});
        db.close();
    }

    /**
     * Returns the payloads of the rows for one key on one date. getDocqmaplist, getDocstatuslist,
     * getDocIDlist, getDocidentitylist, getDocactdatelist and getDocdcrcountlist run the same
     * WHERE clause and return a different column.
     */
    public ArrayList<String> getDoclist(String Docoffkey, String No_Call_date) {
        ArrayList<String> contacts = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // If a column lookup fails, getColumnIndex gives -1 and getString throws; the catch then
        // returns whatever was gathered before the failure.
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
     * Builds one Outbox_dcr_model per row dated on the given date, whatever its key; nine columns
     * go to the model and Offline_DCR_Code is not passed.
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

    /**
     * Returns OffData_EType, the stored query-map text, for each row of the key and date.
     */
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

    /**
     * Returns Offline_Status for each row of the key and date, such as "Please Try Again" or "Call
     * Already Synced" written by the uploaders.
     */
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

    /**
     * Returns OffData_DCRID for each row of the key and date; the call uploaders send non-empty
     * values as Head_id.
     */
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

    /**
     * Returns Offline_identifier for each row of the key and date.
     */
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

    /**
     * Returns Offline_date for each matching row; since the WHERE clause already fixes the date,
     * every entry equals No_Call_date.
     */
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

    /**
     * Returns Offline_Sumcount, the retry count text, for each row of the key and date.
     */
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
     * One datemodel per 'D' row, so a date with three queued rows appears three times in the
     * result.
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
     * Returns every Precallanlysis_Table row for the key; the trailing semicolon in the SQL is
     * accepted by rawQuery.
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
     * Refreshing a key needs getDelPrecallanlysisData first, since this insert keeps earlier rows
     * for the same key.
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
     * db.insert returns the new row id, or -1 when SQLite rejects the row, and this method only
     * logs the outcome without reporting it to the caller.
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
     * The month text is matched by getcountofflinetpdataNew and offlinetpformonth against a
     * two-digit zero-padded value, so it has to be stored in that form to be found.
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

    /**
     * Matches the stored date text exactly, so the caller has to use the same date format the
     * draft was saved with.
     */
    public Cursor getinsertofflinetpdata(String date) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp where storeoffline_tp_date=?", new String[]{String.valueOf(date)});
    }

    public Cursor getinsertofflinetpdataNew(String date) {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp_New where storeoffline_tp_dateNew=?", new String[]{String.valueOf(date)});
    }

    /**
     * Deletes every draft with this date text. Exceptions are printed and swallowed, so a failed
     * delete leaves the rows for the next upload_tpdata run.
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
     * The _New counterpart, called from upload_tpnew's success path.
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
     * Returns 1 when at least one _New draft exists for the month and 0 otherwise, not the number
     * of rows.
     */
    @SuppressLint("Range")
    public int getcountofflinetpdataNew(int datemonth){
        // Example: datemonth 3 gives "3", whose length is 1, so month becomes "03"; 11 gives "11"
        // and stays as it is.
        String month = String.valueOf(datemonth);
        // Single-digit months are stored with a leading zero
        if (month.length() <= 1) {
            month = "0"+datemonth;
        }
        SQLiteDatabase db = getWritableDatabase();
        // A COUNT query returns one row even when nothing matches, so moveToFirst succeeds and
        // getInt reads 0 for an empty month.
        String countQuery1 = "SELECT COUNT(*) FROM storeoffline_tp_New WHERE " +"storeoffline_tp_monthNew"+ " = '"+ month +"';";


        // Create a query to check if there are any rows in the database
        Cursor cursor = db.rawQuery(countQuery1, null);
        cursor.moveToFirst();
        // This local count hides the static upload counter of the same name inside this method.
        int count = cursor.getInt(0); // Get the result of the count query

        if (count > 0) {
            return 1; // Some data exists in the table
        } else {
            return 0; // No data exists in the table
        }
    }

    /**
     * Uses the same month padding as getcountofflinetpdataNew and returns one offlinetpdata per
     * matching row, or an empty list, closing its cursor before returning.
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

    /**
     * Returns every storeoffline_tp row, the same rows upload_tpdata walks.
     */
    public Cursor getAllinsertofflinetpdata() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp",  null);
    }

    public Cursor getAllinsertofflinetpdataNew() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from storeoffline_tp_New",  null);
    }

    /**
     * Empties the whole draft table, including drafts not yet uploaded.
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
     * Counts today's queued doctor calls: 'Doctoroffline' rows of type 'D' whose date equals
     * Dcrdatas.Selected_date, which must hold the same date text the rows were saved with. The
     * sibling checkcount methods differ only in the key.
     */
    public int checkcountdoc() {
        SQLiteDatabase db = this.getWritableDatabase();
        String countQuery = "SELECT count(*) FROM Offline_Table" +
                " where OffData_Key='Doctoroffline' and Offline_date=? " +
                "and Offline_Type='D';";
        // try-with-resources closes the cursor on return; a null Selected_date becomes the text
        // "null" and matches nothing unless rows were saved with that text.
        try (Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(Dcrdatas.Selected_date)})) {
            cursor.moveToFirst();
            int iCount = cursor.getInt(0);
            iCount = Math.max(iCount, 0);
            return iCount;
        }
    }

    /**
     * Chemist counterpart of checkcountdoc, keyed by 'Chemistoffline'.
     */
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

    /**
     * Stockist counterpart, keyed by 'Stockistoffline'.
     */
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

    /**
     * Unlisted-doctor counterpart, keyed by 'Unlisteddocoffline'.
     */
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

    /**
     * Cip counterpart, keyed by 'cipoffline'.
     */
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

    /**
     * Hospital counterpart, keyed by 'hospoffline'.
     */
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
     * The quoted key runs straight into "and" without a space; SQLite still reads them as separate
     * tokens, so the query selects 'Imageoffline' rows of type 'D' on the selected date.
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

    /**
     * Same shape for 'Mydayplanoffline' rows; InsertNewmydypln re-saves failed plans as type 'D'
     * with today's date, so they are counted here.
     */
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
     * Counts every 'D' row in the queue on any date and for any key. If an OutOfMemoryError is
     * caught before the assignment, count stays 0 and 0 is returned.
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
     * count(Offline_Type) skips NULLs, but the WHERE clause already needs 'D', so the result
     * equals count(*). longForQuery runs the single-value query, and DbClose then closes the
     * database.
     */
    public int checkcountdcr() {
        SQLiteDatabase db = getWritableDatabase();
        String countQuery = "SELECT count(Offline_Type) FROM Offline_Table where Offline_Type='D';";
        int count = (int) DatabaseUtils.longForQuery(db, countQuery, null);
        DbClose(db);
        return count;
    }

    /**
     * Rows whose Offline_Status is NULL are not counted either, because NULL != 'Call Already
     * Synced' evaluates to NULL in SQL, not to true.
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
     * Returns the payload of the first row under the key, or null when the key has none; the
     * cursor from getLocalDataByID is closed here.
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
     * Same as getvalues but returns OffData_EType, the stored query-map text.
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
     * Starts from "" so a missing key yields an empty string, but a row whose value is SQL NULL
     * yields null; visit_data_sync tests for both "" and "null".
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
     * Replaces the single "Visit_control" entry in mastersync: when checksfcodekey finds rows
     * under that key they are deleted before the new text is inserted, so one row remains
     * afterwards.
     */
    private void insertTable(String result) {
        Cursor crs = getAllMasterSyncData("Visit_control");
        String res = DatabaseUtils.dumpCursorToString(crs);
        crs.close();
        // The dump is taken while the cursor is open; the checksfcodekey test is what decides
        // whether old rows are deleted.
        if (res.length() > 0) {
            if (checksfcodekey("Visit_control")) {
                getDelMasterSyncData("Visit_control");
            }
        }
        insertMasterSyncvalues("Visit_control", result);
    }

    /**
     * Deletes every Offline_Table row whose payload equals the text, whatever its key, status or
     * date. The uploaders call it with the payload they sent and then save a new row when the
     * entry has to stay queued, so its position and rowid change on each retry.
     */
    public void removeSingleContact(String Values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{String.valueOf(Values)});
        db.close();
    }

    /**
     * Runs the same statement as removeSingleContact; the chemist uploader itself calls
     * removeSingleContact.
     */
    public void removeSingleContactche(String Values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{String.valueOf(Values)});
        db.close();
    }

    /**
     * Same statement as removeSingleContact; InsertNewstock uses this name on every outcome.
     */
    public void removeSingleContactstock(String Values) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{String.valueOf(Values)});
        db.close();
    }

    /**
     * Same statement, used by InsertNewundoc. The argument is bound without String.valueOf, so a
     * null binds as SQL NULL and matches no row.
     */
    public void removeSingleContactundoc(String contactName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{contactName});
        db.close();
    }

    /**
     * Rows are matched on OffData_Values against contactName and Offline_identifier against type,
     * so only this cip entry is removed.
     */
    public void removeSingleContactcip(String contactName,String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ? and Offline_identifier= ?", new Object[]{contactName, type});
        db.close();
    }

    /**
     * Same statement, used by InsertNewhosp; a null argument binds as SQL NULL and deletes
     * nothing.
     */
    public void removeSingleContacthosp(String contactName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{contactName});
        db.close();
    }

    /**
     * Removes every 'D' row regardless of key or status, including rows still waiting to be
     * uploaded.
     */
    public void Remove_DcrCalls() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_type= 'D'" );
        db.close();
    }

    /**
     * Removes only 'D' rows that the uploaders marked "Call Already Synced" after the server
     * reported the call as existing; other 'D' rows stay queued.
     */
    public void Refresh_DcrCalls() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_type= 'D' and Offline_Status="+"'Call Already Synced'" );
        db.close();
    }

    /**
     * Rebuilds the "countkey" summary with the CustType 1 count raised by one. The stored value
     * must be a JSON array of two arrays: the first of objects with CustType and Cnt, the second
     * of objects with FWFlg and Cnt. CustType 1 to 6 and the F, L and O flags are written back
     * with stkcod as SF_Code and Cnt as a string.
     */
    public void dcrcount(String stkcod) {
        try {
            sharedpreferences = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String json = sharedpreferences.getString("countkey", "");
            // An empty or missing preference gives "", and new JSONArray("") throws JSONException,
            // which the catch swallows, so nothing is written in that case.
            JSONArray jsonArray=new JSONArray(json);
            JSONArray jsonArray1=jsonArray.getJSONArray(0);
            int  nrcc = 0,rcc = 0,CChlst = 0,Clst = 0,uClst = 0,stkcr = 0;
            // getInt accepts Cnt stored as a number or as numeric text, which matters because this
            // method writes Cnt back as a string. A CustType that appears twice keeps its later
            // Cnt, and one that is missing is written back as 0.
            if (jsonArray1.length()>0) {
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    if (jsonObject.getInt("CustType")==1){
                        nrcc=jsonObject.getInt("Cnt");
                    }
                    if (jsonObject.getInt("CustType")==2){
                        rcc=jsonObject.getInt("Cnt");
                    }
                    if (jsonObject.getInt("CustType")==3){
                        CChlst=jsonObject.getInt("Cnt");
                    }
                    if (jsonObject.getInt("CustType")==4){
                        Clst=jsonObject.getInt("Cnt");
                    }
                    if (jsonObject.getInt("CustType")==5){
                        uClst=jsonObject.getInt("Cnt");
                    }
                    if (jsonObject.getInt("CustType")==6){
                        stkcr=jsonObject.getInt("Cnt");
                    }
                }

            }
            // A worked example: a stored CustType 1 Cnt of "5" is written back as "6".
            nrcc++;
            JSONArray jsonArray2=jsonArray.getJSONArray(1);
            int Fld = 0,fw = 0,lv = 0;
            if (jsonArray2.length()>0) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                    // The second array's F count goes to Fld, L to fw and O to lv. The H value is
                    // read but not kept, so the rebuilt summary has F, L and O entries and an H
                    // entry from the old text is not carried over.
                    if (jsonObject1.getString("FWFlg").equalsIgnoreCase("F")){
                        Fld=jsonObject1.getInt("Cnt");
                    }
                    if (jsonObject1.getString("FWFlg").equalsIgnoreCase("L")){
                        fw=jsonObject1.getInt("Cnt");
                    }
                    if (jsonObject1.getString("FWFlg").equalsIgnoreCase("H")){
                        jsonObject1.getInt("Cnt");
                    }
                    if (jsonObject1.getString("FWFlg").equalsIgnoreCase("O")){
                        lv=jsonObject1.getInt("Cnt");
                    }
                }

            }

            Log.d("Menu","Mainmenu");

            JSONArray menuheads =  new JSONArray();
            JSONArray submenuheads =  new JSONArray();
            JSONArray arrayFinal =  new JSONArray();
            JSONObject tempObj1 = new JSONObject();
            JSONObject tempObj2 = new JSONObject();
            JSONObject tempObj3 = new JSONObject();
            JSONObject tempObj4 = new JSONObject();
            JSONObject tempObj5 = new JSONObject();
            JSONObject tempObj6 = new JSONObject();
            JSONObject tempObj7 = new JSONObject();
            JSONObject tempObj8 = new JSONObject();
            JSONObject tempObj9 = new JSONObject();
            tempObj1.put("SF_Code",stkcod);
            tempObj1.put("CustType","1");
            tempObj1.put("Cnt",String.valueOf(nrcc));

            tempObj2.put("SF_Code",stkcod);
            tempObj2.put("CustType","2");
            tempObj2.put("Cnt",String.valueOf(rcc));

            tempObj3.put("SF_Code",stkcod);
            tempObj3.put("CustType","3");
            tempObj3.put("Cnt",String.valueOf(CChlst));

            tempObj4.put("SF_Code",stkcod);
            tempObj4.put("CustType","4");
            tempObj4.put("Cnt",String.valueOf(Clst));

            tempObj5.put("SF_Code",stkcod);
            tempObj5.put("CustType","5");
            tempObj5.put("Cnt",String.valueOf(uClst));

            tempObj6.put("SF_Code",stkcod);
            tempObj6.put("CustType","6");
            tempObj6.put("Cnt",String.valueOf(stkcr));

            menuheads.put(tempObj1);
            menuheads.put(tempObj2);
            menuheads.put(tempObj3);
            menuheads.put(tempObj4);
            menuheads.put(tempObj5);
            menuheads.put(tempObj6);

            tempObj7.put("FWFlg","F");
            tempObj7.put("Cnt",String.valueOf(Fld));

            tempObj8.put("FWFlg","L");
            tempObj8.put("Cnt",String.valueOf(fw));

            tempObj9.put("FWFlg","O");
            tempObj9.put("Cnt",String.valueOf(lv));

            submenuheads.put(tempObj7);
            submenuheads.put(tempObj8);
            submenuheads.put(tempObj9);

            arrayFinal.put(menuheads);
            arrayFinal.put(submenuheads);
            Log.d("countread",arrayFinal.toString());

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read of "countkey" right after this already sees the new text.
            SharedPreferences.Editor editorPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
            editorPrefs.putString("countkey", arrayFinal.toString());
            editorPrefs.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the same rebuild as dcrcount, but it raises the CustType 2 count by one instead of
     * CustType 1.
     */
    public void dcrchecount(String stkcod) {
        try {

            // Gson parses the stored text here, so a malformed or non-array value raises Gson
            // runtime exceptions such as IllegalStateException; the JSONException catch does not
            // handle them, and they leave the method to the caller.
            String json = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(json);
            // getAsJsonArray throws when the parsed element is not a JSON array, so the stored
            // text must be the two-array shape that the rebuild methods write.
            JsonArray jsonArray = tradeElement.getAsJsonArray();

            JsonArray jsonArray1 = jsonArray.get(0).getAsJsonArray();
            int  nrcc = 0,rcc = 0,CChlst = 0,Clst = 0,uClst = 0,stkcr = 0;
            if (jsonArray1.size()>0) {
                for (int i = 0; i < jsonArray1.size(); i++) {
                    JsonObject jsonObject = jsonArray1.get(i).getAsJsonObject();
                    // getAsInt accepts a number or numeric text, so the string Cnt values written
                    // back by these methods parse again on the next call. An entry without
                    // CustType makes get return null, and the call on it throws.
                    if (jsonObject.get("CustType").getAsInt()==1){
                        nrcc=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==2){
                        rcc=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==3){
                        CChlst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==4){
                        Clst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==5){
                        uClst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==6){
                        stkcr=jsonObject.get("Cnt").getAsInt();
                    }
                }

            }
            // Example: a stored CustType 2 Cnt of "4" is written back as "5", while the other five
            // types keep their values.
            rcc=rcc+1;
            JsonArray jsonArray2 =jsonArray.get(1).getAsJsonArray();
            int Fld = 0,fw = 0,lv = 0;
            if (jsonArray2.size()>0) {
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JsonObject jsonObject1 = jsonArray2.get(i).getAsJsonObject();
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("F")){
                        Fld=jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("L")){
                        fw=jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("H")){
                        jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("O")){
                        lv=jsonObject1.get("Cnt").getAsInt();
                    }
                }

            }

            Log.d("Menu","Mainmenu");

            JSONArray menuheads =  new JSONArray();
            JSONArray submenuheads =  new JSONArray();
            JSONArray arrayFinal =  new JSONArray();
            JSONObject tempObj1 = new JSONObject();
            JSONObject tempObj2 = new JSONObject();
            JSONObject tempObj3 = new JSONObject();
            JSONObject tempObj4 = new JSONObject();
            JSONObject tempObj5 = new JSONObject();
            JSONObject tempObj6 = new JSONObject();
            JSONObject tempObj7 = new JSONObject();
            JSONObject tempObj8 = new JSONObject();
            JSONObject tempObj9 = new JSONObject();
            tempObj1.put("SF_Code",stkcod);
            tempObj1.put("CustType","1");
            tempObj1.put("Cnt",String.valueOf(nrcc));

            tempObj2.put("SF_Code",stkcod);
            tempObj2.put("CustType","2");
            tempObj2.put("Cnt",String.valueOf(rcc));

            tempObj3.put("SF_Code",stkcod);
            tempObj3.put("CustType","3");
            tempObj3.put("Cnt",String.valueOf(CChlst));

            tempObj4.put("SF_Code",stkcod);
            tempObj4.put("CustType","4");
            tempObj4.put("Cnt",String.valueOf(Clst));

            tempObj5.put("SF_Code",stkcod);
            tempObj5.put("CustType","5");
            tempObj5.put("Cnt",String.valueOf(uClst));

            tempObj6.put("SF_Code",stkcod);
            tempObj6.put("CustType","6");
            tempObj6.put("Cnt",String.valueOf(stkcr));

            menuheads.put(tempObj1);
            menuheads.put(tempObj2);
            menuheads.put(tempObj3);
            menuheads.put(tempObj4);
            menuheads.put(tempObj5);
            menuheads.put(tempObj6);

            tempObj7.put("FWFlg","F");
            tempObj7.put("Cnt",String.valueOf(Fld));

            tempObj8.put("FWFlg","L");
            tempObj8.put("Cnt",String.valueOf(fw));

            tempObj9.put("FWFlg","O");
            tempObj9.put("Cnt",String.valueOf(lv));

            submenuheads.put(tempObj7);
            submenuheads.put(tempObj8);
            submenuheads.put(tempObj9);

            arrayFinal.put(menuheads);
            arrayFinal.put(submenuheads);
            Log.d("countread",arrayFinal.toString());

            SharedPreferences.Editor editorPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
            editorPrefs.putString("countkey", arrayFinal.toString());
            editorPrefs.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same rebuild as dcrchecount, raising CustType 3 through CChlst; InsertNewstock calls it
     * after a successful stockist upload dated in the current month.
     */
    public void dcrstkcount(String stkcod) {
        try {
            String json = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(json);
            JsonArray jsonArray = tradeElement.getAsJsonArray();

            JsonArray jsonArray1 =jsonArray.get(0).getAsJsonArray();
            int  nrcc = 0,rcc = 0,CChlst = 0,Clst = 0,uClst = 0,stkcr = 0;
            if (jsonArray1.size()>0) {
                for (int i = 0; i < jsonArray1.size(); i++) {
                    JsonObject jsonObject = jsonArray1.get(i).getAsJsonObject();
                    if (jsonObject.get("CustType").getAsInt()==1){
                        nrcc=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==2){
                        rcc=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==3){
                        CChlst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==4){
                        Clst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==5){
                        uClst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==6){
                        stkcr=jsonObject.get("Cnt").getAsInt();
                    }
                }

            }
            // Example: a stored CustType 3 Cnt of "0" is written back as "1"; a summary with no
            // CustType 3 entry also gets "1".
            CChlst=CChlst+1;
            JsonArray jsonArray2 =jsonArray.get(1).getAsJsonArray();
            int Fld = 0,fw = 0,lv = 0;
            if (jsonArray2.size()>0) {
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JsonObject jsonObject1 = jsonArray2.get(i).getAsJsonObject();
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("F")){
                        Fld=jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("L")){
                        fw=jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("H")){
                        jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("O")){
                        lv=jsonObject1.get("Cnt").getAsInt();
                    }
                }

            }

            Log.d("Menu","Mainmenu");

            JSONArray menuheads =  new JSONArray();
            JSONArray submenuheads =  new JSONArray();
            JSONArray arrayFinal =  new JSONArray();
            JSONObject tempObj1 = new JSONObject();
            JSONObject tempObj2 = new JSONObject();
            JSONObject tempObj3 = new JSONObject();
            JSONObject tempObj4 = new JSONObject();
            JSONObject tempObj5 = new JSONObject();
            JSONObject tempObj6 = new JSONObject();
            JSONObject tempObj7 = new JSONObject();
            JSONObject tempObj8 = new JSONObject();
            JSONObject tempObj9 = new JSONObject();
            tempObj1.put("SF_Code",stkcod);
            tempObj1.put("CustType","1");
            tempObj1.put("Cnt",String.valueOf(nrcc));

            tempObj2.put("SF_Code",stkcod);
            tempObj2.put("CustType","2");
            tempObj2.put("Cnt",String.valueOf(rcc));

            tempObj3.put("SF_Code",stkcod);
            tempObj3.put("CustType","3");
            tempObj3.put("Cnt",String.valueOf(CChlst));

            tempObj4.put("SF_Code",stkcod);
            tempObj4.put("CustType","4");
            tempObj4.put("Cnt",String.valueOf(Clst));

            tempObj5.put("SF_Code",stkcod);
            tempObj5.put("CustType","5");
            tempObj5.put("Cnt",String.valueOf(uClst));

            tempObj6.put("SF_Code",stkcod);
            tempObj6.put("CustType","6");
            tempObj6.put("Cnt",String.valueOf(stkcr));

            menuheads.put(tempObj1);
            menuheads.put(tempObj2);
            menuheads.put(tempObj3);
            menuheads.put(tempObj4);
            menuheads.put(tempObj5);
            menuheads.put(tempObj6);

            tempObj7.put("FWFlg","F");
            tempObj7.put("Cnt",String.valueOf(Fld));

            tempObj8.put("FWFlg","L");
            tempObj8.put("Cnt",String.valueOf(fw));

            tempObj9.put("FWFlg","O");
            tempObj9.put("Cnt",String.valueOf(lv));

            submenuheads.put(tempObj7);
            submenuheads.put(tempObj8);
            submenuheads.put(tempObj9);

            arrayFinal.put(menuheads);
            arrayFinal.put(submenuheads);
            Log.d("countread",arrayFinal.toString());

            SharedPreferences.Editor editorPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
            editorPrefs.putString("countkey", arrayFinal.toString());
            editorPrefs.apply();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same rebuild, raising CustType 4 through Clst; InsertNewundoc calls it after a successful
     * unlisted-doctor upload dated in the current month.
     */
    public void dcrunlstcount(String stkcod) {
        try {

            String json = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(json);
            JsonArray jsonArray = tradeElement.getAsJsonArray();

            JsonArray jsonArray1 =jsonArray.get(0).getAsJsonArray();
            int  nrcc = 0,rcc = 0,CChlst = 0,Clst = 0,uClst = 0,stkcr = 0;
            if (jsonArray1.size()>0) {
                for (int i = 0; i < jsonArray1.size(); i++) {
                    JsonObject jsonObject = jsonArray1.get(i).getAsJsonObject();
                    if (jsonObject.get("CustType").getAsInt()==1){
                        nrcc=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==2){
                        rcc=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==3){
                        CChlst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==4){
                        Clst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==5){
                        uClst=jsonObject.get("Cnt").getAsInt();
                    }
                    if (jsonObject.get("CustType").getAsInt()==6){
                        stkcr=jsonObject.get("Cnt").getAsInt();
                    }
                }

            }
            // Example: a stored CustType 4 Cnt of "9" is written back as "10"; the other counts
            // are copied through unchanged.
            Clst=Clst+1;
            JsonArray jsonArray2 =jsonArray.get(1).getAsJsonArray();
            int Fld = 0,fw = 0,lv = 0;
            if (jsonArray2.size()>0) {
                for (int i = 0; i < jsonArray2.size(); i++) {
                    JsonObject jsonObject1 = jsonArray2.get(i).getAsJsonObject();
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("F")){
                        Fld=jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("L")){
                        fw=jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("H")){
                        jsonObject1.get("Cnt").getAsInt();
                    }
                    if (jsonObject1.get("FWFlg").getAsString().equalsIgnoreCase("O")){
                        lv=jsonObject1.get("Cnt").getAsInt();
                    }
                }

            }

            Log.d("Menu","Mainmenu");

            JSONArray menuheads =  new JSONArray();
            JSONArray submenuheads =  new JSONArray();
            JSONArray arrayFinal =  new JSONArray();
            JSONObject tempObj1 = new JSONObject();
            JSONObject tempObj2 = new JSONObject();
            JSONObject tempObj3 = new JSONObject();
            JSONObject tempObj4 = new JSONObject();
            JSONObject tempObj5 = new JSONObject();
            JSONObject tempObj6 = new JSONObject();
            JSONObject tempObj7 = new JSONObject();
            JSONObject tempObj8 = new JSONObject();
            JSONObject tempObj9 = new JSONObject();
            tempObj1.put("SF_Code",stkcod);
            tempObj1.put("CustType","1");
            tempObj1.put("Cnt",String.valueOf(nrcc));

            tempObj2.put("SF_Code",stkcod);
            tempObj2.put("CustType","2");
            tempObj2.put("Cnt",String.valueOf(rcc));

            tempObj3.put("SF_Code",stkcod);
            tempObj3.put("CustType","3");
            tempObj3.put("Cnt",String.valueOf(CChlst));

            tempObj4.put("SF_Code",stkcod);
            tempObj4.put("CustType","4");
            tempObj4.put("Cnt",String.valueOf(Clst));

            tempObj5.put("SF_Code",stkcod);
            tempObj5.put("CustType","5");
            tempObj5.put("Cnt",String.valueOf(uClst));

            tempObj6.put("SF_Code",stkcod);
            tempObj6.put("CustType","6");
            tempObj6.put("Cnt",String.valueOf(stkcr));

            menuheads.put(tempObj1);
            menuheads.put(tempObj2);
            menuheads.put(tempObj3);
            menuheads.put(tempObj4);
            menuheads.put(tempObj5);
            menuheads.put(tempObj6);

            tempObj7.put("FWFlg","F");
            tempObj7.put("Cnt",String.valueOf(Fld));

            tempObj8.put("FWFlg","L");
            tempObj8.put("Cnt",String.valueOf(fw));

            tempObj9.put("FWFlg","O");
            tempObj9.put("Cnt",String.valueOf(lv));

            submenuheads.put(tempObj7);
            submenuheads.put(tempObj8);
            submenuheads.put(tempObj9);

            arrayFinal.put(menuheads);
            arrayFinal.put(submenuheads);
            Log.d("countread",arrayFinal.toString());

            SharedPreferences.Editor editorPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
            editorPrefs.putString("countkey", arrayFinal.toString());
            editorPrefs.apply();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild with different local names, raising CustType 6 through Cip; InsertNewcip calls
     * it after a successful cip upload dated in the current month.
     */
    public void dcrcipcount(String user_code) {
        try {

            SharedPreferences myPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String data = myPrefs.getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(data);
            JsonArray countVal = tradeElement.getAsJsonArray();
            JsonArray countTotal = countVal.get(0).getAsJsonArray();
            int Doctor = 0, Chemists = 0, Stockiest = 0, Hospital = 0, Cip = 0,UnlistedDr=0;

            // No size check is needed before this loop: an empty first array leaves every count at
            // 0, and the output still lists CustType 1 to 6.
            for (int i = 0; i < countTotal.size(); i++) {
                JsonObject obj = countTotal.get(i).getAsJsonObject();

                if (obj.get("CustType").getAsInt() == 1) {
                    Doctor = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 2) {
                    Chemists = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 3) {
                    Stockiest = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 4) {
                    Hospital = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 5) {
                    UnlistedDr = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 6) {
                    Cip = obj.get("Cnt").getAsInt();

                }

            }
            // One more visit of customer type 6
            Cip = Cip + 1;
            JsonArray countTotal1 = countVal.get(1).getAsJsonArray();
            // H is read into its own variable but, as in the other rebuilds, the output holds only
            // the F, L and O entries.
            int F = 0, L = 0, H = 0, O = 0;
            for (int i = 0; i < countTotal1.size(); i++) {
                JsonObject obj1 = countTotal1.get(i).getAsJsonObject();

                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                    F = obj1.get("Cnt").getAsInt();

                }
                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                    L = obj1.get("Cnt").getAsInt();

                }
                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                    H = obj1.get("Cnt").getAsInt();

                }
                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                    O = obj1.get("Cnt").getAsInt();

                }

            }

            Log.d("Menu","Mainmenu");
            JSONArray main_menu = new JSONArray();
            JSONArray main_menu_fwflg = new JSONArray();
            JSONArray main_menu_summary = new JSONArray();
            JSONObject menu1 = new JSONObject();
            JSONObject menu2 = new JSONObject();
            JSONObject menu3 = new JSONObject();
            JSONObject menu4 = new JSONObject();
            JSONObject menu5 = new JSONObject();
            JSONObject menu6 = new JSONObject();
            JSONObject menu7 = new JSONObject();
            JSONObject menu8 = new JSONObject();
            JSONObject menu9 = new JSONObject();


            menu1.put("SF_Code", user_code);
            menu1.put("CustType", "1");
            menu1.put("Cnt", String.valueOf(Doctor));
            menu2.put("SF_Code", user_code);
            menu2.put("CustType", "2");
            menu2.put("Cnt", String.valueOf(Chemists));
            menu3.put("SF_Code", user_code);
            menu3.put("CustType", "3");
            menu3.put("Cnt", String.valueOf(Stockiest));
            menu4.put("SF_Code", user_code);
            menu4.put("CustType", "4");
            menu4.put("Cnt", String.valueOf(Hospital));
            menu5.put("SF_Code", user_code);
            menu5.put("CustType", "5");
            menu5.put("Cnt", String.valueOf(UnlistedDr));
            menu6.put("SF_Code", user_code);
            menu6.put("CustType", "6");
            menu6.put("Cnt", String.valueOf(Cip));

            main_menu.put(menu1);
            main_menu.put(menu2);
            main_menu.put(menu3);
            main_menu.put(menu4);
            main_menu.put(menu5);
            main_menu.put(menu6);



            menu7.put("FWFlg","F");
            menu7.put("Cnt",String.valueOf(F));
            menu8.put("FWFlg","L");
            menu8.put("Cnt",String.valueOf(L));
            menu9.put("FWFlg","O");
            menu9.put("Cnt",String.valueOf(O));

            main_menu_fwflg.put(menu7);
            main_menu_fwflg.put(menu8);
            main_menu_fwflg.put(menu9);

            main_menu_summary.put(main_menu);
            main_menu_summary.put(main_menu_fwflg);
            Log.d("countread",main_menu_summary.toString());

            SharedPreferences myPref = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor mprefEditor = myPref.edit();
            mprefEditor.putString("countkey", main_menu_summary.toString());
            mprefEditor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild, raising CustType 5 through UnlistedDr; InsertNewhosp calls it after a
     * successful hospital upload dated in the current month.
     */
    public void dcrhospcount(String user_code) {
        try {

            SharedPreferences myPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String data = myPrefs.getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(data);
            JsonArray countVal = tradeElement.getAsJsonArray();
            JsonArray countTotal = countVal.get(0).getAsJsonArray();
            int Doctor = 0, Chemists = 0, Stockiest = 0, Hospital = 0, Cip = 0,UnlistedDr=0;

            for (int i = 0; i < countTotal.size(); i++) {
                JsonObject obj = countTotal.get(i).getAsJsonObject();

                if (obj.get("CustType").getAsInt() == 1) {
                    Doctor = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 2) {
                    Chemists = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 3) {
                    Stockiest = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 4) {
                    Hospital = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 5) {
                    UnlistedDr = obj.get("Cnt").getAsInt();

                }
                if (obj.get("CustType").getAsInt() == 6) {
                    Cip = obj.get("Cnt").getAsInt();

                }

            }
            // One more visit of customer type 5
            UnlistedDr = UnlistedDr + 1;
            JsonArray countTotal1 = countVal.get(1).getAsJsonArray();
            int F = 0, L = 0, H = 0, O = 0;
            for (int i = 0; i < countTotal1.size(); i++) {
                JsonObject obj1 = countTotal1.get(i).getAsJsonObject();

                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("F")) {
                    F = obj1.get("Cnt").getAsInt();

                }
                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("L")) {
                    L = obj1.get("Cnt").getAsInt();

                }
                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("H")) {
                    H = obj1.get("Cnt").getAsInt();

                }
                if (obj1.get("FWFlg").getAsString().equalsIgnoreCase("O")) {
                    O = obj1.get("Cnt").getAsInt();

                }

            }

            Log.d("Menu","Mainmenu");
            JSONArray main_menu = new JSONArray();
            JSONArray main_menu_fwflg = new JSONArray();
            JSONArray main_menu_summary = new JSONArray();
            JSONObject menu1 = new JSONObject();
            JSONObject menu2 = new JSONObject();
            JSONObject menu3 = new JSONObject();
            JSONObject menu4 = new JSONObject();
            JSONObject menu5 = new JSONObject();
            JSONObject menu6 = new JSONObject();
            JSONObject menu7 = new JSONObject();
            JSONObject menu8 = new JSONObject();
            JSONObject menu9 = new JSONObject();


            menu1.put("SF_Code", user_code);
            menu1.put("CustType", "1");
            menu1.put("Cnt", String.valueOf(Doctor));
            menu2.put("SF_Code", user_code);
            menu2.put("CustType", "2");
            menu2.put("Cnt", String.valueOf(Chemists));
            menu3.put("SF_Code", user_code);
            menu3.put("CustType", "3");
            menu3.put("Cnt", String.valueOf(Stockiest));
            menu4.put("SF_Code", user_code);
            menu4.put("CustType", "4");
            menu4.put("Cnt", String.valueOf(Hospital));
            menu5.put("SF_Code", user_code);
            menu5.put("CustType", "5");
            menu5.put("Cnt", String.valueOf(UnlistedDr));
            menu6.put("SF_Code", user_code);
            menu6.put("CustType", "6");
            menu6.put("Cnt", String.valueOf(Cip));

            main_menu.put(menu1);
            main_menu.put(menu2);
            main_menu.put(menu3);
            main_menu.put(menu4);
            main_menu.put(menu5);
            main_menu.put(menu6);



            menu7.put("FWFlg","F");
            menu7.put("Cnt",String.valueOf(F));
            menu8.put("FWFlg","L");
            menu8.put("Cnt",String.valueOf(L));
            menu9.put("FWFlg","O");
            menu9.put("Cnt",String.valueOf(O));

            main_menu_fwflg.put(menu7);
            main_menu_fwflg.put(menu8);
            main_menu_fwflg.put(menu9);

            main_menu_summary.put(main_menu);
            main_menu_summary.put(main_menu_fwflg);
            Log.d("countread",main_menu_summary.toString());

            SharedPreferences myPref = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor mprefEditor = myPref.edit();
            mprefEditor.putString("countkey", main_menu_summary.toString());
            mprefEditor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the "Visit_control" array in mastersync. For "Rejection_dcr" it first removes
     * entries whose Dcr_flag is "2"; for other sync types the array is written back unchanged
     * through insertTable.
     */
    public void visit_data_sync(String sync_type) {
        try {
            String json=getvaluesdata("Visit_control");
            // A missing key gives "" and skips the rewrite. A stored SQL NULL gives null, whose
            // equalsIgnoreCase call throws and is swallowed by the catch, so nothing is written
            // either.
            if(!json.equalsIgnoreCase("")&&
                    !json.equalsIgnoreCase("null")
            ){

                JSONArray array = new JSONArray(json);
                if(sync_type.equalsIgnoreCase("Rejection_dcr")){
                    // Example: flags "1","2","2","1". At i=1 the entry is removed, i drops to 0
                    // and the loop raises it back to 1, where the second "2" now sits; after that
                    // removal the array is "1","1". getString also returns "2" for a numeric 2.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (jsonObject.getString("Dcr_flag").equalsIgnoreCase("2")) {
                            array.remove(i);
                            // Stay on this index, the next entry moved into it
                            i--;
                        }
                    }
                }
                Log.d("finaladd",array.toString());
                insertTable(array.toString());


            }}catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates only rows whose key is 'Leave'; when no such row exists nothing is written, because
     * update does not insert.
     */
    public void UpdateLeaveDates(String values){
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues values1 = new ContentValues();
        values1.put("Master_Sync_Values",values);
        db.update("mastersync",values1,"Master_Sync_Key = 'Leave'",null);
        db.close();
    }

    /**
     * Writers for the report tables close the database after inserting, while the getters return a
     * cursor over every row for the key on the writable database; the HQBasedBrand pair for QTD
     * and YTD follow this one.
     */
    public void insertHQBasedBrand_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("HQBasedBrand_MTD_Key", key);
        value1.put("HQBasedBrand_MTD_Value",value);
        db.insert("HQBasedBrand_MTD_Table",null,value1);
        db.close();
    }

    public Cursor getHQBasedBrandData_MTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from HQBasedBrand_MTD_Table where HQBasedBrand_MTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertHQBasedBrand_QTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("HQBasedBrand_QTD_Key", key);
        value1.put("HQBasedBrand_QTD_Value",value);
        db.insert("HQBasedBrand_QTD_Table",null,value1);
        db.close();
    }

    public Cursor getHQBasedBrandData_QTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from HQBasedBrand_QTD_Table where HQBasedBrand_QTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertHQBasedBrand_YTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("HQBasedBrand_YTD_Key", key);
        value1.put("HQBasedBrand_YTD_Value",value);
        db.insert("HQBasedBrand_YTD_Table",null,value1);
        db.close();
    }

    public Cursor getHQBasedBrandData_YTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from HQBasedBrand_YTD_Table where HQBasedBrand_YTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    /**
     * BrandBasedBrand writers and getters use the same key/value shape for the MTD, QTD and YTD
     * tables.
     */
    public void insertBrandBasedBrand_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("BrandBasedBrand_MTD_Key", key);
        value1.put("BrandBasedBrand_MTD_Value",value);
        db.insert("BrandBasedBrand_MTD_Table",null,value1);
        db.close();
    }

    public Cursor getBrandBasedBrandData_MTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from BrandBasedBrand_MTD_Table where BrandBasedBrand_MTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertBrandBasedBrand_QTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("BrandBasedBrand_QTD_Key", key);
        value1.put("BrandBasedBrand_QTD_Value",value);
        db.insert("BrandBasedBrand_QTD_Table",null,value1);
        db.close();
    }

    public Cursor getBrandBasedBrandData_QTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from BrandBasedBrand_QTD_Table where BrandBasedBrand_QTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertBrandBasedBrand_YTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("BrandBasedBrand_YTD_Key", key);
        value1.put("BrandBasedBrand_YTD_Value",value);
        db.insert("BrandBasedBrand_YTD_Table",null,value1);
        db.close();
    }

    public Cursor getBrandBasedBrandData_YTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from BrandBasedBrand_YTD_Table where BrandBasedBrand_YTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    /**
     * Empties the five MTD tables so a fresh download does not stack on old rows; the QTD and YTD
     * variants do the same for their periods.
     */
    public void deletePSaleTables_MTD() {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM HQBasedBrand_MTD_Table");
        db.execSQL("DELETE FROM HQBasedProd_MTD_Table");
        db.execSQL("DELETE FROM BrandBasedBrand_MTD_Table");
        db.execSQL("DELETE FROM FFBasedBrand_MTD_Table");
        db.execSQL("DELETE FROM FFBasedProd_MTD_Table");

        db.close();
    }

    public void deletePSaleTables_QTD() {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM HQBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM HQBasedProd_QTD_Table");
        db.execSQL("DELETE FROM BrandBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM FFBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM FFBasedProd_QTD_Table");
        db.close();
    }

    public void deletePSaleTables_YTD() {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM HQBasedBrand_YTD_Table");
        db.execSQL("DELETE FROM HQBasedProd_YTD_Table");
        db.execSQL("DELETE FROM BrandBasedBrand_YTD_Table");
        db.execSQL("DELETE FROM FFBasedBrand_YTD_Table");
        db.execSQL("DELETE FROM FFBasedProd_YTD_Table");
        db.close();
    }

    /**
     * FFBasedBrand writers and getters, same pattern for the three periods.
     */
    public void insertFFBasedBrand_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedBrand_MTD_Key", key);
        value1.put("FFBasedBrand_MTD_Value",value);
        db.insert("FFBasedBrand_MTD_Table",null,value1);
        db.close();
    }

    public Cursor getFFBasedBrandData_MTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from FFBasedBrand_MTD_Table where FFBasedBrand_MTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertFFBasedBrand_QTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedBrand_QTD_Key", key);
        value1.put("FFBasedBrand_QTD_Value",value);
        db.insert("FFBasedBrand_QTD_Table",null,value1);
        db.close();
    }

    public Cursor getFFBasedBrandData_QTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from FFBasedBrand_QTD_Table where FFBasedBrand_QTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertFFBasedBrand_YTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedBrand_YTD_Key", key);
        value1.put("FFBasedBrand_YTD_Value",value);
        db.insert("FFBasedBrand_YTD_Table",null,value1);
        db.close();
    }

    public Cursor getFFBasedBrandData_YTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from FFBasedBrand_YTD_Table where FFBasedBrand_YTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    /**
     * FFBasedProd writers and getters, same pattern for the three periods.
     */
    public void insertFFBasedProd_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedProd_MTD_Key", key);
        value1.put("FFBasedProd_MTD_Value",value);
        db.insert("FFBasedProd_MTD_Table",null,value1);
        db.close();
    }

    public Cursor getFFBasedProdData_MTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from FFBasedProd_MTD_Table where FFBasedProd_MTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertFFBasedProd_QTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedProd_QTD_Key", key);
        value1.put("FFBasedProd_QTD_Value",value);
        db.insert("FFBasedProd_QTD_Table",null,value1);
        db.close();
    }

    public Cursor getFFBasedProdData_QTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from FFBasedProd_QTD_Table where FFBasedProd_QTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertFFBasedProd_YTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedProd_YTD_Key", key);
        value1.put("FFBasedProd_YTD_Value",value);
        db.insert("FFBasedProd_YTD_Table",null,value1);
        db.close();
    }

    public Cursor getFFBasedProdData_YTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from FFBasedProd_YTD_Table where FFBasedProd_YTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    /**
     * HQBasedProd writers and getters, same pattern for the three periods.
     */
    public void insertHQBasedProd_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("HQBasedProd_MTD_Key", key);
        value1.put("HQBasedProd_MTD_Value",value);
        db.insert("HQBasedProd_MTD_Table",null,value1);
        db.close();
    }

    public Cursor getHQBasedProdData_MTD(String key) {
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cu=db.rawQuery("select * from HQBasedProd_MTD_Table where HQBasedProd_MTD_Key = ?;",new String[]{String.valueOf(key)});
        return cu;
    }

    public void insertHQBasedProd_QTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("HQBasedProd_QTD_Key", key);
        value1.put("HQBasedProd_QTD_Value",value);
        db.insert("HQBasedProd_QTD_Table",null,value1);
        db.close();
    }

    public Cursor getHQBasedProdData_QTD(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from HQBasedProd_QTD_Table where HQBasedProd_QTD_Key=?;", new String[]{String.valueOf(key)});
    }

    public void insertHQBasedProd_YTD(String key, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("HQBasedProd_YTD_Key", key);
        values.put("HQBasedProd_YTD_Value", value);
        db.insert("HQBasedProd_YTD_Table",null,values);
        db.close();
    }

    public Cursor getHQBasedProdData_YTD(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from HQBasedProd_YTD_Table where HQBasedProd_YTD_Key=?;", new String[]{String.valueOf(key)});
    }

    /**
     * With no key on the table, calling this twice for one trackId yields two rows, and
     * UpdateLiveTracking would then change both of them.
     */
    public void InsertLiveTrackingData(String trackId, String queryParam, String jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("LiveTrack_ID", trackId);
        values.put("LiveTrack_QueryParam", queryParam);
        values.put("LiveTrack_JSONArray", jsonArray);
        db.insert("LiveTracking_Table",null,values);
        db.close();
    }

    /**
     * Returns 1 when any row has the id and 0 otherwise; the count(*) query returns a single row,
     * so moveToFirst succeeds.
     */
    public int getLiveTrackingAlreadyExist(String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT count(*) FROM LiveTracking_Table where LiveTrack_ID=?;", new String[]{String.valueOf(trackId)});
        c.moveToFirst();
        int recordCount = c.getInt(0);
        c.close();
        if (recordCount > 0) {
            return 1;
        }
        return 0;
    }

    public Cursor GetLiveTrackingData(String trackId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery("select * from LiveTracking_Table where LiveTrack_ID=?;", new String[]{String.valueOf(trackId)});
    }

    /**
     * Replaces the stored JSON of every row with this id; this method leaves the database open.
     */
    public void UpdateLiveTracking(String trackId, String jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("UPDATE LiveTracking_Table SET LiveTrack_JSONArray = ?  WHERE LiveTrack_ID = ?;",
                new Object[]{String.valueOf(jsonArray), String.valueOf(trackId)});
    }

        /**
         * Returns true when ConnectivityManager reports an active network, which says a default
         * network exists, not that the server can be reached.
         */
        public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Fills the other six columns with empty strings, not NULL. Such rows have Offline_type '' and
     * Offline_DCR_Code '', so the 'D' counts, GetCallCount and OfflineCallList do not pick them
     * up.
     */
    public void SaveEntryToLocal(String Key, String Values, String EType,String Status) {
        SaveEntryToLocal( Key,  Values,  EType, Status,"","","","","","");
    }

    /**
     * Argument order differs from column order: OffDCRID goes to OffData_DCRID, identifier to
     * Offline_identifier, OffDate to Offline_date, OffType to Offline_type, sumCount to
     * Offline_Sumcount and offDCRcode to Offline_DCR_Code.
     */
    public void SaveEntryToLocal(String Key, String Values, String EType,String Status, String OffDCRID, String identifier,String OffDate,String OffType,String sumCount,String offDCRcode) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("OffData_Key",Key );
        values.put("OffData_Values", Values);
        values.put("OffData_EType", EType);
        values.put("OffData_DCRID", OffDCRID);
        values.put("Offline_Status", Status);
        values.put("Offline_identifier", identifier);
        values.put("Offline_date", OffDate);
        values.put("Offline_type", OffType);
        values.put("Offline_Sumcount",sumCount);
        values.put("Offline_DCR_Code",offDCRcode);
        // sumCount must be numeric text for rows the uploaders will read, since they pass it to
        // Integer.parseInt before retrying.
        db.insert("Offline_Table",null,values);
        db.close();
    }

    /**
     * Parses text in the shape HashMap.toString produces: the first and last characters are
     * dropped, the rest is split on commas, each piece is split on "=", and both halves are
     * trimmed.
     */
    public HashMap<String, String> convertToHashMap(String jsonString) {
        Log.d("jsonString", jsonString);

        HashMap<String, String> hashMap = new HashMap<>();

        try {
            // Example: "{axn=dcr/save, k=v}" yields axn to "dcr/save" and k to "v". A value
            // holding a comma or an "=" is cut at that character, and a piece without "=" throws
            // ArrayIndexOutOfBoundsException, which is caught and returns the pairs read so far.
            String[] pairs = jsonString.substring(1, jsonString.length() - 1).split(",");
            for (String pair : pairs) {
                // "{}" leaves an empty string, which split returns as one empty piece; this test
                // skips it so the map stays empty.
                if(!pair.equals("")){
                String[] keyValue = pair.split("=");
                hashMap.put(  keyValue[0].trim(), keyValue[1].trim());}
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Resets the shared count7 and sends one request per queued day check-in row; OffData_Values
     * holds the JSON array body and OffData_EType the query-map text.
     */
    public void UploadDayCheckIn(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c1= db.rawQuery("SELECT * FROM Offline_Table where OffData_Key='Daycheckinoffline';",null);
        count7 = 0;

        if(c1.getCount()!=0)
        {
            while (c1.moveToNext()) {
                String ActivityValue = c1.getString(c1.getColumnIndex("OffData_Values"));
                String qstrmap=c1.getString(c1.getColumnIndex("OffData_EType"));
                InsertDayCheckIn(context,ActivityValue,qstrmap);
            }
            c1.close();
        }
    }

    /**
     * Each outcome calls removeSingleContact with the payload. A failed or rejected entry is saved
     * again under 'Daycheckinoffline', so the next UploadDayCheckIn sends it again.
     */
    private void InsertDayCheckIn( Context context, String jsonParam1,String qstrmap) {
        // A Retrofit interface is built from the caller's context for each entry.
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        HashMap<String,String> maps=convertToHashMap(qstrmap);
        Log.d("InsertDayCheckIn_1",convertToHashMap(qstrmap).toString());
        String jsonParam = jsonParam1;
        JSONArray result = null;
        try {
            result = new JSONArray(jsonParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("InsertDayCheckIn_2", maps.toString() );
        Log.d("InsertDayCheckIn_3", result.toString() );
        // This endpoint answers with a JSON array, and the handler reads its first element for
        // "success" and "msg".
        Call<JsonArray> call = apii.getDataAsJArray(AppConfig.getBaseurl(), maps, result.toString());
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("InsertDayCheckIn_4", response.code()+" - "+response.toString());
                // 200 and 201 are the codes treated as delivered; the body is parsed only then,
                // and other codes go straight to the re-save in the else branch.
                if (response.code() == 200 || response.code() == 201 ){

                    Log.d("InsertDayCheckIn_4", response.body().toString());
                    try {
                        JSONObject jsonObject1 = new JSONArray(response.body().toString()).getJSONObject(0);
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("InsertDayCheckIn_5", "ActivityValue" + jsonParam1 );
                            removeSingleContact(jsonParam1);
                            count7++;
                        } else {
                            Log.e("InsertDayCheckIn_6", "ActivityValue" + jsonParam1+" :Reason"+"false");
                            String reason=jsonObject1.getString("msg");
                            // Renaming "Call Already Exists" to "Call Already Synced" matters
                            // because GetCallCount, OfflineCallList, checkcountdcrwithstatus and
                            // Refresh_DcrCalls match that exact status text.
                            if(reason.equalsIgnoreCase("Call Already Exists")){reason="Call Already Synced";}
                            removeSingleContact(jsonParam1);
                            // Through the four-argument overload, the re-saved row gets empty
                            // date, type and DCR code columns, so it is no longer counted as a 'D'
                            // row.
                            SaveEntryToLocal("Daycheckinoffline",jsonParam1,qstrmap,reason);
                            count7++;
                        }
                    } catch (Exception e) {
                        Log.e("InsertDayCheckIn:Exception", e.getMessage());
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("Daycheckinoffline",jsonParam1,qstrmap,"Please Try Again");
                        count7++;
                    }
                }
                else{
                    {
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("Daycheckinoffline",jsonParam1,qstrmap,"Please Try Again");
                        count7++;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("InsertDayCheckIn:Failure", t.toString());
                removeSingleContact(jsonParam1);
                SaveEntryToLocal("Daycheckinoffline",jsonParam1,qstrmap,"Please Try Again");
                count7++;
            }
        });

    }

    /**
     * Resets count7 and sends one request per 'Mydayplanoffline' row, passing its Offline_DCR_Code
     * so a re-saved row keeps it.
     */
    public void upload_mydypln(Context context) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c1= db.rawQuery("SELECT * FROM Offline_Table where OffData_Key='Mydayplanoffline';",null);
        count7 = 0;

        if(c1.getCount()!=0)
        {
            while (c1.moveToNext()) {
                String ActivityValue = c1.getString(c1.getColumnIndex("OffData_Values"));
                String qstrmap = c1.getString(c1.getColumnIndex("OffData_EType"));
                String flag = c1.getString(c1.getColumnIndex("Offline_Status"));
                String dcrCode = c1.getString(c1.getColumnIndex("Offline_DCR_Code"));
                InsertNewmydypln(context, ActivityValue, qstrmap, dcrCode);

            }
            c1.close();
        }
    }

    private void InsertNewmydypln( Context context, String jsonParam1, String qstrmap, String dcrCode) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        HashMap<String, String> maps = convertToHashMap(qstrmap);
        Log.d("Map", convertToHashMap(qstrmap).toString());

        Log.d("QueryParams", maps.toString());
        Log.d("JsonObject", jsonParam1);

        // getDataAsJObj expects a JSON object reply; the stored payload text is sent as it is,
        // without the JSONArray round trip that the call uploaders make.
        Call<JsonObject> call = apii.getDataAsJObj(AppConfig.getBaseurl(), maps, jsonParam1);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response);
                if (response.code() == 200 || response.code() == 201) {

                    try {
                        Log.d("response_data", response.body().toString());
                        JSONObject jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {

                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam1);
                            removeSingleContact(jsonParam1);
                            count7++;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam1 + " :Reason" + "false");
                            removeSingleContact(jsonParam1);
                            String reason = jsonObject1.getString("msg");
                            if (reason.equalsIgnoreCase("Call Already Exists")) {
                                reason = "Call Already Synced";
                            }
                            // Re-saved rows become 'D' rows with identifier "Daily_DCR" and
                            // today's date in dd-MM-yyyy form. String.valueOf(count7++) stores
                            // count7's value before the increment, and the next line raises it
                            // again, so this path adds two: with count7 at 3 the row gets Sumcount
                            // "3" and count7 ends at 5.
                            SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, reason,"","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                            count7++;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, "Please Try Again","","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                        count7++;
                    }
                } else {
                    {
                        removeSingleContact(jsonParam1);
                        SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, "Please Try Again","","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                        count7++;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam1);
                SaveEntryToLocal("Mydayplanoffline", jsonParam1, qstrmap, "Please Try Again","","Daily_DCR", TimeUtils.GetCurrentTimeStamp("dd-MM-yyyy"),"D",String.valueOf(count7++),dcrCode);
                count7++;
            }
        });

    }

    /**
     * One tick of the call upload loop. With a network and str_DCR_trigger_flag at "0", it sets
     * the flag, picks the first key in the order doctor, chemist, stockist, unlisted doctor, cip,
     * hospital that GetCallCount finds pending, and lets OfflineCallList send from it; then it
     * schedules the next tick.
     */
    public void upload_dcr_data(Context context) {
        if(isNetworkConnected()) {
            try{
                // The flag keeps a second pick from starting until TriggerToUploadDCR's callback
                // sets it back to "0" five seconds later.
                if(Dcrdatas.str_DCR_trigger_flag.equals("0")) {
                    Dcrdatas.str_DCR_trigger_flag = "1";

                    if (GetCallCount("Doctoroffline") > 0) {
                        OfflineCallList("Doctoroffline","1");
                    } else if (GetCallCount("Chemistoffline") > 0) {
                        OfflineCallList("Chemistoffline","2");
                    } else if (GetCallCount("Stockistoffline") > 0) {
                        OfflineCallList("Stockistoffline","3");
                    } else if (GetCallCount("Unlisteddocoffline") > 0) {
                        OfflineCallList("Unlisteddocoffline","4");
                    } else if (GetCallCount("cipoffline") > 0) {
                        OfflineCallList("cipoffline","5");
                    } else if (GetCallCount("hospoffline") > 0) {
                        OfflineCallList("hospoffline","6");
                    }

                }
                // Runs on every online call, including ones made while the flag was "1", so each
                // call to this method schedules its own next tick.
                TriggerToUploadDCR(context);
            }catch (OutOfMemoryError e){
                e.printStackTrace();
            }


        }else{
            // Without a network the flag is cleared and the pending tick on the latest handler is
            // removed, which ends the loop until upload_dcr_data is called again.
            Dcrdatas.str_DCR_trigger_flag = "0";
            if (DCRTriggerHandler != null) DCRTriggerHandler.removeCallbacksAndMessages(null);
        }


    }

    /**
     * Counts rows of one key that OfflineCallList could pick up: type 'D', a non-empty
     * Offline_DCR_Code and a status outside four stop values. It does not look at
     * Offline_Sumcount, which OfflineCallList does check.
     */
    public int GetCallCount(String Key) {
        SQLiteDatabase db = this.getReadableDatabase();
        // NOT IN and <> yield NULL for NULL columns, so rows with a NULL status or DCR code are
        // not counted; the ORDER BY does not change the count.
        Cursor c = db.rawQuery("SELECT * FROM Offline_Table WHERE OffData_Key=? and OffData_Key<>'Imageoffline' and Offline_type='D' and Offline_Status NOT IN ('Call Already Synced','Try Again','User Status Changed','Already There is a Data For other Work do you want to replace....?')  and Offline_DCR_Code<>'' ORDER BY Offline_DCR_Code;",new String[]{String.valueOf(Key)});
        int recordCount = c.getCount();
        c.close();

        return recordCount;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread; the callback clears the flag and calls upload_dcr_data,
     * repeating every five seconds while online.
     */
    public void TriggerToUploadDCR(Context context) {
        DCRTriggerHandler = new Handler();
        DCRTriggerHandler.postDelayed(() -> {

            Dcrdatas.str_DCR_trigger_flag = "0";
            upload_dcr_data(context);

        }, 5000);
    }

    /**
     * Starts at most one upload per call. Rows of the key are read with a looser filter than
     * GetCallCount; rows with a stop status or Sumcount above 5 are passed over, and the first
     * eligible row is deleted by its DCR code, handed to the matching uploader, and sets
     * str_DCR_Calls_trigger_flag to "1".
     */
    public void OfflineCallList(String Offtype,String Code) {
        try{
            SQLiteDatabase db = this.getReadableDatabase();
            // Only 'Call Already Synced' is excluded in SQL; the other stop statuses are tested in
            // Java below, so such rows are read but left in place.
            Cursor c1= db.rawQuery("SELECT * FROM Offline_Table WHERE OffData_Key=? and OffData_Key<>'Imageoffline' and Offline_type='D' and Offline_Status NOT IN ('Call Already Synced')  and Offline_DCR_Code<>'';",new String[]{String.valueOf(Offtype)});

            if(c1.getCount()!=0){
                // Network and trigger flag are checked again for every row
                while (c1.moveToNext()) {
                    if (isNetworkConnected()) {
                        // Once the flag is "1", later rows of this cursor fail this test. The
                        // reset is posted to this thread's Handler and cannot run until the loop
                        // returns, so one upload starts per call.
                        if(Dcrdatas.str_DCR_Calls_trigger_flag.equals("0")) {
                            String ActivityValue = c1.getString(c1.getColumnIndex("OffData_Values"));
                            String qstrmap = c1.getString(c1.getColumnIndex("OffData_EType"));
                            String OffDCRID = c1.getString(c1.getColumnIndex("OffData_DCRID"));
                            String Identifier = c1.getString(c1.getColumnIndex("Offline_identifier"));
                            String Offstatus  = c1.getString(c1.getColumnIndex("Offline_Status"));
                            String OffDate  = c1.getString(c1.getColumnIndex("Offline_date"));
                            String OffType  = c1.getString(c1.getColumnIndex("Offline_type"));
                            String sumCount  = c1.getString(c1.getColumnIndex("Offline_Sumcount"));
                            String offDCRcode = c1.getString(c1.getColumnIndex("Offline_DCR_Code"));

                            boolean refresh=true;
                            // Example: a row with status "Please Try Again" and Sumcount "6" is
                            // skipped, while the same status with "5" is sent. parseInt throws on
                            // non-numeric text, which the OutOfMemoryError catch does not handle.
                            if(Offstatus.equalsIgnoreCase("Call Already Synced")||Offstatus.equalsIgnoreCase("Try Again")||Offstatus.equalsIgnoreCase("Contact Support")|| Offstatus.equalsIgnoreCase("User Status Changed")||Offstatus.equalsIgnoreCase("Update the App")||Offstatus.equalsIgnoreCase("Already There is a Data For other Work do you want to replace....?")||Integer.parseInt(sumCount) > 5) {
                                refresh=false;
                            }

                            switch (Code) {
                                case "1":
                                    if(refresh) {
                                        // Deleting by DCR code before the request means that,
                                        // until a callback saves it again, the entry exists only
                                        // in the pending request; RemoveDCRCode removes every row
                                        // with that code, whatever its key.
                                        RemoveDCRCode(offDCRcode);
                                        InsertDoctorCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_DOC", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "2":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertchemistCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_CHE", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "3":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertstockistCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_STK", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "4":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertunlistedCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_UNDOC", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "5":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InsertcipCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_CIP", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                                case "6":
                                    if(refresh) {
                                        RemoveDCRCode(offDCRcode);
                                        InserthospitalCall(Context, offDCRcode, ActivityValue, qstrmap, OffDCRID, Identifier, OffDate, OffType, sumCount);
                                        String currentDateTimeString = TimeUtils.GetCurrentDateTime("dd/MM/yyyy HH:mm:ss.SSS");
                                        Log.d("Time_Interval_HOS", currentDateTimeString);
                                        Dcrdatas.str_DCR_Calls_trigger_flag = "1";
                                        TriggerForDCRCalls();
                                    }
                                    break;
                            }
                        }
                    }else{
                        // Going offline mid-loop clears the calls flag and drops the pending reset
                        // on the latest handler.
                        Dcrdatas.str_DCR_Calls_trigger_flag = "0";
                        if (DCRCallsTriggerHandler != null) DCRCallsTriggerHandler.removeCallbacksAndMessages(null);
                    }
                }
                c1.close();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces DCRCallsTriggerHandler, so a later removeCallbacksAndMessages reaches only the
     * reset posted here; the reset lets the next OfflineCallList call send another row.
     */
    public void TriggerForDCRCalls() {
        DCRCallsTriggerHandler = new Handler();
        DCRCallsTriggerHandler.postDelayed(() -> Dcrdatas.str_DCR_Calls_trigger_flag = "0", 5000);
    }

    /**
     * Callers select rows with a non-empty DCR code, so this does not run with '' and cannot clear
     * rows saved without a code.
     */
    private void RemoveDCRCode( String DCRCode) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_DCR_Code = ?;", new Object[]{String.valueOf(DCRCode)});
        db.close();
    }

    /**
     * The parameter named OffDCRID receives the DCR code from OfflineCallList and goes to
     * InsertNewdoc as dcrcode, while OfflneDCRID carries the OffData_DCRID column.
     */
    private void InsertDoctorCall( Context context, String OffDCRID, String jsonParam1,String qstrmap,String OfflneDCRID,String identifier,String OffDate,String OffType,String sumCount) {
        InsertNewdoc(context,jsonParam1,qstrmap,OfflneDCRID,identifier,OffDate,OffType,sumCount,OffDCRID);

    }

    /**
     * Sends one queued doctor call and settles its queue row from the answer. The query map comes
     * from qstrmap, with Head_id added when sDCRID is set; the payload is parsed as a JSON array
     * and re-serialized as the body, and "axn" from the map decides later whether the visit count
     * is raised.
     */
    private void InsertNewdoc(Context context, final String jsonParam, String qstrmap, String sDCRID, final String identity, final String sDate, final String sType, final String sCount, final String dcrcode) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String,String> ProductList = convertToHashMap(qstrmap);
        if(!sDCRID.equalsIgnoreCase(""))
            ProductList.put("Head_id", sDCRID);

        JSONArray jsonObject = null;
        JSONObject jsobj = null;
        String axnobj = "";
        try {
            jsonObject = new JSONArray(jsonParam);
            jsobj = new JSONObject(ProductList);
            // A map without "axn" makes getString throw; the catch leaves axnobj as "", so the
            // count rebuild below is skipped for this entry.
            axnobj = jsobj.getString("axn");
            Log.d("AXN",axnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams", ProductList.toString());
        Log.d("JsonObject", jsonObject.toString());
        final String data = jsonObject.toString();

        final String finalAxnobj = axnobj;
        apii.getDataAsJObj(AppConfig.getBaseurl(), ProductList, jsonObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code",""+response.code()+" - "+response);
                if(response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject1;
                    Log.d("Uploadoffline:Res",""+response.body().toString());
                    try {
                        jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            count = count + 1;

                            // The sent payload is read by position: index 0 holds
                            // Activity_Report_APP with DataSF, index 1 Activity_Doctor_Report with
                            // Doc_Meet_Time, and index 5 the Dynamic_Activity_App text; a shorter
                            // payload throws here and reaches the re-save path.
                            JSONArray jsonArray=new JSONArray(data);
                            JSONObject fobj=jsonArray.getJSONObject(0);
                            JSONObject dob=jsonArray.getJSONObject(1);
                            JSONObject cobj=jsonArray.getJSONObject(5);

                            JSONObject callrep = dob.getJSONObject("Activity_Doctor_Report");
                            JSONObject fob = fobj.getJSONObject("Activity_Report_APP");
                            String act=cobj.getString("Dynamic_Activity_App");


                            String dt = callrep.getString("Doc_Meet_Time");
                            String mon="";
                            String dsf = fob.getString("DataSF");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                            try {
                                // The meet time is parsed as yyyy-MM-dd HH:mm:ss and reformatted
                                // as yyyy-MM; a parse failure leaves mon empty, which cannot equal
                                // the current month, so no count is raised.
                                String date = month.format(sdf.parse(dt));
                                mon=date;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Only calls of the current month update the DCR count
                            Date date1 = Calendar.getInstance().getTime();
                            String cmon = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(date1);
                            // The count is raised only when the meet month equals the device's
                            // current month and axn is "dcr/save".
                            if(mon.equalsIgnoreCase(cmon)) {
                                if (finalAxnobj.equalsIgnoreCase("dcr/save"))
                                    dcrcount(dsf);

                            }



                            // The login row is parsed as a list of CustomerMe; element 0 supplies
                            // the designation code and the SF code used in renamed file names, so
                            // the login table needs a row when this path runs.
                            Cursor cursor1 = FetchLoginDetails();
                            String ListingData1=null;
                            if (cursor1.moveToFirst())
                                ListingData1 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                            cursor1.close();
                            List<CustomerMe> ListCustomer = null;
                            Gson g = new Gson();
                            ListCustomer = g.fromJson(ListingData1, new TypeToken<List<CustomerMe>>() {
                            }.getType());


                            // Visit data is synced only for an MR user, when either visit-need
                            // flag is "0", and for Missed_dcr, Daily_DCR or Rejection_dcr entries.
                            if ((Shared_Preference_Common.getvstneedFromSP(mContext).equalsIgnoreCase("0")||Shared_Preference_Common.getsp_Territory_VstNd(mContext).equalsIgnoreCase("0"))&&ListCustomer.get(0).getDesigCode().equalsIgnoreCase("MR")&&(identity.equalsIgnoreCase("Missed_dcr")||identity.equalsIgnoreCase("Daily_DCR")||identity.equalsIgnoreCase("Rejection_dcr"))){
                               visit_data_sync(identity);
                            }

                            // Collect file controls (ctrl_id 10) of the dynamic activity and their new file names
                            if(!act.equalsIgnoreCase("")) {
                                JSONArray favarr = new JSONArray(act);
                                uploadingfiles.clear();
                                rename.clear();
                                if (favarr.length() > 0) {
                                    for (int i = 0; i < favarr.length(); i++) {
                                        String jsonstring = favarr.getJSONObject(i).getString("val");
                                        JSONArray ar = new JSONArray(jsonstring);
                                        for (int j = 0; j < ar.length(); j++) {
                                            JSONObject jobj = ar.getJSONObject(j);
                                            String id = jobj.getString("ctrl_id");
                                            String val = jobj.getString("values");
                                            if (id.equals("10") && !val.equals("")) {
                                                String timest = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                uploadingfiles.add(val);
                                                // Example: a value "a.jpg" becomes
                                                // "<SFCode>_<yyyyMMdd>_<millis>_a.jpg", using the SF
                                                // code of the first login entry, today's date and
                                                // the current time in milliseconds.
                                                String rename1 = ListCustomer.get(0).getSFCode()+"_"+timest+"_"+System.currentTimeMillis()+"_"+val;
                                                rename.add(rename1);

                                            }
                                        }

                                    }
                                }
                            }
                        }
                        else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            // On a server rejection the message becomes the row's status, so "Call
                            // Already Synced" parks it, while other messages leave it eligible
                            // until its Sumcount passes 5.
                            String msg=jsonObject1.getString("msg");
                            if(msg.equalsIgnoreCase("Call Already Exists"))
                                msg="Call Already Synced";
                            removeSingleContact(jsonParam);
                            int sc = Integer.parseInt(sCount);
                            // Example: sCount "2" is saved back as "3".
                            sc = sc + 1;
                            SaveEntryToLocal("Doctoroffline", jsonParam, qstrmap, msg, sDCRID, identity, sDate, sType, String.valueOf(sc), dcrcode);
                            count = count + 1;
                        }

                        // The return keeps the handled outcomes from reaching the re-save below;
                        // an exception anywhere in the try, or a code other than 200 or 201, falls
                        // through to it.
                        return;
                    } catch (Exception e) {
                        Log.e("off:Exception",e.getMessage());
                    }
                } else {
                    Log.e("StatusNot1", "ActivityValue" + jsonParam + " :ReasonResponse false-" + response.code());
                }
                // Re-queue the entry with an incremented retry count
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Doctoroffline", jsonParam, qstrmap, "Please Try Again", sDCRID, identity, sDate, sType, String.valueOf(sc), dcrcode);
                count =count+1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure",""+t.toString());
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Doctoroffline", jsonParam, qstrmap, "Please Try Again", sDCRID, identity, sDate, sType, String.valueOf(sc), dcrcode);
                count =count+1;
            }
        });
    }

    /**
     * identity is dropped here, so rows re-saved by the chemist uploader have an empty
     * Offline_identifier.
     */
    private void InsertchemistCall(Context context, final String mDCR_Code, final String jsonParam, String qstrmap, String sDCRID, String identity, String sDate, String sType, String sCount) {
        InsertNewche(context, jsonParam, qstrmap, sDCRID, sDate, sType, sCount, mDCR_Code);
    }

    /**
     * Same flow as InsertNewdoc for chemist calls: it reads Activity_Chemist_Report and
     * Chm_Meet_Time, raises CustType 2 through dcrchecount and does not run the visit sync.
     */
    private void InsertNewche(Context context, final String jsonParam, String qstrmap, String sDCRID, final String sDate, final String sType, final String sCount, final String mDCR_Code) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String,String> ProductList = convertToHashMap(qstrmap);
        if(!sDCRID.equalsIgnoreCase(""))
            ProductList.put("Head_id", sDCRID);
        Log.d("Map",convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        String axnobj = "";
        JSONObject jsobj = null;
        try {
            jsonObject = new JSONArray(jsonParam);
            jsobj = new JSONObject(ProductList);
            axnobj = jsobj.getString("axn");
            Log.d("AXN",axnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams", ProductList.toString());
        Log.d("JsonObject", jsonObject.toString());

        final String data = jsonObject.toString();
        final String finalAxnobj = axnobj;
        apii.getDataAsJObj(AppConfig.getBaseurl(), ProductList, jsonObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code",""+response.code()+" - "+response);
                if(response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject1;
                    Log.d("Uploadoffline:Res",""+response.body().toString());
                    try {
                        jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam+ " "+qstrmap);
                            removeSingleContact(jsonParam);
                            count1=count1+1;

                            JSONArray jsonArray=new JSONArray(data);
                            JSONObject fobj=jsonArray.getJSONObject(0);
                            JSONObject dob=jsonArray.getJSONObject(1);
                            JSONObject cobj=jsonArray.getJSONObject(5);

                            JSONObject callrep = dob.getJSONObject("Activity_Chemist_Report");
                            JSONObject fob = fobj.getJSONObject("Activity_Report_APP");
                            String act=cobj.getString("Dynamic_Activity_App");


                            String dt = callrep.getString("Chm_Meet_Time");
                            String mon="";
                            String dsf = fob.getString("DataSF");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                            try {
                                String date = month.format(sdf.parse(dt));
                                mon=date;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Date date1 = Calendar.getInstance().getTime();
                            String cmon = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH).format(date1);
                            if(mon.equalsIgnoreCase(cmon)){
                                if (finalAxnobj.equalsIgnoreCase("dcr/save"))
                                    dcrchecount(dsf);

                            }

                            Cursor cursor1 = FetchLoginDetails();
                            String ListingData1=null;
                            if (cursor1.moveToFirst())
                                ListingData1 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                            cursor1.close();
                            List<CustomerMe> ListCustomer = null;
                            Gson g = new Gson();
                            ListCustomer = g.fromJson(ListingData1, new TypeToken<List<CustomerMe>>() {
                            }.getType());
                            if(!act.equalsIgnoreCase("")) {
                                JSONArray favarr = new JSONArray(act);
                                uploadingfiles.clear();
                                rename.clear();
                                if (favarr.length() > 0) {
                                    for (int i = 0; i < favarr.length(); i++) {
                                        String jsonstring = favarr.getJSONObject(i).getString("val");
                                        JSONArray ar = new JSONArray(jsonstring);
                                        for (int j = 0; j < ar.length(); j++) {
                                            JSONObject jobj = ar.getJSONObject(j);
                                            String id = jobj.getString("ctrl_id");
                                            String val = jobj.getString("values");
                                            if (id.equals("10") && !val.equals("")) {
                                                String timest = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                uploadingfiles.add(val);
                                                String rename1 = ListCustomer.get(0).getSFCode() + "_" + timest + "_" + System.currentTimeMillis() + "_" + val;
                                                rename.add(rename1);

                                            }
                                        }

                                    }
                                }
                            }
                        }
                        else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + "  "+qstrmap+" :Reasonfalse");
                            String msg=jsonObject1.getString("msg");
                            if(msg.equalsIgnoreCase("Call Already Exists"))
                                msg="Call Already Synced";

                            removeSingleContact(jsonParam);
                            int sc = Integer.parseInt(sCount);
                            sc = sc + 1;
                            // In this branch count1 is not raised; count1 grows on success, on the
                            // fall-through re-save and on failure.
                            SaveEntryToLocal("Chemistoffline", jsonParam, qstrmap, msg, sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                        }

                        return;
                    } catch (Exception e) {
                        Log.e("off:Exception",e.getMessage());
                    }
                }
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Chemistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count1 =count1+1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure",""+t.toString());
                removeSingleContact(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Chemistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count1 =count1+1;
            }
        });
    }

    /**
     * identity is dropped as in InsertchemistCall, so re-saved stockist rows carry an empty
     * identifier.
     */
    private void InsertstockistCall(Context context, final String mDCR_Code, final String jsonParam, String qstrmap, String sDCRID, String identity, String sDate, String sType, String sCount) {
        InsertNewstock(context, jsonParam, qstrmap, sDCRID, sDate, sType, sCount, mDCR_Code);
    }

    /**
     * Same flow for stockist calls: Activity_Stockist_Report and Stk_Meet_Time, deleting through
     * removeSingleContactstock and raising CustType 3 through dcrstkcount.
     */
    private void InsertNewstock(Context context, final String jsonParam, String qstrmap, String sDCRID, final String sDate, final String sType, final String sCount, final String mDCR_Code) {
        APIInterface apii = APIClient.getClient(context).create(APIInterface.class);
        Map<String,String> ProductList = convertToHashMap(qstrmap);
        if(!sDCRID.equalsIgnoreCase(""))
            ProductList.put("Head_id", sDCRID);

        Log.d("Map",convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        String axnobj = "";
        JSONObject jsobj = null;
        try {
            jsonObject = new JSONArray(jsonParam);
            jsobj = new JSONObject(ProductList);
            axnobj = jsobj.getString("axn");
            Log.d("AXN",axnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams", ProductList.toString());
        Log.d("JsonObject", jsonObject.toString());
        final String data = jsonObject.toString();
        final String finalAxnobj = axnobj;
        apii.getDataAsJObj(AppConfig.getBaseurl(), ProductList, jsonObject.toString()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code",""+response.code()+" - "+response);
                if(response.code() == 200 || response.code() == 201) {
                    JSONObject jsonObject1;
                    Log.d("Uploadoffline:Res",""+response.body().toString());
                    try {
                        jsonObject1 = new JSONObject(response.body().toString());
                        if (jsonObject1.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam );
                            removeSingleContactstock(jsonParam);
                            count2=count2+1;
                            JSONArray jsonArray=new JSONArray(data);
                            JSONObject fobj=jsonArray.getJSONObject(0);
                            JSONObject dob=jsonArray.getJSONObject(1);

                            JSONObject callrep = dob.getJSONObject("Activity_Stockist_Report");
                            JSONObject fob = fobj.getJSONObject("Activity_Report_APP");
                            String dt = callrep.getString("Stk_Meet_Time");
                            String dsf = fob.getString("DataSF");
                            JSONObject cdob=jsonArray.getJSONObject(5);
                            String act=cdob.getString("Dynamic_Activity_App");

                            String mon="";
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
                            try {
                                String date = month.format(sdf.parse(dt));
                                mon=date;

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            Date date1 = Calendar.getInstance().getTime();
                            String cmon = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH).format(date1);
                            if(mon.equalsIgnoreCase(cmon)){
                                if (finalAxnobj.equalsIgnoreCase("dcr/save"))
                                    dcrstkcount(dsf);

                            }

                            Cursor cursor1 = FetchLoginDetails();
                            String ListingData1=null;
                            if (cursor1.moveToFirst())
                                ListingData1 = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
                            cursor1.close();
                            List<CustomerMe> ListCustomer = null;
                            Gson g = new Gson();
                            ListCustomer = g.fromJson(ListingData1, new TypeToken<List<CustomerMe>>() {
                            }.getType());
                            if(!act.equalsIgnoreCase("")) {
                                JSONArray favarr = new JSONArray(act);
                                uploadingfiles.clear();
                                rename.clear();
                                if (favarr.length() > 0) {
                                    for (int i = 0; i < favarr.length(); i++) {
                                        String jsonstring = favarr.getJSONObject(i).getString("val");
                                        JSONArray ar = new JSONArray(jsonstring);
                                        for (int j = 0; j < ar.length(); j++) {
                                            JSONObject jobj = ar.getJSONObject(j);
                                            String id = jobj.getString("ctrl_id");
                                            String val = jobj.getString("values");
                                            if (id.equals("10") && !val.equals("")) {
                                                String timest = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
                                                uploadingfiles.add(val);
                                                String rename1 = ListCustomer.get(0).getSFCode() + "_" + timest + "_" + System.currentTimeMillis() + "_" + val;
                                                rename.add(rename1);

                                            }
                                        }

                                    }
                                }
                            }
                        }
                        else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String msg=jsonObject1.getString("msg");
                            if(msg.equalsIgnoreCase("Call Already Exists"))
                                msg="Call Already Synced";
                            removeSingleContactstock(jsonParam);
                            int sc = Integer.parseInt(sCount);
                            sc = sc + 1;
                            SaveEntryToLocal("Stockistoffline", jsonParam, qstrmap, msg, sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                            count2=count2+1;
                        }

                        return;
                    } catch (Exception e) {
                        Log.e("off:Exception",e.getMessage());
                    }
                }
                removeSingleContactstock(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Stockistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count2 =count2+1;
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure",""+t.toString());
                removeSingleContactstock(jsonParam);
                int sc = Integer.parseInt(sCount);
                sc = sc + 1;
                SaveEntryToLocal("Stockistoffline", jsonParam, qstrmap, "Please Try Again", sDCRID, "", sDate, sType, String.valueOf(sc), mDCR_Code);
                count2 =count2+1;
            }
        });
    }

    /**
     * sIdentity is dropped; InsertNewundoc re-saves rows with an empty identifier.
     */
    private void InsertunlistedCall(Context context,String mDCR_Code,final String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount){
        InsertNewundoc(context, finalJsonarray, qstrmap, sDCRID, sDate, sType, sCount,mDCR_Code);
    }

    /**
     * Unlisted-doctor version of the call flow: it reads Activity_UnListedDoctor_Report and
     * UnListed_Doc_Meet_Time and raises CustType 4 through dcrunlstcount. Unlike InsertNewdoc, its
     * catch and non-2xx branches do their own re-save instead of falling through.
     */
    private void InsertNewundoc(Context context,String finalJsonarray, String qstrmap,String sDCRID,String sDate,String sType,String sCount,String mDCR_Code){
        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        // A raw Map type lets put take Head_id without generics; the object is the HashMap built
        // by convertToHashMap.
        Map mapQuery = convertToHashMap(qstrmap);
        JSONArray jsonarray=null;
        String sAxnobj = "";
        if(!sDCRID.equalsIgnoreCase("")){
            mapQuery.put("Head_id",sDCRID);
        }
        Log.d("Map",convertToHashMap(qstrmap).toString());
        try {
            jsonarray = new JSONArray(finalJsonarray);
            JSONObject objQStrmap = new JSONObject(mapQuery);
            sAxnobj = objQStrmap.getString("axn");
            Log.d("AXN",sAxnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams",mapQuery.toString());
        Log.d("JsonObject",jsonarray.toString());
        String data=jsonarray.toString();
        String finalAxnobj = sAxnobj;
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), mapQuery, jsonarray.toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 || response.code() ==201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            try {
                                JSONObject jsonobje = new JSONObject(response.body().toString());
                                boolean status = jsonobje.getBoolean("success");
                                if(status){
                                    Log.e("SuccessSqlLite", "ActivityValue" + finalJsonarray);
                                    removeSingleContactundoc(finalJsonarray);
                                    count3++;
                                    JSONArray jsonArray=new JSONArray(data);
                                    JSONObject DOb=jsonArray.getJSONObject(0);
                                    JSONObject DoDataSF=jsonArray.getJSONObject(1);
                                    JSONObject dynActivity=jsonArray.getJSONObject(5);
                                    String spitDat=dynActivity.getString("Dynamic_Activity_App");
                                    JSONObject doc=DoDataSF.getJSONObject("Activity_UnListedDoctor_Report");
                                    JSONObject dr=DOb.getJSONObject("Activity_Report_APP");
                                    String SPITDate=doc.getString("UnListed_Doc_Meet_Time");
                                    String spitDatasf=dr.getString("DataSF");
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.ENGLISH);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH);
                                    String sDateMonth = "";
                                    try {
                                        sDateMonth = sdf.format(simpleDateFormat.parse(SPITDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Date today = Calendar.getInstance().getTime();
                                    SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM",Locale.ENGLISH);
                                    String sCMonth = sdfMonth.format(today);
                                    if(sDateMonth.equalsIgnoreCase(sCMonth)){
                                        if(finalAxnobj.equalsIgnoreCase("dcr/save")){
                                            dcrunlstcount(spitDatasf);
                                        }
                                    }

                                    Cursor login_det = FetchLoginDetails();
                                    String Log_det = null;
                                    if (login_det.moveToFirst()) {
                                        Log_det = login_det.getString(login_det.getColumnIndex("Log_Values"));
                                    }
                                    login_det.close();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                                    List<CustomerMe> results = gson.fromJson(Log_det, type);
                                    if(!spitDat.toString().equalsIgnoreCase("")){
                                        JSONArray jsonArray2 = new JSONArray(spitDat);
                                        uploadingfiles.clear();
                                        rename.clear();
                                        if(jsonArray2.length()>0) {
                                            for (int s = 0; s < jsonArray2.length(); s++) {
                                                JSONObject jsonObject = jsonArray2.getJSONObject(s);
                                                String str = jsonObject.getString("val");
                                                JSONArray jsonArray3 = new JSONArray(str);
                                                for (int t = 0; t < jsonArray3.length(); t++) {
                                                    JSONObject jsonObject1 = jsonArray3.getJSONObject(t);
                                                    String sid = jsonObject1.getString("ctrl_id");
                                                    String sval = jsonObject1.getString("values").toString();

                                                    // control id 10 holds an attached file name
                                                    if (sid.equals("10")) {
                                                        if (!sval.equals("")) {
                                                            Date mDate = new Date();
                                                            String mTime = new SimpleDateFormat("yyyyMMdd").format(mDate);
                                                            uploadingfiles.add(sval);
                                                            String prevfile = sval;
                                                            String sNewFileName = results.get(0).getSFCode() + "_" + mTime + "_" + System.currentTimeMillis() + "_" + prevfile;
                                                            rename.add(sNewFileName);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }

                                }else{
                                    Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                                    String msgreason=jsonobje.getString("msg");
                                    String newmsgreason="";
                                    if(msgreason.equalsIgnoreCase("Call Already Exists")){
                                        newmsgreason="Call Already Synced";
                                    }else{
                                        newmsgreason=msgreason;
                                    }

                                    removeSingleContactundoc(finalJsonarray);
                                    // Example: sCount "0" is saved back as "1".
                                    int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                    SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, newmsgreason,sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                    count3++;
                                }

                            } catch (Exception e) {
                                Log.e("off:Exception",e.getMessage());
                                removeSingleContactundoc(finalJsonarray);
                                int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                count3++;
                            }
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                            removeSingleContactundoc(finalJsonarray);
                            int newactivityCOunt = Integer.parseInt(sCount) + 1;
                            SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                            count3++;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("off:Failure",t.toString());

                        removeSingleContactundoc(finalJsonarray);
                        int newactivityCOunt = Integer.parseInt(sCount) + 1;
                        SaveEntryToLocal("Unlisteddocoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                        count3++;
                    }
                });
    }

    /**
     * sIdentity is kept because removeSingleContactcip matches rows on it as well as on the
     * payload.
     */
    private void InsertcipCall(Context context,String mDCR_Code,final String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount){
        InsertNewcip(context, finalJsonarray, qstrmap, sDCRID,sIdentity, sDate, sType, sCount,mDCR_Code);
    }

    /**
     * Cip version: reads Activity_Cip_Report and Doc_Meet_Time, raises CustType 6 through
     * dcrcipcount, and deletes with both payload and identifier, so rows with the same payload but
     * another identifier stay.
     */
    private void InsertNewcip(Context context,String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount,String mDCR_Code){
        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        Map mapQuery = convertToHashMap(qstrmap);
        JSONArray jsonarray=null;
        String sAxnobj = "";
        if(!sDCRID.equalsIgnoreCase("")){
            mapQuery.put("Head_id",sDCRID);
        }
        Log.d("Map",convertToHashMap(qstrmap).toString());
        try {
            jsonarray = new JSONArray(finalJsonarray);
            JSONObject objQStrmap = new JSONObject(mapQuery);
            sAxnobj = objQStrmap.getString("axn");
            Log.d("tttt",sAxnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QStrmap",mapQuery.toString());
        Log.d("jsonarr",jsonarray.toString());
        String data=jsonarray.toString();
        String finalSAxnobj = sAxnobj;
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), mapQuery, jsonarray.toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 ||response.code() ==201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            try {
                                JSONObject jsonobje = new JSONObject(response.body().toString());
                                boolean status = jsonobje.getBoolean("success");
                                if(status){
                                    Log.e("SuccessSqlLite", "ActivityValue" + finalJsonarray);
                                    removeSingleContactcip(finalJsonarray,sIdentity);
                                    count4++;
                                    JSONArray jsonArray=new JSONArray(data);
                                    JSONObject DOb=jsonArray.getJSONObject(0);
                                    JSONObject DoDataSF=jsonArray.getJSONObject(1);
                                    JSONObject doc=DoDataSF.getJSONObject("Activity_Cip_Report");
                                    JSONObject dr=DOb.getJSONObject("Activity_Report_APP");
                                    String SPITDate=doc.getString("Doc_Meet_Time");
                                    String spitDatasf=dr.getString("DataSF");
                                    JSONObject dynActivity=jsonArray.getJSONObject(5);
                                    String spitDat=dynActivity.getString("Dynamic_Activity_App");
                                    // These formats use the default locale, while the doctor,
                                    // chemist, stockist and unlisted uploaders use Locale.ENGLISH;
                                    // the month test compares text, so both sides need the same
                                    // digits.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                                    String sDateMonth = "";
                                    try {
                                        sDateMonth = sdf.format(simpleDateFormat.parse(SPITDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Date today = Calendar.getInstance().getTime();
                                    SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String sCMonth = sdfMonth.format(today);
                                    if(sDateMonth.equalsIgnoreCase(sCMonth)){
                                        if(finalSAxnobj.equalsIgnoreCase("dcr/save")){
                                            dcrcipcount(spitDatasf);
                                        }
                                    }
                                    Cursor login_det = FetchLoginDetails();
                                    String Log_det = null;
                                    if (login_det.moveToFirst()) {
                                        Log_det = login_det.getString(login_det.getColumnIndex("Log_Values"));
                                    }
                                    login_det.close();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                                    List<CustomerMe> results = gson.fromJson(Log_det, type);
                                    if(!spitDat.toString().equalsIgnoreCase("")){
                                        JSONArray jsonArray2 = new JSONArray(spitDat);
                                        uploadingfiles.clear();
                                        rename.clear();
                                        if(jsonArray2.length()>0) {
                                            for (int s = 0; s < jsonArray2.length(); s++) {
                                                JSONObject jsonObject = jsonArray2.getJSONObject(s);
                                                String str = jsonObject.getString("val");
                                                JSONArray jsonArray3 = new JSONArray(str);
                                                for (int t = 0; t < jsonArray3.length(); t++) {
                                                    JSONObject jsonObject1 = jsonArray3.getJSONObject(t);
                                                    String sid = jsonObject1.getString("ctrl_id");
                                                    String sval = jsonObject1.getString("values").toString();

                                                    // control id 10 holds an attached file name
                                                    if (sid.equals("10")) {
                                                        if (!sval.equals("")) {
                                                            Date mDate = new Date();
                                                            String mTime = new SimpleDateFormat("yyyyMMdd").format(mDate);
                                                            uploadingfiles.add(sval);
                                                            String prevfile = sval;
                                                            String sNewFileName = results.get(0).getSFCode() + "_" + mTime + "_" + System.currentTimeMillis() + "_" + prevfile;
                                                            rename.add(sNewFileName);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }else{
                                    Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                                    String msgreason=jsonobje.getString("msg");
                                    String newmsgreason="";
                                    if(msgreason.equalsIgnoreCase("Call Already Exists")){
                                        newmsgreason="Call Already Synced";
                                    }else{
                                        newmsgreason=msgreason;
                                    }

                                    removeSingleContactcip(finalJsonarray,sIdentity);
                                    int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                    SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, newmsgreason,sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                    count4++;
                                }

                            } catch (Exception e) {
                                Log.e("off:Exception",e.getMessage());
                                removeSingleContactcip(finalJsonarray,sIdentity);
                                int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                count4++;
                            }
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                            removeSingleContactcip(finalJsonarray,sIdentity);
                            int newactivityCOunt = Integer.parseInt(sCount) + 1;
                            SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                            count4++;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        Log.d("off:Failure",t.toString());

                        removeSingleContactcip(finalJsonarray,sIdentity);
                        int newactivityCOunt = Integer.parseInt(sCount) + 1;
                        SaveEntryToLocal("cipoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,sIdentity,sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                        count4++;
                    }
                });
    }

    private void InserthospitalCall(Context context,String mDCR_Code,final String finalJsonarray, String qstrmap,String sDCRID,String sIdentity,String sDate,String sType,String sCount){
        InsertNewhosp(context, finalJsonarray, qstrmap, sDCRID, sDate, sType, sCount,mDCR_Code);
    }

    /**
     * Hospital version: reads Activity_Hosp_Report and Hosp_Meet_Time, deletes through
     * removeSingleContacthosp and raises CustType 5 through dcrhospcount.
     */
    private void InsertNewhosp(Context context,String finalJsonarray, String qstrmap,String sDCRID,String sDate,String sType,String sCount,String mDCR_Code){

        APIInterface apiInterface = APIClient.getClient(context).create(APIInterface.class);
        Map mapQuery = convertToHashMap(qstrmap);
        JSONArray jsonarray=null;
        String sAxnobj= "";
        if(!sDCRID.equalsIgnoreCase("")){
            mapQuery.put("Head_id",sDCRID);
        }
        Log.d("Map",convertToHashMap(qstrmap).toString());
        try {
            jsonarray = new JSONArray(finalJsonarray);
            JSONObject objQStrmap = new JSONObject(mapQuery);
            sAxnobj = objQStrmap.getString("axn");
            Log.d("AXN",sAxnobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("QueryParams",mapQuery.toString());
        Log.d("JsonObject",jsonarray.toString());
        String data=jsonarray.toString();
        String finalsAxnobj = sAxnobj;
        apiInterface.getDataAsJObj(AppConfig.getBaseurl(), mapQuery, jsonarray.toString())
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                        if (response.code() == 200 ||response.code() ==201) {
                            Log.d("Uploadoffline:Res", response.body().toString());
                            try {
                                JSONObject jsonobje = new JSONObject(response.body().toString());
                                boolean status = jsonobje.getBoolean("success");
                                if(status){
                                    Log.e("SuccessSqlLite", "ActivityValue" + finalJsonarray);
                                    removeSingleContacthosp(finalJsonarray);
                                    count5++;
                                    JSONArray jsonArray=new JSONArray(data);
                                    JSONObject DOb=jsonArray.getJSONObject(0);
                                    JSONObject DoDataSF=jsonArray.getJSONObject(1);
                                    JSONObject doc=DoDataSF.getJSONObject("Activity_Hosp_Report");
                                    JSONObject dr=DOb.getJSONObject("Activity_Report_APP");
                                    String SPITDate=doc.getString("Hosp_Meet_Time");
                                    String spitDatasf=dr.getString("DataSF");
                                    JSONObject dynActivity=jsonArray.getJSONObject(5);
                                    String spitDat=dynActivity.getString("Dynamic_Activity_App");
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                                    String sDateMonth = "";
                                    try {
                                        sDateMonth = sdf.format(simpleDateFormat.parse(SPITDate));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    Date today = Calendar.getInstance().getTime();
                                    SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
                                    String sCMonth = sdfMonth.format(today);
                                    if(sDateMonth.equalsIgnoreCase(sCMonth)){
                                        if(finalsAxnobj.equalsIgnoreCase("dcr/save")){
                                            dcrhospcount(spitDatasf);
                                        }
                                    }
                                    Cursor login_det = FetchLoginDetails();
                                    String Log_det = null;
                                    if (login_det.moveToFirst()) {
                                        Log_det = login_det.getString(login_det.getColumnIndex("Log_Values"));
                                    }
                                    login_det.close();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<CustomerMe>>() {}.getType();
                                    List<CustomerMe> results = gson.fromJson(Log_det, type);
                                    if(!spitDat.toString().equalsIgnoreCase("")){
                                        JSONArray jsonArray2 = new JSONArray(spitDat);
                                        uploadingfiles.clear();
                                        rename.clear();
                                        if(jsonArray2.length()>0) {
                                            for (int s = 0; s < jsonArray2.length(); s++) {
                                                JSONObject jsonObject = jsonArray2.getJSONObject(s);
                                                String str = jsonObject.getString("val");
                                                JSONArray jsonArray3 = new JSONArray(str);
                                                for (int t = 0; t < jsonArray3.length(); t++) {
                                                    JSONObject jsonObject1 = jsonArray3.getJSONObject(t);
                                                    String sid = jsonObject1.getString("ctrl_id");
                                                    String sval = jsonObject1.getString("values").toString();

                                                    // control id 10 holds an attached file name
                                                    if (sid.equals("10")) {
                                                        if (!sval.equals("")) {
                                                            Date mDate = new Date();
                                                            String mTime = new SimpleDateFormat("yyyyMMdd").format(mDate);
                                                            uploadingfiles.add(sval);
                                                            String prevfile = sval;
                                                            String sNewFileName = results.get(0).getSFCode() + "_" + mTime + "_" + System.currentTimeMillis() + "_" + prevfile;
                                                            rename.add(sNewFileName);
                                                        }
                                                    }

                                                }

                                            }
                                        }

                                    }
                                }else{
                                    Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                                    String msgreason=jsonobje.getString("msg");
                                    String newmsgreason="";
                                    if(msgreason.equalsIgnoreCase("Call Already Exists")){
                                        newmsgreason="Call Already Synced";
                                    }else{
                                        newmsgreason=msgreason;
                                    }
                                    removeSingleContacthosp(finalJsonarray);
                                    int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                    SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, newmsgreason,sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                    count5++;
                                }

                            } catch (Exception e) {
                                Log.e("off:Exception",e.getMessage());
                                removeSingleContacthosp(finalJsonarray);
                                int newactivityCOunt = Integer.parseInt(sCount) + 1;
                                SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                                count5++;
                            }
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + finalJsonarray+" :Reasonfalse");
                            removeSingleContacthosp(finalJsonarray);
                            int newactivityCOunt = Integer.parseInt(sCount) + 1;
                            SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                            count5++;
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        Log.d("off:Failure",t.toString());

                        removeSingleContacthosp(finalJsonarray);
                        int newactivityCOunt = Integer.parseInt(sCount) + 1;
                        SaveEntryToLocal("hospoffline", finalJsonarray, qstrmap, "Please Try Again",sDCRID,"",sDate,sType,String.valueOf(newactivityCOunt),mDCR_Code);
                        count5++;
                    }
                });
    }

    /**
     * Resets count6 and sends one request per 'checkinoffline' row.
     */
    public void UploadCheckIn(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'checkinoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        count6 = 0;
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                Insertcheckin(activitycontext,OffData_Values,OffData_EType);
            }
        }
    }

    /**
     * Same settle pattern as InsertDayCheckIn but with a JSON object reply: non-2xx codes are
     * handled first, then the body's success flag.
     */
    private void Insertcheckin(final Context activitycontext,final String jsonParam,final String qstrmap) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);

        Log.d("Map", convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        try {
            jsonObject = new JSONArray(jsonParam);
        } catch (JSONException e ) {
            e.printStackTrace();
        }

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject.toString());
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject.toString());
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() != 200 && response.code() != 201) {
                    removeSingleContact(jsonParam);
                    SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,"Please Try Again");
                    ++count6;
                } else {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if (resobj.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            ++count6;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String Reason=resobj.getString("msg");
                            if(Reason.equalsIgnoreCase("Call Already Exists")){
                                Reason ="Call Already Synced";
                            }
                            removeSingleContact(jsonParam);
                            SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,Reason);
                            ++count6;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam);
                        SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,"Please Try Again");
                       ++count6;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                SaveEntryToLocal("checkinoffline",jsonParam,qstrmap,"Please Try Again");
                ++count6;
            }
        });
    }

    /**
     * Waits five seconds on a Handler bound to the calling thread, then resets count7 and sends
     * one request per 'checkoutoffline' row.
     */
    public void upload_checkout(final Context activitycontext) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SQLiteDatabase db = getReadableDatabase();
                String query = "SELECT * FROM Offline_Table where OffData_Key=\'checkoutoffline\';";
                Cursor cursor = db.rawQuery(query, null);
                count7 = 0;
                if (cursor.getCount() != 0) {
                    while (cursor.moveToNext()) {
                        String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                        String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                        Insertcheckout(activitycontext, OffData_Values, OffData_EType);

                    }
                }
            }
        }, 5000);
    }

    /**
     * Check-out counterpart of Insertcheckin, re-saving under 'checkoutoffline' and counting with
     * count7.
     */
    private void Insertcheckout(final Context activitycontext,final String jsonParam,final String qstrmap) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);

        Log.d("Map", convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
       try {
            jsonObject = new JSONArray(jsonParam);
        } catch (JSONException e ) {
            e.printStackTrace();
        }

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject.toString());
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject.toString());
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() != 200 && response.code() != 201) {
                    removeSingleContact(jsonParam);
                    SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,"Please Try Again");
                    ++count7;
                } else {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if (resobj.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            ++count7;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String Reason=resobj.getString("msg");
                            if(Reason.equalsIgnoreCase("Call Already Exists")){
                                Reason ="Call Already Synced";
                            }
                            removeSingleContact(jsonParam);
                            SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,Reason);
                            ++count7;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam);
                        SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,"Please Try Again");
                        ++count7;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                SaveEntryToLocal("checkoutoffline",jsonParam,qstrmap,"Please Try Again");
                ++count7;
            }
        });
    }

    /**
     * Day check-out uses the JSON array endpoint and reads element 0 of the reply, like
     * InsertDayCheckIn.
     */
    public void upload_daycheckout(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'Daycheckoutoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        count7 = 0;
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                Insertdaycheckout(activitycontext,OffData_Values,OffData_EType);
            }
        }
    }

    private void Insertdaycheckout(final Context activitycontext,final String jsonParam,final String qstrmap) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);

        Log.d("Map", convertToHashMap(qstrmap).toString());
        JSONArray jsonObject = null;
        try {
            jsonObject = new JSONArray(jsonParam);
        } catch (JSONException e ) {
            e.printStackTrace();
        }

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject.toString());
        Call<JsonArray> callback =apii.getDataAsJArray(AppConfig.getBaseurl(), QueryString, jsonObject.toString());
        callback.enqueue(new Callback<JsonArray>() {

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() != 200 && response.code() != 201) {
                    removeSingleContact(jsonParam);
                    SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,"Please Try Again");
                    ++count7;
                } else {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONArray(response.body().toString()).getJSONObject(0);
                        if (resobj.getBoolean("success")) {
                            Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                            removeSingleContact(jsonParam);
                            ++count7;
                        } else {
                            Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                            String Reason=resobj.getString("msg");
                            if(Reason.equalsIgnoreCase("Call Already Exists")){
                                Reason ="Call Already Synced";
                            }
                            removeSingleContact(jsonParam);
                            SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,Reason);
                            ++count7;
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(jsonParam);
                        SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,"Please Try Again");
                        ++count7;
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                SaveEntryToLocal("Daycheckoutoffline",jsonParam,qstrmap,"Please Try Again");
                ++count7;
            }
        });
    }

    /**
     * Sends 'Imageoffline' rows whose Sumcount is at most 5; rows above that stay in the table
     * without being sent.
     */
    public void upload_image(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'Imageoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                String sidentify = cursor.getString(cursor.getColumnIndex("Offline_identifier"));
                String sStatus = cursor.getString(cursor.getColumnIndex("Offline_Status"));
                String sDate = cursor.getString(cursor.getColumnIndex("Offline_date"));
                String sType = cursor.getString(cursor.getColumnIndex("Offline_type"));
                String sCount = cursor.getString(cursor.getColumnIndex("Offline_Sumcount"));
                // only retry images whose attempt count has not passed five
                if(Integer.parseInt(sCount)<=5){
                    InsertImage(OffData_Values,OffData_EType,sidentify,sStatus,sDate,sType,sCount,activitycontext);
                }
            }

            cursor.close();
        }
    }

    /**
     * Builds the multipart part for one file path; image paths are compressed first, and an
     * exception leaves part as null.
     */
    public MultipartBody.Part convertimg(String Name, String path,Context context) {
        MultipartBody.Part part = null;
        Log.d("pathaa1",Name+"-"+path);
        try {
            File file = new File(path);
            // contains is case-sensitive, so a path ending in ".JPG" is sent without compression.
            if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg")) {
                file =new Compressor(context).compressToFile(new File(path));
                Log.d("pathaa2",Name+"-"+path);
            }else
            {
                file =new File(path);
            }
            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
            // When compression ran, the file name sent is the compressed file's name rather than
            // the original path's.
            part = MultipartBody.Part.createFormData(Name, file.getName(), requestFile);
            Log.d("pathaa3",String.valueOf(part));
        } catch (Exception e) {
        }

        return part;
    }

    /**
     * Builds a Retrofit client per image instead of using APIClient, with the base URL from
     * Shared_Preference_Common's config URL and a lenient Gson.
     */
    private void InsertImage(final String jsonParam,final String qstrmap,final String sidentify,final String sStatus,final String sDate,final String sType,final String sCount,final Context activitycontext) {
        Log.d("QStrmap",jsonParam+","+jsonParam.length());
        // Retrofit requires a base URL that ends in "/", hence the appended slash.
        String url = Shared_Preference_Common.getconfig_url(mContext)+"/";
        Gson gson = new GsonBuilder().setLenient().create();
        APIInterface apii = new Retrofit.Builder()
                .baseUrl(url)
                .client(HttpClient.getUnsafeOkHttpClient().build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIInterface.class);
        HashMap<String, String> QueryString =convertToHashMap(qstrmap);
        MultipartBody.Part Imgfile= convertimg("imgfile",jsonParam,activitycontext);

        Log.d("QStrmap",QueryString.toString());

        Call<ResponseBody> callback =apii.uploadFile(AppConfig.getBaseurl(), QueryString,Imgfile);
        callback.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                try {
                    // A 200 or 201 counts as uploaded without reading the body; other codes
                    // re-save with the old status and a raised Sumcount, so the image is retried
                    // until upload_image's limit.
                    if (response.code() != 200 && response.code() != 201) {
                        Log.e("StatusNot1", "ActivityValue" + jsonParam + " :Reasonfalse");
                        removeSingleContact(jsonParam);
                        // This local count hides the static counter of the same name.
                        int count=Integer.parseInt(sCount)+1;
                        SaveEntryToLocal("Imageoffline",jsonParam,qstrmap,sStatus,"",sidentify,sDate,sType,String.valueOf(count),"");
                        ++count7;
                    } else {
                        Log.d("Uploadoffline:Res", response.body().toString());
                        Log.e("SuccessSqlLite", "ActivityValue" + jsonParam);
                        removeSingleContact(jsonParam);
                        ++count7;

                    }
                } catch (Exception e) {
                    Log.e("off:Exception", e.getMessage());
                    removeSingleContact(jsonParam);
                    int count=Integer.parseInt(sCount)+1;
                    SaveEntryToLocal("Imageoffline",jsonParam,qstrmap,"Please Try Again","",sidentify,sDate,sType,String.valueOf(count),"");
                    ++count7;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(jsonParam);
                int count=Integer.parseInt(sCount)+1;
                SaveEntryToLocal("Imageoffline",jsonParam,qstrmap,"Please Try Again","",sidentify,sDate,sType,String.valueOf(count),"");
                ++count7;
            }
        });
    }

    /**
     * Walks every draft in storeoffline_tp and starts one request per row; rows are removed later
     * only by a success reply.
     */
    public void upload_tpdata(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="select * from storeoffline_tp";
        Cursor cursor = db.rawQuery(query,null);
        mDataCount=cursor.getCount();
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffStore_Data = cursor.getString(cursor.getColumnIndex("storeoffline_tp_data"));
                String OffStore_Date = cursor.getString(cursor.getColumnIndex("storeoffline_tp_date"));
                --mDataCount;
                upload_tp(activitycontext,OffStore_Data,OffStore_Date);
            }
            cursor.close();
        }
    }

    /**
     * Sends one draft under axn "save/tpdaynew"; only a success reply deletes the rows for its
     * date, while failures and error codes leave the row for the next run.
     */
    public void upload_tp(final Context activitycontext, final String jsonObject,final String OffStore_Date) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn", "save/tpdaynew");

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject);
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject);
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response);
                if (response.code() == 200 || response.code() == 201){
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if(resobj.getBoolean("success"))
                        {
                            Log.d("countme"," "+mDataCount);
                            tpdeleteByID(OffStore_Date);
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
            }
        });
    }

    /**
     * _New counterpart of upload_tpdata, reading storeoffline_tp_New.
     */
    public void upload_tpdata_New(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="select * from storeoffline_tp_New";
        Cursor cursor = db.rawQuery(query,null);
        mDataCount=cursor.getCount();
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffStore_Data = cursor.getString(cursor.getColumnIndex("storeoffline_tp_dataNew"));
                String OffStore_Date = cursor.getString(cursor.getColumnIndex("storeoffline_tp_dateNew"));
                --mDataCount;
                upload_tpnew(activitycontext,OffStore_Data,OffStore_Date);
            }
            cursor.close();
        }
    }

    /**
     * Sends a _New draft under axn "Save/TP" with its date as tpdate; success deletes through
     * tpdeleteByIDNew.
     */
    public void upload_tpnew(final Context activitycontext, final String jsonObject,final String OffStore_Date) {
        final APIInterface apii = APIClient.getClient(activitycontext).create(APIInterface.class);
        Map<String, String> QueryString = new HashMap<>();
        QueryString.put("axn", "Save/TP");
        QueryString.put("tpdate", OffStore_Date);

        Log.d("QueryParams", QueryString.toString());
        Log.d("JsonObject", jsonObject);
        Call<JsonObject> callback =apii.getDataAsJObj(AppConfig.getBaseurl(), QueryString, jsonObject);
        callback.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response);
                if (response.code() == 200 || response.code() == 201){
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject resobj = new JSONObject(response.body().toString());
                        if(resobj.getBoolean("success"))
                        {
                            Log.d("countme"," "+mDataCount);
                            tpdeleteByIDNew(OffStore_Date);
                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
            }
        });
    }

    /**
     * Resets count7 and sends one request per 'NonFwoffline' row with its stored columns.
     */
    public void upload_missednonfieldwork(final Context activitycontext) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query ="SELECT * FROM Offline_Table where OffData_Key=\'NonFwoffline\';";
        Cursor cursor = db.rawQuery(query,null);
        count7 = 0;
        if (cursor.getCount()!=0){
            while (cursor.moveToNext()) {
                String OffData_Values = cursor.getString(cursor.getColumnIndex("OffData_Values"));
                String OffData_EType = cursor.getString(cursor.getColumnIndex("OffData_EType"));
                String OffData_DCRId = cursor.getString(cursor.getColumnIndex("OffData_DCRID"));
                String sidentify = cursor.getString(cursor.getColumnIndex("Offline_identifier"));
                String sStatus = cursor.getString(cursor.getColumnIndex("Offline_Status"));
                String sDate = cursor.getString(cursor.getColumnIndex("Offline_date"));
                String sType = cursor.getString(cursor.getColumnIndex("Offline_type"));
                String sCount = cursor.getString(cursor.getColumnIndex("Offline_Sumcount"));
                Insertmissednonfieldwork(activitycontext,OffData_Values,OffData_EType,OffData_DCRId,sidentify,sStatus,sDate,sType,sCount);
            }
            cursor.close();
        }
    }

    /**
     * Re-saves keep SCount unchanged and an empty DCR code, so these rows are retried on each
     * upload_missednonfieldwork call with no retry limit.
     */
    private void Insertmissednonfieldwork(Context context1, String JsonParam, String qtyParams, String sDCRID, String sidentify, String T2, String sDate, String sType, String SCount) {
        APIInterface apii = APIClient.getClient(context1).create(APIInterface.class);

        Map<String, String> queryParams = convertToHashMap(qtyParams);

        // Head_id is added only when the row carried a DCR id.
        if (!sDCRID.equalsIgnoreCase("")) {
            queryParams.put("Head_id", sDCRID);
        }

        Log.d("Map", convertToHashMap(qtyParams).toString());
        Log.d("QueryParams", queryParams.toString());
        Log.d("JsonObject", JsonParam);


        retrofit2.Call<JsonObject> Callto = apii.getDataAsJObj(AppConfig.getBaseurl(), queryParams, JsonParam.toString());

        Callto.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        Boolean srtmgs = jsonObject.getBoolean("success");

                        if (srtmgs) {
                            Log.e("SuccessSqlLite", "ActivityValue" + JsonParam);
                            removeSingleContact(JsonParam);
                            count7++;

                        } else {
                            Log.e("StatusNot1", "ActivityValue" + JsonParam + " :Reasonfalse");
                            removeSingleContact(JsonParam);
                            SaveEntryToLocal("NonFwoffline", JsonParam, qtyParams, "Please Try Again", sDCRID, sidentify, sDate, sType, SCount, "");
                            count7++;

                        }
                    } catch (Exception e) {
                        Log.e("off:Exception", e.getMessage());
                        removeSingleContact(JsonParam);
                        SaveEntryToLocal("NonFwoffline", JsonParam, qtyParams, "Please Try Again", sDCRID, sidentify, sDate, sType, SCount, "");
                        count7++;
                    }


                } else {
                    removeSingleContact(JsonParam);
                    SaveEntryToLocal("NonFwoffline", JsonParam, qtyParams, "Please Try Again", sDCRID, sidentify, sDate, sType, SCount, "");
                    count7++;

                }
            }


            // Transport-level failure with no HTTP response. The entry is removed and saved again,
            // in the same order as in onResponse.
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                removeSingleContact(JsonParam);
                SaveEntryToLocal("NonFwoffline", JsonParam, qtyParams, "Please Try Again", sDCRID, sidentify, sDate, sType, SCount, "");
                count7++;
            }
        });
    }

    /**
     * No existing row is replaced; to refresh the board, empty it with DeleteSampleAvailableStock
     * before inserting.
     */
    public void CreateSampleStockDetails(String sf_code, String div_code, String product_code,
                                         String product_name, String product_unit,
                                         String stock_balance) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        ContentValues stock_contentValues = new ContentValues();
        stock_contentValues.put("sf_code", sf_code);
        stock_contentValues.put("division_code", div_code);
        stock_contentValues.put("product_code", product_code);
        stock_contentValues.put("product_name", product_name);
        stock_contentValues.put("product_unit", product_unit);
        stock_contentValues.put("stock_balance", stock_balance);

        db.insert("tbl_sample_stock_board", null, stock_contentValues);
        db.close();
    }

    /**
     * Returns the stock_balance of the first row with the code, or "" when there is none; the
     * finally block closes the cursor on both paths.
     */
    public String GetSampleAvailableStock(String product_code) {
        SQLiteDatabase db = null;
        String sb = "";
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM tbl_sample_stock_board WHERE product_code = ?;", new String[]{String.valueOf(product_code)});

            if (cursor.moveToFirst()) {
                sb = cursor.getString(cursor.getColumnIndex("stock_balance"));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return sb;
    }

    /**
     * Changes every row with the code and adds none when the code is missing.
     */
    public void UpdateSampleAvailableStock(String product_code, String stock_balance) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        ContentValues cv2 = new ContentValues();
        cv2.put("stock_balance", stock_balance);
        db.update("tbl_sample_stock_board", cv2, "product_code = ?", new String[]{String.valueOf(product_code)});
        db.close();
    }

    /**
     * Empties the sample board before it is refilled.
     */
    public void DeleteSampleAvailableStock() {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_sample_stock_board;");
        db.close();
    }

    //Input
    public void CreateInputStockDetails(String sf_code, String div_code, String product_code,
                                        String product_name, String stock_balance) {
        // Input-board counterpart of CreateSampleStockDetails, without product_unit.
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        ContentValues stock_contentValues = new ContentValues();
        stock_contentValues.put("sf_code", sf_code);
        stock_contentValues.put("division_code", div_code);
        stock_contentValues.put("product_code", product_code);
        stock_contentValues.put("product_name", product_name);
        stock_contentValues.put("stock_balance", stock_balance);

        db.insert("tbl_input_stock_board", null, stock_contentValues);
        db.close();
    }

    /**
     * Returns the first matching row's balance text, or "" when the product is missing.
     */
    public String GetInputAvailableStock(String product_code) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_input_stock_board WHERE product_code = ?;", new String[]{String.valueOf(product_code)});

        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndex("stock_balance"));
        } else {
            return "";
        }
    }

    /**
     * Changes every input-board row with the code and adds none when it is missing.
     */
    public void UpdateInputAvailableStock(String product_code, String stock_balance) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        ContentValues cv2 = new ContentValues();
        cv2.put("stock_balance", stock_balance);
        db.update("tbl_input_stock_board", cv2, "product_code = ?", new String[]{String.valueOf(product_code)});
        db.close();
    }

    public void DeleteInputAvailableStock() {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_input_stock_board;");
        db.close();
    }

    public void CreateEditSampleStockDetails(String product_code, String product_name,
                                             String old_typed_stock_balance,
                                             String old_available_stock_balance,
                                             String new_typed_stock_balance,
                                             String new_available_stock_balance) {
        // Checking GetBeforeEditSampleStockValueCount first lets the caller update an existing row
        // instead of adding a second one for the product.
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        ContentValues sample_stock_edit_contentValues = new ContentValues();
        sample_stock_edit_contentValues.put("product_code", product_code);
        sample_stock_edit_contentValues.put("product_name", product_name);
        sample_stock_edit_contentValues.put("old_typed_stock_balance", old_typed_stock_balance);
        sample_stock_edit_contentValues.put("old_available_stock_balance", old_available_stock_balance);
        sample_stock_edit_contentValues.put("new_typed_stock_balance", new_typed_stock_balance);
        sample_stock_edit_contentValues.put("new_available_stock_balance", new_available_stock_balance);

        db.insert("tbl_edited_sample_stock_board", null, sample_stock_edit_contentValues);
        db.close();
    }

    /**
     * Returns 1 if the table has any row and 0 if it is empty, not the row count.
     */
    public int GetBeforeEditSampleStockValueOverAllCount() {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tbl_edited_sample_stock_board;", null);
        cursor.moveToFirst();
        int icount = cursor.getInt(0);
        if (icount > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns 1 when the product already has an edited row, else 0.
     */
    public int GetBeforeEditSampleStockValueCount(String product_code) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tbl_edited_sample_stock_board WHERE product_code = ?;", new String[]{String.valueOf(product_code)});
        cursor.moveToFirst();

        int icount = cursor.getInt(0);
        if (icount > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Field_Name must be a column of tbl_edited_sample_stock_board such as
     * "old_available_stock_balance"; "" comes back when the product has no row.
     */
    public String GetBeforeEditSampleStockValue(String product_code, String Field_Name) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_edited_sample_stock_board WHERE product_code = ?;", new String[]{String.valueOf(product_code)});

        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndex(Field_Name));
        } else {
            return "";
        }
    }

    /**
     * "S" reads the sample board and "I" the input board, ignoring case; another type returns an
     * empty array. Sample objects carry Pack from product_unit, input objects do not.
     */
    public JSONArray GetSampleStockInJson(String type) {
        SQLiteDatabase db = this.getReadableDatabase();
        JSONArray stocklist = new JSONArray();
        if (type.equalsIgnoreCase("S")) {
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_sample_stock_board;", null);
            if (cursor.moveToFirst()) {
                do {
                    JSONObject sobj = new JSONObject();
                    try {
                        sobj.put("SF", cursor.getString(cursor.getColumnIndex("sf_code")));
                        sobj.put("DivisionCode", cursor.getString(cursor.getColumnIndex("division_code")));
                        sobj.put("Code", cursor.getString(cursor.getColumnIndex("product_code")));
                        sobj.put("Name", cursor.getString(cursor.getColumnIndex("product_name")));
                        sobj.put("Pack", cursor.getString(cursor.getColumnIndex("product_unit")));
                        sobj.put("Balance_Stock", cursor.getString(cursor.getColumnIndex("stock_balance")));
                        stocklist.put(sobj);
                    } catch (JSONException e) {
                        // JSONException is rethrown as RuntimeException, so it leaves this method
                        // unchecked.
                        throw new RuntimeException(e);
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        } else if (type.equalsIgnoreCase("I")) {
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_input_stock_board;", null);
            if (cursor.moveToFirst()) {
                do {
                    JSONObject sobj = new JSONObject();
                    try {
                        sobj.put("SF", cursor.getString(cursor.getColumnIndex("sf_code")));
                        sobj.put("DivisionCode", cursor.getString(cursor.getColumnIndex("division_code")));
                        sobj.put("Code", cursor.getString(cursor.getColumnIndex("product_code")));
                        sobj.put("Name", cursor.getString(cursor.getColumnIndex("product_name")));
                        sobj.put("Balance_Stock", cursor.getString(cursor.getColumnIndex("stock_balance")));
                        stocklist.put(sobj);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }
        return stocklist;

    }

    /**
     * One model per edited row, in constructor order code, name, old typed, old available, new
     * typed, new available; the input version uses the same order.
     */
    public ArrayList<DCR_ProductLocalTableModel> GetDCRSampleLocalTableRecordList() {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM tbl_edited_sample_stock_board;";

        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows and adding to list
        ArrayList<DCR_ProductLocalTableModel> model_LocalTableItems = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                DCR_ProductLocalTableModel model = new DCR_ProductLocalTableModel(cursor.getString(cursor.getColumnIndex("product_code")),
                        cursor.getString(cursor.getColumnIndex("product_name")),
                        cursor.getString(cursor.getColumnIndex("old_typed_stock_balance")),
                        cursor.getString(cursor.getColumnIndex("old_available_stock_balance")),
                        cursor.getString(cursor.getColumnIndex("new_typed_stock_balance")),
                        cursor.getString(cursor.getColumnIndex("new_available_stock_balance")));

                model_LocalTableItems.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return model_LocalTableItems;
    }

    /**
     * Updates only the new typed and available balances, leaving the old values as first recorded.
     */
    public void UpdateEditSampleStockValue(String product_code, String new_typed_stock_balance, String new_availableS_stock_balance) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        ContentValues cv2 = new ContentValues();
        cv2.put("new_typed_stock_balance", new_typed_stock_balance);
        cv2.put("new_available_stock_balance", new_availableS_stock_balance);
        db.update("tbl_edited_sample_stock_board", cv2, "product_code = ?", new String[]{String.valueOf(product_code)});
        db.close();
    }

    /**
     * Removes every edited row for the product.
     */
    public void DeleteEditSampleStockDetails(String product_code) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_edited_sample_stock_board WHERE product_code = ?;", new Object[]{String.valueOf(product_code)});
        db.close();
    }

    /**
     * The parameter named old_new_typed_stock_balance fills old_typed_stock_balance.
     */
    public void CreateEditInputStockDetails(String product_code, String product_name,
                                            String old_new_typed_stock_balance,
                                            String old_available_stock_balance,
                                            String new_typed_stock_balance,
                                            String new_available_stock_balance) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        ContentValues input_stock_edit_contentValues = new ContentValues();
        input_stock_edit_contentValues.put("product_code", product_code);
        input_stock_edit_contentValues.put("product_name", product_name);
        input_stock_edit_contentValues.put("old_typed_stock_balance", old_new_typed_stock_balance);
        input_stock_edit_contentValues.put("old_available_stock_balance", old_available_stock_balance);
        input_stock_edit_contentValues.put("new_typed_stock_balance", new_typed_stock_balance);
        input_stock_edit_contentValues.put("new_available_stock_balance", new_available_stock_balance);

        db.insert("tbl_edited_input_stock_board", null, input_stock_edit_contentValues);
        db.close();
    }

    /**
     * Returns 1 if the edited input table has any row, else 0.
     */
    public int GetBeforeEditInputStockValueOverAllCount() {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tbl_edited_input_stock_board;", null);
        cursor.moveToFirst();
        int icount = cursor.getInt(0);
        if (icount > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public int GetBeforeEditInputStockValueCount(String product_code) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM tbl_edited_input_stock_board WHERE product_code = ?;", new String[]{String.valueOf(product_code)});
        cursor.moveToFirst();

        int icount = cursor.getInt(0);
        if (icount > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Field_Name must be a column of tbl_edited_input_stock_board; "" comes back for a missing
     * product.
     */
    public String GetBeforeEditInputStockValue(String product_code, String Field_Name) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_edited_input_stock_board WHERE product_code = ?;", new String[]{String.valueOf(product_code)});

        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndex(Field_Name));
        } else {
            return "";
        }
    }

    /**
     * Same model order as GetDCRSampleLocalTableRecordList.
     */
    public ArrayList<DCR_InputLocalTableModel> GetDCRInputLocalTableRecordList() {
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM tbl_edited_input_stock_board;";

        Cursor cursor = db.rawQuery(selectQuery, null);

        //looping through all rows and adding to list
        ArrayList<DCR_InputLocalTableModel> model_LocalTableItems = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                DCR_InputLocalTableModel model = new DCR_InputLocalTableModel(cursor.getString(cursor.getColumnIndex("product_code")),
                        cursor.getString(cursor.getColumnIndex("product_name")),
                        cursor.getString(cursor.getColumnIndex("old_typed_stock_balance")),
                        cursor.getString(cursor.getColumnIndex("old_available_stock_balance")),
                        cursor.getString(cursor.getColumnIndex("new_typed_stock_balance")),
                        cursor.getString(cursor.getColumnIndex("new_available_stock_balance")));

                model_LocalTableItems.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return model_LocalTableItems;
    }

    public void UpdateEditInputStockValue(String product_code, String new_typed_stock_balance, String new_availableS_stock_balance) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        ContentValues cv2 = new ContentValues();
        cv2.put("new_typed_stock_balance", new_typed_stock_balance);
        cv2.put("new_available_stock_balance", new_availableS_stock_balance);
        db.update("tbl_edited_input_stock_board", cv2, "product_code = ?", new String[]{String.valueOf(product_code)});
        db.close();
    }

    public void DeleteEditInputStockDetails(String product_code) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_edited_input_stock_board WHERE product_code = ?;", new Object[]{String.valueOf(product_code)});
        db.close();
    }

    /**
     * Edit-call rows tie a balance to sf_code and product_code together.
     */
    public void CreateSampleStockEditCallDetails(String sf_code, String product_code, String stock_balance) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        ContentValues sample_stock_edit_contentValues = new ContentValues();
        sample_stock_edit_contentValues.put("sf_code", sf_code);
        sample_stock_edit_contentValues.put("product_code", product_code);
        sample_stock_edit_contentValues.put("stock_balance", stock_balance);
        db.insert("tbl_sample_stock_edit_call_board", null, sample_stock_edit_contentValues);
        db.close();
    }

    /**
     * Returns the named column of the first row for both codes, or "" when none matches.
     */
    public String GetSampleStockEditCallValue(String sf_code, String product_code, String Field_Name) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_sample_stock_edit_call_board WHERE product_code = ? AND sf_code = ?;",
                new String[]{String.valueOf(product_code), String.valueOf(sf_code)});

        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndex(Field_Name));
        } else {
            return "";
        }
    }

    public void DeleteSampleStockEditCallDetails(String sf_code) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_sample_stock_edit_call_board WHERE sf_code = ?;", new Object[]{String.valueOf(sf_code)});
        db.close();
    }

    /**
     * Returns false when db.insert reports -1, which it does for a repeated ListedDrCode or a null
     * value; the database is left open.
     */
    public boolean insert_doctor_sales_details(String head_no, String sf_code, String div_code,
                                               String tran_month, String tran_year,
                                               String listed_Dr_code, String listed_Dr_name,
                                               String created_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Head_No", head_no);
        contentValues.put("Sf_Code", sf_code);
        contentValues.put("Division_Code", div_code);
        contentValues.put("Trans_Month", tran_month);
        contentValues.put("Trans_Year", tran_year);
        contentValues.put("ListedDrCode", listed_Dr_code);
        contentValues.put("ListedDr_Name", listed_Dr_name);
        contentValues.put("Created_Date", created_date);

        long result = db.insert("Doctor_Sale_data_1", null, contentValues);
        return result != -1;
    }

    /**
     * Same pattern for VALU_WISE_TABLE, where both the transaction number and the doctor code must
     * be new.
     */
    public boolean insert_Business_value(String tran_sno, String Value_business, String sf_code, String div_code,
                                         String tran_month, String tran_year,
                                         String listed_Dr_code, String listed_Dr_name,
                                         String created_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Trans_Sl_No", tran_sno);
        contentValues.put("Sf_Code", sf_code);
        contentValues.put("Division_Code", div_code);
        contentValues.put("Trans_Month", tran_month);
        contentValues.put("Trans_Year", tran_year);
        contentValues.put("ListedDrCode", listed_Dr_code);
        contentValues.put("ListedDr_Name", listed_Dr_name);
        contentValues.put("Business_Value", Value_business);
        contentValues.put("Created_Date", created_date);

        long result = db.insert("VALU_WISE_TABLE", null, contentValues);
        return result != -1;
    }

    /**
     * Inserts one sales line inside a transaction. On -1 it returns false before
     * setTransactionSuccessful, so endTransaction rolls back; the finally block ends the
     * transaction and closes the database on both outcomes.
     */
    public Boolean insert_sales_data(String listed_code, Double values, String month, String year,
                                     String Product_code, String Product_unit, String Product_quantity,
                                     String Product_name, String Speciality_code, String Territory_code,
                                     String Mrp_price, String Retailer_price, String Distributor_price,
                                     String Nsr_price, String Sample_price, String Target_values, String territary_name) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.beginTransaction();
            ContentValues Values = new ContentValues();

            Values.put("Doctor_Listed_code", listed_code);
            Values.put("month", month);
            Values.put("Product_Sale_Unit", Product_unit);
            Values.put("Speciality_Code", Speciality_code);
            Values.put("Territory_Code", Territory_code);
            Values.put("MRP_Price", Mrp_price);
            Values.put("Retailor_Price", Retailer_price);
            Values.put("Distributor_Price", Distributor_price);
            Values.put("NSR_Price", Nsr_price);
            Values.put("Sample_Price", Sample_price);
            // The key "value" lands in the Value column because SQLite matches column names
            // without regard to case.
            Values.put("value", values);
            Values.put("Product_Quantity", Product_quantity);
            Values.put("Product_Detail_Name", Product_name);
            Values.put("Target_Price", Target_values);
            Values.put("Territory_Name", territary_name);
            Values.put("Product_code", Product_code);
            Values.put("year", year);

            long result = db.insert("Doctor_Sale_data", null, Values);
            if (result == -1) return false;
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return true;
    }

    /**
     * SUM treats numeric-looking text as numbers, so lines stored with Value 12.5 and 7.5 for one
     * doctor give 20.0.
     */
    public double get_total_value(String listed_code) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT SUM(Value) As totalvalue from Doctor_Sale_data where Doctor_Listed_code = ?";
        Cursor cursor = db.rawQuery(query, new String[]{listed_code});
        double totalvalue = 0.0;

        if (cursor.moveToFirst()) {
            totalvalue = cursor.getDouble(cursor.getColumnIndex("totalvalue"));
        }
        cursor.close();

        return totalvalue;
    }

    /**
     * Sums Business_Value for the doctor; since ListedDrCode is UNIQUE, this is that doctor's
     * single value.
     */
    public double get_Business_value(String listed_code) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT SUM(Business_Value) As value from VALU_WISE_TABLE where ListedDrCode = ?";
        Cursor cursor = db.rawQuery(query, new String[]{listed_code});
        double totalvalue = 0.0;

        if (cursor.moveToFirst()) {
            totalvalue = cursor.getDouble(cursor.getColumnIndex("value"));
        }
        cursor.close();

        return totalvalue;
    }

    /**
     * Returns the Created_Date of the doctor's row, or "0" when there is none.
     */
    public String get_Business_create_date(String listed_code) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT Created_Date As date from VALU_WISE_TABLE where ListedDrCode = ?";
        Cursor cursor = db.rawQuery(query, new String[]{listed_code});
        String totalvalue = "0";

        if (cursor.moveToFirst()) {
            totalvalue = cursor.getString(cursor.getColumnIndex("date"));
        }
        cursor.close();

        return totalvalue;
    }

    /**
     * Returns the Trans_Sl_No of the doctor's row, or "0" when there is none.
     */
    public String get_Business_trans_sno(String listed_code) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT Trans_Sl_No As trans_sno from VALU_WISE_TABLE where ListedDrCode = ?";
        Cursor cursor = db.rawQuery(query, new String[]{listed_code});
        String totalvalue = "0";

        if (cursor.moveToFirst()) {
            totalvalue = cursor.getString(cursor.getColumnIndex("trans_sno"));
        }
        cursor.close();

        return totalvalue;
    }

    /**
     * Sums Value over every sales line of every doctor.
     */
    public double get_overall_total_value() {
        String query = "SELECT SUM(Value) As totalvalue from Doctor_Sale_data ";
        double totalvalue = 0.0;
        Cursor cursor = getReadableDatabase().rawQuery(query, null);

        if (cursor.moveToFirst()) {
            totalvalue = cursor.getDouble(cursor.getColumnIndex("totalvalue"));
        }
        cursor.close();
        Log.e("swewqds", "" + totalvalue);

        return totalvalue;
    }

    /**
     * Sums quantity for one doctor, product and unit; getInt truncates, so lines of "1.5" and "2"
     * sum to 3.5 and come back as 3.
     */
    public int get_qty_count(String presentDoctor, String prodCode, String uomCode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int qty = 0;

        String sqlQuery = "SELECT  " +
                "SUM(Product_Quantity) As Product_Quantity " +
                "from Doctor_Sale_data " +
                "where Doctor_Listed_code = ? and Product_code =? " +
                "and Product_Sale_Unit=? ";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{presentDoctor, prodCode, uomCode});
        if (cursor != null && cursor.moveToFirst()) {
            qty = cursor.getInt(cursor.getColumnIndex("Product_Quantity"));
            Log.e("", "" + qty);
        }
        if (cursor != null) {
            cursor.close();
        }
        return qty;
    }

    /**
     * One code per sales line, so a doctor with three lines appears three times.
     */
    public List<String> get_listeddrId() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Coloum_qry1 = "SELECT * from Doctor_Sale_data ";
        Cursor cursor = db.rawQuery(Coloum_qry1, null);
        while (cursor.moveToNext()) {
            String value = cursor.getString(cursor.getColumnIndex("Doctor_Listed_code"));
            list.add(value);
        }
        cursor.close();
        return list;
    }

    /**
     * ListedDrCode is UNIQUE, so the list has at most one entry.
     */
    public List<Sales_data_modal_class> get_doctorDetails_1(String liked) {
        List<Sales_data_modal_class> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Coloum_qry1 = "SELECT  Head_No AS Head_No, Sf_Code AS Sf_Code, Division_Code AS Division_Code, Trans_Month AS Trans_Month" +
                ", Trans_Year AS Trans_Year, ListedDrCode AS ListedDrCode,ListedDr_Name AS ListedDr_Name" +
                ", Created_Date AS Created_Date" +
                " FROM Doctor_Sale_data_1" +
                " WHERE Doctor_Sale_data_1.ListedDrCode = ?";
        Cursor cursor = db.rawQuery(Coloum_qry1, new String[]{liked});
        while (cursor.moveToNext()) {

            String headNo = cursor.getString(cursor.getColumnIndex("Head_No"));
            String sfCode = cursor.getString(cursor.getColumnIndex("Sf_Code"));
            String divisionCode = cursor.getString(cursor.getColumnIndex("Division_Code"));
            String transMonth = cursor.getString(cursor.getColumnIndex("Trans_Month"));
            String transYear = cursor.getString(cursor.getColumnIndex("Trans_Year"));
            String listedDrName = cursor.getString(cursor.getColumnIndex("ListedDr_Name"));
            String listedDrCode = cursor.getString(cursor.getColumnIndex("ListedDrCode"));
            String createdDate = cursor.getString(cursor.getColumnIndex("Created_Date"));

            // Add all retrieved data to the list
            list.add(new Sales_data_modal_class(headNo, sfCode, divisionCode, transMonth, transYear, listedDrCode, listedDrName, createdDate));

        }

        return list;

    }

    /**
     * Returns the price and territory fields of every sales line for the doctor.
     */
    public List<Sales_data_modal_class.ProductData> get_all_sales_details(String liked) throws JSONException {
        List<Sales_data_modal_class.ProductData> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Coloum_qry1 = "SELECT Territory_Code AS Territory_Code, MRP_Price AS MRP_Price, Retailor_Price AS Retailor_Price" +
                ", Distributor_Price AS Distributor_Price, NSR_Price AS NSR_Price, Sample_Price AS Sample_Price, Territory_Name AS Territory_Name ,Target_Price AS Target_Price" +
                " FROM Doctor_Sale_data" +
                " WHERE Doctor_Sale_data.Doctor_Listed_code = ?";
        Cursor cursor = db.rawQuery(Coloum_qry1, new String[]{liked});

        Log.e("cursorss", "" + cursor);
        if (cursor.moveToFirst()) {
            do {
                String territoryCode = cursor.getString(cursor.getColumnIndex("Territory_Code"));
                String mrpPrice = cursor.getString(cursor.getColumnIndex("MRP_Price"));
                String retailerPrice = cursor.getString(cursor.getColumnIndex("Retailor_Price"));
                String distributionPrice = cursor.getString(cursor.getColumnIndex("Distributor_Price"));
                String nsrPrice = cursor.getString(cursor.getColumnIndex("NSR_Price"));
                String samplePrice = cursor.getString(cursor.getColumnIndex("Sample_Price"));
                String territoryName = cursor.getString(cursor.getColumnIndex("Territory_Name"));
                String targetPrice = cursor.getString(cursor.getColumnIndex("Target_Price"));

                // Create a ProductData object and add it to the list
                Sales_data_modal_class.ProductData productData = new Sales_data_modal_class.ProductData(
                        territoryCode, mrpPrice, retailerPrice, distributionPrice, nsrPrice, samplePrice, territoryName, targetPrice
                );
                list.add(productData);
            } while (cursor.moveToNext());
        }

        return list;
    }

    /**
     * Deletes the sales lines before the doctor rows they reference.
     */
    public void deleteAllDataFromTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "DELETE FROM Doctor_Sale_data";
        db.execSQL(deleteQuery);
        String deleteQuery1 = "DELETE FROM Doctor_Sale_data_1";
        db.execSQL(deleteQuery1);
        db.close();
    }

    /**
     * Empties VALU_WISE_TABLE, freeing the UNIQUE doctor codes for new inserts.
     */
    public void deleteAllBusiness_value() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "DELETE FROM VALU_WISE_TABLE";
        db.execSQL(deleteQuery);
        db.close();
    }

    /**
     * Checks membership through get_listeddrId, which loads every code in Doctor_Sale_data, and
     * sums only when the doctor has lines; 0 otherwise.
     */
    public int get_total_qty(String liked) {
        int qty = 0;
        List<String> dt = get_listeddrId();
        if (dt.contains(liked)) {

            SQLiteDatabase db = this.getReadableDatabase();
            String sql_qry = "SELECT SUM(Product_Quantity) As total_qty from Doctor_Sale_data where Doctor_Listed_code = ?";
            Cursor cursor = db.rawQuery(sql_qry, new String[]{liked});
            if (cursor.moveToFirst()) {
                qty = cursor.getInt(cursor.getColumnIndex("total_qty"));
            }
            cursor.close();
        }
        return qty;
    }

    // My Day Plan Details Table
    public void InsertMyDayPlanDetailsTable(String object) {
        // getMyDayPlanDetails reads one row, so a second insert without DeleteMyDayPlanDetails
        // leaves two rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("object", object);
        db.insert("mydayplan_details", null, values);
        db.close();
    }

    /**
     * Returns the object text of one row, or null when the table is empty.
     */
    public String getMyDayPlanDetails() {
        String value = null;
        String selectQuery = "SELECT  * FROM mydayplan_details LIMIT 1;";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("object"));
        }
        return value;
    }

    public void DeleteMyDayPlanDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM mydayplan_details;");
        db.close();
    }

    // Chat Member Box Details Table
    public void InsertChatMemberBoxDetails(String id, String name, String message, String time, String date, String response_datetime, String messages_count, String is_viewed, String unique_id) {
        // message_count is stored as given; UpdateChatMemberBoxBySF later parses it with
        // Integer.parseInt.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("message", message);
        values.put("message_time", time);
        values.put("message_date", date);
        values.put("message_datetime", response_datetime);
        values.put("message_count", messages_count);
        values.put("is_viewed", is_viewed);
        values.put("unique_id", unique_id);
        db.insert("tbl_chat_member_details", null, values);

        db.close();
    }

    /**
     * Returns 1 when a row with the id exists, else 0.
     */
    public int GetChatMemberBoxSFAvailable(String id) {
        int count = 0;
        String countQuery = "SELECT count(*) FROM tbl_chat_member_details where id = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        count = cursor.getInt(0);
        cursor.close();
        if (count > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Returns the named column of the first row for the id, or null when there is none.
     */
    public String GetChatMemberDetails(String id, String ColumnName) {
        String value = null;
        String selectQuery = "SELECT * FROM tbl_chat_member_details WHERE id = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(ColumnName));
        }
        return value;
    }

    /**
     * Returns 1 when a row for the id has is_viewed '1', else 0.
     */
    public int GetChatChatMemberBoxIsActive(String id) {
        int count = 0;
        String selectQuery = "SELECT COUNT(*) FROM tbl_chat_member_details WHERE id = ? AND is_viewed = '1';";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        count = cursor.getInt(0);
        cursor.close();
        if (count > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Sorted by message_datetime as text, newest first.
     */
    public ArrayList<ChatMemberModel> GetChatMemberBoxDetails() {
        String selectQuery = "SELECT * FROM tbl_chat_member_details ORDER BY message_datetime DESC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<ChatMemberModel> array_list = new ArrayList<ChatMemberModel>();
        if (cursor.moveToFirst()) {
            do {
                String sf_code = cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String message = cursor.getString(cursor.getColumnIndex("message"));
                String time = cursor.getString(cursor.getColumnIndex("message_time"));
                String date = cursor.getString(cursor.getColumnIndex("message_date"));
                String response_datetime = cursor.getString(cursor.getColumnIndex("message_datetime"));
                String messages_count = cursor.getString(cursor.getColumnIndex("message_count"));
                array_list.add(new ChatMemberModel(sf_code, name, message, time, date, response_datetime, messages_count));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array_list;
    }

    /**
     * Raises the unread count for one member. Example: message_count "2" becomes "3", the
     * last-message fields are replaced and is_viewed becomes '1'.
     */
    public void UpdateChatMemberBoxBySF(String id, String message, String messages_time, String message_date, String message_datetime) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM tbl_chat_member_details WHERE id = ?;";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            // With no row for the id, getString on the empty cursor throws; the catch logs it and
            // nothing is updated. A non-numeric count fails the same way.
            cursor.moveToFirst();
            String temp_message_count = cursor.getString(cursor.getColumnIndex("message_count"));
            cursor.close();
            int final_message_count = Integer.parseInt(temp_message_count) + 1;

            String updateQuery = "UPDATE tbl_chat_member_details SET message=?,message_time=?,message_date=?,message_datetime=?,message_count=?,is_viewed='1'  WHERE id = ?;";
            db.execSQL(updateQuery, new Object[]{String.valueOf(message), String.valueOf(messages_time), String.valueOf(message_date), String.valueOf(message_datetime), String.valueOf(final_message_count), String.valueOf(id)});

        } catch (Exception exception) {
            Log.e("Exception", "UpdateChatMemberBoxBySF exception : " + exception);
        }

    }

    /**
     * Updates the last message only while is_viewed is '0' and keeps the count at '0'; a member
     * with is_viewed '1' is left unchanged.
     */
    public void UpdateChatMemberMessageBoxBySF(String id, String message, String messages_time, String message_date, String message_datetime) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String updateQuery0 = "UPDATE tbl_chat_member_details SET message=?,message_time=?,message_date=?,message_datetime=?,message_count='0',is_viewed='0'  WHERE id = ? AND is_viewed = '0';";
            db.execSQL(updateQuery0, new Object[]{String.valueOf(message), String.valueOf(messages_time), String.valueOf(message_date), String.valueOf(message_datetime), String.valueOf(id)});
        } catch (Exception exception) {
            Log.e("Exception", "UpdateChatMemberMessageBoxBySF exception : " + exception);
        }
    }

    /**
     * Clears the unread state for one member without touching its last message.
     */
    public void ResetFreshMessageBoxBySF(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String updateQuery0 = "UPDATE tbl_chat_member_details SET message_count='0',is_viewed='0'  WHERE id = ?;";
        db.execSQL(updateQuery0, new Object[]{String.valueOf(id)});
    }

    /**
     * Blanks the last-message fields of every member but keeps id and name.
     */
    public void ResetFreshMessageBoxAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        String updateQuery0 = "UPDATE tbl_chat_member_details SET message='',message_time='',message_date='',message_datetime='',message_count='0',is_viewed='0';";
        db.execSQL(updateQuery0);
    }

    /**
     * Removes every member row.
     */
    public void DeleteChatMemberBox() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_chat_member_details;");
        db.close();
    }

    // Message Box Details Table
    public void InsertChatMessageBoxDetails(String message_owner_id, String message_sender_id, String message_receiver_id, String messages, String date, String time, String datetime, String files, String message_status) {
        // sl_no is assigned by SQLite.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message_owner_id", message_owner_id);
        values.put("message_sender_id", message_sender_id);
        values.put("message_receiver_id", message_receiver_id);
        values.put("messages", messages);
        values.put("date", date);
        values.put("time", time);
        values.put("datetime", datetime);
        values.put("files", files);
        values.put("message_status", message_status);
        db.insert("tbl_chat_message_details", null, values);
        db.close();
    }

    /**
     * One entry per message, newest first by datetime text, with the member name from one extra
     * query per row and a fixed count of "0".
     */
    public ArrayList<ChatMemberModel> GetChatMessageBoxDetails() {
        String selectQuery = "SELECT * FROM tbl_chat_message_details ORDER BY datetime DESC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<ChatMemberModel> array_list = new ArrayList<ChatMemberModel>();
        if (cursor.moveToFirst()) {
            do {
                String sf_code = cursor.getString(cursor.getColumnIndex("message_owner_id"));
                String name = GetChatMemberDetails(sf_code, "name");
                String message = cursor.getString(cursor.getColumnIndex("messages"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String response_datetime = cursor.getString(cursor.getColumnIndex("datetime"));
                String messages_count = "0";
                array_list.add(new ChatMemberModel(sf_code, name, message, time, date, response_datetime, messages_count));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array_list;
    }

    public void DeleteChatMessageBox() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_chat_message_details;");
        db.close();
    }

    // Doctor Wish  Table
    public void InsertDoctorWishDetails(String doc_id, String doc_name, String sf_code, String dob_dd, String dob_mm, String dob_date, String dow_dd, String dow_mm, String dow_date, String hq_name, String is_dob) {
        // is_dob decides which list GetDoctorWishDetails returns this row in.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("doc_id", doc_id);
        values.put("doc_name", doc_name);
        values.put("sf_code", sf_code);
        values.put("dob_dd", dob_dd);
        values.put("dob_mm", dob_mm);
        values.put("dob_date", dob_date);
        values.put("dow_dd", dow_dd);
        values.put("dow_mm", dow_mm);
        values.put("dow_date", dow_date);
        values.put("hq_name", hq_name);
        values.put("is_dob", is_dob);
        db.insert("tbl_doc_wish_details", null, values);
        db.close();
    }

    /**
     * odrder_column is joined into the SQL text, so it must be a column of tbl_doc_wish_details
     * such as "dob_date"; is_dob is bound as a parameter.
     */
    public ArrayList<WishModel> GetDoctorWishDetails(String odrder_column, String is_dob) {
        String selectQuery = "SELECT * FROM tbl_doc_wish_details WHERE is_dob = ? ORDER BY " + odrder_column + " ASC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(is_dob)});
        ArrayList<WishModel> array_list = new ArrayList<WishModel>();
        if (cursor.moveToFirst()) {
            do {
                String doc_id = cursor.getString(cursor.getColumnIndex("doc_id"));
                String doc_name = cursor.getString(cursor.getColumnIndex("doc_name"));
                String sf_code = cursor.getString(cursor.getColumnIndex("sf_code"));
                String dob_dd = cursor.getString(cursor.getColumnIndex("dob_dd"));
                String dob_mm = cursor.getString(cursor.getColumnIndex("dob_mm"));
                String dob_date = cursor.getString(cursor.getColumnIndex("dob_date"));
                String dow_dd = cursor.getString(cursor.getColumnIndex("dow_dd"));
                String dow_mm = cursor.getString(cursor.getColumnIndex("dow_mm"));
                String dow_date = cursor.getString(cursor.getColumnIndex("dow_date"));
                String hq_name = cursor.getString(cursor.getColumnIndex("hq_name"));
                String is_dob_details = cursor.getString(cursor.getColumnIndex("is_dob"));
                array_list.add(new WishModel(doc_id, doc_name, sf_code, dob_dd, dob_mm, dob_date, dow_dd, dow_mm, dow_date, hq_name, is_dob_details));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array_list;
    }

    /**
     * Removes every wish row.
     */
    public void DeleteWishBox() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_doc_wish_details;");
        db.close();
    }

    // tp deviation status details table
    public void InsertTPDeviationStatusDetails(String date, String flag) {
        // Adds a status row for a date.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("flag", flag);

        db.insert("tbl_tp_deviation_status", null, values);
        db.close();
    }

    /**
     * Returns the first flag for the date, or null.
     */
    public String GetTPDeviationStatus(String date) {
        String value = null;
        String selectQuery = "SELECT * FROM tbl_tp_deviation_status WHERE date = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("flag"));
        }
        return value;
    }

    /**
     * With no WHERE clause every row takes this date and flag; an empty table gets nothing, so
     * InsertTPDeviationStatusDetails must create the row first.
     */
    public void UpdateTPDeviationStatus(String date, String flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        String updateQuery0 = "UPDATE tbl_tp_deviation_status SET date=?,flag=?;";
        db.execSQL(updateQuery0, new Object[]{String.valueOf(date), String.valueOf(flag)});
    }

    public void DeleteTPDeviationStatus() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM tbl_tp_deviation_status;");
        database.close();
    }

    /**
     * getAllOurCom_product returns these rows.
     */
    public void addCompetitorProduct(String ourProduct_code, String ourProduct_name, String brandId, String brandName, String competProduct_Id, String competProduct_Name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Our_prd_code", ourProduct_code);
        values.put("Our_prd_name", ourProduct_name);
        values.put("Brand_ID", brandId);
        values.put("Brand_Name", brandName);
        values.put("Product_ID", competProduct_Id);
        values.put("Product_Name", competProduct_Name);

        db.insert("Rcba_AddCompetitor", null, values);
        db.close();
    }

    /**
     * getAddedBrand returns these rows.
     */
    public void addCompetitorBrands(String ourProduct_code, String ourProduct_name, String brandId, String brandName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Our_prd_code", ourProduct_code);
        values.put("Our_prd_name", ourProduct_name);
        values.put("Brand_ID", brandId);
        values.put("Brand_Name", brandName);

        db.insert("Rcba_Addbrand", null, values);
        db.close();
    }

    /**
     * getAddedCompetitorReason returns these rows.
     */
    public void addCompetitorReason(String ourProduct_code, String ourProduct_name, String brandId, String brandName, String competProduct_Id, String competProduct_Name, String CompReasonId, String CompReason) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Our_prd_code", ourProduct_code);
        values.put("Our_prd_name", ourProduct_name);
        values.put("Brand_ID", brandId);
        values.put("Brand_Name", brandName);
        values.put("Product_ID", competProduct_Id);
        values.put("Product_Name", competProduct_Name);
        values.put("CompReasonId", CompReasonId);
        values.put("CompReason", CompReason);

        db.insert("Rcpa_AddedReason", null, values);
        db.close();
    }

    /**
     * Returns every added brand as RcpaClassNew.
     */
    public ArrayList<RcpaClassNew> getAddedBrand() {
        ArrayList<RcpaClassNew> list = new ArrayList<>();
        String query = "select " +
                "* " +
                "from " +
                "Rcba_Addbrand";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            @SuppressLint("Range") String ourProductCode = cursor.getString(cursor.getColumnIndex("Our_prd_code"));
            @SuppressLint("Range") String ourProductName = cursor.getString(cursor.getColumnIndex("Our_prd_name"));
            @SuppressLint("Range") String brandID = cursor.getString(cursor.getColumnIndex("Brand_ID"));
            @SuppressLint("Range") String brandName = cursor.getString(cursor.getColumnIndex("Brand_Name"));

            RcpaClassNew rcpaClass = new RcpaClassNew(ourProductCode, ourProductName, brandID, brandName);
            list.add(rcpaClass);
        }

        return list;
    }

    /**
     * Returns every competitor product with its brand.
     */
    public ArrayList<RcpaClassNew> getAllOurCom_product() {
        ArrayList<RcpaClassNew> list = new ArrayList<>();
        String query = "select " +
                "* " +
                "from " +
                "Rcba_AddCompetitor";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            @SuppressLint("Range") String ourProductCode = cursor.getString(cursor.getColumnIndex("Our_prd_code"));
            @SuppressLint("Range") String ourProductName = cursor.getString(cursor.getColumnIndex("Our_prd_name"));
            @SuppressLint("Range") String brandID = cursor.getString(cursor.getColumnIndex("Brand_ID"));
            @SuppressLint("Range") String brandName = cursor.getString(cursor.getColumnIndex("Brand_Name"));

            @SuppressLint("Range") String productID = cursor.getString(cursor.getColumnIndex("Product_ID"));
            @SuppressLint("Range") String ProductName = cursor.getString(cursor.getColumnIndex("Product_Name"));


            RcpaClassNew rcpaClass = new RcpaClassNew(ourProductCode, ourProductName, brandID, brandName, productID, ProductName);
            list.add(rcpaClass);
        }

        return list;
    }

    /**
     * Returns every row with its reason id and text.
     */
    public ArrayList<RcpaClassNew> getAddedCompetitorReason() {
        ArrayList<RcpaClassNew> list = new ArrayList<>();
        String query = "Select * From Rcpa_AddedReason";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            @SuppressLint("Range") String ourProductCode = cursor.getString(cursor.getColumnIndex("Our_prd_code"));
            @SuppressLint("Range") String ourProductName = cursor.getString(cursor.getColumnIndex("Our_prd_name"));
            @SuppressLint("Range") String brandID = cursor.getString(cursor.getColumnIndex("Brand_ID"));
            @SuppressLint("Range") String brandName = cursor.getString(cursor.getColumnIndex("Brand_Name"));

            @SuppressLint("Range") String productID = cursor.getString(cursor.getColumnIndex("Product_ID"));
            @SuppressLint("Range") String ProductName = cursor.getString(cursor.getColumnIndex("Product_Name"));

            @SuppressLint("Range") String CompReasonId = cursor.getString(cursor.getColumnIndex("CompReasonId"));
            @SuppressLint("Range") String CompReason = cursor.getString(cursor.getColumnIndex("CompReason"));


            RcpaClassNew rcpaClass = new RcpaClassNew(ourProductCode, ourProductName, brandID, brandName, productID, ProductName, CompReasonId, CompReason);
            list.add(rcpaClass);
        }
        return list;
    }

    /**
     * checkcountdcr closes its database through this method.
     */
    public void DbClose(SQLiteDatabase database) {
        database.close();
    }
}
