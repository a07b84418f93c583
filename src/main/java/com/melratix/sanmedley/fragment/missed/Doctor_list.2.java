package com.melratix.sanmedley.fragment.missed;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.storage.SQLite;

import java.util.ArrayList;
import java.util.List;

/**
 * Missed-date DCR picker that lists one customer type from the locally stored masters. Picked and
 * unpicked rows are forwarded to the matching back* handler.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener {

    /**
     * Shared static list given to the adapter. The load methods clear it when a master has no
     * data, so an empty result never shows rows from a previous customer type.
     */
    public static ArrayList<Doctorlistclass> doclist = new ArrayList<>();
    RecyclerView rv_doclist;
    ImageView iv_back;
    EditText et_search;
    TextView tv_Ok;
    TextView tv_title;
    SQLite sqlite;
    String curval = null;
    List<CustomerMe> CustomerMeList;
    Dcrdatas dcrval;
    Misseddoctorlistadapter missadapter;
    /**
     * Static and never cleared in this fragment, so picks survive leaving and re-entering this
     * screen. Only doclisttempcount is overwritten, and only by the back button.
     */
    public static ArrayList<Doctorlistclass> doclisttempdoccount = new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempcount = new ArrayList<>();
    int i_doc_count;
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    ArrayList<String> clust = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.misseddoclist, container, false);
        sqlite = new SQLite(getActivity());
        // This layout has its own title and back button, so the host activity's toolbar is hidden
        // while it is shown.
        FragmentSwitcherActivity.toolbar111.setVisibility(View.GONE);

        // Reset any DCR selection state left over from a previous entry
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
        HomeActivity.rcpalist.clear();
        HomeActivity.rcpalist1.clear();

        Dcrdatas.rcpaeditint = 0;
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

        TodayCallListDetails.arrinputcount.clear();

        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();

        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";

        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRPOB = "";
        Dcrdatas.DCRRemarks = "";
        Dcrdatas.DCRInputname = "";

        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRCIPName = "";

        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";
        Dcrdatas.hospitalname = "";
        Dcrdatas.hospitalid = "";
        Dcrdatas.Doc_productcode = "";

        Log.d("DCR", "111");

        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();

        Log.d("DCR", "111");

        rv_doclist = (RecyclerView) view.findViewById(R.id.doc_rvdocList);
        iv_back = (ImageView) view.findViewById(R.id.back_btndoclist);
        et_search = (EditText) view.findViewById(R.id.et_missed_search);
        tv_Ok = (TextView) view.findViewById(R.id.doc_tvOk);
        tv_title = (TextView) view.findViewById(R.id.toolbar_titledoclist);

        doSearch();
        dcrval = Dcrdatas.getInstance();

        String getmis_selected_id = String.valueOf(Dcrdatas.getMissed_intent_id());
        Log.e("Missed_intent_id", getmis_selected_id);

        // Reads the stored login JSON from the first row only. If no row exists, curval stays
        // null.
        Cursor cur = sqlite.FetchLoginDetails();
        if (cur.moveToFirst()) {
            curval = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        Gson gson = new Gson();
        java.lang.reflect.Type fullName = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The designation checks and SF code lookups below need at least one element in this list.
        CustomerMeList = gson.fromJson(curval, fullName);

        Log.d("CustomerMeListDataSF", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());

        // Copies the current picks into doclisttempcount before leaving, so Misseddate_dcr reads
        // the selection made here. Clearing first replaces rather than appends to the earlier
        // snapshot.
        iv_back.setOnClickListener(view1 -> {
            doclisttempcount.clear();
            doclisttempcount.addAll(doclisttempdoccount);
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Misseddate_dcr()).commit();
        });

        // MR users work under their own SF code. Every other designation works under the
        // headquarters chosen for the missed date. The same rule picks the master key below.
        String val;
        // The designation is compared without regard to case, so "mr" and "Mr" also take the
        // own-SF-code path.
        if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
            val = CustomerMeList.get(0).getSFCode();
        } else {
            val = Dcrdatas.missed_hqid;
        }

        // The adapter gets the shared list, the intent id, the working code and clust. The third
        // listener takes no action.
        missadapter = new Misseddoctorlistadapter(doclist, Dcrdatas.getMissed_intent_id(), val, getActivity(), clust,
                new OnCheckDoctorListener() {
                    @Override
                    public void doctor_addClass(Doctorlistclass doctorlistclass) {

                        // ArrayList.add does not check for duplicates, so the adapter must not
                        // report the same item as added twice. Remove only drops the first equal
                        // element.
                        doclisttempdoccount.add(doctorlistclass);
                        // Tracked separately from the list size. It is only changed by these two
                        // callbacks and is not reset in this fragment.
                        i_doc_count = i_doc_count + 1;

                        Log.d("doclisttempdoccount1", "added  " + doclisttempdoccount.size() + "  " + doctorlistclass.getStrdocid());
                        String str_docid = doctorlistclass.getStrdocid();
                        String str_docname = doctorlistclass.getStrdoc();
                        String str_clustersname = doctorlistclass.getTownname();
                        String str_clusterid = doctorlistclass.getStrtownid();


                        // The intent id picks the customer type: 1 doctor, 2 chemist, 3 stockist,
                        // 4 unlisted doctor, 55 CIP, 7 hospital. For the first four, a
                        // multi_cluster value of "0" routes to the variant that also takes the
                        // cluster id. CIP always takes the cluster id and hospital never does. Any
                        // other id only updates the count.
                        if (Dcrdatas.getMissed_intent_id() == 1) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backdoc1("add", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backdoc("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 2) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backche1("add", str_docid, str_docname, str_clusterid, str_clustersname);

                            } else {
                                backche("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 3) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backstock1("add", str_docid, str_docname, str_clusterid, str_clustersname);

                            } else {
                                backstock("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 4) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backunldoc1("add", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backunldoc("add", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 55) {
                            backcip("add", str_docid, str_docname, str_clusterid, str_clustersname);
                        } else if (Dcrdatas.getMissed_intent_id() == 7) {
                            backhosp("add", str_docid, str_docname, str_clustersname);
                        }

                    }


                    @Override
                    public void doctor_removeClass(Doctorlistclass doctorlistclass) {
                        doclisttempdoccount.remove(doctorlistclass);
                        i_doc_count = i_doc_count - 1;

                        Log.d("doclisttempdoccount2", "removed" + doclisttempdoccount.size() + " " + doctorlistclass.getStrdocid());
                        String str_docid = doctorlistclass.getStrdocid();
                        String str_clusterid = doctorlistclass.getStrtownid();
                        String str_docname = doctorlistclass.getDocname();
                        String str_clustersname = doctorlistclass.getTownname();
                        // Mirrors the add dispatch exactly, so a pick added through one back*
                        // variant is removed through the same variant.
                        if (Dcrdatas.getMissed_intent_id() == 1) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backdoc1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backdoc("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 2) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backche1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backche("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 3) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backstock1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backstock("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 4) {
                            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                                backunldoc1("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                            } else {
                                backunldoc("remove", str_docid, str_docname, str_clustersname);
                            }
                        } else if (Dcrdatas.getMissed_intent_id() == 55) {
                            backcip("remove", str_docid, str_docname, str_clusterid, str_clustersname);
                        } else if (Dcrdatas.getMissed_intent_id() == 7) {
                            backhosp("remove", str_docid, str_docname, str_clustersname);
                        }


                    }
                },
                doctorlistclass -> {
                });


        // A vertical linear list. Rows come from the shared doclist, which the load calls below
        // fill after the adapter is attached.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        rv_doclist.setLayoutManager(mLayoutManager);
        rv_doclist.setItemAnimator(new DefaultItemAnimator());
        rv_doclist.setAdapter(missadapter);
        missadapter.notifyDataSetChanged();
        // Master keys are a type prefix plus the working code, e.g. "doctor_master_" plus
        // missed_hqid for a non-MR user. The search hint and the title use the caption configured
        // for that type.
        if (Dcrdatas.getMissed_intent_id() == 1) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "doctor_master_" + Dcrdatas.missed_hqid);
                String getval = "doctor_master_" + Dcrdatas.missed_hqid;
                loadvaluesdoc(getval, Dcrdatas.missed_hqid);

            } else {
                Log.d("masters1", "doctor_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "doctor_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesdoc(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 2) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "chemist_master_" + Dcrdatas.missed_hqid);
                String getval = "chemist_master_" + Dcrdatas.missed_hqid;
                loadvaluesche(getval, Dcrdatas.missed_hqid);
            } else {
                Log.d("masters", "chemist_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "chemist_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesche(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 3) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                String getval = "stockist_master_" + Dcrdatas.missed_hqid;
                loadvaluesstock(getval, Dcrdatas.missed_hqid);
            } else {
                String getval = "stockist_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesstock(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 4) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                String getval = "unlisted_doctor_master_" + Dcrdatas.missed_hqid;
                loadvaluesunlist(getval, Dcrdatas.missed_hqid);
            } else {
                String getval = "unlisted_doctor_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluesunlist(getval, CustomerMeList.get(0).getSFCode());
            }
        } else if (Dcrdatas.getMissed_intent_id() == 55) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getCipCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                String getvalhospital = "Hospital_master_" + Dcrdatas.missed_hqid;
                // The hospital master for the same code is read before the CIP list is loaded, and
                // that order is kept in both branches.
                cipcluster_code(getvalhospital);

                String getval = "Cip_master_" + Dcrdatas.missed_hqid;
                loadvaluescip(getval, Dcrdatas.missed_hqid);

            } else {
                String getvalhospital = "Hospital_master_" + CustomerMeList.get(0).getSFCode();
                cipcluster_code(getvalhospital);
                String getval = "Cip_master_" + CustomerMeList.get(0).getSFCode();
                loadvaluescip(getval, Dcrdatas.missed_hqid);
            }
        } else if (Dcrdatas.getMissed_intent_id() == 7) {
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                Log.d("masters", "Hospital_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "Hospital_master_" + Dcrdatas.missed_hqid;
                loadvalueshospital(getval, Dcrdatas.missed_hqid);
            } else {
                Log.d("masters", "Hospital_master_" + CustomerMeList.get(0).getSFCode());
                String getval = "Hospital_master_" + CustomerMeList.get(0).getSFCode();
                loadvalueshospital(getval, CustomerMeList.get(0).getSFCode());

            }
        }
        // The town master is always keyed by the logged-in SF code from shared preferences,
        // whatever the designation. When it is missing, empty or the text "null", one empty entry
        // is added to clustcode and towncode so neither list is left empty.
        String a = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
        if (a != null && !a.isEmpty() && !a.equals("null")) {
            String getvaluesclust = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            parseJsonDataclust(getvaluesclust);
        } else {
            clustcode.add("");
            towncode.add("");
        }

        return view;
    }

    /**
     * Loads one doctor master by key s, with s1 as the working code. Null, an empty string, the
     * text "null" and "[]" all count as no data. In that case the shared list is cleared and a "no
     * ... found" toast uses the doctor caption.
     */
    public void loadvaluesdoc(String s, String s1) {
        String strdoc = getvalues(s);
        if (strdoc != null && !strdoc.isEmpty() && !strdoc.equals("null") && !strdoc.equalsIgnoreCase("[]")) {
            Log.d("strdoc", strdoc);
            // A multi_cluster value of "0" selects the multi parser, and any other value selects
            // the single parser. This matches the choice made in the selection callbacks.
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataDoc_Multi(strdoc, Dcrdatas.getMissed_intent_id(), s1);
            } else {
                parseJsonDataDoc_single(strdoc, Dcrdatas.getMissed_intent_id(), s1);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " "
                    + Shared_Preference_Common.getDrCapFromSP(getActivity()) + " "
                    + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Chemist counterpart of loadvaluesdoc, with the same empty-data rules and the chemist caption
     * in the toast.
     */
    public void loadvaluesche(String s, String s1) {
        String strche = getvalues(s);
        if (strche != null && !strche.isEmpty() && !strche.equals("null") && !strche.equalsIgnoreCase("[]")) {
            Log.d("strdoc", strche);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDatache_Multi(strche, Dcrdatas.getMissed_intent_id(), s1);
            } else {
                parseJsonDatache_single(strche, Dcrdatas.getMissed_intent_id(), s1);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " "
                    + Shared_Preference_Common.getChmCapFromSP(getActivity()) + " "
                    + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stockist counterpart of loadvaluesdoc, with the same empty-data rules and the stockist
     * caption in the toast.
     */
    public void loadvaluesstock(String s, String s1) {
        String strstk = getvalues(s);
        if (strstk != null && !strstk.isEmpty() && !strstk.equals("null") && !strstk.equalsIgnoreCase("[]")) {
            Log.d("strdoc", strstk);
            if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0")) {
                parseJsonDataStk_Multi(strstk, Dcrdatas.getMissed_intent_id(), s1);
            } else {
                parseJsonDataStk_single(strstk, Dcrdatas.getMissed_intent_id(), s1);
            }
        } else {
            doclist.clear();
            Toast.makeText(getActivity(), getResources().getString(R.string.no) + " "
                    + Shared_Preference_Common.getStkCapFromSP(getActivity()) + " "
                    + getResources().getString(R.string.found), Toast.LENGTH_SHORT).show();
        }
    }
}
