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

public class CreateEventnew extends AppCompatActivity {
    ArrayList<Multicheckclass> arrayList1_che;
    TextView tvche_count;

    private int i_chm_count;

    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_listid = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;
    ArrayList<Multicheckclass> Chm_listtemp;
    String strChmName, strClustID, strChmID,intentid;
    public static String strClustIDnew = "";

    // Builds the chemist list for the selected clusters (deduplicated by id and name);
    // previously checked chemists are moved to the front and counted.
    private void parseJsonDatachemist1(String response, ArrayList<Multicheckclass> chemscheck) {
        try {
        // The inner catch handles malformed JSON. Any other failure, for example a null intentid
        // or strClustID, reaches the outer catch and is only logged. Either way arrayList1_che is
        // not replaced.
        try {
            // intentid must be non-null. Only "1" and "2" can keep earlier checks; any other value
            // always rebuilds with nothing checked.
            if (intentid.equals("1")) {
                // In mode "1", earlier checks are restored only when listSelectedChm already has
                // entries. Otherwise the list is rebuilt with the counter at zero.
                if (listSelectedChm.size() > 0) {
                    // The response is parsed before any list is cleared. A response that is not a
                    // JSON array throws here and leaves all lists, counters and arrayList1_che as
                    // they were.
                    JSONArray jsonarray = new JSONArray(response);
                    chm_list.clear();
                    chm_listid.clear();
                    Chm_list.clear();
                    // strClustIDnew is static, so the cluster ids recorded here are shared by
                    // every instance. Only mode "1" updates it.
                    strClustIDnew = strClustID;
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String strid = jsonobject.optString("town_code");
                            for (String s1 : strClustID.split(",")) {
                                // Wrapping both sides in commas matches whole tokens only. With
                                // town_code "12,34", cluster "34" matches (",34," is inside
                                // ",12,34,"), but cluster "3" does not.
                                if (("," + strid + ",").contains("," + s1 + ",")) {
                                    String joinid = jsonobject.optString("id");
                                    String joinname = jsonobject.optString("name");
                                    chm_list.add(joinname);
                                    chm_listid.add(joinid);
                                }

                            }

                        }
                        ArrayList<String> strings = new ArrayList<>();
                        // A chemist whose town_code holds several selected clusters is added once
                        // per matching cluster. The LinkedHashSet keeps one copy of each id,name
                        // pair, in first-seen order.
                        Set<String> set = new LinkedHashSet<>();
                        for (int i = 0; i < chm_listid.size(); i++) {
                            String str = chm_listid.get(i) + "," + chm_list.get(i);
                            set.add(str);


                        }
                        strings.clear();
                        strings.addAll(set);
                        chm_listid.clear();
                        chm_list.clear();
                        for (int i = 0; i < strings.size(); i++) {
                            // The key was built as id + "," + name, so ary[0] is the id and ary[1]
                            // the name.
                            String[] ary = strings.get(i).split(",");
                            chm_listid.add(ary[0]);
                            chm_list.add(ary[1]);
                        }
                        for (int i = 0; i < chm_listid.size(); i++) {
                            // Entries start unchecked. Check state comes only from the restore
                            // step, where a mode allows it.
                            Multicheckclass ch = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(ch);


                        }
                        Log.d("String chemist id size ", Chm_list_temp.size()+" "+chm_listid.size());
                        ArrayList<Multicheckclass> newclass = new ArrayList<>();
                        for (int i = 0; i < Chm_list.size(); i++) {
                            for (int j = 0; j < Chm_list_temp.size(); j++) {
                                // Chm_list_temp still holds the list from the previous call,
                                // refreshed at the end of each rebuild. So this is where earlier
                                // check marks are carried into the freshly built, all-unchecked
                                // list.
                                if (Chm_list_temp.get(j).getStrid().equals(Chm_list.get(i).getStrid())) {
                                    if (Chm_list_temp.get(j).isChecked()) {
                                        Chm_list.remove(i);
                                        Multicheckclass multicheckclass = new Multicheckclass(Chm_list_temp.get(j).getStrid(), Chm_list_temp.get(j).getStrname(), Chm_list_temp.get(j).isChecked());
                                        Chm_list.add(0, multicheckclass);
                                        Log.d("String chemist checked", String.valueOf(Chm_list.get(i).getStrname()));
                                    }
                                }

                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass.size()));
                        strChmName = "";
                        strChmID = "";
                        int num = 0;

                        for (int i = 0; i < Chm_list.size(); i++) {

                            if (Chm_list.get(i).isChecked()) {
                                num++;
                                // Each checked chemist adds its name and id followed by a comma.
                                // Two checked chemists "A" and "B" with ids 7 and 9 give "A,B,"
                                // and "7,9,".
                                strChmName += Chm_list.get(i).getStrname() + ",";
                                strChmID += Chm_list.get(i).getStrid() + ",";

                            }
                        }
                        // i_chm_count and the counter text always show the same number of checked
                        // chemists.
                        if (num == 0) {
                            tvche_count.setText("0");
                            i_chm_count = 0;
                        } else {
                            i_chm_count = num;
                            tvche_count.setText(String.valueOf(num));
                        }

                        // Both snapshots are reset to the rebuilt list so that the next call
                        // restores checks from it. Chm_listtemp must already be assigned, since it
                        // is not created in this method.
                        Chm_list_temp.clear();

                        Chm_list_temp.addAll(Chm_list);
                        Chm_listtemp.clear();
                        Chm_listtemp.addAll(Chm_list_temp);


                    } else {
                        // With an empty array, Chm_list stays empty and a single empty placeholder
                        // goes into chm_list and chm_listid. The counter and the snapshots keep
                        // their previous values.
                        chm_list.add("");
                        chm_listid.add("");
                    }
                } else {
                    // Mode "1" with no prior selection: rebuild the list with every chemist
                    // unchecked.
                    JSONArray jsonarray = new JSONArray(response);
                    chm_list.clear();
                    chm_listid.clear();
                    Chm_list.clear();
                    strClustIDnew = strClustID;
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String strid = jsonobject.optString("town_code");
                            for (String s1 : strClustID.split(",")) {
                                if (("," + strid + ",").contains("," + s1 + ",")) {
                                    String joinid = jsonobject.optString("id");
                                    String joinname = jsonobject.optString("name");
                                    chm_list.add(joinname);
                                    chm_listid.add(joinid);
                                }

                            }

                        }
                        ArrayList<String> strings = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<>();
                        for (int i = 0; i < chm_listid.size(); i++) {
                            String str = chm_listid.get(i) + "," + chm_list.get(i);
                            set.add(str);


                        }
                        strings.clear();
                        strings.addAll(set);
                        chm_listid.clear();
                        chm_list.clear();
                        for (int i = 0; i < strings.size(); i++) {
                            String[] ary = strings.get(i).split(",");
                            chm_listid.add(ary[0]);
                            chm_list.add(ary[1]);
                        }
                        for (int i = 0; i < chm_listid.size(); i++) {
                            Multicheckclass ch = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(ch);


                        }
                        // Nothing is checked after a fresh rebuild, so the count is reset
                        // directly.
                        i_chm_count = 0;
                        tvche_count.setText("0");

                        Chm_list_temp.clear();

                        Chm_list_temp.addAll(Chm_list);
                        Chm_listtemp.clear();
                        Chm_listtemp.addAll(Chm_list_temp);


                    } else {
                        chm_list.add("");
                        chm_listid.add("");

                    }
                }


            } else if (intentid.equals("2")) {
                // The snapshot is taken from Chm_list before it is cleared below. This lets the
                // checks the user made on the current list survive the rebuild.
                Chm_list_temp.clear();

                Chm_list_temp.addAll(Chm_list);

                // In mode "2", earlier checks are restored only when the caller passes a non-empty
                // chemscheck.
                if (chemscheck.size() > 0) {

                    Log.d("parseJsonDatache123", response + " " + chemscheck.size());

                    JSONArray jsonarray = new JSONArray(response);
                    chm_list.clear();
                    chm_listid.clear();
                    Chm_list.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String strid = jsonobject.optString("town_code");
                            for (String s1 : strClustID.split(",")) {
                                if (("," + strid + ",").contains("," + s1 + ",")) {
                                    String joinid = jsonobject.optString("id");
                                    String joinname = jsonobject.optString("name");
                                    chm_list.add(joinname);
                                    chm_listid.add(joinid);
                                }

                            }

                        }
                        ArrayList<String> strings = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<>();
                        for (int i = 0; i < chm_listid.size(); i++) {
                            String str = chm_listid.get(i) + "," + chm_list.get(i);
                            set.add(str);


                        }
                        strings.clear();
                        strings.addAll(set);
                        chm_listid.clear();
                        chm_list.clear();
                        for (int i = 0; i < strings.size(); i++) {
                            String[] ary = strings.get(i).split(",");
                            chm_listid.add(ary[0]);
                            chm_list.add(ary[1]);
                        }
                        for (int i = 0; i < chm_listid.size(); i++) {
                            Multicheckclass ch = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(ch);


                        }
                    }
                    Log.d("Chm_list000", Chm_list.size() + "");
                    Log.d("Chm_list111", Chm_list.size() + "");
                    if (chemscheck.size() > 0) {
                        for (int i = 0; i < Chm_list.size(); i++) {
                            for (int j = 0; j < Chm_list_temp.size(); j++) {
                                if (Chm_list_temp.get(j).getStrid().equals(Chm_list.get(i).getStrid())) {
                                    if (Chm_list_temp.get(j).isChecked()) {
                                        Chm_list.remove(i);
                                        Multicheckclass multicheckclass = new Multicheckclass(Chm_list_temp.get(j).getStrid(), Chm_list_temp.get(j).getStrname(), Chm_list_temp.get(j).isChecked());
                                        Chm_list.add(0, multicheckclass);
                                        Log.d("String chemist checked", String.valueOf(Chm_list.get(i).getStrname()));
                                    }
                                }

                            }
                        }
                        Log.d("Chm_list222", chemscheck.size() + "");
                        Log.d("Chm_list333", Chm_list_temp.size() + "");
                        // Only mode "2" rebuilds listSelectedChm, from the entries that are
                        // checked after the restore.
                        listSelectedChm.clear();

                        strChmName = "";
                        strChmID = "";
                        int num = 0;
                        for (int i = 0; i < Chm_list.size(); i++) {

                            if (Chm_list.get(i).isChecked()) {
                                num++;
                                listSelectedChm.add(Chm_list.get(i));
                                strChmName += Chm_list.get(i).getStrname() + ",";
                                strChmID += Chm_list.get(i).getStrid() + ",";


                            }
                        }
                        if (num == 0) {
                            i_chm_count = 0;
                            tvche_count.setText("0");
                        } else {
                            i_chm_count = num;
                            tvche_count.setText(String.valueOf(num));
                        }
                        Chm_list_temp.clear();

                        Chm_list_temp.addAll(Chm_list);
                        Chm_listtemp.clear();
                        Chm_listtemp.addAll(Chm_list_temp);
                        Log.d("Chm_list444", Chm_list2.size() + "");


                    }


                } else {
                    // Mode "2" without a prior selection: rebuild with every chemist unchecked and
                    // the counter at zero.
                    JSONArray jsonarray = new JSONArray(response);
                    Chm_list.clear();
                    chm_list.clear();
                    chm_listid.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String strid = jsonobject.optString("town_code");
                            for (String s1 : strClustID.split(",")) {
                                if (("," + strid + ",").contains("," + s1 + ",")) {
                                    String joinid = jsonobject.optString("id");
                                    String joinname = jsonobject.optString("name");
                                    chm_list.add(joinname);
                                    chm_listid.add(joinid);
                                }

                            }

                        }
                        ArrayList<String> strings = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<>();
                        for (int i = 0; i < chm_listid.size(); i++) {
                            String str = chm_listid.get(i) + "," + chm_list.get(i);
                            set.add(str);


                        }
                        strings.clear();
                        strings.addAll(set);
                        chm_listid.clear();
                        chm_list.clear();
                        for (int i = 0; i < strings.size(); i++) {
                            String[] ary = strings.get(i).split(",");
                            chm_listid.add(ary[0]);
                            chm_list.add(ary[1]);
                        }
                        for (int i = 0; i < chm_listid.size(); i++) {
                            Multicheckclass ch = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                            Chm_list.add(ch);


                        }
                        i_chm_count = 0;
                        tvche_count.setText("0");

                        Chm_list_temp.clear();

                        Chm_list_temp.addAll(Chm_list);
                        Chm_listtemp.clear();
                        Chm_listtemp.addAll(Chm_list_temp);
                        Log.d("Chm_list5555", Chm_list.size() + "");


                    } else {
                        chm_list.add("");
                        chm_listid.add("");
                    }
                }


            } else {
                // Any intentid other than "1" or "2" ends up here: a plain rebuild with no checks
                // kept.
                JSONArray jsonarray = new JSONArray(response);
                Chm_list.clear();
                chm_list.clear();
                chm_listid.clear();
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String strid = jsonobject.optString("town_code");
                        for (String s1 : strClustID.split(",")) {
                            if (("," + strid + ",").contains("," + s1 + ",")) {
                                String joinid = jsonobject.optString("id");
                                String joinname = jsonobject.optString("name");
                                chm_list.add(joinname);
                                chm_listid.add(joinid);
                            }

                        }

                    }
                    ArrayList<String> strings = new ArrayList<>();
                    Set<String> set = new LinkedHashSet<>();
                    for (int i = 0; i < chm_listid.size(); i++) {
                        String str = chm_listid.get(i) + "," + chm_list.get(i);
                        set.add(str);


                    }
                    strings.clear();
                    strings.addAll(set);
                    chm_listid.clear();
                    chm_list.clear();
                    for (int i = 0; i < strings.size(); i++) {
                        String[] ary = strings.get(i).split(",");
                        chm_listid.add(ary[0]);
                        chm_list.add(ary[1]);
                    }
                    for (int i = 0; i < chm_listid.size(); i++) {
                        Multicheckclass ch = new Multicheckclass(chm_listid.get(i), chm_list.get(i), false);
                        Chm_list.add(ch);


                    }
                    i_chm_count = 0;
                    tvche_count.setText("0");

                    Chm_list_temp.clear();

                    Chm_list_temp.addAll(Chm_list);
                    Chm_listtemp.clear();
                    Chm_listtemp.addAll(Chm_list_temp);
                    Log.d("Chm_list5555", Chm_list.size() + "");


                } else {
                    chm_list.add("");
                    chm_listid.add("");
                }
            }


            Log.d("arrayList1_chesize", Chm_list.size() + "---");

            // A new list is created on every successful call. Any reference to the old
            // arrayList1_che keeps its earlier contents.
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
