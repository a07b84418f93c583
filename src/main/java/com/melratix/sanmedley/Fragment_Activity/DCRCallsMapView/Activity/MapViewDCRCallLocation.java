/*
 * Shows recorded call locations as colour-coded Google Maps markers inside a fragment, reading
 * them from a JSON array saved under the MapViewDCRCalls preferences. onCreateView wires the views
 * and four type checkboxes, attaches a SupportMapFragment whose onMapReady draws every record
 * once, and checks network and GPS state with non-cancelable dialogs. Each checkbox either redraws
 * only its own record type through DCRCallsLocationMap or removes that type's markers, which are
 * tracked in four per-type lists. The back button empties the lists and the stored JSON, then
 * swaps in MapViewDCRCallsReport.
 */
package com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melratix.sanmedley.Fragment_Activity.DCRCallsMapView.Adapter.MapViewMarkerWindowAdapter;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own map-ready callback, so drawing can only start once the asynchronous map load
 * delivers a GoogleMap to onMapReady.
 */
public class MapViewDCRCallLocation extends Fragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {
    /**
     * Set only in onMapReady. DCRCallsLocationMap and every checkbox redraw dereference it, so
     * they rely on the map having loaded first.
     */
    private GoogleMap mMap;
    /**
     * Created once and reused. A non-null value means getMapAsync has already been registered, so
     * recreating the view does not request the map again.
     */
    public SupportMapFragment mapFragment;
    double limitKm;
    /**
     * One list per record type, 1 to 4 in order. Each marker is added to the list of the type it
     * was drawn for, and the hide methods and Remove_All_Marker remove markers from the map by
     * walking these lists.
     */
    List<Marker> mapviewdr = new ArrayList<>();
    List<Marker> mapviewch = new ArrayList<>();
    List<Marker> mapviewst = new ArrayList<>();
    List<Marker> mapviewul = new ArrayList<>();
    /**
     * Display captions for the four types, read from shared preferences in onCreateView and shown
     * beside the matching checkboxes.
     */
    String dr_str = "", ch_str = "", st_str = "", ul_str = "";
    ImageView iv_back;
    Toolbar toolbar;
    TextView tv_dr, tv_ch, tv_st, tv_ul, mvr_date;
    CheckBox checkBox_dr, checkBox_ch, checkBox_st, checkBox_ul;
    /**
     * DCR_Status holds the type most recently requested from a checkbox (1 to 4). The other four
     * fields hold 1 while the matching checkbox is checked and 0 otherwise, and Remove_All_Marker
     * reads them.
     */
    int DCR_Status = 0, dr = 0, ch = 0, st = 0, ul = 0;
    int appColor;
    SharedPreferences app_preferences;
    ConstraintLayout filtermap;

    /**
     * Checks GPS again each time the fragment resumes, so returning from the location settings
     * screen with GPS still off shows the alert again.
     */
    @Override
    public void onResume() {
        super.onResume();
        enableGPS();
    }

    /**
     * Writes a fixed key and value before the superclass saves, so the outgoing bundle always
     * holds at least one entry.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Inflates the report layout, fills the captions and date, and installs the checkbox and back
     * listeners. It then attaches the map fragment and runs the network and GPS checks before
     * returning the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mapview_report, container, false);
        app_preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        appColor = app_preferences.getInt("color", 0);
        toolbar = rootView.findViewById(R.id.toolbar);
        filtermap = rootView.findViewById(R.id.filtermap);
        tv_dr = rootView.findViewById(R.id.tv_dr);
        tv_ch = rootView.findViewById(R.id.tv_ch);
        tv_st = rootView.findViewById(R.id.tv_st);
        tv_ul = rootView.findViewById(R.id.tv_ul);
        checkBox_dr = rootView.findViewById(R.id.checkBox_dr);
        checkBox_ch = rootView.findViewById(R.id.checkBox_ch);
        checkBox_st = rootView.findViewById(R.id.checkBox_st);
        checkBox_ul = rootView.findViewById(R.id.checkBox_ul);
        mvr_date = rootView.findViewById(R.id.mvr_date);
        iv_back = rootView.findViewById(R.id.back_btnmapview);
        // Each caption is written to the field first and then to its TextView, so the field and
        // the label show the same text.
        dr_str = Shared_Preference_Common.getDrCapFromSP(getActivity());
        tv_dr.setText(dr_str);
        ch_str = Shared_Preference_Common.getChmCapFromSP(getActivity());
        tv_ch.setText(ch_str);
        st_str = Shared_Preference_Common.getStkCapFromSP(getActivity());
        tv_st.setText(st_str);
        ul_str = Shared_Preference_Common.getNLCapFromSP(getActivity());
        tv_ul.setText(ul_str);
        // The date label is taken from the shared static Dcrdatas.MapViewDCRCallsDate, so another
        // part of the app must set it before this fragment is shown.
        mvr_date.setText(Dcrdatas.MapViewDCRCallsDate);

        // This box behaves differently from the other three. Checking it first calls
        // Remove_All_Marker, which clears the map only when this is the sole checked box, and then
        // draws type 1 records. Unchecking it only removes the type 1 markers.
        checkBox_dr.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                dr = 1;
                DCR_Status = 1;
                // dr has already been set to 1 here, so Remove_All_Marker clears everything
                // exactly when ch, st and ul are all 0. That includes the markers drawn by
                // onMapReady.
                Remove_All_Marker();
                DCRCallsLocationMap(DCR_Status);
            } else {
                dr = 0;
                Dr_Marker_hide();
            }
        });

        // Checking this box adds type 2 markers without clearing anything first. If the initial
        // draw is still showing, each type 2 point ends up with a second marker on top of the
        // first. Unchecking removes every marker in mapviewch.
        checkBox_ch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ch = 1;
                DCR_Status = 2;
                DCRCallsLocationMap(DCR_Status);
            } else {
                ch = 0;
                Ch_Marker_hide();
            }
        });

        // Same pattern as the ch box, but for type 3 records and mapviewst.
        checkBox_st.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                st = 1;
                DCR_Status = 3;
                DCRCallsLocationMap(DCR_Status);
            } else {
                st = 0;
                St_Marker_hide();
            }
        });

        // Same pattern as the ch box, but for type 4 records and mapviewul.
        checkBox_ul.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ul = 1;
                DCR_Status = 4;
                DCRCallsLocationMap(DCR_Status);
            } else {
                ul = 0;
                Ul_Marker_hide();
            }
        });

        // The lists are cleared without removing their markers. This is acceptable here because
        // the whole fragment, including its map, is replaced right after.
        iv_back.setOnClickListener(v -> {
            mapviewdr.clear();
            mapviewch.clear();
            mapviewst.clear();
            mapviewul.clear();
            // Sets the shared report flag and blanks the stored JSON. A later visit therefore
            // reads an empty string, which DCRCallsLocationMap treats as "[]" and draws nothing
            // until new data is saved.
            Dcrdatas.dayreport_flag = "2";
            SharedPreferences alertDrData = getActivity().getSharedPreferences("MapViewDCRCalls", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = alertDrData.edit();
            editor.putString("MapViewDCRCalls_Data", "");
            editor.apply();
            // Uses apply, so the preference write finishes asynchronously while the fragment
            // transaction is already being committed.
            getFragmentManager().beginTransaction().replace(R.id.DCRMain_Frame, new MapViewDCRCallsReport()).commit();
        });
        limitKm = Double.parseDouble(Shared_Preference_Common.getdiisradFromSP(getActivity()));
        // Only the first view creation builds the map fragment and requests the map. Later
        // creations reuse the same instance.
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(this);
        }
        // The map fragment lives in the child fragment manager, placed into the R.id.map1
        // container of this fragment's layout.
        getChildFragmentManager().beginTransaction().replace(R.id.map1, mapFragment).commit();

        // A value above 0 from NetworkUtil is treated as connected. Anything else logs the state
        // and shows the non-cancelable internet alert.
        if(NetworkUtil.getConnectivityStatus(getActivity()) > 0){
            System.out.println("Connect");
        }else {
            System.out.println("No Connection");
            showSettingsAlert();
        }
        enableGPS();
        return rootView;
    }


    /**
     * Only the GPS provider is checked. Network-based location being on does not count, so the
     * alert appears whenever GPS specifically is off.
     */
    public void enableGPS() {
        final LocationManager manager = (LocationManager) getActivity().getSystemService( Context.LOCATION_SERVICE );

        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
            showSettingsAlert(manager);
        }
    }

    /**
     * Non-cancelable alert that offers the system location settings. Settings opens the settings
     * screen and lets the dialog close, and onResume checks GPS again on return.
     */
    public void showSettingsAlert(final LocationManager manager) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.gps_setting));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getResources().getString(R.string.gps_notenable));

        alertDialog.setPositiveButton(getResources().getString(R.string.setting), (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        });

        // Cancel does not let the user dismiss the alert while GPS is still off. It shows a toast
        // and opens a fresh alert, so the prompt repeats until GPS is on. It only closes normally
        // when GPS was turned on meanwhile.
        alertDialog.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
            if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER )) {
                Toast.makeText(getActivity(), getResources().getString(R.string.enbleloc), Toast.LENGTH_SHORT).show();
                showSettingsAlert(manager);
            } else {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Overload with no parameters used for the no-connection case. Its only button leaves for
     * HomeActivity, and since the dialog is not cancelable, that is the only way out of it.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getResources().getString(R.string.internet));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(getResources().getString(R.string.internetnotavailable));

        alertDialog.setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> {
            startActivity(new Intent(getActivity(),HomeActivity.class));
            // Passing 0 for both animations makes the switch to HomeActivity happen without a
            // transition.
            getActivity().overridePendingTransition(0,0);
        });
        alertDialog.show();
    }


    /**
     * Entry point for drawing. It stores the map, wipes any markers left on it, and draws all
     * record types by passing status 0.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Clearing here matters because the lists may still hold markers from an earlier draw, and
        // the map must not show those alongside the new ones.
        mMap.clear();
        DCRCallsLocationMap(0);
    }

    public static int i;
    /**
     * Parses the stored JSON array and adds one marker per usable record. Status 0 draws types 1
     * to 4, and status 1 to 4 draws only the record type with the same number. Example: a record
     * with lati 12.9, long 77.5 and type "2" gives a green marker in mapviewch for status 0 or 2,
     * and is skipped for status 1.
     */
    public void DCRCallsLocationMap(int DCR_Status) {
        try {
            SharedPreferences alertDrData = getActivity().getSharedPreferences("MapViewDCRCalls", Context.MODE_PRIVATE);
            String data = alertDrData.getString("MapViewDCRCalls_Data", "");
            String value = "";
            // An empty stored string is replaced with "[]". It then parses to an empty array, the
            // length check fails, and no markers are drawn.
            if(data.equalsIgnoreCase("")) {
                value = "[]";
            } else {
                value = data;
            }
            JSONArray jsonArray = new JSONArray(value);
            if (jsonArray.length() > 0) {
                // The loop variable shadows the static field i, so that field is not changed by
                // this loop.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String lati = jsonObject.optString("lati");
                    String long_i = jsonObject.optString("long");
                    // A record missing either coordinate key, or holding an empty string for it,
                    // is skipped. optString returns an empty string for absent keys.
                    if(lati.equalsIgnoreCase("") || long_i.equalsIgnoreCase("")) {

                    } else {
                        double lt, lg;
                        try {
                            lt = Double.parseDouble(lati);
                            lg = Double.parseDouble(long_i);
                        } catch (NumberFormatException e) {
                            continue;
                        }
                        // A zero on either axis drops the record, so a point with latitude 0.0 and
                        // a valid longitude is never drawn. Records with non-numeric coordinate
                        // text are skipped without a marker.
                        if((lg == 0.0) || (lt == 0.0)) {

                        } else {
                            String TypeDcr = jsonObject.optString("Trans_Detail_Info_Type");
                            String DCR_Name = jsonObject.optString("Trans_Detail_Name");
                            String DCR_Category = jsonObject.optString("SDP_Name");
                            String DCR_WorkedWith = jsonObject.optString("Worked_with_Name");
                            String DCR_Date = jsonObject.optString("vstTime");
                            String Dr_Address = "--";
                            // The address defaults to "--" only when the key is absent. A key that
                            // is present but empty gives an empty fifth title field.
                            if (jsonObject.has("Dcr_addr")) {
                                    Dr_Address = jsonObject.optString("Dcr_addr");
                            }
                            LatLng latLng = new LatLng(lt, lg);
                            // Types outside 1 to 4 match no branch and produce no marker. Status 0
                            // compares types ignoring case, while the filtered branches use exact
                            // equals. For digit strings such as "1" to "4" the two comparisons
                            // give the same result.
                            if (DCR_Status == 0) {
                                if (TypeDcr.equalsIgnoreCase("1")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_RED)));
                                    mapviewdr.add(marker);
                                    // Every added marker moves the camera and starts a zoom-10
                                    // animation to itself. After the loop, the view therefore
                                    // rests on the last record that was drawn.
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    // A new info window adapter replaces the previous one for each
                                    // marker. The map keeps a single adapter, so the last one set
                                    // serves all markers.
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                } else  if (TypeDcr.equalsIgnoreCase("2")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_GREEN)));
                                    mapviewch.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                } else  if (TypeDcr.equalsIgnoreCase("3")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_BLUE)));
                                    mapviewst.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                } else  if (TypeDcr.equalsIgnoreCase("4")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_ORANGE)));
                                    mapviewul.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                }
                            } else if (DCR_Status == 1) {
                                if (TypeDcr.equals("1")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_RED)));
                                    mapviewdr.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                }
                            } else if (DCR_Status == 2) {
                                if (TypeDcr.equals("2")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_GREEN)));
                                    mapviewch.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                }
                            } else if (DCR_Status == 3) {
                                if (TypeDcr.equals("3")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_BLUE)));
                                    mapviewst.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                }
                            } else if (DCR_Status == 4) {
                                if (TypeDcr.equals("4")) {
                                    Marker marker = mMap.addMarker(new MarkerOptions().position(latLng)
                                            .title(DCR_Name + "~" +                                 //Name 0
                                                    DCR_Category + "~" +                            //DCR_Category 1
                                                    DCR_WorkedWith + "~" +                          //Wrk with 2
                                                    DCR_Date + "~" +                                //DCR_Date 3
                                                    Dr_Address)                                     //DCR_Address 4
                                            .draggable(false).icon(BitmapDescriptorFactory.
                                                    defaultMarker( BitmapDescriptorFactory.HUE_ORANGE)));
                                    mapviewul.add(marker);
                                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lt, lg), 10.0f));
                                    MapViewMarkerWindowAdapter adapter = new MapViewMarkerWindowAdapter(getActivity());
                                    mMap.setInfoWindowAdapter(adapter);
                                }
                            }
                        }
                    }
                }
                // Runs only when the array was non-empty. It re-places the same map fragment into
                // R.id.map1 after the markers have been added.
                getChildFragmentManager().beginTransaction().replace(R.id.map1, mapFragment).commit();
            }
        } catch (JSONException e) {
            // Malformed JSON or a non-object array element ends the pass here. Markers added
            // before the failure stay on the map and in their lists.
            e.printStackTrace();
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Removes each type 1 marker from the map. The list keeps its entries, so a later
     * Remove_All_Marker or back press still finds them.
     */
    public void Dr_Marker_hide() {
        for (Marker dr : mapviewdr){
            dr.remove();
        }
    }

    private void Ch_Marker_hide() {
        for (Marker ch : mapviewch){
            ch.remove();
        }
    }

    private void St_Marker_hide() {
        for (Marker st : mapviewst){
            st.remove();
        }
    }

    private void Ul_Marker_hide() {
        for (Marker ul : mapviewul){
            ul.remove();
        }
    }

    /**
     * Clears markers of all four types, but only when the type 1 box is the sole checked box. With
     * any other box also checked, nothing is removed.
     */
    public void Remove_All_Marker() {
        if(dr == 1 && ch == 0 && st == 0 && ul == 0) {
            for (Marker dr : mapviewdr){
                dr.remove();
            }
            for (Marker ch : mapviewch){
                ch.remove();
            }
            for (Marker st : mapviewst){
                st.remove();
            }
            for (Marker ul : mapviewul){
                ul.remove();
            }
        }
    }
}
