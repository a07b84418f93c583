/*
 * Holds one day-plan entry as strings plus a record count, set once by the constructor and read
 * through getters, with no setters.
 */
package com.melratix.sanmedley.fragment.reports.dayplan.model;

public class day_plan_model {

    String Pln_Date;

    String Pln_Time;

    String TP_Docotor;
    /**
     * Day_Plan_Adapter shows its details link only when this is above 1.
     */
    int RecordCount;
    public String getSf_code() {
        return sf_code;
    }

    public String getSF_Name() {
        return SF_Name;
    }

    public String getPln_Date() {
        return Pln_Date;
    }

    public String getPln_Time() {
        return Pln_Time;
    }

    public String getTP_Docotor() {
        return TP_Docotor;
    }

    public String getListedDr_Name() {
        return ListedDr_Name;
    }

    public String getWorkType() {
        return WorkType;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    /**
     * Customer names joined by "~"; both adapters split it directly, so it must not be null.
     */
    String ListedDr_Name;

    String sf_code;
    String SF_Name;
    String WorkType;
    String remarks;

    /**
     * Argument order differs from the field order and eight of the nine are Strings, so swapped
     * arguments compile without error.
     */
    public day_plan_model(String sf_code,String SF_Name,String WorkType,String Pln_Date, String Pln_Time, String TP_Docotor, String ListedDr_Name, String remarks,int RecordCount) {
        this.sf_code = sf_code;
        this.SF_Name = SF_Name;
        this.WorkType = WorkType;
        this.Pln_Date = Pln_Date;
        this.Pln_Time = Pln_Time;
        this.TP_Docotor = TP_Docotor;
        this.ListedDr_Name = ListedDr_Name;
        this.remarks = remarks;
        this.RecordCount = RecordCount;
    }

}
