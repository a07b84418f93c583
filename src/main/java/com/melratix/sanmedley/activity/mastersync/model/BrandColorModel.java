/*
 * Holds one brand color record as seven strings: id, name, Division_Code, SpltyCd, BColor,
 * color_slno and Product_Code_SlNo. Each field has a plain getter and setter with no checks or
 * conversion, so any value, null included, is stored as given.
 */
package com.melratix.sanmedley.activity.mastersync.model;

public class BrandColorModel {
    String id;
    String name;
    String Division_Code;
    String SpltyCd;
    String BColor;
    String color_slno;
    String Product_Code_SlNo;

    /**
     * All seven arguments are Strings taken by position, so two swapped values still compile.
     * Callers must pass them in the declared order.
     */
    public BrandColorModel(String id, String name, String Division_Code, String SpltyCd, String BColor,
                           String color_slno, String Product_Code_SlNo) {
        this.id = id;
        this.name = name;

        this.Division_Code = Division_Code;
        this.SpltyCd = SpltyCd;
        this.BColor = BColor;
        this.color_slno = color_slno;
        this.Product_Code_SlNo = Product_Code_SlNo;

    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getDivision_Code() {
        return Division_Code;
    }

    public void setDivision_Code(String Division_Code) {
        this.Division_Code = Division_Code;
    }


    public String getSpltyCd() {
        return SpltyCd;
    }

    public void setSpltyCd(String SpltyCd) {
        this.SpltyCd = SpltyCd;
    }

    /**
     * BColor stays text, and nothing in this class parses it into a color.
     */
    public String getBColor() {
        return BColor;
    }

    public void setBColor(String BColor) {
        this.BColor = BColor;
    }


    public String getColor_slno() {
        return color_slno;
    }

    public void setColor_slno(String color_slno) {
        this.color_slno = color_slno;
    }


    public String getProduct_Code_SlNo() {
        return Product_Code_SlNo;
    }

    public void setProduct_Code_SlNo(String Product_Code_SlNo) {
        this.Product_Code_SlNo = Product_Code_SlNo;
    }
}
