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
 * Builds the doctor, chemist and stockist pick lists for an event from master data cached as JSON
 * strings. Entries already chosen in the *listtemp2 lists come back checked and first in the list.
 */
public class CreateEventnew extends AppCompatActivity {
    ArrayList<String> hq_list1 = new ArrayList<String>();
    ArrayList<String> doc_list2 = new ArrayList<String>();
    ArrayList<String> doc_listid2 = new ArrayList<String>();
    ArrayList<String> chm_list2 = new ArrayList<String>();
    ArrayList<String> chm_listid2 = new ArrayList<String>();

    ArrayList<String> stkt_list2 = new ArrayList<String>();
    ArrayList<String> stkt_listid2 = new ArrayList<String>();


    /**
     * Checklist items shown for each category, rebuilt by the parse methods. Checked entries sit
     * at the front.
     */
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Stkt_list_temp2 = new ArrayList<Multicheckclass>();


    ArrayList<Multicheckclass> arrayList1_doc2;
    ArrayList<Multicheckclass> arrayList1_che2;
    ArrayList<Multicheckclass> arrayList1_stkt2;



    String strstktName1, strstktID1;


    SQLite SQLite;

    String strHqID1, strClustID1;


    /**
     * Earlier selections. Each must be assigned before its parse method runs, because the code
     * reads their size without a null check. Only getStrid() is compared, so the name and flag of
     * these items are ignored.
     */
    ArrayList<Multicheckclass> Chm_listtemp2, Doc_listtemp2, Stkt_listtemp2;
    ArrayList<String> stktnamelist2 = new ArrayList<String>();
    ArrayList<String> stktnamelistid2 = new ArrayList<String>();

    /**
     * Only the checked items produced by the last parse, holding the same objects that sit at the
     * front of Doc_list2, Chm_list2 or Stkt_list2.
     */
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    int i;
    private int i_doc_count1;
    private int i_chm_count1;
    private int i_stkt_count1;


    /**
     * Loads the doctor master for the current scope and keeps only doctors whose town_code matches
     * a cluster in strClustID1. It then merges in earlier selections and finally loads the
     * headquarters master.
     */
    public void parsedoc22() {

        Cursor iLoc = new SQLite(this).FetchLoginDetails();
        String loginres_values = null;
        if (iLoc.moveToFirst()) {
            loginres_values = iLoc.getString(iLoc.getColumnIndex("Log_Values"));
        }
        iLoc.close();


        List<CustomerMe> lst;
        Gson gson1 = new Gson();
        Type abc = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Gson returns null for a null string, so a stored login row is required; lst.get(0) below
        // reads the first user record.
        lst = (List<CustomerMe>) gson1.fromJson(loginres_values, abc);


        String strcategory = lst.get(0).getDesigCode();
        JSONArray docparse = null;
        String strdoctor;
        String sfCode;
        // Any designation other than MR (case-insensitive) reads the master stored under the
        // chosen headquarters. MR reads the one stored under its own sf code.
        if (!strcategory.equalsIgnoreCase("MR")) {
            sfCode = "doctor_master_" + strHqID1;
            strdoctor = getvalues(sfCode);


        } else {
            sfCode = "doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this);
            strdoctor = getvalues(sfCode);


        }

        // No cached master: blank placeholders go into the string lists, while Doc_list2 and
        // arrayList1_doc2 keep whatever they held before.
        if (strdoctor == null || strdoctor.isEmpty() || strdoctor.equals("null")) {
            doc_list2.add("");
            doc_listid2.add("");
        } else {


            if (Doc_listtemp2.size() > 0) {
                ArrayList arrayList1 = new ArrayList();
                Log.d("parseJsonDatache123", strdoctor + " " + Doc_listtemp2.size());
                try {
                    JSONArray jsonArray = new JSONArray(strdoctor);
                    doc_list2.clear();
                    doc_listid2.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);


                            String town_code = jsonObject.optString("town_code");
                            String arr_clus = strClustID1;
                            // strClustID1 must be non-null. It holds comma-separated cluster
                            // codes.
                            String[] clus_arry = arr_clus.split(",");
                            for (int j = 0; j < clus_arry.length; j++) {
                                // Both sides are wrapped in commas so only whole codes match.
                                // Example: town_code "12,15" becomes ",12,15,", which contains
                                // ",15," but not ",1,". A record that matches several clusters is
                                // added once per match, which is why the lists are deduplicated
                                // afterwards.
                                if (("," + town_code + ",").indexOf("," + clus_arry[j] + ",") > -1) {

                                    String strhosid = jsonObject.optString("id");
                                    String strhosname = jsonObject.optString("name");
                                    doc_list2.add(strhosname);
                                    doc_listid2.add(strhosid);
                                }
                            }

                            // Runs after every record, so the lists are unique throughout, not
                            // only at the end.
                            ArrayList listWithDuplicateElements = new ArrayList();
                            // LinkedHashSet keeps first-seen order. A pair is unique on id and
                            // name together, so one id stored with two different names stays
                            // twice.
                            Set<String> listWithoutDuplicateElements = new LinkedHashSet<String>();
                            for (int k = 0; k < doc_listid2.size(); k++) {
                                listWithDuplicateElements.add(doc_listid2.get(k) + "," + doc_list2.get(k));
                            }
                            listWithoutDuplicateElements.clear();


                            //retain only onetime occurance element to new list
                            listWithoutDuplicateElements.addAll(listWithDuplicateElements);

                            // split each "id,name" pair back into the id and name lists
                            doc_listid2.clear();
                            doc_list2.clear();
                            for (String e : listWithoutDuplicateElements) {
                                // Relies on names holding no comma: only the text before the first
                                // comma after the id is kept as the name.
                                String[] split = e.split(",");
                                doc_listid2.add(split[0]);
                                doc_list2.add(split[1]);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", Doc_list2.size() + "");
                arrayList1.clear();
                // Cleared here so it only holds the checked items of this parse.
                listSelectedDoc2.clear();
                Log.d("Chm_list111", doc_list2.size() + "");


                // Doc_list2 is cleared only when at least one doctor matched. With no match it
                // keeps its earlier items.
                if (doc_listid2.size() > 0) {
                    Doc_list2.clear();

                    for (int j = 0; j < (doc_listid2.size()); j++) {
                        // arrayList1 grows only on a match, so comparing its size with a marks
                        // whether this id was selected before.
                        int a = arrayList1.size();
                        for (int k = 0; k < Doc_listtemp2.size(); k++) {
                            if (Doc_listtemp2.get(k).getStrid().equals(doc_listid2.get(j))) {
                                arrayList1.add(doc_listid2.get(j));

                            }
                        }
                        if (arrayList1.size() > a) {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(j), doc_list2.get(j), true);
                            // Checked items are inserted at the front, so they end up in reverse
                            // master order. Example: master A,B,C with B and C selected gives
                            // C,B,A.
                            Doc_list2.add(0, multicheckclass);
                            listSelectedDoc2.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(j), doc_list2.get(j), false);
                            Doc_list2.add(multicheckclass);
                        }

                    }
                    // Counts the earlier selections, not how many of them were found in the
                    // filtered master.
                    i_doc_count1 = Doc_listtemp2.size();
                    Log.d("Chm_list444", Doc_list2.size() + "");
                }

            } else {
                try {
                    // strdoctor is expected to hold a JSON array.
                    docparse = new JSONArray(strdoctor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Doc_list2.clear();
                doc_listid2.clear();
                doc_list2.clear();
                // An empty master array leaves Doc_list2 empty and puts blank placeholders into
                // the id and name lists.
                if (docparse.length() > 0) {
                    for (int i = 0; i < docparse.length(); i++) {
                        // A bad record is skipped and the loop goes on with the next one.
                        try {
                            JSONObject jsonObject = docparse.getJSONObject(i);

                            String town_code = jsonObject.optString("town_code");
                            String arr_clus = strClustID1;
                            String[] clus_arry = arr_clus.split(",");
                            for (int j = 0; j < clus_arry.length; j++) {
                                if (("," + town_code + ",").indexOf("," + clus_arry[j] + ",") > -1) {
                                    String strdocid = jsonObject.optString("id");
                                    String strdocname = jsonObject.optString("name");
                                    doc_listid2.add(strdocid);
                                    doc_list2.add(strdocname);

                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList listWithDuplicateElements = new ArrayList();
                    Set<String> listWithoutDuplicateElements = new LinkedHashSet<String>();
                    for (int i = 0; i < doc_listid2.size(); i++) {
                        listWithDuplicateElements.add(doc_listid2.get(i) + "," + doc_list2.get(i));
                    }
                    listWithoutDuplicateElements.clear();


                    //retain only onetime occurance element to new list
                    listWithoutDuplicateElements.addAll(listWithDuplicateElements);

                    // split each "id,name" pair back into the id and name lists
                    doc_listid2.clear();
                    doc_list2.clear();
                    for (String e : listWithoutDuplicateElements) {
                        String[] split = e.split(",");
                        doc_listid2.add(split[0]);
                        doc_list2.add(split[1]);
                    }


                    // Without earlier selections, every doctor starts unchecked, in master order.
                    for (int j = 0; j < (doc_listid2.size()); j++) {
                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(j), doc_list2.get(j), false);
                        Doc_list2.add(multicheckclass);
                    }
                    Log.d("Chm_list5555", Doc_list2.size() + "");
                } else {
                    doc_list2.add("");
                    doc_listid2.add("");
                }

            }

            for (int k = 0; k < Doc_list2.size(); k++) {
                String sanzy = Doc_list2.get(k).getStrname() + "---";
                Log.d("doc2_list", sanzy);
            }
            Log.d("arrayList1_chesize", Doc_list2.size() + "---");
            arrayList1_doc2 = new ArrayList<>();
            // Copies the item references, so the objects are shared with Doc_list2 and
            // listSelectedDoc2.
            arrayList1_doc2.addAll(Doc_list2);
        }

        String strhqsid = "headquaters_master";
        String strhqs = getvalues(strhqsid);
        Log.d("hospital_master", getvalues("headquaters_master"));

        // With no headquarters master, a single blank entry is added to hq_list1.
        if (strhqs == null || strhqs.isEmpty() || strhqs.equals("null")) {
            hq_list1.add("");
        } else {


            parseJsonData_hq(strhqs);

        }


    }


    /**
     * Same steps as parsedoc22 for the chemist master, without the headquarters step.
     */
    public void parsechm22() {

        Cursor iLoc = new SQLite(this).FetchLoginDetails();
        String loginres_values = null;
        if (iLoc.moveToFirst()) {
            loginres_values = iLoc.getString(iLoc.getColumnIndex("Log_Values"));
        }
        iLoc.close();


        List<CustomerMe> lst;
        Gson gson1 = new Gson();
        Type abc = new TypeToken<List<CustomerMe>>() {
        }.getType();
        lst = (List<CustomerMe>) gson1.fromJson(loginres_values, abc);


        String strcategory = lst.get(0).getDesigCode();
        String strchemist, sfCode;

        JSONArray cheparse = null;

        // Any designation other than MR reads the chemist master of the chosen headquarters. MR
        // reads the one stored under its own sf code.
        if (!strcategory.equalsIgnoreCase("MR")) {
            sfCode = "chemist_master_" + strHqID1;
            strchemist = getvalues(sfCode);


        } else {
            sfCode = "chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this);
            strchemist = getvalues(sfCode);


        }

        // No cached master: placeholders only. Chm_list2 and arrayList1_che2 are left as they
        // were.
        if (strchemist == null || strchemist.isEmpty() || strchemist.equals("null")) {
            chm_list2.add("");
            chm_listid2.add("");
        } else {

            if (Chm_listtemp2.size() > 0) {
                ArrayList arrayList1 = new ArrayList();
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp2.size());
                try {
                    JSONArray jsonArray = new JSONArray(strchemist);


                    chm_list2.clear();
                    chm_listid2.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String town_code = jsonObject.optString("town_code");
                            String arr_clus = strClustID1;
                            String[] clus_arry = arr_clus.split(",");
                            for (int j = 0; j < clus_arry.length; j++) {
                                if (("," + town_code + ",").indexOf("," + clus_arry[j] + ",") > -1) {
                                    String strchmid = jsonObject.optString("id");
                                    String strchmname = jsonObject.optString("name");
                                    chm_list2.add(strchmname);
                                    chm_listid2.add(strchmid);
                                }

                            }


                            ArrayList listWithDuplicateElements = new ArrayList();
                            Set<String> listWithoutDuplicateElements = new LinkedHashSet<String>();
                            for (int k = 0; k < chm_listid2.size(); k++) {
                                listWithDuplicateElements.add(chm_listid2.get(k) + "," + chm_list2.get(k));
                            }
                            listWithoutDuplicateElements.clear();


                            //retain only onetime occurance element to new list
                            listWithoutDuplicateElements.addAll(listWithDuplicateElements);

                            // split each "id,name" pair back into the id and name lists
                            chm_listid2.clear();
                            chm_list2.clear();
                            for (String e : listWithoutDuplicateElements) {
                                String[] split = e.split(",");
                                chm_listid2.add(split[0]);
                                chm_list2.add(split[1]);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", Chm_list2.size() + "");
                arrayList1.clear();
                // Unlike the doctor path, Chm_list2 is emptied before the rebuild, so no chemist
                // match leaves it empty.
                Chm_list2.clear();
                listSelectedChm2.clear();

                Log.d("Chm_list111", Chm_list2.size() + "");


                if (chm_listid2.size() > 0) {
                    Chm_list2.clear();

                    for (int j = 0; j < (chm_listid2.size()); j++) {

                        int a = arrayList1.size();
                        for (int k = 0; k < Chm_listtemp2.size(); k++) {
                            if (Chm_listtemp2.get(k).getStrid().equals(chm_listid2.get(j))) {
                                arrayList1.add(chm_listid2.get(j));

                            }
                        }

                        if (arrayList1.size() > a) {

                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(j), chm_list2.get(j), true);
                            // Checked chemists go to the front in reverse master order, as in
                            // parsedoc22.
                            Chm_list2.add(0, multicheckclass);
                            listSelectedChm2.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(j), chm_list2.get(j), false);
                            Chm_list2.add(multicheckclass);
                        }


                    }
                    // Counts the earlier selections, not the matches found.
                    i_chm_count1 = Chm_listtemp2.size();
                    Log.d("Chm_list444", Chm_list2.size() + "");
                }


            } else {

                try {
                    cheparse = new JSONArray(strchemist);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Chm_list2.clear();
                chm_list2.clear();
                chm_listid2.clear();
                // An empty master array leaves Chm_list2 empty and puts blank placeholders into
                // the id and name lists.
                if (cheparse.length() > 0) {
                    for (int i = 0; i < cheparse.length(); i++) {
                        try {
                            JSONObject jsonObject = cheparse.getJSONObject(i);

                            String town_code = jsonObject.optString("town_code");
                            String arr_clus = strClustID1;
                            String[] clus_arry = arr_clus.split(",");
                            for (int j = 0; j < clus_arry.length; j++) {
                                if (("," + town_code + ",").indexOf("," + clus_arry[j] + ",") > -1) {
                                    String strchmid = jsonObject.optString("id");
                                    String strchmname = jsonObject.optString("name");
                                    chm_list2.add(strchmname);
                                    chm_listid2.add(strchmid);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    ArrayList listWithDuplicateElements = new ArrayList();
                    Set<String> listWithoutDuplicateElements = new LinkedHashSet<String>();
                    for (int i = 0; i < chm_listid2.size(); i++) {
                        listWithDuplicateElements.add(chm_listid2.get(i) + "," + chm_list2.get(i));
                    }
                    listWithoutDuplicateElements.clear();


                    //retain only onetime occurance element to new list
                    listWithoutDuplicateElements.addAll(listWithDuplicateElements);

                    // split each "id,name" pair back into the id and name lists
                    chm_listid2.clear();
                    chm_list2.clear();
                    for (String e : listWithoutDuplicateElements) {
                        String[] split = e.split(",");
                        chm_listid2.add(split[0]);
                        chm_list2.add(split[1]);
                    }
                    for (int j = 0; j < (chm_listid2.size()); j++) {
                        Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(j), chm_list2.get(j), false);
                        Chm_list2.add(multicheckclass);
                    }
                    Log.d("Chm_list5555", Chm_list2.size() + "");

                } else {
                    chm_list2.add("");
                    chm_listid2.add("");
                }
            }

            Log.d("arrayList1_chesize", Chm_list2.size() + "---");
            arrayList1_che2 = new ArrayList<>();


            // Shares item references with Chm_list2 and listSelectedChm2.
            arrayList1_che2.addAll(Chm_list2);
        }
    }

    /**
     * Builds the stockist list. Unlike doctors and chemists, stockists are not filtered by
     * cluster: every record in the master is taken.
     */
    public void parseskt22() {
        Cursor iLoc = new SQLite(this).FetchLoginDetails();
        String loginres_values = null;
        if (iLoc.moveToFirst()) {
            loginres_values = iLoc.getString(iLoc.getColumnIndex("Log_Values"));
        }
        iLoc.close();


        List<CustomerMe> lst;
        Gson gson1 = new Gson();
        Type abc = new TypeToken<List<CustomerMe>>() {
        }.getType();
        lst = (List<CustomerMe>) gson1.fromJson(loginres_values, abc);


        String strcategory = lst.get(0).getDesigCode();
        String strchemist, sfCode;


        // Any designation other than MR reads the stockist master of the chosen headquarters. MR
        // reads the one stored under its own sf code.
        if (!strcategory.equalsIgnoreCase("MR")) {
            sfCode = "stockist_master_" + strHqID1;
            strchemist = getvalues(sfCode);


        } else {
            sfCode = "stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this);
            strchemist = getvalues(sfCode);


        }

        // No cached master: placeholders go into stktnamelist2 and stktnamelistid2, not into
        // stkt_list2, and Stkt_list2 is left unchanged.
        if (strchemist == null || strchemist.isEmpty() || strchemist.equals("null")) {
            stktnamelist2.add("");
            stktnamelistid2.add("");
        } else {
            Log.d("strchemist1234", strchemist);
            strstktID1.split(",");
            strstktName1.split(",");
            ArrayList arrayList1 = new ArrayList();


            if (Stkt_listtemp2.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Stkt_listtemp2.size());
                try {
                    JSONArray jsonArray = new JSONArray(strchemist);
                    stkt_list2.clear();
                    stkt_listid2.clear();
                    Stkt_list2.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String strhosid = jsonObject.optString("id");
                            String strhosname = jsonObject.optString("name");
                            stkt_list2.add(strhosname);
                            stkt_listid2.add(strhosid);
                        }

                    }


                    ArrayList listWithDuplicateElements = new ArrayList();
                    Set<String> listWithoutDuplicateElements = new LinkedHashSet<String>();
                    for (int i = 0; i < stkt_listid2.size(); i++) {
                        listWithDuplicateElements.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                    }
                    listWithoutDuplicateElements.clear();


                    //retain only onetime occurance element to new list
                    listWithoutDuplicateElements.addAll(listWithDuplicateElements);

                    // split each "id,name" pair back into the id and name lists
                    stkt_listid2.clear();
                    stkt_list2.clear();
                    for (String e : listWithoutDuplicateElements) {

                        // Relies on names holding no comma: only the text before the first comma
                        // after the id is kept as the name.
                        String[] split = e.split(",");
                        stkt_listid2.add(split[0]);
                        stkt_list2.add(split[1]);
                        Log.d("test robin", split[1] + " " + split[0]);


                    }
                    // wrap every stockist as an unchecked item
                    for (int j = 0; j < (stkt_listid2.size()); j++) {
                        Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                        Stkt_list2.add(multicheckclass);
                    }

                    Log.d("String chemist id size ", Stkt_list_temp2.size() + " " + stkt_listid2.size());


                    arrayList1.clear();
                    // The unchecked list built just above is dropped here and rebuilt with earlier
                    // selections applied.
                    Stkt_list2.clear();
                    listSelectedstkt2.clear();
                    Log.d("Chm_list111", Stkt_list2.size() + "");


                    if (stkt_listid2.size() > 0) {
                        Stkt_list2.clear();

                        for (int j = 0; j < (stkt_listid2.size()); j++) {

                            int a = arrayList1.size();
                            for (int k = 0; k < Stkt_listtemp2.size(); k++) {
                                // Matching is by id only. A stockist listed twice in
                                // Stkt_listtemp2 is still added once to Stkt_list2, because only
                                // the size change matters.
                                if (Stkt_listtemp2.get(k).getStrid().equals(stkt_listid2.get(j))) {
                                    arrayList1.add(stkt_listid2.get(j));

                                }
                            }

                            if (arrayList1.size() > a) {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), true);
                                // Checked stockists go to the front in reverse master order.
                                Stkt_list2.add(0, multicheckclass);
                                listSelectedstkt2.add(multicheckclass);


                            } else {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                                Stkt_list2.add(multicheckclass);
                            }


                        }
                        // Counts the earlier selections, not the matches found.
                        i_stkt_count1 = Stkt_listtemp2.size();
                        Log.d("Chm_list000", Stkt_list2.size() + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // stkt_list2 and stkt_listid2 are not cleared on this path, so entries from
                // earlier calls are merged in before deduplication.
                try {
                    JSONArray jsonArray = new JSONArray(strchemist);
                    Stkt_list2.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String strhosid = jsonObject.optString("id");
                            String strhosname = jsonObject.optString("name");
                            stkt_list2.add(strhosname);
                            stkt_listid2.add(strhosid);
                        }
                        ArrayList listWithDuplicateElements = new ArrayList();
                        Set<String> listWithoutDuplicateElements = new LinkedHashSet<String>();
                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            listWithDuplicateElements.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                        }
                        listWithoutDuplicateElements.clear();


                        //retain only onetime occurance element to new list
                        listWithoutDuplicateElements.addAll(listWithDuplicateElements);

                        // split each "id,name" pair back into the id and name lists
                        stkt_listid2.clear();
                        stkt_list2.clear();
                        for (String e : listWithoutDuplicateElements) {

                            String[] split = e.split(",");
                            stkt_listid2.add(split[0]);
                            stkt_list2.add(split[1]);
                            Log.d("test robin", split[1] + " " + split[0]);


                        }

                        // wrap every stockist as an unchecked item
                        for (int j = 0; j < (stkt_listid2.size()); j++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                            Stkt_list2.add(multicheckclass);
                        }
                        Log.d("Chm_list5555", Stkt_list2.size() + "");

                    } else {
                        // An empty master array leaves Stkt_list2 empty and adds blank
                        // placeholders to the string lists.
                        stkt_list2.add("");
                        stkt_listid2.add("");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            arrayList1_stkt2 = new ArrayList<>();


            // Shares item references with Stkt_list2 and listSelectedstkt2.
            arrayList1_stkt2.addAll(Stkt_list2);
        }
    }

}
