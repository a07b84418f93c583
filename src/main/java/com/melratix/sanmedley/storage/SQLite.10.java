package com.melratix.sanmedley.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.google.gson.JsonObject;
import com.melratix.sanmedley.fragment.input.model.DCR_InputLocalTableModel;
import com.melratix.sanmedley.fragment.product.model.DCR_ProductLocalTableModel;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local SQLite store for the stock boards, the edit-tracking tables and the sales tables. Most
 * writers close the database after each call.
 */
public class SQLite extends SQLiteOpenHelper {

    /**
     * Static, so it is shared by every instance. It is raised once per finished upload callback.
     */
    public static int count7;
    public Context Context;

    /**
     * Posts one queued non-field-work entry. Any outcome other than a parsed "success": true drops
     * the entry and saves it again under "NonFwoffline" with the message "Please Try Again", so it
     * stays queued for another attempt. count7 goes up exactly once per callback, whatever the
     * outcome.
     */
    private void Insertmissednonfieldwork(Context context1, String JsonParam, String qtyParams, String sDCRID, String sidentify, String T2, String sDate, String sType, String SCount) {
        APIInterface apii = APIClient.getClient(context1).create(APIInterface.class);

        Map<String, String> queryParams = convertToHashMap(qtyParams);

        // sDCRID must not be null because a method is called on it. Head_id is added only when it
        // is non-empty.
        if (!sDCRID.equalsIgnoreCase("")) {
            queryParams.put("Head_id", sDCRID);
        }

        // This builds a second map just for the log line, so it does not show the Head_id entry
        // added above.
        Log.d("Map", convertToHashMap(qtyParams).toString());
        Log.d("QueryParams", queryParams.toString());
        Log.d("JsonObject", JsonParam);


        retrofit2.Call<JsonObject> Callto = apii.getDataAsJObj(AppConfig.getBaseurl(), queryParams, JsonParam.toString());

        // enqueue returns at once, and the outcome arrives later in a callback. Callers must not
        // expect count7 or the local queue to have changed when this method returns.
        Callto.enqueue(new retrofit2.Callback<JsonObject>() {
            @Override
            public void onResponse(retrofit2.Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                Log.d("Uploadoffline:Code", response.code() + " - " + response.toString());
                // Only 200 and 201 count as delivered. Every other status goes to the re-save
                // branch.
                if (response.code() == 200 || response.code() == 201) {
                    Log.d("Uploadoffline:Res", response.body().toString());
                    try {
                        // The Gson body is turned into text and parsed again with org.json. A
                        // missing "success" key throws JSONException, which lands in the catch
                        // below and is handled like a false result.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        Boolean srtmgs = jsonObject.getBoolean("success");

                        // The server accepted the entry, so it leaves the local queue and is not
                        // saved again.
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


            // Transport-level failure with no HTTP response. Here the entry is saved again before
            // removeSingleContact runs, which is the reverse of the order used in onResponse.
            @Override
            public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                Log.d("off:Failure", t.toString());
                SaveEntryToLocal("NonFwoffline", JsonParam, qtyParams, "Please Try Again", sDCRID, sidentify, sDate, sType, SCount, "");
                removeSingleContact(JsonParam);
                count7++;
            }
        });
    }

    /**
     * Inserts one row per call. Nothing here prevents a second row with the same product_code; the
     * getter below reads only the first match, while update changes every match.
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
     * Returns the stored stock_balance text of the first row matching product_code, or "" when
     * none matches.
     */
    public String GetSampleAvailableStock(String product_code) {
        SQLiteDatabase db = null;
        String sb = "";
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            // String.valueOf turns a null code into the text "null", so the query matches rows
            // stored with that text instead of failing.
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
     * Changes every row with this product_code. When none matches, nothing is inserted and the
     * call returns without error.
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
     * Empties the table but keeps its structure, ready for a fresh load through
     * CreateSampleStockDetails.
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
     * Same contract as GetSampleAvailableStock: the first match's balance, or "" when there is
     * none.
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

    /**
     * Records both the old and new typed and available balances for one product. Each call adds a
     * row; the count methods below report whether one already exists.
     */
    public void CreateEditSampleStockDetails(String product_code, String product_name,
                                             String old_typed_stock_balance,
                                             String old_available_stock_balance,
                                             String new_typed_stock_balance,
                                             String new_available_stock_balance) {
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
     * Returns a 1/0 flag, not the row count. For example, 3 rows gives 1 and 0 rows gives 0.
     * COUNT(*) always yields exactly one row, so moveToFirst always succeeds.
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
     * Same 1/0 flag, limited to one product_code.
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
     * Field_Name must be a column of tbl_edited_sample_stock_board. For an unknown name
     * getColumnIndex returns -1, which getString rejects. The value comes from the first matching
     * row, or "" when no row matches.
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
     * "S" reads the sample board, including its Pack field. "I" reads the input board, which has
     * no Pack. The match ignores case. Any other value returns an empty array, and type must not
     * be null.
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
                        // A JSONException here is rethrown unchecked rather than skipping the row,
                        // so the array is either complete or not returned.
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
     * Returns one model per edit row, in the order the query returns them, or an empty list when
     * the table is empty.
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
     * Only the new_* columns change. The old_* values keep what was first recorded for the
     * product.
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
     * Removes only this product's edit rows; other products stay untouched.
     */
    public void DeleteEditSampleStockDetails(String product_code) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_edited_sample_stock_board WHERE product_code = ?;", new Object[]{String.valueOf(product_code)});
        db.close();
    }

    /**
     * The old_new_typed_stock_balance argument is stored in the old_typed_stock_balance column.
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
     * Returns 1/0 for "any input edit rows exist", not the count.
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

    /**
     * Returns the 1/0 flag for one product in the input edit table.
     */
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
     * Field_Name must name a column of tbl_edited_input_stock_board. The result is "" when the
     * product has no edit row.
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
     * Input counterpart of GetDCRSampleLocalTableRecordList. It returns an empty list when there
     * are no rows.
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

    /**
     * Leaves the old_* columns as first recorded and overwrites only the new_* pair.
     */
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
     * Rows are looked up later by the pair sf_code plus product_code, so both are needed to read a
     * value back.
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

    public String GetSampleStockEditCallValue(String sf_code, String product_code, String Field_Name) {
        SQLiteDatabase db = null;

        db = this.getWritableDatabase();
        // The argument array follows the placeholder order, product_code first and sf_code second.
        Cursor cursor = db.rawQuery("SELECT * FROM tbl_sample_stock_edit_call_board WHERE product_code = ? AND sf_code = ?;",
                new String[]{String.valueOf(product_code), String.valueOf(sf_code)});

        if (cursor.moveToFirst()) {
            return cursor.getString(cursor.getColumnIndex(Field_Name));
        } else {
            return "";
        }
    }

    /**
     * Deletes every row for this sf_code, across all products.
     */
    public void DeleteSampleStockEditCallDetails(String sf_code) {
        SQLiteDatabase db = null;
        db = this.getWritableDatabase();
        db.execSQL("DELETE FROM tbl_sample_stock_edit_call_board WHERE sf_code = ?;", new Object[]{String.valueOf(sf_code)});
        db.close();
    }

    /**
     * Returns true only when insert did not report -1.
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
     * The argument order differs from the column order: Value_business is the second argument and
     * is stored as Business_Value.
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
     * Writes one row inside a transaction. When insert returns -1, the early return skips
     * setTransactionSuccessful, so the finally block ends the transaction as a rollback. The
     * database is closed on both paths.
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
     * SUM yields one row even when no rows match, and its NULL result reads as 0.0 through
     * getDouble. The column is named "Value" here but written as "value"; SQLite column names are
     * case-insensitive, so both refer to the same column.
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
     * Sums Business_Value over every row for the doctor. For example, rows of 100 and 250.5 return
     * 350.5, and no rows return 0.0.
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
     * Takes Created_Date from whichever matching row SQLite returns first, since there is no ORDER
     * BY. It returns "0" when none matches.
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
     * Takes Trans_Sl_No from the first matching row in the same unordered way, or "0" when none
     * matches.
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
     * Total across all doctors in Doctor_Sale_data. It returns 0.0 when the table is empty.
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


}
