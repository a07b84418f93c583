/*
 * Holds one order record as twelve private String fields, all set by the constructor and exposed
 * through getter and setter pairs. Values are stored exactly as given, with no parsing, so codes,
 * dates and flags keep the caller's text form and may be null or empty. Because the fields are
 * private, the accessors are the only way other classes can read or change them.
 */
package com.melratix.sanmedley.modelclass;

public class OrderDetails {
    private String Trans_SlNo;
    private String Stockist_Code;
    private String Stockist_Name;
    private String Mode_of_Order;
    private String DHP_Code;
    private String DHP_Name;
    /**
     * Order_Date, Order_Month and Order_Year are separate fields, and setting one does not change
     * the others. A caller that edits the date must update the month and year itself to keep them
     * matching.
     */
    private String Order_Date;
    private String Order_Month;
    private String Order_Year;
    private String Order_type;
    /**
     * approve_flag and Order_Flag are distinct values held side by side, and neither setter
     * touches the other.
     */
    private String approve_flag;
    private String Order_Flag;
    /**
     * All twelve parameters are Strings taken in the same order as the field declarations, so two
     * swapped arguments still compile and end up in each other's fields.
     */
    public OrderDetails(String Trans_SlNo, String Stockist_Code, String Stockist_Name, String Mode_of_Order, String DHP_Code, String DHP_Name, String Order_Date, String Order_Month, String Order_Year, String Order_type, String approve_flag, String Order_Flag) {
        this.Trans_SlNo = Trans_SlNo;
        this.Stockist_Code = Stockist_Code;
        this.Stockist_Name = Stockist_Name;
        this.Mode_of_Order = Mode_of_Order;
        this.DHP_Code = DHP_Code;
        this.DHP_Name = DHP_Name;
        this.Order_Date = Order_Date;
        this.Order_Month = Order_Month;
        this.Order_Year = Order_Year;
        this.Order_type=Order_type;
        this.approve_flag=approve_flag;
        this.Order_Flag=Order_Flag;
    }

    public void setTrans_SlNo(String Trans_SlNo) {
        this.Trans_SlNo = Trans_SlNo;
    }

    public String getTrans_SlNo() {
        return this.Trans_SlNo;
    }

    public void setStockist_Code(String Stockist_Code) {
        this.Stockist_Code = Stockist_Code;
    }

    public String getStockist_Code() {
        return this.Stockist_Code;
    }

    public void setStockist_Name(String Stockist_Name) {
        this.Stockist_Name = Stockist_Name;
    }

    public String getStockist_Name() {
        return this.Stockist_Name;
    }

    public void setMode_of_Order(String Mode_of_Order) {
        this.Mode_of_Order = Mode_of_Order;
    }

    public String getMode_of_Order() {
        return this.Mode_of_Order;
    }

    public void setDHP_Code(String DHP_Code) {
        this.DHP_Code = DHP_Code;
    }

    public String getDHP_Code() {
        return this.DHP_Code;
    }

    public void setDHP_Name(String DHP_Name) {
        this.DHP_Name = DHP_Name;
    }

    public String getDHP_Name() {
        return this.DHP_Name;
    }

    public void setOrder_Date(String Order_Date) {
        this.Order_Date = Order_Date;
    }

    public String getOrder_Date() {
        return this.Order_Date;
    }

    public void setOrder_Month(String Order_Month) {
        this.Order_Month = Order_Month;
    }

    public String getOrder_Month() {
        return this.Order_Month;
    }

    public void setOrder_Year(String Order_Year) {
        this.Order_Year = Order_Year;
    }

    public String getOrder_Year() {
        return this.Order_Year;
    }

    public void setOrder_type(String Order_type) {
        this.Order_type = Order_type;
    }

    public String getOrder_type() {
        return this.Order_type;
    }

    public void setApprove_flag(String approve_flag) {
        this.approve_flag = approve_flag;
    }

    public String getApprove_flag() {
        return this.approve_flag;
    }

    public String getOrder_Flag() {
        return this.Order_Flag;
    }

    public void setOrder_Flag(String order_Flag) {
        this.Order_Flag = order_Flag;
    }
}
