package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

import com.melratix.sanmedley.fragment.reports.visitmonitor.model.VisitMonitorModel;

/**
 * One row of the visit monitor report as the sales report opens it: the same 25 fields as
 * VisitMonitorModel, in the same order.
 */
public class Psales_Viewmonitor_class extends VisitMonitorModel {

    public Psales_Viewmonitor_class(String s_NO, String sf_code, String fieldForce_Name, String designation_Name, String HQ, String vwmonth, String total_Listed_Drs, String doctors_Met, String coverage_Per, String listed_Drs_Missed, String call_Details_UnListed_Drs_Met, String attendance_Days_Worked, String no_Of_Field_Wrk_Days, String attendance_Days_Non_Field, String attendance_Days_On_Leave, String doctors_Calls_Seen, String call_Average, String summary_Chemist_Calls_Seen, String summary_Call_Average, String joint_Work_Days, String joint_Work_Calls_Met, String joint_Work_Calls_Seen, String joint_Work_Call_Average, String repeated_Calls_Met, String repeated_Calls_Coverage) {
        super(s_NO, sf_code, fieldForce_Name, designation_Name, HQ, vwmonth, total_Listed_Drs, doctors_Met, coverage_Per, listed_Drs_Missed, call_Details_UnListed_Drs_Met, attendance_Days_Worked, no_Of_Field_Wrk_Days, attendance_Days_Non_Field, attendance_Days_On_Leave, doctors_Calls_Seen, call_Average, summary_Chemist_Calls_Seen, summary_Call_Average, joint_Work_Days, joint_Work_Calls_Met, joint_Work_Calls_Seen, joint_Work_Call_Average, repeated_Calls_Met, repeated_Calls_Coverage);
    }
}
