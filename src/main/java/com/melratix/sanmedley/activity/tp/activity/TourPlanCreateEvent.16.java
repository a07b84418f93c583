package com.melratix.sanmedley.activity.tp.activity;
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
 * Activity state for choosing doctors on a tour plan. The doctor list is rebuilt from JSON
 * filtered by the selected clusters, and checked entries may be carried over from the previous
 * list.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    String strDocName, strDocID, strClustID,intentid;
    private int i_doc_count;
    int i;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    ArrayList<String> doc_spect = new ArrayList<>();
    ArrayList<String> doc_cat = new ArrayList<>();
    TextView tvdoc_count;
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();

    /**
     * Doc_list holds the entries with their check flags. Doc_list_temp holds the previous list
     * that check flags are restored from. Doc_listtemp is a copy of Doc_list_temp taken after each
     * rebuild.
     */
    ArrayList<Multicheckclass> Doc_list = new ArrayList();
    ArrayList<Multicheckclass> Doc_list_temp = new ArrayList();
    ArrayList<Multicheckclass> Doc_listtemp = new ArrayList();

    public static String strClustIDnew="";
    /**
     * Rebuilt from the checked entries only in intent "2". Intent "1" reads its size but never
     * changes it.
     */
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<Multicheckclass>();

    // Parses a JSON list of doctors and rebuilds the doctor selection lists and counters
    // according to the current intent id.
    public void parseJsonDatadoctor(String jsonResp, ArrayList<Multicheckclass> newclass) {

        // JSON errors are caught by the inner handler. Anything else reaches the outer handler and
        // is only logged, such as a null intentid or strClustID, or a JSON array with a non-object
        // element.
        try {
        try {
            if (intentid.equals("1")) {

            // In intent "1", checks are restored only when a selection already exists. Otherwise
            // the list is rebuilt with nothing checked.
            if (listSelectedDoc.size() > 0) {
                JSONArray loginArray = new JSONArray(jsonResp);

                doc_list.clear();
                doc_listid.clear();
                Doc_list.clear();

                doc_cat.clear();
                doc_spect.clear();
                // The field is static, so it holds the cluster list of the latest parse across all
                // instances.
                strClustIDnew = strClustID;
                String strname = "";
                String strid = "";
                String strspec = "";
                String strcat = "";
                if (loginArray.length() > 0) {

                    for (int i = 0; i < loginArray.length(); i++) {

                        JSONObject jsonObjDistrict = loginArray.getJSONObject(i);
                        String strclus = jsonObjDistrict.optString("town_code");

                        for (String splitclus : strClustID.split(",")) {
                            // Wrapping both sides in commas makes this a whole-token match. For
                            // example, town_code "12,34" matches cluster "34" but not "3" or "4".
                            // A record whose town_code contains several selected clusters is added
                            // once per matching cluster.
                            if ((",".concat(strclus).concat(",")).contains(",".concat(splitclus).concat(","))) {
                                strid = jsonObjDistrict.optString("id");
                                strname = jsonObjDistrict.optString("name");
                                strspec = jsonObjDistrict.optString("doctor_speciality");
                                strcat = jsonObjDistrict.optString("doctor_category");

                                doc_list.add(strname);
                                doc_listid.add(strid);
                                doc_spect.add(strspec);
                                doc_cat.add(strcat);
                            }

                        }

                    }


                    List<String> doc_listid_siz = new ArrayList<>();
                    // A LinkedHashSet keeps the first occurrence of each id/name pair in input
                    // order. This collapses the repeats from multi-cluster matches without
                    // reordering the list.
                    Set<String> set_arr = new LinkedHashSet<>();

                    for (int k = 0; k < doc_listid.size(); k++) {
                        set_arr.add(doc_listid.get(k) + "," + doc_list.get(k));
                    }

                    doc_listid_siz.clear();
                    doc_listid_siz.addAll(set_arr); // removes duplicate id/name pairs

                    doc_listid.clear();
                    doc_list.clear();

                    for (int k = 0; k < doc_listid_siz.size(); k++) {

                        // The pair is split back on the comma, giving the id at index 0 and the
                        // name at index 1.
                        String ss[] = doc_listid_siz.get(k).split(",");
                        doc_listid.add(ss[0]);
                        doc_list.add(ss[1]);

                    }



                    for (int v = 0; v < doc_listid.size(); v++) {
                        Multicheckclass newclass1 = new Multicheckclass(doc_listid.get(v), doc_list.get(v), false);

                        Doc_list.add(newclass1);

                    }




                    Log.d("String chemist id size ", Doc_list_temp.size() + " " + doc_listid.size());
                    ArrayList<Multicheckclass> newclass1 = new ArrayList();

                    for (int m = 0; m < Doc_list.size(); m++) {

                        for (int n = 0; n < Doc_list_temp.size(); n++) {
                            // Check flags are carried over by id from the previous list. Each
                            // restored entry is removed and reinserted at index 0, so checked
                            // entries end up at the front.
                            if ((Doc_list_temp.get(n).getStrid().equals(Doc_list.get(m).getStrid())) && Doc_list_temp.get(n).isChecked()) {
                                Doc_list.remove(m);
                                Multicheckclass newclass2 = new Multicheckclass(Doc_list_temp.get(n).getStrid(),
                                        Doc_list_temp.get(n).getStrname(), Doc_list_temp.get(n).isChecked());
                                Doc_list.add(0, newclass2);

                                Log.d("String chemist checked", String.valueOf(Doc_list.get(m).getStrname()));

                            }
                        }

                    }

                    // Counts the checked entries and builds comma-terminated strings. For example,
                    // checked ids 7 and 9 give strDocID "7,9,".
                    int i = 0;
                    strDocName = "";
                    strDocID = "";
                    for (int v = 0; v < Doc_list.size(); v++) {
                        if (Doc_list.get(v).isChecked()) {
                            i = i + 1;
                            strDocName = strDocName + Doc_list.get(v).getStrname() + ",";
                            strDocID = strDocID + Doc_list.get(v).getStrid() + ",";
                        }

                    }
                    Log.d("newclass1", String.valueOf(newclass1.size()));

                    if (i == 0) {
                        tvdoc_count.setText("0");
                        i_doc_count = 0;

                    } else {
                        i_doc_count = i;
                        tvdoc_count.setText(String.valueOf(i));
                    }




                    // This snapshot is what a later call compares against when restoring check
                    // flags.
                    Doc_list_temp.clear();
                    Doc_list_temp.addAll(Doc_list);

                    Doc_listtemp.clear();
                    Doc_listtemp.addAll(Doc_list_temp);


                } else {

                    // With an empty array, Doc_list stays empty and the single "" entries keep
                    // doc_list and doc_listid non-empty. The counter and both temp lists keep
                    // their earlier values.
                    doc_list.add("");
                    doc_listid.add("");

                }



            } else {
                JSONArray loginArray = new JSONArray(jsonResp);

                doc_list.clear();
                doc_listid.clear();
                Doc_list.clear();
                strClustIDnew = strClustID;

                String strname = "";
                String strid = "";
                if (loginArray.length() > 0) {
                    for (int i = 0; i < loginArray.length(); i++) {

                        JSONObject jsonObjDistrict = loginArray.getJSONObject(i);

                        String strclus = jsonObjDistrict.optString("town_code");

                        for (String splitclus : strClustID.split(",")) {

                            if ((",".concat(strclus).concat(",")).contains(",".concat(splitclus).concat(","))) {
                                strid = jsonObjDistrict.optString("id");
                                strname = jsonObjDistrict.optString("name");
                                doc_list.add(strname);
                                doc_listid.add(strid);
                            }

                        }

                    }


                    List<String> doc_listid_siz = new ArrayList<>();
                    Set<String> set_arr = new LinkedHashSet<>();

                    for (int k = 0; k < doc_listid.size(); k++) {
                        set_arr.add(doc_listid.get(k) + "," + doc_list.get(k));
                    }

                    doc_listid_siz.clear();
                    doc_listid_siz.addAll(set_arr); // removes duplicate id/name pairs

                    doc_listid.clear();
                    doc_list.clear();

                    for (int k = 0; k < doc_listid_siz.size(); k++) {

                        String ss[] = doc_listid_siz.get(k).split(",");
                        doc_listid.add(ss[0]);
                        doc_list.add(ss[1]);

                    }


                    for (int v = 0; v < doc_listid.size(); v++) {
                        Multicheckclass newclass1 = new Multicheckclass(doc_listid.get(v), doc_list.get(v), false);
                        Doc_list.add(newclass1);
                    }

                    // Every entry was just created unchecked, so the counter goes back to zero.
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

        } else if(intentid.equals("2")){

                Log.d("data","it'smee");
                // This must run before Doc_list is cleared below. The check flags of the rebuilt
                // list are restored from this copy.
                Doc_list_temp.clear();
                Doc_list_temp.addAll(Doc_list);

                // newclass is only tested for size and its entries are never read.
                if (newclass.size() > 0) {
                    Log.d("parseJsonDatache123", jsonResp + " " + newclass.size());
                    JSONArray loginArray = new JSONArray(jsonResp);

                    doc_list.clear();
                    doc_listid.clear();
                    Doc_list.clear();

                    String strname = "";
                    String strid = "";
                    if (loginArray.length() > 0) {
                        for (int i = 0; i < loginArray.length(); i++) {

                            JSONObject jsonObjDistrict = loginArray.getJSONObject(i);

                            String strclus = jsonObjDistrict.optString("town_code");

                            for (String splitclus : strClustID.split(",")) {

                                if ((",".concat(strclus).concat(",")).contains(",".concat(splitclus).concat(","))) {
                                    strid = jsonObjDistrict.optString("id");
                                    strname = jsonObjDistrict.optString("name");
                                    doc_list.add(strname);
                                    doc_listid.add(strid);
                                }

                            }

                        }

                        List<String> doc_listid_siz = new ArrayList<>();
                        Set<String> set_arr = new LinkedHashSet<>();

                        for (int k = 0; k < doc_listid.size(); k++) {
                            set_arr.add(doc_listid.get(k) + "," + doc_list.get(k));
                        }

                        doc_listid_siz.clear();
                        doc_listid_siz.addAll(set_arr); // removes duplicate id/name pairs

                        doc_listid.clear();
                        doc_list.clear();

                        for (int k = 0; k < doc_listid_siz.size(); k++) {

                            String ss[] = doc_listid_siz.get(k).split(",");
                            doc_listid.add(ss[0]);
                            doc_list.add(ss[1]);

                        }

                        for (int v = 0; v < doc_listid.size(); v++) {
                            Multicheckclass newclass1 = new Multicheckclass(doc_listid.get(v), doc_list.get(v), false);
                            Doc_list.add(newclass1);
                        }
                    }



                    Log.d("Chm_list000", ""+Doc_list.size());

                    Log.d("Chm_list111", ""+Doc_list.size());
                    // This also runs when the array was empty. In that case Doc_list stays empty,
                    // listSelectedDoc is cleared and the counter drops to zero.
                    if (newclass.size()>0) {
                        for (int m = 0; m < Doc_list.size(); m++) {

                            for (int n = 0; n < Doc_list_temp.size(); n++) {
                                if ((Doc_list_temp.get(n).getStrid().equals(Doc_list.get(m).getStrid())) && Doc_list_temp.get(n).isChecked()) {
                                    Doc_list.remove(m);
                                    Multicheckclass newclass2 = new Multicheckclass(Doc_list_temp.get(n).getStrid(),
                                            Doc_list_temp.get(n).getStrname(), Doc_list_temp.get(n).isChecked());
                                    Doc_list.add(0, newclass2);

                                    Log.d("String chemist checked", String.valueOf(Doc_list.get(m).getStrname()));

                                }
                            }

                        }

                        // The selection is replaced, not merged, with the entries checked after
                        // restoring.
                        listSelectedDoc.clear();

                        int i = 0;
                        strDocName = "";
                        strDocID = "";
                        for (int v = 0; v < Doc_list.size(); v++) {
                            if (Doc_list.get(v).isChecked()) {
                                i = i + 1;
                                listSelectedDoc.add(Doc_list.get(v));
                                strDocName = strDocName + Doc_list.get(v).getStrname() + ",";
                                strDocID = strDocID + Doc_list.get(v).getStrid() + ",";



                            }

                        }




                        Log.d("Chm_list222", ""+newclass.size());
                        Log.d("Chm_list333", ""+Doc_list_temp.size());
                        Doc_list_temp.clear();
                        Doc_list_temp.addAll(Doc_list);

                        Doc_listtemp.clear();
                        Doc_listtemp.addAll(Doc_list_temp);

                        if (i == 0) {
                            i_doc_count = 0;
                            tvdoc_count.setText("0");

                        } else {
                            i_doc_count = i;
                            tvdoc_count.setText(String.valueOf(i));
                        }

                        Log.d("Chm_list444", ""+Doc_list.size());

                    }

                } else {
                    JSONArray loginArray = new JSONArray(jsonResp);

                    Doc_list.clear();
                    doc_list.clear();
                    doc_listid.clear();

                    String strname = "";
                    String strid = "";
                    if (loginArray.length() > 0) {
                        for (int i = 0; i < loginArray.length(); i++) {

                            JSONObject jsonObjDistrict = loginArray.getJSONObject(i);

                            String strclus = jsonObjDistrict.optString("town_code");

                            for (String splitclus : strClustID.split(",")) {

                                if ((",".concat(strclus).concat(",")).contains(",".concat(splitclus).concat(","))) {
                                    strid = jsonObjDistrict.optString("id");
                                    strname = jsonObjDistrict.optString("name");
                                    doc_list.add(strname);
                                    doc_listid.add(strid);
                                }

                            }

                        }

                        List<String> doc_listid_siz = new ArrayList<>();
                        Set<String> set_arr = new LinkedHashSet<>();

                        for (int k = 0; k < doc_listid.size(); k++) {
                            set_arr.add(doc_listid.get(k) + "," + doc_list.get(k));
                        }

                        doc_listid_siz.clear();
                        doc_listid_siz.addAll(set_arr); // removes duplicate id/name pairs

                        doc_listid.clear();
                        doc_list.clear();

                        for (int k = 0; k < doc_listid_siz.size(); k++) {

                            String ss[] = doc_listid_siz.get(k).split(",");
                            doc_listid.add(ss[0]);
                            doc_list.add(ss[1]);

                        }


                        for (int v = 0; v < doc_listid.size(); v++) {
                            Multicheckclass newclass1 = new Multicheckclass(doc_listid.get(v), doc_list.get(v), false);
                            Doc_list.add(newclass1);
                        }

                        i_doc_count = 0;
                        tvdoc_count.setText("0");



                        Log.d("Chm_list5555", ""+Doc_list.size());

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

                // For any intent id other than "1" or "2", the list is rebuilt with nothing
                // checked and any earlier selection is ignored.
                JSONArray loginArray = new JSONArray(jsonResp);

                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();

                String strname = "";
                String strid = "";
                if (loginArray.length() > 0) {
                    for (int i = 0; i < loginArray.length(); i++) {

                        JSONObject jsonObjDistrict = loginArray.getJSONObject(i);
                        String strclus = jsonObjDistrict.optString("town_code");

                        for (String splitclus : strClustID.split(",")) {
                            if ((",".concat(strclus).concat(",")).contains(",".concat(splitclus).concat(","))) {
                                strid = jsonObjDistrict.optString("id");
                                strname = jsonObjDistrict.optString("name");
                                doc_list.add(strname);
                                doc_listid.add(strid);
                            }

                        }

                    }

                    List<String> doc_listid_siz = new ArrayList<>();
                    Set<String> set_arr = new LinkedHashSet<>();

                    for (int k = 0; k < doc_listid.size(); k++) {
                        set_arr.add(doc_listid.get(k) + "," + doc_list.get(k));
                    }

                    doc_listid_siz.clear();
                    doc_listid_siz.addAll(set_arr); // removes duplicate id/name pairs

                    doc_listid.clear();
                    doc_list.clear();

                    for (int k = 0; k < doc_listid_siz.size(); k++) {

                        String ss[] = doc_listid_siz.get(k).split(",");
                        doc_listid.add(ss[0]);
                        doc_list.add(ss[1]);

                    }



                    for (int v = 0; v < doc_listid.size(); v++) {
                        Multicheckclass newclass1 = new Multicheckclass(doc_listid.get(v), doc_list.get(v), false);
                        Doc_list.add(newclass1);
                    }

                    i_doc_count = 0;
                    tvdoc_count.setText("0");

                    Doc_list_temp.clear();
                    Doc_list_temp.addAll(Doc_list);

                    Doc_listtemp.clear();
                    Doc_listtemp.addAll(Doc_list_temp);

                    Log.d("Chm_list5555", ""+Doc_list.size());

                } else {

                    doc_list.add("");
                    doc_listid.add("");

                }




            }
            Log.d("arrayList1_chesize", Doc_list.size()+"---");
            // A new list is assigned on every call that reaches this point, so code still holding
            // the old reference keeps the old contents. This line is skipped whenever an exception
            // was thrown.
            arrayList1_doc = new ArrayList<>();
            arrayList1_doc.addAll(Doc_list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }

    }
    /**
     * A copy of Doc_list as of the last parse that completed without an exception. It stays null
     * until then.
     */
    ArrayList<Multicheckclass> arrayList1_doc;
}
