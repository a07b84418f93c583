package com.melratix.sanmedley.activity.mydayplan;

import android.location.LocationListener;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day plan screen. The public static fields belong to the class rather than an instance, so values
 * written here remain after this activity is gone and are seen by any code reading them.
 */
public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    public static String hd_sfcode;
    public static ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> SelectedClusters = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    public static int Clust_status = 0;
    public static int worktype_status = 0;
    public static String subordinateid1 = "";
    public static String strClustIDnew = "";
    public static String clusters1 = "";
    public static int TPFLAG1 = 0;
    public static int DEV_TP = 0;
    List<CustomerMe> CustomerMeList;
    String Tp_end;
    String Tp_start;
    CardView card_deviate;
    CardView card_view_cluster;
    CardView card_view_hq;
    EditText day_remark;
    int dcr_status;
    EditText et_clustrers;
    EditText et_hq;
    EditText et_worktype;
    String flag_plan = "";
    String cluster_id = "";
    String worktypename = "";
    ArrayList<String> worktype_list1tflag = new ArrayList<>();
    ArrayList<String> worktype_list1terr = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1id1 = new ArrayList<>();
    ArrayList<JSONObject> Cluster_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> temp_sel_cluster = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<String> worktype_list11 = new ArrayList<>();
    ArrayList<JSONObject> Clusterlist = new ArrayList<>();
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();
    int DeviateFlag = 0;
    int TPFLAG = 1;
    int i = 0;

    /**
     * Reads the day plan JSON array, stores each row into Dcrdatas, the statics and shared
     * preferences, then fills the form from the last row. TPFLAG 2 builds the form from TP data
     * here. TPFLAG 1 and 0 hand off to the deviated or non-deviated setup. An empty array changes
     * nothing. Tp_start, Tp_end and the input views must be set first. CustomerMeList must have an
     * entry wherever its first element is read.
     */
    private void ParseJSONMyDayPlanData(String planString) {

        try {
            String subordinateid = "";
            String remarks = "";
            String cluster_name = "";
            String clusterid = "";
            String worktype = "";
            try {
                Calendar c = Calendar.getInstance();
                // Locale.ENGLISH keeps digits and separators in ASCII whatever the device locale.
                // The timestamp is taken once, so every row is saved with the same time.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                String formattedDate = df.format(c.getTime());
                try {
                    JSONArray json = new JSONArray(planString);
                    if (json.length() > 0) {
                        // Every row overwrites the same fields and statics. With several rows, the
                        // last row decides the work type, clusters, TPFLAG and the UI built after
                        // the loop. This loop's i shadows the field i.
                        for (int i = 0; i < json.length(); i++) {
                            JSONObject jsonobject = json.getJSONObject(i);
                            String sfcode = jsonobject.optString("SFCode");
                            worktype = jsonobject.optString("worktype");
                            Dcrdatas.mypln_worktype=worktype;
                            worktypename = jsonobject.optString("WTNm");
                            Dcrdatas.mypln_worktypename=worktypename;
                            flag_plan = jsonobject.optString("FWFlg");
                            subordinateid = jsonobject.optString("subordinateid");
                            hd_sfcode = subordinateid;
                            // With FWFlg "N" the row's SFCode becomes subordinateid1; otherwise
                            // subordinateid is used. hd_sfcode always takes subordinateid.
                            if (flag_plan.equals("N")) {
                                subordinateid1 = sfcode;
                            } else {
                                subordinateid1 = subordinateid;
                            }
                            clusterid = jsonobject.optString("clusterid");
                            clusters1 = clusterid;
                            cluster_id = clusterid;
                            strClustIDnew = clusterid;
                            Dcrdatas.mypln_clusterid=clusterid;
                            cluster_name = jsonobject.optString("clstrName");
                            Dcrdatas.mypln_cluster=cluster_name;
                            remarks = jsonobject.optString("remarks");
                            Dcrdatas.multicluster=clusterid;
                            // optInt returns 0 when a key is missing or not numeric. So a row
                            // without "TpVwFlg" ends up on the TPFLAG == 0 path below.
                            DEV_TP = jsonobject.optInt("devflg");
                            TPFLAG1 = jsonobject.optInt("TpVwFlg");
                            TPFLAG = jsonobject.optInt("TpVwFlg");
                            // TP values are copied only when TP-based DCR is "0", both TP bounds
                            // are not "0" and dcr_status is below 4. Otherwise they are reset to
                            // "", because Dcrdatas fields are static and would keep values from an
                            // earlier plan. Later checks against "" rely on this reset.
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Tp_start.equals("0") && !Tp_end.equals("0") && (dcr_status < 4)) {
                                Dcrdatas.tpdoctor = jsonobject.optString("TP_Doctor");
                                Dcrdatas.tpcluster = jsonobject.optString("TP_cluster");
                                Dcrdatas.tpworktype = jsonobject.optString("TP_worktype");
                            } else {
                                Dcrdatas.tpdoctor = "";
                                Dcrdatas.tpcluster = "";
                                Dcrdatas.tpworktype = "";
                            }
                            // This is called once per row, with that row's values and the TP
                            // doctor value set just above.
                            Shared_Preference_Common.putMydayplanInfoToSP(MyDayPlanOldActivity.this, worktype, worktypename, clusterid, cluster_name, subordinateid1, formattedDate, TPFLAG, Dcrdatas.tpdoctor, true);
                        }
                        // TPFLAG now holds the value from the last row parsed.
                        if (TPFLAG == 2) {
                            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0") && !Tp_start.equals("0") && !Tp_end.equals("0") && (dcr_status < 4)) {
                                et_worktype.setEnabled(true);
                                // Users with designation "MR" never get the HQ field enabled or
                                // its card shown in this method.
                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                    et_hq.setEnabled(true);
                                }
                                et_clustrers.setEnabled(true);
                                if (!Dcrdatas.tpworktype.equals("")) {
                                    String MastTpWorkType = Dcrdatas.tpworktype;
                                    // tpworktype is a comma-separated list of work type ids, each
                                    // looked up in worktype_list1id1. worktype_list1id1,
                                    // worktype_list11, worktype_list1terr and worktype_list1tflag
                                    // are read at the same index, so they must stay the same
                                    // length and order. Repeated ids are added once, in TP order.
                                    // For example, "7,3,7" yields ids [7, 3].
                                    String[] split_tpworktype = MastTpWorkType.split(",");
                                    worktype_list1.clear();
                                    worktype_list1id.clear();
                                    worktype_list1flag.clear();
                                    TerrSlFlg_list.clear();
                                    // With a deviation reset of "4", the lists just cleared stay
                                    // empty, so no TP work type is offered and et_worktype is not
                                    // set here.
                                    if (!Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("4")) {
                                        for (String spwt : split_tpworktype) {
                                            for (int i = 0; i < worktype_list1id1.size(); i++) {
                                                if (spwt.equals(worktype_list1id1.get(i))) {
                                                    if (!worktype_list1id.contains(spwt)) {
                                                        String wt = worktype_list11.get(i);
                                                        worktype_list1.add(wt);
                                                        worktype_list1id.add(spwt);
                                                        worktype_list1flag.add(worktype_list1terr.get(i));
                                                        TerrSlFlg_list.add(worktype_list1tflag.get(i));
                                                        worktype_status = 1;
                                                        if (worktype.equalsIgnoreCase(worktype_list1id1.get(i))) {
                                                            et_worktype.setText(worktype_list11.get(i));
                                                            // Here the cluster and HQ cards follow the territory
                                                            // flag being "F". The loops further down use
                                                            // TerrSlFlg_list being "Y" instead.
                                                            if (worktype_list1terr.get(i).equalsIgnoreCase("F")) {
                                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                                    card_view_hq.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                card_view_cluster.setVisibility(View.GONE);
                                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                                    card_view_hq.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    Cluster_list1.clear();
                                    Clust_list.clear();
                                    // A multi_cluster value of "0" uses the checkable
                                    // Multicheckclass_clust lists. Any other value uses the JSON
                                    // cluster objects and plain text in et_clustrers.
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                        ArrayList<Multicheckclass_clust> tempList = new ArrayList<>();
                                        if (TPFLAG == 1 || TPFLAG == 2) {
                                            ArrayList<String> sp_tp_clu = new ArrayList<>();
                                            // The TP cluster list decides which master clusters
                                            // are offered, and the plan's own clusterid decides
                                            // which of them start checked. For example, tpcluster
                                            // "11,12" with clusterid "12" gives Clust_list [11
                                            // unchecked, 12 checked], in Clust_listtp order.
                                            Collections.addAll(sp_tp_clu, Dcrdatas.tpcluster.split(","));
                                            ArrayList<String> sp_dev_clu = new ArrayList<>();
                                            Collections.addAll(sp_dev_clu, clusterid.split(","));
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                if (sp_tp_clu.contains(Clust_listtp.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    tempList.add(aa);
                                                }
                                            }
                                            for (int i = 0; i < tempList.size(); i++) {
                                                if (sp_dev_clu.contains(tempList.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(tempList.get(i).getStrid(), tempList.get(i).getStrname(), "", true);
                                                    Clust_list.add(aa);
                                                } else {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(tempList.get(i).getStrid(), tempList.get(i).getStrname(), "", false);
                                                    Clust_list.add(aa);
                                                }
                                            }
                                            // The cluster text is overwritten with the plan's name
                                            // only while DeviateFlag is 0.
                                            if (DeviateFlag == 0) {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        } else {
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                // The TP cluster string and each id are wrapped in
                                                // commas so only whole ids match. For example,
                                                // ",12,5," contains ",5," but not ",1,", so id 1
                                                // does not match inside 12.
                                                String sppcluti_tp = "," + Dcrdatas.tpcluster + ",";
                                                if (sppcluti_tp.contains("," + Clust_listtp.get(i).getStrid() + ",")) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    Clust_list.add(aa);
                                                }
                                            }
                                        }
                                        // listSelectedclust is replaced with the same entries as
                                        // Clust_list, including their checked state.
                                        listSelectedclust.clear();
                                        listSelectedclust.addAll(Clust_list);
                                        Clust_status = 1;
                                    } else {
                                        // Each TP cluster id adds every Clusterlist object with a
                                        // matching "id". A missing "id" makes getString throw, and
                                        // the inner catch then ends the whole update.
                                        for (String spclu : Dcrdatas.tpcluster.split(",")) {
                                            for (int i = 0; i < Clusterlist.size(); i++) {
                                                JSONObject obj = Clusterlist.get(i);
                                                if (spclu.equals(obj.getString("id"))) {
                                                    Cluster_list1.add(obj);
                                                    Clust_status = 1;
                                                }
                                            }
                                            if (TPFLAG == 1) {
                                                if (clusterid.length() > 1 && cluster_name.length() > 1) {
                                                    // The cluster text is filled only while the field is
                                                    // empty, so text already present is kept.
                                                    if (et_clustrers.getText().toString().equals("")) {
                                                        et_clustrers.setText(cluster_name);
                                                    }
                                                } else if (clusterid.contains(",") || cluster_name.contains(",")) {
                                                    // replaceAll(",$", "") drops a single trailing comma
                                                    // from the name.
                                                    String cluname = cluster_name.replaceAll(",$", "");
                                                    if (et_clustrers.getText().toString().equals("")) {
                                                        et_clustrers.setText(cluname);
                                                    }
                                                } else if (et_clustrers.getText().toString().equals("")) {
                                                    et_clustrers.setText(cluster_name);
                                                }
                                            }
                                        }
                                    }
                                } else if (!Dcrdatas.tpcluster.equals("")) {
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                        if (!clusters1.equals("")) {
                                            SelectedClusters.clear();
                                            String spclu1 = clusters1;
                                            String[] spclu01 = spclu1.split(",");
                                            // Every Clust_listtp entry is kept. Those whose id
                                            // appears in clusters1 are marked checked, in
                                            // Clust_listtp order.
                                            Collections.addAll(temp_sel_cluster, spclu01);
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                if (temp_sel_cluster.contains(Clust_listtp.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", true);
                                                    SelectedClusters.add(aa);
                                                } else {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    SelectedClusters.add(aa);
                                                }
                                            }
                                            Clust_list.clear();
                                            Clust_list.addAll(SelectedClusters);
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                            Clust_status = 1;

                                        } else {
                                            Clust_listtp.clear();
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                Clust_list.add(aa);

                                            }
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                        }

                                    } else {
                                        // The field is filled only when empty, so an existing
                                        // value wins over the plan's cluster name.
                                        if (clusterid.length() > 1 && cluster_name.length() > 1) {
                                            if (et_clustrers.getText().toString().equals("")) {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        } else if (clusterid.contains(",") || cluster_name.contains(",")) {
                                            String cluname = cluster_name.replaceAll(",$", "");
                                            if (et_clustrers.getText().toString().equals("")) {
                                                et_clustrers.setText(cluname);
                                            }
                                        } else {
                                            if (et_clustrers.getText().toString().equals("")) {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        }
                                    }
                                } else {
                                    if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                        if (!clusters1.equals("")) {
                                            SelectedClusters.clear();
                                            String spclu1 = clusters1;
                                            String[] spclu01 = spclu1.split(",");
                                            Collections.addAll(temp_sel_cluster, spclu01);
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                if (temp_sel_cluster.contains(Clust_listtp.get(i).getStrid())) {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", true);
                                                    SelectedClusters.add(aa);
                                                } else {
                                                    Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                    SelectedClusters.add(aa);
                                                }
                                            }
                                            Clust_list.clear();
                                            Clust_list.addAll(SelectedClusters);
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                            Clust_status = 1;

                                        } else {
                                            Clust_listtp.clear();
                                            for (int i = 0; i < Clust_listtp.size(); i++) {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                Clust_list.add(aa);

                                            }
                                            listSelectedclust.addAll(Clust_list);
                                            et_clustrers.setText(cluster_name);
                                        }

                                    } else {
                                        // This sets text only when clusterid or cluster_name is
                                        // one character or shorter. The exact-id lookup below can
                                        // then replace the text. A comma-joined clusterid never
                                        // equals a single id, so a multi-cluster plan keeps the
                                        // name set here.
                                        if (clusterid.length() <= 1 || cluster_name.length() <= 1) {
                                            if (clusterid.contains(",") || cluster_name.contains(",")) {
                                                String cluname = cluster_name.replaceAll(",$", "");
                                                et_clustrers.setText(cluname);
                                            } else {
                                                et_clustrers.setText(cluster_name);
                                            }
                                        }
                                        for (int i = 0; i < Cluster_list1.size(); i++) {
                                            JSONObject obj = Cluster_list1.get(i);
                                            if (clusterid.equals(obj.getString("id"))) {
                                                et_clustrers.setText(obj.getString("name"));

                                            }
                                        }
                                    }
                                    // The work type text and card visibility come from the entry
                                    // whose id matches the plan's work type, ignoring case. With
                                    // no match, both stay as they were.
                                    for (int i = 0; i < worktype_list1id.size(); i++) {
                                        if (worktype.equalsIgnoreCase(worktype_list1id.get(i))) {
                                            et_worktype.setText(worktype_list1.get(i));

                                            if (TerrSlFlg_list.get(i).equals("Y")) {
                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                    card_view_hq.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                card_view_cluster.setVisibility(View.GONE);
                                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                    card_view_hq.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                                day_remark.setText(remarks);
                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    // HQ names and ids are parallel lists matched on
                                    // subordinateid, not subordinateid1.
                                    for (int i = 0; i < hq_list1.size(); i++) {
                                        if (subordinateid.equals(hq_list1id.get(i))) {
                                            et_hq.setText(hq_list1.get(i));

                                        }
                                    }
                                    et_hq.setEnabled(true);
                                }
                            } else {
                                et_worktype.setEnabled(true);
                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                    et_hq.setEnabled(true);
                                }
                                et_clustrers.setEnabled(true);

                                if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                                    if (!clusters1.equals("")) {
                                        SelectedClusters.clear();
                                        String spclu1 = clusters1;
                                        String[] spclu01 = spclu1.split(",");
                                        Collections.addAll(temp_sel_cluster, spclu01);
                                        for (int i = 0; i < Clust_listtp.size(); i++) {
                                            if (temp_sel_cluster.contains(Clust_listtp.get(i).getStrid())) {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", true);
                                                SelectedClusters.add(aa);
                                            } else {
                                                Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                                SelectedClusters.add(aa);
                                            }
                                        }
                                        Clust_list.clear();
                                        Clust_list.addAll(SelectedClusters);
                                        listSelectedclust.addAll(Clust_list);
                                        // As in the TP branch, a non-zero DeviateFlag keeps the
                                        // cluster text already shown.
                                        if (DeviateFlag == 0) {
                                            et_clustrers.setText(cluster_name);
                                        }
                                        Clust_status = 1;

                                    } else {
                                        Clust_listtp.clear();
                                        for (int i = 0; i < Clust_listtp.size(); i++) {
                                            Multicheckclass_clust aa = new Multicheckclass_clust(Clust_listtp.get(i).getStrid(), Clust_listtp.get(i).getStrname(), "", false);
                                            Clust_list.add(aa);

                                        }
                                        listSelectedclust.addAll(Clust_list);
                                        et_clustrers.setText(cluster_name);
                                    }

                                } else {
                                    if (clusterid.length() <= 1 || cluster_name.length() <= 1) {
                                        if (clusterid.contains(",") || cluster_name.contains(",")) {
                                            String cluname = cluster_name.replaceAll(",$", "");
                                            et_clustrers.setText(cluname);
                                        } else {
                                            et_clustrers.setText(cluster_name);
                                        }
                                    }
                                    // An exact id match replaces the text chosen just above with
                                    // the cluster object's "name".
                                    for (int i = 0; i < Cluster_list1.size(); i++) {
                                        JSONObject obj = Cluster_list1.get(i);
                                        if (clusterid.equals(obj.getString("id"))) {
                                            et_clustrers.setText(obj.getString("name"));

                                        }
                                    }
                                }
                                day_remark.setText(remarks);
                                for (int i = 0; i < worktype_list1id.size(); i++) {
                                    if (worktype.equalsIgnoreCase(worktype_list1id.get(i))) {
                                        et_worktype.setText(worktype_list1.get(i));
                                        if (TerrSlFlg_list.get(i).equals("Y")) {
                                            card_view_cluster.setVisibility(View.VISIBLE);
                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            card_view_cluster.setVisibility(View.GONE);
                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }

                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    for (int i = 0; i < hq_list1.size(); i++) {
                                        if (subordinateid.equals(hq_list1id.get(i))) {
                                            et_hq.setText(hq_list1.get(i));

                                        }
                                    }
                                }
                                // This runs after the work type and cards were set above, so a
                                // deviation reset of "4" always ends with an empty work type and
                                // hidden cluster card. For non-MR users the HQ card is hidden as
                                // well.
                                if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("4")) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        et_worktype.setText("");
                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.GONE);
                                    } else {
                                        et_worktype.setText("");
                                        card_view_cluster.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // The deviate card is considered only under the same TP window and
                            // dcr_status below 4 as the TP copy above, and only when TP deviation
                            // is "0".
                            if (Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanOldActivity.this).equals("0") && !Tp_start.equals("0") && !Tp_end.equals("0") && (dcr_status < 4)) {
                                if (TPFLAG >= 1) {
                                    if (TPFLAG == 1) {
                                        et_worktype.setEnabled(true);
                                        et_clustrers.setEnabled(true);
                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            et_hq.setEnabled(true);
                                        }
                                    } else {
                                        et_worktype.setEnabled(true);
                                        et_clustrers.setEnabled(true);
                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            et_hq.setEnabled(true);
                                        }
                                    }
                                    // After a deviation reset of "4", the deviate card stays
                                    // hidden even though fields are editable.
                                    if (Shared_Preference_Common.getDeviationResetedDetails(MyDayPlanOldActivity.this).equalsIgnoreCase("4")) {
                                        card_deviate.setVisibility(View.GONE);
                                    } else {
                                        card_deviate.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    et_worktype.setEnabled(true);
                                    et_clustrers.setEnabled(true);
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        et_hq.setEnabled(true);
                                    }
                                    card_deviate.setVisibility(View.GONE);
                                }
                            }
                        } else if (TPFLAG == 1) {
                            if (Dcrdatas.str_Deviation_Approved.equalsIgnoreCase("1")) {
                                SetDeviatedMyDayPlan();
                            } else {
                                SetWithoutDeviatedMyDayPlan();
                            }
                        } else if (TPFLAG == 0) {
                            SetDeviatedMyDayPlan();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
