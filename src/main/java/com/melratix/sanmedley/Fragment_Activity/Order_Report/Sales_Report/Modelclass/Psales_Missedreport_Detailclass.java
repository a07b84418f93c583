package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

import com.melratix.sanmedley.modelclass.Missedreport_Detailclass;

/**
 * One missed doctor as the sales report lists it; the same fields as Missedreport_Detailclass.
 */
public class Psales_Missedreport_Detailclass extends Missedreport_Detailclass {

    public Psales_Missedreport_Detailclass(String listedDrCode, String listedDr_Name, String doc_Cat_SName, String doc_Special_SName, String doc_ClsSName, String doc_QuaName, String territory_Name, String msdt) {
        super(listedDrCode, listedDr_Name, doc_Cat_SName, doc_Special_SName, doc_ClsSName, doc_QuaName, territory_Name, msdt);
    }
}
