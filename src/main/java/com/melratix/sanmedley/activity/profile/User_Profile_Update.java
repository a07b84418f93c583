/*
 * Shows a read-only profile and app-info screen, filling its labels from shared-preference
 * helpers, from the first record of the login JSON stored in SQLite, and from a Base64 photo kept
 * in the "myprefs" preferences. All the work happens in one pass of onCreate, so every view is
 * bound before any text or image setter runs. The stored login JSON is parsed with Gson into a
 * list of CustomerMe, and only element 0 is read, so the screen requires a saved login row holding
 * a non-empty array. The screen can only be left through the listeners that call finish, because
 * back presses are swallowed.
 */
package com.melratix.sanmedley.activity.profile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.storage.SQLite;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;

public class User_Profile_Update extends AppCompatActivity {
    ImageView back_btnprofile, iv_back;
    Toolbar toolbar;
    SharedPreferences app_preferences;
    SQLite SQLite1;
    int appColor;
    CircleImageView imageView_profile_pass, save_img;
    TextView tv_name,callreport_title,quotetxt_title;
    String name = "";
    Button confirmInput;
    EditText btn_profile,btn_change_theme;
    TextView callreprttxt,quotetxt;
    TextView tv_user_name, tv_user_code,tv_app_version, tv_app_license, tv_cust_care, tv_whats_app, tv_email, tv_time;

    LinearLayout ll_medlay_details;

    String quotetext,callrpttxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_update);
        confirmInput = findViewById(R.id.confirmInput);
        back_btnprofile = findViewById(R.id.back_btnprofile);
        btn_profile = findViewById(R.id.btn_profile);
        // Both fields are bound to the same view id, and the click listener is attached through
        // iv_back.
        iv_back = findViewById(R.id.back_btnprofile);
        imageView_profile_pass = findViewById(R.id.my_avatar1);
        tv_name = findViewById(R.id.tv_name);
        callreport_title = findViewById(R.id.callreport_title);
        quotetxt_title = findViewById(R.id.quotetxt_title);
        callreprttxt = findViewById(R.id.callreptxt);
        quotetxt = findViewById(R.id.quotetxt);
        btn_change_theme = findViewById(R.id.btn_change_theme);
        save_img = findViewById(R.id.save_img);
        toolbar = findViewById(R.id.toolbar);
        ll_medlay_details = findViewById(R.id.ll_medlay_details);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_code = findViewById(R.id.tv_user_code);
        tv_app_version = findViewById(R.id.tv_app_version);
        tv_app_license = findViewById(R.id.tv_app_license);
        tv_cust_care = findViewById(R.id.tv_cust_care);
        tv_whats_app = findViewById(R.id.tv_whats_app);
        tv_email = findViewById(R.id.tv_email);
        tv_time = findViewById(R.id.tv_time);
        tv_app_version.setText(getResources().getString(R.string.main_app_version));
        tv_app_license.setText(Shared_Preference_Common.getconfig_key(this));
        tv_cust_care.setText("+00-0000000001");
        tv_whats_app.setText("+00-0000000002");
        tv_email.setText("support@vendor.example");
        tv_time.setText("09:30AM - 06:30PM");
        // The details block is shown only when the setup flag is exactly "0"; any other value
        // hides it.
        if (Shared_Preference_Common.getMedlay_Setup(this).equals("0")) {
            ll_medlay_details.setVisibility(View.VISIBLE);
        } else {
            ll_medlay_details.setVisibility(View.GONE);
        }
        SQLite1 = new SQLite(this);
        String json = null;
        // Only the first row's Log_Values column is read; when the table is empty, json stays
        // null.
        Cursor cursor = SQLite1.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            json = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(json, type);
        // Element 0 supplies the call report, the quote text and the two user labels below.
        callrpttxt = CustomerMeList.get(0).getCallreport();
        tv_user_name.setText(CustomerMeList.get(0).getUsername());
        tv_user_code.setText(CustomerMeList.get(0).getPassword());
        // Null, the literal text "null" and the empty string all count as missing and fall back to
        // the nodata string resource, so a stored value of "null" shows the nodata text rather
        // than the word null.
        if (callrpttxt != null && !callrpttxt.equals("null") && !callrpttxt.isEmpty() && !callrpttxt.equals("")) {
            if (callrpttxt != null) {
                callreprttxt.setText(callrpttxt);
            }
        } else {
            callrpttxt = getResources().getString(R.string.nodata);

            Log.d("Circular", callrpttxt);
            callreprttxt.setText(callrpttxt);
        }

        quotetext = CustomerMeList.get(0).getQuotetext();

        // Uses the same missing-value test as the call report, but the fallback is the fixed text
        // "Quote data" instead of a resource.
        if (quotetext == null || quotetext.equals("null") || quotetext.isEmpty() || quotetext.equals("")) {
            Log.d("Quote_text", String.valueOf(quotetext));
            quotetext = "Quote data";

            Log.d("Quote_text", quotetext);
            quotetxt.setText(quotetext);
        } else {
            if (quotetext != null) {
                quotetxt.setText(quotetext);
            }
        }
        name = Shared_Preference_Common.getnameFromSP(this);
        tv_name.setText(name);

        // A photo passed in the intent as raw bytes is shown first, but a saved Base64 photo below
        // overwrites it, so the stored photo wins when both exist.
        if (getIntent().hasExtra("byteArray")) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("byteArray"), 0, getIntent().getByteArrayExtra("byteArray").length);
            imageView_profile_pass.setImageBitmap(bitmap);
        }
        // Load the saved profile photo from SharedPreferences

        SharedPreferences prefs = getSharedPreferences("myprefs", MODE_PRIVATE);
        String userphoto = prefs.getString("userphoto", "");
        // An empty stored string means no saved photo; otherwise the string is Base64-decoded with
        // DEFAULT flags and decoded into a Bitmap twice, giving each image view its own Bitmap.
        if (!userphoto.equals("")) {
            byte[] byteArray = Base64.decode(userphoto.getBytes(), Base64.DEFAULT);
            imageView_profile_pass.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
            save_img.setImageBitmap(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
        }
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 0 is both the default when no colour has been saved under "color" and the value the
        // branch below tests for.
        appColor = app_preferences.getInt("color", 0);


        if (appColor == 0) {
            setTheme(appColor);
        } else {
            if (appColor != 0) {
                DrawableCompat.wrap(confirmInput.getBackground());
            }

            if (appColor != 0) {
                DrawableCompat.wrap(toolbar.getBackground());
            }
        }
        iv_back.setOnClickListener(view -> {
            finish();
        });

        // This screen finishes before the editor starts, so leaving the editor does not return
        // here.
        btn_profile.setOnClickListener(view -> {
            finish();
            startActivity(new Intent(User_Profile_Update.this, Edit_Profile_New.class));
        });
        btn_change_theme.setOnClickListener(view -> {
            finish();

        });
    }

    /**
     * Because super is never called, the system back key does nothing, and the back arrow, the
     * profile field and the theme field, which all call finish, are the only ways out.
     */
    @Override
    public void onBackPressed() {
        //disabled
    }
}
