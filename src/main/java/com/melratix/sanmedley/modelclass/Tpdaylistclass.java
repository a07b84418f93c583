/*
 * Holds one day's record as strings, with an optional fwflg value that only one constructor sets.
 * Both constructors copy the arguments straight into fields with no checks, and the getters and
 * setters expose each field on its own. Nothing here parses the date or any other value, so
 * callers get back exactly the text they stored.
 */
package com.melratix.sanmedley.modelclass;

public class Tpdaylistclass {
    /**
     * All twelve fields are package-private, so code in this package can bypass the accessors.
     * Every field stays null until a constructor or setter assigns it.
     */
    String str_tpdate,str_tpworktype,str_tpclust,str_tphq,str_tpremarks,str_tpdoctor,str_tpchemist,str_tpstockist,str_tpjointwork,str_tpjhospital,str_tpobjectv,fwflg;

    /**
     * Eleven-argument form. It leaves fwflg null, so getFwflg returns null for objects built this
     * way until setFwflg is called. Every parameter is a String, so swapping two arguments still
     * compiles and silently stores values in the wrong fields; keep the order date, worktype,
     * clust, hq, remarks, doctor, chemist, stockist, jointwork, jhospital, objectv.
     */
    public Tpdaylistclass(String str_tpdate, String str_tpworktype, String str_tpclust, String str_tphq, String str_tpremarks, String str_tpdoctor, String str_tpchemist, String str_tpstockist, String str_tpjointwork, String str_tpjhospital, String str_tpobjectv) {
        this.str_tpdate = str_tpdate;
        this.str_tpworktype = str_tpworktype;
        this.str_tpclust = str_tpclust;
        this.str_tphq = str_tphq;
        this.str_tpremarks = str_tpremarks;
        this.str_tpdoctor = str_tpdoctor;
        this.str_tpchemist = str_tpchemist;
        this.str_tpstockist = str_tpstockist;
        this.str_tpjointwork = str_tpjointwork;
        this.str_tpjhospital = str_tpjhospital;
        this.str_tpobjectv = str_tpobjectv;
    }

    /**
     * Same field order as the eleven-argument form, with fwflg added as the twelfth argument.
     * Choosing this constructor is the only way to set fwflg at creation time.
     */
    public Tpdaylistclass(String str_tpdate, String str_tpworktype, String str_tpclust, String str_tphq, String str_tpremarks, String str_tpdoctor, String str_tpchemist, String str_tpstockist, String str_tpjointwork, String str_tpjhospital, String str_tpobjectv, String fwflg) {
        this.str_tpdate = str_tpdate;
        this.str_tpworktype = str_tpworktype;
        this.str_tpclust = str_tpclust;
        this.str_tphq = str_tphq;
        this.str_tpremarks = str_tpremarks;
        this.str_tpdoctor = str_tpdoctor;
        this.str_tpchemist = str_tpchemist;
        this.str_tpstockist = str_tpstockist;
        this.str_tpjointwork = str_tpjointwork;
        this.str_tpjhospital = str_tpjhospital;
        this.str_tpobjectv = str_tpobjectv;
        this.fwflg = fwflg;
    }

    public String getStr_tpdoctor() {
        return str_tpdoctor;
    }

    public void setStr_tpdoctor(String str_tpdoctor) {
        this.str_tpdoctor = str_tpdoctor;
    }

    public String getStr_tpchemist() {
        return str_tpchemist;
    }

    public void setStr_tpchemist(String str_tpchemist) {
        this.str_tpchemist = str_tpchemist;
    }

    public String getStr_tpstockist() {
        return str_tpstockist;
    }

    public void setStr_tpstockist(String str_tpstockist) {
        this.str_tpstockist = str_tpstockist;
    }

    public String getStr_tpjointwork() {
        return str_tpjointwork;
    }

    public void setStr_tpjointwork(String str_tpjointwork) {
        this.str_tpjointwork = str_tpjointwork;
    }

    public String getStr_tpjhospital() {
        return str_tpjhospital;
    }

    public void setStr_tpjhospital(String str_tpjhospital) {
        this.str_tpjhospital = str_tpjhospital;
    }

    public String getStr_tpdate() {
        return str_tpdate;
    }

    public void setStr_tpdate(String str_tpdate) {
        this.str_tpdate = str_tpdate;
    }

    public String getStr_tpworktype() {
        return str_tpworktype;
    }

    public void setStr_tpworktype(String str_tpworktype) {
        this.str_tpworktype = str_tpworktype;
    }

    public String getStr_tpclust() {
        return str_tpclust;
    }

    public void setStr_tpclust(String str_tpclust) {
        this.str_tpclust = str_tpclust;
    }

    public String getStr_tphq() {
        return str_tphq;
    }

    public void setStr_tphq(String str_tphq) {
        this.str_tphq = str_tphq;
    }

    public String getStr_tpremarks() {
        return str_tpremarks;
    }

    public void setStr_tpremarks(String str_tpremarks) {
        this.str_tpremarks = str_tpremarks;
    }

    /**
     * The setter comes before the getter here, unlike the other pairs in this class; the order has
     * no effect on behaviour.
     */
    public void setStr_tpobjectv(String str_tpobjectv) {
        this.str_tpobjectv = str_tpobjectv;
    }

    public String getStr_tpobjectv() {
        return str_tpobjectv;
    }

    /**
     * Returns null for objects built with the eleven-argument constructor unless setFwflg has been
     * called since, so callers comparing it with a string should guard against null.
     */
    public String getFwflg() {
        return fwflg;
    }

    public void setFwflg(String fwflg) {
        this.fwflg = fwflg;
    }
}
