package com.melratix.sanmedley.modelclass;

/**
 * One stockist of the master list, with the geo-tag (imgName, lat, lon, addr, statFlag) taken
 * from the fencing list; those five are empty for an untagged stockist.
 */
public class StockiestModelClass {

    private String id;
    private String name;
    private String townCode;
    private String townName;
    private String cusPhone;
    private String imgName;
    private String lat;
    private String lon;
    private String addr;
    private String statFlag;

    public StockiestModelClass(String id, String name, String townCode, String townName, String cusPhone, String imgName, String lat, String lon, String addr, String statFlag) {
        this.id = id;
        this.name = name;
        this.townCode = townCode;
        this.townName = townName;
        this.cusPhone = cusPhone;
        this.imgName = imgName;
        this.lat = lat;
        this.lon = lon;
        this.addr = addr;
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

    public String getImgName() {
        return imgName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getAddr() {
        return addr;
    }

    public String getStatFlag() {
        return statFlag;
    }
}
