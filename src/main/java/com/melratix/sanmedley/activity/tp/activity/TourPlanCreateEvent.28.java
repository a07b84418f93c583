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
 * Holds two parallel sets of joint-work selection state. The first uses the fields without a
 * suffix and tvjw_count; the second uses the fields ending in 2 and tvjw_count1.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    ArrayList<Multicheckclass> Jw_list;
    ArrayList<String> jointwork_list;
    ArrayList<String> jointworkid_list;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Jw_list_temp;
    /**
     * Checked entries for the first set. In mode "2" it is rebuilt from Jw_list after each parse,
     * holding the same objects.
     */
    public ArrayList<Multicheckclass> listSelectedjw;
    ArrayList<Multicheckclass> arrayList1_jw;
    TextView tvjw_count;

    ArrayList<Multicheckclass> Jw_list2;
    ArrayList<String> jointwork_list2;
    ArrayList<String> jointworkid_list2;
    ArrayList<Multicheckclass> Jw_listtemp2;
    ArrayList<Multicheckclass> Jw_list_temp2;
    public ArrayList<Multicheckclass> listSelectedjw2;
    ArrayList<Multicheckclass> arrayList1_jw2;
    TextView tvjw_count1;
    String intentid;

    /**
     * Kept equal to the number shown in tvjw_count; both are written together after every parse.
     */
    private int i_jw_count = 0;
    private int i_jw_count1 = 0;

    int i;
    ArrayList<MasterSyncNewModel> list;

    /**
     * Rebuilds Jw_list from a JSON array of {"id","name"} objects and restores earlier checks.
     * intentid "1" and "2" decide where the earlier checks come from. When anything was carried
     * over, the checked entries end up counted in tvjw_count and i_jw_count.
     */
    private void parseJsonDatajw(String jsonData, ArrayList<Multicheckclass> jointworklistCalled_at) {

        Log.d("parseJsonData12345", jsonData);
        try {

            try {
                // Any intentid other than "1" or "2" rebuilds nothing, but arrayList1_jw is still
                // refreshed from the existing Jw_list below.
                if (intentid.equals("1")) {

                    // In mode "1" the carried-over checks come from Jw_list_temp as the previous
                    // call left it, and listSelectedjw is only read here, never rebuilt.
                    if (listSelectedjw.size() > 0) {
                        // The JSON is parsed before anything is cleared. Malformed input therefore
                        // leaves Jw_list untouched, and the JSONException handler skips the copy
                        // into arrayList1_jw.
                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list.clear();


                        // On an empty array the id and name lists are not cleared, so the rebuild
                        // below works from whatever they held before.
                        if (jsonArr.length() > 0) {
                            Jw_list.clear();

                            jointwork_list.clear();
                            jointworkid_list.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                // optString returns "" for a missing key, so an object without an
                                // id or name is still added, with an empty value.
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list.add(id);
                                jointwork_list.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        // The LinkedHashSet drops exact repeats and keeps first-seen order. The
                        // key is id and name joined by a comma, so an id repeated with a different
                        // name stays. For example, 7/A, 7/A, 7/B gives "7,A" and "7,B".
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            hs.add("" + jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list.clear();
                        jointwork_list.clear();


                        for (int i = 0; i < al.size(); i++) {


                            // The split on the comma recovers the id as parts[0] and the name as
                            // parts[1], the reverse of the key built above.
                            String parts[] = al.get(i).split(",");

                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            // Every rebuilt entry starts unchecked; a checked state only comes
                            // from the snapshot merge that follows.
                            Multicheckclass mc = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(mc);

                        }


                        ArrayList<Multicheckclass> newclass1 = new ArrayList<>();

                        // For each id marked checked in Jw_list_temp, the entry at i is removed
                        // and a new checked copy built from the snapshot is inserted at index 0.
                        for (int i = 0; i < Jw_list.size(); i++) {
                            for (int j = 0; j < Jw_list_temp.size(); j++) {

                                if (Jw_list_temp.get(j).getStrid().equals(Jw_list.get(i).getStrid()) && Jw_list_temp.get(j).isChecked() == true) {


                                    Jw_list.remove(i);

                                    Multicheckclass mcs = new Multicheckclass(Jw_list_temp.get(j).getStrid(), Jw_list_temp.get(j).getStrname(), Jw_list_temp.get(j).isChecked());
                                    Jw_list.add(0, mcs);
                                    Log.d("String chemist checked", String.valueOf(Jw_list.get(i).getStrname()));
                                }
                            }

                        }


                        // The checked entries are counted after the merge, so the counter reflects
                        // only ids that are still present in the new JSON.
                        int k = 0;
                        for (int i = 0; i < Jw_list.size(); i++) {

                            if (Jw_list.get(i).isChecked() == true)
                                k = k + 1;


                        }

                        Log.d("newclass1", String.valueOf(newclass1.size()));

                        if (k == 0) {

                            tvjw_count.setText("0");
                            i_jw_count = 0;
                        } else {
                            i_jw_count = k;
                            tvjw_count.setText(String.valueOf(k));
                        }


                        // The snapshot is refreshed after the merge, so the next call carries over
                        // exactly this result. Jw_listtemp receives the same entries.
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);

                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);


                    }


                    else {
                        // With nothing selected, the list is rebuilt fully unchecked and the
                        // counter is reset to zero.
                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list.clear();

                            jointwork_list.clear();
                            jointworkid_list.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list.add(id);
                                jointwork_list.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            hs.add("" + jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list.clear();
                        jointwork_list.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(mc);

                        }


                        // The counter text and i_jw_count are reset together so they stay equal.
                        tvjw_count.setText("0");
                        i_jw_count = 0;


                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);

                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);


                    }



                } else if (intentid.equals("2")) {


                    // Mode "2" takes the snapshot from the current Jw_list before it is cleared,
                    // so checks made since the last parse carry over.
                    Jw_list_temp.clear();
                    Jw_list_temp.addAll(Jw_list);


                    // Here the gate is the list passed in by the caller, not listSelectedjw. When
                    // it is empty, all earlier checks are discarded.
                    if (jointworklistCalled_at.size() > 0) {

                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list.clear();

                            jointwork_list.clear();
                            jointworkid_list.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list.add(id);
                                jointwork_list.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            hs.add("" + jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list.clear();
                        jointwork_list.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(mc);

                        }


                        ArrayList<Multicheckclass> newclass1 = new ArrayList<>();

                        for (int i = 0; i < Jw_list.size(); i++) {
                            for (int j = 0; j < Jw_list_temp.size(); j++) {

                                if (Jw_list_temp.get(j).getStrid().equals(Jw_list.get(i).getStrid()) && Jw_list_temp.get(j).isChecked() == true) {


                                    Jw_list.remove(i);

                                    Multicheckclass mcs = new Multicheckclass(Jw_list_temp.get(j).getStrid(), Jw_list_temp.get(j).getStrname(), Jw_list_temp.get(j).isChecked());
                                    Jw_list.add(0, mcs);
                                    Log.d("String chemist checked", String.valueOf(Jw_list.get(i).getStrname()));
                                }
                            }

                        }


                        // The selection list is rebuilt from scratch from the checked entries,
                        // sharing their objects with Jw_list.
                        listSelectedjw.clear();
                        int k = 0;
                        for (int i = 0; i < Jw_list.size(); i++) {

                            if (Jw_list.get(i).isChecked() == true) {
                                k = k + 1;
                                listSelectedjw.add(Jw_list.get(i));
                            }


                        }

                        Log.d("newclass1", String.valueOf(newclass1.size()));

                        if (k == 0) {

                            tvjw_count.setText("0");
                            i_jw_count = 0;
                        } else {
                            i_jw_count = k;
                            tvjw_count.setText(String.valueOf(k));
                        }


                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);

                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);


                    }


                    else {
                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list.clear();

                            jointwork_list.clear();
                            jointworkid_list.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list.add(id);
                                jointwork_list.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            hs.add("" + jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list.clear();
                        jointwork_list.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(mc);

                        }


                        tvjw_count.setText("0");
                        i_jw_count = 0;


                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);

                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);


                    }


                }


                Log.d("arrayList1_jwsize", Jw_list.size() + "---");

                // A new list is built on each call, holding the same element objects as Jw_list. A
                // later clear of Jw_list leaves it intact, while check changes on elements show in
                // both.
                arrayList1_jw = new ArrayList<>();
                arrayList1_jw.addAll(Jw_list);


            } catch (JSONException e) {
                // A JSONException from any branch ends up here. Lists cleared before the failing
                // entry stay partly filled, and arrayList1_jw keeps its previous value.
                e.printStackTrace();
            }

        } catch (Exception e) {

            // Other exceptions end up here, for example a NullPointerException when intentid or
            // one of the list fields has not been set.
            Log.d("Item Detailsinput1che", e.getMessage());
        }

    }

    /**
     * Same rebuild as parseJsonDatajw, but for the second set. It works on Jw_list2,
     * Jw_list_temp2, listSelectedjw2 and jointworkid_list2, and writes to tvjw_count1 and
     * i_jw_count1.
     */
    private void parseJsonDatajw2(String jsonData, ArrayList<Multicheckclass> jointworklistCalled_at) {

        Log.d("parseJsonData12345", jsonData);
        try {

            try {
                if (intentid.equals("1")) {

                    // Mode "1" here is gated on listSelectedjw2, independent of the first set's
                    // selections.
                    if (listSelectedjw2.size() > 0) {
                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list2.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list2.clear();

                            jointwork_list2.clear();
                            jointworkid_list2.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            hs.add("" + jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list2.clear();
                        jointwork_list2.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(mc);

                        }


                        // Checked ids from Jw_list_temp2 are moved to index 0 as new checked
                        // copies, as in the first set.
                        for (int i = 0; i < Jw_list2.size(); i++) {
                            for (int j = 0; j < Jw_list_temp2.size(); j++) {

                                if (Jw_list_temp2.get(j).getStrid().equals(Jw_list2.get(i).getStrid()) && Jw_list_temp2.get(j).isChecked() == true) {


                                    Jw_list2.remove(i);

                                    Multicheckclass mcs = new Multicheckclass(Jw_list_temp2.get(j).getStrid(), Jw_list_temp2.get(j).getStrname(), Jw_list_temp2.get(j).isChecked());
                                    Jw_list2.add(0, mcs);
                                    Log.d("String chemist checked", String.valueOf(Jw_list2.get(i).getStrname()));
                                }
                            }

                        }


                        int k = 0;
                        for (int i = 0; i < Jw_list2.size(); i++) {

                            if (Jw_list2.get(i).isChecked() == true)
                                k = k + 1;


                        }



                        if (k == 0) {

                            tvjw_count1.setText("0");
                            i_jw_count1 = 0;
                        } else {
                            i_jw_count1 = k;
                            tvjw_count1.setText(String.valueOf(k));
                        }


                        // The snapshot refresh here feeds the next mode "1" or mode "2" call for
                        // the second set.
                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);

                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);


                    }


                    else {
                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list2.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list2.clear();

                            jointwork_list2.clear();
                            jointworkid_list2.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            hs.add("" + jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list2.clear();
                        jointwork_list2.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(mc);

                        }


                        tvjw_count1.setText("0");
                        i_jw_count1 = 0;


                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);

                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);


                    }



                } else if (intentid.equals("2")) {


                    // The snapshot is taken from the current Jw_list2 before it is cleared, so
                    // on-screen checks carry over.
                    Jw_list_temp2.clear();
                    Jw_list_temp2.addAll(Jw_list2);


                    if (jointworklistCalled_at.size() > 0) {

                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list2.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list2.clear();

                            jointwork_list2.clear();
                            jointworkid_list2.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            hs.add("" + jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list2.clear();
                        jointwork_list2.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(mc);

                        }


                        ArrayList<Multicheckclass> newclass1 = new ArrayList<>();

                        for (int i = 0; i < Jw_list2.size(); i++) {
                            for (int j = 0; j < Jw_list_temp2.size(); j++) {

                                if (Jw_list_temp2.get(j).getStrid().equals(Jw_list2.get(i).getStrid()) && Jw_list_temp2.get(j).isChecked() == true) {


                                    Jw_list2.remove(i);

                                    Multicheckclass mcs = new Multicheckclass(Jw_list_temp2.get(j).getStrid(), Jw_list_temp2.get(j).getStrname(), Jw_list_temp2.get(j).isChecked());
                                    Jw_list2.add(0, mcs);
                                    Log.d("String chemist checked", String.valueOf(Jw_list2.get(i).getStrname()));
                                }
                            }

                        }


                        // listSelectedjw2 is rebuilt only on this path; the other paths leave it
                        // as it was.
                        listSelectedjw2.clear();
                        int k = 0;
                        for (int i = 0; i < Jw_list2.size(); i++) {

                            if (Jw_list2.get(i).isChecked() == true) {
                                k = k + 1;
                                listSelectedjw2.add(Jw_list2.get(i));
                            }


                        }

                        Log.d("newclass1", String.valueOf(newclass1.size()));

                        if (k == 0) {

                            tvjw_count1.setText("0");
                            i_jw_count1 = 0;
                        } else {
                            i_jw_count1 = k;
                            tvjw_count1.setText(String.valueOf(k));
                        }


                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);

                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);


                    }


                    else {
                        JSONArray jsonArr = new JSONArray(jsonData);


                        Jw_list2.clear();


                        if (jsonArr.length() > 0) {
                            Jw_list2.clear();

                            jointwork_list2.clear();
                            jointworkid_list2.clear();


                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject obj = jsonArr.getJSONObject(i);
                                String id = obj.optString("id");
                                String name = obj.optString("name");


                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);


                            }
                        }

                        ArrayList<String> al = new ArrayList<String>();
                        Set<String> hs = new LinkedHashSet<String>();


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            hs.add("" + jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }

                        al.clear();
                        al.addAll(hs);


                        jointworkid_list2.clear();
                        jointwork_list2.clear();


                        for (int i = 0; i < al.size(); i++) {


                            String parts[] = al.get(i).split(",");

                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);


                        }


                        for (int i = 0; i < jointworkid_list2.size(); i++) {

                            Multicheckclass mc = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(mc);

                        }


                        tvjw_count1.setText("0");
                        i_jw_count1 = 0;


                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);

                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);


                    }


                }


                Log.d("arrayList1_jwsize", Jw_list2.size() + "---");

                // Same shallow copy as arrayList1_jw, taken from Jw_list2 after every branch.
                arrayList1_jw2 = new ArrayList<>();
                arrayList1_jw2.addAll(Jw_list2);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

            Log.d("Item Detailsinput1che", e.getMessage());
        }

    }


}
