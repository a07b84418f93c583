/*
 * Holds one queued call record as twelve String fields, all set by the constructor, with a getter
 * and setter pair for each. jsonarray and qstrmap are kept as plain text and never parsed here, so
 * any structure they carry is only checked by code that reads them. Fields have package access, so
 * classes in this package can also use them directly.
 */
package com.melratix.sanmedley.modelclass;

public class Outboxcallclass {

    String Custname;
    String Custid;
    String Custactivitytime;
    String jsonarray;
    String qstrmap;
    String status;
    String submitted_date;

    /**
     * Parameter order differs from field order, because submitted_date is the fourth argument,
     * ahead of jsonarray, qstrmap and status. All arguments are Strings, so a call written in
     * field order compiles and stores each value in the wrong field.
     */
    public Outboxcallclass(String custname, String custid, String custactivitytime,String submitted_date, String jsonarray, String qstrmap, String status, String custcode,String dcr_identity,String Act_date,String DCR_Scount,String dcrid) {
        Custname = custname;
        Custid = custid;
        Custactivitytime = custactivitytime;
        this.jsonarray = jsonarray;
        this.qstrmap = qstrmap;
        this.status = status;
        this.submitted_date=submitted_date;
        this.custcode=custcode;
        this.dcr_identity=dcr_identity;
        this.Act_date=Act_date;
        this.DCR_Scount=DCR_Scount;
        this.dcrid=dcrid;
    }

    /**
     * custcode is a separate field from Custid, and dcrid is separate from dcr_identity, so each
     * is set and read on its own.
     */
    String custcode;
    String dcr_identity;
    String Act_date;
    String DCR_Scount;
    String dcrid;

    public String getStatus() {
        return status;
    }

    /**
     * Replaces only the status string and leaves every other field of the record unchanged.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getJsonarray() {
        return jsonarray;
    }

    public void setJsonarray(String jsonarray) {
        this.jsonarray = jsonarray;
    }

    public String getQstrmap() {
        return qstrmap;
    }

    public void setQstrmap(String qstrmap) {
        this.qstrmap = qstrmap;
    }

    public String getCustname() {
        return Custname;
    }

    public void setCustname(String custname) {
        Custname = custname;
    }

    public String getCustactivitytime() {
        return Custactivitytime;
    }

    public void setCustactivitytime(String custactivitytime) {
        Custactivitytime = custactivitytime;
    }

    public String getCustid() {
        return Custid;
    }

    public void setCustid(String custid) {
        Custid = custid;
    }
    public String getSubmitted_date() {
        return submitted_date;
    }

    public void setSubmitted_date(String submitted_date) {
        this.submitted_date=submitted_date;
    }
    public String getCustcode(){
        return custcode;
    }
    public void setCustcode(String custcode){
        this.custcode=custcode;
    }
    public String getDcr_identity(){
        return dcr_identity;
    }
    public void setDcr_identity(String dcr_identity){
        this.dcr_identity=dcr_identity;
    }
    public String getAct_date(){
        return Act_date;
    }
    public void setAct_date(String Act_date){
        this.Act_date=Act_date;
    }
    public String getDCR_Scount(){
        return DCR_Scount;
    }
    public void setDCR_Scount(String DCR_Scount){
        this.DCR_Scount=DCR_Scount;
    }
    public String getDcrid(){
        return dcrid;
    }
    public void setDcrid(String dcrid){
        this.dcrid=dcrid;
    }
}
