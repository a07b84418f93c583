package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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

public class CreateEventnew extends AppCompatActivity {
    /**
     * These fields are static, so every instance in the process shares them. strClustIDnew is
     * compared with strClustID1 and strClustID2 to decide whether earlier check states are kept.
     */
    public static String strClustIDnew = "";
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();


    public static String hd_sfcode;

    List<CustomerMe> CustomerMeList;
    SQLite SQLite;


    ArrayAdapter<String> adapter1;


    EditText et_hq;
    EditText et_clustrers, et_hq1, et_hq2;
    ArrayList<Multicheckclass> arrayList_clust2,arrayList_clust3;


    SQLite sqlite;


    String intentid;
    String strHqName, strHqID, strClustName, strClustID, strClustID1,
            strClustID2,
            strclustname, strclustid, strDocName,
            strChmName, strstktName, strJwName, strDocID, strChmID, strJwID, strstktID;

    String curval = null;

    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> cluster_list2 = new ArrayList<>();
    ArrayList<String> cluster_list3 = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1id2 = new ArrayList<>();
    ArrayList<String> cluster_list1id3 = new ArrayList<>();

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();

    ArrayList<Multicheckclass> Clust_list = new ArrayList<>();

    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();

    ArrayList<Multicheckclass> Clust_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list_temp3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();
    Resources resources;


    ArrayList<Multicheckclass> Doc_listtemp,Chm_listtemp,Stkt_listtemp, Jw_listtemp,clust_listtemp;

    int i;
    int tpclustdatas;


    TextView tvdoc_count, tvche_count, tvstkt_count, tvjw_count;

    /**
     * Fills Clust_list2 for the second cluster slot from a JSON array of objects with "id" and
     * "name". intentid "1" builds unchecked rows unless the same cluster is reopened with
     * selections. intentid "2" puts the rows from clust_listtemp first and appends the rest. Any
     * other intentid leaves Clust_list2 as it was. The caller's clust_listtemp list is modified in
     * place.
     */
    private void parseJsonData_cluster2(String response, final ArrayList<Multicheckclass> clust_listtemp) {
        Log.e("parseJsonDatacluster", intentid + "\n" + response);
        Log.e("parseJsonDataclusternew", clust_listtemp.size() + "  ");

        try {

            try {
                // A null intentid throws here. The outer catch logs it, and arrayList_clust2 is
                // not rebuilt.
                if (intentid.equals("1")) {
                    // When the same cluster is reopened with selections, Clust_list2 is rebuilt
                    // from Clust_list_temp2 with each row's checked flag copied. The response is
                    // not parsed, so earlier ticks survive.
                    if(CreateEventnew.strClustIDnew.equals(strClustID1)) {
                        if (listSelectedClustnew2.size() > 0) {
                            Clust_list2.clear();
                            for (int i = 0; i < Clust_list_temp2.size(); i++) {
                                Multicheckclass CustomerType1 = new Multicheckclass(Clust_list_temp2.get(i).getStrid(), Clust_list_temp2.get(i).getStrname(), Clust_list_temp2.get(i).isChecked());
                                Clust_list2.add(CustomerType1);
                            }
                            Clust_list_temp2.clear();
                            Clust_list_temp2.addAll(Clust_list2);

                        } else {
                            JSONArray json = new JSONArray(response);

                            Clust_list2.clear();
                            // With an empty array, Clust_list2 ends empty while Clust_list_temp2
                            // keeps its previous rows.
                            if (json.length() > 0) {
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject jsonObj = json.getJSONObject(i);
                                    String id = jsonObj.optString("id");
                                    String name = jsonObj.optString("name");


                                    // Names and ids are appended in step, so index k in
                                    // cluster_list2 and cluster_list1id2 describes the same entry.
                                    // Neither list is cleared in this method.
                                    cluster_list2.add(name);
                                    cluster_list1id2.add(id);
                                    Multicheckclass customerType = new Multicheckclass(id, name, false);
                                    Clust_list2.add(customerType);

                                }
                                Clust_list_temp2.clear();
                                Clust_list_temp2.addAll(Clust_list2);
                            }
                        }

                    }else {
                        JSONArray json = new JSONArray(response);

                        Clust_list2.clear();
                        if (json.length() > 0) {
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObj = json.getJSONObject(i);
                                String id = jsonObj.optString("id");
                                String name = jsonObj.optString("name");


                                cluster_list2.add(name);
                                cluster_list1id2.add(id);
                                Multicheckclass customerType = new Multicheckclass(id, name, false);
                                Clust_list2.add(customerType);

                            }
                            Clust_list_temp2.clear();
                            Clust_list_temp2.addAll(Clust_list2);
                        }
                    }
                }
                else if (intentid.equals("2")) {

                    Log.d("clust_listtemp", clust_listtemp.size() + "-----jdoe");
                    // This is cleared first so that the merge below works only on rows from this
                    // response.
                    Clust_list_temp2.clear();
                    if (clust_listtemp.size() > 0) {
                        Log.d("clust_listtemp1234", clust_listtemp.size() + "-----jdoe");
                        Log.d("clust_listtemp", response + "-----jdoe");
                        JSONArray json = new JSONArray(response);

                        Clust_list2.clear();
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObj = json.getJSONObject(i);
                            String id = jsonObj.optString("id");
                            String name = jsonObj.optString("name");
                            Multicheckclass customerType = new Multicheckclass(id, name, false);
                            Clust_list2.add(customerType);

                        }

                        Log.d("Clust_list", "" + Clust_list2.size());
                        Clust_list_temp2.addAll(Clust_list2);

                        Log.d("Clust_list111", "" + Clust_list2.size());

                        if (clust_listtemp.size() > 0) {
                            Clust_list2.clear();

                            for (int i = 0; i < Clust_list_temp2.size(); i++) {

                                for (int j = 0; j < clust_listtemp.size(); j++) {

                                    // Drops every response row whose id is already in
                                    // clust_listtemp. After remove(i) the next row shifts into
                                    // index i, so i-- makes the loop check it again, and break
                                    // stops at the first match. Example: response ids [A, B, C]
                                    // with clust_listtemp [B] leaves [A, C].
                                    if ((Clust_list_temp2.get(i)).getStrid().equals(clust_listtemp.get(j).getStrid())) {

                                        Clust_list_temp2.remove(i);
                                        i--;
                                        break;
                                    }

                                }
                            }
                            Log.d("Clust_list22", "" + clust_listtemp.size());
                            Log.d("Clust_list33", "" + Clust_list_temp2.size());
                            // Order matters here. listSelectedclust2 takes only the earlier rows,
                            // and only then are the unmatched response rows appended to
                            // clust_listtemp. For the example above, Clust_list2 ends as [B, A,
                            // C], with the earlier rows first.
                            listSelectedclust2.addAll(clust_listtemp);
                            clust_listtemp.addAll(Clust_list_temp2);
                            Clust_list2.addAll(clust_listtemp);
                            Log.d("Clust_list444", "" + Clust_list2.size());
                        }
                    }
                    else {
                        Log.d("clust_jdoe", "-----jdoe");
                        Log.d("clust_listtempnew", clust_listtemp.size() + "-----jdoe");
                        JSONArray json = new JSONArray(response);

                        Clust_list2.clear();
                        if (json.length() > 0) {
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObj = json.getJSONObject(i);
                                String id = jsonObj.optString("id");
                                String name = jsonObj.optString("name");

                                cluster_list2.add(name);
                                cluster_list1id2.add(id);
                                Multicheckclass customerType = new Multicheckclass(id, name, false);
                                Clust_list2.add(customerType);

                            }

                        }
                    }

                }

                // A new list is made on every call, so anything still holding the earlier
                // arrayList_clust2 keeps its old contents.
                arrayList_clust2 = new ArrayList<>();
                arrayList_clust2.clear();
                arrayList_clust2.addAll(Clust_list2);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.d("Item Detailsinput1doc", e.getMessage());
        }
    }

    /**
     * This follows the same steps as parseJsonData_cluster2 for the third cluster slot. It uses
     * strClustID2, listSelectedClustnew3, Clust_list_temp3, cluster_list3 and cluster_list1id3.
     */
    private void parseJsonData_cluster3(String response, final ArrayList<Multicheckclass> clust_listtemp) {
        Log.e("parseJsonDatacluster", intentid + "\n" + response);
        Log.e("parseJsonDataclusternew", clust_listtemp.size() + "  ");

        try {

            try {
                if (intentid.equals("1")) {
                    if(CreateEventnew.strClustIDnew.equals(strClustID2)) {
                        if (listSelectedClustnew3.size() > 0) {
                            Clust_list3.clear();
                            for (int i = 0; i < Clust_list_temp3.size(); i++) {
                                Multicheckclass CustomerType1 = new Multicheckclass(Clust_list_temp3.get(i).getStrid(), Clust_list_temp3.get(i).getStrname(), Clust_list_temp3.get(i).isChecked());
                                Clust_list3.add(CustomerType1);
                            }
                            Clust_list_temp3.clear();
                            Clust_list_temp3.addAll(Clust_list3);

                        } else {
                            JSONArray json = new JSONArray(response);

                            Clust_list3.clear();
                            if (json.length() > 0) {
                                for (int i = 0; i < json.length(); i++) {
                                    JSONObject jsonObj = json.getJSONObject(i);
                                    String id = jsonObj.optString("id");
                                    String name = jsonObj.optString("name");


                                    cluster_list3.add(name);
                                    cluster_list1id3.add(id);
                                    Multicheckclass customerType = new Multicheckclass(id, name, false);
                                    Clust_list3.add(customerType);

                                }
                                Clust_list_temp3.clear();
                                Clust_list_temp3.addAll(Clust_list3);
                            }
                        }

                    }else {
                        JSONArray json = new JSONArray(response);

                        Clust_list3.clear();
                        if (json.length() > 0) {
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObj = json.getJSONObject(i);
                                String id = jsonObj.optString("id");
                                String name = jsonObj.optString("name");


                                cluster_list3.add(name);
                                cluster_list1id3.add(id);
                                Multicheckclass customerType = new Multicheckclass(id, name, false);
                                Clust_list3.add(customerType);

                            }
                            Clust_list_temp3.clear();
                            Clust_list_temp3.addAll(Clust_list3);
                        }
                    }
                }
                else if (intentid.equals("2")) {

                    Log.d("clust_listtemp", clust_listtemp.size() + "-----jdoe");
                    Clust_list_temp3.clear();
                    if (clust_listtemp.size() > 0) {
                        Log.d("clust_listtemp1234", clust_listtemp.size() + "-----jdoe");
                        Log.d("clust_listtemp", response + "-----jdoe");
                        JSONArray json = new JSONArray(response);

                        Clust_list3.clear();
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonObj = json.getJSONObject(i);
                            String id = jsonObj.optString("id");
                            String name = jsonObj.optString("name");
                            Multicheckclass customerType = new Multicheckclass(id, name, false);
                            Clust_list3.add(customerType);

                        }

                        Log.d("Clust_list", "" + Clust_list3.size());
                        Clust_list_temp3.addAll(Clust_list3);

                        Log.d("Clust_list111", "" + Clust_list3.size());

                        if (clust_listtemp.size() > 0) {
                            Clust_list3.clear();

                            for (int i = 0; i<Clust_list_temp3.size(); i++) {

                                for (int j = 0; j < clust_listtemp.size(); j++) {

                                    if ((Clust_list_temp3.get(i)).getStrid().equals(clust_listtemp.get(j).getStrid())) {

                                        Clust_list_temp3.remove(i);
                                        i--;
                                        break;
                                    }

                                }
                            }
                            Log.d("Clust_list22", "" + clust_listtemp.size());
                            Log.d("Clust_list33", "" + Clust_list_temp3.size());
                            listSelectedclust3.addAll(clust_listtemp);
                            clust_listtemp.addAll(Clust_list_temp3);
                            Clust_list3.addAll(clust_listtemp);
                            Log.d("Clust_list444", "" + Clust_list.size());
                        }
                    }
                    else {
                        Log.d("clust_jdoe", "-----jdoe");
                        Log.d("clust_listtempnew", clust_listtemp.size() + "-----jdoe");
                        JSONArray json = new JSONArray(response);

                        Clust_list3.clear();
                        if (json.length() > 0) {
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObj = json.getJSONObject(i);
                                String id = jsonObj.optString("id");
                                String name = jsonObj.optString("name");

                                cluster_list3.add(name);
                                cluster_list1id3.add(id);
                                Multicheckclass customerType = new Multicheckclass(id, name, false);
                                Clust_list3.add(customerType);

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

        } catch (Exception e) {
            Log.d("Item Detailsinput1doc", e.getMessage());
        }
    }

    /**
     * cluster_list1 and cluster_list1id are rebuilt from scratch, but Clust_list is appended to
     * without clearing, so it holds rows from every call. Errors other than a JSONException are
     * ignored.
     */
    private void parseJsonData_cluster111(String response, ArrayList list2) {
        try {
            try {
                Log.d("parseJsonData_cluster", response);
                JSONArray json = new JSONArray(response);
                cluster_list1.clear();
                cluster_list1id.clear();
                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObj = json.getJSONObject(i);
                    String id = jsonObj.optString("id");
                    String name = jsonObj.optString("name");


                    cluster_list1.add(name);
                    cluster_list1id.add(id);
                    Multicheckclass customerType = new Multicheckclass(id, name, false);
                    Clust_list.add(customerType);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
        }
    }


    /**
     * Shows a searchable HQ picker. Choosing an HQ resets the cluster, doctor, chemist, stockist
     * and joint-work selections and counts, so nothing chosen under the previous HQ carries over.
     */
    public void showalerthq() {
        // hq_list1 and hq_list1id are parallel lists, and index r must exist in both.
        for (int r = 0; r < hq_list1.size(); r++) {
            Log.d("testing", hq_list1.get(r) + " " + hq_list1id.get(r));
        }

        sqlite = new SQLite(this);
        Cursor cursor = sqlite.FetchLoginDetails();
        // Only the first login row is read. With no row, curval keeps its previous value, which
        // starts as null.
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        //** CURRENT LOG DETAILS **
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<CustomerMe>. Gson needs it
        // to build CustomerMe elements rather than plain maps.
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + listType);
        CustomerMeList = gson.fromJson(curval, listType);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateEventnew.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog.setView(dialogLayout);
        alertDialog.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

        });


        EditText editText = (EditText) dialogLayout.findViewById(R.id.et_productsearch_alert);
        ListView listView = (ListView) dialogLayout.findViewById(R.id.dailogrv_list);
        editText.setHint(getResources().getString(R.string.search) + "..... ");
        adapter1 = new ArrayAdapter<>(this, R.layout.list_view_text, hq_list1);
        listView.setAdapter(adapter1);
        final AlertDialog alerts = alertDialog.create();


        editText.addTextChangedListener(new TextWatcher() {

            // Filtering changes which rows the list shows, so list positions stop matching
            // hq_list1 indexes.
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adapter1.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position refers to the filtered rows, so the name is read from the list view
                // instead of indexing hq_list1 with it.
                String selectedFromList = (listView.getItemAtPosition(position).toString());

                // Users whose designation code is not "MR" may not pick an HQ already shown in
                // et_hq1 or et_hq2, and the comparison ignores case. MR users skip this check.
                // CustomerMeList needs at least one entry here.
                if (et_hq1.getText().toString().equalsIgnoreCase(selectedFromList) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();

                } else if (et_hq2.getText().toString().equalsIgnoreCase(selectedFromList) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), resources.getString(R.string.please_hq_repeat), Toast.LENGTH_SHORT).show();

                } else {
                    // Matching is by name. If two HQs share a name, the body runs for each of them
                    // and the last match sets strHqID and hd_sfcode.
                    for (int r = 0; r < hq_list1.size(); r++) {
                        if (selectedFromList.equals(hq_list1.get(r))) {
                            et_hq.setText(selectedFromList);
                            et_clustrers.setText("");
                            tvdoc_count.setText("0");
                            tvche_count.setText("0");
                            tvjw_count.setText("0");
                            tvstkt_count.setText("0");

                            tpclustdatas = 0;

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
                            // This list is static, so clearing it also empties
                            // CreateEventnew.listSelectedClustnew for every other reader.
                            listSelectedClustnew.clear();
                            Doc_list.clear();
                            Chm_list.clear();
                            Stkt_list.clear();
                            Jw_list.clear();

                            // These temp lists and the clust_listtemp field are only cleared here,
                            // so they must already be assigned before an HQ is chosen.
                            Doc_listtemp.clear();
                            Chm_listtemp.clear();
                            Stkt_listtemp.clear();
                            Jw_listtemp.clear();
                            clust_listtemp.clear();



                            // Only non-MR users switch hd_sfcode to the chosen HQ. For MR users it
                            // keeps its earlier value.
                            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                hd_sfcode = hq_list1id.get(r);
                                et_clustrers.setText("");
                                et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));

                                Log.d("checking_data", hd_sfcode);
                                // Doctor master data is looked up per HQ under the key
                                // "doctor_master_" followed by hd_sfcode. An empty result or "[]"
                                // counts as not loaded. It is then fetched when a network is
                                // connected; otherwise the HQ field is cleared and a message is
                                // shown.
                                String masdatas = getvalues("doctor_master_" + hd_sfcode);
                                Log.d("checking_data", hd_sfcode + masdatas);
                                if (masdatas.isEmpty() || masdatas.equals("[]") || masdatas.equals(null) || masdatas.equals("")) {
                                    if (isNetworkConnected()) {
                                        getmasdatas(hd_sfcode);
                                    } else {
                                        et_hq.setText("");
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }


                            strHqID = hq_list1id.get(r);
                            strHqName = hq_list1.get(r);
                            Log.d("hqid_selected", hd_sfcode + "--" + strHqID + " " + strHqName);
                        }
                    }
                }
                // This runs after both a rejected repeat and a valid pick, so the dialog always
                // closes after a click.
                alerts.cancel();
            }
        });

        alerts.show();
    }


}
