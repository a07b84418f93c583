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
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that fills a tour plan day form from a saved day record and builds the selection lists
 * for doctors, chemists, stockists, hospitals, joint workers and clusters.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    SQLite SQLite;
    EditText et_worktype,et_clustrers,et_hq,et_remarks,et_objectives;
    String strWtName,strWtCode,strHqName,strHqID,strChmID,strDocID,strChmName,strDocName,strJwID,strJwName,strhospName,strClustID,strClustName, hq1,strclustid,strclustname,strhospID,strstktID,strstktName;
    String Fwflg1 = "";
    String HospNeed,DrNeed,ChmNeed,JWNeed,StkNeed,objec,flag_plan1;
    public static String strTerrslflag="";
    public ArrayList<Multicheckclass> listSelectedjw;
    ArrayList<Multicheckclass> clust_listtemp,Stkt_listtemp,Hosp_listtemp,Jw_list_temp,Doc_listtemp,Chm_listtemp,Jw_listtemp;
    private int i_jw_count,i_doc_count,i_chm_count,i_stkt_count,i_hosp_count;
    ArrayList<Multicheckclass> Stkt_list,Jw_list;
    ArrayList<String> jointwork_list, jointworkid_list;
    ArrayList<Multicheckclass> arrayList1_jw;
    ArrayList<String> worktype_list1,worktype_list1flag,worktype_list1id,TerrSlFlg_list;
    ImageView tp_chm,tp_doc,tp_jw,tp_stkst,tp_hos ;
    CardView cluster_card,hq_card;
    List<CustomerMe> CustomerMeList;
    TextView tvjw_count,tvdoc_count,tvche_count,tvstkt_count,tvhosp_count;

    int i;
    ArrayList<MasterSyncNewModel> list;

    /**
     * Fills the form from one JSON object with keys such as WTName, ClusterCode, FWFlg and
     * HQCodes. DrNeed, ChmNeed, StkNeed, JWNeed, HospNeed, objec and CustomerMeList must be set
     * before this runs. A "0" in a need flag means that category is enabled. If any key is
     * missing, the JSONException is caught at the end, so the fields after it stay as they were
     * and parsearray21 is not called.
     */
    public void parsearray2(String response) {
        Log.d("dayreport1234",response);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            Log.d("jsonObject",jsonObject.toString());
            Log.d("jsonObject11", jsonObject.toString());

            et_worktype.setText(jsonObject.getString("WTName"));
            strWtName = jsonObject.getString("WTName");
            strWtCode = jsonObject.getString("WTCode");
            et_clustrers.setText(jsonObject.getString("ClusterName"));
            strClustID = jsonObject.getString("ClusterCode");
            Log.e("towncodeeee", strClustID);
            strclustname = jsonObject.getString("ClusterName");
            strclustid = jsonObject.getString("ClusterCode");
            strClustName = jsonObject.getString("ClusterName");
            Fwflg1 = jsonObject.getString("FWFlg");

            // Managers also see the HQ card; MRs only the cluster card
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // Only FWFlg "F" shows the cluster card and the category icons. Any other value
                // hides every icon and count.
                if (Fwflg1.equalsIgnoreCase("F")) {
                    cluster_card.setVisibility(View.VISIBLE);
                    hq_card.setVisibility(View.VISIBLE);
                    if (DrNeed.equals("0")) {
                        tp_doc.setVisibility(View.VISIBLE);
                        tvdoc_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_doc.setVisibility(View.GONE);
                        tvdoc_count.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")) {
                        tp_chm.setVisibility(View.VISIBLE);
                        tvche_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_chm.setVisibility(View.GONE);
                        tvche_count.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")) {
                        tp_stkst.setVisibility(View.VISIBLE);
                        tvstkt_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_stkst.setVisibility(View.GONE);
                        tvstkt_count.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")) {
                        tp_jw.setVisibility(View.VISIBLE);
                        tvjw_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_jw.setVisibility(View.GONE);
                        tvjw_count.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")){
                        tp_hos.setVisibility(View.VISIBLE);
                        tvhosp_count.setVisibility(View.VISIBLE);
                    }else {
                        tp_hos.setVisibility(View.GONE);
                        tvhosp_count.setVisibility(View.GONE);
                    }


                } else {
                    cluster_card.setVisibility(View.GONE);
                    hq_card.setVisibility(View.GONE);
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
            } else {
                if (Fwflg1.equalsIgnoreCase("F")) {
                    cluster_card.setVisibility(View.VISIBLE);

                    if (DrNeed.equals("0")) {
                        tp_doc.setVisibility(View.VISIBLE);
                        tvdoc_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_doc.setVisibility(View.GONE);
                        tvdoc_count.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")) {
                        tp_chm.setVisibility(View.VISIBLE);
                        tvche_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_chm.setVisibility(View.GONE);
                        tvche_count.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")) {
                        tp_stkst.setVisibility(View.VISIBLE);
                        tvstkt_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_stkst.setVisibility(View.GONE);
                        tvstkt_count.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")) {
                        tp_jw.setVisibility(View.VISIBLE);
                        tvjw_count.setVisibility(View.VISIBLE);
                    } else {
                        tp_jw.setVisibility(View.GONE);
                        tvjw_count.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")){
                        tp_hos.setVisibility(View.VISIBLE);
                        tvhosp_count.setVisibility(View.VISIBLE);
                    }else {
                        tp_hos.setVisibility(View.GONE);
                        tvhosp_count.setVisibility(View.GONE);
                    }


                } else {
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

            et_remarks.setText(jsonObject.getString("DayRemarks"));
            // Codes are read only for enabled categories. Disabled ones are set to "" so the count
            // blocks below skip them.
            if (DrNeed.equals("0")) {
                strDocID = jsonObject.getString("Dr_Code");
                strDocName = jsonObject.getString("Dr_Name");
            } else {
                strDocID = "";
                strDocName = "";
            }

            if (ChmNeed.equals("0")) {
                strChmID = jsonObject.getString("Chem_Code");
                strChmName = jsonObject.getString("Chem_Name");
            } else {
                strChmID = "";
                strChmName = "";
            }
            if (StkNeed.equals("0")) {
                strstktID = jsonObject.getString("Stockist_Code");
                strstktName = jsonObject.getString("Stockist_Name");
            } else {
                strstktID = "";
                strstktName = "";
            }

            if (JWNeed.equals("0")) {
                strJwID = jsonObject.getString("JWCodes");
                strJwName = jsonObject.getString("JWNames");
            } else {
                strJwID = "";
                strJwName ="";
            }

            if (HospNeed.equals("0")){
                strhospName=jsonObject.getString("Hosp_Name");
                strhospID=jsonObject.getString("Hosp_Code");
            }else {
                strhospName="";
                strhospID="";
            }



            if (objec.equals("0")){
                et_objectives.setText(jsonObject.getString("ObjectiveName"));
            }


            strHqName = jsonObject.getString("HQNames");
            strHqID = jsonObject.getString("HQCodes");
            hq1 = jsonObject.getString("HQNames");




            // Managers keep only the first distinct HQ
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (!strHqID.equals("")) {
                    if (strHqID != null) {
                        if (!strHqID.equals("null")) {

                            // IDs and names are deduplicated separately, but only index 0 of each
                            // is kept. For example, "12,12,15" with "A,A,B" becomes "12," and
                            // "A,". The trailing comma is added so the strip step below has one to
                            // remove.
                            String strhqid[] = strHqID.split(",");
                            String strhqcircle[] = strHqName.split(",");
                            ArrayList<String> hq_listid = new ArrayList<String>();
                            ArrayList<String> hq_listname = new ArrayList<String>();

                            Collections.addAll(hq_listname, strhqcircle);
                            Collections.addAll(hq_listid, strhqid);

                            LinkedHashSet<String> hashSet_id = new LinkedHashSet<>(hq_listname);
                            hq_listname.clear();
                            hq_listname.addAll(hashSet_id);

                            LinkedHashSet<String> hashSet_code = new LinkedHashSet<>(hq_listid);
                            hq_listid.clear();
                            hq_listid.addAll(hashSet_code);

                            strHqName = hq_listname.get(0) + ",";
                            strHqID = hq_listid.get(0) + ",";

                        }
                    }
                }
            }
            Log.d("checkme", strDocID + strDocName + strChmID + strChmName + strJwID + strJwName + strHqName + strHqID);
            if (strHqName.contains(",")) {
                // This removes every occurrence of the final character, not only the last
                // position. For a manager's "North," the result is "North".
                strHqName = strHqName.replace(strHqName.substring(strHqName.length() - 1), "");
                et_hq.setText(strHqName);
            } else {
                et_hq.setText(strHqName);
                strHqName = strHqName;
            }
            if (strHqID.contains(",")) {
                strHqID = strHqID.replace(strHqID.substring(strHqID.length() - 1), "");
            }

            // Codes and names are paired by index, so the name list needs at least as many entries
            // as the code list. A shorter one throws ArrayIndexOutOfBoundsException, which the
            // JSONException handler does not catch.
            if (!strClustID.equals("")) {

                String strclust[] = strClustID.split(",");
                String strclustname[] = strClustName.split(",");

                clust_listtemp.clear();
                for (int i = 0; i < strclust.length; i++) {

                    Multicheckclass stockclass = new Multicheckclass(strclust[i], strclustname[i], true);
                    clust_listtemp.add(stockclass);
                }

            }




            // Only the first HQ name is shown, even when several codes remain.
            if (!strHqID.equals("")) {
                String strclust[] = strHqName.split(",");
                et_hq.setText(strclust[0]);
            }


            // The count label equals the number of codes. For example, "D1,D2" shows 2. Every
            // entry is added as already checked, and the same index pairing rule as for clusters
            // applies.
            if (!strDocID.equals("")) {

                String doc[] = strDocID.split(",");
                String docname[] = strDocName.split(",");
                tvdoc_count.setText(String.valueOf(doc.length));
                i_doc_count = doc.length;

                Log.d("Error", String.valueOf(doc.length));
                Log.d("Error1", String.valueOf(docname.length));

                Doc_listtemp.clear();
                for (int i = 0; i < doc.length; i++) {
                    Log.d("String data", doc[i] + docname[i]);
                    Multicheckclass stockclass = new Multicheckclass(doc[i], docname[i], true);
                    Doc_listtemp.add(stockclass);
                }


            }

            if (!strChmID.equals("")) {


                String chmid[] = strChmID.split(",");
                String chmname[] = strChmName.split(",");
                tvche_count.setText(String.valueOf(chmid.length));
                i_chm_count = chmid.length;

                Chm_listtemp.clear();
                for (int i = 0; i < chmid.length; i++) {

                    Multicheckclass stockclass = new Multicheckclass(chmid[i], chmname[i], true);
                    Chm_listtemp.add(stockclass);
                }

            }

            if (!strstktID.equals("")) {

                String chmid[] = strstktID.split(",");
                String chmname[] = strstktName.split(",");
                tvstkt_count.setText(String.valueOf(chmid.length));
                i_stkt_count = chmid.length;

                Stkt_listtemp.clear();
                for (int i = 0; i < chmid.length; i++) {

                    Multicheckclass stockclass = new Multicheckclass(chmid[i], chmname[i], true);
                    Stkt_listtemp.add(stockclass);
                }

            }

            if (!strhospID.equals("")) {

                String chmid[] = strhospID.split(",");
                String chmname[] = strhospName.split(",");
                tvhosp_count.setText(String.valueOf(chmid.length));
                i_hosp_count = chmid.length;

                Hosp_listtemp.clear();
                for (int i = 0; i < chmid.length; i++) {

                    Multicheckclass stockclass = new Multicheckclass(chmid[i], chmname[i], true);
                    Hosp_listtemp.add(stockclass);
                }

            }

            if (!strJwID.equals("")) {

                String jwid[] = strJwID.split(",");
                String jwname[] = strJwName.split(",");
                tvjw_count.setText(String.valueOf(jwid.length));
                i_jw_count = jwid.length;

                Jw_listtemp.clear();
                for (int i = 0; i < jwid.length; i++) {

                    Multicheckclass stockclass = new Multicheckclass(jwid[i], jwname[i], true);
                    Jw_listtemp.add(stockclass);
                }

            }

            Cursor login = new SQLite(this).FetchLoginDetails();
            login.moveToFirst();
            login.close();

            // If no stored work type data exists, a single blank work type is added in place of
            // the parsed list.
            String worktypeValue = getvalues("mas_worktype");

            if (worktypeValue != null && !worktypeValue.isEmpty() && !worktypeValue.equals("null")) {
                parseJsonData(worktypeValue);
            }else {
                Log.d("11111", "1111111111");
                worktype_list1.add("");
            }

            // Codes are compared case-insensitively, and the last match wins. The flag lists must
            // be indexed in the same order as worktype_list1id. strTerrslflag is static, so the
            // value is shared by every instance of this screen.
            for (int i = 0; i < worktype_list1id.size(); i++) {
                if (worktype_list1id.get(i).equalsIgnoreCase(strWtCode)) {
                    flag_plan1 = worktype_list1flag.get(i);
                    strTerrslflag = TerrSlFlg_list.get(i);

                }
            }



            // This runs only if every read above succeeded.
            parsearray21(response);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the joint work list from stored master data. MRs use the key "salesforce_master_"
     * plus their own code. Other designations use "salesforce_master_" plus strHqID, so
     * parsearray2 must have reduced strHqID to a single code first.
     */
    public void parsearrayjw() {

        JSONArray jsonArray = null;
        SQLite SQLite = new SQLite(this);
        String value = null;
        Cursor login = SQLite.FetchLoginDetails();
        String str = null;
        if (login.moveToFirst()) {
            str= login.getString(login.getColumnIndex("Log_Values"));
        }
        login.close();

        String key_chem;


        Type planType = new TypeToken<List<CustomerMe>>() {}.getType();
        // The login row's Log_Values must hold a JSON list with at least one user. get(0) throws
        // on an empty or absent list.
        List<CustomerMe> planList = new Gson().fromJson(str, planType);
        if (planList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

            key_chem = "salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this);
            if (key_chem != null && !key_chem.isEmpty()) {
                value = getvalues(key_chem);
            }



        } else {

            key_chem = "salesforce_master_" + strHqID;
            if (key_chem != null && !key_chem.isEmpty()) {
                value = getvalues(key_chem);
            }

        }




        if (value != null && !value.isEmpty() && !value.equals("null")) {

            Log.d("strjw",value);

            if (value != null && !value.isEmpty() && !value.equals("null")) {

                Log.d("strchemist1234",value);
                ArrayList<String> list = new ArrayList<>();
                // A non-empty Jw_listtemp means the saved day already has joint workers, and they
                // must come back checked. Otherwise every entry starts unchecked.
                if (Jw_listtemp.size() > 0) {
                    Log.d("parseJsonDatache123",value+" "+Jw_listtemp.size());

                    try {

                        jsonArray = new JSONArray(value);
                        jointwork_list.clear();
                        jointworkid_list.clear();

                        Jw_list.clear();
                        if (jsonArray.length() > 0) {
                            Jw_list.clear();
                            jointwork_list.clear();
                            jointworkid_list.clear();


                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String jointworkname = jsonObject.optString("id");
                                String jointworkname_name = jsonObject.optString("name");

                                jointworkid_list.add(jointworkname);
                                jointwork_list.add(jointworkname_name);
                            }

                        }

                        // Duplicates are removed by the joined "id,name" pair, keeping first-seen
                        // order. The pair is split back on commas, so an id or name containing a
                        // comma is cut apart. An empty name leaves a one-element array, and index
                        // 1 then throws.
                        ArrayList<String> listWithoutDuplicates = new ArrayList<>();

                        LinkedHashSet<String> StringSet = new LinkedHashSet<String>();

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            StringSet.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                        }
                        listWithoutDuplicates.clear();

                        listWithoutDuplicates.addAll(StringSet);
                        jointworkid_list.clear();
                        jointwork_list.clear();
                        for (int i = 0; i < listWithoutDuplicates.size(); i++) {

                            String splitwith_comma[] = listWithoutDuplicates.get(i).split(",");

                            jointworkid_list.add(splitwith_comma[0]);
                            jointwork_list.add(splitwith_comma[1]);
                        }

                        for (int i = 0; i < jointworkid_list.size(); i++) {
                            Multicheckclass stockclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                            Jw_list.add(stockclass);
                        }


                        list.clear();
                        Jw_list.clear();
                        listSelectedjw.clear();

                        Log.d("Chm_list111", Stkt_list.size() + "");


                        // Already selected joint workers go to the top, checked
                        if (jointworkid_list.size() > 0) {
                            Jw_list.clear();

                            // A match appends to list, so growth past index marks this id as
                            // selected.
                            for (int i = 0; i < jointworkid_list.size(); i++) {

                                int index = 0;
                                index = list.size();
                                for (int j = 0; j < Jw_listtemp.size(); j++) {
                                    if (Jw_listtemp.get(j).getStrid().equals(jointworkid_list.get(i))) {
                                        list.add(jointworkid_list.get(i));
                                    }
                                }
                                if (list.size() > index) {
                                    Multicheckclass stockclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), true);
                                    // Inserting at 0 reverses the order of the selected entries.
                                    // For example, selected A then B gives B, A, followed by the
                                    // unselected ones in master order.
                                    Jw_list.add(0, stockclass);
                                    listSelectedjw.add(stockclass);
                                } else {
                                    Multicheckclass stockclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                    Jw_list.add(stockclass);
                                }
                            }

                            // The count reflects the saved selections, including any whose id is
                            // absent from the master list.
                            i_jw_count = Jw_listtemp.size();
                            Log.d("Chm_list000", Jw_list.size() + "");
                        }


                        // Jw_list_temp keeps a copy of the full ordered list alongside Jw_list.
                        Jw_list_temp.clear();
                        Jw_list_temp.addAll(Jw_list);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {

                        jsonArray = new JSONArray(value);
                        jointwork_list.clear();
                        jointworkid_list.clear();
                        Jw_list.clear();

                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String jointworkname = jsonObject.optString("id");
                                String jointworkname_name = jsonObject.optString("name");
                                jointwork_list.add(jointworkname_name);
                                jointworkid_list.add(jointworkname);
                            }

                            ArrayList<String> listWithoutDuplicates = new ArrayList<>();

                            LinkedHashSet<String> StringSet = new LinkedHashSet<String>();

                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                StringSet.add(jointworkid_list.get(i) + "," + jointwork_list.get(i));
                            }
                            listWithoutDuplicates.clear();

                            listWithoutDuplicates.addAll(StringSet);
                            jointworkid_list.clear();
                            jointwork_list.clear();
                            for (int i = 0; i < listWithoutDuplicates.size(); i++) {

                                String splitwith_comma[] = listWithoutDuplicates.get(i).split(",");

                                jointworkid_list.add(splitwith_comma[0]);
                                jointwork_list.add(splitwith_comma[1]);
                            }

                            for (int i = 0; i < jointworkid_list.size(); i++) {
                                Multicheckclass stockclass = new Multicheckclass(jointworkid_list.get(i), jointwork_list.get(i), false);
                                Jw_list.add(stockclass);
                            }


                            // With no saved joint workers, the count is reset to 0.
                            tvjw_count.setText("0");
                            i_jw_count = 0;
                            Log.d("Chm_list5555", Jw_list.size() + "");
                        } else {
                            // An empty master array leaves one blank id and name, so the lists are
                            // never empty.
                            jointworkid_list.add("");
                            jointwork_list.add("");
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }



            }

            // A new list is created only when stored master data exists. Otherwise the previous
            // arrayList1_jw stays.
            arrayList1_jw = new ArrayList<>();
            arrayList1_jw.addAll(Jw_list);
        }else {
                // With no stored master data, a blank id and name are appended. Repeated calls add
                // more blanks because the lists are not cleared here.
                jointwork_list.add("");
                jointworkid_list.add("");
            }

    }

}
