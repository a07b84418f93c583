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
 * Activity holding the chemist selection state for a tour plan event. The lists below are rebuilt
 * by parseJsonDatachemist2 each time the selected clusters change.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    public static String strClustIDnew = "";
    ArrayList<Multicheckclass> arrayList1_che2;
    private int i_chm_count1;
    String intentid;
    String strChmID1;
    String strChmName1;
    String strClustID1;
    TextView tvche_count1;
    public ArrayList<Multicheckclass> listSelectedChm2;
    /**
     * Snapshot of the last rebuilt list. Its checked flags are used to restore ticks by id.
     */
    ArrayList<Multicheckclass> Chm_list_temp2;
    ArrayList<Multicheckclass> Chm_listtemp2;
    ArrayList<Multicheckclass> Chm_list2;
    /**
     * Kept index-aligned with chm_list2: entry n here is the id of the name at entry n there.
     */
    ArrayList<String> chm_listid2;
    ArrayList<String> chm_list2;
    ArrayList<MasterSyncNewModel> list;
    int i;

    /**
     * Builds the selectable chemist list from a JSON array, keeping only chemists whose
     * town code matches one of the selected cluster ids.
     */
    private void parseJsonDatachemist2(String chemist, ArrayList<Multicheckclass> list) {
        try {
            try {
                // A null intentid throws here. That exception ends up in the outer catch below,
                // and none of the lists are rebuilt.
                if (intentid.equals("1")) {
                    // When nothing was selected before, this branch and the ones below it rebuild
                    // every chemist unchecked and reset the count to 0.
                    if (listSelectedChm2.size() > 0) {
                        JSONArray dataArray = new JSONArray(chemist);
                        chm_list2.clear();
                        chm_listid2.clear();
                        Chm_list2.clear();
                        // The static field is shared by every instance. It records the cluster ids
                        // used for this rebuild, and only intentid "1" updates it.
                        strClustIDnew = strClustID1;
                        if (dataArray.length() > 0) {

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject jsonObjectNew = dataArray.getJSONObject(i);
                                String town_code = jsonObjectNew.optString("town_code");
                                // String.split drops trailing empty strings, so "3,7," gives "3"
                                // and "7". An empty strClustID1 gives one empty entry, and that
                                // entry matches only town codes that are empty or hold an empty
                                // segment. A missing town_code is read by optString as an empty
                                // string.
                                String[] word = strClustID1.split(",");
                                for (String w : word) {
                                    // Both sides are wrapped in commas so a cluster id only
                                    // matches a whole entry of the town code list. For example,
                                    // with town_code "12,15", the cluster "15" matches but "5"
                                    // does not, because ",12,15," holds ",15," but not ",5,". A
                                    // chemist that matches several selected clusters is added once
                                    // per match, which is why duplicates are removed afterwards.
                                    if (("," + town_code + ",").contains("," + w + ",")) {
                                        String ID = jsonObjectNew.optString("id");
                                        String name = jsonObjectNew.optString("name");
                                        chm_list2.add(name);
                                        chm_listid2.add(ID);
                                    }
                                }
                            }

                            // drop duplicate id/name pairs while keeping their order
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int i = 0; i < chm_listid2.size(); i++) {
                                // The key is id and name joined by a comma, and LinkedHashSet
                                // keeps the first occurrence in its original order. For example,
                                // ids 4, 4, 9 with names A, A, B leave "4,A" and "9,B". The same
                                // id with a different name stays twice.
                                set.add(chm_listid2.get(i) + "," + chm_list2.get(i));
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                // The key is split back into its parts: index 0 is the id and
                                // index 1 is the name.
                                String gtval[] = listWithoutDuplicates.get(i).split(",");
                                chm_listid2.add(gtval[0]);
                                chm_list2.add(gtval[1]);
                            }

                            for (int i = 0; i < chm_listid2.size(); i++) {
                                // Every chemist starts unchecked, and any earlier tick is restored
                                // only in the steps that follow.
                                Multicheckclass pst = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                                Chm_list2.add(pst);
                            }

                            Log.d("String chemist id size ", Chm_list_temp2.size() + " " + chm_listid2.size());

                            ArrayList<Multicheckclass> newclass = new ArrayList<Multicheckclass>();

                            // move previously checked chemists to the top of the list
                            for (int i = 0; i < Chm_list2.size(); i++) {
                                for (int i1 = 0; i1 < Chm_list_temp2.size(); i1++) {
                                    if (Chm_list_temp2.get(i1).getStrid().equals(Chm_list2.get(i).getStrid())
                                            && Chm_list_temp2.get(i1).isChecked()) {
                                        Chm_list2.remove(i);
                                        Multicheckclass pst = new Multicheckclass(Chm_list_temp2.get(i1).getStrid(), Chm_list_temp2.get(i1).getStrname(), Chm_list_temp2.get(i1).isChecked());
                                        Chm_list2.add(0, pst);
                                        Log.d("String chemist checked", String.valueOf(Chm_list2.get(i).getStrname()));
                                    }
                                }
                            }
                            // The names and ids are rebuilt from the checked entries only, each
                            // followed by a comma. For example, two checked chemists give "N1,N2,"
                            // and "7,9,".
                            strChmName1 = "";
                            strChmID1 = "";
                            int A = 0;
                            for (int i1 = 0; i1 < Chm_list2.size(); i1++) {
                                if (Chm_list2.get(i1).isChecked()) {
                                    A++;
                                    strChmName1 += Chm_list2.get(i1).getStrname() + ",";
                                    strChmID1 += Chm_list2.get(i1).getStrid() + ",";

                                }
                            }

                            Log.d("newclass1", String.valueOf(newclass.size()));

                            if (A == 0) {
                                tvche_count1.setText("0");
                                i_chm_count1 = 0;
                            } else {
                                i_chm_count1 = A;
                                tvche_count1.setText(String.valueOf(A));
                            }

                            // Both snapshots receive the rebuilt list. The next call reads
                            // Chm_list_temp2 to decide which chemists keep their tick.
                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);
                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);
                        } else {
                            // An empty array leaves Chm_list2 empty and only adds one blank name
                            // and one blank id. The count and the snapshots keep their earlier
                            // values.
                            chm_list2.add("");
                            chm_listid2.add("");
                        }
                    } else {
                        JSONArray dataArray = new JSONArray(chemist);
                        chm_list2.clear();
                        chm_listid2.clear();
                        Chm_list2.clear();
                        strClustIDnew = strClustID1;
                        if (dataArray.length() > 0) {

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject jsonObjectNew = dataArray.getJSONObject(i);
                                String town_code = jsonObjectNew.optString("town_code");
                                String[] word = strClustID1.split(",");
                                for (String w : word) {
                                    if (("," + town_code + ",").contains("," + w + ",")) {
                                        String ID = jsonObjectNew.optString("id");
                                        String name = jsonObjectNew.optString("name");
                                        chm_list2.add(name);
                                        chm_listid2.add(ID);
                                    }
                                }
                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int i = 0; i < chm_listid2.size(); i++) {
                                set.add(chm_listid2.get(i) + "," + chm_list2.get(i));
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String gtval[] = listWithoutDuplicates.get(i).split(",");
                                chm_listid2.add(gtval[0]);
                                chm_list2.add(gtval[1]);
                            }

                            for (int i = 0; i < chm_listid2.size(); i++) {
                                Multicheckclass pst = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                                Chm_list2.add(pst);
                            }

                            tvche_count1.setText("0");
                            i_chm_count1 = 0;
                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);
                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);
                        } else {
                            chm_list2.add("");
                            chm_listid2.add("");
                        }
                    }
                } else if (intentid.equals("2")) {
                    // The snapshot is taken from Chm_list2 before it is cleared below. That way
                    // the ticks as they stood before this call are what get carried over by id.
                    Chm_list_temp2.clear();
                    Chm_list_temp2.addAll(Chm_list2);
                    // Here list is the method parameter, which hides the MasterSyncNewModel field
                    // of the same name. A non-empty parameter is what makes this branch restore
                    // previous ticks.
                    if (list.size() > 0) {
                        Log.d("parseJsonDatache123", chemist + " " + list.size());
                        JSONArray dataArray = new JSONArray(chemist);
                        chm_list2.clear();
                        chm_listid2.clear();
                        Chm_list2.clear();
                        // Unlike the other branches, an empty array here adds no blank placeholder
                        // entries.
                        if (dataArray.length() > 0) {

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject jsonObjectNew = dataArray.getJSONObject(i);
                                String town_code = jsonObjectNew.optString("town_code");
                                String[] word = strClustID1.split(",");
                                for (String w : word) {
                                    if (("," + town_code + ",").contains("," + w + ",")) {
                                        String ID = jsonObjectNew.optString("id");
                                        String name = jsonObjectNew.optString("name");
                                        chm_list2.add(name);
                                        chm_listid2.add(ID);
                                    }
                                }
                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int i = 0; i < chm_listid2.size(); i++) {
                                set.add(chm_listid2.get(i) + "," + chm_list2.get(i));
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String gtval[] = listWithoutDuplicates.get(i).split(",");
                                chm_listid2.add(gtval[0]);
                                chm_list2.add(gtval[1]);
                            }

                            for (int i = 0; i < chm_listid2.size(); i++) {
                                Multicheckclass pst = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                                Chm_list2.add(pst);
                            }
                        }

                        Log.d("Chm_list111", "" + Chm_list2.size());

                        if (list.size() > 0) {
                            for (int i = 0; i < Chm_list2.size(); i++) {
                                for (int i1 = 0; i1 < Chm_list_temp2.size(); i1++) {
                                    if (Chm_list_temp2.get(i1).getStrid().equals(Chm_list2.get(i).getStrid())
                                            && Chm_list_temp2.get(i1).isChecked()) {
                                        Chm_list2.remove(i);
                                        Multicheckclass pst = new Multicheckclass(Chm_list_temp2.get(i1).getStrid(), Chm_list_temp2.get(i1).getStrname(), Chm_list_temp2.get(i1).isChecked());
                                        Chm_list2.add(0, pst);
                                        Log.d("String chemist checked", String.valueOf(Chm_list2.get(i).getStrname()));
                                    }
                                }
                            }

                            Log.d("Chm_list333", "" + Chm_list_temp2.size());
                            // The selection is rebuilt here from the checked entries, so it always
                            // equals the ticked items just counted.
                            listSelectedChm2.clear();
                            strChmName1 = "";
                            strChmID1 = "";
                            int A = 0;
                            for (int i1 = 0; i1 < Chm_list2.size(); i1++) {
                                if (Chm_list2.get(i1).isChecked()) {
                                    A++;
                                    listSelectedChm2.add(Chm_list2.get(i1));
                                    strChmName1 += Chm_list2.get(i1).getStrname() + ",";
                                    strChmID1 += Chm_list2.get(i1).getStrid() + ",";

                                }
                            }

                            if (A == 0) {
                                i_chm_count1 = 0;
                                tvche_count1.setText("0");
                            } else {
                                i_chm_count1 = A;
                                tvche_count1.setText(String.valueOf(A));
                            }
                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);
                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);
                            Log.d("Chm_list444", "" + Chm_list2.size());
                        }
                    } else {
                        JSONArray dataArray = new JSONArray(chemist);
                        Chm_list2.clear();
                        chm_list2.clear();
                        chm_listid2.clear();
                        if (dataArray.length() > 0) {

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject jsonObjectNew = dataArray.getJSONObject(i);
                                String town_code = jsonObjectNew.optString("town_code");
                                String[] word = strClustID1.split(",");
                                for (String w : word) {
                                    if (("," + town_code + ",").contains("," + w + ",")) {
                                        String ID = jsonObjectNew.optString("id");
                                        String name = jsonObjectNew.optString("name");
                                        chm_list2.add(name);
                                        chm_listid2.add(ID);
                                    }
                                }
                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<>();
                            for (int i = 0; i < chm_listid2.size(); i++) {
                                set.add(chm_listid2.get(i) + "," + chm_list2.get(i));
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String gtval[] = listWithoutDuplicates.get(i).split(",");
                                chm_listid2.add(gtval[0]);
                                chm_list2.add(gtval[1]);
                            }

                            for (int i = 0; i < chm_listid2.size(); i++) {
                                Multicheckclass pst = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                                Chm_list2.add(pst);
                            }

                            i_chm_count1 = 0;
                            tvche_count1.setText("0");
                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);
                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);
                            Log.d("Chm_list5555", "" + Chm_list2.size());
                        } else {
                            chm_list2.add("");
                            chm_listid2.add("");
                        }
                    }
                } else {
                    // Any intentid other than "1" or "2" rebuilds the list with nothing checked.
                    JSONArray dataArray = new JSONArray(chemist);
                    Chm_list2.clear();
                    chm_list2.clear();
                    chm_listid2.clear();
                    if (dataArray.length() > 0) {

                        for (int i = 0; i < dataArray.length(); i++) {

                            JSONObject jsonObjectNew = dataArray.getJSONObject(i);
                            String town_code = jsonObjectNew.optString("town_code");
                            String[] word = strClustID1.split(",");
                            for (String w : word) {
                                if (("," + town_code + ",").contains("," + w + ",")) {
                                    String ID = jsonObjectNew.optString("id");
                                    String name = jsonObjectNew.optString("name");
                                    chm_list2.add(name);
                                    chm_listid2.add(ID);
                                }
                            }
                        }
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<>();
                        for (int i = 0; i < chm_listid2.size(); i++) {
                            set.add(chm_listid2.get(i) + "," + chm_list2.get(i));
                        }

                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(set);

                        chm_listid2.clear();
                        chm_list2.clear();
                        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                            String gtval[] = listWithoutDuplicates.get(i).split(",");
                            chm_listid2.add(gtval[0]);
                            chm_list2.add(gtval[1]);
                        }

                        for (int i = 0; i < chm_listid2.size(); i++) {
                            Multicheckclass pst = new Multicheckclass(chm_listid2.get(i), chm_list2.get(i), false);
                            Chm_list2.add(pst);
                        }

                        i_chm_count1 = 0;
                        tvche_count1.setText("0");
                        Chm_list_temp2.clear();
                        Chm_list_temp2.addAll(Chm_list2);
                        Chm_listtemp2.clear();
                        Chm_listtemp2.addAll(Chm_list_temp2);
                        Log.d("Chm_list5555", "" + Chm_list2.size());
                    } else {
                        chm_list2.add("");
                        chm_listid2.add("");
                    }
                }

                Log.d("arrayList1_chesize", Chm_list2.size()+"---");
                // A new list is created on every call, so earlier holders of arrayList1_che2 keep
                // the contents they had. It holds the same Multicheckclass objects as Chm_list2.
                arrayList1_che2 = new ArrayList<>();
                arrayList1_che2.addAll(Chm_list2);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }


    }
}
