package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that keeps several parallel chemist lists: plain name and id lists, check-state lists,
 * and a snapshot used to restore earlier checks.
 */
public class CreateEventnew extends AppCompatActivity {

    ArrayList<String> chm_list3 = new ArrayList<String>();
    ArrayList<String> chm_listid3 = new ArrayList<String>();
    ArrayList<Multicheckclass> Chm_list3 = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Chm_list_temp3 = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<Multicheckclass>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();
    ArrayList<Multicheckclass> Chm_listtemp3;
    ArrayList<Multicheckclass> arrayList1_che3;
    /**
     * Static, so the cluster string recorded by the last rebuild is shared by every instance of
     * this screen.
     */
    public static String strClustIDnew ="";
    String strClustID2,strChmName2, strChmID2,intentid;
    int i;
    private int i_chm_count2;
    TextView tvche_count2;

    /**
     * Parses the chemist JSON array, keeps the chemists whose town code matches one of the
     * selected clusters, removes duplicates and rebuilds the chemist selection lists and count.
     */
    private void parseJsonDatachemist3(String str, ArrayList<Multicheckclass> Chm_lstne22) {
        try {
            try {
                if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                    strClustIDnew.equals(strClustID2);
                }
                // "1" and "2" keep earlier checks when there is something to restore from. Any
                // other value always rebuilds every chemist unchecked.
                if (intentid.equals("1")) {
                    if(listSelectedChm3.size() > 0){
                        // The JSON is parsed before any list is cleared. Malformed text therefore
                        // throws into the JSONException handler with the previous lists still
                        // intact.
                        JSONArray jsonarray = new JSONArray(str);
                        chm_list3.clear();
                        chm_listid3.clear();
                        Chm_list3.clear();
                        // Records the cluster string this list was built for.
                        strClustIDnew = strClustID2;
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                // optString returns "" for a missing key, so a chemist without
                                // town_code matches no non-empty cluster id.
                                String sCode = jsonobject.optString("town_code");
                                String[] strSplit = strClustID2.split(",");
                                for (String s : strSplit) {
                                    // Wrapping both sides in commas matches whole tokens only.
                                    // With town_code "12,34", cluster "34" matches, but with "134"
                                    // it does not. A chemist whose code holds two selected
                                    // clusters is added twice here; the set below removes the
                                    // repeat.
                                    if (("," + sCode + ",").contains("," + s + ",")) {
                                        String sId = jsonobject.optString("id");
                                        String sNm = jsonobject.optString("name");
                                        chm_list3.add(sNm);
                                        chm_listid3.add(sId);
                                    }
                                }
                            }
                            ArrayList<String> s_qupte2 = new ArrayList<>();
                            LinkedHashSet<String> s_qupte_set2 = new LinkedHashSet<>();

                            // drop duplicate id/name pairs while keeping their order
                            for (int i = 0; i < chm_listid3.size(); i++) {
                                // LinkedHashSet keeps the first-seen order. The key is the id and
                                // name together, so one id with two different names survives as
                                // two entries.
                                s_qupte_set2.add(chm_listid3.get(i) + "," + chm_list3.get(i));
                            }
                            s_qupte2.clear();
                            s_qupte2.addAll(s_qupte_set2);
                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int i = 0; i < s_qupte2.size(); i++) {
                                // The id is the text before the first comma and the name is the
                                // text before the second. For example, "7,Apollo" gives id "7" and
                                // name "Apollo".
                                String[] split = s_qupte2.get(i).split(",");
                                chm_listid3.add(split[0]);
                                chm_list3.add(split[1]);
                            }
                            for (int i = 0; i < chm_listid3.size(); i++) {
                                // Every rebuilt entry starts unchecked. Checked state comes back
                                // only from Chm_list_temp3 in the loop below.
                                Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i),
                                        chm_list3.get(i), false);
                                Chm_list3.add(multicheckclass);


                            }
                            Log.d("String chemist id size ", Chm_list_temp3.size() + " " + chm_listid3.size());
                            ArrayList<Multicheckclass> Chm_che_listtemp = new ArrayList<Multicheckclass>();


                            // move the previously checked chemists to the top of the list
                            for (int i = 0; i < Chm_list3.size(); i++) {

                                // An entry that was checked in the previous snapshot is removed
                                // from its position and reinserted at index 0 with its checked
                                // flag. This puts the restored selections first.
                                for (int j = 0; j < Chm_list_temp3.size(); j++) {
                                    if (Chm_list_temp3.get(j).getStrid().equals(Chm_list3.get(i).getStrid())) {
                                        if (Chm_list_temp3.get(j).isChecked() == true) {
                                            Chm_list3.remove(i);
                                            Multicheckclass multicheckclass = new Multicheckclass(Chm_list_temp3.get(j).getStrid(), Chm_list_temp3.get(j).getStrname(), Chm_list_temp3.get(j).isChecked());
                                            Chm_list3.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Chm_list3.get(i).getStrname()));
                                        }

                                    }

                                }
                            }
                            Chm_che_listtemp.clear();

                            // Reset before concatenating. Each checked entry appends its value
                            // plus a comma, so two checked names give "A,B,".
                            strChmName2 = "";
                            strChmID2 = "";
                            int chm_count = 0;
                            for (int i = 0; i < Chm_list3.size(); i++) {
                                if (Chm_list3.get(i).isChecked() == true) {
                                    chm_count += 1;
                                    strChmName2 += Chm_list3.get(i).getStrname() + ",";
                                    strChmID2 += Chm_list3.get(i).getStrid() + ",";

                                }
                            }

                            Log.d("newclass1", String.valueOf(Chm_che_listtemp.size()));


                            // The label and i_chm_count2 always show the same number of checked
                            // chemists.
                            if (chm_count == 0) {
                                tvche_count2.setText("0");

                                i_chm_count2 = 0;
                            } else {
                                i_chm_count2 = chm_count;
                                tvche_count2.setText(String.valueOf(chm_count));
                            }




                            // Chm_list_temp3 becomes the baseline the next call restores checks
                            // from. Chm_listtemp3 receives the same entries.
                            Chm_list_temp3.clear();
                            Chm_list_temp3.addAll(Chm_list3);
                            Chm_listtemp3.clear();
                            Chm_listtemp3.addAll(Chm_list_temp3);
                        } else {
                            // With an empty JSON array, Chm_list3 stays empty, the string lists
                            // get one "" placeholder each, and the count label is left unchanged.
                            chm_list3.add("");
                            chm_listid3.add("");
                        }

                    }else{
                        // With no earlier selection in this mode, the list is rebuilt unchecked
                        // and the count is reset to zero.
                        JSONArray jsonarray = new JSONArray(str);
                        chm_list3.clear();
                        chm_listid3.clear();
                        Chm_list3.clear();

                        strClustIDnew = strClustID2;

                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String sCode = jsonobject.optString("town_code");

                                String[] strSplit = strClustID2.split(",");
                                for (String s : strSplit) {
                                    if (("," + sCode + ",").contains("," + s + ",")) {
                                        String sId = jsonobject.optString("id");
                                        String sNm = jsonobject.optString("name");
                                        chm_list3.add(sNm);
                                        chm_listid3.add(sId);
                                    }
                                }
                            }

                            ArrayList<String> s_qupte2 = new ArrayList<>();
                            LinkedHashSet<String> s_qupte_set2 = new LinkedHashSet<>();

                            for (int i = 0; i < chm_listid3.size(); i++) {
                                s_qupte_set2.add(chm_listid3.get(i) + "," + chm_list3.get(i));
                            }
                            s_qupte2.clear();
                            s_qupte2.addAll(s_qupte_set2);
                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int i = 0; i < s_qupte2.size(); i++) {
                                String[] split = s_qupte2.get(i).split(",");
                                chm_listid3.add(split[0]);
                                chm_list3.add(split[1]);
                            }

                            for (int i = 0; i < chm_listid3.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i),
                                        false);
                                Chm_list3.add(multicheckclass);
                            }


                            // Nothing is restored on this path, so the count is always zero.
                            tvche_count2.setText("0");

                            i_chm_count2 = 0;

                            Chm_list_temp3.clear();
                            Chm_list_temp3.addAll(Chm_list3);
                        } else {
                            chm_list3.add("");


                            chm_listid3.add("");
                        }
                    }


                } else if (intentid.equals("2")) {
                    // The snapshot must be taken before Chm_list3 is cleared below, because it is
                    // the only source the checked states are restored from. Moved after the clear,
                    // it would always be empty.
                    Chm_list_temp3.clear();
                    Chm_list_temp3.addAll(Chm_list3);
                    // A non-empty list decides whether earlier checks are restored in this mode.
                    if(list.size() > 0){
                        Log.d("parseJsonDatache123", str + " " + list.size());
                        JSONArray jsonarray = new JSONArray(str);
                        chm_list3.clear();
                        chm_listid3.clear();
                        Chm_list3.clear();

                        // If the JSON array is empty, Chm_list3 stays empty and no placeholders
                        // are added. The restore loop then finds nothing, so the selection is
                        // cleared and the count shows zero.
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String sCode = jsonobject.optString("town_code");

                                String[] strSplit = strClustID2.split(",");
                                for (String s : strSplit) {
                                    if (("," + sCode + ",").contains("," + s + ",")) {
                                        String sId = jsonobject.optString("id");
                                        String sNm = jsonobject.optString("name");
                                        chm_list3.add(sNm);
                                        chm_listid3.add(sId);
                                    }
                                }
                            }

                            ArrayList<String> s_qupte2 = new ArrayList<>();
                            LinkedHashSet<String> s_qupte_set2 = new LinkedHashSet<>();

                            for (int i = 0; i < chm_listid3.size(); i++) {
                                s_qupte_set2.add(chm_listid3.get(i) + "," + chm_list3.get(i));
                            }
                            s_qupte2.clear();
                            s_qupte2.addAll(s_qupte_set2);
                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int i = 0; i < s_qupte2.size(); i++) {
                                String[] split = s_qupte2.get(i).split(",");
                                chm_listid3.add(split[0]);
                                chm_list3.add(split[1]);
                            }

                            for (int i = 0; i < chm_listid3.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i),
                                        false);
                                Chm_list3.add(multicheckclass);
                            }

                        }
                        Log.d("Chm_list000", "" + Chm_list3.size());


                        Log.d("Chm_list111", "" + Chm_list3.size());

                        if(list.size()>0){
                            for (int i = 0; i < Chm_list3.size(); i++) {

                                for (int j = 0; j < Chm_list_temp3.size(); j++) {
                                    if (Chm_list_temp3.get(j).getStrid().equals(Chm_list3.get(i).getStrid())) {
                                        if (Chm_list_temp3.get(j).isChecked() == true) {
                                            Chm_list3.remove(i);
                                            Multicheckclass multicheckclass = new Multicheckclass(Chm_list_temp3.get(j).getStrid(), Chm_list_temp3.get(j).getStrname(), Chm_list_temp3.get(j).isChecked());
                                            Chm_list3.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Chm_list3.get(i).getStrname()));
                                        }

                                    }

                                }

                            }
                            Log.d("Chm_list222", "" + list.size());
                            Log.d("Chm_list333", "" + Chm_list_temp3.size());
                            // Only this mode rebuilds listSelectedChm3 from the checked entries.
                            // Mode "1" counts them but leaves listSelectedChm3 as it was.
                            listSelectedChm3.clear();
                            strChmID2 = "";
                            strChmName2 = "";
                            int chm_count = 0;
                            for (int i = 0; i < Chm_list3.size(); i++) {
                                if (Chm_list3.get(i).isChecked() == true) {
                                    chm_count += 1;
                                    listSelectedChm3.add(Chm_list3.get(i));
                                    strChmName2 += Chm_list3.get(i).getStrname() + ",";
                                    strChmID2 += Chm_list3.get(i).getStrid() + ",";

                                }
                            }


                            if (chm_count == 0) {
                                i_chm_count2 = 0;
                                tvche_count2.setText("0");
                            } else {
                                i_chm_count2 = chm_count;
                                tvche_count2.setText(String.valueOf(chm_count));
                            }


                            Chm_list_temp3.clear();
                            Chm_list_temp3.addAll(Chm_list3);
                            Chm_listtemp3.clear();
                            Chm_listtemp3.addAll(Chm_list_temp3);

                            Log.d("Chm_list444", "" + Chm_list3.size());
                        }



                    }else{
                        // Without a list in mode "2", every chemist is rebuilt unchecked and the
                        // count is reset to zero.
                        JSONArray jsonarray = new JSONArray(str);
                        Chm_list3.clear();

                        chm_list3.clear();
                        chm_listid3.clear();

                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String sCode = jsonobject.optString("town_code");

                                String[] strSplit = strClustID2.split(",");
                                for (String s : strSplit) {
                                    if (("," + sCode + ",").contains("," + s + ",")) {
                                        String sId = jsonobject.optString("id");
                                        String sNm = jsonobject.optString("name");
                                        chm_list3.add(sNm);
                                        chm_listid3.add(sId);
                                    }
                                }
                            }

                            ArrayList<String> s_qupte2 = new ArrayList<>();
                            LinkedHashSet<String> s_qupte_set2 = new LinkedHashSet<>();

                            for (int i = 0; i < chm_listid3.size(); i++) {
                                s_qupte_set2.add(chm_listid3.get(i) + "," + chm_list3.get(i));
                            }
                            s_qupte2.clear();
                            s_qupte2.addAll(s_qupte_set2);
                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int i = 0; i < s_qupte2.size(); i++) {
                                String[] split = s_qupte2.get(i).split(",");
                                chm_listid3.add(split[0]);
                                chm_list3.add(split[1]);
                            }

                            for (int i = 0; i < chm_listid3.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i),
                                        false);
                                Chm_list3.add(multicheckclass);
                            }



                            i_chm_count2 = 0;
                            tvche_count2.setText("0");



                            Chm_list_temp3.clear();
                            Chm_list_temp3.addAll(Chm_list3);
                            Chm_listtemp3.clear();
                            Chm_listtemp3.addAll(Chm_list_temp3);

                            Log.d("Chm_list5555", "" + Chm_list3.size());
                        } else {
                            chm_list3.add("");

                            chm_listid3.add("");
                        }

                    }



                } else{
                    // Any intent id other than "1" or "2" always rebuilds every chemist unchecked.
                    // No earlier checks are restored.
                    JSONArray jsonarray = new JSONArray(str);
                    Chm_list3.clear();
                    chm_list3.clear();

                    chm_listid3.clear();

                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String sCode = jsonobject.optString("town_code");

                            String[] strSplit = strClustID2.split(",");
                            for (String s : strSplit) {
                                if (("," + sCode + ",").contains("," + s + ",")) {
                                    String sId = jsonobject.optString("id");
                                    String sNm = jsonobject.optString("name");
                                    chm_list3.add(sNm);
                                    chm_listid3.add(sId);
                                }
                            }
                        }

                        ArrayList<String> s_qupte2 = new ArrayList<>();
                        LinkedHashSet<String> s_qupte_set2 = new LinkedHashSet<>();

                        for (int i = 0; i < chm_listid3.size(); i++) {
                            s_qupte_set2.add(chm_listid3.get(i) + "," + chm_list3.get(i));
                        }
                        s_qupte2.clear();
                        s_qupte2.addAll(s_qupte_set2);
                        chm_listid3.clear();
                        chm_list3.clear();
                        for (int i = 0; i < s_qupte2.size(); i++) {
                            String[] split = s_qupte2.get(i).split(",");
                            chm_listid3.add(split[0]);
                            chm_list3.add(split[1]);
                        }

                        for (int i = 0; i < chm_listid3.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(chm_listid3.get(i), chm_list3.get(i),
                                    false);
                            Chm_list3.add(multicheckclass);
                        }


                        tvche_count2.setText("0");

                        i_chm_count2 = 0;
                        Chm_list_temp3.clear();
                        Chm_list_temp3.addAll(Chm_list3);
                        Chm_listtemp3.clear();
                        Chm_listtemp3.addAll(Chm_list_temp3);
                        Log.d("Chm_list5555", "" + Chm_list3.size());

                    } else {
                        chm_list3.add("");
                        chm_listid3.add("");
                    }

                }
                Log.d("arrayList1_chesize", Chm_list3.size() + "---");
                // A fresh list is assigned each call, so a reference taken to the earlier
                // arrayList1_che3 keeps the previous contents.
                arrayList1_che3= new ArrayList<Multicheckclass>();
                arrayList1_che3.addAll(Chm_list3);


            } catch (JSONException e) {
                // A parse failure only prints the stack trace. The lists and the count label keep
                // their previous values.
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any other exception, such as a null intentid or strClustID2, ends the method after
            // logging its message. Lists already cleared at that point stay cleared.
            Log.d("Item Detailsinput1che", e.getMessage());
        }

    }

}
