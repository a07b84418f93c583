/*
 * Shows a monthly report web page for the logged-in user inside a WebView and lets that page
 * upload files from the device. onCreate reads the stored login JSON from SQLite and takes the
 * first CustomerMe record's SF code and division code. It adds the current month, year and the sf
 * type from shared preferences as query parameters, and loads the URL only when a network is
 * active. MyWebChromeClient hands the page's upload requests to a system content chooser and keeps
 * the page's callback in mUploadMessage until onActivityResult answers it. The back button goes to
 * HomeActivity and finishes this screen.
 */
package com.melratix.sanmedley.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DashboardActivity extends AppCompatActivity {
    ImageView imp_back;
    String strmonth,yeardate,division_code;
    WebView webView;
    /**
     * Pending upload callback from the page, kept between onShowFileChooser and onActivityResult;
     * at most one is held, and it is set back to null once answered.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Request code that links onActivityResult to the chooser started by MyWebChromeClient.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dashboard);
        imp_back = findViewById(R.id.back_btn_drpt);
        webView = (WebView) findViewById(R.id.webview);
        // A slash is appended so the report path from AppConfig joins directly after the base
        // address.
        String config_url=Shared_Preference_Common.getconfig_url(this) + "/";
        SQLite db = new SQLite(this);
        Cursor cursor = db.FetchLoginDetails();
        String strTableString= null;
        // Only the first row's Log_Values column is read; with no rows the string stays null.
        if (cursor.moveToFirst()) {
            strTableString = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        // The column holds a JSON array of CustomerMe records, and only element 0 is used below.
        List<CustomerMe> customerMeSaved = new Gson().fromJson(strTableString, new TypeToken<List<CustomerMe>>(){}.getType());
        //for fetching the current month and year...
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // Two-digit month, so March gives "03"; Locale.ENGLISH keeps the digits ASCII whatever the
        // device language.
        SimpleDateFormat df = new SimpleDateFormat("MM", Locale.ENGLISH);
         strmonth = df.format(c);
        Log.d("month", strmonth);


        Date s = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // Four-digit year for the cYr parameter, formatted with the same locale rule as the month.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy", Locale.ENGLISH);
         yeardate = df1.format(s);
        Log.d("month", yeardate);
        division_code = customerMeSaved.get(0).getDivisionCode();
        // Removes only one trailing comma, so "12,14," becomes "12,14" and inner commas are kept.
        division_code = division_code.replaceAll(",$", "");
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load every followed link itself, inside this
                // screen.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

        });
        Log.d("DashboardActivity_1", customerMeSaved.get(0).getSFCode() + " " + customerMeSaved.get(0).getDivisionCode() + " " + strmonth + " " + yeardate + " " + Dcrdatas.Visit_count+Shared_Preference_Common.getsftypeFromSP(DashboardActivity.this));
        Log.d("DashboardActivity_2",config_url+ AppConfig.getReportPath()+ "sfcode=" +customerMeSaved.get(0).getSFCode()+ "&cMnth=" + strmonth+ "&cYr=" + yeardate+ "&div_code=" + division_code+ "&sf_type=" + Shared_Preference_Common.getsftypeFromSP(DashboardActivity.this));
        // The query parameters are appended straight after the report path; in March, for example,
        // the URL carries cMnth=03 along with sfcode, cYr, div_code and sf_type.
        if(isNetworkConnected())
        webView.loadUrl(config_url+ AppConfig.getReportPath()+ "sfcode=" +customerMeSaved.get(0).getSFCode()+ "&cMnth=" + strmonth+ "&cYr=" + yeardate+ "&div_code=" + division_code+ "&sf_type=" + Shared_Preference_Common.getsftypeFromSP(DashboardActivity.this));
        else{
            // With no network nothing is loaded and the WebView stays blank; only a short toast is
            // shown.
            Toast.makeText(getApplicationContext(),getResources().getString(R.string.int_turn_on),Toast.LENGTH_SHORT).show();
        }

        imp_back.setOnClickListener(view -> {
            // Stores 3 in the shared static Dcrdatas.custlist before going back to HomeActivity.
            Dcrdatas.custlist = 3;
            Intent intent = new Intent(DashboardActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
        });

    }
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so this checks only for a
        // connection, not whether the server can be reached.
        return connectivityManager.getActiveNetworkInfo() != null;
    }
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);

            return true;
        }
    }
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // An earlier callback that is still pending is answered with null first, so the page
            // is not left waiting on it.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }

            mUploadMessage = filePathCallback;

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Allowing multiple selection means the picker may return several files as ClipData,
            // which onActivityResult handles.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(intent, "File Chooser"),
                    FILECHOOSER_RESULTCODE
            );
            // Returning true tells the WebView that this client will answer filePathCallback.
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes, or results that arrive with no pending callback, are
        // ignored.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadMessage == null) {
            return;
        }

        // On cancel or an empty result the callback is answered with null and cleared.
        if (resultCode != Activity.RESULT_OK) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }

        if (intent == null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
            return;
        }

        Uri[] datas = null;

        // A multiple selection arrives as ClipData; three picked files, for example, give an array
        // of three Uris in item order.
        if (intent.getClipData() != null) {
            final int numSelectedFiles = intent.getClipData().getItemCount();

            List<Uri> referenceUris = new ArrayList<Uri>();
            for (int i = 0; i < numSelectedFiles; i++) {
                Uri mFileUri = intent.getClipData().getItemAt(i).getUri();
                referenceUris.add(mFileUri);
            }
            datas = referenceUris.toArray(new Uri[0]);
        }
        else {
            // A single pick comes only as the intent's data string, wrapped in a one-element
            // array.
            datas = new Uri[] {Uri.parse(intent.getDataString())};
        }

        mUploadMessage.onReceiveValue(datas);
        // Clearing the field lets the next onShowFileChooser start with no pending callback.
        mUploadMessage = null;
    }
}
