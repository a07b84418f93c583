/*
 * Holds one stockist row for the primary/secondary screen: identifiers, names, period, division,
 * the two sale figures as raw text, and two flags. PrimaryStockDetAdapt reads the name and sales,
 * and while the user types it overwrites the sales, division, period and editable flag.
 */
package com.melratix.sanmedley.Fragment_Activity.Primary_Secondary;

public class PrimaryStockDetModel {
    String stock_id;
    String stock_name;
    String town_code;
    String town_name;
    String trans_month;
    String trans_year;
    String divisioncode;
    /**
     * Kept as typed text without parsing, and must be non-null because the adapter calls
     * equalsIgnoreCase on it.
     */
    String p_sale;
    String s_sale;
    int IsDataUpdated;
    /**
     * Set true by the adapter on any text change in either sale field, including the clearing done
     * when no month and year is chosen.
     */
    boolean isEditable;

    /**
     * Seven String parameters in a row make positional mix-ups silent, and isEditable comes before
     * IsDataUpdated, unlike the field order.
     */
    public PrimaryStockDetModel(String stock_id, String stock_name, String town_code, String town_name,
                                String trans_month, String trans_year, String divisioncode, String p_sale,
                                String s_sale, boolean isEditable, int IsDataUpdated) {
        this.stock_id = stock_id;
        this.stock_name = stock_name;
        this.town_code = town_code;
        this.town_name = town_name;
        this.trans_month = trans_month;
        this.trans_year = trans_year;
        this.divisioncode = divisioncode;
        this.p_sale = p_sale;
        this.s_sale = s_sale;
        this.isEditable = isEditable;
        this.IsDataUpdated = IsDataUpdated;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getTown_name() {
        return town_name;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }

    public String getTrans_month() {
        return trans_month;
    }

    /**
     * The adapter overwrites this from Dcrdatas.PriSecMonth whenever either sale is edited.
     */
    public void setTrans_month(String trans_month) {
        this.trans_month = trans_month;
    }

    public String getTrans_year() {
        return trans_year;
    }

    public void setTrans_year(String trans_year) {
        this.trans_year = trans_year;
    }

    public String getDivisioncode() {
        return divisioncode;
    }

    public void setDivisioncode(String divisioncode) {
        this.divisioncode = divisioncode;
    }

    public String getP_sale() {
        return p_sale;
    }

    public void setP_sale(String p_sale) {
        this.p_sale = p_sale;
    }

    public String getS_sale() {
        return s_sale;
    }

    public void setS_sale(String s_sale) {
        this.s_sale = s_sale;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public int getIsDataUpdated() {
        return IsDataUpdated;
    }

    public void setIsDataUpdated(int isDataUpdated) {
        IsDataUpdated = isDataUpdated;
    }
}
