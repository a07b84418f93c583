/*
 * Holds one product row's entry values, most of them as strings. Every String field starts empty
 * rather than null, so getters return null only if a setter was given null. The seven-argument
 * constructor sets only id, name, rx quantity, samle, mode and the two flags. The other string
 * fields keep their empty start until their setters run. The two flags are package-private, while
 * the string fields are public as well as having accessors.
 */
package com.melratix.sanmedley.fragment.product.model;

public class DCR_ProductListModel {

    /**
     * Starting empty means callers can compare or display these values without first checking for
     * null.
     */
    public String productid ="";
    public String productname = "";
    public String productrxqty = "";
    public String productsamle = "";
    public String productrcpa = "";
    public String productfeed = "";
    public String productfeedid = "";
    public String productremarks = "";
    public String brandId ="";
    public String colorCode ="";
    public String categoryCode ="";
    public String productmode ="";
    /**
     * Package-private, so code outside this package reaches it only through isChecked and
     * setChecked.
     */
    boolean checked = false ;
    /**
     * A flag for the row's entry area, read and written through isEntry_layout_visible and
     * setEntry_layout_visible.
     */
    boolean entry_layout_visible = false;
    /**
     * Capitalised, unlike the other fields, so its setter assigns it without needing "this".
     */
    public String MainProductSample ="";


    /**
     * Leaves every string empty and both flags false, for filling in later through the setters.
     */
    public DCR_ProductListModel() {
    }

    /**
     * Parameters are positional and mostly strings, so their order (id, name, rx quantity, samle,
     * mode) must match exactly. Swapping two would go unnoticed at compile time.
     */
    public DCR_ProductListModel(String productid, String productname, String productrxqty, String productsamle, String productmode,boolean checked,boolean entry_layout_visible) {
        this.productid = productid;
        this.productname = productname;
        this.productrxqty = productrxqty;
        this.productsamle = productsamle;
        this.productmode = productmode;
        this.checked = checked;
        this.entry_layout_visible = entry_layout_visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProductrxqty() {
        return productrxqty;
    }

    public void setProductrxqty(String productrxqty) {
        this.productrxqty = productrxqty;
    }

    public String getProductsamle() {
        return productsamle;
    }

    public void setProductsamle(String productsamle) {
        this.productsamle = productsamle;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getProductrcpa() {
        return productrcpa;
    }

    public void setProductrcpa(String productrcpa) {
        this.productrcpa = productrcpa;
    }

    public String getProductfeed() {
        return productfeed;
    }

    public void setProductfeed(String productfeed) {
        this.productfeed = productfeed;
    }

    public String getProductfeedid() {
        return productfeedid;
    }

    public void setProductfeedid(String productfeedid) {
        this.productfeedid = productfeedid;
    }

    public boolean isEntry_layout_visible() {
        return entry_layout_visible;
    }

    public void setEntry_layout_visible(boolean entry_layout_visible) {
        this.entry_layout_visible = entry_layout_visible;
    }

    public String getProductremarks() {
        return productremarks;
    }

    public void setProductremarks(String productremarks) {
        this.productremarks = productremarks;
    }

    public String getProductmode() {
        return productmode;
    }

    public void setProductmode(String productmode) {
        this.productmode = productmode;
    }

    public String getMainProductSample() {
        return MainProductSample;
    }

    public void setMainProductSample(String mainProductSample) {
        MainProductSample = mainProductSample;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
