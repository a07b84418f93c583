package com.melratix.sanmedley.modelclass;

/**
 * One row of a multi-select check list: id, name and whether it is checked.
 */
public class Multicheckclass {

    private String strid;
    private String strname;
    private boolean checked;

    public Multicheckclass(String strid, String strname, boolean checked) {
        this.strid = strid;
        this.strname = strname;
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
