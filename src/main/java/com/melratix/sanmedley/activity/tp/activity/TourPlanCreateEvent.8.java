package com.melratix.sanmedley.activity.tp.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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

public class TourPlanCreateEvent extends AppCompatActivity {

    EditText et_worktype,et_clustrers1,et_hq1,et_worktype1,et_worktype2;
    TextView tvdoc_count1,tvstkt_count1,tvche_count1,tvhosp_count1,tvjw_count1;
    public static String strTerrslflag1="";
    public static String strTerrslflag2="";
    TextView tvdoc_count2,tvstkt_count2,tvche_count2,tvhosp_count2,tvjw_count2;
    ImageView tp_hos1,tp_doc1,tp_jw1,tp_stkst1,tp_chm1,tp_hos2,tp_doc2,tp_jw2,tp_stkst2,tp_chm2;
    String id_plan,name_plan,flag_plan2,flag_plan3;
    List<CustomerMe> CustomerMeList;
    EditText et_clustrers2, et_hq2;
    String strclustid2,strclustid1,strclustname1,strclustname2,strhospName2,strhospID2,StkNeed,HospNeed,DrNeed,ChmNeed,JWNeed,strChmID2,strChmName2,strstktID2,strstktName2,strDocID2,strDocName2,strJwName2,strhospName1,strhospID1,strChmID1,strChmName1,strstktID1,strstktName1,strDocID1,strDocName1,strJwName1;
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();

    ArrayList<Multicheckclass> clust_listtemp2 , clust_listtemp3 ;
    public  ArrayList<Multicheckclass> listSelectedclust2 , listSelectedstkt2,listSelectedhosp2,listSelectedDoc2,listSelectedChm2;
    public  ArrayList<Multicheckclass> listSelectedclust3 , listSelectedstkt3,listSelectedhosp3,listSelectedDoc3,listSelectedChm3;

    String terrsl_id;
    ArrayList<String> worktype_list1,TerrSlFlg_list;
    ArrayList<String> worktype_list1id,worktype_list1flag;

    ArrayAdapter<String> adapter1;
    Resources resources;
    CardView cluster_card1, hq_card1,cluster_card2, hq_card2;
    int i;

    /**
     * Dialog used to pick the second work type; updates the selected plan id,
     * name and the card/count views (cluster, headquarters) for slot 2.
     */
    public void showalertworktype2(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogLayout);

        builder.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });
        EditText et_search = (EditText) dialogLayout.findViewById(R.ViewIds.et_productsearch_alert);
        final ListView lv = (ListView) dialogLayout.findViewById(R.ViewIds.dailogrv_list);
        et_search.setHint(getResources().getString(R.string.search)+"..... ");
        // A new adapter is built each time the dialog opens, so an earlier search text does not
        // carry over.
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, worktype_list1);

        lv.setAdapter(adapter1);
        final AlertDialog alertD = builder.create();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The watcher reads the field adapter1, not a local. It therefore filters
                // whichever adapter was assigned last, and both dialogs assign this field.
                TourPlanCreateEvent.this.adapter1.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            String SelectedCoachId = lv.getItemAtPosition(i).toString();
            if(!et_worktype.getText().toString().equalsIgnoreCase(SelectedCoachId) || !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (!et_worktype2.getText().toString().equalsIgnoreCase(SelectedCoachId) || !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    for (i = 0; i < worktype_list1.size(); i++) {
                        if (SelectedCoachId.equals(worktype_list1.get(i))) {
                            id_plan = worktype_list1id.get(i);
                            name_plan = worktype_list1.get(i);
                            flag_plan2 = worktype_list1flag.get(i);
                            terrsl_id=TerrSlFlg_list.get(i);
                            // strTerrslflag1 is static, so the last accepted territory flag for
                            // this slot is shared by every instance of this screen.
                            strTerrslflag1=TerrSlFlg_list.get(i);

                            if (flag_plan2.equals("F") || !et_worktype.getText().toString().equalsIgnoreCase(SelectedCoachId) || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                if (flag_plan2.equals("F") || !et_worktype2.getText().toString().equalsIgnoreCase(SelectedCoachId) || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                    // Although this dialog handles the second work type, it writes
                                    // the views suffixed 1 (et_worktype1, tvdoc_count1,
                                    // cluster_card1 and so on) and clears the lists suffixed 2.
                                    // These two suffixes belong together.
                                    et_worktype1.setText(SelectedCoachId);
                                    et_clustrers1.setText("");
                                    // The headquarters text is kept for "MR" and cleared for every
                                    // other designation.
                                    if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        et_hq1.setText("");

                                    }
                                    // The counts go back to 0 so that they agree with the
                                    // selections cleared below. tvjw_count1 is not reset here.
                                    tvdoc_count1.setText(String.valueOf(0));
                                    tvche_count1.setText(String.valueOf(0));
                                    tvstkt_count1.setText(String.valueOf(0));
                                    strChmID1 ="";
                                    strChmName1 ="";
                                    strDocID1 ="";
                                    strDocName1 ="";
                                    strstktID1 ="";
                                    strstktName1 ="";
                                    strJwName1 ="";
                                    strclustname1 ="";
                                    strclustid1="";
                                    strhospName1 ="";
                                    strhospID1 ="";
                                    tvhosp_count1.setText(String.valueOf(0));

                                    // Earlier picks for this slot are dropped once a new work type
                                    // is accepted. listSelectedClustnew2 is static, so clearing it
                                    // affects every instance of this screen.
                                    listSelectedhosp2.clear();
                                    listSelectedDoc2.clear();
                                    listSelectedChm2.clear();
                                    listSelectedstkt2.clear();
                                    listSelectedclust2.clear();
                                    listSelectedClustnew2.clear();
                                    String productString = null;
                                    String sf_code = Shared_Preference_Common.getsfcodeFromSP(this);
                                     productString = getvalues("town_master_" + sf_code);
                                    // The cached town master is parsed only when it is non-null,
                                    // non-empty and not the literal text "null"; otherwise no
                                    // cluster parsing happens for this pick.
                                    if (productString != null && (!productString.isEmpty()) && (!productString.equals("null"))) {

                                         parseJsonData_cluster2(productString, clust_listtemp2);

                                    }
                                    // Visibility depends on three values: the territory flag ("Y"
                                    // or not), the designation ("MR" or not) and the work type
                                    // flag ("F" or not). Only "Y" together with "F" shows the
                                    // cluster card and the item icons. The headquarters card is
                                    // shown only for non-MR users.
                                    if(TerrSlFlg_list.get(i).equals("Y")) {
                                        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                            if (flag_plan2.equals("F")) {
                                                cluster_card1.setVisibility(VISIBLE);
                                                hq_card1.setVisibility(VISIBLE);
                                                // Each *Need value acts as a switch: "0" shows the
                                                // icon and its count, and any other value hides
                                                // both. Example: DrNeed "1" hides tp_doc1 and
                                                // tvdoc_count1. None of the *Need fields may be null
                                                // here.
                                                if(DrNeed.equals("0")){
                                                    tp_doc1.setVisibility(VISIBLE);
                                                    tvdoc_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_doc1.setVisibility(GONE);
                                                    tvdoc_count1.setVisibility(GONE);
                                                }
                                                if(ChmNeed.equals("0")) {
                                                    tp_chm1.setVisibility(VISIBLE);
                                                    tvche_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_chm1.setVisibility(GONE);
                                                    tvche_count1.setVisibility(GONE);
                                                }
                                                if(StkNeed.equals("0")) {
                                                    tp_stkst1.setVisibility(VISIBLE);
                                                    tvstkt_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_stkst1.setVisibility(GONE);
                                                    tvstkt_count1.setVisibility(GONE);
                                                }
                                                if(JWNeed.equals("0")) {
                                                    tp_jw1.setVisibility(VISIBLE);
                                                    tvjw_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_jw1.setVisibility(GONE);
                                                    tvjw_count1.setVisibility(GONE);
                                                }
                                                if(HospNeed.equals("0")) {
                                                    tp_hos1.setVisibility(VISIBLE);

                                                    tvhosp_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_hos1.setVisibility(GONE);
                                                    tvhosp_count1.setVisibility(GONE);
                                                }



                                            } else {
                                                // A non-MR user with a flag other than "F" has the
                                                // whole slot hidden, headquarters card included.
                                                cluster_card1.setVisibility(GONE);
                                                hq_card1.setVisibility(GONE);
                                                tp_doc1.setVisibility(GONE);
                                                tp_chm1.setVisibility(GONE);
                                                tp_stkst1.setVisibility(GONE);
                                                tp_jw1.setVisibility(GONE);
                                                tvche_count1.setVisibility(GONE);
                                                tvdoc_count1.setVisibility(GONE);
                                                tvstkt_count1.setVisibility(GONE);
                                                tvjw_count1.setVisibility(GONE);
                                                tp_hos1.setVisibility(GONE);
                                                tvhosp_count1.setVisibility(GONE);
                                            }
                                        }else{
                                            if (flag_plan2.equals("F")) {
                                                // For "MR" the headquarters card is never shown or
                                                // hidden by this method.
                                                cluster_card1.setVisibility(VISIBLE);

                                                if(DrNeed.equals("0")){
                                                    tp_doc1.setVisibility(VISIBLE);
                                                    tvdoc_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_doc1.setVisibility(GONE);
                                                    tvdoc_count1.setVisibility(GONE);
                                                }
                                                if(ChmNeed.equals("0")) {
                                                    tp_chm1.setVisibility(VISIBLE);
                                                    tvche_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_chm1.setVisibility(GONE);
                                                    tvche_count1.setVisibility(GONE);
                                                }
                                                if(StkNeed.equals("0")) {
                                                    tp_stkst1.setVisibility(VISIBLE);
                                                    tvstkt_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_stkst1.setVisibility(GONE);
                                                    tvstkt_count1.setVisibility(GONE);
                                                }
                                                if(JWNeed.equals("0")) {
                                                    tp_jw1.setVisibility(VISIBLE);
                                                    tvjw_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_jw1.setVisibility(GONE);
                                                    tvjw_count1.setVisibility(GONE);
                                                }
                                                if(HospNeed.equals("0")) {
                                                    tp_hos1.setVisibility(VISIBLE);

                                                    tvhosp_count1.setVisibility(VISIBLE);
                                                }else {
                                                    tp_hos1.setVisibility(GONE);
                                                    tvhosp_count1.setVisibility(GONE);
                                                }
                                            } else {
                                                // For "MR" with a flag other than "F", hq_card1 is
                                                // not touched and keeps whatever visibility it had.
                                                cluster_card1.setVisibility(GONE);
                                                tp_doc1.setVisibility(GONE);
                                                tp_chm1.setVisibility(GONE);
                                                tp_stkst1.setVisibility(GONE);
                                                tp_jw1.setVisibility(GONE);
                                                tvche_count1.setVisibility(GONE);
                                                tvdoc_count1.setVisibility(GONE);
                                                tvstkt_count1.setVisibility(GONE);
                                                tvjw_count1.setVisibility(GONE);
                                                tp_hos1.setVisibility(GONE);
                                                tvhosp_count1.setVisibility(GONE);
                                            }
                                        }
                                    }else{
                                        // A territory flag other than "Y" hides the whole slot,
                                        // headquarters card included, whatever the designation.
                                        cluster_card1.setVisibility(GONE);
                                        hq_card1.setVisibility(GONE);
                                        tp_doc1.setVisibility(GONE);
                                        tp_chm1.setVisibility(GONE);
                                        tp_stkst1.setVisibility(GONE);
                                        tp_jw1.setVisibility(GONE);
                                        tvche_count1.setVisibility(GONE);
                                        tvdoc_count1.setVisibility(GONE);
                                        tvstkt_count1.setVisibility(GONE);
                                        tvjw_count1.setVisibility(GONE);
                                        tp_hos1.setVisibility(GONE);
                                        tvhosp_count1.setVisibility(GONE);
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after every click, refused ones included, so a refused pick needs
            // the dialog opened again.
            alertD.cancel();
        });
        alertD.show();

    }

    /**
     * Dialog used to pick the third work type; updates the selected plan id,
     * name and the card/count views (cluster, headquarters) for slot 3.
     */
    public void showalertworktype3(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogLayout);

        builder.setNegativeButton(resources.getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });
        EditText et_search = (EditText) dialogLayout.findViewById(R.ViewIds.et_productsearch_alert);
        final ListView lv = (ListView) dialogLayout.findViewById(R.ViewIds.dailogrv_list);
        et_search.setHint(getResources().getString(R.string.search)+"..... ");
        // A new adapter is built each time the dialog opens, and it replaces the one the other
        // dialog's watcher reads.
        adapter1 = new ArrayAdapter<String>(this, R.layout.list_view_text, worktype_list1);

        lv.setAdapter(adapter1);
        final AlertDialog alertD = builder.create();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                TourPlanCreateEvent.this.adapter1.getFilter().filter(s);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        lv.setOnItemClickListener((adapterView, view, i, l) -> {
            String SelectedCoachId = lv.getItemAtPosition(i).toString();
            // For "MR", a name already shown in et_worktype or et_worktype1 is always refused;
            // other designations may repeat it only when its flag is "F".
            if(!et_worktype.getText().toString().equalsIgnoreCase(SelectedCoachId) || !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (!et_worktype1.getText().toString().equalsIgnoreCase(SelectedCoachId) || !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    // Same rules and reuse of i as in showalertworktype2, except that the repeat
                    // check compares against et_worktype and et_worktype1.
                    for (i = 0; i < worktype_list1.size(); i++) {
                        if (SelectedCoachId.equals(worktype_list1.get(i))) {
                            id_plan = worktype_list1id.get(i);
                            name_plan = worktype_list1.get(i);
                            flag_plan3 = worktype_list1flag.get(i);
                            terrsl_id=TerrSlFlg_list.get(i);
                            // strTerrslflag2 is static, so the last accepted territory flag for
                            // this slot is shared by every instance of this screen.
                            strTerrslflag2=TerrSlFlg_list.get(i);
                            if (flag_plan3.equals("F") || !et_worktype.getText().toString().equalsIgnoreCase(SelectedCoachId) || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                if (flag_plan3.equals("F") || !et_worktype1.getText().toString().equalsIgnoreCase(SelectedCoachId) || CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {

                                    // This dialog writes the views suffixed 2 and clears the lists
                                    // suffixed 3; these two suffixes belong together.
                                    et_worktype2.setText(SelectedCoachId);
                                    et_clustrers2.setText("");
                                    // The headquarters text is kept for "MR" and cleared for every
                                    // other designation.
                                    if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                        et_hq2.setText("");

                                    }
                                    tvdoc_count2.setText(String.valueOf(0));
                                    tvche_count2.setText(String.valueOf(0));
                                    tvstkt_count2.setText(String.valueOf(0));
                                    strChmID2 ="";
                                    strChmName2 ="";
                                    strDocID2 ="";
                                    strDocName2 ="";
                                    strstktID2 ="";
                                    strstktName2 ="";
                                    strJwName2 ="";
                                    strclustname2 ="";
                                    strclustid2="";
                                    strhospName2 ="";
                                    strhospID2 ="";
                                    tvhosp_count2.setText(String.valueOf(0));

                                    // Earlier picks for this slot are dropped once a new work type
                                    // is accepted. listSelectedClustnew3 is static, so clearing it
                                    // affects every instance of this screen.
                                    listSelectedhosp3.clear();
                                    listSelectedDoc3.clear();
                                    listSelectedChm3.clear();
                                    listSelectedstkt3.clear();
                                    listSelectedclust3.clear();
                                    listSelectedClustnew3.clear();
                                    String productString = null;
                                    String sf_code = Shared_Preference_Common.getsfcodeFromSP(this);
                                    productString = getvalues("town_master_" + sf_code);
                                    // The cached town master is parsed only when it is non-null,
                                    // non-empty and not the literal text "null".
                                    if (productString != null && (!productString.isEmpty()) && (!productString.equals("null"))) {

                                        parseJsonData_cluster3(productString, clust_listtemp3);

                                    }
                                    // Same visibility rules as in showalertworktype2, applied to
                                    // the cards and icons suffixed 2.
                                    if(TerrSlFlg_list.get(i).equals("Y")) {
                                        if(!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                                            if (flag_plan3.equals("F")) {
                                                cluster_card2.setVisibility(VISIBLE);
                                                hq_card2.setVisibility(VISIBLE);
                                                // "0" shows the icon and its count; any other value
                                                // hides both.
                                                if(DrNeed.equals("0")){
                                                    tp_doc2.setVisibility(VISIBLE);
                                                    tvdoc_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_doc2.setVisibility(GONE);
                                                    tvdoc_count2.setVisibility(GONE);
                                                }
                                                if(ChmNeed.equals("0")) {
                                                    tp_chm2.setVisibility(VISIBLE);
                                                    tvche_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_chm2.setVisibility(GONE);
                                                    tvche_count2.setVisibility(GONE);
                                                }
                                                if(StkNeed.equals("0")) {
                                                    tp_stkst2.setVisibility(VISIBLE);
                                                    tvstkt_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_stkst2.setVisibility(GONE);
                                                    tvstkt_count2.setVisibility(GONE);
                                                }
                                                if(JWNeed.equals("0")) {
                                                    tp_jw2.setVisibility(VISIBLE);
                                                    tvjw_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_jw2.setVisibility(GONE);
                                                    tvjw_count2.setVisibility(GONE);
                                                }
                                                if(HospNeed.equals("0")) {
                                                    tp_hos2.setVisibility(VISIBLE);

                                                    tvhosp_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_hos2.setVisibility(GONE);
                                                    tvhosp_count2.setVisibility(GONE);
                                                }

                                            } else {
                                                cluster_card2.setVisibility(GONE);
                                                hq_card2.setVisibility(GONE);
                                                tp_doc2.setVisibility(GONE);
                                                tp_chm2.setVisibility(GONE);
                                                tp_stkst2.setVisibility(GONE);
                                                tp_jw2.setVisibility(GONE);
                                                tvche_count2.setVisibility(GONE);
                                                tvdoc_count2.setVisibility(GONE);
                                                tvstkt_count2.setVisibility(GONE);
                                                tvjw_count2.setVisibility(GONE);
                                                tp_hos2.setVisibility(GONE);
                                                tvhosp_count2.setVisibility(GONE);
                                            }
                                        }else{
                                            if (flag_plan3.equals("F")) {
                                                cluster_card2.setVisibility(VISIBLE);

                                                if(DrNeed.equals("0")){
                                                    tp_doc2.setVisibility(VISIBLE);
                                                    tvdoc_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_doc2.setVisibility(GONE);
                                                    tvdoc_count2.setVisibility(GONE);
                                                }
                                                if(ChmNeed.equals("0")) {
                                                    tp_chm2.setVisibility(VISIBLE);
                                                    tvche_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_chm2.setVisibility(GONE);
                                                    tvche_count2.setVisibility(GONE);
                                                }
                                                if(StkNeed.equals("0")) {
                                                    tp_stkst2.setVisibility(VISIBLE);
                                                    tvstkt_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_stkst2.setVisibility(GONE);
                                                    tvstkt_count2.setVisibility(GONE);
                                                }
                                                if(JWNeed.equals("0")) {
                                                    tp_jw2.setVisibility(VISIBLE);
                                                    tvjw_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_jw2.setVisibility(GONE);
                                                    tvjw_count2.setVisibility(GONE);
                                                }
                                                if(HospNeed.equals("0")) {
                                                    tp_hos2.setVisibility(VISIBLE);

                                                    tvhosp_count2.setVisibility(VISIBLE);
                                                }else {
                                                    tp_hos2.setVisibility(GONE);
                                                    tvhosp_count2.setVisibility(GONE);
                                                }
                                            } else {
                                                // For "MR" with a flag other than "F", hq_card2 is
                                                // not touched and keeps whatever visibility it had.
                                                cluster_card2.setVisibility(GONE);

                                                tp_doc2.setVisibility(GONE);
                                                tp_chm2.setVisibility(GONE);
                                                tp_stkst2.setVisibility(GONE);
                                                tp_jw2.setVisibility(GONE);
                                                tvche_count2.setVisibility(GONE);
                                                tvdoc_count2.setVisibility(GONE);
                                                tvstkt_count2.setVisibility(GONE);
                                                tvjw_count2.setVisibility(GONE);
                                                tp_hos2.setVisibility(GONE);
                                                tvhosp_count2.setVisibility(GONE);
                                            }
                                        }
                                    }else{
                                        // A territory flag other than "Y" hides the whole slot,
                                        // headquarters card included, whatever the designation.
                                        cluster_card2.setVisibility(GONE);
                                        hq_card2.setVisibility(GONE);
                                        tp_doc2.setVisibility(GONE);
                                        tp_chm2.setVisibility(GONE);
                                        tp_stkst2.setVisibility(GONE);
                                        tp_jw2.setVisibility(GONE);
                                        tvche_count2.setVisibility(GONE);
                                        tvdoc_count2.setVisibility(GONE);
                                        tvstkt_count2.setVisibility(GONE);
                                        tvjw_count2.setVisibility(GONE);
                                        tp_hos2.setVisibility(GONE);
                                        tvhosp_count2.setVisibility(GONE);
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                                }
                            } else {

                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();

                            }

                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.please_repeat), Toast.LENGTH_SHORT).show();
            }
            // The dialog closes after every click, refused ones included, so a refused pick needs
            // the dialog opened again.
            alertD.cancel();
        });
        alertD.show();

    }
}
