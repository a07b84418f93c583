package com.melratix.sanmedley.activity.mydayplan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.navigation.NavigationView;
import com.melratix.sanmedley.Fragment_Activity.adapter.MultiClusterCheckAdapter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener_cluster;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDayPlanActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    String TPClusterCode, HQCode, HQName, ClusterName, ClusterCode;
    TextView notetxt;
    EditText et_hq;
    EditText et_clustrers;
    Resources resources;
    /**
     * Empty until Done is first pressed with a selection. While empty, an empty selection defaults
     * to all clusters.
     */
    String FirstTimeClusterEmpty = "";
    List<CustomerMe> CustomerMeList;
    SQLite sqlite;
    /**
     * These lists are static, so they keep their contents across activity instances until they are
     * cleared.
     */
    public static ArrayList<Multicheckclass_clust> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list_temp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_listtp = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    /**
     * The defaults equal the "0.0" value treated as "not captured". These fields are static, so
     * they outlive this activity instance.
     */
    static String selLat = "0.0";
    static String selLong = "0.0";
    String strClustID = "", strClustName = "";

    public static String strClustIDnew = "";
    String cluster_id = "";

    GPSTracker gpsTrack;
    MultiClusterCheckAdapter muladapter;

    /**
     * Builds the cluster choices for cluster_id from the cached town master, marking which ones
     * are preselected from the stored day plan. It fills Clust_list, Clust_listtp, Clust_list_temp
     * and arrayList_clust.
     */
    private void ParseJsonMultiClusterWithFilter(String cluster_id) {
        String resp_cluster_tp = GetSQLiteData("town_master_" + cluster_id);
        if (resp_cluster_tp != null && !resp_cluster_tp.isEmpty() && !resp_cluster_tp.equals("null") && !resp_cluster_tp.equals("[]")) {

            // GetSQLiteData returns "" when there is no row, so the isEmpty check covers a missing
            // plan.
            String Resp_tp02 = GetSQLiteData("mypln");
            if (!Resp_tp02.isEmpty() && !Resp_tp02.equals("null") && !Resp_tp02.equals("[]")) {
                // Requires CustomerMeList to hold at least one entry. MR users take the second
                // branch, which reads cluster fields only and never touches the HQ values.
                if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                    try {
                        Clust_list.clear();
                        Clust_listtp.clear();
                        notetxt.setVisibility(View.GONE);

                        JSONArray arr_tp02 = new JSONArray(Resp_tp02);
                        // Only the first plan entry is read. An empty array throws a
                        // JSONException, which is caught below and leaves the lists cleared.
                        JSONObject json_tp02 = arr_tp02.getJSONObject(0);

                        // TP_HQCode decides which branch reads the HQ fields. In this branch, a
                        // missing HQNm blanks both HQName and ClusterCode.
                        if (json_tp02.has("TP_HQCode")) {
                            if (json_tp02.has("HQCd")) {
                                HQCode = json_tp02.optString("HQCd");
                            } else {
                                HQCode = "";
                            }
                            if (json_tp02.has("HQNm")) {
                                HQName = json_tp02.getString("HQNm");
                                ClusterCode = json_tp02.optString("clusterid");
                            } else {
                                HQName = "";
                                ClusterCode = "";
                            }
                            ClusterName = json_tp02.optString("clstrName");
                            TPClusterCode = json_tp02.optString("TP_cluster");

                            JSONArray arr_tp1 = new JSONArray(resp_cluster_tp);
                            if (arr_tp1.length() > 0) {
                                String Clusters = "";
                                for (int i = 0; i < arr_tp1.length(); i++) {
                                    JSONObject json_tp1 = arr_tp1.getJSONObject(i);
                                    String id = json_tp1.getString("id");
                                    // Membership test on a comma-separated id list. The leading
                                    // comma keeps id "2" from matching "12", and it only finds the
                                    // last id if TPClusterCode ends with a comma. For example,
                                    // "12,15," becomes ",12,15,", which contains ",15,", but
                                    // "12,15" would not.
                                    if (("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                        String name = json_tp1.getString("name");
                                        // Here the checkbox comes from TPClusterCode. The outer
                                        // test already required the id to be in that list, so in
                                        // this branch it is always true.
                                        if (MyDayPlanStatus() == 2) {
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + TPClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            // The same object goes into both lists, so ticking it
                                            // in the dialog changes what both lists see.
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        } else {
                                            // Otherwise the checkbox comes from ClusterCode. This
                                            // is also a comma-joined list and needs the same
                                            // trailing comma for its last id to match.
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + ClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        }
                                    }
                                }

                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);

                                // arrayList_clust keeps the unfiltered set that FilterMultiCluster
                                // rebuilds Clust_list from. It must be filled here before any
                                // search runs.
                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                // Clusters ends with a comma, for example "North,South,". The
                                // field is only filled when status is 2 and at least one cluster
                                // matched.
                                if (!Clusters.equalsIgnoreCase("") && MyDayPlanStatus() == 2) {
                                    et_clustrers.setText(Clusters);
                                }
                            }
                        } else {
                            // With the headquarters field empty, the first HQ set is used.
                            // Otherwise the typed name is matched case-insensitively against HQNm,
                            // HQNm2 and HQNm3. If none match, the earlier HQ and cluster values
                            // are kept.
                            if (et_hq.getText().toString().equalsIgnoreCase("") || et_hq.getText().toString().isEmpty()) {
                                HQCode = json_tp02.optString("HQCd");
                                HQName = json_tp02.optString("HQNm");
                                ClusterCode = json_tp02.optString("clusterid");
                                ClusterName = json_tp02.optString("clstrName");
                            } else {
                                if (et_hq.getText().toString().equalsIgnoreCase(json_tp02.optString("HQNm"))) {
                                    HQCode = json_tp02.optString("HQCd");
                                    HQName = json_tp02.optString("HQNm");
                                    ClusterCode = json_tp02.optString("clusterid");
                                    ClusterName = json_tp02.optString("clstrName");
                                } else if (et_hq.getText().toString().equalsIgnoreCase(json_tp02.optString("HQNm2"))) {
                                    HQCode = json_tp02.optString("HQCd2");
                                    HQName = json_tp02.optString("HQNm2");
                                    ClusterCode = json_tp02.optString("clusterid2");
                                    ClusterName = json_tp02.optString("clstrName2");
                                } else if (et_hq.getText().toString().equalsIgnoreCase(json_tp02.optString("HQNm3"))) {
                                    HQCode = json_tp02.optString("HQCd3");
                                    HQName = json_tp02.optString("HQNm3");
                                    ClusterCode = json_tp02.optString("clusterid3");
                                    ClusterName = json_tp02.optString("clstrName3");
                                }
                            }
                            TPClusterCode = json_tp02.optString("TP_cluster");
                            JSONArray arr_tp1 = new JSONArray(resp_cluster_tp);
                            if (arr_tp1.length() > 0) {
                                String Clusters = "";
                                for (int i = 0; i < arr_tp1.length(); i++) {
                                    JSONObject json_tp1 = arr_tp1.getJSONObject(i);
                                    String id = json_tp1.getString("id");
                                    if (("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                        String name = json_tp1.getString("name");
                                        if (MyDayPlanStatus() == 2) {
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + TPClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        } else {
                                            boolean checkbox = false;
                                            String clusterId_tp_hq = ("," + ClusterCode);
                                            String clusterToCheck = ("," + id + ",");
                                            boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                            if (isChecked) {
                                                checkbox = true;
                                            }
                                            Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                            Clust_list.add(mu);
                                            Clust_listtp.add(mu);
                                            Clusters = Clusters + name + ",";
                                        }
                                    }
                                }

                                Clust_list_temp.clear();
                                Clust_list_temp.addAll(Clust_list);

                                arrayList_clust.clear();
                                arrayList_clust.addAll(Clust_list);
                                if (!Clusters.equalsIgnoreCase("") && MyDayPlanStatus() == 2) {
                                    et_clustrers.setText(Clusters);
                                }
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Clust_list.clear();
                        Clust_listtp.clear();
                        notetxt.setVisibility(View.GONE);

                        JSONArray arr_tp02 = new JSONArray(Resp_tp02);
                        JSONObject json_tp02 = arr_tp02.getJSONObject(0);

                        ClusterCode = json_tp02.optString("clusterid");
                        ClusterName = json_tp02.optString("clstrName");

                        TPClusterCode = json_tp02.optString("TP_cluster");
                        JSONArray arr_tp1 = new JSONArray(resp_cluster_tp);
                        if (arr_tp1.length() > 0) {
                            String Clusters = "";
                            for (int i = 0; i < arr_tp1.length(); i++) {
                                JSONObject json_tp1 = arr_tp1.getJSONObject(i);
                                String id = json_tp1.getString("id");
                                if (("," + TPClusterCode).indexOf("," + id + ",") > -1) {
                                    String name = json_tp1.getString("name");
                                    if (MyDayPlanStatus() == 2) {
                                        boolean checkbox = false;
                                        String clusterId_tp_hq = ("," + TPClusterCode);
                                        String clusterToCheck = ("," + id + ",");
                                        boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                        if (isChecked) {
                                            checkbox = true;
                                        }
                                        Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                        Clust_list.add(mu);
                                        Clust_listtp.add(mu);
                                        Clusters = Clusters + name + ",";
                                    } else {
                                        boolean checkbox = false;
                                        String clusterId_tp_hq = ("," + ClusterCode);
                                        String clusterToCheck = ("," + id + ",");
                                        boolean isChecked = clusterId_tp_hq.contains(clusterToCheck);
                                        if (isChecked) {
                                            checkbox = true;
                                        }
                                        Multicheckclass_clust mu = new Multicheckclass_clust(id, name, "", checkbox);
                                        Clust_list.add(mu);
                                        Clust_listtp.add(mu);
                                        Clusters = Clusters + name + ",";
                                    }
                                }
                            }

                            Clust_list_temp.clear();
                            Clust_list_temp.addAll(Clust_list);

                            arrayList_clust.clear();
                            arrayList_clust.addAll(Clust_list);
                            if (!Clusters.equalsIgnoreCase("") && MyDayPlanStatus() == 2) {
                                et_clustrers.setText(Clusters);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // With no town master data for this cluster, the visible lists are emptied but
            // arrayList_clust is not, and a sync hint is shown instead.
            Clust_list.clear();
            Clust_listtp.clear();
            if (!CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Sync Relevant " + resources.getString(R.string.headquater) + ".");
            } else {
                notetxt.setVisibility(View.VISIBLE);
                notetxt.setText("Data Not Available. Do Master Sync.");
            }
        }
    }

    public void ShowMultipleClusterAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View convertView = (View) getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText searchProduct = (EditText) convertView.findViewById(R.id.search_multiple);

        TextView tv_searchheader_mul = convertView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(convertView);

        // The dialog cannot be dismissed by back or an outside tap, so Done is the only way out
        // and always runs the handler.
        builder.setCancelable(false);
        searchProduct.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(this));

        RecyclerView rv_mulitlist = (RecyclerView) convertView.findViewById(R.id.dailogrv_list_mul);

        // The adapter holds Clust_list itself. FilterMultiCluster rewrites that list in place, so
        // the rows shown follow the filter without creating a new adapter.
        muladapter = new MultiClusterCheckAdapter(Clust_list, getApplicationContext(), (new OnCampaignClicklistener_cluster() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass_clust t) {
                if (t != null) {
                    // listSelectedclust is static and is not cleared when the dialog opens, so it
                    // carries over between openings.
                    listSelectedclust.add(t);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass_clust t) {
                if (t != null) {
                    listSelectedclust.remove(t);
                }
            }
        }));
        builder.setNegativeButton(getResources().getString(R.string.done), (dialog, which) -> {
            // The first time nothing is selected, all clusters are selected by default
            if (Clust_list.size() > 0 && listSelectedclust.size() == 0 && FirstTimeClusterEmpty.equalsIgnoreCase("")) {
                // The text fields below still come only from items whose isChecked is true, not
                // from listSelectedclust.
                listSelectedclust.addAll(Clust_list);
            }
            if (listSelectedclust.size() > 0) {
                // Marks that a selection has been confirmed, so the select-all default never
                // applies again in this activity.
                FirstTimeClusterEmpty = "1";
                // Clearing the search box fires the TextWatcher, which calls
                // FilterMultiCluster("") and restores Clust_list to every cluster. The loop below
                // then builds the text from all clusters, not just the filtered ones, so this must
                // stay before the loop.
                searchProduct.getText().clear();
                strClustName = "";
                strClustID = "";

                for (Multicheckclass_clust mu : Clust_list) {
                    if (mu.isChecked() == true) {
                        strClustName = strClustName + mu.getStrname() + ",";
                        // Ids and names are joined with a trailing comma, for example "12,15,".
                        // This matches the format the membership test in
                        // ParseJsonMultiClusterWithFilter needs.
                        strClustID = strClustID + mu.getStrid() + ",";
                        cluster_id = strClustID;
                        strClustIDnew = strClustID;
                        et_clustrers.setText(strClustName);
                        // These shared fields are reassigned on every checked item, so they end up
                        // holding the full joined strings from the last checked cluster.
                        Dcrdatas.str_clusterid = strClustName;
                        Dcrdatas.multicluster = strClustID;
                        Dcrdatas.mypln_clusterid = strClustID;
                        Dcrdatas.mypln_cluster = strClustName;
                        Dcrdatas.missed_cluster = strClustName;
                    }
                }
                // Snapshot of the selection, kept separately from the list the adapter callbacks
                // keep changing.
                listSelectedClustnew.clear();
                listSelectedClustnew.addAll(listSelectedclust);
                // Nothing was checked even though the selection list was non-empty, so the cluster
                // text and multicluster are cleared.
                if (strClustName.equalsIgnoreCase("")) {
                    et_clustrers.setText("");
                    Dcrdatas.multicluster = "";
                }
            } else {
                et_clustrers.setText("");
                Dcrdatas.multicluster = "";
            }

            dialog.dismiss();
        });
        rv_mulitlist.setLayoutManager(new LinearLayoutManager(this));
        rv_mulitlist.setItemAnimator(new DefaultItemAnimator());
        rv_mulitlist.setAdapter(muladapter);

        AlertDialog adialog = builder.create();

        searchProduct.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = searchProduct.getText().toString().toLowerCase(Locale.getDefault());
                FilterMultiCluster(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        adialog.show();

    }

    public void FilterMultiCluster(String charText) {

        charText = charText.toLowerCase(Locale.getDefault());
        Clust_list.clear();
        // An empty query restores the full list. Any other query keeps the names containing it,
        // ignoring case.
        if (charText.length() == 0) {
            Clust_list.addAll(arrayList_clust);

        } else {
            for (Multicheckclass_clust wp : arrayList_clust) {
                if (wp.getStrname().toLowerCase().contains(charText)) {
                    Clust_list.add(wp);
                }
            }

        }

        muladapter.notifyDataSetChanged();
    }

    /**
     * Returns the stored value for key, or "" when no row exists. The cursor is closed before
     * returning.
     */
    public String GetSQLiteData(String key) {
        sqlite = new SQLite(this);
        String values = "";
        Cursor MasterSyncData = sqlite.getAllMasterSyncData(key);
        if (MasterSyncData.moveToFirst()) {
            values = MasterSyncData.getString(MasterSyncData.getColumnIndex("Master_Sync_Values"));
        }
        MasterSyncData.close();
        return values;
    }

    /**
     * Asks for the permission when missing and returns false straight away. A grant made in the
     * system prompt only shows up on a later call. Request code is 1.
     */
    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    /**
     * Only prompts for the GPS setting when fine location is already granted and the GPS provider
     * is off.
     */
    public void EnableGPS() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (isFineLocationPermissionGranted()) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }

    }

    public void location() {
        gpsTrack = new GPSTracker(this);

        if (!gpsTrack.canGetLocation()) {
            Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        } else {
            // Updates every 10 s, never faster than every 3 s, at high accuracy. The callback
            // removes itself after the first result.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // Returns without requesting updates when neither fine nor coarse location is granted.
            // selLat and selLong keep their previous values.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.getFusedLocationProviderClient(MyDayPlanActivity.this).requestLocationUpdates(locationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(@NonNull LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Only a single fix is needed
                    LocationServices.getFusedLocationProviderClient(MyDayPlanActivity.this.getApplicationContext()).removeLocationUpdates(this);
                    if (locationResult.getLocations().size() > 0) {
                        // The last location in the batch is the newest.
                        int latestlocindex = locationResult.getLocations().size() - 1;
                        double lati = locationResult.getLocations().get(latestlocindex).getLatitude();
                        double longi = locationResult.getLocations().get(latestlocindex).getLongitude();
                        Location location = new Location("providerNA");

                        location.setLatitude(lati);
                        location.setLongitude(longi);
                        selLat = "";
                        selLong = "";
                        selLat = String.valueOf(lati);
                        selLong = String.valueOf(longi);
                        Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);

                        // String.valueOf(0.0) gives "0.0", so a zero on either axis counts as a
                        // location that was not captured.
                        if (selLat.equals("0.0") || selLong.equals("0.0")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        } else if (selLat.equals("") || selLong.equals("")) {
                            ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                        }
                    }
                }
            }, Looper.getMainLooper());
        }
    }

}
