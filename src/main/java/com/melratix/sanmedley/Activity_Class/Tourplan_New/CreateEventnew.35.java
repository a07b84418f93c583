package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.database.Cursor;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventnew extends AppCompatActivity {
    int i;
    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    String strstktName, strstktID;
    String strhospName, strhospID;
    ArrayList<String> jointwork_list = new ArrayList<>();
    ArrayList<String> jointworkid_list = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList1_jw;
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<Multicheckclass> Jw_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Hosp_listtemp;
    private int i_jw_count, i_hosp_count;
    TextView tvjw_count;
    TextView tvhosp_count;
    String strHqID, strClustID;
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();

    /**
     * Rebuilds the hospital choice list from the stored master for the current HQ, keeping only
     * hospitals in the clusters of strClustID. Ids present in Hosp_listtemp come back checked, are
     * copied into listSelectedhosp, and are moved to the top.
     */
    public void parsearrayhosp1()
    {
        String gsonstr = null;
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        if (cursor.moveToFirst()) {
            gsonstr = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> loginList = gson.fromJson(gsonstr, type);
        List<CustomerMe> loginList1 = gson.fromJson(gsonstr, type);
        String strchemist;
        // CustomerMeList must already hold at least one entry. The MR designation reads the
        // hospital master under the user's own sf code, and every other designation reads it under
        // strHqID.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strchemist = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        } else {
            strchemist = getvalues("Hospital_master_" + strHqID);
        }
        JSONArray jsonArray;
        JSONObject jsonObject;
        // The stored value may be null, empty, or the literal text "null", and all three count as
        // no data.
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strjw", strchemist);
            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                Log.d("strchemist1234", strchemist);
                // strhospID and strhospName must be non-null here, or split throws.
                String[] strchmidsplit = strhospID.split(",");
                String[] strchmnamesplit = strhospName.split(",");
                ArrayList<String> zonal_Tempid = new ArrayList<>();
                // A non-empty Hosp_listtemp means an earlier selection exists, so the list is
                // rebuilt with those ids checked. Otherwise everything starts unchecked and the
                // count is reset to 0.
                if (Hosp_listtemp.size() > 0) {
                    Log.d("parseJsonDatache123", strchemist + " " + Hosp_listtemp.size());
                    try {
                        jsonArray = new JSONArray(strchemist);
                        hosp_list.clear();hosp_listid.clear();Hosp_list.clear();
                        if (jsonArray.length() > 0) {
                            Hosp_list.clear();hosp_list.clear();hosp_listid.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                String townCode = jsonObject.optString("town_code"); // "303,99,307"
                                // strClustID must be non-null. Only hospitals in one of its towns
                                // are kept.
                                String[] townArray = strClustID.split(",");
                                // A hospital is added once for each cluster town it matches. With
                                // town_code "303,99,307" and strClustID "99,307" it is added
                                // twice, and the LinkedHashSet below removes the second copy.
                                for (String s : townArray) {
                                    // Both sides are wrapped in commas so that only whole town
                                    // codes match. Cluster "30" matches ",303,99,307," only if 30
                                    // is its own entry, and never as part of 303.
                                    if (("," + townCode + ",").contains("," + s + ",")) {
                                        String id = jsonObject.optString("id");
                                        String name = jsonObject.optString("name");
                                        hosp_list.add(name);
                                        hosp_listid.add(id);
                                    }
                                }

                            }
                        }
                        // drop duplicate id/name pairs, keeping their order
                        Collection<String> listToReturn_temp = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int i = 0; i < hosp_listid.size(); i++) {
                            set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                        }
                        listToReturn_temp.clear();
                        listToReturn_temp.addAll(set);
                        hosp_listid.clear();hosp_list.clear();
                        for (int i = 0; i < listToReturn_temp.size(); i++) {
                            String arrlis[] = listToReturn_temp.toArray()[i].toString().split(",");
                            hosp_listid.add(arrlis[0]);
                            hosp_list.add(arrlis[1]);
                        }

                        for (int i = 0; i < hosp_listid.size(); i++) {
                            Multicheckclass multichk = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                            Hosp_list.add(multichk);
                        }
                        zonal_Tempid.clear();
                        Hosp_list.clear();
                        listSelectedhosp.clear();
                        Log.d("Chm_list111", "" + Hosp_list.size());
                        if (hosp_listid.size() > 0) {
                            Hosp_list.clear();
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                // Snapshot of the match count. If it grows while scanning
                                // Hosp_listtemp, this id was already chosen, so the entry is
                                // created checked.
                                int zoncount = zonal_Tempid.size();
                                for (int j = 0; j < Hosp_listtemp.size(); j++) {
                                    if (Hosp_listtemp.get(j).getStrid().equals(hosp_listid.get(i))) {
                                        zonal_Tempid.add(hosp_listid.get(i));
                                    }
                                }
                                if (zonal_Tempid.size() > zoncount) {
                                    Multicheckclass multichk = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), true);
                                    // Checked entries go to the front, in reverse of their master
                                    // order. For ids A,B,C with B and C chosen, the list becomes
                                    // C,B,A.
                                    Hosp_list.add(0, multichk);
                                    listSelectedhosp.add(multichk);
                                } else {
                                    Multicheckclass multichk = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                    Hosp_list.add(multichk);
                                }
                            }
                            // The count is the size of the earlier selection. It still includes
                            // chosen ids that no longer appear in the filtered master list.
                            i_hosp_count = Hosp_listtemp.size();
                            Log.d("Chm_list000", "" + Hosp_list.size());
                        }
                        // Hosp_list_temp keeps a copy of the rebuilt list, with the checked
                        // entries first.
                        Hosp_list_temp.clear();
                        Hosp_list_temp.addAll(Hosp_list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        jsonArray = new JSONArray(strchemist);
                        hosp_list.clear();hosp_listid.clear();Hosp_list.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                String townCode = jsonObject.optString("town_code"); // "303,99,307"
                                String[] townArray = strClustID.split(",");
                                for (String s : townArray) {
                                    if (("," + townCode + ",").contains("," + s + ",")) {
                                        String id = jsonObject.optString("id");
                                        String name = jsonObject.optString("name");
                                        hosp_list.add(name);
                                        hosp_listid.add(id);
                                    }
                                }
                            }
                            // Duplicate id/name pairs are dropped, keeping the first-seen order.
                            // Duplicates come from a hospital matching several cluster towns.
                            Collection<String> listToReturn_temp = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                set.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }
                            listToReturn_temp.clear();
                            listToReturn_temp.addAll(set);
                            hosp_listid.clear();hosp_list.clear();
                            for (int i = 0; i < listToReturn_temp.size(); i++) {
                                String arrlis[] = listToReturn_temp.toArray()[i].toString().split(",");
                                hosp_listid.add(arrlis[0]);
                                hosp_list.add(arrlis[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                Multicheckclass multichk = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(multichk);
                            }
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            Log.d("Chm_list5555", "" + Hosp_list.size());
                        } else {
                            // With an empty master array, the string lists hold one blank entry
                            // and Hosp_list stays empty.
                            hosp_listid.add("");
                            hosp_list.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // arrayList1_hosp is always replaced with a new copy when master data exists. If
            // parsing threw, it copies whatever Hosp_list held at that point, which may be empty.
            arrayList1_hosp = new ArrayList<Multicheckclass>();
            arrayList1_hosp.addAll(Hosp_list);
        } else {
            // With no stored master data, a blank entry is added to the string lists. Hosp_list
            // and arrayList1_hosp keep their previous contents.
            hosp_list.add("");
            hosp_listid.add("");
        }
    }

    /**
     * Rebuilds the joint-work choice list from the stored salesforce master. Ids present in
     * Jw_listtemp come back checked, are copied into listSelectedjw, and are moved to the top.
     */
    public void parsearrayjw()
    {
        String gsonstr = null;
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        if (cursor.moveToFirst()) {
            gsonstr = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> loginList = gson.fromJson(gsonstr, type);
        List<CustomerMe> loginList1 = gson.fromJson(gsonstr, type);
        String strchemist;
        // If no login row exists, gsonstr stays null and Gson returns null, so this call throws.
        // The key choice follows the same MR versus strHqID rule as the hospital list.
        if (loginList1.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strchemist = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        } else {
            strchemist = getvalues("salesforce_master_" + strHqID);
        }
        JSONArray jsonArray;
        JSONObject jsonObject;
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strjw", strchemist);
            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                Log.d("strchemist1234", strchemist);
                // strstktID and strstktName must be non-null here, or split throws.
                String[] strchmidsplit = strstktID.split(",");
                String[] strchmnamesplit = strstktName.split(",");
                ArrayList<String> zonal_Tempid = new ArrayList<>();
                // A non-empty Jw_listtemp means an earlier selection exists, so the list is
                // rebuilt with those ids checked. Otherwise everything starts unchecked and the
                // count is reset to 0.
                if (Jw_listtemp.size() > 0) {
                    Log.d("parseJsonDatache123", strchemist + " " + Jw_listtemp.size());
                    try {
                        jsonArray = new JSONArray(strchemist);
                        jointwork_list.clear();jointworkid_list.clear();Jw_list.clear();
                        if (jsonArray.length() > 0) {
                            Jw_list.clear();jointwork_list.clear();jointworkid_list.clear();
                            // Unlike hospitals, joint-work entries are not filtered by cluster, so
                            // every row in the master array is offered.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");

                                jointworkid_list.add(id);
                                jointwork_list.add(name);
                            }
                        }
                        // drop duplicate id/name pairs, keeping their order
                        Collection<String> listToReturn_temp = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }
                        listToReturn_temp.clear();
                        listToReturn_temp.addAll(set);
                        jointworkid_list.clear();jointwork_list.clear();
                        for (int i = 0; i < listToReturn_temp.size(); i++) {
                            String arrlis[] = listToReturn_temp.toArray()[i].toString().split(",");
                            jointworkid_list.add(arrlis[0]);
                            jointwork_list.add(arrlis[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass multichk = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(multichk);
                        }
                        zonal_Tempid.clear();
                        Jw_list.clear();
                        listSelectedjw.clear();
                        Log.d("Chm_list111", "" + Stkt_list.size());
                        if (jointworkid_list.size() > 0) {
                            Jw_list.clear();
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                int zoncount = zonal_Tempid.size();
                                for (int j = 0; j < Jw_listtemp.size(); j++) {
                                    if (Jw_listtemp.get(j).getStrid().equals(jointworkid_list.get(i))) {
                                        zonal_Tempid.add(jointworkid_list.get(i));
                                    }
                                }
                                if (zonal_Tempid.size() > zoncount) {
                                    Multicheckclass multichk = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), true);
                                    // Checked entries go to the front, in reverse of their master
                                    // order. For ids A,B,C with B and C chosen, the list becomes
                                    // C,B,A.
                                    Jw_list.add(0, multichk);
                                    listSelectedjw.add(multichk);
                                } else {
                                    Multicheckclass multichk = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                    Jw_list.add(multichk);
                                }
                            }
                            // The count is the size of the earlier selection. It still includes
                            // chosen ids that no longer appear in the master list.
                            i_jw_count = Jw_listtemp.size();
                            Log.d("Chm_list000", "" + Jw_list.size());
                        }
                        // Jw_list_temp keeps a copy of the rebuilt list, with the checked entries
                        // first.
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        jsonArray = new JSONArray(strchemist);
                        jointwork_list.clear();jointworkid_list.clear();Jw_list.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointwork_list.add(name);
                                jointworkid_list.add(id);
                            }
                            // Duplicate id/name pairs are dropped, keeping the first-seen order.
                            Collection<String> listToReturn_temp = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                            }
                            listToReturn_temp.clear();
                            listToReturn_temp.addAll(set);
                            jointworkid_list.clear();jointwork_list.clear();
                            for (int i = 0; i < listToReturn_temp.size(); i++) {
                                String arrlis[] = listToReturn_temp.toArray()[i].toString().split(",");
                                jointworkid_list.add(arrlis[0]);
                                jointwork_list.add(arrlis[1]);
                            }

                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                Multicheckclass multichk = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                Jw_list.add(multichk);
                            }
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                            Log.d("Chm_list5555", "" + Jw_list.size());
                        } else {
                            // With an empty master array, the string lists hold one blank entry
                            // and Jw_list stays empty.
                            jointworkid_list.add("");
                            jointwork_list.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // arrayList1_jw is always replaced with a new copy when master data exists. If parsing
            // threw, it copies whatever Jw_list held at that point, which may be empty.
            arrayList1_jw = new ArrayList<Multicheckclass>();
            arrayList1_jw.addAll(Jw_list);
        } else {
            // With no stored master data, a blank entry is added to the string lists. Jw_list and
            // arrayList1_jw keep their previous contents.
            jointwork_list.add("");
            jointworkid_list.add("");
        }
    }
}
