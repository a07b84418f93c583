/*
 * Shows a screen explaining why the user's access is stopped, choosing the text from a status code
 * read through the common preferences helper, and offers logout as the way out. Codes 1, 4, 2 and
 * 5 map to the blocked, vacant, deactive and hold texts, and any other code shows the
 * contact-admin text. The logout button clears the stored login status, writes "1" under nameKey
 * in the mypref preferences, then opens the login screen. Back presses are ignored.
 */
package com.melratix.sanmedley.Activity_Class;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;

public class Fcm_Notification_Block extends AppCompatActivity {
    Button button;
    SharedPreferences sharedpreferencess;
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";
    String block_fcm_mgs_extra = "";
    TextView fcm_msg_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcm__notification__block);
        button = (Button) findViewById(R.id.logout);
        fcm_msg_tv = (TextView) findViewById(R.id.status_tv_fcm_msg);

        // Java's string switch throws NullPointerException on a null value, so this requires the
        // helper to return a non-null status.
        String status = Shared_Preference_Common.getSFStatFromSP(this);
        switch (status) {
            case "1": {
                fcm_msg_tv.setText(getResources().getString(R.string.blocked));
                break;
            }
            case "4": {
                fcm_msg_tv.setText(getResources().getString(R.string.vacant));
                break;
            }
            case "2": {
                fcm_msg_tv.setText(getResources().getString(R.string.deactive));
                break;
            }
            case "5": {
                fcm_msg_tv.setText(getResources().getString(R.string.hold));
                break;
            }
            // Catches every code not listed above, such as "3" or an empty string.
            default: {
                fcm_msg_tv.setText(getResources().getString(R.string.contact_admin));
                break;
            }
        }

        button.setOnClickListener(view -> {
            Intent login = new Intent(Fcm_Notification_Block.this, LoginActivity.class);
            Shared_Preference_Common.saveLoginStatus(this, false);

            sharedpreferencess = getSharedPreferences(mypreference,
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            // apply() writes asynchronously, so the value may not be on disk yet when the login
            // screen starts.
            editor.putString(Name, "1");
            editor.apply();
            // This activity is not finished here, so it stays on the back stack beneath the login
            // screen.
            startActivity(login);

        });
    }

    /**
     * Left empty so the system back action neither closes this screen nor reaches the screens
     * beneath it.
     */
    @Override
    public void onBackPressed() {


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        String status = Shared_Preference_Common.getSFStatFromSP(this);
        switch (status) {
            case "1": {
                fcm_msg_tv.setText(getResources().getString(R.string.blocked));
                break;
            }
            case "4": {
                fcm_msg_tv.setText(getResources().getString(R.string.vacant));
                break;
            }
            case "2": {
                fcm_msg_tv.setText(getResources().getString(R.string.deactive));
                break;
            }
            case "5": {
                fcm_msg_tv.setText(getResources().getString(R.string.hold));
                break;
            }
            default: {
                fcm_msg_tv.setText(getResources().getString(R.string.contact_admin));
                break;
            }
        }

    }
}
