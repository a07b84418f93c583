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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tour plan screen that builds the checkable chemist, stockist and hospital lists from master JSON
 * stored under a per-user or per-HQ key.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    int i;

    TextView tvhosp_count;

    /**
     * Builds the chemist rows from the stored chemist master. It keeps only chemists whose
     * town_code shares a code with strClustID, removes repeated id/name pairs, and marks entries
     * found in Chm_listtemp as checked.
     */
    public void parsearraychm1() {
        Cursor aVoid = new SQLite(this).FetchLoginDetails();
        String custMeObj = null;
        if (aVoid.moveToFirst())
            custMeObj = aVoid.getString(aVoid.getColumnIndex("Log_Values"));
        aVoid.close();
        Gson gson = new Gson();
        List<CustomerMe> CustomerMeList = null;
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(custMeObj, type);
        String strchemist;
        // A user whose designation code is "MR" reads the master stored under their own sf code.
        // Every other designation reads the one stored under strHqID.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strchemist = getvalues("chemist_master_" + strHqID);
        } else {
            String sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
            strchemist = getvalues("chemist_master_" + sfcode);
        }


        // Stored masters can be null, empty or the literal text "null"; all three are treated as
        // having no data.
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            ArrayList<String> list = new ArrayList<>();
            // When an earlier selection exists, rows are rebuilt with those entries checked.
            // Otherwise every row starts unchecked.
            if (Chm_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp.size());
                try {

                    JSONArray jsonArray = new JSONArray(strchemist);
                    // The id and name lists are parallel, so both are cleared together to keep
                    // index k in one paired with index k in the other.
                    chm_list.clear();
                    chm_listid.clear();
                    if (jsonArray.length() > 0) {

                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(k);
                            String jwcoverage = jsonObject.optString("town_code");
                            // strClustID is read as comma-separated cluster codes and must be set
                            // before this runs.
                            String[] split = strClustID.split(",");
                            for (String clus : split) {
                                // Both sides are wrapped in commas so that a cluster code only
                                // matches a whole code in the town list. For example, town_code
                                // "3,12" becomes ",3,12,", which contains ",12," but not ",2,".
                                String allOtherCodes = "," + jwcoverage + ",";
                                String currentCode = "," + clus + ",";
                                if (allOtherCodes.contains(currentCode)) {
                                    String id = jsonObject.optString("id");
                                    String caps = jsonObject.optString("name");
                                    chm_list.add(caps);
                                    chm_listid.add(id);
                                }
                            }

                            // drop duplicate id/name pairs, keeping their first order
                            ArrayList<String> notesList = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();
                            // A record whose town_code matches several cluster codes is added once
                            // per match. Keying the set on "id,name" collapses those repeats, and
                            // the linked set keeps the order in which the pairs were first seen.
                            for (int j = 0; j < chm_listid.size(); j++)
                                set.add(chm_listid.get(j) + "," + chm_list.get(j));

                            notesList.clear();
                            notesList.addAll(set);

                            chm_listid.clear();
                            chm_list.clear();

                            for (int i = 0; i < notesList.size(); i++) {

                                // Each set entry is split back at the comma into the id (part 0)
                                // and the name (part 1), which refills the two parallel lists.
                                String[] parts = notesList.get(i).split(",");
                                String firstPart11 = parts[0];
                                String SecPart11 = parts[1];
                                chm_listid.add(firstPart11);
                                chm_list.add(SecPart11);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", Chm_list.size() + "");
                list.clear();
                Chm_list.clear();
                // The selected list is rebuilt from scratch and ends up holding exactly the rows
                // that are created checked below.
                listSelectedChm.clear();
                Log.d("Chm_list111", Chm_list.size() + "");
                if (chm_listid.size() > 0) {
                    Chm_list.clear();
                    // entries chosen before go first and are marked checked
                    for (int i = 0; i < chm_listid.size(); i++) {
                        // The size is noted before the inner scan, so any growth of list means
                        // this id matched at least one previously selected entry. Duplicate
                        // matches only add more copies and do not change the outcome.
                        int listsize = list.size();
                        for (int j = 0; j < Chm_listtemp.size(); j++) {
                            // Entries are matched by id only, so a name change in the master does
                            // not drop an earlier selection.
                            if (Chm_listtemp.get(j).getStrid().equals(chm_listid.get(i))) {
                                list.add(chm_listid.get(i));
                            }
                        }
                        if (list.size() > listsize) {
                            Multicheckclass m = new Multicheckclass(chm_listid.get(i), chm_list.get(i), true);
                            Chm_list.add(0, m);
                            listSelectedChm.add(m);
                        } else {
                            Multicheckclass m = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(m);
                        }
                    }
                    // The count comes from the earlier selection's size, not from how many of its
                    // ids were found in the current master.
                    i_chm_count = Chm_listtemp.size();
                    // The snapshot is taken after ordering, so Chm_list_temp holds the same rows
                    // in the same order as Chm_list.
                    Chm_list_temp.clear();
                    Chm_list_temp.addAll(Chm_list);
                    Log.d("Chm_list444", Chm_list.size() + "");
                }

            }
            else {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(strchemist);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Chm_list.clear();
                chm_listid.clear();
                chm_list.clear();

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String jwcoverage = jsonObject.optString("town_code");
                            String[] split = strClustID.split(",");
                            for (String clus : split) {
                                String allOtherCodes = "," + jwcoverage + ",";
                                String currentCode = "," + clus + ",";
                                if (allOtherCodes.contains(currentCode)) {
                                    String id = jsonObject.optString("id");
                                    String caps = jsonObject.optString("name");
                                    chm_list.add(caps);
                                    chm_listid.add(id);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    ArrayList<String> notesList = new ArrayList<String>();
                    Set<String> set = new LinkedHashSet<String>();
                    for (int j = 0; j < chm_listid.size(); j++)
                        set.add(chm_listid.get(j) + "," + chm_list.get(j));

                    notesList.clear();
                    notesList.addAll(set);

                    chm_listid.clear();
                    chm_list.clear();

                    for (int i = 0; i < notesList.size(); i++) {

                        String[] parts = notesList.get(i).split(",");
                        String firstPart11 = parts[0];
                        String SecPart11 = parts[1];
                        chm_listid.add(firstPart11);
                        chm_list.add(SecPart11);
                    }


                    for (int i = 0; i < chm_listid.size(); i++) {
                        Multicheckclass m = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                        Chm_list.add(m);
                    }
                    Log.d("Chm_list5555", Chm_list.size() + "");

                } else {
                    // With an empty master array, the parallel lists get one empty id and one
                    // empty name instead of staying empty.
                    chm_list.add("");
                    chm_listid.add("");
                }
                Chm_list_temp.clear();
                Chm_list_temp.addAll(Chm_list);
            }
            Log.d("arrayList1_chesize", Chm_list.size() + "---");
            // A new list is created on each call, so any earlier reference to arrayList1_che keeps
            // the rows it had before.
            arrayList1_che = new ArrayList<>();
            arrayList1_che.addAll(Chm_list);
        } else {

            // With no stored master, the same single empty id/name entry is left in the lists.
            chm_list.add("");
            chm_listid.add("");
        }

    }

    /**
     * Builds the stockist rows from the stored stockist master. Unlike chemists and hospitals,
     * stockists are not filtered by cluster, so every record in the master is listed.
     */
    public void parsearraystk1() {

        Cursor aVoid = new SQLite(this).FetchLoginDetails();
        String custMeObj = null;
        if (aVoid.moveToFirst())
            custMeObj = aVoid.getString(aVoid.getColumnIndex("Log_Values"));
        aVoid.close();
        Gson gson = new Gson();
        List<CustomerMe> CustomerMeList = null;
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(custMeObj, type);

        String strchemist;
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strchemist = getvalues("stockist_master_" + strHqID);
        } else {
            String sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
            strchemist = getvalues("stockist_master_" + sfcode);
        }

        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strchemist1234", strchemist);
            ArrayList<String> list = new ArrayList<>();

            if (Stkt_listtemp.size() > 0) {
                Log.d("parseJsonDatache123", strchemist + " " + Stkt_listtemp.size());
                try {

                    JSONArray jsonArray = new JSONArray(strchemist);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    if (jsonArray.length() > 0) {
                        // Every stockist record is taken as is. The town_code field is not read
                        // here.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String id = jsonObject.optString("id");
                            String caps = jsonObject.optString("name");
                            stkt_list.add(caps);
                            stkt_listid.add(id);
                        }

                        // drop duplicate id/name pairs, keeping their first order
                        ArrayList<String> notesList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int j = 0; j < stkt_listid.size(); j++)
                            set.add(stkt_listid.get(j) + "," + stkt_list.get(j));

                        notesList.clear();
                        notesList.addAll(set);

                        stkt_listid.clear();
                        stkt_list.clear();

                        for (int i = 0; i < notesList.size(); i++) {

                            String[] parts = notesList.get(i).split(",");
                            String firstPart11 = parts[0];
                            String SecPart11 = parts[1];
                            stkt_listid.add(firstPart11);
                            stkt_list.add(SecPart11);
                            Log.d("test sanzy", stkt_list.get(i) + " " + stkt_listid.get(i));
                        }


                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass m = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(m);
                        }
                    }

                    Log.d("String chemist id size ", Stkt_list_temp.size()+" "+stkt_listid.size());

                    list.clear();
                    Stkt_list.clear();
                    listSelectedstkt.clear();
                    Log.d("Chm_list111", Stkt_list.size() + "");
                    if (stkt_listid.size() > 0) {
                        Stkt_list.clear();
                        // entries chosen before go first and are marked checked
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            int listsize = list.size();
                            for (int j = 0; j < Stkt_listtemp.size(); j++) {
                                if (Stkt_listtemp.get(j).getStrid().equals(stkt_listid.get(i))) {
                                    list.add(stkt_listid.get(i));
                                }
                            }
                            if (list.size() > listsize) {
                                Multicheckclass m = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), true);
                                Stkt_list.add(0, m);
                                listSelectedstkt.add(m);
                            } else {
                                Multicheckclass m = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                Stkt_list.add(m);
                            }
                        }
                        // As with chemists, the count is the size of the earlier stockist
                        // selection.
                        i_stkt_count = Stkt_listtemp.size();
                        Log.d("Chm_list000", Stkt_list.size() + "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else {
                try {
                    JSONArray jsonArray = new JSONArray(strchemist);

                    Stkt_list.clear();


                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String id = jsonObject.optString("id");
                            String caps = jsonObject.optString("name");
                            stkt_list.add(caps);
                            stkt_listid.add(id);
                        }

                        ArrayList<String> notesList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int j = 0; j < stkt_listid.size(); j++)
                            set.add(stkt_listid.get(j) + "," + stkt_list.get(j));

                        notesList.clear();
                        notesList.addAll(set);

                        stkt_listid.clear();
                        stkt_list.clear();

                        for (int i = 0; i < notesList.size(); i++) {

                            String[] parts = notesList.get(i).split(",");
                            String firstPart11 = parts[0];
                            String SecPart11 = parts[1];
                            stkt_listid.add(firstPart11);
                            stkt_list.add(SecPart11);
                            Log.d("test sanzy", stkt_list.get(i) + " " + stkt_listid.get(i));
                        }

                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass m = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(m);
                        }
                        Log.d("Chm_list5555", Stkt_list.size() + "");

                    } else {
                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);
        } else {

            stktnamelist.add("");
            stktnamelistid.add("");
        }

    }

    /**
     * Builds the hospital rows from the stored hospital master. It applies the same cluster filter
     * and dedup as for chemists and puts entries from Hosp_listtemp first and checked.
     */
    public void parsearrayhosp1() {

        Cursor aVoid = new SQLite(this).FetchLoginDetails();
        aVoid.moveToFirst();
        aVoid.close();

        String strchemist;
        // The designation check here reads the CustomerMeList field, so that field must be filled
        // before this method runs. The cursor opened above is moved and closed without being read.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strchemist = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        } else {
            strchemist = getvalues("Hospital_master_" + strHqID);
        }

        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strjw", strchemist);

            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                Log.d("strchemist1234", strchemist);
                ArrayList<String> list = new ArrayList<>();

                if (Hosp_listtemp.size() > 0) {
                    Log.d("parseJsonDatache123", strchemist + " " + Hosp_listtemp.size());
                    try {

                        JSONArray jsonArray = new JSONArray(strchemist);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        if (jsonArray.length() > 0) {
                            Hosp_list.clear();
                            hosp_list.clear();
                            hosp_listid.clear();

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String jwcoverage = jsonObject.optString("town_code");
                                String[] split = strClustID.split(",");
                                for (String clus : split) {
                                    String allOtherCodes = "," + jwcoverage + ",";
                                    String currentCode = "," + clus + ",";
                                    if (allOtherCodes.contains(currentCode)) {
                                        String id = jsonObject.optString("id");
                                        String caps = jsonObject.optString("name");
                                        hosp_list.add(caps);
                                        hosp_listid.add(id);
                                    }
                                }
                            }
                        }
                        // drop duplicate id/name pairs, keeping their first order
                        ArrayList<String> notesList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();
                        for (int j = 0; j < hosp_listid.size(); j++)
                            set.add(hosp_listid.get(j) + "," + hosp_list.get(j));

                        notesList.clear();
                        notesList.addAll(set);

                        hosp_listid.clear();
                        hosp_list.clear();

                        for (int i = 0; i < notesList.size(); i++) {

                            String[] parts = notesList.get(i).split(",");
                            String firstPart11 = parts[0];
                            String SecPart11 = parts[1];
                            hosp_listid.add(firstPart11);
                            hosp_list.add(SecPart11);
                        }

                        for (int i = 0; i < hosp_listid.size(); i++) {
                            Multicheckclass m = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                            Hosp_list.add(m);
                        }

                        list.clear();
                        Hosp_list.clear();
                        listSelectedhosp.clear();
                        Log.d("Chm_list111", Hosp_list.size() + "");
                        if (hosp_listid.size() > 0) {
                            Hosp_list.clear();
                            // entries chosen before go first and are marked checked
                            for (int i = 0; i < hosp_listid.size(); i++) {
                                int listsize = list.size();
                                for (int j = 0; j < Hosp_listtemp.size(); j++) {
                                    if (Hosp_listtemp.get(j).getStrid().equals(hosp_listid.get(i))) {
                                        list.add(hosp_listid.get(i));
                                    }
                                }
                                if (list.size() > listsize) {
                                    Multicheckclass m = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), true);
                                    Hosp_list.add(0, m);
                                    listSelectedhosp.add(m);
                                } else {
                                    Multicheckclass m = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                    Hosp_list.add(m);
                                }
                            }
                            // As with chemists, the count is the size of the earlier hospital
                            // selection.
                            i_hosp_count = Hosp_listtemp.size();
                            Log.d("Chm_list000", Hosp_list.size() + "");
                        }
                        Hosp_list_temp.clear();
                        Hosp_list_temp.addAll(Hosp_list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    try {
                        JSONArray jsonArray = new JSONArray(strchemist);

                        Hosp_list.clear();
                        hosp_list.clear();
                        hosp_listid.clear();

                        if (jsonArray.length() > 0) {


                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String jwcoverage = jsonObject.optString("town_code");
                                String[] split = strClustID.split(",");
                                for (String clus : split) {
                                    String allOtherCodes = "," + jwcoverage + ",";
                                    String currentCode = "," + clus + ",";
                                    if (allOtherCodes.contains(currentCode)) {
                                        String id = jsonObject.optString("id");
                                        String caps = jsonObject.optString("name");
                                        hosp_list.add(caps);
                                        hosp_listid.add(id);
                                    }
                                }
                            }
                            ArrayList<String> notesList = new ArrayList<String>();
                            Set<String> set = new LinkedHashSet<String>();
                            for (int j = 0; j < hosp_listid.size(); j++)
                                set.add(hosp_listid.get(j) + "," + hosp_list.get(j));

                            notesList.clear();
                            notesList.addAll(set);

                            hosp_listid.clear();
                            hosp_list.clear();

                            for (int i = 0; i < notesList.size(); i++) {

                                String[] parts = notesList.get(i).split(",");
                                String firstPart11 = parts[0];
                                String SecPart11 = parts[1];
                                hosp_listid.add(firstPart11);
                                hosp_list.add(SecPart11);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                Multicheckclass m = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(m);
                            }
                            Log.d("Chm_list5555", Hosp_list.size() + "");
                            // With no earlier selection, the displayed hospital count and the
                            // stored count both restart at zero once the rows are built.
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                        } else {
                            // An empty hospital master leaves one empty id and name in the
                            // parallel lists.
                            hosp_listid.add("");
                            hosp_list.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            // A fresh list is used here too, so earlier references keep their own rows.
            arrayList1_hosp = new ArrayList<>();
            arrayList1_hosp.addAll(Hosp_list);
        } else {

            hosp_list.add("");
            hosp_listid.add("");
        }
  }

    /**
     * The *_listid and matching name lists are parallel: entry k of one always belongs with entry
     * k of the other.
     */
    ArrayList<String> stkt_listid;
    ArrayList<String> chm_listid;

    ArrayList<String> hosp_listid;
    ArrayList<String> stkt_list;
    ArrayList<String> hosp_list;
    public ArrayList<Multicheckclass> listSelectedChm, listSelectedhosp, listSelectedstkt;
    String strClustID, strHqID;

    ArrayList<MasterSyncNewModel> list;
    ArrayList<String> chm_list;

    ArrayList<Multicheckclass> arrayList1_che;
    ArrayList<Multicheckclass> arrayList1_stkt;
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<String> stktnamelist, stktnamelistid;
    /**
     * The *_listtemp lists hold the earlier selection used to pre-check rows. Chm_list, Hosp_list
     * and Stkt_list hold the rows as built. The *_list_temp lists hold a copy of those built rows.
     */
    ArrayList<Multicheckclass> Chm_listtemp, Hosp_listtemp, Stkt_listtemp, Chm_list, Hosp_list, Stkt_list, Chm_list_temp, Hosp_list_temp, Stkt_list_temp;
    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    private int i_chm_count, i_hosp_count, i_stkt_count;

}
