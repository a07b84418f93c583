package com.melratix.sanmedley.modelclass;

/**
 * One unlisted doctor of the master list, with the geo-tag (addr, imgName, lat, lon, statFlag)
 * taken from the fencing list; those five are empty for an untagged doctor.
 */
public class UnlistedDataModelclass {

    private String id;
    private String name;
    private String townCode;
    private String townName;
    private String cusPhone;
    private String addr;
    private String imgName;
    private String lat;
    private String lon;
    private String statFlag;

    public UnlistedDataModelclass(String id, String name, String townCode, String townName, String cusPhone, String addr, String imgName, String lat, String lon, String statFlag) {
        this.id = id;
        this.name = name;
        this.townCode = townCode;
        this.townName = townName;
        this.cusPhone = cusPhone;
        this.addr = addr;
        this.imgName = imgName;
        this.lat = lat;
        this.lon = lon;
        this.statFlag = statFlag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }

    public String getCusPhone() {
        return cusPhone;
    }

    public String getAddr() {
        return addr;
    }

    public String getImgName() {
        return imgName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getStatFlag() {
        return statFlag;
    }
}
