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
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateEventnew extends AppCompatActivity {
    /**
     * Each ID field and its Name field hold comma-separated lists that are paired by position.
     */
    String strClustID, strJwID, strstktID, strhospID, strDocID, strHqID, strChmID, strClustName, strJwName, strstktName, strhospName, strDocName;
    String strChmName, strHqName, strWtName, strWtCode;
    CardView hq_card;
    CardView cluster_card;
    CardView session1, session2;
    List<CustomerMe> CustomerMeList;
    String hq1="";
    /**
     * Static, so the value is shared by every instance of this screen and keeps its value between
     * them.
     */
    public static String strTerrslflag = "";
    String flag_plan1="";
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list =new ArrayList<>();
    EditText et_remarks, et_worktype, et_hq, et_clustrers;

    ImageView tp_doc,tp_chm,tp_stkst,tp_jw,tp_hos;
    TextView tvdoc_count,tvche_count,tvstkt_count,tvjw_count,tvhosp_count;
    private int i_doc_count, i_chm_count, i_stkt_count, i_jw_count, i_hosp_count;
    String DrNeed = "",ChmNeed = "",JWNeed = "",StkNeed = "",HospNeed = "";
    String objec ="";

    String strclustid, strclustname;

    EditText et_objectives;
    String Fwflg1 = "";

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    SQLite SQLite ;

    int i;

    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp;
    ArrayList<Multicheckclass> Stkt_listtemp;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> clust_listtemp;
    ArrayList<Multicheckclass> Hosp_listtemp;
    /**
     * Grows by 2 for every day plan parsed by parsearray3.
     */
    int session_count;
    Boolean sessioncard1;
    Boolean sessioncard2;

    // Reads the day plan from the JSON response, shows both sessions and fills the fields and selection lists from it
    public void parsearray3(String response) {
        try {
            Log.d("dayreport1234", response);
            JSONObject jsonArray = new JSONObject(response);
            Log.d("jsonArray", jsonArray.toString() + jsonArray.length());
            String str = jsonArray.getString("DayPlan");
            JSONArray array = new JSONArray(str);
            Log.d("jsonArray1new", array.toString() + array.length());
            session1.setVisibility(View.VISIBLE);
            session2.setVisibility(View.VISIBLE);
            // Each call adds 2, so parsing a second response counts the sessions again.
            session_count = session_count + 2;
            sessioncard1 = true;
            sessioncard2 = true;
            // An empty DayPlan array throws here and skips the rest of the method, but both
            // session cards are already visible and session_count has already been raised.
            JSONObject object1 = array.getJSONObject(0);
            Log.d("jsonObject", object1.toString());
            Log.d("jsonObject11", object1.toString());

            et_worktype.setText(object1.getString("WTName"));
            strWtName = object1.getString("WTName");
            strWtCode = object1.getString("WTCode");
            et_clustrers.setText(object1.getString("ClusterName"));
            strClustID = object1.getString("ClusterCode");
            Log.e("towncodeeee", strClustID);
            strclustname = object1.getString("ClusterName");
            strclustid = object1.getString("ClusterCode");
            strClustName = object1.getString("ClusterName");

            Fwflg1 = object1.getString("FWFlg");
            // CustomerMeList must be loaded and non-empty before this call. get(0) on an empty
            // list throws IndexOutOfBoundsException, which is not caught here.
            if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (Fwflg1.equalsIgnoreCase("F")) {
                    cluster_card.setVisibility(View.VISIBLE);
                    hq_card.setVisibility(View.VISIBLE);
                    // A Need value of "0" shows that picker and its count. Any other value,
                    // including the "" default, hides both.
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
            }else{
                // MR users follow the same rules as the branch above, but hq_card is never
                // touched, so its current visibility stays as it is.
                if (Fwflg1.equalsIgnoreCase("F")) {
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

            et_remarks.setText(object1.getString("DayRemarks"));

            // When a Need flag is not "0", its code and name are set to "". This makes the
            // matching list-building block below skip, so the old list contents and count stay as
            // they were.
            if(DrNeed.equals("0")){
                strDocID = object1.getString("Dr_Code");
                strDocName = object1.getString("Dr_Name");

            }else{
                strDocID = "";
                strDocName = "";
            }

            if(ChmNeed.equals("0")) {
                strChmID = object1.getString("Chem_Code");
                strChmName = object1.getString("Chem_Name");
            }else{
                strChmID = "";
                strChmName = "";
            }

            if(StkNeed.equals("0")) {
                strstktID = object1.getString("Stck_Code");
                strstktName = object1.getString("Stck_Name");
            }else{
                strstktID = "";
                strstktName = "";
            }

            if(JWNeed.equals("0")){
                strJwID = object1.getString("JWCodes");
                strJwName = object1.getString("JWNames");
            }else{
                strJwID = "";
                strJwName = "";
            }
            if(HospNeed.equals("0")) {
                strhospName = object1.getString("Hosp_Name");
                strhospID = object1.getString("Hosp_Code");
            }else{
                strhospName = "";
                strhospID = "";
            }

            if(objec.equals("0")){
                et_objectives.setText(object1.getString("ObjectiveName"));
            }

            strHqName = object1.getString("HQNames");
            strHqID = object1.getString("HQCodes");
            hq1=object1.getString("HQNames");

            // MR users keep the HQ codes and names exactly as received, including several
            // comma-separated entries.
            if(CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            }else{
                // The literal text "null" is treated as no HQ, the same as an empty string.
                if (!strHqID.equals("") && !strHqID.equals(null) && !strHqID.equals("null")){
                    String[] strHQCodeArray = strHqID.split(",");
                    String[] strHQNameArray = strHqName.split(",");
                    ArrayList<String> hq_name= new ArrayList<>();
                    for (int i = 0; i < strHQNameArray.length; i++) {
                        hq_name.add(strHQNameArray[i]);
                    }
                    ArrayList<String> hq_code = new ArrayList<>();
                    for (int i = 0; i < strHQCodeArray.length; i++) {
                        hq_code.add(strHQCodeArray[i]);
                    }
                    // Drop duplicate HQ names and codes, keeping their order
                    Set<String> hq_names = new LinkedHashSet<>();
                    hq_names.addAll(hq_name);
                    hq_name.clear();
                    hq_name.addAll(hq_names);
                    Set<String> hq_codes = new LinkedHashSet<>();
                    hq_codes.addAll(hq_code);
                    hq_code.clear();
                    hq_code.addAll(hq_codes);
                    // Only the first HQ is kept. The trailing comma is added so the trimming step
                    // below finds a comma and strips it again.
                    strHqName = hq_name.get(0)+",";
                    strHqID = hq_code.get(0)+",";

                }

            }
            Log.d("checkme",strDocID+strDocName+strChmID+strChmName+strJwID+strJwName+strHqName+strHqID);

            // For non-MR users strHqName is one name plus a trailing comma, e.g. "Madurai,", so
            // this leaves "Madurai". replace removes every occurrence of the last character, not
            // only the final one, so "A,B," becomes "AB".
            if (strHqName.contains(",")) {
                strHqName = strHqName.replace(strHqName.substring(strHqName.length() - 1), "");
                et_hq.setText(strHqName);
            } else {
                et_hq.setText(strHqName);
                strHqName = strHqName;
            }
            if (strHqID.contains(",")) {
                // Same trimming as the HQ name. A single code such as "12," becomes "12". Codes
                // with several commas lose all of them.
                strHqID = strHqID.replace(strHqID.substring(strHqID.length() - 1), "");
            }

            // Codes and names are split separately and paired by index, so each pair must hold the
            // same number of entries in the same order. A name list shorter than its code list
            // throws ArrayIndexOutOfBoundsException, which the JSONException handler does not
            // catch.
            if (!strClustID.equals("")) {
                String[] strTownCodeArray = strClustID.split(",");
                String[] strTownNameArray = strClustName.split(",");
                // Each list is cleared before it is refilled, so parsing again replaces the
                // selection instead of adding to it. These lists must already be created before
                // this method runs.
                clust_listtemp.clear();

                for (int i = 0; i < strTownCodeArray.length; i++) {
                    Multicheckclass muticheckclass = new Multicheckclass(strTownCodeArray[i], strTownNameArray[i], true);
                    clust_listtemp.add(muticheckclass);
                }
            }
            // et_hq ends up showing only the first HQ name, replacing the text set just above.
            if (!strHqID.equals("")) {
                String[] strTownCodeArray = strHqID.split(",");
                String[] strTownNameArray = strHqName.split(",");
                et_hq.setText(strTownNameArray[0]);
            }


            if(!strDocID.equals("")){


                String[] strDocCodeArray = strDocID.split(",");
                String[] strDocNameArray = strDocName.split(",");
                int c = strDocCodeArray.length;
                int d = strDocNameArray.length;

                // The count shown is the number of codes, e.g. "D1,D2,D3" gives 3.
                tvdoc_count.setText(String.valueOf(strDocCodeArray.length));
                i_doc_count = strDocCodeArray.length;
                Log.d("Error", String.valueOf(strDocCodeArray.length));
                Log.d("Error1", String.valueOf(strDocNameArray.length));
                Doc_listtemp.clear();
                for (int p = 0; p <strDocCodeArray.length; p++) {
                    Log.d("String data", strDocCodeArray[p] + strDocNameArray[p]);
                    Multicheckclass muticheckclass = new Multicheckclass(strDocCodeArray[p], strDocNameArray[p], true);
                    Doc_listtemp.add(muticheckclass);
                }
            }
            if(!strChmID.equals("")) {
                String[] strChemCodeArray = strChmID.split(",");
                String[] strChemNameArray = strChmName.split(",");

                tvche_count.setText(String.valueOf(strChemCodeArray.length));
                i_chm_count = strChemCodeArray.length;
                Chm_listtemp.clear();
                for (int i=0;i<strChemCodeArray.length ;i++){
                    Multicheckclass muticheckclass = new Multicheckclass(strChemCodeArray[i], strChemNameArray[i], true);
                    Chm_listtemp.add(muticheckclass);
                }
            }
            if(!strstktID.equals("")) {
                String[] strChemCodeArray = strstktID.split(",");
                String[] strChemNameArray = strstktName.split(",");

                tvstkt_count.setText(String.valueOf(strChemCodeArray.length));
                i_stkt_count = strChemCodeArray.length;
                Stkt_listtemp.clear();
                for (int i = 0; i < strChemCodeArray.length; i++) {
                    Multicheckclass muticheckclass = new Multicheckclass(strChemCodeArray[i], strChemNameArray[i], true);
                    Stkt_listtemp.add(muticheckclass);
                }
            }
            if(!strhospID.equals("")) {
                String[] strChemCodeArray = strhospID.split(",");
                String[] strChemNameArray = strhospName.split(",");

                tvhosp_count.setText(String.valueOf(strChemCodeArray.length));
                i_hosp_count = strChemCodeArray.length;
                Hosp_listtemp.clear();
                for (int i = 0; i < strChemCodeArray.length; i++) {
                    Multicheckclass muticheckclass = new Multicheckclass(strChemCodeArray[i], strChemNameArray[i], true);
                    Hosp_listtemp.add(muticheckclass);
                }
            }
            if(!strJwID.equals("")) {
                String[] strChemCodeArray = strJwID.split(",");
                String[] strChemNameArray = strJwName.split(",");

                tvjw_count.setText(String.valueOf(strChemCodeArray.length));
                i_jw_count = strChemCodeArray.length;
                Jw_listtemp.clear();
                for (int i = 0; i < strChemCodeArray.length; i++) {
                    Multicheckclass muticheckclass = new Multicheckclass(strChemCodeArray[i], strChemNameArray[i], true);
                    Jw_listtemp.add(muticheckclass);
                }
            }
            // local storage

            Cursor res= new SQLite(this).FetchLoginDetails();
            String values =null;
            if (res.moveToFirst()) {
                values = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();
            final Type userType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            Gson gson = new Gson();
            List<CustomerMe> CustomerMeList = gson.fromJson(values, userType);

            String data = getvalues("mas_worktype");
            // With no cached work-type master, an empty name is added but no ids are, so the loop
            // below finds no match.
            if (data == null || data.isEmpty()||data.equals("null")) {
                Log.d("11111","1111111111");
                worktype_list1.add("");

            } else {
                parseJsonData(data);
            }

            // If no id matches strWtCode, flag_plan1 and strTerrslflag keep their previous values.
            // If several match, the last one wins. The flag and TerrSlFlg lists are read at the
            // matching id's index, so they must stay in step with worktype_list1id.
            for (int i = 0; i < worktype_list1id.size(); i++) {
                if(worktype_list1id.get(i).equalsIgnoreCase(strWtCode)){
                    flag_plan1=worktype_list1flag.get(i);
                    strTerrslflag=TerrSlFlg_list.get(i);

                }
            }
            // This runs only after every field and list above has been filled from the same
            // response.
            parsearray31(response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
