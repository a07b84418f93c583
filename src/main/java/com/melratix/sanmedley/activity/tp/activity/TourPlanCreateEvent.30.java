package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building a tour plan event. It keeps HQ and cluster choices, along with the doctor,
 * chemist, stockist and joint-work lists that depend on them. Changing the HQ wipes everything
 * that depends on it.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    SQLite SQLite;
    String curval;
    List<CustomerMe> CustomerMeList;

    ArrayAdapter<String> adapter1;

    ArrayList<String> hq_list1;
    ArrayList<String> hq_list1id;
    String strDocID, strDocName, strClustID, strClustName, strChmID, strChmName, strstktID, strstktName, strJwID, strJwName, strHqID, strHqName, strclustid, strclustname;
    ArrayList<Multicheckclass> Doc_list;
    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> clust_listtemp;
    ArrayList<Multicheckclass> Stkt_listtemp;
    public ArrayList<Multicheckclass> listSelectedDoc;
    /**
     * Static, so it is shared by every instance of this activity and keeps its contents until
     * something clears it. Whether it is empty decides, in parseJsonData_cluster2, between
     * restoring the earlier list and re-parsing the response.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm;
    public ArrayList<Multicheckclass> listSelectedjw;
    /**
     * Static like listSelectedClustnew2. Choosing a new HQ in showalerthq clears it.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust;
    public ArrayList<Multicheckclass> listSelectedclust2;
    public ArrayList<Multicheckclass> listSelectedclust3;
    public ArrayList<Multicheckclass> listSelectedstkt;
    ArrayList<Multicheckclass> Chm_list;
    ArrayList<Multicheckclass> Stkt_list;
    ArrayList<Multicheckclass> Jw_list;
    ArrayList<MasterSyncNewModel> list;
    ArrayList<Multicheckclass> Clust_list;
    ArrayList<Multicheckclass> Clust_list1;
    ArrayList<Multicheckclass> Clust_list2;
    ArrayList<Multicheckclass> Clust_list3;
    ArrayList<Multicheckclass> Clust_list_temp2;
    ArrayList<Multicheckclass> Clust_list_temp3;
    ArrayList<String> cluster_list2;
    ArrayList<String> cluster_list3;
    ArrayList<String> cluster_list1id2;
    ArrayList<String> cluster_list1id3;
    int tpclustdatas;
    EditText et_clustrers,et_hq1,et_hq2,et_hq;
    TextView tvdoc_count, tvche_count, tvjw_count, tvstkt_count;
    String strClustID1;
    String strClustID2;
    SQLite sqlite;
    Resources resources;
    String intentid;
    int i;

    /**
     * Staff code of the HQ picked in showalerthq. It is only updated for users whose designation
     * code is not "MR", so for "MR" users it keeps whatever value it had before.
     */
    public static String hd_sfcode;
    /**
     * Compared with strClustID1 and strClustID2 to decide whether the second or third cluster list
     * can be restored instead of rebuilt from the response.
     */
    public static String strClustIDnew="";
    /**
     * Same role for the third cluster list as listSelectedClustnew2 has for the second.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();


    /**
     * Fills Clust_list2 and publishes a snapshot of it in arrayList_clust2. intentid "1" either
     * restores or rebuilds the list. intentid "2" merges in the clusters already chosen, passed in
     * clust_listtemp. That list is read before the try block, so it must not be null, and under
     * intentid "2" it is changed in place.
     */
    private void parseJsonData_cluster2(String response, ArrayList<Multicheckclass> clust_listtemp) {
        Log.e("parseJsonDatacluster",intentid+"\n"+response);
        Log.e("parseJsonDataclusternew",clust_listtemp.size()+"  "+ "");

        try {
            try {
                // A null intentid throws here and is caught by the outer catch, so neither list is
                // touched. Any value other than "1" or "2" skips both branches, and the snapshot
                // below just copies the current Clust_list2.
                if(intentid.equals("1")) {

                   // When the cluster is unchanged and a selection exists, the list is rebuilt
                   // from Clust_list_temp2 so the checked flags survive. Each entry is copied into
                   // a new object.
                   if(strClustIDnew.equals(strClustID1)) {
                       if (listSelectedClustnew2.size() > 0) {
                           Clust_list2.clear();
                           for (int j = 0; j < Clust_list_temp2.size(); j++) {
                               Multicheckclass pj = new Multicheckclass(Clust_list_temp2.get(j).getStrid(), Clust_list_temp2.get(j).getStrname(), Clust_list_temp2.get(j).isChecked());
                               Clust_list2.add(pj);
                           }
                           Clust_list_temp2.clear();
                           Clust_list_temp2.addAll(Clust_list2);
                       } else {
                           JSONArray json1 = new JSONArray(response);
                           Clust_list2.clear();
                           // An empty response array leaves Clust_list2 empty but leaves
                           // Clust_list_temp2 as it was.
                           if (json1.length() > 0) {
                               for (int i1 = 0; i1 < json1.length(); i1++) {
                                   JSONObject json2 = json1.getJSONObject(i1);
                                   String id = json2.optString("id");
                                   String name = json2.optString("name");
                                   // cluster_list2 and cluster_list1id2 are appended to here and
                                   // not cleared in this method, so they grow on every call.
                                   cluster_list2.add(name);
                                   cluster_list1id2.add(id);
                                   Multicheckclass pj = new Multicheckclass(id, name, false);
                                   Clust_list2.add(pj);
                               }
                               Clust_list_temp2.clear();
                               Clust_list_temp2.addAll(Clust_list2);
                           }
                       }
                   }
                   else {
                       JSONArray json1 = new JSONArray(response);
                       Clust_list2.clear();
                       if (json1.length() > 0) {
                           for (int i1 = 0; i1 < json1.length(); i1++) {
                               JSONObject json2 = json1.getJSONObject(i1);
                               String id = json2.optString("id");
                               String name = json2.optString("name");
                               cluster_list2.add(name);
                               cluster_list1id2.add(id);
                               Multicheckclass pj = new Multicheckclass(id, name, false);
                               Clust_list2.add(pj);
                           }
                           Clust_list_temp2.clear();
                           Clust_list_temp2.addAll(Clust_list2);
                       }
                   }
                }
                else if(intentid.equals("2")){
                    Log.d("clust_listtemp",clust_listtemp.size()+"-----thiru");
                    // Under intentid "2" the backup always starts empty. In the branch with no
                    // prior selection it stays empty.
                    Clust_list_temp2.clear();
                    if (clust_listtemp.size() > 0) {
                        Log.d("clust_listtemp1234",clust_listtemp.size()+"-----thiru");
                        Log.d("clust_listtemp",response+"-----thiru");
                        JSONArray json1 = new JSONArray(response);
                        Clust_list2.clear();
                        for (int i2 = 0; i2 < json1.length(); i2++) {
                            JSONObject json2 = json1.getJSONObject(i2);
                            String id = json2.optString("id");
                            String name = json2.optString("name");
                            Multicheckclass pj = new Multicheckclass(id, name, false);
                            Clust_list2.add(pj);
                        }
                        Log.d("Clust_list",Clust_list2.size()+"");
                        Clust_list_temp2.addAll(Clust_list2);
                        Log.d("Clust_list111",Clust_list2.size()+"");
                        // This is always true inside the outer check.
                        if (clust_listtemp.size() > 0) {
                            Clust_list2.clear();
                            // Walks the fresh list and removes every cluster whose id is already
                            // in clust_listtemp. The a-- after remove brings the index back so the
                            // element that shifted into that slot is also checked. For example,
                            // with fresh ids [A,B,C] and selected [B], Clust_list_temp2 ends as
                            // [A,C].
                            for (int a = 0; a < Clust_list_temp2.size(); a++) {
                                for (int a1 = 0; a1 < clust_listtemp.size(); a1++) {
                                    if (Clust_list_temp2.get(a).getStrid().equals(clust_listtemp.get(a1).getStrid())) {
                                        // drop clusters that are already selected
                                        Clust_list_temp2.remove(a);
                                        a--;
                                        break;
                                    }
                                }
                            }
                            Log.d("Clust_list22",clust_listtemp.size()+"");
                            Log.d("Clust_list33",Clust_list_temp2.size()+"");
                            // The order matters. listSelectedclust2 receives only the selected
                            // clusters, and only after that are the unselected ones appended to
                            // clust_listtemp. The result is that Clust_list2 lists the selected
                            // clusters first, then the rest. In the example above: [B,A,C].
                            listSelectedclust2.addAll(clust_listtemp);
                            clust_listtemp.addAll(Clust_list_temp2);
                            Clust_list2.addAll(clust_listtemp);
                            Log.d("Clust_list444",Clust_list2.size()+"");
                        }
                    }else {
                        Log.d("clust_thiru","-----thiru");
                        Log.d("clust_listtempnew",clust_listtemp.size()+"-----thiru");
                        JSONArray json1 = new JSONArray(response);
                        Clust_list2.clear();
                        if(json1.length() > 0) {
                            for (int i2 = 0; i2 < json1.length(); i2++) {
                                JSONObject json2 = json1.getJSONObject(i2);
                                String id = json2.optString("id");
                                String name = json2.optString("name");
                                cluster_list2.add(name);
                                cluster_list1id2.add(id);
                                Multicheckclass pj = new Multicheckclass(id, name, false);
                                Clust_list2.add(pj);
                            }
                        }
                    }
                }
                // A new list is created each time, so anything still holding the previous
                // arrayList_clust2 keeps its old contents.
                arrayList_clust2 = new ArrayList<>();
                arrayList_clust2.clear();
                arrayList_clust2.addAll(Clust_list2);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            Log.d("Item Detailsinput1doc", e1.getMessage());
        }
    }

    /**
     * Same as parseJsonData_cluster2, but for the third cluster list. It uses strClustID2,
     * listSelectedClustnew3, Clust_list3, Clust_list_temp3 and listSelectedclust3.
     */
    private void parseJsonData_cluster3(String response, ArrayList<Multicheckclass> clust_listtemp) {
        Log.e("parseJsonDatacluster",intentid+"\n"+response);
        Log.e("parseJsonDataclusternew",clust_listtemp.size()+"  "+ "");
        try {
            try {
                if(intentid.equals("1")) {

                    // Restores Clust_list3 from Clust_list_temp3, keeping checked flags, when the
                    // cluster is unchanged and listSelectedClustnew3 is not empty.
                    if(strClustIDnew.equals(strClustID2)) {
                        if (listSelectedClustnew3.size() > 0) {
                            Clust_list3.clear();
                            for (int j = 0; j < Clust_list_temp3.size(); j++) {
                                Multicheckclass pj = new Multicheckclass(Clust_list_temp3.get(j).getStrid(), Clust_list_temp3.get(j).getStrname(), Clust_list_temp3.get(j).isChecked());
                                Clust_list3.add(pj);
                            }
                            Clust_list_temp3.clear();
                            Clust_list_temp3.addAll(Clust_list3);
                        } else {
                            JSONArray json1 = new JSONArray(response);
                            Clust_list3.clear();
                            if (json1.length() > 0) {
                                for (int i1 = 0; i1 < json1.length(); i1++) {
                                    JSONObject json2 = json1.getJSONObject(i1);
                                    String id = json2.optString("id");
                                    String name = json2.optString("name");
                                    cluster_list3.add(name);
                                    cluster_list1id3.add(id);
                                    Multicheckclass pj = new Multicheckclass(id, name, false);
                                    Clust_list3.add(pj);
                                }
                                Clust_list_temp3.clear();
                                Clust_list_temp3.addAll(Clust_list3);
                            }
                        }
                    }
                    else {
                        JSONArray json1 = new JSONArray(response);
                        Clust_list3.clear();
                        if (json1.length() > 0) {
                            for (int i1 = 0; i1 < json1.length(); i1++) {
                                JSONObject json2 = json1.getJSONObject(i1);
                                String id = json2.optString("id");
                                String name = json2.optString("name");
                                cluster_list3.add(name);
                                cluster_list1id3.add(id);
                                Multicheckclass pj = new Multicheckclass(id, name, false);
                                Clust_list3.add(pj);
                            }
                            Clust_list_temp3.clear();
                            Clust_list_temp3.addAll(Clust_list3);
                        }
                    }
                }
                else if(intentid.equals("2")){
                    Log.d("clust_listtemp",clust_listtemp.size()+"-----thiru");
                    Clust_list_temp3.clear();
                    if (clust_listtemp.size() > 0) {
                        Log.d("clust_listtemp1234",clust_listtemp.size()+"-----thiru");
                        Log.d("clust_listtemp",response+"-----thiru");
                        JSONArray json1 = new JSONArray(response);
                        Clust_list3.clear();
                        for (int i2 = 0; i2 < json1.length(); i2++) {
                            JSONObject json2 = json1.getJSONObject(i2);
                            String id = json2.optString("id");
                            String name = json2.optString("name");
                            Multicheckclass pj = new Multicheckclass(id, name, false);
                            Clust_list3.add(pj);
                        }
                        Log.d("Clust_list",Clust_list3.size()+"");
                        Clust_list_temp3.addAll(Clust_list3);
                        Log.d("Clust_list111",Clust_list3.size()+"");
                        if (clust_listtemp.size() > 0) {
                            Clust_list3.clear();
                            // Removes already-selected ids from the fresh list, with the same
                            // index step-back as in the second list.
                            for (int a = 0; a < Clust_list_temp3.size(); a++) {
                                for (int a1 = 0; a1 < clust_listtemp.size(); a1++) {
                                    if (Clust_list_temp3.get(a).getStrid().equals(clust_listtemp.get(a1).getStrid())) {
                                        // drop clusters that are already selected
                                        Clust_list_temp3.remove(a);
                                        a--;
                                        break;
                                    }
                                }
                            }
                            Log.d("Clust_list22",clust_listtemp.size()+"");
                            Log.d("Clust_list33",Clust_list_temp3.size()+"");
                            // Selected clusters come first in Clust_list3, then the ones not yet
                            // chosen.
                            listSelectedclust3.addAll(clust_listtemp);
                            clust_listtemp.addAll(Clust_list_temp3);
                            Clust_list3.addAll(clust_listtemp);
                            Log.d("Clust_list444",Clust_list.size()+"");
                        }
                    }else {
                        Log.d("clust_thiru","-----thiru");
                        Log.d("clust_listtempnew",clust_listtemp.size()+"-----thiru");
                        JSONArray json1 = new JSONArray(response);
                        Clust_list3.clear();
                        if(json1.length() > 0) {
                            for (int i2 = 0; i2 < json1.length(); i2++) {
                                JSONObject json2 = json1.getJSONObject(i2);
                                String id = json2.optString("id");
                                String name = json2.optString("name");
                                cluster_list3.add(name);
                                cluster_list1id3.add(id);
                                Multicheckclass pj = new Multicheckclass(id, name, false);
                                Clust_list3.add(pj);
                            }
                        }
                    }
                }
                arrayList_clust3 = new ArrayList<>();
                arrayList_clust3.clear();
                arrayList_clust3.addAll(Clust_list3);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            Log.d("Item Detailsinput1doc", e1.getMessage());
        }
    }



    ArrayList<Multicheckclass> arrayList_clust2,arrayList_clust3;
    /**
     * Opens a searchable HQ picker. A pick resets every selection that depends on the HQ. For
     * users whose designation code is not "MR", it also makes sure the doctor master for that HQ
     * is available, fetching it when online.
     */
    public void showalerthq() {

        // hq_list1 and hq_list1id are parallel lists: the name at each index belongs to the id at
        // the same index.
        for (int a = 0; a < hq_list1.size(); a++) {
            Log.d("testing",hq_list1.get(a) +" "+hq_list1id.get(a));
        }
        sqlite = new SQLite(this);

        Cursor cursor = sqlite.FetchLoginDetails();
        // Only the first row of the login details is read. If there is no row, curval keeps its
        // earlier value.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type typeToken = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + typeToken);
        CustomerMeList = gson.fromJson(curval, typeToken);
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        mBuilder.setView(mView);
        mBuilder.setNegativeButton(resources.getString(R.string.close), (dialog14, id) -> {
            dialog14.dismiss();
        });

        EditText editText = (EditText) mView.findViewById(R.id.et_productsearch_alert);
        ListView listView = (ListView) mView.findViewById(R.id.dailogrv_list);
        editText.setHint(getResources().getString(R.string.search)+"..... ");

        // The adapter is built on hq_list1. Filtering it changes which rows are shown and their
        // positions.
        adapter1= new ArrayAdapter<String>(TourPlanCreateEvent.this,R.layout.list_view_text,hq_list1);
        listView.setAdapter(adapter1);

        final AlertDialog mAlertDialog = mBuilder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            // Reads the name from the row that was tapped, because after filtering the position no
            // longer matches an index in hq_list1.
            String strHq = listView.getItemAtPosition(i).toString();

            // Users whose designation code is not "MR" may not pick an HQ already entered in
            // et_hq1 or et_hq2. The comparison ignores case. "MR" users skip this check.
            if (et_hq1.getText().toString().equalsIgnoreCase(strHq) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
            } else if (et_hq2.getText().toString().equalsIgnoreCase(strHq)&& !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();
            } else {
                // Maps the chosen name back to its index to find the id. The loop does not stop at
                // the first match, so if names repeat, the last matching index sets the HQ id.
                for (int i1 = 0; i1 < hq_list1.size(); i1++) {
                    if (strHq.equals(hq_list1.get(i1))) {

                        et_hq.setText(strHq);
                        // Cluster, doctor, chemist, stockist and joint-work choices belong to the
                        // previous HQ, so they are all cleared and the counts reset to 0.
                        et_clustrers.setText("");
                        tvdoc_count.setText("0");
                        tvche_count.setText("0");
                        tvjw_count.setText("0");
                        tvstkt_count.setText("0");
                        tpclustdatas =0;
                        strChmID = "";
                        strChmName = "";
                        strDocID = "";
                        strDocName = "";
                        strJwID = "";
                        strJwName = "";
                        strclustname = "";
                        strclustid = "";
                        strstktName = "";
                        strstktID = "";
                        strClustID = "";
                        strClustName = "";
                        Clust_list1.clear();
                        listSelectedDoc.clear();
                        listSelectedChm.clear();
                        listSelectedstkt.clear();
                        listSelectedjw.clear();
                        listSelectedclust.clear();
                        listSelectedClustnew.clear();
                        Doc_list.clear();
                        Chm_list.clear();
                        Stkt_list.clear();
                        Jw_list.clear();
                        Doc_listtemp.clear();
                        Chm_listtemp.clear();
                        Stkt_listtemp.clear();
                        Jw_listtemp.clear();
                        clust_listtemp.clear();
                        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            hd_sfcode = hq_list1id.get(i1);
                            et_clustrers.setText("");
                            et_clustrers.setHint(getResources().getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this));
                            Log.d("checking_data", hd_sfcode);
                            // The cached doctor master for this HQ is looked up under
                            // "doctor_master_" followed by the HQ code.
                            String key = "doctor_master_" + hd_sfcode;
                            String strDoctat = getvalues(key);

                            Log.d("checking_data", hd_sfcode + strDoctat);
                            // An empty value or "[]" means nothing is cached for this HQ, so a
                            // fetch is needed.
                            if (strDoctat.isEmpty() || strDoctat.equals("[]") || strDoctat.equals(null) || strDoctat.equals("")) {

                                if (isNetworkConnected()) {
                                    getmasdatas(hd_sfcode);
                                } else {
                                    // With no network the master cannot be fetched, so the HQ
                                    // field is cleared and the user is told.
                                    et_hq.setText("");
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                                }
                            }

                        }

                        // The HQ id and name are stored for every user. For "MR" users this is the
                        // only HQ state that changes.
                        strHqID = hq_list1id.get(i1);
                        strHqName = hq_list1.get(i1);
                        Log.d("hqid_selected", hd_sfcode + "--" + strHqID + " " + strHqName);
                    }
                }
            }
            // The dialog closes after any tap, including one rejected as a repeat.
            mAlertDialog.cancel();
        });
        mAlertDialog.show();
    }
}
