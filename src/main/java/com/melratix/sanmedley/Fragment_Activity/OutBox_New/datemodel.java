package com.melratix.sanmedley.Fragment_Activity.OutBox_New;

/**
 * One outbox date: the Offline_date of a queued 'D' row, as SQLite.getcalldatelist reads it.
 */
public class datemodel {
    String date;

    public datemodel(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
