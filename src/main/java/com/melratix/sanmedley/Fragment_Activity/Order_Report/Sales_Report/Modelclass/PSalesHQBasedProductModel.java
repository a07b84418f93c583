package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

/**
 * One product of the primary sales report for a headquarters: target and sale values (in lakhs),
 * achievement and growth (percent) and sale per head per month, all as the server sends them.
 */
public class PSalesHQBasedProductModel {
    String Product_Name, TargtVal, CSaleVal, Ach, Growth, PCPM;

    public PSalesHQBasedProductModel(String product_Name, String targtVal, String CSaleVal, String ach, String growth, String PCPM) {
        Product_Name = product_Name;
        TargtVal = targtVal;
        this.CSaleVal = CSaleVal;
        Ach = ach;
        Growth = growth;
        this.PCPM = PCPM;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public String getTargtVal() {
        return TargtVal;
    }

    public String getCSaleVal() {
        return CSaleVal;
    }

    public String getAch() {
        return Ach;
    }

    public String getGrowth() {
        return Growth;
    }

    public String getPCPM() {
        return PCPM;
    }
}
