package com.melratix.sanmedley.modelclass;

/**
 * An id and name pair of a master list. typedata tells the call screens which list type is in
 * use.
 */
public class Commonclass {

    public static int typedata;

    private String id;
    private String name;

    public Commonclass(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
