package com.melratix.sanmedley.activity.tp.activity;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class TourPlanCreateEvent extends AppCompatActivity {
    /**
     * This field is static, so one value is shared by every instance. It holds the territory flag
     * of the work type matched most recently.
     */
    public static String strTerrslflag1 = "";
    CardView hq_card1, cluster_card1;
    ArrayList<MasterSyncNewModel> list;
    ArrayList<String> worktype_list1, worktype_list1flag, worktype_list1id, TerrSlFlg_list;
    EditText et_remarks1, et_objectives1, et_worktype1, et_clustrers1, et_hq1;
    ImageView tp_stkst1, tp_hos1, tp_jw1, tp_doc1, tp_chm1;
    List<CustomerMe> CustomerMeList;
    String strChmName1, strWtName1, strWtCode1, strDocName1, strDocID1, strChmID1, strstktName1, strstktID1,
            strhospName1, strhospID1, strJwName1, strJwID1, strClustID1, strclustid1, strClustName1, strclustname1, strHqName1, strHqID1;
    TextView tvhosp_count1, tvjw_count1, tvdoc_count1, tvche_count1, tvstkt_count1;
    private int i_stkt_count1, i_hosp_count1, i_jw_count1, i_doc_count1, i_chm_count1;
    String Fwflg2 = "", DrNeed, ChmNeed, JWNeed, StkNeed, HospNeed, objec, hq2, flag_plan2;
    ArrayList<Multicheckclass> clust_listtemp2, Stkt_listtemp2, Hosp_listtemp2, Doc_listtemp2, Chm_listtemp2, Jw_listtemp2;
    int i;
    SQLite SQLite;

    /*
     * Reads the second plan of the day from a JSON string and fills the work type, cluster,
     * headquarter, doctor, chemist, stockist, hospital and joint-work fields, their counts
     * and their visibility.
     */
    public void parsearray31(String strjsonobj) {
        Log.d("dayreport1234", strjsonobj);
        // getString throws JSONException when a key is missing or null-valued. The method then
        // stops at that key, so later fields keep old values and parsearray32 is not called.
        try {
            JSONObject jsonObject = new JSONObject(strjsonobj);
            et_worktype1.setText(jsonObject.getString("WTName2"));
            strWtName1 = jsonObject.getString("WTName2");
            strWtCode1 = jsonObject.getString("WTCode2");
            et_clustrers1.setText(jsonObject.getString("ClusterName2"));
            strClustID1 = jsonObject.getString("ClusterCode2");
            Log.e("towncodeeee", strClustID1);
            strclustname1 = jsonObject.getString("ClusterName2");
            strclustid1 = jsonObject.getString("ClusterCode2");
            strClustName1 = jsonObject.getString("ClusterName2");
            Fwflg2 = jsonObject.getString("FWFlg2");
            // CustomerMeList must hold at least one entry. For MR users hq_card1's visibility is
            // never changed here.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (Fwflg2.equalsIgnoreCase("F")) {
                    cluster_card1.setVisibility(View.VISIBLE);
                    // A Need flag of "0" means the item is shown. Each flag must be non-null
                    // before this call, or equals throws NullPointerException.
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
            } else {
                if (Fwflg2.equalsIgnoreCase("F")) {
                    cluster_card1.setVisibility(View.VISIBLE);
                    hq_card1.setVisibility(View.VISIBLE);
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
            }

            et_remarks1.setText(jsonObject.getString("DayRemarks2"));
            // When an item is not needed its name and code are reset to empty. This keeps values
            // from an earlier parse out of the list-building steps below.
            if (DrNeed.equals("0")) {
                strDocID1 = jsonObject.getString("Dr_two_code");
                strDocName1 = jsonObject.getString("Dr_two_name");
            } else {
                strDocName1 = "";
                strDocID1 = "";
            }
            if (ChmNeed.equals("0")) {
                strChmID1 = jsonObject.getString("Chem_two_code");
                strChmName1 = jsonObject.getString("Chem_two_name");
            } else {
                strChmName1 = "";
                strChmID1 = "";
            }
            if (StkNeed.equals("0")) {
                strstktID1 = jsonObject.getString("Stockist_two_code");
                strstktName1 = jsonObject.getString("Stockist_two_name");
            } else {
                strstktName1 = "";
                strstktID1 = "";
            }
            if (JWNeed.equals("0")) {
                strJwID1 = jsonObject.getString("JWCodes2");
                strJwName1 = jsonObject.getString("JWNames2");
            } else {
                strJwID1 = "";
                strJwName1 = "";
            }

            if (HospNeed.equals("0")) {
                strhospName1 = jsonObject.getString("Hosp_Name");
                strhospID1 = jsonObject.getString("Hosp_Code");
            } else {
                strhospName1 = "";
                strhospID1 = "";
            }

            // The objective is only filled when objectives are enabled; otherwise the field keeps
            // its current text.
            if (objec.equals("0")) {
                et_objectives1.setText(jsonObject.getString("ObjectiveName"));
            }
            strHqName1 = jsonObject.getString("HQNames2");
            strHqID1 = jsonObject.getString("HQCodes2");
            hq2 = jsonObject.getString("HQNames2");
            // Non-MR users keep only the first distinct headquarter
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                if (!strHqID1.equals("") && !strHqID1.equals(null) && !strHqID1.equals("null")) {
                    String[] availableA = strHqID1.split(",");
                    String[] availableA1 = strHqName1.split(",");
                    ArrayList<String> availableA3 = new ArrayList<String>();
                    Collections.addAll(availableA3, availableA1);
                    ArrayList<String> availableA4 = new ArrayList<String>(Arrays.asList(availableA));
                    LinkedHashSet<String> listToSet1 = new LinkedHashSet<String>(availableA3);
                    availableA3.clear();
                    availableA3.addAll(listToSet1);
                    LinkedHashSet<String> listToSet2 = new LinkedHashSet<String>(availableA4);
                    availableA4.clear();
                    availableA4.addAll(listToSet2);
                    strHqName1 = availableA3.get(0) + ",";
                    strHqID1 = availableA4.get(0) + ",";
                }
            Log.d("checkme", strDocID1 + strDocName1 + strChmID1 + strChmName1 + strJwID1 + strJwName1 + strHqName1 + strHqID1);
            // For non-MR users the headquarter value reaches this point as one name plus a
            // trailing comma. Taking the last character and replacing it removes every comma in
            // the string, so "Chennai," becomes "Chennai".
            if (strHqName1.contains(",")) {
                String strEndHq1 = strHqName1.substring(strHqName1.length() - 1);
                strHqName1 = strHqName1.replace(strEndHq1, "");
                et_hq1.setText(strHqName1);
            } else {
                et_hq1.setText(strHqName1);
            }
            if (strHqID1.contains(",")) {
                String strEndHq2 = strHqID1.substring(strHqID1.length() - 1);
                strHqID1 = strHqID1.replace(strEndHq2, "");
            }
            if (!strClustID1.equals("")) {
                String[] availableA = strClustID1.split(",");
                String[] availableA1 = strClustName1.split(",");
                // The list is cleared before refilling so that repeated calls do not pile up
                // entries. When the code string is empty the list is left as it was.
                clust_listtemp2.clear();
                // Names are read by the same index as codes, so the name list must have at least
                // as many entries as the code list. A shorter one throws
                // ArrayIndexOutOfBoundsException, which the JSONException handler below does not
                // catch.
                for (int i = 0; i < availableA.length; i++) {
                    Multicheckclass working_dayvc = new Multicheckclass(availableA[i], availableA1[i], true);
                    clust_listtemp2.add(working_dayvc);

                }

            }
            // Only the first headquarter name is shown, even when several are listed.
            if (!strHqID1.equals("")) {
                String[] availableA = strHqName1.split(",");
                et_hq1.setText(availableA[0]);
            }
            if (!strDocID1.equals("")) {
                String[] availableA = strDocID1.split(",");
                String[] availableA1 = strDocName1.split(",");
                // String.split drops trailing empty strings, so "D1,D2," counts as 2. An empty
                // segment in the middle, as in "D1,,D2", still counts as 3.
                tvdoc_count1.setText(String.valueOf(availableA.length));
                i_doc_count1 = availableA.length;
                Log.d("Error", String.valueOf(availableA.length));
                Log.d("Error1", String.valueOf(availableA1.length));
                // The count and list are only replaced when codes are present. With no codes,
                // i_doc_count1 and the count text keep their earlier values.
                Doc_listtemp2.clear();
                for (int i = 0; i < availableA.length; i++) {
                    Log.d("String data", availableA[i] + availableA1[i]);
                    Multicheckclass working_dayvc = new Multicheckclass(availableA[i], availableA1[i], true);
                    Doc_listtemp2.add(working_dayvc);

                }

            }
            if (!strChmID1.equals("")) {
                String[] availableA = strChmID1.split(",");
                String[] availableA1 = strChmName1.split(",");
                tvche_count1.setText(String.valueOf(availableA.length));
                i_chm_count1 = availableA.length;
                Chm_listtemp2.clear();
                for (int i = 0; i < availableA.length; i++) {
                    Multicheckclass working_dayvc = new Multicheckclass(availableA[i], availableA1[i], true);
                    Chm_listtemp2.add(working_dayvc);
                }
            }
            if (!strstktID1.equals("")) {
                String[] availableA = strstktID1.split(",");
                String[] availableA1 = strstktName1.split(",");
                tvstkt_count1.setText(String.valueOf(availableA.length));
                i_stkt_count1 = availableA.length;
                Stkt_listtemp2.clear();
                for (int i = 0; i < availableA.length; i++) {

                    Multicheckclass working_dayvc = new Multicheckclass(availableA[i], availableA1[i], true);
                    Stkt_listtemp2.add(working_dayvc);
                }
            }
            if (!strhospID1.equals("")) {
                String[] availableA = strhospID1.split(",");
                String[] availableA1 = strhospName1.split(",");
                tvhosp_count1.setText(String.valueOf(availableA.length));
                i_hosp_count1 = availableA.length;
                Hosp_listtemp2.clear();
                for (int i = 0; i < availableA.length; i++) {
                    Multicheckclass working_dayvc = new Multicheckclass(availableA[i], availableA1[i], true);
                    Hosp_listtemp2.add(working_dayvc);

                }
            }
            if (!strJwID1.equals("")) {
                String[] availableA = strJwID1.split(",");
                String[] availableA1 = strJwName1.split(",");
                tvjw_count1.setText(String.valueOf(availableA.length));
                i_jw_count1 = availableA.length;
                Jw_listtemp2.clear();
                for (int i = 0; i < availableA.length; i++) {
                    Multicheckclass working_dayvc = new Multicheckclass(availableA[i], availableA1[i], true);
                    Jw_listtemp2.add(working_dayvc);
                }
            }

            Cursor cursor = new SQLite(this).FetchLoginDetails();
            cursor.moveToFirst();
            cursor.close();
            // With no stored work types, a single empty entry is added and no id can match below.
            // flag_plan2 and strTerrslflag1 then keep whatever values they held before.
            String strWTypes1 = getvalues("mas_worktype");
            if (strWTypes1 != null && !strWTypes1.isEmpty() && !strWTypes1.equals("null")) {
                parseJsonData(strWTypes1);
            } else {
                Log.d("11111", "1111111111");
                worktype_list1.add("");
            }
            // Codes are matched without regard to case, and the last match wins.
            // worktype_list1flag and TerrSlFlg_list must line up index for index with
            // worktype_list1id.
            for (int i = 0; i < worktype_list1id.size(); i++) {
                if (worktype_list1id.get(i).equalsIgnoreCase(strWtCode1)) {
                    flag_plan2 = worktype_list1flag.get(i);
                    strTerrslflag1 = TerrSlFlg_list.get(i);
                }
            }
            // The same JSON is passed on only after the work type lists are loaded and the flags
            // above have been resolved.
            parsearray32(strjsonobj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
