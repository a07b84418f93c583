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
 * Builds checkable doctor, chemist and stockist lists from master JSON read through getvalues.
 * Entries found in the matching *_listtemp3 list come back checked and go to the top.
 */
public class CreateEventnew extends AppCompatActivity {
    SQLite SQLite;
    private int i_chm_count2, i_stkt_count2, i_doc_count2;

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> doc_list3 = new ArrayList<>();
    ArrayList<String> doc_listid3 = new ArrayList<>();
    ArrayList<String> chm_list3 = new ArrayList<>();
    ArrayList<String> chm_listid3 = new ArrayList<>();
    ArrayList<String> stkt_list3 = new ArrayList<>();
    ArrayList<String> stkt_listid3 = new ArrayList<>();

    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp3 = new ArrayList<>();
    ArrayList<String> stktnamelist3 = new ArrayList<>();
    ArrayList<String> stktnamelistid3 = new ArrayList<>();

    ArrayList<Multicheckclass> arrayList1_doc3;
    ArrayList<Multicheckclass> arrayList1_che3;
    ArrayList<Multicheckclass> arrayList1_stkt3;


    /**
     * Holds the earlier doctor selection. It must be non-null before parsedoc33 runs, because its
     * size picks the branch taken.
     */
    ArrayList<Multicheckclass> Doc_listtemp3;
    ArrayList<Multicheckclass> Chm_listtemp3;

    ArrayList<Multicheckclass> Stkt_listtemp3;
    /**
     * Each parse clears and refills this list with only the entries that were both in the master
     * data and in the earlier selection.
     */
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;

    /**
     * strClustID2 is a comma-separated list of cluster codes used to filter doctors and chemists.
     * strHqID2 picks the master key for any designation other than MR.
     */
    String strHqID2, strClustID2, strstktID2, strstktName2;

    /**
     * Fills doc_list3, doc_listid3, Doc_list3 and arrayList1_doc3 with the doctors whose town
     * codes fall in the selected clusters, then loads the headquarters list. It needs a stored
     * login row holding at least one CustomerMe, since cust.get(0) is read without a check.
     */
    public void parsedoc33() {//Doctor Load
        SQLite sqLite = new SQLite(this);
        Cursor cursor = sqLite.FetchLoginDetails();

        String jsonResponse = null;
        if (cursor.moveToFirst()) {
            // Read the stored login details
            jsonResponse = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();

        // Define the type of the list using TypeToken
        Type units = new TypeToken<List<CustomerMe>>() {}.getType();

        // Convert the JSON string to a list of CustomerMe objects
        List<CustomerMe> cust = gson.fromJson(jsonResponse, units);

        String strDesignation = cust.get(0).getDesigCode();
        String docurl;

        // MR users read their own master data, keyed by the sf code in shared preferences.
        // Everyone else reads it by the chosen headquarters id.
        if (strDesignation.equalsIgnoreCase("MR")) {
            docurl = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        } else {
            docurl = getvalues("doctor_master_" + strHqID2);
        }
        // A missing value, an empty value and the literal text "null" all count as no data. Each
        // leaves a single empty placeholder in the name and id lists.
        if (docurl == null || docurl.isEmpty() || docurl.equals("null")) {
            doc_list3.add("");
            doc_listid3.add("");
        } else {
            JSONArray datas1 = null;
            ArrayList list = new ArrayList();

            // A non-empty earlier selection takes this branch, which checks matching entries.
            // Otherwise every entry is built unchecked.
            if (Doc_listtemp3.size() > 0) {
                Log.d("parseJsonDatache123", docurl + " " + Doc_listtemp3.size());
                try {
                    datas1 = new JSONArray(docurl);

                    JSONObject alonemcode;
                    String MemberID, MemberCode;
                    doc_list3.clear();
                    doc_listid3.clear();
                    if (datas1.length() > 0) {
                        for (int i = 0; i < datas1.length(); i++) {
                            alonemcode = datas1.getJSONObject(i);
                            String chemist_town_code = alonemcode.optString("town_code");
                            {
                                // The cluster string is split again for every entry, so each entry
                                // is tested against each selected cluster.
                                String[] cluster_id_Multile = strClustID2.split(",");
                                // keep entries whose town codes contain one of the selected clusters
                                for (int j = 0; j < cluster_id_Multile.length; j++) {
                                    // Wrapping both sides in commas makes the match whole-token
                                    // only. For town_code "12,34", cluster "34" matches because
                                    // ",12,34," contains ",34,", but cluster "3" does not match.
                                    String args1 = "," + chemist_town_code + ",";
                                    if (args1.indexOf("," + cluster_id_Multile[j] + ",") > -1) {
                                        MemberID = alonemcode.optString("id");
                                        MemberCode = alonemcode.optString("name");
                                        // An entry whose town codes hold two selected clusters is
                                        // added twice here. The dedup below folds it back to one.
                                        doc_list3.add(MemberCode);
                                        doc_listid3.add(MemberID);
                                    }
                                }

                                // remove duplicate id,name pairs, keeping their order
                                ArrayList uniqueList = new ArrayList();
                                // LinkedHashSet keeps the first-seen order, so the list order
                                // still follows the master JSON.
                                Set uniqueSet = new LinkedHashSet();

                                int k = 0;
                                for (k = 0; k < doc_listid3.size(); k++) {
                                    uniqueSet.add(doc_listid3.get(k) + "," + doc_list3.get(k));

                                }
                                uniqueList.clear();
                                uniqueList.addAll(uniqueSet);

                                doc_listid3.clear();
                                doc_list3.clear();

                                k = 0;
                                for (k = 0; k < uniqueList.size(); k++) {
                                    String StrSplit = uniqueList.get(k).toString();
                                    // The pair was joined with a comma, so this round trip relies
                                    // on ids and names holding no comma. Only the text up to the
                                    // next comma comes back as each part.
                                    String strSplit[] = StrSplit.split(",");
                                    doc_listid3.add(strSplit[0]);
                                    doc_list3.add(strSplit[1]);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Logs the size before the rebuild below.
                Log.d("Chm_list000", "" + Doc_list3.size());

                list.clear();
                listSelectedDoc3.clear();
                Log.d("Chm_list111", "" + doc_list3.size());
                // When no doctor matched the clusters, Doc_list3 keeps whatever it held before
                // this call, and listSelectedDoc3 stays empty.
                if (doc_listid3.size() > 0) {
                    Doc_list3.clear();
                    // previously selected doctors go to the top, checked
                    for (int i = 0; i < doc_listid3.size(); i++) {
                        // list is used only as a counter. If it grows during the inner loop, this
                        // id was in the earlier selection.
                        int currentlistcount = list.size();
                        for (int j = 0; j < Doc_listtemp3.size(); j++) {
                            if (Doc_listtemp3.get(j).getStrid().equals(doc_listid3.get(i))) {


                                list.add(doc_listid3.get(i));

                            }

                        }
                        if (list.size() > currentlistcount) {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), true);
                            // Checked items are inserted at index 0, so they end up in reverse
                            // master order above the unchecked ones. With master ids A, B, C and A
                            // and C selected, the result is C, A, B.
                            Doc_list3.add(0, multicheckclass);
                            listSelectedDoc3.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);

                            Doc_list3.add(multicheckclass);

                        }
                    }
                    // This is the size of the earlier selection, not the number of entries matched
                    // in the current master data.
                    i_doc_count2 = Doc_listtemp3.size();
                    Log.d("Chm_list444", "" + Doc_list3.size());
                }

            } else {

                try {
                    datas1 = new JSONArray(docurl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject alonemcode;
                String MemberID, MemberCode;
                Doc_list3.clear();
                doc_list3.clear();
                doc_listid3.clear();
                // datas1 stays null if the JSON failed to parse above, and then this call has no
                // array to read.
                if (datas1.length() > 0) {
                    for (int i = 0; i < datas1.length(); i++) {
                        try {
                            alonemcode = datas1.getJSONObject(i);
                            String chemist_town_code = alonemcode.optString("town_code");
                            {
                                String[] cluster_id_Multile = strClustID2.split(",");
                                // keep entries whose town codes contain one of the selected clusters
                                for (int j = 0; j < cluster_id_Multile.length; j++) {
                                    String args1 = "," + chemist_town_code + ",";
                                    if (args1.indexOf("," + cluster_id_Multile[j] + ",") > -1) {
                                        MemberID = alonemcode.optString("id");
                                        MemberCode = alonemcode.optString("name");
                                        doc_listid3.add(MemberID);
                                        doc_list3.add(MemberCode);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // remove duplicate id,name pairs, keeping their order
                    ArrayList uniqueList = new ArrayList();
                    Set uniqueSet = new LinkedHashSet();
                    int l = 0;
                    for (l = 0; l < doc_listid3.size(); l++) {
                        uniqueSet.add(doc_listid3.get(l) + "," + doc_list3.get(l));

                    }
                    uniqueList.clear();
                    uniqueList.addAll(uniqueSet);
                    doc_listid3.clear();
                    doc_list3.clear();

                    l = 0;
                    for (l = 0; l < uniqueList.size(); l++) {
                        String StrSplit = uniqueList.get(l).toString();
                        String strSplit[] = StrSplit.split(",");
                        doc_listid3.add(strSplit[0]);
                        doc_list3.add(strSplit[1]);
                    }

                    for (int k = 0; k < doc_listid3.size(); k++) {

                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid3.get(k), doc_list3.get(k), false);

                        Doc_list3.add(multicheckclass);

                    }
                    Log.d("Chm_list5555", "" + Doc_list2.size());

                } else {// no doctors for that hq
                    doc_list3.add("");
                    doc_listid3.add("");
                }
            }
            Log.d("arrayList1_chesize", Doc_list3.size() + "---");

            // A fresh list holding the same Multicheckclass objects as Doc_list3. Changing an
            // item's checked state shows through both lists.
            arrayList1_doc3 = new ArrayList<Multicheckclass>();
            arrayList1_doc3.addAll(Doc_list3);

        }
        // The headquarters list is loaded on every call, whether or not doctor data was found.
        String hq_url = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        if (hq_url == null || hq_url.isEmpty() || hq_url.equals("null")) {
            hq_list1.add("");
        } else {
            parseJsonData_hq(hq_url);
        }
    }

    /**
     * The chemist counterpart of parsedoc33. It fills chm_list3, chm_listid3, Chm_list3 and
     * arrayList1_che3 using the same cluster filter and the same carry-over of the earlier
     * selection. It does not load headquarters.
     */
    public void parsechm33() {
        SQLite sqLite = new SQLite(this);
        Cursor cursor = sqLite.FetchLoginDetails();

        String jsonResponse = null;
        if (cursor.moveToFirst()) {
            // Read the stored login details
            jsonResponse = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();

        // Define the type of the list using TypeToken
        Type units = new TypeToken<List<CustomerMe>>() {}.getType();

        // Convert the JSON string to a list of CustomerMe objects
        List<CustomerMe> cust = gson.fromJson(jsonResponse, units);

        String strDesignation = cust.get(0).getDesigCode();
        String chmurl;

        // The key choice follows parsedoc33: the sf code for MR users, otherwise the chosen
        // headquarters.
        if (strDesignation.equalsIgnoreCase("MR")) {
            chmurl = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        } else {
            chmurl = getvalues("chemist_master_" + strHqID2);
        }
        if (chmurl == null || chmurl.isEmpty() || chmurl.equals("null")) {
            chm_list3.add("");
            chm_listid3.add("");
        } else {
            JSONArray datas1 = null;
            ArrayList list = new ArrayList();

            // Chm_listtemp3 must be non-null. A non-empty earlier selection gives the
            // checked-first ordering.
            if (Chm_listtemp3.size() > 0) {
                Log.d("parseJsonDatache123", chmurl + " " + Chm_listtemp3.size());
                try {
                    datas1 = new JSONArray(chmurl);

                    JSONObject alonemcode;
                    String MemberID, MemberCode;
                    chm_list3.clear();
                    chm_listid3.clear();
                    if (datas1.length() > 0) {
                        for (int i = 0; i < datas1.length(); i++) {
                            alonemcode = datas1.getJSONObject(i);
                            String chemist_town_code = alonemcode.optString("town_code");
                            {
                                String[] cluster_id_Multile = strClustID2.split(",");
                                // keep entries whose town codes contain one of the selected clusters
                                for (int j = 0; j < cluster_id_Multile.length; j++) {
                                    // Whole-token match, as in parsedoc33. Cluster "5" does not
                                    // match town_code "15,25".
                                    String args1 = "," + chemist_town_code + ",";
                                    if (args1.indexOf("," + cluster_id_Multile[j] + ",") > -1) {
                                        MemberID = alonemcode.optString("id");
                                        MemberCode = alonemcode.optString("name");
                                        chm_list3.add(MemberCode);
                                        chm_listid3.add(MemberID);
                                    }
                                }


                                // remove duplicate id,name pairs, keeping their order
                                ArrayList uniqueList = new ArrayList();
                                Set uniqueSet = new LinkedHashSet();

                                int k = 0;
                                for (k = 0; k < chm_listid3.size(); k++) {
                                    uniqueSet.add(chm_listid3.get(k) + "," + chm_list3.get(k));

                                }
                                uniqueList.clear();
                                uniqueList.addAll(uniqueSet);

                                chm_listid3.clear();
                                chm_list3.clear();

                                k = 0;
                                for (k = 0; k < uniqueList.size(); k++) {
                                    String StrSplit = uniqueList.get(k).toString();
                                    String strSplit[] = StrSplit.split(",");
                                    chm_listid3.add(strSplit[0]);
                                    chm_list3.add(strSplit[1]);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", "" + Chm_list3.size());

                list.clear();
                // Unlike the doctor path, Chm_list3 is cleared here even when no chemist matched,
                // so it comes out empty in that case.
                Chm_list3.clear();
                listSelectedChm3.clear();
                Log.d("Chm_list111", "" + Chm_list3.size());
                if (chm_listid3.size() > 0) {
                    Chm_list3.clear();
                    // previously selected chemists go to the top, checked
                    for (int i = 0; i < chm_listid3.size(); i++) {
                        int currentlistcount = list.size();
                        for (int j = 0; j < Chm_listtemp3.size(); j++) {
                            if (Chm_listtemp3.get(j).getStrid().equals(chm_listid3.get(i))) {


                                list.add(chm_listid3.get(i));

                            }

                        }
                        if (list.size() > currentlistcount) {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i), true);
                            // Checked chemists are pushed to the front, so they appear in reverse
                            // master order.
                            Chm_list3.add(0, multicheckclass);
                            listSelectedChm3.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i), false);

                            Chm_list3.add(multicheckclass);

                        }
                    }
                    // Records the earlier selection's size, not the count matched now.
                    i_chm_count2 = Chm_listtemp3.size();
                    Log.d("Chm_list444", "" + Chm_list3.size());
                }

            } else {

                try {
                    datas1 = new JSONArray(chmurl);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONObject alonemcode;
                String MemberID, MemberCode;
                // Only Chm_list3 is cleared here. Anything already in chm_list3 and chm_listid3 is
                // kept and then merged in by the dedup below.
                Chm_list3.clear();


                if (datas1.length() > 0) {
                    for (int i = 0; i < datas1.length(); i++) {
                        try {
                            alonemcode = datas1.getJSONObject(i);
                            String chemist_town_code = alonemcode.optString("town_code");
                            {
                                String[] cluster_id_Multile = strClustID2.split(",");
                                // keep entries whose town codes contain one of the selected clusters
                                for (int j = 0; j < cluster_id_Multile.length; j++) {
                                    String args1 = "," + chemist_town_code + ",";
                                    if (args1.indexOf("," + cluster_id_Multile[j] + ",") > -1) {
                                        MemberID = alonemcode.optString("id");
                                        MemberCode = alonemcode.optString("name");
                                        chm_list3.add(MemberCode);
                                        chm_listid3.add(MemberID);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // remove duplicate id,name pairs, keeping their order
                    ArrayList uniqueList = new ArrayList();
                    Set uniqueSet = new LinkedHashSet();
                    int l = 0;
                    for (l = 0; l < chm_listid3.size(); l++) {
                        uniqueSet.add(chm_listid3.get(l) + "," + chm_list3.get(l));

                    }
                    uniqueList.clear();
                    uniqueList.addAll(uniqueSet);
                    chm_listid3.clear();
                    chm_list3.clear();

                    l = 0;
                    for (l = 0; l < uniqueList.size(); l++) {
                        String StrSplit = uniqueList.get(l).toString();
                        String strSplit[] = StrSplit.split(",");
                        chm_listid3.add(strSplit[0]);
                        chm_list3.add(strSplit[1]);
                    }

                    for (int k = 0; k < chm_listid3.size(); k++) {

                        Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(k), chm_list3.get(k), false);

                        Chm_list3.add(multicheckclass);

                    }

                } else {
                    chm_list3.add("");
                    chm_listid3.add("");
                }
                Log.d("Chm_list5555", "" + Chm_list3.size());
            }
            Log.d("arrayList1_chesize", Chm_list3.size() + "---");

            // Shares its Multicheckclass objects with Chm_list3.
            arrayList1_che3 = new ArrayList<Multicheckclass>();
            arrayList1_che3.addAll(Chm_list3);

        }
    }

    /**
     * Fills the stockist lists. Unlike doctors and chemists, no cluster filter is applied, so
     * every entry in the stockist master is listed. It needs strstktID2 and strstktName2 to be
     * non-null, since both are split here.
     */
    public void parsestk33() {
        SQLite sqLite = new SQLite(this);
        Cursor cursor = sqLite.FetchLoginDetails();

        String jsonResponse = null;
        if (cursor.moveToFirst()) {
            // Read the stored login details
            jsonResponse = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();

        // Define the type of the list using TypeToken
        Type units = new TypeToken<List<CustomerMe>>() {}.getType();

        // Convert the JSON string to a list of CustomerMe objects
        List<CustomerMe> cust = gson.fromJson(jsonResponse, units);

        String strDesignation = cust.get(0).getDesigCode();
        String stkturl;

        // Same key rule as the other lists: the sf code for MR users, otherwise the chosen
        // headquarters.
        if (strDesignation.equalsIgnoreCase("MR")) {
            stkturl = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        } else {
            stkturl = getvalues("stockist_master_" + strHqID2);
        }
        if (stkturl == null || stkturl.isEmpty() || stkturl.equals("null")) {
            stktnamelist3.add("");
            stktnamelistid3.add("");
        } else {
            Log.d("strchemist1234", stkturl);
            String arrstr1[] = strstktID2.split(",");
            String arrstrname1[] = strstktName2.split(",");

            JSONArray datas1 = null;
            ArrayList list = new ArrayList();


            // Stkt_listtemp3 must be non-null. A non-empty earlier selection gives the
            // checked-first ordering.
            if (Stkt_listtemp3.size() > 0) {
                Log.d("parseJsonDatache123", stkturl + " " + Stkt_listtemp3.size());
                try {
                    datas1 = new JSONArray(stkturl);

                    JSONObject alonemcode;
                    String MemberID, MemberCode;
                    stkt_list3.clear();
                    stkt_listid3.clear();
                    // Stkt_list3 is built unchecked in this block, then cleared and rebuilt below
                    // with the earlier selection applied. Only the second build survives.
                    Stkt_list3.clear();
                    if (datas1.length() > 0) {
                        for (int i = 0; i < datas1.length(); i++) {
                            alonemcode = datas1.getJSONObject(i);
                            MemberID = alonemcode.optString("id");
                            MemberCode = alonemcode.optString("name");
                            stkt_list3.add(MemberCode);
                            stkt_listid3.add(MemberID);
                        }
                        // remove duplicate id,name pairs, keeping their order
                        ArrayList uniqueList_s = new ArrayList();
                        Set uniqueSet_s = new LinkedHashSet();
                        int k = 0;
                        for (k = 0; k < stkt_listid3.size(); k++) {
                            uniqueSet_s.add(stkt_listid3.get(k) + "," + stkt_list3.get(k));

                        }
                        uniqueList_s.clear();
                        uniqueList_s.addAll(uniqueSet_s);
                        stkt_listid3.clear();
                        stkt_list3.clear();

                        k = 0;
                        for (k = 0; k < uniqueList_s.size(); k++) {
                            String StrSplit = uniqueList_s.get(k).toString();
                            String strSplit[] = StrSplit.split(",");
                            stkt_listid3.add(strSplit[0]);
                            stkt_list3.add(strSplit[1]);
                            Log.d("test sanzy", stkt_list3.get(k) + " " + stkt_listid3.get(k));
                        }

                        for (int k1 = 0; k1 < stkt_listid3.size(); k1++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(k1), stkt_list3.get(k1), false);

                            Stkt_list3.add(multicheckclass);
                        }
                    }


                    Log.d("String chemist id size ", Stkt_list_temp3.size() + " " + stkt_listid3.size());
                    list.clear();
                    // Cleared whether or not any stockist exists, so an empty master leaves
                    // Stkt_list3 empty.
                    Stkt_list3.clear();
                    listSelectedstkt3.clear();
                    Log.d("Chm_list111", "" + Stkt_list3.size());
                    if (stkt_listid3.size() > 0) {
                        Stkt_list3.clear();
                        // previously selected stockists go to the top, checked
                        for (int i = 0; i < stkt_listid3.size(); i++) {
                            int currentlistcount = list.size();
                            for (int j = 0; j < Stkt_listtemp3.size(); j++) {
                                if (Stkt_listtemp3.get(j).getStrid().equals(stkt_listid3.get(i))) {


                                    list.add(stkt_listid3.get(i));

                                }

                            }
                            if (list.size() > currentlistcount) {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), true);
                                // Checked stockists go to the front in reverse master order. For
                                // master ids A, B, C with A and C selected, the result is C, A, B.
                                Stkt_list3.add(0, multicheckclass);
                                listSelectedstkt3.add(multicheckclass);
                            } else {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(i), stkt_list3.get(i), false);

                                Stkt_list3.add(multicheckclass);

                            }
                        }
                        // The size of the earlier selection, not the number matched.
                        i_stkt_count2 = Stkt_listtemp3.size();
                        Log.d("Chm_list000", "" + Stkt_list3.size());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    datas1 = new JSONArray(stkturl);
                    String MemberID, MemberCode;
                    JSONObject alonemcode;
                    // stkt_list3 and stkt_listid3 are not cleared here, so earlier contents are
                    // merged through the dedup.
                    Stkt_list3.clear();
                    if (datas1.length() > 0) {
                        for (int i = 0; i < datas1.length(); i++) {
                            alonemcode = datas1.getJSONObject(i);
                            MemberID = alonemcode.optString("id");
                            MemberCode = alonemcode.optString("name");
                            stkt_list3.add(MemberCode);
                            stkt_listid3.add(MemberID);
                        }
                        // remove duplicate id,name pairs, keeping their order
                        ArrayList uniqueList_s = new ArrayList();
                        Set uniqueSet_s = new LinkedHashSet();
                        int k = 0;
                        for (k = 0; k < stkt_listid3.size(); k++) {
                            uniqueSet_s.add(stkt_listid3.get(k) + "," + stkt_list3.get(k));

                        }
                        uniqueList_s.clear();
                        uniqueList_s.addAll(uniqueSet_s);
                        stkt_listid3.clear();
                        stkt_list3.clear();

                        k = 0;
                        for (k = 0; k < uniqueList_s.size(); k++) {
                            String StrSplit = uniqueList_s.get(k).toString();
                            String strSplit[] = StrSplit.split(",");
                            stkt_listid3.add(strSplit[0]);
                            stkt_list3.add(strSplit[1]);
                            Log.d("test sanzy", stkt_list3.get(k) + " " + stkt_listid3.get(k));
                        }
                        for (int k1 = 0; k1 < stkt_listid3.size(); k1++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid3.get(k1), stkt_list3.get(k1), false);

                            Stkt_list3.add(multicheckclass);
                        }
                        Log.d("Chm_list5555", "" + Stkt_list3.size());

                    } else {// no stockists for that hq
                        stkt_list3.add("");
                        stkt_listid3.add("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Shares its Multicheckclass objects with Stkt_list3.
            arrayList1_stkt3 = new ArrayList<Multicheckclass>();
            arrayList1_stkt3.addAll(Stkt_list3);

        }
    }
}
