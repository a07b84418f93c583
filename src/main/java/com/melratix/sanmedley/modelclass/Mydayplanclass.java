/*
 * Holds a plan id, name and flag as strings, and converting the object to text yields the name
 * only.
 */
package com.melratix.sanmedley.modelclass;

public class Mydayplanclass {
    /**
     * Returns the name rather than the id, so anywhere this object is turned into text shows the
     * name, and a null name makes this return null.
     */
    @Override
    public String toString() {
        return myplan_name;
    }

    String myplanid, myplan_name, myplan_flag;

    public Mydayplanclass(String myplanid, String myplan_name, String myplan_flag) {
        this.myplanid = myplanid;
        this.myplan_name = myplan_name;
        this.myplan_flag = myplan_flag;
    }

    /**
     * Leaves myplan_flag null, so getMyplan_flag needs a null check for objects built this way.
     */
    public Mydayplanclass(String myplanid, String myplan_name) {
        this.myplanid = myplanid;
        this.myplan_name = myplan_name;
    }

    public String getMyplanid() {
        return myplanid;
    }

    public void setMyplanid(String myplanid) {
        this.myplanid = myplanid;
    }

    public String getMyplan_name() {
        return myplan_name;
    }

    public void setMyplan_name(String myplan_name) {
        this.myplan_name = myplan_name;
    }

    public String getMyplan_flag() {
        return myplan_flag;
    }

    public void setMyplan_flag(String myplan_flag) {
        this.myplan_flag = myplan_flag;
    }
}
