/*
 * Holds one day-report row as twelve strings, all set by a single constructor and changeable
 * through paired setters. MapViewDCRCallAdapter reads SF_Name, Wtype, HalfDay_FW_Type, Remarks,
 * TerrWrk, Rptdate and Adate when binding a card, and reads SF_Code when that card is tapped.
 * ACode, Activity_Date, Desig_Code and FWFlg are stored here but not read by that adapter. No
 * field is checked or converted, so the adapter's formatting rules apply to these raw values.
 */
package com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Model;

public class MapViewDCRCallModel {
    /**
     * All fields are plain Strings with no defaults beyond what the constructor receives.
     */
    String ACode, Activity_Date, Adate,Desig_Code,FWFlg,HalfDay_FW_Type,SF_Code,SF_Name,remarks,rptdate,wtype,TerrWrk;

    /**
     * Twelve String parameters in a fixed order. Swapping two arguments compiles without error but
     * shows the wrong text on the card.
     */
    public MapViewDCRCallModel(String ACode, String activity_Date, String adate, String desig_Code, String FWFlg, String halfDay_FW_Type, String SF_Code, String SF_Name, String remarks, String rptdate, String wtype, String terrWrk) {
        this.ACode = ACode;
        Activity_Date = activity_Date;
        Adate = adate;
        Desig_Code = desig_Code;
        this.FWFlg = FWFlg;
        HalfDay_FW_Type = halfDay_FW_Type;
        this.SF_Code = SF_Code;
        this.SF_Name = SF_Name;
        this.remarks = remarks;
        this.rptdate = rptdate;
        this.wtype = wtype;
        TerrWrk = terrWrk;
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

    /**
     * The adapter parses this with the pattern dd/MM/yyyy. Any other shape leaves the shared
     * reformatted date empty.
     */
    public String getAdate() {
        return Adate;
    }

    public void setAdate(String adate) {
        Adate = adate;
    }

    public String getDesig_Code() {
        return Desig_Code;
    }

    public void setDesig_Code(String desig_Code) {
        Desig_Code = desig_Code;
    }

    public String getFWFlg() {
        return FWFlg;
    }

    public void setFWFlg(String FWFlg) {
        this.FWFlg = FWFlg;
    }

    /**
     * Shown by the adapter after a ":" prefix, so a null value appears as ":null".
     */
    public String getHalfDay_FW_Type() {
        return HalfDay_FW_Type;
    }

    public void setHalfDay_FW_Type(String halfDay_FW_Type) {
        HalfDay_FW_Type = halfDay_FW_Type;
    }

    /**
     * Copied into Dcrdatas.MapViewDCRSFCode when this row's card is tapped.
     */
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

    /**
     * Shown by the adapter after a ":" prefix, so a null value appears as ":null".
     */
    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRptdate() {
        return rptdate;
    }

    public void setRptdate(String rptdate) {
        this.rptdate = rptdate;
    }

    public String getWtype() {
        return wtype;
    }

    public void setWtype(String wtype) {
        this.wtype = wtype;
    }

    /**
     * Must not be null when bound, because the adapter calls replace on it directly.
     */
    public String getTerrWrk() {
        return TerrWrk;
    }

    public void setTerrWrk(String terrWrk) {
        TerrWrk = terrWrk;
    }
}
