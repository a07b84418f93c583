package com.melratix.sanmedley.activity.mydayplan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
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
import com.melratix.sanmedley.activity.tp.activity.TourPlanCalenderActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnCampaignClicklistener_cluster;
import com.melratix.sanmedley.modelclass.Multicheckclass_clust;
import com.melratix.sanmedley.storage.SQLite;
import com.melratix.sanmedley.util.GPSTracker;
import com.melratix.sanmedley.util.TimeUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDayPlanOldActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, LocationListener {

    List<CustomerMe> CustomerMeList;

    Resources resources;
    SQLite sqlite;
    GPSTracker gpsTrack;
    int i = 0;
    String FirstTimeClusterEmpty = "";
    String cluster_id = "";
    String strClustID = "";
    String strClustName = "";
    /**
     * These default to "0.0", the same value the location callback rejects as not captured.
     */
    static String selLat = "0.0";
    static String selLong = "0.0";
    public static String hd_sfcode;
    /**
     * These static lists outlive the activity, so selections persist across instances until they
     * are changed.
     */
    public static ArrayList<Multicheckclass_clust> listSelectedClustnew = new ArrayList<>();
    public static ArrayList<Multicheckclass_clust> listSelectedclust = new ArrayList<>();
    EditText et_clustrers;
    public static ArrayList<Multicheckclass_clust> arrayList_clust = new ArrayList<>();
    /**
     * The adapter holds this list directly, so it is filtered in place rather than replaced.
     */
    public static ArrayList<Multicheckclass_clust> Clust_list = new ArrayList<>();
    MultiClusterCheckAdapter muladapter;

    public static int Clust_status = 0;

    public static String strClustIDnew = "";


    public void ShowMultipleClusterAlert() {

        Log.d("clust_status", String.valueOf(Clust_status));

        // Once a confirmation sets Clust_status to 1, the cluster data is not parsed again, so
        // reopening the dialog keeps the earlier ticks and list.
        if (Clust_status != 1) {

            String StrClusterData;
            // CustomerMeList must hold at least one entry. MR users read their own town master,
            // and all others read the master of hd_sfcode.
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                StrClusterData = GetSQLiteData("town_master_" + Shared_Preference_Common.getsfcodeFromSP(MyDayPlanOldActivity.this));
            } else {
                StrClusterData = GetSQLiteData("town_master_" + hd_sfcode);
            }

            // Absent, empty, "null" and "[]" data leave the current cluster list untouched.
            if (StrClusterData != null && !StrClusterData.isEmpty()) {
                if (!StrClusterData.equals("null")) {
                    if (!StrClusterData.equalsIgnoreCase("[]")) {
                        // A getmulti_cluster value of "0" selects the multi-cluster parser, and
                        // any other value selects the single-cluster parser.
                        if (Shared_Preference_Common.getmulti_cluster(MyDayPlanOldActivity.this).equals("0")) {
                            ParseJsonMultiClusterData(StrClusterData);
                        } else {
                            ParseJsonSingleClusterData(StrClusterData);
                        }
                    }
                }
            }
        }


        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyDayPlanOldActivity.this);
        View dialogView = getLayoutInflater().inflate(R.layout.multiple_openmodal, null);
        final EditText editText = dialogView.findViewById(R.id.search_multiple);
        TextView tv_searchheader_mul = dialogView.findViewById(R.id.tv_searchheader_mul);
        builder.setView(dialogView);
        // The dialog cannot be cancelled, so the Done button is the only way to close it.
        builder.setCancelable(false);
        editText.setHint(resources.getString(R.string.search) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        tv_searchheader_mul.setText(resources.getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(MyDayPlanOldActivity.this));
        RecyclerView dailogRv_list = dialogView.findViewById(R.id.dailogrv_list_mul);
        muladapter = new MultiClusterCheckAdapter(Clust_list, getApplicationContext(), new OnCampaignClicklistener_cluster() {
            @Override
            public void classCampaignItem_addClass(Multicheckclass_clust worker) {
                if (worker != null) {
                    listSelectedclust.add(worker);
                }
            }

            @Override
            public void classCampaignItem_removeClass(Multicheckclass_clust worker) {
                if (worker != null) {
                    listSelectedclust.remove(worker);
                }
            }
        });
        // Done sits on the negative button, which is the only button this dialog has.
        builder.setNegativeButton(getResources().getString(R.string.done), (di, i) -> {
            // On the first confirmation with nothing ticked, every listed cluster is taken
            if (Clust_list.size() > 0) {
                if (listSelectedclust.size() == 0) {
                    // FirstTimeClusterEmpty becomes "1" after the first confirmation that has a
                    // selection. From then on, confirming with nothing ticked clears the field
                    // instead of taking every cluster.
                    if (FirstTimeClusterEmpty.equalsIgnoreCase("")) {
                        listSelectedclust.addAll(Clust_list);
                    }
                }
            }

            if (listSelectedclust.size() > 0) {
                FirstTimeClusterEmpty = "1";
                // Clearing the search fires the TextWatcher, which refills Clust_list with every
                // cluster from arrayList_clust. It must run before the loop below, or ticked
                // clusters hidden by the filter would be dropped from the result.
                editText.getText().clear();
                strClustID = "";
                strClustName = "";
                Log.d("listSelected_doctorsize", String.valueOf(listSelectedclust.size()));
                String selectedUsers = "";
                String selectedUsersval = "";
                // The result comes from the isChecked flags on the full list, not from
                // listSelectedclust. Ids and names each keep a trailing comma. For example,
                // ticking A (id 11) and B (id 12) gives "11,12," and "A,B,".
                for (Multicheckclass_clust s : Clust_list) {
                    if (s.isChecked()) {
                        selectedUsers = selectedUsers + s.getStrname() + ",";
                        Log.d("selectedUsersval", selectedUsers);
                        selectedUsersval = selectedUsersval + s.getStrid() + ",";
                        Log.d("selectedUsersval", selectedUsersval);
                        strClustID = selectedUsersval;
                        strClustName = selectedUsers;
                        et_clustrers.setText(selectedUsers);
                        // str_clusterid receives the names string, and the id fields receive the
                        // ids string.
                        Dcrdatas.str_clusterid = strClustName;
                        Dcrdatas.multicluster = strClustID;
                        cluster_id = strClustID;
                        strClustIDnew = strClustID;
                        Dcrdatas.mypln_clusterid = strClustID;
                        Dcrdatas.mypln_cluster = strClustName;
                        Dcrdatas.missed_cluster = strClustName;
                    }
                }
                listSelectedClustnew.clear();
                listSelectedClustnew.addAll(listSelectedclust);
                // Selections were recorded but none is checked, so the field and the multicluster
                // value are cleared.
                if (strClustName.equalsIgnoreCase("")) {
                    et_clustrers.setText("");
                    Dcrdatas.multicluster = "";
                }
                Clust_status = 1;
                Log.d("listSelectedClustnew", String.valueOf(listSelectedClustnew.size()));
            } else {
                et_clustrers.setText("");
                Dcrdatas.multicluster = "";


            }
            di.dismiss();
        });

        dailogRv_list.setLayoutManager(new LinearLayoutManager(MyDayPlanOldActivity.this));
        dailogRv_list.setItemAnimator(new DefaultItemAnimator());
        dailogRv_list.setAdapter(muladapter);
        android.app.AlertDialog b = builder.create();


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The query is lowercased with the default locale, the same locale the filter uses
                // for names.
                String text = editText.getText().toString().toLowerCase(Locale.getDefault());
                FilterMultiCluster(text);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        b.show();


    }

    /**
     * Clust_list is the list the adapter shows, and arrayList_clust holds every cluster. An empty
     * query restores them all, and any other query keeps names that contain it, ignoring case.
     * This needs muladapter, which is only set once the dialog has been built.
     */
    public void FilterMultiCluster(String text) {
        String charText = text.toLowerCase(Locale.getDefault());
        Clust_list.clear();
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
     * Only the first row is read. Without a row the result is "", not null, and the cursor is
     * always closed.
     */
    public String GetSQLiteData(String strKey) {
        String value = "";
        Cursor mCur = sqlite.getAllMasterSyncData(strKey);
        if (mCur.moveToFirst()) {
            value = mCur.getString(mCur.getColumnIndex("Master_Sync_Values"));
            Log.d(strKey, value);
        }
        mCur.close();
        return value;
    }

    public boolean isFineLocationPermissionGranted() {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            // The permission request runs asynchronously with request code 1, so false here means
            // "asked", not "refused".
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }

    /**
     * The GPS settings prompt appears only when permission is already held. Otherwise only the
     * permission request is made.
     */
    public void EnableGPS() {
        final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean locationFineGranted = isFineLocationPermissionGranted();
        if (locationFineGranted) {
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showSettingsAlert();
            }
        }

    }

    public void location() {
        gpsTrack = new GPSTracker(MyDayPlanOldActivity.this);
        if (!gpsTrack.canGetLocation()) {
            Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        } else {
            LocationRequest locationRequest = new LocationRequest();
            // Updates are asked for every 10 s and accepted as often as every 3 s. Only the first
            // result is kept, because the callback removes itself.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            // The method returns silently when neither fine nor coarse permission is held.
            if (ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.getFusedLocationProviderClient(MyDayPlanOldActivity.this).
                    requestLocationUpdates(locationRequest, new LocationCallback() {
                        @Override
                        public void onLocationResult(@NonNull LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                            // Only a single fix is needed
                            LocationServices.getFusedLocationProviderClient(getApplicationContext()).removeLocationUpdates(this);
                            if (locationResult.getLocations().size() > 0) {
                                // A result can carry several fixes. The last one in the batch is
                                // used.
                                int index = locationResult.getLocations().size() - 1;
                                double latitude = locationResult.getLocations().get(index).getLatitude();
                                double longitude = locationResult.getLocations().get(index).getLongitude();
                                Location mLocation = new Location("providerNA");
                                mLocation.setLatitude(latitude);
                                mLocation.setLongitude(longitude);
                                selLat = "";
                                selLong = "";
                                selLat = String.valueOf(latitude);
                                selLong = String.valueOf(longitude);
                                Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);
                                // String.valueOf(0.0) is "0.0", so a coordinate of exactly zero is
                                // treated as no fix, and the alert offers a retry.
                                if (!selLat.equals("0.0") && !selLong.equals("0.0")) {
                                    if (!selLat.equals("") && !selLong.equals("")) {

                                    } else {
                                        ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                    }
                                } else {
                                    ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                }
                            }
                        }
                    }, Looper.getMainLooper());


        }
    }

    /**
     * This method behaves the same as location(), but its retry alert still calls location().
     */
    public void location1() {
        gpsTrack = new GPSTracker(MyDayPlanOldActivity.this);
        if (!gpsTrack.canGetLocation()) {
            Toast.makeText(this, resources.getString(R.string.please_ongps), Toast.LENGTH_SHORT).show();
            EnableGPS();
        } else {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(3000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            if (ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(MyDayPlanOldActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationServices.getFusedLocationProviderClient(MyDayPlanOldActivity.this).
                    requestLocationUpdates(locationRequest, new LocationCallback() {
                        @Override
                        public void onLocationResult(@NonNull LocationResult locationResult) {
                            super.onLocationResult(locationResult);
                            // Only a single fix is needed
                            LocationServices.getFusedLocationProviderClient(getApplicationContext()).removeLocationUpdates(this);
                            if (locationResult.getLocations().size() > 0) {
                                int index = locationResult.getLocations().size() - 1;
                                double latitude = locationResult.getLocations().get(index).getLatitude();
                                double longitude = locationResult.getLocations().get(index).getLongitude();
                                Location mLocation = new Location("providerNA");
                                mLocation.setLatitude(latitude);
                                mLocation.setLongitude(longitude);
                                selLat = "";
                                selLong = "";
                                selLat = String.valueOf(latitude);
                                selLong = String.valueOf(longitude);
                                Log.d("Offline_Location", "Latitude : " + selLat + "Longitude : " + selLong);
                                if (!selLat.equals("0.0") && !selLong.equals("0.0")) {
                                    if (!selLat.equals("") && !selLong.equals("")) {

                                    } else {
                                        ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                    }
                                } else {
                                    ShowAlertLocation(resources.getString(R.string.loc_notcapture));
                                }
                            }
                        }
                    }, Looper.getMainLooper());


        }
    }

    /**
     * Every call builds and shows a new dialog, whatever is already on screen.
     */
    public void ShowAlertLocation(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(msg);

        alertDialog.setButton(resources.getString(R.string.ok), (dialog, which) -> {

            // OK retries through location(), not location1(). Each retry that still yields zero
            // coordinates shows this alert again.
            location();

        });


        alertDialog.show();
    }

    public void showSettingsAlert() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(resources.getString(R.string.gps_setting));

        alertDialog.setMessage(resources.getString(R.string.gps_notenable));

        alertDialog.setPositiveButton(resources.getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        });


        alertDialog.setNegativeButton(resources.getString(R.string.cancel), (dialog, which) -> dialog.cancel());

        alertDialog.show();
    }

    /**
     * The tour plan is used only when the TP-based flag is "0". Otherwise the stored plan is
     * parsed as it stands.
     */
    public void SetMyDayPlanAsPerTP() {
        if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
            // When plans follow the tour plan and the first save was made today, "mypln" is
            // rewritten from the stored day plan before it is read below.
            if (Shared_Preference_Common.getDayPlanFirstSaveDetails(MyDayPlanOldActivity.this).equalsIgnoreCase(TimeUtils.GetCurrentDateTime("yyyy-MM-dd")))
            {
                Log.d("SetMyDayPlanAsPerTP", sqlite.getMyDayPlanDetails());
                InsertTable("mypln",sqlite.getMyDayPlanDetails());
            }
        }

        String strMyDayPlan = GetSQLiteData("mypln");
        // An empty, "null" or "[]" value counts as no plan for today.
        if (strMyDayPlan.equals("") || strMyDayPlan.isEmpty() || strMyDayPlan.equals("null") || strMyDayPlan.equals("[]")) {
            //check TP available TP is there then creat mydayplan
            if (Shared_Preference_Common.getSp_TPbasedDCR(MyDayPlanOldActivity.this).equals("0")) {
                String tpdata = GetSQLiteData("tourplan_current");
                JSONArray tpdataArr;
                try {
                    if (!tpdata.equalsIgnoreCase("") && !tpdata.equalsIgnoreCase("null") && !tpdata.isEmpty()) {
                        tpdataArr = new JSONArray(tpdata);
                    } else {
                        tpdataArr = new JSONArray("[]");
                    }
                    // When entries exist but none is dated today, the method ends without creating
                    // a plan or leaving the screen.
                    if (tpdataArr.length() > 0) {
                        for (int i = 0; i < tpdataArr.length(); i++) {
                            JSONObject tpobj = tpdataArr.getJSONObject(i);
                            // TPDt is a nested object. Its JSON text is parsed again to read
                            // "date", which must match today in the form "yyyy-MM-dd 00:00:00",
                            // such as "2000-01-31 00:00:00".
                            JSONObject tpDate = new JSONObject(tpobj.getString("TPDt"));
                            if (TimeUtils.GetCurrentDateTime("yyyy-MM-dd 00:00:00").equals(tpDate.getString("date"))) {
                                //TP approved
                                if (tpobj.getString("Change_Status").equals("3")) {
                                    //Create dayplan
                                    JSONArray jsonArrayMyPlan = new JSONArray();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("SFCode", tpobj.getString("SFCode"));
                                    // putOpt copies the TPDt object itself, not its string form.
                                    jsonObject.putOpt("TPDt", tpobj.getJSONObject("TPDt"));
                                    jsonObject.put("worktype", tpobj.getString("WTCode"));
                                    jsonObject.put("WTNm", tpobj.getString("WTName"));
                                    jsonObject.put("FWFlg", tpobj.getString("FWFlg"));
                                    jsonObject.put("subordinateid", tpobj.getString("HQCodes"));
                                    jsonObject.put("HQNm", tpobj.getString("HQNames"));
                                    jsonObject.put("clusterid", tpobj.getString("ClusterCode"));
                                    jsonObject.put("clstrName", tpobj.getString("ClusterName"));
                                    jsonObject.put("remarks", tpobj.getString("DayRemarks"));
                                    jsonObject.put("TpVwFlg", "2");
                                    jsonObject.put("TP_Doctor", tpobj.getString("Dr_Code") + "," + tpobj.getString("Dr_two_code") + "," + tpobj.getString("Dr_three_code") + ",");
                                    // Each TP_ field joins three slots with a trailing comma.
                                    // Cluster codes C1, C2 and C3 give "C1,C2,C3,", and empty
                                    // second and third slots give "C1,,,".
                                    jsonObject.put("TP_cluster", tpobj.getString("ClusterCode") + "," + tpobj.getString("ClusterCode2") + "," + tpobj.getString("ClusterCode3") + ",");
                                    jsonObject.put("TP_worktype", tpobj.getString("WTCode") + "," + tpobj.getString("WTCode2") + "," + tpobj.getString("WTCode3") + ",");
                                    jsonObject.put("TP_HQCode", tpobj.getString("HQCodes") + "," + tpobj.getString("HQCodes2") + "," + tpobj.getString("HQCodes3") + ",");
                                    jsonArrayMyPlan.put(jsonObject);
                                    InsertTable("mypln", jsonArrayMyPlan.toString());
                                    Log.d("SetMyDayPlanAsPerTP", "MyDayPlan Created from MyDayPlanOldActivity.");

                                    Dcrdatas.tpcluster= tpobj.getString("ClusterCode") + "," + tpobj.getString("ClusterCode2") + "," + tpobj.getString("ClusterCode3") + ",";
                                    Dcrdatas.tpworktype= tpobj.getString("WTCode") + "," + tpobj.getString("WTCode2") + "," + tpobj.getString("WTCode3") + ",";
                                    Dcrdatas.TPHQCodes= tpobj.getString("HQCodes") + "," + tpobj.getString("HQCodes2") + "," + tpobj.getString("HQCodes3") + ",";

                                    // The activity finishes and restarts with its own launching
                                    // intent and no transition animation, so the screen reloads
                                    // with the plan just stored.
                                    Intent intent = getIntent();
                                    overridePendingTransition(0, 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(intent);
                                } else {
                                    Shared_Preference_Common.putTPCompulsory(MyDayPlanOldActivity.this, "1");
                                    Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanOldActivity.this, "0", "");
                                    Intent res = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                                    Toast.makeText(MyDayPlanOldActivity.this, Shared_Preference_Common.GetTPCMNotApprovedStatus(MyDayPlanOldActivity.this), Toast.LENGTH_LONG).show();
                                    res.putExtra("Skip_mand", "1");
                                    res.putExtra("tagID", "0");
                                    res.putExtra("TYPE", "1");
                                    res.putExtra("TYPEnew", "1");
                                    res.putExtra("lastseen", "current");
                                    res.putExtra("skip_month", "0");
                                    startActivity(res);
                                    finish();
                                }
                            }
                        }
                    } else {
                        //TP Not Generated
                        Shared_Preference_Common.putTPCompulsory(MyDayPlanOldActivity.this, "1");
                        Shared_Preference_Common.putTPEntrySkipAndMandatory(MyDayPlanOldActivity.this, "0", "");
                        Intent res = new Intent(getApplicationContext(), TourPlanCalenderActivity.class);
                        Toast.makeText(MyDayPlanOldActivity.this, Shared_Preference_Common.GetTPCMNotApprovedStatus(MyDayPlanOldActivity.this), Toast.LENGTH_LONG).show();
                        res.putExtra("Skip_mand", "1");
                        res.putExtra("tagID", "0");
                        res.putExtra("TYPE", "1");
                        res.putExtra("TYPEnew", "1");
                        res.putExtra("lastseen", "current");
                        res.putExtra("skip_month", "0");
                        startActivity(res);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // A stored plan exists, so no tour plan lookup is needed.
            ParseJSONMyDayPlanData(strMyDayPlan);
        }
    }

}
