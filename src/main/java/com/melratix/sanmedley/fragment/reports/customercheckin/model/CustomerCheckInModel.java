/*
 * Holds one row of the customer check-in report as fifteen strings. The report screen fills it
 * straight from one JSON object of the server's answer. Every value is kept exactly as received
 * and nothing is parsed, so times, dates, latitudes and longitudes stay text.
 */
package com.melratix.sanmedley.fragment.reports.customercheckin.model;

public class CustomerCheckInModel {

    /**
     * The fields are package-private, so classes in this package can read or write them without
     * the accessors. Because coordinates and times are text, any numeric use must parse them and
     * handle a malformed or empty value itself.
     */
    String SF_Code,SF_Name,Reporting_To_SF,Cust_id,Cust_name,Activity_date,Checkin_time,Checkin_Lat,
            Checkin_Long,Checkin_addrs,Checkout_time,Checkout_Lat,Checkout_Long,Checkout_addrs,Cust_type;

    /**
     * The argument order must match the field list exactly, because the report screen passes the
     * JSON values by position. Every parameter is a String, so swapping two of them (for example
     * check-in and check-out latitude) still compiles but stores each value in the other's field.
     */
    public CustomerCheckInModel(String sf_Code, String sf_Name, String reporting_To_SF, String cust_id, String cust_name, String activity_date, String checkin_time, String checkin_Lat, String checkin_Long, String checkin_addrs, String checkout_time, String checkout_Lat, String checkout_Long, String checkout_addrs, String cust_type) {
        SF_Code = sf_Code;
        SF_Name = sf_Name;
        Reporting_To_SF = reporting_To_SF;
        Cust_id = cust_id;
        Cust_name = cust_name;
        Activity_date = activity_date;
        Checkin_time = checkin_time;
        Checkin_Lat = checkin_Lat;
        Checkin_Long = checkin_Long;
        Checkin_addrs = checkin_addrs;
        Checkout_time = checkout_time;
        Checkout_Lat = checkout_Lat;
        Checkout_Long = checkout_Long;
        Checkout_addrs = checkout_addrs;
        Cust_type = cust_type;
    }

    /**
     * The getters and setters do no checks and no conversion. A null given to a setter or to the
     * constructor is stored and later returned as it is.
     */
    public String getSF_Code() {
        return SF_Code;
    }

    public void setSF_Code(String sf_Code) {
        SF_Code = sf_Code;
    }

    public String getSF_Name() {
        return SF_Name;
    }

    public void setSF_Name(String sf_Name) {
        SF_Name = sf_Name;
    }

    public String getReporting_To_SF() {
        return Reporting_To_SF;
    }

    public void setReporting_To_SF(String reporting_To_SF) {
        Reporting_To_SF = reporting_To_SF;
    }

    public String getCust_id() {
        return Cust_id;
    }

    public void setCust_id(String cust_id) {
        Cust_id = cust_id;
    }

    public String getCust_name() {
        return Cust_name;
    }

    public void setCust_name(String cust_name) {
        Cust_name = cust_name;
    }

    public String getActivity_date() {
        return Activity_date;
    }

    public void setActivity_date(String activity_date) {
        Activity_date = activity_date;
    }

    public String getCheckin_time() {
        return Checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        Checkin_time = checkin_time;
    }

    public String getCheckin_Lat() {
        return Checkin_Lat;
    }

    public void setCheckin_Lat(String checkin_Lat) {
        Checkin_Lat = checkin_Lat;
    }

    public String getCheckin_Long() {
        return Checkin_Long;
    }

    public void setCheckin_Long(String checkin_Long) {
        Checkin_Long = checkin_Long;
    }

    public String getCheckin_addrs() {
        return Checkin_addrs;
    }

    public void setCheckin_addrs(String checkin_addrs) {
        Checkin_addrs = checkin_addrs;
    }

    public String getCheckout_time() {
        return Checkout_time;
    }

    public void setCheckout_time(String checkout_time) {
        Checkout_time = checkout_time;
    }

    public String getCheckout_Lat() {
        return Checkout_Lat;
    }

    public void setCheckout_Lat(String checkout_Lat) {
        Checkout_Lat = checkout_Lat;
    }

    public String getCheckout_Long() {
        return Checkout_Long;
    }

    public void setCheckout_Long(String checkout_Long) {
        Checkout_Long = checkout_Long;
    }

    public String getCheckout_addrs() {
        return Checkout_addrs;
    }

    public void setCheckout_addrs(String checkout_addrs) {
        Checkout_addrs = checkout_addrs;
    }

    /**
     * The customer type comes from the JSON key Cust_type and is stored as plain text like every
     * other field.
     */
    public String getCust_type() {
        return Cust_type;
    }

    public void setCust_type(String cust_type) {
        Cust_type = cust_type;
    }

}
