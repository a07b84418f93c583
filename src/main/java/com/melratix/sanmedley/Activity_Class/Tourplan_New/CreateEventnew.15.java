package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * Holds the cluster selection dialog together with the dependent doctor, chemist, stockist,
 * joint-work and hospital lists and counts that the dialog reloads.
 */
public class CreateEventnew extends AppCompatActivity {

    ArrayList<Multicheckclass> Chm_listtemp3;
    ArrayList<Multicheckclass> Jw_listtemp3;

    ArrayList<Multicheckclass> Stkt_listtemp3;

    TextView tvdoc_count2, tvche_count2, tvstkt_count2, tvjw_count2, tvhosp_count2;
    ArrayList<Multicheckclass> Hosp_listtemp3;
    private int i_doc_count2, i_chm_count2, i_stkt_count2, i_jw_count2, i_hosp_count2;
    /**
     * These count dialog openings: tpclustdata2 for intentid "2" and tpclustdatas2 for intentid
     * "1". Each is compared with 1 so that its one-time load runs only once.
     */
    int tpclustdata2, tpclustdatas2;
    Multicheckadapter muladapter;
    /**
     * This is shared by all instances. Done compares it with the newly built id string, but only
     * when it holds a real value.
     */
    public static String strClustIDnew = "";
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();
    String findout1;
    List<CustomerMe> CustomerMeList;
    /**
     * Holds the items ticked in the cluster dialog, kept in tick order. Done only checks whether
     * it is empty and copies it into listSelectedClustnew3.
     */
    public ArrayList<Multicheckclass>  listSelectedclust3 = new ArrayList<>();

    int session_count;
    Resources resources;
    EditText et_clustrers2;
    String strClustID2;
    String strClustName2;
    String strHqID2;
    String strHqName2;
    /**
     * Holds the comma-joined cluster names shown in the field when the dialog last opened, and is
     * "" until then.
     */
    String clustdata2 = "";
    ArrayList<String>  doc_list3 = new ArrayList<>();
    ArrayList<String>  doc_listid3 = new ArrayList<>();
    ArrayList<String>  jointwork_list3 = new ArrayList<>();
    ArrayList<String>  jointworkid_list3 = new ArrayList< >();

    ArrayList<String> hosp_list3 = new ArrayList<>();

    ArrayList<String> hosp_listid3 = new ArrayList<>();
    String intentid;
    ArrayList<Multicheckclass> Doc_listtemp3;

    ArrayList<Multicheckclass> clust_listtemp3;

    ArrayList<Multicheckclass> Clust_list3 =new ArrayList<>();

    ArrayList<String> chemistnamelist3 = new ArrayList<>();

    ArrayList<String> chemistnamelistid3 = new ArrayList<>();

    ArrayList<String> stktnamelist3 = new ArrayList<>();

    ArrayList<String> stktnamelistid3 = new ArrayList<>();
    public ArrayList<Multicheckclass>  listSelectedDoc3 = new ArrayList<>();
    public ArrayList<Multicheckclass>  listSelectedChm3 = new ArrayList<>();
    public ArrayList<Multicheckclass>  listSelectedstkt3 = new ArrayList<>();
    public ArrayList<Multicheckclass>  listSelectedjw3 = new ArrayList<>();
    public ArrayList<Multicheckclass>  listSelectedhosp3 = new ArrayList<>();
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();

    // Shows the cluster multi-select dialog and reloads the dependent master lists when the selection changes.
    public void showalertclust3() {

        String strarray;
        // intentid must be non-null, because equals is called on it. Values other than "1" and "2"
        // skip loading and show Clust_list3 as it stands.
        if (intentid.equals("1")) {
            tpclustdatas2++;
            // Town data is parsed only on the call that takes tpclustdatas2 to 1. Every later
            // opening with intentid "1" shows the list already loaded, without rereading the
            // stored master.
            if (tpclustdatas2 == 1) {
                // CustomerMeList must hold at least one entry, or get(0) throws.
                if ( CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strarray = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                } else {
                    strarray = getvalues("town_master_" + strHqID2);
                    Log.d("printme",  strHqID2+" "+strHqName2);
                }
                // The stored string is parsed only when it is non-null, non-empty and not the
                // literal text "null". Otherwise clust_listtemp3 is left as it was.
                if (strarray != null && !strarray.isEmpty() && !strarray.equals("null"))
                    parseJsonData_cluster3(strarray,clust_listtemp3);
            }
        }

        if(intentid.equals("2")) {
            if (et_clustrers2.getText().toString().equals("")) {
                // With an empty field, the town list is cleared and reread on every opening, so no
                // earlier cluster list carries over.
                clust_listtemp3.clear();
                tpclustdata2 = tpclustdata2 + 1;
                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    strarray = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                } else {
                    strarray = getvalues("town_master_" + strHqID2);
                    Log.d("printme", strHqID2 + " " + strHqName2);

                }
                if (strarray != null && !strarray.isEmpty() && !strarray.equals("null"))
                    parseJsonData_cluster3(strarray, clust_listtemp3);

            } else {
                tpclustdata2 = tpclustdata2 + 1;
                // The restore runs only when tpclustdata2 reaches exactly 1 here. The empty-field
                // branch above also increments it, so if an earlier opening found the field empty,
                // this restore never runs. Later openings reuse whatever the lists already hold.
                if (tpclustdata2 == 1) {
                    // session_count picks which saved set to restore. The values 1 and 2 have
                    // their own parsers, and any other value uses the parsearray group. The
                    // cluster list is always restored before the dependent lists.
                    if(session_count==1){
                        parseclust22();
                        parsechm22();
                        parsedoc22();
                        parseskt22();
                        parsejw22();
                        parsehosp22();
                    }
                    else if(session_count==2) {
                        parseclust33();
                        parsechm33();
                        parsedoc33();
                        parsestk33();
                        parsejw33();
                        parsehosp33();
                    }
                    else {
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

        // This is the field text before this opening. Done compares it with the new selection to
        // decide whether the dependent masters are reloaded.
        clustdata2 = et_clustrers2.getText().toString();
        Log.d("Clust_list", "" + Clust_list3.size());
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The view is inflated without a parent because the AlertDialog supplies the container
        // through setView.
        View vi = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = (EditText) vi.findViewById(R.id.search_multiple);
        final TextView textView = (TextView) vi.findViewById(R.id.tv_searchheader_mul);
        builder.setView(vi);

        editText.setHint(resources.getString(R.string.search)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
        textView.setText(resources.getString(R.string.select)+" "+ Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
        RecyclerView rView = (RecyclerView) vi.findViewById(R.id.dailogrv_list_mul);

        // The adapter adds and removes entries in listSelectedclust3 as boxes are ticked and
        // unticked, and null items are ignored. Removal goes through ArrayList.remove, so it
        // relies on Multicheckclass equality to drop the matching entry.
        muladapter = new Multicheckadapter(Clust_list3, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass userListing) {
                if (userListing != null) {
                    listSelectedclust3.add(userListing);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass userListing) {
                if (userListing != null) {
                    listSelectedclust3.remove(userListing);
                }
            }
        });

        // Only this Done button applies the choice. Cancelling the dialog with the back key leaves
        // listSelectedclust3 and the checked flags as toggled. The field, the id and name strings
        // and the dependent lists stay unchanged.
        builder.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // When a query was typed, clearing it fires the watcher, so filterclust2 runs with
                // an empty query before the checked items are read.
                editText.getText().clear();
                if (intentid.equals("2")) {
                    if (!et_clustrers2.getText().toString().equals("")) {
                        strClustID2 = "";
                        strClustName2 = "";
                        Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust3.size()));

                        // listSelectedClustnew3 is static, so this clear and refill replaces the
                        // selection seen by every instance of the activity while the process
                        // lives.
                        listSelectedClustnew3.clear();
                        if (listSelectedclust3.size() > 0) {
                            String selectedUsersval = "";
                            String strID = "";
                            // Names and ids come from the isChecked flags, in Clust_list3 order,
                            // not from listSelectedclust3, which only gates this block. With A (id
                            // 5) and B (id 9) checked, the result is "A,B," and "5,9,", each
                            // keeping a trailing comma. If nothing is checked, both stay "" and
                            // the field is not touched by the loop.
                            for (int i = 0; i < Clust_list3.size(); i++) {
                                if (Clust_list3.get(i).isChecked()) {
                                    selectedUsersval = selectedUsersval + Clust_list3.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", selectedUsersval);
                                    strID = strID + Clust_list3.get(i).getStrid() + ",";
                                    Log.d("selectedUsersval", selectedUsersval);
                                    strClustID2 = strID;
                                    strClustName2 = selectedUsersval;
                                    et_clustrers2.setText(strClustName2);
                                }
                            }
                            listSelectedClustnew3.addAll(listSelectedclust3);
                            // This runs only when strClustIDnew holds a real value (not null, "",
                            // or the text "null"). Equality needs the same "id,id," form with the
                            // trailing comma, or the two always count as different. When nothing
                            // ended up checked, strClustID2 is "" and the field goes back to its
                            // hint.
                            if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                                if (!strClustIDnew.equals(strClustID2)) {
                                    if (strClustID2.equals("")) {
                                        et_clustrers2.setText("");
                                        et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                    } else {
                                        et_clustrers2.setText(strClustName2);
                                    }
                                }
                            }


                            // Only one trailing comma is removed here. In this branch
                            // strClustName2 keeps the stripped form after Done, while the other
                            // two branches leave it ending in ",". The field text set above still
                            // ends with a comma, so the next opening captures "A,B," and this line
                            // strips it back to "A,B".
                            strClustName2 = strClustName2.replaceAll(",$", "");
                            clustdata2 = clustdata2.replaceAll(",$", "");
                            String[] strarray = strClustName2.split(",");
                            String[] clustdatastr = clustdata2.split(",");
                            ArrayList<String> newarray = new ArrayList<>();
                            // This is an order-insensitive check. Each new name scores one hit per
                            // equal old name, and nothing reloads when the hits equal the number
                            // of new names. Old "A,B" with new "B,A" gives 2 of 2, so there is no
                            // reload. Old "A,B" with new "A,C" gives 1 of 2, so the masters
                            // reload. A different count of names always reloads.
                            if (strarray.length == clustdatastr.length) {
                                for (int i = 0; i < strarray.length; i++) {
                                    String getclustdata = strarray[i];
                                    for (int j = 0; j < clustdatastr.length; j++) {
                                        if (getclustdata.equals(clustdatastr[j])) {
                                            newarray.add(clustdatastr[j]);
                                        }
                                    }
                                }

                                if (newarray.size() == strarray.length) {
                                    findout1 = "true";
                                } else {
                                    findout1 = "false";
                                }

                            } else {
                                findout1 = "false";
                            }

                            if (findout1.equals("false")) {
                                Log.d("clustdata1", clustdata2);
                                Log.d("strClustName1", strClustName2);

                                String strdoctor, strchemist, strstockist, strjw,strhospital;
                                // The MR designation reads masters keyed by the logged-in sf code.
                                // Any other designation reads those of strHqID2, which must be set
                                // first. Otherwise string concatenation builds a key ending in
                                // "null".
                                if ( CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

                                } else {
                                    strdoctor = getvalues("doctor_master_" + strHqID2);
                                }
                                // When a master is missing or stored as the text "null", one ""
                                // goes into the name list and one into the id list. This keeps
                                // both lists the same length, so index i still pairs a name with
                                // its id. Each such reload appends another pair.
                                if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null"))
                                    parseJsonDatadoctor3(strdoctor, Doc_listtemp3);
                                else {
                                    doc_list3.add("");
                                    doc_listid3.add("");
                                }

                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strchemist = getvalues("chemist_master_" + strHqID2);
                                }


                                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                    Log.d("strchemist1234", strchemist);
                                    parseJsonDatachemist3(strchemist, Chm_listtemp3);
                                } else {
                                    chemistnamelist3.add("");
                                    chemistnamelistid3.add("");
                                }

                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strstockist = getvalues("stockist_master_" + strHqID2);
                                }

                                if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                    Log.d("strstockist1234", strstockist);
                                    parseJsonDatastockist3(strstockist, Stkt_listtemp3);
                                } else {
                                    stktnamelist3.add("");
                                    stktnamelistid3.add("");
                                }


                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strjw = getvalues("salesforce_master_" + strHqID2);
                                }


                                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                    Log.d("strjw1234", strjw);
                                    parseJsonDatajw3(strjw, Jw_listtemp3);
                                } else {
                                    jointwork_list3.add("");
                                    jointworkid_list3.add("");
                                }

                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    // "Hospital_master_" starts with a capital H, unlike the other
                                    // prefixes, and the key is built exactly as written.
                                    strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strhospital = getvalues("Hospital_master_" + strHqID2);
                                }


                                if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                                    Log.d("strjw1234", strhospital);
                                    parseJsonDatahospital3(strhospital, Hosp_listtemp3);
                                } else {
                                    hosp_list3.add("");
                                    hosp_listid3.add("");
                                }
                            }
                        }
                        else {
                            // With no cluster selected, the dependent selections, temporary lists
                            // and counters are reset together. This keeps the shown counts and the
                            // int counters equal at zero.
                            et_clustrers2.setText("");
                            et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                            tvdoc_count2.setText("0");
                            tvche_count2.setText("0");
                            tvjw_count2.setText("0");
                            tvstkt_count2.setText("0");
                            listSelectedDoc3.clear();
                            listSelectedChm3.clear();
                            listSelectedstkt3.clear();
                            listSelectedjw3.clear();
                            // The temporary master lists are cleared so that a later selection
                            // starts empty. The name and id string lists such as doc_list3 are not
                            // cleared here.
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
                    else {
                        strClustID2 = "";
                        strClustName2 = "";
                        Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust3.size()));

                        listSelectedClustnew3.clear();
                        if (listSelectedclust3.size() > 0) {
                            String selectedUsersval = "";
                            String strID = "";
                            for (int i = 0; i < Clust_list3.size(); i++) {
                                if (Clust_list3.get(i).isChecked()) {
                                    selectedUsersval = selectedUsersval + Clust_list3.get(i).getStrname() + ",";
                                    Log.d("selectedUsersval", selectedUsersval);
                                    strID = strID + Clust_list3.get(i).getStrid() + ",";
                                    Log.d("selectedUsersval", selectedUsersval);
                                    strClustID2 = strID;
                                    strClustName2 = selectedUsersval;
                                    et_clustrers2.setText(strClustName2);
                                }
                            }
                            listSelectedClustnew3.addAll(listSelectedclust3);
                            if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                                if (!strClustIDnew.equals(strClustID2)) {
                                    if (strClustID2.equals("")) {
                                        et_clustrers2.setText("");
                                        et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                    } else {
                                        et_clustrers2.setText(strClustName2);
                                    }
                                }
                            }


                            // This is an exact text test between the field text captured at
                            // opening and the new names, both ending in ",". Any difference
                            // reloads all five masters, including a change of order such as "A,B,"
                            // to "B,A,".
                            if (!clustdata2.equals(strClustName2)) {
                                String strdoctor, strchemist, strstockist, strjw,strhospital;
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

                                } else {
                                    strdoctor = getvalues("doctor_master_" + strHqID2);
                                }
                                if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {
                                    Log.d("strstockist1234", "testdoc");

                                    parseJsonDatadoctor3(strdoctor, Doc_listtemp3);
                                } else {
                                    doc_list3.add("");
                                    doc_listid3.add("");
                                }

                                if ( CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strchemist = getvalues("chemist_master_" + strHqID2);
                                }


                                if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                    Log.d("strchemist1234", strchemist);
                                    parseJsonDatachemist3(strchemist, Chm_listtemp3);
                                } else {
                                    chemistnamelist3.add("");
                                    chemistnamelistid3.add("");
                                }

                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strstockist = getvalues("stockist_master_" + strHqID2);
                                }


                                if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                    Log.d("strstockist1234", strstockist);
                                    parseJsonDatastockist3(strstockist, Stkt_listtemp3);
                                } else {
                                    stktnamelist3.add("");
                                    stktnamelistid3.add("");
                                }


                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strjw = getvalues("salesforce_master_" + strHqID2);
                                }


                                if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                    Log.d("strjw1234", strjw);
                                    parseJsonDatajw3(strjw, Jw_listtemp3);
                                } else {
                                    jointwork_list3.add("");
                                    jointworkid_list3.add("");
                                }

                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                } else {
                                    strhospital = getvalues("Hospital_master_" + strHqID2);
                                }


                                if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                                    Log.d("strjw1234", strhospital);
                                    parseJsonDatahospital3(strhospital, Hosp_listtemp3);
                                } else {
                                    hosp_list3.add("");
                                    hosp_listid3.add("");
                                }
                            }

                        } else {
                            et_clustrers2.setText("");
                            et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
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
                            i_doc_count2=0;
                            i_chm_count2=0;
                            i_stkt_count2=0;
                            i_jw_count2=0;
                            i_hosp_count2=0;
                            tvhosp_count2.setText("0");
                            Hosp_listtemp3.clear();
                            listSelectedhosp3.clear();
                        }

                    }

                }
                else {
                    strClustID2 = "";
                    strClustName2 = "";
                    Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust3.size()));

                    listSelectedClustnew3.clear();
                    if (listSelectedclust3.size() > 0) {
                        String selectedUsersval = "";
                        String strID = "";
                        for (int i = 0; i < Clust_list3.size(); i++) {
                            if (Clust_list3.get(i).isChecked()) {
                                selectedUsersval = selectedUsersval + Clust_list3.get(i).getStrname() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                strID = strID + Clust_list3.get(i).getStrid() + ",";
                                Log.d("selectedUsersval", selectedUsersval);
                                strClustID2 = strID;
                                strClustName2 = selectedUsersval;
                                et_clustrers2.setText(strClustName2);
                            }
                        }
                        listSelectedClustnew3.addAll(listSelectedclust3);
                        if (strClustIDnew != null && !strClustIDnew.isEmpty() && !strClustIDnew.equals("null")) {
                            if (!strClustIDnew.equals(strClustID2)) {
                                if (strClustID2.equals("")) {
                                    et_clustrers2.setText("");
                                    et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
                                } else {
                                    et_clustrers2.setText(strClustName2);
                                }
                            }
                        }


                        // This is the same exact-text test as the branch above. Unlike the split
                        // comparison used when the field was filled, a reordering here counts as a
                        // change.
                        if (!clustdata2.equals(strClustName2)) {
                            String strdoctor, strchemist, strstockist, strjw,strhospital;
                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strdoctor = getvalues("doctor_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));

                            } else {
                                strdoctor = getvalues("doctor_master_" + strHqID2);
                            }
                            if (strdoctor != null && !strdoctor.isEmpty() && !strdoctor.equals("null")) {
                                Log.d("doc", "testdoc");

                                parseJsonDatadoctor3(strdoctor, Doc_listtemp3);
                            } else {
                                doc_list3.add("");
                                doc_listid3.add("");
                            }

                            if ( CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strchemist = getvalues("chemist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strchemist = getvalues("chemist_master_" + strHqID2);
                            }


                            if (strchemist != null && !strchemist.isEmpty() && !strchemist.equals("null")) {
                                Log.d("strchemist1234", strchemist);
                                parseJsonDatachemist3(strchemist, Chm_listtemp3);
                            } else {
                                chemistnamelist3.add("");
                                chemistnamelistid3.add("");
                            }

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strstockist = getvalues("stockist_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strstockist = getvalues("stockist_master_" + strHqID2);
                            }


                            if (strstockist != null && !strstockist.isEmpty() && !strstockist.equals("null")) {
                                Log.d("strstockist1234", strstockist);
                                parseJsonDatastockist3(strstockist, Stkt_listtemp3);
                            } else {
                                stktnamelist3.add("");
                                stktnamelistid3.add("");
                            }


                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strjw = getvalues("salesforce_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strjw = getvalues("salesforce_master_" + strHqID2);
                            }


                            if (strjw != null && !strjw.isEmpty() && !strjw.equals("null")) {
                                Log.d("strjw1234", strjw);
                                parseJsonDatajw3(strjw, Jw_listtemp3);
                            } else {
                                jointwork_list3.add("");
                                jointworkid_list3.add("");
                            }

                            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                strhospital = getvalues("Hospital_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                            } else {
                                strhospital = getvalues("Hospital_master_" + strHqID2);
                            }


                            if (strhospital != null && !strhospital.isEmpty() && !strhospital.equals("null")) {
                                Log.d("strjw1234", strhospital);
                                parseJsonDatahospital3(strhospital, Hosp_listtemp3);
                            } else {
                                hosp_list3.add("");
                                hosp_listid3.add("");
                            }
                        }

                    }
                    else {
                        et_clustrers2.setText("");
                        et_clustrers2.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(CreateEventnew.this));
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
                        i_doc_count2=0;
                        i_chm_count2=0;
                        i_stkt_count2=0;
                        i_jw_count2=0;
                        i_hosp_count2=0;
                        tvhosp_count2.setText("0");
                        Hosp_listtemp3.clear();
                        listSelectedhosp3.clear();
                    }
                }

                dialogInterface.dismiss();

            }
        });
        // The layout manager and adapter are attached before the dialog is created and shown, so
        // the list appears filled on first display.
        rView.setLayoutManager(new LinearLayoutManager(this));
        rView.setItemAnimator(new DefaultItemAnimator());
        rView.setAdapter(muladapter);
        final AlertDialog dialog = builder.create();
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filterclust2 always receives lowercase text in the device's default locale, so
                // the query it matches with has no capitals.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                filterclust2(text);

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
