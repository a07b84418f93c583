/*
 * Shows a check-in screen with today's date, the signed-in user's name and the app version, and
 * records a day check-in with the device location. A tap on check-in disables the button for 15
 * seconds and checks that GPS is on and location permissions are granted. It then reads the last
 * known location, turns it into an address line with Geocoder and sends an attendance record to
 * the server through Retrofit. When no network is reported, the record is written to the local
 * SQLite store instead. The result is kept in the "mypref" SharedPreferences under the check-in
 * keys, and the static Dcrdatas.str_CheckIn_Reset flag makes the screen rebuild itself after the
 * user returns from the app settings page.
 */
package com.melratix.sanmedley.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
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
 * Implements LocationListener so the activity can be passed to requestLocationUpdates; all four
 * callbacks are empty, so the position comes from getLastKnownLocation instead.
 */
public class CheckInActivity extends AppCompatActivity implements LocationListener {

    /**
     * Set only in CheckIN_Entry, so it stays null until a check-in is attempted; onDestroy
     * unregisters this listener from it.
     */
    protected LocationManager mLocationManager;
    /**
     * Raw login JSON from the Log_Values column; stays null when the login table has no row.
     */
    String curval = null;
    android.content.SharedPreferences sharedPreferences;
    TextClock time;
    List<CustomerMe> CustomerMeList;
    TextView checkin, leave, date1, month, year, day, am, field_name, logout, app_version;
    /**
     * CheckLocPermission needs both of these granted, not just one.
     */
    String[] PERMISSIONSloc = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    int PERMISSION_ALL1 = 1;
    /**
     * One preferences file holds the logout marker and the check-in state written by
     * CheckInAPICall.
     */
    public static final String MyPREFERENCES = "mypref";
    public static final String Name = "nameKey";
    /**
     * This file writes "1" here after a check-in attempt; the offline path treats a stored "2" as
     * already checked in.
     */
    public static final String Checkinkey = "checkinkey";
    /**
     * Holds the yyyy-MM-dd date of the last check-in; Checkindate holds the full timestamp and is
     * written only by the offline path.
     */
    public static final String Checkindatekey = "checkindatekey";
    public static final String Checkindate = "checkindate";
    public String bestProvider;
    Resources resources;
    /**
     * Locale-wrapped context from LocaleHelper; its resources supply dialog and toast texts.
     * Because the field is named Context, expressions such as Context.MODE_PRIVATE still reach the
     * static constants of the Android class.
     */
    Context Context;
    SQLite sqlL;
    /**
     * Date only, e.g. 2024-03-05 style, stored under Checkindatekey on every check-in outcome.
     */
    String currentDatest = "";
    SharedPreferences sharedpreferences;
    private static final int LOCATION_PERMISSION = 1;
    public Criteria criteria;
    Location gps_loc, network_loc, final_loc;
    int tagID = 0;
    ImageView goback;

    @Override
    protected void onStart() {
        super.onStart();

        // OpenSettings sets the flag to "1"; on return the activity starts a fresh copy of itself
        // so permission state and views are rebuilt, and the flag is cleared first so the new copy
        // does not restart again.
        if (Dcrdatas.str_CheckIn_Reset.equalsIgnoreCase("1")) {
            Dcrdatas.str_CheckIn_Reset = "0";
            startActivity(new Intent(CheckInActivity.this, CheckInActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Null check needed because the manager is only set once CheckIN_Entry has run.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkin_new);

        // Must run before the views are filled, since it sets the Context field used by getFont
        // and the resources field used by dialogs.
        LanguageSetup();

        checkin = findViewById(R.id.checkin);
        leave = findViewById(R.id.leave);
        date1 = findViewById(R.id.date);
        day = findViewById(R.id.day);
        month = findViewById(R.id.month);
        am = findViewById(R.id.am);
        time = findViewById(R.id.time);
        year = findViewById(R.id.year);

        logout = findViewById(R.id.logout);
        app_version = findViewById(R.id.app_version);
        field_name = findViewById(R.id.field_name);

        goback=findViewById(R.id.back_btnappr);

        // Cleared so onStart of this instance does not restart the screen.
        Dcrdatas.str_CheckIn_Reset = "0";
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // The English locale keeps the stored date in ASCII digits whatever language is selected.
        currentDatest = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());

        // May open the GPS settings dialog or a permission request before the rest of the screen
        // is set up.
        enableGPS();

        sqlL = new SQLite(this);
        Cursor cursor = sqlL.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }

        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        // Expects the stored JSON to parse into a list with at least one entry, since get(0) is
        // used below and in CheckInAPICall.
        CustomerMeList = gson.fromJson(curval, type);

        field_name.setText(getResources().getString(R.string.Hi) + " " + CustomerMeList.get(0).getSFName());

        SimpleDateFormat  date = new SimpleDateFormat("dd", Locale.ENGLISH);
        Date todayDate = new Date();
        Log.d("Month", date.format(todayDate));
        date1.setText(date.format(todayDate));

        String version = Shared_Preference_Common.getApp_version(this);
        // Every "N" is removed, so a stored value of 1.4N is shown as V 1.4.
        version = version.replace("N", "");
        app_version.setText("V " + version);

        Typeface font = ResourcesCompat.getFont(Context, R.font.poppins_semibold);
        time.setTypeface(font);
        am.setTypeface(font);

        // EEEE gives the full English weekday name, e.g. Monday, regardless of the chosen app
        // language.
        SimpleDateFormat  day_date = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        Date todayDate_day = new Date();
        Log.d("Month", day_date.format(todayDate_day));
        day.setText(day_date.format(todayDate_day));

        SimpleDateFormat month_date = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        Date todayDate_month = new Date();
        Log.d("Month", month_date.format(todayDate_month));
        month.setText(month_date.format(todayDate_month));

        SimpleDateFormat  year_date = new SimpleDateFormat("yyyy", Locale.ENGLISH);
        Date todayDate_year = new Date();
        Log.d("Month", year_date.format(todayDate_year));
        year.setText(year_date.format(todayDate_year));

        checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled to block repeat taps; ResetCheckInButton below runs on every path, so
                // the button comes back after 15 seconds even if nothing was sent.
                checkin.setEnabled(false);

                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    if (CheckLocPermission()) {
                        CheckIN_Entry();
                    } else {
                        ShowLocationPermissionAlert();
                    }
                } else {
                    // With GPS off, the settings prompt appears only when the stored geo check
                    // reads "0"; otherwise the tap has no effect beyond the 15-second lockout.
                    if (Shared_Preference_Common.getGeoChkFromSP(CheckInActivity.this).equals("0")) {
                        enableGPS();
                    }
                }

                ResetCheckInButton();

            }

        });

        logout.setOnClickListener(view -> {
            // Marks the user as logged out and writes "1" under Name before opening the login
            // screen and finishing this one.
            Shared_Preference_Common.saveLoginStatus(getApplicationContext(), false);
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(Name, "1");
            editor.apply();
            startActivity(intent);
            finish();
        });

        leave.setOnClickListener(view -> {
            // Tag 47 is set both on Dcrdatas and as the tagID extra, together with srtndcnt = 1
            // and lastseen "current", before FragmentSwitcherActivity starts; this screen stays
            // open underneath.
            Dcrdatas.setTagId(47);
            tagID = 47;
            Dcrdatas.srtndcnt = 1;
            Intent intent = new Intent(CheckInActivity.this, FragmentSwitcherActivity.class);
            intent.putExtra("tagID", tagID);
            intent.putExtra("lastseen", "current");
            startActivity(intent);
        });

        goback.setOnClickListener(view->{
            // The back icon is the only way out of this screen, since onBackPressed is empty.
            startActivity(new Intent(getApplicationContext(),HomeActivity.class));
            finish();
        });

        // Runs on every creation, so with permissions missing both this dialog and a system
        // request started by enableGPS can be shown.
        if (!CheckLocPermission()) {
            ShowLocationPermissionAlert();
        }

    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts as connected; whether the server can be reached is not
        // checked.
        return cm.getActiveNetworkInfo() != null;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onBackPressed() {

    }

    public void enableGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // isFineLocationPermissionGranted requests fine location itself when it is missing, so
        // when that permission is absent the else branch can issue a second request for both
        // permissions with PERMISSION_ALL1.
        if (isFineLocationPermissionGranted() && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showSettingsAlert(locationManager);
        } else if (!isFineLocationPermissionGranted() && !hasPermissions(this, PERMISSIONSloc)) {
            ActivityCompat.requestPermissions(this, PERMISSIONSloc, PERMISSION_ALL1);
        }
    }

    /**
     * Has a side effect: when fine location is not granted it opens the system request with
     * LOCATION_PERMISSION before returning false.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION);
        }
        return false;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        // A null context or array, or an empty array, falls through to true.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean CheckLocPermission() {
        int locationPermission1 = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        int locationPermission2 = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        return locationPermission1 == PackageManager.PERMISSION_GRANTED && locationPermission2 == PackageManager.PERMISSION_GRANTED;
    }

    public void ShowLocationPermissionAlert() {
        // The custom dialog cannot be dismissed from outside; Go Settings opens this app's details
        // page, and cancel only closes the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(CheckInActivity.this);
        View v1 = getLayoutInflater().inflate(R.layout.dialog_plan, null);
        builder.setView(v1);
        final TextView tv_textentry1 = v1.findViewById(R.id.tv_textentry1);

        final Button btn_tpyes = v1.findViewById(R.id.btn_tpyes);
        final Button btn_tpno = v1.findViewById(R.id.btn_tpno);
        tv_textentry1.setText(getResources().getString(R.string.permission_msg));
        btn_tpyes.setText(getResources().getString(R.string.Go_Settings));
        btn_tpno.setText(getResources().getString(R.string.cancel));
        final AlertDialog alert1 = builder.create();
        alert1.setCancelable(false);

        btn_tpyes.setOnClickListener(v -> {
            alert1.cancel();
            OpenSettings();
        });

        btn_tpno.setOnClickListener(v -> alert1.cancel());

        alert1.show();
    }

    private void OpenSettings() {

        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // The refresh after returning does not depend on result code 101; it comes from the flag
        // below, which onStart reads.
        startActivityForResult(intent, 101);

        Dcrdatas.str_CheckIn_Reset = "1";

    }

    public void CheckIN_Entry() {

        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Returns without sending anything only when both permissions are denied; with just one
        // granted it continues.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // Zero time and distance register for every GPS update; the listener ignores them, and
        // onDestroy removes the registration.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        criteria = new Criteria();

        // String.valueOf turns a null provider into the text "null"; empty Criteria with
        // enabledOnly true picks among enabled providers.
        bestProvider = String.valueOf(mLocationManager.getBestProvider(criteria, true));

        Location location = mLocationManager.getLastKnownLocation(bestProvider);

        // With no cached fix the check-in is still sent, with empty lat, lng and address.
        if (location != null) {

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            String lat = String.valueOf(latitude);
            String lng = String.valueOf(longitude);
            Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            String finalAddress = "";
            // String.valueOf of a double is never empty, so the geocoder is always tried here; it
            // runs synchronously, and an IOException leaves the address empty.
            if (!lat.equals("")) {
                try {
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() != 0) {
                        finalAddress = addresses.get(0).getAddressLine(0);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            CheckInAPICall(lat, lng, finalAddress);
        } else {
            String lat = "";
            String lng = "";
            String finalAddress = "";
            CheckInAPICall(lat, lng, finalAddress);
        }
    }

    public void CheckInAPICall(final String latitude, final String longitude, final String finalAddress) {
        // Login data is read again from SQLite here, rather than from the field filled in
        // onCreate.
        String curval = null;
        Cursor cursor = new SQLite(this).FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> CustomerMeList = gson.fromJson(curval, type);

        Map<String, String> Sendjsonobj = new HashMap<>();
        // Query parameters name the action and the user; the attendance data goes in the body as a
        // JSON array string.
        Sendjsonobj.put("axn", "dcr/save");
        Sendjsonobj.put("update", "0");
        Sendjsonobj.put("divisionCode", CustomerMeList.get(0).getDivisionCode());
        Sendjsonobj.put("sfCode", CustomerMeList.get(0).getSFCode());
        Sendjsonobj.put("username", CustomerMeList.get(0).getUsername());
        Log.d("QryParam", Sendjsonobj.toString());

        JSONObject Tp_Attendance = new JSONObject();
        try {
            BatteryManager bm = (BatteryManager) getSystemService(BATTERY_SERVICE);
            // Battery capacity as a percentage from 0 to 100, later sent as text.
            int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);


        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // Timestamp down to seconds; the same value goes into the body, the check-in flag and the
        // DisplayLocationActivity extras.
        String mCurrentDate = df.format(new Date());

        // Both coordinates must be non-empty for them to be sent; if either is empty, all three
        // location fields are sent as empty strings.
        if (!latitude.equals("") && !longitude.equals("")) {
            {
                Tp_Attendance.put("lat", latitude);
                Tp_Attendance.put("long", longitude);
                Tp_Attendance.put("address", finalAddress);

            }
        } else {
            Tp_Attendance.put("lat", "");
            Tp_Attendance.put("long", "");
            Tp_Attendance.put("address", "");

        }

        Tp_Attendance.put("time", mCurrentDate);
        Tp_Attendance.put("battery", String.valueOf(batLevel));
        Tp_Attendance.put("Mode", "Android-App");


        JSONObject jRegROOt = new JSONObject();
        // Resulting body looks like
        // [{"TP_Attendance":{"lat":..,"long":..,"address":..,"time":..,"battery":..,"Mode":"Android-App"}}].
        jRegROOt.put("TP_Attendance", Tp_Attendance);

        JSONArray POSTObject = new JSONArray();
        POSTObject.put(jRegROOt);

        Log.d("POSTObject", POSTObject.toString());

        APIInterface apiInterface = APIClient.getClient(getApplicationContext()).create(APIInterface.class);
        Call<JsonArray> responseBodyCall = apiInterface.getDataAsJArray(AppConfig.getBaseurl(), Sendjsonobj, POSTObject.toString());
        // The call is built first but only enqueued when a network is active; otherwise the else
        // branch saves the same body locally.
        if (isNetworkConnected()) {
        responseBodyCall.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                Log.d("CheckInAPICall_1", String.valueOf(response.body()));
                Log.d("CheckInAPICall_2", response.toString());

                int code = response.code();

                // Only 200 and 201 are handled; other codes and onFailure only log, and the button
                // is re-enabled by the 15-second timer.
                if (code == 200 || code == 201) {
                    // The flag "A" with the timestamp is stored before the body is parsed, so it
                    // is kept even if parsing fails.
                    Shared_Preference_Common.putcheckinflag(CheckInActivity.this, "A", mCurrentDate);

                    try {
                        JSONArray jsonArray = new JSONArray(response.body().toString());
                        String msg = "";
                        // Only the msg of the last array element survives the loop; an empty array
                        // leaves msg as "".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            msg = jsonObject.optString("msg");
                        }

                        // msg "1" counts as success; any other value is shown as a toast, yet both
                        // branches still store "1" and today's date under the check-in keys.
                        if (msg.equals("1")) {
                            sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString(Checkinkey, "1");
                            edit.putString(Checkindatekey, currentDatest);
                            edit.apply();
                            Toast.makeText(getApplicationContext(), resources.getString(R.string.check_in_success), Toast.LENGTH_SHORT).show();
                            // Goes home when the address is empty and any coordinate is empty or
                            // "0.0"; e.g. lat "0.0", lng "77.5", address "" goes to HomeActivity,
                            // while a non-empty address always leads to DisplayLocationActivity.
                            if (finalAddress.equals("") && (latitude.equals("") || latitude.equals("0.0") || longitude.equals("") || longitude.equals("0.0"))) {
                                Dcrdatas.custlist = 2;
                                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(i);
                                finish();

                            } else {
                                Intent i = new Intent(getApplicationContext(), DisplayLocationActivity.class);
                                i.putExtra("Address", finalAddress);
                                i.putExtra("Latitude", latitude);
                                i.putExtra("Longitude", longitude);
                                i.putExtra("CheckIn", mCurrentDate);
                                // FLAG_ACTIVITY_NEW_TASK lets this start succeed through the
                                // locale context field even when that context is not an activity.
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Context.startActivity(i);
                                finish();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                            sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString(Checkinkey, "1");
                            edit.putString(Checkindatekey, currentDatest);
                            edit.apply();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                Log.d("CheckInAPI", "onFailure : " + t);
            }
        });
        } else {

        // The check-in flag is written before the already-checked-in test, so it is set even when
        // the offline save is skipped.
        Shared_Preference_Common.putcheckinflag(CheckInActivity.this, "A", mCurrentDate);
        sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

            // A stored "2" blocks the offline save; this file itself only ever writes "1" to this
            // key.
            if (sharedPreferences.getString(Checkinkey, "").equals("2")){
                Toast.makeText(getApplicationContext(), resources.getString(R.string.check_in_already), Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this, resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                // Saves the JSON body and the query map in its Map.toString form, e.g.
                // {axn=dcr/save, update=0, ...}, under "Daycheckinoffline" with status
                // "sending..".
                sqlL.SaveEntryToLocal("Daycheckinoffline", POSTObject.toString(), Sendjsonobj.toString(), "sending..");

                sharedPreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString(Checkinkey, "1");
                edit.putString(Checkindatekey, currentDatest);
                // Only this offline path also records the full timestamp under Checkindate.
                edit.putString(Checkindate, mCurrentDate);
                edit.apply();

                Toast.makeText(getApplicationContext(), resources.getString(R.string.check_in_success), Toast.LENGTH_SHORT).show();

                Dcrdatas.custlist = 2;
                Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                startActivity(i);
                finish();
            }
        }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads "language_string" from the "Preference" file, falling back to "en" when empty, then
     * applies it both to the activity resources and to the Context field used for texts.
     */
    private void LanguageSetup() {
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The activity does not close on a touch outside it.
        setFinishOnTouchOutside(false);

        SharedPreferences prefs = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String language = prefs.getString("language_string", "");

        if (!language.equals("")) {
            SelectedLanguage(language);
            Context = LocaleHelper.setLocale(this, language);
        } else {
            String temp = "en";
            SelectedLanguage(temp);
            Context = LocaleHelper.setLocale(this, "en");
        }

        resources = Context.getResources();
    }

    /**
     * Changes the locale of this activity's own resources in place, so later getResources()
     * lookups, such as the greeting in onCreate, use the chosen language.
     */
    public void SelectedLanguage(String selectedlanguage) {

        Locale locale = new Locale(selectedlanguage);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

    }

    /**
     * The dialog cannot be dismissed; cancel shows a toast and builds a new copy of itself while
     * GPS is still off, so it only goes away once GPS is on or the user goes to settings.
     */
    public void showSettingsAlert(final LocationManager locationManager) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CheckInActivity.this);
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        });
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Toast.makeText(CheckInActivity.this, resources.getString(R.string.enbleloc), Toast.LENGTH_SHORT).show();
                showSettingsAlert(locationManager);
            } else {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    public void ResetCheckInButton() {
        Handler handler = new Handler();
        // 15000 ms gives the 15-second lockout set up by the check-in click.
        handler.postDelayed((Runnable) () -> checkin.setEnabled(true), 15000);
    }
}
