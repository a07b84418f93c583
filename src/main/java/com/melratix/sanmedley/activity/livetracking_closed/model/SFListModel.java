/*
 * A plain mutable record of a code, a name and a mobile number, all Strings. The constructor sets
 * them in that order, and getters and setters read or replace them.
 */
package com.melratix.sanmedley.activity.livetracking_closed.model;

public class SFListModel {
    String Code,Name,MobileNo;

    public SFListModel(String code, String name, String mobileNo) {
        Code = code;
        Name = name;
        MobileNo = mobileNo;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
