package com.melratix.sanmedley.activity.livetracking_closed;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;

/**
 * Foreground service that keeps the GPS running while calls are entered: each fix is written to
 * Dcrdatas.dcr_latitude and dcr_longitute, where the call screens read the position. Started by
 * Start_GPSforeground and the call screens; without location permission it stops at once.
 */
public class GPS_foreground extends Service implements LocationListener {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("GPS_notification_channel") == null) {
            notificationManager.createNotificationChannel(new NotificationChannel("GPS_notification_channel", "SANSFE", NotificationManager.IMPORTANCE_LOW));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "GPS_notification_channel");
        builder.setSmallIcon(R.drawable.icon_san_logo);
        builder.setContentTitle("SANSFE");
        builder.setContentText("Location on");
        startForeground(176, builder.build());
        // Registering the same listener again only replaces its request.
        ((LocationManager) getSystemService(LOCATION_SERVICE)).requestLocationUpdates(LocationManager.GPS_PROVIDER, 4000, 0, this);
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        Dcrdatas.dcr_latitude = String.valueOf(location.getLatitude());
        Dcrdatas.dcr_longitute = String.valueOf(location.getLongitude());
        Log.d("GPS_foreground", Dcrdatas.dcr_latitude + " " + Dcrdatas.dcr_longitute);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
    }
}
