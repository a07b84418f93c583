package com.melratix.sanmedley.fragment.dcr;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CIPFragment extends Fragment {

    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hosp_list = new ArrayList<>();
    ArrayList<String> hosp_listid = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItemjwnew = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    public static int i_count_cip;
    Resources resources;
    List<CustomerMe> CustomerMeList;
    ArrayList<String> listHeaderParent = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> hospital_listnewall = new ArrayList<>();
    ArrayList<JSONObject> cip_listnew1 = new ArrayList<>();
    ArrayList<JSONObject> cip_listnewall = new ArrayList<>();
    ArrayList<Myjointworkclass> listClassGroupsCollection;
    Map<String, ArrayList<Myjointworkclass>> mapStandardsAndGroups;

    Location mlocation = null;
    static String selLat = "", selLong = "";

    /**
     * Builds the joint-work choices from the response, then adds an "independent" entry with the
     * user's own SF code at the end. CustomerMeList must hold at least one entry. An empty list
     * throws IndexOutOfBoundsException, which the JSONException catch does not handle.
     */
    private void parseJsonDatajointworknew(String jsonResponse) {
        try {
            JSONArray jsonarray = new JSONArray(jsonResponse);
            listItemjwnew.clear();
            Log.d("24", "4444");
            JSONObject jsonobject1 = new JSONObject();
            jsonobject1.put("id", CustomerMeList.get(0).getSFCode());
            jsonobject1.put("name", getResources().getString(R.string.independent));
            jsonarray.put(jsonobject1);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                String id = jsonobject.optString("id");
                String name = jsonobject.optString("name");
                Myjointworkclass listItem = new Myjointworkclass(id, name, false);
                listItemjwnew.add(listItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * List for FeedbackReport
     */
    ArrayList<String> feedbackreportlist = new ArrayList<>();
    ArrayList<String> feedbacktemplist = new ArrayList<>();
    ArrayList<String> feedbackreportlistid = new ArrayList<>();


    /**
     * A JSONException is only logged. Any other exception shows a toast, which needs the resources
     * field set.
     */
    private void parseJsonDatafeedbackreport(String jsonResponse) {
        try {
            try {
                Log.d("jsonResponse11", jsonResponse);
                JSONArray jsonarray = new JSONArray(jsonResponse);
                feedbackreportlist.clear();
                feedbackreportlistid.clear();
                // An empty array leaves one "" placeholder in both lists so they stay non-empty
                // and index-aligned.
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.optString("id");
                        String name = jsonobject.optString("name");
                        feedbackreportlist.add(name);
                        feedbackreportlistid.add(id);
                    }
                } else {
                    feedbackreportlist.add("");
                    feedbackreportlistid.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void parseJsonDatafeedbacktemp(String jsonResponse) {
        try {
            try {
                JSONArray jsonarray = new JSONArray(jsonResponse);
                feedbacktemplist.clear();
                // An empty array leaves one "" placeholder.
                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String name = jsonobject.optString("name");
                        feedbacktemplist.add(name);
                    }
                } else {
                    feedbacktemplist.add("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    int tadidcall = 0;
    int missedcall = 0;

    /**
     * Treats every row as a CIP entry. An empty array leaves one "" placeholder in cip_list and
     * cip_listid so both lists stay non-empty and index-aligned. A row missing hospital_code, name
     * or id throws at getString and ends the loop, keeping the rows added so far.
     */
    private void parseJsonData(String jsonResponse) {
        String townid = "";
        Dcrdatas.ADD_Cip = "0";

        try {
            JSONArray jsonarray = new JSONArray(jsonResponse);
            cip_list.clear();
            cip_listid.clear();
            cip_listnew1.clear();
            cip_listnewall.clear();
            String cmp_id = "";
            Log.e("jsonarray", jsonarray.toString());
            if (jsonarray.length() > 0) {

                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.getJSONObject(i);
                    townid = jsonobject.getString("hospital_code");
                    Log.e("towncode", townid + " 55 " + Dcrdatas.hospitalid);
                    // When tadidcall is 6 and missedcall is 55, every row is taken without the
                    // hospital filter. Otherwise a row is kept only when Dcrdatas.hospitalid is
                    // one whole entry of its comma-separated hospital_code.
                    if (tadidcall == 6 && missedcall == 55) {
                        String name = jsonobject.getString("name");
                        String id = jsonobject.getString("id");
                        cip_list.add(name);
                        cip_listid.add(id);
                        // cmp_id collects accepted ids as "id," and the leading comma makes every
                        // id comma-wrapped. After ids 5 and 12, ps is ",5,12,", so id 1 looks for
                        // ",1," and is not mistaken for part of 12. Only the first row per id
                        // reaches cip_listnew1 and cip_listnewall, but cip_list and cip_listid
                        // keep every row.
                        String ps = "," + cmp_id;
                        String cid = "," + jsonobject.optString("id") + ",";
                        int count = ps.indexOf(cid);
                        if (count < 0) {
                            cip_listnew1.add(jsonobject);
                            cip_listnewall.add(jsonobject);
                            cmp_id = cmp_id + jsonobject.optString("id") + ",";
                        }
                    } else if (("," + townid + ",").indexOf("," + Dcrdatas.hospitalid + ",") > -1) {
                        String name = jsonobject.getString("name");
                        String id = jsonobject.getString("id");
                        cip_list.add(name);
                        cip_listid.add(id);
                        String ps = "," + cmp_id;
                        String cid = "," + jsonobject.optString("id") + ",";
                        int count = ps.indexOf(cid);
                        if (count < 0) {
                            cip_listnew1.add(jsonobject);
                            cip_listnewall.add(jsonobject);
                            cmp_id = cmp_id + jsonobject.optString("id") + ",";
                        }
                    }
                }
            } else {
                cip_list.add("");
                cip_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills the hospital lists from rows chosen by one of three modes. Missing fields read as ""
     * through optString. A JSONException is only logged. Any other failure, including a
     * non-numeric radius preference in filterByFenc, shows a toast.
     */
    private void parseJsonDatas(String jsonResponse) {
        String cmp_id = "";
        try {
            try {
                JSONObject jsonobject;
                JSONArray jsonarray = new JSONArray(jsonResponse);
                hosp_list.clear();
                hosp_listid.clear();
                hospital_listnew1.clear();
                hospital_listnewall.clear();

                if (jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        jsonobject = jsonarray.getJSONObject(i);
                        String townid = jsonobject.optString("town_code");
                        Log.d("townid", Shared_Preference_Common.getclusterFromSP(requireActivity()) + " u " + townid + " xx " + Dcrdatas.str_clusterid);
                        // With tadidcall 6 and missedcall 6, the choice comes from the geofence
                        // when the CIP geofencing preference is "1", and from the stored cluster
                        // otherwise.
                        if (tadidcall == 6 && missedcall == 6) {

                            String sp_geofencingcip = Shared_Preference_Common.getSp_geofencingcip(requireActivity());
                            Log.d("FencSetup", sp_geofencingcip);
                            String cluster = Shared_Preference_Common.getclusterFromSP(requireActivity());
                            int fencFl = 0;
                            if (sp_geofencingcip.equals("1")) {
                                // With geofencing on, a row lacking lat or long keeps fencFl at 0
                                // and is left out.
                                if (!jsonobject.optString("lat").equals("") && !jsonobject.optString("long").equals(""))
                                    fencFl = filterByFenc(jsonobject.optString("lat"), jsonobject.optString("long"));
                            } else {
                                // && binds tighter than ||, so there are two alternatives. When
                                // multi_cluster is "0", the row's town_code must be one entry of
                                // the stored cluster list. Otherwise the stored cluster must be
                                // one entry of the row's town_code list.
                                if (Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0") && ("," + cluster + ",").indexOf("," + townid + ",") > -1 || !Shared_Preference_Common.getmulti_cluster(requireActivity()).equals("0") && (("," + townid + ",").indexOf("," + Shared_Preference_Common.getclusterFromSP(requireActivity()) + ",") > -1)) {
                                    fencFl = 1;
                                }
                            }
                            if (fencFl == 1) {
                                Log.d("fencFl", String.valueOf(fencFl));
                                String id = jsonobject.optString("id");
                                String name = jsonobject.optString("name");
                                hosp_list.add(name);
                                hosp_listid.add(id);
                                String ps = "," + cmp_id;
                                String cid = "," + jsonobject.optString("id") + ",";
                                int count = ps.indexOf(cid);
                                if (count < 0) {
                                    hospital_listnew1.add(jsonobject);
                                    hospital_listnewall.add(jsonobject);
                                    cmp_id = cmp_id + jsonobject.optString("id") + ",";
                                }
                            }


                        } else {
                            // With missedcall 55 the match uses Dcrdatas.str_clusterid; any other
                            // combination uses Dcrdatas.DCRClust_id.
                            if (tadidcall == 6 && missedcall == 55) {
                                if (("," + townid + ",").indexOf("," + Dcrdatas.str_clusterid + ",") > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    hosp_list.add(name);
                                    hosp_listid.add(id);
                                    String ps = "," + cmp_id;
                                    String cid = "," + jsonobject.optString("id") + ",";
                                    int count = ps.indexOf(cid);
                                    if (count < 0) {
                                        hospital_listnew1.add(jsonobject);
                                        hospital_listnewall.add(jsonobject);
                                        cmp_id = cmp_id + jsonobject.optString("id") + ",";
                                    }
                                }
                            } else {
                                if (("," + townid + ",").indexOf("," + Dcrdatas.DCRClust_id + ",") > -1) {
                                    String id = jsonobject.optString("id");
                                    String name = jsonobject.optString("name");
                                    hosp_list.add(name);
                                    hosp_listid.add(id);
                                    String ps = "," + cmp_id;
                                    String cid = "," + jsonobject.optString("id") + ",";
                                    int count = ps.indexOf(cid);
                                    if (count < 0) {
                                        hospital_listnew1.add(jsonobject);
                                        hospital_listnewall.add(jsonobject);
                                        cmp_id = cmp_id + jsonobject.optString("id") + ",";
                                    }
                                }
                            }
                        }


                        // Runs after every row. It removes repeated names and repeated ids
                        // separately, each list keeping first-seen order.
                        LinkedHashSet<String> hashSet = new LinkedHashSet<String>(hosp_list);
                        LinkedHashSet<String> hashSet2 = new LinkedHashSet<String>(hosp_listid);
                        hosp_list.clear();
                        hosp_list.addAll(hashSet);
                        hosp_listid.clear();
                        hosp_listid.addAll(hashSet2);
                        Log.d("DOC112", String.valueOf(hosp_list.size()));

                    }
                    sortlist(hospital_listnew1);
                    sortlist(hospital_listnewall);
                } else {
                    // An empty array leaves one "" placeholder in each list.
                    hosp_list.add("");
                    hosp_listid.add("");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(requireActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("Item Detailsinput1", e.getMessage());
        }
    }

    /**
     * Returns 1 when the point lat/lng lies within the configured radius of the current position,
     * else 0. A stored DCR position is reused. Otherwise a LocationFinder is started, and its
     * callback writes selLat/selLong when a fix arrives.
     */
    public int filterByFenc(String lat, String lng) {
        int geofence_available;

        double rad = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(requireActivity()));
        selLat = "";
        selLong = "";
        // The stored position counts unless latitude is "0.0" or longitude is empty. Because of
        // the inner ||, a longitude of "0.0" alone does not cause a new lookup while latitude is
        // set.
        if (!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")
                && (!Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0") || !Dcrdatas.dcr_latitude.equalsIgnoreCase(""))
                && !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
            selLat = Dcrdatas.dcr_latitude;
            selLong = Dcrdatas.dcr_longitute;
        } else {
            // The location arrives through the callback
            new LocationFinder(requireActivity(), location -> {
                mlocation = location;
                if (mlocation == null) {
                    Toast.makeText(requireActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("locdata123", "\n" + mlocation.getLatitude() + "-" + mlocation.getLongitude() + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                    selLat = String.valueOf(mlocation.getLatitude());
                    selLong = String.valueOf(mlocation.getLongitude());
                }
            });
            // Copies whatever selLat/selLong hold at this moment into the shared DCR position.
            Dcrdatas.dcr_latitude = selLat;
            Dcrdatas.dcr_longitute = selLong;
        }

        // When both stored coordinates are empty the point counts as outside (0).
        if (!(Dcrdatas.dcr_latitude.equalsIgnoreCase("") && Dcrdatas.dcr_longitute.equalsIgnoreCase(""))) {
            Double dis = distance(Double.parseDouble(selLat), Double.parseDouble(selLong), Double.parseDouble(lat), Double.parseDouble(lng));
            // The radius preference is multiplied by 1300 and compared with the distance in
            // metres. With rad 0.5 the limit is 650 m. A distance exactly equal to the limit
            // counts as inside.
            if (dis.compareTo(rad * 1300) == 1) {
                geofence_available = 0;
            } else {
                geofence_available = 1;
            }
        } else {
            geofence_available = 0;
        }
        return geofence_available;
    }

    /**
     * Haversine great-circle distance in metres on a sphere of radius 6,371,000 m. One degree of
     * latitude gives about 111,195 m.
     */
    public double distance(double lat1, double lng1, double lat2, double lng2) {

        double earthRadius = 6371000;
        double latDiff = Math.toRadians(lat2 - lat1);
        double lngDiff = Math.toRadians(lng2 - lng1);
        double a = Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(lngDiff / 2) * Math.sin(lngDiff / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        // Narrowing to float keeps about 7 significant digits, so 12345.678 m becomes about
        // 12345.68 m.
        double distance = (float) (earthRadius * c);

        Log.d("Distance", String.valueOf(distance));
        return distance;
    }

    /**
     * Asks the settings client whether high-accuracy location is enabled, with updates every 1000
     * ms and no faster than every 500 ms. setAlwaysShow(true) shows the enable dialog without a
     * "never" choice.
     */
    public void enableGPS() {

        LocationRequest locationRequest;
        locationRequest = new LocationRequest();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(requireActivity().getApplicationContext())
                        .checkLocationSettings(builder.build());

        result.addOnSuccessListener(requireActivity(), response -> {
            Debug.getLocation();

        });

        result.addOnFailureListener(requireActivity(), e -> {
            // The cast assumes every failure from checkLocationSettings is an ApiException.
            int statusCode = ((ApiException) e).getStatusCode();
            switch (statusCode) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        Log.i("Cipscreen", "PendingIntent INSAP.");

                        Log.v("LOACTION_SUCCESS", "ONFAILURE");

                        ResolvableApiException rae = (ResolvableApiException) e;
                        // The user's answer goes to the hosting activity's onActivityResult with
                        // request code 1000, not to this fragment.
                        rae.startResolutionForResult(requireActivity(), 1000);
                        // Show the dialog by calling startResolutionForResult().
                    } catch (IntentSender.SendIntentException sie) {
                        Log.i("Cipscreen", "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Toast.makeText(requireActivity(), "Location settings are inadequate, and cannot be " +
                            "fixed here. Fix in Settings.", Toast.LENGTH_LONG).show();
            }
        });
    }


    public void showSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(requireActivity());
        // Setting Dialog Title
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        // Setting Dialog Message
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        });
        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> dialog.cancel());

        // Showing Alert Message
        alertDialog.show();
    }

    public void alert(String msg) {
        // Not cancelable, so the only way out is OK, which opens HomeActivity.
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(msg);
        alertDialog.setCancelable(false);
        alertDialog.setButton(resources.getString(R.string.ok), (dialog, which) -> startActivity(new Intent(requireActivity(), HomeActivity.class)));
        alertDialog.show();
    }


    private void createGroupList() {
        if (listItem.size() > 0) {
            listHeaderParent.add(resources.getString(R.string.joint_wrk));
        }
    }

    /**
     * Each header is mapped to listClassGroupsCollection, which is rebuilt only for the joint-work
     * header.
     */
    private void createCollection(ArrayList<Myjointworkclass> list) {
        // preparing list data
        mapStandardsAndGroups = new LinkedHashMap<>();

        for (String jointwork : listHeaderParent) {
            if (jointwork.equals(resources.getString(R.string.joint_wrk))) {
                loadSubList(listItem);
            }


            mapStandardsAndGroups.put(jointwork, listClassGroupsCollection);
        }
    }

    private void loadSubList(ArrayList<Myjointworkclass> list) {
        listClassGroupsCollection = new ArrayList<>();


        for (Myjointworkclass myjointwork : list) {

            listClassGroupsCollection.add(myjointwork);

        }
    }

    /**
     * @return users Id separated with delimiter $$
     */
    private String getUserIds() {
        String users = "";
        // i_count_cip is static, so its value is shared by every instance of this fragment.
        if (i_count_cip == 0) {           /*No Jointwork*/
            users = "";
        } else {
            if (listItem.size() > 0) {
                for (int i = 0; i < listItem.size(); i++) {
                    if (listItem.get(i).isSelected()) {
                        users = users + listItem.get(i).getJointworkid() + "$$";
                    }
                }
            }
            // Drops the trailing "$$", so selected ids a and b give "a$$b" rather than "a$$b$$".
            users = users.substring(0, users.length() - 2);
        }
        return users;
    }

    /**
     * @return users Names separated with delimiter $$
     */
    private String getUserNames() {
        String users = "";
        if (i_count_cip == 0) {                /*No Jointwork*/
            users = "";
        } else {
            if (listItem.size() > 0) {
                for (int i = 0; i < listItem.size(); i++) {
                    if (listItem.get(i).isSelected()) {
                        users = users + listItem.get(i).getJointworkname() + "$$";
                    }
                }
            }
            // Drops the trailing "$$", so selected names A and B give "A$$B".
            users = users.substring(0, users.length() - 2);
        }
        return users;
    }
}
