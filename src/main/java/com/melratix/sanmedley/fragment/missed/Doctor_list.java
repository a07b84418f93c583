package com.melratix.sanmedley.fragment.missed;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.adapter.Misseddoctorlistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.dcr.ChemistFragment;
import com.melratix.sanmedley.fragment.dcr.DoctorFragment;
import com.melratix.sanmedley.fragment.dcr.StockistFragment;
import com.melratix.sanmedley.fragment.dcr.UnlistedDoctorFragment;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.OnCheckDoctorListener;
import com.melratix.sanmedley.modelclass.Doctorlistclass;
import com.melratix.sanmedley.modelclass.Todaycalldetailsclass;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Doctor_list fragment. Holds the shared doctor, chemist, stockist, unlisted
 * and CIP lists with their meeting dates; on resume it clears the selection
 * and product/input state held by other screens.
 */
public class Doctor_list extends Fragment implements OnCheckDoctorListener
    {

    String curval=null;
    private int i_doctor_count;
    int i_doc_count;
    EditText et_search;

    ArrayList<Doctorlistclass> arrayList;
    RecyclerView rv_doclist;
    Misseddoctorlistadapter missadapter;
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> clusterid = new ArrayList<>();
    ArrayList<JSONObject> cip_data = new ArrayList<>();
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    ArrayList<String> clust = new ArrayList<>();
    ArrayList<JSONObject> ciptowncode = new ArrayList<>();



    Dcrdatas dcrval;
    List<CustomerMe> CustomerMeList;


    /**
     * These static lists live as long as the process and are shared with other classes; onResume
     * does not clear them, so they keep their contents across resumes.
     */
    public static ArrayList<Doctorlistclass> doclist=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempdoc=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempche=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempstock=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempundoc=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempcip=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttemphosp=new ArrayList<>();
    public static ArrayList<Doctorlistclass> doclisttempdoccount=new ArrayList<>();

    public static ArrayList<Doctorlistclass> doclisttempcount=new ArrayList<>();


    TextView tv_title,tv_Ok;
    ImageView iv_back;
    public static ArrayList<Todaycalldetailsclass> todaylist=new ArrayList<>();

    /**
     * These static meeting dates are likewise kept across resumes, since onResume does not reset
     * them.
     */
    public static String str_docmeetdate="",str_chemeetdate="",str_stockmeetdate="",str_undocmeetdate="",str_cipmeetdate="";

    SQLite sqlite;

    @Override
    public void onResume() {
        super.onResume();

        // Each counter is reset together with its selection list below, so a count never refers to
        // entries that were just cleared.
        DoctorFragment.i_count=0;

        // This runs on every resume, including a return from another screen, so any selection made
        // elsewhere is dropped once this fragment is visible again.
        HomeActivity.listjointworkSELECTED_doc.clear();
        DoctorFragment.listItemdoc.clear();
        TodayCallListDetails.listItemdoc11.clear();

        //product selected list clear
        HomeActivity.listSelectedproduct1.clear();

        //input list clear
        HomeActivity.listSelectedinput.clear();

        ChemistFragment.i_count_che=0;

        HomeActivity.listjointworkSELECTED.clear();
        ChemistFragment.listItemche.clear();

        // This count is an int reset to 0, while the input screen's count on the next lines is a
        // String reset to ""; keep each reset matched to its field's type.
        DCR_ProductListFragment.count=0;

        EventCaptureActivity.imglist.clear();

        DCR_InputListFragment.count="";

        //stockist
        StockistFragment.i_count_stock=0;
        HomeActivity.listjointworkSELECTEDsockist.clear();
        StockistFragment.listjointworksockist.clear();

        //unlisted doc
        UnlistedDoctorFragment.i_count_undoc=0;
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


        // These static call fields are shared by the other screens, so they are blanked here to
        // keep values from the previous call out of the next one.
        Dcrdatas.DCRProductcode = "";
        Dcrdatas.DCRProductname = "";
        Dcrdatas.DCRInputcode = "";
        Dcrdatas.DCRFeedback = "";
        Dcrdatas.DCRInputname = "";
        Dcrdatas.DCRCustName = "";
        Dcrdatas.DCRCIPName = "";
        Dcrdatas.DCRrx = "";
        Dcrdatas.DCRFeedbackid = "";
        Dcrdatas.dcr_custcodegeo = "";
        Dcrdatas.rcpaquantity = "";
        Dcrdatas.hospitalname = "";
        Dcrdatas.hospitalid = "";
        Log.d("DCR","111");

        HomeActivity.listedproduct.clear();
        HomeActivity.listinput.clear();

        HomeActivity.rcpalist.clear();
        HomeActivity.rcpalist1.clear();
        // The RCPA edit state is reset together with the RCPA lists above and the RCPA fields
        // below, so no edit index is left pointing into an emptied list.
        Dcrdatas.rcpaeditint=0;
        HomeActivity.selectprod.clear();
        HomeActivity.compprod.clear();
        HomeActivity.singleselects.clear();
         Dcrdatas.rcpachemist = "";
         Dcrdatas.rcpaproduct = "";
         Dcrdatas.rcpadocter = "";
         Dcrdatas.rcpachemistid = "";
         Dcrdatas.rcpaproductid = "";
         Dcrdatas.rcpadocterid = "";
         Dcrdatas.rcpacompname = "";
         Dcrdatas.rcpacompbrand = "";
         // Unlike the other RCPA fields, this flag resets to "0" rather than to an empty string.
         Dcrdatas.Rcpa_intentmiss="0";
        Dcrdatas.Doc_productcode="";

    }


}
