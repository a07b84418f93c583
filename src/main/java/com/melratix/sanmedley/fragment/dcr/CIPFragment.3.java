package com.melratix.sanmedley.fragment.dcr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Fragment_Activity.SequenceSystem_Activity.Call_list_activity;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.adapter.cuslistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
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
 * Lets the user pick a CIP entry from a searchable list, confirm a check-in, and post it as type 6
 * to "dcr/save", or queue it locally when there is no connection.
 */
public class CIPFragment extends Fragment {
    /**
     * Both counters are compared with 6 in showalert() to choose where the confirmation leads.
     */
    int tadidcall=0,missedcall=0;
    /**
     * cip_listnew1 is the filtered list bound to the adapter, and cip_listnewall is the full
     * source it is rebuilt from.
     */
    ArrayList<JSONObject> cip_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> cip_listnewall = new ArrayList<>();
    EditText spinner_cip;
    cuslistadapter cuslistadapter;
    Resources resources;
    SharedPreferences sharedpreferences;
    SQLite SQLite;
    int mBatteryPercent = 0;
    Location   mlocation = null;
    /**
     * These are static, so every instance of this fragment shares them, and the last coordinates
     * stay until they are overwritten.
     */
    static String selLat="",selLong="";
    String addressText = "";
    SQLite sqlite;


    /**
     * Cannot be dismissed. OK finishes the host activity and then opens the system app-details
     * settings screen for this package.
     */
    private void showAlertlocation(String title,String msg){
        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(resources.getString(R.string.ok),(dialog, which) -> {
            requireActivity().finish();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        });
        builder.show();
    }
    /**
     * Changes the locale on these Resources, so only strings loaded after this call use lang_code.
     */
    public void selected(String lang_code) {

        Locale myLocale = new Locale(lang_code);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    /**
     * Returns Master_Sync_Values from the first matching row, or null when no row matches. The
     * cursor is closed in both cases.
     */
    public String getvalues(String input) {

        Cursor c = sqlite.getAllMasterSyncData(input);
        String values = null;
        if (c.moveToFirst()) {

            String sync_values = c.getString(c.getColumnIndex("Master_Sync_Values"));
            Log.d("Values12345", input + "  " + sync_values);
            values = sync_values;
        }

        c.close();
        return values;
    }


    public void showalert(){

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_plan, null);
        builder.setView(dialogView);

        Button tad_yes=(Button)dialogView.findViewById(R.id.btn_tpyes);
        Button tad_no=(Button)dialogView.findViewById(R.id.btn_tpno);


        final android.app.AlertDialog alert=builder.create();

        alert.setCancelable(false);

        tad_yes.setOnClickListener(view -> {
            // Intent_value goes from 1 to 2 before the replace, so a later confirmation takes the
            // other branch.
            if(Dcrdatas.Intent_value ==1) {
                Dcrdatas.Intent_value =2;
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.DCRMain_Frame, new Call_list_activity()).commit();
                alert.cancel();
            }else {
                // When both counters equal 6 the user goes home. Otherwise the user goes to the
                // call list.
                if(tadidcall ==6 && missedcall==6) {

                    Dcrdatas.hideKeyboard(requireActivity());
                    startActivity(new Intent(requireActivity(), HomeActivity.class));
                    requireActivity().overridePendingTransition(0, 0);
                    SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // commit() writes synchronously, so jsondatakey is blank before anything reads
                    // it in the next screen.
                    editor.putString("jsondatakey", "");
                    editor.commit();
                    alert.cancel();
                }else{
                    alert.cancel();
                    Dcrdatas.hideKeyboard(requireActivity());
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                    fragmentTransaction.replace(R.id.DCRMain_Frame, new com.melratix.sanmedley.fragment.calledit.TodayCallListDetails()).commit();
                    SharedPreferences sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("jsondatakey", "");
                    editor.commit();
                }
            }
        });
        tad_no.setOnClickListener(view -> alert.cancel());

        alert.show();

    }

    public void showalertdoc(){

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);

        EditText editText=(EditText) dialogView.findViewById(R.id.et_productsearch_alert);
        editText.setHint(resources.getString(R.string.search)+" "+ Shared_Preference_Common.getCipCaptionNeedFromSP(requireActivity()));
        ListView listview=(ListView) dialogView.findViewById(R.id.dailogrv_list);


        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            editText.getText().clear();
            dialog.dismiss();
        });

        // The adapter holds cip_listnew1 itself. Filtering works by refilling that same list and
        // calling notifyDataSetChanged(), so it must not be replaced with a new list.
        cuslistadapter = new cuslistadapter(requireActivity(), cip_listnew1,0,"0");
        listview.setAdapter(cuslistadapter);


        final android.app.AlertDialog alert=builder.create();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring match on "name". Empty text matches every row and
                // restores the full list. A row without "name" is skipped.
                cip_listnew1.clear();
                for (JSONObject row : cip_listnewall) {
                    try {
                        if (row.getString("name").toLowerCase().contains(s.toString().toLowerCase())) {
                            cip_listnew1.add(row);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                cuslistadapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        listview.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes the filtered list, not cip_listnewall.
            JSONObject value = cip_listnew1.get(position);
            Log.d("gg", String.valueOf(cip_listnew1.get(position)));

            try {
                // If a key is missing, the fields set before it keep their new values, the name is
                // not shown, and no check-in prompt appears. The dialog still closes.
                Dcrdatas.cipid = value.getString("id").toString();
                Dcrdatas.DCRCustName = value.getString("name").toString();
                Dcrdatas.DCRCIPName = value.getString("name").toString();
                Dcrdatas.DCRcipName = value.getString("name").toString();
                String hospital_cd=value.getString("hospital_code").toString();
                String hospital_nm=value.getString("hospital_name").toString();
                spinner_cip.setText(Dcrdatas.DCRCustName);
                if(!spinner_cip.getText().toString().equalsIgnoreCase("")) {
                    // The check-in prompt appears only when a name was set and this setting is
                    // "0".
                    if(Shared_Preference_Common.getCipSrtNd(requireActivity()).equals("0")) {
                        checkinalert(Dcrdatas.cipid,Dcrdatas.DCRCIPName,hospital_cd,hospital_nm);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            editText.getText().clear();
            alert.cancel();
        });

        alert.show();

    }

    public void checkinalert(final String cipid, final String DCRCIPName, final String hospital_cd, final String hospital_nm){

        final android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(requireActivity());

        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.doc_checkin, null);
        builder.setView(dialogView);

        Button tad_yes=(Button)dialogView.findViewById(R.id.btn_tpyes);
        Button tad_no=(Button)dialogView.findViewById(R.id.btn_tpno);


        final android.app.AlertDialog alert=builder.create();

        alert.setCancelable(false);

        tad_yes.setOnClickListener(view -> {
            // A check-in request is sent only when the geo-check setting is "0". Any other value
            // shows a toast and sends nothing.
            if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0")) {
                checkin_data(cipid,DCRCIPName,hospital_cd,hospital_nm);
            } else {
                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
            }

            alert.cancel();
        });

        tad_no.setOnClickListener(view -> {
            // Declining clears the chosen name so no CIP stays selected.
            spinner_cip.setText("");
            alert.cancel();
        });


        alert.show();

    }


    public void checkin_data ( String docid,  String DCRCustName, String hospital_cd, String hospital_nm) {

        ProgressDialog mProgressDialog = new ProgressDialog(requireActivity());
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        // Locale.ENGLISH keeps the digits in yyyy-MM-dd HH:mm:ss ASCII whatever the device locale.
        // This string is both sent as intime and stored as in_time.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String currentDateandTime = df.format(new Date());

        String div_code, sf_code, username;
        SQLite db = new SQLite(requireActivity());
        Cursor cursor1 = db.FetchLoginDetails();
        String Login_details = null;
        if (cursor1.moveToFirst()) {
            Login_details = cursor1.getString(cursor1.getColumnIndex("Log_Values"));
        }
        cursor1.close();

        Gson gson1 = new Gson();
        // The stored login JSON is a list, and its first entry supplies the division code, SF code
        // and username for the request.
        List<CustomerMe> logindeatils = gson1.fromJson(Login_details, new TypeToken<List<CustomerMe>>() {
        }.getType());

        div_code = logindeatils.get(0).getDivisionCode();
        sf_code = logindeatils.get(0).getSFCode();
        username = logindeatils.get(0).getUsername();
        // Coordinates already held in Dcrdatas are reused when they hold a value. Otherwise
        // LocationFinder is asked for a fix.
        if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") && !Dcrdatas.dcr_latitude
                .equalsIgnoreCase("") && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("") || !Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equalsIgnoreCase("0"))){
            selLat=Dcrdatas.dcr_latitude;
            selLong=Dcrdatas.dcr_longitute;

        }else {
            new LocationFinder(requireActivity(), location -> {
                mlocation = location;
                if (mlocation == null) {
                    Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("locdata123","\n"+ mlocation.getLatitude() + "-" + mlocation.getLongitude()+"\n"+Dcrdatas.dcr_latitude+"-"+Dcrdatas.dcr_longitute);
                    selLat=String.valueOf(mlocation.getLatitude());
                    selLong=String.valueOf(mlocation.getLongitude());
                }
            });
            Dcrdatas.dcr_latitude=selLat;
            Dcrdatas.dcr_longitute=selLong;
        }
        // selLat and selLong must parse as numbers here. An empty string makes Double.valueOf
        // throw NumberFormatException.
        Double Currentlatitude = Double.valueOf(String.valueOf(selLat));
        Double Currentlongitude = Double.valueOf(String.valueOf(selLong));
        Geocoder geocoder = new Geocoder(requireActivity(), Locale.getDefault());
        Log.d("loocc", Double.valueOf(selLat) + "--" + Double.valueOf(selLong));
        List<Address> addresses = null;
        if (!Currentlatitude.equals("0.0") && !Currentlongitude.equals("0.0")) {
            try {
                // At most one result is requested, and only its first address line is used. An
                // empty result gives "", and an IOException leaves addressText unchanged.
                addresses = geocoder.getFromLocation(Currentlatitude, Currentlongitude, 1);
                if (addresses.size() == 0) {
                    addressText = "";
                } else {
                    addressText = addresses.get(0).getAddressLine(0);
                }
                Log.d("cust_add", addressText);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The body is a one-element array, [{"Checkin": {...}}], sent as a string.
        JSONObject inputobj = new JSONObject();
        try {
            inputobj.put("cust_id", docid);
            inputobj.put("cust_name", DCRCustName);

            inputobj.put("lat", selLat);  //Lattitude
            inputobj.put("long", selLong); //Longititue
            inputobj.put("intime", currentDateandTime);
            inputobj.put("cust_add", addressText);
            // Type 6 matches the "6" stored as checkin_status below.
            inputobj.put("type", 6);
            inputobj.put("Mode", "Android-App");

            BatteryManager bm = (BatteryManager) getActivity().getSystemService(Context.BATTERY_SERVICE);
            // The battery level is a percentage from 0 to 100, sent as a string.
            mBatteryPercent = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            inputobj.put("battery", String.valueOf(mBatteryPercent));

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("Checkin", inputobj);

            JSONArray jary = new JSONArray();
            jary.put(jsonObj);

            Log.d("Checkin", jary.toString());

            APIInterface apiInterface = APIClient.getClient(requireActivity()).create(APIInterface.class);
            Map<String, String> stringStringMap = new HashMap<>();
            stringStringMap.put("axn", "dcr/save");
            stringStringMap.put("divisionCode", div_code);
            stringStringMap.put("sfCode", sf_code);
            stringStringMap.put("username", username);

            Log.d("Qryparam", stringStringMap.toString());

            final Call<JsonObject> listCall1 = apiInterface.getDataAsJObj(AppConfig.getBaseurl(), stringStringMap, jary.toString());

            if (isNetworkConnected()) {
                listCall1.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        //this callback is received while receive response from server
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("Stock_Success", String.valueOf(response.body()));
                        Log.d("Stock_successvalue", response.toString());

                        // Only HTTP 200 or 201 is parsed. Any other code dismisses the progress
                        // dialog and stores nothing.
                        if (response.code() == 200 || response.code() == 201) {

                            Log.d("Stock_call:Res", response.body().toString());

                            JSONObject jsonObject_1 = null;
                            try {
                                jsonObject_1 = new JSONObject(response.body().toString());
                                Boolean success = jsonObject_1.getBoolean("success");
                                // Local check-in state is written only when the server returns
                                // "success": true. A body without "success" falls into the catch.
                                if (success) {
                                    spinner_cip.setEnabled(false);
                                    checkin_dialog(addressText, selLat, selLong, currentDateandTime,"0");
                                    Shared_Preference_Common.putCheckindcr(requireActivity(), "Cip", docid,
                                            DCRCustName,currentDateandTime, "false","6");
                                    // The offline branch writes the same keys. Keep the two lists
                                    // in step.
                                    sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("checkin_status", "6");
                                    editor.putString("cust_name",DCRCustName );
                                    editor.putString("cust_id", docid);
                                    editor.putString("hosp_cust_name", hospital_nm);
                                    editor.putString("hosp_cust_id",hospital_cd);
                                    editor.putString("in_time",currentDateandTime );
                                    editor.apply();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    // A network failure dismisses the dialog, saves nothing locally and leaves the
                    // spinner enabled.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        //if error occurs in network transaction then we can get the error in this method.
                        if (mProgressDialog.isShowing())
                            mProgressDialog.dismiss();

                        Log.d("Checkin TAG", "onFailure : " + t.toString());
                    }
                });

            } else {
                if (mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Toast.makeText(requireActivity(), resources.getString(R.string.localysave), Toast.LENGTH_SHORT).show();
                // Offline, the same body and query map are queued under "checkinoffline" with
                // status "sending..". The check-in state is then stored as if the request had
                // succeeded.
                SQLite.SaveEntryToLocal("checkinoffline", jary.toString(), stringStringMap.toString(), "sending..");
                spinner_cip.setEnabled(false);
                sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                Shared_Preference_Common.putCheckindcr(requireActivity(), "Cip",docid,DCRCustName,currentDateandTime,"false","6");
                editor.putString("checkin_status", "6");
                editor.putString("cust_name",DCRCustName );
                editor.putString("cust_id", docid);
                editor.putString("hosp_cust_name", hospital_nm);
                editor.putString("hosp_cust_id",hospital_cd);
                editor.putString("in_time",currentDateandTime );
                editor.apply();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
