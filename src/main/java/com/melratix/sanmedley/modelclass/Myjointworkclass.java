/*
 * Holds a selectable entry with an id, a display name, a separate title string and a mutable
 * selection flag. Each constructor fills a different subset of these and leaves the rest null or
 * false.
 */
package com.melratix.sanmedley.modelclass;

public class Myjointworkclass {
    private String jointworkid;
    public String nametittle;
    public String jointworkname;
    private boolean isSelected;

    public Myjointworkclass(String jointworkid, String jointworkname, boolean isSelected) {
        this.jointworkid = jointworkid;
        this.jointworkname = jointworkname;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every string null and the selection flag false, so callers fill the fields through
     * the setters.
     */
    public Myjointworkclass() {
    }

    /**
     * Sets only nametittle, so jointworkid and jointworkname stay null and isSelected stays false.
     */
    public Myjointworkclass(String nametittle) {
        this.nametittle = nametittle;
    }

    public String getJointworkname() {
        return jointworkname;
    }

    public void setJointworkname(String jointworkname) {
        this.jointworkname = jointworkname;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getNametittle() {
        return nametittle;
    }

    public void setNametittle(String nametittle) {
        this.nametittle = nametittle;
    }

    public String getJointworkid() {
        return jointworkid;
    }

    public void setJointworkid(String jointworkid) {
        this.jointworkid = jointworkid;
    }
}
