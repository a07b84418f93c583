/*
 * Holds one product line as mostly public string fields plus two package-private booleans, checked
 * and selected. It can be built in one call with all nineteen values, or left empty and filled
 * through setters. No amount is computed or parsed here, so rate, discount, order value and
 * similar fields keep whatever text they are given.
 */
package com.melratix.sanmedley.modelclass;

public class orderproductclass {
    /**
     * The string fields are public, so callers can assign them directly, and no setter logic runs
     * when they do.
     */
    public String productid;
    public String productname;
    public String productrate;
    public String productrxqty;
    public String productsamle;
    /**
     * Unlike the string fields, checked and selected are package-private. Code outside this
     * package can reach them only through isChecked, setChecked, isSelected and setSelected.
     */
    boolean checked;
    public String stddiscount;
    public String schemeqty;
    public String discount;
    public String ordervalue;
    public String freevalue;
    public String addqty;
    boolean selected;
    public String fromdate;
    public String todate;
    public String feedback;
    public String gst;
    public String nrv;
    public String ordercount;

    /**
     * Every argument is stored as given. Seventeen are Strings, so a swapped pair compiles without
     * error. The two booleans sit at positions six (checked) and thirteen (selected), and mixing
     * them up also compiles.
     */
    public orderproductclass(String productid, String productname, String productrate, String productrxqty, String productsamle,
                             boolean checked, String stddiscount, String schemeqty, String discount, String ordervalue, String freevalue,
                             String addqty, boolean selected, String fromdate, String todate, String feedback, String gst, String nrv, String ordercount) {
        this.productid = productid;
        this.productname = productname;
        this.productrate = productrate;
        this.productrxqty = productrxqty;
        this.productsamle = productsamle;
        this.checked = checked;
        this.stddiscount = stddiscount;
        this.schemeqty = schemeqty;
        this.discount = discount;
        this.ordervalue = ordervalue;
        this.freevalue = freevalue;
        this.addqty = addqty;
        this.selected = selected;
        this.fromdate = fromdate;
        this.todate = todate;
        this.feedback = feedback;
        this.gst = gst;
        this.nrv = nrv;
        this.ordercount = ordercount;
    }

    /**
     * With this constructor every String field starts as null and both booleans start as false, so
     * any getter read before its setter returns null.
     */
    public orderproductclass() {

    }

    /**
     * checked and selected are independent. Nothing in this class sets one when the other changes.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductrate() {
        return productrate;
    }

    public void setProductrate(String productrate) {
        this.productrate = productrate;
    }

    public String getProductrxqty() {
        return productrxqty;
    }

    public void setProductrxqty(String productrxqty) {
        this.productrxqty = productrxqty;
    }

    public String getProductsamle() {
        return productsamle;
    }

    public void setProductsamle(String productsamle) {
        this.productsamle = productsamle;
    }

    public String getStddiscount() {
        return stddiscount;
    }

    public void setStddiscount(String stddiscount) {
        this.stddiscount = stddiscount;
    }

    public String getAddqty() {
        return addqty;
    }

    public void setAddqty(String addqty) {
        this.addqty = addqty;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFreevalue() {
        return freevalue;
    }

    public void setFreevalue(String freevalue) {
        this.freevalue = freevalue;
    }

    public String getOrdervalue() {
        return ordervalue;
    }

    public void setOrdervalue(String ordervalue) {
        this.ordervalue = ordervalue;
    }

    public String getSchemeqty() {
        return schemeqty;
    }

    public void setSchemeqty(String schemeqty) {
        this.schemeqty = schemeqty;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getNrv() {
        return nrv;
    }

    public void setNrv(String nrv) {
        this.nrv = nrv;
    }

    public String getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }
}
