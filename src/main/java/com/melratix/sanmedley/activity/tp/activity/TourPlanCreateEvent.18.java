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
 * Activity holding the state for choosing doctors by cluster while building a tour plan. The lists
 * below are refilled from a JSON array of entries carrying "id", "name" and "town_code".
 */
public class TourPlanCreateEvent extends AppCompatActivity {


    /**
     * strClustID2 holds the selected cluster ids joined by commas. Every entry is matched against
     * each of these ids.
     */
    String intentid, strClustID2,strDocID2,strDocName2;
    TextView tvdoc_count2;
    int i;
    private int i_doc_count2;
    ArrayList<String> doc_list3,doc_listid3;

    /**
     * Doc_list3 is the list being built. Doc_list_temp3 is the earlier snapshot whose checked
     * flags are carried over into the new list.
     */
    ArrayList<Multicheckclass> Doc_list3, Doc_list_temp3;
    public static String strClustIDnew = "";
    ArrayList<MasterSyncNewModel> list;
    public ArrayList<Multicheckclass> listSelectedDoc3;
    ArrayList<Multicheckclass> Doc_listtemp3, arrayList1_doc3;

    /**
     * Builds the doctor selection list from a JSON response, keeping only entries whose
     * town code belongs to one of the selected clusters and restoring earlier checked entries.
     */
    private void parseJsonDatadoctor3(String response, ArrayList<Multicheckclass> arrayList1) {
        try {
            try {
                // intentid selects the mode. With "1" or "2", earlier checked entries may be
                // carried over into the new list. Any other value always rebuilds the list with
                // nothing checked.
                if (intentid.equals("1")) {
                    // Checked state is restored only when a selection already exists. Otherwise
                    // the else branch rebuilds the list with every entry unchecked.
                    if(listSelectedDoc3.size() > 0) {
                        // The response is parsed before any list is cleared, so malformed JSON
                        // leaves the previous lists untouched. A failure later in the loop happens
                        // after clearing and leaves the lists partly filled.
                        JSONArray jarry = new JSONArray(response);
                        doc_list3.clear();
                        doc_listid3.clear();
                        Doc_list3.clear();
                        // Records which cluster ids produced the current list. Only the intentid
                        // "1" paths update this static field.
                        strClustIDnew = strClustID2;
                        if (jarry.length() > 0) {
                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject jobj = jarry.getJSONObject(i);
                                String strClustNew2 = jobj.optString("town_code");

                                // If strClustID2 is empty, split yields one empty id. Then ",,"
                                // matches only a town_code that is empty or contains an empty
                                // token.
                                String[] valueClust = strClustID2.split(",");
                                for (String strVal : valueClust) {
                                    // Wrapping both values in commas makes this a whole-token
                                    // match against a town_code that may itself be a list. For
                                    // town_code "12,15": ",12,15," contains ",15,", but not ",5,".
                                    // An entry matching several selected clusters is added once
                                    // per match, and the set below collapses those copies.
                                    if (("," + strClustNew2 + ",").contains("," + strVal + ",")) {
                                        String strDocID2 = jobj.optString("id");
                                        String strDocName2 = jobj.optString("name");
                                        doc_list3.add(strDocName2);
                                        doc_listid3.add(strDocID2);
                                    }

                                }
                            }

                            /* Remove duplicate id/name pairs */

                            // create an empty arraylist list
                            ArrayList<String> uniqueList2 = new ArrayList<>();
                            // create an empty linkhashset list
                            Set<String> linkedhashset = new LinkedHashSet<String>();
                            // add both array lists to linkedhashflist
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                // An "id,name" string is the dedupe key, so two entries count as
                                // duplicates only if both id and name are equal. LinkedHashSet
                                // keeps the order of first appearance.
                                String strDoc3 = doc_listid3.get(i) + "," + doc_list3.get(i);
                                linkedhashset.add(strDoc3);
                            }
                            // Clear the array list
                            uniqueList2.clear();
                            // add all of element in linkedlist to unique list
                            uniqueList2.addAll(linkedhashset);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < uniqueList2.size(); i++) {
                                String strDocString = uniqueList2.get(i);
                                // The key is split back into its parts. values[0] is the id and
                                // values[1] the name, which keeps doc_listid3 and doc_list3
                                // index-aligned.
                                String[] values = strDocString.split(",");
                                doc_listid3.add(values[0]);
                                doc_list3.add(values[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                // Every rebuilt entry starts unchecked. Checked state comes only
                                // from the snapshot loop below.
                                Multicheckclass model = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(model);
                            }

                            Log.d("String chemist id size ", (Doc_list_temp3.size() + " " + doc_listid3.size()));

                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            // An entry whose id was checked in the previous snapshot is replaced
                            // by a checked copy placed at the front, so selected doctors are
                            // listed first.
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                for (int j = 0; j < Doc_list_temp3.size(); j++) {
                                    if (Doc_list_temp3.get(j).getStrid().equals(Doc_list3.get(i).getStrid())) {
                                        if (Doc_list_temp3.get(j).isChecked()) {
                                            Doc_list3.remove(i);
                                            Multicheckclass model = new Multicheckclass(Doc_list_temp3.get(j).getStrid(),
                                                    Doc_list_temp3.get(j).getStrname(), Doc_list_temp3.get(j).isChecked());
                                            Doc_list3.add(0, model);
                                            Log.d("String chemist checked", String.valueOf(Doc_list3.get(i).getStrname()));
                                        }
                                    }
                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));
                            // These assign the fields, not the loop-local variables of the same
                            // names. They end up comma-terminated, e.g. ids 7 and 9 checked give
                            // "7,9,".
                            strDocName2 = "";
                            strDocID2 = "";
                            int iCount2 = 0;
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                if (Doc_list3.get(i).isChecked()) {
                                    iCount2++;
                                    strDocName2 += Doc_list3.get(i).getStrname() + ",";
                                    strDocID2 += Doc_list3.get(i).getStrid() + ",";
                                }
                            }
                            // Both branches set the TextView and i_doc_count2 to the same number
                            // of checked entries.
                            if (iCount2 == 0) {
                                tvdoc_count2.setText("0");
                                i_doc_count2 = 0;
                            } else {
                                i_doc_count2 = iCount2;
                                tvdoc_count2.setText(String.valueOf(iCount2));
                            }
                            // The merged list becomes the snapshot for the next call.
                            // Doc_listtemp3 receives a second copy holding the same elements.
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                        }
                        else {doc_list3.add("");
                            doc_listid3.add("");}
                    }
                        else {
                            // No earlier selection exists, so the list is rebuilt with everything
                            // unchecked and the count reset to 0.
                            JSONArray jarry = new JSONArray(response);
                            doc_list3.clear();
                            doc_listid3.clear();
                            Doc_list3.clear();
                            strClustIDnew = strClustID2;
                            if (jarry.length() > 0) {
                                for (int i = 0; i < jarry.length(); i++) {
                                    JSONObject jobj = jarry.getJSONObject(i);
                                    String strClustNew2 = jobj.optString("town_code");

                                    String[] valueClust = strClustID2.split(",");
                                    for (String strVal : valueClust) {
                                        if (("," + strClustNew2 + ",").contains("," + strVal + ",")) {
                                            String strDocID2 = jobj.optString("id");
                                            String strDocName2 = jobj.optString("name");
                                            doc_list3.add(strDocName2);
                                            doc_listid3.add(strDocID2);
                                        }

                                    }
                                }

                                /* Remove duplicate id/name pairs */

                                // create an empty arraylist list
                                ArrayList<String> uniqueList2 = new ArrayList<>();
                                // create an empty linkhashset list
                                Set<String> linkedhashset = new LinkedHashSet<String>();
                                // add both array lists to linkedhashflist
                                for (int i = 0; i < doc_listid3.size(); i++) {
                                    String strDoc3 = doc_listid3.get(i) + "," + doc_list3.get(i);
                                    linkedhashset.add(strDoc3);
                                }
                                // Clear the array list
                                uniqueList2.clear();
                                // add all of element in linkedlist to unique list
                                uniqueList2.addAll(linkedhashset);
                                doc_listid3.clear();
                                doc_list3.clear();
                                for (int i = 0; i < uniqueList2.size(); i++) {
                                    String strDocString = uniqueList2.get(i);
                                    String[] values = strDocString.split(",");
                                    doc_listid3.add(values[0]);
                                    doc_list3.add(values[1]);
                                }
                                for (int i = 0; i < doc_listid3.size(); i++) {
                                    Multicheckclass model = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                    Doc_list3.add(model);
                                }


                                // Nothing can be checked here, so the count is reset rather than
                                // computed.
                                tvdoc_count2.setText("0");
                                i_doc_count2 = 0;
                                Doc_list_temp3.clear();
                                Doc_list_temp3.addAll(Doc_list3);
                                Doc_listtemp3.clear();
                                Doc_listtemp3.addAll(Doc_list_temp3);
                            }
                            else {doc_list3.add("");
                                doc_listid3.add("");}

                    }

                } else if (intentid.equals("2")) {
                    // The current list is snapshotted before it is cleared, so its checked flags
                    // can be restored after the rebuild.
                    Doc_list_temp3.clear();
                    Doc_list_temp3.addAll(Doc_list3);
                    // arrayList1 is used only to decide whether checked state should be restored.
                    // Its elements are never read.
                    if (arrayList1.size() > 0) {
                        Log.d("parseJsonDatache123", response + " " + arrayList1.size());
                        JSONArray jarry = new JSONArray(response);
                        doc_list3.clear();
                        doc_listid3.clear();
                        Doc_list3.clear();
                        if (jarry.length() > 0) {
                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject jobj = jarry.getJSONObject(i);
                                String strClustNew2 = jobj.optString("town_code");

                                String[] valueClust = strClustID2.split(",");
                                for (String strVal : valueClust) {
                                    if (("," + strClustNew2 + ",").contains("," + strVal + ",")) {
                                        String strDocID2 = jobj.optString("id");
                                        String strDocName2 = jobj.optString("name");
                                        doc_list3.add(strDocName2);
                                        doc_listid3.add(strDocID2);
                                    }


                                }
                            }

                            /* Remove duplicate id/name pairs */

                            // create an empty arraylist list
                            ArrayList<String> uniqueList2 = new ArrayList<>();
                            // create an empty linkhashset list
                            Set<String> linkedhashset = new LinkedHashSet<String>();
                            // add both array lists to linkedhashflist
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                String strDoc3 = doc_listid3.get(i) + "," + doc_list3.get(i);
                                linkedhashset.add(strDoc3);
                            }
                            // Clear the array list
                            uniqueList2.clear();
                            // add all of element in linkedlist to unique list
                            uniqueList2.addAll(linkedhashset);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < uniqueList2.size(); i++) {
                                String strDocString = uniqueList2.get(i);
                                String[] values = strDocString.split(",");
                                doc_listid3.add(values[0]);
                                doc_list3.add(values[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                Multicheckclass model = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(model);
                            }


                        }
                        Log.d("Chm_list111", "" + Doc_list3.size());


                        if (arrayList1.size() > 0) {
                            ArrayList<Multicheckclass> newclass = new ArrayList<>();
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                for (int j = 0; j < Doc_list_temp3.size(); j++) {
                                    if (Doc_list_temp3.get(j).getStrid().equals(Doc_list3.get(i).getStrid())) {
                                        if (Doc_list_temp3.get(j).isChecked()) {
                                            Doc_list3.remove(i);
                                            Multicheckclass model = new Multicheckclass(Doc_list_temp3.get(j).getStrid(),
                                                    Doc_list_temp3.get(j).getStrname(), Doc_list_temp3.get(j).isChecked());
                                            Doc_list3.add(0, model);
                                            Log.d("String chemist checked", String.valueOf(Doc_list3.get(i).getStrname()));
                                        }
                                    }
                                }

                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));
                            // Only this mode rebuilds listSelectedDoc3 from the entries still
                            // checked after the merge. A previously selected id that is missing
                            // from the new response drops out of the selection.
                            listSelectedDoc3.clear();
                            strDocName2 = "";
                            strDocID2 = "";
                            int iCount2 = 0;
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                if (Doc_list3.get(i).isChecked()) {
                                    iCount2++;
                                    listSelectedDoc3.add(Doc_list3.get(i));
                                    strDocName2 += Doc_list3.get(i).getStrname() + ",";
                                    strDocID2 += Doc_list3.get(i).getStrid() + ",";
                                }
                            }
                            if (iCount2 == 0) {
                                tvdoc_count2.setText("0");
                                i_doc_count2 = 0;
                            } else {
                                i_doc_count2 = iCount2;
                                tvdoc_count2.setText(String.valueOf(iCount2));
                            }
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                            Log.d("Chm_list444", "" + Doc_list3.size());
                        }


                    }
                    else {
                        // Mode "2" with an empty arrayList1 discards the snapshot taken above, and
                        // the rebuilt list starts fully unchecked.
                        JSONArray jarry = new JSONArray(response);
                        Doc_list3.clear();
                        doc_list3.clear();
                        doc_listid3.clear();
                        if (jarry.length() > 0) {
                            for (int i = 0; i < jarry.length(); i++) {
                                JSONObject jobj = jarry.getJSONObject(i);
                                String strClustNew2 = jobj.optString("town_code");


                                String[] valueClust = strClustID2.split(",");
                                for (String strVal : valueClust) {
                                    if (("," + strClustNew2 + ",").contains("," + strVal + ",")) {
                                        String strDocID2 = jobj.optString("id");
                                        String strDocName2 = jobj.optString("name");
                                        doc_list3.add(strDocName2);
                                        doc_listid3.add(strDocID2);
                                    }


                                }
                            }

                            /* Remove duplicate id/name pairs */

                            // create an empty arraylist list
                            ArrayList<String> uniqueList2 = new ArrayList<>();
                            // create an empty linkhashset list
                            Set<String> linkedhashset = new LinkedHashSet<String>();
                            // add both array lists to linkedhashflist
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                String strDoc3 = doc_listid3.get(i) + "," + doc_list3.get(i);
                                linkedhashset.add(strDoc3);
                            }
                            // Clear the array list
                            uniqueList2.clear();
                            // add all of element in linkedlist to unique list
                            uniqueList2.addAll(linkedhashset);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < uniqueList2.size(); i++) {
                                String strDocString = uniqueList2.get(i);
                                String[] values = strDocString.split(",");
                                doc_listid3.add(values[0]);
                                doc_list3.add(values[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                Multicheckclass model = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(model);
                            }

                            tvdoc_count2.setText("0");
                            i_doc_count2 = 0;
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                            Log.d("Chm_list5555", "" + Doc_list3.size());
                        }
                        else {doc_list3.add("");
                            doc_listid3.add("");}

                    }
                } else {


                    // Any intentid other than "1" or "2" ignores earlier checks entirely.
                    JSONArray jarry = new JSONArray(response);
                    Doc_list3.clear();
                    doc_list3.clear();
                    doc_listid3.clear();
                    if (jarry.length() > 0) {
                        for (int i = 0; i < jarry.length(); i++) {
                            JSONObject jobj = jarry.getJSONObject(i);
                            String strClustNew2 = jobj.optString("town_code");

                            String[] valueClust = strClustID2.split(",");
                            for (String strVal : valueClust) {
                                if (("," + strClustNew2 + ",").contains("," + strVal + ",")) {
                                    String strDocID2 = jobj.optString("id");
                                    String strDocName2 = jobj.optString("name");
                                    doc_list3.add(strDocName2);
                                    doc_listid3.add(strDocID2);
                                }


                            }
                        }

                        /* Remove duplicate id/name pairs */

                        // create an empty arraylist list
                        ArrayList<String> uniqueList2 = new ArrayList<>();
                        // create an empty linkhashset list
                        Set<String> linkedhashset = new LinkedHashSet<String>();
                        // add both array lists to linkedhashflist
                        for (int i = 0; i < doc_listid3.size(); i++) {
                            String strDoc3 = doc_listid3.get(i) + "," + doc_list3.get(i);
                            linkedhashset.add(strDoc3);
                        }
                        // Clear the array list
                        uniqueList2.clear();
                        // add all of element in linkedlist to unique list
                        uniqueList2.addAll(linkedhashset);
                        doc_listid3.clear();
                        doc_list3.clear();
                        for (int i = 0; i < uniqueList2.size(); i++) {
                            String strDocString = uniqueList2.get(i);
                            String[] values = strDocString.split(",");
                            doc_listid3.add(values[0]);
                            doc_list3.add(values[1]);
                        }
                        for (int i = 0; i < doc_listid3.size(); i++) {
                            Multicheckclass model = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                            Doc_list3.add(model);
                        }

                        tvdoc_count2.setText("0");
                        i_doc_count2 = 0;
                        Doc_list_temp3.clear();
                        Doc_list_temp3.addAll(Doc_list3);
                        Doc_listtemp3.clear();
                        Doc_listtemp3.addAll(Doc_list_temp3);
                        Log.d("Chm_list5555", "" + Doc_list3.size());
                    }
                    else {doc_list3.add("");
                        doc_listid3.add("");}
                }
                Log.d("arrayList1_chesize", (Doc_list3.size() +"---"));
                // A new list is created on each successful pass, so clearing Doc_list3 on a later
                // call does not empty arrayList1_doc3. The element objects themselves are shared.
                arrayList1_doc3 = new ArrayList<>();
                arrayList1_doc3.addAll(Doc_list3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Other runtime failures are only logged with their message. The lists are left as
            // they were at the point of failure.
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }

}
