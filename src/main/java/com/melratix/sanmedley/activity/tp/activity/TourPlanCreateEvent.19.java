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

/**
 * Builds the chemist choices for a tour plan from the clusters in strClustID. Checked state is
 * carried between calls through Chm_list_temp.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    String strClustID;
    public static String strClustIDnew = "";
    String intentid;
    TextView tvche_count;
    String strChmID, strChmName;
    private int i_chm_count;
    ArrayList<String> chm_list;
    ArrayList<String> chm_listid;
    public ArrayList<Multicheckclass> listSelectedChm;
    ArrayList<Multicheckclass> Chm_list;
    ArrayList<Multicheckclass> Chm_list2;
    ArrayList<Multicheckclass> Chm_list_temp;
    ArrayList<Multicheckclass> Chm_listtemp;
    ArrayList<Multicheckclass> arrayList1_che;
    ArrayList<MasterSyncNewModel> list;

    int i;

    // Parses the chemist JSON, keeps the chemists whose town code matches a selected cluster,
    // removes duplicates and rebuilds the selectable chemist lists and the checked count.
    private void parseJsonDatachemist1(String response, ArrayList<Multicheckclass> arrChemist) {
        try {

            try {

                if (intentid.equals("1")) {
                    if (listSelectedChm.size() > 0) {
                        JSONArray jsonBoothArray = new JSONArray(response);
                        chm_list.clear();
                        chm_listid.clear();
                        Chm_list.clear();
                        // strClustIDnew is static, so every instance sees the cluster string the
                        // list was last built for.
                        strClustIDnew = strClustID;
                        if (jsonBoothArray.length() > 0) {
                            for (int i = 0; i < jsonBoothArray.length(); i++) {
                                JSONObject jsonOBJ1 = jsonBoothArray.getJSONObject(i);
                                String str_clus = jsonOBJ1.optString("town_code");
                                // here compare the strClustID  and town code
                                String[] arrOfID = strClustID.split(",");
                                for (String a : arrOfID) {
                                    // Wrapping both sides in commas makes this a whole-entry
                                    // match. With strClustID "12,5" and town_code "5", ",5," is
                                    // found in ",5,", but ",1," and ",12," never match inside
                                    // ",125,". A town_code that is itself a list also works:
                                    // ",3,5," contains ",5,".
                                    String aa = "," + a + ",";
                                    String bb = "," + str_clus + ",";
                                    if (bb.contains(aa)) {
                                        String ID1 = jsonOBJ1.optString("id");
                                        String Chem_name1 = jsonOBJ1.optString("name");
                                        // A chemist whose town code matches more than one selected
                                        // cluster is added once per match, so the lists can hold
                                        // repeats until the set below removes them.
                                        chm_list.add(Chem_name1);
                                        chm_listid.add(ID1);
                                    }
                                }
                            }
                            ArrayList newcheklistnew = new ArrayList();
                            // LinkedHashSet keeps the response order and drops repeated id and
                            // name pairs. The key is the pair, so one id with two different names
                            // stays as two entries.
                            Set<String> uniqueData = new LinkedHashSet<String>();
                            for (int i = 0; i < chm_listid.size(); i++) {
                                uniqueData.add(chm_listid.get(i) + "," + chm_list.get(i));
                            }
                            newcheklistnew.clear();
                            newcheklistnew.addAll(uniqueData);
                            chm_listid.clear();
                            chm_list.clear();
                            for (int j = 0; j < newcheklistnew.size(); j++) {
                                String arrspli = String.valueOf(newcheklistnew.get(j));
                                // Each entry is split back at commas, so index 0 is the id and
                                // index 1 is the name up to its first comma.
                                String[] arrOfChem = arrspli.split(",");
                                chm_listid.add(arrOfChem[0]);
                                chm_list.add(arrOfChem[1]);
                            }
                            for (int i = 0; i < chm_listid.size(); i++) {
                                // Every rebuilt entry starts unchecked. A checked state comes back
                                // only through the merge with Chm_list_temp.
                                Multicheckclass newclass = new Multicheckclass(((String) chm_listid.get(i)), (String) chm_list.get(i), false);
                                Chm_list.add(newclass);
                            }
                            Log.d("String chemist id size ", "" + Chm_list_temp.size() + " " + chm_listid.size());
                            ArrayList<Multicheckclass> newclass1 = new ArrayList<>();
                            // Here Chm_list_temp still holds the list from the previous call. A
                            // chemist that was checked there is re-created with its flag and
                            // placed at the front.
                            for (int h = 0; h < Chm_list.size(); h++) {
                                for (int g = 0; g < Chm_list_temp.size(); g++) {
                                    if (Chm_list_temp.get(g).getStrid().equals(Chm_list.get(h).getStrid())) {
                                        if (Chm_list_temp.get(g).isChecked() == true) {
                                            Chm_list.remove(h);
                                            Multicheckclass multicheckclass = new Multicheckclass(Chm_list_temp.get(g).getStrid(), Chm_list_temp.get(g).getStrname(), Chm_list_temp.get(g).isChecked());
                                            Chm_list.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Chm_list.get(h).getStrname()));
                                        }
                                    }
                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass1.size()));
                           // The joined strings are reset so that they describe only the current
                           // list. Each checked entry is appended with a trailing comma, so names
                           // "A" and "B" give "A,B,".
                           strChmID="";
                           strChmName="";
                            // To get the Chemist checked size
                            int j = 0;
                            for (int k = 0; k < Chm_list.size(); k++) {
                                if (Chm_list.get(k).isChecked() == true) {
                                    j = j + 1;
                                    strChmName = strChmName + Chm_list.get(k).getStrname() + ",";
                                    strChmID = strChmID + Chm_list.get(k).getStrid() + ",";
                                }
                            }
                            // i_chm_count and the text of tvche_count are always set to the same
                            // number.
                            if(j == 0) {
                                tvche_count.setText("0");
                                i_chm_count = 0;
                            }
                            else
                            {
                                i_chm_count=j;
                                tvche_count.setText(String.valueOf(j));
                            }

                            // Both copies end up holding the final list, so the next call merges
                            // checked state against this result.
                            Chm_list_temp.clear();
                            Chm_list_temp.addAll(Chm_list);
                            Chm_listtemp.clear();
                            Chm_listtemp.addAll(Chm_list_temp);
                        } else {
                            // An empty response array leaves Chm_list empty but gives chm_list and
                            // chm_listid one empty entry each.
                            chm_list.add("");
                            chm_listid.add("");
                        }
                    }
                    else
                    {
                        // With nothing in listSelectedChm, every entry stays unchecked and the
                        // count is reset to zero.
                        JSONArray jsonBoothArray = new JSONArray(response);
                        chm_list.clear();
                        chm_listid.clear();
                        Chm_list.clear();
                        // strClustIDnew is static, so every instance sees the cluster string the
                        // list was last built for.
                        strClustIDnew = strClustID;
                        if (jsonBoothArray.length() > 0) {
                            for (int i = 0; i < jsonBoothArray.length(); i++) {
                                JSONObject jsonOBJ1 = jsonBoothArray.getJSONObject(i);
                                String str_clus = jsonOBJ1.optString("town_code");
                                // here compare the strClustID  and town code
                                String[] arrOfID = strClustID.split(",");
                                for (String a : arrOfID) {
                                    String aa = "," + a + ",";
                                    String bb = "," + str_clus + ",";
                                    if (bb.contains(aa)) {
                                        String ID1 = jsonOBJ1.optString("id");
                                        String Chem_name1 = jsonOBJ1.optString("name");
                                        chm_list.add(Chem_name1);
                                        chm_listid.add(ID1);
                                    }
                                }
                            }
                            ArrayList newcheklistnew = new ArrayList();
                            Set<String> uniqueData = new LinkedHashSet<String>();
                            for (int i = 0; i < chm_listid.size(); i++) {
                                uniqueData.add(chm_listid.get(i) + "," + chm_list.get(i));
                            }
                            newcheklistnew.clear();
                            newcheklistnew.addAll(uniqueData);
                            chm_listid.clear();
                            chm_list.clear();
                            for (int j = 0; j < newcheklistnew.size(); j++) {
                                String arrspli = String.valueOf(newcheklistnew.get(j));
                                String[] arrOfChem = arrspli.split(",");
                                chm_listid.add(arrOfChem[0]);
                                chm_list.add(arrOfChem[1]);
                            }
                            for (int i = 0; i < chm_listid.size(); i++) {
                                Multicheckclass newclass = new Multicheckclass(((String) chm_listid.get(i)), (String) chm_list.get(i), false);
                                Chm_list.add(newclass);
                            }
                            i_chm_count=0;
                            tvche_count.setText("0");

                            Chm_list_temp.clear();
                            Chm_list_temp.addAll(Chm_list);
                            Chm_listtemp.clear();
                            Chm_listtemp.addAll(Chm_list_temp);

                        }
                        else
                        {
                            // An empty response array leaves Chm_list empty but gives chm_list and
                            // chm_listid one empty entry each.
                            chm_list.add("");
                            chm_listid.add("");
                        }
                    }
                }
                else if (intentid.equals("2")) {
                    // The snapshot is taken before Chm_list is cleared, so the checked flags of
                    // the current list are still available to the merge further down.
                    Chm_list_temp.clear();
                    Chm_list_temp.addAll(Chm_list);
                    // arrChemist is only tested for being non-empty here; its entries are never
                    // read.
                    if (arrChemist.size() > 0) {
                        Log.d("parseJsonDatache123", response + " " + arrChemist.size());
                        JSONArray jsonBoothArray = new JSONArray(response);
                        chm_list.clear();
                        chm_listid.clear();
                        Chm_list.clear();
                        // In this branch an empty response adds no placeholder entries and leaves
                        // Chm_list empty before the merge.
                        if (jsonBoothArray.length() > 0) {
                            for (int i = 0; i < jsonBoothArray.length(); i++) {
                                JSONObject jsonOBJ1 = jsonBoothArray.getJSONObject(i);
                                String str_clus = jsonOBJ1.optString("town_code");
                                // here compare the strClustID  and town code
                                String[] arrOfID = strClustID.split(",");
                                for (String a : arrOfID) {
                                    String aa = "," + a + ",";
                                    String bb = "," + str_clus + ",";
                                    if (bb.contains(aa)) {
                                        String ID1 = jsonOBJ1.optString("id");
                                        String Chem_name1 = jsonOBJ1.optString("name");
                                        chm_list.add(Chem_name1);
                                        chm_listid.add(ID1);
                                    }
                                }
                            }
                            ArrayList newcheklistnew = new ArrayList();
                            Set<String> uniqueData = new LinkedHashSet<String>();
                            for (int i = 0; i < chm_listid.size(); i++) {
                                uniqueData.add(chm_listid.get(i) + "," + chm_list.get(i));
                            }
                            newcheklistnew.clear();
                            newcheklistnew.addAll(uniqueData);
                            chm_listid.clear();
                            chm_list.clear();
                            for (int j = 0; j < newcheklistnew.size(); j++) {
                                String arrspli = String.valueOf(newcheklistnew.get(j));
                                String[] arrOfChem = arrspli.split(",");
                                chm_listid.add(arrOfChem[0]);
                                chm_list.add(arrOfChem[1]);
                            }
                            for (int i = 0; i < chm_listid.size(); i++) {
                                Multicheckclass newclass = new Multicheckclass(((String) chm_listid.get(i)), (String) chm_list.get(i), false);
                                Chm_list.add(newclass);
                            }
                        }
                        Log.d("Chm_list000", Chm_list.size() + "");
                        Log.d("Chm_list111", Chm_list.size() + "");
                        // This repeats the test on arrChemist above, so inside this branch it is
                        // always true.
                        if (arrChemist.size() > 0) {
                            for (int h = 0; h < Chm_list.size(); h++) {
                                for (int g = 0; g < Chm_list_temp.size(); g++) {
                                    if (Chm_list_temp.get(g).getStrid().equals(Chm_list.get(h).getStrid())) {
                                        if (Chm_list_temp.get(g).isChecked() == true) {
                                            Chm_list.remove(h);
                                            Multicheckclass multicheckclass = new Multicheckclass(Chm_list_temp.get(g).getStrid(), Chm_list_temp.get(g).getStrname(), Chm_list_temp.get(g).isChecked());
                                            Chm_list.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Chm_list.get(h).getStrname()));
                                        }
                                    }
                                }
                            }
                            Log.d("Chm_list222", arrChemist.size() + "");
                            Log.d("Chm_list333", Chm_list_temp.size() + "");
                            // listSelectedChm is rebuilt from the checked entries, so it holds the
                            // same items that the count reports. Only this branch rebuilds it.
                            listSelectedChm.clear();
                            // The joined strings are reset so that they describe only the current
                            // list. Each checked entry is appended with a trailing comma, so names
                            // "A" and "B" give "A,B,".
                            strChmName="";
                            strChmID="";
                            // To get the Chemist checked size
                            int j = 0;
                            for (int k = 0; k < Chm_list.size(); k++) {
                                if (Chm_list.get(k).isChecked() == true) {
                                    j = j + 1;
                                    listSelectedChm.add(Chm_list.get(k));
                                    strChmName = strChmName + Chm_list.get(k).getStrname() + ",";
                                    strChmID = strChmID + Chm_list.get(k).getStrid() + ",";

                                }
                            }
                            if(j == 0) {
                                i_chm_count=0;
                                tvche_count.setText("0");
                            }
                            else
                            {
                                i_chm_count=j;
                                tvche_count.setText(String.valueOf(j));
                            }

                            // Both copies end up holding the final list, so the next call merges
                            // checked state against this result.
                            Chm_list_temp.clear();
                            Chm_list_temp.addAll(Chm_list);
                            Chm_listtemp.clear();
                            Chm_listtemp.addAll(Chm_list_temp);
                            Log.d("Chm_list444", Chm_list2.size() + "");
                        }

                    } else {
                        // With arrChemist empty, the list is rebuilt unchecked and any earlier
                        // checked state is dropped.
                        JSONArray jsonBoothArray = new JSONArray(response);
                        Chm_list.clear();
                        chm_list.clear();
                        chm_listid.clear();
                        if (jsonBoothArray.length() > 0) {
                            for (int i = 0; i < jsonBoothArray.length(); i++) {
                                JSONObject jsonOBJ1 = jsonBoothArray.getJSONObject(i);
                                String str_clus = jsonOBJ1.optString("town_code");
                                // here compare the strClustID  and town code
                                String[] arrOfID = strClustID.split(",");
                                for (String a : arrOfID) {
                                    String aa = "," + a + ",";
                                    String bb = "," + str_clus + ",";
                                    if (bb.contains(aa)) {
                                        String ID1 = jsonOBJ1.optString("id");
                                        String Chem_name1 = jsonOBJ1.optString("name");
                                        chm_list.add(Chem_name1);
                                        chm_listid.add(ID1);
                                    }
                                }
                            }

                            ArrayList newcheklistnew = new ArrayList();
                            Set<String> uniqueData = new LinkedHashSet<String>();
                            for (int i = 0; i < chm_listid.size(); i++) {
                                uniqueData.add(chm_listid.get(i) + "," + chm_list.get(i));
                            }
                            newcheklistnew.clear();
                            newcheklistnew.addAll(uniqueData);

                            chm_listid.clear();
                            chm_list.clear();
                            for (int j = 0; j < newcheklistnew.size(); j++) {
                                String arrspli = String.valueOf(newcheklistnew.get(j));
                                String[] arrOfChem = arrspli.split(",");
                                chm_listid.add(arrOfChem[0]);
                                chm_list.add(arrOfChem[1]);
                            }
                            for (int i = 0; i < chm_listid.size(); i++) {
                                Multicheckclass newclass = new Multicheckclass(((String) chm_listid.get(i)), (String) chm_list.get(i), false);
                                Chm_list.add(newclass);
                            }


                            i_chm_count=0;
                            tvche_count.setText("0");

                            Chm_list_temp.clear();
                            Chm_list_temp.addAll(Chm_list);
                            Chm_listtemp.clear();
                            Chm_listtemp.addAll(Chm_list_temp);
                            Log.d("Chm_list5555", Chm_list.size() + "");

                        } else {
                            // An empty response array leaves Chm_list empty but gives chm_list and
                            // chm_listid one empty entry each.
                            chm_list.add("");
                            chm_listid.add("");
                        }
                    }
                } else {
                    // Any other intentid rebuilds the list unchecked and does not touch
                    // listSelectedChm or the joined id and name strings.
                    JSONArray jsonBoothArray = new JSONArray(response);
                    Chm_list.clear();
                    chm_list.clear();
                    chm_listid.clear();
                    if (jsonBoothArray.length() > 0) {
                        for (int i = 0; i < jsonBoothArray.length(); i++) {
                            JSONObject jsonOBJ1 = jsonBoothArray.getJSONObject(i);
                            String str_clus = jsonOBJ1.optString("town_code");
                            // here compare the strClustID  and town code
                            String[] arrOfID = strClustID.split(",");
                            for (String a : arrOfID) {
                                String aa = "," + a + ",";
                                String bb = "," + str_clus + ",";
                                if (bb.contains(aa)) {
                                    String ID1 = jsonOBJ1.optString("id");
                                    String Chem_name1 = jsonOBJ1.optString("name");
                                    chm_list.add(Chem_name1);
                                    chm_listid.add(ID1);
                                }
                            }
                        }
                        ArrayList newcheklistnew = new ArrayList();
                        Set<String> uniqueData = new LinkedHashSet<String>();
                        for (int i = 0; i < chm_listid.size(); i++) {
                            uniqueData.add(chm_listid.get(i) + "," + chm_list.get(i));
                        }
                        newcheklistnew.clear();
                        newcheklistnew.addAll(uniqueData);

                        chm_listid.clear();
                        chm_list.clear();
                        for (int j = 0; j < newcheklistnew.size(); j++) {
                            String arrspli = String.valueOf(newcheklistnew.get(j));
                            String[] arrOfChem = arrspli.split(",");
                            chm_listid.add(arrOfChem[0]);
                            chm_list.add(arrOfChem[1]);
                        }
                        for (int i = 0; i < chm_listid.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(((String) chm_listid.get(i)), (String) chm_list.get(i), false);
                            Chm_list.add(newclass);
                        }


                        i_chm_count=0;
                        tvche_count.setText("0");

                        Chm_list_temp.clear();
                        Chm_list_temp.addAll(Chm_list);
                        Chm_listtemp.clear();
                        Chm_listtemp.addAll(Chm_list_temp);
                        Log.d("Chm_list5555", Chm_list.size() + "");

                    } else {
                        // An empty response array leaves Chm_list empty but gives chm_list and
                        // chm_listid one empty entry each.
                        chm_list.add("");
                        chm_listid.add("");
                    }
                }


                Log.d("arrayList1_chesize", Chm_list.size() + "---");
                // A new list object is created on every call. Code holding the previous
                // arrayList1_che keeps its old contents.
                arrayList1_che = new ArrayList<>();
                arrayList1_che.addAll(Chm_list);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
