/*
 * Holds five strings describing one order: reference id, title, mode of order, DHP_Name and order
 * date. The constructor sets all of them at once, and each one can then be read or replaced
 * through its own getter and setter.
 */
package com.melratix.sanmedley.Order_Management.Sharing;

public class OrderDetails_pass_Model {
    String ref_id;
    String title;
    String Mode_of_Order;
    String DHP_Name;
    String Order_Date;

    /**
     * The fields are assigned in the order given, with no checks, so null or empty values are
     * stored as they are.
     */
    public OrderDetails_pass_Model(String ref_id, String title, String mode_of_Order, String DHP_Name, String order_Date) {
        this.ref_id = ref_id;
        this.title = title;
        // This needs no this prefix because the field name starts with a capital letter and so
        // differs from the parameter.
        Mode_of_Order = mode_of_Order;
        this.DHP_Name = DHP_Name;
        Order_Date = order_Date;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMode_of_Order() {
        return Mode_of_Order;
    }

    public void setMode_of_Order(String mode_of_Order) {
        Mode_of_Order = mode_of_Order;
    }

    public String getDHP_Name() {
        return DHP_Name;
    }

    public void setDHP_Name(String DHP_Name) {
        this.DHP_Name = DHP_Name;
    }

    public String getOrder_Date() {
        return Order_Date;
    }

    public void setOrder_Date(String order_Date) {
        Order_Date = order_Date;
    }
}
