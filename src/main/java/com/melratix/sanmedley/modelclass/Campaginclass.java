/*
 * Holds nine public String fields. The no-argument constructor leaves them all null, and the
 * 7-argument constructor fills every field except strdocid_camp and strproid_camp. Each getter and
 * setter reads or writes one field unchanged.
 */
package com.melratix.sanmedley.modelclass;

public class Campaginclass {
    /**
     * These fields are public, so any class can change them directly without the setters, and the
     * accessors add no checks of their own.
     */
    public String strdoc_camp,strnndp_camp,strpa_camp,strptp_camp,strpr_camp,strpres_bandname_camp,strquality_purchased_camp,strdocid_camp,strproid_camp;
    public Campaginclass() {
    }

    /**
     * Arguments map by position to the first seven fields in declaration order. strdocid_camp and
     * strproid_camp are left null, so their getters return null until a value is set.
     */
    public Campaginclass(String strdoc_camp, String strnndp_camp, String strpa_camp, String strptp_camp,
                         String strpr_camp, String strpres_bandname_camp, String strquality_purchased_camp) {
        this.strdoc_camp = strdoc_camp;
        this.strnndp_camp = strnndp_camp;
        this.strpa_camp = strpa_camp;
        this.strptp_camp = strptp_camp;
        this.strpr_camp = strpr_camp;
        this.strpres_bandname_camp = strpres_bandname_camp;
        this.strquality_purchased_camp = strquality_purchased_camp;
    }

    public String getStrdoc_camp() {
        return strdoc_camp;
    }

    public void setStrdoc_camp(String strdoc_camp) {
        this.strdoc_camp = strdoc_camp;
    }

    public String getStrnndp_camp() {
        return strnndp_camp;
    }

    public void setStrnndp_camp(String strnndp_camp) {
        this.strnndp_camp = strnndp_camp;
    }

    public String getStrpa_camp() {
        return strpa_camp;
    }

    public void setStrpa_camp(String strpa_camp) {
        this.strpa_camp = strpa_camp;
    }

    public String getStrptp_camp() {
        return strptp_camp;
    }

    public void setStrptp_camp(String strptp_camp) {
        this.strptp_camp = strptp_camp;
    }

    public String getStrpr_camp() {
        return strpr_camp;
    }

    public void setStrpr_camp(String strpr_camp) {
        this.strpr_camp = strpr_camp;
    }

    public String getStrpres_bandname_camp() {
        return strpres_bandname_camp;
    }

    public void setStrpres_bandname_camp(String strpres_bandname_camp) {
        this.strpres_bandname_camp = strpres_bandname_camp;
    }

    public String getStrquality_purchased_camp() {
        return strquality_purchased_camp;
    }

    public void setStrquality_purchased_camp(String strquality_purchased_camp) {
        this.strquality_purchased_camp = strquality_purchased_camp;
    }

    /**
     * Never filled by a constructor; null unless setStrdocid_camp or a direct write to the public
     * field has stored a value.
     */
    public String getStrdocid_camp() {
        return strdocid_camp;
    }

    public void setStrdocid_camp(String strdocid_camp) {
        this.strdocid_camp = strdocid_camp;
    }

    public String getStrproid_camp() {
        return strproid_camp;
    }

    public void setStrproid_camp(String strproid_camp) {
        this.strproid_camp = strproid_camp;
    }
}
