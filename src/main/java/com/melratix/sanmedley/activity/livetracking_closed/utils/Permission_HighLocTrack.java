package com.melratix.sanmedley.activity.livetracking_closed.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests one fixed set of seven permissions: camera, storage read and write, phone
 * call, and fine, coarse and background location.
 */
public class Permission_HighLocTrack extends Activity {

    /**
     * Request code for the permission request.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 1001;

    Context _context;

    Activity activity;

    /**
     * Checks run against _context, but the request dialog is shown from activity, so both must be
     * supplied.
     */
    public Permission_HighLocTrack(Activity activity, Context _context) {

        this.activity = activity;
        this._context = _context;

    }

    /**
     * True only when every one of the seven permissions is granted, except storage write on Android
     * 11 and later, where it cannot be granted. A single denial, including background location
     * alone, makes it false.
     */
    public boolean CheckPermission() {

        int Camera_Result = ContextCompat.checkSelfPermission(_context, Manifest.permission.CAMERA);
        int External_Storage_READ = ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int External_Storage_WRITE = ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int Call_Phone = ContextCompat.checkSelfPermission(_context, Manifest.permission.CALL_PHONE);
        int Fine_Location = ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION);
        int Coarse_Location = ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int backgroundLocation = ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        return Camera_Result == PackageManager.PERMISSION_GRANTED &&
                External_Storage_READ == PackageManager.PERMISSION_GRANTED &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || External_Storage_WRITE == PackageManager.PERMISSION_GRANTED) &&
                Call_Phone == PackageManager.PERMISSION_GRANTED &&
                Fine_Location == PackageManager.PERMISSION_GRANTED &&
                Coarse_Location == PackageManager.PERMISSION_GRANTED &&
                backgroundLocation == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Asks for the same seven permissions that CheckPermission tests; on Android 11 and later
     * background location is asked alone, once foreground location is granted. Keep the two lists in step,
     * or CheckPermission can stay false after the user grants everything asked. Results come back
     * tagged with request code 1001.
     */
    public void RequestPermission () {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean foregroundGranted = ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean backgroundGranted = ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
            String[] toAsk = foregroundGranted && !backgroundGranted
                    ? new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}
                    : new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION};
            ActivityCompat.requestPermissions(activity, toAsk, REQUEST_PERMISSIONS_REQUEST_CODE);
            return;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION},
                REQUEST_PERMISSIONS_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
