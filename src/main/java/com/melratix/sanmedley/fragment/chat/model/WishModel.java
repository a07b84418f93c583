/*
 * Holds one record as eleven strings: id, name, SF, three DOB values, three DOW values, hqName and
 * IsDOB. The constructor sets all eleven, and getters and setters read or replace each field
 * alone. No value is parsed or checked.
 */
package com.melratix.sanmedley.fragment.chat.model;

public class WishModel {
    /**
     * All eleven parameters are Strings matched by position, so mixing up, for example, DOB_DD and
     * DOB_MM, or the DOB and DOW groups, still compiles and stores the values under the wrong
     * names.
     */
    public WishModel(String id, String name, String SF, String DOB_DD, String DOB_MM, String DOB_Date, String DOW_DD, String DOW_MM, String DOW_Date, String hqName, String isDOB) {
        Id = id;
        Name = name;
        this.SF = SF;
        this.DOB_DD = DOB_DD;
        this.DOB_MM = DOB_MM;
        this.DOB_Date = DOB_Date;
        this.DOW_DD = DOW_DD;
        this.DOW_MM = DOW_MM;
        this.DOW_Date = DOW_Date;
        this.hqName = hqName;
        IsDOB = isDOB;
    }

    String Id;
    String Name;
    String SF;
    /**
     * DOB_DD, DOB_MM and DOB_Date are three separate strings, and nothing here keeps them in step;
     * setting DOB_Date leaves the other two unchanged. The same holds for the DOW group.
     */
    String DOB_DD;
    String DOB_MM;
    String DOB_Date;
    String DOW_DD;
    String DOW_MM;
    String DOW_Date;
    String hqName;
    /**
     * IsDOB is a String rather than a boolean, and this class never tests its value, so callers
     * must agree among themselves on what it holds.
     */
    String IsDOB;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getSF() {
        return SF;
    }

    public void setSF(String SF) {
        this.SF = SF;
    }

    public String getDOB_DD() {
        return DOB_DD;
    }

    public void setDOB_DD(String DOB_DD) {
        this.DOB_DD = DOB_DD;
    }

    public String getDOB_MM() {
        return DOB_MM;
    }

    public void setDOB_MM(String DOB_MM) {
        this.DOB_MM = DOB_MM;
    }

    public String getDOB_Date() {
        return DOB_Date;
    }

    public void setDOB_Date(String DOB_Date) {
        this.DOB_Date = DOB_Date;
    }

    public String getDOW_DD() {
        return DOW_DD;
    }

    public void setDOW_DD(String DOW_DD) {
        this.DOW_DD = DOW_DD;
    }

    public String getDOW_MM() {
        return DOW_MM;
    }

    public void setDOW_MM(String DOW_MM) {
        this.DOW_MM = DOW_MM;
    }

    public String getDOW_Date() {
        return DOW_Date;
    }

    public void setDOW_Date(String DOW_Date) {
        this.DOW_Date = DOW_Date;
    }

    public String getHqName() {
        return hqName;
    }

    public void setHqName(String hqName) {
        this.hqName = hqName;
    }

    public String getIsDOB() {
        return IsDOB;
    }

    public void setIsDOB(String isDOB) {
        IsDOB = isDOB;
    }
}
