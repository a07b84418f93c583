package com.melratix.sanmedley.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Small helpers the screens share: the network check, a toast and the keyboard. The two lists
 * hold the personality-development categories (ids and names) as the server last sent them.
 */
public class Common_Class {
    public static ArrayList<String> Personalheaderid = new ArrayList<>();
    public static ArrayList<String> Personalheadername = new ArrayList<>();

    Context context;

    public Common_Class(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Type 1 is a short toast; any other type stays on screen longer.
     */
    public void showToastMSG(Context context, String message, int type) {
        Toast.makeText(context, message, type == 1 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public static void hidekeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
