/*
 * Holds one chat-list entry as five strings: an identifier, a name, a date, a time and an order
 * value. They are set together by the constructor and then read or replaced one at a time through
 * getters and setters. Nothing is parsed or validated, so any value, null included, is stored as
 * given.
 */
package com.melratix.sanmedley.fragment.chat.model;

public class ChatListModel {
    public ChatListModel(String ID, String name, String date, String time, String order) {
        this.ID = ID;
        Name = name;
        Date = date;
        Time = time;
        Order = order;
    }

    /**
     * The fields are package-private, so other classes in this package can read and change them
     * directly without going through the setters.
     */
    String ID;
    String Name;
    String Date;
    String Time;
    String Order;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getOrder() {
        return Order;
    }

    public void setOrder(String order) {
        Order = order;
    }
}
