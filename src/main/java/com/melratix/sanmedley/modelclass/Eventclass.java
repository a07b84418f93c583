/*
 * Holds one record as mutable String fields, written through setters and read back through
 * matching getters, with no logic beyond storing and returning each field. Several values come in
 * pairs with a separate id field, and some have a matching _count field. There is no explicit
 * constructor and no field initializer, so every field stays null until its setter runs.
 */
package com.melratix.sanmedley.modelclass;

public class Eventclass {

    /**
     * These four hold the values whose ids sit in the id fields below; each member of a pair is
     * set on its own.
     */
    String strworktype;
    String strcluster;
    String strdoc;
    String strche;

    /**
     * Each id is stored apart from its value, so setting strdocid never changes strdoc or the
     * reverse; a caller filling a record must set both sides.
     */
    String strhqid, strhqtype, strclusterid, strworktypeid, strdocid, strcheid, strhospid;

    public String getStrhospid() {
        return strhospid;
    }

    public void setStrhospid(String strhospid) {
        this.strhospid = strhospid;
    }

    public String getStrhosp() {
        return strhosp;
    }

    public void setStrhosp(String strhosp) {
        this.strhosp = strhosp;
    }

    /**
     * Declared after its accessors, which Java allows; the position has no effect on the getter or
     * setter.
     */
    String strhosp;

    public String getStrterrslflag() {
        return strterrslflag;
    }

    public void setStrterrslflag(String strterrslflag) {
        this.strterrslflag = strterrslflag;
    }

    /**
     * Kept as a String rather than a boolean, so any flag encoding a caller uses is stored and
     * returned as given.
     */
    String strterrslflag;

    public String getStrremarks() {
        return strremarks;
    }

    public void setStrremarks(String strremarks) {
        this.strremarks = strremarks;
    }

    /**
     * Free text that is returned exactly as it was set, with no trimming or length check.
     */
    String strremarks;



    public String getStrworktypeid() {
        return strworktypeid;
    }

    public void setStrworktypeid(String strworktypeid) {
        this.strworktypeid = strworktypeid;
    }


    public String getStrclusterid() {
        return strclusterid;
    }

    public void setStrclusterid(String strclusterid) {
        this.strclusterid = strclusterid;
    }

    public String getStrhqtype() {
        return strhqtype;
    }

    public void setStrhqtype(String strhqtype) {
        this.strhqtype = strhqtype;
    }

    public String getStrhqid() {
        return strhqid;
    }

    public void setStrhqid(String strhqid) {
        this.strhqid = strhqid;
    }

    public String getStrdocid() {
        return strdocid;
    }

    public void setStrdocid(String strdocid) {
        this.strdocid = strdocid;
    }

    public String getStrcheid() {
        return strcheid;
    }

    public void setStrcheid(String strcheid) {
        this.strcheid = strcheid;
    }

    public String getStrworktype() {
        return strworktype;
    }

    public void setStrworktype(String strworktype) {
        this.strworktype = strworktype;
    }

    public String getStrcluster() {
        return strcluster;
    }

    public void setStrcluster(String strcluster) {
        this.strcluster = strcluster;
    }

    public String getStrdoc() {
        return strdoc;
    }

    public void setStrdoc(String strdoc) {
        this.strdoc = strdoc;
    }

    public String getStrche() {
        return strche;
    }

    public void setStrche(String strche) {
        this.strche = strche;
    }

    /**
     * Counts are Strings, not numbers, so any caller doing arithmetic must parse them and deal
     * with null or non-numeric text itself.
     */
    public String getStrdoc_count() {
        return strdoc_count;
    }

    public void setStrdoc_count(String strdoc_count) {
        this.strdoc_count = strdoc_count;
    }

    public String getStrche_count() {
        return strche_count;
    }

    public void setStrche_count(String strche_count) {
        this.strche_count = strche_count;
    }

    /**
     * Each count field is independent of the list or value it sits beside; nothing here keeps the
     * two in step.
     */
    String strdoc_count, strche_count;


    public String getStrjwid() {
        return strjwid;
    }

    public void setStrjwid(String strjwid) {
        this.strjwid = strjwid;
    }

    /**
     * Another value and id pair, strjw with strjwid, stored separately like the others.
     */
    String strjwid;

    public String getStrjw() {
        return strjw;
    }

    public void setStrjw(String strjw) {
        this.strjw = strjw;
    }

    String strjw;


    public String getStrStkid() {
        return strStkid;
    }

    public void setStrStkid(String strStkid) {
        this.strStkid = strStkid;
    }

    /**
     * Note the capital S in strStkid against the lower-case strstks; the getter and setter names
     * follow each field exactly.
     */
    String strStkid;
    public String getStrstks() {
        return strstks;
    }

    public void setStrstks(String strstks) {
        this.strstks = strstks;
    }

    String strstks;


    /**
     * The getter for strstks_count sits before the setter for strjw_count; each method still
     * touches only its own field.
     */
    public String getStrstks_count() {
        return strstks_count;
    }

    public void setStrjw_count(String strjw_count) {
        this.strjw_count = strjw_count;
    }
    public String getStrjw_count() {
        return strjw_count;
    }

    public void setStrstks_count(String strstks_count) {
        this.strstks_count = strstks_count;
    }

    public String getStrhosp_count() {
        return strhosp_count;
    }

    public void setStrhosp_count(String strhosp_count) {
        this.strhosp_count = strhosp_count;
    }

    /**
     * Three more String counts, declared together and accessed one by one through their own getter
     * and setter pairs.
     */
    String strstks_count, strjw_count,strhosp_count;

    public void setStrobejective(String strobejective) {
        this.strobejective = strobejective;
    }
    public String getStrobejective() {
        return strobejective;
    }

    /**
     * Paired with strobejectiveid below; the spelling in the field and method names must be used
     * as it stands.
     */
    String strobejective;

    public void setStrobejectiveid(String strobejectiveid) {
        this.strobejectiveid = strobejectiveid;
    }
    public String getStrobejectiveid() {
        return strobejectiveid;
    }

    String strobejectiveid;

    public String getStrFWFLg() {
        return strFWFLg;
    }

    public void setStrFWFLg(String strFWFLg) {
        this.strFWFLg = strFWFLg;
    }

    /**
     * Another flag held as a String, returned unchanged.
     */
    String strFWFLg;
}
