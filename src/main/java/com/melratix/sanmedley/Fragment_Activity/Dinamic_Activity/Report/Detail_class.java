/*
 * Holds one detail line of an activity report, and every value is a string. activity_adapter fills
 * one instance per object in an entry's Activity_data array and hands the list to the nested
 * detail adapter.
 */
package com.melratix.sanmedley.Fragment_Activity.Dinamic_Activity.Report;

public class Detail_class  {
    /**
     * Each field is filled from the JSON key of the same name, with case kept. A renamed server
     * key therefore needs a matching change to the getString call in
     * activity_adapter.activty_data.
     */
    String slno;
    String Group_id;
    String Field_Name;
    String Creation_Name;
    String Activity_Date;
    String Updated_Time;
    String SF_Code;
    String Control_Id;
    /**
     * Stored as text. Nothing in this class orders rows by it, so any sorting must happen where
     * the list is used.
     */
    String Order_by;

    public void setSF_Code(String SF_Code) {
        this.SF_Code = SF_Code;
    }

    public String getSF_Code() {
        return SF_Code;
    }

    public String getActivity_Date() {
        return Activity_Date;
    }

    public String getControl_Id() {
        return Control_Id;
    }

    public String getCreation_Name() {
        return Creation_Name;
    }

    public String getField_Name() {
        return Field_Name;
    }

    public String getGroup_id() {
        return Group_id;
    }

    public String getOrder_by() {
        return Order_by;
    }

    public String getSlno() {
        return slno;
    }

    public String getUpdated_Time() {
        return Updated_Time;
    }

    public void setActivity_Date(String activity_Date) {
        Activity_Date = activity_Date;
    }

    public void setControl_Id(String control_Id) {
        Control_Id = control_Id;
    }

    public void setCreation_Name(String creation_Name) {
        Creation_Name = creation_Name;
    }

    public void setField_Name(String field_Name) {
        Field_Name = field_Name;
    }

    public void setGroup_id(String group_id) {
        Group_id = group_id;
    }

    public void setOrder_by(String order_by) {
        Order_by = order_by;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public void setUpdated_Time(String updated_Time) {
        Updated_Time = updated_Time;
    }
}
