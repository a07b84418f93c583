/*
 * Holds one detail record as fifteen String values, all filled in by the single constructor and
 * then read or replaced through plain getter and setter pairs. Nothing is parsed, trimmed or
 * checked, so null, empty or oddly formatted text is stored and returned exactly as passed in. The
 * fields have package access, so other classes in this package can also read or write them
 * directly without going through the accessors.
 */
package com.melratix.sanmedley.modelclass;

public class Monthdcr_Detailclass {
    String ModTime;
    String Territory;
    String WWith;
    String dcr_dt;

    /**
     * Every one of the fifteen fields is set here, so no field starts null unless null is passed.
     * All parameters are Strings taken by position, so swapping two arguments, for example remarks
     * and visitTime, still compiles and stores each value in the other's field.
     */
    public Monthdcr_Detailclass(String modTime, String territory, String WWith, String dcr_dt, String gifts, String name, String products, String remarks, String visitTime, String nextvist, String pob, String cfeedback,String Trans_Detail_Slno,String CheckInTime,String CheckoutTime) {
        ModTime = modTime;
        Territory = territory;
        this.WWith = WWith;
        this.dcr_dt = dcr_dt;
        this.gifts = gifts;
        this.name = name;
        this.products = products;
        this.remarks = remarks;
        this.visitTime = visitTime;
        this.nextvist=nextvist;
        this.pob=pob;
        this.cfeedback=cfeedback;
        this.Trans_Detail_Slno=Trans_Detail_Slno;
        this.CheckInTime=CheckInTime;
        this.CheckoutTime=CheckoutTime;
    }

    /**
     * Declared after the constructor, these eleven fields are still assigned by it, because where
     * a field is declared in the class body does not limit where a constructor can assign it.
     */
    String gifts;
    String name;
    String products;
    String remarks;
    String visitTime;
    String nextvist;
    String pob;
    String cfeedback;
    String Trans_Detail_Slno;
    String CheckInTime;
    String CheckoutTime;

    public String getModTime() {
        return ModTime;
    }

    public void setModTime(String modTime) {
        ModTime = modTime;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }

    public String getWWith() {
        return WWith;
    }

    public void setWWith(String WWith) {
        this.WWith = WWith;
    }

    public String getDcr_dt() {
        return dcr_dt;
    }

    public void setDcr_dt(String dcr_dt) {
        this.dcr_dt = dcr_dt;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }
    public String getNextvist() {
        return nextvist;
    }

    public void setNextvist(String nextvist) {
        this.nextvist=nextvist;
    }
    public void setPob(String pob){
        this.pob=pob;
    }
    public String getPob(){
        return pob;
    }
    public String getCfeedback() {
        return cfeedback;
    }

    public void setCfeedback(String cfeedback) {
        this.cfeedback = cfeedback;
    }
    public String getTrans_Detail_Slno(){
        return Trans_Detail_Slno;
    }
    public void setTrans_Detail_Slno(String Trans_Detail_Slno){
        this.Trans_Detail_Slno=Trans_Detail_Slno;
    }
    /**
     * Check-in and check-out times are kept as separate strings with no comparison or format
     * check, so a checkout earlier than the check-in is accepted as given.
     */
    public void setCheckoutTime(String CheckoutTime){
        this.CheckoutTime=CheckoutTime;
    }
    public void setCheckInTime(String CheckInTime){
        this.CheckInTime=CheckInTime;
    }
    public String getCheckoutTime(){
       return CheckoutTime;
    }
    public String getCheckInTime(){
        return CheckInTime;
    }
}
