/*
 * Lists the customers of one type, chosen by the code in Dcrdatas.dcr_custcodegeo (D, C, S, U or
 * H), so the user can pick one and open Mapscreen to tag its location. The master JSON comes from
 * SQLite, either through FencingDataClass or through the stored master-sync rows. A cluster pick,
 * or for stockists a headquarters pick, selects a parser that filters that JSON into geolist, the
 * list the RecyclerView adapter draws, and copies it into arrayList for the search box. When a
 * headquarters has no stored stockist data, MasterSync fetches it over Retrofit, stores it, and
 * parses it once every queued call has returned.
 */
package com.melratix.sanmedley.Fragment_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melratix.sanmedley.Activity_Class.FencingDataClass;
import com.melratix.sanmedley.Activity_Class.MapsActivity;
import com.melratix.sanmedley.Activity_Class.Mapscreen;
import com.melratix.sanmedley.NetworkOffline.NetworkUtil;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.User_login.CustomerMe;
import com.melratix.sanmedley.activity.HomeActivity;
import com.melratix.sanmedley.activity.mastersync.model.MasterSyncNewModel;
import com.melratix.sanmedley.adapter.Geolistadapter;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.common.Shared_Preference_Common;
import com.melratix.sanmedley.listener.OnGeoItemClickListener;
import com.melratix.sanmedley.modelclass.Geolistclass;
import com.melratix.sanmedley.retrofit.APIClient;
import com.melratix.sanmedley.retrofit.APIInterface;
import com.melratix.sanmedley.retrofit.AppConfig;
import com.melratix.sanmedley.storage.SQLite;

import java.lang.reflect.Type;
import java.util.ArrayList;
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
 * State is shared by field across the dialogs, parsers and callbacks. geolist is the list the
 * adapter displays, arrayList is the unfiltered copy the search works from, and the many parallel
 * string lists are rebuilt by the parser for each customer type.
 */
public class GeoTagging extends Fragment {
    /**
     * Public and static, so it outlives this instance and can be read from outside. The
     * headquarters dialog resets it to an empty string on each pick and then sets it to the
     * matched id. That id keys the stockist lookup and the sync requests.
     */
    public static String hd_sfcode;
    Geolistadapter geoadapter;
    ImageView iv_back;
    Button btn_click;
    EditText et_search;
    /**
     * Shared by both pick dialogs. Whichever dialog opened last replaces it, so the search box of
     * each dialog filters the adapter that dialog created.
     */
    ArrayAdapter<String> adapter1;
    RecyclerView rv_geo;
    List<CustomerMe> CustomerMeList;
    ArrayList<String> doc_listspeciality = new ArrayList<>();
    ArrayList<String> stockistnamelistid = new ArrayList<>();
    ArrayList<String> chemistnamelistid = new ArrayList<>();
    ArrayList<String> doc_listcategory = new ArrayList<>();
    ArrayList<String> stockistnamelist = new ArrayList<>();
    ArrayList<String> stockist_mullist = new ArrayList<>();
    ArrayList<String> hospital_mullist = new ArrayList<>();
    /**
     * The queue of sync requests built in the headquarters dialog. MasterSync callbacks compare
     * sync_count to its size to know when every request has returned.
     */
    ArrayList<MasterSyncNewModel> list = new ArrayList<>();
    ArrayList<String> chemistnamelist = new ArrayList<>();
    ArrayList<String> cluster_list1id = new ArrayList<>();
    /**
     * Each entry is "lat~long~radius" from the cluster JSON. It is filled next to cluster_list1 in
     * parseJsonData_cluster and read with the same index in showalertclust.
     */
    ArrayList<String> cluster_latlong = new ArrayList<>();
    ArrayList<String> clusterTownCode = new ArrayList<>();
    ArrayList<String> doc_listgcount = new ArrayList<>();
    ArrayList<String> hospitallistid = new ArrayList<>();
    /**
     * The adapter holds this exact list object. The parsers and filter only clear and add to it
     * and never assign a new list, so notifyDataSetChanged sees the new rows.
     */
    ArrayList<Geolistclass> geolist = new ArrayList<>();
    /**
     * A snapshot of geolist taken after each successful parse, and the source that filter rebuilds
     * geolist from. It is empty until the first load, so typing before any load shows an empty
     * list.
     */
    ArrayList<Geolistclass> arrayList = new ArrayList<>();
    ArrayList<String> doc_listclass = new ArrayList<>();
    ArrayList<String> chemistnameid = new ArrayList<>();
    ArrayList<String> uldoc_mullist = new ArrayList<>();
    ArrayList<String> cluster_list1 = new ArrayList<>();
    ArrayList<String> doc_geototal = new ArrayList<>();
    ArrayList<String> uldoc_listid = new ArrayList<>();
    ArrayList<String> hq_listidnew = new ArrayList<>();
    ArrayList<String> doc_listdob = new ArrayList<>();
    ArrayList<String> doc_listdow = new ArrayList<>();
    ArrayList<String> doc_mullist = new ArrayList<>();
    ArrayList<String> cip_mullist = new ArrayList<>();
    ArrayList<String> doc_listid = new ArrayList<>();
    ArrayList<String> uldoc_list = new ArrayList<>();
    ArrayList<String> cip_listid = new ArrayList<>();
    ArrayList<String> hq_listnew = new ArrayList<>();
    ArrayList<String> hq_list1id = new ArrayList<>();
    ArrayList<String> doc_list = new ArrayList<>();
    ArrayList<String> cip_list = new ArrayList<>();
    ArrayList<String> hq_list1 = new ArrayList<>();

    /**
     * Set to the cluster id picked in showalertclust and sent to Mapscreen as the "Cluster_Code"
     * extra. It stays an empty string on the headquarters stockist path, which never sets it.
     */
    String Tagged_Cluster_Code="";
    /**
     * Checked by hasPermissions before the map opens. When any entry is denied, both are requested
     * together with request code PERMISSION_ALL1.
     */
    String[] PERMISSIONSloc = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    int PERMISSION_ALL1 = 1;
    LinearLayout ll_hq;
    EditText showhq;
    LinearLayout cluster_layout;
    EditText et_clust;
    SQLite sqlite;
    String KeyName = "";
    APIInterface apiService;
    ProgressBar mProgressDialog1;
    /**
     * curval holds the login JSON read in onCreateView. str_sfcode and strcode are overwritten by
     * every MasterSync call with the storage key and the sfCode that call used.
     */
    String str_sfcode="", curval = null, strcode = "";
    FencingDataClass fencingDataClass;
    TextView clustercap;

    String name1, id1,name2,id2;

    /**
     * Counts sync calls that have finished, whether they succeeded or failed. It returns to 0 when
     * it reaches list.size(), so the next batch starts counting from zero.
     */
    int sync_count=0;


    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views below are looked up once, and the listeners set here all go through these
        // fields.
        View view = inflater.inflate(R.layout.activity_geo_tagging, container, false);
        sqlite = new SQLite(getActivity());
        fencingDataClass = new FencingDataClass(getActivity());

        btn_click = view.findViewById(R.id.btn_click);
        iv_back = view.findViewById(R.id.back_btngeo);
        rv_geo = view.findViewById(R.id.rv_geolist);
        ll_hq = view.findViewById(R.id.ll_hq);
        showhq = view.findViewById(R.id.showhq);
        mProgressDialog1 = view.findViewById(R.id.progress_hq);
        cluster_layout = view.findViewById(R.id.l1_geo);
        et_clust = view.findViewById(R.id.showclust);
        et_search = view.findViewById(R.id.et_productsearch);
        clustercap = view.findViewById(R.id.tv_clusterCap);
        // Both the caption and the hint use the cluster caption from shared preferences, so the
        // picker label follows that stored wording.
        clustercap.setText(Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));
        et_clust.setHint(getResources().getString(R.string.select) + " " + Shared_Preference_Common.getclusterCaptionFromSP(getActivity()));


        // Only the first row is read. Its "Log_Values" column is the JSON array that Gson turns
        // into CustomerMeList. Element 0 is then used throughout as the logged-in user, for
        // SFCode, DivisionCode and DesigCode.
        Cursor cursor = sqlite.FetchLoginDetails();
        if (cursor.moveToFirst()) {
            curval = cursor.getString(cursor.getColumnIndex("Log_Values"));
        }
        cursor.close();

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CustomerMe> type at runtime.
        // Without it, erasure would leave Gson no element type to build.
        Type Customer = new TypeToken<List<CustomerMe>>() {
        }.getType();
        CustomerMeList = gson.fromJson(curval, Customer);


        // Any status above 0 counts as connected here. Otherwise showSettingsAlert opens a dialog
        // that cannot be cancelled and whose only button leaves for HomeActivity, but the rest of
        // this method still runs.
        if (NetworkUtil.getConnectivityStatus(getActivity()) > 0) {
            System.out.println("Connect");

        } else {
            System.out.println("No connection");
            showSettingsAlert();
        }


        // Maps the customer type code to a value in Dcrdatas.DCr_longitude ("1" for D up to "5"
        // for H) and to the matching caption in the search hint. Any other code leaves both
        // untouched and keeps the layout's hint.
        if (Dcrdatas.dcr_custcodegeo.equals("D")) {
            Dcrdatas.DCr_longitude = "1";
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getDrCapFromSP(getActivity()));
        } else if (Dcrdatas.dcr_custcodegeo.equals("C")) {
            Dcrdatas.DCr_longitude = "2";
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getChmCapFromSP(getActivity()));
        } else if (Dcrdatas.dcr_custcodegeo.equals("S")) {
            Dcrdatas.DCr_longitude = "3";
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getStkCapFromSP(getActivity()));
        } else if (Dcrdatas.dcr_custcodegeo.equals("U")) {
            Dcrdatas.DCr_longitude = "4";
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getNLCapFromSP(getActivity()));
        } else if (Dcrdatas.dcr_custcodegeo.equals("H")) {
            Dcrdatas.DCr_longitude = "5";
            et_search.setHint(getResources().getString(R.string.search) + " " + Shared_Preference_Common.getHospCaptionNeedFromSP(getActivity()));
        }

        // The click handler decides whether a row may be tagged. It asks for location permission
        // first, then compares the row's Gcount and Geototal, and only then starts Mapscreen with
        // the row's id, name, cluster name and cluster lat-long.
        geoadapter = new Geolistadapter(geolist, getActivity(),new OnGeoItemClickListener() {
            @Override
            public void onGeoItemClick(Geolistclass geolistclass) {
                // When permission is missing, this tap only triggers the request and the map is
                // not opened. The user has to tap the row again after granting.
                if (!hasPermissions(getActivity(), PERMISSIONSloc)) {
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONSloc, PERMISSION_ALL1);
                } else {
                    /**Check validate count and geototal **/
                    if (geolistclass.getGtotal().equals("") || geolistclass.getGcount().equals("")) {
                        // A blank count or total skips the limit check, so rows without tagging
                        // counters, such as those built with empty strings by the stockist,
                        // chemist, unlisted and hospital parsers, go straight to the map.
                        Intent intent = new Intent(getActivity(), Mapscreen.class);
                        Log.d("DOC_ID", geolistclass.getStrgeodocid());
                        intent.putExtra("DOC_ID", geolistclass.getStrgeodocid());
                        intent.putExtra("DOC_Name", geolistclass.getStrgeodoc());
                        intent.putExtra("CUST_CODE", "");
                        intent.putExtra("Cluster_Code", Tagged_Cluster_Code);
                        intent.putExtra("Cluster_Name", geolistclass.getStrgeocluster());
                        intent.putExtra("CUST_latlong", geolistclass.getClstlatlong());

                        startActivity(intent);
                    } else {
                        // Both values must be integer strings at this point, because parseInt
                        // throws NumberFormatException on anything else. The results go into the
                        // fields count and total declared further down.
                        count = Integer.parseInt(geolistclass.getGcount());
                        total = Integer.parseInt(geolistclass.getGtotal());

                        // The map opens only while total is below count. For example, Gcount "3"
                        // with Geototal "1" opens it, while Geototal "3" or "4" shows the limit
                        // toast.
                        if (total < count) {
                            Intent intent = new Intent(getActivity(), Mapscreen.class);
                            Log.d("DOC_ID", geolistclass.getStrgeodocid());
                            intent.putExtra("DOC_ID", geolistclass.getStrgeodocid());
                            intent.putExtra("DOC_Name", geolistclass.getStrgeodoc());
                            intent.putExtra("CUST_CODE", "");
                            intent.putExtra("Cluster_Code", Tagged_Cluster_Code);
                            intent.putExtra("Cluster_Name", geolistclass.getStrgeocluster());
                            intent.putExtra("CUST_latlong", geolistclass.getClstlatlong());

                            startActivity(intent);
                        } else if (count == total || total > count) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.max_count_reach), Toast.LENGTH_LONG).show();

                        }
                    }
                }
            }
        });
        // The adapter is attached here with the still-empty geolist. Later parses fill that same
        // list, and some of them attach the adapter again.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_geo.setLayoutManager(layoutManager);
        rv_geo.setItemAnimator(new DefaultItemAnimator());
        rv_geo.setAdapter(geoadapter);
        geoadapter.notifyDataSetChanged();

        // Only the stockist path for non-MR users makes this field visible, and it opens the
        // headquarters picker.
        showhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowHeadquartersAlert();
            }
        });
        et_clust.setOnClickListener(v -> {
            // The cluster list is read from the master-sync row keyed "town_master_" plus the
            // user's sfcode. getvalues returns null when there is no such row, which the first
            // check catches.
            String str_docdata_from_db1 = getvalues("town_master_" + Shared_Preference_Common.getsfcodeFromSP(getActivity()));
            if (str_docdata_from_db1 == null || str_docdata_from_db1.isEmpty() || str_docdata_from_db1.equals("null")) {

                // With no stored clusters, a blank entry is appended, so the dialog shows an empty
                // row. Choosing it matches index 0 of these lists and reads cluster_latlong at
                // that index.
                cluster_list1.add("");
                cluster_list1id.add("");
            } else {
                // parseJsonData_cluster clears the name and id lists before it fills them, so
                // opening the picker again does not duplicate clusters.
                parseJsonData_cluster(str_docdata_from_db1);
            }

            // The dialog is built after the lists are filled, so its adapter starts with the
            // current cluster names.
            showalertclust();
        });

        btn_click.setOnClickListener(v -> {

            startActivity(new Intent(getActivity(), MapsActivity.class));
        });

        // Back replaces the content of R.id.Map_Frame with a new Multitag fragment. The
        // transaction is not added to the back stack.
        iv_back.setOnClickListener(view1 -> {
            Multitag fragment = new Multitag();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.Map_Frame, fragment);
            fragmentTransaction.commit();
        });

        // Attaches the search box listener once per created view. It filters geolist against
        // whatever snapshot arrayList holds at the time of typing.
        doSearch();

        // Stockists do not use the cluster picker. An "MR" designation (compared ignoring case)
        // loads the user's own stockists right away. Any other designation shows the headquarters
        // picker and fills its lists from the "headquaters_master" row.
        if(Dcrdatas.dcr_custcodegeo.equals("S"))
        {
            if (CustomerMeList.get(0).getDesigCode().equalsIgnoreCase("MR")) {
                ll_hq.setVisibility(View.GONE);
                cluster_layout.setVisibility(View.GONE);

                // Passing empty town arguments is allowed here, because parseJsonDatastockist does
                // not filter by town and only labels rows with the name and lat-long it is given.
                String str_stkdatato_from_db = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                if (str_stkdatato_from_db == null || str_stkdatato_from_db.isEmpty() || str_stkdatato_from_db.equals("null")) {
                    stockistnamelist.add("");
                    stockistnamelistid.add("");
                    stockist_mullist.add("");
                } else
                    parseJsonDatastockist(str_stkdatato_from_db, "", "","");
            } else {
                ll_hq.setVisibility(View.VISIBLE);
                cluster_layout.setVisibility(View.GONE);
                // GetSQLiteData returns an empty string rather than null when the key has no row,
                // so the empty check handles the missing case. The "null" check covers a stored
                // body that was serialised from a null response.
                String str_hqdata_from_db = GetSQLiteData("headquaters_master");

                if (str_hqdata_from_db == null || str_hqdata_from_db.isEmpty() || str_hqdata_from_db.equals("null")) {

                } else {
                    try {
                        // The four lists are cleared first, so creating the view again does not
                        // append the same headquarters twice.
                        hq_list1.clear();
                        hq_list1id.clear();
                        hq_listnew.clear();
                        hq_listidnew.clear();

                        JSONArray jsonArray = new JSONArray(str_hqdata_from_db);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            // The user's own SFCode is left out of the picker. For example,
                            // headquarters ids "A", "B" and a user code "B" leave only "A"
                            // selectable.
                            if (!CustomerMeList.get(0).getSFCode().equals(id)) {
                                hq_list1.add(name);
                                hq_list1id.add(id);
                                hq_listnew.add(name);
                                hq_listidnew.add(id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return view;
    }

    /**
     * Returns the "Master_Sync_Values" column of the first matching row, or an empty string when
     * there is none. This differs from getvalues, which returns null, so callers test for both.
     */
    public String GetSQLiteData(String keyname) {
        String sqliteval = "";
        Cursor cursor = sqlite.getAllMasterSyncData(keyname);
        if (cursor.moveToFirst()) {
            sqliteval = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d(keyname, sqliteval);
        }

        cursor.close();

        return sqliteval;
    }

    /**
     * Counts the device as online when an active network exists at all. The check does not test
     * whether that network can actually reach the server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    //HQ LIST_ALERT
    public void ShowHeadquartersAlert() {
        // The dialog cannot be dismissed by touching outside it. It closes through the Close
        // button or after a list item is tapped.
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        LayoutInflater li = getActivity().getLayoutInflater();
        View dialogView = li.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });


        final EditText product_search;
        final ListView listView;

        product_search = dialogView.findViewById(R.id.et_productsearch_alert);
        listView = dialogView.findViewById(R.id.dailogrv_list);
        product_search.setHint(getResources().getString(R.string.search) + "..... ");


        // The adapter wraps hq_list1 directly. Its filter narrows only what the adapter shows,
        // which is why the click handler matches the tapped text back against hq_list1.
        adapter1 = new ArrayAdapter<String>(getActivity(),
                R.layout.list_view_text, hq_list1);
        listView.setAdapter(adapter1);
        AlertDialog dialog = builder.create();
        product_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // ArrayAdapter's filter is asynchronous and matches on the text as typed, so the
                // visible rows can update slightly after the keystroke.
                adapter1.getFilter().filter(s);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        listView.setOnItemClickListener((parent, itemView, position, rowId) -> {
            // The item is read from the list view, not from hq_list1. After filtering, position
            // refers to the filtered rows, so the name is the reliable way back to the right id.
            String strAttendData = listView.getItemAtPosition(position).toString();

            // The earlier headquarters' stockists are cleared and the list view is refreshed
            // before anything loads. On the sync path, the list stays empty until the callbacks
            // finish.
            hd_sfcode = "";
            stockistnamelist.clear();
            stockistnamelistid.clear();
            stockist_mullist.clear();
            geolist.clear();
            geoadapter.notifyDataSetChanged();
            // The loop matches by display name. If two headquarters share a name, each match runs
            // the load in turn and hd_sfcode ends up with the last one.
            for (int i = 0; i < hq_list1.size(); i++) {
                if (strAttendData.equals(hq_list1.get(i))) {
                    showhq.setText(strAttendData);
                    hd_sfcode = hq_list1id.get(i);
                    String str_stkdatato_from_db = fencingDataClass.stockiest_master_and_fencing(hd_sfcode);
                    // Unlike the other checks in this class, an empty JSON array "[]" is also
                    // treated as missing here, so it triggers a download rather than an empty
                    // list.
                    if (str_stkdatato_from_db == null || str_stkdatato_from_db.isEmpty() || str_stkdatato_from_db.equals("null")
                    || str_stkdatato_from_db.equalsIgnoreCase("[]")) {

                        if (isNetworkConnected()) {
                            // Shows the progress bar and makes the window ignore touches. Both
                            // stay in place until the last sync callback clears the flag.
                            mProgressDialog1.setVisibility(View.VISIBLE);
                            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            list.clear();
                            // The stockist master request is always queued. The fencing request is
                            // added only when the stock geofencing preference is "1" or the geo
                            // tagging preference is "0", so the batch holds one or two calls.
                            list.add(new MasterSyncNewModel("Stockist Master", "stockist_master", "table/list", "0", "vwstockiest_Master_APP", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                            if (Shared_Preference_Common.getgeofencingstockFromSP(getActivity()).equalsIgnoreCase("1") || Shared_Preference_Common.getgeoTaggingFromSP(getActivity()).equals("0")) {
                                list.add(new MasterSyncNewModel("Stockist Fencing", "stockist_fencing", "table/list", "0", "vwstockiest_Master_APP_WithFencing", "", "", "'[\"isnull(Stockist_Status,0)=0\"]'", "", "", "1", ""));
                            }


                            // Each entry becomes its own asynchronous call. They may finish in any
                            // order, and sync_count only counts them.
                            for (int h = 0; h < list.size(); h++) {

                                MasterSync(list.get(h), hd_sfcode, list.get(h).getMastersync_key(), list.get(h).getSfCode());
                            }

                        } else {
                            // Offline with no stored data, the selection is undone and a toast
                            // explains why. The list remains empty.
                            showhq.setText("");
                            Toast.makeText(getActivity(), getResources().getString(R.string.hq_no_intr), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {

                            // The stored data is parsed here in the same way as
                            // parseJsonDatastockist, except that rows get empty cluster name and
                            // lat-long.
                            JSONArray jsonArray = new JSONArray(str_stkdatato_from_db);
                            if (jsonArray.length() > 0) {
                                stockistnamelist.clear();
                                stockistnamelistid.clear();
                                stockist_mullist.clear();
                                geolist.clear();
                                String str_stkid = "";
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                                    String town_code = jsonObject.optString("town_code");
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    String lat = jsonObject.optString("lat");
                                    String longi = jsonObject.optString("long");
                                    String StatFlag = jsonObject.optString("StatFlag");
                                    stockistnamelist.add(name);
                                    stockistnamelistid.add(id);
                                    // Duplicate ids are skipped by checking a comma-joined string
                                    // of the ids seen so far. With str_stkid "12,15,", the test
                                    // string ",12,15," contains ",15,", so a second 15 is dropped.
                                    // The leading comma keeps "5" from matching inside "15".
                                    if (!("," + str_stkid).contains("," + jsonObject.optString("id") + ",")) {
                                        // The eight fields are joined with tildes in this order:
                                        // id, name, lat, long, then id1, name1, id2, name2 as they
                                        // stand.
                                        stockist_mullist.add(id + "~" + name + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                                        Geolistclass geolistclass = new Geolistclass(name, id, "", "", "", "", "", "", lat, longi, StatFlag);
                                        geolist.add(geolistclass);
                                        geoadapter.notifyDataSetChanged();
                                        str_stkid += jsonObject.optString("id") + ",";
                                    }
                                }
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                rv_geo.setLayoutManager(layoutManager);
                                rv_geo.setItemAnimator(new DefaultItemAnimator());
                                rv_geo.setAdapter(geoadapter);
                                geoadapter.notifyDataSetChanged();
                                // A new list is assigned rather than cleared, so the search filter
                                // works from this load's rows.
                                arrayList = new ArrayList<>();
                                arrayList.addAll(geolist);
                            } else {
                                // An empty array leaves geolist cleared and appends only blank
                                // placeholders to the name lists, so the screen shows no rows.
                                stockistnamelist.add("");
                                stockistnamelistid.add("");
                                stockist_mullist.add("");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }

                // The dialog closes after any tap, whether or not a name matched.
                dialog.cancel();
        });
        dialog.show();
    }

    /**
     * Fetches one master table for the given headquarters or for the user, and stores the JSON
     * body in SQLite under a key. The key is the table name, plus "_" and the headquarters code
     * when the request's sfCode flag is "1". For example, "stockist_master" for headquarters "X"
     * is stored as "stockist_master_X".
     */
    private void MasterSync(MasterSyncNewModel getDatalist, String hq_datasf, String tablename, String str_sf_flag) {
        try {
            // A new service instance is created on every call, using the client built from the
            // current activity.
            apiService = APIClient.getClient(getActivity()).create(APIInterface.class);
            JSONObject paramObject = new JSONObject();
            // The flag is the model's getSfCode(), as passed in by the caller. "1" targets the
            // given headquarters, and anything else targets the logged-in user's own SFCode.
            if (str_sf_flag.equals("1")) {
                str_sfcode = tablename + "_" + hq_datasf;
                strcode = hq_datasf;
            } else {
                str_sfcode = tablename;
                strcode = CustomerMeList.get(0).getSFCode();
            }

            try {

                // The query string carries the action, the target sfCode, the sort order, the
                // division and the requesting user's own SFCode as "rSF". The JSON body names the
                // table and its column list.
                Map<String, String> QryParam = new HashMap<>();
                QryParam.put("axn", getDatalist.getUrl());
                if (str_sf_flag.equals("1")) {
                    QryParam.put("sfCode", hq_datasf);
                } else {
                    QryParam.put("sfCode", CustomerMeList.get(0).getSFCode());
                }
                QryParam.put("orderBy", getDatalist.getOrderBy());
                QryParam.put("divisionCode", CustomerMeList.get(0).getDivisionCode() );
                QryParam.put("rSF", CustomerMeList.get(0).getSFCode());

                paramObject.put("tableName", getDatalist.getTableName());
                paramObject.put("coloumns", getDatalist.getColoumns());

                Log.d("paramObject", paramObject.toString());
                Log.d("QryParam", QryParam.toString());

                // The request is sent asynchronously. The callbacks below run on the main thread,
                // so they can change views and window flags directly.
                Call<Object> call = apiService.SyncMasterJSON(AppConfig.getSyncurl(), QryParam, paramObject.toString());
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                        Log.e("Reponse TAG", "response " + tablename + ": " + new Gson().toJson(response.body()));

                        // The body is turned back into a JSON string with Gson. A null body
                        // becomes the text "null", which the later reads test for.
                        String str_response = new Gson().toJson(response.body());

                        // The key is rebuilt from the model's own flag and matches the one
                        // computed at the start of this method. The callback does not read
                        // str_sfcode, which a later call may already have overwritten.
                        KeyName = tablename + (getDatalist.getSfCode().equalsIgnoreCase("1") ? "_" + hq_datasf : "");

                        InsertTable(KeyName, str_response);

                        // Only the callback that completes the batch unblocks the screen and loads
                        // the list, so when both requests are queued the data appears after the
                        // second response.
                        sync_count++;
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;

                            // The data is read back through FencingDataClass for the same
                            // headquarters, so what the user sees comes from what was just stored
                            // and not from the raw response.
                            String str_stkdatato_from_db = fencingDataClass.stockiest_master_and_fencing(hq_datasf);
                            if (str_stkdatato_from_db == null || str_stkdatato_from_db.isEmpty() || str_stkdatato_from_db.equals("null")) {
                                stockistnamelist.add("");
                                stockistnamelistid.add("");
                                stockist_mullist.add("");
                            } else {
                                parseJsonDatastockist(str_stkdatato_from_db, "", "","");
                            }
                        }

                    }

                    // Keeps at most one row per key by deleting the existing rows before the
                    // insert. The delete runs only when the cursor dump has text and
                    // checksfcodekey reports that the key exists.
                    private void InsertTable(String tablename, String str_response) {

                        boolean test = false;
                        Cursor cur = sqlite.getAllMasterSyncData(tablename);

                        String csvString = DatabaseUtils.dumpCursorToString(cur);

                        cur.close();

                        if (csvString.length() > 0) {
                            test = sqlite.checksfcodekey(tablename);

                            if (test == true) {
                                sqlite.getDelMasterSyncData(tablename);
                            }
                        }
                        System.out.println(tablename + ":" + str_response);
                        // The insert runs on every response, including one whose body was "null",
                        // so that text can become the stored value.
                        sqlite.insertMasterSyncvalues(tablename, str_response);

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                        // A failed request still counts towards the finished syncs
                        sync_count++;
                        // When the last pending call fails, the overlay and the touch block are
                        // lifted, but nothing is parsed. The stockist list stays as it was cleared
                        // in the dialog.
                        if (sync_count == list.size()) {
                            mProgressDialog1.setVisibility(View.GONE);
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            sync_count = 0;
                        }

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**GEO_TAGGING_PERMISSION**/
    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * afterTextChanged reads the whole field rather than the changed span, so pasting or deleting
     * text filters the same way as typing.
     */
    private void doSearch() {
        et_search.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                filter(text);
                Log.d("Printlog", "example log");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

    }

    /**
     * Rebuilds geolist in place from arrayList, keeping rows whose name from getStrgeodoc contains
     * the lowercased text. For example, "ma" keeps "Main Store" and drops "City Depot", and an
     * empty text restores every row.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        geolist.clear();
        if (charText.length() == 0) {
            geolist.addAll(arrayList);
        } else {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getStrgeodoc().toLowerCase().contains(charText)) {
                    geolist.add(arrayList.get(i));
                }
            }
        }
        geoadapter.notifyDataSetChanged();
    }

    /**
     * Unlike the headquarters dialog, this one can be dismissed by touching outside it, and it
     * lists the names in cluster_list1 with the platform's simple list row.
     */
    public void showalertclust() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        LayoutInflater li = getActivity().getLayoutInflater();
        View dialogView = li.inflate(R.layout.dailog_searchablelist, null);
        builder.setView(dialogView);
        builder.setNegativeButton(getResources().getString(R.string.close), (dialog, which) -> {
            dialog.dismiss();
        });

        final EditText product_search;
        final ListView listView;

        product_search = dialogView.findViewById(R.id.et_productsearch_alert);
        listView = dialogView.findViewById(R.id.dailogrv_list);
        product_search.setHint(getResources().getString(R.string.search) + "..... ");

        adapter1 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, cluster_list1);
        listView.setAdapter(adapter1);
        AlertDialog dialog = builder.create();
        product_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                adapter1.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {

            // As in the headquarters dialog, the tapped text is matched back to cluster_list1, so
            // the id and lat-long come from the unfiltered lists.
            String strDoctypeData = listView.getItemAtPosition(position).toString();

            for (int i = 0; i < cluster_list1.size(); i++) {
                if (strDoctypeData.equals(cluster_list1.get(i))) {
                    et_clust.setText(strDoctypeData);
                    // This code is sent to Mapscreen with every row opened afterwards, until
                    // another cluster is picked.
                    Tagged_Cluster_Code = cluster_list1id.get(i);
                    try {
                        /**Load the master data of the selected customer type for the chosen cluster**/
                        switch (Dcrdatas.dcr_custcodegeo) {
                            case "D":

                                // Doctor data is read with the user's own sfcode, whatever
                                // headquarters was picked elsewhere.
                                String str_docdata_from_db = fencingDataClass.mergeMethod_str_doc(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                                if (str_docdata_from_db == null || str_docdata_from_db.isEmpty() || str_docdata_from_db.equals("null")) {
                                    doc_list.add("");
                                    doc_listid.add("");
                                    doc_mullist.add("");
                                } else {
                                    parseJsonData(str_docdata_from_db, cluster_list1id.get(i), cluster_list1.get(i),cluster_latlong.get(i));
                                }

                                break;
                            case "C":

                                String str_chmdata_from_db = fencingDataClass.mergeMethod_str_chemist(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                                if (str_chmdata_from_db == null || str_chmdata_from_db.isEmpty() || str_chmdata_from_db.equals("null")) {
                                    chemistnamelist.add("");
                                    chemistnamelistid.add("");
                                    chemistnameid.add("");
                                } else {

                                    parseJsonDatachemist(str_chmdata_from_db, cluster_list1id.get(i), cluster_list1.get(i),cluster_latlong.get(i));
                                }
                                break;
                            case "S":

                                String str_stkdata_from_db = fencingDataClass.stockiest_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                                if (str_stkdata_from_db == null || str_stkdata_from_db.isEmpty() || str_stkdata_from_db.equals("null")) {
                                    stockistnamelist.add("");
                                    stockistnamelistid.add("");
                                    stockist_mullist.add("");
                                } else {
                                    // The stockist parser does not filter by cluster, so every
                                    // stored stockist is listed under the chosen cluster's name
                                    // and lat-long.
                                    parseJsonDatastockist(str_stkdata_from_db, cluster_list1id.get(i), cluster_list1.get(i),cluster_latlong.get(i));
                                }
                                break;
                            case "U":

                                String str_unldata_from_db = fencingDataClass.unlistedDoctor_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));

                                if (str_unldata_from_db == null || str_unldata_from_db.isEmpty() || str_unldata_from_db.equals("null")) {
                                    uldoc_list.add("");
                                    uldoc_listid.add("");
                                    uldoc_mullist.add("");
                                } else {
                                    parseJsonDataunlist(str_unldata_from_db, cluster_list1id.get(i), cluster_list1.get(i),cluster_latlong.get(i));
                                }
                                break;
                            case "H":

                                String str_hopdata_from_db = fencingDataClass.hospital_master_and_fencing(Shared_Preference_Common.getsfcodeFromSP(getActivity()));
                                // The log prints the raw hospital JSON, which may be long, next to
                                // the customer type code.
                                Log.d("strdoc_geo1", str_hopdata_from_db + "\n" + Dcrdatas.dcr_custcodegeo);
                                if (str_hopdata_from_db == null || str_hopdata_from_db.isEmpty() || str_hopdata_from_db.equals("null")) {
                                    hospitallistid.add("");
                                    hospital_mullist.add("");
                                } else {
                                    // The hospital parser also sets Dcrdatas.DCRClust_id from
                                    // shared preferences as a side effect.
                                    parseJsonDatahospital(str_hopdata_from_db, cluster_list1id.get(i), cluster_list1.get(i),cluster_latlong.get(i));
                                }
                                break;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }
            dialog.cancel();
        });
        dialog.show();
    }

    /***Get value from string in Sqlite***/
    public String getvalues(String keyname) {
        // Returns null when no row exists, unlike GetSQLiteData, and logs only the key.
        String sqliteval = null;
        Cursor cursor = sqlite.getAllMasterSyncData(keyname);
        if (cursor.moveToFirst()) {
            sqliteval = cursor.getString(cursor.getColumnIndex("Master_Sync_Values"));
            Log.d("feedbackreport", keyname);
        }
        cursor.close();
        return sqliteval;
    }

    /**Doctors of the given cluster into the geo list**/
    private void parseJsonData(String jsonData,String townCode,String townName,String townlatlng) {
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            // All ten parallel doctor lists and geolist are cleared together, so the same index
            // refers to the same doctor in every list.
            doc_list.clear();
            doc_listid.clear();
            doc_listspeciality.clear();
            doc_listcategory.clear();
            doc_listclass.clear();
            doc_listdob.clear();
            doc_listdow.clear();
            geolist.clear();
            doc_listgcount.clear();
            doc_geototal.clear();
            doc_mullist.clear();

            // An empty array appends one blank entry to each list and leaves arrayList as it was,
            // so the search still works from the previous snapshot.
            if (jsonArray.length()>0){
                String str_sub_id="";
            for (int joloc = 0; joloc < jsonArray.length(); joloc++) {
                JSONObject jsonObject = jsonArray.getJSONObject(joloc);
                String town_code = jsonObject.optString("town_code");

                Log.d("townid",Shared_Preference_Common.getclusterFromSP(requireActivity())+" "+town_code);
                // The tilde branch adds a row for each matching part without checking str_sub_id,
                // but it records the id. A later comma-coded record with that id is then skipped.
                if (town_code.contains("~")) {
                    String[] townarray ;

                    townarray = town_code.split("~");
                    for(String towncode:townarray) {
                        if (towncode.equals(townCode)) {
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            String doctor_speciality = jsonObject.optString("doctor_speciality");
                            String doctor_category = jsonObject.optString("doctor_category");
                            String dr_class = jsonObject.optString("dr_class");
                            String DOB = jsonObject.optString("DOB");
                            String DOW = jsonObject.optString("DOW");
                            String Gcount = jsonObject.optString("Gcount");
                            String Geototal = jsonObject.optString("Geototal");
                            String StatFlag = jsonObject.optString("StatFlag");

                            doc_list.add(name);
                            doc_listid.add(id);
                            doc_listspeciality.add(doctor_speciality);
                            doc_listcategory.add(doctor_category);
                            doc_listclass.add(dr_class);
                            doc_listdob.add(DOB);
                            doc_listdow.add(DOW);
                            doc_listgcount.add(Gcount);
                            doc_geototal.add(Geototal);
                            // The string layout is id~name~Gcount~Geototal~speciality~category.
                            // Gcount and Geototal are the counters the click handler compares.
                            doc_mullist.add(id + "~" + name + "~" + Gcount + "~" + Geototal + "~" + doctor_speciality + "~" + doctor_category);
                            Geolistclass geolistclass = new Geolistclass(name, id, townName, doctor_speciality, doctor_category, Gcount, Geototal,townlatlng,"","",StatFlag);
                            geolist.add(geolistclass);
                            geoadapter.notifyDataSetChanged();
                            str_sub_id += jsonObject.optString("id") + ",";
                        }
                    }
                }else {
                    // Wrapping both sides in commas keeps a partial code from matching. For
                    // example, "T1" does not match inside "T11,T2" because ",T11,T2," has no
                    // ",T1,".
                    if (("," + town_code + ",").contains("," + townCode + ",")) {

                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String doctor_speciality = jsonObject.optString("doctor_speciality");
                        String doctor_category = jsonObject.optString("doctor_category");
                        String dr_class = jsonObject.optString("dr_class");
                        String DOB = jsonObject.optString("DOB");
                        String DOW = jsonObject.optString("DOW");
                        String Gcount = jsonObject.optString("Gcount");
                        String Geototal = jsonObject.optString("Geototal");
                        String StatFlag = jsonObject.optString("StatFlag");

                        doc_list.add(name);
                        doc_listid.add(id);
                        doc_listspeciality.add(doctor_speciality);
                        doc_listcategory.add(doctor_category);
                        doc_listclass.add(dr_class);
                        doc_listdob.add(DOB);
                        doc_listdow.add(DOW);
                        doc_listgcount.add(Gcount);
                        doc_geototal.add(Geototal);

                        // In this branch the parallel lists take every match, but doc_mullist and
                        // geolist take each id only once, so the two sets of lists can differ in
                        // length.
                        if (!("," + str_sub_id).contains("," + jsonObject.optString("id") + ",")) {
                            doc_mullist.add(id + "~" + name + "~" + Gcount + "~" + Geototal + "~" + doctor_speciality + "~" + doctor_category);
                            Geolistclass geolistclass = new Geolistclass(name, id, townName, doctor_speciality, doctor_category, Gcount, Geototal, townlatlng,"", "",StatFlag);
                            geolist.add(geolistclass);
                            geoadapter.notifyDataSetChanged();
                            str_sub_id += jsonObject.optString("id") + ",";
                        }
                    }
                }

            }
                // A fresh snapshot for search is taken only on this non-empty path, even when no
                // record matched the cluster and geolist is empty.
                arrayList = new ArrayList<>();
                arrayList.addAll(geolist);

                geoadapter.notifyDataSetChanged();
        }else {
                doc_list.add("");
                doc_listid.add("");
                doc_listspeciality.add("");
                doc_listcategory.add("");
                doc_listclass.add("");
                doc_listdob.add("");
                doc_listdow.add("");
                doc_listgcount.add("");
                doc_geototal.add("");
                doc_mullist.add("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /***Cluster data string of json array from sqlite***/

    private void parseJsonData_cluster(String jsonData) {
        // Turns the stored town master into picker entries. Each cluster gives a name, an id, its
        // "Tcodes" and a lat-long entry.
        try {
            JSONArray jsonArray = new JSONArray(jsonData);

            // The name, id and Tcodes lists are cleared here before they are refilled.
            cluster_list1.clear();
            cluster_list1id.clear();
            clusterTownCode.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                String Ter_lat = jsonObject.optString("Ter_lat");
                String Ter_long = jsonObject.optString("Ter_long");
                String Territory_radious = jsonObject.optString("Territory_radious");
                String Tcodes = jsonObject.optString("Tcodes");

                clusterTownCode.add(Tcodes);
                cluster_list1.add(name);
                cluster_list1id.add(id);
                // For example, Ter_lat 12.9, Ter_long 77.6 and Territory_radious 200 give
                // "12.9~77.6~200". That string is passed on to Mapscreen as "CUST_latlong".
                cluster_latlong.add(Ter_lat+"~"+Ter_long+"~"+Territory_radious);

            }
            Log.d("clust_ltlg", cluster_latlong.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /***get data from sqlite and input to string from json array for chemist ***/

    private void parseJsonDatachemist(String jsonData,String town_code,String town_name,String town_latlong) {
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            chemistnamelist.clear();
            chemistnamelistid.clear();
            chemistnameid.clear();
            geolist.clear();

            if (jsonArray.length()>0){
                String str_chmid="";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String town_code11 = jsonObject.optString("town_code");

                    Log.d("townid",Shared_Preference_Common.getclusterFromSP(getActivity())+" "+town_code11);
                    if (town_code11.contains("~")) {
                        String[] townarray ;

                        townarray = town_code11.split("~");
                        for(String towncode:townarray) {
                            if (towncode.equals(town_code)) {
                        String id = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        String lat = jsonObject.optString("lat");
                        String longi = jsonObject.optString("long");
                        String StatFlag = jsonObject.optString("StatFlag");

                        chemistnamelist.add(name);
                        chemistnamelistid.add(id);

                        // indexOf below zero is the same test as "does not contain". Prefixing a
                        // comma lets the first id in str_chmid match too.
                        if (("," + str_chmid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                            // The layout is id~name~lat~long followed by id1, name1, id2 and name2
                            // as they stand.
                            chemistnameid.add(id + "~" + name + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                            Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "", town_latlong,lat, longi,StatFlag);
                            geolist.add(geolistclass);
                            geoadapter.notifyDataSetChanged();
                            str_chmid += jsonObject.optString("id") + ",";
                        }
                    }}
                    }else {
                        // indexOf above -1 is the comma-wrapped containment test, so "T2" matches
                        // within "T1,T2" but not within "T21".
                        if (("," + town_code11 + ",").indexOf("," + town_code + ",") > -1) {
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            String lat = jsonObject.optString("lat");
                            String longi = jsonObject.optString("long");
                            String StatFlag = jsonObject.optString("StatFlag");
                            chemistnamelist.add(name);
                            chemistnamelistid.add(id);

                            if (("," + str_chmid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                chemistnameid.add(id + "~" + name + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                                Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "", town_latlong,lat, longi,StatFlag);
                                geolist.add(geolistclass);
                                geoadapter.notifyDataSetChanged();
                                str_chmid += jsonObject.optString("id") + ",";
                            }
                        }

                    }

                }

                // The adapter and layout manager are attached again after each load. The adapter
                // object and its list are the same ones set in onCreateView.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_geo.setLayoutManager(layoutManager);
                rv_geo.setItemAnimator(new DefaultItemAnimator());
                rv_geo.setAdapter(geoadapter);
                geoadapter.notifyDataSetChanged();
                arrayList = new ArrayList<>();
                arrayList.addAll(geolist);

            }else{
                chemistnamelist.add("");
                chemistnamelistid.add("");
                chemistnameid.add("");

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /***get data from sqlite and input to string from json array for stockist ***/


    private void parseJsonDatastockist(String jsonData,String town_code,String town_name,String town_latlong) {

        try {


            JSONArray jsonArray = new JSONArray(jsonData);

            // The lists and geolist are cleared only when the array has records. An empty array
            // appends blank placeholders and leaves the rows already on screen.
            if (jsonArray.length()>0){
                stockistnamelist.clear();
                stockistnamelistid.clear();
                stockist_mullist.clear();
                geolist.clear();
                String str_stkid="";
                for (int j = 0; j < jsonArray.length(); j++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    String town_code1 = jsonObject.optString("town_code");
                    String id = jsonObject.optString("id");
                    String name = jsonObject.optString("name");
                    String lat = jsonObject.optString("lat");
                    String longi = jsonObject.optString("long");
                    String StatFlag = jsonObject.optString("StatFlag");

                    stockistnamelist.add(name);
                    stockistnamelistid.add(id);
                    // The duplicate check works as in the other parsers. A repeated id still goes
                    // into the two name lists but gets only one row.
                    if (("," + str_stkid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                        stockist_mullist.add(id + "~" + name + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                        Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "",town_latlong,lat,longi,StatFlag);
                        geolist.add(geolistclass);
                        geoadapter.notifyDataSetChanged();
                        str_stkid += jsonObject.optString("id") + ",";
                    }

                }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_geo.setLayoutManager(layoutManager);
                rv_geo.setItemAnimator(new DefaultItemAnimator());
                rv_geo.setAdapter(geoadapter);
                geoadapter.notifyDataSetChanged();
                arrayList = new ArrayList<>();
                arrayList.addAll(geolist);

            }else{
                stockistnamelist.add("");
                stockistnamelistid.add("");
                stockist_mullist.add("");
                
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

    }

    /***get data from sqlite and input to string from json array for unlisted doctor ***/


    private void parseJsonDataunlist(String jsonData,String town_code,String town_name,String town_latlong) {
        try {


            JSONArray jsonArray = new JSONArray(jsonData);

            uldoc_list.clear();
            uldoc_listid.clear();
            uldoc_mullist.clear();
            geolist.clear();

            if (jsonArray.length()>0){
                String str_unlid="";
                for (int io = 0; io < jsonArray.length(); io++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(io);
                    String town_code111 = jsonObject.optString("town_code");

                    Log.d("townid",Shared_Preference_Common.getclusterFromSP(getActivity())+" "+town_code111);


                    // Tilde-separated codes are compared part by part. Each match is added at most
                    // once through the str_unlid check.
                    if (town_code111.contains("~")) {

                            String[] townarray ;

                            townarray = town_code111.split("~");
                            for(String towncode:townarray) {
                                if (towncode.equals(town_code)) {
                                    String id = jsonObject.optString("id");
                                    String name = jsonObject.optString("name");
                                    String lat = jsonObject.optString("lat");
                                    String longi = jsonObject.optString("long");
                                    String StatFlag = jsonObject.optString("StatFlag");

                                    uldoc_list.add(name);
                                    uldoc_listid.add(id);
                                    if (("," + str_unlid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                        uldoc_mullist.add(name + "~" + id + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                                        Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "", town_latlong,lat, longi,StatFlag);

                                        geolist.add(geolistclass);
                                        geoadapter.notifyDataSetChanged();
                                        str_unlid += jsonObject.optString("id") + ",";
                                    }
                                }
                            }


                }else{
                        // The comma-wrapped test is the same one the chemist and doctor parsers
                        // use.
                        if (("," + town_code111 + ",").indexOf("," + town_code + ",") > -1) {
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            String lat = jsonObject.optString("lat");
                            String longi = jsonObject.optString("long");
                            String StatFlag = jsonObject.optString("StatFlag");
                            uldoc_list.add(name);
                            uldoc_listid.add(id);
                            if (("," + str_unlid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                uldoc_mullist.add(name + "~" + id + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                                Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "", town_latlong,lat, longi,StatFlag);

                                geolist.add(geolistclass);
                                geoadapter.notifyDataSetChanged();
                                str_unlid += jsonObject.optString("id") + ",";
                            }
                        }
                }

            }

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_geo.setLayoutManager(layoutManager);
                rv_geo.setItemAnimator(new DefaultItemAnimator());
                rv_geo.setAdapter(geoadapter);
                geoadapter.notifyDataSetChanged();
                arrayList = new ArrayList<>();
                arrayList.addAll(geolist);
            }else{
                // With an empty array only placeholders are appended. geolist stays cleared and
                // arrayList keeps the previous snapshot.
                uldoc_list.add("");
                uldoc_listid.add("");
                uldoc_mullist.add("");

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /***get data from sqlite and input to string from json array for hospital ***/

    public void parseJsonDatahospital(String jsonData, String town_code,String town_name,String town_latlong) {

        try {

            JSONArray jsonArray = new JSONArray(jsonData);

            hospitallistid.clear();
            hospital_mullist.clear();
            geolist.clear();
            if (jsonArray.length()>0){
                String str_hospid="";
                for (int io = 0; io < jsonArray.length(); io++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(io);
                    String town_code11 = jsonObject.optString("town_code");
                    // This log prints Dcrdatas.DCRClust_id as it was before the assignment below.
                    // The first record shows the earlier value, and later records show the
                    // preference value.
                    Log.d("townid",Shared_Preference_Common.getclusterFromSP(getActivity())+" "+town_code11+ Dcrdatas.DCRClust_id);
                    // The shared Dcrdatas.DCRClust_id is overwritten with the cluster from shared
                    // preferences once per record, whether or not the record matches.
                    Dcrdatas.DCRClust_id = Shared_Preference_Common.getclusterFromSP(getActivity());
                    if (town_code11.contains("~")) {
                            String[] townarray ;

                            townarray = town_code11.split("~");
                            for(String towncode:townarray) {
                                if (towncode.equals(town_code)) {
                                String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            String lat = jsonObject.optString("lat");
                            String longi = jsonObject.optString("long");
                            String StatFlag = jsonObject.optString("StatFlag");

                            hospitallistid.add(id);
                            if (("," + str_hospid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                // The layout is name~id~lat~long followed by id1, name1, id2 and
                                // name2 as they stand. This is the same order as the unlisted list
                                // and the reverse of the chemist list.
                                hospital_mullist.add(name + "~" + id + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                                Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "", town_latlong,lat, longi,StatFlag);
                                geolist.add(geolistclass);
                                geoadapter.notifyDataSetChanged();
                                str_hospid += jsonObject.optString("id") + ",";
                            }
                        }}
                    }else {
                        if (("," + town_code11 + ",").indexOf("," + town_code + ",") > -1) {
                            String id = jsonObject.optString("id");
                            String name = jsonObject.optString("name");
                            String lat = jsonObject.optString("lat");
                            String longi = jsonObject.optString("long");
                            String StatFlag = jsonObject.optString("StatFlag");

                            hospitallistid.add(id);
                            if (("," + str_hospid).indexOf("," + jsonObject.optString("id") + ",") < 0) {
                                hospital_mullist.add(name + "~" + id + "~" + lat + "~" + longi + "~" + id1 + "~" + name1 + "~" + id2 + "~" + name2);
                                Geolistclass geolistclass = new Geolistclass(name, id, town_name, "", "", "", "", town_latlong,lat, longi,StatFlag);
                                geolist.add(geolistclass);
                                geoadapter.notifyDataSetChanged();
                                str_hospid += jsonObject.optString("id") + ",";
                            }
                        }

                    }

                }

                // The adapter is attached again and arrayList is replaced only when the array had
                // records, so the search reflects this hospital load.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                rv_geo.setLayoutManager(layoutManager);
                rv_geo.setItemAnimator(new DefaultItemAnimator());
                rv_geo.setAdapter(geoadapter);
                geoadapter.notifyDataSetChanged();
                arrayList = new ArrayList<>();
                arrayList.addAll(geolist);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Written by the item click handler from the row's Gcount and Geototal, and read only inside
     * that handler.
     */
    int total, count;


    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK sets Dcrdatas.custlist to 2
     * and starts HomeActivity with no transition animation. This fragment's activity is not
     * finished here.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());


        alertDialog.setTitle("Internet ");
        alertDialog.setCancelable(false);
        // Setting Dialog Message
        alertDialog.setMessage(getResources().getString(R.string.nointernetcnnection));

        // On pressing OK button
        alertDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // custlist is a shared static value, so HomeActivity and other screens see the 2
                // after this tap.
                Dcrdatas.custlist = 2;
                Intent i = new Intent(getActivity(), HomeActivity.class);
                startActivity(i);
                getActivity().overridePendingTransition(0, 0);
            }
        });

        alertDialog.show();
    }



}
