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
 * Activity that turns cached master JSON into check lists of doctors, chemists and stockists. Each
 * entry is a Multicheckclass built from an id, a name and a checked flag. The lowercase string
 * lists run in parallel, with the name and id at the same index.
 */
public class CreateEventnew extends AppCompatActivity {

    ArrayList<Multicheckclass> arrayList1_doc, arrayList1_che, arrayList1_stkt;
    String strHqID, strClustID;
    ArrayList<String> hq_list1 = new ArrayList<>(), doc_list = new ArrayList<>(), doc_listid = new ArrayList<>();
    ArrayList<String> chm_list = new ArrayList<>(), chm_listid = new ArrayList<>(), stkt_list = new ArrayList<>(), stkt_listid = new ArrayList<>();

    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp = new ArrayList<>();
    ArrayList<String> stktnamelist = new ArrayList<String>();
    ArrayList<String> stktnamelistid = new ArrayList<String>();

    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    private int i_doc_count, i_chm_count, i_stkt_count;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp, Chm_listtemp, Stkt_listtemp;

    SQLite SQLite;

    int i;

    String strstktID;
    String strstktName;


    /**
     * Builds the doctor check list for the clusters in strClustID from the cached doctor master,
     * and checks the ids already present in Doc_listtemp. strHqID, strClustID and Doc_listtemp
     * must be set before the call.
     */
    public void parsedoc31() {
        Cursor cursor1 = new SQLite(this).FetchLoginDetails();
        String strArrLeaveType = null;
        if (cursor1.moveToFirst()) {
            strArrLeaveType = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();

        String str;
        List<CustomerMe> modelLogin = new Gson().fromJson(strArrLeaveType, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // A stored login row is required, and only the first entry's designation is read. Non-MR
        // users load the master for the headquarters in strHqID. MR users load the one keyed by
        // their own code from shared preferences.
        CustomerMe loginModel = modelLogin.get(0);
        if (!loginModel.getDesigCode().equalsIgnoreCase("MR")) {
            str = getvalues("doctor_master_" + strHqID);

        } else {
            str = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        }

        // The literal text "null" is treated as no master data, the same as a missing or empty
        // value.
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            ArrayList<String> arrayList_sample_id = new ArrayList<String>();
            // When there are earlier selections, matching entries are checked and placed first.
            // Otherwise every entry starts unchecked, in master order.
            if (Doc_listtemp.size() > 0) {
                String strchemist = str;
                Log.d("parseJsonDatache123", strchemist + " " + Doc_listtemp.size());
                try {
                    JSONArray jsonarray = new JSONArray(strchemist);
                    doc_list.clear();
                    doc_listid.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject explrObject = jsonarray.getJSONObject(i);
                            String town_code = explrObject.optString("town_code");

                            String[] split = strClustID.split(",");
                            for (String s : split) {
                                // Both town_code and the cluster id are wrapped in commas so that
                                // only whole tokens match. With town_code "12,34", cluster "3"
                                // does not match because ",12,34," does not contain ",3,", while
                                // cluster "34" does. A record that matches several cluster ids is
                                // added once per match, and the step below collapses those
                                // repeats.
                                String ty = "," + town_code + ",";
                                String terms = "," + s + ",";
                                if (ty.contains(terms)) {
                                    String id = explrObject.optString("id");
                                    String name = explrObject.optString("name");

                                    doc_list.add(name);
                                    doc_listid.add(id);
                                }
                            }
                            // drop duplicate id/name pairs, keeping first-seen order
                            ArrayList cd_List27 = new ArrayList();
                            // This runs after every record rather than once at the end. The result
                            // is the same, because LinkedHashSet keeps the first occurrence of
                            // each pair and earlier pairs are only re-added.
                            Set<String> uniqueElements27 = new LinkedHashSet();
                            for (int j = 0; j < doc_listid.size(); j++) {
                                uniqueElements27.add(doc_listid.get(j) + "," + doc_list.get(j));
                            }
                            cd_List27.clear();
                            cd_List27.addAll(uniqueElements27);
                            doc_listid.clear();
                            doc_list.clear();
                            for (int j = 0; j < cd_List27.size(); j++) {
                                String d = (String) cd_List27.get(j);
                                // The pair is rebuilt by splitting on commas, so an id must not
                                // contain a comma. A name keeps only the text before its first
                                // comma: "7,Dr A, B" becomes id "7" and name "Dr A". An empty name
                                // leaves no second token, because split drops trailing empty
                                // parts.
                                String[] tokens = d.split(",");

                                doc_listid.add(tokens[0]);
                                doc_list.add(tokens[1]);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", "" + Doc_list.size());
                arrayList_sample_id.clear();
                listSelectedDoc.clear();
                Log.d("Chm_list111", "" + Doc_list.size());
                if (doc_listid.size() > 0) {
                    Doc_list.clear();
                    for (int i = 0; i < doc_listid.size(); i++) {
                        // An entry counts as preselected when any item in Doc_listtemp has the
                        // same id. Comparing the size before and after the inner loop tells
                        // whether this id matched. Matches are inserted at index 0, so selected
                        // entries end up at the top in reverse master order. For example, ids A,
                        // B, C with B and C preselected give C, B, A, followed by any unselected
                        // entries.
                        int size = arrayList_sample_id.size();
                        for (int j = 0; j < Doc_listtemp.size(); j++) {
                            if (Doc_listtemp.get(j).getStrid().equals(doc_listid.get(i))) {
                                arrayList_sample_id.add(doc_listid.get(i));
                            }
                        }

                        // previously selected entries go to the top
                        if (arrayList_sample_id.size() > size) {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), true);
                            Doc_list.add(0, multicheckclass);
                            listSelectedDoc.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                            Doc_list.add(multicheckclass);
                        }

                    }
                    // This holds the number of earlier selections, not the number found among the
                    // filtered doctors. A selected id outside the current clusters still counts.
                    i_doc_count = Doc_listtemp.size();
                    Log.d("Chm_list444", "" + Doc_list.size());
                }
            } else {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject explrObject = jsonarray.getJSONObject(i);
                            String town_code = explrObject.optString("town_code");
                            String[] split = strClustID.split(",");
                            for (String s : split) {
                                String ty = "," + town_code + ",";
                                String terms = "," + s + ",";
                                if (ty.contains(terms)) {
                                    String id = explrObject.optString("id");
                                    String name = explrObject.optString("name");

                                    doc_list.add(name);
                                    doc_listid.add(id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList cd_List27 = new ArrayList();
                    Set<String> uniqueElements27 = new LinkedHashSet();
                    for (int i = 0; i < doc_listid.size(); i++) {
                        uniqueElements27.add(doc_listid.get(i) + "," + doc_list.get(i));
                    }
                    cd_List27.clear();
                    cd_List27.addAll(uniqueElements27);
                    doc_listid.clear();
                    doc_list.clear();
                    for (int i = 0; i < cd_List27.size(); i++) {
                        String d = (String) cd_List27.get(i);
                        String[] tokens = d.split(",");
                        doc_listid.add(tokens[0]);
                        doc_list.add(tokens[1]);
                    }

                    for (int i = 0; i < doc_listid.size(); i++) {
                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                        Doc_list.add(multicheckclass);
                    }
                    Log.d("Chm_list5555", "" + Doc_list.size());
                } else {
                    // With an empty master array, the name and id lists each get one empty
                    // placeholder and Doc_list stays empty.
                    doc_list.add("");
                    doc_listid.add("");
                }
            }

            Log.d("arrayList1_chesize", Doc_list.size() + "---");
            // arrayList1_doc is a new list, so later clears of Doc_list do not empty it, although
            // the Multicheckclass items are shared. It is replaced only when master data exists.
            arrayList1_doc = new ArrayList<>();
            arrayList1_doc.addAll(Doc_list);
        } else {
            doc_list.add("");
            doc_listid.add("");
        }


        // The headquarters list is filled here as part of the doctor parse. It gets a single empty
        // entry when no headquarters master is stored.
        String hqstr = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        if (hqstr != null && !hqstr.isEmpty() && !hqstr.equals("null")) {
            parseJsonData_hq(hqstr);
        } else {
            hq_list1.add("");
        }
    }

    /**
     * Follows the same steps as parsedoc31 for chemists, using Chm_listtemp for earlier
     * selections. It does not touch the headquarters list.
     */
    public void parsechm31() {
        Cursor cursor1 = new SQLite(this).FetchLoginDetails();
        String strArrLeaveType = null;
        if (cursor1.moveToFirst()) {
            strArrLeaveType = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();

        String str;
        List<CustomerMe> modelLogin = new Gson().fromJson(strArrLeaveType, new TypeToken<List<CustomerMe>>() {
        }.getType());
        CustomerMe loginModel = modelLogin.get(0);
        if (!loginModel.getDesigCode().equalsIgnoreCase("MR")) {
            str = getvalues("chemist_master_" + strHqID);
        } else {
            str = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (str != null && !str.isEmpty() && !str.equals("null")) {
            ArrayList<String> arrayList_sample_id = new ArrayList<String>();
            if (Chm_listtemp.size() > 0) {
                String strchemist = str;
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp.size());

                try {
                    JSONArray jsonarray = new JSONArray(strchemist);
                    chm_list.clear();
                    chm_listid.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject explrObject = jsonarray.getJSONObject(i);
                            String town_code = explrObject.optString("town_code");
                            String[] split = strClustID.split(",");
                            for (String s : split) {
                                String ty = "," + town_code + ",";
                                String terms = "," + s + ",";
                                if (ty.contains(terms)) {
                                    String id = explrObject.optString("id");
                                    String name = explrObject.optString("name");
                                    chm_list.add(name);
                                    chm_listid.add(id);
                                }
                            }
                            // drop duplicate id/name pairs, keeping first-seen order
                            ArrayList cd_List12 = new ArrayList();
                            Set<String> uniqueElements12 = new LinkedHashSet();
                            for (int j = 0; j < chm_listid.size(); j++) {
                                uniqueElements12.add(chm_listid.get(j) + "," + chm_list.get(j));
                            }
                            cd_List12.clear();
                            cd_List12.addAll(uniqueElements12);
                            chm_listid.clear();
                            chm_list.clear();
                            for (int j = 0; j < cd_List12.size(); j++) {
                                String d = (String) cd_List12.get(j);
                                String[] tokens = d.split(",");

                                chm_listid.add(tokens[0]);
                                chm_list.add(tokens[1]);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", "" + Chm_list.size());
                arrayList_sample_id.clear();
                // Chm_list is cleared here before the match test, so when no chemist falls in the
                // clusters the list ends up empty.
                Chm_list.clear();
                listSelectedChm.clear();
                Log.d("Chm_list111", "" + Chm_list.size());
                if (chm_listid.size() > 0) {
                    Chm_list.clear();
                    for (int i = 0; i < chm_listid.size(); i++) {
                        int size = arrayList_sample_id.size();
                        for (int j = 0; j < Chm_listtemp.size(); j++) {
                            if (Chm_listtemp.get(j).getStrid().equals(chm_listid.get(i))) {
                                arrayList_sample_id.add(chm_listid.get(i));
                            }
                        }
                        // previously selected entries go to the top
                        if (arrayList_sample_id.size() > size) {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid.get(i), chm_list.get(i), true);
                            Chm_list.add(0, multicheckclass);
                            listSelectedChm.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(multicheckclass);
                        }
                    }
                    // This holds the number of earlier chemist selections, including ones not
                    // found in the current clusters.
                    i_chm_count = Chm_listtemp.size();
                    Log.d("Chm_list444", "" + Chm_list.size());
                }
            } else {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Chm_list.clear();
                chm_listid.clear();
                chm_list.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject explrObject = jsonarray.getJSONObject(i);
                            String town_code = explrObject.optString("town_code");
                            String[] split = strClustID.split(",");
                            for (String s : split) {
                                String ty = "," + town_code + ",";
                                String terms = "," + s + ",";
                                if (ty.contains(terms)) {
                                    String id = explrObject.optString("id");
                                    String name = explrObject.optString("name");
                                    chm_list.add(name);
                                    chm_listid.add(id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList cd_List12 = new ArrayList();
                    Set<String> uniqueElements12 = new LinkedHashSet();
                    for (int i = 0; i < chm_listid.size(); i++) {
                        uniqueElements12.add(chm_listid.get(i) + "," + chm_list.get(i));
                    }
                    cd_List12.clear();
                    cd_List12.addAll(uniqueElements12);
                    chm_listid.clear();
                    chm_list.clear();
                    for (int i = 0; i < cd_List12.size(); i++) {
                        String d = (String) cd_List12.get(i);
                        String[] tokens = d.split(",");
                        chm_listid.add(tokens[0]);
                        chm_list.add(tokens[1]);
                    }

                    for (int i = 0; i < chm_listid.size(); i++) {
                        Multicheckclass multicheckclass = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                        Chm_list.add(multicheckclass);
                    }
                    Log.d("Chm_list5555", "" + Chm_list.size());
                } else {
                    chm_list.add("");
                    chm_listid.add("");
                }
            }

            Log.d("arrayList1_chesize", Chm_list.size() + "---");
            // A new list is built from Chm_list. It is replaced only when chemist master data
            // exists.
            arrayList1_che = new ArrayList<>();
            arrayList1_che.addAll(Chm_list);
        } else {
            chm_list.add("");
            chm_listid.add("");
        }
    }

    /**
     * Builds the stockist check list. Unlike doctors and chemists, stockists are not filtered by
     * town code, so every record in the master is listed.
     */
    public void parsestk31() {
        Cursor cursor1 = new SQLite(this).FetchLoginDetails();
        String strArrLeaveType = null;
        if (cursor1.moveToFirst()) {
            strArrLeaveType = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();

        String str;
        List<CustomerMe> modelLogin = new Gson().fromJson(strArrLeaveType, new TypeToken<List<CustomerMe>>() {
        }.getType());
        CustomerMe loginModel = modelLogin.get(0);
        if (!loginModel.getDesigCode().equalsIgnoreCase("MR")) {
            str = getvalues("stockist_master_" + strHqID);
        } else {
            str = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (str != null && !str.isEmpty() && !str.equals("null")) {
            Log.d("strchemist1234", str);
            ArrayList<String> arrayList_sample_id = new ArrayList<String>();
            String[] split1 = strstktID.split(",");
            String[] split2 = strstktName.split(",");


            if (Stkt_listtemp.size() > 0) {
                String strchemist = str;

                Log.d("parseJsonDatache123", strchemist + " " + Stkt_listtemp.size());
                try {
                    JSONArray jsonarray = new JSONArray(strchemist);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject explrObject = jsonarray.getJSONObject(i);
                            String id = explrObject.optString("id");
                            String name = explrObject.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }
                    }
                    // drop duplicate id/name pairs, keeping first-seen order
                    ArrayList cd_List12 = new ArrayList();
                    Set<String> uniqueElements12 = new LinkedHashSet();
                    for (int i = 0; i < stkt_listid.size(); i++) {
                        uniqueElements12.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                    }
                    cd_List12.clear();
                    cd_List12.addAll(uniqueElements12);
                    stkt_listid.clear();
                    stkt_list.clear();
                    for (int i = 0; i < cd_List12.size(); i++) {
                        String d = (String) cd_List12.get(i);
                        String[] tokens = d.split(",");
                        stkt_listid.add(tokens[0]);
                        stkt_list.add(tokens[1]);
                        Log.d("test sanzy", stkt_list.get(i) + " " + stkt_listid.get(i));

                    }
                    for (int i = 0; i < stkt_listid.size(); i++) {
                        Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                        Stkt_list.add(multicheckclass);
                    }
                    Log.d("String chemist id size ", Stkt_list_temp.size() + " " + stkt_listid.size());
                    arrayList_sample_id.clear();
                    Stkt_list.clear();
                    listSelectedstkt.clear();
                    Log.d("Chm_list111", "" + Stkt_list.size());
                    if (stkt_listid.size() > 0) {
                        Stkt_list.clear();
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            int size = arrayList_sample_id.size();
                            for (int j = 0; j < Stkt_listtemp.size(); j++) {
                                // A stockist is checked when its id appears in Stkt_listtemp.
                                // Checked stockists are moved to the top in reverse order, the
                                // same as for doctors.
                                if (Stkt_listtemp.get(j).getStrid().equals(stkt_listid.get(i))) {
                                    arrayList_sample_id.add(stkt_listid.get(i));
                                }
                            }

                            // previously selected entries go to the top
                            if (arrayList_sample_id.size() > size) {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), true);
                                Stkt_list.add(0, multicheckclass);
                                listSelectedstkt.add(multicheckclass);
                            } else {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                Stkt_list.add(multicheckclass);
                            }

                        }
                        // This holds the number of earlier stockist selections, not the number of
                        // matches.
                        i_stkt_count = Stkt_listtemp.size();
                        Log.d("Chm_list000", "" + Stkt_list.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONArray jsonarray = new JSONArray(str);
                    // In this branch stkt_list and stkt_listid are not cleared first, so entries
                    // from an earlier call are carried over. The step below then collapses
                    // repeated id/name pairs.
                    Stkt_list.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject explrObject = jsonarray.getJSONObject(i);
                            String id = explrObject.optString("id");
                            String name = explrObject.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }
                        ArrayList cd_List12 = new ArrayList();
                        Set<String> uniqueElements12 = new LinkedHashSet();
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            uniqueElements12.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                        }
                        cd_List12.clear();
                        cd_List12.addAll(uniqueElements12);
                        stkt_listid.clear();
                        stkt_list.clear();
                        for (int i = 0; i < cd_List12.size(); i++) {
                            String d = (String) cd_List12.get(i);
                            String[] tokens = d.split(",");
                            stkt_listid.add(tokens[0]);
                            stkt_list.add(tokens[1]);
                            Log.d("test sanzy", stkt_list.get(i) + " " + stkt_listid.get(i));

                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(multicheckclass);
                        }
                        Log.d("Chm_list5555", "" + Stkt_list.size());
                    } else {
                        // With an empty master array, the name and id lists each get one empty
                        // placeholder and Stkt_list stays empty.
                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A new list is built from Stkt_list, so clearing Stkt_list later leaves
            // arrayList1_stkt intact.
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);

        } else {
            // When no stockist master is stored, the placeholders go into stktnamelist and
            // stktnamelistid. stkt_list, stkt_listid and Stkt_list keep whatever they held before.
            stktnamelist.add("");
            stktnamelistid.add("");
        }
    }



}
