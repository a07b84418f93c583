/*
 * Holds eight text values for one entry as a plain mutable bean. The constructor fills every field
 * at once, and each field has a matching getter and setter that does no checking or conversion.
 */
package com.melratix.sanmedley.modelclass;

/**
 * No equals or hashCode is defined, so two instances holding the same text compare equal only when
 * they are the same object.
 */
public class DCRapproveclass {
    /**
     * These fields have package access, so other classes in this package can read or overwrite
     * them directly without going through the setters.
     */
    String str_dcrtype,str_dcrtransdetailType,str_dcrtransdetailname,str_dcrsdpname;
    String str_dcrproduct,str_dcrgifts,str_visit,str_mod;

    /**
     * All eight parameters are Strings matched by position, so swapping two arguments compiles
     * silently and stores each value under the wrong field; null and empty text are kept as given.
     */
    public DCRapproveclass(String str_dcrtype, String str_dcrtransdetailType, String str_dcrtransdetailname, String str_dcrsdpname, String str_dcrproduct, String str_dcrgifts, String str_visit, String str_mod) {
        this.str_dcrtype = str_dcrtype;
        this.str_dcrtransdetailType = str_dcrtransdetailType;
        this.str_dcrtransdetailname = str_dcrtransdetailname;
        this.str_dcrsdpname = str_dcrsdpname;
        this.str_dcrproduct = str_dcrproduct;
        this.str_dcrgifts = str_dcrgifts;
        this.str_visit = str_visit;
        this.str_mod = str_mod;
    }

    public String getStr_dcrtype() {
        return str_dcrtype;
    }

    public void setStr_dcrtype(String str_dcrtype) {
        this.str_dcrtype = str_dcrtype;
    }

    public String getStr_dcrtransdetailType() {
        return str_dcrtransdetailType;
    }

    public void setStr_dcrtransdetailType(String str_dcrtransdetailType) {
        this.str_dcrtransdetailType = str_dcrtransdetailType;
    }

    public String getStr_dcrtransdetailname() {
        return str_dcrtransdetailname;
    }

    public void setStr_dcrtransdetailname(String str_dcrtransdetailname) {
        this.str_dcrtransdetailname = str_dcrtransdetailname;
    }

    public String getStr_dcrsdpname() {
        return str_dcrsdpname;
    }

    public void setStr_dcrsdpname(String str_dcrsdpname) {
        this.str_dcrsdpname = str_dcrsdpname;
    }

    public String getStr_dcrproduct() {
        return str_dcrproduct;
    }

    public void setStr_dcrproduct(String str_dcrproduct) {
        this.str_dcrproduct = str_dcrproduct;
    }

    public String getStr_dcrgifts() {
        return str_dcrgifts;
    }

    public void setStr_dcrgifts(String str_dcrgifts) {
        this.str_dcrgifts = str_dcrgifts;
    }

    public String getStr_visit() {
        return str_visit;
    }

    public void setStr_visit(String str_visit) {
        this.str_visit = str_visit;
    }

    public String getStr_mod() {
        return str_mod;
    }

    public void setStr_mod(String str_mod) {
        this.str_mod = str_mod;
    }
}
