package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the hospital multi-select state. Hosp_list is the visible list, and
 * Hosp_list_temp and Hosp_listtemp are snapshots used to restore checks on the next load.
 */
public class CreateEventnew extends AppCompatActivity {

    String strClustID;
    private int i_hosp_count;
    public static String strClustIDnew="";
    ArrayList<Multicheckclass> Hosp_listtemp;
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp = new ArrayList<>();
    String intentid;
    TextView tvhosp_count;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String strhospName,strhospID;
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    int i;

    /**
     * Rebuilds the hospital pick list from a JSON array of records with "id", "name" and
     * "town_code". A value of "1" or "2" in intentid means the list is filtered to the clusters in
     * strClustID. A value of "1" with a selection, or "2" with a non-empty arrayList1, also
     * carries earlier checked states over. Any other case reloads every record unchecked.
     */
    private void parseJsonDatahospital(String response, ArrayList<Multicheckclass> arrayList1) {
        try {
            try {

                // A null intentid throws before any list is touched, and the outer catch logs it.
                if (intentid.equals("1")){
                    if(listSelectedhosp.size()>0){
                        // The response is parsed before anything is cleared, so a malformed
                        // response leaves the previous lists untouched.
                        JSONArray jsonArray = new JSONArray(response);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        // A static field, so the cluster string used for this load is shared by
                        // every instance.
                        strClustIDnew=strClustID;

                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                String strtowncode = c.optString("town_code");
                                // A null strClustID throws here, and the outer catch only logs it,
                                // so the lists stay cleared and the counter keeps its old value.
                                String[] clust = strClustID.split(",");
                                // Keep only hospitals whose town code matches one of the selected clusters
                                for(String strcls:clust) {
                                    // Wrapping both sides in commas matches whole codes only, and
                                    // town_code may itself be a comma list. For a town code of
                                    // "5,17", cluster "17" checks ",5,17," for ",17," and matches,
                                    // while cluster "1" looks for ",1," and does not.
                                    if (("," + strtowncode + ",").contains("," + strcls + ",")) {
                                        String Stateid_main = c.optString("id");
                                        String Statename_main = c.optString("name");
                                        hosp_list.add(Statename_main);
                                        hosp_listid.add(Stateid_main);
                                    }
                                }
                            }

                            List<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> setItems = new LinkedHashSet<String>();
                            // Adding elements to LinkedHashSet
                            for (int i=0;i<hosp_listid.size();i++)
                                setItems.add(hosp_listid.get(i)+","+hosp_list.get(i));
                            // Removing duplicate elements from ArrayList
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(setItems);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int i=0;i<listWithoutDuplicates.size();i++) {
                                String strAllName = listWithoutDuplicates.get(i);
                                // Splitting on commas keeps only the name's first comma-separated
                                // part. An empty name gives a one-element array, so allData[1]
                                // throws and the outer catch stops the rebuild partway.
                                String[] allData = strAllName.split(",");
                                hosp_listid.add(allData[0]);
                                hosp_list.add(allData[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                // Every entry starts unchecked. Checked state comes only from the
                                // Hosp_list_temp snapshot in the merge below.
                                Multicheckclass objClass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(objClass);
                            }

                            Log.d("String chemist id size ", Hosp_list_temp.size() + " " + hosp_listid.size());
                            // newclass is never filled in this method, so its logged size is
                            // always zero.
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            // Move previously checked hospitals to the top of the list
                            for (int i = 0; i < Hosp_list.size(); i++) {
                                for (int j = 0; j < Hosp_list_temp.size(); j++) {
                                    if (Hosp_list_temp.get(j).getStrid().equals(Hosp_list.get(i).getStrid())
                                    ) {
                                        if (Hosp_list_temp.get(j).isChecked()) {
                                            // A checked entry is taken out and re-added at index 0
                                            // as a copy carrying the earlier checked flag, so
                                            // selected hospitals are listed first.
                                            Hosp_list.remove(i);
                                            Multicheckclass chemist = new Multicheckclass(Hosp_list_temp.get(j).getStrid(), Hosp_list_temp.get(j).getStrname(), Hosp_list_temp.get(j).isChecked());
                                            Hosp_list.add(0, chemist);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list.get(i).getStrname()));
                                        }
                                    }
                                }
                            }
                            strhospName = "";
                            strhospID = "";

                            ArrayList listhosp = new ArrayList();
                            listhosp.addAll(newclass);

                            // The count shown in tvhosp_count and kept in i_hosp_count is the
                            // number of checked entries after the merge.
                            int selectedCount = 0;
                            for (int i = 0; i < Hosp_list.size(); i++) {
                                if (Hosp_list.get(i).isChecked()) {
                                    selectedCount++;
                                    // Names and ids are appended with no separator between
                                    // entries.
                                    strhospName = strhospName + Hosp_list.get(i).getStrname();
                                    strhospID = strhospID + Hosp_list.get(i).getStrid();
                                }
                            }
                            Log.d("newclass1", String.valueOf(listhosp.size()));
                            if (selectedCount == 0) {
                                tvhosp_count.setText("0");
                                i_hosp_count = 0;
                            } else {
                                tvhosp_count.setText(String.valueOf(selectedCount));
                                i_hosp_count = selectedCount;
                            }
                            // Hosp_list_temp is read as the previous state on the next call, so it
                            // must be refreshed after the merge.
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);

                            // Hosp_listtemp is cleared and refilled in place, so anything else
                            // holding this list sees the new contents.
                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(Hosp_list_temp);

                        } else {
                            // On an empty array the string lists get one empty placeholder each.
                            // Hosp_list stays empty and the counter is not touched.
                            hosp_list.add("");
                            hosp_listid.add("");
                        }

                    }else{
                        JSONArray jsonArray = new JSONArray(response);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();
                        strClustIDnew=strClustID;

                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                String strtowncode = c.optString("town_code");
                                String[] clust = strClustID.split(",");
                                for(String strcls:clust) {
                                    if (("," + strtowncode + ",").contains("," + strcls + ",")) {
                                        String Stateid_main = c.optString("id");
                                        String Statename_main = c.optString("name");
                                        hosp_list.add(Statename_main);
                                        hosp_listid.add(Stateid_main);
                                    }
                                }
                            }

                            List<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> setItems = new LinkedHashSet<String>();
                            // Adding elements to LinkedHashSet
                            for (int i=0;i<hosp_listid.size();i++)
                                setItems.add(hosp_listid.get(i)+","+hosp_list.get(i));
                            // Removing duplicate elements from ArrayList
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(setItems);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int i=0;i<listWithoutDuplicates.size();i++) {
                                String strAllName = listWithoutDuplicates.get(i);
                                String[] allData = strAllName.split(",");
                                hosp_listid.add(allData[0]);
                                hosp_list.add(allData[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                Multicheckclass objClass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(objClass);
                            }

                            // With no earlier selection everything is reset: the count goes to
                            // zero and the selection is cleared.
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            listSelectedhosp.clear();
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);
                            Hosp_listtemp.clear();
                            // listSelectedhosp was cleared just above, so Hosp_listtemp ends up
                            // empty in this branch.
                            Hosp_listtemp.addAll(listSelectedhosp);

                        } else {
                            hosp_list.add("");
                            hosp_listid.add("");
                        }
                    }

                }else
                    if(intentid.equals("2")){
                    // The snapshot is taken before Hosp_list is cleared below, so the checked
                    // states from the current list reach the merge. Moving it after the clear
                    // would lose them.
                    Hosp_list_temp.clear();
                    Hosp_list_temp.addAll(Hosp_list);

                    // arrayList1 is read only for its size, which decides whether earlier checks
                    // are restored.
                    if(arrayList1.size()>0){

                        Log.d("parseJsonDatache123",response+" "+arrayList1.size());
                        JSONArray jsonArray = new JSONArray(response);
                        hosp_list.clear();
                        hosp_listid.clear();
                        Hosp_list.clear();

                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                String strtowncode = c.optString("town_code");
                                String[] clust = strClustID.split(",");
                                for(String strcls:clust) {
                                    if (("," + strtowncode + ",").contains("," + strcls + ",")) {
                                        String Stateid_main = c.optString("id");
                                        String Statename_main = c.optString("name");
                                        hosp_list.add(Statename_main);
                                        hosp_listid.add(Stateid_main);
                                    }
                                }
                            }

                            List<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> setItems = new LinkedHashSet<String>();
                            // Adding elements to LinkedHashSet
                            for (int i=0;i<hosp_listid.size();i++)
                                setItems.add(hosp_listid.get(i)+","+hosp_list.get(i));
                            // Removing duplicate elements from ArrayList
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(setItems);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int i=0;i<listWithoutDuplicates.size();i++) {
                                String strAllName = listWithoutDuplicates.get(i);
                                String[] allData = strAllName.split(",");
                                hosp_listid.add(allData[0]);
                                hosp_list.add(allData[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                Multicheckclass objClass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(objClass);
                            }

                        }
                        Log.d("Chm_list000", "" + hosp_listid.size());
                        Log.d("Chm_list111", "" + Hosp_list.size());
                        if(arrayList1.size()>0){

                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            for (int i = 0; i < Hosp_list.size(); i++) {
                                for (int j = 0; j < Hosp_list_temp.size(); j++) {
                                    if (Hosp_list_temp.get(j).getStrid().equals(Hosp_list.get(i).getStrid())
                                    ) {
                                        if (Hosp_list_temp.get(j).isChecked()) {
                                            Hosp_list.remove(i);
                                            // The checked flag here is read from Hosp_listtemp at
                                            // index j, while id and name come from Hosp_list_temp.
                                            Multicheckclass chemist = new Multicheckclass(Hosp_list_temp.get(j).getStrid(), Hosp_list_temp.get(j).getStrname(), Hosp_listtemp.get(j).isChecked());
                                            Hosp_list.add(0, chemist);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list.get(i).getStrname()));
                                        }
                                    }
                                }
                            }

                            Log.d("newclass1", String.valueOf(newclass.size()));
                            // Here listSelectedhosp is rebuilt from the checked entries after the
                            // merge, so it holds the same objects as Hosp_list.
                            listSelectedhosp.clear();
                            strhospName = "";
                            strhospID = "";
                // strhospName and strhospID are rebuilt from scratch on each call, in Hosp_list
                // order, so checked entries moved to the front come first.
                int selectedCount = 0;
                for (int i = 0; i < Hosp_list.size(); i++) {
                    if (Hosp_list.get(i).isChecked()) {
                        selectedCount++;
                        listSelectedhosp.add(Hosp_list.get(i));
                strhospName = strhospName + Hosp_list.get(i).getStrname();
                strhospID = strhospID + Hosp_list.get(i).getStrid();
                }
                }
                            if (selectedCount == 0) {
                                tvhosp_count.setText("0");
                                i_hosp_count = 0;
                            } else {
                                tvhosp_count.setText(String.valueOf(selectedCount));
                                i_hosp_count = selectedCount;
                            }

                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);

                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(Hosp_list_temp);

                            Log.d("Chm_list444", "" + Hosp_list.size());
                        }
                    }else{
                        // With an empty arrayList1 no cluster filter applies, and every record in
                        // the response is kept.
                        JSONArray jsonArray = new JSONArray(response);
                        Hosp_list.clear();
                        hosp_list.clear();
                        hosp_listid.clear();

                        if (jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                        // The id and name are read for every record, whatever its
                                        // town code.
                                        String Stateid_main = c.optString("id");
                                        String Statename_main = c.optString("name");
                                        hosp_list.add(Statename_main);
                                        hosp_listid.add(Stateid_main);
                            }

                            List<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> setItems = new LinkedHashSet<String>();
                            // Adding elements to LinkedHashSet
                            for (int i=0;i<hosp_listid.size();i++)
                                setItems.add(hosp_listid.get(i)+","+hosp_list.get(i));
                            // Removing duplicate elements from ArrayList
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(setItems);
                            hosp_listid.clear();
                            hosp_list.clear();
                            for (int i=0;i<listWithoutDuplicates.size();i++) {
                                String strAllName = listWithoutDuplicates.get(i);
                                String[] allData = strAllName.split(",");
                                hosp_listid.add(allData[0]);
                                hosp_list.add(allData[1]);
                            }

                            for (int i = 0; i < hosp_listid.size(); i++) {
                                Multicheckclass objClass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                                Hosp_list.add(objClass);
                            }

                            // This branch always starts unchecked, and the snapshots are replaced
                            // with the full unchecked list.
                            tvhosp_count.setText("0");
                            i_hosp_count = 0;
                            Hosp_list_temp.clear();
                            Hosp_list_temp.addAll(Hosp_list);
                            Hosp_listtemp.clear();
                            Hosp_listtemp.addAll(Hosp_list_temp);
                            Log.d("Chm_list5555", "" + Hosp_list.size());
                        } else {
                            hosp_list.add("");
                            hosp_listid.add("");
                        }
                    }
                }else{
                    // Any intentid other than "1" or "2" loads every record, with no cluster
                    // filter and no restored checks.
                    JSONArray jsonArray = new JSONArray(response);
                    Hosp_list.clear();
                    hosp_list.clear();
                    hosp_listid.clear();

                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                                    String Stateid_main = c.optString("id");
                                    String Statename_main = c.optString("name");
                                    hosp_list.add(Statename_main);
                                    hosp_listid.add(Stateid_main);
                        }

                        List<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> setItems = new LinkedHashSet<String>();
                        // Adding elements to LinkedHashSet
                        for (int i=0;i<hosp_listid.size();i++)
                            setItems.add(hosp_listid.get(i)+","+hosp_list.get(i));
                        // Removing duplicate elements from ArrayList
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(setItems);
                        hosp_listid.clear();
                        hosp_list.clear();
                        for (int i=0;i<listWithoutDuplicates.size();i++) {
                            String strAllName = listWithoutDuplicates.get(i);
                            String[] allData = strAllName.split(",");
                            hosp_listid.add(allData[0]);
                            hosp_list.add(allData[1]);
                        }

                        for (int i = 0; i < hosp_listid.size(); i++) {
                            Multicheckclass objClass = new Multicheckclass(hosp_listid.get(i), hosp_list.get(i), false);
                            Hosp_list.add(objClass);
                        }

                        tvhosp_count.setText("0");
                        i_hosp_count = 0;
                        Hosp_list_temp.clear();
                        Hosp_list_temp.addAll(Hosp_list);
                        // Unlike the other branches, Hosp_listtemp is left empty here.
                        Hosp_listtemp.clear();
                        Log.d("Chm_list5555", "" + Hosp_list.size());
                    } else {
                        hosp_list.add("");
                        hosp_listid.add("");
                    }
                }
                Log.d("arrayList1_chesize", Hosp_list.size() + "---");


                // A fresh list each call, so later clears of Hosp_list do not empty
                // arrayList1_hosp. The elements themselves are shared.
                arrayList1_hosp = new ArrayList<>();
                arrayList1_hosp.addAll(Hosp_list);


            } catch (JSONException e) {

                // A JSONException from a malformed array or element ends the rebuild. The fields
                // keep whatever state they reached.
                e.printStackTrace();
            }
        } catch (final Exception e) {
            // Other failures are logged here, such as a null intentid, strClustID or tvhosp_count.
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
