/*
 * Holds twelve string values: usrdfd_username, sf_name, two HQ fields, a designation short name,
 * Sf_code, a From_Code to To_Code pair, territory name, distance in kilometres, amount and town
 * category. All are set at once by the constructor and then read or replaced one at a time through
 * plain accessors, with no checking.
 */
package com.melratix.sanmedley.model;

public class sfc_class {
    String usrdfd_username;
    String sf_name;
    /**
     * Sf_hq_Name and Sf_HQ are separate fields with near-identical names. The constructor fills
     * the first from sfHq_Name and the second from sfHQ, so mixing up the two accessors reads the
     * wrong value.
     */
    String Sf_hq_Name;
    String sf_designation_short_name;
    String Sf_code;
    String From_Code;
    String To_Code;
    String Sf_HQ;
    String Territory_Name;
    /**
     * Distance_In_Kms and Amount stay strings, so any arithmetic on them needs the caller to parse
     * them and to handle empty, null or non-numeric text.
     */
    String Distance_In_Kms;
    String Amount;
    String Town_Cat;

    /**
     * Takes all twelve values as Strings in field order, so a swapped argument compiles silently;
     * for example, passing From_Code and To_Code in reverse stores the route backwards.
     */
    public sfc_class(String usrdfd_username, String sf_name, String sfHq_Name, String sf_designation_short_name, String sf_code, String from_Code, String to_Code, String sfHQ, String territory_Name, String distance_In_Kms, String amount, String town_Cat) {
        this.usrdfd_username = usrdfd_username;
        this.sf_name = sf_name;
        Sf_hq_Name = sfHq_Name;
        this.sf_designation_short_name = sf_designation_short_name;
        Sf_code = sf_code;
        From_Code = from_Code;
        To_Code = to_Code;
        Sf_HQ = sfHQ;
        Territory_Name = territory_Name;
        Distance_In_Kms = distance_In_Kms;
        Amount = amount;
        Town_Cat = town_Cat;
    }

    public String getUsrdfd_username() {
        return usrdfd_username;
    }

    public void setUsrdfd_username(String usrdfd_username) {
        this.usrdfd_username = usrdfd_username;
    }

    public String getSf_name() {
        return sf_name;
    }

    public void setSf_name(String sf_name) {
        this.sf_name = sf_name;
    }

    public String getTown_Cat() {
        return Town_Cat;
    }

    public void setTown_Cat(String town_Cat) {
        Town_Cat = town_Cat;
    }

    public String getAmount() {
        return Amount;
    }

    public String getFrom_Code() {
        return From_Code;
    }

    public String getSf_code() {
        return Sf_code;
    }

    public String getDistance_In_Kms() {
        return Distance_In_Kms;
    }

    public String getSf_designation_short_name() {
        return sf_designation_short_name;
    }

    public String getSf_hq_Name() {
        return Sf_hq_Name;
    }

    public String getSf_HQ() {
        return Sf_HQ;
    }

    public String getTerritory_Name() {
        return Territory_Name;
    }

    public String getTo_Code() {
        return To_Code;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setFrom_Code(String from_Code) {
        From_Code = from_Code;
    }

    public void setDistance_In_Kms(String distance_In_Kms) {
        Distance_In_Kms = distance_In_Kms;
    }

    public void setSf_code(String sf_code) {
        Sf_code = sf_code;
    }

    public void setSf_designation_short_name(String sf_designation_short_name) {
        this.sf_designation_short_name = sf_designation_short_name;
    }

    public void setSf_HQ(String sf_HQ) {
        Sf_HQ = sf_HQ;
    }

    public void setSf_hq_Name(String sf_hq_Name) {
        Sf_hq_Name = sf_hq_Name;
    }

    public void setTerritory_Name(String territory_Name) {
        Territory_Name = territory_Name;
    }

    public void setTo_Code(String to_Code) {
        To_Code = to_Code;
    }
}
