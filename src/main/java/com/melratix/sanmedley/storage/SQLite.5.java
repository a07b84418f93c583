package com.melratix.sanmedley.storage;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Local store on top of SQLiteOpenHelper. It also keeps the visit-count summary that lives in the
 * "mypref" SharedPreferences under "countkey".
 */
public class SQLite extends SQLiteOpenHelper {
    /**
     * Must be set before dcrcipcount or dcrhospcount is called, because both read and write
     * preferences through it.
     */
    public Context mContext;

    /**
     * Adds one visit of customer type 6 to the stored count summary and writes the whole summary
     * back. The stored value must be a JSON array of two arrays: [0] holds {CustType, Cnt} entries
     * and [1] holds {FWFlg, Cnt} entries.
     */
    public void dcrcipcount(String user_code) {
        try {

            // If "countkey" is missing or is not an array of two arrays, Gson throws an unchecked
            // exception here or on the index reads below. The catch only covers JSONException, so
            // that exception reaches the caller.
            SharedPreferences myPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String data = myPrefs.getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(data);
            JsonArray countVal = tradeElement.getAsJsonArray();
            JsonArray countTotal = countVal.get(0).getAsJsonArray();
            int Doctor = 0, Chemists = 0, Stockiest = 0, Hospital = 0, Cip = 0,UnlistedDr=0;

            // A type missing from the stored array keeps 0. If a type appears twice, the last
            // entry wins. Types other than 1 to 6 are dropped on rewrite.
            for (int i = 0; i < countTotal.size(); i++) {
                JsonObject obj = countTotal.get(i).getAsJsonObject();

                // getAsInt also accepts the string form "3", which is how Cnt is written back
                // below, so the value survives repeated calls.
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
            // FWFlg is compared ignoring case, so "f" and "F" feed the same count.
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


            // Counts are stored as strings and every entry carries the given user_code. The
            // rewrite always lists types 1 to 6 in order, even when the stored array had fewer.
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



            // The rewritten second array holds exactly the F, L and O entries, in that order.
            menu7.put("FWFlg","F");
            menu7.put("Cnt",String.valueOf(F));
            menu8.put("FWFlg","L");
            menu8.put("Cnt",String.valueOf(L));
            menu9.put("FWFlg","O");
            menu9.put("Cnt",String.valueOf(O));

            main_menu_fwflg.put(menu7);
            main_menu_fwflg.put(menu8);
            main_menu_fwflg.put(menu9);

            // Example: a stored type 6 Cnt of "3" is written back as "4", and the other counts are
            // copied unchanged.
            main_menu_summary.put(main_menu);
            main_menu_summary.put(main_menu_fwflg);
            Log.d("countread",main_menu_summary.toString());

            SharedPreferences myPref = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor mprefEditor = myPref.edit();
            mprefEditor.putString("countkey", main_menu_summary.toString());
            // apply() writes asynchronously, so the in-memory preferences already show the new
            // value when this returns.
            mprefEditor.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same as dcrcipcount, except that it adds one visit of customer type 5 instead of type 6. The
     * two methods must keep the same summary layout.
     */
    public void dcrhospcount(String user_code) {
        try {

            // Same precondition as dcrcipcount: "countkey" must already hold the two-array
            // summary, or Gson throws past the JSONException catch.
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
     * Passes the "Visit_control" array on to insertTable. When sync_type is "Rejection_dcr",
     * entries whose Dcr_flag is "2" are removed first.
     */
    public void visit_data_sync(String sync_type) {
        try {
            String json=getvaluesdata("Visit_control");
            // Both the empty string and the literal text "null" mean there is nothing to sync. A
            // null return from getvaluesdata would throw here and be swallowed by the catch below.
            if(!json.equalsIgnoreCase("")&&
                    !json.equalsIgnoreCase("null")
            ){

                JSONArray array = new JSONArray(json);
                // The sync_type comparison ignores case. Any other sync_type forwards the array
                // unchanged.
                if(sync_type.equalsIgnoreCase("Rejection_dcr")){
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
     * Overwrites only the existing mastersync row keyed 'Leave'. When no such row exists, the
     * update changes nothing and no row is created.
     */
    public void UpdateLeaveDates(String values){
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues values1 = new ContentValues();
        values1.put("Master_Sync_Values",values);
        db.update("mastersync",values1,"Master_Sync_Key = 'Leave'",null);
        db.close();
    }


    /**
     * The result of insert is ignored, so a failed insert (-1) goes unnoticed. Nothing here
     * replaces an older row with the same key, so callers clear the table first through
     * deletePSaleTables_MTD.
     */
    public void insertHQBasedBrand_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("HQBasedBrand_MTD_Key", key);
        value1.put("HQBasedBrand_MTD_Value",value);
        db.insert("HQBasedBrand_MTD_Table",null,value1);
        db.close();
    }
    /**
     * The caller owns the returned cursor and must close it. String.valueOf turns a null key into
     * the text "null", which then matches only rows stored with that text.
     */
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
     * Clears all five MTD tables together, so the HQ, brand and FF views stay from the same load.
     * Each DELETE runs on its own, not in one transaction, so if a later one fails the earlier
     * tables stay emptied.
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
    /**
     * Same as deletePSaleTables_MTD, for the five QTD tables.
     */
    public void deletePSaleTables_QTD() {
        SQLiteDatabase db=this.getWritableDatabase();
        db.execSQL("DELETE FROM HQBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM HQBasedProd_QTD_Table");
        db.execSQL("DELETE FROM BrandBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM FFBasedBrand_QTD_Table");
        db.execSQL("DELETE FROM FFBasedProd_QTD_Table");
        db.close();
    }
    /**
     * Same as deletePSaleTables_MTD, for the five YTD tables.
     */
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
     * Same insert pattern as insertHQBasedBrand_MTD: the result is not checked, and rows with the
     * same key build up until the period's tables are cleared.
     */
    public void insertFFBasedBrand_MTD(String key, String value) {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues value1=new ContentValues();
        value1.put("FFBasedBrand_MTD_Key", key);
        value1.put("FFBasedBrand_MTD_Value",value);
        db.insert("FFBasedBrand_MTD_Table",null,value1);
        db.close();
    }
    /**
     * The caller must close the returned cursor. A null key is looked up as the text "null".
     */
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

}
