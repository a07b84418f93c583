/*
 * Shows the details of one leave application, all taken as string extras from the launching
 * Intent. Before filling the screen, it applies the language saved in the "Preference" file to
 * this Activity's resources, or "en" when none is saved. Each field treats the literal text "null"
 * the same as an empty string and shows it blank. The status code chooses the label, colour and
 * icon, and whether the rejection reason row is visible. The entry mode chooses one of five
 * platform logos. The back button sets Dcrdatas.forms_leave_history_back_click to "1" and restarts
 * Leave_Balance_Tabactivity, which reads that flag to open its history tab.
 */
package com.melratix.sanmedley.Fragment_Activity.Forms_Master_data.LeaveBalance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.helper.LocaleHelper;

import java.util.Locale;

public class Leave_History_Activity extends AppCompatActivity {
    ImageView iv_back, img_Approval, img_rejected, img_pending;
    /**
     * Holds the context returned by LocaleHelper.setLocale; resources is taken from it.
     */
    Context Context;
    TextView reason_rej, Rejected_reason_dis, Approved_Status_dis, Leave_type_dis, Applied_leave_dis, Leave_reason_dis, Today_leave_day_dis, duration_of_leave, Leave_App_Mgr_dis, Entry_Mode_dis;
    /**
     * These "" defaults are replaced by getStringExtra, which returns null for a missing extra.
     * The checks below call equals on each value directly, so every extra must be present.
     */
    String leave_history_id = "", leave_history_Status = "", leave_history_type = "", leave_apply_date = "", leave_history_Reason = "", No_Of_Days_leave = "", Rejected_Reason_leave = "", Duration_of_leave = "", Leave_App_Mgr = "", Entry_Mode = "";
    ImageView android_logo, ios_logo, windows_logo, android_tablet_logo, ios_tablet_logo;
    Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_history2);

        iv_back = findViewById(R.id.back_btn_leave_history);
        img_Approval = findViewById(R.id.img_ok_appr);
        img_rejected = findViewById(R.id.img_reje);
        img_pending = findViewById(R.id.img_waiting_pending);

        reason_rej = findViewById(R.id.reason_rej);
        Rejected_reason_dis = findViewById(R.id.reason_rej_dis);
        Approved_Status_dis = findViewById(R.id.Approved_Status_dis);
        Leave_type_dis = findViewById(R.id.Leave_type_dis);
        Applied_leave_dis = findViewById(R.id.Applied_leave_dis);
        Leave_reason_dis = findViewById(R.id.Leave_reason_dis);
        Today_leave_day_dis = findViewById(R.id.No_of_days_leave_dis);
        duration_of_leave = findViewById(R.id.Duration_of_leave_dis);
        Leave_App_Mgr_dis = findViewById(R.id.Leave_App_Mgr_dis);
        Entry_Mode_dis = findViewById(R.id.Entry_Mode_dis);

        android_logo = findViewById(R.id.android_logo);
        ios_logo = findViewById(R.id.ios_logo);
        windows_logo = findViewById(R.id.windows_logo);
        android_tablet_logo = findViewById(R.id.android_tablet_logo);
        ios_tablet_logo = findViewById(R.id.ios_tablet_logo);


        // Reads the private "Preference" file; an empty "language_string" means no language was
        // saved.
        SharedPreferences pref = getSharedPreferences("Preference", MODE_PRIVATE);
        String lang= pref.getString("language_string","");
        if(!lang.equals("")){
            Log.d("conflang",lang);
            // Writes the saved language into this Activity's resource configuration.
            selected(lang);
        }else {
            Log.d("conflang","1231213en");
            lang="en";
            selected("en");
        }
        // lang is "en" here when nothing was saved, because the else branch assigned it.
        Context = LocaleHelper.setLocale(this,lang);
        resources = Context.getResources();

        iv_back.setOnClickListener(v -> {
            // Leave_Balance_Tabactivity checks this flag in onCreate to open its history tab, then
            // clears it.
            Dcrdatas.forms_leave_history_back_click = "1";
            startActivity(new Intent(Leave_History_Activity.this,Leave_Balance_Tabactivity.class));
            finish();
        });

        try {
            leave_history_id = getIntent().getStringExtra("leave_history_id");
            leave_history_Status = getIntent().getStringExtra("leave_status");
            leave_history_type = getIntent().getStringExtra("leave_history_type");
            leave_apply_date = getIntent().getStringExtra("leave_Apply_date");
            leave_history_Reason = getIntent().getStringExtra("leave_history_Reason");
            No_Of_Days_leave = getIntent().getStringExtra("No_Of_Days_leave");
            Duration_of_leave = getIntent().getStringExtra("Duration_of_leave");
            Rejected_Reason_leave = getIntent().getStringExtra("Rejected_Reason_leave");
            Leave_App_Mgr = getIntent().getStringExtra("Leave_App_Mgr");
            Entry_Mode = getIntent().getStringExtra("Entry_Mode");

            Log.d("leave_status", "" + leave_history_Status);
            Log.d("leave_history_type", "" + leave_history_type);
            Log.d("leave_history_Reason", "" + leave_history_Reason);
            Log.d("No_Of_Days_leave", "" + No_Of_Days_leave);
            Log.d("Rejected_Reason_leave", "" + Rejected_Reason_leave);
            Log.d("Duration_of_leave", "" + Duration_of_leave);
            Log.d("Leave_App_Mgr", "" + Leave_App_Mgr);
            Log.d("Entry_Mode", "" + Entry_Mode);

        } catch (Exception e) {
            e.printStackTrace();

        }
        // Status codes: 0 = approved, 1 = rejected, 2 = pending
        if (leave_history_Status.equals("null") || leave_history_Status.isEmpty()) {
            // The literal "null" counts as empty, the same as for every field below. A non-empty
            // code other than 0, 1 or 2, such as "3", matches no branch and leaves the label and
            // icons as the layout defines them.
            leave_history_Status = "";
            Approved_Status_dis.setText("");
            Log.v("leave_Status_str", leave_history_Status);
        } else {
            if (leave_history_Status.equalsIgnoreCase("0")) {
                Approved_Status_dis.setText("Approved");
                Approved_Status_dis.setTextColor(Color.parseColor("#27AE62"));
                img_Approval.setVisibility(View.VISIBLE);
                img_rejected.setVisibility(View.GONE);
                img_pending.setVisibility(View.GONE);
                // Only code "1" shows the rejection reason label and text.
                reason_rej.setVisibility(View.GONE);
                Rejected_reason_dis.setVisibility(View.GONE);
            } else if (leave_history_Status.equalsIgnoreCase("1")) {
                Approved_Status_dis.setText("Rejected");
                Approved_Status_dis.setTextColor(Color.parseColor("#cc2311"));
                img_Approval.setVisibility(View.GONE);
                img_rejected.setVisibility(View.VISIBLE);
                img_pending.setVisibility(View.GONE);
                // The reason text itself is filled further down, whatever the status.
                reason_rej.setVisibility(View.VISIBLE);
                Rejected_reason_dis.setVisibility(View.VISIBLE);
            } else if (leave_history_Status.equalsIgnoreCase("2")) {
                Approved_Status_dis.setText("Pending");
                Approved_Status_dis.setTextColor(Color.parseColor("#00BCD4"));
                reason_rej.setVisibility(View.GONE);
                Rejected_reason_dis.setVisibility(View.GONE);
                img_Approval.setVisibility(View.GONE);
                img_rejected.setVisibility(View.GONE);
                img_pending.setVisibility(View.VISIBLE);
            }
        }
        // The same blank-or-value pattern repeats for each remaining field.
        if (leave_history_type.equals("null") || leave_history_type.isEmpty()) {
            leave_history_type = "";
            Leave_type_dis.setText("");
            Log.v("leave_type_str", leave_history_type);
        } else {
            Leave_type_dis.setText(leave_history_type);
        }
        if (leave_apply_date.equals("null") || leave_apply_date.isEmpty()) {
            leave_apply_date = "";
            Applied_leave_dis.setText(leave_apply_date);
            Log.v("leave_apply_date_str", leave_apply_date);
        } else {
            Applied_leave_dis.setText(leave_apply_date);
        }
        if (leave_history_Reason.equals("null") || leave_history_Reason.isEmpty()) {
            leave_history_Reason = "";
            Leave_reason_dis.setText("");
            Log.v("leave_Reason_str", leave_history_Reason);
        } else {
            Leave_reason_dis.setText(leave_history_Reason);
        }

        if (No_Of_Days_leave.equals("null") || No_Of_Days_leave.isEmpty()) {
            No_Of_Days_leave = "";
            Today_leave_day_dis.setText("");
            Log.v("Days_leave_str", No_Of_Days_leave);
        } else {
            Today_leave_day_dis.setText(No_Of_Days_leave);
        }
        if (Duration_of_leave.equals("null") || Duration_of_leave.isEmpty()) {
            Duration_of_leave = "";
            duration_of_leave.setText("");
            Log.v("Duration_of_leave_str", Duration_of_leave);
        } else {
            duration_of_leave.setText(Duration_of_leave);
        }
        // The text is set for every status, but it is visible only when the status branch above
        // made it so.
        if (Rejected_Reason_leave.equals("null") || Rejected_Reason_leave.isEmpty()) {
            Rejected_Reason_leave = "";
            Rejected_reason_dis.setText("");
            Log.v("Rejected_Reason_str", Rejected_Reason_leave);
        } else {
            Rejected_reason_dis.setText(Rejected_Reason_leave);
        }
        if (Leave_App_Mgr.equals("null") || Leave_App_Mgr.isEmpty()) {
            Leave_App_Mgr = "";
            Leave_App_Mgr_dis.setText("");
            Log.v("Rejected_Reason_str", Leave_App_Mgr);
        } else {
            Leave_App_Mgr_dis.setText(Leave_App_Mgr);
        }

        // Show the logo of the platform the leave was entered from
        if (Entry_Mode.equals("null") || Entry_Mode.isEmpty()) {
            Entry_Mode = "";
            Entry_Mode_dis.setText("");
            Log.v("Entry_Mode_dis_str", Entry_Mode);
            // A blank entry mode hides all five logos and leaves the mode text empty.
            android_logo.setVisibility(View.GONE);
            ios_logo.setVisibility(View.GONE);
            windows_logo.setVisibility(View.GONE);
            android_tablet_logo.setVisibility(View.GONE);
            ios_tablet_logo.setVisibility(View.GONE);
        } else {
            // Most tests ignore case, but "App" is compared with equals, so "app" matches no
            // branch. "APPS" still matches through the "Apps" test.
            if (Entry_Mode.equalsIgnoreCase("Android-App") || Entry_Mode.equalsIgnoreCase("Napp")
                    || Entry_Mode.equalsIgnoreCase("Apps") || Entry_Mode.equals("App")) {
                Entry_Mode_dis.setText(Entry_Mode);
                android_logo.setVisibility(View.VISIBLE);
                ios_logo.setVisibility(View.GONE);
                windows_logo.setVisibility(View.GONE);
                android_tablet_logo.setVisibility(View.GONE);
                ios_tablet_logo.setVisibility(View.GONE);
            } else if (Entry_Mode.equalsIgnoreCase("iOS-App") || Entry_Mode.equalsIgnoreCase("ios")
                    || Entry_Mode.equalsIgnoreCase("iOS")) {
                Entry_Mode_dis.setText(Entry_Mode);
                android_logo.setVisibility(View.GONE);
                ios_logo.setVisibility(View.VISIBLE);
                windows_logo.setVisibility(View.GONE);
                android_tablet_logo.setVisibility(View.GONE);
                ios_tablet_logo.setVisibility(View.GONE);
            } else if (Entry_Mode.equalsIgnoreCase("Desktop") || Entry_Mode.equalsIgnoreCase("Mobile")) {
                Entry_Mode_dis.setText(Entry_Mode);
                android_logo.setVisibility(View.GONE);
                ios_logo.setVisibility(View.GONE);
                windows_logo.setVisibility(View.VISIBLE);
                android_tablet_logo.setVisibility(View.GONE);
                ios_tablet_logo.setVisibility(View.GONE);
            } else if (Entry_Mode.equalsIgnoreCase("Android-Edet") || Entry_Mode.equalsIgnoreCase("Edet")) {
                Entry_Mode_dis.setText(Entry_Mode);
                android_logo.setVisibility(View.GONE);
                ios_logo.setVisibility(View.GONE);
                windows_logo.setVisibility(View.GONE);
                android_tablet_logo.setVisibility(View.VISIBLE);
                ios_tablet_logo.setVisibility(View.GONE);
            } else if (Entry_Mode.equalsIgnoreCase("iOS-Edet")) {
                Entry_Mode_dis.setText(Entry_Mode);
                android_logo.setVisibility(View.GONE);
                ios_logo.setVisibility(View.GONE);
                windows_logo.setVisibility(View.GONE);
                android_tablet_logo.setVisibility(View.GONE);
                ios_tablet_logo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // System back is ignored; the toolbar back button navigates instead
    }


    /**
     * Builds a Locale from the language code and writes it into this Activity's current Resources
     * configuration through updateConfiguration. Resources looked up after this call use that
     * locale.
     */
    public void selected(String language){
        Locale locale = new Locale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Changes the configuration object returned by getConfiguration in place before handing it
        // back to updateConfiguration.
        configuration.locale = locale;
        resources.updateConfiguration(configuration,displayMetrics);
    }
}
