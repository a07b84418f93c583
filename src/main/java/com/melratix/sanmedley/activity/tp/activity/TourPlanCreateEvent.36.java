package com.melratix.sanmedley.activity.tp.activity;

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

// Parsing routines that read the login details and the doctor, chemist and stockist master data,
// then fill the selection lists.
public class TourPlanCreateEvent extends AppCompatActivity {
    int i;
    String strHqID;

    /**
     * These are copies of the final lists, replaced by a new list on each parse.
     */
    ArrayList<Multicheckclass> arrayList1_doc;
    ArrayList<Multicheckclass> arrayList1_stkt;
    SQLite SQLite;
    ArrayList<Multicheckclass> arrayList1_che;
    String strClustID;
    /**
     * These are filled only with the entries created with the flag set to true during the last
     * rebuild.
     */
    public ArrayList<Multicheckclass> listSelectedstkt;
    public ArrayList<Multicheckclass> listSelectedDoc;
    public ArrayList<Multicheckclass> listSelectedChm;
    /**
     * These are set to the number of earlier picks whenever a list is rebuilt with at least one
     * id.
     */
    private int i_doc_count,i_chm_count,i_stkt_count;
    /**
     * These hold the earlier picks for each kind. Only their ids are compared when a list is
     * rebuilt.
     */
    ArrayList<Multicheckclass> Doc_listtemp ;
    ArrayList<Multicheckclass> Chm_listtemp ;
    ArrayList<Multicheckclass> Stkt_listtemp ;
    ArrayList<Multicheckclass> Stkt_list_temp ;
    ArrayList<Multicheckclass> Doc_list2;
    ArrayList<Multicheckclass> Stkt_list ;
    ArrayList<Multicheckclass> Doc_list ;
    ArrayList<Multicheckclass> Chm_list ;
    ArrayList<String> chm_list;
    ArrayList<String> chm_listid ;
    ArrayList<String> doc_listid ;
    ArrayList<String> stkt_listid ;
    ArrayList<String> doc_list;
    ArrayList<String> stkt_list;
    ArrayList<MasterSyncNewModel> list;
    ArrayList<String> hq_list1;

    /**
     * Builds the doctor choices for the cluster ids in strClustID from the doctor master and flags
     * those whose ids appear in Doc_listtemp. The cluster, headquarters and list fields must be
     * set before the call, because the lists are cleared and refilled rather than recreated.
     */
    public void parsedoc21() {
        SQLite dbs = new SQLite(this);
        String jsonData = null;
        Cursor cursor_logindata = dbs.FetchLoginDetails();
        if (cursor_logindata.moveToFirst()) {
            // Only the first stored login row is read.
            jsonData = cursor_logindata.getString(cursor_logindata.getColumnIndex("Log_Values"));
        }
        cursor_logindata.close();
        Gson gsonObj = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The TypeToken subclass keeps the element type, so Gson builds CustomerMe objects rather
        // than generic maps.
        List<CustomerMe> sugar = gsonObj.fromJson(jsonData, type);

        String strdoc="";
        // The first login entry decides the key. Any designation other than MR, compared
        // case-insensitively, reads the master stored under strHqID, while MR reads the master
        // stored under the code from shared preferences.
        if (!sugar.get(0).getDesigCode().equalsIgnoreCase("MR"))
        {
            strdoc = getvalues("doctor_master_" + strHqID);
        }
        else
        {
            strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        // The stored text may be the literal word "null", which is treated the same as a missing
        // or empty value.
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null"))
        {
            ArrayList<String> doclist_temp = new ArrayList<>();

            // A non-empty Doc_listtemp means entries were picked before. This branch rebuilds the
            // list with those entries flagged true, and the other branch builds it with every flag
            // false.
            if (Doc_listtemp.size() > 0)
            {
                Log.d("parseJsonDatache123", strdoc+" "+Doc_listtemp.size());
                JSONArray jsonarray = null;
                try
                {
                    jsonarray = new JSONArray(strdoc);
                    doc_list.clear();
                    doc_listid.clear();

                    if (jsonarray.length() > 0)
                    {
                        for (int i = 0; i < jsonarray.length(); i++)
                        {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            // Both the town list and each cluster id are wrapped in commas so only
                            // whole codes match: town_code "3,12" becomes ",3,12,", which contains
                            // ",12," but not ",1,".
                            String cityCodes = "," + jsonobject.optString("town_code") + ",";

                            // A row whose towns match more than one cluster id is added once per
                            // match. The set below collapses those repeats.
                            for (String retval : strClustID.split(","))
                            {
                                if (cityCodes.contains("," + retval + ","))
                                {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");

                                    doc_list.add(name);
                                    doc_listid.add(id);
                                }

                            }

                            // This pass runs after every row on the lists built so far, so
                            // doc_list and doc_listid hold no repeats at the end of each
                            // iteration.
                            ArrayList<String> doc = new ArrayList<>();
                            // LinkedHashSet keeps first-seen order, so the list stays in master
                            // order after duplicates are dropped.
                            Set<String> documentSet = new LinkedHashSet<String>();

                            for (int j = 0; j < doc_listid.size(); j++)
                            {
                                // The key joins id and name with a comma, so a row counts as a
                                // duplicate only when both match. The split below relies on the
                                // same separator to recover the two parts.
                                String str = doc_listid.get(j) + "," + doc_list.get(j);
                                // Little tricky (Add elements to set and if there are any duplicate elements ,set will treat them as single element)
                                documentSet.add(str);
                            }
                            // Here We are removing duplicate elements from arraylist
                            doc.clear();
                            doc.addAll(documentSet);

                            doc_listid.clear();
                            doc_list.clear();
                            for (int k = 0; k < doc.size(); k++)
                            {
                                String[] get_data = doc.get(k).split(",");
                                doc_listid.add(get_data[0]);
                                doc_list.add(get_data[1]);
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                Log.d("Chm_list000",Doc_list.size()+"");
                doclist_temp.clear();
                listSelectedDoc.clear();

                Log.d("Chm_list111",Doc_list.size()+"");

                if (doc_listid.size() > 0)
                {
                    Doc_list.clear();
                    for (int hai = 0; hai < doc_listid.size(); hai++)
                    {
                        // The size is recorded before the inner scan so that any growth shows this
                        // id was found among the earlier picks.
                        int int1 = doclist_temp.size();
                        for (int hai1 = 0; hai1 < Doc_listtemp.size(); hai1++)
                        {
                            if (Doc_listtemp.get(hai1).getStrid().equals(doc_listid.get(hai)))
                            {
                                doclist_temp.add(doc_listid.get(hai));
                            }
                        }
                        if (doclist_temp.size() > int1)
                        {
                            Multicheckclass mcclass = new Multicheckclass(doc_listid.get(hai), doc_list.get(hai), true);
                            // Checked entries go to the front, so they end up first and in reverse
                            // master order: ids A, B, C with B and C picked give C, B, A.
                            Doc_list.add(0, mcclass);
                            // listSelectedDoc receives exactly the rows created with the flag set
                            // to true, which is why it is cleared before this loop.
                            listSelectedDoc.add(mcclass);

                        } else
                        {
                            Multicheckclass mcclass = new Multicheckclass(doc_listid.get(hai), doc_list.get(hai), false);
                            Doc_list.add(mcclass);
                        }
                    }
                    // This is the number of earlier picks, not the number matched in the current
                    // master, so picks whose ids are no longer in the master still count.
                    i_doc_count = Doc_listtemp.size();

                    Log.d("Chm_list444", Doc_list.size() + "");
                }

            }
            else
            {

                JSONArray list1 = null;
                try
                {
                    list1 = new JSONArray(strdoc);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }


                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();

                if (list1.length() > 0)
                {

                    for (int city = 0; city < list1.length(); city++)
                    {
                        try
                        {
                            JSONObject jsonobject = list1.getJSONObject(city);

                            String cityCodes = "," + jsonobject.optString("town_code") + ",";

                            for (String retval : strClustID.split(",")) {
                                if (cityCodes.contains("," + retval + ",")) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    doc_listid.add(id);
                                    doc_list.add(name);

                                }

                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> doc = new ArrayList<>();
                    Set<String> documentSet = new LinkedHashSet<String>();

                    for (int j = 0; j < doc_listid.size(); j++)
                    {
                        String str = doc_listid.get(j) + "," + doc_list.get(j);
                        // Little tricky (Add elements to set and if there are any duplicate elements ,set will treat them as single element)
                        documentSet.add(str);
                    }
                    // Here We are removing duplicate elements from arraylist
                    doc.clear();
                    doc.addAll(documentSet);

                    doc_listid.clear();
                    doc_list.clear();
                    for (int k = 0; k < doc.size(); k++)
                    {
                        String[] get_data = doc.get(k).split(",");
                        doc_listid.add(get_data[0]);
                        doc_list.add(get_data[1]);
                    }



                    for (int cityval = 0; cityval < doc_listid.size(); cityval++)
                    {

                        Multicheckclass mccl = new Multicheckclass(doc_listid.get(cityval), doc_list.get(cityval), false);
                        Doc_list.add(mccl);
                    }
                    Log.d("Chm_list5555",Doc_list2.size()+"");


                }
                else
                {
                    // When the master array is empty, the name and id lists get one blank entry
                    // each so they are never left empty. The same happens below when nothing is
                    // stored at all.
                    doc_list.add("");
                    doc_listid.add("");
                }
            }

            Log.d("arrayList1_chesize",Doc_list.size()+"---");

            // A new list is created and filled, so later clears of Doc_list do not empty
            // arrayList1_doc. The entries themselves are shared between both lists.
            arrayList1_doc = new ArrayList<Multicheckclass>();
            arrayList1_doc.addAll(Doc_list);


        }
        else
        {
            doc_list.add("");
            doc_listid.add("");
        }
        // Headquarters are parsed after doctors on every call. A blank entry is added to hq_list1
        // when none are stored.
        String strhqout = getvalues("headquaters_master");
        Log.d("hospital_master",String.valueOf(getvalues("headquaters_master")));
        if (strhqout != null && !strhqout.isEmpty() && !strhqout.equals("null"))
        {
            parseJsonData_hq(strhqout);
        }
        else
        {
            hq_list1.add("");
        }
    }

    /**
     * Follows the same steps as parsedoc21 for chemists. It uses Chm_listtemp for earlier picks
     * and fills Chm_list, listSelectedChm and arrayList1_che.
     */
    public void parsechm21()
    {
        SQLite dbs = new SQLite(this);
        String jsonData = null;
        Cursor cursor_logindata = dbs.FetchLoginDetails();
        if (cursor_logindata.moveToFirst()) {
            jsonData = cursor_logindata.getString(cursor_logindata.getColumnIndex("Log_Values"));
        }
        cursor_logindata.close();
        Gson gsonObj = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> sugar = gsonObj.fromJson(jsonData, type);

        String strchm="";
        if (!sugar.get(0).getDesigCode().equalsIgnoreCase("MR"))
        {
            strchm = getvalues("chemist_master_" + strHqID);
        }
        else
        {
            strchm = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (strchm != null && !strchm.isEmpty() && !strchm.equals("null"))
        {
            ArrayList<String> chemist_tmep = new ArrayList<>();

            if (Chm_listtemp.size() > 0)
            {
                Log.d("parseJsonDatache123", strchm+" "+Chm_listtemp.size());
                JSONArray jsonarray = null;
                try
                {
                    jsonarray = new JSONArray(strchm);
                    chm_list.clear();
                    chm_listid.clear();

                    if (jsonarray.length() > 0)
                    {
                        for (int i = 0; i < jsonarray.length(); i++)
                        {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            String cityCodes = "," + jsonobject.optString("town_code") + ",";

                            for (String retval : strClustID.split(","))
                            {
                                if (cityCodes.contains("," + retval + ","))
                                {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chm_list.add(name);
                                    chm_listid.add(id);
                                }

                            }

                            ArrayList<String> chm = new ArrayList<>();
                            Set<String> chemistSet = new LinkedHashSet<String>();

                            for (int j = 0; j < chm_listid.size(); j++)
                            {
                                String str = chm_listid.get(j) + "," + chm_list.get(j);
                                // Little tricky (Add elements to set and if there are any duplicate elements ,set will treat them as single element)
                                chemistSet.add(str);
                            }
                            // Here We are removing duplicate elements from arraylist
                            chm.clear();
                            chm.addAll(chemistSet);

                            chm_listid.clear();
                            chm_list.clear();
                            for (int k = 0; k < chm.size(); k++)
                            {
                                String[] get_data = chm.get(k).split(",");
                                chm_listid.add(get_data[0]);
                                chm_list.add(get_data[1]);
                            }
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

                Log.d("Chm_list000",Chm_list.size()+"");
                chemist_tmep.clear();
                // Chm_list is emptied here even when no chemist matches, so it stays empty in that
                // case.
                Chm_list.clear();
                listSelectedChm.clear();

                Log.d("Chm_list111",Chm_list.size()+"");

                if (chm_listid.size() > 0)
                {
                    Chm_list.clear();
                    for (int hai = 0; hai < chm_listid.size(); hai++)
                    {
                        int int1 = chemist_tmep.size();
                        for (int hai1 = 0; hai1 < Chm_listtemp.size(); hai1++)
                        {
                            if (Chm_listtemp.get(hai1).getStrid().equals(chm_listid.get(hai)))
                            {
                                chemist_tmep.add(chm_listid.get(hai));
                            }
                        }
                        // Growth in chemist_tmep means this id is among the earlier picks, as for
                        // doctors.
                        if (chemist_tmep.size() > int1)
                        {
                            Multicheckclass mcclass = new Multicheckclass(chm_listid.get(hai), chm_list.get(hai), true);
                            // Checked chemists go to the front, in reverse master order.
                            Chm_list.add(0, mcclass);
                            listSelectedChm.add(mcclass);

                        } else
                        {
                            Multicheckclass mcclass = new Multicheckclass(chm_listid.get(hai), chm_list.get(hai), false);
                            Chm_list.add(mcclass);
                        }
                    }
                    i_chm_count = Chm_listtemp.size();

                    Log.d("Chm_list444", Chm_list.size() + "");
                }

            }
            else {

                JSONArray list1 = null;
                try
                {
                    list1 = new JSONArray(strchm);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }


                Chm_list.clear();
                chm_list.clear();
                chm_listid.clear();

                if (list1.length() > 0)
                {

                    for (int city = 0; city < list1.length(); city++)
                    {
                        try
                        {
                            JSONObject jsonobject = list1.getJSONObject(city);

                            String cityCodes = "," + jsonobject.optString("town_code") + ",";

                            for (String retval : strClustID.split(",")) {
                                if (cityCodes.contains("," + retval + ",")) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    chm_list.add(name);
                                    chm_listid.add(id);

                                }

                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    ArrayList<String> chm = new ArrayList<>();
                    Set<String> chemistSet = new LinkedHashSet<String>();

                    for (int j = 0; j < chm_listid.size(); j++)
                    {
                        String str = chm_listid.get(j) + "," + chm_list.get(j);
                        // Little tricky (Add elements to set and if there are any duplicate elements ,set will treat them as single element)
                        chemistSet.add(str);
                    }
                    // Here We are removing duplicate elements from arraylist
                    chm.clear();
                    chm.addAll(chemistSet);

                    chm_listid.clear();
                    chm_list.clear();
                    for (int k = 0; k < chm.size(); k++)
                    {
                        String[] get_data = chm.get(k).split(",");
                        chm_listid.add(get_data[0]);
                        chm_list.add(get_data[1]);
                    }



                    for (int cityval = 0; cityval < chm_listid.size(); cityval++)
                    {

                        Multicheckclass mccl = new Multicheckclass(chm_listid.get(cityval), chm_list.get(cityval), false);
                        Chm_list.add(mccl);
                    }
                    Log.d("Chm_list5555",Chm_list.size()+"");


                }
                else
                {
                    chm_list.add("");
                    chm_listid.add("");
                }
            }

            Log.d("arrayList1_chesize",Chm_list.size()+"---");

            arrayList1_che = new ArrayList<Multicheckclass>();
            arrayList1_che.addAll(Chm_list);


        }
        else
        {
            chm_list.add("");
            chm_listid.add("");
        }
    }

    /**
     * Follows the same steps for stockists, except that rows are not filtered by town, so every
     * stockist in the master is offered.
     */
    public void parseskt21()
    {
        SQLite dbs = new SQLite(this);
        String jsonData = null;
        Cursor cursor_logindata = dbs.FetchLoginDetails();
        if (cursor_logindata.moveToFirst()) {
            jsonData = cursor_logindata.getString(cursor_logindata.getColumnIndex("Log_Values"));
        }
        cursor_logindata.close();
        Gson gsonObj = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> sugar = gsonObj.fromJson(jsonData, type);

        String strstk="";
        if (!sugar.get(0).getDesigCode().equalsIgnoreCase("MR"))
        {
            strstk = getvalues("stockist_master_" + strHqID);
        }
        else
        {
            strstk = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }
        if (strstk != null && !strstk.isEmpty() && !strstk.equals("null"))
        {
            Log.d("strchemist1234", strstk);
            ArrayList<String> stockist_tmep = new ArrayList<>();

            if (Stkt_listtemp.size() > 0)
            {
                Log.d("parseJsonDatache123", strstk+" "+Stkt_listtemp.size());
                JSONArray jsonarray = null;
                try
                {
                    jsonarray = new JSONArray(strstk);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();

                    if (jsonarray.length() > 0)
                    {
                        for (int i = 0; i < jsonarray.length(); i++)
                        {
                            // There is no town_code check here, unlike for doctors and chemists.
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String id = jsonobject.optString("id");
                            String name = jsonobject.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }
                    }

                    // This pass runs once after all rows are read. The key is id and name joined
                    // by a comma, so rows repeat only when both match.
                    ArrayList<String> stockiest = new ArrayList<>();
                    Set<String> stockistSet = new LinkedHashSet<String>();

                    for (int j = 0; j < stkt_listid.size(); j++)
                    {
                        String str = stkt_listid.get(j) + "," + stkt_list.get(j);
                        // Little tricky (Add elements to set and if there are any duplicate elements ,set will treat them as single element)
                        stockistSet.add(str);
                    }
                    // Here We are removing duplicate elements from arraylist
                    stockiest.clear();
                    stockiest.addAll(stockistSet);

                    stkt_listid.clear();
                    stkt_list.clear();
                    for (int k = 0; k < stockiest.size(); k++)
                    {
                        String[] get_data = stockiest.get(k).split(",");
                        stkt_listid.add(get_data[0]);
                        stkt_list.add(get_data[1]);


                        Log.d("test jordan", stkt_list.get(k) + " " + stkt_listid.get(k));
                    }



                    for (int cityval = 0; cityval < stkt_listid.size(); cityval++)
                    {

                        Multicheckclass mccl = new Multicheckclass(stkt_listid.get(cityval), stkt_list.get(cityval), false);
                        Stkt_list.add(mccl);
                    }


                    Log.d("String chemist id size ", Stkt_list_temp.size()+" "+stkt_listid.size());



                    stockist_tmep.clear();
                    // Stkt_list is emptied again, so the unchecked list built just above is
                    // replaced by the checked-first list built below.
                    Stkt_list.clear();
                    listSelectedstkt.clear();

                    Log.d("Chm_list111",Stkt_list.size()+"");
                    if (stkt_listid.size() > 0)
                    {
                        Stkt_list.clear();
                        for (int hai = 0; hai < stkt_listid.size(); hai++)
                        {
                            int int1 = stockist_tmep.size();
                            for (int hai1 = 0; hai1 < Stkt_listtemp.size(); hai1++)
                            {
                                if (Stkt_listtemp.get(hai1).getStrid().equals(stkt_listid.get(hai)))
                                {
                                    stockist_tmep.add(stkt_listid.get(hai));
                                }
                            }
                            if (stockist_tmep.size() > int1)
                            {
                                Multicheckclass mcclass = new Multicheckclass(stkt_listid.get(hai), stkt_list.get(hai), true);
                                // Checked stockists go to the front, in reverse master order.
                                Stkt_list.add(0, mcclass);
                                listSelectedstkt.add(mcclass);

                            } else
                            {
                                Multicheckclass mcclass = new Multicheckclass(stkt_listid.get(hai), stkt_list.get(hai), false);
                                Stkt_list.add(mcclass);
                            }
                        }
                        // As for doctors, this is the size of the earlier picks, not of those
                        // matched.
                        i_stkt_count = Stkt_listtemp.size();

                        Log.d("Chm_list000",Stkt_list.size()+"");
                    }


                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            else {
                JSONArray stocklist = null;
                try {
                    stocklist = new JSONArray(strstk);

                    Stkt_list.clear();

                    if (stocklist.length() > 0) {

                        for (int city = 0; city < stocklist.length(); city++) {
                            JSONObject jsonobject = stocklist.getJSONObject(city);
                            String id = jsonobject.optString("id");
                            String name = jsonobject.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }

                        ArrayList<String> stockiest = new ArrayList<>();
                        Set<String> stockistSet = new LinkedHashSet<String>();

                        for (int j = 0; j < stkt_listid.size(); j++)
                        {
                            String str = stkt_listid.get(j) + "," + stkt_list.get(j);
                            // Little tricky (Add elements to set and if there are any duplicate elements ,set will treat them as single element)
                            stockistSet.add(str);
                        }
                        // Here We are removing duplicate elements from arraylist
                        stockiest.clear();
                        stockiest.addAll(stockistSet);

                        stkt_listid.clear();
                        stkt_list.clear();
                        for (int k = 0; k < stockiest.size(); k++)
                        {
                            String[] get_data = stockiest.get(k).split(",");
                            stkt_listid.add(get_data[0]);
                            stkt_list.add(get_data[1]);


                            Log.d("test jordan", stkt_list.get(k) + " " + stkt_listid.get(k));
                        }



                        for (int cityval = 0; cityval < stkt_listid.size(); cityval++)
                        {

                            Multicheckclass mccl = new Multicheckclass(stkt_listid.get(cityval), stkt_list.get(cityval), false);
                            Stkt_list.add(mccl);
                        }
                        Log.d("Chm_list5555",Stkt_list.size()+"");


                    } else {
                        {
                            // An empty stockist master leaves one blank entry in each of the name
                            // and id lists.
                            stkt_list.add("");
                            stkt_listid.add("");
                        }
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            // This is a fresh list holding the same entries as Stkt_list, so clearing Stkt_list
            // later leaves it intact.
            arrayList1_stkt = new ArrayList<Multicheckclass>();
            arrayList1_stkt.addAll(Stkt_list);


        }
        else
        {
            stktnamelist.add("");
            stktnamelistid.add("");
        }
    }

    ArrayList<String> stktnamelist;
    ArrayList<String> stktnamelistid;
}
