package com.melratix.sanmedley.activity.mydayplan;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.location.LocationListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDayPlanActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    EditText et_worktype, et_hq, et_clustrers, day_remark;
    CardView card_view_hq, card_view_cluster, card_deviate;
    List<CustomerMe> CustomerMeList;

    String id_plan = "";
    String name_plan = "";
    String flag_plan = "";
    String work_typestatus = "";

    ArrayList<String> worktype_list1WtypCat = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    ArrayList<String> hq_listidnew = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();


    String WtypCat_plan = "";
    /**
     * These are static, so their values are shared with other classes and kept across instances of
     * this activity.
     */
    public static String Catneed;
    public static String strtowncategory = "";
    public static String strClustIDnew = "";



    ArrayAdapter<String> adapter1;
    Resources resources;

    Switch switchButton;
    int dcr_status;

    /**
     * Fills the four HQ lists from the whole headquarters master, leaving out the entry whose id
     * equals the logged-in user's SF code. CustomerMeList must hold at least one entry.
     */
    private void ParseJsonHeadquartersWithoutFilter() {
        String get_headquaters = GetSQLiteData("headquaters_master");
        // The lists are cleared only inside this check, so a missing, empty or "null" master
        // leaves the previous HQ lists in place.
        if (get_headquaters != null && !get_headquaters.isEmpty() && !get_headquaters.equals("null")) {
            try {
                // All four lists are cleared and filled together so the name and id at the same
                // index always belong to the same HQ.
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                JSONArray jarry = new JSONArray(get_headquaters);
                for (int i = 0; i < jarry.length(); i++) {
                    JSONObject jobjt = jarry.getJSONObject(i);
                    String ID = jobjt.optString("id");
                    String Name = jobjt.optString("name");
                    if(!CustomerMeList.get(0).getSFCode().equals(ID)){
                        hq_list1.add(Name);
                        hq_list1id.add(ID);
                        hq_listnew.add(Name);
                        hq_listidnew.add(ID);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the four HQ lists from only the codes in the saved plan's TP_HQCode, in the order
     * the plan lists them. The lists are cleared before the plan is checked, so with no saved
     * plan, or a plan without TP_HQCode, they end up empty.
     */
    private void ParseJsonHeadquartersWithFilter() {
        String get_headquaters = GetSQLiteData("headquaters_master");
        if (get_headquaters != null && !get_headquaters.isEmpty() && !get_headquaters.equals("null")) {
            try {
                hq_list1.clear();
                hq_list1id.clear();
                hq_listnew.clear();
                hq_listidnew.clear();
                String get_mypln = GetSQLiteData("mypln");
                if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                    JSONArray jsonArray = new JSONArray(get_mypln);
                    JSONObject jobjt = jsonArray.getJSONObject(0);
                    if (jobjt.has("TP_HQCode")) {
                        Dcrdatas.TPHQCodes = jobjt.optString("TP_HQCode");
                        // Worked example: a TP_HQCode of "12,,34," splits to ["12", "", "34"]
                        // (String.split drops trailing empties), is rebuilt as "12,34" and splits
                        // again to ["12", "34"]. The raw value, empty entries included, stays in
                        // Dcrdatas.TPHQCodes.
                        String[] headquataercode_filtter = Dcrdatas.TPHQCodes.split(",");
                        // Rebuild the code list without empty entries
                        StringBuilder headquaterlist = new StringBuilder();
                        for (String headquater : headquataercode_filtter) {
                            if (!headquater.equalsIgnoreCase("")) {
                                if (headquaterlist.toString().equalsIgnoreCase("")) {
                                    headquaterlist = new StringBuilder(headquater);
                                } else {
                                    headquaterlist.append(",");
                                    headquaterlist.append(headquater);
                                }
                            }
                        }
                        String headquataercode[] = headquaterlist.toString().split(",");
                        String get_headquatersmst = GetSQLiteData("headquaters_master");

                        JSONArray jsonArrayID = new JSONArray(get_headquatersmst);
                        // The outer loop runs over the plan's codes, so a code listed twice adds
                        // its HQ twice. A code missing from the master adds nothing.
                        for (String s : headquataercode) {
                            for (int j = 0; j < jsonArrayID.length(); j++) {
                                JSONObject jsnobjt = jsonArrayID.getJSONObject(j);
                                // Ids match case-insensitively, unlike the exact match against the
                                // SF code in ParseJsonHeadquartersWithoutFilter.
                                if (jsnobjt.getString("id").equalsIgnoreCase(s)) {
                                    hq_list1id.add(jsnobjt.getString("id"));
                                    hq_list1.add(jsnobjt.getString("name"));


                                    hq_listidnew.add(jsnobjt.getString("id"));
                                    hq_listnew.add(jsnobjt.getString("name"));


                                }
                            }
                        }

                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Shows a searchable work-type picker. Picking a work type stores it in the plan fields and in
     * Dcrdatas. It then sets which HQ and cluster cards show, and reloads their lists according to
     * the DCR mode, plan status and designation.
     */
    public void ShowWorkTypeAlert() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alert.setView(view);
        // The dialog cannot be cancelled by tapping outside, so it closes only through Close or a
        // pick. Close discards any partial choice.
        alert.setCancelable(false);
        alert.setNegativeButton(resources.getString(R.string.close), (dialog1, id) -> {
            // For MR, the HQ field and card are left alone because MR users never get the HQ
            // picker. Other designations also have the HQ cleared and hidden.
            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                et_worktype.getText().clear();
                et_hq.getText().clear();
                et_clustrers.getText().clear();

                card_view_hq.setVisibility(View.GONE);
                card_view_cluster.setVisibility(View.GONE);
            } else {
                et_worktype.getText().clear();
                et_clustrers.getText().clear();

                card_view_cluster.setVisibility(View.GONE);
            }


            dialog1.dismiss();
        });

        EditText search_product = (EditText) view.findViewById(R.id.et_productsearch_alert);
        ListView select_alert = (ListView) view.findViewById(R.id.dailogrv_list);
        search_product.setHint(getResources().getString(R.string.search) + ".....");
        // The adapter is built directly on worktype_list1, so that list must be filled before the
        // dialog is shown.
        adapter1 = new ArrayAdapter<>(this, R.layout.list_view_text, worktype_list1);
        select_alert.setAdapter(adapter1);
        AlertDialog dialog = alert.create();

        search_product.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);

            }
        });
        select_alert.setOnItemClickListener((adapterView, view1, i, l) -> {
            // The adapter may be filtered, so i is a position in the filtered view. The name is
            // mapped back to its index in the unfiltered lists, and every matching name in
            // worktype_list1 is processed, not only the first.
            String indexworktype = select_alert.getItemAtPosition(i).toString();
            for (int k = 0; k < worktype_list1.size(); k++) {
                if (indexworktype.equals(worktype_list1.get(k))) {
                    // worktype_list1id, worktype_list1flag and TerrSlFlg_list are read at the same
                    // index k, so they must stay the same length and order as worktype_list1.
                    id_plan = worktype_list1id.get(k);
                    name_plan = worktype_list1.get(k);
                    flag_plan = worktype_list1flag.get(k);
                    work_typestatus = TerrSlFlg_list.get(k);
                    Dcrdatas.mypln_worktype = worktype_list1id.get(k);
                    Dcrdatas.mypln_worktypename = name_plan;

                    et_worktype.setText(indexworktype);

                    // Only work types with territory flag "Y" ask for HQ and cluster. For MR the
                    // HQ card stays hidden and only the cluster card shows.
                    if (TerrSlFlg_list.get(k).equals("Y")) {
                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                            et_hq.setText("");
                            et_clustrers.setText("");

                            card_view_hq.setVisibility(View.VISIBLE);
                            card_view_cluster.setVisibility(View.VISIBLE);
                        } else {
                            card_view_hq.setVisibility(View.GONE);
                            card_view_cluster.setVisibility(View.VISIBLE);
                        }
                    } else {

                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {

                            card_view_hq.setVisibility(View.GONE);
                        }


                        card_view_cluster.setVisibility(View.GONE);

                    }

                    // Catneed is a static with no initial value, so it must be set before a work
                    // type is picked or this throws NullPointerException. Only when it is "0" is
                    // the category list read, so worktype_list1WtypCat only needs to match
                    // worktype_list1 then.
                    if (Catneed.equals("0")) {
                        WtypCat_plan = worktype_list1WtypCat.get(k);
                        strtowncategory = WtypCat_plan;
                    }


                    // HQ and cluster lists are reloaded only for work types flagged "F" (compared
                    // case-insensitively). Other work types get only the visibility changes above.
                    if (flag_plan.equalsIgnoreCase("F")) {
                        // The branches below apply only when TP-based DCR is "0". Any other value
                        // falls to the final else, which always loads the unfiltered lists.
                        if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0")) {
                            if (MyDayPlanStatus() == 2) {
                                // View.VISIBLE is 0, so this branch needs the deviation card
                                // hidden and dcr_status exactly 4.
                                if (card_deviate.getVisibility() != 0 && dcr_status == 4) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        card_view_hq.setVisibility(View.VISIBLE);
                                        card_view_cluster.setVisibility(View.VISIBLE);
                                        ParseJsonHeadquartersWithoutFilter();
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            // strClustIDnew is reset before every multi-cluster
                                            // parse so that no earlier cluster selection carries
                                            // over. The single-cluster path does not reset it.
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                        }
                                    } else {
                                        // This falls back to the user's own SF code when no SF
                                        // code is stored in preferences.
                                        String sfcode = "";
                                        if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                            sfcode = CustomerMeList.get(0).getSFCode();
                                        } else {
                                            sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                        }

                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(sfcode);
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(sfcode);
                                        }

                                    }


                                    et_clustrers.getText().clear();

                                } else if (switchButton.isChecked()) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        card_view_hq.setVisibility(View.VISIBLE);
                                        card_view_cluster.setVisibility(View.VISIBLE);
                                        ParseJsonHeadquartersWithoutFilter();
                                    } else {
                                        String sfcode = "";
                                        if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                            sfcode = CustomerMeList.get(0).getSFCode();
                                        } else {
                                            sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                        }
                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(sfcode);
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(sfcode);
                                        }

                                    }


                                    et_clustrers.getText().clear();
                                } else {
                                    // Neither the deviation path nor the switch applies, so the
                                    // saved plan is used to prefill. subordinateid and remarks
                                    // must be present: if either is missing, getString throws and
                                    // this whole step is skipped, including the remark.
                                    String get_mypln = GetSQLiteData("mypln");
                                    if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(get_mypln);
                                            JSONObject jobjt = jsonArray.getJSONObject(0);
                                            String clusterid = jobjt.getString("subordinateid");
                                            String HqNm = "";
                                            // HQNm is optional, unlike subordinateid and remarks.
                                            if (jobjt.has("HQNm")) {
                                                HqNm = jobjt.getString("HQNm");
                                            }

                                            String hr_description = jobjt.getString("remarks");

                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.VISIBLE);
                                                card_view_cluster.setVisibility(View.VISIBLE);

                                                // Both branches load the plan-filtered HQ list. Only
                                                // the text put in the HQ field differs.
                                                if (HqNm.equalsIgnoreCase("") || HqNm.equalsIgnoreCase("null") || HqNm.isEmpty()) {
                                                    et_hq.setText("");
                                                    ParseJsonHeadquartersWithFilter();
                                                } else {
                                                    et_hq.setText(HqNm);
                                                    ParseJsonHeadquartersWithFilter();
                                                }


                                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                    ParseJsonMultiClusterWithFilter(clusterid);
                                                } else {
                                                    ParseJsonSingleClusterWithFilter(clusterid);
                                                }
                                            } else {
                                                card_view_hq.setVisibility(View.GONE);
                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                    // For MR the cluster filter uses the SF code from
                                                    // preferences as it is, with no fallback to the
                                                    // user's own code and without the plan's
                                                    // subordinateid.
                                                    ParseJsonMultiClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                } else {
                                                    ParseJsonSingleClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                }
                                            }


                                            day_remark.setText(hr_description);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            } else if (MyDayPlanStatus() == 1 && dcr_status < 4 && switchButton.getVisibility() == View.VISIBLE) {
                                if (switchButton.isChecked()) {
                                    if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                        card_view_hq.setVisibility(View.VISIBLE);
                                        card_view_cluster.setVisibility(View.VISIBLE);
                                        ParseJsonHeadquartersWithoutFilter();
                                    } else {
                                        String sfcode = "";
                                        if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                            sfcode = CustomerMeList.get(0).getSFCode();
                                        } else {
                                            sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                        }
                                        card_view_hq.setVisibility(View.GONE);
                                        card_view_cluster.setVisibility(View.VISIBLE);

                                        if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                            strClustIDnew = "";
                                            ParseJsonMultiClusterWithoutFilter(sfcode);
                                        } else {
                                            ParseJsonSingleClusterWithoutFilter(sfcode);
                                        }

                                    }


                                    et_clustrers.getText().clear();
                                } else {
                                    String get_mypln = GetSQLiteData("mypln");
                                    if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(get_mypln);
                                            JSONObject jobjt = jsonArray.getJSONObject(0);
                                            String clusterid = jobjt.getString("subordinateid");
                                            String HqNm = "";
                                            if (jobjt.has("HQNm")) {
                                                HqNm = jobjt.getString("HQNm");
                                            }

                                            // clstrName is required on this path as well, so a
                                            // plan without it skips the whole prefill.
                                            String clusterName = jobjt.getString("clstrName");
                                            String hr_description = jobjt.getString("remarks");

                                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                                card_view_hq.setVisibility(View.VISIBLE);
                                                card_view_cluster.setVisibility(View.VISIBLE);

                                                if (!HqNm.equalsIgnoreCase("") && !HqNm.equalsIgnoreCase("null") && !HqNm.isEmpty()) {
                                                    et_hq.setText(HqNm);

                                                    ParseJsonHeadquartersWithFilter();

                                                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                        ParseJsonMultiClusterWithFilter(clusterid);
                                                    } else {
                                                        ParseJsonSingleClusterWithFilter(clusterid);
                                                    }
                                                    // The cluster text is set after the cluster list is
                                                    // parsed, so the parse step does not leave the field
                                                    // empty.
                                                    et_clustrers.setText(clusterName);
                                                } else {
                                                    // With no saved HQ name, the cluster list is not
                                                    // reloaded, but the saved cluster name is still
                                                    // shown.
                                                    et_hq.getText().clear();
                                                    ParseJsonHeadquartersWithFilter();
                                                    et_clustrers.setText(clusterName);
                                                }
                                            } else {
                                                card_view_hq.setVisibility(View.GONE);
                                                card_view_cluster.setVisibility(View.VISIBLE);
                                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                    ParseJsonMultiClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                } else {
                                                    ParseJsonSingleClusterWithFilter(Shared_Preference_Common.getsfcodeFromSP(this));
                                                }
                                                et_clustrers.setText(clusterName);
                                            }


                                            day_remark.setText(hr_description);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                            } else if (MyDayPlanStatus() != 1 && dcr_status < 4) {
                                if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                    card_view_hq.setVisibility(View.VISIBLE);
                                    card_view_cluster.setVisibility(View.VISIBLE);
                                    ParseJsonHeadquartersWithoutFilter();
                                } else {
                                    String sfcode = "";
                                    if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                        sfcode = CustomerMeList.get(0).getSFCode();
                                    } else {
                                        sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                    }
                                    card_view_hq.setVisibility(View.GONE);
                                    card_view_cluster.setVisibility(View.VISIBLE);

                                    if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                        strClustIDnew = "";
                                        ParseJsonMultiClusterWithoutFilter(sfcode);
                                    } else {
                                        ParseJsonSingleClusterWithoutFilter(sfcode);
                                    }
                                }
                                et_clustrers.getText().clear();
                            } else {

                                // This is reached when none of the checks above match, for example
                                // dcr_status above 4. Here the saved plan provides only the
                                // subordinate id for the cluster load and the remark; the HQ and
                                // cluster fields are left empty.
                                String get_mypln = GetSQLiteData("mypln");
                                if (!get_mypln.isEmpty() && !get_mypln.equals("null") && !get_mypln.equals("[]")) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(get_mypln);
                                        JSONObject jobjt = jsonArray.getJSONObject(0);
                                        String clusterid = jobjt.getString("subordinateid");
                                        String HqNm = "";
                                        if (jobjt.has("HQNm")) {
                                            HqNm = jobjt.getString("HQNm");
                                        }
                                        String hr_description = jobjt.getString("remarks");

                                        if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                            card_view_hq.setVisibility(View.VISIBLE);
                                            card_view_cluster.setVisibility(View.VISIBLE);

                                            if (HqNm.equalsIgnoreCase("") && HqNm.equalsIgnoreCase("null") && HqNm.isEmpty()) {
                                                et_hq.setText("");
                                                ParseJsonHeadquartersWithoutFilter();
                                            } else {
                                                et_hq.setText("");

                                                ParseJsonHeadquartersWithoutFilter();

                                            }
                                            if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                strClustIDnew = "";
                                                // For non-MR users the plan's subordinateid is
                                                // passed instead of an SF code.
                                                ParseJsonMultiClusterWithoutFilter(clusterid);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(clusterid);
                                            }

                                        } else {
                                            String sfcode = "";
                                            if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                                sfcode = CustomerMeList.get(0).getSFCode();
                                            } else {
                                                sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                            }

                                            card_view_hq.setVisibility(View.GONE);
                                            card_view_cluster.setVisibility(View.VISIBLE);

                                            if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                                strClustIDnew = "";
                                                ParseJsonMultiClusterWithoutFilter(sfcode);
                                            } else {
                                                ParseJsonSingleClusterWithoutFilter(sfcode);
                                            }

                                        }

                                        et_clustrers.getText().clear();

                                        day_remark.setText(hr_description);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        } else {

                            if (!CustomerMeList.get(0).getDesigCode().equals("MR")) {
                                card_view_hq.setVisibility(View.VISIBLE);
                                card_view_cluster.setVisibility(View.VISIBLE);
                                ParseJsonHeadquartersWithoutFilter();
                            } else {
                                card_view_hq.setVisibility(View.GONE);
                                card_view_cluster.setVisibility(View.VISIBLE);
                                String sfcode = "";
                                if (Shared_Preference_Common.getsfcodeFromSP(this).equalsIgnoreCase("")) {
                                    sfcode = CustomerMeList.get(0).getSFCode();
                                } else {
                                    sfcode = Shared_Preference_Common.getsfcodeFromSP(this);
                                }
                                if (Shared_Preference_Common.getmulti_cluster(this).equals("0")) {
                                    strClustIDnew = "";
                                    ParseJsonMultiClusterWithoutFilter(sfcode);
                                } else {
                                    ParseJsonSingleClusterWithoutFilter(sfcode);
                                }
                            }
                            et_clustrers.getText().clear();


                        }
                    }
                }

            }
            // The dialog closes after any tap on the list, even when the tapped text matched no
            // work type.
            dialog.cancel();
        });
        dialog.show();
    }


}
