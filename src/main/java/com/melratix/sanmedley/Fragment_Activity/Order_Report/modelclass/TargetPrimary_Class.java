package com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass;

/**
 * One field force member's primary sales against target (values in lakhs, achievement and growth
 * in percent, as the server sends them), and whether the row is expanded on screen.
 */
public class TargetPrimary_Class {
    String sf_name, Sl_Target, Sl_Primary, Sl_Achieve, Sl_growth;
    boolean expanded;

    public TargetPrimary_Class(String sf_name, String sl_Target, String sl_Primary, String sl_Achieve, String sl_growth) {
        this.sf_name = sf_name;
        Sl_Target = sl_Target;
        Sl_Primary = sl_Primary;
        Sl_Achieve = sl_Achieve;
        Sl_growth = sl_growth;
    }

    public String getSf_name() {
        return sf_name;
    }

    public String getSl_Target() {
        return Sl_Target;
    }

    public String getSl_Primary() {
        return Sl_Primary;
    }

    public String getSl_Achieve() {
        return Sl_Achieve;
    }

    public String getSl_growth() {
        return Sl_growth;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
