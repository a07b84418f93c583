package com.melratix.sanmedley.fragment.dcr;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.storage.SQLite;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CIPFragment extends Fragment {

    TextView tv_activitycount;
    Resources resources;
    SQLite SQLite;
    SharedPreferences sharedpreferences;
    int tadidcall = 0;
    String storingdata="";
    /* Location finder variable */
    static String selLat = "", selLong = "";
    Location mlocation = null;
    String strcip;

    ArrayList<String> editctrlid = new ArrayList<>();
    ArrayList<String> editactivity = new ArrayList<>();
    ArrayList<String> mainid = new ArrayList<>();
    ArrayList<String> groupid = new ArrayList<>();
    ArrayList<String> jsondata = new ArrayList<>();
    ArrayList<String> dynamicscreendata = new ArrayList<>();

    /**
     * Builds one JSON string per activity group from the edit lists and stores them '~'-joined
     * under "jsondatakey" in "mypref". It then shows the group count in tv_activitycount, so that
     * view must already be set. Any failure, such as missing login details or mismatched list
     * sizes, ends in the outer catch and nothing is saved.
     */
    public void subeditdata() {
        jsondata.clear();

        final Date date = new Date();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat currDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String acrdate = currDate.format(date);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Same calendar day as acrdate with the time forced to 00:00:00, so every row of the day
        // shares one dcr_date.
        String dcrdate = dateFormat.format(date) + " 00:00:00";
        Log.d("acrdate", acrdate);
        Log.d("dcrdate", dcrdate);

        SQLite localSQLite = new SQLite(requireActivity());
        @SuppressLint("Recycle") Cursor cur = localSQLite.FetchLoginDetails(); String values = null;
        if (cur.moveToFirst()) {
            values = cur.getString(cur.getColumnIndex("Log_Values"));
        }
        cur.close();
        // Only the first login record is used. If no login row exists, values stays null and
        // items.get(0) below throws.
        List<CustomerMe> items = new Gson().fromJson( values, new TypeToken<List<CustomerMe>>() {}.getType());

        JSONArray jsoncreatid;
        JSONObject main = new JSONObject();
        // One object is reused for every row; each row's fields overwrite the previous ones
        JSONObject childobj = new JSONObject();

        dynamicscreendata.clear();
        try {
            Log.d("logsize", String.valueOf(editctrlid.size()));
            // mainid, editactivity and groupid are read at the same index i, so they must stay in
            // step. editactivity.get(i) must hold a JSON array text of rows.
            for (int i = 0; i < mainid.size(); i++) {
                jsoncreatid = new JSONArray();
                JSONArray json = new JSONArray(editactivity.get(i));

                for (int j = 0; j < json.length(); j++) {
                    JSONObject row = json.getJSONObject(j);
                    String ctrlid = row.getString("Ctrl_id");
                    String creatid = row.getString("Creation_id");
                    String creatcode = row.getString("Creation_Code");
                    String creatvalues = row.getString("Creation_Name");

                    // Rows with Ctrl_id 14 or 16 are never sent. A group made only of such rows
                    // still yields an entry with an empty "val" array.
                    if (!(ctrlid.equals("14") || ctrlid.equals("16"))) {
                        childobj.put("SF", items.get(0).getSFCode());
                        // Drops one trailing comma, e.g. "3,4," becomes "3,4".
                        childobj.put("div", items.get(0).getDivisionCode().replaceAll(",$", ""));
                        childobj.put("act_date", acrdate);
                        childobj.put("dcr_date", dcrdate);
                        childobj.put("update_time", acrdate);
                        childobj.put("slno", mainid.get(i));
                        childobj.put("ctrl_id", ctrlid);
                        childobj.put("creat_id", creatid);
                        childobj.put("group_creat_id", groupid.get(i));
                        childobj.put("WT", "0");
                        childobj.put("Pl", "0");
                        childobj.put("lat", "");
                        childobj.put("lng", "");
                        childobj.put("cusname", Dcrdatas.DCRCustName);
                        // Code 6 sends the CIP id as the customer code, otherwise the transaction
                        // detail code.
                        if (tadidcall == 6) {
                            childobj.put("cus_code", Dcrdatas.cipid);
                        }else {
                            childobj.put("cus_code", Dcrdatas.trandetailcode);
                        }
                        childobj.put("DataSF", items.get(0).getSFCode());
                        childobj.put("type", "6");

                        if (ctrlid.equals("1")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("0")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("2")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("3")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("4")) {
                            // Date and time pickers still showing their prompt text count as unset
                            // and are sent as empty values and codes.
                            if (creatvalues.equals("Select Date")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("5")) {
                            if (creatvalues.equals("Select From Date")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("6")) {
                            if (creatvalues.equals("Select Time")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("7")) {
                            if (creatvalues.equals("Select From Time")) {
                                childobj.put("values", "");
                                childobj.put("codes", "");
                            } else {
                                childobj.put("values", creatvalues);
                                childobj.put("codes", creatcode);
                            }
                        } else if (ctrlid.equals("11")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("8")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("9")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("10")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("12")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("13")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("17")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        } else if (ctrlid.equals("18")) {
                            childobj.put("values", creatvalues);
                            childobj.put("codes", creatcode);
                        }
                        Log.d("editJsondata", childobj.toString());

                        // Snapshot the shared object now. The next row overwrites its fields, so
                        // adding childobj itself would leave every entry showing the last row.
                        jsondata.add(childobj.toString());
                    }
                }
                for (int k = 0; k < jsondata.size(); k++) {
                    try {
                        jsoncreatid.put(new JSONObject(jsondata.get(k)));
                        Log.d("Json_data11", jsondata.get(k));
                    } catch (JSONException e) {
                        Log.d("Error", e.toString());
                    }
                }
                // main is reused across groups, so "val" is replaced each time and its string form
                // is taken right away.
                main.put("val", jsoncreatid);
                Log.d("Json_data", main.toString());
                dynamicscreendata.add(main.toString());
                // Cleared per group so the next group's array gets only its own rows.
                jsondata.clear();

            }
            // Each group string ends with '~'. For two groups this gives "A~B~", which the count
            // below trims to "A~B" and splits into 2.
            for (int t = 0; t < dynamicscreendata.size(); t++) {
                storingdata += dynamicscreendata.get(t) + "~";
            }
            sharedpreferences = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("jsondatakey", storingdata);
            editor.apply();
            Log.d("jsondatasize", storingdata);
            if (!storingdata.equals("")) {
                // Without stripping the trailing '~' first, a dangling separator could be read as
                // an extra entry.
                storingdata = storingdata.replaceAll("~$", "");
                Log.d("check_me_plzzzzzz", storingdata);
                String[] value_data_split = storingdata.split("~");
                Log.d("actlength", String.valueOf(value_data_split.length));
                if (value_data_split.length> 1) {
                    tv_activitycount.setText(String.valueOf(value_data_split.length));
                } else if (value_data_split.length== 1) {
                    tv_activitycount.setText("1");
                } else {
                    tv_activitycount.setText("0");
                }

            } else {
                Log.d("check_me_plz", "123456789");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Recounts saved groups from the same "jsondatakey" text that subeditdata writes. check is
     * only logged. An empty store leaves the count label unchanged.
     */
    public void actcount(String check) {
        Log.d("check_val", check);

        String data = requireActivity().getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("jsondatakey","");

        Log.d("check_me_plz", data);

        if(!data.equals("")) {
            data = data.replaceAll("~$", "");

            Log.d("check_me_plzzzzzz", data);

            String[] value_data_split = data.split("~");

                for (int i = 0; i <  value_data_split.length; i++) {

                    Log.d("check_me_value",  value_data_split[i]);
                }
            Log.d("actlength", String.valueOf(value_data_split.length));
            if ( value_data_split.length> 1) {
                tv_activitycount.setText(String.valueOf(value_data_split.length));
            } else if ( value_data_split.length== 1) {
                tv_activitycount.setText("1");
            } else {
                tv_activitycount.setText("0");
            }

        } else {
            Log.d("check_me_plz", "123456789");
        }


    }
    /**
     * Sorts in place by "name", ignoring case. Objects whose "name" cannot be read compare as
     * equal, so their relative position is not defined by name.
     */
    public void sortlist(ArrayList<JSONObject> jsonList) {

        Collections.sort(jsonList, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String val1;
                String val2;
                try {
                    val1 = a.getString("name").toLowerCase();
                    val2 = b.getString("name").toLowerCase();
                    return val1.compareTo(val2);
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                return 0;

            }

        });
    }

    /*  Location finder*/
    public void location() {
        // Cleared first so coordinates from an earlier call are never reused. These fields are
        // static and shared by every instance.
        selLat = "";
        selLong = "";
        // Without fine location permission nothing is checked, submitted or shown.
        if (isFineLocationPermissionGranted()) {
            LocationManager lm = (LocationManager) requireActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // With GPS off, the user is only asked to enable it when the geo check flag is "0". No
            // submit happens on this path.
            if (!gps_enabled) {
                /*GPS not ON*/
                if (Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
                    enableGPS();
                }
            } else {
                /*GPS ON*/
                if (Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0") ||
                        (Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") &&
                                Dcrdatas.dcr_latitude.equalsIgnoreCase("")) ||
                        Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    // Reached when latitude is "0.0", or longitude is "0.0" while latitude is
                    // empty, or longitude is empty. In other words, the DCR has no usable stored
                    // position.
                    new LocationFinder(requireActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location) {
                            mlocation = location;
                            if (mlocation == null) {
                                Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                            } else {
                                String s = "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude
                                        + "-" + Dcrdatas.dcr_longitute;
                                Log.d("locdata123", s);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    // Copies whatever selLat/selLong hold at this point. If the callback has not
                    // yet run, they are still the empty strings set above.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                } else {
                    // Reuse the location already captured for this DCR
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                }
                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
                // A geo check flag other than "0" skips coordinate validation and proceeds at
                // once.
                if (!Shared_Preference_Common.getGeoChkFromSP(requireActivity()).equals("0")) {
                    if (Dcrdatas.Intent_value == 1) {
                        back();
                    } else {
                        submit1();
                    }
                } else if (!(selLat == null) && (selLat.equals("0.0"))

                        && (!(selLong == null) && (selLong.equals("0.0")))) {
                    // Both coordinates exactly "0.0" are treated as no location captured.
                    alertloc(resources.getString(R.string.loc_notcapture));
                } else if (selLat.equalsIgnoreCase("") || selLat.equalsIgnoreCase("")) {
                    alertloc(resources.getString(R.string.loc_notcapture));
                } else {
                    if (Dcrdatas.Intent_value == 1) {
                        back();
                    } else {
                        submit1();
                    }
                }
            }
        }
    }
    // location Dialog
    public void alertloc(String data) {
        // The title comes from getResources(), while the button text uses the resources field, so
        // that field must be set before this dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(data);
        alertDialog.setButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                // retry capturing the location
                location();
            }
        });
        alertDialog.show();
    }

    private void Cip_data() {
        // The CIP master is loaded only for code 6, keyed by the current SF code. Otherwise strcip
        // keeps its earlier value.
        if(tadidcall==6){
            Log.d("cip1", Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
            strcip = getvalues("Cip_master_"+Shared_Preference_Common.getsfcodeFromSP(requireActivity()));
        }
        // The stored text may be the literal word "null", so it is checked besides null and empty.
        if (strcip != null && !strcip.isEmpty() && !strcip.equals("null")) {
            parseJsonData(strcip);
        }
    }

}
