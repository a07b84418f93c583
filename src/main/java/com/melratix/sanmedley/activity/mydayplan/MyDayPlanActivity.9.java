package com.melratix.sanmedley.activity.mydayplan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.util.GPSTracker;
import java.util.ArrayList;
import java.util.List;

/**
 * Day plan screen: location capture, the GPS and location alert dialogs, and the
 * validation that runs before a day plan is saved.
 */
public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    Resources resources;
    /**
     * These defaults match the "0.0" text that validation treats as no location.
     */
    static String selLat = "0.0";
    static String selLong = "0.0";
    Switch switchButton;
    CardView card_view_hq;
    CardView card_view_cluster;
    TextView txt_lat;
    TextView txt_long;
    GPSTracker gpsTrack;
    EditText day_remark;
    EditText et_hq;
    EditText et_clustrers;
    EditText et_worktype;
    List<CustomerMe> CustomerMeList;
    /**
     * Parallel to hq_list1: the code at index i belongs to the name at index i.
     */
    ArrayList<String> hq_list1id = new ArrayList<String>();
    ArrayList<String> hq_list1 = new ArrayList<String>();

    /**
     * A value of 1 marks a deviation plan. It is set only in the switch-checked, TP-based path.
     */
    int DeviateFlag = 0;
    /**
     * This is the headquarters code passed to the save. It persists across calls, so a value from
     * an earlier headquarters pick can remain.
     */
    String sfcode = "";

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast: work type, then
     * headquarters (non-"MR" designations only, and only when its card is shown), cluster (when
     * its card is shown), remarks, then location. Only when all pass does it reach the deviation
     * alert, the biometric step or the save. CustomerMeList must hold at least one entry, because
     * the designation of its first element picks the branch. For the remarks, geo and biometric
     * settings, a value of "0" turns the step on.
     */
    private void ValidateToSaveMyDayPlan(){
        // The switch can lead to a deviation alert only when both the TP-based DCR and deviation
        // settings are "0". In every other case the final else branch runs the same checks with no
        // deviation path.
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
            // A checked switch marks the plan as a deviation once validation passes. Unchecked,
            // the same checks run, but DeviateFlag is never set and no deviation alert is shown.
            if (switchButton.isChecked()) {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (card_view_hq.getVisibility()==View.VISIBLE) {
                        if (et_hq.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + getResources().getString(R.string.headquater), Toast.LENGTH_SHORT).show();
                        } else {
                            // hq_list1 holds the names shown and hq_list1id the codes at the same
                            // index. The code whose name equals the typed headquarters text is
                            // taken. With duplicate names the last match wins, and with no match
                            // sfcode keeps whatever it held before.
                            for (int i=0;i<hq_list1.size();i++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(i)))
                                    sfcode = hq_list1id.get(i);
                            }
                            if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                            } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                            } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                                Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                            } else {
                                // This is set before the alert or save so that later steps see a
                                // deviation plan. Nothing in this method resets it to 0.
                                DeviateFlag = 1;
                                // Inside this branch the TP-based and deviation settings are
                                // already known to be "0", so the deviation alert depends only on
                                // the approval status not being "4" and the manager approval
                                // setting being "0". Otherwise the flow goes to the biometric step
                                // or saves directly.
                                if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                                    ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                                } else if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                    biometricAuthentication();
                                } else {
                                    SaveMyDayPlanDetails(sfcode, "0");
                                }
                            }
                        }
                    } else {
                        // With the headquarters card hidden, no cluster check runs and sfcode is
                        // not set here. The save uses the value left by an earlier call, or the
                        // initial empty string.
                        if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                        } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                            Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                        } else {
                            DeviateFlag = 1;
                            // As in the headquarters path, only the approval status and the
                            // manager approval setting decide between the deviation alert and the
                            // biometric step or direct save.
                            if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                                ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                            } else if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                biometricAuthentication();
                            } else {
                                SaveMyDayPlanDetails(sfcode, "0");
                            }
                        }
                    }
                } else {
                    if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this), Toast.LENGTH_SHORT).show();
                    } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                        Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                        Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                    } else {
                        DeviateFlag = 1;
                        // For an "MR" designation the plan is saved under the user's own code from
                        // the first CustomerMeList entry. It is assigned only after every check
                        // has passed.
                        sfcode = CustomerMeList.get(0).getSFCode();
                        // The same reduced test as the other deviation paths, now using the user's
                        // own code just set above.
                        if (!Shared_Preference_Common.getTPDCR_Deviation_Appr_StatusFromSP(MyDayPlanActivity.this).equals("4") && Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_MGRApprFromSP(MyDayPlanActivity.this).equals("0") && Shared_Preference_Common.getTPDCR_DeviationFromSP(MyDayPlanActivity.this).equals("0")) {
                            ShowAlertTPDeviation(sfcode, Dcrdatas.mypln_worktype, Dcrdatas.mypln_worktypename, Dcrdatas.mypln_clusterid, Dcrdatas.mypln_cluster);
                        } else if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            SaveMyDayPlanDetails(sfcode, "0");
                        }
                    }
                }
            } else {
                if (et_worktype.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
                } else if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    if (card_view_hq.getVisibility() == View.VISIBLE) {
                        if (et_hq.getText().toString().equalsIgnoreCase("")) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + getResources().getString(R.string.headquater), Toast.LENGTH_SHORT).show();
                        } else {
                            for (int i=0;i<hq_list1.size();i++) {
                                if (et_hq.getText().toString().equals(hq_list1.get(i)))
                                    sfcode = hq_list1id.get(i);
                            }
                            if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                                Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) ,Toast.LENGTH_SHORT).show();
                            } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                                Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                            } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                                Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                            } else {
                                // The unchecked path never shows the deviation alert. It goes to
                                // the biometric step when that setting is "0" and saves directly
                                // otherwise.
                                if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                    biometricAuthentication();
                                } else {
                                    SaveMyDayPlanDetails(sfcode, "0");
                                }
                            }
                        }
                    } else {
                        if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                        } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                            Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                        } else {
                            if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                biometricAuthentication();
                            } else {
                                SaveMyDayPlanDetails(sfcode, "0");
                            }
                        }
                    }
                } else {
                    if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()){
                        Toast.makeText(this, resources.getString(R.string.select)+" "+Shared_Preference_Common.getclusterCaptionFromSP(this),Toast.LENGTH_SHORT).show();
                    } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                        Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                        Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                    } else {
                        // The user's own code is used, as in the switch-checked "MR" path, but
                        // without a deviation alert.
                        sfcode = CustomerMeList.get(0).getSFCode();
                        if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            SaveMyDayPlanDetails(sfcode, "0");
                        }
                    }
                }
            }
        } else {
            // These are the same checks as the unchecked-switch path, and DeviateFlag is left
            // unchanged.
            if (et_worktype.getText().toString().isEmpty()) {
                Toast.makeText(this, resources.getString(R.string.sclt_worktype), Toast.LENGTH_SHORT).show();
            } else if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                if (card_view_hq.getVisibility() == View.VISIBLE) {
                    if (et_hq.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(this, resources.getString(R.string.select) + " " + getResources().getString(R.string.headquater), Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < hq_list1.size(); i++) {
                            if (et_hq.getText().toString().equals(hq_list1.get(i)))
                                sfcode = hq_list1id.get(i);
                        }
                        if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                            Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) ,Toast.LENGTH_SHORT).show();
                        } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                            Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                        } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                            Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                        } else {
                            if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                                biometricAuthentication();
                            } else {
                                SaveMyDayPlanDetails(sfcode, "0");
                            }
                        }
                    }
                } else {
                    if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                        Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                    } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                        Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                    } else {
                        if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                            biometricAuthentication();
                        } else {
                            SaveMyDayPlanDetails(sfcode, "0");
                        }
                    }
                }
            } else {
                if (card_view_cluster.getVisibility()==View.VISIBLE && et_clustrers.getText().toString().isEmpty()) {
                    Toast.makeText(this, resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this) , Toast.LENGTH_SHORT).show();
                } else if (day_remark.getText().toString().isEmpty() && Shared_Preference_Common.getMydaplan_remarksMAND(MyDayPlanActivity.this).equalsIgnoreCase("0")) {
                    Toast.makeText(this, resources.getString(R.string.ent_remarks), Toast.LENGTH_SHORT).show();
                } else if (Shared_Preference_Common.getGeoChkFromSP(MyDayPlanActivity.this).equalsIgnoreCase("0") && (txt_lat.getText().toString().equals("0.0") || txt_long.getText().toString().equals("0.0"))) {
                    Toast.makeText(this, getResources().getString(R.string.Refresh_location), Toast.LENGTH_SHORT).show();
                } else {
                    sfcode = CustomerMeList.get(0).getSFCode();
                    if (Shared_Preference_Common.getBiometricAuthPermission(this).equals("0")) {
                        biometricAuthentication();
                    } else {
                        SaveMyDayPlanDetails(sfcode, "0");
                    }
                }
            }
        }
    }
    public void location1()
    {
        gpsTrack = new GPSTracker(MyDayPlanActivity.this);
        // When GPSTracker reports that location cannot be obtained, the user is told to turn GPS
        // on, EnableGPS runs, and no update request is made.
        if(!gpsTrack.canGetLocation()){
            Toast.makeText(MyDayPlanActivity.this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        }else{
            LocationRequest mLocationRequest = new LocationRequest();
            // Updates are requested every 10000 ms (10 s), never faster than every 3000 ms (3 s),
            // at high accuracy.
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(3000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // If neither fine nor coarse location permission is granted, the method returns
            // without requesting updates or prompting. selLat and selLong then keep their previous
            // values.
            if (ActivityCompat.checkSelfPermission(MyDayPlanActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(MyDayPlanActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The main looper delivers the callback on the UI thread, which ShowAlertLocation
            // needs in order to show its dialog.
            LocationServices.getFusedLocationProviderClient(MyDayPlanActivity.this).requestLocationUpdates(mLocationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult1) {
                    super.onLocationResult(locationResult1);

                    // Only a single fix is needed, so stop listening right away
                    LocationServices.getFusedLocationProviderClient(getApplicationContext())
                            .removeLocationUpdates(this);

                    if (locationResult1.getLocations().size() > 0) {
                        // LocationResult lists locations oldest first, so the last index is the
                        // newest fix.
                        int latestLocationIndex = locationResult1.getLocations().size() - 1;
                        double latitude = locationResult1.getLocations().get(latestLocationIndex).getLatitude();
                        double longitude = locationResult1.getLocations().get(latestLocationIndex).getLongitude();

                        Location location = new Location("providerNA");
                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        selLat = "";
                        selLong = "";
                        // These fields are static, so the captured coordinates are shared by every
                        // instance of this activity and outlive it within the process.
                        selLat = String.valueOf(latitude);
                        selLong = String.valueOf(longitude);

                        Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);

                        // A coordinate of exactly 0.0 is treated as no fix, and the user is
                        // alerted.
                        if(selLat.equals("0.0") || selLong.equals("0.0")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        }
                        else if(selLat.equals("") || selLong.equals("")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        }
                    }
                }
            },

                    Looper.getMainLooper());
        }
    }

    public void ShowAlertLocation(String message) {
        // Pressing OK runs location() again. This dialog has no other button.
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(MyDayPlanActivity.this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(message);
        alertDialog.setButton(resources.getString(R.string.ok), (dialog, which) -> {
            location();
        });
        alertDialog.show();
    }
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MyDayPlanActivity.this);
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        // Opens the system location settings. Cancel only closes the dialog.
        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);});
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }
}
