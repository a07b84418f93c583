/*
 * Models one listed doctor's sales or business entry, with an optional list of per-product price
 * lines held in the nested ProductData. Each of the three constructors fills a different subset of
 * fields: one takes a business value, creation date and transaction number; one takes header,
 * staff, division and transaction month and year; one takes a total value. Fields a constructor
 * skips stay null, or 0.0 for the two doubles, until a setter fills them, so getters return null
 * for anything neither the chosen constructor nor a later setter set.
 */
package com.melratix.sanmedley.activity.doctorbussiness.model;

import java.util.List;

public class Sales_data_modal_class {
    private String listedDrCode;
    private String listedDrName;
    /**
     * month and year are set only through their setters. The eight-argument constructor fills
     * transMonth and transYear instead, and the two pairs are not linked.
     */
    private String month;
    private String year;
    private String town_name;
    private  String dr_class;
    private String doctor_category;
    private  double Business_value;
    private String doctor_speciality;
    private String trans_no;
    private String headNo;
    private String sfCode;
    private String divisionCode;
    private String transMonth;
    private String transYear;
    private String createdate;
    /**
     * No constructor fills this list, so it stays null until setProductDataList is called. The
     * setter stores the caller's list reference, so later changes to that list show through here.
     */
    private List<ProductData> productDataList;
    /**
     * Separate from Business_value: the seven-argument constructor sets this field and the
     * nine-argument one sets Business_value, and neither reads the other.
     */
    private  double Total_value;

    public List<ProductData> getProductDataList() {
        return productDataList;
    }

    public void setProductDataList(List<ProductData> productDataList) {
        this.productDataList = productDataList;
    }

    /**
     * Used where a business value and transaction number are known. headNo, sfCode, divisionCode,
     * transMonth, transYear, month, year and Total_value are left unset.
     */
    public Sales_data_modal_class(String listedDrCode, String listedDrName, String doctor_category, String town_name, String doctor_speciality,double Business_value,String dr_class,String createdate,String trans_no) {
        this.listedDrCode = listedDrCode;
        this.listedDrName = listedDrName;
        this.doctor_category = doctor_category;
        this.town_name = town_name;
        this.doctor_speciality = doctor_speciality;
        this.Business_value = Business_value;
        this.dr_class = dr_class;
        this.createdate = createdate;
        this.trans_no = trans_no;
    }

    /**
     * Sets identity and transaction period but no category, town, speciality, class or value, so
     * both getBusiness_value and getTotal_value return 0.0 for objects built this way.
     */
    public Sales_data_modal_class(String headNo, String sfCode, String divisionCode, String transMonth, String transYear, String listedDrCode, String listedDrName, String createdate) {
        this.headNo = headNo;
        this.sfCode = sfCode;
        this.divisionCode = divisionCode;
        this.transMonth = transMonth;
        this.transYear = transYear;
        this.listedDrCode = listedDrCode;
        this.listedDrName = listedDrName;
        this.createdate = createdate;
    }

    /**
     * Takes the same doctor descriptors as the nine-argument constructor, but with a total value
     * in place of the business value and no creation date or transaction number. dr_class comes
     * just before Total_value here, whereas in the nine-argument form it follows Business_value.
     */
    public Sales_data_modal_class(String listedDrCode, String listedDrName, String doctor_category, String town_name, String doctor_speciality,String dr_class,double Total_value) {
        this.listedDrCode = listedDrCode;
        this.listedDrName = listedDrName;
        this.doctor_category = doctor_category;
        this.town_name = town_name;
        this.doctor_speciality = doctor_speciality;
        this.dr_class = dr_class;
        this.Total_value = Total_value;
    }

    public String getTrans_no() {
        return trans_no;
    }

    public void setTrans_no(String trans_no) {
        this.trans_no = trans_no;
    }

    public  double getBusiness_value() {
        return Business_value;
    }

    public void setBusiness_value(double business_value) {
        Business_value = business_value;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public  double getTotal_value() {
        return Total_value;
    }

    public void setTotal_value(double total_value) {
        Total_value = total_value;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTown_name() {
        return town_name;
    }

    public void setTown_name(String town_name) {
        this.town_name = town_name;
    }

    public  String getDr_class() {
        return dr_class;
    }

    public void setDr_class(String dr_class) {
        this.dr_class = dr_class;
    }

    public String getHeadNo() {
        return headNo;
    }

    public void setHeadNo(String headNo) {
        this.headNo = headNo;
    }

    public String getSfCode() {
        return sfCode;
    }

    public void setSfCode(String sfCode) {
        this.sfCode = sfCode;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getTransMonth() {
        return transMonth;
    }

    public void setTransMonth(String transMonth) {
        this.transMonth = transMonth;
    }

    public String getTransYear() {
        return transYear;
    }

    public void setTransYear(String transYear) {
        this.transYear = transYear;
    }

    public String getListedDrCode() {
        return listedDrCode;
    }

    public void setListedDrCode(String listedDrCode) {
        this.listedDrCode = listedDrCode;
    }

    public String getListedDrName() {
        return listedDrName;
    }

    public void setListedDrName(String listedDrName) {
        this.listedDrName = listedDrName;
    }

    public String getDoctor_speciality() {
        return doctor_speciality;
    }

    public void setDoctor_speciality(String doctor_speciality) {
        this.doctor_speciality = doctor_speciality;
    }

    public String getDoctor_category() {
        return doctor_category;
    }

    public void setDoctor_category(String doctor_category) {
        this.doctor_category = doctor_category;
    }

    /**
     * One product price line. It is a static nested class, so it can be created without a
     * Sales_data_modal_class instance and holds no reference to one. Its only constructor sets the
     * territory code and name, the five prices and the target price. Detail number, division,
     * doctor, speciality, product code, quantity, value, detail name and sale unit stay null until
     * their setters are called.
     */
    public static class ProductData {
        private String Detail_No;
        private String Division_Code;
        private String ListedDrCode;
        private String Speciality_Code;
        private String Territory_Code;
        private String Product_Code;
        /**
         * Quantity and every price are Strings, so any total across lines needs the caller to
         * parse them.
         */
        private String Product_Quantity;
        private String MRP_Price;
        private String Retailor_Price;
        private String Distributor_Price;
        private String NSR_Price;
        private String Sample_Price;

        /**
         * Free-form string set only through setValue; nothing here links it to the quantity or the
         * prices.
         */
        private String value;

        public String getDetail_No() {
            return Detail_No;
        }

        public void setDetail_No(String detail_No) {
            Detail_No = detail_No;
        }

        public String getDivision_Code() {
            return Division_Code;
        }

        public void setDivision_Code(String division_Code) {
            Division_Code = division_Code;
        }

        public String getListedDrCode() {
            return ListedDrCode;
        }

        public void setListedDrCode(String listedDrCode) {
            ListedDrCode = listedDrCode;
        }

        public String getSpeciality_Code() {
            return Speciality_Code;
        }

        public void setSpeciality_Code(String speciality_Code) {
            Speciality_Code = speciality_Code;
        }

        public String getTerritory_Code() {
            return Territory_Code;
        }

        public void setTerritory_Code(String territory_Code) {
            Territory_Code = territory_Code;
        }

        public String getProduct_Code() {
            return Product_Code;
        }

        public void setProduct_Code(String product_Code) {
            Product_Code = product_Code;
        }

        public String getProduct_Quantity() {
            return Product_Quantity;
        }

        public void setProduct_Quantity(String product_Quantity) {
            Product_Quantity = product_Quantity;
        }

        public String getMRP_Price() {
            return MRP_Price;
        }

        public void setMRP_Price(String MRP_Price) {
            this.MRP_Price = MRP_Price;
        }

        public String getRetailor_Price() {
            return Retailor_Price;
        }

        public void setRetailor_Price(String retailor_Price) {
            Retailor_Price = retailor_Price;
        }

        public String getDistributor_Price() {
            return Distributor_Price;
        }

        public void setDistributor_Price(String distributor_Price) {
            Distributor_Price = distributor_Price;
        }

        public String getNSR_Price() {
            return NSR_Price;
        }

        public void setNSR_Price(String NSR_Price) {
            this.NSR_Price = NSR_Price;
        }

        public String getSample_Price() {
            return Sample_Price;
        }

        public void setSample_Price(String sample_Price) {
            Sample_Price = sample_Price;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Arguments bind by position: territory code, then the MRP, retailer, distributor, NSR and
         * sample prices, then territory name and target price. The territory name comes after the
         * prices rather than next to the territory code, so callers must keep that order.
         */
        public ProductData(String territory_Code, String MRP_Price, String retailor_Price, String distributor_Price, String NSR_Price, String sample_Price,String Territory_Name,String Target_Price) {
            Territory_Code = territory_Code;
            this.MRP_Price = MRP_Price;
            Retailor_Price = retailor_Price;
            Distributor_Price = distributor_Price;
            this.NSR_Price = NSR_Price;
            Sample_Price = sample_Price;
            this.Territory_Name = Territory_Name;
            this.Target_Price = Target_Price;
        }

        public String getProduct_Detail_Name() {
            return Product_Detail_Name;
        }

        public void setProduct_Detail_Name(String product_Detail_Name) {
            Product_Detail_Name = product_Detail_Name;
        }

        /**
         * These field declarations sit among the methods but are ordinary instance fields; Java
         * lets the methods above use them whatever the textual order.
         */
        private  String Product_Detail_Name;

        public String getProduct_Sale_Unit() {
            return Product_Sale_Unit;
        }

        public void setProduct_Sale_Unit(String product_Sale_Unit) {
            Product_Sale_Unit = product_Sale_Unit;
        }

        private  String Product_Sale_Unit;

        private String Territory_Name;

        public String getTerritory_Name() {
            return Territory_Name;
        }

        public void setTerritory_Name(String territory_Name) {
            Territory_Name = territory_Name;
        }

        public String getTarget_Price() {
            return Target_Price;
        }

        public void setTarget_Price(String target_Price) {
            Target_Price = target_Price;
        }

        private String Target_Price;
    }
}
