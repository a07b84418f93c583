package com.melratix.sanmedley.activity.tp.activity;

import android.database.Cursor;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the checkbox lists for a tour plan event: joint work, clusters, doctors and hospitals.
 * Lower-case lists such as jointwork_list and jointworkid_list are parallel name and id lists that
 * must stay the same length. The Multicheckclass lists carry the checked flag, and the *temp lists
 * hold an earlier selection to restore.
 */
public class TourPlanCreateEvent extends AppCompatActivity {


    SQLite SQLite;
    ArrayList<String> hq_list1;

    ArrayList<String> doc_list2,hosp_list,hosp_listid,jointwork_list,jointworkid_list,doc_listid2;
    ArrayList<Multicheckclass> Clust_list2, Doc_list2, Chm_list2,Stkt_list,
            Hosp_list,Jw_list,Doc_listtemp2,
            arrayList1_hosp, arrayList1_jw, arrayList1_doc2,  arrayList_clust2 ,Hosp_listtemp,Jw_listtemp,Hosp_list_temp,Jw_list_temp;
    public ArrayList<Multicheckclass> listSelectedDoc2, listSelectedclust2, listSelectedjw, listSelectedhosp;

    TextView tvhosp_count,tvjw_count;
    String strClustID,strClustID1,strHqID,strHqID1;
    private int i_hosp_count,i_jw_count,i_doc_count1;
    ArrayList<MasterSyncNewModel> list;
    int i;

    /**
     * Loads the joint-work master and rebuilds Jw_list. If Jw_listtemp holds an earlier selection,
     * those entries come back checked and move to the top; otherwise every entry starts unchecked
     * and the count is reset to 0.
     */
    public void parsejw31()
    {
        String strjw = null;

        Cursor cursor = null;
        SQLite SQLite = new SQLite(this);
        // Expects at least one saved login row. With none, Value stays null, Gson returns null and
        // customerMeList.get(0) throws.
        cursor = SQLite.FetchLoginDetails();

        String Value = null;
        if (cursor.moveToFirst()) {
            Value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> customerMeList = gson.fromJson(Value, listType);

        String strFlag = customerMeList.get(0).getDesigCode();

        // The designation match ignores case. Any code other than MR reads the master stored under
        // the chosen headquarters (strHqID); MR reads its own sfcode's master.
        if (!strFlag.equalsIgnoreCase("MR"))
        {
            strjw = getvalues("salesforce_master_" +strHqID);
        }
        else {
            strjw = getvalues("salesforce_master_" +Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (strjw!=null && !strjw.isEmpty() && !strjw.equals("null"))
        {
            Log.d("strjw", strjw+"");

            if (strjw!=null && !strjw.isEmpty() && !strjw.equals("null"))
            {
                Log.d("strchemist1234", strjw);
                ArrayList<String> stktids = new ArrayList<>();

                // A non-empty Jw_listtemp means the user picked entries before, so their ids must
                // be restored as checked.
                if (Jw_listtemp.size()>0) {

                    Log.d("parseJsonDatache123", strjw+" "+Jw_listtemp.size());
                    try {
                        JSONArray parsearrayjw = new JSONArray(strjw);
                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();

                        if (parsearrayjw.length()>0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();

                            for (int i = 0; i < parsearrayjw.length(); i++) {

                                JSONObject jsonObject = parsearrayjw.getJSONObject(i);

                                String strid = jsonObject.optString("id");
                                String strjointwork = jsonObject.optString("name");

                                jointworkid_list.add(strid);
                                jointwork_list.add(strjointwork);
                            }
                        }

                        ArrayList<String> array_stock1 = new ArrayList<>();
                        // LinkedHashSet keeps the first occurrence of each "id,name" pair in
                        // master order. For example, [5 A, 5 A, 6 B] becomes [5 A, 6 B]. The same
                        // id with a different name stays as two entries.
                        Set<String> stockSet = new LinkedHashSet<>();

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            stockSet.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        array_stock1.clear();
                        array_stock1.addAll(stockSet);

                        jointworkid_list.clear();
                        jointwork_list.clear();

                        for (int i = 0; i < array_stock1.size(); i++) {
                            String[] parts = array_stock1.get(i).split(",");//parts[0]-id,

                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(multicheckclass);
                        }

                        stktids.clear();
                        Jw_list.clear();
                        listSelectedjw.clear();

                        Log.d("Chm_list111", Stkt_list.size() + "");

                        if (jointworkid_list.size()>0) {

                            Jw_list.clear();

                            for (int i = 0; i < jointworkid_list.size(); i++) {

                                // Remembers the size before scanning the earlier selection. Growth
                                // after the scan means this id was selected, even if Jw_listtemp
                                // holds it more than once.
                                int chemistsize = stktids.size();

                                for (int j = 0; j < Jw_listtemp.size(); j++) {

                                    if (Jw_listtemp.get(j).getStrid().equals(jointworkid_list.get(i))) {
                                        stktids.add(jointworkid_list.get(i));
                                    }
                                }

                                if (stktids.size() > chemistsize) {
                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), true);
                                    // Checked items are inserted at index 0, so they end up above
                                    // unchecked ones in reverse master order. For example, ids [1,
                                    // 2, 3] with 1 and 3 selected give [3, 1, 2].
                                    Jw_list.add(0, multicheckclass);

                                    // listSelectedjw gets the checked items in master order, not
                                    // in the display order of Jw_list.
                                    listSelectedjw.add(multicheckclass);

                                } else {
                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                    Jw_list.add(multicheckclass);
                                }
                            }

                            // The count comes from the earlier selection, so it includes ids that
                            // are no longer in the master.
                            i_jw_count = Jw_listtemp.size();

                            Log.d("Chm_list000", Jw_list.size() + "");
                        }

                        Jw_list_temp.clear();
                        // Snapshot of the rebuilt list. It is refreshed only on the restore path;
                        // the fresh path below leaves Jw_list_temp as it was.
                        Jw_list_temp.addAll(Jw_list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    try {
                        JSONArray parsearrayjw=new JSONArray(strjw);
                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();

                        if (parsearrayjw.length()>0) {
                            for (int i = 0; i < parsearrayjw.length(); i++) {

                                JSONObject jsonObject = parsearrayjw.getJSONObject(i);

                                String strid = jsonObject.optString("id");
                                String strjointwork = jsonObject.optString("name");

                                jointwork_list.add(strjointwork);
                                jointworkid_list.add(strid);
                            }

                            ArrayList<String> array_stock1 = new ArrayList<>();
                            Set<String> stockSet = new LinkedHashSet<>();

                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                stockSet.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                            }

                            array_stock1.clear();
                            array_stock1.addAll(stockSet);

                            jointworkid_list.clear();
                            jointwork_list.clear();

                            for (int i = 0; i < array_stock1.size(); i++) {
                                String[] parts = array_stock1.get(i).split(",");//parts[0]-id,

                                jointworkid_list.add(parts[0]);
                                jointwork_list.add(parts[1]);
                            }

                            for (int i = 0; i < jointworkid_list.size(); i++) {

                                Multicheckclass multicheckclass=new Multicheckclass(jointworkid_list.get(i),jointwork_list.get(i),false);
                                Jw_list.add(multicheckclass);
                            }

                            tvjw_count.setText("0");
                            i_jw_count = 0;

                            Log.d("Chm_list5555",Jw_list.size()+"");

                        }
                        else
                        {
                            // An empty master array leaves one blank placeholder in each parallel
                            // list, so the two lists are never empty and keep equal length.
                            jointworkid_list.add("");
                            jointwork_list.add("");
                        }
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            // A new list, so later clear() calls on Jw_list do not empty arrayList1_jw. The
            // Multicheckclass objects themselves are shared. When the master string is missing,
            // arrayList1_jw is not reassigned.
            arrayList1_jw = new ArrayList<>();
            arrayList1_jw.addAll(Jw_list);
        }
        else {
            // A missing master gets the same blank placeholder as an empty one.
            jointwork_list.add("");
            jointworkid_list.add("");
        }
    }
    /**
     * Loads the town master and marks each town as checked when its id is one of the
     * comma-separated ids in strClustID1. Unlike the other lists, checked towns keep their master
     * position.
     */
    public void parseclust32()
    {
        String strclust = null;

        Cursor cursor = null;
        SQLite SQLite = new SQLite(this);
        cursor = SQLite.FetchLoginDetails();

        String Value = null;
        if (cursor.moveToFirst())
        {
            Value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {}.getType();
        List<CustomerMe> customerMeList = gson.fromJson(Value, listType);

        String strFlag = customerMeList.get(0).getDesigCode();

        if (!strFlag.equalsIgnoreCase("MR")) {
            // Non-MR users read the town master under strHqID1, not strHqID.
            strclust = getvalues("town_master_" +strHqID1);
        }
        else {
            strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (strclust!=null && !strclust.isEmpty() && !strclust.equals("null")) {


            // strClustID1 must be non-null whenever the town master is present, or split throws.
            // Each part is compared with the town id by exact string equality.
            String strval[] = strClustID1.split(",");
            ArrayList<String> stktids = new ArrayList<>();

            try {
                JSONArray parsearray = new JSONArray(strclust);
                Clust_list2.clear();
                stktids.clear();

                for (int i = 0; i < parsearray.length(); i++) {

                    JSONObject jsonObject = parsearray.getJSONObject(i);

                    String strcustid = jsonObject.optString("id");
                    String strclustname = jsonObject.optString("name");

                    int chemistsize = stktids.size();

                    for (int j = 0; j < strval.length; j++) {

                        if (strval[j].equals(strcustid)) {
                            stktids.add(strcustid);
                        }
                    }

                    if (stktids.size() > chemistsize) {
                        Multicheckclass multicheckclass = new Multicheckclass(strcustid, strclustname, true);
                        Clust_list2.add(multicheckclass);

                        // Selected towns are appended to listSelectedclust2 as found. The list is
                        // not cleared here.
                        listSelectedclust2.add(multicheckclass);

                    } else {
                        Multicheckclass multicheckclass = new Multicheckclass(strcustid, strclustname, false);
                        Clust_list2.add(multicheckclass);
                    }
                }
                // A fresh copy, so later changes to Clust_list2's contents as a list do not affect
                // arrayList_clust2.
                arrayList_clust2 = new ArrayList<>();
                arrayList_clust2.clear();
                arrayList_clust2.addAll(Clust_list2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Loads the doctor master, keeps only doctors whose town_code matches a selected cluster id in
     * strClustID1, and restores an earlier selection from Doc_listtemp2. It then also loads the
     * headquarters master.
     */
    public void parsedoc32() {
        // A one-element array, used as a mutable holder for the master string.
        final String[] parseSF = {null};

        Cursor cursor = null;
        SQLite SQLite = new SQLite(this);
        cursor = SQLite.FetchLoginDetails();

        String Value = null;
        if (cursor.moveToFirst()) {
            Value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMeList = gson.fromJson(Value, listType);

        String strFlag = customerMeList.get(0).getDesigCode();

        if (!strFlag.equalsIgnoreCase("MR")) {
            // Non-MR users read the doctor master under strHqID1, the same key as the town master.
            parseSF[0] = getvalues("doctor_master_" + strHqID1);
        } else {
            parseSF[0] = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }


        if (parseSF[0] != null && !parseSF[0].isEmpty() && !parseSF[0].equals("null")) {

            ArrayList<String> stktids = new ArrayList<>();

            if (Doc_listtemp2.size() > 0) {

                Log.d("parseJsonDatache123", parseSF[0] + " " + Doc_listtemp2.size());
                try {
                    JSONArray parsearrayjw = new JSONArray( parseSF[0]);
                    doc_list2.clear();
                    doc_listid2.clear();

                    if (parsearrayjw.length() > 0) {

                        for (int i = 0; i < parsearrayjw.length(); i++) {

                            JSONObject jsonObject = parsearrayjw.getJSONObject(i);

                            String strcustid = jsonObject.optString("town_code");

                            // Wrapping both sides in commas makes this a whole-token match.
                            // town_code "3,7" becomes ",3,7," and matches cluster 7 through ",7,",
                            // while cluster "1" does not match town "12".
                            String Hosp_ID = ("," + strcustid + ",");

                            String strval[] = strClustID1.split(",");

                            for (int j = 0; j < strval.length; j++) {

                                String isEngineer = ("," + strval[j] + ",");

                                if (Hosp_ID.indexOf(isEngineer) > -1) {

                                    String strdoc_id = jsonObject.optString("id");
                                    String strdoc_name = jsonObject.optString("name");

                                    // A doctor is added once for every matching cluster id, so the
                                    // same doctor can appear several times until the deduplication
                                    // below.
                                    doc_list2.add(strdoc_name);
                                    doc_listid2.add(strdoc_id);
                                }
                            }

                            // Deduplication runs after each doctor, inside the loop. Each pass
                            // keeps the first occurrence of every "id,name" pair in order, so the
                            // final lists match a single pass at the end.
                            ArrayList<String> array_stock1 = new ArrayList<>();
                            Set<String> stockSet = new LinkedHashSet<>();

                            for (int j = 0; j < doc_listid2.size(); j++) {
                                stockSet.add(doc_listid2.get(j) + "," + doc_list2.get(j));
                            }

                            array_stock1.clear();
                            array_stock1.addAll(stockSet);

                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int j = 0; j < array_stock1.size(); j++) {
                                String[] parts = array_stock1.get(j).split(",");//parts[0]-id,

                                doc_listid2.add(parts[0]);
                                doc_list2.add(parts[1]);
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", doc_list2.size() + "");
                stktids.clear();
                Doc_list2.clear();
                listSelectedDoc2.clear();

                Log.d("Chm_list111", Doc_list2.size() + "");

                if (doc_listid2.size() > 0) {

                    Doc_list2.clear();

                    for (int i = 0; i < doc_listid2.size(); i++) {

                        int chemistsize = stktids.size();

                        for (int j = 0; j < Doc_listtemp2.size(); j++) {

                            // Matching against the earlier selection is by id only. A changed name
                            // in the master still restores the check.
                            if (Doc_listtemp2.get(j).getStrid().equals(doc_listid2.get(i))) {
                                stktids.add(doc_listid2.get(i));
                            }
                        }

                        if (stktids.size() > chemistsize) {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), true);
                            // As with joint work, checked doctors go to the top in reverse master
                            // order, while listSelectedDoc2 keeps master order.
                            Doc_list2.add(0, multicheckclass);

                            listSelectedDoc2.add(multicheckclass);

                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                            Doc_list2.add(multicheckclass);
                        }
                    }

                    // The count comes from the earlier selection, not from how many ids were found
                    // in the filtered master.
                    i_doc_count1 = Doc_listtemp2.size();

                    Log.d("Chm_list444", Chm_list2.size() + "");
                }
            } else {

                JSONArray parsearrayjw = null;
                try {
                    parsearrayjw = new JSONArray( parseSF[0]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list2.clear();
                doc_list2.clear();
                doc_listid2.clear();

                if (parsearrayjw.length() > 0) {

                    for (int i = 0; i < parsearrayjw.length(); i++) {

                        // The try is per element, so one unreadable entry is skipped and the rest
                        // are still read.
                        try {
                            JSONObject jsonObject = parsearrayjw.getJSONObject(i);

                            String strcustid = jsonObject.optString("town_code");

                            String Hosp_ID = ("," + strcustid + ",");

                            String strval[] = strClustID1.split(",");

                            for (int j = 0; j < strval.length; j++) {

                                String isEngineer = ("," + strval[j] + ",");

                                if (Hosp_ID.indexOf(isEngineer) > -1) {

                                    String strdoc_id = jsonObject.optString("id");
                                    String strdoc_name = jsonObject.optString("name");

                                    doc_list2.add(strdoc_name);
                                    doc_listid2.add(strdoc_id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ArrayList<String> array_stock1 = new ArrayList<>();
                    Set<String> stockSet = new LinkedHashSet<>();

                    for (int i = 0; i < doc_listid2.size(); i++) {
                        stockSet.add(doc_listid2.get(i) + "," + doc_list2.get(i));
                    }

                    array_stock1.clear();
                    array_stock1.addAll(stockSet);

                    doc_listid2.clear();
                    doc_list2.clear();

                    for (int i = 0; i < array_stock1.size(); i++) {
                        String[] parts = array_stock1.get(i).split(",");//parts[0]-id,

                        doc_listid2.add(parts[0]);
                        doc_list2.add(parts[1]);
                    }

                    for (int i = 0; i < doc_listid2.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                        Doc_list2.add(multicheckclass);
                    }

                    Log.d("Chm_list5555", Doc_list2.size() + "");

                } else {
                    // An empty doctor array leaves one blank placeholder in doc_list2 and
                    // doc_listid2.
                    doc_list2.add("");
                    doc_listid2.add("");
                }

            }

            Log.d("arrayList1_chesize", Doc_list2.size() + "---");

            // A new list holding the same Multicheckclass objects as Doc_list2.
            arrayList1_doc2 = new ArrayList<>();
            arrayList1_doc2.addAll(Doc_list2);

        } else {
            doc_list2.add("");
            doc_listid2.add("");
        }

        String strhq = null;
        // The headquarters master is parsed on every call, whether or not the doctor master was
        // found. When it is missing, hq_list1 gets a blank placeholder.
        strhq = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        if (strhq != null && !strhq.isEmpty() && !strhq.equals("null")) {
            parseJsonData_hq(strhq);
        } else {
            hq_list1.add("");
        }
    }



    /**
     * Loads the hospital master, keeps hospitals whose town_code matches a cluster id in
     * strClustID, and restores an earlier selection from Hosp_listtemp. This follows the same flow
     * as parsejw31.
     */
    public void parsehosp31() {
        String strjw = null;

        Cursor cursor = null;
        SQLite SQLite = new SQLite(this);
        cursor = SQLite.FetchLoginDetails();

        String Value = null;
        if (cursor.moveToFirst()) {
            Value = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMeList = gson.fromJson(Value, listType);

        String strFlag = customerMeList.get(0).getDesigCode();

        if (!strFlag.equalsIgnoreCase("MR")) {
            // Hospitals use strHqID and strClustID, not the "1" variants used for towns and
            // doctors.
            strjw = getvalues("Hospital_master_" + strHqID);
        } else {
            strjw = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
            Log.d("strjw", strjw + "");

            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                Log.d("strchemist1234", strjw);
                ArrayList<String> stktids = new ArrayList<>();

                if (Hosp_listtemp.size() > 0) {

                    Log.d("parseJsonDatache123", strjw + " " + Hosp_listtemp.size());
                    try {
                        JSONArray parsearrayjw = new JSONArray(strjw);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();


                        if (parsearrayjw.length() > 0) {
                            Hosp_list.clear();
                            hosp_list.clear();
                            hosp_listid.clear();
                            for (int i = 0; i < parsearrayjw.length(); i++) {

                                JSONObject jsonObject = parsearrayjw.getJSONObject(i);

                                String strcustid = jsonObject.optString("town_code");

                                // strClustID must be non-null whenever the hospital master is
                                // present, or split throws.
                                String strval[] = strClustID.split(",");

                                for (int j = 0; j < strval.length; j++) {

                                    String Hosp_ID = ("," + strcustid + ",");

                                    String isEngineer = ("," + strval[j] + ",");

                                    // contains gives the same whole-token match as indexOf above.
                                    // For example, ",3,7," contains ",3," but ",13," does not.
                                    if (Hosp_ID.contains(isEngineer)) {

                                        String strhosp_id = jsonObject.optString("id");
                                        String strhosp_name = jsonObject.optString("name");

                                        // A hospital matching several cluster ids is added once
                                        // per match. The LinkedHashSet pass below collapses the
                                        // repeats.
                                        hosp_list.add(strhosp_name);
                                        hosp_listid.add(strhosp_id);
                                    }
                                }
                            }
                        }

                        ArrayList<String> array_stock1 = new ArrayList<>();
                        Set<String> stockSet = new LinkedHashSet<>();

                        for (int i = 0; i < hosp_listid.size(); i++) {
                            stockSet.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                        }

                        array_stock1.clear();
                        array_stock1.addAll(stockSet);

                        hosp_listid.clear();
                        hosp_list.clear();

                        for (int i = 0; i < array_stock1.size(); i++) {
                            String[] parts = array_stock1.get(i).split(",");//parts[0]-id,

                            hosp_listid.add(parts[0]);
                            hosp_list.add(parts[1]);
                        }

                        for (int i = 0; i < hosp_listid.size(); i++) {

                            Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                            Hosp_list.add(multicheckclass);
                        }

                        stktids.clear();
                        Hosp_list.clear();
                        listSelectedhosp.clear();

                        Log.d("Chm_list111", Hosp_list.size() + "");

                        if (hosp_listid.size() > 0) {

                            Hosp_list.clear();

                            for (int i = 0; i < hosp_listid.size(); i++) {

                                // Size before the scan. Growth means this hospital id appears in
                                // the earlier selection.
                                int chemistsize = stktids.size();

                                for (int j = 0; j < Hosp_listtemp.size(); j++) {

                                    if (Hosp_listtemp.get(j).getStrid().equals(hosp_listid.get(i))) {
                                        stktids.add(hosp_listid.get(i));
                                    }
                                }

                                if (stktids.size() > chemistsize) {
                                    Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), true);
                                    // Checked hospitals are put at the top in reverse master
                                    // order, and listSelectedhosp collects them in master order.
                                    Hosp_list.add(0, multicheckclass);

                                    listSelectedhosp.add(multicheckclass);

                                } else {
                                    Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                    Hosp_list.add(multicheckclass);
                                }
                            }

                            // The count comes from the earlier selection, so it can differ from
                            // the number of checked rows shown.
                            i_hosp_count = Hosp_listtemp.size();

                            Log.d("Chm_list000", Hosp_list.size() + "");
                        }

                        Hosp_list_temp.clear();
                        // Snapshot of the rebuilt list, refreshed only when an earlier selection
                        // exists.
                        Hosp_list_temp.addAll(Hosp_list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        JSONArray parsearrayjw = new JSONArray(strjw);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();

                        if (parsearrayjw.length() > 0) {

                            for (int i = 0; i < parsearrayjw.length(); i++) {

                                JSONObject jsonObject = parsearrayjw.getJSONObject(i);

                                String strcustid = jsonObject.optString("town_code");
                                String strval[] = strClustID.split(",");

                                for (int j = 0; j < strval.length; j++) {

                                    String Hosp_ID = ("," + strcustid + ",");

                                    String isEngineer = ("," + strval[j] + ",");

                                    if (Hosp_ID.contains(isEngineer)) {

                                        String strhosp_id = jsonObject.optString("id");
                                        String strhosp_name = jsonObject.optString("name");

                                        hosp_list.add(strhosp_name);
                                        hosp_listid.add(strhosp_id);
                                    }
                                }
                            }

                            ArrayList<String> array_stock1 = new ArrayList<>();
                            Set<String> stockSet = new LinkedHashSet<>();

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                stockSet.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }

                            array_stock1.clear();
                            array_stock1.addAll(stockSet);

                            hosp_listid.clear();
                            hosp_list.clear();

                            for (int i = 0; i < array_stock1.size(); i++) {
                                String[] parts = array_stock1.get(i).split(",");//parts[0]-id,

                                hosp_listid.add(parts[0]);
                                hosp_list.add(parts[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {

                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(multicheckclass);
                            }

                            // With no earlier selection, the on-screen count and i_hosp_count both
                            // start at 0.
                            tvhosp_count.setText("0");

                            i_hosp_count = 0;

                            Log.d("Chm_list5555", Hosp_list.size() + "");

                        } else {
                            // An empty hospital array leaves one blank placeholder in each
                            // parallel list.
                            hosp_listid.add("");
                            hosp_list.add("");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            // A new list holding the same Multicheckclass objects as Hosp_list. It is not
            // reassigned when the master string is missing.
            arrayList1_hosp = new ArrayList<>();
            arrayList1_hosp.addAll(Hosp_list);
        } else {
            hosp_list.add("");
            hosp_listid.add("");
        }
    }
}
