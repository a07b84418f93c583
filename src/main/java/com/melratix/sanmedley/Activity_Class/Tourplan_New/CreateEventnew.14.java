package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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

/**
 * Screen state for the cluster picker and the per-kind selections (doctor, chemist, stockist,
 * joint work, hospital) that depend on the chosen clusters.
 */
public class CreateEventnew extends AppCompatActivity {

    EditText et_clustrers1;
    Resources resources;
    /**
     * These counts are reset to zero together whenever the cluster selection ends up empty on
     * Done.
     */
    private int i_doc_count1, i_chm_count1, i_stkt_count1, i_jw_count1, i_hosp_count1;
    int tpclustdata1;
    /**
     * Text of the cluster field captured as the dialog opens. Done compares the new selection
     * against it to decide whether the masters must be parsed again.
     */
    String clustdata1 = "";
    TextView tvdoc_count1, tvche_count1, tvjw_count1, tvstkt_count1,tvhosp_count1;
    ArrayList<String> doc_list2 = new ArrayList<>();
    ArrayList<String> doc_listid2 = new ArrayList<>();
    ArrayList<String> jointwork_list2 = new ArrayList<>();
    ArrayList<String> jointworkid_list2 = new ArrayList<>();
    ArrayList<String> hosp_list2 = new ArrayList<>();
    ArrayList<String> hosp_listid2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    ArrayList<String> chemistnamelist2 = new ArrayList<>();
    ArrayList<String> chemistnamelistid2 = new ArrayList<>();
    ArrayList<String> stktnamelist2 = new ArrayList<>();
    ArrayList<String> stktnamelistid2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    Multicheckadapter muladapter;
    List<CustomerMe> CustomerMeList;
    int session_count;
    String strHqID1, strHqName1, strClustName1, strClustID1, findout1;
    /**
     * Static, so it is shared by every instance of this activity and outlives it. Done compares it
     * with the freshly built id string.
     */
    public static String strClustIDnew = "";
    /**
     * Static as well. Every Done clears it and then refills it from listSelectedclust2.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp2, Chm_listtemp2, Stkt_listtemp2, Jw_listtemp2,Hosp_listtemp2, clust_listtemp2;
    /**
     * Open counter for mode "1". The town master is parsed only when it first reaches 1.
     */
    int tpclustdatas1;
    String intentid;


    /**
     * Builds and shows the multi-select cluster dialog. It needs intentid to be non-null,
     * CustomerMeList to hold at least one entry, and the temp lists to be created before Done is
     * pressed.
     */
    public void showalertclust2() {
        // Mode "1" parses the towns on the first open only. Later opens reuse what is already
        // loaded.
        if (intentid.equals("1")) {
            if (++tpclustdatas1 == 1) {

                String strclust;
                // MR users read masters stored under their own sf code. Everyone else reads the
                // copy stored under strHqID1, so that must be set before the dialog opens.
                if (this.CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                } else {
                    strclust = getvalues("town_master_" + strHqID1);
                    Log.d("printme", strHqID1 + " " + strHqName1);
                }

                // A missing master can come back as null, as an empty string or as the literal
                // text "null". All three skip parsing.
                if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {

                    parseJsonData_cluster2(strclust, clust_listtemp2);
                }
            }
        }
        if (intentid.equals("2")) {
            // An empty field means nothing is selected yet, so the towns are cleared and parsed
            // again on every open. This path also bumps tpclustdata1, so the restore below runs
            // only if the first open already found the field filled.
            if(et_clustrers1.getText().toString().equals("")){
                tpclustdata1++;
                clust_listtemp2.clear();
                String strclust;
                if (this.CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                } else {
                    strclust = getvalues("town_master_" + strHqID1);
                    Log.d("printme", strHqID1 + " " + strHqName1);
                }

                if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {
                    parseJsonData_cluster2(strclust, clust_listtemp2);
                }
            } else {
                // The field was filled on the first open, so the cluster and per-kind selections
                // are rebuilt from saved state. session_count picks the parse set: 1, 2, or any
                // other value.
                if (++tpclustdata1 == 1) {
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
        // Taken after any restore above, so it reflects what the user sees before ticking anything
        // in this dialog.
        clustdata1 = et_clustrers1.getText().toString();

        Log.d("Clust_list", "" + Clust_list2.size());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
        EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView hearetxt = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        hearetxt.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        RecyclerView rview = dialogView.findViewById(R.id.dailogrv_list_mul);

        // The adapter works directly on Clust_list2. These callbacks keep listSelectedclust2 in
        // step with the checkboxes.
        muladapter = new Multicheckadapter(Clust_list2, CreateEventnew.this, new OnCampaignClicklistener() {

            @Override
            public void classCampaignItem_addClass(Multicheckclass multi_check_class) {
                if (multi_check_class != null) {
                    listSelectedclust2.add(multi_check_class);
                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multi_check_class) {
                if (multi_check_class != null) {
                    // ArrayList.remove drops only the first equal entry. An item that was added
                    // twice stays in the list once.
                    listSelectedclust2.remove(multi_check_class);
                }

            }
        });


        // This is the dialog's only button and acts as Done. Cancelling with back or an outside
        // touch does not run this listener, so the selection lists keep whatever the callbacks
        // changed.
        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the query fires the text watcher, so filterclust1 runs once with an
                // empty string before the dialog closes.
                editText.getText().clear();

                // In mode "2" with a filled field, the change test ignores name order. The other
                // paths compare the exact text.
                if (intentid.equals("2")) {
                    if(!et_clustrers1.getText().toString().equals("")){
                        strClustID1 = "";
                        strClustName1 = "";
                        Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust2.size()));
                        listSelectedClustnew2.clear();
                        // No cluster ticked: labels, counts, selections and temp lists are reset
                        // for all five kinds, so nothing picked under the old clusters survives.
                        if (!(listSelectedclust2.size() > 0)) {
                            et_clustrers1.setText("");
                            et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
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
                        } else {
                            String vlaues = "";
                            String stids = "";
                            // This walks Clust_list2 rather than listSelectedclust2, so names and
                            // ids come out in list order. Each pass appends a trailing comma. For
                            // example, ticked "A" (id 1) and "B" (id 2) give "A,B," and "1,2,".
                            // The field is set inside the loop, so the last pass leaves the full
                            // string in it.
                            for (int i = 0; i < Clust_list2.size(); i++) {

                                if (Clust_list2.get(i).isChecked()) {
                                    vlaues = vlaues + Clust_list2.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", vlaues);
                                    stids = stids + Clust_list2.get(i).getStrid() + ",";
                                    Log.d("selectedUsersval", vlaues);
                                    strClustID1 = stids;
                                    strClustName1 = vlaues;
                                    et_clustrers1.setText(strClustName1);
                                }
                            }
                            listSelectedClustnew2.addAll(listSelectedclust2);
                            // This applies only when a saved id string exists and differs from the
                            // new one. If no ticked row produced an id, the hint is shown instead
                            // of text.
                            if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                                if (!strClustIDnew.equals(strClustID1)) {
                                    if (strClustID1.equals("")) {
                                        et_clustrers1.setText("");
                                        et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                    } else {
                                        et_clustrers1.setText(strClustName1);
                                    }

                                }
                            }
                            // The single trailing comma is stripped from both strings before
                            // splitting. "A,B," becomes "A,B".
                            strClustName1 = strClustName1.replaceAll(",$", "");
                            clustdata1 = clustdata1.replaceAll(",$", "");
                            String[] arrofStr = strClustName1.split(",");
                            String[] arrofStr1 = clustdata1.split(",");
                            List<String> selected = new ArrayList<>();
                            // Each new name is matched against the old names. Equal lengths plus a
                            // match for every name give "true". For example, old "A,B" and new
                            // "B,A" give "true", so a reorder alone does not trigger a reload.
                            if (arrofStr.length == arrofStr1.length) {
                                for (int i = 0; i < arrofStr.length; i++) {
                                    String str = arrofStr[i];
                                    for (int m = 0; m < arrofStr1.length; m++) {
                                        if (str.equals(arrofStr1[m])) {
                                            selected.add(arrofStr1[m]);
                                        }
                                    }
                                }
                                if (selected.size() == arrofStr.length) {
                                    findout1 = "true";
                                } else {
                                    findout1 = "false";
                                }
                            } else {
                                findout1 = "false";
                            }

                            // The selection changed, so every master is parsed again for the new
                            // clusters.
                            if (findout1.equals("false")) {
                                Log.d("clustdata1", clustdata1);
                                Log.d("strClustName1", strClustName1);
                                String strdoctor;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strdoctor = getvalues("doctor_master_" + strHqID1);
                                }

                                if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {

                                    parseJsonDatadoctor2(strdoctor, Doc_listtemp2);
                                } else {
                                    // A missing master appends a blank name and a blank id
                                    // together, which keeps each name list the same length as its
                                    // id list.
                                    doc_list2.add("");
                                    doc_listid2.add("");
                                }
                                String strchemist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strchemist = getvalues("chemist_master_" + strHqID1);
                                }
                                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                    Log.d("strchemist1234", strchemist);

                                    parseJsonDatachemist2(strchemist, Chm_listtemp2);
                                } else {
                                    chemistnamelist2.add("");
                                    chemistnamelistid2.add("");
                                }
                                String strstockist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strstockist = getvalues("stockist_master_" + strHqID1);
                                }
                                if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                    Log.d("strstockist1234", strstockist);
                                    parseJsonDatastockist2(strstockist, Stkt_listtemp2);
                                } else {
                                    stktnamelist2.add("");
                                    stktnamelistid2.add("");
                                }
                                String strjw;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strjw = getvalues("salesforce_master_" + strHqID1);
                                }
                                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                    Log.d("strjw1234", strjw);

                                    parseJsonDatajw2(strjw, Jw_listtemp2);
                                } else {
                                    jointwork_list2.add("");
                                    jointworkid_list2.add("");
                                }
                                String strhosp;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strhosp = getvalues("Hospital_master_" + strHqID1);
                                }
                                if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                                    Log.d("strjw1234", strhosp);

                                    parseJsonDatahospital2(strhosp, Hosp_listtemp2);
                                } else {
                                    hosp_list2.add("");
                                    hosp_listid2.add("");
                                }
                            }

                        }
                    } else {
                        // The field was empty when the dialog opened, so the change test below is
                        // a plain text comparison.
                        strClustID1 = "";
                        strClustName1 = "";
                        Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust2.size()));
                        listSelectedClustnew2.clear();
                        if (listSelectedclust2.size() > 0) {
                            String vlaues = "";
                            String stids = "";
                            for (int i = 0; i < Clust_list2.size(); i++) {

                                if (Clust_list2.get(i).isChecked()) {
                                    vlaues = vlaues + Clust_list2.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", vlaues);
                                    stids = stids + Clust_list2.get(i).getStrid() + ",";
                                    Log.d("selectedUsersval", vlaues);
                                    strClustID1 = stids;
                                    strClustName1 = vlaues;
                                    et_clustrers1.setText(strClustName1);
                                }


                            }
                            listSelectedClustnew2.addAll(listSelectedclust2);
                            if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                                if (!strClustIDnew.equals(strClustID1)) {
                                    if (strClustID1.equals("")) {
                                        et_clustrers1.setText("");
                                        et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                    } else {
                                        et_clustrers1.setText(strClustName1);
                                    }

                                }
                            }
                            // An exact match against the snapshot. The field was filled from
                            // strClustName1 in its trailing-comma form, so an unchanged selection
                            // compares equal and skips reparsing.
                            if (!clustdata1.equals(strClustName1)) {
                                String strdoctor;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strdoctor = getvalues("doctor_master_" + strHqID1);
                                }

                                if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {

                                    parseJsonDatadoctor2(strdoctor, Doc_listtemp2);
                                } else {
                                    doc_list2.add("");
                                    doc_listid2.add("");
                                }
                                String strchemist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strchemist = getvalues("chemist_master_" + strHqID1);
                                }
                                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                    Log.d("strchemist1234", strchemist);

                                    parseJsonDatachemist2(strchemist, Chm_listtemp2);
                                } else {
                                    chemistnamelist2.add("");
                                    chemistnamelistid2.add("");
                                }
                                String strstockist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strstockist = getvalues("stockist_master_" + strHqID1);
                                }
                                if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                    Log.d("strstockist1234", strstockist);
                                    parseJsonDatastockist2(strstockist, Stkt_listtemp2);
                                } else {
                                    stktnamelist2.add("");
                                    stktnamelistid2.add("");
                                }
                                String strjw;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strjw = getvalues("salesforce_master_" + strHqID1);
                                }
                                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                    Log.d("strjw1234", strjw);

                                    parseJsonDatajw2(strjw, Jw_listtemp2);
                                } else {
                                    jointwork_list2.add("");
                                    jointworkid_list2.add("");
                                }
                                String strhosp;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strhosp = getvalues("Hospital_master_" + strHqID1);
                                }
                                if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                                    Log.d("strjw1234", strhosp);

                                    parseJsonDatahospital2(strhosp, Hosp_listtemp2);
                                } else {
                                    hosp_list2.add("");
                                    hosp_listid2.add("");
                                }
                            }

                        } else {
                            // The same full reset as the empty-selection case above.
                            et_clustrers1.setText("");
                            et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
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
                } else {
                    // Modes other than "2" take the same path as mode "2" with an empty field:
                    // rebuild the strings, then reparse only if the text changed.
                    strClustID1 = "";
                    strClustName1 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust2.size()));
                    listSelectedClustnew2.clear();
                    if (listSelectedclust2.size() > 0) {
                        String vlaues = "";
                        String stids = "";
                        for (int i = 0; i < Clust_list2.size(); i++) {

                            if (Clust_list2.get(i).isChecked()) {
                                vlaues = vlaues + Clust_list2.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", vlaues);
                                stids = stids + Clust_list2.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", vlaues);
                                strClustID1 = stids;
                                strClustName1 = vlaues;
                                et_clustrers1.setText(strClustName1);
                            }


                        }
                        listSelectedClustnew2.addAll(listSelectedclust2);
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                            if (!strClustIDnew.equals(strClustID1)) {
                                if (strClustID1.equals("")) {
                                    et_clustrers1.setText("");
                                    et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                } else {
                                    et_clustrers1.setText(strClustName1);
                                }

                            }
                        }
                        // Exact text comparison, trailing comma included, the same as in mode "2".
                        if (!clustdata1.equals(strClustName1)) {
                            String strdoctor;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strdoctor = getvalues("doctor_master_" + strHqID1);
                            }

                            if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {

                                parseJsonDatadoctor2(strdoctor, Doc_listtemp2);
                            } else {
                                doc_list2.add("");
                                doc_listid2.add("");
                            }
                            String strchemist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strchemist = getvalues("chemist_master_" + strHqID1);
                            }
                            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                Log.d("strchemist1234", strchemist);

                                parseJsonDatachemist2(strchemist, Chm_listtemp2);
                            } else {
                                chemistnamelist2.add("");
                                chemistnamelistid2.add("");
                            }
                            String strstockist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strstockist = getvalues("stockist_master_" + strHqID1);
                            }
                            if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                Log.d("strstockist1234", strstockist);
                                parseJsonDatastockist2(strstockist, Stkt_listtemp2);
                            } else {
                                stktnamelist2.add("");
                                stktnamelistid2.add("");
                            }
                            String strjw;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strjw = getvalues("salesforce_master_" + strHqID1);
                            }
                            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                Log.d("strjw1234", strjw);

                                parseJsonDatajw2(strjw, Jw_listtemp2);
                            } else {
                                jointwork_list2.add("");
                                jointworkid_list2.add("");
                            }
                            String strhosp;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strhosp = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strhosp = getvalues("Hospital_master_" + strHqID1);
                            }
                            if (strhosp != null && !strhosp.isEmpty() && !strhosp.equals("null")) {
                                Log.d("strjw1234", strhosp);

                                parseJsonDatahospital2(strhosp, Hosp_listtemp2);
                            } else {
                                hosp_list2.add("");
                                hosp_listid2.add("");
                            }
                        }

                    } else {
                        // Empty selection: every kind is reset, so stale doctor, chemist,
                        // stockist, joint work and hospital picks cannot outlive their clusters.
                        et_clustrers1.setText("");
                        et_clustrers1.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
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

                // This runs only after all the state above is updated, so code that reacts to the
                // dismissal sees the final selection.
                dialog.dismiss();
            }
        });

        // The list is wired up before the dialog is created, so the first show already has the
        // rows in place.
        rview.setLayoutManager(new LinearLayoutManager(this));
        rview.setItemAnimator(new DefaultItemAnimator());
        rview.setAdapter(muladapter);

        AlertDialog dialog = builder.create();
        // The filter runs on every keystroke. The query is lower-cased with the default locale, so
        // matching follows the device language.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                // An empty query is passed on as well, for example when the search text is cleared
                // on Done.
                filterclust1(text);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // A new dialog view is inflated on each call. Only the lists and counters held by the
        // activity carry over between opens.
        dialog.show();
    }
}
