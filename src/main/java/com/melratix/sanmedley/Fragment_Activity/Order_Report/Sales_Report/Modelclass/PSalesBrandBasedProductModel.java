package com.melratix.sanmedley.Fragment_Activity.Order_Report.Sales_Report.Modelclass;

/**
 * One product of the primary sales report for the whole division; the same fields as
 * PSalesHQBasedProductModel.
 */
public class PSalesBrandBasedProductModel extends PSalesHQBasedProductModel {

    public PSalesBrandBasedProductModel(String product_Name, String targtVal, String CSaleVal, String ach, String growth, String PCPM) {
        super(product_Name, targtVal, CSaleVal, ach, growth, PCPM);
    }
}
