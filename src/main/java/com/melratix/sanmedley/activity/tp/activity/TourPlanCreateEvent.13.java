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

/**
 * Tour plan event screen. It holds the selected and loaded items for clusters, doctors, chemists,
 * stockists, joint work and hospitals, plus the count labels for them.
 */
public class TourPlanCreateEvent extends AppCompatActivity {

    /**
     * Static, so the value outlives this activity instance. The commit compares it against the new
     * id string but never assigns it here.
     */
    public static String strClustIDnew = "";
    /**
     * Static. Every commit clears it and, when something is selected, refills it from
     * listSelectedclust.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    List<CustomerMe> CustomerMeList;
    String changedclust;
    EditText et_clustrers;
    String findout1;
    private int i_chm_count;
    private int i_doc_count;
    private int i_hosp_count;
    private int i_jw_count;
    private int i_stkt_count;
    String intentid;
    Multicheckadapter muladapter;
    Resources resources;
    String strClustID;
    String strClustName;
    String strHqID;
    String strHqName;
    int tpclustdata;
    TextView tvche_count;
    TextView tvdoc_count;
    TextView tvhosp_count;
    TextView tvjw_count;
    TextView tvstkt_count;
    int tpclustdatas;
    public ArrayList<Multicheckclass> listSelectedclust;
    public ArrayList<Multicheckclass> listSelectedstkt;
    public ArrayList<Multicheckclass> listSelectedhosp;
    public ArrayList<Multicheckclass> listSelectedDoc;
    public ArrayList<Multicheckclass> listSelectedChm;
    public ArrayList<Multicheckclass> listSelectedjw;
    ArrayList<Multicheckclass> clust_listtemp;
    ArrayList<Multicheckclass> Stkt_listtemp;
    ArrayList<Multicheckclass> Hosp_listtemp;
    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp;
    ArrayList<Multicheckclass> Clust_list1;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<String> chemistnamelistid;
    ArrayList<String> jointworkid_list;
    ArrayList<String> chemistnamelist;
    ArrayList<String> jointwork_list;
    ArrayList<String> stktnamelistid;
    ArrayList<String> stktnamelist;
    ArrayList<String> hosp_listid;
    String clustdata;
    ArrayList<String> hosp_list;
    ArrayList<MasterSyncNewModel> list;
    int session_count;

    // Shows the cluster multi-select dialog; on "done" it stores the chosen clusters and reloads
    // the doctor, chemist, stockist, joint work and hospital data for them.
    public void showalertclust1() {
        // intentid is compared as a string. Values other than "1" and "2" load nothing here and
        // open the dialog with Clust_list1 as it stands.
        if (intentid.equals("1")) {
            // The pre-increment makes the town master load only on the first opening. Later
            // openings reuse what is already in clust_listtemp.
            if (++tpclustdatas == 1) {
                String master_data = "";
                // Users with designation code MR read masters under the code from getsfcodeFromSP.
                // All others read them under strHqID, and every master read below uses the same
                // rule.
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    master_data = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                } else {
                    master_data = getvalues("town_master_" + strHqID);
                    Log.d("printme", strHqID + " " + strHqName);
                }
                // Stored master text is skipped when it is null, empty or the literal string
                // "null". The same guard is used for every master below.
                if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                    parseJsonData_cluster1(master_data, clust_listtemp);
                }
            }
        }
        if (intentid.equals("2")) {
            // With an empty field, the cluster list is rebuilt from the town master on every
            // opening. With text, the saved session data is parsed instead, and only once.
            if (et_clustrers.getText().toString().equals("")) {
                tpclustdata++;
                // Cleared so each reparse starts from an empty list.
                clust_listtemp.clear();
                String master_data = "";
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    master_data = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    Log.d("clust_list", getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(this)));
                } else {
                    master_data = getvalues("town_master_" + strHqID);
                    Log.d("printme", strHqID + " " + strHqName);
                }

                Log.d("clusttemp", String.valueOf(clust_listtemp.size()));
                for(int k=0;k<clust_listtemp.size();k++) {
                    Log.d("clusttemp data", String.valueOf(clust_listtemp.get(k).getStrname()));
                }
                if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                    parseJsonData_cluster1(master_data, clust_listtemp);
                }
            }
            else {
                // This counter is also bumped by the empty-field branch above, so the saved
                // session lists are parsed only if the first opening found the field filled.
                // Example: a first opening with an empty field sets tpclustdata to 1, and a later
                // opening with text makes it 2, so the session parse is skipped.
                if (++tpclustdata == 1) {
                    // session_count picks which saved-session parsers run: 1 uses the *21 methods,
                    // 2 the *31 methods, and any other value the parsearray* methods. Clusters are
                    // always parsed before the other lists.
                    if (session_count == 1) {
                        parseclust21();
                        parsechm21();
                        parsedoc21();
                        parseskt21();
                        parsejw21();
                        parsehosp21();
                    } else if (session_count == 2) {
                        parseclust31();
                        parsechm31();
                        parsedoc31();
                        parsestk31();
                        parsejw31();
                        parsehosp31();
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
        // The dialog shows Clust_list1. The same list is handed to the adapter and read for
        // checked flags on commit.
        Log.d("Clust_list", (Clust_list1.size() + ""));
        for (int i = 0; i < Clust_list1.size(); i++) {
            Log.d("Clust_listdata", (Clust_list1.get(i).getStrid() + ""));
        }
        // This is the field text before the dialog opens. The commit compares it with the new
        // selection to decide whether the masters are reloaded.
        clustdata = et_clustrers.getText().toString();
        final AlertDialog.Builder dialogBuild = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.search_multiple);
        final TextView tvname = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        dialogBuild.setView(dialogView);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        tvname.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        RecyclerView recyclerViewmultiple = (RecyclerView) dialogView.findViewById(R.id.dailogrv_list_mul);

        // The check and uncheck callbacks keep listSelectedclust in step, and null items are
        // ignored. The list is not cleared in this method, so it carries over between openings.
        // Its size decides on commit whether anything is selected.
        muladapter = new Multicheckadapter(Clust_list1, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass mList) {
                if (mList != null) {
                    listSelectedclust.add(mList);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass mList) {
                if (mList != null) {
                    // Removes the first element equal to mList.
                    listSelectedclust.remove(mList);
                }
            }
        });
        // The negative button is the commit ("done"). When the search box held text, clearing it
        // fires the watcher set up below, so filterclust runs with an empty query before the
        // selection is read.
        dialogBuild.setNegativeButton(resources.getString(R.string.done), (dialogInterface, which) -> {
            editText.getText().clear();
            // There are three commit paths: intentid "2" with a filled field, "2" with an empty
            // field, and every other intentid. Each one rebuilds strClustID, strClustName and
            // listSelectedClustnew from scratch.
            if(intentid.equals("2")) {
                if (!et_clustrers.getText().toString().equals("")) {
                    strClustID = "";
                    strClustName = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                    listSelectedClustnew.clear();
                    // The branch is chosen by the size of listSelectedclust, but the names and ids
                    // come from the checked flags in Clust_list1, so the two must agree. If
                    // nothing in Clust_list1 is checked, strClustID and strClustName stay empty.
                    // Example: checked clusters A (id 5) and B (id 7) give strClustName "A,B," and
                    // strClustID "5,7,", and the field ends up showing "A,B,".
                    if (listSelectedclust.size() > 0) {
                        String selectedUsers = "";
                        String selectedUsersCodeTwo = "";
                        for (int i = 0; i < Clust_list1.size(); i++) {
                            if (Clust_list1.get(i).isChecked()) {
                                selectedUsers += Clust_list1.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUsersCodeTwo += Clust_list1.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strClustID = selectedUsersCodeTwo;
                                strClustName = selectedUsers;
                                et_clustrers.setText(selectedUsers);
                            }
                        }
                        listSelectedClustnew.addAll(listSelectedclust);

                        // This applies only when the static field holds a previous id string that
                        // differs from the new one. An empty new id blanks the field and restores
                        // its hint; otherwise the field shows the joined names.
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null") && !strClustIDnew.equals(strClustID)) {
                            if (strClustID.equals("")) {
                                et_clustrers.setText("");
                                et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
                            } else {

                                et_clustrers.setText(strClustName);
                            }
                        }

                        // Drops one trailing comma from each side, so "A,B," becomes "A,B" and
                        // both strings split the same way.
                        strClustName=strClustName.replaceAll(",$", "");
                        clustdata=clustdata.replaceAll(",$", "");
                        String[] arrofStr = strClustName.split(",");
                        String[] out = clustdata.split(",");

                        // findout1 is "true" only when the new selection matches the previous one
                        ArrayList<String> proffilter=new ArrayList<>();
                        // Only names are compared, and order is ignored. "B,A" against "A,B" gives
                        // "true", while "A" against "A,B" gives "false" on length alone. Each name
                        // adds one entry per equal name on the other side, so a repeated name is
                        // counted more than once. An empty string splits to one empty element, so
                        // no checked clusters against "A" is still a length-1 comparison that
                        // gives "false".
                        if (arrofStr.length==out.length){
                            for (int p = 0; p < arrofStr.length; p++) {
                                String word = arrofStr[p];

                                for (int f = 0; f < out.length; f++) {
                                    if (word.equals(out[f])) {
                                        proffilter.add(out[f]);
                                    }
                                }
                            }
                            if(proffilter.size()==arrofStr.length){
                                findout1="true";
                            }
                            else {
                                findout1 = "false";
                            }

                        }
                        else {
                            findout1 = "false";
                        }
                        // The masters are reloaded only when the selection changed. The order is
                        // fixed: doctors, chemists, stockists, joint work from the salesforce
                        // master, then hospitals.
                        if(findout1.equals("false"))
                        {
                            Log.d("clustdata1", clustdata);
                            Log.d("strClustName1", strClustName);
                            Log.d("strClustName1+id", strClustID);
                            Log.d("doctempsize1", String.valueOf(Doc_listtemp.size()));
                            Log.d("chemtempsize1", String.valueOf(Chm_listtemp.size()));
                            Log.d("stoktempsize1", String.valueOf(Stkt_listtemp.size()));
                            Log.d("jointtempsize1", String.valueOf(Jw_listtemp.size()));

                            String master_data = "";

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("doctor_master_" + strHqID);
                            }
                            Log.d("strdoc", master_data);
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                parseJsonDatadoctor(master_data, Doc_listtemp);
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("chemist_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strchemist1234", master_data);
                                parseJsonDatachemist1(master_data, Chm_listtemp);
                            } else {
                                // When a master is missing, one empty name and one empty id are
                                // appended, keeping each name list the same length as its id list.
                                // Doctors get no such entry.
                                chemistnamelist.add("");
                                chemistnamelistid.add("");
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("stockist_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strstockist1234", master_data);
                                parseJsonDatastockist(master_data, Stkt_listtemp);
                            } else {
                                stktnamelist.add("");
                                stktnamelistid.add("");
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("salesforce_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strjw1234", master_data);
                                parseJsonDatajw(master_data, Jw_listtemp);
                            } else {
                                jointwork_list.add("");
                                jointworkid_list.add("");
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("Hospital_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strjw1234", master_data);
                                parseJsonDatahospital(master_data, Hosp_listtemp);
                            } else {
                                hosp_list.add("");
                                hosp_listid.add("");
                            }
                        }
                    } else {
                        // With no cluster selected, clear the field and zero every count and
                        // label. Both the selected and the loaded lists of all kinds shown here
                        // are emptied.
                        et_clustrers.setText("");
                        et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

                        tvdoc_count.setText("0");
                        tvche_count.setText("0");
                        tvjw_count.setText("0");
                        tvstkt_count.setText("0");
                        listSelectedDoc.clear();
                        listSelectedChm.clear();
                        listSelectedstkt.clear();
                        listSelectedjw.clear();
                        Doc_listtemp.clear();
                        Chm_listtemp.clear();
                        Stkt_listtemp.clear();
                        Jw_listtemp.clear();
                        i_doc_count = 0;
                        i_chm_count = 0;
                        i_stkt_count = 0;
                        i_jw_count = 0;
                        i_hosp_count = 0;
                        tvhosp_count.setText("0");
                        Hosp_listtemp.clear();
                        listSelectedhosp.clear();
                    }

                } else {

                    strClustID = "";
                    strClustName = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                    listSelectedClustnew.clear();
                    if (listSelectedclust.size() > 0) {
                        String selectedUsers = "";
                        String selectedUsersCodeTwo = "";
                        for (int i = 0; i < Clust_list1.size(); i++) {
                            if (Clust_list1.get(i).isChecked()) {
                                selectedUsers += Clust_list1.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                selectedUsersCodeTwo += Clust_list1.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsers);
                                strClustID = selectedUsersCodeTwo;
                                strClustName = selectedUsers;
                                et_clustrers.setText(selectedUsers);
                            }
                        }
                        listSelectedClustnew.addAll(listSelectedclust);

                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null") && !strClustIDnew.equals(strClustID)) {
                            if (strClustID.equals("")) {
                                et_clustrers.setText("");
                                et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
                            } else {

                                et_clustrers.setText(strClustName);
                            }
                        }

                        // This compares the whole field text before and after the dialog, trailing
                        // comma included. Any difference in the joined names therefore triggers a
                        // reload.
                        if (!clustdata.equals(et_clustrers.getText().toString())) {
                            String master_data = "";

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("doctor_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                parseJsonDatadoctor(master_data, Doc_listtemp);
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("chemist_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strchemist1234", master_data);
                                parseJsonDatachemist1(master_data, Chm_listtemp);
                            } else {
                                chemistnamelist.add("");
                                chemistnamelistid.add("");
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("stockist_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strstockist1234", master_data);
                                parseJsonDatastockist(master_data, Stkt_listtemp);
                            } else {
                                stktnamelist.add("");
                                stktnamelistid.add("");
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("salesforce_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strjw1234", master_data);
                                parseJsonDatajw(master_data, Jw_listtemp);
                            } else {
                                jointwork_list.add("");
                                jointworkid_list.add("");
                            }
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                master_data = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                            } else {
                                master_data = getvalues("Hospital_master_" + strHqID);
                            }
                            if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                                Log.d("strjw1234", master_data);
                                parseJsonDatahospital(master_data, Hosp_listtemp);
                            } else {
                                hosp_list.add("");
                                hosp_listid.add("");
                            }
                        }
                    } else {
                        et_clustrers.setText("");
                        et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

                        tvdoc_count.setText("0");
                        tvche_count.setText("0");
                        tvjw_count.setText("0");
                        tvstkt_count.setText("0");
                        listSelectedDoc.clear();
                        listSelectedChm.clear();
                        listSelectedstkt.clear();
                        listSelectedjw.clear();
                        Doc_listtemp.clear();
                        Chm_listtemp.clear();
                        Stkt_listtemp.clear();
                        Jw_listtemp.clear();
                        i_doc_count = 0;
                        i_chm_count = 0;
                        i_stkt_count = 0;
                        i_jw_count = 0;
                        i_hosp_count = 0;
                        tvhosp_count.setText("0");
                        Hosp_listtemp.clear();
                        listSelectedhosp.clear();
                    }
                }
            }
            else {
                // Any intentid other than "2" lands here. Whenever at least one cluster is
                // selected, all five masters are reparsed, with no check on whether the selection
                // changed.
                strClustID = "";
                strClustName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                listSelectedClustnew.clear();
                if (listSelectedclust.size() > 0) {
                    String selectedUsers = "";
                    String selectedUsersCodeTwo = "";
                    for (int i = 0; i < Clust_list1.size(); i++) {
                        if (Clust_list1.get(i).isChecked()) {
                            selectedUsers += Clust_list1.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selectedUsersCodeTwo += Clust_list1.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            strClustID = selectedUsersCodeTwo;
                            strClustName = selectedUsers;
                            et_clustrers.setText(selectedUsers);
                        }
                    }
                    listSelectedClustnew.addAll(listSelectedclust);

                    if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null") && !strClustIDnew.equals(strClustID)) {
                        if (strClustID.equals("")) {
                            et_clustrers.setText("");
                            et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
                        } else {

                            et_clustrers.setText(strClustName);
                        }
                    }

                    // Trims one trailing comma from each side, and changedclust is reset on every
                    // commit.
                    strClustName=strClustName.replaceAll(",$", "");
                    clustdata=clustdata.replaceAll(",$", "");
                    changedclust="";
                    Log.d("dataclustchanged11", strClustName);
                    Log.d("dataclustchanged1122",clustdata);

                    strClustName.split(",");
                    clustdata.split(",");

                    String master_data = "";

                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        master_data = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    } else {
                        master_data = getvalues("doctor_master_" + strHqID);
                    }
                    if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                        parseJsonDatadoctor(master_data, Doc_listtemp);
                    }
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        master_data = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    } else {
                        master_data = getvalues("chemist_master_" + strHqID);
                    }
                    if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                        Log.d("strchemist1234", master_data);
                        parseJsonDatachemist1(master_data, Chm_listtemp);
                    } else {
                        chemistnamelist.add("");
                        chemistnamelistid.add("");
                    }
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        master_data = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    } else {
                        master_data = getvalues("stockist_master_" + strHqID);
                    }
                    if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                        Log.d("strstockist1234", master_data);
                        parseJsonDatastockist(master_data, Stkt_listtemp);
                    } else {
                        stktnamelist.add("");
                        stktnamelistid.add("");
                    }
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        master_data = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    } else {
                        master_data = getvalues("salesforce_master_" + strHqID);
                    }
                    if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                        Log.d("strjw1234", master_data);
                        parseJsonDatajw(master_data, Jw_listtemp);
                    } else {
                        jointwork_list.add("");
                        jointworkid_list.add("");
                    }
                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                        master_data = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(this));
                    } else {
                        master_data = getvalues("Hospital_master_" + strHqID);
                    }
                    if (master_data != null && !master_data.isEmpty() && !master_data.equals("null")) {
                        Log.d("strjw1234", master_data);
                        parseJsonDatahospital(master_data, Hosp_listtemp);
                    } else {
                        hosp_list.add("");
                        hosp_listid.add("");
                    }
                }
                else {
                    et_clustrers.setText("");
                    et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

                    tvdoc_count.setText("0");
                    tvche_count.setText("0");
                    tvjw_count.setText("0");
                    tvstkt_count.setText("0");
                    tvhosp_count.setText("0");
                    listSelectedDoc.clear();
                    listSelectedChm.clear();
                    listSelectedstkt.clear();
                    listSelectedjw.clear();
                    listSelectedhosp.clear();
                    Doc_listtemp.clear();
                    Chm_listtemp.clear();
                    Stkt_listtemp.clear();
                    Jw_listtemp.clear();
                    Hosp_listtemp.clear();
                    i_doc_count = 0;
                    i_chm_count = 0;
                    i_stkt_count = 0;
                    i_jw_count = 0;
                    i_hosp_count = 0;
                    tvhosp_count.setText("0");
                    Hosp_listtemp.clear();
                    listSelectedhosp.clear();
                }
            }

            dialogInterface.dismiss();
        });

        recyclerViewmultiple.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewmultiple.setItemAnimator(new DefaultItemAnimator());
        recyclerViewmultiple.setAdapter(muladapter);
        final AlertDialog alertdialog = dialogBuild.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
                // The query is lower-cased with the device locale on every change and passed to
                // filterclust.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterclust(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        alertdialog.show();
    }
}
