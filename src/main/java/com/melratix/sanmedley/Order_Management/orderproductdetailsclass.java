/*
 * Holds one product line of an order as sixteen text values, from code, name and pack through
 * quantities, rate, values, discounts, remarks, orddiscount and ordtotal. The constructor fills
 * every field at once, and each field then has its own getter and setter, so an instance can be
 * changed after it is built. Nothing is computed, parsed or checked: each value is stored exactly
 * as the String passed in.
 */
package com.melratix.sanmedley.Order_Management;

public class orderproductdetailsclass {

    /**
     * Every value, including quantities, rates and amounts, is kept as a String, so callers must
     * parse it before doing arithmetic and should expect empty or null text.
     */
    private String Product_Code;
    private String Product_Name;
    private String Pack;
    private String Order_Sal_Qty;
    private String Order_Free_Qty;
    private String Order_Rate;
    private String Order_Value;
    private String NRV_Value;
    private String TotNet_Amt;
    private String Order_Sch_Qty;
    private String Order_Free_Value;
    private String Discount;
    /**
     * Kept separate from Discount; each has its own constructor argument, getter and setter, and
     * neither is derived from the other.
     */
    private String Std_discount;
    private String Remarks;
    /**
     * orddiscount and ordtotal are separate from Discount and Order_Value and are set only through
     * the constructor or their setters.
     */
    private String orddiscount;
    private String ordtotal;
    /**
     * Arguments map to fields strictly by position, and all of them are Strings, so swapping two
     * arguments still compiles and stores values in the wrong fields. The order is code, name,
     * pack, Order_Sal_Qty, Order_Free_Qty, rate, value, NRV_Value, TotNet_Amt, Order_Sch_Qty,
     * Order_Free_Value, discount, std_discount, remarks, orddiscount, ordtotal.
     */
    public orderproductdetailsclass(String product_Code, String product_Name, String pack, String order_Sal_Qty, String order_Free_Qty, String order_Rate, String order_Value, String NRV_Value, String TotNet_Amt,String order_Sch_Qty,String order_Free_Value,String discount,String std_discount,String remarks,String orddiscount,String ordtotal) {
        Product_Code = product_Code;
        Product_Name = product_Name;
        Pack = pack;
        Order_Sal_Qty = order_Sal_Qty;
        Order_Free_Qty = order_Free_Qty;
        Order_Rate = order_Rate;
        Order_Value = order_Value;
        this.NRV_Value = NRV_Value;
        this.TotNet_Amt = TotNet_Amt;
        this.Order_Sch_Qty=order_Sch_Qty;
        this.Order_Free_Value=order_Free_Value;
        this.Discount=discount;
        this.Std_discount=std_discount;
        this.Remarks=remarks;
        this.orddiscount=orddiscount;
        this.ordtotal=ordtotal;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public String getProduct_Code(){
        return Product_Code;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public String getProduct_Name(){
        return Product_Name;
    }

    public void setPack(String pack) {
        Pack = pack;
    }
    public String getPack(){
        return Pack;
    }

    public void setOrder_Sal_Qty(String order_Sal_Qty) {
        Order_Sal_Qty = order_Sal_Qty;
    }
    public String getOrder_Sal_Qty(){

     return Order_Sal_Qty ;
    }
    public void setOrder_Free_Qty(String order_Free_Qty) {
        Order_Free_Qty = order_Free_Qty;
    }
    public String getOrder_Free_Qty(){
        return Order_Free_Qty;
    }

    public void setOrder_Rate(String order_Rate) {
        Order_Rate = order_Rate;
    }

    public String getOrder_Rate(){
        return Order_Rate;
    }
    public void setOrder_Value(String order_Value){
        Order_Value = order_Value;
    }

    public String getOrder_Value(){
        return Order_Value;
    }
    public void setNRV_Value(String NRV_Value){
        this.NRV_Value = NRV_Value;
    }

    public String getNRV_Value(){
        return NRV_Value;
    }
    public void setTotNet_Amt(String TotNet_Amt){
        this.TotNet_Amt = TotNet_Amt;
    }
    public String getTotNet_Amt(){
        return TotNet_Amt;
    }

    public void setOrder_Sch_Qty(String Order_Sch_Qty){
        this.Order_Sch_Qty = Order_Sch_Qty;
    }
    public String getOrder_Sch_Qty(){
        return Order_Sch_Qty;
    }
    public void setOrder_Free_Value(String Order_Free_Value){
        this.Order_Free_Value = Order_Free_Value;
    }
    public String getOrder_Free_Value(){
        return Order_Free_Value;
    }
    public void setDiscount(String discount){
        this.Discount=discount;
    }
    public String getDiscount(){return  Discount;}
    public  void setRemarks(String Remarks){
        this.Remarks=Remarks;
    }
    public  String getRemarks(){return Remarks;}
    public String getStd_discount() {
        return Std_discount;
    }

    public void setStd_discount(String std_discount) {
        Std_discount = std_discount;
    }

    public String getOrddiscount() {
        return orddiscount;
    }

    public void setOrddiscount(String orddiscount) {
        this.orddiscount = orddiscount;
    }

    public String getOrdtotal() {
        return ordtotal;
    }

    public void setOrdtotal(String ordtotal) {
        this.ordtotal = ordtotal;
    }



}
