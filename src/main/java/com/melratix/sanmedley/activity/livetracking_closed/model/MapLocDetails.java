/*
 * Holds one location record keyed by Emp_Id, Employee_Id and SF_Code. It also carries name,
 * mobile, date-time, time, address, coordinates and the Auc, EMod, Battery and Mock values, each
 * stored as a String. The constructor fills all fourteen fields, and each field has a plain getter
 * and setter. The object is mutable and does no validation or parsing.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

public class MapLocDetails {
    /**
     * Two separate id fields; neither is checked against or derived from the other.
     */
    String Emp_Id, Employee_Id;
    String SF_Code,Sf_Name,SF_Mobile;
    String DtTm,Time,Addr,Auc,EMod,Battery,Mock;
    /**
     * The coordinates are kept as text, so any numeric use needs parsing by the caller, and a
     * malformed value only shows up there.
     */
    String Lat,Lon;

    /**
     * Here lat and lon are the last two arguments, while SubordinateLocationModel takes them right
     * after time. Because every parameter is a String, the compiler cannot catch arguments placed
     * in the wrong position when a call is copied between the two.
     */
    public MapLocDetails(String emp_Id, String employee_Id,
                         String SF_Code, String sf_Name, String SF_Mobile,
                         String dtTm, String time, String addr,
                         String auc, String EMod, String battery,
                         String mock, String lat, String lon) {
        Emp_Id = emp_Id;
        Employee_Id = employee_Id;
        this.SF_Code = SF_Code;
        Sf_Name = sf_Name;
        this.SF_Mobile = SF_Mobile;
        DtTm = dtTm;
        Time = time;
        Addr = addr;
        Auc = auc;
        this.EMod = EMod;
        Battery = battery;
        Mock = mock;
        Lat = lat;
        Lon = lon;
    }

    public String getEmp_Id() {
        return Emp_Id;
    }

    public void setEmp_Id(String emp_Id) {
        Emp_Id = emp_Id;
    }

    public String getEmployee_Id() {
        return Employee_Id;
    }

    public void setEmployee_Id(String employee_Id) {
        Employee_Id = employee_Id;
    }

    public String getSF_Code() {
        return SF_Code;
    }

    public void setSF_Code(String SF_Code) {
        this.SF_Code = SF_Code;
    }

    public String getSf_Name() {
        return Sf_Name;
    }

    public void setSf_Name(String sf_Name) {
        Sf_Name = sf_Name;
    }

    public String getSF_Mobile() {
        return SF_Mobile;
    }

    public void setSF_Mobile(String SF_Mobile) {
        this.SF_Mobile = SF_Mobile;
    }

    public String getDtTm() {
        return DtTm;
    }

    public void setDtTm(String dtTm) {
        DtTm = dtTm;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getAddr() {
        return Addr;
    }

    public void setAddr(String addr) {
        Addr = addr;
    }

    public String getAuc() {
        return Auc;
    }

    public void setAuc(String auc) {
        Auc = auc;
    }

    public String getEMod() {
        return EMod;
    }

    public void setEMod(String EMod) {
        this.EMod = EMod;
    }

    /**
     * Returns the battery value as stored text, with no range check.
     */
    public String getBattery() {
        return Battery;
    }

    public void setBattery(String battery) {
        Battery = battery;
    }

    public String getMock() {
        return Mock;
    }

    public void setMock(String mock) {
        Mock = mock;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }
}
