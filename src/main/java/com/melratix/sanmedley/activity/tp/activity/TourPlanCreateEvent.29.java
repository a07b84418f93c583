package com.melratix.sanmedley.activity.tp.activity;

import android.database.Cursor;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tour plan event screen. Its parse methods turn JSON arrays returned as strings into the lists
 * that back the work type, HQ, cluster and joint-work pickers.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    private int i_jw_count2;
    int i;
    String curval;
    String strHqID, strClustID, intentid;
    SQLite sqlite;
    public ArrayList<Multicheckclass> listSelectedclust, listSelectedjw3;

    ArrayList<Mydayplanclass> worktype_list;

    ArrayList<String> worktype_list1, worktype_list1flag, hq_list1;
    ArrayList<String> worktype_list1id, hq_list1id, cluster_list1, cluster_list1id, TerrSlFlg_list;
    ArrayList<String> jointwork_list3, jointworkid_list3;
    ArrayList<Multicheckclass> Jw_list2, Jw_list3, Jw_list_temp3, Clust_list1, Jw_listtemp3, arrayList1_jw3, Clust_list_temp;
    /**
     * These two static fields outlive any one screen instance. They carry the last chosen cluster
     * id and its selections into the next screen that opens.
     */
    public static String strClustIDnew = "";
    List<CustomerMe> CustomerMeList;
    ArrayList<MasterSyncNewModel> list;
    TextView tvjw_count2;
    ArrayList<Multicheckclass> arrayList_clust;
    EditText et_hq, et_hq1, et_hq2;
    CardView hq_card, hq_card1, hq_card2;
    String type1;
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();

    /**
     * Builds the joint-work choices from a JSON array of objects with "id" and "name". intentid
     * "1" or "2" selects how earlier selections are merged in, and any other intentid leaves every
     * list unchanged.
     */
    private void parseJsonDatajw3(String s, ArrayList<Multicheckclass> jw_listtemp) {
        Log.d("parseJsonData12345", s);
        try {
            // JSON errors are printed by the inner catch. Any other exception, such as a null
            // intentid, reaches the outer catch and is only logged.
            try {
                if (intentid.equals("1")) {

                    if (listSelectedjw3.size() > 0) {
                        JSONArray obj = new JSONArray(s);
                        Jw_list3.clear();
                        if (obj.length() > 0) {
                            Jw_list3.clear();
                            jointwork_list3.clear();
                            jointworkid_list3.clear();
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject jsonObject = obj.getJSONObject(i);

                                // optString returns an empty string when the key is absent, so a
                                // missing id or name gives "" rather than an exception.
                                String hqId = jsonObject.optString("id");
                                String hqName = jsonObject.optString("name");
                                jointworkid_list3.add(hqId);
                                jointwork_list3.add(hqName);
                            }
                        }

                        ArrayList<String> dummy = new ArrayList<String>();
                        // A LinkedHashSet keeps the first occurrence of each "id,name" key in
                        // server order. For id 5 "A", id 5 "A", id 7 "B", only "5,A" and "7,B"
                        // remain. The same id with a different name counts as a different key and
                        // survives.
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            // The id and name are joined with a comma so that one set can hold
                            // both values, and they are split again on the same comma below.
                            set.add(jointworkid_list3.get(i) + "," + jointwork_list3.get(i));
                        }

                        dummy.clear();
                        dummy.addAll(set);
                        jointworkid_list3.clear();
                        jointwork_list3.clear();
                        for (int k = 0; k < dummy.size(); k++) {
                            String[] languagede = dummy.get(k).split(",");

                            jointworkid_list3.add(languagede[0]);
                            jointwork_list3.add(languagede[1]);
                        }

                        // Rebuilt entries always start unchecked. Any checked state comes only
                        // from matching ids in Jw_list_temp3 in the loop below.
                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            Multicheckclass jwclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                            Jw_list3.add(jwclass);
                        }

                        ArrayList<Multicheckclass> newclass = new ArrayList<>();
                        for (int i = 0; i < Jw_list3.size(); i++) {

                            for (int k = 0; k < Jw_list_temp3.size(); k++) {
                                if (Jw_list_temp3.get(k).getStrid().equals(Jw_list3.get(i).getStrid())) {

                                    if (Jw_list_temp3.get(k).isChecked()) {
                                        Jw_list3.remove(i);

                                        Multicheckclass jwclass = new Multicheckclass(Jw_list_temp3.get(k).getStrid(), Jw_list_temp3.get(k).getStrname(), Jw_list_temp3.get(k).isChecked());
                                        Jw_list3.add(0, jwclass);

                                        Log.d("String chemist checked", String.valueOf(Jw_list3.get(i).getStrname()));
                                    }

                                }
                            }
                        }

                        // The checked count drives both the counter label and i_jw_count2, so the
                        // two are always set together.
                        int ik = 0;
                        for (int i = 0; i < Jw_list3.size(); i++) {
                            if (Jw_list3.get(i).isChecked()) {
                                ik++;
                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass.size()));
                        if (ik == 0) {
                            tvjw_count2.setText("0");
                            i_jw_count2 = 0;
                        } else {
                            i_jw_count2 = ik;
                            tvjw_count2.setText(String.valueOf(ik));
                        }
                        // After the merge, Jw_list_temp3 is reset to Jw_list2 rather than to the
                        // merged list, and Jw_listtemp3 is kept as a copy of it.
                        Jw_list_temp3.clear();
                        Jw_list_temp3.addAll(Jw_list2);
                        Jw_listtemp3.clear();
                        Jw_listtemp3.addAll(Jw_list_temp3);
                    } else {

                        JSONArray obj = new JSONArray(s);
                        Jw_list3.clear();
                        if (obj.length() > 0) {
                            Jw_list3.clear();
                            jointwork_list3.clear();
                            jointworkid_list3.clear();
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject jsonObject = obj.getJSONObject(i);

                                String hqId = jsonObject.optString("id");
                                String hqName = jsonObject.optString("name");
                                jointworkid_list3.add(hqId);
                                jointwork_list3.add(hqName);
                            }
                        }

                        ArrayList<String> dummy = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            set.add(jointworkid_list3.get(i) + "," + jointwork_list3.get(i));
                        }

                        dummy.clear();
                        dummy.addAll(set);
                        jointworkid_list3.clear();
                        jointwork_list3.clear();
                        for (int k = 0; k < dummy.size(); k++) {
                            String[] languagede = dummy.get(k).split(",");

                            jointworkid_list3.add(languagede[0]);
                            jointwork_list3.add(languagede[1]);
                        }

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            Multicheckclass jwclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                            Jw_list3.add(jwclass);
                        }


                        // With no earlier selections the count is reset to zero, and the fresh
                        // unchecked list becomes the baseline for later merges.
                        tvjw_count2.setText("0");
                        i_jw_count2 = 0;
                        Jw_list_temp3.clear();
                        Jw_list_temp3.addAll(Jw_list3);

                    }


                } else if (intentid.equals("2")) {

                    // For intent "2", the previous checked states come from Jw_list2.
                    // Jw_list_temp3 is loaded from it before the merge below reads it.
                    Jw_list_temp3.clear();
                    Jw_list_temp3.addAll(Jw_list2);
                    if (jw_listtemp.size() > 0) {
                        JSONArray obj = new JSONArray(s);
                        Jw_list3.clear();
                        if (obj.length() > 0) {
                            Jw_list3.clear();
                            jointwork_list3.clear();
                            jointworkid_list3.clear();
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject jsonObject = obj.getJSONObject(i);

                                String hqId = jsonObject.optString("id");
                                String hqName = jsonObject.optString("name");
                                jointworkid_list3.add(hqId);
                                jointwork_list3.add(hqName);
                            }
                        }

                        ArrayList<String> dummy = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            set.add(jointworkid_list3.get(i) + "," + jointwork_list3.get(i));
                        }

                        dummy.clear();
                        dummy.addAll(set);
                        jointworkid_list3.clear();
                        jointwork_list3.clear();
                        for (int k = 0; k < dummy.size(); k++) {
                            String[] languagede = dummy.get(k).split(",");

                            jointworkid_list3.add(languagede[0]);
                            jointwork_list3.add(languagede[1]);
                        }

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            Multicheckclass jwclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                            Jw_list3.add(jwclass);
                        }

                        ArrayList<Multicheckclass> newclass = new ArrayList<>();
                        for (int i = 0; i < Jw_list3.size(); i++) {

                            for (int k = 0; k < Jw_list_temp3.size(); k++) {
                                if (Jw_list_temp3.get(k).getStrid().equals(Jw_list3.get(i).getStrid())) {

                                    if (Jw_list_temp3.get(k).isChecked()) {
                                        Jw_list3.remove(i);

                                        Multicheckclass jwclass = new Multicheckclass(Jw_list_temp3.get(k).getStrid(), Jw_list_temp3.get(k).getStrname(), Jw_list_temp3.get(k).isChecked());
                                        Jw_list3.add(0, jwclass);

                                        Log.d("String chemist checked", String.valueOf(Jw_list3.get(i).getStrname()));
                                    }

                                }
                            }
                        }

                        // For intent "2", listSelectedjw3 is rebuilt from scratch so that it holds
                        // exactly the entries still checked after the merge.
                        listSelectedjw3.clear();
                        int ik = 0;
                        for (int i = 0; i < Jw_list3.size(); i++) {
                            if (Jw_list3.get(i).isChecked()) {
                                ik++;
                                listSelectedjw3.add(Jw_list3.get(i));
                            }
                        }
                        Log.d("newclass1", String.valueOf(newclass.size()));
                        if (ik == 0) {
                            tvjw_count2.setText("0");
                            i_jw_count2 = 0;
                        } else {
                            i_jw_count2 = ik;
                            tvjw_count2.setText(String.valueOf(ik));
                        }
                        Jw_list_temp3.clear();
                        Jw_list_temp3.addAll(Jw_list3);
                        Jw_listtemp3.clear();
                        Jw_listtemp3.addAll(Jw_list_temp3);
                    } else {

                        JSONArray obj = new JSONArray(s);
                        Jw_list3.clear();
                        if (obj.length() > 0) {
                            Jw_list3.clear();
                            jointwork_list3.clear();
                            jointworkid_list3.clear();
                            for (int i = 0; i < obj.length(); i++) {
                                JSONObject jsonObject = obj.getJSONObject(i);

                                String hqId = jsonObject.optString("id");
                                String hqName = jsonObject.optString("name");
                                jointworkid_list3.add(hqId);
                                jointwork_list3.add(hqName);
                            }
                        }

                        ArrayList<String> dummy = new ArrayList<String>();
                        Set<String> set = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            set.add(jointworkid_list3.get(i) + "," + jointwork_list3.get(i));
                        }

                        dummy.clear();
                        dummy.addAll(set);
                        jointworkid_list3.clear();
                        jointwork_list3.clear();
                        for (int k = 0; k < dummy.size(); k++) {
                            String[] languagede = dummy.get(k).split(",");

                            jointworkid_list3.add(languagede[0]);
                            jointwork_list3.add(languagede[1]);
                        }

                        for (int i = 0; i < jointworkid_list3.size(); i++) {
                            Multicheckclass jwclass = new Multicheckclass(jointworkid_list3.get(i), jointwork_list3.get(i), false);
                            Jw_list3.add(jwclass);
                        }

                        tvjw_count2.setText("0");
                        i_jw_count2 = 0;
                        Jw_list_temp3.clear();
                        Jw_list_temp3.addAll(Jw_list3);
                        Jw_listtemp3.clear();
                        Jw_listtemp3.addAll(Jw_list_temp3);
                    }


                }

                Log.d("arrayList1_jwsize", Jw_list3.size() + "---");
                // A new list is built each time. It holds the same Multicheckclass objects as
                // Jw_list3, so changing an item's checked flag shows in both lists.
                arrayList1_jw3 = new ArrayList<>();
                arrayList1_jw3.addAll(Jw_list3);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }


    }

    /**
     * Fills the work-type lists from a JSON array. worktype_list1, worktype_list1id and
     * worktype_list1flag are parallel, so the same index refers to the same work type in each.
     */
    private void parseJsonData(String s) {
        Log.d("PLAN11", "11111");
        try {
            JSONArray obj = null;
            try {
                obj = new JSONArray(s);
                worktype_list.clear();
                worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();

                for (int i = 0; i < obj.length(); i++) {
                    JSONObject jsonObject = obj.getJSONObject(i);

                    String sftId = jsonObject.optString("id");
                    String sftNm = jsonObject.optString("name");
                    // FWFlg and TerrSlFlg are read as strings. A missing key gives "".
                    String FWFlg = jsonObject.optString("FWFlg");
                    String TerrSlFlg = jsonObject.optString("TerrSlFlg");
                    Mydayplanclass mydayplanclass = new Mydayplanclass(sftId, sftNm, FWFlg);

                    Log.d("PLAN_ID", sftId + " " + sftNm + " " + FWFlg);
                    worktype_list.add(mydayplanclass);
                    worktype_list1.add(sftNm);
                    worktype_list1id.add(sftId);
                    worktype_list1flag.add(FWFlg);
                    TerrSlFlg_list.add(TerrSlFlg);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception44", e.getMessage());
        }


    }

    /**
     * Loads the HQ list and decides from the logged-in user's designation code whether the HQ
     * fields can be edited.
     */
    private void parseJsonData_hq(String s) {
        try {
            // The login details are stored as a JSON list in the Log_Values column. If there is no
            // row, curval keeps whatever value it held before.
            Cursor res = sqlite.FetchLoginDetails();
            if (res.moveToFirst()) {
                curval = res.getString(res.getColumnIndex("Log_Values"));

            }
            res.close();
            Gson gson = new Gson();
            Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            System.out.println("TYPETOKEN_LIST" + type);
            // Only the first element of the decoded list is read below, as the logged-in user.
            CustomerMeList = gson.fromJson(curval, type);

            JSONArray obj = null;
            try {
                obj = new JSONArray(s);
                hq_list1.clear();
                hq_list1id.clear();

                for (int i = 0; i < obj.length(); i++) {
                    JSONObject jsonObject = obj.getJSONObject(i);

                    String hqId = jsonObject.optString("id");
                    String hqName = jsonObject.optString("name");
                    hq_list1.add(hqName);
                    hq_list1id.add(hqId);
                    Log.d("nameee", hqName);
                }
                // For designation "MR", all three HQ fields are fixed to the first HQ in the
                // response, and strHqID is set to match. Any other designation leaves strHqID
                // untouched and only enables the cards.
                if (CustomerMeList.get(0).getDesigCode().equals("MR")) {
                    et_hq.setText("");
                    et_hq1.setText("");
                    et_hq2.setText("");
                    // An empty HQ array makes get(0) throw IndexOutOfBoundsException here. The
                    // outer catch only logs it, so the fields stay cleared.
                    et_hq.setText(hq_list1.get(0));
                    et_hq1.setText(hq_list1.get(0));
                    et_hq2.setText(hq_list1.get(0));
                    hq_card.setEnabled(false);
                    hq_card1.setEnabled(false);
                    hq_card2.setEnabled(false);

                    et_hq.setEnabled(false);
                    et_hq1.setEnabled(false);
                    et_hq2.setEnabled(false);
                    strHqID = hq_list1id.get(0);
                } else {
                    hq_card.setEnabled(true);
                    hq_card1.setEnabled(true);
                    hq_card2.setEnabled(true);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception333", e.getMessage());
        }
    }

    /**
     * Builds the cluster choices from a JSON array of id/name objects. clust_listtemp holds
     * clusters already selected by the caller, and for intent "2" it is extended in place.
     */
    private void parseJsonData_cluster1(String s, ArrayList<Multicheckclass> clust_listtemp) {
        Log.e("parseJsonDatacluster", intentid + "\n" + s);
        Log.e("parseJsonDataclusternew", clust_listtemp.size() + "  ");
        try {
            try {
                if (intentid.equals("1")) {
                    // The cluster list is reused without re-parsing only when the static
                    // strClustIDnew equals this screen's cluster id and static selections exist.
                    // In every other case the JSON is parsed into unchecked entries.
                    if (strClustIDnew.equals(strClustID)) {

                        if (listSelectedClustnew.size() > 0) {
                            Clust_list1.clear();
                            // Each entry is copied into a new object with the same id, name and
                            // checked state, so Clust_list1 and Clust_list_temp do not share
                            // items.
                            for (int j = 0; j < Clust_list_temp.size(); j++) {
                                Multicheckclass classnew = new Multicheckclass(Clust_list_temp.get(j).getStrid(), Clust_list_temp.get(j).getStrname(), Clust_list_temp.get(j).isChecked());
                                Clust_list1.add(classnew);
                            }
                            Clust_list_temp.clear();
                            Clust_list_temp.addAll(Clust_list1);

                        } else {
                            JSONArray obj = new JSONArray(s);
                            Clust_list1.clear();
                            // On an empty array, Clust_list_temp keeps its earlier contents and
                            // Clust_list1 stays empty.
                            if (obj.length() > 0) {
                                for (int j = 0; j < obj.length(); j++) {
                                    JSONObject jsonObject = obj.getJSONObject(j);

                                    String hqId = jsonObject.optString("id");
                                    String hqName = jsonObject.optString("name");
                                    cluster_list1.add(hqName);
                                    cluster_list1id.add(hqId);

                                    Multicheckclass classnew = new Multicheckclass(hqId, hqName, false);
                                    Clust_list1.add(classnew);

                                }
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list1);

                            }

                        }

                    } else {
                        JSONArray obj = new JSONArray(s);
                        Clust_list1.clear();
                        if (obj.length() > 0) {
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject jsonObject = obj.getJSONObject(j);

                                String hqId = jsonObject.optString("id");
                                String hqName = jsonObject.optString("name");
                                cluster_list1.add(hqName);
                                cluster_list1id.add(hqId);

                                Multicheckclass classnew = new Multicheckclass(hqId, hqName, false);
                                Clust_list1.add(classnew);

                            }
                            Clust_list_temp.clear();
                            Clust_list_temp.addAll(Clust_list1);
                        }

                    }

                } else if (intentid.equals("2")) {
                    Log.d("clust_listtemp", clust_listtemp.size() + "-----thiru");
                    // For intent "2", Clust_list_temp is cleared before parsing, so it ends up
                    // holding only the server clusters that are not already selected.
                    Clust_list_temp.clear();

                    // Without earlier selections, every parsed cluster is added unchecked and
                    // Clust_list_temp stays empty.
                    if (clust_listtemp.size() > 0) {
                        Log.d("clust_listtemp1234", clust_listtemp.size() + "-----thiru");

                        Log.d("clust_listtemp", s + "-----thiru");
                        JSONArray obj = new JSONArray(s);
                        Clust_list1.clear();
                        for (int j = 0; j < obj.length(); j++) {
                            JSONObject jsonObject = obj.getJSONObject(j);

                            String hqId = jsonObject.optString("id");
                            String hqName = jsonObject.optString("name");
                            Multicheckclass classnew = new Multicheckclass(hqId, hqName, false);
                            Clust_list1.add(classnew);
                        }
                        Log.d("Clust_list", Clust_list1.size() + "");

                        Clust_list_temp.addAll(Clust_list1);
                        Log.d("Clust_list111", Clust_list1.size() + "");

                        if (clust_listtemp.size() > 0) {
                            Clust_list1.clear();

                            // drop clusters that are already in the selected list
                            for (int i = 0; i < Clust_list_temp.size(); i++) {
                                for (int j = 0; j < clust_listtemp.size(); j++) {
                                    if (Clust_list_temp.get(i).getStrid().equals(clust_listtemp.get(j).getStrid())) {
                                        Clust_list_temp.remove(i);
                                        // Stepping the index back after remove makes the loop next
                                        // look at the element that shifted into slot i, so two
                                        // matching entries in a row are both dropped.
                                        i--;
                                        break;
                                    }
                                }

                            }

                            Log.d("Clust_list22", clust_listtemp.size() + "");

                            Log.d("Clust_list33", Clust_list_temp.size() + "");

                            // The caller's selected clusters go first and the remaining server
                            // clusters after them. With server ids 1, 2, 3 and selected id 2,
                            // Clust_list1 becomes 2, 1, 3, where 2 keeps the caller's object and
                            // its checked state. clust_listtemp is the caller's own list, and it
                            // is extended in place.
                            listSelectedclust.addAll(clust_listtemp);
                            clust_listtemp.addAll(Clust_list_temp);
                            Clust_list1.addAll(clust_listtemp);
                            Log.d("Clust_list444", Clust_list1.size() + "");
                        }


                    } else {
                        Log.d("clust_thiru", "-----thiru");
                        Log.d("clust_listtempnew", clust_listtemp.size() + "-----thiru");

                        JSONArray obj = new JSONArray(s);
                        Clust_list1.clear();
                        if (obj.length() > 0) {
                            for (int j = 0; j < obj.length(); j++) {
                                JSONObject jsonObject = obj.getJSONObject(j);

                                String hqId = jsonObject.optString("id");
                                String hqName = jsonObject.optString("name");
                                cluster_list1.add(hqName);
                                cluster_list1id.add(hqId);

                                Multicheckclass classnew = new Multicheckclass(hqId, hqName, false);
                                Clust_list1.add(classnew);
                            }

                        }
                    }

                }

                // arrayList_clust gets a new list built from Clust_list1 on every call. It is a
                // shallow copy, so the items are shared with Clust_list1.
                arrayList_clust = new ArrayList<>();
                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1doc", e.getMessage());
        }


    }
}
