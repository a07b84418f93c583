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

// Reads stored master data (joint work, hospitals and clusters) for the
// logged-in user, builds the selectable lists, and marks the entries already chosen.
// Members used here but declared elsewhere in the class:
//   public String getvalues(String s)
public class CreateEventnew extends AppCompatActivity  {

  private int i_jw_count,i_hosp_count;
    SQLite SQLite;

    int i;
    ArrayList<String> jointwork_list = new ArrayList<String>();
    ArrayList<String> jointworkid_list = new ArrayList<String>();
    ArrayList<String> hosp_list = new ArrayList<String>();
    ArrayList<String> hosp_listid = new ArrayList<String>();

    String strClustID;
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();
     TextView tvjw_count,tvhosp_count;
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp = new ArrayList<>();

    String strHqID1,strClustID1,strClustName1, strHqID,strhospID,strhospName;
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    String strstktID,strstktName;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    ArrayList<Multicheckclass> arrayList_clust2;

    ArrayList<Multicheckclass> arrayList1_jw;
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Hosp_listtemp;

    /**
     * Builds the joint-work choices from the stored master list for the current headquarters,
     * marking entries whose id is in Jw_listtemp as chosen. It expects a stored login row holding
     * a JSON array with at least one user, and non-null strstktID and strstktName.
     */
    public void parsejw31() {
        SQLite db = new SQLite(this);
        List<CustomerMe> data = new ArrayList<>();
        Cursor cursor = db.FetchLoginDetails();
        String sUserDetails = null;
        // Only the first login row is read. If there is none, sUserDetails stays null.
        if (cursor.moveToFirst()) {
            sUserDetails = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        data = gson.fromJson(sUserDetails, type);
        data = gson.fromJson(sUserDetails, type);
        CustomerMe c1 = data.get(0);
        String strhq;

        // Users whose designation is not MR read the master of the headquarters in strHqID. MR
        // users read the one keyed by their own code from shared preferences.
        if (!c1.getDesigCode().equalsIgnoreCase("MR")) {
            strhq="salesforce_master_"+strHqID;
        }else{
            strhq="salesforce_master_"+ Shared_Preference_Common.getsfcodeFromSP(this);
        }
        String strjw = getvalues(strhq);
        // With no stored master, a single empty entry is added to both name and id lists, and
        // Jw_list and arrayList1_jw are left as they were.
        if (strjw == null || strjw.isEmpty() || strjw.equals("null")) {
            jointwork_list.add("");
            jointworkid_list.add("");
        } else {
            Log.d("strjw", strjw);
            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {

                Log.d("strchemist1234",strjw);
                String[] strchemstkt = strstktID.split(",");
                String[] strchemstktname = strstktName.split(",");
                ArrayList<String> strlivalues = new ArrayList<>();

                // The branch depends on whether there are prior selections. With some, chosen
                // entries are marked and moved up. With none, every entry starts unchecked and the
                // count is reset.
                if(Jw_listtemp.size()>0){
                    Log.d("parseJsonDatache123",strjw + " " + Jw_listtemp.size());
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(strjw);
                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();
                        if (jsonArray.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");

                                    jointworkid_list.add(id);

                                    jointwork_list.add(name);

                            }
                        }
                        // Duplicates are dropped only when both id and name match. The
                        // LinkedHashSet keeps the order in which each pair was first seen.
                        List<String> idbasedremdup = new ArrayList<>();
                        Set<String> keepuniqueid = new LinkedHashSet<>();
                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            keepuniqueid.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        idbasedremdup.clear();
                        idbasedremdup.addAll(keepuniqueid);
                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < idbasedremdup.size(); i++) {
                            // A limit of 2 splits only at the first comma, so commas inside the
                            // name stay in the name.
                            String[] chemselpos = idbasedremdup.get(i).split(",", 2);


                            jointworkid_list.add((chemselpos[0]));
                            jointwork_list.add((chemselpos[1]));
                        }
                        for (int n = 0; n < jointworkid_list.size(); n++) {
                            Multicheckclass model2 = new Multicheckclass(jointworkid_list.get(n), jointwork_list.get(n), false);
                            Jw_list.add(model2);
                        }

                        strlivalues.clear();
                        Jw_list.clear();
                        listSelectedjw.clear();
                        Log.d("Chm_list111", Stkt_list.size() + "");
                        if(jointworkid_list.size()>0) {
                            Jw_list.clear();
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                boolean selectedlist = false;
                                // K holds the match count before scanning Jw_listtemp. Growth past
                                // K means this id was chosen before.
                                int K = strlivalues.size();
                                for (int j = 0; j < Jw_listtemp.size(); j++) {
                                    if (Jw_listtemp.get(j).getStrid().equals(jointworkid_list.get(i))) {
                                        strlivalues.add(jointworkid_list.get(i));
                                    }
                                }
                                if (strlivalues.size() > K) {
                                    selectedlist = true;
                                }
                                if (selectedlist) {
                                    Multicheckclass model2 = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), true);
                                    // Chosen entries go to index 0, so they lead the list in
                                    // reverse source order. For example, with ids A, B and C where
                                    // B and C are chosen, the list becomes C, B, A.
                                    Jw_list.add(0, model2);
                                    listSelectedjw.add(model2);
                                } else {
                                    Multicheckclass model2 = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                    Jw_list.add(model2);
                                }

                            }
                           // This counts every prior selection, including ones whose id no longer
                           // appears in the master list.
                           i_jw_count = Jw_listtemp.size();
                        Log.d("Chm_list000", Jw_list.size() + "");
                        }

                        // Jw_list_temp keeps a copy of the marked list as built here, separate
                        // from later changes to Jw_list.
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(strjw);
                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");

                                    jointwork_list.add(name);
                                    jointworkid_list.add(id);

                            }
                            List<String> idbasedremdup = new ArrayList<>();
                            Set<String> keepuniqueid = new LinkedHashSet<>();
                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                keepuniqueid.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                            }
                            idbasedremdup.clear();
                            idbasedremdup.addAll(keepuniqueid);
                            jointworkid_list.clear();
                            jointwork_list.clear();
                            for (int i = 0; i < idbasedremdup.size(); i++) {
                                String[] chemselpos = idbasedremdup.get(i).split(",", 2);
                                jointworkid_list.add((chemselpos[0]));
                                jointwork_list.add((chemselpos[1]));
                            }
                            for (int n = 0; n < jointworkid_list.size(); n++) {
                                Multicheckclass model2 = new Multicheckclass(jointworkid_list.get(n), jointwork_list.get(n), false);
                                Jw_list.add(model2);
                            }

                            // tvjw_count must already be bound, because this branch writes to it.
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                            Log.d("Chm_list5555", Jw_list.size() + "");

                        }else{
                            // An empty JSON array in this branch leaves one empty placeholder
                            // entry. The branch with prior selections leaves the lists empty
                            // instead.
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

        }
    }

    /**
     * Builds the hospital choices from the stored master, keeping only hospitals in one of the
     * clusters listed in strClustID. Entries whose id is in Hosp_listtemp are marked as chosen. It
     * has the same login-row precondition as parsejw31 and needs non-null strhospID, strhospName
     * and strClustID.
     */
    public void parsehosp31() {
        SQLite db = new SQLite(this);
        List<CustomerMe> data = new ArrayList<>();
        Cursor cursor = db.FetchLoginDetails();
        String sUserDetails = null;
        if (cursor.moveToFirst()) {
            sUserDetails = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        data = gson.fromJson(sUserDetails, type);
        data = gson.fromJson(sUserDetails, type);
        CustomerMe c1 = data.get(0);
        String strhq;

        // The master key follows the same designation rule as the joint-work list.
        if (!c1.getDesigCode().equalsIgnoreCase("MR")) {
            strhq="Hospital_master_"+strHqID;
        }else{
            strhq="Hospital_master_"+ Shared_Preference_Common.getsfcodeFromSP(this);
        }
        String strjw = getvalues(strhq);
        // With no stored master, one empty placeholder entry is added and Hosp_list and
        // arrayList1_hosp keep their old contents.
        if (strjw == null || strjw.isEmpty() || strjw.equals("null")) {
            hosp_list.add("");
            hosp_listid.add("");
        } else {
            Log.d("strjw", strjw);
            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {

                Log.d("strchemist1234",strjw);
                String[] strchemstkt = strhospID.split(",");
                String[] strchemstktname = strhospName.split(",");
                ArrayList<String> strlivalues = new ArrayList<>();

                if(Hosp_listtemp.size()>0){
                    Log.d("parseJsonDatache123",strjw + " " + Hosp_listtemp.size());
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(strjw);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        if (jsonArray.length() > 0) {
                            Hosp_list.clear();
                            hosp_list.clear();
                            hosp_listid.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String s11=jsonObject.optString("town_code");
                                String[] retStr1 = strClustID.split(",");
                                // keep hospitals whose town code matches one of the selected clusters
                                for (String s : retStr1) {
                                    // Both sides are wrapped in commas so only whole codes match.
                                    // For a town_code of "12,45", cluster "45" matches but cluster
                                    // "4" does not.
                                    if (((","+s11+",").contains(","+s+","))) {
                                        // A hospital that matches several selected clusters is
                                        // added once per match. The duplicate pass below removes
                                        // the repeats.
                                        String id = jsonObject.optString("id");
                                        String name = jsonObject.optString("name");
                                        hosp_list.add(name);
                                        hosp_listid.add(id);
                                    }
                                }

                            }
                        }
                        List<String> idbasedremdup = new ArrayList<>();
                        Set<String> keepuniqueid = new LinkedHashSet<>();
                        for (int i = 0; i < hosp_listid.size(); i++) {

                            // The id and name are joined so that a duplicate is dropped only when
                            // both agree. First-seen order is kept.
                            keepuniqueid.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                        }

                        idbasedremdup.clear();
                        idbasedremdup.addAll(keepuniqueid);
                        hosp_listid.clear();
                        hosp_list.clear();
                        for (int i = 0; i < idbasedremdup.size(); i++) {
                            String[] chemselpos = idbasedremdup.get(i).split(",", 2);


                            hosp_listid.add((chemselpos[0]));
                            hosp_list.add((chemselpos[1]));
                        }
                        for (int n = 0; n < hosp_listid.size(); n++) {
                            Multicheckclass model2 = new Multicheckclass(hosp_listid.get(n), hosp_list.get(n), false);
                            Hosp_list.add(model2);
                        }

                        strlivalues.clear();
                        Hosp_list.clear();
                        listSelectedhosp.clear();
                        Log.d("Chm_list111", Hosp_list.size() + "");
                        if(hosp_listid.size()>0) {
                            Hosp_list.clear();
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                boolean selectedlist = false;
                                // K is the match count before scanning Hosp_listtemp. An increase
                                // marks this hospital as chosen.
                                int K = strlivalues.size();
                                for (int j = 0; j < Hosp_listtemp.size(); j++) {
                                    if (Hosp_listtemp.get(j).getStrid().equals(hosp_listid.get(i))) {
                                        strlivalues.add(hosp_listid.get(i));
                                    }
                                }
                                if (strlivalues.size() > K) {
                                    selectedlist = true;
                                }
                                if (selectedlist) {
                                    Multicheckclass model2 = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), true);
                                    // Chosen hospitals are placed in front, newest match first.
                                    Hosp_list.add(0, model2);
                                    listSelectedhosp.add(model2);
                                } else {
                                    Multicheckclass model2 = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                    Hosp_list.add(model2);
                                }

                            }
                            // The count is the size of the prior selection, not the number of
                            // matches found.
                            i_hosp_count = Hosp_listtemp.size();
                            Log.d("Chm_list000", Hosp_list.size() + "");
                        }

                        // Hosp_list_temp is a copy of the marked hospital list taken here.
                        Hosp_list_temp.clear();
                        Hosp_list_temp.addAll(Hosp_list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else{
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(strjw);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String s11=jsonObject.optString("town_code");
                                String[] retStr1 = strClustID.split(",");
                                for (String s : retStr1) {
                                    if (((","+s11+",").contains(","+s+","))) {
                                        String id = jsonObject.optString("id");
                                        String name = jsonObject.optString("name");
                                        hosp_list.add(name);
                                        hosp_listid.add(id);
                                    }
                                }

                            }
                            List<String> idbasedremdup = new ArrayList<>();
                            Set<String> keepuniqueid = new LinkedHashSet<>();
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                keepuniqueid.add(hosp_listid.get(i) + "," + hosp_list.get(i));
                            }
                            idbasedremdup.clear();
                            idbasedremdup.addAll(keepuniqueid);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int i = 0; i < idbasedremdup.size(); i++) {
                                String[] chemselpos = idbasedremdup.get(i).split(",", 2);
                                hosp_listid.add((chemselpos[0]));
                                hosp_list.add((chemselpos[1]));
                            }
                            for (int n = 0; n < hosp_listid.size(); n++) {
                                Multicheckclass model2 = new Multicheckclass(hosp_listid.get(n), hosp_list.get(n), false);
                                Hosp_list.add(model2);
                            }

                            // tvhosp_count must already be bound when there are no prior
                            // selections.
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            Log.d("Chm_list5555", Hosp_list.size() + "");

                        }else{
                            // An empty master array leaves one empty placeholder pair in this
                            // branch only.
                            hosp_listid.add("");
                            hosp_list.add("");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }


            }
            // arrayList1_hosp is rebuilt only when a stored master exists, so the early
            // placeholder path keeps the old one.
            arrayList1_hosp = new ArrayList<>();
            arrayList1_hosp.addAll(Hosp_list);

        }
    }


    /**
     * Builds the cluster list from the stored town master for the headquarters in strHqID1. It
     * marks entries whose id appears in the comma-separated strClustID1 and also adds them to
     * listSelectedclust2. It needs a stored login row, plus non-null strClustID1 and strClustName1
     * when a master is present.
     */
    public void parseclust32() {
        SQLite db = new SQLite(this);
        List<CustomerMe> data = new ArrayList<>();
        Cursor cursor = db.FetchLoginDetails();
        String sUserDetails = null;
        if (cursor.moveToFirst()) {
            sUserDetails = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        data = gson.fromJson(sUserDetails, type);
        CustomerMe c1 = data.get(0);
        String strhq;

        // Users other than MR use strHqID1, not strHqID, to pick the town master.
        if (!c1.getDesigCode().equalsIgnoreCase("MR")) {
            strhq="town_master_"+strHqID1;
        }else{
            strhq="town_master_"+ Shared_Preference_Common.getsfcodeFromSP(this);
        }
        String strjw = getvalues(strhq);

            // When there is no stored master, nothing changes, and Clust_list2 and
            // arrayList_clust2 keep their previous contents.
            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {

                String[] strchemstkt = strClustID1.split(",");
                String[] strchemstktname = strClustName1.split(",");
                ArrayList<String> strlivalues = new ArrayList<>();

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(strjw);
                    Clust_list2.clear();
                    strlivalues.clear();
                    // Clusters keep the source order, with no duplicate removal and no move to the
                    // front.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        boolean selectedlist = false;
                        int K = strlivalues.size();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        for (int j = 0; j < strchemstkt.length; j++) {
                            // Ids are compared whole and case-sensitively against each
                            // comma-separated part. For example, "7" does not match "17".
                            if (strchemstkt[j].equals(id)) {
                                strlivalues.add(id);
                            }
                        }

                        if (strlivalues.size() > K) {
                            selectedlist = true;
                        }

                        if (selectedlist) {
                            Multicheckclass model2 = new Multicheckclass(id, name, true);
                            Clust_list2.add(model2);
                            // listSelectedclust2 is not emptied in this method, so chosen clusters
                            // are appended to whatever it already holds.
                            listSelectedclust2.add(model2);
                        } else {
                            Multicheckclass model2 = new Multicheckclass(id, name, false);
                            Clust_list2.add(model2);
                        }
                    }

                    // arrayList_clust2 is replaced with a fresh copy, so earlier references to it
                    // keep the old list.
                    arrayList_clust2 = new ArrayList<>();
                    arrayList_clust2.clear();

                    arrayList_clust2.addAll(Clust_list2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
    }


}
