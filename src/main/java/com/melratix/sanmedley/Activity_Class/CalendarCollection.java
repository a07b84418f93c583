/*
 * Pairs a date string with an event message; the static list is one shared, process-wide
 * collection of such pairs.
 */
package com.melratix.sanmedley.Activity_Class;

import java.util.ArrayList;

public class CalendarCollection {
    public String date;
    public String event_message;


    public static ArrayList<CalendarCollection> date_collection_arr = new ArrayList<>();


    public CalendarCollection(  String date, String event_message) {
        this.date=date;

        this.event_message=event_message;
    }

}
