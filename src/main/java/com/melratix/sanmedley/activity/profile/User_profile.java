/*
 * Shows the signed-in user's profile and lets them change their password. onCreate applies the
 * saved language, fills the name, ds_name and contact fields from shared preferences, and shows
 * the password section only when the stored pwd-setup flag is "0". The confirm button runs submit,
 * which first calls validated; only when that returns true does it read the stored login record
 * and send a user_update request carrying the new password. On a success reply it opens showalert,
 * whose strings come from the locale-bound resources set in onCreate, so onCreate must have run
 * first.
 */
package com.melratix.sanmedley.activity.profile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen whose fields are filled once in onCreate and read again by submit, validated and
 * showalert.
 */
public class User_profile extends AppCompatActivity {
    TextView username_til, mobile_til, email_til, tv_name, ds_name_tv;
    EditText current_password, new_password, conf_password;
    Button sub;
    Resources resources;
    Context context;

    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^.{3,}");

    /**
     * old_password is the saved password that validated compares against the typed current
     * password.
     */
    String username = "", detail = "", phonenumber = "", ds_name = "", old_password = "";

    ImageView back;
    TextInputLayout current_password_til, new_password_til, conf_password_til;
    LinearLayout profile_conf;
    List CustomerMeList;
    SQLite sqlL;
    SharedPreferences sharedpreferencess;
    ScrollView scrollerprofile;
    /**
     * File name and key written on logout in showalert: Name is set to "1" in the "mypref" file.
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String Name = "nameKey";
    RelativeLayout relativeparent;
    ConstraintLayout imgUser;
    ConstraintLayout main_cl;
    /**
     * Raw JSON text from the Log_Values column of the first login row; stays null when the table
     * has no row.
     */
    String curval = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // The keyboard stays hidden when the screen opens, even though the page has editable
        // password fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        SharedPreferences sharedPreferences = getSharedPreferences("Preference", Context.MODE_PRIVATE);


        // The language code is read from the "Preference" file; an empty string means none was
        // saved.
        String lang = sharedPreferences.getString("language_string", "");
        if (!lang.equals("")) {
            Log.d("conflang", lang);
            // selected changes the activity's own resources, while LocaleHelper returns a separate
            // context whose resources are kept in the field for the dialog strings.
            selected(lang);
            context = LocaleHelper.setLocale(this, lang);
            resources = context.getResources();
        } else {
            Log.d("conflang", "1231213");
            // With no saved language, the activity resources fall back to English, but setLocale
            // still receives the empty string held in lang.
            selected("en");
            context = LocaleHelper.setLocale(this, lang);
            resources = context.getResources();
        }

        relativeparent = (RelativeLayout) findViewById(R.id.relativeparent);
        profile_conf = (LinearLayout) findViewById(R.id.profile_conf);
        scrollerprofile = (ScrollView) findViewById(R.id.scrolledrp);
        main_cl = (ConstraintLayout) findViewById(R.id.rellay1);
        imgUser = (ConstraintLayout) findViewById(R.id.imgUser);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ds_name_tv = (TextView) findViewById(R.id.ds_name_tv);
        username_til = (TextView) findViewById(R.id.et_username);
        mobile_til = (TextView) findViewById(R.id.et_mobile);
        email_til = (TextView) findViewById(R.id.et_email);
        current_password_til = (TextInputLayout) findViewById(R.id.current_password_til);
        new_password_til = (TextInputLayout) findViewById(R.id.new_password_til);
        conf_password_til = (TextInputLayout) findViewById(R.id.conf_password_til);
        current_password = (EditText) findViewById(R.id.current_password);
        new_password = (EditText) findViewById(R.id.new_password);
        conf_password = (EditText) findViewById(R.id.confirmation_password);
        sub = (Button) findViewById(R.id.confirmInput);
        back = (ImageView) findViewById(R.id.back_btnprofile);
        sqlL = new SQLite(this);


        // Only the first row is read; if there is none, curval stays null and Gson returns null
        // for the list.
        Cursor cursor = sqlL.FetchLoginDetails();
        if (cursor.moveToFirst())
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // The JSON is parsed as an array of CustomerMe objects into a raw List field.
        CustomerMeList = gson.fromJson(curval, type);
        sqlL = new SQLite(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish closes this screen before HomeActivity starts, so Back from home does not
                // return here.
                finish();
                Intent i = new Intent(User_profile.this, HomeActivity.class);
                startActivity(i);
            }
        });

        // The password-change section is shown only for the exact value "0"; any other value hides
        // it.
        if (Shared_Preference_Common.getdoc_Pwdsetup(this).equals("0")) {
            profile_conf.setVisibility(View.VISIBLE);
        } else {
            profile_conf.setVisibility(View.GONE);
        }

        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        // Login name, mobile and email are shown read-only, while the display name and ds_name
        // fill the header texts.
        username_til.setText(Shared_Preference_Common.getusernameFromSP(this));
        mobile_til.setText(Shared_Preference_Common.getsfMobile(this));
        email_til.setText(Shared_Preference_Common.getsfEmail(this));
        username = Shared_Preference_Common.getnameFromSP(this);
        ds_name = Shared_Preference_Common.getSp_DS_name(this);
        // Saved password kept for the current-password check in validated.
        old_password = Shared_Preference_Common.getPassFromSP(this);

        tv_name.setText(username);
        ds_name_tv.setText(ds_name);

    }

    /**
     * Sets the locale on the activity's Resources configuration in place, so later getResources()
     * lookups use that language.
     */
    public void selected(String locale) {
        Locale lang = new Locale(locale);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = lang;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Not cancelable, so the user must choose. Yes logs out; No returns to HomeActivity. Both
     * close this screen.
     */
    private void showalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resources.getString(R.string.conform));
        builder.setCancelable(false);
        builder.setMessage(resources.getString(R.string.wantlogout));
        builder.setPositiveButton(resources.getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

        // Login status is cleared before LoginActivity starts.
        Shared_Preference_Common.saveLoginStatus(User_profile.this,false);
                Intent main_page = new Intent(User_profile.this, LoginActivity.class);
                Context context = User_profile.this.context;
                sharedpreferencess = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferencess.edit();
                editor.putString(Name, "1");
                // commit writes synchronously, so the "1" is stored before the next activity
                // starts.
                editor.commit();
                startActivity(main_page);
                finish();
            }
        });
        builder.setNegativeButton(resources.getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent main_page = new Intent(User_profile.this, HomeActivity.class);
                startActivity(main_page);
                finish();
            }
        });
        final AlertDialog alert = builder.create();

        alert.show();

    }

    /**
     * Runs only after validated passes; the request is asynchronous, and the outcome is handled in
     * the callbacks.
     */
    private void submit() {
        if (!validated()) {
            return;
        } else {
            try {


                // The indeterminate dialog cannot be dismissed by the user; only onResponse or
                // onFailure closes it.
                final ProgressDialog mProgressDialog = new ProgressDialog(User_profile.this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);

                mProgressDialog.show();


                APIInterface apiService =
                        APIClient.getClient(getApplicationContext()).create(APIInterface.class);


                // The login row is re-read here into locals that shadow the fields loaded in
                // onCreate.
                String curval = null;
                SQLite sqlLite = new SQLite(this);

                Cursor cursor = sqlLite.FetchLoginDetails();
                if (cursor.moveToFirst())
                    curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
                cursor.close();

                Gson gson = new Gson();
                Type type = new TypeToken<List<CustomerMe>>() {
                }.getType();
                List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);
                // get(0) expects the stored list to hold at least one customer.
                Log.d("CustomerMeListDataSF11", CustomerMeList.get(0).getSFCode() + " " + CustomerMeList.get(0).getDivisionCode());
                try {


                    JSONObject jsons = new JSONObject();
                    // The request body carries only the new password, taken from the text layout's
                    // own edit field.
                    jsons.put("password", new_password_til.getEditText().getText().toString());


                    // The query map selects the action and identifies the user by division code,
                    // sf code and login username.
                    Map<String, String> QryStr = new HashMap<>();

                    String axn = "user_update";
                    QryStr.put("axn", axn);

                    QryStr.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
                    QryStr.put("sfCode", CustomerMeList.get(0).getSFCode());
                    QryStr.put("username", Shared_Preference_Common.getusernameFromSP(this));
                    Log.d("QStrmap", QryStr.toString());

                    // The base URL from AppConfig is passed per call; Retrofit on Android delivers
                    // these callbacks on the main thread, so the UI can be touched directly.
                    apiService.getDataAsJObj(AppConfig.getInstance(getApplicationContext()).getBaseurl(), QryStr, jsons.toString()).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            // HTTP 200 or 201 counts as a reply; success is then decided by the
                            // body's "success" value.
                            if (response.code() == 200 || response.code() == 201) {
                                try {
                                    JSONObject jobjs = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    // getString turns a JSON boolean into text, so
                                    // {"success":true} gives "true" and leads to showalert.
                                    // {"success":false} shows the toast. A body without the key
                                    // throws JSONException, which is only printed.
                                    String resSuccess = jobjs.getString("success");
                                    if (resSuccess.equals("true")) {

                                        Log.d("profile_update:Res", response.body().toString());
                                        Log.e("profile_update:Res", response.toString());
                                        showalert();


                                    } else {
                                        Toast.makeText(User_profile.this, "Profile already exist...!", Toast.LENGTH_SHORT).show();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {

                                // Any other status code, for example 500, shows this toast and
                                // nothing else.
                                Toast.makeText(User_profile.this, "Values not found", Toast.LENGTH_SHORT).show();

                            }


                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            // Network or parsing failure only closes the dialog and logs; the user
                            // gets no message.
                            if (mProgressDialog.isShowing())
                                mProgressDialog.dismiss();
                            Log.e("Reponse TAG", "onFailure : " + t.toString());
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Checks run in order: empty current, new and confirmation fields each set an error on their
     * layout and return false at once. Then the current password must equal old_password, and the
     * new one must equal the confirmation. Example: saved "abc", typed current "abc", new "xyz",
     * confirm "xyz" gives true with errors cleared; a confirm of "xyy" shows a toast and returns
     * false.
     */
    private boolean validated() {

        String current_password_Value = current_password_til.getEditText().getText().toString();

        String new_password_Value = new_password_til.getEditText().getText().toString();

        String conf_password_Value = conf_password_til.getEditText().getText().toString();
        // Stays false unless every check passes, so the toast branches return false without an
        // early return.
        boolean validity = false;

        if (current_password_Value.isEmpty()) {
            current_password_til.setError("Current password can not be empty");
            return false;

        }
        if (current_password_Value.isEmpty()) {
            current_password_til.setError("Current password can not be empty");
            return false;

        }


        if (new_password_Value.isEmpty()) {
            new_password_til.setError("New password can not be empty");

            return false;
        }

        if (conf_password_Value.isEmpty()) {
            conf_password_til.setError("Confirmation password can not be empty");

            return false;

        } else {
            // Exact, case-sensitive comparison with the password saved at login.
            if (!current_password_Value.equals(old_password)) {
                Toast.makeText(User_profile.this, "Current Password Not matching", Toast.LENGTH_SHORT).show();
            } else {
                if (!new_password_Value.equals(conf_password_Value)) {
                    Toast.makeText(User_profile.this, "New Password Not matching", Toast.LENGTH_SHORT).show();
                } else {
                    // Errors are cleared only on full success; after a mismatch, earlier
                    // empty-field errors remain visible.
                    current_password_til.setError(null);

                    new_password_til.setError(null);

                    conf_password_til.setError(null);
                    validity = true;
                }
            }
        }

        return validity;

    }
}
