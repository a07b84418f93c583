/*
 * Holds the state that the app's screens share as public static fields: selected ids, dates,
 * filters, call-entry drafts, report flags, map and chat state, and the last location fix. Screens
 * write these fields and later screens read them. ClearInstance puts a large subset of them back
 * to their starting values. The helper methods act on that state: getlocation_status stores each
 * location callback into the coordinate fields, then calls GetCurrentLocation to reverse-geocode
 * them, updates the GPS icon on HomeActivity, and opens a warning screen the first time a mock fix
 * is seen. hideKeyboard and getmonthformat are standalone utilities that touch no fields.
 */
package com.melratix.sanmedley.common;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Dcrdatas {

    /**
     * These three ids are private, so other code reaches them only through the static getters and
     * setters below; each setter overwrites the single shared value.
     */
    private static int tagId, MasterId, tagidcall;
    public static String clust = "";
    public static String productFrom = "";
    public static String productTo = "";
    public static String checkincip_finsh = "";
    public static String proid = "";
    public static String dcr_date = "";
    public static String hq_selectitem = "";
    public static String multihead = "";
    public static String report_id = "";
    /**
     * Like the ids above, these are read and written only through their accessors, and each holds
     * one value for the whole process.
     */
    private static int intent_id, missed_intent_id, outboxId;
    public static String from_date = "";
    public static String to_date = "";
    public static String till_date = "";
    public static String Multiclustdata = "";
    public static String cat_id = "";
    /**
     * cat_value starts as "N" rather than empty, and ClearInstance puts it back to "N", so readers
     * can expect a non-empty value after a clear.
     */
    public static String cat_value = "N", targetreport = "";
    /**
     * approveId is public and also has a getter and setter; both paths touch the same static int.
     */
    public static int approveId;
    public static int rcpaeditor;
    public static int rcpaeditint;
    /**
     * BigDecimal.valueOf(0.00) goes through Double.toString, so the starting value is 0.0 with
     * scale 1. Nothing in this class keeps it in step with the double totalnetAmount below.
     */
    public static BigDecimal totalnetAmountd = BigDecimal.valueOf(0.00);
    public static double totalnetAmount;
    public static int totalqt;
    public static int totalfreeqt;
    public static String Missed_jsonarraydoc = "", checkinreport_flag = "";
    /**
     * checkin starts at 1, not 0.
     */
    public static int checkin = 1;
    /**
     * The offline call count is kept as text, starting at "0", so callers must parse it before
     * doing arithmetic.
     */
    public static String STR_OFFLINE_CALL_LIST_SIZE = "0";

    public static int getTagId() {
        return tagId;
    }

    public static String strdevclusid = "", singleOptionselectid = "";

    public static void setTagId(int tagId) {
        Dcrdatas.tagId = tagId;
    }

    public static String strcipdata = "", strclusteridnew = "";
    public static String clustid = "", str_get_current_loc_flag = "";
    public static int tarcount;
    /**
     * The trigger flag starts as "0", and ClearInstance restores "0" rather than an empty string;
     * the popup location fields here are filled by GetCurrentLocation.
     */
    public static String str_DCR_trigger_flag = "0", Loc_Addr_Pop = "", Loc_Lat_Pop = "", Loc_Long_Pop = "",
            need_doc = "0", Doc_productcode = "";
    public static int vSCnt, vHCnt, vNCnt, vCICnt, vDCnt, vCCnt;
    /**
     * isMockused is a separate boolean from the string IsFakeLocation that the location callback
     * sets; nothing in this class writes isMockused.
     */
    public static boolean isselected, isMockused = false;

    public static int getMasterId() {
        return MasterId;
    }

    public static void setMasterId(int masterId) {
        MasterId = masterId;
    }

    public static int getTagidcall() {
        return tagidcall;
    }

    public static void setTagidcall(int tagidcall) {
        Dcrdatas.tagidcall = tagidcall;
    }

    public static int getIntent_id() {
        return intent_id;
    }

    public static void setIntent_id(int intent_id) {
        Dcrdatas.intent_id = intent_id;
    }

    public static int getMissed_intent_id() {
        return missed_intent_id;
    }

    public static void setMissed_intent_id(int missed_intent_id) {
        Dcrdatas.missed_intent_id = missed_intent_id;
    }

    public static int getOutboxId() {
        return outboxId;
    }

    public static void setOutboxId(int outboxId) {
        Dcrdatas.outboxId = outboxId;
    }

    public static int getApproveId() {
        return approveId;
    }

    public static void setApproveId(int approveId) {
        Dcrdatas.approveId = approveId;
    }

    /**
     * Two pairs of town fields differ only in case. getTownCode and getTownName read the
     * capitalised pair, and ClearInstance resets only that pair, so the lower-case pair keeps its
     * value across a clear.
     */
    public static String Town_Code = "";
    public static String Town_Name = "";
    public static String town_code = "";
    public static String town_name = "";

    public static String str_Deviation_Approved = "";

    public static String getTownCode() {
        return Town_Code;
    }

    public static String getTownName() {
        return Town_Name;
    }

    public static int Intent_value, Miss_Intent_value;
    public static String Rcpa_intent = "", RCPA_Compatitor = "", RCPA_PRO_Comp = "", CampDocType = "";
    public static String select_data = "", str_Tp_Based_MyPln_Sync = "";
    public static String select_month = "";
    public static String select_year = "";
    public static String selected_division = "";
    public static String selected_division1 = "";
    public static String select_sfcode = "";
    public static String select_divcode = "";
    public static String tpcluster = "";
    public static String tpworktype = "";
    public static String multicluster = "";
    public static String str_clusint = "";
    /**
     * Rcpa_intent1 and Rcpa_intentmiss start as "" but ClearInstance sets them to "0", so readers
     * must accept both values as the initial state.
     */
    public static String Rcpa_intent1 = "";
    public static String Rcpa_intentmiss = "";
    public static String str_clusterid = "";
    public static String str_clustername = "";
    public static String str_headid = "";

    public static String checkinreport_id = "";
    public static String dayreport_id = "";
    public static String monthreport_id = "";
    public static String tagetreport_flag = "";
    public static String tagetsales_flag = "";
    public static String dayreport_flag = "";
    public static String monthreport_flag = "";
    public static String dayreport_hq = "";
    public static String monthreport_hq = "";
    public static String dayreport_name = "";
    public static String missedreport_id = "";
    public static String missedreport_flag = "";
    public static String missedreport_sf = "";
    public static String missedreport_date = "";
    public static String rcpavalue = "";
    public static String rcpavalue1 = "";
    public static String str_clustersname = "", DCRUnlistJointWrk = "";
    public static String list_firstdate = "", DCr_address = "";
    public static int list_position;
    public static String missed_status = "";
    /**
     * str_DCR_Edit_Call_Flag is not among the fields that ClearInstance resets, so it keeps its
     * value across a clear.
     */
    public static String missed_selected_dcr_code = "", str_DCR_Edit_Call_Flag = "0";
    public static String missed_selected_cluster_code = "";
    public static String dcr_speciality = "", str_Dev_Approved = "";
    public static String dcr_class = "";
    public static String dcr_catagory = "";
    public static String dcr_dob = "";
    public static String dcr_dow = "";
    public static String dcr_name = "";
    public static String DCR_Clicked_ID = "", DCr_latitude = "", DCr_longitude = "", DCr_headquaters = "";
    public static String maxdoctor = "";
    public static String Visit_count = "", DCRCustDate = "";
    public static String tpdoctor = "", Edit_latitude = "", Edit_longitude = "";
    public static String tpdoctor1 = "", DCRcipName = "", DCRstkName = "", DCRhopName = "";
    public static String tpdoctorname = "", str_is_add_screen = "", Edit_Address = "", Editvalue = "";
    public static String tpmand = "0";

    public static String ChatMsgeDate = "", edit_date = "";
    public static String ChatMemberName = "";
    public static String ChatInstantMsgeDate = "";
    /**
     * The chat flags hold "0" or other text rather than booleans; ClearInstance returns all three
     * to "0".
     */
    public static String InChatBox = "0";
    public static String InMainChatBox = "0";
    public static String ChatBoxRefresh = "0";
    public static String ChatDateDisplay = "";

    /**
     * ClearInstance resets ADD_unlist, ADD_Chemist, ADD_Cip and synccount to "0", but not
     * Unlisted, Stockist or NearmeClicked.
     */
    public static String ADD_unlist = "0";
    public static String ADD_Chemist = "0";
    public static String ADD_Cip = "0";
    public static String Unlisted = "0";
    public static String Stockist = "0";
    public static String synccount = "0";
    public static String NearmeClicked = "0";

    public static String str_DCR_Calls_trigger_flag = "0";
    /**
     * page_position starts at 1 while outbox_alreadycallexitcount starts at 0; ClearInstance
     * resets neither.
     */
    public static int outbox_alreadycallexitcount, page_position = 1;

    public static String MapRouteSFCode = "", str_worktypeid = "", MapRouteSFName = "";
    public static String MapRouteSFAddr = "";
    public static String MapPopUpSFCode = "";
    public static String MapSFMobile = "";
    public static String MapRouteLat = "";
    public static String MapRouteLong = "";
    /**
     * MapRouteSelectedTAB and IndividualInfoFlag are ints starting at 0, and ClearInstance returns
     * both to 0.
     */
    public static int MapRouteSelectedTAB = 0, IndividualInfoFlag = 0;

    public static String missed_worktypeincat = "";

    public static String MapViewDCRCallsDate = "";
    public static String MapViewDCRSFCode = "";
    public static String MapViewDCRDetails = "";

    public static int single_select = 0, Rcpa_submited = 0;
    public static int singleOptionselect = 0;
    public static String single_selectid = "";

    public static String DCR_Doc_Business_Clicked = "";

    public static String str_Check_Pos = "";

    public static String TLVST_count = "";

    public static String DCRCIPName = "";
    public static String ToOpenDates = "";
    public static String masterfailure = "";

    public static String Expected_Patients = "";

    public static String Place_Camp = "", tp_sfcode = "", tp_sfname = "", tp_divcode = "", tp_year = "", tp_month = "";
    public static String TPHQCodes = "";

    //Camp_List
    public static String Camp_Name = "", Camp_Code = "", Camp_RejectReason = "";

    //Camp_View
    public static String Camp_Type1 = "", Camp_Type = "", Camp_noofdocmax = "", Camp_noofdoc = "";
    public static String Camp_expectedbusiness = "", Camp_HQ_Code = "", Camp_HQ_Name = "", Camp_budgetallo = "";
    public static String Camp_apprflag = "", Camp_effectfrrom = "", Camp_effectTo = "", Camp_status = "", Camp_apprstatus = "";
    public static String Camp_statustag = "", Camp_docname = "", Camp_doccode = "";
    public static String Camp_for = "", Camp_name = "", Camp_doccountmin = "", Camp_doccountmax = "", Camp_code = "";

    //Camp Undck doc
    public static String Camp_UnCheckedDocID = "", CampDoctor_Name = "";

    public static String CME_Start_Date = "", CME_End_Date = "", CME_Venue = "", CME_Speaker_Name = "";
    public static String CME__Other_Speaker_Name = "", CME_Participant_List = "";

    //Expenses
    public static String Exp_filename = "", Exp_attach = "", Exp_Bussiness = "", Exp_parm_code = "", Select_type = "";
    public static String Exp_parm_type = "";

    //Common_Intent_clear
    public static int miss_dcr_back = 0, commonactdelenable = 0;
    public static String doc_missed_name = "", doc_missed_cat = "", doc_missed_class = "", doc_missed_dob = "";
    public static String doc_missed_dow = "", doc_missed_pob = "", doc_missed_feedback = "", doc_missed_remarks = "";
    public static String doc_missed_jointwork = "", doc_missed_input = "", doc_missed_product = "", doc_missed_spec = "";
    public static String missed_date = "", missed_hq = "", missed_hqid = "", missed_clustid = "";
    public static String missed_cluster = "", missed_clusterid = "", missed_worktype = "", missed_custid = "";
    public static String missedheadid = "", stockid = "", missed_meetdate = "";
    public static int missed_intent;

    //DCR_Accompanist
    public static String DCRUnListName = "", DCRJointworkid = "", DCRProductname = "", DCRProductcode = "";
    public static String DCRInputcode = "", DCRInputname = "", DCRTransid = "", DCRTransids = "";
    public static String DCRChmName = "";
    public static String DCRCustId = "", DCRCustName = "", DCRCustPosition = "", DCRPOB = "", DCRFeedback = "";
    public static String DCRFeedbackid = "", DCRRemarks = "", DCRJointworkname = "", DCRClust_id = "";
    public static String DCRSFMR = "", DCRSession = "", DCRSubid = "", DCRWorktype_id = "", DCRrx = "", DCRunlName = "";
    public static String Dcr_Sfcode = "", Dr_code = "", Trans_id = "", trandetailcode = "", BusinessEntry = "";
    public static int IsSelectAll = 0;
    public static String orderproduct = "", orderback = "", ordertab = "";
    //Chem
    public static String rcpachemist = "";
    public static String rcpachildposition = "";
    public static String rcpachemistid = "";
    public static String rcpaproduct = "";

    public static String rcpaproductid = "";
    public static String rcpaquantity = "";
    public static String rcpaquan = "";
    public static String rcparate = "";
    public static String rcparemark = "";
    public static String rcpareason = "";
    public static String rcpareasonid = "";
    public static String rcpadocter = "";
    public static String rcpadocterid = "";
    public static String rcpaproductrate = "";
    public static String rcpacompname = "";
    public static String rcpacompbrand = "";
    public static int rcpachee = 0;

    public static String online_booking_mode = "", online_booking_mode1 = "", online_mode = "", mode_name = "";
    public static String online_primary = "", online_primary1 = "", secondaryvalue = "", primaryvalue = "";
    public static String seconname = "", secontype = "", seconmode = "";

    public static String Docnxtvst = "", str_DCR_Product_Edit_Flag = "0", str_DCR_Input_Edit_Flag = "0";

    public static String cipid = "", cipname = "", hospitalname = "", hospitalid = "";

    public static String unlistdocid = "";

    //DCRMissedDates
    public static String misseddate_sync = "";

    public static String dcr_remarks = "", str_CheckIn_Reset = "0", selectedSession = "";

    //LeaveForm
    public static String leave_desig = "", leave_fromdate = "", leave_todate = "", leave_name = "";
    public static String leave_addr = "", leave_hq = "", leave_sfcode = "", leave_empcode = "";
    public static String leave_leaveid = "", leave_leavetype = "", leave_leavesname = "", leave_leavedays = "";
    public static String leave_file_name = "", leave_reason = "";
    public static String dcr_sfcode = "", LeaveTaggedImageName = "";

    //Pri_Sec_Sales
    public static String IsPriSecMonthYr = "0";
    public static String PriSecDiv = "", PriSecMonth = "", PriSecYear = "";
    public static String Psales_Selected_Tab = "";
    public static String primarysalesbrandselecteddivcode = "", primarysaleshqselectedHQ = "";
    public static int primarysalesbrandselecteddivtag, primarysaleshqselectedHQtag, primarysalesselectedtdtag;
    /**
     * TD_StartDate and TD_EndDate have no initializer, so they are null until assigned, unlike
     * most strings here, which start as "". Readers must check for null before calling equals on
     * them.
     */
    public static String TD_StartDate, TD_EndDate;

    public static String ROI_From_Month = "", ROI_From_Year = "", ROI_To_Month = "", ROI_To_Year = "";

    public static String quizfirststart = "", quizfirstend = "", quizsecstart = "", quizsecend = "";
    public static int quizmand;

    public static int srtndcnt;
    /**
     * hdid_sfcode is null until assigned.
     */
    public static String hdid_sfcode;

    public static String forms_leave_history_back_click = "";
    //Feed Back
    public static String dcr_transno = "", productfeedid = "";

    /**
     * FFBrandHQName is also null until assigned.
     */
    public static String FFBrandHQName;

    public static String str_AutoPostWeekOff = "";
    public static String str_New_Chm_Added = "", str_New_Unlst_Added = "";

    public static String mypln_worktypename = "", mypln_cluster = "", mypln_clusterid = "", mypln_worktype = "";

    public static String str_DCR_Flag = "0";
    public static String str_DCR_Product_Edit_Call_Edit_Flag = "0";
    public static String str_DCR_Input_Edit_Call_Edit_Flag = "0";

    public static int addcount = 0, custlist = 0;
    public static String date_fromdetails = "";
    public static String date_todetails = "";

    /**
     * NOT_CONNECT is the only final field in the class; every other field can be reassigned from
     * anywhere.
     */
    public static final String NOT_CONNECT = "NOT_CONNECT";


    /**
     * Creates the single instance on first use and returns the same one afterwards. The method is
     * synchronized on the class, so it cannot interleave with ClearInstance. All the state lives
     * in static fields, so the instance carries no values of its own.
     */
    public static synchronized Dcrdatas getInstance() {

        if (dcrdata == null) {
            dcrdata = new Dcrdatas();
        }
        return dcrdata;
    }

    /**
     * Dropped to null by ClearInstance, so the next getInstance call builds a new object.
     */
    private static Dcrdatas dcrdata;

    public static String str_isRemainderCall = "";

    /**
     * Resets a fixed list of shared fields, mostly to "" but some to "0", "N" or 0. Fields that
     * are not listed keep their values; for example dcr_latitude, Location_latitude,
     * RecentlyFakeLocationApplied and Master_List_key are not reset. A new field needs its own
     * line here if it must be cleared with the rest.
     */
    public static synchronized void ClearInstance() {
        dcrdata = null;
        // EntryIDKey is declared further down the class; static fields can be assigned here in any
        // order.
        EntryIDKey = "";
        clustid = "";
        DCRCustId = "";
        DCRPOB = "";
        DCRFeedback = "";
        DCRRemarks = "";
        DCRTransid = "";
        DCRTransids = "";
        DCRJointworkid = "";
        DCRJointworkname = "";
        DCRProductcode = "";
        DCRProductname = "";
        DCRInputcode = "";
        DCRInputname = "";
        rcpachemist = "";
        rcpachemistid = "";
        rcpaproduct = "";
        rcpaproductid = "";
        rcpaquantity = "";
        rcpareason = "";
        rcpareasonid = "";
        rcparate = "";
        rcparemark = "";
        online_booking_mode = "";
        online_booking_mode1 = "";
        online_mode = "";
        mode_name = "";
        online_primary = "";
        online_primary1 = "";
        seconname = "";
        secontype = "";
        seconmode = "";
        from_date = "";
        to_date = "";
        till_date = "";
        date_fromdetails = "";
        date_todetails = "";
        secondaryvalue = "";
        primaryvalue = "";
        Docnxtvst = "";
        rcpaquan = "";
        cipid = "";
        cipname = "";
        hospitalname = "";
        hospitalid = "";
        productFrom = "";
        productTo = "";
        proid = "";
        missedheadid = "";
        // Both spellings of the survey category and class fields, for example Survey_doccat and
        // Survey_Doccat, are separate variables, and each is reset on its own line.
        Survey_Question = "";
        Survey_answer = "";
        Survey_qcid = "";
        Survey_stype = "";
        Survey_chmCat = "";
        Survey_docclass = "";
        Survey_doccat = "";
        docid = "";
        cheid = "";
        Survey_Docspcl = "";
        Survey_Doccat = "";
        Survey_Docclass = "";
        Survey_Chmcat = "";
        missed_clustid = "";
        missed_hqid = "";
        DCr_address = "";
        DCr_latitude = "";
        DCR_Clicked_ID = "";
        maxdoctor = "";
        tpdoctor = "";
        tpdoctorname = "";
        tpdoctor1 = "";
        Rcpa_intent = "";
        select_data = "";
        select_month = "";
        select_year = "";
        selected_division = "";
        selected_division1 = "";
        select_sfcode = "";
        select_divcode = "";
        tpcluster = "";
        tpworktype = "";
        multicluster = "";
        str_clusint = "";
        Rcpa_intent1 = "0";
        Rcpa_intentmiss = "0";
        rcpavalue = "";
        rcpavalue1 = "";
        hq_selectitem = "";
        str_clustersname = "";
        Multiclustdata = "";
        list_firstdate = "";
        missed_status = "";
        Town_Code = "";
        Town_Name = "";
        missed_selected_dcr_code = "";
        missed_selected_cluster_code = "";
        dcr_speciality = "";
        dcr_class = "";
        dcr_catagory = "";
        dcr_dob = "";
        dcr_dow = "";
        DCRCustDate = "";
        DCRUnListName = "";
        // Setting IsFakeLocation back to "0" lets the mock-location warning in getlocation_status
        // appear again on the next mock fix.
        IsFakeLocation = "0";

        tpmand = "0";
        SelectedSF = "";
        Selected_Tab = "";
        rcpachildposition = "";
        IsPriSecMonthYr = "0";
        PriSecDiv = "";
        PriSecMonth = "";
        PriSecYear = "";
        ChatMsgeDate = "";
        ChatMemberName = "";
        ChatInstantMsgeDate = "";
        InChatBox = "0";
        InMainChatBox = "0";
        ChatBoxRefresh = "0";
        ChatDateDisplay = "";
        ADD_unlist = "0";
        ADD_Chemist = "0";
        ADD_Cip = "0";
        synccount = "0";

        RCPA_Compatitor= "";
        RCPA_PRO_Comp= "";

        strdevclusid = "";

        MapRouteSFCode = "";
        MapRouteSFName = "";
        MapRouteSFAddr = "";
        MapPopUpSFCode = "";
        MapSFMobile = "";
        MapRouteLat = "";
        MapRouteLong = "";
        MapRouteSelectedTAB = 0;

        IndividualInfoFlag = 0;

        multihead = "";
        missed_worktypeincat = "";

        MapViewDCRCallsDate = "";
        MapViewDCRSFCode = "";
        MapViewDCRDetails = "";
        TLVST_count = "";

        cat_id = "";
        // cat_value goes back to its declared default of "N", not to "".
        cat_value = "N";

        DCRCIPName = "";
        ToOpenDates = "";

        masterfailure = "";
        Loc_Lat_Pop = "";
        Loc_Long_Pop = "";
        Loc_Addr_Pop = "";

        addcount = 0;
        Doc_productcode = "";
        Selected_date = "";
        str_get_current_loc_flag = "";
        Exp_attach = "";
        str_DCR_trigger_flag = "0";
        str_DCR_Calls_trigger_flag = "0";
        checkincip_finsh = "";
        str_TP_Event_Year_Month = "";
        msgReceiverId = "";
        misseddate_sync = "";
        dcr_remarks = "";
        str_Dev_Approved = "";

        // The call or non-call lock goes back to 0 together with its date string, so the two
        // fields stay consistent after a clear.
        LockDateCallORNonCall = 0;
        CallORNonCallDateLock = "";

        LeaveTaggedImageName = "";

        leave_file_name = "";

        // IsCallActivity goes back to its declared default of "0".
        IsCallActivity = "0";
    }

    /**
     * Hides the soft keyboard for the activity's window using the window token of the focused
     * view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        // When no view has focus, a new View is created so there is still a view to read a window
        // token from.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Starts a LocationFinder whose callback records each fix in the shared coordinate fields,
     * refreshes the popup address and sets the header GPS icon. The returned string is always "",
     * so callers must read the results from the static fields.
     */
    public static String getlocation_status(Activity activity) {
        try {
            new LocationFinder(activity, new LocationEvents() {
                // Keeps the latest location delivered to this callback; it refers to the same
                // object as the location parameter.
                Location mlocation;

                @Override
                public void OnLocationRecived(Location location) {
                    mlocation = location;
                    // When the location is null, the coordinate fields keep their previous values,
                    // so the icon check below uses the last stored fix.
                    if (location != null) {
                        Dcrdatas.Location_latitude = String.valueOf(location.getLatitude());
                        Dcrdatas.Location_longitude = String.valueOf(mlocation.getLongitude());

                        Dcrdatas.dcr_latitude = String.valueOf(mlocation.getLatitude());
                        Dcrdatas.dcr_longitute = String.valueOf(mlocation.getLongitude());

                        // GetCurrentLocation reads dcr_latitude and dcr_longitute, so it must run
                        // after the two assignments above.
                        GetCurrentLocation(activity);
                        Log.d("Location1233", "Latitude : " + location.getLatitude() + "Longitude : " + location.getLongitude());
                    }

                    // The icon shows "on" only when both coordinates are non-empty and neither
                    // equals "0.0". String.valueOf of a zero double gives "0.0", so a latitude of
                    // exactly 0 shows "off". Empty fields, which are the starting values, also
                    // show "off".
                    if ((!Dcrdatas.dcr_latitude.equals("0.0")) && (!Dcrdatas.dcr_longitute.equals("0.0")) ){

                        if ((!Dcrdatas.dcr_latitude.equals("")) && (!Dcrdatas.dcr_longitute.equals(""))) {
                            HomeActivity.head_gpsoff.setImageResource(R.drawable.ic_baseline_location_on);

                        }else {
                            HomeActivity.head_gpsoff.setImageResource(R.drawable.ic_baseline_location_off);
                        }
                    }else {
                        HomeActivity.head_gpsoff.setImageResource(R.drawable.ic_baseline_location_off);
                    }
                    try {
                        // Show the fake location warning only the first time a mock provider is seen
                        if (location.isFromMockProvider()) {
                            // IsFakeLocation acts as a one-shot guard: once it is "1", later mock
                            // fixes open no further warning screens until ClearInstance resets it
                            // to "0".
                            if (IsFakeLocation.equals("0")) {
                                IsFakeLocation = "1";
                                RecentlyFakeLocationApplied = "1";
                                Intent mockloc = new Intent(activity, Mock_locationActivity.class);
                                mockloc.putExtra(activity.getResources().getString(R.string.warning), activity.getResources().getString(R.string.fake_location));
                                // FLAG_ACTIVITY_NEW_TASK is set on the intent before the warning
                                // screen is started from this callback.
                                mockloc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(mockloc);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (SecurityException e) {
            // A SecurityException raised while the LocationFinder is being set up is printed, and
            // the method still returns "".
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Set to "1" together with IsFakeLocation when a mock fix first appears. ClearInstance does
     * not reset it, so it stays "1" for the rest of the process unless other code clears it.
     */
    public static String RecentlyFakeLocationApplied = "0";

    /**
     * Copies the current fix into the popup latitude and longitude, then reverse-geocodes it into
     * Loc_Addr_Pop. When either coordinate is empty, no lookup runs and Loc_Addr_Pop keeps its old
     * value.
     */
    public static void GetCurrentLocation(Activity activity) {
        Loc_Lat_Pop = dcr_latitude;
        Loc_Long_Pop = dcr_longitute;
        if (!Loc_Lat_Pop.equals("") && !Loc_Long_Pop.equals("")) {
            try {
                Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                if (dcr_latitude.equalsIgnoreCase("") && dcr_longitute.equalsIgnoreCase("")) {
                    Loc_Addr_Pop = "No Address Found!";
                } else {
                    // The coordinates must be numeric text, because Double.parseDouble throws
                    // NumberFormatException on anything else, and only IOException is caught here.
                    // At most one address is requested.
                    List<Address> address = geocoder.getFromLocation(Double.parseDouble(dcr_latitude), Double.parseDouble(dcr_longitute), 1);
                    if (address != null && address.size() > 0) {
                        // Only the first address line of the first result is stored.
                        Loc_Addr_Pop = address.get(0).getAddressLine(0);
                    } else {
                        Loc_Addr_Pop = "No Address Found!";
                    }
                }
            } catch (IOException e) {
                // When the geocoder fails with IOException, Loc_Addr_Pop keeps whatever address it
                // held before.
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts a year-month-day timestamp into day-month-year text, with the day and year swapping
     * places and the month staying in the middle.
     */
    public static String getmonthformat(String s) {
        String formatted;
        try {
            // The digits in the pattern are literal text, so the input must end in exactly "
            // 00:00:00.000". A value with any other time part fails to parse.
            Date date = new SimpleDateFormat("yyyy-MM-dd 00:00:00.000", Locale.ENGLISH).parse(s);
            formatted = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure yields "" instead of throwing, so callers must treat an empty result
            // as an unreadable date.
            formatted = "";
        }
        return formatted;
    }

    /**
     * Written by the location callback and read by GetCurrentLocation. ClearInstance does not
     * reset these, so the last fix survives a clear.
     */
    public static String dcr_latitude = "", dcr_longitute = "";
    /**
     * Set alongside dcr_latitude and dcr_longitute from the same fix. These are not reset by
     * ClearInstance either.
     */
    public static String Location_latitude = "", Location_longitude = "";

    public static String dcr_custcodegeo = "";

    public static String Survey_Question = "";
    public static String Survey_answer = "", Survey_qcid = "", Survey_stype = "", Survey_chmCat = "";
    public static String Survey_docclass = "", Survey_doccat = "", docid = "", cheid = "";
    /**
     * Holds "0" or other text, and ClearInstance returns it to "0".
     */
    public static String IsCallActivity = "0";

    public static String Survey_Docspcl = "", Survey_Docclass = "", Survey_Doccat = "", Survey_Chmcat = "";

    public static String dcr_worktype = "";

    public static String EntryIDKey = "", SelectedSF = "", Selected_Tab = "", Selected_date = "";

    public static String str_doc_specialityCode = "";
    /**
     * "0" means no mock location has been reported since start-up or the last ClearInstance; the
     * location callback sets it to "1" on the first mock fix.
     */
    public static String IsFakeLocation = "0";

    public static String str_TP_Event_Year_Month = "";

    public static String msgReceiverId = "";

    /**
     * Master_List_key is not reset by ClearInstance, while LockDateCallORNonCall is returned to 0
     * there.
     */
    public static int Master_List_key = 0;
    public static int LockDateCallORNonCall = 0;

    /**
     * Paired with LockDateCallORNonCall; ClearInstance empties it at the same point that it zeroes
     * the counter.
     */
    public static String CallORNonCallDateLock = "";
}
