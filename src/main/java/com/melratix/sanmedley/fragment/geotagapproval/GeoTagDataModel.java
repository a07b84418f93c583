/*
 * Holds geo-tag approval data as plain getters and setters: an outer record with a name, a code
 * and a list of Data entries. Each entry describes one tagged customer location with its
 * coordinates, photo name, tagging details and two flags. Both classes are Serializable, so a
 * whole record, list included, can be written with Java serialization. Every value is text except
 * the two flags. The map fragment reads several of the same key names from its JSON string, among
 * them Sf_Name, mapId, cust_code, latitude, longitude and cus_mode.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import java.io.Serializable;
import java.util.ArrayList;

public class GeoTagDataModel implements Serializable {

    private String Sf_Name;
    private String Sf_Code;

    /**
     * The field and the nested class share the name Data. Inside ArrayList<Data>, Java reads Data
     * as the type.
     */
    private ArrayList<Data> Data;

    /**
     * Leaves every field null.
     */
    public GeoTagDataModel() {
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getData.
     */
    public GeoTagDataModel(String sf_Name, String sf_Code, ArrayList<Data> data) {
        Sf_Name = sf_Name;
        Sf_Code = sf_Code;
        Data = data;
    }

    public String getSf_Name() {
        return Sf_Name;
    }

    public void setSf_Name(String sf_Name) {
        Sf_Name = sf_Name;
    }

    public String getSf_Code() {
        return Sf_Code;
    }

    public void setSf_Code(String sf_Code) {
        Sf_Code = sf_Code;
    }

    public ArrayList<Data> getData() {
        return Data;
    }

    public void setData(ArrayList<Data> data) {
        Data = data;
    }

    /**
     * One tagged location. The coordinates are kept as text, so any code that plots them must
     * parse them into numbers first, as the map fragment does with Double.parseDouble.
     */
    public static class Data implements Serializable {

        private String Sf_Name;
        private String Sf_Code;
        private String Reporting_To_SF;
        private String mapId;
        private String cust_code;
        private String sf_type;
        private String sf_hq;
        private String cust_name;
        private String latitude;
        private String longitude;
        private String address;
        private String imageName;
        private String taggedTime;
        private String tagged_sfCode;
        private String tagged_sfName;
        private String tagged_hq;
        private String taggedCluster;
        /**
         * cus_mode and mode are separate fields. The one-letter customer type that the map
         * fragment switches on is read under the cus_mode key.
         */
        private String cus_mode;
        private String mode;
        private String Division_Code;
        /**
         * Both flags start false. selected can be set through the long constructor or setSelected,
         * while approved can be set only through setApproved.
         */
        private boolean selected = false;
        private boolean approved = false;

        public Data() {
        }

        /**
         * Sets 18 of the 22 fields; sf_type, mode and Division_Code stay null and approved stays
         * false. The parameters do not follow the field order: sf_hq comes before cust_code.
         * Callers must therefore follow the parameter list, because a swapped pair of strings
         * still compiles.
         */
        public Data(String sf_Name, String sf_Code, String reporting_To_SF, String mapId, String sf_hq, String cust_code, String cust_name, String latitude, String longitude, String address, String imageName, String taggedTime, String tagged_sfCode, String tagged_sfName, String tagged_hq, String taggedCluster, String cus_mode, boolean selected) {

            Sf_Name = sf_Name;
            Sf_Code = sf_Code;
            Reporting_To_SF = reporting_To_SF;
            this.mapId = mapId;
            this.sf_hq = sf_hq;
            this.cust_code = cust_code;
            this.cust_name = cust_name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.imageName = imageName;
            this.taggedTime = taggedTime;
            this.tagged_sfCode = tagged_sfCode;
            this.tagged_sfName = tagged_sfName;
            this.tagged_hq = tagged_hq;
            this.taggedCluster = taggedCluster;
            this.cus_mode = cus_mode;
            this.selected = selected;
        }

        public String getReporting_To_SF() {
            return Reporting_To_SF;
        }

        public void setReporting_To_SF(String reporting_To_SF) {
            Reporting_To_SF = reporting_To_SF;
        }

        public String getSf_Name() {
            return Sf_Name;
        }

        public void setSf_Name(String sf_Name) {
            Sf_Name = sf_Name;
        }

        public String getMapId() {
            return mapId;
        }

        public void setMapId(String mapId) {
            this.mapId = mapId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSf_type() {
            return sf_type;
        }

        public void setSf_type(String sf_type) {
            this.sf_type = sf_type;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getTagged_hq() {
            return tagged_hq;
        }

        public void setTagged_hq(String tagged_hq) {
            this.tagged_hq = tagged_hq;
        }

        public String getTagged_sfCode() {
            return tagged_sfCode;
        }

        public void setTagged_sfCode(String tagged_sfCode) {
            this.tagged_sfCode = tagged_sfCode;
        }

        public String getDivision_Code() {
            return Division_Code;
        }

        public void setDivision_Code(String division_Code) {
            Division_Code = division_Code;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getSf_hq() {
            return sf_hq;
        }

        public void setSf_hq(String sf_hq) {
            this.sf_hq = sf_hq;
        }

        public String getTagged_sfName() {
            return tagged_sfName;
        }

        public String getTaggedCluster() {
            return taggedCluster;
        }

        public void setTaggedCluster(String taggedCluster) {
            this.taggedCluster = taggedCluster;
        }

        public void setTagged_sfName(String tagged_sfName) {
            this.tagged_sfName = tagged_sfName;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        public String getCust_code() {
            return cust_code;
        }

        public void setCust_code(String cust_code) {
            this.cust_code = cust_code;
        }

        public String getSf_Code() {
            return Sf_Code;
        }

        public void setSf_Code(String sf_Code) {
            Sf_Code = sf_Code;
        }

        public String getCus_mode() {
            return cus_mode;
        }

        public void setCus_mode(String cus_mode) {
            this.cus_mode = cus_mode;
        }

        public String getCust_name() {
            return cust_name;
        }

        public void setCust_name(String cust_name) {
            this.cust_name = cust_name;
        }

        /**
         * Returned as stored, so an entry built with the no-argument constructor and never filled
         * returns null here rather than a number.
         */
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getTaggedTime() {
            return taggedTime;
        }

        public void setTaggedTime(String taggedTime) {
            this.taggedTime = taggedTime;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isApproved() {
            return approved;
        }

        public void setApproved(boolean approved) {
            this.approved = approved;
        }
    }
}
