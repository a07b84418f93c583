/*
 * Plain data holder for one entry with a name, an id string, an int image value and a count
 * string, exposed through getters and setters.
 */
package com.melratix.sanmedley.New_Development;

public class Dayremarks_support {
    private String  names;
    private String nameid;
    private int checkimg;
    private String count;


    /**
     * The int id argument is stored as checkimg, not as nameid; nameid is the third argument.
     */
    public Dayremarks_support(String names, int id, String nameid, String count) {

        this.names = names;
        this.checkimg = id;
        this.nameid = nameid;
        this.count = count;

    }


    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public int getCheckimg() {
        return checkimg;
    }

    public void setCheckimg(int checkimg) {
        this.checkimg = checkimg;
    }

    public String getNameid() {
        return nameid;
    }

    public void setNameid(String nameid) {
        this.nameid = nameid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
