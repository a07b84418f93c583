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

    ArrayList<Multicheckclass> arrayList1_jw;
    private int i_jw_count;
    private int i_jw_count1;
    TextView tvjw_count, tvjw_count1;
    ArrayList<String> jointwork_list = new ArrayList<>(), jointwork_list2 = new ArrayList<>();
    ArrayList<String> jointworkid_list = new ArrayList<>(), jointworkid_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>(), Jw_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp = new ArrayList<>(), Jw_list_temp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;
    String intentid;

    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Jw_listtemp2;

    ArrayList<Multicheckclass> arrayList1_jw2;

    /**
     * Rebuilds the first joint-work list from a JSON array of objects with "id" and "name" keys.
     * Where the branch allows, it restores check marks from the previous list, then updates
     * i_jw_count and tvjw_count and publishes the result as arrayList1_jw. intentid picks the
     * mode: "1" restores checks only when listSelectedjw is non-empty, "2" only when modifiedList
     * is non-empty. Any other value skips the rebuild but still publishes the current Jw_list.
     * tvjw_count and Jw_listtemp must be assigned before the call.
     */
    private void parseJsonDatajw(String jsonData, ArrayList<Multicheckclass> modifiedList) {
        Log.d("parseJsonData12345", jsonData);
        try {
            // Malformed JSON fails in the JSONArray constructor before any list is cleared, so
            // every field, arrayList1_jw included, keeps its previous state. Other runtime
            // exceptions go to the outer handler and leave whatever was changed up to that point.
            try {
                // Parse the JSON data
                if (intentid.equals("1")) {
                    // Checks are restored from Jw_list_temp as the previous call left it; this
                    // branch takes no fresh snapshot of Jw_list first.
                    if (listSelectedjw.size() > 0) {
                        JSONArray jsonArray = new JSONArray(jsonData);

                        Jw_list.clear();
                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            // The id and name lists are cleared only when the array has items. An
                            // empty array leaves their previous contents, and the rebuild below
                            // reuses them.
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                // optString yields "" for a missing key, so an object without "id"
                                // or "name" still adds an entry.
                                String name = jsonObject.optString("name");
                                jointworkid_list.add(id);
                                jointwork_list.add(name);
                            }
                        }
                        // Drop duplicate id/name pairs, keeping their order
                        ArrayList<String> newArrayList = new ArrayList<String>();

                        // Each pair is joined into one "id,name" key, so LinkedHashSet keeps only
                        // the first occurrence, in array order. For
                        // [{"id":"5","name":"A"},{"id":"5","name":"A"},{"id":"7","name":"B"}] this
                        // gives "5,A" and "7,B". The same id with a different name stays as two
                        // entries.
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }
                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            // The split expects an id without commas and a non-empty name without
                            // commas. A comma in the id shifts the parts, and a comma in the name
                            // keeps only the text before it. An empty name leaves a single part,
                            // so parts[1] throws and the outer handler ends the call.
                            String[] parts = charact.split(",");
                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            // Every fresh entry starts unchecked; checks come only from the merge
                            // below.
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(newclass);
                        }

                        ArrayList<Multicheckclass> newclass = new ArrayList<>();
                        int count = 0;
                        Multicheckclass mul;

                        // For each id that is checked in Jw_list_temp, the fresh entry is removed
                        // and a checked copy is inserted at index 0. Carried-over checks therefore
                        // collect at the front, and the list size stays the same.
                        for (int i = 0; i < Jw_list.size(); i++) {
                            for (int j = 0; j < Jw_list_temp.size(); j++) {
                                if (Jw_list_temp.get(j).getStrid().equals(Jw_list.get(i).getStrid())) {
                                    if (Jw_list_temp.get(j).isChecked()) {
                                        Jw_list.remove(i);
                                        mul = new Multicheckclass(Jw_list_temp.get(j).getStrid(), Jw_list_temp.get(j).getStrname(), Jw_list_temp.get(j).isChecked());
                                        Jw_list.add(0, mul);
                                        Log.d("String chemist checked", String.valueOf(Jw_list.get(i).getStrname()));
                                    }
                                }
                            }
                        }

                        // After this, i_jw_count and tvjw_count both hold the number of checked
                        // entries in Jw_list.
                        for (int rowCount = 0; rowCount < Jw_list.size(); rowCount++) {
                            if (Jw_list.get(rowCount).isChecked()) {
                                count = count + 1;
                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass.size()));
                        if (count == 0) {
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                        } else {
                            i_jw_count = count;
                            tvjw_count.setText(String.valueOf(count));

                        }

                        // Jw_list_temp takes the merged result so the next call restores checks
                        // from it. Jw_listtemp receives the same entries.
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);
                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);
                    } else {
                        // With no prior selection, the list is rebuilt with every entry unchecked
                        // and the checks in Jw_list_temp are discarded.
                        JSONArray jsonArray = new JSONArray(jsonData);

                        Jw_list.clear();
                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list.add(id);
                                jointwork_list.add(name);
                            }
                        }
                        // Drop duplicate id/name pairs, keeping their order
                        ArrayList<String> newArrayList = new ArrayList<String>();

                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }
                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            String[] parts = charact.split(",");
                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(newclass);
                        }

                        // All entries were just created unchecked, so the count is reset directly
                        // instead of counted.
                        tvjw_count.setText("0");
                        i_jw_count = 0;

                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);
                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);
                    }
                } else if (intentid.equals("2")) {
                    // Mode "2" snapshots the current Jw_list before clearing it, so checks made
                    // since the last call survive the rebuild.
                    Jw_list_temp.clear();
                    Jw_list_temp.addAll(Jw_list);
                    // Only the size of modifiedList is read; its entries do not affect the result.
                    if (modifiedList.size() > 0) {
                        JSONArray jsonArray = new JSONArray(jsonData);
                        Jw_list.clear();

                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list.add(id);
                                jointwork_list.add(name);
                            }
                        }

                        ArrayList<String> newArrayList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            String[] parts = charact.split(",");
                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(newclass);

                        }

                        ArrayList<Multicheckclass> newclass = new ArrayList<>();
                        int count = 0;
                        Multicheckclass mul;
                        for (int i = 0; i < Jw_list.size(); i++) {
                            for (int j = 0; j < Jw_list_temp.size(); j++) {
                                if (Jw_list_temp.get(j).getStrid().equals(Jw_list.get(i).getStrid())) {
                                    if (Jw_list_temp.get(j).isChecked()) {
                                        Jw_list.remove(i);
                                        mul = new Multicheckclass(Jw_list_temp.get(j).getStrid(), Jw_list_temp.get(j).getStrname(), Jw_list_temp.get(j).isChecked());
                                        Jw_list.add(0, mul);
                                        Log.d("String chemist checked", String.valueOf(Jw_list.get(i).getStrname()));
                                    }
                                }
                            }
                        }
                        // Unlike mode "1", this branch rebuilds listSelectedjw from the merged
                        // list. It ends up holding exactly the checked entries, as the same
                        // objects that sit in Jw_list.
                        listSelectedjw.clear();
                        for (int rowCount = 0; rowCount < Jw_list.size(); rowCount++) {
                            if (Jw_list.get(rowCount).isChecked()) {
                                count = count + 1;
                                listSelectedjw.add(Jw_list.get(rowCount));
                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass.size()));
                        if (count == 0) {
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                        } else {
                            i_jw_count = count;
                            tvjw_count.setText(String.valueOf(count));
                        }
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);
                        Jw_listtemp.clear();
                        Jw_listtemp.addAll(Jw_list_temp);
                    } else {
                        // With an empty modifiedList, the snapshot taken above is overwritten by
                        // an all-unchecked list, so earlier checks are dropped.
                        JSONArray jsonArray = new JSONArray(jsonData);
                        Jw_list.clear();

                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list.add(id);
                                jointwork_list.add(name);
                            }
                        }

                        ArrayList<String> newArrayList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            set.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }

                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            String[] parts = charact.split(",");
                            jointworkid_list.add(parts[0]);
                            jointwork_list.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(newclass);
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

                // A new list is assigned instead of clearing the old one, so any holder of the
                // previous arrayList1_jw keeps its contents. The Multicheckclass objects
                // themselves are shared with Jw_list.
                arrayList1_jw = new ArrayList<>();
                arrayList1_jw.addAll(Jw_list);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());

        }

    }

    /**
     * Same flow as parseJsonDatajw for the second joint-work list, using Jw_list2,
     * listSelectedjw2, Jw_list_temp2, Jw_listtemp2, tvjw_count1 and i_jw_count1. The two lists
     * keep fully separate state. tvjw_count1 and Jw_listtemp2 must be assigned before the call.
     */
    private void parseJsonDatajw2(String jsonData, ArrayList<Multicheckclass> modifiedList) {
        Log.d("parseJsonData12345", jsonData);
        try {
            try {
                // Parse the JSON data
                if (intentid.equals("1")) {
                    // Checks are restored from Jw_list_temp2 as the previous call left it, and
                    // only when listSelectedjw2 is non-empty.
                    if (listSelectedjw2.size() > 0) {
                        JSONArray jsonArray = new JSONArray(jsonData);

                        Jw_list2.clear();
                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            // The id and name lists are cleared only when the array has items, so
                            // an empty array rebuilds Jw_list2 from their previous contents.
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);
                            }
                        }

                        // Drop duplicate id/name pairs, keeping their order
                        ArrayList<String> newArrayList = new ArrayList<String>();

                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            set.add(jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }
                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list2.clear();
                        jointwork_list2.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            // Same comma and empty-name limits as in the first list: an empty name
                            // makes parts[1] throw and ends the call in the outer handler.
                            String[] parts = charact.split(",");
                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(newclass);
                        }

                        int count = 0;
                        Multicheckclass mul;

                        // Checked ids from Jw_list_temp2 replace their fresh unchecked entries and
                        // move to the front. The size of Jw_list2 is unchanged.
                        for (int i = 0; i < Jw_list2.size(); i++) {
                            for (int j = 0; j < Jw_list_temp2.size(); j++) {
                                if (Jw_list_temp2.get(j).getStrid().equals(Jw_list2.get(i).getStrid())) {
                                    if (Jw_list_temp2.get(j).isChecked()) {
                                        Jw_list2.remove(i);
                                        mul = new Multicheckclass(Jw_list_temp2.get(j).getStrid(), Jw_list_temp2.get(j).getStrname(), Jw_list_temp2.get(j).isChecked());
                                        Jw_list2.add(0, mul);
                                        Log.d("String chemist checked", String.valueOf(Jw_list2.get(i).getStrname()));
                                    }
                                }
                            }
                        }

                        for (int rowCount = 0; rowCount < Jw_list2.size(); rowCount++) {
                            if (Jw_list2.get(rowCount).isChecked()) {
                                count = count + 1;
                            }
                        }

                        if (count == 0) {
                            tvjw_count1.setText("0");
                            i_jw_count1 = 0;
                        } else {
                            i_jw_count1 = count;
                            tvjw_count1.setText(String.valueOf(count));

                        }

                        // Jw_list_temp2 now holds the merged list, which the next mode "1" call
                        // uses as its source of checks.
                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);
                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);
                    } else {
                        // With no prior selection, every entry is rebuilt unchecked and the checks
                        // in Jw_list_temp2 are discarded.
                        JSONArray jsonArray = new JSONArray(jsonData);

                        Jw_list2.clear();
                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);
                            }
                        }

                        // Drop duplicate id/name pairs, keeping their order
                        ArrayList<String> newArrayList = new ArrayList<String>();

                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            set.add(jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }
                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list2.clear();
                        jointwork_list2.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            String[] parts = charact.split(",");
                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(newclass);
                        }

                        tvjw_count1.setText("0");
                        i_jw_count1 = 0;

                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);
                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);

                    }
                } else if (intentid.equals("2")) {
                    // Snapshot of Jw_list2 taken before it is cleared, so checks made since the
                    // last call can be restored.
                    Jw_list_temp2.clear();
                    Jw_list_temp2.addAll(Jw_list2);

                    // Only the size of modifiedList is read here.
                    if (modifiedList.size() > 0) {
                        JSONArray jsonArray = new JSONArray(jsonData);
                        Jw_list2.clear();

                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);
                            }
                        }

                        ArrayList<String> newArrayList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            set.add(jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }

                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list2.clear();
                        jointwork_list2.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            String[] parts = charact.split(",");
                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(newclass);
                        }

                        ArrayList<Multicheckclass> newclass = new ArrayList<>();
                        int count = 0;
                        Multicheckclass mul;
                        for (int i = 0; i < Jw_list2.size(); i++) {
                            for (int j = 0; j < Jw_list_temp2.size(); j++) {
                                if (Jw_list_temp2.get(j).getStrid().equals(Jw_list2.get(i).getStrid())) {
                                    if (Jw_list_temp2.get(j).isChecked()) {
                                        Jw_list2.remove(i);
                                        mul = new Multicheckclass(Jw_list_temp2.get(j).getStrid(), Jw_list_temp2.get(j).getStrname(), Jw_list_temp2.get(j).isChecked());
                                        Jw_list2.add(0, mul);
                                        Log.d("String chemist checked", String.valueOf(Jw_list2.get(i).getStrname()));
                                    }
                                }
                            }
                        }
                        // listSelectedjw2 is rebuilt to hold exactly the checked entries of
                        // Jw_list2, as the same objects.
                        listSelectedjw2.clear();
                        for (int rowCount = 0; rowCount < Jw_list2.size(); rowCount++) {
                            if (Jw_list2.get(rowCount).isChecked()) {
                                count = count + 1;
                                listSelectedjw2.add(Jw_list2.get(rowCount));
                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass.size()));
                        if (count == 0) {
                            tvjw_count1.setText("0");
                            i_jw_count1 = 0;
                        } else {
                            i_jw_count1 = count;
                            tvjw_count1.setText(String.valueOf(count));
                        }
                        Jw_list_temp2.clear();
                        Jw_list_temp2.addAll(Jw_list2);
                        Jw_listtemp2.clear();
                        Jw_listtemp2.addAll(Jw_list_temp2);
                    } else {
                        // An empty modifiedList overwrites the snapshot above with an
                        // all-unchecked list.
                        JSONArray jsonArray = new JSONArray(jsonData);
                        Jw_list2.clear();

                        // Iterate over each item in the JSON array
                        if (jsonArray.length() > 0) {
                            Jw_list2.clear();
                            jointwork_list2.clear();
                            jointworkid_list2.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                // Access the name and id values for each object
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                jointworkid_list2.add(id);
                                jointwork_list2.add(name);
                            }
                        }

                        ArrayList<String> newArrayList = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            set.add(jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }

                        newArrayList.clear();
                        newArrayList.addAll(set);

                        jointworkid_list2.clear();
                        jointwork_list2.clear();
                        for (int i = 0; i < newArrayList.size(); i++) {
                            String charact = newArrayList.get(i);
                            String[] parts = charact.split(",");
                            jointworkid_list2.add(parts[0]);
                            jointwork_list2.add(parts[1]);
                        }

                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            Multicheckclass newclass = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(newclass);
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

                // A new list is assigned, so holders of the previous arrayList1_jw2 keep their old
                // contents while sharing the entry objects with Jw_list2.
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
