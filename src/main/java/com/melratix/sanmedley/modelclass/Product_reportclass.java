/*
 * Holds one product line of a report as a name, four quantity values and a feedback text. All are
 * strings, set together by one constructor or left null by the no-argument one.
 */
package com.melratix.sanmedley.modelclass;

public class Product_reportclass {
    public String productname;
    public String sampleqty;
    public String rxqty;
    public String rqty;
    /**
     * Quantities arrive and stay as text, and nothing converts them to numbers. An empty or
     * non-numeric value is therefore stored without error, and any arithmetic must parse the
     * values first.
     */
    public Product_reportclass(String productname, String sampleqty, String rxqty, String rqty, String rcpaqty, String productfeedback) {

        this.productname=productname;
        this.sampleqty=sampleqty;
        this.rxqty=rxqty;
        this.rqty=rqty;
        this.rcpaqty=rcpaqty;
        this.productfeedback = productfeedback;
    }

    /**
     * These fields are declared after the constructor but are still assigned by it, and they are
     * public like the other four.
     */
    public String rcpaqty;
    public String productfeedback;
    public Product_reportclass() {

    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getSampleqty() {
        return sampleqty;
    }

    public void setSampleqty(String sampleqty) {
        this.sampleqty = sampleqty;
    }

    public String getRxqty() {
        return rxqty;
    }

    public void setRxqty(String rxqty) {
        this.rxqty = rxqty;
    }

    public String getRqty() {
        return rqty;
    }

    public void setRqty(String rqty) {
        this.rqty = rqty;
    }

    public String getRcpaqty() {
        return rcpaqty;
    }

    public void setRcpaqty(String rcpaqty) {
        this.rcpaqty = rcpaqty;
    }

    public String getProductfeedback() {
        return productfeedback;
    }

    public void setProductfeedback(String productfeedback) {
        this.productfeedback = productfeedback;
    }
}
