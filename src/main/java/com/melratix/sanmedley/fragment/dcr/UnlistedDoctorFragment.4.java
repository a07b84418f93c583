package com.melratix.sanmedley.fragment.dcr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filters the unlisted-doctor list for a DCR entry by town, cluster or geofence distance. It also
 * gets the device location before moving on through back() or submit().
 */
public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {

    Resources resources;
    View v;
    /**
     * Static, so the last captured coordinates are shared by every instance of this fragment and
     * outlive it.
     */
    static String selLat = "", selLong = "";
    ArrayList<String> uldoc_list = new ArrayList<>();
    ArrayList<String> uldoc_listid = new ArrayList<>();
    ArrayList<String> uldoc_listsplit = new ArrayList<>();
    ArrayList<JSONObject> uldoc_listnew = new ArrayList<>();
    ArrayList<JSONObject> uldoc_listnewALL = new ArrayList<>();
    int missedcall;
    ArrayList<String> clustcode = new ArrayList<>();
    ArrayList<String> towncode = new ArrayList<>();
    int tadidcall;
    String strtowncode="";
    Location mlocation=null;
    /**
     * Rebuilds five lists from scratch on each call: names, ids, "id,name" strings and two lists
     * of the matching JSON objects. Which filter applies depends on the TBase preference and on
     * tadidcall and missedcall.
     */
    private void parseJsonData(String details) {
        // Reset on every call, even when parsing then fails.
        Dcrdatas.ADD_unlist = "0";
        try {
            JSONArray jArray = new JSONArray(details);
            uldoc_list.clear();
            uldoc_listid.clear();
            uldoc_listsplit.clear();
            uldoc_listnew.clear();
            uldoc_listnewALL.clear();
            if (jArray.length() > 0) {
                if (Shared_Preference_Common.getTBaseFromSP(getActivity()).equals("0")) {
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObject = jArray.getJSONObject(i);

                        // optString returns an empty string when town_code is missing, and ",,"
                        // never matches a non-empty code.
                        String sat = jsonObject.optString("town_code");  //town code of current item

                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " " + sat);
                        if (tadidcall == 4 && missedcall == 4) {
                            // Wrapping both sides in commas makes this an exact token match
                            // against the comma-separated town_code. ",12,15," contains ",15," but
                            // not ",1,".
                            if (("," + sat + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                uldoc_list.add(name);           //Doctor Name List
                                uldoc_listid.add(id);           //Doctor Id List
                                uldoc_listsplit.add(id + "," + name);
                                uldoc_listnew.add(jsonObject);
                                uldoc_listnewALL.add(jsonObject);
                            }
                        } else {
                            // With several town codes, each is compared to sat by exact equality.
                            // A code listed twice in strtowncode adds the same doctor twice.
                            if (strtowncode.contains(",")) {
                                String[] items = strtowncode.split(",");
                                for (String item : items) {
                                    System.out.println("item = " + item);
                                    if (sat.equals(item)) {
                                        String id = jsonObject.optString("id");
                                        String name = jsonObject.optString("name");
                                        uldoc_list.add(name);           //Doctor Name List
                                        uldoc_listid.add(id);           //Doctor Id List
                                        uldoc_listsplit.add(id + "," + name);
                                        uldoc_listnew.add(jsonObject);
                                        uldoc_listnewALL.add(jsonObject);
                                    }
                                }
                            } else {
                                if (("," + sat + ",").indexOf("," + strtowncode + ",") > -1) {
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    uldoc_list.add(name);           //Doctor Name List
                                    uldoc_listid.add(id);           //Doctor Id List
                                    uldoc_listsplit.add(id + "," + name);
                                    uldoc_listnew.add(jsonObject);
                                    uldoc_listnewALL.add(jsonObject);
                                }
                            }
                        }
                    }
                    Log.d("chemistnamelist", String.valueOf(uldoc_list.size()));
                } else {
                    String chk = "";
                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jsonObject = jArray.getJSONObject(i);

                        String sat = jsonObject.optString("town_code");  //town code of current item
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(getActivity()) + " u " + sat + " xx " + Dcrdatas.str_clusterid);
                        if (tadidcall == 4 && missedcall == 6) {
                            int fnc = 0;
                            String FencSetup = Shared_Preference_Common.getgeofencingunlistedFromSP(getActivity());
                            Log.d("FencSetup", FencSetup);
                            String DCRClust_id = Shared_Preference_Common.getclusterFromSP(getActivity());
                            if (FencSetup.equals("1")) {
                                //if geofencing unlisted enabled
                                if (!jsonObject.optString("lat").equals("") && !jsonObject.optString("long").equals("") && jsonObject.optString("StatFlag").equalsIgnoreCase("0")) {
                                    fnc = filterByFenc(jsonObject.optString("lat"), jsonObject.optString("long"));
                                }
                            } else if (Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0") && ("," + DCRClust_id + ",").indexOf("," + sat + ",") > -1 || (!Shared_Preference_Common.getmulti_cluster(getActivity()).equals("0") && ("," + sat + ",").indexOf("," + Shared_Preference_Common.getclusterFromSP(getActivity()) + ",") > -1)) {
                                fnc = 1;
                            } else {
                                fnc = 0;
                            }
                            if (fnc == 1) {
                                Log.d("fencFl", String.valueOf(fnc));
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                uldoc_list.add(name);           //Doctor Name List
                                uldoc_listid.add(id);           //Doctor Id List
                                uldoc_listsplit.add(id + "," + name);
                                // Only uldoc_listnew and uldoc_listnewALL skip a repeated id. chk
                                // holds each added id followed by a comma, so with chk "7,9," the
                                // test searches ",7,9," for ",9," and finds it. The three string
                                // lists still take every match, so they can end up longer than the
                                // object lists.
                                if (("," + chk).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                    uldoc_listnew.add(jsonObject);
                                    uldoc_listnewALL.add(jsonObject);
                                    chk = chk + jsonObject.optString("id") + ",";
                                }
                            }

                        } else if (tadidcall == 4 && missedcall == 4) {
                            if (("," + sat + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                String id = jsonObject.optString("id");
                                String name = jsonObject.optString("name");
                                uldoc_list.add(name);           //Doctor Name List
                                uldoc_listid.add(id);           //Doctor Id List
                                uldoc_listsplit.add(id + "," + name);
                                uldoc_listnew.add(jsonObject);
                                uldoc_listnewALL.add(jsonObject);
                            }
                        } else if (("," + sat + ",").indexOf("," + Dcrdatas.DCRClust_id + ",") > -1) {
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            uldoc_list.add(name);           //Doctor Name List
                            uldoc_listid.add(id);           //Doctor Id List
                            uldoc_listsplit.add(id + "," + name);
                            uldoc_listnew.add(jsonObject);
                            uldoc_listnewALL.add(jsonObject);
                        }

                    }
                    Log.d("DOC112", String.valueOf(uldoc_listsplit.size()) + " " + uldoc_listsplit.toString());
                }
                sortlist(uldoc_listnew);            //Sort List
                sortlist(uldoc_listnewALL);
            } else {
                // An empty array leaves one empty entry in each string list, so those lists are
                // never empty after a successful parse. The JSONObject lists stay empty.
                uldoc_list.add("");
                uldoc_listid.add("");
                uldoc_listsplit.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Returns 1 when the device lies within the fence radius of the given point, otherwise 0.
     * Stored DCR coordinates are used when set; otherwise a new fix is requested through
     * LocationFinder.
     */
    public int filterByFenc(String lat, String longt) {
        // parseDouble throws on an empty or non-numeric radius. When called from parseJsonData,
        // that lands in its generic catch, which ends the whole parse with a toast.
        double fenc_dis = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        selLat = "";
        selLong = "";
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude.equalsIgnoreCase("") && ((!Dcrdatas.dcr_longitute.equalsIgnoreCase("")) || !Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0"))) {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        } else {
            new LocationFinder(getActivity(), new LocationEvents() {
                @Override
                public void OnLocationRecived(Location location) {
                    mlocation = location;
                    if (mlocation == null) {
                        Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
                    }
                }
            });
            // These copy selLat and selLong as they stand once the LocationFinder is built. Unless
            // the callback has already run, they are still the empty strings set above, and the
            // stored DCR coordinates become empty too.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        }
        // In both branches the DCR coordinates equal selLat and selLong at this point, so this
        // check keeps the parseDouble calls below from seeing empty strings.
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            Double mydistance = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(lat), Double.parseDouble(longt));
            // Double.compareTo returns 1 only when the distance is greater than the limit, so a
            // distance equal to the limit still counts as inside. The limit is the stored radius
            // times 1300.0 metres; a stored radius of 0.5 gives 650.0.
            if ((mydistance.compareTo(fenc_dis * 1300.0)) != 1) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    // Haversine distance in metres, rounded to float precision
    public double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Earth radius 6371000 m. Two points 0.01 degrees of latitude apart give about 1112 m.
        double d = (float) (Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 2 * 6371000);
        Log.d("Distance", String.valueOf(d));
        return d;
    }

    /**
     * Fills clustcode and towncode index by index, so position i in each belongs to the same item.
     * An empty array leaves one empty entry in each.
     */
    private void parseJsonDataclust(String details) {

        try {
            JSONArray jArray = new JSONArray(details);
            clustcode.clear();
            towncode.clear();
            Log.d("jarry", "" + jArray.length());

            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {

                    JSONObject jsonObject = jArray.getJSONObject(i);

                    Log.v("printing_town1", "" + jsonObject);

                    String typ = jsonObject.optString("Tcodes");
                    String splty = jsonObject.optString("id");
                    Log.v("printing_town1", typ + " kk " + splty + towncode);

                    // id goes to clustcode and Tcodes to towncode; missing keys give empty strings
                    // rather than an exception.
                    clustcode.add(splty);
                    towncode.add(typ);
                }
            } else {

                clustcode.add("");
                towncode.add("");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    public void alert(String s) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        // Not cancelable, so the only way out is OK, which opens HomeActivity.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(s);

        alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent ik = new Intent(getActivity(), HomeActivity.class);
                startActivity(ik);
            }
        });
        alertDialog.show();
    }

    private void showAlert(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    private void showAlertlocation(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The activity is finished before app settings open, so returning from settings
                // does not land back on this screen.
                getActivity().finish();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.show();
    }

    public boolean isFineLocationPermissionGranted() {
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission", "Permission is granted");
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            // Request code 1. This only starts the permission request, so location() returns
            // without doing anything more until it is called again.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    public void location() {

        selLat = "";
        selLong = "";

        if (isFineLocationPermissionGranted()) {
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // With GPS off, the settings prompt is shown only when the geo-check preference is
                // "0"; otherwise nothing happens.
                if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0"))
                    enableGPS();
            } else {
                if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")) && (!(Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")) || !Dcrdatas.dcr_latitude.equalsIgnoreCase("")) && !(Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);


                // When the geo check is not "0", the flow continues whether or not coordinates
                // were captured.
                if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                    if (Dcrdatas.Intent_value == 1) {
                        back();
                    } else {
                        submit();
                    }
                } else {
                    // Only coordinates of exactly "0.0" for both values trigger this alert.
                    if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0") && selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {
                        alertloc(resources.getString(R.string.loc_notcapture));
                    } else if (!selLat.equalsIgnoreCase("") && !selLat.equalsIgnoreCase("")) {
                        if (Dcrdatas.Intent_value == 1) {
                            back();
                        } else {
                            submit();
                        }
                    } else {
                        alertloc(resources.getString(R.string.loc_notcapture));
                    }
                }
            }
        }
    }

    public void alertloc(String s) {

        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(s);

        alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Pressing OK reruns the whole location step, so this alert can come back on every
                // attempt that fails. Unlike alert(), this dialog can be cancelled.
                location();
            }
        });
        alertDialog.show();
    }

    public void enableGPS() {
        LocationRequest mLocationRequestHighAccuracy = new LocationRequest();
        // Interval 1000 ms, fastest 500 ms; these only shape the settings check below.
        mLocationRequestHighAccuracy.setInterval(1000);
        mLocationRequestHighAccuracy.setFastestInterval(500);
        mLocationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequestHighAccuracy);

        // Shows the enable-location dialog without a "never" choice, so the user is asked every
        // time.
        builder.setAlwaysShow(true);

        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(
                getActivity().getApplicationContext())
                .checkLocationSettings(builder.build());

        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Debug.getLocation();
            }
        });

        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The cast assumes the settings client fails with an ApiException. Status codes
                // other than the two below are ignored.
                switch (((ApiException) e).getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            Log.i("Location Finder", "PendingIntent INSAP.");
                            Log.v("LOACTION_SUCCESS", "ONFAILURE");
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // Request code 1000. The result is delivered to the hosting activity,
                            // not to this fragment.
                            resolvable.startResolutionForResult(getActivity(), 1000);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Log.i("Location Finder", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(getActivity(), "Location settings are inadequate, and cannot be fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    public void showSettingsAlert() {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(getActivity());
        // Setting Dialog Title
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        // Setting Dialog Message
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));

        // Setting Positive Button: opens the location source settings
        alertDialog.setPositiveButton(resources.getString(R.string.setting),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });
        // Setting Negative "Cancel" Button
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }
}
