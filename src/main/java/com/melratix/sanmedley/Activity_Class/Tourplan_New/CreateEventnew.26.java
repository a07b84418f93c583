package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the stockist pick list in several parallel copies: the current list, two
 * snapshots of it, and separate name and id lists.
 */
public class CreateEventnew extends AppCompatActivity {



    private int i_stkt_count1;

    /**
     * stkt_list2 holds names and stkt_listid2 holds ids, matched by index, so every add and clear
     * must touch both.
     */
    ArrayList<String> stkt_list2 = new ArrayList<>();
    ArrayList<String> stkt_listid2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    /**
     * Has no initializer. It must be assigned before parseJsonDatastockist2 runs, because both
     * restore and refresh read it.
     */
    ArrayList<Multicheckclass> Stkt_listtemp2;
    ArrayList<Multicheckclass> arrayList1_stkt2;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    TextView tvstkt_count1;
    String strClustID1;
    /**
     * Static, so every instance of this activity sees the cluster id of the last load.
     */
    public static String strClustIDnew = "";
    String intentid;
    int i;




    /**
     * Rebuilds the stockist lists from a JSON array of objects with "id" and "name". With intentid
     * "1" and an earlier selection, or "2" with non-empty data, it restores checked state from the
     * previous snapshot. Every other path leaves all entries unchecked with a count of 0.
     */
    private void parseJsonDatastockist2(String response, ArrayList<Multicheckclass> data){
        try {

            try {
                // intentid must be set first. A null value throws, and the outer catch handles it.
                if (intentid.equals("1")) {

                    if (listSelectedstkt2.size() > 0) {
                        // Parsing runs before the lists are cleared, so a malformed response
                        // leaves the previous lists in place.
                        JSONArray jsonresponse = new JSONArray(response);

                        stkt_list2.clear();
                        stkt_listid2.clear();
                        Stkt_list2.clear();
                        // Records which cluster this list was loaded for.
                        strClustIDnew = strClustID1;


                        if (jsonresponse.length() > 0) {
                            for (int i = 0; i < jsonresponse.length(); i++) {

                                JSONObject jResponse = jsonresponse.getJSONObject(i);
                                // optString returns "" for a missing key, so an entry without an
                                // id or name is still added with an empty value.
                                String strSerialno1 = jResponse.optString("id");
                                String strFarnumber = jResponse.optString("name");

                                stkt_list2.add(strFarnumber);

                                stkt_listid2.add(strSerialno1);


                            }

                            List<String> chem_items = new ArrayList<>();

                            // Drop duplicate id/name pairs while keeping their order
                            Set<String> hs = new LinkedHashSet<>();

                            for (int i = 0; i < stkt_listid2.size(); i++) {

                                // The key is the id and the name joined by a comma, so only exact
                                // pairs collapse. For example, (5,"A"), (5,"A"), (5,"B") become
                                // two entries, and id 5 appears twice.
                                hs.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }

                            chem_items.clear();
                            chem_items.addAll(hs);

                            stkt_listid2.clear();
                            stkt_list2.clear();

                            for (int i = 0; i < chem_items.size(); i++) {
                                // Ids must not contain commas and names must be non-empty. Only
                                // the text between the first and second comma is kept as the name.
                                // String.split drops trailing empty parts, so a pair like "5," has
                                // no second element and throws.
                                String[] spilt = chem_items.get(i).split(",");
                                stkt_listid2.add(spilt[0]);
                                stkt_list2.add(spilt[1]);
                            }


                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                // Every rebuilt entry starts unchecked. Checked state comes only
                                // from the snapshot below.
                                Multicheckclass d = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                                Stkt_list2.add(d);
                            }




                            Log.d("String chemist id size ", Stkt_list_temp2.size() + " " + stkt_listid2.size());


                            List<Multicheckclass> newclass1 = new ArrayList<>();

                            // Move stockists that were checked before to the top of the list
                            for (int i = 0; i < Stkt_list2.size(); i++) {

                                for (int j = 0; j < Stkt_list_temp2.size(); j++) {

                                    // Entries match by id alone. The checked flag is read from
                                    // Stkt_listtemp2 at the same index j, so the two snapshot
                                    // lists must stay index-aligned; the copies at the end of each
                                    // branch keep them so.
                                    if (Stkt_list_temp2.get(j).getStrid().equals(Stkt_list2.get(i).getStrid()) && Stkt_list_temp2.get(j).isChecked()) {
                                        Stkt_list2.remove(i);
                                        Multicheckclass d = new Multicheckclass(Stkt_list_temp2.get(j).getStrid(), Stkt_list_temp2.get(j).getStrname(), Stkt_listtemp2.get(j).isChecked());
                                        Stkt_list2.add(0, d);
                                        Log.d("String chemist checked", String.valueOf(Stkt_list2.get(i).getStrname()));
                                    }
                                }

                            }
                            Log.d("newclass1", String.valueOf(newclass1.size()));


                            // Counts the checked entries. The count goes to the on-screen counter
                            // and to i_stkt_count1, which must agree.
                            int c = 0;
                            for (int i = 0; i < Stkt_list2.size(); i++) {
                                if (Stkt_list2.get(i).isChecked()) {
                                    c++;
                                }
                            }
                            if (c == 0) {
                                tvstkt_count1.setText("0");
                                i_stkt_count1 = 0;
                            } else {
                                tvstkt_count1.setText(String.valueOf(c));
                                i_stkt_count1 = c;
                            }

                            // Refreshes both snapshots from the current list, so the next call
                            // restores checks from this result.
                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);
                        } else {
                            // An empty array leaves one empty name/id placeholder in the string
                            // lists. Stkt_list2 stays empty and the snapshots are not touched.
                            stkt_list2.add("");
                            stkt_listid2.add("");

                        }
                    }
                    else{
                        // No earlier selection, so every stockist loads unchecked.
                        JSONArray jsonresponse = new JSONArray(response);

                        stkt_list2.clear();
                        stkt_listid2.clear();
                        Stkt_list2.clear();
                        strClustIDnew = strClustID1;


                        if (jsonresponse.length() > 0) {
                            for (int i = 0; i < jsonresponse.length(); i++) {

                                JSONObject jResponse = jsonresponse.getJSONObject(i);
                                String strSerialno1 = jResponse.optString("id");
                                String strFarnumber = jResponse.optString("name");

                                stkt_list2.add(strFarnumber);

                                stkt_listid2.add(strSerialno1);


                            }

                            List<String> chem_items = new ArrayList<>();

                            Set<String> hs = new LinkedHashSet<>();

                            for (int i = 0; i < stkt_listid2.size(); i++) {

                                hs.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }

                            chem_items.clear();
                            chem_items.addAll(hs);

                            stkt_listid2.clear();
                            stkt_list2.clear();

                            for (int i = 0; i < chem_items.size(); i++) {
                                String[] spilt = chem_items.get(i).split(",");
                                stkt_listid2.add(spilt[0]);
                                stkt_list2.add(spilt[1]);
                            }


                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                Multicheckclass d = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                                Stkt_list2.add(d);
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
                } else if (intentid.equals("2")) {
                    // The snapshot is taken before Stkt_list2 is cleared, so the checked state
                    // from the previous load survives the rebuild. This happens even when data is
                    // empty.
                    Stkt_list_temp2.clear();
                    Stkt_list_temp2.addAll(Stkt_list2);
                    // data is only checked for size here. An empty list takes the reset path.
                    if (data.size() > 0) {

                        Log.d("parseJsonDatache123", response+" " + data.size());
                        JSONArray jsonresponse = new JSONArray(response);

                        stkt_list2.clear();
                        stkt_listid2.clear();
                        Stkt_list2.clear();


                        // Unlike the other branches, an empty array adds no placeholders.
                        // Stkt_list2 stays empty and the count below comes out 0.
                        if (jsonresponse.length() > 0) {
                            for (int i = 0; i < jsonresponse.length(); i++) {

                                JSONObject jResponse = jsonresponse.getJSONObject(i);
                                String strSerialno1 = jResponse.optString("id");
                                String strFarnumber = jResponse.optString("name");

                                stkt_list2.add(strFarnumber);

                                stkt_listid2.add(strSerialno1);


                            }


                            List<String> chem_items =new ArrayList<>();


                            Set<String> hs = new LinkedHashSet<>();

                            for (int i = 0; i < stkt_listid2.size(); i++) {

                                hs.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }

                            chem_items.clear();
                            chem_items.addAll(hs);

                            stkt_listid2.clear();
                            stkt_list2.clear();

                            for (int i = 0; i < chem_items.size(); i++) {
                                String[] spilt = chem_items.get(i).split(",");
                                stkt_listid2.add(spilt[0]);
                                stkt_list2.add(spilt[1]);
                            }




                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                Multicheckclass d = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                                Stkt_list2.add(d);
                            }

                        }

                        Log.d("Chm_list000", Stkt_list2.size() + "");


                        Log.d("Chm_list111", Stkt_list2.size() + "");


                        if (data.size() > 0) {


                            List<Multicheckclass> newclass1 = new ArrayList<>();




                            for (int i = 0; i < Stkt_list2.size(); i++) {

                                for (int j = 0; j < Stkt_list_temp2.size(); j++) {

                                    if (Stkt_list_temp2.get(j).getStrid().equals(Stkt_list2.get(i).getStrid()) && Stkt_list_temp2.get(j).isChecked()) {
                                        Stkt_list2.remove(i);
                                        Multicheckclass d = new Multicheckclass(Stkt_list_temp2.get(j).getStrid(), Stkt_list_temp2.get(j).getStrname(), Stkt_listtemp2.get(j).isChecked());
                                        Stkt_list2.add(0, d);
                                        Log.d("String chemist checked", String.valueOf(Stkt_list2.get(i).getStrname()));
                                    }
                                }

                            }
                            Log.d("newclass1", String.valueOf(newclass1.size()));


                            // Rebuilt from scratch, so it lists exactly the entries checked after
                            // the restore.
                            listSelectedstkt2.clear();


                            int j = 0;
                            for (int i = 0; i < Stkt_list2.size(); i++) {

                                if (Stkt_list2.get(i).isChecked()) {

                                    j++;

                                    listSelectedstkt2.add(Stkt_list2.get(i));
                                }

                            }

                            if (j == 0) {
                                tvstkt_count1.setText("0");
                                i_stkt_count1 = 0;
                            } else {

                                tvstkt_count1.setText(String.valueOf(j));

                                i_stkt_count1 = j;
                            }

                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);

                            Log.d("Chm_list444", Stkt_list2.size() + "");
                        }

                    }
                    else {
                        // No prior data, so every stockist loads unchecked with a count of 0.
                        JSONArray jsonresponse = new JSONArray(response);

                        Stkt_list2.clear();
                        stkt_list2.clear();
                        stkt_listid2.clear();
                        if (jsonresponse.length() > 0) {
                            for (int i = 0; i < jsonresponse.length(); i++) {

                                JSONObject jResponse = jsonresponse.getJSONObject(i);
                                String strSerialno1 = jResponse.optString("id");
                                String strFarnumber = jResponse.optString("name");

                                stkt_list2.add(strFarnumber);

                                stkt_listid2.add(strSerialno1);

                            }

                            List<String> items1 =new ArrayList<>();

                            Set<String> hs = new LinkedHashSet<>();

                            for (int i = 0; i < stkt_listid2.size(); i++) {

                                hs.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                            }

                            items1.clear();
                            items1.addAll(hs);

                            stkt_listid2.clear();
                            stkt_list2.clear();

                            for (int i = 0; i < items1.size(); i++) {
                                String[] spilt = items1.get(i).split(",");
                                stkt_listid2.add(spilt[0]);
                                stkt_list2.add(spilt[1]);
                            }



                            for (int i = 0; i < stkt_listid2.size(); i++) {
                                Multicheckclass d = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                                Stkt_list2.add(d);
                            }
                            tvstkt_count1.setText("0");
                            i_stkt_count1 = 0;

                            Stkt_list_temp2.clear();
                            Stkt_list_temp2.addAll(Stkt_list2);
                            Stkt_listtemp2.clear();
                            Stkt_listtemp2.addAll(Stkt_list_temp2);

                            Log.d("Chm_list5555", Stkt_list2.size() + "");

                        } else {
                            stkt_list2.add("");
                            stkt_listid2.add("");

                        }
                    }
                } else {
                    // Any intentid other than "1" or "2" loads fresh, with no restore and without
                    // updating strClustIDnew.
                    JSONArray jsonresponse = new JSONArray(response);

                    Stkt_list2.clear();
                    stkt_list2.clear();
                    stkt_listid2.clear();
                    if (jsonresponse.length() > 0) {
                        for (int i = 0; i < jsonresponse.length(); i++) {

                            JSONObject jResponse = jsonresponse.getJSONObject(i);
                            String strSerialno1 = jResponse.optString("id");
                            String strFarnumber = jResponse.optString("name");

                            stkt_list2.add(strFarnumber);

                            stkt_listid2.add(strSerialno1);


                        }

                        List<String> items1 = new ArrayList<>();


                        Set<String> hs = new LinkedHashSet<>();

                        for (int i = 0; i < stkt_listid2.size(); i++) {

                            hs.add(stkt_listid2.get(i) + "," + stkt_list2.get(i));
                        }

                        items1.clear();
                        items1.addAll(hs);

                        stkt_listid2.clear();
                        stkt_list2.clear();

                        for (int i = 0; i < items1.size(); i++) {
                            String[] spilt = items1.get(i).split(",");
                            stkt_listid2.add(spilt[0]);
                            stkt_list2.add(spilt[1]);
                        }


                        for (int i = 0; i < stkt_listid2.size(); i++) {
                            Multicheckclass d = new Multicheckclass(stkt_listid2.get(i), stkt_list2.get(i), false);
                            Stkt_list2.add(d);
                        }

                        tvstkt_count1.setText("0");
                        i_stkt_count1 = 0;



                        Log.d("Chm_list5555", Stkt_list2.size() + "");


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

                // A new list object on every successful parse. The Multicheckclass entries are
                // shared with Stkt_list2.
                arrayList1_stkt2 = new ArrayList<>();
                arrayList1_stkt2.addAll(Stkt_list2);


            } catch (JSONException e) {
                // A response that is not a JSON array, or an element that is not an object, ends
                // here, after any clears that ran before it.
                e.printStackTrace();
            }


        } catch (
                Exception e) {
            // Any other exception, such as a null field or a split with no second part, is logged
            // here by its message.
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
