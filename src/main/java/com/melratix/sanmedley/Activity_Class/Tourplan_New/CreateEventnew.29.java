package com.melratix.sanmedley.Activity_Class.Tourplan_New;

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

public class CreateEventnew extends AppCompatActivity {

    String intentid;
    EditText et_hq,et_hq1, et_hq2;
    CardView  hq_card,hq_card1, hq_card2;
    private int i_jw_count2;
    TextView tvjw_count2;

    ArrayList<Mydayplanclass> worktype_list = new ArrayList<>();

    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();

    ArrayList<String> jointwork_list3 = new ArrayList<>();
    ArrayList<String> jointworkid_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list2= new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list3= new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp3= new ArrayList<>();

    ArrayList<Multicheckclass> Clust_list_temp = new ArrayList<>();
    public  ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public  ArrayList<Multicheckclass> listSelectedjw3 = new ArrayList<>();
    public  static  ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();


    String strClustID, strHqID;
    public static String strClustIDnew = "";

    int i;
    String type1;

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
           ArrayList<Multicheckclass> arrayList1_jw3;


        ArrayList<Multicheckclass> Jw_listtemp3;
        ArrayList<Multicheckclass> arrayList_clust;

    /**
     * Fills Jw_list3 with joint-work entries from a JSON array of id and name. Where the branch
     * calls for it, it merges in checked state. It then updates the selected count in tvjw_count2
     * and i_jw_count2, and leaves a copy in arrayList1_jw3.
     */
    private void parseJsonDatajw3(String string, ArrayList<Multicheckclass> list) {
        Log.d("parseJsonData12345",string);
        try {
            try {

                    if (intentid.equals("1")) {
                        if (listSelectedjw3.size() > 0) {
                            JSONArray jsonArray = new JSONArray(string);
                            Jw_list3.clear();
                            // When the array is empty, the id and name lists are not cleared, so
                            // the entries from the previous call are rebuilt into Jw_list3.
                            if (jsonArray.length() > 0) {
                                Jw_list3.clear();
                                jointwork_list3.clear();
                                jointworkid_list3.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    String strid = c.optString("id");
                                    String strname = c.optString("name");
                                    jointwork_list3.add(strname);
                                    jointworkid_list3.add(strid);
                                }
                            }
                            ArrayList<String> list5 = new ArrayList<>();
                            // A LinkedHashSet keyed on "id,name" drops repeated pairs and keeps
                            // first-seen order. For example, ids 5,7,5 with names A,B,A give the
                            // keys "5,A" and "7,B", so two entries remain. The same id with a
                            // different name stays as two entries.
                            Set<String> hs2 = new LinkedHashSet<>();
                            for (int k = 0; k < jointworkid_list3.size(); k++) {
                                String inputString2 = jointworkid_list3.get(k)+","+jointwork_list3.get(k);
                                hs2.add(inputString2);
                            }
                            list5.clear();
                            list5.addAll(hs2);
                            jointworkid_list3.clear();
                            jointwork_list3.clear();
                            for (int k = 0; k < list5.size(); k++) {
                                String[] jw = list5.get(k).split(",");
                                jointworkid_list3.add(jw[0]);
                                jointwork_list3.add(jw[1]);
                            }


                            for (int j = 0; j < jointworkid_list3.size(); j++) {
                                // Every entry starts unchecked; checked state comes only from
                                // Jw_list_temp3 below.
                                Multicheckclass homesetgetset1 = new Multicheckclass(jointworkid_list3.get(j), jointwork_list3.get(j), false);
                                Jw_list3.add(homesetgetset1);
                            }


                            // Entries checked in Jw_list_temp3 are replaced by a copy carrying
                            // that state and moved to the front, so selected people lead the list.
                            // Matches that are unchecked stay where they are.
                            ArrayList<Multicheckclass> newclass1 = new ArrayList<>();
                            for (int k = 0; k < Jw_list3.size(); k++) {
                                for (int j = 0; j < Jw_list_temp3.size(); j++) {
                                    if (Jw_list_temp3.get(j).getStrid().equals(Jw_list3.get(k).getStrid())) {
                                        if (Jw_list_temp3.get(j).isChecked()) {
                                            Jw_list3.remove(k);
                                            Multicheckclass paymentModeList_class = new Multicheckclass(Jw_list_temp3.get(j).getStrid(), Jw_list_temp3.get(j).getStrname(), Jw_list_temp3.get(j).isChecked());
                                            Jw_list3.add(0, paymentModeList_class);
                                            Log.d("String chemist checked", String.valueOf(Jw_list3.get(k).getStrname()));
                                        }
                                    }
                                }
                            }


                            // Only checked entries of the rebuilt list are counted. Ids in
                            // Jw_list_temp3 that are absent from the JSON add nothing.
                            int c = 0;
                            for (int j = 0; j < Jw_list3.size(); j++) {
                                if (Jw_list3.get(j).isChecked()) {
                                    c++;
                                }

                            }

                            Log.d("newclass1", String.valueOf(newclass1.size()));
                            if (c == 0) {
                                tvjw_count2.setText("0");
                                i_jw_count2 = 0;
                            } else {
                                i_jw_count2 = c;
                                tvjw_count2.setText(String.valueOf(c));
                            }

                            // After the merge, the working copy is reset from Jw_list2, not from
                            // the merged Jw_list3.
                            Jw_list_temp3.clear();
                            Jw_list_temp3.addAll(Jw_list2);

                            Jw_listtemp3.clear();
                            Jw_listtemp3.addAll(Jw_list_temp3);
                        } else {
                            JSONArray jsonArray = new JSONArray(string);
                            Jw_list3.clear();
                            if (jsonArray.length() > 0) {
                                Jw_list3.clear();
                                jointwork_list3.clear();
                                jointworkid_list3.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    String strid = c.optString("id");
                                    String strname = c.optString("name");
                                    jointwork_list3.add(strname);
                                    jointworkid_list3.add(strid);
                                }
                            }
                            ArrayList<String> list5 = new ArrayList<>();
                            Set<String> hs2 = new LinkedHashSet<>();
                            for (int k = 0; k < jointworkid_list3.size(); k++) {
                                String inputString2 = jointworkid_list3.get(k)+","+jointwork_list3.get(k);
                                hs2.add(inputString2);
                            }
                            list5.clear();
                            list5.addAll(hs2);
                            jointworkid_list3.clear();
                            jointwork_list3.clear();
                            for (int k = 0; k < list5.size(); k++) {
                                String[] jw = list5.get(k).split(",");
                                jointworkid_list3.add(jw[0]);
                                jointwork_list3.add(jw[1]);
                            }


                            for (int j = 0; j < jointworkid_list3.size(); j++) {
                                Multicheckclass homesetgetset1 = new Multicheckclass(jointworkid_list3.get(j), jointwork_list3.get(j), false);
                                Jw_list3.add(homesetgetset1);
                            }


                            tvjw_count2.setText("0");
                            i_jw_count2 = 0;

                            Jw_list_temp3.clear();
                            Jw_list_temp3.addAll(Jw_list3);
                        }
                    } else if (intentid.equals("2")) {
                        Jw_list_temp3.clear();
                        Jw_list_temp3.addAll(Jw_list2);

                        // Here list is the parameter, which hides the field of the same name.
                        if (list.size() > 0) {
                            JSONArray jsonArray = new JSONArray(string);
                            Jw_list3.clear();
                            if (jsonArray.length() > 0) {
                                Jw_list3.clear();
                                jointwork_list3.clear();
                                jointworkid_list3.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    String strid = c.optString("id");
                                    String strname = c.optString("name");
                                    jointwork_list3.add(strname);
                                    jointworkid_list3.add(strid);
                                }
                            }
                            ArrayList<String> list5 = new ArrayList<>();
                            Set<String> hs2 = new LinkedHashSet<>();
                            for (int k = 0; k < jointworkid_list3.size(); k++) {
                                String inputString2 = jointworkid_list3.get(k)+","+jointwork_list3.get(k);
                                hs2.add(inputString2);
                            }
                            list5.clear();
                            list5.addAll(hs2);
                            jointworkid_list3.clear();
                            jointwork_list3.clear();
                            for (int k = 0; k < list5.size(); k++) {
                                String[] jw = list5.get(k).split(",");
                                jointworkid_list3.add(jw[0]);
                                jointwork_list3.add(jw[1]);
                            }


                            for (int j = 0; j < jointworkid_list3.size(); j++) {
                                Multicheckclass homesetgetset1 = new Multicheckclass(jointworkid_list3.get(j), jointwork_list3.get(j), false);
                                Jw_list3.add(homesetgetset1);
                            }


                            ArrayList<Multicheckclass> newclass1 = new ArrayList<>();
                            for (int k = 0; k < Jw_list3.size(); k++) {
                                for (int j = 0; j < Jw_list_temp3.size(); j++) {
                                    if (Jw_list_temp3.get(j).getStrid().equals(Jw_list3.get(k).getStrid())) {
                                        if (Jw_list_temp3.get(j).isChecked()) {
                                            Jw_list3.remove(k);
                                            Multicheckclass paymentModeList_class = new Multicheckclass(Jw_list_temp3.get(j).getStrid(), Jw_list_temp3.get(j).getStrname(), Jw_list_temp3.get(j).isChecked());
                                            Jw_list3.add(0, paymentModeList_class);
                                            Log.d("String chemist checked", String.valueOf(Jw_list3.get(k).getStrname()));
                                        }
                                    }
                                }
                            }

                            // Only this branch rebuilds listSelectedjw3 from the merged result;
                            // branch 1 leaves it as it was.
                            listSelectedjw3.clear();
                            int c = 0;
                            for (int j = 0; j < Jw_list3.size(); j++) {
                                if (Jw_list3.get(j).isChecked()) {
                                    c++;
                                    listSelectedjw3.add(Jw_list3.get(j));
                                }

                            }


                            Log.d("newclass1", String.valueOf(newclass1.size()));
                            if (c == 0) {
                                tvjw_count2.setText("0");
                                i_jw_count2 = 0;
                            } else {
                                i_jw_count2 = c;
                                tvjw_count2.setText(String.valueOf(c));
                            }

                            // Here the working copy keeps the merged list with its checked flags.
                            Jw_list_temp3.clear();
                            Jw_list_temp3.addAll(Jw_list3);

                            Jw_listtemp3.clear();
                            Jw_listtemp3.addAll(Jw_list_temp3);
                        } else {
                            JSONArray jsonArray = new JSONArray(string);
                            Jw_list3.clear();
                            if (jsonArray.length() > 0) {
                                Jw_list3.clear();
                                jointwork_list3.clear();
                                jointworkid_list3.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    String strid = c.optString("id");
                                    String strname = c.optString("name");
                                    jointwork_list3.add(strname);
                                    jointworkid_list3.add(strid);
                                }
                            }
                            ArrayList<String> list5 = new ArrayList<>();
                            Set<String> hs2 = new LinkedHashSet<>();
                            for (int k = 0; k < jointworkid_list3.size(); k++) {
                                String inputString2 = jointworkid_list3.get(k)+","+jointwork_list3.get(k);
                                hs2.add(inputString2);
                            }
                            list5.clear();
                            list5.addAll(hs2);
                            jointworkid_list3.clear();
                            jointwork_list3.clear();
                            for (int k = 0; k < list5.size(); k++) {
                                String[] jw = list5.get(k).split(",");
                                jointworkid_list3.add(jw[0]);
                                jointwork_list3.add(jw[1]);
                            }


                            for (int j = 0; j < jointworkid_list3.size(); j++) {
                                Multicheckclass homesetgetset1 = new Multicheckclass(jointworkid_list3.get(j), jointwork_list3.get(j), false);
                                Jw_list3.add(homesetgetset1);
                            }


                            tvjw_count2.setText("0");
                            i_jw_count2 = 0;

                            Jw_list_temp3.clear();
                            Jw_list_temp3.addAll(Jw_list3);

                            Jw_listtemp3.clear();
                            Jw_listtemp3.addAll(Jw_list_temp3);
                        }



                    }

                Log.d("arrayList1_jwsize",Jw_list3.size()+ "---");

                // A new list is made each time, so anything holding the previous arrayList1_jw3
                // keeps the old contents. This line is not reached when parsing throws.
                arrayList1_jw3= new ArrayList<>();

                    arrayList1_jw3.addAll(Jw_list3);


            } catch (final JSONException e) {
                // JSON errors are only printed. The lists keep whatever was cleared or filled
                // before the failure.
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Item Detailsinput1che", e.getMessage());
        }
    }


    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    String curval = null;
    /**
     * Reads work types from a JSON array. worktype_list, worktype_list1, worktype_list1id and
     * worktype_list1flag are cleared and filled in step, so one index points to the same work type
     * in each.
     */
    private void parseJsonData(String string) {
        Log.d("PLAN11", "11111");
        try {
            try {
                JSONArray jsonArray = new JSONArray(string);
                worktype_list.clear();
             worktype_list1.clear();
                worktype_list1id.clear();
                worktype_list1flag.clear();

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject c = jsonArray.getJSONObject(i);
                    String strPlan = c.optString("id");
                    String strPlanName = c.optString("name");
                    // optString gives an empty string for a missing key instead of throwing.
                    String strPlanFlag = c.optString("FWFlg");
                    String strterrflag = c.optString("TerrSlFlg");


                    Mydayplanclass productdata = new Mydayplanclass(strPlan, strPlanName, strPlanFlag);
                    Log.d("PLAN_ID", strPlan+" "+strPlanName+" "+strPlanFlag);
                    worktype_list.add(productdata);
                    worktype_list1.add(strPlanName);
                    worktype_list1id.add(strPlan);
                    worktype_list1flag.add(strPlanFlag);
                    TerrSlFlg_list.add(strterrflag);


                }
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception44", e.getMessage());
        }
    }


   /**
    * Loads the HQ list. For the "MR" designation, it fixes all three HQ fields to the first entry
    * and locks them.
    */
   private void parseJsonData_hq(String string) {
        try {

            // Only the first login row is read. With no row, curval keeps its previous value.
            Cursor cursor = sqlite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();


            Gson gson = new Gson();
            Type userListType = new TypeToken<List<CustomerMe>>() {

            }.getType();
            System.out.println("TYPETOKEN_LIST"+userListType);

            // curval holds the stored login JSON. Only its first CustomerMe is used, for the
            // designation check below.
            List<CustomerMe> userList = gson.fromJson(curval, userListType);
            CustomerMeList = userList;


            try {
                JSONArray jsonArray = new JSONArray(string);
                hq_list1.clear();
                hq_list1id.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String strPlanHQ = c.optString("id");
                    String strPlanHQName = c.optString("name");
                    hq_list1.add(strPlanHQName);
                    hq_list1id.add(strPlanHQ);
                    Log.d("nameee", strPlanHQName);

                }

                // For MR with an empty HQ array, hq_list1.get(0) throws after the fields are
                // cleared. The outer catch logs it, and the cards keep their previous enabled
                // state.
                if (CustomerMeList.get(0).getDesigCode().equals("MR")) {


                    // Clearing first means a failing get(0) leaves the fields empty instead of
                    // showing an older HQ.
                    et_hq.setText("");
                    et_hq1.setText("");
                    et_hq2.setText("");
                    et_hq.setText(hq_list1.get(0));
                    et_hq1.setText(hq_list1.get(0));
                    et_hq2.setText(hq_list1.get(0));
                    hq_card.setEnabled(false);
                    hq_card1.setEnabled(false);
                    hq_card2.setEnabled(false);
                    et_hq.setEnabled(false);
                    et_hq1.setEnabled(false);
                    et_hq2.setEnabled(false);
                    // Only MR sets strHqID here; other designations leave it unchanged.
                    strHqID = hq_list1id.get(0);

                } else {

                    // For any other designation, the cards become selectable and no HQ is filled
                    // in.
                    hq_card.setEnabled(true);
                    hq_card1.setEnabled(true);
                    hq_card2.setEnabled(true);
                }

            } catch (final JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.d("Exception333", e.getMessage());
        }
    }



        /**
         * Builds Clust_list1 for the cluster picker and copies it into arrayList_clust. For
         * intentid "2", the list parameter is the current selection and is extended in place.
         */
        private void parseJsonData_cluster1(String string, ArrayList<Multicheckclass> list) {

            Log.e("parseJsonDatacluster",intentid+"\n"+string);
            Log.e("parseJsonDataclusternew",list.size()+"  ");
            try {
                try {
                    if (intentid.equals("1")) {
                        // strClustIDnew and listSelectedClustnew are static, so they outlive this
                        // activity instance. With the same cluster id and a saved selection, the
                        // JSON is ignored and Clust_list1 is rebuilt from copies of
                        // Clust_list_temp, so earlier checked states survive.
                        if (strClustIDnew.equals(strClustID)){
                            if (listSelectedClustnew.size() > 0) {
                                Clust_list1.clear();
                                for (int i = 0; i < Clust_list_temp.size(); i++) {
                                    Multicheckclass homesetgetset1 = new Multicheckclass(Clust_list_temp.get(i).getStrid(), Clust_list_temp.get(i).getStrname(), Clust_list_temp.get(i).isChecked());
                                    Clust_list1.add(homesetgetset1);
                                }
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list1);
                            }else {
                                JSONArray jsonArray = new JSONArray(string);
                                Clust_list1.clear();
                                // An empty array leaves Clust_list1 empty but keeps the previous
                                // Clust_list_temp.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject c = jsonArray.getJSONObject(i);
                                        String strPlanClust = c.optString("id");
                                        String strPlanClustName = c.optString("name");
                                        cluster_list1.add(strPlanClustName);
                                        cluster_list1id.add(strPlanClust);

                                        Multicheckclass homesetgetset1 = new Multicheckclass(strPlanClust, strPlanClustName, false);
                                        Clust_list1.add(homesetgetset1);
                                    }
                                    Clust_list_temp.clear();
                                    Clust_list_temp.addAll(Clust_list1);
                                }
                            }
                        }else {
                            JSONArray jsonArray = new JSONArray(string);
                            Clust_list1.clear();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    String strPlanClust = c.optString("id");
                                    String strPlanClustName = c.optString("name");
                                    cluster_list1.add(strPlanClustName);
                                    cluster_list1id.add(strPlanClust);

                                    Multicheckclass homesetgetset1 = new Multicheckclass(strPlanClust, strPlanClustName, false);
                                    Clust_list1.add(homesetgetset1);
                                }
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list1);
                            }
                        }
                    } else if (intentid.equals("2")) {
                        Log.d("clust_listtemp",list.size()+"-----dana");
                        // Cleared first, so with an empty selection Clust_list_temp stays empty.
                        Clust_list_temp.clear();
                        // Selected clusters come first, then the remaining JSON clusters in their
                        // JSON order. For example, JSON ids 1,2,3 with list holding 2 give
                        // Clust_list1 in the order 2,1,3.
                        if (list.size() > 0) {
                            Log.d("clust_listtemp1234",list.size()+"-----dana");
                            Log.d("clust_listtemp",string+"-----dana");
                            JSONArray jsonArray = new JSONArray(string);
                            Clust_list1.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                String strid = c.optString("id");
                                String strname = c.optString("name");
                                Multicheckclass homesetgetset1 = new Multicheckclass(strid, strname, false);
                                Clust_list1.add(homesetgetset1);
                            }
                            Log.d("Clust_list", "" + Clust_list1.size());
                            Clust_list_temp.addAll(Clust_list1);
                            Log.d("Clust_list111",""+Clust_list1.size());
                            if (list.size() > 0) {
                                Clust_list1.clear();
                                // drop clusters already in the selected list
                                for (int i = 0; i < Clust_list_temp.size(); i++) {

                                    for (int k = 0; k < list.size(); k++) {

                                        if (Clust_list_temp.get(i).getStrid().equals(list.get(k).getStrid())) {
                                            // After remove, the next element has moved into slot
                                            // i, so i-- keeps it from being skipped. The break
                                            // stops comparing an entry that is already gone.
                                            Clust_list_temp.remove(i);
                                            i--;
                                            break;
                                        }
                                    }
                                }
                                Log.d("Clust_list22",""+list.size());
                                Log.d("Clust_list33",""+Clust_list_temp.size());
                                // listSelectedclust is appended to, not replaced, so each call
                                // adds the given selections again.
                                listSelectedclust.addAll(list);
                                // This also grows the caller's list. Afterwards Clust_list_temp
                                // holds only the clusters that were not already selected.
                                list.addAll(Clust_list_temp);
                                Clust_list1.addAll(list);


                                Log.d("Clust_list444",""+Clust_list1.size());

                            }
                        } else {
                            Log.d("clust_dana","-----dana");
                            Log.d("clust_listtempnew",list.size()+"-----dana");
                            JSONArray jsonArray = new JSONArray(string);
                            Clust_list1.clear();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject c = jsonArray.getJSONObject(i);
                                    String strPlanClust = c.optString("id");
                                    String strPlanClustName = c.optString("name");
                                    cluster_list1.add(strPlanClustName);
                                    cluster_list1id.add(strPlanClust);

                                    Multicheckclass homesetgetset1 = new Multicheckclass(strPlanClust, strPlanClustName, false);
                                    Clust_list1.add(homesetgetset1);
                                }
                            }
                        }

                    }

                    // A new list is made each time, so earlier holders of arrayList_clust keep the
                    // old contents.
                    arrayList_clust = new ArrayList<>();
                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list1);


                } catch (final JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.d("Item Detailsinput1doc", e.getMessage());
            }
        }
}
