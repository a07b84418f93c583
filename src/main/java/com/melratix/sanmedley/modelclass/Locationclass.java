package com.melratix.sanmedley.modelclass;

/**
 * One place shown on a map: coordinates as text, the address line shown in the info window
 * (straddr), the customer code, name, address, phone and geo-tag image name.
 */
public class Locationclass {

    private String strlat;
    private String strlong;
    private String straddr;
    private String strcustid;
    private String name;
    private String addr;
    private String phon;
    private String imgs;

    public Locationclass() {
    }

    public Locationclass(String straddr, String imgs) {
        this.straddr = straddr;
        this.imgs = imgs;
    }

    public Locationclass(String strlat, String strlong, String straddr, String strcustid, String name, String addr, String phon, String imgs) {
        this.strlat = strlat;
        this.strlong = strlong;
        this.straddr = straddr;
        this.strcustid = strcustid;
        this.name = name;
        this.addr = addr;
        this.phon = phon;
        this.imgs = imgs;
    }

    public String getStrlat() {
        return strlat;
    }

    public String getStrlong() {
        return strlong;
    }

    public String getStraddr() {
        return straddr;
    }

    public String getStrcustid() {
        return strcustid;
    }

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public String getPhon() {
        return phon;
    }

    public String getImgs() {
        return imgs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrlat(String strlat) {
        this.strlat = strlat;
    }

    public void setStrlong(String strlong) {
        this.strlong = strlong;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setPhon(String phon) {
        this.phon = phon;
    }

    public void setStrcustid(String strcustid) {
        this.strcustid = strcustid;
    }
}
