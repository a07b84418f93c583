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
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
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
 * Screen for checking in and out of an unlisted doctor visit. Both actions post a single
 * "dcr/save" request with type 4. The visit state is kept in the "mypref" preferences:
 * checkin_status is "4" while checked in and "5" once checked out.
 */
public class UnlistedDoctorFragment extends Fragment implements View.OnClickListener {
    SQLite SQLite;
    Resources resources;
    EditText et_spindoc;
    Context Context;


    SharedPreferences sharedpreferences;
    Location mlocation = null;


    /**
     * Checks the user in. It reads the logged-in user from the first entry of the stored login
     * JSON, so that list must have at least one element. It then settles the coordinates, looks up
     * an address, and posts the check-in. When there is no network it stores the check-in for
     * later.
     */
    public void checkin_data(String DCRCustId, String DCRCustName) {
        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // This pattern must match the one checkin_dialog parses with. If they differ, the parse
        // fails and the check-in time cannot be formatted.
        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        SQLite DBHelper = new SQLite(requireActivity());
        Cursor res1 = DBHelper.FetchLoginDetails();
        String Org_Details = null;
        if (res1.moveToFirst()) {
            Org_Details = res1.getString(res1.getColumnIndex("Log_Values"));
        }
        res1.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customer_me = gson.fromJson(Org_Details, type);

        // A geo check value of "0" means coordinates are collected. Any other value sends blank
        // lat, long and address.
        if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
            // Stored coordinates are reused only when both are non-empty and not "0.0", which is
            // how an unset double prints.
            if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")
                    && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")
                    && !Dcrdatas.dcr_latitude.equalsIgnoreCase("")
                    && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                selLat = Dcrdatas.dcr_latitude;
                selLong = Dcrdatas.dcr_longitute;
            } else {
                // The callback fills selLat and selLong. The two lines after this block copy
                // whatever selLat and selLong hold at that moment into Dcrdatas.
                new LocationFinder(requireActivity(), location -> {
                    this.mlocation = location;
                    // A null fix only shows a toast. selLat and selLong keep their earlier values.
                    if (location == null) {
                        Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-"
                                + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-"
                                + Dcrdatas.dcr_longitute);
                        selLat = String.valueOf(mlocation.getLatitude());
                        selLong = String.valueOf(mlocation.getLongitude());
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

        // Double.valueOf throws NumberFormatException on empty or non-numeric text. This branch
        // therefore relies on selLat and selLong holding numeric text whenever Dcrdatas is not
        // blank.
        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
        } else {
            Double mLatitude = Double.valueOf(selLat);
            Double mLongitude = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!mLatitude.equals("0.0") || !mLongitude.equals("0.0")) {
                try {
                    // Only one result is requested, and only its first address line is used. An
                    // empty result list gives an empty address.
                    List<Address> addressList = geocoder.getFromLocation(mLatitude, mLongitude, 1);
                    if (addressList.size() == 0) {
                        addressText = "";
                    } else addressText = addressList.get(0).getAddressLine(0);
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // The request body is a one-element array, [{"Checkin": {...}}]. checkout_data sends the
        // same shape keyed "Checkout" with "outtime" in place of "intime".
        final JSONObject submitActivitiesObject = new JSONObject();
        try {
            submitActivitiesObject.put("cust_id", DCRCustId);
            submitActivitiesObject.put("cust_name", DCRCustName);
            submitActivitiesObject.put("lat", selLat);
            submitActivitiesObject.put("long", selLong);
            submitActivitiesObject.put("intime", currentDateandTime);
            submitActivitiesObject.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            submitActivitiesObject.put("cust_add", addressText);
            submitActivitiesObject.put("type", 4);
            JSONObject jobj = new JSONObject();
            jobj.put("Checkin", submitActivitiesObject);

            JSONArray jsonarray = new JSONArray();
            jsonarray.put(jobj);
            Log.d("Checkin", jsonarray.toString());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", customer_me.get(0).getDivisionCode());
            QryParam.put("sfCode", customer_me.get(0).getSFCode());
            QryParam.put("username", customer_me.get(0).getUsername());
            Log.d("Qryparam", QryParam.toString());
            retrofit2.Call<JsonObject> data = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonarray.toString());
            // When offline nothing is sent. The body and the query map's toString form, e.g.
            // "{axn=dcr/save, ...}", are saved under "checkinoffline" with the status "sending..".
            // The user is still marked as checked in.
            if (isNetworkConnected()) {
                data.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonObject> call,
                                           Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Stock_successvalue", response.toString());
                        // Check-in is recorded only when the status is 200 or 201 and the body
                        // also has "success": true. In every other case the progress dialog closes
                        // and the user stays checked out.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Stock_call:Res", response.body().toString());
                            try {
                                JSONObject successObject = new JSONObject(response.body().toString());
                                Boolean blnsuccess = successObject.getBoolean("success");
                                if (blnsuccess) {
                                    et_spindoc.setEnabled(false);
                                    // Check-in state is written to two stores,
                                    // Shared_Preference_Common and "mypref". Check-out has to
                                    // clear both.
                                    Shared_Preference_Common.putCheckindcr(requireActivity(), "UlDoc", DCRCustId, DCRCustName, currentDateandTime, "false", "4");
                                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("checkin_status", "4");
                                    editor.putString("cust_name", DCRCustName);
                                    editor.putString("cust_id", DCRCustId);
                                    editor.putString("in_time", currentDateandTime);
                                    editor.apply();
                                    // A dismissStatus of "0" makes the dialog only close itself.
                                    // It does not reset the check-in that was just saved.
                                    checkin_dialog(addressText, selLat, selLong, currentDateandTime, "0");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Checkin TAG", "onFailure : " + t.toString());
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkinoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                et_spindoc.setEnabled(false);
                Shared_Preference_Common.putCheckindcr(requireActivity(), "UlDoc", DCRCustId, DCRCustName, currentDateandTime, "false", "4");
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
     * Checks the user out. Unlike check-in, it takes coordinates only from Dcrdatas, with no new
     * location fix and no geo check setting. If both values are empty, it sends blank lat, long
     * and address.
     */
    public void checkout_data(String DCRCustId, String DCRCustName) {

        final ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        String currentDateandTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        SQLite DBHelper = new SQLite(requireActivity());
        Cursor res1 = DBHelper.FetchLoginDetails();
        String Org_Details = null;
        if (res1.moveToFirst()) {
            Org_Details = res1.getString(res1.getColumnIndex("Log_Values"));
        }
        res1.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customer_me = gson.fromJson(Org_Details, type);

        if (Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            addressText = "";
            selLat = "";
            selLong = "";
        } else {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
            Double mLatitude = Double.valueOf(String.valueOf(selLat));
            Double mLongitude = Double.valueOf(String.valueOf(selLong));
            Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
            Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
            if (!mLatitude.equals("0.0") && !mLongitude.equals("0.0")) {
                try {
                    List<Address> addressList = geocoder.getFromLocation(mLatitude, mLongitude, 1);
                    if (addressList.size() == 0) {
                        addressText = "";
                    } else addressText = addressList.get(0).getAddressLine(0);
                    Log.d("cust_add", addressText);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        final JSONObject submitActivitiesObject = new JSONObject();
        try {
            submitActivitiesObject.put("cust_id", DCRCustId);
            submitActivitiesObject.put("cust_name", DCRCustName);
            submitActivitiesObject.put("lat", selLat);
            submitActivitiesObject.put("long", selLong);
            submitActivitiesObject.put("outtime", currentDateandTime);
            submitActivitiesObject.put("app_version", Shared_Preference_Common.getApp_version(requireActivity()));
            submitActivitiesObject.put("cust_add", addressText);
            submitActivitiesObject.put("type", 4);
            JSONObject jobj = new JSONObject();
            jobj.put("Checkout", submitActivitiesObject);

            JSONArray jsonarray = new JSONArray();
            jsonarray.put(jobj);
            Log.d("Checkin", jsonarray.toString());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> QryParam = new HashMap<>();
            QryParam.put("axn", "dcr/save");
            QryParam.put("divisionCode", customer_me.get(0).getDivisionCode());
            QryParam.put("sfCode", customer_me.get(0).getSFCode());
            QryParam.put("username", customer_me.get(0).getUsername());
            Call<JsonObject> data = apii.getDataAsJObj(AppConfig.getBaseurl(), QryParam, jsonarray.toString());

            if (isNetworkConnected()) {
                data.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());
                        // On 200 or 201 the check-out is applied without reading a "success" flag
                        // in the body, unlike check-in. Any other status code only closes the
                        // progress dialog.
                        if (response.code() == 200 || response.code() == 201) {
                            Log.d("Stock_call:Res", response.body().toString());
                            et_spindoc.setEnabled(true);
                            et_spindoc.setText("");
                            Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("checkin_status", "5");
                            editor.putString("cust_name", "");
                            editor.putString("cust_id", "");
                            editor.putString("in_time", "");
                            editor.apply();
                            Intent in = new Intent(requireActivity(), HomeActivity.class);
                            startActivity(in);
                            // Passing 0 and 0 turns off the transition animation when returning to
                            // HomeActivity.
                            requireActivity().overridePendingTransition(0, 0);
                            SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                            // jsondatakey is cleared together with the visit fields, so
                            // HomeActivity opens with no pending visit data.
                            editorr.putString("jsondatakey", "");
                            editorr.apply();
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
                        if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                        Log.d("Checkin TAG", "onFailure : " + t);
                        // A failed call is handled like being offline. The payload is queued under
                        // "checkoutoffline" and the local state is cleared, so the user counts as
                        // checked out even though the server never confirmed it.
                        SQLite.SaveEntryToLocal("checkoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                        et_spindoc.setEnabled(true);
                        et_spindoc.setText("");
                        Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                        sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("checkin_status", "5");
                        editor.putString("cust_name", "");
                        editor.putString("cust_id", "");
                        editor.putString("in_time", "");
                        editor.apply();
                        SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                        editorr.putString("jsondatakey", "");
                        editorr.apply();
                    }
                });
            } else {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkoutoffline", jsonarray.toString(), QryParam.toString(), "sending..");
                et_spindoc.setEnabled(true);
                et_spindoc.setText("");
                Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editorr.putString("jsondatakey", "");
                editorr.apply();
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * These fields are static, so all instances share them and they keep their values between
     * calls. If geocoding throws, addressText still holds the address from the previous check-in
     * or check-out.
     */
    static String selLat = "";
    static String selLong = "";
    static String addressText = "";

    /**
     * Shows the check-in time, latitude, longitude and address; CustomerTitle receives the address
     * text. With dismissStatus "0" the dialog only closes. Any other value resets the stored state
     * to checked out and opens HomeActivity.
     */
    private void checkin_dialog(final String CustomerTitle, final String Latit, final String Longitude,
                                final String CurrentTime, final String dismissStatus) {
        final AlertDialog.Builder alertbox = new AlertDialog.Builder(requireActivity());
        final AlertDialog dialog = alertbox.create();
        dialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.activity_display_location, null);
        ImageView buttonOk = view.findViewById(R.id.buttonOk);
        GifImageView locationIcon = view.findViewById(R.id.locationicon);
        TextView labelCheckin = view.findViewById(R.id.labelcheckin);
        TextView checkindetail = view.findViewById(R.id.checkindetail);
        TextView labelLatitude = view.findViewById(R.id.labellatitude);
        TextView latitudedetail = view.findViewById(R.id.latitudedetail);
        TextView locationLongitude = view.findViewById(R.id.labellongitude);
        TextView longitudedetail = view.findViewById(R.id.longitudedetail);
        TextView labelAddress = view.findViewById(R.id.labeladdress);
        TextView addressdetail = view.findViewById(R.id.addressdetail);

        labelCheckin.setText(resources.getString(R.string.check_in));
        labelLatitude.setText(resources.getString(R.string.latitude));
        locationLongitude.setText(resources.getString(R.string.longitude));
        labelAddress.setText(resources.getString(R.string.address));
        // If CurrentTime does not match this pattern, strToDate stays null.
        SimpleDateFormat strToDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date strToDate = null;
        try {
            strToDate = strToDateFormat.parse(CurrentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Converts to a 12-hour display with an AM/PM marker, e.g. "14:05:00" becomes "02:05PM"
        // after the month, day and year.
        SimpleDateFormat dateFormatToDisplay = new SimpleDateFormat("MMM dd yyyy hh:mmaa", Locale.ENGLISH);
        String checkinText = "<font color=#cc2311>" + dateFormatToDisplay.format(strToDate) + "</font>";
        String latitudeText = "<font color=#cc2311>" + Latit + "" + "</font>";
        String longitudeText = "<font color=#cc2311>" + Longitude + "" + "</font>";


        checkindetail.setText(Html.fromHtml(checkinText));
        latitudedetail.setText(Html.fromHtml(latitudeText));
        longitudedetail.setText(Html.fromHtml(longitudeText));
        // The address is set as plain text, while the other values go through Html.fromHtml for
        // the red colour.
        addressdetail.setText(CustomerTitle);


        // Closes the dialog, or resets the state, 3000 ms after it is built, whether or not OK was
        // pressed.
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            if (dismissStatus.equals("0")) {
                dialog.cancel();
            } else {
                et_spindoc.setEnabled(true);
                et_spindoc.setText("");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editorr.putString("jsondatakey", "");
                editorr.apply();
            }
        }, 3000);

        Animation shake = AnimationUtils.loadAnimation(requireActivity(), R.anim.anim_rotate);
        locationIcon.startAnimation(shake);

        buttonOk.setOnClickListener(v -> {
            if (dismissStatus.equals("0")) {
                dialog.cancel();
            } else {
                et_spindoc.setEnabled(true);
                et_spindoc.setText("");
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "5");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
                startActivity(new Intent(requireActivity(), HomeActivity.class));
                requireActivity().overridePendingTransition(0, 0);
                SharedPreferences.Editor editorr = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
                editorr.putString("jsondatakey", "");
                editorr.apply();
            }
        });
        dialog.setView(view);
        // Window features must be requested before the dialog's content is set up. That is why
        // this call comes before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }
}
