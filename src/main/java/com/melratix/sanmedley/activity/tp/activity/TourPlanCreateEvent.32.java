package com.melratix.sanmedley.activity.tp.activity;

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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for creating or editing one tour plan day. Entries are loaded from JSON held in local
 * storage. Ids and names travel as parallel comma-separated strings, and many fields use "0" to
 * mean that a section is shown.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    SQLite SQLite;

    String objec, HospNeed;
    String Fwflg1 = "";

    EditText et_worktype, et_clustrers, et_objectives, et_remarks, et_hq;

    ArrayList<String> doc_list, doc_listid, hq_list1;

    ArrayList<String> worktype_list1, worktype_list1id, worktype_list1flag;

    public ArrayList<Multicheckclass> listSelectedclust, listSelectedDoc;

    String strclustid, strclustname, strHqName, strHqID;
    ArrayList<Multicheckclass> Doc_list, arrayList1_doc, arrayList_clust;

    ArrayList<MasterSyncNewModel> list;

    List<CustomerMe> CustomerMeList;

    String DrNeed;
    String ChmNeed;
    String StkNeed;
    String JWNeed;
    private int i_jw_count;

    String strClustID,strClustName,strWtName,strWtCode,strDocID,strDocName,strChmID,strChmName,strJwID,strJwName,strstktID,strstktName;
    String strhospName,strhospID;

    CardView hq_card,cluster_card;

    ArrayList<Multicheckclass> clust_listtemp,Stkt_listtemp,Hosp_listtemp,Doc_listtemp,Chm_listtemp,Clust_list1,Jw_listtemp;
    ArrayList<String> TerrSlFlg_list;

    private int i_doc_count;
    TextView tvdoc_count,tvche_count,tvstkt_count,tvhosp_count,tvjw_count;

    private int i_chm_count;
    private int i_stkt_count;
    private int i_hosp_count;


    ImageView tp_doc,tp_hos,tp_chm,tp_stkst,tp_jw;

    String hq1,flag_plan1;
    int i;
    public static String strTerrslflag = "";

    /**
     * Fills the form from one day's JSON. A key missing in the inner block only logs, and the
     * fields keep their earlier values. Fwflg1 then stays "" and the screen takes the non-field
     * layout. A key missing after that block jumps to the outer catch, which skips every later
     * step, including the work type flag lookup.
     */
    public void parsearray1(String dayreport) {

        Log.d("dayreport1234",dayreport);

        try {

            JSONObject jsonObject = new JSONObject(dayreport);

            try {


                Log.d("jsonObject",jsonObject.toString());
                Log.d("jsonObject11",jsonObject.toString());

                et_worktype.setText(jsonObject.getString("WTName"));

                strWtName = jsonObject.getString("WTName");
                strWtCode = jsonObject.getString("WTCode");

                et_clustrers.setText(jsonObject.getString("ClusterName"));
                strClustID=jsonObject.getString("ClusterCode");
                Log.e("towncodeeee", strClustID);
                strclustname= jsonObject.getString("ClusterName");
                strclustid=jsonObject.getString("ClusterCode");
                strClustName=jsonObject.getString("ClusterName");
                Fwflg1 = jsonObject.getString("FWFlg");



            } catch (JSONException e) {
                e.printStackTrace();
            }



            // Assumes CustomerMeList holds at least one entry. The MR branch never touches
            // hq_card, while every other designation shows or hides it together with the cluster
            // card.
            if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){

                // Only a work type flagged "F" shows the cluster and the per-category pickers. Any
                // other flag hides them all.
                if(Fwflg1.equalsIgnoreCase("F")){

                    cluster_card.setVisibility(View.VISIBLE);

                    // A value of "0" means the category is needed and its picker is shown. Any
                    // other value hides it.
                    if(DrNeed.equals("0")){

                        tp_doc.setVisibility(View.VISIBLE);
                        tvdoc_count.setVisibility(View.VISIBLE);

                    }else{

                        tp_doc.setVisibility(View.GONE);
                        tvdoc_count.setVisibility(View.GONE);

                    }

                    if(ChmNeed.equals("0")){
                        tp_chm.setVisibility(View.VISIBLE);
                        tvche_count.setVisibility(View.VISIBLE);
                    }else{
                        tp_chm.setVisibility(View.GONE);
                        tvche_count.setVisibility(View.GONE);
                    }

                    if(StkNeed.equals("0")){
                        tp_stkst.setVisibility(View.VISIBLE);
                        tvstkt_count.setVisibility(View.VISIBLE);
                    }else{
                        tp_stkst.setVisibility(View.GONE);
                        tvstkt_count.setVisibility(View.GONE);
                    }

                    if(JWNeed.equals("0")){
                        tp_jw.setVisibility(View.VISIBLE);
                        tvjw_count.setVisibility(View.VISIBLE);
                    }else{
                        tp_jw.setVisibility(View.GONE);
                        tvjw_count.setVisibility(View.GONE);
                    }

                    if(HospNeed.equals("0")){


                        tp_hos.setVisibility(View.VISIBLE);
                        tvhosp_count.setVisibility(View.VISIBLE);


                    }else{

                        tp_hos.setVisibility(View.GONE);
                        tvhosp_count.setVisibility(View.GONE);


                    }


                }else {

                    cluster_card.setVisibility(View.GONE);

                    tvche_count.setVisibility(View.GONE);
                    tvdoc_count.setVisibility(View.GONE);
                    tvstkt_count.setVisibility(View.GONE);
                    tvjw_count.setVisibility(View.GONE);
                    tp_doc.setVisibility(View.GONE);
                    tp_chm.setVisibility(View.GONE);
                    tp_stkst.setVisibility(View.GONE);
                    tp_jw.setVisibility(View.GONE);
                    tp_hos.setVisibility(View.GONE);

                    tvhosp_count.setVisibility(View.GONE);
                    tp_hos.setVisibility(View.GONE);

                    tvhosp_count.setVisibility(View.GONE);

                }

            }else{


                if(Fwflg1.equalsIgnoreCase("F")){
                    hq_card.setVisibility(View.VISIBLE);
                    cluster_card.setVisibility(View.VISIBLE);

                    if(DrNeed.equals("0")){

                        tp_doc.setVisibility(View.VISIBLE);
                        tvdoc_count.setVisibility(View.VISIBLE);

                    }else{

                        tp_doc.setVisibility(View.GONE);
                        tvdoc_count.setVisibility(View.GONE);

                    }

                    if(ChmNeed.equals("0")){
                        tp_chm.setVisibility(View.VISIBLE);
                        tvche_count.setVisibility(View.VISIBLE);
                    }else{
                        tp_chm.setVisibility(View.GONE);
                        tvche_count.setVisibility(View.GONE);
                    }

                    if(StkNeed.equals("0")){
                        tp_stkst.setVisibility(View.VISIBLE);
                        tvstkt_count.setVisibility(View.VISIBLE);
                    }else{
                        tp_stkst.setVisibility(View.GONE);
                        tvstkt_count.setVisibility(View.GONE);
                    }

                    if(JWNeed.equals("0")){
                        tp_jw.setVisibility(View.VISIBLE);
                        tvjw_count.setVisibility(View.VISIBLE);
                    }else{
                        tp_jw.setVisibility(View.GONE);
                        tvjw_count.setVisibility(View.GONE);
                    }

                    if(HospNeed.equals("0")){

                        tp_hos.setVisibility(View.VISIBLE);
                        tvhosp_count.setVisibility(View.VISIBLE);

                    }else{

                        tp_hos.setVisibility(View.GONE);
                        tvhosp_count.setVisibility(View.GONE);

                    }

                }else {
                    hq_card.setVisibility(View.GONE);
                    cluster_card.setVisibility(View.GONE);

                    tvche_count.setVisibility(View.GONE);
                    tvdoc_count.setVisibility(View.GONE);
                    tvstkt_count.setVisibility(View.GONE);
                    tvjw_count.setVisibility(View.GONE);
                    tp_doc.setVisibility(View.GONE);
                    tp_chm.setVisibility(View.GONE);
                    tp_stkst.setVisibility(View.GONE);
                    tp_jw.setVisibility(View.GONE);
                    tp_hos.setVisibility(View.GONE);

                    tvhosp_count.setVisibility(View.GONE);

                }
            }


            // From here on, each getString throws if its key is absent, and that ends the whole
            // method.
            et_remarks.setText(jsonObject.getString("DayRemarks"));

            if(DrNeed.equals("0")){

                // Codes and names are read only for categories in use. Other categories get "", so
                // the split steps below skip them.
                strDocID=jsonObject.getString("Dr_Code");
                strDocName=jsonObject.getString("Dr_Name");

            }else{

                strDocID="";
                strDocName="";

            }

            if(ChmNeed.equals("0")){
                strChmID=jsonObject.getString("Chem_Code");
                strChmName=jsonObject.getString("Chem_Name");
            }else{
                strChmID="";
                strChmName="";
            }

            if(StkNeed.equals("0")){

                strstktID=jsonObject.getString("Stockist_Code");
                strstktName=jsonObject.getString("Stockist_Name");

            }else{

                strstktID="";
                strstktName="";
            }

            if(JWNeed.equals("0")){

                strJwID=jsonObject.getString("JWCodes");
                strJwName=jsonObject.getString("JWNames");

            }else{

                strJwID="";
                strJwName="";
            }



            if(HospNeed.equals("0")){

                strhospName=jsonObject.getString("Hosp_Name");
                strhospID=jsonObject.getString("Hosp_Code");

            }else{

                strhospName="";
                strhospID="";
            }

            // The objective is filled only when objec is "0".
            if (objec.equals("0")) {


                et_objectives.setText(jsonObject.getString("ObjectiveName"));

            }

            strHqName = jsonObject.getString("HQNames");

            strHqID = jsonObject.getString("HQCodes");

            hq1 = jsonObject.getString("HQNames");


            // Non-MR users keep only the first distinct headquarters
            if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){

                // The server can send the literal text "null" for an empty value, so it is checked
                // along with "".
                if(!strHqID.equals("")&&!strHqID.equals("null")){

                    String ID[] = strHqID.split(",");
                    String Name[] = strHqName.split(",");

                    ArrayList<String> listNames = new ArrayList<>();
                    for (int u = 0; u < Name.length; u++) {
                        listNames.add(Name[u]);
                    }

                    ArrayList<String> listCodes = new ArrayList<>();
                    for (int u = 0; u < ID.length; u++) {
                        listCodes.add(ID[u]);
                    }

                    Set<String> hs = new LinkedHashSet<>();
                    hs.addAll(listNames);
                    listNames.clear();
                    listNames.addAll(hs);


                    Set<String> hsCode = new LinkedHashSet<>();
                    hsCode.addAll(listCodes);
                    listCodes.clear();
                    listCodes.addAll(hsCode);

                    // Names and codes are deduplicated separately, so index 0 of each is still the
                    // pair that came first in the original lists.
                    strHqName = listNames.get(0) + ",";
                    strHqID = listCodes.get(0) + ",";
                }
            }



            Log.d("checkme",strDocID+strDocName+strChmID+strChmName+strJwID+strJwName+strHqName+strHqID+strstktID+strstktName);

            // Every occurrence of the last character is removed, not only the last one. For a
            // non-MR value such as "North," this leaves "North".
            if(strHqName.contains(",")) {
                strHqName = strHqName.replace(strHqName.substring(strHqName.length() - 1), "");

                et_hq.setText(strHqName);
            }
            else {
                et_hq.setText(strHqName);
                strHqName = strHqName;
            }

            if(strHqID.contains(",")) {
                strHqID = strHqID.replace(strHqID.substring(strHqID.length() - 1), "");
            }



            if(!strClustID.equals("")){

                // Codes and names are paired by position, so ClusterName must have at least as
                // many comma-separated entries as ClusterCode. Every entry starts out selected.
                String[] cluster = strClustID.split(",");
                String[] clusterName = strClustName.split(",");
                clust_listtemp.clear();
                for (int a = 0; a < cluster.length; a++){

                    Log.d("String data", cluster[a]+clusterName[a]);
                    Multicheckclass multicheckclass = new Multicheckclass(cluster[a], clusterName[a], true);
                    clust_listtemp.add(multicheckclass);

                }

            }

            // Only the first headquarters name is shown, even when several codes remain.
            if(!strHqID.equals("")){

                String[] hq = strHqID.split(",");
                String[] hqName = strHqName.split(",");

                et_hq.setText(hqName[0]);

            }

            // The count badge and i_doc_count both equal the number of codes, for example
            // "D1,D2,D3" gives 3. Names must line up by position with the codes.
            if(!strDocID.equals("")){

                String[] doc = strDocID.split(",");
                String[] docname = strDocName.split(",");

                tvdoc_count.setText(String.valueOf(doc.length));
                i_doc_count=doc.length;

                Log.d("Error", String.valueOf(doc.length));
                Log.d("Error1", String.valueOf(docname.length));

                Doc_listtemp.clear();
                for (int a = 0; a < doc.length; a++){

                    Multicheckclass multicheckclass = new Multicheckclass(doc[a], docname[a], true);
                    Doc_listtemp.add(multicheckclass);

                }

            }

            // Same pairing rule as doctors: one name per code, in the same order.
            if(!strChmID.equals("")){

                String[] chm = strChmID.split(",");
                String[] chmName = strChmName.split(",");

                tvche_count.setText(String.valueOf(chm.length));
                i_chm_count=chm.length;

                Chm_listtemp.clear();
                for (int a = 0; a < chm.length; a++){

                    Multicheckclass multicheckclass = new Multicheckclass(chm[a], chmName[a], true);
                    Chm_listtemp.add(multicheckclass);

                }

            }

            if(!strstktID.equals("")){

                String[] stkt = strstktID.split(",");
                String[] strname = strstktName.split(",");

                tvstkt_count.setText(String.valueOf(stkt.length));
                i_stkt_count=stkt.length;

                Stkt_listtemp.clear();
                for (int a = 0; a < stkt.length; a++){

                    Multicheckclass multicheckclass = new Multicheckclass(stkt[a], strname[a], true);
                    Stkt_listtemp.add(multicheckclass);

                }

            }

            if(!strhospID.equals("")){

                String[] hosp = strhospID.split(",");
                String[] strname = strhospName.split(",");

                tvhosp_count.setText(String.valueOf(hosp.length));
                i_hosp_count=hosp.length;

                Hosp_listtemp.clear();
                for (int a = 0; a < hosp.length; a++){

                    Multicheckclass multicheckclass = new Multicheckclass(hosp[a], strname[a], true);
                    Hosp_listtemp.add(multicheckclass);

                }

            }

            // The names hosp and strname are reused here for joint-work codes and names.
            if(!strJwID.equals("")){

                String[] hosp = strJwID.split(",");
                String[] strname = strJwName.split(",");

                tvjw_count.setText(String.valueOf(hosp.length));
                i_jw_count=hosp.length;

                Jw_listtemp.clear();
                for (int a = 0; a < hosp.length; a++){

                    Multicheckclass multicheckclass = new Multicheckclass(hosp[a], strname[a], true);
                    Jw_listtemp.add(multicheckclass);

                }

            }



            // The work type master must be loaded before the lookup below, because the lookup
            // reads the lists it fills.
            String worktype_parsearr1 = getvalues("mas_worktype");

            if (worktype_parsearr1 != null && !worktype_parsearr1.isEmpty() && !worktype_parsearr1.equals("null")) {

                parseJsonData(worktype_parsearr1);
            } else {
                Log.d("11111", "1111111111");
                // An empty placeholder keeps worktype_list1 non-empty when nothing is stored.
                worktype_list1.add("");
            }


            // The id, flag and TerrSlFlg lists are indexed together, so they must be the same
            // length. Nothing stops the loop early, so the last matching code wins. strTerrslflag
            // is static and shared by every instance of this screen.
            for(int i=0;i<worktype_list1id.size();i++){
                if(worktype_list1id.get(i).equalsIgnoreCase(strWtCode)){
                    flag_plan1= worktype_list1flag.get(i);
                    strTerrslflag = TerrSlFlg_list.get(i);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the cluster pick list from the stored town master. Clusters already in strClustID
     * come out selected and are also collected in listSelectedclust.
     */
    public void parsearrayclust1(){

        String cluster_parsearr="";
        String designation=null;
        // The "Log_Values" column of the login row holds the user list as JSON. Only the first
        // entry's designation is used.
        Cursor allrows = new SQLite(this).FetchLoginDetails();
        if (allrows.moveToFirst()) {
            designation = allrows.getString(allrows.getColumnIndex("Log_Values"));
        }
        allrows.close();



        Gson gs = new Gson();
        List<CustomerMe> clusterRetailList = gs.fromJson(designation, new TypeToken<List<CustomerMe>>() {
        }.getType());
        // Non-MR users read the town master stored under the headquarters code, so strHqID must
        // already be set by parsearray1. MR users read the one stored under their own sf code.
        if (!clusterRetailList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

            cluster_parsearr = getvalues("town_master_"+strHqID);
        }else {

            cluster_parsearr = getvalues("town_master_"+ Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (cluster_parsearr != null && !cluster_parsearr.isEmpty()&&!cluster_parsearr.equals("null")) {

            String Clusterarray[] = strClustID.split(",");

            ArrayList<String> list = new ArrayList<>();

            JSONArray jsonArray  = null;

            try {
                jsonArray = new JSONArray(cluster_parsearr);


                Clust_list1.clear();
                list.clear();
                listSelectedclust.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String strid = jsonObject.optString("id");
                    String strname = jsonObject.optString("name");

                    // A size that grows during the inner loop means this id is one of the planned
                    // clusters.
                    int listize = list.size();

                    for (int os = 0; os < Clusterarray.length; os++){
                        if(Clusterarray[os].equals(strid)){
                            list.add(strid);
                        }

                    }

                    // Selected clusters go to the top of the list
                    if (list.size()>listize){

                        Multicheckclass multicheckclass = new Multicheckclass(strid, strname, true);

                        // Selected entries are inserted at the front, so they appear in reverse
                        // master order. For example, master A,B,C with A and C selected gives
                        // C,A,B.
                        Clust_list1.add(0,multicheckclass);
                        listSelectedclust.add(multicheckclass);

                    }else{

                        Multicheckclass multicheckclass = new Multicheckclass(strid, strname, false);

                        Clust_list1.add(multicheckclass);

                    }

                }

                // A fresh list, so arrayList_clust does not share storage with Clust_list1.
                arrayList_clust = new ArrayList<Multicheckclass>();
                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list1);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the doctor pick list for the planned clusters. When Doc_listtemp holds preselected
     * doctors, they are marked and moved to the top. Otherwise every doctor starts unselected. It
     * also loads the headquarters list at the end.
     */
    public void parsearraydoct1(){

        String designation=null;

        Cursor allrows = new SQLite(this).FetchLoginDetails();

        if (allrows.moveToFirst()) {
            designation = allrows.getString(allrows.getColumnIndex("Log_Values"));
        }
        allrows.close();


        String doctor_parsearr = null;

        Gson gs = new Gson();

        List<CustomerMe> clusterRetailList = gs.fromJson(designation, new TypeToken<List<CustomerMe>>() {
        }.getType());

        if (!clusterRetailList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

            // As with clusters, non-MR users read the master stored under strHqID and MR users
            // read the one stored under their own sf code.
            doctor_parsearr=getvalues("doctor_master_"+strHqID);
        }else {

            doctor_parsearr=getvalues("doctor_master_"+ Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (doctor_parsearr != null && !doctor_parsearr.isEmpty()&&!doctor_parsearr.equals("null")) {

            JSONArray jsonArr = null;
            ArrayList<String> list = new ArrayList<>();
            if (Doc_listtemp.size() > 0) {

                Log.d("parseJsonDatache123", doctor_parsearr + " " + Doc_listtemp.size());

                try {

                    jsonArr = new JSONArray(doctor_parsearr);

                    doc_list.clear();
                    doc_listid.clear();

                    if (jsonArr.length() > 0) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jsonObject = jsonArr.getJSONObject(i);

                            String town_code = jsonObject.optString("town_code");

                            String clusterArray[] = strClustID.split(",");
                            for (String s : clusterArray) {

                                // Both sides are wrapped in commas so a cluster code matches only
                                // a whole entry of town_code. For example, ",5,12," contains
                                // ",12," but not ",2,".
                                if (("," + town_code + ",").contains("," + s + ",")) {

                                    String Code = jsonObject.optString("id");
                                    String Name = jsonObject.optString("name");

                                    // A doctor whose town_code matches several planned clusters is
                                    // added once per match. The step below removes these repeats.
                                    doc_list.add(Name);
                                    doc_listid.add(Code);
                                }
                            }

                            // Drop duplicate id/name pairs, keeping their order
                            ArrayList<String> listNames = new ArrayList<>();

                            Set<String> hs = new LinkedHashSet<>();

                            for (int w = 0; w < doc_listid.size(); w++) {

                                hs.add(doc_listid.get(w) + "," + doc_list.get(w));
                            }

                            listNames.clear();
                            listNames.addAll(hs);

                            doc_listid.clear();
                            doc_list.clear();

                            for (int u = 0; u < listNames.size(); u++) {
                                String arrSplt[] = listNames.get(u).split(",");

                                doc_listid.add(arrSplt[0]);
                                doc_list.add(arrSplt[1]);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.d("Chm_list000", "" + Doc_list.size());

                list.clear();
                Doc_list.clear();

                listSelectedDoc.clear();

                if (doc_listid.size() > 0) {

                    Doc_list.clear();

                    for (int i = 0; i < doc_listid.size(); i++) {
                        // The size check works the same way as in parsearrayclust1: growth means
                        // this doctor was preselected.
                        int listize = list.size();

                        for (int j = 0; j < Doc_listtemp.size(); j++) {

                            if (Doc_listtemp.get(j).getStrid().equals(doc_listid.get(i))) {

                                list.add(doc_listid.get(i));
                            }
                        }

                        if (list.size() > listize) {

                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), true);
                            // Preselected doctors go to the front, in reverse of their order in
                            // doc_listid.
                            Doc_list.add(0, multicheckclass);
                            listSelectedDoc.add(multicheckclass);

                        } else {

                            Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                            Doc_list.add(multicheckclass);

                        }

                    }

                    // The count comes from the preselected entries in Doc_listtemp, including any
                    // that no longer match a planned cluster.
                    i_doc_count=Doc_listtemp.size();

                    Log.d("Chm_list444", "" + Doc_list.size());

                }

            } else {


                try {
                    jsonArr = new JSONArray(doctor_parsearr);

                } catch (JSONException e) {
                    e.printStackTrace();
                }




                Doc_list.clear();
                doc_list.clear();
                doc_listid.clear();

                // With nothing preselected, every doctor in the planned clusters is listed
                // unselected, after the same deduplication.
                if (jsonArr.length() > 0) {
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = jsonArr.getJSONObject(i);

                            String town_code = jsonObject.optString("town_code");

                            String clusterArray[] = strClustID.split(",");
                            for (String s : clusterArray) {

                                if (("," + town_code + ",").contains("," + s + ",")) {

                                    String Code = jsonObject.optString("id");
                                    String Name = jsonObject.optString("name");

                                    doc_list.add(Name);
                                    doc_listid.add(Code);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    ArrayList<String> listNames = new ArrayList<>();

                    Set<String> hs = new LinkedHashSet<>();

                    for (int w = 0; w < doc_listid.size(); w++) {

                        hs.add(doc_listid.get(w) + "," + doc_list.get(w));
                    }

                    listNames.clear();
                    listNames.addAll(hs);

                    doc_listid.clear();
                    doc_list.clear();

                    for (int u = 0; u < listNames.size(); u++) {
                        String arrSplt[] = listNames.get(u).split(",");

                        doc_listid.add(arrSplt[0]);
                        doc_list.add(arrSplt[1]);
                    }


                    Log.d("size of doc", String.valueOf(doc_listid.size() + " " + doc_list.size()));


                    for (int i = 0; i < doc_listid.size(); i++) {

                        Multicheckclass multicheckclass = new Multicheckclass(doc_listid.get(i), doc_list.get(i), false);
                        Doc_list.add(multicheckclass);
                    }

                    Log.d("Chm_list5555", "" + Doc_list.size());

                }else{

                    // An empty placeholder entry is added when the master holds no records.
                    doc_list.add("");
                    doc_listid.add("");

                }

            }

            Log.d("arrayList1_chesize", Doc_list.size() + "---");
            // A fresh copy, so arrayList1_doc does not share storage with Doc_list.
            arrayList1_doc = new ArrayList<Multicheckclass>();
            arrayList1_doc.addAll(Doc_list);

        } else {
            // An empty placeholder is also added when nothing is stored for this key.
            doc_list.add("");
            doc_listid.add("");
        }

        // The headquarters list is loaded whether or not the doctor master was found.
        String hqlst_parsearr = getvalues("headquaters_master");
        Log.d("hospital_master", getvalues("headquaters_master"));
        if (hqlst_parsearr != null && !hqlst_parsearr.isEmpty() && !hqlst_parsearr.equals("null")) {

            parseJsonData_hq(hqlst_parsearr);
        } else {
            hq_list1.add("");
        }

    }
}
