/*
 * Holds one location entry in fourteen String fields: code, two ids, name, mobile, date-time,
 * time, latitude, longitude, address and the Auc, EMod, Battery and Mock values. It is a separate
 * type from SubordinateLocationModel even though the fields, constructor order and accessors
 * match, so one cannot be passed where the other is expected. Converting between them means
 * copying field by field.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

public class SubordinateLocationSelfModel {
    /**
     * The coordinates are stored as text and are never parsed or range-checked in this class.
     */
    String SF_code,Emp_Id,Employee_Id,Sf_Name,SF_Mobile,DtTm,Time,Lat,Lon,Addr,Auc,EMod,Battery,Mock;

    /**
     * Same positional order as SubordinateLocationModel, with lat and lon between time and addr.
     * With fourteen String parameters, a misplaced argument still compiles.
     */
    public SubordinateLocationSelfModel(String SF_code, String emp_Id, String employee_Id, String sf_Name, String SF_Mobile, String dtTm, String time, String lat, String lon, String addr, String auc, String EMod, String battery, String mock) {
        this.SF_code = SF_code;
        Emp_Id = emp_Id;
        Employee_Id = employee_Id;
        Sf_Name = sf_Name;
        this.SF_Mobile = SF_Mobile;
        DtTm = dtTm;
        Time = time;
        Lat = lat;
        Lon = lon;
        Addr = addr;
        Auc = auc;
        this.EMod = EMod;
        Battery = battery;
        Mock = mock;
    }

    /**
     * Uses the lowercase-c name SF_code, matching SubordinateLocationModel but not MapLocDetails.
     */
    public String getSF_code() {
        return SF_code;
    }

    public void setSF_code(String SF_code) {
        this.SF_code = SF_code;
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
}
