package com.melratix.sanmedley.activity.tp.activity;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {
    /**
     * Static, so the cluster string from the last parse in mode "1" is seen across activity
     * instances.
     */
    public static String strClustIDnew = "";
    ArrayList<Multicheckclass> arrayList1_hosp3;
    private int i_hosp_count2;
    String intentid;
    String strClustID2;
    String strhospID2;
    String strhospName2;
    TextView tvhosp_count2;
    public ArrayList<Multicheckclass> listSelectedhosp3;
    ArrayList<Multicheckclass> Hosp_list_temp3;
    ArrayList<Multicheckclass> Hosp_listtemp3;
    ArrayList<Multicheckclass> Hosp_list3;
    ArrayList<String> hosp_listid3;
    ArrayList<String> hosp_list3;
    ArrayList<MasterSyncNewModel> list;
    int i;

    /**
     * Parses the hospital JSON, keeps the hospitals whose town code is in the selected
     * clusters and restores the checked state of earlier selections.
     */
    private void parseJsonDatahospital3(String data, ArrayList<Multicheckclass> list) {
        try {


            JSONArray jsonarray = null;
            // intentid picks the mode. "1" and "2" can restore earlier checks. Any other value
            // rebuilds the list with nothing checked.
            if (intentid.equals("1")) {

                // With earlier selections, their checks are carried over. With none, the list is
                // rebuilt unchecked and the count reset.
                if(listSelectedhosp3.size() > 0){

                    jsonarray = new JSONArray(data);
                    hosp_list3.clear();
                    hosp_listid3.clear();
                    Hosp_list3.clear();
                    // Records which cluster string this list was built from. The field is static,
                    // so the value is shared by every instance.
                    strClustIDnew = strClustID2;
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String cluster_id = jsonobject.optString("town_code");


                            // strClustID2 must be non-null here. A null ends the parse in the
                            // generic catch with the lists already cleared.
                            String clust_id2 = strClustID2;

                            // The town code and each selected cluster id are both wrapped in
                            // commas, so a match needs the whole id, not a prefix. For example,
                            // with strClustID2 "12,15", town code "15" gives ",15," and matches,
                            // while "150" gives ",150," and does not. A record can match more than
                            // once, for example when an id repeats in strClustID2, so it may be
                            // added twice here.
                            String key = "," + cluster_id + ",";
                            String[] rcust_id = clust_id2.toString().split(",");

                            for (int r = 0; r < rcust_id.length; r++) {
                                String tempri = "," + rcust_id[r].toString() + ",";
                                if (key.indexOf(tempri) > -1) {
                                    String strid = jsonobject.optString("id");
                                    String strname = jsonobject.optString("name");

                                    hosp_list3.add(strname);
                                    hosp_listid3.add(strid);
                                }
                            }

                        }
                        //removing dup
                        ArrayList<String> non_dup_hospitals = new ArrayList<String>();
                        // A LinkedHashSet drops repeated entries but keeps the order in which they
                        // were first seen. The key is id plus name, so one id with two different
                        // names stays as two entries.
                        Set<String> ChemSet = new LinkedHashSet<String>();
                        for (int hi = 0; hi < hosp_listid3.size(); hi++) {
                            ChemSet.add(hosp_listid3.get(hi) + "," + hosp_list3.get(hi));
                        }
                        non_dup_hospitals.clear();
                        non_dup_hospitals.addAll(ChemSet);

                        // Retain in list.
                        hosp_listid3.clear();
                        hosp_list3.clear();

                        for (int hi = 0; hi < non_dup_hospitals.size(); hi++) {
                            // The entry is split back on commas, so ids and names must not contain
                            // a comma and names must not be empty. Otherwise the parts shift, or
                            // index 1 is missing and the generic catch ends the parse.
                            String[] hosparrayinputtemp = non_dup_hospitals.get(hi).split(",");
                            hosp_listid3.add(hosparrayinputtemp[0]);
                            hosp_list3.add(hosparrayinputtemp[1]);
                        }
                        for (int h = 0; h < hosp_listid3.size(); h++) {
                            // Every entry starts unchecked. Checks only come back through the
                            // restore step, which matches on id.
                            Multicheckclass newclass = new Multicheckclass(hosp_listid3.get(h), hosp_list3.get(h), false);
                            Hosp_list3.add(newclass);
                        }

                        Log.d("String chemist id size ", Hosp_list_temp3.size() + " " + hosp_listid3.size());

                        ArrayList<Multicheckclass> newclass1 = new ArrayList<Multicheckclass>();
                        // For each new entry checked in the previous list, the entry is replaced
                        // by a copy carrying that check state and moved to the front. Entries
                        // after index i keep their positions, so the outer scan continues over the
                        // ones not yet visited.
                        for(int i = 0; i<Hosp_list3.size(); i++) {
                            for (int k = 0; k < Hosp_list_temp3.size(); k++) {
                                if((Hosp_list_temp3.get(k).getStrid().equals(Hosp_list3.get(i).getStrid())) && (Hosp_list_temp3.get(k).isChecked()))
                                {
                                    Hosp_list3.remove(i);
                                    Multicheckclass newclass2 = new Multicheckclass(Hosp_list_temp3.get(k).getStrid(), Hosp_list_temp3.get(k).getStrname(), Hosp_list_temp3.get(k).isChecked());
                                    Hosp_list3.add(0, newclass2);
                                    Log.d("String chemist checked", String.valueOf(Hosp_list3.get(i).getStrname()));

                                }
                            }
                        }
                        int tempcounter_count = 0;

                        strhospName2 = ""; strhospID2 = "";
                        for (int i = 0; i < Hosp_list3.size(); i++) {

                            if (Hosp_list3.get(i).isChecked())
                            {
                                tempcounter_count++;
                                strhospName2 = strhospName2 + Hosp_list3.get(i).getStrname();
                                strhospID2   = strhospID2 + Hosp_list3.get(i).getStrid();
                            }
                        }


                        Log.d("newclass1", String.valueOf(newclass1.size()));

                        // The badge text and i_hosp_count2 are always set together, so they agree
                        // on the number of checked hospitals.
                        if (tempcounter_count == 0) {


                            tvhosp_count2.setText("0");
                            i_hosp_count2 = 0;
                        }
                        else
                        {
                            tvhosp_count2.setText(String.valueOf(tempcounter_count));
                            i_hosp_count2 = tempcounter_count;

                        }

                        // This result becomes the snapshot the next call restores checks from.
                        // Hosp_listtemp3 gets its own copy of the same entries.
                        Hosp_list_temp3.clear();
                        Hosp_list_temp3.addAll(Hosp_list3);
                        Hosp_listtemp3.clear();
                        Hosp_listtemp3.addAll(Hosp_list_temp3);
                    }
                    else
                    {
                        // With an empty array, only the string lists get a blank placeholder.
                        // Hosp_list3 stays empty, so arrayList1_hosp3 ends up empty.
                        hosp_list3.add("");
                        hosp_listid3.add("");
                    }

                }

                else{

                    // Same filtering as above, but nothing is restored, because there is no
                    // earlier selection to restore.
                    jsonarray = new JSONArray(data);
                    hosp_list3.clear();
                    hosp_listid3.clear();
                    Hosp_list3.clear();
                    strClustIDnew = strClustID2;
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String cluster_id = jsonobject.optString("town_code");


                            String clust_id2 = strClustID2;

                            String key = "," + cluster_id + ",";
                            String[] rcust_id = clust_id2.toString().split(",");

                            for (int r = 0; r < rcust_id.length; r++) {
                                String tempri = "," + rcust_id[r].toString() + ",";
                                if (key.indexOf(tempri) > -1) {
                                    String strid = jsonobject.optString("id");
                                    String strname = jsonobject.optString("name");

                                    hosp_list3.add(strname);
                                    hosp_listid3.add(strid);
                                }
                            }

                        }
                        //removing dup
                        ArrayList<String> non_dup_hospitals = new ArrayList<String>();
                        Set<String> ChemSet = new LinkedHashSet<String>();
                        for (int hi = 0; hi < hosp_listid3.size(); hi++) {
                            ChemSet.add(hosp_listid3.get(hi) + "," + hosp_list3.get(hi));
                        }
                        non_dup_hospitals.clear();
                        non_dup_hospitals.addAll(ChemSet);

                        // Retain in list.
                        hosp_listid3.clear();
                        hosp_list3.clear();

                        for (int hi = 0; hi < non_dup_hospitals.size(); hi++) {
                            String[] hosparrayinputtemp = non_dup_hospitals.get(hi).split(",");
                            hosp_listid3.add(hosparrayinputtemp[0]);
                            hosp_list3.add(hosparrayinputtemp[1]);
                        }
                        for (int h = 0; h < hosp_listid3.size(); h++) {
                            Multicheckclass newclass = new Multicheckclass(hosp_listid3.get(h), hosp_list3.get(h), false);
                            Hosp_list3.add(newclass);
                        }




                        tvhosp_count2.setText("0");
                        i_hosp_count2 = 0;
                        // The selection is cleared along with the count, so no earlier choice
                        // carries into the rebuilt list.
                        listSelectedhosp3.clear();

                        Hosp_list_temp3.clear();
                        Hosp_list_temp3.addAll(Hosp_list3);
                        Hosp_listtemp3.clear();
                        Hosp_listtemp3.addAll(listSelectedhosp3);

                    }
                    else
                    {
                        hosp_list3.add("");
                        hosp_listid3.add("");
                    }

                }

            }

            else if (intentid.equals("2"))
            {
                // The snapshot is taken before Hosp_list3 is cleared below. It is the only place
                // the current check state survives for the restore step.
                Hosp_list_temp3.clear();
                Hosp_list_temp3.addAll(Hosp_list3);
                // In this mode, the restore path depends on the synced list not being empty rather
                // than on listSelectedhosp3. When the array is empty, no placeholder is added and
                // Hosp_list3 stays empty.
                if(list.size() > 0){
                    Log.d("parseJsonDatache123", data + " "+list.size());
                    jsonarray = new JSONArray(data);
                    hosp_list3.clear();
                    hosp_listid3.clear();
                    Hosp_list3.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String cluster_id = jsonobject.optString("town_code");


                            String clust_id2 = strClustID2;

                            String key = "," + cluster_id + ",";
                            String[] rcust_id = clust_id2.toString().split(",");

                            for (int r = 0; r < rcust_id.length; r++) {
                                String tempri = "," + rcust_id[r].toString() + ",";
                                if (key.indexOf(tempri) > -1) {
                                    String strid = jsonobject.optString("id");
                                    String strname = jsonobject.optString("name");

                                    hosp_list3.add(strname);
                                    hosp_listid3.add(strid);
                                }
                            }
                        }

                        //removing dup
                        ArrayList<String> non_dup_hospitals = new ArrayList<String>();
                        Set<String> ChemSet = new LinkedHashSet<String>();
                        for (int hi = 0; hi < hosp_listid3.size(); hi++) {
                            ChemSet.add(hosp_listid3.get(hi) + "," + hosp_list3.get(hi));
                        }
                        non_dup_hospitals.clear();
                        non_dup_hospitals.addAll(ChemSet);

                        // Retain in list.
                        hosp_listid3.clear();
                        hosp_list3.clear();

                        for (int hi = 0; hi < non_dup_hospitals.size(); hi++) {
                            String[] hosparrayinputtemp = non_dup_hospitals.get(hi).split(",");
                            hosp_listid3.add(hosparrayinputtemp[0]);
                            hosp_list3.add(hosparrayinputtemp[1]);
                        }

                        for (int h = 0; h < hosp_listid3.size(); h++) {
                            Multicheckclass newclass = new Multicheckclass(hosp_listid3.get(h), hosp_list3.get(h), false);
                            Hosp_list3.add(newclass);
                        }

                        }
                    if (list.size() > 0) {
                        ArrayList<Multicheckclass> newclass1 = new ArrayList<Multicheckclass>();
                        for(int i = 0; i<Hosp_list3.size(); i++) {
                            for (int k = 0; k < Hosp_list_temp3.size(); k++) {
                                if((Hosp_list_temp3.get(k).getStrid().equals(Hosp_list3.get(i).getStrid())) && (Hosp_list_temp3.get(k).isChecked()))
                                {
                                    Hosp_list3.remove(i);
                                    Multicheckclass newclass2 = new Multicheckclass(Hosp_list_temp3.get(k).getStrid(), Hosp_list_temp3.get(k).getStrname(), Hosp_listtemp3.get(k).isChecked());
                                    Hosp_list3.add(0, newclass2);
                                    Log.d("String chemist checked", String.valueOf(Hosp_list3.get(i).getStrname()));

                                }
                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass1.size()));
                        int tempcounter_count = 0;
                        // Only this mode rebuilds listSelectedhosp3 from the entries that are
                        // still checked after the restore.
                        listSelectedhosp3.clear();
                        strhospName2 = ""; strhospID2 = "";
                        for (int i = 0; i < Hosp_list3.size(); i++) {

                            if (Hosp_list3.get(i).isChecked())
                            {
                                tempcounter_count++;
                                listSelectedhosp3.add(Hosp_list3.get(i));
                                strhospName2 = strhospName2 + Hosp_list3.get(i).getStrname();
                                strhospID2   = strhospID2 + Hosp_list3.get(i).getStrid();
                            }
                        }


                        if (tempcounter_count == 0) {


                            tvhosp_count2.setText("0");
                            i_hosp_count2 = 0;
                        }
                        else
                        {
                            tvhosp_count2.setText(String.valueOf(tempcounter_count));
                            i_hosp_count2 = tempcounter_count;

                        }




                        Hosp_list_temp3.clear();
                        Hosp_list_temp3.addAll(Hosp_list3);
                        Hosp_listtemp3.clear();
                        Hosp_listtemp3.addAll(Hosp_list_temp3);

                        Log.d("Chm_list444", ""+Hosp_list3.size());
                    }
                }

                else
                {
                    // No synced data, so the list is rebuilt unchecked and the count is reset to
                    // zero.
                    jsonarray = new JSONArray(data);
                    Hosp_list3.clear();
                    hosp_list3.clear();
                    hosp_listid3.clear();

                    if (jsonarray.length() > 0) {

                        for (int j = 0; j < jsonarray.length(); j++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(j);
                            String cluster_id = jsonobject.optString("town_code");


                            String clust_id2 = strClustID2;

                            String key = "," + cluster_id + ",";
                            String[] rcust_id = clust_id2.toString().split(",");

                            for (int r = 0; r < rcust_id.length; r++) {
                                String tempri = "," + rcust_id[r].toString() + ",";
                                if (key.indexOf(tempri) > -1) {
                                    String strid = jsonobject.optString("id");
                                    String strname = jsonobject.optString("name");

                                    hosp_list3.add(strname);
                                    hosp_listid3.add(strid);
                                }
                            }

                        }

                        //removing dup
                        ArrayList<String> non_dup_hospitals = new ArrayList<String>();
                        Set<String> ChemSet = new LinkedHashSet<String>();
                        for (int hi = 0; hi < hosp_listid3.size(); hi++) {
                            ChemSet.add(hosp_listid3.get(hi) + "," + hosp_list3.get(hi));
                        }
                        non_dup_hospitals.clear();
                        non_dup_hospitals.addAll(ChemSet);

                        // Retain in list.
                        hosp_listid3.clear();
                        hosp_list3.clear();

                        for (int hi = 0; hi < non_dup_hospitals.size(); hi++) {
                            String[] hosparrayinputtemp = non_dup_hospitals.get(hi).split(",");
                            hosp_listid3.add(hosparrayinputtemp[0]);
                            hosp_list3.add(hosparrayinputtemp[1]);
                        }

                        for (int h = 0; h < hosp_listid3.size(); h++) {
                            Multicheckclass newclass = new Multicheckclass(hosp_listid3.get(h), hosp_list3.get(h), false);
                            Hosp_list3.add(newclass);
                        }


                        tvhosp_count2.setText("0");
                        i_hosp_count2 = 0;

                        Hosp_list_temp3.clear();
                        Hosp_list_temp3.addAll(Hosp_list3);
                        Hosp_listtemp3.clear();
                        Hosp_listtemp3.addAll(Hosp_list_temp3);

                        Log.d("Chm_list5555", ""+Hosp_list3.size());

                    }
                    else
                    {
                        hosp_list3.add("");
                        hosp_listid3.add("");
                    }






                }


            }
            else
            {
                // Fallback for any other intentid. It filters and dedups the same way but never
                // restores checks, and it leaves Hosp_listtemp3 empty.
                jsonarray = new JSONArray(data);
                Hosp_list3.clear();
                hosp_list3.clear();
                hosp_listid3.clear();

                if (jsonarray.length() > 0) {

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String cluster_id = jsonobject.optString("town_code");


                        String clust_id2 = strClustID2;

                        String key = "," + cluster_id + ",";
                        String[] rcust_id = clust_id2.toString().split(",");

                        for (int r = 0; r < rcust_id.length; r++) {
                            String tempri = "," + rcust_id[r].toString() + ",";
                            if (key.indexOf(tempri) > -1) {
                                String strid = jsonobject.optString("id");
                                String strname = jsonobject.optString("name");

                                hosp_list3.add(strname);
                                hosp_listid3.add(strid);
                            }
                        }

                    }

                    //removing dup
                    ArrayList<String> non_dup_hospitals = new ArrayList<String>();
                    Set<String> ChemSet = new LinkedHashSet<String>();
                    for (int hi = 0; hi < hosp_listid3.size(); hi++) {
                        ChemSet.add(hosp_listid3.get(hi) + "," + hosp_list3.get(hi));
                    }
                    non_dup_hospitals.clear();
                    non_dup_hospitals.addAll(ChemSet);

                    // Retain in list.
                    hosp_listid3.clear();
                    hosp_list3.clear();

                    for (int hi = 0; hi < non_dup_hospitals.size(); hi++) {
                        String[] hosparrayinputtemp = non_dup_hospitals.get(hi).split(",");
                        hosp_listid3.add(hosparrayinputtemp[0]);
                        hosp_list3.add(hosparrayinputtemp[1]);
                    }

                    for (int h = 0; h < hosp_listid3.size(); h++) {
                        Multicheckclass newclass = new Multicheckclass(hosp_listid3.get(h), hosp_list3.get(h), false);
                        Hosp_list3.add(newclass);
                    }


                    tvhosp_count2.setText("0");
                    i_hosp_count2 = 0;

                    Hosp_list_temp3.clear();
                    Hosp_list_temp3.addAll(Hosp_list3);
                    Hosp_listtemp3.clear();

                    Log.d("Chm_list5555", ""+Hosp_list3.size());

                }
                else
                {
                    hosp_list3.add("");
                    hosp_listid3.add("");
                }



            }
            Log.d("arrayList1_chesize", Hosp_list3.size() + "---");
            // A new list is made on each call, so callers holding the previous arrayList1_hosp3
            // keep their old contents. The entry objects themselves are shared with Hosp_list3.
            arrayList1_hosp3 = new ArrayList<Multicheckclass>();
            arrayList1_hosp3.addAll(Hosp_list3);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
