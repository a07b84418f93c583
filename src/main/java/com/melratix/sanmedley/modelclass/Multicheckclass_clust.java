package com.melratix.sanmedley.modelclass;

/**
 * One cluster row of the multi-cluster check list: id, name, a type text and whether it is
 * checked.
 */
public class Multicheckclass_clust {

    private String strid;
    private String strname;
    private String strtype;
    private boolean checked;

    public Multicheckclass_clust(String strid, String strname, String strtype, boolean checked) {
        this.strid = strid;
        this.strname = strname;
        this.strtype = strtype;
        this.checked = checked;
    }

    public String getStrid() {
        return strid;
    }

    public String getStrname() {
        return strname;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
