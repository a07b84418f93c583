package com.melratix.sanmedley.activity.tp.activity;

import android.app.AlertDialog;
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

public class TourPlanCreateEvent extends AppCompatActivity {

    TextView tvdoc_count2, tvche_count2, tvjw_count2, tvstkt_count2, tvhosp_count2;
    public ArrayList<Multicheckclass> listSelectedclust3;
    public static String strClustIDnew = "";
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();
    Resources resources;
    String strHqID2, strHqName2, intentid;
    List<CustomerMe> CustomerMeList;
    int i;
    ArrayList<Multicheckclass> clust_listtemp3 = new ArrayList<>();
    ArrayList<String> doc_list3;
    ArrayList<String> hosp_list3;
    ArrayList<String> chemistnamelist3;
    ArrayList<String> stktnamelist3;
    ArrayList<String> jointwork_list3;
    ArrayList<String> doc_listid3;
    ArrayList<String> hosp_listid3;
    ArrayList<String> chemistnamelistid3;
    ArrayList<String> stktnamelistid3;
    ArrayList<String> jointworkid_list3;
    public ArrayList<Multicheckclass> listSelectedstkt3;
    public ArrayList<Multicheckclass> listSelectedjw3;
    public ArrayList<Multicheckclass> listSelectedhosp3;
    public ArrayList<Multicheckclass> listSelectedDoc3;
    public ArrayList<Multicheckclass> listSelectedChm3;
    private int i_doc_count2 = 0, i_chm_count2 = 0, i_jw_count2 = 0, i_stkt_count2 = 0, i_hosp_count2 = 0;
    int session_count;
    String clustdata2, strClustID2, strClustName2;
    ArrayList<Multicheckclass> Clust_list3;
    ArrayList<Multicheckclass> Doc_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp3 = new ArrayList<>();
    String findout1;
    Multicheckadapter muladapter;
    ArrayList<MasterSyncNewModel> list;
    EditText et_clustrers2;
    int tpclustdata2,tpclustdatas2;

    // Shows the cluster multi-select dialog; on "done" the chosen clusters are stored and the
    // doctor, chemist, stockist, joint work and hospital lists are reloaded when the selection changed.
    public void showalertclust3() {

        if (intentid.equals("1")) {
            // The cluster master is loaded only on the first opening for intentid "1". Later
            // openings reuse clust_listtemp3 as it was left.
            tpclustdatas2++;
            if (tpclustdatas2 == 1) {
                String clusterdata="";
                // MR users read masters stored under their own sfcode, and everyone else under the
                // chosen HQ id. The same rule sets every master key in this method.
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    clusterdata=getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                }else {
                    clusterdata=getvalues("town_master_" + strHqID2);
                    Log.d("printme", strHqID2 + " " + strHqName2);
                }

                // The stored value may be null, empty, or the literal text "null". All three are
                // treated as no data.
                if (clusterdata != null && !clusterdata.isEmpty() && !clusterdata.equals("null")) {
                    parseJsonData_cluster3(clusterdata, clust_listtemp3);
                }


            }
        }
        if (intentid.equals("2")) {
            // With an empty field, clust_listtemp3 is cleared and reloaded on every opening, not
            // only the first.
            if (et_clustrers2.getText().toString().equals(""))
            {
                clust_listtemp3.clear();
                tpclustdata2++;
                String clusterdata="";
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    clusterdata=getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                }else {
                    clusterdata=getvalues("town_master_" + strHqID2);
                    Log.d("printme", strHqID2 + " " + strHqName2);
                }

                if (clusterdata != null && !clusterdata.isEmpty() && !clusterdata.equals("null")) {
                    parseJsonData_cluster3(clusterdata, clust_listtemp3);
                }


            }else {
                // tpclustdata2 is shared with the empty-field branch above. The saved-session
                // parse therefore runs only if the first opening in this branch found the field
                // non-empty; any later opening skips it.
                tpclustdata2++;
                if (tpclustdata2 == 1) {
                    // session_count picks which group of parsers rebuilds the earlier choices: 1,
                    // 2, or any other value. Each group parses clusters first and then the
                    // dependent lists.
                    if (session_count == 1) {
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    } else if (session_count == 2) {
                        parseclust33();
                        parsechm33();
                        parsedoc33();
                        parsestk33();
                        parsejw33();
                        parsehosp33();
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
        // The field text is captured before the dialog opens. It is the "before" value that the
        // done handler compares against to decide whether dependent lists must be reloaded.
        clustdata2 = et_clustrers2.getText().toString();
        // The dialog lists and reads Clust_list3, not clust_listtemp3, which the loads above fill.
        Log.d("Clust_list", "" + Clust_list3.size());
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TourPlanCreateEvent.this);
        LayoutInflater inflater = getLayoutInflater();
        // The layout is inflated without a parent because the builder attaches it as the dialog's
        // view.
        View alertLayout = inflater.inflate(R.layout.multiple_openmodal, null);
        final EditText editText = (EditText) alertLayout.findViewById(R.id.search_multiple);
        TextView tv_searchheader_mul = (TextView) alertLayout.findViewById(R.id.tv_searchheader_mul);

        alertDialogBuilder.setView(alertLayout);
        // The search hint and the header use the cluster caption stored in shared preferences, so
        // they follow whatever name the user's setup gives clusters.
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));
        RecyclerView rv = alertLayout.findViewById(R.id.dailogrv_list_mul);
        // listSelectedclust3 only tracks taps. The names and ids saved on done come from the
        // isChecked flags in Clust_list3, and this list is used for the "anything selected" test
        // and is copied into listSelectedClustnew3.
        muladapter = new Multicheckadapter(Clust_list3, TourPlanCreateEvent.this, new OnCampaignClicklistener() {


            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {
                    listSelectedclust3.add(multicheckclass);
                }


            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null) {


                    // Removal relies on Multicheckclass equality, so the item passed back must
                    // match the one added.
                    listSelectedclust3.remove(multicheckclass);

                }


            }


        });

        // All results are applied in the negative button's handler, which is labelled done. The
        // three branches differ only in how a change of clusters is detected.
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.done), (dialog, which) -> {
            // Clearing the search text fires the watcher with an empty string, so filterclust2
            // runs with no filter before the selection is read.
            editText.getText().clear();
            if (intentid.equals("2"))
            {
                if (!et_clustrers2.getText().toString().equals(""))
                {
                    // Reset before rebuilding, so that if no item in Clust_list3 is checked the id
                    // and name stay empty.
                    strClustID2 = "";
                    strClustName2 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust3.size()));
                    // listSelectedClustnew3 is static, so it is shared by every instance of this
                    // activity. It is emptied and refilled on each done.
                    listSelectedClustnew3.clear();
                    if (listSelectedclust3.size() > 0) {
                        String selectedUsers = "";
                        String selecteduser = "";
                        // Checked clusters are joined in list order with a trailing comma. For
                        // example, "North" (id 4) and "East" (id 9) give names "North,East," and
                        // ids "4,9,". The field is rewritten on each hit, so it ends with the full
                        // list.
                        for (int i = 0; i < Clust_list3.size(); i++) {
                            if (Clust_list3.get(i).isChecked()) {


                                selectedUsers += Clust_list3.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", "" + selectedUsers);
                                selecteduser += Clust_list3.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", "" + selectedUsers);
                                strClustID2 = selecteduser;
                                strClustName2 = selectedUsers;

                                et_clustrers2.setText(selectedUsers);
                            }
                        }

                        listSelectedClustnew3.addAll(listSelectedclust3);
                        // This applies only when strClustIDnew holds an id string and differs from
                        // the new ids. An empty new id list clears the field and shows the hint;
                        // otherwise the names are written back.
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                            if (!strClustIDnew.equals(strClustID2)) {
                                if (strClustID2.equals("")) {

                                    et_clustrers2.setText("");
                                    et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                                } else {
                                    et_clustrers2.setText(strClustName2);
                                }
                            }
                        }
                        // Both name lists lose their trailing comma and are compared as sets,
                        // ignoring order. For example, a previous text of "A,B," and a new
                        // selection of "B,A," both become two names, each is found in the other,
                        // so findout1 is "true" and no master list is reloaded.
                        strClustName2 = strClustName2.replaceAll(",$", "");
                        clustdata2 = clustdata2.replaceAll(",$", "");
                        String[] clusternameval = strClustName2.split(",");
                        String[] clusternamefinal = clustdata2.split(",");
                        ArrayList<String> commonList = new ArrayList<String>();
                        // Every matching pair is counted, so this test assumes names are unique
                        // within each list. A different count of names always means a change.
                        if (clusternameval.length == clusternamefinal.length) {
                            for (int i = 0; i < clusternameval.length; i++) {
                                String str = clusternameval[i];
                                for (int j = 0; j < clusternamefinal.length; j++) {
                                    if (str.equals(clusternamefinal[j])) {
                                        commonList.add(clusternamefinal[j]);
                                    }
                                }

                            }
                            if (commonList.size() == clusternameval.length) {
                                findout1 = "true";
                            } else {
                                findout1 = "false";
                            }
                        } else {
                            findout1 = "false";
                        }
                        // A changed selection reloads doctors, chemists, stockists, joint work and
                        // hospitals in that order. Each goes into its own temp list, from keys
                        // built as prefix plus sfcode or HQ id.
                        if (findout1.equals("false")) {

                            Log.d("clustdata1", clustdata2);
                            Log.d("strClustName1", strClustName2);
                            String doctordata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                doctordata=getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                doctordata=getvalues("doctor_master_" + strHqID2);
                            }

                            if (doctordata != null && !doctordata.isEmpty() && !doctordata.equals("null")) {
                                parseJsonDatadoctor3(doctordata, Doc_listtemp3);
                            } else {
                                // When a master has no stored data, an empty entry is added to
                                // both the name list and the id list, so the two stay the same
                                // length.
                                doc_list3.add("");
                                doc_listid3.add("");
                            }

                            String chemistdata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                chemistdata=getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                chemistdata=getvalues("chemist_master_" + strHqID2);
                            }
                            if (chemistdata != null && !chemistdata.isEmpty() && !chemistdata.equals("null")) {
                                Log.d("strchemist1234", chemistdata);
                                parseJsonDatachemist3(chemistdata, Chm_listtemp3);
                            } else {
                                chemistnamelist3.add("");
                                chemistnamelistid3.add("");
                            }
                            String stockistdata="";

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                stockistdata=getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                stockistdata=getvalues("stockist_master_" + strHqID2);
                            }

                            if (stockistdata != null && !stockistdata.isEmpty() && !stockistdata.equals("null")) {
                                Log.d("strstockist1234", stockistdata);
                                parseJsonDatastockist3(stockistdata, Stkt_listtemp3);
                            } else {
                                stktnamelist3.add("");
                                stktnamelistid3.add("");
                            }
                            String jointworkdata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                // Joint work candidates are read from the salesforce master, not
                                // from a list of their own.
                                jointworkdata=getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                jointworkdata=getvalues("salesforce_master_" + strHqID2);
                            }
                            if (jointworkdata != null && !jointworkdata.isEmpty() && !jointworkdata.equals("null")) {
                                Log.d("strjw1234", jointworkdata);
                                parseJsonDatajw3(jointworkdata, Jw_listtemp3);
                            } else {
                                jointwork_list3.add("");
                                jointworkid_list3.add("");
                            }
                            String hospitaldata="";

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                // The hospital key starts with a capital H. Keys are matched
                                // exactly, so it must keep the case it was stored under.
                                hospitaldata=getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                hospitaldata=getvalues("Hospital_master_" + strHqID2);
                            }
                            if (hospitaldata != null && !hospitaldata.isEmpty() && !hospitaldata.equals("null")) {
                                Log.d("strjw1234", hospitaldata);
                                parseJsonDatahospital3(hospitaldata, Hosp_listtemp3);
                            } else {
                                hosp_list3.add("");
                                hosp_listid3.add("");
                            }

                        }

                    } else {

                        // No cluster is selected, so every dependent selection, temp list and
                        // count is reset to zero, hospitals included, and the field falls back to
                        // its hint.
                        et_clustrers2.setText("");
                        et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                        tvdoc_count2.setText("0");
                        tvche_count2.setText("0");
                        tvjw_count2.setText("0");
                        tvstkt_count2.setText("0");
                        listSelectedDoc3.clear();
                        listSelectedChm3.clear();
                        listSelectedstkt3.clear();
                        listSelectedjw3.clear();
                        Doc_listtemp3.clear();
                        Chm_listtemp3.clear();
                        Stkt_listtemp3.clear();
                        Jw_listtemp3.clear();
                        i_doc_count2 = 0;
                        i_chm_count2 = 0;
                        i_stkt_count2 = 0;
                        i_jw_count2 = 0;
                        i_hosp_count2 = 0;
                        tvhosp_count2.setText("0");
                        Hosp_listtemp3.clear();
                        listSelectedhosp3.clear();

                    }
                }else {
                    // With an empty field the previous text is "", so any non-empty selection
                    // counts as a change and reloads every master list.
                    strClustID2 = "";
                    strClustName2 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust3.size()));
                    listSelectedClustnew3.clear();
                    if (listSelectedclust3.size() > 0) {
                        String selectedUsers = "";
                        String selecteduser = "";
                        for (int i = 0; i < Clust_list3.size(); i++) {
                            if (Clust_list3.get(i).isChecked()) {


                                selectedUsers += Clust_list3.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", "" + selectedUsers);
                                selecteduser += Clust_list3.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", "" + selectedUsers);
                                strClustID2 = selecteduser;
                                strClustName2 = selectedUsers;

                                et_clustrers2.setText(selectedUsers);
                            }
                        }

                        listSelectedClustnew3.addAll(listSelectedclust3);
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                            if (!strClustIDnew.equals(strClustID2)) {
                                if (strClustID2.equals("")) {

                                    et_clustrers2.setText("");
                                    et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                                } else {
                                    et_clustrers2.setText(strClustName2);
                                }
                            }
                        }
                        // This is an exact string comparison. It matches only when the clusters
                        // are the same and in the same order, because the field text was set from
                        // selectedUsers and so keeps the same trailing comma as strClustName2.
                        if (!clustdata2.equals(strClustName2)) {

                            String doctordata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                doctordata=getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                doctordata=getvalues("doctor_master_" + strHqID2);
                            }
                            if (doctordata != null && !doctordata.isEmpty() && !doctordata.equals("null")) {
                                Log.d("strstockist1234", "testdoc");
                                parseJsonDatadoctor3(doctordata, Doc_listtemp3);
                            } else {
                                doc_list3.add("");
                                doc_listid3.add("");
                            }
                            String chemistdata="";

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                chemistdata=getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                chemistdata=getvalues("chemist_master_" + strHqID2);
                            }

                            if (chemistdata != null && !chemistdata.isEmpty() && !chemistdata.equals("null")) {
                                Log.d("strchemist1234", chemistdata);
                                parseJsonDatachemist3(chemistdata, Chm_listtemp3);
                            } else {
                                chemistnamelist3.add("");
                                chemistnamelistid3.add("");
                            }
                            String stockistdata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                stockistdata=getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                stockistdata=getvalues("stockist_master_" + strHqID2);
                            }

                            if (stockistdata != null && !stockistdata.isEmpty() && !stockistdata.equals("null")) {
                                Log.d("strstockist1234", stockistdata);
                                parseJsonDatastockist3(stockistdata, Stkt_listtemp3);
                            } else {
                                stktnamelist3.add("");
                                stktnamelistid3.add("");
                            }
                            String jointworkdata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                jointworkdata=getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                jointworkdata=getvalues("salesforce_master_" + strHqID2);
                            }
                            if (jointworkdata != null && !jointworkdata.isEmpty() && !jointworkdata.equals("null")) {
                                Log.d("strjw1234", jointworkdata);
                                parseJsonDatajw3(jointworkdata, Jw_listtemp3);
                            } else {
                                jointwork_list3.add("");
                                jointworkid_list3.add("");
                            }
                            String hospitaldata="";
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                hospitaldata=getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                            }else {
                                hospitaldata=getvalues("Hospital_master_" + strHqID2);
                            }
                            if (hospitaldata != null && !hospitaldata.isEmpty() && !hospitaldata.equals("null")) {
                                Log.d("strjw1234", hospitaldata);
                                parseJsonDatahospital3(hospitaldata, Hosp_listtemp3);
                            } else {
                                hosp_list3.add("");
                                hosp_listid3.add("");
                            }
                        }
                    } else {

                        et_clustrers2.setText("");
                        et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                        tvdoc_count2.setText("0");
                        tvche_count2.setText("0");
                        tvjw_count2.setText("0");
                        tvstkt_count2.setText("0");
                        listSelectedDoc3.clear();
                        listSelectedChm3.clear();
                        listSelectedstkt3.clear();
                        listSelectedjw3.clear();
                        Doc_listtemp3.clear();
                        Chm_listtemp3.clear();
                        Stkt_listtemp3.clear();
                        Jw_listtemp3.clear();
                        i_doc_count2 = 0;
                        i_chm_count2 = 0;
                        i_stkt_count2 = 0;
                        i_jw_count2 = 0;
                        i_hosp_count2 = 0;
                        tvhosp_count2.setText("0");
                        Hosp_listtemp3.clear();
                        listSelectedhosp3.clear();

                    }

                }
            }else {
                // This path covers any intentid other than "2". It uses the same exact-string
                // change test as the empty-field branch.
                strClustID2 = "";
                strClustName2 = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust3.size()));
                listSelectedClustnew3.clear();
                if (listSelectedclust3.size() > 0) {
                    String selectedUsers = "";
                    String selecteduser = "";
                    for (int i = 0; i < Clust_list3.size(); i++) {
                        if (Clust_list3.get(i).isChecked()) {


                            selectedUsers += Clust_list3.get(i).getStrname() + ",";
                            Log.d("selectedUsersval", "" + selectedUsers);
                            selecteduser += Clust_list3.get(i).getStrid() + ",";
                            Log.d("selectedUsersval", "" + selectedUsers);
                            strClustID2 = selecteduser;
                            strClustName2 = selectedUsers;

                            et_clustrers2.setText(selectedUsers);
                        }
                    }

                    listSelectedClustnew3.addAll(listSelectedclust3);
                    if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                        if (!strClustIDnew.equals(strClustID2)) {
                            if (strClustID2.equals("")) {

                                et_clustrers2.setText("");
                                et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                            } else {
                                et_clustrers2.setText(strClustName2);
                            }
                        }
                    }
                    if (!clustdata2.equals(strClustName2)) {

                        String doctordata="";
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            doctordata=getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                        }else {
                            doctordata=getvalues("doctor_master_" + strHqID2);
                        }
                        if (doctordata != null && !doctordata.isEmpty() && !doctordata.equals("null")) {
                            Log.d("doc", "testdoc");
                            parseJsonDatadoctor3(doctordata, Doc_listtemp3);
                        } else {
                            doc_list3.add("");
                            doc_listid3.add("");
                        }
                        String chemistdata="";
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            chemistdata=getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                        }else {
                            chemistdata=getvalues("chemist_master_" + strHqID2);
                        }
                        if (chemistdata != null && !chemistdata.isEmpty() && !chemistdata.equals("null")) {
                            Log.d("strchemist1234", chemistdata);
                            parseJsonDatachemist3(chemistdata, Chm_listtemp3);
                        } else {
                            chemistnamelist3.add("");
                            chemistnamelistid3.add("");
                        }
                        String stockistdata="";

                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            stockistdata=getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                        }else {
                            stockistdata=getvalues("stockist_master_" + strHqID2);
                        }

                        if (stockistdata != null && !stockistdata.isEmpty() && !stockistdata.equals("null")) {
                            Log.d("strstockist1234", stockistdata);
                            parseJsonDatastockist3(stockistdata, Stkt_listtemp3);
                        } else {
                            stktnamelist3.add("");
                            stktnamelistid3.add("");
                        }
                        String jointworkdata="";
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            jointworkdata=getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                        }else {
                            jointworkdata=getvalues("salesforce_master_" + strHqID2);
                        }
                        if (jointworkdata != null && !jointworkdata.isEmpty() && !jointworkdata.equals("null")) {
                            Log.d("strjw1234", jointworkdata);
                            parseJsonDatajw3(jointworkdata, Jw_listtemp3);
                        } else {
                            jointwork_list3.add("");
                            jointworkid_list3.add("");
                        }
                        String hospitaldata="";
                        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                            hospitaldata=getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(TourPlanCreateEvent.this));
                        }else {
                            hospitaldata=getvalues("Hospital_master_" + strHqID2);
                        }
                        if (hospitaldata != null && !hospitaldata.isEmpty() && !hospitaldata.equals("null")) {
                            Log.d("strjw1234", hospitaldata);
                            parseJsonDatahospital3(hospitaldata, Hosp_listtemp3);
                        } else {
                            hosp_list3.add("");
                            hosp_listid3.add("");
                        }
                    }
                } else {

                    et_clustrers2.setText("");
                    et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(TourPlanCreateEvent.this));

                    tvdoc_count2.setText("0");
                    tvche_count2.setText("0");
                    tvjw_count2.setText("0");
                    tvstkt_count2.setText("0");
                    listSelectedDoc3.clear();
                    listSelectedChm3.clear();
                    listSelectedstkt3.clear();
                    listSelectedjw3.clear();
                    Doc_listtemp3.clear();
                    Chm_listtemp3.clear();
                    Stkt_listtemp3.clear();
                    Jw_listtemp3.clear();
                    i_doc_count2 = 0;
                    i_chm_count2 = 0;
                    i_stkt_count2 = 0;
                    i_jw_count2 = 0;
                    i_hosp_count2 = 0;
                    tvhosp_count2.setText("0");
                    Hosp_listtemp3.clear();
                    listSelectedhosp3.clear();

                }
            }

            // The dialog is dismissed here after the lists and counts are updated.
            dialog.dismiss();
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TourPlanCreateEvent.this);
        rv.setLayoutManager(mLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(muladapter);

        // The dialog is created before the watcher is attached and shown only after the list and
        // its adapter are in place.
        final AlertDialog dialog = alertDialogBuilder.create();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //after the change calling the method and passing the search input
                String text_search = editText.getText().toString().toLowerCase(Locale.getDefault());
                // Every keystroke re-filters the cluster list using the lower-cased text in the
                // default locale.
                filterclust2(text_search);
            }

            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.show();

    }
}
