package com.melratix.sanmedley.activity.mydayplan;

import android.Manifest;
import android.app.Activity;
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
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.LoginActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
        , LocationListener {

    Resources resources;

    /**
     * The logout paths write nameKey through this field, not through sharedpreferences, so it must
     * be assigned before any of them run.
     */
    SharedPreferences sharedpreferencess;


    public LocationManager mLocationManager;
    public Criteria criteria;
    public String bestProvider;
    Location locationGPS;
    SharedPreferences sharedpreferences;
    double mLatitude;
    double mLongitude;

    BiometricPrompt biometricPrompt;
    BiometricManager biometricManager;

    TextView txt_lat,txt_long,txt_adress;
    String Latitude, Longtitude;
    /**
     * Because this field is named Context, the simple name Context in this class means the field,
     * not the type. So Context.LOCATION_SERVICE and Context.MODE_PRIVATE are static lookups
     * through the field, and they still resolve while the field is null.
     */
    Context Context;
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    private void CheckOutData() {

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled= lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled) {
            // notify user

            EnableGPS();
        } else {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1
                    );
                }  else {
                    ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1
                    );
                }

            } else {
                // Permission has already been granted

                mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Starts GPS updates into onLocationChanged with no minimum interval or distance.
                // The position sent below comes from the last known fix, not from these updates.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                criteria = new Criteria();

                // GPS was just found enabled, so getBestProvider has at least one enabled provider
                // to return.
                bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true));

                // Null when the provider has no cached fix. The else branch then sends the same
                // attendance without coordinates.
                locationGPS = mLocationManager.getLastKnownLocation(bestProvider);

                if (locationGPS != null) {
                    Log.d("lattit", String.valueOf(locationGPS.getLatitude()));
                    double lat = locationGPS.getLatitude();
                    double lon = locationGPS.getLongitude();

                    String slat = String.valueOf(lat);
                    String slong = String.valueOf(lon);
                    Log.d("lattit", slat);
                    String Address_Stg = "";

                    Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
                    List<Address> addresses;

                    if (!slat.equals("")) {
                        try {
                            // Asks for at most one result. An IOException leaves the address
                            // empty, and the attendance is still sent.
                            addresses = gcd.getFromLocation(lat, lon, 1);
                            if (addresses.size() != 0) {
                                Address_Stg = addresses.get(0).getAddressLine(0);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }


                    // Locale.ENGLISH keeps the digits Western whatever language the app uses, so
                    // the time always has the shape yyyy-MM-dd HH:mm:ss.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String date = simpleDateFormat.format(new Date());

                    SQLite sqLite = new SQLite(getApplicationContext());
                    List<CustomerMe> lst;
                    Cursor cursor = sqLite.FetchLoginDetails();
                    String Log_Val = "";

                    if (cursor.moveToFirst()) {
                        Log_Val = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    // The login row holds a JSON array of CustomerMe. Only the first entry
                    // supplies divisionCode, sfCode and username below, so at least one entry must
                    // be stored before check-out.
                    lst = gson.fromJson(Log_Val, type);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (slat.equals("") || slong.equals("")) {
                            slat = "";
                            slong = "";
                            Address_Stg = "";
                        }
                        jsonObject.put("lat", slat);
                        jsonObject.put("long", slong);
                        jsonObject.put("address", Address_Stg);
                        jsonObject.put("time", date);

                        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
                        // Battery charge as an integer percent from 0 to 100, sent as text; 87
                        // becomes "87".
                        int battPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                        jsonObject.put("battery", String.valueOf(battPercentage));
                        jsonObject.put("Mode", "Android-App");

                        JSONObject tp_attendance = new JSONObject();

                        tp_attendance.put("TP_Attendance", jsonObject);

                        // The body is a one-element array: [{"TP_Attendance":{lat, long, address,
                        // time, battery, Mode}}].
                        JSONArray jsonArray = new JSONArray();

                        jsonArray.put(tp_attendance);

                        Log.d("tp_attendance", jsonArray.toString());

                        APIInterface apply = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Map<String, String> pairAttend = new HashMap<String, String>();

                        // update=1 with axn dcr/save goes alongside the JSON array built above.
                        pairAttend.put("axn", "dcr/save");
                        pairAttend.put("update", "1");
                        pairAttend.put("divisionCode", lst.get(0).getDivisionCode());
                        pairAttend.put("sfCode", lst.get(0).getSFCode());
                        pairAttend.put("username", lst.get(0).getUsername());

                        Call<JsonArray> call1 = apply.getDataAsJArray(AppConfig.getBaseurl(), pairAttend, jsonArray.toString());

                        Log.d("QryParam", pairAttend.toString());

                        // When offline, no request is made and the user stays here without being
                        // logged out.
                        if (isNetworkConnected() == true) {

                            call1.enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    Log.d("Stock_Success", String.valueOf(response.body()));
                                    Log.d("Stock_successvalue", response.toString());
                                    // Only 200 and 201 end the session. Any other status leaves
                                    // the user on this screen.
                                    if (response.code() == 200 || response.code() == 201) {
                                        Log.d("Stock_call:Res", response.body().toString());

                                        // Clears the login status, stores nameKey "1" and finishes
                                        // this screen after starting login.
                                        Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString("nameKey", "1");
                                        editor.apply();
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                // A failed call logs out exactly as a success does. Once the
                                // request is sent, check-out always ends the session, even if
                                // attendance was not saved.
                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable t) {
                                    Log.d("Checkin TAG", "onFailure : " + t);


                                    Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    editor.apply();
                                    startActivity(intent);
                                    finish();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // No last known fix: the same request is built, with empty lat, long and
                    // address.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    String date = simpleDateFormat.format(new Date());

                    SQLite sqLite = new SQLite(getApplicationContext());
                    List<CustomerMe> lst;
                    Cursor cursor = sqLite.FetchLoginDetails();
                    String Log_Val = "";

                    if (cursor.moveToFirst()) {
                        Log_Val = cursor.getString(cursor.getColumnIndex("Log_Values"));
                    }
                    cursor.close();

                    Gson gson = new Gson();
                    Type type = new TypeToken<List<CustomerMe>>() {
                    }.getType();
                    lst = gson.fromJson(Log_Val, type);

                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("lat", "");
                        jsonObject.put("long", "");
                        jsonObject.put("address", "");
                        jsonObject.put("time", date);

                        BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
                        int battPercentage = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

                        jsonObject.put("battery", String.valueOf(battPercentage));
                        jsonObject.put("Mode", "Android-App");

                        JSONObject tp_attendance = new JSONObject();

                        tp_attendance.put("TP_Attendance", jsonObject);
                        JSONArray jsonArray = new JSONArray();

                        jsonArray.put(tp_attendance);

                        Log.d("tp_attendance", jsonArray.toString());

                        APIInterface apply = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                        Map<String, String> pairAttend = new HashMap<String, String>();

                        pairAttend.put("axn", "dcr/save");
                        pairAttend.put("update", "1");
                        pairAttend.put("divisionCode", lst.get(0).getDivisionCode());
                        pairAttend.put("sfCode", lst.get(0).getSFCode());
                        pairAttend.put("username", lst.get(0).getUsername());

                        Call<JsonArray> call1 = apply.getDataAsJArray(AppConfig.getBaseurl(), pairAttend, jsonArray.toString());

                        if (isNetworkConnected() == true) {

                            call1.enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    Log.d("Stock_Success", String.valueOf(response.body()));
                                    Log.d("Stock_successvalue", response.toString());
                                    if (response.code() == 200 || response.code() == 201) {
                                        Log.d("Stock_call:Res", response.body().toString());

                                        Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                        Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                        SharedPreferences.Editor editor = sharedpreferencess.edit();
                                        editor.putString("nameKey", "1");
                                        editor.apply();
                                        startActivity(intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable t) {
                                    Log.d("Checkin TAG", "onFailure : " + t.toString());

                                    Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    editor.apply();
                                    startActivity(intent);
                                    finish();

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void CheckOutConfirmation() {
        // Not cancellable, so the user must choose. Yes sends attendance before logging out; No
        // logs out without sending anything.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(resources.getString(R.string.conform));
        builder1.setCancelable(false);
        builder1.setMessage(resources.getString(R.string.wantcheckout));
        builder1.setPositiveButton(resources.getString(R.string.yes),
                (dialogInterface, i) -> {

                    CheckOutData();

                });
        builder1.setNegativeButton(resources.getString(R.string.no),
                (dialog, which) -> {

                    Intent intent = new Intent(MyDayPlanActivity.this, LoginActivity.class);
                    Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);

                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                    editor.putString("nameKey", "1");
                    editor.apply();
                    startActivity(intent);
                    finish();

                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * Back is swallowed, so this screen is left only through the paths that call finish().
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Must run before anything reads resources, since the check-out dialog texts come from it.
     * Reads language_string from the "Preference" file; an empty value falls back to "en".
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);

        SharedPreferences Language_Pref =
                getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String getlang = Language_Pref.getString("language_string", "");
        if (!getlang.equals("")) {
            SelectedLanguage(getlang);
            Context = LocaleHelper.setLocale(this, getlang);

        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");

        }
        resources = Context.getResources();

    }

    /**
     * Changes the locale of the activity's own Resources in place. The dialog texts use resources
     * taken from the LocaleHelper context instead.
     */
    private void SelectedLanguage(String getlang) {
        Locale locale = new Locale(getlang);
        Resources appResources = getResources();
        DisplayMetrics appDisplayMetrics = appResources.getDisplayMetrics();
        Configuration appConfiguration = appResources.getConfiguration();
        appConfiguration.locale = locale;
        appResources.updateConfiguration(appConfiguration, appDisplayMetrics);
    }
    private void biometricAuthentication() {
        boolean biometric = true, keypad = true;
        // No hardware leads to a prompt that also accepts the device PIN, pattern or password.
        // Nothing enrolled opens the system enrolment screen. Any other result, including success,
        // leads to a biometric-only prompt. biometricManager and biometricPrompt must be assigned
        // before this runs.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                // Without biometric hardware, fall back to the device lock; ask for one if none is set
                KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

                if (!keyguardManager.isKeyguardSecure()) {
                    Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                    startActivityForResult(intent,101);
                }
                // keypad stays true, so the credential prompt below is started even when the
                // set-password screen was just opened.
                keypad = true;
                biometric = true;
                break;

            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                keypad = false;
                biometric = false;
                break;

            default:
                keypad = false;
                biometric = true;
                break;
        }

        // Allowing DEVICE_CREDENTIAL gives the prompt its own fallback, and androidx.biometric
        // rejects a negative button in that case. The biometric-only prompt below must set one
        // instead.
        if (keypad) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Please conform your credentials")
                    .setDescription("Use Pattern,Password...")
                    .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                    .setConfirmationRequired(false)
                    .build();

            biometricPrompt.authenticate(promptInfo);
        } else if (biometric) {
            BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("Please conform your credentials")
                    .setDescription("Use biometric for authentication")
                    .setNegativeButtonText("Cancel")
                    .setConfirmationRequired(false)
                    .build();

            biometricPrompt.authenticate(promptInfo);

        } else {
            Intent en = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            en.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_WEAK);

            startActivityForResult(en, 101);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is shared by the set-password screen, biometric enrolment and the app
        // settings page opened by OpenSettings. Any result other than RESULT_OK, from any of them,
        // shows the toast and starts biometricAuthentication again.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
            } else {
                Toast.makeText(this, "Please enable Biometric Authentication!!", Toast.LENGTH_SHORT).show();
                biometricAuthentication();
            }
        }
    }
    /**
     * True only when both fine and coarse location are granted; if either is missing the result is
     * false.
     */
    public boolean CheckLocPermission() {
        int gps_fine = PackageManager.PERMISSION_DENIED, gps_coarse = PackageManager.PERMISSION_DENIED;

        gps_fine = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);

        gps_coarse = ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);

        if (!(gps_fine == PackageManager.PERMISSION_GRANTED && gps_coarse == PackageManager.PERMISSION_GRANTED)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Asks only for fine location. Both branches use request code 1, whose result is handled in
     * onRequestPermissionsResult.
     */
    private void RequestLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1
                );
            } else {
                ActivityCompat.requestPermissions(MyDayPlanActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1
                );
            }
        }
    }
    /**
     * Only records the latest fix. CheckOutData reads the provider's last known location, not
     * these fields.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }
    /**
     * Counts location denials for this activity instance. Nothing here resets it, so it only grows
     * until the activity is recreated.
     */
    int LocFlag = 0;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used by CheckOutData and RequestLocationPermission. For each
        // permission, no rationale plus not granted means a denial the user cannot be re-asked
        // about. A rationale means the user may be asked again.
        switch (requestCode) {

            case 1: {
                boolean IsPermissionNotGranted = false;
                for (String perm : permissions) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                        if (PermissionChecker.checkCallingOrSelfPermission(
                                MyDayPlanActivity.this, perm) != PackageManager.PERMISSION_GRANTED) {
                            // LocFlag counts this denial only when the stored geo check value is
                            // not "0".
                            if(!Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                LocFlag++;
                            }
                            IsPermissionNotGranted = true;
                            break;
                        }
                    } else {
                        // With geo check "0" the permission is asked for again straight away.
                        // Otherwise the denial only adds to LocFlag.
                        if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"))
                            RequestLocationPermission();
                        else
                        LocFlag++;
                    }
                }
                // With geo check "0", every denial shows the settings alert. Otherwise the alert
                // waits until LocFlag is above 1. For example, the first counted denial makes it 1
                // and shows nothing; the second makes it 2 and shows the alert.
                if (IsPermissionNotGranted)
                {
                    if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"))
                    {
                        ShowPermissionAlert();
                    }
                    else if(LocFlag>1)
                    {
                        ShowPermissionAlert();
                    }
                }
            }
            break;
        }
    }
    public void ShowPermissionAlert()
    {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MyDayPlanActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_plan, null);

        mBuilder.setView(mView);

        TextView tv_textentry1 = (TextView) mView.findViewById(R.id.tv_textentry1);
        Button btn_tpyes = (Button) mView.findViewById(R.id.btn_tpyes);
        Button btn_tpno = (Button) mView.findViewById(R.id.btn_tpno);

        tv_textentry1.setText(getResources().getString(R.string.permission_msg));
        btn_tpyes.setText(getResources().getString(R.string.Go_Settings));
        btn_tpno.setText(getResources().getString(R.string.cancel));

        final AlertDialog alertNCattendance = mBuilder.create();
        alertNCattendance.setCancelable(false);
        btn_tpyes.setOnClickListener(view -> {
            alertNCattendance.cancel();
            OpenSettings();
        });
        btn_tpno.setOnClickListener(view -> {
            alertNCattendance.cancel();
            // With geo check "0", declining reopens the same dialog, so the only way out is the
            // settings page.
            if(Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0"))
                   ShowPermissionAlert();
        });
        alertNCattendance.show();
    }
    private void OpenSettings()
    {
        // Stores the permission values before leaving. The settings page returns through
        // onActivityResult with code 101.
        Shared_Preference_Common.PutLocationPermission(MyDayPlanActivity.this,"Deny","0","1");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
    /**
     * Always returns "" at once. Coordinates arrive later through the callback, which fills
     * txt_lat, txt_long and txt_adress. A SecurityException while starting LocationFinder is
     * logged and ignored.
     */
    public String getlocation_status(Activity critariaAct) {
        try {
            new LocationFinder(critariaAct, new LocationEvents() {
                Location mlocation;

                @Override
                public void OnLocationRecived(Location location) {
                    this.mlocation = location;
                    if (location != null) {
                        Latitude=String.valueOf(location.getLatitude());
                        Longtitude= String.valueOf(mlocation.getLongitude());
                        Log.d("Location1233", "Latitude : " + location.getLatitude() + "Longitude : " + location.getLongitude());
                        txt_lat.setText(Latitude);
                        txt_long.setText(Longtitude);
                        // String.valueOf and Double.parseDouble round-trip a double exactly, so
                        // the address is looked up for the same coordinates that are shown.
                        txt_adress.setText(getAddress(Double.parseDouble(Latitude),Double.parseDouble(Longtitude)));

                    }
                }
            });
        } catch (SecurityException ae) {
            ae.printStackTrace();
        }

        return "";
    }
    /**
     * Returns the first line of the first address. Returns "" when the geocoder finds nothing or
     * throws IOException.
     */
    public String getAddress(double lat, double lng) {
        String Address_Stg = "";
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            if (addressList.size() != 0) {
                Address_Stg = addressList.get(0).getAddressLine(0);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return Address_Stg;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
