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
 * Builds the checkable pick lists for chemists, stockists and joint work from stored master JSON.
 * Each kind keeps parallel id and name string lists that must stay the same length and in step,
 * plus a Multicheckclass list built from them.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    ArrayList<MasterSyncNewModel> list;
    int i;

    SQLite SQLite;

    String strClustID1,strHqID1;

    TextView tvjw_count1;
    private int i_chm_count1, i_jw_count1, i_stkt_count1;

    public ArrayList<Multicheckclass> listSelectedstkt2, listSelectedjw2, listSelectedChm2;
    ArrayList<Multicheckclass> Stkt_list_temp2, Jw_list_temp2;
    ArrayList<String> jointworkid_list2,jointwork_list2,stktnamelistid2,stktnamelist2,stkt_listid2,stkt_list2,chm_list2,chm_listid2;
    ArrayList<Multicheckclass> Jw_list2,arrayList1_jw2,Stkt_list2,arrayList1_stkt2,Chm_list2,arrayList1_che2,Stkt_listtemp2,Chm_listtemp2,Jw_listtemp2;



    /**
     * Fills chm_list2/chm_listid2 with chemists whose town_code contains one of the ids in
     * strClustID1, then builds Chm_list2. All the lists and Chm_listtemp2 must already be created,
     * since this method only clears and refills them.
     */
    public void parsechm32() {
        SQLite db = new SQLite(this);
        Cursor cur = db.FetchLoginDetails();
        String strLogin_Datas = null;
        if (cur.moveToFirst()) {
            strLogin_Datas = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        String strchemist;
        List<CustomerMe> login_data_list;
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        login_data_list = gson.fromJson(strLogin_Datas, type);
        // Needs at least one stored login record: with none, strLogin_Datas stays null and get(0)
        // has nothing to read. Only the first record's designation is used.
        String strcode = login_data_list.get(0).getDesigCode();
        // Only "MR" (any letter case) reads the master stored under its own sf code; every other
        // designation reads the one stored under the chosen HQ in strHqID1.
        if (!strcode.equalsIgnoreCase("MR")) {
            strchemist = getvalues("chemist_master_"+strHqID1);
        } else {
            strchemist = getvalues("chemist_master_"+Shared_Preference_Common.getsfcodeFromSP(this));
        }
        // The stored value can be the literal text "null" as well as null or empty; all three are
        // treated as no master data.
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {

            JSONArray gridArray;
            // Local list of ids found in the earlier selection. It hides the field of the same
            // name inside this method.
            ArrayList<String> list = new ArrayList<>();
            // A non-empty Chm_listtemp2 holds the earlier selection, which is restored below;
            // otherwise every entry starts unchecked.
            if(Chm_listtemp2.size()>0){
                Log.d("parseJsonDatache123", strchemist + " " + Chm_listtemp2.size());
                try {
                    gridArray = new JSONArray(strchemist);
                    chm_list2.clear();
                    chm_listid2.clear();
                    if (gridArray.length() > 0) {
                        for (int i = 0; i < gridArray.length(); i++) {
                            JSONObject jsonObject = gridArray.getJSONObject(i);
                            String cluster = jsonObject.optString("town_code");
                            // strClustID1 is a comma-separated list of cluster ids. A chemist
                            // matching two of them is added twice, and the duplicate pass below
                            // removes the repeat.
                            String strClustID[] = strClustID1.split(",");

                            for (int j = 0; j < strClustID.length; j++) {
                                // Wrapping both sides in commas makes this a whole-token match
                                // against a town_code that may itself list several codes. For
                                // example, town_code "5,12" becomes ",5,12,", which contains
                                // ",12," but not ",1,", so cluster 12 matches and cluster 1 does
                                // not.
                                if (("," + cluster + ",").indexOf("," + strClustID[j] + ",") > -1) {
                                    String strChmID = jsonObject.optString("id");
                                    String strChemist = jsonObject.optString("name");
                                    chm_list2.add(strChemist);
                                    chm_listid2.add(strChmID);
                                }
                            }

                            // drop duplicate id,name pairs, keeping their order
                            ArrayList<String> ar_lst = new ArrayList<String>();
                            // This pass runs after every JSON element, so the lists stay free of
                            // repeats as they grow. Each entry is keyed as "id,name", so an id
                            // listed with two different names is kept twice.
                            Set s = new LinkedHashSet<String>();
                            for (int k = 0; k < chm_listid2.size(); k++) {
                                String tempString = (chm_listid2.get(k) + "," + chm_list2.get(k));
                                s.add(tempString);
                            }

                            ar_lst.clear();
                            ar_lst.addAll(s);
                            chm_listid2.clear();
                            chm_list2.clear();

                            for (int j = 0; j < ar_lst.size(); j++) {
                                String s1 = ar_lst.get(j);
                                // Splits the "id,name" key back apart: "7,Apollo" gives id "7" and
                                // name "Apollo". Only the text up to the next comma comes back as
                                // the name.
                                String[] selectedFields = s1.split(",");

                                chm_listid2.add(selectedFields[0]);
                                chm_list2.add(selectedFields[1]);
                            }

                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The local list and listSelectedChm2 are emptied here so the selected entries
                // below are counted from zero on each call.
                Log.d("Chm_list000",""+Chm_list2.size());
                list.clear();
                Chm_list2.clear();
                listSelectedChm2.clear();
                Log.d("Chm_list111",""+Chm_list2.size());
                // When no chemist matched the clusters, Chm_list2 is left empty and i_chm_count1
                // keeps its old value.
                if (chm_listid2.size() > 0) {
                    Chm_list2.clear();
                    // entries already in the temp list are marked selected and put first
                    for (int i = 0; i < chm_listid2.size(); i++) {
                        // k is the size before scanning the earlier selection. Growth past k means
                        // this id was found there. An id listed twice in Chm_listtemp2 still
                        // yields one entry.
                        int k = list.size();
                        for (int j = 0; j < Chm_listtemp2.size(); j++) {
                            if (Chm_listtemp2.get(j).getStrid().equals(chm_listid2.get(i))) {
                                list.add(chm_listid2.get(i));

                            }
                        }


                        if (list.size() > k) {

                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), true);
                            // Each selected entry is inserted at the head, so selected entries end
                            // up first but in reverse source order. If A then B are selected, the
                            // list starts B, A.
                            Chm_list2.add(0, multicheckclass);
                            listSelectedChm2.add(multicheckclass);
                        } else {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                            Chm_list2.add(multicheckclass);
                        }


                    }
                    // Counts every entry of the earlier selection, including ones not found in the
                    // current master, not just the ones marked here.
                    i_chm_count1=Chm_listtemp2.size();
                    Log.d("Chm_list444",""+Chm_list2.size());

                }
            }else {
                try {
                    gridArray = new JSONArray(strchemist);
                } catch (JSONException e) {
                    e.printStackTrace();
                    gridArray = null;
                }
                // With no earlier selection, the lists are rebuilt from scratch and every entry is
                // created unchecked.
                Chm_list2.clear();
                chm_list2.clear();
                chm_listid2.clear();
                if (gridArray.length() > 0) {
                    for (int i = 0; i < gridArray.length(); i++) {
                        try {
                            JSONObject jsonObject = gridArray.getJSONObject(i);
                            String cluster = jsonObject.optString("town_code");
                            String strClustID[] = strClustID1.split(",");

                            for (int j = 0; j < strClustID.length; j++) {
                                if (("," + cluster + ",").indexOf("," + strClustID[j] + ",") > -1) {
                                    String strChmID = jsonObject.optString("id");
                                    String strChemist = jsonObject.optString("name");
                                    chm_list2.add(strChemist);
                                    chm_listid2.add(strChmID);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // drop duplicate id,name pairs, keeping their order
                    ArrayList<String> ar_lst = new ArrayList<String>();
                    Set s = new LinkedHashSet<String>();
                    for (int k = 0; k < chm_listid2.size(); k++) {
                        String tempString = (chm_listid2.get(k) + "," + chm_list2.get(k));
                        s.add(tempString);
                    }

                    ar_lst.clear();
                    ar_lst.addAll(s);
                    chm_listid2.clear();
                    chm_list2.clear();

                    for (int i = 0; i < ar_lst.size(); i++) {
                        String s1 = ar_lst.get(i);
                        String[] selectedFields = s1.split(",");

                        chm_listid2.add(selectedFields[0]);
                        chm_list2.add(selectedFields[1]);
                    }
                    for (int i = 0; i < chm_listid2.size(); i++) {
                        Multicheckclass multicheckclass = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                        Chm_list2.add(multicheckclass);
                    }
                    Log.d("Chm_list5555",""+Chm_list2.size());
                } else {
                    // An empty master array leaves one empty id and one empty name, so the string
                    // lists are never empty. Chm_list2 stays empty.
                    chm_list2.add("");
                    chm_listid2.add("");
                }
            }

            Log.d("arrayList1_chesize",Chm_list2.size()+"---");
            // A new list holding the same Multicheckclass objects. Later clears of Chm_list2 do
            // not empty it, but changes to an item's checked state show in both.
            arrayList1_che2 = new ArrayList<Multicheckclass>();
            arrayList1_che2.addAll(Chm_list2);

        } else {
            // No master data at all gives the same single empty placeholder pair as an empty
            // array.
            chm_list2.add("");
            chm_listid2.add("");
        }
    }





    /**
     * Same flow as parsechm32 for stockists, read from "stockist_master_" plus the HQ or own sf
     * code. Stockists are not filtered by cluster; every id/name in the array is taken.
     */
    public void parsestk32() {
        SQLite db = new SQLite(this);
        Cursor cur = db.FetchLoginDetails();

        String strLogin_Datas = null;

        if (cur.moveToFirst()) {
            strLogin_Datas = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        String strchemist;
        List<CustomerMe> login_data_list;
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        login_data_list = gson.fromJson(strLogin_Datas, type);

        String strcode = login_data_list.get(0).getDesigCode();
        if (!strcode.equalsIgnoreCase("MR")) {
            strchemist = getvalues("stockist_master_"+strHqID1);
        } else {
            strchemist = getvalues("stockist_master_"+Shared_Preference_Common.getsfcodeFromSP(this));
        }
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
            Log.d("strchemist1234",strchemist);
            ArrayList<String> ar_lst = new ArrayList<String>();
            JSONArray gridArray;
            ArrayList<String> list = new ArrayList<>();
            // A non-empty Stkt_listtemp2 holds the earlier stockist selection to restore. The
            // Stkt_list_temp2 logged below is a separate list.
            if(Stkt_listtemp2.size()>0) {
                Log.d("parseJsonDatache123", strchemist + " " + Stkt_listtemp2.size());
                try {
                    gridArray = new JSONArray(strchemist);
                    stkt_list2.clear();
                    stkt_listid2.clear();
                    Stkt_list2.clear();
                    if (gridArray.length() > 0) {
                        for (int i = 0; i < gridArray.length(); i++) {
                            JSONObject jsonObject = gridArray.getJSONObject(i);

                            String strStktID = jsonObject.optString("id");
                            String strstktList = jsonObject.optString("name");

                            stkt_list2.add(strstktList);
                            stkt_listid2.add(strStktID);

                        }

                        // drop duplicate id,name pairs, keeping their order
                        Set s = new LinkedHashSet<String>();
                        for (int k = 0; k < stkt_listid2.size(); k++) {
                            String tempString = (stkt_listid2.get(k) + "," + stkt_list2.get(k));
                            s.add(tempString);
                        }

                        ar_lst.clear();
                        ar_lst.addAll(s);
                        stkt_listid2.clear();
                        stkt_list2.clear();

                        for (int j = 0; j < ar_lst.size(); j++) {
                            String s1 = ar_lst.get(j);
                            String[] selectedFields = s1.split(",");

                            stkt_listid2.add(selectedFields[0]);
                            stkt_list2.add(selectedFields[1]);
                            Log.d("test jordan", stkt_list2.get(j) + " " + stkt_listid2.get(j));

                        }


                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                            Stkt_list2.add(multicheckclass);
                        }

                    }

                    Log.d("String chemist id size ", Stkt_list_temp2.size() + " " + stkt_listid2.size());

                    list.clear();
                    Stkt_list2.clear();
                    listSelectedstkt2.clear();
                    Log.d("Chm_list111",""+Stkt_list2.size());
                    // The selected stockists are built here at the head of Stkt_list2, in reverse
                    // source order, and collected in listSelectedstkt2.
                    if (stkt_listid2.size() > 0) {
                        Stkt_list2.clear();
                        // entries already in the temp list are marked selected and put first
                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            int k = list.size();
                            for (int j = 0; j < Stkt_listtemp2.size(); j++) {
                                if (Stkt_listtemp2.get(j).getStrid().equals(stkt_listid2.get(i))) {
                                    list.add(stkt_listid2.get(i));

                                }
                            }


                            if (list.size() > k) {

                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), true);
                                Stkt_list2.add(0, multicheckclass);
                                listSelectedstkt2.add(multicheckclass);
                            } else {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                                Stkt_list2.add(multicheckclass);
                            }


                        }

                        // Counts the whole earlier selection, including ids that no longer appear
                        // in the master.
                        i_stkt_count1=Stkt_listtemp2.size();
                        Log.d("Chm_list000",""+Stkt_list2.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }else {
                try {
                    gridArray = new JSONArray(strchemist);
                    Stkt_list2.clear();
                    if (gridArray.length() > 0) {
                        for (int i = 0; i < gridArray.length(); i++) {
                            JSONObject jsonObject = gridArray.getJSONObject(i);

                            String strStktID = jsonObject.optString("id");
                            String strstktList = jsonObject.optString("name");

                            stkt_list2.add(strstktList);
                            stkt_listid2.add(strStktID);

                        }

                        // drop duplicate id,name pairs, keeping their order
                        Set s = new LinkedHashSet<String>();
                        for (int k = 0; k < stkt_listid2.size(); k++) {
                            String tempString = (stkt_listid2.get(k) + "," + stkt_list2.get(k));
                            s.add(tempString);
                        }

                        ar_lst.clear();
                        ar_lst.addAll(s);
                        stkt_listid2.clear();
                        stkt_list2.clear();

                        for (int j = 0; j < ar_lst.size(); j++) {
                            String s1 = ar_lst.get(j);
                            String[] selectedFields = s1.split(",");

                            stkt_listid2.add(selectedFields[0]);
                            stkt_list2.add(selectedFields[1]);
                            Log.d("test jordan", stkt_list2.get(j) + " " + stkt_listid2.get(j));

                        }


                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                            Stkt_list2.add(multicheckclass);
                        }

                        Log.d("Chm_list5555",""+Stkt_list2.size());


                    }else{
                        stkt_list2.add("");
                        stkt_listid2.add("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // A fresh list holding the same Multicheckclass objects as Stkt_list2.
            arrayList1_stkt2 = new ArrayList<Multicheckclass>();
            arrayList1_stkt2.addAll(Stkt_list2);



        } else {
            // When there is no stockist master, the empty placeholder pair goes into
            // stktnamelist2/stktnamelistid2.
            stktnamelist2.add("");
            stktnamelistid2.add("");
        }

    }

    /**
     * Same flow for joint work, read from "salesforce_master_" plus the HQ or own sf code, with no
     * cluster filter. It also resets or sets the joint-work count and refreshes Jw_list_temp2.
     */
    public void parsejw32() {

        SQLite db = new SQLite(this);
        Cursor cur = db.FetchLoginDetails();

        String strLogin_Datas = null;

        if (cur.moveToFirst()) {
            strLogin_Datas = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        String strchemist;
        List<CustomerMe> login_data_list;
        Gson gson = new Gson();

        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        login_data_list = gson.fromJson(strLogin_Datas, type);

        // Same designation rule as the chemist list: only "MR" reads its own sf code's master.
        String strcode = login_data_list.get(0).getDesigCode();
        if (!strcode.equalsIgnoreCase("MR")) {
            strchemist = getvalues("salesforce_master_"+strHqID1);
        } else {
            strchemist = getvalues("salesforce_master_"+Shared_Preference_Common.getsfcodeFromSP(this));
        }
        if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {


            Log.d("strjw",strchemist);
            JSONArray gridArray;
            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {

                Log.d("strchemist1234",strchemist);
                ArrayList<String> ar_lst = new ArrayList<String>();

                ArrayList<String> list = new ArrayList<>();
                // A non-empty Jw_listtemp2 holds the earlier joint-work selection to restore.
                if(Jw_listtemp2.size()>0) {
                    Log.d("parseJsonDatache123", strchemist + " " + Jw_listtemp2.size());
                    try {
                        gridArray = new JSONArray(strchemist);
                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        Jw_list2.clear();
                        if (gridArray.length() > 0) {
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < gridArray.length(); i++) {
                                JSONObject jsonObject = gridArray.getJSONObject(i);
                                String strJWID = jsonObject.optString("id");
                                String strStktname = jsonObject.optString("name");

                                jointworkid_list2.add(strJWID);
                                jointwork_list2.add(strStktname);

                            }

                            // drop duplicate id,name pairs, keeping their order
                            Set s = new LinkedHashSet<String>();
                            for (int k = 0; k < jointworkid_list2.size(); k++) {
                                String tempString = (jointworkid_list2.get(k) + "," + jointwork_list2.get(k));
                                s.add(tempString);
                            }

                            ar_lst.clear();
                            ar_lst.addAll(s);
                            jointworkid_list2.clear();
                            jointwork_list2.clear();

                            for (int j = 0; j < ar_lst.size(); j++) {
                                String s1 = ar_lst.get(j);
                                String[] selectedFields = s1.split(",");

                                jointworkid_list2.add(selectedFields[0]);
                                jointwork_list2.add(selectedFields[1]);

                            }


                            for (int i = 0; i < jointworkid_list2.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                                Jw_list2.add(multicheckclass);
                            }
                        }

                        list.clear();
                        Jw_list2.clear();
                        listSelectedjw2.clear();
                        if (jointworkid_list2.size() > 0) {
                            Jw_list2.clear();
                            // entries already in the temp list are marked selected and put first
                            for (int i = 0; i < jointworkid_list2.size(); i++) {
                                // k marks the list size before the scan; growth means this id was
                                // selected before.
                                int k = list.size();
                                for (int j = 0; j < Jw_listtemp2.size(); j++) {
                                    if (Jw_listtemp2.get(j).getStrid().equals(jointworkid_list2.get(i))) {
                                        list.add(jointworkid_list2.get(i));

                                    }
                                }


                                if (list.size() > k) {

                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), true);
                                    // Selected entries go to the head in reverse source order and
                                    // are also collected in listSelectedjw2.
                                    Jw_list2.add(0, multicheckclass);
                                    listSelectedjw2.add(multicheckclass);
                                } else {
                                    Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                                    Jw_list2.add(multicheckclass);
                                }


                            }
                            // The count is the size of the earlier selection, not the number
                            // matched here.
                            i_jw_count1=Jw_listtemp2.size();
                            Log.d("Chm_list000",""+Jw_list2.size());

                        }

                        // Jw_list_temp2 is replaced by a copy of the rebuilt list, so it holds the
                        // selected entries first.
                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        gridArray = new JSONArray(strchemist);
                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        Jw_list2.clear();
                        if (gridArray.length() > 0) {
                            for (int i = 0; i < gridArray.length(); i++) {
                                JSONObject jsonObject = gridArray.getJSONObject(i);
                                String strJWID = jsonObject.optString("id");
                                String strStktname = jsonObject.optString("name");

                                jointwork_list2.add(strStktname);
                                jointworkid_list2.add(strJWID);
                            }

                            // drop duplicate id,name pairs, keeping their order
                            Set s = new LinkedHashSet<String>();
                            for (int k = 0; k < jointworkid_list2.size(); k++) {
                                String tempString = (jointworkid_list2.get(k) + "," + jointwork_list2.get(k));
                                s.add(tempString);
                            }

                            ar_lst.clear();
                            ar_lst.addAll(s);
                            jointworkid_list2.clear();
                            jointwork_list2.clear();

                            for (int i = 0; i < ar_lst.size(); i++) {
                                String s1 = ar_lst.get(i);
                                String[] selectedFields = s1.split(",");

                                jointworkid_list2.add(selectedFields[0]);
                                jointwork_list2.add(selectedFields[1]);

                            }

                            for (int i = 0; i < jointworkid_list2.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                                Jw_list2.add(multicheckclass);
                            }
                            // With no earlier selection the shown count and i_jw_count1 both start
                            // at zero. This only happens when the master array has entries.
                            tvjw_count1.setText("0");
                            i_jw_count1=0;
                            Log.d("Chm_list5555",""+Jw_list2.size());
                        }else{
                            // An empty master array leaves one empty placeholder pair, so the id
                            // and name lists are never empty.
                            jointworkid_list2.add("");
                            jointwork_list2.add("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

            // A fresh list holding the same Multicheckclass objects as Jw_list2.
            arrayList1_jw2 = new ArrayList<Multicheckclass>();
            arrayList1_jw2.addAll(Jw_list2);


        } else {
            jointwork_list2.add("");
            jointworkid_list2.add("");
        }
    }

}
