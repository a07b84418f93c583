/*
 * Holds one RCPA row as plain strings, filled by Rcpa_report.parsercpaview from the DrName,
 * ChmName, OP*, Comp* and CP* keys of the server's JSON. No value is converted or checked, so
 * quantities stay text and an unset field reads as null.
 */
package com.melratix.sanmedley.Fragment_Activity.rcpaview;

public class rcpaviewclass {

    String 	OPUnit;
    String 	OPQty;
    String OPName;
    String CompPName;
    String CPQty;
    String CompName;
    String CPUnit;
    /**
     * Set from the JSON key "DrName" and read through getDrname.
     */
    String drname;
    String ChmName;

    public String getDrname() {
        return drname;
    }

    public void setDrname(String drname) {
        this.drname = drname;
    }

    public void setChmName(String chmName) {
        ChmName = chmName;
    }

    public String getChmName() {
        return ChmName;
    }

    public void setOPQty(String OPQty) {
        this.OPQty = OPQty;
    }

    public void setOPName(String OPName) {
        this.OPName = OPName;
    }

    public void setCPQty(String CPQty) {
        this.CPQty = CPQty;
    }

    public void setCompPName(String compPName) {
        CompPName = compPName;
    }

    public void setCompName(String compName) {
        CompName = compName;
    }

    public String getOPQty() {
        return OPQty;
    }

    public String getOPName() {
        return OPName;
    }

    public String getCompPName() {
        return CompPName;
    }

    public String getCPQty() {
        return CPQty;
    }

    public String getCompName() {
        return CompName;
    }

    public String getCPUnit() {
        return CPUnit;
    }

    public String getOPUnit() {
        return OPUnit;
    }

    public void setCPUnit( String CPUnit ) {
        this.CPUnit = CPUnit;
    }

    public void setOPUnit( String OPUnit ) {
        this.OPUnit = OPUnit;
    }
}
