/*
 * Holds one row of the visit-monitor report as 25 string fields, set all at once by the
 * constructor and read or changed one at a time through getters and setters. Nothing is parsed,
 * checked or defaulted here, so null, "-" or any other text is stored as given. The shown adapter
 * reads the name, designation, HQ, month, counts, call average and coverage. It turns "-" into "0"
 * before parsing the chart values, so those fields need to hold a number or "-" when a row is
 * bound.
 */
package com.melratix.sanmedley.fragment.reports.visitmonitor.model;

public class VisitMonitorModel {
    /**
     * Fields have package access, so classes in this package can read or write them without the
     * getters.
     */
    String S_NO;
    String sf_code;
    String FieldForce_Name;
    String Designation_Name;
    String HQ;
    String vwmonth;
    String Total_Listed_Drs;
    String Doctors_Met;
    String Coverage_Per;
    String Listed_Drs_Missed;
    String Call_Details_UnListed_Drs_Met;
    String Attendance_Days_Worked;
    String No_Of_Field_Wrk_Days;
    String Attendance_Days_Non_Field;
    String Attendance_Days_On_Leave;
    String Doctors_Calls_Seen;
    String Call_Average;
    String Summary_Chemist_Calls_Seen;
    String Summary_Call_Average;
    String Joint_Work_Days;
    String Joint_Work_Calls_Met;
    String Joint_Work_Calls_Seen;
    String Joint_Work_Call_Average;
    String Repeated_Calls_Met;
    String Repeated_Calls_Coverage;

    /**
     * Arguments are positional and all strings, so swapping two of them still compiles and stores
     * each value in the other's field; their order is the field declaration order.
     */
    public VisitMonitorModel(String s_NO, String sf_code, String fieldForce_Name, String designation_Name, String HQ, String vwmonth, String total_Listed_Drs, String doctors_Met, String coverage_Per, String listed_Drs_Missed, String call_Details_UnListed_Drs_Met, String attendance_Days_Worked, String no_Of_Field_Wrk_Days, String attendance_Days_Non_Field, String attendance_Days_On_Leave, String doctors_Calls_Seen, String call_Average, String summary_Chemist_Calls_Seen, String summary_Call_Average, String joint_Work_Days, String joint_Work_Calls_Met, String joint_Work_Calls_Seen, String joint_Work_Call_Average, String repeated_Calls_Met, String repeated_Calls_Coverage) {
        // Assignments without this. work because these parameter names differ from the fields only
        // by letter case, as s_NO and S_NO do; sf_code, HQ and vwmonth match exactly and need
        // this.
        S_NO = s_NO;
        this.sf_code = sf_code;
        FieldForce_Name = fieldForce_Name;
        Designation_Name = designation_Name;
        this.HQ = HQ;
        this.vwmonth = vwmonth;
        Total_Listed_Drs = total_Listed_Drs;
        Doctors_Met = doctors_Met;
        Coverage_Per = coverage_Per;
        Listed_Drs_Missed = listed_Drs_Missed;
        Call_Details_UnListed_Drs_Met = call_Details_UnListed_Drs_Met;
        Attendance_Days_Worked = attendance_Days_Worked;
        No_Of_Field_Wrk_Days = no_Of_Field_Wrk_Days;
        Attendance_Days_Non_Field = attendance_Days_Non_Field;
        Attendance_Days_On_Leave = attendance_Days_On_Leave;
        Doctors_Calls_Seen = doctors_Calls_Seen;
        Call_Average = call_Average;
        Summary_Chemist_Calls_Seen = summary_Chemist_Calls_Seen;
        Summary_Call_Average = summary_Call_Average;
        Joint_Work_Days = joint_Work_Days;
        Joint_Work_Calls_Met = joint_Work_Calls_Met;
        Joint_Work_Calls_Seen = joint_Work_Calls_Seen;
        Joint_Work_Call_Average = joint_Work_Call_Average;
        Repeated_Calls_Met = repeated_Calls_Met;
        Repeated_Calls_Coverage = repeated_Calls_Coverage;
    }

    public String getS_NO() {
        return S_NO;
    }

    /**
     * Setters change this object only; a row already on screen keeps its old text until the
     * adapter binds it again.
     */
    public void setS_NO(String s_NO) {
        S_NO = s_NO;
    }

    public String getSf_code() {
        return sf_code;
    }

    public void setSf_code(String sf_code) {
        this.sf_code = sf_code;
    }

    /**
     * Shown as the row's name text; unlike the counts it gets no "-" mapping.
     */
    public String getFieldForce_Name() {
        return FieldForce_Name;
    }

    public void setFieldForce_Name(String fieldForce_Name) {
        FieldForce_Name = fieldForce_Name;
    }

    public String getDesignation_Name() {
        return Designation_Name;
    }

    public void setDesignation_Name(String designation_Name) {
        Designation_Name = designation_Name;
    }

    public String getHQ() {
        return HQ;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }

    /**
     * Shown as given in the row and never parsed.
     */
    public String getVwmonth() {
        return vwmonth;
    }

    public void setVwmonth(String vwmonth) {
        this.vwmonth = vwmonth;
    }

    /**
     * The adapter shows this with "-" as "0" and parses it as bar 0 of both charts, so after the
     * mapping it must be numeric.
     */
    public String getTotal_Listed_Drs() {
        return Total_Listed_Drs;
    }

    public void setTotal_Listed_Drs(String total_Listed_Drs) {
        Total_Listed_Drs = total_Listed_Drs;
    }

    /**
     * Bar 1 of both charts after the "-" mapping.
     */
    public String getDoctors_Met() {
        return Doctors_Met;
    }

    public void setDoctors_Met(String doctors_Met) {
        Doctors_Met = doctors_Met;
    }

    /**
     * Shown as given in the row text, but mapped and parsed as bar 5 of both charts.
     */
    public String getCoverage_Per() {
        return Coverage_Per;
    }

    public void setCoverage_Per(String coverage_Per) {
        Coverage_Per = coverage_Per;
    }

    /**
     * Bar 3 of both charts, and shown in the row with "-" as "0".
     */
    public String getListed_Drs_Missed() {
        return Listed_Drs_Missed;
    }

    public void setListed_Drs_Missed(String listed_Drs_Missed) {
        Listed_Drs_Missed = listed_Drs_Missed;
    }

    public String getCall_Details_UnListed_Drs_Met() {
        return Call_Details_UnListed_Drs_Met;
    }

    public void setCall_Details_UnListed_Drs_Met(String call_Details_UnListed_Drs_Met) {
        Call_Details_UnListed_Drs_Met = call_Details_UnListed_Drs_Met;
    }

    public String getAttendance_Days_Worked() {
        return Attendance_Days_Worked;
    }

    public void setAttendance_Days_Worked(String attendance_Days_Worked) {
        Attendance_Days_Worked = attendance_Days_Worked;
    }

    /**
     * Only text-mapped by the adapter and never parsed, so it is not a bar.
     */
    public String getNo_Of_Field_Wrk_Days() {
        return No_Of_Field_Wrk_Days;
    }

    public void setNo_Of_Field_Wrk_Days(String no_Of_Field_Wrk_Days) {
        No_Of_Field_Wrk_Days = no_Of_Field_Wrk_Days;
    }

    public String getAttendance_Days_Non_Field() {
        return Attendance_Days_Non_Field;
    }

    public void setAttendance_Days_Non_Field(String attendance_Days_Non_Field) {
        Attendance_Days_Non_Field = attendance_Days_Non_Field;
    }

    public String getAttendance_Days_On_Leave() {
        return Attendance_Days_On_Leave;
    }

    public void setAttendance_Days_On_Leave(String attendance_Days_On_Leave) {
        Attendance_Days_On_Leave = attendance_Days_On_Leave;
    }

    /**
     * Bar 2 of both charts after the "-" mapping.
     */
    public String getDoctors_Calls_Seen() {
        return Doctors_Calls_Seen;
    }

    public void setDoctors_Calls_Seen(String doctors_Calls_Seen) {
        Doctors_Calls_Seen = doctors_Calls_Seen;
    }

    /**
     * Shown as given in the row, then mapped and parsed as bar 4.
     */
    public String getCall_Average() {
        return Call_Average;
    }

    public void setCall_Average(String call_Average) {
        Call_Average = call_Average;
    }

    public String getSummary_Chemist_Calls_Seen() {
        return Summary_Chemist_Calls_Seen;
    }

    public void setSummary_Chemist_Calls_Seen(String summary_Chemist_Calls_Seen) {
        Summary_Chemist_Calls_Seen = summary_Chemist_Calls_Seen;
    }

    public String getSummary_Call_Average() {
        return Summary_Call_Average;
    }

    public void setSummary_Call_Average(String summary_Call_Average) {
        Summary_Call_Average = summary_Call_Average;
    }

    public String getJoint_Work_Days() {
        return Joint_Work_Days;
    }

    public void setJoint_Work_Days(String joint_Work_Days) {
        Joint_Work_Days = joint_Work_Days;
    }

    public String getJoint_Work_Calls_Met() {
        return Joint_Work_Calls_Met;
    }

    public void setJoint_Work_Calls_Met(String joint_Work_Calls_Met) {
        Joint_Work_Calls_Met = joint_Work_Calls_Met;
    }

    public String getJoint_Work_Calls_Seen() {
        return Joint_Work_Calls_Seen;
    }

    public void setJoint_Work_Calls_Seen(String joint_Work_Calls_Seen) {
        Joint_Work_Calls_Seen = joint_Work_Calls_Seen;
    }

    public String getJoint_Work_Call_Average() {
        return Joint_Work_Call_Average;
    }

    public void setJoint_Work_Call_Average(String joint_Work_Call_Average) {
        Joint_Work_Call_Average = joint_Work_Call_Average;
    }

    public String getRepeated_Calls_Met() {
        return Repeated_Calls_Met;
    }

    public void setRepeated_Calls_Met(String repeated_Calls_Met) {
        Repeated_Calls_Met = repeated_Calls_Met;
    }

    public String getRepeated_Calls_Coverage() {
        return Repeated_Calls_Coverage;
    }

    /**
     * Accepts null like every setter here; a null in a field the adapter parses fails at its
     * replace call when the row is bound.
     */
    public void setRepeated_Calls_Coverage(String repeated_Calls_Coverage) {
        Repeated_Calls_Coverage = repeated_Calls_Coverage;
    }
}
