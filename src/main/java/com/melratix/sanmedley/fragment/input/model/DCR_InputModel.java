/*
 * Carries one input item as an id, a name, a quantity and a sample value, all Strings, plus a
 * checked flag, with a plain accessor for each.
 */
package com.melratix.sanmedley.fragment.input.model;

public class DCR_InputModel {

    /**
     * These fields are public as well as exposed through accessors, so they can change without any
     * setter being called. Neither constructor sets MainInput, so it stays null until setMainInput
     * runs.
     */
    public String inputid, inputname, inputrxqty, inputsamle,MainInput;
    boolean checked;


    /**
     * Leaves every String null and checked false.
     */
    public DCR_InputModel() {
    }

    public DCR_InputModel(String inputid, String inputname, String inputrxqty, String inputsamle, boolean checked) {
        this.inputid = inputid;
        this.inputname = inputname;
        this.inputrxqty = inputrxqty;
        this.inputsamle = inputsamle;
        this.checked = checked;

    }


    /**
     * checked changes only through the constructor or setChecked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getinputid() {
        return inputid;
    }

    public void setinputid(String inputid) {
        this.inputid = inputid;
    }

    public String getinputname() {
        return inputname;
    }

    public void setinputname(String inputname) {
        this.inputname = inputname;
    }

    public String getinputrxqty() {
        return inputrxqty;
    }

    public void setinputrxqty(String inputrxqty) {
        this.inputrxqty = inputrxqty;
    }

    public String getinputsamle() {
        return inputsamle;
    }

    public void setinputsamle(String inputsamle) {
        this.inputsamle = inputsamle;
    }

    public String getMainInput() {
        return MainInput;
    }

    public void setMainInput(String mainInput) {
        MainInput = mainInput;
    }
}
