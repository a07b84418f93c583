/*
 * Holds nine String values that are passed together to the only constructor, each exposed through
 * a getter and a setter that return or overwrite it unchanged. There is no no-argument
 * constructor, so every instance is built with all nine values at once, though any of them may be
 * null.
 */
package com.melratix.sanmedley.modelclass;

public class Customerlist {
    /**
     * These fields are package-private, so classes in the same package can read or change them
     * without the setters.
     */
    String strCustname,strCustcat,strCustspecial,strCustclass,strCustaddrs,strCusttown,strCustlat,strCustlong,strCustMode;

    /**
     * Arguments map by position to the fields in declaration order. strCustlat and strCustlong are
     * Strings, so nothing parses or range-checks them, and an empty or non-numeric value is kept
     * as given.
     */
    public Customerlist(String strCustname, String strCustcat, String strCustspecial, String strCustclass,
                        String strCustaddrs, String strCusttown, String strCustlat, String strCustlong, String strCustMode) {
        this.strCustname = strCustname;
        this.strCustcat = strCustcat;
        this.strCustspecial = strCustspecial;
        this.strCustclass = strCustclass;
        this.strCustaddrs = strCustaddrs;
        this.strCusttown = strCusttown;
        this.strCustlat = strCustlat;
        this.strCustlong = strCustlong;
        this.strCustMode = strCustMode;
    }

    public String getStrCustname() {
        return strCustname;
    }

    public void setStrCustname(String strCustname) {
        this.strCustname = strCustname;
    }

    public String getStrCustcat() {
        return strCustcat;
    }

    public void setStrCustcat(String strCustcat) {
        this.strCustcat = strCustcat;
    }

    public String getStrCustspecial() {
        return strCustspecial;
    }

    public void setStrCustspecial(String strCustspecial) {
        this.strCustspecial = strCustspecial;
    }

    public String getStrCustclass() {
        return strCustclass;
    }

    public void setStrCustclass(String strCustclass) {
        this.strCustclass = strCustclass;
    }

    public String getStrCustaddrs() {
        return strCustaddrs;
    }

    public void setStrCustaddrs(String strCustaddrs) {
        this.strCustaddrs = strCustaddrs;
    }

    public String getStrCusttown() {
        return strCusttown;
    }

    public void setStrCusttown(String strCusttown) {
        this.strCusttown = strCusttown;
    }

    public String getStrCustlat() {
        return strCustlat;
    }

    public void setStrCustlat(String strCustlat) {
        this.strCustlat = strCustlat;
    }

    public String getStrCustlong() {
        return strCustlong;
    }

    public void setStrCustlong(String strCustlong) {
        this.strCustlong = strCustlong;
    }

    public String getStrCustMode() {
        return strCustMode;
    }

    /**
     * strCustMode is stored as plain text, and nothing here restricts it to particular values.
     */
    public void setStrCustMode(String strCustMode) {
        this.strCustMode = strCustMode;
    }
}
