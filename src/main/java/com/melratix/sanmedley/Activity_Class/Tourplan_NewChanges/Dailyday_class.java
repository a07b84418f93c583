/*
 * Holds one day's record as a flat set of 70 String fields. The fields are filled once through a
 * single positional constructor and then read or overwritten through one getter and one setter per
 * field. No method derives, validates or converts anything, so each getter returns exactly what
 * the constructor or the matching setter last stored, including null or empty text. Most per-day
 * values come in three parallel slots: the plain name, then a 2 and 3 suffix, or two and three in
 * the Dr, Chem and Stockist groups. Each slot is independent of the others. The fields are
 * package-private, so other classes in this package can read and write them directly without the
 * accessors.
 */
package com.melratix.sanmedley.Activity_Class.Tourplan_NewChanges;

/**
 * The class declares no equals or hashCode, so two instances holding identical text are still
 * distinct objects. Lookups or removals by value in a collection match only the very same
 * instance.
 */
public class Dailyday_class {

    /**
     * The first nine fields, SFCode through TPDt, are single values with no 2 or 3 slot
     * counterparts.
     */
    String SFCode;
    String SFName;
    String Div;
    String Mnth;
    String Yr;
    /**
     * dayno is text, so any numeric comparison or sort by day needs the caller to parse it. As
     * Strings, "10" orders before "9" because '1' is less than '9'.
     */
    String dayno;
    String Change_Status;
    String Rejection_Reason;
    String TPDt;
    /**
     * Slot triples start here. WTCode, WTCode2 and WTCode3 are three separate values, and the same
     * suffix pattern repeats for the name, cluster, JW, HQ, remarks and FWFlg groups. Nothing ties
     * a code to its name, so keeping WTCode and WTName in the same slot consistent is up to
     * whoever sets them.
     */
    String WTCode;
    String WTCode2;
    String WTCode3;
    String WTName;
    String WTName2;
    String WTName3;
    String ClusterCode;
    String ClusterCode2;
    String ClusterCode3;
    String ClusterName;
    String ClusterName2;
    String ClusterName3;
    /**
     * ClusterSFs and ClusterSFNms have only one slot each, unlike the cluster code and name fields
     * before them.
     */
    String ClusterSFs;
    String ClusterSFNms;
    String JWCodes;
    String JWNames;
    String JWCodes2;
    String JWNames2;
    String JWCodes3;
    String JWNames3;
    /**
     * The Dr, Chem and Stockist groups spell their slots as two and three rather than 2 and 3. A
     * search for the suffix pattern used by the other groups will miss these fields.
     */
    String Dr_Code;
    String Dr_Name;
    String Dr_two_code;
    String Dr_two_name;
    String Dr_three_code;
    String Dr_three_name;
    String Chem_Code;
    String Chem_Name;
    String Chem_two_code;
    String Chem_two_name;
    String Chem_three_code;
    String Chem_three_name;
    String Stockist_Code;
    String Stockist_Name;
    String Stockist_two_code;
    String Stockist_two_name;
    String Stockist_three_code;
    String Stockist_three_name;
    /**
     * Day, Tour_Month, Tour_Year, tpmonth and tpday are stored independently of Mnth, Yr, dayno
     * and TPDt. Nothing here derives one from another, so changing one through its setter leaves
     * the others as they were.
     */
    String Day;
    String Tour_Month;
    String Tour_Year;
    String tpmonth;
    String tpday;
    String DayRemarks;
    String DayRemarks2;
    String DayRemarks3;
    /**
     * access and EFlag are single values, while FWFlg has three slots like the grouped fields
     * above.
     */
    String access;
    String EFlag;
    String FWFlg;
    String FWFlg2;
    String FWFlg3;
    String HQCodes;
    String HQNames;
    String HQCodes2;
    String HQNames2;
    String HQCodes3;
    String HQNames3;
    /**
     * The time fields are plain text with no parsing, so their format is whatever the caller
     * passes. Comparing them as Strings matches time order only when every value uses the same
     * zero-padded layout.
     */
    String submitted_time;
    String Entry_mode;
    String Approve_mode;


    String Approved_time;


    /**
     * Assigns each of the 70 parameters to its field, in the same order as the declarations above,
     * with no checks or defaults, so null arguments are stored as null. Every parameter is a
     * String, so two arguments passed in swapped positions still compile and silently fill the
     * wrong fields. For example, passing a name first and a code second for Dr_Code and Dr_Name
     * puts the name in Dr_Code and the code in Dr_Name. Declaring this constructor removes Java's
     * implicit no-argument one, so every instance must supply all 70 values.
     */
    public Dailyday_class(String SFCode, String SFName, String div, String mnth, String yr, String dayno,
                          String change_Status, String rejection_Reason, String TPDt,
                          String WTCode, String WTCode2, String WTCode3,
                          String WTName, String WTName2, String WTName3,
                          String ClusterCode, String ClusterCode2, String ClusterCode3,
                          String ClusterName, String ClusterName2, String ClusterName3,
                          String ClusterSFs, String ClusterSFNms,
                          String JWCodes, String JWNames, String JWCodes2,
                          String JWNames2, String JWCodes3, String JWNames3,
                          String Dr_Code, String Dr_Name,
                          String Dr_two_code, String Dr_two_name,
                          String Dr_three_code,
                          String Dr_three_name, String Chem_Code,
                          String Chem_Name, String Chem_two_code,
                          String Chem_two_name, String Chem_three_code,
                          String Chem_three_name, String Stockist_Code,
                          String Stockist_Name, String Stockist_two_code,
                          String Stockist_two_name, String Stockist_three_code,
                          String Stockist_three_name, String Day,
                          String Tour_Month, String Tour_Year, String tpmonth, String tpday,
                          String dayRemarks, String dayRemarks2, String dayRemarks3,
                          String access, String EFlag, String FWFlg, String FWFlg2, String FWFlg3,
                          String HQCodes, String HQNames, String HQCodes2,
                          String HQNames2, String HQCodes3, String HQNames3,
                          String submitted_time, String entry_mode,String approve_mode,

                          String approved_time
    ) {

        // Where a parameter has the same name as its field, as SFCode does, the this qualifier is
        // what makes the assignment reach the field. Without it the parameter would be assigned to
        // itself and the field would stay null.
        this.SFCode = SFCode;
        this.SFName = SFName;
        // div, mnth, yr, change_Status and rejection_Reason differ from their fields only in
        // letter case, which Java treats as different names.
        this.Div = div;
        this.Mnth = mnth;
        this.Yr = yr;
        this.dayno = dayno;
        this.Change_Status = change_Status;
        this.Rejection_Reason = rejection_Reason;
        this.TPDt = TPDt;
        this.WTCode = WTCode;
        this.WTCode2 = WTCode2;
        this.WTCode3 = WTCode3;
        this.WTName = WTName;
        this.WTName2 = WTName2;
        this.WTName3 = WTName3;
        this.ClusterCode = ClusterCode;
        this.ClusterCode2 = ClusterCode2;
        this.ClusterCode3 = ClusterCode3;
        this.ClusterName = ClusterName;
        this.ClusterName2 = ClusterName2;
        this.ClusterName3 = ClusterName3;
        this.ClusterSFs = ClusterSFs;
        this.ClusterSFNms = ClusterSFNms;

        // Each JW slot stores its codes and names as separate strings. No check confirms that the
        // two belong together or hold the same number of entries.
        this.JWCodes = JWCodes;
        this.JWNames = JWNames;
        this.JWCodes2 = JWCodes2;
        this.JWNames2 = JWNames2;
        this.JWCodes3 = JWCodes3;
        this.JWNames3 = JWNames3;

        // The six Dr values fill three code and name pairs in the order one, two, three, matching
        // the parameter order.
        this.Dr_Code = Dr_Code;
        this.Dr_Name = Dr_Name;
        this.Dr_two_code = Dr_two_code;
        this.Dr_two_name = Dr_two_name;
        this.Dr_three_code = Dr_three_code;
        this.Dr_three_name = Dr_three_name;

        // The Chem pairs follow the same one, two, three layout as the Dr pairs.
        this.Chem_Code = Chem_Code;
        this.Chem_Name = Chem_Name;
        this.Chem_two_code = Chem_two_code;
        this.Chem_two_name = Chem_two_name;
        this.Chem_three_code = Chem_three_code;
        this.Chem_three_name = Chem_three_name;

        // The Stockist pairs complete the three grouped pair sets, again with no link between a
        // code and its name beyond sharing a slot.
        this.Stockist_Code = Stockist_Code;
        this.Stockist_Name = Stockist_Name;
        this.Stockist_two_code = Stockist_two_code;
        this.Stockist_two_name = Stockist_two_name;
        this.Stockist_three_code = Stockist_three_code;
        this.Stockist_three_name = Stockist_three_name;

        // These five values are copied as given. Day is not computed from TPDt or from Mnth and
        // Yr.
        this.Day = Day;
        this.Tour_Month = Tour_Month;
        this.Tour_Year = Tour_Year;
        this.tpmonth = tpmonth;
        this.tpday = tpday;

        // The remarks parameters are lower-case dayRemarks, dayRemarks2 and dayRemarks3, while the
        // fields start with a capital D.
        this.DayRemarks = dayRemarks;
        this.DayRemarks2 = dayRemarks2;
        this.DayRemarks3 = dayRemarks3;
        this.access = access;
        this.EFlag = EFlag;
        this.FWFlg = FWFlg;
        this.FWFlg2 = FWFlg2;
        this.FWFlg3 = FWFlg3;

        // HQ codes and names use the 2 and 3 suffix pattern, like the WT and cluster groups.
        this.HQCodes = HQCodes;
        this.HQNames = HQNames;
        this.HQCodes2 = HQCodes2;
        this.HQNames2 = HQNames2;
        this.HQCodes3 = HQCodes3;
        this.HQNames3 = HQNames3;

        this.submitted_time = submitted_time;

        // Entry_mode and Approve_mode come from the parameters entry_mode and approve_mode, which
        // sit just before approved_time at the end of the parameter list.
        this.Entry_mode = entry_mode;
        this.Approve_mode = approve_mode;
        this.Approved_time = approved_time;
    }

    /**
     * Each getter returns the stored reference unchanged, and each setter overwrites it with no
     * check. Passing null to a setter therefore replaces whatever the constructor stored.
     */
    public String getSFCode() {
        return SFCode;
    }

    public void setSFCode(String SFCode) {
        this.SFCode = SFCode;
    }

    public String getSFName() {
        return SFName;
    }

    public void setSFName(String SFName) {
        this.SFName = SFName;
    }

    public String getDiv() {
        return Div;
    }

    /**
     * The parameter is lower-case div, so the bare Div on the left already names the field.
     * setMnth, setYr and the other setters that omit this rely on the same case difference.
     */
    public void setDiv(String div) {
        Div = div;
    }

    public String getMnth() {
        return Mnth;
    }

    public void setMnth(String mnth) {
        Mnth = mnth;
    }

    public String getYr() {
        return Yr;
    }

    public void setYr(String yr) {
        Yr = yr;
    }

    /**
     * Returns the day number as stored text, with no conversion to a number.
     */
    public String getDayno() {
        return dayno;
    }

    public void setDayno(String dayno) {
        this.dayno = dayno;
    }

    public String getChange_Status() {
        return Change_Status;
    }

    public void setChange_Status(String change_Status) {
        // Updating the change status leaves Rejection_Reason untouched, so any old reason stays
        // until setRejection_Reason replaces it.
        Change_Status = change_Status;
    }

    public String getRejection_Reason() {
        return Rejection_Reason;
    }

    public void setRejection_Reason(String rejection_Reason) {
        Rejection_Reason = rejection_Reason;
    }

    public String getTPDt() {
        return TPDt;
    }

    public void setTPDt(String TPDt) {
        this.TPDt = TPDt;
    }

    public String getWTCode() {
        return WTCode;
    }

    public void setWTCode(String WTCode) {
        this.WTCode = WTCode;
    }

    /**
     * getWTCode2 reads only slot 2. Setting slot 1 or slot 3 never changes what it returns.
     */
    public String getWTCode2() {
        return WTCode2;
    }

    public void setWTCode2(String WTCode2) {
        this.WTCode2 = WTCode2;
    }

    public String getWTCode3() {
        return WTCode3;
    }

    public void setWTCode3(String WTCode3) {
        this.WTCode3 = WTCode3;
    }

    public String getWTName() {
        return WTName;
    }

    public void setWTName(String WTName) {
        this.WTName = WTName;
    }

    public String getWTName2() {
        return WTName2;
    }

    public void setWTName2(String WTName2) {
        this.WTName2 = WTName2;
    }

    public String getWTName3() {
        return WTName3;
    }

    public void setWTName3(String WTName3) {
        this.WTName3 = WTName3;
    }

    public String getClusterCode() {
        return ClusterCode;
    }

    public void setClusterCode(String ClusterCode) {
        this.ClusterCode = ClusterCode;
    }

    public String getClusterCode2() {
        return ClusterCode2;
    }

    public void setClusterCode2(String ClusterCode2) {
        this.ClusterCode2 = ClusterCode2;
    }

    public String getClusterCode3() {
        return ClusterCode3;
    }

    public void setClusterCode3(String ClusterCode3) {
        this.ClusterCode3 = ClusterCode3;
    }

    public String getClusterName() {
        return ClusterName;
    }

    public void setClusterName(String ClusterName) {
        this.ClusterName = ClusterName;
    }

    public String getClusterName2() {
        return ClusterName2;
    }

    public void setClusterName2(String ClusterName2) {
        this.ClusterName2 = ClusterName2;
    }

    public String getClusterName3() {
        return ClusterName3;
    }

    public void setClusterName3(String ClusterName3) {
        this.ClusterName3 = ClusterName3;
    }

    /**
     * ClusterSFs has a single slot, so one getter and setter pair covers it, unlike the cluster
     * codes.
     */
    public String getClusterSFs() {
        return ClusterSFs;
    }

    public void setClusterSFs(String ClusterSFs) {
        this.ClusterSFs = ClusterSFs;
    }

    public String getClusterSFNms() {
        return ClusterSFNms;
    }

    public void setClusterSFNms(String ClusterSFNms) {
        this.ClusterSFNms = ClusterSFNms;
    }

    public String getJWCodes() {
        return JWCodes;
    }

    public void setJWCodes(String JWCodes) {
        this.JWCodes = JWCodes;
    }

    public String getJWNames() {
        return JWNames;
    }

    public void setJWNames(String JWNames) {
        this.JWNames = JWNames;
    }

    public String getJWCodes2() {
        return JWCodes2;
    }

    public void setJWCodes2(String JWCodes2) {
        this.JWCodes2 = JWCodes2;
    }

    public String getJWNames2() {
        return JWNames2;
    }

    public void setJWNames2(String JWNames2) {
        this.JWNames2 = JWNames2;
    }

    public String getJWCodes3() {
        return JWCodes3;
    }

    public void setJWCodes3(String JWCodes3) {
        this.JWCodes3 = JWCodes3;
    }

    public String getJWNames3() {
        return JWNames3;
    }

    public void setJWNames3(String JWNames3) {
        this.JWNames3 = JWNames3;
    }

    public String getDr_Code() {
        return Dr_Code;
    }

    public void setDr_Code(String Dr_Code) {
        this.Dr_Code = Dr_Code;
    }

    public String getDr_Name() {
        return Dr_Name;
    }

    public void setDr_Name(String Dr_Name) {
        this.Dr_Name = Dr_Name;
    }

    /**
     * The Dr accessors keep the two and three spelling of their fields, so there is no
     * getDr_Code2.
     */
    public String getDr_two_code() {
        return Dr_two_code;
    }

    public void setDr_two_code(String Dr_two_code) {
        this.Dr_two_code = Dr_two_code;
    }

    public String getDr_two_name() {
        return Dr_two_name;
    }

    public void setDr_two_name(String Dr_two_name) {
        this.Dr_two_name = Dr_two_name;
    }

    public String getDr_three_code() {
        return Dr_three_code;
    }

    public void setDr_three_code(String Dr_three_code) {
        this.Dr_three_code = Dr_three_code;
    }

    public String getDr_three_name() {
        return Dr_three_name;
    }

    public void setDr_three_name(String Dr_three_name) {
        this.Dr_three_name = Dr_three_name;
    }

    public String getChem_Code() {
        return Chem_Code;
    }

    public void setChem_Code(String Chem_Code) {
        this.Chem_Code = Chem_Code;
    }

    public String getChem_Name() {
        return Chem_Name;
    }

    public void setChem_Name(String Chem_Name) {
        this.Chem_Name = Chem_Name;
    }

    public String getChem_two_code() {
        return Chem_two_code;
    }

    public void setChem_two_code(String Chem_two_code) {
        this.Chem_two_code = Chem_two_code;
    }

    public String getChem_two_name() {
        return Chem_two_name;
    }

    public void setChem_two_name(String Chem_two_name) {
        this.Chem_two_name = Chem_two_name;
    }

    public String getChem_three_code() {
        return Chem_three_code;
    }

    public void setChem_three_code(String Chem_three_code) {
        this.Chem_three_code = Chem_three_code;
    }

    public String getChem_three_name() {
        return Chem_three_name;
    }

    public void setChem_three_name(String Chem_three_name) {
        this.Chem_three_name = Chem_three_name;
    }

    public String getStockist_Code() {
        return Stockist_Code;
    }

    public void setStockist_Code(String Stockist_Code) {
        this.Stockist_Code = Stockist_Code;
    }

    public String getStockist_Name() {
        return Stockist_Name;
    }

    public void setStockist_Name(String Stockist_Name) {
        this.Stockist_Name = Stockist_Name;
    }

    public String getStockist_two_code() {
        return Stockist_two_code;
    }

    public void setStockist_two_code(String Stockist_two_code) {
        this.Stockist_two_code = Stockist_two_code;
    }

    public String getStockist_two_name() {
        return Stockist_two_name;
    }

    public void setStockist_two_name(String Stockist_two_name) {
        this.Stockist_two_name = Stockist_two_name;
    }

    public String getStockist_three_code() {
        return Stockist_three_code;
    }

    public void setStockist_three_code(String Stockist_three_code) {
        this.Stockist_three_code = Stockist_three_code;
    }

    public String getStockist_three_name() {
        return Stockist_three_name;
    }

    public void setStockist_three_name(String Stockist_three_name) {
        this.Stockist_three_name = Stockist_three_name;
    }

    public String getDay() {
        return Day;
    }

    public void setDay(String Day) {
        this.Day = Day;
    }

    public String getTour_Month() {
        return Tour_Month;
    }

    public void setTour_Month(String Tour_Month) {
        this.Tour_Month = Tour_Month;
    }

    public String getTour_Year() {
        return Tour_Year;
    }

    public void setTour_Year(String Tour_Year) {
        this.Tour_Year = Tour_Year;
    }

    /**
     * getTpmonth returns tpmonth only. Tour_Month and Mnth are separate fields with their own
     * getters.
     */
    public String getTpmonth() {
        return tpmonth;
    }

    public void setTpmonth(String tpmonth) {
        this.tpmonth = tpmonth;
    }

    public String getTpday() {
        return tpday;
    }

    public void setTpday(String tpday) {
        this.tpday = tpday;
    }

    public String getDayRemarks() {
        return DayRemarks;
    }

    public void setDayRemarks(String DayRemarks) {
        this.DayRemarks = DayRemarks;
    }

    public String getDayRemarks2() {
        return DayRemarks2;
    }

    public void setDayRemarks2(String DayRemarks2) {
        this.DayRemarks2 = DayRemarks2;
    }

    public String getDayRemarks3() {
        return DayRemarks3;
    }

    public void setDayRemarks3(String DayRemarks3) {
        this.DayRemarks3 = DayRemarks3;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    /**
     * Accessor names follow the field names exactly, so getEFlag and getFWFlg keep the field
     * spelling.
     */
    public String getEFlag() {
        return EFlag;
    }

    public void setEFlag(String EFlag) {
        this.EFlag = EFlag;
    }

    public String getFWFlg() {
        return FWFlg;
    }

    public void setFWFlg(String FWFlg) {
        this.FWFlg = FWFlg;
    }

    public String getFWFlg2() {
        return FWFlg2;
    }

    public void setFWFlg2(String FWFlg2) {
        this.FWFlg2 = FWFlg2;
    }

    public String getFWFlg3() {
        return FWFlg3;
    }

    public void setFWFlg3(String FWFlg3) {
        this.FWFlg3 = FWFlg3;
    }

    public String getHQCodes() {
        return HQCodes;
    }

    public void setHQCodes(String HQCodes) {
        this.HQCodes = HQCodes;
    }

    public String getHQNames() {
        return HQNames;
    }

    public void setHQNames(String HQNames) {
        this.HQNames = HQNames;
    }

    public String getHQCodes2() {
        return HQCodes2;
    }

    public void setHQCodes2(String HQCodes2) {
        this.HQCodes2 = HQCodes2;
    }

    public String getHQNames2() {
        return HQNames2;
    }

    public void setHQNames2(String HQNames2) {
        this.HQNames2 = HQNames2;
    }

    public String getHQCodes3() {
        return HQCodes3;
    }

    public void setHQCodes3(String HQCodes3) {
        this.HQCodes3 = HQCodes3;
    }

    public String getHQNames3() {
        return HQNames3;
    }

    public void setHQNames3(String HQNames3) {
        this.HQNames3 = HQNames3;
    }

    /**
     * Returns the submitted time text exactly as stored, with no parsing or formatting.
     */
    public String getSubmitted_time() {
        return submitted_time;
    }

    public void setSubmitted_time(String submitted_time) {
        this.submitted_time = submitted_time;
    }
    public String getEntry_mode() {
        return Entry_mode;
    }

    /**
     * The parameter is lower-case entry_mode, so the bare Entry_mode on the left already refers to
     * the field.
     */
    public void setEntry_mode(String entry_mode) {
        Entry_mode = entry_mode;
    }

    public String getApprove_mode() {
        return Approve_mode;
    }

    public void setApprove_mode(String approve_mode) {
        Approve_mode = approve_mode;
    }

    /**
     * Returns the approval time text as stored. It does not depend on Approve_mode or on
     * submitted_time.
     */
    public String getApproved_time() {
        return Approved_time;
    }

    /**
     * Replaces only the approval time. Approve_mode and submitted_time stay as they were, so
     * keeping the three consistent is left to the caller.
     */
    public void setApproved_time(String approved_time) {
        Approved_time = approved_time;
    }
}
