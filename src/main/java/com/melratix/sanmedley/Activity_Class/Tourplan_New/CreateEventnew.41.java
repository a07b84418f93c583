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
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the hospital and joint-work pick lists for an event from stored master JSON, and restores
 * earlier picks as checked entries listed first.
 */
public class CreateEventnew extends AppCompatActivity {
    SQLite SQLite;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String strHqID1, strClustID1, strstktName1, strhospID1, strhospName1, strstktID1;
    ArrayList<String> jointwork_list2 = new ArrayList<>();
    ArrayList<String> jointworkid_list2 = new ArrayList<>();
    ArrayList<String> hosp_list2 = new ArrayList<>();
    ArrayList<String> hosp_listid2 = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList1_jw2;
    ArrayList<Multicheckclass> arrayList1_hosp2;
    ArrayList<Multicheckclass> Jw_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();
    private int i_jw_count1, i_hosp_count1;
    TextView tvjw_count1, tvhosp_count1;
    int i;
    ArrayList<Multicheckclass> Jw_listtemp2;
    ArrayList<Multicheckclass> Hosp_listtemp2;

    /**
     * Requires a stored login row whose JSON holds at least one entry, a non-null Hosp_listtemp2,
     * and strHqID1 when the user is not "MR". strhospID1 and strClustID1 must be non-null once a
     * master is found.
     */
    public void parsehosp22() {
        SQLite soyaBean = new SQLite(this);
        Cursor favCursor = soyaBean.FetchLoginDetails();
        String strMasterSync = null;
        if (favCursor.moveToFirst()) {
            strMasterSync = favCursor.getString(favCursor.getColumnIndex("Log_Values"));
        }
        favCursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Gson returns null for a null string, so a missing login row fails on the next line.
        List<CustomerMe> postList = gson.fromJson(strMasterSync, type);


        // Only the first login entry decides the key. Non-"MR" users read the master stored under
        // the selected HQ id, and "MR" users read their own sf code's master.
        if (!postList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strMasterSync = getvalues("Hospital_master_" + strHqID1);
        } else {
            strMasterSync = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        }



        // Rejects a missing value, an empty string and the literal text "null".
        if (strMasterSync != null && !strMasterSync.isEmpty() && !strMasterSync.equals("null")) {
            Log.d("strjw", strMasterSync);

            if (strMasterSync != null && !strMasterSync.isEmpty() && !strMasterSync.equals("null")) {

                Log.d("strchemist1234", strMasterSync);

                strhospID1.split(",");
                strhospName1.split(",");

                ArrayList<String> getselectepos = new ArrayList<>();
                // A non-empty Hosp_listtemp2 means earlier picks exist and must be re-checked.
                // Otherwise every entry starts unchecked.
                if (Hosp_listtemp2.size() > 0) {
                    Log.d("parseJsonDatache123", strMasterSync + " " + Hosp_listtemp2.size());
                    try {
                        JSONArray jarry = new JSONArray(strMasterSync);

                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        if (jarry.length() > 0) {
                            Hosp_list2.clear();
                            hosp_list2.clear();
                            hosp_listid2.clear();
                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject e = jarry.getJSONObject(i);
                                String str_cheid = e.optString("town_code");
                                String[] str_said_arry = strClustID1.split(",");
                                for (String s1 : str_said_arry) {
                                    // Wrapping both sides in commas matches whole codes only. For
                                    // example, town_code "3,12" becomes ",3,12,", which matches
                                    // cluster "12" but not "1" or "2". An entry is added once per
                                    // matching cluster, so duplicates are removed below.
                                    if (("," + str_cheid + ",").contains(("," + s1 + ","))) {
                                        String id1 = e.optString("id");
                                        String name1 = e.optString("name");
                                        hosp_list2.add(name1);
                                        hosp_listid2.add(id1);
                                    }
                                }

                            }

                        }
                        ArrayList<String> values = new ArrayList<>();
                        // store elements in linked hash set
                        // to maintain insertion order
                        Set<String> set = new LinkedHashSet<>();
                        for (int k = 0; k < hosp_listid2.size(); k++) {
                            // ArrayList can have duplicate elements
                            // add elements to set

                            set.add(hosp_listid2.get(k) + "," + hosp_list2.get(k));
                        }

                        values.clear();
                        values.addAll(set);
                        hosp_listid2.clear();
                        hosp_list2.clear();

                        for (int i1 = 0; i1 < values.size(); i1++) {
                            // The limit of 2 splits only at the first comma, so a name containing
                            // commas stays whole. This assumes ids never contain a comma.
                            String[] separated = values.get(i1).split(",", 2);
                            hosp_listid2.add(separated[0]);
                            hosp_list2.add(separated[1]);
                        }
                        for (int i = 0; i < hosp_listid2.size(); i++) {
                            Multicheckclass model = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i), false);
                            Hosp_list2.add(model);
                        }
                        getselectepos.clear();
                        Hosp_list2.clear();
                        listSelectedhosp2.clear();
                        Log.d("Chm_list111", "" + Hosp_list2.size());
                        if (hosp_listid2.size() > 0) {
                            Hosp_list2.clear();
                            for (int i = 0; i < hosp_listid2.size(); i++) {
                                // Comparing against this size tells whether the inner loop found
                                // the current id among the earlier picks.
                                int org_size = getselectepos.size();
                                for (int j = 0; j < Hosp_listtemp2.size(); j++) {
                                    String get_name1 = Hosp_listtemp2.get(j).getStrid();
                                    if (get_name1.equals(hosp_listid2.get(i))) {
                                        getselectepos.add(hosp_listid2.get(i));
                                    }
                                }
                                if (getselectepos.size() > org_size) {
                                    Multicheckclass model = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i), true);
                                    // Checked entries go to the front. Each is inserted at index
                                    // 0, so they end up in reverse master order. For example, with
                                    // master A, B, C and earlier picks B and C, the list becomes
                                    // C, B, A, while listSelectedhosp2 holds B, C.
                                    Hosp_list2.add(0, model);
                                    listSelectedhosp2.add(model);
                                } else {
                                    Multicheckclass model = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i), false);
                                    Hosp_list2.add(model);
                                }
                            }
                            // The count is the number of earlier picks, including any whose id is
                            // absent from this master.
                            i_hosp_count1 = Hosp_listtemp2.size();
                            Log.d("Chm_list000", "" + Hosp_list2.size());
                        }
                        Hosp_list_temp2.clear();
                        // Keeps a copy of the ordered list, with checked entries first, in
                        // Hosp_list_temp2.
                        Hosp_list_temp2.addAll(Hosp_list2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONArray jarry = new JSONArray(strMasterSync);

                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        if (jarry.length() > 0) {


                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject e = jarry.getJSONObject(i);
                                String str_cheid = e.optString("town_code");
                                String[] str_said_arry = strClustID1.split(",");
                                for (int i1 = 0; i1 < str_said_arry.length; i1++) {
                                    // Same whole-code comma match as in the branch with earlier
                                    // picks.
                                    if (("," + str_cheid + ",").indexOf("," + str_said_arry[i1] + ",") > -1) {
                                        String id1 = e.optString("id");
                                        String name1 = e.optString("name");
                                        hosp_list2.add(name1);
                                        hosp_listid2.add(id1);
                                    }
                                }

                            }

                            ArrayList<String> values = new ArrayList<>();
                            // store elements in linked hash set
                            // to maintain insertion order
                            Set<String> set = new LinkedHashSet<>();
                            for (int k = 0; k < hosp_listid2.size(); k++) {
                                // ArrayList can have duplicate elements
                                // add elements to set

                                set.add(hosp_listid2.get(k) + "," + hosp_list2.get(k));
                            }

                            values.clear();
                            values.addAll(set);

                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int i1 = 0; i1 < values.size(); i1++) {
                                String[] separated = values.get(i1).split(",", 2);
                                hosp_listid2.add(separated[0]);
                                hosp_list2.add(separated[1]);
                            }
                            for (int i = 0; i < hosp_listid2.size(); i++) {
                                Multicheckclass model = new Multicheckclass(hosp_listid2.get(i), hosp_list2.get(i), false);
                                Hosp_list2.add(model);
                            }

                            // With no earlier picks, both the shown counter and the stored count
                            // start at zero. tvhosp_count1 must already be bound.
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            Log.d("Chm_list5555", "" + Hosp_list.size());

                        } else {
                            // An empty master array leaves one blank id and name as a placeholder
                            // entry. Hosp_list2 stays empty.
                            hosp_listid2.add("");
                            hosp_list2.add("");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A new list is made on each call, so later changes to Hosp_list2 do not change its
            // size or order. The models themselves are shared.
            arrayList1_hosp2 = new ArrayList<>();
            arrayList1_hosp2.addAll(Hosp_list2);
        } else {
            // When no master is stored, a blank placeholder is appended without clearing, so
            // repeated calls add more blanks.
            hosp_list2.add("");
            hosp_listid2.add("");
        }
    }

    /**
     * Same flow as parsehosp22, but it reads the salesforce master and takes every entry with no
     * cluster filter. It requires a non-null Jw_listtemp2, and strstktID1 and strstktName1 must be
     * non-null once a master is found.
     */
    public void parsejw22() {
        SQLite soyaBean = new SQLite(this);
        Cursor favCursor = soyaBean.FetchLoginDetails();
        String strMasterSync = null;
        if (favCursor.moveToFirst()) {
            strMasterSync = favCursor.getString(favCursor.getColumnIndex("Log_Values"));
        }
        favCursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> postList = gson.fromJson(strMasterSync, type);
        // Non-"MR" users read the master stored under the selected HQ id, and "MR" users read
        // their own sf code's master.
        if (!postList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strMasterSync = getvalues("salesforce_master_" + strHqID1);
        } else {
            strMasterSync = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));

        }

        if (strMasterSync != null && !strMasterSync.isEmpty() && !strMasterSync.equals("null")) {
            Log.d("strjw", strMasterSync);

            if (strMasterSync != null && !strMasterSync.isEmpty() && !strMasterSync.equals("null")) {

                Log.d("strchemist1234", strMasterSync);

                strstktID1.split(",");
                strstktName1.split(",");

                ArrayList<String> getselectepos = new ArrayList<>();
                // Earlier joint-work picks, when present, are restored as checked entries.
                if (Jw_listtemp2.size() > 0) {
                    Log.d("parseJsonDatache123", strMasterSync + " " + Jw_listtemp2.size());
                    try {
                        JSONArray jarry = new JSONArray(strMasterSync);

                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        Jw_list2.clear();
                        if (jarry.length() > 0) {
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject e = jarry.getJSONObject(i);


                                String id1 = e.optString("id");
                                String name1 = e.optString("name");
                                jointworkid_list2.add(id1);
                                jointwork_list2.add(name1);


                            }

                        }
                        ArrayList<String> values = new ArrayList<>();
                        // store elements in linked hash set
                        // to maintain insertion order
                        Set<String> set = new LinkedHashSet<>();
                        for (int k = 0; k < jointworkid_list2.size(); k++) {
                            // ArrayList can have duplicate elements
                            // add elements to set

                            set.add(jointworkid_list2.get(k) + "," + jointwork_list2.get(k));
                        }

                        values.clear();
                        values.addAll(set);
                        jointworkid_list2.clear();
                        jointwork_list2.clear();

                        for (int i1 = 0; i1 < values.size(); i1++) {
                            // Splits only at the first comma, so names keep their commas. Ids must
                            // not contain one.
                            String[] separated = values.get(i1).split(",", 2);
                            jointworkid_list2.add(separated[0]);
                            jointwork_list2.add(separated[1]);
                        }
                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            Multicheckclass model = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(model);
                        }
                        getselectepos.clear();
                        Jw_list2.clear();
                        listSelectedjw2.clear();

                        if (jointworkid_list2.size() > 0) {
                            Jw_list2.clear();
                            for (int i = 0; i < jointworkid_list2.size(); i++) {
                                // A growth of getselectepos past this size marks the current id as
                                // previously picked.
                                int org_size = getselectepos.size();
                                for (int j = 0; j < Jw_listtemp2.size(); j++) {
                                    String get_name1 = Jw_listtemp2.get(j).getStrid();
                                    if (get_name1.equals(jointworkid_list2.get(i))) {
                                        getselectepos.add(jointworkid_list2.get(i));
                                    }
                                }
                                if (getselectepos.size() > org_size) {
                                    Multicheckclass model = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), true);
                                    // Picked entries are inserted at the front in reverse master
                                    // order. Unpicked ones follow in master order.
                                    Jw_list2.add(0, model);
                                    listSelectedjw2.add(model);
                                } else {
                                    Multicheckclass model = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                                    Jw_list2.add(model);
                                }
                            }
                            // This counts every earlier pick, whether or not it still exists in
                            // the master.
                            i_jw_count1 = Jw_listtemp2.size();
                            Log.d("Chm_list000", "" + Jw_list2.size());
                        }
                        Jw_list_temp2.clear();
                        // Keeps a copy of the ordered list with picked entries first.
                        Jw_list_temp2.addAll(Jw_list2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        JSONArray jarry = new JSONArray(strMasterSync);

                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        Jw_list2.clear();
                        if (jarry.length() > 0) {


                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject e = jarry.getJSONObject(i);


                                String id1 = e.optString("id");
                                String name1 = e.optString("name");
                                jointwork_list2.add(name1);
                                jointworkid_list2.add(id1);


                            }

                            ArrayList<String> values = new ArrayList<>();
                            // store elements in linked hash set
                            // to maintain insertion order
                            Set<String> set = new LinkedHashSet<>();
                            for (int k = 0; k < jointworkid_list2.size(); k++) {
                                // ArrayList can have duplicate elements
                                // add elements to set

                                set.add(jointworkid_list2.get(k) + "," + jointwork_list2.get(k));
                            }

                            values.clear();
                            values.addAll(set);

                            jointworkid_list2.clear();
                            jointwork_list2.clear();
                            for (int i1 = 0; i1 < values.size(); i1++) {
                                String[] separated = values.get(i1).split(",", 2);
                                jointworkid_list2.add(separated[0]);
                                jointwork_list2.add(separated[1]);
                            }
                            for (int i = 0; i < jointworkid_list2.size(); i++) {
                                Multicheckclass model = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                                Jw_list2.add(model);
                            }

                            // With no earlier picks the counter resets to zero. tvjw_count1 must
                            // already be bound.
                            tvjw_count1.setText("0");
                            i_jw_count1 = 0;
                            Log.d("Chm_list5555", "" + Jw_list2.size());

                        } else {
                            // An empty master array yields a single blank placeholder pair and an
                            // empty Jw_list2.
                            jointworkid_list2.add("");
                            jointwork_list2.add("");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A fresh copy of the current joint-work models, holding the same model objects.
            arrayList1_jw2 = new ArrayList<>();
            arrayList1_jw2.addAll(Jw_list2);
        } else {
            // Appends a blank placeholder without clearing when no master is stored.
            jointwork_list2.add("");
            jointworkid_list2.add("");
        }
    }
}
