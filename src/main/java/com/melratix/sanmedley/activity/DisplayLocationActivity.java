/*
 * Shows a check-in confirmation screen and then returns to HomeActivity. The address, latitude,
 * longitude and check-in time come from the starting Intent's extras. The language saved under
 * "language_string" in the "Preference" shared preferences, or "en" when none is saved, is applied
 * to this activity's own resources by selected(). The same language is used for a separate Context
 * from LocaleHelper, whose resources supply the label texts. The OK button and a three-second
 * timer both lead to HomeActivity, and the button cancels the timer first so HomeActivity is not
 * started twice.
 */
package com.melratix.sanmedley.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.helper.LocaleHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import pl.droidsonroids.gif.GifImageView;

public class DisplayLocationActivity extends AppCompatActivity {
    TextView addressdetail,checkindetail,labelcheckin, labelcolon1, labelcolon2, labelcolon3, labelcolon4, labellongitude,
            labellatitude, labeladdress, latitudedetail,longitudedetail;
    ImageView ok;
    Animation anim;

    RelativeLayout parentrel;
    TableRow tablecheckin,tablelatitude,tablelongitude,tableaddress;
    GifImageView locationicon;
    /**
     * Context from LocaleHelper.setLocale for the chosen language; resources below is taken from
     * it and used for every label string.
     */
    android.content.Context Context;
    Resources resources;
    LinearLayout linear1,linear2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_location);

        Dcrdatas.hideKeyboard(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SharedPreferences sharedpreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        String language = sharedpreferences.getString("language_string", "");
        // An empty string means no language was saved, so the else branch falls back to "en".
        if (!language.equals("")) {
            Log.d("conflang", language);
            selected(language);
            Context = LocaleHelper.setLocale(this, language);
            resources = Context.getResources();
        }else {
            Log.d("conflang", "1231213");
            selected("en");
            Context = LocaleHelper.setLocale(this, "en");
            resources = Context.getResources();
        }
        ok=findViewById(R.id.buttonOk);
        parentrel=findViewById(R.id.parentrel);
        linear1=findViewById(R.id.linear1);
        locationicon=findViewById(R.id.locationicon);
        linear2=findViewById(R.id.linear2);
        tablecheckin=findViewById(R.id.tablecheckin);
        labelcheckin=findViewById(R.id.labelcheckin);
        labelcolon1=findViewById(R.id.labelcolon1);
        checkindetail=findViewById(R.id.checkindetail);
        tablelatitude=findViewById(R.id.tablelatitude);
        labellatitude=findViewById(R.id.labellatitude);
        labelcolon2=findViewById(R.id.labelcolon2);
        latitudedetail=findViewById(R.id.latitudedetail);

        tablelongitude=findViewById(R.id.tablelongitude);
        labellongitude=findViewById(R.id.labellongitude);
        labelcolon3=findViewById(R.id.labelcolon3);
        longitudedetail=findViewById(R.id.longitudedetail);
        tableaddress=findViewById(R.id.tableaddress);
        labeladdress=findViewById(R.id.labeladdress);
        labelcolon4=findViewById(R.id.labelcolon4);
        addressdetail=findViewById(R.id.addressdetail);
        String address=getIntent().getStringExtra("Address");
        String latitude=getIntent().getStringExtra("Latitude");
        String longitude=getIntent().getStringExtra("Longitude");
        String checkin=getIntent().getStringExtra("CheckIn");
        // The CheckIn extra must match "yyyy-MM-dd HH:mm:ss". A time of 14:05:00 is shown as
        // 02:05PM by the display pattern below, with the month name in the device's default
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date Checkindate = null;
        try {
            Checkindate = sdf.parse(checkin);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each value is wrapped in a font tag so that Html.fromHtml colours it; the '#' char joins
        // the strings to give color=#cc2311. The address is set as plain text and is not coloured.
        String checkin_date = "<font color="+'#'+"cc2311>"+new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.getDefault()).format(Checkindate)+"</font>";
        String latitude_val = "<font color="+'#'+"cc2311>"+latitude+"</font>";
        String longitude_val = "<font color="+'#'+"cc2311>"+longitude+"</font>";
        labelcheckin.setText(resources.getString(R.string.check_in));
        labellatitude.setText(resources.getString(R.string.latitude));
        labellongitude.setText(resources.getString(R.string.longitude));
        labeladdress.setText(resources.getString(R.string.address));
        checkindetail.setText(Html.fromHtml(checkin_date));
        latitudedetail.setText(Html.fromHtml(latitude_val));
        longitudedetail.setText(Html.fromHtml(longitude_val));
        addressdetail.setText(address);

        // A single Handler carries the automatic return, so the OK button can cancel it.
        Handler handler=new Handler();
        ok.setOnClickListener(view -> {
            // Removing all pending callbacks stops the delayed return from starting HomeActivity a
            // second time after OK has been pressed.
            handler.removeCallbacksAndMessages(null);
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        });
        // Automatic return to HomeActivity 3000 ms after onCreate, unless OK has already cancelled
        // it.
        handler.postDelayed(() -> {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(intent);
            finish();
        },3000);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);
        locationicon.startAnimation(anim);
    }
    /**
     * Changes the locale in this activity's Resources configuration, so strings resolved from
     * those resources afterwards use it; "en", for example, becomes new Locale("en").
     */
    public void selected(String lang) {
        Locale locale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }
}
