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
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the editable tour plan form state: the selected codes and names per customer type, their
 * counts, and the visibility flags read from the work type master.
 */
public class CreateEventnew extends AppCompatActivity {

    EditText et_worktype,et_clustrers, et_objectives,et_remarks;
    CardView hq_card,cluster_card;
     EditText et_hq;
    String strHqName,strHqID,hq1="";
    ImageView tp_doc,tp_hos,tp_chm,tp_stkst,tp_jw;
    private int i_doc_count=0,i_hosp_count=0,i_chm_count=0,i_stkt_count=0,i_jw_count=0;
    TextView tvdoc_count, tvhosp_count, tvche_count ,tvstkt_count ,tvjw_count;
    String strWtName,strWtCode,strClustID,strClustName,strhospID,strhospName,strstktID,strstktName,strChmID,strChmName,strJwID,strJwName;
    String strDocID,strDocName ,strclustname,strclustid;
     String Fwflg1="";
    String flag_plan1 = "";
    ArrayList<String> worktype_list1= new ArrayList<String>();
    ArrayList<String> worktype_list1id = new ArrayList<String>();
    ArrayList<String> worktype_list1flag = new ArrayList<String>();
    public static String strTerrslflag="";
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    String DrNeed="",ChmNeed="",JWNeed="",StkNeed="",HospNeed="";

    ArrayList<Multicheckclass> Doc_listtemp,Chm_listtemp,Stkt_listtemp,
            Jw_listtemp,clust_listtemp,Hosp_listtemp;

String objec = "";
int i;

List<CustomerMe> CustomerMeList;
SQLite SQLite;

ArrayList<MasterSyncNewModel> list = new ArrayList<MasterSyncNewModel>();

// Fills the plan form (work type, cluster, headquarter and customer lists) from a day plan JSON
// and looks up the flags of the selected work type.
public  void parsearray2(String dayreport) {
    Log.d("dayreport1234", dayreport);
    try {
                JSONObject jsonObject = new JSONObject(dayreport);
                Log.d("jsonArray", jsonObject.toString() + jsonObject.length());
                // getString also accepts an array value, because org.json returns its JSON text,
                // so DayPlan may arrive either as an array or as a JSON-encoded string.
                JSONArray jsonArray = new JSONArray(jsonObject.getString("DayPlan"));
                Log.d("jsonArray1new", jsonArray.toString() + jsonArray.length());

                // Only index 0 is read, so only the first day plan entry fills the form. An empty
                // DayPlan array makes getJSONObject(0) throw JSONException, which skips everything
                // below, including the work type lookup and parsearray21.
                for (int i = 0; i < 1; i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Log.d("jsonObject",jsonObject1.toString());

                    Log.d("jsonObject11",jsonObject1.toString());

                    et_worktype.setText(jsonObject1.getString("WTName"));
                    strWtName = jsonObject1.getString("WTName");
                    strWtCode = jsonObject1.getString("WTCode");
                    et_clustrers.setText(jsonObject1.getString("ClusterName"));
                    strClustID = jsonObject1.getString("ClusterCode");
                    Log.e("towncodeeee", strClustID);
                    strclustname = jsonObject1.getString("ClusterName");
                    strclustid = jsonObject1.getString("ClusterCode");
                    strClustName = jsonObject1.getString("ClusterName");
                    Fwflg1=jsonObject1.getString("FWFlg");


                    // CustomerMeList must already hold at least one entry. Otherwise get(0)
                    // throws. The MR and non-MR branches differ only in that MR never changes
                    // hq_card.
                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                       // A FWFlg of "F" shows the cluster selection. Any other value hides all
                       // cluster and customer pickers.
                       if (Fwflg1.equalsIgnoreCase("F")){
                            cluster_card.setVisibility(View.VISIBLE);
                            hq_card.setVisibility(View.VISIBLE);
                          // A value of "0" means the customer type is shown. The flags default to
                          // "", so a type stays hidden unless the flag was set to "0" before this
                          // call.
                          if (DrNeed.equals("0")){
                              tp_doc.setVisibility(View.VISIBLE);
                              tvdoc_count.setVisibility(View.VISIBLE);
                          }else{
                              tp_doc.setVisibility(View.GONE);
                              tvdoc_count.setVisibility(View.GONE);
                          }if (ChmNeed.equals("0")){
                              tp_chm.setVisibility(View.VISIBLE);
                              tvche_count.setVisibility(View.VISIBLE);
                          }else{
                              tp_chm.setVisibility(View.GONE);
                              tvche_count.setVisibility(View.GONE);
                          }if (StkNeed.equals("0")){
                              tp_stkst.setVisibility(View.VISIBLE);
                              tvstkt_count.setVisibility(View.VISIBLE);
                          }else{
                              tp_stkst.setVisibility(View.GONE);
                              tvstkt_count.setVisibility(View.GONE);
                          }if (JWNeed.equals("0")){
                              tp_jw.setVisibility(View.VISIBLE);
                              tvjw_count.setVisibility(View.VISIBLE);
                          }else{
                              tp_jw.setVisibility(View.GONE);
                              tvjw_count.setVisibility(View.GONE);
                          }if (HospNeed.equals("0")){
                              tp_hos.setVisibility(View.VISIBLE);
                              tvhosp_count.setVisibility(View.VISIBLE);
                          }else{
                              tp_hos.setVisibility(View.GONE);
                              tvhosp_count.setVisibility(View.GONE);
                          }
                      }else {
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
                   }else
                    {
                       if (Fwflg1.equalsIgnoreCase("F")){
                            cluster_card.setVisibility(View.VISIBLE);
                            if (DrNeed.equals("0")){
                                tp_doc.setVisibility(View.VISIBLE);
                                tvdoc_count.setVisibility(View.VISIBLE);
                            }else{
                                tp_doc.setVisibility(View.GONE);
                                tvdoc_count.setVisibility(View.GONE);
                            }if (ChmNeed.equals("0")){
                                tp_chm.setVisibility(View.VISIBLE);
                                tvche_count.setVisibility(View.VISIBLE);
                            }else{
                                tp_chm.setVisibility(View.GONE);
                                tvche_count.setVisibility(View.GONE);
                            }if (StkNeed.equals("0")){
                                tp_stkst.setVisibility(View.VISIBLE);
                                tvstkt_count.setVisibility(View.VISIBLE);
                            }else{
                                tp_stkst.setVisibility(View.GONE);
                                tvstkt_count.setVisibility(View.GONE);
                            }if (JWNeed.equals("0")){
                                tp_jw.setVisibility(View.VISIBLE);
                                tvjw_count.setVisibility(View.VISIBLE);
                            }else{
                                tp_jw.setVisibility(View.GONE);
                                tvjw_count.setVisibility(View.GONE);
                            }if (HospNeed.equals("0")){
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
                       }
                   }

                    et_remarks.setText(jsonObject1.getString("DayRemarks"));
                    // Codes and names of hidden types are blanked, so the list-building blocks
                    // below skip them and keep their previous lists and counts.
                    if (DrNeed.equals("0") ){
                        strDocID = jsonObject1.getString("Dr_Code");
                        strDocName = jsonObject1.getString("Dr_Name");
                    }else{

                        strDocID = "";
                        strDocName = "";
                    }
                    if (ChmNeed.equals("0") ){
                        strChmID = jsonObject1.getString("Chem_Code");
                        strChmName = jsonObject1.getString("Chem_Name");
                    }else{
                        strChmID = "";
                        strChmName = "";
                    }
                    if (StkNeed.equals("0") ){
                        strstktID = jsonObject1.getString("Stck_Code");
                        strstktName = jsonObject1.getString("Stck_Name");
                    }else{
                        strstktID= "";
                        strstktName= "";
                    }
                    if (JWNeed.equals("0") ){

                        strJwID = jsonObject1.getString("JWCodes");
                        strJwName = jsonObject1.getString("JWNames");
                    }else{
                        strJwID = "";
                        strJwName = "";
                    }
                    if (HospNeed.equals("0") ){
                        strhospName = jsonObject1.getString("Hosp_Name");
                        strhospID = jsonObject1.getString("Hosp_Code");
                    }else{
                        strhospName = "";
                        strhospID = "";
                    }
                    // Objectives are filled only when objec is "0". Otherwise the field keeps its
                    // current text.
                    if (objec.equals("0")){
                        et_objectives.setText(jsonObject1.getString("ObjectiveName"));
                    }
                    strHqName = jsonObject1.getString("HQNames");
                    strHqID = jsonObject1.getString("HQCodes");
                    hq1 = jsonObject1.getString("HQNames");
                // Non-MR users keep only the first distinct headquarter
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    // The literal text "null" is treated like an empty value.
                    if (!strHqID.equals("") && !strHqID.equals(null) && !strHqID.equals("null")) {
                        String[] sHodeCode = strHqID.split(",");
                        String[] sHode = strHqName.split(",");
                        ArrayList<String> HODCode = new ArrayList<>();
                        // HODCode is filled from the names and HODName from the codes. The names
                        // come from strHqName and the codes from strHqID.
                        for (int i1 = 0; i1 < sHode.length; i1++) {
                            HODCode.add(sHode[i1] );
                        }
                        ArrayList<String> HODName = new ArrayList<>();
                        for (int i1 = 0; i1 < sHodeCode.length; i1++) {
                            HODName.add(sHodeCode[i1]);
                        }
                        // LinkedHashSet drops duplicates and keeps first-seen order, so get(0) is
                        // the first headquarter listed. For example, names "East,West,East" give
                        // "East,". The trailing comma is added so the strip below has a comma to
                        // remove.
                        Set<String> set = new LinkedHashSet<>();
                        set.addAll(HODCode);
                        HODCode.clear();
                        HODCode.addAll(set);

                        Set<String> set1 = new LinkedHashSet<>();
                        set1.addAll(HODName);
                        HODName.clear();
                        HODName.addAll(set1);
                        // split always returns at least one element, so get(0) cannot fail here
                        // even if the names string is empty.
                        strHqName=HODCode.get(0)+",";
                        strHqID=HODName.get(0)+",";

                    }
                }
                    Log.d("checkme",strDocID+strDocName+strChmID+strChmName+strJwID+strJwName+strHqName+ strHqID);
              if (strHqName.contains(",")){
                  // This removes every occurrence of the last character, not just the final one.
                  // For a non-MR value such as "Chennai," it gives "Chennai".
                  strHqName = strHqName.replace("" + (strHqName.substring(strHqName.length() - 1)), "");
                  et_hq.setText(strHqName);
              }else { et_hq.setText(strHqName);
              }

              // This applies the same last-character removal to the codes. For example, "H12,"
              // gives "H12".
              if (strHqID.contains(",")){
                  String strHq = strHqID;
                  strHqID = strHqID.replace("" + (strHq.substring(strHq.length() - 1)), "");
              }
                    if(!strClustID.equals("")) {
                        String[] strclustcodeID = strClustID.split(",");
                        String[] strclustcodetemp = strClustName.split(",");
                        // The list is cleared before refilling, so repeated calls do not append
                        // duplicates. When the codes are empty, the old list is kept.
                        clust_listtemp.clear();
                        for (int i1 = 0; i1 < strclustcodeID.length; i1++) {
                            // Codes and names are paired by index. The names need at least as many
                            // comma parts as the codes, or ArrayIndexOutOfBoundsException is
                            // thrown, and the JSONException handler does not catch it. The same
                            // applies to every customer list below.
                            Multicheckclass data = new Multicheckclass(strclustcodeID[i1], strclustcodetemp[i1], true);
                            clust_listtemp.add(data);

                        }
                    }
                    if (!strHqID.equals("")){
                        String[] sHodeCode = strHqID.split(",");
                        String[] sHode = strHqName.split(",");
                        // This overwrites the text set above with the first comma part of the
                        // name.
                        et_hq.setText(sHode[0]);
                }if (!strDocID.equals("")) {
                        String[] sDrCode = strDocID.split(",");
                        String[] sDrName = strDocName.split(",");
                        int i_temp = (sDrCode.length);
                        int i_temp1 = sDrName.length;
                        tvdoc_count.setText(String.valueOf(sDrCode.length));
                        // Each count is the number of comma parts in the codes. For example,
                        // "D1,D2,D3" gives 3.
                        i_doc_count = sDrCode.length;
                        Log.d("Error", String.valueOf(sDrCode.length));
                        Log.d("Error1", String.valueOf(sDrName.length));
                        Doc_listtemp.clear();
                        for (int i1 = 0; i1 < sDrCode.length; i1++) {

                            Log.d("String data", sDrCode[i1] + sDrName[i1]);
                            Multicheckclass data = new Multicheckclass(sDrCode[i1], sDrName[i1], true);
                            Doc_listtemp.add(data);
                        }

                    }if (!strChmID.equals("")){
                    String[] sChmCode = strChmID.split(",");
                    String[] sChmName = strChmName.split(",");
                    tvche_count.setText(String.valueOf(sChmCode.length));
                    i_chm_count = sChmCode.length;
                    Chm_listtemp.clear();
                    for (int i1 = 0; i1 < sChmCode.length; i1++) {
                        Multicheckclass data1 = new Multicheckclass(sChmCode[i1], sChmName[i1],true);
                        Chm_listtemp.add(data1);
                    }

                }if (!strstktID.equals("")){
                    String[] sStkCode = strstktID.split(",");
                    String[] sStkName = strstktName.split(",");
                    tvstkt_count.setText(String.valueOf(sStkCode.length));
                    i_stkt_count = sStkCode.length;
                    Stkt_listtemp.clear();
                    for (int i1 = 0; i1 < sStkCode.length; i1++) {
                        Multicheckclass data1 = new Multicheckclass(sStkCode[i1], sStkName[i1],true);
                        Stkt_listtemp.add(data1);
                    }


                }if (!strhospID.equals("")){
                    String[] shoscode = strhospID.split(",");
                    String[] sHOspname = strhospName.split(",");
                    tvhosp_count.setText(String.valueOf(shoscode.length));
                    i_hosp_count = shoscode.length;
                    Hosp_listtemp.clear();
                    for (int i1 = 0; i1 < shoscode.length; i1++) {
                        Multicheckclass data1 = new Multicheckclass(shoscode[i1], sHOspname[i1],true);
                        Hosp_listtemp.add(data1);
                    }

                }if (!strJwID.equals("")){
                    String[] sjwcode = strJwID.split(",");
                    String[] sjwname = strJwName.split(",");
                    tvjw_count.setText(String.valueOf(sjwcode.length));
                    i_jw_count = sjwcode.length;
                    Jw_listtemp.clear();
                    for (int i1 = 0; i1 < sjwcode.length; i1++) {
                        Multicheckclass data1 = new Multicheckclass(sjwcode[i1], sjwname[i1],true);
                        Jw_listtemp.add(data1);
                    }
                }

                }

            Cursor cursor = new SQLite(this).FetchLoginDetails();
            String logValues = null;
            // If no login row exists, logValues stays null.
            if (cursor.moveToFirst()) {
                logValues = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            // The cursor is closed before parsing, so the cursor data is no longer read after this
            // point.
            cursor.close();

            List<CustomerMe> loginList = new Gson().fromJson(logValues, new TypeToken<List<CustomerMe>>() {
            }.getType());

            String resp = getvalues("mas_worktype");

            // A missing, empty or "null" master leaves the id and flag lists unchanged. The lookup
            // below then matches only entries already present.
            if (resp != null && !resp.isEmpty() && !resp.equals("null")) {
                parseJsonData(resp);
            } else {
                Log.d("11111", "1111111111");
                // Only the names list gets a placeholder, so it can be longer than the id and flag
                // lists.
                worktype_list1.add("");
            }
            // Continues from the current value of the field i
            for (; i < worktype_list1id.size(); i++) {
                if ((worktype_list1id.get(i).equalsIgnoreCase(strWtCode))) {
                    flag_plan1 = worktype_list1flag.get(i);
                    strTerrslflag = TerrSlFlg_list.get(i);
                }
            }
            // This runs only when all of the parsing above succeeds.
            parsearray21(dayreport);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
