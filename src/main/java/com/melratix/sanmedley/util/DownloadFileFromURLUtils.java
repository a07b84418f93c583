package com.melratix.sanmedley.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melratix.sanmedley.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file into a folder of external storage, and opens a stored file in the app that
 * handles its type.
 */
public class DownloadFileFromURLUtils {

    private static final String TAG = "DownloadFileFromURL";

    /**
     * Opens the file with ACTION_VIEW for the given MIME type, through the app's FileProvider
     * (authority: package name + ".provider"). A toast tells when no app can open it.
     */
    public static void intentfile(Activity activity, String mimeType, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "Cannot open " + file, e);
            Toast.makeText(activity, "No app found to open this file", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads fileUrl on a background thread into external storage /folder/fileName, replacing
     * an older copy. A toast on the activity tells whether it worked.
     */
    public static void downloadSampleFile(Activity activity, String fileUrl, String folder, String fileName) {
        Toast.makeText(activity, activity.getString(R.string.filedownloading), Toast.LENGTH_SHORT).show();
        new Thread(() -> {
            boolean done = false;
            HttpURLConnection connection = null;
            try {
                File dir = new File(Environment.getExternalStorageDirectory(), folder);
                File target = new File(dir, fileName);
                // The name must not lead out of the folder.
                if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IllegalArgumentException("Invalid file name " + fileName);
                }
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IllegalStateException("Cannot create " + dir);
                }
                connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    File part = new File(dir, fileName + ".part");
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    done = (!target.exists() || target.delete()) && part.renameTo(target);
                } else {
                    Log.e(TAG, fileUrl + " answered HTTP " + connection.getResponseCode());
                }
            } catch (Exception e) {
                Log.e(TAG, "Download of " + fileUrl + " failed", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            final boolean success = done;
            activity.runOnUiThread(() -> Toast.makeText(activity,
                    success ? activity.getString(R.string.download_file) : "Download failed", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
