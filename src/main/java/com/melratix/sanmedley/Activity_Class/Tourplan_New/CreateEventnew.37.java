package com.melratix.sanmedley.Activity_Class.Tourplan_New;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventnew extends AppCompatActivity {

    /**
     * This is static, so it is shared by every instance of this activity. It holds the flag of the
     * last work type matched in parsearray21.
     */
    public static String strTerrslflag1="";
    List<CustomerMe> CustomerMeList;
    SQLite SQLite;
    ArrayList<Multicheckclass> arrayList_clust;
    CardView cluster_card1, hq_card1, session1;
    EditText et_clustrers1, et_hq1, et_objectives1, et_remarks1, et_worktype1;
    private int i_chm_count1, i_doc_count1, i_jw_count1, i_stkt_count1;
    String strChmID1, strChmName1;
    String strClustID, strClustID1, strClustName, strClustName1;
    String strDocID1, strDocName1;
    String strHqID, strHqID1, strHqName1;
    String strJwID1, strJwName1;
    String strWtCode1, strWtName1;
    String strclustid1, strclustname1;
    String strhospID1, strhospName1;
    String strstktID1, strstktName1;
    ImageView tp_chm1, tp_doc1, tp_hos1, tp_jw1, tp_stkst1;
    TextView tvche_count1, tvdoc_count1, tvhosp_count1, tvjw_count1, tvstkt_count1;
    String hq2 = "";
    String flag_plan2="";
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    String DrNeed="";
    String ChmNeed="";
    String JWNeed="";
    String StkNeed="";
    String HospNeed="";
    String objec="";
    String Fwflg2="" ;
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    public   ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    int i;
    ArrayList<Multicheckclass>   Doc_listtemp2 ;
    ArrayList<Multicheckclass>  Chm_listtemp2  ;
    ArrayList<Multicheckclass> Stkt_listtemp2 ;
    ArrayList<Multicheckclass>  Jw_listtemp2  ;
    ArrayList<Multicheckclass> clust_listtemp2;
    ArrayList<Multicheckclass>  Hosp_listtemp2;
    int session_count;
    Boolean sessioncard1;

    /**
     * Fills the second session's form from a JSON object whose "DayPlan" value holds the plan
     * entries. It sets card visibility by designation and FWFlg, and rebuilds the selected doctor,
     * chemist, stockist, hospital, joint-work and cluster lists.
     */
    public void parsearray21(String array1) {
        Log.d("dayreport1234",array1);

        try {
            JSONObject jsonObject = new JSONObject(array1);
            Log.d("jsonArray", jsonObject.toString()+jsonObject.length());
            String response = jsonObject.getString("DayPlan");
            JSONArray jsonArray = new JSONArray(response);
            Log.d("jsonArray1new", jsonArray.toString()+jsonArray.length());

            // These run on every call, so a repeated call raises session_count again.
            session1.setVisibility(View.VISIBLE);
            session_count++;
            sessioncard1 = true;
            // Reads the second entry of DayPlan, so the array needs at least two entries. With
            // fewer, a JSONException ends the method, but the session card has already been shown
            // and session_count already raised.
            JSONObject package8 = jsonArray.getJSONObject(1);

            et_worktype1.setText(package8.getString("WTName"));
            strWtName1 = package8.getString("WTName");
            strWtCode1 = package8.getString("WTCode");

            et_clustrers1.setText(package8.getString("ClusterName"));
            strClustID1 = package8.getString("ClusterCode");
            Log.e("towncodeeee",strClustID1+"  "+et_clustrers1.getText().toString());
            strclustname1=package8.getString("ClusterName");
            strclustid1=package8.getString("ClusterCode");
            strClustName1 = package8.getString("ClusterName");

            // An FWFlg of "F" shows the cluster card and the enabled pickers. Any other value
            // hides all of them.
            Fwflg2 = package8.getString("FWFlg");

            // Any designation other than MR also gets the HQ card shown or hidden. The MR branch
            // below leaves hq_card1 as it was.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                if (Fwflg2.equalsIgnoreCase("F")){
                    cluster_card1.setVisibility(View.VISIBLE);
                    hq_card1.setVisibility(View.VISIBLE);

                    // A need flag of "0" turns the matching picker and its counter on. Any other
                    // value, including the empty default, hides them.
                    if (DrNeed.equals("0")){
                        tp_doc1.setVisibility(View.VISIBLE);
                        tvdoc_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_doc1.setVisibility(View.GONE);
                        tvdoc_count1.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")){
                        tp_chm1.setVisibility(View.VISIBLE);
                        tvche_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_chm1.setVisibility(View.GONE);
                        tvche_count1.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")){
                        tp_stkst1.setVisibility(View.VISIBLE);
                        tvstkt_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_stkst1.setVisibility(View.GONE);
                        tvstkt_count1.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")){
                        tp_jw1.setVisibility(View.VISIBLE);
                        tvjw_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_jw1.setVisibility(View.GONE);
                        tvjw_count1.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")){
                        tp_hos1.setVisibility(View.VISIBLE);
                        tvhosp_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_hos1.setVisibility(View.GONE);
                        tvhosp_count1.setVisibility(View.GONE);
                    }
                }else {
                    cluster_card1.setVisibility(View.GONE);
                    hq_card1.setVisibility(View.GONE);

                    tvche_count1.setVisibility(View.GONE);
                    tvdoc_count1.setVisibility(View.GONE);
                    tvstkt_count1.setVisibility(View.GONE);
                    tvjw_count1.setVisibility(View.GONE);
                    tp_doc1.setVisibility(View.GONE);
                    tp_chm1.setVisibility(View.GONE);
                    tp_stkst1.setVisibility(View.GONE);
                    tp_jw1.setVisibility(View.GONE);
                    tp_hos1.setVisibility(View.GONE);
                    tvhosp_count1.setVisibility(View.GONE);
                }
            }
            else {
                if (Fwflg2.equalsIgnoreCase("F")){
                    cluster_card1.setVisibility(View.VISIBLE);
                    if (DrNeed.equals("0")){
                        tp_doc1.setVisibility(View.VISIBLE);
                        tvdoc_count1.setVisibility(View.VISIBLE);
                    }else  {
                        tp_doc1.setVisibility(View.GONE);
                        tvdoc_count1.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")){
                        tp_chm1.setVisibility(View.VISIBLE);
                        tvche_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_chm1.setVisibility(View.GONE);
                        tvche_count1.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")){
                        tp_stkst1.setVisibility(View.VISIBLE);
                        tvstkt_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_stkst1.setVisibility(View.GONE);
                        tvstkt_count1.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")){
                        tp_jw1.setVisibility(View.VISIBLE);
                        tvjw_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_jw1.setVisibility(View.GONE);
                        tvjw_count1.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")){
                        tp_hos1.setVisibility(View.VISIBLE);
                        tvhosp_count1.setVisibility(View.VISIBLE);
                    }else {
                        tp_hos1.setVisibility(View.GONE);
                        tvhosp_count1.setVisibility(View.GONE);
                    }
                }else {
                    cluster_card1.setVisibility(View.GONE);

                    tvche_count1.setVisibility(View.GONE);
                    tvdoc_count1.setVisibility(View.GONE);
                    tvstkt_count1.setVisibility(View.GONE);
                    tvjw_count1.setVisibility(View.GONE);
                    tp_doc1.setVisibility(View.GONE);
                    tp_chm1.setVisibility(View.GONE);
                    tp_stkst1.setVisibility(View.GONE);
                    tp_jw1.setVisibility(View.GONE);
                    tp_hos1.setVisibility(View.GONE);
                    tvhosp_count1.setVisibility(View.GONE);
                }

            }
            et_remarks1.setText(package8.getString("DayRemarks"));


            // When a flag is not "0", the codes are cleared instead of read. The list-building
            // blocks below then skip that category and keep whatever their temp list already held.
            if (DrNeed.equals("0")){
                strDocID1 = package8.getString("Dr_Code");
                strDocName1 = package8.getString("Dr_Name");

            }else {
                strDocID1  = "";
                strDocName1 = "";
            }
            if (ChmNeed.equals("0")){
                strChmID1 = package8.getString("Chem_Code");
                strChmName1 =package8.getString("Chem_Name");

            }else {
                strChmID1  = "";
                strChmName1 = "";
            }
            if (StkNeed.equals("0")){
                strstktID1  = package8.getString("Stck_Code");
                strstktName1 =package8.getString("Stck_Name");
            }else {
                strstktID1  = "";
                strstktName1 = "";
            }
            if (JWNeed.equals("0")){
                strJwID1  = package8.getString("JWCodes");
                strJwName1  = package8.getString("JWNames");
            }else {
                strJwID1  = "";
                strJwName1 = "";
            }

            if (HospNeed.equals("0")){
                strhospName1 =package8.getString("Hosp_Name");
                strhospID1  = package8.getString("Hosp_Code");
            }else {
                strhospName1 = "";
                strhospID1  = "";
            }
            // The objectives field is filled only when objec is "0". Otherwise it keeps its
            // previous text.
            if (objec.equals("0")){

                et_objectives1.setText(package8.getString("ObjectiveName"));
            }


            strHqName1 = package8.getString("HQNames");
            strHqID1 = package8.getString("HQCodes");
            hq2= package8.getString("HQNames");


            // Only non-MR designations have their HQ lists deduplicated and cut to one entry. For
            // MR, the HQNames and HQCodes values are used as received.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                if (!strHqID1.equals("")&&!strHqID1.equals(null)&&!strHqID1.equals("null")){
                    String[] string9 = strHqID1.split(",");
                    String[] string10 = strHqName1.split(",");
                    ArrayList<String> checkString10 =  new ArrayList<>();

                    for (int j = 0; j < string10.length; j++) {
                        checkString10.add(string10[j]);
                    }
                    ArrayList<String> checkString9 =  new ArrayList<>();
                    for (int j = 0; j < string9.length; j++) {
                        checkString9.add(string9[j]);
                    }
                    // Drop duplicate HQ names and codes, keeping their order, then keep only the first
                    Set<String> uniqueStringName = new LinkedHashSet<>();
                    uniqueStringName.addAll(checkString10);
                    checkString10.clear();
                    checkString10.addAll(uniqueStringName);

                    Set<String> uniqueStringCode = new LinkedHashSet<>();
                    uniqueStringCode.addAll(checkString9);
                    checkString9.clear();
                    checkString9.addAll(uniqueStringCode);

                    // After the duplicates are removed, a trailing comma is added so the strip
                    // below runs the same way as for raw server values. For example, codes
                    // "H1,H2,H1" become "H1," and then "H1".
                    strHqName1 = checkString10.get(0)+",";
                    strHqID1 = checkString9.get(0)+",";
                }
            }
            Log.d("checkme",strDocID1+strDocName1+strChmID1+strChmName1+strJwID1+strJwName1+strHqName1+strHqID1);

            if (strHqName1.contains(",")){
                strHqName1 = strHqName1.replace(strHqName1.substring(strHqName1.length() - 1), "");
                et_hq1.setText(strHqName1);
            }else {
                et_hq1.setText(strHqName1);
                strHqName1 = strHqName1;
            }
            if (strHqID1.contains(",")){
                strHqID1 = strHqID1.replace(strHqID1.substring(strHqID1.length() - 1), "");
            }

            // The cluster temp list is cleared only when the plan has cluster codes. With an empty
            // ClusterCode, the previous entries stay.
            if (!strClustID1.equals("")){
                String[] string = strClustID1.split(",");
                String[] string2 = strClustName1.split(",");
                clust_listtemp2.clear();
                for(int j=0;j<string.length;j++){
                    // Names are indexed by the code position, so the cluster names must split into
                    // at least as many parts as the codes. A shorter name list throws an index
                    // error, and only JSONException is caught here.
                    Multicheckclass pojo = new Multicheckclass(string[j], string2[j],true);
                    clust_listtemp2.add(pojo);
                }
            }
            // Only the first HQ name is shown, even when several codes remain.
            if (!strHqID1.equals("")){

                String[] string8 = strHqID1.split(",");
                String[] string4 = strHqName1.split(",");

                et_hq1.setText(string4[0]);
            }
            if (!strDocID1.equals("")){
                Log.d("data contmee",strDocID1+" "+strDocName1);
                String[] string3 = strDocID1.split(",");
                String[] string4 = strDocName1.split(",");
                int i=string3.length;
                int j=string4.length;

                // The count shown and stored comes from the code list, not from the names, and it
                // is set before the HashSet pass below.
                tvdoc_count1.setText(String.valueOf(string3.length));
                i_doc_count1 =string3.length;


                Log.d("Error",String.valueOf(string3.length));
                Log.d("Error1",String.valueOf(string4.length));

                Doc_listtemp2.clear();
                for(int k=0;k<string3.length;k++){
                    Log.d("String data",string3[k]+string4[k]);
                    Multicheckclass pojo = new Multicheckclass(string3[k], string4[k],true);
                    Doc_listtemp2.add(pojo);
                }
                // Passing through a HashSet drops the order the entries had in Dr_Code.
                // tvdoc_count1 and i_doc_count1 keep the length counted before this pass.
                HashSet hs = new HashSet();
                hs.addAll(Doc_listtemp2);
                Doc_listtemp2.clear();
                Doc_listtemp2.addAll(hs);

            }
            if (!strChmID1.equals("")){

                String[] string3 = strChmID1.split(",");
                String[] string4 = strChmName1.split(",");
                tvche_count1.setText(String.valueOf(string3.length));
                i_chm_count1 = string3.length;

                Chm_listtemp2.clear();
                for(int k=0;k<string3.length;k++){
                    Multicheckclass pojo = new Multicheckclass(string3[k], string4[k],true);
                    Chm_listtemp2.add(pojo);
                }
            }

            if (!strstktID1.equals("")){

                String[] string3 = strstktID1.split(",");
                String[] string4 = strstktName1.split(",");
                tvstkt_count1.setText(String.valueOf(string3.length));
                i_stkt_count1 = string3.length;


                Stkt_listtemp2.clear();
                for(int k=0;k<string3.length;k++){
                    Multicheckclass pojo = new Multicheckclass(string3[k], string4[k],true);
                    Stkt_listtemp2.add(pojo);
                }
            }

            if (!strhospID1.equals("")){

                String[] string3 = strhospID1.split(",");
                String[] string4 = strhospName1.split(",");
                tvhosp_count1.setText(String.valueOf(string3.length));
                i_stkt_count1 = string3.length;


                Hosp_listtemp2.clear();
                for(int k=0;k<string3.length;k++){
                    Multicheckclass pojo = new Multicheckclass(string3[k], string4[k],true);
                    Hosp_listtemp2.add(pojo);
                }
            }
            if (!strJwID1.equals("")){
                String[] string3 = strJwID1.split(",");
                String[] string4 = strJwName1.split(",");
                tvjw_count1.setText(String.valueOf(string3.length));
                i_jw_count1 = string3.length;

                Jw_listtemp2.clear();
                for(int k=0;k<string3.length;k++){
                    Multicheckclass pojo = new Multicheckclass(string3[k], string4[k],true);
                    Jw_listtemp2.add(pojo);
                }
            }
            SQLite SQLite = new SQLite(CreateEventnew.this);
            Cursor cursor = SQLite.FetchLoginDetails();
            String usertype = null;
            if (cursor.moveToFirst()) {
                usertype = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();
            Gson gson = new Gson();
            List<CustomerMe> customerMeList  = gson.fromJson(usertype,new TypeToken<List<CustomerMe>>(){}.getType());
            String worktype = getvalues("mas_worktype");
            if (worktype!=null&&!worktype.isEmpty()&&!worktype.equals("null")) {

                parseJsonData(worktype);

            }else {
                Log.d("11111","1111111111");
                // With no cached work-type master, an empty entry is added, and the match loop
                // below leaves flag_plan2 and strTerrslflag1 unchanged.
                worktype_list1.add("");
            }

            // The match is looked up by index in worktype_list1flag and TerrSlFlg_list, so these
            // must stay in step with worktype_list1id. If several entries match, the last one
            // wins.
            for(int i=0;i<worktype_list1id.size();i++)
            {
                if(worktype_list1id.get(i).equalsIgnoreCase(strWtCode1))
                {
                    flag_plan2 = worktype_list1flag.get(i);
                    strTerrslflag1 = TerrSlFlg_list.get(i);
                }
            }

        }catch (JSONException err){
            err.printStackTrace();
        }

    }



    /**
     * Builds the cluster choice list from the cached town master, marking the clusters in
     * strClustID as selected. Non-MR users read the master under strHqID, and MR users read it
     * under their own SF code.
     */
    public void parseclust21() {

        SQLite SQLite = new SQLite(CreateEventnew.this);
        Cursor cursor = SQLite.FetchLoginDetails();
        String usertype = null;
        if (cursor.moveToFirst()) {
            usertype = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        Gson gson = new Gson();
        List<CustomerMe> customerMeList = gson.fromJson(usertype, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // This needs at least one stored login record holding a non-empty list. Gson returns null
        // for a null string, and get(0) then fails.
        CustomerMe span = customerMeList.get(0);
        String worktype = null;
        if (!span.getDesigCode().equalsIgnoreCase("MR")) {
            worktype = getvalues("town_master_" + strHqID);

        } else {
            worktype = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

        }
        // When the town master is missing, empty or the text "null", Clust_list1,
        // listSelectedclust and arrayList_clust are left as they were.
        if (worktype != null && !worktype.isEmpty() && !worktype.equals("null")) {

        String string[] = strClustID.split(",");
        String string1[] = strClustName.split(",");
        ArrayList<String> checkstring= new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(worktype);
            Clust_list1.clear();
            listSelectedclust.clear();
            checkstring.clear();

            // Selected clusters go to the front of the list
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);

                String id = object.optString("id");
                String name = object.optString("name");

                // The size before the inner loop tells whether this id matched any selected code.
                // If the id appears twice in strClustID, it is added to checkstring twice, but the
                // item is still added to the lists only once.
                int check = checkstring.size();
                for(int k=0;k<string.length;k++){
                    if(string[k].equals(id)) {
                        checkstring.add(id);
                    }
                }
                if (checkstring.size() > check) {

                    Multicheckclass multicheckclass = new Multicheckclass(id, name, true);
                    // Each selected cluster is inserted at the front, so selected items end up in
                    // reverse master order. For example, a master of A,B,C with A and C selected
                    // gives C,A,B, while listSelectedclust keeps master order: A,C.
                    Clust_list1.add(0, multicheckclass);
                    listSelectedclust.add(multicheckclass);

                } else {

                    Multicheckclass multicheckclass  = new Multicheckclass(id, name, false);
                    Clust_list1.add(multicheckclass);
                }
            }

            // A fresh list is made on each call, so lists handed out earlier don't change when
            // this runs again.
            arrayList_clust = new ArrayList<>();
            arrayList_clust.clear();
            arrayList_clust.addAll(Clust_list1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    }
}
