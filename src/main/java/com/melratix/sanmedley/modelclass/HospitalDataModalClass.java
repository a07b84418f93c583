/*
 * Holds one hospital record as fifteen private String fields with a getter and setter each. It can
 * be built empty and filled field by field, or built in one call through the fifteen-argument
 * constructor. No method validates, converts or links fields, so values come back exactly as they
 * were stored.
 */
package com.melratix.sanmedley.modelclass;

public class HospitalDataModalClass {

    /**
     * Every field is a String, including codes, coordinates and the tag time, so type checks fall
     * to callers.
     */
    private String id;
    private String name;
    /**
     * The town code and town name are separate fields; changing one does not update the other.
     */
    private String townCode;
    private String townName;
    private String hospitalStatus;
    private String divisionCode;
    private String sfCode;
    private String cusPhone;
    private String addr;
    private String imgName;
    /**
     * Latitude and longitude are text, so a caller must parse them before any distance or map use
     * and handle null or malformed values.
     */
    private String lat;
    private String lon;
    /**
     * The tag time is stored as given with no format enforced, so comparing two records needs a
     * parse the caller supplies.
     */
    private String taggedTime;
    private String taggedBy;
    private String statFlag;

    /**
     * Leaves all fifteen fields null until their setters run.
     */
    public HospitalDataModalClass() {
    }

    /**
     * All fifteen arguments are Strings, so a swapped pair compiles silently. The order is id,
     * name, townCode, townName, hospitalStatus, divisionCode, sfCode, cusPhone, addr, imgName,
     * lat, lon, taggedTime, taggedBy, statFlag.
     */
    public HospitalDataModalClass(String id, String name, String townCode, String townName, String hospitalStatus, String divisionCode, String sfCode, String cusPhone, String addr, String imgName, String lat, String lon, String taggedTime, String taggedBy, String statFlag) {
        this.id = id;
        this.name = name;
        this.townCode = townCode;
        this.townName = townName;
        this.hospitalStatus = hospitalStatus;
        this.divisionCode = divisionCode;
        this.sfCode = sfCode;
        this.cusPhone = cusPhone;
        this.addr = addr;
        this.imgName = imgName;
        this.lat = lat;
        this.lon = lon;
        this.taggedTime = taggedTime;
        this.taggedBy = taggedBy;
        this.statFlag = statFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getHospitalStatus() {
        return hospitalStatus;
    }

    public void setHospitalStatus(String hospitalStatus) {
        this.hospitalStatus = hospitalStatus;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getSfCode() {
        return sfCode;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public void setCusPhone(String cusPhone) {
        this.cusPhone = cusPhone;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getTaggedTime() {
        return taggedTime;
    }

    public void setTaggedTime(String taggedTime) {
        this.taggedTime = taggedTime;
    }

    public String getTaggedBy() {
        return taggedBy;
    }

    public void setTaggedBy(String taggedBy) {
        this.taggedBy = taggedBy;
    }

    public String getStatFlag() {
        return statFlag;
    }

    public void setStatFlag(String statFlag) {
        this.statFlag = statFlag;
    }

}
