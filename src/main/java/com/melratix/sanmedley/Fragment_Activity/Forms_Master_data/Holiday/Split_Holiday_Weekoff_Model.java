/*
 * Plain holder for one holiday/week-off text value, which the split adapter shows as a row's day
 * name.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.Holiday;

public class Split_Holiday_Weekoff_Model  {
    String holidayweekoff_split;

    public String getHolidayweekoff_split() {return holidayweekoff_split; }

    public void setHolidayweekoff_split(String holidayweekoff_split) { this.holidayweekoff_split = holidayweekoff_split; }
}
