/*
 * Shows a complaint form with a subject, a module picked from a searchable dialog, a mobile
 * number, an optional email and a discrepancy text, checks the fields in a fixed order, and posts
 * them as one JSON record carrying the logged-in user's details. onCreate sets the language first,
 * so the localized resources field is ready for every toast, then fills the module lists and wires
 * the click handlers. Submitting reads the stored login record from SQLite, builds form parameters
 * and a JSON array body, and enqueues a Retrofit call. Its callbacks close a blocking progress
 * dialog and either return home or report a failure. Every resume checks that automatic time and
 * time zone are on.
 */
package com.melratix.sanmedley.activity.complaint.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.complaint.utils.BlockedCharacters1;
import com.melratix.sanmedley.activity.complaint.utils.MailValidatorUtils;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintFormActivity extends AppCompatActivity {

    SQLite sqLite;
    ImageView IV_Back;
    EditText ET_Subject, ET_Module, ET_MobileNo, ET_Email, ET_Discrepancy;
    Button BTN_Submit;
    ArrayAdapter<String> arrayAdapter;
    /**
     * Parallel lists filled together in onCreate, so index k of each refers to the same module;
     * only the names are shown in the picker dialog.
     */
    ArrayList<String> ModuleNameArrayList = new ArrayList<>();
    ArrayList<String> ModuleIDArrayList = new ArrayList<>();
    /**
     * Holds the localized context returned by LocaleHelper; resources below is taken from it, and
     * most toast strings are read through that field rather than through getResources().
     */
    Context context;
    Resources resources;

    BlockedCharacters1 mBlock_1 = BlockedCharacters1.BLOCKED_CHARACTERS_1;
    /**
     * Characters the mobile field refuses; read once from the BlockedCharacters1 constant when the
     * activity is constructed.
     */
    public String blockCharacterSet_1 = mBlock_1.BlockedValue;
    /**
     * Dropping an edit works by returning an empty string, and keeping it by returning null. The
     * whole inserted text is tested as one substring of the blocked set, so a single typed blocked
     * character is discarded, while a pasted run such as "12" is kept unless that exact run
     * appears in the set.
     */
    private InputFilter filter_1 = (source, start, end, dest, dstart, dend) -> {
        if (source != null && blockCharacterSet_1.contains(("" + source))) {
            return "";
        }
        return null;
    };

    /**
     * Settings.Global.getInt falls back to 0 when the setting is absent, so a missing value counts
     * as off.
     */
    public static boolean isTimeAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    public boolean isTimeZoneAutomatic(Context c) {
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first launch, so returning from the settings screen
        // with either option still off opens the warning screen again. Either flag being off is
        // enough to trigger it.
        if (!isTimeAutomatic(ComplaintFormActivity.this) || !isTimeZoneAutomatic(ComplaintFormActivity.this)) {
            Intent in = new Intent(ComplaintFormActivity.this, Mock_locationActivity.class);
            in.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
            startActivity(in);
        }
    }

    /**
     * The back key is swallowed, so the header back icon is the only in-screen way to leave the
     * form.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_form);
        // Must run before any handler reads resources, because every validation toast uses the
        // field set there.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // LANGUAGE PREFERENCE SET
        LanguageSetup();
        sqLite = new SQLite(this);
        IV_Back = (ImageView) findViewById(R.id.IV_Back);
        ET_Subject = (EditText) findViewById(R.id.ET_Subject);
        ET_Module = (EditText) findViewById(R.id.ET_Module);
        ET_MobileNo = (EditText) findViewById(R.id.ET_MobileNo);
        ET_Email = (EditText) findViewById(R.id.ET_Email);
        ET_Discrepancy = (EditText) findViewById(R.id.ET_Discrepancy);
        BTN_Submit = (Button) findViewById(R.id.BTN_Submit);

        // Blocked characters are filtered out, and the length is capped at 25; the 10-character
        // minimum is checked separately in the click handlers.
        ET_MobileNo.setFilters(new InputFilter[]{filter_1, new InputFilter.LengthFilter(25)});
        try {
            // Module choices are embedded JSON; optString yields an empty string for a missing
            // key, so a malformed entry would add a blank name rather than throw.
            String input = "[{\"id\": \"1\",\"module_list\": \"DCR\"},{\"id\": \"2\",\"module_list\": \"TP\"},{\"id\": \"3\",\"module_list\": \"Leave\"},{\"id\": \"4\",\"module_list\": \"Myday plan\"},{\"id\": \"5\",\"module_list\": \"RCPA\"},{\"id\": \"6\",\"module_list\": \"Survey\"},{\"id\": \"7\",\"module_list\": \"Mail\"},{\"id\": \"8\",\"module_list\": \"Chat\"},{\"id\": \"9\",\"module_list\": \"Outbox\"},{\"id\": \"10\",\"module_list\": \"Expense\"},{\"id\": \"11\",\"module_list\": \"Geo Tag /Geo Fencing\"},{\"id\": \"12\",\"module_list\": \"Approvals\"},{\"id\": \"13\",\"module_list\": \"Reports\"}]";
            JSONArray jsonArray = new JSONArray(input);
            ModuleIDArrayList.clear();
            ModuleNameArrayList.clear();
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject explrObj = jsonArray.getJSONObject(k);
                String id = explrObj.optString("id");
                String module_list_name = explrObj.optString("module_list");
                ModuleIDArrayList.add(id);
                ModuleNameArrayList.add(module_list_name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        IV_Back.setOnClickListener(view -> {
            // A reset-details value of "3" clears the approved-deviation flag and sends the user
            // to the deviation status screen instead of home; both branches finish this activity,
            // so it is not left on the back stack.
            if (Shared_Preference_Common.getDeviationResetedDetails(ComplaintFormActivity.this).equals("3")) {
                Dcrdatas.str_Dev_Approved = "";
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                Intent in = new Intent(ComplaintFormActivity.this, Status_Alert_Deviation.class);
                startActivity(in);
                finish();
            } else {
                // Resets the stored customer id to "0" before going home.
                Shared_Preference_Common.put_cust_id(ComplaintFormActivity.this, "0");
                Intent in = new Intent(ComplaintFormActivity.this, HomeActivity.class);
                startActivity(in);
                finish();
            }
        });
        // The module picker opens only once a subject is present; whitespace-only text counts as
        // empty because of trim.
        ET_Module.setOnClickListener(view -> {
            if (ET_Subject.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_fd_subj), Toast.LENGTH_SHORT).show();
            } else {
                ShowAlertModule();
            }
        });
        // These handlers only show hints about earlier empty fields and do not stop typing, so the
        // real enforcement is in the submit handler.
        ET_MobileNo.setOnClickListener(view -> {
            if (ET_Subject.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_fd_subj), Toast.LENGTH_SHORT).show();
            } else if (ET_Module.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_module), Toast.LENGTH_SHORT).show();
            }
        });

        ET_Email.setOnClickListener(view -> {
            if (ET_Subject.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_fd_subj), Toast.LENGTH_SHORT).show();
            } else if (ET_Module.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_module), Toast.LENGTH_SHORT).show();
            } else if (ET_MobileNo.getText().toString().trim().equalsIgnoreCase("")) {
                ET_MobileNo.getText().clear();
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_fd_Mbl), Toast.LENGTH_SHORT).show();
            } else if (ET_MobileNo.getText().length() < 10) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_vd_Mbl), Toast.LENGTH_SHORT).show();
            }
        });


        // Checks run in order and stop at the first failure, showing one toast: subject, module,
        // mobile present, mobile length, email format, discrepancy, then connectivity.
        BTN_Submit.setOnClickListener(view -> {
            if (ET_Subject.getText().toString().trim().equalsIgnoreCase("")) {
                // Clearing strips whitespace-only input, so the hint shows again in the empty
                // field.
                ET_Subject.getText().clear();
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_fd_subj), Toast.LENGTH_SHORT).show();
            } else if (ET_Module.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_module), Toast.LENGTH_SHORT).show();
            } else if (ET_MobileNo.getText().toString().trim().equalsIgnoreCase("")) {
                ET_MobileNo.getText().clear();
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_fd_Mbl), Toast.LENGTH_SHORT).show();
            } else if (ET_MobileNo.getText().length() < 10) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.sclt_vd_Mbl), Toast.LENGTH_SHORT).show();
            } else if (!ET_Email.getText().toString().trim().equalsIgnoreCase("") && CheckEmail(ET_Email.getText().toString().trim())) {
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.mail_valid), Toast.LENGTH_SHORT).show();
            } else if (ET_Discrepancy.getText().toString().trim().equals("")) {
                ET_Discrepancy.getText().clear();
                Toast.makeText(ComplaintFormActivity.this, resources.getString(R.string.Entr_Dis), Toast.LENGTH_SHORT).show();
            } else {
                // Check for network connection
                if (!isNetworkConnected()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.nointernetcnnection), Toast.LENGTH_LONG).show();
                    return;
                }
                ComplaintFormSubmit();
            }
        });
    }

    /**
     * Builds a new dialog and adapter on each call over the full module name list, so a previous
     * search does not carry over; the search box filters it live, and a tap writes the choice into
     * ET_Module.
     */
    public void ShowAlertModule() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ComplaintFormActivity.this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.dailog_searchablelist, null);
        builder.setView(bottomSheetView);
        final EditText et_Search = (EditText) bottomSheetView.findViewById(R.id.et_productsearch_alert);
        final ListView rv_list_recycler_view = (ListView) bottomSheetView.findViewById(R.id.dailogrv_list);
        final TextView tv_searchheader = bottomSheetView.findViewById(R.id.tv_searchheader);
        et_Search.setHint(resources.getString(R.string.search) + " Module");

        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            et_Search.getText().clear();
            dialog.dismiss();
        });


        tv_searchheader.setText("Select Module");
        arrayAdapter = new ArrayAdapter<String>(ComplaintFormActivity.this, android.R.layout.simple_list_item_1, ModuleNameArrayList);
        rv_list_recycler_view.setAdapter(arrayAdapter);

        final android.app.AlertDialog dialog = builder.create();


        et_Search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Filtering is requested both before and during each change; since onTextChanged
                // gets the new text and runs after this callback, the later request reflects what
                // the user typed.
                arrayAdapter.getFilter().filter(s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                arrayAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });


        rv_list_recycler_view.setOnItemClickListener((adapterView, view, i, l) -> {
            // The position is read through the list view, so it maps into the filtered results
            // rather than into ModuleNameArrayList; the loop then sets the text only if that name
            // is one of the known modules.
            String data_string = rv_list_recycler_view.getItemAtPosition(i).toString();
            for (String Key_Value : ModuleNameArrayList) {
                if (data_string.equals(Key_Value)) {
                    ET_Module.setText(data_string);
                }
            }
            et_Search.getText().clear();
            // Clearing the search first keeps a stale query out of the box before the dialog is
            // closed.
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Returns true when the email pattern finds no match in the text, meaning true marks an
     * unacceptable address; callers treat it that way.
     */
    public static boolean CheckEmail(String email) {
        final Matcher matcher = MailValidatorUtils.VALID_EMAIL_ADDRESS_REGEX.matcher(email);
        return !matcher.find();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The progress dialog cannot be cancelled by the user; each callback path below dismisses it.
     * When no login row exists, User_Details stays empty, Gson returns null for empty input, and
     * get(0) throws into the outer catch, so no request is sent.
     */
    public void ComplaintFormSubmit() {
        try {
            ProgressDialog mProgressDialog = new ProgressDialog(ComplaintFormActivity.this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setMessage(resources.getString(R.string.loading));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            Cursor cursor = sqLite.FetchLoginDetails();
            String User_Details = "";
            if (cursor.moveToFirst()) {
                // Log_Values holds a JSON array of CustomerMe records, and only its first element
                // is used for the user fields.
                User_Details = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            Map<String, String> params = new HashMap<>();
            // The action name and the user codes go as form parameters, while the complaint itself
            // goes as a JSON array string in the body.
            params.put("axn", "save/complaint");
            Gson gson = new Gson();
            List<CustomerMe> offlineOutputsList = gson.fromJson(User_Details, new TypeToken<List<CustomerMe>>() {
            }.getType());

            params.put("sfCode", offlineOutputsList.get(0).getSFCode());
            // Commas are stripped from the division code, so "12," is sent as "12"; the same
            // cleaned value is used in the body.
            params.put("divisionCode", offlineOutputsList.get(0).getDivisionCode().replace(",", ""));
            Log.e("ComplaintFormSubmit_0", params.toString());
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("SF_Code", offlineOutputsList.get(0).getSFCode());
            object.put("UserName", offlineOutputsList.get(0).getSFName());
            object.put("UserID", Shared_Preference_Common.getusernameFromSP(ComplaintFormActivity.this));
            object.put("Division_Code", offlineOutputsList.get(0).getDivisionCode().replace(",", ""));
            object.put("Mode", "Android-App");
            object.put("SiteURL", Shared_Preference_Common.getconfig_url(ComplaintFormActivity.this));
            object.put("LicenseKey", Shared_Preference_Common.getconfig_key(ComplaintFormActivity.this));
            object.put("App_version", Shared_Preference_Common.getApp_version(ComplaintFormActivity.this));
            object.put("Subject", ET_Subject.getText().toString().trim());
            object.put("Module", ET_Module.getText().toString().trim());
            object.put("Mobile", ET_MobileNo.getText().toString().trim());
            object.put("Email_ID", ET_Email.getText().toString().trim());
            object.put("Discrepancy", ET_Discrepancy.getText().toString().trim());
            // No attachment is supported here, so the field is sent as an empty string.
            object.put("fd_Attachment", "");
            // Submission time comes from the device clock, which is why onResume insists on
            // automatic time.
            object.put("Submitted_date", TimeUtils.GetCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
            jsonArray.put(object);
            // Log without the license key
            JSONObject logObject = new JSONObject(object.toString());
            logObject.remove("LicenseKey");
            Log.e("ComplaintFormSubmit_1", new JSONArray().put(logObject).toString());
            APIInterface apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            Call<JsonObject> responseCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), params, jsonArray.toString());

            // Retrofit on Android delivers these callbacks on the main thread, which lets them
            // touch the dialog, toasts and activity directly.
            responseCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Only 200 and 201 are acted on; any other status code closes the dialog and reports a failure.
                    if (response.code() == 200 || response.code() == 201) {
                        Log.d("ComplaintFormSubmit_2", String.valueOf(response.body()) + " " + String.valueOf(Objects.requireNonNull(response.body())));
                        Log.d("ComplaintFormSubmit_3", response.toString());
                        try {
                            JSONObject resObj = new JSONObject(response.body().toString());
                            if (mProgressDialog.isShowing()) {
                                mProgressDialog.dismiss();
                            }
                            // getBoolean throws if "success" is missing or not a boolean, and that
                            // exception lands in the catch below.
                            if (resObj.getBoolean("success")) {
                                // On success the user goes home and this screen finishes; on a
                                // false flag the form stays filled so it can be resent.
                                Intent i = new Intent(ComplaintFormActivity.this, HomeActivity.class);
                                Toast.makeText(ComplaintFormActivity.this, "Saved Successfully.", Toast.LENGTH_SHORT).show();
                                startActivity(i);
                                finish();
                            } else {
                                Toast.makeText(ComplaintFormActivity.this, "Failed to save. Please try again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Toast.makeText(ComplaintFormActivity.this, "Failed to save. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Log.e("ComplaintFormSubmit_4", "onFailure : " + t);
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                    Toast.makeText(ComplaintFormActivity.this, "Failed to save. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to "en" when no language is stored; both branches update this activity's
     * configuration and then take resources from the localized context, so that field follows the
     * chosen language.
     */
    private void LanguageSetup() {
        // Keeps the activity from closing on an outside touch, which only matters when it is shown
        // in a dialog-style window.
        setFinishOnTouchOutside(false);
        SharedPreferences sp = getSharedPreferences("Preference", MODE_PRIVATE);
        String mLanguageCode = sp.getString("language_string", "");
        if (!mLanguageCode.equals("")) {
            SelectedLanguage(mLanguageCode);
            context = LocaleHelper.setLocale(ComplaintFormActivity.this, mLanguageCode);
        } else {
            mLanguageCode = "en";
            SelectedLanguage(mLanguageCode);
            context = LocaleHelper.setLocale(ComplaintFormActivity.this, mLanguageCode);
        }
        resources = context.getResources();
    }

    public void SelectedLanguage(String language) {
        Locale locale = new Locale(language);
        // This local variable shadows the resources field, so the change here applies to the
        // activity's own resources; the field is set separately in LanguageSetup.
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
    }
}
