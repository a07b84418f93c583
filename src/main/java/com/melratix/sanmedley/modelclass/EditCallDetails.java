/*
 * Pairs two text values, InputParams and DCRParams, in one mutable holder with a getter and setter
 * for each.
 */
package com.melratix.sanmedley.modelclass;

public class EditCallDetails {

    String InputParams,DCRParams;

    /**
     * Arguments come as InputParams then DCRParams; assigning DCRParams first has no effect
     * because the two fields are independent.
     */
    public EditCallDetails( String InputParams,String DCRParams) {
        this.DCRParams = DCRParams;
        this.InputParams = InputParams;
    }

    public void setDCRParams(String DCRParams) {
        this.DCRParams = DCRParams;
    }

    public void setInputParams(String InputParams) {
        this.InputParams = InputParams;
    }

    public String getDCRParams() {
        return DCRParams;
    }

    public String getInputParams() {
        return InputParams;
    }
}
