/*
 * Carries one entry linking a doctor, a chemist, a chemist product and a competing brand, product
 * and reason, with unit, quantities, rates and remarks, all as strings. Every text field starts
 * empty and type starts at -1. Each constructor blanks the fields it does not take and then copies
 * in its arguments, so the constructors differ only in which fields arrive filled. The shorter
 * String-only constructors fill growing subsets of the chemist-product and competitor fields,
 * while the nine-argument one fills the doctor, chemist and our-product fields and alone sets
 * type. Fields are public, and no value is checked or parsed.
 */
package com.melratix.sanmedley.model;

public class RcpaClassNew {

    /**
     * Every constructor except the nine-argument one sets this to -1, and afterwards only setType
     * or direct assignment changes it.
     */
    public int type;
    /**
     * The initialisers give every String field a non-null empty value, but any constructor or
     * setter stores null if it is passed null, so getters can still return null.
     */
    public String doctorName = "";
    public String doctorId = "";

    public String chemistName = "";
    public String chemistId ="";
    public String chemistProductName = "";
    public String chemistProductId ="";
    public String chemistQuantity = "";

    public String competitorBrandName = "";
    public String competitorBrandId = "";
    public String competitorProduct = "";
    public String competitorProductId = "";
    public String competitorReason = "";
    public String competitorReasonId ="";
    /**
     * unit, competitorQuantity, competitorRate and remarks are blanked by every constructor and
     * never taken as arguments, so they get values only through their setters or direct field
     * assignment.
     */
    public String unit = "";
    public String competitorQuantity = "";
    public String competitorRate = "";
    public String remarks = "";
    public String ourProductRate = "";

    public String getCompetitorBrandId() {
        return competitorBrandId;
    }

    public void setCompetitorBrandId(String competitorBrandId) {
        this.competitorBrandId = competitorBrandId;
    }
    public String getCompetitorProductId() {
        return competitorProductId;
    }

    public void setCompetitorProductId(String competitorProductId) {
        this.competitorProductId = competitorProductId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getChemistId() {
        return chemistId;
    }

    public void setChemistId(String chemistId) {
        this.chemistId = chemistId;
    }

    public String getChemistProductId() {
        return chemistProductId;
    }

    public void setChemistProductId(String chemistProductId) {
        this.chemistProductId = chemistProductId;
    }

    public String getChemistName() {
        return chemistName;
    }

    public void setChemistName(String chemistName) {
        this.chemistName = chemistName;
    }

    public String getChemistProductName() {
        return chemistProductName;
    }

    public void setChemistProductName(String chemistProductName) {
        this.chemistProductName = chemistProductName;
    }

    public String getCompetitorBrandName() {
        return competitorBrandName;
    }

    public void setCompetitorBrandName(String competitorBrandName) {
        this.competitorBrandName = competitorBrandName;
    }

    public String getCompetitorProduct() {
        return competitorProduct;
    }

    public void setCompetitorProduct(String competitorProduct) {
        this.competitorProduct = competitorProduct;
    }

    public String getChemistQuantity() {
        return chemistQuantity;
    }

    public void setChemistQuantity(String chemistQuantity) {
        this.chemistQuantity = chemistQuantity;
    }

    public String getCompetitorRate() {
        return competitorRate;
    }

    public void setCompetitorRate(String competitorRate) {
        this.competitorRate = competitorRate;
    }

    public String getCompetitorReason() {
        return competitorReason;
    }

    public void setCompetitorReason(String competitorReason) {
        this.competitorReason = competitorReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Repeats the values the field initialisers already gave, giving an entry with type -1 and
     * every text field empty.
     */
    public RcpaClassNew()
    {
        type = -1;
        doctorName = "";
        doctorId = "";
        chemistName = "";
        chemistId ="";
        chemistProductName = "";
        chemistProductId ="";
        chemistQuantity = "";
        competitorBrandName = "";
        competitorBrandId = "";
        competitorProduct = "";
        competitorProductId = "";
        competitorReason = "";
        competitorReasonId ="";
        unit = "";
        competitorQuantity = "";
        competitorRate = "";
        remarks = "";
        ourProductRate = "";
    }

    /**
     * Takes only chemistProductId and assigns it after the blanking, so every other field stays
     * empty and type stays -1.
     */
    public RcpaClassNew(String chemistProductId)

    {
        type = -1;
        doctorName = "";
        doctorId = "";
        chemistName = "";
        chemistId ="";
        chemistProductName = "";
        chemistQuantity = "";
        competitorBrandName = "";
        competitorBrandId = "";
        competitorProduct = "";
        competitorProductId = "";
        competitorReason = "";
        competitorReasonId ="";
        unit = "";
        competitorQuantity = "";
        competitorRate = "";
        remarks = "";
        ourProductRate = "";
        this.chemistProductId = chemistProductId;

    }

    /**
     * Fills the chemist name and chemist product name while every id stays empty; for example, new
     * RcpaClassNew("A", "B") gives chemistName "A", chemistProductName "B" and chemistId "".
     */
    public RcpaClassNew(String chemistName,String chemistProductName)

    {
        type = -1;
        doctorName = "";
        doctorId = "";
        chemistId ="";
        chemistProductId ="";
        chemistQuantity = "";
        competitorBrandName = "";
        competitorBrandId = "";
        competitorProduct = "";
        competitorProductId = "";
        competitorReason = "";
        competitorReasonId ="";
        unit = "";
        competitorQuantity = "";
        competitorRate = "";
        remarks = "";
        ourProductRate = "";
        this.chemistName = chemistName;
        this.chemistProductName = chemistProductName;

    }

    /**
     * Each pair is passed id first, then name, for both the chemist product and the competitor
     * brand. All four are Strings, so swapping them compiles and silently stores a name in an id
     * field.
     */
    public RcpaClassNew(String chemistProductId,String chemistProductName,String competitorBrandId,String competitorBrandName)

    {
        type = -1;
        doctorName = "";
        doctorId = "";
        chemistName = "";
        chemistId ="";
        chemistQuantity = "";
        competitorProduct = "";
        competitorProductId = "";
        competitorReason = "";
        competitorReasonId ="";
        unit = "";
        competitorQuantity = "";
        competitorRate = "";
        remarks = "";
        ourProductRate = "";
        this.chemistProductId = chemistProductId;
        this.chemistProductName = chemistProductName;
        this.competitorBrandId = competitorBrandId;
        this.competitorBrandName = competitorBrandName;

    }

    /**
     * Extends the four-argument form with the competitor product. The fifth argument is its id and
     * the sixth its name, which is stored in the competitorProduct field, not in a field named for
     * a name.
     */
    public RcpaClassNew(String chemistProductId,String chemistProductName,String competitorBrandId,String competitorBrandName,String competitorProductId,String competitorProductname)

    {
        type = -1;
        doctorName = "";
        doctorId = "";
        chemistName = "";
        chemistId ="";
        chemistQuantity = "";
        competitorReason = "";
        competitorReasonId ="";
        unit = "";
        competitorQuantity = "";
        competitorRate = "";
        remarks = "";
        ourProductRate = "";
        this.chemistProductId = chemistProductId;
        this.chemistProductName = chemistProductName;
        this.competitorBrandId = competitorBrandId;
        this.competitorBrandName = competitorBrandName;
        this.competitorProduct = competitorProductname;
        this.competitorProductId = competitorProductId;

    }

    /**
     * Extends the six-argument form with the competitor reason, id first (ReasonId) then text
     * (CompetitorReason). Only the doctor, chemist, chemistQuantity, unit, quantity, rate, remarks
     * and ourProductRate fields stay empty, and type stays -1.
     */
    public RcpaClassNew(String chemistProductId,String chemistProductName,String competitorBrandId,String competitorBrandName,String competitorProductId,String competitorProductname,String ReasonId,String CompetitorReason)

    {
        type = -1;
        doctorName = "";
        doctorId = "";
        chemistName = "";
        chemistId ="";
        chemistQuantity = "";
        unit = "";
        competitorQuantity = "";
        competitorRate = "";
        remarks = "";
        ourProductRate = "";

        this.chemistProductId = chemistProductId;
        this.chemistProductName = chemistProductName;
        this.competitorBrandId = competitorBrandId;
        this.competitorBrandName = competitorBrandName;
        this.competitorProductId = competitorProductId;
        this.competitorProduct = competitorProductname;
        this.competitorReasonId = ReasonId;
        this.competitorReason = CompetitorReason;
    }

    /**
     * Fills the doctor, chemist and our-product side and is the only constructor that sets type.
     * Here names come before ids (doctorName then doctorId, ChemistProductName then
     * ChemistProductId), the reverse of the competitor-side constructors. Every competitor field,
     * plus unit and remarks, is blanked.
     */
    public RcpaClassNew(int type, String doctorName, String doctorId, String chemistName, String chemistId,
                        String ChemistProductName, String ChemistProductId, String chemistquantity,String ourProductRate)
    {

        this.competitorBrandName = "";
        this.competitorBrandId = "";
        this.competitorProduct = "";
        this.competitorProductId = "";
        this.competitorReason = "";
        this.competitorReasonId ="";
        this.unit = "";
        this.competitorQuantity = "";
        this.competitorRate = "";
        this.remarks = "";

        // These run after the blanking block, so the arguments are what remain. None are checked,
        // so a null or non-numeric quantity or rate is stored as given.
        this.type = type;
        this.doctorName = doctorName;
        this.doctorId = doctorId;
        this.chemistName = chemistName;
        this.chemistId = chemistId;
        this.chemistProductName = ChemistProductName;
        this.chemistProductId = ChemistProductId;
        this.chemistQuantity = chemistquantity;
        this.ourProductRate = ourProductRate;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public String getUnit()
    {
        return unit;
    }

    public String getCompetitorQuantity() {
        return competitorQuantity;
    }

    public void setCompetitorQuantity(String competitorQuantity) {
        this.competitorQuantity = competitorQuantity;
    }


    public String getOurProductRate() {
        return ourProductRate;
    }

    public void setOurProductRate(String ourProductRate) {
        this.ourProductRate = ourProductRate;
    }

    /**
     * Returns -1 for any entry built by a constructor other than the nine-argument one, unless
     * setType was called since.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompetitorReasonId() {
        return competitorReasonId;
    }

    public void setCompetitorReasonId(String competitorReasonId) {
        this.competitorReasonId = competitorReasonId;
    }
}
