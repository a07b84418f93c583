package com.melratix.sanmedley.Activity_Class;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.FragmentSwitcherActivity;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.deviation.Status_Alert_Deviation;
import com.melratix.sanmedley.helper.LocaleHelper;
import com.melratix.sanmedley.services.StatusAlert;
import com.melratix.sanmedley.storage.SQLite;

import java.util.Locale;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

public class PermissionActivity extends AppCompatActivity {
    /**
     * Permission rows in the layout. onCreate shows Rel_Phone only when the tracking flag is "0".
     * It hides Rel_Camera when none of the six need flags is "0", which is the same test that
     * drops CAMERA from the checks and requests. Revoke_permission is shown only above Android Q,
     * and only when the tracking or geo flag is "0"; those are the versions on which the
     * auto-revoke exemption is also checked.
     */
    RelativeLayout Rel_Camera,Rel_Photos,Rel_Phone,Rel_Location,Revoke_permission;

    /**
     * Status icons, one per row. Every update sets either img_tick or img_close_permission and
     * makes the icon visible, so an icon keeps its layout state until the first check reaches it.
     * IV_Settings_Success reflects the auto-revoke exemption rather than a runtime permission.
     */
    ImageView IV_Camera_Success,IV_Photo_Success,IV_Phone_Success,IV_Location_Success,IV_Settings_Success;

    /**
     * BTN_Allow_Access switches its label between the allwaccess and opn_setting strings in step
     * with OpenSettings. BTN_Next is made visible by the success paths of onResume and
     * onRequestPermissionsResult. Pressing it stores the user permission as "true", which
     * CheckStatus reads on later visits.
     */
    Button BTN_Allow_Access,BTN_Next;

    /**
     * Request code shared by all three request methods. The result handler ignores callbacks with
     * any other code. Because the code does not say which array was sent, the handler re-reads the
     * same preference flags the Allow button used, and from them works out the index layout of
     * grantResults.
     */
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 1001;

    /**
     * OpenSettings is the mode switch. At 0, a tap on BTN_Allow_Access checks and requests runtime
     * permissions; at 1, it opens ShowAlert, which leads to the system settings page, and onResume
     * re-evaluates only while it is 1. PermissionFlag_1N counts icon updates in the result branch
     * where neither location flag is "0".
     */
    int PermissionFlag_1N=0,OpenSettings=0;
    
    /**
     * Database helper used only by insertTable and getvalues, which store and read one JSON string
     * per master sync type.
     */
    SQLite sqlL;
    /**
     * Localized resources built in onCreate through LocaleHelper for the stored language. Only
     * ShowWarning reads its OK label through them; the rest of the screen uses getResources(),
     * which selected() has already updated.
     */
    Resources resources;
    Context context;
    /**
     * Value of the "Login_Flag" intent extra, passed unchanged to every ActivityNavigation call.
     * Only "0", "1" and "2" lead to a screen; any other value starts nothing.
     */
    String Login_Flag;
    /**
     * Hint under the location row. It is set to loc_Per_mand on Android Q and above when either
     * location flag is "0", and to loc_per in every other case.
     */
    TextView TV_Location_Hint;
    /**
     * Refreshes the icons and buttons from the live grant state when the user comes back, such as
     * from the settings page opened by ShowAlert or ShowWarning. It acts only when the tracking or
     * geo flag is "0" and OpenSettings is 1; every path that sets OpenSettings to 1 lies under
     * that flag condition. Since onResume follows onCreate, a CheckStatus run that set
     * OpenSettings to 1 also triggers this refresh on first display. Everything is read with
     * checkSelfPermission, because changes made in settings produce no grantResults.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Re-evaluate the permission state after returning from the app settings screen
        if(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") || Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
        {
            // Android Q and above: location counts as granted only with background access as well.
            // On R and above, the auto-revoke exemption must also be on.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q && OpenSettings==1)
            {
                // Per-permission flags set to 1 when granted. They start at 0, so anything not
                // checked below counts as missing.
                int Camera_Permission=0;

                int Storage_Permission=0,Storage_Permission_1=0,LocationPer=0,LocationPer_1=0;
                int Location_Permission=0,PhonePer=0;


                int Camera_Code = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if(Camera_Code == PackageManager.PERMISSION_GRANTED)
                    Camera_Permission=1;

                // Storage is read on this path too, but it only decides the photo icon, never the
                // buttons.
                int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(Storage_Read_Code == PackageManager.PERMISSION_GRANTED)
                    Storage_Permission=1;
                if(Storage_Write_Code == PackageManager.PERMISSION_GRANTED)
                    Storage_Permission_1=1;
                // CALL_PHONE is checked only when tracking is "0", the only case in which onCreate
                // shows the phone row. Otherwise PhonePer stays 0, and it is read only under that
                // same condition.
                if(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
                {
                    int Call_Phone_Code = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
                    if(Call_Phone_Code == PackageManager.PERMISSION_GRANTED)
                        PhonePer=1;
                }

                // ACCESS_BACKGROUND_LOCATION exists from Android Q on, which this branch
                // guarantees.
                int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
                int Location_Code2 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                // Defaults to true so that below Android R, where
                // PackageManager.isAutoRevokeWhitelisted does not exist, the exemption never holds
                // the user back. On R and above it is true when the app is exempt from having its
                // permissions removed after a period of disuse.
                Boolean appStandbyBucketSpLaunchForBatteryUsage=true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                {
                    appStandbyBucketSpLaunchForBatteryUsage = getApplicationContext().getPackageManager().isAutoRevokeWhitelisted();
                }

                Log.d("pemssn",String.valueOf(appStandbyBucketSpLaunchForBatteryUsage));

                // On this path Location_Permission holds the background grant, while LocationPer
                // and LocationPer_1 hold fine and coarse.
                if(Location_Code == PackageManager.PERMISSION_GRANTED)
                    LocationPer=1;
                if(Location_Code1 == PackageManager.PERMISSION_GRANTED)
                    LocationPer_1=1;
                if(Location_Code2 == PackageManager.PERMISSION_GRANTED)
                    Location_Permission=1;
                if (Camera_Permission==1)
                {

                    IV_Camera_Success.setImageResource(R.drawable.img_tick);
                    IV_Camera_Success.setVisibility(View.VISIBLE);
                }
                else
                {

                    IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Camera_Success.setVisibility(View.VISIBLE);
                }


                // Photos needs both read and write storage; one without the other shows a cross.
                if (Storage_Permission==1 && Storage_Permission_1==1)
                {
                    IV_Photo_Success.setImageResource(R.drawable.img_tick);
                    IV_Photo_Success.setVisibility(View.VISIBLE);
                }
                else
                {
                    IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Photo_Success.setVisibility(View.VISIBLE);
                }


                // The phone icon is touched only when its row is visible.
                if(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
                {
                    if (PhonePer==1) {
                        IV_Phone_Success.setImageResource(R.drawable.img_tick);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Phone_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    }
                }

                // Here the location tick needs fine, coarse and background all granted. For
                // example, fine and coarse granted with background denied gives a cross.
                if (LocationPer==1 && LocationPer_1==1 && Location_Permission==1 )
                {
                    IV_Location_Success.setImageResource(R.drawable.img_tick);
                    IV_Location_Success.setVisibility(View.VISIBLE);
                }
                else
                {
                    IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Location_Success.setVisibility(View.VISIBLE);
                }

                if (appStandbyBucketSpLaunchForBatteryUsage)
                {
                    IV_Settings_Success.setImageResource(R.drawable.img_tick);
                    IV_Settings_Success.setVisibility(View.VISIBLE);
                }
                else
                {
                    IV_Settings_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Settings_Success.setVisibility(View.VISIBLE);
                }

                // Phone is required only when tracking is "0" and geo is not "0". The outer test
                // lets in tracking "0" or geo "0", so the else branch covers tracking not "0" with
                // geo "0", and also both flags "0"; neither case needs CALL_PHONE to finish.
                // Camera and storage are shown on this path but never block the Next button.
                if(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
                {
                    // Everything required is in place. OpenSettings returns to 0, so a later tap
                    // on Allow checks permissions again instead of opening the dialog, and the
                    // user moves on through BTN_Next.
                    if (PhonePer==1 && LocationPer==1 && LocationPer_1==1 && Location_Permission==1 && appStandbyBucketSpLaunchForBatteryUsage)
                    {
                        OpenSettings=0;
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        IV_Settings_Success.setImageResource(R.drawable.img_tick);
                        IV_Settings_Success.setVisibility(View.VISIBLE);
                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Still incomplete, so settings mode stays on. The location icon is
                        // redrawn from the background grant alone, replacing the combined result
                        // drawn above: with background granted it shows a tick even if fine or
                        // coarse was denied.
                        OpenSettings=1;


                            if (Location_Permission==1)
                            {
                                IV_Location_Success.setImageResource(R.drawable.img_tick);
                                IV_Location_Success.setVisibility(View.VISIBLE);
                            }else{
                                IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                                IV_Location_Success.setVisibility(View.VISIBLE);
                            }
                            if (appStandbyBucketSpLaunchForBatteryUsage)
                            {
                                IV_Settings_Success.setImageResource(R.drawable.img_tick);
                                IV_Settings_Success.setVisibility(View.VISIBLE);
                            }else{
                                IV_Settings_Success.setImageResource(R.drawable.img_close_permission);
                                IV_Settings_Success.setVisibility(View.VISIBLE);
                            }
                        // Labels the button for the settings route; the next tap opens ShowAlert
                        // because OpenSettings is 1.
                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Same outcome as the branch above, without the phone requirement: fine,
                    // coarse, background and the exemption must all hold.
                    if (LocationPer==1 && LocationPer_1==1 && Location_Permission==1 && appStandbyBucketSpLaunchForBatteryUsage)
                    {
                        OpenSettings=0;
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        IV_Settings_Success.setImageResource(R.drawable.img_tick);
                        IV_Settings_Success.setVisibility(View.VISIBLE);
                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
                    else {
                        OpenSettings=1;

                            if (Location_Permission==1)
                            {
                                IV_Location_Success.setImageResource(R.drawable.img_tick);
                                IV_Location_Success.setVisibility(View.VISIBLE);
                            }else{
                                IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                                IV_Location_Success.setVisibility(View.VISIBLE);
                            }
                            if (appStandbyBucketSpLaunchForBatteryUsage)
                            {
                                IV_Settings_Success.setImageResource(R.drawable.img_tick);
                                IV_Settings_Success.setVisibility(View.VISIBLE);
                            }else{
                                IV_Settings_Success.setImageResource(R.drawable.img_close_permission);
                                IV_Settings_Success.setVisibility(View.VISIBLE);
                            }
                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                    }
                }
            }
            else  if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q && OpenSettings==1)
            {
                int Camera_Permission=0;

                int Storage_Permission=0,Storage_Permission_1=0,PhonePer=0,LocationPer=0,LocationPer_1=0;


               int Camera_Code = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

                int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // CALL_PHONE is read whatever the tracking flag says, so the phone icon is updated
                // here even when its row is hidden.
                int Call_Phone_Code = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
                int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);


                if(Camera_Code == PackageManager.PERMISSION_GRANTED)
                    Camera_Permission=1;
                if(Call_Phone_Code == PackageManager.PERMISSION_GRANTED)
                    PhonePer=1;
                if(Storage_Read_Code == PackageManager.PERMISSION_GRANTED)
                    Storage_Permission=1;
                if(Storage_Write_Code == PackageManager.PERMISSION_GRANTED)
                    Storage_Permission_1=1;
                if(Location_Code == PackageManager.PERMISSION_GRANTED)
                    LocationPer=1;
                if(Location_Code1 == PackageManager.PERMISSION_GRANTED)
                    LocationPer_1=1;



                 if (Camera_Permission==1)
                {

                    IV_Camera_Success.setImageResource(R.drawable.img_tick);
                    IV_Camera_Success.setVisibility(View.VISIBLE);
                }
                else
                {

                    IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Camera_Success.setVisibility(View.VISIBLE);
                }


                if (Storage_Permission==1 && Storage_Permission_1==1)
                {
                    IV_Photo_Success.setImageResource(R.drawable.img_tick);
                    IV_Photo_Success.setVisibility(View.VISIBLE);
                }
                else
                {
                    IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Photo_Success.setVisibility(View.VISIBLE);
                }


                if (PhonePer==1)
                {
                    IV_Phone_Success.setImageResource(R.drawable.img_tick);
                    IV_Phone_Success.setVisibility(View.VISIBLE);
                }
                else
                {

                    IV_Phone_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Phone_Success.setVisibility(View.VISIBLE);
                }



                if (LocationPer==1 && LocationPer_1==1 )
                {
                    IV_Location_Success.setImageResource(R.drawable.img_tick);
                    IV_Location_Success.setVisibility(View.VISIBLE);
                }
                else
                {
                    IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                    IV_Location_Success.setVisibility(View.VISIBLE);
                }
                // Same split as the Q-and-above branch: phone counts only when tracking is "0" and
                // geo is not "0".
                if(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
                {
                    if ( PhonePer==1 && LocationPer==1 && LocationPer_1==1 )
                    {
                        OpenSettings=0;
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
                    else {
                        // Phone, fine or coarse is missing. The location icon is set to a cross
                        // even when only the phone permission was missing, and the button switches
                        // to the settings route.
                        OpenSettings=1;


                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // Without the phone requirement, fine and coarse together are enough to show
                    // Next.
                    if ( LocationPer==1 && LocationPer_1==1 )
                    {
                        OpenSettings=0;
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
                    else {
                        OpenSettings=1;

                            IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                            IV_Location_Success.setVisibility(View.VISIBLE);

                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    /**
     * Order matters here. The locale is applied before any string is read, and views are looked up
     * before the rows are configured. Login_Flag is read before CheckStatus. CheckStatus runs last
     * because it may call ActivityNavigation straight away and needs the buttons, icons and flag
     * in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView; requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_permission);

        // Language code saved under "language_string" in the "Preference" file. An empty value,
        // which also covers a missing key, falls back to "en".
        SharedPreferences sp = getSharedPreferences("Preference", Context.MODE_PRIVATE);
        String lang = sp.getString("language_string", "");

        if(!lang.equals("")) {
            Log.d("conflang",lang);
            // selected() changes the activity's own resources, so later getResources() strings
            // follow the language. LocaleHelper supplies a separate localized context, and
            // ShowWarning uses its resources.
            selected(lang);

            context = LocaleHelper.setLocale(PermissionActivity.this,lang);
            resources = context.getResources();

        }
        else{
            Log.d("conflang","1231213--"+lang);
            selected("en");

            context = LocaleHelper.setLocale(PermissionActivity.this,"en");
            resources = context.getResources();
        }
        // Database helper for insertTable and getvalues; nothing in onCreate reads from it.
        sqlL = new SQLite(this);
        Rel_Camera = findViewById(R.id.Rel_Camera);
        IV_Camera_Success = findViewById(R.id.IV_Camera_Success);
        Rel_Photos = findViewById(R.id.Rel_Photos);
        IV_Photo_Success = findViewById(R.id.IV_Photo_Success);
        Rel_Phone = findViewById(R.id.Rel_Phone);
        IV_Phone_Success = findViewById(R.id.IV_Phone_Success);
        Rel_Location = findViewById(R.id.Rel_Location);
        Revoke_permission = findViewById(R.id.Revoke_permission);
        IV_Location_Success = findViewById(R.id.IV_Location_Success);
        IV_Settings_Success = findViewById(R.id.IV_Settings_Success);
        TV_Location_Hint = findViewById(R.id.TV_Location_Hint);
        BTN_Allow_Access = findViewById(R.id.BTN_Allow_Access);
        BTN_Next = findViewById(R.id.BTN_Next);
        // The launching screen passes "Login_Flag". It is kept in a field because the click
        // listeners and CheckStatus need it later.
        Intent data = this.getIntent();
        Login_Flag = data.getStringExtra("Login_Flag");
        Log.d("tringExt",Login_Flag);
        // Tracking "0": the phone row is shown, and from Q on location is described as mandatory
        // because background access is also required. The revoke row appears only above Q,
        // matching the R-and-above exemption check.
        if(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
        {
            Rel_Phone.setVisibility(View.VISIBLE);
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
            {
                TV_Location_Hint.setText(getResources().getString(R.string.loc_Per_mand));

                if(Build.VERSION.SDK_INT> Build.VERSION_CODES.Q)
                    Revoke_permission.setVisibility(View.VISIBLE);
                else
                    Revoke_permission.setVisibility(View.GONE);
            }
            else
            {
                TV_Location_Hint.setText(getResources().getString(R.string.loc_per));
                Revoke_permission.setVisibility(View.GONE);
            }
        }
        else if(Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
        {
            Rel_Phone.setVisibility(View.GONE);

            if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            {
                Rel_Camera.setVisibility(View.GONE);
            }
            else
            {
                Rel_Camera.setVisibility(View.VISIBLE);
            }
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
            {

               if(Build.VERSION.SDK_INT> Build.VERSION_CODES.Q)
                   Revoke_permission.setVisibility(View.VISIBLE);
               else
                   Revoke_permission.setVisibility(View.GONE);
                TV_Location_Hint.setText(getResources().getString(R.string.loc_Per_mand));
            }
            else
            {
                Revoke_permission.setVisibility(View.GONE);
                TV_Location_Hint.setText(getResources().getString(R.string.loc_per));
            }
        }
        else
        {
            // Neither flag is "0": no phone or revoke row, and the camera row keeps its layout
            // visibility. The Allow button will use CheckPermission_1N, which needs no background
            // location.
            Revoke_permission.setVisibility(View.GONE);
            Rel_Phone.setVisibility(View.GONE);
            TV_Location_Hint.setText(getResources().getString(R.string.loc_per));
        }

        // With OpenSettings at 0, the tap picks one of three check/request pairs from the two
        // location flags. If the check already passes it navigates directly; otherwise the system
        // dialog opens and onRequestPermissionsResult handles the answer. With OpenSettings at 1,
        // the tap opens ShowAlert instead.
        BTN_Allow_Access.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(OpenSettings==0)
                {
                    // Tracking not "0", geo "0": storage, location and, on R and above, the
                    // exemption.
                    if(!(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0")) && Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        if (!CheckPermission_1G()) {
                            Log.v("Permission_Status", "Not Available");  // If permission is not Available asking it
                            RequestPermission_1G();
                        } else {
                            Log.v("Permission_Status", "Granted");  // If permission is Already Available
                            ActivityNavigation(Login_Flag);
                        }
                    }
                    else if(!(Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0")) && !Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        if (!CheckPermission_1N()) {
                            Log.v("Permission_Status", "Not Available");  // If permission is not Available asking it
                            RequestPermission_1N();
                        } else {
                            Log.v("Permission_Status", "Granted");  // If permission is Already Available
                            ActivityNavigation(Login_Flag);
                        }
                    }

                    else
                    {
                        if (!CheckPermission_1H()) {
                            Log.v("Permission_Status", "Not Available");  // If permission is not Available asking it
                            RequestPermission_1H();
                        } else {
                            Log.v("Permission_Status", "Granted");  // If permission is Already Available
                            ActivityNavigation(Login_Flag);
                        }
                    }

                }
                else
                {
                    ShowAlert();
                }
            }
        });


        // Storing "true" is what lets CheckStatus skip or shorten this screen on the next visit.
        BTN_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Shared_Preference_Common.putUserPermission(PermissionActivity.this, "true");
                ActivityNavigation(Login_Flag);
            }
        });
        // May start the next screen before the user does anything, when the permission was stored
        // earlier and the current grants still pass.
        CheckStatus();
    }

    /**
     * Applies a language code such as "en" to this activity's resources. It replaces the
     * Configuration locale and pushes it back with updateConfiguration, so strings read afterwards
     * through getResources() use that language. It does not save the choice; the code comes from
     * the stored preference read in onCreate.
     */
    public void selected(String lang)
    {
        Locale locale = new Locale(lang);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = locale;
        res.updateConfiguration(conf, dm);
    }

    /**
     * Returns true only when read and write storage plus fine and coarse location are all granted.
     * CAMERA is also required unless none of the six need flags is "0". No background location,
     * phone or exemption is checked. Called by the Allow button when neither location flag is "0",
     * and by CheckStatus below Q in the geo "0" case.
     */
    public boolean CheckPermission_1N()
    {
        int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);

        int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
         int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
        int Location_Code_1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);


        // The camera is only required when at least one of the entry types is enabled
        if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            return  Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED
                    && Location_Code == PackageManager.PERMISSION_GRANTED &&  Location_Code_1 == PackageManager.PERMISSION_GRANTED;
        else
            return Camera_Code == PackageManager.PERMISSION_GRANTED &&  Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED
                     && Location_Code == PackageManager.PERMISSION_GRANTED &&  Location_Code_1 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * onRequestPermissionsResult relies on this array order. With the camera, index 0 is CAMERA, 1
     * and 2 are read and write, 3 is fine and 4 is coarse. Without it every entry moves down one,
     * so index 0 is read storage. Adding or reordering an entry means updating every result branch
     * that reads this layout.
     */
    public void RequestPermission_1N() {
        if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{ android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,   android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        else
            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,   android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);

    }

    /**
     * Like CheckPermission_1N, but also needs CALL_PHONE and, on Android R and above, the
     * auto-revoke exemption. requestPermissions does not change the exemption; it is switched in
     * the app's settings page, which is where ShowAlert leads.
     */
    public boolean CheckPermission_1H(){
        int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);

        int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int Call_Phone_Code = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
        int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
        int Location_Code_1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Boolean appStandbyBucketSpLaunchForBatteryUsage=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            appStandbyBucketSpLaunchForBatteryUsage = getApplicationContext().getPackageManager().isAutoRevokeWhitelisted();
        }


        if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            return  Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED
                    && Call_Phone_Code == PackageManager.PERMISSION_GRANTED &&  Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code_1 == PackageManager.PERMISSION_GRANTED &&
                    appStandbyBucketSpLaunchForBatteryUsage;
        else
            return Camera_Code == PackageManager.PERMISSION_GRANTED &&  Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED
                    && Call_Phone_Code == PackageManager.PERMISSION_GRANTED &&  Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code_1 == PackageManager.PERMISSION_GRANTED &&
                    appStandbyBucketSpLaunchForBatteryUsage;
    }
    /**
     * Six entries with the camera (CAMERA, read, write, CALL_PHONE, fine, coarse) or five without
     * it. The result handler's tracking "0" branch reads indices in exactly this order. Background
     * location is in neither array, so on Q and above the handler checks it separately.
     */
    public void RequestPermission_1H() {
        if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,  android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        else
            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,  android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);

    }

    /**
     * Same permissions as CheckPermission_1N plus the R-and-above exemption. The Allow button uses
     * it when tracking is not "0" and geo is "0".
     */
    public boolean CheckPermission_1G(){
        int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);

        int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);

        int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
        int Location_Code_1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Boolean appStandbyBucketSpLaunchForBatteryUsage=true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
          appStandbyBucketSpLaunchForBatteryUsage = getApplicationContext().getPackageManager().isAutoRevokeWhitelisted();
        }



        if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            return Storage_Read_Code == PackageManager.PERMISSION_GRANTED
                    && Storage_Write_Code == PackageManager.PERMISSION_GRANTED && Location_Code == PackageManager.PERMISSION_GRANTED
                    && Location_Code_1 == PackageManager.PERMISSION_GRANTED && appStandbyBucketSpLaunchForBatteryUsage;
        else
            return Camera_Code == PackageManager.PERMISSION_GRANTED && Storage_Read_Code == PackageManager.PERMISSION_GRANTED
                    && Storage_Write_Code == PackageManager.PERMISSION_GRANTED && Location_Code == PackageManager.PERMISSION_GRANTED
                    && Location_Code_1 == PackageManager.PERMISSION_GRANTED && appStandbyBucketSpLaunchForBatteryUsage;
    }
    /**
     * Sends the same two arrays as RequestPermission_1N, so the result handler can read both with
     * one index layout. This request cannot change the exemption that CheckPermission_1G also
     * tests.
     */
    public void RequestPermission_1G() {
        if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,  android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);
        else
            ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{android.Manifest.permission.CAMERA,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,  android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSIONS_REQUEST_CODE);

    }


    /**
     * Decodes the answer to whichever request was sent, choosing the index layout from the same
     * flags the sender used. A grantResults value of 0 is PackageManager.PERMISSION_GRANTED. Each
     * branch rebuilds the icons. Some branches also switch to the settings route when background
     * location is still missing, since no request array includes it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            int Camera_Permission=0;
            int Storage_Permission=0,Storage_Permission_1=0,LocationPer=0,LocationPer_1=0;
            int Location_Permission=0,PhonePer=0;
            // Neither flag is "0": the results come from RequestPermission_1N.
            if(!Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
            {
                // Result order follows RequestPermission_1N
                if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                {
                    // No-camera layout: read, write, fine, coarse.
                    if (grantResults[0] == 0)
                        Storage_Permission=1;
                    if (grantResults[1] == 0)
                        Storage_Permission_1=1;
                    if (grantResults[2] == 0)
                        LocationPer=1;
                    if (grantResults[3] == 0)
                        LocationPer_1=1;

                }
                else
                {
                    // Camera layout: CAMERA first, then read, write, fine, coarse.
                    if (grantResults[0] == 0)
                        Camera_Permission=1;
                    if (grantResults[1] == 0)
                        Storage_Permission=1;
                    if (grantResults[2] == 0)
                        Storage_Permission_1=1;
                    if (grantResults[3] == 0)
                        LocationPer=1;
                    if (grantResults[4] == 0)
                        LocationPer_1=1;

                }

                    // Each of the three icon checks adds one to PermissionFlag_1N, whether the
                    // permission was granted or not. Starting from 0, a single result therefore
                    // brings it to 3 and shows BTN_Next. Resetting it to 0 keeps the count from
                    // reaching 6 on the next result.
                    if (Camera_Permission==1)
                    {
                        PermissionFlag_1N=PermissionFlag_1N+1;
                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        PermissionFlag_1N=PermissionFlag_1N+1;
                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }

                    if (Storage_Permission==1 && Storage_Permission_1==1)
                    {
                        PermissionFlag_1N=PermissionFlag_1N+1;
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        PermissionFlag_1N=PermissionFlag_1N+1;
                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    if (LocationPer==1 && LocationPer_1==1)
                    {
                        PermissionFlag_1N=PermissionFlag_1N+1;
                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        PermissionFlag_1N=PermissionFlag_1N+1;
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                    }


                    if (PermissionFlag_1N==3)
                    {
                        PermissionFlag_1N=0;
                        OpenSettings=0;
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
            }
            else if(!Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
            {
                // On Q and above only the storage entries are read from grantResults. Location is
                // rechecked with checkSelfPermission, including ACCESS_BACKGROUND_LOCATION, which
                // the request never asks for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        // Without the camera only indices 0 and 1 (read, write) are used; the
                        // location entries at 2 and 3 are not read.
                        if (grantResults[0] == 0)
                            Storage_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission_1=1;


                    }
                    else
                    {
                        if (grantResults[0] == 0)
                            Camera_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission=1;
                        if (grantResults[2] == 0)
                            Storage_Permission_1=1;

                    }
                    if (Camera_Permission==1) {

                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else {

                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }

                    if (Storage_Permission==1 && Storage_Permission_1==1) {
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }
                    else {
                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    // Checked directly because background access is not among the grantResults.
                    int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    int Location_Code2 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

                    // Location with background access is enough to show Next; the storage and
                    // camera results only change their icons.
                    if (Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED &&  Location_Code2 == PackageManager.PERMISSION_GRANTED) {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                        // Background access is missing, so the button moves to the settings route.
                        // Because OpenSettings is now 1 and geo is "0", onResume re-evaluates
                        // after the user returns.
                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                        OpenSettings=1;
                    }

                } else {
                    if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        if (grantResults[0] == 0)
                            Storage_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission_1=1;
                        if (grantResults[2] == 0)
                            Location_Permission=1;
                        if (grantResults[3] == 0)
                            LocationPer=1;

                    }
                    else
                    {
                        if (grantResults[0] == 0)
                            Camera_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission=1;
                        if (grantResults[2] == 0)
                            Storage_Permission_1=1;
                        if (grantResults[3] == 0)
                            Location_Permission=1;
                        if (grantResults[4] == 0)
                            LocationPer=1;

                    }
                    if (Camera_Permission==1)
                    {
                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }

                    if (Storage_Permission==1 && Storage_Permission_1==1) {
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {
                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    if (Location_Permission==1 && LocationPer==1)
                    {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                    }

                    // Next appears only when every requested permission was granted. Otherwise the
                    // buttons stay as they were, and another tap on Allow requests again.
                    if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        if (Storage_Permission==1 && Storage_Permission_1==1 && Location_Permission==1 && LocationPer==1) {
                            BTN_Allow_Access.setVisibility(View.GONE);
                            BTN_Next.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        if (Camera_Permission==1 && Storage_Permission==1 && Storage_Permission_1==1 && Location_Permission==1 && LocationPer==1) {
                            BTN_Allow_Access.setVisibility(View.GONE);
                            BTN_Next.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        // No-camera layout: read, write, CALL_PHONE, fine, coarse.
                        if (grantResults[0] == 0)
                            Storage_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission_1=1;
                        if (grantResults[2] == 0)
                            PhonePer=1;
                        if (grantResults[3] == 0)
                            LocationPer=1;
                        if (grantResults[4] == 0)
                            LocationPer_1=1;

                    }
                    else
                    {
                        // The camera layout shifts each entry up by one, ending with coarse at
                        // index 5.
                        if (grantResults[0] == 0)
                            Camera_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission=1;
                        if (grantResults[2] == 0)
                            Storage_Permission_1=1;
                        if (grantResults[3] == 0)
                            PhonePer=1;
                        if (grantResults[4] == 0)
                            LocationPer=1;
                        if (grantResults[5] == 0)
                            LocationPer_1=1;

                    }
                    if (Camera_Permission==1) {
                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    } else {
                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }

                    if (Storage_Permission==1 && Storage_Permission_1==1) {

                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {
                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    if (PhonePer==1) {

                        IV_Phone_Success.setImageResource(R.drawable.img_tick);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Phone_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    }

                    // Background access is checked directly; CALL_PHONE and storage do not decide
                    // the buttons on this path.
                    int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    int Location_Code2 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);


                    if (Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED && Location_Code2 == PackageManager.PERMISSION_GRANTED)
                    {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                        BTN_Allow_Access.setVisibility(View.GONE);
                        BTN_Next.setVisibility(View.VISIBLE);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                        OpenSettings=1;
                    }

                } else {

                    if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        if (grantResults[0] == 0)
                            Storage_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission_1=1;
                        if (grantResults[2] == 0)
                            PhonePer=1;
                        if (grantResults[3] == 0)
                            LocationPer=1;
                        if (grantResults[4] == 0)
                            LocationPer_1=1;


                    }
                    else
                    {
                        if (grantResults[0] == 0)
                            Camera_Permission=1;
                        if (grantResults[1] == 0)
                            Storage_Permission=1;
                        if (grantResults[2] == 0)
                            Storage_Permission_1=1;
                        if (grantResults[3] == 0)
                            PhonePer=1;
                        if (grantResults[4] == 0)
                            LocationPer=1;
                        if (grantResults[5] == 0)
                            LocationPer_1=1;

                    }

                    if (Camera_Permission==1) {

                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }

                    if (Storage_Permission==1 && Storage_Permission_1==1) {

                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    if (PhonePer==1) {

                        IV_Phone_Success.setImageResource(R.drawable.img_tick);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Phone_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    }

                    if (LocationPer==1 && LocationPer_1==1)
                    {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                    }

                    if(!Shared_Preference_Common.getdeneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getceneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getseneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getneneed(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getCipENeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getheneed(PermissionActivity.this).equalsIgnoreCase("0"))
                    {
                        if (Storage_Permission==1 && Storage_Permission_1==1 && PhonePer==1 && LocationPer==1 && LocationPer_1==1) {
                            BTN_Allow_Access.setVisibility(View.GONE);
                            BTN_Next.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        if (Camera_Permission==1 && Storage_Permission==1 && Storage_Permission_1==1 && PhonePer==1 && LocationPer==1 && LocationPer_1==1) {
                            BTN_Allow_Access.setVisibility(View.GONE);
                            BTN_Next.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }




    /**
     * Called from onCreate. Nothing happens unless the user permission stored by the Next button
     * is "true". In that case the current grants are checked, and the screen navigates straight
     * on, switches to the settings route, or re-requests what is missing. The checks use
     * checkSelfPermission and are grouped by the same two location flags as the Allow button.
     */
    public void CheckStatus()
    {
        Log.d("permissionchk","1");
        String Permissonstatus=Shared_Preference_Common.getUserPermission(PermissionActivity.this);
        Log.d("permissionchk","2---"+Permissonstatus);
        // Any other stored value, including the case where Next was never pressed, leaves the
        // screen for the user to work through.
        if (Permissonstatus.equalsIgnoreCase("true")) {
            Log.d("permissionchk","3");
            // Neither flag is "0": navigation follows at once without checking any permission.
            if(!Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && !Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
            {
                Log.d("permissionchk","4");
                ActivityNavigation(Login_Flag);
            }
            else if(!Shared_Preference_Common.getSp_LocationtrackingNeedFromSP(PermissionActivity.this).equalsIgnoreCase("0") && Shared_Preference_Common.getGeoChkFromSP(PermissionActivity.this).equalsIgnoreCase("0"))
            {
                Log.d("permissionchk","5");

                // Q and above: fine, coarse and background decide; camera and storage only set
                // their icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Log.d("permissionchk","6");
                    int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);
                    if(Camera_Code == PackageManager.PERMISSION_GRANTED)
                    {

                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED) {
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {
                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }


                    int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    int Location_Code2 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);

                    if (Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED && Location_Code2 == PackageManager.PERMISSION_GRANTED) {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                        Log.d("ckSt1",Login_Flag);
                        ActivityNavigation(Login_Flag);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                        // Background access is missing. Setting OpenSettings to 1 here also makes
                        // the onResume that follows onCreate run its refresh.
                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                        OpenSettings=1;
                    }
                } else {
                    // Below Q: fine and coarse decide.
                    Log.d("permissionchk","7");

                    int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);
                    if(Camera_Code == PackageManager.PERMISSION_GRANTED)
                    {
                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);

                    }
                    int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED) {
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {
                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);

                    if (Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED) {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                    }


                    if (Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED) {
                        Log.d("permissionchk","8");
                        ActivityNavigation(Login_Flag);
                    } else {

                        Log.d("permissionchk","9");
                        // Shows Allow and, if CheckPermission_1N fails, asks for the permissions
                        // at once, so the system dialog appears without a tap. The answer goes to
                        // the geo "0" result branch, whose layout matches because
                        // RequestPermission_1N and RequestPermission_1G send the same arrays.
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        BTN_Allow_Access.setVisibility(View.VISIBLE);
                        if (!CheckPermission_1N()) {
                            Log.v("Permission_Status", "Not Available");  // If permission is not Available asking it
                            RequestPermission_1N();
                        }
                    }
                }
            }
            else
            {
                // Tracking "0", whatever the geo flag says.
                Log.d("permissionchk", "10");

                // Q and above: CALL_PHONE only sets its icon; fine, coarse and background decide
                // whether to navigate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Log.d("permissionchk","11");

                    int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);
                    if(Camera_Code == PackageManager.PERMISSION_GRANTED)
                    {

                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED) {
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    int Call_Phone_Code = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
                    if(Call_Phone_Code == PackageManager.PERMISSION_GRANTED)
                    {
                        IV_Phone_Success.setImageResource(R.drawable.img_tick);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        IV_Phone_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    }

                    int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);
                    int Location_Code2 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);


                    if(Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED && Location_Code2 == PackageManager.PERMISSION_GRANTED)
                    {
                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        Log.d("permissionchk","12");
                        ActivityNavigation(Login_Flag);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                        BTN_Allow_Access.setText(getResources().getString(R.string.opn_setting));
                        BTN_Next.setVisibility(View.GONE);
                        // OpenSettings at 1 routes the next Allow tap to ShowAlert and lets
                        // onResume refresh after settings.
                        OpenSettings=1;
                    }
                } else {

                    // Below Q: CALL_PHONE joins fine and coarse in the navigation test.
                    Log.d("permissionchk","13");

                    int Camera_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.CAMERA);
                    if(Camera_Code == PackageManager.PERMISSION_GRANTED)
                    {
                        IV_Camera_Success.setImageResource(R.drawable.img_tick);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        IV_Camera_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Camera_Success.setVisibility(View.VISIBLE);
                    }
                    int Storage_Read_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    int Storage_Write_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    if (Storage_Read_Code == PackageManager.PERMISSION_GRANTED && Storage_Write_Code == PackageManager.PERMISSION_GRANTED) {
                        IV_Photo_Success.setImageResource(R.drawable.img_tick);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    } else {

                        IV_Photo_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Photo_Success.setVisibility(View.VISIBLE);
                    }

                    int Call_Phone_Code = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
                    if(Call_Phone_Code == PackageManager.PERMISSION_GRANTED)
                    {
                        IV_Phone_Success.setImageResource(R.drawable.img_tick);
                        IV_Phone_Success.setVisibility(View.VISIBLE);
                    }
                    else
                    {

                        IV_Phone_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Phone_Success.setVisibility(View.VISIBLE);

                    }

                    int Location_Code = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION);
                    int Location_Code1 = ContextCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_COARSE_LOCATION);

                    if (Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED) {

                        IV_Location_Success.setImageResource(R.drawable.img_tick);
                        IV_Location_Success.setVisibility(View.VISIBLE);
                    }
                    else {
                        IV_Location_Success.setImageResource(R.drawable.img_close_permission);
                        IV_Location_Success.setVisibility(View.VISIBLE);

                    }


                    if (Call_Phone_Code == PackageManager.PERMISSION_GRANTED && Location_Code == PackageManager.PERMISSION_GRANTED && Location_Code1 == PackageManager.PERMISSION_GRANTED) {
                        Log.d("permissionchk","14");
                        ActivityNavigation(Login_Flag);

                    } else {
                        BTN_Allow_Access.setText(getResources().getString(R.string.allwaccess));
                        BTN_Allow_Access.setVisibility(View.VISIBLE);
                        // CheckPermission_1H also tests storage and, unless none of the six need
                        // flags is "0", the camera. Below Q its exemption flag keeps its default
                        // of true, so only runtime permissions decide whether the dialog opens.
                        if (!CheckPermission_1H()) {
                            Log.v("Permission_Status", "Not Available");  // If permission is not Available asking it
                            RequestPermission_1H();
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the next screen from the flag and stored settings, writing static fields on Dcrdatas
     * before each start. Most routes end either at FragmentSwitcherActivity (tag 29, custlist 4,
     * tarcount 1) when the target report flag is "0", or at HomeActivity with custlist 2. finish()
     * is called only on the HomeActivity routes of flags "1" and "2"; other routes leave this
     * screen in the back stack.
     */
    public void ActivityNavigation(String Flag)
    {
        Log.d("vityNaviga",Flag);
        Log.d("permissionchk","16");
        // Flag "0": no deviation or status check, only the target report choice.
        if (Flag.equalsIgnoreCase("0"))
        {
            if(Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0"))
            {
                Dcrdatas.setTagId(29);
                Dcrdatas.custlist = 4;
                Dcrdatas.tarcount = 1;
                startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));
            }
            else{
                if(Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")){
                    Dcrdatas.custlist = 2;
                }
                Dcrdatas.custlist = 2;
                startActivity(new Intent(getApplicationContext(), HomeActivity.class));
            }
        }
        else   if (Flag.equalsIgnoreCase("1"))
        {
            if ((Shared_Preference_Common.getSp_TPbasedDCR(PermissionActivity.this).equals("0")
                    && (Shared_Preference_Common.getTPDCR_MGRApprFromSP(PermissionActivity.this).equals("0")
                    && Shared_Preference_Common.getTPDCR_DeviationFromSP(PermissionActivity.this).equals("0")))) {
                // Reads the status straight from the "SP_SETUP_DETAILS" file. A missing key yields
                // "3", the same value that sends the user to Status_Alert_Deviation.
                SharedPreferences sharedPref = this.getSharedPreferences("SP_SETUP_DETAILS",Context.MODE_PRIVATE);
                String TPDCR_Deviation_Flag = sharedPref.getString("TPDCR_Deviation_Appr_Status", "3");
                if (TPDCR_Deviation_Flag.equals("3"))
                {
                    // str_Dev_Approved is cleared before the deviation screen starts.
                    Dcrdatas.str_Dev_Approved = "";
                    Intent intent = new Intent(PermissionActivity.this, Status_Alert_Deviation.class);
                    // The deviation screen starts with FLAG_ACTIVITY_NEW_TASK, and this activity
                    // is not finished.
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                else
                if(Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0"))
                {
                    Dcrdatas.setTagId(29);
                    Dcrdatas.custlist = 4;
                    Dcrdatas.tarcount = 1;
                    startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));
                }
                else{
                    if(Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")){
                        Dcrdatas.custlist = 2;
                    }
                    Dcrdatas.custlist = 2;
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                }
            }
            else
            {
                if(Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0"))
                {
                    Dcrdatas.setTagId(29);
                    Dcrdatas.custlist = 4;
                    Dcrdatas.tarcount = 1;
                    startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));
                }
                else{
                    if(Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")){
                        Dcrdatas.custlist = 2;
                    }
                    Dcrdatas.custlist = 2;
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                }
            }
        }

        else if (Flag.equalsIgnoreCase("2")) {
            if (Shared_Preference_Common.getAutoLoginStatusFromSP(PermissionActivity.this)) {
                if (Shared_Preference_Common.getSFStatFromSP(PermissionActivity.this).equals("3")) {
                    Intent intent = new Intent(this, StatusAlert.class);
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                else if ((Shared_Preference_Common.getSp_TPbasedDCR(PermissionActivity.this).equals("0")
                        && (Shared_Preference_Common.getTPDCR_MGRApprFromSP(PermissionActivity.this).equals("0")
                        && Shared_Preference_Common.getTPDCR_DeviationFromSP(PermissionActivity.this).equals("0")))) {



                    // Unlike flag "1", the deviation approval status comes from its
                    // Shared_Preference_Common getter rather than from the "SP_SETUP_DETAILS"
                    // file.
                    if (Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(PermissionActivity.this).equals("3")) {
                        Dcrdatas.str_Dev_Approved = "";
                        Intent intent = new Intent(PermissionActivity.this, Status_Alert_Deviation.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Log.d("msggg","18");

                        if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")) {
                            Dcrdatas.setTagId(29);
                            Dcrdatas.custlist = 4;
                            Dcrdatas.tarcount = 1;
                            startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));

                        } else {
                            if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")){
                                Dcrdatas.custlist = 2;
                            }
                            Dcrdatas.custlist = 2;
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                            finish();
                        }

                    }
                } else {
                    Log.d("msggg","18");

                    if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")) {
                        Dcrdatas.setTagId(29);
                        Dcrdatas.custlist = 4;
                        Dcrdatas.tarcount = 1;
                        startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));

                    } else {
                        if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")){
                            Dcrdatas.custlist = 2;
                        }
                        Dcrdatas.custlist = 2;
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        finish();
                    }
                }

            }
            else {
                if (Shared_Preference_Common.getSFStatFromSP(PermissionActivity.this).equals("3")) {
                    Intent intent = new Intent(this, StatusAlert.class);
                    intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                else if ((Shared_Preference_Common.getSp_TPbasedDCR(PermissionActivity.this).equals("0")
                        && (Shared_Preference_Common.getTPDCR_MGRApprFromSP(PermissionActivity.this).equals("0")
                        && Shared_Preference_Common.getTPDCR_DeviationFromSP(PermissionActivity.this).equals("0")))) {

                    if (Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(PermissionActivity.this).equals("3")) {
                        Dcrdatas.str_Dev_Approved = "";
                        Intent intent = new Intent(this, Status_Alert_Deviation.class);
                        intent.setFlags(FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Log.d("msggg","19");

                        if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")) {
                            Dcrdatas.setTagId(29);
                            Dcrdatas.custlist = 4;
                            Dcrdatas.tarcount = 1;
                            startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));

                        } else {
                            if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")){
                                Dcrdatas.custlist = 2;
                            }
                            Dcrdatas.custlist = 2;
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                            finish();
                        }
                    }
                } else {
                    Log.d("msggg","19");

                    if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")) {
                        Dcrdatas.setTagId(29);
                        Dcrdatas.custlist = 4;
                        Dcrdatas.tarcount = 1;
                        startActivity(new Intent(PermissionActivity.this, FragmentSwitcherActivity.class));

                    } else {
                        if (Shared_Preference_Common.getSp_Target_report_md(PermissionActivity.this).equals("0")) {
                            Dcrdatas.custlist = 2;
                        }
                        Dcrdatas.custlist = 2;
                        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                        finish();
                    }

                }
            }
        }
    }

    /**
     * Opened when Allow is tapped in settings mode. It inflates the dialog_plan layout and
     * relabels its buttons: btn_tpno reads "Allow" and opens the app details settings page, and
     * btn_tpyes reads "Deny" and opens ShowWarning, which also leads to settings. OpenSettings
     * stays 1, and every path that sets it has the tracking or geo flag at "0", so onResume
     * re-evaluates when the user returns.
     */
    public void ShowAlert()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PermissionActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan,null);
        dialogBuilder.setView(dialogView);

        TextView tv_textentry1,tv_mge1,tv_mge2,tv_mge3;
        Button btn_tpyes,btn_tpno;

        tv_textentry1 = (TextView)dialogView.findViewById(R.id.tv_textentry1);
        tv_mge1 = (TextView)dialogView.findViewById(R.id.tv_mge1);
        tv_mge2 = (TextView)dialogView.findViewById(R.id.tv_mge2);
        tv_mge3 = (TextView)dialogView.findViewById(R.id.tv_mge3);
        btn_tpyes = (Button)dialogView.findViewById(R.id.btn_tpyes);
        btn_tpno = (Button)dialogView.findViewById(R.id.btn_tpno);

        // The buttons are relabeled in code, so here btn_tpno is the affirmative action and
        // btn_tpyes the negative one.
        btn_tpno.setText("Allow");
        btn_tpyes.setText("Deny");
        tv_textentry1.setText("Let app always run in background?");
        tv_mge1.setText("Allowing sansfe to always run in the background may reduce battery life.");
        tv_mge2.setText("You can change this later from Settings -> Apps & notifications.");
        // Only the first two message lines are used; the third is hidden.
        tv_mge1.setVisibility(View.VISIBLE);
        tv_mge2.setVisibility(View.VISIBLE);
        tv_mge3.setVisibility(View.GONE);


        final AlertDialog alertDialog = dialogBuilder.create();
        // setCancelable(false) on the built dialog blocks dismissal by the back button or an
        // outside touch, so one of the two buttons must be used.
        alertDialog.setCancelable(false);
        // Cancels the dialog and opens the app details settings screen in a new task, where
        // background location or the exemption can be turned on. The screen opened belongs to the
        // package named in the URI below.
        btn_tpno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.fromParts("package", "com.example.sanmedley", null));
                startActivity(intent);
            }
        });

        // Deny does not end the flow: it swaps this dialog for ShowWarning, whose only button also
        // opens settings.
        btn_tpyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                ShowWarning();
            }
        });
        alertDialog.show();
    }


    /**
     * Non-cancelable alert with a single OK button, labelled through the localized resources from
     * onCreate, which sets them on both language paths. OK dismisses the alert and opens the app
     * details settings page for getPackageName().
     */
    public void ShowWarning()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(PermissionActivity.this);
        alert.setCancelable(false);
        alert.setTitle("Need Permission");
        alert.setMessage("Please allow sansfe app to run in background.");
        alert.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);

            }
        });
        alert.show();
    }
    /**
     * Replaces the JSON stored for a master sync type. When the cursor dump for that type is
     * non-empty and checksfcodekey reports the type, the existing rows are deleted before
     * insertMasterSyncvalues writes the new value. The first cursor is closed straight after the
     * dump because only its text is needed.
     */
    private void insertTable(String type,String json){
        Cursor iColumns = sqlL.getAllMasterSyncData(type);
        String dLog = DatabaseUtils.dumpCursorToString(iColumns);
        iColumns.close();
        if (dLog.length() > 0) {
            if(sqlL.checksfcodekey(type)) {
                sqlL.getDelMasterSyncData(type);
            }
        }
        iColumns = sqlL.getAllMasterSyncData(type);
        // Echoes the type and the full JSON to standard output, which on Android appears in
        // logcat.
        System.out.println(type+":"+json);
        sqlL.insertMasterSyncvalues(type,json);
    }
    /**
     * Returns the Master_Sync_Values column of the first row stored for the type, or an empty
     * string when there is no row. The cursor is closed on both paths.
     */
    public String getvalues(String type) {
        String jObj="";
        Cursor iCol = sqlL.getAllMasterSyncData(type);
        if (iCol.moveToFirst()) {
            int colIndex = iCol.getColumnIndex("Master_Sync_Values");
            jObj = iCol.getString(colIndex);
            Log.d("feedbackreport",type);
        }
        iCol.close();
        return jObj;
    }
    /**
     * The empty body does not call super, so the back button does nothing here. The screen is left
     * only through ActivityNavigation or the settings intents.
     */
    @Override
    public void onBackPressed() {

    }
}
