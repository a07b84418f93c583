package com.melratix.sanmedley.activity.mydayplan;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;
import static androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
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

/**
 * Check-out screen that posts a TP_Attendance record with the last known position and battery
 * level, then returns to LoginActivity. Back is disabled, so the check-out dialog paths are the
 * way out.
 */
public class MyDayPlanOldActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, LocationListener {
    public String bestProvider;
    public LocationManager mLocationManager;
    double mLatitude, mLongitude;
    public Criteria criteria;
   TextView txt_lat,txt_long,txt_adress;

    /**
     * Separate from sharedpreferences below. The check-out callbacks write "nameKey" through this
     * one, so it must be assigned before any of them run. LanguageSetup only assigns the other
     * field.
     */
    SharedPreferences sharedpreferencess;
    android.location.Location locationGPS;
    String Latitude,Longtitude;

    BiometricManager biometricManager;
    BiometricPrompt biometricPrompt;
    ArrayList<MasterSyncNewModel> list = new ArrayList();

    Context Context;
    SharedPreferences sharedpreferences;
    Resources resources;
    /**
     * Counts location denials across permission results for the activity's lifetime. It is
     * compared against 1 only when the stored geo check value is not "0".
     */
    int LocFlag = 0;
    int i = 0;

    /**
     * Three-way gate. If GPS is off it only calls EnableGPS. If fine location is not granted it
     * only requests it with code 1, which onRequestPermissionsResult handles. Only when both hold
     * does it send the record.
     */
    private void CheckOutData() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            EnableGPS();
        } else if (ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            } else {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
        } else {

            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Interval 0 ms and distance 0 m ask for every GPS fix, delivered to
            // onLocationChanged. The record below is built from the last known fix, not from these
            // updates.
            mLocationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    0,
                    0, (android.location.LocationListener) this);
            // Getting the location manager
            mLocationManager = (LocationManager) getSystemService(getApplicationContext().LOCATION_SERVICE);

            // Creating a criteria object to retrieve provider
            criteria = new Criteria();

            // Getting the name of the best provider
            bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true));

            locationGPS = mLocationManager.getLastKnownLocation(bestProvider);
            if (locationGPS != null)
                Log.d("lattit", String.valueOf(locationGPS.getLatitude()));

            if (locationGPS != null) {
                double lat = locationGPS.getLatitude();
                double longi = locationGPS.getLongitude();
                 String latitude = String.valueOf(lat);
                 String longitude = String.valueOf(longi);
                 Log.d("lattit", latitude);

                Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
                String address = "" ;
                // String.valueOf of a double is never empty, so with a fix this lookup always
                // runs. The empty address stays only when the geocoder finds nothing or throws
                // IOException.
                if (!latitude.equals("")) {
                    try {
                        List<Address> addresses = geocoder.getFromLocation(lat, longi, 1);
                        if(addresses.size()!=0)
                            address = addresses.get(0).getAddressLine(0);
                    } catch (IOException e) {
                        address = "" ;
                        e.printStackTrace();
                    }
                } else address = "" ;

                String dateformat = "yyyy-MM-dd HH:mm:ss";
                // Locale.ENGLISH keeps the timestamp digits and separators in the fixed
                // "yyyy-MM-dd HH:mm:ss" form whatever UI language LanguageSetup chose.
                SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
                String datatime = sdf.format(new Date());

                SQLite dba = new SQLite(getApplicationContext());
                Cursor csr = dba.FetchLoginDetails();
                String obj_Log_Values = null;
                // Only the first stored login row is read. Its Log_Values holds a JSON list of
                // CustomerMe, and entry 0 supplies divisionCode, sfCode and username. At least one
                // entry must exist.
                if (csr.moveToFirst()) {
                    obj_Log_Values = csr.getString(csr.getColumnIndex("Log_Values"));
                }
                csr.close();
                Gson gson = new Gson();
                List<CustomerMe> Login_data  = gson.fromJson(obj_Log_Values, new TypeToken<List<CustomerMe>>() {}.getType());

                JSONObject object = new JSONObject();
                try {


                    if(!latitude.equals("") && !longitude.equals("")) {
                        object.put("lat", latitude);
                        object.put("long", longitude);
                        object.put("address", address);
                    } else {
                        object.put("lat", "");
                        object.put("long", "");
                        object.put("address", "");
                    }
                    object.put("time", datatime);

                    BatteryManager bm = (BatteryManager) getSystemService(getApplicationContext().BATTERY_SERVICE);
                    // Battery capacity is a whole percentage sent as text, for example "87".
                    object.put("battery", String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
                    object.put("Mode", "Android-App");

                    JSONObject obj = new JSONObject();
                    // Request body shape:
                    // [{"TP_Attendance":{"lat","long","address","time","battery","Mode"}}].
                    obj.put("TP_Attendance", object);
                    JSONArray array = new JSONArray();
                    array.put(obj);
                    Log.d("tp_attendance", array.toString());


                    APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                    Map<String, String> QryParam = new HashMap<>();
                    QryParam.put("axn", "dcr/save");
                    QryParam.put("update", "1");
                    QryParam.put("divisionCode", Login_data.get(0).getDivisionCode());
                    QryParam.put("sfCode", Login_data.get(0).getSFCode());
                    QryParam.put("username", Login_data.get(0).getUsername());

                    Call<JsonArray> StockValueCall = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam, array.toString());
                    Log.d("QryParam", QryParam.toString());
                    // When offline the call is never enqueued. Nothing is saved and the screen
                    // stays open.
                    if (isNetworkConnected()) {
                        StockValueCall.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> Stockcall, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                // Only 200 or 201 moves on. Any other status leaves the user here
                                // without a message.
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    // "nameKey" = "1" is written before LoginActivity starts.
                                    // finish() keeps this screen off the back stack.
                                    editor.apply();
                                    startActivity(sync);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> Stockcall, Throwable t) {
                                Log.d("Checkin TAG", "onFailure : " +  t);
                                Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("nameKey", "1");
                                editor.apply();
                                startActivity(sync);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {


                // Without a last known fix, the same record is sent with empty lat, long and
                // address; time, battery and mode are still filled.
                String dateformat = "yyyy-MM-dd HH:mm:ss";
                SimpleDateFormat sdf = new SimpleDateFormat(dateformat, Locale.ENGLISH);
                String datatime = sdf.format(new Date());

                SQLite dba = new SQLite(getApplicationContext());
                Cursor csr = dba.FetchLoginDetails();
                String obj_Log_Values = null;
                if (csr.moveToFirst()) {
                    obj_Log_Values = csr.getString(csr.getColumnIndex("Log_Values"));
                }
                csr.close();
                Gson gson = new Gson();
                List<CustomerMe> Login_data  = gson.fromJson(obj_Log_Values, new TypeToken<List<CustomerMe>>() {}.getType());

                JSONObject object = new JSONObject();
                try {
                    object.put("lat", "");
                    object.put("long", "");
                    object.put("address", "");


                    object.put("time", datatime);
                    BatteryManager bm = (BatteryManager) getSystemService(getApplicationContext().BATTERY_SERVICE);
                    object.put("battery", String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
                    object.put("Mode", "Android-App");

                    JSONObject obj = new JSONObject();
                    obj.put("TP_Attendance", object);
                    JSONArray array = new JSONArray();
                    array.put(obj);
                    Log.d("tp_attendance", array.toString());

                    APIInterface apii = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
                    Map<String, String> QryParam = new HashMap<>();
                    QryParam.put("axn", "dcr/save");
                    QryParam.put("update", "1");
                    QryParam.put("divisionCode", Login_data.get(0).getDivisionCode());
                    QryParam.put("sfCode", Login_data.get(0).getSFCode());
                    QryParam.put("username", Login_data.get(0).getUsername());

                    Call<JsonArray> StockValueCall = apii.getDataAsJArray(AppConfig.getBaseurl(), QryParam, array.toString());

                    if (isNetworkConnected()) {
                        StockValueCall.enqueue(new Callback<JsonArray>() {
                            @Override
                            public void onResponse(Call<JsonArray> Stockcall, Response<JsonArray> response) {
                                Log.d("Stock_Success", String.valueOf(response.body()));
                                Log.d("Stock_successvalue", response.toString());
                                if (response.code() == 200 || response.code() == 201) {
                                    Log.d("Stock_call:Res", response.body().toString());
                                    Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                    SharedPreferences.Editor editor = sharedpreferencess.edit();
                                    editor.putString("nameKey", "1");
                                    editor.apply();
                                    startActivity(sync);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<JsonArray> Stockcall, Throwable t) {
                                Log.d("Checkin TAG", "onFailure : " + t.toString());
                                Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
                                SharedPreferences.Editor editor = sharedpreferencess.edit();
                                editor.putString("nameKey", "1");
                                editor.apply();
                                startActivity(sync);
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
	
	/**
	 * Relies on resources from LanguageSetup. The dialog cannot be dismissed by touching outside
	 * it, so the user must pick Yes or No.
	 */
	private void CheckOutConfirmation() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MyDayPlanOldActivity.this);
        alertDialogBuilder.setTitle(resources.getString(R.string.conform));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(resources.getString(R.string.wantcheckout));
        alertDialogBuilder.setPositiveButton(resources.getString(R.string.yes),
                (arg0, arg1) -> {
                    CheckOutData();
                });

        // No skips sending and leaves exactly as a successful send would, including setting
        // "nameKey".
        alertDialogBuilder.setNegativeButton(resources.getString(R.string.no), (dialog, which) -> {
            Intent sync = new Intent(MyDayPlanOldActivity.this, LoginActivity.class);
            SharedPreferences.Editor editor = sharedpreferencess.edit();
            editor.putString("nameKey", "1");
            editor.apply();
            startActivity(sync);
            finish();
        });

        alertDialogBuilder.show();
    }
	
	 /**
	  * An unset or empty language falls back to "en". The locale is applied twice.
	  * SelectedLanguage updates this activity's own resources, used by getResources() in
	  * ShowPermissionAlert. LocaleHelper returns the context whose resources back the resources
	  * field used for dialog texts.
	  */
	 private void LanguageSetup() {
        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        setFinishOnTouchOutside(false);
        SharedPreferences languageSettings = getSharedPreferences("Preference", MODE_PRIVATE);
        String lang = languageSettings.getString("language_string", "");
        if (!lang.equals("")) {
            SelectedLanguage(lang);
            Context = LocaleHelper.setLocale(this, lang);
        } else {
            SelectedLanguage("en");
            Context = LocaleHelper.setLocale(this, "en");
        }

        resources = Context.getResources();
    }
	
	 /**
	  * Mutates the activity's current Configuration in place, so later getResources() lookups use
	  * the new locale.
	  */
	 private void SelectedLanguage(String mLang) {
        Locale myLocale = new Locale(mLang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }
	
	/**
	 * Chooses the flow from canAuthenticate. With no biometric hardware it may ask for a secure
	 * lock screen, then prompts allowing device credential. With nothing enrolled it only opens
	 * enrollment. In every other case, including success, it shows a biometric-only prompt.
	 */
	private void biometricAuthentication() {
        boolean flag_fr = false, flag_fingerprint = false;
        switch (biometricManager.canAuthenticate(BIOMETRIC_STRONG | BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                flag_fr = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                flag_fingerprint = true;
                break;
        }


        if (flag_fr) {
            KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // The device-credential prompt needs a secure keyguard, so a new password is requested
            // first when none is set.
            if (!mKeyguardManager.isKeyguardSecure()) {
                startActivityForResult(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD), 101);
            }
        }
        if (flag_fingerprint) {

            Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
            enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG | BIOMETRIC_WEAK);
            // Enrollment returns through onActivityResult with code 101; the prompt is shown only
            // after a retry from there.
            startActivityForResult(enrollIntent, 101);
        }

        if (flag_fr) {
            BiometricPrompt.PromptInfo promptInfo =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("Please conform your credentials")
                            .setDescription("Use Pattern,Password...")
                            .setAllowedAuthenticators(BIOMETRIC_STRONG | BIOMETRIC_WEAK | DEVICE_CREDENTIAL)
                            .setConfirmationRequired(false)
                            .build();

            biometricPrompt.authenticate(promptInfo);
        } else if (flag_fingerprint) {
            // enrollment screen was opened above; no prompt yet
        } else {

            BiometricPrompt.PromptInfo promptInfo =
                    new BiometricPrompt.PromptInfo.Builder()
                            .setTitle("Please conform your credentials")
                            .setDescription("Use biometric for authentication")
                            .setNegativeButtonText("Cancel")
                            .setConfirmationRequired(false)
                            .build();

            biometricPrompt.authenticate(promptInfo);

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 101 is shared by the lock-screen, enrollment and app-settings screens. Any
            // result other than RESULT_OK from any of them shows the toast and restarts
            // biometricAuthentication.
            case 101:
                if (resultCode == RESULT_OK) {

                } else {
                    Toast.makeText(this, "Please enable Biometric Authentication!!", Toast.LENGTH_SHORT).show();
                    biometricAuthentication();
                }
        }
    }
	
	/**
	 * True only when both fine and coarse location are granted.
	 */
	public boolean CheckLocPermission() {
        int result = ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        int result1 = ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED;

    }
	
	 /**
	  * Does nothing once fine location is granted. Both branches issue the same request with code
	  * 1.
	  */
	 private void RequestLocationPermission() {
        if (ContextCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            } else {
                ActivityCompat.requestPermissions(MyDayPlanOldActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        }
    }
	
	 @Override
    public void onLocationChanged(android.location.Location location) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
    }
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                boolean b_manually_denied = false;
                for (String permission : permissions) {
                    // A rationale being due means the user denied without choosing
                    // never-ask-again. If the geo check value is "0" the request is made again at
                    // once; otherwise the denial is only counted.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                            RequestLocationPermission();
                        } else LocFlag++;
                    } else {
                        // No rationale plus not granted means a permanent denial. The loop stops
                        // at the first one.
                        if (PermissionChecker.checkCallingOrSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            if (!Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0"))
                                LocFlag++;
                            b_manually_denied = true;
                            break;
                        }
                    }
                }
                if (b_manually_denied) {
                    if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0")) {
                        ShowPermissionAlert();
                    } else {
                        // Example: the geo check value is not "0". A first denial counts LocFlag
                        // to 1 with no alert, and a later permanent denial reaches 2 and shows it.
                        // If the geo check value is "0", every permanent denial shows it.
                        if (LocFlag > 1) ShowPermissionAlert();
                    }
                }
                break;
        }
    }
	
	public void ShowPermissionAlert() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.dialog_plan, null);
        alertbox.setView(dialogLayout);
        TextView tv_textentry = dialogLayout.findViewById(R.id.tv_textentry1);
        Button btn_yes = dialogLayout.findViewById(R.id.btn_tpyes);
        Button btn_no = dialogLayout.findViewById(R.id.btn_tpno);
        tv_textentry.setText(getResources().getString(R.string.permission_msg));
        btn_yes.setText(getResources().getString(R.string.Go_Settings));
        btn_no.setText(getResources().getString(R.string.cancel));
        AlertDialog alertDialog = alertbox.create();
        // Cannot be dismissed with back or outside touch.
        alertDialog.setCancelable(false);
        btn_yes.setOnClickListener(v -> {
            alertDialog.cancel();
            OpenSettings();
        });
        btn_no.setOnClickListener(v -> {
            alertDialog.cancel();
            // If the geo check value is "0", Cancel reopens the same alert, so Settings is the
            // only way past it.
            if (Shared_Preference_Common.getGeoChkFromSP(this).equalsIgnoreCase("0"))
                ShowPermissionAlert();
        });
        alertDialog.show();
    }
	
	private void OpenSettings() {
        // Records the permission state before leaving for settings. The return comes back through
        // code 101 in onActivityResult.
        Shared_Preference_Common.PutLocationPermission(this, "Deny", "0", "1");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
	
	/**
	 * Receives nothing, since onReceive is empty.
	 */
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
	
	@Override
    public void onBackPressed() {
        //Do nothing when back button is pressed.
    }

    
    /**
     * Always returns "" at once. The position arrives later through the callback, which fills
     * Latitude, Longtitude and the three TextViews; those views must be bound before a fix
     * arrives.
     */
    public String getlocation_status(Activity activity) {
        try {

            new LocationFinder(activity, new LocationEvents() {
                Location mlocation;

                @Override
                public void OnLocationRecived(Location location) {

                    mlocation = location;
                    if (location != null) {
                        Latitude = String.valueOf(location.getLatitude());
                        Longtitude = String.valueOf(mlocation.getLongitude());
                        Log.d("Location1233", "Latitude : " + location.getLatitude() + "Longitude : " + location.getLongitude());

                        txt_lat.setText(" Latitude: " + Latitude);
                        txt_long.setText(" Longitude: " + Longtitude);
                        // The coordinates pass through text and back to double for the lookup.
                        txt_adress.setText(getAddress(Double.parseDouble(Latitude), Double.parseDouble(Longtitude)));
                    }

                }
                // Returns "" when no address matches or the geocoder throws IOException.
                public  String getAddress(double latitude, double longitude) {
                    String address = "";
                    Geocoder geocoder = new Geocoder(MyDayPlanOldActivity.this, Locale.getDefault());
                    try {
                        List<Address> addresses = null;
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);

                        if(addresses.size()!=0)
                            address = addresses.get(0).getAddressLine(0);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return address;
                }
            });
        } catch (SecurityException e) {
            e.printStackTrace();
        }


        return "";

    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set when it is declared, so this check always passes. unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so it must be
        // registered before the activity is destroyed.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
    }
	
}
