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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {
    CardView cluster_card1, hq_card1, session1;
    ImageView tp_doc1, tp_chm1, tp_stkst1, tp_jw1, tp_hos1;
    int session_count,i;
    EditText et_objectives1, et_remarks1,et_worktype1, et_clustrers1,et_hq1;
    String flag_plan2,Fwflg2 = "";
    String strClustID,strClustID1,strClustName1,strhospName1,strhospID1,hq2,strDocID1,strDocName1,strChmID1,strHqID1;
    String ChmNeed,StkNeed,JWNeed,HospNeed,strChmName1,strstktID1,strstktName1,strJwID1,strJwName1,strHqID,strHqName1,DrNeed,objec;
    TextView tvdoc_count1, tvche_count1, tvstkt_count1, tvjw_count1, tvhosp_count1;
    SQLite SQLite;
    List<CustomerMe> CustomerMeList;
    Boolean sessioncard1;
    public ArrayList<Multicheckclass> listSelectedclust;
    ArrayList<Multicheckclass> arrayList_clust,clust_listtemp2,Stkt_listtemp2,Hosp_listtemp2,Doc_listtemp2,Chm_listtemp2,Jw_listtemp2;
    ArrayList<Multicheckclass> Clust_list1;
    ArrayList<String> worktype_list1,worktype_list1id, worktype_list1flag,TerrSlFlg_list;
    String strclustname1,strclustid1,strWtName1, strWtCode1;
    /**
     * This field is static, so its value is shared by every instance of this activity and outlives
     * any one of them.
     */
    public static String strTerrslflag1 = "";

    private int i_doc_count1,i_chm_count1,i_stkt_count1,i_jw_count1;

    ArrayList<MasterSyncNewModel> list;

    /**
     * Fills the second session card from a JSON object whose keys mostly end in "2".
     * CustomerMeList and the DrNeed, ChmNeed, StkNeed, JWNeed, HospNeed and objec flags must be
     * set before the call. A missing key throws JSONException, which is caught, so every field set
     * before that key keeps its new value.
     */
    public void parsearray21(String strBalDatas) {
        Log.d("dayreport1234",strBalDatas);
        try {
            JSONObject jOBBal = new JSONObject(strBalDatas);
            session1.setVisibility(View.VISIBLE);
            // The counter goes up on every call, even if this card is already showing.
            session_count++;
            sessioncard1 = true;
            et_worktype1.setText(jOBBal.getString("WTName2"));
            strWtName1 = jOBBal.getString("WTName2");
            strWtCode1 = jOBBal.getString("WTCode2");
            et_clustrers1.setText(jOBBal.getString("ClusterName2"));
            strClustID1 = jOBBal.getString("ClusterCode2");
            Log.e("towncodeeee",strClustID1+"  "+et_clustrers1.getText().toString());
            strclustname1 = jOBBal.getString("ClusterName2");
            strclustid1 = jOBBal.getString("ClusterCode2");
            strClustName1 = jOBBal.getString("ClusterName2");
            Fwflg2 = jOBBal.getString("FWFlg2");
            // For non-MR users the HQ card is shown or hidden together with the cluster card. For
            // MR users hq_card1 is never touched.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // Only a field-work flag of "F", in any case, shows the cluster and item pickers.
                // Any other value hides all of them.
                if (Fwflg2.equalsIgnoreCase("F")) {
                    cluster_card1.setVisibility(View.VISIBLE);
                    hq_card1.setVisibility(View.VISIBLE);
                    // A need-flag of "0" shows that picker and its count; any other value hides
                    // it.
                    if (DrNeed.equals("0")) {
                        tp_doc1.setVisibility(View.VISIBLE);
                        tvdoc_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_doc1.setVisibility(View.GONE);
                        tvdoc_count1.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")) {
                        tp_chm1.setVisibility(View.VISIBLE);
                        tvche_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_chm1.setVisibility(View.GONE);
                        tvche_count1.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")) {
                        tp_stkst1.setVisibility(View.VISIBLE);
                        tvstkt_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_stkst1.setVisibility(View.GONE);
                        tvstkt_count1.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")) {
                        tp_jw1.setVisibility(View.VISIBLE);
                        tvjw_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_jw1.setVisibility(View.GONE);
                        tvjw_count1.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")) {
                        tp_hos1.setVisibility(View.VISIBLE);
                        tvhosp_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_hos1.setVisibility(View.GONE);
                        tvhosp_count1.setVisibility(View.GONE);
                    }
                } else {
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

            } else {
                if (Fwflg2.equalsIgnoreCase("F")) {
                    cluster_card1.setVisibility(View.VISIBLE);
                    if (DrNeed.equals("0")) {
                        tp_doc1.setVisibility(View.VISIBLE);
                        tvdoc_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_doc1.setVisibility(View.GONE);
                        tvdoc_count1.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")) {
                        tp_chm1.setVisibility(View.VISIBLE);
                        tvche_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_chm1.setVisibility(View.GONE);
                        tvche_count1.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")) {
                        tp_stkst1.setVisibility(View.VISIBLE);
                        tvstkt_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_stkst1.setVisibility(View.GONE);
                        tvstkt_count1.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")) {
                        tp_jw1.setVisibility(View.VISIBLE);
                        tvjw_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_jw1.setVisibility(View.GONE);
                        tvjw_count1.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")) {
                        tp_hos1.setVisibility(View.VISIBLE);
                        tvhosp_count1.setVisibility(View.VISIBLE);
                    } else {
                        tp_hos1.setVisibility(View.GONE);
                        tvhosp_count1.setVisibility(View.GONE);
                    }


                } else {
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

            et_remarks1.setText(jOBBal.getString("DayRemarks2"));
            // The same "0" flags decide whether saved codes and names are loaded or blanked. A
            // blank value skips the matching list rebuild below.
            if (DrNeed.equals("0")) {
                strDocID1 = jOBBal.getString("Dr_two_code");
                strDocName1 = jOBBal.getString("Dr_two_name");
            } else {
                strDocID1 = "";
                strDocName1 = "";
            }
            if (ChmNeed.equals("0")) {
                strChmID1 = jOBBal.getString("Chem_two_code");
                strChmName1 = jOBBal.getString("Chem_two_name");
            } else {
                strChmID1 = "";
                strChmName1 = "";
            }
            if (StkNeed.equals("0")) {
                strstktID1 = jOBBal.getString("Stockist_two_code");
                strstktName1 = jOBBal.getString("Stockist_two_name");
            } else {
                strstktID1 = "";
                strstktName1 = "";
            }
            if (JWNeed.equals("0")) {
                strJwID1 = jOBBal.getString("JWCodes2");
                strJwName1 = jOBBal.getString("JWNames2");
            } else {
                strJwID1 = "";
                strJwName1 = "";
            }
            if (HospNeed.equals("0")) {
                strhospName1 = jOBBal.getString("Hosp_Name");
                strhospID1 = jOBBal.getString("Hosp_Code");
            }else{
                strhospName1 = "";
                strhospID1 = "";
            }

            // Objectives are filled only when objec is "0"; otherwise the field keeps its current
            // text.
            if(objec.equals("0")) {
                et_objectives1.setText(jOBBal.getString("ObjectiveName"));
            }
            strHqName1 = jOBBal.getString("HQNames2");
            strHqID1 = jOBBal.getString("HQCodes2");
            hq2 = jOBBal.getString("HQNames2");
            // MR users keep the HQ names and codes exactly as received.
            if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){

            }else{
                if(strHqID1.equals("")){

                }else if(strHqID1!=null){
                    if(strHqID1.equals("null")){

                    }else{
                        // keep only the first distinct HQ name and code
                        String strArr[]=strHqID1.split(",");
                        String strworktpname[]=strHqName1.split(",");

                        List<String> asListwt = new ArrayList<>();
                        Collections.addAll(asListwt, strworktpname);

                        List<String> asListcl = new ArrayList<>();
                        Collections.addAll(asListcl, strArr);

                        // A LinkedHashSet keeps first-seen order, so get(0) below is always the
                        // first entry of the raw list; for example, "H2,H1,H2" becomes [H2, H1]
                        // and then "H2,".
                        Set<String> aslinkedwt = new LinkedHashSet<>(asListwt);
                        asListwt.clear();
                        asListwt.addAll(aslinkedwt);

                        Set<String> aslinkedcl = new LinkedHashSet<>(asListcl);
                        asListcl.clear();
                        asListcl.addAll(aslinkedcl);

                        // The trailing comma is added so that the strip at the comma check below
                        // turns "H2," back into "H2".
                        strHqName1 = asListwt.get(0)+",";
                        strHqID1 = asListcl.get(0)+",";
                    }
                }
            }
            Log.d("checkme",strDocID1+strDocName1+strChmID1+strChmName1+strJwID1+strJwName1+strHqName1+strHqID1);

            String strFinalRem = "";
            if (strHqName1.contains(",")) {
                strFinalRem = strHqName1.replace(strHqName1.substring(strHqName1.length() - 1), "");
                strHqName1 = strFinalRem;
                et_hq1.setText(strFinalRem);
            } else {
                et_hq1.setText(strHqName1);
            }
            String strFinaltown = "";
            if(strHqID1.contains(",")){
                strFinaltown = strHqID1.replace(strHqID1.substring(strHqID1.length() - 1), "");
                strHqID1 = strFinaltown;
            }


            // Each saved cluster becomes an entry marked as selected.
            if (!strClustID1.equals("")) {
                String strFinalCont[]=strClustID1.split(",");
                String strFinalContName[]=strClustName1.split(",");
                clust_listtemp2.clear();
                for(int i=0;i<strFinalCont.length;i++){
                    // Codes and names are paired by position, so the name string must split into
                    // at least as many entries as the code string.
                    Multicheckclass mdl= new Multicheckclass(strFinalCont[i],strFinalContName[i],true);
                    clust_listtemp2.add(mdl);
                }
            }
            // Only the first HQ name is shown in the field.
            if (!strHqID1.equals("")) {
                String strworktpname[] = strHqName1.split(",");
                et_hq1.setText(strworktpname[0]);
            }
            if (!strDocID1.equals("")) {
                Log.d("data contmee",strDocID1+" "+strDocName1);
                String strFinalCont[]=strDocID1.split(",");
                String strFinalContName[]=strDocName1.split(",");
                tvdoc_count1.setText(String.valueOf(strFinalCont.length));
                i_doc_count1 = strFinalCont.length;
                Log.d("Error",String.valueOf(strFinalCont.length));
                Log.d("Error1",String.valueOf(strFinalContName.length));
                Doc_listtemp2.clear();
                for(int i=0;i<strFinalCont.length;i++){
                    Log.d("String data",strFinalCont[i]+strFinalContName[i]);
                    Multicheckclass mdl= new Multicheckclass(strFinalCont[i],strFinalContName[i],true);
                    Doc_listtemp2.add(mdl);
                }
                // Duplicates are dropped only as far as Multicheckclass's equals and hashCode
                // define them, and the HashSet does not keep the parsed order. The count shown
                // above is taken before this step.
                HashSet getStudentModelsSet = new HashSet();
                getStudentModelsSet.addAll(Doc_listtemp2);
                Doc_listtemp2.clear();
                Doc_listtemp2.addAll(getStudentModelsSet);
            }
            if (!strChmID1.equals("")) {
                String strFinalCont[]=strChmID1.split(",");
                String strFinalContName[]=strChmName1.split(",");
                tvche_count1.setText(String.valueOf(strFinalCont.length));
                i_chm_count1 = strFinalCont.length;
                Chm_listtemp2.clear();
                for(int i=0;i<strFinalCont.length;i++){
                    Multicheckclass mdl= new Multicheckclass(strFinalCont[i],strFinalContName[i],true);
                    Chm_listtemp2.add(mdl);
                }
            }
            if (!strstktID1.equals("")) {
                String strFinalCont[]=strstktID1.split(",");
                String strFinalContName[]=strstktName1.split(",");
                tvstkt_count1.setText(String.valueOf(strFinalCont.length));
                i_stkt_count1 = strFinalCont.length;
                Stkt_listtemp2.clear();
                for(int i=0;i<strFinalCont.length;i++){
                    Multicheckclass mdl= new Multicheckclass(strFinalCont[i],strFinalContName[i],true);
                    Stkt_listtemp2.add(mdl);
                }
            }
            if (!strhospID1.equals("")) {
                String strFinalCont[]=strhospID1.split(",");
                String strFinalContName[]=strhospName1.split(",");
                tvhosp_count1.setText(String.valueOf(strFinalCont.length));
                i_stkt_count1= strFinalCont.length;
                Hosp_listtemp2.clear();
                for(int i=0;i<strFinalCont.length;i++){
                    Multicheckclass mdl= new Multicheckclass(strFinalCont[i],strFinalContName[i],true);
                    Hosp_listtemp2.add(mdl);
                }
            }
            if (!strJwID1.equals("")) {
                String strFinalCont[]=strJwID1.split(",");
                String strFinalContName[]=strJwName1.split(",");
                tvjw_count1.setText(String.valueOf(strFinalCont.length));
                i_jw_count1 = strFinalCont.length;
                Jw_listtemp2.clear();
                for(int i=0;i<strFinalCont.length;i++){
                    Multicheckclass mdl= new Multicheckclass(strFinalCont[i],strFinalContName[i],true);
                    Jw_listtemp2.add(mdl);
                }
            }

            SQLite SQLite = new SQLite(this);
            Cursor dbValue = SQLite.FetchLoginDetails();
            dbValue.moveToFirst();
            dbValue.close();
            // The literal text "null" counts as no data and adds nothing. An empty or missing
            // value adds one blank entry to worktype_list1 only, so the id, flag and TerrSlFlg
            // lists stay as they were.
            String mSFMSFData = getvalues("mas_worktype");
            if(mSFMSFData!=null) {
                if (!mSFMSFData.isEmpty()) {
                    if(mSFMSFData.equals("null")){

                    }else{
                        parseJsonData(mSFMSFData);
                    }
                }else{
                    Log.d("11111","1111111111");
                    worktype_list1.add("");
                }
            }else{
                Log.d("11111","1111111111");
                worktype_list1.add("");
            }
            // There is no break, so the last id that matches wins; ids are compared ignoring case.
            // The flag and TerrSlFlg lists are read at the same index, so they must be aligned
            // with the id list and at least as long. With no match, flag_plan2 and strTerrslflag1
            // keep their earlier values.
            for(int i=0;i<worktype_list1id.size();i++){
                if(worktype_list1id.get(i).equalsIgnoreCase(strWtCode1)){
                    flag_plan2 = worktype_list1flag.get(i);
                    strTerrslflag1 = TerrSlFlg_list.get(i);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cluster list from the cached town master, marking a town selected when its id
     * appears in the comma-separated strClustID. The login row is read again here into a local
     * list that hides the field of the same name.
     */
    public void parseclust21(){
        SQLite SQLite = new SQLite(this);
        Cursor dbValue = SQLite.FetchLoginDetails();
        String strValue = null;
        if (dbValue.moveToFirst()) {
            strValue = dbValue.getString(dbValue.getColumnIndex("Log_Values"));
        }
        dbValue.close();
        List<CustomerMe> CustomerMeList;
        String strval = strValue;
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(strval, type);
        String town_data;
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            // Town data is cached per HQ: non-MR users use the HQ code in strHqID, and MR users
            // use their own code from shared preferences.
            town_data = getvalues("town_master_" + strHqID);
        }else{
            town_data = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }
        if (town_data != null) {
            if (!town_data.isEmpty()) {
                if (town_data.equals("null")) {
                } else {
                    // strClustID must not be null here. An empty string matches no town, so every
                    // entry is added unselected.
                    String strArr[]=strClustID.split(",");
                    ArrayList<String> asList = new ArrayList<String>();
                    try {
                        JSONArray jsonarray = new JSONArray(town_data);
                        // Both lists are cleared only after the JSONArray has parsed, so malformed
                        // town data throws before this point and leaves the previous cluster list
                        // and selection in place.
                        Clust_list1.clear();
                        listSelectedclust.clear();
                        asList.clear();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String name = jsonobject.optString("id");
                            String street = jsonobject.optString("name");
                            // The size is taken before the inner loop to tell whether this town
                            // matched any selected id. A code repeated in strClustID grows asList
                            // more than once, but the town is still added only once.
                            int ss = asList.size();
                            for (int j = 0; j < strArr.length; j++) {
                                if (strArr[j].equals(name)) {
                                    asList.add(name);
                                }
                            }
                            // selected towns go to the top of the list
                            if(asList.size()>ss){
                                Multicheckclass mdl= new Multicheckclass(name,street,true);
                                // Selected towns are inserted at index 0 one by one, so they end
                                // up in reverse JSON order: if A and then B are selected, the list
                                // starts B, A.
                                Clust_list1.add(0,mdl);
                                listSelectedclust.add(mdl);
                            }else{
                                Multicheckclass mdl= new Multicheckclass(name,street,false);
                                Clust_list1.add(mdl);
                            }

                        }
                        arrayList_clust = new ArrayList<>();
                        arrayList_clust.clear();
                        arrayList_clust.addAll(Clust_list1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
