package com.melratix.sanmedley.modelclass;

/**
 * One visit of a customer: the customer name, the visit date as the server sends it
 * (Dcr_dt) and the territory.
 */
public class Custlist_CLass {

    private String name;
    private String date;
    private String townCode;
    private String townName;

    public Custlist_CLass(String name, String date, String townCode, String townName) {
        this.name = name;
        this.date = date;
        this.townCode = townCode;
        this.townName = townName;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
