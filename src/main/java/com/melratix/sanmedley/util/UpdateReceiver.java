/*
 * On each broadcast it receives, checks whether the active network is connected or connecting.
 * When online, it shows a short "Back to online" toast, creates an SQLite helper and, if the top
 * activity of the foreground task is the named MainActivity class, starts HomeActivity. When
 * offline it only logs.
 */
package com.melratix.sanmedley.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.storage.SQLite;

import java.util.Calendar;
import java.util.List;

public class UpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("connection_fetch", "checking");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        boolean isConnected = activeNetwork != null
                               && activeNetwork.isConnectedOrConnecting();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5.0, getRunningTasks reports only the caller's own tasks, so this sees at
        // most the app's own top task.
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        // An empty task list leaves "", which makes the class-name check below false.
        String top_activity = taskInfo.isEmpty() ? "" : taskInfo.get(0).topActivity.getClassName();
        Calendar cal = Calendar.getInstance();
        String packline = taskInfo.isEmpty() ? "" : taskInfo.get(0).topActivity.getPackageName();
        if (isConnected) {
            Log.d("NET CONNECTED", "Network connected");
            Log.i("NET",    "connected"+  isConnected);
            Toast.makeText(context,"Back to online",Toast.LENGTH_SHORT).show();
            SQLite db = new SQLite(context);
            // The name must match the fully qualified class name exactly.
            if (top_activity.equals("com.melratix.sanmedley.Activity_Class.MainActivity"))
            {
                Intent i=new Intent(context, HomeActivity.class);
                // The receiver's Context is not an Activity, so starting an activity from it
                // requires FLAG_ACTIVITY_NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        } else {
            Log.i("NET", "not connected" + isConnected);
            Log.d("NET ", "Network not connected");
        }
    }

}
