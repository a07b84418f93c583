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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fills one tour-plan form from stored JSON whose keys mostly end in 3, and builds the cluster
 * pick list from the stored town master.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    TextView tvche_count2, tvdoc_count2, tvjw_count2, tvhosp_count2, tvstkt_count2;
    List<CustomerMe> CustomerMeList;
    EditText et_worktype2, et_clustrers2, et_objectives2, et_hq2, et_remarks2;
    CardView cluster_card2, hq_card2;
    SQLite SQLite;
    ImageView tp_doc2, tp_chm2, tp_stkst2, tp_jw2, tp_hos2;
    /**
     * IDs and names are comma-separated strings paired by position.
     */
    String strDocID2, strChmID2, strJwID2, strHqID2, strDocName2, strChmName2, strJwName2, strHqName2, strClustID2
            , strhospID2, strWtName2, strWtCode2, strhospName2, strstktID2, strstktName2, strClustName2;
    int i;
    String hq3;
    String Fwflg3 = "";
    String flag_plan3;
    ArrayList<Multicheckclass> arrayList_clust;
    String DrNeed, ChmNeed, JWNeed, StkNeed, HospNeed;
    private int i_doc_count2 = 0, i_chm_count2 = 0, i_jw_count2 = 0, i_hosp_count2 = 0, i_stkt_count2 = 0;
    /**
     * Static, so the value persists across instances of this activity and is shared with anything
     * that reads it.
     */
    public static String strTerrslflag2 = "";
    String objec;
    ArrayList<MasterSyncNewModel> list;
    public ArrayList<Multicheckclass> listSelectedclust;
    ArrayList<Multicheckclass> clust_listtemp3, Stkt_listtemp3, Hosp_listtemp3, Doc_listtemp3, Chm_listtemp3, Jw_listtemp3, Clust_list1;
    ArrayList<String> worktype_list1flag, worktype_list1id, worktype_list1, TerrSlFlg_list;
    String strclustid2;
    String strclustname2;
    String strHqID;
    String strClustID;

    public void parsearray32(String Data) {
        Log.d("dayreport1234", Data);
        JSONObject object;
        try {
            object = new JSONObject(Data);

            et_worktype2.setText((object.getString("WTName3")));
            strWtName2 = object.getString("WTName3");
            strWtCode2 = object.getString("WTCode3");
            et_clustrers2.setText(object.getString("ClusterName3"));
            strClustID2 = object.getString("ClusterCode3");

            Log.e("towncodeeee", strClustID2);

            strclustname2 = object.getString("ClusterName3");
            strclustid2 = object.getString("ClusterCode3");
            strClustName2 = object.getString("ClusterName3");

            Fwflg3 = object.getString("FWFlg3");

            // CustomerMeList must already hold at least one entry, and the need flags and objec
            // must be non-null before this method runs.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // This path compares the flag case-sensitively and leaves hq_card2 untouched. The
                // other path also accepts "f" and toggles the HQ card too.
                if (Fwflg3.equals("F")) {
                    cluster_card2.setVisibility(View.VISIBLE);

                    // A need flag of "0" means the item is shown and its codes are loaded below.
                    // Any other value hides it.
                    if (DrNeed.equals("0")) {
                        tp_doc2.setVisibility(View.VISIBLE);
                        tvdoc_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_doc2.setVisibility(View.GONE);
                        tvdoc_count2.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")) {
                        tp_chm2.setVisibility(View.VISIBLE);
                        tvche_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_chm2.setVisibility(View.GONE);
                        tvche_count2.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")) {
                        tp_stkst2.setVisibility(View.VISIBLE);
                        tvstkt_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_stkst2.setVisibility(View.GONE);
                        tvstkt_count2.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")) {
                        tp_jw2.setVisibility(View.VISIBLE);
                        tvjw_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_jw2.setVisibility(View.GONE);
                        tvjw_count2.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")) {
                        tp_hos2.setVisibility(View.VISIBLE);
                        tvhosp_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_hos2.setVisibility(View.GONE);
                        tvhosp_count2.setVisibility(View.GONE);
                    }

                } else {
                    cluster_card2.setVisibility(View.GONE);
                    tvche_count2.setVisibility(View.GONE);
                    tvdoc_count2.setVisibility(View.GONE);
                    tvstkt_count2.setVisibility(View.GONE);
                    tvjw_count2.setVisibility(View.GONE);
                    tp_doc2.setVisibility(View.GONE);
                    tp_chm2.setVisibility(View.GONE);
                    tp_stkst2.setVisibility(View.GONE);
                    tp_jw2.setVisibility(View.GONE);
                    tp_hos2.setVisibility(View.GONE);
                    tvhosp_count2.setVisibility(View.GONE);
                }
            } else {

                if (Fwflg3.equalsIgnoreCase("F")) {
                    cluster_card2.setVisibility(View.VISIBLE);
                    hq_card2.setVisibility(View.VISIBLE);


                    if (DrNeed.equals("0")) {
                        tp_doc2.setVisibility(View.VISIBLE);
                        tvdoc_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_doc2.setVisibility(View.GONE);
                        tvdoc_count2.setVisibility(View.GONE);
                    }
                    if (ChmNeed.equals("0")) {
                        tp_chm2.setVisibility(View.VISIBLE);
                        tvche_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_chm2.setVisibility(View.GONE);
                        tvche_count2.setVisibility(View.GONE);
                    }
                    if (StkNeed.equals("0")) {
                        tp_stkst2.setVisibility(View.VISIBLE);
                        tvstkt_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_stkst2.setVisibility(View.GONE);
                        tvstkt_count2.setVisibility(View.GONE);
                    }
                    if (JWNeed.equals("0")) {
                        tp_jw2.setVisibility(View.VISIBLE);
                        tvjw_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_jw2.setVisibility(View.GONE);
                        tvjw_count2.setVisibility(View.GONE);
                    }
                    if (HospNeed.equals("0")) {
                        tp_hos2.setVisibility(View.VISIBLE);
                        tvhosp_count2.setVisibility(View.VISIBLE);
                    } else {
                        tp_hos2.setVisibility(View.GONE);
                        tvhosp_count2.setVisibility(View.GONE);
                    }

                } else {
                    cluster_card2.setVisibility(View.GONE);
                    hq_card2.setVisibility(View.GONE);

                    tvche_count2.setVisibility(View.GONE);
                    tvdoc_count2.setVisibility(View.GONE);
                    tvstkt_count2.setVisibility(View.GONE);
                    tvjw_count2.setVisibility(View.GONE);

                    tp_doc2.setVisibility(View.GONE);
                    tp_chm2.setVisibility(View.GONE);
                    tp_stkst2.setVisibility(View.GONE);
                    tp_jw2.setVisibility(View.GONE);
                    tp_hos2.setVisibility(View.GONE);
                    tvhosp_count2.setVisibility(View.GONE);
                }
            }

            et_remarks2.setText((object.getString("DayRemarks3")));

            // When the item is not needed its codes are cleared, so the split blocks below skip it
            // and its list and count keep their earlier contents.
            if (DrNeed.equals("0")) {
                strDocID2 = object.getString("Dr_three_code");
                strDocName2 = object.getString("Dr_three_name");
            } else {
                strDocID2 = "";
                strDocName2 = "";
            }

            if (ChmNeed.equals("0")) {
                strChmID2 = object.getString("Chem_three_code");
                strChmName2 = object.getString("Chem_three_name");
            } else {
                strChmID2 = "";
                strChmName2 = "";
            }
            if (StkNeed.equals("0")) {
                strstktID2 = object.getString("Stockist_three_code");
                strstktName2 = object.getString("Stockist_three_name");
            } else {
                strstktID2 = "";
                strstktName2 = "";
            }
            if (JWNeed.equals("0")) {
                strJwID2 = object.getString("JWCodes3");
                strJwName2 = object.getString("JWNames3");
            } else {
                strJwID2 = "";
                strJwName2 = "";
            }
            if (HospNeed.equals("0")) {
                strhospName2 = object.getString("Hosp_Name");
                strhospID2 = object.getString("Hosp_Code");
            } else {
                strhospName2 = "";
                strhospID2 = "";
            }
            // Only "0" fills the objective field; any other value leaves it as it was.
            if(objec.equals("0")){
                et_objectives2.setText(object.getString("ObjectiveName"));
            }

            strHqName2 = object.getString("HQNames3");
            strHqID2 = object.getString("HQCodes3");
            hq3 = object.getString("HQNames3");

            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // An HQ code string that is empty or the literal "null" skips the reduction and is
                // shown as stored.
                if (!strHqID2.equals("")) {
                    if (strHqID2 != null && !strHqID2.equals("null")) {
                        String[] hq2IDs = strHqID2.split(",");
                        String hq2Names[] = strHqName2.split(",");

                        List<String> hq2NamesList = new ArrayList<String>();
                        Collections.addAll(hq2NamesList, hq2Names);

                        List<String> hq2IDsList = new ArrayList<String>(Arrays.asList(hq2IDs));

                        // Drop duplicates and keep only the first HQ
                        Set<String> hq2NamesSet = new LinkedHashSet<>(hq2NamesList);
                        hq2NamesList.clear();
                        hq2NamesList.addAll(hq2NamesSet);

                        Set<String> hq2IDsSet = new LinkedHashSet<>(hq2IDsList);
                        hq2IDsList.clear();
                        List<String> finalhq2IDsList = new ArrayList<String>();
                        finalhq2IDsList.addAll(hq2IDsSet);


                        // The appended comma is removed again by the trailing-comma strip below.
                        // For example, names "North,South,North" become "North," here.
                        strHqName2 = hq2NamesList.get(0) + ",";
                        strHqID2 = finalhq2IDsList.get(0) + ",";

                    }
                }
            }
            Log.d("checkme", (strDocID2) + (strDocName2) + (strChmID2) + (strChmName2) + (strJwID2) + (strJwName2) + (strHqName2) + (strHqID2));

            if (strHqName2.contains(",")) {
                // On the non-MR path the HQ name ends in the comma appended above, and this step
                // removes it, so "North," becomes "North". replace() removes every occurrence of
                // that last character, not just the final one.
                strHqName2 = strHqName2.replace(strHqName2.substring(strHqName2.length() - 1), "");
                et_hq2.setText(strHqName2);
            } else {
                et_hq2.setText(strHqName2);

            }
            if (strHqID2.contains(",")) {
                strHqID2 = strHqID2.replace(strHqID2.substring(strHqID2.length() - 1), "");

            }
            if (!strClustID2.equals("")) {
                String[] strCodeid = strClustID2.split(",");
                String strNameid[] = strClustName2.split(",");
                clust_listtemp3.clear();

                for (int i = 0; i < strCodeid.length; i++) {

                    Multicheckclass mul = new Multicheckclass(strCodeid[i], strNameid[i], true);
                    clust_listtemp3.add(mul);


                }
            }
            if (!strHqID2.equals("")) {
                String[] hq2IDs = strHqID2.split(",");
                String hq2Names[] = strHqName2.split(",");

                // Only the first HQ name is displayed, even when several codes remain.
                et_hq2.setText(hq2Names[0]);

            }
            // The empty check matters because "".split(",") returns one empty element, which would
            // show a count of 1. split also drops trailing empty parts, so "D1,D2," counts 2.
            if (!strDocID2.equals("")) {
                String[] DR2IDs = strDocID2.split(",");
                String DR2Names[] = strDocName2.split(",");
                tvdoc_count2.setText(String.valueOf(DR2IDs.length));
                i_doc_count2 = DR2IDs.length;
                Log.d("Error", String.valueOf(DR2IDs.length));
                Log.d("Error1", String.valueOf(DR2Names.length));

                Doc_listtemp3.clear();

                for (int i = 0; i < DR2IDs.length; i++) {
                    Log.d("String data", DR2IDs[i] + DR2Names[i]);
                    // Names are paired with codes by position, so the name list needs at least as
                    // many entries as the code list. A shorter one throws
                    // ArrayIndexOutOfBoundsException, which the JSONException handler does not
                    // catch.
                    Multicheckclass mul = new Multicheckclass(DR2IDs[i], DR2Names[i], true);
                    Doc_listtemp3.add(mul);
                }
            }

            if (!strChmID2.equals("")) {
                String[] CH2IDs = strChmID2.split(",");
                String CH2Names[] = strChmName2.split(",");
                tvche_count2.setText(String.valueOf(CH2IDs.length));
                i_chm_count2 = CH2IDs.length;


                Chm_listtemp3.clear();
                for (int i = 0; i < CH2IDs.length; i++) {

                    Multicheckclass mul = new Multicheckclass(CH2IDs[i], CH2Names[i], true);
                    Chm_listtemp3.add(mul);
                }
            }

            if (!strstktID2.equals("")) {
                String[] stk2IDs = strstktID2.split(",");
                String stk2Names[] = strstktName2.split(",");
                tvstkt_count2.setText(String.valueOf(stk2IDs.length));
                i_stkt_count2 = stk2IDs.length;

                Stkt_listtemp3.clear();

                for (int i = 0; i < stk2IDs.length; i++) {

                    Multicheckclass mul = new Multicheckclass(stk2IDs[i], stk2Names[i], true);
                    Stkt_listtemp3.add(mul);
                }
            }
            if (!strhospID2.equals("")) {
                String[] hosp2IDs = strhospID2.split(",");
                String hosp2Names[] = strhospName2.split(",");
                tvhosp_count2.setText(String.valueOf(hosp2IDs.length));
                i_hosp_count2 = hosp2IDs.length;

                Hosp_listtemp3.clear();

                for (int i = 0; i < hosp2IDs.length; i++) {

                    Multicheckclass mul = new Multicheckclass(hosp2IDs[i], hosp2Names[i], true);
                    Hosp_listtemp3.add(mul);
                }
            }

            if (!strJwID2.equals("")) {
                String[] JW2IDs = strJwID2.split(",");
                String JW2Names[] = strJwName2.split(",");
                tvjw_count2.setText(String.valueOf(JW2IDs.length));
                i_jw_count2 = JW2IDs.length;
                Jw_listtemp3.clear();

                for (int i = 0; i < JW2IDs.length; i++) {
                    Multicheckclass mul = new Multicheckclass(JW2IDs[i], JW2Names[i], true);
                    Jw_listtemp3.add(mul);
                }
            }

            SQLite databaseHelper = new SQLite(this);
            Cursor cursor = databaseHelper.FetchLoginDetails();
            String log_dataa = null;
            if (cursor.moveToFirst()) {
                log_dataa = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            final Gson gsons = new Gson();
            Type listType = new TypeToken<List<CustomerMe>>() {
            }.getType();
            // When the work-type master is missing or the literal "null", one empty entry is added
            // to worktype_list1 only. The id list is left as it was, so the lookup below may find
            // nothing.
            String sData = getvalues("mas_worktype");
            if (sData == null || sData.isEmpty() || sData.equals("null")) {
                Log.d("11111", "1111111111");
                worktype_list1.add("");

            } else {
                parseJsonData(sData);

            }

            // Work-type codes are compared case-insensitively and the last match wins.
            // worktype_list1flag and TerrSlFlg_list are read at the same index, so they must stay
            // aligned with worktype_list1id. With no match, flag_plan3 and strTerrslflag2 keep
            // their previous values.
            for (int i = 0; i < worktype_list1id.size(); i++) {
                if (worktype_list1id.get(i).equalsIgnoreCase(strWtCode2)) {
                    flag_plan3 = worktype_list1flag.get(i);
                    strTerrslflag2 = TerrSlFlg_list.get(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void parseclust31() {
        SQLite databaseHelper = new SQLite(TourPlanCreateEvent.this);
        Cursor cursor = databaseHelper.FetchLoginDetails();
        String log_dataa = null;
        if (cursor.moveToFirst()) {
            log_dataa = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        final Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // This local list shadows the field. A login row must exist: with none, log_dataa stays
        // null, fromJson returns null and get(0) fails.
        List<CustomerMe> CustomerMeList = gson.fromJson(log_dataa, listType);
        String sData;

        // Non-MR users read the town master keyed by strHqID, and MR users the one keyed by their
        // own sf code. The data must have been stored under that exact key.
        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            sData = getvalues("town_master_" + strHqID);
        } else {
            sData = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
        }

        if (sData != null && !sData.isEmpty() && !sData.equals("null")) {
            // strClustID must be non-null. An empty value splits to one empty code, which matches
            // only a cluster whose id is empty.
            String stockStrArr[] = strClustID.split(",");
            ArrayList<String> filterData = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(sData);

                // All three lists are cleared before filling, so a call replaces rather than
                // appends. listSelectedclust is public, and other readers see it emptied.
                Clust_list1.clear();
                listSelectedclust.clear();
                filterData.clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    // The "id" value is what gets matched against strClustID and passed first to
                    // Multicheckclass, the same slot parsearray32 fills with a cluster code.
                    String clust_name = jsonObject.optString("id");

                    String clust_code = jsonObject.optString("name");

                    // Selected clusters go to the front of the list
                    int prevCount = filterData.size();
                    for (int j = 0; j < stockStrArr.length; j++) {
                        if (stockStrArr[j].equals(clust_name)) {
                            filterData.add(clust_name);
                        }
                    }

                    // filterData grows only when an entry of strClustID equals this id, so the
                    // size comparison tells whether this cluster is selected. A repeated code adds
                    // more than once but still yields one item.
                    if (filterData.size() > prevCount) {

                        Multicheckclass mul = new Multicheckclass(clust_name, clust_code, true);
                        // Each selected cluster is inserted at the head, so selected ones end up
                        // ahead of the rest in reverse source order. For example, source A, B, C
                        // with A and C selected gives C, A, B, while listSelectedclust keeps A, C.
                        Clust_list1.add(0, mul);

                        listSelectedclust.add(mul);
                    } else {
                        Multicheckclass mul = new Multicheckclass(clust_name, clust_code, false);
                        Clust_list1.add(mul);
                    }


                }

                // A new list is built on each call, so references held to the earlier
                // arrayList_clust do not see the refresh.
                arrayList_clust = new ArrayList<Multicheckclass>();

                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list1);

            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
