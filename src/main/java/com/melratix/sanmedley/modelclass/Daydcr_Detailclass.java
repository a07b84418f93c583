/*
 * Carries the details of one day entry as seventeen text fields, all filled by a single
 * constructor and exposed through getter and setter pairs. Nothing is parsed or validated, so
 * dates, times and the address stay exactly as the caller's strings, and they change only through
 * the setters or direct package access.
 */
package com.melratix.sanmedley.modelclass;

public class Daydcr_Detailclass {
    /**
     * These fields have package access with no modifier, so classes in the same package can bypass
     * the setters.
     */
    String ModTime;
    String Territory;
    String WWith;
    String dcr_dt;
    String gifts;
    String name;
    String products;
    String remarks;
    String visitTime;
    String nextvisit;
    String pob;
    String cfeedback;
    String Trans_Detail_Slno;
    String CheckInTime;
    String CheckoutTime;
    String DcrAddress;

    /**
     * Session is the last constructor argument, after DcrAddress, even though it is declared apart
     * from the other fields.
     */
    String Session;

    /**
     * The seventeen String parameters are matched by position only; for example, passing
     * CheckoutTime before CheckInTime would swap the two times with no compile error. Parameters
     * whose names equal their fields rely on this. to reach the field.
     */
    public Daydcr_Detailclass(String modTime, String territory, String WWith, String dcr_dt, String gifts, String name, String products, String remarks, String visitTime, String nextvisit, String pob, String cfeedback, String Trans_Detail_Slno,String CheckInTime,String CheckoutTime,String DcrAddress,String Session) {
        this.ModTime = modTime;
        this.Territory = territory;
        this.WWith = WWith;
        this.dcr_dt = dcr_dt;
        this.gifts = gifts;
        this.name = name;
        this.products = products;
        this.remarks = remarks;
        this.visitTime = visitTime;
        this.nextvisit = nextvisit;
        this.pob = pob;
        this.cfeedback = cfeedback;
        this.Trans_Detail_Slno = Trans_Detail_Slno;
        this.CheckInTime = CheckInTime;
        this.CheckoutTime = CheckoutTime;
        this.DcrAddress = DcrAddress;

        this.Session = Session;

    }

    public String getModTime() {
        return ModTime;
    }

    public void setModTime(String modTime) {
        // No this. is needed because the parameter modTime differs in case from the field ModTime;
        // renaming the parameter to ModTime would turn this into a self-assignment that leaves the
        // field unchanged.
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

    public String getGifts() {
        return gifts;
    }

    public String getDcr_dt() {
        return dcr_dt;
    }

    public void setDcr_dt(String dcr_dt) {
        this.dcr_dt = dcr_dt;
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

    public String getNextvisit() {
        return nextvisit;
    }

    public void setNextvisit(String nextvisit) {
        this.nextvisit = nextvisit;
    }

    public String getPob() {
        return pob;
    }

    public void setPob(String pob) {
        this.pob = pob;
    }
    public String getCfeedback() {
        return cfeedback;
    }

    public void setCfeedback(String cfeedback) {
        this.cfeedback = cfeedback;
    }

    public String getTrans_Detail_Slno() {
        return Trans_Detail_Slno;
    }

    public void setTrans_Detail_Slno(String Trans_Detail_Slno) {
        this.Trans_Detail_Slno = Trans_Detail_Slno;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public String getCheckoutTime() {
        return CheckoutTime;
    }

    public void setCheckInTime(String checkInTime) {
        // As in setModTime, the lower-case parameter name is what lets this bare assignment reach
        // the capitalised field.
        CheckInTime = checkInTime;
    }

    public void setCheckoutTime(String checkoutTime) {
        CheckoutTime = checkoutTime;
    }

    public String getDcrAddress() {
        return DcrAddress;
    }

    public void setDcrAddress(String dcrAddress) {
        DcrAddress = dcrAddress;
    }

    public String getSession() {
        return Session;
    }

    public void setSession(String session) {
        // this. is used here although session and Session already differ in case, so either form
        // stores the value.
        this.Session = session;
    }
}
