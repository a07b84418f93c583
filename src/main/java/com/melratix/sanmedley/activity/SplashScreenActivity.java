/*
 * Gates app start-up behind a device authentication prompt when the biometric preference is "0",
 * then after a fixed delay routes to configuration, login or a warning screen. onCreate builds the
 * shared BiometricPrompt whose callbacks drive the flow: success calls Navigation, and an error
 * shows an alert that can retry or close this screen. biometricAuthentication chooses between a
 * strong-biometric prompt, a credential prompt or an enrollment screen. onActivityResult rechecks
 * enrollment when that screen returns. With any other preference value, the prompt is skipped and
 * Navigation runs directly.
 */
package com.melratix.sanmedley.activity;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.melratix.sanmedley.Activity_Class.Mock_locationActivity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.singleton.Constant;
import com.melratix.sanmedley.storage.SQLite;

import java.util.concurrent.Executor;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Navigation waits this many milliseconds before routing, counted from each call, so after
     * authentication the full wait starts anew.
     */
    private static final int SPLASH_TIME_OUT = 3500;
    SQLite SQLite;
    /**
     * Request code shared by the set-password and biometric-enroll screens; onActivityResult acts
     * only on this code.
     */
    public static final int BIO_REQUEST_CODE = 101;
    Shared_Preference_Common sharedCommonPref;
    AppConfig appConfig;

    /**
     * Static, so these are shared by every instance and replaced on each onCreate.
     */
    public static BiometricPrompt biometricPrompt;
    public static BiometricManager biometricManager;
    public static Executor executor;

    public AppUpdateManager appUpdateManager;
    public static final int APP_UPDATE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        SQLite = new SQLite(this);
        sharedCommonPref = new Shared_Preference_Common(SplashScreenActivity.this);
        appConfig = AppConfig.getInstance(getApplicationContext());

        biometricManager = BiometricManager.from(this);
        executor = ContextCompat.getMainExecutor(this);

        // A missing network only raises a toast; start-up continues.
        if (!Constant.IsNetworkAvailable(getApplicationContext())) {
            Constant.MakeTastyToast(getApplicationContext(),getResources().getString(R.string.nointernetcnnection), "Error", "1");
        }


        // Built during onCreate with the main executor, so its callbacks run on the main thread
        // and can touch the UI directly.
        biometricPrompt = new BiometricPrompt(this, executor,
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Toast.makeText(SplashScreenActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
                        // Any error, including the user cancelling the prompt, leads to the
                        // non-cancelable alert, whose buttons either retry or finish this screen.
                        showAuthenticationAlert();
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Log.d("MY_APP_TAG", "onAuthenticationSucceeded");
                        Toast.makeText(SplashScreenActivity.this, "Authentication Successful", Toast.LENGTH_SHORT).show();
                        Navigation();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Log.d("MY_APP_TAG", "onAuthenticationFailed");
                        Toast.makeText(SplashScreenActivity.this, "Authentication Failed", Toast.LENGTH_SHORT).show();
                    }
                });



        // The preference value "0" turns on the authentication step; any other value goes straight
        // to navigation.
        if(Shared_Preference_Common.getBiometricAuthPermission(SplashScreenActivity.this).equals("0")){
            biometricAuthentication();
        }
        else {
            Navigation();
        }
    }

    /**
     * After SPLASH_TIME_OUT, routing happens in this order. No AppSettings row sends the user to
     * configuration. With automatic time and time zone both on, the user goes to login. If either
     * is off, login follows only with auto-login on, otherwise the warning screen with the
     * autotime_off message. Exceptions inside are logged and leave the user on the splash.
     */
    private void Navigation() {
        new Handler().postDelayed(() -> {
            // Skips routing when the activity is already finishing, e.g. after Cancel in the
            // alert, so no screen is started from a closed splash.
            if (isFinishing()) {
                return;
            }
            try {
                Log.d("URL", AppConfig.getWeburl() + "server/");
                if (SQLite.getAllMasterSyncData("AppSettings").getCount() < 1) {
                    Intent intentSettings = new Intent(SplashScreenActivity.this, ConfigurationActivity.class);
                    startActivity(intentSettings);
                    finish();
                } else if (!isTimeAutomatic(this) || !isTimeZoneAutomatic(this)) {
                    if (Shared_Preference_Common.getAutoLoginStatusFromSP(SplashScreenActivity.this)) {
                        Intent login = new Intent(SplashScreenActivity.this, LoginActivity.class);
                        startActivity(login);
                        finish();
                    } else {
                        Intent intent = new Intent(this, Mock_locationActivity.class);
                        intent.putExtra(getResources().getString(R.string.warning), getResources().getString(R.string.autotime_off));
                        // The splash is not finished on this path, so it stays beneath the warning
                        // screen.
                        startActivity(intent);
                    }
                } else {
                    Intent login = new Intent(SplashScreenActivity.this, LoginActivity.class);
                    startActivity(login);
                    finish();
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }, SPLASH_TIME_OUT);
    }

    public static boolean isTimeAutomatic(Context c){
        // A missing setting reads as 0 and counts as manual time; the time-zone check below
        // follows the same rule.
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
    }

    public boolean isTimeZoneAutomatic(Context c){
        return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 0) == 1;
    }

    /**
     * Maps the strong-biometric capability to one of three actions. No hardware: asks for a lock
     * screen if none is set, then shows a prompt accepting weak biometrics or the device
     * credential. None enrolled: opens the enrollment settings. Any other result, including
     * success and temporarily unavailable hardware, shows a strong-biometric prompt with a Cancel
     * button.
     */
    public void biometricAuthentication(){
        boolean isAuth=false;
        boolean isEnrolled = false;
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                Log.d("MY_APP_TAG", "App can authenticate using biometrics.");
                isEnrolled=true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.e("MY_APP_TAG", "No biometric features available on this device.");
                KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);
                boolean isDeviceSecure = keyguardManager.isKeyguardSecure();
                if (!isDeviceSecure) {
                    // No PIN, pattern or password set: ask the user to set one.
                    Intent enrollIntent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                    // The credential prompt below is still shown right after this screen is
                    // started.
                    startActivityForResult(enrollIntent, BIO_REQUEST_CODE);
                }
                isAuth=true;
                isEnrolled=true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.e("MY_APP_TAG", "Biometric features are currently unavailable.");
                isEnrolled=true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.e("MY_APP_TAG", "Biometric not enrolled.");

                break;
            default:
                isEnrolled=true;
                break;
        }

        if(isAuth){
            // No negative button is set here, because the library rejects one when
            // DEVICE_CREDENTIAL is allowed.
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Please conform your credentials")
                    .setDescription("Use Pattern,Password...")
                    .setAllowedAuthenticators(BIOMETRIC_WEAK |DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .build();
            biometricPrompt.authenticate(promptInfo);
        }
        else {
            if(!isEnrolled){
                Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,255);
                startActivityForResult(enrollIntent, BIO_REQUEST_CODE);
            }
            else {

                BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                        .setTitle("Please confirm your credentials")
                        .setDescription("Use biometric for authentication")
                        .setAllowedAuthenticators(BIOMETRIC_STRONG)
                        .setNegativeButtonText("Cancel")
                        .setConfirmationRequired(false)
                        .build();
                biometricPrompt.authenticate(promptInfo);
            }
        }
    }

    /**
     * When the enroll or set-password screen returns, strong-biometric status is rechecked
     * whatever resultCode is. Still none enrolled shows the alert, no hardware does nothing more,
     * and anything else reruns biometricAuthentication.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != BIO_REQUEST_CODE) {
            return;
        }
        int status = biometricManager.canAuthenticate(BIOMETRIC_STRONG);
        if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            showAuthenticationAlert();
        } else if (status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
            biometricAuthentication();
        }
    }

    /**
     * Neither back nor an outside touch dismisses this dialog, so the user must choose: Cancel
     * finishes this activity, Proceed restarts biometricAuthentication.
     */
    public void showAuthenticationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                biometricAuthentication();
            }
        });

        AlertDialog dialog=builder.create();
        dialog.setTitle("User Authentication!");
        dialog.setMessage("Verify your identity to proceed further..");
        dialog.setIcon(R.drawable.img_logo);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

}
