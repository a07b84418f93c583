package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddChemistActivity;
import com.melratix.sanmedley.activity.dcraddoption.AddUnlistedDoctorActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists customers of one type for a call entry, with the type set by
 * Dcrdatas.getMissed_intent_id(). Each tick or untick in the list goes to the matching add or
 * remove handler.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
   
    /**
     * These lists are static, so they outlive this fragment and are shared with other screens.
     * doclist is the adapter's data.
     */
    public static ArrayList<Doctorlistclass_seq> doclist = new ArrayList<Doctorlistclass_seq>();
    LinearLayout addnewtag;
    TextView tv_title, tv_Ok;
    int i_doc_count;
    /**
     * When going back, doclisttempcount is replaced with a copy of doclisttempdoccount, which
     * holds the entries ticked on this screen.
     */
    public static ArrayList<Doctorlistclass_seq> doclisttempcount = new ArrayList<Doctorlistclass_seq>();
    public static ArrayList<Doctorlistclass_seq> doclisttempdoccount = new ArrayList<Doctorlistclass_seq>();
    EditText et_search;
    ImageView iv_back;
    Dcrdatas dcrval;
    Calldoctorlistadapter missadapter;
    RecyclerView rv_doclist;
    SQLite sqlite;
    List<CustomerMe> CustomerMeList;
    /**
     * Stays null unless a login row is found below.
     */
    String curval = null;

    /**
     * clustcode and towncode get one empty entry each when no town master is stored.
     */
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    ArrayList<String> clust = new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misseddoclist, container, false);
        sqlite = new SQLite(getActivity());
        // Hides the host activity's toolbar, since this layout carries its own title and back
        // button.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);
        // Resets the shared call-entry state kept in static fields of the DCR screens. A customer
        // picked here then starts with no session, joint work, products, inputs, counts or
        // captured images left from an earlier call. This runs every time the view is created,
        // before any pick below can add to those fields.
        Dcrdatas.DCRSession="";
        Dcrdatas.DCRUnlistJointWrk="";
        DoctorFragment.i_count = 0;
        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listSelectedproduct1.clear();
        HomeActivity.listSelectedinput.clear();
        ChemistFragment.i_count_che = 0;
        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();

        DCR_ProductListFragment.count = 0;
        DCR_InputListFragment.count = "";
        EventCaptureActivity.imglist.clear();

        StockistFragment.i_count_stock = 0;
        HomeActivity.listjointworkSELECTEDsockist.clear();
        StockistFragment.listjointworksockist.clear();
        UnlistedDoctorFragment.i_count_undoc = 0;
        HomeActivity.listjointworkSELECTED_undoc.clear();
        UnlistedDoctorFragment.listjointworkundoc.clear();
        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listItemcall.clear();

        TodayCallListDetails.arrprocount.clear();

        DCR_ProductListFragment.productlistrxsam.clear();
        DCR_ProductListFragment.productlisttemp.clear();

        DCR_ProductListFragment.Commmonlistproductche_count.clear();
        DCR_ProductListFragment.Commmonlistproductdoc_count.clear();
        DCR_ProductListFragment.Commmonlistproductstock_count.clear();
        DCR_ProductListFragment.Commmonlistproductundoc_count.clear();
        DCR_InputListFragment.Commmonlistinputdoc_count.clear();
        DCR_InputListFragment.Commmonlistinputche_count.clear();
        DCR_InputListFragment.Commmonlistinputstock_count.clear();
        DCR_InputListFragment.Commmonlistinputundoc_count.clear();
        DCR_InputListFragment.Commmonlistinputundoc_count.clear();

        TodayCallListDetails.arrinputcount.clear();

        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();

        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";
        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRPOB="";
        Dcrdatas.DCRRemarks="";
        Dcrdatas.DCRInputname = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRrx ="";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";


        Log.d("DCR","111");
        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();
        Log.d("DCR","111");
        rv_doclist = (RecyclerView) view.findViewById(R.id.doc_rvdocList);
        iv_back = (ImageView) view.findViewById(R.id.back_btndoclist);
        et_search = (EditText) view.findViewById(R.id.et_missed_search);
        tv_Ok = (TextView) view.findViewById(R.id.doc_tvOk);
        tv_title = (TextView) view.findViewById(R.id.toolbar_titledoclist);
        addnewtag = (LinearLayout) view.findViewById(R.id.addnewtag);

        doSearch();
        dcrval = Dcrdatas.getInstance();
        Log.e("Missed_intent_id", String.valueOf(Dcrdatas.getMissed_intent_id()));
        addnewtag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only ids 2 and 4 open an add screen. For any other id the tap does nothing.
                if (Dcrdatas.getMissed_intent_id() == 2) {
                    Intent i = new Intent(getActivity(), AddChemistActivity.class);
                    startActivity(i);
                } else if (Dcrdatas.getMissed_intent_id() == 4) {
                    Intent i = new Intent(getActivity(), AddUnlistedDoctorActivity.class);
                    startActivity(i);
                }

            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restore the selection count from the entries picked on this screen
                doclisttempcount.clear();
                doclisttempcount.addAll(doclisttempdoccount);
                // With the flag cleared, the add-new tag stays hidden on the next visit unless the
                // flag is set again before this fragment is created.
                Dcrdatas.str_is_add_screen="";
                // Replaces this screen with a new Call_activity_fragment rather than popping the
                // back stack.
                getFragmentManager().beginTransaction()
                        .replace(R.id.DCRMain_Frame, new Call_activity_fragment())
                        .commit();
            }
        });

        // clust is handed to the adapter here but filled only later, from the town master further
        // down.
        missadapter = new Calldoctorlistadapter(doclist, Dcrdatas.getMissed_intent_id(), getActivity(), clust, new OnCheckDoctorListener_seq() {
            @Override
            public void doctor_addClass_seq(Doctorlistclass_seq doctorlistclass) {


                doclisttempdoccount.add( doctorlistclass);
                // i_doc_count and doclisttempdoccount grow together here and shrink together on
                // remove. Both track the picks made through this adapter on this instance.
                i_doc_count++;

                Log.d("doclisttempdoccount1", "added  " + doclisttempdoccount.size()+ "  " + doctorlistclass.getStrdocid());
                String docid = doctorlistclass.getStrdocid();
                String docname = doctorlistclass.getStrdoc();
                String clsname = doctorlistclass.getTownname();
                String clsid = doctorlistclass.getStrtownid();
                // missed_intent_id picks the customer type. For 1, 2, 3 and 4, the multi_cluster
                // setting chooses the handler, and "0" selects the variant that also receives the
                // cluster id. Types 5 and 7 have a single handler. Any other value updates only
                // the list and the count.
                if (Dcrdatas.getMissed_intent_id() == 1) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backdoc1("add", docid, docname, clsid,clsname);

                    } else {
                        backdoc("add", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 2) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backche1("add", docid, docname, clsid,clsname);

                    } else {
                        backche("add", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 3) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backstock1("add", docid, docname, clsid,clsname);

                    } else {
                        backstock("add", docid, docname, clsname);


                    }

                } else if (Dcrdatas.getMissed_intent_id() == 4) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backunldoc1("add", docid, docname, clsid,clsname);

                    } else {
                        backunldoc("add", docid, docname, clsname);
                    }

                } else if (Dcrdatas.getMissed_intent_id() == 5) {
                    backcip("add", docid, docname, clsname);

                }
                else if (Dcrdatas.getMissed_intent_id() == 7) {
                    backhosp("add", docid, docname, clsname);

                }


            }

            @Override
            public void doctor_removeClass_seq(Doctorlistclass_seq doctorlistclass) {
                doclisttempdoccount.remove( doctorlistclass);
                i_doc_count--;
                Log.d("doclisttempdoccount2", "removed" + doclisttempdoccount.size() + " " + doctorlistclass.getStrdocid());
                String docid = doctorlistclass.getStrdocid();
                String docname = doctorlistclass.getDocname();
                String clsid = doctorlistclass.getStrtownid();
                String clsname = doctorlistclass.getTownname();
                // Uses the same type and multi_cluster dispatch as the add path, passing "remove"
                // instead.
                if (Dcrdatas.getMissed_intent_id() == 1) {
                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backdoc1("remove", docid, docname, clsid,clsname);

                    } else {
                        backdoc("remove", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 2) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backche1("remove", docid, docname, clsid,clsname);

                    } else {
                        backche("remove", docid, docname, clsname);

                    }

                } else if (Dcrdatas.getMissed_intent_id() == 3) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backstock1("remove", docid, docname, clsid,clsname);

                    } else {
                        backstock("remove", docid, docname, clsname);
                    }

                } else if (Dcrdatas.getMissed_intent_id() == 4) {

                    if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                        backunldoc1("remove", docid, docname, clsid,clsname);

                    } else {
                        backunldoc("remove", docid, docname, clsname);
                    }

                }
                else if (Dcrdatas.getMissed_intent_id() == 5) {
                    backcip("remove", docid, docname, clsname);

                }
                else if (Dcrdatas.getMissed_intent_id() == 7) {
                    backhosp("remove", docid, docname, clsname);

                }
            }
        }, new OnItemClickListener_seq() {
            @Override
            public void onItemClick(Doctorlistclass_seq item) {
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_doclist.setLayoutManager(manager);
        rv_doclist.setItemAnimator(new DefaultItemAnimator());
        rv_doclist.setAdapter(missadapter);
        missadapter.notifyDataSetChanged();

        // Diagnostic logging only; nothing is changed.
        if(HomeActivity.misseddoclist.size()!=0) {
            for(int i = 0;i<HomeActivity.misseddoclist.size();i++){
                Log.d("misseddoclist",HomeActivity.misseddoclist.size()+","+HomeActivity.misseddoclist.get(i).getCall_jsonarray());
            }

        }
        // Only the first row's Log_Values is read. With no row, curval stays null.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson1 = new Gson();
        Type userType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // CustomerMeList.get(0) is taken as the logged-in user from here on, so the stored JSON
        // must be a non-empty array of CustomerMe.
        CustomerMeList = gson1.fromJson(curval, userType);
        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        // Users whose designation is not MR load the master of the chosen HQ (missed_hqid). MR
        // users load their own master, keyed by their SF code, e.g. "doctor_master_" followed by
        // that code. Types 5 and 7 both read a "Hospital_master_" key, but through different
        // loaders.
        if (Dcrdatas.getMissed_intent_id() == 1) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters","doctor_master_"+Dcrdatas.missed_hqid);
                loadvaluesdoc("doctor_master_"+Dcrdatas.missed_hqid);
            }else{
                Log.d("masters1","doctor_master_"+CustomerMeList.get(0).getSFCode());
                loadvaluesdoc("doctor_master_"+CustomerMeList.get(0).getSFCode());
            }

        } else if (Dcrdatas.getMissed_intent_id() == 2) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters","chemist_master_"+Dcrdatas.missed_hqid);
                loadvaluesche("chemist_master_"+Dcrdatas.missed_hqid);
            }else{
                Log.d("masters","chemist_master_"+CustomerMeList.get(0).getSFCode());
                loadvaluesche("chemist_master_"+CustomerMeList.get(0).getSFCode());
            }


        } else if (Dcrdatas.getMissed_intent_id() == 3) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                loadvaluesstock("stockist_master_"+Dcrdatas.missed_hqid);
            }else{
                loadvaluesstock("stockist_master_"+CustomerMeList.get(0).getSFCode());
            }


        }else if (Dcrdatas.getMissed_intent_id() == 4) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                loadvaluesunlist("unlisted_doctor_master_"+Dcrdatas.missed_hqid);
            }else{
                loadvaluesunlist("unlisted_doctor_master_"+CustomerMeList.get(0).getSFCode());
            }


        }else if (Dcrdatas.getMissed_intent_id() == 5) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                loadvaluescip("Hospital_master_"+Dcrdatas.missed_hqid);
            }else{
                loadvaluescip("Hospital_master_"+CustomerMeList.get(0).getSFCode());
            }


        }
        else if (Dcrdatas.getMissed_intent_id() == 7) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "Hospital_master_"+CustomerMeList.get(0).getSFCode());

                loadvalueshospital("Hospital_master_"+Dcrdatas.missed_hqid);
            }else{
                Log.d("masters","Hospital_master_"+CustomerMeList.get(0).getSFCode());
                loadvalueshospital("Hospital_master_"+CustomerMeList.get(0).getSFCode());
            }


        }



        // The town master may come back null, empty or as the text "null". All three take the
        // fallback, which puts one empty code in clustcode and towncode and leaves clust empty.
        String value =getvalues("town_master_"+ Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (value!=null && !value.isEmpty() && !value.equals("null")) {
            parseJsonDataclust(getvalues("town_master_"+ Shared_Preference_Common.getsfcodeFromSP(getActivity())));
        }else{
            clustcode.add("");
            towncode.add("");
        }

        // Logs each cluster entry that equals the selected cluster id; no state is changed.
        for(int i =0;i<clust.size();i++){
            Log.d("newwwwwwwwwww",clust.size()+","+clust.get(i)+","+Dcrdatas.str_clusterid);
            if(Dcrdatas.str_clusterid.equals(clust.get(i))){
                Log.d("test_doc",clust.get(i)+" , "+doclist.get(i).getStrdoc());

            }

        }

            // The add-new tag shows only when str_is_add_screen is "1" or "2" and the entry-form
            // setting for the user's role is "0". That setting is entryFormNeed for MR and
            // entryFormMgr for any other designation. Every other case hides the tag.
            if (Dcrdatas.str_is_add_screen.equalsIgnoreCase("1") || Dcrdatas.str_is_add_screen.equalsIgnoreCase("2")) {
                if (Shared_Preference_Common.getentryFormNeed(getActivity()).equalsIgnoreCase("0") && CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    addnewtag.setVisibility(View.VISIBLE);
                } else if (Shared_Preference_Common.getentryFormMgr(getActivity()).equalsIgnoreCase("0") && !CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    addnewtag.setVisibility(View.VISIBLE);
                } else {
                    addnewtag.setVisibility(View.GONE);
                }
            } else {
                addnewtag.setVisibility(View.GONE);
            }
        return view;
    }

}
