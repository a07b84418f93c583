package com.melratix.sanmedley.storage;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.melratix.sanmedley.activity.doctorbussiness.model.Sales_data_modal_class;
import com.melratix.sanmedley.fragment.chat.model.ChatMemberModel;
import com.melratix.sanmedley.fragment.chat.model.WishModel;
import com.melratix.sanmedley.model.RcpaClassNew;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
 * Helper over the app's local tables: doctor sales, my day plan, chat members and messages, doctor
 * wishes, TP deviation status and competitor entries.
 */
public class SQLite extends SQLiteOpenHelper {

    public int get_qty_count(String presentDoctor, String prodCode, String uomCode) {
        SQLiteDatabase db = this.getReadableDatabase();
        int qty = 0;

        // SUM over no matching rows still yields one row holding NULL, so moveToFirst succeeds
        // even for a product never sold.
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

    public List<String> get_listeddrId() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String Coloum_qry1 = "SELECT * from Doctor_Sale_data ";
        Cursor cursor = db.rawQuery(Coloum_qry1, null);
        while (cursor.moveToNext()) {
            // One entry is added per sale row, so a doctor with several rows appears several
            // times.
            String value = cursor.getString(cursor.getColumnIndex("Doctor_Listed_code"));
            list.add(value);
        }
        cursor.close();
        return list;
    }

    public List<Sales_data_modal_class> get_doctorDetails_1(String liked) {
        List<Sales_data_modal_class> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Columns are aliased to their own names so getColumnIndex finds them by the same string.
        String Coloum_qry1 = "SELECT  Head_No AS Head_No, Sf_Code AS Sf_Code, Division_Code AS Division_Code, Trans_Month AS Trans_Month" +
                ", Trans_Year AS Trans_Year, ListedDrCode AS ListedDrCode,ListedDr_Name AS ListedDr_Name" +
                ", Created_Date AS Created_Date" +
                " FROM Doctor_Sale_data_1" +
                " WHERE Doctor_Sale_data_1.ListedDrCode = ?";
        Cursor cursor = db.rawQuery(Coloum_qry1, new String[]{liked});
        // No match gives an empty list, not null.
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
     * The signature declares JSONException, so callers have to catch or declare it.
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
        // Every sale row for the doctor becomes one ProductData, with price fields kept as stored
        // text.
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

    public void deleteAllDataFromTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The two tables are cleared by separate statements, so a failure on the second leaves
        // Doctor_Sale_data already empty.
        String deleteQuery = "DELETE FROM Doctor_Sale_data";
        db.execSQL(deleteQuery);
        String deleteQuery1 = "DELETE FROM Doctor_Sale_data_1";
        db.execSQL(deleteQuery1);
        // Closing here ends the helper's shared handle; the next getReadableDatabase or
        // getWritableDatabase call opens a new one.
        db.close();
    }

    public void deleteAllBusiness_value() {
        SQLiteDatabase db = this.getWritableDatabase();
        String deleteQuery = "DELETE FROM VALU_WISE_TABLE";
        db.execSQL(deleteQuery);
        db.close();
    }

    public int get_total_qty(String liked) {
        int qty = 0;
        // Membership is checked first so a doctor with no rows returns 0 without running the SUM;
        // this reads every row of Doctor_Sale_data on each call.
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
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("object", object);
        db.insert("mydayplan_details", null, values);
        db.close();
    }

    public String getMyDayPlanDetails() {
        String value = null;
        // Only one row is read and there is no ORDER BY, so keeping a single plan means
        // DeleteMyDayPlanDetails runs before InsertMyDayPlanDetailsTable.
        String selectQuery = "SELECT  * FROM mydayplan_details LIMIT 1;";
        SQLiteDatabase database = this.getWritableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("object"));
        }
        // Returns null when the table is empty.
        return value;
    }

    public void DeleteMyDayPlanDetails() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM mydayplan_details;");
        db.close();
    }

    // Chat Member Box Details Table
    public void InsertChatMemberBoxDetails(String id, String name, String message, String time, String date, String response_datetime, String messages_count, String is_viewed, String unique_id) {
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

    public int GetChatMemberBoxSFAvailable(String id) {
        int count = 0;
        // COUNT always yields exactly one row, so column 0 is read without checking moveToFirst.
        String countQuery = "SELECT count(*) FROM tbl_chat_member_details where id = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        count = cursor.getInt(0);
        cursor.close();
        // Callers get a 1/0 flag, not the number of matching rows.
        if (count > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * ColumnName has to be a real column of tbl_chat_member_details, since getColumnIndex gives -1
     * for an unknown name. Returns null when no member has this id.
     */
    public String GetChatMemberDetails(String id, String ColumnName) {
        String value = null;
        String selectQuery = "SELECT * FROM tbl_chat_member_details WHERE id = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            // With duplicate ids, the first row returned wins.
            value = cursor.getString(cursor.getColumnIndex(ColumnName));
        }
        return value;
    }

    public int GetChatChatMemberBoxIsActive(String id) {
        int count = 0;
        // is_viewed is compared as the text '1', so a value stored as another text form does not
        // match.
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

    public ArrayList<ChatMemberModel> GetChatMemberBoxDetails() {
        // The sort compares stored values, so message_datetime needs a format whose order matches
        // time order, e.g. year first.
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

    public void UpdateChatMemberBoxBySF(String id, String message, String messages_time, String message_date, String message_datetime) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String selectQuery = "SELECT * FROM tbl_chat_member_details WHERE id = ?;";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});
            // With no row for this id, moveToFirst fails and the next read throws; the catch below
            // logs it and nothing is updated.
            cursor.moveToFirst();
            String temp_message_count = cursor.getString(cursor.getColumnIndex("message_count"));
            cursor.close();
            // The stored count is text, so it is parsed, raised by one and written back as text,
            // e.g. "3" becomes "4"; a null or non-numeric count throws here and the update is
            // skipped.
            int final_message_count = Integer.parseInt(temp_message_count) + 1;

            // Setting is_viewed to '1' is what GetChatChatMemberBoxIsActive counts for this
            // member.
            String updateQuery = "UPDATE tbl_chat_member_details SET message=?,message_time=?,message_date=?,message_datetime=?,message_count=?,is_viewed='1'  WHERE id = ?;";
            db.execSQL(updateQuery, new Object[]{String.valueOf(message), String.valueOf(messages_time), String.valueOf(message_date), String.valueOf(message_datetime), String.valueOf(final_message_count), String.valueOf(id)});

        } catch (Exception exception) {
            Log.e("Exception", "UpdateChatMemberBoxBySF exception : " + exception);
        }

    }

    public void UpdateChatMemberMessageBoxBySF(String id, String message, String messages_time, String message_date, String message_datetime) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Only rows with is_viewed '0' are touched; a member already at '1' keeps its message,
            // time and count.
            String updateQuery0 = "UPDATE tbl_chat_member_details SET message=?,message_time=?,message_date=?,message_datetime=?,message_count='0',is_viewed='0'  WHERE id = ? AND is_viewed = '0';";
            db.execSQL(updateQuery0, new Object[]{String.valueOf(message), String.valueOf(messages_time), String.valueOf(message_date), String.valueOf(message_datetime), String.valueOf(id)});
        } catch (Exception exception) {
            Log.e("Exception", "UpdateChatMemberMessageBoxBySF exception : " + exception);
        }
    }

    /**
     * Clears the unread state for one member but keeps the last message.
     */
    public void ResetFreshMessageBoxBySF(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        String updateQuery0 = "UPDATE tbl_chat_member_details SET message_count='0',is_viewed='0'  WHERE id = ?;";
        db.execSQL(updateQuery0, new Object[]{String.valueOf(id)});
    }

    /**
     * Clears the last message and unread state for every member, leaving the rows in place.
     */
    public void ResetFreshMessageBoxAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Blank message_datetime values sort below any filled one, so reset members fall to the
        // end of GetChatMemberBoxDetails.
        String updateQuery0 = "UPDATE tbl_chat_member_details SET message='',message_time='',message_date='',message_datetime='',message_count='0',is_viewed='0';";
        db.execSQL(updateQuery0);
    }

    public void DeleteChatMemberBox() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_chat_member_details;");
        db.close();
    }

    // Message Box Details Table
    public void InsertChatMessageBoxDetails(String message_owner_id, String message_sender_id, String message_receiver_id, String messages, String date, String time, String datetime, String files, String message_status) {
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

    public ArrayList<ChatMemberModel> GetChatMessageBoxDetails() {
        String selectQuery = "SELECT * FROM tbl_chat_message_details ORDER BY datetime DESC;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        ArrayList<ChatMemberModel> array_list = new ArrayList<ChatMemberModel>();
        if (cursor.moveToFirst()) {
            do {
                String sf_code = cursor.getString(cursor.getColumnIndex("message_owner_id"));
                // The name comes from the member table and is null when the owner has no member
                // row.
                String name = GetChatMemberDetails(sf_code, "name");
                String message = cursor.getString(cursor.getColumnIndex("messages"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String date = cursor.getString(cursor.getColumnIndex("date"));
                String response_datetime = cursor.getString(cursor.getColumnIndex("datetime"));
                // The message list carries no unread count, so every entry gets "0".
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
     * is_dob selects which wish rows are returned, matched as text against the stored value.
     */
    public ArrayList<WishModel> GetDoctorWishDetails(String odrder_column, String is_dob) {
        // Column names can't be bound as ?, so odrder_column is spliced into the SQL text and has
        // to name a column of tbl_doc_wish_details.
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

    public void DeleteWishBox() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_doc_wish_details;");
        db.close();
    }

    // tp deviation status details table
    public void InsertTPDeviationStatusDetails(String date, String flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("flag", flag);

        db.insert("tbl_tp_deviation_status", null, values);
        db.close();
    }

    public String GetTPDeviationStatus(String date) {
        String value = null;
        String selectQuery = "SELECT * FROM tbl_tp_deviation_status WHERE date = ?;";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        // Returns null when no status was stored for this date.
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex("flag"));
        }
        return value;
    }

    public void UpdateTPDeviationStatus(String date, String flag) {
        SQLiteDatabase db = this.getWritableDatabase();
        // With no WHERE clause this rewrites date and flag on every row; on an empty table nothing
        // is written.
        String updateQuery0 = "UPDATE tbl_tp_deviation_status SET date=?,flag=?;";
        db.execSQL(updateQuery0, new Object[]{String.valueOf(date), String.valueOf(flag)});
    }

    public void DeleteTPDeviationStatus() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("DELETE FROM tbl_tp_deviation_status;");
        database.close();
    }

    /**
     * Each call adds a new row to Rcba_AddCompetitor; an entry already stored is added again.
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
     * Each call adds a new row to Rcba_Addbrand.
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
     * Each call adds a new row to Rcpa_AddedReason, one per competitor product and reason.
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

    public ArrayList<RcpaClassNew> getAddedBrand() {
        ArrayList<RcpaClassNew> list = new ArrayList<>();
        String query = "select " +
                "* " +
                "from " +
                "Rcba_Addbrand";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            // The Range suppression hides the lint warning that getColumnIndex may return -1; the
            // column names read here have to exist in Rcba_Addbrand.
            @SuppressLint("Range") String ourProductCode = cursor.getString(cursor.getColumnIndex("Our_prd_code"));
            @SuppressLint("Range") String ourProductName = cursor.getString(cursor.getColumnIndex("Our_prd_name"));
            @SuppressLint("Range") String brandID = cursor.getString(cursor.getColumnIndex("Brand_ID"));
            @SuppressLint("Range") String brandName = cursor.getString(cursor.getColumnIndex("Brand_Name"));

            RcpaClassNew rcpaClass = new RcpaClassNew(ourProductCode, ourProductName, brandID, brandName);
            list.add(rcpaClass);
        }

        return list;
    }

    public ArrayList<RcpaClassNew> getAllOurCom_product() {
        ArrayList<RcpaClassNew> list = new ArrayList<>();
        String query = "select " +
                "* " +
                "from " +
                "Rcba_AddCompetitor";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        while (cursor.moveToNext()) {
            // Rows carry the competitor product fields as well as the brand fields read by
            // getAddedBrand.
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


            // Uses the eight-argument constructor, which adds the reason id and text.
            RcpaClassNew rcpaClass = new RcpaClassNew(ourProductCode, ourProductName, brandID, brandName, productID, ProductName, CompReasonId, CompReason);
            list.add(rcpaClass);
        }
        return list;
    }

    /**
     * Closes the handle passed in, not one opened here.
     */
    public void DbClose(SQLiteDatabase database) {
        database.close();
    }
}
