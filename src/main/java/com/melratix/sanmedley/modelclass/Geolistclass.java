/*
 * Holds one entry for a geographic listing: several descriptive Strings, a count and total, a
 * combined lat-long String and separate lat and long values. Eight fields are public and can be
 * read directly or through getters; strlat, strlong and statsusflg are private and reachable only
 * through their accessors. The single constructor sets all eleven fields at once.
 */
package com.melratix.sanmedley.modelclass;

public class Geolistclass {
    /**
     * Public fields can be changed without the setters, so nothing here sees or controls such
     * writes.
     */
    public String strgeodoc, strgeodocid, strgeocluster, strgeospeaciality,strgeocat,gcount,gtotal,clstlatlong;

    public String getStrlat() {
        return strlat;
    }

    public void setStrlat(String strlat) {
        this.strlat = strlat;
    }

    public String getStrlong() {
        return strlong;
    }

    public void setStrlong(String strlong) {
        this.strlong = strlong;
    }

    /**
     * clstlatlong is stored apart from strlat and strlong, so updating one form of the position
     * leaves the others unchanged.
     */
    private String strlat, strlong, statsusflg;

    /**
     * The eleven String arguments are positional, so order matters. It is strgeodoc, strgeodocid,
     * strgeocluster, strgeospeaciality, strgeocat, gcount, gtotal, clstlatlong, strlat, strlong,
     * statsusflg.
     */
    public Geolistclass(String strgeodoc, String strgeodocid, String strgeocluster, String strgeospeaciality, String strgeocat,String gcount,String gtotal,String clstlatlong,String strlat,String strlong,String statsusflg) {
        this.strgeodoc = strgeodoc;
        this.strgeodocid = strgeodocid;
        this.strgeocluster = strgeocluster;
        this.strgeospeaciality = strgeospeaciality;
        this.strgeocat = strgeocat;
        this.gcount=gcount;
        this.gtotal=gtotal;
        this.clstlatlong=clstlatlong;
        this.strlat=strlat;
        this.strlong=strlong;
        this.statsusflg=statsusflg;
    }

    public String getStrgeodoc() {
        return strgeodoc;
    }

    public void setStrgeodoc(String strgeodoc) {
        this.strgeodoc = strgeodoc;
    }

    public String getStrgeodocid() {
        return strgeodocid;
    }

    public void setStrgeodocid(String strgeodocid) {
        this.strgeodocid = strgeodocid;
    }

    public String getStrgeocluster() {
        return strgeocluster;
    }

    public void setStrgeocluster(String strgeocluster) {
        this.strgeocluster = strgeocluster;
    }

    public String getStrgeospeaciality() {
        return strgeospeaciality;
    }

    public void setStrgeospeaciality(String strgeospeaciality) {
        this.strgeospeaciality = strgeospeaciality;
    }

    public String getStrgeocat() {
        return strgeocat;
    }

    public void setStrgeocat(String strgeocat) {
        this.strgeocat = strgeocat;
    }
    /**
     * gcount and gtotal are Strings, so any ratio or sum between them needs parsing first.
     */
    public String getGcount() {
        return gcount;
    }

    public void setGcount(String gcount) {
        this.gcount = gcount;
    }
    public String getGtotal() {
        return gtotal;
    }

    public void setGtotal(String gtotal) {
        this.gtotal = gtotal;
    }
    public String getClstlatlong() {
        return clstlatlong;
    }

    public void setClstlatlong(String clstlatlong) {
        this.clstlatlong = clstlatlong;
    }

    public String getStatsusflg() {
        return statsusflg;
    }

    public void setStatsusflg(String statsusflg) {
        this.statsusflg = statsusflg;
    }
}
