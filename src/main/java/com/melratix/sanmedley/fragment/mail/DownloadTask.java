package com.melratix.sanmedley.fragment.mail;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The download starts from the constructor itself, so creating an instance is enough. The outcome
 * is reported only by a Toast on the given context.
 */
public class DownloadTask {

    private static final String TAG = "Download Task";
    private Context context;

    private String downloadUrl = "", downloadFileName = "";

    public DownloadTask(Context context, String downloadUrl, String downloadFileName) {
        this.context = context;
        this.downloadUrl = downloadUrl;

        // Commas are stripped from the name before it is used as a file name. A null name throws
        // here, before any request is made.
        downloadFileName = downloadFileName.replace(",","");
        Log.e(TAG, downloadFileName);

        this.downloadFileName = downloadFileName;

        // AsyncTask must be started from the main thread, and onPostExecute shows its Toast on
        // that thread.
        new DownloadingTask().execute();
    }

    private class DownloadingTask extends AsyncTask<Void, Void, Boolean> {

        File apkStorage = null;
        File outputFile = null;

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result){
                Toast.makeText(context, "Download completed!", Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context, "Download failed!", Toast.LENGTH_SHORT).show();

            }
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {
                URL url = new URL(downloadUrl);//Create Download URl
                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
                c.setRequestMethod("GET");//Set Request Method to "GET" since we are getting data
                c.connect();//connect the URL Connection

                //If Connection response is not OK then show Logs
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, downloadUrl);
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());

                    return false;
                }
                //Get File if SD card is present
                if (new CheckForSDCard().isSDCardPresent()) {

                    // Files go to the shared Downloads folder. Without an SD card the task returns
                    // false before reading the response body.
                    apkStorage = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + Environment.DIRECTORY_DOWNLOADS);
                } else
                    return false;

                //If File is not present create directory
                if (!apkStorage.exists()) {
                    // mkdir creates only the last folder level, so a missing parent makes this
                    // fail and the task returns false.
                    if (!apkStorage.mkdir()) {
                        Log.e(TAG, "Directory Creation Failed.");
                        return false;
                    }
                }

                outputFile = new File(apkStorage, downloadFileName);//Create Output file in Main File

                //Keep the output file inside the download directory
                if (!outputFile.getCanonicalPath().startsWith(apkStorage.getCanonicalPath() + File.separator)) {
                    Log.e(TAG, "Invalid file name.");
                    outputFile = null;
                    return false;
                }

                //Delete old file if present
                if (outputFile.exists()) {
                    // A failed delete is only logged, but createNewFile then returns false and the
                    // download stops.
                    if (outputFile.delete()) {
                        Log.e(TAG, "Old file deleted.");
                    } else {
                        Log.e(TAG, "Failed to delete old file.");
                    }
                }

                if (!outputFile.createNewFile()) {
                    Log.e(TAG, "File Creation Failed.");
                    return false;
                }

                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

                InputStream is = c.getInputStream();//Get InputStream for connection

                byte[] buffer = new byte[1024];//Set buffer type
                int len1 = 0;//init length
                // read may fill less than the 1024-byte buffer, so only len1 bytes are written
                // each pass. -1 marks the end of the stream.
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);//Write new file
                }

                //Close all connection after doing task
                fos.close();
                is.close();

            } catch (Exception e) {
                // Any exception, such as a bad URL or an IO error mid-copy, returns false and
                // shows the failed Toast.
                e.printStackTrace();
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
                return false;
            }

            return true;
        }
    }
}
