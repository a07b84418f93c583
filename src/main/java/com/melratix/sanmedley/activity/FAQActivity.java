/*
 * Shows a fixed FAQ web page in a WebView with JavaScript enabled, using a plain WebViewClient. It
 * also reads the stored login record and the current month and year in the same way as the
 * dashboard screen. The back button resets the shared customer state and opens HomeActivity.
 */
package com.melratix.sanmedley.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FAQActivity extends AppCompatActivity {
    ImageView imp_back;
    String strmonth,yeardate,division_code;
    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_activity);
        imp_back = findViewById(R.id.back_btn_drpt);
        SQLite db = new SQLite(this);
        Cursor cursor = db.FetchLoginDetails();
        String strTableString= null;
        if (cursor.moveToFirst()) {
            strTableString = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();
        // The stored JSON array is parsed into CustomerMe records, and element 0 gives the
        // division code below.
        List<CustomerMe> customerMeSaved = new Gson().fromJson(strTableString, new TypeToken<List<CustomerMe>>() {}.getType());
        Date c =  Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df = new SimpleDateFormat("MM");
         strmonth = df.format(c);
        Log.d("month", strmonth);


        Date s =  Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        SimpleDateFormat df1 = new SimpleDateFormat("yyyy");
         yeardate = df1.format(s);
        Log.d("month", yeardate);
        division_code = customerMeSaved.get(0).getDivisionCode();
        // Removes only one trailing comma from the division code, the same as the dashboard
        // screen.
        division_code = division_code.replaceAll(",$", "");
        webView = (WebView) findViewById(R.id.webview);

        // A plain WebViewClient keeps links followed from the FAQ page inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://help.example/faq/index.html");
        imp_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 2 in the shared static Dcrdatas.custlist and a customer id of "0" in
                // preferences before HomeActivity opens. finish() is not called, so this activity
                // stays on the back stack.
                Dcrdatas.custlist = 2;
                Shared_Preference_Common.put_cust_id(FAQActivity.this, "0");
                Intent intent = new Intent(FAQActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

    }

}
