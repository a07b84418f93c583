/*
 * Shared string constants for connectivity states and the name of the Android connectivity-change
 * broadcast action.
 */
package com.melratix.sanmedley.NetworkOffline;

public class Constants {
    public static final String NOT_CONNECT = "NOT_CONNECT";
    public static final String CONNECT_TO_WIFI = "WIFI";
    public static final String CONNECT_TO_MOBILE = "MOBILE";
    public static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
}
