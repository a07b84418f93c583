/*
 * A plain mutable holder for one stored call record, made of nine String fields that the
 * constructor fills in declaration order and that each have a getter and a setter. Nothing is
 * parsed, checked or converted, so counts, dates and status stay as text, and any field may be
 * null if a caller passes null.
 */
package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

public class OfflineCallModel {
    /**
     * The fields have package access, so classes in this package can read or write them directly
     * without going through the setters.
     */
    String Offline_Value;
    String Offline_Etype;
    String Offline_DCRID;
    String Offline_identifier;
    String Offline_Status;
    String Offline_date;
    String Offline_Type;
    String Offline_Sumcount;
     String DCR_Code;

    /**
     * The last parameter has the same name as its field, so the body must write this.DCR_Code;
     * without it the assignment would set the parameter to itself and leave the field null.
     */
    public OfflineCallModel(String offline_Value, String offline_Etype, String offline_DCRID, String offline_identifier, String offline_Status, String offline_date, String offline_Type, String offline_Sumcount, String DCR_Code) {
        Offline_Value = offline_Value;
        Offline_Etype = offline_Etype;
        Offline_DCRID = offline_DCRID;
        Offline_identifier = offline_identifier;
        Offline_Status = offline_Status;
        Offline_date = offline_date;
        Offline_Type = offline_Type;
        Offline_Sumcount = offline_Sumcount;
        this.DCR_Code = DCR_Code;
    }

    public String getOffline_Value() {
        return Offline_Value;
    }

    public void setOffline_Value(String offline_Value) {
        Offline_Value = offline_Value;
    }

    public String getOffline_Etype() {
        return Offline_Etype;
    }

    public void setOffline_Etype(String offline_Etype) {
        Offline_Etype = offline_Etype;
    }

    public String getOffline_DCRID() {
        return Offline_DCRID;
    }

    public void setOffline_DCRID(String offline_DCRID) {
        Offline_DCRID = offline_DCRID;
    }

    public String getOffline_identifier() {
        return Offline_identifier;
    }

    public void setOffline_identifier(String offline_identifier) {
        Offline_identifier = offline_identifier;
    }

    public String getOffline_Status() {
        return Offline_Status;
    }

    public void setOffline_Status(String offline_Status) {
        Offline_Status = offline_Status;
    }

    public String getOffline_date() {
        return Offline_date;
    }

    public void setOffline_date(String offline_date) {
        Offline_date = offline_date;
    }

    public String getOffline_Type() {
        return Offline_Type;
    }

    public void setOffline_Type(String offline_Type) {
        Offline_Type = offline_Type;
    }

    /**
     * The sum count is kept as a String, so nothing here ensures it holds a number.
     */
    public String getOffline_Sumcount() {
        return Offline_Sumcount;
    }

    public void setOffline_Sumcount(String offline_Sumcount) {
        Offline_Sumcount = offline_Sumcount;
    }

    public String getDCR_Code() {
        return DCR_Code;
    }

    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }
}
