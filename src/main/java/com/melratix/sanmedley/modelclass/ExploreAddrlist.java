/*
 * Holds an address entry: an id, latitude and longitude, two address lines, a postcode and a phone
 * value, all as Strings. It can be built fully through the seven-argument constructor, or empty
 * and filled through setters.
 */
package com.melratix.sanmedley.modelclass;

public class ExploreAddrlist {
    String strid,strlat,strlong,strfirstaddr,strsecaddr,strpostcode,strphne;

    /**
     * Coordinates arrive as text and are stored unparsed, so a caller placing them on a map must
     * convert them and handle bad input.
     */
    public ExploreAddrlist(String strid, String strlat, String strlong, String strfirstaddr, String strsecaddr, String strpostcode, String strphne) {
        this.strid=strid;
        this.strlat=strlat;
        this.strlong=strlong;
        this.strfirstaddr=strfirstaddr;
        this.strsecaddr=strsecaddr;
        this.strpostcode=strpostcode;
        this.strphne=strphne;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public ExploreAddrlist() {

    }

    public String getStrid() {
        return strid;
    }

    public void setStrid(String strid) {
        this.strid = strid;
    }

    public String getStrlat() {
        return strlat;
    }

    public void setStrlat(String strlat) {
        this.strlat = strlat;
    }

    public String getStrlong() {
        return strlong;
    }

    public void setStrlong(String strlong) {
        this.strlong = strlong;
    }

    public String getStrfirstaddr() {
        return strfirstaddr;
    }

    public void setStrfirstaddr(String strfirstaddr) {
        this.strfirstaddr = strfirstaddr;
    }

    public String getStrsecaddr() {
        return strsecaddr;
    }

    public void setStrsecaddr(String strsecaddr) {
        this.strsecaddr = strsecaddr;
    }

    public String getStrpostcode() {
        return strpostcode;
    }

    public void setStrpostcode(String strpostcode) {
        this.strpostcode = strpostcode;
    }

    public String getStrphne() {
        return strphne;
    }

    public void setStrphne(String strphne) {
        this.strphne = strphne;
    }
}
