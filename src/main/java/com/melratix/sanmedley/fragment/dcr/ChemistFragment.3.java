package com.melratix.sanmedley.fragment.dcr;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import androidx.constraintlayout.motion.widget.Debug;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.eventcapture.ui.EventCaptureActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.ExpandableListAdapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.fragment.calledit.TodayCallListDetails;
import com.melratix.sanmedley.fragment.input.ui.DCR_InputListFragment;
import com.melratix.sanmedley.fragment.product.ui.DCR_ProductListFragment;
import com.melratix.sanmedley.listener.LocationEvents;
import com.melratix.sanmedley.location.LocationFinder;
import com.melratix.sanmedley.modelclass.Myjointworkclass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chemist visit screen: cluster and chemist selection, location capture before back() or submit(),
 * and joint-work lists. The static fields listItemche, i_count_che, selLat and selLong are shared
 * by all instances and outlive any single fragment.
 */
public class ChemistFragment extends Fragment implements View.OnClickListener {
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    public static ArrayList<Myjointworkclass> listItemche = new ArrayList<>();
    public ArrayList<Myjointworkclass> listItem = new ArrayList<>();
    public static int i_count_che=0;
    ImageView iv_product,iv_input,iv_event;
    EditText et_spinche,et_cluster;
    Bundle bundle;
    static String selLat = "";
    static String selLong = "";
    Location mlocation=null;
    ArrayList<String> cluster_list = new ArrayList<>();
    ArrayList<String> cluster_listid = new ArrayList<>();
    ArrayAdapter<String> adapter;
    List<CustomerMe> CustomerMeList;
    Resources resources;

    public void showalertsinglecluster() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dailog_searchablelist, null);
        alertDialogBuilder.setView(dialogView);
        // The dialog is not cancelable; it closes only through the Close button or a pick.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(getResources().getString(R.string.close), (dialog, id) -> {
            dialog.dismiss();
        });
        EditText et_search = dialogView.findViewById(R.id.et_productsearch_alert);
        ListView rv_list = (ListView) dialogView.findViewById(R.id.dailogrv_list);
        et_search.setHint(getResources().getString(R.string.search) + "..... ");
        adapter= new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, cluster_list);
        rv_list.setAdapter(adapter);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
            }
        });
        rv_list.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            // The clicked text is matched back against cluster_list to find the id at the same
            // index. With duplicate names every match runs, and the last match's id wins.
            String clickData = rv_list.getItemAtPosition(position).toString();
            for (int i = 0; i < cluster_list.size(); i++) {
                if (clickData.equals(cluster_list.get(i))) {
                    et_cluster.setText(clickData);
                    Dcrdatas.str_clusterid = cluster_listid.get(i);
                    Dcrdatas.str_clustername=cluster_list.get(i);
                    // Picking a cluster clears the chemist field, so a chemist has to be chosen
                    // again afterwards.
                    et_spinche.getText().clear();
                }
            }
            alertDialog.cancel();
        });
        alertDialog.show();
    }

    private void parseJsonDatacluster(String response) {
        try {
            cluster_list.clear();
            cluster_listid.clear();
            JSONArray jsonArray = new JSONArray(response);
            // cluster_list and cluster_listid stay index-aligned, and missing keys become empty
            // strings. An empty array leaves one blank name with a blank id, so the dialog still
            // shows a single row. A response that does not parse as an array leaves both lists
            // empty.
            if (jsonArray.length() > 0) {
                cluster_list.clear();
                cluster_listid.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");
                    cluster_list.add(name);
                    cluster_listid.add(id);
                }
            } else {
                cluster_list.add("");
                cluster_listid.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void selected(String language) {


            String languageToLoad = language;
            Locale locale = new Locale(languageToLoad);
            Resources resource = getResources();
            DisplayMetrics dm = resource.getDisplayMetrics();
            Configuration config = resource.getConfiguration();
            // This changes the shared Resources configuration in place, so strings loaded
            // afterwards through these Resources use the new language.
            config.locale = locale;
            resource.updateConfiguration(config, dm);
        }
    private void showAlertlocation(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(resources.getString(R.string.ok), (dialog, which) -> {
            // The activity is finished before the app-details settings screen opens, so backing
            // out of settings does not land on it.
            getActivity().finish();
            Intent in = new Intent();
            in.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            in.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(in);
        });
        builder.show();
    }



    private void Declaration_View(View view){
        iv_product= view.findViewById(R.id.head_chemist_product);
        iv_product.setOnClickListener(this);
        iv_input= view.findViewById(R.id.head_chemist_input);
        iv_input.setOnClickListener(this);
        iv_event= view.findViewById(R.id.head_chemist_event);
        iv_event.setOnClickListener(this);
    }

    public boolean isFineLocationPermissionGranted() {
        if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Log.v("Write_Etnl_Permission", "Permission is granted");
            return true;
        } else {
            Log.v("Write_Etnl_Permission", "Permission is revoked");
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            // A false return means the permission request was only launched, with request code 1.
            // location() does nothing more, so it has to be triggered again after the user grants
            // access.
            return false;
        }
    }

    public void location() {
        // selLat and selLong are static. They are cleared first so that coordinates from an
        // earlier call, in this or another instance, are not used.
        selLat = "";
        selLong = "";
        if (isFineLocationPermissionGranted()) {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (gps_enabled) {
                // A cached fix is reused only when both values are non-empty and neither is "0.0".
                // Otherwise a new fix is requested.
                if(!Dcrdatas.dcr_latitude.equalsIgnoreCase("0.0")&& !Dcrdatas.dcr_longitute.equalsIgnoreCase("0.0")&&!Dcrdatas.dcr_latitude.equalsIgnoreCase("")&& !Dcrdatas.dcr_longitute.equalsIgnoreCase("")) {
                    selLat = Dcrdatas.dcr_latitude;
                    selLong = Dcrdatas.dcr_longitute;
                } else {
                    LocationFinder locationFinder = new LocationFinder(getActivity(), new LocationEvents() {
                        @Override
                        public void OnLocationRecived(Location location11) {
                            mlocation = location11;
                            if (mlocation == null) {
                                Toast.makeText(getActivity(), "Location Not Dectected", Toast.LENGTH_SHORT).show();

                            } else {
                                Log.d("locdata123", "\n" + String.valueOf(mlocation.getLatitude()) + "-" + String.valueOf(mlocation.getLongitude()) + "\n" + Dcrdatas.dcr_latitude + "-" + Dcrdatas.dcr_longitute);
                                selLat = String.valueOf(mlocation.getLatitude());
                                selLong = String.valueOf(mlocation.getLongitude());
                            }
                        }
                    });
                    // These copy selLat and selLong as they stand when the LocationFinder
                    // constructor returns. Coordinates written later by the callback reach only
                    // selLat and selLong; this block does not copy them into Dcrdatas again.
                    Dcrdatas.dcr_latitude = selLat;
                    Dcrdatas.dcr_longitute = selLong;
                }



                Log.d("GPS Tracker", "Latitude :" + selLat + " Longitude :" + selLong);
                // Any geo-check value other than "0" lets the visit proceed without looking at the
                // coordinates. Only "0" enforces a captured location below and, when GPS is off,
                // the settings prompt.
                if (!Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")){
                    if(et_spinche.getText().toString().equals("")){
                        Toast.makeText(getActivity(),resources.getString(R.string.select)+" "+ Shared_Preference_Common.getChmCapFromSP(getActivity()) ,Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Intent_value 1 routes to back() instead of submit(). The same choice is
                        // made in both geo-check paths.
                        if (Dcrdatas.Intent_value == 1) {

                            back();
                        } else {
                            submit();
                        }
                    }


                }else{
                    // This alert fires only when both values are exactly "0.0".
                    if (selLat != null && !selLat.isEmpty() && !selLat.equals("null") && selLat.equals("0.0")) {
                        if (selLong != null && !selLong.isEmpty() && !selLong.equals("null") && selLong.equals("0.0")) {
                            alertloc(resources.getString(R.string.loc_notcapture));
                            return;
                        }
                    }
                    if(et_spinche.getText().toString().equals("")){
                        Toast.makeText(getActivity(),resources.getString(R.string.select)+" "+ Shared_Preference_Common.getChmCapFromSP(getActivity()) ,Toast.LENGTH_SHORT).show();
                    }
                    else{
                        if (!selLat.equalsIgnoreCase("") && !selLat.equalsIgnoreCase("")) {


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
            } else {
                // When GPS is off and the geo check is not enforced, nothing happens and no
                // message is shown.
                if (Shared_Preference_Common.getGeoChkFromSP(getActivity()).equals("0")) {
                    enableGPS();
                }

            }
        }
    }





    @Override
    public void onClick(View view) {
        bundle=new Bundle();
        switch (view.getId()) {
           case R.id.head_chemist_product:
                // Every header action first requires a customer name in Dcrdatas.DCRCustName.
                if(Dcrdatas.DCRCustName.equals("")){
                    Toast.makeText(getActivity(),"Select the doctor name",Toast.LENGTH_SHORT).show();
                }
                else {
                    // The shared HomeActivity toolbar is hidden before the list fragment replaces
                    // the productlist container.
                    HomeActivity.tool_Rel.setVisibility(View.GONE);
                    Dcrdatas.hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.productlist, new DCR_ProductListFragment()).commit();
                }
                break;
            case R.id.head_chemist_input:
                if(Dcrdatas.DCRCustName.equals("")){
                    Toast.makeText(getActivity(),"Select the doctor name",Toast.LENGTH_SHORT).show();
                }
                else {
                    HomeActivity.tool_Rel.setVisibility(View.GONE);
                    bundle.putString("Typevalue", "2");
                    Dcrdatas.hideKeyboard(getActivity());
                    getFragmentManager().beginTransaction().replace(R.id.inputlist, new DCR_InputListFragment()).commit();
                }
                break;
            case R.id.head_chemist_event:
                if(Dcrdatas.DCRCustName.equals("")){
                    Toast.makeText(getActivity(),"Select the doctor name",Toast.LENGTH_SHORT).show();
                }
                else {
                    Dcrdatas.hideKeyboard(getActivity());
                    startActivity(new Intent(getActivity(), EventCaptureActivity.class));
                }
                break;

        }
    }

    public void showSettingsAlert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(resources.getString(R.string.gps_setting));
        alertDialog.setMessage(resources.getString(R.string.gps_notenable));
        alertDialog.setPositiveButton(resources.getString(R.string.setting),
                (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                });
        alertDialog.setNegativeButton(resources.getString(R.string.cancel),
                (dialog, which) -> dialog.cancel());
        alertDialog.show();
    }

    public void enableGPS(){
        // This request is used only for the settings check: high accuracy, a 1000 ms interval and
        // a 500 ms fastest interval. setAlwaysShow asks Play services to always show the enable
        // dialog.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000);
        locationRequest.setFastestInterval(500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity().getApplicationContext());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        task.addOnSuccessListener(getActivity(), (OnSuccessListener<LocationSettingsResponse>) locationSettingsResponse -> {
            Debug.getLocation();
        });

        task.addOnFailureListener(getActivity(), e -> {
            // The failure is cast to ApiException to read its status code. Codes other than the
            // two handled below are ignored.
            int statusCode = ((ApiException) e).getStatusCode();

            switch (statusCode) {
                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Ask the user to turn on location settings
                        Log.i("Chemistryscreen", "PendingIntent INSAP.");
                        Log.v("LOACTION_SUCCESS", "ONFAILURE");
                        ResolvableApiException rae = (ResolvableApiException) e;
                        // The result is delivered to the host activity with request code 1000, not
                        // to this fragment.
                        rae.startResolutionForResult(getActivity(), 1000);
                    } catch (IntentSender.SendIntentException sie) {
                        Log.i("Chemistryscreen", "PendingIntent unable to execute request.");
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    String errorMessage = "Location settings are inadequate, and cannot be " +
                            "fixed here. Fix in Settings.";
                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void alertloc(String i)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getResources().getString(R.string.alerthead));
        alertDialog.setMessage(i);
        alertDialog.setButton(getResources().getString(R.string.ok),
                (dialog, which) -> location());
        alertDialog.show();
    }

    private void setExpandableListViewHeight(ExpandableListView listView,int group) {
        ExpandableListAdapter ListAdapter = (ExpandableListAdapter) listView.getExpandableListAdapter();
        int totalHeight = 0;
        // Rows are measured at the list's current width with unbounded height. A list that has not
        // been laid out yet reports a width of 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < ListAdapter.getGroupCount(); i++) {
            View groupItem = ListAdapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
            // Children are counted as if the given group were toggled. Other groups count when
            // they are expanded; the given group counts only when it is collapsed now and about to
            // open.
            if (((listView.isGroupExpanded(i)) && (i != group))
                    || (!listView.isGroupExpanded(i) && (i == group))) {
                for (int j = 0; j < ListAdapter.getChildrenCount(i); j++) {
                    View listItem = ListAdapter.getChildView(i, j, false, null,
                            listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are added between groups only. For example, take three 50 px groups and a 2 px
        // divider, with group 1 collapsed and holding two 40 px children. Toggling group 1 gives
        // 150 + 80 + 2*2 = 234.
        int height = totalHeight
                + (listView.getDividerHeight() * (ListAdapter.getGroupCount() - 1));

        // Heights under 10 px fall back to 200 px. This includes the case of no groups, where the
        // divider term goes negative.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    private void parseJsonDatajointwork(String response) {

        try {
            // The joint-work state comes from one of three sources, tried in order. The first is
            // an existing selection, and in that case the response is not parsed at all. The
            // second is the call being edited in TodayCallListDetails.listItemdoc11. The third is
            // the ids saved in preferences.
            if (HomeActivity.listjointworkSELECTED.size() > 0) {
                listItem.clear();

                HomeActivity.listjointworkSELECTED.clear();
                Log.d("listjointworkSELECTED", HomeActivity.listjointworkSELECTED.size() + "" + listItemche.size());
                for (int i = 0; i < listItemche.size(); i++) {
                    if (listItemche.get(i).isSelected()) {
                        HomeActivity.listjointworkSELECTED.add(listItemche.get(i));
                    }
                    Log.d("listjointworkSELECTED1", listItemche.get(i).isSelected() + "");
                    // Each entry is copied into a new object with the same id, name and selected
                    // flag. listItemche ends up holding these copies, while listjointworkSELECTED
                    // keeps the originals.
                    Myjointworkclass listitemz = new Myjointworkclass(listItemche.get(i).getJointworkid(), listItemche.get(i).getJointworkname(), listItemche.get(i).isSelected());

                    listItem.add(listitemz);

                }
                listItemche.clear();
                listItemche.addAll(listItem);

            } else {

                if (TodayCallListDetails.listItemdoc11.size() > 0) {

                    HomeActivity.listjointworkSELECTED.addAll(TodayCallListDetails.listItemdoc11);
                    // Here i_count_che counts the carried-over entries. In the preference branch
                    // it counts only the matched ids.
                    i_count_che = TodayCallListDetails.listItemdoc11.size();
                    ArrayList<Myjointworkclass> listItem11 = new ArrayList<>();

                    JSONArray jsonArray = new JSONArray(response);

                    listItem.clear();
                    listItemche.clear();
                    listItem11.clear();
                    Log.d("22", "2222");

                    // An extra entry for the user's own SFCode, labelled with the independent
                    // string, is appended after the server list. CustomerMeList must hold at least
                    // one item, or the generic catch below shows the error toast.
                    JSONObject obj = new JSONObject();
                    obj.put("id", CustomerMeList.get(0).getSFCode());
                    obj.put("name", getResources().getString(R.string.independent));
                    jsonArray.put(obj);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");

                        Myjointworkclass listitemz = new Myjointworkclass(id, name, false);
                        listItem.add(listitemz);

                    }


                    listItemche.addAll(listItem);
                    listItem.addAll(listItemche);

                    // This is always true in this branch. The selection was empty on entry and has
                    // just received the non-empty listItemdoc11, so the doubled listItem from the
                    // line above is always cleared and rebuilt here.
                    if (HomeActivity.listjointworkSELECTED.size() > 0) {
                        listItem.clear();
                        Log.d("23", "3333");
                        Log.d("listItemdocsizedoccall", listItemche.size() + "   " + HomeActivity.listjointworkSELECTED.size());
                        // Both counts include the appended independent entry. When they are equal,
                        // the carried-over selection is used as the whole list.
                        if (HomeActivity.listjointworkSELECTED.size() == listItemche.size()) {
                            listItem.addAll(HomeActivity.listjointworkSELECTED);
                        } else {
                            String str = "";
                            for (int i1 = 0; i1 < HomeActivity.listjointworkSELECTED.size(); i1++) {
                                str = str + HomeActivity.listjointworkSELECTED.get(i1).getJointworkid() + ",";
                            }
                            for (int i1 = 0; i1 < listItemche.size(); i1++) {
                                // Both the id string and each probe are wrapped in commas so that
                                // an id matches only as a whole. With str "1,12," the probe ",2,"
                                // is not found in ",1,12,".
                                if (!(("," + str).contains("," + listItemche.get(i1).getJointworkid() + ","))) {
                                    listItem11.add(listItemche.get(i1));
                                }
                            }
                            listItemche.clear();
                            listItemche.addAll(listItem11);

                            // Unselected entries are appended after the carried-over ones, so
                            // listItemdoc11, and then listItem, list the previous selection first.
                            TodayCallListDetails.listItemdoc11.addAll(listItemche);
                            listItem.addAll(TodayCallListDetails.listItemdoc11);
                        }
                        Log.d("listItem***che", listItemche.size() + "   " + HomeActivity.listjointworkSELECTED.size() + "   " + listItem.size());
                        listItemche.clear();
                        listItemche.addAll(listItem);
                    }

                    Dcrdatas.DCRJointworkid = "";
                    HomeActivity.listjointworkSELECTED.clear();
                    HomeActivity.listjointworkSELECTED.addAll(TodayCallListDetails.listItemdoc11);
                    // listItemdoc11 is consumed here. It is copied into the selection and then
                    // emptied, so the next call takes the first branch for as long as the
                    // selection stays non-empty.
                    TodayCallListDetails.listItemdoc11.clear();

                } else {

                    JSONArray jsonArray = new JSONArray(response);

                    listItem.clear();
                    listItemche.clear();
                    // The saved selection is a "$$"-separated id list, so "12$$34" gives ["12",
                    // "34"]. Only exact id matches are marked selected and counted in i_count_che.
                    List<String> jww_list = Arrays.asList(Shared_Preference_Common.getjointwork_selected(requireActivity()).split("\\$\\$"));
                    i_count_che = 0;
                    JSONObject obj = new JSONObject();
                    obj.put("id", CustomerMeList.get(0).getSFCode());
                    obj.put("name", getResources().getString(R.string.independent));
                    jsonArray.put(obj);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Myjointworkclass listitemz;
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");

                        if (jww_list.contains(id)) {
                            listitemz = new Myjointworkclass(id, name, true);
                            i_count_che++;
                            HomeActivity.listjointworkSELECTED.add(listitemz);
                        } else {
                            listitemz = new Myjointworkclass(id, name, false);
                        }
                        listItem.add(listitemz);
                    }


                    listItemche.addAll(listItem);

                }

            }
            createGroupList();
            createCollection(listItem);
            Log.d("listItemdocsize", "" + listItemche.size());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("Item Detailsinput1", e.getMessage());
            Toast.makeText(getActivity(), resources.getString(R.string.somthingwrong) + e.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

}
