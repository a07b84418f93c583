package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for building a tour plan entry. The work type, cluster, HQ and per-category customer
 * selections are held in fields and are all reset together when the work type changes.
 */
public class CreateEventnew extends AppCompatActivity {

    /**
     * Static, so the territory flag of the last chosen work type outlives this activity instance
     * and can be read without a reference to it.
     */
    public static String strTerrslflag = "";
    /**
     * Static counterpart of listSelectedclust. It is cleared alongside it whenever a new work type
     * is accepted.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    EditText et_worktype, et_clustrers, et_hq, et_worktype1, et_worktype2;
    TextView tvche_count, tvdoc_count, tvjw_count, tvstkt_count, tvhosp_count;

    Resources resources;
    String name_plan, id_plan;
    String flag_plan1 = "";
    String terrsl_id;
    /**
     * These four lists are parallel: index i in each describes the same work type (name, id, flag,
     * territory flag). They must be filled in the same order and to the same length, or the lookup
     * in showalertworktype1 pairs mismatched values or throws.
     */
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    String strclustid, strclustname, strDocID, strDocName, strhospID, strhospName, strChmID, strChmName, strstktID, strstktName, strJwID, strJwName;
    ArrayAdapter<String> adapter1;
    ArrayList<Multicheckclass> clust_listtemp;

    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();
    int i;

    ImageView tp_chm, tp_doc, tp_jw, tp_stkst, tp_hos;
    CardView cluster_card, hq_card;
    List<CustomerMe> CustomerMeList;
    /**
     * Each flag shows its customer picker and count only when it equals "0". Any other value,
     * including the empty default, hides them.
     */
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "";

    // Searchable work type picker: the chosen plan resets the form and toggles the cluster, HQ and customer controls.
    public void showalertworktype1() {

        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEventnew.this);
        View dialogView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> dialog.dismiss());

        EditText et_searchalert = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = dialogView.findViewById(R.id.dailogrv_list);

        et_searchalert.setHint(getResources().getString(R.string.search) + "..... ");

        // The adapter shows worktype_list1, and search text narrows the rows shown. Row positions
        // then stop matching indexes in the parallel lists.
        adapter1 = new ArrayAdapter<>(this, R.layout.list_view_text, worktype_list1);
        rv_list.setAdapter(adapter1);
        AlertDialog alertDialog = builder.create();


        et_searchalert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position refers to the filtered view, so the name is read back and matched
                // against the full list below instead of being used as an index.
                String name_plan1 = rv_list.getItemAtPosition(position).toString();
                // CustomerMeList must hold at least one entry here. For "MR" users, a name already
                // in either of the other two work type fields is always refused, whatever its
                // flag. The comparison ignores case.
                if (et_worktype1.getText().toString().equalsIgnoreCase(name_plan1) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                } else if (et_worktype2.getText().toString().equalsIgnoreCase(name_plan1) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                } else {
                    // There is no break, so a name listed more than once runs the body once per
                    // match, and the last match decides id_plan and the flags. Matching uses
                    // equals, so it is case-sensitive, unlike the checks above.
                    for (int i = 0; i < worktype_list1.size(); i++) {
                        if (name_plan1.equals((worktype_list1.get(i)))) {
                            id_plan = worktype_list1id.get(i);
                            name_plan = worktype_list1.get(i);

                            String FF_flag = worktype_list1flag.get(i);
                            terrsl_id = TerrSlFlg_list.get(i);
                            strTerrslflag = TerrSlFlg_list.get(i);
                            flag_plan1 = FF_flag;

                            boolean search_name = flag_plan1.equals("F");
                            // Other designations may repeat a work type only when its flag is "F".
                            // For any other flag the duplicate is refused, with one toast per
                            // matching entry.
                            if (!search_name && et_worktype1.getText().toString().equalsIgnoreCase(name_plan1) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                            } else if (!search_name && et_worktype2.getText().toString().equalsIgnoreCase(name_plan1) && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                            } else {
                                // Accepting a work type discards every earlier selection: text
                                // fields, counts, id and name strings, and selection lists. This
                                // keeps customers chosen for one plan from carrying over to
                                // another.
                                et_worktype.setText(name_plan1);
                                et_clustrers.setText("");
                                // The HQ field keeps its text for "MR" users. The MR visibility
                                // branch below also never touches hq_card.
                                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    et_hq.setText("");
                                }

                                tvdoc_count.setText("0");
                                tvche_count.setText("0");
                                tvstkt_count.setText("0");
                                tvjw_count.setText("0");

                                strChmID = "";
                                strChmName = "";
                                strDocName = "";
                                strDocID = "";
                                strstktID = "";
                                strstktName = "";
                                strJwID = "";
                                strJwName = "";
                                strclustname = "";
                                strclustid = "";
                                strhospName = "";
                                strhospID = "";

                                tvhosp_count.setText("0");

                                listSelectedhosp.clear();
                                listSelectedDoc.clear();
                                listSelectedChm.clear();
                                listSelectedstkt.clear();
                                listSelectedjw.clear();
                                listSelectedclust.clear();
                                listSelectedClustnew.clear();

                                // Cluster data comes from the cached town master stored under the
                                // user's sf code. An absent or empty value, or the literal text
                                // "null", skips parsing.
                                String json1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                if (json1 != null && !json1.isEmpty()) {
                                    if (!json1.equals("null")) {
                                        parseJsonData_cluster1(json1, clust_listtemp);
                                    }
                                }


                                // The cluster card and customer pickers appear only when the
                                // territory flag is "Y" and the work type flag is "F". In every
                                // other case they are hidden. Example: territory flag "Y", flag
                                // "F", DrNeed "0", ChmNeed "1" shows the doctor picker but hides
                                // the chemist picker.
                                if (TerrSlFlg_list.get(i).equals("Y")) {

                                    // Only non-MR users get the HQ card shown together with the
                                    // cluster card.
                                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        boolean search_name1 = flag_plan1.equals("F");
                                        if (search_name1) {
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
                                            tp_doc.setVisibility(View.GONE);
                                            tp_chm.setVisibility(View.GONE);
                                            tp_stkst.setVisibility(View.GONE);
                                            tp_jw.setVisibility(View.GONE);
                                            tvche_count.setVisibility(View.GONE);
                                            tvdoc_count.setVisibility(View.GONE);
                                            tvstkt_count.setVisibility(View.GONE);
                                            tvjw_count.setVisibility(View.GONE);
                                            tp_hos.setVisibility(View.GONE);
                                            tvhosp_count.setVisibility(View.GONE);
                                        }
                                    } else {
                                        // MR branch: same rules as above but without hq_card,
                                        // which keeps whatever visibility it already had.
                                        boolean search_name1 = flag_plan1.equals("F");
                                        if (search_name1) {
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
                                            tp_doc.setVisibility(View.GONE);
                                            tp_chm.setVisibility(View.GONE);
                                            tp_stkst.setVisibility(View.GONE);
                                            tp_jw.setVisibility(View.GONE);
                                            tvche_count.setVisibility(View.GONE);
                                            tvdoc_count.setVisibility(View.GONE);
                                            tvstkt_count.setVisibility(View.GONE);
                                            tvjw_count.setVisibility(View.GONE);
                                            tp_hos.setVisibility(View.GONE);
                                            tvhosp_count.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A territory flag other than "Y" hides everything, including
                                    // hq_card, for every designation.
                                    cluster_card.setVisibility(View.GONE);
                                    hq_card.setVisibility(View.GONE);
                                    tp_doc.setVisibility(View.GONE);
                                    tp_chm.setVisibility(View.GONE);
                                    tp_stkst.setVisibility(View.GONE);
                                    tp_jw.setVisibility(View.GONE);
                                    tvche_count.setVisibility(View.GONE);
                                    tvdoc_count.setVisibility(View.GONE);
                                    tvstkt_count.setVisibility(View.GONE);
                                    tvjw_count.setVisibility(View.GONE);
                                    tp_hos.setVisibility(View.GONE);
                                    tvhosp_count.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                // Runs on every path, so the dialog also closes after a refused duplicate and must
                // be reopened to choose again.
                alertDialog.cancel();
            }
        });
        alertDialog.show();
    }

}
