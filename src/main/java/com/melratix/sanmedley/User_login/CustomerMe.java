package com.melratix.sanmedley.User_login;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as login stores it: a one-element list of this class, written with Gson
 * into the login table and read back by every screen. The offline login reads the stored JSON
 * by name: sfCode, SF_Name, UserN and Pass.
 */
public class CustomerMe {
    @SerializedName("sfCode")
    private String SFCode;
    @SerializedName("SF_Name")
    private String SFName;
    private String desigCode;
    private String divisionCode;
    private String SFStat;
    @SerializedName("UserN")
    private String username;
    @SerializedName("Pass")
    private String password;
    @SerializedName("call_report")
    private String callreport;
    private String call_report_from_date;
    private String call_report_to_date;
    @SerializedName("quote_Text")
    private String quotetext;

    public String getSFCode() {
        return SFCode;
    }

    public void setSFCode(String SFCode) {
        this.SFCode = SFCode;
    }

    public String getSFName() {
        return SFName;
    }

    public void setSFName(String SFName) {
        this.SFName = SFName;
    }

    public String getDesigCode() {
        return desigCode;
    }

    public void setDesigCode(String desigCode) {
        this.desigCode = desigCode;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public void setSFStat(String SFStat) {
        this.SFStat = SFStat;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCallreport() {
        return callreport;
    }

    public void setCallreport(String callreport) {
        this.callreport = callreport;
    }

    public void setCall_report_from_date(String call_report_from_date) {
        this.call_report_from_date = call_report_from_date;
    }

    public void setCall_report_to_date(String call_report_to_date) {
        this.call_report_to_date = call_report_to_date;
    }

    public String getQuotetext() {
        return quotetext;
    }

    public void setQuotetext(String quotetext) {
        this.quotetext = quotetext;
    }
}
