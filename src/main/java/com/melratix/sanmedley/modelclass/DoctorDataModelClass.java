/*
 * Stores one doctor record as twenty-eight private text fields, all filled by one constructor and
 * then read or replaced through getter and setter pairs. Every value, including lat, lon and
 * Tagged_time, is kept as a string, so any numeric or date use has to parse it at the point of
 * use.
 */
package com.melratix.sanmedley.modelclass;

public class DoctorDataModelClass {

    /**
     * All fields are private, so code outside this class reads and changes them only through the
     * getters and setters.
     */
    private String id;
    private String name;
    private String town_code;
    private String town_name;
    /**
     * doctor_category and Doc_Cat_Code, like dr_class and Doc_ClsCode, are independent fields:
     * setting one never changes the other.
     */
    private String doctor_category;
    private String Doc_Cat_Code;
    private String doctor_speciality;
    private String dr_class;
    private String Doc_ClsCode;
    private String DOB;
    private String DOW;
    private String Tlvst;
    private String Drvst_month;
    private String Product_Code;
    private String Product_Brd_Code;
    private String Doc_Special_Code;
    private String idsl;
    private String Gcount;
    private String Geototal;
    private String img_name;
    private String cus_phone;
    private String hospital_code;
    private String hospital_name;
    /**
     * lat and lon are Strings; a caller needing a number must parse them, and Double.parseDouble
     * on empty or non-numeric text throws NumberFormatException.
     */
    private String lat;
    private String lon;
    private String Tagged_time;
    private String addrs;
    private String StatFlag;



    /**
     * Takes twenty-eight Strings by position in the same order as the field declarations, so a
     * swapped pair such as lat and lon compiles and is stored reversed; null and empty values are
     * kept as given.
     */
    public DoctorDataModelClass(String id, String name, String town_code, String town_name, String doctor_category, String doc_Cat_Code, String doctor_speciality, String dr_class, String doc_ClsCode, String DOB, String DOW, String tlvst, String drvst_month, String product_Code, String product_Brd_Code, String doc_Special_Code, String idsl, String gcount, String geototal, String img_name, String cus_phone, String hospital_code, String hospital_name, String lat, String lon, String tagged_time, String addrs,String StatFlag) {
        this.id = id;
        this.name = name;
        this.town_code = town_code;
        this.town_name = town_name;
        this.doctor_category = doctor_category;
        this.Doc_Cat_Code = doc_Cat_Code;
        this.doctor_speciality = doctor_speciality;
        this.dr_class = dr_class;
        this.Doc_ClsCode = doc_ClsCode;
        // The DOB and DOW parameters share the field names exactly, so this. is what routes each
        // value to its field.
        this.DOB = DOB;
        this.DOW = DOW;
        this.Tlvst = tlvst;
        this.Drvst_month = drvst_month;
        this.Product_Code = product_Code;
        this.Product_Brd_Code = product_Brd_Code;
        this.Doc_Special_Code = doc_Special_Code;
        this.idsl = idsl;
        this.Gcount = gcount;
        this.Geototal = geototal;
        this.img_name = img_name;
        this.cus_phone = cus_phone;
        this.hospital_code = hospital_code;
        this.hospital_name = hospital_name;
        this.lat = lat;
        this.lon = lon;
        this.Tagged_time = tagged_time;
        this.addrs = addrs;
        // this. is required here because the parameter StatFlag has the same name as the field; a
        // bare StatFlag = StatFlag would leave the field null.
        this.StatFlag= StatFlag;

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

    public String getDoctor_category() {
        return doctor_category;
    }

    public void setDoctor_category(String doctor_category) {
        this.doctor_category = doctor_category;
    }

    public String getDoc_Cat_Code() {
        return Doc_Cat_Code;
    }

    public void setDoc_Cat_Code(String doc_Cat_Code) {
        this.Doc_Cat_Code = doc_Cat_Code;
    }

    public String getDoctor_speciality() {
        return doctor_speciality;
    }

    public void setDoctor_speciality(String doctor_speciality) {
        this.doctor_speciality = doctor_speciality;
    }

    public String getDr_class() {
        return dr_class;
    }

    public void setDr_class(String dr_class) {
        this.dr_class = dr_class;
    }

    public String getDoc_ClsCode() {
        return Doc_ClsCode;
    }

    public void setDoc_ClsCode(String doc_ClsCode) {
        this.Doc_ClsCode = doc_ClsCode;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getDOW() {
        return DOW;
    }

    public void setDOW(String DOW) {
        this.DOW = DOW;
    }

    public String getTlvst() {
        return Tlvst;
    }

    public void setTlvst(String tlvst) {
        this.Tlvst = tlvst;
    }

    public String getDrvst_month() {
        return Drvst_month;
    }

    public void setDrvst_month(String drvst_month) {
        this.Drvst_month = drvst_month;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getProduct_Brd_Code() {
        return Product_Brd_Code;
    }

    public void setProduct_Brd_Code(String product_Brd_Code) {
        this.Product_Brd_Code = product_Brd_Code;
    }

    public String getDoc_Special_Code() {
        return Doc_Special_Code;
    }

    public void setDoc_Special_Code(String doc_Special_Code) {
        this.Doc_Special_Code = doc_Special_Code;
    }

    public String getIdsl() {
        return idsl;
    }

    public void setIdsl(String idsl) {
        this.idsl = idsl;
    }

    public String getGcount() {
        return Gcount;
    }

    public void setGcount(String gcount) {
        this.Gcount = gcount;
    }

    public String getGeototal() {
        return Geototal;
    }

    public void setGeototal(String geototal) {
        this.Geototal = geototal;
    }

    public String getImg_name() {
        return img_name;
    }

    public void setImg_name(String img_name) {
        this.img_name = img_name;
    }

    public String getCus_phone() {
        return cus_phone;
    }

    public void setCus_phone(String cus_phone) {
        this.cus_phone = cus_phone;
    }

    public String getHospital_code() {
        return hospital_code;
    }

    public void setHospital_code(String hospital_code) {
        this.hospital_code = hospital_code;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getTagged_time() {
        return Tagged_time;
    }

    public void setTagged_time(String tagged_time) {
        this.Tagged_time = tagged_time;
    }

    public String getAddrs() {
        return addrs;
    }

    public void setAddrs(String addrs) {
        this.addrs = addrs;
    }

    public String getStatFlag() {
        return StatFlag;
    }

    public void setStatFlag(String statFlag) {
        // The bare assignment works because the parameter is statFlag in lower case; matching the
        // field's case would make it a self-assignment.
        StatFlag = statFlag;
    }
}
