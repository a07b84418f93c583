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

public class CreateEventnew extends AppCompatActivity  {
    TextView tvstkt_count;
    int i;
    private int i_stkt_count;
    /**
     * stkt_list (names) and stkt_listid (ids) are parallel lists: index i of one belongs with
     * index i of the other.
     */
    ArrayList<String> stkt_list = new ArrayList<>();
    ArrayList<String> stkt_listid = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    /**
     * Must be assigned before parseJsonDatastockist runs, because every non-empty path clears it.
     */
    ArrayList<Multicheckclass> Stkt_listtemp;
    ArrayList<Multicheckclass> Stkt_list_temp = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList1_stkt;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    String strClustID;
    /**
     * Static, so the value is shared by all instances. It is set only on the intentid "1" paths.
     */
    public static String strClustIDnew = "";
    String intentid;

    /*
     * Parses the stockist JSON response and rebuilds the stockist lists and the
     * selected count, depending on the intent id.
     */
    private void parseJsonDatastockist(String jsonData, ArrayList<Multicheckclass> stklistcondition) {
        try {
            if (intentid.equals("1")) {
                if (listSelectedstkt.size() > 0) {
                    // The array is parsed before anything is cleared, so a JSONException here
                    // leaves every list as it was.
                    JSONArray jsonArray = new JSONArray(jsonData);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    strClustIDnew = strClustID;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("id");
                            String name = object.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        // LinkedHashSet drops exact repeats and keeps first-seen order. An entry
                        // counts as a repeat only when id and name both match. Example:
                        // (5,A),(5,A),(7,B) gives "5,A","7,B". (5,A) and (5,C) both stay.
                        Set<String> s = new LinkedHashSet<>();
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            s.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                        }
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(s);
                        stkt_listid.clear();
                        stkt_list.clear();
                        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                            // Each "id,name" key is split back on the comma, so "5,A" gives
                            // pair[0]="5" for the id and pair[1]="A" for the name.
                            String pair[] = listWithoutDuplicates.get(i).split(",");
                            stkt_listid.add(pair[0]);
                            stkt_list.add(pair[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            // Every fresh entry starts unticked. A tick can come back only from a
                            // matching id in Stkt_list_temp.
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(multicheckclass);
                        }
                        Log.d("String chemist id size ", Stkt_list_temp.size() + " " + stkt_listid.size());
                        ArrayList<Multicheckclass> newly = new ArrayList<>();
                        // Entries whose id matches a ticked entry in the previous snapshot are
                        // re-created with the tick and moved to the front, so ticked stockists
                        // come first.
                        for (int i = 0; i < Stkt_list.size(); i++) {
                            for (int j = 0; j < Stkt_list_temp.size(); j++) {
                                if (Stkt_list_temp.get(j).getStrid().equals(Stkt_list.get(i).getStrid())) {
                                    if (Stkt_list_temp.get(j).isChecked()) {
                                        Stkt_list.remove(i);
                                        Multicheckclass multicheckclass = new Multicheckclass(Stkt_list_temp.get(j).getStrid(), Stkt_list_temp.get(j).getStrname(), Stkt_list_temp.get(j).isChecked());
                                        Stkt_list.add(0, multicheckclass);
                                        Log.d("String chemist checked", String.valueOf(Stkt_list.get(i).getStrname()));
                                    }
                                }
                            }
                        }
                        // The shown count is the number of ticked entries after the merge. For
                        // example, 3 ticked out of 10 shows "3".
                        int position = 0;
                        for (int i = 0; i < Stkt_list.size(); i++) {
                            if (Stkt_list.get(i).isChecked()) {
                                position = position + 1;
                            }
                        }
                        Log.d("newclass1", String.valueOf(newly.size()));
                        if (position == 0) {
                            tvstkt_count.setText("0");
                            i_stkt_count = 0;
                        } else {
                            tvstkt_count.setText(String.valueOf(position));
                            i_stkt_count = position;
                        }
                        // The merged result becomes the snapshot that the next call compares
                        // against.
                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);
                        Stkt_listtemp.clear();
                        Stkt_listtemp.addAll(Stkt_list_temp);
                    } else {
                        // An empty response leaves one empty name/id pair so the parallel lists
                        // are never empty. Stkt_list stays empty, and the count and snapshots keep
                        // their old values.
                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                } else {
                    JSONArray jsonArray = new JSONArray(jsonData);
                    stkt_list.clear();
                    stkt_listid.clear();
                    Stkt_list.clear();
                    strClustIDnew = strClustID;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("id");
                            String name = object.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> s = new LinkedHashSet<>();
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            s.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                        }
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(s);
                        stkt_listid.clear();
                        stkt_list.clear();
                        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                            String pair[] = listWithoutDuplicates.get(i).split(",");
                            stkt_listid.add(pair[0]);
                            stkt_list.add(pair[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(multicheckclass);
                        }
                        tvstkt_count.setText("0");
                        i_stkt_count = 0;
                        // With no earlier selection, listSelectedstkt is emptied, and
                        // Stkt_listtemp is then filled from it, so Stkt_listtemp ends up empty.
                        listSelectedstkt.clear();
                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);
                        Stkt_listtemp.clear();
                        Stkt_listtemp.addAll(listSelectedstkt);
                    } else {
                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                }
            } else {
                if (intentid.equals("2")) {
                    // The snapshot is taken from the current Stkt_list before it is cleared below.
                    // This is what carries the previous call's ticks into the merge.
                    Stkt_list_temp.clear();
                    Stkt_list_temp.addAll(Stkt_list);
                    // Only the size of stklistcondition is used. Any non-empty list selects the
                    // restore path.
                    if (stklistcondition.size() > 0) {
                        Log.d("parseJsonDatache123", jsonData + " " + stklistcondition.size());
                        JSONArray jsonArray = new JSONArray(jsonData);
                        stkt_list.clear();
                        stkt_listid.clear();
                        Stkt_list.clear();
                        // If the array is empty on this path, Stkt_list stays empty, the count
                        // becomes 0 and listSelectedstkt is emptied. No empty placeholder pair is
                        // added here.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.optString("id");
                                String name = object.optString("name");
                                stkt_list.add(name);
                                stkt_listid.add(id);
                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> s = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid.size(); i++) {
                                s.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(s);
                            stkt_listid.clear();
                            stkt_list.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String pair[] = listWithoutDuplicates.get(i).split(",");
                                stkt_listid.add(pair[0]);
                                stkt_list.add(pair[1]);
                            }
                            for (int i = 0; i < stkt_listid.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                Stkt_list.add(multicheckclass);
                            }
                        }
                        Log.d("Chm_list000", "" + Stkt_list.size());
                        Log.d("Chm_list111", "" + Stkt_list.size());
                        if (stklistcondition.size() > 0) {
                            ArrayList<Multicheckclass> newly = new ArrayList<>();
                            for (int i = 0; i < Stkt_list.size(); i++) {
                                for (int j = 0; j < Stkt_list_temp.size(); j++) {
                                    if (Stkt_list_temp.get(j).getStrid().equals(Stkt_list.get(i).getStrid())) {
                                        if (Stkt_list_temp.get(j).isChecked()) {
                                            Stkt_list.remove(i);
                                            Multicheckclass multicheckclass = new Multicheckclass(Stkt_list_temp.get(j).getStrid(), Stkt_list_temp.get(j).getStrname(), Stkt_listtemp.get(j).isChecked());
                                            Stkt_list.add(0, multicheckclass);
                                            Log.d("String chemist checked", String.valueOf(Stkt_list.get(i).getStrname()));
                                        }
                                    }
                                }
                            }
                            Log.d("newclass1", String.valueOf(newly.size()));
                            // listSelectedstkt is rebuilt to hold exactly the ticked entries.
                            // These are the same objects as in Stkt_list, not copies.
                            listSelectedstkt.clear();
                            int position = 0;
                            for (int i = 0; i < Stkt_list.size(); i++) {
                                if (Stkt_list.get(i).isChecked()) {
                                    position = position + 1;
                                    listSelectedstkt.add(Stkt_list.get(i));
                                }
                            }
                            // Both branches store the same number. A count of 0 is written as "0".
                            if (position == 0) {
                                tvstkt_count.setText("0");
                                i_stkt_count = 0;
                            } else {
                                tvstkt_count.setText(String.valueOf(position));
                                i_stkt_count = position;
                            }
                            Stkt_list_temp.clear();
                            Stkt_list_temp.addAll(Stkt_list);
                            Stkt_listtemp.clear();
                            Stkt_listtemp.addAll(Stkt_list_temp);
                            Log.d("Chm_list444", "" + Stkt_list.size());
                        }
                    } else {
                        // With no condition list, every entry is unticked and the count is 0. Both
                        // snapshots get the fresh unticked list.
                        JSONArray jsonArray = new JSONArray(jsonData);
                        Stkt_list.clear();
                        stkt_list.clear();
                        stkt_listid.clear();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.optString("id");
                                String name = object.optString("name");
                                stkt_list.add(name);
                                stkt_listid.add(id);
                            }
                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            Set<String> s = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid.size(); i++) {
                                s.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                            }
                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(s);
                            stkt_listid.clear();
                            stkt_list.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String pair[] = listWithoutDuplicates.get(i).split(",");
                                stkt_listid.add(pair[0]);
                                stkt_list.add(pair[1]);
                            }
                            for (int i = 0; i < stkt_listid.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                                Stkt_list.add(multicheckclass);
                            }
                            tvstkt_count.setText("0");
                            i_stkt_count = 0;
                            Stkt_list_temp.clear();
                            Stkt_list_temp.addAll(Stkt_list);
                            Stkt_listtemp.clear();
                            Stkt_listtemp.addAll(Stkt_list_temp);
                            Log.d("Chm_list5555", "" + Stkt_list.size());
                        } else {
                            stkt_list.add("");
                            stkt_listid.add("");
                        }
                    }
                } else {
                    // Any intentid other than "1" or "2" resets to an unticked list. Here, unlike
                    // the other reset paths, Stkt_listtemp is left empty.
                    JSONArray jsonArray = new JSONArray(jsonData);
                    Stkt_list.clear();
                    stkt_list.clear();
                    stkt_listid.clear();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("id");
                            String name = object.optString("name");
                            stkt_list.add(name);
                            stkt_listid.add(id);
                        }
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        Set<String> s = new LinkedHashSet<>();
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            s.add(stkt_listid.get(i) + "," + stkt_list.get(i));
                        }
                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(s);
                        stkt_listid.clear();
                        stkt_list.clear();
                        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                            String pair[] = listWithoutDuplicates.get(i).split(",");
                            stkt_listid.add(pair[0]);
                            stkt_list.add(pair[1]);
                        }
                        for (int i = 0; i < stkt_listid.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(stkt_listid.get(i), stkt_list.get(i), false);
                            Stkt_list.add(multicheckclass);
                        }
                        tvstkt_count.setText("0");
                        i_stkt_count = 0;
                        Stkt_list_temp.clear();
                        Stkt_list_temp.addAll(Stkt_list);
                        Stkt_listtemp.clear();
                        Log.d("Chm_list5555", "" + Stkt_list.size());
                    } else {
                        stkt_list.add("");
                        stkt_listid.add("");
                    }
                }
            }
            // Runs on every path that did not throw, including the empty-response paths, where
            // Stkt_list is empty.
            Log.d("arrayList1_chesize", Stkt_list.size() + "---");
            // A new list is made on each call, so adding to or removing from arrayList1_stkt does
            // not change Stkt_list. The entries themselves are shared.
            arrayList1_stkt = new ArrayList<>();
            arrayList1_stkt.addAll(Stkt_list);
        } catch (JSONException e) {
            // On a parse failure, only the stack trace is printed and the caller gets no signal.
            e.printStackTrace();
        } catch (Exception e) {
            // Any other exception is logged with its message only. Lists cleared before the
            // failure stay cleared.
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
