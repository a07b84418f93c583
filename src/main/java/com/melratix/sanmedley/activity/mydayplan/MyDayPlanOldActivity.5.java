package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.location.LocationListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for picking the day's cluster(s). The Clust_* lists, arrayList_clust, strClustIDnew and
 * Clust_status are static, so their contents outlive one instance of this activity and other
 * classes can reach them.
 */
public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    EditText et_clustrers,et_hq;
    String HQName, ClusterCode, ClusterName, HQCode,TPClusterCode;
    List<CustomerMe> CustomerMeList;
    TextView notetxt;
    Resources resources;
    Switch switchButton;
    String cluster_id = "";
    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<JSONObject>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<JSONObject>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<JSONObject>();
    ArrayList<JSONObject> Clusterlist = new ArrayList<JSONObject>();
    int i = 0;
    public static int Clust_status = 0;
    public static String strClustIDnew = "";
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<Multicheckclass_clust>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<Multicheckclass_clust>();

    private void ParseJsonSingleClusterData(String strRet) {
        // Tour-plan restriction: it applies only when TPbasedDCR is "0", MyDayPlanStatus() is at
        // least 1 and str_Deviation_Approved is "0". Under it, a checked switch lists every
        // cluster and an unchecked one lists only the stored plan's clusters. In every other case
        // every cluster is listed.
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() >= 1 && Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("0")) {
            if (switchButton.isChecked()) {
                try {
                    Cluster_list1.clear();
                    Cluster_listnew.clear();
                    Clusterlist.clear();
                    Cluster_list1ALL.clear();
                    JSONArray clusterlistarray = new JSONArray(strRet);
                    // Comma-terminated list of ids already added. Both the list and the id get a
                    // leading comma, so "3" never matches inside "34": after "34," the test looks
                    // for ",3," in ",34,".
                    StringBuilder ClstIDList = new StringBuilder();
                    for (int i = 0; i < clusterlistarray.length(); i++) {
                        JSONObject json = clusterlistarray.getJSONObject(i);
                        // skip clusters whose id was already added
                        if (!("," + ClstIDList).contains(("," + json.optString("id") + ","))) {
                            Cluster_list1.add(json);
                            Cluster_listnew.add(json);
                            Clusterlist.add(json);
                            Cluster_list1ALL.add(json);
                            ClstIDList.append(json.optString("id"));
                            ClstIDList.append(",");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Only the first record of the stored "mypln" array is read.
                String TP_And_DCR_Data = GetSQLiteData("mypln");
                // An empty string, "null" or "[]" counts as no stored plan. The cluster lists are
                // then not cleared and keep whatever they held before.
                if (!TP_And_DCR_Data.isEmpty() && !TP_And_DCR_Data.equals("null") && !TP_And_DCR_Data.equals("[]")) {
                    try {
                        Clust_list.clear();
                        Clust_listtp.clear();
                        Cluster_list1.clear();
                        Cluster_listnew.clear();
                        Clusterlist.clear();
                        Cluster_list1ALL.clear();
                        JSONArray DcrPlanOrigjsonarray = new JSONArray(TP_And_DCR_Data);
                        JSONObject DcrPlanOrigjson = DcrPlanOrigjsonarray.getJSONObject(0);
                        HQName = DcrPlanOrigjson.optString("HQNm");
                        ClusterCode = DcrPlanOrigjson.optString("clusterid");
                        ClusterName = DcrPlanOrigjson.optString("clstrName");
                        TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                        JSONArray clusterlistarray = new JSONArray(strRet);
                        // An empty cluster master leaves the lists cleared and et_clustrers
                        // unchanged.
                        if (clusterlistarray.length() > 0) {
                            for (int i = 0; i < clusterlistarray.length(); i++) {
                                JSONObject json = clusterlistarray.getJSONObject(i);
                                // An id matches only when TP_cluster has a comma after it.
                                // "12,34," gives ",12,34," and matches 34, but "12,34" would match
                                // only 12. No de-duplication happens here, so a repeated id in
                                // strRet is listed twice.
                                if (("," + TPClusterCode).indexOf("," + json.optString("id") + ",") > -1) {
                                    Cluster_list1.add(json);
                                    Cluster_listnew.add(json);
                                    Clusterlist.add(json);
                                    Cluster_list1ALL.add(json);
                                    json.optString("id");
                                }
                            }
                            Clust_list_temp.clear();
                            Clust_list_temp.addAll(Clust_list);
                            arrayList_clust.clear();
                            arrayList_clust.addAll(Clust_list);
                            // A comma-separated name holds several clusters. The single-cluster
                            // field is cleared instead of showing them.
                            if (ClusterName.contains(",")) {
                                et_clustrers.setText("");
                            } else {
                                et_clustrers.setText(ClusterName);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {
                Cluster_list1.clear();
                Cluster_listnew.clear();
                Clusterlist.clear();
                Cluster_list1ALL.clear();
                JSONArray clusterlistarray = new JSONArray(strRet);
                StringBuilder ClstIDList = new StringBuilder();
                for (int i = 0; i < clusterlistarray.length(); i++) {
                    JSONObject json = clusterlistarray.getJSONObject(i);
                    // skip clusters whose id was already added
                    if (!("," + ClstIDList).contains(("," + json.optString("id") + ","))) {
                        Cluster_list1.add(json);
                        Cluster_listnew.add(json);
                        Clusterlist.add(json);
                        Cluster_list1ALL.add(json);
                        ClstIDList.append(json.optString("id"));
                        ClstIDList.append(",");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void ShowSingleClusterAlert() {
        // When Clust_status is 1, nothing is reloaded and the dialog lists whatever Cluster_list1
        // already holds.
        if (Clust_status != 1) {
            String strClusterData = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));
            if (strClusterData != null && !strClusterData.isEmpty() && !strClusterData.equals("null") && !strClusterData.equalsIgnoreCase("[]")) {
                notetxt.setVisibility(View.GONE);
                i = 1;
                // A multi_cluster value of "0" routes to the multi-cluster parse, which fills only
                // the Clust_* lists. The dialog below always lists Cluster_list1.
                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                    ParseJsonMultiClusterData(strClusterData);
                } else {
                    ParseJsonSingleClusterData(strClusterData);
                }
            } else {
                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                    Clust_list.clear();
                    Clust_listtp.clear();
                } else {
                    Cluster_list1.clear();
                    Cluster_listnew.clear();
                    Clusterlist.clear();
                    Cluster_list1ALL.clear();
                }
                // CustomerMeList must hold at least one entry, or get(0) throws. Designation "MR"
                // gets the master-sync hint; every other designation is asked to sync its
                // headquarters.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    notetxt.setVisibility(View.VISIBLE);
                    notetxt.setText("Data Not Available. Sync Relevant " + resources.getString(R.string.headquater) + ".");
                } else {
                    notetxt.setVisibility(View.VISIBLE);
                    notetxt.setText("Data Not Available. Do Master Sync.");
                }
            }
        }

        // The dialog is built and shown even when no data was found, in which case it shows an
        // empty list.
        AlertDialog.Builder alertdialog_product = new AlertDialog.Builder(this);
        View convertView = (getLayoutInflater().inflate(R.layout.dailog_searchablelist, null));
        alertdialog_product.setView(convertView);
        // Not cancelable, so only Close or picking an item dismisses it.
        alertdialog_product.setCancelable(false);
        alertdialog_product.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });

        EditText et_productsearch_alert = ((EditText) convertView.findViewById(R.id.et_productsearch_alert));
        ListView listview = ((ListView) convertView.findViewById(R.id.dailogrv_list));
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        cuslistadapter cusadapter = new cuslistadapter(MyDayPlanOldActivity.this, Cluster_list1, 0, "0");
        listview.setAdapter(cusadapter);
        final AlertDialog alert = alertdialog_product.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Cluster_list1 is cleared and refilled in place, because the adapter was handed
                // this same instance. Cluster_list1ALL stays the full source for every search.
                Cluster_list1.clear();
                for (JSONObject item : Cluster_list1ALL) {
                    try {
                        // The match is a case-insensitive substring, so an empty query restores
                        // every cluster. An item without "name" throws here and is left out of the
                        // results.
                        if (item.getString("name").toLowerCase().contains(cs.toString().toLowerCase())) {
                            Cluster_list1.add(item);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cusadapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listview.setOnItemClickListener((parent, view, position, arg3) -> {
            try {
                // The position indexes the filtered Cluster_list1, which matches what is on
                // screen.
                JSONObject sitem = Cluster_list1.get(position);
                et_clustrers.setText(sitem.getString("name"));
                // str_clustername, mypln_clusterid and mypln_cluster are static fields in
                // Dcrdatas, so the pick is readable after this dialog closes.
                Dcrdatas.str_clustername = et_clustrers.getText().toString();
                String clstrids = sitem.getString("id");
                cluster_id = sitem.getString("id");
                Log.d("clid", clstrids);
                Dcrdatas.mypln_clusterid = cluster_id;
                Dcrdatas.mypln_cluster = sitem.getString("name");
                // A missing "name" or "id" throws before this line. The catch then ends the
                // handler, and the dialog stays open with only the fields set before the failure.
                alert.cancel();
            } catch (Exception e) {
            }
        });
        alert.show();
    }

    public void ParseJsonMultiClusterData(String strRet) {
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() >= 1 && Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("0")) {
            if (switchButton.isChecked()) {
                try {
                    Clust_list.clear();
                    Clust_listtp.clear();
                    JSONArray arrJsonCust = new JSONArray(strRet);
                    JSONObject jsonObj;
                    if (arrJsonCust.length() > 0) {
                        for (int i = 0; i < arrJsonCust.length(); i++) {
                            try {
                                jsonObj = arrJsonCust.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                jsonObj = null;
                            }
                            String cluster_codenew = jsonObj.getString("id");
                            String cluster_name = jsonObj.getString("name");
                            // The checkbox state comes from strClustIDnew, using the same comma
                            // rule: "5,9," checks ids 5 and 9.
                            boolean bCheckProd = ("," + strClustIDnew).contains("," + cluster_codenew + ",");
                            Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                            // The same object goes into both Clust_list and Clust_listtp.
                            Clust_list.add(object);
                            Clust_listtp.add(object);
                        }
                        // Clust_list_temp and arrayList_clust are rebuilt only after the loop.
                        // They hold the same objects as Clust_list, in a separate list.
                        Clust_list_temp.clear();
                        Clust_list_temp.addAll(Clust_list);
                        arrayList_clust.clear();
                        arrayList_clust.addAll(Clust_list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String TP_And_DCR_Data = GetSQLiteData("mypln");
                if (!TP_And_DCR_Data.equals("") && !TP_And_DCR_Data.isEmpty() && !TP_And_DCR_Data.equals("null") && !TP_And_DCR_Data.equals("[]")) {
                    // Designation "MR" takes the branch at the bottom, which reads only the
                    // cluster fields and leaves HQCode and HQName as they were.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        try {
                            Clust_list.clear();
                            Clust_listtp.clear();
                            JSONArray DcrPlanOrigjsonarray = new JSONArray(TP_And_DCR_Data);
                            JSONObject DcrPlanOrigjson = DcrPlanOrigjsonarray.getJSONObject(0);
                            // Only the presence of TP_HQCode is checked, never its value. When it
                            // exists, the first HQ's fields are used whatever et_hq shows.
                            if (DcrPlanOrigjson.has("TP_HQCode")) {
                                HQCode = DcrPlanOrigjson.optString("HQCd");
                                HQName = DcrPlanOrigjson.optString("HQNm");
                                ClusterCode = DcrPlanOrigjson.optString("clusterid");
                                ClusterName = DcrPlanOrigjson.optString("clstrName");
                                TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                                JSONArray arrJsonCust = new JSONArray(strRet);
                                JSONObject jsonObj;
                                if (arrJsonCust.length() > 0) {
                                    String clustname = "";
                                    for (int i = 0; i < arrJsonCust.length(); i++) {
                                        jsonObj = arrJsonCust.getJSONObject(i);
                                        String cluster_codenew = jsonObj.getString("id");
                                        if (("," + TPClusterCode).indexOf("," + cluster_codenew + ",") > -1) {
                                            String cluster_name = jsonObj.getString("name");
                                            // This is always true here, because it repeats the
                                            // filter test above.
                                            boolean bCheckProd = ("," + TPClusterCode).contains("," + cluster_codenew + ",");
                                            Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                                            Clust_list.add(object);
                                            Clust_listtp.add(object);
                                            // Names are joined with a trailing comma: clusters A
                                            // and B give "A,B,".
                                            clustname = clustname + cluster_name + ",";
                                        }
                                    }
                                    Clust_list_temp.clear();
                                    Clust_list_temp.addAll(Clust_list);
                                    arrayList_clust.clear();
                                    arrayList_clust.addAll(Clust_list);
                                    // When no cluster matched, et_clustrers keeps its old text.
                                    if (!clustname.equalsIgnoreCase("")) {
                                        et_clustrers.setText(clustname);
                                    }
                                }
                            } else {
                                // The HQ is picked by comparing et_hq's text, ignoring case, with
                                // HQNm, HQNm2 and HQNm3. An empty et_hq falls back to the first
                                // HQ.
                                if (!et_hq.getText().toString().equalsIgnoreCase("") && !et_hq.getText().toString().isEmpty()) {
                                    // When none of the three names match, HQCode, HQName,
                                    // ClusterCode and ClusterName keep their previous values.
                                    if (et_hq.getText().toString().equalsIgnoreCase(DcrPlanOrigjson.optString("HQNm"))) {
                                        HQCode = DcrPlanOrigjson.optString("HQCd");
                                        HQName = DcrPlanOrigjson.optString("HQNm");
                                        ClusterCode = DcrPlanOrigjson.optString("clusterid");
                                        ClusterName = DcrPlanOrigjson.optString("clstrName");
                                    } else if (et_hq.getText().toString().equalsIgnoreCase(DcrPlanOrigjson.optString("HQNm2"))) {
                                        HQCode = DcrPlanOrigjson.optString("HQCd2");
                                        HQName = DcrPlanOrigjson.optString("HQNm2");
                                        ClusterCode = DcrPlanOrigjson.optString("clusterid2");
                                        ClusterName = DcrPlanOrigjson.optString("clstrName2");
                                    } else if (et_hq.getText().toString().equalsIgnoreCase(DcrPlanOrigjson.optString("HQNm3"))) {
                                        HQCode = DcrPlanOrigjson.optString("HQCd3");
                                        HQName = DcrPlanOrigjson.optString("HQNm3");
                                        ClusterCode = DcrPlanOrigjson.optString("clusterid3");
                                        ClusterName = DcrPlanOrigjson.optString("clstrName3");
                                    }
                                } else {
                                    HQCode = DcrPlanOrigjson.optString("HQCd");
                                    HQName = DcrPlanOrigjson.optString("HQNm");
                                    ClusterCode = DcrPlanOrigjson.optString("clusterid");
                                    ClusterName = DcrPlanOrigjson.optString("clstrName");
                                }

                                // TP_cluster is read from the same record whichever HQ was chosen,
                                // so the filter below does not depend on that choice.
                                TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                                JSONArray arrJsonCust = new JSONArray(strRet);
                                JSONObject jsonObj;
                                if (arrJsonCust.length() > 0) {
                                    String clustname = "";
                                    for (int j = 0; j < arrJsonCust.length(); j++) {
                                        jsonObj = arrJsonCust.getJSONObject(j);
                                        String cluster_codenew = jsonObj.getString("id");
                                        if (("," + TPClusterCode).indexOf("," + cluster_codenew + ",") > -1) {
                                            String cluster_name = jsonObj.getString("name");
                                            boolean bCheckProd = ("," + TPClusterCode).contains("," + cluster_codenew + ",");
                                            Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                                            Clust_list.add(object);
                                            Clust_listtp.add(object);
                                            clustname = clustname + cluster_name + ",";
                                        }
                                    }
                                    Clust_list_temp.clear();
                                    Clust_list_temp.addAll(Clust_list);
                                    arrayList_clust.clear();
                                    arrayList_clust.addAll(Clust_list);
                                    if (!clustname.equalsIgnoreCase("")) {
                                        et_clustrers.setText(clustname);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Clust_list.clear();
                            Clust_listtp.clear();
                            JSONArray DcrPlanOrigjsonarray = new JSONArray(TP_And_DCR_Data);
                            JSONObject DcrPlanOrigjson = DcrPlanOrigjsonarray.getJSONObject(0);
                            ClusterCode = DcrPlanOrigjson.optString("clusterid");
                            ClusterName = DcrPlanOrigjson.optString("clstrName");
                            TPClusterCode = DcrPlanOrigjson.optString("TP_cluster");
                            JSONArray arrJsonCust = new JSONArray(strRet);
                            JSONObject jsonObj;
                            if (arrJsonCust.length() > 0) {
                                String clustname = "";
                                for (int i = 0; i < arrJsonCust.length(); i++) {
                                    jsonObj = arrJsonCust.getJSONObject(i);
                                    String cluster_codenew = jsonObj.getString("id");
                                    if (("," + TPClusterCode).indexOf("," + cluster_codenew + ",") > -1) {
                                        String cluster_name = jsonObj.getString("name");
                                        boolean bCheckProd = ("," + TPClusterCode).contains("," + cluster_codenew + ",");
                                        Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                                        Clust_list.add(object);
                                        Clust_listtp.add(object);
                                        clustname = clustname + cluster_name + ",";
                                    }
                                }
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);
                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                if (!clustname.equalsIgnoreCase("")) {
                                    et_clustrers.setText(clustname);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            try {
                // No tour-plan restriction applies: every cluster is listed, and only ids in
                // strClustIDnew start checked.
                Clust_list.clear();
                Clust_listtp.clear();
                JSONArray arrJsonCust = new JSONArray(strRet);
                JSONObject jsonObj;
                if (arrJsonCust.length() > 0) {
                    for (int i = 0; i < arrJsonCust.length(); i++) {
                        try {
                            jsonObj = arrJsonCust.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObj = null;
                        }
                        String cluster_codenew = jsonObj.getString("id");
                        String cluster_name = jsonObj.getString("name");
                        boolean bCheckProd = ("," + strClustIDnew).contains("," + cluster_codenew + ",");
                        Multicheckclass_clust object = new Multicheckclass_clust(cluster_codenew, cluster_name, "", bCheckProd);
                        Clust_list.add(object);
                        Clust_listtp.add(object);
                    }
                    Clust_list_temp.clear();
                    Clust_list_temp.addAll(Clust_list);
                    arrayList_clust.clear();
                    arrayList_clust.addAll(Clust_list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
