package com.melratix.sanmedley.Activity_Class.Tourplan_New;
import android.database.Cursor;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the doctor, chemist and stockist pick lists from the master JSON stored for the user's
 * headquarters, and marks entries that were chosen earlier as checked.
 */
public class CreateEventnew extends AppCompatActivity {


    SQLite SQLite;
    /**
     * Each count holds the size of the earlier selection list (Doc_listtemp, Chm_listtemp,
     * Stkt_listtemp), not the number of entries matched in the master.
     */
    private int i_stkt_count, i_doc_count, i_chm_count;

    /**
     * strClustID is a comma-separated list of cluster codes. It must be non-null whenever the
     * doctor or chemist master has records, because it is split once per record.
     */
    String strClustID, strHqID, strstktID, strstktName;
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_listid = new ArrayList<>();
    ArrayList<String> stkt_list = new ArrayList<>();
    ArrayList<String> stkt_listid = new ArrayList<>();

    /**
     * These hold the same Multicheckclass objects that are checked in Doc_list, Chm_list and
     * Stkt_list, so a change to a model shows in both lists.
     */
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp = new ArrayList<>();
    /**
     * The earlier selections. Each must be non-null before its parse method runs, because its size
     * is read before any other check.
     */
    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp, arrayList1_doc;
    ArrayList<Multicheckclass> Stkt_listtemp;

    ArrayList<String> stktnamelist = new ArrayList<>();
    ArrayList<String> stktnamelistid = new ArrayList<>();
    ArrayList<MasterSyncNewModel>list=new ArrayList<>();
    int i;   ArrayList<Multicheckclass> arrayList1_stkt, arrayList1_che;

    /**
     * Rebuilds doc_list and doc_listid, which are parallel name and id lists, and Doc_list. Only
     * doctors whose town_code shares a code with strClustID are kept. Afterwards it also reads the
     * headquarters master.
     */
    public void parsearraydoct1() {
        SQLite db = new SQLite(this);
        String userDetailsJson = null;
        Cursor cur = db.FetchLoginDetails();
        // The login row stores a JSON array of CustomerMe. Only the first element's designation
        // code is used.
        if (cur.moveToFirst() == true) {
            userDetailsJson = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        Gson gson = new Gson();
        List<CustomerMe> userDetails = gson.fromJson(userDetailsJson, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String doct;
        // An "MR" user reads the master stored under their own sf code. Every other designation
        // reads the one stored under the chosen headquarters, strHqID.
        if (userDetails.get(0).getDesigCode().equalsIgnoreCase("MR"))
            doct = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        else
            doct = getvalues("doctor_master_" + strHqID);

        // A stored value of the literal text "null" counts as absent, just like null or an empty
        // string.
        if (doct != null && !doct.isEmpty() && !doct.equals("null")) {
            ArrayList<String> list = new ArrayList<>();
            if (Doc_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", doct + " " + Doc_listtemp.size());
                try {
                    JSONArray ja = new JSONArray(doct);

                    doc_list.clear();
                    doc_listid.clear();
                    JSONObject jo;

                    if (ja.length() > 0) {


                        for (int i = 0; i < ja.length(); i++) {
                            jo = ja.getJSONObject(i);
                            String test = jo.optString("town_code");
                            // Splitting on commas means a blank or trailing comma in strClustID
                            // yields an empty code.
                            String[] strhq_id = strClustID.split(",");

                            for (String s : strhq_id) {

                                // Both sides are wrapped in commas so that only whole codes match.
                                // With town_code "3,12,45", code "12" matches (",3,12,45,"
                                // contains ",12,"), but code "2" does not.
                                if (("," + test + ",").contains("," + s + ",")) {
                                    String id = jo.optString("id");
                                    String cluster_name = jo.optString("name");


                                    doc_list.add(cluster_name);
                                    doc_listid.add(id);


                                }

                            }

                            // drop duplicate id/name pairs, keeping their order
                            ArrayList<String> newList = new ArrayList<String>();
                            Set<String> uniqueValues = new LinkedHashSet<String>();

                            for (int ii = 0; ii < doc_listid.size(); ii++) {
                                uniqueValues.add(doc_listid.get(ii)
                                        + "," + doc_list.get(ii));

                            }


                            newList.clear();
                            newList.addAll(uniqueValues);
                            doc_listid.clear();
                            doc_list.clear();

                            for (int jj = 0; jj < newList.size(); jj++) {
                                String arr[] = newList.get(jj).split(",");

                                doc_listid.add(arr[0]);
                                doc_list.add(arr[1]);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", Doc_list.size() + "");

                list.clear();

                Doc_list.clear();
                listSelectedDoc.clear();

                // When no doctor matched, Doc_list stays empty and i_doc_count keeps its old
                // value.
                if (doc_listid.size() > 0) {
                    Doc_list.clear();

                    for (int i = 0; i < doc_listid.size(); i++) {
                        // start and end count the hits for this id in the earlier selection. end >
                        // start means the id was chosen before.
                        int start = list.size();

                        for (int j = 0; j < Doc_listtemp.size(); j++) {
                            if (Doc_listtemp.get(j).getStrid().equals(doc_listid.get(i))) {
                                list.add(doc_listid.get(i));

                            }
                        }
                        int end = list.size();
                        // previously selected entries are checked and moved to the top
                        if (end > start) {
                            Multicheckclass model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), true);
                            // Inserting at index 0 reverses the order of checked entries. With ids
                            // A, B, C and an earlier selection of A and C, Doc_list ends as C, A,
                            // B.
                            Doc_list.add(0, model);
                            listSelectedDoc.add(model);

                        } else {

                            Multicheckclass model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                            Doc_list.add(model);
                        }


                    }
                    // This is the size of the earlier selection. An earlier id that is no longer
                    // in the master still counts here.
                    i_doc_count = Doc_listtemp.size();
                    Log.d("Chm_list444", Doc_list.size() + "");
                }


            } else {
                JSONArray ja = null;
                try {
                    ja = new JSONArray(doct);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();
                // A master holding an empty array leaves one empty name and one empty id as
                // placeholders, while Doc_list stays empty.
                if (ja.length() > 0) {
                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject jo = null;
                        try {
                            jo = ja.getJSONObject(i);
                            String test = jo.optString("town_code");
                            String[] strhq_id = strClustID.split(",");

                            for (String s : strhq_id) {

                                if (("," + test + ",").contains("," + s + ",")) {
                                    String id = jo.optString("id");
                                    String cluster_name = jo.optString("name");


                                    doc_list.add(cluster_name);
                                    doc_listid.add(id);


                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> newList = new ArrayList<String>();
                    Set<String> uniqueValues = new LinkedHashSet<String>();

                    for (int ii = 0; ii < doc_listid.size(); ii++) {
                        uniqueValues.add(doc_listid.get(ii) + "," + doc_list.get(ii));
                    }
                    newList.clear();
                    newList.addAll(uniqueValues);

                    doc_listid.clear();
                    doc_list.clear();
                    for (int jj = 0; jj < newList.size(); jj++) {
                        String[] arr = newList.get(jj).split(",");


                        doc_listid.add(arr[0]);
                        doc_list.add(arr[1]);
                    }
                    Log.d("size of doc", doc_listid.size() + " " + doc_list.size() + "");

                    for (int i = 0; i < doc_listid.size(); i++) {
                        Multicheckclass model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                        Doc_list.add(model);
                    }
                    Log.d("Chm_list5555", Doc_list.size() + "");
                } else {
                    doc_list.add("");
                    doc_listid.add("");
                }
            }

            Log.d("arrayList1_chesize", Doc_list.size() + "---");
            // A separate copy is taken, so later edits to Doc_list do not change arrayList1_doc.
            arrayList1_doc = new ArrayList<>();
            arrayList1_doc.addAll(Doc_list);
        } else {
            // A missing master also leaves one empty name and one empty id as placeholders.
            doc_list.add("");
            doc_listid.add("");
        }

        String hospital;

        // The headquarters master is read here after the doctor list, so callers of
        // parsearraydoct1 get both. When it is absent, hq_list1 receives one empty entry.
        hospital = getvalues("headquaters_master");

        Log.d("hospital_master", getvalues("headquaters_master"));

        if (hospital != null && !hospital.isEmpty() && !hospital.equals("null")) {
            parseJsonData_hq(hospital);
        } else {
            hq_list1.add("");
        }
    }

    /**
     * This follows the same steps as parsearraydoct1, applied to the chemist master. It differs in
     * that Chm_list_temp is refreshed with a copy of Chm_list on both paths.
     */
    public void parsearraychm1() {
        SQLite db = new SQLite(this);
        String userDetailsJson = null;
        Cursor cur = db.FetchLoginDetails();
        if (cur.moveToFirst() == true) {
            userDetailsJson = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        Gson gson = new Gson();
        List<CustomerMe> userDetails = gson.fromJson(userDetailsJson, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String chemist;
        if (userDetails.get(0).getDesigCode().equalsIgnoreCase("MR"))
            chemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        else
            chemist = getvalues("chemist_master_" + strHqID);

        if (chemist != null && !chemist.isEmpty() && !chemist.equals("null")) {
            ArrayList<String> list = new ArrayList<>();

            // An earlier chemist selection exists, so matched entries are checked and moved to the
            // top of Chm_list.
            if (Chm_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", chemist + " " + Chm_listtemp.size());
                try {
                    JSONArray ja = new JSONArray(chemist);

                    chm_list.clear();
                    chm_listid.clear();
                    JSONObject jo;

                    if (ja.length() > 0) {


                        for (int i = 0; i < ja.length(); i++) {
                            jo = ja.getJSONObject(i);
                            String test = jo.optString("town_code");
                            String[] strhq_id = strClustID.split(",");

                            for (String s : strhq_id) {

                                if (("," + test + ",").contains("," + s + ",")) {
                                    String id = jo.optString("id");
                                    String cluster_name = jo.optString("name");


                                    chm_list.add(cluster_name);
                                    chm_listid.add(id);


                                }

                            }

                            // drop duplicate id/name pairs, keeping their order
                            ArrayList<String> newList = new ArrayList<String>();
                            Set<String> uniqueValues = new LinkedHashSet<String>();

                            for (int ii = 0; ii < chm_listid.size(); ii++) {
                                uniqueValues.add(chm_listid.get(ii)
                                        + "," + chm_list.get(ii));

                            }


                            newList.clear();
                            newList.addAll(uniqueValues);
                            chm_listid.clear();
                            chm_list.clear();

                            for (int jj = 0; jj < newList.size(); jj++) {
                                String arr[] = newList.get(jj).split(",");

                                chm_listid.add(arr[0]);
                                chm_list.add(arr[1]);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", Chm_list.size() + "");

                list.clear();

                Chm_list.clear();
                listSelectedChm.clear();

                Log.d("Chm_list111", Chm_list.size() + "");

                if (chm_listid.size() > 0) {
                    Chm_list.clear();

                    for (int i = 0; i < chm_listid.size(); i++) {
                        int start = list.size();

                        // Every occurrence of the id in the earlier selection adds to list.
                        // Duplicates there still produce only one checked model.
                        for (int j = 0; j < Chm_listtemp.size(); j++) {
                            if (Chm_listtemp.get(j).getStrid().equals(chm_listid.get(i))) {
                                list.add(chm_listid.get(i));

                            }
                        }
                        int end = list.size();
                        // previously selected entries are checked and moved to the top
                        if (end > start) {
                            Multicheckclass model = new Multicheckclass(chm_listid.get(i), chm_list.get(i), true);
                            // As with doctors, checked chemists end up in reverse master order at
                            // the front of Chm_list.
                            Chm_list.add(0, model);
                            listSelectedChm.add(model);

                        } else {

                            Multicheckclass model = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(model);
                        }


                    }
                    // This is the earlier selection's size, not the number of checked entries.
                    i_chm_count = Chm_listtemp.size();
                    // Chm_list_temp is updated only when at least one chemist matched. Otherwise
                    // it keeps its previous contents on this path.
                    Chm_list_temp.clear();
                    Chm_list_temp.addAll(Chm_list);
                    Log.d("Chm_list444", Chm_list.size() + "");
                }


            } else {
                JSONArray ja = null;
                try {
                    ja = new JSONArray(chemist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Chm_list.clear();
                chm_listid.clear();
                chm_list.clear();
                if (ja.length() > 0) {
                    for (int i = 0; i < ja.length(); i++) {

                        JSONObject jo = null;
                        try {
                            jo = ja.getJSONObject(i);
                            String test = jo.optString("town_code");
                            String[] strhq_id = strClustID.split(",");

                            for (String s : strhq_id) {

                                if (("," + test + ",").contains("," + s + ",")) {
                                    String id = jo.optString("id");
                                    String cluster_name = jo.optString("name");


                                    chm_list.add(cluster_name);
                                    chm_listid.add(id);


                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> newList = new ArrayList<String>();
                    Set<String> uniqueValues = new LinkedHashSet<String>();

                    for (int ii = 0; ii < chm_listid.size(); ii++) {
                        uniqueValues.add(chm_listid.get(ii) + "," + chm_list.get(ii));
                    }
                    newList.clear();
                    newList.addAll(uniqueValues);

                    chm_listid.clear();
                    chm_list.clear();
                    for (int jj = 0; jj < newList.size(); jj++) {
                        String[] arr = newList.get(jj).split(",");


                        chm_listid.add(arr[0]);
                        chm_list.add(arr[1]);
                    }

                    for (int i = 0; i < chm_listid.size(); i++) {
                        Multicheckclass model = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                        Chm_list.add(model);
                    }
                    Log.d("Chm_list5555", Chm_list.size() + "");
                } else {
                    chm_list.add("");
                    chm_listid.add("");
                }
                // On this path Chm_list_temp is always replaced, and it becomes empty when the
                // master array is empty.
                Chm_list_temp.clear();
                Chm_list_temp.addAll(Chm_list);
            }
            Log.d("arrayList1_chesize", Chm_list.size() + "---");

            arrayList1_che = new ArrayList<>();
            arrayList1_che.addAll(Chm_list);
        } else {
            chm_list.add("");
            chm_listid.add("");
        }

    }

    /**
     * Builds the stockist list. Unlike doctors and chemists, stockists are not filtered by
     * town_code, so every record in the master is listed.
     */
    public void parsearraystk1() {
        SQLite db = new SQLite(this);
        String userDetailsJson = null;
        Cursor cur = db.FetchLoginDetails();
        if (cur.moveToFirst() == true) {
            userDetailsJson = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        Gson gson = new Gson();
        List<CustomerMe> userDetails = gson.fromJson(userDetailsJson, new TypeToken<List<CustomerMe>>() {
        }.getType());
        String stockist = "";
        if (userDetails.get(0).getDesigCode().equalsIgnoreCase("MR"))
            stockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        else
            stockist = getvalues("stockist_master_" + strHqID);

        if (stockist != null && !stockist.isEmpty() && !stockist.equals("null")) {

            Log.d("strchemist1234", stockist);

            String[] hq_name, hq_code;
            // strstktID and strstktName must be non-null when a stockist master exists, because
            // both are split here.
            hq_name = strstktID.split(",");
            hq_code = strstktName.split(",");
            ArrayList<String> list = new ArrayList<>();

            // An earlier stockist selection exists, so entries found in Stkt_listtemp are checked
            // and placed first.
            if (Stkt_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", stockist + " " + Stkt_listtemp.size());
                try {
                    JSONArray ja = new JSONArray(stockist);

                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    JSONObject jo;

                    if (ja.length() > 0) {


                        for (int i = 0; i < ja.length(); i++) {
                            jo = ja.getJSONObject(i);

                            String id = jo.optString("id");
                            String cluster_name = jo.optString("name");


                            stkt_list.add(cluster_name);
                            stkt_listid.add(id);

                        }
                    }

                    // drop duplicate id/name pairs, keeping their order
                    ArrayList<String> newList = new ArrayList<String>();
                    Set<String> uniqueValues = new LinkedHashSet<String>();

                    for (int ii = 0; ii < stkt_listid.size(); ii++) {
                        uniqueValues.add(stkt_listid.get(ii)
                                + "," + stkt_list.get(ii));

                    }


                    newList.clear();
                    newList.addAll(uniqueValues);
                    stkt_listid.clear();
                    stkt_list.clear();

                    for (int jj = 0; jj < newList.size(); jj++) {
                        String arr[] = newList.get(jj).split(",");

                        stkt_listid.add(arr[0]);
                        stkt_list.add(arr[1]);
                        Log.d("test jordan", stkt_list.get(jj) + " " + stkt_listid.get(jj));
                    }
                    for (int i = 0; i < stkt_listid.size(); i++) {
                        Multicheckclass model = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                        Stkt_list.add(model);
                    }


                    Log.d("String chemist id size ", Stkt_list_temp.size() + " " + stkt_listid.size());
                    list.clear();

                    // Stkt_list is rebuilt below, so it ends with only the ordering that puts
                    // selections first.
                    Stkt_list.clear();
                    listSelectedstkt.clear();

                    Log.d("Chm_list111", Stkt_list.size() + "");

                    if (stkt_listid.size() > 0) {
                        Stkt_list.clear();

                        for (int i = 0; i < stkt_listid.size(); i++) {
                            int start = list.size();

                            for (int j = 0; j < Stkt_listtemp.size(); j++) {
                                // Matching is by id alone. A stockist's earlier name is not
                                // compared.
                                if (Stkt_listtemp.get(j).getStrid().equals(stkt_listid.get(i))) {
                                    list.add(stkt_listid.get(i));

                                }
                            }
                            int end = list.size();
                            // previously selected entries are checked and moved to the top
                            if (end > start) {
                                Multicheckclass model = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), true);
                                // Checked stockists are inserted at index 0, so they appear in
                                // reverse master order ahead of the unchecked ones.
                                Stkt_list.add(0, model);
                                listSelectedstkt.add(model);

                            } else {

                                Multicheckclass model = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                Stkt_list.add(model);
                            }


                        }
                        // This is the size of the earlier stockist selection.
                        i_stkt_count = Stkt_listtemp.size();
                        Log.d("Chm_list000", Stkt_list.size() + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONArray ja = new JSONArray(stockist);
                    JSONObject jo;
                    Stkt_list.clear();
                    if (ja.length() > 0) {
                        for (int i = 0; i < ja.length(); i++) {
                            jo = ja.getJSONObject(i);

                            String  id = jo.optString("id");
                            String  cluster_name = jo.optString("name");


                            // On this path the stockist lists are appended to as they stand. The
                            // de-duplication below removes repeated id and name pairs, including
                            // any left from an earlier call.
                            stkt_list.add(cluster_name);
                            stkt_listid.add(id);


                        }
                        ArrayList<String> newList = new ArrayList<String>();
                        Set<String> uniqueValues = new LinkedHashSet<String>();

                        for (int ii = 0; ii < stkt_listid.size(); ii++) {
                            uniqueValues.add(stkt_listid.get(ii)
                                    + "," + stkt_list.get(ii));

                        }


                        newList.clear();
                        newList.addAll(uniqueValues);
                        stkt_listid.clear();
                        stkt_list.clear();

                        for (int jj = 0; jj < newList.size(); jj++) {
                            String arr[] = newList.get(jj).split(",");

                            stkt_listid.add(arr[0]);
                            stkt_list.add(arr[1]);

                            Log.d("test jordan", stkt_list.get(jj) + " " + stkt_listid.get(jj));
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass model = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(model);
                        }
                        Log.d("Chm_list5555", Stkt_list.size() + "");
                    } else {
                        // An empty stockist array leaves one empty name and one empty id as
                        // placeholders, while Stkt_list stays empty.
                        stkt_list.add("");
                        stkt_listid.add("");
                    }

                } catch(JSONException e){
                    e.printStackTrace();
                }
            }

            // This is a snapshot copy of Stkt_list taken after either path.
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);
        } else{
            stktnamelist.add("");
            stktnamelistid.add("");
        }

    }
}
