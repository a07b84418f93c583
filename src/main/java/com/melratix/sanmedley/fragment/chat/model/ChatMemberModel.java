/*
 * Holds one chat member's entry as seven strings: an id, a name, the message text, a time, a date,
 * a combined date-time and a count. The constructor sets them all at once, and getters and setters
 * read or replace them one at a time.
 */
package com.melratix.sanmedley.fragment.chat.model;

public class ChatMemberModel {
    /**
     * Arguments are matched by position and all seven are Strings, so swapping time, date or
     * dateTime at a call site still compiles but stores values in the wrong fields.
     */
    public ChatMemberModel(String id, String name, String message, String time, String date, String dateTime, String count) {
        Id = id;
        Name = name;
        Message = message;
        Time = time;
        Date = date;
        DateTime = dateTime;
        Count = count;
    }

    String Id;
    String Name;
    String Message;
    String Time;
    String Date;
    /**
     * DateTime is kept apart from Date and Time, and nothing links them, so changing one through
     * its setter leaves the other two as they were.
     */
    String DateTime;
    /**
     * Count is a String, not a number; any arithmetic on it has to parse it first.
     */
    String Count;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getDateTime() {
        return DateTime;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }
}
