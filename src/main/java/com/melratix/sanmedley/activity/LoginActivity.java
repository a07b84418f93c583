/*
 * Runs the sign-in screen. onCreate applies the saved language and copies the server settings from
 * the AppSettings row into AppConfig, or hands over to ConfigurationActivity when no such row
 * exists. It also shows or downloads the logo, and may forward a returning user straight to the
 * next screen. The login button leads to CheckUserLogin, which posts the credentials, stores the
 * returned setup and a cached login JSON, and lets processLogin pick the destination. With no
 * network or a failed request, parseJsonData checks the password against that cached JSON instead.
 * Either path may first go through biometricAuthentication, whose shared callback reads the
 * onlineLogin and offlineLogin flags to resume the right one.
 */
package com.melratix.sanmedley.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.Fcm_Notification_Block;
import com.melratix.sanmedley.New_Development.Updateaapscreen;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Common_Class;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Handle on the "mypref" preferences file, which holds the nameKey and callreportkey entries
     * read and written in this class; it is re-fetched in several methods, always for the same
     * file name.
     */
    SharedPreferences sharedpreferences;
    /**
     * MyPREFERENCES and mypreference hold the same file name; this class opens the file only
     * through mypreference.
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String mypreference = "mypref";
    /**
     * Key whose empty value makes onCreate prefill the stored password; every successful online or
     * offline login removes it from mypref, so after a login the next start takes the prefill
     * branch.
     */
    public static final String Name = "nameKey";
    /**
     * Key under which a successful online login stores the server's call_report value, or an empty
     * string when today falls after the call-report end date or either date is blank.
     */
    public static final String callreport_data = "callreportkey";
    public static final String tokenid = "tokenKey";
    /**
     * Android release string taken from Build.VERSION.RELEASE and sent in the login body as
     * Device_version; sdkVersion below is only logged.
     */
    String myVersion;
    int sdkVersion;
    Common_Class common_class;
    SQLite SQLite1;
    EditText loginemail, loginpassword;
    /**
     * Context returned by LocaleHelper in LanguageSetup for the saved language. It stays null
     * until LanguageSetup runs, and InputValidate and the login callbacks use it for their Toasts,
     * so LanguageSetup must stay near the top of onCreate.
     */
    Context Context;
    Button login;
    ImageView ivEye,iCLogo;
    TextView tv_clear, tv_power, tv_version, tv_username, version_cap;
    // Resources for the multilinguagal support
    Resources resources;
    ProgressBar progressBar;
    LinearLayout parntlinear;
    /**
     * True while the password is shown as plain text; passwordVisibilityOnOff flips it together
     * with the field's transformation and the eye icon.
     */
    boolean bEyeVisible = false;
    /**
     * Cached login JSON copied from getvalues just before an offline check. It is kept in a field
     * so that the biometric success callback can pass it to parseJsonData after the prompt closes.
     */
    String Logindata = "";
    /**
     * Raw Log_Values text from the first login-details row, or null when the table is empty;
     * onCreate parses it into CustomerMeList.
     */
    String curval = null;

    /**
     * Static coordinates sent as "lat:long" in the login body; they start as "0.0", so the
     * empty-location branch in CheckUserLogin runs only if both are set to empty strings.
     */
    static String selLat = "0.0", selLong = "0.0";
    Shared_Preference_Common sharedCommonPref;
    String android_Id_device;
    List<CustomerMe> CustomerMeList;
    /**
     * FCM token read from preferences. It may be empty on the first launch until the Firebase
     * callback in onCreate saves one, which is why CheckUserLogin reads it again before building
     * the request.
     */
    String tkenid = "";
    /**
     * Username the offline check compares against, set in parseJsonData from the typed field or
     * from the stored username, depending on the auto-login status.
     */
    String user = "";

    /**
     * Main-thread executor for BiometricPrompt, so the authentication callbacks can touch the
     * progress bar and show Toasts directly.
     */
    Executor executor;
    BiometricPrompt biometricPrompt;
    /**
     * Request code for the enrollment and set-password screens started by biometricAuthentication;
     * onActivityResult matches it to decide whether to prompt again.
     */
    public static final int BIO_REQUEST_CODE = 101;
    BiometricManager biometricManager;
    /**
     * onlineLogin and offlineLogin record which path started the biometric prompt;
     * onAuthenticationSucceeded checks onlineLogin first and falls back to offlineLogin, so
     * CheckUserLogin sets both before prompting.
     */
    boolean onlineLogin = false;
    boolean offlineLogin = false;
    /**
     * Copy of the last successful server response, kept so that processLogin can run on it after a
     * biometric prompt finishes.
     */
    JSONObject loginResponseJsonObject;
    APIInterface apiService;
    // device model (manufacturer) and device + brand
    String str, str1;

    @Override
    protected void onStart() {
        super.onStart();
    }
    /**
     * Request code for the notification permission; onRequestPermissionsResult reacts to this code
     * and ignores the others.
     */
    final int NOTIFICATION_PERMISSION_REQUEST_CODE = 112;

    /**
     * Sets up the screen in a fixed order. The language and resources are set first, because
     * dialogs and hints read them. The server settings are loaded next, then the logo, and last
     * the check that may forward the user straight on. Two BiometricPrompt instances are built;
     * biometricAuthentication later uses whichever was assigned last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        Dcrdatas.hideKeyboard(LoginActivity.this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before any resources.getString or Toast with the Context field, because both
        // objects are created inside LanguageSetup.
        LanguageSetup();
        sharedCommonPref = new Shared_Preference_Common(this);
        loginemail = findViewById(R.id.loginemail);
        loginpassword = findViewById(R.id.loginpassword);
        tv_username = findViewById(R.id.tv_username);
        login = findViewById(R.id.login);
        ivEye = findViewById(R.id.login_ivEye);
        iCLogo = findViewById(R.id.clogo);
        tv_clear = findViewById(R.id.clear_but);
        tv_power = findViewById(R.id.powerclear);
        tv_version = findViewById(R.id.app_version);
        version_cap = findViewById(R.id.version_cap);
        parntlinear = findViewById(R.id.parntlinear);
        // sdkVersion is only logged; myVersion is the release string sent to the server with each
        // login.
        sdkVersion= Build.VERSION.SDK_INT;
        myVersion= Build.VERSION.RELEASE;
        Dcrdatas.Master_List_key = 1;

        biometricManager = BiometricManager.from(LoginActivity.this);
        executor = ContextCompat.getMainExecutor(this);


        // On Android 13 (TIRAMISU) and later, posting notifications needs the runtime
        // POST_NOTIFICATIONS permission. The user's answer comes back in
        // onRequestPermissionsResult under code 112.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){
            if (!shouldShowRequestPermissionRationale(String.valueOf(NOTIFICATION_PERMISSION_REQUEST_CODE))) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, NOTIFICATION_PERMISSION_REQUEST_CODE);
            }
        }

        // Builds the model label, such as model "Pixel 7" with maker "Google" giving "Pixel
        // 7(Google)"; it is sent as Device_name whenever it is not empty.
        str = android.os.Build.MODEL + "(" + android.os.Build.MANUFACTURER + ")";
        str1 = android.os.Build.DEVICE + android.os.Build.BRAND;
        Log.d("version",sdkVersion +"--"+ myVersion+"---"+ str +"---"+str1);
        // ANDROID_ID identifies this device to the server as device_id and is also saved through
        // putdevice_detailsToSP.
        android_Id_device= Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Shared_Preference_Common.putdevice_detailsToSP(LoginActivity.this, android_Id_device);


        ivEye.setOnClickListener(this);
        login.setOnClickListener(this);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        progressBar = findViewById(R.id.progressBar);
        common_class = new Common_Class(this);
        SQLite1 = new SQLite(this);
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        tkenid= Shared_Preference_Common.getFCMToken(getApplicationContext());
        Log.d("MYTAG1","Firebase token 1 "+tkenid);
        // Stores the version label with an "N " prefix, the same form CheckUserLogin sends as
        // versionNo; it also resets the stored customer id to "0" for a fresh session.
        Shared_Preference_Common.put_App_version(LoginActivity.this,"N "+tv_version.getText().toString());
        Shared_Preference_Common.put_cust_id(LoginActivity.this,"0");

        // An empty stored token triggers an asynchronous Firebase token fetch whose result is only
        // saved to preferences. The listener is tied to this activity, so it is dropped if the
        // screen finishes before the token arrives.
        if(tkenid.equals("")){
            FirebaseMessaging.getInstance().getToken().addOnSuccessListener(LoginActivity.this, new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String token) {
                    String newToken = token.toString();
                    Log.d("MYTAG", "new FCM token : " + newToken);
                    Shared_Preference_Common.saveFCMToken(getApplicationContext(), newToken);
                }
            });
        }


        // Reads the cached login JSON written by the last successful online login. Gson returns
        // null for null input, so CustomerMeList stays null when no row exists.
        Cursor vt_cursor = SQLite1.FetchLoginDetails();
        if (vt_cursor.moveToFirst()) {
            curval = vt_cursor.getString(vt_cursor.getColumnIndex("Log_Values"));
        }
        vt_cursor.close();
        Gson gson = new Gson();
        Type listType = new TypeToken<List<CustomerMe>>() {
        }.getType();
        System.out.println("TYPETOKEN_LIST" + listType);
        CustomerMeList = gson.fromJson(curval, listType);

        // Clear-data button. When SQLite1.checkcountdcr reports a non-zero count, the user must
        // confirm through a dialog whose message embeds that count, for example 3, between two
        // resource strings; with a count of 0 deleteAppData runs straight away.
        tv_clear.setOnClickListener(view -> {
            int checkcountdcr = SQLite1.checkcountdcr();

            if (checkcountdcr != 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                builder.setTitle(resources.getString(R.string.conform));
                builder.setCancelable(false);
                builder.setMessage(getResources().getString(R.string.u_hv) + checkcountdcr+ getResources().getString(R.string.outbox_msg));
                builder.setPositiveButton(resources.getString(R.string.yes), (di, i) -> deleteAppData());
                builder.setNegativeButton(resources.getString(R.string.no), (di, i) -> di.cancel());
                builder.show();
            } else
                deleteAppData();

        });

        Log.d("SF_NAME1",Shared_Preference_Common.getnameFromSP(LoginActivity.this));

        // The auto-login flag picks the layout. When it is set, the user types a username into
        // loginemail. Otherwise the stored name and username are shown read-only in tv_username,
        // as "name(username)".
        if(Shared_Preference_Common.getAutoLoginStatusFromSP(LoginActivity.this)) {
            tv_username.setVisibility(View.GONE);
            loginemail.setVisibility(View.VISIBLE);
            Log.d("msggg","1");
        }else{
            String logincheck = sharedpreferences.getString(Name, "");
            Log.d("logincheck",logincheck);
            Log.d("msggg","2");
            // An empty nameKey, as left by every successful login, together with a saved login
            // status, fills the password field from preferences and locks it. This prefill is what
            // later lets the auto-forward check below match.
            if(logincheck.equals("")){
                Log.d("msggg","3");
                tv_username.setVisibility(View.VISIBLE);
                Log.d("SF_NAME",Shared_Preference_Common.getnameFromSP(LoginActivity.this));
                tv_username.setText(Shared_Preference_Common.getnameFromSP(LoginActivity.this)+"(" + Shared_Preference_Common.getusernameFromSP(LoginActivity.this)+")");
                if (Shared_Preference_Common.getLoginStatus(getApplicationContext())) {
                    loginpassword.setText(Shared_Preference_Common.getPasswordFromSP(LoginActivity.this));
                    loginpassword.setEnabled(false);
                }
            } else {
                Log.d("msggg","4");
                tv_username.setVisibility(View.VISIBLE);
                Log.d("SF_NAME",Shared_Preference_Common.getnameFromSP(LoginActivity.this));
                tv_username.setText(Shared_Preference_Common.getnameFromSP(LoginActivity.this)+"(" + Shared_Preference_Common.getusernameFromSP(LoginActivity.this) +")");
            }
        }

        // With no AppSettings row the app has not been configured, so control passes to
        // ConfigurationActivity. finish() does not leave onCreate, so the code after this branch
        // still runs.
        Cursor dcrdetails = SQLite1.getAllMasterSyncData("AppSettings");
        int vstdcntslist = dcrdetails.getCount();

        if (vstdcntslist < 1) {
            startActivity(new Intent(getApplicationContext(), ConfigurationActivity.class));
            finish();
        } else {
            try {
                //getting the data
                String masterSyncValues = dcrdetails.moveToFirst()
                        ? dcrdetails.getString(dcrdetails.getColumnIndex("Master_Sync_Values")) : "";
                dcrdetails.close();
                // The config object must contain every key read with getString below. A missing
                // one throws JSONException, which is caught silently, so AppConfig keeps whatever
                // was set before that key and the logo step is skipped.
                JSONObject data = new JSONObject(masterSyncValues);
                //Initialising the BasicDetail Jsonobject
                JSONObject dataarraycolumns = data.getJSONObject("config");
                //getting BasicDetail jsonobject data
                String url = dataarraycolumns.getString("weburl");
                AppConfig.setWeburl(url);
                String lurl = dataarraycolumns.getString("sfeurl");
                AppConfig.setBaseurl(lurl);
                String vurl = dataarraycolumns.getString("vCardUrl");
                AppConfig.setvCardUrl(vurl);
                String murl = dataarraycolumns.getString("mailPath");
                AppConfig.setMailPath(murl);
                String upath = dataarraycolumns.getString("uploadPath");
                AppConfig.setUploadPath(upath);
                String div = dataarraycolumns.getString("division");
                AppConfig.setDivision(div);
                String imgnm = dataarraycolumns.getString("logoimg");
                AppConfig.setLogoimg(imgnm);
                String opt = dataarraycolumns.getString("optionFiles");
                AppConfig.setOptionFiles(opt);
                String path = dataarraycolumns.getString("reportPath");
                AppConfig.setReportPath(path);
                String medya = dataarraycolumns.getString("mediaPath");
                AppConfig.setMediaPath(medya);
                String pppdf = dataarraycolumns.getString("PDpath");
                AppConfig.setPDpath(pppdf);
                // syncurl is the only optional key here; when it is absent AppConfig gets an empty
                // string rather than keeping a value from an earlier run.
                if (dataarraycolumns.has("syncurl"))
                    AppConfig.setSyncurl(dataarraycolumns.getString("syncurl"));
                else
                    AppConfig.setSyncurl("");

                // A logo saved earlier under files/san_logo is shown straight from disk. Otherwise
                // a download is started, and its copy on disk is what the next start finds.
                File file = new File(getFilesDir().getAbsolutePath() + "/san_logo/Melratix_logo.jpg");
                if(file.exists()){
                    try {
                        String filepath = getFilesDir().getAbsolutePath() + "/san_logo/Melratix_logo.jpg";
                        Log.d("filepath",filepath);
                        iCLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iCLogo.setImageURI(Uri.parse(filepath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        String filepath = getFilesDir().getAbsolutePath() + "/san_logo/Melratix_logo.jpg";
                        Log.d("filepath",filepath);
                        iCLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iCLogo.setImageURI(Uri.parse(filepath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tries three ways to remove any leftover logo file: the plain path, the
                    // canonical path, and Context.deleteFile. Context.deleteFile takes only the
                    // file name, so it looks in the root of the files directory.
                    File fdelete = new File(getFilesDir().getAbsolutePath() + "/san_logo/Melratix_logo.jpg");
                    fdelete.delete();
                    if (fdelete.exists()) {
                        fdelete.getCanonicalFile().delete();
                        if (fdelete.exists()) {
                            getApplicationContext().deleteFile(fdelete.getName());
                        }
                    }
                    // The logo URL is the stored config URL, then "/", then the logoimg value from
                    // AppSettings. The imageDownload task fetches it off the main thread.
                    String imgpath = Shared_Preference_Common.getconfig_url(LoginActivity.this)+ "/" + dataarraycolumns.getString("logoimg");
                    imageDownload download = new imageDownload(imgpath);
                    download.execute();
                }
            } catch (JSONException e) {

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Log.d("msggg","5");
        Log.d("check_username",tv_username.getText().toString()+"\n"+Shared_Preference_Common.getnameFromSP(LoginActivity.this)+"("+Shared_Preference_Common.getusernameFromSP(LoginActivity.this)+")\n"+ loginpassword.getText().toString().equals(Shared_Preference_Common.getPasswordFromSP(LoginActivity.this)));

        // Auto-forward happens when the displayed label equals the stored "name(username)" and the
        // password field equals the stored password. This is normally the case after the prefill
        // above. Launches carrying a "pushNotification" extra are not forwarded from here.
        if (tv_username.getText().toString().equals(Shared_Preference_Common.getnameFromSP(LoginActivity.this)+"("+Shared_Preference_Common.getusernameFromSP(LoginActivity.this)+")") && loginpassword.getText().toString().equals(Shared_Preference_Common.getPasswordFromSP(LoginActivity.this))) {
            login.setEnabled(false);
            Dcrdatas.hideKeyboard(LoginActivity.this);
            Log.d("msggg","6");

            if(getIntent().getStringExtra("pushNotification") == null) {

                if (tv_username.getText().toString().equals(Shared_Preference_Common.getnameFromSP(LoginActivity.this)+"("+Shared_Preference_Common.getusernameFromSP(LoginActivity.this)+")") && loginpassword.getText().toString().equals(Shared_Preference_Common.getPasswordFromSP(LoginActivity.this))) {
                    login.setEnabled(false);
                    Dcrdatas.hideKeyboard(LoginActivity.this);
                    Log.d("msggg","6");

                    // A Target_report_md of "0" opens FragmentSwitcherActivity after setting the
                    // Dcrdatas values it reads. Any other value opens Status_Alert_Deviation when
                    // the deviation-reset value is "3", and HomeActivity otherwise. Both branches
                    // require the access flag to be "1".
                    if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {
                        if (Shared_Preference_Common.getAndroidAppAccessDeniedStatusFlag(LoginActivity.this).equalsIgnoreCase("1")) {
                            Dcrdatas.setTagId(29);
                            Dcrdatas.custlist = 4;
                            Dcrdatas.tarcount = 1;
                            Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                            startActivity(Tiles_int);
                            finish();
                        } else
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.android_access_denied),Toast.LENGTH_SHORT).show();

                    } else {

                        if (Shared_Preference_Common.getAndroidAppAccessDeniedStatusFlag(LoginActivity.this).equalsIgnoreCase("1")) {

                            // A deviation-reset value of "3" sends the user to
                            // Status_Alert_Deviation and clears Dcrdatas.str_Dev_Approved;
                            // finish() then closes the login screen for either destination.
                            if(Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                                Dcrdatas.str_Dev_Approved = "";
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                                Intent deviation_blockintent = new Intent(LoginActivity.this, Status_Alert_Deviation.class);
                                startActivity(deviation_blockintent);
                            } else {
                                Dcrdatas.custlist = 2;
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(intent);
                            }

                            finish();
                        } else
                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.android_access_denied),Toast.LENGTH_SHORT).show();

                    }
                }
            }

            // Prompt built only when the auto-forward condition held; the assignment after the
            // hint setup replaces it, so that later instance is the one biometricAuthentication
            // uses.
            biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                    super.onAuthenticationError(errorCode, errString);
                    Log.d("MY_APP_TAG", "onAuthenticationError");
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
                    showAuthenticationAlert();
                }

                @Override
                public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    Log.d("MY_APP_TAG", "onAuthenticationSucceeded");

                    try {

                        Toast.makeText(LoginActivity.this, "Authentication Successful", Toast.LENGTH_SHORT).show();
                        if(onlineLogin){
                            processLogin(loginResponseJsonObject);
                        }
                        else if(offlineLogin){
                            parseJsonData(Logindata, 1);
                        }
                    }catch (JSONException e){
                        throw new RuntimeException(e);
                    }
                }
                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    Log.d("MY_APP_TAG", "onAuthenticationFailed");
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(LoginActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
                }
            });
        }

        //Resources for the multilinguagal support
        tv_username.setHint(resources.getString(R.string.User_Name));
        // Hints and labels come from the resources object built in LanguageSetup, so they follow
        // the saved language even when the activity's own resources were not updated.
        loginemail.setHint(resources.getString(R.string.User_Name));
        loginpassword.setHint(resources.getString(R.string.Password));
        login.setText(resources.getString(R.string.Log_In));
        tv_power.setText(resources.getString(R.string.Powered_By));
        version_cap.setText(resources.getString(R.string.Version));


        // Prompt used by biometricAuthentication. On success it resumes the online path with the
        // saved server response, or the offline path with the cached JSON in mode 1. On error it
        // clears the spinner and offers retry or exit through showAuthenticationAlert. A single
        // failed attempt only shows a Toast and leaves the prompt open.
        biometricPrompt = new BiometricPrompt(LoginActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                Log.d("MY_APP_TAG", "onAuthenticationError");
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
                showAuthenticationAlert();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                Log.d("MY_APP_TAG", "onAuthenticationSucceeded");

                try {

                    Toast.makeText(LoginActivity.this, "Authentication Successful", Toast.LENGTH_SHORT).show();
                    if(onlineLogin){
                        processLogin(loginResponseJsonObject);
                    }
                    else if(offlineLogin){
                        parseJsonData(Logindata, 1);
                    }
                }catch (JSONException e){
                    // A JSONException from processLogin or parseJsonData is rethrown unchecked, so
                    // a malformed saved response ends the app here rather than being ignored.
                    throw new RuntimeException(e);
                }
                }
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                Log.d("MY_APP_TAG", "onAuthenticationFailed");
                progressBar.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
            }
        });



    }

    /**
     * Single click handler for the login button and the eye icon, told apart by view id.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.login) {
            CheckUserLogin();
        } else if (id == R.id.login_ivEye) {
            passwordVisibilityOnOff();
        }
    }


    /**
     * Returns false at the first permission not granted. A null context or a null array counts as
     * all granted, so true comes back without any check.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * This method is used to validate user inputs
     */
    private boolean InputValidate() {
        // Auto-login mode needs both username and password. Otherwise only the password is
        // checked, because the username comes from preferences. Each failure shows a Toast, tints
        // the field, and returns false, so only the first missing value is reported.
        if(Shared_Preference_Common.getAutoLoginStatusFromSP(LoginActivity.this)) {
            if (loginemail.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(Context, getResources().getString(R.string.entr_usename), Toast.LENGTH_SHORT).show();
                loginemail.requestFocus();
                loginemail.getBackground().setColorFilter(getResources().getColor(R.color.redcolor), PorterDuff.Mode.SRC_ATOP);

                return false;
            } else if (loginpassword.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(Context, getResources().getString(R.string.entr_passwrd), Toast.LENGTH_SHORT).show();
                loginpassword.requestFocus();
                loginpassword.getBackground().setColorFilter(getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_ATOP);

                return false;
            }
        }else{
            if (loginpassword.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(Context, getResources().getString(R.string.entr_passwrd), Toast.LENGTH_SHORT).show();
                loginpassword.getBackground().setColorFilter(getResources().getColor(R.color.light_gray), PorterDuff.Mode.SRC_ATOP);

                return false;
            }
        }
        return true;
    }

    /**
     * This method is used to take decision based on networkconnectivity
     */
    private void CheckUserLogin() {
        // Validates input, then picks the online or offline path. Online, the request is posted
        // and its callbacks go on to processLogin, or to parseJsonData if the call fails. Offline,
        // parseJsonData runs on the cached JSON as long as the stored access flag is "1". Either
        // path may stop at biometricAuthentication and resume from the prompt callback.
        Dcrdatas.hideKeyboard(LoginActivity.this);
        if (InputValidate()) {
            // The Retrofit client is built on each press with the application context; its
            // getDataAsJObj call below carries the base URL loaded into AppConfig in onCreate.
            apiService = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
            if (common_class.isNetworkAvailable(LoginActivity.this)) {
                // Set before the request, so that a later biometric success goes to processLogin
                // with loginResponseJsonObject; onFailure switches both flags when it falls back
                // to offline.
                onlineLogin = true;
                progressBar.setVisibility(View.VISIBLE);
                sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                tkenid=Shared_Preference_Common.getFCMToken(getApplicationContext());
                Log.d("FCM_Token",tkenid);
                Log.d("Login_Location",selLat+"-"+selLong);
                JSONObject postobject = new JSONObject();
                try {
                    HashMap<String, String> qryParam=new HashMap<>();
                    // The only query parameter is axn=login; all credentials and device details
                    // travel in the JSON body string.
                    qryParam.put("axn","login");
                    Log.d("QryParam",qryParam.toString());
                    // The two branches build the same body and differ only in where "name" comes
                    // from: the typed loginemail in auto-login mode, the stored username
                    // otherwise. For example, latitude "12.9" and longitude "77.6" are sent as
                    // location "12.9:77.6".
                    if(Shared_Preference_Common.getAutoLoginStatusFromSP(LoginActivity.this)) {
                        postobject.put("name", loginemail.getText().toString());
                        postobject.put("password", loginpassword.getText().toString());
                        postobject.put("versionNo", "N " + tv_version.getText().toString());
                        postobject.put("mode", "Android-App");
                        postobject.put("Device_version", myVersion);
                        postobject.put("device_id", android_Id_device);
                        if(!str.equals("")) {
                            postobject.put("Device_name", str);
                        }
                        postobject.put("AppDeviceRegId", tkenid);
                        if (selLat.equals("") && selLong.equals(""))
                            postobject.put("location", "");
                        else
                            postobject.put("location", selLat + ":" + selLong);
                        Log.d("First_Login",loginemail.getText().toString());
                    }else {
                        postobject.put("name", Shared_Preference_Common.getusernameFromSP(LoginActivity.this));
                        postobject.put("password", loginpassword.getText().toString());
                        postobject.put("versionNo", "N " + tv_version.getText().toString());
                        postobject.put("mode", "Android-App");
                        postobject.put("Device_version", myVersion);
                        postobject.put("device_id", android_Id_device);
                        if(!str.equals("")) {
                            postobject.put("Device_name", str);
                        }
                        postobject.put("AppDeviceRegId", tkenid);
                        if (selLat.equals("") && selLong.equals(""))
                            postobject.put("location", "");
                        else
                            postobject.put("location", selLat + ":" + selLong);
                        Log.d("Other_Login",tv_username.getText().toString());
                    }
                    // Asynchronous call; Retrofit delivers onResponse and onFailure on the main
                    // thread, which is why the callbacks update views and start activities
                    // directly.
                    Call<JsonObject> objectCall = apiService.getDataAsJObj(AppConfig.getBaseurl(), qryParam, postobject.toString());
                    objectCall.enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                            // A null body, as with an HTTP error status, counts as a connection
                            // failure. It hides the spinner but does not fall back to the cached
                            // offline login the way onFailure does.
                            if (response.body() != null && !response.body().equals("null")) {
                                System.out.println("Response111" + response.body());
                                System.out.println("Response222" + (response.body() != null ? response.body().toString() : null));
                                System.out.println("Response" + response);
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(response.body().toString());
                                    // Second parse of the same body, kept in a field so that the
                                    // biometric callback can later call processLogin with it.
                                    loginResponseJsonObject = new JSONObject(response.body().toString());
                                    System.out.println("Response" + response.body().toString());
                                    if (jsonObject.getBoolean("success")) {
                                        progressBar.setVisibility(View.VISIBLE);

                                        CustomerMe customerMe = new CustomerMe();

                                        // A present Android_App value other than "1" stores access
                                        // flag "0" and stops. An absent key or "1" stores flag
                                        // "1", which the offline path and the auto-forward check
                                        // in onCreate both require.
                                        if(jsonObject.has("Android_App") && !jsonObject.getString("Android_App").equalsIgnoreCase("1")){
                                            progressBar.setVisibility(View.GONE);
                                            Shared_Preference_Common.putAndroidAppAccessDeniedStatus(LoginActivity.this,"0");
                                            Toast.makeText(LoginActivity.this, getResources().getString(R.string.android_access_denied),Toast.LENGTH_SHORT).show();

                                        }else {

                                            Shared_Preference_Common.putAndroidAppAccessDeniedStatus(LoginActivity.this,"1");
                                            Shared_Preference_Common.putTPCompulsoryChecked(LoginActivity.this,"");
                                            Shared_Preference_Common.put_cust_id(LoginActivity.this,"0");
                                            // Removing nameKey makes the next onCreate take the
                                            // branch that prefills the stored password.
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.remove(Name);
                                            editor.apply();
                                            // Saves a one-element CustomerMe list as JSON in the
                                            // login-details table. This is the cache that
                                            // getvalues returns and that parseJsonData checks for
                                            // offline logins.
                                            List<CustomerMe> listst = new ArrayList<>();
                                            customerMe.setSFCode(jsonObject.getString("sfCode"));
                                            customerMe.setSFName(jsonObject.getString("sfName"));
                                            customerMe.setDesigCode(jsonObject.getString("desigCode"));
                                            customerMe.setDivisionCode(jsonObject.getString("divisionCode"));
                                            customerMe.setSFStat(jsonObject.getString("SFStat"));
                                            customerMe.setUsername(jsonObject.getString("UserN"));
                                            customerMe.setPassword(jsonObject.getString("Pass"));
                                            customerMe.setCallreport(jsonObject.getString("call_report"));
                                            customerMe.setCall_report_from_date(jsonObject.getString("call_report_from_date"));
                                            customerMe.setCall_report_to_date(jsonObject.getString("call_report_to_date"));
                                            customerMe.setQuotetext(jsonObject.getString("quote_Text"));
                                            listst.add(customerMe);
                                            Gson gson = new Gson();
                                            String json1 = gson.toJson(listst);
                                            Log.d("json1val", json1);
                                            SQLite1.CreateLoginDetails(json1);
                                            Log.d("val", getvalues());

                                            String currentDateandTime = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
                                            int b1 = 1;
                                            int b2 = 1;
                                            String callreport_fromdate = jsonObject.getString("call_report_from_date");
                                            String callreport_todate = jsonObject.getString("call_report_to_date");
                                            SimpleDateFormat myFormat = new SimpleDateFormat("dd/MM/yyyy");
                                            // Decides whether call_report is stored, using
                                            // Date.compareTo results of -1, 0 or 1 against today.
                                            // The accepted pairs all have b2 of 0 or -1, so the
                                            // value is kept whenever today is on or before the
                                            // to-date. For example, with from 01/03, to 31/03 and
                                            // today 15/03, b1 is 1 and b2 is -1, so it is stored;
                                            // on 01/04 b2 is 1 and "" is stored. Blank dates leave
                                            // both at 1, so "" is stored.
                                            if (!callreport_fromdate.equals("") && !callreport_todate.equals("")) {
                                                Date date1 = myFormat.parse(callreport_fromdate);
                                                Date date2 = myFormat.parse(callreport_todate);
                                                Date date3 = myFormat.parse(currentDateandTime);
                                                b1 = date3.compareTo(date1);
                                                b2 = date3.compareTo(date2);
                                            }
                                            String dataaacheck = jsonObject.getString("call_report");

                                            Log.d("dataaacheck111", dataaacheck+"==="+currentDateandTime);

                                            sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                            if ((b1 == 0 && b2 == 0) || (b1 == 0 && b2 == -1) || (b1 == -1 && b2 == 0) || (b1 == -1 && b2 == -1) || (b1 == 1 && b2 == 0) || (b1 == 1 && b2 == -1)) {
                                                editor1.putString(callreport_data, dataaacheck);
                                            } else {
                                                editor1.putString(callreport_data, "");
                                            }

                                            editor1.apply();
                                            Dcrdatas.Dcr_Sfcode = jsonObject.getString("sfCode");
                                            // These keys are optional and fall back to the
                                            // defaults shown. Sample_Val_Qty and Input_Val_Qty are
                                            // read as ints and turned into strings, so a
                                            // non-numeric value throws.
                                            String GeoTagging = jsonObject.has("GeoTagging") ? jsonObject.getString("GeoTagging") : "1";
                                            String Sample_Val_Qty = jsonObject.has("Sample_Val_Qty") ? String.valueOf(jsonObject.getInt("Sample_Val_Qty")) : "";
                                            String Input_Val_Qty = jsonObject.has("Input_Val_Qty") ? String.valueOf(jsonObject.getInt("Input_Val_Qty")) : "";
                                            String Authentication = jsonObject.has("Authentication") ? jsonObject.getString("Authentication") : "";
                                            String GeoTagApprovalNeed = jsonObject.has("GeoTagApprovalNeed") ? jsonObject.getString("GeoTagApprovalNeed") : "1";
                                            String DCRDocBusinessNeed = jsonObject.has("DCRDocBusinessNeed") ? jsonObject.getString("DCRDocBusinessNeed") : "1";
                                            String DayActivityRemarksCaption = jsonObject.has("DayActivityRemarksCaption") ? jsonObject.getString("DayActivityRemarksCaption") : getResources().getString(R.string.dayactivityremark);
                                            String Medlay_Setup = jsonObject.has("Medlay_Setup") ? jsonObject.getString("Medlay_Setup") : "1";
                                            String ProductFeedbackMd = jsonObject.has("ProductFeedbackMd") ? jsonObject.getString("ProductFeedbackMd") : "1";
                                            String DCRDocBusinessNeedMd = jsonObject.has("DCRDocBusinessNeed_Md") ? jsonObject.getString("DCRDocBusinessNeed_Md") : "1";
                                            // Every other setting is read with getString, so the
                                            // response must contain all of these keys. A single
                                            // missing key throws JSONException, which is only
                                            // printed, and the login stops here without
                                            // navigation.
                                            Shared_Preference_Common.putSetupInfoToSP(LoginActivity.this, jsonObject.getString("AppTyp"), jsonObject.getString("Attendance"), jsonObject.getString("TBase"), jsonObject.getString("UserN"), jsonObject.getString("Pass"), jsonObject.getString("GeoChk"), jsonObject.getString("ChmNeed"), jsonObject.getString("StkNeed"), jsonObject.getString("UNLNeed"), jsonObject.getString("DPNeed"), jsonObject.getString("DINeed"), jsonObject.getString("CPNeed"), jsonObject.getString("CINeed"), jsonObject.getString("SPNeed"), jsonObject.getString("SINeed"), jsonObject.getString("NPNeed"), jsonObject.getString("NINeed"), jsonObject.getString("DrCap"), jsonObject.getString("ChmCap"), jsonObject.getString("StkCap"), jsonObject.getString("NLCap"), jsonObject.getString("MCLDet"), jsonObject.getString("username"), jsonObject.getString("call_report_from_date"), jsonObject.getString("call_report_to_date"), jsonObject.getString("DRxCap"), jsonObject.getString("DSmpCap"), jsonObject.getString("CQCap"), jsonObject.getString("SQCap"), jsonObject.getString("NRxCap"), jsonObject.getString("NSmpCap"), jsonObject.getString("SFStat"), jsonObject.getString("sftype"), jsonObject.getString("days"), jsonObject.getString("No_of_TP_View"), jsonObject.getString("circular"), jsonObject.getString("doctor_dobdow"), jsonObject.getString("Doc_Pob_Mandatory_Need"), jsonObject.getString("Chm_Pob_Mandatory_Need"), jsonObject.getString("product_pob_need_msg"), jsonObject.getString("product_pob_need"), jsonObject.getString("multiple_doc_need"), jsonObject.getString("mailneed"), jsonObject.getString("TPDCR_Deviation_Appr_Status"), jsonObject.getString("TPDCR_Deviation"), jsonObject.getString("TPDCR_MGRAppr"), jsonObject.getString("NextVst"), jsonObject.getString("NextVst_Mandatory_Need"), jsonObject.getString("TP_Mandatory_Need"), jsonObject.getString("Appr_Mandatory_Need"), jsonObject.getString("RCPAQty_Need"), jsonObject.getString("Prod_Stk_Need"), jsonObject.getString("Tp_Start_Date"), jsonObject.getString("Tp_End_Date"), jsonObject.getString("currentDay"), jsonObject.getString("dayplan_tp_based"), jsonObject.getString("Doc_Pob_Need"), jsonObject.getString("Chm_Pob_Need"), jsonObject.getString("Stk_Pob_Need"), jsonObject.getString("Ul_Pob_Need"), jsonObject.getString("Stk_Pob_Mandatory_Need"), jsonObject.getString("Ul_Pob_Mandatory_Need"), jsonObject.getString("Doc_jointwork_Need"), jsonObject.getString("Chm_jointwork_Need"), jsonObject.getString("Stk_jointwork_Need"), jsonObject.getString("Ul_jointwork_Need"), jsonObject.getString("Doc_jointwork_Mandatory_Need"), jsonObject.getString("Chm_jointwork_Mandatory_Need"), jsonObject.getString("Stk_jointwork_Mandatory_Need"), jsonObject.getString("Ul_jointwork_Mandatory_Need"), jsonObject.getString("Doc_Product_caption"), jsonObject.getString("Chm_Product_caption"), jsonObject.getString("Stk_Product_caption"), jsonObject.getString("Ul_Product_caption"), jsonObject.getString("DFNeed"), jsonObject.getString("CFNeed"), jsonObject.getString("SFNeed"), jsonObject.getString("NFNeed"), jsonObject.getString("Catneed"), jsonObject.getString("quiz_need"), jsonObject.getString("chmsamQty_need"), jsonObject.getString("Campneed"), jsonObject.getString("tp_need"), jsonObject.getString("Approveneed"), jsonObject.getString("Expenseneed"), jsonObject.getString("GEOTagNeed"),
                                                    jsonObject.getString("Doc_Input_caption"), jsonObject.getString("Chm_Input_caption"), jsonObject.getString("Stk_Input_caption"), jsonObject.getString("Ul_Input_caption"), jsonObject.getString("Sep_RcpaNd"), jsonObject.getString("tp_new"), jsonObject.getString("DrRxNd"), jsonObject.getString("DrSampNd"), jsonObject.getString("prdfdback"), jsonObject.getString("VstNd"), jsonObject.getString("MsdEntry"), jsonObject.getString("CmpgnNeed"), jsonObject.getString("DisRad"), jsonObject.getString("GEOTagNeedche"), jsonObject.getString("GEOTagNeedstock"), jsonObject.getString("RcpaNd"), jsonObject.getString("Rcpa_Competitor_extra"),
                                                    jsonObject.getString("Order_management"), jsonObject.getString("Order_caption"), jsonObject.getString("Primary_order_caption"), jsonObject.getString("Secondary_order_caption"), jsonObject.getString("Primary_order"), jsonObject.getString("Secondary_order"), jsonObject.getString("Gst_option"), jsonObject.getString("cip_need"), jsonObject.getString("CIP_PNeed"), jsonObject.getString("CIP_INeed"), jsonObject.getString("CIP_FNeed"), jsonObject.getString("CIP_ENeed"), jsonObject.getString("CIP_QNeed"), jsonObject.getString("CIP_jointwork_Need"), jsonObject.getString("CIP_Caption"), jsonObject.getString("hosp_need"), jsonObject.getString("hosp_caption"), jsonObject.getString("wrk_area_Name"),
                                                    jsonObject.getString("Product_Rate_Editable"), jsonObject.getString("Taxname_caption"), jsonObject.getString("secondary_order_discount"), jsonObject.getString("DrPrdMd"), jsonObject.getString("DrInpMd"), jsonObject.getString("GeoTagNeedcip"), jsonObject.getString("misc_expense_need"), jsonObject.getString("dashboard"), jsonObject.getString("Location_track"), jsonObject.getString("tracking_time"), jsonObject.getString("SurveyNd"), jsonObject.getString("ActivityNd"), jsonObject.getString("past_leave_post"), jsonObject.getString("SrtNd"), jsonObject.getString("DS_name"), jsonObject.getString("GEOTagNeedunlst"), jsonObject.getString("ChmSmpCap"), jsonObject.getString("geoTagImg"), jsonObject.getString("TPbasedDCR"), jsonObject.getString("Target_report_md"), jsonObject.getString("RCPA_unit_nd"), jsonObject.getString("Chm_RCPA_Need"), jsonObject.getString("Currentday_TPplanned"), jsonObject.getString("Doc_cluster_based"),
                                                    jsonObject.getString("CustSrtNd"), jsonObject.getString("DlyCtrl"), jsonObject.getString("DENeed"), jsonObject.getString("CENeed"), jsonObject.getString("SENeed"), jsonObject.getString("NENeed"), jsonObject.getString("HENeed"), jsonObject.getString("RmdrNeed"), jsonObject.getString("multi_cluster"), jsonObject.getString("RcpaMd"), jsonObject.getString("RcpaMd_Mgr"), jsonObject.getString("DrFeedMd"), jsonObject.getString("TempNd"), jsonObject.getString("cntRemarks"), jsonObject.getString("Terr_based_Tag"), jsonObject.getString("Pwdsetup"), jsonObject.getString("sfMobile"), jsonObject.getString("sfEmail"), jsonObject.getString("prod_det_need"), jsonObject.getString("faq"), jsonObject.getString("edit_holiday"), jsonObject.getString("edit_weeklyoff"), jsonObject.getString("Target_report_Nd"), jsonObject.getString("Doc_pob_caption"), jsonObject.getString("Chm_pob_caption"), jsonObject.getString("Stk_pob_caption"), jsonObject.getString("Uldoc_pob_caption"), jsonObject.getString("CIP_pob_caption"), jsonObject.getString("Hosp_pob_caption"), jsonObject.getString("Remainder_call_cap"), jsonObject.getString("Remainder_geo"),
                                                    jsonObject.getString("sequential_dcr"), jsonObject.getString("mydayplan_need"), jsonObject.getString("DrEvent_Md"), jsonObject.getString("ChmEvent_Md"), jsonObject.getString("StkEvent_Md"), jsonObject.getString("UlDrEvent_Md"), jsonObject.getString("CipEvent_Md"), jsonObject.getString("HospEvent_Md"), jsonObject.getString("missedDateMand"), jsonObject.getString("HosPOBNd"), jsonObject.getString("HosPOBMd"), jsonObject.getString("HPNeed"), jsonObject.getString("HINeed"), jsonObject.getString("HFNeed"), jsonObject.getString("CIPPOBNd"), jsonObject.getString("CIPPOBMd"), jsonObject.getString("Leave_entitlement_need"), jsonObject.getString("Remainder_prd_Md"), jsonObject.getString("quiz_heading"), jsonObject.getString("entryFormNeed"), jsonObject.getString("entryFormMgr"), jsonObject.getString("quiz_need_mandt"), jsonObject.getString("primarysec_need"), jsonObject.getString("mediaTrans_Need"), jsonObject.getString("tracking_interval"), jsonObject.getString("SFTPDate"), jsonObject.getString("Territory_VstNd"), jsonObject.getString("DrSmpQMd"), jsonObject.getString("DrRxQMd"), jsonObject.getString("myplnRmrksMand"), jsonObject.getString("Dcr_firstselfie"), jsonObject.getString("CipSrtNd"), jsonObject.getString("ChmSrtNd"), jsonObject.getString("UnlistSrtNd"), jsonObject.getString("travelDistance_Need"), jsonObject.getString("Dr_mappingproduct"), jsonObject.getString("prod_remark"),
                                                    jsonObject.getString("sample_validation"), jsonObject.getString("input_validation"), jsonObject.getString("ChmRxQty"), jsonObject.getString("doc_business_product"), jsonObject.getString("doc_business_value"), jsonObject.getString("dcr_doc_business_product"),
                                                    GeoTagging, Sample_Val_Qty, Input_Val_Qty, Authentication, GeoTagApprovalNeed, jsonObject.getString("RCPA_competitor_add"), DCRDocBusinessNeed, DayActivityRemarksCaption, Medlay_Setup, ProductFeedbackMd, DCRDocBusinessNeedMd);

                                            // A server Authentication value of "0" requires a
                                            // biometric or device-credential check before
                                            // processLogin. Any other value, including the default
                                            // "", goes straight through.
                                            if(Authentication.equals("0")){
                                                biometricAuthentication();
                                            }else{
                                                processLogin(jsonObject);
                                            }
                                        }
                                    } else {
                                        // Rejected login. The password is cleared; a "link" in the
                                        // reply opens Updateaapscreen with the link and msg,
                                        // otherwise msg is shown as a Toast.
                                        progressBar.setVisibility(View.GONE);
                                        loginpassword.setText("");
                                        if (jsonObject.has("link"))
                                            startActivity(new Intent(LoginActivity.this, Updateaapscreen.class).putExtra("link", jsonObject.getString("link")).putExtra("msg", jsonObject.getString("msg")));
                                        else
                                            Toast.makeText(Context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException | ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                progressBar.setVisibility(View.GONE);
                                Log.d("msggg","failure1");
                                Toast.makeText(Context, "Connection failed", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            Log.d("msggg","failure");
                            // getvalues is checked against null, empty and the literal "null",
                            // because a JSON "null" could have been cached as text.
                            if(getvalues()==null || getvalues().isEmpty() || getvalues().equals("null")){
                                Toast.makeText(Context, getResources().getString(R.string.login_with_internet), Toast.LENGTH_SHORT).show();
                            }else {
                                Logindata = getvalues();

                                Log.d("LoginData", Logindata);

                                if(Shared_Preference_Common.getBiometricAuthPermission(LoginActivity.this).equals("0")){
                                    onlineLogin = false;
                                    offlineLogin = true;
                                    biometricAuthentication();

                                }else{
                                    parseJsonData(Logindata,1);
                                }

                            }
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // No network at all. The offline flags are set for a possible biometric prompt. A
                // direct check uses mode 0, so unlike the failed-request path no session_out Toast
                // appears.
                offlineLogin=true;
                onlineLogin = false;

                // Offline login is allowed only when the last online login stored access flag "1";
                // after deleteAppData the flag is empty and this branch refuses.
                if(Shared_Preference_Common.getAndroidAppAccessDeniedStatusFlag(LoginActivity.this).equalsIgnoreCase("1")) {
                    if (getvalues() == null || getvalues().isEmpty() || getvalues().equals("null")) {
                        Toast.makeText(Context, getResources().getString(R.string.login_with_internet), Toast.LENGTH_SHORT).show();
                    } else {
                        Shared_Preference_Common.putTPCompulsoryChecked(LoginActivity.this, "");
                        Logindata = getvalues();
                        Log.d("Login_Data", Logindata);

                        if (Shared_Preference_Common.getBiometricAuthPermission(LoginActivity.this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            parseJsonData(Logindata, 0);
                        }

                    }
                }else
                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.android_access_denied),Toast.LENGTH_SHORT).show();


            }
        }
    }

    /**
     *  This method is for password view visibilty on and off
     */

    private void passwordVisibilityOnOff() {
        // Toggles between masked and plain text. The cursor is put back at the end of the password
        // after each change, so the user keeps typing where they left off.
        if (bEyeVisible) {
            loginpassword.setTransformationMethod(new PasswordTransformationMethod());
            loginpassword.setSelection(loginpassword.length());
            bEyeVisible = false;
            ivEye.setImageResource(R.drawable.ic_visibility_off_24dp);
        } else {
            loginpassword.setTransformationMethod(null);
            loginpassword.setSelection(loginpassword.length());
            bEyeVisible = true;
            ivEye.setImageResource(R.drawable.ic_visibility_on_24dp);
        }
    }

    /**
     * Offline credential check against the cached JSON array. Each element's UserN and Pass are
     * compared case-insensitively with the expected username and the typed password, and only the
     * first mismatch is reported. A match saves login status and routes like processLogin. mode 1
     * adds the session_out Toast.
     */
    private void parseJsonData(String msg, int mode) {
        try {
            Log.d("msggg","13");
            Log.d("logindetail",msg);
            JSONArray jsonArray = new JSONArray(msg);
            for (int i = 0; i < jsonArray.length(); i++) {
                Log.d("msggg","14");
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String sfname = jsonObject.optString("SF_Name");
                String getusername = jsonObject.optString("UserN");
                String password = jsonObject.optString("Pass");
                Dcrdatas.Dcr_Sfcode = jsonObject.optString("sfCode");
                Log.d("pasword2",String.valueOf(password.equalsIgnoreCase(loginpassword.getText().toString())));
                Log.d("username2",String.valueOf(getusername.equalsIgnoreCase(user)));
                // The expected username follows the auto-login flag: the typed loginemail text
                // when it is set, the stored username otherwise.
                if(Shared_Preference_Common.getAutoLoginStatusFromSP(LoginActivity.this)) {
                    user = loginemail.getText().toString();
                    Log.d("msggg","15");
                    Log.d("username",user);
                }else
                    user = Shared_Preference_Common.getusernameFromSP(LoginActivity.this);

                if (!getusername.equalsIgnoreCase(user)) {
                    Toast.makeText(this, resources.getString(R.string.chck_username), Toast.LENGTH_SHORT).show();
                } else if (!password.equalsIgnoreCase(loginpassword.getText().toString())) {
                    Log.d("msggg","16");
                    Toast.makeText(this, resources.getString(R.string.chck_password), Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("msggg","17");
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), true);
                    if(mode == 1){
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.session_out), Toast.LENGTH_LONG).show();
                    }

                    // When TPbasedDCR, MGRAppr and Deviation are all "0", the
                    // TPDCR_Deviation_Appr_Status stored in SP_SETUP_DETAILS is checked,
                    // defaulting to "3" when absent. "3" opens Status_Alert_Deviation without
                    // finishing this screen; any other value saves the parent login info and
                    // routes onward.
                    if (Shared_Preference_Common.getSp_TPbasedDCR(this).equals("0") &&
                            Shared_Preference_Common.getTPDCR_MGRApprFromSP(this).equals("0") &&
                                Shared_Preference_Common.getTPDCR_DeviationFromSP(this).equals("0")){
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.remove(Name);
                        editor.apply();
                        SharedPreferences setupsharedpref = getSharedPreferences("SP_SETUP_DETAILS", Context.MODE_PRIVATE);
                        String TpdcrDeviation_apprstatus = setupsharedpref.getString("TPDCR_Deviation_Appr_Status", "3");
                        if (TpdcrDeviation_apprstatus.equals("3")) {

                            Dcrdatas.str_Dev_Approved = "";
                            Shared_Preference_Common.putParentLoginInfoToSP(this, user, loginpassword.getText().toString(), sfname, true);
                            Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                            deviation_blockintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(deviation_blockintent);

                        } else {

                            Shared_Preference_Common.putParentLoginInfoToSP(this, user, loginpassword.getText().toString(), sfname, true);

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                            if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {

                                Dcrdatas.setTagId(29);
                                Dcrdatas.custlist = 4;
                                Dcrdatas.tarcount = 1;
                                Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                                startActivity(Tiles_int);
                            } else {
                                if (Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                                    Dcrdatas.str_Dev_Approved = "";
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                                    Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                                    startActivity(deviation_blockintent);
                                } else {
                                    Dcrdatas.custlist = 2;
                                    Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                    startActivity(intent);
                                }
                            }
                            finish();
                        }
                    }else {
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.remove(Name);
                        editor.apply();
                        Shared_Preference_Common.putParentLoginInfoToSP(this, user, loginpassword.getText().toString(), sfname, true);

                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                        if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {

                            Dcrdatas.setTagId(29);
                            Dcrdatas.custlist = 4;
                            Dcrdatas.tarcount = 1;
                            Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                            startActivity(Tiles_int);
                        } else {
                            if (Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                                Dcrdatas.str_Dev_Approved = "";
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                                Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                                startActivity(deviation_blockintent);
                            } else {
                                Dcrdatas.custlist = 2;
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(intent);
                            }
                        }

                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed cache is only printed, so the user sees no message and stays on the
            // login screen.
            e.printStackTrace();
        }
    }

    /**
     * Reports whether the active network is connected or connecting; a missing active network
     * gives false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Returns the Log_Values text of the first login-details row, or "" when the table is empty;
     * the column value itself may still be null or the text "null".
     */
    public String getvalues() {
        String detail="";
        Cursor vt_cursor = SQLite1.FetchLoginDetails();
        if (vt_cursor.moveToFirst()) {
            detail= vt_cursor.getString(vt_cursor.getColumnIndex("Log_Values"));
            Log.d("feedbackreport",detail);
        }
        vt_cursor.close();
        return detail;
    }

    /**
     *  This method is used for showing alert from normal string format
     */
    public void alert(String msg) {
        AlertDialog alert = new AlertDialog.Builder(LoginActivity.this).create();
        alert.setTitle("Alert");
        alert.setMessage(msg);
        alert.setIcon(R.drawable.tick);

        alert.setButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        alert.show();
    }

    /**
     * Runs on the imageDownload background thread. It opens the logo URL, decodes the stream into
     * a Bitmap for the ImageView, and then asks downloadSampleFile to fetch the same path again to
     * store it under san_logo. Any exception still triggers that file download, and the method
     * returns null.
     */
    public Bitmap DownloadImageFromPath(String path) {
        ImageView iv = findViewById(R.id.clogo);
        HttpURLConnection con = null;
        try {

            URL url = new URL(path);
            con = (HttpURLConnection) url.openConnection();

            InputStream in = con.getInputStream();

            // A null stream gives null without displaying or saving anything.
            if (in==null)
                return null;

            Bitmap bmp = BitmapFactory.decodeStream(in);
            iv.setImageBitmap(bmp);
            String photoname = "Melratix_logo.jpg";
            downloadSampleFile(path,"san_logo",photoname);
            return bmp;

        } catch (Exception ex) {
            Log.d("URLCONNECTIONERROR", ex.toString());
            String photoname = "Melratix_logo.jpg";
            downloadSampleFile(path,"san_logo",photoname);
            if (con != null)
                con.disconnect();
            Log.w("ImageDownloader", "Error downloading image from " + path);
            return null;
        } finally {
            if (con != null)
                con.disconnect();
        }
    }

    /**
     * Fetches path through Retrofit's dynamic-URL call. A successful response body is written by
     * an AsyncTask, because writing the stream on the main-thread callback would block the UI.
     * Failures are only logged, so the logo is simply fetched again on the next start.
     */
    public void downloadSampleFile(String path, final String sub_dir, final String photoname) {

        Log.d("File URL",path);

        APIInterface  retrofitInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Call<ResponseBody> call = retrofitInterface.downloadFileWithDynamicUrlAsync(path);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    Log.d("DOWNLOADING...", "server contacted and has file");

                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            boolean writtenToDisk = writeResponseBodyToDisk(response.body(),sub_dir,photoname);

                            Log.d("DOWNLOADING...", "file download was a success? " + writtenToDisk);

                            return writtenToDisk;
                        }
                        @Override
                        protected void onPostExecute(Boolean result) {
                            super.onPostExecute(result);
                            if (result){
                                Log.d("Success",sub_dir+"/"+photoname);
                            }
                        }
                    }.execute();

                } else {
                    Log.d("DOWNLOADING...", "server contact failed");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("DOWNLOADING...", "error: " + t);
            }
        });
    }

    /**
     * Copies body into filesDir/sub_dir/photo_name, creating the directory if needed, in 4096-byte
     * chunks until read returns -1. It returns true after the flush. Any IOException, including
     * one thrown while closing the streams in finally, ends in false, since the outer catch
     * overrides the earlier true.
     */
    public boolean writeResponseBodyToDisk(ResponseBody body, String sub_dir, String photo_name) {
        try {
            File futureStudioIconFile = new File(getFilesDir().getAbsolutePath(),sub_dir);
            if (!futureStudioIconFile.exists()) {
                futureStudioIconFile.mkdirs();
                System.out.println("Dir: " + futureStudioIconFile);
            }

            File saveImgFile = new File(futureStudioIconFile, photo_name);
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(saveImgFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * This method used for clearing previously stored data
     */
    private void deleteAppData() {
        // Full reset before reconfiguration. It clears the login, master and sync preference
        // files, resets many Shared_Preference_Common values, drops all tables, and empties the
        // cache. It then deletes every file under the app's data directory except the lib tree,
        // and after a one-second Toast opens ConfigurationActivity. All exceptions are printed and
        // the user stays here.
        try {
            SharedPreferences.Editor sharedpreferencesppedit = getSharedPreferences(mypreference, Context.MODE_PRIVATE).edit();
            sharedpreferencesppedit.clear();
            sharedpreferencesppedit.apply();

            SharedPreferences.Editor editor = getSharedPreferences("SP_LOGIN_DETAILS",Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();


            SharedPreferences.Editor view_time_editor = getSharedPreferences("SP_MAS_DETAILS", Context.MODE_PRIVATE).edit();
            view_time_editor.clear().apply();

            SharedPreferences.Editor viewautlock_editor = getSharedPreferences("SP_MASTER_SYNC", Context.MODE_PRIVATE).edit();
            viewautlock_editor.clear();
            viewautlock_editor.apply();

            SharedPreferences.Editor viewstatus_editor = getSharedPreferences("master_status", Context.MODE_PRIVATE).edit();
            viewstatus_editor.clear();
            viewstatus_editor.apply();

            SharedPreferences.Editor sp_editor = getSharedPreferences(mypreference, MODE_PRIVATE).edit();
            sp_editor.clear().apply();

            sharedCommonPref.clear_pref("nameuser");

            sharedCommonPref.clear_pref("name");
            sharedCommonPref.clear_pref("Password");
            sharedCommonPref.clear_pref("rememberMe");

            Shared_Preference_Common.saveFCMToken(getApplicationContext(), "");
            Shared_Preference_Common.putDayPlanSaveFromTemp(LoginActivity.this,"");
            Shared_Preference_Common.putsequencedate(LoginActivity.this,"");
            Shared_Preference_Common.puttpmandToSP(LoginActivity.this, false);
            Shared_Preference_Common.putquizmandToSP(LoginActivity.this, false);
            Shared_Preference_Common.PutDevskip_button(LoginActivity.this,"0");
            Shared_Preference_Common.putdr_dcr_all_data(LoginActivity.this, "");
            Shared_Preference_Common.putconfigdetail_url(LoginActivity.this,"");
            Shared_Preference_Common.putDayPlanFirstSave(LoginActivity.this,"");
            Shared_Preference_Common.putjointwork_selected(LoginActivity.this,"");
            Shared_Preference_Common.putmpdcurrent_date(LoginActivity.this,"");
            Shared_Preference_Common.putChatJsonData(LoginActivity.this,false,"[]");
            Shared_Preference_Common.putTPCompulsoryChecked(LoginActivity.this,"");
            Shared_Preference_Common.putHolidayAutoPostPrev(LoginActivity.this,"");
            Shared_Preference_Common.putHolidayAutoPostNext(LoginActivity.this,"");
            Shared_Preference_Common.putWeekOFFAutoPostPrev(LoginActivity.this,"");
            Shared_Preference_Common.putWeekOFFAutoPostNext(LoginActivity.this,"");
            Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
            Shared_Preference_Common.savePushNotificationData(LoginActivity.this,"");
            Shared_Preference_Common.putphotocapturemandatory(LoginActivity.this,"0");
            Shared_Preference_Common.putHolidayAutoPostCurrent(LoginActivity.this,"");
            Shared_Preference_Common.putWeekOFFAutoPostCurrent(LoginActivity.this,"");
            Shared_Preference_Common.putChatDataFetchedDetails(LoginActivity.this,"");
            Shared_Preference_Common.putLiveTrackSFListJsonData(LoginActivity.this,"");
            Shared_Preference_Common.putDeviationResetedDetails(LoginActivity.this,"0");
            Shared_Preference_Common.PutLocationPermission(LoginActivity.this,"","","");
            Shared_Preference_Common.PutQuizMandatoryIntimation(LoginActivity.this,"","");
            Shared_Preference_Common.PutTourplanMadatory_Next(LoginActivity.this,"","");
            Shared_Preference_Common.puthospital_data(LoginActivity.this,"","");
            Shared_Preference_Common.putgetsurvey(LoginActivity.this, "[]");
            Shared_Preference_Common.putLiveTrackSFLocationJsonData(LoginActivity.this, "[]");
            Shared_Preference_Common.putLiveTrackSFListJsonData(LoginActivity.this, "[]");
            Shared_Preference_Common.putLiveTrackSFListJsonData(LoginActivity.this,"[]");
            Shared_Preference_Common.putUserPermission(LoginActivity.this,"");
            Shared_Preference_Common.putphotocapturemandatory(LoginActivity.this,"");
            Shared_Preference_Common.putMapViewrepJsonData(LoginActivity.this, "[]");
            Shared_Preference_Common.putMonthlyrepJsonData(LoginActivity.this, "[]");
            Shared_Preference_Common.put_App_version(LoginActivity.this, "");
            Shared_Preference_Common.put_cust_id(LoginActivity.this, "");
            Shared_Preference_Common.put_rejectcall(LoginActivity.this, "");
            Shared_Preference_Common.put_sfjoining_date(LoginActivity.this, "","");
            Shared_Preference_Common.PutDevskip_button(LoginActivity.this,"");
            Shared_Preference_Common.PutTourplanMadatory_Current(LoginActivity.this,"","");
            Shared_Preference_Common.PutTPCMNotApproved(LoginActivity.this, "", "","","");
            Shared_Preference_Common.putAndroidAppAccessDeniedStatus(LoginActivity.this,"");
            Shared_Preference_Common.putChatFirstMessageSetupDetails(LoginActivity.this,"");
            Shared_Preference_Common.putDay_Act_rep_JsonData(LoginActivity.this, "[]");
            Shared_Preference_Common.putApprmandcount(LoginActivity.this,"");
            Shared_Preference_Common.putcountb(LoginActivity.this,0);
            Shared_Preference_Common.putCheckindcr(LoginActivity.this,"","","","","","");
            Shared_Preference_Common.saveSideMenuClickDetails(LoginActivity.this,"");
            Shared_Preference_Common.putSampleInputStockDataMaintained(LoginActivity.this,false);
            Shared_Preference_Common.putMydayplanInfoToSP(LoginActivity.this,"","","","","","",0,"",false);
            Shared_Preference_Common.putcheckinflag(LoginActivity.this,"","");
            Shared_Preference_Common.saveCheckInReportDetails(LoginActivity.this,"");
            Shared_Preference_Common.putMissedDateAPICall(LoginActivity.this,"");
            Shared_Preference_Common.setMissedSyncDate(LoginActivity.this,"");

            // A fresh SQLite helper is made before DeleteAllTables rather than reusing the field.
            SQLite1=new SQLite(this);
            SQLite1.DeleteAllTables();
            deleteCache(this);
            try {
                //Delete Cache
                File fileDelete = new File(getCacheDir().getAbsolutePath());
                if (fileDelete.exists()) {
                    fileDelete.delete();
                }
                fileDelete = new File(getCacheDir().getAbsolutePath() + "/images");
                if (fileDelete.exists()) {
                    fileDelete.delete();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            File fdelete = new File(getFilesDir().getAbsolutePath() + "/san_logo/Melratix_logo.jpg");
            fdelete.delete();
            if (fdelete.exists()) {
                fdelete.getCanonicalFile().delete();
                if (fdelete.exists()) {
                    getApplicationContext().deleteFile(fdelete.getName());
                }
            }

            // The parent of the cache directory is the app's data directory. Files are removed
            // from every child except "lib", while directory entries are kept, as deleteFile does.
            File cacheDir = getCacheDir();
            File appDir = new File(Objects.requireNonNull(cacheDir.getParent()));
            if (appDir.exists()) {
                String[] children = appDir.list();
                for (String s : children) {
                    if (!s.equals("lib")) {
                        deleteFile(new File(appDir, s));
                    }
                }
                {
                    final Toast toast = Toast.makeText(LoginActivity.this, getResources().getString(R.string.data_clear), Toast.LENGTH_SHORT);
                    toast.show();
                    // A 1000 ms timer with a 1000 ms tick shows the Toast again and then, in
                    // onFinish, cancels it, opens ConfigurationActivity and closes this screen.
                    // This navigation runs only when the data directory exists.
                    CountDownTimer toastCountDown = new CountDownTimer(1000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            toast.show();
                        }
                        public void onFinish() {
                            toast.cancel();
                            Intent i = new Intent(getApplicationContext(), ConfigurationActivity.class);
                            startActivity(i);
                            finish();
                        }
                    };
                    toastCountDown.start();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Deletes the files in a directory tree; the directories themselves are kept.
    public static boolean deleteFile(File dir) {
        boolean success = true;
        if (dir != null) {
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (String child : children) {
                    // The recursive call comes before the && so every child is attempted even
                    // after an earlier failure; success ends up false if any deletion failed.
                    success = deleteFile(new File(dir, child)) && success;
                }
            } else {
                success = dir.delete();
            }
        }
        return success;
    }

    /**
     * This method is used to check fine location permission
     */
    public boolean isFineLocationPermissionGranted() {
        // Returns true when fine location is granted. Otherwise it requests the permission under
        // code 1 and returns false at once. The answer arrives later in
        // onRequestPermissionsResult, which acts only on code 112.
        String Permistaste = "Write_Etnl_Permission";

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Log.v(Permistaste, "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }

    }

    /**
     * This method is used for setting up language persistence
     */
    private void LanguageSetup() {
        // Reads "language_string" from the "Preference" file, defaulting to "en". It applies the
        // language both to this activity's resource configuration and to the Context returned by
        // LocaleHelper, then takes resources from that Context for later strings. It also stops
        // the activity from finishing on an outside touch.
        sharedpreferences = getSharedPreferences(mypreference, Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);
        SharedPreferences pre = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = pre.getString("language_string", "");

        if (!language.equals("")) {
            SelectedLanguage(language);
            Context = LocaleHelper.setLocale(this, language);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");
        }

        resources = Context.getResources();
    }


    /**
     * Replaces the locale in the activity's resource configuration. For example "ta" becomes new
     * Locale("ta"), so later getResources lookups use the values-ta strings where they exist.
     */
    public void SelectedLanguage(String val) {

        Locale myLocale = new Locale(val);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Picks what to show from canAuthenticate for strong or weak biometrics. With no hardware it
     * may first send the user to set a screen lock, then prompts for a weak biometric or the
     * device credential. With none enrolled it opens enrollment under BIO_REQUEST_CODE. Success,
     * hardware temporarily unavailable and any unlisted result all fall through to the plain
     * biometric prompt.
     */
    public void biometricAuthentication() {

        boolean credentialAvailable = false;
        boolean biometricAvailable = true;
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("MY_APP_TAG", "No biometric features available on this device.");
                KeyguardManager km = (KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE);
                // Ask the user to set a screen lock when none is set
                if (!km.isKeyguardSecure()) {
                    Intent enrollIntent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                    startActivityForResult(enrollIntent, BIO_REQUEST_CODE);
                }
                credentialAvailable = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:

                Log.e("MY_APP_TAG", "Biometric not enrolled.");
                biometricAvailable = false;
                break;
        }

        if(credentialAvailable){
            // The device-credential prompt has no negative button, because BiometricPrompt does
            // not allow one together with DEVICE_CREDENTIAL; the system screen offers its own
            // cancel.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Login to SANSFE")
                    .setDescription("Use Pattern,Password...")
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .build();
            biometricPrompt.authenticate(promptInfo);
        }else if(biometricAvailable){
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Login to SANSFE")
                    .setDescription("Use biometric for authentication")
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .setNegativeButtonText("Cancel")
                    .setConfirmationRequired(false)
                    .build();
            biometricPrompt.authenticate(promptInfo);
        } else{
            // Enrollment result returns to onActivityResult, which starts this method again unless
            // the result is RESULT_OK.
            final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.BIOMETRIC_WEAK);
            startActivityForResult(enrollIntent, BIO_REQUEST_CODE);
        }

    }

    /**
     * Finishes an online login with the server response. It first marks the login status saved,
     * then routes on the stored settings. The auto-login branch also saves the typed username, the
     * password and the sfName from jsonObject as parent login info, and copies the deviation
     * approval status into the reset details, which the non-auto-login branch does not do.
     */
    public void processLogin(JSONObject jsonObject) throws JSONException {

        progressBar.setVisibility(View.GONE);
        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), true);

        if(Shared_Preference_Common.getAutoLoginStatusFromSP(LoginActivity.this)) {

            // An SFStat of "1" to "5" opens Fcm_Notification_Block in a new task, and the login
            // screen stays open underneath.
            if (Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("1") || Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("2") || Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("3") || Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("4") || Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("5")) {
                Intent Fcm_alert = new Intent(this, Fcm_Notification_Block.class);
                Fcm_alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Fcm_alert);
            } else {
                if (Shared_Preference_Common.getSp_TPbasedDCR(LoginActivity.this).equals("0") &&
                        Shared_Preference_Common.getTPDCR_MGRApprFromSP(LoginActivity.this).equals("0") &&
                        Shared_Preference_Common.getTPDCR_DeviationFromSP(LoginActivity.this).equals("0")) {

                    // When all three TPDCR settings are "0", the deviation approval status from
                    // setup becomes the reset value. A value of "3" then sends the user to
                    // Status_Alert_Deviation without finishing this screen.
                    Shared_Preference_Common.putDeviationResetedDetails(LoginActivity.this,Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(LoginActivity.this));
                    if(Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                        Dcrdatas.str_Dev_Approved = "";
                        Shared_Preference_Common.putParentLoginInfoToSP(this, loginemail.getText().toString(), loginpassword.getText().toString(), jsonObject.getString("sfName"), true);
                        Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                        deviation_blockintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(deviation_blockintent);
                    } else{
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                        Shared_Preference_Common.putParentLoginInfoToSP(this, loginemail.getText().toString(), loginpassword.getText().toString(), jsonObject.getString("sfName"), true);

                        Log.d("msggg","18");

                        if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {

                            Dcrdatas.setTagId(29);
                            Dcrdatas.custlist = 4;
                            Dcrdatas.tarcount = 1;
                            Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                            startActivity(Tiles_int);

                        } else {
                            if (Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                                Dcrdatas.str_Dev_Approved = "";
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                                Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                                startActivity(deviation_blockintent);
                            }
                            else {
                                Dcrdatas.custlist = 2;
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(intent);
                            }
                        }

                        finish();
                    }
                } else {

                    // Any non-zero TPDCR setting resets the deviation value to "0" before routing,
                    // which is the value deleteAppData also writes.
                    Shared_Preference_Common.putDeviationResetedDetails(LoginActivity.this,"0");

                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();
                    Shared_Preference_Common.putParentLoginInfoToSP(this, loginemail.getText().toString(), loginpassword.getText().toString(), jsonObject.getString("sfName"), true);
                    Log.d("msggg","18");
                    if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {

                        Dcrdatas.setTagId(29);
                        Dcrdatas.custlist = 4;
                        Dcrdatas.tarcount = 1;
                        Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                        startActivity(Tiles_int);
                    } else {
                        if (Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                            Dcrdatas.str_Dev_Approved = "";
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                            Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                            startActivity(deviation_blockintent);
                        } else {
                            Dcrdatas.custlist = 2;
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            startActivity(intent);
                        }
                    }

                    finish();
                }

            }
        } else{
            // Same routing as the auto-login branch, but the parent login info and the
            // deviation-reset value are left as they were; the deviation check uses the value
            // already stored.
            if(Shared_Preference_Common.getSFStatFromSP (LoginActivity.this).equals("1") ||Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("2") || Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("3")|| Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("4") || Shared_Preference_Common.getSFStatFromSP(LoginActivity.this).equals("5")) {
                Intent Fcm_alert = new Intent(this, Fcm_Notification_Block.class);
                Fcm_alert.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Fcm_alert);
            } else{
                if (Shared_Preference_Common.getSp_TPbasedDCR(LoginActivity.this).equals("0") &&
                        Shared_Preference_Common.getTPDCR_MGRApprFromSP(LoginActivity.this).equals("0") &&
                        Shared_Preference_Common.getTPDCR_DeviationFromSP(LoginActivity.this).equals("0")) {

                    if(Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                        Dcrdatas.str_Dev_Approved = "";
                        Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                        deviation_blockintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(deviation_blockintent);
                    } else{
                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();

                        Log.d("msggg","19");

                        if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {

                            Dcrdatas.setTagId(29);
                            Dcrdatas.custlist = 4;
                            Dcrdatas.tarcount = 1;
                            Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                            startActivity(Tiles_int);

                        } else {
                            if (Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                                Dcrdatas.str_Dev_Approved = "";
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                                Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                                startActivity(deviation_blockintent);
                            }
                            else {
                                Dcrdatas.custlist = 2;
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(intent);
                            }
                        }

                        finish();
                    }
                } else {

                    Toast.makeText(LoginActivity.this, getResources().getString(R.string.logged_in), Toast.LENGTH_SHORT).show();

                    Log.d("msggg","19");
                    if (Shared_Preference_Common.getSp_Target_report_md(LoginActivity.this).equals("0")) {

                        Dcrdatas.setTagId(29);
                        Dcrdatas.custlist = 4;
                        Dcrdatas.tarcount = 1;
                        Intent Tiles_int = new Intent(LoginActivity.this, FragmentSwitcherActivity.class);
                        startActivity(Tiles_int);
                    } else {
                        if (Shared_Preference_Common.getDeviationResetedDetails(LoginActivity.this).equals("3")) {
                            Dcrdatas.str_Dev_Approved = "";
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.contact_admin_deviation), Toast.LENGTH_SHORT).show();
                            Intent deviation_blockintent = new Intent(this, Status_Alert_Deviation.class);
                            startActivity(deviation_blockintent);
                        } else {
                            Dcrdatas.custlist = 2;
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            startActivity(intent);
                        }
                    }

                    finish();
                }
            }
        }
    }
    /**
     * Only the notification request code is handled. A denial or an empty result, which happens
     * when the request is interrupted, brings up the explanation dialog; a grant needs no action.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NOTIFICATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
            else {
                ShowPermissionAlert();
            }
        }
    }

    /**
     * This method is used for showing alert for Notification Permission.
     */
    public void ShowPermissionAlert() {
        // Explains why notifications are needed. "Go to settings" closes the dialog and opens this
        // app's notification settings. "Cancel" closes it but shows it again whenever the stored
        // GeoChk value is "0", so in that case only the settings button ends it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        builder.setView(dialogView);

        TextView textView = dialogView.findViewById(R.id.tv_textentry1);
        Button button = dialogView.findViewById(R.id.btn_tpyes);
        Button button1 = dialogView.findViewById(R.id.btn_tpno);
        textView.setText(getResources().getString(R.string.str_Notification_Permission_Message));
        button.setText(getResources().getString(R.string.Go_Settings));
        button1.setText(getResources().getString(R.string.cancel));
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        button.setOnClickListener(v -> {
            dialog.cancel();
            OpenSettings();

        });
        button1.setOnClickListener(v -> {
            dialog.cancel();
            if (Shared_Preference_Common.getGeoChkFromSP(LoginActivity.this).equalsIgnoreCase("0")) {
                ShowPermissionAlert();
            }
        });
        dialog.show();
    }

    /**
     * Opens the system notification settings page for this package, in a new task.
     */
    private void OpenSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        startActivity(intent);
    }

    /**
     * Handles the return from the enrollment or set-password screens. Any result other than
     * RESULT_OK shows a Toast and runs biometricAuthentication again, so the user is asked
     * repeatedly until enrollment succeeds. RESULT_OK only logs and does not open the prompt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BIO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Log.e("test", "result ok");
            } else {
                Toast.makeText(LoginActivity.this, "Please enable Biometric Authentication!!", Toast.LENGTH_SHORT).show();
                biometricAuthentication();
            }
        }
    }

    /**
     * Empty override, so the back button does nothing on the login screen.
     */
    @Override
    public void onBackPressed() {
    }
    /**
     * Shown after a biometric error. "Proceed" reopens the prompt. "Cancel" clears the saved login
     * status and then shuts the app down completely: it finishes the task, moves it back, kills
     * the process and exits.
     */
    public void showAuthenticationAlert(){
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setCancelable(false);
        ab.setNegativeButton("Cancel", (dialog, which) -> {

            Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
            finishAffinity();
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        }).setPositiveButton("Proceed", (dialog, which) -> {
            biometricAuthentication();
        });

        AlertDialog alert = ab.create();
        alert.setTitle("User Authentication!");
        alert.setMessage("Verify your identity to proceed further..");
        alert.setIcon(R.drawable.img_logo);
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
    /**
     * Runs DownloadImageFromPath off the main thread, since Android throws
     * NetworkOnMainThreadException for HttpURLConnection calls made on the UI thread.
     */
    class imageDownload extends AsyncTask<Void,Void,Void>{

        String imgPath;
        public imageDownload(String imgPath){
            this.imgPath=imgPath;
        }
        @Override
        protected Void doInBackground(Void... voids) {

            DownloadImageFromPath(imgPath);
            return null;
        }
    }

    /**
     * Removes the app cache directory tree, printing and otherwise ignoring any exception.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) { e.printStackTrace();}
    }
    /**
     * Removes dir and everything under it depth-first, directories included. It stops and returns
     * false at the first child that cannot be deleted, and also returns false for null or a path
     * that does not exist.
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
        } else if(dir!= null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
