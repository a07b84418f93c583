package com.melratix.sanmedley.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.activity.doctorbussiness.model.CallWiseEntryModle;

import java.util.ArrayList;

/**
 * The app's settings, kept in SharedPreferences: the login details (SP_LOGIN_DETAILS), the user's
 * setup from the login answer (SP_SETUP_DETAILS, each value under the login answer's own key),
 * the day plan (SP_MAS_DETAILS), the master-sync flags (SP_MASTER_SYNC, master_status) and the
 * screens' other saved values (SP_COMMON_DETAILS). Each value is written and read under one key.
 */
public class Shared_Preference_Common {
    private static final String LOGIN = "SP_LOGIN_DETAILS";
    private static final String SETUP = "SP_SETUP_DETAILS";
    private static final String DAYPLAN = "SP_MAS_DETAILS";
    private static final String MASTER_SYNC = "SP_MASTER_SYNC";
    private static final String MASTER_STATUS = "master_status";
    private static final String COMMON = "SP_COMMON_DETAILS";

    private final SharedPreferences loginPreferences;

    public Shared_Preference_Common(Context context) {
        loginPreferences = prefs(context, LOGIN);
    }

    /**
     * Removes one login detail (nameuser, name, Password, rememberMe).
     */
    public void clear_pref(String key) {
        loginPreferences.edit().remove(key).apply();
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String name, String key) {
        return prefs(context, name).getString(key, "");
    }

    private static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String name, String key) {
        return prefs(context, name).getBoolean(key, false);
    }

    private static void putBoolean(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    private static int getInt(Context context, String name, String key) {
        return prefs(context, name).getInt(key, 0);
    }

    private static void putInt(Context context, String name, String key, int value) {
        prefs(context, name).edit().putInt(key, value).apply();
    }

    // Login details
    /**
     * Keeps who signed in; remember is true once a login has succeeded.
     */
    public static void putParentLoginInfoToSP(Context context, String username, String password, String name, boolean remember) {
        prefs(context, LOGIN).edit()
                .putString("nameuser", username)
                .putString("Password", password)
                .putString("name", name)
                .putBoolean("rememberMe", remember)
                .apply();
    }

    public static String getusernameFromSP(Context context) {
        return getString(context, LOGIN, "nameuser");
    }

    public static String getPasswordFromSP(Context context) {
        return getString(context, LOGIN, "Password");
    }

    public static String getnameFromSP(Context context) {
        return getString(context, LOGIN, "name");
    }

    /**
     * True while no login is remembered, so the login screen asks for the user name.
     */
    public static boolean getAutoLoginStatusFromSP(Context context) {
        return !getBoolean(context, LOGIN, "rememberMe");
    }

    public static void saveLoginStatus(Context context, boolean value) {
        putBoolean(context, LOGIN, "LoginStatus", value);
    }

    public static boolean getLoginStatus(Context context) {
        return getBoolean(context, LOGIN, "LoginStatus");
    }

    // Setup from the login answer
    public static void putSetupInfoToSP(Context context,
            String AppTyp,
            String Attendance,
            String TBase,
            String UserN,
            String Pass,
            String GeoChk,
            String ChmNeed,
            String StkNeed,
            String UNLNeed,
            String DPNeed,
            String DINeed,
            String CPNeed,
            String CINeed,
            String SPNeed,
            String SINeed,
            String NPNeed,
            String NINeed,
            String DrCap,
            String ChmCap,
            String StkCap,
            String NLCap,
            String MCLDet,
            String username,
            String call_report_from_date,
            String call_report_to_date,
            String DRxCap,
            String DSmpCap,
            String CQCap,
            String SQCap,
            String NRxCap,
            String NSmpCap,
            String SFStat,
            String sftype,
            String days,
            String No_of_TP_View,
            String circular,
            String doctor_dobdow,
            String Doc_Pob_Mandatory_Need,
            String Chm_Pob_Mandatory_Need,
            String product_pob_need_msg,
            String product_pob_need,
            String multiple_doc_need,
            String mailneed,
            String TPDCR_Deviation_Appr_Status,
            String TPDCR_Deviation,
            String TPDCR_MGRAppr,
            String NextVst,
            String NextVst_Mandatory_Need,
            String TP_Mandatory_Need,
            String Appr_Mandatory_Need,
            String RCPAQty_Need,
            String Prod_Stk_Need,
            String Tp_Start_Date,
            String Tp_End_Date,
            String currentDay,
            String dayplan_tp_based,
            String Doc_Pob_Need,
            String Chm_Pob_Need,
            String Stk_Pob_Need,
            String Ul_Pob_Need,
            String Stk_Pob_Mandatory_Need,
            String Ul_Pob_Mandatory_Need,
            String Doc_jointwork_Need,
            String Chm_jointwork_Need,
            String Stk_jointwork_Need,
            String Ul_jointwork_Need,
            String Doc_jointwork_Mandatory_Need,
            String Chm_jointwork_Mandatory_Need,
            String Stk_jointwork_Mandatory_Need,
            String Ul_jointwork_Mandatory_Need,
            String Doc_Product_caption,
            String Chm_Product_caption,
            String Stk_Product_caption,
            String Ul_Product_caption,
            String DFNeed,
            String CFNeed,
            String SFNeed,
            String NFNeed,
            String Catneed,
            String quiz_need,
            String chmsamQty_need,
            String Campneed,
            String tp_need,
            String Approveneed,
            String Expenseneed,
            String GEOTagNeed,
            String Doc_Input_caption,
            String Chm_Input_caption,
            String Stk_Input_caption,
            String Ul_Input_caption,
            String Sep_RcpaNd,
            String tp_new,
            String DrRxNd,
            String DrSampNd,
            String prdfdback,
            String VstNd,
            String MsdEntry,
            String CmpgnNeed,
            String DisRad,
            String GEOTagNeedche,
            String GEOTagNeedstock,
            String RcpaNd,
            String Rcpa_Competitor_extra,
            String Order_management,
            String Order_caption,
            String Primary_order_caption,
            String Secondary_order_caption,
            String Primary_order,
            String Secondary_order,
            String Gst_option,
            String cip_need,
            String CIP_PNeed,
            String CIP_INeed,
            String CIP_FNeed,
            String CIP_ENeed,
            String CIP_QNeed,
            String CIP_jointwork_Need,
            String CIP_Caption,
            String hosp_need,
            String hosp_caption,
            String wrk_area_Name,
            String Product_Rate_Editable,
            String Taxname_caption,
            String secondary_order_discount,
            String DrPrdMd,
            String DrInpMd,
            String GeoTagNeedcip,
            String misc_expense_need,
            String dashboard,
            String Location_track,
            String tracking_time,
            String SurveyNd,
            String ActivityNd,
            String past_leave_post,
            String SrtNd,
            String DS_name,
            String GEOTagNeedunlst,
            String ChmSmpCap,
            String geoTagImg,
            String TPbasedDCR,
            String Target_report_md,
            String RCPA_unit_nd,
            String Chm_RCPA_Need,
            String Currentday_TPplanned,
            String Doc_cluster_based,
            String CustSrtNd,
            String DlyCtrl,
            String DENeed,
            String CENeed,
            String SENeed,
            String NENeed,
            String HENeed,
            String RmdrNeed,
            String multi_cluster,
            String RcpaMd,
            String RcpaMd_Mgr,
            String DrFeedMd,
            String TempNd,
            String cntRemarks,
            String Terr_based_Tag,
            String Pwdsetup,
            String sfMobile,
            String sfEmail,
            String prod_det_need,
            String faq,
            String edit_holiday,
            String edit_weeklyoff,
            String Target_report_Nd,
            String Doc_pob_caption,
            String Chm_pob_caption,
            String Stk_pob_caption,
            String Uldoc_pob_caption,
            String CIP_pob_caption,
            String Hosp_pob_caption,
            String Remainder_call_cap,
            String Remainder_geo,
            String sequential_dcr,
            String mydayplan_need,
            String DrEvent_Md,
            String ChmEvent_Md,
            String StkEvent_Md,
            String UlDrEvent_Md,
            String CipEvent_Md,
            String HospEvent_Md,
            String missedDateMand,
            String HosPOBNd,
            String HosPOBMd,
            String HPNeed,
            String HINeed,
            String HFNeed,
            String CIPPOBNd,
            String CIPPOBMd,
            String Leave_entitlement_need,
            String Remainder_prd_Md,
            String quiz_heading,
            String entryFormNeed,
            String entryFormMgr,
            String quiz_need_mandt,
            String primarysec_need,
            String mediaTrans_Need,
            String tracking_interval,
            String SFTPDate,
            String Territory_VstNd,
            String DrSmpQMd,
            String DrRxQMd,
            String myplnRmrksMand,
            String Dcr_firstselfie,
            String CipSrtNd,
            String ChmSrtNd,
            String UnlistSrtNd,
            String travelDistance_Need,
            String Dr_mappingproduct,
            String prod_remark,
            String sample_validation,
            String input_validation,
            String ChmRxQty,
            String doc_business_product,
            String doc_business_value,
            String dcr_doc_business_product,
            String GeoTagging,
            String Sample_Val_Qty,
            String Input_Val_Qty,
            String Authentication,
            String GeoTagApprovalNeed,
            String RCPA_competitor_add,
            String DCRDocBusinessNeed,
            String DayActivityRemarksCaption,
            String Medlay_Setup,
            String ProductFeedbackMd,
            String DCRDocBusinessNeedMd) {
        SharedPreferences.Editor editor = prefs(context, SETUP).edit();
        editor.putString("AppTyp", AppTyp);
        editor.putString("Attendance", Attendance);
        editor.putString("TBase", TBase);
        editor.putString("UserN", UserN);
        editor.putString("Pass", Pass);
        editor.putString("GeoChk", GeoChk);
        editor.putString("ChmNeed", ChmNeed);
        editor.putString("StkNeed", StkNeed);
        editor.putString("UNLNeed", UNLNeed);
        editor.putString("DPNeed", DPNeed);
        editor.putString("DINeed", DINeed);
        editor.putString("CPNeed", CPNeed);
        editor.putString("CINeed", CINeed);
        editor.putString("SPNeed", SPNeed);
        editor.putString("SINeed", SINeed);
        editor.putString("NPNeed", NPNeed);
        editor.putString("NINeed", NINeed);
        editor.putString("DrCap", DrCap);
        editor.putString("ChmCap", ChmCap);
        editor.putString("StkCap", StkCap);
        editor.putString("NLCap", NLCap);
        editor.putString("MCLDet", MCLDet);
        editor.putString("username", username);
        editor.putString("call_report_from_date", call_report_from_date);
        editor.putString("call_report_to_date", call_report_to_date);
        editor.putString("DRxCap", DRxCap);
        editor.putString("DSmpCap", DSmpCap);
        editor.putString("CQCap", CQCap);
        editor.putString("SQCap", SQCap);
        editor.putString("NRxCap", NRxCap);
        editor.putString("NSmpCap", NSmpCap);
        editor.putString("SFStat", SFStat);
        editor.putString("sftype", sftype);
        editor.putString("days", days);
        editor.putString("No_of_TP_View", No_of_TP_View);
        editor.putString("circular", circular);
        editor.putString("doctor_dobdow", doctor_dobdow);
        editor.putString("Doc_Pob_Mandatory_Need", Doc_Pob_Mandatory_Need);
        editor.putString("Chm_Pob_Mandatory_Need", Chm_Pob_Mandatory_Need);
        editor.putString("product_pob_need_msg", product_pob_need_msg);
        editor.putString("product_pob_need", product_pob_need);
        editor.putString("multiple_doc_need", multiple_doc_need);
        editor.putString("mailneed", mailneed);
        editor.putString("TPDCR_Deviation_Appr_Status", TPDCR_Deviation_Appr_Status);
        editor.putString("TPDCR_Deviation", TPDCR_Deviation);
        editor.putString("TPDCR_MGRAppr", TPDCR_MGRAppr);
        editor.putString("NextVst", NextVst);
        editor.putString("NextVst_Mandatory_Need", NextVst_Mandatory_Need);
        editor.putString("TP_Mandatory_Need", TP_Mandatory_Need);
        editor.putString("Appr_Mandatory_Need", Appr_Mandatory_Need);
        editor.putString("RCPAQty_Need", RCPAQty_Need);
        editor.putString("Prod_Stk_Need", Prod_Stk_Need);
        editor.putString("Tp_Start_Date", Tp_Start_Date);
        editor.putString("Tp_End_Date", Tp_End_Date);
        editor.putString("currentDay", currentDay);
        editor.putString("dayplan_tp_based", dayplan_tp_based);
        editor.putString("Doc_Pob_Need", Doc_Pob_Need);
        editor.putString("Chm_Pob_Need", Chm_Pob_Need);
        editor.putString("Stk_Pob_Need", Stk_Pob_Need);
        editor.putString("Ul_Pob_Need", Ul_Pob_Need);
        editor.putString("Stk_Pob_Mandatory_Need", Stk_Pob_Mandatory_Need);
        editor.putString("Ul_Pob_Mandatory_Need", Ul_Pob_Mandatory_Need);
        editor.putString("Doc_jointwork_Need", Doc_jointwork_Need);
        editor.putString("Chm_jointwork_Need", Chm_jointwork_Need);
        editor.putString("Stk_jointwork_Need", Stk_jointwork_Need);
        editor.putString("Ul_jointwork_Need", Ul_jointwork_Need);
        editor.putString("Doc_jointwork_Mandatory_Need", Doc_jointwork_Mandatory_Need);
        editor.putString("Chm_jointwork_Mandatory_Need", Chm_jointwork_Mandatory_Need);
        editor.putString("Stk_jointwork_Mandatory_Need", Stk_jointwork_Mandatory_Need);
        editor.putString("Ul_jointwork_Mandatory_Need", Ul_jointwork_Mandatory_Need);
        editor.putString("Doc_Product_caption", Doc_Product_caption);
        editor.putString("Chm_Product_caption", Chm_Product_caption);
        editor.putString("Stk_Product_caption", Stk_Product_caption);
        editor.putString("Ul_Product_caption", Ul_Product_caption);
        editor.putString("DFNeed", DFNeed);
        editor.putString("CFNeed", CFNeed);
        editor.putString("SFNeed", SFNeed);
        editor.putString("NFNeed", NFNeed);
        editor.putString("Catneed", Catneed);
        editor.putString("quiz_need", quiz_need);
        editor.putString("chmsamQty_need", chmsamQty_need);
        editor.putString("Campneed", Campneed);
        editor.putString("tp_need", tp_need);
        editor.putString("Approveneed", Approveneed);
        editor.putString("Expenseneed", Expenseneed);
        editor.putString("GEOTagNeed", GEOTagNeed);
        editor.putString("Doc_Input_caption", Doc_Input_caption);
        editor.putString("Chm_Input_caption", Chm_Input_caption);
        editor.putString("Stk_Input_caption", Stk_Input_caption);
        editor.putString("Ul_Input_caption", Ul_Input_caption);
        editor.putString("Sep_RcpaNd", Sep_RcpaNd);
        editor.putString("tp_new", tp_new);
        editor.putString("DrRxNd", DrRxNd);
        editor.putString("DrSampNd", DrSampNd);
        editor.putString("prdfdback", prdfdback);
        editor.putString("VstNd", VstNd);
        editor.putString("MsdEntry", MsdEntry);
        editor.putString("CmpgnNeed", CmpgnNeed);
        editor.putString("DisRad", DisRad);
        editor.putString("GEOTagNeedche", GEOTagNeedche);
        editor.putString("GEOTagNeedstock", GEOTagNeedstock);
        editor.putString("RcpaNd", RcpaNd);
        editor.putString("Rcpa_Competitor_extra", Rcpa_Competitor_extra);
        editor.putString("Order_management", Order_management);
        editor.putString("Order_caption", Order_caption);
        editor.putString("Primary_order_caption", Primary_order_caption);
        editor.putString("Secondary_order_caption", Secondary_order_caption);
        editor.putString("Primary_order", Primary_order);
        editor.putString("Secondary_order", Secondary_order);
        editor.putString("Gst_option", Gst_option);
        editor.putString("cip_need", cip_need);
        editor.putString("CIP_PNeed", CIP_PNeed);
        editor.putString("CIP_INeed", CIP_INeed);
        editor.putString("CIP_FNeed", CIP_FNeed);
        editor.putString("CIP_ENeed", CIP_ENeed);
        editor.putString("CIP_QNeed", CIP_QNeed);
        editor.putString("CIP_jointwork_Need", CIP_jointwork_Need);
        editor.putString("CIP_Caption", CIP_Caption);
        editor.putString("hosp_need", hosp_need);
        editor.putString("hosp_caption", hosp_caption);
        editor.putString("wrk_area_Name", wrk_area_Name);
        editor.putString("Product_Rate_Editable", Product_Rate_Editable);
        editor.putString("Taxname_caption", Taxname_caption);
        editor.putString("secondary_order_discount", secondary_order_discount);
        editor.putString("DrPrdMd", DrPrdMd);
        editor.putString("DrInpMd", DrInpMd);
        editor.putString("GeoTagNeedcip", GeoTagNeedcip);
        editor.putString("misc_expense_need", misc_expense_need);
        editor.putString("dashboard", dashboard);
        editor.putString("Locationtracking", Location_track);
        editor.putString("trackingtime", tracking_time);
        editor.putString("SurveyNd", SurveyNd);
        editor.putString("ActivityNd", ActivityNd);
        editor.putString("past_leave_post", past_leave_post);
        editor.putString("SrtNd", SrtNd);
        editor.putString("DS_name", DS_name);
        editor.putString("GEOTagNeedunlst", GEOTagNeedunlst);
        editor.putString("ChmSmpCap", ChmSmpCap);
        editor.putString("geoTagImg", geoTagImg);
        editor.putString("TPbasedDCR", TPbasedDCR);
        editor.putString("Target_report_md", Target_report_md);
        editor.putString("RCPA_unit_nd", RCPA_unit_nd);
        editor.putString("Chm_RCPA_Need", Chm_RCPA_Need);
        editor.putString("Currentday_TPplanned", Currentday_TPplanned);
        editor.putString("Doc_cluster_based", Doc_cluster_based);
        editor.putString("CustSrtNd", CustSrtNd);
        editor.putString("DlyCtrl", DlyCtrl);
        editor.putString("DENeed", DENeed);
        editor.putString("CENeed", CENeed);
        editor.putString("SENeed", SENeed);
        editor.putString("NENeed", NENeed);
        editor.putString("HENeed", HENeed);
        editor.putString("RmdrNeed", RmdrNeed);
        editor.putString("multi_cluster", multi_cluster);
        editor.putString("RcpaMd", RcpaMd);
        editor.putString("RcpaMd_Mgr", RcpaMd_Mgr);
        editor.putString("DrFeedMd", DrFeedMd);
        editor.putString("TempNd", TempNd);
        editor.putString("cntRemarks", cntRemarks);
        editor.putString("Terr_based_Tag", Terr_based_Tag);
        editor.putString("Pwdsetup", Pwdsetup);
        editor.putString("sfMobile", sfMobile);
        editor.putString("sfEmail", sfEmail);
        editor.putString("prod_det_need", prod_det_need);
        editor.putString("faq", faq);
        editor.putString("edit_holiday", edit_holiday);
        editor.putString("edit_weeklyoff", edit_weeklyoff);
        editor.putString("Target_report_Nd", Target_report_Nd);
        editor.putString("Doc_pob_caption", Doc_pob_caption);
        editor.putString("Chm_pob_caption", Chm_pob_caption);
        editor.putString("Stk_pob_caption", Stk_pob_caption);
        editor.putString("Uldoc_pob_caption", Uldoc_pob_caption);
        editor.putString("CIP_pob_caption", CIP_pob_caption);
        editor.putString("Hosp_pob_caption", Hosp_pob_caption);
        editor.putString("Remainder_call_cap", Remainder_call_cap);
        editor.putString("Remainder_geo", Remainder_geo);
        editor.putString("sequential_dcr", sequential_dcr);
        editor.putString("mydayplan_need", mydayplan_need);
        editor.putString("DrEvent_Md", DrEvent_Md);
        editor.putString("ChmEvent_Md", ChmEvent_Md);
        editor.putString("StkEvent_Md", StkEvent_Md);
        editor.putString("UlDrEvent_Md", UlDrEvent_Md);
        editor.putString("CipEvent_Md", CipEvent_Md);
        editor.putString("HospEvent_Md", HospEvent_Md);
        editor.putString("missedDateMand", missedDateMand);
        editor.putString("HosPOBNd", HosPOBNd);
        editor.putString("HosPOBMd", HosPOBMd);
        editor.putString("HPNeed", HPNeed);
        editor.putString("HINeed", HINeed);
        editor.putString("HFNeed", HFNeed);
        editor.putString("CIPPOBNd", CIPPOBNd);
        editor.putString("CIPPOBMd", CIPPOBMd);
        editor.putString("Leave_entitlement_need", Leave_entitlement_need);
        editor.putString("Remainder_prd_Md", Remainder_prd_Md);
        editor.putString("quiz_heading", quiz_heading);
        editor.putString("entryFormNeed", entryFormNeed);
        editor.putString("entryFormMgr", entryFormMgr);
        editor.putString("quiz_need_mandt", quiz_need_mandt);
        editor.putString("primarysec_need", primarysec_need);
        editor.putString("mediaTrans_Need", mediaTrans_Need);
        editor.putString("tracking_interval", tracking_interval);
        editor.putString("SFTPDate", SFTPDate);
        editor.putString("Territory_VstNd", Territory_VstNd);
        editor.putString("DrSmpQMd", DrSmpQMd);
        editor.putString("DrRxQMd", DrRxQMd);
        editor.putString("myplnRmrksMand", myplnRmrksMand);
        editor.putString("Dcr_firstselfie", Dcr_firstselfie);
        editor.putString("CipSrtNd", CipSrtNd);
        editor.putString("ChmSrtNd", ChmSrtNd);
        editor.putString("UnlistSrtNd", UnlistSrtNd);
        editor.putString("travelDistance_Need", travelDistance_Need);
        editor.putString("Dr_mappingproduct", Dr_mappingproduct);
        editor.putString("prod_remark", prod_remark);
        editor.putString("sample_validation", sample_validation);
        editor.putString("input_validation", input_validation);
        editor.putString("ChmRxQty", ChmRxQty);
        editor.putString("doc_business_product", doc_business_product);
        editor.putString("doc_business_value", doc_business_value);
        editor.putString("dcr_doc_business_product", dcr_doc_business_product);
        editor.putString("GeoTagging", GeoTagging);
        editor.putString("Sample_Val_Qty", Sample_Val_Qty);
        editor.putString("Input_Val_Qty", Input_Val_Qty);
        editor.putString("Authentication", Authentication);
        editor.putString("GeoTagApprovalNeed", GeoTagApprovalNeed);
        editor.putString("RCPA_competitor_add", RCPA_competitor_add);
        editor.putString("DCRDocBusinessNeed", DCRDocBusinessNeed);
        editor.putString("DayActivityRemarksCaption", DayActivityRemarksCaption);
        editor.putString("Medlay_Setup", Medlay_Setup);
        editor.putString("ProductFeedbackMd", ProductFeedbackMd);
        editor.putString("DCRDocBusinessNeed_Md", DCRDocBusinessNeedMd);
        editor.apply();
    }

    public static String geChm_jointwork_NeedFromSP(Context context) {
        return getString(context, SETUP, "Chm_jointwork_Need");
    }

    public static String get_ChmRxQty_Need(Context context) {
        return getString(context, SETUP, "ChmRxQty");
    }

    public static String get_GeoTagApprovalNeed(Context context) {
        return getString(context, SETUP, "GeoTagApprovalNeed");
    }

    public static String get_input_validation_Need(Context context) {
        return getString(context, SETUP, "input_validation");
    }

    public static String get_prod_remark_Need(Context context) {
        return getString(context, SETUP, "prod_remark");
    }

    public static String get_sample_validation_Need(Context context) {
        return getString(context, SETUP, "sample_validation");
    }

    public static String getAppr_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Appr_Mandatory_Need");
    }

    public static String getApprneedFromSP(Context context) {
        return getString(context, SETUP, "Approveneed");
    }

    public static String getBiometricAuthPermission(Context context) {
        return getString(context, SETUP, "Authentication");
    }

    public static String getCampneedFromSP(Context context) {
        return getString(context, SETUP, "Campneed");
    }

    public static String getCatneedFromSP(Context context) {
        return getString(context, SETUP, "Catneed");
    }

    public static String getceneed(Context context) {
        return getString(context, SETUP, "CENeed");
    }

    public static String getCFNeedFromSP(Context context) {
        return getString(context, SETUP, "CFNeed");
    }

    public static String getChm_Input_captionFromSP(Context context) {
        return getString(context, SETUP, "Chm_Input_caption");
    }

    public static String getChm_jointwork_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Chm_jointwork_Mandatory_Need");
    }

    public static String getchm_pob_cap(Context context) {
        return getString(context, SETUP, "Chm_pob_caption");
    }

    public static String getChm_Pob_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Chm_Pob_Mandatory_Need");
    }

    public static String getChm_Pob_NeedFromSP(Context context) {
        return getString(context, SETUP, "Chm_Pob_Need");
    }

    public static String getChm_Product_captionFromSP(Context context) {
        return getString(context, SETUP, "Chm_Product_caption");
    }

    public static String getChmadqtyFromSP(Context context) {
        return getString(context, SETUP, "chmsamQty_need");
    }

    public static String getChmCapFromSP(Context context) {
        return getString(context, SETUP, "ChmCap");
    }

    public static String getChmEvent_Md(Context context) {
        return getString(context, SETUP, "ChmEvent_Md");
    }

    public static String getChmNeedFromSP(Context context) {
        return getString(context, SETUP, "ChmNeed");
    }

    public static String getChmSrtNd(Context context) {
        return getString(context, SETUP, "ChmSrtNd");
    }

    public static String getCINeedFromSP(Context context) {
        return getString(context, SETUP, "CINeed");
    }

    public static String getcip_pob_cap(Context context) {
        return getString(context, SETUP, "CIP_pob_caption");
    }

    public static String getCipCaptionNeedFromSP(Context context) {
        return getString(context, SETUP, "CIP_Caption");
    }

    public static String getCipENeedFromSP(Context context) {
        return getString(context, SETUP, "CIP_ENeed");
    }

    public static String getCipEvent_Md(Context context) {
        return getString(context, SETUP, "CipEvent_Md");
    }

    public static String getCipFNeedFromSP(Context context) {
        return getString(context, SETUP, "CIP_FNeed");
    }

    public static String getCipINeedFromSP(Context context) {
        return getString(context, SETUP, "CIP_INeed");
    }

    public static String getCipJointworkNeedFromSP(Context context) {
        return getString(context, SETUP, "CIP_jointwork_Need");
    }

    public static String getCipNeedFromSP(Context context) {
        return getString(context, SETUP, "cip_need");
    }

    public static String getCipPNeedFromSP(Context context) {
        return getString(context, SETUP, "CIP_PNeed");
    }

    public static String getCIPPOBMd(Context context) {
        return getString(context, SETUP, "CIPPOBMd");
    }

    public static String getCIPPOBNd(Context context) {
        return getString(context, SETUP, "CIPPOBNd");
    }

    public static String getCipSrtNd(Context context) {
        return getString(context, SETUP, "CipSrtNd");
    }

    public static String getclusterCaptionFromSP(Context context) {
        return getString(context, SETUP, "wrk_area_Name");
    }

    public static String getcmpgnneedFromSP(Context context) {
        return getString(context, SETUP, "CmpgnNeed");
    }

    public static String getCPNeedFromSP(Context context) {
        return getString(context, SETUP, "CPNeed");
    }

    public static String getCQCapFromSP(Context context) {
        return getString(context, SETUP, "CQCap");
    }

    public static String getcurrentday_tpplanned(Context context) {
        return getString(context, SETUP, "Currentday_TPplanned");
    }

    public static String getcustsrtnd(Context context) {
        return getString(context, SETUP, "CustSrtNd");
    }

    public static String getDayActivityRemarksCaption(Context context) {
        return getString(context, SETUP, "DayActivityRemarksCaption");
    }

    public static String getDCR_firstselfie(Context context) {
        return getString(context, SETUP, "Dcr_firstselfie");
    }

    public static String getdeneed(Context context) {
        return getString(context, SETUP, "DENeed");
    }

    public static String getDFNeedFromSP(Context context) {
        return getString(context, SETUP, "DFNeed");
    }

    public static String getdiisradFromSP(Context context) {
        return getString(context, SETUP, "DisRad");
    }

    public static String getDINeedFromSP(Context context) {
        return getString(context, SETUP, "DINeed");
    }

    public static String getdoc_business_product(Context context) {
        return getString(context, SETUP, "doc_business_product");
    }

    public static String getdoc_business_value(Context context) {
        return getString(context, SETUP, "doc_business_value");
    }

    public static String getdoc_cluster_based(Context context) {
        return getString(context, SETUP, "Doc_cluster_based");
    }

    public static String getDoc_Input_captionFromSP(Context context) {
        return getString(context, SETUP, "Doc_Input_caption");
    }

    public static String getDoc_jointwork_NeedFromSP(Context context) {
        return getString(context, SETUP, "Doc_jointwork_Need");
    }

    public static String getdoc_pob_cap(Context context) {
        return getString(context, SETUP, "Doc_pob_caption");
    }

    public static String getDoc_Pob_NeedFromSP(Context context) {
        return getString(context, SETUP, "Doc_Pob_Need");
    }

    public static String getDoc_Product_captionFromSP(Context context) {
        return getString(context, SETUP, "Doc_Product_caption");
    }

    public static String getdoc_Pwdsetup(Context context) {
        return getString(context, SETUP, "Pwdsetup");
    }

    public static String getDPNeedFromSP(Context context) {
        return getString(context, SETUP, "DPNeed");
    }

    public static String getDr_mappingproduct_Need(Context context) {
        return getString(context, SETUP, "Dr_mappingproduct");
    }

    public static String getDrCapFromSP(Context context) {
        return getString(context, SETUP, "DrCap");
    }

    public static String getdrRXMAND(Context context) {
        return getString(context, SETUP, "DrRxQMd");
    }

    public static String getdrsampleMAND(Context context) {
        return getString(context, SETUP, "DrSmpQMd");
    }

    public static String getDrSampNdFromSP(Context context) {
        return getString(context, SETUP, "DrSampNd");
    }

    public static String getDRxCapFromSP(Context context) {
        return getString(context, SETUP, "DRxCap");
    }

    public static String getDSmpCapFromSP(Context context) {
        return getString(context, SETUP, "DSmpCap");
    }

    public static String getEditHolidayFromSP(Context context) {
        return getString(context, SETUP, "edit_holiday");
    }

    public static String getEditWeeklyOffFromSP(Context context) {
        return getString(context, SETUP, "edit_weeklyoff");
    }

    public static String getentryFormMgr(Context context) {
        return getString(context, SETUP, "entryFormMgr");
    }

    public static String getentryFormNeed(Context context) {
        return getString(context, SETUP, "entryFormNeed");
    }

    public static String getfaq_need(Context context) {
        return getString(context, SETUP, "faq");
    }

    public static String getGeoChkFromSP(Context context) {
        return getString(context, SETUP, "GeoChk");
    }

    public static String getgeofencingcheFromSP(Context context) {
        return getString(context, SETUP, "GEOTagNeedche");
    }

    public static String getgeofencingneedFromSP(Context context) {
        return getString(context, SETUP, "GEOTagNeed");
    }

    public static String getgeofencingstockFromSP(Context context) {
        return getString(context, SETUP, "GEOTagNeedstock");
    }

    public static String getgeofencingunlistedFromSP(Context context) {
        return getString(context, SETUP, "GEOTagNeedunlst");
    }

    public static String getgeoTaggingFromSP(Context context) {
        return getString(context, SETUP, "GeoTagging");
    }

    public static String getGSTNeedFromSP(Context context) {
        return getString(context, SETUP, "Gst_option");
    }

    public static String getheneed(Context context) {
        return getString(context, SETUP, "HENeed");
    }

    public static String getHFNeed(Context context) {
        return getString(context, SETUP, "HFNeed");
    }

    public static String gethosp_pob_cap(Context context) {
        return getString(context, SETUP, "Hosp_pob_caption");
    }

    public static String getHospCaptionNeedFromSP(Context context) {
        return getString(context, SETUP, "hosp_caption");
    }

    public static String getHospNeedFromSP(Context context) {
        return getString(context, SETUP, "hosp_need");
    }

    public static String getLeaveEntitlementNeed(Context context) {
        return getString(context, SETUP, "Leave_entitlement_need");
    }

    public static String getmailneedFromSP(Context context) {
        return getString(context, SETUP, "mailneed");
    }

    public static String getMaxInputQty(Context context) {
        return getString(context, SETUP, "Input_Val_Qty");
    }

    public static String getMaxProductSampleQty(Context context) {
        return getString(context, SETUP, "Sample_Val_Qty");
    }

    public static String getMCLDetFromSP(Context context) {
        return getString(context, SETUP, "MCLDet");
    }

    public static String getMedlay_Setup(Context context) {
        return getString(context, SETUP, "Medlay_Setup");
    }

    public static String getMis_expense(Context context) {
        return getString(context, SETUP, "misc_expense_need");
    }

    public static String getmissedneedFromSP(Context context) {
        return getString(context, SETUP, "MsdEntry");
    }

    public static String getmulti_cluster(Context context) {
        return getString(context, SETUP, "multi_cluster");
    }

    public static String getMydaplan_remarksMAND(Context context) {
        return getString(context, SETUP, "myplnRmrksMand");
    }

    public static String getneneed(Context context) {
        return getString(context, SETUP, "NENeed");
    }

    public static String getNextVstFromSP(Context context) {
        return getString(context, SETUP, "NextVst");
    }

    public static String getNFNeedFromSP(Context context) {
        return getString(context, SETUP, "NFNeed");
    }

    public static String getNINeedFromSP(Context context) {
        return getString(context, SETUP, "NINeed");
    }

    public static String getNLCapFromSP(Context context) {
        return getString(context, SETUP, "NLCap");
    }

    public static String getNPNeedFromSP(Context context) {
        return getString(context, SETUP, "NPNeed");
    }

    public static String getNRxCapFromSP(Context context) {
        return getString(context, SETUP, "NRxCap");
    }

    public static String getNSmpCapFromSP(Context context) {
        return getString(context, SETUP, "NSmpCap");
    }

    public static String getOrderCapFromSP(Context context) {
        return getString(context, SETUP, "Order_caption");
    }

    public static String getordermanagementFromSP(Context context) {
        return getString(context, SETUP, "Order_management");
    }

    public static String getPassFromSP(Context context) {
        return getString(context, SETUP, "Pass");
    }

    public static String getprdfdbackFromSP(Context context) {
        return getString(context, SETUP, "prdfdback");
    }

    public static String getPrimaryCapFromSP(Context context) {
        return getString(context, SETUP, "Primary_order_caption");
    }

    public static String getPrimaryNeedFromSP(Context context) {
        return getString(context, SETUP, "Primary_order");
    }

    public static String getProductFeedbackMd(Context context) {
        return getString(context, SETUP, "ProductFeedbackMd");
    }

    public static String getProductrateFromSP(Context context) {
        return getString(context, SETUP, "Product_Rate_Editable");
    }

    public static String getquiz_heading(Context context) {
        return getString(context, SETUP, "quiz_heading");
    }

    public static String getquiz_need_mandt(Context context) {
        return getString(context, SETUP, "quiz_need_mandt");
    }

    public static String getQuizneedFromSP(Context context) {
        return getString(context, SETUP, "quiz_need");
    }

    public static String getRcpaCompetitorAdd_need(Context context) {
        return getString(context, SETUP, "RCPA_competitor_add");
    }

    public static String getrcpaextraFromSP(Context context) {
        return getString(context, SETUP, "Rcpa_Competitor_extra");
    }

    public static String getrcpaFromSP(Context context) {
        return getString(context, SETUP, "Sep_RcpaNd");
    }

    public static String getrcpaneedFromSP(Context context) {
        return getString(context, SETUP, "RcpaNd");
    }

    public static String getRCPAQty_NeedFromSP(Context context) {
        return getString(context, SETUP, "RCPAQty_Need");
    }

    public static String getRemainder_call_cap(Context context) {
        return getString(context, SETUP, "Remainder_call_cap");
    }

    public static String getRemainder_geo(Context context) {
        return getString(context, SETUP, "Remainder_geo");
    }

    public static String getRemainder_prd_md(Context context) {
        return getString(context, SETUP, "Remainder_prd_Md");
    }

    public static String getrmdrneed(Context context) {
        return getString(context, SETUP, "RmdrNeed");
    }

    public static String getrxneedFromSP(Context context) {
        return getString(context, SETUP, "DrRxNd");
    }

    public static String getSecDiscountFromSP(Context context) {
        return getString(context, SETUP, "secondary_order_discount");
    }

    public static String getSecondaryCapFromSP(Context context) {
        return getString(context, SETUP, "Secondary_order_caption");
    }

    public static String getSecondaryNeedFromSP(Context context) {
        return getString(context, SETUP, "Secondary_order");
    }

    public static String getseneed(Context context) {
        return getString(context, SETUP, "SENeed");
    }

    public static String getsfEmail(Context context) {
        return getString(context, SETUP, "sfEmail");
    }

    public static String getsfMobile(Context context) {
        return getString(context, SETUP, "sfMobile");
    }

    public static String getSFNeedFromSP(Context context) {
        return getString(context, SETUP, "SFNeed");
    }

    public static String getSFStatFromSP(Context context) {
        return getString(context, SETUP, "SFStat");
    }

    public static String getsftypeFromSP(Context context) {
        return getString(context, SETUP, "sftype");
    }

    public static String getSINeedFromSP(Context context) {
        return getString(context, SETUP, "SINeed");
    }

    public static String getSp_ActivityNeedFromSP(Context context) {
        return getString(context, SETUP, "ActivityNd");
    }

    public static String getsp_Chm_RCPA_Need(Context context) {
        return getString(context, SETUP, "Chm_RCPA_Need");
    }

    public static String getSp_ChmSmpCap(Context context) {
        return getString(context, SETUP, "ChmSmpCap");
    }

    public static String getSp_DS_name(Context context) {
        return getString(context, SETUP, "DS_name");
    }

    public static String getSp_geofencingcip(Context context) {
        return getString(context, SETUP, "GeoTagNeedcip");
    }

    public static String getSp_geoTagImg(Context context) {
        return getString(context, SETUP, "geoTagImg");
    }

    public static String getSp_LocationtrackingNeedFromSP(Context context) {
        return getString(context, SETUP, "Locationtracking");
    }

    public static String getSp_past_leave_needFromSP(Context context) {
        return getString(context, SETUP, "past_leave_post");
    }

    public static String getSp_RCPA_unit_nd(Context context) {
        return getString(context, SETUP, "RCPA_unit_nd");
    }

    public static String getsp_sequential_dcr(Context context) {
        return getString(context, SETUP, "sequential_dcr");
    }

    public static String getsp_SFTPDate(Context context) {
        return getString(context, SETUP, "SFTPDate");
    }

    public static String getSp_SrtNdSP(Context context) {
        return getString(context, SETUP, "SrtNd");
    }

    public static String getSp_SurveyNeedFromSP(Context context) {
        return getString(context, SETUP, "SurveyNd");
    }

    public static String getSp_Target_report_md(Context context) {
        return getString(context, SETUP, "Target_report_md");
    }

    public static String getsp_Territory_VstNd(Context context) {
        return getString(context, SETUP, "Territory_VstNd");
    }

    public static String getSp_TPbasedDCR(Context context) {
        return getString(context, SETUP, "TPbasedDCR");
    }

    public static String getSPNeedFromSP(Context context) {
        return getString(context, SETUP, "SPNeed");
    }

    public static String getSQCapFromSP(Context context) {
        return getString(context, SETUP, "SQCap");
    }

    public static String getStk_Input_captionFromSP(Context context) {
        return getString(context, SETUP, "Stk_Input_caption");
    }

    public static String getStk_jointwork_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Stk_jointwork_Mandatory_Need");
    }

    public static String getStk_jointwork_NeedFromSP(Context context) {
        return getString(context, SETUP, "Stk_jointwork_Need");
    }

    public static String getstk_pob_cap(Context context) {
        return getString(context, SETUP, "Stk_pob_caption");
    }

    public static String getStk_Pob_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Stk_Pob_Mandatory_Need");
    }

    public static String getStk_Pob_NeedFromSP(Context context) {
        return getString(context, SETUP, "Stk_Pob_Need");
    }

    public static String getStk_Product_captionFromSP(Context context) {
        return getString(context, SETUP, "Stk_Product_caption");
    }

    public static String getStkCapFromSP(Context context) {
        return getString(context, SETUP, "StkCap");
    }

    public static String getStkEvent_Md(Context context) {
        return getString(context, SETUP, "StkEvent_Md");
    }

    public static String getStkNeedFromSP(Context context) {
        return getString(context, SETUP, "StkNeed");
    }

    public static String getTarget_report_Nd(Context context) {
        return getString(context, SETUP, "Target_report_Nd");
    }

    public static String getTaxCaptionFromSP(Context context) {
        return getString(context, SETUP, "Taxname_caption");
    }

    public static String getTBaseFromSP(Context context) {
        return getString(context, SETUP, "TBase");
    }

    public static String getTerr_based_Tag(Context context) {
        return getString(context, SETUP, "Terr_based_Tag");
    }

    public static String getTp_End_DateFromSP(Context context) {
        return getString(context, SETUP, "Tp_End_Date");
    }

    public static String getTP_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "TP_Mandatory_Need");
    }

    public static String getTp_Start_DateFromSP(Context context) {
        return getString(context, SETUP, "Tp_Start_Date");
    }

    public static String getTPDCR_Deviation_Appr_StatusFromSP(Context context) {
        return getString(context, SETUP, "TPDCR_Deviation_Appr_Status");
    }

    public static String getTPDCR_DeviationFromSP(Context context) {
        return getString(context, SETUP, "TPDCR_Deviation");
    }

    public static String getTPDCR_MGRApprFromSP(Context context) {
        return getString(context, SETUP, "TPDCR_MGRAppr");
    }

    public static String gettpneedFromSP(Context context) {
        return getString(context, SETUP, "tp_need");
    }

    public static String gettpneednewFromSP(Context context) {
        return getString(context, SETUP, "tp_new");
    }

    public static String gettravelDistance_Need(Context context) {
        return getString(context, SETUP, "travelDistance_Need");
    }

    public static String getUl_Input_captionFromSP(Context context) {
        return getString(context, SETUP, "Ul_Input_caption");
    }

    public static String getUl_jointwork_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Ul_jointwork_Mandatory_Need");
    }

    public static String getUl_jointwork_NeedFromSP(Context context) {
        return getString(context, SETUP, "Ul_jointwork_Need");
    }

    public static String getUl_Pob_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Ul_Pob_Mandatory_Need");
    }

    public static String getUl_Pob_NeedFromSP(Context context) {
        return getString(context, SETUP, "Ul_Pob_Need");
    }

    public static String getUl_Product_captionFromSP(Context context) {
        return getString(context, SETUP, "Ul_Product_caption");
    }

    public static String getuldoc_pob_cap(Context context) {
        return getString(context, SETUP, "Uldoc_pob_caption");
    }

    public static String getUlDrEvent_Md(Context context) {
        return getString(context, SETUP, "UlDrEvent_Md");
    }

    public static String getUnlistSrtNd(Context context) {
        return getString(context, SETUP, "UnlistSrtNd");
    }

    public static String getUNLNeedFromSP(Context context) {
        return getString(context, SETUP, "UNLNeed");
    }

    public static String getvstneedFromSP(Context context) {
        return getString(context, SETUP, "VstNd");
    }

    // Day plan
    public static void putMydayplanInfoToSP(Context context, String worktype, String worktypename, String cluster, String clustername,
                                            String sfcode, String date, int tpflag, String tpdoctor, boolean worktypestatus) {
        prefs(context, DAYPLAN).edit()
                .putString("worktype", worktype)
                .putString("worktypename", worktypename)
                .putString("cluster", cluster)
                .putString("clustername", clustername)
                .putString("sfcode", sfcode)
                .putString("date", date)
                .putInt("tpflag", tpflag)
                .putString("tpdoctor", tpdoctor)
                .putBoolean("worktypestatus", worktypestatus)
                .apply();
    }

    public static void clearParentSharedPreference(Context context) {
        prefs(context, DAYPLAN).edit().clear().apply();
    }

    public static String getworktypeFromSP(Context context) {
        return getString(context, DAYPLAN, "worktype");
    }

    public static String getworktypenameFromSP(Context context) {
        return getString(context, DAYPLAN, "worktypename");
    }

    public static String getclusterFromSP(Context context) {
        return getString(context, DAYPLAN, "cluster");
    }

    public static String getclusternameFromSP(Context context) {
        return getString(context, DAYPLAN, "clustername");
    }

    public static String getsfcodeFromSP(Context context) {
        return getString(context, DAYPLAN, "sfcode");
    }

    public static String getdateFromSP(Context context) {
        return getString(context, DAYPLAN, "date");
    }

    public static int gettpflagFromSP(Context context) {
        return getInt(context, DAYPLAN, "tpflag");
    }

    public static boolean getworktypestatusFromSP(Context context) {
        return getBoolean(context, DAYPLAN, "worktypestatus");
    }

    // Master sync
    public static void putParentmastersyncToSP(Context context, boolean value) {
        putBoolean(context, MASTER_SYNC, "automassync", value);
    }

    public static boolean getAutomassyncFromSP(Context context) {
        return getBoolean(context, MASTER_SYNC, "automassync");
    }

    public static void putMastersyn_status(Context context, boolean value) {
        putBoolean(context, MASTER_STATUS, "mastersync_status", value);
    }

    public static boolean getMastersync_status(Context context) {
        return getBoolean(context, MASTER_STATUS, "mastersync_status");
    }

    // Other saved values
    public static void put_App_version(Context context, String value) {
        putString(context, COMMON, "App_version", value);
    }

    public static String getApp_version(Context context) {
        return getString(context, COMMON, "App_version");
    }

    public static void put_cust_id(Context context, String value) {
        putString(context, COMMON, "cust_id", value);
    }

    public static String getcust_id(Context context) {
        return getString(context, COMMON, "cust_id");
    }

    public static void put_rejectcall(Context context, String value) {
        putString(context, COMMON, "rejectcall", value);
    }

    public static String getrejectcall(Context context) {
        return getString(context, COMMON, "rejectcall");
    }

    public static void putactivity_need(Context context, String value) {
        putString(context, COMMON, "activity_need", value);
    }

    public static String getactivity_need(Context context) {
        return getString(context, COMMON, "activity_need");
    }

    public static void putAndroidAppAccessDeniedStatus(Context context, String value) {
        putString(context, COMMON, "AndroidAppAccessDenied", value);
    }

    public static String getAndroidAppAccessDeniedStatusFlag(Context context) {
        return getString(context, COMMON, "AndroidAppAccessDenied");
    }

    public static void putApprmandcount(Context context, String value) {
        putString(context, COMMON, "Apprmandcount", value);
    }

    public static void putChatDataFetchedDetails(Context context, String value) {
        putString(context, COMMON, "ChatDataFetched", value);
    }

    public static void putChatFirstMessageSetupDetails(Context context, String value) {
        putString(context, COMMON, "ChatFirstMessageSetup", value);
    }

    public static String getChatFirstMessageSetupDetails(Context context) {
        return getString(context, COMMON, "ChatFirstMessageSetup");
    }

    public static void putCheckInReportSFCode(Context context, String value) {
        putString(context, COMMON, "CheckInReportSFCode", value);
    }

    public static String getCheckInReportSFCode(Context context) {
        return getString(context, COMMON, "CheckInReportSFCode");
    }

    public static void saveCheckInReportDetails(Context context, String value) {
        putString(context, COMMON, "CheckInReportDetails", value);
    }

    public static String getCheckInReportDetails(Context context) {
        return getString(context, COMMON, "CheckInReportDetails");
    }

    public static void putconfigdetail_url(Context context, String value) {
        putString(context, COMMON, "config_url", value);
    }

    public static String getconfig_url(Context context) {
        return getString(context, COMMON, "config_url");
    }

    public static void putconfigkey_url(Context context, String value) {
        putString(context, COMMON, "config_key", value);
    }

    public static String getconfig_key(Context context) {
        return getString(context, COMMON, "config_key");
    }

    public static void putDay_Act_rep_JsonData(Context context, String value) {
        putString(context, COMMON, "Day_Act_rep_JsonData", value);
    }

    public static String getDay_Act_rep_JsonData(Context context) {
        return getString(context, COMMON, "Day_Act_rep_JsonData");
    }

    public static void putDayPlanFirstSave(Context context, String value) {
        putString(context, COMMON, "DayPlanFirstSave", value);
    }

    public static String getDayPlanFirstSaveDetails(Context context) {
        return getString(context, COMMON, "DayPlanFirstSave");
    }

    public static void putDayPlanSaveFromTemp(Context context, String value) {
        putString(context, COMMON, "DayPlanSaveFromTemp", value);
    }

    public static String getDayPlanSaveFromTemp(Context context) {
        return getString(context, COMMON, "DayPlanSaveFromTemp");
    }

    public static void putDayrepJsonData(Context context, String value) {
        putString(context, COMMON, "DayrepJsonData", value);
    }

    public static String getDayrepJsonData(Context context) {
        return getString(context, COMMON, "DayrepJsonData");
    }

    public static void putDeviationResetedDetails(Context context, String value) {
        putString(context, COMMON, "DeviationReseted", value);
    }

    public static String getDeviationResetedDetails(Context context) {
        return getString(context, COMMON, "DeviationReseted");
    }

    public static void putdevice_detailsToSP(Context context, String value) {
        putString(context, COMMON, "device_id", value);
    }

    public static String getDevice_idFromSP(Context context) {
        return getString(context, COMMON, "device_id");
    }

    public static void PutDevskip_button(Context context, String value) {
        putString(context, COMMON, "Devskip", value);
    }

    public static String GetDevskip_select(Context context) {
        return getString(context, COMMON, "Devskip");
    }

    public static void putDocrcpamiseddDetails(Context context, String value) {
        putString(context, COMMON, "rcpamissed_JsonData", value);
    }

    public static String getrcpamissed_JsonData(Context context) {
        return getString(context, COMMON, "rcpamissed_JsonData");
    }

    public static void putdr_dcr_all_data(Context context, String value) {
        putString(context, COMMON, "dr_dcr_all_data", value);
    }

    public static void putEditCallsCount(Context context, String value) {
        putString(context, COMMON, "EditCallsCount", value);
    }

    public static String getEditCallsCount(Context context) {
        return getString(context, COMMON, "EditCallsCount");
    }

    public static void saveFCMToken(Context context, String value) {
        putString(context, COMMON, "FCMToken", value);
    }

    public static String getFCMToken(Context context) {
        return getString(context, COMMON, "FCMToken");
    }

    public static void putgetsurvey(Context context, String value) {
        putString(context, COMMON, "surveydetails", value);
    }

    public static String getsurveydetails(Context context) {
        return getString(context, COMMON, "surveydetails");
    }

    public static void putHolidayAutoPostPrev(Context context, String value) {
        putString(context, COMMON, "HolidayAutoPostPrev", value);
    }

    public static String getHolidayAutoPostPrevMonth(Context context) {
        return getString(context, COMMON, "HolidayAutoPostPrev");
    }

    public static void putHolidayAutoPostCurrent(Context context, String value) {
        putString(context, COMMON, "HolidayAutoPostCurrent", value);
    }

    public static String getHolidayAutoPostCurrentMonth(Context context) {
        return getString(context, COMMON, "HolidayAutoPostCurrent");
    }

    public static void putHolidayAutoPostNext(Context context, String value) {
        putString(context, COMMON, "HolidayAutoPostNext", value);
    }

    public static String getHolidayAutoPostNextMonth(Context context) {
        return getString(context, COMMON, "HolidayAutoPostNext");
    }

    public static void putWeekOFFAutoPostPrev(Context context, String value) {
        putString(context, COMMON, "WeekOFFAutoPostPrev", value);
    }

    public static String getWeekOFFAutoPostPrevMonth(Context context) {
        return getString(context, COMMON, "WeekOFFAutoPostPrev");
    }

    public static void putWeekOFFAutoPostCurrent(Context context, String value) {
        putString(context, COMMON, "WeekOFFAutoPostCurrent", value);
    }

    public static String getWeekOFFAutoPostCurrentMonth(Context context) {
        return getString(context, COMMON, "WeekOFFAutoPostCurrent");
    }

    public static void putWeekOFFAutoPostNext(Context context, String value) {
        putString(context, COMMON, "WeekOFFAutoPostNext", value);
    }

    public static String getWeekOFFAutoPostNextMonth(Context context) {
        return getString(context, COMMON, "WeekOFFAutoPostNext");
    }

    public static void putjointwork_selected(Context context, String value) {
        putString(context, COMMON, "jointwork_selected", value);
    }

    public static String getjointwork_selected(Context context) {
        return getString(context, COMMON, "jointwork_selected");
    }

    public static void setJointworkDate(Context context, String value) {
        putString(context, COMMON, "JointworkDate", value);
    }

    public static String getJiointworkDate(Context context) {
        return getString(context, COMMON, "JointworkDate");
    }

    public static void putLeaveBalanceData(Context context, String value) {
        putString(context, COMMON, "LeaveBalanceData", value);
    }

    public static String getLeaveBalanceData(Context context) {
        return getString(context, COMMON, "LeaveBalanceData");
    }

    public static void putLiveTrackSFListJsonData(Context context, String value) {
        putString(context, COMMON, "LiveTrackSFListJsonData", value);
    }

    public static String getLiveTrackSFListJsonData(Context context) {
        return getString(context, COMMON, "LiveTrackSFListJsonData");
    }

    public static void putLiveTrackSFLocationJsonData(Context context, String value) {
        putString(context, COMMON, "LiveTrackSFLocationJsonData", value);
    }

    public static String getLiveTrackSFLocationJsonData(Context context) {
        return getString(context, COMMON, "LiveTrackSFLocationJsonData");
    }

    public static void putMapViewrepJsonData(Context context, String value) {
        putString(context, COMMON, "MapViewrepJsonData", value);
    }

    public static String getMapViewrepJsonData(Context context) {
        return getString(context, COMMON, "MapViewrepJsonData");
    }

    public static void putMCLCoverageData(Context context, String value) {
        putString(context, COMMON, "MCLCoverageData", value);
    }

    public static String getMCLCoverageData(Context context) {
        return getString(context, COMMON, "MCLCoverageData");
    }

    public static void putPsalesMCL_Data(Context context, String value) {
        putString(context, COMMON, "Psales_MCL_Coverage", value);
    }

    public static String getPsales_MCL_Coverage(Context context) {
        return getString(context, COMMON, "Psales_MCL_Coverage");
    }

    public static void putMissedDateAPICall(Context context, String value) {
        putString(context, COMMON, "MissedDateAPICall", value);
    }

    public static String getMissedDateAPICall(Context context) {
        return getString(context, COMMON, "MissedDateAPICall");
    }

    public static void setMissedSyncDate(Context context, String value) {
        putString(context, COMMON, "MissedSyncDate", value);
    }

    public static void putMonthlyrepJsonData(Context context, String value) {
        putString(context, COMMON, "MonthlyrepJsonData", value);
    }

    public static String getMonthlyrepJsonData(Context context) {
        return getString(context, COMMON, "MonthlyrepJsonData");
    }

    public static void putmpdcurrent_date(Context context, String value) {
        putString(context, COMMON, "mpdcurrent_date", value);
    }

    public static String getmpdcurrent_date(Context context) {
        return getString(context, COMMON, "mpdcurrent_date");
    }

    public static void putphotocapturemandatory(Context context, String value) {
        putString(context, COMMON, "photocapturemandatory", value);
    }

    public static void savePushNotificationData(Context context, String value) {
        putString(context, COMMON, "PushNotificationData", value);
    }

    public static String getfcm_block(Context context) {
        return getString(context, COMMON, "PushNotificationData");
    }

    public static void putsequencedate(Context context, String value) {
        putString(context, COMMON, "sequencedate", value);
    }

    public static String getsq_currentDate(Context context) {
        return getString(context, COMMON, "sequencedate");
    }

    public static void saveSideMenuClickDetails(Context context, String value) {
        putString(context, COMMON, "SideMenuClick", value);
    }

    public static void putTPCompulsory(Context context, String value) {
        putString(context, COMMON, "TPCompulsory", value);
    }

    public static void putTPCompulsoryChecked(Context context, String value) {
        putString(context, COMMON, "TPCompulsoryChecked", value);
    }

    public static void putUserPermission(Context context, String value) {
        putString(context, COMMON, "UserPermission", value);
    }

    public static String getUserPermission(Context context) {
        return getString(context, COMMON, "UserPermission");
    }

    public static void putquizmandToSP(Context context, boolean value) {
        putBoolean(context, COMMON, "quizmand", value);
    }

    public static boolean getquizmandFromSP(Context context) {
        return getBoolean(context, COMMON, "quizmand");
    }

    public static void puttpmandToSP(Context context, boolean value) {
        putBoolean(context, COMMON, "tpmand", value);
    }

    public static void putSampleInputStockDataMaintained(Context context, boolean value) {
        putBoolean(context, COMMON, "SampleInputStockDataMaintained", value);
    }

    public static void putDCRNewOrEdit(Context context, int value) {
        putInt(context, COMMON, "DCRNewOrEdit", value);
    }

    public static int getDCRNewOrEdit(Context context) {
        return getInt(context, COMMON, "DCRNewOrEdit");
    }

    public static void putcountb(Context context, int value) {
        putInt(context, COMMON, "countb", value);
    }

    public static void putcountf(Context context, int value) {
        putInt(context, COMMON, "countf", value);
    }

    public static void putDCRCheNewCallsData(Context context, String data, int flag) {
        prefs(context, COMMON).edit().putString("DCRCheNewCallsData", data).putInt("DCRCheNewCallsFlag", flag).apply();
    }

    public static String getDCRCheNewCallsData(Context context) {
        return getString(context, COMMON, "DCRCheNewCallsData");
    }

    public static int getDCRCheNewCallsFlag(Context context) {
        return getInt(context, COMMON, "DCRCheNewCallsFlag");
    }

    public static void putDCRCipNewCallsData(Context context, String data, int flag) {
        prefs(context, COMMON).edit().putString("DCRCipNewCallsData", data).putInt("DCRCipNewCallsFlag", flag).apply();
    }

    public static String getDCRCipNewCallsData(Context context) {
        return getString(context, COMMON, "DCRCipNewCallsData");
    }

    public static int getDCRCipNewCallsFlag(Context context) {
        return getInt(context, COMMON, "DCRCipNewCallsFlag");
    }

    public static void putDCRDocNewCallsData(Context context, String data, int flag) {
        prefs(context, COMMON).edit().putString("DCRDocNewCallsData", data).putInt("DCRDocNewCallsFlag", flag).apply();
    }

    public static String getDCRDocNewCallsData(Context context) {
        return getString(context, COMMON, "DCRDocNewCallsData");
    }

    public static int getDCRDocNewCallsFlag(Context context) {
        return getInt(context, COMMON, "DCRDocNewCallsFlag");
    }

    public static void putDCRHosNewCallsData(Context context, String data, int flag) {
        prefs(context, COMMON).edit().putString("DCRHosNewCallsData", data).putInt("DCRHosNewCallsFlag", flag).apply();
    }

    public static String getDCRHosNewCallsData(Context context) {
        return getString(context, COMMON, "DCRHosNewCallsData");
    }

    public static int getDCRHosNewCallsFlag(Context context) {
        return getInt(context, COMMON, "DCRHosNewCallsFlag");
    }

    public static void putDCRStkNewCallsData(Context context, String data, int flag) {
        prefs(context, COMMON).edit().putString("DCRStkNewCallsData", data).putInt("DCRStkNewCallsFlag", flag).apply();
    }

    public static String getDCRStkNewCallsData(Context context) {
        return getString(context, COMMON, "DCRStkNewCallsData");
    }

    public static int getDCRStkNewCallsFlag(Context context) {
        return getInt(context, COMMON, "DCRStkNewCallsFlag");
    }

    public static void putDCRUnDocNewCallsData(Context context, String data, int flag) {
        prefs(context, COMMON).edit().putString("DCRUnDocNewCallsData", data).putInt("DCRUnDocNewCallsFlag", flag).apply();
    }

    public static String getDCRUnDocNewCallsData(Context context) {
        return getString(context, COMMON, "DCRUnDocNewCallsData");
    }

    public static int getDCRUnDocNewCallsFlag(Context context) {
        return getInt(context, COMMON, "DCRUnDocNewCallsFlag");
    }

    public static void put_sfjoining_date(Context context, String joiningDate, String tpMode) {
        prefs(context, COMMON).edit()
                .putString("sfjoining_date", joiningDate)
                .putString("sfjoining_tpmode", tpMode)
                .apply();
    }

    public static String getsfjoining_date(Context context) {
        return getString(context, COMMON, "sfjoining_date");
    }

    public static void putChatJsonData(Context context, boolean available, String data) {
        prefs(context, COMMON).edit().putBoolean("ChatJsonDataIsAvail", available).putString("ChatJsonData", data).apply();
    }

    public static String getChatJsonData(Context context) {
        return getString(context, COMMON, "ChatJsonData");
    }

    public static boolean getChatJsonDataIsAvail(Context context) {
        return getBoolean(context, COMMON, "ChatJsonDataIsAvail");
    }

    public static void putCheckindcr(Context context, String type, String docid, String docname, String time, String editstatus, String identity) {
        prefs(context, COMMON).edit()
                .putString("Checkindcr_type", type)
                .putString("Checkindcr_docid", docid)
                .putString("Checkindcr_docname", docname)
                .putString("Checkindcr_time", time)
                .putString("Checkindcr_editstatus", editstatus)
                .putString("Checkindcr_identity", identity)
                .apply();
    }

    public static String getCheckindcr_docid(Context context) {
        return getString(context, COMMON, "Checkindcr_docid");
    }

    public static String getCheckindcr_docname(Context context) {
        return getString(context, COMMON, "Checkindcr_docname");
    }

    public static String getCheckindcr_editstatus(Context context) {
        return getString(context, COMMON, "Checkindcr_editstatus");
    }

    public static String getCheckindcr_identity(Context context) {
        return getString(context, COMMON, "Checkindcr_identity");
    }

    public static void putcheckinflag(Context context, String flag, String date) {
        prefs(context, COMMON).edit()
                .putString("checkinflag", flag)
                .putString("checkinflag_date", date)
                .apply();
    }

    public static void putDocNxtVstDetails(Context context, String jsonData, String lastSync) {
        prefs(context, COMMON).edit()
                .putString("DocNxtVstJsonData", jsonData)
                .putString("DocNxtVstLastSync", lastSync)
                .apply();
    }

    public static String getDocNxtVstJsonData(Context context) {
        return getString(context, COMMON, "DocNxtVstJsonData");
    }

    public static String getDocNxtVstLastSync(Context context) {
        return getString(context, COMMON, "DocNxtVstLastSync");
    }

    public static void putEditCallSelectedDate(Context context, String date, String dcrType, int flag) {
        prefs(context, COMMON).edit()
                .putString("EditCallSelectedDate", date)
                .putString("EditCallSelectedDateDCRType", dcrType)
                .putInt("EditCallSelectedDateFlag", flag)
                .apply();
    }

    public static String getEditCallSelectedDate(Context context) {
        return getString(context, COMMON, "EditCallSelectedDate");
    }

    public static String getEditCallSelectedDateDCRType(Context context) {
        return getString(context, COMMON, "EditCallSelectedDateDCRType");
    }

    public static int getEditCallSelectedDateFlag(Context context) {
        return getInt(context, COMMON, "EditCallSelectedDateFlag");
    }

    public static void puthospital_data(Context context, String hospitalCode, String hospitalName) {
        prefs(context, COMMON).edit()
                .putString("hospital_code", hospitalCode)
                .putString("hospital_name", hospitalName)
                .apply();
    }

    public static void PutLeaveDetails(Context context, String fromDate, String toDate, String leaveType) {
        prefs(context, COMMON).edit()
                .putString("Leave_from", fromDate)
                .putString("Leave_to", toDate)
                .putString("Leave_type", leaveType)
                .apply();
    }

    public static void PutLocationPermission(Context context, String flag, String checkTimes, String asked) {
        prefs(context, COMMON).edit()
                .putString("LocationPermissionFlag", flag)
                .putString("LocationPermissionCheckTimes", checkTimes)
                .putString("LocationPermissionAsked", asked)
                .apply();
    }

    public static String GetLocationPermissionFlag(Context context) {
        return getString(context, COMMON, "LocationPermissionFlag");
    }

    public static String GetLocationPermissionCheckTimes(Context context) {
        return getString(context, COMMON, "LocationPermissionCheckTimes");
    }

    public static void PutQuizMandatoryIntimation(Context context, String date, String available) {
        prefs(context, COMMON).edit()
                .putString("QuizIntimationDate", date)
                .putString("QuizAvailable", available)
                .apply();
    }

    public static String GetQuizAvailable(Context context) {
        return getString(context, COMMON, "QuizAvailable");
    }

    public static void PutTourplanMadatory_Current(Context context, String month, String status) {
        prefs(context, COMMON).edit()
                .putString("TourplanMadatory_Current_month", month)
                .putString("TourplanMadatory_Current_status", status)
                .apply();
    }

    public static void PutTourplanMadatory_Next(Context context, String month, String status) {
        prefs(context, COMMON).edit()
                .putString("TourplanMadatory_Next_month", month)
                .putString("TourplanMadatory_Next_status", status)
                .apply();
    }

    public static void PutTPCMNotApproved(Context context, String status, String month, String year, String date) {
        prefs(context, COMMON).edit()
                .putString("TPCMNotApprovedStatus", status)
                .putString("TPCMNotApproved_month", month)
                .putString("TPCMNotApproved_year", year)
                .putString("TPCMNotApproved_date", date)
                .apply();
    }

    public static String GetTPCMNotApprovedStatus(Context context) {
        return getString(context, COMMON, "TPCMNotApprovedStatus");
    }

    public static void putTPEntrySkipAndMandatory(Context context, String flag, String month) {
        prefs(context, COMMON).edit()
                .putString("TPEntrySkipAndMandatory", flag)
                .putString("TPEntrySkipAndMandatoryMonth", month)
                .apply();
    }

    public static String getTPEntrySkipAndMandatory(Context context) {
        return getString(context, COMMON, "TPEntrySkipAndMandatory");
    }

    public static String getTPEntrySkipAndMandatoryMonth(Context context) {
        return getString(context, COMMON, "TPEntrySkipAndMandatoryMonth");
    }

    public static void putTPhqToSP(Context context, String subid, boolean tphq) {
        prefs(context, COMMON).edit().putString("subid", subid).putBoolean("TPhq", tphq).apply();
    }

    public static String getsubidFromSP(Context context) {
        return getString(context, COMMON, "subid");
    }

    public static boolean getTPhqFromSP(Context context) {
        return getBoolean(context, COMMON, "TPhq");
    }

    // Tour plan approval per month (true once that month is approved), month "Prev", "Curr" or "Next"
    public static void putTPApprToSP(Context context, String month, boolean approved) {
        prefs(context, COMMON).edit().putBoolean("TPAppr_" + month, approved).apply();
    }

    public static boolean getTPApprToSP_Prev(Context context) {
        return getBoolean(context, COMMON, "TPAppr_Prev");
    }

    public static boolean getTPApprToSP_Curr(Context context) {
        return getBoolean(context, COMMON, "TPAppr_Curr");
    }

    public static boolean getTPApprToSP_Next(Context context) {
        return getBoolean(context, COMMON, "TPAppr_Next");
    }

    // Month and year chosen for each period of the primary sales report
    public static String getPrimarySalesReportFromMonth_MTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromMonth_MTD");
    }

    public static String getPrimarySalesReportFromYear_MTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromYear_MTD");
    }

    public static String getPrimarySalesReportFromMonth_QTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromMonth_QTD");
    }

    public static String getPrimarySalesReportFromYear_QTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromYear_QTD");
    }

    public static String getPrimarySalesReportFromMonth_YTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromMonth_YTD");
    }

    public static String getPrimarySalesReportFromYear_YTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromYear_YTD");
    }

    public static String getPrimarySalesReportFromMonth_DTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromMonth_DTD");
    }

    public static String getPrimarySalesReportFromYear_DTD(Context context) {
        return getString(context, COMMON, "PrimarySalesReportFromYear_DTD");
    }

    public static void putPrimarySalesReportFromMonth_MTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromMonth_MTD", value);
    }

    public static void putPrimarySalesReportFromYear_MTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromYear_MTD", value);
    }

    public static void putPrimarySalesReportFromMonth_QTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromMonth_QTD", value);
    }

    public static void putPrimarySalesReportFromYear_QTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromYear_QTD", value);
    }

    public static void putPrimarySalesReportFromMonth_YTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromMonth_YTD", value);
    }

    public static void putPrimarySalesReportFromYear_YTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromYear_YTD", value);
    }

    public static void putPrimarySalesReportFromMonth_DTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromMonth_DTD", value);
    }

    public static void putPrimarySalesReportFromYear_DTD(Context context, String value) {
        putString(context, COMMON, "PrimarySalesReportFromYear_DTD", value);
    }

    // Doctor business entries kept between screens
    public static void saveArrayListDocBusiness(Context context, ArrayList<CallWiseEntryModle> list) {
        putString(context, COMMON, "ArrayListDocBusiness", new Gson().toJson(list));
    }

    public static ArrayList<CallWiseEntryModle> getArrayListDocBusiness(Context context) {
        return new Gson().fromJson(getString(context, COMMON, "ArrayListDocBusiness"),
                new TypeToken<ArrayList<CallWiseEntryModle>>() {
                }.getType());
    }

    public static void saveDCR_Doc_Business_DataNoproductlist(Context context, ArrayList<String> list) {
        putString(context, COMMON, "DCR_Doc_Business_Noproductlist", new Gson().toJson(list));
    }

    public static ArrayList<String> getDCR_Doc_Business_Noproductlist(Context context) {
        return new Gson().fromJson(getString(context, COMMON, "DCR_Doc_Business_Noproductlist"),
                new TypeToken<ArrayList<String>>() {
                }.getType());
    }

    // Call-screen and day-plan settings that login stores
    public static String getDoc_Pob_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Doc_Pob_Mandatory_Need");
    }

    public static String getDoc_jointwork_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "Doc_jointwork_Mandatory_Need");
    }

    public static String getDrPrdMd(Context context) {
        return getString(context, SETUP, "DrPrdMd");
    }

    public static String getDrInpMd(Context context) {
        return getString(context, SETUP, "DrInpMd");
    }

    public static String getRcpaMd(Context context) {
        return getString(context, SETUP, "RcpaMd");
    }

    public static String getRcpaMd_Mgr(Context context) {
        return getString(context, SETUP, "RcpaMd_Mgr");
    }

    public static String getDrFeedMd(Context context) {
        return getString(context, SETUP, "DrFeedMd");
    }

    public static String getDrEvent_Md(Context context) {
        return getString(context, SETUP, "DrEvent_Md");
    }

    public static String getNextVst_Mandatory_NeedFromSP(Context context) {
        return getString(context, SETUP, "NextVst_Mandatory_Need");
    }

    public static String getDCRDocBusinessNeed(Context context) {
        return getString(context, SETUP, "DCRDocBusinessNeed");
    }

    public static String getDCRDocBusinessNeed_Md(Context context) {
        return getString(context, SETUP, "DCRDocBusinessNeed_Md");
    }

    public static String getHosPOBNd(Context context) {
        return getString(context, SETUP, "HosPOBNd");
    }

    public static String getHosPOBMd(Context context) {
        return getString(context, SETUP, "HosPOBMd");
    }

    public static String getHPNeed(Context context) {
        return getString(context, SETUP, "HPNeed");
    }

    public static String getHospEvent_Md(Context context) {
        return getString(context, SETUP, "HospEvent_Md");
    }

    public static String getDlyCtrl(Context context) {
        return getString(context, SETUP, "DlyCtrl");
    }

    public static String getmultiple_doc_need(Context context) {
        return getString(context, SETUP, "multiple_doc_need");
    }
}
