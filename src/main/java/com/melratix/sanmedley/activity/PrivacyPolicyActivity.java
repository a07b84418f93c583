/*
 * Shows the privacy policy in a web view and, once the user ticks the checkbox and submits,
 * records acceptance, wipes the stored session and login data, and hands over to the login screen.
 * The language is read from the "Preference" file and applied before any label is set. The
 * checkbox swaps which of two buttons is visible. The back button is ignored, so leaving this
 * screen goes through Submit.
 */
package com.melratix.sanmedley.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;

import java.util.Locale;

public class PrivacyPolicyActivity extends AppCompatActivity {
    WebView privacyWebView;
    TextView acc_policycap;
    CheckBox privacyCheck;
    Button privacySubmit,privacyDisable;
    Context Context;
    Resources resources;
    Shared_Preference_Common sharedCommonPref;
    SharedPreferences sharedpreferences;
    /**
     * The preference file and key for the acceptance flag; Submit stores "One" under this key.
     */
    public static final String mypreference = "mypref";
    public static final String privacypolicy = "privacyKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        // Must run before the label and Submit code, because it assigns the resources and
        // sharedpreferences fields those lines read.
        LanguageSetup();
        sharedCommonPref = new Shared_Preference_Common(this);
        privacyWebView = findViewById(R.id.privacy_webview);
        acc_policycap = findViewById(R.id.acc_policy);
        privacyCheck = findViewById(R.id.privacy_check_box);
        privacySubmit = findViewById(R.id.submit_privacy);
        privacyDisable = findViewById(R.id.submit_disable_privacy);
        // This lookup goes through getResources(), which SelectedLanguage has already switched to
        // the chosen locale.
        acc_policycap.setText(getResources().getString(R.string.accept));
        privacySubmit.setText(resources.getString(R.string.submit));
        privacySubmit.setTextColor(Color.parseColor("#ffffff"));
        // privacyDisable shows the same label and is the button visible while the box is unticked;
        // only privacySubmit gets a click handler below.
        privacyDisable.setText(resources.getString(R.string.submit));
        privacyDisable.setTextColor(Color.parseColor("#ffffff"));

        privacyWebView.loadUrl("https://policy.example/privacy.html");
        // The submit button is only shown while the policy is accepted
        privacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the checkbox itself, and isChecked reports its state after this click has
                // toggled it.
                if(((CheckBox)v).isChecked()) {

                    privacySubmit.setVisibility(View.VISIBLE);
                    privacyDisable.setVisibility(View.GONE);

                }else
                {
                    privacySubmit.setVisibility(View.GONE);
                    privacyDisable.setVisibility(View.VISIBLE);
                }
            }
        });
        privacySubmit.setOnClickListener(v-> Submit());

    }
    // Stores the acceptance, resets the saved session data and returns to login
    public void Submit()
    {
        // The edits all target "mypref": the acceptance flag is written, and nameKey, currentdate
        // and statusKey are blanked rather than removed, so those keys then read as "".
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(privacypolicy, "One");
        editor.apply();
        SharedPreferences.Editor editorName = sharedpreferences.edit();
        editorName.putString("nameKey", "");
        editorName.apply();
        SharedPreferences.Editor editord = sharedpreferences.edit();
        editord.putString("currentdate", "");
        editord.apply();
        SharedPreferences.Editor editorStatus = sharedpreferences.edit();
        editorStatus.putString("statusKey", "");
        editorStatus.apply();
        // clear() drops every key in each of these four files, not just selected entries.
        SharedPreferences.Editor editor_save_location = getSharedPreferences("SP_LOGIN_DETAILS", MODE_PRIVATE).edit();
        editor_save_location.clear();
        editor_save_location.apply();
        SharedPreferences.Editor editor_save_location_MANUAL = getSharedPreferences("SP_MAS_DETAILS", MODE_PRIVATE).edit();
        editor_save_location_MANUAL.clear();
        editor_save_location_MANUAL.apply();
        SharedPreferences.Editor clear = getSharedPreferences("SP_MASTER_SYNC", MODE_PRIVATE).edit();
        clear.clear();
        clear.apply();
        SharedPreferences.Editor clear1 = getSharedPreferences("master_status", MODE_PRIVATE).edit();
        clear1.clear();
        clear1.apply();
        // Overwrites the day-plan info through the shared helper with empty strings, 0 and true.
        Shared_Preference_Common.putMydayplanInfoToSP(this, "", "", "", "", "", "", 0, "", true);
        sharedCommonPref.clear_pref("nameuser");
        sharedCommonPref.clear_pref("name");
        sharedCommonPref.clear_pref("Password");
        sharedCommonPref.clear_pref("rememberMe");
        // finish() removes this screen, so pressing back on the login screen does not return here.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();


    }
    @Override
    public void onBackPressed() {
        // Skipping the super call means back presses do nothing.
        return;
    }

    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        // Keeps the activity open when it is shown as a dialog and the user touches outside it.
        setFinishOnTouchOutside(false);
        SharedPreferences sharedPreferences = getSharedPreferences("Preference", MODE_PRIVATE);
        String language_name = sharedPreferences.getString("language_string", "");
        // A missing language_string comes back as "", so that case and an empty stored value both
        // fall back to "en".
        if (!language_name.equals("")) {
            SelectedLanguage(language_name);
            Context = LocaleHelper.setLocale(this, language_name);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");
        }

        // These resources come from the localized context and supply the button labels.
        resources = Context.getResources();
    }

    public void SelectedLanguage(String language) {
        Locale locale2 = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The activity's own Configuration is changed in place; for "fr", getResources() lookups
        // then resolve against Locale("fr").
        conf.locale = locale2;
        res.updateConfiguration(conf, dm);
    }
}
