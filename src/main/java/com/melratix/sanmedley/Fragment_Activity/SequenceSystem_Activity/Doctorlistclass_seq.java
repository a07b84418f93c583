/*
 * Mutable holder for one list row: a display string, an id, a position string, a town id and name,
 * a selection flag and several detail strings, all behind accessors that do no checks. The
 * six-argument constructor fills only the row fields, so each detail string stays null until its
 * setter runs. The class defines no equals or hashCode, so list lookups such as contains compare
 * object identity.
 */
package com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity;

public class Doctorlistclass_seq {

    String strdoc;
    String strdocid;
    /**
     * Row index stored as text, for example "3". The constructor sets it, and the adapter
     * overwrites it when the row is checked.
     */
    String strpposition;
    String strtownid,docpob;
    /**
     * Drives the checkbox on every bind. The adapter writes it on each toggle, so a selection
     * survives row recycling.
     */
    boolean selectStatus;
    /**
     * Separate from strdoc, which is the value the adapter shows as the row label.
     */
    String docname;
    String docspec;
    String doccat;
    String docclass;
    String docdob;
    String docdow;
    String docjontwork;
    String docproduct;
    String docinput;
    String docfeedback;
    String docremarks;
    /**
     * Kept as an unparsed string, which the adapter copies unchanged into
     * Dcrdatas.Missed_jsonarraydoc.
     */
    String jsonarray;

    /**
     * This field is private, unlike the other fields, so code in the same package can reach it
     * only through its accessors.
     */
    private String strdoccampflag;

    public String getStrdoccampflag() {
        return strdoccampflag;
    }

    public void setStrdoccampflag(String strdoccampflag) {
        this.strdoccampflag = strdoccampflag;
    }

    public String getDocpob() {
        return docpob;
    }

    public void setDocpob(String docpob) {
        this.docpob = docpob;
    }

    public String getTownname() {
        return townname;
    }

    public void setTownname(String townname) {
        this.townname = townname;
    }

    String townname;

    /**
     * The parameter order differs from the field order: townname comes fifth and the selection
     * flag last.
     */
    public Doctorlistclass_seq(String strdoc, String strdocid, String strpposition, String strtownid, String townname,boolean selectstatus) {
        this.strdoc = strdoc;
        this.strdocid = strdocid;
        this.strpposition = strpposition;
        this.strtownid = strtownid;
        this.selectStatus = selectstatus;
        this.townname=townname;
    }

    /**
     * Leaves every string null and the selection flag false.
     */
    public Doctorlistclass_seq() {
    }

    public String getStrpposition() {
        return strpposition;
    }

    public void setStrpposition(String strpposition) {
        this.strpposition = strpposition;
    }

    public String getStrdoc() {
        return strdoc;
    }

    public void setStrdoc(String strdoc) {
        this.strdoc = strdoc;
    }

    public String getStrdocid() {
        return strdocid;
    }

    public void setStrdocid(String strdocid) {
        this.strdocid = strdocid;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }


    public String getDocspec() {
        return docspec;
    }

    public void setDocspec(String docspec) {
        this.docspec = docspec;
    }

    public String getDoccat() {
        return doccat;
    }

    public void setDoccat(String doccat) {
        this.doccat = doccat;
    }

    public String getDocclass() {
        return docclass;
    }

    public void setDocclass(String docclass) {
        this.docclass = docclass;
    }

    public String getDocdob() {
        return docdob;
    }

    public void setDocdob(String docdob) {
        this.docdob = docdob;
    }

    public String getDocdow() {
        return docdow;
    }

    public void setDocdow(String docdow) {
        this.docdow = docdow;
    }

    public String getDocjontwork() {
        return docjontwork;
    }

    public void setDocjontwork(String docjontwork) {
        this.docjontwork = docjontwork;
    }

    public String getDocproduct() {
        return docproduct;
    }

    public void setDocproduct(String docproduct) {
        this.docproduct = docproduct;
    }

    public String getDocinput() {
        return docinput;
    }

    public void setDocinput(String docinput) {
        this.docinput = docinput;
    }

    public String getDocfeedback() {
        return docfeedback;
    }

    public void setDocfeedback(String docfeedback) {
        this.docfeedback = docfeedback;
    }

    public String getDocremarks() {
        return docremarks;
    }

    public void setDocremarks(String docremarks) {
        this.docremarks = docremarks;
    }

    public String getJsonarray() {
        return jsonarray;
    }

    public void setJsonarray(String jsonarray) {
        this.jsonarray = jsonarray;
    }

    public String getStrtownid() {
        return strtownid;
    }

    public void setStrtownid(String strtownid) {
        this.strtownid = strtownid;
    }
}
