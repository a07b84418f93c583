/*
 * Describes one doctor entry in several partial shapes: each constructor fills a different subset
 * of fields, leaving the rest null and selectStatus false unless passed in. The eight-, three- and
 * four-argument constructors all take strdoc, strdocid and a selection flag that setSelectStatus
 * can later toggle, while the eleven-argument one fills the doc fields. No constructor sets
 * jsonarray or docpob; they are set only through their setters or direct package access.
 */
package com.melratix.sanmedley.modelclass;

public class Doctorlistclass {
    /**
     * These fields have package access and no initial values, so any field the chosen constructor
     * does not set reads as null.
     */
    String docname,docspec,doccat,docclass,docdob,docdow,docjontwork,docproduct,docinput,docfeedback,docremarks,jsonarray,strdoc,docpob;
    String strdocid,strpposition,strtownid,townname,Tlvst,hospname;
    /**
     * This defaults to false for the no-argument and eleven-argument constructors, which do not
     * take it.
     */
    boolean selectStatus;
    /**
     * Set only by the four-argument constructor or its setter; the other constructors leave it
     * null.
     */
    private String strdoccampflag;


    /**
     * Leaves every field at its default: Strings null and selectStatus false, ready to be filled
     * through setters.
     */
    public Doctorlistclass() {

    }

    /**
     * Fills the id, name, position, town and hospital fields, so an object built with true as the
     * last argument starts selected while docname and the other doc fields stay null. The Tlvst
     * parameter shares the field's name, so this. is needed there.
     */
    public Doctorlistclass(String strdoc, String strdocid, String strpposition, String strtownid, String townname, String Tlvst, String hospname, boolean selectStatus) {
        this.strdoc = strdoc;
        this.strdocid = strdocid;
        this.strpposition = strpposition;
        this.strtownid = strtownid;
        this.selectStatus = selectStatus;
        this.townname=townname;
        this.Tlvst=Tlvst;
        this.hospname=hospname;


    }

    /**
     * Sets only strdoc, strdocid and selectStatus; every other String, including strpposition and
     * strdoccampflag, remains null.
     */
    public Doctorlistclass(String strdoc, String strdocid,  boolean selectStatus) {
        this.strdoc = strdoc;
        this.strdocid = strdocid;
        this.selectStatus = selectStatus;

    }
    /**
     * This differs from the three-argument form by an extra String in third place, so Java picks
     * between them by argument count and there is no ambiguity.
     */
    public Doctorlistclass(String strdoc, String strdocid,String  strdoccampflag, boolean selectStatus) {
        this.strdoc = strdoc;
        this.strdocid = strdocid;
        this.strdoccampflag=strdoccampflag;
        this.selectStatus = selectStatus;

    }

    /**
     * Fills the eleven doc fields by position with no selection flag, leaving strdoc and strdocid
     * null; code that calls getStrdoc on such an object gets null.
     */
    public Doctorlistclass(String docname, String docspec, String doccat, String docclass, String docdob, String docdow, String docjontwork, String docproduct, String docinput, String docfeedback, String docremarks) {
        this.docname = docname;
        this.docspec = docspec;
        this.doccat = doccat;
        this.docclass = docclass;
        this.docdob = docdob;
        this.docdow = docdow;
        this.docjontwork = docjontwork;
        this.docproduct = docproduct;
        this.docinput = docinput;
        this.docfeedback = docfeedback;
        this.docremarks = docremarks;
    }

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

    /**
     * The boolean getter is named isSelectStatus, the usual Java bean form for a boolean property.
     */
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

    public String getTownname() {
        return townname;
    }

    public void setTownname(String townname) {
        this.townname = townname;
    }

    public String getTlvst() {
        return Tlvst;
    }

    public void setTlvst(String tlvst) {
        this.Tlvst = tlvst;
    }

    public String getHospname() {
        return hospname;
    }

    public void setHospname(String hospname) {
        this.hospname = hospname;
    }
}
