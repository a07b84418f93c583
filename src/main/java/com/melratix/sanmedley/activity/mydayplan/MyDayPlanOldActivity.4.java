package com.melratix.sanmedley.activity.mydayplan;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.location.LocationListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// This file holds one section of the MyDayPlanOldActivity class: the work type and
// headquarters selection dialogs and the parsing of headquarters data. The members
// below are declared elsewhere in the class and are used by this section:
//   private boolean isNetworkConnected()
//   private int MyDayPlanStatus()
//   private void ParseJsonWorkTypeData(String s)
//   private void ParseJsonSingleClusterData(String s)
//   public void ParseJsonMultiClusterData(String s)
//   public String GetSQLiteData(String s)
//   private void ParseJSONMyDayPlanData(String s)
//   private void GetMasterSyncData(String s)
public class MyDayPlanOldActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener,
        LocationListener{
    Resources resources;
    Switch switchButton;
    public static String hd_sfcode;
    EditText et_worktype,et_hq, et_clustrers;
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    public static String Catneed;
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    CardView card_view_cluster, card_view_hq;
    String HQCode, HQName, ClusterCode, ClusterName;
    ArrayAdapter<String> adapter1;
    TextView notetxt;
    public static String strtowncategory = "";
    List<CustomerMe> CustomerMeList;

    // ID, Name, Flag values to store in local
    String id_plan = "", name_plan = "", flag_plan = "", work_typestatus = "";
    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1ALL = new ArrayList<>();
    ArrayList<JSONObject> Cluster_listnew = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<>();
    ArrayList<JSONObject> Clusterlist = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>(), worktype_list1id = new ArrayList<>(), worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    /**
     * hq_list1 and hq_list1id are parallel lists, as are hq_listnew and hq_listidnew. An index in
     * a name list gives the id at the same index.
     */
    ArrayList<String> hq_listidnew = new ArrayList<>(), hq_list1id = new ArrayList<>(), hq_listnew = new ArrayList<>(), hq_list1 = new ArrayList<>();
    public static int Clust_status = 0;
    public static int worktype_status = 0;
    String WtypCat_plan = "";
    String tp_flag = "0";
    /**
     * TPFLAG is compared with 1 when a work type is chosen and with 2 when a headquarters is
     * chosen.
     */
    int TPFLAG = 1;
    /**
     * The item click loops declare their own i, which hides this field inside those loops.
     */
    int i = 0;

    public void ShowWorkTypeAlert() {

        // It'll check the worktype_status flag, on set condition it will refer the WorkType JSON array data if it contains the same.
        if (worktype_status != 1) {

            // A work type list is only loaded from the local store while worktype_status is not 1.
            // Otherwise the lists already held are shown as they are.
            String worktype = GetSQLiteData("mas_worktype");

            if (worktype != null && !worktype.isEmpty() && !worktype.equals("null")) {

                ParseJsonWorkTypeData(worktype);
            } else {

                // With no stored work types the dialog still opens, showing one blank row. The
                // parallel id, flag and category lists get no matching entry.
                worktype_list1.add("");
            }
        }

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);
        alertDialog2.setCancelable(false);
        alertDialog2.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> {

            // Non-MR users also lose the headquarters card on close. MR users keep its current
            // state, because that card is not used for them.
            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                et_worktype.getText().clear();
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);
            } else {

                et_worktype.getText().clear();
                card_view_cluster.setVisibility(View.GONE);
            }
            dialog.dismiss();
        });


        final EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final ListView dailogrv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + ".....");

        // adapter1 is one field shared by both dialogs, and each dialog replaces it. The search
        // watchers filter whichever adapter was set last.
        dailogrv_list.setAdapter(adapter1 = new ArrayAdapter<>(MyDayPlanOldActivity.this, R.layout.list_view_text, worktype_list1));

        final AlertDialog alertDialog1 = alertDialog2.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // When user changed the Text
                MyDayPlanOldActivity.this.adapter1.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {
            }
        });

        dailogrv_list.setOnItemClickListener((parent, view, position, id) -> {

            // The row is read back from the list, which may be filtered, and matched by name to
            // find its index. That index is then used in worktype_list1id, worktype_list1flag,
            // TerrSlFlg_list and worktype_list1WtypCat, so all of these lists must keep the same
            // length and order as worktype_list1.
            String selecteditem = dailogrv_list.getItemAtPosition(position).toString();


            // The loop does not stop at the first match. If two work types share a name, each
            // match runs the whole body, and the last one decides id_plan, flag_plan and the card
            // visibility.
            for (int i = 0; i < worktype_list1.size(); i++) {

                if (selecteditem.equals(worktype_list1.get(i))) {

                    et_worktype.setText(selecteditem);
                    id_plan = worktype_list1id.get(i);
                    Dcrdatas.mypln_worktype = worktype_list1id.get(i);
                    Dcrdatas.mypln_worktypename = name_plan = worktype_list1.get(i);
                    flag_plan = worktype_list1flag.get(i);
                    work_typestatus = TerrSlFlg_list.get(i);

                    // A territory flag of "Y" means a headquarters and cluster must be picked.
                    // Non-MR users see both cards with cleared text, and MR users see neither.
                    if (TerrSlFlg_list.get(i).equals("Y")) {

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                            card_view_hq.setVisibility(View.VISIBLE);
                            card_view_cluster.setVisibility(View.VISIBLE);

                            et_hq.setText("");
                            et_clustrers.setText("");
                        } else {

                            card_view_hq.setVisibility(View.GONE);
                            card_view_cluster.setVisibility(View.GONE);
                        }
                    } else {

                        card_view_cluster.setVisibility(View.GONE);

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                            card_view_hq.setVisibility(View.GONE);
                        }
                    }

                    // The work type category is only kept when Catneed is "0", so both
                    // WtypCat_plan and strtowncategory keep their earlier values in any other
                    // case.
                    if (Catneed.equals("0")) {

                        WtypCat_plan = worktype_list1WtypCat.get(i);
                        strtowncategory = worktype_list1WtypCat.get(i);
                    }

                    // Only "F" work types go on to load headquarters or cluster data. The three
                    // branches depend on getSp_TPbasedDCR and MyDayPlanStatus(), and they run in
                    // this order.
                    if (flag_plan.equals("F")) {

                        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() >= 1) {

                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                                card_view_hq.setVisibility(View.VISIBLE);


                                String headquaters_master = GetSQLiteData("headquaters_master");

                                if (headquaters_master != null && !headquaters_master.isEmpty() && !headquaters_master.equals("null") && !headquaters_master.equals("[]]")) {

                                    try {

                                        // Ids are joined with commas and split again. Ids "A" and
                                        // "B" give "A,B" and then ["A","B"]. An empty array gives
                                        // [""], so a single key "town_master_" is looked up.
                                        JSONArray jsonArraySFCode = new JSONArray(headquaters_master);

                                        String strSFCode = "";

                                        for (int hqrplen = 0; hqrplen < jsonArraySFCode.length(); hqrplen++) {

                                            JSONObject jSonObjSFCode = jsonArraySFCode.getJSONObject(hqrplen);

                                            if (strSFCode.equalsIgnoreCase("")) {

                                                strSFCode = jSonObjSFCode.getString("id");
                                            } else {
                                                strSFCode = strSFCode + "," + jSonObjSFCode.getString("id");
                                            }
                                        }

                                        String[] jsonArraySFArr = strSFCode.split(",");

                                        // This counts the headquarters that have no synced town
                                        // data. One missing headquarters is enough to show the
                                        // sync note.
                                        int isTown_master = 0;

                                        for (int hqrplen = 0; hqrplen < jsonArraySFArr.length; hqrplen++) {

                                            String town_master = GetSQLiteData("town_master" + "_" + jsonArraySFArr[hqrplen]);

                                            if (town_master == null || town_master.isEmpty() || town_master.equals("null") || town_master.equals("[]")) {

                                                isTown_master = isTown_master + 1;
                                            }
                                        }

                                        if (isTown_master > 0) {

                                            notetxt.setVisibility(View.VISIBLE);

                                            notetxt.setText("Data Not Available. Sync " + "Relevant " + resources.getString(R.string.headquater) + ".");
                                        } else {

                                            notetxt.setVisibility(View.GONE);
                                        }

                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }

                            } else {

                                card_view_hq.setVisibility(View.GONE);
                                card_view_cluster.setVisibility(View.VISIBLE);

                                // MR users have no headquarters choice, so clusters are read from
                                // the town data stored under their own code.
                                String town_master = GetSQLiteData("town_master" + "_" + Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));

                                if (town_master != null && !town_master.isEmpty() && !town_master.equals("null") && !town_master.equalsIgnoreCase("[]")) {

                                    notetxt.setVisibility(View.GONE);

                                    // When getmulti_cluster is "0" the clusters are parsed for
                                    // multi-select, and for any other value they are parsed for
                                    // single select.
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                        ParseJsonMultiClusterData(town_master);
                                    } else {

                                        ParseJsonSingleClusterData(town_master);
                                    }

                                } else {

                                    notetxt.setVisibility(View.VISIBLE);
                                    notetxt.setText("Data Not Available. Do Master Sync.");
                                }

                                // A saved plan is loaded again only when the switch is off, TPFLAG
                                // is 1, no deviation is approved, and the first saved entry has
                                // FWFlg "F".
                                if (!switchButton.isChecked()) {

                                    if (TPFLAG == 1) {

                                        if (!Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {

                                            String mypln = GetSQLiteData("mypln");

                                            if (mypln != null && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                                                try {

                                                    JSONArray Jarr = new JSONArray(mypln);

                                                    if (Jarr.length() > 0) {

                                                        JSONObject json_object = Jarr.getJSONObject(0);

                                                        String FieldWork_flag = json_object.optString("FWFlg");

                                                        if (FieldWork_flag.equalsIgnoreCase("F")) {

                                                            ParseJSONMyDayPlanData(mypln);
                                                        }
                                                    }
                                                } catch (JSONException e) {

                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        } else if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && MyDayPlanStatus() == 0) {

                            String mypln = GetSQLiteData("mypln");

                            if (mypln != null && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                                try {

                                    JSONArray Jarr = new JSONArray(mypln);

                                    if (Jarr.length() > 0) {

                                        JSONObject json_object = Jarr.getJSONObject(0);

                                        String FieldWork_flag = json_object.optString("FWFlg");

                                        if (FieldWork_flag.equalsIgnoreCase("F")) {

                                            ParseJSONMyDayPlanData(mypln);
                                        }
                                    }
                                } catch (JSONException e) {

                                    e.printStackTrace();
                                }

                            }
                        } else if (!Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {

                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                                card_view_hq.setVisibility(View.VISIBLE);
                                card_view_cluster.setVisibility(View.VISIBLE);

                            } else {

                                card_view_hq.setVisibility(View.GONE);
                                card_view_cluster.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            // The dialog closes after any tap, including one that matched no row.
            alertDialog1.cancel();
        });

        alertDialog1.show();


    }

    // This method is to handle Head Quarters Data which stored into local
    // ID, Name values to store in local
    private void ParseJsonHeadquartersData(String jsonheadquarters) {

        // Under these conditions the list holds only the headquarters named in the saved plan's
        // TP_HQCode, read from the stored master. The jsonheadquarters argument is then not used.
        // In every other case the list comes from the argument.
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")
                && !switchButton.isChecked()) {
            try {

                // All four lists are cleared before either source is parsed. A JSONException part
                // way through leaves only the entries added before it.
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();

                String mypln = GetSQLiteData("mypln");

                if (!mypln.equals("") && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                    JSONArray jsonArray = new JSONArray(mypln);

                    JSONObject jsonObject = jsonArray.getJSONObject(0);

                    // optString gives "" when TP_HQCode is absent, and that value is still copied
                    // into Dcrdatas.TPHQCodes.
                    String tp_hadquarterCode = jsonObject.optString("TP_HQCode");

                    // Declared Public static variable
                    Dcrdatas.TPHQCodes = tp_hadquarterCode;

                    String[] TPcsv = tp_hadquarterCode.split(",");

                    // Empty segments are dropped, so "A,,B," becomes "A,B".
                    StringBuilder finalMessage = new StringBuilder();

                    for (String s : TPcsv) {

                        if (!s.equalsIgnoreCase("")) {

                            if (finalMessage.toString().equalsIgnoreCase("")) {

                                finalMessage = new StringBuilder(s);
                            } else {

                                finalMessage.append(",").append(s);
                            }
                        }
                    }

                    String[] commaseparate = finalMessage.toString().split(",");

                    String HeadquartersMasterData = GetSQLiteData("headquaters_master");

                    JSONArray mJsonArray = new JSONArray(HeadquartersMasterData);

                    // The outer loop runs over the plan codes, so the list follows TP_HQCode order
                    // rather than master order. A code listed twice is added twice. Ids are
                    // matched without regard to case.
                    for (String s : commaseparate) {

                        for (int u = 0; u < mJsonArray.length(); u++) {

                            JSONObject jsonObjectCluster = mJsonArray.getJSONObject(u);

                            if (jsonObjectCluster.getString("id").equalsIgnoreCase(s)) {

                                // hq_list1 and hq_list1id are filled in step, as are hq_listnew
                                // and hq_listidnew. A name's index always gives its id.
                                hq_list1id.add(jsonObjectCluster.getString("id"));
                                hq_list1.add(jsonObjectCluster.getString("name"));
                                hq_listidnew.add(jsonObjectCluster.getString("id"));
                                hq_listnew.add(jsonObjectCluster.getString("name"));
                            }

                        }
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        } else {

            try {

                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();

                JSONArray jsonArray = new JSONArray(jsonheadquarters);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");

                    // The user's own code is left out of the list. CustomerMeList must hold at
                    // least one entry here.
                    if (!CustomerMeList.get(0).getSFCode().equals(id)) {

                        hq_list1.add(name);
                        hq_list1id.add(id);
                        hq_listnew.add(name);
                        hq_listidnew.add(id);
                    }
                }
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

    }

    public void ShowHeadquartersAlert() {

        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialog2.setView(convertView);
        alertDialog2.setCancelable(false);
        // Closing this dialog only dismisses it. Unlike the work type dialog, it leaves the chosen
        // text and cards as they are.
        alertDialog2.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> dialog.dismiss());

        final EditText et_productsearch_alert = (EditText) convertView.findViewById(R.id.et_productsearch_alert);
        final ListView dailogrv_list = (ListView) convertView.findViewById(R.id.dailogrv_list);
        et_productsearch_alert.setHint(getResources().getString(R.string.search) + "..... ");

        dailogrv_list.setAdapter(adapter1 = new ArrayAdapter<>(MyDayPlanOldActivity.this, R.layout.list_view_text, hq_list1));

        final AlertDialog alertDialog1 = alertDialog2.create();

        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                MyDayPlanOldActivity.this.adapter1.getFilter().filter(cs);
            }

            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            public void afterTextChanged(Editable arg0) {

            }
        });

        dailogrv_list.setOnItemClickListener((parent, view, position, id) -> {

            String selecteditem = dailogrv_list.getItemAtPosition(position).toString();

            // As in the work type dialog, the name is matched back to its index. Every match with
            // the same name runs the full body.
            for (int i = 0; i < hq_list1.size(); i++) {

                if (selecteditem.equals(hq_list1.get(i))) {

                    et_hq.setText(selecteditem);

                    // Clusters belong to a headquarters, so a new headquarters choice always
                    // clears the cluster field.
                    et_clustrers.setText("");

                    et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

                    hd_sfcode = hq_list1id.get(i);

                    // Stored doctor data for this headquarters is taken as the sign that it has
                    // been synced. Without it the headquarters is synced when online, or the
                    // choice is cleared when offline.
                    String doctor_master = GetSQLiteData("doctor_master" + "_" + hd_sfcode);

                    if (!doctor_master.isEmpty() && !doctor_master.equals("[]") && !doctor_master.equals("null")) {

                        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {

                            String mypln = GetSQLiteData("mypln");

                            if (!mypln.equals("") && !mypln.isEmpty() && !mypln.equals("null") && !mypln.equals("[]")) {

                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                                    try {

                                        JSONArray mJsonArray = new JSONArray(mypln);
                                        JSONObject jsonObject = mJsonArray.getJSONObject(0);

                                        // getString throws when TP_HQCode is missing. The
                                        // exception is caught, and HQCode, HQName, ClusterCode and
                                        // ClusterName then keep their earlier values.
                                        String tp_hadquarterCode = jsonObject.getString("TP_HQCode");
                                        // optInt gives 0 when TpVwFlg is absent, so that case
                                        // reads clusterid.
                                        int TpVwFlg = jsonObject.optInt("TpVwFlg");

                                        Dcrdatas.TPHQCodes = tp_hadquarterCode;

                                        // A value made only of commas, such as ",,", counts as
                                        // empty, and no cluster is taken from the plan.
                                        if (!tp_hadquarterCode.replace(",", "").equalsIgnoreCase("")) {

                                            // Split tp_hadquarterCode by commas to get the list of HQ codes
                                            String[] TPcsv = tp_hadquarterCode.split(",");

                                            String clustrer_id = "";
                                            String clustrer_name = "";

                                            for (int i1 = 0; i1 < TPcsv.length; i1++) {

                                                // Of the plan's headquarters codes, only the one
                                                // just chosen is used to pick clusters.
                                                if (hd_sfcode.equalsIgnoreCase(TPcsv[i1])) {

                                                    String townData = GetSQLiteData("town_master" + "_" +
                                                            TPcsv[i1]);

                                                    if (townData != null && !townData.isEmpty() && !townData.equals("null")) {

                                                        JSONArray jsonArray = new JSONArray(townData);

                                                        String tp_clustrerCode;

                                                        // A TpVwFlg of 2 takes the plan's clusters from
                                                        // TP_cluster, and any other value takes them from
                                                        // clusterid.
                                                        if (TpVwFlg == 2) {

                                                            tp_clustrerCode = jsonObject.getString("TP_cluster");
                                                        } else {

                                                            tp_clustrerCode = jsonObject.getString("clusterid");
                                                        }

                                                        // Check if tp_clustrerCode is not empty after removing commas
                                                        if (!tp_clustrerCode.replace(",", "").equalsIgnoreCase("")) {

                                                            String[] clusterArray = tp_clustrerCode.split(",");
                                                            // Iterate over available TP cluster codes and match with jsonArray
                                                            for (String s : clusterArray) {
                                                                for (int j = 0; j < jsonArray.length(); j++) {

                                                                    JSONObject jsonObject1 = jsonArray.getJSONObject(j);

                                                                    if (s.equalsIgnoreCase(jsonObject1.optString("id"))) {

                                                                        // Append matched cluster ID and name to strings
                                                                        clustrer_id = clustrer_id + jsonObject1.getString("id") + ",";
                                                                        clustrer_name = clustrer_name + jsonObject1.getString("name") + ",";
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            // Assign the extracted values to class-level variables
                                            HQCode = hd_sfcode;
                                            HQName = selecteditem;
                                            ClusterCode = clustrer_id;
                                            ClusterName = clustrer_name;
                                        }
                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }

                                // tp_flag records whether the plan is followed: "0" with the
                                // switch on and "1" with it off.
                                if (switchButton.isChecked()) {

                                    tp_flag = "0";

                                    et_clustrers.setText("");

                                } else {

                                    tp_flag = "1";

                                    // With an approved deviation, the planned cluster name is
                                    // filled in and the full cluster list for this headquarters is
                                    // loaded so it can be changed.
                                    if (Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {

                                        if (ClusterName.equalsIgnoreCase("")) {

                                            et_clustrers.setText("");
                                        } else {

                                            et_clustrers.setText(ClusterName);
                                        }

                                        String town_master = GetSQLiteData("town_master" + "_" + hd_sfcode);

                                        if (town_master != null && !town_master.isEmpty() && !town_master.equals("null") && !town_master.equalsIgnoreCase("[]")) {

                                            // Multi-cluster mode also sets Dcrdatas.multicluster
                                            // to "1". Clust_status becomes 1 in both modes.
                                            if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                                Dcrdatas.multicluster = "1";
                                                Clust_status = 1;

                                                ParseJsonMultiClusterData(town_master);

                                            } else {

                                                Clust_status = 1;

                                                ParseJsonSingleClusterData(town_master);
                                            }

                                        }

                                    } else {

                                        // Without a deviation, multi-cluster mode shows the full
                                        // planned list. Single mode shows the name only when it
                                        // holds no comma.
                                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                            et_clustrers.setText(ClusterName);
                                        } else {

                                            if (ClusterName.contains(",")) {

                                                et_clustrers.setText("");
                                            } else {

                                                et_clustrers.setText(ClusterName);
                                            }
                                        }
                                    }
                                }
                            }

                        }

                        // This check does not depend on getSp_TPbasedDCR, so it runs after the
                        // block above whenever TPFLAG is 2.
                        if (TPFLAG == 2) {

                            String town_master = GetSQLiteData("town_master" + "_" +
                                    hd_sfcode);

                            if (town_master != null && !town_master.isEmpty() && !town_master.equals("null") && !town_master.equalsIgnoreCase("[]")) {

                                notetxt.setVisibility(View.GONE);

                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                    Dcrdatas.multicluster = "1";
                                    Clust_status = 1;

                                    ParseJsonMultiClusterData(town_master);
                                } else {

                                    Clust_status = 1;

                                    ParseJsonSingleClusterData(town_master);
                                }

                            } else {

                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {

                                    // Only the lists of the active cluster mode are cleared, so no
                                    // clusters from a previously chosen headquarters stay
                                    // selectable.
                                    Clust_list.clear();
                                    Clust_listtp.clear();
                                } else {

                                    Cluster_list1.clear();
                                    Cluster_listnew.clear();
                                    Clusterlist.clear();
                                    Cluster_list1ALL.clear();
                                }

                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                    notetxt.setVisibility(View.VISIBLE);
                                    notetxt.setText("Data Not Available. Sync " + "Relevant " + resources.getString(R.string.headquater) + ".");
                                } else {

                                    notetxt.setVisibility(View.VISIBLE);
                                    notetxt.setText("Data Not Available. Do Master Sync.");
                                }
                            }

                        }

                    } else {

                        if (isNetworkConnected()) {

                            // HQName is set before the sync is started.
                            HQName = selecteditem;
                            GetMasterSyncData(hd_sfcode);
                        } else {

                            et_hq.setText("");
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            // The dialog closes after every tap, including a tap that starts a sync.
            alertDialog1.cancel();
        });

        alertDialog1.show();
    }

}
