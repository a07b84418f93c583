/*
 * Plain mutable holder for four strings: code, name, type and division code. Each has a getter and
 * a setter with no checks, and a field reads as null until it is set.
 */
package com.melratix.sanmedley.Fragment_Activity.SFE_Report.Modelclass;

public class hqclass {
    /**
     * These fields are package-private, so classes in this package can read or write them directly
     * without the accessors.
     */
    String Sf_Code, Sf_Name,sf_type,division_code;

    public void setDivision_code(String division_code) {
        this.division_code = division_code;
    }

    public String getDivision_code() {
        return division_code;
    }

    public String getSf_Code() {
        return Sf_Code;
    }

    public void setSf_Code(String sf_Code) {
        this.Sf_Code = sf_Code;
    }

    public String getSf_Name() {
        return Sf_Name;
    }

    public void setSf_Name(String sf_Name) {
        this.Sf_Name = sf_Name;
    }

    public String getSf_type() {
        return sf_type;
    }

    public void setSf_type(String sf_type) {
        this.sf_type = sf_type;
    }
}
