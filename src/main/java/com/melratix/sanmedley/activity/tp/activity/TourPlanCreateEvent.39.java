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
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity builds a tour-plan day from stored master data and a saved day report. It fills
 * the selection lists, counts and visible cards that its pickers read.
 */
public class TourPlanCreateEvent extends AppCompatActivity {



    /**
     * A static field, so it outlives any single activity instance.
     */
    public static String strTerrslflag = "";
    public ArrayList<Multicheckclass> listSelectedjw2;

    ArrayList<Multicheckclass> clust_listtemp;
    ArrayList<Multicheckclass> Jw_list_temp2;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<String> worktype_list1flag;
    ArrayList<String> worktype_list1id;
    ArrayList<String> worktype_list1;
    ArrayList<String> TerrSlFlg_list;
    ArrayList<Multicheckclass> Jw_listtemp2;
    ImageView tp_jw;
    String strHqName, strHqID, strhospName, strhospID, strJwName, strJwID, strstktName1, strstktID1, strstktID, strstktName, strChmName,
            strChmID, strDocName, strDocID, strClustID, strClustName;
    private int i_stkt_count, i_hosp_count, i_chm_count, i_doc_count, i_jw_count;
    String strWtName, strWtCode;
    String strclustname, strclustid, hq1, strHqID1;
    private int i_jw_count1;
    ArrayList<String> jointworkid_list2;
    ArrayList<String> jointwork_list2;
    ArrayList<Multicheckclass> Jw_list2;
    ArrayList<MasterSyncNewModel> list;

    TextView tvdoc_count, tvche_count, tvstkt_count, tvhosp_count, tvjw_count, tvjw_count1;
    EditText et_clustrers, et_hq, et_remarks, et_objectives;
    EditText et_worktype;

    Boolean sessioncard1, sessioncard2;
    String DrNeed, ChmNeed, StkNeed, HospNeed, JWNeed, objec;
    CardView cluster_card, hq_card, session1, session2;
    String Fwflg1 = "";
    int session_count;
    String flag_plan1;
    List<CustomerMe> CustomerMeList;
    ArrayList<Multicheckclass> Stkt_listtemp;
    ArrayList<Multicheckclass> Hosp_listtemp;
    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp;
    ImageView tp_doc, tp_hos, tp_chm, tp_stkst;
    SQLite SQLite;
    ArrayList<Multicheckclass> arrayList1_jw2;
    int i;


    /**
     * This method builds the second joint-work list from the stored master data. Entries whose ids
     * appear in Jw_listtemp2 are marked as chosen and moved to the front.
     */
    public void parsejw22() {
        SQLite SQLite = new SQLite(this);
        String Name = null;
        Cursor cursor2 = null;
        cursor2 = SQLite.FetchLoginDetails();
        if (cursor2.moveToFirst()) {
            Name = cursor2.getString(cursor2.getColumnIndex("Log_Values"));
        }
        cursor2.close();
        List<CustomerMe> CustomerMeList = new Gson().fromJson(Name, new TypeToken<List<CustomerMe>>() {
        }.getType());

        String strjw = "";
        // The first login record's designation picks the master key. Non-MR users read the list
        // stored under strHqID1, and MR users read the one stored under their own sf code.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            strjw = getvalues("salesforce_master_" + strHqID1);
        } else {
            strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
            Log.d("strjw", strjw);

        } else {

            // When no stored master list exists, each list gets one empty entry and the method
            // returns early. Jw_list2 and arrayList1_jw2 keep whatever they held before.
            jointwork_list2.add("");
            jointworkid_list2.add("");
            return;
        }
        if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
            Log.d("strchemist1234", strjw);
            strstktID1.split(",");
            strstktName1.split(",");
            List<String> str = new ArrayList<>();
            if (Jw_listtemp2.size() > 0) {
                Log.d("parseJsonDatache123", strjw + " " + Jw_listtemp2.size());
                try {
                    JSONArray jsonArr = new JSONArray(strjw);
                    jointwork_list2.clear();
                    jointworkid_list2.clear();
                    Jw_list2.clear();
                    if (jsonArr.length() > 0) {
                        Jw_list2.clear();
                        jointwork_list2.clear();
                        jointworkid_list2.clear();
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject earthquake = jsonArr.getJSONObject(i);
                            String id = earthquake.optString("id");
                            String name = earthquake.optString("name");
                            jointworkid_list2.add(id);
                            jointwork_list2.add(name);
                        }
                    }
                    List<String> list = new ArrayList<>();
                    Set<String> hs = new LinkedHashSet<>();
                    for (int i = 0; i < jointworkid_list2.size(); i++) {
                        // Joining id and name into one key in a LinkedHashSet drops repeated
                        // id-name pairs and keeps first-seen order. The two lists are then rebuilt
                        // by splitting each key on its comma.
                        hs.add(jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                    }
                    list.clear();
                    list.addAll(hs);
                    jointworkid_list2.clear();
                    jointwork_list2.clear();
                    String[] al;
                    for (int i = 0; i < list.size(); i++) {
                        al = list.get(i).split(",");
                        jointworkid_list2.add(al[0]);
                        jointwork_list2.add(al[1]);

                    }
                    for (int i = 0; i < jointworkid_list2.size(); i++) {
                        Multicheckclass m = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                        Jw_list2.add(m);
                    }

                    str.clear();
                    Jw_list2.clear();
                    // listSelectedjw2 is rebuilt from scratch, so it holds only the matches found
                    // in this pass.
                    listSelectedjw2.clear();
                    if (jointworkid_list2.size() > 0) {
                        Jw_list2.clear();
                        int mi;
                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            mi = str.size();
                            for (int j = 0; j < Jw_listtemp2.size(); j++) {
                                if (Jw_listtemp2.get(j).getStrid().equals(jointworkid_list2.get(i))) {
                                    str.add(jointworkid_list2.get(i));
                                }

                            }
                            // str grows only when the inner loop matched, so comparing against mi
                            // tells whether this id was already chosen. Chosen entries are
                            // inserted at index 0, so they sit above the rest in reverse master
                            // order. For master ids A, B, C with B and C chosen, Jw_list2 ends as
                            // C, B, A.
                            if (str.size() > mi) {
                                Multicheckclass edc = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), true);
                                Jw_list2.add(0, edc);
                                listSelectedjw2.add(edc);
                            } else {
                                Multicheckclass edc = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                                Jw_list2.add(edc);
                            }


                        }
                        // This counts every previously chosen entry in Jw_listtemp2, including
                        // ones whose id did not appear in the master list.
                        i_jw_count1 = Jw_listtemp2.size();
                        Log.d("Chm_list000", Jw_list2.size() + "");

                    }
                    Jw_list_temp2.clear();
                    // Jw_list_temp2 is replaced with the ordered list, chosen entries first.
                    Jw_list_temp2.addAll(Jw_list2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONArray jsonArr = new JSONArray(strjw);
                    jointwork_list2.clear();
                    jointworkid_list2.clear();
                    Jw_list2.clear();
                    if (jsonArr.length() > 0) {
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jsonObject = jsonArr.getJSONObject(i);
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            jointwork_list2.add(name);
                            jointworkid_list2.add(id);
                        }

                        List<String> list = new ArrayList<>();
                        Set<String> hs = new LinkedHashSet<>();
                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            hs.add(jointworkid_list2.get(i) + "," + jointwork_list2.get(i));
                        }
                        list.clear();
                        list.addAll(hs);
                        jointworkid_list2.clear();
                        jointwork_list2.clear();
                        String[] al;
                        for (int i = 0; i < list.size(); i++) {
                            al = list.get(i).split(",");
                            jointworkid_list2.add(al[0]);
                            jointwork_list2.add(al[1]);

                        }
                        for (int i = 0; i < jointworkid_list2.size(); i++) {
                            Multicheckclass m = new Multicheckclass(jointworkid_list2.get(i), jointwork_list2.get(i), false);
                            Jw_list2.add(m);
                        }
                        // With nothing chosen before, every entry starts unselected and the shown
                        // count is reset to 0.
                        tvjw_count1.setText("0");
                        i_jw_count1 = 0;
                        Log.d("Chm_list5555", Jw_list2.size() + "");
                    } else {
                        // An empty JSON array leaves one empty entry in each list and an empty
                        // Jw_list2.
                        jointworkid_list2.add("");
                        jointwork_list2.add("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // A new list is made on every call, holding the same Multicheckclass objects as Jw_list2.
        arrayList1_jw2 = new ArrayList<>();
        arrayList1_jw2.addAll(Jw_list2);
    }
    /**
     * This method loads a saved day plan into the form. It shows both sessions, sets the visible
     * pickers from the designation, FWFlg and the Need flags, and rebuilds each chosen list from
     * its comma-separated codes.
     */
    public void parsearray3(String jsonres) {
        try {
            Log.d("dayreport1234", jsonres);
            JSONObject jsonObject = new JSONObject(jsonres);
            session1.setVisibility(View.VISIBLE);
            session2.setVisibility(View.VISIBLE);
            // This adds to the existing count rather than resetting it, so each call raises
            // session_count by another 2.
            session_count = session_count + 2;
            sessioncard1 = true;
            sessioncard2 = true;
            Log.d("jsonObject", jsonObject.toString());
            Log.d("jsonObject11", jsonObject.toString());

            // getString throws JSONException on any missing key. That skips every later step of
            // this method, including parsearray31.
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
            // Non-MR users also get the HQ card on field work. MR users only ever see the cluster
            // card here.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // Only an FWFlg of "F", in any case, shows the cluster card and the pickers. Any
                // other value hides all of them.
                if (Fwflg1.equalsIgnoreCase("F")) {
                    cluster_card.setVisibility(View.VISIBLE);
                    hq_card.setVisibility(View.VISIBLE);
                    // A Need flag of "0" means the matching picker and its count are shown.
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
                    if (HospNeed.equals("0")) {
                        tp_hos.setVisibility(View.VISIBLE);
                        tvhosp_count.setVisibility(View.VISIBLE);
                    } else {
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
                    if (HospNeed.equals("0")) {
                        tp_hos.setVisibility(View.VISIBLE);
                        tvhosp_count.setVisibility(View.VISIBLE);
                    } else {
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


            // When a category is not needed, its id and name are set to empty strings. The
            // list-building blocks below then skip it and leave its temp list and count unchanged.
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
                strJwName = "";
            }
            if (HospNeed.equals("0")) {
                strhospName = jsonObject.getString("Hosp_Name");
                strhospID = jsonObject.getString("Hosp_Code");
            } else {
                strhospName = "";
                strhospID = "";
            }

            if (objec.equals("0")) {
                et_objectives.setText(jsonObject.getString("ObjectiveName"));
            }

            strHqName = jsonObject.getString("HQNames");
            strHqID = jsonObject.getString("HQCodes");
            hq1 = jsonObject.getString("HQNames");
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (!strHqID.equals("") && !strHqID.equals(null) && !strHqID.equals("null")) {
                    String[] strHIDS = strHqID.split(",");
                    String[] strHNAMES = strHqName.split(",");
                    List<String> strH = new ArrayList<>();
                    Collections.addAll(strH, strHNAMES);
                    List<String> strHI = new ArrayList<>();
                    Collections.addAll(strHI, strHIDS);
                    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(strH);
                    strH.clear();
                    strH.addAll(linkedHashSet);


                    LinkedHashSet<String> linkedHashSet1 = new LinkedHashSet<>(strHI);
                    strHI.clear();
                    strHI.addAll(linkedHashSet1);
                    // For non-MR users, names and ids are de-duplicated separately and only the
                    // first of each is kept, with a trailing comma. For "H1,H1,H2" this gives
                    // "H1,".
                    strHqName = strH.get(0) + ",";
                    strHqID = strHI.get(0) + ",";

                }
            }

            Log.d("checkme",
                    strDocID + strDocName +
                            strChmID + strChmName + strJwID + strJwName + strHqName + strHqID);
            if (strHqName.contains(",")) {
                // String.replace removes every occurrence of the final character, not only the
                // last one. For the single-entry value built above, "H1," becomes "H1".
                strHqName = strHqName.replace(strHqName.substring(strHqName.length() - 1), "");
                et_hq.setText(strHqName);
            } else {
                et_hq.setText(strHqName);
                strHqName = strHqName;
            }
            if (strHqID.contains(",")) {
                strHqID = strHqID.replace(strHqID.substring(strHqID.length() - 1), "");
            }


            if (!strClustID.equals("")) {
                String[] strClustID_2 = strClustID.split(",");
                String[] strClustName_2 = strClustName.split(",");

                clust_listtemp.clear();
                // Ids and names are paired by index, so the name string must split into at least
                // as many parts as the id string.
                for (int i = 0; i < strClustID_2.length; i++) {
                    Multicheckclass m = new Multicheckclass(strClustID_2[i], strClustName_2[i], true);
                    clust_listtemp.add(m);
                }
            }

            // Only the first HQ name is shown in the field, even when several were sent.
            if (!strHqID.equals("")) {

                strHqID.split(",");
                String[] strHQName_1 = strHqName.split(",");

                et_hq.setText(strHQName_1[0]);
            }
            if (!strDocID.equals("")) {
                String[] strdocID_1 = strDocID.split(",");
                String[] strdocName_1 = strDocName.split(",");

                // The count shown equals the number of comma-separated ids. For "D1,D2,D3" it
                // shows 3.
                tvdoc_count.setText(String.valueOf(strdocID_1.length));
                i_doc_count = strdocID_1.length;
                Log.d("Error", String.valueOf(strdocID_1.length));
                Log.d("Error1", String.valueOf(strdocName_1.length));


                Doc_listtemp.clear();
                for (int i = 0; i < strdocID_1.length; i++) {
                    Log.d("String data", strdocID_1[i] + strdocName_1[i]);
                    Multicheckclass m = new Multicheckclass(strdocID_1[i], strdocName_1[i], true);
                    Doc_listtemp.add(m);

                }

            }
            if (!strChmID.equals("")) {

                String[] strchemID_1 = strChmID.split(",");
                String[] strchemName_1 = strChmName.split(",");
                tvche_count.setText(String.valueOf(strchemID_1.length));
                i_chm_count = strchemID_1.length;
                Chm_listtemp.clear();
                for (int i = 0; i < strchemID_1.length; i++) {
                    Multicheckclass m = new Multicheckclass(strchemID_1[i], strchemName_1[i], true);
                    Chm_listtemp.add(m);

                }
            }
            if (!strstktID.equals("")) {

                String[] strstktID_1 = strstktID.split(",");
                String[] strstktName_1 = strstktName.split(",");
                tvstkt_count.setText(String.valueOf(strstktID_1.length));
                i_stkt_count = strstktID_1.length;
                Stkt_listtemp.clear();
                for (int i = 0; i < strstktID_1.length; i++) {
                    Multicheckclass m = new Multicheckclass(strstktID_1[i], strstktName_1[i], true);
                    Stkt_listtemp.add(m);

                }
            }
            if (!strhospID.equals("")) {

                String[] strhospID_1 = strhospID.split(",");
                String[] strhospName_1 = strhospName.split(",");
                tvhosp_count.setText(String.valueOf(strhospID_1.length));
                i_hosp_count = strhospID_1.length;
                Hosp_listtemp.clear();
                for (int i = 0; i < strhospID_1.length; i++) {
                    Multicheckclass m = new Multicheckclass(strhospID_1[i], strhospName_1[i], true);
                    Hosp_listtemp.add(m);

                }
            }


            if (!strJwID.equals("")) {

                String[] strJWID_1 = strJwID.split(",");
                String[] strJWName_1 = strJwName.split(",");
                tvjw_count.setText(String.valueOf(strJWID_1.length));
                i_jw_count = strJWID_1.length;
                Jw_listtemp.clear();
                for (int i = 0; i < strJWID_1.length; i++) {
                    Multicheckclass m = new Multicheckclass(strJWID_1[i], strJWName_1[i], true);
                    Jw_listtemp.add(m);

                }
            }


            SQLite SQLite = new SQLite(this);
            Cursor cursor = null;
            cursor = SQLite.FetchLoginDetails();
            cursor.moveToFirst();
            cursor.close();
            String strw = getvalues("mas_worktype");


            // parseJsonData is expected to fill worktype_list1id, worktype_list1flag and
            // TerrSlFlg_list in step, because the loop below reads all three at the same index.
            if (strw != null && !strw.isEmpty() && !strw.equals("null")) {
                parseJsonData(strw);

            } else {
                Log.d("11111", "1111111111");
                // Only worktype_list1 receives a placeholder, so the id loop below finds no match
                // on this path.
                worktype_list1.add("");
            }

            // The last matching work type wins. With no match, flag_plan1 and strTerrslflag keep
            // their previous values.
            for (int i = 0; i < worktype_list1id.size(); i++) {

                if (worktype_list1id.get(i).equalsIgnoreCase(strWtCode)) {

                    flag_plan1 = worktype_list1flag.get(i);
                    // strTerrslflag is static, so this value is shared by every instance of the
                    // activity.
                    strTerrslflag = TerrSlFlg_list.get(i);

                }
            }
            // This runs only after every earlier step has parsed without an exception.
            parsearray31(jsonres);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
