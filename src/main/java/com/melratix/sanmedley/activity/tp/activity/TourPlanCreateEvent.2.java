package com.melratix.sanmedley.activity.tp.activity;

import androidx.appcompat.app.AppCompatActivity;
import com.melratix.sanmedley.modelclass.Multicheckclass;
import com.melratix.sanmedley.modelclass.Mydayplanclass;
import java.util.ArrayList;

/**
 * Form state for one tour plan event. Most selections are held in parallel copies: unsuffixed,
 * then 2 and 3, beside flag_plan1 to flag_plan3. An edit to one copy has to be mirrored in its
 * siblings if they are meant to stay in step.
 */
public class TourPlanCreateEvent extends AppCompatActivity {
    /**
     * These counters start at 0 because Java zero-initialises int fields.
     */
    int tpstktdatas, tpstktdatas1,tpstktdatas2;
    int tpjwdatas,tpjwdatas1, tpjwdatas2;
    int tpclustdatas,tpclustdatas1,tpclustdatas2;
    int tphospdatas, tphospdatas1, tphospdatas2;
    /**
     * Strings start as "" rather than null, so they can be compared or concatenated without a null
     * check.
     */
    String flag_plan1 = "", flag_plan2 = "", flag_plan3 = "";
    String worktype = "";
    String hq = "";
    String cluster = "";
    String remarks = "";
    String objectives = "";
    String DrNeed = "";
    String ChmNeed = "";
    String JWNeed = "";
    String StkNeed = "";
    String HospNeed = "";
    String FW_meetup_mand = "";
    String maxdoc = "", objec = "";
    String AddsessionCount = "";
    /**
     * Index 0 is January, so a 1-based month m reads daysOfMonth[m - 1]. For example, April (4)
     * gives 30. February always holds 28 here; any other value has to be worked out outside this
     * table.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * These selection lists are public, unlike the temp lists below, so other classes can read and
     * change them directly.
     */
    public ArrayList<Multicheckclass> listSelectedclust2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedclust = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedstkt = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedhosp = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedDoc = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedChm = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw2 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw3 = new ArrayList<>();
    public ArrayList<Multicheckclass> listSelectedjw = new ArrayList<>();
    /**
     * Names differing only by an underscore or case, such as Clust_list_temp and clust_listtemp,
     * are separate lists. Editing one never changes the other.
     */
    ArrayList<Multicheckclass> Clust_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> clust_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> clust_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp3 = new ArrayList<>();
     ArrayList<Multicheckclass> Stkt_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> clust_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp2 = new ArrayList<>();
     ArrayList<Multicheckclass> Jw_list_temp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_listtemp3 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_listtemp = new ArrayList<>();
    String edit_event = "";
    ArrayList<Mydayplanclass> worktype_list = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_list_temp = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Chm_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp2 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp3 = new ArrayList<>();
    /**
     * Clust_list1 and Clust_list are different fields, as are Clust_list2 and Clust_list3.
     */
    ArrayList<Multicheckclass> Clust_list1 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Jw_listtemp = new ArrayList<>();
    ArrayList<Multicheckclass> Clust_list = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Stkt_list3 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Hosp_list3 = new ArrayList<>();
    ArrayList<String> worktype_list1flag = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list2 = new ArrayList<>();
    ArrayList<Multicheckclass> Doc_list3 = new ArrayList<>();

    /**
     * Android creates activities through a public no-argument constructor, so this one has to keep
     * that shape. It runs before onCreate and gives every list a fresh empty instance, so code
     * that appends before any data loads never meets a null list.
     */
    public TourPlanCreateEvent() {
        Chm_list2 = new ArrayList<>();
        Chm_list3 = new ArrayList<>();
        // Stkt_list, Hosp_list and Doc_list are distinct from the lower-case stkt_list, hosp_list
        // and doc_list set further down. Each pair is two separate lists.
        Stkt_list = new ArrayList<>();
        Hosp_list = new ArrayList<>();
        chemistnamelistid2 = new ArrayList<>();
        chemistnamelistid3 = new ArrayList<>();
        jointworkid_list2 = new ArrayList<>();
        jointworkid_list3 = new ArrayList<>();
        Doc_list = new ArrayList<>();
        Chm_list = new ArrayList<>();
        Jw_list2 = new ArrayList<>();
        Jw_list3 = new ArrayList<>();
        chemistnamelistid = new ArrayList<>();
        Eventlist_all = new ArrayList<>();
        worktype_list1id = new ArrayList<>();
        cluster_list1id2 = new ArrayList<>();
        cluster_list1id3 = new ArrayList<>();
        jointworkid_list = new ArrayList<>();
        Jw_list = new ArrayList<>();
        chemistnamelist2 = new ArrayList<>();
        chemistnamelist3 = new ArrayList<>();
        cluster_list1id = new ArrayList<>();
        jointwork_list2 = new ArrayList<>();
        jointwork_list3 = new ArrayList<>();
        chemistnamelist = new ArrayList<>();
        stktnamelistid2 = new ArrayList<>();
        stktnamelistid3 = new ArrayList<>();
        worktype_list1 = new ArrayList<>();
        TerrSlFlg_list = new ArrayList<>();
        jointwork_list = new ArrayList<>();
        stktnamelistid = new ArrayList<>();
        objectivename = new ArrayList<>();
        cluster_list1 = new ArrayList<>();
        cluster_list2 = new ArrayList<>();
        cluster_list3 = new ArrayList<>();
        stktnamelist2 = new ArrayList<>();
        stktnamelist3 = new ArrayList<>();
        tpholilyday = new ArrayList<>();
        Eventlist = new ArrayList<>();
        stkt_listid2 = new ArrayList<>();
        stkt_listid3 = new ArrayList<>();
        hosp_listid2 = new ArrayList<>();
        hosp_listid3 = new ArrayList<>();
        stktnamelist = new ArrayList<>();
        objectiveid = new ArrayList<>();
        doc_listid2 = new ArrayList<>();
        doc_listid3 = new ArrayList<>();
        chm_listid2 = new ArrayList<>();
        chm_listid3 = new ArrayList<>();
        stkt_listid = new ArrayList<>();
        hosp_listid = new ArrayList<>();
        // The clustdata strings start empty so they can be appended to without a null check.
        clustdata2 = "";
        clustdata = "";
        hq_list1id = new ArrayList<>();
        doc_listid = new ArrayList<>();
        chm_listid = new ArrayList<>();
        stkt_list2 = new ArrayList<>();
        stkt_list3 = new ArrayList<>();
        hosp_list2 = new ArrayList<>();
        hosp_list3 = new ArrayList<>();
        doc_list2 = new ArrayList<>();
        doc_list3 = new ArrayList<>();
        doc_spect = new ArrayList<>();
        chm_list2 = new ArrayList<>();
        chm_list3 = new ArrayList<>();
        stkt_list = new ArrayList<>();
        hosp_list = new ArrayList<>();
        list = new ArrayList<>();
        theday = "";
        themonth = "";
        theyear = "";
        hq_list1 = new ArrayList<>();
        doc_list = new ArrayList<>();
        chm_list = new ArrayList<>();
        doc_cat = new ArrayList<>();
        hq1 = "";
        hq2 = "";
        hq3 = "";
        type = "";
        type1 = "";
        // Both session cards start switched off.
        sessioncard1 = false;
        sessioncard2 = false;
        tpdatafullmonth = "";
        data_string = "";
        clustdata1 = "";
        str_sfcode = "";
        session_count = 0;
        // curval is the one reference here set to null rather than an empty value. Anything that
        // reads it must handle null.
        curval = null;
        KeyName = "";
        sync_count = 0;
        i = 0;
        weeklyday = new ArrayList<>();
        SFTP_Date_sp = "";
        SFTP_Date = "";
        // The date parts stay 0 until a real date is stored, so 0 can be mistaken for a real day,
        // month or year.
        SFTP_DD_Format = 0;
        SFTP_MM_Format = 0;
        SFTP_YY_Format = 0;
        WeekOFF_Mode = "";
        WeekOFF_WTCode = "";
        WeekOFF_WTName = "";
        Holiday_WTCode = "";
        Holiday_WTName = "";
        Holiday_WTFlag = "";
    }
}
