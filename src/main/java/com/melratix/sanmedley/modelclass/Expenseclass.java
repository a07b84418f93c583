/*
 * Holds one row of expense data: date, day, work type, place and five further Strings. The only
 * constructor takes all nine values, so every instance starts fully populated. The setters allow
 * changing any field afterwards.
 */
package com.melratix.sanmedley.modelclass;

public class Expenseclass {
    /**
     * All nine values are Strings, including the money-like ones, so sums or comparisons need
     * parsing by the caller.
     */
    String strdate,strday,strworktype,strplace;

    public String getStrday() {
        return strday;
    }

    public void setStrday(String strday) {
        this.strday = strday;
    }

    public String getStrdate() {
        return strdate;
    }

    public void setStrdate(String strdate) {
        this.strdate = strdate;
    }


    public String getStrworktype() {
        return strworktype;
    }

    public void setStrworktype(String strworktype) {
        this.strworktype = strworktype;
    }

    public String getStrplace() {
        return strplace;
    }

    public void setStrplace(String strplace) {
        this.strplace = strplace;
    }

    public String getStrtpe() {
        return strtpe;
    }

    public void setStrtpe(String strtpe) {
        this.strtpe = strtpe;
    }

    public String getStrallowance() {
        return strallowance;
    }

    public void setStrallowance(String strallowance) {
        this.strallowance = strallowance;
    }

    public String getStrdisclosure() {
        return strdisclosure;
    }

    public void setStrdisclosure(String strdisclosure) {
        this.strdisclosure = strdisclosure;
    }

    public String getStrfare() {
        return strfare;
    }

    public void setStrfare(String strfare) {
        this.strfare = strfare;
    }

    public String getStramount() {
        return stramount;
    }

    public void setStramount(String stramount) {
        this.stramount = stramount;
    }

    /**
     * Declared after their accessors, which Java allows; each field has its own getter and setter.
     */
    String strtpe,strallowance,strdisclosure,strfare,stramount;

    /**
     * Arguments are positional and all Strings, so swapping two of them compiles silently. The
     * order is date, day, worktype, place, tpe, allowance, disclosure, fare, amount.
     */
    public Expenseclass(String strdate, String strday, String strworktype, String strplace, String strtpe, String strallowance, String strdisclosure, String strfare, String stramount) {
        this.strdate = strdate;
        this.strday = strday;
        this.strworktype = strworktype;
        this.strplace = strplace;
        this.strtpe = strtpe;
        this.strallowance = strallowance;
        this.strdisclosure = strdisclosure;
        this.strfare = strfare;
        this.stramount = stramount;

    }
}
