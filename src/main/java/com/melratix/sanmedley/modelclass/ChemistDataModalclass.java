package com.melratix.sanmedley.modelclass;

/**
 * One chemist of the master list, with the geo-tag (lat, lon, addr, imgName, statFlag) taken
 * from the fencing list; those five are empty for an untagged chemist.
 */
public class ChemistDataModalclass {

    private String id;
    private String name;
    private String townCode;
    private String townName;
    private String cusPhone;
    private String chmCat;
    private String lat;
    private String lon;
    private String addr;
    private String imgName;
    private String statFlag;

    public ChemistDataModalclass(String id, String name, String townCode, String townName, String cusPhone, String chmCat, String lat, String lon, String addr, String imgName, String statFlag) {
        this.id = id;
        this.name = name;
        this.townCode = townCode;
        this.townName = townName;
        this.cusPhone = cusPhone;
        this.chmCat = chmCat;
        this.lat = lat;
        this.lon = lon;
        this.addr = addr;
        this.imgName = imgName;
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

    public String getChmCat() {
        return chmCat;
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

    public String getImgName() {
        return imgName;
    }

    public String getStatFlag() {
        return statFlag;
    }
}
