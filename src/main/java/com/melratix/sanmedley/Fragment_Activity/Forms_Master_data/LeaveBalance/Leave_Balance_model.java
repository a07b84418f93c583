/*
 * Holds one leave type's row for the balance list. The total days value is kept as a String, which
 * the adapter compares with "-1", and the balance and taken counts are kept as ints.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

public class Leave_Balance_model {

    String Leave_Type_Code,No_Of_Days;
    int Leave_Balance_Days,Leave_Taken_Days;


    /**
     * The parameter order is code, balance, total, taken, which differs from the field declaration
     * order, so callers must pass balance before the total string.
     */
    public Leave_Balance_model(String Leave_Type_Code, int Leave_Balance_Days, String No_Of_Days, int Leave_Taken_Days) {
        this.Leave_Type_Code = Leave_Type_Code;
        this.Leave_Balance_Days = Leave_Balance_Days;
        this.No_Of_Days = No_Of_Days;
        this.Leave_Taken_Days = Leave_Taken_Days;


    }

    public String getLeave_Type_Code() {
        return Leave_Type_Code;
    }

    public void setLeave_Type_Code(String leave_Type_Code) {
        Leave_Type_Code = leave_Type_Code;
    }

    public String getNo_Of_Days() {
        return No_Of_Days;
    }

    public void setNo_Of_Days(String no_Of_Days) {
        No_Of_Days = no_Of_Days;
    }

    public int getLeave_Balance_Days() {
        return Leave_Balance_Days;
    }

    public void setLeave_Balance_Days(int leave_Balance_Days) {
        Leave_Balance_Days = leave_Balance_Days;
    }

    public int getLeave_Taken_Days() {
        return Leave_Taken_Days;
    }

    public void setLeave_Taken_Days(int leave_Taken_Days) {
        Leave_Taken_Days = leave_Taken_Days;
    }
}
