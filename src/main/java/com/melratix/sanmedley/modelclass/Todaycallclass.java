/*
 * Pairs two strings, callname and callcount, which the only constructor sets together and setters
 * can change later. The count is text, so callers must parse it before using it as a number.
 */
package com.melratix.sanmedley.modelclass;

public class Todaycallclass {
    private String callname;
    private String callcount;


    public Todaycallclass(String callname, String callcount)
    {
        this.callname=callname;
        this.callcount=callcount;
    }


    public String getCallname() {
        return callname;
    }

    public void setCallname(String callname) {
        this.callname = callname;
    }

    public String getCallcount() {
        return callcount;
    }

    public void setCallcount(String callcount) {
        this.callcount = callcount;
    }

}
