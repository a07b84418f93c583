package com.melratix.sanmedley.activity.tp.activity;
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
 * Activity part that builds the doctor, chemist and stockist pick lists for a tour plan event from
 * masters stored as JSON text. Entries chosen earlier are checked and placed first.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    ArrayList<String> hq_list1;
    ArrayList<String> stkt_list, doc_list, chm_list;
    private int i_chm_count, i_doc_count, i_stkt_count;
    String strHqID;

    String strClustID;

    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Stkt_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp;

    ArrayList<Multicheckclass> Doc_list;
    ArrayList<Multicheckclass> Stkt_list_temp;
    public ArrayList<Multicheckclass> listSelectedstkt;
    public ArrayList<Multicheckclass> listSelectedDoc;
    public ArrayList<Multicheckclass> listSelectedChm;

    ArrayList<MasterSyncNewModel> list;

    ArrayList<String> stkt_listid, doc_listid, chm_listid,stktnamelist,stktnamelistid;
    ArrayList<Multicheckclass> Stkt_list, Chm_list;
    ArrayList<Multicheckclass>arrayList1_stkt, arrayList1_doc, arrayList1_che;
    int i;
    SQLite SQLite;

    /**
     * Fills doc_list and doc_listid (names and ids) and Doc_list (checkable rows) from the doctor
     * master, keeping only doctors whose town_code contains one of the strClustID clusters.
     * Doctors whose id appears in Doc_listtemp are checked and gathered in listSelectedDoc. All of
     * these lists must exist before the call.
     */
    public void parsedoc31() {
        Cursor cursor = new SQLite(TourPlanCreateEvent.this).FetchLoginDetails();
        String stDetails = null;
        if (cursor.moveToFirst()) {
            stDetails = (cursor.getString(cursor.getColumnIndex("Log_Values")));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMe = gson.fromJson(stDetails, type);

        String strdoc = "";

        // Users whose designation code is not "MR" read the master stored under the chosen
        // headquarters ("doctor_master_" + strHqID). MR users read the master stored under their
        // own sf code. This needs a stored login row whose JSON holds at least one entry.
        if (!(customerMe.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
            strdoc = getvalues("doctor_master_" + strHqID);
        } else {
            strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
        }

        // The stored value can be the literal text "null", which is treated the same as a missing
        // value.
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {

            ArrayList<String> listt = new ArrayList<>();


            // A non-empty Doc_listtemp is the earlier selection. In that case the list is rebuilt
            // with those doctors checked and copied into listSelectedDoc.
            if (Doc_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", strdoc + " " + Doc_listtemp.size());
                try {
                    JSONArray chemistArray = new JSONArray(strdoc);

                    doc_list.clear();

                    doc_listid.clear();

                    if (chemistArray.length() > 0) {
                        for (int i = 0; i < chemistArray.length(); i++) {
                            JSONObject chemistObject = chemistArray.getJSONObject(i);
                            String town_code = chemistObject.optString("town_code");
                            String strCode = strClustID;

                            // strClustID is a comma-separated list of cluster codes and must be
                            // non-null here.
                            String strCluster[] = strCode.split(",");

                            for (String clstCode : strCluster) {
                                // Commas wrap both sides so a cluster code matches only a whole
                                // entry of town_code, never part of one. Town "5,12" becomes
                                // ",5,12,", so cluster "1" searches for ",1," and misses, while
                                // cluster "12" matches. An entry whose town lists several of the
                                // chosen clusters is added once per match, and the dedup below
                                // collapses those repeats.
                                if (("," + town_code + ",").contains("," + clstCode + ",")) {
                                    String strDocListID = chemistObject.optString("id");
                                    String strDocListNM = chemistObject.optString("name");

                                    doc_list.add(strDocListNM);
                                    doc_listid.add(strDocListID);

                                }
                            }

                            // Drop duplicate id,name pairs while keeping their order
                            ArrayList<String> strgg = new ArrayList<>();
                            // LinkedHashSet keeps the first-seen order. The key is "id,name", so
                            // the same id with a different name stays as two entries.
                            Set<String> treeSet = new LinkedHashSet<String>();
                            // This pass runs after every array element rather than once at the
                            // end. Each pass leaves an already-unique list unchanged, so the final
                            // result is the same as a single pass.
                            for (int j = 0; j < doc_listid.size(); j++) {
                                String strCstNm = doc_listid.get(j) + "," + doc_list.get(j);


                                treeSet.add(strCstNm);


                            }

                            strgg.clear();
                            strgg.addAll(treeSet);

                            doc_listid.clear();
                            doc_list.clear();

                            for (int j = 0; j < strgg.size(); j++) {

                                // Index 0 is the id and index 1 is the name, matching the order in
                                // which they were joined above.
                                String spname[] = strgg.get(j).split(",");

                                doc_listid.add(spname[0]);
                                doc_list.add(spname[1]);

                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                Log.d("Chm_list000", "" + Doc_list.size());

                listt.clear();
                // The selection is rebuilt from scratch on each call, so entries no longer in the
                // master drop out of it.
                listSelectedDoc.clear();
                Log.d("Chm_list111", "" + Doc_list.size());
                if (doc_listid.size() > 0) {
                    Doc_list.clear();

                    // Previously chosen doctors are marked and moved to the top
                    for (int i = 0; i < doc_listid.size(); i++) {
                        // k snapshots listt before the scan. listt grows only when this id equals
                        // the id of a previously selected entry, so a larger size afterwards means
                        // the id was chosen before.
                        int k = listt.size();
                        for (int j = 0; j < Doc_listtemp.size(); j++) {
                            if (Doc_listtemp.get(j).getStrid().equals(doc_listid.get(i))) {
                                listt.add(doc_listid.get(i));
                            }
                        }
                        if (listt.size() > k) {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), true);
                            // Chosen entries are inserted at index 0 and the others are appended,
                            // so chosen ones come first in the reverse of their master order. If A
                            // and then B were chosen, the list reads B, A, then every unchosen
                            // doctor in master order.
                            Doc_list.add(0, multicheckclass);
                            listSelectedDoc.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                            Doc_list.add(multicheckclass);
                        }
                    }

                    // This count is the size of the previous selection, not how many of those
                    // doctors are still present under the current clusters.
                    i_doc_count = Doc_listtemp.size();
                    Log.d("Chm_list444", "" + Doc_list.size());
                }

            } else {
                JSONArray chemistArray = null;
                try {
                    chemistArray = new JSONArray(strdoc);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();
                if (chemistArray.length() > 0) {
                    for (int i = 0; i < chemistArray.length(); i++) {
                        try {
                            JSONObject chemistObject = chemistArray.getJSONObject(i);
                            String town_code = chemistObject.optString("town_code");
                            String strCode = strClustID;

                            String strCluster[] = strCode.split(",");

                            for (String clstCode : strCluster) {
                                // Same whole-entry match as the marked branch, so "1" never
                                // matches town "112".
                                if (("," + town_code + ",").contains("," + clstCode + ",")) {
                                    String strDocListID = chemistObject.optString("id");
                                    String strDocListNM = chemistObject.optString("name");

                                    doc_list.add(strDocListNM);
                                    doc_listid.add(strDocListID);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // Drop duplicate id,name pairs while keeping their order
                    ArrayList<String> strgg = new ArrayList<>();
                    Set<String> treeSet = new LinkedHashSet<String>();
                    for (int j = 0; j < doc_listid.size(); j++) {
                        String strCstNm = doc_listid.get(j) + "," + doc_list.get(j);


                        treeSet.add(strCstNm);


                    }

                    strgg.clear();
                    strgg.addAll(treeSet);

                    doc_listid.clear();
                    doc_list.clear();

                    for (int j = 0; j < strgg.size(); j++) {

                        String spname[] = strgg.get(j).split(",");

                        doc_listid.add(spname[0]);
                        doc_list.add(spname[1]);

                    }


                    for (int i = 0; i < doc_listid.size(); i++) {
                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                        Doc_list.add(multicheckclass);

                    }
                    Log.d("Chm_list5555", "" + Doc_list.size());

                } else {
                    // An empty master array leaves one empty name and id, and Doc_list stays
                    // empty.
                    doc_list.add("");
                    doc_listid.add("");
                }
            }
            Log.d("arrayList1_chesize", Doc_list.size() + "---");
            arrayList1_doc = new ArrayList<>();

            // arrayList1_doc is a new list over the same Multicheckclass objects, so a checked
            // state set on one is seen through the other.
            arrayList1_doc.addAll(Doc_list);

        } else {
            // With no doctor master, only a single empty name and id are added. Doc_list and
            // arrayList1_doc keep what they held before.
            doc_list.add("");
            doc_listid.add("");
        }

        // The headquarters master is read after the doctor list on every call, whether or not
        // doctor data was found.
        String strhos = getvalues("headquaters_master");

        Log.d("hospital_master", getvalues("headquaters_master"));

        if (strhos != null && !strhos.isEmpty() && !strhos.equals("null")) {

            parseJsonData_hq(strhos);

        } else {
            // With no headquarters master, one empty entry is added to hq_list1.
            hq_list1.add("");


        }
    }

    /**
     * Chemist version of parsedoc31. It fills chm_list, chm_listid and Chm_list for the chosen
     * clusters, and checks the chemists found in Chm_listtemp into listSelectedChm.
     */
    public void parsechm31() {
        Cursor cursor = new SQLite(TourPlanCreateEvent.this).FetchLoginDetails();
        String stDetails = null;
        if (cursor.moveToFirst()) {
            stDetails = (cursor.getString(cursor.getColumnIndex("Log_Values")));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMe = gson.fromJson(stDetails, type);

        String strchemist = "";

        if (!(customerMe.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
            strchemist = getvalues("chemist_master_" + strHqID);
        } else {
            strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
        }

        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {

            ArrayList<String> listt = new ArrayList<>();


            // A non-empty Chm_listtemp is the earlier chemist selection to restore.
            if (Chm_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp.size());
                try {
                    JSONArray chemistArray = new JSONArray(strchemist);

                    chm_list.clear();

                    chm_listid.clear();

                    if (chemistArray.length() > 0) {
                        for (int i = 0; i < chemistArray.length(); i++) {
                            JSONObject chemistObject = chemistArray.getJSONObject(i);
                            String town_code = chemistObject.optString("town_code");
                            String strCode = strClustID;

                            String strCluster[] = strCode.split(",");

                            for (String clstCode : strCluster) {
                                // Whole-entry match on the chemist's town_code, the same as for
                                // doctors.
                                if (("," + town_code + ",").contains("," + clstCode + ",")) {
                                    String strchemistListID = chemistObject.optString("id");
                                    String strchemistListNM = chemistObject.optString("name");

                                    chm_list.add(strchemistListNM);
                                    chm_listid.add(strchemistListID);

                                }
                            }

                            // Drop duplicate id,name pairs while keeping their order
                            ArrayList<String> strgg = new ArrayList<>();
                            Set<String> treeSet = new LinkedHashSet<String>();
                            for (int j = 0; j < chm_listid.size(); j++) {
                                String strCstNm = chm_listid.get(j) + "," + chm_list.get(j);


                                treeSet.add(strCstNm);


                            }

                            strgg.clear();
                            strgg.addAll(treeSet);

                            chm_listid.clear();
                            chm_list.clear();

                            for (int j = 0; j < strgg.size(); j++) {

                                String spname[] = strgg.get(j).split(",");

                                chm_listid.add(spname[0]);
                                chm_list.add(spname[1]);

                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                Log.d("Chm_list000", "" + Chm_list.size());

                listt.clear();
                // The chemist list is emptied here so the loop below fills it only with rows from
                // the current master.
                Chm_list.clear();
                // The selection is rebuilt on each call, so chemists no longer in range drop out
                // of it.
                listSelectedChm.clear();
                Log.d("Chm_list111", "" + Chm_list.size());
                if (chm_listid.size() > 0) {
                    Chm_list.clear();

                    // Previously chosen chemists are marked and moved to the top
                    for (int i = 0; i < chm_listid.size(); i++) {
                        int k = listt.size();
                        for (int j = 0; j < Chm_listtemp.size(); j++) {
                            if (Chm_listtemp.get(j).getStrid().equals(chm_listid.get(i))) {
                                listt.add(chm_listid.get(i));
                            }
                        }
                        if (listt.size() > k) {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid.get(i), chm_list.get(i), true);
                            // Inserting at index 0 puts chosen chemists first, in the reverse of
                            // their master order.
                            Chm_list.add(0, multicheckclass);
                            listSelectedChm.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(multicheckclass);
                        }
                    }

                    // Counts the previous chemist selection, whether or not each chemist is still
                    // in range.
                    i_chm_count = Chm_listtemp.size();
                    Log.d("Chm_list444", "" + Chm_list.size());
                }

            } else {
                JSONArray chemistArray = null;
                try {
                    chemistArray = new JSONArray(strchemist);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Chm_list.clear();
                chm_listid.clear();
                chm_list.clear();
                if (chemistArray.length() > 0) {
                    for (int i = 0; i < chemistArray.length(); i++) {
                        try {
                            JSONObject chemistObject = chemistArray.getJSONObject(i);
                            String town_code = chemistObject.optString("town_code");
                            String strCode = strClustID;

                            String strCluster[] = strCode.split(",");

                            for (String clstCode : strCluster) {
                                // Whole-entry match, so a chemist is kept only when one of its
                                // town codes equals a chosen cluster exactly.
                                if (("," + town_code + ",").contains("," + clstCode + ",")) {
                                    String strchemistListID = chemistObject.optString("id");
                                    String strchemistListNM = chemistObject.optString("name");

                                    chm_list.add(strchemistListNM);
                                    chm_listid.add(strchemistListID);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // Drop duplicate id,name pairs while keeping their order
                    ArrayList<String> strgg = new ArrayList<>();
                    Set<String> treeSet = new LinkedHashSet<String>();
                    for (int j = 0; j < chm_listid.size(); j++) {
                        String strCstNm = chm_listid.get(j) + "," + chm_list.get(j);


                        treeSet.add(strCstNm);


                    }

                    strgg.clear();
                    strgg.addAll(treeSet);

                    chm_listid.clear();
                    chm_list.clear();

                    for (int j = 0; j < strgg.size(); j++) {

                        String spname[] = strgg.get(j).split(",");

                        chm_listid.add(spname[0]);
                        chm_list.add(spname[1]);

                    }


                    for (int i = 0; i < chm_listid.size(); i++) {
                        Multicheckclass multicheckclass = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                        Chm_list.add(multicheckclass);

                    }
                    Log.d("Chm_list5555", "" + Chm_list.size());

                } else {
                    // An empty chemist array leaves one empty name and id, and Chm_list stays
                    // empty.
                    chm_list.add("");
                    chm_listid.add("");
                }
            }
            Log.d("arrayList1_chesize", Chm_list.size() + "---");
            arrayList1_che = new ArrayList<>();

            // New list holding the same Multicheckclass objects as Chm_list.
            arrayList1_che.addAll(Chm_list);

        } else {
            chm_list.add("");
            chm_listid.add("");
        }


    }

    /**
     * Fills stkt_list, stkt_listid and Stkt_list from the whole stockist master, without cluster
     * filtering. Stockists found in Stkt_listtemp are checked and gathered in listSelectedstkt.
     */
    public void parsestk31() {
        Cursor cursor = new SQLite(TourPlanCreateEvent.this).FetchLoginDetails();
        String stDetails = null;
        if (cursor.moveToFirst()) {
            stDetails = (cursor.getString(cursor.getColumnIndex("Log_Values")));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMe = gson.fromJson(stDetails, type);

        String strstockist = "";

        if (!(customerMe.get(0).getDesigCode().equalsIgnoreCase("MR"))) {
            strstockist = getvalues("stockist_master_" + strHqID);
        } else {
            strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
        }


        if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {

            Log.d("strchemist1234", strstockist);
            ArrayList<String> listt = new ArrayList<>();

            // A non-empty Stkt_listtemp is the earlier stockist selection to restore.
            if (Stkt_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", strstockist + " " + Stkt_listtemp.size());
                try {
                    JSONArray chemistArray = new JSONArray(strstockist);

                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();


                    // Stockists are not filtered by cluster. Every entry in the master is kept.
                    if (chemistArray.length() > 0) {
                        for (int i = 0; i < chemistArray.length(); i++) {
                            JSONObject chemistObject = chemistArray.getJSONObject(i);

                            String strCstID = chemistObject.optString("id");
                            String strCstNM = chemistObject.optString("name");

                            stkt_list.add(strCstNM);
                            stkt_listid.add(strCstID);

                        }

                    }

                    // Drop duplicate id,name pairs while keeping their order
                    ArrayList<String> strgg = new ArrayList<>();
                    Set<String> treeSet = new LinkedHashSet<String>();
                    for (int j = 0; j < stkt_listid.size(); j++) {
                        String strCstNm = stkt_listid.get(j) + "," + stkt_list.get(j);


                        treeSet.add(strCstNm);


                    }

                    strgg.clear();
                    strgg.addAll(treeSet);

                    stkt_listid.clear();
                    stkt_list.clear();

                    for (int j = 0; j < strgg.size(); j++) {

                        String spname[] = strgg.get(j).split(",");

                        stkt_listid.add(spname[0]);
                        stkt_list.add(spname[1]);

                        Log.d("test robin", stkt_list.get(j) + " " + stkt_listid.get(j));

                    }
                    for (int i = 0; i < stkt_listid.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                        Stkt_list.add(multicheckclass);

                    }
                    Log.d("String chemist id size ", Stkt_list_temp.size() + " " + stkt_listid.size());
                    listt.clear();
                    // The unmarked list built just above is discarded here. The marked rebuild
                    // below replaces it.
                    Stkt_list.clear();
                    listSelectedstkt.clear();
                    Log.d("Chm_list111", "" + Stkt_list.size());
                    if (stkt_listid.size() > 0) {
                        Stkt_list.clear();

                        // Previously chosen stockists are marked and moved to the top
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            int k = listt.size();
                            for (int j = 0; j < Stkt_listtemp.size(); j++) {
                                if (Stkt_listtemp.get(j).getStrid().equals(stkt_listid.get(i))) {
                                    listt.add(stkt_listid.get(i));
                                }
                            }
                            if (listt.size() > k) {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), true);
                                // Inserting at index 0 puts chosen stockists first, in the reverse
                                // of their master order.
                                Stkt_list.add(0, multicheckclass);
                                listSelectedstkt.add(multicheckclass);
                            } else {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                Stkt_list.add(multicheckclass);
                            }


                        }

                        // Counts the previous stockist selection, whether or not each stockist is
                        // still in the master.
                        i_stkt_count = Stkt_listtemp.size();
                        Log.d("Chm_list000", "" + Stkt_list.size());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                try {
                    // stkt_list and stkt_listid are not cleared on this path. Names from an
                    // earlier call stay in front and take part in the dedup.
                    JSONArray chemistArray = new JSONArray(strstockist);
                    Stkt_list.clear();
                    if (chemistArray.length() > 0) {
                        for (int i = 0; i < chemistArray.length(); i++) {
                            JSONObject chemistObject = chemistArray.getJSONObject(i);


                            String strCstID = chemistObject.optString("id");
                            String strCstNM = chemistObject.optString("name");

                            stkt_list.add(strCstNM);

                            stkt_listid.add(strCstID);
                        }


                        // Drop duplicate id,name pairs while keeping their order
                        ArrayList<String> strgg = new ArrayList<>();
                        Set<String> treeSet = new LinkedHashSet<String>();
                        for (int j = 0; j < stkt_listid.size(); j++) {
                            String strCstNm = stkt_listid.get(j) + "," + stkt_list.get(j);


                            treeSet.add(strCstNm);


                        }

                        strgg.clear();
                        strgg.addAll(treeSet);

                        stkt_listid.clear();
                        stkt_list.clear();

                        for (int j = 0; j < strgg.size(); j++) {

                            String spname[] = strgg.get(j).split(",");

                            stkt_listid.add(spname[0]);
                            stkt_list.add(spname[1]);

                            Log.d("test robin", stkt_list.get(j) + " " + stkt_listid.get(j));

                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {

                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(multicheckclass);

                        }
                        Log.d("Chm_list5555", "" + Stkt_list.size());

                    } else {
                        stkt_list.add("");

                        stkt_listid.add("");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // New list holding the same Multicheckclass objects as Stkt_list.
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);
        } else {
            // With no stockist data, placeholders go into stktnamelist and stktnamelistid.
            // stkt_list, stkt_listid and Stkt_list keep their previous contents.
            stktnamelist.add("");
            stktnamelistid.add("");
        }


    }

}
