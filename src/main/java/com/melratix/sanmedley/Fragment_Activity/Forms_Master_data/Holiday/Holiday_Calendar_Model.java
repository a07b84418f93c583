/*
 * Carries one holiday row to Holiday_Calendar_Adapter; the constructor takes all seven strings in
 * a fixed order: name, date, month number, day, flag, weekday name and month name. Holiday_Date
 * and Holiday_month have no getters, and the adapter reads Holiday_month directly, which
 * package-private access allows inside this package.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

public class Holiday_Calendar_Model {

    String Holiday_Name;
    String Holiday_Date;
    String Holiday_month;
    String Hday;
    String Flag;
    String day_name;
    String month_name;

    public Holiday_Calendar_Model(String holiday_Name, String holiday_Date, String holiday_month,
                                 String hday, String flag, String day_name, String month_name) {
        Holiday_Name = holiday_Name;
        Holiday_Date = holiday_Date;
        Holiday_month = holiday_month;
        Hday = hday;
        Flag = flag;
        this.day_name = day_name;
        this.month_name = month_name;
    }

    public String getHoliday_Name() {
        return Holiday_Name;
    }

    public String getHday() {
        return Hday;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public String getDay_name() {
        return day_name;
    }

    public void setDay_name(String day_name) {
        this.day_name = day_name;
    }

    public String getMonth_name() {
        return month_name;
    }

    public void setMonth_name(String month_name) {
        this.month_name = month_name;
    }
}
