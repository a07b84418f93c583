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

public class CreateEventnew extends AppCompatActivity {

    EditText et_objectives1, et_remarks1, et_worktype1, et_clustrers1, et_hq1;
    TextView tvjw_count1,tvhosp_count1,tvstkt_count1,tvche_count1,tvdoc_count1;
    String strWtName1, strClustName1, strWtCode1, strClustID1, strDocName1, strDocID1, strChmName1, strChmID1, strstktName1, strstktID1, strJwName1, strJwID1, strhospID1, strHqID1, strhospName1, strHqName1;
    String strclustid1, strclustname1;
    ImageView tp_doc1, tp_chm1, tp_stkst1, tp_jw1, tp_hos1;

    ArrayList<Multicheckclass> Doc_listtemp2, Chm_listtemp2, Stkt_listtemp2, Jw_listtemp2, clust_listtemp2, Hosp_listtemp2;
    String hq2="", flag_plan2="", DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "", objec = "", Fwflg2 = "";
    /**
     * This field is static, so its value is shared by all instances and outlives this activity.
     */
    public static String strTerrslflag1 = "";
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    CardView cluster_card1,hq_card1;
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    private int i_hosp_count1, i_doc_count1, i_chm_count1, i_stkt_count1, i_jw_count1;

    SQLite SQLite;
    List<CustomerMe> CustomerMeList;
   int i;
    /**
     * Fills the form from the second DayPlan entry of the report. It sets visibility by
     * designation and work-type flag, rebuilds the selection lists, and resolves the work-type
     * flags. Finally it hands the same report to parsearray32.
     */
    public void parsearray31(String dayReport) {
        Log.d("dayreport1234",dayReport);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(dayReport);
            Log.d("jsonArray",jsonObject.toString() + jsonObject.length());
            String dayPlan = jsonObject.getString("DayPlan");
             JSONArray jsonArray = new JSONArray(dayPlan);
            Log.d("jsonArray1new",jsonArray.toString() + jsonArray.length());
              // This reads the second DayPlan entry (index 1). A shorter array throws
              // JSONException, so every field after this point keeps its earlier value.
              JSONObject news = jsonArray.getJSONObject(1);
            // getString throws when a key is missing, so every key read unconditionally below must
            // be present in the entry.
            et_worktype1.setText(news.getString("WTName"));
            strWtName1 = news.getString("WTName");
            strWtCode1 = news.getString("WTCode");
            et_clustrers1.setText(news.getString("ClusterName"));
            strClustID1 = news.getString("ClusterCode");
            Log.e("towncodeeee", strClustID1);
            strclustname1 = news.getString("ClusterName");
            strclustid1 = news.getString("ClusterCode");
            strClustName1 = news.getString("ClusterName");
            Fwflg2 = news.getString("FWFlg");
            List<CustomerMe> CustomerMeList = this.CustomerMeList;
            // get(0) requires a non-empty CustomerMeList. An empty list throws
            // IndexOutOfBoundsException, which escapes the JSONException catch.
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")){
                if (Fwflg2.equalsIgnoreCase("F")) {
                    cluster_card1.setVisibility(View.VISIBLE);
                    hq_card1.setVisibility(View.VISIBLE);
                    // A flag value of "0" means the picker and its count are shown. Any other
                    // value, including the initial "", hides them.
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
                    // For non-field work (FWFlg other than "F"), every picker, count and card is
                    // hidden, including the HQ card.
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
            }else {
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
                    // The MR branch never changes hq_card1, so its visibility stays as it was
                    // before this call.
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
            et_remarks1.setText(news.getString("DayRemarks"));
            // A flag other than "0" clears both ID and name. The list-building block for that type
            // is then skipped, so its list and count keep whatever they held before.
            if (DrNeed.equals("0")) {
                strDocID1 = (news.getString("Dr_Code"));
                strDocName1 = (news.getString("Dr_Name"));
            } else {
                strDocID1 = ("");
                strDocName1 = ("");
            }
            if (ChmNeed.equals("0")) {
                strChmID1 = (news.getString("Chem_Code"));
                strChmName1 = news.getString("Chem_Name");
            } else {
                strChmID1 = ("");
                strChmName1 = ("");
            }

            if (StkNeed.equals("0")) {
                strstktID1 = (news.getString("Stck_Code"));
                strstktName1 = (news.getString("Stck_Name"));
            } else {
                strstktID1 = ("");
                strstktName1 = ("");
            }
            if (JWNeed.equals("0")) {
                strJwID1 = (news.getString("JWCodes"));
                strJwName1 = (news.getString("JWNames"));
            } else {
                strJwID1 = ("");
                strJwName1 = ("");
            }
            if (HospNeed.equals("0")) {

                strhospName1 = (news.getString("Hosp_Name"));
                strhospID1 = (news.getString("Hosp_Code"));
            } else {
                strhospName1 = ("");
                strhospID1 = ("");
            }
            // The objectives field is only written when objec is "0". Otherwise it keeps its
            // current text.
            if (objec.equals("0")) {
                et_objectives1.setText(news.getString("ObjectiveName"));
            }
            strHqName1 = news.getString("HQNames");

            strHqID1 = news.getString("HQCodes");
            hq2 = news.getString("HQNames");

            // Non-MR users keep only the first distinct HQ name and code
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                // The literal "null" text is treated the same as an empty code string.
                if (!strHqID1.equals("") && !strHqID1.equals(null) && !strHqID1.equals("null")) {
                    String[] spilID = strHqID1.split(",");
                    String[] aftersplit = strHqName1.split(",");
                    List<String> ds = new ArrayList<>();
                    for (int i = 0; i < aftersplit.length; i++) {
                        ds.add(aftersplit[i]);
                    }

                    List<String> hq = new ArrayList<>();
                    for (int i = 0; i < spilID.length; i++) {
                        hq.add(spilID[i]);
                    }
                    // LinkedHashSet removes duplicates but keeps first-seen order, so get(0) below
                    // is the first HQ listed. Names and codes are deduplicated separately.
                    Set<String> hashSet = new LinkedHashSet<>();
                    hashSet.addAll(ds);
                    ds.clear();
                    ds.addAll(hashSet);

                    Set<String> hashSetcode = new LinkedHashSet<>();
                    hashSetcode.addAll(hq);
                    hq.clear();
                    hq.addAll(hashSetcode);

                    // The trailing comma is added so the strip step below has something to remove.
                    // For example, "HQ1,HQ1,HQ2" becomes "HQ1," here and "HQ1" after stripping.
                    strHqName1 = ds.get(0) + ",";
                    strHqID1 = hq.get(0) + ",";
                }
            }

            Log.d("checkme",strDocID1+strDocName1+strChmID1+strChmName1+strJwID1+strJwName1+strHqName1+strHqID1);

            if (strHqName1.contains(",")) {
                // String.replace drops every occurrence of the final character, not only the last
                // position. For the "HQ1," built above, the result is "HQ1".
                strHqName1 = strHqName1.replace(strHqName1.substring(strHqName1.length() - 1), "");
                et_hq1.setText(strHqName1);
            } else {
                et_hq1.setText(strHqName1);
                strHqName1 = strHqName1;
            }
            if (strHqID1.contains(",")) {
                strHqID1 = strHqID1.replace(strHqID1.substring(strHqID1.length() - 1), "");
            }



            if (!strClustID1.equals("")) {
                String[] spilID = strClustID1.split(",");
                String[] aftersplit = strClustName1.split(",");
                clust_listtemp2.clear();
                // Codes and names are paired by position. If there are fewer names than codes,
                // ArrayIndexOutOfBoundsException is thrown, and the JSONException catch does not
                // handle it.
                for (int i = 0; i < spilID.length; i++) {
                    Multicheckclass mc = new Multicheckclass(spilID[i], aftersplit[i], true);
                    clust_listtemp2.add(mc);
                }
            }
            // Only the first HQ name is shown, even when several remain for MR users.
            if (!strHqID1.equals("")) {
                String[] spilID = strHqID1.split(",");
                String[] aftersplit = strHqName1.split(",");
                et_hq1.setText(aftersplit[0]);
            }
            if (!strDocID1.equals("")) {
                String[] spilID = strDocID1.split(",");
                String[] aftersplit = strDocName1.split(",");
                int docIdlen = spilID.length;
                int docNamelen = aftersplit.length;
                // The count shown is the number of codes. For example, "D1,D2,D3" gives 3.
                tvdoc_count1.setText(String.valueOf(spilID.length));
                i_doc_count1 = spilID.length;
                Log.d("Error", String.valueOf(spilID.length));
                Log.d("Error1", String.valueOf(aftersplit.length));
                Doc_listtemp2.clear();
                for (int i = 0; i < spilID.length; i++) {
                    Log.d("String data", spilID[i]+aftersplit[i]);
                    Multicheckclass mc = new Multicheckclass(spilID[i], aftersplit[i], true);
                    Doc_listtemp2.add(mc);

                }
            }
            if (!strChmID1.equals("")) {
                String[] spilID = strChmID1.split(",");
                String[] aftersplit = strChmName1.split(",");
                tvche_count1.setText(String.valueOf(spilID.length));
                i_chm_count1 = spilID.length;
                Chm_listtemp2.clear();
                for (int i = 0; i < spilID.length; i++) {
                    Multicheckclass mc = new Multicheckclass(spilID[i], aftersplit[i], true);
                    Chm_listtemp2.add(mc);
                }
            }
            if (!strstktID1.equals("")) {
                String[] spilID = strstktID1.split(",");
                String[] aftersplit = strstktName1.split(",");
                tvstkt_count1.setText(String.valueOf(spilID.length));
                i_stkt_count1 = spilID.length;
                Stkt_listtemp2.clear();
                for (int i = 0; i < spilID.length; i++) {
                    Multicheckclass mc = new Multicheckclass(spilID[i], aftersplit[i], true);
                    Stkt_listtemp2.add(mc);
                }
            }
            if (!strhospID1.equals("")) {
                String[] spilID = strhospID1.split(",");
                String[] aftersplit = strhospName1.split(",");
                tvhosp_count1.setText(String.valueOf(spilID.length));
               i_hosp_count1 = spilID.length;
                Hosp_listtemp2.clear();
                for (int i = 0; i < spilID.length; i++) {
                    Multicheckclass mc = new Multicheckclass(spilID[i], aftersplit[i], true);
                    Hosp_listtemp2.add(mc);
                }
            }
            if (!strJwID1.equals("")) {
                String[] spilID = strJwID1.split(",");
                String[] aftersplit = strJwName1.split(",");
                tvjw_count1.setText(String.valueOf(spilID.length));
                i_jw_count1 = spilID.length;
                Jw_listtemp2.clear();
                for (int i = 0; i < spilID.length; i++) {
                    Multicheckclass mc = new Multicheckclass(spilID[i], aftersplit[i], true);
                    Jw_listtemp2.add(mc);
                }
            }
            SQLite obj = new SQLite(CreateEventnew.this);
            Cursor res = obj.FetchLoginDetails();
            String Log_Values = null;
            // When no login row exists, Log_Values stays null.
            if (res.moveToFirst()) {
                Log_Values = res.getString(res.getColumnIndex("Log_Values"));
            }
            res.close();
            Gson gson2 = new Gson();
            List<CustomerMe> staff_Detail = gson2.fromJson(Log_Values, new TypeToken<List<CustomerMe>>() {
            }.getType());
            // When no work-type master is stored, a single blank entry is added so the name list
            // is not empty.
            String data = getvalues("mas_worktype");
            if (data != null && !data.isEmpty() && !data.equals("null")) {
                parseJsonData(data);
            } else {
                Log.d("11111","1111111111");
                worktype_list1.add("");
            }
            // The three work-type lists are index-aligned, and codes match case-insensitively. The
            // last match wins. If nothing matches, flag_plan2 and strTerrslflag1 keep their
            // earlier values.
            for (int i = 0; i < worktype_list1id.size(); i++) {
                if (worktype_list1id.get(i).equalsIgnoreCase(strWtCode1)) {
                    flag_plan2 = worktype_list1flag.get(i);
                    strTerrslflag1 = TerrSlFlg_list.get(i);
                }
            }

            // This runs only if nothing above threw, and only after all fields and lists are set.
            parsearray32(dayReport);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
