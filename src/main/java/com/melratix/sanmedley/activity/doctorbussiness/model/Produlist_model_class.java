/*
 * Carries one product row's display and pricing data: name, pack, id, quantity, several rate
 * strings, a stored total, a selection flag and an Android Context supplied by the caller. Values
 * are stored as given, with no validation. Every field except the Context is public, so callers
 * may use the fields directly or the getters and setters, and both reach the same state.
 */
package com.melratix.sanmedley.activity.doctorbussiness.model;

import android.content.Context;

public class Produlist_model_class {
    public String productname,productid;
    public int product_qty;
    /**
     * Every rate is kept as a String, so any arithmetic on them needs the caller to parse them
     * first; nothing here keeps them numeric or consistent with product_totalvalue.
     */
    public String product_pack, ActFlg, MRP_Rate, NSR_Rate, Retailor_Rate, Selected_Rate, Target_Rate, product_Drate;
    /**
     * Stored independently of product_qty and the rates, so changing either of those does not
     * update this total.
     */
    public double product_totalvalue;
    public boolean checkbox;
    /**
     * Package-private, unlike the other fields, so code outside this package reaches it only
     * through getMcontext and setMcontext.
     */
    Context mcontext;


    /**
     * Parameter order differs from field order: after productid and ActFlg come the double total,
     * then the selected, D, retailer, MRP, NSR and target rates. Swapping two adjacent String
     * arguments still compiles and silently stores rates in the wrong fields.
     */
    public Produlist_model_class(String productname, String product_pack, int product_qty,String productid,String ActFlg,
                                 double product_totalvalue, String selected_Rate,String product_Drate,String Retailor_Rate, String MRP_Rate,String NSR_Rate, String Target_Rate, boolean checkbox, Context mcontext) {
        this.productname = productname;
        this.product_pack = product_pack;
        this.product_qty = product_qty;
        this.productid = productid;
        this.ActFlg = ActFlg;
        this.product_totalvalue = product_totalvalue;
        this.Selected_Rate = selected_Rate;
        this.product_Drate = product_Drate;
        this.Retailor_Rate = Retailor_Rate;
        this.MRP_Rate = MRP_Rate;
        this.NSR_Rate = NSR_Rate;
        this.Target_Rate = Target_Rate;
        this.checkbox = checkbox;
        this.mcontext = mcontext;
    }

    public String getProduct_Drate() {
        return product_Drate;
    }

    public void setProduct_Drate(String product_Drate) {
        this.product_Drate = product_Drate;
    }

    public String getRetailor_Rate() {
        return Retailor_Rate;
    }

    public void setRetailor_Rate(String retailor_Rate) {
        Retailor_Rate = retailor_Rate;
    }

    public String getMRP_Rate() {
        return MRP_Rate;
    }

    public void setMRP_Rate(String MRP_Rate) {
        this.MRP_Rate = MRP_Rate;
    }

    public String getNSR_Rate() {
        return NSR_Rate;
    }

    public void setNSR_Rate(String NSR_Rate) {
        this.NSR_Rate = NSR_Rate;
    }

    public String getSelected_Rate() {
        return Selected_Rate;
    }

    public void setSelected_Rate(String selected_Rate) {
        Selected_Rate = selected_Rate;
    }

    public String getActFlg() {
        return ActFlg;
    }

    public void setActFlg(String actFlg) {
        ActFlg = actFlg;
    }

    public String getTarget_Rate() {
        return Target_Rate;
    }

    public void setTarget_Rate(String target_Rate) {
        Target_Rate = target_Rate;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProduct_pack() {
        return product_pack;
    }

    public void setProduct_pack(String product_pack) {
        this.product_pack = product_pack;
    }

    public int getProduct_qty() {
        return product_qty;
    }

    public void setProduct_qty(int product_qty) {
        this.product_qty = product_qty;
    }

    public boolean isCheckbox() {
        return checkbox;
    }

    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public double getProduct_totalvalue() {
        return product_totalvalue;
    }

    public void setProduct_totalvalue(double product_totalvalue) {
        this.product_totalvalue = product_totalvalue;
    }
}
