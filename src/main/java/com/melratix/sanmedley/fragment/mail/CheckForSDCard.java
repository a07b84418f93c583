package com.melratix.sanmedley.fragment.mail;

import android.os.Environment;

/**
 * Tells DownloadTask whether shared external storage is mounted and writable, so that a
 * downloaded attachment has somewhere to go.
 */
public class CheckForSDCard {

    public boolean isSDCardPresent() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
