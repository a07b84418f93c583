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
 * Activity state for picking doctors by town: the string lists hold ids and names, the
 * Multicheckclass lists hold entries with their checked state, and the count fields mirror how
 * many are checked.
 */
public class CreateEventnew extends AppCompatActivity {
    public static String strClustIDnew = "";
    ArrayList<Multicheckclass> arrayList1_doc3;
    private int i_doc_count2;
    String intentid;
    String strClustID2;
    String strDocID2;
    String strDocName2;
    TextView tvdoc_count2;
    ArrayList<String> doc_list3 = new ArrayList<>();
    ArrayList<String> doc_listid3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list_temp3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;
    ArrayList<Multicheckclass> Doc_listtemp3;

    /**
     * Parses a doctor JSON response, keeps the doctors of the selected towns and
     * rebuilds the doctor lists, the checked doctors and their count.
     */
    private void parseJsonDatadoctor3(String response, ArrayList<Multicheckclass> strSelectedDoc) {
        try {
            try {
                if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                    strClustIDnew.equals(strClustID2);
                }
                // intentid must be non-null here. With "1" or "2", earlier checks can be carried
                // into the reloaded list. Any other value rebuilds the list with nothing checked.
                if (intentid.equals("1")) {
                    // In mode "1" the carry-over depends on the field listSelectedDoc3 being
                    // non-empty, not on the strSelectedDoc argument.
                    if (listSelectedDoc3.size() > 0) {
                        // The array is parsed before any list is cleared, so a malformed response
                        // throws with the previous lists still intact.
                        JSONArray jsonarray = new JSONArray(response);
                        doc_list3.clear();
                        doc_listid3.clear();
                        Doc_list3.clear();
                        // strClustIDnew is static, so the town ids stored here are shared by every
                        // instance of this activity.
                        strClustIDnew = strClustID2;
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String value;
                                value = jsonobject.optString("town_code");
                                String[] str2;
                                str2 = strClustID2.split(",");
                                for (String str : str2) {
                                    // Both sides are wrapped in commas so that only whole codes
                                    // match. For example, town_code "12,15" with selected towns
                                    // "15,20" gives ",12,15," containing ",15,", so it matches.
                                    // With town "5", ",5," is not found, so it does not match. A
                                    // doctor whose code matches two selected towns is added once
                                    // per match.
                                    if ((String.valueOf("," + value + ",")).contains("," + str + ",")) {

                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list3.add(name);
                                        doc_listid3.add(id);
                                    }
                                }

                            }
                            List<String> newList = new ArrayList<>();
                            // LinkedHashSet drops repeated id,name pairs from multi-town matches
                            // and keeps first-seen order. Doctor 7 matched by towns 15 and 20 ends
                            // up once.
                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < doc_listid3.size(); i++) {
                                set.add(doc_listid3.get(i) + "," + doc_list3.get(i));
                            }


                            newList.clear();
                            newList.addAll(set);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < newList.size(); i++) {
                                // The key was built as id,name, so index 0 is the id and index 1
                                // the name. This depends on the id holding no comma.
                                String[] arrOfStr = newList.get(i).split(",");
                                doc_listid3.add(arrOfStr[0]);
                                doc_list3.add(arrOfStr[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                // Every rebuilt entry starts unchecked. Checked states come only
                                // from the previous snapshot in Doc_list_temp3.
                                Multicheckclass mylist = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(mylist);
                            }
                            Log.d("String chemist id size ", Doc_list_temp3.size() + " " + doc_listid3.size());
                            ArrayList<Multicheckclass> newclass = new ArrayList<Multicheckclass>();
                            // A doctor that was checked in the previous snapshot is swapped for a
                            // checked copy at the front of the list, so selections survive a
                            // reload of the same towns. Unchecked old entries change nothing.
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                for (int j = 0; j < Doc_list_temp3.size(); j++) {
                                    if (Doc_list_temp3.get(j).getStrid().equals(Doc_list3.get(i).getStrid()) && Doc_list_temp3.get(j).isChecked()) {
                                        Doc_list3.remove(i);
                                        Multicheckclass chekclss = new Multicheckclass(Doc_list_temp3.get(j).getStrid(), Doc_list_temp3.get(j).getStrname(), Doc_list_temp3.get(j).isChecked());
                                        Doc_list3.add(0, chekclss);
                                        Log.d("String chemist checked", Doc_list3.get(i).getStrname() + "");
                                    }
                                }
                            }
                            Log.d("newclass1", newclass.size() + "");
                            strDocName2 = "";
                            strDocID2 = "";
                            int listSize = 0;
                            // Ids and names are joined with a trailing comma. Checked ids 7 and 9
                            // give "7,9," and a count of 2.
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                if (Doc_list3.get(i).isChecked()) {
                                    listSize = listSize + 1;
                                    strDocName2 = strDocName2 + Doc_list3.get(i).getStrname() + ",";
                                    strDocID2 = strDocID2 + Doc_list3.get(i).getStrid() + ",";
                                }
                            }
                            // The TextView and i_doc_count2 are always set together, so the shown
                            // count matches the field.
                            if (listSize == 0) {
                                tvdoc_count2.setText("0");
                                i_doc_count2 = 0;
                            } else {
                                i_doc_count2 = listSize;
                                tvdoc_count2.setText(String.valueOf(listSize));
                            }
                            // The rebuilt list becomes the snapshot the next reload compares
                            // against. Doc_listtemp3 is never created in this method, so it must
                            // already be set before this runs.
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                        } else {
                            // An empty response array adds one blank id and name, while Doc_list3
                            // stays cleared and the count is left as it was.
                            doc_list3.add("");
                            doc_listid3.add("");
                        }
                    } else {
                        JSONArray jsonarray = new JSONArray(response);
                        doc_list3.clear();
                        doc_listid3.clear();
                        Doc_list3.clear();
                        strClustIDnew = strClustID2;
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String value;
                                value = jsonobject.optString("town_code");
                                String[] str2;
                                str2 = strClustID2.split(",");
                                for (String str : str2) {
                                    if ((String.valueOf("," + value + ",")).contains("," + str + ",")) {

                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list3.add(name);
                                        doc_listid3.add(id);
                                    }
                                }

                            }
                            List<String> newList = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < doc_listid3.size(); i++) {
                                set.add(doc_listid3.get(i) + "," + doc_list3.get(i));
                            }


                            newList.clear();
                            newList.addAll(set);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < newList.size(); i++) {
                                String[] arrOfStr = newList.get(i).split(",");
                                doc_listid3.add(arrOfStr[0]);
                                doc_list3.add(arrOfStr[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                Multicheckclass mylist = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(mylist);
                            }
                            // With nothing selected before, the count is reset to 0 even though
                            // the list was rebuilt.
                            tvdoc_count2.setText("0");
                            i_doc_count2 = 0;
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                        } else {
                            doc_list3.add("");
                            doc_listid3.add("");
                        }
                    }
                } else if (intentid.equals("2")) {
                    // The snapshot is taken before Doc_list3 is cleared below. Without it, the
                    // checked states would be lost before they could be carried over.
                    Doc_list_temp3.clear();
                    Doc_list_temp3.addAll(Doc_list3);
                    if (strSelectedDoc.size() > 0) {
                        Log.d("parseJsonDatache123", response + " " + strSelectedDoc.size());
                        JSONArray jsonarray = new JSONArray(response);
                        doc_list3.clear();
                        doc_listid3.clear();
                        Doc_list3.clear();
                        // An empty array here adds no blank placeholder. Doc_list3 stays empty, so
                        // the count below comes out as 0.
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String value;
                                value = jsonobject.optString("town_code");
                                String[] str2;
                                str2 = strClustID2.split(",");
                                for (String str : str2) {
                                    if ((String.valueOf("," + value + ",")).contains("," + str + ",")) {

                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list3.add(name);
                                        doc_listid3.add(id);
                                    }
                                }

                            }
                            List<String> newList = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < doc_listid3.size(); i++) {
                                set.add(doc_listid3.get(i) + "," + doc_list3.get(i));
                            }


                            newList.clear();
                            newList.addAll(set);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < newList.size(); i++) {
                                String[] arrOfStr = newList.get(i).split(",");
                                doc_listid3.add(arrOfStr[0]);
                                doc_list3.add(arrOfStr[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                Multicheckclass mylist = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(mylist);
                            }
                        }
                        Log.d("Chm_list111", Doc_list3.size() + "");
                        if (strSelectedDoc.size() > 0) {
                            ArrayList<Multicheckclass> newclass = new ArrayList<Multicheckclass>();
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                for (int j = 0; j < Doc_list_temp3.size(); j++) {
                                    if (Doc_list_temp3.get(j).getStrid().equals(Doc_list3.get(i).getStrid()) && Doc_list_temp3.get(j).isChecked()) {
                                        Doc_list3.remove(i);
                                        Multicheckclass chekclss = new Multicheckclass(Doc_list_temp3.get(j).getStrid(), Doc_list_temp3.get(j).getStrname(), Doc_list_temp3.get(j).isChecked());
                                        Doc_list3.add(0, chekclss);
                                        Log.d("String chemist checked", Doc_list3.get(i).getStrname() + "");
                                    }
                                }
                            }
                            Log.d("newclass1", newclass.size() + "");
                            // Only mode "2" rebuilds listSelectedDoc3 from the checked entries.
                            // Mode "1" reads it but leaves it unchanged.
                            listSelectedDoc3.clear();
                            strDocName2 = "";
                            strDocID2 = "";
                            int listSize = 0;
                            for (int i = 0; i < Doc_list3.size(); i++) {
                                if (Doc_list3.get(i).isChecked()) {
                                    listSize = listSize + 1;
                                    listSelectedDoc3.add(Doc_list3.get(i));
                                    strDocName2 = strDocName2 + Doc_list3.get(i).getStrname() + ",";
                                    strDocID2 = strDocID2 + Doc_list3.get(i).getStrid() + ",";
                                }
                            }
                            if (listSize == 0) {
                                tvdoc_count2.setText("0");
                                i_doc_count2 = 0;
                            } else {
                                i_doc_count2 = listSize;
                                tvdoc_count2.setText(String.valueOf(listSize));
                            }
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                            Log.d("Chm_list444", Doc_list3.size() + "");
                        }
                    } else {
                        // With no prior selection, mode "2" rebuilds like a fresh load: all
                        // unchecked and count 0.
                        JSONArray jsonarray = new JSONArray(response);
                        Doc_list3.clear();
                        doc_list3.clear();
                        doc_listid3.clear();
                        if (jsonarray.length() > 0) {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(i);
                                String value;
                                value = jsonobject.optString("town_code");
                                String[] str2;
                                str2 = strClustID2.split(",");
                                for (String str : str2) {
                                    if ((String.valueOf("," + value + ",")).contains("," + str + ",")) {

                                        String id = jsonobject.optString("id");
                                        String name = jsonobject.optString("name");
                                        doc_list3.add(name);
                                        doc_listid3.add(id);
                                    }
                                }

                            }
                            List<String> newList = new ArrayList<>();
                            Set<String> set = new LinkedHashSet<String>();

                            for (int i = 0; i < doc_listid3.size(); i++) {
                                set.add(doc_listid3.get(i) + "," + doc_list3.get(i));
                            }


                            newList.clear();
                            newList.addAll(set);
                            doc_listid3.clear();
                            doc_list3.clear();
                            for (int i = 0; i < newList.size(); i++) {
                                String[] arrOfStr = newList.get(i).split(",");
                                doc_listid3.add(arrOfStr[0]);
                                doc_list3.add(arrOfStr[1]);
                            }
                            for (int i = 0; i < doc_listid3.size(); i++) {
                                Multicheckclass mylist = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                                Doc_list3.add(mylist);
                            }
                            tvdoc_count2.setText("0");
                            i_doc_count2 = 0;
                            Doc_list_temp3.clear();
                            Doc_list_temp3.addAll(Doc_list3);
                            Doc_listtemp3.clear();
                            Doc_listtemp3.addAll(Doc_list_temp3);
                            Log.d("Chm_list5555", Doc_list3.size() + "");
                        } else {
                            doc_list3.add("");
                            doc_listid3.add("");
                        }
                    }
                } else {
                    // Any other intentid never carries over checks and always resets the count to
                    // 0.
                    JSONArray jsonarray = new JSONArray(response);
                    Doc_list3.clear();
                    doc_list3.clear();
                    doc_listid3.clear();
                    if (jsonarray.length() > 0) {
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String value;
                            value = jsonobject.optString("town_code");
                            String[] str2;
                            str2 = strClustID2.split(",");
                            for (String str : str2) {
                                if ((String.valueOf("," + value + ",")).contains("," + str + ",")) {

                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    doc_list3.add(name);
                                    doc_listid3.add(id);
                                }
                            }
                        }
                        List<String> newList = new ArrayList<>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < doc_listid3.size(); i++) {
                            set.add(doc_listid3.get(i) + "," + doc_list3.get(i));
                        }


                        newList.clear();
                        newList.addAll(set);
                        doc_listid3.clear();
                        doc_list3.clear();
                        for (int i = 0; i < newList.size(); i++) {
                            String[] arrOfStr = newList.get(i).split(",");
                            doc_listid3.add(arrOfStr[0]);
                            doc_list3.add(arrOfStr[1]);
                        }
                        for (int i = 0; i < doc_listid3.size(); i++) {
                            Multicheckclass mylist = new Multicheckclass(doc_listid3.get(i), doc_list3.get(i), false);
                            Doc_list3.add(mylist);
                        }
                        tvdoc_count2.setText("0");
                        i_doc_count2 = 0;
                        Doc_list_temp3.clear();
                        Doc_list_temp3.addAll(Doc_list3);
                        Doc_listtemp3.clear();
                        Doc_listtemp3.addAll(Doc_list_temp3);
                        Log.d("Chm_list5555", Doc_list3.size() + "");
                    } else {
                        doc_list3.add("");
                        doc_listid3.add("");
                    }
                }
                Log.d("arrayList1_chesize", Doc_list3.size() + "---");
                // A new list is made on each successful parse. It holds the same entry objects as
                // Doc_list3, but adding to or removing from one list does not change the other.
                arrayList1_doc3 = new ArrayList<>();
                arrayList1_doc3.addAll(Doc_list3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }
}
