package com.melratix.sanmedley.NetworkOffline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection: 0 when there is none, 1 on Wi-Fi, 2 on mobile data (and any other
 * connected network). Callers test "> 0" for connected.
 */
public class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }

    /**
     * The same status as one of the Constants texts: WIFI, MOBILE or NOT_CONNECT.
     */
    public static String getConnectivityStatusString(Context context) {
        switch (getConnectivityStatus(context)) {
            case TYPE_WIFI:
                return Constants.CONNECT_TO_WIFI;
            case TYPE_MOBILE:
                return Constants.CONNECT_TO_MOBILE;
            default:
                return Constants.NOT_CONNECT;
        }
    }
}
