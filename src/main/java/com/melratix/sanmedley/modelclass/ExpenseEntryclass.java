/*
 * Holds one expense line: an expense label, an amount, an image path, a file name, a code and a
 * type, all as Strings. The image path and file name start as empty strings, so their getters
 * return "" rather than null until set; the other fields start null.
 */
package com.melratix.sanmedley.modelclass;

public class ExpenseEntryclass {
    String str_expense;
    String str_amount;
    String Img_path = "";
    String str_expense_code;
    String str_expense_type;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    String filename = "";

    public ExpenseEntryclass() {

    }


    /**
     * Sets only the image path; label, amount, code and type stay null.
     */
    public ExpenseEntryclass(String img_path) {
        this.Img_path = img_path;
    }

    /**
     * Code and type are not covered here and stay null until their setters run.
     */
    public ExpenseEntryclass(String str_expense, String str_amount, String img_path) {
        this.str_expense = str_expense;
        this.str_amount = str_amount;
        this.Img_path = img_path;
    }

    public String getStr_expense() {
        return str_expense;
    }

    public void setStr_expense(String str_expense) {
        this.str_expense = str_expense;
    }

    public String getStr_amount() {
        return str_amount;
    }

    public void setStr_amount(String str_amount) {
        this.str_amount = str_amount;
    }

    public String getImg_path() {
        return Img_path;
    }

    public void setImg_path(String img_path) {
        // The field name Img_path differs in case from the parameter, so no this. qualifier is
        // needed to tell them apart.
        Img_path = img_path;
    }

    public String getStr_expense_code() {
        return str_expense_code;
    }

    public void setStr_expense_code(String str_expense_code) {
        this.str_expense_code = str_expense_code;
    }

    public String getStr_expense_type() {
        return str_expense_type;
    }

    public void setStr_expense_type(String str_expense_type) {
        this.str_expense_type = str_expense_type;
    }


}
