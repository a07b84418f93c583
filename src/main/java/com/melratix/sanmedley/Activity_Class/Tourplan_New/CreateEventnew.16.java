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
 * This screen builds a checkable doctor list filtered by cluster (strClustID) and keeps the count
 * label, selection strings and snapshot lists in step with it.
 */
public class CreateEventnew extends AppCompatActivity {
    String strDocID;
    String strClustID;
    String strDocName;
    public static String strClustIDnew = "";
    private int i_doc_count = 0;
    String intentid;
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_spect = new ArrayList<>();
    ArrayList<String> doc_cat = new ArrayList<>(); ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list = new ArrayList<Multicheckclass>();
    ArrayList<Multicheckclass> Doc_list_temp = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    ArrayList<Multicheckclass> arrayList1_doc;
    ArrayList<Multicheckclass> Doc_listtemp;
    TextView tvdoc_count;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;

    // The parameter "list" shadows the field of the same name inside this method.
    public void parseJsonDatadoctor(String json, final ArrayList<Multicheckclass> list) {
// Rebuilds Doc_list from the JSON array of rows that have "town_code", "id" and "name". intentid
// "1" restores earlier checks only when listSelectedDoc is non-empty. "2" restores checks from the
// current list when the passed list is non-empty. Any other value starts with nothing checked.
// intentid, strClustID and tvdoc_count must be non-null; otherwise the outer catch logs the error
// and the rest is skipped.
try {
try {

    if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
        strClustIDnew.equals(strClustID);
    }

    if (intentid.equals("1")) {
        if (listSelectedDoc.size() > 0) {
            // The JSON is parsed before any list is cleared. Malformed input throws JSONException
            // here and leaves every list and the counter as they were.
            JSONArray jsonArray = new JSONArray(json);
            doc_list.clear();
            doc_listid.clear();

            Doc_list.clear();
            doc_cat.clear();
            doc_spect.clear();
            // This static value is shared by every instance and records the cluster ids the list
            // was last built for.
            strClustIDnew = strClustID;
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String chmtc_code = jsonObject.optString("town_code");
                    // String.split drops trailing empty parts, so "3,5," yields ["3","5"]. An
                    // empty strClustID yields [""], and that only matches rows whose town_code is
                    // empty or missing, because optString returns "" for a missing key.
                    String[] splitid = strClustID.split(",");
                    for (String s : splitid) {
                        // Each town_code may hold several comma-separated codes, so both sides are
                        // padded with commas to match whole codes only. For example, town_code
                        // "12,345" with cluster id "34" gives ",12,345," which does not contain
                        // ",34,", so the row is skipped. A row that matches two cluster ids is
                        // added twice, which is why the dedup step follows.
                        if (("," + chmtc_code + ",").contains("," + s + ",")) {
                            String lid = jsonObject.optString("id");
                            String lname = jsonObject.optString("name");
                            // Speciality and category are collected only in this branch. They are
                            // not part of the dedup key, so they are not realigned with the
                            // deduplicated ids.
                            String lspect = jsonObject.optString("doctor_speciality");
                            String lcat = jsonObject.optString("doctor_category");

                            doc_list.add(lname);
                            doc_listid.add(lid);

                            doc_spect.add(lspect);
                            doc_cat.add(lcat);
                        }
                    }
                }
                ArrayList<String> dup = new ArrayList<>();
                // A LinkedHashSet keeps the first occurrence of each id+name pair in JSON order.
                // The pair is split back on the first comma, so id stays at index 0 and name at
                // index 1.
                Set<String> myset = new LinkedHashSet<>();

                for (int i = 0; i < doc_listid.size(); i++) {
                    myset.add(doc_listid.get(i) + "," + doc_list.get(i));


                }
                dup.clear();
                dup.addAll(myset);
                doc_listid.clear();
                doc_list.clear();
                for (int i = 0; i < dup.size(); i++) {
                    String[] tempid = (dup.get(i).split(","));
                    doc_listid.add(tempid[0]);
                    doc_list.add(tempid[1]);
                }

                for (int i = 0; i < doc_listid.size(); i++) {
                    Multicheckclass Chm_model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                    Doc_list.add(Chm_model);

                }

                Log.d("String chemist id size ", Doc_list_temp.size() + " " + doc_listid.size());
                ArrayList<Multicheckclass> newclass = new ArrayList<>();
                // Entries checked in the previous snapshot (Doc_list_temp) are moved to the front
                // with their checked flag, so earlier selections survive a reload. Unchecked or
                // new entries keep their fresh unchecked state.
                for (int i1 = 0; i1 < Doc_list.size(); i1++) {
                    for (int j2 = 0; j2 < Doc_list_temp.size(); j2++) {
                        if ((Doc_list_temp.get(j2).getStrid().equals(Doc_list.get(i1).getStrid())) && (Doc_list_temp.get(j2).isChecked())) {
                            Doc_list.remove(i1);
                            Multicheckclass Chm_modelclass = new Multicheckclass(Doc_list_temp.get(j2).getStrid(),
                                    Doc_list_temp.get(j2).getStrname(), Doc_list_temp.get(j2).isChecked());
                            Doc_list.add(0, Chm_modelclass);
                            Log.d("String chemist checked", String.valueOf(Doc_list.get(i1).getStrname()));
                        }
                    }
                }

                int i_doc_count1 = 0;
                strDocName = "";
                strDocID = "";
                for (int i = 0; i < Doc_list.size(); i++) {

                    if (Doc_list.get(i).isChecked()) {

                        i_doc_count1 += 1;
                        // The names and ids are joined with a trailing comma, so checked ids 7 and
                        // 9 give strDocID "7,9,". When nothing is checked, both strings stay "".
                        strDocName = strDocName + Doc_list.get(i).getStrname() + ",";
                        strDocID = strDocID + Doc_list.get(i).getStrid() + ",";

                    }
                }


                Log.d("newclass1", String.valueOf(newclass.size()));
                // i_doc_count always mirrors the number shown in tvdoc_count.
                if (i_doc_count1 == 0) {
                    tvdoc_count.setText("0");
                    i_doc_count = 0;
                } else {
                    i_doc_count = i_doc_count1;
                    tvdoc_count.setText(String.valueOf(i_doc_count1));
                }

                // Both snapshots copy the current element references. Doc_listtemp is never
                // created in this class, so it must be assigned before this method runs.
                Doc_list_temp.clear();
                Doc_list_temp.addAll(Doc_list);
                Doc_listtemp.clear();
                Doc_listtemp.addAll(Doc_list_temp);


            } else {
                // For an empty JSON array, one "" placeholder is added to doc_list and doc_listid.
                // Doc_list stays empty and the count label is not touched.
                doc_list.add("");
                doc_listid.add("");
            }


        } else {
            // With no earlier selection, every entry starts unchecked and the count is reset to 0.
            JSONArray jsonArray = new JSONArray(json);
            doc_list.clear();
            doc_listid.clear();
            Doc_list.clear();
            strClustIDnew = strClustID;
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String chmtc_code = jsonObject.optString("town_code");
                    String[] splitid = strClustID.split(",");
                    for (String s : splitid) {
                        if (("," + chmtc_code + ",").contains("," + s + ",")) {

                            String lid = jsonObject.optString("id");
                            String lname = jsonObject.optString("name");
                            doc_list.add(lname);
                            doc_listid.add(lid);

                        }
                    }
                }
                ArrayList<String> dup = new ArrayList<>();
                Set<String> myset = new LinkedHashSet<>();

                for (int i = 0; i < doc_listid.size(); i++) {
                    myset.add(doc_listid.get(i) + "," + doc_list.get(i));


                }
                dup.clear();
                dup.addAll(myset);

                doc_listid.clear();
                doc_list.clear();
                for (int i = 0; i < dup.size(); i++) {
                    String[] tempid = (dup.get(i).split(","));
                    doc_listid.add(tempid[0]);
                    doc_list.add(tempid[1]);
                }

                for (int i = 0; i < doc_listid.size(); i++) {
                    Multicheckclass Chm_model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                    Doc_list.add(Chm_model);

                }


                i_doc_count = 0;
                tvdoc_count.setText("0");
                Doc_list_temp.clear();
                Doc_list_temp.addAll(Doc_list);
                Doc_listtemp.clear();
                Doc_listtemp.addAll(Doc_list_temp);
            } else {
                doc_list.add("");
                doc_listid.add("");
            }
        }
    } else  if (intentid.equals("2")) {
        Log.d("data", "it'smee");
        // The snapshot must be taken before Doc_list is cleared below. It is the only source of
        // the previous checked state for this reload.
        Doc_list_temp.clear();
        Doc_list_temp.addAll(Doc_list);

        // This is the method parameter "list", not the field.
        if (list.size() > 0) {
            Log.d("parseJsonDatache123", json + " " + list.size());
            JSONArray jsonArray = new JSONArray(json);
            doc_list.clear();
            doc_listid.clear();
            Doc_list.clear();
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String chmtc_code = jsonObject.optString("town_code");
                    String[] splitid = strClustID.split(",");
                    for (String s : splitid) {
                        if (("," + chmtc_code + ",").contains("," + s + ",")) {
                            String lid = jsonObject.optString("id");
                            String lname = jsonObject.optString("name");
                            doc_list.add(lname);
                            doc_listid.add(lid);

                        }
                    }
                }
                ArrayList<String> dup = new ArrayList<>();

                Set<String> myset = new LinkedHashSet<>();

                for (int i = 0; i < doc_listid.size(); i++) {
                    myset.add(doc_listid.get(i) + "," + doc_list.get(i));


                }
                dup.clear();
                dup.addAll(myset);

                doc_listid.clear();
                doc_list.clear();
                for (int i = 0; i < dup.size(); i++) {
                    String[] tempid = (dup.get(i).split(","));
                    doc_listid.add(tempid[0]);
                    doc_list.add(tempid[1]);
                }

                for (int i = 0; i < doc_listid.size(); i++) {
                    Multicheckclass Chm_model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                    Doc_list.add(Chm_model);

                }


            }

            Log.d("Chm_list000", "" + Doc_list.size());

            Log.d("Chm_list111", "" + Doc_list.size());
            if (list.size() > 0) {
                for (int i1 = 0; i1 < Doc_list.size(); i1++) {
                    for (int j2 = 0; j2 < Doc_list_temp.size(); j2++) {
                        if ((Doc_list_temp.get(j2).getStrid().equals(Doc_list.get(i1).getStrid())) && (Doc_list_temp.get(j2).isChecked())) {
                            Doc_list.remove(i1);
                            Multicheckclass Chm_modelclass = new Multicheckclass(Doc_list_temp.get(j2).getStrid(),
                                    Doc_list_temp.get(j2).getStrname(), Doc_list_temp.get(j2).isChecked());
                            Doc_list.add(0, Chm_modelclass);
                            Log.d("String chemist checked", String.valueOf(Doc_list.get(i1).getStrname()));
                        }
                    }
                }

                // listSelectedDoc is rebuilt only in this branch, from the entries left checked
                // after the restore.
                listSelectedDoc.clear();
                int i_doc_count2 = 0;
                strDocName = "";
                strDocID = "";
                for (int i = 0; i < Doc_list.size(); i++) {

                    if (Doc_list.get(i).isChecked()) {

                        i_doc_count2 += 1;
                        listSelectedDoc.add(Doc_list.get(i));
                        strDocName = strDocName + Doc_list.get(i).getStrname() + ",";
                        strDocID = strDocID + Doc_list.get(i).getStrid() + ",";

                    }
                }


                Log.d("Chm_list222", "" + list.size());
                Log.d("Chm_list333", "" + Doc_list_temp.size());

                // The snapshots are refreshed from the restored list, so a later reload restores
                // from these checks.
                Doc_list_temp.clear();
                Doc_list_temp.addAll(Doc_list);
                Doc_listtemp.clear();
                Doc_listtemp.addAll(Doc_list_temp);
                if (i_doc_count2 == 0) {
                    i_doc_count = 0;
                    tvdoc_count.setText("0");
                } else {
                    i_doc_count = i_doc_count2;
                    tvdoc_count.setText(String.valueOf(i_doc_count2));
                }
                Log.d("Chm_list444", "" + Doc_list.size());
            }
        } else {
            JSONArray jsonArray = new JSONArray(json);
            Doc_list.clear();
            doc_list.clear();
            doc_listid.clear();

            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String chmtc_code = jsonObject.optString("town_code");
                    String[] splitid = strClustID.split(",");
                    for (String s : splitid) {
                        if (("," + chmtc_code + ",").contains("," + s + ",")) {
                            String lid = jsonObject.optString("id");
                            String lname = jsonObject.optString("name");
                            doc_list.add(lname);
                            doc_listid.add(lid);

                        }
                    }
                }
                ArrayList<String> dup = new ArrayList<>();

                Set<String> myset = new LinkedHashSet<>();

                for (int i = 0; i < doc_listid.size(); i++) {
                    myset.add(doc_listid.get(i) + "," + doc_list.get(i));


                }
                dup.clear();
                dup.addAll(myset);

                doc_listid.clear();
                doc_list.clear();
                for (int i = 0; i < dup.size(); i++) {
                    String[] tempid = (dup.get(i).split(","));
                    doc_listid.add(tempid[0]);
                    doc_list.add(tempid[1]);
                }

                for (int i = 0; i < doc_listid.size(); i++) {
                    Multicheckclass Chm_model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                    Doc_list.add(Chm_model);

                }

                i_doc_count = 0;
                tvdoc_count.setText("0");

                Log.d("Chm_list5555", "" + Doc_list.size());
                Doc_list_temp.clear();
                Doc_list_temp.addAll(Doc_list);
                Doc_listtemp.clear();
                Doc_listtemp.addAll(Doc_list_temp);

            } else {
                doc_list.add("");
                doc_listid.add("");
            }
        }

    }else {
        JSONArray jsonArray = new JSONArray(json);
        Doc_list.clear();
        doc_list.clear();
        doc_listid.clear();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String chmtc_code = jsonObject.optString("town_code");
                String[] splitid = strClustID.split(",");
                for (String s : splitid) {
                    if (("," + chmtc_code + ",").contains("," + s + ",")) {

                        String lid = jsonObject.optString("id");
                        String lname = jsonObject.optString("name");
                        doc_list.add(lname);
                        doc_listid.add(lid);
                    }
                }
            }
            ArrayList<String> dup = new ArrayList<>();

            Set<String> myset = new LinkedHashSet<>();

            for (int i = 0; i < doc_listid.size(); i++) {
                myset.add(doc_listid.get(i) + "," + doc_list.get(i));


            }
            dup.clear();
            dup.addAll(myset);
            doc_listid.clear();
            doc_list.clear();
            for (int i = 0; i < dup.size(); i++) {
                String[] tempid = (dup.get(i).split(","));
                doc_listid.add(tempid[0]);
                doc_list.add(tempid[1]);
            }


            for (int i = 0; i < doc_listid.size(); i++) {
                Multicheckclass Chm_model = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                Doc_list.add(Chm_model);

            }

            i_doc_count = 0;
            tvdoc_count.setText("0");
            Doc_list_temp.clear();
            Doc_list_temp.addAll(Doc_list);
            Doc_listtemp.clear();
            Doc_listtemp.addAll(Doc_list_temp);


            Log.d("Chm_list5555", "" + Doc_list.size());
        } else {

            doc_list.add("");
            doc_listid.add("");

        }

    }

    Log.d("arrayList1_chesize", Doc_list.size() + "---");

    // A new list is created on every successful pass. If an exception occurs earlier, the previous
    // arrayList1_doc is kept.
    arrayList1_doc = new ArrayList<>();
    arrayList1_doc.addAll(Doc_list);

} catch (JSONException e) {
    e.printStackTrace();
}
} catch (Exception e) {
Log.d("Item Detailsinput1che", e.getMessage());
}


}

}
