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

/**
 * Screen holding the chemist picker state. Chm_list2 is the working list, Chm_list_temp2 and
 * Chm_listtemp2 hold copies of it between parses, and i_chm_count1 mirrors the number shown in
 * tvche_count1.
 */
public class CreateEventnew extends AppCompatActivity {

    private int i_chm_count1;//int varaiable for chemist count
    TextView tvche_count1;
    ArrayList<String> chm_list2 = new ArrayList<>();
    ArrayList<String> chm_listid2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;
    String strClustID1, strChmName1, strChmID1;
    ArrayList<Multicheckclass> Chm_listtemp2;
    ArrayList<Multicheckclass> arrayList1_che2;
    String  intentid;
    /**
     * Static, so the last cluster list stored here is shared by every instance of the activity.
     */
    public static String  strClustIDnew = "";

    /**
     * Parses the chemist JSON array, keeps the chemists whose town codes match the
     * selected clusters, drops duplicates, restores previously checked entries and
     * updates the selected count.
     */
    private void parseJsonDatachemist2(final String filename,ArrayList<Multicheckclass> checmitlist) {
        try {
            try {
                if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                    if (!strClustIDnew.equals(strClustID1)) {
                    }
                }
                // The "1" path with an existing selection and the "2" path with a non-empty
                // checmitlist restore ticks from the previous snapshot. Every other path rebuilds
                // the list with nothing checked and sets the count to 0.
                if (intentid.equals("1")) {
                    if (listSelectedChm2.size() > 0) {
                        JSONArray jsonArray = new JSONArray(filename);
                        chm_list2.clear();
                        chm_listid2.clear();
                        Chm_list2.clear();
                        // Records which clusters this list was built for. Only the "1" paths
                        // update it.
                        strClustIDnew = strClustID1;
                        if (jsonArray.length() > 0) {
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i1);
                                // optString returns "" when the key is missing. That gives ",,"
                                // below, which matches only an empty cluster code such as the
                                // middle one in "3,,4".
                                String Assetbname = jsonobject.optString("town_code");

                                // String.split drops trailing empty strings, so "3,4," yields
                                // ["3","4"] and a trailing comma adds no empty code.
                                String[] town_code = strClustID1.split(",");
                                for (String tcode : town_code) {
                                    // Wrapping both sides in commas makes this a whole-code match.
                                    // For example, town_code "12,15" matches cluster "15" but not
                                    // "5" or "1".
                                    String Cod = "," + Assetbname + ",";
                                    // A chemist whose town_code matches several selected clusters
                                    // is added once per match. For example, town_code "3,4" with
                                    // clusters "3,4" adds it twice, and the set below removes the
                                    // repeats.
                                    if (Cod.contains("," + tcode + ",")) {
                                        String strid = jsonobject.optString("id");
                                        String strname = jsonobject.optString("name");
                                        chm_list2.add(strname);
                                        chm_listid2.add(strid);
                                    }

                                }


                            }
                            ArrayList<String> unique_key_list = new ArrayList<String>();

                            // LinkedHashSet keeps first-seen order, so the list stays in JSON
                            // order after duplicates go. The key joins id and name, so one id
                            // paired with two different names stays as two entries.
                            Set<String> hs = new LinkedHashSet<>();
                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                String a = chm_listid2.get(i1) + "," + chm_list2.get(i1);

                                hs.add(a);
                            }
                            unique_key_list.clear();
                            unique_key_list.addAll(hs);
                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i1 = 0; i1< unique_key_list.size(); i1++) {
                               // Splitting on the comma recovers the id and name joined above.
                               // Index 0 is the id and index 1 the name.
                               String data[] = unique_key_list.get(i1).split(",");
                               chm_listid2.add(data[0]);
                               chm_list2.add(data[1]);
                            }

                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                // Every chemist starts unchecked. Ticks are carried over only in
                                // the restore step that follows.
                                Multicheckclass name = new Multicheckclass(chm_listid2.get(i1), chm_list2.get(i1), false);
                                Chm_list2.add(name);
                            }

                            Log.d("String chemist id size ", Chm_list_temp2.size() + " " + chm_listid2.size());
                            ArrayList<Multicheckclass> newclass = new ArrayList<Multicheckclass>();
                            for (int i1 = 0; i1 < Chm_list2.size(); i1++) {
                                for (int i2 = 0; i2 < Chm_list_temp2.size(); i2++) {
                                    // Chemists are matched by id, not by position, because the
                                    // rebuilt list can differ in order and content from the
                                    // snapshot.
                                    if (Chm_list_temp2.get(i2).getStrid().equals(Chm_list2.get(i1).getStrid())) {
                                        if (Chm_list_temp2.get(i2).isChecked()) {
                                            // A checked chemist is moved to the front, so ticked
                                            // entries appear first.
                                            Chm_list2.remove(i1);
                                            Multicheckclass name = new Multicheckclass(Chm_list_temp2.get(i2).getStrid(), Chm_list_temp2.get(i2).getStrname(), Chm_list_temp2.get(i2).isChecked());
                                            Chm_list2.add(0,name);
                                            Log.d("String chemist checked", String.valueOf(Chm_list2.get(i1).getStrname()));

                                        }
                                    }
                                }
                            }
                            int ch = 0;//temp variable for chemist count
                            strChmName1 = "";
                            strChmID1 = "";
                            for (int i1 = 0; i1 < Chm_list2.size(); i1++) {
                                if (Chm_list2.get(i1).isChecked()) {
                                    ch++;
                                    // Each name and id is followed by a comma. Two checked
                                    // chemists A and B give "A,B,", and no checked chemist gives
                                    // "".
                                    strChmName1 = strChmName1 + Chm_list2.get(i1).getStrname() + ",";
                                    strChmID1 = strChmID1 + Chm_list2.get(i1).getStrid() + ",";

                                }
                            }
                            Log.d("newclass1",String.valueOf(newclass.size()));

                            // i_chm_count1 and the text of tvche_count1 are set together so the
                            // stored count matches the screen.
                            if (ch == 0) {
                                i_chm_count1 = 0;
                                tvche_count1.setText("0");


                            } else {
                                i_chm_count1 = ch;
                                tvche_count1.setText(String.valueOf(ch));
                            }
                            // Chm_list_temp2 must be refreshed before Chm_listtemp2 because the
                            // second copy is taken from it. The next restore step reads its ticks
                            // from this snapshot.
                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);
                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);

                        } else {  //Chemist Empty
                            // An empty JSON array leaves one empty placeholder in the name and id
                            // lists while Chm_list2 stays empty. The count and both snapshots are
                            // left as they were.
                            chm_list2.add("");
                            chm_listid2.add("");

                        }

                    } else {

                        JSONArray jsonArray = new JSONArray(filename);
                        chm_list2.clear();
                        chm_listid2.clear();
                        Chm_list2.clear();
                        strClustIDnew = strClustID1;
                        if (jsonArray.length() > 0) {
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i1);
                                String Assetbname = jsonobject.optString("town_code");

                                String[] town_code = strClustID1.split(",");
                                for (String tcode : town_code) {
                                    String Cod = "," + Assetbname + ",";
                                    if (Cod.contains("," + tcode + ",")) {
                                        String strid = jsonobject.optString("id");
                                        String strname = jsonobject.optString("name");
                                        chm_list2.add(strname);
                                        chm_listid2.add(strid);
                                    }
                                }

                            }
                            ArrayList<String> unique_key_list = new ArrayList<String>();

                            Set<String> hs = new LinkedHashSet<>();
                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                String a = chm_listid2.get(i1) + "," + chm_list2.get(i1);

                                hs.add(a);
                            }
                            unique_key_list.clear();
                            unique_key_list.addAll(hs);
                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i1 = 0; i1< unique_key_list.size(); i1++) {
                                String data[] = unique_key_list.get(i1).split(",");
                                chm_listid2.add(data[0]);
                                chm_list2.add(data[1]);
                            }

                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                Multicheckclass name = new Multicheckclass(chm_listid2.get(i1), chm_list2.get(i1), false);
                                Chm_list2.add(name);
                            }
                            i_chm_count1 = 0;
                            tvche_count1.setText("0");


                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);


                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);


                        } else {  //Chemist Empty
                            chm_list2.add("");
                            chm_listid2.add("");

                        }
                    }
                } else if (intentid.equals("2")) {
                    // The snapshot is taken before Chm_list2 is cleared, so ticks made since the
                    // last parse survive the rebuild below.
                    Chm_list_temp2.clear();
                    Chm_list_temp2.addAll(Chm_list2);
                    if (checmitlist.size() > 0) {
                        Log.d("parseJsonDatache123", filename + " " + checmitlist.size());
                        JSONArray jsonArray = new JSONArray(filename);
                        chm_list2.clear();
                        chm_listid2.clear();
                        Chm_list2.clear();
                        // If the array is empty, Chm_list2 stays empty and the count drops to 0.
                        // The snapshot is also overwritten with the empty list, so earlier ticks
                        // are lost.
                        if (jsonArray.length() > 0) {
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i1);
                                String Assetbname = jsonobject.optString("town_code");

                                String[] town_code = strClustID1.split(",");
                                for (String tcode : town_code) {
                                    String Cod = "," + Assetbname + ",";
                                    if (Cod.contains("," + tcode + ",")) {
                                        String strid = jsonobject.optString("id");
                                        String strname = jsonobject.optString("name");
                                        chm_list2.add(strname);
                                        chm_listid2.add(strid);
                                    }
                                }

                            }
                            ArrayList<String> unique_key_list = new ArrayList<String>();

                            Set<String> hs = new LinkedHashSet<>();
                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                String a = chm_listid2.get(i1) + "," + chm_list2.get(i1);

                                hs.add(a);


                            }
                            unique_key_list.clear();
                            unique_key_list.addAll(hs);
                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i1 = 0; i1< unique_key_list.size(); i1++) {
                                String data[] = unique_key_list.get(i1).split(",");
                                chm_listid2.add(data[0]);
                                chm_list2.add(data[1]);
                            }

                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                Multicheckclass name = new Multicheckclass(chm_listid2.get(i1), chm_list2.get(i1), false);
                                Chm_list2.add(name);
                            }

                        }

                        Log.d("Chm_list000", Chm_list2.size() + "");
                        Log.d("Chm_list111", Chm_list2.size() + "");
                        if (checmitlist.size() > 0) {
                            for (int i1 = 0; i1 < Chm_list2.size(); i1++) {
                                for (int i2 = 0; i2 < Chm_list_temp2.size(); i2++) {
                                    if (Chm_list_temp2.get(i2).getStrid().equals(Chm_list2.get(i1).getStrid())) {
                                        if (Chm_list_temp2.get(i2).isChecked()) {
                                            Chm_list2.remove(i1);
                                            Multicheckclass name = new Multicheckclass(Chm_list_temp2.get(i2).getStrid(), Chm_list_temp2.get(i2).getStrname(), Chm_list_temp2.get(i2).isChecked());
                                            Chm_list2.add(0,name);
                                            Log.d("String chemist checked", String.valueOf(Chm_list2.get(i1).getStrname()));

                                        }
                                    }
                                }
                            }
                            Log.d("Chm_list222", checmitlist.size() + "");
                            Log.d("Chm_list333", Chm_list_temp2.size() + "");
                            int ch = 0;
                            // Unlike the "1" path, this path rebuilds listSelectedChm2 from the
                            // checked entries, so it agrees with the count.
                            listSelectedChm2.clear();
                            strChmName1 = "";
                            strChmID1 = "";
                            for (int i1 = 0; i1 < Chm_list2.size(); i1++) {
                                if (Chm_list2.get(i1).isChecked()) {
                                    ch++;
                                    listSelectedChm2.add(Chm_list2.get(i1));
                                    strChmName1 = strChmName1 + Chm_list2.get(i1).getStrname() + ",";
                                    strChmID1 = strChmID1 + Chm_list2.get(i1).getStrid() + ",";

                                }
                            }
                            if (ch == 0) {
                                i_chm_count1 = 0;
                                tvche_count1.setText("0");
                            } else {
                                i_chm_count1 = ch;
                                tvche_count1.setText(String.valueOf(ch));
                            }

                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);


                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);

                            Log.d("Chm_list444", Chm_list2.size() + "");

                        }
                    } else {

                        JSONArray jsonArray = new JSONArray(filename);
                        Chm_list2.clear();
                        chm_list2.clear();
                        chm_listid2.clear();
                        if (jsonArray.length() > 0) {
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i1);
                                String Assetbname = jsonobject.optString("town_code");

                                String[] town_code = strClustID1.split(",");
                                for (String tcode : town_code) {
                                    String Cod = "," + Assetbname + ",";
                                    if (Cod.contains("," + tcode + ",")) {
                                        String strid = jsonobject.optString("id");
                                        String strname = jsonobject.optString("name");
                                        chm_list2.add(strname);
                                        chm_listid2.add(strid);
                                    }
                                }

                            }
                            ArrayList<String> unique_key_list = new ArrayList<String>();

                            Set<String> hs = new LinkedHashSet<>();
                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                String a = chm_listid2.get(i1) + "," + chm_list2.get(i1);

                                hs.add(a);
                            }
                            unique_key_list.clear();
                            unique_key_list.addAll(hs);
                            chm_listid2.clear();
                            chm_list2.clear();
                            for (int i1 = 0; i1< unique_key_list.size(); i1++) {
                                String data[] = unique_key_list.get(i1).split(",");
                                chm_listid2.add(data[0]);
                                chm_list2.add(data[1]);
                            }

                            for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                                Multicheckclass name = new Multicheckclass(chm_listid2.get(i1), chm_list2.get(i1), false);
                                Chm_list2.add(name);
                            }
                            i_chm_count1 = 0;
                            tvche_count1.setText("0");


                            Chm_list_temp2.clear();
                            Chm_list_temp2.addAll(Chm_list2);


                            Chm_listtemp2.clear();
                            Chm_listtemp2.addAll(Chm_list_temp2);

                            Log.d("Chm_list5555", Chm_list2.size() + "");
                        } else {
                            chm_list2.add("");
                            chm_listid2.add("");

                        }
                    }
                } else {

                    // Any intentid other than "1" or "2" rebuilds the list with nothing checked.
                    JSONArray jsonArray = new JSONArray(filename);
                    Chm_list2.clear();
                    chm_list2.clear();
                    chm_listid2.clear();
                    if (jsonArray.length() > 0) {
                        for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i1);
                            String Assetbname = jsonobject.optString("town_code");

                            String[] town_code = strClustID1.split(",");
                            for (String tcode : town_code) {
                                String Cod = "," + Assetbname + ",";
                                if (Cod.contains("," + tcode + ",")) {
                                    String strid = jsonobject.optString("id");
                                    String strname = jsonobject.optString("name");
                                    chm_list2.add(strname);
                                    chm_listid2.add(strid);
                                }
                            }

                        }
                        ArrayList<String> unique_key_list = new ArrayList<String>();

                        Set<String> hs = new LinkedHashSet<>();
                        for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                            String a = chm_listid2.get(i1) + "," + chm_list2.get(i1);

                            hs.add(a);
                        }
                        unique_key_list.clear();
                        unique_key_list.addAll(hs);
                        chm_listid2.clear();
                        chm_list2.clear();
                        for (int i1 = 0; i1< unique_key_list.size(); i1++) {
                            String data[] = unique_key_list.get(i1).split(",");
                            chm_listid2.add(data[0]);
                            chm_list2.add(data[1]);
                        }

                        for (int i1 = 0; i1 < chm_listid2.size(); i1++) {
                            Multicheckclass name = new Multicheckclass(chm_listid2.get(i1), chm_list2.get(i1), false);
                            Chm_list2.add(name);
                        }
                        i_chm_count1 = 0;
                        tvche_count1.setText("0");


                        Chm_list_temp2.clear();
                        Chm_list_temp2.addAll(Chm_list2);


                        Chm_listtemp2.clear();
                        Chm_listtemp2.addAll(Chm_list_temp2);

                        Log.d("Chm_list5555", Chm_list2.size() + "");
                    } else {
                        chm_list2.add("");
                        chm_listid2.add("");

                    }
                }

                Log.d("arrayList1_chesize",Chm_list2.size()+"---");
                // A new list is created on each call, so later clears of Chm_list2 do not empty
                // arrayList1_che2. The entries themselves are the same objects.
                arrayList1_che2 = new ArrayList<>();
                arrayList1_che2.addAll(Chm_list2);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch(Exception e){
            Log.d("Item Detailsinput1che", e.getMessage());

        }


    }

}
