/*
 * Holds one list row as two mutable strings, a date and a work-type label, which the adapter shows
 * and passes on to the deletion request.
 */
package com.melratix.sanmedley.activity.holiday.model;

public class holidaymodelclass {

    String H_dates;


    String H_types;

    public holidaymodelclass(String dates, String types) {
        this.H_dates = dates;
        this.H_types = types;
    }

    public String getH_dates() {
        return H_dates;
    }

    public void setH_dates(String w_dates) {
        this.H_dates = w_dates;
    }

    public String getH_types() {
        return H_types;
    }

    public void setH_types(String w_types) {
        this.H_types = w_types;
    }

}
