package com.melratix.sanmedley.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melratix.sanmedley.NetworkOffline.NetworkUtil;

/**
 * Registered for connectivity changes. When the device has no network left it broadcasts
 * "INTERNET_NOT_CONNECTED", which the day-plan screen listens for.
 */
public class NetworkEnabledReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.getConnectivityStatus(context) == NetworkUtil.TYPE_NOT_CONNECTED) {
            context.sendBroadcast(new Intent("INTERNET_NOT_CONNECTED"));
        }
    }
}
