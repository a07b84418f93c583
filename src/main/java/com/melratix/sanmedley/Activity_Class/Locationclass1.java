package com.melratix.sanmedley.Activity_Class;

/**
 * One geo-tagged place of a customer on the resources map: name, town, coordinates as text and
 * the tag's image name. ResourcesMapViewActivity fills one per marker and reads it back from the
 * marker's tag.
 */
public class Locationclass1 {

    private String strname;
    private String strlat;
    private String strlong;
    private String str_townname;
    private String imgs;

    public String getStrname() {
        return strname;
    }

    public void setStrname(String strname) {
        this.strname = strname;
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

    public String getStr_townname() {
        return str_townname;
    }

    public void setStr_townname(String str_townname) {
        this.str_townname = str_townname;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
