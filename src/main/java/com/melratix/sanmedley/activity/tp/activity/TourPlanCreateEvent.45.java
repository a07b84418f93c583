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
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the tour-plan pickers for hospitals, clusters, doctors and chemists. For each
 * kind it keeps an id list, a name list, the Multicheckclass rows shown, and a temp list holding
 * the earlier selection used to re-tick rows.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    TextView tvhosp_count1;
    private int i_hosp_count1, i_doc_count2, i_chm_count2;
    SQLite SQLite;
    int i;

    public ArrayList<Multicheckclass> listSelectedclust3;
    ArrayList<Multicheckclass> arrayList_clust3, arrayList1_che3, arrayList1_doc3, arrayList1_hosp2;
    String strHqID1, strHqID2, strClustID1, strClustID2;

    public ArrayList<Multicheckclass> listSelectedhosp2;
    public ArrayList<Multicheckclass> listSelectedDoc3;
    public ArrayList<Multicheckclass> listSelectedChm3;
    ArrayList<Multicheckclass> Hosp_list_temp2, Hosp_listtemp2, Doc_listtemp3, Chm_listtemp3;

    ArrayList<Multicheckclass> Clust_list3, Hosp_list2;
    ArrayList<Multicheckclass> Doc_list2;
    ArrayList<Multicheckclass> Doc_list3;
    ArrayList<Multicheckclass> Chm_list3;
    ArrayList<Multicheckclass> Hosp_list;
    ArrayList<String> hosp_listid2;
    ArrayList<String> doc_listid3;
    ArrayList<String> chm_listid3;
    ArrayList<String> hosp_list2;
    ArrayList<String> doc_list3;
    ArrayList<String> chm_list3;
    ArrayList<MasterSyncNewModel> list;
    ArrayList<String> hq_list1;

    /**
     * Rebuilds the hospital rows from the stored hospital master, keeping only hospitals whose
     * town_code holds one of the ids in strClustID1. When Hosp_listtemp2 already holds a
     * selection, matching rows come back ticked and placed first. Otherwise every row is unticked
     * and the shown count drops to zero. With no master data, one empty id and name are appended
     * instead.
     */
    public void parsehosp32() {
        Cursor c = new SQLite(this).FetchLoginDetails();
        String Log_Values = null;
        if (c.moveToFirst()) {
            Log_Values = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> customerMeList;
        Gson gson = new Gson();

        String strhospital = "";
        customerMeList = gson.fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // The first login record picks whose master is read. MR users read the one stored under
        // their own sfcode, and any other designation reads the one under the chosen headquarters,
        // e.g. "Hospital_master_" followed by strHqID1.
        if (!customerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
            strhospital = getvalues("Hospital_master_" + strHqID1);
        else strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        // The stored value may be the literal text "null", so that is treated the same as null or
        // empty.
        if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
            Log.d("strjw", strhospital);
            if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                Log.d("strchemist1234", strhospital);
                ArrayList<String> lstTmp = new ArrayList<>();
                // A non-empty Hosp_listtemp2 means an earlier selection exists and has to be
                // restored onto the fresh rows.
                if (Hosp_listtemp2.size() > 0) {
                    Log.d("parseJsonDatache123", strhospital + " " + Hosp_listtemp2.size());
                    try {
                        JSONArray sys1 = new JSONArray(strhospital);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();

                        if (sys1.length() > 0) {
                            Hosp_list2.clear();
                            hosp_list2.clear();
                            hosp_listid2.clear();
                            for (int i = 0; i < sys1.length(); i++) {
                                JSONObject dtl = sys1.getJSONObject(i);
                                String town = dtl.optString("town_code");
                                String TownItem[] = strClustID1.split(",");
                                for (int j = 0; j < TownItem.length; j++) {
                                    // Both sides are wrapped in commas so only whole ids match.
                                    // For town_code "12,15", cluster "15" matches because
                                    // ",12,15," contains ",15,", but cluster "1" does not, because
                                    // ",1," is not in it.
                                    if (("," + town + ",").indexOf("," + TownItem[j] + ",") > -1) {
                                        String strid = dtl.optString("id");
                                        String strname = dtl.optString("name");
                                        hosp_list2.add(strname);
                                        hosp_listid2.add(strid);
                                    }
                                }
                            }
                        }

                        ArrayList<String> listTmp = new ArrayList<String>();

                        // A hospital whose town_code matches two selected clusters is added twice
                        // above. Joining id and name into one key and keeping it in a
                        // LinkedHashSet drops the repeat and keeps first-seen order.
                        Set<String> listToSet = new LinkedHashSet<String>();
                        for (int k = 0; k < hosp_listid2.size(); k++) {
                            listToSet.add(hosp_listid2.get(k) + "," + hosp_list2.get(k));
                        }

                        listTmp.clear();
                        listTmp.addAll(listToSet);

                        hosp_listid2.clear();
                        hosp_list2.clear();
                        // The id and name lists are refilled from the set in step, so index h of
                        // one always pairs with index h of the other.
                        for (int h = 0; h < listTmp.size(); h++) {
                            String itemData[] = listTmp.get(h).split(",");
                            hosp_listid2.add(itemData[0]);
                            hosp_list2.add(itemData[1]);
                        }

                        for (int i = 0; i < hosp_listid2.size(); i++)
                        {
                            Multicheckclass chemist10 = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i), false);
                            Hosp_list2.add(chemist10);
                        }
                        lstTmp.clear();
                        Hosp_list2.clear();
                        this.listSelectedhosp2.clear();
                        Log.d("Chm_list111", "" + Hosp_list2.size());

                        if (hosp_listid2.size() > 0) {

                            Hosp_list2.clear();
                            for (int i = 0; i < hosp_listid2.size(); i++) {
                                // lstTmp only grows when this id is found in the earlier
                                // selection. Comparing its size before and after the inner loop
                                // tells whether this row should be ticked.
                                int currentCount = lstTmp.size();
                                for (int j = 0; j < Hosp_listtemp2.size(); j++) {
                                    if (Hosp_listtemp2.get(j).getStrid().equals(hosp_listid2.get(i))) {
                                        lstTmp.add(hosp_listid2.get(i));
                                    }
                                }
                                if (lstTmp.size() > currentCount) {
                                    Multicheckclass form_two2 = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i),
                                            true);
                                    // Ticked rows go to the front, so they end up in reverse
                                    // master order. With master ids A, B, C and an earlier
                                    // selection of A and C, the list reads C, A, B.
                                    Hosp_list2.add(0, form_two2);
                                    listSelectedhosp2.add(form_two2);
                                } else {
                                    Multicheckclass form_two2 = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i), false);
                                    Hosp_list2.add(form_two2);
                                }
                            }

                            // The count shown is the size of the earlier selection, not the number
                            // of rows that matched the current clusters.
                            i_hosp_count1 = Hosp_listtemp2.size();
                            Log.d("Chm_list000", "" + Hosp_list2.size());
                        }
                        // The temp list is replaced by the rebuilt rows, so the next call compares
                        // against this result.
                        Hosp_list_temp2.clear();
                        Hosp_list_temp2.addAll(Hosp_list2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {

                        JSONArray sys = new JSONArray(strhospital);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();

                        if (sys.length() > 0) {
                            for (int i = 0; i < sys.length(); i++) {
                                JSONObject dtl = null;
                                dtl = sys.getJSONObject(i);
                                String town = dtl.optString("town_code");
                                String TownItem[] = strClustID1.split(",");
                                for (int j = 0; j < TownItem.length; j++) {
                                    if (("," + town + ",").indexOf("," + TownItem[j] + ",") > -1) {
                                        String strid = dtl.optString("id");
                                        String strname = dtl.optString("name");
                                        hosp_list2.add(strname);
                                        hosp_listid2.add(strid);

                                    }
                                }
                            }

                            ArrayList<String> listTmp = new ArrayList<String>();

                            Set<String> listToSet = new LinkedHashSet<String>();
                            for (int k = 0; k < hosp_listid2.size(); k++) {
                                listToSet.add(hosp_listid2.get(k) + "," + hosp_list2.get(k));
                            }

                            listTmp.clear();
                            listTmp.addAll(listToSet);

                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int h = 0; h < listTmp.size(); h++) {
                                String itemData[] = listTmp.get(h).split(",");
                                hosp_listid2.add(itemData[0]);
                                hosp_list2.add(itemData[1]);
                            }

                            for (int i = 0; i < hosp_listid2.size(); i++) {
                                Multicheckclass chemist1 = new Multicheckclass(hosp_listid2.get(i),
                                        hosp_list2.get(i), false);
                                Hosp_list2.add(chemist1);
                            }

                            // No earlier selection exists on this path, so the visible counter and
                            // the stored count both start at zero.
                            tvhosp_count1.setText("" + 0);
                            i_hosp_count1 = 0;
                            Log.d("Chm_list5555", "" + Hosp_list.size());

                        } else {
                            // An empty master array still leaves one empty id and name, so the
                            // lists are never left empty on this path.
                            hosp_listid2.add("");
                            hosp_list2.add("");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // A fresh copy is taken so later edits to Hosp_list2 do not change arrayList1_hosp2.
            arrayList1_hosp2 = new ArrayList<>();
            arrayList1_hosp2.addAll(Hosp_list2);
        } else {
            hosp_list2.add("");
            hosp_listid2.add("");
        }
    }

    /**
     * Rebuilds the cluster rows from the stored town master. A cluster is ticked when its id
     * equals one of the comma-separated ids in strClustID2. It is then placed first and added to
     * listSelectedclust3. If the master is missing, the rows are left as they were.
     */
    public void parseclust33() {

        Cursor c = new SQLite(this).FetchLoginDetails();
        String Log_Values = null;
        if (c.moveToFirst()) {
            Log_Values = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> customerMeList;
        Gson gson = new Gson();

        String strcluster = "";
        customerMeList = gson.fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // MR users read the town master under their own sfcode, and any other designation reads
        // the one under strHqID2.
        if (!customerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
            strcluster = getvalues("town_master_" + strHqID2);
        else strcluster = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        if (strcluster != null && !strcluster.isEmpty() && !strcluster.equals("null")) {
            // Cluster ids are compared whole with equals, so the comma wrapping used for town
            // codes is not needed here.
            String array[] = strClustID2.split(",");
            ArrayList<String> lstTmp = new ArrayList<>();
            try {
                JSONArray sys = new JSONArray(strcluster);
                Clust_list3.clear();
                lstTmp.clear();

                for (int i = 0; i < sys.length(); i++) {
                    JSONObject dtl = sys.getJSONObject(i);
                    String strid = dtl.optString("id");
                    String strname = dtl.optString("name");

                    int currentCount = lstTmp.size();
                    for (int j = 0; j < array.length; j++) {
                        if (array[j].equals(strid)) {
                            lstTmp.add(strid);
                        }
                    }
                    if (lstTmp.size() > currentCount) {
                        Multicheckclass chemist23 = new Multicheckclass(strid, strname, true);
                        // Ticked clusters are inserted at the front, which reverses their master
                        // order relative to each other.
                        Clust_list3.add(0, chemist23);
                        listSelectedclust3.add(chemist23);

                    } else {
                        Multicheckclass chemist2 = new Multicheckclass(strid, strname, false);
                        Clust_list3.add(chemist2);
                    }

                }
                arrayList_clust3 = new ArrayList<>();
                arrayList_clust3.clear();
                arrayList_clust3.addAll(Clust_list3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the doctor rows from the stored doctor master, filtered by the clusters in
     * strClustID2, and re-ticks doctors found in Doc_listtemp3. It then loads the headquarters
     * master. The list branches and placeholders follow the same pattern as the hospital method.
     */
    public void parsedoc33() {
        Cursor c = new SQLite(this).FetchLoginDetails();
        String Log_Values = null;
        if (c.moveToFirst()) {
            Log_Values = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> customerMeList;
        Gson gson = new Gson();

        String strdoctor = "";
        customerMeList = gson.fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // MR users read the doctor master under their own sfcode, and any other designation reads
        // the one under strHqID2.
        if (!customerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
            strdoctor = getvalues("doctor_master_" + strHqID2);
        else strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {

            ArrayList<String> lstTmp = new ArrayList<>();
            if (Doc_listtemp3.size() > 0) {
                Log.d("parseJsonDatache123", strdoctor + " " + Doc_listtemp3.size());
                try {
                    JSONArray sys1 = new JSONArray(strdoctor);
                    doc_list3.clear();
                    doc_listid3.clear();

                    if (sys1.length() > 0) {
                        for (int i = 0; i < sys1.length(); i++) {
                            JSONObject dtl = sys1.getJSONObject(i);
                            String town = dtl.optString("town_code");
                            String TownItem[] = strClustID2.split(",");
                            for (int j = 0; j < TownItem.length; j++) {
                                // Same whole-id match as for hospitals: the town_code and each
                                // cluster id are wrapped in commas before the search.
                                if (("," + town + ",").indexOf("," + TownItem[j] + ",") > -1) {
                                    String strid = dtl.optString("id");
                                    String strname = dtl.optString("name");
                                    doc_list3.add(strname);
                                    doc_listid3.add(strid);

                                }
                            }

                            ArrayList<String> listTmp = new ArrayList<String>();

                            // This runs once per master record rather than once after the loop.
                            // The set keeps first occurrences, so the final lists match a single
                            // pass.
                            Set<String> listToSet = new LinkedHashSet<String>();
                            for (int k = 0; k < doc_listid3.size(); k++) {
                                listToSet.add(doc_listid3.get(k) + "," + doc_list3.get(k));
                            }

                            listTmp.clear();
                            listTmp.addAll(listToSet);

                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int h = 0; h < listTmp.size(); h++) {
                                String itemData[] = listTmp.get(h).split(",");
                                doc_listid3.add(itemData[0]);
                                doc_list3.add(itemData[1]);
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", "" + Doc_list3.size());

                lstTmp.clear();
                this.listSelectedDoc3.clear();
                Log.d("Chm_list111", "" + doc_list3.size());

                // Rows are rebuilt only when at least one doctor matched. With no match, Doc_list3
                // keeps its earlier contents.
                if (doc_listid3.size() > 0) {

                    Doc_list3.clear();
                    for (int i = 0; i < doc_listid3.size(); i++) {
                        int currentCount = lstTmp.size();
                        for (int j = 0; j < Doc_listtemp3.size(); j++) {
                            if (Doc_listtemp3.get(j).getStrid().equals(doc_listid3.get(i))) {
                                lstTmp.add(doc_listid3.get(i));
                            }
                        }
                        // Matched doctors are ticked, moved to the front and recorded in
                        // listSelectedDoc3, which was emptied above so it reflects only this pass.
                        if (lstTmp.size() > currentCount) {
                            Multicheckclass form_two2 = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), true);
                            Doc_list3.add(0, form_two2);
                            listSelectedDoc3.add(form_two2);
                        } else {
                            Multicheckclass form_two2 = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                            Doc_list3.add(form_two2);
                        }
                    }

                    // As for hospitals, the count is the size of the earlier selection.
                    i_doc_count2 = Doc_listtemp3.size();
                    Log.d("Chm_list444", "" + Doc_list3.size());
                }
            } else {
                JSONArray sys=null;
                try {
                    sys = new JSONArray(strdoctor);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Doc_list3.clear();
                doc_list3.clear();
                doc_listid3.clear();
                if (sys.length() > 0) {
                    for (int i = 0; i < sys.length(); i++) {
                        JSONObject dtl = null;
                        try {
                            dtl = sys.getJSONObject(i);
                            String town = dtl.optString("town_code");
                            String TownItem[] = strClustID2.split(",");
                            for (int j = 0; j < TownItem.length; j++) {
                                if (("," + town + ",").indexOf("," + TownItem[j] + ",") > -1) {
                                    String strid = dtl.optString("id");
                                    String strname = dtl.optString("name");
                                    doc_listid3.add(strid);
                                    doc_list3.add(strname);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ArrayList<String> listTmp = new ArrayList<String>();

                    Set<String> listToSet = new LinkedHashSet<String>();
                    for (int k = 0; k < doc_listid3.size(); k++) {
                        listToSet.add(doc_listid3.get(k) + "," + doc_list3.get(k));
                    }

                    listTmp.clear();
                    listTmp.addAll(listToSet);

                    doc_listid3.clear();
                    doc_list3.clear();
                    for (int h = 0; h < listTmp.size(); h++) {
                        String itemData[] = listTmp.get(h).split(",");
                        doc_listid3.add(itemData[0]);
                        doc_list3.add(itemData[1]);
                    }

                    for (int i = 0; i < doc_listid3.size(); i++) {
                        Multicheckclass doctor1 = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                        Doc_list3.add(doctor1);
                    }

                    Log.d("Chm_list5555", "" + Doc_list2.size());
                } else {
                    // An empty doctor master leaves one empty id and name in the string lists.
                    doc_list3.add("");
                    doc_listid3.add("");
                }
            }


            Log.d("arrayList1_chesize", Doc_list3.size() + "---");
            // A fresh copy decouples arrayList1_doc3 from later changes to Doc_list3.
            arrayList1_doc3 = new ArrayList<>();
            arrayList1_doc3.addAll(Doc_list3);
        } else {
            doc_list3.add("");
            doc_listid3.add("");
        }


        // The headquarters list is loaded at the end of every doctor parse. When no headquarters
        // master is stored, hq_list1 gets a single empty entry.
        String strhqmaster = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        if (strhqmaster != null && !strhqmaster.isEmpty() && !strhqmaster.equals("null")) {
            parseJsonData_hq(strhqmaster);
        } else {
            hq_list1.add("");
        }
    }

    /**
     * Rebuilds the chemist rows from the stored chemist master, filtered by the clusters in
     * strClustID2, and re-ticks chemists found in Chm_listtemp3. Ticked rows are placed first and
     * recorded in listSelectedChm3.
     */
    public void parsechm33() {
        Cursor c = new SQLite(this).FetchLoginDetails();
        String Log_Values = null;
        if (c.moveToFirst()) {
            Log_Values = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();
        List<CustomerMe> customerMeList;
        Gson gson = new Gson();

        String strchemist = "";
        customerMeList = gson.fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // MR users read the chemist master under their own sfcode, and any other designation reads
        // the one under strHqID2.
        if (!customerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
            strchemist = getvalues("chemist_master_" + strHqID2);
        else
            strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            ArrayList<String> lstTmp = new ArrayList<>();
            if (Chm_listtemp3.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp3.size());
                try {
                    JSONArray sys1 = new JSONArray(strchemist);
                    chm_list3.clear();
                    chm_listid3.clear();

                    if (sys1.length() > 0) {
                        for (int i = 0; i < sys1.length(); i++) {
                            JSONObject dtl = sys1.getJSONObject(i);
                            String town = dtl.optString("town_code");
                            String TownItem[] = strClustID2.split(",");
                            for (int j = 0; j < TownItem.length; j++) {
                                if (("," + town + ",").indexOf("," + TownItem[j] + ",") > -1) {
                                    String strid = dtl.optString("id");
                                    String strname = dtl.optString("name");
                                    chm_list3.add(strname);
                                    chm_listid3.add(strid);

                                }
                            }

                            // The duplicate removal runs inside the record loop. Because the set
                            // keeps first occurrences, the outcome equals one pass after the loop.
                            ArrayList<String> listTmp = new ArrayList<String>();

                            Set<String> listToSet = new LinkedHashSet<String>();
                            for (int k = 0; k < chm_listid3.size(); k++) {
                                listToSet.add(chm_listid3.get(k) + "," + chm_list3.get(k));
                            }

                            listTmp.clear();
                            listTmp.addAll(listToSet);

                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int h = 0; h < listTmp.size(); h++) {
                                String itemData[] = listTmp.get(h).split(",");
                                chm_listid3.add(itemData[0]);
                                chm_list3.add(itemData[1]);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Chm_list000", "" + Chm_list3.size());

                lstTmp.clear();
                // Rows are cleared before the id check, so with no matching chemist Chm_list3 ends
                // up empty.
                Chm_list3.clear();
                this.listSelectedChm3.clear();
                Log.d("Chm_list111", "" + Chm_list3.size());

                if (chm_listid3.size() > 0) {

                    Chm_list3.clear();
                    for (int i = 0; i < chm_listid3.size(); i++) {
                        int currentCount = lstTmp.size();
                        for (int j = 0; j < Chm_listtemp3.size(); j++) {
                            if (Chm_listtemp3.get(j).getStrid().equals(chm_listid3.get(i))) {
                                lstTmp.add(chm_listid3.get(i));
                            }
                        }
                        // A chemist found in the earlier selection is ticked, moved to the front
                        // and added to listSelectedChm3.
                        if (lstTmp.size() > currentCount) {
                            Multicheckclass chemist22 = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i), true);
                            Chm_list3.add(0, chemist22);
                            listSelectedChm3.add(chemist22);

                        } else {
                            Multicheckclass chemist2 = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i), false);
                            Chm_list3.add(chemist2);

                        }
                    }

                    // The stored chemist count is the size of the earlier selection.
                    i_chm_count2 = Chm_listtemp3.size();
                    Log.d("Chm_list444", "" + Chm_list3.size());
                }
            } else {
                JSONArray sys=null;
                try {
                    sys = new JSONArray(strchemist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Chm_list3.clear();
                if (sys.length() > 0) {
                    for (int i = 0; i < sys.length(); i++) {
                        JSONObject dtl = null;
                        try {
                            dtl = sys.getJSONObject(i);
                            String town = dtl.optString("town_code");
                            String TownItem[] = strClustID2.split(",");
                            for (int j = 0; j < TownItem.length; j++) {
                                // contains gives the same whole-id test as the indexOf check used
                                // in the other branches.
                                if (("," + town + ",").contains("," + TownItem[j] + ",")) {
                                    String strid = dtl.optString("id");
                                    String strname = dtl.optString("name");

                                    chm_list3.add(strname);
                                    chm_listid3.add(strid);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    ArrayList<String> listTmp = new ArrayList<String>();

                    Set<String> listToSet = new LinkedHashSet<String>();
                    for (int k = 0; k < chm_listid3.size(); k++) {
                        listToSet.add(chm_listid3.get(k) + "," + chm_list3.get(k));
                    }

                    listTmp.clear();
                    listTmp.addAll(listToSet);

                    chm_listid3.clear();
                    chm_list3.clear();
                    for (int h = 0; h < listTmp.size(); h++) {
                        String itemData[] = listTmp.get(h).split(",");
                        chm_listid3.add(itemData[0]);
                        chm_list3.add(itemData[1]);
                    }
                    for (int i = 0; i < chm_listid3.size(); i++) {
                        Multicheckclass chemist1 = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i), false);
                        Chm_list3.add(chemist1);
                    }
                } else {
                    // An empty chemist master leaves one empty id and name in the string lists.
                    chm_list3.add("");
                    chm_listid3.add("");
                }
                Log.d("Chm_list5555", "" + Chm_list3.size());
            }
            Log.d("arrayList1_chesize", Chm_list3.size() + "---");
            // A fresh copy decouples arrayList1_che3 from later changes to Chm_list3.
            arrayList1_che3 = new ArrayList<>();
            arrayList1_che3.addAll(Chm_list3);
        } else {
            chm_list3.add("");
            chm_listid3.add("");
        }
    }
}
