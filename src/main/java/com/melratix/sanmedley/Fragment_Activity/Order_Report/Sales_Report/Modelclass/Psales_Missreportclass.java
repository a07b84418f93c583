package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

import com.melratix.sanmedley.modelclass.Missreportclass;

/**
 * One row of the missed-call count report as the sales report opens it; the same fields as
 * Missreportclass.
 */
public class Psales_Missreportclass extends Missreportclass {

    public Psales_Missreportclass(String sf_code, String dcnt, String dmet, String dmis, String mRptdate, String name, String cluster, String mdate) {
        super(sf_code, dcnt, dmet, dmis, mRptdate, name, cluster, mdate);
    }
}
