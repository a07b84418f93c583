package com.melratix.sanmedley.activity.tp.activity;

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
import com.melratix.sanmedley.Activity_Class.Tourplan_New.TPMain;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.Multicheckadapter;
import com.melratix.sanmedley.modelclass.Eventclass;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.storage.SQLite;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.json.JSONObject;

/**
 * Activity state only, held in fields. Most groups come in three parallel sets, but the numbering
 * differs by group: some use no suffix, 1 and 2 (et_hq, et_hq1, et_hq2), others no suffix, 2 and 3
 * (Doc_list, Doc_list2, Doc_list3), and Clust_list has all of none, 1, 2 and 3. Match sets by
 * group, not by suffix.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    TextView tv_date, tvstkt_count, tvjw_count, tvhosp_count, tvdoc_count, tvche_count, plantime,
            cluster_cap, tvdoc_count1, tvche_count1, tvstkt_count1, tvhosp_count1, tvjw_count1, cluster_cap1;
    EditText et_worktype1, et_worktype, et_hq, et_clustrers, et_objectives, et_remarks, day_remark, et_hq1, et_clustrers1, et_objectives1, et_remarks1, et_hq2, et_clustrers2, et_objectives2, et_remarks2, et_worktype2;
    ImageView iv_back, tp_stkst, tp_jw, tp_hos, tp_doc, tp_chm, tp_delete1;
    CardView cluster_card, worktype_card, session1, session2, hq_card, objective_card, cluster_card1, cluster_card2, hq_card1, hq_card2, objective_card1, objective_card2, worktype_card1, worktype_card2;
    RelativeLayout headquaterlayout, headquaterlayout1, headquaterlayout2;
    ArrayList<Multicheckclass> Stkt_list_temp, Hosp_list_temp, Jw_list_temp, Doc_list_temp, Chm_list_temp;
    ArrayList<Multicheckclass> Stkt_list;
    ArrayList<Multicheckclass> Clust_list1;
    ArrayList<Multicheckclass> Clust_list2;
    ArrayList<Multicheckclass> Clust_list3;
    ArrayList<Multicheckclass> Clust_list;
    ArrayList<Multicheckclass> Stkt_list2;
    ArrayList<Multicheckclass> Stkt_list3;
    ArrayList<String> stkt_listid;
    ArrayList<String> stkt_listid2;
    ArrayList<String> stkt_listid3;
    ArrayList<String> stktnamelist2;
    ArrayList<String> stktnamelist3;
    ArrayList<String> chemistnamelist;
    ArrayList<String> chemistnamelist2;
    ArrayList<String> chemistnamelist3;
    ArrayList<String> jointwork_list2;
    ArrayList<String> jointwork_list3;
    ArrayList<String> jointwork_list;
    ArrayList<String> stktnamelist;
    ArrayList<String> stktnamelistid;
    ArrayList<String> stktnamelistid2;
    ArrayList<String> stktnamelistid3;
    ArrayList<Multicheckclass> Hosp_list;
    ArrayList<Multicheckclass> Hosp_list2;
    ArrayList<Multicheckclass> Hosp_list3;
    ArrayList<String> hosp_listid;
    ArrayList<String> hosp_listid2;
    ArrayList<String> hosp_listid3;
    ArrayList<String> doc_list, doc_spect, doc_cat, doc_list2, doc_list3, doc_listid, doc_listid2, doc_listid3, chm_list, chm_list2, chm_list3, chm_listid, chm_listid2, chm_listid3, stkt_list, stkt_list2, stkt_list3,
            hq_list1, hosp_list, hosp_list2, hosp_list3, cluster_list1, cluster_list2, cluster_list3, cluster_list1id, cluster_list1id2, cluster_list1id3, hq_list1id;
    ArrayList<String> objectivename, objectiveid;
    ArrayList<String> worktype_list1;
    ArrayList<String> worktype_list1id;
    ArrayList<String> worktype_list1flag;
    ArrayList<Multicheckclass> Doc_list, Doc_list2, Doc_list3;
    ArrayList<Multicheckclass> Chm_list, Chm_list2, Chm_list3;
    List<CustomerMe> CustomerMeList;
    ArrayList<Multicheckclass> Jw_list, Jw_list2, Jw_list3;
    ArrayList<Mydayplanclass> worktype_list;
    ArrayList<Eventclass> Eventlist, Eventlist_all;
    ArrayList<String> TerrSlFlg_list;
    ArrayList<MasterSyncNewModel> list;
    String worktype, cluster, terrsl_id, id_plan, name_plan, str_sfcode, flag_plan1,flag_plan2, flag_plan3, type, hq, evetdate, remarks, objectives, tpdatafullmonth, maxdoc, AddsessionCount, month, date, data_string,hq1, findout1,hq2,hq3,intentid, type1, clustdata1, objec, edit_event,strhospID2,strhospName2,strclustid2,theyear,themonth,theday,clustdata2,strstktID2,clustdata,curval;
    String EventMsg, changedclust;

    Calendar _calendar;
    RecyclerView rv_list;
    ArrayAdapter<String> adapter1;
    ArrayList<JSONObject> tpholilyday;
    SharedPreferences sharedpreferences;
    /**
     * The preference file name and key are the lookup handles for stored values. Changing either
     * leaves values already saved under the old name or key unreachable.
     */
    public static final String MyPREFERENCES = "mypref" ;
    public static final String Eventkey = "eventkey";
    Button btn, add_session, btnsave, btnClose;
    Multicheckadapter muladapter;
    int iii;
    int i;
    /**
     * Counters default to 0, so any read before assignment yields 0 rather than failing.
     */
    int tpstktdata, tpstktdata1,tpstktdata2, tpjwdata, tpjwdata1, tpjwdata2, tphospdata, tphospdata1,tphospdata2, tpclustdata, tpclustdata1,tpclustdata2, tpdocdata, tpdocdata1,tpdocdata2, tpchmdata, tpchmdata1,tpchmdata2;
    private int i_doc_count, i_hosp_count, i_stkt_count, i_chm_count, i_jw_count, i_doc_count1, i_hosp_count1, i_stkt_count1, i_chm_count1, i_jw_count1,i_jw_count2, i_doc_count2, i_hosp_count2,i_stkt_count2,i_chm_count2;
    private String[] months;
    /**
     * Final with no initializer, so every constructor of this class must assign it exactly once or
     * the class does not compile.
     */
    private final int[] daysOfMonth;
    int sync_count;
    int session_count;
    APIInterface apiService;
    int tpstktdatas,tpstktdatas1,tpstktdatas2;
    int tpjwdatas,tpjwdatas1,tpjwdatas2;
    int tpclustdatas,tpclustdatas1,tpclustdatas2;
    int tphospdatas,tphospdatas1,tphospdatas2;
    String monthtype,lastseen;
    /**
     * Boxed Booleans start as null. Using one in a condition before it is assigned throws a
     * NullPointerException on unboxing.
     */
    Boolean sessioncard1, sessioncard2;
    /**
     * Static fields are shared by every instance for the life of the process, so a value set by
     * one screen is still seen by the next. The three flags start as "" and never read as null,
     * but hd_sfcode has no initializer and starts as null.
     */
    public static String hd_sfcode, strTerrslflag = "",strTerrslflag1= "",strTerrslflag2 = "";
    SQLite sqlite;
    public TPMain tpmain;
    /**
     * Only the Fwflg fields start as ""; the other Need fields and FW_meetup_mand start as null.
     */
    String StkNeed,JWNeed,HospNeed,ChmNeed,DrNeed,Fwflg2 = "",Fwflg3 = "",FW_meetup_mand,Fwflg1="";
    /**
     * This field has the same name as the SQLite type. In expressions inside this class, a bare
     * SQLite resolves to the field, not the type, so static members of the type must be reached
     * through its qualified name.
     */
    SQLite SQLite;
    /**
     * This field likewise obscures the android.content.Context type in expressions within this
     * class.
     */
    Context Context;
    String strClustID,strstktID1,strstktName1,strDocID1,strDocName1,strDocName,strstktID,strstktName,strDocID2,strDocName2;
    /**
     * Static, so it outlives this activity and is seen by any code reading it later in the same
     * process.
     */
    public static  String strClustIDnew = "";
    String strClustID1,strClustID2,strClustName2, strClustName, strClustName1,strWtName,strWtName1,strWtName2, strDocID,
    strChmID, strChmName, strChmID1, strChmName1, strHqID, strHqName, strHqID1, strWtCode2, strHqName1, strChmID2,
            strChmName2, strHqID2, strHqName2,WeekOFF_Mode,WeekOFF_WTCode,WeekOFF_WTName,strWtCode,strWtCode1,Holiday_WTCode,Holiday_WTName,Holiday_WTFlag,SFTP_Date,SFTP_Date_sp;
    int SFTP_DD_Format,SFTP_MM_Format, SFTP_YY_Format;
    public static String towncode = "";
    String strJwName, strJwID, strJwName1, strJwID1,strJwName2, strJwID2, strhospID, strhospName, strhospName1, strhospID1,
            strstktName2, strclustid, strclustid1, strclustname, strclustname1, strclustname2;
    ImageView tp_stkst1, tp_jw1, tp_hos1, tp_doc1, tp_chm1, tp_delete2,tp_stkst2, tp_jw2, tp_hos2, tp_doc2, tp_chm2;
    TextView tvstkt_count2, tvjw_count2, tvhosp_count2, tvdoc_count2, tvche_count2, cluster_cap2;

    /**
     * These selection lists are static and created once per class load. They keep their contents
     * across new instances of this activity unless they are explicitly cleared, and they are
     * shared by every instance.
     */
    public static ArrayList<Multicheckclass> listSelectedstktnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew3 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedhospnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew3 = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedClustnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedstktnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedhospnew = new ArrayList<>();

    public static ArrayList<Multicheckclass> listSelectedDocnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedDocnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedChmnew = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew2 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew3 = new ArrayList<>();
    public static ArrayList<Multicheckclass> listSelectedjwnew = new ArrayList<>();
    ArrayList<String> chemistnamelistid2;
    ArrayList<String> chemistnamelistid3;
    ArrayList<String> chemistnamelistid;
    ArrayList<String> jointworkid_list;
    ArrayList<String> jointworkid_list2;
    ArrayList<String> jointworkid_list3;
    ArrayList<String> weeklyday;
    ArrayList<Multicheckclass> Doc_list_temp2;
    ArrayList<Multicheckclass> Doc_list_temp3;
    ArrayList<Multicheckclass> Jw_list_temp2;
    ArrayList<Multicheckclass> Jw_list_temp3;
    ArrayList<Multicheckclass> Clust_list_temp;
    ArrayList<Multicheckclass> Clust_list_temp2;
    ArrayList<Multicheckclass> Clust_list_temp3;
    ArrayList<Multicheckclass> Stkt_list_temp2;
    ArrayList<Multicheckclass> Stkt_list_temp3;
    ArrayList<Multicheckclass> Hosp_list_temp2;
    ArrayList<Multicheckclass> Hosp_list_temp3;
    ArrayList<Multicheckclass> Chm_list_temp2;
    ArrayList<Multicheckclass> Chm_list_temp3;
    /**
     * Unlike the static selection lists above, these are per-instance and stay null until
     * assigned.
     */
    public ArrayList<Multicheckclass> listSelectedDoc, listSelectedDoc2, listSelectedDoc3, listSelectedChm, listSelectedChm2, listSelectedChm3,listSelectedstkt,listSelectedjw,listSelectedjw2,listSelectedjw3,listSelectedhosp,listSelectedhosp2,listSelectedhosp3,listSelectedstkt2,listSelectedstkt3,listSelectedclust,listSelectedclust2,listSelectedclust3;
    ArrayList<Multicheckclass> Jw_listtemp,Jw_listtemp2,Jw_listtemp3,Hosp_listtemp,Hosp_listtemp2,Hosp_listtemp3,Stkt_listtemp,Stkt_listtemp2,Stkt_listtemp3,Chm_listtemp,Chm_listtemp2,Chm_listtemp3,Doc_listtemp,Doc_listtemp2,Doc_listtemp3,clust_listtemp,clust_listtemp2,clust_listtemp3;
    ArrayList<Multicheckclass> arrayList_clust;
    ArrayList<Multicheckclass> arrayList1_che;
    ArrayList<Multicheckclass> arrayList1_stkt;
    ArrayList<Multicheckclass> arrayList1_hosp;
    ArrayList<Multicheckclass> arrayList1_doc;
    ArrayList<Multicheckclass> arrayList1_jw;
    ArrayList<Multicheckclass> arrayList_clust2,arrayList_clust3;
    ArrayList<Multicheckclass> arrayList1_che2,arrayList1_che3;
    ArrayList<Multicheckclass> arrayList1_stkt2,arrayList1_stkt3;
    ArrayList<Multicheckclass> arrayList1_hosp2,arrayList1_hosp3;
    ArrayList<Multicheckclass> arrayList1_doc2,arrayList1_doc3;
    ArrayList<Multicheckclass> arrayList1_jw2,arrayList1_jw3;
    private LinearLayout parentLinearLayout;
    String sfcode, KeyName;
    Button save;

    Resources resources;

}
