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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that builds doctor, chemist and stockist pick lists from cached master JSON and marks
 * the entries already chosen in the matching *_listtemp list.
 */
public class CreateEventnew extends AppCompatActivity {
    /**
     * Each count is set to the size of the earlier selection list, so it includes chosen ids that
     * no longer appear in the fetched master.
     */
    private int i_doc_count, i_chm_count, i_stkt_count;

    SQLite SQLite;
    /**
     * strClustID is a comma-separated list of cluster ids and must be non-null before parsedoc21
     * or parsechm21 runs. strHqID picks the master key for users who are not MR.
     */
    String strstktName, strstktID, strHqID, strClustID;

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_listid = new ArrayList<>();
    ArrayList<String> stkt_list = new ArrayList<>();
    ArrayList<String> stkt_listid = new ArrayList<>();

    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp = new ArrayList<>();

    ArrayList<Multicheckclass> arrayList1_che;
    ArrayList<Multicheckclass> arrayList1_doc;
    ArrayList<Multicheckclass> arrayList1_stkt;


    ArrayList<String> stktnamelist = new ArrayList<>();
    ArrayList<String> stktnamelistid = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();

    int i;

    /**
     * These earlier selections must be non-null before the parse methods run, because each method
     * calls size() on its list first.
     */
    ArrayList<Multicheckclass> Doc_listtemp;

    ArrayList<Multicheckclass> Chm_listtemp;
    ArrayList<Multicheckclass> Stkt_listtemp;

    /**
     * Fills doc_list/doc_listid, Doc_list and listSelectedDoc from the cached doctor master, then
     * loads the headquarters list. The login row must exist and decode to at least one CustomerMe,
     * since get(0) is read.
     */
    public void parsedoc21() {
        SQLite db = new SQLite(CreateEventnew.this);
        Cursor cursor = db.FetchLoginDetails();
        String data = "";
        if (cursor.moveToFirst()) {
            data = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        Gson gson = new Gson();
        List<CustomerMe> ret = gson.fromJson(data, userType);

        String doc;
        // MR users read the master cached under their own sf code. Every other designation reads
        // the one cached under the chosen headquarters.
        if (!ret.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            doc = getvalues("doctor_master_" + strHqID);

        } else {
            doc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        }
        // A cached value of the literal text "null" counts as missing, the same as null or empty.
        if (doc != null && !doc.isEmpty() && !doc.equals("null")) {

            String TerrID = "";
            // ids of the fetched doctors that are already selected
            ArrayList<String> list = new ArrayList<>();

            // A non-empty earlier selection means the list is rebuilt with those ids ticked and
            // moved to the top.
            if (Doc_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", doc + " " + Doc_listtemp.size());

                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(doc);
                    doc_list.clear();
                    doc_listid.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            final JSONObject json = jsonarray.getJSONObject(i);
                            TerrID = json.optString("town_code");
                            String[] TerrID_spilt = strClustID.split(",");
                            for (String s : TerrID_spilt) {
                                // Wrapping both sides in commas makes this a whole-token match.
                                // For town_code "12,134", cluster "13" finds no ",13," in
                                // ",12,134,", but "134" does match. A row that matches several
                                // cluster ids is added once per match.
                                if (("," + TerrID + ",").contains("," + s + ",")) {
                                    String strDoc_id = json.optString("id");
                                    String strDoc_name = json.optString("name");
                                    doc_list.add(strDoc_name);
                                    doc_listid.add(strDoc_id);
                                }
                            }

                            ArrayList<String> docload_namelist = new ArrayList<>();
                            // Collapses repeated id+name pairs while keeping first-seen order, so
                            // doc_list and doc_listid stay the same length and aligned. Here it
                            // runs after every row, which gives the same result as running it once
                            // at the end.
                            Set<String> docloadlist1 = new LinkedHashSet<>();
                            for (int k = 0; k < doc_listid.size(); k++) {
                                docloadlist1.add(doc_listid.get(k) + "," + doc_list.get(k));
                            }

                            docload_namelist.clear();
                            docload_namelist.addAll(docloadlist1);
                            doc_listid.clear();
                            doc_list.clear();
                            for (int j = 0; j < docload_namelist.size(); j++) {
                                // The limit of 2 splits only at the first comma, so a name that
                                // contains commas stays whole. An id must not contain a comma.
                                String[] sp = docload_namelist.get(j).split(",", 2);
                                doc_listid.add(sp[0]);
                                doc_list.add(sp[1]);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", "" + Doc_list.size());
                list.clear();
                listSelectedDoc.clear();
                Log.d("Chm_list111", "" + Doc_list.size());
                if (doc_listid.size() > 0) {
                    Doc_list.clear();
                    for (int i = 0; i < doc_listid.size(); i++) {

                        // If list grew during the inner loop, this id was in the earlier
                        // selection. Duplicate ids in Doc_listtemp still count as one match.
                        int before1=list.size();
                        for (int j = 0; j < Doc_listtemp.size(); j++) {
                            if (Doc_listtemp.get(j).getStrid().equals(doc_listid.get(i))) {

                                list.add(doc_listid.get(i));
                            }
                        }
                        if (list.size()>before1){

                            Multicheckclass multiple_select_bind_value = new Multicheckclass(doc_listid.get(i), doc_list.get(i), true);
                            // Ticked entries are inserted at index 0, so they end up first in
                            // reverse fetch order. For fetched A,B,C with A and C chosen, Doc_list
                            // becomes C,A,B.
                            Doc_list.add(0,multiple_select_bind_value);
                            listSelectedDoc.add(multiple_select_bind_value);
                        }
                        else {
                            Multicheckclass multiple_select_bind_value = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                            Doc_list.add(multiple_select_bind_value);
                        }

                    }

                    i_doc_count = Doc_listtemp.size();
                    Log.d("Chm_list444", "" + Doc_list.size());

                }
            } else {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(doc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Doc_list is cleared only in this branch. In the selection branch it is cleared
                // only when at least one doctor matched the clusters.
                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            final JSONObject json = jsonarray.getJSONObject(i);
                            TerrID = json.optString("town_code");
                            String[] TerrID_spilt = strClustID.split(",");
                            for (String s : TerrID_spilt) {
                                if (("," + TerrID + ",").contains("," + s + ",")) {
                                    String strDoc_id = json.optString("id");
                                    String strDoc_name = json.optString("name");
                                    doc_listid.add(strDoc_id);
                                    doc_list.add(strDoc_name);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> docload_namelist = new ArrayList<>();
                    Set<String> docloadlist1 = new LinkedHashSet<>();
                    for (int k = 0; k < doc_listid.size(); k++) {
                        docloadlist1.add(doc_listid.get(k) + "," + doc_list.get(k));
                    }

                    docload_namelist.clear();
                    docload_namelist.addAll(docloadlist1);
                    doc_listid.clear();
                    doc_list.clear();
                    for (int j = 0; j < docload_namelist.size(); j++) {
                        String[] sp = docload_namelist.get(j).split(",", 2);
                        doc_listid.add(sp[0]);
                        doc_list.add(sp[1]);

                    }

                    for (int i = 0; i < doc_listid.size(); i++) {
                        Multicheckclass multiple_select_bind_value = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                        Doc_list.add(multiple_select_bind_value);
                    }

                    Log.d("Chm_list5555", "" + Doc_list2.size());
                } else {
                    // A single empty entry keeps the name and id lists non-empty and equal in
                    // length when the master has no rows.
                    doc_list.add("");
                    doc_listid.add("");
                }
            }
            Log.d("arrayList1_chesize", Doc_list.size() + "---");
            // A new list is assigned each time, so a list taken from arrayList1_doc earlier keeps
            // its old contents.
            arrayList1_doc = new ArrayList<>();
            arrayList1_doc.addAll(Doc_list);

        } else {
            doc_list.add("");
            doc_listid.add("");

        }

        String hosp = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        // The same "null" text check as for the doctor master. Otherwise hq_list1 gets a single
        // empty entry.
        if (hosp != null && !hosp.isEmpty() && !hosp.equals("null")) {
            parseJsonData_hq(hosp);
        } else {
            hq_list1.add("");
        }
    }

    /**
     * Same steps as parsedoc21 for chemists, using chemist_master_ and Chm_listtemp. This fills
     * chm_list/chm_listid, Chm_list and listSelectedChm, and does not load headquarters.
     */
    public void parsechm21() {
        SQLite db = new SQLite(CreateEventnew.this);
        Cursor cursor = db.FetchLoginDetails();
        String data = "";
        if (cursor.moveToFirst()) {
            data = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        Gson gson = new Gson();
        List<CustomerMe> ret = gson.fromJson(data, userType);

        String doc;
        if (!ret.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            doc = getvalues("chemist_master_" + strHqID);

        } else {
            doc = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        }
        if (doc != null && !doc.isEmpty() && !doc.equals("null")) {

            String TerrID = "";
            // ids of the fetched chemists that are already selected
            ArrayList<String> list = new ArrayList<>();

            // Chm_list is cleared below in this branch even when no chemist matches the clusters,
            // unlike the doctor branch.
            if (Chm_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", doc + " " + Chm_listtemp.size());

                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(doc);
                    chm_list.clear();
                    chm_listid.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            final JSONObject json = jsonarray.getJSONObject(i);
                            TerrID = json.optString("town_code");
                            String[] TerrID_spilt = strClustID.split(",");
                            for (String s : TerrID_spilt) {
                                // A whole-token match against the comma-separated town_code, as
                                // for doctors. A row matching several cluster ids is added once
                                // per match and deduplicated just after.
                                if (("," + TerrID + ",").contains("," + s + ",")) {
                                    String strChem_id = json.optString("id");
                                    String strChem_name = json.optString("name");
                                    chm_list.add(strChem_name);
                                    chm_listid.add(strChem_id);
                                }
                            }

                            ArrayList<String> chemload_namelist = new ArrayList<>();
                            // The key is id and name joined by a comma. Splitting with limit 2
                            // later restores both, as long as the id has no comma.
                            Set<String> chemloadlist1 = new LinkedHashSet<>();
                            for (int k = 0; k < chm_listid.size(); k++) {
                                chemloadlist1.add(chm_listid.get(k) + "," + chm_list.get(k));
                            }

                            chemload_namelist.clear();
                            chemload_namelist.addAll(chemloadlist1);
                            chm_listid.clear();
                            chm_list.clear();
                            for (int j = 0; j < chemload_namelist.size(); j++) {
                                String[] sp = chemload_namelist.get(j).split(",", 2);
                                chm_listid.add(sp[0]);
                                chm_list.add(sp[1]);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", "" + Chm_list.size());
                list.clear();
                Chm_list.clear();
                listSelectedChm.clear();
                Log.d("Chm_list111", "" + Chm_list.size());
                if (chm_listid.size() > 0) {
                    Chm_list.clear();
                    for (int i = 0; i < chm_listid.size(); i++) {

                            // list only grows when this id is found in Chm_listtemp, so comparing
                            // sizes tells whether the chemist was chosen before.
                            int before1=list.size();
                            for (int j = 0; j < Chm_listtemp.size(); j++) {
                                if (Chm_listtemp.get(j).getStrid().equals(chm_listid.get(i))) {

                                    list.add(chm_listid.get(i));
                                }
                            }
                            if (list.size()>before1){

                                Multicheckclass multiple_select_bind_value = new Multicheckclass(chm_listid.get(i), chm_list.get(i), true);
                                // Chosen chemists go to the front, newest-fetched first. The rest
                                // keep fetch order behind them.
                                Chm_list.add(0,multiple_select_bind_value);
                                listSelectedChm.add(multiple_select_bind_value);
                            }
                            else {
                                Multicheckclass multiple_select_bind_value = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                                Chm_list.add(multiple_select_bind_value);
                            }
                        }

                    i_chm_count = Chm_listtemp.size();
                    Log.d("Chm_list444", "" + Chm_list.size());

                }
            } else {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(doc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Chm_list.clear();
                chm_list.clear();
                chm_listid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            final JSONObject json = jsonarray.getJSONObject(i);
                            TerrID = json.optString("town_code");
                            String[] TerrID_spilt = strClustID.split(",");
                            for (String s : TerrID_spilt) {
                                if (("," + TerrID + ",").contains("," + s + ",")) {
                                    String strchm_id = json.optString("id");
                                    String strchm_name = json.optString("name");
                                    chm_list.add(strchm_name);
                                    chm_listid.add(strchm_id);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> docload_namelist = new ArrayList<>();
                    Set<String> docloadlist1 = new LinkedHashSet<>();
                    for (int k = 0; k < chm_listid.size(); k++) {
                        docloadlist1.add(chm_listid.get(k) + "," + chm_list.get(k));
                    }

                    docload_namelist.clear();
                    docload_namelist.addAll(docloadlist1);
                    chm_listid.clear();
                    chm_list.clear();
                    for (int j = 0; j < docload_namelist.size(); j++) {
                        String[] sp = docload_namelist.get(j).split(",", 2);
                        chm_listid.add(sp[0]);
                        chm_list.add(sp[1]);

                    }

                    for (int i = 0; i < chm_listid.size(); i++) {
                        Multicheckclass multiple_select_bind_value = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                        Chm_list.add(multiple_select_bind_value);
                    }

                    Log.d("Chm_list5555", "" + Chm_list.size());
                } else {
                    chm_list.add("");
                    chm_listid.add("");
                }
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
     * Builds the stockist lists from stockist_master_. Unlike doctors and chemists, rows are not
     * filtered by cluster, so every cached stockist is listed.
     */
    public void parseskt21() {
        SQLite db = new SQLite(CreateEventnew.this);
        String skt;
        Cursor cursor = db.FetchLoginDetails();
        String data = "";
        if (cursor.moveToFirst()) {
            data = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        Gson gson = new Gson();
        List<CustomerMe> ret = gson.fromJson(data, userType);
        // Same key choice as the other masters: MR uses the sf code, other designations use
        // strHqID. The login row must decode to at least one entry.
        if (!ret.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            skt = getvalues("stockist_master_" + strHqID);

        } else {
            skt = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        }

        // strstktID and strstktName are split here, so both must be non-null when the master is
        // present.
        if (skt != null && !skt.isEmpty() && !skt.equals("null")) {
            Log.d("strchemist1234", skt);
            String[] stktID = strstktID.split(",");
            String[] stktname = strstktName.split(",");
            // ids of the fetched stockists that are already selected
            ArrayList<String> list = new ArrayList<>();
            // All parsing for this branch sits in one try, so a JSON error leaves the lists in
            // whatever state they reached.
            if (Stkt_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", skt + " " + Stkt_listtemp.size());

                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(skt);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    if (jsonarray.length() > 0) {
                        // Every row is taken as is. Missing "id" or "name" fields become empty
                        // strings through optString.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            final JSONObject json = jsonarray.getJSONObject(i);
                            String strstct_id = json.optString("id");
                            String strstct_name = json.optString("name");
                            stkt_list.add(strstct_name);
                            stkt_listid.add(strstct_id);
                        }
                    }


                    ArrayList<String> docload_namelist = new ArrayList<>();
                    // Collapses identical id+name pairs in first-seen order, keeping stkt_list and
                    // stkt_listid aligned.
                    Set<String> docloadlist1 = new LinkedHashSet<>();
                    for (int k = 0; k < stkt_listid.size(); k++) {
                        docloadlist1.add(stkt_listid.get(k) + "," + stkt_list.get(k));
                    }

                    docload_namelist.clear();
                    docload_namelist.addAll(docloadlist1);
                    stkt_listid.clear();
                    stkt_list.clear();
                    for (int j = 0; j < docload_namelist.size(); j++) {
                        String[] sp = docload_namelist.get(j).split(",", 2);
                        stkt_listid.add(sp[0]);
                        stkt_list.add(sp[1]);
                        Log.d("test sample", stkt_list.get(j) + " " + stkt_listid.get(j));

                    }

                    for (int i = 0; i < stkt_listid.size(); i++) {
                        Multicheckclass multiple_select_bind_value = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                        Stkt_list.add(multiple_select_bind_value);
                    }

                    Log.d("String chemist id size ", Stkt_list_temp.size() + " " + stkt_listid.size());
                    list.clear();
                    Stkt_list.clear();
                    listSelectedstkt.clear();
                    Log.d("Chm_list111", "" + Stkt_list.size());

                    if (stkt_listid.size() > 0) {
                        Stkt_list.clear();
                        for (int i = 0; i < stkt_listid.size(); i++) {

                            {
                                // list grows only when this stockist id appears in Stkt_listtemp,
                                // so a larger size marks it as chosen before.
                                int before1=list.size();
                                for (int j = 0; j < Stkt_listtemp.size(); j++) {
                                    if (Stkt_listtemp.get(j).getStrid().equals(stkt_listid.get(i))) {

                                        list.add(stkt_listid.get(i));
                                    }
                                }
                                if (list.size()>before1){

                                    Multicheckclass multiple_select_bind_value = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), true);
                                    // Chosen stockists are placed at the front in reverse fetch
                                    // order and also recorded in listSelectedstkt.
                                    Stkt_list.add(0,multiple_select_bind_value);
                                    listSelectedstkt.add(multiple_select_bind_value);
                                }
                                else {
                                    Multicheckclass multiple_select_bind_value = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                    Stkt_list.add(multiple_select_bind_value);
                                }
                            }
                        }

                        // The count is the size of the earlier selection, not the number of
                        // matches found.
                        i_stkt_count = Stkt_listtemp.size();
                        Log.d("Chm_list000", "" + Stkt_list.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {

                    JSONArray jsonarray = new JSONArray(skt);
                    Stkt_list.clear();
                    // With no earlier selection, every stockist is added unticked in deduplicated
                    // fetch order.
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            final JSONObject json = jsonarray.getJSONObject(i);
                            String strstct_id = json.optString("id");
                            String strstct_name = json.optString("name");
                            stkt_list.add(strstct_name);
                            stkt_listid.add(strstct_id);
                        }

                        ArrayList<String> docload_namelist = new ArrayList<>();
                        Set<String> docloadlist1 = new LinkedHashSet<>();
                        for (int k = 0; k < stkt_listid.size(); k++) {
                            docloadlist1.add(stkt_listid.get(k) + "," + stkt_list.get(k));
                        }

                        docload_namelist.clear();
                        docload_namelist.addAll(docloadlist1);
                        stkt_listid.clear();
                        stkt_list.clear();
                        for (int j = 0; j < docload_namelist.size(); j++) {
                            String[] sp = docload_namelist.get(j).split(",", 2);
                            stkt_listid.add(sp[0]);
                            stkt_list.add(sp[1]);
                            Log.d("test sample", stkt_list.get(j) + " " + stkt_listid.get(j));

                        }

                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass multiple_select_bind_value = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(multiple_select_bind_value);
                        }
                        Log.d("Chm_list5555", "" + Stkt_list.size());
                    } else {
                        // For an empty array, a single empty entry keeps the name and id lists
                        // equal in length.
                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Always a fresh copy of Stkt_list. When the master is missing it is not reassigned,
            // and its previous value stays.
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);

        } else {
            stktnamelist.add("");
            stktnamelistid.add("");
        }
    }


}
