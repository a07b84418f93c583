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
 * Activity state for tour plan entry. It builds checkable hospital, joint work, cluster and doctor
 * lists from master JSON cached under a per-HQ key. Items found in the matching *temp list are
 * checked and moved to the front.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    TextView tvhosp_count, tvjw_count;
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<Multicheckclass> Doc_list2;
    ArrayList<String> doc_listid2;
    public ArrayList<Multicheckclass> listSelectedDoc2;
    public ArrayList<Multicheckclass> listSelectedhosp;
    public ArrayList<Multicheckclass> listSelectedjw;
    ArrayList<Multicheckclass> Clust_list2;
    ArrayList<MasterSyncNewModel> list;
    ArrayList<String> doc_list2;
    public ArrayList<Multicheckclass> listSelectedclust2;
    ArrayList<Multicheckclass> Doc_listtemp2;
    ArrayList<Multicheckclass> Hosp_listtemp;
    ArrayList<Multicheckclass> Hosp_list;
    ArrayList<Multicheckclass> Stkt_list;
    ArrayList<Multicheckclass> Hosp_list_temp;
    ArrayList<String> hosp_listid;
    ArrayList<String> hosp_list;
    ArrayList<Multicheckclass> Jw_list;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Jw_list_temp;
    ArrayList<String> jointworkid_list;
    ArrayList<String> jointwork_list;
    ArrayList<Multicheckclass> arrayList_clust2;
    ArrayList<Multicheckclass> arrayList1_jw;
    ArrayList<Multicheckclass> arrayList1_doc2;
    ArrayList<String> hq_list1;

    String strClustID, strClustID1, strHqID, strHqID1;
    private int i_jw_count, i_hosp_count,  i_doc_count1;
    int i;
    SQLite SQLite;

    /**
     * Rebuilds the hospital choices for the towns in strClustID. If Hosp_listtemp holds an earlier
     * selection, those hospitals come back checked, ahead of the rest, and are also put in
     * listSelectedhosp.
     */
    public void parsehosp21() {
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String jsonStringThemes = null;
        if (cursor.moveToFirst()) {
            jsonStringThemes = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        String strhosp = null;

        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> user1 = gson.fromJson(jsonStringThemes, type1);
        // Only the first login record counts. Users whose designation code is not "MR" read the
        // master stored for the chosen HQ (strHqID). "MR" users read the one stored under their
        // own sf code.
        if (!user1.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strhosp = getvalues("Hospital_master_" + strHqID);
        } else {
            strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        // A missing, empty or literal "null" master leaves one blank placeholder in both hosp_list
        // and hosp_listid, so the two lists stay the same length.
        if (strhosp == null || strhosp.isEmpty() || strhosp.equals("null")) {
            hosp_list.add("");
            hosp_listid.add("");
        } else {
            Log.d("strjw", strhosp);
            if (strhosp == null || strhosp.isEmpty() || strhosp.equals("null")) {

            } else {
                Log.d("strchemist1234", strhosp);
                // A non-empty Hosp_listtemp means there is a selection to restore. Otherwise every
                // hospital starts unchecked.
                if (Hosp_listtemp.size() > 0) {

                    Log.d("parseJsonDatache123", strhosp + " " + Hosp_listtemp.size());
                    try {
                        JSONArray mainObject = new JSONArray(strhosp);

                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        if (mainObject.length() > 0) {
                            Hosp_list.clear();
                            hosp_list.clear();
                            hosp_listid.clear();

                            for (int i = 0; i < mainObject.length(); i++) {
                                JSONObject explrObject = mainObject.getJSONObject(i);
                                String id = explrObject.optString("town_code");
                                // Both sides are wrapped in commas so that only whole codes match.
                                // For example, town_code "3,12" matches cluster "12" (",3,12,"
                                // contains ",12,") but not "1". A hospital that matches two
                                // selected clusters is added twice, which the pass below undoes.
                                String[] spli = strClustID.split(",");
                                for (String s : spli) {
                                    if (("," + id + ",").contains("," + s + ",")) {
                                        String strParentId = explrObject.optString("id");
                                        String strParentName = explrObject.optString("name");
                                        hosp_list.add(strParentName);
                                        hosp_listid.add(strParentId);
                                    }
                                }
                            }
                        }

                        ArrayList<String> list = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        // Remove duplicate id,name pairs, keeping their order
                        for (int i = 0; i < hosp_listid.size(); i++) {
                            // The id and name are joined into one key so a duplicate pair
                            // collapses. LinkedHashSet keeps the order in which pairs were first
                            // seen.
                            set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                        }

                        list.clear();

                        list.addAll(set);
                        hosp_listid.clear();
                        hosp_list.clear();

                        for (int i = 0; i < list.size(); i++) {
                            // The limit of 2 splits only at the first comma, so a name may contain
                            // commas but an id may not. For example, "45,City Care, East" gives
                            // "45" and "City Care, East".
                            String[] names = list.get(i).split(",", 2);
                            hosp_listid.add(names[0]);
                            hosp_list.add(names[1]);
                        }
                        for (int j = 0; j < hosp_listid.size(); j++) {
                            Multicheckclass pst = new Multicheckclass(hosp_listid.get(j), hosp_list.get(j), false);
                            Hosp_list.add(pst);
                        }
                        // From here, list records one entry per id matched against Hosp_listtemp.
                        // A growth in its size during one id's scan marks that id as selected.
                        list.clear();
                        Hosp_list.clear();
                        listSelectedhosp.clear();

                        Log.d("Chm_list111", Hosp_list.size() + "");
                        if (hosp_listid.size() > 0) {
                            Hosp_list.clear();
                            for (int j = 0; j < hosp_listid.size(); j++) {

                                int count = list.size();
                                for (int i = 0; i < Hosp_listtemp.size(); i++) {
                                    if (Hosp_listtemp.get(i).getStrid().equals(String.valueOf(hosp_listid.get(j)))) {
                                        list.add(String.valueOf(hosp_listid.get(j)));

                                    }
                                }
                                if (list.size() > count) {
                                    Multicheckclass pst = new Multicheckclass(hosp_listid.get(j), hosp_list.get(j), true);
                                    // Each checked item is inserted at index 0, so checked items
                                    // end up in reverse source order. For ids A, B, C with A and C
                                    // selected, the list is C, A, B.
                                    Hosp_list.add(0, pst);
                                    listSelectedhosp.add(pst);
                                } else {
                                    Multicheckclass pst = new Multicheckclass(hosp_listid.get(j), hosp_list.get(j), false);
                                    Hosp_list.add(pst);
                                }

                            }
                            // The count shown for hospitals is the size of the earlier selection,
                            // not the number of ids matched in this master.
                            i_hosp_count = Hosp_listtemp.size();
                            Log.d("Chm_list000", Hosp_list.size() + "");
                        }

                        // Hosp_list_temp keeps a snapshot of the rebuilt list, with checked items
                        // first.
                        Hosp_list_temp.clear();
                        Hosp_list_temp.addAll(Hosp_list);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONArray mainObject = new JSONArray(strhosp);

                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        if (mainObject.length() > 0) {

                            for (int i = 0; i < mainObject.length(); i++) {
                                JSONObject explrObject = mainObject.getJSONObject(i);
                                String id = explrObject.optString("town_code");
                                String[] spli = strClustID.split(",");
                                for (String s : spli) {
                                    if (("," + id + ",").contains("," + s + ",")) {
                                        String strParentId = explrObject.optString("id");
                                        String strParentName = explrObject.optString("name");
                                        hosp_list.add(strParentName);
                                        hosp_listid.add(strParentId);
                                    }
                                }
                            }

                            ArrayList<String> list = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();

                            // Remove duplicate id,name pairs, keeping their order
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }

                            list.clear();

                            list.addAll(set);
                            hosp_listid.clear();
                            hosp_list.clear();

                            for (int i = 0; i < list.size(); i++) {
                                String[] names = list.get(i).split(",", 2);
                                hosp_listid.add(names[0]);
                                hosp_list.add(names[1]);
                            }
                            for (int j = 0; j < hosp_listid.size(); j++) {
                                Multicheckclass pst = new Multicheckclass(hosp_listid.get(j), hosp_list.get(j), false);
                                Hosp_list.add(pst);
                            }

                            // With no earlier selection the counter and its label both restart at
                            // zero.
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            Log.d("Chm_list5555", Hosp_list.size() + "");
                        } else {
                            // A master that parses to an empty array also leaves one blank
                            // placeholder pair.
                            hosp_listid.add("");
                            hosp_list.add("");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // A new list holding the same Multicheckclass objects as Hosp_list, so check state
            // changes on an item show in both.
            arrayList1_hosp = new ArrayList<>();
            arrayList1_hosp.addAll(Hosp_list);

        }
    }

    /**
     * Rebuilds the joint work choices from the salesforce master, following the same designation
     * rule as hospitals. Unlike hospitals, records are not filtered by cluster: every entry is
     * offered.
     */
    public void parsejw21() {
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String jsonStringThemes = null;
        if (cursor.moveToFirst()) {
            jsonStringThemes = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        String strstk = null;

        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> user1 = gson.fromJson(jsonStringThemes, type1);
        if (!user1.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strstk = getvalues("salesforce_master_" + strHqID);
        } else {
            strstk = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        // A missing, empty or literal "null" master leaves one blank placeholder in each name and
        // id list.
        if (strstk == null || strstk.isEmpty() || strstk.equals("null")) {

            jointwork_list.add("");
            jointworkid_list.add("");
        } else {
            Log.d("strjw", strstk);
            if (strstk == null || strstk.isEmpty() || strstk.equals("null")) {

            } else {
                Log.d("strchemist1234", strstk);
                // A non-empty Jw_listtemp means there is an earlier joint work selection to
                // restore as checked items.
                if (Jw_listtemp.size() > 0) {

                    Log.d("parseJsonDatache123", strstk + " " + Jw_listtemp.size());
                    try {
                        JSONArray mainObject = new JSONArray(strstk);

                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();
                        if (mainObject.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();
                            for (int i = 0; i < mainObject.length(); i++) {
                                JSONObject explrObject = mainObject.getJSONObject(i);
                                String strParentId = explrObject.optString("id");
                                String strParentName = explrObject.optString("name");
                                jointworkid_list.add(strParentId);
                                jointwork_list.add(strParentName);

                            }
                        }
                        // Collapses repeated id,name pairs, keeping the first occurrence of each
                        // in order.
                        ArrayList<String> list = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        // Remove duplicate id,name pairs, keeping their order
                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        list.clear();

                        list.addAll(set);
                        jointworkid_list.clear();
                        jointwork_list.clear();

                        for (int i = 0; i < list.size(); i++) {
                            // The split is made only at the first comma, so commas inside a name
                            // survive and the id must have none.
                            String[] names = list.get(i).split(",", 2);
                            jointworkid_list.add(names[0]);
                            jointwork_list.add(names[1]);
                        }
                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass pst = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(pst);
                        }
                        // The list is emptied so it can count matches per id, and Jw_list is
                        // emptied so it can be rebuilt with checked items first.
                        list.clear();
                        Jw_list.clear();
                        listSelectedjw.clear();

                        Log.d("Chm_list111", Stkt_list.size() + "");
                        if (jointworkid_list.size() > 0) {
                            Jw_list.clear();
                            for (int j = 0; j < jointworkid_list.size(); j++) {

                                int count = list.size();
                                for (int i = 0; i < Jw_listtemp.size(); i++) {
                                    if (Jw_listtemp.get(i).getStrid().equals(String.valueOf(jointworkid_list.get(j)))) {
                                        list.add(String.valueOf(jointworkid_list.get(j)));

                                    }
                                }
                                if (list.size() > count) {
                                    Multicheckclass pst = new Multicheckclass(jointworkid_list.get(j), jointwork_list.get(j), true);
                                    // Checked items go to the front in reverse source order.
                                    // Unchecked items follow in source order.
                                    Jw_list.add(0, pst);
                                    listSelectedjw.add(pst);

                                } else {
                                    Multicheckclass pst = new Multicheckclass(jointworkid_list.get(j), jointwork_list.get(j), false);
                                    Jw_list.add(pst);
                                }

                            }
                            // The count reflects the size of the earlier selection, even if some
                            // of those ids are absent from this master.
                            i_jw_count = Jw_listtemp.size();
                            Log.d("Chm_list000", Jw_list.size() + "");
                        }

                        // Jw_list_temp keeps a snapshot of the rebuilt list.
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONArray mainObject = new JSONArray(strstk);

                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();
                        if (mainObject.length() > 0) {

                            for (int i = 0; i < mainObject.length(); i++) {
                                JSONObject explrObject = mainObject.getJSONObject(i);
                                String strParentId = explrObject.optString("id");
                                String strParentName = explrObject.optString("name");
                                jointwork_list.add(strParentName);
                                jointworkid_list.add(strParentId);
                            }
                            ArrayList<String> list = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();

                            // Remove duplicate id,name pairs, keeping their order
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                            }

                            list.clear();

                            list.addAll(set);
                            jointworkid_list.clear();
                            jointwork_list.clear();

                            for (int i = 0; i < list.size(); i++) {
                                String[] names = list.get(i).split(",", 2);
                                jointworkid_list.add(names[0]);
                                jointwork_list.add(names[1]);
                            }
                            for (int j = 0; j < jointworkid_list.size(); j++) {
                                Multicheckclass pst = new Multicheckclass(jointworkid_list.get(j), jointwork_list.get(j), false);
                                Jw_list.add(pst);
                            }

                            // With no earlier selection the joint work counter and its label
                            // restart at zero.
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                            Log.d("Chm_list5555", Jw_list.size() + "");
                        } else {
                            // An empty array also leaves a blank placeholder pair.
                            jointworkid_list.add("");
                            jointwork_list.add("");

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // A new list holding the same objects as Jw_list.
            arrayList1_jw = new ArrayList<>();
            arrayList1_jw.addAll(Jw_list);

        }
    }

    /**
     * Rebuilds the cluster (town) choices for strHqID1. Towns whose id appears exactly in the
     * comma list strClustID1 are checked, placed first and added to listSelectedclust2. A missing
     * or empty master leaves every cluster list as it was, with no placeholder.
     */
    public void parseclust22() {
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String jsonStringThemes = null;
        if (cursor.moveToFirst()) {
            jsonStringThemes = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> user1 = gson.fromJson(jsonStringThemes, type1);
        String strclust = null;
        if (!user1.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strclust = getvalues("town_master_" + strHqID1);
        } else {
            strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }
        if (strclust == null || strclust.isEmpty() || strclust.equals("null")) {
        } else {
            String[] spl = strClustID1.split(",");
            ArrayList<String> listId = new ArrayList<>();
            try {
                JSONArray mainObject = new JSONArray(strclust);
                Clust_list2.clear();
                listSelectedclust2.clear();
                listId.clear();
                for (int i = 0; i < mainObject.length(); i++) {
                    JSONObject explrObject = mainObject.getJSONObject(i);
                    String strParentId = explrObject.optString("id");
                    String strParentName = explrObject.optString("name");


                    // If the count grows during the scan of spl, this town is one of the selected
                    // clusters.
                    int count = listId.size();
                    for (int k = 0; k < spl.length; k++) {
                        if (spl[k].equals(strParentId)) {
                            listId.add(strParentId);
                        }
                    }

                    if (listId.size() > count) {
                        Multicheckclass pst = new Multicheckclass(strParentId, strParentName, true);
                        // Selected towns are inserted at index 0, so they appear in reverse source
                        // order.
                        Clust_list2.add(0, pst);
                        listSelectedclust2.add(pst);
                    } else {
                        Multicheckclass pst = new Multicheckclass(strParentId, strParentName, false);
                        Clust_list2.add(pst);
                    }

                }
                arrayList_clust2 = new ArrayList<>();
                arrayList_clust2.clear();
                arrayList_clust2.addAll(Clust_list2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the doctor choices for the towns in strClustID1 of HQ strHqID1, restoring checks
     * from Doc_listtemp2. It then always reads the headquarters master, whatever happened to the
     * doctor data.
     */
    public void parsedoc22() {
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String jsonStringThemes = null;
        if (cursor.moveToFirst()) {
            jsonStringThemes = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        String strhosp = null;

        Gson gson = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> user1 = gson.fromJson(jsonStringThemes, type1);
        if (!user1.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strhosp = getvalues("doctor_master_" + strHqID1);
        } else {
            strhosp = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }


        if (strhosp == null || strhosp.isEmpty() || strhosp.equals("null")) {

            doc_list2.add("");
            doc_listid2.add("");
        } else {
            ArrayList<String> listId = new ArrayList<>();
            if (Doc_listtemp2.size() > 0) {

                Log.d("parseJsonDatache123", strhosp + " " + Doc_listtemp2.size());
                try {
                    JSONArray mainObject = new JSONArray(strhosp);

                    doc_list2.clear();
                    doc_listid2.clear();

                    if (mainObject.length() > 0) {

                        for (int i = 0; i < mainObject.length(); i++) {
                            JSONObject explrObject = mainObject.getJSONObject(i);
                            String id = explrObject.optString("town_code");
                            String[] spli = strClustID1.split(",");
                            for (int k = 0; k < spli.length; k++) {
                                // This match uses the same comma wrapping as for hospitals: a
                                // town_code list matches a cluster only on a whole code.
                                if (("," + id + ",").indexOf("," + spli[k] + ",") > -1) {
                                    String strParentId = explrObject.optString("id");
                                    String strParentName = explrObject.optString("name");
                                    doc_list2.add(strParentName);
                                    doc_listid2.add(strParentId);
                                }
                            }

                            // The de-duplication runs after every record. Each pass keeps first
                            // occurrences in order, so the final lists are the same as after one
                            // pass at the end.
                            ArrayList<String> list = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();

                            // Remove duplicate id,name pairs, keeping their order
                            for (int i1 = 0; i1 < doc_listid2.size(); i1++) {
                                set.add(doc_listid2.get(i1) + "," + doc_list2.get(i1));
                            }

                            list.clear();

                            list.addAll(set);
                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int i1 = 0; i1 < list.size(); i1++) {
                                String[] names = list.get(i1).split(",", 2);
                                doc_listid2.add(names[0]);
                                doc_list2.add(names[1]);
                            }


                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", Doc_list2.size() + "");
                listId.clear();
                // Clears the earlier selected doctors before the rebuild re-adds the ones still
                // present.
                listSelectedDoc2.clear();
                Log.d("Chm_list111", doc_list2.size() + "");
                // When no doctor matched, Doc_list2 and i_doc_count1 keep whatever they held
                // before.
                if (doc_listid2.size() > 0) {
                    Doc_list2.clear();

                    for (int j = 0; j < doc_listid2.size(); j++) {

                        int count = listId.size();
                        for (int i = 0; i < Doc_listtemp2.size(); i++) {
                            if (Doc_listtemp2.get(i).getStrid().equals(String.valueOf(doc_listid2.get(j)))) {
                                listId.add(String.valueOf(doc_listid2.get(j)));

                            }
                        }
                        if (listId.size() > count) {
                            Multicheckclass pst = new Multicheckclass(doc_listid2.get(j), doc_list2.get(j), true);
                            // Checked doctors go to the front in reverse source order and are also
                            // added to listSelectedDoc2.
                            Doc_list2.add(0, pst);
                            listSelectedDoc2.add(pst);
                        } else {
                            Multicheckclass pst = new Multicheckclass(doc_listid2.get(j), doc_list2.get(j), false);
                            Doc_list2.add(pst);
                        }

                    }
                    // The count shown is the size of the earlier selection, not the number of
                    // matches.
                    i_doc_count1 = Doc_listtemp2.size();
                    Log.d("Chm_list444", Doc_list2.size() + "");
                }

            } else {
                JSONArray mainObject = null;
                try {
                    mainObject = new JSONArray(strhosp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With no earlier selection, all three doctor lists are rebuilt from scratch and
                // every doctor starts unchecked.
                Doc_list2.clear();
                doc_listid2.clear();
                doc_list2.clear();
                if (mainObject.length() > 0) {
                    for (int i = 0; i < mainObject.length(); i++) {
                        try {
                            JSONObject explrObject = mainObject.getJSONObject(i);
                            String id = explrObject.optString("town_code");
                            String[] spli = strClustID1.split(",");
                            for (int k = 0; k < spli.length; k++) {
                                if (("," + id + ",").indexOf("," + spli[k] + ",") > -1) {
                                    String strParentId = explrObject.optString("id");
                                    String strParentName = explrObject.optString("name");
                                    // Unlike the branch above, this branch adds the id before the
                                    // name. The two lists still grow together.
                                    doc_listid2.add(strParentId);
                                    doc_list2.add(strParentName);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> list = new ArrayList<String>();
                    Set<String> set = new LinkedHashSet<String>();

                    // Remove duplicate id,name pairs, keeping their order
                    for (int i = 0; i < doc_listid2.size(); i++) {
                        set.add(doc_listid2.get(i) + "," + doc_list2.get(i));
                    }
                    list.clear();

                    list.addAll(set);
                    doc_listid2.clear();
                    doc_list2.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Splitting only at the first comma keeps commas inside doctor names.
                        String[] names = list.get(i).split(",", 2);
                        doc_listid2.add(names[0]);
                        doc_list2.add(names[1]);
                    }
                    for (int j = 0; j < doc_listid2.size(); j++) {
                        Multicheckclass pst = new Multicheckclass(doc_listid2.get(j), doc_list2.get(j), false);
                        Doc_list2.add(pst);
                    }
                    Log.d("Chm_list5555", Doc_list2.size() + "");
                } else {
                    // An empty doctor array leaves one blank placeholder pair.
                    doc_list2.add("");
                    doc_listid2.add("");

                }


            }
            for (int k = 0; k < Doc_list2.size(); k++) {
                Log.d("doc2_list", Doc_list2.get(k).getStrname() + "---");
            }
            Log.d("arrayList1_chesize", Doc_list2.size() + "---");

            // A new list holding the same objects as Doc_list2.
            arrayList1_doc2 = new ArrayList<>();

            arrayList1_doc2.addAll(Doc_list2);
        }
        String hqstr = null;
        hqstr = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));

        // A missing, empty or literal "null" headquarters master adds a blank entry to hq_list1
        // instead of being parsed.
        if (hqstr == null || hqstr.isEmpty() || hqstr.equals("null")) {
            hq_list1.add("");
        } else {
            parseJsonData_hq(hqstr);
        }
    }


}
