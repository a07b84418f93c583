package com.melratix.sanmedley.Activity_Class;

import android.content.DialogInterface;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.storage.SQLite;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.List;

class CurrentLocationActivity$2 implements GoogleMap.OnInfoWindowClickListener {
    final CurrentLocationActivity activity;

    CurrentLocationActivity$2(CurrentLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // An empty listener is enough because AlertDialog dismisses itself after any button click.
        dialogBuilder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        LayoutInflater li = activity.getLayoutInflater();
        View convertView = (View) li.inflate(R.layout.image_dialogbox, null);
        dialog.setView(convertView);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SQLite dbHelper = new SQLite(activity);
        String log_data = null;
        // Only the first stored login row is read; with no rows, log_data stays null.
        Cursor c = dbHelper.FetchLoginDetails();
        if (c.moveToFirst()) {
            log_data = c.getString(c.getColumnIndex("Log_Values"));
        }
        c.close();

        final Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> custome = gson.fromJson(log_data, type);


        ImageView webview = (ImageView) convertView.findViewById(R.id.webview);


        // The photo name is the second '~'-separated field of the snippet. String.split drops
        // trailing empty fields, so a snippet with no '~', or with only empty fields after it,
        // throws here instead of reaching the empty check.
        Dcrdatas.DCr_latitude = marker.getSnippet().split("~")[1];
        Log.d("tagimag", Dcrdatas.DCr_latitude);
        // A blank name shows a toast but still opens the dialog, with no image in it.
        if (Dcrdatas.DCr_latitude.equals("")) {
            Toast.makeText(activity, "Image Not Found", Toast.LENGTH_LONG).show();
        } else {
            String URL = Shared_Preference_Common.getconfig_url(activity);
            // Appending "/" + "" gives base + "/photos/" + name, for example base "/photos/"
            // "a.jpg".
            URL = URL + "/" + "";
            final String im = URL + "photos/" + Dcrdatas.DCr_latitude;
            Log.d("tagimag", im);
            Picasso
                    .with(activity)
                    .load(im) // url
                    .into(webview, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // One retry with the scheme swapped. replace changes every occurrence,
                        // including any inside the file name. The retry has no callback, so a
                        // second failure leaves the image blank.
                        @Override
                        public void onError() {
                            // retry with the other scheme
                            if (im.contains("https")) {
                                Picasso.with(activity).load(im.replace("https", "http")).into(webview);
                            } else {
                                Picasso.with(activity).load(im.replace("http", "https")).into(webview);
                            }
                        }
                    });
        }
        dialog.show();
    }
}
