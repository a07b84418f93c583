/*
 * Pairs an input name with its quantity. Both are public String fields, also reachable through
 * getters and setters; the quantity is text, not a number.
 */
package com.melratix.sanmedley.modelclass;

public class Input_report_class {
    public String inputname;

    public String getInput_qty() {
        return input_qty;
    }

    public void setInput_qty(String input_qty) {
        this.input_qty = input_qty;
    }

    public String input_qty;

    public Input_report_class(String inputname,String input_qty) {
        this.inputname = inputname;
        this.input_qty = input_qty;
    }

    public String getInputname() {
        return inputname;
    }

    public void setInputname(String inputname) {
        this.inputname = inputname;
    }
}
