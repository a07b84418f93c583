/*
 * Holds one product's code and name plus two stock balance pairs, old and new, each with a typed
 * and an available value, all as strings. The only constructor takes all six values, with no
 * defaults, so a field is null only if null was passed in. The setters allow any value to change
 * after construction.
 */
package com.melratix.sanmedley.fragment.product.model;

public class DCR_ProductLocalTableModel
{
    /**
     * Package-private fields can also be read directly by other classes in this package, bypassing
     * the getters.
     */
    String product_code;
    String product_name;
    String old_typed_stock_balance;
    String old_available_stock_balance;
    String new_typed_stock_balance;
    String new_available_stock_balance;

    /**
     * All six parameters are strings, so their order is the only guard. The order is code, name,
     * old typed, old available, new typed, new available, and two of them swapped would still
     * compile.
     */
    public DCR_ProductLocalTableModel(String product_code, String product_name, String old_typed_stock_balance, String old_available_stock_balance, String new_typed_stock_balance, String new_available_stock_balance) {
        this.product_code = product_code;
        this.product_name = product_name;
        this.old_typed_stock_balance = old_typed_stock_balance;
        this.old_available_stock_balance = old_available_stock_balance;
        this.new_typed_stock_balance = new_typed_stock_balance;
        this.new_available_stock_balance = new_available_stock_balance;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOld_typed_stock_balance() {
        return old_typed_stock_balance;
    }

    public void setOld_typed_stock_balance(String old_typed_stock_balance) {
        this.old_typed_stock_balance = old_typed_stock_balance;
    }

    public String getOld_available_stock_balance() {
        return old_available_stock_balance;
    }

    public void setOld_available_stock_balance(String old_available_stock_balance) {
        this.old_available_stock_balance = old_available_stock_balance;
    }

    public String getNew_typed_stock_balance() {
        return new_typed_stock_balance;
    }

    public void setNew_typed_stock_balance(String new_typed_stock_balance) {
        this.new_typed_stock_balance = new_typed_stock_balance;
    }

    public String getNew_available_stock_balance() {
        return new_available_stock_balance;
    }

    public void setNew_available_stock_balance(String new_available_stock_balance) {
        this.new_available_stock_balance = new_available_stock_balance;
    }
}
