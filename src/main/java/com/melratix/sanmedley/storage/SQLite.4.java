package com.melratix.sanmedley.storage;

import android.content.Context;
import android.content.SharedPreferences;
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
 * Helper over the Offline_Table rows and over the "countkey" value in the "mypref" preferences.
 * The count methods use mContext, which must be set before any of them is called; a null mContext
 * throws outside their catch blocks.
 */
public class SQLite extends SQLiteOpenHelper {
    SharedPreferences sharedpreferences;
    public Context mContext;


    /**
     * Deletes every row whose OffData_Values equals contactName exactly, not just the first one.
     * The value is bound as an argument, so quotes in it need no escaping. A null value matches no
     * rows because "= NULL" is never true in SQL.
     */
    public void removeSingleContactundoc(String contactName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{contactName});
        db.close();
    }
    /**
     * Rows are matched on Offline_identifier against type, and every matching row is removed.
     */
    public void removeSingleContactcip(String contactName,String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_identifier= ?", new Object[]{type});
        db.close();
    }

    /**
     * This is the same delete as removeSingleContactundoc: every row with OffData_Values equal to
     * contactName is removed.
     */
    public void removeSingleContacthosp(String contactName) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE OffData_Values= ?", new Object[]{contactName});
        db.close();
    }
    /**
     * Removes all type 'D' rows whatever their Offline_status, unlike Refresh_DcrCalls.
     */
    public void Remove_DcrCalls() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_type= 'D'" );
        db.close();
    }
    /**
     * Only type 'D' rows whose status is exactly 'Call Already Synced' are removed. Text
     * comparison in SQLite is case-sensitive by default, so other spellings stay.
     */
    public void Refresh_DcrCalls() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM Offline_Table WHERE Offline_type= 'D' and Offline_Status="+"'Call Already Synced'" );
        db.close();
    }
    /**
     * Rebuilds "countkey" from its current value. It expects a two-element array: index 0 holds
     * {CustType, Cnt} objects and index 1 holds {FWFlg, Cnt} objects. Any JSONException, including
     * a missing key or a missing Cnt, leaves the stored value untouched.
     */
    public void dcrcount(String stkcod) {
        try {
            // The "" default is not valid JSON, so a first run with no stored counts throws here
            // and nothing is written.
            sharedpreferences = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE);
            String json = sharedpreferences.getString("countkey", "");
            JSONArray jsonArray=new JSONArray(json);
            JSONArray jsonArray1=jsonArray.getJSONArray(0);
            int  nrcc = 0,rcc = 0,CChlst = 0,Clst = 0,uClst = 0,stkcr = 0;
            if (jsonArray1.length()>0) {
                // A worked example: entries [type 2, type 1 with Cnt 5, type 3] give nrcc 1, then
                // 6, then 7, so 7 is written for CustType 1.
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    // getInt also accepts the string counts such as "5" that this class writes, so
                    // a value written here can be read back. If a CustType appears twice, the
                    // later entry wins, and CustTypes outside 1–6 are dropped.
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
                    // the CustType 1 count goes up once for every entry read
                    nrcc++;
                }

            }
            JSONArray jsonArray2=jsonArray.getJSONArray(1);
            int Fld = 0,fw = 0,lv = 0;
            if (jsonArray2.length()>0) {
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                    if (jsonObject1.getString("FWFlg").equalsIgnoreCase("F")){
                        Fld=jsonObject1.getInt("Cnt");
                    }
                    if (jsonObject1.getString("FWFlg").equalsIgnoreCase("L")){
                        fw=jsonObject1.getInt("Cnt");
                    }
                    // The H count is parsed but not kept, so an H entry without a numeric Cnt
                    // still aborts the whole update.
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
            // The output always has six CustType entries in the order 1–6, even when the input had
            // fewer. All of them get stkcod as SF_Code, replacing whatever SF_Code was stored.
            // CustType and Cnt are written as strings.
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

            // Only F, L and O are written back, so an H entry in the stored value is gone after
            // this call.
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

            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // following call in the same process sees this result. Two calls that overlap can each
            // read the old value, and then one result overwrites the other.
            SharedPreferences.Editor editorPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
            editorPrefs.putString("countkey", arrayFinal.toString());
            editorPrefs.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * This is the same rebuild as dcrcount, but it raises the CustType 2 count by one and does not
     * bump CustType 1 per entry.
     */
    public void dcrchecount(String stkcod) {
        try {

            // This read uses Gson, whose failures are not JSONException and escape the catch
            // below. That covers an empty or non-array value, a missing index 1
            // (IndexOutOfBoundsException), and a missing CustType, Cnt or FWFlg key (null from
            // get, then NullPointerException).
            String json = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("countkey", "");
            JsonParser parser = new JsonParser();
            JsonElement tradeElement = parser.parse(json);
            JsonArray jsonArray = tradeElement.getAsJsonArray();

            JsonArray jsonArray1 = jsonArray.get(0).getAsJsonArray();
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
            // A worked example: a stored CustType 2 Cnt of "4" is written back as "5". With no
            // CustType 2 entry, the count starts at 0 and "1" is written.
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
                    // The H count is read and discarded, and only F, L and O are written back
                    // below.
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

            // The whole value is read, changed and rewritten without any lock, so overlapping
            // calls to any of these count methods can lose an increment.
            SharedPreferences.Editor editorPrefs = mContext.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
            editorPrefs.putString("countkey", arrayFinal.toString());
            editorPrefs.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * This is the same rebuild as dcrchecount, except that the CustType 3 count is raised by one.
     */
    public void dcrstkcount(String stkcod) {
        try {
            // Gson parse errors, missing keys and a missing index 1 throw exceptions that are not
            // JSONException, so the catch below does not handle them.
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
            // A worked example: a stored CustType 3 Cnt of "2" is written back as "3"; an absent
            // entry is written as "1".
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
     * This is the same rebuild as dcrchecount, except that the CustType 4 count is raised by one.
     */
    public void dcrunlstcount(String stkcod) {
        try {

            // As in the other Gson readers, a missing or malformed value throws past the
            // JSONException catch.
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
            // A worked example: a stored CustType 4 Cnt of "0" is written back as "1".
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


}
