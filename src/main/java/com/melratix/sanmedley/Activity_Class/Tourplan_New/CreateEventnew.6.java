package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class CreateEventnew extends AppCompatActivity {
    EditText et_worktype, et_worktype1, et_clustrers1, et_hq1, et_worktype2;
    List<CustomerMe> CustomerMeList;
    int i;
    ArrayList<Multicheckclass> clust_listtemp2;
    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<Multicheckclass>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<Multicheckclass>();

    String id_plan, name_plan;
    String flag_plan2 = "";
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    String terrsl_id;
    ArrayAdapter<String> adapter1;
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "", HospNeed = "";
    CardView cluster_card1, hq_card1;
    TextView tvdoc_count1, tvche_count1, tvstkt_count1, tvjw_count1, tvhosp_count1;
    ImageView tp_hos1, tp_jw1, tp_chm1, tp_doc1, tp_stkst1;
    /**
     * This field is static and is overwritten on each applied choice. Every instance of the
     * activity reads the same value.
     */
    public static String strTerrslflag1 = "";
    Resources resources;

    String strDocID1, strDocName1, strclustname1, strclustid1, strChmID1, strChmName1, strstktID1, strstktName1, strJwName1, strhospID1, strhospName1;

    /**
     * Opens a searchable dialog over worktype_list1 and, on a tap, applies the chosen work type to
     * the "1" row of fields. CustomerMeList must hold at least one entry, since every branch reads
     * its first element.
     */
    public void showalertworktype2() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(CreateEventnew.this);
        View mView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        mBuilder.setView(mView);

        mBuilder.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        EditText et_productsearch_alert = (EditText) mView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) mView.findViewById(R.id.dailogrv_list);

        et_productsearch_alert.setHint(getResources().getString(R.string.search) + "..... ");
        // adapter1 is a field and is replaced on each call. The search watcher below filters
        // whichever adapter was created last, which is the one shown in this dialog.
        adapter1 = new ArrayAdapter<String>(CreateEventnew.this, R.layout.list_view_text, worktype_list1);
        rv_list.setAdapter(adapter1);

        final AlertDialog alertDialog = mBuilder.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs on every keystroke. Its results reach the list asynchronously,
                // so item positions can change between typing and tapping.
                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once the search text has filtered the adapter, position counts within the
                // filtered rows and not within worktype_list1. So the text is read here, and the
                // loop below finds the real index by comparing names.
                String value = rv_list.getItemAtPosition(position).toString();

                // For designation "MR", a work type that is already in et_worktype or et_worktype2
                // is refused, compared without regard to case. Other designations skip this check
                // and are handled by the flag tests below.
                if ( et_worktype.getText().toString().equalsIgnoreCase(value) &&    CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();

                }  else  if ( et_worktype2.getText().toString().equalsIgnoreCase(value) &&    CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR"))
                {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                }
                else

                {

                    // worktype_list1, worktype_list1id, worktype_list1flag and TerrSlFlg_list are
                    // parallel lists, so they must keep the same order and length or get(i) goes
                    // out of range. If a name appears more than once, each match is handled in
                    // turn and the last one decides id_plan and the other fields.
                    for (int i = 0; i < worktype_list1.size(); i++) {
                        if (value.equals(worktype_list1.get(i))) {
                            id_plan = worktype_list1id.get(i);
                            name_plan = worktype_list1.get(i);
                            flag_plan2 = worktype_list1flag.get(i);
                            terrsl_id = TerrSlFlg_list.get(i);
                            strTerrslflag1 = TerrSlFlg_list.get(i);

                            // Designation "MR" always passes here, because its repeats were
                            // already refused above. For other designations, a repeat of
                            // et_worktype is allowed only when the entry's flag is "F". For
                            // example, choosing a name equal to et_worktype with flag "N" gives
                            // the toast instead.
                            if (flag_plan2.equals("F") || !et_worktype.getText().toString().equalsIgnoreCase(value) || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                // This is the same rule applied to et_worktype2.
                                if (flag_plan2.equals("F") || !et_worktype2.getText().toString().equalsIgnoreCase(value) || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    // A new work type voids everything chosen for the previous
                                    // one, so all texts, counts, ids, names and selection lists of
                                    // this row are reset before the visibility is worked out.
                                    et_worktype1.setText(value);
                                    et_clustrers1.setText("");
                                    // For "MR" the HQ text is kept, and the MR branch below never
                                    // changes hq_card1.
                                    if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        et_hq1.setText("");
                                    }
                                    // Counts go back to "0" to match the emptied selection lists.
                                    // Hidden counts are reset too.
                                    tvdoc_count1.setText("0");
                                    tvche_count1.setText("0");

                                    tvstkt_count1.setText("0");
                                    strChmID1 = "";
                                    strChmName1 = "";
                                    strDocID1 = "";
                                    strDocName1 = "";
                                    strstktID1 = "";
                                    strstktName1 = "";
                                    strJwName1 = "";
                                    strclustname1 = "";
                                    strclustid1 = "";
                                    strhospName1 = "";
                                    strhospID1 = "";
                                    tvhosp_count1.setText("0");
                                    listSelectedhosp2.clear();
                                    listSelectedDoc2.clear();
                                    listSelectedChm2.clear();
                                    listSelectedstkt2.clear();
                                    listSelectedclust2.clear();
                                    // listSelectedClustnew2 is static, so this clears the same
                                    // list for every instance of the activity.
                                    listSelectedClustnew2.clear();
                                    // The cluster list is reloaded from the cached
                                    // town_master_<sfcode> value. It is skipped when that value is
                                    // null, empty or the literal text "null", and clust_listtemp2
                                    // then stays as it was.
                                    String clust_data1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                    if (clust_data1 != null && !clust_data1.isEmpty() && !clust_data1.equals("null")) {
                                        parseJsonData_cluster2(clust_data1, clust_listtemp2);
                                    }

                                    // Cluster and item pickers only appear when the entry's
                                    // TerrSlFlg is "Y". Any other value hides them all.
                                    if (TerrSlFlg_list.get(i).equals("Y")) {
                                        if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                            // The outer test lets a non-"F" entry reach this point
                                            // only if it does not repeat et_worktype or
                                            // et_worktype2. Such entries get no cluster or item
                                            // pickers.
                                            if (flag_plan2.equals("F")) {
                                                cluster_card1.setVisibility(View.VISIBLE);
                                                hq_card1.setVisibility(View.VISIBLE);

                                                // A need flag of exactly "0" shows that picker and
                                                // its count. Any other value, including the initial
                                                // "", hides both. The same rule holds for ChmNeed,
                                                // StkNeed, JWNeed and HospNeed.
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
                                                tp_doc1.setVisibility(View.GONE);
                                                tp_chm1.setVisibility(View.GONE);
                                                tp_stkst1.setVisibility(View.GONE);
                                                tp_jw1.setVisibility(View.GONE);
                                                tvche_count1.setVisibility(View.GONE);
                                                tvdoc_count1.setVisibility(View.GONE);
                                                tvstkt_count1.setVisibility(View.GONE);
                                                tvjw_count1.setVisibility(View.GONE);
                                                tp_hos1.setVisibility(View.GONE);
                                                tvhosp_count1.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // This is the "MR" path. It shows only the cluster
                                            // card and leaves hq_card1 in whatever state it had
                                            // before.
                                            if (flag_plan2.equals("F")) {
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
                                                // hq_card1 is not touched here either, which matches
                                                // the MR branch above.
                                                cluster_card1.setVisibility(View.GONE);
                                                tp_doc1.setVisibility(View.GONE);
                                                tp_chm1.setVisibility(View.GONE);
                                                tp_stkst1.setVisibility(View.GONE);
                                                tp_jw1.setVisibility(View.GONE);
                                                tvche_count1.setVisibility(View.GONE);
                                                tvdoc_count1.setVisibility(View.GONE);
                                                tvstkt_count1.setVisibility(View.GONE);
                                                tvjw_count1.setVisibility(View.GONE);
                                                tp_hos1.setVisibility(View.GONE);
                                                tvhosp_count1.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        cluster_card1.setVisibility(View.GONE);
                                        hq_card1.setVisibility(View.GONE);
                                        tp_doc1.setVisibility(View.GONE);
                                        tp_chm1.setVisibility(View.GONE);
                                        tp_stkst1.setVisibility(View.GONE);
                                        tp_jw1.setVisibility(View.GONE);
                                        tvche_count1.setVisibility(View.GONE);
                                        tvdoc_count1.setVisibility(View.GONE);
                                        tvstkt_count1.setVisibility(View.GONE);
                                        tvjw_count1.setVisibility(View.GONE);
                                        tp_hos1.setVisibility(View.GONE);
                                        tvhosp_count1.setVisibility(View.GONE);
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                // The dialog closes after every tap, whether the choice was applied or refused, so
                // a refused choice needs the dialog to be opened again.
                alertDialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * This list is static and shared by all instances. Each applied choice in showalertworktype2
     * clears it.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<Multicheckclass>();

}
