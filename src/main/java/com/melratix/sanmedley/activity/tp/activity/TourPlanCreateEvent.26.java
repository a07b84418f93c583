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
 * Activity state for picking stockists. After a parse with a non-empty array, Stkt_list2,
 * Stkt_list_temp2 and Stkt_listtemp2 hold the same rows, and arrayList1_stkt2 holds a fresh copy.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    public ArrayList<Multicheckclass> listSelectedstkt2;
    ArrayList<Multicheckclass> Stkt_list2;
    ArrayList<String> stkt_listid2;
    ArrayList<String> stkt_list2;
    /**
     * This is static, so one value is shared by every instance. It is only set to strClustID1 in
     * the intentid "1" branch, after the response parses as an array.
     */
    public static String strClustIDnew = "";
    ArrayList<Multicheckclass> Stkt_list_temp2;
    private int i_stkt_count1;
    ArrayList<Multicheckclass> arrayList1_stkt2;
    String strClustID1;
    ArrayList<Multicheckclass> Stkt_listtemp2;
    ArrayList<MasterSyncNewModel> list;
    int i;
    String intentid;
    TextView tvstkt_count1;

    // Parses stockist id/name pairs, drops duplicates, keeps previously checked entries on top
    // and updates the selected stockist count.
    private void parseJsonDatastockist2(String response, ArrayList<Multicheckclass> Stkt_listtemp22) {
        try {
            try {

                // A null intentid throws here before any list is touched. The outer catch logs it
                // and the lists stay as they were. Any value other than "1" or "2" rebuilds the
                // list with nothing checked.
                if (intentid.equals("1")) {

                    // Checked states are restored only when something was selected before.
                    // Otherwise every row starts unchecked and the count is reset to 0.
                    if (listSelectedstkt2.size() > 0) {
                        // A malformed response throws here, before the clears below run, so the
                        // previous list contents survive.
                        JSONArray array_stk = new JSONArray(response);

                        //Load json array
                        stkt_list2.clear();
                        stkt_listid2.clear();
                        Stkt_list2.clear();
                        strClustIDnew = strClustID1;

                        if (array_stk.length() > 0) {

                            for (int j = 0; j < array_stk.length(); j++) {
                                JSONObject jsonObject11 = array_stk.getJSONObject(j);
                                // optString returns an empty string for a missing key, so a row
                                // without id or name becomes "" instead of failing the parse.
                                String strLatitude = jsonObject11.optString("id");
                                String strLongtude = jsonObject11.optString("name");
                                stkt_list2.add(strLongtude);
                                stkt_listid2.add(strLatitude);
                            }

                            // Each row is joined as "id,name" so the LinkedHashSet drops exact
                            // duplicates while keeping first-seen order. Only pairs repeating both
                            // fields are removed. For example ("5","A"),("5","A"),("5","B") gives
                            // "5,A","5,B".
                            ArrayList<String> listWithoutDuplicatesstk = new ArrayList<>();
                            Set<String> set1 = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                set1.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }
                            listWithoutDuplicatesstk.clear();
                            listWithoutDuplicatesstk.addAll(set1);

                            stkt_listid2.clear();
                            stkt_list2.clear();
                            for (int i = 0; i < listWithoutDuplicatesstk.size(); i++) {
                                // The limit of 2 splits at the first comma only, so a name with
                                // commas stays whole: "7,Rao, K" gives ["7","Rao, K"]. This relies
                                // on ids containing no comma.
                                String[] str = listWithoutDuplicatesstk.get(i).split(",", 2);
                                stkt_listid2.add(str[0]);
                                stkt_list2.add(str[1]);
                            }

                            for (int j = 0; j < stkt_listid2.size(); j++) {
                                Multicheckclass stat_values = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                                Stkt_list2.add(stat_values);
                            }
                            Log.d("String chemist id size ", "" + Stkt_list_temp2.size() + " " + stkt_listid2.size());

                            ArrayList<Multicheckclass> newclass1 = new ArrayList<>();
                            for (int i = 0; i < Stkt_list2.size(); i++) {
                                // A new row whose id matches an entry in the previous snapshot is
                                // moved to the front with the flag from that entry. The flag is
                                // read from Stkt_listtemp2 at the same index j, so the two temp
                                // lists must stay index-aligned. The copies at the end of each
                                // successful parse keep them equal.
                                for (int j = 0; j < Stkt_list_temp2.size(); j++) {
                                    if (Stkt_list_temp2.get(j).getStrid().equals(Stkt_list2.get(i).getStrid())) {
                                        if (Stkt_list_temp2.get(j).isChecked() == true) {
                                            Stkt_list2.remove(i);
                                            Multicheckclass stat_values = new Multicheckclass(Stkt_list_temp2.get(j).getStrid(), Stkt_list_temp2.get(j).getStrname(), Stkt_listtemp2.get(j).isChecked());
                                            Stkt_list2.add(0, stat_values);
                                            Log.d("String chemist checked", "" + Stkt_list2.get(i).getStrname());

                                        }
                                    }
                                }
                            }
                            Log.d("newclass1", "" + newclass1.size());
                            // This counts checked rows after the restore. The label and
                            // i_stkt_count1 are always set to the same number.
                            int  i_Selcount_stat = 0;
                            for (int j = 0; j < Stkt_list2.size(); j++) {

                                if (Stkt_list2.get(j).isChecked()) {
                                    i_Selcount_stat = i_Selcount_stat + 1;
                                }
                            }
                            if (i_Selcount_stat == 0) {
                                tvstkt_count1.setText("0");
                                i_stkt_count1 = 0;
                            } else {
                                tvstkt_count1.setText(String.valueOf(i_Selcount_stat));
                                i_stkt_count1 = i_Selcount_stat;
                            }
                            // This saves the rebuilt list so the next parse can restore checked
                            // states from it.
                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);

                        } else {
                            // For an empty array, only the name and id lists get a blank
                            // placeholder. Stkt_list2 stays empty, and the snapshots and count
                            // keep their previous values.
                            stkt_list2.add("");
                            stkt_listid2.add("");
                        }

                    } else {
                        JSONArray array_stk = new JSONArray(response);

                        //Load json array
                        stkt_list2.clear();
                        stkt_listid2.clear();
                        Stkt_list2.clear();
                        strClustIDnew = strClustID1;

                        if (array_stk.length() > 0) {

                            for (int j = 0; j < array_stk.length(); j++) {
                                JSONObject jsonObject11 = array_stk.getJSONObject(j);
                                String strLatitude = jsonObject11.optString("id");
                                String strLongtude = jsonObject11.optString("name");
                                stkt_list2.add(strLongtude);
                                stkt_listid2.add(strLatitude);
                            }

                            ArrayList<String> listWithoutDuplicatesstk = new ArrayList<>();
                            Set<String> set1 = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                set1.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }
                            listWithoutDuplicatesstk.clear();
                            listWithoutDuplicatesstk.addAll(set1);

                            stkt_listid2.clear();
                            stkt_list2.clear();
                            for (int i = 0; i < listWithoutDuplicatesstk.size(); i++) {
                                String[] str = listWithoutDuplicatesstk.get(i).split(",", 2);
                                stkt_listid2.add(str[0]);
                                stkt_list2.add(str[1]);
                            }

                            for (int j = 0; j < stkt_listid2.size(); j++) {
                                Multicheckclass stat_values = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                                Stkt_list2.add(stat_values);
                            }
                            tvstkt_count1.setText("0");
                            i_stkt_count1 = 0;
                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);
                        } else {
                            stkt_list2.add("");
                            stkt_listid2.add("");
                        }

                    }
                } else if(intentid.equals("2")){
                    // Here the snapshot is taken from the list as it is now, before clearing, so
                    // checks made since the last parse are the ones restored. Unlike the other
                    // branches, this runs even if the response later fails to parse.
                    Stkt_list_temp2.clear();
                    Stkt_list_temp2.addAll(Stkt_list2);
                    // A non-empty master list enables restoring checks. Otherwise the rows are
                    // rebuilt unchecked.
                    if (list.size() > 0) {
                        Log.d("parseJsonDatache123", response + " " + list.size());
                        JSONArray array_stk = new JSONArray(
                                response);

                        //Load json array
                        stkt_list2.clear();
                        stkt_listid2.clear();
                        Stkt_list2.clear();

                        // Unlike the other branches, an empty array adds no blank placeholder. The
                        // block below then works on an empty list, clears the snapshots and shows
                        // 0.
                        if (array_stk.length() > 0) {

                            for (int j = 0; j < array_stk.length(); j++) {
                                JSONObject jsonObject11 = array_stk.getJSONObject(j);
                                String strLatitude = jsonObject11.optString("id");
                                String strLongtude = jsonObject11.optString("name");
                                stkt_list2.add(strLongtude);
                                stkt_listid2.add(strLatitude);
                            }

                            ArrayList<String> listWithoutDuplicatesstk = new ArrayList<>();
                            Set<String> set1 = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                set1.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }
                            listWithoutDuplicatesstk.clear();
                            listWithoutDuplicatesstk.addAll(set1);

                            stkt_listid2.clear();
                            stkt_list2.clear();
                            for (int i = 0; i < listWithoutDuplicatesstk.size(); i++) {
                                String[] str = listWithoutDuplicatesstk.get(i).split(",", 2);
                                stkt_listid2.add(str[0]);
                                stkt_list2.add(str[1]);
                            }

                            for (int j = 0; j < stkt_listid2.size(); j++) {
                                Multicheckclass stat_values = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                                Stkt_list2.add(stat_values);
                            }
                        }
                        Log.d("Chm_list000", "" + Stkt_list2.size());

                        Log.d("Chm_list111", "" + Stkt_list2.size());

                        if (list.size() > 0) {
                            ArrayList<Multicheckclass> newclass1 = new ArrayList<>();
                            for (int i = 0; i < Stkt_list2.size(); i++) {
                                for (int j = 0; j < Stkt_list_temp2.size(); j++) {
                                    if (Stkt_list_temp2.get(j).getStrid().equals(Stkt_list2.get(i).getStrid())) {
                                        if (Stkt_list_temp2.get(j).isChecked() == true) {
                                            Stkt_list2.remove(i);
                                            Multicheckclass stat_values = new Multicheckclass(Stkt_list_temp2.get(j).getStrid(), Stkt_list_temp2.get(j).getStrname(), Stkt_listtemp2.get(j).isChecked());
                                            Stkt_list2.add(0, stat_values);
                                            Log.d("String chemist checked", "" + Stkt_list2.get(i).getStrname());

                                        }
                                    }
                                }
                            }
                            Log.d("newclass1", "" + newclass1.size());
                            // Only this branch rebuilds listSelectedstkt2, so it then holds
                            // exactly the checked rows of the new list.
                            listSelectedstkt2.clear();
                            int i_Selcount_che = 0;
                            for (int j = 0; j < Stkt_list2.size(); j++) {

                                if (Stkt_list2.get(j).isChecked()) {
                                    i_Selcount_che = i_Selcount_che + 1;
                                    listSelectedstkt2.add(Stkt_list2.get(j));
                                }
                            }
                            if (i_Selcount_che == 0) {
                                tvstkt_count1.setText("0");
                                i_stkt_count1 = 0;
                            } else {
                                tvstkt_count1.setText(String.valueOf(i_Selcount_che));
                                i_stkt_count1 = i_Selcount_che;
                            }
                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);
                            Log.d("Chm_list444", "" + Stkt_list2.size());
                        }

                    } else {
                        // This is the same unchecked rebuild as the intentid "1" path with no
                        // prior selection, minus the strClustIDnew update.
                        JSONArray array_stk = new JSONArray(
                                response);

                        //Load json array
                        Stkt_list2.clear();
                        stkt_list2.clear();
                        stkt_listid2.clear();

                        if (array_stk.length() > 0) {

                            for (int j = 0; j < array_stk.length(); j++) {
                                JSONObject jsonObject11 = array_stk.getJSONObject(j);
                                String strLatitude = jsonObject11.optString("id");
                                String strLongtude = jsonObject11.optString("name");
                                stkt_list2.add(strLongtude);
                                stkt_listid2.add(strLatitude);
                            }

                            ArrayList<String> listWithoutDuplicatesstk = new ArrayList<>();
                            Set<String> set1 = new LinkedHashSet<>();
                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                set1.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }
                            listWithoutDuplicatesstk.clear();
                            listWithoutDuplicatesstk.addAll(set1);

                            stkt_listid2.clear();
                            stkt_list2.clear();
                            for (int i = 0; i < listWithoutDuplicatesstk.size(); i++) {
                                String[] str = listWithoutDuplicatesstk.get(i).split(",", 2);
                                stkt_listid2.add(str[0]);
                                stkt_list2.add(str[1]);
                            }

                            for (int j = 0; j < stkt_listid2.size(); j++) {
                                Multicheckclass stat_values = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                                Stkt_list2.add(stat_values);
                            }
                            tvstkt_count1.setText("0");
                            i_stkt_count1 = 0;
                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);
                            Log.d("Chm_list5555", "" + Stkt_list2.size());
                        } else {
                            stkt_list2.add("");
                            stkt_listid2.add("");
                        }

                    }

                } else {
                    // Any other intentid always starts from an unchecked list and ignores earlier
                    // selections.
                    JSONArray array_stk = new JSONArray(
                            response);

                    //Load json array
                    Stkt_list2.clear();
                    stkt_list2.clear();
                    stkt_listid2.clear();

                    if (array_stk.length() > 0) {

                        for (int j = 0; j < array_stk.length(); j++) {
                            JSONObject jsonObject11 = array_stk.getJSONObject(j);
                            String strLatitude = jsonObject11.optString("id");
                            String strLongtude = jsonObject11.optString("name");
                            stkt_list2.add(strLongtude);
                            stkt_listid2.add(strLatitude);
                        }

                        ArrayList<String> listWithoutDuplicatesstk = new ArrayList<>();
                        Set<String> set1 = new LinkedHashSet<>();
                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            set1.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                        }
                        listWithoutDuplicatesstk.clear();
                        listWithoutDuplicatesstk.addAll(set1);

                        stkt_listid2.clear();
                        stkt_list2.clear();
                        for (int i = 0; i < listWithoutDuplicatesstk.size(); i++) {
                            String[] str = listWithoutDuplicatesstk.get(i).split(",", 2);
                            stkt_listid2.add(str[0]);
                            stkt_list2.add(str[1]);
                        }

                        for (int j = 0; j < stkt_listid2.size(); j++) {
                            Multicheckclass stat_values = new Multicheckclass(stkt_listid2.get(j), stkt_list2.get(j), false);
                            Stkt_list2.add(stat_values);
                        }
                        tvstkt_count1.setText("0");
                        i_stkt_count1 = 0;
                        Log.d("Chm_list5555", "" + Stkt_list2.size());
                        Stkt_list_temp2.clear();
                        Stkt_list_temp2.addAll(Stkt_list2);
                        Stkt_listtemp2.clear();
                        Stkt_listtemp2.addAll(Stkt_list_temp2);
                    } else {
                        stkt_list2.add("");
                        stkt_listid2.add("");
                    }
                }
                Log.d("arrayList1_chesize", Stkt_list2.size() + "---");
                // A new list is created each time, so code holding the previous arrayList1_stkt2
                // keeps the old rows. When the array is empty this is empty too.
                arrayList1_stkt2 = new ArrayList<>();
                arrayList1_stkt2.addAll(Stkt_list2);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception jsEx) {
            Log.d("Item Detailsinput1che", jsEx.getMessage());
        }


    }

}
