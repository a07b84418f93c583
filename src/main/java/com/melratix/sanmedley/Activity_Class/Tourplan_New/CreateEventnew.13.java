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
 * Activity that builds a tour-plan event. The shown method lets the user pick clusters, and the
 * doctor, chemist, stockist, joint-work and hospital lists then depend on that pick.
 */
public class CreateEventnew extends AppCompatActivity {
    List<CustomerMe> CustomerMeList;
    Resources resources;

    Multicheckadapter muladapter;

    EditText et_clustrers;

    /**
     * Static, so the last confirmed cluster selection outlives this instance. It is cleared and
     * refilled only when Done is pressed with at least one item in listSelectedclust.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();

    /**
     * Static previous cluster ID string. It is compared to the freshly built strClustID only when
     * it is non-null, non-empty and not the literal text "null".
     */
    public static String strClustIDnew = "";

    ArrayList<Multicheckclass> Doc_listtemp;
    ArrayList<Multicheckclass> Chm_listtemp;
    ArrayList<Multicheckclass> Stkt_listtemp;
    ArrayList<Multicheckclass> Jw_listtemp;
    ArrayList<Multicheckclass> Hosp_listtemp;
    /**
     * findout1 holds the text "true" or "false", not a boolean. "true" means the cluster names
     * picked in the dialog match the names in the field before it opened.
     */
    String strHqID, strHqName, findout1, changedclust;
    /**
     * Opening counters. The intentid "1" path parses clusters only when tpclustdatas reaches 1,
     * and the non-empty intentid "2" path does the same with tpclustdata.
     */
    int tpclustdatas, session_count;
    /**
     * hosp_list and hosp_listid are filled as a pair, so matching indexes stay aligned. That
     * includes the blank entries added when no hospital data is stored.
     */
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();

    ArrayList<Multicheckclass> clust_listtemp;
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();

    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    private int i_doc_count;
    private int i_chm_count;
    private int i_stkt_count;
    private int i_jw_count;
    private int i_hosp_count;
    TextView tvdoc_count;
    TextView tvche_count;
    TextView tvstkt_count;
    TextView tvjw_count;
    TextView tvhosp_count;

    String strClustName,intentid;
    String strClustID;

    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();

    ArrayList<String> stktnamelist = new ArrayList<>();
    ArrayList<String> stktnamelistid = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();
    ArrayList<String> jointwork_list = new ArrayList<>();
    ArrayList<String> jointworkid_list = new ArrayList<>();
    /**
     * Snapshot of the cluster field taken just before the dialog opens. Done compares against it
     * to decide whether the dependent master lists must be reloaded.
     */
    String clustdata = "";
    int tpclustdata;


    // Shows the cluster multi-select dialog and reloads the dependent master lists for the chosen clusters.
    public void showalertclust1()
    {

        String strclust;
        // intentid "1": cluster data is parsed only on the first opening. Later openings reuse
        // whatever clust_listtemp already holds.
        if(intentid.equals("1")) {
            tpclustdatas++;
            if (tpclustdatas == 1) {
                // CustomerMeList must have at least one entry. An "MR" designation reads masters
                // stored under the user's own SF code, and every other designation reads them
                // under strHqID.
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                } else {
                    strclust = getvalues("town_master_" + strHqID);
                    Log.d("printme",strHqID+" "+strHqName);
                }
                // Stored values may be null, empty or the literal text "null". All three mean no
                // data, and parsing is skipped.
                if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {
                    parseJsonData_cluster1(strclust, clust_listtemp);
                }
            }
        }

        if(intentid.equals("2"))
        {
            // intentid "2" with an empty field: clust_listtemp is cleared and reparsed on every
            // opening, so stale clusters never pile up.
            if(et_clustrers.getText().toString().equals(""))
            {
                tpclustdata++;
                clust_listtemp.clear();
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                    Log.d("clust_list",(getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this))));
                } else {
                    strclust = getvalues("town_master_" + strHqID);
                    Log.d("printme",strHqID+" "+strHqName);
                }
                // The list was cleared just above, so this size is always 0 at this point.
                Log.d("clusttemp",String.valueOf(clust_listtemp.size()));
                for(int y=0; y<clust_listtemp.size();y++)
                {
                    Log.d("clusttemp data",String.valueOf(clust_listtemp.get(y).getStrname()));
                }
                if (strclust != null && !strclust.isEmpty() && !strclust.equals("null")) {
                    parseJsonData_cluster1(strclust, clust_listtemp);
                }
            }
            else
            {
                // intentid "2" with a prefilled field: the stored selection is parsed once, on the
                // first opening only. session_count picks the parser set: 1, 2, or any other
                // value.
                tpclustdata++;
                if (tpclustdata == 1) {

                    if(session_count==1)
                    {
                        parseclust21();
                        parsechm21();
                        parsedoc21();
                        parseskt21();
                        parsejw21();
                        parsehosp21();
                    }
                    else if(session_count==2)
                    {

                        parseclust31();
                        parsechm31();
                        parsedoc31();
                        parsestk31();
                        parsejw31();
                        parsehosp31();
                    }
                    else
                    {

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

        Log.d("Clust_list", Clust_list1.size() + "");


        for(int t=0; t<Clust_list1.size();t++)
        {
            Log.d("Clust_listdata", Clust_list1.get(t).getStrid() + "");

        }


        AlertDialog.Builder builder = new AlertDialog.Builder(CreateEventnew.this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.multiple_openmodal, null);
        final EditText editText = (EditText) dialogView.findViewById(R.id.search_multiple);
        final TextView headerView = (TextView) dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        headerView.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

        // Captured before the user changes anything. For a field set by an earlier Done this text
        // ends in a comma, for example "A,B,".
        clustdata = et_clustrers.getText().toString();
        RecyclerView recyclerView = (RecyclerView)dialogView. findViewById(R.id.dailogrv_list_mul);
        // The adapter shows Clust_list1. listSelectedclust only acts as a "something was ticked"
        // gate on Done, and the names and IDs written out come from isChecked() on Clust_list1.
        // Adds do not check for duplicates, and a remove drops a single equal entry.
        muladapter = new Multicheckadapter(Clust_list1, this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null)
                    listSelectedclust.add(multicheckclass);
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass multicheckclass) {
                if (multicheckclass != null)
                    listSelectedclust.remove(multicheckclass);
            }

        });

        // Done has three branches. The first is intentid "2" with a prefilled field (set
        // comparison). The second is intentid "2" with an empty field (text comparison). The third
        // is any other intentid (always reload).
        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the search box fires the TextWatcher below with an empty query before
                // the selection is read.
                editText.getText().clear();

                if(intentid.equals("2"))
                {
                    if(!et_clustrers.getText().toString().equals(""))
                    {
                        // Both strings are rebuilt from scratch. This keeps names from an earlier
                        // Done from carrying over.
                        strClustID="";
                        strClustName="";
                        Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                        listSelectedClustnew.clear();
                        if (listSelectedclust.size() > 0) {
                            // The strings are built in Clust_list1 order, each entry ending in a
                            // comma. Ticking A (id 1) and B (id 2) gives strClustName "A,B," and
                            // strClustID "1,2,".
                            for(int i=0;i<Clust_list1.size();i++)
                            {
                                if(Clust_list1.get(i).isChecked())
                                {
                                    strClustName = strClustName + Clust_list1.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", strClustName);
                                    strClustID =  strClustID + Clust_list1.get(i).getStrid() + ",";
                                    Log.d("selectedUsersval", strClustName);
                                    // Setting the field inside the loop leaves it holding the full
                                    // comma-terminated list after the last checked item.
                                    et_clustrers.setText(strClustName);
                                }
                            }


                            // The static copy is refreshed only here, after the display strings
                            // are built.
                            listSelectedClustnew.addAll(listSelectedclust);


                            // When a previous ID string exists and differs, an empty new ID string
                            // (nothing actually checked) puts the field back to its hint text.
                            if(strClustIDnew!=null &&!strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                                if (!strClustIDnew.equals(strClustID)) {

                                    if (strClustID.equals("")) {
                                        et_clustrers.setText("");
                                        et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                    } else {

                                        et_clustrers.setText(strClustName);

                                    }
                                }
                            }

                            // The trailing comma is stripped from both strings so that split(",")
                            // yields only the names. "A,B," becomes "A,B".
                            strClustName = strClustName.replaceAll(",$","");
                            clustdata = clustdata.replaceAll(",$","");

                            String[] dataclustchanged = strClustName.split(",");
                            String[] dataclustchanged1 = clustdata.split(",");
                            ArrayList<String> dataclust = new ArrayList<>();
                            // The old and new name lists count as unchanged when they have the
                            // same length and every new name is found among the old ones. Order
                            // does not matter, so "A,B" against "B,A" gives "true".
                            if(dataclustchanged.length==dataclustchanged1.length)
                            {

                                for(int oi=0;oi<dataclustchanged.length;oi++)
                                {
                                   String e= dataclustchanged[oi];
                                   for(int oj=0;oj<dataclustchanged1.length;oj++)
                                   {
                                       if(e.equals(dataclustchanged1[oj]))
                                       {
                                           dataclust.add(dataclustchanged1[oj]);
                                       }
                                   }
                                }

                            if(dataclust.size()==dataclustchanged.length)
                            {
                                findout1 ="true";
                            }
                            else
                            {
                                findout1 ="false";
                            }

                            }
                            else
                            {
                                findout1 ="false";
                            }

                            // The master lists are reloaded only when the cluster set actually
                            // changed. Confirming the same clusters in a different order keeps the
                            // current lists.
                            if (findout1.equals("false")) {



                                Log.d("clustdata1", clustdata);
                                Log.d("strClustName1", strClustName);
                                Log.d("strClustName1+id", strClustID);

                                Log.d("doctempsize1", String.valueOf(Doc_listtemp.size()));
                                Log.d("chemtempsize1", String.valueOf(Chm_listtemp.size()));
                                Log.d("stoktempsize1", String.valueOf(Stkt_listtemp.size()));
                                Log.d("jointtempsize1", String.valueOf(Jw_listtemp.size()));
                                String strdoc;
                                // Each master below is keyed the same way: "MR" uses the user's SF
                                // code, and other designations use strHqID.
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strdoc = getvalues("doctor_master_" + strHqID);
                                }

                                Log.d("strdoc", strdoc);

                                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                                    parseJsonDatadoctor(strdoc, Doc_listtemp);
                                }

                                String strchemist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strchemist = getvalues("chemist_master_" + strHqID);
                                }
                                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                    Log.d("strchemist1234", strchemist);

                                    parseJsonDatachemist1(strchemist, Chm_listtemp);

                                } else {
                                    // With no chemist data, a blank name and a blank ID are added
                                    // together, so the two lists keep equal length. The stockist,
                                    // joint-work and hospital lists below follow the same rule.
                                    chemistnamelist.add("");
                                    chemistnamelistid.add("");

                                }


                                String strstockist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strstockist = getvalues("stockist_master_" + strHqID);
                                }
                                if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                    Log.d("strstockist1234", strstockist);

                                    parseJsonDatastockist(strstockist, Stkt_listtemp);

                                } else {
                                    stktnamelist.add("");
                                    stktnamelistid.add("");
                                }

                                String strjw;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strjw = getvalues("salesforce_master_" + strHqID);
                                }
                                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                    Log.d("strjw1234", strjw);
                                    parseJsonDatajw(strjw, Jw_listtemp);
                                } else {
                                    jointwork_list.add("");
                                    jointworkid_list.add("");
                                }


                               String strhospital;
                               if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                               strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                               } else {
                                strhospital = getvalues("Hospital_master_" + strHqID);
                               }
                               if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                               Log.d("strjw1234", strhospital);
                               parseJsonDatahospital(strhospital, Hosp_listtemp);
                                } else {
                               hosp_list.add("");
                               hosp_listid.add("");
                                }
                            }
                        } else
                        {
                            // No cluster ticked: the field goes back to its hint. The counters,
                            // selected lists and temp lists for every dependent type are reset to
                            // empty or zero.
                            et_clustrers.setText("");
                            et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));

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
                    else
                    {
                        // intentid "2" with an empty field. clustdata is "" here, so any non-empty
                        // result counts as a change.
                        strClustID="";
                        strClustName="";
                        Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                        listSelectedClustnew.clear();
                        if (listSelectedclust.size() > 0) {
                            for(int i=0;i<Clust_list1.size();i++)
                            {
                                if(Clust_list1.get(i).isChecked())
                                {
                                    strClustName = strClustName + Clust_list1.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", strClustName);
                                    strClustID =  strClustID + Clust_list1.get(i).getStrid() + ",";
                                    Log.d("selectedUsersval", strClustName);
                                    et_clustrers.setText(strClustName);
                                }
                            }


                            listSelectedClustnew.addAll(listSelectedclust);


                            if(strClustIDnew!=null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                                if (!strClustIDnew.equals(strClustID)) {

                                    if (strClustID.equals("")) {
                                        et_clustrers.setText("");
                                        et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                    } else {

                                        et_clustrers.setText(strClustName);

                                    }
                                }
                            }


                            // Here the check is a plain text comparison, so order matters. "A,B,"
                            // against "B,A," counts as a change and reloads the masters.
                            if (!clustdata.equals(et_clustrers.getText().toString())) {



                                String strdoc;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strdoc = getvalues("doctor_master_" + strHqID);
                                }
                                if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {

                                    parseJsonDatadoctor(strdoc, Doc_listtemp);
                                }





                                String strchemist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strchemist = getvalues("chemist_master_" + strHqID);
                                }
                                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                    Log.d("strchemist1234", strchemist);

                                    parseJsonDatachemist1(strchemist, Chm_listtemp);

                                } else {
                                    chemistnamelist.add("");
                                    chemistnamelistid.add("");

                                }


                                String strstockist;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strstockist = getvalues("stockist_master_" + strHqID);
                                }
                                if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                    Log.d("strstockist1234", strstockist);

                                    parseJsonDatastockist(strstockist, Stkt_listtemp);

                                } else {
                                    stktnamelist.add("");
                                    stktnamelistid.add("");
                                }

                                String strjw;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strjw = getvalues("salesforce_master_" + strHqID);
                                }
                                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                    Log.d("strjw1234", strjw);
                                    parseJsonDatajw(strjw, Jw_listtemp);
                                } else {
                                    jointwork_list.add("");
                                    jointworkid_list.add("");
                                }

                               String strhospital;
                               if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                               strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                               } else {
                               strhospital = getvalues("Hospital_master_" + strHqID);
                               }
                               if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                               Log.d("strjw1234", strhospital);
                               parseJsonDatahospital(strhospital, Hosp_listtemp);
                                } else {
                               hosp_list.add("");
                               hosp_listid.add("");
                                }

                            }


                        } else
                        {
                            et_clustrers.setText("");
                            et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));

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
                else
                {
                    // Any intentid other than "2". Whenever at least one cluster is ticked, the
                    // masters are reloaded on every Done, whether or not the selection changed.
                    strClustID="";
                    strClustName="";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                    listSelectedClustnew.clear();
                    if (listSelectedclust.size() > 0) {
                        for(int i=0;i<Clust_list1.size();i++)
                        {
                            if(Clust_list1.get(i).isChecked())
                            {
                                strClustName = strClustName + Clust_list1.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", strClustName);
                                strClustID =  strClustID + Clust_list1.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", strClustName);
                                et_clustrers.setText(strClustName);
                            }
                        }


                        listSelectedClustnew.addAll(listSelectedclust);


                        if(strClustIDnew!=null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                            if (! strClustIDnew.equals(strClustID)) {

                                if (strClustID.equals("")) {
                                    et_clustrers.setText("");
                                    et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                } else {

                                    et_clustrers.setText(strClustName);

                                }
                            }
                        }

                        strClustName = strClustName.replaceAll(",$","");
                        clustdata = clustdata.replaceAll(",$","");

                        changedclust="";

                        Log.d("dataclustchanged11", strClustName);
                        Log.d("dataclustchanged1122", clustdata);
                        String[] dataclustchanged = strClustName.split(",");
                        String[] dataclustchanged1 = clustdata.split(",");

                            // No comparison guards this reload. It runs after every Done in this
                            // branch that has a selection.
                            String strdoc;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strdoc = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strdoc = getvalues("doctor_master_" + strHqID);
                            }
                            if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null")) {
                                parseJsonDatadoctor(strdoc, Doc_listtemp);
                            }



                            String strchemist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strchemist = getvalues("chemist_master_" + strHqID);
                            }
                            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                Log.d("strchemist1234", strchemist);

                                parseJsonDatachemist1(strchemist, Chm_listtemp);

                            } else {
                                chemistnamelist.add("");
                                chemistnamelistid.add("");

                            }


                            String strstockist;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strstockist = getvalues("stockist_master_" + strHqID);
                            }
                            if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                Log.d("strstockist1234", strstockist);

                                parseJsonDatastockist(strstockist, Stkt_listtemp);

                            } else {
                                stktnamelist.add("");
                                stktnamelistid.add("");
                            }

                            String strjw;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strjw = getvalues("salesforce_master_" + strHqID);
                            }
                            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                Log.d("strjw1234", strjw);
                                parseJsonDatajw(strjw, Jw_listtemp);
                            } else {
                                jointwork_list.add("");
                                jointworkid_list.add("");
                            }

                           String strhospital;
                           if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                           strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                           } else {
                           strhospital = getvalues("Hospital_master_" + strHqID);
                           }
                           if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                           Log.d("strjw1234", strhospital);
                           parseJsonDatahospital(strhospital, Hosp_listtemp);
                            } else {
                           hosp_list.add("");
                           hosp_listid.add("");
                            }


                    } else
                    {
                        // Unlike the two reset branches above, this one also zeroes the hospital
                        // count before clearing the selected and temp lists.
                        et_clustrers.setText("");
                        et_clustrers.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));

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

                        i_hosp_count = 0;
                        tvhosp_count.setText("0");
                        Hosp_listtemp.clear();
                        listSelectedhosp.clear();


                    }
                }
                dialog.dismiss();
            }
        });




        // The adapter is attached before the dialog is created and shown, so the list is filled
        // when the dialog appears.
        recyclerView.setLayoutManager(new LinearLayoutManager(CreateEventnew.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(muladapter);


        final AlertDialog dialog = builder.create();


        // The search box filters the cluster list on each keystroke. Checked state is kept on the
        // Multicheckclass items, not in the box.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lower-cased with the default locale before filtering. The text is
                // read from the EditText, which here holds the same content as s.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterclust(text);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dialog.show();
    }

}
