package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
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
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnCheckDoctorListener_seq. Its customer lists and meet dates are static, so they are
 * shared by every instance and outlive a recreated fragment.
 */
public class Call_list_activity extends Fragment implements OnCheckDoctorListener_seq {
    public static ArrayList<Doctorlistclass_seq> doclisttempdoc_new;
    public static ArrayList<Doctorlistclass_seq> doclist, doclisttemp, doclisttempdoc, doclisttempche, doclisttempstock, doclisttempundoc, doclisttempcip, doclisttemphosp, doclisttempdoccount, doclisttempcount;
    public static String str_docmeetdate = "";
    public static String str_chemeetdate = "";
    public static String str_stockmeetdate = "";
    public static String str_undocmeetdate = "";
    public static String str_cipmeetdate = "";
    public static String str_hospcmeetdate = "";

    static {
        // The static lists are created once per class load and are never replaced here, so other
        // code holding a reference keeps seeing the same list.
        doclist = new ArrayList<Doctorlistclass_seq>();
        doclisttemp = new ArrayList<Doctorlistclass_seq>();
        doclisttempdoc = new ArrayList<Doctorlistclass_seq>();
        doclisttempche = new ArrayList<Doctorlistclass_seq>();
        doclisttempstock = new ArrayList<Doctorlistclass_seq>();
        doclisttempundoc = new ArrayList<Doctorlistclass_seq>();
        doclisttempcip = new ArrayList<Doctorlistclass_seq>();
        doclisttemphosp = new ArrayList<Doctorlistclass_seq>();
        doclisttempdoccount = new ArrayList<Doctorlistclass_seq>();
        doclisttempcount = new ArrayList<Doctorlistclass_seq>();
        doclisttempdoc_new = new ArrayList<Doctorlistclass_seq>();
    }

    List<CustomerMe> CustomerMeList;
    EditText et_search;
    LinearLayout addnewtag;
    ArrayList<String> doc_list = new ArrayList<String>();
    ArrayList<String> doc_listid = new ArrayList<String>();

    ArrayList<String> chm_list = new ArrayList<String>();
    ArrayList<String> chm_listid = new ArrayList<String>();

    ArrayList<String> stoc_list = new ArrayList<String>();
    ArrayList<String> stoc_listid = new ArrayList<String>();
    ArrayList<String> stoc_listtwode = new ArrayList<String>();
    ArrayList<String> stoc_listtwname = new ArrayList<String>();

    ArrayList<String> undoc_list = new ArrayList<String>();
    ArrayList<String> undoc_listid = new ArrayList<String>();
    ArrayList<String> undoc_listtc = new ArrayList<String>();
    ArrayList<String> undoc_listtn = new ArrayList<String>();

    ArrayList<String> cip_list = new ArrayList<String>();
    ArrayList<String> cip_listid = new ArrayList<String>();

    ArrayList<String> hosp_list = new ArrayList<String>();
    ArrayList<String> hosp_listid = new ArrayList<String>();

    ArrayList<String> clusterid = new ArrayList<String>();

    Dcrdatas dcrval;

    ArrayList<Doctorlistclass_seq> arrayList;
    Calldoctorlistadapter missadapter;
    private int i_doctor_count;
    int i_doc_count;
    RecyclerView rv_doclist;

    SQLite sqlite;

    TextView tv_title, tv_Ok;
    ImageView iv_back;
    /**
     * Static like the lists above, so its contents survive between instances of this fragment.
     */
    public static ArrayList<Todaycalldetailsclass> todaylist = new ArrayList<Todaycalldetailsclass>();


    //cluster
    String curval = null;
    ArrayList<String> clustcode= new ArrayList<String>();
    ArrayList<String> towncode= new ArrayList<String>();
    String strtowncode = "";
    ArrayList<String> clust= new ArrayList<String>();

    @Override
    public void onResume() {
        super.onResume();
        // Reset the selections and entered call data left over from a previous call
        DoctorFragment.i_count = 0;
        // These lists and counters belong to other screens. Clearing them here means a call opened
        // from this list never sees another call's doctors, joint work, products or inputs.
        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();
        HomeActivity.listSelectedproduct1.clear();
        HomeActivity.listSelectedinput.clear();

        ChemistFragment.i_count_che = 0;
        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();
        // The product count is numeric and is set to 0, while the input count is a string and is
        // set to "".
        DCR_ProductListFragment.count=0;
        EventCaptureActivity.imglist.clear();
        DCR_InputListFragment.count="";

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
        DCR_InputListFragment.Commmonlistinputcip_count.clear();
        TodayCallListDetails.arrinputcount.clear();
        DCR_InputListFragment.inputlistrxsam.clear();
        DCR_InputListFragment.inputlisttemp.clear();

        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";
        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRInputname = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";

        Log.d("DCR", "111");
        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();

        // Lists are loaded only when the add screen flag is exactly "1", ignoring case; any other
        // value loads nothing. A null flag would throw here.
        if (Dcrdatas.str_is_add_screen.equalsIgnoreCase("1")) {
            if (Dcrdatas.getMissed_intent_id() == 2) {    // Chemist Intent ID
                et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
                tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
                // Needs CustomerMeList to hold at least one entry, and et_search and tv_title to
                // be set before onResume runs; otherwise it throws.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    // Users other than MR load the master of the selected headquarters, e.g.
                    // missed_hqid "H12" gives "chemist_master_H12". MR users load the master keyed
                    // by their own SF code.
                    Log.d("masters", "chemist_master_" + Dcrdatas.missed_hqid);
                    loadvaluesche("chemist_master_" + Dcrdatas.missed_hqid);
                } else {
                    Log.d("masters", "chemist_master_" + CustomerMeList.get(0).getSFCode());
                    loadvaluesche("chemist_master_" + CustomerMeList.get(0).getSFCode());
                }
            }
            if (Dcrdatas.getMissed_intent_id() == 4) {  // UnListed Doctor Intent ID
                et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
                tv_title.setText(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
                // Same rule as the chemist branch: non-MR users use missed_hqid, and MR users use
                // their own SF code.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    loadvaluesunlist("unlisted_doctor_master_" + Dcrdatas.missed_hqid);
                } else {
                    loadvaluesunlist("unlisted_doctor_master_" + CustomerMeList.get(0).getSFCode());
                }

            }
        }
        // The unlisted flag is checked only when the chemist flag is not "1". Each replacement
        // happens only for its matching intent id.
        if(Dcrdatas.str_New_Chm_Added.equalsIgnoreCase("1")){
            if (Dcrdatas.getMissed_intent_id() == 2) {    // Chemist Intent ID
                // commit is asynchronous, so this onResume, including any list load above,
                // finishes before Call_activity_fragment replaces this screen.
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_activity_fragment()).commit();
            }
        }else if(Dcrdatas.str_New_Unlst_Added.equalsIgnoreCase("1")) {
            if (Dcrdatas.getMissed_intent_id() == 4) {  // UnListed Doctor Intent ID
                getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new Call_activity_fragment()).commit();
            }
        }
    }

}
