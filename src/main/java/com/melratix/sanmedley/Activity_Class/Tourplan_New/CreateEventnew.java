package com.melratix.sanmedley.Activity_Class.Tourplan_New;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.EventAdapter;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.modelclass.Eventclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state for up to three planning sessions, kept as parallel field sets. Views, IDs and
 * counts use the suffixes none, 1 and 2, while most selection lists use none, 2 and 3, so one
 * session's fields carry different numbers.
 */
public class CreateEventnew extends AppCompatActivity {

    /**
     * Public compile-time constants are inlined into any class that reads them, so changing either
     * value means recompiling those classes too.
     */
    public static final String MyPREFERENCES = "mypref" ;
    public static final String Eventkey = "eventkey";

    EditText day_remark,et_clustrers,et_hq,et_worktype,et_objectives,et_clustrers1,et_hq1,et_worktype1,et_objectives1,et_clustrers2,et_hq2,et_worktype2,et_objectives2;
    RelativeLayout headquaterlayout,headquaterlayout1,headquaterlayout2;
    /**
     * Two independent lists; adding to one never changes the other.
     */
    ArrayList<Eventclass> Eventlist = new ArrayList<>();
    ArrayList<Eventclass> Eventlist_all = new ArrayList<>();

    CardView session1,session2;

    TextView plantime;
    TextView tv_date;
    TextView tvche_count,tvche_count1,tvche_count2;
    TextView tvdoc_count,tvdoc_count1,tvdoc_count2;
    TextView tvhosp_count,tvhosp_count1,tvhosp_count2;
    TextView tvjw_count,tvjw_count1,tvjw_count2;
    TextView tvstkt_count,tvstkt_count1,tvstkt_count2;
    ImageView iv_back;
    String edit_event = "";
    private LinearLayout parentLinearLayout;
    String hq1 = "", hq2 = "", hq3 = "", data_string="", clustdata2="", clustdata="";
    String flag_plan1 = "", flag_plan2 = "", flag_plan3 = "";
    String worktype = "", hq = "", cluster = "", remarks = "", objectives = "";
    /**
     * curval starts as null, not "" like its neighbours, so calling a method on it before it is
     * assigned throws NullPointerException.
     */
    String clustdata1="", curval=null;
    /**
     * These, and the session 1 and 2 copies below, have no initializer and stay null until
     * assigned.
     */
    String id_plan ,strclustid,strclustname, name_plan,strWtCode,strWtName,strHqID,strHqName,strClustID,strClustName,strDocID,strDocName,strChmID,strChmName,strstktID,strstktName,strJwID,strJwName;

    String strclustid1,strclustname1, strWtCode1,strWtName1,strHqID1,strHqName1,strClustID1,strClustName1,strDocID1,strDocName1,strChmID1,strChmName1,strstktID1,strstktName1,strJwID1,strJwName1;
    String strclustid2,strclustname2, strWtCode2,strWtName2,strHqID2,strHqName2,strClustID2,strClustName2,strDocID2,strDocName2,strChmID2,strChmName2,strstktID2,strstktName2,strJwID2,strJwName2;
    /**
     * Static fields are shared by every instance of this activity and live as long as the class is
     * loaded. A new screen therefore sees the last values written unless they are reset.
     */
    public static String strClustIDnew = "",strTerrslflag = "",strTerrslflag1 = "",strTerrslflag2 = "";
    String terrsl_id;

    String strhospID,strhospName;
    String strhospID1,strhospName1;
    String strhospID2,strhospName2;
    /**
     * Counts for the session without suffix; the next two lines hold the same counts for sessions
     * 1 and 2. All start at 0.
     */
    private int i_chm_count,i_doc_count,i_stkt_count,i_jw_count,i_hosp_count;
    private int i_chm_count1,i_doc_count1,i_stkt_count1,i_jw_count1,i_hosp_count1;
    private int i_chm_count2,i_doc_count2,i_stkt_count2,i_jw_count2,i_hosp_count2;
    int iii;

    private String []months;
    Button btnsave,btnClose;
    Button save;
    String evetdate,intentid,sfcode,date,lastseen,month,findout1,monthtype;
    /**
     * Index 0 is January and 11 is December, so daysOfMonth[1] is 28 and the twelve entries sum to
     * 365. February has no separate leap-year value here.
     */
    private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    /**
     * These are static, so the selections below persist across instances of this activity until
     * cleared. The instance lists named listSelectedclust and the like further down start empty
     * each time.
     */
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>(); // To store the selected Values of Clustername
    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>(); // To store the selected Values of Clustername
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>(); // To store the selected Values of Clustername


    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew3 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedChmnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew3 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedstktnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew3 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedjwnew= new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew2= new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew3= new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedhospnew= new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew2= new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew3= new ArrayList<>();

    String str_sfcode = "";
    String changedclust;
    /**
     * Static and starts as "", so a later instance sees whatever the last one stored.
     */
    public static String towncode = "";
    CardView worktype_card,objective_card,hq_card,cluster_card;
    CardView worktype_card1,objective_card1,hq_card1,cluster_card1;
    CardView worktype_card2,objective_card2,hq_card2,cluster_card2;

    ArrayList<Mydayplanclass> worktype_list = new ArrayList<>();

    ArrayList<String> worktype_list1 = new ArrayList<>();
    ArrayList<String> worktype_list1id = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();

    ArrayList<String> TerrSlFlg_list = new ArrayList<>();

    ArrayList<String> objectiveid = new ArrayList<>();

    ArrayList<String> objectivename = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> cluster_list2 = new ArrayList<>();
    ArrayList<String> cluster_list3 = new ArrayList<>();

    ArrayList<String> cluster_list1id = new ArrayList<>();
    ArrayList<String> cluster_list1id2 = new ArrayList<>();
    ArrayList<String> cluster_list1id3 = new ArrayList<>();

    ArrayList<String> hq_list1 = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> doc_list2 = new ArrayList<>();
    ArrayList<String> doc_list3 = new ArrayList<>();

    ArrayList<String> doc_spect = new ArrayList<>();
    ArrayList<String> doc_cat = new ArrayList<>();

    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> doc_listid2 = new ArrayList<>();
    ArrayList<String> doc_listid3 = new ArrayList<>();

    ArrayList<String> jointwork_list = new ArrayList<>();
    ArrayList<String> jointwork_list2 = new ArrayList<>();
    ArrayList<String> jointwork_list3 = new ArrayList<>();

    ArrayList<String> jointworkid_list = new ArrayList<>();
    ArrayList<String> jointworkid_list2 = new ArrayList<>();
    ArrayList<String> jointworkid_list3 = new ArrayList<>();

    ArrayList<String> chm_list = new ArrayList<>();
    ArrayList<String> chm_list2 = new ArrayList<>();
    ArrayList<String> chm_list3 = new ArrayList<>();

    ArrayList<String> chm_listid = new ArrayList<>();
    ArrayList<String> chm_listid2 = new ArrayList<>();
    ArrayList<String> chm_listid3 = new ArrayList<>();

    ArrayList<String> stkt_list = new ArrayList<>();
    ArrayList<String> stkt_list2 = new ArrayList<>();
    ArrayList<String> stkt_list3 = new ArrayList<>();

    ArrayList<String> stkt_listid = new ArrayList<>();
    ArrayList<String> stkt_listid2 = new ArrayList<>();
    ArrayList<String> stkt_listid3 = new ArrayList<>();

    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_list2 = new ArrayList<>();
    ArrayList<String> hosp_list3 = new ArrayList<>();

    ArrayList<String> hosp_listid = new ArrayList<>();
    ArrayList<String> hosp_listid2 = new ArrayList<>();
    ArrayList<String> hosp_listid3 = new ArrayList<>();

    String DrNeed = "",ChmNeed = "",JWNeed = "",StkNeed = "",HospNeed = "";
    String FW_meetup_mand = "",maxdoc = "",objec = "";
    String AddsessionCount = "";

    String Fwflg1 = "",Fwflg2 = "",Fwflg3 = "";

    /**
     * Cluster lists come in four copies (no suffix, then 1 to 3), where the other types have
     * three.
     */
    ArrayList<Multicheckclass> Clust_list = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list3 = new ArrayList<>();


    ArrayList<Multicheckclass> Doc_list = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list3 = new ArrayList<>();


    ArrayList<Multicheckclass> Chm_list = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list3 = new ArrayList<>();


    ArrayList<Multicheckclass> Stkt_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list3 = new ArrayList<>();


    ArrayList<Multicheckclass> Jw_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list3 = new ArrayList<>();


    ArrayList<Multicheckclass> Hosp_list = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list3 = new ArrayList<>();


    /**
     * This "_temp" set is separate from the "temp" set further down with nearly the same names.
     * clust_listtemp there starts in lowercase.
     */
    ArrayList<Multicheckclass> Doc_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list_temp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Chm_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Stkt_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Jw_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Clust_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list_temp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Hosp_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp3 = new ArrayList<>();

    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> chemistnamelist2 = new ArrayList<>();
    ArrayList<String> chemistnamelist3 = new ArrayList<>();

    ArrayList<String> chemistnamelistid = new ArrayList<>();
    ArrayList<String> chemistnamelistid2 = new ArrayList<>();
    ArrayList<String> chemistnamelistid3 = new ArrayList<>();

    ArrayList<String> stktnamelist = new ArrayList<>();
    ArrayList<String> stktnamelist2 = new ArrayList<>();
    ArrayList<String> stktnamelist3 = new ArrayList<>();


    ArrayList<String> stktnamelistid = new ArrayList<>();
    ArrayList<String> stktnamelistid2 = new ArrayList<>();
    ArrayList<String> stktnamelistid3 = new ArrayList<>();

    ImageView tp_doc,tp_chm,tp_stkst,tp_jw,tp_hos,
            tp_doc1,tp_chm1,tp_stkst1,tp_jw1,tp_hos1,
            tp_doc2,tp_chm2,tp_stkst2,tp_jw2,tp_hos2,tp_delete1,tp_delete2;

    /**
     * Instance copies start empty with each new activity object, independent of the static lists
     * of similar name above.
     */
    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw3 = new ArrayList<>();

    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp3 = new ArrayList<>();

    RecyclerView rv_list;
    List<CustomerMe> CustomerMeList;
    APIInterface apiService;
    ArrayAdapter<String> adapter1;
    Button btn;
    Button add_session;
    EventAdapter eventadap;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    Resources resources;
    public TPMain tpmain;
    int sync_count = 0;
    int i = 0;
    String KeyName = "";
    String type = "";
    String type1 = "";
    ArrayList<Multicheckclass> Doc_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Chm_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_listtemp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Stkt_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Jw_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp3 = new ArrayList<>();

    ArrayList<Multicheckclass> clust_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> clust_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> clust_listtemp3 = new ArrayList<>();

    ArrayList<Multicheckclass> Hosp_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp3 = new ArrayList<>();

    TextView cluster_cap,cluster_cap1,cluster_cap2;

    Multicheckadapter muladapter;
    /**
     * Unlike the lists above, these have no initializer and are null until assigned.
     */
    ArrayList<Multicheckclass> arrayList1_che,arrayList1_che2,arrayList1_che3,arrayList1_doc,arrayList1_doc2,arrayList1_doc3,arrayList1_jw,arrayList1_jw2,arrayList1_jw3,arrayList1_hosp,arrayList1_hosp2,arrayList1_hosp3,arrayList1_stkt,arrayList1_stkt2,arrayList1_stkt3,arrayList_clust,arrayList_clust2,arrayList_clust3;

    /**
     * Int fields default to 0. The suffix-1 and suffix-2 rows repeat the same counters for the
     * other two sessions.
     */
    int tpchmdata ,tpclustdata,tpstktdata,tpdocdata,tpjwdata,tphospdata;
    int tpchmdata1 ,tpclustdata1,tpstktdata1,tpdocdata1,tpjwdata1,tphospdata1;
    int tpchmdata2 ,tpclustdata2,tpstktdata2,tpdocdata2,tpjwdata2,tphospdata2;

    SQLite sqlite;
    /**
     * Static with no initializer, so null until set, whereas towncode starts as "".
     */
    public static String hd_sfcode;
    /**
     * This field has the same name as its type. Inside this class, an expression starting with
     * Context resolves to this field rather than to android.content.Context.
     */
    Context Context;

    String theday="",themonth="",theyear="";

    int session_count = 0;
    SharedPreferences sharedpreferences;
    String EventMsg;
    /**
     * These are boxed Booleans, so setting one to null makes an if test that unboxes it throw
     * NullPointerException.
     */
    Boolean sessioncard1 = false;
    Boolean sessioncard2 = false;


        /**
         * Set to 0 explicitly, though int fields would default to 0 anyway.
         */
        int tpstktdatas =0,tpstktdatas1=0,tpstktdatas2=0,tpjwdatas=0,tpjwdatas1=0,tpjwdatas2=0,tpclustdatas =0,tpclustdatas1=0,tpclustdatas2=0,
            tphospdatas =0,tphospdatas1=0,tphospdatas2=0;

    String tpdatafullmonth = "";
    /**
     * A second database field, separate from sqlite; assigning one leaves the other null. Inside
     * this class the simple name SQLite resolves to this field before the type.
     */
    SQLite SQLite;

}
