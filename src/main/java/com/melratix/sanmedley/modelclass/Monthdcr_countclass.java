/*
 * Carries one count record of twenty-one String fields. The constructor fills seventeen of them,
 * and the four in/out time and address fields stay null until their setters are called. Every
 * accessor simply stores or returns the reference it is given, with no parsing or validation, so
 * dates and flags stay in whatever text form the caller supplied. Fields have package access, so
 * code elsewhere in this package can reach them without the accessors.
 */
package com.melratix.sanmedley.modelclass;

public class Monthdcr_countclass {
    String ACode;
    /**
     * Activity_Date and Adate are independent fields filled from separate constructor arguments,
     * and nothing ties one to the other.
     */
    String Activity_Date;
    String Adate;

    /**
     * There are seventeen positional String parameters, and sumdate comes fourth here although its
     * field is declared much later. Callers must therefore follow this parameter list rather than
     * the field list, because a misplaced argument compiles and lands in the wrong field without
     * error.
     */
    public Monthdcr_countclass(String ACode, String activity_Date, String adate, String sumdate,String Chm, String drs, String FWFlg, String halfDay_FW_Type, String hos, String remarks, String SF_Code, String stk, String terrWrk, String udr, String wtype, String cip,String rmdr) {
        this.ACode = ACode;
        Activity_Date = activity_Date;
        Adate = adate;
        this.Sumdate=sumdate;
        this.Chm = Chm;
        Drs = drs;
        this.FWFlg = FWFlg;
        HalfDay_FW_Type = halfDay_FW_Type;
        Hos = hos;
        Remarks = remarks;
        this.SF_Code = SF_Code;
        Stk = stk;
        TerrWrk = terrWrk;
        Udr = udr;
        this.wtype = wtype;
        this.cip=cip;
        this.rmdr=rmdr;
    }

    String Chm;
    String Drs;
    String FWFlg;
    String HalfDay_FW_Type;
    String Hos;
    String Remarks;
    String SF_Code;
    String Stk;
    String TerrWrk;
    String Udr;
    String wtype;
    String Sumdate;
    String cip;
    String rmdr;
    /**
     * No constructor sets these four fields, so a freshly built object returns null from
     * getOuttime, getOutaddress, getIntime and getInaddress until the matching setter runs.
     */
    String outtime;
    String outaddress;
    String intime;
    String inaddress;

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

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getSF_Code() {
        return SF_Code;
    }

    public void setSF_Code(String SF_Code) {
        this.SF_Code = SF_Code;
    }

    public String getStk() {
        return Stk;
    }

    public void setStk(String stk) {
        Stk = stk;
    }

    public String getTerrWrk() {
        return TerrWrk;
    }

    public void setTerrWrk(String terrWrk) {
        TerrWrk = terrWrk;
    }

    public String getUdr() {
        return Udr;
    }

    public void setUdr(String udr) {
        Udr = udr;
    }

    public String getWtype() {
        return wtype;
    }

    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    public String getSumdate() {
        return Sumdate;
    }

    public void setSumdate(String Sumdate) {
        this.Sumdate = Sumdate;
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
    public String getOuttime(){
        return outtime;
    }
    /**
     * The parameter is spelled outime, but it is stored in the outtime field that getOuttime
     * returns.
     */
    public void setOuttime(String outime){
        this.outtime=outime;
    }
    public void setOutaddress(String outaddress){
        this.outaddress=outaddress;
    }
    public void setIntime(String intime){
        this.intime=intime;
    }
    public void setInaddress(String inaddress){
        this.inaddress=inaddress;
    }
    public String getOutaddress(){
        return outaddress;
    }
    public String getIntime(){
        return intime;
    }
    public String getInaddress(){
        return inaddress;
    }
}
