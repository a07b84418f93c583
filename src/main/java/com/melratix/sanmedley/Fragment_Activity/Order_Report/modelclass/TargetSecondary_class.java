package com.melratix.sanmedley.Fragment_Activity.Order_Report.modelclass;

/**
 * One field force member's secondary sales against target (values in lakhs, achievement and growth
 * in percent, as the server sends them), and whether the row is expanded on screen.
 */
public class TargetSecondary_class {
    String sf_code, sf_name, Sl_Target, Sl_Secondary, Sl_Achieve, Sl_growth;
    boolean expanded;

    public TargetSecondary_class(String sf_code, String sf_name, String sl_Target, String sl_Secondary, String sl_Achieve, String sl_growth) {
        this.sf_code = sf_code;
        this.sf_name = sf_name;
        Sl_Target = sl_Target;
        Sl_Secondary = sl_Secondary;
        Sl_Achieve = sl_Achieve;
        Sl_growth = sl_growth;
    }

    public String getSf_code() {
        return sf_code;
    }

    public String getSf_name() {
        return sf_name;
    }

    public String getSl_Target() {
        return Sl_Target;
    }

    public String getSl_Secondary() {
        return Sl_Secondary;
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
