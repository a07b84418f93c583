package com.melratix.sanmedley.Activity_Class.Tourplan_New;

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

/**
 * Activity state for the hospital pick list; the parse method below rebuilds these lists from the
 * server response and keeps the checked entries.
 */
public class CreateEventnew extends AppCompatActivity {
    /**
     * Static, so every instance shares it. Only the intentid "1" path sets it, to the cluster ids
     * the hospital list was last built for.
     */
    public static String strClustIDnew = "";
    TextView tvhosp_count1;
    private int i_hosp_count1 ;
    ArrayList<String> hosp_list2 = new ArrayList<String>();
    ArrayList<String> hosp_listid2 = new ArrayList<String>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Hosp_list_temp2 = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;

    String strClustID1, strhospID1, strhospName1,intentid;
    ArrayList<Multicheckclass> Hosp_listtemp2;
    ArrayList<Multicheckclass> arrayList1_hosp2;

    /**
     * Parses the hospital JSON, keeps the hospitals whose town code matches one of the
     * selected clusters, removes duplicates and restores the checked state and count.
     */
    private void parseJsonDatahospital2(String response, ArrayList<Multicheckclass> getHospitalArray) {
        // The inner catch prints JSON parse errors. The outer catch logs any other exception, such
        // as an ArrayIndexOutOfBoundsException from the pair split below.
        try {
            try {
                // Compared as intentid.equals(...), so a null intentid throws and the outer catch
                // handles it.
                if (intentid.equals("1")) {
                    if (listSelectedhosp2.size()>0) {
                        JSONArray jsonArray = new JSONArray(response);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        strClustIDnew=strClustID1;
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childObj = jsonArray.getJSONObject(i);
                                String Towncode1 = childObj.optString("town_code");
                                // strClustID1 is a comma-separated list of cluster ids, split
                                // again for every JSON row.
                                String[] Towncode2 = strClustID1.split(",");
                                for (String s : Towncode2) {
                                    // Both sides are wrapped in commas so only whole tokens match.
                                    // Town code "12,15" becomes ",12,15,", which matches cluster
                                    // "15" but not "5". A hospital whose town codes hit two
                                    // selected clusters is added once per hit, and the set below
                                    // removes the repeats.
                                    if (("," + Towncode1 + ",").contains("," + s + ",")) {
                                        String che_id = childObj.optString("id");
                                        String chename = childObj.optString("name");
                                        hosp_list2.add(chename);
                                        hosp_listid2.add(che_id);
                                    }
                                }
                            }
                            ArrayList<String> newList = new ArrayList<String>();
                            // LinkedHashSet keeps the first-seen order of the response. The key is
                            // "id,name", so the same id with two different names stays as two
                            // entries.
                            Set<String> newset = new LinkedHashSet<>();
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                newset.add(hosp_listid2.get(m) +","+  hosp_list2.get(m));
                            }
                            newList.clear();
                            newList.addAll(newset);
                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int s=0;s<newList.size();s++){
                                String mylist = newList.get(s);
                                // Splits the pair back on commas, so a name must be non-empty and
                                // free of commas. "7,City Care" gives id "7" and name "City Care".
                                // "7,A,B" keeps only "A". For "7," the split drops the trailing
                                // empty string, leaves one element, and index 1 throws.
                                String[] newslist = mylist.split(",");
                                hosp_listid2.add(newslist[0]);
                                hosp_list2.add(newslist[1]);
                            }
                            // Every rebuilt entry starts unchecked. The checked state comes back
                            // only through the merge with Hosp_list_temp2 below.
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                Multicheckclass model = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                Hosp_list2.add(model);
                            }
                            Log.d("String chemist id size ", Hosp_list_temp2.size()+" "+hosp_listid2.size());
                            ArrayList<Multicheckclass> newClassList = new ArrayList<Multicheckclass>();
                            // Copies the checked flag from the previous list by id. A checked
                            // hospital is removed and reinserted at index 0, so checked entries
                            // move to the top of the list.
                            for (int x = 0; x < Hosp_list2.size(); x++) {
                                for (int y = 0; y < Hosp_list_temp2.size(); y++) {
                                    if (Hosp_list_temp2.get(y).getStrid().equals(Hosp_list2.get(x).getStrid())) {
                                        if (Hosp_list_temp2.get(y).isChecked()) {
                                            Hosp_list2.remove(x);
                                            Multicheckclass model = new Multicheckclass(Hosp_list_temp2.get(y).getStrid(), Hosp_list_temp2.get(y).getStrname(), Hosp_list_temp2.get(y).isChecked());
                                            Hosp_list2.add(0, model);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list2.get(x).getStrname()));
                                        }
                                    }
                                }
                            }
                            // Counts the checked entries and concatenates their names and ids with
                            // no separator between them: checked names "A" and "B" give "AB".
                            int count = 0;
                            strhospName1 = "";
                            strhospID1 = "";
                            for (int m = 0; m < Hosp_list2.size(); m++) {
                                if (Hosp_list2.get(m).isChecked()) {
                                    count = count + 1;
                                    strhospName1 = strhospName1 + Hosp_list2.get(m).getStrname();
                                    strhospID1 = strhospID1 + Hosp_list2.get(m).getStrid();
                                }
                            }
                            Log.d("newclass1", String.valueOf(newClassList.size()));
                            if (count == 0) {
                                tvhosp_count1.setText("0");
                                i_hosp_count1 = 0;
                            } else {
                                tvhosp_count1.setText(String.valueOf(count));
                                i_hosp_count1 = count;
                            }
                            // Saves the merged list as the snapshot the next call reads checked
                            // states from, so a later rebuild keeps these checks.
                            Hosp_list_temp2.clear();
                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(Hosp_list_temp2);

                        } else {
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }
                    }else {
                        JSONArray jsonArray = new JSONArray(response);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        strClustIDnew=strClustID1;
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childObj = jsonArray.getJSONObject(i);
                                String Towncode1 = childObj.optString("town_code");
                                String[] Towncode2 = strClustID1.split(",");
                                for (String s : Towncode2) {
                                    if (("," + Towncode1 + ",").contains("," + s + ",")) {
                                        String che_id = childObj.optString("id");
                                        String chename = childObj.optString("name");
                                        hosp_list2.add(chename);
                                        hosp_listid2.add(che_id);
                                    }
                                }
                            }
                            ArrayList<String> newList = new ArrayList<String>();
                            Set<String> newset = new LinkedHashSet<>();
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                newset.add(hosp_listid2.get(m) +","+  hosp_list2.get(m));
                            }
                            newList.clear();
                            newList.addAll(newset);
                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int s=0;s<newList.size();s++){
                                String mylist = newList.get(s);
                                String[] newslist = mylist.split(",");
                                hosp_listid2.add(newslist[0]);
                                hosp_list2.add(newslist[1]);
                            }
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                Multicheckclass model = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                Hosp_list2.add(model);
                            }
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            // Cleared before it is copied in, so Hosp_listtemp2 ends up empty on
                            // this path.
                            listSelectedhosp2.clear();
                            Hosp_list_temp2.clear();
                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(listSelectedhosp2);

                        } else {
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }
                    }
                }else if (intentid.equals("2")) {
                    // The snapshot has to be taken before Hosp_list2 is cleared further down,
                    // because the merge reads the previous checked states from it.
                    Hosp_list_temp2.clear();
                    Hosp_list_temp2.addAll(Hosp_list2);
                    // getHospitalArray is checked only for size here. Its contents are never read.
                    if(getHospitalArray.size()>0) {

                        Log.d("parseJsonDatache123",response+" "+getHospitalArray.size());
                        JSONArray jsonArray = new JSONArray(response);
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        Hosp_list2.clear();
                        // An empty array skips the rebuild, so Hosp_list2 stays empty and the
                        // merge and count below give 0.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childObj = jsonArray.getJSONObject(i);
                                String Towncode1 = childObj.optString("town_code");
                                String[] Towncode2 = strClustID1.split(",");
                                for (String s : Towncode2) {
                                    if (("," + Towncode1 + ",").contains("," + s + ",")) {
                                        String che_id = childObj.optString("id");
                                        String chename = childObj.optString("name");
                                        hosp_list2.add(chename);
                                        hosp_listid2.add(che_id);
                                    }
                                }
                            }
                            ArrayList<String> newList = new ArrayList<String>();
                            Set<String> newset = new LinkedHashSet<>();
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                newset.add(hosp_listid2.get(m) +","+  hosp_list2.get(m));
                            }
                            newList.clear();
                            newList.addAll(newset);
                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int s=0;s<newList.size();s++){
                                String mylist = newList.get(s);
                                String[] newslist = mylist.split(",");
                                hosp_listid2.add(newslist[0]);
                                hosp_list2.add(newslist[1]);
                            }
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                Multicheckclass model = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                Hosp_list2.add(model);
                            }
                        }
                        Log.d("Chm_list000",""+hosp_listid2.size());
                        Log.d("Chm_list111",""+Hosp_list2.size());
                        if (getHospitalArray.size()>0) {
                            ArrayList<Multicheckclass> newClassList = new ArrayList<Multicheckclass>();
                            for (int x = 0; x < Hosp_list2.size(); x++) {
                                for (int y = 0; y < Hosp_list_temp2.size(); y++) {
                                    if (Hosp_list_temp2.get(y).getStrid().equals(Hosp_list2.get(x).getStrid())) {
                                        if (Hosp_list_temp2.get(y).isChecked()) {
                                            Hosp_list2.remove(x);
                                            // The checked flag here is read from Hosp_listtemp2 at
                                            // index y, while the id and name come from
                                            // Hosp_list_temp2.
                                            Multicheckclass model = new Multicheckclass(Hosp_list_temp2.get(y).getStrid(), Hosp_list_temp2.get(y).getStrname(), Hosp_listtemp2.get(y).isChecked());
                                            Hosp_list2.add(0, model);
                                            Log.d("String chemist checked", String.valueOf(Hosp_list2.get(x).getStrname()));
                                        }
                                    }
                                }
                            }

                            Log.d("newclass1", String.valueOf(newClassList.size()));
                        }
                        // On this path listSelectedhosp2 is refilled with the checked entries
                        // found by the count loop.
                        listSelectedhosp2.clear();
                        int count = 0;
                        strhospName1 = "";
                        strhospID1 = "";
                        for (int m = 0; m < Hosp_list2.size(); m++) {
                            if (Hosp_list2.get(m).isChecked()) {
                                count = count + 1;
                                listSelectedhosp2.add(Hosp_list2.get(m));
                                strhospName1 = strhospName1 + Hosp_list2.get(m).getStrname();
                                strhospID1 = strhospID1 + Hosp_list2.get(m).getStrid();
                            }
                        }
                        if (count == 0) {
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                        } else {
                            tvhosp_count1.setText(String.valueOf(count));
                            i_hosp_count1 = count;
                        }
                        Hosp_list_temp2.clear();
                        Hosp_list_temp2.addAll(Hosp_list2);
                        Hosp_listtemp2.clear();
                        Hosp_listtemp2.addAll(Hosp_list_temp2);
                        Log.d("Chm_list444",""+Hosp_list2.size());
                    }else {
                        JSONArray jsonArray = new JSONArray(response);
                        Hosp_list2.clear();
                        hosp_list2.clear();
                        hosp_listid2.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject childObj = jsonArray.getJSONObject(i);
                                String Towncode1 = childObj.optString("town_code");
                                String[] Towncode2 = strClustID1.split(",");
                                for (int j = 0; j < Towncode2.length; j++) {
                                    // Same whole-token test as contains() on the other paths: an
                                    // index of 0 or more means the cluster id is one of the row's
                                    // town codes.
                                    int ii = ("," + Towncode1 + ",").indexOf("," + Towncode2[j] + ",");
                                    if (ii > -1) {
                                        String che_id = childObj.optString("id");
                                        String chename = childObj.optString("name");
                                        hosp_list2.add(chename);
                                        hosp_listid2.add(che_id);
                                    }
                                }
                            }
                            ArrayList<String> newList = new ArrayList<String>();
                            Set<String> newset = new LinkedHashSet<>();
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                newset.add(hosp_listid2.get(m) +","+  hosp_list2.get(m));
                            }
                            newList.clear();
                            newList.addAll(newset);
                            hosp_listid2.clear();
                            hosp_list2.clear();
                            for (int s=0;s<newList.size();s++){
                                String mylist = newList.get(s);
                                String[] newslist = mylist.split(",");
                                hosp_listid2.add(newslist[0]);
                                hosp_list2.add(newslist[1]);
                            }
                            for (int m = 0; m < hosp_listid2.size(); m++) {
                                Multicheckclass model = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                                Hosp_list2.add(model);
                            }
                            tvhosp_count1.setText("0");
                            i_hosp_count1 = 0;
                            Hosp_list_temp2.clear();
                            Hosp_list_temp2.addAll(Hosp_list2);
                            Hosp_listtemp2.clear();
                            Hosp_listtemp2.addAll(Hosp_list_temp2);
                            Log.d("Chm_list5555",""+Hosp_list2.size());

                        } else {
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }
                    }
                }else {
                    JSONArray jsonArray = new JSONArray(response);
                    Hosp_list2.clear();
                    hosp_list2.clear();
                    hosp_listid2.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject childObj = jsonArray.getJSONObject(i);
                            String Towncode1 = childObj.optString("town_code");
                            String[] Towncode2 = strClustID1.split(",");
                            for (int j = 0; j < Towncode2.length; j++) {
                                int ii = ("," + Towncode1 + ",").indexOf("," + Towncode2[j] + ",");
                                if (ii > -1) {
                                    String che_id = childObj.optString("id");
                                    String chename = childObj.optString("name");
                                    hosp_list2.add(chename);
                                    hosp_listid2.add(che_id);
                                }
                            }
                        }
                        ArrayList<String> newList = new ArrayList<String>();
                        Set<String> newset = new LinkedHashSet<>();
                        for (int m = 0; m < hosp_listid2.size(); m++) {
                            newset.add(hosp_listid2.get(m) +","+  hosp_list2.get(m));
                        }
                        newList.clear();
                        newList.addAll(newset);
                        hosp_listid2.clear();
                        hosp_list2.clear();
                        for (int s=0;s<newList.size();s++){
                            String mylist = newList.get(s);
                            String[] newslist = mylist.split(",");
                            hosp_listid2.add(newslist[0]);
                            hosp_list2.add(newslist[1]);
                        }
                        for (int m = 0; m < hosp_listid2.size(); m++) {
                            Multicheckclass model = new Multicheckclass(hosp_listid2.get(m), hosp_list2.get(m), false);
                            Hosp_list2.add(model);
                        }
                        tvhosp_count1.setText("0");
                        i_hosp_count1 = 0;
                        Hosp_list_temp2.clear();
                        Hosp_list_temp2.addAll(Hosp_list2);
                        // Hosp_listtemp2 is left empty on this path, while Hosp_list_temp2 holds
                        // the new list.
                        Hosp_listtemp2.clear();
                        Log.d("Chm_list5555",""+Hosp_list2.size());

                    } else {
                        hosp_list2.add("");
                        hosp_listid2.add("");
                    }
                }
                Log.d("arrayList1_chesize",Hosp_list2.size() + "---");
                // A new list object on each call, so any earlier reference to arrayList1_hosp2
                // keeps the old contents.
                arrayList1_hosp2 = new ArrayList<Multicheckclass>();
                arrayList1_hosp2.addAll(Hosp_list2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());

        }
    }
}
