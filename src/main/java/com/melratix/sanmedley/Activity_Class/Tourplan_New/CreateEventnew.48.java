package com.melratix.sanmedley.Activity_Class.Tourplan_New;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity keeps parallel id/name string lists and Multicheckclass lists for joint work,
 * hospitals and clusters. The *temp2 lists hold earlier selections, and the parse methods use them
 * to mark entries as chosen.
 */
public class CreateEventnew extends AppCompatActivity {

    String strClustID1;
    String strClustID2;
    String strClustName2;
    ArrayList<String> jointwork_list2 = new ArrayList<>();
    ArrayList<String> jointworkid_list2 = new ArrayList<>();

    ArrayList<String> hosp_list2 = new ArrayList<>();
    ArrayList<String> hosp_listid2 = new ArrayList<>();

    ArrayList<Multicheckclass> Clust_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();

    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp2 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedclust3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();

    String strHqID1;
    String strHqID2;
    //hospital
    String strhospName1, strhospID1;
    private int i_hosp_count1;

    String strstktName1, strstktID1;

    //Joint work
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    SQLite SQLite;
    private int i_jw_count1;

    TextView tvhosp_count1,tvjw_count1;
    ArrayList<Multicheckclass> arrayList1_jw2,arrayList1_hosp2,arrayList_clust3;

    int i;

    ArrayList<Multicheckclass> Jw_listtemp2;
    ArrayList<Multicheckclass> Hosp_listtemp2;


//Joint work


    // Builds the joint-work list from the stored salesforce master of the chosen HQ (or of the
    // logged-in MR), keeping previously chosen entries at the top and marked as selected.
    public void parsejw32() {
        String json_jointwork1 = null;
        // Log_Values of the first login row holds a JSON array of CustomerMe records.
        Cursor curLogin = new SQLite(CreateEventnew.this).FetchLoginDetails();
        if (curLogin.moveToFirst()) {
            json_jointwork1 = curLogin.getString(curLogin.getColumnIndex("Log_Values"));
        }
        curLogin.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> questionList = gson.fromJson(json_jointwork1, type);

        String jointwork_loc1 = "";
        // Only the first stored login record's designation is used. Non-MR users read the master
        // stored for the chosen HQ, while an MR reads the master stored under their own sf code.
        if (!questionList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            jointwork_loc1 = getvalues("salesforce_master_"+strHqID1);
        } else {
            jointwork_loc1 = getvalues("salesforce_master_"+Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

        }
        // The stored value may be absent, empty or the literal text "null". In all three cases
        // nothing is parsed.
        if (jointwork_loc1 != null && !jointwork_loc1.isEmpty() && !jointwork_loc1.equals("null"))
        {
            Log.d("strjw",jointwork_loc1);
            if(jointwork_loc1 != null && !jointwork_loc1.isEmpty() && !jointwork_loc1.equals("null"))
            {
                Log.d("strchemist1234",jointwork_loc1 );
                String[] strstktIDArr11 = strstktID1.split(",");
                String[] strstktNameArr11 = strstktName1.split(",");

                ArrayList<String> list = new ArrayList<>();
                // When earlier selections exist, the list is rebuilt with those entries re-marked.
                // Otherwise every entry starts unselected and the visible count is reset to zero.
                if (Jw_listtemp2.size()>0)
                {
                    Log.d("parseJsonDatache123",jointwork_loc1+" "+Jw_listtemp2.size());
                    try {
                        JSONArray orderArryJson = new JSONArray(jointwork_loc1);

                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        Jw_list2.clear();
                        if (orderArryJson.length() > 0) {
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < orderArryJson.length(); i++) {
                                JSONObject order1json = orderArryJson.getJSONObject(i);
                                String strChemID = order1json.optString("id");
                                String strChemname = order1json.optString("name");
                                jointworkid_list2.add(strChemID);
                                jointwork_list2.add(strChemname);
                            }
                        }

                        // Drop duplicate id/name pairs while keeping their order
                        ArrayList<String> Chemicaldummy = new ArrayList<>();
                        LinkedHashSet<String> hs = new LinkedHashSet<>();
                        for (int j = 0; j < jointworkid_list2.size(); j++) {
                            // The key joins id and name, so a repeated id with a different name is
                            // kept as a separate entry. LinkedHashSet keeps the first occurrence
                            // in master order.
                            hs.add(jointworkid_list2.get(j) + "," + jointwork_list2.get(j));
                        }

                        Chemicaldummy.clear();
                        Chemicaldummy.addAll(hs);
                        jointworkid_list2.clear();
                        jointwork_list2.clear();

                        for (int h = 0; h < Chemicaldummy.size(); h++) {
                            // The first comma ends the id, so an id must not contain a comma. Only
                            // the text up to the next comma of the name is kept.
                            String[] separated = Chemicaldummy.get(h).split(",");
                            jointworkid_list2.add(separated[0]);
                            jointwork_list2.add(separated[1]);
                        }

                        for (int f = 0; f < jointworkid_list2.size(); f++) {
                            Multicheckclass mods = new Multicheckclass(jointworkid_list2.get(f), jointwork_list2.get(f), false);
                            Jw_list2.add(mods);
                        }
                        // The flag-free list built just above is discarded, and Jw_list2 is
                        // rebuilt with selection flags.
                        list.clear();
                        Jw_list2.clear();
                        listSelectedjw2.clear();
                        if (jointworkid_list2.size() > 0) {
                            Jw_list2.clear();

                            for (int m = 0; m < jointworkid_list2.size(); m++) {
                                // k records the match count before this id is checked. The list
                                // grows only if the id appears among the previous selections;
                                // duplicates in Jw_listtemp2 add more than once but still yield
                                // one entry.
                                int k = list.size();
                                for (int n = 0; n < Jw_listtemp2.size(); n++)
                                    if (Jw_listtemp2.get(n).getStrid().equals(jointworkid_list2.get(m))) {
                                        list.add(jointworkid_list2.get(m));
                                    }

                                if (list.size() > k) {
                                    Multicheckclass mods = new Multicheckclass(jointworkid_list2.get(m), jointwork_list2.get(m), true);
                                    // Each selected entry is inserted at index 0, so selected
                                    // entries end up in reverse master order above the rest. With
                                    // master A, B, C and B, C previously chosen, the result is C,
                                    // B, A.
                                    Jw_list2.add(0, mods);
                                    listSelectedjw2.add(mods);
                                } else {
                                    Multicheckclass mods = new Multicheckclass(jointworkid_list2.get(m), jointwork_list2.get(m), false);
                                    Jw_list2.add(mods);
                                }

                            }

                            // The count is the size of the previous selection, not the number
                            // matched here. Previously chosen ids that are no longer in the master
                            // are still counted.
                            i_jw_count1 = Jw_listtemp2.size();
                            Log.d("Chm_list000", Jw_list2.size() + "");
                        }
                        // Jw_list_temp2 gets a snapshot of the rebuilt list with the selected
                        // entries first.
                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    try {
                        JSONArray orderArryJson = new JSONArray(jointwork_loc1);


                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        Jw_list2.clear();

                        if (orderArryJson.length() > 0) {
                            for (int i = 0; i < orderArryJson.length(); i++) {
                                JSONObject order1json = orderArryJson.getJSONObject(i);


                                String strChemID = order1json.optString("id");
                                String strChemname = order1json.optString("name");

                                jointwork_list2.add(strChemname);
                                jointworkid_list2.add(strChemID);

                            }

                            ArrayList<String> Chemicaldummy = new ArrayList<>();
                            LinkedHashSet<String> hs = new LinkedHashSet<>();
                            for (int j = 0; j < jointworkid_list2.size(); j++) {
                                hs.add(jointworkid_list2.get(j) + "," + jointwork_list2.get(j));
                            }

                            Chemicaldummy.clear();
                            Chemicaldummy.addAll(hs);
                            jointworkid_list2.clear();
                            jointwork_list2.clear();

                            for (int h = 0; h < Chemicaldummy.size(); h++) {
                                String[] separated = Chemicaldummy.get(h).split(",");
                                jointworkid_list2.add(separated[0]);
                                jointwork_list2.add(separated[1]);
                            }


                            for (int f = 0; f < jointworkid_list2.size(); f++) {
                                Multicheckclass mods = new Multicheckclass(jointworkid_list2.get(f), jointwork_list2.get(f), false);
                                Jw_list2.add(mods);
                            }
                            // The visible count is reset together with i_jw_count1, so tvjw_count1
                            // must already be bound.
                            tvjw_count1.setText("0");
                            i_jw_count1 = 0;
                            Log.d("Chm_list5555", (Jw_list2.size() + ""));

                        } else {
                            // An empty master array leaves Jw_list2 empty but keeps one blank id
                            // and one blank name. This keeps both string lists the same length.
                            jointworkid_list2.add("");
                            jointwork_list2.add("");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // This copy is made even when parsing threw, so it then holds whatever Jw_list2 held
            // at that point.
            arrayList1_jw2= new ArrayList<>();
            arrayList1_jw2.addAll(Jw_list2);

        }
        else
        {
            // With no stored master, a blank pair is appended without clearing first, so repeated
            // calls add one more blank each time.
            jointwork_list2.add("");
            jointworkid_list2.add("");
        }

    }






//Hospital


    // Builds the hospital list from the stored hospital master, keeping only hospitals whose
    // town codes match one of the chosen clusters; previously chosen ones go to the top.
    public void parsehosp32() {
        String json_jointwork1 = null;
        Cursor curLogin = new SQLite(CreateEventnew.this).FetchLoginDetails();
        if (curLogin.moveToFirst()) {
            json_jointwork1 = curLogin.getString(curLogin.getColumnIndex("Log_Values"));
        }
        curLogin.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> questionList = gson.fromJson(json_jointwork1, type);

        String jointwork_loc1 = "";
        // Non-MR users read the hospital master of the chosen HQ, and an MR reads the one stored
        // under their own sf code.
        if (!((List<CustomerMe>) gson.fromJson(json_jointwork1, type)).get(0).getDesigCode().equalsIgnoreCase("MR")) {
            jointwork_loc1 = getvalues("Hospital_master_"+strHqID1);
        } else {
            jointwork_loc1 = getvalues("Hospital_master_"+Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

        }
        if (jointwork_loc1 != null && !jointwork_loc1.isEmpty() && !jointwork_loc1.equals("null"))
        {
            Log.d("strjw",jointwork_loc1);
            if(jointwork_loc1 != null && !jointwork_loc1.isEmpty() && !jointwork_loc1.equals("null"))
            {
                Log.d("strchemist1234",jointwork_loc1 );
                String[] strstktIDArr11 = strhospID1.split(",");
                String[] strstktNameArr11 = strhospName1.split(",");

                ArrayList<String> list = new ArrayList<>();
                // When earlier selections exist, they are re-marked and moved to the top.
                // Otherwise the list starts unselected with a zero count.
                if (Hosp_listtemp2.size()>0)
                {
                    Log.d("parseJsonDatache123",jointwork_loc1+" "+Hosp_listtemp2.size());
                    try {
                        JSONArray orderArryJson = new JSONArray(jointwork_loc1);

                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();

                        if (orderArryJson.length() > 0) {
                            Hosp_list2.clear();
                            hosp_list2.clear();
                            hosp_listid2.clear();

                            for (int i = 0; i < orderArryJson.length(); i++) {
                                JSONObject order1json = orderArryJson.getJSONObject(i);
                                String strTownCode = order1json.optString("town_code");
                                // Hospitals are filtered against strClustID1, a comma-separated
                                // list of chosen cluster ids.
                                String Clus_id = strClustID1;
                                String[] Townsarr = Clus_id.split(",");


                                for (int j = 0; j < Townsarr.length; j++) {
                                    // Both sides are wrapped in commas so whole codes are
                                    // compared, never substrings. With town_code "3,17" and
                                    // cluster ids "7,17", ",3,17," contains ",17," but not ",7,",
                                    // so only cluster 17 matches. A hospital matching two clusters
                                    // is added twice here, and the de-duplication below removes
                                    // the repeat.
                                    String re=","+strTownCode+",";
                                    String er="," +Townsarr[j]+",";
                                    if (( re).indexOf(er) > -1) {

                                        String strHosName = order1json.optString("id");
                                        String strclustname = order1json.optString("name");

                                        hosp_list2.add(strclustname);
                                        hosp_listid2.add(strHosName);
                                    }
                                }

                            }
                        }




                        // Drop duplicate id/name pairs while keeping their order
                        ArrayList<String> Hospcltdummy = new ArrayList<>();

                        LinkedHashSet<String> hs = new LinkedHashSet<>();
                        for (int j = 0; j < hosp_listid2.size(); j++) {
                            // The key joins id and name, so the same hospital matched through
                            // several clusters collapses to one entry in first-seen order.
                            hs.add(hosp_listid2.get(j) + "," + hosp_list2.get(j));
                        }

                        Hospcltdummy.clear();
                        Hospcltdummy.addAll(hs);
                        hosp_listid2.clear();
                        hosp_list2.clear();

                        for (int h = 0; h < Hospcltdummy.size(); h++) {
                            String[] separated = Hospcltdummy.get(h).split(",");
                            hosp_listid2.add(separated[0]);
                            hosp_list2.add(separated[1]);
                        }

                        for (int f = 0; f < hosp_listid2.size(); f++) {
                            Multicheckclass mods = new Multicheckclass(hosp_listid2.get(f), hosp_list2.get(f), false);
                            Hosp_list2.add(mods);
                        }

                        // The flag-free list built just above is discarded, and Hosp_list2 is
                        // rebuilt with selection flags.
                        list.clear();
                        Hosp_list2.clear();
                        listSelectedhosp2.clear();
                        Log.d("Chm_list111", Hosp_list2.size() + "");
                        if (hosp_listid2.size() > 0) {
                            Hosp_list2.clear();

                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                int k = list.size();
                                for (int n = 0; n < Hosp_listtemp2.size(); n++)
                                if (Hosp_listtemp2.get(n).getStrid().equals(hosp_listid2.get(m))) {
                                    list.add(hosp_listid2.get(m));
                                }
                                if (list.size() > k) {
                                    Multicheckclass mods = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), true);
                                    // Selected hospitals are inserted at index 0, so they sit at
                                    // the top in reverse master order.
                                    Hosp_list2.add(0, mods);
                                    listSelectedhosp2.add(mods);
                                } else {
                                    Multicheckclass mods = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                    Hosp_list2.add(mods);
                                }

                            }
                            // The count is the size of the previous hospital selection, including
                            // ids that no longer match any chosen cluster.
                            i_hosp_count1 = Hosp_listtemp2.size();
                            Log.d("Chm_list000", Hosp_list2.size() + "");
                        }
                        // Hosp_list_temp2 gets a snapshot of the rebuilt list with the selected
                        // entries first.
                        Hosp_list_temp2.clear();
                        Hosp_list_temp2.addAll(Hosp_list2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    try {
                        JSONArray orderArryJson = new JSONArray(jointwork_loc1);


                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();

                        if (orderArryJson.length() > 0) {
                            for (int i = 0; i < orderArryJson.length(); i++) {
                                JSONObject order1json = orderArryJson.getJSONObject(i);

                                String strTownCode = order1json.optString("town_code");

                                String Clus_id = strClustID1;
                                String[] Townsarr = Clus_id.split(",");


                                for (int j = 0; j < Townsarr.length; j++) {
                                    // The codes are wrapped in commas so only whole town codes
                                    // match. For example, cluster "4" does not match town_code
                                    // "14".
                                    String re=","+strTownCode+",";
                                    String er="," +Townsarr[j]+",";
                                    if (( re).indexOf(er) > -1) {
                                        String strClustId = order1json.optString("id");
                                        String strClustName = order1json.optString("name");

                                        hosp_list2.add(strClustName);
                                        hosp_listid2.add(strClustId);

                                    }
                                }


                            }

                            ArrayList<String> Hospcltdummy = new ArrayList<>();

                            LinkedHashSet<String> hs = new LinkedHashSet<>();
                            for (int j = 0; j < hosp_listid2.size(); j++) {
                                hs.add(hosp_listid2.get(j) + "," + hosp_list2.get(j));
                            }

                            Hospcltdummy.clear();
                            Hospcltdummy.addAll(hs);
                            hosp_listid2.clear();
                            hosp_list2.clear();

                            for (int h = 0; h < Hospcltdummy.size(); h++) {
                                String[] separated = Hospcltdummy.get(h).split(",");
                                hosp_listid2.add(separated[0]);
                                hosp_list2.add(separated[1]);
                            }

                            for (int f = 0; f < hosp_listid2.size(); f++) {
                                Multicheckclass mods = new Multicheckclass(hosp_listid2.get(f), hosp_list2.get(f), false);
                                Hosp_list2.add(mods);
                            }
                            // The visible hospital count is reset together with i_hosp_count1, so
                            // tvhosp_count1 must already be bound.
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            Log.d("Chm_list5555", (Hosp_list.size() + ""));

                        } else {
                            // With no hospitals in the master, one blank id/name pair is kept so
                            // both lists stay the same length.
                            hosp_listid2.add("");
                            hosp_list2.add("");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

            // This copy is made even after a JSON error, so it mirrors Hosp_list2 in whatever
            // state parsing left it.
            arrayList1_hosp2= new ArrayList<>();
            arrayList1_hosp2.addAll(Hosp_list2);


        }
        else
        {
            // With no stored master, a blank pair is appended to whatever the lists already hold.
            hosp_list2.add("");
            hosp_listid2.add("");
        }

    }


//Cluster


    // Builds the cluster list from the stored town master; clusters whose ids are in
    // strClustID2 go to the top and are marked as selected.
    public void parseclust33() {
        String json_jointwork1 = null;
        Cursor curLogin = new SQLite(CreateEventnew.this).FetchLoginDetails();
        if (curLogin.moveToFirst()) {
            json_jointwork1 = curLogin.getString(curLogin.getColumnIndex("Log_Values"));
        }
        curLogin.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> questionList = gson.fromJson(json_jointwork1, type);

        String town_loc1 = "";
        // Non-MR users read the town master of strHqID2, not strHqID1, and an MR reads their own.
        if (!questionList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            town_loc1 = getvalues("town_master_"+strHqID2);
        } else {
            town_loc1 = getvalues("town_master_"+Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

        }
        // Without a stored town master, the cluster lists and selections are left exactly as they
        // were.
        if (town_loc1 != null && !town_loc1.isEmpty() && !town_loc1.equals("null"))
        {
            // strClustID2 holds the comma-separated ids of clusters chosen before. An id counts as
            // selected only on an exact string match.
            String[] strClusteIDArr11 = strClustID2.split(",");
            String[] strClusteNameArr11 = strClustName2.split(",");

            ArrayList<String> list = new ArrayList<>();
            try {
                JSONArray orderArryJson = new JSONArray(town_loc1);
                // listSelectedclust3 is not cleared here, so each call appends the selected
                // clusters to what earlier calls left.
                Clust_list3.clear();
                list.clear();
                for (int i = 0; i < orderArryJson.length(); i++) {
                    JSONObject order1json = orderArryJson.getJSONObject(i);
                    String strClusteID = order1json.optString("id");
                    String strClusteName = order1json.optString("name");
                    int k = list.size();
                    for (int j = 0; j < strClusteIDArr11.length; j++) {
                        if (strClusteIDArr11[j].equals(strClusteID))
                            list.add(strClusteID);
                    }
                    if (list.size() > k) {
                        Multicheckclass mods = new Multicheckclass(strClusteID, strClusteName, true);
                        // Selected clusters are inserted at index 0, so they appear first in
                        // reverse master order.
                        Clust_list3.add(0, mods);
                        listSelectedclust3.add(mods);
                    } else {
                        Multicheckclass mods = new Multicheckclass(strClusteID, strClusteName, false);
                        Clust_list3.add(mods);
                    }


                }
                // A new list is made on each call, so earlier references to arrayList_clust3 keep
                // the old contents.
                arrayList_clust3 = new ArrayList<>();
                arrayList_clust3.clear();
                arrayList_clust3.addAll(Clust_list3);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


}
