/*
 * Holds four strings for one entry. The constructor sets them together, and plain getters and
 * setters then read or replace each one. No value is checked, trimmed or converted, so null or any
 * text format is kept exactly as given.
 */
package com.melratix.sanmedley.modelclass;

public class Tpapproveclass {

    /**
     * These fields are package-private, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    String str_name,str_tpdate,str_tpworktype,str_tpworkat;

    public Tpapproveclass(String str_name, String str_tpdate, String str_tpworktype, String str_tpworkat) {
        this.str_name = str_name;
        this.str_tpdate = str_tpdate;
        this.str_tpworktype = str_tpworktype;
        this.str_tpworkat = str_tpworkat;
    }

    public String getStr_name() {
        return str_name;
    }

    public void setStr_name(String str_name) {
        this.str_name = str_name;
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

    public String getStr_tpworkat() {
        return str_tpworkat;
    }

    public void setStr_tpworkat(String str_tpworkat) {
        this.str_tpworkat = str_tpworkat;
    }
}
