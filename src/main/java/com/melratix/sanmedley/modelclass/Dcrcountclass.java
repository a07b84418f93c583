/*
 * Holds one row of activity codes, counts and dates as text. Nineteen fields are set by the
 * constructor, and four in/out address and time fields are set afterwards through setters. Every
 * value is stored as given, with no parsing or checks, and read back through matching getters.
 */
package com.melratix.sanmedley.modelclass;

public class Dcrcountclass {
    /**
     * These four fields are not constructor parameters, so they are null on every new instance
     * until setInaddress, setIntime, setOutaddress or setOuttime is called.
     */
    String inaddress;
    String intime;
    String outaddress;
    String outtime;

    /**
     * Several of these field names differ from their constructor parameters only in letter case,
     * such as Activity_Date and activity_Date.
     */
    String ACode,Activity_Date,Adate,Chm,Desig_Code,Drs,FWFlg,HalfDay_FW_Type,Hos,SF_Code,SF_Name,Stk,Udr;
    String remarks;
    /**
     * These are declared here as wtype, TerrWrk, rptdate, but the constructor takes them in the
     * order rptdate, wtype, terrWrk, so callers must follow the parameter list, not this line.
     */
    String wtype,TerrWrk,rptdate,cip,rmdr;




    /**
     * Takes nineteen Strings by position; for example, the fifteenth argument goes to rptdate and
     * the sixteenth to wtype, and a swap between them compiles without error.
     */
    public Dcrcountclass(String ACode, String activity_Date, String adate, String chm, String desig_Code, String drs, String FWFlg, String HalfDay_FW_Type, String hos, String SF_Code, String SF_Name, String stk, String udr, String remarks, String rptdate, String wtype, String terrWrk,String cip,String rmdr) {
        this.ACode = ACode;
        // Bare assignments like this one reach the field only because the parameter's case differs
        // from the field's; giving them the same name would need this. to avoid a self-assignment.
        Activity_Date = activity_Date;
        Adate = adate;
        Chm = chm;
        Desig_Code = desig_Code;
        Drs = drs;
        // FWFlg and the other same-name parameters need this. so that the field, not the
        // parameter, is written.
        this.FWFlg = FWFlg;
        this.HalfDay_FW_Type = HalfDay_FW_Type;
        Hos = hos;
        this.SF_Code = SF_Code;
        this.SF_Name = SF_Name;
        Stk = stk;
        Udr = udr;
        this.remarks = remarks;
        this.rptdate = rptdate;
        this.wtype = wtype;
        this.TerrWrk = terrWrk;
        this.cip=cip;
        this.rmdr=rmdr;
    }

    public String getACode() {
        return ACode;
    }

    public void setACode(String ACode) {
        this.ACode = ACode;
    }

    public String getActivity_Date() {
        return Activity_Date;
    }

    public void setActivity_Date(String activity_Date) {
        Activity_Date = activity_Date;
    }

    public String getAdate() {
        return Adate;
    }

    public void setAdate(String adate) {
        Adate = adate;
    }

    public String getChm() {
        return Chm;
    }

    public void setChm(String chm) {
        Chm = chm;
    }

    public String getDesig_Code() {
        return Desig_Code;
    }

    public void setDesig_Code(String desig_Code) {
        Desig_Code = desig_Code;
    }

    public String getDrs() {
        return Drs;
    }

    public void setDrs(String drs) {
        Drs = drs;
    }

    public String getFWFlg() {
        return FWFlg;
    }

    public void setFWFlg(String FWFlg) {
        this.FWFlg = FWFlg;
    }

    public String getHalfDay_FW_Type() {
        return HalfDay_FW_Type;
    }

    public void setHalfDay_FW_Type(String halfDay_FW_Type) {
        HalfDay_FW_Type = halfDay_FW_Type;
    }

    public String getHos() {
        return Hos;
    }

    public void setHos(String hos) {
        Hos = hos;
    }

    public String getSF_Code() {
        return SF_Code;
    }

    public void setSF_Code(String SF_Code) {
        this.SF_Code = SF_Code;
    }

    public String getSF_Name() {
        return SF_Name;
    }

    public void setSF_Name(String SF_Name) {
        this.SF_Name = SF_Name;
    }

    public String getStk() {
        return Stk;
    }

    public void setStk(String stk) {
        Stk = stk;
    }

    public String getUdr() {
        return Udr;
    }

    public void setUdr(String udr) {
        Udr = udr;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getWtype() {
        return wtype;
    }

    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    public String getTerrWrk() {
        return TerrWrk;
    }

    public void setTerrWrk(String terrWrk) {
        TerrWrk = terrWrk;
    }

    public String getRptdate() {
        return rptdate;
    }

    public void setRptdate(String rptdate) {
        this.rptdate = rptdate;
    }

    public String getCip() {
        return cip;
    }

    public void setCip(String cip) {
        this.cip = cip;
    }

    public String getRmdr() {
        return rmdr;
    }

    public void setRmdr(String rmdr) {
        this.rmdr = rmdr;
    }

    public String getInaddress() {
        return inaddress;
    }

    public String getIntime() {
        return intime;
    }

    public String getOutaddress() {
        return outaddress;
    }

    public String getOuttime() {
        return outtime;
    }
    /**
     * Setting these four does not touch any constructor-filled field, so they can be filled in any
     * order after construction.
     */
    public void setInaddress(String inaddress) {
        this.inaddress = inaddress;
    }

    public void setIntime(String intime) {
        this.intime = intime;
    }

    public void setOutaddress(String outaddress) {
        this.outaddress = outaddress;
    }

    public void setOuttime(String outtime) {
        this.outtime = outtime;
    }
}
