/*
 * Holds a territory's code, name and town category as three strings, set together in the
 * constructor and then read or replaced one at a time through the accessors.
 */
package com.melratix.sanmedley.model;

public class TerritoryModel {
    String territorycode;
    String territoryname;
    String towncat;

    /**
     * Stores the arguments unchecked, so a null is kept as given.
     */
    public TerritoryModel(String territorycode, String territoryname, String towncat) {
        this.territorycode = territorycode;
        this.territoryname = territoryname;
        this.towncat = towncat;
    }

    public String getTerritorycode() {
        return territorycode;
    }

    public void setTerritorycode(String territorycode) {
        this.territorycode = territorycode;
    }

    public String getTerritoryname() {
        return territoryname;
    }

    public void setTerritoryname(String territoryname) {
        this.territoryname = territoryname;
    }

    public String getTowncat() {
        return towncat;
    }

    public void setTowncat(String towncat) {
        this.towncat = towncat;
    }
}
