package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.CalendarCollection;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventnew extends AppCompatActivity  {
    Resources resources;
    SQLite SQLite;
    EditText et_objectives;

    ArrayAdapter<String> adapter1;
    /**
     * objectiveid and objectivename are parallel lists, so index n in one belongs to index n in
     * the other.
     */
    ArrayList<String> objectiveid =new ArrayList<String>();
    ArrayList<String> objectivename =new ArrayList<String>();
    /**
     * Each name list is kept index-aligned with its id list. Every add or clear is done on both
     * together.
     */
    ArrayList<String> jointwork_list3 =new ArrayList<String>();
    ArrayList<String> jointworkid_list3 =new ArrayList<String>();
    ArrayList<String> hosp_list3 =new ArrayList<String>();
    ArrayList<String> hosp_listid3 =new ArrayList<String>();
    String DrNeed="",ChmNeed="",JWNeed="",StkNeed="",HospNeed="",FW_meetup_mand="",maxdoc="",objec="",AddsessionCount="";
    String  date;
    ArrayList<Multicheckclass> arrayList1_jw3 ;
    ArrayList<Multicheckclass> arrayList1_hosp3 ;
    ArrayList<Multicheckclass> Jw_list=new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Jw_list3=new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Hosp_list2=new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Hosp_list3=new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Jw_list_temp3=new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Hosp_list_temp3=new ArrayList<Multicheckclass>();
    String strClustID2, strhospID2, strhospName2,strHqID2;
    public ArrayList<Multicheckclass> listSelectedjw3=new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedhosp3=new ArrayList<Multicheckclass>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    int i;
    /**
     * These are the counts shown for joint work and hospitals. They are set from the earlier
     * selection size, or to 0 when there is none.
     */
    private int i_jw_count2,i_hosp_count2;
    TextView tvjw_count2,tvhosp_count2;
    ArrayList<Multicheckclass> Jw_listtemp3,Hosp_listtemp3;



    public void parsejw33(){
        SQLite db = new SQLite(this);
        Cursor cursor = db.FetchLoginDetails();
        String StrLogin_Values = null;
        String strjw;
        if (cursor.moveToFirst()) {
            StrLogin_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));

        }
        cursor.close();
        List<CustomerMe> plist;
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        plist = gson.fromJson(StrLogin_Values, type);
        // Only the first login record decides the designation. A user with code "MR" reads the
        // master stored under their own sfcode, and any other user reads the one stored under
        // strHqID2.
        String logindesigCode=  plist.get(0).getDesigCode();

        if (!logindesigCode.equalsIgnoreCase("MR")){
            strjw = getvalues("salesforce_master_" + strHqID2);
        }else {
            strjw = getvalues("salesforce_master_"+ Shared_Preference_Common.getsfcodeFromSP(this));
        }

        // A missing value, an empty string or the literal "null" all count as no master. In that
        // case a single blank placeholder goes into both lists so they stay parallel.
        if (strjw !=null && !strjw.isEmpty() && !strjw.equals("null")){
            Log.d("strjw",strjw);
        }

        else {
            jointwork_list3.add("");
            jointworkid_list3.add("");
        }

        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
            Log.d("strchemist1234", strjw);
            ArrayList<String> overall = new ArrayList<>();
            // A non-empty Jw_listtemp3 means earlier choices exist, so these are restored as
            // checked. Otherwise every entry starts unchecked and the count resets to 0.
            if (Jw_listtemp3.size()>0){
                Log.d("parseJsonDatache123",strjw+" "+Jw_listtemp3.size());
                try {

                    JSONArray jsonArray2 = new JSONArray(strjw);
                    jointwork_list3.clear();
                    jointworkid_list3.clear();
                    Jw_list3.clear();
                    if (jsonArray2.length() > 0) {
                        Jw_list3.clear();
                        jointwork_list3.clear();
                        jointworkid_list3.clear();
                        for(int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonobject = jsonArray2.getJSONObject(i);
                            String id = jsonobject.optString("id");
                            String name = jsonobject.optString("name");
                            jointworkid_list3.add(id);
                            jointwork_list3.add(name);


                        }

                        List<String> result= new ArrayList<String>();
                        // This removes duplicates by the "id,name" pair and keeps the order in
                        // which pairs were first seen. Input ("5","A"),("5","A"),("7","B") gives
                        // two entries. The same id with a different name stays as a separate
                        // entry.
                        Set<String> set = new LinkedHashSet<String>();
                        for (int k=0;k<jointworkid_list3.size();k++){
                            set.add(jointworkid_list3.get(k)+","+jointwork_list3.get(k));
                        }
                        result.clear();
                        result.addAll(set);


                        jointworkid_list3.clear();
                        jointwork_list3.clear();
                        for (int k=0;k<result.size();k++){
                            // An id or name that contains a comma is cut at that comma when split.
                            // name_ids[1] exists only when the name is non-empty, because split
                            // drops a trailing empty part.
                            String[] name_ids = result.get(k).split(",");
                            jointworkid_list3.add(name_ids[0]);
                            jointwork_list3.add(name_ids[1]);
                        }

                        for (int k=0;k<jointworkid_list3.size();k++){
                            Multicheckclass temp = new Multicheckclass(jointworkid_list3.get(k), jointwork_list3.get(k), false);
                            Jw_list3.add(temp);
                        }

                    }
                    overall.clear();
                    // The unselected list built above is thrown away here and rebuilt in selection
                    // order from the parallel id and name lists.
                    Jw_list3.clear();
                    listSelectedjw3.clear();
                    if (jointworkid_list3.size() > 0) {
                        Jw_list3.clear();
                        for(int j = 0; j < jointworkid_list3.size(); j++) {
                            // i records the size of overall before the scan. Any growth means this
                            // id matched an earlier selection, and it still adds only one list
                            // entry even if it matched several times.
                            int i=overall.size();
                            for (int k=0;k<Jw_listtemp3.size();k++){
                                if (Jw_listtemp3.get(k).getStrid().equals(jointworkid_list3.get(j))){
                                    overall .add(jointworkid_list3.get(j));
                                }

                            }

                            // Entries already chosen go to the top and are marked selected
                            if (overall.size()>i ) {

                                Multicheckclass temp = new Multicheckclass(jointworkid_list3.get(j), jointwork_list3.get(j), true);
                                // Inserting at index 0 places selected entries above the rest, in
                                // reverse master order. If ids at master positions 2 and 5 were
                                // chosen, 5 comes before 2.
                                Jw_list3.add(0,temp);
                                listSelectedjw3.add(temp);
                            }
                            else {
                                Multicheckclass temp = new Multicheckclass(jointworkid_list3.get(j), jointwork_list3.get(j), false);
                                Jw_list3.add(temp);
                            }
                        }
                        // The count is taken from the earlier selection list, so an earlier id
                        // that is no longer in the master still counts.
                        i_jw_count2 =Jw_listtemp3.size();
                        Log.d("Chm_list000", Jw_list3.size() + "");
                    }
                    // Jw_list_temp3 keeps a copy of the rebuilt list with checked entries first.
                    Jw_list_temp3 .clear();
                    Jw_list_temp3.addAll(Jw_list3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {

                try {

                    JSONArray jsonArray2 = new JSONArray(strjw);
                    jointwork_list3.clear();
                    jointworkid_list3.clear();
                    Jw_list3.clear();
                    if (jsonArray2.length() > 0) {
                        for(int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonobject = jsonArray2.getJSONObject(i);
                            String id = jsonobject.optString("id");
                            String name = jsonobject.optString("name");
                            jointwork_list3.add(name);
                            jointworkid_list3.add(id);

                        }

                        List<String> result= new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int k=0;k<jointworkid_list3.size();k++){
                            set.add(jointworkid_list3.get(k)+","+jointwork_list3.get(k));
                        }
                        result.clear();
                        result.addAll(set);


                        jointworkid_list3.clear();
                        jointwork_list3.clear();
                        for (int k=0;k<result.size();k++){
                            String[] name_ids = result.get(k).split(",");
                            jointworkid_list3.add(name_ids[0]);
                            jointwork_list3.add(name_ids[1]);
                        }

                        for (int k=0;k<jointworkid_list3.size();k++){
                            Multicheckclass temp = new Multicheckclass(jointworkid_list3.get(k), jointwork_list3.get(k), false);
                            Jw_list3.add(temp);
                        }

                        // With no earlier selection, the visible count and the stored count both
                        // return to zero.
                        tvjw_count2.setText("0");
                        i_jw_count2 =0;
                        Log.d("Chm_list5555",Jw_list.size()+"");

                    } else {
                        // An empty JSON array also leaves one blank placeholder in each list.
                        jointworkid_list3.add("");
                        jointwork_list3.add("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A new list is created on every call, so anyone holding the old arrayList1_jw3 keeps
            // its old contents.
            this. arrayList1_jw3= new ArrayList<Multicheckclass>();
            arrayList1_jw3.addAll(Jw_list3);
        }
    }


    /**
     * This works like parsejw33 but reads the Hospital_master_ key and keeps only hospitals whose
     * town_code contains one of the cluster ids in strClustID2.
     */
    public void parsehosp33(){
        SQLite db = new SQLite(this);
        Cursor cursor = db.FetchLoginDetails();
        String StrLogin_Values = null;
        String strjw;
        if (cursor.moveToFirst()) {
            StrLogin_Values = cursor.getString(cursor.getColumnIndex("Log_Values"));

        }
        cursor.close();
        List<CustomerMe> plist;
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        plist = gson.fromJson(StrLogin_Values, type);
        String logindesigCode=  plist.get(0).getDesigCode();

        if (!logindesigCode.equalsIgnoreCase("MR")){
            strjw = getvalues("Hospital_master_" + strHqID2);
        }else {
            strjw = getvalues("Hospital_master_"+ Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (strjw !=null && !strjw.isEmpty() && !strjw.equals("null")){
            Log.d("strjw",strjw);
        }

        else {
            hosp_list3.add("");
            hosp_listid3.add("");
        }

        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
            Log.d("strchemist1234", strjw);
            strhospID2.split(",");
            strhospName2.split(",");
            ArrayList<String> overall = new ArrayList<>();
            // A non-empty Hosp_listtemp3 restores earlier choices as checked, with checked entries
            // at the top.
            if (Hosp_listtemp3.size()>0){
                Log.d("parseJsonDatache123",strjw+" "+Hosp_listtemp3.size());
                try {

                    JSONArray jsonArray2 = new JSONArray(strjw);
                    hosp_list3.clear();
                    hosp_listid3.clear();
                    Hosp_list3.clear();
                    if (jsonArray2.length() > 0) {
                        Hosp_list3.clear();
                        hosp_list3.clear();
                        hosp_listid3.clear();
                        for(int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonobject = jsonArray2.getJSONObject(i);
                            String town_code = jsonobject.optString("town_code");
                            // strClustID2 must be set before this runs, because it is split again
                            // for every hospital record.
                            String[] Hq_id=strClustID2 .split(",");

                            // Keep hospitals whose town list contains one of the selected clusters
                            for (int k=0;k<Hq_id.length;k++){
                                // Commas are added around both the town list and the cluster id so
                                // only whole ids match. A town_code of "12,34" matches cluster
                                // "34" but not "3". A hospital that matches two clusters is added
                                // twice here, and the LinkedHashSet below collapses the copies.
                                if (("," + town_code + ",").indexOf("," + Hq_id[k] + ",") > -1) {

                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");

                                    hosp_list3.add(name);
                                    hosp_listid3.add(id);
                                }
                            }

                        }

                        List<String> result= new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int k=0;k<hosp_listid3.size();k++){
                            set.add(hosp_listid3.get(k)+","+hosp_list3.get(k));
                        }
                        result.clear();
                        result.addAll(set);


                        hosp_listid3.clear();
                        hosp_list3.clear();
                        for (int k=0;k<result.size();k++){
                            String[] name_ids = result.get(k).split(",");
                            hosp_listid3.add(name_ids[0]);
                            hosp_list3.add(name_ids[1]);
                        }

                        for (int k=0;k<hosp_listid3.size();k++){
                            Multicheckclass temp = new Multicheckclass(hosp_listid3.get(k), hosp_list3.get(k), false);
                            Hosp_list3.add(temp);
                        }

                    }
                    overall.clear();
                    Hosp_list3.clear();
                    listSelectedhosp3.clear();
                    Log.d("Chm_list111", Hosp_list3.size() + "");
                    if (hosp_listid3.size() > 0) {
                        Hosp_list3.clear();
                        for(int j = 0; j < hosp_listid3.size(); j++) {
                            int i=overall.size();
                            for (int k=0;k<Hosp_listtemp3.size();k++){
                                if (Hosp_listtemp3.get(k).getStrid().equals(hosp_listid3.get(j))){
                                    overall .add(hosp_listid3.get(j));
                                }

                            }
                            if (overall.size()>i ) {

                                Multicheckclass temp = new Multicheckclass(hosp_listid3.get(j), hosp_list3.get(j), true);
                                Hosp_list3.add(0,temp);
                                listSelectedhosp3.add(temp);
                            }
                            else {
                                Multicheckclass temp = new Multicheckclass(hosp_listid3.get(j), hosp_list3.get(j), false);
                                Hosp_list3.add(temp);
                            }
                        }
                        // As with joint work, the count comes from the earlier selection, not from
                        // how many of those ids were found.
                        i_hosp_count2 =Hosp_listtemp3.size();
                        Log.d("Chm_list000", Hosp_list3.size() + "");
                    }

                    Hosp_list_temp3 .clear();
                    Hosp_list_temp3.addAll(Hosp_list3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            else {

                try {

                    JSONArray jsonArray2 = new JSONArray(strjw);
                    hosp_list3.clear();
                    hosp_listid3.clear();
                    Hosp_list3.clear();

                    if (jsonArray2.length() > 0) {
                        for(int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonobject = jsonArray2.getJSONObject(i);
                            String town_code = jsonobject.optString("town_code");
                            String[] Hq_id=strClustID2 .split(",");
                            for (int k=0;k<Hq_id.length;k++){
                                if (("," + town_code + ",").indexOf("," + Hq_id[k] + ",") > -1) {

                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");

                                    hosp_list3.add(name);
                                    hosp_listid3.add(id);
                                }
                            }
                        }

                        List<String> result= new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int k=0;k<hosp_listid3.size();k++){
                            set.add(hosp_listid3.get(k)+","+hosp_list3.get(k));
                        }
                        result.clear();
                        result.addAll(set);


                        hosp_listid3.clear();
                        hosp_list3.clear();
                        for (int k=0;k<result.size();k++){
                            String[] name_ids = result.get(k).split(",");
                            hosp_listid3.add(name_ids[0]);
                            hosp_list3.add(name_ids[1]);
                        }

                        for (int k=0;k<hosp_listid3.size();k++){
                            Multicheckclass temp = new Multicheckclass(hosp_listid3.get(k), hosp_list3.get(k), false);
                            Hosp_list3.add(temp);
                        }

                        tvhosp_count2.setText("0");
                        i_hosp_count2 =0;
                        Log.d("Chm_list5555",Hosp_list2.size()+"");

                    } else {
                        hosp_listid3.add("");
                        hosp_list3.add("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Each call replaces arrayList1_hosp3 with a new copy of Hosp_list3.
            this. arrayList1_hosp3 = new ArrayList<Multicheckclass>();
            arrayList1_hosp3.addAll(Hosp_list3);
        }
    }


    /**
     * This replaces the stored master-sync value for fwoption with event, deleting the old row
     * only when checksfcodekey reports the key.
     */
    private void insertTable(String fwoption, String event) {
        Cursor cursor = SQLite.getAllMasterSyncData(fwoption);
        // The dump always holds a header line, even for an empty cursor, so the length check
        // passes every time. The delete therefore depends only on checksfcodekey.
        String tableValues = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();

        if (tableValues.length() > 0) {
            if (SQLite.checksfcodekey(fwoption)) {

                SQLite.getDelMasterSyncData(fwoption);
            }
        }

        cursor = SQLite.getAllMasterSyncData(fwoption);

        System.out.println(fwoption + ":" + event);
        SQLite.insertMasterSyncvalues(fwoption, event);
    }



    /**
     * This clears the tour plan table whenever the dump is non-empty, which is always, and then
     * writes usertes.
     */
    private void insertTable1(String usertes) {
        SQLite db = new SQLite(this);
        SQLite userFavouritesHelper = new SQLite(this);
        userFavouritesHelper.FetchLoginDetails();
        Cursor cursor = db.getAllinserttourplanss();
        String tableValues = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();

        if (tableValues.length() > 0) {
            {
                db.getdeleteAllinserttourplanss();
            }
        }

        System.out.println(usertes);
        db.inserttourplans(usertes);
    }
    /**
     * The same clear-then-insert order applies to the previous tour plan table, with usertes1.
     */
    private void insertTable0(String usertes1) {
        SQLite db = new SQLite(this);
        SQLite userFavouritesHelper = new SQLite(this);
        userFavouritesHelper.FetchLoginDetails();
        Cursor cursor = db.getAllinserttourplansprevious();
        String tableValues = DatabaseUtils.dumpCursorToString(cursor);
        cursor.close();

        if (tableValues.length() > 0) {
            {
                db.getdeleteAllinserttourplansprevious();
            }
        }

        db.inserttourplansprevious(usertes1);
    }

    /**
     * This rebuilds the shared calendar collection from plnaa. Each entry key has the form
     * day-WHITE-month-year and carries the full record JSON.
     */
    public void setEvents(String plnaa) {
        try {
            Log.d("setEvents123",plnaa);

            if (CalendarCollection.date_collection_arr!= null)
                CalendarCollection.date_collection_arr.clear();
            String selectedDate="";
            try {

                JSONArray jsonArray = new JSONArray(plnaa);
                if (jsonArray.length()>0) {
                    for(int i=0;i<jsonArray.length();i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String todatestr=json.optString("TPDt");
                        // The digits and colons in the pattern are literals, so only TPDt values
                        // with a time of exactly 00:00:00 parse.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        // If parsing fails, selectedDate keeps the previous record's value. On the
                        // first record it is still empty, so the index below throws and the outer
                        // catch logs it, which ends the loop.
                        try {
                            Date date = inputFormat.parse(todatestr);
                            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

                            selectedDate = outputFormat.format(date);
                            System.out.println("DATE :"+selectedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String[] selec_date = selectedDate.split("-");
                        // parseInt drops the leading zero, so day "07" becomes 7 in the calendar
                        // key. The month is passed on as a number, for example 3 from "03".
                        int todaydate = Integer.parseInt(selec_date[2]);
                        String month = selec_date[1];
                        String year = selec_date[0];

                        String datestr = todaydate+"-"+"WHITE"+"-"+getMonthAsString(Integer.parseInt(month))+"-"+year;
                        // The collection is cleared above, so after this call it holds only the
                        // entries from plnaa.
                        CalendarCollection.date_collection_arr.add(new CalendarCollection(datestr,json.toString()));
                        Log.d("selecteddate", "onItemSelected: "+datestr);

                    }

                } else {

                    Log.d("tableValues","no tableValues");

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            Log.d("Exception",e.getMessage());

        }
    }





    /**
     * Only the first array element is read, and an empty array throws before any field changes.
     */
    public void dataparseJsonData(String strdoa) {
        try {
            JSONArray jsonArray = new JSONArray(strdoa);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // getString throws on the first missing key. Fields read before it keep their new
            // values, and the rest keep whatever they held before.
            DrNeed = jsonObject.getString("DrNeed");
            ChmNeed = jsonObject.getString("ChmNeed");
            JWNeed = jsonObject.getString("JWNeed");
            StkNeed = jsonObject.getString("StkNeed");
            HospNeed = jsonObject.getString("HospNeed");
            FW_meetup_mand = jsonObject.getString("FW_meetup_mandatory");
            maxdoc = jsonObject.getString("max_doc");
            objec = jsonObject.getString("tp_objective");
            AddsessionCount = jsonObject.getString("AddsessionCount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parseJsonDataobjective(String PLAN) {
        Log.d("PLAN11", "11111");
        try {
            try {
                JSONArray jsonArray = new JSONArray(PLAN);
                // A malformed PLAN throws in the JSONArray constructor before these clears, so the
                // previous objectives stay. Missing id or name keys become empty strings.
                objectiveid.clear();
                objectivename.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    String id = jsonobject.optString("id");
                    String name = jsonobject.optString("name");
                    objectiveid.add(id);
                    objectivename.add(name);
                }

                Log.d("objective123", objectivename.toString() + "--" + objectiveid.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }}catch (Exception e){
            Log.d("Exception44",e.getMessage());

        }
    }


    public void showalertobjective() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = (View) getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(convertView);
        builder.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        EditText inputSearch;
        ListView dailogrvobjective;
        TextView tv_searchheader;
        inputSearch = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        dailogrvobjective = (ListView) convertView.findViewById(R.id.dailogrv_list);
        tv_searchheader = (TextView) convertView.findViewById(R.id.tv_searchheader);

        inputSearch.setHint(resources.getString(R.string.search)+" "+resources.getString(R.string.objctive));
        tv_searchheader.setText(resources.getString(R.string.sclt_objct));
        // The adapter wraps objectivename itself, so the objectives must be parsed before the
        // dialog opens.
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, objectivename);

        dailogrvobjective.setAdapter(adapter1);
        AlertDialog show = builder.create();
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                adapter1.getFilter().filter(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dailogrvobjective.setOnItemClickListener((parent, view, position, id) -> {


            // The position refers to the filtered list shown, so the objective is looked up by its
            // text rather than by its index in objectivename.
            String value = dailogrvobjective.getItemAtPosition(position).toString();
            for (int j = 0; j < objectivename.size(); j++) {
                if (value.equals(objectivename.get(j))) {
                    et_objectives.setText(value);
                }
            }
            // The dialog closes on any tap, even when no name matches.
            show.cancel();
        });

        show.show();
    }
}
