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
    public static String strClustIDnew = "";
    public ArrayList<Multicheckclass> listSelectedChm3;
    String strChmName2;
    String strChmID2;
    String strClustID2;
    ArrayList<Multicheckclass> Chm_list3;
    ArrayList<Multicheckclass> Chm_list_temp3;
    ArrayList<Multicheckclass> arrayList1_che3;
    ArrayList<String> chm_list3;
    ArrayList<String> chm_listid3;
    private int i_chm_count2;
    int i;
    TextView tvche_count2;
    String intentid;
    ArrayList<Multicheckclass> Chm_listtemp3;
    ArrayList<MasterSyncNewModel> list;

    /**
     * Rebuilds the chemist picker from a JSON array of records with town_code, id and name. Only
     * records whose town_code matches one of the comma-separated cluster ids in strClustID2 are
     * kept. When intentid is "1" or "2", checks from the previous list are carried over if there
     * are any. Any other value starts with everything unchecked. The result is copied into
     * arrayList1_che3.
     */
    private void parseJsonDatachemist3(String responseDatache, ArrayList<Multicheckclass> Chm_list) {
        JSONArray response = null;
        JSONArray response1 = null;
        try {
            try {
                if (intentid.equals("1")) {
                    if (listSelectedChm3.size() > 0) {

                        // The response is parsed before any list is cleared, so a malformed array
                        // throws here and leaves the previous lists as they were.
                        JSONArray response2 = new JSONArray(responseDatache);

                        chm_list3.clear();
                        chm_listid3.clear();
                        Chm_list3.clear();
                        // This static field is shared by every instance and is set only when
                        // intentid is "1".
                        strClustIDnew = strClustID2;

                        if (response2.length() > 0) {
                            for (int i = 0; i < response2.length(); i++) {
                                JSONObject c = response2.getJSONObject(i);
                                String ctowncode = c.optString("town_code");
                                // split drops trailing empty strings, so a cluster string such as
                                // "3,4," yields just "3" and "4". An empty cluster string yields
                                // one empty element, which matches only a town_code that is empty
                                // or contains an empty element.
                                String[] selectClustercodee = strClustID2.split(",");
                                for (String str : selectClustercodee) {

                                    // Both sides are wrapped in commas so only whole codes match.
                                    // A town_code of "5,12" becomes ",5,12," and matches cluster
                                    // id "12" but not "1" or "2". So a town_code may itself list
                                    // several codes.
                                    if (("," + ctowncode + ",").contains("," + str + ",")) {

                                        String stringOne = c.optString("id");
                                        String stringname = c.optString("name");
                                        chm_list3.add(stringname);
                                        chm_listid3.add(stringOne);
                                    }
                                }

                            }


                            // Drop duplicate id/name pairs, keeping the first-seen order
                            ArrayList<String> list = new ArrayList<String>();
                            // A record that matches more than one cluster id is added once per
                            // match. Collapsing on the "id,name" key removes those repeats, and
                            // the LinkedHashSet keeps first-seen order.
                            Set<String> listToSet = new LinkedHashSet<String>();

                            for (int j = 0; j < chm_listid3.size(); j++) {
                                String set = chm_listid3.get(j) + "," + chm_list3.get(j);
                                listToSet.add(set);
                            }

                            list.clear();
                            list.addAll(listToSet);


                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int j = 0; j < list.size(); j++) {
                                String input = list.get(j);
                                // The key is split back on commas, so an id or name containing a
                                // comma is cut at it. An empty name leaves "id,", which splits to
                                // a single part, so parts[1] throws. The outer catch then ends the
                                // call with the lists half rebuilt.
                                String[] parts = input.split(",");
                                String part1 = parts[0];
                                String part2 = parts[1];
                                chm_listid3.add(part1);
                                chm_list3.add(part2);

                            }

                            for (int j = 0; j < chm_listid3.size(); j++) {

                                Multicheckclass m_chemist = new Multicheckclass(chm_listid3.get(j), chm_list3.get(j), false);
                                Chm_list3.add(m_chemist);
                            }

                            Log.d("String chemist id size ", Chm_list_temp3.size() + " " + chm_listid3.size());

                            // Move entries checked in the previous list to the top, keeping their state
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            // Entries checked in the snapshot are pulled to the front with the
                            // snapshot's checked flag, so selections survive the rebuild. Each
                            // move inserts at index 0, so the last one found ends on top: checked
                            // B and D in [A, B, C, D] give [D, B, A, C]. Removing at j and
                            // inserting at 0 leaves every index after j unchanged, so the scan
                            // skips nothing.
                            for (int j = 0; j < Chm_list3.size(); j++) {

                                for (int k = 0; k < Chm_list_temp3.size(); k++) {
                                    if (Chm_list_temp3.get(k).getStrid().equals(Chm_list3.get(j).getStrid()) && Chm_list_temp3.get(k).isChecked()) {
                                        Chm_list3.remove(j);
                                        Multicheckclass multicheckclassnew = new Multicheckclass(Chm_list_temp3.get(k).getStrid(), Chm_list_temp3.get(k).getStrname(), Chm_list_temp3.get(k).isChecked());
                                        Chm_list3.add(0, multicheckclassnew);
                                        Log.d("String chemist checked", String.valueOf(Chm_list3.get(j).getStrname()));

                                    }
                                }
                            }
                            int chm_selectcount = 0;
                            strChmName2 = "";
                            strChmID2 = "";
                            for (int j = 0; j < Chm_list3.size(); j++) {
                                if (Chm_list3.get(j).isChecked()) {
                                    chm_selectcount = chm_selectcount + 1;

                                    // Both strings end with a trailing comma, for example "A,B,"
                                    // and "7,9," for two checked entries. With nothing checked
                                    // they stay empty.
                                    strChmName2 = strChmName2 + Chm_list3.get(j).getStrname() + ",";
                                    strChmID2 = strChmID2 + Chm_list3.get(j).getStrid() + ",";
                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));

                            // The count is kept both in the field and on the label, so both must
                            // be set together.
                            if (chm_selectcount == 0) {
                                tvche_count2.setText("0");
                                i_chm_count2 = 0;
                            } else {
                                i_chm_count2 = chm_selectcount;
                                tvche_count2.setText(String.valueOf(chm_selectcount));
                            }


                            // The rebuilt list becomes the snapshot the next call restores from,
                            // and Chm_listtemp3 mirrors it.
                            Chm_list_temp3.clear();
                            Chm_list_temp3.addAll(Chm_list3);
                            Chm_listtemp3.clear();
                            Chm_listtemp3.addAll(Chm_list_temp3);

                        } else {
                            // An empty response leaves Chm_list3 empty but puts one blank name and
                            // one blank id into the string lists.
                            chm_list3.add("");
                            chm_listid3.add("");

                        }
                    } else {

                        // There is no earlier selection in this case, so every entry starts
                        // unchecked and the count resets to 0. Unlike the other branches,
                        // Chm_listtemp3 is not updated here.
                        response = new JSONArray(responseDatache);

                        chm_list3.clear();
                        chm_listid3.clear();
                        Chm_list3.clear();
                        strClustIDnew = strClustID2;

                        if (response.length() > 0) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject c = response.getJSONObject(i);
                                String ctowncode = c.optString("town_code");
                                String[] selectClustercodee = strClustID2.split(",");
                                for (String str : selectClustercodee) {

                                    if (("," + ctowncode + ",").contains("," + str + ",")) {

                                        String stringOne = c.optString("id");
                                        String stringname = c.optString("name");
                                        chm_list3.add(stringname);
                                        chm_listid3.add(stringOne);
                                    }
                                }

                            }


                            ArrayList<String> list = new ArrayList<String>();
                            Set<String> listToSet = new LinkedHashSet<String>();

                            for (int j = 0; j < chm_listid3.size(); j++) {
                                String set = chm_listid3.get(j) + "," + chm_list3.get(j);
                                listToSet.add(set);
                            }

                            list.clear();
                            list.addAll(listToSet);


                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int j = 0; j < list.size(); j++) {
                                String input = list.get(j);
                                String[] parts = input.split(",");
                                String part1 = parts[0];
                                String part2 = parts[1];
                                chm_listid3.add(part1);
                                chm_list3.add(part2);

                            }

                            for (int j = 0; j < chm_listid3.size(); j++) {

                                Multicheckclass m_chemist = new Multicheckclass(chm_listid3.get(j), chm_list3.get(j), false);
                                Chm_list3.add(m_chemist);
                            }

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
                    // This snapshot must be taken before Chm_list3 is cleared below. It is the
                    // only source of the checked flags restored later in this branch.
                    Chm_list_temp3.clear();
                    Chm_list_temp3.addAll(Chm_list3);

                    // Only the size of Chm_list is read. It decides between restoring checks and
                    // starting unchecked.
                    if (Chm_list.size() > 0) {
                        Log.d("parseJsonDatache123", responseDatache + " " + Chm_list.size());

                        response = new JSONArray(responseDatache);

                        chm_list3.clear();
                        chm_listid3.clear();
                        Chm_list3.clear();

                        // An empty array leaves Chm_list3 empty with no blank placeholder. The
                        // restore then finds nothing, the count drops to 0 and listSelectedChm3 is
                        // emptied.
                        if (response.length() > 0) {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject c = response.getJSONObject(i);
                                String ctowncode = c.optString("town_code");
                                String[] selectClustercodee = strClustID2.split(",");
                                for (String str : selectClustercodee) {

                                    if (("," + ctowncode + ",").contains("," + str + ",")) {

                                        String stringOne = c.optString("id");
                                        String stringname = c.optString("name");
                                        chm_list3.add(stringname);
                                        chm_listid3.add(stringOne);
                                    }
                                }

                            }


                            ArrayList<String> list = new ArrayList<String>();
                            Set<String> listToSet = new LinkedHashSet<String>();

                            for (int j = 0; j < chm_listid3.size(); j++) {
                                String set = chm_listid3.get(j) + "," + chm_list3.get(j);
                                listToSet.add(set);
                            }

                            list.clear();
                            list.addAll(listToSet);


                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int j = 0; j < list.size(); j++) {
                                String input = list.get(j);
                                String[] parts = input.split(",");
                                String part1 = parts[0];
                                String part2 = parts[1];
                                chm_listid3.add(part1);
                                chm_list3.add(part2);

                            }

                            for (int j = 0; j < chm_listid3.size(); j++) {

                                Multicheckclass m_chemist = new Multicheckclass(chm_listid3.get(j), chm_list3.get(j), false);
                                Chm_list3.add(m_chemist);
                            }

                        }

                        Log.d("Chm_list111", "" + Chm_list3.size());

                        if (Chm_list.size() > 0) {

                            for (int j = 0; j < Chm_list3.size(); j++) {

                                for (int k = 0; k < Chm_list_temp3.size(); k++) {
                                    if (Chm_list_temp3.get(k).getStrid().equals(Chm_list3.get(j).getStrid()) && Chm_list_temp3.get(k).isChecked()) {
                                        Chm_list3.remove(j);
                                        Multicheckclass multicheckclassnew = new Multicheckclass(Chm_list_temp3.get(k).getStrid(), Chm_list_temp3.get(k).getStrname(), Chm_list_temp3.get(k).isChecked());
                                        Chm_list3.add(0, multicheckclassnew);

                                    }
                                }
                            }

                            Log.d("Chm_list222", "" + Chm_list.size());

                            Log.d("Chm_list333", "" + Chm_list_temp3.size());

                            int chm_selectcount = 0;
                            // Only this branch rebuilds listSelectedChm3. The "1" branch reads its
                            // size only to choose whether to restore.
                            listSelectedChm3.clear();
                            strChmID2 = "";
                            strChmName2 = "";

                            for (int j = 0; j < Chm_list3.size(); j++) {
                                if (Chm_list3.get(j).isChecked()) {
                                    chm_selectcount = chm_selectcount + 1;
                                    listSelectedChm3.add(Chm_list3.get(j));
                                    strChmName2 = strChmName2 + Chm_list3.get(j).getStrname() + ",";
                                    strChmID2 = strChmID2 + Chm_list3.get(j).getStrid() + ",";
                                }
                            }


                            if (chm_selectcount == 0) {
                                i_chm_count2 = 0;
                                tvche_count2.setText("0");
                            } else {
                                i_chm_count2 = chm_selectcount;
                                tvche_count2.setText(String.valueOf(chm_selectcount));
                            }

                            Chm_list_temp3.clear();
                            Chm_list_temp3.addAll(Chm_list3);

                            Chm_listtemp3.clear();
                            Chm_listtemp3.addAll(Chm_list_temp3);

                            Log.d("Chm_list444", "" + Chm_list3.size());
                        }

                    } else {
                        response1 = new JSONArray(responseDatache);

                        Chm_list3.clear();
                        chm_list3.clear();
                        chm_listid3.clear();

                        if (response1.length() > 0) {
                            for (int i = 0; i < response1.length(); i++) {
                                JSONObject c = response1.getJSONObject(i);
                                String ctowncode = c.optString("town_code");
                                String[] selectClustercodee = strClustID2.split(",");
                                for (String str : selectClustercodee) {

                                    if (("," + ctowncode + ",").contains("," + str + ",")) {

                                        String stringOne = c.optString("id");
                                        String stringname = c.optString("name");
                                        chm_list3.add(stringname);
                                        chm_listid3.add(stringOne);
                                    }
                                }

                            }


                            ArrayList<String> list = new ArrayList<String>();
                            Set<String> listToSet = new LinkedHashSet<String>();

                            for (int j = 0; j < chm_listid3.size(); j++) {
                                String set = chm_listid3.get(j) + "," + chm_list3.get(j);
                                listToSet.add(set);
                            }

                            list.clear();
                            list.addAll(listToSet);


                            chm_listid3.clear();
                            chm_list3.clear();
                            for (int j = 0; j < list.size(); j++) {
                                String input = list.get(j);
                                String[] parts = input.split(",");
                                String part1 = parts[0];
                                String part2 = parts[1];
                                chm_listid3.add(part1);
                                chm_list3.add(part2);

                            }

                            for (int j = 0; j < chm_listid3.size(); j++) {

                                Multicheckclass m_chemist = new Multicheckclass(chm_listid3.get(j), chm_list3.get(j), false);
                                Chm_list3.add(m_chemist);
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
                } else {
                    response1 = new JSONArray(responseDatache);

                    Chm_list3.clear();
                    chm_list3.clear();
                    chm_listid3.clear();

                    if (response1.length() > 0) {
                        for (int i = 0; i < response1.length(); i++) {
                            JSONObject c = response1.getJSONObject(i);
                            String ctowncode = c.optString("town_code");
                            String[] selectClustercodee = strClustID2.split(",");
                            for (String str : selectClustercodee) {

                                if (("," + ctowncode + ",").contains("," + str + ",")) {

                                    String stringOne = c.optString("id");
                                    String stringname = c.optString("name");
                                    chm_list3.add(stringname);
                                    chm_listid3.add(stringOne);
                                }
                            }

                        }


                        ArrayList<String> list = new ArrayList<String>();
                        Set<String> listToSet = new LinkedHashSet<String>();

                        for (int j = 0; j < chm_listid3.size(); j++) {
                            String set = chm_listid3.get(j) + "," + chm_list3.get(j);
                            listToSet.add(set);
                        }

                        list.clear();
                        list.addAll(listToSet);


                        chm_listid3.clear();
                        chm_list3.clear();
                        for (int j = 0; j < list.size(); j++) {
                            String input = list.get(j);
                            String[] parts = input.split(",");
                            String part1 = parts[0];
                            String part2 = parts[1];
                            chm_listid3.add(part1);
                            chm_list3.add(part2);

                        }

                        for (int j = 0; j < chm_listid3.size(); j++) {

                            Multicheckclass m_chemist = new Multicheckclass(chm_listid3.get(j), chm_list3.get(j), false);
                            Chm_list3.add(m_chemist);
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
                // A fresh list is assigned on every call, so a list handed out by an earlier call
                // keeps its old contents. This also runs on the empty-response paths, where it
                // ends up empty.
                arrayList1_che3 = new ArrayList<Multicheckclass>();
                arrayList1_che3.addAll(Chm_list3);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
