package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TourPlanCreateEvent extends AppCompatActivity {

    String clustdata1, findout1;
    Resources resources;
    private int i_doc_count1, i_chm_count1, i_stkt_count1, i_jw_count1, i_hosp_count1;
    public static String strClustIDnew = "";
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<Multicheckclass>();

    String strClustID1, strClustName1;
    String strHqID1, strHqName1;
    Multicheckadapter muladapter;
    public ArrayList<Multicheckclass> listSelectedclust2,listSelectedstkt2,listSelectedhosp2,listSelectedDoc2,listSelectedChm2,listSelectedjw2;
     ArrayList<Multicheckclass> clust_listtemp2,Stkt_listtemp2,Hosp_listtemp2,Doc_listtemp2,Chm_listtemp2,Jw_listtemp2,Clust_list2;
    TextView tvche_count1,tvdoc_count1,tvstkt_count1,tvjw_count1,tvhosp_count1;
    EditText et_clustrers1;
    int session_count,i,tpclustdata1,tpclustdatas1;
    String intentid;
    ArrayList<String> jointwork_list2, jointworkid_list2, chemistnamelist2, chemistnamelistid2, stktnamelist2, stktnamelistid2, hosp_list2, hosp_listid2, doc_list2, doc_listid2;
    ArrayList<MasterSyncNewModel> list;
    List<CustomerMe> CustomerMeList;

    // Shows the cluster picker; on "done" it stores the chosen clusters and reloads the dependent master lists.
    public void showalertclust2() {
        String strclust = null;
        // For intentid "1", the cluster master is parsed only on the first call, because
        // tpclustdatas1 counts calls and only the value 1 loads. Later openings reuse
        // clust_listtemp2 as it is.
        if (intentid.equals("1")) {
            tpclustdatas1++;
            if(tpclustdatas1==1) {
                // CustomerMeList must hold at least one entry. An "MR" designation reads the town
                // master stored under the logged-in sfcode, and any other designation reads it
                // under the chosen HQ id.
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                } else {
                    strclust = getvalues("town_master_" + strHqID1);
                    Log.d("printme",strHqID1+" "+strHqName1);
                }
                // A missing value, an empty value and the literal text "null" are all treated as
                // no cluster data.
                if (strclust != null && !strclust.isEmpty()&&!strclust.equals("null")) {
                    parseJsonData_cluster2(strclust,clust_listtemp2);
                }
            }

        }

        if (intentid.equals("2")) {
            // When intentid is "2" and the field is empty, the list is cleared and the cluster
            // master is parsed again on every opening, so no earlier entries are duplicated.
            if(et_clustrers1.getText().toString().equals("")){
                tpclustdata1++;
                clust_listtemp2.clear();
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                } else {
                    strclust = getvalues("town_master_" + strHqID1);
                    Log.d("printme",strHqID1+" "+strHqName1);
                }
                if (strclust != null && !strclust.isEmpty()&&!strclust.equals("null")) {
                    parseJsonData_cluster2(strclust,clust_listtemp2);
                }
            }else {
                // When the field already holds text, the stored plan data is parsed only on the
                // first opening. The parse set is chosen by session_count: 1, 2, or any other
                // value.
                tpclustdata1++;
                if(tpclustdata1==1){
                    if (session_count == 1) {
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    } else if (session_count == 2) {
                        parseclust32();
                        parsechm32();
                        parsedoc32();
                        parsestk32();
                        parsejw32();
                        parsehosp32();
                    } else {
                        parsearrayclust1();
                        parsearraydoct1();
                        parsearraychm1();
                        parsearraystk1();
                        parsearrayjw();
                        parsearrayhosp1();
                    }
                }

            }
        }

        // This snapshots the field text before the dialog opens. The done handler compares it with
        // the new selection to decide whether the dependent master lists must be reloaded.
        clustdata1 = et_clustrers1.getText().toString();

        // Clust_list2 must already be initialised, since its size is read before the adapter is
        // built.
        Log.d("Clust_list", "" + Clust_list2.size());
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = view.findViewById(R.id.search_multiple);

        TextView tv_header = view.findViewById(R.id.tv_searchheader_mul);
        alertdialog.setView(view);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        tv_header.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.dailogrv_list_mul);
        // The adapter callbacks keep listSelectedclust2 in step with the check boxes. Null items
        // are ignored in both directions.
        muladapter = new Multicheckadapter(Clust_list2, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {

                if (multicheckclass != null) {
                    listSelectedclust2.add(multicheckclass);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {

                if (multicheckclass != null) {
                    listSelectedclust2.remove(multicheckclass);
                }
            }
        });
        // The negative button acts as "done", and all commit logic runs here before the dialog is
        // dismissed.
        alertdialog.setNegativeButton(resources.getString(R.string.done), (overlayDialog, id) -> {
            // Clearing the search text triggers the watcher with an empty filter, so the list is
            // unfiltered on the next opening.
            editText.getText().clear();

            // Only intentid "2" with a non-empty field uses the order-insensitive comparison.
            // Every other case uses the exact string comparison.
            if (intentid.equals("2")) {
                if(!et_clustrers1.getText().toString().equals("")) {
                    strClustID1 = "";
                    strClustName1 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust2.size()));

                    // The static list is cleared here and refilled from listSelectedclust2 below,
                    // so it mirrors the dialog's last selection for any code that reads it
                    // statically.
                    listSelectedClustnew2.clear();

                    if (listSelectedclust2.size() > 0) {

                        String selectedUserid = "";
                        String selectedUsers = "";

                        // The names and ids are rebuilt from the checked flags in Clust_list2, not
                        // from listSelectedclust2. Each entry is followed by a comma, so checking
                        // "A" then "B" gives "A,B," and an id string in the same order.
                        for (int k = 0; k < Clust_list2.size(); k++) {
                            if (Clust_list2.get(k).isChecked()) {
                                selectedUsers = selectedUsers + Clust_list2.get(k).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUserid = selectedUserid + Clust_list2.get(k).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                // strClustID1 and strClustName1 change only when an item is
                                // checked. If listSelectedclust2 is non-empty but nothing in
                                // Clust_list2 is checked, both stay "" from the reset above.
                                strClustID1 = selectedUserid;
                                strClustName1 = selectedUsers;

                                // The field is rewritten on every checked item, so it ends up
                                // holding the full comma-terminated list built by the last pass.
                                et_clustrers1.setText(strClustName1);

                            }
                        }

                        listSelectedClustnew2.addAll(listSelectedclust2);
                        // The static strClustIDnew is compared with the freshly built ids. When it
                        // is set and differs, an empty id string clears the field back to its
                        // hint; otherwise the field shows the new names.
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null") && !strClustIDnew.equals(strClustID1)) {
                            if (strClustID1.equals("")) {
                                et_clustrers1.setText("");
                                et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
                            } else {
                                et_clustrers1.setText(strClustName1);
                            }
                        }

                        // Only one trailing comma is stripped before splitting, so "A,B," becomes
                        // "A,B" and splits into two names. Without this step, split would still
                        // drop the empty tail, but the two strings would not line up for logging.
                        strClustName1 = strClustName1.replaceAll(",$", "");
                        clustdata1 = clustdata1.replaceAll(",$", "");

                        String[] strclust_real = strClustName1.split(",");
                        String[] strclust_ar_real = clustdata1.split(",");

                        List<String> matchedarraylist = new ArrayList<>();

                        // The old and new cluster lists match only if they have the same number of
                        // names and every new name is found among the old ones, so order does not
                        // matter. For example, an old value of "B,A" and a new value of "A,B" give
                        // two matches against a length of two, so findout1 is "true" and the
                        // master lists are not reloaded.
                        if (strclust_real.length == strclust_ar_real.length) {
                            for (int i = 0; i < strclust_real.length; i++) {
                                String text = strclust_real[i];
                                for (int p = 0; p < strclust_ar_real.length; p++) {
                                    if (text.equals(strclust_ar_real[p])) {
                                        matchedarraylist.add(strclust_ar_real[p]);
                                    }
                                }
                            }
                            if (matchedarraylist.size() == strclust_real.length) {
                                findout1 = "true";
                            } else {
                                findout1 = "false";
                            }
                        } else {
                            findout1 = "false";
                        }

                        // The doctor, chemist, stockist, joint work and hospital masters are
                        // reloaded only when the cluster set actually changed. Each master is read
                        // from the MR's own sfcode key or from the selected HQ key.
                        if (findout1.equals("false")) {
                            Log.d("clustdata1",clustdata1);
                            Log.d("strClustName1",strClustName1);
                            String strdoctor;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strdoctor = getvalues("doctor_master_" + strHqID1);
                            }
                            // When a master is missing, empty or the literal "null", one empty
                            // entry is added to both the name list and the id list so the two stay
                            // the same length.
                            if ((strdoctor != null && !strdoctor.isEmpty()) && (!strdoctor.equals("null"))) {
                                parseJsonDatadoctor2(strdoctor,Doc_listtemp2);
                            } else {
                                doc_list2.add("");
                                doc_listid2.add("");
                            }

                            String strchemist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strchemist = getvalues("chemist_master_" + strHqID1);
                            }
                            if ((strchemist != null && !strchemist.isEmpty()) && (!strchemist.equals("null"))) {
                                Log.d("strchemist1234", strchemist);
                                parseJsonDatachemist2(strchemist,Chm_listtemp2);
                            } else {
                                chemistnamelist2.add("");
                                chemistnamelistid2.add("");
                            }

                            String strstockist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strstockist = getvalues("stockist_master_" + strHqID1);
                            }
                            if ((strstockist != null && !strstockist.isEmpty()) && (!strstockist.equals("null"))) {
                                Log.d("strstockist1234", strstockist);
                                parseJsonDatastockist2(strstockist,Stkt_listtemp2);

                            } else {
                                stktnamelist2.add("");
                                stktnamelistid2.add("");
                            }

                            String strjw;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strjw = getvalues("salesforce_master_" + strHqID1);
                            }
                            if ((strjw != null && !strjw.isEmpty()) && (!strjw.equals("null"))) {
                                Log.d("strjw1234", strjw);
                                parseJsonDatajw2(strjw,Jw_listtemp2);
                            } else {
                                jointwork_list2.add("");
                                jointworkid_list2.add("");
                            }

                            String strhospital;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strhospital = getvalues("Hospital_master_" + strHqID1);
                            }

                            if ((strhospital != null && !strhospital.isEmpty()) && (!strhospital.equals("null"))) {
                                Log.d("strjw1234", strhospital);
                                parseJsonDatahospital2(strhospital,Hosp_listtemp2);

                            } else {
                                hosp_list2.add("");
                                hosp_listid2.add("");
                            }

                        }

                    } else {
                        // When no cluster is selected, every dependent selection, temp list,
                        // counter and count label is reset to zero together, so the counters never
                        // disagree with the text shown.
                        et_clustrers1.setText("");
                        et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
                        tvdoc_count1.setText("0");
                        tvche_count1.setText("0");
                        tvjw_count1.setText("0");
                        tvstkt_count1.setText("0");

                        listSelectedDoc2.clear();
                        listSelectedChm2.clear();
                        listSelectedstkt2.clear();
                        listSelectedjw2.clear();

                        Doc_listtemp2.clear();
                        Chm_listtemp2.clear();
                        Stkt_listtemp2.clear();
                        Jw_listtemp2.clear();

                        // These counters are reset alongside the "0" labels above. Keep them
                        // paired if either one changes.
                        i_doc_count1 = 0;
                        i_chm_count1 = 0;
                        i_stkt_count1 = 0;
                        i_jw_count1 = 0;

                        i_hosp_count1 = 0;
                        tvhosp_count1.setText("0");
                        Hosp_listtemp2.clear();
                        listSelectedhosp2.clear();
                    }
                }else {
                    strClustID1 = "";
                    strClustName1 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust2.size()));

                    listSelectedClustnew2.clear();

                    if (listSelectedclust2.size() > 0) {

                        String selectedUserid = "";
                        String selectedUsers = "";

                        for (int k = 0; k < Clust_list2.size(); k++) {
                            if (Clust_list2.get(k).isChecked()) {
                                selectedUsers = selectedUsers + Clust_list2.get(k).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUserid = selectedUserid + Clust_list2.get(k).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strClustID1 = selectedUserid;
                                strClustName1 = selectedUsers;

                                et_clustrers1.setText(strClustName1);

                            }
                        }

                        listSelectedClustnew2.addAll(listSelectedclust2);
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null") && !strClustIDnew.equals(strClustID1)) {
                            if (strClustID1.equals("")) {
                                et_clustrers1.setText("");
                                et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
                            } else {
                                et_clustrers1.setText(strClustName1);
                            }
                        }


                        // This is an exact string comparison, and strClustName1 still ends with a
                        // comma here, so both order and the trailing comma matter. A field holding
                        // "A,B," skips the reload only when the new selection builds exactly
                        // "A,B,". The same selection in a different order reloads.
                        if (!clustdata1.equals(strClustName1)) {

                            String strdoctor;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strdoctor = getvalues("doctor_master_" + strHqID1);
                            }
                            if ((strdoctor != null && !strdoctor.isEmpty()) && (!strdoctor.equals("null"))) {
                                parseJsonDatadoctor2(strdoctor,Doc_listtemp2);
                            } else {
                                doc_list2.add("");
                                doc_listid2.add("");
                            }

                            String strchemist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strchemist = getvalues("chemist_master_" + strHqID1);
                            }
                            if ((strchemist != null && !strchemist.isEmpty()) && (!strchemist.equals("null"))) {
                                Log.d("strchemist1234", strchemist);
                                parseJsonDatachemist2(strchemist,Chm_listtemp2);
                            } else {
                                chemistnamelist2.add("");
                                chemistnamelistid2.add("");
                            }

                            String strstockist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strstockist = getvalues("stockist_master_" + strHqID1);
                            }
                            if ((strstockist != null && !strstockist.isEmpty()) && (!strstockist.equals("null"))) {
                                Log.d("strstockist1234", strstockist);
                                parseJsonDatastockist2(strstockist,Stkt_listtemp2);
                            } else {
                                stktnamelist2.add("");
                                stktnamelistid2.add("");
                            }

                            String strjw;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strjw = getvalues("salesforce_master_" + strHqID1);
                            }
                            if ((strjw != null && !strjw.isEmpty()) && (!strjw.equals("null"))) {
                                Log.d("strjw1234", strjw);
                                parseJsonDatajw2(strjw,Jw_listtemp2);
                            } else {
                                jointwork_list2.add("");
                                jointworkid_list2.add("");
                            }


                            String strhospital;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                strhospital = getvalues("Hospital_master_" + strHqID1);

                            }
                            if ((strhospital != null && !strhospital.isEmpty()) && (!strhospital.equals("null"))) {
                                Log.d("strjw1234", strhospital);
                                parseJsonDatahospital2(strhospital,Hosp_listtemp2);
                            } else {
                                hosp_list2.add("");
                                hosp_listid2.add("");
                            }

                        }

                    } else {
                        et_clustrers1.setText("");
                        et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
                        tvdoc_count1.setText("0");
                        tvche_count1.setText("0");
                        tvjw_count1.setText("0");
                        tvstkt_count1.setText("0");

                        listSelectedDoc2.clear();
                        listSelectedChm2.clear();
                        listSelectedstkt2.clear();
                        listSelectedjw2.clear();

                        Doc_listtemp2.clear();
                        Chm_listtemp2.clear();
                        Stkt_listtemp2.clear();
                        Jw_listtemp2.clear();

                        i_doc_count1 = 0;
                        i_chm_count1 = 0;
                        i_stkt_count1 = 0;
                        i_jw_count1 = 0;

                        i_hosp_count1 = 0;
                        tvhosp_count1.setText("0");
                        Hosp_listtemp2.clear();
                        listSelectedhosp2.clear();
                    }
                }

            }else {
                // Any intentid other than "2" follows the same flow as the "2" branch with an
                // empty field.
                strClustID1 = "";
                strClustName1 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust2.size()));

                listSelectedClustnew2.clear();

                if (listSelectedclust2.size() > 0) {

                    String selectedUserid = "";
                    String selectedUsers = "";

                    for (int k = 0; k < Clust_list2.size(); k++) {
                        if (Clust_list2.get(k).isChecked()) {
                            selectedUsers = selectedUsers + Clust_list2.get(k).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selectedUserid = selectedUserid + Clust_list2.get(k).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strClustID1 = selectedUserid;
                            strClustName1 = selectedUsers;

                            et_clustrers1.setText(strClustName1);

                        }
                    }

                    listSelectedClustnew2.addAll(listSelectedclust2);
                    if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null") && !strClustIDnew.equals(strClustID1)) {
                        if (strClustID1.equals("")) {
                            et_clustrers1.setText("");
                            et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
                        } else {
                            et_clustrers1.setText(strClustName1);
                        }
                    }


                    // This is the same exact comparison as in the intentid "2" branch. Any change
                    // in order or in the trailing comma counts as a new selection and reloads
                    // every master list.
                    if (!clustdata1.equals(strClustName1)) {

                        String strdoctor;
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        } else {
                            strdoctor = getvalues("doctor_master_" + strHqID1);
                        }
                        if ((strdoctor != null && !strdoctor.isEmpty()) && (!strdoctor.equals("null"))) {
                            parseJsonDatadoctor2(strdoctor,Doc_listtemp2);
                        } else {
                            doc_list2.add("");
                            doc_listid2.add("");
                        }

                        String strchemist;
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        } else {
                            strchemist = getvalues("chemist_master_" + strHqID1);
                        }
                        if ((strchemist != null && !strchemist.isEmpty()) && (!strchemist.equals("null"))) {
                            Log.d("strchemist1234", strchemist);
                            parseJsonDatachemist2(strchemist,Chm_listtemp2);
                        } else {
                            chemistnamelist2.add("");
                            chemistnamelistid2.add("");
                        }

                        String strstockist;
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        } else {
                            strstockist = getvalues("stockist_master_" + strHqID1);
                        }
                        if ((strstockist != null && !strstockist.isEmpty()) && (!strstockist.equals("null"))) {
                            Log.d("strstockist1234", strstockist);
                            parseJsonDatastockist2(strstockist,Stkt_listtemp2);
                        } else {
                            stktnamelist2.add("");
                            stktnamelistid2.add("");
                        }

                        String strjw;
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        } else {
                            strjw = getvalues("salesforce_master_" + strHqID1);
                        }
                        if ((strjw != null && !strjw.isEmpty()) && (!strjw.equals("null"))) {
                            Log.d("strjw1234", strjw);
                            parseJsonDatajw2(strjw,Jw_listtemp2);
                        } else {
                            jointwork_list2.add("");
                            jointworkid_list2.add("");
                        }


                        String strhospital;
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                        } else {
                            strhospital = getvalues("Hospital_master_" + strHqID1);

                        }
                        if ((strhospital != null && !strhospital.isEmpty()) && (!strhospital.equals("null"))) {
                            Log.d("strjw1234", strhospital);
                            parseJsonDatahospital2(strhospital,Hosp_listtemp2);
                        } else {
                            hosp_list2.add("");
                            hosp_listid2.add("");
                        }

                    }

                } else {
                    et_clustrers1.setText("");
                    et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
                    tvdoc_count1.setText("0");
                    tvche_count1.setText("0");
                    tvjw_count1.setText("0");
                    tvstkt_count1.setText("0");

                    listSelectedDoc2.clear();
                    listSelectedChm2.clear();
                    listSelectedstkt2.clear();
                    listSelectedjw2.clear();

                    Doc_listtemp2.clear();
                    Chm_listtemp2.clear();
                    Stkt_listtemp2.clear();
                    Jw_listtemp2.clear();

                    i_doc_count1 = 0;
                    i_chm_count1 = 0;
                    i_stkt_count1 = 0;
                    i_jw_count1 = 0;

                    i_hosp_count1 = 0;
                    tvhosp_count1.setText("0");
                    Hosp_listtemp2.clear();
                    listSelectedhosp2.clear();
                }
            }

            overlayDialog.dismiss();
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(muladapter);
        final AlertDialog alertDialog = alertdialog.create();

        // The list is re-filtered on every keystroke using the lowercased search text. The dialog
        // is created before this point, but the watcher is attached before show, so no typed input
        // is missed.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This reads the EditText directly, which holds the same text as s once the change
                // is applied, and lowercases it with the device locale.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());

                filterclust1(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        alertDialog.show();
    }
}
