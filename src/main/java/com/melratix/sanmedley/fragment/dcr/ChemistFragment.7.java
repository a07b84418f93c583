package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.model.RcpaClassNew;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.io.IOException;
import java.text.ParseException;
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

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles chemist check-in and check-out for the DCR. Each one is either sent to "dcr/save" or
 * queued in SQLite when it can't be sent.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener {
    Context Context;
    SQLite SQLite;
    SharedPreferences sharedpreferences;
    Location mlocation = null;
    /**
     * Static, so coordinates and address survive between check-in and check-out and are shared by
     * every instance. An empty string means no value.
     */
    static String selLat = "";
    static String selLong = "";
    static String addressText = "";
    public static ArrayList<RcpaClassNew> rcpaArrayDcrChemist = new ArrayList<>();
    Resources resources;
    EditText et_spinche;

    /**
     * Builds one Checkin entry (time, coordinates, address) and posts it to "dcr/save". On
     * success, or when offline, it stores checkin_status "4" with the customer and time in
     * "mypref" and locks the customer field. The payload takes id and name from Dcrdatas, while
     * the parameters are what gets stored locally.
     */
    public void checkin_data(String DCRCustId, String DCRCustName) {
        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // English locale keeps the digits ASCII on any device. checkin_dialog parses this exact
        // pattern back, so both must change together.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDateandTime = simpleDateFormat.format(new Date());
        SQLite local_db = new SQLite(requireActivity());
        Cursor getLoginValues = local_db.FetchLoginDetails();
        String stringJson = null;
        // Login details are a JSON list of CustomerMe in column "Log_Values". If there is no row,
        // stringJson stays null. Element 0 is read below for division, sfCode and username, so a
        // stored login is required.
        if (getLoginValues.moveToFirst()) {
            stringJson = getLoginValues.getString(getLoginValues.getColumnIndex("Log_Values"));
        }
        getLoginValues.close();
        Gson gson = new Gson();
        List<CustomerMe> userdetail = gson.fromJson(stringJson,
                new TypeToken<List<CustomerMe>>() {
                }.getType());

        // Only "0" captures coordinates and an address. Any other value sends empty lat, long and
        // address.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
            // Reuses the coordinates already held for the DCR when both are non-empty and not
            // "0.0". Otherwise a new fix is requested.
            if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")&&!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")&&!Dcrdatas.dcr_latitude.equalsIgnoreCase("")&&!Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                selLat = Dcrdatas.dcr_latitude;
                selLong = Dcrdatas.dcr_longitute;
            } else {
                // The listener updates selLat and selLong when a fix arrives. A null fix shows a
                // toast and keeps the previous values, which are static and may come from an
                // earlier call.
                LocationFinder locationFinder = new LocationFinder(requireActivity(), new LocationFinder.MyLocationListener() {
                    @Override
                    public void locationDetect(Location mLocation) {
                        mlocation = mLocation;
                        if (mlocation == null) {
                            Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                            selLat = String.valueOf(mlocation.getLatitude());
                            selLong = String.valueOf(mlocation.getLongitude());
                        }
                    }
                });
                Dcrdatas.dcr_latitude = selLat;
                Dcrdatas.dcr_longitute = selLong;
            }
        } else {
            selLat = "";
            selLong = "";
            addressText = "";

        }

        // Reverse geocoding is skipped only when both DCR coordinates are empty.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
        } else {
            Double lat = Double.valueOf(selLat);
            Double lng = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!lat.equals("0.0") || !lng.equals("0.0")) {
                try {
                    // At most one result is requested and its first address line is used. An empty
                    // list gives an empty address. An IOException leaves addressText holding
                    // whatever it had before.
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses.size() == 0) {
                        addressText = "";
                    } else {
                        String address = addresses.get(0).getAddressLine(0);
                        addressText = address;
                    }
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The body is a one-element array, [{"Checkin":{...}}], sent as a string. "type" is 2 for
        // both check-in and check-out.
        JSONObject inputObjCamp = new JSONObject();
        try {
            // Created the Json object
            inputObjCamp.put("cust_id", Dcrdatas.cheid);
            inputObjCamp.put("cust_name", Dcrdatas.DCRCustName);
            inputObjCamp.put("lat", selLat);
            inputObjCamp.put("long", selLong);
            inputObjCamp.put("intime", currentDateandTime);
            inputObjCamp.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            inputObjCamp.put("cust_add", addressText);
            inputObjCamp.put("type", 2);
            JSONObject inputObjheader = new JSONObject();
            inputObjheader.put("Checkin", inputObjCamp);
            JSONArray jsonheader = new JSONArray();
            jsonheader.put(inputObjheader);
            Log.d("Checkin", jsonheader.toString());
            // Call the Retrofit

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", userdetail.get(0).getDivisionCode());
            QryParam.put("sfCode", userdetail.get(0).getSFCode());
            QryParam.put("username", userdetail.get(0).getUsername());
            Log.d("Qryparam", QryParam.toString());
            Call<JsonObject> callCheckin = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonheader.toString());
            // When offline, the same body and query map are queued locally under "checkinoffline"
            // with status "sending..", and the same local check-in state is written as on a server
            // success. The user therefore proceeds as checked in without any reply. The query map
            // is stored in its Map.toString() form.
            if (isNetworkConnected()) {
                callCheckin.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> output) {

                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Stock_successvalue", output.toString());
                        // Only 200 and 201 are handled. Any other code just closes the progress
                        // dialog and leaves the field and preferences untouched. A 2xx body whose
                        // "success" is false is also ignored.
                        if (output.code() != 200 && output.code() != 201) {
                        } else {
                            Log.d("Stock_call:Res", output.body().toString());
                            try {
                                JSONObject jsonobj = new JSONObject(output.body().toString());
                                if (jsonobj.getBoolean("success")) {
                                    et_spinche.setEnabled(false);
                                    // Records the check-in with "false" and "2". checkout_data
                                    // later overwrites it with empty values and "true".
                                    Shared_Preference_Common.putCheckindcr(requireActivity(), "Chm", DCRCustId, DCRCustName, currentDateandTime, "false", "2");
                                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("checkin_status", "4");
                                    editor.putString("cust_name", DCRCustName);
                                    editor.putString("cust_id", DCRCustId);
                                    editor.putString("in_time", currentDateandTime);
                                    editor.apply();
                                    // Passing "0" makes the dialog only close. Any other value
                                    // would reset the check-in and go home.
                                    checkin_dialog(addressText, selLat, selLong, currentDateandTime, "0");
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> callCheckin, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Checkin TAG", "onFailure : " + t.toString());
                    }

                });
            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkinoffline", jsonheader.toString(), QryParam.toString(), "sending..");
                et_spinche.setEnabled(false);
                Shared_Preference_Common.putCheckindcr(requireActivity(), "Chm", DCRCustId, DCRCustName, currentDateandTime, "false", "2");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "4");
                editor.putString("cust_name", DCRCustName);
                editor.putString("cust_id", DCRCustId);
                editor.putString("in_time", currentDateandTime);
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a Checkout entry with "outtime". It uses the coordinates held in Dcrdatas and never
     * requests a new fix. Every path except a non-2xx response resets the stored state to
     * checkin_status "5" and re-enables the customer field.
     */
    public void checkout_data(String DCRCustId, String DCRCustName) {
        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDateandTime = simpleDateFormat.format(new Date());
        SQLite local_db = new SQLite(requireActivity());
        Cursor getLoginValues = local_db.FetchLoginDetails();
        String stringJson = null;
        if (getLoginValues.moveToFirst()) {
            stringJson = getLoginValues.getString(getLoginValues.getColumnIndex("Log_Values"));
        }
        getLoginValues.close();
        Gson gson = new Gson();
        List<CustomerMe> userdetail = gson.fromJson(stringJson,
                new TypeToken<List<CustomerMe>>() {
                }.getType());
        // Both coordinates must be empty to skip geocoding. Otherwise both are parsed as doubles.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
            selLat = "";
            selLong = "";
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
            Double lat = Double.valueOf(String.valueOf(selLat));
            Double lng = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!lat.equals("0.0") && !lng.equals("0.0")) {
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                    if (addresses.size() == 0) {
                        addressText = "";
                    } else {
                        String address = addresses.get(0).getAddressLine(0);
                        addressText = address;
                    }
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        JSONObject inputObjCamp = new JSONObject();
        try {
            // Created the Json object
            inputObjCamp.put("cust_id", Dcrdatas.cheid);
            inputObjCamp.put("cust_name", Dcrdatas.DCRCustName);
            inputObjCamp.put("lat", selLat);
            inputObjCamp.put("long", selLong);
            inputObjCamp.put("outtime", currentDateandTime);
            inputObjCamp.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            inputObjCamp.put("cust_add", addressText);
            inputObjCamp.put("type", 2);
            JSONObject inputObjheader = new JSONObject();
            inputObjheader.put("Checkout", inputObjCamp);
            JSONArray jsonheader = new JSONArray();
            jsonheader.put(inputObjheader);
            Log.d("Checkin", jsonheader.toString());
            // Call the Retrofit
            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", userdetail.get(0).getDivisionCode());
            QryParam.put("sfCode", userdetail.get(0).getSFCode());
            QryParam.put("username", userdetail.get(0).getUsername());
            Call<JsonObject> callCheckin = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonheader.toString());
            if (isNetworkConnected()) {
                callCheckin.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());
                        // Unlike check-in, the body's "success" flag is not read here. Any 200 or
                        // 201 clears the check-in state and opens HomeActivity.
                        if (response.code() != 200 && response.code() != 201) {
                        } else {
                            Log.d("Stock_call:Res", response.body().toString());
                            et_spinche.setEnabled(true);
                            et_spinche.setText("");
                            // Empty values with "true" clear the entry written by checkin_data.
                            Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("checkin_status", "5");
                            editor.putString("cust_name", "");
                            editor.putString("cust_id", "");
                            editor.putString("in_time", "");
                            editor.apply();
                            // The RCPA list is shared statically, so clearing it here also empties
                            // it for every other instance.
                            rcpaArrayDcrChemist.clear();
                            Intent callhomeact = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(callhomeact);
                            requireActivity().overridePendingTransition(0, 0);
                            // Empties "jsondatakey" in the same "mypref" file that holds the
                            // check-in fields.
                            SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                            editor1.putString("jsondatakey", "");
                            editor1.apply();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        Log.d("Checkin TAG", "onFailure : " + t);
                        SQLite.SaveEntryToLocal("checkoutoffline", jsonheader.toString(), QryParam.toString(), "sending..");
                        et_spinche.setEnabled(true);
                        et_spinche.setText("");
                        Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                        sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("checkin_status", "5");
                        editor.putString("cust_name", "");
                        editor.putString("cust_id", "");
                        editor.putString("in_time", "");
                        editor.apply();
                        SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        editor1.putString("jsondatakey", "");
                        editor1.apply();
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkoutoffline", jsonheader.toString(), QryParam.toString(), "sending..");
                et_spinche.setEnabled(true);
                et_spinche.setText("");
                Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editor1.putString("jsondatakey", "");
                editor1.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the check-in time, coordinates and address. The dialog is not cancellable and closes
     * by itself or through OK.
     */
    private void checkin_dialog(String addressText, String doubleLat, String doubleLng, String
            currentDateandTime, String OnlyDismiss) {
        final AlertDialog alertD = new AlertDialog.Builder(requireActivity()).create();
        alertD.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.activity_display_location, null);
        final ImageView buttonOk = dialogLayout.findViewById(R.id.buttonOk);
        final GifImageView locationicon = dialogLayout.findViewById(R.id.locationicon);
        final TextView labelcheckin = dialogLayout.findViewById(R.id.labelcheckin);
        final TextView checkindetail = dialogLayout.findViewById(R.id.checkindetail);
        final TextView labellatitude = dialogLayout.findViewById(R.id.labellatitude);
        final TextView latitudedetail = dialogLayout.findViewById(R.id.latitudedetail);
        final TextView labellongitude = dialogLayout.findViewById(R.id.labellongitude);
        final TextView longitudedetail = dialogLayout.findViewById(R.id.longitudedetail);
        final TextView labeladdress = dialogLayout.findViewById(R.id.labeladdress);
        final TextView addressdetail = dialogLayout.findViewById(R.id.addressdetail);
        labelcheckin.setText(resources.getString(R.string.check_in));
        labellatitude.setText(resources.getString(R.string.latitude));
        labellongitude.setText(resources.getString(R.string.longitude));
        labeladdress.setText(resources.getString(R.string.address));
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date1 = null;
        try {
            // Callers pass a time built with this same pattern, so parsing succeeds. date1 would
            // stay null only for text in another shape.
            date1 = outputFormat.parse(currentDateandTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Converts the 24-hour stored time to 12-hour display, for example 14:05:00 becomes
        // 02:05PM.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH);
        // Values are wrapped in a font tag so Html.fromHtml renders them in colour. The address is
        // set as plain text.
        String checkin_Time = "<font color=#cc2311>" +
                dateFormat.format(date1) + "</font>";
        String checkin_Lat = "<font color=#cc2311>" + doubleLat + "</font>";
        String checkin_Long = "<font color=#cc2311>" + doubleLng + "</font>";
        checkindetail.setText(Html.fromHtml(checkin_Time));
        latitudedetail.setText(Html.fromHtml(checkin_Lat));
        longitudedetail.setText(Html.fromHtml(checkin_Long));
        addressdetail.setText(addressText);
        // Closes the dialog (or resets the check-in and goes home) after three seconds
        Handler handler = new Handler();
        // The timer and the OK button run the same branch, so whichever fires first does the work
        // after 3000 ms at most.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (OnlyDismiss.equals("0")) {
                    alertD.cancel();
                } else {
                    et_spinche.setEnabled(true);
                    et_spinche.setText("");
                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("checkin_status", "5");
                    editor.putString("cust_name", "");
                    editor.putString("cust_id", "");
                    editor.putString("in_time", "");
                    editor.apply();
                    rcpaArrayDcrChemist.clear();
                    Intent callhomeact = new Intent(requireActivity(), HomeActivity.class);
                    startActivity(callhomeact);
                    requireActivity().overridePendingTransition(0, 0);
                    SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                    editor1.putString("jsondatakey", "");
                    editor1.apply();
                }
            }
        }, 3000);
        Animation animRotate = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
        locationicon.startAnimation(animRotate);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnlyDismiss.equals("0")) {
                    alertD.cancel();
                } else {
                    et_spinche.setEnabled(true);
                    et_spinche.setText("");
                    rcpaArrayDcrChemist.clear();
                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("checkin_status", "5");
                    editor.putString("cust_name", "");
                    editor.putString("cust_id", "");
                    editor.putString("in_time", "");
                    editor.apply();
                    Intent callhomeact = new Intent(requireActivity(), HomeActivity.class);
                    startActivity(callhomeact);
                    requireActivity().overridePendingTransition(0, 0);
                    SharedPreferences.Editor editor1 = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                    editor1.putString("jsondatakey", "");
                    editor1.apply();
                }
            }
        });
        alertD.setView(dialogLayout);
        // Must run before show(), because the window feature has to be requested before the dialog
        // installs its content view.
        alertD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertD.show();
    }


}
