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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that fills a day-plan form from a stored day report and builds the town pick list for
 * the selected headquarters.
 */
public class CreateEventnew extends AppCompatActivity {
    SQLite SQLite;
    List<CustomerMe> CustomerMeList;
    String strWtName2, strHqName2, strWtCode2, strHqID2, strClustName2, strClustID2, strclustname2, strclustid2, strChmID2, strChmName2, strDocID2, strDocName2, strstktID2, strstktName2, strhospID2, strhospName2, strJwID2, strJwName2;
    String strClustID, strClustName, strHqID;
    EditText et_worktype2, et_remarks2, et_clustrers2, et_hq2, et_objectives2;
    private int i_doc_count2, i_chm_count2, i_stkt_count2, i_jw_count2, i_hosp_count2;
    TextView tvdoc_count2, tvche_count2, tvstkt_count2, tvjw_count2, tvhosp_count2;
    /**
     * Static, so the value outlives this activity instance and is shared with every other reader
     * of the class.
     */
    public static String strTerrslflag2 = "";
    String hq3 = "";
    ImageView tp_doc2, tp_chm2, tp_stkst2, tp_jw2, tp_hos2;
    CardView hq_card2, cluster_card2;
    String flag_plan3 = "";
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    /**
     * The *Need flags and objec turn a section on only when they equal "0". The empty defaults
     * leave every section hidden and its codes blank.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "", objec = "", Fwflg3 = "";
    int i;

    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();

    /**
     * These lists have no initializer here, so they must be assigned before parsearray32 runs, or
     * the clear() calls below throw.
     */
    ArrayList<Multicheckclass> Doc_listtemp3,Chm_listtemp3,Stkt_listtemp3,Jw_listtemp3,clust_listtemp3,Hosp_listtemp3;

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    /**
     * Fills the form from a day report whose "DayPlan" member is itself a JSON array held as a
     * string. Only a JSONException is caught. Any other failure escapes, and either way the fields
     * set so far stay set.
     */
    public void parsearray32(String str) {
        Log.d("dayreport1234", str);
        try {
            JSONObject obj = new JSONObject(str);
            Log.d("jsonArray", obj.toString() + obj.length());
            String jsonObject = obj.getString("DayPlan");
            JSONArray jsonArray = new JSONArray(jsonObject);
            Log.d("jsonArray1new", jsonArray.toString() + jsonArray.length());
            // Only the third plan entry is read. With fewer than three entries this throws
            // JSONException and the rest of the form is left untouched.
            JSONObject c = jsonArray.getJSONObject(2);
            et_worktype2.setText(c.getString("WTName"));
            strWtName2 = c.getString("WTName");
            strWtCode2 = c.getString("WTCode");
            et_clustrers2.setText(c.getString("ClusterName"));
            strClustID2 = c.getString("ClusterCode");
            Log.e("towncodeeee", strClustID2);
            strclustname2 = c.getString("ClusterName");
            strclustid2 = c.getString("ClusterCode");
            strClustName2 = c.getString("ClusterName");
            Fwflg3 = c.getString("FWFlg");
            // The field CustomerMeList must already hold at least one entry. Designation "MR"
            // never changes hq_card2; other designations show or hide it together with the cluster
            // card.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (Fwflg3.equals("F")) {
                    cluster_card2.setVisibility(View.VISIBLE);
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
                }
                else {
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
            et_remarks2.setText(c.getString("DayRemarks"));
            // Codes and names are read only for enabled sections. Disabled ones are blanked so the
            // list-building blocks below skip them.
            if (DrNeed.equals("0")) {
                strDocID2 = c.getString("Dr_Code");
                strDocName2 = c.getString("Dr_Name");
            } else {
                strDocID2 = "";
                strDocName2 = "";
            }
            if (ChmNeed.equals("0")) {
                strChmID2 = c.getString("Chem_Code");
                strChmName2 = c.getString("Chem_Name");
            } else {
                strChmID2 = "";
                strChmName2 = "";
            }
            if (StkNeed.equals("0")) {
                strstktID2 = c.getString("Stck_Code");
                strstktName2 = c.getString("Stck_Name");
            } else {
                strstktID2 = "";
                strstktName2 = "";
            }
            if (JWNeed.equals("0")) {
                strJwID2 = c.getString("JWCodes");
                strJwName2 = c.getString("JWNames");
            } else {
                strJwID2 = "";
                strJwName2 = "";
            }
            if (HospNeed.equals("0")) {
                strhospName2 = c.getString("Hosp_Name");
                strhospID2 = c.getString("Hosp_Code");
            } else {
                strhospName2 = "";
                strhospID2 = "";
            }
            if (objec.equals("0")) {
                et_objectives2.setText(c.getString("ObjectiveName"));
            }

            strHqName2 = c.getString("HQNames");
            strHqID2 = c.getString("HQCodes");
            hq3 = c.getString("HQNames");
            // For designations other than MR, the HQ names and codes are de-duplicated in order
            // and cut to the first of each. For example, names "A,B,A" with codes "1,2,1" become
            // "A," and "1,".
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (!strHqID2.equals("") && !strHqID2.equals(null) && !strHqID2.equals("null")) {
                    String[] arrOfStrHq_ID = strHqID2.split(",");
                    String[] arrOfStrHq = strHqName2.split(",");

                    List<String> arraylist = new ArrayList<String>();
                    for (int i = 0; i < arrOfStrHq.length; i++) {
                        arraylist.add(arrOfStrHq[i]);
                    }

                    List<String> arraylist_id = new ArrayList<String>();
                    for (int i = 0; i < arrOfStrHq_ID.length; i++) {
                        arraylist_id.add(arrOfStrHq_ID[i]);
                    }
                    Set<String> hashSet = new LinkedHashSet<String>();
                    hashSet.addAll(arraylist);
                    arraylist.clear();
                    arraylist.addAll(hashSet);

                    Set<String> hashSet_id = new LinkedHashSet<String>();
                    hashSet_id.addAll(arraylist_id);
                    arraylist_id.clear();
                    arraylist_id.addAll(hashSet_id);
                    // The trailing comma is added here and stripped by the blocks below.
                    strHqName2 = arraylist.get(0) + ",";
                    strHqID2 = arraylist_id.get(0) + ",";
                }
            }
            Log.d("checkme", strDocID2 + strDocName2 + strChmID2 + strChmName2 + strJwID2 + strJwName2 + strHqName2 + strHqID2);
            if (strHqName2.contains(",")) {
                // replace() drops every occurrence of the last character, not only the final one.
                // For "A," that leaves "A".
                strHqName2 = strHqName2.replace(strHqName2.substring(strHqName2.length() - 1), "");
                et_hq2.setText(strHqName2);
            } else {
                et_hq2.setText(strHqName2);
                strHqName2 = strHqName2;
            }
            if (strHqID2.contains(",")) {
                strHqID2 = strHqID2.replace(strHqID2.substring(strHqID2.length() - 1), "");
            }
            if (!strClustID2.equals("")) {
                String[] arrOfStrClust_ID2 = strClustID2.split(",");
                String[] arrOfStrClust2 = strClustName2.split(",");
                // Each list is cleared before refilling, so repeated calls do not pile up entries.
                clust_listtemp3.clear();
                for (int i = 0; i < arrOfStrClust_ID2.length; i++) {
                    // Codes and names are paired by position. The name list needs at least as many
                    // entries as the code list. A shorter one throws
                    // ArrayIndexOutOfBoundsException, which the JSONException handler does not
                    // catch.
                    Multicheckclass obj1 = new Multicheckclass(arrOfStrClust_ID2[i], arrOfStrClust2[i],true);
                    clust_listtemp3.add(obj1);

                }
            }
            if (!strHqID2.equals("")) {
                String[] arrOfStrHq_ID = strHqID2.split(",");
                String[] arrOfStrHq = strHqName2.split(",");
                // The HQ field shows only the first name.
                et_hq2.setText(arrOfStrHq[0]);
            }
            if (!strDocID2.equals("")) {
                String[] arrOfStrDoc_ID = strDocID2.split(",");
                String[] arrOfStrDoc = strDocName2.split(",");
                int doc_id = arrOfStrDoc_ID.length;
                int doc_name = arrOfStrDoc.length;
                // Every count comes from the number of codes, not names. For example, "D1,D2,D3"
                // gives 3.
                tvdoc_count2.setText(String.valueOf(arrOfStrDoc_ID.length));
                i_doc_count2 = arrOfStrDoc_ID.length;
                Log.d("Error", String.valueOf(arrOfStrDoc_ID.length));
                Log.d("Error1", String.valueOf(arrOfStrDoc.length));
                Doc_listtemp3.clear();
                for (int i = 0; i < arrOfStrDoc_ID.length; i++) {
                    Log.d("String data", arrOfStrDoc_ID[i] + arrOfStrDoc[i]);
                    Multicheckclass obj1 = new Multicheckclass(arrOfStrDoc_ID[i], arrOfStrDoc[i],true);
                    Doc_listtemp3.add(obj1);

                }
            }
            if (!strChmID2.equals("")) {
                String[] arrOfStrChm_ID2 = strChmID2.split(",");
                String[] arrOfStrChm2 = strChmName2.split(",");
                tvche_count2.setText(String.valueOf(arrOfStrChm_ID2.length));
                i_chm_count2 = arrOfStrChm_ID2.length;
                Chm_listtemp3.clear();
                for (int i = 0; i < arrOfStrChm_ID2.length; i++) {
                    Multicheckclass obj1 = new Multicheckclass(arrOfStrChm_ID2[i], arrOfStrChm2[i],true);
                    Chm_listtemp3.add(obj1);

                }

            }
            if (!strstktID2.equals("")) {
                String[] arrOfStrstkt_ID2 = strstktID2.split(",");
                String[] arrOfStrstkt2 = strstktName2.split(",");
                tvstkt_count2.setText(String.valueOf(arrOfStrstkt_ID2.length));
                i_stkt_count2 = arrOfStrstkt_ID2.length;
                Stkt_listtemp3.clear();
                for (int i = 0; i < arrOfStrstkt_ID2.length; i++) {
                    Multicheckclass obj1 = new Multicheckclass(arrOfStrstkt_ID2[i], arrOfStrstkt2[i],true);
                    Stkt_listtemp3.add(obj1);

                }

            }
            if (!strhospID2.equals("")) {
                String[] arrOfStrHosp_ID2 = strhospID2.split(",");
                String[] arrOfStrHosp2 = strhospName2.split(",");
                tvhosp_count2.setText(String.valueOf(arrOfStrHosp_ID2.length));
                i_hosp_count2 = arrOfStrHosp_ID2.length;
                Hosp_listtemp3.clear();
                for (int i = 0; i < arrOfStrHosp_ID2.length; i++) {
                    Multicheckclass obj1 = new Multicheckclass(arrOfStrHosp_ID2[i], arrOfStrHosp2[i],true);
                    Hosp_listtemp3.add(obj1);

                }

            }
            if (!strJwID2.equals("")) {
                String[] arrOfStrJw_ID2 = strJwID2.split(",");
                String[] arrOfStrJw2 = strJwName2.split(",");
                tvjw_count2.setText(String.valueOf(arrOfStrJw_ID2.length));
                i_jw_count2 = arrOfStrJw_ID2.length;
                Jw_listtemp3.clear();
                for (int i = 0; i < arrOfStrJw_ID2.length; i++) {
                    Multicheckclass obj1 = new Multicheckclass(arrOfStrJw_ID2[i], arrOfStrJw2[i],true);
                    Jw_listtemp3.add(obj1);

                }
            }
            String jsonDataLoginStr = null;
            Cursor cursor1 = new SQLite(CreateEventnew.this).FetchLoginDetails();
            if (cursor1.moveToFirst()) {
                jsonDataLoginStr = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
            }
            cursor1.close();
            Gson gson1 = new Gson();
            Type type1 = new TypeToken<List<CustomerMe>>() {
            }.getType();
            final List<CustomerMe> CustomerMeList = gson1.fromJson(jsonDataLoginStr, type1);

            // If the work type master is absent, empty or the text "null", a single blank entry is
            // added and the id and flag lists stay as they were.
            String str1 = getvalues("mas_worktype");
            if (str1 != null && !str1.isEmpty() && !str1.equals("null")) {
                parseJsonData(str1);
            } else {
                Log.d("11111", "1111111111");
                worktype_list1.add("");
            }
            // The flag lists are read at the index of the matching code, so they must stay aligned
            // with worktype_list1id. A later match overwrites an earlier one. With no match,
            // flag_plan3 and strTerrslflag2 keep their previous values.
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

    /**
     * Builds the town list for the current headquarters and marks the towns named in strClustID as
     * selected. strClustID and strClustName must be non-null whenever a town master is found.
     */
    public void parseclust31() {
        String jsonDataLoginStr = null;
        Cursor cursor1 = new SQLite(CreateEventnew.this).FetchLoginDetails();
        if (cursor1.moveToFirst()) {
            jsonDataLoginStr = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();
        Gson gson1 = new Gson();
        Type type1 = new TypeToken<List<CustomerMe>>() {
        }.getType();
        final List<CustomerMe> CustomerMeList = gson1.fromJson(jsonDataLoginStr, type1);
        String str;
        // MR users read the town master stored under their own sf code. Everyone else reads the
        // one stored under strHqID.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            str = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
        } else {
            str = getvalues("town_master_" + strHqID);
        }
        // A missing, empty or "null" master leaves Clust_list1, listSelectedclust and
        // arrayList_clust unchanged.
        if (str != null && !str.isEmpty() && !str.equals("null")) {
            String[] arrOfStrClust_ID = strClustID.split(",");
            String[] arrOfStrClust = strClustName.split(",");
            List<String> arraylist = new ArrayList<String>();
            try {
                JSONArray jsonArray = new JSONArray(str);
                Clust_list1.clear();
                listSelectedclust.clear();
                arraylist.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String id = c.optString("id");
                    String name = c.optString("name");
                    // arraylist counts the matches so far. Growth past initialCount means this
                    // town's id appeared at least once in strClustID. A repeated id still yields a
                    // single list entry.
                    int initialCount = arraylist.size();
                    for (int zz = 0; zz < arrOfStrClust_ID.length; zz++) {
                        if (arrOfStrClust_ID[zz].equals(id)) {
                            arraylist.add(id);
                        }
                    }
                    if (arraylist.size() > initialCount) {
                        Multicheckclass obj = new Multicheckclass(id, name,true);
                        // Inserting at 0 reverses the order among selected towns. For master order
                        // t1, t2, t3 with t1 and t3 selected, the list becomes t3, t1, t2.
                        Clust_list1.add(0, obj); // selected clusters go to the top
                        // listSelectedclust keeps master order and shares its objects with
                        // Clust_list1, so changing a check state in one is visible in the other.
                        listSelectedclust.add(obj);
                    } else {
                        Multicheckclass obj = new Multicheckclass(id, name,false);
                        Clust_list1.add(obj);
                    }
                }

                // A new list is assigned on each successful parse. Holders of the previous
                // arrayList_clust keep the old contents, while the Multicheckclass objects are
                // shared with Clust_list1.
                arrayList_clust = new ArrayList<Multicheckclass>();
                arrayList_clust.clear();
                arrayList_clust.addAll(Clust_list1);
            } catch (JSONException j) {
                j.printStackTrace();
            }
        }
    }

      ArrayList<Multicheckclass> arrayList_clust;

  }
