package com.melratix.sanmedley.activity.livetracking_closed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Start_GPSforeground extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts GPS_foreground on every broadcast, with no action or extras.
        context.startService(new Intent(context, GPS_foreground.class));
    }
}
