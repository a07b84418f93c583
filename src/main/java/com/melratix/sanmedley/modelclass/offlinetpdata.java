/*
 * Holds three strings for one stored entry: data, date and month. The constructor sets all three,
 * and the getters and setters pass values through unchanged with no parsing or validation.
 */
package com.melratix.sanmedley.modelclass;

public class offlinetpdata {
    /**
     * The capitalised field names are also used in the accessor names, such as getTP_Data.
     */
    String TP_Data;
    String TP_Date;
    String TP_Month;

    public offlinetpdata(String TP_Data, String TP_Date, String TP_Month) {
        this.TP_Data = TP_Data;
        this.TP_Date = TP_Date;
        this.TP_Month = TP_Month;
    }

    public String getTP_Data() {
        return TP_Data;
    }

    public void setTP_Data(String TP_Data) {
        this.TP_Data = TP_Data;
    }

    public String getTP_Date() {
        return TP_Date;
    }

    public void setTP_Date(String TP_Date) {
        this.TP_Date = TP_Date;
    }

    public String getTP_Month() {
        return TP_Month;
    }

    public void setTP_Month(String TP_Month) {
        this.TP_Month = TP_Month;
    }
}
