package com.melratix.sanmedley.Activity_Class;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;

/**
 * Warning for a device state the app does not work with: automatic date and time turned off, or a
 * mock location. The text comes in the extra named by R.string.warning. The button opens the
 * matching device settings; a time warning closes itself once automatic date, time and time zone
 * are all on again, and the screen that opened it checks again on its own resume.
 */
public class Mock_locationActivity extends AppCompatActivity {
    boolean timeWarning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_location);
        TextView txt_warning = findViewById(R.id.txt_warning);
        Button btn_settings = findViewById(R.id.btn_settings);

        String warning = getIntent().getStringExtra(getResources().getString(R.string.warning));
        txt_warning.setText(warning);
        timeWarning = getResources().getString(R.string.autotime_off).equals(warning);
        btn_settings.setOnClickListener(view -> startActivity(new Intent(timeWarning ? Settings.ACTION_DATE_SETTINGS : Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (timeWarning && Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1
                && Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1) {
            finish();
        }
    }
}
