/*
 * Holds one day check-in record as eight strings: the staff code and name, who they report to, the
 * activity date, the start and end times, and the start and end addresses. The constructor sets
 * all eight at once, and each field also has its own getter and setter. DayCheckInReport builds
 * one of these from each JSON row, then builds merged copies for its summary list and filtered
 * copies for its detail dialog.
 */
package com.melratix.sanmedley.fragment.reports.daycheckin.model;

public class DayCheckInModel {
    /**
     * Package-private, so classes in this package can read or set these fields directly without
     * the accessors.
     */
    String SF_Code;
    String SF_Name;
    String Reporting_To_SF;
    String Activity_date;
    String Start_Time;
    String End_Time;
    String Start_addres;
    String End_addres;

    /**
     * All eight arguments are Strings taken by position, so the compiler cannot catch swapped
     * arguments such as start and end time; DayCheckInReport passes them in exactly this declared
     * order.
     */
    public DayCheckInModel(String SF_Code, String SF_Name, String Reporting_To_SF, String Activity_date, String Start_Time, String End_Time, String Start_addres, String End_addres) {
        this.SF_Code = SF_Code;
        this.SF_Name = SF_Name;
        this.Reporting_To_SF = Reporting_To_SF;
        this.Activity_date = Activity_date;
        this.Start_Time = Start_Time;
        this.End_Time = End_Time;
        this.Start_addres = Start_addres;
        this.End_addres = End_addres;
    }

    public void setActivity_date(String activity_date) {
        Activity_date = activity_date;
    }

    public void setReporting_To_SF(String reporting_To_SF) {
        Reporting_To_SF = reporting_To_SF;
    }

    public void setSF_Code(String SF_Code) {
        this.SF_Code = SF_Code;
    }

    public void setSF_Name(String SF_Name) {
        this.SF_Name = SF_Name;
    }

    public String getReporting_To_SF() {
        return Reporting_To_SF;
    }

    public String getSF_Code() {
        return SF_Code;
    }


    public String getSF_Name() {
        return SF_Name;
    }

    public String getActivity_date() {
        return Activity_date;
    }

    public String getEnd_addres() {
        return End_addres;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public String getStart_addres() {
        return Start_addres;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public void setEnd_addres(String end_addres) {
        End_addres = end_addres;
    }

    public void setEnd_Time(String end_Time) {
        End_Time = end_Time;
    }

    public void setStart_Time(String start_Time) {
        Start_Time = start_Time;
    }

    public void setStart_addres(String start_addres) {
        Start_addres = start_addres;
    }
}
