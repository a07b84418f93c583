/*
 * Holds one visit detail record as ten plain strings: detail type and name, SDP and worked-with
 * names, visit time, date, two timezone fields, and latitude and longitude. Each field can be
 * filled either all at once by the ten-argument constructor, or one by one after the empty
 * constructor through the paired setters. Getters return the stored references unchanged. There is
 * no parsing or validation, so coordinates and times stay text until some caller converts them.
 */
package com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Model;

public class MapViewDCRCallDetailModel {
    /**
     * Every field defaults to null until set. The coordinates are strings, so a caller must parse
     * them before making a map position.
     */
    String  Trans_Detail_Info_Type,Trans_Detail_Name,SDP_Name,Worked_with_Name,vstTime,date,timezone_type,timezone,lati,longi;

    /**
     * Leaves all ten fields null, for code that fills the object through setters.
     */
    public MapViewDCRCallDetailModel() {

    }

    /**
     * All ten parameters are Strings, so the compiler cannot catch swapped arguments. The order
     * here, with lati before longi, must match every call site.
     */
    public MapViewDCRCallDetailModel(String trans_Detail_Info_Type, String trans_Detail_Name, String SDP_Name, String worked_with_Name, String vstTime, String date, String timezone_type, String timezone, String lati, String longi) {
        Trans_Detail_Info_Type = trans_Detail_Info_Type;
        Trans_Detail_Name = trans_Detail_Name;
        this.SDP_Name = SDP_Name;
        Worked_with_Name = worked_with_Name;
        this.vstTime = vstTime;
        this.date = date;
        this.timezone_type = timezone_type;
        this.timezone = timezone;
        this.lati = lati;
        this.longi = longi;
    }

    public String getTrans_Detail_Info_Type() {
        return Trans_Detail_Info_Type;
    }

    public void setTrans_Detail_Info_Type(String trans_Detail_Info_Type) {
        Trans_Detail_Info_Type = trans_Detail_Info_Type;
    }

    public String getTrans_Detail_Name() {
        return Trans_Detail_Name;
    }

    public void setTrans_Detail_Name(String trans_Detail_Name) {
        Trans_Detail_Name = trans_Detail_Name;
    }

    public String getSDP_Name() {
        return SDP_Name;
    }

    public void setSDP_Name(String SDP_Name) {
        this.SDP_Name = SDP_Name;
    }

    public String getWorked_with_Name() {
        return Worked_with_Name;
    }

    public void setWorked_with_Name(String worked_with_Name) {
        Worked_with_Name = worked_with_Name;
    }

    public String getVstTime() {
        return vstTime;
    }

    public void setVstTime(String vstTime) {
        this.vstTime = vstTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimezone_type() {
        return timezone_type;
    }

    public void setTimezone_type(String timezone_type) {
        this.timezone_type = timezone_type;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Returns latitude as the raw string given, with no range check or parsing.
     */
    public String getLati() {
        return lati;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    /**
     * Returns longitude as the raw string given, with no range check or parsing.
     */
    public String getLongi() {
        return longi;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }
}
