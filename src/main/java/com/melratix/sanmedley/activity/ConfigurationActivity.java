/*
 * Lets a user enter a web address and licence key, downloads a JSON list of configurations from
 * that host, and, when an entry's key matches, stores that entry's server settings and opens the
 * privacy or login screen. onCreate wires the views, sorts the built-in language list and applies
 * the saved locale through LanguageSetup. LanguageSetup must run first, because ValidInput and the
 * network callbacks show toasts through the context and resources fields it sets. A click on save
 * goes through ValidInput to CheckConfiguration, which retries once over plain http after a server
 * error or network failure, with ConfigCheckCount as the attempt counter. The language dialog and
 * SingleSelectAdapter share the selected row through static fields on Dcrdatas.
 */
package com.melratix.sanmedley.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.retrofit.HttpClient;
import com.melratix.sanmedley.storage.SQLite;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ConfigurationActivity extends AppCompatActivity implements View.OnClickListener {
    AutoCompleteTextView wurl;
    /**
     * Two preference file names that differ by one letter: MyPREFERENCES holds dismisskey, while
     * mypreference holds privacyKey, nameKey, currentdate and countkey.
     */
    public static final String MyPREFERENCES = "myprefs";
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    EditText lkey;
    Button save;
    TextView Configuration, toolbar_title, tv_language;
    Common_Class common_class;
    TextView powered;
    /**
     * Preference file that holds the chosen language code under the language_string key, read by
     * LanguageSetup and written by ShowLanguage.
     */
    public static final String Lang_Preference = "Preference";
    APIInterface apiService;

    Resources resources;
    Context context;
    TextInputLayout txtinp1, txtinp2;
    Locale locale;
    ProgressDialog mProgressDialog;
    ProgressBar progressBar;
    SQLite SQLite;
    public static final String language_string = "language_string";
    /**
     * Each entry has an id, which the ShowLanguage switch maps to a locale code, an English name,
     * used both as the sort key and as the label, and an L_name that SingleSelectAdapter appends
     * to the name in each row.
     */
    String LanguageDataList = "[{\"id\": \"1\",\"name\":\"English\",\"L_name\":\"(English)\"},{\"id\": \"2\",\"name\":\"French\",\"L_name\":\"(Français)\"},{\"id\": \"3\",\"name\":\"Spanish\",\"L_name\":\"(Español)\"},{\"id\":\"4\",\"name\":\"Russian\",\"L_name\":\"(Русский)\"},{\"id\": \"5\",\"name\":\"Portuguese\",\"L_name\":\"(Português)\"},{\"id\":\"6\",\"name\":\"Vietnamese\",\"L_name\":\"(Tiếng Việt)\"},{\"id\": \"7\",\"name\":\"Arabic\",\"L_name\":\"(عربي)\"},{\"id\": \"8\",\"name\":\"Persian\",\"L_name\":\"(فارسی)\"}]";

    /**
     * Filled by ParseJsonLanguage and then sorted by name, so list positions follow alphabetical
     * order, not id order.
     */
    ArrayList<JSONObject> LanguageArrayList = new ArrayList<JSONObject>();
    /**
     * Number of failed attempts in the current configuration check; 0 means the next
     * CheckConfiguration call starts a fresh check and opens a new progress dialog.
     */
    int ConfigCheckCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);

        wurl = findViewById(R.id.weburl);
        lkey = findViewById(R.id.licencekey);
        save = findViewById(R.id.config_button);
        powered = findViewById(R.id.poweredby);
        tv_language = findViewById(R.id.chooselanguage);
        Configuration = findViewById(R.id.Configuration);
        toolbar_title = findViewById(R.id.toolbar_title);
        txtinp1 = findViewById(R.id.txtinp1);
        txtinp2 = findViewById(R.id.txtinp2);
        progressBar = findViewById(R.id.config_progress);

        tv_language.setOnClickListener(v -> ShowLanguage());
        save.setOnClickListener(this);
        common_class = new Common_Class(this);
        SQLite = new SQLite(this);

        ParseJsonLanguage(LanguageDataList);
        LanguageSetup();
    }

    /**
     * Left empty, so the back key does nothing and the screen is left only through a successful
     * configuration.
     */
    @Override
    public void onBackPressed() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.config_button:
                Dcrdatas.hideKeyboard(this);
                // Network availability is checked here and again inside ValidInput, which shows
                // its own toast if the network drops between the two checks.
                if (common_class.isNetworkAvailable(this)) {
                    if (ValidInput()) {
                        // The first attempt always uses https; http is tried only from the retry
                        // paths in the response callbacks.
                        CheckConfiguration("https://", wurl.getText().toString().trim());
                    }
                } else {
                    common_class.showToastMSG(this, getString(R.string.internetnotavailable), 3);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private boolean ValidInput() {
        boolean isValid = false;

        if (wurl.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, resources.getString(R.string.entr_weburl), Toast.LENGTH_SHORT).show();
            wurl.requestFocus();
        } else if (lkey.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(context, resources.getString(R.string.entr_licenkey), Toast.LENGTH_SHORT).show();
            lkey.requestFocus();
        } else if (common_class.isNetworkAvailable(this)) {
            if (!CheckURL(wurl.getText().toString().trim())) {
                Toast.makeText(context, resources.getString(R.string.check_conf_name_key), Toast.LENGTH_SHORT).show();
            } else {
                isValid = true;
            }
        } else {
            Toast.makeText(context, resources.getString(R.string.internetnotavailable), Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    private static boolean CheckURL(CharSequence inputURL) {
        // The text is first tested against the platform's web URL pattern; the slower checks below
        // run only when that test fails.
        boolean bool = Patterns.WEB_URL.matcher(inputURL).matches();
        if (!bool) {
            // Fall back to a full URL check when the pattern does not match
            String tempURL = inputURL + "";
            // isNetworkUrl accepts only text that starts with an http or https scheme, and the URL
            // constructor then has to parse it; any exception falls through to the false result.
            if (URLUtil.isNetworkUrl(tempURL)) {
                try {
                    new URL(tempURL);
                    return true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            bool = false;
        }
        return bool;
    }

    /**
     * Builds a one-off Retrofit client whose base is protocol plus the typed address, then fetches
     * the configuration list asynchronously; the outcome is handled only in the callbacks below.
     */
    private void CheckConfiguration(String protocol, String weburl) {
        try {
            // The dialog is created only on the first attempt; the http retry reuses the dialog
            // that is already showing.
            if (ConfigCheckCount == 0) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            }

            // A relative path resolved against the base URL, so the ".." segment climbs one level
            // above the typed path before Apps/ConfigMedley.json is appended.
            String Url_Name = "../Apps/ConfigMedley.json";
            Log.d("ConfigurationActivity_1", protocol + weburl);
            Log.d("ConfigurationActivity_2", Url_Name);
            APIClient.ClearRetrofit();
            // Lenient parsing lets Gson accept slightly malformed JSON from the configuration
            // host.
            Gson gson = new GsonBuilder().setLenient().create();
            OkHttpClient okHttpClient = HttpClient.GetConfigUnsafeOkHttpClient().build();
            // Retrofit rejects a base URL whose path does not end in a slash, and that exception
            // is caught by the outer catch, which shows the somthingwrong toast.
            apiService = new Retrofit.Builder()
                    .baseUrl(protocol + weburl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIInterface.class);

            apiService.ConfigJSON(Url_Name).enqueue(new Callback<JsonArray>() {
                @Override
                public void onResponse(@NonNull Call<JsonArray> call, Response<JsonArray> response) {
                    Log.d("ConfigurationActivity_3", response.code() + "-" + response);
                    // Both 200 and 201 count as success; 5xx codes get one retry and every other
                    // code fails at once.
                    if (response.code() == 200 || response.code() == 201) {
                        ConfigCheckCount = 0;
                        try {
                            // All stored session and master data is cleared before the body is
                            // examined, so a response with no matching key still leaves the app
                            // logged out.
                            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editors = sharedpreferences.edit();
                            editors.putString("privacyKey", "");
                            editors.apply();

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("nameKey", "");
                            editor.apply();

                            SharedPreferences.Editor editorss = sharedpreferences.edit();
                            editorss.putString("currentdate", "");
                            editorss.apply();

                            SharedPreferences.Editor editorsss = sharedpreferences.edit();
                            editorsss.putString("countkey", "");
                            editorsss.apply();

                            SharedPreferences.Editor editor2 = getSharedPreferences("SP_LOGIN_DETAILS", Context.MODE_PRIVATE).edit();
                            editor2.clear();
                            editor2.apply();

                            SharedPreferences.Editor editor3 = getSharedPreferences("SP_MAS_DETAILS", Context.MODE_PRIVATE).edit();
                            editor3.clear();
                            editor3.apply();

                            SharedPreferences.Editor editor5 = getSharedPreferences("SP_MASTER_SYNC", Context.MODE_PRIVATE).edit();
                            editor5.clear();
                            editor5.apply();

                            SharedPreferences.Editor editor6 = getSharedPreferences("master_status", Context.MODE_PRIVATE).edit();
                            editor6.clear();
                            editor6.apply();

                            Shared_Preference_Common.putMydayplanInfoToSP(ConfigurationActivity.this,"","","","",
                                    "","",0,
                                    "",true);

                            // The Gson JsonArray is turned back into text and parsed again with
                            // org.json, so the loop below works on JSONObject entries.
                            JSONArray jsonArray = new JSONArray(response.body().toString());
                            if (jsonArray.length() > 0) {
                                int check = 0;
                                // The loop does not stop at a match; check only records whether
                                // any entry matched.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // The licence key is matched against each entry's key field
                                    // after trimming and ignoring case.
                                    if (jsonObject1.getString("key").equalsIgnoreCase(lkey.getText().toString().trim())) {
                                        if (mProgressDialog.isShowing()) {
                                            mProgressDialog.dismiss();
                                        }
                                        Log.d("ConfigurationActivity_4", lkey.getText().toString().trim());
                                        // Every field read with getString below is required; a
                                        // missing one throws a JSONException that is caught
                                        // further down and shows the check_internet toast.
                                        // Settings already stored by then are not undone.
                                        JSONObject config = jsonObject1.getJSONObject("config");
                                        AppConfig.setBaseurl(config.getString("sfeurl"));
                                        AppConfig.setvCardUrl(config.getString("vCardUrl"));
                                        AppConfig.setMailPath(config.getString("mailPath"));
                                        AppConfig.setUploadPath(config.getString("uploadPath"));
                                        AppConfig.setDivision(config.getString("division"));
                                        AppConfig.setLogoimg(config.getString("logoimg"));
                                        AppConfig.setLogoimg(config.getString("logoimg"));
                                        AppConfig.setMediaPath(config.getString("mediaPath"));
                                        AppConfig.setPDpath(config.getString("PDpath"));
                                        AppConfig.setOptionFiles(config.getString("optionFiles"));
                                        AppConfig.setReportPath(config.getString("reportPath"));
                                        // syncurl is optional and is stored as an empty string
                                        // when the entry lacks it.
                                        if(config.has("syncurl"))
                                        {
                                            AppConfig.setSyncurl(config.getString("syncurl"));
                                        }
                                        else
                                        {
                                            AppConfig.setSyncurl("");
                                        }
                                        // The web URL held before this configuration is saved into
                                        // Dcrdatas.Visit_count before it is overwritten below.
                                        Dcrdatas.Visit_count = AppConfig.getWeburl();
                                        AppConfig.setWeburl(config.getString("weburl"));
                                        Log.d("ConfigurationActivity_5", AppConfig.getWeburl());

                                        // Any stored AppSettings row is removed before the whole
                                        // matched entry is inserted, so at most one copy is
                                        // written by this path.
                                        if (DatabaseUtils.dumpCursorToString(SQLite.getAllMasterSyncData("AppSettings")).length() > 0) {
                                            if(SQLite.checksfcodekey("AppSettings"))
                                            {
                                                SQLite.getDelMasterSyncData("AppSettings");
                                            }
                                        }
                                        SQLite.insertMasterSyncvalues("AppSettings",jsonObject1.toString());

                                        APIClient.ClearRetrofit();
                                        // With an empty sfeurl the user stays on this screen, but
                                        // the settings above have already been saved.
                                        if (config.getString("sfeurl").equals("")) {
                                            Toast.makeText(context, resources.getString(R.string.check_conf_name_keyempty), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Here spaces are removed from inside the text as
                                            // well, unlike the trimmed value used for the request,
                                            // so the stored URL can differ from the one that was
                                            // contacted.
                                            String web_url = protocol + wurl.getText().toString().replace(" ", "").trim();
                                            String lkeys = lkey.getText().toString().replace(" ", "").trim();
                                            Log.d("ConfigurationActivity_6", web_url);
                                            Shared_Preference_Common.putconfigdetail_url(ConfigurationActivity.this, web_url);
                                            Shared_Preference_Common.putconfigkey_url(ConfigurationActivity.this, lkeys);

                                            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                                            // privacyKey was blanked earlier in this callback, so
                                            // the privacy screen is chosen unless it was rewritten
                                            // in between.
                                            if (sharedpreferences.getString("privacyKey", "").equals("")) {
                                                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                                editor1.putString("dismisskey", "unviewed");
                                                editor1.apply();
                                                // The app cache directory is wiped before the
                                                // privacy screen opens; the login branch below keeps
                                                // it.
                                                deleteCache(ConfigurationActivity.this);
                                                Intent privacy = new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
                                                privacy.putExtra("splash", "0");
                                                privacy.putExtra("logout", "1");
                                                startActivity(privacy);
                                            } else {
                                                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                                editor1.putString("dismisskey", "unviewed");
                                                editor1.apply();
                                                Intent login = new Intent(getApplicationContext(), LoginActivity.class);
                                                login.putExtra("splash", "0");
                                                login.putExtra("logout", "1");
                                                startActivity(login);
                                            }
                                            // Finishing removes this screen from the back stack,
                                            // so back from the next screen does not return here.
                                            finish();
                                        }
                                        check = 1;
                                    }
                                }
                                // The list had entries but none matched the typed key.
                                if (check == 0) {
                                    if (mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    Toast.makeText(context, resources.getString(R.string.check_conf_name_key), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (mProgressDialog.isShowing()) {
                                    mProgressDialog.dismiss();
                                }
                                Toast.makeText(context, resources.getString(R.string.license_key_notavailable), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(context, resources.getString(R.string.check_internet), Toast.LENGTH_SHORT).show();
                        }
                    } else if (response.code() >= 500 && response.code() < 600) {
                        Log.e("ConfigurationActivity_7", String.valueOf(response.code()));
                        ConfigCheckCount++;
                        if (ConfigCheckCount < 2) {
                            CheckConfiguration("http://", wurl.getText().toString().trim());
                        } else {
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(context, resources.getString(R.string.check_conf_name_key), Toast.LENGTH_SHORT).show();
                            ConfigCheckCount = 0;
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(context, resources.getString(R.string.check_conf_name_key), Toast.LENGTH_SHORT).show();
                        ConfigCheckCount = 0;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonArray> call, Throwable t) {
                    Log.e("ConfigurationActivity_8", "onFailure :" + t);
                    ConfigCheckCount++;
                    if (ConfigCheckCount < 2) {
                        CheckConfiguration("http://", wurl.getText().toString().trim());
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(context, resources.getString(R.string.check_conf_name_key), Toast.LENGTH_SHORT).show();
                        ConfigCheckCount = 0;
                    }
                }
            });
        } catch (Exception e) {
            Log.e("ConfigurationActivity_9", e.toString());
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            Toast.makeText(this, getResources().getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a dialog listing LanguageArrayList through SingleSelectAdapter; pressing done applies
     * the row recorded in Dcrdatas.single_select.
     */
    public void ShowLanguage() {
        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            View mView2 = getLayoutInflater().inflate(R.layout.singleselectionlist, null);
            mBuilder.setView(mView2);
            RecyclerView dailogrv_list_mul = mView2.findViewById(R.id.dailogrv_list_mul);
            SingleSelectAdapter mAdapter = new SingleSelectAdapter(this, LanguageArrayList);

            mBuilder.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
                try {
                    String lang_id = "";
                    // The position indexes the sorted list, so the switch works on the entry's id
                    // rather than the position. For example, position 0 is Arabic, whose id is 7,
                    // which gives "ar".
                    JSONObject jsonObject = LanguageArrayList.get(Dcrdatas.single_select);
                    tv_language.setText(jsonObject.getString("name"));
                    switch (jsonObject.getString("id")) {
                        case "1":
                            selected("en");
                            lang_id = "en";
                            break;
                        case "2":
                            selected("fr");
                            lang_id = "fr";
                            break;
                        case "3":
                            selected("es");
                            lang_id = "es";
                            break;
                        case "4":
                            selected("ru");
                            lang_id = "ru";
                            break;
                        case "5":
                            selected("pt");
                            lang_id = "pt";
                            break;
                        case "6":
                            selected("vi");
                            lang_id = "vi";
                            break;
                        case "7":
                            selected("ar");
                            lang_id = "ar";
                            break;
                        case "8":
                            selected("fa");
                            lang_id = "fa";
                            break;
                    }
                    // The code is saved after selected has started the new instance, but that
                    // instance's onCreate runs only after this callback returns, by which time
                    // apply has already updated the in-memory preferences. An id outside the
                    // switch stores an empty code, so LanguageSetup later falls back to English.
                    SharedPreferences.Editor editor = getSharedPreferences(Lang_Preference, MODE_PRIVATE).edit();
                    editor.putString(language_string, lang_id);
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            });
            dailogrv_list_mul.setLayoutManager(new LinearLayoutManager(this));
            dailogrv_list_mul.setItemAnimator(new DefaultItemAnimator());
            dailogrv_list_mul.setAdapter(mAdapter);
            mBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list first so that a repeated call does not add duplicate entries, then sorts it
     * in place.
     */
    private void ParseJsonLanguage(String JsonLang) {
        LanguageArrayList.clear();
        try {
            JSONArray jsonArray = new JSONArray(JsonLang);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                LanguageArrayList.add(jsonObject);
            }
            FilterLanguageList(LanguageArrayList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place by lowercase name; an entry without a name compares equal to everything, so
     * it keeps no fixed position.
     */
    public void FilterLanguageList(ArrayList<JSONObject> arrlist) {
        Collections.sort(arrlist, (a, b) -> {
            try {
                return a.getString("name").toLowerCase().compareTo(b.getString("name").toLowerCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return 0;
        });
    }

    /**
     * Applies the saved language code to the default locale, to the activity resources and,
     * through LocaleHelper, to the context and resources fields used for toasts, then relabels the
     * views.
     */
    private void LanguageSetup() {
        SharedPreferences pref = getSharedPreferences(Lang_Preference, MODE_PRIVATE);
        String strLang = pref.getString(language_string, "");
        if (!strLang.equals("")) {
            String languageToLoad = strLang; // your language
            Log.d("conflang", languageToLoad);
            locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            resources = getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            context = LocaleHelper.setLocale(this, languageToLoad);
            resources = context.getResources();
            // updateResources also sets the language label to the generic prompt, so the switch
            // below has to run after it to show the native name.
            updateResources();
            switch (strLang) {
                case "fr":
                    tv_language.setText("Français");
                    break;
                case "es":
                    tv_language.setText("Español");
                    break;
                case "ru":
                    tv_language.setText("Русский");
                    break;
                case "pt":
                    tv_language.setText("Português");
                    break;
                case "vi":
                    tv_language.setText("Tiếng Việt");
                    break;
                case "ar":
                    tv_language.setText("عربي");
                    break;
                case "fa":
                    tv_language.setText("فارسی");
                    break;
                // Covers "en" as well as any unrecognised code.
                default:
                    tv_language.setText("English");
                    break;
            }

        } else {
            String languageToLoad = "en"; // your language
            locale = new Locale(languageToLoad);
            Locale.setDefault(locale);
            resources = getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
            context = LocaleHelper.setLocale(this, languageToLoad);
            resources = context.getResources();
            updateResources();

            // On first run "en" is saved, so the next start takes the branch above and shows
            // "English" instead of this prompt.
            SharedPreferences.Editor editor = getSharedPreferences(Lang_Preference, MODE_PRIVATE).edit();
            editor.putString(language_string, languageToLoad);
            editor.apply();
            tv_language.setText("Select Language");
        }
    }

    /**
     * Changes the default locale and the base context's configuration, then starts a fresh
     * instance of this screen so that onCreate reloads every string; the current instance is not
     * finished.
     */
    public void selected(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = getResources().getConfiguration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        Intent refresh = new Intent(this, ConfigurationActivity.class);
        startActivity(refresh);
    }

    /**
     * Reads strings through the activity's own getResources(), which updateConfiguration has
     * already switched, not through the resources field.
     */
    public void updateResources() {
        save.setText(getResources().getString(R.string.Save));
        powered.setText(getResources().getString(R.string.Powered_By));

        tv_language.setText(getResources().getString(R.string.Select_Language));
        toolbar_title.setText(getResources().getString(R.string.Install_Settings));
        Configuration.setText(getResources().getString(R.string.Configuration_Settings));
        txtinp1.setHint(getResources().getString(R.string.Web_URL));
        txtinp2.setHint(getResources().getString(R.string.Licence_Key));
    }

    /**
     * Shows each language as a radio row; the checked state comes from the static
     * Dcrdatas.single_selectid, so the choice outlives this adapter.
     */
    public static class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.MyViewHolder> {
        ArrayList<JSONObject> LanguageArrayList;
        /**
         * Position of the last row clicked in this adapter, or -1 before any click.
         */
        private int lastCheckedPosition = -1;
        Context context;

        public SingleSelectAdapter(Context con, ArrayList<JSONObject> LanguageArrayList) {
            this.context = con;
            // Keeps the caller's list rather than a copy, so row positions match the indexes
            // ShowLanguage uses.
            this.LanguageArrayList = LanguageArrayList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language_selection, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleSelectAdapter.MyViewHolder holder, int position) {
            JSONObject jsonObject = LanguageArrayList.get(position);

            try {
                holder.objectivetxt.setText(jsonObject.getString("name")
                        + jsonObject.getString("L_name"));
                // Checked state is worked out again on every bind, so recycled rows show only the
                // selected id as checked.
                holder.radioButton.setChecked(Dcrdatas.single_selectid.equals(jsonObject.getString("id")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return LanguageArrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            RadioButton radioButton;
            TextView objectivetxt;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                radioButton = itemView.findViewById(R.id.radio);
                objectivetxt = itemView.findViewById(R.id.txtName_textcheck);
                radioButton.setOnClickListener(v -> {
                    if (lastCheckedPosition >= 0)
                        notifyItemChanged(lastCheckedPosition);
                    lastCheckedPosition = getAdapterPosition();
                    Dcrdatas.single_select = getAdapterPosition();
                    try {
                        Dcrdatas.single_selectid = LanguageArrayList.get(getAdapterPosition()).getString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        }
    }

    /**
     * Recursively deletes the app cache directory, including the directory itself; any exception
     * is only logged.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, children before their parent, and returns false at the first child that
     * fails, leaving the remaining entries. A null or nonexistent path also returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
