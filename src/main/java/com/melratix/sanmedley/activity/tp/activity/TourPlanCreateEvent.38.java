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
 * Builds the chemist, stockist and hospital pick lists from master JSON cached under a key per
 * user or per HQ. Entries picked earlier come back checked.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    SQLite SQLite;
    ArrayList<Multicheckclass> arrayList1_che2, arrayList1_hosp2, arrayList1_stkt2;
    private int i_chm_count1, i_hosp_count1, i_stkt_count1;
    String strClustID1, strHqID1, strhospID1, strhospName1, strstktID1, strstktName1;
    TextView tvhosp_count1;
    /**
     * Each holds exactly the entries rebuilt as checked, the same objects that sit at the top of
     * the matching display list.
     */
    public ArrayList<Multicheckclass> listSelectedstkt2, listSelectedhosp2, listSelectedChm2;
    ArrayList<Multicheckclass> Stkt_list_temp2, Hosp_list_temp2, Stkt_listtemp2, Hosp_listtemp2, Chm_listtemp2, Stkt_list2, Hosp_list2, Chm_list2, Hosp_list;
    ArrayList<String> stktnamelistid2, stktnamelist2, stkt_listid2, hosp_listid2, chm_listid2, stkt_list2, hosp_list2, chm_list2;
    ArrayList<MasterSyncNewModel> list;
    int i = 0;


    // THIS FUNCTION PARSE THE JSON DATA VALUE FOR CHEMIST    ...1

    public void parsechm22() {

        String chm_json22 = "";
        // Each parse method opens its own SQLite helper and reads the login row again. The cursor
        // is closed before the JSON is decoded.
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String loginValues = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
        cursor.close();
        // Needs a stored login row whose Log_Values is a JSON list with at least one entry, since
        // the first entry's designation chooses the master key.
        List<CustomerMe> loginDetails = new Gson().fromJson(loginValues, new TypeToken<List<CustomerMe>>() {}.getType());
        // MR users read their own masters, others the masters of the selected HQ
        if (loginDetails.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            // The master key is the type prefix plus either the user's own sf code or strHqID1, so
            // both must match the key the masters were stored under.
            chm_json22 = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        } else {
            chm_json22 = getvalues("chemist_master_" + strHqID1);
        }

        // The cached master may be missing, empty or the literal text "null", and all three skip
        // parsing.
        if (chm_json22 != null && !chm_json22.isEmpty() && !chm_json22.equals("null")) {
        ArrayList<String> strtemp_cache_id = new ArrayList();
        // A non-empty Chm_listtemp2 means there are earlier picks, which must come back checked.
        // Otherwise every entry starts unchecked.
        if (Chm_listtemp2.size() > 0) {
            Log.d("parseJsonDatache123", chm_json22 + " " + Chm_listtemp2.size());
            JSONArray obj_chm = null;
            try {
                obj_chm = new JSONArray(chm_json22);
                // The name and id lists are always cleared and filled together, so index j in one
                // matches index j in the other.
                chm_list2.clear();
                chm_listid2.clear();
                if (obj_chm.length() > 0) {
                    for (int m = 0; m < obj_chm.length(); m++) {
                        JSONObject innerOBJ = obj_chm.getJSONObject(m);
                        String topcode = innerOBJ.optString("town_code");
                        // A record whose town_code matches more than one selected cluster is added
                        // once per match, which is why repeated pairs are removed afterwards.
                        String[] arrcluster = strClustID1.split(","); // cluster id
                        for (int cluster = 0; cluster < arrcluster.length; cluster++) {
                            // town_code may hold several codes joined by commas, so both sides are
                            // wrapped in commas to match whole codes only. With town_code "12,34",
                            // cluster "34" matches but cluster "3" does not.
                            if (("," + topcode + ",").indexOf("," + arrcluster[cluster] + ",") > -1) {
                                String id = innerOBJ.optString("id");
                                String name = innerOBJ.optString("name");
                                chm_list2.add(name);
                                chm_listid2.add(id);
                            }
                        }
                        // drop duplicate id,name pairs while keeping their order
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> removeDuplicates = new LinkedHashSet<>();
                        for (int j = 0; j < chm_listid2.size(); j++) {
                            // The id and name are joined into one key, so the LinkedHashSet drops
                            // repeated pairs and keeps first-seen order. The same id with a
                            // different name stays as its own entry.
                            removeDuplicates.add(chm_listid2.get(j) + "," + chm_list2.get(j));
                        }
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(removeDuplicates);
                        chm_listid2.clear();
                        chm_list2.clear();
                        for (int j = 0; j < listWithoutDuplicates.size(); j++) {
                            // Each key is split back on commas. cValues[0] is the id only if the
                            // id has no comma, and cValues[1] is the name only up to its first
                            // comma. String.split also drops trailing empty parts, so a pair with
                            // an empty name gives a one-element array with no cValues[1].
                            String[] cValues = listWithoutDuplicates.get(j).split(",");
                            chm_listid2.add(cValues[0]);
                            chm_list2.add(cValues[1]);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Log.d("Chm_list000", "" + Chm_list2.size());

            // The display list and the selected list are rebuilt from scratch on every call, so
            // checks from an earlier call never carry over.
            strtemp_cache_id.clear();
            Chm_list2.clear();
            listSelectedChm2.clear();
            Log.d("Chm_list111", "" + Chm_list2.size());
            if (chm_listid2.size() > 0) {
                Chm_list2.clear();

                // already selected chemists are checked and moved to the top
                for (int j = 0; j < chm_listid2.size(); j++) {
                    // Snapshot of the match count. If the scan below adds to it, the current id
                    // was among the earlier picks. An id listed twice in Chm_listtemp2 adds twice
                    // but still counts as one match.
                    int size = strtemp_cache_id.size();

                    for (int i = 0; i < Chm_listtemp2.size(); i++) {
                        if (Chm_listtemp2.get(i).getStrid().equals(chm_listid2.get(j))) {
                            strtemp_cache_id.add(chm_listid2.get(j));
                        }
                    }

                    if (strtemp_cache_id.size() > size) {
                        Multicheckclass productclass = new Multicheckclass(chm_listid2.get(j), chm_list2.get(j), true);
                        // Each checked entry is inserted at index 0, so checked entries end up
                        // above the rest in reverse master order. Picks A then B show as B, A,
                        // followed by the unchecked entries.
                        Chm_list2.add(0, productclass);
                        listSelectedChm2.add(productclass);
                    } else {
                        Multicheckclass productclass_non = new Multicheckclass(chm_listid2.get(j), chm_list2.get(j), false);
                        Chm_list2.add(productclass_non);
                    }
                }
                // The count is the number of earlier picks, not the number found in the current
                // master. Picks whose town is outside the selected clusters still count.
                i_chm_count1 = Chm_listtemp2.size();
                Log.d("Chm_list444", "" + Chm_list2.size());
            }
        }
        else {
            JSONArray obj_chm = null;
            try {
                obj_chm = new JSONArray(chm_json22);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Chm_list2.clear();
            chm_list2.clear();
            chm_listid2.clear();

            if (obj_chm.length() > 0) {

                for (int m = 0; m < obj_chm.length(); m++) {
                    try {
                        JSONObject innerOBJ = obj_chm.getJSONObject(m);
                        String topcode = innerOBJ.optString("town_code");
                        String[] arrcluster = strClustID1.split(","); // cluster id
                        for (int cluster = 0; cluster < arrcluster.length; cluster++) {
                            if (("," + topcode + ",").indexOf("," + arrcluster[cluster] + ",") > -1) {
                                String id = innerOBJ.optString("id");
                                String name = innerOBJ.optString("name");
                                chm_list2.add(name);
                                chm_listid2.add(id);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                Set<String> removeDuplicates = new LinkedHashSet<>();
                for (int j = 0; j < chm_listid2.size(); j++) {
                    removeDuplicates.add(chm_listid2.get(j) + "," + chm_list2.get(j));
                }
                listWithoutDuplicates.clear();
                listWithoutDuplicates.addAll(removeDuplicates);
                chm_listid2.clear();
                chm_list2.clear();
                for (int j = 0; j < listWithoutDuplicates.size(); j++) {
                    String[] cValues = listWithoutDuplicates.get(j).split(",");
                    chm_listid2.add(cValues[0]);
                    chm_list2.add(cValues[1]);
                }

                for (int m = 0; m < chm_listid2.size(); m++) {

                    Multicheckclass productclass = new Multicheckclass(chm_listid2.get(m), chm_list2.get(m), false);
                    Chm_list2.add(productclass);
                }
                Log.d("Chm_list5555", "" + Chm_list2.size());
            }
            else {
                // An empty master leaves one blank id and one blank name, so these lists are not
                // empty after this path.
                chm_listid2.add("");
                chm_list2.add("");
            }
        }

        Log.d("arrayList1_chesize", Chm_list2.size() + "---");

        // A new list is made so arrayList1_che2 is a separate list from Chm_list2, and a later
        // clear of Chm_list2 does not empty it. The Multicheckclass entries themselves are shared.
        arrayList1_che2 = new ArrayList<>();

        arrayList1_che2.addAll(Chm_list2);
    }

        else{
        chm_listid2.add("");
        chm_list2.add("");
    }
}


    // THIS FUNCTION PARSE THE JSON DATA VALUE FOR STOCKIST    ...2

    public void parseskt22() {

        String stkt_json22 = "";
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String loginValues = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
        cursor.close();
        List<CustomerMe> loginDetails = new Gson().fromJson(loginValues, new TypeToken<List<CustomerMe>>() {}.getType());
        if (loginDetails.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            stkt_json22 = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        } else {
            stkt_json22 = getvalues("stockist_master_" + strHqID1);
        }

        if (stkt_json22 != null && !stkt_json22.isEmpty() && !stkt_json22.equals("null")) {
        Log.d("strchemist1234", stkt_json22);

        String[] stktID1 = strstktID1.split(",");
        String[] stktname1 = strstktName1.split(",");

        ArrayList<String> strtemp_stkt_id = new ArrayList();
        // Same rebuild as for chemists: earlier stockist picks come back checked and at the top.
        if (Stkt_listtemp2.size() > 0) {
            Log.d("parseJsonDatache123", stkt_json22 + " " + Stkt_listtemp2.size());
            try {
                JSONArray obj_chm = new JSONArray(stkt_json22);
                stkt_list2.clear();
                stkt_listid2.clear();
                Stkt_list2.clear();
                if (obj_chm.length() > 0) {
                    // Stockists are not filtered by cluster, so every record in the master is
                    // listed.
                    for (int m = 0; m < obj_chm.length(); m++) {
                        JSONObject innerOBJ = obj_chm.getJSONObject(m);
                        String id = innerOBJ.optString("id");
                        String name = innerOBJ.optString("name");
                        stkt_list2.add(name);
                        stkt_listid2.add(id);
                    }

                }

                ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                Set<String> removeDuplicates = new LinkedHashSet<>();
                for (int j = 0; j < stkt_listid2.size(); j++) {
                    removeDuplicates.add(stkt_listid2.get(j) + "," + stkt_list2.get(j));
                }
                listWithoutDuplicates.clear();
                listWithoutDuplicates.addAll(removeDuplicates);
                stkt_listid2.clear();
                stkt_list2.clear();
                for (int j = 0; j < listWithoutDuplicates.size(); j++) {
                    String[] cValues = listWithoutDuplicates.get(j).split(",");
                    stkt_listid2.add(cValues[0]);
                    stkt_list2.add(cValues[1]);
                    Log.d("test sanzy", stkt_list2.get(j) + " " + stkt_listid2.get(j));
                }


                for (int m = 0; m < stkt_listid2.size(); m++) {

                    Multicheckclass productclass = new Multicheckclass(stkt_listid2.get(m), stkt_list2.get(m), false);
                    Stkt_list2.add(productclass);
                }
                Log.d("String chemist id size ", Stkt_list_temp2.size() + " " + stkt_listid2.size());

                strtemp_stkt_id.clear();
                Stkt_list2.clear();
                listSelectedstkt2.clear();
                Log.d("Chm_list111", "" + Stkt_list2.size());
                if (stkt_listid2.size() > 0) {

                    Stkt_list2.clear();

                    // already selected stockists are checked and moved to the top
                    for (int m = 0; m < stkt_listid2.size(); m++) {
                        int size = strtemp_stkt_id.size();

                        for (int i = 0; i < Stkt_listtemp2.size(); i++) {
                            if (Stkt_listtemp2.get(i).getStrid().equals(stkt_listid2.get(m))) {
                                strtemp_stkt_id.add(stkt_listid2.get(m));
                            }
                        }

                        if (strtemp_stkt_id.size() > size) {
                            Multicheckclass productclass = new Multicheckclass(stkt_listid2.get(m), stkt_list2.get(m), true);
                            Stkt_list2.add(0, productclass);
                            listSelectedstkt2.add(productclass);
                        } else {
                            Multicheckclass productclass_non = new Multicheckclass(stkt_listid2.get(m), stkt_list2.get(m), false);
                            Stkt_list2.add(productclass_non);
                        }
                    }

                    // As with chemists, the count is the number of earlier picks, not the number
                    // matched in the master.
                    i_stkt_count1 = Stkt_listtemp2.size();

                    Log.d("Chm_list000", "" + Stkt_list2.size());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            try {
                JSONArray obj_chm = new JSONArray(stkt_json22);
                Stkt_list2.clear();

                if (obj_chm.length() > 0) {
                    for (int m = 0; m < obj_chm.length(); m++) {
                        JSONObject innerOBJ = obj_chm.getJSONObject(m);
                        String id = innerOBJ.optString("id");
                        String name = innerOBJ.optString("name");
                        stkt_list2.add(name);
                        stkt_listid2.add(id);
                    }
                    ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                    Set<String> removeDuplicates = new LinkedHashSet<>();
                    for (int j = 0; j < stkt_listid2.size(); j++) {
                        removeDuplicates.add(stkt_listid2.get(j) + "," + stkt_list2.get(j));
                    }
                    listWithoutDuplicates.clear();
                    listWithoutDuplicates.addAll(removeDuplicates);
                    stkt_listid2.clear();
                    stkt_list2.clear();
                    for (int j = 0; j < listWithoutDuplicates.size(); j++) {
                        String[] cValues = listWithoutDuplicates.get(j).split(",");
                        stkt_listid2.add(cValues[0]);
                        stkt_list2.add(cValues[1]);
                        Log.d("test sanzy", stkt_list2.get(j) + " " + stkt_listid2.get(j));
                    }
                    for (int m = 0; m < stkt_listid2.size(); m++) {

                        Multicheckclass productclass = new Multicheckclass(stkt_listid2.get(m), stkt_list2.get(m), false);
                        Stkt_list2.add(productclass);
                    }
                    Log.d("Chm_list5555", "" + Stkt_list2.size());
                }
                else {
                    stkt_list2.add("");
                    stkt_listid2.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        arrayList1_stkt2 = new ArrayList<>();
        // A separate list object, for the same reason as arrayList1_che2.
        arrayList1_stkt2.addAll(Stkt_list2);
    }

        else{
        stktnamelist2.add("");
        stktnamelistid2.add("");
    }

}


    // THIS FUNCTION PARSE THE JSON DATA VALUE FOR HOSPITAL    ...3

    public void parsehosp22() {
        String hosp_json22 = "";
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        String loginValues = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("Log_Values")) : null;
        cursor.close();
        List<CustomerMe> loginDetails = new Gson().fromJson(loginValues, new TypeToken<List<CustomerMe>>() {}.getType());
        if (loginDetails.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            hosp_json22 = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        } else {
            hosp_json22 = getvalues("Hospital_master_" + strHqID1);
        }

        if (hosp_json22 != null && !hosp_json22.isEmpty() && !hosp_json22.equals("null")) {
            Log.d("strjw", hosp_json22);

            if (hosp_json22 != null && !hosp_json22.isEmpty() && !hosp_json22.equals("null")) {
                Log.d("strchemist1234", hosp_json22);

                String[] hospID1 = strhospID1.split(",");
                String[] hospname1 = strhospName1.split(",");

                ArrayList<String> strtemp_hosp_id = new ArrayList();
                if (Hosp_listtemp2.size() > 0) {
                    Log.d("parseJsonDatache123", hosp_json22 + " " + Hosp_listtemp2.size());
                    try {
                        JSONArray obj_chm = new JSONArray(hosp_json22);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        if (obj_chm.length() > 0) {
                            Hosp_list2.clear();
                            hosp_list2.clear();
                            hosp_listid2.clear();
                            for (int m = 0; m < obj_chm.length(); m++) {
                                JSONObject innerOBJ = obj_chm.getJSONObject(m);
                                String topcode = innerOBJ.optString("town_code");
                                String[] arrcluster = strClustID1.split(",");

                                for (int cluster = 0; cluster < arrcluster.length; cluster++) {

                                    // Same whole-code match as in the chemist list, written with
                                    // contains instead of indexOf.
                                    if (("," + topcode + ",").contains("," + arrcluster[cluster] + ",")) {
                                        String id = innerOBJ.optString("id");
                                        String name = innerOBJ.optString("name");
                                        hosp_list2.add(name);
                                        hosp_listid2.add(id);
                                    }


                                }

                            }

                        }

                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> removeDuplicates = new LinkedHashSet<>();
                        for (int j = 0; j < hosp_listid2.size(); j++) {
                            removeDuplicates.add(hosp_listid2.get(j) + "," + hosp_list2.get(j));
                        }
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(removeDuplicates);
                        hosp_listid2.clear();
                        hosp_list2.clear();
                        for (int j = 0; j < listWithoutDuplicates.size(); j++) {
                            String[] cValues = listWithoutDuplicates.get(j).split(",");
                            hosp_listid2.add(cValues[0]);
                            hosp_list2.add(cValues[1]);
                        }


                        for (int m = 0; m < hosp_listid2.size(); m++) {
                            Multicheckclass productclass = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                            Hosp_list2.add(productclass);
                        }

                        strtemp_hosp_id.clear();
                        Hosp_list2.clear();
                        listSelectedhosp2.clear();
                        Log.d("Chm_list111", "" + Hosp_list2.size());
                        if (hosp_listid2.size() > 0) {

                            Hosp_list2.clear();

                            // already selected hospitals are checked and moved to the top
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                int size = strtemp_hosp_id.size();
                                for (int i = 0; i < Hosp_listtemp2.size(); i++) {
                                    if (Hosp_listtemp2.get(i).getStrid().equals(hosp_listid2.get(m))) {
                                        strtemp_hosp_id.add(hosp_listid2.get(m));
                                    }
                                }

                                if (strtemp_hosp_id.size() > size) {
                                    Multicheckclass productclass = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), true);
                                    Hosp_list2.add(0, productclass);
                                    listSelectedhosp2.add(productclass);
                                } else {
                                    Multicheckclass productclass_non = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                    Hosp_list2.add(productclass_non);
                                }
                            }

                            i_hosp_count1 = Hosp_listtemp2.size();
                            Log.d("Chm_list000", "" + Hosp_list2.size());
                        }
                        // Hosp_list_temp2 mirrors the rebuilt list, with checked entries first.
                        Hosp_list_temp2.clear();
                        Hosp_list_temp2.addAll(Hosp_list2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        JSONArray obj_chm = new JSONArray(hosp_json22);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        if (obj_chm.length() > 0) {
                            for (int m = 0; m < obj_chm.length(); m++) {
                                JSONObject innerOBJ = obj_chm.getJSONObject(m);
                                String topcode = innerOBJ.optString("town_code");
                                String[] arrcluster = strClustID1.split(","); // cluster id

                                for (int cluster = 0; cluster < arrcluster.length; cluster++) {
                                    if (("," + topcode + ",").indexOf("," + arrcluster[cluster] + ",") > -1) {
                                        String id = innerOBJ.optString("id");
                                        String name = innerOBJ.optString("name");
                                        hosp_list2.add(name);
                                        hosp_listid2.add(id);
                                    }
                                }

                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> removeDuplicates = new LinkedHashSet<>();
                            for (int j = 0; j < hosp_listid2.size(); j++) {
                                removeDuplicates.add(hosp_listid2.get(j) + "," + hosp_list2.get(j));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(removeDuplicates);
                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int j = 0; j < listWithoutDuplicates.size(); j++) {
                                String[] cValues = listWithoutDuplicates.get(j).split(",");
                                hosp_listid2.add(cValues[0]);
                                hosp_list2.add(cValues[1]);
                            }

                            for (int m = 0; m < hosp_listid2.size(); m++) {

                                Multicheckclass productclass = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                Hosp_list2.add(productclass);
                            }
                            // With no earlier picks nothing starts checked, so the shown count and
                            // the counter both reset to zero.
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            Log.d("Chm_list5555", "" + Hosp_list.size());

                        }
                        else {
                            // As for chemists, an empty hospital master leaves one blank id and
                            // one blank name.
                            hosp_listid2.add("");
                            hosp_list2.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }


            arrayList1_hosp2 = new ArrayList<>();
            arrayList1_hosp2.addAll(Hosp_list2);
        }

        else {
            hosp_list2.add("");
            hosp_listid2.add("");
        }

    }

}
