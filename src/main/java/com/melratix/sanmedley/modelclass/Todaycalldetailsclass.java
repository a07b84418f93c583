/*
 * Carries one detailed record as sixty-one public String fields. A record is filled either all at
 * once by the 52-argument constructor, or step by step through the no-argument constructor and
 * setters. Every field also has a getter and setter pair, and none of them converts, trims or
 * validates text. Dates, coordinates, quantities and jsonarray therefore stay as the raw strings
 * given. Six timestamps are each split into a triple of date, timezone type and timezone.
 */
package com.melratix.sanmedley.modelclass;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and a stream written before the change
 * then fails to read with InvalidClassException.
 */
public class Todaycalldetailsclass implements Serializable {

    /**
     * The constructor's parameters follow the field declaration order from here on. It skips only
     * the nine fields it never sets.
     */
    public  String strtrans_sno;
    public  String strtrans_detailsl_no;
    public  String strsf_code;
    public  String strtrans_detail_info_type;
    public  String strTrans_Detail_Info_Code;
    public  String strsession;
    public  String strSession_Code;
    /**
     * Each timestamp triple shares a suffix: a strdate_ field, a timezone-type field and a
     * timezone field. The tm and Time triples spell it time_zone with an underscore, while later
     * triples spell it timezone, and the getter names follow those spellings.
     */
    public  String strdate_tm;
    public  String strtime_zone_type_tm;
    public  String strtime_zone_tm;
    public  String strdate_Time;
    public  String strtime_zone_type_Time;
    public  String strtime_zone_Time;
    /**
     * Minutes and seconds are separate strings. Nothing here combines them into one duration.
     */
    public  String strmin;
    public  String strsec;
    /**
     * strpob and strPOB_Value are two independent fields, so filling one does not fill the other.
     */
    public  String strpob;



    /**
     * A code and its display name are stored side by side with nothing keeping them consistent.
     * The same holds for the product and gift code/detail pairs below.
     */
    public String strworked_with_code;
    public  String  strWorked_with_Name;
    public String strProduct_Code;
    public String strProduct_Detail;
    public String strAdditional_Prod_Code;
    public String strAdditional_Prod_Dtls;
    public String strGift_Code;
    public String strGift_Name ;
    public  String strGift_Qty;
    public  String strAdditional_Gift_Code;
    public  String strAdditional_Gift_Dtl;
    public  String strPOB_Value;


    public String strSDP   ;
    public String strActivity_Remarks   ;
    public String strDivision_Code   ;
    public String strTrans_Detail_Name   ;
    public String strSDP_Name   ;
    public String strRx   ;
    /**
     * strModTime and strtimezone_type stand alone and are not part of the ModTime triple that
     * follows. The constructor takes them as arguments 35 and 36, just before that triple.
     */
    public String strModTime   ;
    public String strtimezone_type   ;
    public String strdate_ModTime   ;
    public String strtimezone_type_ModTime   ;
    public String strtimezone_ModTime   ;


    /**
     * Coordinates are kept as text with no range or format check.
     */
    public String strlati   ;
    public String strlong   ;
    public String strEntry_Mode   ;
    public String strDataSF   ;
    public String strGeoAddrs   ;
    public String strdate_DCRDt   ;
    public String strtimezone_type_DCRDt   ;
    public String strtimezone_DCRDt   ;
    public String strNextVstDate   ;
    public String strSFMR   ;
    /**
     * These two are declared between strSFMR and strhospitalname, but the constructor jumps from
     * strSFMR straight to strhospitalname. They therefore stay null after construction.
     */
    public String strClustid;
    public String strWorktypeid;
    public String strhospitalname;
    public String strhospitalid;
    /**
     * strVist_Type and the Vst and at triples are never touched by the constructor either, so each
     * reads null until it is assigned.
     */
    public String strVist_Type;
    public String strdate_Vst;
    public String strtimezone_type_Vst;
    public String strtimezone_Vst;
    public String strdate_at;
    public String strtimezone_type_at;
    public  String strtimezone_at;
    /**
     * A single String. Nothing in this class parses it, and it is the last constructor argument.
     */
    public String jsonarray;
    /**
     * All 52 parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order. For example, swapping strhospitalname and strhospitalid at positions 50 and 51
     * compiles and stores each value in the other's field. Each argument, including null, is
     * stored unchanged in the field of the same name.
     */
    public Todaycalldetailsclass(String strtrans_sno, String strtrans_detailsl_no, String strsf_code,
                        String strtrans_detail_info_type,String strTrans_Detail_Info_Code, String strsession, String strSession_Code,
                        String strdate_tm,String strtime_zone_type_tm, String strtime_zone_tm, String strdate_Time, String strtime_zone_type_Time, String strtime_zone_Time,
                        String strmin,
                        String strsec,
                        String strpob,
                        String strworked_with_code,
                        String strWorked_with_Name,
                        String strProduct_Code,
                        String strProduct_Detail,
                        String strAdditional_Prod_Code,
                        String strAdditional_Prod_Dtls,
                        String strGift_Code,
                        String strGift_Name ,
                        String strGift_Qty,
                        String strAdditional_Gift_Code,
                        String strAdditional_Gift_Dtl,
                        String strPOB_Value,String strSDP
            ,String strActivity_Remarks   ,String strDivision_Code   ,String strTrans_Detail_Name   ,String strSDP_Name  ,
                                 String strRx   ,  String strModTime   , String strtimezone_type  , String strdate_ModTime   ,
                                 String strtimezone_type_ModTime   ,String strtimezone_ModTime,String strlati   ,
                                 String strlong   ,String strEntry_Mode   ,String strDataSF,String strGeoAddrs   ,
                                 String strdate_DCRDt   ,String strtimezone_type_DCRDt   ,String strtimezone_DCRDt   ,
                                 String strNextVstDate   ,String strSFMR,String strhospitalname,String strhospitalid,String jsonarray)
    {
        this.strtrans_sno=strtrans_sno;
        this.strtrans_detailsl_no=strtrans_detailsl_no;
        this.strsf_code=strsf_code;
        this.strtrans_detail_info_type=strtrans_detail_info_type;
        this.strTrans_Detail_Info_Code=strTrans_Detail_Info_Code;
        this.strsession=strsession;
        this.strSession_Code=strSession_Code;
        this.strdate_tm=strdate_tm;
        this.strtime_zone_type_tm=strtime_zone_type_tm;
        this.strtime_zone_tm=strtime_zone_tm;
        this.strdate_Time=strdate_Time;
        this.strtime_zone_type_Time=strtime_zone_type_Time;
        this.strtime_zone_Time=strtime_zone_Time;
        this.strmin=strmin;
        this.strsec=strsec;
        this.strpob=strpob;
        this.strworked_with_code=strworked_with_code;
        this.strWorked_with_Name=strWorked_with_Name;
        this.strProduct_Code=strProduct_Code;
        this.strProduct_Detail=strProduct_Detail;
        this.strAdditional_Prod_Code=strAdditional_Prod_Code;
        this.strAdditional_Prod_Dtls=strAdditional_Prod_Dtls;
        this.strGift_Code=strGift_Code;
        this.strGift_Name=strGift_Name;
        this.strGift_Qty=strGift_Qty;
        this.strAdditional_Gift_Code=strAdditional_Gift_Code;
        this.strAdditional_Gift_Dtl=strAdditional_Gift_Dtl;
        this.strPOB_Value=strPOB_Value;
        this.strSDP=strSDP;


        this.strActivity_Remarks=strActivity_Remarks   ;
        this.strDivision_Code=strDivision_Code   ;
        this.strTrans_Detail_Name=strTrans_Detail_Name   ;
        this.strSDP_Name=strSDP_Name   ;
        this.strRx=strRx   ;
        this.strModTime = strModTime ;
        this.strtimezone_type =strtimezone_type ;
        this.strdate_ModTime =strdate_ModTime;
        this.strtimezone_type_ModTime= strtimezone_type_ModTime  ;
        this.strtimezone_ModTime = strtimezone_ModTime  ;

        this.strlati = strlati;
        this.strlong = strlong ;
        this.strEntry_Mode = strEntry_Mode ;
        this.strDataSF = strDataSF ;
        this.strGeoAddrs = strGeoAddrs ;
        this.strdate_DCRDt= strdate_DCRDt  ;
        this.strtimezone_type_DCRDt = strtimezone_type_DCRDt  ;
        this.strtimezone_DCRDt = strtimezone_DCRDt  ;
        this.strNextVstDate = strNextVstDate  ;
        this.strSFMR = strSFMR  ;
        // The hospital name and id are the last assignments before jsonarray, and the nine
        // unlisted fields keep their null default.
        this.strhospitalname = strhospitalname;
        this.strhospitalid = strhospitalid;
        this.jsonarray = jsonarray;


    }
    /**
     * Leaves all sixty-one fields null. This is needed when a record is built field by field or by
     * code that sets the public fields directly.
     */
    public Todaycalldetailsclass()
    {

    }



    /**
     * From here on, accessors are plain reads and writes of the public fields, with no checks or
     * change notification. Direct field access and these methods can be used interchangeably.
     */
    public String getStrtrans_sno() {
        return strtrans_sno;
    }

    public void setStrtrans_sno(String strtrans_sno) {
        this.strtrans_sno = strtrans_sno;
    }

    public String getStrtrans_detailsl_no() {
        return strtrans_detailsl_no;
    }

    public void setStrtrans_detailsl_no(String strtrans_detailsl_no) {
        this.strtrans_detailsl_no = strtrans_detailsl_no;
    }

    public String getStrsf_code() {
        return strsf_code;
    }

    public void setStrsf_code(String strsf_code) {
        this.strsf_code = strsf_code;
    }

    public String getStrtrans_detail_info_type() {
        return strtrans_detail_info_type;
    }

    public void setStrtrans_detail_info_type(String strtrans_detail_info_type) {
        this.strtrans_detail_info_type = strtrans_detail_info_type;
    }

    public String getStrTrans_Detail_Info_Code() {
        return strTrans_Detail_Info_Code;
    }

    public void setStrTrans_Detail_Info_Code(String strTrans_Detail_Info_Code) {
        this.strTrans_Detail_Info_Code = strTrans_Detail_Info_Code;
    }

    public String getStrsession() {
        return strsession;
    }

    public void setStrsession(String strsession) {
        this.strsession = strsession;
    }

    public String getStrSession_Code() {
        return strSession_Code;
    }

    public void setStrSession_Code(String strSession_Code) {
        this.strSession_Code = strSession_Code;
    }

    /**
     * Getters for timestamp parts return the stored text as it was given. Any comparison or date
     * arithmetic needs the caller to parse the date and timezone fields together.
     */
    public String getStrdate_tm() {
        return strdate_tm;
    }

    public void setStrdate_tm(String strdate_tm) {
        this.strdate_tm = strdate_tm;
    }

    public String getStrtime_zone_type_tm() {
        return strtime_zone_type_tm;
    }

    public void setStrtime_zone_type_tm(String strtime_zone_type_tm) {
        this.strtime_zone_type_tm = strtime_zone_type_tm;
    }
    public String getStrtime_zone_tm() {
        return strtime_zone_tm;
    }

    public void setStrtime_zone_tm(String strtime_zone_tm) {
        this.strtime_zone_tm = strtime_zone_tm;
    }
    public String getStrdate_Time() {
        return strdate_Time;
    }

    public void setStrdate_Time(String strdate_Time) {
        this.strdate_Time = strdate_Time;
    }
    public String getStrtime_zone_type_Time() {
        return strtime_zone_type_Time;
    }

    public void setStrtime_zone_type_Time(String strtime_zone_type_Time) {
        this.strtime_zone_type_Time = strtime_zone_type_Time;
    }
    public String getStrtime_zone_Time() {
        return strtime_zone_Time;
    }

    public void setStrtime_zone_Time(String strtime_zone_Time) {
        this.strtime_zone_Time = strtime_zone_Time;
    }

    /**
     * Returns the minutes as text, so a stored value such as "05" comes back as "05", not 5.
     */
    public String getStrmin() {
        return strmin;
    }

    public void setStrmin(String strmin) {
        this.strmin = strmin;
    }

    public String getStrsec() {
        return strsec;
    }

    public void setStrsec(String strsec) {
        this.strsec = strsec;
    }

    public String getStrpob() {
        return strpob;
    }

    public void setStrpob(String strpob) {
        this.strpob = strpob;
    }

    /**
     * The code and name getters are independent. Updating one through its setter leaves the paired
     * field unchanged.
     */
    public String getStrworked_with_code() {
        return strworked_with_code;
    }

    public void setStrworked_with_code(String strworked_with_code) {
        this.strworked_with_code = strworked_with_code;
    }
    public String getStrWorked_with_Name() {
        return strWorked_with_Name;
    }

    public void setStrWorked_with_Name(String strWorked_with_Name) {
        this.strWorked_with_Name = strWorked_with_Name;
    }
    public String getStrProduct_Code() {
        return strProduct_Code;
    }

    public void setStrProduct_Code(String strProduct_Code) {
        this.strProduct_Code = strProduct_Code;
    }
    public String getStrProduct_Detail() {
        return strProduct_Detail;
    }

    public void setStrProduct_Detail(String strProduct_Detail) {
        this.strProduct_Detail = strProduct_Detail;
    }
    public String getStrAdditional_Prod_Code() {
        return strAdditional_Prod_Code;
    }

    public void setStrAdditional_Prod_Code(String strAdditional_Prod_Code) {
        this.strAdditional_Prod_Code = strAdditional_Prod_Code;
    }
    public String getStrAdditional_Prod_Dtls() {
        return strAdditional_Prod_Dtls;
    }

    public void setStrAdditional_Prod_Dtls(String strAdditional_Prod_Dtls) {
        this.strAdditional_Prod_Dtls = strAdditional_Prod_Dtls;
    }

    /**
     * Gift code, name and quantity are separate strings, and the quantity must be parsed by the
     * caller before it is used as a number.
     */
    public String getStrGift_Code() {
        return strGift_Code;
    }

    public void setStrGift_Code(String strGift_Code) {
        this.strGift_Code = strGift_Code;
    }

    public String getStrGift_Name() {
        return strGift_Name;
    }

    public void setStrGift_Name(String strGift_Name) {
        this.strGift_Name = strGift_Name;
    }
    public String getStrGift_Qty() {
        return strGift_Qty;
    }

    public void setStrGift_Qty(String strGift_Qty) {
        this.strGift_Qty = strGift_Qty;
    }
    public String getStrAdditional_Gift_Code() {
        return strAdditional_Gift_Code;
    }

    public void setStrAdditional_Gift_Code(String strAdditional_Gift_Code) {
        this.strAdditional_Gift_Code = strAdditional_Gift_Code;
    }
    public String getStrAdditional_Gift_Dtl() {
        return strAdditional_Gift_Dtl;
    }

    public void setStrAdditional_Gift_Dtl(String strAdditional_Gift_Dtl) {
        this.strAdditional_Gift_Dtl = strAdditional_Gift_Dtl;
    }

    /**
     * Returns strPOB_Value only. getStrpob reads a different field.
     */
    public String getStrPOB_Value() {
        return strPOB_Value;
    }

    public void setStrPOB_Value(String strPOB_Value) {
        this.strPOB_Value = strPOB_Value;
    }
    public String getStrSDP() {
        return strSDP;
    }

    public void setStrSDP(String strSDP) {
        this.strSDP = strSDP;
    }

    public String getStrActivity_Remarks() {
        return strActivity_Remarks;
    }

    public void setStrActivity_Remarks(String strActivity_Remarks) {
        this.strActivity_Remarks = strActivity_Remarks;
    }
    public String getStrDivision_Code() {
        return strDivision_Code;
    }

    public void setStrDivision_Code(String strDivision_Code) {
        this.strDivision_Code = strDivision_Code;
    }
    public String getStrTrans_Detail_Name() {
        return strTrans_Detail_Name;
    }

    public void setStrTrans_Detail_Name(String strTrans_Detail_Name) {
        this.strTrans_Detail_Name = strTrans_Detail_Name;
    }
    public String getStrSDP_Name() {
        return strSDP_Name;
    }

    public void setStrSDP_Name(String strSDP_Name) {
        this.strSDP_Name = strSDP_Name;
    }
    public String getStrRx() {
        return strRx;
    }

    public void setStrRx(String strRx) {
        this.strRx = strRx;
    }
    /**
     * Reads the standalone strModTime, which is separate from getStrdate_ModTime.
     */
    public String getStrModTime() {
        return strModTime;
    }

    public void setStrModTime(String strModTime) {
        this.strModTime = strModTime;
    }
    /**
     * Returns the standalone timezone type, not the ModTime one returned by
     * getStrtimezone_type_ModTime.
     */
    public String getStrtimezone_type() {
        return strtimezone_type;
    }

    public void setStrtimezone_type(String strtimezone_type) {
        this.strtimezone_type = strtimezone_type;
    }
    public String getStrdate_ModTime() {
        return strdate_ModTime;
    }

    public void setStrdate_ModTime(String strdate_ModTime) {
        this.strdate_ModTime = strdate_ModTime;
    }
    public String getStrtimezone_type_ModTime() {
        return strtimezone_type_ModTime;
    }

    public void setStrtimezone_type_ModTime(String strtimezone_type_ModTime) {
        this.strtimezone_type_ModTime = strtimezone_type_ModTime;
    }

    public String getStrtimezone_ModTime() {
        return strtimezone_ModTime;
    }

    public void setStrtimezone_ModTime(String strtimezone_ModTime) {
        this.strtimezone_ModTime = strtimezone_ModTime;
    }

    /**
     * Latitude and longitude come back as the text stored. A null or empty value is passed through
     * unchanged.
     */
    public String getStrlati() {
        return strlati;
    }

    public void setStrlati(String strlati) {
        this.strlati = strlati;
    }
    public String getStrlong() {
        return strlong;
    }

    public void setStrlong(String strlong) {
        this.strlong = strlong;
    }
    public String getStrEntry_Mode() {
        return strEntry_Mode;
    }

    public void setStrEntry_Mode(String strEntry_Mode) {
        this.strEntry_Mode = strEntry_Mode;
    }
    public String getStrDataSF() {
        return strDataSF;
    }

    public void setStrDataSF(String strDataSF) {
        this.strDataSF = strDataSF;
    }
    public String getStrGeoAddrs() {
        return strGeoAddrs;
    }

    public void setStrGeoAddrs(String strGeoAddrs) {
        this.strGeoAddrs = strGeoAddrs;
    }

    public String getStrdate_DCRDt() {
        return strdate_DCRDt;
    }

    public void setStrdate_DCRDt(String strdate_DCRDt) {
        this.strdate_DCRDt = strdate_DCRDt;
    }
    public String getStrtimezone_type_DCRDt() {
        return strtimezone_type_DCRDt;
    }

    public void setStrtimezone_type_DCRDt(String strtimezone_type_DCRDt) {
        this.strtimezone_type_DCRDt = strtimezone_type_DCRDt;
    }
    public String getStrtimezone_DCRDt() {
        return strtimezone_DCRDt;
    }

    public void setStrtimezone_DCRDt(String strtimezone_DCRDt) {
        this.strtimezone_DCRDt = strtimezone_DCRDt;
    }

    public String getStrNextVstDate() {
        return strNextVstDate;
    }

    public void setStrNextVstDate(String strNextVstDate) {
        this.strNextVstDate = strNextVstDate;
    }
    public String getStrSFMR() {
        return strSFMR;
    }

    public void setStrSFMR(String strSFMR) {
        this.strSFMR = strSFMR;
    }

   /**
    * Returns null for any instance built by either constructor unless a setter or direct
    * assignment has filled the field since.
    */
   public String getStrClustid() {
       return strClustid;
   }

    public void setStrClustid(String strClustid) {
        this.strClustid = strClustid;
    }

    public String getStrWorktypeid() {
        return strWorktypeid;
    }

    public void setStrWorktypeid(String strWorktypeid) {
        this.strWorktypeid = strWorktypeid;
    }

    public String getStrhospitalname() {
        return strhospitalname;
    }

    public void setStrhospitalname(String strhospitalname) {
        this.strhospitalname = strhospitalname;
    }

    public String getStrhospitalid() {
        return strhospitalid;
    }

    public void setStrhospitalid(String strhospitalid) {
        this.strhospitalid = strhospitalid;
    }
    /**
     * Like the cluster and work type ids, this and the Vst and at accessors below read fields that
     * the constructor never sets.
     */
    public String getStrVist_Type() {
        return strVist_Type;
    }

    public void setStrVist_Type(String strVist_Type) {
        this.strVist_Type = strVist_Type;
    }
    public String getStrdate_Vst() {
        return strdate_Vst;
    }

    public void setStrdate_Vst(String strdate_Vst) {
        this.strdate_Vst = strdate_Vst;
    }
    public String getStrtimezone_type_Vst() {
        return strtimezone_type_Vst;
    }

    public void setStrtimezone_type_Vst(String strtimezone_type_Vst) {
        this.strtimezone_type_Vst = strtimezone_type_Vst;
    }
    public String getStrtimezone_Vst() {
        return strtimezone_Vst;
    }

    public void setStrtimezone_Vst(String strtimezone_Vst) {
        this.strtimezone_Vst = strtimezone_Vst;
    }
    public String getStrdate_at() {
        return strdate_at;
    }

    public void setStrdate_at(String strdate_at) {
        this.strdate_at = strdate_at;
    }
    public String getStrtimezone_type_at() {
        return strtimezone_type_at;
    }

    public void setStrtimezone_type_at(String strtimezone_type_at) {
        this.strtimezone_type_at = strtimezone_type_at;
    }
    public String getStrtimezone_at() {
        return strtimezone_at;
    }

    public void setStrtimezone_at(String strtimezone_at) {
        this.strtimezone_at = strtimezone_at;
    }

    /**
     * Returns the raw string, so callers must parse it into a JSON array themselves.
     */
    public String getJsonarray() {
        return jsonarray;
    }

    /**
     * Stores the text without a syntax check, so malformed content only fails where it is later
     * parsed.
     */
    public void setJsonarray(String jsonarray) {
        this.jsonarray = jsonarray;
    }
}
