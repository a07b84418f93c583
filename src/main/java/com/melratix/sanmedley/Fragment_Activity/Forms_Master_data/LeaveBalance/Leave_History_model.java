/*
 * Holds one leave record as twelve strings that the constructor fills and getters read back.
 * Leave_History_Adapter reads the type, both dates, day count, apply date, both reasons and the
 * active flag. Nothing is parsed or checked, so counts and dates stay as the text they were given.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

public class Leave_History_model {
    String Leave_type;
    String From_Date;
    String To_Date;
    String leave_Reason;
    /**
     * Kept as a String, so the adapter's setText shows it as text; an int would be read as a
     * string resource id.
     */
    String No_Of_Days;
    String Apply_date;
    String Rejected_Reason;
    String Address;
    /**
     * Status as text; the adapter maps "0", "1" and "2" to Approved, Rejected and Pending.
     */
    String Leave_Active_Flag;
    String Leave_App_Mgr;
    String Entry_Mode;
    String Leave_History_id;



    /**
     * Parameter order differs from field order: day count, apply date and rejected reason come
     * before the leave reason. Callers must pass arguments in this signature's order; passing the
     * rejected reason in the leave-reason slot would make the adapter show it as the leave reason.
     */
    public Leave_History_model(String leave_type, String from_Date, String to_Date, String no_Of_Days, String apply_date, String rejected_Reason, String leave_Reason,  String address, String leave_Active_Flag, String leave_App_Mgr, String entry_Mode, String leave_History_id) {
        Leave_type = leave_type;
        From_Date = from_Date;
        To_Date = to_Date;
        this.leave_Reason = leave_Reason;
        No_Of_Days = no_Of_Days;
        Apply_date = apply_date;
        Rejected_Reason = rejected_Reason;
        Address = address;
        Leave_Active_Flag = leave_Active_Flag;
        Leave_App_Mgr = leave_App_Mgr;
        Entry_Mode = entry_Mode;
        Leave_History_id = leave_History_id;

    }

    public String getLeave_type() {
        return Leave_type;
    }

    public void setLeave_type(String leave_type) {
        Leave_type = leave_type;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }

    public String getNo_Of_Days() {
        return No_Of_Days;
    }

    public void setNo_Of_Days(String no_Of_Days) {
        No_Of_Days = no_Of_Days;
    }

    public String getApply_date() {
        return Apply_date;
    }

    public void setApply_date(String apply_date) {
        Apply_date = apply_date;
    }

    public String getRejected_Reason() {
        return Rejected_Reason;
    }

    public void setRejected_Reason(String rejected_Reason) {
        Rejected_Reason = rejected_Reason;
    }

    public String getLeave_Reason() {
        return leave_Reason;
    }

    public void setLeave_Reason(String leave_Reason) {
        this.leave_Reason = leave_Reason;
    }

    public String getLeave_Active_Flag() {
        return Leave_Active_Flag;
    }

    public void setLeave_Active_Flag(String leave_Active_Flag) {
        Leave_Active_Flag = leave_Active_Flag;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getLeave_App_Mgr() {
        return Leave_App_Mgr;
    }

    public void setLeave_App_Mgr(String leave_App_Mgr) {
        Leave_App_Mgr = leave_App_Mgr;
    }

    public String getEntry_Mode() {
        return Entry_Mode;
    }

    public void setEntry_Mode(String entry_Mode) {
        Entry_Mode = entry_Mode;
    }

    public String getLeave_History_id() {
        return Leave_History_id;
    }

    public void setLeave_History_id(String leave_History_id) {
        Leave_History_id = leave_History_id;
    }
    }
