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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This screen fills the event form from a saved day plan. It shows or hides each picker according
 * to the designation, the field-work flag and the need flags, then rebuilds the cluster choices
 * from the cached town list.
 */
public class CreateEventnew extends AppCompatActivity {

    SQLite SQLite;
    TextView tvdoc_count, tvche_count, tvjw_count, tvstkt_count, tvhosp_count;
    EditText et_remarks, et_objectives, et_worktype, et_clustrers, et_hq;
    String strWtCode, strWtName, strclustname, strclustid;

    String strDocID, strDocName, strChmName, strHqName, strClustName, strJwName, strstktName, strhospName,
            strChmID, strHqID, strClustID, strJwID, strstktID, strhospID;

    /**
     * Because this is static, the flag is shared by every instance and outlives this screen.
     */
    public static String strTerrslflag = "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    private int i_doc_count, i_chm_count, i_stkt_count, i_jw_count, i_hosp_count;
    ArrayList<Multicheckclass> arrayList_clust;
    CardView cluster_card, hq_card;
    ImageView tp_doc, tp_chm, tp_stkst, tp_jw, tp_hos;
    String hq1 = "";
    String flag_plan1 = "";
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    String DrNeed = "";
    String ChmNeed = "";
    String JWNeed = "";
    String StkNeed = "";
    String HospNeed = "";
    String objec = "";
    String Fwflg1 = "";
    ArrayList<Multicheckclass> Doc_listtemp, Chm_listtemp, Stkt_listtemp, Jw_listtemp, clust_listtemp, Hosp_listtemp;
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    int i;
    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    List<CustomerMe> CustomerMeList;

    /**
     * This expects a JSON object whose DayPlan value is an array string. The need flags and objec
     * should already be set, because they decide which fields are read.
     */
    public void parsearray1(String response) {
        final String key = response;

        Log.d("dayreport1234", key);
        try {
            JSONObject jsonObject = new JSONObject(key);
            Log.d("jsonArray", jsonObject.toString() + jsonObject.length());

            String style = jsonObject.getString("DayPlan");
            // DayPlan holds a JSON array encoded as a string, so it is read as text and parsed
            // again. Only the first plan entry is used.
            JSONArray jsonArray = new JSONArray(style);
            Log.d("jsonArray1new", jsonArray.toString() + jsonArray.length());
            JSONObject jsonObject1 = null;
            // If any key is missing here, the fields after it keep their earlier values, and the
            // visibility logic below still runs on the old Fwflg1.
            try {
                jsonObject1 = jsonArray.getJSONObject(0);
                Log.d("jsonObject", jsonObject1.toString());
                Log.d("jsonObject11", jsonObject1.toString());
                et_worktype.setText(jsonObject1.getString("WTName"));
                strWtName = jsonObject1.getString("WTName");
                strWtCode = jsonObject1.getString("WTCode");
                et_clustrers.setText(jsonObject1.getString("ClusterName"));
                // The assignment inside this log call is what sets strClustID; dropping the log
                // statement would leave the cluster codes unset for the list building below and
                // for parsearrayclust1.
                Log.e("towncodeeee", strClustID = jsonObject1.getString("ClusterCode"));
                strclustname = jsonObject1.getString("ClusterName");
                strclustid = jsonObject1.getString("ClusterCode");
                strClustName = jsonObject1.getString("ClusterName");
                Fwflg1 = jsonObject1.getString("FWFlg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The logged-in user list must hold at least one entry. Designation "MR" is matched
            // case-insensitively, and only other designations get the HQ card toggled.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // A field-work flag of "F" shows the cluster card and the pickers that are needed.
                // Any other value hides every picker and its count.
                if (Fwflg1.equalsIgnoreCase("F")) {
                    cluster_card.setVisibility(View.VISIBLE);
                    // A need flag of "0" means the category is used. Any other value, including
                    // the initial "", hides it.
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
                    tp_hos.setVisibility(View.GONE);
                    tvhosp_count.setVisibility(View.GONE);
                }
            } else {
                if (Fwflg1.equalsIgnoreCase("F")) {
                    hq_card.setVisibility(View.VISIBLE);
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

            et_remarks.setText(jsonObject1.getString("DayRemarks"));
            // Categories that are not needed get empty codes, so the list-building blocks below
            // skip them and keep their earlier counts and lists.
            if (DrNeed.equals("0")) {
                strDocID = jsonObject1.getString("Dr_Code");
                strDocName = jsonObject1.getString("Dr_Name");
            } else {
                strDocID = "";
                strDocName = "";
            }
            if (ChmNeed.equals("0")) {
                strChmID = jsonObject1.getString("Chem_Code");
                strChmName = jsonObject1.getString("Chem_Name");
            } else {
                strChmID = "";
                strChmName = "";
            }
            if (StkNeed.equals("0")) {
                strstktID = jsonObject1.getString("Stck_Code");
                strstktName = jsonObject1.getString("Stck_Name");
            } else {
                strstktID = "";
                strstktName = "";
            }
            if (JWNeed.equals("0")) {
                strJwID = jsonObject1.getString("JWCodes");
                strJwName = jsonObject1.getString("JWNames");
            } else {
                strJwID = "";
                strJwName = "";
            }
            if (HospNeed.equals("0")) {
                strhospName = jsonObject1.getString("Hosp_Name");
                strhospID = jsonObject1.getString("Hosp_Code");
            } else {
                strhospName = "";
                strhospID = "";
            }
            if (objec.equals("0")) {
                et_objectives.setText(jsonObject1.getString("ObjectiveName"));
            }

            strHqName = jsonObject1.getString("HQNames");
            strHqID = jsonObject1.getString("HQCodes");
            hq1 = jsonObject1.getString("HQNames");

            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                // The server may send the literal text "null", so it is treated like an empty
                // value.
                if (!strHqID.equals("") && !strHqID.equals(null) && !strHqID.equals("null")) {
                    String[] separated1 = strHqID.split(",");
                    String[] separated = strHqName.split(",");

                    List<String> wordList = new ArrayList<String>();
                    for (int i = 0; i < separated.length; i++) {
                        wordList.add(separated[i]);
                    }
                    List<String> wordList1 = new ArrayList<String>();
                    for (int i = 0; i < separated1.length; i++) {
                        wordList1.add(separated1[i]);
                    }
                    // Remove duplicates while keeping order
                    Set<String> hs = new LinkedHashSet<>();
                    // Names and codes are deduplicated separately. Only index 0 of each is kept,
                    // and that is always the first entry of the original string, so the kept name
                    // and code still belong together. "H1,H2,H1" becomes "H1,".
                    hs.addAll(wordList);
                    wordList.clear();
                    wordList.addAll(hs);

                    Set<String> hs1 = new LinkedHashSet<>();
                    hs1.addAll(wordList1);
                    wordList1.clear();
                    wordList1.addAll(hs1);

                    // The trailing comma is added so the shared trimming step below handles this
                    // value the same way as raw multi-value input.
                    strHqName = wordList.get(0) + ",";
                    strHqID = wordList1.get(0) + ",";
                }
            }

            Log.d("checkme", strDocID + strDocName + strChmID + strChmName + strJwID + strJwName + strHqName + strHqID + strstktID + strstktName);

            if (strHqName.contains(",")) {
                // replace removes every occurrence of the last character, not just the final one.
                // With the single trailing comma left by the non-MR branch, "H1," becomes "H1".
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
                String[] separateddata = strClustID.split(",");
                String[] separateddataname = strClustName.split(",");
                clust_listtemp.clear();
                // Codes and names are paired by position, so the name string must have at least as
                // many comma-separated parts as the code string. Otherwise the index read throws.
                for (int i = 0; i < separateddata.length; i++) {
                    Log.d("String data", separateddata[i] + separateddataname[i]);

                    Multicheckclass stud = new Multicheckclass(separateddata[i], separateddataname[i], true);
                    clust_listtemp.add(stud);
                }

            }

            if (!strHqID.equals("")) {
                String[] separateddataname = strHqName.split(",");
                // Only the first HQ name is shown, even when several remain.
                et_hq.setText(separateddataname[0]);
            }
            if (!strDocID.equals("")) {
                String[] separateddata = strDocID.split(",");
                String[] separateddataname = strDocName.split(",");

                int size = separateddata.length;
                int size1 = separateddataname.length;
                // Counts come from the number of codes, not names.
                tvdoc_count.setText(String.valueOf(separateddata.length));
                i_doc_count = separateddata.length;

                Log.d("Error", String.valueOf(separateddata.length));
                Log.d("Error1", String.valueOf(separateddataname.length));

                Doc_listtemp.clear();
                for (int i = 0; i < separateddata.length; i++) {
                    Multicheckclass stud = new Multicheckclass(separateddata[i], separateddataname[i], true);
                    Doc_listtemp.add(stud);
                }

            }

            if (!strChmID.equals("")) {
                String[] separateddata = strChmID.split(",");
                String[] separateddataname = strChmName.split(",");
                tvche_count.setText(String.valueOf(separateddata.length));
                i_chm_count = separateddata.length;
                Chm_listtemp.clear();
                for (int i = 0; i < separateddata.length; i++) {
                    Multicheckclass stud = new Multicheckclass(separateddata[i], separateddataname[i], true);
                    Chm_listtemp.add(stud);
                }

            }

            if (!strstktID.equals("")) {
                String[] separateddata = strstktID.split(",");
                String[] separateddataname = strstktName.split(",");
                tvstkt_count.setText(String.valueOf(separateddata.length));
                i_stkt_count = separateddata.length;

                Stkt_listtemp.clear();
                for (int i = 0; i < separateddata.length; i++) {
                    Multicheckclass stud = new Multicheckclass(separateddata[i], separateddataname[i], true);
                    Stkt_listtemp.add(stud);
                }

            }

            if (!strhospID.equals("")) {
                String[] separateddata = strhospID.split(",");
                String[] separateddataname = strhospName.split(",");
                tvhosp_count.setText(String.valueOf(separateddata.length));
                i_hosp_count = separateddata.length;

                Hosp_listtemp.clear();
                for (int i = 0; i < separateddata.length; i++) {
                    Multicheckclass stud = new Multicheckclass(separateddata[i], separateddataname[i], true);
                    Hosp_listtemp.add(stud);
                }

            }

            if (!strJwID.equals("")) {
                String[] separateddata = strJwID.split(",");
                String[] separateddataname = strJwName.split(",");
                tvjw_count.setText(String.valueOf(separateddata.length));
                i_jw_count = separateddata.length;

                Jw_listtemp.clear();
                for (int i = 0; i < separateddata.length; i++) {
                    Multicheckclass stud = new Multicheckclass(separateddata[i], separateddataname[i], true);
                    Jw_listtemp.add(stud);
                }

            }
            String response1 = getvalues("mas_worktype");
            // A literal "null" or an empty cached value counts as no work-type data. The fallback
            // adds a blank entry to the names list only, so the lookup loop below finds nothing.
            if (response1 != null && !response1.isEmpty() && !response1.equals("null")) {
                parseJsonData(response1);
            } else {
                Log.d("11111", "1111111111");
                worktype_list1.add("");

            }
            // The code lists are read by index and assumed to line up. If a code appears more than
            // once, the last match wins, and with no match the earlier flag values are kept.
            for (int i = 0; i < worktype_list1id.size(); i++) {
                if (worktype_list1id.get(i).equalsIgnoreCase(strWtCode)) {
                    flag_plan1 = worktype_list1flag.get(i);
                    strTerrslflag = TerrSlFlg_list.get(i);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This builds the cluster choice list from the cached towns for the current HQ, marking and
     * moving up the towns named in strClustID.
     */
    public void parsearrayclust1() {

        // Only the first stored login row is read.
        Cursor userCursor = new SQLite(this).FetchLoginDetails();
        String Log_value = null;
        if (userCursor.moveToFirst()) {
            Log_value = userCursor.getString(userCursor.getColumnIndex("Log_Values"));
        }
        userCursor.close();

        Gson gson = new Gson();
        java.lang.reflect.Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> userList = gson.fromJson(Log_value, userType);
        String response1 = "";
        if (!userList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            // The cache key uses strHqID, so parsearray1 must run first to reduce it to one HQ
            // code without a trailing comma, for example "town_master_H1".
            response1 = getvalues("town_master_" + strHqID);
        } else {
            response1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

        }
        if (response1 != null && !response1.isEmpty() && !response1.equals("null")) {
            String name;
            // An empty strClustID splits to a single empty string, so only towns whose id is
            // missing or empty are marked selected; optString returns "" for a missing key.
            String[] separateddata = strClustID.split(",");
            strClustName.split(",");

            List<String> wordList = new ArrayList<String>();
            try {
                JSONArray jsonArray = new JSONArray(response1);
                Clust_list1.clear();
                wordList.clear();
                listSelectedclust.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    name = jsonObject.optString("id");
                    String slctname = jsonObject.optString("name");
                    // Recording the size before the inner loop lets a growth of wordList signal
                    // that this town's id matched one of the selected cluster codes.
                    int j = wordList.size();
                    for (int l = 0; l < separateddata.length; l++) {
                        if (separateddata[l].equals(name)) {
                            wordList.add(name);
                        }
                    }
                    // Selected clusters go to the top of the list
                    if (wordList.size() > j) {
                        Multicheckclass stud = new Multicheckclass(name, slctname, true);
                        // Each selected town is inserted at index 0, so selected towns come first
                        // in reverse response order. For towns A, B, C with B and C selected, the
                        // list is C, B, A.
                        Clust_list1.add(0, stud);
                        listSelectedclust.add(stud);
                    } else {
                        Multicheckclass stud = new Multicheckclass(name, slctname, false);
                        Clust_list1.add(stud);
                    }
                }
                // A new list is built on each call and filled from Clust_list1, so a later clear
                // of Clust_list1 does not empty it.
                arrayList_clust = new ArrayList<>();
                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
