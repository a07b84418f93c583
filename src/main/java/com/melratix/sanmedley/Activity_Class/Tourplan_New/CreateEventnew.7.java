package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity whose shown methods drive two picker dialogs: a searchable work-type list that resets
 * the second set of plan fields, and a multi-select list over Doc_list.
 */
public class CreateEventnew extends AppCompatActivity {

    CardView cluster_card2, hq_card2;
    EditText et_worktype, et_hq2, et_clustrers2, et_worktype2, et_worktype1;
    ImageView tp_jw2, tp_hos2, tp_stkst2, tp_chm2, tp_doc2;
    TextView tvjw_count2, tvhosp_count2, tvstkt_count2, tvche_count2, tvdoc_count2, tvdoc_count;
    String strDocID,strDocID2,strDocName,strDocName2;
    Multicheckadapter muladapter;
    String strChmID2,strChmName2,strstktID2,strstktName2;
    String strhospID2,strJwName2,strclustname2,strclustid2,strhospName2;
    private int i_doc_count;
    ArrayAdapter<String> adapter1;
    String intentid;
    String id_plan,name_plan,terrsl_id;
    public static String strTerrslflag2 = "";
    String flag_plan3="";
    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<String> TerrSlFlg_list = new ArrayList<>();
    String DrNeed = "", ChmNeed = "", JWNeed = "", StkNeed = "",HospNeed = "";
    List<CustomerMe> CustomerMeList;
    ArrayList<Multicheckclass> Doc_list= new ArrayList<>();
    Resources resources;
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    ArrayList<Multicheckclass> clust_listtemp3;
    public ArrayList<Multicheckclass> listSelectedclust3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp3 = new ArrayList<>();
    int tpclustdata;
    int session_count;
    int i;



    public void showalertworktype3() {
        AlertDialog.Builder alerts = new AlertDialog.Builder(this);
        View mview = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        alerts.setView(mview);
        alerts.setNegativeButton(resources.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final EditText et_productsearch_alert = (EditText) mview.findViewById(R.id.et_productsearch_alert);
        final ListView dailogrv_list = (ListView) mview.findViewById(R.id.dailogrv_list);
        et_productsearch_alert.setHint(getResources().getString(R.string.search)+"..... ");
        // adapter1 wraps worktype_list1. Filtering changes only what the dialog shows, not the
        // list itself.
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, worktype_list1);
        dailogrv_list.setAdapter(adapter1);
        final AlertDialog alertDialog = alerts.create();
        et_productsearch_alert.addTextChangedListener(new TextWatcher() // searchable alert
        {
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
        dailogrv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position belongs to the filtered adapter, not to worktype_list1, so the item
                // text is taken here and matched back by name below.
                String clickevent = dailogrv_list.getItemAtPosition(position).toString();

                // When the designation code is MR, a work type already entered in et_worktype or
                // et_worktype1 can't be picked again. The comparison ignores case, and the dialog
                // still closes afterwards.
                if (et_worktype.getText().toString().equalsIgnoreCase(clickevent) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat),Toast.LENGTH_SHORT).show();
                } else if (et_worktype1.getText().toString().equalsIgnoreCase(clickevent) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat),Toast.LENGTH_SHORT).show();
                } else {
                    // All four lists are read at the same index, so worktype_list1,
                    // worktype_list1id, worktype_list1flag and TerrSlFlg_list must stay aligned
                    // and equal in length. The match is case-sensitive, and the loop doesn't stop
                    // at a hit, so with duplicate names the last match sets the fields.
                    for (int i = 0; i < worktype_list1.size(); i++) {//find the index of the selected work type
                        if (clickevent.equals(worktype_list1.get(i))) {
                            id_plan = worktype_list1id.get(i);
                            name_plan = worktype_list1.get(i);
                            flag_plan3 = worktype_list1flag.get(i);
                            terrsl_id = TerrSlFlg_list.get(i);
                            // strTerrslflag2 is static, so the last pick is shared by every
                            // instance of this activity and outlives this one.
                            strTerrslflag2 = TerrSlFlg_list.get(i);
                            // For other designations the same repeat is refused only when the
                            // picked type's flag isn't "F", so "F" types may be chosen more than
                            // once.
                            if (flag_plan3.equals("F") == false && et_worktype.getText().toString().equalsIgnoreCase(clickevent) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") == false) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat),Toast.LENGTH_SHORT).show();

                            } else if (flag_plan3.equals("F") == false && et_worktype1.getText().toString().equalsIgnoreCase(clickevent) && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") == false) {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat),Toast.LENGTH_SHORT).show();

                            } else {
                                et_worktype2.setText(clickevent);
                                et_clustrers2.setText("");
                                // MR users keep their HQ text; only other designations have it
                                // cleared.
                                if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") == false) {
                                    et_hq2.setText("");
                                }

                                // Picking a new work type discards every earlier second-set
                                // selection, including counts, ID and name strings, and lists, so
                                // nothing carries over to the new type.
                                tvdoc_count2.setText("0");
                                tvche_count2.setText("0");
                                tvstkt_count2.setText("0");
                                strChmID2 = "";
                                strChmName2 = "";
                                strDocID2 = "";
                                strDocName2 = "";
                                strstktID2 = "";
                                strstktName2 = "";
                                strJwName2 = "";
                                strclustname2 = "";
                                strclustid2 = "";
                                strhospName2 = "";
                                strhospID2 = "";
                                tvhosp_count2.setText("0");

                                listSelectedhosp3.clear();
                                listSelectedDoc3.clear();
                                listSelectedChm3.clear();
                                listSelectedstkt3.clear();
                                listSelectedclust3.clear();
                                listSelectedClustnew3.clear();
                                // Cluster data is reloaded from the stored town_master entry for
                                // this user's sfcode. A null, empty or literal "null" value skips
                                // the parse and leaves clust_listtemp3 as it was.
                                String store = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(CreateEventnew.this));
                                if (store != null && !store.isEmpty() && !store.equals("null")) {
                                    parseJsonData_cluster3(store, clust_listtemp3);
                                }
                                // TerrSlFlg "Y" together with flag "F" shows the cluster card, and
                                // each icon and its count appear only when the matching Need value
                                // is exactly "0". Any other combination hides them all.
                                if (TerrSlFlg_list.get(i).equals("Y")) {
                                    // Non-MR users also get the HQ card. MR users take the branch
                                    // below, which never changes hq_card2.
                                    if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") == false) {
                                        if (flag_plan3.equals("F")) {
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
                                            tp_doc2.setVisibility(View.GONE);
                                            tp_chm2.setVisibility(View.GONE);
                                            tp_stkst2.setVisibility(View.GONE);
                                            tp_jw2.setVisibility(View.GONE);
                                            tvche_count2.setVisibility(View.GONE);
                                            tvdoc_count2.setVisibility(View.GONE);
                                            tvstkt_count2.setVisibility(View.GONE);
                                            tvjw_count2.setVisibility(View.GONE);
                                            tp_hos2.setVisibility(View.GONE);
                                            tvhosp_count2.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (flag_plan3.equals("F")) {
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
                                        } else {
                                            cluster_card2.setVisibility(View.GONE);
                                            tp_doc2.setVisibility(View.GONE);
                                            tp_chm2.setVisibility(View.GONE);
                                            tp_stkst2.setVisibility(View.GONE);
                                            tp_jw2.setVisibility(View.GONE);
                                            tvche_count2.setVisibility(View.GONE);
                                            tvdoc_count2.setVisibility(View.GONE);
                                            tvstkt_count2.setVisibility(View.GONE);
                                            tvjw_count2.setVisibility(View.GONE);
                                            tp_hos2.setVisibility(View.GONE);
                                            tvhosp_count2.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    cluster_card2.setVisibility(View.GONE);
                                    hq_card2.setVisibility(View.GONE);

                                    tp_doc2.setVisibility(View.GONE);
                                    tp_chm2.setVisibility(View.GONE);
                                    tp_stkst2.setVisibility(View.GONE);
                                    tp_jw2.setVisibility(View.GONE);
                                    tvche_count2.setVisibility(View.GONE);
                                    tvdoc_count2.setVisibility(View.GONE);
                                    tvstkt_count2.setVisibility(View.GONE);
                                    tvjw_count2.setVisibility(View.GONE);
                                    tp_hos2.setVisibility(View.GONE);
                                    tvhosp_count2.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                // Runs after every click, including refused repeats, so the user has to reopen the
                // dialog to choose again.
                alertDialog.cancel();
            }
        });


        alertDialog.show();

    }


    public void showalertdoc1() {

        // intentid must be non-null here and at the check below, or equals throws.
        if (intentid.equals("2")) {
            // the stored lists are parsed only on the first open
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR") == false) {
                // session_count 1 and 2 each choose their own parser set, and any other value uses
                // the parsearray ones. The MR and non-MR branches do the same work.
                tpclustdata++;
                if (tpclustdata == 1) {
                    if (session_count==1){parseclust21();parsechm21();parsedoc21();parseskt21();parsejw21();parsehosp21();}
                    else if(session_count==2){parseclust31();parsechm31();parsedoc31();parsestk31();parsejw31();parsehosp31();}
                    else{parsearrayclust1();parsearraydoct1();parsearraychm1();parsearraystk1();parsearrayjw();parsearrayhosp1();}
                }
            } else {
                tpclustdata++;
                if (tpclustdata == 1) {
                    if (session_count==1){parseclust21();parsechm21();parsedoc21();parseskt21();parsejw21();parsehosp21();}
                    else if(session_count==2){parseclust31();parsechm31();parsedoc31();parsestk31();parsejw31();parsehosp31();}
                    else{parsearrayclust1();parsearraydoct1();parsearraychm1();parsearraystk1();parsearrayjw();parsearrayhosp1();}
                }
            }

        }
        if (intentid.equals("1")) {

        } else {

        }


        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        EditText search_multiple = (EditText) mView.findViewById(R.id.search_multiple);
        TextView tv_searchheader_mul = (TextView) mView.findViewById(R.id.tv_searchheader_mul);
        alert.setView(mView);
        search_multiple.setHint(resources.getString(R.string.search)+" "+Shared_Preference_Common.getDrCapFromSP(this));
        tv_searchheader_mul.setText(resources.getString(R.string.select)+" "+Shared_Preference_Common.getDrCapFromSP(this));
        final RecyclerView dailogrv_list_mul = mView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new Multicheckadapter(Doc_list, CreateEventnew.this, new OnCampaignClicklistener() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass campaignCatergory_listitem) {
                // The adapter reports each check and uncheck. listSelectedDoc and i_doc_count move
                // together, and null items change neither.
                if (campaignCatergory_listitem != null) {
                    listSelectedDoc.add(campaignCatergory_listitem);
                    i_doc_count++;
                }

            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass campaignCatergory_listitem) {
                if(campaignCatergory_listitem !=null){
                    listSelectedDoc.remove(campaignCatergory_listitem);
                    i_doc_count--;
                }
            }
        });

        // listSelectedDoc and i_doc_count are fields, so they carry over between openings of this
        // dialog.
        alert.setNegativeButton(resources.getString(R.string.done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing the search fires the text watcher with an empty string before the IDs
                // are rebuilt.
                search_multiple.getText().clear();
                strDocID = "";
                strDocName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedDoc.size()));
                // listSelectedDocnew is static. It is emptied on every Done and refilled only when
                // something is selected.
                listSelectedDocnew.clear();
                if (listSelectedDoc.size() > 0) {

                    String selectedUsers = "";
                    String selectedUsersid = "";
                    // IDs and names are rebuilt from the checked flags in Doc_list rather than
                    // from listSelectedDoc, each entry followed by a comma. For example, checked
                    // IDs 12 and 15 give "12,15,".
                    for (int i = 0; i < Doc_list.size(); i++) {
                        if (Doc_list.get(i).isChecked()) {
                            selectedUsers = selectedUsers + (Doc_list.get(i).getStrname()) + ",";
                            Log.d("selectedUsersval", selectedUsers);
                            selectedUsersid = selectedUsersid + (Doc_list.get(i).getStrid()) + ",";
                            Log.d("selectedUsersval", selectedUsersid);
                            strDocID = selectedUsersid;
                            strDocName = selectedUsers;
                        }
                    }
                    Log.d("idsswa", strDocName);
                    listSelectedDocnew.addAll(listSelectedDoc);
                    // split drops the trailing empty entry, so "12,15," yields two values.
                    String[] idsValues = strDocID.split(",");
                    String[] Namesvalues = strDocName.split(",");
                    // The shown count is i_doc_count, not the number of checked rows.
                    tvdoc_count.setText(String.valueOf(i_doc_count));
                    Log.d("i_doc_count", "" + i_doc_count);

                } else {
                    tvdoc_count.setText("0");
                }
            }
        });
        dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
        dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
        dailogrv_list_mul.setAdapter(muladapter);
        final AlertDialog alertDialog1 = alert.create();
        search_multiple.addTextChangedListener(new TextWatcher() // searchable alert
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Search text is lowercased with the default locale before filtering.
                String text = search_multiple.getText().toString().toLowerCase(Locale.getDefault());


                filter(text);

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        alertDialog1.show();
    }
















}
