/*
 * Activity that shows the privacy policy with a consent checkbox; once the user submits, it resets
 * stored login state and opens the login screen. onCreate first applies the saved language, or
 * English, to the resources, then fills the policy TextViews and labels the buttons. The checkbox
 * swaps between a working submit button and a look-alike with no action, so Save() is only
 * reachable after the box is ticked. Save() records acceptance in the "mypref" file, blanks or
 * clears several other preference files and keys, and starts LoginActivity with logout extras.
 */
package com.melratix.sanmedley.Activity_Class;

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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;

import java.util.Locale;

public class PrivacyPolicyAccept extends AppCompatActivity {

    /**
     * Section views of the policy. onCreate sets text on the views numbered 0, 2, 3, 5, 6, 8, 9,
     * 11, 12, 14, 15, 16 and 17; the rest keep what the layout gives them.
     */
    TextView privacyWebView,privacyWebView1,privacyWebView2,privacyWebView3,privacyWebView4,privacyWebView5
            ,privacyWebView6,privacyWebView7,privacyWebView8,privacyWebView9,privacyWebView10,privacyWebView11
            ,privacyWebView12,privacyWebView13,privacyWebView14,privacyWebView15,privacyWebView16,privacyWebView17,acc_policycap;
    String PrivacyScreen="";
    CheckBox privacyCheck;
    Button privacySubmit,privacyDisable;
    Shared_Preference_Common sharedCommonPref;
    /**
     * Resources of the locale context returned by LocaleHelper, used for the two submit labels.
     */
    Resources resources;
    Context context;
    /**
     * File and key that hold the acceptance flag; Save() writes "One" under privacyKey.
     */
    public static final String mypreference = "mypref";
    public static final String privacypolicy = "privacyKey";
    SharedPreferences sharedpreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_content);
        // Save() writes through this handle, so it has to be set before the submit button can
        // fire.
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // With this set to false, a touch outside the activity's window does not finish it.
        setFinishOnTouchOutside(false);
        // The chosen language code lives in the "Preference" file under language_string, and an
        // empty or missing value falls back to "en". Example: a stored "fr" leads to
        // selected("fr") and LocaleHelper.setLocale(this, "fr").
        SharedPreferences Lang = this.getSharedPreferences("Preference", MODE_PRIVATE);
        String languages = Lang.getString("language_string", "");
        if (!languages.equals("")) {
            Log.d("conflang",languages);
            // selected() changes this activity's own Resources, while LocaleHelper returns a
            // separate context. Both are set from the same code, so getResources() and resources
            // are both switched.
            selected(languages);
            context = LocaleHelper.setLocale(this, languages);
            resources = context.getResources();
        } else {
            Log.d("conflang","1231213");
            selected("en");
            context = LocaleHelper.setLocale(this, "en");
            resources = context.getResources();
        }
        // Used by Save() to remove single keys from the common store.
        sharedCommonPref =new Shared_Preference_Common(this);
        privacyWebView = (TextView) findViewById(R.id.privacy_webview);
        privacyWebView1 = (TextView) findViewById(R.id.privacy_webview1);
        privacyWebView2 = (TextView) findViewById(R.id.privacy_webview2);
        privacyWebView3 = (TextView) findViewById(R.id.privacy_webview3);
        privacyWebView4 = (TextView) findViewById(R.id.privacy_webview4);
        privacyWebView5 = (TextView) findViewById(R.id.privacy_webview5);
        privacyWebView6 = (TextView) findViewById(R.id.privacy_webview6);
        privacyWebView7 = (TextView) findViewById(R.id.privacy_webview7);
        privacyWebView8 = (TextView) findViewById(R.id.privacy_webview8);
        privacyWebView9 = (TextView) findViewById(R.id.privacy_webview9);
        privacyWebView10 = (TextView) findViewById(R.id.privacy_webview10);
        privacyWebView11 = (TextView) findViewById(R.id.privacy_webview11);
        privacyWebView12 = (TextView) findViewById(R.id.privacy_webview12);
        privacyWebView13 = (TextView) findViewById(R.id.privacy_webview13);
        privacyWebView14 = (TextView) findViewById(R.id.privacy_webview14);
        privacyWebView15 = (TextView) findViewById(R.id.privacy_webview15);
        privacyWebView16 = (TextView) findViewById(R.id.privacy_webview16);
        privacyWebView17 = (TextView) findViewById(R.id.privacy_webview17);
        acc_policycap = findViewById(R.id.acc_policy);
        // The policy paragraphs are literal English strings, so they stay English whatever
        // language was applied above; only the caption and the button labels come from string
        // resources.
        privacyWebView.setText("        Usage of this application for our users only. Other users not able to login our applications.\n" +
                "\n" +
                "When you use our Platform, we collect and store your information which is provided by you from time to time by explicitly seeking permissions from YOU to get the required information. Our primary goal in doing so is to provide you a safe, efficient, smooth and customized experience and Services. This allows us to provide services and features that meets your needs, and to customize our Platform to make your experience safer and easier and to improve the Services provided by us. More importantly, we collect personal information from you that we consider necessary for achieving the aforementioned purpose\n" +
                "\n" +
                "The information we collect from you, inter alia, includes:\n" +
                "a. your name\n" +
                "\n" +
                "b. email\n" +
                "\n" +
                "c. gender\n" +
                "\n" +
                "d. photograph\n" +
                "\n" +
                "e. mailing address\n" +
                "\n" +
                "f. phone number\n" +
                "\n" +
                "Wherever possible, we indicate the mandatory and the optional fields. You always have the option to not provide any information by choosing not to use a particular service or feature on the Platform. We also collect user account data which includes email address and user public profile information like name, photo, depending on the Google Single sign on log-into the App. This information is required as a part of authorised access process to access our Service and it is also used to auto-populate relevant fields in the course of the interface of the App\n" +
                "\n" +
                "Our App also collects mobile number for verification to check the active SIM status on the device, uniquely identify you and prevent frauds and unauthorised access. In this regard, permissions for microphone, camera will be mandatorily required.\n" +
                "\n");

        privacyWebView2.setText("COLLECTION OF SMS INFORMATION");
        privacyWebView3.setText("We don’t collect, read or store your personal SMS from your inbox.");
        privacyWebView5.setText("COLLECTION OF DEVICE LOCATION AND DEVICE INFORMATION");
        privacyWebView6.setText("We collect and monitor the information about the location of your device to provide Information the App collects, and its usage, depends on how you manage your privacy controls on your device. When you install the App, we store the information we collect with unique identifiers tied to the device you are using. We collect information from the device when you download and install the App and explicitly seek permissions from You to get the required information from the device.\n" +
                "\n" +
                "The information we collect from your device includes the hardware model, build model, RAM, storage, unique device identifiers like serial number, WIFI information that includes mobile network information to uniquely identify the devices and ensure that no unauthorized device acts on your behalf to prevent frauds.\n" +
                "\n" +
                "We collect information about your device to provide automatic updates and additional security so that your account is not used in other people’s devices. In addition, the information provides us valuable feedback on your identity as a device holder as well as your device behaviour, thereby allowing us to improve our services and provide an enhanced customized user experience to you.");
        privacyWebView8.setText("CAMERA");
        privacyWebView9.setText("We require camera access to scan and capture the required documents for official activity related purpose.\n" +
                "\n" +
                "As a part of facilitation of the Official activity journey, we require access to your camera to enable you to initiate your document upload process. This permission allows us to enables you to complete your process digitally, smoothly and efficiently.");

        privacyWebView11.setText("STORAGE");
        privacyWebView12.setText("We require storage permission so that your photo captured documents and other relevant documents can be securely downloaded and saved on your phone. You can then easily upload the correct documents this ensures that you are provided with a seamless experience while using the application.");

        privacyWebView14.setText("USE AND DISCLOSURE OF YOUR PERSONAL AND OTHER INFORMATION");
        privacyWebView15.setText("We understand the importance of your information and ensure that it is used for the intended purpose only. We access, store and use the information we collect from you in accordance with the applicable laws to provide our Services, to research and develop new ones subject to the limitations set out in this Privacy Policy.\n" +
                "\n" +
                "We use the information to:\n" +
                "\n" +
                "a. resolve disputes;\n" +
                "\n" +
                "b. troubleshoot problems;\n" +
                "\n" +
                "c. help promote a safe service;\n" +
                "\n" +
                "d. analytical analysis;\n" +
                "\n" +
                "e. marketing and promotional purposes including sending you promotional SMS, Email and Whatsapp;\n" +
                "\n" +
                "f. measure consumer interest and satisfaction in our products and services;\n" +
                "\n" +
                "g. customize your experience;\n" +
                "\n" +
                "h. detect and protect us against suspicious or illegal activity, fraud and other criminal activity;\n" +
                "\n" +
                "i. improvement of our services\n");
        privacyWebView16.setText("PURPOSE OF COLLECTING INFORMATION");
        privacyWebView17.setText("The intended purpose of collecting information provided by you is to:\n" +
                "\n" +
                "a. establish identity and verify the same;\n" +
                "\n" +
                "b. to facilitate your documents;\n" +
                "\n" +
                "c. monitor, improve and administer our Platform;\n" +
                "\n" +
                "d. analyse how the Platform is used, diagnose service or technical problems and maintain security\n" +
                "\n" +
                "e. conduct data analysis in order to improve the;\n" +
                "\n" +
                "f. use the User information in order to comply with country laws and regulations;\n" +
                "\n" +
                "In case we use or disclose your information for any purpose not specified above, we will take your explicit consent\n" +
                "\n" +
                "© Copyright ACMESOFT.EXAMPLE . All copy rights reserved.");



        // Uses the activity's Resources, already switched by selected(), rather than the locale
        // context used for the buttons.
        acc_policycap.setText(getResources().getString(R.string.accept));
        privacyCheck=findViewById(R.id.privacy_check_box);

        // Two buttons carry the same label and the checkbox decides which one is visible.
        // privacySubmit runs Save(), while privacyDisable has no click listener. Their starting
        // visibility comes from the layout.
        privacySubmit=findViewById(R.id.submit_privacy);
        privacySubmit.setText(resources.getString(R.string.submit));
        privacySubmit.setTextColor(Color.parseColor("#ffffff"));

        privacyDisable=findViewById(R.id.submit_disable_privacy);
        privacyDisable.setText(resources.getString(R.string.submit));
        privacyDisable.setTextColor(Color.parseColor("#ffffff"));
        privacyCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In onClick, isChecked() already gives the state after the tap, so true means the
                // user has just ticked the box.
                boolean checked = ((CheckBox) view).isChecked();
                if (checked) {
                    privacySubmit.setVisibility(View.VISIBLE);
                    privacyDisable.setVisibility(View.GONE);
                } else {
                    privacySubmit.setVisibility(View.GONE);
                    privacyDisable.setVisibility(View.VISIBLE);
                }
            }
        });

        // This listener is the only path into Save() in this class.
        privacySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Save();
            }
        });
    }
    /**
     * Builds a Locale from the code, puts it on the configuration and pushes that into this
     * activity's Resources, so later getString calls on getResources() use that language. A code
     * with no matching resources still makes a Locale, and lookups then fall back to the default
     * resources.
     */
    public void selected(String language) {
        Locale myLocale=new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }
    /**
     * The steps run in a fixed order: the accept flag, then the blanked keys in mypref, then whole
     * files cleared, then the day plan and credential keys reset, and last the login screen. Each
     * write uses commit(), which saves synchronously, so all of it is stored before LoginActivity
     * is started.
     */
    public void Save() {
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(privacypolicy, "One");
        editor.commit();
        SharedPreferences.Editor editor1 = sharedpreferences.edit();
        // nameKey, currentdate and statusKey are kept but set to empty strings, unlike the files
        // below, which lose every key.
        editor1.putString("nameKey", "");
        editor1.commit();
        SharedPreferences.Editor editor11 = sharedpreferences.edit();
        editor11.putString("currentdate", "");
        editor11.commit();
        SharedPreferences.Editor editor2 = sharedpreferences.edit();
        editor2.putString("statusKey", "");
        editor2.commit();

        // These four files are wiped completely, including keys this class never writes.
        SharedPreferences sp = this.getSharedPreferences("SP_LOGIN_DETAILS",MODE_PRIVATE);
        SharedPreferences sf = this.getSharedPreferences("SP_MAS_DETAILS",MODE_PRIVATE);
        SharedPreferences sm=this.getSharedPreferences("SP_MASTER_SYNC",Context.MODE_PRIVATE);
        SharedPreferences mst=this.getSharedPreferences("master_status",Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        SharedPreferences.Editor ted = sf.edit();
        SharedPreferences.Editor mdString=sm.edit();
        SharedPreferences.Editor master=mst.edit();
        // clear() only marks the editors; the files change when each commit() below runs.
        ed.clear();
        ted.clear();
        mdString.clear();
        master.clear();
        ed.commit();
        ted.commit();
        mdString.commit();
        master.commit();

        // Resets the stored day plan through Shared_Preference_Common with empty strings, 0 and
        // true.
        Shared_Preference_Common.putMydayplanInfoToSP(PrivacyPolicyAccept.this, "","","","", "", "",0, "", true);
        // Removes these four keys from the common preference store one at a time.
        sharedCommonPref.clear_pref("nameuser");
        sharedCommonPref.clear_pref("name");
        sharedCommonPref.clear_pref("Password");
        sharedCommonPref.clear_pref("rememberMe");
        // Both extras are strings, "0" for splash and "1" for logout, so they are read back as
        // strings and not as numbers.
        Intent n = new Intent(getApplicationContext(), LoginActivity.class);
        n.putExtra("splash","0");
        n.putExtra("logout","1");
        startActivity(n);
    }
}
