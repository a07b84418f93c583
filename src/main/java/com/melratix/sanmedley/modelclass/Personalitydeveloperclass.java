/*
 * Holds three public strings for a description, a file and a message, which are set together by
 * one constructor or left null by the other.
 */
package com.melratix.sanmedley.modelclass;

public class Personalitydeveloperclass {
    /**
     * The fields are public, so code can assign them directly, and the setters do nothing more
     * than that same assignment.
     */
    public String str_descrip;
    public String str_file;
    public String str_msg;

    public Personalitydeveloperclass(String str_descrip, String str_file, String str_msg) {
        this.str_descrip = str_descrip;
        this.str_file = str_file;
        this.str_msg = str_msg;
    }
    /**
     * Leaves all three fields null.
     */
    public Personalitydeveloperclass() {

    }


    public String getStr_descrip() {
        return str_descrip;
    }

    public void setStr_descrip(String str_descrip) {
        this.str_descrip = str_descrip;
    }

    public String getStr_file() {
        return str_file;
    }

    public void setStr_file(String str_file) {
        this.str_file = str_file;
    }

    public String getStr_msg() {
        return str_msg;
    }

    public void setStr_msg(String str_msg) {
        this.str_msg = str_msg;
    }
}
