package com.melratix.sanmedley.modelclass;

/**
 * One missed doctor of the missed-call report: code, name, category, speciality, class,
 * qualification, territory and the missed date.
 */
public class Missedreport_Detailclass {

    private String listedDrCode;
    private String listedDr_Name;
    private String doc_Cat_SName;
    private String doc_Special_SName;
    private String doc_ClsSName;
    private String doc_QuaName;
    private String territory_Name;
    private String msdt;

    public Missedreport_Detailclass(String listedDrCode, String listedDr_Name, String doc_Cat_SName, String doc_Special_SName, String doc_ClsSName, String doc_QuaName, String territory_Name, String msdt) {
        this.listedDrCode = listedDrCode;
        this.listedDr_Name = listedDr_Name;
        this.doc_Cat_SName = doc_Cat_SName;
        this.doc_Special_SName = doc_Special_SName;
        this.doc_ClsSName = doc_ClsSName;
        this.doc_QuaName = doc_QuaName;
        this.territory_Name = territory_Name;
        this.msdt = msdt;
    }

    public String getListedDr_Name() {
        return listedDr_Name;
    }

    public String getDoc_Cat_SName() {
        return doc_Cat_SName;
    }

    public String getDoc_Special_SName() {
        return doc_Special_SName;
    }

    public String getDoc_ClsSName() {
        return doc_ClsSName;
    }

    public String getDoc_QuaName() {
        return doc_QuaName;
    }

    public String getTerritory_Name() {
        return territory_Name;
    }

    public String getMsdt() {
        return msdt;
    }
}
