package com.melratix.sanmedley.fragment.dcr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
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
 * Handles checking out of a customer (recording location, address and battery level and
 * sending the record), loading the dynamic activity list, showing an alert dialog,
 * checking network connectivity, and requesting fine location permission.
 */
public class CIPFragment extends Fragment {

    EditText spinner_cip;
    SharedPreferences sharedpreferences;
    int mBatteryPercent=0;
    Resources resources;
    CardView cardobjcip;
    ArrayList<String> actsno=new ArrayList<>();
    ArrayList<String> actname=new ArrayList<>();
    ArrayList<String> actfor=new ArrayList<>();
    ArrayList<String> actdes=new ArrayList<>();
    SQLite SQLite;
    static String selLat = "";
    static String selLong = "";


    String addressText="";

    /**
     * Builds one checkout record and sends it, or stores it locally when there is no network. The
     * check-in state in SharedPreferences is reset on a 200/201 response, on a failure, and
     * offline, but not on other response codes. Dcrdatas.dcr_latitude and dcr_longitute must hold
     * numeric text. Otherwise Double.valueOf throws NumberFormatException, which this method does
     * not catch, and the progress dialog is left showing.
     */
    public void checkout_data(String cust_id, String cust_name) {

        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        SimpleDateFormat timeformat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String outime= timeformat.format(new Date());

        SQLite sqLite = new SQLite(requireActivity());
        String Res = null;
        // Only the first login row is read. Its Log_Values JSON list supplies division code,
        // sfCode and username from element 0 further down, so an empty list fails at get(0).
        Cursor cursor = sqLite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            Res = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        java.lang.reflect.Type type = new TypeToken<List<CustomerMe>>() {
        }.getType();
        List<CustomerMe> customerMeList = new Gson().fromJson(Res, type);
        selLat = Dcrdatas.dcr_latitude;
        selLong = Dcrdatas.dcr_longitute;

        Double latitude = Double.valueOf(String.valueOf(selLat));
        Double longitude = Double.valueOf(String.valueOf(selLong));

        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
        Log.d("loocc",""+Double.valueOf(selLat)+"--"+Double.valueOf(selLong));

        if (!latitude.equals( "0.0") && !longitude.equals("0.0") ) {
            try {
                // At most one result is requested. An empty list gives an empty address. On
                // IOException addressText keeps whatever an earlier call left in this field.
                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);

                if (addressList.size() == 0) {
                    addressText = "";
                } else {
                    Address address = addressList.get(0);
                    addressText = address.getAddressLine(0);
                }
                Log.d("cust_add",addressText);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        JSONObject object = new JSONObject();
        JSONArray jsonarray_check = new JSONArray();
        try {
            object.put("cust_id", cust_id);
            object.put("cust_name", cust_name);
            object.put("lat", selLat);
            object.put("long", selLong);
            object.put("outtime", outime);
            object.put("cust_add", addressText);
            object.put("type", 6);
            object.put("Mode", "Android-App");

            BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            // Remaining charge as an integer percent, sent as text, e.g. 87 becomes "87".
            mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            String battery = ("" + String.valueOf(mBatteryPercent));

            object.put("battery", battery);

            JSONObject jsonobj = new JSONObject();
            // Payload shape is a one-element array: [{"Checkout":{cust_id, cust_name, lat, long,
            // outtime, cust_add, type, Mode, battery}}].
            jsonobj.put("Checkout", object);

            jsonarray_check.put(jsonobj);
            Log.d("Checkin",jsonarray_check.toString());
            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);

            Map<String, String> QryParam = new HashMap<String, String>();
            QryParam.put("axn","dcr/save");
            QryParam.put("divisionCode",customerMeList.get(0).getDivisionCode());
            QryParam.put("sfCode",customerMeList.get(0).getSFCode());
            QryParam.put("username",customerMeList.get(0).getUsername());

            // The call is built before the network check so the same body and query map can be
            // stored offline when it is not sent.
            Call<JsonObject>  dataAsJObj = apii.getDataAsJObj(AppConfig.getBaseurl(),QryParam, jsonarray_check.toString());

            // This only checks that an active network exists. An unreachable server still ends in
            // onFailure, which stores the record the same way as the offline branch.
            if (isNetworkConnected()) {

                dataAsJObj.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                        // hiding progress dialog
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                        Log.d("Stock_Success",String.valueOf(response.body()));
                        Log.d("Stock_successvalue",response.toString());

                        // Only 200 and 201 clear the check-in state. Any other code dismisses the
                        // dialog but neither clears state nor stores the record.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("Stock_call:Res", response.body().toString());
                            spinner_cip.setText("");

                            // The same reset is repeated in onFailure and in the offline branch.
                            // Keep all three in step so the screen behaves the same whichever path
                            // the checkout took.
                            Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");

                            sharedpreferences = CIPFragment.this.requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("checkin_status", "7");
                            editor.putString("cust_name", "");
                            editor.putString("cust_id", "");
                            editor.putString("hosp_cust_name", "");
                            editor.putString("hosp_cust_id", "");
                            editor.putString("in_time", "");
                            editor.apply();

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {

                        // hiding progress dialog
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d( "Checkin TAG", "onFailure : " + t.toString());
                        // The record is queued under "checkoutoffline" with status "sending.." so
                        // it can be sent later. The query map is stored as its toString() text.
                        SQLite.SaveEntryToLocal("checkoutoffline", jsonarray_check.toString(), QryParam.toString(), "sending..");
                        spinner_cip.setText("");
                        Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");

                        sharedpreferences = CIPFragment.this.requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("checkin_status", "7");
                        editor.putString("cust_name", "");
                        editor.putString("cust_id", "");
                        editor.putString("hosp_cust_name", "");
                        editor.putString("hosp_cust_id", "");
                        editor.putString("in_time", "");
                        editor.apply();

                    }
                });
            } else {
                // hiding progress dialog
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), String.valueOf(resources.getString(R.string.localysave)), Toast.LENGTH_SHORT).show();
                SQLite.SaveEntryToLocal("checkoutoffline", jsonarray_check.toString(), QryParam.toString(), "sending..");
                spinner_cip.setText("");
                Shared_Preference_Common.putCheckindcr(requireActivity(), "", "", "", "", "true", "");

                sharedpreferences = CIPFragment.this.requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("checkin_status", "7");
                editor.putString("cust_name", "");
                editor.putString("cust_id", "");
                editor.putString("hosp_cust_name", "");
                editor.putString("hosp_cust_id", "");
                editor.putString("in_time", "");
                editor.apply();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the activity list and shows cardobjcip when an active entry applies to this user.
     * activity_need is set to "2" first and only becomes "1" on a match. It therefore stays "2"
     * when the request fails, returns nothing usable, or nothing matches.
     */
    public void dynamicactivity() {
        try {
            Shared_Preference_Common.putactivity_need(requireActivity(), "2");
            SQLite sqLite = new SQLite(requireActivity());
            String Res = null;
            Cursor cursor = sqLite.FetchLoginDetails();
            if (cursor.moveToFirst()) {
                Res = cursor.getString(cursor.getColumnIndex("Log_Values"));
            }
            cursor.close();

            java.lang.reflect.Type type = new TypeToken<List<CustomerMe>>() {
            }.getType();
            List<CustomerMe> customerMeList = new Gson().fromJson(Res, type);
            Log.d("CustomerMeListDataSF11",customerMeList.get(0).getSFCode()+" "+customerMeList.get(0).getDivisionCode());

            APIInterface apii = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> map = new HashMap<String, String>();
            map.put("axn", "get/dynactivity");
            JSONObject js = new JSONObject();

            try {
                // Removes one trailing comma from the division code, e.g. "12,34," becomes
                // "12,34".
                String FDiv = customerMeList.get(0).getDivisionCode().replaceAll(",$", "");
                Log.d("testing",FDiv);
                js.put("div", FDiv);
                Log.d("doctor",js.toString());

                Call<JsonArray> getjson = apii.getDataAsJArray(AppConfig.getBaseurl(), map, js.toString());

                Log.d("edit Request", map + js.toString());
                getjson.enqueue(new Callback<JsonArray>() {
                    @Override
                    public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("dynamicscreen", response.body().toString());

                            try {
                                JSONArray data=new JSONArray(response.body().toString());

                                // The lists are cleared before refilling so repeated calls do not
                                // pile up entries. The four lists stay index-aligned, one slot per
                                // kept row.
                                actsno.clear();
                                actname.clear();
                                actfor.clear();
                                actdes.clear();
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject menuitem = data.getJSONObject(i);
                                    String Activity_SlNo=menuitem.optString("Activity_SlNo");
                                    String Activity_Name=menuitem.optString("Activity_Name");
                                    String Activity_For=menuitem.optString("Activity_For");
                                    String Active_Flag=menuitem.optString("Active_Flag");
                                    String Activity_Desig=menuitem.optString("Activity_Desig");

                                // Only rows whose Active_Flag is "0" are kept.
                                if (Active_Flag.equals("0"))  {
                                    actsno.add(Activity_SlNo);
                                    actname.add(Activity_Name);
                                    actfor.add(Activity_For);
                                    actdes.add(Activity_Desig);
                                }
                                }
                                Log.d("actfor size",String.valueOf(actfor.size()));
                                if (actfor.size()>0) {

                                    for(int i=0;i<actfor.size();i++){
                                        String actfor_count= actfor.get(i);
                                        // Activity_For and Activity_Desig are comma-separated. The
                                        // card is shown when any Activity_For value is "1" and any
                                        // Activity_Desig value equals getSp_DS_name, ignoring
                                        // case. Example: Activity_For "1,3", Activity_Desig
                                        // "MR,ABM", stored name "mr" makes the card visible.
                                        // Nothing here hides the card again.
                                        String[] bits = actfor_count.split(",");
                                        for (int i1=0;i1<bits.length;i1++){
                                            String actfor_value=bits[i1];
                                            if (actfor_value.equals("1")){
                                                String actdes_count= actdes.get(i);
                                                String[] bits1 = actdes_count.split(",");
                                                for (int i2=0;i2<bits1.length;i2++){
                                                    String actdes_value=bits1[i2];
                                                    if (Shared_Preference_Common.getSp_DS_name(requireActivity()).equalsIgnoreCase(actdes_value)){
                                                        cardobjcip.setVisibility(View.VISIBLE);
                                                        Shared_Preference_Common.putactivity_need(requireActivity(), "1");
                                                    }
                                                }

                                            }

                                        }

                                    }

                                }

                                } catch(JSONException e){
                                    e.printStackTrace();
                                }

                            } else {
                                Log.d("todaycall:Res", "1112222233333444");
                            }
                        }

                        @Override
                        public void onFailure (Call < JsonArray > call, Throwable t){
                            Log.d("mydayplan:Failure", t.toString());
                        }
                    });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(requireActivity(), String.valueOf(resources.getString(R.string.somthingwrong)+e), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The dialog cannot be cancelled by back or an outside touch. The OK button only closes it.
     */
    private void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A non-null active network counts as connected, without testing whether it can reach the
        // server.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * When the permission is missing, the request is started with request code 1 and false is
     * returned at once. The user's answer arrives later through the activity's permission result
     * callback, not through this return value.
     */
    public boolean isFineLocationPermissionGranted() {
        if (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission","Permission is granted");
            return true;
        } else {
            Log.v("Write_Etnl_Permission","Permission is revoked");
            ActivityCompat.requestPermissions(requireActivity(), new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

}
