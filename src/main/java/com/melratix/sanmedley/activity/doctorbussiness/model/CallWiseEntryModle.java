/*
 * Holds one pairing of a listed doctor code with a string value, set at construction and
 * changeable through the setters, with no checks or parsing on either.
 */
package com.melratix.sanmedley.activity.doctorbussiness.model;

public class CallWiseEntryModle {
    String ListeredDoctorCode;
    String Value;


    public CallWiseEntryModle(String listeredDoctorCode, String value) {
        this.ListeredDoctorCode = listeredDoctorCode;
        this.Value = value;
    }


    public String getListeredDoctorCode() {
        return ListeredDoctorCode;
    }

    public void setListeredDoctorCode(String listeredDoctorCode) {
        ListeredDoctorCode = listeredDoctorCode;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
