package com.melratix.sanmedley.activity.mydayplan;

import android.content.res.Resources;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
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

public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    /**
     * These lists are static, so they outlive any one activity instance and are shared across
     * them. Each load clears and refills them.
     */
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    /**
     * The load methods set these to 1 once the cluster and work type data have been read.
     */
    public static int Clust_status = 0;
    public static int worktype_status = 0;
    CardView card_view_hq, card_view_cluster, card_deviate;
    EditText et_hq;
    Switch switchButton;
    EditText day_remark;
    String ClusterName;
    EditText et_worktype, et_clustrers;
    List<CustomerMe> CustomerMeList;
    Resources resources;

    String flag_plan = "";
    String TPClusterCode;
    int i = 0;

    /**
     * This restores the saved plan into the form as it is, and builds the cluster choices limited
     * to the TP clusters.
     */
    private void SetWithoutDeviatedMyDayPlan() {
        String my_day_list = GetSQLiteData("mypln");
        // Nothing is restored when the stored plan is empty, the literal "null" or an empty JSON
        // array.
        if (!my_day_list.isEmpty() && !my_day_list.equals("null") && !my_day_list.equals("[]")) {
            String Cname = "";
            try {
                JSONArray jsonArray = new JSONArray(my_day_list);
                // Only the first stored plan entry is used.
                JSONObject jbj1 = jsonArray.getJSONObject(0);
                String subid = jbj1.getString("subordinateid");
                String cluseterid = jbj1.getString("clusterid");
                ClusterName = jbj1.getString("clstrName");
                // optString yields "" when TP_cluster is absent. The getString reads around it
                // throw instead, and that skips the rest of the method.
                TPClusterCode = jbj1.optString("TP_cluster");
                String OptionalName = jbj1.getString("WTNm");
                et_worktype.setText(OptionalName);
                String my_day_list1 = GetSQLiteData("mas_worktype");
                if (my_day_list1 != null) {
                    if (!my_day_list1.isEmpty() && !my_day_list1.equals("null") && !my_day_list1.equals("[]]")) {
                        ParseJsonWorkTypeData(my_day_list1);
                    }
                }
                if (jbj1.getString("FWFlg").equalsIgnoreCase("F")) {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        card_view_hq.setVisibility(View.VISIBLE);
                        if (jbj1.has("HQNm")) {
                            et_hq.setText(jbj1.getString("HQNm"));
                        }
                    }
                    card_view_cluster.setVisibility(View.VISIBLE);
                    // When multi-cluster is on, an MR with more than one saved cluster (a comma in
                    // the name) gets an empty field and has to pick again. Other designations get
                    // both the HQ and cluster fields cleared.
                    if (!Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            if (ClusterName.contains(",")) {
                                et_clustrers.setText("");
                            } else {
                                et_clustrers.setText(ClusterName);
                            }
                        } else {
                            card_view_hq.setVisibility(View.VISIBLE);
                            card_view_cluster.setVisibility(View.VISIBLE);
                            et_hq.setText("");
                            et_clustrers.setText("");
                        }
                    } else {
                        et_clustrers.setText(ClusterName);
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            try {
                                Clust_list.clear();
                                Clust_listtp.clear();
                                // Non-MR users load the subordinate's town master, while MR users
                                // load their own sfcode's master.
                                String my_day_list4 = GetSQLiteData("town_master_" + subid);
                                if (my_day_list4 != null && !my_day_list4.isEmpty() && !my_day_list4.equals("null") && !my_day_list4.equalsIgnoreCase("[]")) {
                                    JSONArray alljson = new JSONArray(my_day_list4);
                                    if (alljson.length() > 0) {
                                        for (int i = 0; i < alljson.length(); i++) {
                                            JSONObject json_data = alljson.getJSONObject(i);
                                            String Clusterid = json_data.getString("id");
                                            // ids are comma-separated; match whole ids only
                                            if ((","+TPClusterCode).indexOf(","+Clusterid+",")>-1) {
                                                String ClusterName = json_data.getString("name");
                                                // The selected flag uses the same whole-id test
                                                // against the plan's clusterid, so only clusters
                                                // named there start checked.
                                                boolean Cluster_Name = ("," + cluseterid).contains("," + Clusterid + ",");
                                                // Clust_list and Clust_listtp hold the same object,
                                                // so a change to its checked state shows in both
                                                // lists.
                                                Multicheckclass_clust multicheckclass_clust = new Multicheckclass_clust(Clusterid, ClusterName, "", Cluster_Name);
                                                Clust_list.add(multicheckclass_clust);
                                                Clust_listtp.add(multicheckclass_clust);
                                                Cname = Cname + ClusterName + ",";
                                            }
                                        }
                                        // These copies are refreshed only when the town master has
                                        // rows. If it has none, Clust_list is empty but
                                        // Clust_list_temp and arrayList_clust keep their earlier
                                        // contents.
                                        Clust_list_temp.clear();
                                        Clust_list_temp.addAll(Clust_list);
                                        arrayList_clust.clear();
                                        arrayList_clust.addAll(Clust_list);

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                Clust_list.clear();
                                Clust_listtp.clear();
                                String my_day_list4 = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                                if (my_day_list4 != null && !my_day_list4.isEmpty() && !my_day_list4.equals("null") && !my_day_list4.equalsIgnoreCase("[]")) {
                                    JSONArray alljson = new JSONArray(my_day_list4);
                                    if (alljson.length() > 0) {
                                        // With no saved cluster selection, clusterid falls back to
                                        // the TP clusters, so every cluster listed below starts
                                        // checked.
                                        if (cluseterid.equalsIgnoreCase("")) {
                                            cluseterid = TPClusterCode;
                                        }
                                        for (int i = 0; i < alljson.length(); i++) {
                                            JSONObject json_data = alljson.getJSONObject(i);
                                            String Clusterid = json_data.getString("id");
                                            if ((","+TPClusterCode).indexOf(","+Clusterid+",")>-1) {
                                                String ClusterName = json_data.getString("name");
                                                boolean Cluster_Name = ("," + cluseterid).contains("," + Clusterid + ",");
                                                Multicheckclass_clust multicheckclass_clust = new Multicheckclass_clust(Clusterid, ClusterName, "", Cluster_Name);
                                                Clust_list.add(multicheckclass_clust);
                                                Clust_listtp.add(multicheckclass_clust);
                                                Cname = Cname + ClusterName + ",";
                                            }
                                        }
                                        Clust_list_temp.clear();
                                        Clust_list_temp.addAll(Clust_list);
                                        arrayList_clust.clear();
                                        arrayList_clust.addAll(Clust_list);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // For MR only the cluster card is hidden, because the HQ card is never shown
                    // to MR in this method.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                    } else {
                        card_view_cluster.setVisibility(View.GONE);
                    }
                }
                // Set on every successful parse, whether or not the plan is field work.
                Clust_status = 1;
                // A deviation reset value of "4" hides the deviation card. Any other value shows
                // it.
                if (Shared_Preference_Common.getDeviationResetedDetails(this).equalsIgnoreCase("4")) {
                    card_deviate.setVisibility(View.GONE);
                } else {
                    card_deviate.setVisibility(View.VISIBLE);
                }
                day_remark.setText(jbj1.getString("remarks"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    String sfcode = "";

    /**
     * The checks run in a fixed order, and only the first failing one is reported: work type, then
     * cluster (field work only), then remarks. Remarks are required when the remarks setting
     * equals "0".
     */
    private void ValidateToSaveMyDayPlan() {
        if (switchButton.isChecked()) {
            if (flag_plan.equalsIgnoreCase("F")) {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (et_clustrers.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        // The last HQ whose name equals the field text wins. With no match, sfcode
                        // keeps whatever it held from an earlier call, or "" initially.
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    // When the switch is on and all four settings match, the deviation alert is
                    // shown instead of saving directly.
                    if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")
                    ) {
                        ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                    } else {
                        SaveMyDayPlanDetails(sfcode, "0");
                    }
                    // Set only on the switch-on field-work path, whether the alert was shown or
                    // the plan was saved.
                    DeviateFlag = 1;
                }
            } else {
                // Non-field-work plans skip the cluster check.
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")
                ) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0")
                            && Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")
                    ) {
                        ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                    } else {
                        SaveMyDayPlanDetails(sfcode, "0");
                    }
                }
            }
        } else {
            // With the switch off, the plan is saved directly and no deviation alert is offered.
            if (flag_plan.equalsIgnoreCase("F")) {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (et_clustrers.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")
                ) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    SaveMyDayPlanDetails(sfcode, "0");
                }
            } else {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(this).equalsIgnoreCase("0")
                ) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i))) {
                                sfcode = hq_list1id.get(i);
                            }
                        }
                    } else {
                        sfcode = CustomerMeList.get(0).getSFCode();
                    }
                    SaveMyDayPlanDetails(sfcode, "0");
                }
            }
        }
    }

    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    ArrayList<String> worktype_list1tflag = new ArrayList<>();
    ArrayList<String> worktype_list1terr = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1id1 = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list11 = new ArrayList<>();
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();

    int DeviateFlag = 0;

    /**
     * This rebuilds the work type lists from the master for deviation and restores the plan's HQ,
     * cluster and remarks into the form.
     */
    private void SetDeviatedMyDayPlan() {
        String my_day_list = GetSQLiteData("mypln");
        if (!my_day_list.isEmpty() && !my_day_list.equals("null") && !my_day_list.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(my_day_list);
                JSONObject jbj1 = jsonArray.getJSONObject(0);
                // The value is discarded, but getString throws if "worktype" is absent, which
                // skips everything that follows through the outer catch.
                jbj1.getString("worktype");
                String subid = jbj1.getString("subordinateid");
                String cluseterid = jbj1.getString("clusterid");
                String my_day_list1 = GetSQLiteData("mas_worktype");
                if (my_day_list1 != null) {
                    if (!my_day_list1.isEmpty() && !my_day_list1.equals("null") && !my_day_list1.equals("[]]")) {
                        try {
                            worktype_list1.clear();
                            worktype_list1id.clear();
                            worktype_list1flag.clear();
                            TerrSlFlg_list.clear();
                            worktype_list11.clear();
                            worktype_list1id1.clear();
                            worktype_list1terr.clear();
                            worktype_list1tflag.clear();
                            worktype_list1WtypCat.clear();
                            et_worktype.getText().clear();
                            JSONArray alljson = new JSONArray(my_day_list1);
                            for (int i = 0; i < alljson.length(); i++) {
                                JSONObject json_data = alljson.getJSONObject(i);
                                // Only work types whose TP_DCR contains "D" are offered here.
                                if (json_data.optString("TP_DCR").contains("D")) {
                                    String id1 = json_data.optString("id");
                                    String name = json_data.optString("name");
                                    String FWFlg = json_data.optString("FWFlg");
                                    String TerrSlFlg = json_data.optString("TerrSlFlg");
                                    // The eight lists stay index-aligned with one entry per
                                    // accepted work type.
                                    worktype_list1.add(name);
                                    worktype_list1id.add(id1);
                                    worktype_list1flag.add(FWFlg);
                                    TerrSlFlg_list.add(TerrSlFlg);
                                    worktype_list11.add(name);
                                    worktype_list1id1.add(id1);
                                    worktype_list1terr.add(FWFlg);
                                    worktype_list1tflag.add(TerrSlFlg);
                                    // The WtypCat list is filled only when the category setting is
                                    // "0". Otherwise it stays empty and is not aligned with the
                                    // other lists.
                                    if(Shared_Preference_Common.getCatneedFromSP(this).equals("0")){
                                        String WtypCat = json_data.optString("WtypCat");
                                        worktype_list1WtypCat.add(WtypCat);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Set even when the work type master was missing or failed to parse.
                worktype_status = 1;
                if (jbj1.getString("FWFlg").equalsIgnoreCase("F")) {
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                        card_view_hq.setVisibility(View.VISIBLE);
                        et_hq.setText(jbj1.getString("HQNm"));
                    }
                    card_view_cluster.setVisibility(View.VISIBLE);
                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                        // ClusterName here still holds the value from an earlier call or
                        // SetWithoutDeviatedMyDayPlan. It is only reloaded from the plan further
                        // down.
                        et_clustrers.setText(ClusterName);
                    } else {
                        if (ClusterName.contains(",")) {
                            et_clustrers.setText("");
                        } else {
                            et_clustrers.setText(ClusterName);
                        }
                    }
                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                        // Unlike SetWithoutDeviatedMyDayPlan, no TP filter is applied here, so
                        // every cluster in the subordinate's town master is listed.
                        String my_day_list4 = GetSQLiteData("town_master_" + subid);
                        try {
                            Clust_list.clear();
                            Clust_listtp.clear();
                            Cluster_list1.clear();
                            Clust_list.clear();
                            JSONArray alljson = new JSONArray(my_day_list4);
                            if (alljson.length() > 0) {
                                for (int i = 0; i < alljson.length(); i++) {
                                    JSONObject json_data = null;
                                    try {
                                        json_data = alljson.getJSONObject(i);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String Clusterid = json_data.getString("id");
                                    String ClusterName = json_data.getString("name");
                                    boolean Cluster_Name = ("," + cluseterid).contains("," + Clusterid + ",");
                                    Multicheckclass_clust multicheckclass_clust = new Multicheckclass_clust(Clusterid, ClusterName, "", Cluster_Name);
                                    Clust_list.add(multicheckclass_clust);
                                    Clust_listtp.add(multicheckclass_clust);
                                }
                                // Clust_status becomes 1 only when the town master had rows.
                                Clust_status = 1;
                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);
                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                Log.d("Multicluster6", Clust_list_temp.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // For MR, non-field-work leaves the cards and fields as they were.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                        et_hq.setText("");
                        et_clustrers.setText("");
                    }
                }
                ClusterName = jbj1.getString("clstrName");
                String OptionalName = jbj1.getString("WTNm");
                et_worktype.setText(OptionalName);
                // This overwrites whatever the multi-cluster branch above put in the field. Any
                // run that gets this far always ends with the saved clstrName shown.
                et_clustrers.setText(ClusterName);
                day_remark.setText(jbj1.getString("remarks"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
