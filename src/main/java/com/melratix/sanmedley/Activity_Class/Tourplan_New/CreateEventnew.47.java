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
 * Screen state for building doctor, chemist and stockist pick lists. For each kind, the lowercase
 * lists hold filtered names and ids side by side at the same index. The Multicheckclass lists hold
 * the rows with their checked flag, the listSelected lists hold the checked rows, and the
 * *_listtemp2 lists hold the entries to pre-check.
 */
public class CreateEventnew extends AppCompatActivity {

    String strHqID1, strClustID1;
    ArrayList<String> hq_list1 = new ArrayList<String>();

    ArrayList<String> doc_list2 = new ArrayList<String>();
    ArrayList<String> doc_listid2 = new ArrayList<String>();

    ArrayList<String> chm_list2 = new ArrayList<String>();
    ArrayList<String> chm_listid2 = new ArrayList<String>();

    ArrayList<String> stkt_list2 = new ArrayList<String>();
    ArrayList<String> stkt_listid2 = new ArrayList<String>();
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> arrayList1_doc2;

    private int i_doc_count1, i_chm_count1, i_stkt_count1;
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> arrayList1_che2;

    String strstktID1, strstktName1;
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> arrayList1_stkt2;
    ArrayList<Multicheckclass> Stkt_list_temp2 = new ArrayList<Multicheckclass>();
    ArrayList<String> stktnamelist2 = new ArrayList<String>();
    ArrayList<String> stktnamelistid2 = new ArrayList<String>();

    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp2;
    ArrayList<Multicheckclass> Chm_listtemp2;
    ArrayList<Multicheckclass> Stkt_listtemp2;
    int i;
    SQLite SQLite;


    /**
     * Builds the doctor pick list for the selected clusters. It reads the login record, loads the
     * matching doctor master and keeps entries whose town_code holds a code in strClustID1. It
     * then removes repeated id/name pairs and marks entries also present in Doc_listtemp2 as
     * checked. strClustID1 and Doc_listtemp2 must be non-null whenever a master exists.
     */
    public void parsedoc32() {

        String strval = null;

        com.melratix.sanmedley.storage.SQLite sqLite = new com.melratix.sanmedley.storage.SQLite(CreateEventnew.this);

        Cursor cursor1 = sqLite.FetchLoginDetails();
        // Only the first login row is read.
        if (cursor1.moveToFirst()) {
            strval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }

        cursor1.close();
        Gson gson1 = new Gson();
        List<CustomerMe> post1 = gson1.fromJson(strval, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // The designation code of the first login entry decides which master key is read.
        CustomerMe cs1 = post1.get(0);
        String strsftype1 = cs1.getDesigCode();

        String strdoctor;

        // MR users read the doctor master stored under their own sf code from shared preferences.
        // Every other designation reads the one for strHqID1, so strHqID1 must be set before this
        // is called for them.
        if (strsftype1.equalsIgnoreCase("MR")) {
            strdoctor =  getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        } else {
            strdoctor =  getvalues("doctor_master_" + strHqID1);
        }


        // The stored value can be the literal text "null". In that case, and when it is empty, a
        // single blank entry goes into doc_list2 and doc_listid2, while Doc_list2 and
        // arrayList1_doc2 are left as they were.
        if (strdoctor == null || strdoctor.isEmpty() || strdoctor.equals("null")) {
            doc_list2.add("");
            doc_listid2.add("");
        } else {
            ArrayList<String> list = new ArrayList<String>();

            // When earlier selections are present, matching entries are rebuilt checked. Otherwise
            // the else branch lists every filtered entry unchecked.
            if (Doc_listtemp2.size() > 0) {
                Log.d("parseJsonDatache123", strdoctor + " " + Doc_listtemp2.size());
                try {
                    JSONArray jsonArray_doc = new JSONArray(strdoctor);
                    doc_list2.clear();
                    doc_listid2.clear();
                    if (jsonArray_doc.length() > 0) {
                        for (int i = 0; i < jsonArray_doc.length(); i++) {
                            String strdoctor_town;
                            JSONObject jsonObject = jsonArray_doc.getJSONObject(i);
                            String strdoctor_id = jsonObject.optString("id");
                            String strdoctor_name = jsonObject.optString("name");
                            strdoctor_town = jsonObject.optString("town_code");
                            // keep entries whose town_code list contains one of the selected clusters
                            String[] strTown = strClustID1.split(",");
                            for (int t = 0; t < strTown.length; t++) {
                                // Wrapping both sides in commas makes this a whole-code match.
                                // Cluster "12" matches town_code "5,12", because ",5,12," holds
                                // ",12,", but it does not match "112,5". An entry whose town_code
                                // holds two selected clusters is added twice, and the
                                // de-duplication below removes the repeat.
                                String strval1 = "," + strTown[t] + ",";
                                String strval2 = "," + strdoctor_town + ",";
                                if (strval2.indexOf(strval1) > -1) {
                                    doc_list2.add(strdoctor_name);
                                    doc_listid2.add(strdoctor_id);
                                }
                            }
                            // drop duplicate id/name pairs, keeping their order
                            ArrayList<String> arrayList = new ArrayList<>();
                            Set<String> mySet = new LinkedHashSet<>();
                            for (int l = 0; l < doc_listid2.size(); l++) {
                                // Id and name are joined with a comma, so the LinkedHashSet drops
                                // only repeats of the whole pair. The split below reads index 0
                                // back as the id and index 1 as the name.
                                mySet.add(doc_listid2.get(l) + "," + doc_list2.get(l));
                            }

                            arrayList.clear();
                            arrayList.addAll(mySet);

                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int k = 0; k < arrayList.size(); k++) {
                                String strVal = arrayList.get(k);
                                String[] strValSplit = strVal.split(",");
                                doc_listid2.add(strValSplit[0]);
                                doc_list2.add(strValSplit[1]);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", "" + doc_list2.size());
                // These are cleared before rebuilding so repeated calls do not pile up entries or
                // stale selections.
                list.clear();
                Doc_list2.clear();
                listSelectedDoc2.clear();
                Log.d("Chm_list111", "" + Doc_list2.size());

                if (doc_listid2.size() > 0) {
                    Doc_list2.clear();



                    for (int i = 0; i < doc_listid2.size(); i++) {
                        // aaa records the match count before scanning Doc_listtemp2. The entry
                        // counts as selected if the scan added anything, even when its id appears
                        // there more than once. Ids are compared exactly with equals and names are
                        // ignored.
                        int aaa = list.size();
                        for (int j = 0; j < Doc_listtemp2.size(); j++) {
                            if (Doc_listtemp2.get(j).getStrid().equals(doc_listid2.get(i))) {
                                list.add(doc_listid2.get(i));
                            }
                        }
                        // previously selected entries go to the top, checked
                        if (list.size() > aaa) {

                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), true);
                            // A matched entry is inserted at index 0, so checked entries end up
                            // above unchecked ones in reverse master order. Masters A, B, C with A
                            // and C previously chosen give C, A, B. listSelectedDoc2 keeps master
                            // order, A then C.
                            Doc_list2.add(0, multicheckclass);
                            listSelectedDoc2.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                            Doc_list2.add(multicheckclass);
                        }

                    }

                    // This is the size of the earlier selection list, not the number of entries
                    // matched in the current master.
                    i_doc_count1 = Doc_listtemp2.size();
                    Log.d("Chm_list444", "" + Chm_list2.size());
                }

            } else {


                JSONArray jsonArray_doc = null;
                try {
                    jsonArray_doc = new JSONArray(strdoctor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list2.clear();
                doc_list2.clear();
                doc_listid2.clear();
                if (jsonArray_doc.length() > 0) {
                    for (int i = 0; i < jsonArray_doc.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray_doc.getJSONObject(i);
                            String strdoctor_id = jsonObject.optString("id");
                            String strdoctor_name = jsonObject.optString("name");
                            String strdoctor_town = jsonObject.optString("town_code");
                            String[] strTown = strClustID1.split(",");
                            for (int t = 0; t < strTown.length; t++) {
                                String strval1 = "," + strTown[t] + ",";
                                String strval2 = "," + strdoctor_town + ",";
                                if (strval2.indexOf(strval1) > -1) {
                                    doc_list2.add(strdoctor_name);
                                    doc_listid2.add(strdoctor_id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    Set<String> mySet = new LinkedHashSet<>();
                    for (int l = 0; l < doc_listid2.size(); l++) {
                        mySet.add(doc_listid2.get(l) + "," + doc_list2.get(l));
                    }

                    arrayList.clear();
                    arrayList.addAll(mySet);

                    doc_listid2.clear();
                    doc_list2.clear();

                    for (int k = 0; k < arrayList.size(); k++) {
                        String strVal = arrayList.get(k);
                        String[] strValSplit = strVal.split(",");
                        doc_listid2.add(strValSplit[0]);
                        doc_list2.add(strValSplit[1]);
                    }

                    for (int i = 0; i < doc_listid2.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                        Doc_list2.add(multicheckclass);
                    }
                    Log.d("Chm_list5555", "" + Doc_list2.size());

                } else {
                    // An empty master array leaves Doc_list2 empty and puts one blank entry in the
                    // name and id lists.
                    doc_list2.add("");
                    doc_listid2.add("");
                }
            }


            Log.d("arrayList1_chesize", Doc_list2.size() + "---");
            // This is a fresh list each call, holding the same Multicheckclass objects as
            // Doc_list2. Later reordering or clearing of Doc_list2 does not change it.
            arrayList1_doc2 = new ArrayList<>();
            arrayList1_doc2.addAll(Doc_list2);

        }

        // Headquarters are loaded after the doctors whatever the doctor result. With no stored
        // value, hq_list1 gets one blank entry.
        String strhospital = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        if (strhospital == null || strhospital.isEmpty() || strhospital.equals("null")) {
            hq_list1.add("");
        } else {
            parseJsonData_hq(strhospital);
        }
    }

    /**
     * Same steps as parsedoc32 for chemists, using chemist_master_ keys and Chm_listtemp2 for
     * pre-checked entries. Headquarters are not loaded here.
     */
    public void parsechm32() {

        String strval = null;

        com.melratix.sanmedley.storage.SQLite sqLite = new com.melratix.sanmedley.storage.SQLite(CreateEventnew.this);


        Cursor cursor1 = sqLite.FetchLoginDetails();
        if (cursor1.moveToFirst()) {
            strval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }


        cursor1.close();
        Gson gson1 = new Gson();
        List<CustomerMe> post1 = gson1.fromJson(strval, new TypeToken<List<CustomerMe>>() {
        }.getType());
        CustomerMe cs1 = post1.get(0);
        String strsftype1 = cs1.getDesigCode();

        String strchemist;

        if (strsftype1.equalsIgnoreCase("MR")) {
            strchemist =  getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        } else {
            strchemist =  getvalues("chemist_master_" + strHqID1);
        }


        // Same empty handling as for doctors: one blank entry goes into chm_list2 and chm_listid2,
        // and Chm_list2 is left as it was.
        if (strchemist == null || strchemist.isEmpty() || strchemist.equals("null")) {
            chm_list2.add("");
            chm_listid2.add("");
        } else {
            ArrayList<String> list = new ArrayList<String>();


            if (Chm_listtemp2.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp2.size());
                try {
                    JSONArray jsonArray_chm = new JSONArray(strchemist);
                    chm_list2.clear();
                    chm_listid2.clear();
                    if (jsonArray_chm.length() > 0) {
                        for (int i = 0; i < jsonArray_chm.length(); i++) {
                            String strdoctor_town;
                            JSONObject jsonObject = jsonArray_chm.getJSONObject(i);
                            String strdoctor_id = jsonObject.optString("id");
                            String strdoctor_name = jsonObject.optString("name");
                            strdoctor_town = jsonObject.optString("town_code");
                            String[] strTown = strClustID1.split(",");
                            for (int t = 0; t < strTown.length; t++) {
                                String strval1 = "," + strTown[t] + ",";
                                String strval2 = "," + strdoctor_town + ",";
                                if (strval2.indexOf(strval1) > -1) {
                                    chm_list2.add(strdoctor_name);
                                    chm_listid2.add(strdoctor_id);
                                }
                            }
                            ArrayList<String> arrayList = new ArrayList<>();
                            Set<String> mySet = new LinkedHashSet<>();
                            for (int l = 0; l < chm_listid2.size(); l++) {
                                mySet.add(chm_listid2.get(l) + "," + chm_list2.get(l));
                            }

                            arrayList.clear();
                            arrayList.addAll(mySet);

                            chm_listid2.clear();
                            chm_list2.clear();

                            for (int k = 0; k < arrayList.size(); k++) {
                                String strVal = arrayList.get(k);
                                String[] strValSplit = strVal.split(",");
                                chm_listid2.add(strValSplit[0]);
                                chm_list2.add(strValSplit[1]);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", "" + Chm_list2.size());
                list.clear();
                Chm_list2.clear();
                listSelectedChm2.clear();
                Log.d("Chm_list111", "" + Chm_list2.size());


                if (chm_listid2.size() > 0) {
                    Chm_list2.clear();



                    for (int i = 0; i < chm_listid2.size(); i++) {
                        int aaa = list.size();
                        for (int j = 0; j < Chm_listtemp2.size(); j++) {
                            if (Chm_listtemp2.get(j).getStrid().equals(chm_listid2.get(i))) {
                                list.add(chm_listid2.get(i));
                            }
                        }
                        // Checked chemists go to the top in reverse master order, as for doctors,
                        // and listSelectedChm2 keeps master order.
                        if (list.size() > aaa) {

                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), true);
                            Chm_list2.add(0, multicheckclass);
                            listSelectedChm2.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                            Chm_list2.add(multicheckclass);
                        }

                    }

                    // This holds the size of Chm_listtemp2, not the count of checked rows.
                    i_chm_count1 = Chm_listtemp2.size();
                    Log.d("Chm_list444", "" + Chm_list2.size());
                }


            } else {
                JSONArray jsonArray_chm = null;
                try {
                    jsonArray_chm = new JSONArray(strchemist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Chm_list2.clear();
                chm_list2.clear();
                chm_listid2.clear();
                if (jsonArray_chm.length() > 0) {
                    for (int i = 0; i < jsonArray_chm.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray_chm.getJSONObject(i);
                            String strdoctor_id = jsonObject.optString("id");
                            String strdoctor_name = jsonObject.optString("name");
                            String strdoctor_town = jsonObject.optString("town_code");
                            String[] strTown = strClustID1.split(",");
                            for (int t = 0; t < strTown.length; t++) {
                                String strval1 = "," + strTown[t] + ",";
                                String strval2 = "," + strdoctor_town + ",";
                                if (strval2.indexOf(strval1) > -1) {
                                    chm_list2.add(strdoctor_name);
                                    chm_listid2.add(strdoctor_id);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    ArrayList<String> arrayList = new ArrayList<>();
                    Set<String> mySet = new LinkedHashSet<>();
                    for (int l = 0; l < chm_listid2.size(); l++) {
                        mySet.add(chm_listid2.get(l) + "," + chm_list2.get(l));
                    }

                    arrayList.clear();
                    arrayList.addAll(mySet);

                    chm_listid2.clear();
                    chm_list2.clear();

                    for (int k = 0; k < arrayList.size(); k++) {
                        String strVal = arrayList.get(k);
                        String[] strValSplit = strVal.split(",");
                        chm_listid2.add(strValSplit[0]);
                        chm_list2.add(strValSplit[1]);
                    }

                    for (int i = 0; i < chm_listid2.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                        Chm_list2.add(multicheckclass);
                    }
                    Log.d("Chm_list5555", "" + Chm_list2.size());

                } else {
                    chm_list2.add("");
                    chm_listid2.add("");
                }
            }


            Log.d("arrayList1_chesize", Chm_list2.size() + "---");
            // This is a new list each call, holding the same objects as Chm_list2.
            arrayList1_che2 = new ArrayList<>();
            arrayList1_che2.addAll(Chm_list2);


        }


    }

    /**
     * Builds the stockist pick list. Unlike doctors and chemists, stockists are not filtered by
     * cluster, so every entry in the master is kept. Repeated id/name pairs are then removed and
     * entries whose id is in Stkt_listtemp2 are checked.
     */
    public void parsestk32() {

        String strval = null;

        com.melratix.sanmedley.storage.SQLite sqLite = new com.melratix.sanmedley.storage.SQLite(CreateEventnew.this);


        Cursor cursor1 = sqLite.FetchLoginDetails();
        if (cursor1.moveToFirst()) {
            strval = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }


        cursor1.close();
        Gson gson1 = new Gson();
        List<CustomerMe> post1 = gson1.fromJson(strval, new TypeToken<List<CustomerMe>>() {
        }.getType());
        CustomerMe cs1 = post1.get(0);
        String strsftype1 = cs1.getDesigCode();

        String strchemist;

        // The key is chosen by designation as for doctors, using stockist_master_ keys.
        if (strsftype1.equalsIgnoreCase("MR")) {
            strchemist =  getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        } else {
            strchemist =  getvalues("stockist_master_" + strHqID1);
        }


        if (strchemist == null || strchemist.isEmpty() || strchemist.equals("null")) {
            stktnamelist2.add("");
            stktnamelistid2.add("");
        } else {
            Log.d("strchemist1234", strchemist);
            strstktID1.split(",");
            strstktName1.split(",");
            ArrayList<String> list = new ArrayList<String>();


            if (Stkt_listtemp2.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Stkt_listtemp2.size());
                try {
                    JSONArray jsonArray_stk = new JSONArray(strchemist);
                    stkt_list2.clear();
                    stkt_listid2.clear();
                    Stkt_list2.clear();
                    if (jsonArray_stk.length() > 0) {
                        for (int i = 0; i < jsonArray_stk.length(); i++) {
                            JSONObject jsonObject = jsonArray_stk.getJSONObject(i);
                            String strdoctor_id = jsonObject.optString("id");
                            String strdoctor_name = jsonObject.optString("name");

                            stkt_list2.add(strdoctor_name);
                            stkt_listid2.add(strdoctor_id);


                        }
                    }

                    // De-duplication runs once, after all entries are read.
                    ArrayList<String> arrayList = new ArrayList<>();
                    Set<String> mySet = new LinkedHashSet<>();
                    for (int l = 0; l < stkt_listid2.size(); l++) {
                        mySet.add(stkt_listid2.get(l) + "," + stkt_list2.get(l));
                    }

                    arrayList.clear();
                    arrayList.addAll(mySet);

                    stkt_listid2.clear();
                    stkt_list2.clear();

                    for (int k = 0; k < arrayList.size(); k++) {
                        String strVal = arrayList.get(k);
                        String[] strValSplit = strVal.split(",");
                        stkt_listid2.add(strValSplit[0]);
                        stkt_list2.add(strValSplit[1]);
                        Log.d("test sanzy", stkt_list2.get(k)+" "+stkt_listid2.get(k));
                    }

                    for (int i = 0; i < stkt_listid2.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i),stkt_list2.get(i), false);
                        Stkt_list2.add(multicheckclass);
                    }

                    Log.d("String chemist id size ", Stkt_list_temp2.size()+" "+stkt_listid2.size());
                    list.clear();
                    Stkt_list2.clear();
                    listSelectedstkt2.clear();
                    Log.d("Chm_list111", "" + Stkt_list2.size());


                    if (stkt_listid2.size() > 0) {
                        Stkt_list2.clear();



                        // Checked stockists go to the top in reverse master order, as for doctors.
                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            int aaa = list.size();
                            for (int j = 0; j < Stkt_listtemp2.size(); j++) {
                                if (Stkt_listtemp2.get(j).getStrid().equals(stkt_listid2.get(i))) {
                                    list.add(stkt_listid2.get(i));
                                }
                            }
                            if (list.size() > aaa) {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), true);
                                Stkt_list2.add(0, multicheckclass);
                                listSelectedstkt2.add(multicheckclass);
                            } else {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                                Stkt_list2.add(multicheckclass);
                            }

                        }

                        // This holds the size of Stkt_listtemp2, not the count of checked rows.
                        i_stkt_count1 = Stkt_listtemp2.size();
                        Log.d("Chm_list000", "" + Stkt_list2.size());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    JSONArray jsonArray_stk = new JSONArray(strchemist);
                    Stkt_list2.clear();
                    if (jsonArray_stk.length() > 0) {
                        for (int i = 0; i < jsonArray_stk.length(); i++) {
                            JSONObject jsonObject = jsonArray_stk.getJSONObject(i);
                            String strdoctor_id = jsonObject.optString("id");
                            String strdoctor_name = jsonObject.optString("name");

                            stkt_list2.add(strdoctor_name);
                            stkt_listid2.add(strdoctor_id);

                        }
                        ArrayList<String> arrayList = new ArrayList<>();
                        Set<String> mySet = new LinkedHashSet<>();
                        for (int l = 0; l < stkt_listid2.size(); l++) {
                            mySet.add(stkt_listid2.get(l) + "," + stkt_list2.get(l));
                        }

                        arrayList.clear();
                        arrayList.addAll(mySet);

                        stkt_listid2.clear();
                        stkt_list2.clear();

                        for (int k = 0; k < arrayList.size(); k++) {
                            String strVal = arrayList.get(k);
                            String[] strValSplit = strVal.split(",");
                            stkt_listid2.add(strValSplit[0]);
                            stkt_list2.add(strValSplit[1]);
                            Log.d("test sanzy", stkt_list2.get(k)+" "+stkt_listid2.get(k));
                        }

                        for (int i = 0; i < stkt_listid2.size(); i++) {

                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                            Stkt_list2.add(multicheckclass);
                        }
                        Log.d("Chm_list5555", "" + Stkt_list2.size());

                    } else {
                        // An empty master array gives one blank name and id, and Stkt_list2 stays
                        // empty.
                        stkt_list2.add("");
                        stkt_listid2.add("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            // This is a new list each call, holding the same objects as Stkt_list2.
            arrayList1_stkt2 = new ArrayList<>();
            arrayList1_stkt2.addAll(Stkt_list2);


        }


    }

}
