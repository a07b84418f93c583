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

public class CreateEventnew extends AppCompatActivity {
    private int i_doc_count1;

     /**
      * Parallel to doc_listid2: the name at index i belongs to the id at the same index. Both
      * lists must always be filled and cleared together.
      */
     ArrayList<String> doc_list2 = new ArrayList<>();

    ArrayList<String> doc_listid2 = new ArrayList<>();

    /**
     * Working list of doctors for the current cluster, each carrying its checked flag.
     */
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();

    /**
     * Snapshot of Doc_list2 kept between calls so that check marks survive a rebuild of the list.
     */
    ArrayList<Multicheckclass> Doc_list_temp2 = new ArrayList<>();


     /**
      * Never initialised here. It must be assigned before parseJsonDatadoctor2 runs, which clears
      * it and refills it with a copy of the snapshot.
      */
     ArrayList<Multicheckclass> Doc_listtemp2;
     String strClustID1,intentid;
    String strDocName1, strDocID1;

    ArrayList<Multicheckclass> arrayList1_doc2;

    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    TextView tvdoc_count1;
    public static String strClustIDnew = "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;

    /**
     * Rebuilds the doctor pick list from the JSON array in output, keeping only records whose
     * town_code shares an element with the comma-separated strClustID1. intentid "1" and "2" also
     * carry earlier check marks over and refresh the checked count. Docdata is only tested for
     * emptiness.
     */
    private void parseJsonDatadoctor2(String output, ArrayList<Multicheckclass> Docdata) {
        try {

            try {
                if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                    strClustIDnew.equals(strClustID1);
                }

                if (intentid.equals("1")) {
                    if (listSelectedDoc2.size() > 0) {

                        // The array is parsed before anything is cleared. Malformed output raises
                        // JSONException here and leaves the existing lists unchanged.
                        JSONArray jsonarray = new JSONArray(output);
                        // Clear existing data
                        doc_list2.clear();
                        doc_listid2.clear();
                        Doc_list2.clear();

                        // Set the initial value of strClustIDnew to strClustID1
                        strClustIDnew = strClustID1;

                        // Check if jsonarray has data and add it to doc_list2
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String jsonstr = jsonobject.optString("town_code");
                                String strings[] = strClustID1.split(",");
                                for (String string1 : strings) {
                                    // Commas are added on both sides so only whole elements match.
                                    // For example, town_code "12,34" against cluster "3" tests
                                    // ",12,34," for ",3," and fails, while cluster "34" matches. A
                                    // missing town_code reads as "" and so matches only an empty
                                    // cluster element.
                                    if (("," + jsonstr + ",").contains("," + string1 + ",")) {
                                        // A record whose town_code matches several cluster ids is
                                        // added once per match. The set below collapses these
                                        // repeats.
                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list2.add(name);
                                        doc_listid2.add(id);
                                    }
                                }

                            }

                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            LinkedHashSet<String> set = new LinkedHashSet<>();

                            for (int i = 0; i < doc_listid2.size(); i++) {
                                String id = doc_listid2.get(i);
                                String name = doc_list2.get(i);

                                // The id and name are joined into one key so that only a repeated
                                // id-and-name pair is dropped. LinkedHashSet keeps the order in
                                // which records were first seen.
                                set.add(id + "," + name);
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String itemLine = listWithoutDuplicates.get(i);
                                // The key is split back on the comma that was used to join it, so
                                // parts[0] is the id and parts[1] is the name.
                                String[] parts = itemLine.split(",");

                                doc_listid2.add(parts[0]);
                                doc_list2.add(parts[1]);
                            }

                            for (int i = 0; i < doc_listid2.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                                Doc_list2.add(multicheckclass);
                            }

                            Log.d("String chemist id size ", Doc_list_temp2.size() + " " + doc_listid2.size());
                            ArrayList<String> newclass = new ArrayList<>();
                            // Check the checked status and update the Doc_list2 accordingly
                            for (int i = 0; i < Doc_list2.size(); i++) {
                                for (int j = 0; j < Doc_list_temp2.size(); j++) {
                                    // Check marks are carried over by id from the snapshot kept by
                                    // the previous call. Each checked item goes back in as a
                                    // checked copy at the head of Doc_list2, so selected doctors
                                    // are listed first.
                                    if (Doc_list_temp2.get(j).getStrid().equals(Doc_list2.get(i).getStrid()) && Doc_list_temp2.get(j).isChecked()) {
                                        Doc_list2.remove(i);
                                        Multicheckclass multicheckclass = new Multicheckclass(Doc_list_temp2.get(j).getStrid(), Doc_list_temp2.get(j).getStrname(), Doc_list_temp2.get(j).isChecked());
                                        Doc_list2.add(0, multicheckclass);
                                        Log.d("String chemist checked", String.valueOf(Doc_list2.get(i).getStrname()));
                                    }
                                }
                            }
                            Log.d("newclass1", String.valueOf(newclass.size()));
                            // Check checked item and set values
                            strDocName1 = "";
                            strDocID1 = "";
                            int carout_count = 0;
                            for (int i = 0; i < Doc_list2.size(); i++) {
                                if (Doc_list2.get(i).isChecked()) {
                                    carout_count++;
                                    // Both strings end with a trailing comma, e.g. two checked
                                    // doctors A and B give "A,B,". Both are reset to "" above, so
                                    // nothing from an earlier call is appended to.
                                    strDocName1 = strDocName1 + Doc_list2.get(i).getStrname() + ",";
                                    strDocID1 = strDocID1 + Doc_list2.get(i).getStrid() + ",";
                                }
                            }

                            // Update the TextView with the checked item count
                            if (carout_count == 0) {
                                tvdoc_count1.setText("0");
                                i_doc_count1 = 0;
                            } else {
                                // i_doc_count1 and the TextView are always set together, so the
                                // shown count matches the field.
                                i_doc_count1 = carout_count;
                                tvdoc_count1.setText(String.valueOf(carout_count));
                            }
                            // This snapshot holds the current check state. The next call reads it
                            // back to restore the selection.
                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);

                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);

                        } else {
                            // With no records, each parallel list holds one empty placeholder and
                            // Doc_list2 stays empty. The count and snapshots keep their previous
                            // values.
                            doc_list2.add("");
                            doc_listid2.add("");
                        }


                    } else {
                        // No earlier selection exists in this path, so every item starts unchecked
                        // and the count is reset to zero.
                        JSONArray jsonarray = new JSONArray(output);
                        // Clear existing data
                        doc_list2.clear();
                        doc_listid2.clear();
                        Doc_list2.clear();

                        // Set the initial value of strClustIDnew to strClustID1
                        strClustIDnew = strClustID1;

                        // Check if jsonarray has data and add it to doc_list2
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String jsonstr = jsonobject.optString("town_code");
                                String strings[] = strClustID1.split(",");
                                for (String string1 : strings) {
                                    if (("," + jsonstr + ",").contains("," + string1 + ",")) {
                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list2.add(name);
                                        doc_listid2.add(id);
                                    }
                                }

                            }

                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            LinkedHashSet<String> set = new LinkedHashSet<>();

                            for (int i = 0; i < doc_listid2.size(); i++) {
                                String id = doc_listid2.get(i);
                                String name = doc_list2.get(i);

                                set.add(id + "," + name);
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String itemLine = listWithoutDuplicates.get(i);
                                String[] parts = itemLine.split(",");

                                doc_listid2.add(parts[0]);
                                doc_list2.add(parts[1]);
                            }

                            // Convert the strings to Multicheckclass objects
                            for (int i = 0; i < doc_listid2.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                                Doc_list2.add(multicheckclass);
                            }

                            tvdoc_count1.setText("0");
                            i_doc_count1 = 0;
                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);

                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);

                        } else {
                            doc_list2.add("");
                            doc_listid2.add("");
                        }


                    }

                } else if (intentid.equals("2")) {
                    Log.d("data", "it'smee");

                    // The snapshot is taken from Doc_list2 before the list is rebuilt. This keeps
                    // the current checks available for the restore step below, even if the JSON
                    // then fails to parse.
                    Doc_list_temp2.clear();
                    Doc_list_temp2.addAll(Doc_list2);

                    if (Docdata.size() > 0) {
                        Log.d("parseJsonDatache123", output + " " + Docdata.size());

                        JSONArray jsonarray = new JSONArray(output);
                        // Clear existing data
                        doc_list2.clear();
                        doc_listid2.clear();
                        Doc_list2.clear();

                        // Check if jsonarray has data and add it to doc_list2
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String jsonstr = jsonobject.optString("town_code");
                                String strings[] = strClustID1.split(",");
                                for (String string1 : strings) {
                                    if (("," + jsonstr + ",").contains("," + string1 + ",")) {
                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list2.add(name);
                                        doc_listid2.add(id);
                                    }
                                }

                            }

                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            LinkedHashSet<String> set = new LinkedHashSet<>();

                            for (int i = 0; i < doc_listid2.size(); i++) {
                                String id = doc_listid2.get(i);
                                String name = doc_list2.get(i);

                                set.add(id + "," + name);
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String itemLine = listWithoutDuplicates.get(i);
                                String[] parts = itemLine.split(",");

                                doc_listid2.add(parts[0]);
                                doc_list2.add(parts[1]);
                            }

                            // Convert the strings to Multicheckclass objects
                            for (int i = 0; i < doc_listid2.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                                Doc_list2.add(multicheckclass);
                            }

                        }
                        Log.d("Chm_list000", "" + Doc_list2.size());
                        Log.d("Chm_list111", "" + Doc_list2.size());


                        // This condition always holds here because of the enclosing test on
                        // Docdata. If the JSON array is empty, Doc_list2 is empty, so the count
                        // becomes zero and listSelectedDoc2 ends up empty.
                        if (Docdata.size() > 0) {

                            // Check the checked status and update the Doc_list2 accordingly
                            for (int i = 0; i < Doc_list2.size(); i++) {
                                for (int j = 0; j < Doc_list_temp2.size(); j++) {
                                    if (Doc_list_temp2.get(j).getStrid().equals(Doc_list2.get(i).getStrid()) && Doc_list_temp2.get(j).isChecked()) {
                                        Doc_list2.remove(i);
                                        Multicheckclass multicheckclass = new Multicheckclass(Doc_list_temp2.get(j).getStrid(), Doc_list_temp2.get(j).getStrname(), Doc_list_temp2.get(j).isChecked());
                                        Doc_list2.add(0, multicheckclass);
                                        Log.d("String chemist checked", String.valueOf(Doc_list2.get(i).getStrname()));
                                    }
                                }
                            }

                            // Check checked item and set values
                            listSelectedDoc2.clear();
                            strDocName1 = "";
                            strDocID1 = "";
                            int carout_count = 0;
                            for (int i = 0; i < Doc_list2.size(); i++) {
                                if (Doc_list2.get(i).isChecked()) {
                                    carout_count++;
                                    listSelectedDoc2.add(Doc_list2.get(i));
                                    strDocName1 = strDocName1 + Doc_list2.get(i).getStrname() + ",";
                                    strDocID1 = strDocID1 + Doc_list2.get(i).getStrid() + ",";
                                }
                            }

                            Log.d("Chm_list222", "" + Docdata.size());

                            Log.d("Chm_list333", "" + Doc_list_temp2.size());
                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);

                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);


                            if (carout_count == 0) {
                                i_doc_count1 = 0;
                                tvdoc_count1.setText("0");
                            } else {
                                i_doc_count1 = carout_count;
                                tvdoc_count1.setText(String.valueOf(carout_count));
                            }
                            Log.d("Chm_list444", "" + Doc_list2.size());
                        }
                    } else {
                        // With an empty Docdata, the list is rebuilt with nothing checked and the
                        // count is zeroed.
                        JSONArray jsonarray = new JSONArray(output);
                        // Clear existing data
                        Doc_list2.clear();
                        doc_list2.clear();
                        doc_listid2.clear();


                        // Check if jsonarray has data and add it to doc_list2
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);

                                String jsonstr = jsonobject.optString("town_code");
                                String strings[] = strClustID1.split(",");
                                for (String string1 : strings) {
                                    if (("," + jsonstr + ",").contains("," + string1 + ",")) {
                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list2.add(name);
                                        doc_listid2.add(id);
                                    }
                                }

                            }

                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                            LinkedHashSet<String> set = new LinkedHashSet<>();

                            for (int i = 0; i < doc_listid2.size(); i++) {
                                String id = doc_listid2.get(i);
                                String name = doc_list2.get(i);

                                set.add(id + "," + name);
                            }

                            listWithoutDuplicates.clear();
                            listWithoutDuplicates.addAll(set);

                            doc_listid2.clear();
                            doc_list2.clear();

                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                                String itemLine = listWithoutDuplicates.get(i);
                                String[] parts = itemLine.split(",");

                                doc_listid2.add(parts[0]);
                                doc_list2.add(parts[1]);
                            }

                            // Convert the strings to Multicheckclass objects
                            for (int i = 0; i < doc_listid2.size(); i++) {
                                Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                                Doc_list2.add(multicheckclass);
                            }

                            i_doc_count1 = 0;
                            tvdoc_count1.setText("0");
                            Log.d("Chm_list5555", "" + Doc_list2.size());

                            Doc_list_temp2.clear();
                            Doc_list_temp2.addAll(Doc_list2);

                            Doc_listtemp2.clear();
                            Doc_listtemp2.addAll(Doc_list_temp2);

                        } else {
                            doc_list2.add("");
                            doc_listid2.add("");
                        }


                    }
                } else {
                    // Any other intentid rebuilds the list unchecked. It leaves strClustIDnew, the
                    // count field and its TextView untouched.
                    JSONArray jsonarray = new JSONArray(output);
                    // Clear existing data
                    Doc_list2.clear();
                    doc_list2.clear();
                    doc_listid2.clear();

                    // Check if jsonarray has data and add it to doc_list2
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);

                            String jsonstr = jsonobject.optString("town_code");
                            String strings[] = strClustID1.split(",");
                            for (String string1 : strings) {
                                if (("," + jsonstr + ",").contains("," + string1 + ",")) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    doc_list2.add(name);
                                    doc_listid2.add(id);
                                }
                            }

                        }

                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();
                        LinkedHashSet<String> set = new LinkedHashSet<>();

                        for (int i = 0; i < doc_listid2.size(); i++) {
                            String id = doc_listid2.get(i);
                            String name = doc_list2.get(i);

                            set.add(id + "," + name);
                        }

                        listWithoutDuplicates.clear();
                        listWithoutDuplicates.addAll(set);

                        doc_listid2.clear();
                        doc_list2.clear();

                        for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                            String itemLine = listWithoutDuplicates.get(i);
                            String[] parts = itemLine.split(",");

                            doc_listid2.add(parts[0]);
                            doc_list2.add(parts[1]);
                        }

                        // Convert the strings to Multicheckclass objects
                        for (int i = 0; i < doc_listid2.size(); i++) {
                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid2.get(i), doc_list2.get(i), false);
                            Doc_list2.add(multicheckclass);
                        }

                        Doc_list_temp2.clear();
                        Doc_list_temp2.addAll(Doc_list2);

                        Doc_listtemp2.clear();
                        Doc_listtemp2.addAll(Doc_list_temp2);
                        Log.d("Chm_list5555", "" + Doc_list2.size());

                    } else {
                        doc_list2.add("");
                        doc_listid2.add("");
                    }


                }
                Log.d("arrayList1_chesize", Doc_list2.size() + "---");
                // A new list is assigned on every call, so a list obtained earlier from
                // arrayList1_doc2 is not changed by later parses. This also runs when the JSON
                // array was empty, leaving arrayList1_doc2 empty.
                arrayList1_doc2 = new ArrayList<>();
                arrayList1_doc2.addAll(Doc_list2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }
}
