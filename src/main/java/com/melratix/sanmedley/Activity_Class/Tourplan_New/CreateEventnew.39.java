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

/*
 * Loads the hospital, joint work and cluster lists from stored master data, builds the
 * selectable entries, and records which ones were previously chosen.
 */
public class CreateEventnew extends AppCompatActivity {
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> jointwork_list = new ArrayList<>();
    ArrayList<String> jointworkid_list = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    int i;

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Jw_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp;

    private int i_hosp_count;

    private int i_jw_count;
    ArrayList<Multicheckclass> arrayList1_hosp;

    ArrayList<Multicheckclass> arrayList1_jw;
    /**
     * Builds the hospital pick list. It reads the hospital master for the current HQ, keeps only
     * hospitals in the clusters listed in strClustID, and removes repeated id/name pairs. If
     * Hosp_listtemp holds earlier choices, those entries are marked checked and moved to the top.
     * Hosp_listtemp, strClustID and tvhosp_count must be set before this is called.
     */
    public void parsehosp21() {


        SQLite db = new SQLite(CreateEventnew.this);
        Cursor cursor = db.FetchLoginDetails();
        String Response = null;
        // Response stays null when no login row is stored. Gson then returns null for it, so the
        // get(0) below needs at least one stored login entry.
        if (cursor.moveToFirst()) {
            Response = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerm = gson.fromJson(Response, type);
        String des = customerm.get(0).getDesigCode();

        String strjw = null;

        // For "MR" (compared ignoring case) the master is keyed by the user's own sf code. Every
        // other designation uses the selected HQ id.
        if (!des.equalsIgnoreCase("MR")) {
            strjw = getvalues("Hospital_master_" + strHqID);
        } else {
            strjw = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        }

        // The stored value may be null, empty or the literal text "null", and all three count as
        // no data.
        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null"))
        {
            Log.d("strjw", strjw);

            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                Log.d("strchemist1234", strjw);

                strhospID.split(",");
                strhospName.split(",");
                ArrayList<String> listSelectedhosp1 = new ArrayList<>();

                // A non-empty previous selection rebuilds the list with those entries checked.
                // Otherwise every entry starts unchecked and the counter resets to zero.
                if (Hosp_listtemp.size() > 0) {
                    Log.d("parseJsonDatache123", strjw + " " + Hosp_listtemp.size());
                    try {
                        JSONArray jsonarray = new JSONArray(strjw);
                        JSONObject jsonobject;

                        String stsp[], townCode;
                        hosp_list.clear();
                        hosp_listid.clear();

                        Hosp_list.clear();
                        if (jsonarray.length() > 0) {
                            Hosp_list.clear();
                            hosp_list.clear();
                            hosp_listid.clear();

                            for (int i = 0; i < jsonarray.length(); i++) {
                                jsonobject = jsonarray.getJSONObject(i);
                                townCode = jsonobject.optString("town_code");
                                // An empty strClustID splits to one empty code. That code matches
                                // only a town_code that is empty or has an empty piece, since ",,"
                                // must appear.
                                stsp = strClustID.split(",");
                                // keep hospitals whose town belongs to one of the chosen clusters
                                for (String s : stsp) {
                                    // Wrapping both sides in commas makes this a whole-code match
                                    // against a comma-separated town_code. For example, ",12,34,"
                                    // contains ",34," but not ",3,". A hospital whose town_code
                                    // lists two chosen clusters is added twice, which the
                                    // de-duplication below removes.
                                    if (("," + townCode + ",").contains("," + s + ",")) {
                                        String hodid = jsonobject.optString("id");
                                        String hodName = jsonobject.optString("name");
                                        hosp_list.add(hodName);
                                        hosp_listid.add(hodid);
                                    }
                                }

                            }
                        }
                        // remove duplicate id/name pairs while keeping their order
                        ArrayList<String> newList = new ArrayList<>();
                        // LinkedHashSet keeps the first-seen order, so the list stays in master
                        // order after duplicates are dropped.
                        Set<String> s = new LinkedHashSet<>();
                        String temp = "";
                        for (int i = 0; i < hosp_listid.size(); i++) {
                            // The key is the id and name joined by a comma. Only exact id+name
                            // pairs collapse, so one id listed with two different names stays as
                            // two entries.
                            temp = hosp_listid.get(i) + "," + hosp_list.get(i);
                            s.add(temp);
                        }
                        newList.clear();
                        newList.addAll(s);
                        hosp_listid.clear();
                        hosp_list.clear();
                        for (int i = 0; i < newList.size(); i++) {
                            // Splitting the joined key back apart assumes ids hold no comma. A
                            // name with a comma keeps only its text before the first comma. An
                            // empty name gives one piece, since split drops trailing empty
                            // strings, so temp1[1] would not exist.
                            String temp1[] = newList.get(i).split(",");
                            hosp_listid.add(temp1[0]);
                            hosp_list.add(temp1[1]);
                        }
                        for (int i = 0; i < hosp_listid.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                            Hosp_list.add(multicheckclass);
                        }
                        listSelectedhosp1.clear();
                        Hosp_list.clear();
                        listSelectedhosp.clear();
                        Log.d("Chm_list111", "" + Hosp_list.size());
                        if (hosp_listid.size() > 0) {
                            Hosp_list.clear();
                            // previously selected hospitals go to the top, checked
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                // Snapshot the match count before scanning the previous selection.
                                // The row counts as selected only if this scan added at least one
                                // id. Duplicates in Hosp_listtemp make listSelectedhosp1 grow by
                                // more than one but still give a single row.
                                int chk_count=listSelectedhosp1.size();
                                for (int j = 0; j < Hosp_listtemp.size(); j++) {
                                    if (Hosp_listtemp.get(j).getStrid().equals(hosp_listid.get(i))) {
                                        listSelectedhosp1.add(hosp_listid.get(i));
                                    }
                                }
                                if (listSelectedhosp1.size() > chk_count) {
                                    Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), true);
                                    // Inserting each selected row at index 0 stacks them in
                                    // reverse master order. For masters A, B, C with B and C
                                    // selected, the result is C, B, A.
                                    Hosp_list.add(0,multicheckclass);
                                    listSelectedhosp.add(multicheckclass);
                                } else {
                                    Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                    Hosp_list.add(multicheckclass);
                                }
                            }
                            // This takes the size of the previous selection, not the number
                            // matched above. An old selection missing from the current master data
                            // still counts here.
                            i_hosp_count = Hosp_listtemp.size();
                            Log.d("Chm_list000", "" + Hosp_list.size());
                        }
                        Hosp_list_temp.clear();
                        // Hosp_list_temp receives the rebuilt list as it stands now. It is a
                        // separate list object, so later changes to Hosp_list do not reach it.
                        Hosp_list_temp.addAll(Hosp_list);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    try {
                        JSONArray jsonarray = new JSONArray(strjw);
                        JSONObject jsonobject;
                        hosp_list.clear();
                        hosp_listid.clear();

                        String townCode;
                        String[] stsp;
                        Hosp_list.clear();
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                jsonobject = jsonarray.getJSONObject(i);

                                townCode = jsonobject.optString("town_code");
                                stsp = strClustID.split(",");
                                for (String s : stsp) {
                                    if (("," + townCode + ",").contains("," + s + ",")) {
                                        String hodid = jsonobject.optString("id");
                                        String hodName = jsonobject.optString("name");
                                        hosp_list.add(hodName);
                                        hosp_listid.add(hodid);
                                    }
                                }

                            }

                            ArrayList<String> newList = new ArrayList<>();
                            Set<String> s = new LinkedHashSet<>();
                            String temp = "";
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                temp = hosp_listid.get(i) + "," + hosp_list.get(i);
                                s.add(temp);
                            }
                            newList.clear();
                            newList.addAll(s);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int i = 0; i < newList.size(); i++) {
                                String temp1[] = newList.get(i).split(",");
                                hosp_listid.add(temp1[0]);
                                hosp_list.add(temp1[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(multicheckclass);
                            }
                            // No prior selection exists on this path, so the displayed count and
                            // i_hosp_count both start at zero.
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            Log.d("Chm_list5555", "" + Hosp_list.size());


                        } else {
                            // An empty master array leaves one blank id and name, so the raw lists
                            // are never empty.
                            hosp_listid.add("");
                            hosp_list.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
            // A new list is created on each call and filled from Hosp_list, so arrayList1_hosp
            // does not share Hosp_list's backing list.
            arrayList1_hosp = new ArrayList<>();
            arrayList1_hosp.addAll(Hosp_list);


        } else {
            // With no usable master data, the raw lists get a blank entry appended. Hosp_list and
            // arrayList1_hosp are left unchanged.
            hosp_list.add("");
            hosp_listid.add("");
        }
    }
    TextView tvjw_count;
    /**
     * Builds the joint work pick list from the salesforce master, with the same de-duplication and
     * preselection as the hospital list. Unlike hospitals, entries are not filtered by cluster.
     * Jw_listtemp and tvjw_count must be set before this is called.
     */
    public void parsejw21() {
        SQLite db = new SQLite(CreateEventnew.this);
        Cursor cursor = db.FetchLoginDetails();
        String Response = null;
        if (cursor.moveToFirst()) {
            Response = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerm = gson.fromJson(Response, type);
        String des = customerm.get(0).getDesigCode();

        String strjw = null;

        if (!des.equalsIgnoreCase("MR")) {
            strjw = getvalues("salesforce_master_" + strHqID);
        } else {
            strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        }

        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null"))
        {
            Log.d("strjw", strjw);

            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                Log.d("strchemist1234", strjw);

                strstktID.split(",");
                strstktName.split(",");
                ArrayList<String> listSelectedjw1 = new ArrayList<>();

                if (Jw_listtemp.size() > 0) {
                    Log.d("parseJsonDatache123", strjw + " " + Jw_listtemp.size());
                    try {
                        JSONArray jsonarray = new JSONArray(strjw);
                        JSONObject jsonobject;

                        jointwork_list.clear();
                        jointworkid_list.clear();

                        Jw_list.clear();
                        if (jsonarray.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();

                            for (int i = 0; i < jsonarray.length(); i++) {
                                jsonobject = jsonarray.getJSONObject(i);

                                String sfid = jsonobject.optString("id");
                                String sfName = jsonobject.optString("name");
                                jointworkid_list.add(sfid);
                                jointwork_list.add(sfName);

                            }
                        }
                        // remove duplicate id/name pairs while keeping their order
                        ArrayList<String> newList = new ArrayList<>();
                        Set<String> s = new LinkedHashSet<>();
                        String temp = "";
                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            temp = jointworkid_list.get(i) + "," + jointwork_list.get(i);
                            s.add(temp);
                        }
                        newList.clear();
                        newList.addAll(s);
                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < newList.size(); i++) {
                            String temp1[] = newList.get(i).split(",");
                            jointworkid_list.add(temp1[0]);
                            jointwork_list.add(temp1[1]);
                        }
                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(multicheckclass);
                        }
                        listSelectedjw1.clear();
                        Jw_list.clear();
                        listSelectedjw.clear();
                        Log.d("Chm_list111", "" + Stkt_list.size());
                        if (jointworkid_list.size() > 0) {
                            Jw_list.clear();
                            // previously selected entries go to the top, checked
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                // Same before-and-after size check as the hospital list. One
                                // checked row is made per id, however often it repeats in
                                // Jw_listtemp.
                                int chk_count=listSelectedjw1.size();
                                for (int j = 0; j < Jw_listtemp.size(); j++) {
                                    if (Jw_listtemp.get(j).getStrid().equals(jointworkid_list.get(i))) {
                                        listSelectedjw1.add(jointworkid_list.get(i));
                                    }
                                }
                                if (listSelectedjw1.size() > chk_count) {
                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), true);
                                    Jw_list.add(0,multicheckclass);
                                    listSelectedjw.add(multicheckclass);
                                } else {
                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                    Jw_list.add(multicheckclass);
                                }
                            }
                            // The count reflects the size of the previous joint work selection,
                            // not the number of rows matched.
                            i_jw_count = Jw_listtemp.size();
                            Log.d("Chm_list000", "" + Jw_list.size());
                        }
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    try {
                        JSONArray jsonarray = new JSONArray(strjw);
                        JSONObject jsonobject;
                        jointwork_list.clear();
                        jointworkid_list.clear();

                        Jw_list.clear();
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                jsonobject = jsonarray.getJSONObject(i);

                                String sfid = jsonobject.optString("id");
                                String sfName = jsonobject.optString("name");
                                jointwork_list.add(sfName);
                                jointworkid_list.add(sfid);

                            }

                            ArrayList<String> newList = new ArrayList<>();
                            Set<String> s = new LinkedHashSet<>();
                            String temp = "";
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                temp = jointworkid_list.get(i) + "," + jointwork_list.get(i);
                                s.add(temp);
                            }
                            newList.clear();
                            newList.addAll(s);
                            jointworkid_list.clear();
                            jointwork_list.clear();
                            for (int i = 0; i < newList.size(); i++) {
                                String temp1[] = newList.get(i).split(",");
                                jointworkid_list.add(temp1[0]);
                                jointwork_list.add(temp1[1]);
                            }

                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                Jw_list.add(multicheckclass);
                            }
                            // No prior selection exists on this path, so the joint work counter
                            // shows zero.
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                            Log.d("Chm_list5555", "" + Jw_list.size());


                        } else {
                            // An empty salesforce array leaves one blank id and name.
                            jointworkid_list.add("");
                            jointwork_list.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
            arrayList1_jw = new ArrayList<>();
            arrayList1_jw.addAll(Jw_list);


        } else {
            // Without usable salesforce data, a blank entry is appended and Jw_list keeps its
            // earlier contents.
            jointwork_list.add("");
            jointworkid_list.add("");
        }
    }
    /**
     * Builds the cluster pick list from the town master. Clusters whose id appears in the
     * comma-separated strClustID1 are checked and moved to the top. The key uses strHqID1, not
     * strHqID.
     */
    public void parseclust22() {
        String strclust = null;
        SQLite db = new SQLite(CreateEventnew.this);
        Cursor cursor = db.FetchLoginDetails();
        String Response = null;
        if (cursor.moveToFirst()) {
            Response = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerm = gson.fromJson(Response, type);
        String des = customerm.get(0).getDesigCode();

        if (!des.equalsIgnoreCase("MR")) {
            strclust = getvalues("town_master_" + strHqID1);
        } else {
            strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        }

        if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {
            // Selection is by exact id equality. A repeated id in strClustID1 still yields one
            // checked row.
            String strTerriID[] = strClustID1.split(",");
            strClustName1.split(",");
            ArrayList<String> treeid1 = new ArrayList<>();
            try {
                JSONArray jsonarray = new JSONArray(strclust);
                JSONObject jsonobject;

                Clust_list2.clear();
                listSelectedclust2.clear();
                treeid1.clear();

                // previously selected clusters go to the top, checked
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    String trcode = jsonobject.optString("id");
                    String trname = jsonobject.optString("name");

                    // Same size-before-and-after check as the hospital list. Here the selection
                    // comes from the ids in strClustID1, matched exactly rather than by substring.
                    int chk_count=treeid1.size();
                    for (int j = 0; j < strTerriID.length; j++) {
                        if (strTerriID[j].equals(trcode)) {
                            treeid1.add(trcode);
                        }
                    }
                    if (treeid1.size() > chk_count) {
                        Multicheckclass multicheckclass = new Multicheckclass(trcode, trname, true);
                        // Selected clusters are pushed to the front in reverse master order and
                        // recorded in listSelectedclust2.
                        Clust_list2.add(0, multicheckclass);
                        listSelectedclust2.add(multicheckclass);
                    } else {
                        Multicheckclass multicheckclass = new Multicheckclass(trcode, trname, false);
                        Clust_list2.add(multicheckclass);
                    }

                }
                arrayList_clust2 = new ArrayList<>();
                arrayList_clust2.clear();
                arrayList_clust2.addAll(Clust_list2);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    TextView tvhosp_count;
    String strClustID, strhospID, strhospName;
    String strstktID, strstktName;
    String strClustID1, strClustName1;
    String strHqID, strHqID1;


    ArrayList<Multicheckclass> arrayList_clust2;


    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();

    SQLite SQLite;


}
