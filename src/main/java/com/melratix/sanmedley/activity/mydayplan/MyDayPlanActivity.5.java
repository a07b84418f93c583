package com.melratix.sanmedley.activity.mydayplan;
import android.location.LocationListener;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for filling in the day plan: work type, headquarters, cluster and remarks. Its form is
 * refilled from the saved "mypln" data or from the work type master held in SQLite.
 */
public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        LocationListener {

    SQLite sqlite;
    String HQCode, clusterid;
    /**
     * Static, so the cluster id taken from the saved plan outlives this activity instance. The
     * screens that load a saved plan overwrite it, and SetWithoutDeviatedDayPlan blanks it when
     * the plan has no HQ name.
     */
    public static String strClustIDnew="";
    EditText et_worktype, et_hq,day_remark,et_clustrers;
    /**
     * These work type lists run in parallel, one index per work type entry. The one exception is
     * worktype_list1WtypCat, which is only filled when the category preference is "0". Otherwise
     * it stays empty and its indexes do not line up with the rest.
     */
    ArrayList<String>worktype_list1 = new ArrayList<>();
    ArrayList<String>worktype_list1id = new ArrayList<>();
    ArrayList<String>worktype_list1tflag = new ArrayList<>();
    ArrayList<String>worktype_list1terr = new ArrayList<>();
    ArrayList<String>worktype_list1flag = new ArrayList<>();
    ArrayList<String>worktype_list1id1 = new ArrayList<>();
    ArrayList<String>worktype_list11 = new ArrayList<>();
    ArrayList<String>TerrSlFlg_list=new ArrayList<>();
    ArrayList<String>worktype_list1WtypCat = new ArrayList<>();
    CardView card_view_hq,card_view_cluster,card_deviate;
    List<CustomerMe> CustomerMeList;


    private void WithOutTPBasedDCR() {
        // A plan first saved today and still marked "1" in the temp flag is copied once into
        // "mypln". The flag is cleared before the insert, so a later call does not copy it again.
        if(Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))&& Shared_Preference_Common.getDayPlanSaveFromTemp(MyDayPlanActivity.this).equalsIgnoreCase("1")) {
            Shared_Preference_Common.putDayPlanSaveFromTemp(MyDayPlanActivity.this, "");
            InsertTable("mypln", sqlite.getMyDayPlanDetails());
        }
        // The branch for a plan first saved today and the branch for any other date run the same
        // steps on the stored "mypln" data.
        if(Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd"))){
            String selectedValDayPlan = GetSQLiteData("mypln");
            // An empty string, the literal "null" and "[]" all count as "no saved plan". Any of
            // them leads to the blank form below.
            if(!selectedValDayPlan.isEmpty() && !selectedValDayPlan.equals("null") && !selectedValDayPlan.equals("[]")) {
                try {
                    JSONArray jsonArray = new JSONArray(selectedValDayPlan);
                    // Only the first element of the saved plan array is used.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String worktype_name = jsonObject.getString("WTNm");
                    String subordinateid = jsonObject.getString("subordinateid");
                    // optString gives "" when the key is missing. getString throws instead, and
                    // the catch below then stops the form from being filled any further.
                    clusterid = jsonObject.optString("clusterid");
                    strClustIDnew = clusterid;
                    String hq_code = "";
                    if (jsonObject.has("HQNm"))
                        hq_code = jsonObject.getString("HQNm");
                    String clstrname = jsonObject.getString("clstrName");
                    String remarks = jsonObject.getString("remarks");

                    // Must run before the work type text is set. When the master list is not
                    // empty, it clears et_worktype.
                    ParseJsonWorkTypeWithoutFilter();

                    et_worktype.setText(worktype_name);
                    // FWFlg is read after the work type is already shown. A plan without it keeps
                    // the work type but leaves the HQ and cluster cards as they were.
                    String flag = jsonObject.getString("FWFlg");
                    // Only a plan flagged "F" (in any case) shows the HQ and cluster cards. Every
                    // other flag hides both.
                    if (flag.equalsIgnoreCase("F")) {

                        // Reads the first CustomerMe entry, so the list must hold at least one.
                        // The "MR" designation never sees the HQ card.
                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            ParseJsonHeadquartersWithoutFilter();

                            card_view_hq.setVisibility(View.VISIBLE);
                            et_hq.setText(hq_code);
                        }else {
                            card_view_hq.setVisibility(View.GONE);
                        }
                        card_view_cluster.setVisibility(View.VISIBLE);
                        // A multi_cluster value of "0" loads the multi-cluster picker, which shows
                        // the saved names as stored. For example, "A,B" stays "A,B".
                        if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                            ParseJsonMultiClusterWithoutFilter(subordinateid);
                            et_clustrers.setText(clstrname);
                        }else{
                            // The single-cluster picker holds one cluster. A saved name list that
                            // contains a comma is blanked rather than shown.
                            ParseJsonSingleClusterWithoutFilter(subordinateid);
                            if(clstrname.contains(",")){
                                et_clustrers.setText("");
                            }else{
                                et_clustrers.setText(clstrname);
                            }
                        }
                    }else{
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                    }
                    card_deviate.setVisibility(View.GONE);
                    day_remark.setText(remarks);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{
                // Without a saved plan, clusters are keyed by HQCode for designations other than
                // "MR". For "MR" they are keyed by the user's own SF code.
                ParseJsonWorkTypeWithoutFilter();
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    ParseJsonHeadquartersWithoutFilter();
                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.getText().clear();
                    card_view_cluster.setVisibility(View.VISIBLE);
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(HQCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(HQCode);
                    }
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                    card_view_cluster.setVisibility(View.VISIBLE);
                    String sfCode ="";
                    // The SF code stored in preferences wins. The first CustomerMe entry is the
                    // fallback only when that preference is empty.
                    if(Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this).equalsIgnoreCase("")){
                        sfCode = CustomerMeList.get(0).getSFCode();
                    }else{
                        sfCode = Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this);
                    }
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(sfCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(sfCode);
                    }
                }
                // Runs after the cluster pickers are loaded, so the blank form never keeps an
                // earlier cluster name.
                et_clustrers.getText().clear();
            }
        } else {
            String selectedValDayPlan = GetSQLiteData("mypln");
            if(!selectedValDayPlan.isEmpty() && !selectedValDayPlan.equals("null") && !selectedValDayPlan.equals("[]")) {
                try {
                    JSONArray jsonArray = new JSONArray(selectedValDayPlan);
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String worktype_name = jsonObject.getString("WTNm");
                    String subordinateid = jsonObject.getString("subordinateid");
                    clusterid = jsonObject.optString("clusterid");
                    strClustIDnew = clusterid;
                    String hq_code = "";
                    if (jsonObject.has("HQNm"))
                        hq_code = jsonObject.getString("HQNm");
                    String clstrname = jsonObject.getString("clstrName");
                    String remarks = jsonObject.getString("remarks");

                    ParseJsonWorkTypeWithoutFilter();

                    et_worktype.setText(worktype_name);
                    String flag = jsonObject.getString("FWFlg");
                    if (flag.equalsIgnoreCase("F")) {

                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                            ParseJsonHeadquartersWithoutFilter();

                            card_view_hq.setVisibility(View.VISIBLE);
                            et_hq.setText(hq_code);
                        }
                        else {
                            card_view_hq.setVisibility(View.GONE);
                        }
                        card_view_cluster.setVisibility(View.VISIBLE);
                        if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                            ParseJsonMultiClusterWithoutFilter(subordinateid);
                            et_clustrers.setText(clstrname);
                        }else{
                            ParseJsonSingleClusterWithoutFilter(subordinateid);
                            if(clstrname.contains(",")){
                                et_clustrers.setText("");
                            }else{
                                et_clustrers.setText(clstrname);
                            }
                        }
                    }else{
                        card_view_hq.setVisibility(View.GONE);
                        card_view_cluster.setVisibility(View.GONE);
                    }
                    card_deviate.setVisibility(View.GONE);
                    day_remark.setText(remarks);


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else{

                ParseJsonWorkTypeWithoutFilter();
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                    ParseJsonHeadquartersWithoutFilter();
                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.getText().clear();
                    card_view_cluster.setVisibility(View.VISIBLE);
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(HQCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(HQCode);
                    }
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                    card_view_cluster.setVisibility(View.VISIBLE);
                    String sfCode ="";
                    if(Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this).equalsIgnoreCase("")){
                        sfCode = CustomerMeList.get(0).getSFCode();
                    }else{
                        sfCode = Shared_Preference_Common.getsfcodeFromSP(MyDayPlanActivity.this);
                    }
                    if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                        ParseJsonMultiClusterWithoutFilter(sfCode);
                    }else{
                        ParseJsonSingleClusterWithoutFilter(sfCode);
                    }
                }
                et_clustrers.getText().clear();
            }
        }
    }

    /**
     * Fills the form from a given plan using every work type open for the day plan, and hides the
     * deviation card. The local clusterid is read from "subordinateid". It shadows the field and
     * does not touch strClustIDnew.
     */
    private void SetDeviatedDayPlan(String selectedValDayPlan){
        try {
            JSONArray jsonArray = new JSONArray(selectedValDayPlan);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String worktype_name = jsonObject.getString("WTNm");
            // The "subordinateid" value is what keys the cluster lists below.
            String clusterid = jsonObject.getString("subordinateid");
            String hq_code = "";
            if (jsonObject.has("HQNm"))
                hq_code = jsonObject.getString("HQNm");
            String clstrname = jsonObject.getString("clstrName");
            String remarks = jsonObject.getString("remarks");

            ParseJsonWorkTypeWithoutFilter();

            et_worktype.setText(worktype_name);
            String flag = jsonObject.getString("FWFlg");
            if(flag.equalsIgnoreCase("F")){

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    ParseJsonHeadquartersWithoutFilter();

                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.setText(hq_code);
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                }
                card_view_cluster.setVisibility(View.VISIBLE);
                if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                    ParseJsonMultiClusterWithoutFilter(clusterid);
                    et_clustrers.setText(clstrname);
                }else{
                    ParseJsonSingleClusterWithoutFilter(clusterid);
                    if(clstrname.contains(",")){
                        et_clustrers.setText("");
                    }else{
                        et_clustrers.setText(clstrname);
                    }
                }

            }else{
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);

            }
            card_deviate.setVisibility(View.GONE);
            day_remark.setText(remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the form from a given plan but lists only the tour plan's work types, and shows the
     * deviation card.
     */
    private void SetWithoutDeviatedDayPlan(String selectedValDayPlan){
        try {
            JSONArray jsonArray = new JSONArray(selectedValDayPlan);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String worktype_name = jsonObject.getString("WTNm");
            String clusterid = jsonObject.getString("subordinateid");
            String hq_code = "";
            if (jsonObject.has("HQNm"))
                hq_code = jsonObject.getString("HQNm");
            String clstrname = jsonObject.getString("clstrName");
            String remarks = jsonObject.getString("remarks");

            ParseJsonWorkTypeWithFilter();

            et_worktype.setText(worktype_name);
            String flag = jsonObject.getString("FWFlg");
            if(flag.equalsIgnoreCase("F")){

                 if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                     ParseJsonHeadquartersWithFilter();

                     card_view_hq.setVisibility(View.VISIBLE);
                     card_view_cluster.setVisibility(View.VISIBLE);
                     if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                         // With no HQ name, the static cluster id is reset before the
                         // multi-cluster list loads, so no earlier cluster carries over.
                         if(hq_code.equalsIgnoreCase("")){
                             strClustIDnew = "";
                         }
                         ParseJsonMultiClusterWithFilter(clusterid);
                         et_clustrers.setText(clstrname);
                     }
                     else{
                         ParseJsonSingleClusterWithFilter(clusterid);
                         if(clstrname.contains(",")){
                             et_clustrers.getText().clear();
                         }else{
                             et_clustrers.setText(clstrname);
                         }
                     }
                     // Must come after the cluster text is set. An empty HQ name clears both the
                     // HQ and the cluster fields, overriding the name set just above.
                     if(hq_code.equalsIgnoreCase("")){
                         et_hq.getText().clear();
                         et_clustrers.getText().clear();
                     }else{
                         et_hq.setText(hq_code);
                     }

                 }
                 else {

                     card_view_hq.setVisibility(View.GONE);
                     card_view_cluster.setVisibility(View.VISIBLE);
                     if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                         ParseJsonMultiClusterWithFilter(clusterid);
                         et_clustrers.setText(clstrname);
                     }
                     else{
                         ParseJsonSingleClusterWithFilter(clusterid);
                         if(clstrname.contains(",")){
                             et_clustrers.setText("");
                         }else {
                             et_clustrers.setText(clstrname);
                         }
                     }

                 }

            }else{
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);

            }
            card_deviate.setVisibility(View.VISIBLE);
            day_remark.setText(remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same filling as SetWithoutDeviatedDayPlan, but the HQ field always takes the saved HQ name,
     * even when it is empty. The cluster id is not reset.
     */
    private void SetDayPlanAsPerTP(String selectedValDayPlan){
        try {
            JSONArray jsonArray = new JSONArray(selectedValDayPlan);
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            String worktype_name = jsonObject.getString("WTNm");
            String clusterid = jsonObject.getString("subordinateid");
            String hq_code = "";
            if (jsonObject.has("HQNm"))
                hq_code = jsonObject.getString("HQNm");
            String clstrname = jsonObject.getString("clstrName");
            String remarks = jsonObject.getString("remarks");

            ParseJsonWorkTypeWithFilter();

            et_worktype.setText(worktype_name);
            String flag = jsonObject.getString("FWFlg");
             if(flag.equalsIgnoreCase("F")){

                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    ParseJsonHeadquartersWithFilter();

                    card_view_hq.setVisibility(View.VISIBLE);
                    et_hq.setText(hq_code);
                }
                else {
                    card_view_hq.setVisibility(View.GONE);
                }
                card_view_cluster.setVisibility(View.VISIBLE);
                if(Shared_Preference_Common.getmulti_cluster(MyDayPlanActivity.this).equals("0")){
                    ParseJsonMultiClusterWithFilter(clusterid);
                    et_clustrers.setText(clstrname);
                }
                else{
                    ParseJsonSingleClusterWithFilter(clusterid);
                    if(clstrname.contains(",")){
                        et_clustrers.setText("");
                    }else {
                        et_clustrers.setText(clstrname);
                    }
                }

            }else{
                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);

            }
                card_deviate.setVisibility(View.VISIBLE);
            day_remark.setText(remarks);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the work type lists from every master entry whose TP_DCR contains "D". An empty or
     * "null" master leaves the lists and et_worktype untouched. A JSON error partway through keeps
     * the entries added so far.
     */
    private void ParseJsonWorkTypeWithoutFilter(){

        String task_list =  GetSQLiteData("mas_worktype");
        if (task_list != null && !task_list.isEmpty() && !task_list.equals("null")) {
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

                JSONArray jsonArray = new JSONArray(task_list);

                for(int i = 0; i< jsonArray.length();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An entry whose TP_DCR lacks "D" is left out. A missing TP_DCR reads as ""
                    // and is left out too.
                    if(jsonObject.optString("TP_DCR").contains("D")) {

                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if(Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // Lists only the work types planned in the tour plan (up to three ids in "TP_worktype").
    private void ParseJsonWorkTypeWithFilter(){

        String task_list =  GetSQLiteData("mas_worktype");
        // Returns before clearing, so the previous lists stay when the master is missing. Unlike
        // the unfiltered version, et_worktype is never cleared here.
        if (task_list == null || task_list.isEmpty() || task_list.equals("null")) {
            return;
        }

        worktype_list1.clear();
        worktype_list1id.clear();
        worktype_list1flag.clear();
        TerrSlFlg_list.clear();
        worktype_list11.clear();
        worktype_list1id1.clear();
        worktype_list1terr.clear();
        worktype_list1tflag.clear();
        worktype_list1WtypCat.clear();

        String selectedValDayPlan = GetSQLiteData("mypln");

        String selectedWT1 = "", selectedWT2 = "", selectedWT3 = "";
        if (!selectedValDayPlan.isEmpty() && !selectedValDayPlan.equals("null") && !selectedValDayPlan.equals("[]")) {
            try {
                JSONArray jsonArrayTpDat = new JSONArray(selectedValDayPlan);
                JSONObject jsonObjectTpDat = jsonArrayTpDat.getJSONObject(0);
                String tpWorktype = jsonObjectTpDat.optString("TP_worktype");
                // The ids are compared exactly as split, without trimming. For example, "5,7"
                // gives WT1 = "5", WT2 = "7" and WT3 = "0". An empty string splits to one empty
                // element, which the check below skips.
                String[] wtArray = tpWorktype.split(",");

                if (!tpWorktype.equalsIgnoreCase("")) {

                    if (wtArray.length == 3) {
                        selectedWT1 = wtArray[0];
                        selectedWT2 = wtArray[1];
                        selectedWT3 = wtArray[2];
                    } else if (wtArray.length == 2) {
                        selectedWT1 = wtArray[0];
                        selectedWT2 = wtArray[1];
                        // "0" and "" both mean "no work type in this slot". The passes below skip
                        // either value.
                        selectedWT3 = "0";
                    } else if (wtArray.length == 1) {
                        selectedWT1 = wtArray[0];
                        selectedWT2 = "0";
                        selectedWT3 = "0";
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Three separate passes keep the tour plan order: every match for WT1 first, then WT2,
        // then WT3, not the master list order. Each pass has its own try, so a parse error in one
        // does not stop the next.
        try {
            JSONArray jsonArray = new JSONArray(task_list);

            for(int i = 0; i< jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tpFlag = jsonObject.optString("TP_DCR");
                if(!selectedWT1.equalsIgnoreCase("") && !selectedWT1.equalsIgnoreCase("0")) {
                    // A planned id is listed only if the master entry is also open for the day
                    // plan (TP_DCR contains "D").
                    if (selectedWT1.equalsIgnoreCase(jsonObject.optString("id")) && tpFlag.contains("D")) {
                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if (Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(task_list);

            for(int i = 0; i< jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tpflag = jsonObject.optString("TP_DCR");
                // WT2 is skipped when it equals WT1, so a repeated id is listed once. For example,
                // "5,5" lists only 5.
                if(!selectedWT1.equalsIgnoreCase(selectedWT2) && !selectedWT2.equalsIgnoreCase("") && !selectedWT2.equalsIgnoreCase("0")) {
                    if (selectedWT2.equalsIgnoreCase(jsonObject.optString("id")) && tpflag.contains("D")) {
                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if (Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray jsonArray = new JSONArray(task_list);

            for(int i = 0; i< jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tpDcr = jsonObject.optString("TP_DCR");
                // WT3 is skipped when it repeats WT1 or WT2. For example, "5,7,5" lists 5 then 7.
                if(!selectedWT1.equalsIgnoreCase(selectedWT3) && !selectedWT2.equalsIgnoreCase(selectedWT3) && !selectedWT3.equalsIgnoreCase("") && !selectedWT3.equalsIgnoreCase("0")) {
                    if (selectedWT3.equalsIgnoreCase(jsonObject.optString("id")) && tpDcr.contains("D")) {
                        String id = jsonObject.optString("id");
                        String Name = jsonObject.optString("name");
                        String flag = jsonObject.optString("FWFlg");
                        String tflag = jsonObject.optString("TerrSlFlg");
                        worktype_list1.add(Name);
                        worktype_list1id.add(id);
                        worktype_list1flag.add(flag);
                        TerrSlFlg_list.add(tflag);
                        worktype_list11.add(Name);
                        worktype_list1id1.add(id);
                        worktype_list1terr.add(flag);
                        worktype_list1tflag.add(tflag);
                        if (Shared_Preference_Common.getCatneedFromSP(MyDayPlanActivity.this).equals("0")) {
                            String wtypaCat = jsonObject.optString("WtypCat");
                            worktype_list1WtypCat.add(wtypaCat);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
