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
 * This activity holds the hospital picker state. parseJsonDatahospital3 rebuilds that state from a
 * JSON array and the cluster ids in strClustID2.
 */
public class CreateEventnew extends AppCompatActivity {
    /**
     * This field is static, so its value is shared by every instance of the activity. It is
     * written only on the intent "1" paths.
     */
    public static String strClustIDnew = "";
    private int i_hosp_count2;
    TextView tvhosp_count2;
    String strhospID2,strhospName2,strClustID2,intentid;

    /**
     * hosp_list3 and hosp_listid3 are parallel lists: the name at an index belongs to the id at
     * the same index.
     */
    ArrayList<String> hosp_list3 = new ArrayList<>();
    ArrayList<String> hosp_listid3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list3 = new ArrayList<>();

    ArrayList<Multicheckclass> Hosp_list_temp3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp3 = new ArrayList<>();


    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;

    /**
     * This is a separate list from Hosp_list_temp3. It is not created in this class, so it must be
     * assigned before the parser runs, or its clear() throws and the outer catch logs the failure.
     */
    ArrayList<Multicheckclass> Hosp_listtemp3;
    ArrayList<Multicheckclass> arrayList1_hosp3;


    // Builds the hospital list for the selected clusters, moving previously checked entries to the top.
    private void parseJsonDatahospital3(String encrytedString, ArrayList<Multicheckclass> Hosp_listtemp2) {
        try {
            try {
                // intentid must be non-null, or equals throws and the outer catch takes over. The
                // "1" and "2" paths carry earlier checks forward when a prior selection exists.
                // Any other value always starts with nothing checked.
                if (intentid.equals("1")) {
                    // When there are earlier selections, checked entries from Hosp_list_temp3 are
                    // carried over. Without them, the list is rebuilt unchecked and the selection
                    // is cleared.
                    if (listSelectedhosp3.size() > 0) {

                        // The input is parsed before any list is cleared. If it is not a JSON
                        // array, the JSONException leaves the current lists as they were.
                        JSONArray responseObject = new JSONArray(encrytedString);
                        hosp_list3.clear();
                        hosp_listid3.clear();
                        Hosp_list3.clear();
                        strClustIDnew = strClustID2;
                        if (responseObject.length() > 0) {
                            for (int j = 0; j < responseObject.length(); j++) {

                                JSONObject getResultsObj = responseObject.getJSONObject(j);
                                String strSuperID = getResultsObj.optString("town_code");

                                // strClustID2 must be non-null. An empty value splits into one
                                // empty token, and that token matches only a town_code that is
                                // empty or contains an empty token.
                                String[] strClustID2_sep = strClustID2.split(",");
                                for (int k = 0; k < strClustID2_sep.length; k++) {
                                    String StrSel = "," + strSuperID + ",";

                                    // Matching is by whole comma-separated token, so town_code
                                    // "12,45" matches cluster "12" or "45" but not "4" or "2",
                                    // because ",4," does not occur in ",12,45,".
                                    if ((StrSel.indexOf("," + strClustID2_sep[k] + ",")) > -1) {
                                        String strhospID = getResultsObj.optString("id");
                                        String strhospName = getResultsObj.optString("name");

                                        hosp_list3.add(strhospName);
                                        hosp_listid3.add(strhospID);
                                    }
                                }
                            }

                            List<String> al = new ArrayList<>();
                            // A hospital whose town_code holds several selected clusters was added
                            // once per matching cluster above. The LinkedHashSet keeps one copy
                            // per id and name pair, in first-seen order. Two entries with the same
                            // id but different names both stay.
                            Set<String> hs = new LinkedHashSet<>();
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                hs.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                            }

                            al.clear();
                            al.addAll(hs);

                            hosp_listid3.clear();
                            hosp_list3.clear();

                            for (int i = 0; i < al.size(); i++) {
                                String singlestr = al.get(i);
                                // Each pair is split back on commas into id and name, which keeps
                                // hosp_listid3 and hosp_list3 aligned index for index.
                                String[] sep_str = singlestr.split(",");
                                hosp_listid3.add(sep_str[0]);
                                hosp_list3.add(sep_str[1]);
                            }
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                Hosp_list3.add(m);
                            }

                            Log.d("String chemist id size ", Hosp_list_temp3.size() + " " + hosp_listid3.size());

                            ArrayList<com.melratix.sanmedley.modelclass.Multicheckclass> AlteredValues = new ArrayList();

                            for (int i = 0; i < Hosp_list3.size(); i++) {
                                for (int j = 0; j < Hosp_list_temp3.size(); j++) {
                                    // Only entries that were checked in the previous list are
                                    // rebuilt. Each keeps its stored id, name and checked flag and
                                    // is inserted at index 0, so carried-over selections lead the
                                    // list.
                                    if (Hosp_list_temp3.get(j).getStrid().equals(Hosp_list3.get(i).getStrid()) && Hosp_list_temp3.get(j).isChecked()) {
                                        Hosp_list3.remove(i);
                                        com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(Hosp_list_temp3.get(j).getStrid(), Hosp_list_temp3.get(j).getStrname(), Hosp_list_temp3.get(j).isChecked());
                                        Hosp_list3.add(0, m);

                                        Log.d("String chemist checked", String.valueOf(Hosp_list3.get(i).getStrname()));
                                    }
                                }
                            }

                            // The summary strings and the count are built only from checked
                            // entries, so tvhosp_count2 and i_hosp_count2 always hold the same
                            // number.
                            strhospName2 = "";
                            strhospID2 = "";
                            int iSelat_Count = 0;

                            for (int i = 0; i < Hosp_list3.size(); i++) {
                                if (Hosp_list3.get(i).isChecked()) {
                                    iSelat_Count++;

                                    strhospName2 = strhospName2 + Hosp_list3.get(i).getStrname();
                                    strhospID2 = strhospID2 + Hosp_list3.get(i).getStrid();
                                }
                            }
                            Log.d("newclass1", String.valueOf(AlteredValues.size()));
                            if (iSelat_Count == 0) {
                                tvhosp_count2.setText("0");
                                i_hosp_count2=0;
                            } else {
                                tvhosp_count2.setText(String.valueOf(iSelat_Count));
                                i_hosp_count2=iSelat_Count;
                            }

                            // Both snapshots are refreshed from the final order, so the next call
                            // compares against the current check states.
                            Hosp_list_temp3.clear();
                            Hosp_list_temp3.addAll(Hosp_list3);
                            Hosp_listtemp3.clear();
                            Hosp_listtemp3.addAll(Hosp_list_temp3);

                        } else {
                            // An empty response leaves Hosp_list3 empty, but it puts one blank
                            // name and one blank id into the parallel lists. The count and both
                            // temp lists keep their earlier values.
                            hosp_list3.add("");
                            hosp_listid3.add("");
                        }

                    } else {
                        JSONArray responseObject = new JSONArray(encrytedString);

                        hosp_list3.clear();
                        hosp_listid3.clear();
                        Hosp_list3.clear();

                        strClustIDnew = strClustID2;

                        if (responseObject.length() > 0) {
                            for (int j = 0; j < responseObject.length(); j++) {

                                JSONObject getResultsObj = responseObject.getJSONObject(j);
                                String strSuperID = getResultsObj.optString("town_code");

                                String[] strClustID2_sep = strClustID2.split(",");
                                for (int k = 0; k < strClustID2_sep.length; k++) {
                                    String StrSel = "," + strSuperID + ",";

                                    if ((StrSel.indexOf("," + strClustID2_sep[k] + ",")) > -1) {
                                        String strhospID = getResultsObj.optString("id");
                                        String strhospName = getResultsObj.optString("name");

                                        hosp_list3.add(strhospName);
                                        hosp_listid3.add(strhospID);
                                    }
                                }
                            }

                            List<String> al = new ArrayList<>();
                            Set<String> hs = new LinkedHashSet<>();
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                hs.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                            }
                            al.clear();
                            al.addAll(hs);

                            hosp_listid3.clear();
                            hosp_list3.clear();
                            for (int i = 0; i < al.size(); i++) {
                                String singlestr = al.get(i);
                                String[] sep_str = singlestr.split(",");
                                hosp_listid3.add(sep_str[0]);
                                hosp_list3.add(sep_str[1]);
                            }
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                Hosp_list3.add(m);
                            }

                            tvhosp_count2.setText("0");
                            i_hosp_count2=0;
                            // With no earlier selections the selection list is emptied. As a
                            // result Hosp_listtemp3 ends up empty, while Hosp_list_temp3 holds the
                            // full unchecked list.
                            listSelectedhosp3.clear();
                            Hosp_list_temp3.clear();
                            Hosp_list_temp3.addAll(Hosp_list3);
                            Hosp_listtemp3.clear();
                            Hosp_listtemp3.addAll(listSelectedhosp3);
                        } else {
                            hosp_list3.add("");
                            hosp_listid3.add("");
                        }
                    }
                } else if (intentid.equals("2")) {

                    // The previous list is copied before Hosp_list3 is cleared below, so its check
                    // states survive the rebuild and can be carried over by id.
                    Hosp_list_temp3.clear();
                    Hosp_list_temp3.addAll(Hosp_list3);
                    // Prior check states are carried over only when the master list has entries.
                    // Otherwise every hospital is rebuilt unchecked.
                    if (list.size() > 0) {
                        Log.d("parseJsonDatache123", encrytedString + " " + list.size());
                        JSONArray responseObject = new JSONArray(encrytedString);
                        hosp_list3.clear();
                        hosp_listid3.clear();
                        Hosp_list3.clear();

                        if (responseObject.length() > 0) {
                            for (int j = 0; j < responseObject.length(); j++) {

                                JSONObject getResultsObj = responseObject.getJSONObject(j);
                                String strSuperID = getResultsObj.optString("town_code");

                                String[] strClustID2_sep = strClustID2.split(",");
                                for (int k = 0; k < strClustID2_sep.length; k++) {
                                    String StrSel = "," + strSuperID + ",";

                                    if ((StrSel.indexOf("," + strClustID2_sep[k] + ",")) > -1) {
                                        String strhospID = getResultsObj.optString("id");
                                        String strhospName = getResultsObj.optString("name");

                                        hosp_list3.add(strhospName);
                                        hosp_listid3.add(strhospID);
                                    }
                                }
                            }

                            List<String> al = new ArrayList<>();
                            Set<String> hs = new LinkedHashSet<>();
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                hs.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                            }

                            al.clear();
                            al.addAll(hs);
                            hosp_listid3.clear();
                            hosp_list3.clear();

                            for (int i = 0; i < al.size(); i++) {
                                String singlestr = al.get(i);
                                String[] sep_str = singlestr.split(",");
                                hosp_listid3.add(sep_str[0]);
                                hosp_list3.add(sep_str[1]);
                            }
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                Hosp_list3.add(m);
                            }

                        }
                        Log.d("Chm_list000", "" + hosp_listid3.size());
                        Log.d("Chm_list111", "" + Hosp_list3.size());

                        if(list.size()>0)
                        {
                            ArrayList<com.melratix.sanmedley.modelclass.Multicheckclass> AlteredValues = new ArrayList();

                            for (int i = 0; i < Hosp_list3.size(); i++) {
                                for (int j = 0; j < Hosp_list_temp3.size(); j++) {
                                    if (Hosp_list_temp3.get(j).getStrid().equals(Hosp_list3.get(i).getStrid()) && Hosp_list_temp3.get(j).isChecked()) {
                                        Hosp_list3.remove(i);
                                        com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(Hosp_list_temp3.get(j).getStrid(), Hosp_list_temp3.get(j).getStrname(), Hosp_listtemp3.get(j).isChecked());
                                        Hosp_list3.add(0, m);

                                        Log.d("String chemist checked", String.valueOf(Hosp_list3.get(i).getStrname()));
                                    }
                                }
                            }

                            Log.d("newclass1", String.valueOf(AlteredValues.size()));

                            // In this path listSelectedhosp3 is rebuilt to hold exactly the
                            // checked entries, in list order.
                            listSelectedhosp3.clear();
                            strhospName2 = "";
                            strhospID2 = "";
                            int iSelat_Count_hosp = 0;

                            for (int i = 0; i < Hosp_list3.size(); i++) {
                                if (Hosp_list3.get(i).isChecked()) {
                                    iSelat_Count_hosp++;
                                    listSelectedhosp3.add(Hosp_list3.get(i));
                                    strhospName2 = strhospName2 + Hosp_list3.get(i).getStrname();
                                    strhospID2 = strhospID2 + Hosp_list3.get(i).getStrid();
                                }
                            }
                            if (iSelat_Count_hosp == 0) {
                                tvhosp_count2.setText("0");
                                i_hosp_count2=0;
                            } else {
                                tvhosp_count2.setText(String.valueOf(iSelat_Count_hosp));
                                i_hosp_count2=iSelat_Count_hosp;
                            }

                            Hosp_list_temp3.clear();
                            Hosp_list_temp3.addAll(Hosp_list3);
                            Hosp_listtemp3.clear();
                            Hosp_listtemp3.addAll(Hosp_list_temp3);
                            Log.d("Chm_list444", "" + Hosp_list3.size());
                        }
                    } else {
                        JSONArray responseObject = new JSONArray(encrytedString);
                        Hosp_list3.clear();
                        hosp_list3.clear();
                        hosp_listid3.clear();

                        if (responseObject.length() > 0) {
                            for (int j = 0; j < responseObject.length(); j++) {

                                JSONObject getResultsObj = responseObject.getJSONObject(j);
                                String strSuperID = getResultsObj.optString("town_code");

                                String[] strClustID2_sep = strClustID2.split(",");
                                for (int k = 0; k < strClustID2_sep.length; k++) {
                                    String StrSel = "," + strSuperID + ",";

                                    if ((StrSel.indexOf("," + strClustID2_sep[k] + ",")) > -1) {
                                        String strhospID = getResultsObj.optString("id");
                                        String strhospName = getResultsObj.optString("name");

                                        hosp_list3.add(strhospName);
                                        hosp_listid3.add(strhospID);
                                    }
                                }
                            }

                            List<String> al = new ArrayList<>();
                            Set<String> hs = new LinkedHashSet<>();
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                hs.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                            }
                            al.clear();
                            al.addAll(hs);

                            hosp_listid3.clear();
                            hosp_list3.clear();
                            for (int i = 0; i < al.size(); i++) {
                                String singlestr = al.get(i);
                                String[] sep_str = singlestr.split(",");
                                hosp_listid3.add(sep_str[0]);
                                hosp_list3.add(sep_str[1]);
                            }
                            for (int i = 0; i < hosp_listid3.size(); i++) {
                                com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                                Hosp_list3.add(m);
                            }

                            tvhosp_count2.setText("0");
                            i_hosp_count2=0;
                            Hosp_list_temp3.clear();
                            Hosp_list_temp3.addAll(Hosp_list3);
                            Hosp_listtemp3.clear();
                            Hosp_listtemp3.addAll(Hosp_list_temp3);
                            Log.d("Chm_list5555", "" + Hosp_list3.size());
                        } else {
                            hosp_list3.add("");
                            hosp_listid3.add("");
                        }
                    }
                } else {
                    JSONArray responseObject = new JSONArray(encrytedString);
                    Hosp_list3.clear();
                    hosp_list3.clear();
                    hosp_listid3.clear();

                    if (responseObject.length() > 0) {

                        for (int j = 0; j < responseObject.length(); j++) {
                            JSONObject getResultsObj = responseObject.getJSONObject(j);
                            String strSuperID = getResultsObj.optString("town_code");
                            String[] strClustID2_sep = strClustID2.split(",");
                            for (int k = 0; k < strClustID2_sep.length; k++) {
                                String StrSel = "," + strSuperID + ",";

                                if ((StrSel.indexOf("," + strClustID2_sep[k] + ",")) > -1) {
                                    String strhospID = getResultsObj.optString("id");
                                    String strhospName = getResultsObj.optString("name");

                                    hosp_list3.add(strhospName);
                                    hosp_listid3.add(strhospID);
                                }
                            }
                        }

                        List<String> al = new ArrayList<>();
                        Set<String> hs = new LinkedHashSet<>();
                        for (int i = 0; i < hosp_listid3.size(); i++) {
                            hs.add(hosp_listid3.get(i) + "," + hosp_list3.get(i));
                        }
                        al.clear();
                        al.addAll(hs);

                        hosp_listid3.clear();
                        hosp_list3.clear();
                        for (int i = 0; i < al.size(); i++) {
                            String singlestr = al.get(i);
                            String[] sep_str = singlestr.split(",");
                            hosp_listid3.add(sep_str[0]);
                            hosp_list3.add(sep_str[1]);
                        }
                        for (int i = 0; i < hosp_listid3.size(); i++) {
                            com.melratix.sanmedley.modelclass.Multicheckclass m = new com.melratix.sanmedley.modelclass.Multicheckclass(hosp_listid3.get(i), hosp_list3.get(i), false);
                            Hosp_list3.add(m);
                        }

                        tvhosp_count2.setText("0");
                        i_hosp_count2=0;
                        Hosp_list_temp3.clear();
                        Hosp_list_temp3.addAll(Hosp_list3);
                        // In this path Hosp_listtemp3 is only cleared, so it is empty afterwards.
                        Hosp_listtemp3.clear();

                        Log.d("Chm_list5555", "" + Hosp_list3.size());
                    } else {
                        hosp_list3.add("");
                        hosp_listid3.add("");
                    }
                }
                Log.d("arrayList1_chesize", Hosp_list3.size() + "---");
                // A fresh copy is made after every path, including an empty response, so later
                // changes to Hosp_list3 do not alter it.
                arrayList1_hosp3 = new ArrayList<>();
                arrayList1_hosp3.addAll(Hosp_list3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }


}
