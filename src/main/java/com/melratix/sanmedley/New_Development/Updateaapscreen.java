/*
 * Blocks the app behind an update screen that downloads a new APK. The download link and the
 * message to show come from the launching intent's "link" and "msg" extras. The update button
 * clears the SAN_SFE download folder and hands the APK download to the system DownloadManager. A
 * receiver registered in onCreate and unregistered in onDestroy dismisses the progress dialog when
 * a download completes and tells the user to install the app from the notification.
 */
package com.melratix.sanmedley.New_Development;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;

import com.melratix.sanmedley.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class Updateaapscreen extends AppCompatActivity {


    Button update;
    TextView txtvw;
    /**
     * Filled from the intent extras in onCreate; link must be present before the button is
     * pressed, since Uri.parse uses it.
     */
    String link="", message= "";
    int PERMISSION_ALL = 1;
    ProgressDialog mProgressDialog;
    DownloadManager downloadManager;
    /**
     * Holds the id returned by enqueue; it is zero until the first download starts.
     */
    long downloadId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateaapscreen);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);


        link = getIntent().getStringExtra("link");
        message = getIntent().getStringExtra("msg");

        update = (Button) findViewById(R.id.updatebutton);
        txtvw=(TextView) findViewById(R.id.msges);
        txtvw.setText(message);

        // Registered before any download can start so the completion broadcast is not missed; it
        // is paired with unregisterReceiver in onDestroy.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        String[] PERMISSIONS = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };

        // Only asks when at least one of the listed permissions is missing; the download does not
        // wait for the answer.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new non-cancelable dialog is created on each press; the receiver dismisses the
                // most recent one.
                mProgressDialog = new ProgressDialog(Updateaapscreen.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage("Downloading...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                Uri uri = Uri.parse(link);

                // Clear out any previously downloaded files before fetching the new apk
                File direct = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/SAN_SFE");
                if (direct.isDirectory()) {
                    String[] children = direct.list();
                    for (int i = 0; i < children.length; i++) {
                        new File(direct, children[i]).delete();
                    }
                }
                // Recreates the folder after clearing it so the fixed path "SAN_SFE/sansfenew.apk"
                // has somewhere to go.
                direct.mkdirs();

                downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(uri);
                // Both Wi-Fi and mobile data may carry the download.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setTitle("Sansfe apk Download");
                request.setDescription("New Version Apk file Downloading");
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SAN_SFE/sansfenew.apk");
                request.setMimeType("application/vnd.android.package-archive");
                // The returned id is kept in downloadId.
                downloadId = downloadManager.enqueue(request);

            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode == 0){
            // Pairs each permission name with its result by position in the two arrays.
            Map<String, Integer> map = new HashMap<>();
            int index = 0;
            for(String permission : permissions){
                map.put(permission, grantResults[index]);
                index++;
            }
            if(map.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE) && map.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
            }
        }
    }


    /**
     * Returns false at the first permission not granted. It returns true when context or
     * permissions is null, since nothing is checked then.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Reacts to any download-complete broadcast while the screen exists, and is safe to run before
     * a dialog has been created because of the null check.
     */
    BroadcastReceiver onComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctxt, Intent intent) {

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), "Download Completed.Please click the above Notification to install the app", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Empty, so the back key cannot dismiss the update screen.
     */
    @Override
    public void onBackPressed()
    {

    }
    @Override
    public void onDestroy() {
            super.onDestroy();
        unregisterReceiver(onComplete);
    }
}
