package com.melratix.sanmedley.singleton;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * App-wide helpers for the start screen: the network check and a message toast.
 */
public class Constant {

    public static boolean IsNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Shows the message as a toast, a long one when duration is "1". The type ("Error"...) only
     * names the kind of message.
     */
    public static void MakeTastyToast(Context context, String message, String type, String duration) {
        Toast.makeText(context, message, "1".equals(duration) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
